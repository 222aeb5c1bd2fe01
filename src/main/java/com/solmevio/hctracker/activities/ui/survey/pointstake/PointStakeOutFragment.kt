/*
 * Runs the stake-out screen. It shows a GNSS receiver's live position on a Google map, takes a
 * target point from the project database, from typed UTM easting/northing/height or from drawing
 * arguments, and guides the user to it with east/north and cut/fill deltas, a line, a circle, a
 * bubble view, beeps and a success sound. Positions arrive as EventBus events (HiroBinStatus,
 * GgaPosMsg, ImuData); each one refreshes the user marker and, while stake_status is STAKE_ACTIVE,
 * the line, camera and deltas. Targets pass through startStakeout, which sets stakingPosition and
 * the flag marker, and then through startStakingOut, which switches the UI to active; pos indexes
 * stakePointListCopy for next and previous. Start, navigation and record actions first call
 * checkQualityAlertSettingValues; when it returns warnings, the action is stored in continueState
 * and resumed from onContinueSelect.
 */
package com.solmevio.hctracker.activities.ui.survey.pointstake

import android.graphics.Bitmap
import android.hardware.SensorManager
import android.location.Location
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.activities.model.MyItem
import com.solmevio.hctracker.activities.ui.cogo.CogoUtils
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.activities.ui.survey.SurveyParent
import com.solmevio.hctracker.activities.ui.survey.WarningMapSettingFragment
import com.solmevio.hctracker.arCode.CompassHelper
import com.solmevio.hctracker.arCode.DirectionView
import com.solmevio.hctracker.databinding.FragmentPointStakeOutBinding
import com.solmevio.hctracker.fragments.RadioPointDialog
import com.solmevio.hctracker.m30.ExtensionS30.showConnectionWifiDialog
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.m30.ui.ar_stakeout.ArStakeoutDeviceCameraV2Fragment
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.Converter
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.utils.CustomMarkerRenderer
import com.solmevio.hctracker.view.BubbleView
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.HashMap
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sqrt
import org.da_cha.android.bluegnss.GnssStatus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.hardware.Sensor
import android.os.Handler
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.SphericalUtil
import com.solmevio.hctracker.R
import com.solmevio.hctracker.imu.ImuManager
import com.solmevio.hctracker.provider.DbHelper
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import timber.log.Timber
import android.content.Context
import android.os.Bundle
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.solmevio.hctracker.App
import com.solmevio.hctracker.MyUtils
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import no.nordicsemi.android.nrftoolbox.uart.UARTService
import android.app.ActivityManager
import android.app.ProgressDialog
import android.media.AudioManager
import android.media.ToneGenerator
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.gms.maps.SupportMapFragment
import com.solmevio.hctracker.MyDecimalFormatter
import com.solmevio.hctracker.arCode.ArFragment
import android.content.Intent
import com.solmevio.hctracker.activities.TableActivity
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.utils.GpsUtils
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.lifecycleScope
import com.solmevio.hctracker.s22.showDialogHintImu
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.ar.core.ArCoreApk
import com.solmevio.hctracker.databinding.DialogConnectionWifiS22Binding
import com.solmevio.hctracker.databinding.FragmentSelectARDeviceBinding
import com.solmevio.hctracker.m30.ConstantM30
import com.solmevio.hctracker.utils.NetworkChecker
import com.google.android.gms.maps.GoogleMap.OnCameraMoveListener
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.google.maps.android.clustering.ClusterManager
import com.solmevio.hctracker.activities.MyPointsReader
import org.json.JSONException
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import android.view.View.OnClickListener
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener
import com.google.android.gms.maps.model.PolylineOptions
import android.view.inputmethod.InputMethodManager
import kotlin.math.abs
import kotlin.math.cos
import android.graphics.Canvas
import android.media.MediaPlayer
import android.os.VibrationEffect
import android.os.Vibrator
import com.google.maps.android.clustering.Cluster
import kotlin.math.atan2
import kotlin.math.sin
import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.JvmStatic

class PointStakeOutFragment : SurveyParent(), View.OnClickListener, OnMapReadyCallback,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraChangeListener, RadioPointDialog.OnItemClickListener,
    BubbleView.InRangeListener, GoogleMap.OnCameraIdleListener, OnBackPressedListener,
    BearingSensor.BearingSensorListener, WarningMapSettingFragment.ContinueRecordingInterface {
    /**
     * Eight-decimal pattern that resetMarkers uses to round marker coordinates before comparing
     * them with the flag; DecimalFormat rounds half-even by default, so 35.123456789 becomes
     * 35.12345679.
     */
    var df2 = DecimalFormat("0.00000000")
    /**
     * Latest receiver position, overwritten by every HiroBinStatus or GgaPosMsg event and
     * tilt-corrected when the IMU is powered. The compass callback only reads it after the first
     * fix has created the user marker.
     */
    private var nowlatLng = LatLng(0.0, 0.0)
    /**
     * Projection zone read from the database in onCreateView and passed to every DbHelper UTM
     * conversion; MyTextWatcher only starts a manual stake when it contains "UTM".
     */
    private var utmZone = ""
    private var cogoUtils: CogoUtils? = null
    private lateinit var binding: FragmentPointStakeOutBinding
    private lateinit var mMap: GoogleMap
    private var bearingSensor: BearingSensor? = null
    /**
     * Horizontal distance to the target from CogoUtils, refreshed by showPart2Statistic on each
     * HiroBinStatus and drawn by the compass callback as the marker's distance label.
     */
    private var dist = 0.0
    /**
     * Point currently being staked. startStakeout sets it and overwrites its northing/easting
     * strings with values recomputed from x (longitude) and y (latitude). showStatics,
     * updateMapBearing and handleWhenIsStart read it with !!, so they may only run once a target
     * exists.
     */
    private var stakingPosition: GisPoint? = null
    private lateinit var utm: CoordinateConversion.UTM
    /**
     * Two-point line from the flag to the user, replaced on every fix by updatePolyLine and
     * removed by stopStakingOut.
     */
    private var headingLine: Polyline? = null
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * Background thread that beeps in a loop while shouldBeep is true; at most one exists, because
     * startBeeping only creates it when this is null and cancelBeep clears it.
     */
    private var beepThread: Thread? = null
    private var shouldBeep = false

    /**
     * Milliseconds the beep thread sleeps between tones; computeBeepInterval derives it from the
     * distance on every fix.
     */
    private var beepInterval = 1000

    /**
     * IDLE means no target is active; ACTIVE means the map follows the user toward the flag and
     * the deltas are live; AR means an AR child fragment is shown in frameShowAr. showStatics,
     * onCameraChange, onBackPressed, handleCluster and the compass callback branch on it.
     */
    enum class STAKE_STATUS {
        STAKE_IDLE,
        STAKE_ACTIVE,
        STAKE_AR
    }

    /**
     * Where the target came from; onCreateView sets CAD_MAPPING when drawing coordinates were
     * passed in, otherwise it stays SURVEY.
     */
    enum class BeforeFragment {
        SURVEY,
        CAD_MAPPING,
    }

    var stake_status = STAKE_STATUS.STAKE_IDLE
    var before_status = BeforeFragment.SURVEY

    private lateinit var mSensorManager: SensorManager
    private var accelAccuracy = 0
    private var magneticAccuracy = 0
    /**
     * Azimuth reported by BearingSensor, used to orient the user marker when the device has a
     * magnetometer.
     */
    private var bearing = 0f

    /**
     * Heading from CompassHelper, drawn into the direction marker and used to rotate the bubble
     * view.
     */
    private var compassBearing = 0f
    private var isOnAR = false
    private var editTextClicked = false

    var drawNorth: String? = null
    var drawEast: String? = null
    var drawZ: String? = null

    /**
     * Set only together with cameraAR in showSelectCameraDialog, so the ImuData handler treats a
     * non-null value as proof that cameraAR is initialized.
     */
    private var targetPoint: GisPoint? = null
    /**
     * Built by addPointsMarker2 and keyed by list index. Every entry refers to the same
     * pointHashMap, so a cluster click can look up the GisPoint for a MapPoint and then find that
     * point's index in stakePointListCopy.
     */
    private lateinit var hashMap: HashMap<Int, HashMap<MapPoint, GisPoint>>

    /**
     * Fix from the previous position event; without a magnetometer, the heading between it and the
     * new fix becomes the marker bearing.
     */
    var previousLocation: LatLng? = null

    /**
     * True while the distance is inside the beep band, so startBeeping runs once on entry and not
     * on every fix.
     */
    private var inBeepRange = false

    /**
     * Last point built from typed coordinates by MyTextWatcher; the AR button uses it in place of
     * the list entry while isManualStaking is true.
     */
    private var manualGisPoint: GisPoint? = null
    private var flagAltitude = 0.0
    /**
     * Red-flag marker at the target. removeFlagMarker sets it to null so the next addFlagMarker
     * creates a fresh marker; animateToBound and resetMarkers read it with !!.
     */
    private var flagMarker: Marker? = null

    var items: List<MyItem>? = null
    lateinit var c: Calendar
    lateinit var calendar: GregorianCalendar

    /**
     * Index of the current target in stakePointListCopy. Next and previous move it by one and
     * clamp it to the list ends; the AR button and the DB shortcut read stakePointListCopy[pos].
     */
    private var pos = 0
    lateinit var location: Location
    var orientation = FloatArray(3)
    /**
     * Snapshot of the cluster manager's markers taken by resetMarkers or clusterOff;
     * stopPageStakeTwo makes every marker in it visible again.
     */
    private var markerCollection: Collection<Marker> = ArrayList()
    /**
     * Target position. addFlagMarker sets it before calling addCircle, and updatePolyLine and the
     * circle code read it with !!.
     */
    private var flagLatLng: LatLng? = null
    /**
     * True when the target came from typed E/N/Z and not from the database list. MyTextWatcher
     * sets it for the coordinate fields; list selections and navigation clear it.
     */
    private var isManualStaking = false
    private lateinit var directionBitmap: Bitmap
    /**
     * Off-screen compass view. It is redrawn and copied into directionBitmap, which becomes the
     * user marker's icon.
     */
    private lateinit var directionView: DirectionView

    /**
     * Device-camera AR fragment, created only in showSelectCameraDialog. Reading it earlier
     * throws, so the ImuData handler checks targetPoint first.
     */
    private lateinit var cameraAR: ArStakeoutDeviceCameraV2Fragment

    /**
     * When true, each fix rotates the map so the target lies straight ahead; the rotate button
     * toggles it.
     */
    private var rortateOn = true
    /**
     * Database id passed by newPointInstance as a string; onCreateView stakes the point with this
     * id.
     */
    private var pointId: String? = null

    private var compassHeler: CompassHelper? = null
    /**
     * Tracks onAttach and onDetach; onCreateView creates the compass helper only while it is true.
     */
    private var isAttached = false
    /**
     * MapPoint-to-GisPoint map, paired by position in addPointsMarker2.
     */
    private lateinit var pointHashMap: HashMap<MapPoint, GisPoint>
    private var de = 0.0
    private var dn = 0.0
    private var dh = 0.0
    /**
     * Working list of database points that pos indexes. onResume reloads it, so does each finished
     * recording, and onItemClick replaces it with the picker's list.
     */
    private var stakePointListCopy: MutableList<GisPoint> = ArrayList()
    private var formattedLatlng = LatLng(0.0, 0.0)

    /**
     * Last RecordStatus event; while isRecording is true, the record button stops the recording.
     */
    private var recordStatus = Events.RecordStatus(false)
    /**
     * List index found by the cluster click listener; it is kept as Any and cast to Int where it
     * is used.
     */
    private var index: Any? = null
    /**
     * Set by stop and cleared by record; setLastPointName generates a new point name only when a
     * recording ended without being cancelled.
     */
    private var cancelRecord = false
    /**
     * Becomes true when the first fix creates the user marker; the compass callback ignores
     * readings until then.
     */
    private var isInitUserMarker = false
    /**
     * Written by the NetworkChecker observer; the AR button reads it 500 ms after starting the
     * check.
     */
    private var isNetworkAvailable = false
    /**
     * True after a RecordStatus with isRecording false, false while a recording runs.
     */
    private var pointRecorded = false
    private var customMarkerRenderer: CustomMarkerRenderer? = null
    /**
     * When true, selecting a point loads all project points into the cluster manager and hides the
     * marker under the flag; handleCluster refuses to change it while staking is active.
     */
    private var clusterOn = false

    lateinit var cameraPos: CameraPosition
    private var userMarker: Marker? = null
    /**
     * Circle around the flag. Its radius follows the visible map area, and it is removed and
     * rebuilt whenever the flag moves.
     */
    private var circle: Circle? = null
    /**
     * True while both horizontal deltas are within 2.5 cm, so the success sound plays once per
     * entry.
     */
    private var inRange = false
    private lateinit var settingUtils: SettingUtils
    /**
     * Toggle state behind the satellite button's icon.
     */
    private var satson = false

    /**
     * Set after the delayed cluster pass in handleResponse2; cleared when onItemClick removes the
     * cluster items.
     */
    private var isMarkersAlreadyShown = false

    /**
     * Instrument height text sent with the record command; the rod-height watcher also writes it.
     */
    private var hiTxt = ""
    /**
     * Action to resume when the user accepts the quality warning dialog: "record", "last", "first"
     * or "start". onContinueSelect switches on it.
     */
    private var continueState = "record"

    // Target point kept for the SSID check while the permission request is shown
    private var pendingSsidTarget: GisPoint? = null

    // Runs the SSID check for the target point once every requested permission is granted
    private val permsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.values.any { !it }) {
                // One refused permission is enough to stop here. An empty result map counts as all
                // granted and goes on to the check.
                Toast.makeText(
                    requireContext(),
                    "\u0645\u062c\u0648\u0632 \u0645\u0648\u0631\u062f\u0646\u06cc\u0627\u0632 \u062f\u0627\u062f\u0647 \u0646\u0634\u062f.",
                    Toast.LENGTH_LONG
                ).show()
                return@registerForActivityResult
            }
            // requireActivity throws if the result arrives while the fragment is detached.
            val activity = requireActivity()
            // pendingSsidTarget must already be set when the permission request is launched, or
            // the !! throws here.
            performSsidCheck(activity, pendingSsidTarget!!)
        }

    /**
     * Null events are ignored. Otherwise showGnssStatus moves flagMarker to the reported position,
     * creating a plain marker when none exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GnssStatus?) {
        if (event != null) {
            Log.e("TAGGNSSSTATSU", "onMessageEvent: " + event.latitude)
            showGnssStatus(event)
        }
    }

    /**
     * Writing the Hi field fires its MyTextWatcher, which saves the text as STAKE_ANTENNA_HEIGHT
     * when it parses as a float and saves 2.000 when it does not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(heightEvent: Events.AntennaHeight) {
        binding.stakeRtkHi.setText(heightEvent.height)
    }

    /**
     * Acts only on S22 or M30 links, where Converter drives recording from the phone. record() in
     * this fragment posts this event, so on those devices the fragment both sends and handles it.
     * A start sets timeLeft to the full duration, so the countdown begins at the requested length.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.RecordCommand) {
        if (!ServiceConnectionBluetoothClassic.IS_DEVICE_S22 && !ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) return
        Log.e("TAGRECORDEVENT", "onMessageEvent: " + event.isRecordCommand())
        Log.d("recordcommand", "onMessageEvent: " + event.isRecordCommand())
        if (event.isRecordCommand()) {
            event.setTimeLeft(event.getDuration())
            Converter.startRecording(getContext(), event)
        } else {
            Converter.stopRecording(getContext(), false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(imuEvent: Events.ImuData) {

       // Tilt magnitude from roll and pitch as sqrt(roll² + pitch²): roll 0.03 and pitch 0.04 give
       // 0.05. On S22 and M30 this value and the yaw are then turned from radians into degrees
       // (0.05 becomes about 2.86°). On other devices it keeps the unit the event carries.
       tiltAngle = sqrt(
           (imuEvent.roll.toDouble().pow(2.0).toFloat() + imuEvent.pitch.toDouble().pow(2.0).toFloat())
           .toDouble()
       ).toFloat()
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
            yawImuS30 = imuEvent.yaw * (180 / PI)
           statusWordIMU = imuEvent.statusWord
            tiltAngle = (tiltAngle * (180 / PI)).toFloat()
       } else if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            yawImuS30 = imuEvent.yaw * (180 / PI)
           statusWordIMU = imuEvent.statusWord
           tiltAngle = (tiltAngle * (180 / PI)).toFloat()
       }

        // On M30, once the device-camera AR view has a target, it receives the yaw in degrees, the
        // event's pitch converted to degrees and the current east and north offsets to the target.
        // calDeltaE and calDeltaN read hiroBinStatus with !!, so a HiroBinStatus must already have
        // arrived.
        if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            val yawDeg = imuEvent.pitch
            val degYaw = Math.toDegrees(yawDeg.toDouble())

            Log.e(
                "TAGBBVVGFD", "onMessageEvent: $yawDeg, $degYaw, ${normalize360(degYaw)}"
            )
            targetPoint?.let {
                cameraAR.updateFromIns(
                    yawImuS30,
                    yawDeg.toDouble() * (180 / Math.PI),
                    calDeltaE(it),
                    calDeltaN(it),
                    0.0,
                    it.name ?: "point"
                )
            }
        }
        // Stores the tilt in radians for other code: multiplying by π/180 turns the 2.86° example
        // back into 0.05.
        Constants.TILT_ANGLE = tiltAngle * 0.017453292519943295

        // toInt truncates toward zero, so 2.86 shows as "2°".
        binding.stakeTiltAngleValue.text = "${tiltAngle.toInt()}°"
        Log.d("tiltangle", "onCreateView: angle$tiltAngle")

    }

    /**
     * Id of the current target, saved before the table screen opens; onResume uses it to find the
     * same point after the list reloads. -1 means no point is remembered.
     */
    private var currentPointId = -1

    /**
     * Last IMU yaw in degrees from an S22 or M30.
     */
    private var yawImuS30 = 0.0
    /**
     * Last IMU status word; on S22 with the IMU enabled, recording goes ahead only when it equals
     * 2.
     */
    private var statusWordIMU = 0

    companion object {

        private val TAG = "Stakeout3Activity"

        /**
         * Distances in metres, as returned by SphericalUtil. Beeping runs only from 3 cm to 1 m
         * from the target, and the bubble view appears within 1 m.
         */
        private val BEEP_MAX_DISTANCE = 1.0
        private val BEEP_MIN_DISTANCE = 0.03
        private val BUBBLE_SHOW_DISTANCE = 1.0

        /**
         * Creates the fragment for staking a stored point. The id is stored as a string under
         * showRecordPointId; onCreate reads it and writes the "mission" preference, and
         * onCreateView selects that point 900 ms later.
         */
        @JvmStatic
        fun newPointInstance(pointId: Int): PointStakeOutFragment {
            val fragment = PointStakeOutFragment()
            val bundle = Bundle()
            bundle.putString("showRecordPointId", pointId.toString())
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Creates the fragment for a point taken from a drawing. The coordinates are passed as
         * strings and shown with four decimals in onCreateView. When drawName contains "draw",
         * next and previous are refused and the DB shortcut is hidden.
         */
        @JvmStatic
        fun newDrawPointInstance(
            east: String,
            north: String,
            z: String,
            name: String
        ): PointStakeOutFragment {
            val fragment = PointStakeOutFragment()
            val bundle = Bundle()
            bundle.putString("drawPointE", east)
            bundle.putString("drawPointN", north)
            bundle.putString("drawPointZ", z)
            Log.e("TAGNAMETAG", "newDrawPointInstance: $name")
            bundle.putString("drawName", name)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Horizontal RMS from the last HiroBinStatus, reused by GGA updates that carry no RMS of their
     * own.
     */
    private var hrmsValue = 0.0
    /**
     * Device RAM in decimal gigabytes: 4,000,000,000 bytes gives 4.0.
     */
    private var totalMemory = 0.0
    /**
     * True when coordinates were typed while drawing arguments are present and no database point
     * was chosen; startManualPointStakeOut then shows the point's name.
     */
    private var isReadFromCadMapping = false
    /**
     * Set once a point is chosen in the database picker; later edits then no longer count as
     * drawing input.
     */
    private var isReadFromDb = false

    /**
     * Main per-fix path. It keeps the status for the parent class and uses ImuManager's
     * tilt-corrected position when the IMU is powered, otherwise the raw fix. It then refreshes
     * the deltas, distance and azimuth and the receiver's UTM position, and updates the marker,
     * the line and the camera.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: HiroBinStatus) {
        super.hiroBinStatus = status
        if (ImuManager.isImuPowered()){
            nowlatLng = LatLng(ImuManager.getTiltedLatLng().latitude,ImuManager.getTiltedLatLng().longitude)
            showStatics(ImuManager.getTiltedLatLng().latitude,ImuManager.getTiltedLatLng().longitude,status.hrms,status.altitude)
            showPart2Statistic(ImuManager.getTiltedLatLng().latitude,ImuManager.getTiltedLatLng().longitude)
            // utm is assigned on every event, so the lateinit is always set before showUtmInfo
            // reads it below.
            utm = DbHelper.getUtmPoint(activity,getDefaultDatabase(),ImuManager.getTiltedLatLng().longitude,ImuManager.getTiltedLatLng().latitude,utmZone)
        }else{
            nowlatLng = LatLng(status.latitude,status.longitude)
            showStatics(status.latitude,status.longitude,status.hrms,status.altitude)
            showPart2Statistic(status.latitude,status.longitude)
            utm = DbHelper.getUtmPoint(activity,getDefaultDatabase(),status.longitude,status.latitude,utmZone)
        }

        // With a magnetometer the BearingSensor azimuth is used. Without one, the heading from the
        // new fix back to the previous one, minus 180, gives the direction of travel: a previous
        // fix due west gives 270 − 180 = 90, east. The first fix uses 0.
        if (previousLocation != null) {
            if (mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null){
                updateUserMarker(nowlatLng, bearing)
            }else{
                if (mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)==null){
                    val mBearing = SphericalUtil.computeHeading(nowlatLng, previousLocation).toFloat()
                    updateUserMarker(nowlatLng, mBearing-180)
                }
            }

        } else {
            updateUserMarker(nowlatLng, 0f)
        }
        // Stored after the marker update, so the next event compares against this fix.
        previousLocation = nowlatLng

        // While active, the line is redrawn and the camera fits both markers. It is then turned
        // toward the target or kept as it is, depending on the rotate toggle.
        if (stake_status == STAKE_STATUS.STAKE_ACTIVE){
            updatePolyLine(nowlatLng)
            animateToBound()
            if (rortateOn){
                updateMapBearing(nowlatLng)
            }else{
                updateMapNoBearing(nowlatLng)
            }
        }

        // Zooms to 15 on the first fix only; isAnimatedAlready keeps later fixes from recentring.
        if (mMap != null && isAnimatedAlready==false){
            mMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    nowlatLng, 15f
                )
            )
            isAnimatedAlready = true
        }

        showUtmInfo(utm.northing, utm.easting)

        // Only S22 and M30 change the tilt row here; other receivers keep the visibility that
        // onCreateView set from ImuManager.
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30){
            if (Constants.ENABLE_IMU) {
                Log.d("TAGENABLEIMUBIN", "enabled")
                binding.stakeTiltAngleLayout.visibility = View.VISIBLE
            }else{
                Log.d("TAGENABLEIMUBIN", "disabled")
                binding.stakeTiltAngleLayout.visibility = View.GONE
            }
        }

        // Cached for the GGA handler, whose sentences carry no RMS.
        hrmsValue = status.hrms

        showInfo(status)

    }

    /**
     * Lighter path than HiroBinStatus. It updates the position, deltas, marker, line and camera,
     * but not the UTM readout, distance, azimuth or info panel. The IMU branch needs a
     * HiroBinStatus for altitude and falls back to the GGA fix when there is none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ggaPosMsg: Events.GgaPosMsg) {
        Timber.v("onMessageEvent ggaPosMsg")
        if (ImuManager.isImuPowered() && hiroBinStatus != null){
            nowlatLng = LatLng(ImuManager.getTiltedLatLng().latitude, ImuManager.getTiltedLatLng().longitude)
            // Altitude comes from the last HiroBinStatus. Until one has arrived, the GGA position
            // is shown.
            showStatics(ImuManager.getTiltedLatLng().latitude,ImuManager.getTiltedLatLng().longitude,hrmsValue,hiroBinStatus!!.altitude)
        }else{
            // Uses the sentence's ellipsoidal altitude for cut/fill, and hrmsValue is whatever the
            // last HiroBinStatus left, 0.0 if none has arrived.
            nowlatLng = LatLng(ggaPosMsg.latitude, ggaPosMsg.longitude)
            showStatics(ggaPosMsg.latitude,ggaPosMsg.longitude,hrmsValue,ggaPosMsg.altitude_ellipsoid)
        }

        if (previousLocation != null) {
            if (mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null){
                updateUserMarker(nowlatLng, bearing)
            }else{
                if (mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)==null){
                    val mBearing = SphericalUtil.computeHeading(nowlatLng, previousLocation).toFloat()
                    updateUserMarker(nowlatLng, mBearing-180)
                }
            }
        } else {
            updateUserMarker(nowlatLng, 0f)
        }
        previousLocation = nowlatLng

        if (stake_status == STAKE_STATUS.STAKE_ACTIVE){
            updatePolyLine(nowlatLng)
            animateToBound()
            if (rortateOn){
                updateMapBearing(nowlatLng)
            }else{
                updateMapNoBearing(nowlatLng)
            }
        }

    }

    /**
     * Mirrors the recording state on the record button. While recording, the countdown shows
     * timeLeft and the input sheet is disabled. When the recording ends, whether finished or
     * stopped, the button shows a green check for 800 ms, a beep sounds, the point list reloads,
     * clustered markers are rebuilt and setLastPointName proposes the next name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordStatus: Events.RecordStatus){
        this.recordStatus = recordStatus
        if (recordStatus.isRecording){
            binding.stakeFabProgress.visibility = View.VISIBLE
            binding.recTime.visibility = View.VISIBLE
            binding.stakeFabPointRecord.setImageResource(0)
            binding.recTime.text = recordStatus.timeLeft.toString()
            disableViews(binding.stakeRecordInputs, false)
            pointRecorded = false
        }else{
            pointRecorded = true
            binding.stakeRtkPoint.isEnabled = true
            binding.stakeRtkHi.isEnabled = true
            codeSpinner?.isEnabled = true
            binding.stakeRtkDuration.isEnabled = true
            binding.stakeFabProgress.visibility = View.INVISIBLE
            binding.recTime.visibility = View.GONE
            binding.stakeFabPointRecord.setImageResource(R.drawable.ic_success_survey)
            binding.stakeFabPointRecord.setColorFilter(ContextCompat.getColor(requireContext(), R.color.green_500),PorterDuff.Mode.SRC_ATOP)
            // Handler() takes the current thread's looper, the main one here because EventBus
            // delivers this event on MAIN.
            Handler().postDelayed({
                binding.stakeFabPointRecord.setImageResource(R.drawable.ic_record)
                binding.stakeFabPointRecord.setColorFilter(Color.RED)
            },800)
            beep()

            // Reloaded so that pos and the cluster lookup include the newly stored point.
            stakePointListCopy =  DbHelper.getAllPoints(requireContext(),getDefaultDatabase())

            if (clusterOn){
                if(mClusterManager!=null){
                    addPointsMarker2()
                }
            }
            setLastPointName()
            disableViews(binding.stakeRecordInputs, true)
            binding.goStakeOut.motionLayout2.visibility = View.VISIBLE
        }
    }

    /**
     * Volume-down moves to the previous point, only while the next/previous bar is visible and a
     * target is set. It runs the same connection and fix checks as the previous button. When
     * checkQualityAlertSettingValues reports problems, the warning dialog opens with "first"
     * stored for onContinueSelect; each unconnected case shows device_not_connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.StakeVolumeDownPressed) {
        if (binding.goStakeOut.nextPointLayout.visibility == View.VISIBLE && stakingPosition != null) {
            isManualStaking = false

            if (App.isM20()) {
                // On M20, internal engine mode needs the host to be MainActivity4 and external
                // mode needs a BleProfileServiceReadyActivity; otherwise the casts throw.
                if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL && (activity as MainActivity4).isInternalEngineConnected && hiroBinStatus != null) {
                    if (checkQualityAlertSettingValues().isEmpty()) {
                        handleWhenIsFirstPoint()
                    } else {
                        continueState = "first"
                        val warningMapSettingFragment = WarningMapSettingFragment()
                        warningMapSettingFragment.setRedList(
                            hiroBinStatus!!,
                            binding.stakeBottomSection.fixQualityValue.text.toString(),
                            checkQualityAlertSettingValues(),
                            this
                        )

                        warningMapSettingFragment.show(
                            requireActivity().supportFragmentManager,
                            "WARNING_PARAM"
                        )
                    }
                } else if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL && !(activity as MainActivity4).isInternalEngineConnected) {
                    Toast.makeText(
                        context,
                        getString(R.string.device_not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (App.getEngineMode() == MyUtils.EngineMode.EXTERNAL && !(activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected) {
                    Toast.makeText(
                        context,
                        getString(R.string.device_not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (App.getEngineMode() == MyUtils.EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected && hiroBinStatus != null) {
                    if (checkQualityAlertSettingValues().isEmpty()) {
                        handleWhenIsFirstPoint()
                    } else {
                        continueState = "first"
                        val warningMapSettingFragment = WarningMapSettingFragment()
                        warningMapSettingFragment.setRedList(
                            hiroBinStatus!!,
                            binding.stakeBottomSection.fixQualityValue.text.toString(),
                            checkQualityAlertSettingValues(),
                            this
                        )

                        warningMapSettingFragment.show(
                            requireActivity().supportFragmentManager,
                            "WARNING_PARAM"
                        )
                    }
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.device_not_connected),
                        Toast.LENGTH_SHORT
                    ).show()

                }
            } else {
                // On other devices, a BLE connection or an S22/M30 classic link counts as
                // connected, and a fix is still required.
                if ((activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected || ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                    if (hiroBinStatus != null) {
                        if (checkQualityAlertSettingValues().isEmpty()) {
                            handleWhenIsFirstPoint()
                        } else {
                            continueState = "first"
                            val warningMapSettingFragment = WarningMapSettingFragment()
                            warningMapSettingFragment.setRedList(
                                hiroBinStatus!!,
                                binding.stakeBottomSection.fixQualityValue.text.toString(),
                                checkQualityAlertSettingValues(),
                                this
                            )

                            warningMapSettingFragment.show(
                                requireActivity().supportFragmentManager,
                                "WARNING_PARAM"
                            )

                        }
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected),
                            Toast.LENGTH_SHORT
                        ).show()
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
    }

    /**
     * Same gate as volume-down, but it moves to the next point and stores "last" for the warning
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.StakeVolumeUpPressed) {
        if (binding.goStakeOut.nextPointLayout.visibility == View.VISIBLE && stakingPosition != null) {
            isManualStaking = false
            if (App.isM20()) {
                if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL && (activity as MainActivity4).isInternalEngineConnected && hiroBinStatus != null) {
                    if (checkQualityAlertSettingValues().isEmpty()) {
                        handleWhenIsLastPoint()
                    } else {
                        continueState = "last"
                        val warningMapSettingFragment = WarningMapSettingFragment()
                        warningMapSettingFragment.setRedList(
                            hiroBinStatus!!,
                            binding.stakeBottomSection.fixQualityValue.text.toString(),
                            checkQualityAlertSettingValues(),
                            this
                        )

                        warningMapSettingFragment.show(
                            requireActivity().supportFragmentManager,
                            "WARNING_PARAM"
                        )
                    }
                } else if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL && !(activity as MainActivity4).isInternalEngineConnected) {
                    Toast.makeText(
                        context,
                        getString(R.string.device_not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (App.getEngineMode() == MyUtils.EngineMode.EXTERNAL && !(activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected) {
                    Toast.makeText(
                        context,
                        getString(R.string.device_not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (App.getEngineMode() == MyUtils.EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected && hiroBinStatus != null) {
                    if (checkQualityAlertSettingValues().isEmpty()) {
                        handleWhenIsLastPoint()
                    } else {
                        continueState = "last"
                        val warningMapSettingFragment = WarningMapSettingFragment()
                        warningMapSettingFragment.setRedList(
                            hiroBinStatus!!,
                            binding.stakeBottomSection.fixQualityValue.text.toString(),
                            checkQualityAlertSettingValues(),
                            this
                        )

                        warningMapSettingFragment.show(
                            requireActivity().supportFragmentManager,
                            "WARNING_PARAM"
                        )
                    }
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.device_not_connected),
                        Toast.LENGTH_SHORT
                    ).show()

                }
            } else {
                if ((activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected || ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                    if (hiroBinStatus != null) {
                        if (checkQualityAlertSettingValues().isEmpty()) {
                            handleWhenIsLastPoint()
                        } else {
                            continueState = "last"
                            val warningMapSettingFragment = WarningMapSettingFragment()
                            warningMapSettingFragment.setRedList(
                                hiroBinStatus!!,
                                binding.stakeBottomSection.fixQualityValue.text.toString(),
                                checkQualityAlertSettingValues(),
                                this
                            )

                            warningMapSettingFragment.show(
                                requireActivity().supportFragmentManager,
                                "WARNING_PARAM"
                            )
                        }
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected),
                            Toast.LENGTH_SHORT
                        ).show()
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
    }
    /**
     * Reads the launch arguments before the view exists. A stored point id also records
     * PointStakeOut as the mission in the goToStake preferences.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            pointId = it.getString("showRecordPointId")
            if(pointId!=null){

                requireContext().getSharedPreferences("goToStake", Context.MODE_PRIVATE)
                    .edit().putString(
                        "mission",
                        "PointStakeOut"
                    ).apply()
            }
            drawEast = it.getString("drawPointE")
            drawNorth = it.getString("drawPointN")
            drawZ = it.getString("drawPointZ")
        }
        // The direction bitmap is built here so it exists before the first fix calls
        // updateUserMarker, which uses it as the marker icon.
        directionView = DirectionView(requireContext(), null, 0, true)
        directionBitmap = viewToBitmap(directionView)

    }
    /**
     * Redraws the direction view with the device heading, the bearing to the target and the
     * distance text, copies it into a new bitmap and sets that as the user marker's icon and
     * position. After the marker is created, this is the only place that moves it. In idle mode
     * the target bearing is 0 and the distance text is empty.
     */
    private fun handleCompass(
        nowLatLng: LatLng,
        compassBearing: Float,
        targetBearing: Float,
        distance: String
    ) {
        directionView.updateBearings(
            compassBearing,
            targetBearing,
            distance
        )
        directionView.invalidate()

        directionBitmap = viewToBitmap(directionView)
        userMarker?.let {
            it.setIcon(BitmapDescriptorFactory.fromBitmap(directionBitmap))
            it.position = nowLatLng
        }
    }

    /**
     * The map arrives later through onMapReady, which is also where the fragment registers for
     * EventBus, so no position event is handled before mMap is set.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPointStakeOutBinding.inflate(inflater, container, false)
        codeSpinner = binding.codeSpinner1
        bottomSection = binding.stakeBottomSection
        fabSound = binding.fabSound
        super.onCreateView(inflater, container, savedInstanceState)
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        settingUtils = SettingUtils(requireContext())
        settingUtils = SettingUtils(requireContext())
        binding.goStakeOut.goStakeout.setOnClickListener(this)
        Log.e("TAGCHECKPD", "PointStakeout: ")
        pd = ProgressDialog(context)
        // The record sheet starts collapsed; the expand arrow turns with the slide offset, from 0°
        // at offset 0 to 180° at offset 1.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.stakeRecordInputs)
        setBottomSheetVisibility(false)

        if (isAttached) {
            binding.fabDbShortcut.visibility =
                if (arguments?.getString("drawName")?.contains("draw") == true)
                    View.GONE else View.VISIBLE

            // Compass callback that drives the user marker. While staking, it converts the typed
            // E/N fields back to latitude and longitude, takes the great-circle bearing from the
            // current fix to that point and passes the formatted distance; in AR mode the distance
            // also goes to ArFragment. run starts the helper with the application context.
            compassHeler = CompassHelper(lambda@{ bearing: Float ->
                if (!isInitUserMarker) return@lambda

                Log.i("log_bbbering", "bearing: $bearing")

                compassBearing = bearing
                if (stake_status == STAKE_STATUS.STAKE_IDLE){
                    handleCompass(nowlatLng, compassBearing, 0F, "")
                }else{

                    val distance = MyDecimalFormatter.getFormatted(dist, "distance")

                    val utmToPhiLambda = DbHelper.utmToPhiLambda(
                        context, getDefaultDatabase(), binding.goStakeOut.stakeEEt.text.toString(),
                        binding.goStakeOut.stakeNEt.text.toString(), utmZone
                    )
                    val targetLatitude = utmToPhiLambda.latitude
                    val targetLongitude = utmToPhiLambda.longitude

                    val targetBearing = calculateBearing(nowlatLng.latitude, nowlatLng.longitude, targetLatitude , targetLongitude )
                    Log.e("TAGCOMPASSBEAR", "targetBearing: $targetBearing" )

                    handleCompass(nowlatLng, compassBearing, targetBearing, distance)

                    if (stake_status == STAKE_STATUS.STAKE_AR){
                        ArFragment.distance = distance
                    }

                }
            }).apply { run(requireContext().applicationContext) }

        } else {
            Log.e("TAGDETACHCOMPASS", "onCreateView: detach")
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                binding.stakeExpandRecordSection.rotation = 180f * slideOffset
            }
        })
        this.cogoUtils = CogoUtils(requireContext())

        binding.fabSound.setOnClickListener(this)
        binding.fabRotate.setOnClickListener(this)
        binding.fabSats.setOnClickListener(this)
        binding.fabDbShortcut.setOnClickListener(this)
        binding.fabAr.setOnClickListener(this)
        binding.goStakeOut.stakeNext.setOnClickListener(this)
        binding.goStakeOut.stakePrev.setOnClickListener(this)
        binding.fabMyLocation.setOnClickListener(this)
        binding.fabClusterPoints.setOnClickListener(this)
        binding.stakeExpandRecordSection.setOnClickListener(this)
        binding.stakeFabPointRecord.setOnClickListener(this)
        // Tone generator at volume 100 on the system stream, used by beep2 and passed to
        // ArFragment.
        toneGen1 = ToneGenerator(AudioManager.STREAM_SYSTEM, 100)
        mSensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        utmZone = DbHelper.getUtmProjectionZone(context, getDefaultDatabase())
        isManualStaking = false
        binding.bubbleView.setInRangeListner(this)
        // toFloat throws if the stored rod height does not parse; MyTextWatcher writes only
        // parseable text or 2.000 under this key.
        rodHeight = (
            PreferenceManager.getDefaultSharedPreferences(activity).getString(
                "STAKE_ANTENNA_HEIGHT",
                "2.000"
            )!!.toFloat()
        )
        binding.goStakeOut.stakeRodHeight.setText(rodHeight.toString())
        binding.stakeRtkHi.setText(rodHeight.toString())
        // Recording duration defaults to 5 when none has been saved.
        val duration = PreferenceManager.getDefaultSharedPreferences(activity)
            .getInt("STAKE_ANTENNA_DURATION", 5)
        binding.stakeRtkDuration.setText("$duration")
        if (App.isM20()) {
            setM20Params()
        }

        // Apply the TextWatcher to each EditText
        binding.goStakeOut.stakeEEt.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeEEt))
        binding.goStakeOut.stakeNEt.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeNEt))
        binding.goStakeOut.stakeZ.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeZ))
        binding.goStakeOut.stakeRodHeight.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeRodHeight))
        // Record-sheet fields keep their watchers for the whole view life; unlike the stake
        // fields, they are not detached around programmatic updates.
        binding.stakeRtkPoint.addTextChangedListener(MyTextWatcher(binding.stakeRtkPoint))
        binding.stakeRtkHi.addTextChangedListener(MyTextWatcher(binding.stakeRtkHi))
        binding.stakeRtkDuration.addTextChangedListener(MyTextWatcher(binding.stakeRtkDuration))

        // The code spinner, when present, gets the same watcher
        codeSpinner?.addTextChangedListener(MyTextWatcher(codeSpinner!!))

        // Opens the point picker; its choice comes back through onItemClick.
        binding.goStakeOut.selectFromDb.setOnClickListener {
            isManualStaking = false
            val pf = RadioPointDialog.newInstance(
                getString(R.string.select_point),
                null,
                0,
            )
            pf.setListener(this)
            pf.show(childFragmentManager, pf.getTag())
        }
        setLastPointName()
        if (ImuManager.isImuPowered()) {
            binding.stakeTiltAngleLayout.visibility = View.VISIBLE
        } else {
            binding.stakeTiltAngleLayout.visibility = View.GONE
        }
        initCodeSpinner()
        // measure total memory
        val activityManager: ActivityManager =
            requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        totalMemory = memoryInfo.totalMem.toDouble() / 1000000000
        // BearingSensor reports to onBearingSensorAngleChanged. onResume starts it, and onPause,
        // onStop and onDestroy stop it.
        bearingSensor = BearingSensor(context, this)

        // first throws if no stored point has this id. onItemClick is posted 900 ms later so that
        // getMapAsync has had time to set mMap, which addFlagMarker inside it needs.
        pointId?.let {
            // in stake_out
            val points =  DbHelper.getAllPoints(context, getDefaultDatabase())
            val point = points.first { it.id == pointId!!.toInt() }
            Handler().postDelayed({
                onItemClick(point, points)
            }, 900)
        }

        // Writing these fields fires their stake watchers, which mark the target as manual and
        // start a manual stake from the typed coordinates. "%.4f" turns 512345.67891 into
        // 512345.6789.
        if (drawEast != null && drawNorth != null && drawZ != null) {
            binding.goStakeOut.stakeEEt.setText(String.format("%.4f", drawEast!!.toDouble()))
            binding.goStakeOut.stakeNEt.setText(String.format("%.4f", drawNorth!!.toDouble()))
            binding.goStakeOut.stakeZ.setText(String.format("%.4f", drawZ!!.toDouble()))
            before_status = BeforeFragment.CAD_MAPPING
        }
        setCodeModels()
        // The AR fragment calls back here when it closes itself.
        ArFragment.setCloseArListener {
            closeAr()
        }
        return binding.root
    }

    /**
     * Removes the child tagged ArFragment, which covers both AR variants because both are added
     * under that tag, then shows the map again and returns to ACTIVE.
     */
    private fun closeAr() {
        val fragmentByTag = childFragmentManager.findFragmentByTag("ArFragment")
        if (fragmentByTag != null) {
            childFragmentManager.beginTransaction()
                .remove(fragmentByTag)
                .commit()
        }
        binding.stakeMapLayout.visibility = View.VISIBLE
        stake_status = STAKE_STATUS.STAKE_ACTIVE
    }

    /**
     * Chooses the antenna offset used for recording and cut/fill. The internal antenna uses the
     * helix phase height, an external antenna the saved RTK_RODE_HEIGHT (default 2), and an
     * external engine ANTENNA_PHASE_HEIGHT. In internal mode with any other antenna type, the
     * value stays as it was.
     */
    private fun setM20Params() {
        if (App.engineMode == MyUtils.EngineMode.INTERNAL) {
            if (App.antennaType === AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                externalAntennaHeight = M20_HELIX_ANTENNA_PHASE_HEIGHT
            } else if (App.antennaType === AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                externalAntennaHeight = (
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .getFloat("RTK_RODE_HEIGHT", 2f)
                )
            }
        } else {
            externalAntennaHeight = ANTENNA_PHASE_HEIGHT
        }
    }

    /**
     * Shows the receiver's own UTM position and height on the status card; the height comes from
     * calcRealAltitude with the current rod height.
     */
    private fun showUtmInfo(utmNorthing: Double, utmEasting: Double) {
        binding.stakeStatusSection.eastingValue.visibility = View.VISIBLE
        binding.stakeStatusSection.northingValue.visibility = View.VISIBLE
        binding.stakeStatusSection.heightValue.visibility = View.VISIBLE
        binding.stakeStatusSection.eastingValue.text =
            MyDecimalFormatter.getFormatted(utmEasting, "coordinates")
        binding.stakeStatusSection.northingValue.text =
            MyDecimalFormatter.getFormatted(utmNorthing, "coordinates")
        val hight = calcRealAltitude(rodHeight)
        binding.stakeStatusSection.heightValue.text =
            MyDecimalFormatter.getFormatted(hight, "elevation")
    }

    /**
     * Expanded when true, collapsed otherwise; the sheet is never hidden.
     */
    private fun setBottomSheetVisibility(isVisible: Boolean) {
        val updatedState =
            if (isVisible) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.state = updatedState
    }

    /**
     * Set the new point name
     */
    private fun setLastPointName() {
        // After a recording that finished without being cancelled, the next name is derived from
        // the last "Measured" point through GpsUtils.createNewPointStr and saved. Otherwise the
        // saved POINT_NAME_STAKE_OUT is reused, or derived the first time when nothing is saved.
        // Writing stakeRtkPoint also fires its watcher, which saves the same name again.
        if (pointRecorded && !cancelRecord) {
            val lastName =
                DbHelper.getLastPointName2(requireContext(), project, "Measured")
            val newName = GpsUtils.createNewPointStr(lastName)
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putString("POINT_NAME_STAKE_OUT", newName).apply()
            Timber.v("last poing = $lastName    new point=$newName")
            Log.i("log_nnvcv", "setLastPointName: $newName")
            binding.stakeRtkPoint.setText(newName)
        } else {
            if (PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .contains("POINT_NAME_STAKE_OUT")
            ) {
                binding.stakeRtkPoint.setText(
                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                        .getString("POINT_NAME_STAKE_OUT", "1")
                )
                Log.i("log_nnvcv", "setLastPointName: 11111")
            } else {
                val lastName =
                    DbHelper.getLastPointName2(requireContext(), project, "Measured")
                val newName = GpsUtils.createNewPointStr(lastName)
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                    .putString("POINT_NAME_STAKE_OUT", newName).apply()
                Timber.v("last poing = $lastName    new point=$newName")
                Log.i("log_nnvcv", "setLastPointName: $newName")
                binding.stakeRtkPoint.setText(newName)
            }
        }
    }

    /**
     * Matches the EventBus registration made in onMapReady.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (bearingSensor != null) {
            bearingSensor!!.stop()
            if (compassHeler != null) {
                compassHeler!!.stopRegister()
            }
        }
    }

    /**
     * Stops the beep thread and the bearing sensor when the fragment leaves the screen.
     */
    override fun onStop() {
        super.onStop()

        cancelBeep()
        if (bearingSensor != null) bearingSensor!!.stop()
    }

    /**
     * Same teardown as onStop; onResume restarts the bearing sensor.
     */
    override fun onPause() {
        super.onPause()

        cancelBeep()
        if (bearingSensor != null) bearingSensor!!.stop()
    }

    /**
     * Reloads the point list, because the table screen opened by the DB shortcut may have changed
     * it. An empty list ends a database stake. Otherwise the remembered point is found again by
     * id; if it was deleted, pos is clamped: with 5 points, pos 4 and that point deleted, the new
     * lastIndex is 3, so pos becomes 3.
     */
    override fun onResume() {
        super.onResume()
        val actManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        actManager.getMemoryInfo(memInfo)
        totalMemory = memInfo.totalMem.toDouble() / 1000000000
        if (bearingSensor != null) bearingSensor!!.start()
        initCodeSpinner()

        if (DbHelper.getDefaultDatabase(activity) != null) retrieveCodeSpinner("STAKE_CODE")

        stakePointListCopy = DbHelper.getAllPoints(requireContext(), getDefaultDatabase())
        if (stakePointListCopy.isEmpty() && !isManualStaking) {
            stopPageStakeTwo()
        } else if (currentPointId != -1) {
            var index = stakePointListCopy.indexOfFirst { it.id == currentPointId }
            pos = if (index == -1) {
                if (pos > stakePointListCopy.lastIndex) {
                    stakePointListCopy.lastIndex
                } else {
                    pos
                }
            } else {
                index
            }
            Log.e("TAGPOSRESUME", "onResume: $pos")
            stakingPosition = stakePointListCopy[pos]
            // The point's UTM coordinates are recomputed. While the stake is active, the flag,
            // line, camera and circle are rebuilt; otherwise the cluster markers are reloaded.
            val utmPoint = DbHelper.getUtmPoint(
                context, getDefaultDatabase(),
                stakingPosition!!.x.toDouble(), stakingPosition!!.y.toDouble(),
                utmZone
            )
            stakingPosition!!.setNorthing("" + utmPoint!!.northing)
            stakingPosition!!.setEasting("" + utmPoint.easting)
            if (stakingPosition!!.altitude == "null") {
                stakingPosition!!.setAltitude("0")
            }
            binding.goStakeOut.stakePointName.text = stakingPosition?.name

            if (stake_status == STAKE_STATUS.STAKE_ACTIVE) {
                removeFlagMarker()
                addFlagMarker(
                    LatLng(
                        stakingPosition!!.y.toDouble(),
                        stakingPosition!!.x.toDouble()
                    )
                )
                updatePolyLine(
                    LatLng(
                        stakingPosition!!.y.toDouble(),
                        stakingPosition!!.x.toDouble()
                    )
                )
                animateToBound()
                removeCircle()
                addCircle()
            } else {
                addPointsMarker2()
            }
        }
    }

    /**
     * Toggles turning the map toward the target; the change applies from the next fix.
     */
    private fun handleRotateFab() {
        if (rortateOn) {
            binding.fabRotate.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_rotate_left_black_24dp
                )
            )
            rortateOn = false
            Toast.makeText(context, getString(R.string.rotate_off), Toast.LENGTH_SHORT).show()
        } else {
            binding.fabRotate.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_rotate_off
                )
            )
            rortateOn = true
            Toast.makeText(context, getString(R.string.rotate_on), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The map type always comes from the default map setting, hybrid for satellite and normal
     * otherwise; satson only decides which icon the button shows.
     */
    private fun handleSatsFab() {
        val settingUtils = SettingUtils(requireContext())
        var setTypeSat: Int = when (settingUtils.defaultMap) {
            com.solmevio.hctracker.Constants.MAPS.MAPS_SATELLITE -> GoogleMap.MAP_TYPE_HYBRID
            else -> GoogleMap.MAP_TYPE_NORMAL
        }
        if (satson) {
            binding.fabSats.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_satellite_on
                )
            )
            mMap.setMapType(setTypeSat)
            satson = false
        } else {
            binding.fabSats.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_satellite_off
                )
            )
            mMap.setMapType(setTypeSat)
            satson = true
        }
    }

    /**
     * Refused while staking is active. Turning clustering off hides all cluster markers at once;
     * turning it on takes effect at the next point selection, when onItemClick loads the markers.
     */
    private fun handleCluster() {
        if (stake_status == STAKE_STATUS.STAKE_ACTIVE) Toast.makeText(
            context,
            getString(R.string.stakeout_is_active_you_can_t_change_this),
            Toast.LENGTH_SHORT
        ).show()
        else if (clusterOn) {
            binding.fabClusterPoints.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_cluster_marker_off
                )
            )
            clusterOff()
            Toast.makeText(context, getString(R.string.cluster_off), Toast.LENGTH_SHORT).show()
            clusterOn = false
        } else {
            binding.fabClusterPoints.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_cluster_marker
                )
            )
            clusterOn = true
            Toast.makeText(
                context,
                getString(R.string.cluster_on_this_only_affects_when_you_select_a_point),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Opens the table screen for the active database; onResume later reloads the points.
     */
    private fun handleDbFab() {
        val intent = Intent(requireContext(), TableActivity::class.java)
        intent.putExtra("db", getDefaultDatabase())
        requireContext().startActivity(intent)
    }

    /**
     * Rejects an E or N that is empty, "0" or "."; Z only when it is ".", since an empty Z later
     * becomes 0; a rod height that is empty, "." or "-". Other text that does not parse is not
     * caught here.
     */
    private fun checkInputData(): Boolean {
        if (binding.goStakeOut.stakeEEt.text.toString().isEmpty() || binding.goStakeOut.stakeEEt.text.toString() == "0" || binding.goStakeOut.stakeEEt.text.toString() == ".") {
            Toast.makeText(context, getString(R.string.please_enter_valid_point_coordinates), Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.goStakeOut.stakeNEt.text.toString().isEmpty() || binding.goStakeOut.stakeNEt.text.toString() == "0" || binding.goStakeOut.stakeNEt.text.toString() == ".") {
            Toast.makeText(context, getString(R.string.please_enter_valid_point_coordinates), Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.goStakeOut.stakeZ.text.toString() == ".") {
            Toast.makeText(context, getString(R.string.please_enter_valid_altitude), Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.goStakeOut.stakeRodHeight.text.toString() == "." || binding.goStakeOut.stakeRodHeight.text.toString().isEmpty() || binding.goStakeOut.stakeRodHeight.text.toString() == "-") {
            Toast.makeText(context, getString(R.string.please_enter_valid_rod_height), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * One watcher per stake field. removeTextChangedListener matches by instance, so the stored
     * instance is the only way to detach a field's watcher later.
     */
    private val stakeWatchers = HashMap<TextView, MyTextWatcher>()

    // Returns the one watcher kept for this field, detached so it is never attached twice
    private fun stakeWatcher(view: TextView): MyTextWatcher {
        val watcher = stakeWatchers.getOrPut(view) { MyTextWatcher(view) }
        view.removeTextChangedListener(watcher)
        return watcher
    }

    /**
     * Switches the target to list entry pos. The watchers are detached while the fields are
     * filled, so these writes do not mark the target as manual or start a manual stake; they are
     * attached again afterwards. startStakingOut then switches the UI to active.
     */
    private fun stakeOtherPoint(pos: Int, manualStake: Boolean) {
        this.pos = pos
        binding.goStakeOut.stakePointName.setText(stakePointListCopy[pos].name)
        binding.goStakeOut.stakeEEt.removeTextChangedListener(stakeWatcher(binding.goStakeOut.stakeEEt))
        binding.goStakeOut.stakeNEt.removeTextChangedListener(stakeWatcher(binding.goStakeOut.stakeNEt))
        binding.goStakeOut.stakeZ.removeTextChangedListener(stakeWatcher(binding.goStakeOut.stakeZ))
        binding.goStakeOut.stakeRodHeight.removeTextChangedListener(stakeWatcher(binding.goStakeOut.stakeRodHeight))
        // startStakeout sets stakingPosition and recomputes its easting and northing, so the
        // fields below show the updated values.
        startStakeout(stakePointListCopy[pos], utmZone, manualStake)
        binding.goStakeOut.stakeEEt.setText(df.format(stakePointListCopy[pos].easting.toDouble()))
        binding.goStakeOut.stakeNEt.setText(df.format(stakePointListCopy[pos].northing.toDouble()))
        if (stakePointListCopy[pos].altitude != "null") {
            binding.goStakeOut.stakeZ.setText(df.format(stakePointListCopy[pos].altitude.toDouble()))
        }
        // The rod height is reset from preferences for each new point.
        binding.goStakeOut.stakeRodHeight.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("STAKE_ANTENNA_HEIGHT","2.000"))
        // A point without altitude stores the text "null"; show zero instead.
        if (stakePointListCopy[pos].altitude == "null") {
            binding.goStakeOut.stakeZ.setText("0")
        } else {
            binding.goStakeOut.stakeZ.setText(stakePointListCopy[pos].altitude)
        }
        binding.goStakeOut.stakeEEt.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeEEt))
        binding.goStakeOut.stakeNEt.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeNEt))
        binding.goStakeOut.stakeZ.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeZ))
        binding.goStakeOut.stakeRodHeight.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeRodHeight))
        hideSoftKeyBoard()
        startStakingOut(stakePointListCopy[pos], manualStake)
    }

    /**
     * One dispatcher for all buttons. Start, next, previous and record first check the connection
     * and fix. When checkQualityAlertSettingValues returns warnings, they show
     * WarningMapSettingFragment and store the pending action in continueState instead of acting.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.go_stakeout -> {

                binding.goStakeOut.stakeEEt.apply {
                    removeTextChangedListener(MyTextWatcher(this))
                }
                binding.goStakeOut.stakeNEt.apply {
                    removeTextChangedListener(MyTextWatcher(this))
                }
                binding.goStakeOut.stakeZ.apply {
                    removeTextChangedListener(MyTextWatcher(this))
                }
                binding.goStakeOut.stakeRodHeight.apply {
                    removeTextChangedListener(MyTextWatcher(this))
                }

                // On M20 with the internal engine connected and a fix, validated input starts
                // staking at once or after the warning. The external-engine branch also needs a
                // chosen target.
                if (App.isM20()) {
                    if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL &&
                        (activity as MainActivity4).isInternalEngineConnected &&
                        hiroBinStatus != null
                    ) {
                        if (!checkInputData()) {
                            return
                        }
                        if (checkQualityAlertSettingValues()
                                .isNotEmpty()
                        ) {
                            continueState = "start"
                            val dialog = WarningMapSettingFragment()
                            dialog.setRedList(
                                this.hiroBinStatus!!,
                                binding.stakeBottomSection.fixQualityValue.text.toString(),
                                checkQualityAlertSettingValues(),
                                this
                            )
                            dialog.show(requireActivity().supportFragmentManager, "WARNING_PARAM")
                            return
                        } else {
                            handleWhenIsStart()
                            return
                        }
                    }

                    if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL &&
                        !(activity as MainActivity4).isInternalEngineConnected
                    ) {
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected), Toast.LENGTH_SHORT
                        )
                            .show()
                        return
                    }

                    if (App.getEngineMode() == MyUtils.EngineMode.EXTERNAL &&
                        !(activity as BleProfileServiceReadyActivity<*>).isConnected
                    ) {
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected), Toast.LENGTH_SHORT
                        )
                            .show()
                        return
                    }

                    if (App.getEngineMode() == MyUtils.EngineMode.EXTERNAL &&
                        (activity as BleProfileServiceReadyActivity<*>).isConnected &&
                        hiroBinStatus != null
                    ) {
                        if (stakingPosition != null) {
                            if (!checkInputData()) {
                                return
                            }
                            if (checkQualityAlertSettingValues()
                                    .isNotEmpty()
                            ) {
                                continueState = "start"
                                val dialog = WarningMapSettingFragment()
                                dialog.setRedList(
                                    this.hiroBinStatus!!,
                                    binding.stakeBottomSection.fixQualityValue.text.toString(),
                                    checkQualityAlertSettingValues(),
                                    this
                                )
                                dialog.show(
                                    requireActivity().supportFragmentManager,
                                    "WARNING_PARAM"
                                )
                            } else {
                                handleWhenIsStart()
                            }
                            // When clustering is on, the marker lying under the new flag is
                            // hidden.
                            if (markerCollection.isNotEmpty() && clusterOn) {
                                if (mClusterManager != null) resetMarkers()
                            }
                            return
                        }
                        Toast.makeText(
                            context, this.getString(R.string.please_enter_point_coordinates),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        return
                    }

                    Toast.makeText(
                        context,
                        getString(R.string.device_not_connected), Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    // On other devices, starting needs a connection, a fix, a chosen target and
                    // validated input.
                    if ((activity as BleProfileServiceReadyActivity<*>).isConnected ||
                        ServiceConnectionBluetoothClassic.IS_DEVICE_S22 ||
                        ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30
                    ) {

                        if (hiroBinStatus != null) {
                            if (stakingPosition != null) {
                                Log.d(TAG, "onClick: stpos" + stakingPosition)
                                if (!checkInputData()) {
                                    return
                                }
                                if (checkQualityAlertSettingValues()
                                        .isNotEmpty()
                                ) {
                                    continueState = "start"
                                    val dialog = WarningMapSettingFragment()
                                    dialog.setRedList(
                                        this.hiroBinStatus!!,
                                        binding.stakeBottomSection.fixQualityValue.text.toString(),
                                        checkQualityAlertSettingValues(),
                                        this
                                    )
                                    dialog.show(
                                        requireActivity().supportFragmentManager,
                                        "WARNING_PARAM"
                                    )
                                } else {
                                    handleWhenIsStart()
                                }
                                if (markerCollection.isNotEmpty() && clusterOn) {
                                    if (mClusterManager != null) resetMarkers()
                                }
                                return
                            }
                            Toast.makeText(
                                context, this.getString(R.string.please_enter_point_coordinates),
                                Toast.LENGTH_SHORT
                            )
                                .show()

                            return
                        }

                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected), Toast.LENGTH_SHORT
                        )
                            .show()
                        return
                    }

                    Toast.makeText(
                        context,
                        getString(R.string.device_not_connected), Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            // Toggles the record sheet and refreshes Hi from the saved antenna height.
            R.id.stake_expand_record_section -> {
                if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                binding.stakeRtkHi.setText("" + PreferenceManager.getDefaultSharedPreferences(activity as Context)
                    .getString("STAKE_ANTENNA_HEIGHT", "2.000"))
            }

            // Stops a running recording. Otherwise M20 needs a connection and a fix with nonzero
            // quality; quality 0 gives the no-data message. Other devices go through
            // checkingBeforeRecord, and on S22 with the IMU enabled the last IMU status word must
            // be 2 or the IMU hint dialog is shown.
            R.id.stake_fab_point_record -> {
                if (recordStatus.isRecording) stop()
                else {
                    if (App.isM20()) {
                        if (
                            App.getEngineMode() == MyUtils.EngineMode.INTERNAL &&
                            (activity as MainActivity4).isInternalEngineConnected ||
                            App.getEngineMode() == MyUtils.EngineMode.EXTERNAL &&
                            (activity as BleProfileServiceReadyActivity<*>).isConnected
                        ) {
                            if (hiroBinStatus != null && hiroBinStatus!!.quality.toInt() != 0) {
                                if (checkQualityAlertSettingValues()
                                        .isNotEmpty()
                                ) {
                                    continueState = "record"
                                    val dialog = WarningMapSettingFragment()
                                    dialog.setRedList(
                                        this.hiroBinStatus!!,
                                        binding.stakeBottomSection.fixQualityValue.text.toString(),
                                        checkQualityAlertSettingValues(),
                                        this
                                    )
                                    dialog.show(
                                        requireActivity().supportFragmentManager,
                                        "WARNING_PARAM"
                                    )
                                } else {
                                    record()
                                }
                                return
                            }
                            if (hiroBinStatus != null && hiroBinStatus!!.quality.toInt() == 0) {
                                Toast.makeText(
                                    context,
                                    getString(R.string.there_is_no_data_to_record),

                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else
                                Toast.makeText(
                                    context,
                                    getString(R.string.device_not_connected),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                        } else {
                            Toast.makeText(
                                context, getString(R.string.device_not_connected),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    } else {
                        if ((activity as BleProfileServiceReadyActivity<*>).isConnected ||
                            ServiceConnectionBluetoothClassic.IS_DEVICE_S22 ||
                            ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30
                        ) {
                            if (hiroBinStatus != null) {
                                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 && Constants.ENABLE_IMU) {
                                    if (statusWordIMU == 2) {
                                        checkingBeforeRecord()
                                    } else {
                                        showDialogHintImu(
                                            activity = activity as MainActivity4,
                                            layoutInflater = layoutInflater
                                        )
                                    }
                                } else {
                                    checkingBeforeRecord()
                                }
                            } else
                                Toast.makeText(
                                    context, getString(R.string.device_not_connected),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                        } else {
                            Toast.makeText(
                                context, getString(R.string.device_not_connected),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }

            R.id.fab_sound -> handleSoundFab()

            R.id.fab_sats -> {
                handleSatsFab()
            }

            R.id.fab_rotate -> {
                handleRotateFab()
            }

            R.id.fab_cluster_points -> handleCluster()

            R.id.fab_db_shortcut -> {
                // Remembers the current point's id so onResume can select it again after the table
                // screen; -1 when the list is empty.
                currentPointId = if (stakePointListCopy.isNotEmpty()) stakePointListCopy[pos].id
                else -1
                handleDbFab()
            }

            // Next point; same checks as volume-up.
            R.id.stake_next -> {
                isManualStaking = false
                if (App.isM20()) {
                    if (
                        App.getEngineMode() == MyUtils.EngineMode.INTERNAL &&
                        (activity as MainActivity4).isInternalEngineConnected &&
                        hiroBinStatus != null
                    ) {
                        if (checkQualityAlertSettingValues()
                                .isNotEmpty()
                        ) {
                            continueState = "last"
                            val dialog = WarningMapSettingFragment()
                            dialog.setRedList(
                                this.hiroBinStatus!!,
                                binding.stakeBottomSection.fixQualityValue.text.toString(),
                                checkQualityAlertSettingValues(),
                                this
                            )
                            dialog.show(requireActivity().supportFragmentManager, "WARNING_PARAM")
                            return
                        }
                        handleWhenIsLastPoint()
                        return
                    }
                    if (
                        App.getEngineMode() == MyUtils.EngineMode.INTERNAL &&
                        !(activity as MainActivity4).isInternalEngineConnected
                    ) {
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected), Toast.LENGTH_SHORT
                        )
                            .show()
                        return
                    }
                    if (App.getEngineMode() == MyUtils.EngineMode.EXTERNAL &&
                        !(activity as BleProfileServiceReadyActivity<*>).isConnected
                    ) {
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected), Toast.LENGTH_SHORT
                        )
                            .show()
                        return
                    } else if (
                        App.getEngineMode() == MyUtils.EngineMode.EXTERNAL &&
                        (activity as BleProfileServiceReadyActivity<*>).isConnected &&
                        hiroBinStatus != null
                    ) {
                        if (checkQualityAlertSettingValues()
                                .isNotEmpty()
                        ) {
                            continueState = "last"
                            val dialog = WarningMapSettingFragment()
                            dialog.setRedList(
                                this.hiroBinStatus!!,
                                binding.stakeBottomSection.fixQualityValue.text.toString(),
                                checkQualityAlertSettingValues(),
                                this
                            )
                            dialog.show(requireActivity().supportFragmentManager, "WARNING_PARAM")
                            return
                        }
                        handleWhenIsLastPoint()
                        return
                    } else {
                        Toast.makeText(
                            context, getString(R.string.device_not_connected),

                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                } else {
                    if ((activity as BleProfileServiceReadyActivity<*>).isConnected ||
                        ServiceConnectionBluetoothClassic.IS_DEVICE_S22 ||
                        ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30
                    ) {
                        if (hiroBinStatus != null) {
                            // With no point name shown, pos becomes -1, so the increment in
                            // handleWhenIsLastPoint lands on index 0, the first point.
                            if (binding.goStakeOut.stakePointName.text.toString().isEmpty()) {
                                pos = -1
                            }
                            if (checkQualityAlertSettingValues()
                                    .isNotEmpty()
                            ) {
                                continueState = "last"
                                val dialog = WarningMapSettingFragment()
                                dialog.setRedList(
                                    this.hiroBinStatus!!,
                                    binding.stakeBottomSection.fixQualityValue.text.toString(),
                                    checkQualityAlertSettingValues(),
                                    this
                                )
                                dialog.show(requireActivity().supportFragmentManager, "WARNING_PARAM")
                                return
                            }
                            handleWhenIsLastPoint()
                            return
                        }
                        Toast.makeText(
                            context, getString(R.string.device_not_connected),

                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        Toast.makeText(
                            context, getString(R.string.device_not_connected),

                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
            // Previous point; same checks as volume-down.
            R.id.stake_prev -> {
                isManualStaking = false

                if (App.isM20()) {
                    if (
                        App.getEngineMode() == MyUtils.EngineMode.INTERNAL &&
                        (activity as MainActivity4).isInternalEngineConnected &&
                        hiroBinStatus != null
                    ) {
                        if (checkQualityAlertSettingValues()
                                .isNotEmpty()
                        ) {
                            continueState = "first"
                            val dialog = WarningMapSettingFragment()
                            dialog.setRedList(
                                this.hiroBinStatus!!,
                                binding.stakeBottomSection.fixQualityValue.text.toString(),
                                checkQualityAlertSettingValues(),
                                this
                            )
                            dialog.show(requireActivity().supportFragmentManager, "WARNING_PARAM")
                            return
                        }
                        handleWhenIsFirstPoint()
                        return
                    }

                    if (
                        App.getEngineMode() == MyUtils.EngineMode.INTERNAL &&
                        !(activity as MainActivity4).isInternalEngineConnected
                    ) {
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        return
                    }

                    if (
                        App.getEngineMode() == MyUtils.EngineMode.EXTERNAL &&
                        !(activity as BleProfileServiceReadyActivity<*>).isConnected
                    ) {
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        return
                    }
                    if (
                        App.getEngineMode() == MyUtils.EngineMode.EXTERNAL &&
                        (activity as BleProfileServiceReadyActivity<*>).isConnected &&
                        hiroBinStatus != null
                    ) {
                        if (checkQualityAlertSettingValues()
                                .isNotEmpty()
                        ) {
                            continueState = "first"
                            val dialog = WarningMapSettingFragment()
                            dialog.setRedList(
                                this.hiroBinStatus!!,
                                binding.stakeBottomSection.fixQualityValue.text.toString(),
                                checkQualityAlertSettingValues(),
                                this
                            )
                            dialog.show(requireActivity().supportFragmentManager, "WARNING_PARAM")
                            return
                        }
                        handleWhenIsFirstPoint()
                        return
                    }
                    Toast.makeText(
                        context,
                        getString(R.string.device_not_connected),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    if ((activity as BleProfileServiceReadyActivity<*>).isConnected ||
                        ServiceConnectionBluetoothClassic.IS_DEVICE_S22 ||
                        ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30
                    ) {
                        if (hiroBinStatus != null) {
                            if (checkQualityAlertSettingValues()
                                    .isNotEmpty()
                            ) {
                                continueState = "first"
                                val dialog = WarningMapSettingFragment()
                                dialog.setRedList(
                                    this.hiroBinStatus!!,
                                    binding.stakeBottomSection.fixQualityValue.text.toString(),
                                    checkQualityAlertSettingValues(),
                                    this
                                )
                                dialog.show(requireActivity().supportFragmentManager, "WARNING_PARAM")
                                return
                            }
                            handleWhenIsFirstPoint()
                            return
                        }
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.device_not_connected),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }

            // Moves the camera to the receiver at zoom 18; does nothing while there is no fix.
            R.id.fab_my_location -> {

                if (hiroBinStatus != null) {
                    val update = CameraUpdateFactory.newLatLngZoom(
                        LatLng(hiroBinStatus!!.latitude!!, hiroBinStatus!!.longitude!!),
                        18f
                    )
                    mMap.moveCamera(update)
                    return
                }
                return
            }

            // AR is refused on M20, without a magnetometer, or unless ARCore reports it supported
            // and installed. It then needs a connection, a fix and an active stake. The target is
            // the typed point in manual mode, otherwise list entry pos. M30 also needs a validated
            // Wi-Fi network and the device's SSID before the camera choice; other devices open
            // ArFragment directly.
            R.id.fab_ar -> {
                if (App.isM20()) {
                    Toast.makeText(
                        context,
                        getString(R.string.this_feature_is_not_supported_on_you_r_device),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }

                if (!hasCompassSensor()) {
                    Toast.makeText(
                        context,
                        getString(R.string.you_r_device_doesn_t_support_compass_sensor),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }
                if (!isGooglePlayServicesForArAvailable()) {
                    Toast.makeText(
                        context,
                        getString(R.string.you_r_device_doesn_t_support_google_service),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }

                if ((activity as BleProfileServiceReadyActivity<*>).isConnected ||
                    ServiceConnectionBluetoothClassic.IS_DEVICE_S22 ||
                    ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30
                ) {
                    if (hiroBinStatus != null) {
                        if (stake_status != STAKE_STATUS.STAKE_ACTIVE) {
                            Toast.makeText(
                                context,
                                getString(R.string.first_active_your_stake),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            return
                        }

                        val targetPoint = if (isManualStaking) manualGisPoint else stakePointListCopy[pos]

                        if (targetPoint != null) {
                            if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                                initCheckingNetwork()
                                // Give the network check time to finish before reading its result
                                lifecycleScope.launch {
                                    delay(500)
                                    // If the observer has not reported within the delay,
                                    // isNetworkAvailable keeps its earlier value, which starts as
                                    // false.
                                    if (isNetworkAvailable) {
                                        startCheckDesiredSsid(
                                            requireActivity(),
                                            permsLauncher,
                                            targetPoint
                                        )
                                    } else {
                                        // Calls the imported Activity extension, not the private
                                        // member below, which takes the activity as a parameter.
                                        requireActivity().showConnectionWifiDialog()
                                    }
                                }
                            } else {
                                childFragmentManager
                                    .beginTransaction()
                                    .replace(
                                        binding.frameShowAr.id,
                                        ArFragment.newInstance(
                                            targetPoint = targetPoint,
                                            soundsOn = soundOn,
                                            toneGen1 = toneGen1
                                        ),
                                        "ArFragment"
                                    )
                                    .commit()
                                stake_status = STAKE_STATUS.STAKE_AR
                            }

                        }
                        return
                    }
                    Toast.makeText(
                        context,
                        getString(R.string.device_not_connected),
                        Toast.LENGTH_SHORT
                    )
                        .show()

                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.device_not_connected),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            else -> {
                //do nothing
            }
        }
    }

    /**
     * Asks for a Wi-Fi network with internet access that the system has validated, and from
     * Android P one in the foreground, and observes its availability with this fragment as
     * lifecycle owner. Below Android M nothing is observed, so isNetworkAvailable is not updated
     * there.
     */
    private fun initCheckingNetwork() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkRequestBuilder = NetworkRequest.Builder()
        networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
        }
        val networkRequest = networkRequestBuilder.build()

        val networkAvailableChecker = NetworkChecker(connectivityManager, networkRequest)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            networkAvailableChecker.checkingNetwork().observe(this, Observer {
                isNetworkAvailable = it == true
            })
        }
    }

    /**
     * Lets the user choose the device camera or the phone camera for AR; the two radios uncheck
     * each other in their listeners. Confirming hides the map, sets STAKE_AR and closes the
     * dialog.
     */
    private fun showSelectCameraDialog(targetPoint: GisPoint) {
        val dialog = Dialog(requireContext())
        val dialogBinding = FragmentSelectARDeviceBinding.inflate(layoutInflater)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.deviceCameraBtnRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                dialogBinding.mobileCameraBtnRadio.isChecked = false
            }
        }

        dialogBinding.mobileCameraBtnRadio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                dialogBinding.deviceCameraBtnRadio.isChecked = false
            }
        }

        dialogBinding.btnConfirm.setOnClickListener {
            binding.stakeMapLayout.visibility = View.GONE

            // commitNow attaches the device-camera fragment at once. targetPoint is set together
            // with cameraAR, so ImuData events start feeding it.
            if (dialogBinding.deviceCameraBtnRadio.isChecked) {
                cameraAR = ArStakeoutDeviceCameraV2Fragment()
                cameraAR.setCameraMode(1)
                cameraAR.setRotateDegrees(90)

                this.targetPoint = targetPoint
                cameraAR.setTargetPoint(targetPoint)
                childFragmentManager.beginTransaction()
                    .replace(binding.frameShowAr.id, cameraAR, "ArFragment")
                    .commitNow()
            } else {
                // Any other choice, including neither radio checked, opens the phone-camera
                // ArFragment under the same tag, so closeAr removes either one.
                childFragmentManager.beginTransaction()
                    .replace(binding.frameShowAr.id, ArFragment.newInstance(targetPoint, soundOn, toneGen1), "ArFragment")
                    .commit()
            }

            stake_status = STAKE_STATUS.STAKE_AR
            dialog.dismiss()
        }

        dialog.create()

        dialog.show()
    }

    /**
     * Returns null when there is no Wi-Fi service or connection info, or when the platform reports
     * "<unknown ssid>", as it does when the SSID cannot be read, for example without the needed
     * permission.
     */
    private fun getCurrentConnectedSsidOrNull(context: Context): String? {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            ?: return null
        @Suppress("DEPRECATION")
        val info: WifiInfo = wm.connectionInfo ?: return null
        @Suppress("DEPRECATION")
        val raw = info.ssid ?: return null

        if (raw.equals("<unknown ssid>", ignoreCase = true)) return null
        return normalizeSsid(raw)
    }

    /**
     * Trims the name and strips one pair of surrounding quotes, which the platform adds to UTF-8
     * SSIDs: "\"MyNet\"" becomes MyNet. A lone quote character is left as it is.
     */
    private fun normalizeSsid(raw: String): String {
        var s = raw.trim()
        if (s.length >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            s = s.substring(1, s.length - 1)
        }
        return s
    }

    /**
     * The phone must be joined to the Wi-Fi whose name equals the device serial, compared without
     * case. A null SSID never matches, so the Wi-Fi dialog appears.
     */
    private fun performSsidCheck(activity: FragmentActivity, targetPoint: GisPoint) {
        val currentSsid = getCurrentConnectedSsidOrNull(activity)

        if (currentSsid.equals(ConstantM30.SERIAL_NUMBER.trim(), ignoreCase = true)) {
            showSelectCameraDialog(targetPoint)
        } else {
            showConnectionWifiDialog(activity)
        }
    }

    /**
     * Reading the SSID needs NEARBY_WIFI_DEVICES on Android 13 and later, or fine location before
     * that. When a permission is missing, the target is kept in pendingSsidTarget and the check
     * resumes in permsLauncher's callback; otherwise it runs at once.
     */
    fun startCheckDesiredSsid(activity: FragmentActivity, permsLauncher: ActivityResultLauncher<Array<String>>, targetPoint: GisPoint) {
        val requiredPerms = mutableListOf<String>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.NEARBY_WIFI_DEVICES)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requiredPerms += Manifest.permission.NEARBY_WIFI_DEVICES
            }
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requiredPerms += Manifest.permission.ACCESS_FINE_LOCATION
            }
        }

        if (requiredPerms.isNotEmpty()) {
            pendingSsidTarget = targetPoint
            permsLauncher.launch(requiredPerms.toTypedArray())
            return
        }

        performSsidCheck(activity, targetPoint)
    }

    /**
     * Tells the user which network to join, naming the serial, and offers a shortcut to the Wi-Fi
     * settings.
     */
    private fun showConnectionWifiDialog(activity: Activity) {
        val dialog = Dialog(activity)
        val dialogBinding = DialogConnectionWifiS22Binding.inflate(activity.layoutInflater)
        dialog.window?.setBackgroundDrawableResource(com.balysv.materialripple.R.color.transparent)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.descTv.text = "${activity.getString(R.string.dialog_connection_wifi_part_1)} ${ConstantM30.SERIAL_NUMBER.trim()} ${activity.getString(R.string.dialog_connection_wifi_part_2)}"

        dialogBinding.setting.setOnClickListener {
            openWifiSettings(activity)
            dialog.dismiss()
        }

        dialogBinding.close.setOnClickListener {
            dialog.dismiss()
        }

        dialog.create()

        dialog.show()
    }

    /**
     * From Android 10, opens the Wi-Fi panel when some app can handle it.
     */
    private fun openWifiSettings(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val panelIntent = Intent(Settings.Panel.ACTION_WIFI)
            if (panelIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(panelIntent)
                return
            }
        }

        // Fallback: vẫn mở Wi-Fi settings
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
    }

    /**
     * Target northing minus the receiver's UTM northing from the last HiroBinStatus; positive
     * means the target lies north. hiroBinStatus must be set.
     */
    private fun calDeltaN(targetPoint: GisPoint): Double {
        val currentUtmPoint = DbHelper.getUtmPoint(context, getDefaultDatabase(), hiroBinStatus!!.longitude, hiroBinStatus!!.latitude, utmZone)
        Log.e("TAGLKJJJ", "calDeltaN: ${currentUtmPoint.northing},${currentUtmPoint.easting}", )
        return targetPoint.northing.toDouble() - currentUtmPoint.northing
    }

    /**
     * Target easting minus the receiver's easting; positive means the target lies east.
     */
    private fun calDeltaE(targetPoint: GisPoint): Double {
        val currentUtmPoint = DbHelper.getUtmPoint(context, getDefaultDatabase(), hiroBinStatus!!.longitude, hiroBinStatus!!.latitude, utmZone)
        return targetPoint.easting.toDouble() - currentUtmPoint.easting
    }

    /**
     * With nonzero fix quality, records at once or after the warning dialog, storing "record" in
     * continueState. With quality 0 it only shows the no-data message.
     */
    private fun checkingBeforeRecord() {
        val data = hiroBinStatus!!
        if (data.quality.toInt() != 0) {
            val isEmptyListWarning = checkQualityAlertSettingValues().isEmpty()
            if (!isEmptyListWarning) {
                continueState = "record"
                val dialogWarning = WarningMapSettingFragment()
                dialogWarning.setRedList(
                    hiroBinStatus!!, binding.stakeBottomSection.fixQualityValue.text.toString(),
                    checkQualityAlertSettingValues(), this
                )
                dialogWarning.show(requireActivity().supportFragmentManager, "WARNING_PARAM")
            } else {
                record()
            }
        } else {
            if (hiroBinStatus!!.quality.toInt() == 0) {
                Toast.makeText(context, getString(R.string.there_is_no_data_to_record), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * True when the device has a magnetometer, which the AR view needs.
     */
    private fun hasCompassSensor(): Boolean {
        val sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        return magnetometerSensor != null
    }

    /**
     * Only SUPPORTED_INSTALLED counts; any other answer, including a transient checking state,
     * makes the AR button refuse.
     */
    private fun isGooglePlayServicesForArAvailable() : Boolean {
        Log.e("TAGSADADSSERVICES", "${ArCoreApk.getInstance().checkAvailability(activity)} ")
        val availability = ArCoreApk.getInstance().checkAvailability(activity)
        return availability == ArCoreApk.Availability.SUPPORTED_INSTALLED
    }

    /**
     * Validates the sheet, then posts a RecordCommand with code, point name, duration, instrument
     * height and antenna offset. On S22/M30 this fragment's own RecordCommand handler starts the
     * recording, and RecordStatus events then update the button. Height and duration are saved as
     * the defaults for next time.
     */
    private fun record() {
        if (!checkRecordInputData()) {
            return
        }
        if (codeSpinner != null) {
            codeSpinner?.removeTextChangedListener(MyTextWatcher(codeSpinner as View))
        }
        val numPointTxt = binding.stakeRtkPoint.text.toString()
        // Non-M20 devices take the height from preferences, which MyTextWatcher keeps in step with
        // the Hi and rod-height fields; M20 uses the Hi text directly.
        hiTxt = PreferenceManager.getDefaultSharedPreferences(activity).getString("STAKE_ANTENNA_HEIGHT", "2.000").toString()
        if (App.isM20()) {
            hiTxt = binding.stakeRtkHi.text.toString()
        }
        val durationInt = binding.stakeRtkDuration.text.toString().toInt()
        val codeTxt: String = codeSpinner?.text.toString()
        Log.d("CODE", "record: codetxt" + codeTxt)
        binding.stakeFabProgress.visibility = View.VISIBLE
        binding.stakeFabPointRecord.setImageResource(0)
        EventBus.getDefault().post(Events.RecordCommand(true, codeTxt, numPointTxt, durationInt, hiTxt, "RTK", externalAntennaHeight.toDouble()))
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("STAKE_ANTENNA_HEIGHT", hiTxt).apply()
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("STAKE_ANTENNA_DURATION", durationInt).apply()
        cancelRecord = false
    }

    /**
     * Marks the recording as cancelled so setLastPointName keeps the current name, and re-enables
     * the inputs. It stops through Converter on S22/M30 and by posting StopRecordCommand
     * otherwise.
     */
    private fun stop() {
        cancelRecord = true
        disableViews(binding.stakeRecordInputs, true)
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            Converter.stopRecording(context, false)
        } else {
            EventBus.getDefault().post(Events.StopRecordCommand())
        }
    }

    /**
     * Checks in this order: point name; then, only when Hi is visible, Hi text that is empty, ".",
     * "-", "0.", ".0", "00" or "000"; then a duration that is empty or zero; then the code. The
     * first failure shows its message and returns false.
     */
    private fun checkRecordInputData(): Boolean {
        if (binding.stakeRtkPoint.text.toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.enter_point), Toast.LENGTH_SHORT)
                .show()
            return false
        } else if (binding.stakeRtkHi.visibility == View.VISIBLE && binding.stakeRtkHi.text.toString()
                .isEmpty()
        ) {
            Toast.makeText(context, getString(R.string.enter_hi), Toast.LENGTH_SHORT)
                .show()
            return false
        } else if (binding.stakeRtkHi.visibility == View.VISIBLE && binding.stakeRtkHi.text.toString() == ".") {
            Toast.makeText(context, getString(R.string.enter_valid_hi), Toast.LENGTH_SHORT)
                .show()
            return false
        } else if (binding.stakeRtkHi.visibility == View.VISIBLE && binding.stakeRtkHi.text.toString() == "-") {
            Toast.makeText(context, getString(R.string.enter_valid_hi), Toast.LENGTH_SHORT)
                .show()
            return false
        } else if (binding.stakeRtkHi.visibility == View.VISIBLE && binding.stakeRtkHi.text.toString() == "0.") {
            Toast.makeText(
                activity, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT
            ).show()
            return false
        } else if (binding.stakeRtkHi.visibility == View.VISIBLE && binding.stakeRtkHi.text.toString() == ".0") {
            Toast.makeText(
                activity, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT
            ).show()
            return false
        } else if (binding.stakeRtkHi.visibility == View.VISIBLE && binding.stakeRtkHi.text.toString() == "00") {
            Toast.makeText(
                activity, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT
            ).show()
            return false
        } else if (binding.stakeRtkHi.visibility == View.VISIBLE && binding.stakeRtkHi.text.toString() == "000") {
            Toast.makeText(
                activity, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT
            ).show()
            return false
        } else if (binding.stakeRtkDuration.text.toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.enter_duration), Toast.LENGTH_SHORT)
                .show()
            return false
        } else if (binding.stakeRtkDuration.text.toString().toInt() == 0) {
            Toast.makeText(context, getString(R.string.enter_valid_duration), Toast.LENGTH_SHORT)
                .show()
            return false
        } else if (TextUtils.isEmpty(codeSpinner?.text.toString())) {
            Log.d("checkinput", "checkInputData: ${TextUtils.isEmpty(codeSpinner?.text.toString())}")
            Toast.makeText(context, getString(R.string.enter_code), Toast.LENGTH_SHORT)
                .show()
            return false
        } else return true
    }

    /**
     * Accuracy values 0 and 1 are SensorManager's unreliable and low levels; either sensor at such
     * a level shows the calibration advice and returns true.
     */
    fun checkSensorCalibration(
        accelAccuracy: Int,
        magneticAccuracy: Int
    ): Boolean {
        if (accelAccuracy == 1 || magneticAccuracy == 1 || accelAccuracy == 0 || magneticAccuracy == 0) {
            AlertDialog.Builder(requireContext()).setTitle("Calibration status")
                .setMessage("Calibration recommended.\nWe use your compass direction to find direction of movement. Please calibrate your device by moving it in 8 pattern shape.")
                .setPositiveButton("OK", null)
                .setNegativeButton("CANCEL", null)
                .create()
                .show()
            return true
        } else {
            return false
        }
    }

    /**
     * Sets up the map and the cluster manager, then registers for EventBus last, so every event
     * handler can rely on mMap being set.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.mMap = googleMap
        mMap.uiSettings.isMapToolbarEnabled = false
        mMap.getUiSettings().setZoomControlsEnabled(false)
        // Limits zoom to 0.2 below the map's maximum.
        mMap.setMaxZoomPreference((googleMap.maxZoomLevel - 0.2).toFloat())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initializeMap(mMap)
            mMap.setOnCameraChangeListener(this)
        }
        // GoogleMap holds one listener of each kind. setupClusterManager then installs the cluster
        // manager as the camera-idle listener, replacing this fragment for that event.
        mMap.setOnCameraMoveListener(this)
        mMap.setOnCameraIdleListener(this)
        setupClusterManager()
        EventBus.getDefault().register(this)
    }

    private fun initializeMap(mMap: GoogleMap) {
        mMap.uiSettings.isCompassEnabled = true
    }

    /**
     * Reloads all project points into the cluster manager one second later, each coloured by its
     * code, then rebuilds the MapPoint-to-GisPoint maps. The pairing goes by position, so
     * MyPointsReader must return points in the order of stakePointListCopy and no more of them, or
     * the indexing throws.
     */
    private fun addPointsMarker2() {
        mapPoints.clear()
        // Runs 1000 ms later on the calling thread's looper. If reading throws JSONException,
        // points stays null and no points are added.
        Handler().postDelayed(Runnable {
            var points: List<MyItem>? = null
            try {
                points = MyPointsReader().read(App.get() as Context, project)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            for (item in points.orEmpty()) {
                mapPoints.add(
                    MapPoint(
                        item.snippet, item.label, item.code, item.position,
                        getPointColor(item.code)
                    )
                )
            }
            handleResponse2(mapPoints)
            hashMap =  hashMapOf()
            pointHashMap =  hashMapOf()

            for(i in 0 until mapPoints.size){
                pointHashMap[mapPoints[i]] = stakePointListCopy[i]
                hashMap[i] = pointHashMap
            }
        }, 1000)
    }

    /**
     * The cluster manager takes over camera-idle events and marker clicks. A click on a single
     * point scans hashMap for the list index whose entry equals the point mapped to the clicked
     * marker, then stakes that index. getValue throws if the clicked item has no entry.
     */
    private fun setupClusterManager() {
        Log.d("basemapfrag", "setupClusterManager: ")
        mClusterManager = ClusterManager(context, mMap)
        mMap.setOnCameraIdleListener(mClusterManager)
        mMap.setOnMarkerClickListener(mClusterManager)
        mClusterManager!!.setOnClusterItemClickListener { point ->

            // find the stake point index that belongs to the clicked marker
            for(e in hashMap.keys){
                Log.d(TAG, "setupClusterManager: O"+e)

                val value  = hashMap[e]?.getValue(point)!!
                if (value == stakePointListCopy[e]){
                    index = e
                    Log.d(TAG, "setupClusterManager: point index"+index)
                }

            }
            Log.d(TAG, "setupClusterManagerHashItem: ${hashMap[index as Int]?.get(point)!!.name}")
            handleClusterItemClick(index as Int, hashMap[index as Int]?.get(point)!!)
            true
        }
        // CustomMarkerRenderer draws the cluster items.
        customMarkerRenderer = CustomMarkerRenderer(requireActivity(), mMap, mClusterManager!!)
        mClusterManager!!.renderer = customMarkerRenderer
    }

    /**
     * Replaces all cluster items and re-clusters. A second pass 100 ms later marks the markers as
     * shown and hides the progress dialog that onItemClick opened.
     */
    private fun handleResponse2(mapPoints: List<MapPoint>?) {
        mClusterManager?.clearItems()
        mClusterManager?.cluster()
        mClusterManager?.addItems(mapPoints)
        mClusterManager?.cluster()
        // Cluster again after a short delay, then hide the progress dialog
        Handler().postDelayed({
            mClusterManager?.cluster()
            isMarkersAlreadyShown = true
            pd.hide()
        }, 100)
    }

    /**
     * Hides the cluster marker lying on the flag and shows all the others. Both positions are
     * rounded to eight decimals with df2 before the equality test; flagMarker must exist.
     */
    private fun resetMarkers() {
        markerCollection = mClusterManager!!.markerCollection.markers
        for (marker in markerCollection) {
            formattedLatlng = LatLng(
                df2.parse(df2.format(marker!!.position.latitude)).toDouble(), df2.parse(df2.format(
                    marker.position.longitude
                )).toDouble())
            if (formattedLatlng == flagMarker!!.position) {
                marker.isVisible = false
            } else marker.isVisible = true
        }
    }

    /**
     * Hides every cluster marker; stopPageStakeTwo shows them again.
     */
    private fun clusterOff(){
        markerCollection = mClusterManager!!.markerCollection.markers
        for (marker in markerCollection) {
            marker!!.isVisible = false
        }
    }

    /**
     * Name of the active database, saved under "dws"; null when none is set.
     */
    private fun getDefaultDatabase(): String? {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
            App.get())
        return sharedPreferences.getString("dws", null)
    }

    /**
     * Puts the screen back to idle: shows the entry panel, clears the fields, hides the record and
     * status panels and the bubble, removes the circle and line, and stops beeping.
     */
    private fun stopStakingOut() {
        Log.i("log_ppll", "stopStakingOut: ")

        binding.goStakeOut.motionLayout.visibility = View.VISIBLE
        binding.goStakeOut.motionLayout2.visibility = View.GONE
        binding.goStakeOut.stakeNEt.setText("")
        binding.goStakeOut.stakeEEt.setText("")
        binding.goStakeOut.stakeZ.setText("")
        binding.goStakeOut.stakePointName.setText("")

        stake_status = STAKE_STATUS.STAKE_IDLE
        binding.recordBtnLayout.visibility = View.GONE
        binding.stakeExpandRecordSection.visibility = View.GONE
        setBottomSheetVisibility(false)
        removeCircle()
        removeHeadingLine()
        binding.stakeStatusSection.root.visibility = View.GONE
        binding.bubbleMainContainer.visibility = View.GONE
        cancelBeep()
    }

    private fun setRippleDimention(zoom: Float) {

        // updateCircle passes only the flag position on; the radius comes from the visible region
        // in drawMapCircle.
        updateCircle(100 * (21 - zoom.toInt()))
    }
    /**
     * Resizes the target circle on each camera change while staking is active.
     */
    override fun onCameraChange(cameraPosition: CameraPosition) {
        Timber.v("zoom = " + cameraPosition.zoom)
        if (stake_status == STAKE_STATUS.STAKE_ACTIVE) {
            setRippleDimention(cameraPosition.zoom)
        }
    }

    /**
     * Moves flagMarker to the reported position, creating a default marker first if none exists.
     */
    private fun showGnssStatus(gnssStatus: GnssStatus) {
        if (flagMarker == null){
            val latLng = LatLng(gnssStatus.latitude, gnssStatus.longitude)
            val markerOptions = MarkerOptions()
            markerOptions.position(latLng)
            flagMarker = mMap.addMarker(markerOptions)
        }

        flagMarker!!.position = LatLng(gnssStatus.latitude, gnssStatus.longitude)
    }

    /**
     * Creates the red target circle when none exists (Android M and later), then resizes it. The
     * initial radius is 100 m per zoom level below 21: zoom 17.6 truncates to 17, giving 400 m.
     */
    private fun addCircle() {
        val zoomindex = (21 - mMap.cameraPosition.zoom.toInt())
        Log.e("TAGBBGFFF", "value: ${zoomindex}, ${mMap.cameraPosition.zoom.toInt()}")

        val dimention = zoomindex * 100

        if (circle == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            circle = mMap.addCircle(
                CircleOptions().center(flagLatLng!!)
                    .radius(dimention.toDouble())
                    .strokeColor(Color.RED)
                    .fillColor(
                        activity?.baseContext?.getColor(R.color.blue_900_transparent)!!
                    )
                    .clickable(false)
            )
        }
        updateCircle(dimention)
    }

    private fun updateCircle(distance: Int) {
        circle = drawMapCircle(mMap, flagLatLng, circle)
    }

    /**
     * The radius is the diagonal of the visible region divided by 22: a view 440 m wide and 330 m
     * tall has a 550 m diagonal, giving 25 m. An existing circle keeps its radius when the zoom
     * equals the map maximum; with no circle, a gray one is added at latLng.
     */
    private fun drawMapCircle(
        googleMap: GoogleMap?,
        latLng: LatLng?,
        currentCircle: Circle?
    ): Circle? {

        val arr01 = FloatArray(1)
        val arr02 = FloatArray(1)

        // Get the corners of the visible region
        val visibleRegion = googleMap!!.projection.visibleRegion

        val farRight = visibleRegion.farRight
        val farLeft = visibleRegion.farLeft
        val nearRight = visibleRegion.nearRight
        val nearLeft = visibleRegion.nearLeft

        // Get average left-right distance
        Location.distanceBetween(
            (farLeft.latitude + nearLeft.latitude) / 2.0,
            farLeft.longitude, (farRight.latitude + nearRight.latitude) / 2.0,
            farRight.longitude, arr01
        )

        // Get average top-bottom distance
        Location.distanceBetween(
            farRight.latitude,
            (farRight.longitude + farLeft.longitude) / 2.0, nearRight.latitude,
            (nearRight.longitude + nearLeft.longitude) / 2.0, arr02
        )

        // Magnitude (size of diagonal) of array
        val magnitude = sqrt(
            arr01[0].toDouble().pow(2.0) + arr02[0].toDouble()
                .pow(2.0)
        )

        // Use a fraction of the diagonal as the radius of the circle
        val metersPerPixel =
            magnitude / 22

        var resultCircle = currentCircle
        if (currentCircle != null) {
            if (googleMap.maxZoomLevel != googleMap.cameraPosition.zoom) {
                currentCircle.radius =
                    metersPerPixel
            }
        } else {
            // Draw circle on map if not on map already
            resultCircle = googleMap.addCircle(
                CircleOptions()
                    .center(latLng!!)
                    .radius(metersPerPixel)
                    .strokeColor(Color.BLACK)
                    .strokeWidth(2f)
                    .fillColor(
                        (Color.LTGRAY)
                    )
            )
        }
        return resultCircle
    }
    /**
     * Fits the user and the flag into view, with 12% of the screen width as padding: 1080 px wide
     * gives 129 px. It returns early until the user marker exists, and flagMarker must exist.
     */
    private fun animateToBound() {
        if (userMarker == null)
            return
        val latLngBounds = LatLngBounds.Builder()
        latLngBounds.include(userMarker!!.position)
        latLngBounds.include(flagMarker!!.position)
        val bounds = latLngBounds.build()
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels

        // offset from edges of the map: 12% of the screen width
        val padding = (width * 0.12).toInt()
        Log.d("padding", "animateToBound: $padding")
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
        mMap.animateCamera(cu)
    }

    /**
     * Makes position the target. It recomputes the UTM coordinates from longitude x and latitude
     * y, turns a "null" altitude into "0", replaces the flag and fits the camera. It then removes
     * the circle that addFlagMarker just drew; startStakingOut draws it again.
     */
    private fun startStakeout(position: GisPoint, utmZone: String, manualStake: Boolean)
    {
        val utmPoint: CoordinateConversion.UTM = DbHelper.getUtmPoint(
            context, getDefaultDatabase(),
            position.x.toDouble(), position.y.toDouble(), utmZone)

        stakingPosition = position
        stakingPosition!!.northing = utmPoint.northing.toString() + ""
        stakingPosition!!.easting = utmPoint.easting.toString() + ""
        if (stakingPosition!!.altitude == "null") stakingPosition!!.altitude = "0"

        removeFlagMarker()

        addFlagMarker(LatLng(stakingPosition!!.y.toDouble(), stakingPosition!!.x.toDouble()))

        animateToBound()
        removeCircle()
    }

    /**
     * Switches the UI to active: hides the entry panel, shows the record controls and the
     * next/previous bar, sets STAKE_ACTIVE, draws the flag and circle again and slides in the
     * status card. The DB shortcut is hidden for manual targets.
     */
    private fun startStakingOut(position: GisPoint, manualStake: Boolean) {

        Log.i("log_ppll", "startStakingOut: ")

        binding.goStakeOut.motionLayout.visibility = View.GONE
        binding.recordBtnLayout.visibility = View.VISIBLE
        binding.stakeExpandRecordSection.visibility = View.VISIBLE
        if(manualStake){
            binding.fabDbShortcut.visibility = View.GONE

        }else{
            binding.fabDbShortcut.visibility = View.VISIBLE

        }
        binding.goStakeOut.nextPointLayout.visibility = View.VISIBLE
        stake_status = STAKE_STATUS.STAKE_ACTIVE

        removeFlagMarker()

        addFlagMarker(LatLng(position.y.toDouble(), position.x.toDouble()))

        animateToBound()

        binding.stakeStatusSection.root.visibility = View.VISIBLE
        YoYo.with(Techniques.SlideInUp)
            .duration(500)
            .playOn(binding.stakeStatusSection.root)

        binding.goStakeOut.motionLayout2.visibility = View.VISIBLE
    }

    /**
     * Result of the point picker. pos is the point's index in the returned list, -1 if it is
     * absent, and that list replaces stakePointListCopy. The fields are filled with their watchers
     * detached, and startStakeout sets the target; staking becomes active only when the user
     * presses start.
     */
    override fun onItemClick(position: GisPoint, gisPointList: List<GisPoint>) {

        pos = gisPointList.indexOf(position)

        stakePointListCopy.clear()
        isReadFromDb = true
        stakePointListCopy.addAll(gisPointList)

        // isManualStaking is cleared again 400 ms later.
        Handler().postDelayed({
            isManualStaking = false
        }, 400)

        // With clustering on, the progress dialog stays until handleResponse2 hides it; otherwise
        // the cluster items are removed.
        if (clusterOn) {
            pd.setMessage("Please wait to load points on map")
            pd.setCancelable(false)
            pd.show()

            addPointsMarker2()
            Log.d("posname", "onItemClick: " + stakingPosition?.name)
        } else if (mClusterManager != null) {
            mClusterManager!!.removeItems(mapPoints)
            isMarkersAlreadyShown = false
        }
        binding.goStakeOut.stakePointName.setText(position.name)

        binding.goStakeOut.stakeEEt.removeTextChangedListener(stakeWatcher(binding.goStakeOut.stakeEEt))
        binding.goStakeOut.stakeNEt.removeTextChangedListener(stakeWatcher(binding.goStakeOut.stakeNEt))
        binding.goStakeOut.stakeZ.removeTextChangedListener(stakeWatcher(binding.goStakeOut.stakeZ))
        binding.goStakeOut.stakeRodHeight.removeTextChangedListener(
            stakeWatcher(binding.goStakeOut.stakeRodHeight)
        )

        startStakeout(position, utmZone, isManualStaking)
        binding.goStakeOut.stakeEEt.setText(
            df.format(
                position.easting.toDouble()))

        binding.goStakeOut.stakeNEt.setText(
            df.format(
                position.northing.toDouble()))

        if (position.altitude=="null"){
            binding.goStakeOut.stakeZ.setText("0")
        }else
            binding.goStakeOut.stakeZ.setText(
                df.format(
                    position.altitude.toDouble()))

        binding.goStakeOut.stakeEEt.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeEEt))
        binding.goStakeOut.stakeNEt.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeNEt))
        binding.goStakeOut.stakeZ.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeZ))
        binding.goStakeOut.stakeRodHeight.addTextChangedListener(
            stakeWatcher(binding.goStakeOut.stakeRodHeight)
        )
    }

    /**
     * An existing marker is only moved, so the icon options apply only when a marker is created.
     * flagLatLng is recorded before addCircle, which reads it.
     */
    private fun addFlagMarker(latLng: LatLng) {
        val flagMarkerOptions = MarkerOptions().apply {
            icon(BitmapDescriptorFactory.fromResource(R.drawable.red_flag))
            position(latLng)
            anchor(0.2f, 1f)
            zIndex(1.0f)
        }
        if (flagMarker == null) {
            flagMarker = mMap.addMarker(flagMarkerOptions)
        } else {
            flagMarker?.position = latLng
        }
        flagLatLng = latLng
        addCircle()
    }
    private fun removeFlagMarker() {
        flagMarker?.let {
            it.remove()
            flagMarker = null
        }
    }
    private fun removeCircle() {
        circle?.let {
            it.remove()
            circle = null
        }
    }

    /**
     * Creates the marker and zooms to 17 only on the first call; later calls change nothing, since
     * handleCompass moves and redraws the marker.
     */
    private fun updateUserMarker(latLng: LatLng, bearing: Float) {
        if (userMarker == null) {
            val userMarkerOption = MarkerOptions()
                .position(latLng)
                .zIndex(1.0f)
            userMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(directionBitmap))
                .anchor(0.5f, 0.5f)
            userMarker = mMap.addMarker(userMarkerOption)

            //Zoom To
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17.0f))
            isInitUserMarker = true
        }
    }
    /**
     * Turns the camera so the direction to the target points up.
     */
    private fun updateMapBearingWithTilt(userLatLng: LatLng) {
        val heading = SphericalUtil.computeHeading(
            userLatLng, LatLng(stakingPosition!!.y.toDouble(),stakingPosition!!.x.toDouble())
        ).toFloat()

        //Set bearing
        val cameraPosition = CameraPosition
            .builder(mMap.cameraPosition)
            .bearing(heading)
            .build()

        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }
    /**
     * Animates to the current camera position unchanged.
     */
    private fun updateMapNoBearing(userLatLng: LatLng) {
        LatLng(stakingPosition!!.y.toDouble(),stakingPosition!!.x.toDouble())
        val cameraPosition = CameraPosition
            .builder(mMap.cameraPosition)
            .build()

        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }
    /**
     * Rotates the camera so the direction to the target is up: a target to the north-east gives
     * heading 45, and the map turns 45°.
     */
    private fun updateMapBearing(userLatLng: LatLng) {
        val heading = SphericalUtil.computeHeading(
            userLatLng, LatLng(stakingPosition!!.y.toDouble(),stakingPosition!!.x.toDouble())
        ).toFloat()

        cameraPos = CameraPosition
            .builder(mMap.cameraPosition)
            .bearing(heading)
            .build()
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPos))
    }
    /**
     * flagLatLng must be set, which addFlagMarker does.
     */
    private fun updatePolyLine(userLatLng: LatLng) {
        if (headingLine != null) headingLine!!.remove()
        val points = ArrayList<LatLng>()
        points.add(flagLatLng!!)
        points.add(userLatLng)
        headingLine = mMap.addPolyline(PolylineOptions().addAll(points))
    }
    private fun removeHeadingLine() {
        if (headingLine != null) headingLine!!.remove()
    }

    private var stakeStatus: STAKE_STATUS? = null
    private var deltaNorth = 0.0
    private var deltaEast = 0.0
    private var deltaHeight = 0.0

    /**
     * Computes the deltas from receiver to target and updates the labels, bubble, beeps and
     * success sound. deltaHeight is the target altitude minus the ground under the pole: receiver
     * 102.0, rod plus phase 2.0 and target 99.5 put the ground at 100.0 and give -0.5, shown as
     * Cut 0.5. Positive values show Fill. While idle it returns early, after refreshing rodHeight.
     */
    private fun showStatics(
        latitude: Double,
        longitude: Double,
        hRms: Double,
        receiverAlt: Float
    ) {
        val utmPoint = DbHelper.getUtmPoint(
            context,
            getDefaultDatabase(),
            longitude,
            latitude,
            utmZone
        )
        deltaHeight = 0.0
        val pref = PreferenceManager.getDefaultSharedPreferences(activity)
        val RodHeight = pref.getString("STAKE_ANTENNA_HEIGHT", "2.000")
        rodHeight = RodHeight!!.toFloat()
        if (stake_status == STAKE_STATUS.STAKE_IDLE) {
            return
        }
        if (stakingPosition != null) {
            val X = stakingPosition!!.easting.toDouble()
            val Y = stakingPosition!!.northing.toDouble()
            flagAltitude = stakingPosition!!.altitude.toDouble()
            if (App.isM20()) {
                if (App.getEngineMode() === MyUtils.EngineMode.INTERNAL) {
                    if (App.getAntennaType() != AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                        if (App.getAntennaType() === AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                            // M20 internal antenna: the controller height and the helix phase
                            // height are also subtracted.
                            deltaHeight =
                                flagAltitude - (receiverAlt - (rodHeight + CONTROLLER_HEIGHT + M20_HELIX_ANTENNA_PHASE_HEIGHT))
                        } else if (App.getAntennaType() === AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                            deltaHeight =
                                flagAltitude - (receiverAlt - (rodHeight + externalAntennaHeight))
                        }
                    }
                } else {
                    deltaHeight =
                        flagAltitude - (receiverAlt - (rodHeight + externalAntennaHeight))
                }
            } else {
                // With the IMU, the pole and phase height are multiplied by the cosine of the
                // tilt: at 10° the cosine is about 0.985, so 2.0 m counts as about 1.97 m.
                if (ImuManager.isImuPowered()) {
                    // the tilted pole and antenna phase height are projected onto the vertical
                    deltaHeight =
                        -(receiverAlt - (rodHeight + ANTENNA_PHASE_HEIGHT) * cos(
                            tiltAngle * Math.PI / 180
                        )
                                - flagAltitude)
                } else {
                    deltaHeight =
                        -(receiverAlt - rodHeight - ANTENNA_PHASE_HEIGHT - flagAltitude)
                }
            }
            // Target minus receiver: target easting 500010.00 and receiver 500007.50 give 2.50,
            // shown as East 2.50; negative values show West with the absolute value. North and
            // South follow the same rule.
            deltaEast = X - utmPoint.easting
            deltaNorth = Y - utmPoint.northing
            Log.e("TAGDNDE", "point: $deltaEast,$deltaNorth");
            if (deltaEast > 0) {
                binding.stakeStatusSection.horizontalDirLabel.text = "East"
                binding.stakeStatusSection.horizontalDirValue.text = MyDecimalFormatter
                    .getFormatted(deltaEast, "coordinates")
            } else {
                binding.stakeStatusSection.horizontalDirLabel.text = "West"
                binding.stakeStatusSection.horizontalDirValue.text = MyDecimalFormatter
                    .getFormatted(Math.abs(deltaEast), "coordinates")
            }
            if (deltaNorth > 0) {
                binding.stakeStatusSection.verticalDirLabel.text = "North"
                binding.stakeStatusSection.verticalDirValue.text = MyDecimalFormatter
                    .getFormatted(deltaNorth, "coordinates")
            } else {
                binding.stakeStatusSection.verticalDirLabel.text = "South"
                binding.stakeStatusSection.verticalDirValue.text = MyDecimalFormatter
                    .getFormatted(Math.abs(deltaNorth), "coordinates")
            }
            if (deltaHeight >= 0) {
                binding.stakeStatusSection.heightDirLabel.text = "Fill"
                binding.stakeStatusSection.heightDirValue.text = MyDecimalFormatter
                    .getFormatted(deltaHeight, "coordinates")
            } else {
                binding.stakeStatusSection.heightDirLabel.text = "Cut"
                binding.stakeStatusSection.heightDirValue.text = MyDecimalFormatter
                    .getFormatted(Math.abs(deltaHeight), "coordinates")
            }
            val latLng = LatLng(latitude, longitude)
            val latLng1 = LatLng(stakingPosition!!.y.toDouble(), stakingPosition!!.x.toDouble())
            // Spherical distance in metres; it drives the bubble and the beeps, while success also
            // tests the deltas.
            val distance = SphericalUtil.computeDistanceBetween(latLng, latLng1)
            judgeBubble(distance, deltaEast, deltaNorth)
            computeBeepInterval(distance)
            judgeBeep(distance, deltaEast, deltaNorth)
            judgeSuccess(distance, deltaEast, deltaNorth)
        }
    }

    /**
     * Distance and azimuth to the target from CogoUtils, computed from the receiver's UTM
     * position.
     */
    private fun showPart2Statistic(latitude: Double, longitude: Double) {
        val utmPoint = DbHelper.getUtmPoint(
            context,
            getDefaultDatabase(),
            longitude,
            latitude,
            utmZone
        )
        if (stakingPosition != null && cogoUtils != null) {
            dist = cogoUtils!!.computeDistanceForStake(
                stakingPosition, utmPoint.easting, utmPoint
                    .northing
            )
            val azimuth = cogoUtils!!.computeAzimuthForStake(
                stakingPosition, utmPoint.easting, utmPoint
                    .northing
            )
            binding.stakeStatusSection.distValue.setText(
                MyDecimalFormatter.getFormatted(dist, "elevation")
            )
            binding.stakeStatusSection.azimuthValue.setText(
                MyDecimalFormatter
                    .getFormatted(azimuth, "angle")
            )
        }
    }

    /**
     * Shows the bubble within 1 m and vibrates once when it appears from GONE. The bubble turns
     * with compassBearing, and its dot sits at (-deltaEast, deltaNorth) scaled by r1.
     * hiroBinStatus is read with !!.
     */
    private fun judgeBubble(distance: Double, deltaEast: Double, deltaNorth: Double) {
        if (distance <= BUBBLE_SHOW_DISTANCE) {
            val oldVisibility = binding.bubbleMainContainer.visibility
            if (binding.bubbleMainContainer.visibility != View.VISIBLE
                && oldVisibility == View.GONE
            ) {
                vibrate()
            }
            binding.bubbleMainContainer.visibility = View.VISIBLE
            binding.bubbleView.setAngle(compassBearing)
            Log.i(TAG, "compassBearing: $compassBearing bearing: $bearing")
            Log.e("TAGJUDJE", "old angle $compassBearing")
            Log.e(
                "TAGJUDJE", "old " + (binding.bubbleView.r1 * (-deltaEast)).toFloat() + "- " +
                        (binding.bubbleView.r1 * deltaNorth).toFloat()
            )
            val latLng = LatLng(hiroBinStatus!!.latitude, hiroBinStatus!!.longitude)
            binding.bubbleView.setPOS(
                (-deltaEast * binding.bubbleView.r1).toFloat(),
                (deltaNorth * binding.bubbleView.r1).toFloat()
            )
        } else {
            binding.bubbleMainContainer.visibility = View.GONE
        }
    }

    /**
     * Beeping starts on entering the 3 cm to 1 m band and stops outside it, including closer than
     * 3 cm, where judgeSuccess takes over.
     */
    private fun judgeBeep(distance: Double, deltaEast: Double, deltaNorth: Double) {
        if (distance <= BEEP_MAX_DISTANCE && distance >= BEEP_MIN_DISTANCE) {
            if (!inBeepRange) {
                startBeeping()
                inBeepRange = true
            }
        } else {
            cancelBeep()
            inBeepRange = false
        }
    }

    /**
     * Deltas are in metres, so ×100 gives centimetres. deltaEast 0.02 and deltaNorth -0.01 give 2
     * and 1 cm, both within 2.5, so the sound plays once if sound is on.
     */
    private fun judgeSuccess(distance: Double, deltaEast: Double, deltaNorth: Double) {
        if (abs(-deltaEast * 100) <= 2.5 && abs(-deltaNorth * 100) <= 2.5) {
            if (!inRange) {
                if (soundOn) {
                    playSuccess()
                }
                inRange = true
            }
        } else {
            inRange = false
        }
    }

    private fun computeBeepInterval(distance: Double) {
        Timber.v("distance = $distance")
        // 8 ms per centimetre plus 200: 0.5 m gives 600 ms, 1.0 m gives 1000 ms and 0.03 m gives
        // 224 ms.
        beepInterval = (8 * (distance * 100)).toInt() + 200
        Timber.v("beep interval = $beepInterval")
    }

    /**
     * Hides the soft keyboard only when an input method is active.
     */
    private fun hideSoftKeyBoard() {
        val inputManager = activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        if (inputManager.isAcceptingText) {
            inputManager.hideSoftInputFromWindow(
                activity?.currentFocus?.windowToken,
                0
            )
        }
    }

    /**
     * Builds a target from the typed fields, needing a non-empty E and N. Parse errors are caught
     * and printed, and an empty Z becomes "0". It only sets the target; staking becomes active on
     * start.
     */
    private fun startManualPointStakeOut(point: GisPoint, zone: String, isManual: Boolean) {
        Log.e("TAGSTARTMANUAL", "startManualPointStakeOut: ")
        if (isReadFromCadMapping) {
            binding.goStakeOut.stakePointName.text = point.name
            Log.e("TAGSTARTMANUAL", "startManualPointStakeOut2: ")
        }
        if (binding.goStakeOut.stakeEEt.text.toString().isNotEmpty()) {
            if (binding.goStakeOut.stakeNEt.text.toString().isNotEmpty()) {
                try {
                    point.setEasting(binding.goStakeOut.stakeEEt.text.toString().toDouble())
                    point.setNorthing(binding.goStakeOut.stakeNEt.text.toString().toDouble())
                    if (binding.goStakeOut.stakeZ.text.toString().isNotEmpty()){
                        point.altitude=(binding.goStakeOut.stakeZ.text.toString())
                    }else{
                        point.altitude="0"
                    }
                    startStakeout(point, zone, isManual)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isAttached = true

    }

    override fun onDetach() {
        super.onDetach()
        isAttached = false

    }

    /**
     * One 500 ms vibration, using VibrationEffect from Android O on.
     */
    private fun vibrate() {
        val v = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(
                VibrationEffect.createOneShot(
                    500,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            v.vibrate(500)
        }
    }

    /**
     * Plays the success sound at full volume.
     */
    private fun playSuccess() {
        val banDauMp = MediaPlayer.create(context, R.raw.simon)
        banDauMp.setVolume(100.0f, 100.0f)
        banDauMp.start()
    }

    /**
     * One 200 ms beep; any exception from the tone generator is ignored.
     */
    private fun beep2() {
        try {
            toneGen1.startTone(ToneGenerator.TONE_PROP_BEEP, 200)
        } catch (ignored: Exception) {
        }
    }

    private fun startBeeping() {
        shouldBeep = true
        // Resets the interval to 1000, overriding the value computeBeepInterval set just before,
        // so the first wait is one second and the next fix applies the distance-based interval.
        beepInterval = 1000
        if (beepThread == null) {
            beepThread = Thread {
                // beepInterval is read on each pass, so a new value takes effect at the next wait.
                while (shouldBeep) {
                    if (soundOn) {
                        beep2()
                    }
                    try {
                        Thread.sleep(beepInterval.toLong())
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
            beepThread!!.start()
        }
    }

    /**
     * Clears the flag and interrupts the sleeping thread so it exits without waiting out the
     * interval.
     */
    private fun cancelBeep() {
        if (beepThread != null) {
            shouldBeep = false
            beepThread!!.interrupt()
            beepThread = null
        }
    }

    /**
     * Stakes the clicked cluster point: sets the target, moves the flag, hides the marker under
     * it, then runs stakeOtherPoint for that index.
     */
    private fun handleClusterItemClick(position: Int, gisPoint: GisPoint): Boolean {
            isManualStaking = false
            stakingPosition = gisPoint
            binding.goStakeOut.stakePointName.setText(stakingPosition!!.name)
            removeFlagMarker()
            addFlagMarker(
                LatLng(
                    stakingPosition!!.getY()
                        .toDouble(), stakingPosition!!.getX().toDouble()
                )
            )
            resetMarkers()
            stakeOtherPoint(position, isManualStaking)

        return true
    }

    private fun handleClusterClick(cluster: Cluster<MapPoint>): Boolean {
        val items: MutableList<MapPoint> = ArrayList()
        for (point in cluster.items) {
            items.add(point)
        }
        Toast.makeText(
            activity,
            "handleClusterClick",
            Toast.LENGTH_SHORT
        ).show()
        return true
    }

    /**
     * Keeps the scale bar in step with zoom and latitude while the camera moves.
     */
    override fun onCameraMove() {
        val cameraPosition = mMap.cameraPosition
        binding.scaleView.update(cameraPosition.zoom, cameraPosition.target?.latitude!!)
    }

    override fun onCameraIdle() {
        val cameraPosition = mMap.cameraPosition
        binding.scaleView.update(cameraPosition.zoom, cameraPosition!!.target?.latitude!!)
    }

    /**
     * Active stake: asks before exiting. AR: closes the AR view. Idle: nothing happens here.
     */
    override fun onBackPressed() {
        if (stake_status == STAKE_STATUS.STAKE_ACTIVE) {

            showExitStakeDialog()
        } else if (stake_status == STAKE_STATUS.STAKE_AR) {
            closeAr()
        }
    }

    private fun showExitStakeDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.exit_stakeout))
            .setMessage(getString(R.string.are_you_sure_you_want_to_exit_stake))
            .setPositiveButton(getString(R.string.ok)) { dialog, which ->
                stopPageStakeTwo()
                binding.fabDbShortcut.visibility = View.VISIBLE
                // Clearing the arguments removes the drawName restriction, so next and previous
                // work again.
                arguments = null
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Ends the stake, shows any hidden cluster markers, removes the flag, and attaches the stake
     * watchers again for the next typed target.
     */
    private fun stopPageStakeTwo() {
        editTextClicked = false
        stopStakingOut()
        if (!markerCollection.isEmpty()) {
            for (marker in markerCollection) {
                if (!marker.isVisible) {
                    marker.isVisible = true
                }
            }
            removeFlagMarker()
        }

        binding.goStakeOut.stakeEEt.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeEEt))
        binding.goStakeOut.stakeNEt.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeNEt))
        binding.goStakeOut.stakeZ.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeZ))
        binding.goStakeOut.stakeRodHeight.addTextChangedListener(stakeWatcher(binding.goStakeOut.stakeRodHeight))
        Log.e("TAGGNSSSTATSU", "stopPageStakeTwo: draw")

    }
    /**
     * Keeps the latest BearingSensor azimuth for the user marker.
     */
    override fun onBearingSensorAngleChanged(azimuth: Float) {
        bearing = azimuth
    }
    /**
     * Keeps the last accuracy levels reported by the bearing sensor.
     */
    override fun onSensorAccuracyChanged(accelAccuracy: Int, magneticAccuracy: Int) {
        this.accelAccuracy = accelAccuracy
        this.magneticAccuracy = magneticAccuracy
    }

    /**
     * Resumes the action stored when the warning dialog opened; any other value does nothing.
     */
    override fun onContinueSelect() {
        Log.e("TAGCONTINOUE", "onContinueSelect: " + continueState)
        when (continueState) {
            "record" -> record()
            "last" -> handleWhenIsLastPoint()
            "first" -> handleWhenIsFirstPoint()
            "start" -> handleWhenIsStart()
        }
    }

    //handle click continue navigation
    private fun handleWhenIsLastPoint() {

        // Refused for drawing targets. It moves pos forward and stays on the last point at the
        // end: with 5 points, pos 4 becomes 5 and is set back to 4 with a message. An empty list
        // leaves pos at -1.
        if (arguments?.getString("drawName")?.contains("draw") == true) {

            Toast.makeText(
                requireContext(),
                getString(R.string.you_can_t_change_target_point),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        pos++
        Log.e("TAGPOSLAST", "pos: $pos, list: ${stakePointListCopy.size}")
        if (pos >= stakePointListCopy.size) {
            Toast.makeText(context, getString(R.string.this_is_last_point), Toast.LENGTH_SHORT)
                .show()
            pos = stakePointListCopy.size - 1
        } else if (pos >= 0) {
            binding.goStakeOut.stakePointName.setText(stakePointListCopy[pos].name)
            addFlagMarker(
                LatLng(
                    stakePointListCopy[pos].getY()
                        .toDouble(), stakePointListCopy[pos].getX().toDouble()
                )
            )
            if (clusterOn && mClusterManager != null) {
                resetMarkers()
            }
            stakeOtherPoint(pos, isManualStaking)
        }
    }

    /**
     * Refused for drawing targets. It moves pos back and stays on the first point: pos 0 becomes
     * -1 and is set back to 0 with a message.
     */
    private fun handleWhenIsFirstPoint() {

        if (arguments?.getString("drawName")?.contains("draw") == true) {

            Toast.makeText(
                requireContext(),
                getString(R.string.you_can_t_change_target_point),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        pos--
        if (pos < 0) {
            Toast.makeText(context, getString(R.string.this_is_first_point), Toast.LENGTH_SHORT)
                .show()
            pos = 0
        } else if (pos < stakePointListCopy.size) {
            Log.e("TAGNAMELISTDB", "handleWhenIsFirstPoint: ${stakePointListCopy[pos].name}")
            binding.goStakeOut.stakePointName.setText(stakePointListCopy[pos].name)
            addFlagMarker(
                LatLng(
                    stakePointListCopy[pos].getY().toDouble(),
                    stakePointListCopy[pos].getX().toDouble()
                )
            )
            if (clusterOn && mClusterManager != null) {
                resetMarkers()
            }
            stakeOtherPoint(pos, isManualStaking)
        }
    }

    /**
     * Activates staking on stakingPosition, which must be set, and for list targets hides the
     * clustered marker under the flag.
     */
    private fun handleWhenIsStart() {
        hideSoftKeyBoard()
        startStakingOut(stakingPosition!!, isManualStaking)
        if (!isManualStaking && clusterOn && mClusterManager != null) {
            resetMarkers()
        }
    }

    /**
     * Measures with no constraints so the view takes its natural size, lays it out, and draws it
     * into an ARGB bitmap of that size.
     */
    private fun viewToBitmap(view: View): Bitmap {
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(measureSpec, measureSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap =
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap
    }

    /**
     * Initial great-circle bearing from the current point to the target. atan2 gives -180 to 180,
     * which is mapped to 0 to 360, so -90 becomes 270.
     */
    private fun calculateBearing(
        currentLatitude: Double,
        currentLongitude: Double,
        targetLatitude: Double,
        targetLongitude: Double
    ): Float {
        val latitude1 = Math.toRadians(currentLatitude)
        val longitude1 = Math.toRadians(currentLongitude)
        val latitude2 = Math.toRadians(targetLatitude)
        val longitude2 = Math.toRadians(targetLongitude)
        // Compute the angle in degrees, normalized to [0, 360).
        val angle = Math.toDegrees(
            atan2(
                sin(longitude2 - longitude1) * cos(latitude2),
                cos(latitude1) * sin(latitude2) - sin(latitude1) * cos(latitude2) * cos(longitude2 - longitude1)
            )
        )
        return ((angle + 360) % 360).toFloat()

    }

    /**
     * Wraps any angle into [0, 360): -30 becomes 330 and 370 becomes 10.
     */
    private fun normalize360(deg: Double): Double {
        val d = deg % 360.0
        return if (d < 0.0) d + 360.0 else d
    }

    override fun fallInRange(inRange: Boolean) {
    }

    override fun onLongClick(position: LatLng) {
    }

    override fun onPdDismissed() {
    }

    override fun updateScale(zoomLevel: Float, latitude: Double) {
    }

    /**
     * Shared watcher for the stake and record fields. After each change it saves that field's
     * value, then also saves duration and code and converts the typed E/N to latitude and
     * longitude. For typed coordinates in a UTM zone it starts a manual stake and keeps the point
     * for AR.
     */
    inner class MyTextWatcher(private val view: View) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            when (view.id) {
                R.id.stake_rtk_point -> {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString(
                            "POINT_NAME_STAKE_OUT",
                            binding.stakeRtkPoint.text.toString()
                        ).apply()
                }
                // Text that is not a valid float, such as empty, "." or "-", is rejected because
                // toFloat() below would throw on it. Such input stores the 2.000 default instead.
                R.id.stake_rod_height -> {
                    // 1.8 is saved and sets rodHeight and Hi to 1.8, while "-" saves 2.000 and Hi
                    // shows 2.0. Writing Hi fires its own watcher, which saves the same height
                    // again.
                    if (binding.goStakeOut.stakeRodHeight.text.toString().toFloatOrNull() != null)
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putString(
                                "STAKE_ANTENNA_HEIGHT",
                                binding.goStakeOut.stakeRodHeight.text.toString()
                            ).apply()
                    else
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putString(
                                "STAKE_ANTENNA_HEIGHT",
                                "2.000"
                            ).apply()
                    rodHeight =
                        PreferenceManager.getDefaultSharedPreferences(activity).getString(
                            "STAKE_ANTENNA_HEIGHT",
                            "2.000"
                        )!!
                            .toFloat()
                    hiTxt = rodHeight.toString()
                    binding.stakeRtkHi.setText(hiTxt)
                }

                R.id.stake_rtk_hi -> {
                    if (binding.stakeRtkHi.text.toString().toFloatOrNull() != null)
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putString(
                                "STAKE_ANTENNA_HEIGHT",
                                binding.stakeRtkHi.text.toString()
                            ).apply()
                    else
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putString(
                                "STAKE_ANTENNA_HEIGHT",
                                "2.000"
                            ).apply()

                }

                // Typed coordinates make the target manual; they count as drawing input only when
                // drawing arguments exist and no database point was chosen.
                R.id.stake_E_et, R.id.stake_N_et, R.id.stake_Z -> {
                    Log.e("TAGSTAKEZ", "afterTextChanged: stake z")
                    isManualStaking = true
                    if (arguments?.getString("drawName") != null) {
                        if (!isReadFromDb)
                            isReadFromCadMapping = true
                        else
                            isReadFromCadMapping = false
                    } else {
                        isReadFromCadMapping = false
                    }
                }

                else -> {
                    isManualStaking = false
                }
            }

            // An empty duration saves the default 5.
            if (binding.stakeRtkDuration.text.toString().isNotEmpty())
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putInt(
                        "STAKE_ANTENNA_DURATION",
                        binding.stakeRtkDuration.text.toString().toInt()
                    ).apply()
            else {
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putInt("STAKE_ANTENNA_DURATION", 5).apply()
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(
                "STAKE_CODE",
                codeSpinner?.text.toString()
            ).apply()
            // Runs after every field change, not only coordinate edits.
            val init = DbHelper.utmToPhiLambda(
                context,
                getDefaultDatabase(),
                binding.goStakeOut.stakeEEt.text.toString(),
                binding.goStakeOut.stakeNEt.text.toString(),
                utmZone
            )
            val lat = init.latitude
            val longt = init.longitude
            Log.e("TAGARGUMENTNAME", "afterTextChanged: " + arguments?.getString("drawName"))
            // Built from the drawName and drawPointZ arguments, empty strings when absent, and the
            // converted longitude and latitude. startManualPointStakeOut then overwrites its
            // easting, northing and altitude from the fields.
            val gisPoint = GisPoint(
                arguments?.getString("drawName") ?: "",
                arguments?.getString("drawPointZ") ?: "",
                "$longt",
                "$lat",
            )
            // Manual stakes start only in a UTM projection and only while the target is manual.
            if (utmZone.contains("UTM") && isManualStaking) {
                startManualPointStakeOut(gisPoint, utmZone, isManualStaking)
                manualGisPoint = gisPoint
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }
}
