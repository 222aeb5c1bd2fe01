package com.solmevio.hctracker.activities.ui.dashboard

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmevio.hctracker.LogInfoActivity
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.bubble.DrawBubbleActivity
import com.solmevio.hctracker.activities.ui.codelist.CodeListActivity
import com.solmevio.hctracker.activities.ui.export.ExportActivity
import com.solmevio.hctracker.activities.ui.localization.LocalizationActivity2
import com.solmevio.hctracker.activities.ui.project.AddProjectActivity
import com.solmevio.hctracker.activities.ui.project.ProjectListActivity
import com.solmevio.hctracker.activities.ui.sync.SyncActivity
import com.solmevio.hctracker.activities.ui.vorood.ImportActivity
import com.solmevio.hctracker.databinding.DialogGuideCloudBinding
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.ui.LoginActivity
import com.solmevio.hctracker.server.ui.ProfileActivity
import com.solmevio.hctracker.server.utils.setNavigateFromProfile
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import no.nordicsemi.android.nrftoolbox.uart.UARTService

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

@AndroidEntryPoint
class ProjectFragment : Hilt_ProjectFragment(), DashIconClickListener {
    private var param1: String? = null
    private var param2: String? = null
    private var serialNumber: String? = null
    private lateinit var glm: GridLayoutManager
    private var iconList: ArrayList<MenuModel> = arrayListOf()
    private lateinit var firstRV: RecyclerView
    lateinit var dashboardGridAdapter: DashboardGridAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fragment_project, container, false)
        firstRV = view.findViewById(R.id.first_rv)
        // The cast does not copy, so removing LogInfo below changes the list that
        // DashboardDataProvider holds.
        iconList = DashboardDataProvider.getProjectFragItems() as ArrayList<MenuModel>
        // first throws NoSuchElementException if no item carries the LogInfo name.
        val logInfo = iconList.first { it.name == DashboardFragmentEnum.LogInfo.itemName }
        dashboardGridAdapter = DashboardGridAdapter(iconList, null)
        dashboardGridAdapter.setOnClickListener(this)
        lifecycleScope.launch {
            val storedManager = StoredManager(requireContext())
            // combine emits only after both flows have produced a value. collectLatest cancels the
            // previous block on each new pair, which also stops the inner token collection started
            // below.
            combine(storedManager.getLogout(), storedManager.getFirstTimeConnection()) { logout, t ->
                logout to t
            }.collectLatest { (it, t) ->
                Log.e("TAGSADASD", "onCreateView: $t, $it" )
                // A stored first-connection time wins; the token is consulted only when none is
                // stored.
                if (t != null){
                    dashboardGridAdapter.setTime(t, it == true, false)
                    dashboardGridAdapter.notifyDataSetChanged()
                }else {
                    // This inner collection suspends for as long as the token flow is live. It
                    // ends only when the outer collectLatest receives a new logout/time pair.
                    storedManager.getToken().collectLatest {token ->
                        if (token != null) {
                            dashboardGridAdapter.setTime(null, false, true)
                            dashboardGridAdapter.notifyDataSetChanged()
                        }else if (it == true){
                            dashboardGridAdapter.setTime(null, it, false)
                        }else {
                            // ten days from now
                            val time = System.currentTimeMillis() + 10 * 24 * 60 * 60  * 1000
                            // 10 * 24 * 60 * 60 * 1000 = 864,000,000 ms, which fits in an Int
                            // before being added to the Long clock. Once saved, the next emission
                            // takes the t != null branch.
                            storedManager.saveFirstTimeConnection(time)
                            dashboardGridAdapter.setTime(time, it == true, false)
                        }
                        dashboardGridAdapter.notifyDataSetChanged()
                    }
                }

            }
        }
        glm = GridLayoutManager(context, 3)

        // The layout manager and adapter are attached 300 ms after the view is returned, so the
        // grid stays blank until then. Flow updates before that only change the adapter's state.
        lifecycleScope.launch {
            delay(300)
            firstRV.layoutManager = glm
            firstRV.adapter = dashboardGridAdapter
        }
        return view
    }

    override fun onDashIconClick(dashboardItem: String) {
        when (dashboardItem) {
            DashboardFragmentEnum.Project.itemName -> {
                val intent = Intent(context, ProjectListActivity::class.java)
                // The simple class name tells the started activity which screen opened it.
                intent.putExtra(ACTIVITY_NAME, javaClass.simpleName)
                context?.startActivity(intent)
            }
            DashboardFragmentEnum.Datum.itemName -> {
                val intent = Intent(context, DrawBubbleActivity::class.java)
                intent.putExtra(ACTIVITY_NAME, javaClass.simpleName)
                context?.startActivity(intent)
            }
            DashboardFragmentEnum.QuickCode.itemName -> {
                val intent = Intent(context, CodeListActivity::class.java)
                intent.putExtra(ACTIVITY_NAME, javaClass.simpleName)
                intent.putExtra(PROJECT_NAME, getDefaultDatabase())
                context?.startActivity(intent)
            }
            DashboardFragmentEnum.Export.itemName -> {
                val intent = Intent(context, ExportActivity::class.java)
                intent.putExtra(ACTIVITY_NAME, javaClass.simpleName)
                context?.startActivity(intent)
            }
            DashboardFragmentEnum.Import.itemName -> {
                // The default project has three states. A non-empty name opens the screen, an
                // empty string asks the user to pick a default, and null (never set) offers to
                // create a project. Each call rereads the preferences.
                if (getDefaultDatabase() != null && getDefaultDatabase()!!.isNotEmpty()) {
                    val intent = Intent(context, ImportActivity::class.java)
                    intent.putExtra(ACTIVITY_NAME, javaClass.simpleName)
                    context?.startActivity(intent)
                } else if (getDefaultDatabase()?.isEmpty() == true) {
                    Toast.makeText(
                        activity,
                        getString(R.string.please_select_default_project),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (getDefaultDatabase() == null) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.please_create_project_first))
                        .setPositiveButton(getString(R.string.ok)) { _, _ ->
                            val intent =
                                Intent(context, AddProjectActivity::class.java)
                            context?.startActivity(intent)
                        }.setNegativeButton(getString(R.string.cancel), null).show()
                }
            }

            DashboardFragmentEnum.Cloud.itemName -> {
                showHintDialog()
            }

            DashboardFragmentEnum.SiteLocalization.itemName -> {
                if (getDefaultDatabase() != null && getDefaultDatabase()!!.isNotEmpty()) {
                    val intent = Intent(context, LocalizationActivity2::class.java)
                    context?.startActivity(intent)
                } else if (getDefaultDatabase()?.isEmpty() == true) {
                    Toast.makeText(
                        activity,
                        getString(R.string.please_select_default_project),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (getDefaultDatabase() == null) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.please_create_project_first))
                        .setPositiveButton(getString(R.string.ok)) { _, _ ->
                            val intent =
                                Intent(context, AddProjectActivity::class.java)
                            context?.startActivity(intent)
                        }.setNegativeButton(getString(R.string.cancel), null).show()
                }
            }

            DashboardFragmentEnum.LogInfo.itemName -> {
                // The host activity must be a BleProfileServiceReadyActivity, or this cast throws
                // ClassCastException.
                if ((activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected()){
                    startActivity(Intent(requireContext(), LogInfoActivity::class.java))
                }
                else {
                    Toast.makeText(context, getString(R.string.device_not_connected), Toast.LENGTH_SHORT).show()
                }
            }

            DashboardFragmentEnum.Profile.itemName -> {
                val storedManager = StoredManager(requireContext())
                lifecycleScope.launch {
                    // first() reads the current token once, so later login or logout does not
                    // re-run this check.
                    storedManager.getToken().first().let { token ->
                        if (token != null) {
                            val intent = Intent(requireActivity(), ProfileActivity::class.java)
                            startActivity(intent)
                        } else {
                            // The flag is set before LoginActivity starts so that the login screen
                            // can tell it was reached from the profile item.
                            setNavigateFromProfile(true)
                            val intent = Intent(requireActivity(), LoginActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }
            }

            else -> {
                // Any item name not matched above opens SyncActivity.
                val intent = Intent(context, SyncActivity::class.java)
                intent.putExtra(ACTIVITY_NAME, javaClass.simpleName)
                context?.startActivity(intent)
            }
        }
    }

    private fun showHintDialog() {
        val hintDialog = Dialog(requireContext())
        val dialogGuideVorood =
            DialogGuideCloudBinding.inflate(layoutInflater)
        hintDialog.window
            ?.setBackgroundDrawableResource(android.R.color.transparent)
        hintDialog.setContentView(dialogGuideVorood.root)
        dialogGuideVorood.close.setOnClickListener { hintDialog.dismiss() }
        // The dialog cannot be cancelled with back or an outside touch, so the close button is the
        // only way out.
        hintDialog.setCancelable(false)
        hintDialog.create()
        hintDialog.show()
    }

    /**
     * This returns null when the key has never been written, which is distinct from a stored empty
     * string.
     */
    private fun getDefaultDatabase(): String? {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("dws", null)
    }

    private fun intentToSync(code: String) {
        val intent = Intent(context, SyncActivity::class.java)
        intent.putExtra(ACTIVITY_NAME, javaClass.simpleName)
        intent.putExtra(SERIAL_NO, code)
        context?.startActivity(intent)
    }

    companion object {
        private const val PROJECT_NAME = "PROJECT_NAME"
        private const val SERIAL_NO = "SERIAL_NO"
        private const val ACTIVITY_NAME = "ACTIVITY_NAME"
        /**
         * The arguments go into a Bundle, so they are restored into param1 and param2 in onCreate
         * after recreation.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ProjectFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
