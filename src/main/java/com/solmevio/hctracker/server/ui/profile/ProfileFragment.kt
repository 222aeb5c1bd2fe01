/*
 * Builds the profile screen: it shows the user's details, the review state of their ID card
 * documents, and menu rows that lead to other screens, support chat or logout. After the view is
 * created, callApi waits briefly, checks isNetworkAvailable and asks the activity-scoped
 * ViewModelUserProfile to load the profile. A successful profile result then triggers a card check
 * on the fragment-scoped ViewModelUpload after a short pause, so the two requests always run in
 * that order. Both results arrive through LiveData observers tied to the view lifecycle, and every
 * UI update goes through the nullable binding.
 */
package com.solmevio.hctracker.server.ui.profile

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.DialogLogoutBinding
import com.solmevio.hctracker.databinding.FragmentProfileBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.goftino.GoftinoActivity
import com.solmevio.hctracker.server.data.model.national_card.ResponseCheckIdCard
import com.solmevio.hctracker.server.data.model.profile.ResponseUserProfile
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.ui.LoginActivity
import com.solmevio.hctracker.server.utils.changeNavigationBarColor
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelUpload
import com.solmevio.hctracker.server.viewmodel.ViewModelUserProfile
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt injects storedManager through this entry point, so that field must not be read before the
 * fragment is attached.
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {
    /**
     * The binding exists only between onCreateView and onDestroyView; binding returns null outside
     * that window, so every binding?.apply block does nothing once the view is gone.
     */
    private var _binding: FragmentProfileBinding? = null
    private val binding get() = _binding

    private var dialogLoading: Dialog? = null
    /**
     * Scoped to this fragment, so the card check state is rebuilt each time the fragment is
     * recreated.
     */
    internal val viewModelUpload: ViewModelUpload by viewModels()
    /**
     * Scoped to the activity, so the loaded profile is shared with other fragments of the same
     * activity and outlives this view.
     */
    private val viewModelProfile: ViewModelUserProfile by activityViewModels()

    @Inject
    lateinit var storedManager: StoredManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is not passed, so the fragment manager attaches the root view itself.
        _binding = FragmentProfileBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The request is started before the observers below are registered; LiveData delivers
            // its latest value on registration, so no result is lost.
            callApi()
            ///// Click Events /////
            tvSupportTitle.setOnClickListener {
                startActivity(
                    Intent(
                        requireActivity(),
                        GoftinoActivity::class.java
                    )
                )
            }

            tvUploadDocTitle.setOnClickListener {
                findNavController().navigate(R.id.actionToRegisterNationalCode)
            }

            tvLogoutTitle.setOnClickListener {
                showLogoutDialog()
            }

            // navigate to Invite Friend Page
            tvInviteTitle.setOnClickListener {
                findNavController().navigate(R.id.actionToInviteFriend)
            }

            // navigate to Manage Devices Page
            tvDevicesTitle.setOnClickListener {
                findNavController().navigate(R.id.actionToManageDevices)
            }

            tryAgainBtn.setOnClickListener {
                callApi()
            }

            tvOrderHistoryTitle.setOnClickListener {
                findNavController().navigate(R.id.actionToOrderList)
            }

            tvShamimRegisterTitle.setOnClickListener {
                findNavController().navigate(R.id.actionToShamimRegisterSplash)
            }

            // Passes whatever the phone and name views show when clicked; before the profile has
            // loaded, that is the layout's initial text.
            tvAboutUsTitle.setOnClickListener {
                findNavController().navigate(
                    ProfileFragmentDirections.actionToAboutUs(
                        tvPhoneNumberValue.text.toString(),
                        tvNameValue.text.toString()
                    )
                )
            }
        }

        // Both observers use viewLifecycleOwner, so they are removed with the view and registered
        // again when the view is recreated.
        loadCheckIdCardData()
        loadUserProfileData()
    }

    /**
     * Runs on lifecycleScope, which belongs to the fragment rather than its view. This is why
     * viewNoInternet goes through the nullable binding and skips its work if the view was
     * destroyed during the delay.
     */
    private fun callApi() {
        lifecycleScope.launch {
            delay(NETWORK_CHECK_DELAY_MS)
            // Offline shows the no-internet layout and sends no request; tryAgainBtn calls this
            // method again to retry.
            if (isNetworkAvailable) {
                viewNoInternet(false)
                viewModelProfile.loadUserProfileIfNeeded()
            } else {
                viewNoInternet(true)
            }
        }
    }

    /**
     * Switches between the data container and the no-internet animation layout; exactly one of the
     * two is visible after each call.
     */
    private fun viewNoInternet(isSHow:Boolean){
        binding?.apply {
            if (isSHow){
                containerDataLay.visibility = View.GONE
                animLay.visibility = View.VISIBLE
            }else{
                containerDataLay.visibility = View.VISIBLE
                animLay.visibility = View.GONE
            }
        }
    }

    /**
     * Maps each profile state to the UI. Loading opens the blocking dialog, Success closes it and
     * fills the fields before starting the card check, and Error closes it and either forces a
     * fresh login or shows a snackbar.
     */
    private fun loadUserProfileData() {
        viewModelProfile.userProfileData.observe(viewLifecycleOwner) { response ->
            binding?.apply {
                when (response) {
                    is RequestNetwork.Loading -> showLoadingDialog()
                    is RequestNetwork.Success -> {
                        // Cancels the dialog most recently created by showLoadingDialog, the only
                        // one this field still refers to.
                        dialogLoading?.cancel()
                        containerLay.visibility = View.VISIBLE
                        // A Success with null data still shows the container and still starts the
                        // card check, but leaves the fields unchanged.
                        response.data?.also { data ->
                            if (data.gender.equals("Male")) {
                                animLottie.setAnimation(R.raw.profile_avatar)
                            } else {
                                animLottie.setAnimation(R.raw.avatar_female)
                            }
                            tvNameValue.text = data.fullName
                            tvPhoneNumberValue.text = data.phoneNumber
                            tvNationalCodeValue.text = data.nationalCode
                            tvUsernameValue.text = data.username
                        }

                        // The card check runs only after a profile Success and only when
                        // isNetworkAvailable is true. Offline, only a connection snackbar appears.
                        lifecycleScope.launch {
                            delay(350L)

                            if (isNetworkAvailable) {
                                viewModelUpload.callCheckIdCard()
                            } else {
                                root.showErrorSnackbar(getString(R.string.connection_error))
                            }
                        }
                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        // When the message contains either of these two server phrases, the stored
                        // token is removed after 1500 ms and the activity is replaced by
                        // LoginActivity. Any other message only shows a snackbar. The message is
                        // expected to be non-null here.
                        if (response.message!!.contains("نشست شما منقضی یا نامعتبر شده است")
                            || response.message!!.contains("حساب کاربری شما دیگر فعال نیست")
                        ) {
                            lifecycleScope.launch {
                                delay(1500)
                                storedManager.removeToken()
                                requireActivity().also { activity ->
                                    activity.finish()
                                    activity.startActivity(
                                        Intent(activity, LoginActivity::class.java)
                                    )
                                }
                            }
                        } else
                            root.showErrorSnackbar(response.message!!)
                    }
                }
            }
        }
    }

    private fun loadCheckIdCardData() {
        // Turns the card check result into a colored status badge and decides whether the
        // upload-document row and its divider line3 are shown. Loading changes nothing, and Error
        // shows the message in a snackbar.
        viewModelUpload.checkIdCardData.observe(viewLifecycleOwner) { response ->
            binding?.apply {
                if (response is RequestNetwork.Loading) {

                } else if (response is RequestNetwork.Success) {
                    val data = response.data
                    // A null result or a null frontStatus counts as missing documents: a red badge
                    // with the upload row shown.
                    if (data?.frontStatus == null) {
                        statusTv.text = "مدارک ناقص"
                        statusLay.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.red
                            )
                        )
                        tvUploadDocTitle.visibility = View.VISIBLE
                        line3.visibility = View.VISIBLE
                    } else {
                        // Verified and Pending hide the upload row; Rejected shows it again so the
                        // user can resubmit.
                        when (data.frontStatus) {
                            "Verified" -> {
                                statusTv.text = "تایید شده"
                                statusLay.setCardBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.green
                                    )
                                )
                                tvUploadDocTitle.visibility = View.GONE
                                line3.visibility = View.GONE
                            }

                            "Rejected" -> {
                                statusTv.text = "رد شده"
                                statusLay.setCardBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.red
                                    )
                                )
                                tvUploadDocTitle.visibility = View.VISIBLE
                                line3.visibility = View.VISIBLE
                            }

                            "Pending" -> {
                                statusTv.text = "در حال بررسی"
                                statusLay.setCardBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.yellow_600
                                    )
                                )
                                tvUploadDocTitle.visibility = View.GONE
                                line3.visibility = View.GONE
                            }
                            else -> {
                                statusTv.text = "..."
                                statusLay.setCardBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.red
                                    )
                                )

                            }
                        }
                    }
                } else if (response is RequestNetwork.Error) {
                    root.showErrorSnackbar(response.message!!)
                }
            }
        }
    }

    /**
     * Creates a new, non-cancelable dialog with a transparent background on every call and
     * replaces the reference in dialogLoading, which the profile observer later cancels.
     */
    private fun showLoadingDialog() {
        dialogLoading = Dialog(requireContext())
        val binding = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogLoading?.setContentView(binding.root)
        dialogLoading?.setCancelable(false)
        dialogLoading?.create()
        dialogLoading?.show()
    }

    private fun showLogoutDialog() {
        val dialog = Dialog(requireContext())
        val binding = DialogLogoutBinding.inflate(layoutInflater)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(binding.root)
        binding.apply {
            close.setOnClickListener {
                dialog.dismiss()
            }
            // Marks the user as logged out, removes the token, waits 300 ms, then closes the
            // dialog and swaps the activity for LoginActivity. Unlike the session-expiry path,
            // this one also records the logout flag.
            removeBtn.setOnClickListener {
                lifecycleScope.launch {
                    storedManager.saveLogout(true)
                    storedManager.removeToken()
                    delay(300L)
                    dialog.dismiss()
                    requireActivity().also { activity ->
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                        activity.finish()
                    }
                }
            }
        }
        dialog.create()
        dialog.show()
    }

    /**
     * Returns the whole days from now until the given yyyy-MM-dd date, parsed as midnight in the
     * default time zone. For example, a date 60 hours ahead gives 216,000,000 ms, which becomes 2.
     * toDays truncates toward zero, so a date 36 hours in the past gives -1, and text that does
     * not parse throws a ParseException.
     */
    private fun initLeftDaysTimer(endTime: String): Long {
        val dataModel = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val startDate = dataModel.parse(endTime)
        val currentDate = System.currentTimeMillis()

        val diff = startDate.time - currentDate

        return TimeUnit.MILLISECONDS.toDays(diff)
    }

    /**
     * onStart and onStop both set the navigation bar to white, so its color stays white whether
     * the screen is shown or left.
     */
    override fun onStart() {
        super.onStart()
        changeNavigationBarColor(requireActivity(), R.color.white)
    }

    override fun onStop() {
        super.onStop()
        changeNavigationBarColor(requireActivity(), R.color.white)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive while the
        // fragment sits on the back stack.
        _binding = null
    }

    companion object {
        /**
         * Delay in milliseconds before callApi checks the network.
         */
        private const val NETWORK_CHECK_DELAY_MS = 100L
    }
}
