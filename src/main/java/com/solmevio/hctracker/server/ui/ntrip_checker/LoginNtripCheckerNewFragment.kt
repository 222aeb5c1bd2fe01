/*
 * Collects caster credentials, a mount point and a position, then checks that a checker session
 * can be opened and that the caster accepts the login before moving to the checker screen.
 * Coordinates come from typed text, a GPS fix, a map result or a point picked from a list. A text
 * watcher grays the matching source icon once the text is edited by hand. The Check button
 * validates the form and asks ViewModelNtripChecker for a session; on success the session observer
 * stores the caster as the default, starts the NTRIP client and opens a progress dialog whose rows
 * follow NtripConnectInfo events from EventBus. The mount point button instead connects with an
 * empty mount point to download the source table, and NtripHandler lists its STR entries once the
 * table arrives.
 */
package com.solmevio.hctracker.server.ui.ntrip_checker

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.cogo.CogoPointSelectionDialogFragment
import com.solmevio.hctracker.databinding.DialogCheckingNtripConnBinding
import com.solmevio.hctracker.databinding.DialogMountPointListBinding
import com.solmevio.hctracker.databinding.FragmentLoginNtripCheckerNewBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.mobile.ConstantMobile
import com.solmevio.hctracker.model.Caster
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.Converter
import com.solmevio.hctracker.server.ui.map.MapFragment
import com.solmevio.hctracker.server.utils.isCalledCheckSession
import com.solmevio.hctracker.server.utils.setCalledCheckSession
import com.solmevio.hctracker.server.utils.setCalledNtripChecker
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.showSuccessSnackbar
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.viewmodel.ViewModelNtripChecker
import com.solmevio.hctracker.server.viewmodel.ViewModelShamim
import com.solmevio.hctracker.utils.CasterUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.maplibre.android.geometry.LatLng
import java.lang.ref.WeakReference
import java.util.Locale
import com.solmevio.hctracker.server.utils.shamimCasterHost
import com.solmevio.hctracker.server.utils.shamimCasterPort

/**
 * Screen for logging in to the Shamim caster before the checker runs. It receives coordinates
 * through MapFragment.SelectedPointFromMap and
 * CogoPointSelectionDialogFragment.OnItemClickListener.
 */
@AndroidEntryPoint
class LoginNtripCheckerNewFragment : Hilt_LoginNtripCheckerNewFragment(), MapFragment.SelectedPointFromMap, CogoPointSelectionDialogFragment.OnItemClickListener {

    /**
     * Backing view binding; set in onCreateView and cleared in onDestroy, so every UI path first
     * checks binding for null.
     */
    private var _binding: FragmentLoginNtripCheckerNewBinding? = null
    val binding get() = _binding
    private val viewModel: ViewModelNtripChecker by viewModels()
    private val viewModelShamim: ViewModelShamim by viewModels()
    /**
     * Shared loading dialog. Each show replaces the reference, and the observers and NtripHandler
     * dismiss whichever dialog it holds last.
     */
    private var dialogLoading: Dialog? = null
    private var dialogCheckingConn: Dialog? = null
    /**
     * Kept as a field so the EventBus handler can switch the progress rows of the dialog opened by
     * showDialogCheckingConnection.
     */
    private var dialogCheckingConnBinding: DialogCheckingNtripConnBinding? = null
    /**
     * Created in onViewCreated and handed to MyNtripClient in getSourceTable, so it must exist
     * before the mount point button can be used.
     */
    private lateinit var mNTRIPHandler: Handler
    /**
     * Caster read from the "casters" preferences under "SHAMIN_UID"; used only to prefill the
     * form.
     */
    private var caster: Caster? = null
    var ntripConnectionState: MyNtripClient.state = MyNtripClient.state.DISCONNECTED
    /**
     * Set to true only after a subscription result succeeds, so the observer ignores later
     * deliveries of that success; it is reset to false before each new request.
     */
    private var isCalledSubscription = false

    /**
     * These three flags record which source last filled the coordinates, so the text watcher knows
     * which icon to gray again.
     */
    private var isUsedMap = false
    private var isUsedCurrentLocation = false
    private var isSelectedPointFromDb = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mobile: Events.MobileGps) {
        // Only the first fix after the location icon is tapped is written. The flag then blocks
        // later fixes, and the location request is cancelled.
        if (binding != null) {
            if (!isUsedCurrentLocation) {
                // The text is set before the flag turns true, so the text watcher, which runs
                // during setText, does not immediately gray the icon that is tinted just below.
                binding!!.edtLat.setText(mobile.location.latitude.toString())
                binding!!.edtLng.setText(mobile.location.longitude.toString())

                binding!!.locationIcon.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.blue2Profile
                        )
                    )
                isUsedCurrentLocation = true
                binding!!.locationLoading.visibility = View.GONE
                binding!!.locationIcon.visibility = View.VISIBLE
                ConstantMobile.util.cancelGetLocation()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ntripConnectInfo: Events.NtripConnectInfo) {
        // Each state toggles three views per row (check, wrong, loading) so that exactly one is
        // visible for the server row and one for the password row. States not listed leave the
        // dialog unchanged.
        when (ntripConnectInfo.state) {

            MyNtripClient.state.CONNECTING -> {
                dialogCheckingConnBinding?.apply {
                    tvShamimCheck.visibility = View.GONE
                    tvShamimWrong.visibility = View.GONE
                    tvShamimLoading.visibility = View.VISIBLE

                    tvPassCheck.visibility = View.GONE
                    tvPassWrong.visibility = View.GONE
                    tvPassLoading.visibility = View.VISIBLE
                }
            }

            // Both rows show success. After a 500 ms pause the dialog closes and the screen
            // navigates with the mount point text and the coordinates converted to Float. The
            // conversion relies on checkValidPosition having accepted the same text before the
            // session call.
            MyNtripClient.state.CONNECTED -> {
                dialogCheckingConnBinding?.apply {
                    tvShamimCheck.visibility = View.VISIBLE
                    tvShamimWrong.visibility = View.GONE
                    tvShamimLoading.visibility = View.GONE

                    tvPassCheck.visibility = View.VISIBLE
                    tvPassWrong.visibility = View.GONE
                    tvPassLoading.visibility = View.GONE

                    btnConfirm.isEnabled = true

                    lifecycleScope.launch {
                        delay(500)
                        dialogCheckingConn?.dismiss()
                        setCalledNtripChecker(false)
                        findNavController().navigate(
                            LoginNtripCheckerNewFragmentDirections.actionToNtripChecker(
                                binding!!.edtMountpoint.text.toString()
                            ).setLat(binding!!.edtLat.text.toString().toFloat())
                                .setLng(binding!!.edtLng.text.toString().toFloat())
                        )
                    }
                }
            }

            // The server row shows success but the password row shows failure, meaning the caster
            // was reached and rejected the credentials.
            MyNtripClient.state.AUTH_FAILED -> {
                dialogCheckingConnBinding?.apply {
                    tvShamimCheck.visibility = View.VISIBLE
                    tvShamimWrong.visibility = View.GONE
                    tvShamimLoading.visibility = View.GONE

                    tvPassCheck.visibility = View.GONE
                    tvPassWrong.visibility = View.VISIBLE
                    tvPassLoading.visibility = View.GONE

                    btnConfirm.isEnabled = true
                }
            }

            // Both rows show failure; the confirm button is enabled so the user can close the
            // dialog.
            MyNtripClient.state.DISCONNECTED -> {
                dialogCheckingConnBinding?.apply {
                    tvShamimCheck.visibility = View.GONE
                    tvShamimWrong.visibility = View.VISIBLE
                    tvShamimLoading.visibility = View.GONE

                    tvPassCheck.visibility = View.GONE
                    tvPassWrong.visibility = View.VISIBLE
                    tvPassLoading.visibility = View.GONE

                    btnConfirm.isEnabled = true
                }
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receives the point chosen on the map screen under this request key. getDouble gives 0.0
        // for a missing key, so a bundle without coordinates fills in 0,0.
        parentFragmentManager.setFragmentResultListener("SELECTED_POINT_REQUEST_KEY", this) { _, bundle ->
            val lat = bundle.getDouble("lat")
            val lng = bundle.getDouble("lng")
            selectedPoint(LatLng(lat, lng))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Only this call sets _binding; every method below checks binding for null because it is
        // cleared later.
        _binding = FragmentLoginNtripCheckerNewBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The handler keeps only a weak reference to this fragment, so a client thread that
        // outlives the view does not hold it in memory.
        mNTRIPHandler = NtripHandler(this)

        if (binding != null) {
            binding!!.edtPassLay.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE

            caster = CasterUtils.getCaster(
                requireActivity().getSharedPreferences("casters", Context.MODE_PRIVATE),
                "SHAMIN_UID"
            )

            // The stored login is copied into the form only when its host contains the Shamim
            // caster host. The same uid is written back by initFakeData, so a past check prefills
            // the next one.
            caster?.let {
                if (it.host.contains(shamimCasterHost())) {

                    binding!!.edtUser.setText(it.username)
                    binding!!.edtPass.setText(it.password)
                    binding!!.edtMountpoint.setText(it.mountPoint)
                }
            }

            // The watchers on latitude, longitude and password all run the same reset of the
            // source icons; edtId does not change what they do.
            binding!!.edtLat.addTextChangedListener(MyTextWatcher(binding!!.edtLat.id))
            binding!!.edtLng.addTextChangedListener(MyTextWatcher(binding!!.edtLng.id))
            binding!!.edtPass.addTextChangedListener(MyTextWatcher(binding!!.edtPass.id))

            binding!!.btnGetMountpoint.setOnClickListener {
                getSourceTable()
            }

            binding!!.locationIcon.setOnClickListener {
                // Clears the flag so that the next MobileGps event is accepted by onMessageEvent.
                isUsedCurrentLocation = false

                binding!!.locationLoading.visibility = View.VISIBLE
                binding!!.locationIcon.visibility = View.GONE

                ConstantMobile.util.apply {
                    getLocation(requireActivity(), requireContext())
                }
            }

            // Tapping the spinner cancels the pending location request and restores the icon
            // without changing the fields.
            binding!!.locationLoading.setOnClickListener {
                binding!!.locationLoading.visibility = View.GONE
                binding!!.locationIcon.visibility = View.VISIBLE
                ConstantMobile.util.cancelGetLocation()
            }

            binding!!.selectBtn.setOnClickListener {
                showSelectPointDialog(it)
            }

            binding!!.mapBtn.setOnClickListener {
                // The map screen is opened only when the "dws" preference holds a non-empty value;
                // otherwise an error snackbar is shown.
                val defaultDatabase = getDefaultDatabase()
                if (!defaultDatabase.isNullOrEmpty()) {
                    findNavController().navigate(
                        R.id.actionToMapFragment
                    )
                } else {
                    showErrorSnackbar(binding!!.root, "لطفاً پروژهٔ پیش‌فرض را انتخاب کنید")
                }
            }

            binding!!.btnSubscription.setOnClickListener {
                if (isNetworkAvailable) {
                    // Resetting the guard lets loadSubscriptionData handle the Loading, Success
                    // and Error values of this new request.
                    isCalledSubscription = false
                    viewModelShamim.callSubscription(
                        binding!!.edtUser.text.toString(),
                        binding!!.edtPass.text.toString()
                    )
                } else {
                    showErrorSnackbar(binding!!.root, getString(R.string.connection_error))
                }
            }

            binding!!.btnCheck.setOnClickListener {
                // Checks run in order: all fields filled, mount point allowed, coordinates in
                // range, network present. The first failed check shows its own snackbar and stops
                // the request.
                if (checkField()) {
                    if (checkMountPoint()) {
                        if (checkValidPosition()) {
                            if (isNetworkAvailable) {
                                // Clearing the flag before the call lets the sessionData observer
                                // react to this request; the observer sets it back once a Success
                                // or Error arrives.
                                setCalledCheckSession(false)
                                // The session request body uses constant values; the entered
                                // coordinates and mount point are used later by initFakeData, not
                                // in this request.
                                viewModel.callNtripCheckerSession(JsonObject().apply {
                                    addProperty("latitude", "0")
                                    addProperty("longitude", "0")
                                    addProperty("stationId", "0")
                                    addProperty("result", "string")
                                    addProperty("avgSnr", "string")
                                    addProperty("numOfSat", "string")
                                    addProperty("baseline", "string")
                                    addProperty("mountpoint", "string")
                                })
                            } else {
                                showErrorSnackbar(binding!!.root, getString(R.string.connection_error))
                            }
                        } else {
                            showErrorSnackbar(binding!!.root, "لطفا مختصات معتبر وارد کنید")
                        }
                    } else {
                        showErrorSnackbar(binding!!.root, "این مونت پوینت قابلیت پایش ندارد.")
                    }
                } else {
                    showErrorSnackbar(binding!!.root, "لطفا تمامی فیلد ها رو پر کنید")
                }
            }
        }

        loadData()
        loadSubscriptionData()
    }

    private fun checkValidPosition(): Boolean {
        // Returns false when the view is gone, so the Check flow stops without touching the
        // fields.
        return if (binding != null) {
            // ±85.05112878 is the Web Mercator latitude limit, so 85.1 is rejected while 85.0
            // passes. Text that does not parse as a number is rejected.
            val lat = binding!!.edtLat.text.toString().toFloatOrNull()
            val lng = binding!!.edtLng.text.toString().toFloatOrNull()
            return lat != null && lng != null
                    && lat >= -85.05112878
                    && lat <= 85.05112878
                    && lng >= -180f
                    && lng <= 180f
        } else {
            false
        }
    }

    private fun checkMountPoint(): Boolean {
        return if (binding != null) {
            // Only three mount point names pass, compared exactly and case-sensitively. For
            // example "vrs4" or "VRS4 " with a trailing space is rejected.
            return binding!!.edtMountpoint.text.toString() == "VRS4" || binding!!.edtMountpoint.text.toString() == "Nearest4" || binding!!.edtMountpoint.text.toString() == "i-MAX4"
        } else {
            false
        }
    }

    private fun checkField(): Boolean {
        return if (binding != null) {
            // Only emptiness is checked here. Text such as "abc" in a coordinate field passes this
            // step and is rejected later by checkValidPosition.
            return binding!!.edtUser.text.toString().isNotEmpty() && binding!!.edtPass.text.toString().isNotEmpty() && binding!!.edtLat.text.toString().isNotEmpty() && binding!!.edtLng.text.toString().isNotEmpty() && binding!!.edtMountpoint.text.toString().isNotEmpty()
        } else {
            false
        }
    }

    private fun showLoadingDialog() {
        // A new non-cancelable dialog with a transparent window is created on each call; only a
        // dismiss from an observer or NtripHandler closes it.
        dialogLoading = Dialog(requireContext())
        val mBinding = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(mBinding.root)
            setCancelable(false)
            create()
            show()
        }
    }

    private fun loadSubscriptionData() {
        viewModelShamim.subscriptionData.observe(viewLifecycleOwner) { value ->
            if (!isCalledSubscription && binding != null) {
                when (value) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.dismiss()
                        // The flag is set on success only, so a later delivery of the same success
                        // shows no second snackbar.
                        isCalledSubscription = true
                        showSuccessSnackbar(
                            binding!!.root,
                            requireContext(),
                            "${value.data?.daysToGo} روز تا پایان اشتراک شما باقی مانده است."
                        )
                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.dismiss()
                        // The message is forced non-null, so an Error carrying no message would
                        // throw here.
                        showErrorSnackbar(binding!!.root, value.message!!)
                    }
                }
            }
        }
    }

    private fun loadData() {
        viewModel.sessionData.observe(
            viewLifecycleOwner
        ) { value ->
            if (!isCalledCheckSession) {
                when (value) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }
                    is RequestNetwork.Success -> {
                        dialogLoading?.dismiss()
                        // The order matters: initFakeData starts the NTRIP client, and the dialog
                        // shown next receives the NtripConnectInfo events it produces.
                        initFakeData()
                        showDialogCheckingConnection()
                        setCalledCheckSession(true)
                    }
                    is RequestNetwork.Error -> {
                        dialogLoading?.dismiss()
                        // An "Unauthenticated" message is handed to handleUnauthenticated on the
                        // lifecycle scope; any other message is shown as a snackbar.
                        when (value.message!!) {
                            "Unauthenticated" -> {
                                lifecycleScope.launch {
                                    handleUnauthenticated(this@LoginNtripCheckerNewFragment)
                                }
                            }

                            else -> {
                                showErrorSnackbar(binding!!.root, value.message)
                            }
                        }
                        setCalledCheckSession(true)
                    }
                }
            }
        }
    }

    private fun getSourceTable() {
        if (binding != null) {
            // Connects with an empty mount point using the entered credentials. Its outcome comes
            // back only as messages to mNTRIPHandler, which closes the loading dialog shown next.
            val connectionThread = MyNtripClient(
                requireContext(),
                mNTRIPHandler,
                shamimCasterHost(),
                shamimCasterPort(),
                "",
                binding!!.edtUser.text.toString(),
                binding!!.edtPass.text.toString()
            )
            connectionThread.connect()
            showLoadingDialog()
        }
    }

    private fun getMountPointList(): List<String> {
        val mountPointList: MutableList<String> = ArrayList<String>()
        // Reads the table stored under "ntripsourcetable"; if nothing is stored, "" splits to one
        // empty line, which dropLastWhile removes, giving an empty list.
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val sourceTable = preferences.getString("ntripsourcetable", "")
        Log.e("TAGMONTRIP", "getMountPointList: $sourceTable")
        // Splits on CRLF or LF so tables with either line ending give the same lines.
        val list = sourceTable!!.split(Regex("\\r?\\n")).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (line in list) {
            Log.e("NtripSetupActivity", "line: ")
            // Trailing empty fields are dropped before counting. The line "STR;VRS4;a;b;c" has
            // five fields and adds "VRS4"; "STR;X;a;b" has four and is skipped.
            val words = line.split(";").dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (words.size > 4) {
                // The type in the first field is compared lower-cased with Locale.ROOT, so "STR"
                // and "str" both match; other record types are skipped.
                if (words[0].lowercase(Locale.ROOT) == "str") {
                    mountPointList.add(words[1])
                }
            }
        }
        return mountPointList
    }

    private fun setupMountPointDialog() {
        // This local binding shadows the fragment's property, which is why the click handler uses
        // this.binding to reach the form.
        val binding = DialogMountPointListBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext()).apply {
            window?.setBackgroundDrawableResource(com.balysv.materialripple.R.color.transparent)
            setContentView(binding.root)
        }
        val data = getMountPointList()
        val arrayAdapter = ArrayAdapter(
            requireContext(),
            R.layout.mount_point_item,
            data
        )
        binding.mpList.adapter = arrayAdapter
        // The clicked row index indexes the same list given to the adapter, so data[i] is the
        // mount point shown in that row.
        binding.mpList.setOnItemClickListener { _, _, i, _ ->
            this.binding!!.edtMountpoint.setText(data[i])
            dialog.dismiss()
        }

        dialog.create()
        dialog.show()
    }

    private fun getDefaultDatabase(): String? {
        return (PreferenceManager.getDefaultSharedPreferences(requireContext())
            .getString("dws", null))
    }

    private fun initFakeData() {

        val lat = binding!!.edtLat.text.toString()
        val lng = binding!!.edtLng.text.toString()

        val hiro = HiroBinStatus()
        hiro.latitude = lat.toDouble()
        hiro.longitude = lng.toDouble()
        hiro.altitude = 1300f
        hiro.quality = 1
        hiro.tracked = 10

        // The caster uses the same uid that onViewCreated reads, so these credentials prefill the
        // form next time.
        val caster = Caster().apply {
            name = "Shamim"
            host = shamimCasterHost()
            port = shamimCasterPort()
            username = binding!!.edtUser.text.toString()
            password = binding!!.edtPass.text.toString()
            mountPoint = binding!!.edtMountpoint.text.toString()
            uid = "SHAMIN_UID"
        }

        // The steps run in order on the lifecycle scope, 350 ms apart: store the caster, make it
        // the default, start the client, then set the NTRIP_CHECKER_ENABLE flag.
        lifecycleScope.launch {
            CasterUtils.UpdateNtripConnection(
                requireActivity().getSharedPreferences(
                    "casters", Context.MODE_PRIVATE
                ), caster
            )
            delay(350)
            CasterUtils.setDefaultCaster(
                requireActivity().getSharedPreferences(
                    "casters", Context.MODE_PRIVATE
                ), caster
            )
            delay(350)
            Converter.startNTRIPClient(requireContext(), hiro)
            Constants.NTRIP_CHECKER_ENABLE = true
        }
    }

    private fun showDialogCheckingConnection() {
        // The binding is stored in the field before the dialog opens so that EventBus events
        // arriving early can update its rows.
        dialogCheckingConnBinding = DialogCheckingNtripConnBinding.inflate(layoutInflater)
        dialogCheckingConn = Dialog(requireContext())

        dialogCheckingConn?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)

            dialogCheckingConnBinding?.let {
                setContentView(it.root)
                // Starts checkNtripConnection on the lifecycle scope right after the content is
                // set; the row updates themselves come through onMessageEvent(NtripConnectInfo).
                handleCheckConn(it)
                it.btnConfirm.setOnClickListener {
                    dismiss()
                }
            }
            // The dialog cannot be cancelled by touch or back. It closes through the confirm
            // button or after a CONNECTED event.
            setCancelable(false)
            create()
            show()
        }
    }

    private fun handleCheckConn(dialogBinding: DialogCheckingNtripConnBinding) {
        lifecycleScope.launch {
            checkNtripConnection(dialogBinding, this@LoginNtripCheckerNewFragment)
        }
    }

    private fun showSelectPointDialog(anchorView: View) {
        // Opens the point picker with an empty initial array and 0 as its last argument; the
        // chosen point comes back through onItemClick2.
        val dialog = CogoPointSelectionDialogFragment.newInstance(
            getString(R.string.select_point),
            arrayOf(),
            0
        )
        dialog.setListener(this, anchorView)
        dialog.show(childFragmentManager, dialog.tag)
    }

    override fun onStart() {
        super.onStart()
        // Subscriptions are active only between onStart and onStop, so location and connection
        // events sent while stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released here, so methods that run later must rely on their null checks.
        _binding = null
    }

    /**
     * Called by the map fragment result listener in onCreate. The text is written first and
     * isUsedMap set afterward, so the text watcher fired by setText does not gray the freshly
     * tinted map icon.
     */
    override fun selectedPoint(point: LatLng) {
        if (binding != null) {
            binding!!.apply {
                edtLat.setText(point.latitude.toString())
                edtLng.setText(point.longitude.toString())

                mapBtn.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.blue2Profile
                        )
                    )
            }
            isUsedMap = true
        }
    }

    override fun onItemClick2(position: GisPoint?, view: View?) {
        if (binding != null) {
            binding!!.apply {
                // y fills latitude and x fills longitude. A null point writes the text "null",
                // which checkValidPosition later rejects because it does not parse.
                edtLat.setText(position?.y.toString())
                edtLng.setText(position?.x.toString())

                selectBtn.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.blue2Profile
                        )
                    )
            }
            isSelectedPointFromDb = true
        }
    }

    override fun onItemClick(id: GisPoint?) {

    }

    private inner class MyTextWatcher(val edtId: Int) : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        /**
         * Any edit, including text set by code, grays each source icon whose flag is true and
         * clears that flag, so a tinted icon only marks coordinates that have not changed since.
         */
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            Log.e("TAGBBVBB", "onTextChanged: 1")
            if (isUsedCurrentLocation && binding != null) {
                binding!!.locationIcon.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray
                        )
                    )

                isUsedCurrentLocation = false
            }

            if (isUsedMap && binding != null) {
                binding!!.mapBtn.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray
                        )
                    )

                isUsedMap = false
            }

            if (isSelectedPointFromDb && binding != null) {
                binding!!.selectBtn.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray
                        )
                    )

                isSelectedPointFromDb = false
            }
        }

        override fun afterTextChanged(p0: Editable?) {

        }
    }

    /**
     * Runs on the main looper, so messages posted by the client thread are handled on the UI
     * thread. The message codes map to the names written in each log call.
     */
    private class NtripHandler(fragment: LoginNtripCheckerNewFragment) : Handler(Looper.getMainLooper()) {

        private val fragmentRef = WeakReference(fragment)
        private val TAG = "TAGLOGINNTRIPCHECKER"
        /**
         * Marks that the source table arrived, so the following network-finished message closes
         * quietly instead of reporting a lost connection. It lives on this handler, which
         * onViewCreated recreates for each view.
         */
        private var isDownloadedSourceTable = false

        override fun handleMessage(msg: Message) {
            // Each message is dropped when the fragment is gone, detached, has no binding, or its
            // activity is finishing or destroyed, so no branch below touches a dead view.
            val fragment = fragmentRef.get() ?: return

            if (!fragment.isAdded || fragment._binding == null) {
                return
            }

            val activity = fragment.activity ?: return
            if (activity.isFinishing || activity.isDestroyed) return

            when (msg.what) {

                1 -> {
                    Log.d(TAG, "MSG_NTRIP_CONNECTED")
                }

                2 -> {
                    Log.d(TAG, "MSG_NTRIP_INVALID_CREDENTIAL")
                    // Invalid credentials only close the loading dialog; no message is shown here.
                    fragment.dialogLoading?.dismiss()
                }

                3 -> {
                    Log.d(TAG, "MSG_NTRIP_DATA")
                }

                4 -> {
                    Log.d(TAG, "MSG_NTRIP_TIMEOUT")
                    showErrorSnackbar(fragment.binding!!.root, "اتصال قطع شد")
                    fragment.dialogLoading?.dismiss()
                }

                5 -> {
                    Log.d(TAG, "MSG_NTRIP_NETWORK_FINISHED")
                    // A finish that follows a completed download only resets the flag; a finish
                    // without one is reported as a lost connection.
                    if (isDownloadedSourceTable) {
                        isDownloadedSourceTable = false
                    } else {
                        showErrorSnackbar(fragment.binding!!.root, "اتصال قطع شد")
                    }
                    fragment.dialogLoading?.dismiss()
                }

                6 -> {
                    Log.d(TAG, "MSG_NTRIP_SOURCE_TABLED_DOWNLOAD_COMPLETED")
                    showSuccessSnackbar(fragment.binding!!.root, activity, "جدول منبع دانلود شد")
                    isDownloadedSourceTable = true
                    // Builds the list from the table stored in preferences before the loading
                    // dialog is closed; the flag set above covers the network-finished message
                    // that follows.
                    fragment.setupMountPointDialog()
                    fragment.dialogLoading?.dismiss()
                }
            }
        }
    }
}
