/*
 * Shows a reference line between points A and B on a Google map and reports the receiver's
 * position against it. In stakeout mode it also guides the user to a target point at a chosen
 * offset and mileage, using a flag, a heading line, an arrow marker, a bubble, beeps and
 * vibration. Fixes arrive over EventBus as HiroBinStatus events; each is turned into UTM, run
 * through ComputeReferenceLine and written to the readouts, and the compass callback reads those
 * readouts back to aim the arrow. EventBus registration starts in onGoogleMapReadyExtra and ends
 * in onStop; reference-line polylines are cleared when the view is destroyed, and stakeout markers
 * are re-created once a new map is ready. The record button validates the inputs and posts a
 * RecordCommand, and the RecordStatus events that follow drive the button, the point naming and
 * the detail screen.
 */
package com.solmevio.hctracker.activities.ui.reference_line.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.ToneGenerator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.ar.core.ArCoreApk
import com.google.maps.android.SphericalUtil
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.MyDecimalFormatter.Companion.getFormatted
import com.solmevio.hctracker.MyUtils
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.cogo.CogoUtils
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.activities.ui.project.PointDetailActivity
import com.solmevio.hctracker.activities.ui.reference_line.data.entity.ReferenceLineEntity
import com.solmevio.hctracker.activities.ui.reference_line.util.ComputeReferenceLine
import com.solmevio.hctracker.activities.ui.reference_line.viewmodel.ViewModelReferenceLine
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.activities.ui.survey.WarningMapSettingFragment
import com.solmevio.hctracker.activities.ui.survey.pointstake.BearingSensor
import com.solmevio.hctracker.arCode.ArFragment
import com.solmevio.hctracker.arCode.CompassHelper
import com.solmevio.hctracker.arCode.DirectionView
import com.solmevio.hctracker.databinding.FragmentMapReferenceLineBinding
import com.solmevio.hctracker.imu.ImuManager
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.mobile.ConstantMobile
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.Converter
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.utils.GpsUtils
import com.solmevio.hctracker.view.BubbleView
import com.mapbox.mapboxsdk.maps.MapboxMap

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity

import org.da_cha.android.bluegnss.GnssStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives GNSS fixes, IMU angles, GNSS status and record commands and status over EventBus while
 * registered, and gets map, bearing-sensor and bubble callbacks directly. fallInRange, onLongClick
 * and updateScale have empty bodies, so those callbacks change nothing here.
 */
@AndroidEntryPoint
class MapReferenceLineFragment : Hilt_MapReferenceLineFragment(), OnMapReadyCallback, WarningMapSettingFragment.ContinueRecordingInterface,
    MapboxMap.OnCameraMoveListener, BearingSensor.BearingSensorListener, BubbleView.InRangeListener {
    /**
     * Last accelerometer and magnetometer accuracies passed to onSensorAccuracyChanged.
     */
    private var accelAccuracy = 0
    private var magneticAccuracy = 0
    private var mSensorManager: android.hardware.SensorManager? = null
    /**
     * True while the target lies within 2.5 cm on both axes. judgeSuccess uses it so the success
     * sound plays once each time the user enters that box, not on every fix.
     */
    private var inRange = false
    private var mapFragment: SupportMapFragment? = null
    /**
     * Set only by onPdDismissed; until then the fix handler leaves tvDistance untouched.
     */
    private var isPdDismissed = false
    /**
     * Latest status from the recording events. The record button reads it to choose between
     * stopping and starting a recording, and checkQualityAlert does nothing while it reports
     * recording.
     */
    private var recordStatus = Events.RecordStatus(false)
    private var mGnssStatus: GnssStatus? = null
    /**
     * Becomes true when a recording finishes, and false when recording starts or the point name is
     * edited. Together with cancelRecord it decides in setLastPointName whether a fresh name is
     * taken from the database.
     */
    private var pointRecorded = false
    /**
     * Set by stop and cleared at the end of record. While true, a finished recording neither opens
     * the point detail screen nor advances the point name.
     */
    private var cancelRecord = false
    private var nameChanged = false
    private var clearPointsOnMap = false
    private var cameraPos: CameraPosition? = null

    /**
     * Position from the latest fix. It comes from the IMU tilt-corrected coordinate when the IMU
     * is powered, otherwise from the raw receiver latitude and longitude.
     */
    private var latLng: LatLng = LatLng(0.0, 0.0)
    /**
     * When true, each stakeout fix turns the camera to face the target; when false, the camera is
     * recentred on the user at zoom 20.
     */
    private var rortateOn = true
    private var bearingSensor: BearingSensor? = null
    private var compassHelper: CompassHelper? = null
    /**
     * Set to true after onStop has unregistered the compass, so that onStart restarts it exactly
     * once. compassHelper is first started in onViewCreated, which also clears this flag.
     */
    private var compassStopped = false
    /**
     * The compass-helper heading, used for the arrow marker and the bubble angle.
     */
    private var compassBearing = 0f
    private var bearing = 0f

    private var _binding: FragmentMapReferenceLineBinding? = null
    /**
     * Throws once _binding is null after onDestroyView. Callbacks that can arrive later, such as
     * the delayed record-icon reset and the fix handler, read _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Stays false until the first stakeout fix creates the user marker. Until then the compass
     * callback ignores its readings, so it never touches directionView or target fields that are
     * not yet filled.
     */
    private var isInitUserMarker = false

    private var statusWordIMU = 0
    /**
     * Circle around the flag, created by addCircle and resized with the view; its reference is
     * dropped when a new map is ready.
     */
    private var circle: Circle? = null

    // Stake parameters
    private var gisTargetPoint: GisPoint? = null

    /**
     * Zoom used while the camera follows the user toward the target.
     */
    private val defaultStakeoutZoom = 20f

    @Inject lateinit var compute: ComputeReferenceLine

    /**
     * Copy of the latest position, used by the my-location button, which can be pressed between
     * fixes.
     */
    private var deviceLocation: LatLng = LatLng(0.0, 0.0)
    /**
     * Beep loop state. beepThread is the single running loop or null; inBeepRange tracks whether
     * the distance is inside the beep window; beepInterval is the sleep in milliseconds, which the
     * loop re-reads each cycle; clearing shouldBeep ends the loop.
     */
    private var beepThread: Thread? = null
    private var inBeepRange = false
    private var userMarker: Marker? = null
    private var beepInterval = 1000
    private var shouldBeep = false
    /**
     * Target position in latitude and longitude, recomputed from the stakeout target easting and
     * northing on every stakeout fix. The flag marker, heading line, circle and camera heading all
     * use it.
     */
    private var flagLatLng: LatLng? = null
    private var flagMarker: Marker? = null
    /**
     * Line from the target to the user, replaced on every stakeout fix.
     */
    private var headingLine: Polyline? = null
    /**
     * False after the show-points button has hidden every point except A and B.
     */
    private var showPointsOnMap = true
    /**
     * Makes the flag placement and the zoom-to-bounds run once per map; onGoogleMapReadyExtra
     * resets it.
     */
    private var isCalledFlagMarker = false
    /**
     * Set when the user moves the map by gesture. While true, updateStakeoutCamera leaves the
     * camera alone; the my-location button clears it.
     */
    private var userChangedMapCamera = false

    private val viewModel: ViewModelReferenceLine by viewModels()
    /**
     * Navigation argument. Its model supplies points A and B, their names, the start station, the
     * stakeout flag, the target offset, the offset side and the target mileage.
     */
    private val args: MapReferenceLineFragmentArgs by navArgs()

    /**
     * Assigned on each fix before any read; showUtmInfo and the reference-line computations use
     * it.
     */
    private lateinit var utm: CoordinateConversion.UTM
    /**
     * True only between onGoogleMapReadyExtra and onDestroyView. Lines that load before the map is
     * ready wait in cachedReferenceLines and are drawn when it turns true, and onStart
     * re-registers for events only while it is true.
     */
    private var isMapReadyForLines = false
    private var showOtherLinesOnMap = true
    private var cachedReferenceLines = emptyList<ReferenceLineEntity>()
    /**
     * Polylines on the map keyed by reference line id, so that each line is drawn at most once and
     * can be removed on its own.
     */
    private val drawnReferenceLinePolylines = mutableMapOf<Long, Polyline>()

    /**
     * Keeps the latest GNSS status; checkInputData refuses to record while its quality is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(gnssStatus: GnssStatus?) {
        mGnssStatus = gnssStatus
    }

    /**
     * Drives the record button. While recording it shows the progress and the time left and
     * disables the inputs. On completion it shows a green success icon, beeps, picks the next
     * point name, re-enables the inputs and redraws the point markers if they are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordStatus: Events.RecordStatus) {
        this.recordStatus = recordStatus
        Log.e("TAGRECORDSTATUS", "onMessageEvent: " + recordStatus.isRecording())
        if (recordStatus.isRecording()) {
            binding.fabProgress.visibility = View.VISIBLE
            binding.recTime.visibility = View.VISIBLE
            binding.fabPointRecord.setImageResource(0)
            binding.recTime.text = recordStatus.getTimeLeft().toString()
            disableViews(inputs as ViewGroup, false)
            pointRecorded = false
        } else {
            pointRecorded = true
            binding.fabProgress.visibility = View.INVISIBLE
            binding.recTime.visibility = View.GONE
            binding.fabPointRecord.setImageResource(R.drawable.ic_success_survey)
            binding.fabPointRecord.setColorFilter(
                ContextCompat.getColor(binding.fabPointRecord.context, R.color.green_500),
                PorterDuff.Mode.SRC_ATOP
            )

            // After 800 ms the record icon returns. _binding is read again because the view may
            // have been destroyed in the meantime, and the point detail screen opens only if the
            // recording was not cancelled.
            Handler().postDelayed({
                val binding = _binding ?: return@postDelayed
                binding.fabPointRecord.setImageResource(R.drawable.ic_record)
                binding.fabPointRecord.setColorFilter(Color.RED)
                if (!cancelRecord) intentPointDetail()
            }, 800)

            beep()

            // Runs after pointRecorded has been set to true, so unless the recording was cancelled
            // the next name is derived from the last measured point in the database.
            setLastPointName()
            disableViews(inputs as ViewGroup, true)

            if (showPointsOnMap) addPointsMarker()
        }
    }

    /**
     * Acts only when an S22 or M30 device is flagged. record posts RecordCommand on the same bus,
     * so this fragment also handles its own command. A start command seeds timeLeft with the full
     * duration before recording starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordCommand: Events.RecordCommand) {
        if (!ServiceConnectionBluetoothClassic.IS_DEVICE_S22)
            if (!ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30)
                return

        if (recordCommand.isRecordCommand()) {
            addPointsMarker()
            recordCommand.timeLeft = recordCommand.getDuration()
            Converter.startRecording(context, recordCommand)
        } else
            Converter.stopRecording(context, false)
    }

    /**
     * Tilt is the magnitude of roll and pitch: roll 3 and pitch 4 give 5. S22 and M30 values are
     * converted from radians to degrees, so 0.0873 rad becomes 5.0°; values from other devices are
     * taken as degrees unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(imu: Events.ImuData) {
        val roll = imu.roll
        val pitch = imu.pitch
        tiltAngle = sqrt(roll.pow(2) + pitch.pow(2))
        statusWordIMU = imu.statusWord
        // S22 and M30 report the angles in radians
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            tiltAngle = (tiltAngle * 57.29577951308232).toFloat()
        }
        // The shared constant stores the tilt in radians again. The label shows whole degrees
        // truncated, so 5.9° displays as 5°.
        Constants.TILT_ANGLE = tiltAngle * 0.017453292519943295
        binding.tvTiltAngle.text = "${tiltAngle.toInt()}\u00b0"
    }

    /**
     * Main per-fix path. It picks a position, converts it to UTM, fills the readouts, and computes
     * offset, along distance and height difference against line A–B. In stakeout mode it also
     * derives the target and updates the guidance readouts, markers and camera; otherwise only the
     * device marker is updated. Nothing is done once the view is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(binStatus: HiroBinStatus?) {
        hiroBinStatus = binStatus
        Log.e("TAGBBBBBB", "onMessageEvent: " + binStatus?.getAltitude())
        _binding?.let { binding ->
            showInfo(binStatus!!)
            if (ImuManager.isImuPowered()) {
                // With the IMU powered, the tilt-corrected coordinate replaces the receiver
                // position for both the map and the UTM values.
                latLng = LatLng(ImuManager.getTiltedLatLng().latitude, ImuManager.getTiltedLatLng().longitude)
                utm = DbHelper.getUtmPoint(
                    activity, getDefaultDatabase(),
                    ImuManager.getTiltedLatLng().longitude, ImuManager.getTiltedLatLng().latitude, zone
                )
                binding.tiltAngleLayout.visibility = View.VISIBLE
            } else {
                latLng = LatLng(binStatus.getLatitude(), binStatus.getLongitude())
                utm = DbHelper.getUtmPoint(
                    activity, getDefaultDatabase(),
                    binStatus.getLongitude(), binStatus.getLatitude(), zone
                )
                // Without a powered IMU the tilt readout is hidden, except on S22, where it shows
                // whenever IMU is enabled in the settings.
                binding.tiltAngleLayout.visibility = View.INVISIBLE
                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    if (Constants.ENABLE_IMU) {
                        binding.tiltAngleLayout.visibility = View.VISIBLE
                    } else {
                        binding.tiltAngleLayout.visibility = View.GONE
                    }
                }
            }

            deviceLocation = latLng
            // showUtmInfo writes tvAltitude, and the calls below parse that text back as the
            // current height. It must therefore run first, and the formatted height must parse as
            // a Double.
            showUtmInfo(utm.northing, utm.easting)

            // tvDistance is filled only after the progress dialog has been dismissed.
            if (isPdDismissed) {
                val distance = calcDistance(utm)
                binding.tvDistance.text = "$distance m"
            }

            // offset, along and deltaH all use the current easting, northing and displayed height.
            // along pairs the station value with a status saying whether the position lies between
            // A and B.
            val offset = compute.computeOffset(
                args.model.pointA,
                args.model.pointB,
                Triple(utm.easting, utm.northing, binding.tvAltitude.text.toString().toDouble())
            )
            val along = compute.computeAlong(
                args.model.pointA,
                args.model.pointB,
                Triple(utm.easting, utm.northing, binding.tvAltitude.text.toString().toDouble()),
                args.model.startStation
            )
            val deltaH = compute.computeDeltaH(
                args.model.pointA,
                args.model.pointB,
                Triple(utm.easting, utm.northing, binding.tvAltitude.text.toString().toDouble())
            )

            _binding?.stakeStatusSectionCustomInclude?.let { custom ->
                custom.deltaOValue.text = df.format(offset)
                val deltaLValue = custom.deltaLValue
                deltaLValue.text = df.format(along.first)
                // ΔL turns red when the position is not between A and B.
                if (along.second == ComputeReferenceLine.ReferenceLinePositionStatus.BETWEEN_A_B) {
                    deltaLValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                } else {
                    deltaLValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                }
                custom.deltaHValue.text = df.format(deltaH)
            }

            // In stakeout mode the target point is derived from the required offset, side and
            // mileage, with the current offset and height passed in. The target's easting,
            // northing and height drive all the guidance below.
            if (args.model.isStakeout) {
                val result = compute.computeStakeoutSideAndHeight(
                    offset,
                    args.model.targetOffset!!,
                    if (args.model.offsetDirectionLeft) ComputeReferenceLine.OffsetSide.LEFT else ComputeReferenceLine.OffsetSide.RIGHT,
                    binding.tvAltitude.text.toString().toDouble(),
                    args.model.pointA,
                    args.model.pointB,
                    args.model.targetMileage!!,
                    args.model.startStation
                )

                val currentPos = Pair(utm.easting, utm.northing)
                val targetPos = Triple(result.targetE, result.targetN, result.targetH)

                // Converted to latitude and longitude for the flag, the heading line and the
                // camera.
                flagLatLng = DbHelper.utmToPhiLambda(
                    requireContext(), project,
                    targetPos.first.toString(), targetPos.second.toString(), zone
                )

                showStatics(
                    currentPos,
                    targetPos,
                    binStatus.getAltitude(),
                    args.model.targetOffset!!,
                    offset,
                    along.first,
                    along.second,
                    args.model.targetMileage!!
                )

                // The user marker is created on the first fix only; after that its position
                // changes come from handleCompass.
                updateUserMarker(latLng)
                updatePolyLine(latLng)

                // Each camera animation started here replaces any animation still running,
                // including a zoom-to-bounds started on an earlier fix.
                if (rortateOn) {
                    updateStakeoutCamera(latLng, flagLatLng!!)
                } else {
                    gmap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 20f))
                }

                // The flag and circle are placed only once per map. The circle is added only
                // when the zoom-to-bounds animation finishes; a cancelled animation leaves no
                // circle.
                if (!isCalledFlagMarker) {
                    addFlagMarkerWithoutCircle()
                    animateToBound { addCircle() }
                    isCalledFlagMarker = true
                }
            } else {
                handleAddDeviceMarker(latLng)
            }
        }
    }

    /**
     * Creates the red flag once and afterwards only moves it. The anchor puts the point 20% in
     * from the left edge and at the bottom of the icon onto the target, and zIndex 1 draws it
     * above markers with the default index.
     */
    private fun addFlagMarkerWithoutCircle() {
        val options = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.red_flag))
            .position(flagLatLng!!)
            .anchor(0.2f, 1f)
            .zIndex(1f)

        if (flagMarker == null) {
            flagMarker = gmap?.addMarker(options)
        } else {
            flagMarker!!.position = flagLatLng!!
        }
    }

    /**
     * Centres on the user with the map rotated so that the target lies straight up the screen; a
     * target due east gives heading 90, so east points up. Nothing happens without a map or after
     * a user gesture.
     */
    private fun updateStakeoutCamera(userLatLng: LatLng, targetLatLng: LatLng) {
        val map = gmap ?: return
        if (userChangedMapCamera) return

        val heading = SphericalUtil.computeHeading(userLatLng, targetLatLng).toFloat()
        map.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(userLatLng)
                    .zoom(defaultStakeoutZoom)
                    .bearing(heading)
                    .tilt(0f)
                    .build()
            )
        )
    }

    /**
     * Publishes the bottom section, code spinner, input group and expand control to the shared
     * fields that other code works on, such as disableViews(inputs). It also registers this
     * fragment as the bubble view's range listener.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMapReferenceLineBinding.inflate(inflater)
        bottomSection = binding.stakeBottomSection
        codeSpinner = binding.codeSpinner1
        inputs = binding.stakeRecordInputs
        expandBottomSection = binding.expandBottomSection
        binding.bubbleView.setInRangeListner(this)
        isExpanded = true
        expandBottomSection()

        return _binding?.root
    }

    /**
     * Created only in stakeout mode. updateUserMarker and handleCompass use them, and both are
     * reached only after a stakeout fix, so non-stakeout mode never reads them.
     */
    private lateinit var directionBitmap: Bitmap
    private lateinit var directionView: DirectionView
    /**
     * Runs in order: the arrow bitmap, the map, the progress dialog, the reference-line observer
     * and load request, then the wiring of buttons and sensors on the live binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (args.model.isStakeout) {
            directionView = DirectionView(requireContext(), null, 0, true)
            directionBitmap = viewToBitmap(directionView)
        }

        initGMap()

        pd = ProgressDialog(context)

        observeReferenceLines()
        viewModel.getAllLines()

        _binding?.let { binding ->

            handleStakeoutMode()

            setLastPointName()

            binding.fabMyLocation.setOnClickListener {
                recenterStakeoutCamera(deviceLocation)
            }

            // Hiding keeps only the points named A or B in mapPoints and re-renders them. Showing
            // calls addPointsMarker again and hides the off indicator.
            binding.fabShowPoint.setOnClickListener {
                if (showPointsOnMap) {
                    binding.offShowPointLay.visibility = View.VISIBLE
                    showPointsOnMap = false
                    val names = setOf(args.model.pointAName, args.model.pointBName)
                    val filteredPoints = mapPoints.filter { it.name in names }.toMutableList()
                    mapPoints.clear()
                    mapPoints.addAll(filteredPoints)
                    handleResponse(mapPoints)
                } else {
                    addPointsMarker()
                    binding.offShowPointLay.visibility = View.GONE
                    showPointsOnMap = true
                }
            }

            // Toggles the non-selected lines. Selected lines stay visible either way, and only the
            // difference is drawn or removed.
            binding.fabShowLines.setOnClickListener {
                showOtherLinesOnMap = !showOtherLinesOnMap
                binding.offShowLinesLay.visibility = if (showOtherLinesOnMap) GONE else VISIBLE
                updateVisibleReferenceLines()
            }

            // The AR button is shown only for stakeout.
            binding.fabAr.isVisible = args.model.isStakeout

            ArFragment.setCloseArListener {
                closeAr()
            }
            // Checks for AR in this order: not an M20, a magnetometer present, ARCore installed, a
            // connected device unless the S22 flag is set, and a received fix. It then hides the
            // map and buttons and places ArFragment in frameShowAr with the current target, the
            // sound setting and the tone generator.
            binding.fabAr.setOnClickListener {
                if (App.isM20()) {
                    Toast.makeText(
                        context,
                        getString(R.string.this_feature_is_not_supported_on_you_r_device),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                } else if(!hasCompassSensor()) {
                    Toast.makeText(
                        context,
                        getString(R.string.you_r_device_doesn_t_support_compass_sensor),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                } else if(!isGooglePlayServicesForArAvailable()) {
                    Toast.makeText(
                        context,
                        getString(R.string.you_r_device_doesn_t_support_google_service),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }

                // Casts the host activity to BleProfileServiceReadyActivity; the S22 path skips
                // this connection check.
                if (!(activity as BleProfileServiceReadyActivity<*>).isConnected) {
                    if (!ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                }

                if (hiroBinStatus != null) {
                    _binding?.let { binding ->
                        binding.mapLay.visibility = GONE
                        binding.fabMyLocation.visibility = View.GONE
                        binding.fabAr.visibility = View.GONE
                        binding.fabShowPoint.visibility = View.GONE
                    }

                    gisTargetPoint?.let {
                        childFragmentManager.beginTransaction()
                            .replace(
                                _binding!!.frameShowAr.id,
                                ArFragment.newInstance(it, soundOn, toneGen1),
                                "ArFragment"
                            )
                            .commit()
                    }
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.device_not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Created here, but started in onStart, and only in stakeout mode.
            bearingSensor = BearingSensor(context, this)

            // Started at once, with compassStopped cleared. On each compass reading it rebuilds
            // the target from the displayed stakeout easting and northing, so it relies on
            // showStatics having filled those fields with parseable numbers. It then computes the
            // distance and initial bearing from the displayed current position and redraws the
            // arrow marker.
            compassHelper = CompassHelper {
                if (!isInitUserMarker) return@CompassHelper

                compassBearing = it

                val easting = binding.stakeStatusSectionInclude.eastingValue.text.toString()
                val currentEasting = binding.tvEasting.text.toString()
                val northing = binding.stakeStatusSectionInclude.northingValue.text.toString()
                val currentNorthing = binding.tvNorthing.text.toString()

                val targetLatLng = DbHelper.utmToPhiLambda(
                    context, getDefaultDatabase(), easting, northing, zone
                )

                // The target as a GisPoint, rebuilt on every compass reading and used by the AR
                // view. Its altitude is the current displayed height, and the AR button opens AR
                // only when this is non-null.
                gisTargetPoint = GisPoint(
                    "target",
                    binding.tvAltitude.text.toString(),
                    targetLatLng.longitude.toString(),
                    targetLatLng.latitude.toString()
                )

                val distance = CogoUtils(requireContext()).computeDistanceForStake(
                    gisTargetPoint,
                    currentEasting.toDouble(),
                    currentNorthing.toDouble()
                )

                val distanceText = getFormatted(distance, "distance")

                val currentLatLng = DbHelper.utmToPhiLambda(
                    context, getDefaultDatabase(), currentEasting, currentNorthing, zone
                )
                val targetBearing = calculateBearing(
                    currentLatLng.latitude,
                    currentLatLng.longitude,
                    targetLatLng.latitude,
                    targetLatLng.longitude
                )

                Log.e("TAGCOMPASSBEAR", "targetBearing: $targetBearing")

                handleCompass(
                    currentLatLng,
                    compassBearing,
                    targetBearing,
                    distanceText
                )
            }.also { it.run(requireContext().applicationContext); compassStopped = false }

            binding.expandBottomSection.setOnClickListener {
                expandBottomSection()
            }

            // Each watcher saves its field to preferences as it is edited; see MyTextWatcher.
            binding.stakeRtkPoint.addTextChangedListener(MyTextWatcher(binding.stakeRtkPoint))
            binding.stakeRtkHi.addTextChangedListener(MyTextWatcher(binding.stakeRtkHi))
            binding.stakeRtkDuration.addTextChangedListener(MyTextWatcher(binding.stakeRtkDuration))

            codeSpinner?.let {
                it.addTextChangedListener(MyTextWatcher(it))
            }

            // While recording, this stops the recording and silences any tone; otherwise it runs
            // the device and quality checks before recording.
            binding.fabPointRecord.setOnClickListener {
                if (recordStatus.isRecording()) {
                    stop()
                    toneGen1.stopTone()
                } else
                    checkDeviceAndRecord()
            }
        }
    }

    /**
     * Only an installed, up-to-date ARCore counts. Not installed, too old, unsupported and
     * still-checking results all give false.
     */
    private fun isGooglePlayServicesForArAvailable():Boolean {
        Log.e("TAGSADADSSERVICES", "${ArCoreApk.getInstance().checkAvailability(activity)} ")
        return when (ArCoreApk.getInstance().checkAvailability(activity)) {
            ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED,
            ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD -> false
            ArCoreApk.Availability.SUPPORTED_INSTALLED -> true
            else -> false
        }
    }

    /**
     * The compass-based AR requires a magnetic field sensor.
     */
    private fun hasCompassSensor(): Boolean {
        val sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        return sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null
    }

    /**
     * Clears the gesture flag so that following resumes. Outside stakeout, or before a target
     * exists, it centres north-up on the device, keeping the zoom if it is above 3 and using 17
     * otherwise: zoom 2 becomes 17, zoom 18 stays.
     */
    private fun recenterStakeoutCamera(deviceLocation: LatLng) {
        val map = gmap ?: return

        userChangedMapCamera = false

        if (!args.model.isStakeout || flagLatLng == null) {
            val zoom = if (map.cameraPosition.zoom > 3) map.cameraPosition.zoom else 17f
            map.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(deviceLocation)
                        .zoom(zoom)
                        .tilt(0f)
                        .bearing(0f)
                        .build()
                )
            )

            return
        }

        updateStakeoutCamera(deviceLocation, flagLatLng!!)
    }

    /**
     * Initial great-circle bearing from the current position to the target, in degrees clockwise
     * from north. atan2 yields -180..180, so adding 360 and taking the remainder maps it to
     * 0..360: due west gives -90, which becomes 270.
     */
    private fun calculateBearing(
        currentLatitude: Double,
        currentLongitude: Double,
        targetLatitude: Double,
        targetLongitude: Double
    ): Float {
        val startLat = Math.toRadians(currentLatitude)
        val startLng = Math.toRadians(currentLongitude)
        val endLat = Math.toRadians(targetLatitude)
        val endLng = Math.toRadians(targetLongitude)

        val dLng = endLng - startLng
        val y = sin(dLng) * cos(endLat)
        val x = cos(startLat) * sin(endLat) - sin(startLat) * cos(endLat) * cos(dLng)
        val bearing = Math.toDegrees(atan2(y, x))

        return ((bearing + 360) % 360).toFloat()
    }

    /**
     * Measures the view at its natural size, lays it out at that size and draws it into an ARGB
     * bitmap. createBitmap rejects a zero width or height, so the view must report a nonzero size.
     */
    private fun viewToBitmap(view: View): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap
    }

    /**
     * Runs the completion action only when the camera animation finishes.
     */
    private class AnimateToBoundCallback(
        private val onFinished: (() -> Unit)? = null
    ) : GoogleMap.CancelableCallback {

        override fun onFinish() {
            onFinished?.invoke()
        }

        override fun onCancel() {}

    }

    /**
     * Fits both the user marker and the flag on screen, and returns if either marker is missing.
     * The padding is 12% of the screen width, for example 129 px on a 1080 px wide screen, and the
     * full display size is passed as the map size.
     */
    private fun animateToBound(
        onFinished: (() -> Unit)? = null
    ) {
        val user = userMarker ?: return
        val target = flagMarker ?: return

        val bounds = LatLngBounds.Builder()
            .include(user.position)
            .include(target.position)
            .build()

        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        val padding = (width * 0.12).toInt()

        val update = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)

        gmap?.animateCamera(update, AnimateToBoundCallback(onFinished))
    }

    /**
     * Removes and re-adds the line each time instead of moving its points, so only one heading
     * line exists at a time.
     */
    private fun updatePolyLine(userLatlng: LatLng) {
        // line from flagLatLng to userLatlng
        headingLine?.remove()
        headingLine = gmap?.addPolyline(
            PolylineOptions()
                .addAll(listOf(flagLatLng!!, userLatlng) as Iterable<LatLng>)
        )
    }

    /**
     * Removes the line from the map but keeps the reference.
     */
    private fun removeHeadingLine() {
        headingLine?.remove()
    }

    /**
     * Fills the stakeout readouts: target easting, northing and height, current and target offset,
     * ΔL with its status colour, target mileage, and the east/west, north/south and fill/cut
     * moves. It then runs the bubble, beep and success checks.
     */
    private fun showStatics(
        currentPos: Pair<Double, Double>,
        targetPos: Triple<Double, Double, Double>,
        altitude: Float,
        targetOffset: Double,
        currentTarget: Double,
        deltaL: Double,
        statusDeltaL: ComputeReferenceLine.ReferenceLinePositionStatus,
        targetMileage: Double,
    ) {
        // Rod height
        val antennaHeight = PreferenceManager.getDefaultSharedPreferences(activity)
            .getString("STAKE_ANTENNA_HEIGHT", "2.000")!!.toFloat()
        // Each fix resets rodHeight from the stakeout antenna height preference (default 2.000),
        // replacing the value the rod height watcher set.
        rodHeight = antennaHeight.toFloat()

        val (pointEasting, pointNorthing, pointHeight) = targetPos

        // deltaH is the target height minus the ground height under the rod. On M20 with the
        // internal engine: no antenna gives 0, the internal antenna subtracts rod, controller and
        // helix phase heights, and an external antenna subtracts rod and external antenna height.
        // The M20 external engine uses the external form. Other devices subtract rod plus phase
        // height, scaled by cos(tilt) when the IMU is powered, so at 60° tilt half that length is
        // subtracted.
        val deltaH = if (App.isM20()) {
            if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL) {
                when {
                    App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.NONE -> {
                        0.0
                    }
                    App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL -> {
                        -(altitude - (rodHeight + CONTROLLER_HEIGHT + M20_HELIX_ANTENNA_PHASE_HEIGHT) - targetPos.third)
                    }
                    App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL -> {
                        -(altitude - (rodHeight + externalAntennaHeight) - targetPos.third)
                    }
                    else -> {
                        0.0
                    }
                }
            } else {
                -(altitude - (rodHeight + externalAntennaHeight) - targetPos.third)
            }
        } else {
            if (ImuManager.isImuPowered()) {
                -(altitude - (rodHeight + ANTENNA_PHASE_HEIGHT) * Math.cos(tiltAngle * PI / 180) - targetPos.third)
            } else {
                -(altitude - rodHeight - ANTENNA_PHASE_HEIGHT - targetPos.third)
            }
        }

        // Deltas are target minus current, so a positive value means move that way: target easting
        // 500010.0 and current easting 500007.5 give 2.5 East.
        val deltaEast = pointEasting - currentPos.first
        val deltaNorth = pointNorthing - currentPos.second

        _binding?.let { binding ->

            binding.stakeStatusSectionInclude.eastingValue.text =
                getFormatted(targetPos.first, "coordinates")
            binding.stakeStatusSectionInclude.northingValue.text =
                getFormatted(targetPos.second, "coordinates")
            binding.stakeStatusSectionInclude.distLabel.text = "Current\nOffset"
            binding.stakeStatusSectionInclude.distValue.text =
                getFormatted(currentTarget, "coordinates")
            binding.stakeStatusSectionInclude.heightValue.text =
                getFormatted(pointHeight, "coordinates")

            val deltaLValue = binding.stakeStatusSectionInclude.deltaLDirValue
            deltaLValue.text = getFormatted(deltaL, "coordinates")
            if (statusDeltaL == ComputeReferenceLine.ReferenceLinePositionStatus.BETWEEN_A_B) {
                deltaLValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            } else {
                deltaLValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            }

            binding.stakeStatusSectionInclude.targetMileageValue.text =
                getFormatted(targetMileage, "coordinates")

            binding.stakeStatusSectionInclude.azimuthLabel.text = "Taget\nOffset"
            // The target offset is shown negative for the left side and positive for the right, so
            // 1.5 to the left displays as -1.5.
            val offsetSign = if (args.model.offsetDirectionLeft) -1 else 1
            val signedOffset = offsetSign * targetOffset
            binding.stakeStatusSectionInclude.azimuthValue.text = getFormatted(signedOffset, "coordinates")

            if (deltaEast > 0) {
                binding.stakeStatusSectionInclude.horizontalDirLabel.text = "East"
                binding.stakeStatusSectionInclude.horizontalDirValue.text = getFormatted(deltaEast, "coordinates")
            } else {
                binding.stakeStatusSectionInclude.horizontalDirLabel.text = "West"
                binding.stakeStatusSectionInclude.horizontalDirValue.text = getFormatted(abs(deltaEast), "coordinates")
            }

            if (deltaNorth > 0) {
                binding.stakeStatusSectionInclude.verticalDirLabel.text = "North"
                binding.stakeStatusSectionInclude.verticalDirValue.text = getFormatted(deltaNorth, "coordinates")
            } else {
                binding.stakeStatusSectionInclude.verticalDirLabel.text = "South"
                binding.stakeStatusSectionInclude.verticalDirValue.text = getFormatted(abs(deltaNorth), "coordinates")
            }

            // A deltaH of zero or more is labelled Fill; a negative one is labelled Cut and shown
            // as its absolute value.
            if (deltaH >= 0) {
                binding.stakeStatusSectionInclude.heightDirLabel.text = "Fill"
                binding.stakeStatusSectionInclude.heightDirValue.text = getFormatted(deltaH, "coordinates")
            } else {
                binding.stakeStatusSectionInclude.heightDirLabel.text = "Cut"
                binding.stakeStatusSectionInclude.heightDirValue.text = getFormatted(abs(deltaH), "coordinates")
            }

            // The bubble, the beeps and the beep interval use the spherical distance between the
            // two converted positions, while the success check uses the UTM deltas.
            val currentLng = DbHelper.utmToPhiLambda(requireContext(), project, currentPos.first.toString(), currentPos.second.toString(), zone)
            val targetLng = DbHelper.utmToPhiLambda(requireContext(), project, targetPos.first.toString(), targetPos.second.toString(), zone)

            val deltaDist = SphericalUtil.computeDistanceBetween(
                LatLng(currentLng.latitude, currentLng.longitude),
                LatLng(targetLng.latitude, targetLng.longitude)
            )

            judgeBubble(deltaDist, deltaEast, deltaNorth)

            // The interval is computed before judgeBeep, but startBeeping resets it to 1000 ms on
            // entering the window. The first sleep after entry is therefore one second, and the
            // next fix sets the distance-based value.
            computeBeepInterval(deltaDist)
            judgeBeep(deltaDist, deltaEast, deltaNorth)
            judgeSuccess(deltaEast, deltaNorth)
        }
    }

    //region Beep and Play Sound
    private fun judgeSuccess(diffE: Double, diffN: Double) {
        // Converts the deltas to centimetres and treats the target as reached when both are within
        // 2.5 cm: 0.02 m east and 0.01 m south give 2 and 1 cm, which count. The sound plays once
        // on entry, and only if sound is on.
        val diffE2 = (-diffE) * 100
        val diffN2 = (-diffN) * 100
        if (abs(diffE2) <= 2.5 && abs(diffN2) <= 2.5) {
            if (!inRange) {
                if (soundOn) playSuccess()
                inRange = true
            }
        } else {
            inRange = false
        }
    }

    private fun playSuccess() {
        // A new player is created for every success sound.
        val mp = MediaPlayer.create(context, R.raw.simon)
        mp.setVolume(100f, 100f) // set volume
        mp.start()
    }

    private fun computeBeepInterval(distance: Double) = distance.let {
        // The interval in milliseconds is the distance times 800 plus 200, truncated: 1.0 m gives
        // 1000, 0.5 m gives 600 and 0.03 m gives 224.
        beepInterval = (it * 100).times(8).toInt() + 200
    }

    private fun judgeBeep(distance: Double, diffE: Double, diffN: Double) = distance.let {
        // Beeping runs only between 3 cm and 1 m. Entering the window starts it once, and leaving
        // it in either direction, including coming closer than 3 cm, stops it.
        if (it <= Companion.BEEP_MAX_DISTANCE && Companion.BEEP_MIN_DISTANCE <= it) {
            if (!inBeepRange) {
                startBeeping()
                inBeepRange = true
            }
        } else {
            cancelBeep()
            inBeepRange = false
        }
    }

    private fun startBeeping() {
        // Only one loop thread exists; re-entering while it still runs just sets the flag and the
        // interval. The loop re-reads both on each cycle and skips the tone while sound is off.
        shouldBeep = true
        beepInterval = 1000
        if (beepThread == null) {
            beepThread = Thread {
                while (shouldBeep) {
                    if (soundOn) beep2()
                    try {
                        // An interrupt from cancelBeep wakes the sleep early; the loop then sees
                        // shouldBeep as false and ends.
                        Thread.sleep(beepInterval.toLong())
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }.apply { start() }
        }
    }

    private fun beep2() {
        try {
            // Plays a 200 ms tone; exceptions are swallowed so that the loop keeps running.
            toneGen1.startTone(ToneGenerator.TONE_PROP_BEEP, 200)
        } catch (e: Exception) { }
    }

    private fun cancelBeep() {
        // The flag is cleared before the interrupt so that the woken loop exits, and the field is
        // nulled so that the next entry starts a fresh thread.
        beepThread?.let {
            shouldBeep = false
            it.interrupt()
            beepThread = null
        }
    }

    //endregion

    private fun judgeBubble(targetDist: Double, diffE_: Double, diffN_: Double) = targetDist.let {
        // Within 1 m the bubble shows, vibrating only if it was GONE before. The bubble angle
        // follows the compass, and the dot is placed at the negated east delta and the north
        // delta, each scaled by r1: 0.5 m east and 0.2 m south with r1 of 100 give (-50, -20).
        if (it <= BUBBLE_SHOW_DISTANCE) {
            val visibility = binding.bubbleMainContainer.visibility
            if (binding.bubbleMainContainer.visibility != VISIBLE && visibility == GONE) {
                vibrate()
            }

            binding.bubbleMainContainer.visibility = VISIBLE

            binding.bubbleView.setAngle(compassBearing)
            val xPrev = (binding.bubbleView.r1 * (-diffE_)).toFloat()

            Log.e("TAGJUDJE", "old " + xPrev + "- " + (binding.bubbleView.r1 * diffN_).toFloat())
            val currentLatLng = LatLng(hiroBinStatus!!.getLatitude(), hiroBinStatus!!.longitude)

            binding.bubbleView.setPOS(((-diffE_) * binding.bubbleView.r1).toFloat(), (diffN_ * binding.bubbleView.r1).toFloat())
        } else {
            binding.bubbleMainContainer.visibility = GONE
        }
    }

    private fun vibrate() {
        // Vibrates for 500 ms, using a VibrationEffect on API 26 and later.
        val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //deprecated in API 26
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(500);
        }
    }

    private fun updateUserMarker(latLng: LatLng) {
        // Creates the arrow marker once and zooms to 17 on it; later calls do nothing, because the
        // compass callback moves the marker. Creating it also enables that callback through
        // isInitUserMarker.
        if (userMarker == null) {
            userMarker = gmap?.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .zIndex(1F)
                    .icon(BitmapDescriptorFactory.fromBitmap(directionBitmap))
                    .anchor(0.5f, 0.5f)
            )
            gmap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))
            isInitUserMarker = true
            return
        }
    }

    private fun addCircle() {
        // Needs both a map and a target. It creates a 1 m circle at the flag once, or moves the
        // existing one, and then resizes it whenever the camera settles or the map finishes
        // loading. These listeners replace any earlier idle or loaded listener and keep the target
        // position given to this call.
        val gmap = gmap ?: return
        val latLng = flagLatLng ?: return

        circle.let {
            if (it == null) {
                circle = gmap.addCircle(
                    CircleOptions()
                        .center(latLng)
                        .radius(1.0) // In meters
                        .strokeColor(Color.RED)
                        .clickable(false)
                        .fillColor(ContextCompat.getColor(requireContext(), R.color.blue_900_transparent))
                )
            } else it.center = latLng
        }

        gmap.setOnCameraIdleListener {
            drawMapCircle(gmap, latLng, this.circle)
        }

        gmap.setOnMapLoadedCallback {
            drawMapCircle(gmap, latLng, this.circle)
        }
    }

    private fun drawMapCircle(gmap: GoogleMap?, latLng: LatLng?,
                              circle: Circle?): Circle? {
        val center: LatLng? = latLng

        val visibleRegion: VisibleRegion = gmap!!.projection.visibleRegion
        // Measure horizontal distance (Left Border Center to Right Border Center)
        val heightResults = FloatArray(1)
        // Measure vertical distance (Top Border Center to Bottom Border Center)
        val widthResults = FloatArray(1)
        val farRight = visibleRegion.farRight // Top right
        val farLeft = visibleRegion.farLeft // Top left
        val nearRight = visibleRegion.nearRight // Bottom right
        val nearLeft = visibleRegion.nearLeft // Bottom left
        Location.distanceBetween(
            (farLeft.latitude + nearLeft.latitude) / 2,
            farLeft.longitude, (farRight.latitude + nearRight.latitude) / 2,
            farRight.longitude, heightResults
        )
        Location.distanceBetween(
            farRight.latitude,
            (farRight.longitude + farLeft.longitude) / 2, nearRight.latitude,
            (nearRight.longitude + nearLeft.longitude) / 2, widthResults
        )
        // The radius is the diagonal of the view in metres divided by 22, so the circle keeps
        // about the same size on screen: a 300 m by 400 m view gives 500 m and a radius of about
        // 22.7 m. At maximum zoom the radius is left unchanged.
        val diameter = Math.sqrt(
            heightResults[0].toDouble()
                .pow(2.0) + widthResults[0].toDouble().pow(2.0)
        ) / 22
        var returnCircle: Circle
        if (circle != null) {
            if (gmap.maxZoomLevel != gmap.cameraPosition.zoom) {
                circle.radius = diameter
            }
            returnCircle = circle
        } else {
            // Without an existing circle, a grey one with a black outline is added and returned;
            // the callers do not keep the returned value.
            returnCircle = gmap.addCircle(
                CircleOptions()
                    .center(center!!)
                    .radius(
                        diameter
                    ) // Radius in meters
                    .strokeColor(Color.BLACK) // Border color
                    .strokeWidth(2f) // Border width in pixels
                    .fillColor(Color.LTGRAY)
            ) // Fill color
        }
        return returnCircle
    }

    /**
     * The zoom argument is not used; the circle is resized from the current view.
     */
    private fun setRippleDimention(zoom: Float) {
        drawMapCircle(gmap, flagLatLng, circle)
    }

    /**
     * Stakeout shows the target guidance section; otherwise the section with ΔO, ΔL and ΔH is
     * shown.
     */
    private fun handleStakeoutMode() {
        _binding?.let { binding ->
            if (args.model.isStakeout) {
                binding.stakeStatusSectionIncludeLay.visibility = View.VISIBLE
                binding.stakeStatusSectionCustomIncludeLay.visibility = View.GONE
            } else {
                binding.stakeStatusSectionIncludeLay.visibility = View.GONE
                binding.stakeStatusSectionCustomIncludeLay.visibility = View.VISIBLE
            }
        }
    }

    private fun observeReferenceLines() {
        // Caches every emission, treating null as an empty list, and redraws only once the map is
        // ready; until then onGoogleMapReadyExtra draws from the cache.
        viewModel.allLines.observe(viewLifecycleOwner) { referenceLines ->
            cachedReferenceLines = referenceLines ?: emptyList()
            if (isMapReadyForLines) {
                redrawReferenceLines()
            }
        }
    }

    /**
     * Full rebuild: every polyline is removed and the displayable lines are drawn again.
     */
    private fun redrawReferenceLines() {
        clearDrawnReferenceLines()
        cachedReferenceLines.forEach { referenceLine ->
            if (shouldDisplayReferenceLine(referenceLine)) {
                drawReferenceLine(referenceLine)
            }
        }
    }

    /**
     * Incremental update after the show-lines toggle. Selected lines, and all lines while other
     * lines are shown, are drawn if missing; the rest are removed from the map and the registry.
     */
    private fun updateVisibleReferenceLines() {
        cachedReferenceLines.forEach { referenceLine ->
            when {
                referenceLine.isSelected -> {
                    if (!drawnReferenceLinePolylines.containsKey(referenceLine.id)) {
                        drawReferenceLine(referenceLine)
                    }
                }
                showOtherLinesOnMap -> {
                    if (!drawnReferenceLinePolylines.containsKey(referenceLine.id)) {
                        drawReferenceLine(referenceLine)
                    }
                }
                else -> {
                    drawnReferenceLinePolylines.remove(referenceLine.id)?.remove()
                }
            }
        }
    }

    /**
     * A selected line always shows; the others follow the toggle.
     */
    private fun shouldDisplayReferenceLine(referenceLine: ReferenceLineEntity): Boolean {
        return referenceLine.isSelected || showOtherLinesOnMap
    }

    /**
     * Skips when there is no map or the id is already drawn. The eastings and northings of A and B
     * are converted in the project zone and joined by a 10 px geodesic line.
     */
    private fun drawReferenceLine(referenceLine: ReferenceLineEntity) {
        val googleMap = gmap ?: return
        if (drawnReferenceLinePolylines.containsKey(referenceLine.id)) return

        val pointALatLng = DbHelper.utmToPhiLambda(
            requireContext(),
            project,
            referenceLine.pointAE.toString(),
            referenceLine.pointAN.toString(),
            zone
        )
        val pointBLatLng = DbHelper.utmToPhiLambda(
            requireContext(),
            project,
            referenceLine.pointBE.toString(),
            referenceLine.pointBN.toString(),
            zone
        )

        val polyline = googleMap.addPolyline(
            PolylineOptions()
                .addAll(listOf(pointALatLng, pointBLatLng))
                .width(10f)
                .color(ContextCompat.getColor(requireContext(), R.color.blue2Profile))
                .geodesic(true)
        )
        drawnReferenceLinePolylines[referenceLine.id] = polyline
    }

    /**
     * Removes every polyline from the map and forgets them.
     */
    private fun clearDrawnReferenceLines() {
        drawnReferenceLinePolylines.values.forEach { it.remove() }
        drawnReferenceLinePolylines.clear()
    }

    /**
     * Removes the AR child fragment if present and shows again the map and buttons that were
     * hidden when AR opened.
     */
    private fun closeAr() {
        val fragCont = childFragmentManager.findFragmentByTag("ArFragment")
        if (fragCont != null)
            childFragmentManager.beginTransaction()
                .remove(fragCont)
                .commit()

        _binding?.let {
            it.mapLay.visibility = VISIBLE
            it.fabMyLocation.visibility = View.VISIBLE
            it.fabAr.visibility = View.VISIBLE
            it.fabShowPoint.visibility = View.VISIBLE
        }
    }

    //region Record
    private fun setLastPointName() {
        // After a completed recording that was not cancelled, the next name is derived from the
        // last Measured point and stored as POINT_NAME. Otherwise the stored name is reused, or
        // derived the same way if none is stored. Setting the text fires the name watcher once it
        // is attached, which sets pointRecorded to false and stores the name again.
        Log.e("TAGPOINTRECORD", "pointRecorded: ${pointRecorded} - cancelRecord: ${cancelRecord}")
        if (pointRecorded && !cancelRecord) {
            val ptn = DbHelper.getLastPointName2(requireContext(), project, "Measured")

            val stakePointName = GpsUtils.createNewPointStr(ptn)
            PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putString("POINT_NAME", stakePointName).apply()
            Log.i("log_nnvcv2", "setLastPointName: " + stakePointName)
            binding.stakeRtkPoint.setText(stakePointName)
        } else {
            if (PreferenceManager.getDefaultSharedPreferences(activity)
                    .contains("POINT_NAME")
            ) {
                binding.stakeRtkPoint.setText(
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .getString("POINT_NAME", "1")
                )
            } else {
                val ptn = DbHelper.getLastPointName2(requireContext(), project, "Measured")

                val stakePointName = GpsUtils.createNewPointStr(ptn)
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putString("POINT_NAME", stakePointName).apply()

                binding.stakeRtkPoint.setText(stakePointName)
            }
        }
    }

    private fun intentPointDetail() {
        // Opens the details only while the fragment is attached and visible and the setting asks
        // for it, passing the project and its last point.
        if (isAdded && isVisible)
            if (SettingUtils(requireContext()).showPointDetailAfterRecord) {
                startActivity(
                    Intent(requireContext(), PointDetailActivity::class.java)
                        .putExtra("project", project)
                        .putExtra("point", DbHelper.getLastGisPoint(requireContext(), project) as Parcelable?)
                )
            }
    }

    private fun initGMap() {
        // Uses the child map fragment with the id map.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        initGoogleMap(mapFragment)
    }

    // Show UTM info
    private fun showUtmInfo(northing: Double, easting: Double) {
        // Also writes the height label and value from handleHeight; the fix handler parses that
        // value as the current height.
        binding.tvEasting.text = getFormatted(easting, "coordinates")
        binding.tvNorthing.text = getFormatted(northing, "coordinates")

        // Height title and value
        val (a, b) = handleHeight()
        binding.tvAltitudeTitle.text = a
        binding.tvAltitude.text = b
    }

    // Alert
    private fun checkQualityAlert() {
        // Does nothing while recording. Quality 0 means there is no data to record. Any other
        // quality records at once, unless the alert settings return entries; then a warning dialog
        // appears, and its continue choice calls record through onContinueSelect.
        if (!recordStatus.isRecording()) {
            if (hiroBinStatus!!.getQuality().toInt()!=0) {
                if (checkQualityAlertSettingValues().isNotEmpty()) {
                    val continueSelect = WarningMapSettingFragment()
                    continueSelect.setRedList(
                        hiroBinStatus!!,
                        binding.stakeBottomSection.fixQualityValue.text.toString(),
                        checkQualityAlertSettingValues(),
                        this
                    )
                    continueSelect.show(requireActivity().supportFragmentManager, "WARNING_PARAM")
                } else
                    record()
            } else if (hiroBinStatus!!.getQuality().toInt() == 0) {
                Toast.makeText(context, getString(R.string.there_is_no_data_to_record), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onContinueSelect() = record()

    // On Record Click
    private fun checkDeviceAndRecord() {
        // On M20 it needs the connection for its engine mode and a received fix, otherwise it
        // shows a toast and stops. Other devices with a connection or the S22 flag, and a fix, go
        // to the quality check. In every other case it records from mobile location if that is
        // enabled, and shows a toast otherwise.
        if (App.isM20()) {
            if ((App.getEngineMode() == MyUtils.EngineMode.INTERNAL && (activity as MainActivity4).isInternalEngineConnected) ||
                (App.getEngineMode() == MyUtils.EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<*>).isConnected)) {
                if (hiroBinStatus != null) {
                    checkQualityAlert()
                    return
                }
            }

            Toast.makeText(context, (getString(R.string.device_not_connected)), Toast.LENGTH_SHORT).show()
            return
        } else if ((activity as BleProfileServiceReadyActivity<*>).isConnected || ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
            if (hiroBinStatus != null) {
                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    checkQualityAlert()
                    return
                }

                checkQualityAlert()
                return
            }
        }

        if (ConstantMobile.USE_MOBILE_LOCATION) {
            record()
        } else {
            Toast.makeText(context, (getString(R.string.device_not_connected)), Toast.LENGTH_SHORT).show()
        }
    }

    private fun stop() {
        // Marks the recording as cancelled and re-enables the inputs. For S22 or mobile location
        // it stops the recording directly; otherwise the stop is requested over EventBus.
        cancelRecord = true
        disableViews(inputs as ViewGroup, true)
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ConstantMobile.USE_MOBILE_LOCATION)
            Converter.stopRecording(context, false)
        else
            EventBus.getDefault().post(Events.StopRecordCommand())
    }

    private fun record() {
        // Records only after validation, which has already rejected an empty or zero duration. On
        // M20 with no antenna, the antenna height is sent empty.
        if (!checkInputData()) return
        if (codeSpinner != null) codeSpinner?.removeTextChangedListener(MyTextWatcher(codeSpinner!!))
        val pointName = binding.stakeRtkPoint.text.toString()
        val antennaHeight = if (App.isM20() && App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) "" else binding.stakeRtkHi.text.toString()

        val duration = binding.stakeRtkDuration.text.toString().toInt()
        val descriptionTxt = codeSpinner?.text.toString()
        Log.i("log_code_alex", "codeTxt: " + descriptionTxt)
        Log.d("CODE", "record: codetxt" + descriptionTxt)
        binding.fabProgress.visibility = View.VISIBLE
        binding.fabPointRecord.setImageResource(0)

        // The posted command reaches onMessageEvent(RecordCommand) and any other subscriber. The
        // name, height and duration are then saved as defaults, and cancelRecord is cleared so
        // that the coming completion counts as a real recording.
        EventBus.getDefault().post(
            Events.RecordCommand(
                true,
                descriptionTxt, pointName, duration, antennaHeight, "RTK", externalAntennaHeight.toDouble()
            )
        )

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("RTK_ANTENNA_HEIGHT", antennaHeight).apply()
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("RTK_RODE_HEIGHT", externalAntennaHeight).apply()
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("RTK_ANTENNA_DURATION", duration).apply()
        cancelRecord = false
    }

    /**
     * Checks, in order: the point name; then, only if the rod height field is visible, that it is
     * not empty or one of ".", "-", "0.", ".0", "00" and "000"; then a non-empty, non-zero
     * duration; a code; and a GNSS quality other than 0 once a status has been received. The first
     * failure shows its message and returns false.
     */
    private fun checkInputData(): Boolean {
        if (binding.stakeRtkPoint.text.toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.enter_point),Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.stakeRtkHi.isVisible)
            if (binding.stakeRtkHi.text.toString().isEmpty()) {
                Toast.makeText(context, getString(R.string.enter_rod_height),Toast.LENGTH_SHORT).show()
                return false
            }
        if (binding.stakeRtkHi.isVisible)
            if(binding.stakeRtkHi.text.toString()=="."){
                Toast.makeText(context,getString(R.string.enter_valid_rod_height),Toast.LENGTH_SHORT).show()
                return false
            }
        if (binding.stakeRtkHi.isVisible)
            if(binding.stakeRtkHi.text.toString()=="-"){
                Toast.makeText(context,getString(R.string.enter_valid_rod_height),Toast.LENGTH_SHORT).show()
                return false
            }
        if (binding.stakeRtkHi.isVisible)
            if(binding.stakeRtkHi.text.toString()=="0."){
                Toast.makeText(activity, getString(R.string.enter_valid_rod_height),Toast.LENGTH_SHORT).show()
                return false
            }
        if (binding.stakeRtkHi.isVisible)
            if(binding.stakeRtkHi.text.toString()==".0"){
                Toast.makeText(activity, getString(R.string.enter_valid_rod_height),Toast.LENGTH_SHORT).show()
                return false
            }
        if (binding.stakeRtkHi.isVisible)
            if(binding.stakeRtkHi.text.toString()=="00"){
                Toast.makeText(activity, getString(R.string.enter_valid_rod_height),Toast.LENGTH_SHORT).show()
                return false
            }
        if (binding.stakeRtkHi.isVisible)
            if(binding.stakeRtkHi.text.toString()=="000"){
                Toast.makeText(activity, getString(R.string.enter_valid_rod_height),Toast.LENGTH_SHORT).show()
                return false
            }
        if (binding.stakeRtkDuration.text.toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.enter_duration),Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.stakeRtkDuration.text.toString().toInt() == 0) {
            Toast.makeText(context, getString(R.string.enter_valid_duration),Toast.LENGTH_SHORT).show()
            return false
        }
        if (TextUtils.isEmpty(codeSpinner?.text.toString())) {
            Log.d("checkinput", "checkInputData: " + TextUtils.isEmpty(codeSpinner?.text.toString()))
            Toast.makeText(context, getString(R.string.enter_code),Toast.LENGTH_SHORT).show()
            return false
        }
        if (mGnssStatus != null) {
            if (mGnssStatus!!.getQuality() == 0) {
                Toast.makeText(context, getString(R.string.please_wait_for_gps_fix),Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }
    //endregion

    private fun getDefaultDatabase() = PreferenceManager.getDefaultSharedPreferences(App.get()).getString("dws", null)

    override fun onPdDismissed() {
        isPdDismissed = true
    }

    /**
     * Restores the record icon, creates a new tone generator, and reloads the rod height (default
     * 2.000) and duration (default 5); the field watchers are already attached, so they store
     * these values again. Sensors restart in stakeout, the compass restarts only if onStop stopped
     * it, and EventBus re-registers only when the map is ready and the fragment is not yet
     * registered.
     */
    override fun onStart() {
        super.onStart()
        binding.fabPointRecord.setImageResource(R.drawable.ic_record)
        binding.fabPointRecord.setColorFilter(Color.RED)
        toneGen1 = ToneGenerator(AudioManager.STREAM_SYSTEM, 100)
        initCodeSpinner()
        binding.stakeRtkHi.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("RTK_ANTENNA_HEIGHT", "2.000"))
        binding.stakeRtkDuration.setText("" + PreferenceManager.getDefaultSharedPreferences(activity).getInt("RTK_ANTENNA_DURATION", 5))

        if (args.model.isStakeout) {
            bearingSensor?.start()
        }
        if (compassStopped) {
            compassHelper?.run(requireContext().applicationContext)
            compassStopped = false
        }
        if (isMapReadyForLines && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Event delivery stops here. Registration happens in onGoogleMapReadyExtra, and again in
     * onStart once the map is ready.
     */
    override fun onStop() {
        super.onStop()
        // In stakeout, beeping ends and the bearing sensor stops; the compass always stops and is
        // marked for restart.
        if (args.model.isStakeout) {
            cancelBeep()
            if (bearingSensor != null) bearingSensor!!.stop()
        }
        compassHelper?.stopRegister()
        compassStopped = true

        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Clears the polylines and resets the map-ready flag, so a later onStart does not register
        // for events before the new map is ready.
        clearDrawnReferenceLines()
        isMapReadyForLines = false
        super.onDestroyView()
        _binding = null
    }

    /**
     * Registers for events, draws the cached reference lines and starts watching for gestures. In
     * stakeout, the references to the old markers and circle are dropped so that the next fix
     * creates them on this map, and the flag placement and bounds zoom run again.
     */
    override fun onGoogleMapReadyExtra() {
        super.onGoogleMapReadyExtra()
        EventBus.getDefault().register(this)
        isMapReadyForLines = true
        redrawReferenceLines()

        setupCameraGestureListener()

        if (args.model.isStakeout) {
            removeFlagMarker()
            userMarker = null
            circle = null
            isCalledFlagMarker = false
        }
    }

    private fun setupCameraGestureListener() {
        // Only user gestures suspend camera following; the fragment's own animations report other
        // reasons.
        gmap?.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                userChangedMapCamera = true
            }
        }
    }

    private fun removeFlagMarker() {
        flagMarker?.remove()
        flagMarker = null
    }

    // Arrow Offset
    private fun handleCompass(
        nowLatLng: LatLng,
        compassBearing: Float,
        targetBearing: Float,
        distance: String
    ) {
        // Redraws the arrow with the compass bearing, the target bearing and the distance text,
        // renders it to a bitmap and moves the user marker to the current position. This is the
        // path that keeps the marker's position up to date.
        directionView.updateBearings(compassBearing, targetBearing, distance)
        directionView.invalidate()
        val bitmap = viewToBitmap(directionView)
        directionBitmap = bitmap
        if (userMarker != null) {
            userMarker!!.setIcon(BitmapDescriptorFactory.fromBitmap(directionBitmap))
            userMarker!!.position = nowLatLng
        }
    }

    override fun onBearingSensorAngleChanged(azimuth: Float?) {
        // Stores the BearingSensor azimuth; the arrow and the bubble use compassBearing instead.
        bearing = azimuth!!
    }

    override fun onSensorAccuracyChanged(accelAccuracy: Int, magneticAccuracy: Int) {
        this.accelAccuracy = accelAccuracy
        this.magneticAccuracy = magneticAccuracy
    }

    override fun fallInRange(inRange: Boolean) {
    }
    override fun onLongClick(position: LatLng) { }
    override fun updateScale(zoomLevel: Float, latitude: Double) { }

    /**
     * Saves the edited field: the point name (also marking it changed and not recorded), the
     * duration, the rod height, or the code as DEFAULT_CODE.
     */
    inner class MyTextWatcher(private val view: View) : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            when (view.id) {
                R.id.stake_rtk_point -> {
                    nameChanged = true
                    pointRecorded = false
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
                        "POINT_NAME", binding.stakeRtkPoint.text.toString()).apply()
                }
                // An empty duration stores the default of 5.
                R.id.stake_rtk_duration -> {
                    if (binding.stakeRtkDuration.text.toString().isNotEmpty()) {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(
                            "RTK_ANTENNA_DURATION", binding.stakeRtkDuration.text.toString().toInt()).apply()
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(
                            "RTK_ANTENNA_DURATION", 5).apply()
                    }
                }
                // Text that is not a number, such as "", "." or "-.", falls back to storing "2.000"
                // with a rod height of 2.0. A number, for example "1.5", is stored as rodHeight 1.5.
                R.id.stake_rtk_hi -> {
                    if (binding.stakeRtkHi.text.toString().toFloatOrNull() != null) {
                        if(binding.stakeRtkHi.text.toString()!="."){
                            if(binding.stakeRtkHi.text.toString()!="-"){
                                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
                                    "RTK_ANTENNA_HEIGHT", binding.stakeRtkHi.text.toString()).apply()
                                rodHeight = binding.stakeRtkHi.text.toString().toFloat()
                                return
                            }
                        }
                    }

                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
                        "RTK_ANTENNA_HEIGHT", "2.000").apply()
                    rodHeight = 2.0f
                }
                // The code text becomes the default code in preferences.
                R.id.code_spinner1 -> {
                    val description = codeSpinner?.text.toString()
                    val settings = PreferenceManager.getDefaultSharedPreferences(context)
                    settings.edit().putString("DEFAULT_CODE", description).apply()
                }
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) { }
    }

    companion object {
        /**
         * Distances in metres: the bubble shows within 1 m, and beeps run from 0.03 m to 1 m.
         */
        val BUBBLE_SHOW_DISTANCE = 1.0
        private val BEEP_MAX_DISTANCE = 1.0
        private val BEEP_MIN_DISTANCE = 0.03
    }
}
