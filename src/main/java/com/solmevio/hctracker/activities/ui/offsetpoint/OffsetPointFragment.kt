/*
 * Lets the user fix three points, P1, P2 and P3, and shows where P3 lies against the line from P1
 * to P2: distance along the line, perpendicular offset, plane and spatial P1–P2 distances, and
 * height difference from a height interpolated along the line. Each way of entering a point (GNSS
 * position, map tap, stored point list, typed coordinates) ends in setUtmValue; once P1 and P2
 * exist, distances are recomputed through OffsetUtil, and once P3 exists, offset and delta H
 * follow. Positions and recording state arrive as EventBus events between onStart and onStop. When
 * P3 came from GNSS, every HiroBinStatus event rewrites P3 and the results. It also records a
 * measured point: record posts a RecordCommand, and the RecordStatus events that follow drive the
 * record button, the beep, the next point name and the optional point detail screen.
 */
package com.solmevio.hctracker.activities.ui.offsetpoint

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import com.google.android.gms.maps.model.LatLng
import com.solmevio.hctracker.App
import com.solmevio.hctracker.DeviceStatus
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.MyUtils
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.cogo.AreaPointMapFragment
import com.solmevio.hctracker.activities.ui.cogo.CogoPointSelectionDialogFragment
import com.solmevio.hctracker.activities.ui.cogo.CogoState
import com.solmevio.hctracker.activities.ui.cogo.CustomSelectPointView
import com.solmevio.hctracker.activities.ui.cogo.SelectPointMapFragment
import com.solmevio.hctracker.activities.ui.cogo.ShowInputFieldsFragment
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.activities.ui.project.PointDetailActivity
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.activities.ui.survey.SurveyParent
import com.solmevio.hctracker.activities.ui.survey.WarningMapSettingFragment
import com.solmevio.hctracker.databinding.ActivityOffsetPoint2Binding
import com.solmevio.hctracker.imu.ImuManager
import com.solmevio.hctracker.m30.ConstantM30
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.parseDoubleLenient2
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.Converter
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.s22.showDialogHintImu
import com.solmevio.hctracker.utils.GpsUtils

import java.text.DecimalFormat
import java.util.Locale

import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sqrt

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity

import org.da_cha.android.bluegnss.GnssStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class OffsetPointFragment : SurveyParent(), CogoPointSelectionDialogFragment.OnItemClickListener,
    SelectPointMapFragment.SubmitPointOnMap,
    WarningMapSettingFragment.ContinueRecordingInterface,
    ShowInputFieldsFragment.SubmitInputField {

    private var TAG: String = "OFFSET_POINT_TAG"
    /**
     * A fresh Point() has a null easting until a slot is filled, and every compute step tests e !=
     * null to tell whether the slot is set.
     */
    private var point1 = Point()
    private var point2 = Point()
    private var point3 = Point()
    /**
     * Created in onCreateView, so computeDists and computeOffset can only run after the view
     * exists.
     */
    private lateinit var offsetUtil: OffsetUtil
    /**
     * Distance along P1→P2 from computeOffset. computeDeltaH divides it by hDist, the P1–P2 plane
     * distance from computeDists, so distances must be computed before delta H. With hDist 0 the
     * Double division gives an infinite or NaN result.
     */
    private var line = 0.0
    private var hDist = 0.0
    private var antHeight = 0.0f
    /**
     * True while P3 was last taken from the GNSS location button. It makes each HiroBinStatus
     * event rewrite P3. Choosing P3 any other way, or the IMU hint path, clears it.
     */
    private var isLocation3Start = false

    /**
     * The button last pressed on one of the three select-point views. changeColorTint casts it to
     * AppCompatImageButton to tint it blue.
     */
    private lateinit var currentImageButtonSelected: View
    private lateinit var binding: ActivityOffsetPoint2Binding

    /**
     * Starts as not recording and is replaced by every RecordStatus event. The record button uses
     * it to choose between stop and start.
     */
    private var recordStatus: Events.RecordStatus = Events.RecordStatus(false)
    /**
     * Set when a recording ends and cleared when the point name is edited. setLastPointName reads
     * it to decide whether to derive the next name from the database.
     */
    private var pointRecorded = false
    /**
     * Set by stop and cleared by record. When set, a finished recording neither opens the point
     * detail screen nor advances the name from the database.
     */
    private var cancelRecord = false
    /**
     * Which of the three select-point views the last button press belongs to. setUtmValue,
     * setTVName and changeColorTint dereference it with !!, so they can only follow such a press.
     */
    private var pointCustomSelected: CustomSelectPointView? = null

    /**
     * Latest GnssStatus event. checkInputData refuses to record when its quality is 0, but a null
     * status does not block recording.
     */
    private var mGnssStatus: GnssStatus? = null


    /**
     * record posts this command on the same bus. Only when the S22 or M30 flag is set does this
     * fragment start or stop recording through Converter itself, with timeLeft set to the full
     * duration so the countdown starts at its top. For other devices the event is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: Events.RecordCommand) {
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            Log.d("recordcommand", "onMessageEvent: " + status.isRecordCommand)
            if (status.isRecordCommand) {
                status.timeLeft = status.duration
                Converter.startRecording(context, status)
            } else {
                Converter.stopRecording(context, false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(it: GnssStatus?) {
        mGnssStatus = it
    }


    /**
     * Sticky, so the last posted state is delivered as soon as onStart registers. A state value of
     * 3 clears the data through resetData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(it: Events.BluetoothState) {
        if (it.state == 3) {
            resetData()
        }
    }

    /**
     * While recording, shows the progress ring and remaining seconds, clears the button icon and
     * locks the inputs. On finish, shows the success icon, then beeps, sets the next point name
     * and unlocks the inputs at once. The icon reset and the detail screen wait 800 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(it: Events.RecordStatus) {
        recordStatus = it
        if (it.isRecording) {
            binding.fabProgress.visibility = View.VISIBLE
            binding.recTime.visibility = View.VISIBLE
            binding.fabPointRecord.setImageResource(0)
            binding.recTime.text = it.timeLeft.toString()
            disableViews(inputs, false)
            pointRecorded = false
        } else {
            // Set before setLastPointName below, so that call takes its name from the last
            // measured point in the database.
            pointRecorded = true
            binding.fabProgress.visibility = View.INVISIBLE
            binding.recTime.visibility = View.GONE
            binding.fabPointRecord.setImageResource(R.drawable.ic_success_survey)
            binding.fabPointRecord.setColorFilter(
                Color.green(R.color.green_500),
                PorterDuff.Mode.SRC_ATOP
            )
            // The handler binds to the main looper because this subscriber runs on the main
            // thread. cancelRecord is read when the delayed block runs, not when it is posted.
            Handler().postDelayed({
                binding.fabPointRecord.setImageResource(R.drawable.ic_record)
                binding.fabPointRecord.setColorFilter(Color.RED)
                if (!cancelRecord) {
                    intentPointDetail()
                }
            }, 800)

            beep()
            setLastPointName()
            disableViews(inputs, true)
        }
    }

    /**
     * The delayed call can fire after the user has left. The isAdded and isVisible check skips the
     * screen then. The detail screen gets the project and the last GIS point read from the
     * database, taken as the point just recorded.
     */
    private fun intentPointDetail() {
        if (isAdded && isVisible) {
            val prefs = SettingUtils(requireContext())
            if (prefs.showPointDetailAfterRecord) {
                val intent = Intent(requireContext(), PointDetailActivity::class.java)
                intent.putExtra("project", project)
                intent.putExtra(
                    "point",
                    DbHelper.getLastGisPoint(requireContext(), project)
                )
                startActivity(intent)
            }
        }

    }

    /**
     * A connected serial status refreshes the antenna offset used in the M20 altitude formula.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(it: Events.UbloxSerialStatus) {
        if (it.isConnected) {
            setM20Params()
        }
    }

    /**
     * Internal engine: the internal antenna uses the helix phase height, and the external antenna
     * uses the stored RTK_RODE_HEIGHT, defaulting to 2.0. Antenna type NONE leaves
     * externalAntennaHeight as it is. Any other engine uses ANTENNA_PHASE_HEIGHT.
     */
    private fun setM20Params() {
        if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL) {
            if (App.getAntennaType() != AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                    externalAntennaHeight = M20_HELIX_ANTENNA_PHASE_HEIGHT
                } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                    externalAntennaHeight = PreferenceManager.getDefaultSharedPreferences(
                        requireContext()
                    )
                        .getFloat("RTK_RODE_HEIGHT", 2.0f)
                }
            }

        } else {
            externalAntennaHeight = ANTENNA_PHASE_HEIGHT
        }
    }

    /**
     * Combined tilt in the same unit as roll and pitch. For example, roll 3 and pitch 4 give
     * sqrt(9 + 16) = 5. The altitude formulas convert it from degrees with π/180.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(imu: Events.ImuData) {
        val roll = imu.roll
        val pitch = imu.pitch
        tiltAngle = sqrt((roll.pow(2) + pitch.pow(2)))
    }

    /**
     * setText fires MyTextWatcher, which also updates rodHeight and the stored RTK_ANTENNA_HEIGHT.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.AntennaHeight) {
        binding.etRodHeight.setText(event.height)
    }

    /**
     * Always stores the status and refreshes the info panel. Only while P3 is tracked live does it
     * go on to rebuild P3 from this fix.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: HiroBinStatus) {
        hiroBinStatus = status
        showInfo(status)

        if (!isLocation3Start) return

        val lat = if (ImuManager.isImuPowered()) {
            ImuManager.getTiltedLatLng().latitude.toString()
        } else {
            status.latitude.toString()
        }
        val lon = if (ImuManager.isImuPowered()) {
            ImuManager.getTiltedLatLng().longitude.toString()
        } else {
            status.longitude.toString()
        }
        // Ground altitude is the receiver altitude minus rod height and the antenna or controller
        // offsets that apply to the device model. With the IMU on, the pole length is scaled by
        // the cosine of the tilt. For example, rod plus phase height of 2.0 m at 60° gives cos 60°
        // = 0.5, so altitude 100.0 becomes 99.0. Models or antenna types that match no branch give
        // 0.0.
        val floatAlt = if (App.isM20()) {
            if (App.getEngineMode() != MyUtils.EngineMode.INTERNAL) {
                hiroBinStatus?.altitude!! - externalAntennaHeight - rodHeight
            } else {
                if (App.getAntennaType() != AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                    if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                        // The M20 internal antenna subtracts controller height plus helix phase
                        // height as well as the rod.
                        hiroBinStatus?.altitude!! - (CONTROLLER_HEIGHT + M20_HELIX_ANTENNA_PHASE_HEIGHT) - rodHeight
                    } else {
                        if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                            hiroBinStatus?.altitude!! - externalAntennaHeight - rodHeight
                        } else {
                            0.0f
                        }
                    }
                } else {
                    0.0f
                }
            }
        } else {
            if (App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10 ||
                App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE
            ) {
                if (!ImuManager.isImuPowered()) {
                    hiroBinStatus?.altitude!! - rodHeight - ANTENNA_PHASE_HEIGHT
                } else {
                    (hiroBinStatus?.altitude!! - (rodHeight + ANTENNA_PHASE_HEIGHT) * cos(
                        tiltAngle * Math.PI / 180
                    )).toFloat()
                }
            } else if (App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20 ||
                App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra
            ) {
                if (!ImuManager.isImuPowered()) {
                    hiroBinStatus?.altitude!! - rodHeight - ANTENNA_PHASE_HEIGHT
                } else {
                    (hiroBinStatus?.altitude!! - (rodHeight + ANTENNA_PHASE_HEIGHT) * cos(
                        tiltAngle * Math.PI / 180
                    )).toFloat()
                }
            } else if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                // S22 decides the IMU case from Constants.ENABLE_IMU rather than ImuManager, and
                // uses Constants.ANTENNA_PHASE.
                if (!Constants.ENABLE_IMU) {
                    hiroBinStatus?.altitude!! - rodHeight - Constants.ANTENNA_PHASE
                } else {
                    (hiroBinStatus?.altitude!! - (rodHeight + Constants.ANTENNA_PHASE) * cos(
                        tiltAngle * Math.PI / 180
                    )).toFloat()
                }
            } else if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                // M30 uses ConstantM30.ANTENNA_PHASE. Its IMU branch uses Constants.TILT_ANGLE
                // instead of the tiltAngle field.
                if (!Constants.ENABLE_IMU) {
                    Log.e("TAGRODHEIGHT", "sum: ${hiroBinStatus?.altitude!! - rodHeight - ConstantM30.ANTENNA_PHASE}, rod ${rodHeight}" + "alt ${hiroBinStatus?.altitude}")
                    hiroBinStatus?.altitude!! - rodHeight - ConstantM30.ANTENNA_PHASE
                } else {
                    Log.e("TAGENABLEIMUEALT", "showUtmInfo: enable imu" )
                    (hiroBinStatus?.altitude!! - (rodHeight + ConstantM30.ANTENNA_PHASE) * cos(
                        Constants.TILT_ANGLE
                    )).toFloat()
                }
            } else {
                0.0f
            }
        }
        // The horizontal position for P3 is the receiver fix on S22. On other devices it is
        // ImuManager.getTiltedLatLng() when the IMU is powered.
        var latLng = LatLng(0.0, 0.0)
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
            if (Constants.ENABLE_IMU) {
                if (App.getImuData().statusWord == 2) {
                    latLng = LatLng(status.latitude, status.longitude)
                } else {
                    // Without IMU status word 2 a hint is shown once and live tracking of P3
                    // stops. The cast needs the host to be MainActivity4.
                    showDialogHintImu(null, (requireActivity() as MainActivity4), Constants.myInflater)
                    isLocation3Start = false
                    return
                }
            } else {
                latLng = LatLng(status.latitude, status.longitude)
            }
        } else {
            latLng = if (ImuManager.isImuPowered()) {
                LatLng(ImuManager.getTiltedLatLng().latitude, ImuManager.getTiltedLatLng().longitude)
            } else {
                LatLng(status.latitude, status.longitude)
            }
        }

        // Only easting, northing and altitude are rewritten, unrounded. point3 keeps the name,
        // latitude and longitude it had when GNSS capture began.
        val p = DbHelper.getUtmPoint(requireContext(), project, latLng.longitude, latLng.latitude, zone)
        point3.e = p.easting.toString()
        point3.n = p.northing.toString()
        point3.altitude = floatAlt.toString()
        binding.selectPoint3.setEasting(point3)
        binding.selectPoint3.setNorthing(point3)
        binding.selectPoint3.setAltitude(point3)

        // P1 and P2 do not change here, so the distances from the last computeDists still hold and
        // only offset and delta H are redone.
        if (point1.e == null || point2.e == null || point3.e == null || hiroBinStatus == null) return

        computeOffset()
        computeDeltaH()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding and the views handed to the shared fields are set before super.onCreateView
        // is called.
        binding = ActivityOffsetPoint2Binding.inflate(inflater, container, false)
        codeSpinner = binding.codeSpinner1
        inputs = binding.inputs
        expandBottomSection = binding.expandBottomSection
        bottomSection = binding.bottomSection

        super.onCreateView(inflater, container, savedInstanceState)

        // Only P3 gets the my-location icon, matching the fact that only P3 is tracked live.
        binding.selectPoint3.changeLocationButtonIcon(R.drawable.ic_my_location_white_24dp)
        isExpanded = true
        expandBottomSection()
        offsetUtil = OffsetUtil(requireContext())

        // Needs an offset result and three distinct positions. The map gets the points in the
        // order P1, P3, P2. Each number is parsed from the text before its first space, so
        // "12.3456 m" yields 12.3456.
        binding.btnPreview.setOnClickListener {
            if (binding.tvResultOffset.text.isNotEmpty()) {
                if (point1.latLng == point2.latLng || point1.latLng == point3.latLng || point2.latLng == point3.latLng) {
                    Toast.makeText(requireContext(), "Please select different points!", Toast.LENGTH_SHORT).show()
                } else {
                    Log.e("TAGPOINTDEVIDE", "onCreateView: ${point1.latitude}" )
                    val pointDisplayList = mutableListOf(point1, point3, point2)

                    val fragment = AreaPointMapFragment()
                    fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
                    fragment.setListenerPoint(
                        CogoState.OFFSET_POINT,
                        pointDisplayList, null,
                        Pair(binding.tvResultOffset.text.toString().split(" ")[0].parseDoubleLenient2(),
                            binding.tvResultLine.text.toString().split(" ")[0].parseDoubleLenient2()),
                        "", null, binding.tvResultPlaneDistance.text.toString().split(" ")[0].parseDoubleLenient2()
                    )
                    fragment.show(requireActivity().supportFragmentManager, "AREA_POINT_MAP")
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.please_fill_all_the_fields),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // These watchers are added before setInputParams and setLastPointName fill the fields, so
        // those fills also run the watchers. That sets rodHeight from the stored height and saves
        // the values again.
        binding.etPointName.addTextChangedListener(MyTextWatcher(binding.etPointName))
        binding.etRodHeight.addTextChangedListener(MyTextWatcher(binding.etRodHeight))
        binding.etDuration.addTextChangedListener(MyTextWatcher(binding.etDuration))
        binding.codeSpinner1.addTextChangedListener(MyTextWatcher(binding.codeSpinner1))

        binding.expandBottomSection.setOnClickListener {
            expandBottomSection()
        }

        // Each of the three views has map, select, location and input buttons. Every handler first
        // records the view and the button, and the later callbacks write into that slot and tint
        // that button.
        binding.selectPoint1.setOnMapButtonClickListener { view ->
            pointCustomSelected = binding.selectPoint1
            currentImageButtonSelected = view!!
            showMapFragment()
        }
        binding.selectPoint2.setOnMapButtonClickListener { view ->
            pointCustomSelected = binding.selectPoint2
            currentImageButtonSelected = view!!
            showMapFragment()
        }
        binding.selectPoint3.setOnMapButtonClickListener { view ->
            pointCustomSelected = binding.selectPoint3
            currentImageButtonSelected = view!!
            showMapFragment()
        }

        binding.selectPoint1.setOnSelectPointButtonClickListener { view ->
            pointCustomSelected = binding.selectPoint1
            currentImageButtonSelected = view!!
            showSelectPointDialog(view)
        }
        binding.selectPoint2.setOnSelectPointButtonClickListener { view ->
            pointCustomSelected = binding.selectPoint2
            currentImageButtonSelected = view!!
            showSelectPointDialog(view)
        }
        binding.selectPoint3.setOnSelectPointButtonClickListener { view ->
            pointCustomSelected = binding.selectPoint3
            currentImageButtonSelected = view!!
            showSelectPointDialog(view)
        }

        // The location buttons capture the current GNSS position into the slot, once the
        // connection checks in checkDeviceConnected pass.
        binding.selectPoint1.setOnLocationButtonClickListener { view ->
            pointCustomSelected = binding.selectPoint1
            currentImageButtonSelected = view!!
            checkDeviceConnected()
        }
        binding.selectPoint2.setOnLocationButtonClickListener { view ->
            pointCustomSelected = binding.selectPoint2
            currentImageButtonSelected = view!!
            checkDeviceConnected()
        }
        binding.selectPoint3.setOnLocationButtonClickListener { view ->
            pointCustomSelected = binding.selectPoint3
            currentImageButtonSelected = view!!
            checkDeviceConnected()
        }

        binding.selectPoint1.setOnInputPointButtonClickListener { view ->
            pointCustomSelected = binding.selectPoint1
            currentImageButtonSelected = view!!
            showInputFields()
        }
        binding.selectPoint2.setOnInputPointButtonClickListener { view ->
            pointCustomSelected = binding.selectPoint2
            currentImageButtonSelected = view!!
            showInputFields()
        }
        binding.selectPoint3.setOnInputPointButtonClickListener { view ->
            pointCustomSelected = binding.selectPoint3
            currentImageButtonSelected = view!!
            showInputFields()
        }

        // The same button stops an ongoing recording, silencing the tone, or starts the device and
        // quality checks that lead to record.
        binding.fabPointRecord.setOnClickListener {
            if (recordStatus.isRecording) {
                stop()
                toneGen1.stopTone()
            } else {
                checkDeviceAndRecord()
            }
        }

        initCodeSpinner()
        setLastPointName()
        setInputParams()
        return binding.root
    }

    /**
     * The result comes back through onSubmitInputClick.
     */
    private fun showInputFields() {
        val fragmentInput = ShowInputFieldsFragment()
        fragmentInput.setListener(this)
        fragmentInput.setPointValue(pointCustomSelected!!.getPointValue(), pointCustomSelected!!.isHideThirdLine())
        fragmentInput.show(requireActivity().supportFragmentManager, "INPUT_POINT_FIELDS")
    }

    /**
     * The tapped position comes back through onSubmitPointClick.
     */
    private fun showMapFragment() {
        val fragment = SelectPointMapFragment()
        fragment.setListener(this)
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
        fragment.show(requireActivity().supportFragmentManager, "SELECT_POINT_MAP")
    }

    /**
     * The chosen point comes back through onItemClick2, together with the pressed view passed to
     * setListener.
     */
    private fun showSelectPointDialog(view: View) {
        val diag = CogoPointSelectionDialogFragment.newInstance(
            getString(R.string.select_point),
            emptyArray(),
            0
        )
        diag.setListener(this, view)
        diag.show(requireActivity().supportFragmentManager, diag.tag)
    }

    /**
     * M20 proceeds at once. Otherwise a BLE connection suffices, and S22 or M30 proceed when the
     * IMU is off or its status word is 2. Otherwise a hint or a not-connected toast is shown. The
     * cast needs the host to be a BleProfileServiceReadyActivity.
     */
    private fun checkDeviceConnected() {
        if (App.isM20()) {
            handleAutoLocation()
        } else {
            if ((activity as BleProfileServiceReadyActivity<*>).isConnected) {
                handleAutoLocation()
            } else if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                if (Constants.ENABLE_IMU) {
                    if (App.getImuData().statusWord == 2) {
                        handleAutoLocation()
                    } else {
                        showDialogHintImu(requireActivity(), null, Constants.myInflater)
                    }
                } else {
                    handleAutoLocation()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.device_not_connected),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Fix quality 0 is treated as no data. Only a P3 capture turns on live tracking.
     */
    private fun handleAutoLocation() {
        if (App.binStatus.quality.toInt() != 0) {
            if (pointCustomSelected == binding.selectPoint3) isLocation3Start = true
            setAutoUtm()
        } else Toast.makeText(
            requireContext(),
            getString(R.string.there_is_no_data),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Altitude comes from calcRealAltitude with the current rod height. Coordinates are formatted
     * to three decimals with Locale.US, so easting 500123.45678 becomes "500123.457" with a dot
     * whatever the device locale. The slot's name is O1, O2 or O3.
     */
    private fun setAutoUtm() {
        var lat = App.getLatitude()
        var lon = App.getLongitude()
        val floatAlt = calcRealAltitude(rodHeight)

        if (ImuManager.isImuPowered()) {
            lat = ImuManager.getTiltedLatLng().latitude
            lon = ImuManager.getTiltedLatLng().longitude
        }

        val pointName = if (pointCustomSelected == binding.selectPoint1) {
            "O1"
        } else if (pointCustomSelected == binding.selectPoint2) {
            "O2"
        } else if (pointCustomSelected == binding.selectPoint3) {
            "O3"
        } else {
            ""
        }

        val p = DbHelper.getUtmPoint(requireContext(), project, lon, lat, zone)
        val E = String.format(Locale.US, "%.3f", p.easting)
        val N = String.format(Locale.US, "%.3f", p.northing)
        val Altitude = String.format(Locale.US, "%.3f", floatAlt)

        setUtmValue(Point(pointName, E, N, Altitude, lat, lon))

        // The distances need both P1 and P2. Offset and delta H also need P3.
        if (point1.e != null && point2.e != null) {
            computeDists(point1, point2)
            if (point3.e != null) {
                computeOffset()
                computeDeltaH()
            }
        }

        setTVName(pointName)
        changeColorTint(currentImageButtonSelected)
    }

    private fun setTVName(pointName: String) {
        pointCustomSelected!!.setPointName(pointName)
    }

    override fun onLongClick(position: LatLng) {

    }

    override fun onItemClick(gisPoint: GisPoint) {
    }

    /**
     * x is passed as longitude and y as latitude, matching the lon-then-lat order of getUtmPoint
     * in setAutoUtm. The stored altitude is kept as text. Choosing a stored point stops live
     * tracking of P3.
     */
    override fun onItemClick2(gisPoint: GisPoint, view: View) {
        val p = DbHelper.getUtmPoint(
            requireContext(),
            project,
            gisPoint.x!!.parseDoubleLenient2(),
            gisPoint.y!!.parseDoubleLenient2(),
            zone
        )
        setTVName(gisPoint.name)
        if (pointCustomSelected == binding.selectPoint3) isLocation3Start = false
        setUtmValue(
            Point(
                gisPoint.name,
                p.easting.toString(),
                p.northing.toString(),
                gisPoint.altitude,
                gisPoint.y.parseDoubleLenient2(),
                gisPoint.x.parseDoubleLenient2()
            )
        )
        if (point1.e != null && point2.e != null) {
            computeDists(point1, point2)
            if (point3.e != null) {
                computeOffset()
                computeDeltaH()
            }
        }
        changeColorTint(currentImageButtonSelected)
    }

    /**
     * The slot is chosen by comparing the view references. If none matches, the fields keep their
     * values but the view is still updated, and a null selection throws on the !! calls.
     */
    private fun setUtmValue(point: Point) {
        when (pointCustomSelected) {
            binding.selectPoint1 -> point1 = point
            binding.selectPoint2 -> point2 = point
            binding.selectPoint3 -> point3 = point
        }
        pointCustomSelected!!.setEasting(point)
        pointCustomSelected!!.setNorthing(point)
        pointCustomSelected!!.setAltitude(point)
    }

    /**
     * Grays all four buttons of the selected view, then tints the pressed one blue. The cast fails
     * for a view that is not an AppCompatImageButton.
     */
    private fun changeColorTint(imageButton: View?) {
        pointCustomSelected!!.setGrayMapImageButton()
        pointCustomSelected!!.setGrayLocationImageButton()
        pointCustomSelected!!.setGraySelectImageButton()
        pointCustomSelected!!.setGrayInputImageButton()
        setBlueTintColor(imageButton as AppCompatImageButton)
    }

    private fun setPrimaryTintColor(button: AppCompatImageButton) {
        button.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_primary_dark
            )
        )
    }

    private fun setBlueTintColor(button: AppCompatImageButton) {
        button.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_blue
            )
        )
    }

    override fun onPdDismissed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Typed easting and northing are converted back to latitude and longitude, so the preview map
     * can place the point. The easting and northing texts are stored as typed, and the shown name
     * is cleared.
     */
    override fun onSubmitInputClick(east: String, north: String, altitude: String) {
        val lat = DbHelper.utmToPhiLambda(
            requireContext(),
            project,
            east.parseDoubleLenient2().toString(),
            north.parseDoubleLenient2().toString(),
            zone
        )
        setUtmValue(
            Point(
                pointCustomSelected?.getDefaultPointName().toString(),
                east,
                north,
                altitude,
                lat.latitude,
                lat.longitude
            )
        )
        setTVName("")
        if (pointCustomSelected == binding.selectPoint3) isLocation3Start = false
        if (point1.e != null && point2.e != null) {
            computeDists(point1, point2)
            if (point3.e != null) {
                computeOffset()
                computeDeltaH()
            }
        }
        changeColorTint(currentImageButtonSelected)
    }

    override fun updateScale(zoomLevel: Float, latitude: Double) {
    }


    /**
     * Same chain as the other entry paths, with early returns when P1, P2 or P3 is still missing.
     */
    override fun onSubmitPointClick(position: LatLng, name: String, altitude: Double) {
        val p = DbHelper.getUtmPoint(requireContext(), project, position.longitude, position.latitude, zone)
        setUtmValue(Point(name, p.easting.toString(), p.northing.toString(), altitude.toString(), position.latitude, position.longitude))
        setTVName(name)
        changeColorTint(currentImageButtonSelected)
        if (pointCustomSelected == binding.selectPoint3) isLocation3Start = false
        if (point1.e == null || point2.e == null) return
        computeDists(point1, point2)
        if (point3.e == null) return
        computeOffset()
        computeDeltaH()
    }


    /**
     * After a recording that was not cancelled, the next name follows the last Measured point in
     * the database and is saved under POINT_NAME_OFFSET. Otherwise the saved name is reused.
     * Without a saved name, it is derived from the database as in the first case.
     */
    private fun setLastPointName() {
        val defaultPointName = "1"

        if (pointRecorded && !cancelRecord) {
            val last = DbHelper.getLastPointName2(requireContext(), project, "Measured")
            val newPoint = GpsUtils.createNewPointStr(last)
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putString("POINT_NAME_OFFSET", newPoint).apply()
            Timber.v("last poing = $last    new point=$newPoint")
            binding.etPointName.setText(newPoint)
        } else if (PreferenceManager.getDefaultSharedPreferences(requireContext())
                .contains("POINT_NAME_OFFSET")
        ) {
            binding.etPointName.setText(
                PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getString("POINT_NAME_OFFSET", defaultPointName)
            )
        } else {
            val last = DbHelper.getLastPointName2(requireContext(), project, "Measured")

            val newPoint = GpsUtils.createNewPointStr(last)
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putString("POINT_NAME_OFFSET", newPoint).apply()
            Timber.v("last poing = $last    new point=$newPoint")
            binding.etPointName.setText(newPoint)
        }
    }

    /**
     * Fallbacks when nothing is stored: rod height "2.000", duration 5 and code "default".
     */
    private fun setInputParams() {
        binding.etRodHeight.setText(
            PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("RTK_ANTENNA_HEIGHT", "2.000")
        )
        binding.etDuration.setText(
            "" + PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getInt("RTK_ANTENNA_DURATION", 5)
        )
        binding.codeSpinner1.setText(
            PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("OFFSET_CODE", "default")
        )
    }

    /**
     * An M20 on the internal engine counts as connected, and on the external engine it needs BLE.
     * Both also need a HiroBinStatus. S22 and M30 go on when the IMU is off or its status word is
     * 2. Other devices need BLE and a status.
     */
    private fun checkDeviceAndRecord() {
        if (App.isM20()) {
            var connected = false
            if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL) {
                connected = true
            } else if (App.getEngineMode() == MyUtils.EngineMode.EXTERNAL) {
                connected = (activity as BleProfileServiceReadyActivity<*>).isConnected
            }

            if (!connected || hiroBinStatus == null) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.device_not_connected),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            checkQualityAlert()
        } else {
            if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                if (Constants.ENABLE_IMU) {
                    if (App.getImuData().statusWord == 2) {
                        checkQualityAlert()
                    } else {
                        showDialogHintImu(null, (activity as MainActivity4), layoutInflater)
                    }
                } else {
                    checkQualityAlert()
                }
            } else if (!(activity as BleProfileServiceReadyActivity<*>).isConnected || hiroBinStatus == null) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.device_not_connected),
                    Toast.LENGTH_SHORT
                ).show()
                return
            } else {
                checkQualityAlert()
            }
        }
    }

    /**
     * Refuses while a recording runs or when fix quality is 0. If checkQualityAlertSettingValues
     * returns any entries, a warning dialog lists them, and continuing there reaches record
     * through onContinueSelect.
     */
    private fun checkQualityAlert() {
        if (recordStatus.isRecording) return
        if (hiroBinStatus!!.quality.toInt() == 0) {
            if (hiroBinStatus!!.quality.toInt() == 0) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.there_is_no_data_to_record),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
        if (checkQualityAlertSettingValues().isNotEmpty()) {
            val fragment = WarningMapSettingFragment()
            fragment.setRedList(
                hiroBinStatus!!,
                binding.bottomSection.fixQualityValue.text.toString(),
                checkQualityAlertSettingValues(),
                this
            )
            fragment.show(requireActivity().supportFragmentManager, "WARNING_PARAM")
        } else {
            record()
        }
    }

    /**
     * The local rodHeight shadows the field and is sent empty for an M20 with antenna type NONE.
     * The command carries "RTK" and the external antenna height. The saved rod height, antenna
     * height and duration become the next defaults.
     */
    private fun record() {
        if (!checkInputData()) return
        binding.codeSpinner1.removeTextChangedListener(MyTextWatcher(binding.codeSpinner1))

        val pointName = binding.etPointName.text.toString()
        var rodHeight = binding.etRodHeight.text.toString()
        if (App.isM20() && App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
            rodHeight = ""
        }
        // checkInputData has already rejected an empty or zero duration before this parse.
        val duration = binding.etDuration.text.toString().toInt()
        val code = codeSpinner?.text.toString()

        binding.fabProgress.visibility = View.VISIBLE
        binding.fabPointRecord.setImageResource(0)
        EventBus.getDefault().post(
            Events.RecordCommand(
                true, code, pointName,
                duration, rodHeight, "RTK",
                externalAntennaHeight.toString().parseDoubleLenient2()
            )
        )
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
            .putString("RTK_ANTENNA_HEIGHT", rodHeight).apply()
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
            .putFloat("RTK_RODE_HEIGHT", externalAntennaHeight).apply()
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
            .putInt("RTK_ANTENNA_DURATION", duration).apply()
        cancelRecord = false
    }

    /**
     * cancelRecord is set first, so the RecordStatus handler's delayed block skips the detail
     * screen. S22 and M30 stop through Converter, and other devices through a StopRecordCommand
     * event.
     */
    private fun stop() {
        cancelRecord = true
        disableViews(inputs, true)
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            Converter.stopRecording(context, false)
        } else {
            EventBus.getDefault().post(Events.StopRecordCommand())
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. Rod height is
     * checked only while its field is visible, and ".", "-", "0.", ".0", "00" and "000" are
     * refused. The last check needs a GNSS status whose quality is not 0.
     */
    private fun checkInputData(): Boolean {
        if (binding.etPointName.text.toString().isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.enter_point), Toast.LENGTH_SHORT)
                .show()
            return false
        } else if (binding.etRodHeight.isVisible && binding.etRodHeight.text.toString().isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.enter_hi), Toast.LENGTH_SHORT)
                .show()
            return false
        } else if (binding.etRodHeight.isVisible && binding.etRodHeight.text.toString() == ".") {
            Toast.makeText(
                requireContext(),
                getString(R.string.enter_valid_hi),
                Toast.LENGTH_SHORT
            ).show()
            return false
        } else if (binding.etRodHeight.isVisible && binding.etRodHeight.text.toString() == "-") {
            Toast.makeText(
                requireContext(),
                getString(R.string.enter_valid_hi),
                Toast.LENGTH_SHORT
            ).show()
            return false
        } else if (binding.etRodHeight.isVisible && (binding.etRodHeight.text.toString() == "0." || binding.etRodHeight.text.toString() == ".0" || binding.etRodHeight.text.toString() == "00" || binding.etRodHeight.text.toString() == "000")) {
            Toast.makeText(
                requireContext(),
                getString(R.string.enter_valid_rod_height),
                Toast.LENGTH_SHORT
            ).show()
            return false
        } else if (binding.etDuration.text.toString().isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.enter_duration), Toast.LENGTH_SHORT)
                .show()
            return false
        } else if (binding.etDuration.text.toString().toInt() == 0) {
            Toast.makeText(
                requireContext(),
                getString(R.string.enter_valid_duration),
                Toast.LENGTH_SHORT
            ).show()
            return false
        } else if (TextUtils.isEmpty(binding.codeSpinner1.text.toString())) {
            Toast.makeText(requireContext(), getString(R.string.enter_code), Toast.LENGTH_SHORT)
                .show()
            return false
        } else if (mGnssStatus?.quality == 0) {
            Toast.makeText(
                requireContext(),
                getString(R.string.please_wait_for_gps_fix),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        return true
    }

    /**
     * Registering here also delivers the sticky BluetoothState at once.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // The tone generator is released in onPause and onStop, and a new one is made in onResume
        // at volume 100.
        toneGen1.release()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        toneGen1.release()
    }

    override fun onResume() {
        super.onResume()
        toneGen1 = ToneGenerator(AudioManager.STREAM_SYSTEM, 100)
    }

    /**
     * Reached when the user continues past the quality warning.
     */
    override fun onContinueSelect() {
        record()
    }

    /**
     * distCalc returns three strings, shown as spatial distance, plane distance and P1–P2 height
     * difference. The plane distance is also parsed into hDist for the delta H interpolation.
     */
    private fun computeDists(point1: Point, point2: Point) {
        val dist = offsetUtil.distCalc(point1, point2)
        hDist = dist.second!!.parseDoubleLenient2()
        binding.tvResultSpatialDistance.text = "${dist.first} m"
        binding.tvResultPlaneDistance.text = "${dist.second} m"
        binding.tvResultDeltaHP1P2.text = "${dist.third} m"
    }

    private fun computeDeltaH() {
        if (!validateAntHeight()) return

        val format = DecimalFormat("0.0000")

        val point2Altitude = point2.altitude.parseDoubleLenient2()
        val point1Altitude = point1.altitude.parseDoubleLenient2()
        val interpolation = point2Altitude - point1Altitude
        val point1Altitude2 = point1.altitude.parseDoubleLenient2()
        val zp = point1Altitude2 + line / hDist * interpolation


        Log.i("log_ookkmnnvv", "line: $line hDist: $hDist zp: $zp")

        val deltaH =
            if (point3.altitude.toDoubleOrNull() != null){
                val altitude = point3.altitude.parseDoubleLenient2()
                format.format(altitude - zp)
            }else {
                "null"
            }

        binding.tvResultDeltaH.text = deltaH
    }

    /**
     * The first value of the pair becomes line, which computeDeltaH uses, and the second is the
     * perpendicular offset. Both are shown with four decimals, so 12.3 reads "12.3000 m".
     */
    private fun computeOffset() {
        val format = DecimalFormat("0.0000")
        val offset = offsetUtil.computeOffset(point1, point2, point3)
        line = offset.first.toDouble()
        val offset2 = offset.second.toDouble()

        binding.tvResultLine.text = "${format.format(line)} m"
        binding.tvResultOffset.text = "${format.format(offset2)} m"
    }

    /**
     * Only emptiness is checked here.
     */
    private fun validateAntHeight(): Boolean {
        if (binding.etRodHeight.text.toString().isEmpty()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.enter_rod_height),
                Toast.LENGTH_LONG
            ).show()
            return false
        }

        antHeight = binding.etRodHeight.text.toString().toFloat()

        return true
    }

    /**
     * Picks the action by the watched view's id and saves each field to preferences as it changes,
     * so values survive the screen being rebuilt.
     */
    inner class MyTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable) {
            when (view.id) {
                R.id.et_point_name -> {
                    // Clearing this makes setLastPointName reuse the edited name instead of
                    // deriving a new one.
                    pointRecorded = false
                    PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                        .putString("POINT_NAME_OFFSET", binding.etPointName.text.toString())
                        .apply()
                }
                // An empty duration stores the default 5.
                R.id.et_duration -> {
                    if (binding.etDuration.text.toString().isNotEmpty()) {
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                            .putInt(
                                "RTK_ANTENNA_DURATION",
                                binding.etDuration.text.toString().toInt()
                            ).apply()
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                            .putInt("RTK_ANTENNA_DURATION", 5).apply()
                    }
                }
                R.id.et_rod_height -> {
                    // Empty, "." or "-" fall back to 2.000 both in storage and in rodHeight, the
                    // value the altitude formulas subtract.
                    if (binding.etRodHeight.text.toString().isEmpty() || binding.etRodHeight.text.toString() == "." || binding.etRodHeight.text.toString() == "-") {
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                            .putString("RTK_ANTENNA_HEIGHT", "2.000").apply()
                        rodHeight = 2f
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                            .putString(
                                "RTK_ANTENNA_HEIGHT",
                                binding.etRodHeight.text.toString()
                            ).apply()
                        rodHeight = binding.etRodHeight.text.toString().toFloat()
                    }
                }
                R.id.code_spinner1 -> {

                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString(
                            "OFFSET_CODE",
                            codeSpinner?.text.toString()
                        ).apply()
                }
            }
        }
    }
}
