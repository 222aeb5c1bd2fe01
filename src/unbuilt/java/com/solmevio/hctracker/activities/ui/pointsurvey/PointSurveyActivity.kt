/*
 * Drives a point survey screen: it shows status icons for receiver fix, satellites, PDOP and
 * correction age, an NTRIP banner, and a battery meter in the toolbar, plus a bottom navigation
 * bar that switches pages in a view pager. Each status update arrives as an EventBus event
 * delivered on the main thread, and its handler recolors or shows and hides toolbar items through
 * the base activity's setToolbarItemColor and setToolbarItemVisibility. Two flags carry state
 * between handlers: isNtripConnected decides how the network age icon is colored, and
 * isInternalEngineConnected suppresses repeated identical receiver-link updates. onCreateView must
 * run first, because it sets the layout and creates kSnack before initUI looks up the views the
 * handlers later use.
 */
package com.solmevio.hctracker.activities.ui.pointsurvey

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.Main3Activity
import com.solmevio.hctracker.activities.ui.dashboard.BaseActivity
import com.solmevio.hctracker.activities.ui.dashboard.ToolbarIconEnum
import com.solmevio.hctracker.activities.ui.dashboard.ToolbarIconMode
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.services.WorkMode
import com.solmevio.hctracker.utils.Tools
import com.onurkagan.ksnack_lib.Animations.Fade
import com.onurkagan.ksnack_lib.Animations.Slide
import com.onurkagan.ksnack_lib.KSnack.KSnack

import com.solmevio.hctracker.batteryMeter.BatteryMeterView

import java.util.UUID

import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileService
import no.nordicsemi.android.nrftoolbox.uart.UARTService

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class  PointSurveyActivity  : BaseActivity(), NewSurFragment.OnFragmentInteractionListener {
    /**
     * Holds the last link state applied by showUbloxtatus. It starts false, so a first
     * "disconnected" status changes no icon.
     */
    private var isInternalEngineConnected = false
    /**
     * Set only by the NTRIP state handler. When it is false, showAgeStatus paints the network age
     * icon black whatever age it is given.
     */
    private var isNtripConnected = false
    /**
     * Always true here, so initUI and updateBottomNavigationItems take the menu-resource branch.
     * The hand-built item branch runs only if this is changed.
     */
    private val useMenuResource = true
    /**
     * Assigned in initUI, so it must not be touched before onCreateView has run.
     */
    private lateinit var bottomNavigation: AHBottomNavigation
    private var navigationAdapter: AHBottomNavigationAdapter? = null
    /**
     * Read only by the hand-built branch of updateBottomNavigationItems when items are removed.
     * Nothing in this class adds to it.
     */
    private val bottomNavigationItems =
        java.util.ArrayList<AHBottomNavigationItem>()
    /**
     * Loaded from the tab_colors array in initUI and passed to every adapter setup. It is null
     * until then.
     */
    private var tabColors: IntArray? = null
    private lateinit var viewPager: AHBottomNavigationViewPager
    private var isGPS = false
    /**
     * Set and cleared by the service bind callbacks. The radio pulse handler reads the correction
     * age through it, so the age is null while the service is unbound.
     */
    private var mServiceBinder: UARTService.UARTBinder? = null
    private var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * Once a dialog has been built, this stays non-null even after the user dismisses it. The
     * overdue alert is therefore shown at most once per activity instance.
     */
    private var overdueDialog: AlertDialog? = null
    /**
     * The page fragment that last received willBeDisplayed. The tab listener uses it to hide the
     * old page and refresh the current one.
     */
    private var currentFragment: BaseFragment? = null
    private var menu: Menu? = null
    private var batteryMeterView: BatteryMeterView? = null
    private lateinit var adapter: NewNavigationViewPagerAdapter
    /**
     * Created in onCreateView before any NTRIP info event can be shown. A single instance is
     * reused for every banner.
     */
    private lateinit var kSnack: KSnack
    /**
     * Because the subscription is sticky, the last posted BatteryStatus is delivered on
     * registration, so the meter can show a level without waiting for a fresh event. The meter is
     * null until initUI runs, so early updates are skipped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(batteryStatus: Events.BatteryStatus?) {
        if(batteryStatus!=null){
            batteryMeterView?.chargeLevel = batteryStatus.percent
            batteryMeterView?.setCharging(batteryStatus.isCharging)

        }
    }
        /**
         * CONNECTED sets the flag and paints the network age icon white. Any other state clears
         * the flag and calls showAgeStatus(-1). With the flag false, that paints the network age
         * icon black; -1 is below 5, so the radio age icon turns green.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(state: MyNtripClient.state) {
            Log.d(Main3Activity.TAG, "Ntrip State = $state")
            if (state == MyNtripClient.state.CONNECTED) {
                isNtripConnected = true
                setToolbarItemColor(ToolbarIconEnum.ACTION_AGE, Color.WHITE, ToolbarIconMode.NORMAL)
            } else {
                isNtripConnected = false
                showAgeStatus(-1)
            }
        }

        /**
         * Flashes the network age icon white, then restores the age color after a short delay (see
         * showCorrectionPulse).
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(pulse: Events.CorrectionDataPulse) {
            Timber.v("Events.CorrectionDataPulse pulse")
            showCorrectionPulse(pulse.age)
        }

        /**
         * The event carries nothing used here. The age comes from the bound service instead, and
         * it is null if the service is not bound.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(pulse: Events.RadioCorrectionPulse?) {
            Timber.v("Events.RadioCorrectionPulse pulse")
            showRadioCorrectionPulse(mServiceBinder?.age)
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(overDue: Events.OverDue?) {
            Timber.v("Events.OverDue overDue")
            showOverDueAlertDialog()
        }

        /**
         * Each binary status update repaints the fix, satellite, PDOP and age icons in one pass.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(binStatus: HiroBinStatus) {
            showGnssStatus(binStatus)
        }

        /**
         * Forwards the state, network and mount point to the banner logic.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(ntripConnectInfo: Events.NtripConnectInfo) {
            showNtripNetworkInfo(
                ntripConnectInfo.state,
                ntripConnectInfo.network,
                ntripConnectInfo.mountPoint
            )
        }

    /**
     * Chooses which age icon is visible for each work mode. Radio receive shows only the radio age
     * icon; radio transmit and run command hide both; GPS, NTRIP and NONE show the network age
     * icon. Bluetooth job mode leaves both as they are, and a null work mode changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(roverStatus: Events.RoverStatus) {
        roverStatus.workMode?.let {
            when (it) {
                WorkMode.GetDataFromGPS -> {
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.VISIBLE)
                }
                WorkMode.Ntrip -> {
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.VISIBLE)
                }
                WorkMode.GetJobFromBluetooth -> {
                    // toolbar icons stay as they are
                }
                WorkMode.RadioRecieve -> {
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.VISIBLE)
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)
                }

                WorkMode.RadioTransmit -> {
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)
                }
                WorkMode.RunCommand -> {
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)
                }
                WorkMode.NONE -> {
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                    setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.VISIBLE)
                }

            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: Events.UbloxSerialStatus) {
        // The engine mode is read when the event arrives and captured by the delayed lambda below,
        // so the show step uses this value even if the mode changes during the delay.
        val engineMode = App.getEngineMode()
        if(status.isConnected) {
            var dws: String? =
                PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("dws", "")
            if (dws != null) {
                if (dws.length > 0){

                }
            }

            // The Handler is built on the main thread (ThreadMode.MAIN), so the delayed block runs
            // there one second after a connect. A disconnect hides the icons immediately, with no
            // delay.
            Handler().postDelayed({

                showAllActionIcons(engineMode)
                showUbloxtatus(true)
            }, 1000)

        }
        else {
                hideAllActionIcons(engineMode)
                showUbloxtatus(false)



        }

    }

    /**
     * setContentView must come before any findViewById. The toolbar is titled and colored before
     * it becomes the support action bar, and ADJUST_PAN pans the window instead of resizing it
     * when the keyboard opens.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {
        Timber.v("onCreateView")
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_point_survey)
        kSnack = KSnack(this)
        var toolbar: Toolbar = findViewById(R.id.point_survey_toolbar)
        toolbar.setTitle("Point Survey")
        findViewById<Toolbar>(R.id.point_survey_toolbar).setTitleTextColor(Color.WHITE)
         setSupportActionBar(findViewById(R.id.point_survey_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        initUI()

    }

    /**
     * Uses one threshold scale for both age icons: above 15 is red, 5 to 15 is yellow, and
     * anything below 5, including negatives, is green. The network icon follows the scale only
     * while NTRIP is connected and is black otherwise. The radio icon follows it regardless,
     * except that age 0 turns it black. For example, age 10 when connected makes both icons
     * yellow, and age 0 makes the network icon green and the radio icon black. A null age leaves
     * the radio icon unchanged.
     */
    private fun showAgeStatus(age: Int?) {
        Timber.v("age = " + age + "  connected = " + isNtripConnected)
        if (isNtripConnected) {
            if (age != null) {
                if (age > 15) {
                    setToolbarItemColor(
                        ToolbarIconEnum.ACTION_AGE,
                        Color.RED,
                        ToolbarIconMode.NORMAL
                    )
                } else if (age in 5..15) {
                    setToolbarItemColor(
                        ToolbarIconEnum.ACTION_AGE,
                        Color.YELLOW,
                        ToolbarIconMode.NORMAL
                    )
                } else {
                    setToolbarItemColor(
                        ToolbarIconEnum.ACTION_AGE,
                        Color.GREEN,
                        ToolbarIconMode.NORMAL
                    )
                }
            }
        } else {
            setToolbarItemColor(ToolbarIconEnum.ACTION_AGE, Color.BLACK, ToolbarIconMode.NORMAL)
        }
        findViewById<ImageView>(R.id.toolbar_age).setImageDrawable(
            findViewById<ImageView>(
                R.id.toolbar_age
            ).drawable
        )
        // This block runs whether or not NTRIP is connected.
        if (age != null) {
            if (age > 15) {
                setToolbarItemColor(
                    ToolbarIconEnum.ACTION_AGE_RADIO,
                    Color.RED,
                    ToolbarIconMode.NORMAL
                )
            } else if (age in 5..15) {
                setToolbarItemColor(
                    ToolbarIconEnum.ACTION_AGE_RADIO,
                    Color.YELLOW,
                    ToolbarIconMode.NORMAL
                )
            } else {
                setToolbarItemColor(
                    ToolbarIconEnum.ACTION_AGE_RADIO,
                    Color.GREEN,
                    ToolbarIconMode.NORMAL
                )
            }
        }
        // Applied after the scale above, so age 0 ends with the radio icon black instead of green.
        if (age != null) {
            if (age == 0) {
                setToolbarItemColor(
                    ToolbarIconEnum.ACTION_AGE_RADIO,
                    Color.BLACK,
                    ToolbarIconMode.NORMAL
                )
            }
        }
    }

    /**
     * The white flash lasts 200 ms before showAgeStatus repaints the icon by age. The delayed call
     * runs on the main looper because this method is reached from a main-thread handler.
     */
    private fun showCorrectionPulse(age: Int) {
        setToolbarItemColor(ToolbarIconEnum.ACTION_AGE, Color.WHITE, ToolbarIconMode.NORMAL)
        Handler().postDelayed({ showAgeStatus(age) }, 200)
    }

    /**
     * Forces the radio age icon visible and the network one hidden, then sets the radio icon green
     * with fast blink. When the age is non-null, showAgeStatus then sets the radio icon again in
     * NORMAL mode with its threshold color.
     */
    private fun showRadioCorrectionPulse(age: Int?) {
        Timber.v("showRadioCorrectionPulse")
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.VISIBLE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)
        setToolbarItemColor(ToolbarIconEnum.ACTION_AGE_RADIO, Color.GREEN, ToolbarIconMode.BLINK_FAST)
        showAgeStatus(age)
    }

    /**
     * Returns early if a dialog was ever created, so repeated overdue events do not stack dialogs.
     */
    private fun showOverDueAlertDialog() {
        if (overdueDialog != null) return
        overdueDialog = AlertDialog.Builder(this)
            .setTitle("Processing Error")
            .setMessage("Processing Error, please contact support!")
            .setPositiveButton(
                android.R.string.ok
            ) { dialog, which -> }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * Converts quality, tracked count and age with toInt before passing them on; PDOP is passed
     * through unchanged. The age goes through showAgeStatus, so the NTRIP flag still decides the
     * network icon color.
     */
    private fun showGnssStatus(status: HiroBinStatus) {
        val gps_fix = status.quality
        val used_sats = status.tracked
        val pdop = status.pdop
        val ageb = status.age
        showFixQuality(gps_fix.toInt())
        showUsedSatelliteStatus(used_sats.toInt())
        showPDOPStatus(pdop)
        showAgeStatus(ageb.toInt())
    }

    /**
     * Returns when the requested state equals the stored one, so only changes touch the toolbar.
     * Connect shows the icon in green, disconnect hides it, and the flag is updated last.
     */
    private fun showUbloxtatus(connected: Boolean) {
        if (connected == isInternalEngineConnected) return
        if (connected) {
            setToolbarItemVisibility(ToolbarIconEnum.ACTION_UBLOX, View.VISIBLE)
            setToolbarItemColor(ToolbarIconEnum.ACTION_UBLOX, Color.GREEN, ToolbarIconMode.NORMAL)
        } else {
            setToolbarItemVisibility(ToolbarIconEnum.ACTION_UBLOX, View.GONE)
        }
        isInternalEngineConnected = connected
    }


    /**
     * Only four states produce a banner. CONNECTED shows green for 4 s; AUTH_FAILED and
     * CONNECTION_FAILED show red for 8 s; each of these first dismisses the current banner.
     * CONNECTING does not dismiss first and shows yellow for 10 s with slide animations. Any other
     * state shows nothing.
     */
    private fun showNtripNetworkInfo(state: MyNtripClient.state, network: String, mountpoint: String) {

        if (state == MyNtripClient.state.CONNECTED ) {
            kSnack.dismiss()
            kSnack.setMessage("Network: $network\t\tmount point: $mountpoint")
                .setTextColor(R.color.white)
                .setBackColor(R.color.green_300)
                .setButtonTextColor(R.color.white)
                .setAnimation(Fade.In.animation, Slide.Down.getAnimation(kSnack.snackView))
                .setDuration(4000)
                .show()
        }
        if (state == MyNtripClient.state.AUTH_FAILED) {
            kSnack.dismiss()
            kSnack.setMessage("Invalid user pass Network: $network")
                .setTextColor(R.color.white)
                .setBackColor(R.color.red_500)
                .setButtonTextColor(R.color.white)
                .setAnimation(Fade.In.animation, Slide.Down.getAnimation(kSnack.snackView))
                .setDuration(8000)
                .show()
        }
        if (state == MyNtripClient.state.CONNECTION_FAILED) {
            kSnack.dismiss()
            kSnack.setMessage("failed to connect Network: $network")
                .setTextColor(R.color.white)
                .setBackColor(R.color.red_500)
                .setButtonTextColor(R.color.white)
                .setAnimation(Fade.In.animation, Slide.Down.getAnimation(kSnack.snackView))
                .setDuration(8000)
                .show()
        }
        if (state == MyNtripClient.state.CONNECTING) {
            kSnack.setMessage("Connecting to Network: $network($mountpoint)")
                .setTextColor(R.color.white)
                .setBackColor(R.color.yellow_600)
                .setButtonTextColor(R.color.black)
                .setAnimation(
                    Slide.Up.getAnimation(kSnack.snackView),
                    Slide.Down.getAnimation(kSnack.snackView)
                )
                .setDuration(10000)
                .show()
        }
    }

    /**
     * Quality 4 gives a green icon and 5 an orange one (#FFA500), both with the located drawable.
     * Quality 0 gives a black icon and any other value a red one, both with the searching
     * drawable.
     */
    private fun showFixQuality(fixquality: Int) {
        if (fixquality == 4) {
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_GPS_FIX,
                Color.GREEN,
                ToolbarIconMode.NORMAL
            )
            findViewById<ImageView>(R.id.toolbar_gps_fix).setImageResource(R.drawable.ic_my_location_white_24dp)
        } else if (fixquality == 5) {
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_GPS_FIX,
                Color.parseColor("#FFA500"),
                ToolbarIconMode.NORMAL
            )
            findViewById<ImageView>(R.id.toolbar_gps_fix).setImageResource(R.drawable.ic_my_location_white_24dp)
        } else if (fixquality == 0) {
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_GPS_FIX,
                Color.BLACK,
                ToolbarIconMode.NORMAL
            )
            findViewById<ImageView>(R.id.toolbar_gps_fix).setImageResource(R.drawable.ic_location_searching_black_24dp)
        } else {
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_GPS_FIX,
                Color.RED,
                ToolbarIconMode.NORMAL
            )
            findViewById<ImageView>(R.id.toolbar_gps_fix).setImageResource(R.drawable.ic_location_searching_black_24dp)
        }
    }

    /**
     * More than 9 is green and 7 to 9 is orange, so 8 gives orange. Exactly 6 is yellow and 1 to 5
     * is red. Zero or a negative count falls to black.
     */
    private fun showUsedSatelliteStatus(used_sats: Int) {
        Timber.v("used_sats = $used_sats")
        Log.d("HERE", "used_sats = $used_sats")
        if (used_sats > 9) {
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_SATELLITE,
                Color.GREEN,
                ToolbarIconMode.NORMAL
            )
        } else if (used_sats in 7..9) {
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_SATELLITE,
                Color.parseColor("#FFA500"),
                ToolbarIconMode.NORMAL
            )
        } else if (used_sats == 6) {
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_SATELLITE,
                Color.YELLOW,
                ToolbarIconMode.NORMAL
            )
        } else if (used_sats in 1..5) {
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_SATELLITE,
                Color.RED,
                ToolbarIconMode.NORMAL
            )
        } else {
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_SATELLITE,
                Color.BLACK,
                ToolbarIconMode.NORMAL
            )
        }
    }

    /**
     * Above 2 is red. From 1.3 to 2.0 inclusive is orange, so 2.0 is orange and 2.01 is red. Above
     * 0 and below 1.3 is green. Zero, negatives and NaN fail every comparison and fall to black.
     */
    private fun showPDOPStatus(pdop: Double) {
        if (pdop > 2) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_PDOP, Color.RED, ToolbarIconMode.NORMAL)
        } else if (pdop >= 1.3 && pdop <= 2.0) {
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_PDOP,
                Color.parseColor("#FFA500"),
                ToolbarIconMode.NORMAL
            )
        } else if (pdop > 0 && pdop < 1.3) {
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_PDOP,
                Color.GREEN,
                ToolbarIconMode.NORMAL
            )
        } else {
            setToolbarItemColor(
                ToolbarIconEnum.ACTION_PDOP,
                Color.BLACK,
                ToolbarIconMode.NORMAL
            )
        }
    }

    override fun getAboutTextId(): Int {
        return 0
    }

    override fun getDefaultDeviceName(): Int {
        return 0
    }


    /**
     * Without braces, the EXTERNAL check guards only the battery line; the six status icons are
     * hidden in every mode. The Bluetooth and receiver-link icons are left untouched.
     */
    private fun hideAllActionIcons(mode: Main3Activity.EngineMode) {
        if (mode == Main3Activity.EngineMode.EXTERNAL)
            if (batteryMeterView != null) batteryMeterView?.visibility = View.GONE
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_GPS_FIX, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_SATELLITE, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_PDOP, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_IMU, View.GONE)
    }

    /**
     * EXTERNAL mode also shows the Bluetooth icon and the battery meter. The radio age and IMU
     * icons stay hidden in every mode, so a later radio pulse or rover status must reveal the
     * radio icon.
     */
    private fun showAllActionIcons(mode: Main3Activity.EngineMode) {
        if (mode == Main3Activity.EngineMode.EXTERNAL) {
            setToolbarItemVisibility(ToolbarIconEnum.ACTION_BLUETOOTH, View.VISIBLE)
            if (batteryMeterView != null) batteryMeterView?.visibility = View.VISIBLE
        }
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.VISIBLE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_GPS_FIX, View.VISIBLE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_SATELLITE, View.VISIBLE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_PDOP, View.VISIBLE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_IMU, View.GONE)
    }

    /**
     * Vector drawables from resources are enabled only below Lollipop. The views are looked up
     * first, because the navigation setup and the handlers depend on them.
     */
    private fun initUI() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        viewPager = findViewById(R.id.view_pager)
        batteryMeterView = findViewById(R.id.toolbar_battery)

        if (useMenuResource) {
            val context: Context = applicationContext
            tabColors = context.resources.getIntArray(R.array.tab_colors)
            navigationAdapter = AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu_3)
            navigationAdapter!!.setupWithBottomNavigation(bottomNavigation, tabColors)
        }

        // Change colors
        bottomNavigation.setTranslucentNavigationEnabled(true)
        bottomNavigation.setColored(true)

        // Set listeners
        bottomNavigation.setOnTabSelectedListener(object : AHBottomNavigation.OnTabSelectedListener {
            // Reselecting the current tab only refreshes it. Otherwise the old fragment is told it
            // will be hidden, the pager switches without animation, and the adapter's current
            // fragment after the switch is told it will be displayed. If no fragment was known
            // before the switch, it returns without notifying.
            override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
                if (currentFragment == null) {
                    currentFragment = adapter.currentFrag
                }
                if (wasSelected) {
                    currentFragment?.refresh()
                    return true
                }
                if (currentFragment != null) {
                    currentFragment?.willBeHidden()
                }
                viewPager.setCurrentItem(position, false)
                if (currentFragment == null) {
                    return true
                }
                currentFragment = adapter.currentFrag
                currentFragment?.willBeDisplayed()
                return true
            }
        })
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewPager.offscreenPageLimit = 4
        adapter = NewNavigationViewPagerAdapter(supportFragmentManager)
        viewPager.adapter = adapter
        // Seeds the tracked fragment so the first tab switch can hide it.
        currentFragment = adapter.currentFrag
    }

    fun getBottomNavigationNbItems(): Int {
        return bottomNavigation.itemsCount
    }

    fun updateBottomNavigationColor(isColored: Boolean) {
        bottomNavigation.setColored(isColored)
    }

    val isBottomNavigationColored: Boolean
        get() = bottomNavigation.isColored

    /**
     * In menu mode, adding swaps in the five-item menu and puts the badge "1" on the tab at index
     * 3, while removing swaps back to the three-item menu. The hand-built branch appends two items
     * with the same badge, or rebuilds the bar from bottomNavigationItems.
     */
    fun updateBottomNavigationItems(addItems: Boolean) {
        if (useMenuResource) {
            if (addItems) {
                navigationAdapter =
                    AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu_5)
                navigationAdapter!!.setupWithBottomNavigation(bottomNavigation, tabColors)
                bottomNavigation.setNotification("1", 3)
            } else {
                navigationAdapter =
                    AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu_3)
                navigationAdapter!!.setupWithBottomNavigation(bottomNavigation, tabColors)
            }
        } else {
            if (addItems) {
                val context: Context = this
                val item6 = AHBottomNavigationItem(
                    getString(R.string.tab_4),
                    ContextCompat.getDrawable(context, R.drawable.ic_maps_local_bar),
                    ContextCompat.getColor(context, R.color.color_tab_4)
                )
                val item7 = AHBottomNavigationItem(
                    getString(R.string.tab_5),
                    ContextCompat.getDrawable(context, R.drawable.ic_maps_place),
                    ContextCompat.getColor(context, R.color.color_tab_5)
                )
                bottomNavigation.addItem(item6)
                bottomNavigation.addItem(item7)
                bottomNavigation.setNotification("1", 3)
            } else {
                bottomNavigation.removeAllItems()
                bottomNavigation.addItems(bottomNavigationItems)
            }
        }
    }

    /**
     * Both directions animate, because true is passed to the library calls.
     */
    fun showOrHideBottomNavigation(show: Boolean) {
        if (show) {
            bottomNavigation.restoreBottomNavigation(true)
        } else {
            bottomNavigation.hideBottomNavigation(true)
        }
    }

    fun updateSelectedBackgroundVisibility(isVisible: Boolean) {
        bottomNavigation.setSelectedBackgroundVisible(isVisible)
    }

    fun setTitleState(titleState: AHBottomNavigation.TitleState?) {
        bottomNavigation.setTitleState(titleState)
    }

   /**
    * The binder is kept only so the radio pulse handler can read the current age.
    */
   override fun onServiceBound(binder: UARTService.UARTBinder) {
        mServiceBinder = binder
    }

   override fun onServiceUnbound() {
        mServiceBinder = null
    }

    override fun getServiceClass(): Class<out BleProfileService> {
        return UARTService::class.java
    }

    override fun onFragmentInteraction(uri: Uri?) {
        TODO("Not yet implemented")
    }

   override fun getFilterUUID(): Array<UUID>? {
        return null
    }

    override fun setDefaultUI() {
        // nothing here
    }


    /**
     * Volume-down is consumed: an event is posted and true is returned, so the system volume does
     * not change. Other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            EventBus.getDefault().post(Events.VolumeDownPressed())
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Icons are tinted white after inflation to match the white toolbar title, and the menu is
     * kept in a field.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.point_survey_menu, menu)
        Tools.changeMenuIconColor(menu, resources.getColor(R.color.white))
        this.menu = menu
        return true
    }

    /**
     * The home arrow triggers a back press, and the item is still passed on to the superclass
     * afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        if (id == android.R.id.home) {
            super.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }
}
