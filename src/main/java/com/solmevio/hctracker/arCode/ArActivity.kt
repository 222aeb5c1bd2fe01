/*
 * Drives an AR staking screen that guides the user from the current GNSS position to a target
 * point and records that point. Each HiroBinStatus event from EventBus updates the status panel
 * and the offsets to the target. Both positions are converted to UTM through DbHelper, the offsets
 * are shown as north, east and height values with arrows, and a bubble view appears once the
 * target is within 1 m. A compass callback and IMU events update the shared bearing and tilt that
 * the offset and bubble code read. Recording first checks quality thresholds, may show a warning
 * dialog, and then runs a countdown.
 */
package com.solmevio.hctracker.arCode

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.model.LatLng
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.MyDecimalFormatter
import com.solmevio.hctracker.activities.ui.survey.WarningMapSettingFragment
import com.solmevio.hctracker.arCode.helpers.ARCoreSessionLifecycleHelper
import com.solmevio.hctracker.arCode.helpers.CameraPermissionHelper
import com.solmevio.hctracker.arCode.helpers.DepthSettings
import com.solmevio.hctracker.arCode.helpers.FullScreenHelper
import com.solmevio.hctracker.arCode.helpers.InstantPlacementSettings
import com.solmevio.hctracker.arCode.helpers.LocationPermissionHelper
import com.solmevio.hctracker.arCode.samplerender.SampleRender
import com.solmevio.hctracker.imu.ImuManager
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.view.BubbleView
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArActivity : AppCompatActivity(), WarningMapSettingFragment.ContinueRecordingInterface, BubbleView.InRangeListener {

    /**
     * Target position and rod height come from the launching intent's extras; a missing extra
     * leaves 0 here, because Bundle.getDouble and getFloat default to zero.
     */
    private var tarLatitude: Double = 0.0
    private var tarLongitude: Double = 0.0
    private var tarAltitude: Double = 0.0
    private var rodHeight: Float = 0f

    private var project: String? = null
    private var zone: String? = null

    lateinit var view: ArView
    lateinit var renderer: ArRenderer

    private var hiroBinStatus: HiroBinStatus? = null
    private lateinit var mapSettingSharePref: SharedPreferences

    /**
     * Combined roll and pitch magnitude, treated as degrees when setParams takes its cosine.
     */
    private var tiltAngle: Float = 0f
    private var compassBearing: Float = 0F

    private var solution: String? = null

    lateinit var arCoreSessionHelper: ARCoreSessionLifecycleHelper
    val instantPlacementSettings = InstantPlacementSettings()
    val depthSettings = DepthSettings()

    private val ANTENNA_PHASE_HEIGHT = 0.095f
    /**
     * Formatted horizontal distance to the target, written by setParams and read by the compass
     * callback for the direction view.
     */
    private var distance: String = ""
    private var targetPointName: String = ""

    /**
     * Countdown length in seconds; handleRecord overwrites it from preferences each time recording
     * starts.
     */
    private var rtkDuration: Int = 5

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(hiroBinStatus: HiroBinStatus) {
        this.hiroBinStatus = hiroBinStatus
        // With the IMU powered, the tilt-corrected position replaces the raw receiver position for
        // the horizontal offsets.
        if (ImuManager.isImuPowered()) {
            setParams(
                ImuManager.getTiltedLatLng().latitude,
                ImuManager.getTiltedLatLng().longitude
            )
        } else {
            setParams(hiroBinStatus.latitude, hiroBinStatus.longitude)
        }
        showInfo(hiroBinStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: Events.ImuData) {

        // Tilt is the length of the roll and pitch vector, e.g. roll 3 and pitch 4 give 5.
        tiltAngle = sqrt(
            data.roll.toDouble().pow(2.0).toFloat() + data.pitch.toDouble().pow(2.0).toFloat()
        )
    }

    companion object {
        private val TAG = "HelloArActivity"
        /**
         * Held in the companion object, so the listener is shared by every instance and stays set
         * after this activity finishes; nothing is recorded until a caller registers one.
         */
        private var onArPointRecordListener: (() -> Unit)? = null

        fun setArPointRecordListener(listener: () -> Unit) {
            onArPointRecordListener = listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The database name and its UTM zone are read once here; setParams converts both positions
        // with them.
        project = DbHelper.getDefaultDatabase(applicationContext)
        zone = DbHelper.getUtmProjectionZone(applicationContext, project)
        EventBus.getDefault().register(this)
        mapSettingSharePref = getSharedPreferences("MAP_SETTING", MODE_PRIVATE)
        // Without extras, the target stays at 0/0/0 and the point name stays empty.
        intent.extras?.let {
            tarLatitude = it.getDouble("tarLatitude")
            tarLongitude = it.getDouble("tarLongitude")
            tarAltitude = it.getDouble("tarAltitude")
            rodHeight = it.getFloat("rodHeight")
            targetPointName = it.getString("pointName", "")
        }
        arCoreSessionHelper = ARCoreSessionLifecycleHelper(this)

        // Setup ARCore session lifecycle helper and configuration.
        arCoreSessionHelper.exceptionCallback =
            { exception ->
                val message =
                    when (exception) {
                        is UnavailableUserDeclinedInstallationException ->
                            "Please install Google Play Services for AR"

                        is UnavailableApkTooOldException -> "Please update ARCore"
                        is UnavailableSdkTooOldException -> "Please update this app"
                        is UnavailableDeviceNotCompatibleException -> "This device does not support AR"
                        is CameraNotAvailableException -> "Camera not available. Try restarting the app."
                        else -> "Failed to create AR session: $exception"
                    }
                Log.e(TAG, "ARCore threw an exception", exception)
                view.snackbarHelper.showError(this, message)
            }

        // configureSession runs before every session resume, so the ARCore config is reapplied
        // each time.
        arCoreSessionHelper.beforeSessionResume = ::configureSession
        lifecycle.addObserver(arCoreSessionHelper)

        // The renderer and view observe the lifecycle, so they follow the activity's pause and
        // resume along with the session helper.
        renderer = ArRenderer(this)
        lifecycle.addObserver(renderer)
        view = ArView(this)
        lifecycle.addObserver(view)
        setContentView(view.root.root)
        // SampleRender binds the renderer to the view's surface; it must come after the view has
        // been created.
        SampleRender(view.surfaceView, renderer, assets)

        depthSettings.onCreate(this)
        instantPlacementSettings.onCreate(this)

        view.root.bubbleView.setInRangeListner(this)

        // Compass updates are dropped until the first status arrives. The bearing to the target is
        // taken from the raw receiver position, not the tilted one.
        CompassHelper { bearing ->
            hiroBinStatus?.let {
                compassBearing = bearing
                val bearingPoint =
                    CalcUtils.calculateBearing(
                        hiroBinStatus!!.latitude,
                        hiroBinStatus!!.longitude,
                        tarLatitude,
                        tarLongitude,
                    )
                view.directionView.updateBearings(compassBearing, bearingPoint, distance, targetPointName)
            }
        }.run(applicationContext)
        view.root.btnRecord.setOnClickListener {
            // Nothing happens when no listener has been registered or no status has arrived yet.
            if (hiroBinStatus == null || solution == null) return@setOnClickListener
            onArPointRecordListener?.let { listener ->
                if (checkQualityAlertSettingValues().isNotEmpty()) {
                    val continueRecordingFragment = WarningMapSettingFragment()
                    continueRecordingFragment.setRedList(
                        hiroBinStatus!!, solution, checkQualityAlertSettingValues(), this,
                    )
                    continueRecordingFragment.show(supportFragmentManager, "WARNING_PARAM")
                } else {
                    listener.invoke()
                    handleRecord()
                }
            }
        }
    }

    private fun handleRecord() {
        // Reads the default preference file, not MAP_SETTING; the duration falls back to 5
        // seconds.
        rtkDuration =  PreferenceManager.getDefaultSharedPreferences(applicationContext).getInt(
            "STAKE_ANTENNA_DURATION",
            5
        )

        // A duration of zero or less skips the countdown, and the button is never disabled.
        if (rtkDuration > 0) {
            with(view.root.tvDurationRtk) {
                visibility = View.VISIBLE
                alpha = 0f
                animate()
                    .alpha(1f)
                    .setDuration(300)
                    .start()
            }
            view.root.btnRecord.isEnabled = false
            view.root.btnRecord.text = "Recording..."
            // The loop shows the remaining count before each one-second delay. With 5 it shows 5,
            // 4, 3, 2 and 1, then re-enables the button after about five seconds.
            CoroutineScope(Dispatchers.Main).launch {
                while (rtkDuration > 0) {
                    view.root.tvDurationRtk.text =rtkDuration.toString()
                    rtkDuration--
                    delay(1000)
                }
                view.root.tvDurationRtk.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction {
                        view.root.tvDurationRtk.visibility = View.GONE
                    }
                    .start()
                view.root.btnRecord.isEnabled = true
                view.root.btnRecord.text = "Record"

            }
        }
    }

    /**
     * Compares the latest status with thresholds stored as strings in MAP_SETTING, using the
     * defaults shown when a value is unset. It needs hiroBinStatus and solution to be non-null,
     * which the record button guarantees. For example, hrms 0.08 against the default 0.05 adds
     * "hrms", and solution "FLOAT" against the default "FIX" adds "solution".
     */
    private fun checkQualityAlertSettingValues(): ArrayList<String> {
        val redTextList = ArrayList<String>()
        var strValue = mapSettingSharePref.getString("hrms", "0.05")
        if (hiroBinStatus!!.hrms > strValue!!.toDouble()) {
            redTextList.add("hrms")
        }
        strValue = mapSettingSharePref.getString("vrms", "0.1")
        if (hiroBinStatus!!.vrms > strValue!!.toDouble()) {
            redTextList.add("vrms")
        }
        strValue = mapSettingSharePref.getString("hdop", "2")
        if (hiroBinStatus!!.hdop > strValue!!.toDouble()) {
            redTextList.add("hdop")
        }
        strValue = mapSettingSharePref.getString("age", "20")
        if (hiroBinStatus!!.age > strValue!!.toDouble()) {
            redTextList.add("age")
        }
        strValue = mapSettingSharePref.getString("solution", "FIX")
        if (solution!! != strValue) {
            redTextList.add("solution")
        }
        return redTextList
    }

    protected fun showInfo(hiroBinStatus: HiroBinStatus) {  // Update the GNSS status in the bottom section
        // The US locale makes the decimal separator a dot whatever the device locale is.
        val mFormatter3 = DecimalFormat("0.000", DecimalFormatSymbols(Locale.US))
        val mFormatter1 = DecimalFormat("0.0", DecimalFormatSymbols(Locale.US))
        val stakeBottomSectionBinding = view.root.stakeBottomSection

        var quality = ""
        // Maps the numeric quality code to a label; the label is kept in solution so that the
        // threshold check compares text, not the code.
        when (hiroBinStatus.quality.toInt()) {
            0 -> quality = "Invalid"
            1 -> quality = "SPS"
            2 -> quality = "DGNSS"
            3 -> quality = "PPS"
            4 -> quality = "FIX"
            5 -> quality = "FLOAT"
            6 -> quality = "ESTIMATED"
            7 -> quality = "MANUAL"
            8 -> quality = "SIMULATION"
            else -> quality = "Unknown"
        }
        solution = quality

        with(stakeBottomSectionBinding) {
            fixQualityValue.text = quality
            hdopValue.text = mFormatter1.format(hiroBinStatus.hdop)
            hrmsValue!!.text = mFormatter3.format(hiroBinStatus.hrms)
            // Red flags hrms above 0.1 and also an exact zero.
            hrmsValue!!.setTextColor(if (hiroBinStatus.hrms > 0.1 || hiroBinStatus.hrms == 0.0) Color.RED else Color.BLACK)
            vrmsValue!!.text = mFormatter3.format(hiroBinStatus.vrms)
            satNoValue.text =
                (
                        hiroBinStatus.tracked
                            .toInt()
                        ).toString() + "/" + hiroBinStatus.inView
                    .toInt()
                    .toString()
            // An age whose integer part is zero is shown as a dash.
            ageValue.text = if (hiroBinStatus.age.toInt() == 0) "-" else hiroBinStatus.age.toString()
        }

    }

    private fun setParams(
        latitude: Double,
        longitude: Double,
    ) {
        // Both points are converted with the same project and zone, so differences in easting and
        // northing are in one grid. A positive dE or dN means the target lies east or north of the
        // current position.
        val currentPoint: CoordinateConversion.UTM =
            DbHelper.getUtmPoint(applicationContext, project, longitude, latitude, zone)
        val targetPoint: CoordinateConversion.UTM = DbHelper.getUtmPoint(applicationContext, project, tarLongitude, tarLatitude, zone)

        val dE = targetPoint.easting - currentPoint.easting
        val dN = targetPoint.northing - currentPoint.northing

        // With the IMU on, only the vertical part of rod plus phase height is subtracted. Rod 2.0
        // at tilt 0 gives 2.095; with altitude 100.0 and target 97.5, dH is -(97.905 - 97.5) =
        // -0.405, shown as Cut 0.405 m. At 60° tilt the height term halves to 1.0475. Without the
        // IMU, tilt is ignored.
        val dH = if(ImuManager.isImuPowered()){
            val antennaPhaseCenterHeight = (rodHeight + ANTENNA_PHASE_HEIGHT) * cos(tiltAngle * Math.PI / 180)
            val adjustedDh = -((hiroBinStatus!!.altitude - antennaPhaseCenterHeight) -tarAltitude)
            adjustedDh
        }else{
            -(hiroBinStatus?.altitude!! - rodHeight - ANTENNA_PHASE_HEIGHT - tarAltitude)
        }

        view.root.tvDnTitle.text = if (dN>=0) "To North" else "To South"
        view.root.tvDeTitle.text = if (dE>=0) "To East" else "To West"
        // A positive dH means the ground point sits below the target height, so it is labelled
        // Fill.
        view.root.tvDhTitle.text = if (dH>=0) "Fill" else "Cut"

        view.root.tvDn.text = MyDecimalFormatter.getFormatted(abs(dN), "coordinates") + "m"
        view.root.tvDe.text = MyDecimalFormatter.getFormatted(abs(dE), "coordinates") + "m"
        view.root.tvDh.text = MyDecimalFormatter.getFormatted(abs(dH), "elevation") + "m"

        // Each arrow points up for a positive offset and is turned 180° for a negative one; the
        // east arrow uses 90° and 270°.
        view.root.ivDn.rotation = if (dN>=0) 0f else 180f
        view.root.ivDe.rotation = if (dE>=0) 90f else 270f
        view.root.ivDh.rotation = if (dH>=0) 0f else 180f

        // Horizontal distance only; for example, dE 3 and dN 4 give 5.
        val distanceVal = sqrt(dE.pow(2.0) + dN.pow(2.0))
        distance = MyDecimalFormatter.getFormatted(distanceVal, "distance")
        judgeBubble(distanceVal, dE, dN)
    }

    private fun judgeBubble(distance: Double, de: Double, dn: Double) {
        // The bubble appears within 1 m. Vibration fires only when the container is currently
        // GONE, so it triggers once on entering range, not on every update.
        if(distance <= 1){
            val preVisibility = view.root.bubbleMainContainer.visibility
            if (view.root.bubbleMainContainer.visibility != View.VISIBLE && preVisibility == View.GONE) {
                vibrate()
            }
            view.root.bubbleMainContainer.visibility = View.VISIBLE

            view.root.bubbleView.setAngle(compassBearing)
            val currentPoint = LatLng(hiroBinStatus!!.latitude, hiroBinStatus!!.longitude)
            // The offsets are scaled by bubbleView.r1, with the east offset negated before being
            // passed as the x position.
            view.root.bubbleView.setPOS((-de * view.root.bubbleView.r1).toFloat(), (dn * view.root.bubbleView.r1).toFloat())

        }else{
            view.root.bubbleMainContainer.visibility = View.GONE
        }
    }

    /**
     * Vibrates for 500 ms, using VibrationEffect from API 26 and the deprecated duration overload
     * on older versions.
     */
    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {      //deprecated in API 26

            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    500L,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            vibrator.vibrate(500L)
        }
    }

    /**
     * Light estimation, depth and instant placement are all turned off, whatever depthSettings or
     * instantPlacementSettings hold.
     */
    internal fun configureSession(session: Session) {
        session.configure(
            session.config.apply {
                lightEstimationMode = Config.LightEstimationMode.DISABLED
                depthMode = Config.DepthMode.DISABLED
                instantPlacementMode = Config.InstantPlacementMode.DISABLED
            },
        )
    }

    /**
     * The camera and location checks run independently, so when both are missing, both toasts show
     * and finish is called twice. When rationale is no longer allowed, the user is sent to the
     * settings screen instead.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        results: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, results)
        if (!CameraPermissionHelper.hasCameraPermission(this)) {
            Toast.makeText(
                this,
                "Camera permission is needed to run this application",
                Toast.LENGTH_LONG,
            ).show()
            if (!CameraPermissionHelper.shouldShowRequestPermissionRationale(this)) {
                // Permission denied with checking "Do not ask again".
                CameraPermissionHelper.launchPermissionSettings(this)
            }
            finish()
        }
        if (!LocationPermissionHelper.hasFineLocationPermission(this)) {
            Toast.makeText(
                this,
                "Location permission is needed to run this application",
                Toast.LENGTH_LONG,
            ).show()
            if (!LocationPermissionHelper.shouldShowRequestPermissionRationale(this)) {
                // Permission denied with checking "Do Not Ask Again".
                LocationPermissionHelper.launchPermissionSettings(this)
            }
            finish()
        }
    }

    /**
     * Full screen is reapplied on each focus change, since system bars can return when focus is
     * lost.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        FullScreenHelper.setFullScreenOnWindowFocusChanged(this, hasFocus)
    }

    /**
     * Matches the registration in onCreate, so no status or IMU events reach a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Continuing from the warning dialog follows the same path as a recording with no failed
     * checks: listener first, then the countdown.
     */
    override fun onContinueSelect() {
        onArPointRecordListener?.let { listener ->
            listener.invoke()
            handleRecord()
        }
    }

    override fun fallInRange(inRange: Boolean) {
    }

    /**
     * Wrapping the base context lets ViewPump intercept view inflation for this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

}
