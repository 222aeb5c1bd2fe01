/*
 * Runs the screen that starts and stops a static GNSS recording on whichever receiver is
 * connected: an S22 or M30 classic-Bluetooth device, or a board driven through BoardCommander,
 * with M20 internal or external engine modes. onCreateView picks the visible inputs from the
 * device flags, engine mode, antenna type and firmware. onClick checks the latest HiroBinStatus
 * quality and then calls recordS22, the M30 setStaticMode call, or record through
 * startInternalStaticTask. Recording state comes back as EventBus events whose handlers switch the
 * stateful layout between the form and the surveying view and rebind the toolbar icons. Antenna
 * and rod heights persist in default shared preferences through MyTextWatcher and are restored in
 * onResume.
 */
package com.solmevio.hctracker.activities.ui.survey.staticsurvey

import android.Manifest
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.Events.LoadingNtripOrRadio
import com.solmevio.hctracker.Events.LogFileStatus
import com.solmevio.hctracker.Events.NoSDCARDError
import com.solmevio.hctracker.Events.StaticS22
import com.solmevio.hctracker.Events.StaticS30
import com.solmevio.hctracker.Events.UbloxSerialStatus
import com.solmevio.hctracker.MyUtils.EngineMode
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.dashboard.BluetoothConnection
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.activities.ui.deviceinfo.DeviceInfoModel
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.activities.ui.survey.SurveyParent
import com.solmevio.hctracker.databinding.FragmentStaticSurBinding
import com.solmevio.hctracker.m30.CommandsM30
import com.solmevio.hctracker.m30.ConstantM30
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.Converter
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.terminal.HiroGnssStatus
import com.solmevio.hctracker.terminal.OemType
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog

import io.github.g00fy2.versioncompare.Version

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander

import org.da_cha.android.bluegnss.GnssStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

import timber.log.Timber

/**
 * The fragment is its own click, spinner-selection and BluetoothConnection listener, and it passes
 * itself to the stateful layout as its cancel listener.
 */
class StaticSurFragment : SurveyParent(), AdapterView.OnItemSelectedListener, View.OnClickListener,
    BluetoothConnection {
    private lateinit var settingUtils: SettingUtils
    private lateinit var binding: FragmentStaticSurBinding
    private var mGnssStatus: GnssStatus? = null
    /**
     * Set when a stop is requested while Constants.IS_STARTED_STATIC is true on a non-M30 device.
     * The next StopStaticS22 event then sends rover mode, restores the toolbar and clears this
     * flag, so the rover command goes out once per stop request.
     */
    private var IS_CONNECTING = false

    private lateinit var deviceInfoModel: DeviceInfoModel
    /**
     * Height handed to startLogFile. record() computes it from altitude minus offsets or from the
     * entered height, depending on device and antenna type.
     */
    private var realHeight = 0f
    private var oemType = OemType.TERSUS
    private val RC_STORAGE_PERM = 123
    /**
     * Becomes true once the filename field is clicked or its focus changes. From then on
     * HiroBinStatus updates no longer overwrite the name for this fragment instance.
     */
    var filenameClicked = false
    var filename:String=""
    /**
     * Sticky subscribers receive the last StaticS22, StaticS30, BluetoothState and LogFileStatus
     * event as soon as this registers, so a recording already in progress is redrawn. binding
     * already exists here because onCreateView runs before onStart.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }



    /**
     * Pairs with onStart. Non-sticky events posted while stopped are not delivered to this
     * fragment.
     */
    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Restores the last saved heights, defaulting to "2.000". Because the text watchers are
     * already attached, each setText also writes the same value back to preferences.
     */
    override fun onResume() {
        super.onResume()
        binding.staticHeight.setText(
            PreferenceManager.getDefaultSharedPreferences(
                activity
            ).getString("STATIC_ANTENNA_HEIGHT", "2.000")
        )
        binding.staticRodeHeight.setText(
            PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("STATIC_RODE_HEIGHT", "2.000")
        )
    }

    /**
     * JSON device info, filled in onCreateView only when the BLE activity is connected and
     * App.getDeviceInfo() has info. While it stays empty, non-M20 devices hide the antenna height
     * field.
     */
    private var deviceInfoString = ""



    /**
     * Firmware version parsed from deviceInfoString. It is compared with 1.7.0 to decide whether
     * the antenna height field is shown.
     */
    private var firmware = ""

    /**
     * Static rate setting, read in record() and parsed to Float for startLogFile.
     */
    private var rate = ""
    lateinit var adapter: ArrayAdapter<CharSequence>

    private var versionResult = false
    /**
     * Cutoff angle passed to CommandsM30.setStaticMode. It starts at 5 and is replaced whenever a
     * CutoffAngle event arrives.
     */
    private var cutOffForS30=5

        /**
         * The map, selection and long-click callbacks required by the implemented interfaces do
         * nothing on this screen.
         */
        override fun updateScale(zoomLevel: Float, latitude: Double) {

        }

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }

        override fun onLongClick(position: LatLng) {

        }

        override fun onPdDismissed() {

        }



        /**
         * Puts the form back so the surveying view is not left showing after the link drops.
         */
        override fun onBluetoothDisconnected() {
            Log.e("TAGSHOWCONTENT", "showContent: 10", )
            binding.staticStatefulLayout.showContent()
        }

        override fun onBluetoothConnected() {

        }

    /**
     * An S22 device event reduces the form to filename and antenna height. It hides the timer, the
     * bottom section and the rod height field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(nmeaLatLng: Events.DeviceS22) {
        binding.staticFilenameCont.visibility = View.VISIBLE
        binding.timerLayout.visibility = View.GONE
        binding.bottomSectionLay.visibility = View.GONE
        binding.staticHeightCont.visibility = View.VISIBLE
        binding.staticRodeHeight.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.CutoffAngle) {
        cutOffForS30=event.cutoffAngle
    }

    /**
     * Sticky, so a StaticS30 posted earlier is replayed on registration. true: the toolbar icons
     * open the stop dialog, the surveying view shows and RECORDING_STATIC is set. false: the flag
     * is cleared, the toolbar restored, the sticky event removed, the form shown and rover mode
     * commanded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.StaticS30) {
        Log.e("TAGTRESWS", "onMessageEvent: " + event.isRecording)
        if (event.isRecording) {
            changeActionClick()
            binding.staticStatefulLayout.showStaticSurveying()
            binding.staticStatefulLayout.setStaticSurveyingDataS22()
            ConstantM30.RECORDING_STATIC = true
        } else {
            ConstantM30.RECORDING_STATIC = false
            returnToDefaultAction()
            // Removing the sticky event keeps a later onStart from replaying this stopped state.
            EventBus.getDefault().removeStickyEvent(StaticS30::class.java)
            binding.staticStatefulLayout.showContent()
            CommandsM30.setRoverMode()
        }
    }

    /**
     * Three independent checks run in order, and more than one can apply to the same event. A
     * pending connectBleStatic clears the static flags and the service counter. A stop requested
     * through the dialog or cancel (IS_CONNECTING) sends rover mode and restores the UI. A
     * reported disconnection drops the sticky StaticS22 and shows the form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(stopStaticS22: Events.StopStaticS22) {
        Log.e("TAGTESTSTATICCONNECT", "event: " + Constants.connectBleStatic)
        if (Constants.connectBleStatic) {
            Constants.IS_STARTED_STATIC = false
            ServiceConnectionBluetoothClassic.counter = 0
            Constants.connectBleStatic = false

        }
        if (IS_CONNECTING) {
            Log.e("TAGTESTSTATICCONNECT", "event: ")
            Constants.START_STATIC = false
            Converter.sendCommandRoverModeFirstConnection()
            returnToDefaultAction()
            Log.e("TAGSHOWCONTENT", "showContent: 1", )
            binding.staticStatefulLayout.showContent()

            Constants.IS_STARTED_STATIC = false
            IS_CONNECTING = false
        }
        if (stopStaticS22.deviceDisconnected) {
            EventBus.getDefault().removeStickyEvent(StaticS22::class.java)
            Log.e("TAGSHOWCONTENT", "showContent: 2", )
            binding.staticStatefulLayout.showContent()

            returnToDefaultAction()
        }
    }

    /**
     * While recording, all three toolbar icons open showStopDialog instead of their usual action;
     * returnToDefaultAction reverses this. Any icon not found in the activity is skipped.
     */
    private fun changeActionClick() {
        activity?.findViewById<ImageView>(R.id.toolbar_age)?.let {
            it.setOnClickListener { v: View? -> showStopDialog() }
        }
        activity?.findViewById<ImageView>(R.id.toolbar_satellite)?.let {
            it.setOnClickListener { v: View? -> showStopDialog() }
        }
        activity?.findViewById<ImageView>(R.id.toolbar_imu)?.let {
            it.setOnClickListener { v: View? -> showStopDialog() }
        }
    }


    /**
     * true sets START_STATIC and shows the surveying view. false removes the sticky event and
     * shows the form. Rover mode is sent only when the device is an S22 and START_STATIC is still
     * set, and the flag is then cleared, so a repeated false event sends nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StaticS22) {
        Log.e("TAGWASQ", "onMessageEvent: " + event.isRecording)
        if (event.isRecording) {
            Constants.START_STATIC = true
            changeActionClick()
            binding.staticStatefulLayout.showStaticSurveying()
            binding.staticStatefulLayout.setStaticSurveyingDataS22()
            Log.e("TAGFRAG", "onMessageEvent: " + tag)

        } else {
            Log.e("TAGTESTSTATICS22", "cancel: ")
            Log.e("TAGSHOWCONTENT", "showContent: 3", )
            binding.staticStatefulLayout.showContent()
            EventBus.getDefault().removeStickyEvent(StaticS22::class.java)
            if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                if (Constants.START_STATIC) {
                    Converter.sendCommandRoverModeFirstConnection()
                    returnToDefaultAction()
                    Constants.START_STATIC = false
                }
            }

        }
    }

    /**
     * Asks for confirmation before stopping. On M30 it posts StaticS30(false). Otherwise, when
     * IS_STARTED_STATIC is false, it posts StaticS22(false) and pops the back stack. When it is
     * true, it shows a loading state and sets IS_CONNECTING, so the stop finishes on the next
     * StopStaticS22 event. The dialog cannot be cancelled, and No does nothing.
     */
    fun showStopDialog() {
        FancyAlertDialog.Builder(activity)
            .setTitle(getString(R.string.stop_record))
            .setBackgroundColor(Color.parseColor("#303F9F"))
            .setMessage(getString(R.string.are_you_sure_to_stop_record_static))
            .setNegativeBtnText(getString(R.string.no))
            .setPositiveBtnText(getString(R.string.yes))
            .setAnimation(Animation.SIDE)
            .isCancellable(false)
            .OnPositiveClicked {
                if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                    EventBus.getDefault().post(StaticS30(false))
                } else {
                    if (!Constants.IS_STARTED_STATIC) {
                        EventBus.getDefault().post(StaticS22(false))
                        activity?.supportFragmentManager?.popBackStack()


                    } else {
                        EventBus.getDefault().post(LoadingNtripOrRadio(true))
                        Log.e("TAGSHOWCONTENT", "showContent: 4", )
                        binding.staticStatefulLayout.showContent()


                        IS_CONNECTING = true
                    }
                }
            }
            .OnNegativeClicked {
            }
            .build()


    }

    /**
     * Queues the S22 configuration commands, then posts StaticS22(true) at once. The surveying
     * view therefore appears while the queued commands are still pending for about five more
     * seconds.
     */
    private fun recordS22() {
        Log.e("TAGRECORDS222222", "recordS22: ")
        sendCommandStaticModeS22()

        EventBus.getDefault().post(StaticS22(true))

    }


    /**
     * IS_STARTED_STATIC is set before anything is sent, so a stop requested during this sequence
     * takes the IS_CONNECTING path. The rate defaults to "1" when no setting is stored.
     */
    private fun sendCommandStaticModeS22() {
        Constants.IS_STARTED_STATIC = true
        val _Rate = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(SettingUtils.STATIC_RATE_KEY, "1")

        // Commands are sent to the receiver one by one with growing delays
        Handler().postDelayed(
            SetUartConfigRunnable(),
            100
        )
        // Every delay counts from this call, not from the previous step, so these offsets alone
        // fix the order (100, 300, 800 … 5100 ms). The three rate runnables all receive the same
        // _Rate string.
        Handler().postDelayed(
            Rtcm1074Runnable(_Rate),
            300
        )
        Handler().postDelayed(
            Rtcm1084Runnable(_Rate),
            800
        )
        Handler().postDelayed(
            Rtcm1094Runnable(_Rate),
            1300
        )
        Handler().postDelayed(
            Rtcm1124Runnable(_Rate),
            1800
        )
        Handler().postDelayed(
            SaveListRunnable(),
            2200
        )

        // The filename is read when this fires, 2600 ms after the click, so edits made in that
        // window are what gets sent. On an S22 the filename container is hidden, and HiroBinStatus
        // sets the text to "Static" unless filenameClicked is set.
        Handler().postDelayed({
            ServiceConnectionBluetoothClassic.getInstance()
                .send("SET STATIC NAME " + binding.staticFilename.text, false)
        }, 2600)
        Handler().postDelayed(
            SetStaticAutoRunnable(),
            3100
        )
        Handler().postDelayed(
            SetStaticFreqRunnable(_Rate),
            3500
        )
        Handler().postDelayed(
            {
                // The entered antenna height is read at send time and sent as the first of three
                // values, e.g. "ANTENNADELTAHEN 2.000 0.0 0.0".
                ServiceConnectionBluetoothClassic.getInstance()
                    .send("ANTENNADELTAHEN " + binding.staticHeight.text + " 0.0 0.0", false)
            }, 3900
        )
        Handler().postDelayed(
            Mode5Runnable(),
            4300
        )

        Handler().postDelayed(
            SaveConfigRunnable(),
            4700
        )

        // Posted last, 400 ms after the save-config step. Any step added to the sequence needs its
        // own offset relative to these.
        Handler().postDelayed(
            ResetCpuRunnable(),
            5100
        )
    }


    /**
     * Sticky. A state of 3 calls resetData(), and any other value returns the layout to the form.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bluetoothState: Events.BluetoothState) {
        Log.d("RawActivity", "Events.BluetoothState")
        if (bluetoothState.state == 3) {
            resetData()
        } else {
            Log.e("TAGSHOWCONTENT", "showContent: 5", )
            binding.staticStatefulLayout.showContent()
        }
    }


    /**
     * Only the internal-engine connection matters, and the host must be MainActivity4. Not
     * connected shows the form. Connected in INTERNAL mode: an internal antenna hides both height
     * fields, an external one shows both, and NONE changes nothing. Connected in any other mode
     * shows antenna height and hides rod height.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: UbloxSerialStatus) {
        val intExtere = (activity as MainActivity4).isInternalEngineConnected
        if (!intExtere) {
            Log.e("TAGSHOWCONTENT", "showContent: 6", )
            binding.staticStatefulLayout.showContent()

        }
        if ((activity as MainActivity4).isInternalEngineConnected) {
            if (App.getEngineMode() == EngineMode.INTERNAL && (activity as MainActivity4).isInternalEngineConnected) {
                if (App.getAntennaType() != AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                    if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                        binding.staticHeightCont.visibility = View.GONE
                        binding.staticRodeCont.visibility = View.GONE
                    } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                        binding.staticHeightCont.visibility = View.VISIBLE
                        binding.staticRodeCont.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.staticHeightCont.visibility = View.VISIBLE
                binding.staticRodeCont.visibility = View.GONE
            }
        }
    }

    /**
     * For each toolbar icon, clears the listener and then sets the fragment's context, cast to
     * View.OnClickListener, as the new listener. The host activity must therefore implement that
     * interface.
     */
    private fun returnToDefaultAction() {
        activity?.findViewById<ImageView>(R.id.toolbar_age)?.let {
            it.setOnClickListener(null)

        }
        activity?.findViewById<ImageView>(R.id.toolbar_age)?.let {
            it.setOnClickListener(context as View.OnClickListener)

        }
        activity?.findViewById<ImageView>(R.id.toolbar_satellite)?.let {
            it.setOnClickListener(null)

        }
        activity?.findViewById<ImageView>(R.id.toolbar_satellite)?.let {
            it.setOnClickListener(context as View.OnClickListener)

        }
        activity?.findViewById<ImageView>(R.id.toolbar_imu)?.let {
            it.setOnClickListener(null)

        }
        activity?.findViewById<ImageView>(R.id.toolbar_imu)?.let {
            it.setOnClickListener(context as View.OnClickListener)

        }
    }

    /**
     * Shows the no-SD-card alert for every such event; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(noSDCARDError: NoSDCARDError?) {
        showSDCardErrorDialog()
    }

    /**
     * Sticky, so the current log state is redrawn on registration. States 1 and 2 hide the form
     * and show the elapsed time and duration in the surveying view. States 3 and 4 switch the
     * layout back at once but make the form visible only 400 ms later, in lifecycleScope, which is
     * cancelled if the fragment is destroyed. Other states change nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(logFileStatus: LogFileStatus) {
        Timber.v("logfile state = " + logFileStatus.state)
        Log.e("TAGSDWQDQLOGF", "onMessageEvent: " + logFileStatus.state)
        when (logFileStatus.state) {
            1, 2 -> {
                binding.form.visibility = View.GONE
                binding.staticStatefulLayout.showStaticSurveying()
                binding.staticStatefulLayout.setStaticSurveyingData(
                    logFileStatus.elappsed,
                    logFileStatus.duration
                )
            }
            3, 4 -> {
                Log.e("TAGSHOWCONTENT", "showContent: 7", )
                binding.staticStatefulLayout.showContent()
                lifecycleScope.launch {
                    delay(400)
                    binding.form.visibility = View.VISIBLE
                }

            }
            else -> {
            }
        }
    }

    /**
     * Keeps the latest status in hiroBinStatus, which onClick and record() read for quality and
     * altitude. An invalid status shows the form and skips the filename step. Otherwise, unless
     * filenameClicked is set or the field has focus, every status rewrites the name: a timestamp
     * name for board devices, or the fixed "Static" for S22 or M30.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: HiroBinStatus) {
        hiroBinStatus = status
        showInfo(status)
        if (!status.isValid) {
            Log.e("TAGSHOWCONTENT", "showContent: 8", )
            binding.staticStatefulLayout.showContent()
            return
        }
        if (!filenameClicked && !binding.staticFilename.hasFocus()) {
            if (!ServiceConnectionBluetoothClassic.IS_DEVICE_S22 && !ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                generateFilename(status.timestamp)
            } else {
                binding.staticFilename.setText("Static")
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(gnssStatus: HiroGnssStatus) {
        if (oemType != gnssStatus.oemType) {
            oemType = gnssStatus.oemType
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(gnssStatus: GnssStatus) {
        mGnssStatus = gnssStatus
    }

    /**
     * Validates the form, then builds the startLogFile call. Duration is read in minutes (empty
     * gives 0) and sent in seconds only while the timer switch is on; otherwise 0 is sent. The
     * file name is the field text plus ".bin".
     */
    private fun record() {
        Timber.v("record()")
        if (!checkInputData()) return
        rate = settingUtils.staticRateValue
        var duration = 0
        if (binding.staticDuration.text.toString().isNotEmpty()) {
            duration = binding.staticDuration.text.toString().toInt()
        }
        if (App.isM20()) {
            // Internal antenna: height = altitude − CONTROLLER_HEIGHT − ANTENNA_PHASE_HEIGHT.
            // External antenna: altitude − rod height − antenna height, e.g. 105.30 − 2.00 − 0.10
            // = 103.20. Any other M20 case passes the entered height, as below.
            if ((activity as MainActivity4?)!!.isInternalEngineConnected && App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                realHeight = hiroBinStatus!!.altitude - CONTROLLER_HEIGHT - ANTENNA_PHASE_HEIGHT
            } else if ((activity as MainActivity4?)!!.isInternalEngineConnected && App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                realHeight = (hiroBinStatus!!.altitude - binding.staticRodeHeight.text
                    .toString().toFloat() - binding.staticHeight.text.toString().toFloat())
            } else {
                realHeight = if (binding.staticHeight.text.toString().isNotEmpty() && binding.staticHeight.visibility == View.VISIBLE) binding.staticHeight.text.toString().toFloat() else 0f
            }
        } else {
            // Outside M20, the entered height counts only when the field is visible and non-empty.
            // A hidden field gives 0 even if it still holds text.
            realHeight = if (binding.staticHeight.text
                    .toString().isNotEmpty() && binding.staticHeight.visibility == View.VISIBLE
            ) binding.staticHeight.text.toString().toFloat() else 0f
        }
        Log.e("TAGRATESTATIC", "record: $rate")
        if (binding.staticTimerSwitch.isChecked) {
            // Example: rate "1", timer on, duration 30, height 2.0 and name "Static01" give
            // startLogFile(1.0, 1800, 2.0, "Static01.bin").
            BoardCommander.getInstance()
                .startLogFile(rate.toFloat(), duration * 60, realHeight,binding.staticFilename.text.toString()+ ".bin"
                    )
        } else {
            BoardCommander.getInstance()
                .startLogFile(rate.toFloat(), 0, realHeight, binding.staticFilename.text.toString()+ ".bin"
                    )
            }
        Timber.v(" sending logfile command to bluetooth")
    }

    /**
     * Shows a toast and returns false at the first failing check, in this order. Duration empty
     * while the timer is on. Visible antenna height empty, ".", or "-". Visible rod height empty,
     * ".", "-", or a zero spelling such as "0.0" or "000". The same zero spellings for antenna
     * height. Visible duration equal to 0. Only exact strings are compared.
     */
    private fun checkInputData(): Boolean {
        if (binding.staticTimerSwitch.isChecked) {
            if (binding.staticDuration.text!!.isEmpty()) {
                android.widget.Toast.makeText(activity, getString(R.string.duration_error), android.widget.Toast.LENGTH_SHORT).show()
                return false
            }
        }
        if (binding.staticHeight.visibility == View.VISIBLE) {
            if (binding.staticHeight.text!!.isEmpty()) {
                android.widget.Toast.makeText(context, getString(R.string.enter_hi), android.widget.Toast.LENGTH_SHORT).show()
                return false
            }
        }
        if (binding.staticHeight.visibility == View.VISIBLE) {
            if (binding.staticHeight.text.toString() == ".") {
                android.widget.Toast.makeText(context, getString(R.string.enter_valid_hi), android.widget.Toast.LENGTH_SHORT).show()
                return false
            } else if (binding.staticHeight.text.toString() == "-") {
                android.widget.Toast.makeText(context, getString(R.string.enter_valid_hi), android.widget.Toast.LENGTH_SHORT).show()
                return false
            }
        }
        if (binding.staticRodeHeight.visibility == View.VISIBLE) {
            if (binding.staticRodeHeight.text!!.isEmpty()) {
                android.widget.Toast.makeText(context, getString(R.string.enter_rod_height), android.widget.Toast.LENGTH_SHORT).show()
                return false
            }
        }
        if (binding.staticRodeHeight.visibility == View.VISIBLE) {
            if (binding.staticRodeHeight.text.toString() == ".") {
                android.widget.Toast.makeText(context, getString(R.string.enter_valid_rod_height), android.widget.Toast.LENGTH_SHORT).show()
                return false
            } else if (binding.staticRodeHeight.text.toString() == "-") {
                android.widget.Toast.makeText(context, getString(R.string.enter_valid_rod_height), android.widget.Toast.LENGTH_SHORT).show()
                return false
            }
        }
        if (binding.staticRodeHeight.visibility == View.VISIBLE) {
            if (binding.staticRodeHeight.text.toString() == "0." || binding.staticRodeHeight.text.toString() == ".0" || binding.staticRodeHeight.text.toString() == "0.0" || binding.staticRodeHeight.text.toString() == "0.00" || binding.staticRodeHeight.text.toString() == "0.000" || binding.staticRodeHeight.text.toString() == "00" || binding.staticRodeHeight.text.toString() == "000") {
                android.widget.Toast.makeText(context, getString(R.string.enter_valid_rod_height), android.widget.Toast.LENGTH_SHORT).show()
                return false
            }
        }
        if (binding.staticHeight.visibility == View.VISIBLE) {
            if (binding.staticHeight.text.toString() == "0." || binding.staticHeight.text.toString() == ".0" || binding.staticHeight.text.toString() == "0.0" || binding.staticHeight.text.toString() == "0.00" || binding.staticHeight.text.toString() == "0.000" || binding.staticHeight.text.toString() == "00" || binding.staticHeight.text.toString() == "000") {
                android.widget.Toast.makeText(context, getString(R.string.enter_valid_rod_height), android.widget.Toast.LENGTH_SHORT).show()
                return false
            }
        }
        // The switch listener shows this field only while the timer is on, so the empty case was
        // already rejected by the first check.
        if (binding.staticDuration.visibility == View.VISIBLE) {
            if (binding.staticDuration.text.toString().toInt() == 0) {
                android.widget.Toast.makeText(context, getString(R.string.enter_valid_duration), android.widget.Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    /**
     * Records only when write-storage permission is already granted. Otherwise it requests the
     * permission with RC_STORAGE_PERM, and this method does not record afterwards.
     */
    private fun startInternalStaticTask() {
        if (!EasyPermissions.hasPermissions(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, RC_STORAGE_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE).build())
        } else {
            record()
        }
    }


    /**
     * The OK button only closes the dialog.
     */
    private fun showSDCardErrorDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.no_sd_card))
            .setMessage(getString(R.string.no_sd_card_present_in_system_please_check))
            .setPositiveButton(android.R.string.ok) { dialog, which -> }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }


    /**
     * Visibility is set in layers, and later layers override earlier ones. M30 shows the filename
     * and hides the timer. S22 hides the filename container and timer; any other device shows the
     * container. Then the M20 or non-M20 branch sets the filename, height and rod fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStaticSurBinding.inflate(inflater, container, false)
        bottomSection = binding.bottomSection
        super.onCreateView(inflater, container, savedInstanceState)
        // The fragment itself is the cancel listener. onClick routes R.id.state_cancel_logfile to
        // cancelStaticSurveying.
        binding.staticStatefulLayout.setOnStaticSurveyingCancelListener(this)
        settingUtils = SettingUtils(requireContext())
        binding.staticRecordBtn.setOnClickListener(this)


        binding.staticFilename.setOnClickListener(this)
        // Any focus change, gained or lost, sets filenameClicked. That stops HiroBinStatus from
        // renaming the file from then on.
        binding.staticFilename.setOnFocusChangeListener { v, hasFocus ->
            filenameClicked=true
        }

        // Each watcher saves its height field to preferences on every edit. Clearing a field
        // stores "2.000", and onResume later puts that value back into the field.
        val textWatcher = MyTextWatcher(
            binding.staticHeight
        )
        binding.staticHeight.addTextChangedListener(textWatcher)
        val textWatcher1 = MyTextWatcher(
            binding.staticRodeHeight
        )
        binding.staticRodeHeight.addTextChangedListener(textWatcher1)
        // Duration is shown only while the timer switch is on, which checkInputData relies on.
        binding.staticTimerSwitch.setOnCheckedChangeListener { isChecked: Boolean ->
            if (isChecked) {
                binding.staticDuration.visibility = View.VISIBLE
            } else binding.staticDuration.visibility = View.GONE
        }

        // Requests the cutoff angle. If no CutoffAngle event has arrived, setStaticMode uses the
        // default of 5.
        if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30){
            CommandsM30.getCutOff()
        }

        if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30){
            binding.staticFilenameCont.visibility = View.VISIBLE
            binding.timerLayout.visibility = View.GONE
        }


        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
            binding.staticFilenameCont.visibility = View.GONE
            binding.timerLayout.visibility = View.GONE
        } else {
            binding.staticFilenameCont.visibility = View.VISIBLE
        }
        // Device info is taken only when the BLE host activity reports a connection and the stored
        // info is non-null.
        if ((activity as BleProfileServiceReadyActivity<*>?)!!.isConnected && App.getDeviceInfo().deviceInfo != null) deviceInfoString = App.getDeviceInfo().deviceInfo
        if (!App.isM20()) {
            binding.staticFilename.visibility = View.VISIBLE
            binding.staticRodeCont.visibility = View.GONE
            binding.staticRodeHeight.visibility = View.GONE
            if (deviceInfoString.isNotEmpty()) {
                deviceInfoModel = Gson().fromJson(deviceInfoString, DeviceInfoModel::class.java)
                firmware = deviceInfoModel.fw
                // isHigherThan is true when 1.7.0 is above the firmware. For example, "1.6.9"
                // hides the antenna height field, while "1.7.0" or "2.0.1" shows it.
                versionResult = Version("1.7.0").isHigherThan(firmware)
                if (versionResult) {
                    binding.staticHeightCont.visibility = View.GONE
                } else {
                    binding.staticHeightCont.visibility = View.VISIBLE
                }
            } else {
                binding.staticHeightCont.visibility = View.GONE
            }
        } else {
            // M20 with the internal engine hides the filename and timer and disables the timer
            // switch. Antenna type then sets both height fields as in the UbloxSerialStatus
            // handler, and NONE keeps the layout's defaults.
            if (App.getEngineMode() == EngineMode.INTERNAL) {
                binding.staticFilename.visibility = View.GONE
                binding.timerLayout.visibility = View.GONE
                binding.staticTimerSwitch.isEnabled = false
                if (App.getAntennaType() != AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                    if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                        binding.staticHeightCont.visibility = View.GONE
                        binding.staticRodeCont.visibility = View.GONE
                    } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                        binding.staticHeightCont.visibility = View.VISIBLE
                        binding.staticRodeCont.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.staticFilename.visibility = View.VISIBLE
                binding.staticHeightCont.visibility = View.VISIBLE
                binding.staticRodeCont.visibility = View.GONE
            }
        }

        return binding.root
    }



    /**
     * Persists the watched field after each edit, chosen by view id. Empty text stores "2.000"
     * while the field itself stays empty.
     */
    inner class MyTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            when (view.id) {
                R.id.static_filename -> if (filenameClicked && binding.staticFilename.hasFocus()) {
                    filename = binding.staticFilename.getText().toString()
                }
                R.id.static_height -> if (binding.staticHeight.text.toString().isNotEmpty()) {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    preferences.putString("STATIC_ANTENNA_HEIGHT", binding.staticHeight.text.toString())
                        .apply()
                } else {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("STATIC_ANTENNA_HEIGHT", "2.000").apply()
                }
                R.id.static_rode_height -> if (binding.staticRodeHeight.text.toString().isNotEmpty()) {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    preferences.putString("STATIC_RODE_HEIGHT", binding.staticRodeHeight.text.toString()).apply()
                } else {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("STATIC_RODE_HEIGHT", "2.000").apply()
                }
            }
        }
    }

    /**
     * Formats the status timestamp, in epoch milliseconds, as a 12-digit yyyyMMddHHmm name.
     * Statuses within the same minute produce the same name.
     */
    private fun generateFilename(timestamp: Long) {
        binding.staticFilename.setText(DateFormat.format("yyyyMMddHHmm", timestamp).toString())
    }


    /**
     * For M20, the engine from App.getEngineMode() must be connected and quality non-zero; then
     * permission is checked and recording starts. Connected with quality 0 shows "no data", and
     * anything else, including no status yet, shows "not connected". Otherwise an S22 records
     * through recordS22, an M30 sends setStaticMode and posts StaticS30(true), and a board needs a
     * BLE connection. On S22 and M30, a null status shows no message.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.static_recordBtn -> {
                val mLastInternalStaticModule = App.getEngineMode()
                if (App.isM20()) {
                    if (mLastInternalStaticModule == EngineMode.INTERNAL && (activity as MainActivity4).isInternalEngineConnected ||
                        mLastInternalStaticModule == EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<*>?)!!.isConnected) {
                        if (hiroBinStatus != null && hiroBinStatus!!.quality.toInt() != 0) {
                            startInternalStaticTask()
                            return
                        }
                    }
                    if (mLastInternalStaticModule == EngineMode.INTERNAL && (activity as MainActivity4).isInternalEngineConnected ||
                        mLastInternalStaticModule == EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<*>?)!!.isConnected) {
                        if (hiroBinStatus != null && hiroBinStatus!!.quality.toInt() == 0) {
                            android.widget.Toast.makeText(
                                context,
                                getString(R.string.there_is_no_data_to_record),
                                android.widget.Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    android.widget.Toast.makeText(context, getString(R.string.device_not_connected), android.widget.Toast.LENGTH_SHORT).show()
                } else {
                    if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                        if (hiroBinStatus != null && hiroBinStatus!!.quality.toInt() != 0) {
                            recordS22()
                            return
                        }
                        if (hiroBinStatus != null && hiroBinStatus!!.quality.toInt() == 0) {
                            android.widget.Toast.makeText(
                                context,
                                getString(R.string.there_is_no_data_to_record),
                                android.widget.Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                        if (hiroBinStatus != null && hiroBinStatus!!.quality.toInt() != 0) {
                            // The rate setting is scaled by 1000, e.g. "0.2" → 200 and "1" → 1000.
                            // The antenna height comes from the RTK_ANTENNA_HEIGHT preference, not
                            // from this screen's height field.
                            val _Rate = PreferenceManager.getDefaultSharedPreferences(context)
                                .getString(SettingUtils.STATIC_RATE_KEY, "1")
                            val RTK_ANTENNA_HEIGHT = PreferenceManager.getDefaultSharedPreferences(requireContext())
                                .getString("RTK_ANTENNA_HEIGHT", "2.000")
                            lifecycleScope.launch {
                                CommandsM30.setStaticMode(
                                    cutOffForS30,
                                    10.0,
                                    _Rate!!.toDouble().times(1000).toInt(),
                                    binding.staticFilename.text.toString(),
                                    RTK_ANTENNA_HEIGHT!!.toDouble()
                                )
                            }
                            // Posted without waiting for the launched setStaticMode coroutine to
                            // complete.
                            EventBus.getDefault().post(StaticS30(true))
                            return
                        }
                        if (hiroBinStatus != null && hiroBinStatus!!.quality.toInt() == 0) {
                            android.widget.Toast.makeText(
                                context, getString(R.string.there_is_no_data_to_record), android.widget.Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        if ((activity as BleProfileServiceReadyActivity<*>?)!!.isConnected) {
                            if (hiroBinStatus != null && hiroBinStatus!!.quality.toInt() != 0) {
                                // The 500 ms wait runs in lifecycleScope, so it is cancelled if
                                // the fragment is destroyed first. record() reads the form fields
                                // only after the wait.
                                lifecycleScope.launch {
                                    delay(500)
                                    record()
                                }
                                return
                            }
                            if (hiroBinStatus != null && hiroBinStatus!!.quality.toInt() == 0) {
                                android.widget.Toast.makeText(context, getString(R.string.there_is_no_data_to_record), android.widget.Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            android.widget.Toast.makeText(context, getString(R.string.device_not_connected), android.widget.Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            R.id.state_cancel_logfile -> {
                cancelStaticSurveying()
            }
            R.id.static_filename -> {
                filenameClicked = true
            }
            else -> {
            }
        }
    }

    /**
     * Follows the same stop paths as the dialog's Yes button, but without popping the back stack.
     * Unlike the dialog, it also handles devices that are neither M30 nor S22, calling stopLogFile
     * when a BoardCommander instance exists.
     */
    private fun cancelStaticSurveying() {
        if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            EventBus.getDefault().post(StaticS30(false))
        } else {

            if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                if (!Constants.IS_STARTED_STATIC) {
                    EventBus.getDefault().post(StaticS22(false))
                } else {
                    EventBus.getDefault().post(LoadingNtripOrRadio(true))
                    Log.e("TAGSHOWCONTENT", "showContent: 9", )
                    binding.staticStatefulLayout.showContent()
                    IS_CONNECTING = true
                }
            } else if (BoardCommander.getInstance() != null) BoardCommander.getInstance().stopLogFile()
        }
    }

}
