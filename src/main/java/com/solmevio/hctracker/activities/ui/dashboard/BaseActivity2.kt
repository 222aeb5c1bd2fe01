/*
 * Turns event-bus messages and Bluetooth connection callbacks into toolbar status icons for
 * battery, correction age, fix quality, satellite count, PDOP and the internal receiver, and
 * routes toolbar taps to engine, correction and calibration actions. Handlers registered in
 * onCreate run on the main thread and paint icons through the base class's setToolbarItemColor and
 * setToolbarItemVisibility. A chosen correction type is saved under "correction_type" and then
 * applied, either by calling the bound UART binder or by posting command events. State is shared
 * through mServiceBinder, the NTRIP and internal-engine flags, and the single overdue dialog.
 */
package com.solmevio.hctracker.activities.ui.dashboard

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.MyUtils
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.DeviceActivity
import com.solmevio.hctracker.activities.ui.imu.CalibrationContainerFragment
import com.solmevio.hctracker.fragments.EngineDialogFragment
import com.solmevio.hctracker.fragments.NtripDialogFragment
import com.solmevio.hctracker.fragments.RadioBaseDialogFragment
import com.solmevio.hctracker.services.WorkMode
import com.solmevio.hctracker.ublox.UbloxSerialService
import com.onurkagan.ksnack_lib.Animations.Fade
import com.onurkagan.ksnack_lib.Animations.Slide
import com.onurkagan.ksnack_lib.KSnack.KSnack

import eo.view.batterymeter.BatteryMeterView

import java.util.UUID

import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileService
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander
import no.nordicsemi.android.nrftoolbox.uart.UARTService

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

abstract class BaseActivity2 : BaseActivity(),
EngineDialogFragment.EngineDialogListener,
RadioBaseDialogFragment.BaseRadioListener,
NtripDialogFragment.NtripDialogListener, View.OnClickListener {

    private var batteryMeterView: BatteryMeterView? = null
    /**
     * Lazy, so no snack bar is built until the first NTRIP connect-info event needs one. Every
     * later message reuses this instance.
     */
    private val kSnack: KSnack by lazy { KSnack(this) }

    private var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * Holds the last state drawn by showUbloxtatus. Repeated events with the same state are
     * skipped, so the icon is only touched on a change.
     */
    private var isInternalEngineConnected = false
    /**
     * Set only by NTRIP state events. While false, showAgeStatus paints the NTRIP age icon black
     * whatever the age is.
     */
    private var isNtripConnected = false
    private var isGPS: Boolean = false
    /**
     * Non-null means the overdue dialog has already been shown. Pressing OK does not clear it.
     * Only onDeviceDisconnected resets it, so at most one dialog appears per connection.
     */
    private var overdueDialog: AlertDialog? = null
    /**
     * Non-null only between onServiceBound and onServiceUnbound. startNtripClient calls it
     * directly when present and posts an event otherwise. The radio pulse handler reads its age
     * and gets null while unbound.
     */
    private var mServiceBinder: UARTService.UARTBinder? = null

    override fun onServiceBound(binder: UARTService.UARTBinder) {
        mServiceBinder = binder
    }

    override fun onServiceUnbound() {
        mServiceBinder = null
    }

    override fun getAboutTextId(): Int {
        return 0
    }

    override fun getDefaultDeviceName(): Int {
        return 0
    }

    override fun getFilterUUID(): Array<UUID>? {
        return null
    }

    override fun setDefaultUI() {

    }
    /**
     * The service class handed to the base; onServiceBound receives a UARTService.UARTBinder in
     * return.
     */
    override fun getServiceClass(): Class<out BleProfileService>? {
        return UARTService::class.java
    }

    /**
     * Sticky, so the last posted BatteryStatus is delivered as soon as this activity registers,
     * not only on the next change.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(batteryStatus: Events.BatteryStatus?) {
        if (batteryStatus != null) {
            if (batteryMeterView != null) {
                batteryMeterView!!.chargeLevel = batteryStatus.percent
            }
            if (batteryMeterView != null) {
                batteryMeterView!!.isCharging = batteryStatus.isCharging
            }
            // The meter on screen is the toolbar's own.
            findViewById<com.solmevio.hctracker.batteryMeter.BatteryMeterView>(R.id.toolbar_battery)?.apply {
                chargeLevel = batteryStatus.percent
                isCharging = batteryStatus.isCharging
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: MyNtripClient.state) {
        Log.d(TAG, "Ntrip State = $state")
        if (state == MyNtripClient.state.CONNECTED) {
            isNtripConnected = true
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_NTRIP,
                Color.WHITE,
                ToolbarIconMode.NORMAL
            )
        } else {
            isNtripConnected = false
            showAgeStatus(-1)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(pulse: Events.CorrectionDataPulse) {
        Timber.v("Events.CorrectionDataPulse pulse")
        // The pulse carries its own age, unlike the radio pulse below, which asks the bound
        // service for it.
        showCorrectionPulse(pulse.age)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(pulse: Events.RadioCorrectionPulse?) {
        Timber.v("Events.RadioCorrectionPulse pulse")
        // The event's fields are not used; the age comes from the binder and is null while no
        // service is bound.
        showRadioCorrectionPulse(mServiceBinder?.getAge())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(overDue: Events.OverDue?) {
        Timber.v("Events.OverDue overDue")
        showOverDueAlertDialog()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(binStatus: HiroBinStatus) {
        showGnssStatus(binStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ntripConnectInfo: Events.NtripConnectInfo) {
        val state = ntripConnectInfo.state
        val netwotk = ntripConnectInfo.network
        val mountPoint = ntripConnectInfo.mountPoint
        showNtripNetworkInfo(state, netwotk, mountPoint)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(roverStatus: Events.RoverStatus) {
        // A null work mode changes nothing. Otherwise the radio age icon is visible only in
        // RadioRecieve; the NTRIP age icon is visible in NONE, Ntrip and GetDataFromGPS;
        // RunCommand and RadioTransmit hide both.
        val workMode = roverStatus.workMode
        if (workMode != null) {
            when (workMode) {
                WorkMode.NONE -> {
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.VISIBLE)
                }
                WorkMode.RunCommand -> {
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)
                }
                WorkMode.RadioRecieve -> {
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.VISIBLE)
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)
                }
                WorkMode.RadioTransmit -> {
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)
                }
                WorkMode.Ntrip -> {
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.VISIBLE)
                }
                WorkMode.GetDataFromGPS -> {
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.VISIBLE)
                }
                else -> {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: Events.UbloxSerialStatus) {
        val engineMode: MyUtils.EngineMode = App.getEngineMode()
        // Showing is delayed by 1000 ms while hiding is immediate. A disconnect that arrives
        // within that second is drawn first, and the delayed show then runs over it.
        if (status.isConnected) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString("dws", "")
            Handler().postDelayed({ showAllActionIcons(engineMode);showUbloxtatus(true) }, 1000)
        } else {
            hideAllActionIcons(engineMode)
            showUbloxtatus(false)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        // Registration must happen before any event can reach the handlers. The sticky battery
        // status is delivered here.
        EventBus.getDefault().register(this)
        batteryMeterView = BatteryMeterView(this)
        batteryMeterView!!.setPadding(0, 0, 0, 0)
        // LayoutParams take raw pixels, so the meter is 56 by 56 px regardless of screen density.
        batteryMeterView!!.setLayoutParams(LinearLayout.LayoutParams(56, 56))
        batteryMeterView!!.color = Color.WHITE
        // The meter draws its critical-charge look at 15 percent or below.
        batteryMeterView!!.criticalChargeLevel = 15
        batteryMeterView!!.setOnClickListener {
            startActivity(Intent(this,DeviceActivity::class.java))
        }
        // The age icon has two actions: a long press opens the correction-source dialog, and a
        // short tap (onClick) replays the saved correction type without asking.
        findViewById<ImageView>(R.id.toolbar_age).setOnLongClickListener {
            showCorrectionDialog()
            true
        }
        findViewById<ImageView>(R.id.toolbar_bluetooth).setOnClickListener(this)
        findViewById<BatteryMeterView>(R.id.toolbar_battery).setOnClickListener(this)
        findViewById<ImageView>(R.id.toolbar_ublox).setOnClickListener(this)
        findViewById<ImageView>(R.id.toolbar_pdop).setOnClickListener(this)
        findViewById<ImageView>(R.id.toolbar_age).setOnClickListener(this)
        findViewById<ImageView>(R.id.toolbar_satellite).setOnClickListener(this)
        findViewById<ImageView>(R.id.toolbar_lightening_radio).setOnClickListener(this)
        findViewById<ImageView>(R.id.toolbar_imu).setOnClickListener(this)


    }
    override fun onClick(v: View?) {
        // A null view or an id with no branch falls through silently.
        when (v?.id) {
            R.id.toolbar_bluetooth -> ConnectEngine()
            R.id.toolbar_age -> onSendMenuItemClick()
            R.id.toolbar_battery -> startActivity(Intent(this, DeviceActivity::class.java))
            R.id.toolbar_imu -> CalibrationContainerFragment().show(
                supportFragmentManager,
                ""
            )
            // Tapping the receiver icon stops the internal serial service. Its disconnect is then
            // expected to come back as a UbloxSerialStatus event that hides the icons.
            R.id.toolbar_ublox -> stopService(
                Intent(
                    this@BaseActivity2,
                    UbloxSerialService::class.java
                )
            )
        }
    }

    private fun ConnectEngine() {
        // On App.isM20 devices the user picks internal or external first; other devices go
        // straight to the Bluetooth connection flow.
        if (App.isM20()) {
            showEngineSelectionDialog()
        } else {
            startBluetooth()
        }
    }

    private fun showEngineSelectionDialog() {
        var fragment = EngineDialogFragment()
        fragment.setSelectionListener(this)
        fragment.show(supportFragmentManager, "dialog");
    }

    private fun onSendMenuItemClick() {
        // Defaults to NTRIP_CONTROLLER when nothing was saved. The value is an ordinal, so
        // reordering CORRECTION_TYPE entries changes the meaning of values already stored.
        val type: NtripDialogFragment.CORRECTION_TYPE =
            NtripDialogFragment.CORRECTION_TYPE.fromOrdinal(
                PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .getInt(
                        "correction_type",
                        NtripDialogFragment.CORRECTION_TYPE.NTRIP_CONTROLLER.ordinal
                    )
            )
        applyCorrection(type)
    }

    /**
     * The NTRIP icon and the radio icon use the same thresholds: above 15 is red, 5 to 15 is
     * yellow, and everything lower is green, including 0 and negatives. For example, age 8 paints
     * yellow. The NTRIP icon is colored only while isNtripConnected is true and is black
     * otherwise. The radio icon ignores that flag, and age 0 finally forces it to black. A null
     * age leaves both icons untouched except for the black NTRIP case.
     */
    private fun showAgeStatus(age: Int?) {
        Timber.v("age = " + age + "  connected = " + isNtripConnected)
        if (isNtripConnected) {
            if (age != null) {
                if (age > 15) {
                    setToolbarItemColor(ToolbarIconEnum.ACTION_AGE, Color.RED, ToolbarIconMode.NORMAL)
                } else if (age in (5..15)) {
                    setToolbarItemColor(ToolbarIconEnum.ACTION_AGE, Color.YELLOW, ToolbarIconMode.NORMAL)
                } else {
                    setToolbarItemColor(ToolbarIconEnum.ACTION_AGE, Color.GREEN, ToolbarIconMode.NORMAL)
                }
            }
        } else {
            setToolbarItemColor(ToolbarIconEnum.ACTION_AGE, Color.BLACK, ToolbarIconMode.NORMAL)
        }


        val view = findViewById<ImageView>(R.id.toolbar_age)
        val view2 = findViewById<ImageView>(R.id.toolbar_age)
        view.setImageDrawable(view2.getDrawable())

        if (age != null) {
            if (age > 15) {
                setToolbarItemColor(ToolbarIconEnum.ACTION_AGE_RADIO, Color.RED, ToolbarIconMode.NORMAL)
            } else if (age in (5..15)) {
                setToolbarItemColor(ToolbarIconEnum.ACTION_AGE_RADIO, Color.YELLOW, ToolbarIconMode.NORMAL)
            } else {
                setToolbarItemColor(ToolbarIconEnum.ACTION_AGE_RADIO, Color.GREEN, ToolbarIconMode.NORMAL)
            }
        }

        // age?.let { it } is null for a null age, and null == 0 is false, so only a real 0 reaches
        // the black override.
        if (age?.let { it }==0){
            setToolbarItemColor(ToolbarIconEnum.ACTION_AGE_RADIO, Color.BLACK, ToolbarIconMode.NORMAL)
        }
    }

    private fun showCorrectionPulse(age: Int) {
        // White first, then after 200 ms the age color returns. Each correction message therefore
        // shows as a short flash.
        setToolbarItemColor(ToolbarIconEnum.ACTION_AGE, Color.WHITE, ToolbarIconMode.NORMAL)
        Handler().postDelayed({ showAgeStatus(age) }, 200)
    }

    private fun showRadioCorrectionPulse(age: Int?) {
        Timber.v("showRadioCorrectionPulse")
        // Each radio pulse swaps the NTRIP age icon out for the radio one. The fast green blink
        // stays if the age is null, because showAgeStatus then leaves the radio icon alone.
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.VISIBLE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)
        setToolbarItemColor(ToolbarIconEnum.ACTION_AGE_RADIO, Color.GREEN, ToolbarIconMode.BLINK_FAST)
        showAgeStatus(age)
    }

    private fun showOverDueAlertDialog() {
        // Guard against stacking dialogs when OverDue events repeat. The field is reset in
        // onDeviceDisconnected.
        if (overdueDialog != null)
            return
        overdueDialog = AlertDialog.Builder(this)
            .setTitle("Processing Error")
            .setMessage("Processing Error, please contact support!")
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * One binary status message drives four icons. Each field is converted to the Int or Double
     * the painters take before the thresholds are applied.
     */
    private fun showGnssStatus(status: HiroBinStatus) {
        val fixQuality = status.quality
        val usedSats = status.tracked
        val pdop = status.pdop
        val age = status.age
        showFixQuality(fixQuality.toInt())
        showUsedSatelliteStatus(usedSats.toInt())
        showPDOPStatus(pdop.toDouble())
        showAgeStatus(age.toInt())
    }

    private fun showUbloxtatus(status: Boolean) {
        // The early return makes repeated calls cheap. Because the flag starts false, a first call
        // with false does nothing.
        if (status == isInternalEngineConnected)
            return
        if (status == true) {
            setToolbarItemVisibility(ToolbarIconEnum.ACTION_UBLOX, View.VISIBLE)
            setToolbarItemColor(ToolbarIconEnum.ACTION_UBLOX, Color.GREEN, ToolbarIconMode.NORMAL)
        } else {
            setToolbarItemVisibility(ToolbarIconEnum.ACTION_UBLOX, View.GONE)
        }
        isInternalEngineConnected = status
    }

    /**
     * CONNECTED, AUTH_FAILED and CONNECTION_FAILED dismiss any visible snack before showing
     * theirs, for 4, 8 and 8 seconds. CONNECTING shows for 10 seconds without dismissing first.
     * Any other state shows nothing. The color arguments are resource ids, not color values.
     */
    private fun showNtripNetworkInfo(state: MyNtripClient.state, network: String, mountPoint: String) {
        if (state == MyNtripClient.state.CONNECTED) {
            kSnack.dismiss()
            kSnack
                .setMessage("Network: $network\t\tmount point: $mountPoint")
                .setTextColor(R.color.white)
                .setBackColor(R.color.green_300)
                .setButtonTextColor(R.color.white)
                .setAnimation(Fade.In.getAnimation(), Slide.Down.getAnimation(kSnack.getSnackView()))
                .setDuration(4000)
                .show()
        }
        if (state == MyNtripClient.state.AUTH_FAILED) {
            kSnack.dismiss()
            kSnack
                .setMessage("Invalid user pass Network: $network")
                .setTextColor(R.color.white)
                .setBackColor(R.color.red_500)
                .setButtonTextColor(R.color.white)
                .setAnimation(Fade.In.getAnimation(), Slide.Down.getAnimation(kSnack.getSnackView()))
                .setDuration(8000)
                .show()
        }
        if (state == MyNtripClient.state.CONNECTION_FAILED) {
            kSnack.dismiss()
            kSnack
                .setMessage("failed to connect Network: $network")
                .setTextColor(R.color.white)
                .setBackColor(R.color.red_500)
                .setButtonTextColor(R.color.white)
                .setAnimation(Fade.In.getAnimation(), Slide.Down.getAnimation(kSnack.getSnackView()))
                .setDuration(8000)
                .show()
        }
        if (state == MyNtripClient.state.CONNECTING) {
            kSnack
                .setMessage("Connecting to Network: $network($mountPoint)")
                .setTextColor(R.color.white)
                .setBackColor(R.color.yellow_600)
                .setButtonTextColor(R.color.black)
                .setAnimation(Slide.Up.getAnimation(kSnack.getSnackView()), Slide.Down.getAnimation(kSnack.getSnackView()))
                .setDuration(10000)
                .show()
        }
    }

    /**
     * 4 is green and 5 is orange, both with the located icon. 0 is black and any other value is
     * red, both with the searching icon. Both the color and the drawable are set on each call, so
     * the icon always matches the latest status.
     */
    private fun showFixQuality(fixQuality: Int) {
        if (fixQuality == 4) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_GPS_FIX, Color.GREEN, ToolbarIconMode.NORMAL)
            findViewById<ImageView>(R.id.toolbar_gps_fix)
                .setImageResource(R.drawable.ic_my_location_white_24dp)
        } else if (fixQuality == 5) {
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_GPS_FIX,
                Color.parseColor("#FFA500"),
                ToolbarIconMode.NORMAL
            )
            findViewById<ImageView>(R.id.toolbar_gps_fix)
                .setImageResource(R.drawable.ic_my_location_white_24dp)
        } else if (fixQuality == 0) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_GPS_FIX, Color.BLACK, ToolbarIconMode.NORMAL)
            findViewById<ImageView>(R.id.toolbar_gps_fix)
                .setImageResource(R.drawable.ic_location_searching_black_24dp)
        } else {
            setToolbarItemColor(ToolbarIconEnum.ACTION_GPS_FIX, Color.RED, ToolbarIconMode.NORMAL)
            findViewById<ImageView>(R.id.toolbar_gps_fix)
                .setImageResource(R.drawable.ic_location_searching_black_24dp)
        }
    }


    /**
     * For example, 8 satellites falls in 7..9 and paints orange, and 10 paints green.
     */
    private fun showUsedSatelliteStatus(usedSats: Int) {
        Timber.v("used_sats = " + usedSats)
        Log.d("HERE","used_sats = "+usedSats)
        // More than 9 satellites is green, 7 to 9 is orange, 6 is yellow and 1 to 5 is red. Counts
        // outside these ranges, 0 and below included, show black.
        if (usedSats > 9) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_SATELLITE, Color.GREEN, ToolbarIconMode.NORMAL)
        } else if (usedSats in 7..9) {
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_SATELLITE,
                Color.parseColor("#FFA500"),
                ToolbarIconMode.NORMAL
            )
        } else if (usedSats == 6) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_SATELLITE, Color.YELLOW, ToolbarIconMode.NORMAL)
        } else if (usedSats in 1..5) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_SATELLITE, Color.RED, ToolbarIconMode.NORMAL)
        } else
            setToolbarItemColor(ToolbarIconEnum.ACTION_SATELLITE, Color.BLACK, ToolbarIconMode.NORMAL)
    }

    /**
     * Ranges are checked top-down. For example, 1.5 is not above 2 but lies in 1.3 to 2.0, so it
     * paints orange, and 1.0 paints green. Zero, negatives and NaN fail every comparison and paint
     * black.
     */
    private fun showPDOPStatus(pdop: Double) {
        if (pdop > 2)
            setToolbarItemColor(ToolbarIconEnum.ACTION_PDOP, Color.RED, ToolbarIconMode.NORMAL)
        else if (pdop >= 1.3 && pdop <= 2.0)
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_PDOP,
                Color.parseColor("#FFA500"),
                ToolbarIconMode.NORMAL
            )
        else if (pdop > 0 && pdop < 1.3)
            setToolbarItemColor(ToolbarIconEnum.ACTION_PDOP, Color.GREEN, ToolbarIconMode.NORMAL)
        else
            setToolbarItemColor(ToolbarIconEnum.ACTION_PDOP, Color.BLACK, ToolbarIconMode.NORMAL)
    }

    /**
     * The battery meter is hidden only in EXTERNAL mode. The Bluetooth icon is never hidden here,
     * so it stays available to reconnect.
     */
    private fun hideAllActionIcons(engineMode: MyUtils.EngineMode) {
        if (engineMode == MyUtils.EngineMode.EXTERNAL) {
            batteryMeterView?.visibility = View.GONE
        }

        //NTRIP
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)

        //Ublox
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_GPS_FIX, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_SATELLITE, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_PDOP, View.GONE)

        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_IMU, View.GONE)
    }

    /**
     * The radio age and IMU icons stay hidden even when everything else is shown. The radio icon
     * appears only later, through a RoverStatus in RadioRecieve mode or a radio correction pulse.
     */
    private fun showAllActionIcons(engineMode: MyUtils.EngineMode) {
        if (engineMode == MyUtils.EngineMode.EXTERNAL) {
            setToolbarItemVisibility(ToolbarIconEnum.ACTION_BLUETOOTH, View.VISIBLE)
            batteryMeterView?.visibility = View.VISIBLE
        }

        //NTRIP
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.VISIBLE)

        //Ublox
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_GPS_FIX, View.VISIBLE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_SATELLITE, View.VISIBLE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_PDOP, View.VISIBLE)

        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_IMU, View.GONE)
    }

    /**
     * The super call runs first so the base class's connection handling is done before the icons
     * are shown.
     */
    override fun onDeviceConnected(device: BluetoothDevice) {
        super.onDeviceConnected(device)
        val engineMode: MyUtils.EngineMode = App.getEngineMode()
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getString("dws", "")
        showAllActionIcons(engineMode)
        showBluetoothStatus(BluetoothProfile.STATE_CONNECTED)
    }

    override fun onDeviceDisconnected(device: BluetoothDevice) {
        super.onDeviceDisconnected(device)
        val engineMode: MyUtils.EngineMode = App.getEngineMode()
        hideAllActionIcons(engineMode)
        showBluetoothStatus(BluetoothProfile.STATE_DISCONNECTED)
        // Clearing the dialog reference lets the next connection show a new overdue alert.
        overdueDialog = null
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        super.onDeviceDisconnecting(device)
    }

    /**
     * Icons are hidden while connecting, and the Bluetooth icon goes black through the else branch
     * of showBluetoothStatus.
     */
    override fun onDeviceConnecting(device: BluetoothDevice) {
        super.onDeviceConnecting(device)
        val engineMode: MyUtils.EngineMode = App.getEngineMode()
        hideAllActionIcons(engineMode)
        showBluetoothStatus(BluetoothProfile.STATE_CONNECTING)
    }

    /**
     * Takes BluetoothProfile state constants. Only CONNECTED (green) and DISCONNECTED (red) have
     * colors of their own; CONNECTING and any other value paint black.
     */
    private fun showBluetoothStatus(bluetoothStatus: Int) {
        when (bluetoothStatus) {
            BluetoothProfile.STATE_CONNECTED -> setToolbarItemColor(
                ToolbarIconEnum.ACTION_BLUETOOTH,
                Color.GREEN,
                ToolbarIconMode.NORMAL
            )
            BluetoothProfile.STATE_DISCONNECTED -> setToolbarItemColor(
                ToolbarIconEnum.ACTION_BLUETOOTH, Color.RED, ToolbarIconMode.NORMAL
            )
            else -> setToolbarItemColor(
                ToolbarIconEnum.ACTION_BLUETOOTH, Color.BLACK, ToolbarIconMode.NORMAL
            )
        }
    }

    /**
     * A null selection matches neither branch and does nothing. The engine mode is stored here so
     * later connect and disconnect events know whether to show or hide the battery and Bluetooth
     * icons.
     */
    override fun onEngineSelected(engineType: EngineDialogFragment.ENGINE_TYPE?) {
        Log.d(TAG, "engine type = $engineType")
        if (engineType == EngineDialogFragment.ENGINE_TYPE.ENGINE_INTERNAL) {
            startInternalEngine()
        }
        if (engineType == EngineDialogFragment.ENGINE_TYPE.ENGINE_EXTERNAL) {
            startBluetooth()
            App.setEngineMode(MyUtils.EngineMode.EXTERNAL)
        }
    }

    override fun onBaseRadioStart(
        lat: Double,
        lon: Double,
        height: Double,
        hi: Double,
        power: Int,
        logFile: Boolean,
        rate: Float
    ) {
        Timber.v("onBaseRadioStart lat = " + lat + "  lng = " + lon + " ")
        // Instrument height is folded into the height before sending. For example, height 100.0
        // and hi 1.8 are sent as 101.8.
        BoardCommander.getInstance().setupRadioBase(lat, lon, height + hi, power, logFile, rate)
    }

    private fun showCorrectionDialog() {
        val fragment = NtripDialogFragment()
        fragment.setSelectionListener(this)
        fragment.show(supportFragmentManager, "dialog")
    }


    // implemented from NtripDialogListener i.e. callback once ntrip source is selected
    override fun onNtripSourceSelected(type: NtripDialogFragment.CORRECTION_TYPE) {
        // Saved before applying, so a later short tap on the age icon replays this same choice.
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
            .putInt("correction_type", type.ordinal).apply()
        applyCorrection(type)
    }

    private fun startInternalEngine() {
        val serviceIntent = Intent(this, UbloxSerialService::class.java)
        serviceIntent.action = "test.action.start"
        // Android O and later require startForegroundService to start a service from the
        // foreground app path. The service then has to call startForeground itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
        // The mode is set right after the start request, before any connect status comes back from
        // the service.
        App.setEngineMode(MyUtils.EngineMode.INTERNAL)
    }

    private fun startBluetooth() {
        onConnectClicked()
    }

    private fun applyCorrection(type: NtripDialogFragment.CORRECTION_TYPE) {
        // Only NTRIP_CONTROLLER starts a client. The receiver and rover choices only post command
        // strings for the GPS side, and RADIO_BASE only opens a dialog whose confirmation arrives
        // through onBaseRadioStart.
        when (type) {
            NtripDialogFragment.CORRECTION_TYPE.NONE -> Toast.makeText(
                this@BaseActivity2, "NONE",
                Toast.LENGTH_SHORT
            ).show()
            NtripDialogFragment.CORRECTION_TYPE.NTRIP_CONTROLLER -> {
                startNtripClient()
            }
            NtripDialogFragment.CORRECTION_TYPE.NTRIP_RECEIVER -> {
                Toast.makeText(
                    this@BaseActivity2,
                    "NTRIP_RECEIVER",
                    Toast.LENGTH_SHORT
                ).show()

                // RadioTransmitOn below is posted immediately, so subscribers see it first and
                // StopSendNMEA about a second later.
                Handler().postDelayed(Runnable {
                    EventBus.getDefault()
                        .post(Events.GPSCommand("StopSendNMEA\n"))
                }, 1000)
                EventBus.getDefault().post(Events.GPSCommand("RadioTransmitOn\n"))
            }
            NtripDialogFragment.CORRECTION_TYPE.RADIO_ROVER-> {
                EventBus.getDefault().post(Events.GPSCommand("RadioReciveOn\n"))
            }
            NtripDialogFragment.CORRECTION_TYPE.RADIO_BASE -> {
                showRadioBaseStationDialog()
                Toast.makeText(
                    this@BaseActivity2,
                    "RADIO_BASE",
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
            }
        }
    }


    private fun startNtripClient() {
        // With a bound binder the client starts directly. Otherwise an event is posted for
        // whatever component handles it.
        if (mServiceBinder != null)
            mServiceBinder!!.startNtripClient()
        else
            EventBus.getDefault().post(Events.StartNtripClient())
    }

    private fun showRadioBaseStationDialog() {
        var fragment = RadioBaseDialogFragment()
        fragment.setSelectionListener(this)
        fragment.show(supportFragmentManager, "dialog");
    }


    /**
     * Volume-down is consumed and returned as handled, so the system volume does not change. The
     * key is rebroadcast as an event. Every other key keeps its default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                EventBus.getDefault().post(Events.VolumeDownPressed())
                return true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }


    companion object {
        // Log tag; the legacy main screen's canonical name was used before.
        private const val TAG = "BaseActivity2"
    }
}
