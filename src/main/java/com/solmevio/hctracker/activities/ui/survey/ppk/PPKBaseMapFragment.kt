/*
 * Runs a PPK base point and stop-and-go recording screen over a map. It shows the live position,
 * UTM coordinates and distance, and lets the user start a session, record points and end the
 * session. Receiver state arrives as EventBus events: onMessageEvent(Events.PpkStatus) keeps
 * ppkState and the widgets in step, and the record button, both volume keys and the end button act
 * on that state. Non-S22 receivers are driven through BoardCommander after a filename dialog. S22
 * receivers get Converter commands, while Handler loops in this fragment post timed PpkStatus
 * events that drive the countdown. Height and duration are saved to default shared preferences on
 * every edit and reloaded on every resume.
 */
package com.solmevio.hctracker.activities.ui.survey.ppk

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.MyDecimalFormatter
import com.solmevio.hctracker.MyUtils
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.TableActivity
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.activities.ui.kml.KmlModel
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogFragment
import com.solmevio.hctracker.activities.ui.project.GeoidUtils
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.activities.ui.survey.SurveyParent
import com.solmevio.hctracker.batteryMeter.BatteryMeterView
import com.solmevio.hctracker.databinding.FragmentPpkBaseMapBinding
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.Converter
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.utils.GpsUtils

import java.util.Timer

import kotlin.jvm.JvmStatic

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander

import org.da_cha.android.bluegnss.GnssStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.osmdroid.util.GeoPoint

import ru.whalemare.sheetmenu.SheetMenu
import ru.whalemare.sheetmenu.layout.LinearLayoutProvider

import timber.log.Timber

/**
 * Implements KmlSelectDialogDismissListener so the KML dialog can hand back the chosen layers, and
 * View.OnClickListener so one onClick serves the record, end, expand, location and table buttons
 * registered in onCreateView. Fields used here but not declared here, such as hiroBinStatus,
 * rodHeight, pd, gmap and osmMap, are inherited from SurveyParent.
 */
class PPKBaseMapFragment: SurveyParent(), KmlSelectDialogDismissListener, View.OnClickListener {

    /**
     * Assigned in onCreateView. EventBus registration happens in onStart, which comes after
     * onCreateView, so every handler that touches the binding finds it initialised.
     */
    internal lateinit var binding : FragmentPpkBaseMapBinding
    /**
     * Looked up from the child fragment manager by initGMap each time a Google map type is chosen.
     */
    private var mapFragment: SupportMapFragment? = null
    // When the map type was last changed from the sheet menu, and to which item.
    private var initTime = 0L
    private var currentMapId = 0
    private var timer: Timer? = null
    /**
     * Recomputed from each HiroBinStatus using utmZone. Its northing and easting feed showUtmInfo,
     * and the whole value feeds calcDistance.
     */
    private lateinit var utm: CoordinateConversion.UTM
    private lateinit var utmPoint: CoordinateConversion.UTM
    /**
     * Projection zone of the default project database, read once in onCreate. It stays empty until
     * then.
     */
    private var utmZone=""
    /**
     * Last state reported in a PpkStatus event, 0 to 3. onClick and both volume handlers switch on
     * it, so a press acts on what the receiver last reported, not on what an earlier press
     * requested.
     */
    private var ppkState: Int = 0
    /**
     * Starts as the status passed through the fragment arguments and is then replaced by each
     * PpkStatus event. The S22 back handler reads its state to choose between showing the warning
     * and leaving.
     */
    private var ppkStatus: Events.PpkStatus = Events.PpkStatus()
    private var previousPpkStatus: Events.PpkStatus = Events.PpkStatus()
    private var lastPoint: GisPoint? = null
    private var mGnssStatus: GnssStatus? = null
    private var distance: Double = 0.0
    /**
     * Set by onPdDismissed. Until then the HiroBinStatus handler does not update the distance
     * field.
     */
    private var isPdDismissed: Boolean = false

    /**
     * Parsed rod height, kept in step with the height field by MyTextWatcher. Text that does not
     * parse as a float sets it to 2.
     */
    private var ppkAntennaHeight: Float = 0f
    /**
     * Filename confirmed with the dialog's OK button. startInitialization reads filenameET
     * directly rather than this field.
     */
    var filename: String = ""

    private lateinit var builder: AlertDialog.Builder
    /**
     * The dialog, its builder and its views are created once in onCreateView and reused for every
     * session start. Its OK button calls startInitialization.
     */
    private lateinit var ad: AlertDialog
    private lateinit var filenameWrapper: TextInputLayout
    private lateinit var filenameET: TextInputEditText
    /**
     * Becomes true once the user taps the filename field, and while true the HiroBinStatus handler
     * stops regenerating the name. Cancelling the dialog and endPPK both clear it.
     */
    private var filenameClicked: Boolean = false
    /**
     * Name of the current S22 sample. ppkStartS22 overwrites it only with a non-empty field value,
     * and ppkStopS22 sends it with the disable command.
     */
    private var nameOfPoint: String = ""
    /**
     * Main-looper handler and runnable for the S22 recording countdown. Each call to
     * repeatRecordPointS22 replaces both, and they are cancelled before each stop and in
     * endPPKS22.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * Handler and runnable for the S22 initialization counter, created by countBasePointS22 and
     * cancelled when the first point starts or the session ends.
     */
    var handlerBasePoint: Handler? = null
    private var runnableBasePoint: Runnable? = null

    // ppk name points receiving from s22
    private var ppkMarkerIndex = 0
    /**
     * S22 point counter, separate from ppkMarkerIndex. It is sent in the S22 recording events and
     * in samplePointDisable, and endPPKS22 resets it to 0.
     */
    private var ppkMarkerIndexForS22 = 0

    /**
     * Shows the missing SD card dialog whenever an Events.NoSDCARDError is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.NoSDCARDError?) {
        showSDCardErrorDialog()
    }

    /**
     * Keeps only the latest GnssStatus, replacing the previous one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GnssStatus?) {
        mGnssStatus = event
    }

    /**
     * Handles every position status from the receiver on the main thread, and the order of steps
     * matters. hiroBinStatus is stored first because the record actions read its quality. The UTM
     * value is then computed with the project zone before it is displayed and used for the
     * distance. The filename is regenerated from the status timestamp only while the user has
     * neither tapped nor focused the field, so a name being typed is not overwritten.
     * validatePpkFilename then refreshes the error text and the OK button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(receivedBinStatus: HiroBinStatus?) {
        hiroBinStatus = receivedBinStatus
        showInfo(receivedBinStatus!!)
        val latlng = LatLng(receivedBinStatus.latitude, receivedBinStatus.longitude)

        utm = DbHelper.getUtmPoint(
            activity,
            DbHelper.getDefaultDatabase(activity),
            receivedBinStatus.longitude,
            receivedBinStatus.latitude,
            utmZone
        )
        handleAddDeviceMarker(latlng)
        showUtmInfo(utm.northing, utm.easting)
        if (isPdDismissed) {
            // The distance is shown only after onPdDismissed has run. calcDistance receives the
            // freshly computed utm.
            val distance = super.calcDistance(utm)
            binding.tvDistance.setText("$distance m")
        }
        if (!filenameClicked && !filenameET.hasFocus()) {
            generateFilename(receivedBinStatus.timestamp)
            validatePpkFilename()
        }
    }

    /**
     * Long presses on the map do nothing on this screen.
     */
    override fun onLongClick(position: LatLng) {

    }

    /**
     * Lets the first state-3 event with a marker index of 1 or more rename the point once, even
     * when the index has not grown. It is cleared by an index-0 event and by onPdDismissed.
     */
    private var pointRecorded = false

    /**
     * Central state handler. Every PpkStatus, whether it comes from the receiver or from this
     * fragment's S22 Handler loops, updates ppkState, renames the point field on state
     * transitions, sets widget visibility for the state, and finally stores the event as the
     * previous status. Every transition check compares against App.getPreviousPpkStatus(), which
     * still holds the prior event because it is replaced only at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.PpkStatus) {
        ppkState = event.ppkState
        ppkStatus = event

        Log.e("TAGCHECKSTATE", "onMessageEvent: " + event.ppkState)
        // When the state moves from 2 to 3, the point markers are reloaded from storage.
        if (App.getPreviousPpkStatus().ppkState == 2 && event.ppkState == 3) {

            addPointsMarker()
        }
        if (App.getPreviousPpkStatus() == null && event.ppkState == 3) {
            binding.etDuration.setText("60")
        }

        // S22 naming. The 1-to-2 transition names the sample basepoint. On the next 2-to-3
        // transition, a basepoint name advances ppkMarkerIndexForS22 and becomes an indexed SG
        // name, and any other name is reset to plain SG.
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
            if (event.ppkState == 2 && App.getPreviousPpkStatus().ppkState == 1) {
                binding.etPointName.setText("basepoint")
            }
            if (event.ppkState == 3 && App.getPreviousPpkStatus().ppkState == 2) {
                if (binding.etPointName.text.toString() == "basepoint") {
                    ppkMarkerIndexForS22++
                    binding.etPointName.setText("SG")
                    // underlineName reads the text just set, so with ppkMarkerIndex 0 the field
                    // becomes SG_1. The intermediate SG serves only as its input.
                    binding.etPointName.setText(underlineName)
                } else {
                    binding.etPointName.setText("SG")
                }
            }
        }

        // This block runs for every state-3 event. A marker index of 0 starts a new series:
        // pointRecorded is cleared, and on non-S22 receivers a device marker named basepoint is
        // shown as SG_1.
        if (event.ppkState == 3 && (App.getPreviousPpkStatus().ppkState == 1 || App.getPreviousPpkStatus().ppkState == 2) || event.ppkState == 3) {

            if (event.ppkMarkerIndex == 0) {
                pointRecorded = false
                Log.e("TAGSAG", "onMessageEvent: " + event.ppkMarkerIndex)
                if (!ServiceConnectionBluetoothClassic.IS_DEVICE_S22 && event.markerName == "basepoint") {
                    if (binding.etPointName.text.toString() != "SG_1") {
                        binding.etPointName.setText("SG_1")
                    }
                }
            }
            // Example with ppkMarkerIndex 0 and the field at SG_1. An event with index 1 stores 1
            // and renames the field to SG_2. pointRecorded is still false, so the second rename
            // also runs; it yields SG_2 again and sets the flag. Later events with the same index
            // leave the name alone.
            if (event.ppkMarkerIndex >= 1) {
                if (event.ppkMarkerIndex > ppkMarkerIndex) {
                    ppkMarkerIndex = event.ppkMarkerIndex
                    binding.etPointName.setText(underlineName)
                }
                if (!pointRecorded) {
                    binding.etPointName.setText(underlineName)
                    pointRecorded = true
                }
            }

        }
        // Going from state 3 back to 2, S22 shows the next indexed name, while other receivers
        // show the markerName the receiver reports.
        if (event.ppkState == 2 && App.getPreviousPpkStatus().ppkState == 3) {
            if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                binding.etPointName.setText(underlineName)
            } else {
                binding.etPointName.setText(event.markerName)
            }
        }

        // Widget layout for each state. In 0 the record button and the basepoint name show. In 1
        // the spinner shows, plus initialization time and file size on non-S22. In 2 the countdown
        // and recording time show. In 3 the red record icon returns and the inputs are enabled
        // again.
        when (event.ppkState) {
            0 -> {
                binding.ppkStatusConst.visibility = View.GONE
                binding.etPointName.isEnabled = false
                binding.etRodHeight.isEnabled = true
                binding.ppkFabProgress.visibility = View.INVISIBLE
                binding.ppkInitTime.visibility = View.GONE
                binding.ppkBasemapFileSize.visibility = View.GONE
                binding.ppkRecordingTime.visibility = View.GONE
                binding.endPpk.visibility = View.GONE
                binding.fabRecord.visibility = View.VISIBLE
                binding.etPointName.setText("basepoint")
            }
            1 -> {
                binding.etRodHeight.isEnabled = false
                binding.ppkFabProgress.visibility = View.VISIBLE
                // Resource id 0 clears the button icon while the progress indicator is visible.
                binding.fabRecord.setImageResource(0)
                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    binding.ppkStatusConst.visibility = View.GONE
                    binding.ppkInitTime.visibility = View.GONE
                    binding.ppkRecTime.visibility = View.VISIBLE
                    binding.ppkRecTime.text = ""
                    binding.etDuration.isEnabled = true
                } else {
                    binding.etDuration.isEnabled = false
                    binding.ppkStatusConst.visibility = View.VISIBLE
                    binding.ppkInitTime.visibility = View.VISIBLE
                    binding.ppkRecTime.visibility = View.VISIBLE
                    // Remaining seconds are recordDuration minus ppkRecordElapsedTime. For
                    // example, 120 and 30 show 90.
                    binding.ppkRecTime.text = (event.recordDuration-event.ppkRecordElapsedTime).toString()
                    binding.ppkInitTime.text = "Initialization time : ${event.ppkRecordElapsedTime.toInt()} s"
                    // formatShortFileSize turns the byte counts into short, locale-formatted sizes
                    // for the written and maximum pair.
                    val ppkWriteSize = Formatter.formatShortFileSize(context, event.ppkWriteSize.toLong())
                    val maxWriteSize = Formatter.formatShortFileSize(context, event.maxFileSize.toLong())
                    binding.ppkBasemapFileSize.text = "File size : $ppkWriteSize / $maxWriteSize"
                }
                binding.endPpk.visibility = View.VISIBLE
                binding.ppkRecordingTime.visibility = View.GONE
                binding.ppkBasemapFileSize.visibility = View.VISIBLE
            }
            2 -> {
                binding.ppkFabProgress.visibility = View.VISIBLE
                binding.fabRecord.setImageResource(0)
                binding.endPpk.visibility = View.VISIBLE
                binding.ppkInitTime.visibility = View.GONE
                binding.ppkRecTime.visibility = View.VISIBLE
                binding.ppkRecTime.text = (event.recordDuration-event.ppkRecordElapsedTime).toString()
                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    Log.e("TAGPPKRECTIME", "onMessageEvent: " + binding.ppkRecTime.text)
                    // On S22 the countdown text is parsed back into an integer. When it reads 1, a
                    // stop is scheduled one second later: it cancels the countdown runnable and
                    // disables sampling.
                    if (binding.ppkRecTime.text.toString().toInt() == 1) {
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                if (handler != null) {
                                    handler!!.removeCallbacks(runnable!!)
                                }
                                ppkStopS22()
                            }
                        }, 1000)
                    }
                } else {
                    binding.ppkStatusConst.visibility = View.VISIBLE
                    binding.ppkRecordingTime.visibility = View.VISIBLE
                    binding.ppkBasemapFileSize.visibility = View.VISIBLE
                    binding.ppkRecordingTime.text = "Recording time :" + event.ppkElapsedTime.toInt()+" s"
                    val ppkWriteSize = Formatter.formatShortFileSize(context, event.ppkWriteSize.toLong())
                    val maxWriteSize = Formatter.formatShortFileSize(context, event.maxFileSize.toLong())
                    binding.ppkBasemapFileSize.text = "File size : $ppkWriteSize / $maxWriteSize"
                }
                binding.etPointName.isEnabled = false
                binding.etRodHeight.isEnabled = false
                binding.etDuration.isEnabled = false
            }
            3 -> {
                binding.fabRecord.setImageResource(R.drawable.ic_record)
                binding.fabRecord.setColorFilter(Color.RED)
                binding.etPointName.isEnabled = true
                binding.etRodHeight.isEnabled = true
                binding.etDuration.isEnabled = true
                binding.ppkRecTime.visibility = View.GONE
                binding.endPpk.visibility = View.VISIBLE
                binding.ppkInitTime.visibility = View.GONE
                // Only non-S22 receivers report recording time and file size, so S22 leaves those
                // views as they are.
                if (!ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    binding.ppkStatusConst.visibility = View.VISIBLE
                    binding.ppkRecordingTime.visibility = View.VISIBLE
                    binding.ppkBasemapFileSize.visibility = View.VISIBLE
                    binding.ppkRecordingTime.text = "Recording time :" + event.ppkElapsedTime.toInt()+" s"
                    val ppkWriteSize = Formatter.formatShortFileSize(context, event.ppkWriteSize.toLong())
                    val maxWriteSize = Formatter.formatShortFileSize(context, event.maxFileSize.toLong())
                    binding.ppkBasemapFileSize.text = "File size : $ppkWriteSize / $maxWriteSize"
                }
                binding.ppkFabProgress.visibility = View.INVISIBLE
            }
        }

        // On S22 the 2-to-3 transition stores the finished point together with the last position
        // status. It has to run before the previous status is overwritten below.
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 && App.getPreviousPpkStatus().ppkState == 2 && event.ppkState == 3) {
            Converter.storePpkPoint(requireContext(), hiroBinStatus!!, event)
        }

        previousPpkStatus = event
        // Stored through App so the next event compares against this one.
        App.setPreviousPpkStatus(event)
    }

    /**
     * A sticky subscription also delivers the last posted BluetoothState when the fragment
     * registers. A state of 3 that is already present at start therefore triggers resetData as
     * well.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: Events.BluetoothState) {
        if (state.state == 3) {
            resetData()
        }
    }

    /**
     * During an S22 session, the toolbar age, satellite, IMU and battery icons open the
     * end-session warning instead of their usual action. returnToDefaultAction undoes this.
     */
    private fun changeActionClick() {
        activity?.findViewById<ImageView>(R.id.toolbar_age)?.setOnClickListener {
            showWarningDialog()
        }
        activity?.findViewById<ImageView>(R.id.toolbar_satellite)
            ?.setOnClickListener { showWarningDialog() }
        activity?.findViewById<ImageView>(R.id.toolbar_imu)?.setOnClickListener {
            showWarningDialog()
        }
        activity?.findViewById<BatteryMeterView>(R.id.toolbar_battery)?.setOnClickListener {
            showWarningDialog()
        }
    }

    /**
     * Clears each of the four toolbar listeners and then sets the host activity as the listener.
     * The activity is cast to View.OnClickListener, so it has to implement that interface.
     */
    private fun returnToDefaultAction() {
        activity?.findViewById<ImageView>(R.id.toolbar_age)?.setOnClickListener(null)
        activity?.findViewById<ImageView>(R.id.toolbar_age)
            ?.setOnClickListener(context as View.OnClickListener)

        activity?.findViewById<ImageView>(R.id.toolbar_satellite)?.setOnClickListener(null)
        activity?.findViewById<ImageView>(R.id.toolbar_satellite)
            ?.setOnClickListener(context as View.OnClickListener)

        activity?.findViewById<ImageView>(R.id.toolbar_imu)?.setOnClickListener(null)
        activity?.findViewById<ImageView>(R.id.toolbar_imu)
            ?.setOnClickListener(context as View.OnClickListener)

        activity?.findViewById<BatteryMeterView>(R.id.toolbar_battery)?.setOnClickListener(null)
        activity?.findViewById<BatteryMeterView>(R.id.toolbar_battery)
            ?.setOnClickListener(context as View.OnClickListener)
    }

    /**
     * Volume down does what the record button does for the current ppkState, and it also applies
     * that state's visibility first. State 0 starts a session. A connected receiver with a status,
     * or an M20 on the internal engine, gets the filename dialog. An S22 starts its own
     * initialization, and anything else gets a not-connected toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.VolumeDownPressed?) {
        when (ppkState) {
            0 -> {
                binding.ppkStatusConst.visibility = View.GONE
                binding.etPointName.isEnabled = false
                binding.etRodHeight.isEnabled = true
                binding.ppkFabProgress.visibility = View.INVISIBLE
                binding.ppkInitTime.visibility = View.GONE
                binding.ppkBasemapFileSize.visibility = View.GONE
                binding.ppkRecordingTime.visibility = View.GONE
                binding.endPpk.visibility = View.GONE
                binding.etPointName.setText("basepoint")
                // && binds tighter than ||. On an M20 with the internal engine, hiroBinStatus may
                // be null. The quality expression below then evaluates to null, which is not 0, so
                // the dialog still opens.
                if ((activity as BleProfileServiceReadyActivity<*>?)!!.isConnected && hiroBinStatus != null
                    || App.isM20() && App.getEngineMode() == MyUtils.EngineMode.INTERNAL) {
                    if (hiroBinStatus?.quality?.toInt() != 0) {
                        if (!checkInputData()) {
                            return
                        }
                        // Input is checked before the dialog opens, so startInitialization can
                        // parse height and duration. The watcher keeps the error text and the OK
                        // button in step with what is typed.
                        ad.show()
                        filenameET.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                            override fun afterTextChanged(s: Editable?) {
                                validatePpkFilename()
                            }
                        })
                    } else if (hiroBinStatus!!.quality.toInt() == 0) {
                        Toast.makeText(
                            context,
                            getString(R.string.there_is_no_data_to_record),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                        if (hiroBinStatus!!.quality.toInt() == 0) {
                            Toast.makeText(
                                context,
                                getString(R.string.there_is_no_data_to_record),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            startInitializationS22()
                        }
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // State 1: on S22 the initialization counter is cancelled and the first point starts
            // sampling. Other receivers get PpkStop.
            1 -> {
                binding.ppkFabProgress.visibility = View.VISIBLE
                binding.ppkRecTime.visibility = View.VISIBLE
                binding.endPpk.visibility = View.VISIBLE
                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    handlerBasePoint?.removeCallbacks(runnableBasePoint!!)
                    ppkStartS22()
                } else {
                    binding.ppkRecordingTime.visibility = View.GONE
                    binding.ppkBasemapFileSize.visibility = View.VISIBLE
                    binding.ppkStatusConst.visibility = View.VISIBLE
                    binding.ppkInitTime.visibility = View.VISIBLE
                    BoardCommander.getInstance().PpkStop()
                }
                binding.ppkFabProgress.visibility = View.INVISIBLE
            }
            // State 2 stops the running sample early. On S22 the countdown is cancelled before the
            // disable command is sent.
            2 -> {
                binding.ppkFabProgress.visibility = View.INVISIBLE
                binding.fabRecord.setImageResource(0)
                binding.endPpk.visibility = View.VISIBLE
                binding.ppkInitTime.visibility = View.GONE
                binding.ppkRecTime.visibility = View.VISIBLE
                binding.etPointName.isEnabled = false
                binding.etRodHeight.isEnabled = false
                binding.etDuration.isEnabled = false
                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    handler?.removeCallbacks(runnable!!)
                    ppkStopS22()
                } else {
                    binding.ppkStatusConst.visibility = View.VISIBLE
                    binding.ppkRecordingTime.visibility = View.VISIBLE
                    binding.ppkBasemapFileSize.visibility = View.VISIBLE
                    BoardCommander.getInstance().PpkStop()
                }
            }
            // State 3 records the next point. A connected receiver needs a non-zero quality, and
            // an M20 needs its active engine connected. An S22 on this path starts sampling
            // directly, without calling checkInputData here.
            3 -> {
                binding.etPointName.isEnabled = true
                binding.etRodHeight.isEnabled = true
                binding.etDuration.isEnabled = true
                binding.ppkRecTime.visibility = View.GONE
                binding.endPpk.visibility = View.VISIBLE
                binding.ppkInitTime.visibility = View.GONE
                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    binding.ppkRecordingTime.visibility = View.GONE
                    binding.ppkBasemapFileSize.visibility = View.GONE
                } else {
                    binding.ppkStatusConst.visibility = View.VISIBLE
                    binding.ppkRecordingTime.visibility = View.VISIBLE
                    binding.ppkBasemapFileSize.visibility = View.VISIBLE
                }
                if ((activity as BleProfileServiceReadyActivity<*>?)!!.isConnected && hiroBinStatus != null) {
                    if (hiroBinStatus!!.quality.toInt() != 0) {
                        if (!checkInputData()) {
                            return
                        }
                        recordPPK()
                    } else if (hiroBinStatus!!.quality.toInt() == 0) {
                        Toast.makeText(
                            context,
                            getString(R.string.there_is_no_data_to_record),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (App.isM20()) {
                    if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL && (activity as MainActivity4?)!!.isInternalEngineConnected
                        || App.getEngineMode() == MyUtils.EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<*>?)!!.isConnected) {
                        if (!checkInputData()) {
                            return
                        }
                        Toast.makeText(requireContext(), "00", Toast.LENGTH_SHORT).show()
                        recordPPK()
                    }
                } else {
                    if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                        ppkStartS22()
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                binding.ppkFabProgress.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Volume up runs the same per-state logic as volume down, step for step. A change to one
     * handler needs the same change in the other and in onClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.VolumeUpPressed?) {
        when (ppkState) {
            0 -> {
                binding.ppkStatusConst.visibility = View.GONE
                binding.etPointName.isEnabled = false
                binding.etRodHeight.isEnabled = true
                binding.ppkFabProgress.visibility = View.INVISIBLE
                binding.ppkInitTime.visibility = View.GONE
                binding.ppkBasemapFileSize.visibility = View.GONE
                binding.ppkRecordingTime.visibility = View.GONE
                binding.endPpk.visibility = View.GONE
                binding.etPointName.setText("basepoint")
                if ((activity as BleProfileServiceReadyActivity<*>?)!!.isConnected && hiroBinStatus != null
                    || App.isM20() && App.getEngineMode() == MyUtils.EngineMode.INTERNAL) {
                    if (hiroBinStatus?.quality?.toInt() != 0) {
                        if (!checkInputData()) {
                            return
                        }
                        ad.show()
                        filenameET.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                            override fun afterTextChanged(s: Editable?) {
                                validatePpkFilename()
                            }
                        })
                    } else if (hiroBinStatus!!.quality.toInt() == 0) {
                        Toast.makeText(
                            context,
                            getString(R.string.there_is_no_data_to_record),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                        if (hiroBinStatus!!.quality.toInt() == 0) {
                            Toast.makeText(
                                context,
                                getString(R.string.there_is_no_data_to_record),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            startInitializationS22()
                        }
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            1 -> {
                binding.ppkFabProgress.visibility = View.VISIBLE
                binding.ppkRecTime.visibility = View.VISIBLE
                binding.endPpk.visibility = View.VISIBLE
                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    handlerBasePoint?.removeCallbacks(runnableBasePoint!!)
                    ppkStartS22()
                } else {
                    binding.ppkRecordingTime.visibility = View.GONE
                    binding.ppkBasemapFileSize.visibility = View.VISIBLE
                    binding.ppkStatusConst.visibility = View.VISIBLE
                    binding.ppkInitTime.visibility = View.VISIBLE
                    BoardCommander.getInstance().PpkStop()
                }
                binding.ppkFabProgress.visibility = View.INVISIBLE
            }
            2 -> {
                binding.ppkFabProgress.visibility = View.INVISIBLE
                binding.fabRecord.setImageResource(0)
                binding.endPpk.visibility = View.VISIBLE
                binding.ppkInitTime.visibility = View.GONE
                binding.ppkRecTime.visibility = View.VISIBLE
                binding.etPointName.isEnabled = false
                binding.etRodHeight.isEnabled = false
                binding.etDuration.isEnabled = false
                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    handler?.removeCallbacks(runnable!!)
                    ppkStopS22()
                } else {
                    binding.ppkStatusConst.visibility = View.VISIBLE
                    binding.ppkRecordingTime.visibility = View.VISIBLE
                    binding.ppkBasemapFileSize.visibility = View.VISIBLE
                    BoardCommander.getInstance().PpkStop()
                }
            }
            3 -> {
                binding.etPointName.isEnabled = true
                binding.etRodHeight.isEnabled = true
                binding.etDuration.isEnabled = true
                binding.ppkRecTime.visibility = View.GONE
                binding.endPpk.visibility = View.VISIBLE
                binding.ppkInitTime.visibility = View.GONE
                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    binding.ppkRecordingTime.visibility = View.GONE
                    binding.ppkBasemapFileSize.visibility = View.GONE
                } else {
                    binding.ppkStatusConst.visibility = View.VISIBLE
                    binding.ppkRecordingTime.visibility = View.VISIBLE
                    binding.ppkBasemapFileSize.visibility = View.VISIBLE
                }
                if ((activity as BleProfileServiceReadyActivity<*>?)!!.isConnected && hiroBinStatus != null) {
                    if (hiroBinStatus!!.quality.toInt() != 0) {
                        if (!checkInputData()) {
                            return
                        }
                        recordPPK()
                    } else if (hiroBinStatus!!.quality.toInt() == 0) {
                        Toast.makeText(
                            context,
                            getString(R.string.there_is_no_data_to_record),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (App.isM20()) {
                    if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL && (activity as MainActivity4?)!!.isInternalEngineConnected
                        || App.getEngineMode() == MyUtils.EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<*>?)!!.isConnected) {
                        if (!checkInputData()) {
                            return
                        }
                        Toast.makeText(requireContext(), "00", Toast.LENGTH_SHORT).show()
                        recordPPK()
                    }
                } else {
                    if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                        ppkStartS22()
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                binding.ppkFabProgress.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Reads the UTM zone of the default project database before the view exists, so the first
     * HiroBinStatus already converts with it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        timer = Timer()

        val db = DbHelper.getDefaultDatabase(activity)
        val zone = DbHelper.getUtmProjectionZone(activity, db)
        utmZone = zone
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding and the views the parent needs are assigned before super.onCreateView runs,
        // so they are already set when it does.
        binding = FragmentPpkBaseMapBinding.inflate(inflater, container, false)

        //set data binding in super class
        super.inputs = binding.inputs
        super.fabZoom = binding.fabMyLocation
        super.expandBottomSection = binding.ppkExpandBottomSection
        super.bottomSection = binding.bottomSection

        super.onCreateView(inflater, container, savedInstanceState)
        // The callback is registered with this fragment as lifecycle owner, so it only receives
        // back presses while the fragment is started. On S22, a running session (state not 0) asks
        // for confirmation, and an idle one pops the back stack.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    Log.e("TAGPPKSTATUSBACK", "handleOnBackPressed: " + ppkStatus.ppkState)
                    if (ppkStatus.ppkState != 0) {
                        showWarningDialog()
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback
        )
        binding.etPointName.setText("basepoint")
        // Switching between OSM and Google carries zoom and centre across. Leaving Google copies
        // gmap's camera, leaving OSM copies osmMap's centre and zoom, and the target map is then
        // initialised with currentMapType.
        binding.fabChangeMap.setOnClickListener {
            SheetMenu(
                context = requireContext(),
                menu = R.menu.menu_map_types,
                title = getString(R.string.choose_map_type),
                click = {
                    initTime=System.currentTimeMillis()
                    currentMapId=it.id
                    when (it.id) {
                        R.id.osm -> {
                            isGoogleMap=false
                            binding.frameOsmMap.visibility=View.VISIBLE
                            binding.frameGoogleMap.visibility=View.GONE
                            configureOsmMap()
                            // gmap is null until a Google map has been created, so its camera is
                            // copied only when it exists.
                            if (gmap != null) {
                                currentZoom = (
                                    gmap!!.cameraPosition.zoom.toDouble()
                                )
                                currentPosition = (
                                    gmap!!.cameraPosition.target
                                )
                            }
                            initOsmMap(binding.osmMapView)
                        }
                        R.id.google -> {
                            isGoogleMap=true
                            binding.frameOsmMap.visibility=View.GONE
                            binding.frameGoogleMap.visibility=View.VISIBLE
                            // osmMap has to be initialised here. Its GeoPoint centre is converted
                            // to a LatLng for Google.
                            val point = osmMap.mapCenter as GeoPoint
                            currentZoom = osmMap.zoomLevelDouble
                            currentPosition = LatLng(point.latitude, point.longitude)
                            currentMapType = GoogleMap.MAP_TYPE_NORMAL
                            initGMap()
                        }
                        R.id.satellite -> {
                            isGoogleMap=true
                            binding.frameOsmMap.visibility=View.GONE
                            binding.frameGoogleMap.visibility=View.VISIBLE
                            val point = osmMap.mapCenter as GeoPoint
                            currentZoom = osmMap.zoomLevelDouble
                            currentPosition = LatLng(point.latitude, point.longitude)
                            currentMapType = GoogleMap.MAP_TYPE_HYBRID
                            binding.fabChangeMap.setImageResource(R.drawable.ic_satellite_on)
                            initGMap()
                        }
                        R.id.google_blank -> {
                            isGoogleMap=true
                            binding.frameOsmMap.visibility=View.GONE
                            binding.frameGoogleMap.visibility=View.VISIBLE
                            currentZoom = (
                                gmap!!.cameraPosition.zoom.toDouble()
                            )
                            currentPosition = (
                                gmap!!.cameraPosition.target
                            )
                            currentMapType = GoogleMap.MAP_TYPE_NONE
                            initGMap()
                        }
                        R.id.osm_blank -> {
                            isGoogleMap=false
                            binding.frameOsmMap.visibility=View.VISIBLE
                            binding.frameGoogleMap.visibility=View.GONE
                            if (gmap != null) {
                                currentZoom = (
                                    gmap!!.cameraPosition.zoom.toDouble()
                                )
                                currentPosition = (
                                    gmap!!.cameraPosition.target
                                )
                            }
                            currentMapType = GoogleMap.MAP_TYPE_NONE
                            initOsmMap(binding.osmMapView)
                        }
                    }
                },
                show = null,
                provider = LinearLayoutProvider()
            ).show(requireContext())
        }

        // The dialog reports the chosen layers through onKmlLayersSelected, because this fragment
        // registers itself as the listener.
        binding.fabKml.setOnClickListener {
            val kmlDialog=KmlSelectDialogFragment.newInstance()
            kmlDialog?.setOnKmlListSelectListener(this)
            kmlDialog?.show(requireFragmentManager(), "")
        }
        Log.e("TAGCHECKPD", "PPKMap: ")
        pd = ProgressDialog(context)
        // newInstance always stores ppkStatus, so the !! holds for fragments created through it.
        if (arguments != null) {
            ppkStatus = requireArguments().getParcelable("ppkStatus")!!
        }

        // The project name comes from the dws preference and is shown only when it is set and
        // non-empty.
        var projectName = getDefaultDatabase()
        if( projectName != null && projectName.isNotEmpty()) {
            binding.tvProjectName.setText(projectName)
        }

        binding.ppkExpandBottomSection.setOnClickListener(this)
        binding.fabRecord.setOnClickListener(this)
        binding.fabMyLocation.setOnClickListener(this)
        binding.endPpk.setOnClickListener(this)
        binding.ppkExpandBottomSection.setOnClickListener(this)
        binding.fabDbShortcut.setOnClickListener(this)

        // The watchers are attached before the fields are filled below. The setText calls
        // therefore run MyTextWatcher, which initialises ppkAntennaHeight and rodHeight from the
        // stored height.
        binding.etRodHeight.addTextChangedListener(MyTextWatcher(binding.etRodHeight))
        binding.etDuration.addTextChangedListener(MyTextWatcher(binding.etDuration))

        geoidUtils = GeoidUtils()

        // When nothing is stored, the duration defaults to 120 and the height to 2.000.
        binding.etDuration.setText("" + PreferenceManager.getDefaultSharedPreferences(activity)
            .getInt("PPK_ANTENNA_DURATION", 120))
        binding.etRodHeight.setText(
            PreferenceManager.getDefaultSharedPreferences(activity)
            .getString("PPK_ANTENNA_HEIGHT", "2.000")
        )

        val li = layoutInflater
        // Inflated without a parent because the dialog supplies its own container once setView is
        // applied.
        @SuppressLint("InflateParams") val promptsView =
            li.inflate(R.layout.filename_dialog_text, null)
        filenameWrapper = promptsView.findViewById(R.id.filename_dialog_input_text_cont)
        filenameET = promptsView.findViewById(R.id.filename_dialog_input_text)

        builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Enter filename")
        builder.setView(promptsView)
        // OK starts initialization only when the name is not blank. validatePpkFilename also
        // disables the button while the name is blank.
        builder.setPositiveButton("OK") { _, _ ->
            if (validatePpkFilename()) {
                filename = filenameET.text.toString()
                startInitialization()
            }
        }
        // Cancelling the dialog, by back or by tapping outside it, turns automatic filename
        // generation back on.
        builder.setOnCancelListener { filenameClicked = false }
        ad = builder.create()

        // once the user touches the field, the filename is no longer generated automatically
        filenameET.setOnClickListener {
            filenameClicked = true
        }

        // The initial map follows the defaultMap setting. An unrecognised value starts no map and
        // leaves both frames with their inflated visibility.
        val settingUtils = SettingUtils(requireContext())
        when (settingUtils.defaultMap) {
            "osm" -> {
                isGoogleMap=false
                binding.frameOsmMap.visibility=View.VISIBLE
                binding.frameGoogleMap.visibility=View.GONE
                initOsmMap(binding.osmMapView)
            }
            "osm_blank" -> {
                isGoogleMap=false
                binding.frameOsmMap.visibility=View.VISIBLE
                binding.frameGoogleMap.visibility=View.GONE
                currentMapType = GoogleMap.MAP_TYPE_NONE
                initOsmMap(binding.osmMapView)
            }
            "google" -> {
                isGoogleMap=true
                binding.frameOsmMap.visibility=View.GONE
                binding.frameGoogleMap.visibility=View.VISIBLE
                currentMapType = GoogleMap.MAP_TYPE_NORMAL
                initGMap()
            }
            "satellite" -> {
                isGoogleMap=true
                binding.frameOsmMap.visibility=View.GONE
                binding.frameGoogleMap.visibility=View.VISIBLE
                currentMapType = GoogleMap.MAP_TYPE_HYBRID
                binding.fabChangeMap.setImageResource(R.drawable.ic_satellite_on)
                initGMap()
            }
            "google_blank" -> {
                isGoogleMap=true
                binding.frameOsmMap.visibility=View.GONE
                binding.frameGoogleMap.visibility=View.VISIBLE
                currentMapType = GoogleMap.MAP_TYPE_NONE
                initGMap()
            }
        }

        return binding.root
    }

    /**
     * Package-visible switch to OSM that copies Google's camera first. It needs gmap to exist and,
     * unlike the menu, does not set isGoogleMap.
     */
    internal fun handleForOsmMap(){
        binding.frameOsmMap.visibility=View.VISIBLE
        binding.frameGoogleMap.visibility=View.GONE
        configureOsmMap()
        currentZoom = (
            gmap!!.cameraPosition.zoom.toDouble()
        )
        currentPosition = (
            gmap!!.cameraPosition.target
        )
        initOsmMap(binding.osmMapView)
    }

    /**
     * Package-visible switch to Google that carries over the OSM centre and zoom. It keeps the
     * current currentMapType and isGoogleMap.
     */
    internal fun handleForGoogleMap(){
        binding.frameOsmMap.visibility=View.GONE
        binding.frameGoogleMap.visibility=View.VISIBLE
        val point = osmMap.mapCenter as GeoPoint
        currentZoom = osmMap.zoomLevelDouble
        currentPosition = LatLng(point.latitude, point.longitude)
        initGMap()
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole activity window ignore touches while S22 initialization
     * runs. Within this class, only the exit path of the warning dialog calls unlockApp.
     */
    private fun lockApp() {
        requireActivity().getWindow()
            .setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
    }

    /**
     * Exit sends the S22 off command at once. After 3000 ms it dismisses the dialog, restores
     * touches and the toolbar actions, and pops the back stack. Cancel leaves the session running.
     */
    fun showWarningDialog() {
        val builder: android.app.AlertDialog.Builder =
            android.app.AlertDialog.Builder(requireContext())
        builder.setTitle("End stop&go")
        builder.setMessage("If you exit, the current recoding will be stopped")
        builder.setPositiveButton("Exit") { dialog, which ->
            endPPKS22()
            Toast.makeText(requireContext(), "Please wait ...", Toast.LENGTH_SHORT).show()
            Handler().postDelayed({
                dialog.dismiss()
                unlockApp()
                returnToDefaultAction()
                requireActivity().supportFragmentManager.popBackStack()
            }, 3000)
        }
        builder.setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }
        builder.create()
        builder.show()
    }

    internal fun unlockApp() {
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * The map fragment comes from the child fragment manager under R.id.map, and the parent's
     * initGoogleMap does the setup.
     */
    private fun initGMap() {
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        initGoogleMap(mapFragment)
    }

    /**
     * Blank means empty after trim, so a name made only of spaces is rejected. The result gates
     * the OK handler. The button is updated through ?. because getButton returns null until the
     * dialog has been shown.
     */
    private fun validatePpkFilename(): Boolean {
        if (filenameET.getText().toString().trim().length == 0) {
            filenameWrapper.setErrorEnabled(true)
            filenameWrapper.setError(getString(R.string.please_enter_filename))
            ad.getButton(DialogInterface.BUTTON_POSITIVE)?.setEnabled(false)
            requestFocus(filenameET)
            return false
        }
        filenameWrapper.setErrorEnabled(false)
        filenameWrapper.setError("")
        ad.getButton(DialogInterface.BUTTON_POSITIVE)?.setEnabled(true)
        return true
    }

    /**
     * When focus is granted, the activity window is asked to keep the soft keyboard visible.
     */
    private fun requestFocus(view: View) {
        if (view.requestFocus()) {
            if (activity != null) {
                val window: Window? = activity?.getWindow()
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }
    }

    /**
     * One watcher class serves several fields, with the branch chosen by view id. Each change is
     * written to default shared preferences immediately.
     */
    inner class MyTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            when (view.id) {
                R.id.et_point_name -> {
                    val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    editor.putString("PPK_POINT_NAME", binding.etPointName.text.toString()).apply()
                }
                // A height that is not a valid float, such as empty, "." or "-", is stored as
                // "2.000" and applied as 2 m, so the saved value always parses as a float.
                R.id.et_rod_height -> {
                    if (binding.etRodHeight.text.toString().toFloatOrNull() != null) {
                        val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        editor.putString("PPK_ANTENNA_HEIGHT", binding.etRodHeight.text.toString())
                            .apply()
                        ppkAntennaHeight = binding.etRodHeight.text.toString().toFloat()
                        rodHeight = binding.etRodHeight.text.toString().toFloat()
                    }else{
                        val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        editor.putString("PPK_ANTENNA_HEIGHT", "2.000").apply()
                        ppkAntennaHeight = 2f
                        rodHeight = 2f
                    }
                }
                // An empty duration is not saved, so the stored value stays and is reloaded on the
                // next resume.
                R.id.et_duration -> if (binding.etDuration.text.toString().length > 0) {
                    val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    editor.putInt("PPK_ANTENNA_DURATION", binding.etDuration.text.toString().toInt())
                        .apply()
                }
            }
        }
    }

    /**
     * Informational only: OK closes the dialog without further action.
     */
    private fun showSDCardErrorDialog() {
        AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.no_sd_card))
            .setMessage(getString(R.string.no_sd_card_present_in_system_please_check))
            .setPositiveButton(
                android.R.string.ok
            ) { dialog, which ->
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }


    /**
     * The dws preference names the default project database and is null when unset. onClick also
     * passes it to TableActivity.
     */
    private fun getDefaultDatabase(): String? {
        return PreferenceManager.getDefaultSharedPreferences(App.get()).getString("dws", null)
    }

    /**
     * Coordinates use the coordinates format style. The altitude label and value come as a pair
     * from handleHeight.
     */
    private fun showUtmInfo(utmN: Double, utmE: Double) {
        binding.tvEasting.setText(MyDecimalFormatter.getFormatted(utmE, "coordinates"))
        binding.tvNorthing.setText(MyDecimalFormatter.getFormatted(utmN, "coordinates"))
        val result = super.handleHeight()
        val title = result.first
        val value = result.second
        binding.tvAltitudeTitle.text = title
        binding.tvAltitude.text = value
    }

    /**
     * Derives the next point name from lastPointName with GpsUtils.createNewPointStr and puts it
     * in the field.
     */
    private fun setLastPointName(lastPointName: String?) {

        DbHelper.getLastPointName(activity,
            PreferenceManager.getDefaultSharedPreferences(activity).getString("dws", null), "PPK")

        val pn=GpsUtils.createNewPointStr(lastPointName)
        Timber.v("last poing = "+lastPointName+"    new point="+pn)
        binding.etPointName.setText(pn)

    }

    /**
     * Starts a non-S22 session. The first argument is 50 * 1024 * 1024 = 52,428,800, the point
     * name is always basepoint, and the file is the dialog text plus .bin. For example, SG_ and
     * twelve digits becomes that name with .bin appended.
     */
    private fun startInitialization() {
        Log.i("log_ppk_nnn", "start name: " + binding.etPointName.text)
        BoardCommander.getInstance().PpkOn(50 * 1024 * 1024, 1f, binding.etRodHeight.text.toString()
            .toFloat(), "basepoint", binding.etDuration.text.toString().toInt(), "${filenameET.text}" + ".bin"
        )
    }

    /**
     * Sends the antenna height as the rod height plus Constants.ANTENNA_PHASE, in Float text form.
     * It then shows progress, blocks touches, starts the four-step base point counter and
     * redirects the toolbar icons to the warning dialog.
     */
    private fun startInitializationS22() {
        if (!checkInputData()) {
            return
        }
        val heightFloat = binding.etRodHeight.text.toString().toFloat() + Constants.ANTENNA_PHASE
        val height = heightFloat.toString()
        binding.progressS22.visibility = View.VISIBLE
        lockApp()
        Converter.sendCommandPpkOn(height)
        countBasePointS22()
        changeActionClick()
    }

    /**
     * Renames the field before reading it, so the receiver gets the indexed name. For example,
     * SG_1 with ppkMarkerIndex 1 becomes SG_2.
     */
    private fun recordPPK() {
        Log.i("log_ppk_nnn", "record name: " + binding.etPointName.text)
        binding.etPointName.setText(underlineName)
        BoardCommander.getInstance().PpkStart(50 * 1024 * 1024, 1f, binding.etRodHeight.text.toString()
            .toFloat(), binding.etPointName.text.toString(), binding.etDuration.text.toString().toInt());
    }

    /**
     * Builds a base name plus _ plus ppkMarkerIndex + 1. Without an underscore the whole text is
     * the base, so basepoint with index 0 gives basepoint_1. With an underscore only the text
     * before the first one is kept: SG_4 with index 4 gives SG_5, and a_b_c gives a_5.
     */
    private val underlineName: String
        get() {
            var s = ""
            Log.e("TAGppkMarkerIndex", "getUnderlineName: " + ppkMarkerIndex)
            if (!binding.etPointName.text.toString().contains("_")) {
                s = "" + binding.etPointName.text.toString() + "_" + (ppkMarkerIndex + 1)
            } else {
                s = binding.etPointName.text.toString().split("_").get(0)
                s += "_" + (ppkMarkerIndex + 1)
            }
            return s
        }

    /**
     * Clearing the filename state lets the next HiroBinStatus generate a fresh name.
     */
    private fun endPPK() {
        BoardCommander.getInstance().PpkOff()
        filenameClicked = false
        filenameET.setText("")
        filenameET.clearFocus()
    }

    /**
     * DateFormat.format takes milliseconds. The pattern yields year, month, day, 24-hour hour and
     * minute, so the name is SG_ followed by 12 digits.
     */
    private fun generateFilename(timestamp: Long) {
        val datetime = DateFormat.format("yyyyMMddHHmm", timestamp).toString()
        filenameET.setText("SG_$datetime")
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Refilling the fields runs MyTextWatcher, so the stored values are written back and rodHeight
     * is derived again. addPointsMarker then redraws the saved points.
     */
    override fun onResume() {
        super.onResume()
        binding.etRodHeight.setText(PreferenceManager.getDefaultSharedPreferences(activity)
            .getString("PPK_ANTENNA_HEIGHT", "2.000"))
        binding.etDuration.setText("" + PreferenceManager.getDefaultSharedPreferences(activity)
            .getInt("PPK_ANTENNA_DURATION", 120))

        addPointsMarker()
    }

    companion object {
        /**
         * Companion-level, so all instances share one value. It is read by countBasePointS22.
         */
        private var indexPoint = 0

        /**
         * Stores the status under the ppkStatus key, which is the key onCreateView reads back.
         */
        @JvmStatic
        fun newInstance(ppkStatus: Events.PpkStatus): PPKBaseMapFragment {
            val fragment = PPKBaseMapFragment()
            val args = Bundle()
            args.putParcelable("ppkStatus", ppkStatus)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Logs the number of layers and hands them to processAndShowKml.
     */
    override fun onKmlLayersSelected(kmlList: List<KmlModel>) {
        Timber.v("selected layers count ="+kmlList.size)
        processAndShowKml(kmlList)
    }


    /**
     * Checks run in order and stop at the first failure, showing a toast. The order is: empty
     * height, a fixed list of zero spellings such as 0.0 or 000, empty duration, duration 0, then
     * a lone . or - as the height. With both fields empty, only the height message appears.
     */
    private fun checkInputData(): Boolean {
        if (binding.etRodHeight.text.toString().length == 0) {
            Toast.makeText(
                context,
                getString(R.string.enter_height),
                Toast.LENGTH_SHORT
            ).show()
            return false
        } else if (binding.etRodHeight.text.toString() == "0." || binding.etRodHeight.text.toString() == ".0"
                        || binding.etRodHeight.text.toString() == "0.0" || binding.etRodHeight.text.toString() == "0.00"
                        || binding.etRodHeight.text.toString() == "0.000" || binding.etRodHeight.text.toString() == "00"
                        || binding.etRodHeight.text.toString() == "000") {
                        Toast.makeText(
                            context,
                            getString(R.string.enter_valid_height),
                            Toast.LENGTH_SHORT
                        ).show()

            return false
        } else if (binding.etDuration.text.toString().length == 0) {
            Toast.makeText(
                context,
                getString(R.string.enter_duration),
                Toast.LENGTH_SHORT
            ).show()
            return false
        } else if (binding.etDuration.text.toString().toInt() == 0) {
            Toast.makeText(
                context,
                getString(R.string.enter_valid_duration),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        if (binding.etRodHeight.text.toString() == ".") {
            Toast.makeText(activity, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.etRodHeight.text.toString() == "-") {
            Toast.makeText(activity, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }

    /**
     * fab_record acts on ppkState like the volume keys but without their visibility changes. In
     * state 0 it resets the point name first.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.fab_record -> {
                Log.e("TAGFABRECORD", "onClick: " + ppkState)
                when (ppkState) {
                    0 -> {
                        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                            binding.etPointName.setText("basepoint")
                        } else {
                            // The field becomes SG and then, through underlineName, SG_ plus
                            // ppkMarkerIndex + 1, for example SG_1 when the index is 0.
                            binding.etPointName.setText("SG")
                            binding.etPointName.setText(underlineName)
                        }

                        if ((activity as BleProfileServiceReadyActivity<*>?)!!.isConnected && hiroBinStatus != null
                            || App.isM20() && App.getEngineMode() == MyUtils.EngineMode.INTERNAL) {
                            if (hiroBinStatus?.quality?.toInt() != 0) {
                                if (!checkInputData()) {
                                    return
                                }
                                ad!!.show()
                                filenameET.addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                                        if (hiroBinStatus == null){

                                        }
                                    }
                                    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                                    override fun afterTextChanged(editable: Editable?) {
                                        validatePpkFilename()
                                    }
                                })
                            } else if (hiroBinStatus!!.quality.toInt() == 0) {
                                Toast.makeText(
                                    context,
                                    getString(R.string.there_is_no_data_to_record),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                                if (hiroBinStatus!!.quality.toInt() == 0) {
                                    Toast.makeText(
                                        context,
                                        getString(R.string.there_is_no_data_to_record), Toast.LENGTH_SHORT).show()
                                }else{
                                    startInitializationS22()
                                }
                            } else {
                                Toast.makeText(
                                    context, getString(R.string.device_not_connected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    1 -> {
                        Log.e("TAGFABRECORD", "onClick: stop - SNG_INITIAL_MODE")
                        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                            handlerBasePoint?.removeCallbacks(runnableBasePoint!!)
                            ppkStartS22()
                        } else {
                            BoardCommander.getInstance().PpkStop()
                        }
                    }
                    2 -> {

                        binding.etPointName.isEnabled = false
                        binding.etRodHeight.isEnabled = false
                        binding.etDuration.isEnabled = false
                        Log.e("TAGFABRECORD", "onClick: stop - SNG_STOP_MODE")
                        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                            handler?.removeCallbacks(runnable!!)
                            ppkStopS22()
                        } else {
                            BoardCommander.getInstance().PpkStop()
                        }

                    }
                    3 -> {
                        binding.etPointName.isEnabled = true
                        binding.etRodHeight.isEnabled = true
                        binding.etDuration.isEnabled = true

                        if ((activity as BleProfileServiceReadyActivity<*>?)!!.isConnected && hiroBinStatus != null) {
                            if (hiroBinStatus!!.quality.toInt() != 0) {
                                if (!checkInputData()) {
                                    return
                                }
                                recordPPK()
                            } else if (hiroBinStatus!!.quality.toInt() == 0) {
                                Toast.makeText(
                                    context,
                                    getString(R.string.there_is_no_data_to_record),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else if (App.isM20()) {
                            // Returns unless the active M20 engine is connected: internal mode
                            // needs isInternalEngineConnected, and external mode needs the BLE
                            // connection. The volume handlers use the same condition, but here it
                            // is written as early returns.
                            if (App.getEngineMode() != MyUtils.EngineMode.INTERNAL || !(activity as MainActivity4?)!!.isInternalEngineConnected) {
                                if (!(App.getEngineMode() == MyUtils.EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<*>?)!!.isConnected)) {
                                    return
                                }
                            }
                            if (!checkInputData()) {
                                return
                            }
                            Toast.makeText(requireContext(), "11", Toast.LENGTH_SHORT).show()
                            recordPPK()
                        } else {
                            if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                                ppkStartS22()
                            } else {
                                Toast.makeText(
                                    context, getString(R.string.device_not_connected),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
            // Ends the session for either receiver type and resets the screen. Marker numbering
            // restarts at 0, the record icon returns, and the duration is set to 120, which
            // MyTextWatcher also saves.
            R.id.end_ppk -> {
                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    endPPKS22()
                } else {
                    endPPK()
                }
                ppkMarkerIndex = 0
                binding.fabRecord.setImageResource(R.drawable.ic_record)
                binding.fabRecord.setColorFilter(Color.RED)
                binding.endPpk.visibility = View.GONE
                binding.ppkRecTime.visibility = View.GONE
                binding.etDuration.setText("120")
            }
            R.id.ppk_expand_bottom_section -> expandBottomSection()
            R.id.fab_my_location -> handleZoom()
            // Opens the table view for the default project database, passed as the db extra.
            R.id.fab_db_shortcut -> {
                // display table
                val intent = Intent(context, TableActivity::class.java)
                intent.putExtra("db", getDefaultDatabase())
                requireContext().startActivity(intent)
            }
        }

    }

    /**
     * Cancels both S22 loops before sending the off command, so no more self-posted status events
     * arrive. It then resets Constants.counterTotalPPKS22 and the S22 point counter and restores
     * the toolbar actions.
     */
    private fun endPPKS22() {
        val heightFloat = binding.etRodHeight.text.toString().toFloat() + Constants.ANTENNA_PHASE
        val height = heightFloat.toString()
        if (handlerBasePoint != null) {
            handlerBasePoint?.removeCallbacks(runnableBasePoint!!)
        }
        if (handler != null) {
            handler?.removeCallbacks(runnable!!)
        }
        Converter.sendCommandPpkOff(height)
        Constants.counterTotalPPKS22 = 0
        ppkMarkerIndexForS22 = 0

        returnToDefaultAction()
    }

    /**
     * Disables sampling for the current name, passing the S22 point counter.
     */
    private fun ppkStopS22() {
        Converter.samplePointDisable(nameOfPoint, ppkMarkerIndexForS22)
    }

    /**
     * A duration of 0 is replaced by 10 iterations. For a regular point, the field is renamed with
     * underlineName, and ppkMarkerIndexForS22 advances unless the name ends with _1: SG_1 leaves
     * it as is, SG_2 adds one. Sampling is then enabled with the name and the corrected height,
     * and the countdown loop starts.
     */
    @SuppressLint("SetTextI18n")
    fun ppkStartS22(isBasePoint: Boolean = false) {
        var count = binding.etDuration.text.toString().toInt()
        if (count == 0) {
            count = 10
        }
        if (!isBasePoint) {
            binding.etPointName.setText(underlineName)
            if (!binding.etPointName.text.toString().endsWith("_1")) {
                ppkMarkerIndexForS22++
            }
        }

        if (binding.etPointName.text.toString().isNotEmpty()) {
            nameOfPoint = binding.etPointName.text.toString()
        }

        val heightFloat = binding.etRodHeight.text.toString().toFloat() + Constants.ANTENNA_PHASE
        val height = heightFloat.toString()

        Converter.samplePointEnable(nameOfPoint, height)

        repeatRecordPointS22(count)
    }

    /**
     * Posts four status events built from 1, indexPoint, the counter and the duration, one per
     * second with the counter at 1 to 4. After the fourth post the count is 5, so nothing is
     * reposted. onMessageEvent handles these events like receiver events.
     */
    private fun countBasePointS22() {
        handlerBasePoint = Handler(Looper.getMainLooper())
        var count = 1
        runnableBasePoint = object : Runnable {
            override fun run() {
                EventBus.getDefault().post(
                    Events.PpkStatus(
                        1,
                        indexPoint,
                        count.toShort(),
                        binding.etDuration.text.toString().toInt().toShort()
                    )
                )
                count++
                if (count < 5) {
                    handlerBasePoint?.postDelayed(this, 1000)
                }
            }
        }
        handlerBasePoint?.post(runnableBasePoint!!)
    }

    /**
     * Posts events built from 2, ppkMarkerIndexForS22, i and the duration every second, for i from
     * 1 to max - 1. A max of 120 gives 119 posts, and a max of 1 or less still gives one post.
     * Each call replaces handler and runnable, so only the newest loop can be cancelled through
     * them.
     */
    private fun repeatRecordPointS22(max: Int) {
        handler = Handler(Looper.getMainLooper())

        var i = 1
        runnable = object : Runnable {
            override fun run() {
                EventBus.getDefault().post(
                    Events.PpkStatus(
                        2,
                        ppkMarkerIndexForS22,
                        i.toShort(),
                        binding.etDuration.text.toString().toInt().toShort()
                    )
                )
                i++
                if (i < max) {
                    handler?.postDelayed(this, 1000)
                }
            }
        }
        handler?.post(runnable!!)
    }

    /**
     * Forwards the map zoom and latitude to the scale bar.
     */
    override fun updateScale(zoomLevel: Float, latitude: Double) {
        binding.scaleView.update(zoomLevel, latitude)
    }

    /**
     * From here on, position updates show the distance, and the next state-3 event may rename the
     * point once more.
     */
    override fun onPdDismissed() {
        isPdDismissed = true
        pointRecorded = false
    }
}
