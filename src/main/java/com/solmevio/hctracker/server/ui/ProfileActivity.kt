/*
 * Hosts the profile area's navigation graph under an animated bottom bar and floating button, and
 * takes the UART service callbacks of its generated base class. onCreateView inflates the layout,
 * registers a receiver that closes the screen when a payment result is opened, publishes the
 * activity in the static instance and wires the bottom bar to the NavHostFragment. A destination
 * listener slides the bar and button out on the listed destinations and back in on every other
 * one. onDestroy clears the static reference, the receiver and the binding, so the receiver flag
 * and the nullable binding must stay in step with those calls.
 */
package com.solmevio.hctracker.server.ui

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.databinding.ActivityProfileBinding
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.utils.otp.AppSignatureHelper
import com.solmevio.hctracker.server.utils.setHashcode
import com.solmevio.hctracker.server.utils.setNavigateFromProfile
import com.solmevio.hctracker.server.utils.spotlight.MainOnboardingCoordinator
import dagger.hilt.android.AndroidEntryPoint
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.nordicsemi.android.nrftoolbox.profile.BleProfileService
import no.nordicsemi.android.nrftoolbox.uart.UARTService
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {
    /**
     * View binding of the activity layout.
     */
    private var _binding: ActivityProfileBinding? = null
    /**
     * Null before onCreateView and after onDestroy, so code that can run late, such as the
     * destination listener through visibilityBottomNav, checks for null, while setup code in
     * onCreateView uses !!.
     */
    private val binding get() = _binding

    /**
     * An instance of the service binder, that can be used to communicate with the service.
     */
    private var mServiceBinder: UARTService.UARTBinder? = null
    /**
     * Assigned partway through onCreateView; the delayed "hiropod" navigation reads it 500 ms
     * later, by which point the assignment has run.
     */
    lateinit var navHostFragment: NavHostFragment
    /**
     * Keeps registration idempotent and lets onDestroy unregister only a receiver that was
     * actually registered.
     */
    private var paymentReceiverRegistered = false

    companion object {
        /**
         * Points at the live activity from onCreateView until onDestroy, and is null outside that
         * span.
         */
        var instance: ProfileActivity? = null
        const val ACTION_PAYMENT_RESULT_OPENED = "com.solmevio.hctracker.ACTION_PAYMENT_RESULT_OPENED"
    }

    @Inject
    lateinit var appSignatureHelper: AppSignatureHelper

    @Inject
    lateinit var storedManager: StoredManager

    /**
     * Finishes this activity when the payment-result action arrives; any other action is ignored.
     */
    private val paymentResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == ACTION_PAYMENT_RESULT_OPENED) {
                finish()
            }
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        _binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Registered as not exported, so only broadcasts sent from within the app can reach the
        // receiver.
        registerPaymentResultReceiver()
        instance = this
        setNavigateFromProfile(false)

        val bundle = intent.extras
        bundle?.let { notNullBundle ->
            val whereToGo = notNullBundle.getString("where")

            // A "where" extra equal to "hiropod" opens device management. The extra is removed
            // before navigating, so an intent that is delivered again with this activity does not
            // repeat the jump.
            if (whereToGo == "hiropod") {
                lifecycleScope.launch {
                    delay(500)
                    intent.removeExtra("where")
                    navHostFragment.findNavController().navigate(R.id.actionToManageDevices)
                }
            }
        }

        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)

        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true

        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars =
            true

        // The cast throws if the profileNav container holds anything other than a NavHostFragment.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.profileNav) as NavHostFragment
        binding!!.mainBottomNav.setupWithNavController(navHostFragment.navController)
        binding!!.mainBottomNav.background = null
        // Runs on every destination change, including the first destination shown.
        navHostFragment.navController.addOnDestinationChangedListener { _, des, _ ->
            when (des.id) {
                R.id.editPasswordFragment,
                R.id.newPasswordFragment,
                R.id.loginFragment,
                R.id.otpFragment,
                R.id.registerFragment,
                R.id.registerFormFragment,
                R.id.rulesFragment,
                R.id.productsFragment,
                R.id.detailProductFragment,
                R.id.cartFragment,
                R.id.sendInfoFragment,
                R.id.payInfoFragment,
                R.id.ntripCheckerNewFragment,
                R.id.loginNtripCheckerNewFragment,
                R.id.manageDevicesFragment,
                R.id.gisCodeFragment,
                R.id.attentionGisFragment,
                R.id.mapFragment,
                R.id.constellationDetailFragment,
                R.id.RMAFragment,
                R.id.submitRequestRMAFragment,
                R.id.detailRMAFragment,
                R.id.registerAnnounceMainFragment,
                R.id.jobSeekerAnnounceRegisterFragment,
                R.id.employerAnnounceRegisterFragment,
                R.id.employerAnnounceDetailFragment,
                R.id.jobSeekerAnnounceDetailFragment,
                R.id.trafficCalcFragment,
                R.id.tariffAddProjectFragment,
                R.id.tariffSelectServiceFragment,
                R.id.groundMapFragment,
                R.id.searchProductsFragment,
                R.id.cadastreFragment,
                R.id.detailProjectFragment,
                R.id.addAddressFragment,
                R.id.addressesFragment,
                R.id.collectionPointFragment,
                R.id.orderHistoryFragment,
                R.id.detailOrderHistoryFragment,
                R.id.inviteFriendsFragment,
                R.id.registerNationalCodeFragment,
                R.id.createNetworkStationFragment,
                R.id.completingTheGroundFragment,
                R.id.aboutUsFragment,
                R.id.announceListFragment,
                R.id.postProcessWebFragment,
                R.id.shamimRegisterFragment,
                R.id.shamimRegisterSplashFragment -> {
                    // Full-screen flows such as login, checkout, maps and registration hide both
                    // the bar and the floating button.
                    visibilityBottomNav(false)
                }

                else -> {
                    // Every destination not listed above brings the bar and button back.
                    visibilityBottomNav(true)
                }
            }
        }

        // Opens MainActivity4 and passes this activity's simple class name, so the target can tell
        // which screen launched it.
        binding!!.mainFab.setOnClickListener {
            val intent = Intent(this, MainActivity4::class.java)
            intent.putExtra("ACTIVITY_NAME", this::class.java.simpleName)
            intent.putExtra("SURVEY_TYPE", "")
            this@ProfileActivity.startActivity(intent)
        }

        appSignatureHelper.appSignatures.forEach {
            setHashcode("")
            setHashcode(it)
        }

        // Called last, after the navigation host and bottom bar are wired.
        MainOnboardingCoordinator.onProfileHostReady(this, storedManager)
    }

    private fun registerPaymentResultReceiver() {
        if (paymentReceiverRegistered) return
        ContextCompat.registerReceiver(
            this,
            paymentResultReceiver,
            IntentFilter(ACTION_PAYMENT_RESULT_OPENED),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        paymentReceiverRegistered = true
    }

    /**
     * Does nothing once the binding has been cleared, so a late destination callback after
     * onDestroy is harmless.
     */
    private fun visibilityBottomNav(visibility: Boolean) {
        val currentBinding = binding ?: return
        if (visibility){
            showBottomView(currentBinding.mainBottomApp)
            showBottomView(currentBinding.mainFab)
        } else {
            hideBottomView(currentBinding.mainBottomApp)
            hideBottomView(currentBinding.mainFab)
        }
    }

    private fun showBottomView(view: View) {
        // Skips the slide-in setup when already visible. Cancelling drops a pending hide's end
        // action, and the view animates back to its resting place from where it is.
        if (view.visibility == View.VISIBLE) {
            view.animate().cancel()
            view.animate().alpha(1f).translationY(0f).setDuration(300).start()
            return
        }
        // Cancelling here drops a pending hide's end action, which would otherwise set the view
        // back to GONE. The view then starts transparent and one full height below rest: for a 56
        // px bar, translationY 56 animates to 0 over 300 ms. An unmeasured view has height 0 and
        // only fades.
        view.animate().cancel()
        view.alpha = 0f
        view.translationY = view.height.toFloat()
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(300)
            .start()
    }

    private fun hideBottomView(view: View) {
        // Returns early for a view that is already GONE. A view still sliding out is VISIBLE, so
        // it goes through the cancel and restarts its hide animation.
        if (view.visibility == View.GONE) return
        view.animate().cancel()
        view.animate()
            .alpha(0f)
            .translationY(view.height.toFloat())
            .setDuration(300)
            .withEndAction {
                // Visibility changes only when the animation completes. A show that starts first
                // cancels this action and keeps the view VISIBLE.
                view.visibility = View.GONE
            }
            .start()
    }

    override fun onDestroy() {
        instance = null
        // runCatching swallows any exception from unregisterReceiver, and the flag is reset either
        // way.
        if (paymentReceiverRegistered) {
            runCatching { unregisterReceiver(paymentResultReceiver) }
            paymentReceiverRegistered = false
        }
        super.onDestroy()
        // Cleared after super.onDestroy, so views remain reachable during the base teardown.
        _binding = null
    }

    /**
     * Tries the base handling first and falls back to the nav controller; it returns false only
     * when both fail to move up.
     */
    override fun onNavigateUp(): Boolean {
        if (!super.onNavigateUp()) {
            if (!navHostFragment.navController.navigateUp())
                return false
        }
        return true
    }

    /**
     * The binder is kept only until the matching onServiceUnbound call clears it.
     */
    override fun onServiceBound(binder: UARTService.UARTBinder) {
        mServiceBinder = binder
    }

    override fun onServiceUnbound() {
        mServiceBinder = null
    }

    /**
     * Tells the base class which BLE service to bind: the UART service.
     */
    override fun getServiceClass(): Class<out BleProfileService> {
        return UARTService::class.java
    }

    override fun setDefaultUI() {
    }

    /**
     * No about text resource is supplied; the method returns 0.
     */
    override fun getAboutTextId(): Int {
        return 0
    }

    /**
     * No default device name resource is supplied; the method returns 0.
     */
    override fun getDefaultDeviceName(): Int {
        return 0
    }

    /**
     * Returns null, so no UUID filter is given to the base class.
     */
    override fun getFilterUUID(): Array<UUID>? {
        return null
    }


    /**
     * The base handling runs first, then a disconnect event is posted on the default EventBus for
     * its subscribers.
     */
    override fun onDeviceDisconnected(device: BluetoothDevice) {
        super.onDeviceDisconnected(device)

        // Send a message that the Bluetooth device is disconnected.
        EventBus.getDefault().post(Events.ListenStatusOfDisconnectBluetooth())
    }

    /**
     * Wrapping the base context lets ViewPump intercept view inflation for this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

}
