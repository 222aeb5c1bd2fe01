/*
 * Shows the main dashboard: a five-page ViewPager with a bottom navigation bar and a central
 * floating button, plus status panels for static logging, PPK recording, radio base transmission
 * and receiver fix quality. Between onStart and onStop the fragment is registered on the default
 * EventBus, and each event type updates its panel and the fields that remember the last status.
 * The stop buttons check the global device flags in a fixed order (M30, S22, ByNav, then the BLE
 * UART path) to choose how to send shutdown commands, and they often post further events that this
 * fragment also receives. The binding is created in onCreateView, before onStart registers for
 * events, so every handler can use it; onStop unregisters and cancels M30 battery polling.
 */
package com.solmevio.hctracker.activities.ui.dashboard

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Constants
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.Events.BluetoothState
import com.solmevio.hctracker.Events.GPSCommand
import com.solmevio.hctracker.Events.LogFileStatus
import com.solmevio.hctracker.Events.ModeRadioBaseS22
import com.solmevio.hctracker.Events.PpkStatus
import com.solmevio.hctracker.Events.RadioCorrectionPulse
import com.solmevio.hctracker.Events.RoverStatus
import com.solmevio.hctracker.MyUtils
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.deviceinfo.DeviceInfoModel
import com.solmevio.hctracker.activities.ui.survey.ppk.PPKBaseMapFragment
import com.solmevio.hctracker.activities.ui.survey.staticsurvey.StaticSurFragment
import com.solmevio.hctracker.byNav.CommandsByNav
import com.solmevio.hctracker.byNav.ServiceConnectionBluetoothClassicByNav
import com.solmevio.hctracker.databinding.FragmentDashboardBinding
import com.solmevio.hctracker.m30.CommandsM30
import com.solmevio.hctracker.m30.ConstantM30
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.s22.Constants as ConstantS22
import com.solmevio.hctracker.s22.Converter
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.services.WorkMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander
import no.nordicsemi.android.nrftoolbox.uart.UARTService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Acts as the bottom bar's item listener, so taps move the pager, and as a BluetoothConnection, so
 * a disconnect hides every status panel.
 */
class DashboardFragment : Fragment(), BottomNavigationView.OnNavigationItemSelectedListener,
    BluetoothConnection {
    /**
     * Assigned in onCreateView. Event handlers and lifecycle methods read it, and they run only
     * after onStart has registered the fragment.
     */
    private lateinit var binding: FragmentDashboardBinding
    /**
     * Built on childFragmentManager, so the pager's pages are nested under this fragment.
     */
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * A new instance is created on each DeviceInfo event, just before the JSON is parsed.
     */
    private lateinit var gson: Gson

    private var param2: String? = null
    private var fragmentName: String = ""
    /**
     * Taken from the STATE argument; this class only writes it to log output.
     */
    private var state = 0
    /**
     * Page index that onResume restores. Both scroll and selection callbacks update it, so it
     * follows the page most recently shown.
     */
    var pagePos = 0
    private var connectedDeviceName = ""
    private var staticElapsed = ""
    private var staticDuration = ""
    private var ppkElapsed = ""
    private var ppkDuration = ""
    private var ppkElapsedTime = ""
    /**
     * Last received PPK status. It is passed to PPKBaseMapFragment when the PPK panel is tapped.
     */
    private var ppkStatus = PpkStatus()
    /**
     * Seconds since the epoch: the wall clock in milliseconds divided by 1000.
     */
    private var currentTimestamp: Long = 0
    /**
     * Also in seconds: the due-date timestamp minus currentTimestamp.
     */
    private var remainingTime:Long = 0
    /**
     * Non-null while a license warning is open. The DeviceInfo handler checks it so repeated
     * events do not stack dialogs, and the OK button clears it.
     */
    private var dialog: AlertDialog.Builder? = null
    /**
     * Last work mode seen on the bus, starting at NONE. The static panel hides its stop button
     * while this is RadioTransmit.
     */
    private var roverStatus = RoverStatus(WorkMode.NONE)
    /**
     * Battery polling coroutine started by callCmdBatteryInfoM30 and cancelled in onStop.
     */
    private var jobBatteryInfo: Job? = null

    /**
     * US symbols make the decimal separator '.' on every device locale.
     */
    var symbols = DecimalFormatSymbols( Locale.US )
    /**
     * Always three decimals, e.g. 1.5 formats as "1.500" and 2 as "2.000".
     */
    var df = DecimalFormat("0.000", symbols)
    /**
     * Latest sticky log file status, overwritten by each LogFileStatus event.
     */
    private var logFileStatus = LogFileStatus()
    private var deviceInfoString = ""
    /**
     * Replaced by the parsed payload of each DeviceInfo event.
     */
    private var deviceInfoModel = DeviceInfoModel()
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 milliseconds.
     */
    val MILLIS_PER_DAY = (1000 * 60 * 60 * 24).toLong()

    companion object {
        // Puts the three values into the arguments bundle under the keys onCreate reads back.
        // Fragment arguments are restored when the system recreates the fragment.
        @JvmStatic
        fun newInstance(fragmentName: String, state: Int, pagePos: Int) =
            DashboardFragment().apply {
                arguments = Bundle().apply {
                    putString("FRAGMENT_NAME", fragmentName)
                    putInt("STATE", state)
                    putInt("PAGE_POS", pagePos)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null only when the fragment was built without newInstance; the fields then
        // keep their defaults.
        arguments?.let {
            // The !! throws if the bundle has no FRAGMENT_NAME string. newInstance always supplies
            // one.
            fragmentName = it.getString("FRAGMENT_NAME")!!
            state = it.getInt("STATE")
            pagePos = it.getInt("PAGE_POS")
        }
        Log.d("state", "onCreate: $state")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentDashboardBinding.inflate(inflater, container, false)

        binding.dashboardBottomNavigation.apply {
            setOnNavigationItemSelectedListener(this@DashboardFragment)
            // Removes the bar's own background drawable, so whatever is behind it shows through.
            background = null
        }
        viewPagerAdapter = ViewPagerAdapter(childFragmentManager)
        binding.mainViewpager.adapter = viewPagerAdapter
        // All three survey panels start hidden. Sticky LogFileStatus and ModeRadioBaseS22 events
        // replayed when onStart registers can show them again.
        binding.staticParent.visibility = View.GONE
        binding.ppkParent.visibility = View.GONE
        binding.radioParent.visibility = View.GONE

        binding.staticStatusLayout.staticStopBtn.setOnClickListener {
            // On S22 receivers the static stop button does nothing. Otherwise it asks
            // BoardCommander to stop the log file.
            if (!ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                cancelStaticSurveying()
            }
        }

        binding.ppkStatusLayout.dashPpkStopBtn.setOnClickListener {
            // The PPK panel is not hidden here. It hides only when a later PpkStatus with state 0
            // arrives.
            endPpk()
        }
        binding.ppkStatusLayout.root.setOnClickListener {
            // The safe calls mean nothing happens if the fragment is no longer attached to an
            // activity. The map fragment receives the last stored ppkStatus.
            activity?.run {
                supportFragmentManager?.beginTransaction()?.run {
                    replace(
                        R.id.container,
                        PPKBaseMapFragment.newInstance(ppkStatus) as Fragment,
                        "PPK"
                    ).commit()
                }
            }
        }
        binding.staticStatusLayout.root.setOnClickListener {
            // Same navigation as the PPK panel, but it opens a fresh StaticSurFragment under the
            // tag "Static".
            activity?.run {
                supportFragmentManager?.beginTransaction()?.run {
                    replace(
                        R.id.container,
                        StaticSurFragment() as Fragment,
                        "Static"
                    ).commit()
                }
            }
        }
        binding.radioStatusLayout.radioStopBtn.setOnClickListener {
            // Only the first true device flag in the order M30, S22, ByNav runs. If none is set,
            // the BLE UART branch at the end runs.
            if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                // This fragment also receives the RoverStatus NONE post and hides the radio views.
                // postSticky keeps only the latest event of a type, so the false value replaces
                // any sticky enable and later registrations do not show the panel again.
                EventBus.getDefault().post(RoverStatus(WorkMode.NONE))
                EventBus.getDefault().postSticky(ModeRadioBaseS22(false))
                CommandsM30.setRoverMode()
                lifecycleScope.launch {
                    // repeat the rover-mode command once the receiver has had time to switch
                    delay(1000)
                    CommandsM30.setRoverMode()
                }
                // onStart checks RADIO_BASE_ENABLE. Clearing it keeps the panel hidden when the
                // user returns to this screen.
                ConstantS22.RADIO_MODE = false
                ConstantS22.RADIO_BASE_ENABLE = false
                binding.radioParent.visibility = View.GONE
                binding.radioStatusLayout.root.visibility = View.GONE
            }else if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22){
                // While IN_PROGRESS_RADIO_BASE is set, a tap only shows a toast and changes no
                // state.
                if (!ConstantS22.IN_PROGRESS_RADIO_BASE) {
                    ConstantS22.IS_STARTED_STATIC = false
                    Converter.sendCommandDisableRadioBase()
                    EventBus.getDefault().post(RoverStatus(WorkMode.NONE))
                    EventBus.getDefault().postSticky(ModeRadioBaseS22(false))
                    ConstantS22.RADIO_MODE = false
                    binding.radioParent.visibility = View.GONE
                    binding.radioStatusLayout.root.visibility = View.GONE
                } else Toast.makeText(requireContext(), "Sending command ...", Toast.LENGTH_SHORT)
                    .show()
            } else if (ServiceConnectionBluetoothClassicByNav.IS_DEVICE_BYNAV80) {
                // This branch does not touch views directly. The RoverStatus NONE post reaches
                // this fragment's handler, which hides the radio panel, its layout and view3.
                CommandsByNav.stopNtripServer()
                EventBus.getDefault().post(RoverStatus(WorkMode.NONE))
                ConstantS22.RADIO_MODE = false
                ConstantS22.RADIO_BASE_ENABLE = false
            }else{
                // BLE path: the NTRIP caster is stopped only if it is enabled and UARTService
                // holds an instance.
                if (Constants.NTRIP_CASTER.isNtripCaster && UARTService.ntripCaster != null) {
                    UARTService.ntripCaster.stop()
                }
                // If the NTRIP server was enabled, it is disabled and its thread interrupted.
                // Otherwise firstCallBaseMode is reset and the work mode is set to GetDataFromGPS.
                if (Constants.NTRIP_SERVER.enabled) {
                    Constants.NTRIP_SERVER.enabled = false
                    if (UARTService.ntripThread != null) {
                        UARTService.ntripThread.interrupt()
                        UARTService.isRunning = false
                    }
                } else {
                    Constants.NTRIP_SERVER.firstCallBaseMode = false
                    EventBus.getDefault().post(RoverStatus(WorkMode.GetDataFromGPS))
                }
                // Sent in every BLE case. The command text includes its trailing newline.
                EventBus.getDefault().post(GPSCommand("RadioTransmitOff\n"))
                binding.radioParent.visibility = View.GONE
                binding.radioStatusLayout.root.visibility = View.GONE
            }
        }
        // Keeps pagePos, the floating button's colors and the checked bottom bar item in step with
        // the pager, whether the page changed by swipe or by tap.
        binding.mainViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // During a drag, position is the left page of the visible pair. pagePos can
                // therefore differ from the final page until onPageSelected runs.
                pagePos = position
            }

            override fun onPageSelected(position: Int) {
                pagePos = position
                Log.d("pageposition", "onPageSelected: $position")
                binding.mainFab.apply {
                    // Page 2 gets the highlighted pair (blue_ver_light background, gray_dark_2
                    // icon). Pages 0, 1, 3 and 4 get white with gray_light, and any other index
                    // leaves the colors unchanged.
                    when (position) {
                        0 -> {
                            backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            )
                            imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.gray_light
                                )
                            )
                            // Pages 0–4 map to navigation_item1–5. onNavigationItemSelected
                            // returns false, which tells the bar not to mark the item itself, so
                            // the check mark comes only from these calls.
                            binding.dashboardBottomNavigation.menu.findItem(R.id.navigation_item1)
                                .setChecked(true)
                        }
                        1 -> {
                            backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            )
                            imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.gray_light
                                )
                            )
                            binding.dashboardBottomNavigation.menu.findItem(R.id.navigation_item2)
                                .setChecked(true)
                        }
                        2 -> {
                            backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.blue_ver_light
                                )
                            )
                            imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.gray_dark_2
                                )
                            )
                            binding.dashboardBottomNavigation.menu.findItem(R.id.navigation_item3)
                                .setChecked(true)
                        }
                        3 -> {
                            backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            )
                            imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.gray_light
                                )
                            )
                            binding.dashboardBottomNavigation.menu.findItem(R.id.navigation_item4)
                                .setChecked(true)
                        }
                        4 -> {
                            backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            )
                            imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.gray_light
                                )
                            )
                            binding.dashboardBottomNavigation.menu.findItem(R.id.navigation_item5)
                                .setChecked(true)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // ViewPager does not call onPageSelected when the requested page is already current.
        // Setting the highlighted tint here keeps the button correct when it is tapped on page 2.
        binding.mainFab.setOnClickListener {
            binding.mainViewpager.currentItem = 2
            binding.mainFab.apply {
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.blue_ver_light
                    )
                )
                imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_dark_2
                    )
                )
            }
            SurveyFragment()
        }
        return binding.root
    }
    /**
     * "yyyy-MM-dd" strings written by the DeviceInfo handler.
     */
    private var currentTime: String = ""
    private var dueDate: String = ""
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(deviceInfo: Events.DeviceInfo) {
        deviceInfoString = deviceInfo.deviceInfo
        Log.d("devinfost", "onMessageEvent: $deviceInfoString")
        gson = Gson()
        Log.e("TAGIMUINSTALLED", deviceInfoString.toString() )
        deviceInfoModel = gson.fromJson(deviceInfoString, DeviceInfoModel::class.java)
        Constants.RADIO_INSTALLED.isRadioInstalled = if (deviceInfoModel.radioInstalled) 1 else 0


       // Seconds, to match dutedateTimestamp, which is multiplied by 1000 below to get
       // milliseconds for Date.
       currentTimestamp = System.currentTimeMillis()/1000

        // SimpleDateFormat uses the default time zone, so both values become calendar days in the
        // device's zone and times of day are dropped. For example, "now" at 23:00 and a due time
        // 36 hours later at 11:00 are two calendar days apart.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val dueDateFormat = Date(deviceInfoModel.dutedateTimestamp * 1000) // convert seconds to milliseconds
        val currentTimeFormat = Date(currentTimestamp * 1000)

        dueDate = format.format(dueDateFormat)
        currentTime = format.format(currentTimeFormat)

        // LocalDate.parse accepts ISO "yyyy-MM-dd", which matches the format above.
        val oldFormat = LocalDate.parse(dueDate)
        val newFormat = LocalDate.parse(currentTime)

        // The result is positive when the due date is later, 0 on the due day and negative
        // afterwards.
        val days = ChronoUnit.DAYS.between(newFormat, oldFormat)

        // A warning appears only when 1 to 9 days remain: 0, negative values and 10 or more show
        // nothing. The null check allows one warning at a time.
        if (days in 1..9 && dialog == null) {
            // The field holds the builder; create() and show() on it put the dialog on screen.
            dialog = AlertDialog.Builder(requireContext()).apply {
                setTitle("Warning")
                setIcon(R.drawable.ic_alert)
                setMessage("The license expires in ${days} days")
                setPositiveButton("OK") { d, _ -> d.dismiss()
                   dialog = null
                }
                create()
                show()
            }
        }
        remainingTime = deviceInfoModel.dutedateTimestamp - currentTimestamp
        Log.d("day", "onMessageEvent: ${TimeUnit.DAYS.convert(remainingTime, TimeUnit.MILLISECONDS)}")

    }
    /**
     * If the status is invalid, the fix panel is hidden. If it is valid, the panel is shown and
     * filled. The global CALL_CMD_BATTERY_INFO flag is set after the first start, so later valid
     * statuses do not launch more M30 polling from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(binStatus: HiroBinStatus) {
        if (binStatus.isValid) {
            binding.dashboardStatusLayout.root.visibility = View.VISIBLE
            showInfo(binStatus)
            if(ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30 && !ConstantM30.CALL_CMD_BATTERY_INFO) {
                callCmdBatteryInfoM30()
                ConstantM30.CALL_CMD_BATTERY_INFO = true
            }
        } else binding.dashboardStatusLayout.root.visibility = View.GONE
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: Events.UbloxSerialStatus) {
        if (status.isConnected) {
            binding.dashboardStatusLayout.root.visibility = View.VISIBLE
        } else {
            binding.dashboardStatusLayout.root.visibility = View.GONE
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bluetoothState: BluetoothState) {
        // Any state other than 3 hides every panel and the divider view. State 3 leaves the views
        // as they are.
        if (bluetoothState.state != 3) {
            binding.ppkParent.visibility = View.GONE
            binding.staticParent.visibility = View.GONE
            binding.radioParent.visibility = View.GONE
            binding.ppkStatusLayout.root.visibility = View.GONE
            binding.staticStatusLayout.root.visibility = View.GONE
            binding.radioStatusLayout.root.visibility = View.GONE
            binding.dashboardStatusLayout.root.visibility = View.GONE
            binding.view3.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(pulse: RadioCorrectionPulse?) {
        Timber.v("Events.RadioCorrectionPulse pulse")
    }

    /**
     * Sticky, so the latest status is delivered again as soon as onStart registers, which restores
     * the static panel on return.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(logFileStatus: LogFileStatus) {
        Timber.v("logfile state = ${logFileStatus.state}")
        Timber.v("ble state = $state")
        this.logFileStatus = logFileStatus;
        when (logFileStatus.state) {
            // States 1 and 2 show the panel and states 3 and 4 hide it. Any other value only
            // updates the stored status.
            1, 2 -> {
                binding.staticParent.visibility = View.VISIBLE
                binding.staticStatusLayout.root.visibility = View.VISIBLE
                // During radio transmission the stop button is hidden, so static logging cannot be
                // stopped from this panel.
                if(roverStatus.workMode==WorkMode.RadioTransmit){
                    binding.staticStatusLayout.staticStopBtn.visibility = View.GONE
                }else{
                    binding.staticStatusLayout.staticStopBtn.visibility = View.VISIBLE
                }
                // The values are seconds. formatElapsedTime gives "MM:SS" below an hour and
                // "H:MM:SS" above, e.g. 125 becomes "02:05" and 3725 becomes "1:02:05".
                staticElapsed = DateUtils.formatElapsedTime(logFileStatus.elappsed.toLong())
                staticDuration = DateUtils.formatElapsedTime(logFileStatus.duration.toLong())
                // A zero duration shows only the elapsed time, e.g. "02:05". Otherwise both
                // appear, e.g. "02:05 / 10:00" for a 600-second duration.
                if (logFileStatus.duration.toLong() == 0L) {
                    binding.staticStatusLayout.staticRecordTime.setText(staticElapsed)
                } else {
                    binding.staticStatusLayout.staticRecordTime.setText("$staticElapsed / $staticDuration")
                }
            }
            3, 4 -> {
                binding.staticParent.visibility = View.GONE
                binding.staticStatusLayout.root.visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(roverStatus: RoverStatus) {
        this.roverStatus = roverStatus
        Log.e("WESEWEW", "onMessageEvent: workmode" + roverStatus.workMode)
        Log.d("", "onMessageEvent: workmode"+roverStatus.workMode)
        when (roverStatus.workMode) {
            WorkMode.RadioTransmit -> {
                binding.radioParent.visibility = View.VISIBLE
                binding.radioStatusLayout.root.visibility = View.VISIBLE
                binding.view3.visibility = View.VISIBLE
            }
            WorkMode.NONE -> {
                binding.radioParent.visibility = View.GONE
                binding.radioStatusLayout.root.visibility = View.GONE
                binding.view3.visibility = View.GONE
            }
            else -> {}
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mode: ModeRadioBaseS22) {
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            if (mode.enable) {
                lifecycleScope.launch {
                    delay(500)
                    binding.radioParent.visibility = View.VISIBLE

                    binding.radioStatusLayout.root.visibility = View.VISIBLE
                    binding.view3.visibility = View.VISIBLE
                }
                // Both posts reach this fragment's own handlers synchronously when posted from the
                // main thread. The HiroBinStatus post goes to the fix panel handler, and the
                // RadioTransmit handler shows the radio views before the delayed block runs.
                EventBus.getDefault().post(HiroBinStatus(false))
                EventBus.getDefault().post(RoverStatus(WorkMode.RadioTransmit))
            } else {
                // On disable, the NONE post also hides view3 through the RoverStatus handler.
                EventBus.getDefault().post(RoverStatus(WorkMode.NONE))
                binding.radioParent.visibility = View.GONE
                binding.radioStatusLayout.root.visibility = View.GONE
            }
        } else return
    }

    /**
     * Maps quality codes 0–8 to a mode label. Other codes leave the previous label and color in
     * place.
     */
    private fun showInfo(hiroBinStatus: HiroBinStatus) {
        if (hiroBinStatus.quality.toInt() == 0) {
            binding.dashboardStatusLayout.dashboardMode.setText("Invalid")
            binding.dashboardStatusLayout.dashboardMode.setTextColor(Color.BLACK)
        } else if (hiroBinStatus.quality.toInt() == 1) {
            binding.dashboardStatusLayout.dashboardMode.setText("SPS")
            binding.dashboardStatusLayout.dashboardMode.setTextColor(Color.BLACK)
        } else if (hiroBinStatus.quality.toInt() == 2) {
            binding.dashboardStatusLayout.dashboardMode.setText("DGNSS")
            binding.dashboardStatusLayout.dashboardMode.setTextColor(Color.BLACK)
        } else if (hiroBinStatus.quality.toInt() == 3) {
            binding.dashboardStatusLayout.dashboardMode.setText("PPS")
            binding.dashboardStatusLayout.dashboardMode.setTextColor(Color.BLACK)
        } else if (hiroBinStatus.quality.toInt() == 4) {
            binding.dashboardStatusLayout.dashboardMode.setText("FIX")
            // Code 4 (FIX) is the only label drawn in green.
            binding.dashboardStatusLayout.dashboardMode.setTextColor(
                resources.getColor(
                    R.color.green
                )
            )
        } else if (hiroBinStatus.quality.toInt() == 5) {
            // Code 5 sets text only, so the color stays as the previous label left it, e.g. still
            // green if the last code was 4.
            if (ConstantS22.PPP_ON) {
                binding.dashboardStatusLayout.dashboardMode.setText("PPP")
            } else binding.dashboardStatusLayout.dashboardMode.setText("FLOAT")
        } else if (hiroBinStatus.quality.toInt() == 6) {
            binding.dashboardStatusLayout.dashboardMode.setText("ESTIMATED")
            binding.dashboardStatusLayout.dashboardMode.setTextColor(Color.BLACK)
        } else if (hiroBinStatus.quality.toInt() == 7) {
            binding.dashboardStatusLayout.dashboardMode.setText("MANUAL")
            binding.dashboardStatusLayout.dashboardMode.setTextColor(Color.BLACK)
        } else if (hiroBinStatus.quality.toInt() == 8) {
            binding.dashboardStatusLayout.dashboardMode.setText("SIMULATION")
            binding.dashboardStatusLayout.dashboardMode.setTextColor(Color.BLACK)
        }

        // Device name source, in order: the M20 internal engine, then M30, ByNav, S22, and finally
        // the host activity. That last case casts the activity to BleProfileServiceReadyActivity
        // and throws ClassCastException for any other host.
        if (App.isM20() && App.engineMode == MyUtils.EngineMode.INTERNAL) {
            binding.dashboardStatusLayout.dashboardDeviceName.setText("M20")
        } else {
            if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                // Also stores the full Bluetooth device name in the global SERIAL_NUMBER before
                // the display shortens it.
                ConstantM30.SERIAL_NUMBER = ServiceConnectionBluetoothClassicM30.getInstance().deviceName.toString()
                // This shows the first 11 characters of the device name, or all of a shorter one.
                binding.dashboardStatusLayout.dashboardDeviceName.setText(ConstantM30.SERIAL_NUMBER.take(11))
            } else if (ServiceConnectionBluetoothClassicByNav.IS_DEVICE_BYNAV80) {
                binding.dashboardStatusLayout.dashboardDeviceName.setText(
                    ServiceConnectionBluetoothClassicByNav.getInstance().deviceName.toString()
                )
            }else if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22){
                Log.e("TAGNam", "showInfo: " + ServiceConnectionBluetoothClassic.getInstance().deviceName, )
                binding.dashboardStatusLayout.dashboardDeviceName.setText(
                    ServiceConnectionBluetoothClassic.getInstance().deviceName.toString()
                )
            }
            else binding.dashboardStatusLayout.dashboardDeviceName.setText((activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).getmDeviceName())
        }

        // An age of 0 shows as "-". Any other value shows its integer part.
        binding.dashboardStatusLayout.dashboardAge.setText(if (hiroBinStatus.age.toInt() == 0)"-" else "" + hiroBinStatus.age.toInt())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ppkStatus: PpkStatus) {
        this.ppkStatus = ppkStatus
        // These run for every state, including 0 and unknown values, so the stored strings always
        // match the latest event.
        ppkElapsed = DateUtils.formatElapsedTime(ppkStatus.ppkRecordElapsedTime.toLong())
        ppkDuration = DateUtils.formatElapsedTime(ppkStatus.recordDuration.toLong())
        when (ppkStatus.ppkState) {
            1 -> {
                binding.ppkParent.visibility = View.VISIBLE
                binding.ppkStatusLayout.root.visibility = View.VISIBLE
                ppkElapsed = DateUtils.formatElapsedTime(ppkStatus.ppkRecordElapsedTime.toLong())
                ppkElapsedTime = DateUtils.formatElapsedTime(ppkStatus.ppkElapsedTime.toLong())
                ppkDuration = DateUtils.formatElapsedTime(ppkStatus.recordDuration.toLong())
                binding.ppkStatusLayout.dashPpkRecordTime.setText("$ppkElapsedTime")
            }
            2 -> {
                binding.ppkParent.visibility = View.VISIBLE
                binding.ppkStatusLayout.root.visibility = View.VISIBLE
                ppkDuration = DateUtils.formatElapsedTime(ppkStatus.recordDuration.toLong())
                ppkElapsedTime = DateUtils.formatElapsedTime(ppkStatus.ppkElapsedTime.toLong())
                binding.ppkStatusLayout.dashPpkRecordTime.setText("$ppkElapsedTime")
            }
            3 -> {
                binding.ppkParent.visibility = View.VISIBLE
                binding.ppkStatusLayout.root.visibility = View.VISIBLE
                ppkDuration = DateUtils.formatElapsedTime(ppkStatus.recordDuration.toLong())
                ppkElapsedTime = DateUtils.formatElapsedTime(ppkStatus.ppkElapsedTime.toLong())
                binding.ppkStatusLayout.dashPpkRecordTime.setText("$ppkElapsedTime")
            }
            0 -> {
                binding.ppkParent.visibility = View.GONE
                binding.ppkStatusLayout.root.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the pager to the last page recorded in pagePos, with smooth scrolling.
     */
    override fun onResume() {
        super.onResume()
        Log.d("curritem", "onResume: ${binding.mainViewpager.currentItem}")
        Log.d("pagepos", "onResume: pagepos$pagePos")
        binding.mainViewpager.setCurrentItem(pagePos, true)
    }

    /**
     * Rotates the view to 180° over 200 ms and returns true only when it was exactly at 0°. Any
     * other rotation goes back to 0° and returns false.
     */
    private fun toggleArrow(view: View): Boolean {
        return if (view.rotation == 0f) {
            view.animate().setDuration(200).rotation(180f)
            true
        } else {
            view.animate().setDuration(200).rotation(0f)
            false
        }
    }

    /**
     * Same as expand(v), but calls animListener.onFinish when the animation ends.
     */
    private fun expand(v: View, animListener: AnimListener) {
        val acceleratedInterpolator: Animation?
        acceleratedInterpolator = expandAction(v)
        if (acceleratedInterpolator != null) {
            acceleratedInterpolator.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    animListener.onFinish()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        v.startAnimation(acceleratedInterpolator)
    }

    private fun expand(v: View) {
        val acceleratedInterpolator = expandAction(v)
        v.startAnimation(acceleratedInterpolator)
    }

    /**
     * Measures the view, sets its height to 0 and makes it visible, so it starts collapsed and
     * then grows. The started animation is also returned.
     */
    private fun expandAction(v: View): Animation? {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val actualheight = v.measuredHeight
        v.layoutParams.height = 0
        v.visibility = View.VISIBLE
        // grows the view from zero to its measured height
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // The last frame switches to WRAP_CONTENT instead of the measured pixels, so the
                // view can resize later. For example, 400 px measured gives 200 px at half time.
                v.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
                    else (actualheight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        // The duration is the height in dp, read as milliseconds, e.g. 300 px at density 2.0 gives
        // 150 ms.
        animation.duration = (actualheight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(animation)
        return animation
    }

    private fun collapse(v: View) {
        // Starts from the current measured height, so the view should already be laid out.
        val actualheight = v.measuredHeight
        // shrinks the view to zero height and hides it at the end
        val animation: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // The last frame hides the view instead of setting the height to 0. The height
                // stays at the value from the previous frame.
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    v.layoutParams.height = actualheight - (actualheight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = (actualheight / v.context.resources.displayMetrics.density).toInt()
            .toLong()
        v.startAnimation(animation)
    }

    /**
     * Completion callback used by expand when its animation ends.
     */
    interface AnimListener {
        fun onFinish()
    }

    fun nestedScrollTo(nested: NestedScrollView, targetView: View) {
        // Posting defers the scroll until after pending layout, so targetView.bottom reflects the
        // laid-out position.
        nested.post {
            nested.scrollTo(500, targetView.bottom)
        }
    }

    /**
     * Items 1–5 select pages 0–4. Returning false means the bar does not mark the item;
     * onPageSelected checks it instead.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        if (id == R.id.navigation_item1) {
            binding.mainViewpager.currentItem = 0
            ProjectFragment()
        } else if (id == R.id.navigation_item2) {
            binding.mainViewpager.currentItem = 1
            DeviceFragment()
        } else if (id == R.id.navigation_item3) {
            binding.mainViewpager.currentItem = 2
            SurveyFragment()
            Log.d("dashfrag", "onNavigationItemSelected: ${roverStatus.workMode.ordinal}")
        } else if (id == R.id.navigation_item4) {
            binding.mainViewpager.currentItem = 3
            CogoFragment()
        } else if (id == R.id.navigation_item5) {
            binding.mainViewpager.currentItem = 4
            SettingFragment()
        }
        return false
    }

    private fun cancelStaticSurveying() {
        // Does nothing when there is no BoardCommander instance.
        if (BoardCommander.getInstance() != null)
            BoardCommander.getInstance().stopLogFile()
    }

    private fun endPpk() {
        BoardCommander.getInstance().PpkOff()
    }

    /**
     * Registers before posting, so this fragment's own handlers receive the post below, and sticky
     * events are replayed immediately. If RADIO_BASE_ENABLE is set, the radio panel is shown and
     * the fix panel is hidden through HiroBinStatus(false).
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        if (ConstantS22.RADIO_BASE_ENABLE){
            Log.e("TAGDASHFRAG", "onStart: " + ConstantS22.RADIO_BASE_ENABLE, )
            binding.radioParent.visibility = View.VISIBLE
            binding.radioStatusLayout.root.visibility = View.VISIBLE
            binding.view3.visibility = View.VISIBLE

            EventBus.getDefault().post(HiroBinStatus(false))
        }
        // Starts battery polling again on M30 receivers, because onStop cancels the previous job.
        callCmdBatteryInfoM30()
    }

    private fun callCmdBatteryInfoM30() {
        // Only on M30 receivers: requests battery info every 10 seconds until the job is
        // cancelled. The job is stored so onStop can cancel it.
        if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30)
            jobBatteryInfo = lifecycleScope.launch {
                // poll the receiver's battery state until the job is cancelled in onStop
                while (isActive) {
                    CommandsM30.getBatteryInfo()
                    delay(10000)
                }
            }
    }

    override fun onStop() {
        // Unregistering here means no event handler touches views after the fragment stops. Sticky
        // events are replayed at the next onStart.
        EventBus.getDefault().unregister(this)
        jobBatteryInfo?.cancel()
        super.onStop()
    }


    /**
     * Hides every panel, the divider view3 and the fix status panel, leaving none visible until
     * new events arrive.
     */
    override fun onBluetoothDisconnected() {
        Log.d("devicedisconnect222", "onBluetoothDisconnected: ")
        binding.staticParent.visibility = View.GONE
        binding.staticStatusLayout.root.visibility = View.GONE
        binding.ppkParent.visibility = View.GONE
        binding.ppkStatusLayout.root.visibility = View.GONE
        binding.radioParent.visibility = View.GONE
        binding.radioStatusLayout.root.visibility = View.GONE
        binding.view3.visibility = View.GONE
        binding.dashboardStatusLayout.root.visibility = View.GONE
    }

    override fun onBluetoothConnected() {
    }


}

/**
 * Same text as the key newInstance and onCreate use; they write the literal string.
 */
private const val FRAGMENT_NAME = "FRAGMENT_NAME"
private const val DEVICE_NAME = "DEVICE_NAME"
