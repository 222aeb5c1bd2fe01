/*
 * Shows live receiver status for an auto-collect screen in toolbar icons, and hosts that screen's
 * pages in a bottom-navigation view pager. EventBus events arrive on the main thread and go to the
 * show* helpers, which recolour or show and hide toolbar icons through setToolbarItemColor and
 * setToolbarItemVisibility. The handlers share three pieces of state: isNtripConnected decides how
 * the age icon is coloured, isInternalEngineConnected filters out repeated connection updates, and
 * mServiceBinder, set by the service bind callbacks, supplies the radio correction age.
 * onCreateView must call setContentView and create kSnack before initUI, because initUI looks up
 * views and later handlers use the snack.
 */
package com.solmevio.hctracker.activities.ui.autocollect

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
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

import java.util.ArrayList
import java.util.UUID

import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileService
import no.nordicsemi.android.nrftoolbox.uart.UARTService

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * The three overrides below return 0 or null instead of resource ids or UUIDs, so this screen
 * supplies no about text, default device name or UUID filter of its own.
 */
class AutoCollectActivity : BaseActivity(), AutoCollectSurFragment.OnFragmentInteractionListener {
    override fun getAboutTextId(): Int {
        return 0
    }

    override fun getDefaultDeviceName(): Int {
        return 0
    }

    override fun getFilterUUID(): Array<UUID>? {
        return null
    }

    /**
     * Holds the menu from the most recent onCreateOptionsMenu call.
     */
    private var menu: Menu? = null
    /**
     * The connection state last drawn by showUbloxtatus. It starts false, so a first
     * "disconnected" event changes nothing on screen.
     */
    private var isInternalEngineConnected: Boolean = false
    /**
     * Set by the NTRIP state handler. showAgeStatus reads it to choose between a banded colour and
     * black for ACTION_AGE.
     */
    private var isNtripConnected: Boolean = false
    override fun setDefaultUI() {
    }


    /**
     * Sticky, so the most recent BatteryStatus that was already posted is delivered as soon as
     * this subscriber registers, not only the ones posted afterwards.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(batteryStatus: Events.BatteryStatus?) {
        if (batteryStatus != null) {
            // The ?. calls skip the update while batteryMeterView is still null, which is the case
            // until initUI has looked it up.
            batteryMeterView?.chargeLevel = batteryStatus.percent
            batteryMeterView?.isCharging = batteryStatus.isCharging
        }
    }


    /**
     * Any state other than CONNECTED clears the flag and calls showAgeStatus(-1). With the flag
     * false, the age icon turns black. Since -1 is neither above 15, nor in 5..15, nor 0, the
     * radio age icon is coloured green.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: MyNtripClient.state) {
        Log.d(Main3Activity.TAG, "Ntrip State = $state")
        if (state == MyNtripClient.state.CONNECTED) {
            this.isNtripConnected = true
            setToolbarItemColor(ToolbarIconEnum.ACTION_NTRIP, Color.WHITE, ToolbarIconMode.NORMAL)
        } else {
            this.isNtripConnected = false
            this.showAgeStatus(-1)
        }
    }

    /**
     * Flashes the age icon white, then restores a colour from the age carried by the pulse (see
     * showCorrectionPulse).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(pulse: Events.CorrectionDataPulse) {
        Timber.v("Events.CorrectionDataPulse pulse")
        showCorrectionPulse(pulse.age)
    }

    /**
     * The age comes from the bound service, not from the event. While the service is unbound the
     * age is null, so showAgeStatus leaves both age colours unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(pulse: Events.RadioCorrectionPulse) {
        Timber.v("Events.RadioCorrectionPulse pulse")
        showRadioCorrectionPulse(mServiceBinder?.age)
    }

    /**
     * showOverDueAlertDialog builds a dialog only while overdueDialog is null, so repeated OverDue
     * events do not stack dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(overDue: Events.OverDue) {
        Timber.v("Events.OverDue overDue")
        showOverDueAlertDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(binStatus: HiroBinStatus) {
        this.showGnssStatus(binStatus)
    }

    /**
     * Unpacks the event into the fields that showNtripNetworkInfo needs to choose and word a
     * snack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ntripConnectInfo: Events.NtripConnectInfo) {
        val state = ntripConnectInfo.state
        val network = ntripConnectInfo.network
        val mountPoint = ntripConnectInfo.mountPoint
        this.showNtripNetworkInfo(state, network, mountPoint)
    }

    /**
     * Chooses which age icon is visible. Ntrip, GetDataFromGPS and NONE show only ACTION_AGE.
     * RadioRecieve shows only ACTION_AGE_RADIO. RadioTransmit and RunCommand hide both. Any other
     * value leaves visibility unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(roverStatus: Events.RoverStatus) {
        val workMode = roverStatus.workMode
        when (workMode) {
            WorkMode.Ntrip -> {
                setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.VISIBLE)
            }
            WorkMode.GetDataFromGPS -> {
                setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.VISIBLE)
            }
            WorkMode.RadioTransmit -> {
                setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)
            }
            WorkMode.RadioRecieve -> {
                setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.VISIBLE)
                setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)
            }
            WorkMode.NONE -> {
                setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.VISIBLE)
            }
            WorkMode.RunCommand -> {
                setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
                setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)
            }
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: Events.UbloxSerialStatus) {
        // The engine mode is read again for each event. It decides whether the battery meter and
        // Bluetooth icon are shown or hidden as well.
        val engineMode: Main3Activity.EngineMode = App.getEngineMode()
        if (status.isConnected) {
            val shared = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            val modemType = shared.getString("dws", "")
            if (!modemType!!.isEmpty()) {
            }
            // Handler() binds to the calling thread's looper, which is the main thread here
            // because of ThreadMode.MAIN. The icons appear one second after the connect event,
            // while a disconnect hides them at once.
            Handler().postDelayed({
                showAllActionIcons(engineMode)
                this.showUbloxtatus(true)
            }, 1000)
        } else {
            hideAllActionIcons(engineMode)
            this.showUbloxtatus(false)
        }
    }

    /**
     * The page that receives willBeHidden and willBeDisplayed calls when tabs change. It is taken
     * from adapter.currentFrag.
     */
    private var currentFragment: BaseFragment? = null
    /**
     * These lateinit fields are assigned in onCreateView and initUI. Reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AutoCollectNavigationViewPagerAdapter
    private lateinit var bottomNavigation: AHBottomNavigation
    private lateinit var viewPager: AHBottomNavigationViewPager
    private lateinit var kSnack: KSnack
    private var isGPS = false
    private var batteryMeterView: BatteryMeterView? = null
    /**
     * Never reset to null here, so the overdue dialog is built at most once for each activity
     * instance.
     */
    private var overdueDialog: AlertDialog? = null
    /**
     * Set in onServiceBound and cleared in onServiceUnbound. The radio pulse handler reads it with
     * ?., so it yields null while the service is unbound.
     */
    private var mServiceBinder: UARTService.UARTBinder? = null
    private var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * setContentView must come first so that findViewById can find the toolbar. The toolbar must
     * be installed as the support action bar before supportActionBar is used. ADJUST_PAN makes the
     * window pan instead of resize when the soft keyboard opens.
     */
    protected override fun onCreateView(savedInstanceState: Bundle?) {
        Timber.v("onCreateView")
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_auto_collect)
        findViewById<Toolbar>(R.id.auto_collect_toolbar).title = "Auto Collect"
        findViewById<Toolbar>(R.id.auto_collect_toolbar).setTitleTextColor(Color.WHITE)
        setSupportActionBar(findViewById<Toolbar>(R.id.auto_collect_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        kSnack = KSnack(this)
        initUI()
    }
    /**
     * ACTION_AGE is coloured only while NTRIP is connected. Above 15 gives red, 5..15 gives yellow
     * and anything lower gives green: age 20 is red, 10 is yellow and 3 is green. A null age
     * leaves the colour unchanged. While NTRIP is disconnected the icon is black whatever the age.
     */
    private fun showAgeStatus(age: Int?) {
        Timber.v("age = $age  connected = $isNtripConnected")
        if (isNtripConnected) {
            if (age != null) {
                if (age >15) {
                    //red
                    setToolbarItemColor(ToolbarIconEnum.ACTION_AGE, Color.RED, ToolbarIconMode.NORMAL)
                } else if (age in 5..15) {
                    //yellow
                    setToolbarItemColor(ToolbarIconEnum.ACTION_AGE, Color.YELLOW, ToolbarIconMode.NORMAL)
                } else {
                    //green
                    setToolbarItemColor(ToolbarIconEnum.ACTION_AGE, Color.GREEN, ToolbarIconMode.NORMAL)
                }
            }
        } else {
            setToolbarItemColor(ToolbarIconEnum.ACTION_AGE, Color.BLACK, ToolbarIconMode.NORMAL)
        }
        //refresh the age icon
        findViewById<ImageView>(R.id.toolbar_age).setImageDrawable(findViewById<ImageView>(R.id.toolbar_age).drawable)

        //Age of correction by radio
        if (age != null) {
            // The radio age icon uses the same bands but ignores isNtripConnected, so it is
            // recoloured for every non-null age.
            if (age > 15) {
                setToolbarItemColor(ToolbarIconEnum.ACTION_AGE_RADIO, Color.RED, ToolbarIconMode.NORMAL)
            } else if (age in 5..15) {
                //yellow
                setToolbarItemColor(ToolbarIconEnum.ACTION_AGE_RADIO, Color.YELLOW, ToolbarIconMode.NORMAL)
            } else {
                //green
                setToolbarItemColor(ToolbarIconEnum.ACTION_AGE_RADIO, Color.GREEN, ToolbarIconMode.NORMAL)
            }
        }

        // Runs after the banding above, so age 0 is first set green and then ends black.
        if (age != null) {
            if (age == 0)
                setToolbarItemColor(ToolbarIconEnum.ACTION_AGE_RADIO, Color.BLACK, ToolbarIconMode.NORMAL)
        }
    }
    /**
     * Each pulse posts its own 200 ms restore. Several quick pulses therefore queue several
     * restores, and the last one to run sets the final colour.
     */
    private fun showCorrectionPulse(age: Int) {
        setToolbarItemColor(ToolbarIconEnum.ACTION_AGE, Color.WHITE, ToolbarIconMode.NORMAL)
        Handler().postDelayed({
            this.showAgeStatus(age)
        }, 200)
    }
    /**
     * Forces the radio icon visible and the age icon hidden, whatever RoverStatus chose. If age is
     * null, showAgeStatus leaves the radio icon on the fast green blink. Otherwise it sets the
     * banded colour right away with NORMAL mode.
     */
    private fun showRadioCorrectionPulse(age: Int?) {
        Timber.v("showRadioCorrectionPulse")
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.VISIBLE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)

        setToolbarItemColor(ToolbarIconEnum.ACTION_AGE_RADIO, Color.GREEN, ToolbarIconMode.BLINK_FAST)
        this.showAgeStatus(age)
    }
    /**
     * The OK listener is empty. As with any AlertDialog button, pressing it just dismisses the
     * dialog.
     */
    private fun showOverDueAlertDialog() {
        if (overdueDialog != null) return
        overdueDialog = AlertDialog.Builder(this)
            .setTitle("Processing Error")
            .setMessage("Processing Error, please contact support!")
            .setPositiveButton(android.R.string.ok) { dialog, which ->}
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }
    /**
     * quality, tracked and age are converted with toInt() for the Int-taking helpers, and pdop is
     * passed as a Double. Every HiroBinStatus updates all four indicators together.
     */
    private fun showGnssStatus(status: HiroBinStatus) {
        val quality = status.quality
        val tracked = status.tracked
        val pdop = status.pdop
        val age = status.age.toInt()

        this.showFixQuality(quality.toInt())
        this.showUsedSatelliteStatus(tracked.toInt())
        this.showPDOPStatus(pdop)
        this.showAgeStatus(age)
    }
    /**
     * Acts only when the state changes, so repeated events with the same value cause no redraw.
     * Green is set only on the change to connected.
     */
    private fun showUbloxtatus(connected: Boolean) {
        if (connected == isInternalEngineConnected) return
        if (connected) {
            setToolbarItemVisibility(ToolbarIconEnum.ACTION_UBLOX, View.VISIBLE)
            setToolbarItemColor(ToolbarIconEnum.ACTION_UBLOX, Color.GREEN, ToolbarIconMode.NORMAL)
        } else {
            setToolbarItemVisibility(ToolbarIconEnum.ACTION_UBLOX, View.GONE)
        }
        this.isInternalEngineConnected  = connected
    }
    /**
     * KSnack is a single instance that is reconfigured for each message. CONNECTED shows a green
     * snack for 4 s, AUTH_FAILED and CONNECTION_FAILED show red ones for 8 s, and CONNECTING shows
     * a yellow one for 10 s. Any other state shows nothing.
     */
    private fun showNtripNetworkInfo(state: MyNtripClient.state, network: String, mountPoint: String) {
        //dismiss old snack view
        if (state == MyNtripClient.state.CONNECTED)
        {
            // Dismissing first stops a previous snack, such as the CONNECTING one, from staying on
            // screen together with the result.
            kSnack.dismiss()
            val snack = kSnack.setMessage("Network: $network\t\tmount point: $mountPoint").setTextColor(R.color.white)
                .setBackColor(R.color.green_300).setButtonTextColor(R.color.white)
            val pageIn = Fade.In.getAnimation()
            // The exit animation is built from kSnack.snackView, so it slides that same view down.
            val pageOut = Slide.Down.getAnimation(kSnack.snackView)
            snack.setAnimation(pageIn,pageOut).setDuration(4000).show()
        }
        if (state == MyNtripClient.state.AUTH_FAILED)
        {
            kSnack.dismiss()
            val snack = kSnack.setMessage("Invalid user pass Network: $network").setTextColor(R.color.white)
                .setBackColor(R.color.red_500).setButtonTextColor(R.color.white)
            val pageIn = Fade.In.getAnimation()
            val pageOut = Slide.Down.getAnimation(kSnack.snackView)
            snack.setAnimation(pageIn,pageOut).setDuration(8000).show()
        }
        if (state == MyNtripClient.state.CONNECTION_FAILED)
        {
            kSnack.dismiss()
            val snack = kSnack.setMessage("failed to connect Network: $network").setTextColor(R.color.white)
                .setBackColor(R.color.red_500).setButtonTextColor(R.color.white)
            val pageIn = Fade.In.getAnimation()
            val pageOut = Slide.Down.getAnimation(kSnack.snackView)
            snack.setAnimation(pageIn,pageOut).setDuration(8000).show()
        }
        if (state == MyNtripClient.state.CONNECTING)
        {
            // This branch does not dismiss first. It also slides the snack in instead of fading
            // it, unlike the outcome messages above.
            val snack = kSnack.setMessage("Connecting to Network: $network($mountPoint)").setTextColor(R.color.white)
                .setBackColor(R.color.yellow_600).setButtonTextColor(R.color.black)
            val pageIn = Slide.Up.getAnimation(kSnack.snackView)
            val pageOut = Slide.Down.getAnimation(kSnack.snackView)
            snack.setAnimation(pageIn,pageOut).setDuration(10000).show()
        }
    }
    /**
     * Quality 4 gives green with the located icon, and 5 gives the parsed hex colour with the same
     * icon. 0 gives black with the searching icon. Every other value, including negatives, gives
     * red with the searching icon.
     */
    private fun showFixQuality(fixQuality: Int) {
        if (fixQuality == 4) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_GPS_FIX, Color.GREEN, ToolbarIconMode.NORMAL)
            findViewById<ImageView>(R.id.toolbar_gps_fix).setImageResource(R.drawable.ic_my_location_white_24dp)
        } else if (fixQuality == 5) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_GPS_FIX, Color.parseColor("#FFA500"), ToolbarIconMode.NORMAL)
            findViewById<ImageView>(R.id.toolbar_gps_fix).setImageResource(R.drawable.ic_my_location_white_24dp)
        } else if (fixQuality == 0) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_GPS_FIX, Color.BLACK, ToolbarIconMode.NORMAL)
            findViewById<ImageView>(R.id.toolbar_gps_fix).setImageResource(R.drawable.ic_location_searching_black_24dp)
        } else {
            setToolbarItemColor(ToolbarIconEnum.ACTION_GPS_FIX, Color.RED, ToolbarIconMode.NORMAL)
            findViewById<ImageView>(R.id.toolbar_gps_fix).setImageResource(R.drawable.ic_location_searching_black_24dp)
        }
    }
    /**
     * Satellite colours: above 9 is green, 7 to 9 is orange, 6 is yellow, 1 to 5 is red. Every
     * other value, including 0 and negatives, ends black.
     */
    private fun showUsedSatelliteStatus(usedSats: Int) {
        Timber.v("used_sats = $usedSats")
        Log.d("HERE", "used_sats = $usedSats")
        if (usedSats > 9) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_SATELLITE, Color.GREEN, ToolbarIconMode.NORMAL)
        } else if (usedSats in 7..9) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_SATELLITE, Color.parseColor("#FFA500"), ToolbarIconMode.NORMAL)
        } else if (usedSats == 6) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_SATELLITE, Color.YELLOW, ToolbarIconMode.NORMAL)
        } else if (usedSats in 1..5) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_SATELLITE, Color.RED, ToolbarIconMode.NORMAL)
        } else {
            setToolbarItemColor(ToolbarIconEnum.ACTION_SATELLITE, Color.BLACK, ToolbarIconMode.NORMAL)
        }
    }
    /**
     * Above 2 is red. 1.3..2.0 inclusive gets the parsed hex colour, so both 2.0 and 1.3 land
     * there. Values between 0 and 1.3, such as 1.29, are green. 0, negatives and NaN fail every
     * comparison and end black.
     */
    private fun showPDOPStatus(pdop: Double) {
        if (pdop > 2) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_PDOP, Color.RED, ToolbarIconMode.NORMAL)
        } else if (pdop in 1.3..2.0) {
            setToolbarItemColor(ToolbarIconEnum.ACTION_PDOP, Color.parseColor("#FFA500"), ToolbarIconMode.NORMAL)
        } else if (pdop > 0 && pdop < 1.3)
            setToolbarItemColor(ToolbarIconEnum.ACTION_PDOP, Color.GREEN, ToolbarIconMode.NORMAL)
        else {
            setToolbarItemColor(ToolbarIconEnum.ACTION_PDOP, Color.BLACK, ToolbarIconMode.NORMAL)
        }
    }

    /**
     * For EXTERNAL mode the battery meter is hidden too. ACTION_BLUETOOTH is left as it is here,
     * and ACTION_UBLOX is handled by showUbloxtatus.
     */
    private fun hideAllActionIcons(engineMode: Main3Activity.EngineMode) {
        if (engineMode == Main3Activity.EngineMode.EXTERNAL) {
            batteryMeterView?.visibility = View.GONE
        }
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_GPS_FIX, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_SATELLITE, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_PDOP, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_IMU, View.GONE)
    }

    /**
     * Radio age and IMU stay hidden even on connect. Later RoverStatus events or radio pulses
     * decide whether the radio age icon appears.
     */
    private fun showAllActionIcons(engineMode: Main3Activity.EngineMode) {
        if (engineMode ==Main3Activity.EngineMode.EXTERNAL) {
            setToolbarItemVisibility(ToolbarIconEnum.ACTION_BLUETOOTH, View.VISIBLE)
            batteryMeterView?.visibility = View.VISIBLE
        }
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE, View.VISIBLE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_GPS_FIX, View.VISIBLE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_SATELLITE, View.VISIBLE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_PDOP, View.VISIBLE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_AGE_RADIO, View.GONE)
        setToolbarItemVisibility(ToolbarIconEnum.ACTION_IMU, View.GONE)
    }

    /**
     * Enables vector drawables from resources on devices older than Lollipop. It must run after
     * setContentView, because every lookup below needs the inflated layout.
     */
    private fun initUI() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
        // Initialize items
        bottomNavigation = findViewById(R.id.bottom_navigation)
        viewPager = findViewById(R.id.view_pager)
        batteryMeterView = findViewById(R.id.toolbar_battery)
        // useMenuResource is a constant true, so the tab colours and the three-item menu resource
        // set up the bottom navigation here.
        if (useMenuResource) {
            tabColors = applicationContext.resources.getIntArray(R.array.tab_colors)
            navigationAdapter = AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu_3)
            navigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColors)
        }
        bottomNavigation.setTranslucentNavigationEnabled(true)
        bottomNavigation.isColored = true
        // The listener is attached before adapter is assigned. It reads adapter only when a tab is
        // selected, which happens after initUI has finished. Reselecting the current tab refreshes
        // the page. Otherwise the old page is told it will be hidden, the pager jumps without
        // smooth scrolling, and the new page is told it will be displayed. Returning true accepts
        // the selection.
        bottomNavigation.setOnTabSelectedListener { position, wasSelected ->
            if (currentFragment == null) {
                currentFragment = adapter.currentFrag
            }
            if (wasSelected) {
                currentFragment?.refresh()
                return@setOnTabSelectedListener true
            }
            if (currentFragment != null) {
                currentFragment!!.willBeHidden()
            }
            viewPager.setCurrentItem(position, false)
            // If no current page could be found, the pager still switches, but no page receives
            // willBeDisplayed.
            if (currentFragment == null) {
                return@setOnTabSelectedListener true
            }
            currentFragment = adapter.currentFrag
            currentFragment?.willBeDisplayed()
            true
        }
        // Keeps up to four pages on each side of the visible one alive, so switching tabs does not
        // recreate their fragments.
        viewPager.offscreenPageLimit = 4
        // The pager adapter gets the activity's support fragment manager. Its currentFrag seeds
        // currentFragment for the first tab switch.
        adapter = AutoCollectNavigationViewPagerAdapter(supportFragmentManager)
        viewPager.adapter = adapter
        currentFragment = adapter.currentFrag
    }

    /**
     * Reads the lateinit bottomNavigation, so it throws if used before initUI.
     */
    val bottomNavigationNbItems: Int
        get() = bottomNavigation.itemsCount

    fun updateBottomNavigationColor(isColored: Boolean) {
        bottomNavigation.isColored = isColored
    }

    val isBottomNavigationColored: Boolean
        get() = bottomNavigation.isColored

    /**
     * With useMenuResource true, this swaps between the five-item menu resource, which adds a "1"
     * badge on the item at position 3, and the three-item one. Each swap builds a new adapter with
     * the same tabColors.
     */
    fun updateBottomNavigationItems(addItems: Boolean) {
        if (useMenuResource) {
            if (addItems) {
                navigationAdapter = AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu_5)
                navigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColors)
                bottomNavigation.setNotification("1", 3)
            } else {
                navigationAdapter = AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu_3)
                navigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColors)
            }
        } else {
            if (addItems) {
                val item4 = AHBottomNavigationItem(
                    getString(R.string.tab_4), ContextCompat.getDrawable(
                        this@AutoCollectActivity,
                        R.drawable.ic_maps_local_bar
                    ),
                    ContextCompat.getColor(this@AutoCollectActivity, R.color.color_tab_4)
                )
                val item5 = AHBottomNavigationItem(
                    getString(R.string.tab_5), ContextCompat.getDrawable(
                        this@AutoCollectActivity,
                        R.drawable.ic_maps_place
                    ),
                    ContextCompat.getColor(this@AutoCollectActivity, R.color.color_tab_5)
                )

                // add new items
                bottomNavigation.addItem(item4)
                bottomNavigation.addItem(item5)
                bottomNavigation.setNotification("1", 3)
            } else {
                bottomNavigation.removeAllItems()
                bottomNavigation.addItems(bottomNavigationItems)
            }
        }
    }

    /**
     * The true argument animates the bar as it is restored or hidden.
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
        bottomNavigation.titleState = titleState
    }
    /**
     * Assigned in initUI and replaced by updateBottomNavigationItems. The bottomNavigationItems
     * list below starts empty, and tabColors stays null until initUI loads it.
     */
    private lateinit var navigationAdapter: AHBottomNavigationAdapter
    private val bottomNavigationItems = ArrayList<AHBottomNavigationItem>()
    private val useMenuResource: Boolean = true
    private var tabColors: IntArray? = null

    /**
     * Binding stores the binder so radio pulses can read the current age. Unbinding clears it, so
     * later radio pulses pass a null age.
     */
    override fun onServiceBound(binder: UARTService.UARTBinder) {
        mServiceBinder = binder
    }

    override fun onServiceUnbound() {
        mServiceBinder = null
    }
    /**
     * Tells the base activity which BLE profile service class to bind.
     */
    override fun getServiceClass(): Class<out BleProfileService?> {
        return UARTService::class.java
    }
    override fun onFragmentInteraction(uri: Uri?) {
        TODO("Not yet implemented")
    }

    /**
     * Volume-down is consumed and posted on EventBus as VolumeDownPressed. Returning true keeps
     * the system from changing the volume. Every other key takes the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                EventBus.getDefault().post(Events.VolumeDownPressed())
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Inflates the survey menu and tints its icons white. The menu is kept in the menu field for
     * later use.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.point_survey_menu, menu)
        Tools.changeMenuIconColor(menu, resources.getColor(R.color.white))
        this.menu = menu
        return true
    }

    /**
     * The Up arrow from setDisplayHomeAsUpEnabled arrives as android.R.id.home and runs back
     * navigation. The item is then passed on to the superclass as well.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when{
            id ==  android.R.id.home->{
                super.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
