/*
 * Shows a stake-out view over an ARCore camera surface and switches between a direction arrow and
 * a precision bubble as the rover nears a target point. Rover fixes arrive as HiroBinStatus events
 * and tilt as IMU events, through EventBus while the fragment is started. Each fix goes to
 * showStatics, which converts it to UTM through DbHelper, computes the east, north and height
 * offsets to the target and the spherical distance, then lets judgeBubble choose the view. A
 * compass callback set up in onViewCreated uses the latest stored fix to update the arrow's
 * bearings. The ARCore session and renderer follow the view lifecycle as observers.
 */
package com.solmevio.hctracker.arCode

import android.media.ToneGenerator
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException
import com.google.maps.android.SphericalUtil
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.activities.ui.survey.pointstake.PointStakeOutFragment
import com.solmevio.hctracker.arCode.helpers.ARCoreSessionLifecycleHelper
import com.solmevio.hctracker.arCode.helpers.DepthSettings
import com.solmevio.hctracker.arCode.helpers.InstantPlacementSettings
import com.solmevio.hctracker.arCode.helpers.SnackbarHelper
import com.solmevio.hctracker.arCode.helpers.TapHelper
import com.solmevio.hctracker.arCode.samplerender.SampleRender
import com.solmevio.hctracker.databinding.FragmentArBinding
import com.solmevio.hctracker.imu.ImuManager
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.view.BubbleView
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.pow
import kotlin.math.sqrt

class ArFragment : Fragment(), BubbleView.InRangeListener {
    private lateinit var binding: FragmentArBinding

    companion object {
        private const val TAG = "ArActivity"
        /**
         * Held in the companion object, so the last listener set is shared by every instance and
         * outlives any one fragment.
         */
        private var onCloseArListener: (() -> Unit)? = null
        var distance = ""

        fun setCloseArListener(listener: () -> Unit) {
            onCloseArListener = listener
        }

        /**
         * Only targetPoint is stored in the arguments. stakingPosition, soundsOn and toneGen1 are
         * set on this instance alone, so a fragment the system recreates from its arguments takes
         * stakingPosition from targetPoint, keeps the default soundsOn and has no toneGen1.
         */
        fun newInstance(targetPoint: GisPoint, soundsOn: Boolean, toneGen1: ToneGenerator): ArFragment {
            val args = Bundle()
            args.putParcelable("targetPoint", targetPoint)
            val fragment = ArFragment()
            fragment.arguments = args
            fragment.stakingPosition = targetPoint
            fragment.soundsOn = soundsOn
            fragment.toneGen1 = toneGen1
            return fragment
        }

        /**
         * Metres, the same unit as the distance passed to judgeBeep, so the beep band runs from 3
         * cm up to 1 m inclusive.
         */
        private const val BEEP_MAX_DISTANCE = 1.0
        private const val BEEP_MIN_DISTANCE = 0.03
    }



    lateinit var arCoreSessionHelper: ARCoreSessionLifecycleHelper
    lateinit var renderer: ArRenderer2
    lateinit var arView: ArView
    private lateinit var targetPoint: GisPoint
    /**
     * Marks that beeping has already started for the current stay inside the beep band, so
     * startBeeping runs once on entry and not on every fix.
     */
    private var inBeepRange = false
    private var beepThread: Thread? = null

    private var dist = 0.0
    private var compassBearing = 0F
    private var hiroBinStatus: HiroBinStatus? = null
    /**
     * Metres; at or below this spherical distance judgeBubble shows the bubble instead of the
     * direction arrow.
     */
    private val BUBBLE_SHOW_DISTANCE = 1.0
    private var utmZone = ""

    private var stake_status: PointStakeOutFragment.STAKE_STATUS = PointStakeOutFragment.STAKE_STATUS.STAKE_IDLE

    private var stakingPosition: GisPoint? = null
    private var pos = 0
    private var flagAltitude = 0.0

    /**
     * Added to the pole height from preferences, so the vertical reduction runs to the antenna
     * phase centre and not to the top of the pole.
     */
    private val ANTENNA_PHASE_HEIGHT = 0.095f
	private var stakePointListCopy: List<GisPoint> = ArrayList()

    private var currentPointId = -1

    private var beepInterval = 1000

    private var shouldBeep = false

    /**
     * Null in a fragment the system recreated from its arguments, and beep2 then stays silent.
     */
    protected var toneGen1: ToneGenerator? = null
    private var de = 0.0
    private var dn = 0.0
    private var dh = 0.0
    private var soundsOn = true
    /**
     * Degrees of combined roll and pitch, read by showStatics to shorten the vertical pole height
     * when the IMU is powered.
     */
    protected var tiltAngle = 0f
	
	// Arcode implementation 
	val snackbarHelper = SnackbarHelper()
	val tapHelper = TapHelper(activity)

	val instantPlacementSettings = InstantPlacementSettings()
	val depthSettings = DepthSettings()
    /**
     * Receives rover status updates and refreshes the stake-out display with the current position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(hiroBinStatus: HiroBinStatus) {
        this.hiroBinStatus = hiroBinStatus
        Log.e("TAGAR", "judgeBubbleHiroBin: " + distance)
		
		// With the IMU powered, the tilt-corrected position from ImuManager replaces the raw fix,
		// though hrms and altitude still come from the status.
		if(ImuManager.isImuPowered()){
			showStatics(ImuManager.getTiltedLatLng().latitude, ImuManager.getTiltedLatLng().longitude, hiroBinStatus.hrms, hiroBinStatus.altitude)
		}else{
       		showStatics(hiroBinStatus.latitude, hiroBinStatus.longitude, hiroBinStatus.hrms, hiroBinStatus.altitude)
		}
    }
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent(imuData: Events.ImuData) {
		// Combine roll and pitch into a single tilt angle
		val rollDegrees = imuData.roll
		val pitchDegrees = imuData.pitch
		// The root of the summed squares, so roll 3° and pitch 4° give a tilt of 5°.
		tiltAngle = sqrt(rollDegrees.pow(2.0f) + pitchDegrees.pow(2.0f))
		Log.d("tiltangle", "onCreateView: angle" + tiltAngle)
	}

    /**
     * Calculates the offsets between the rover and the staking position and the distance between them.
     * When the distance is shorter than the bubble radius, the bubble is shown with the rover's offset
     * from its center.
     *
     * @param lat
     * @param lng
     * @param accuracy
     * @param altitude
     */
    private fun showStatics(lat: Double, lng: Double, accuracy: Double, altitude: Float) {
        Log.e("TAGAR", "judgeBubble1: ")
        // Runs on every fix and uses the zone read once in onViewCreated, so a zone change takes
        // effect only when the view is created again.
        val utmPoint = DbHelper.getUtmPoint(context, defaultDatabase, lng, lat, utmZone)
        dh = 0.0
        val hText = PreferenceManager.getDefaultSharedPreferences(activity).getString("STAKE_ANTENNA_HEIGHT", "2.000")!!

        // A stored height that is not a number makes toFloat throw, which ends this event handler.
        val heightFloat = hText.toFloat()

        Log.e("TAGAR", "judgeBubble2: ")
        if (stakingPosition != null) {
            Log.e("TAGAR", "judgeBubble3: ")
            val targetE = stakingPosition!!.easting.toDouble()
            val targetN = stakingPosition!!.northing.toDouble()

            flagAltitude = stakingPosition!!.altitude.toDouble()

			// dh is the signed height from the pole tip to the target. With altitude 102.095,
			// height 2.0, target 100 and no tilt it is 0. A 60° tilt halves the projected pole
			// length, because cos 60° is 0.5.
			dh = if(ImuManager.isImuPowered()) {
				-(altitude - ((heightFloat + ANTENNA_PHASE_HEIGHT) * Math.cos((tiltAngle * Math.PI) /180))-flagAltitude)
			}else {
				-(altitude - heightFloat - ANTENNA_PHASE_HEIGHT - flagAltitude)
			}
            // Positive de or dn means the target lies east or north of the rover.
            de = targetE - utmPoint.easting
            dn = targetN - utmPoint.northing

            Log.e("TAGAR", "judgeBubble4:")
            // The target's y is used as latitude and x as longitude; the result in metres shadows
            // the field named dist.
            val dist = SphericalUtil.computeDistanceBetween(LatLng(lat, lng), LatLng(stakingPosition!!.y.toDouble(), stakingPosition!!.x.toDouble()))
            Log.e("TAGARWERWQ", "judgeBubble5: $dist")

            judgeBubble(dist, de, dn)
        }
    }

    private fun judgeBeep(dist: Double, deltaEast: Double, deltaNorth: Double) {
        // Both bounds are inclusive, so 1.0 m and 0.03 m both start the beep. Anything outside
        // them, including a distance below 3 cm, stops it.
        if (dist <= BEEP_MAX_DISTANCE && BEEP_MIN_DISTANCE <= dist) {
            if (!inBeepRange) {
                startBeeping()
                inBeepRange = true
            }
        } else {
            cancelBeep()
            inBeepRange = false
        }
    }

    private fun cancelBeep() {
        // interrupt wakes the sleeping thread, which then sees shouldBeep false and leaves its
        // loop; clearing the reference lets a later startBeeping create a new thread.
        if (beepThread != null) {
            shouldBeep = false
            beepThread!!.interrupt()
            beepThread = null
        }
    }

    private fun startBeeping() {
        shouldBeep = true
        beepInterval = 1000
        if (beepThread == null) {
            // Only one beep thread exists at a time; while soundsOn is false the loop keeps
            // running and sleeping but makes no sound.
            beepThread = Thread {
                while (shouldBeep) {
                    if (soundsOn) {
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

    private fun beep2() {
        try {
            // A 200 ms beep; any failure of the tone generator is dropped so it cannot end the
            // beep loop.
            if (toneGen1 != null) toneGen1!!.startTone(ToneGenerator.TONE_PROP_BEEP, 200)
        } catch (ignored: Exception) {
        }
    }
    private fun judgeBubble(dist: Double, deltaEast: Double, deltaNorth: Double) {
        Log.e("TAGAR", "judgeBubble: $dist")
        if (dist <= BUBBLE_SHOW_DISTANCE) {
            binding.bubbleMainContainer.visibility = View.VISIBLE
            binding.directionView.visibility = View.GONE
            binding.bubbleView.setAngle(compassBearing)
            // Both axes are scaled by the bubble's r1. East is negated, so with de 0.2, dn -0.1
            // and r1 100 the position is (-20, -10).
            Log.e("TAGJUDJE", (-deltaEast * binding.bubbleView.r1).toFloat().toString() + "- " + (deltaNorth * binding.bubbleView.r1).toFloat())

            binding.bubbleView.setPOS((-deltaEast * binding.bubbleView.r1).toFloat(), (deltaNorth * binding.bubbleView.r1).toFloat())
        } else {
            binding.bubbleMainContainer.visibility = View.GONE
            binding.directionView.visibility = View.VISIBLE

        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentArBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the fragment was built without a targetPoint argument, as newInstance
        // always adds one.
        targetPoint = arguments?.getParcelable("targetPoint")!!
        if (stakingPosition == null) stakingPosition = targetPoint
        utmZone = DbHelper.getUtmProjectionZone(context, defaultDatabase)

        binding.bubbleView.setInRangeListner(this)

        binding.fabShowMap.setOnClickListener {
            onCloseArListener?.invoke()
        }

        /**
         * Setting up the ARCore session helper, which manages the ARCore session lifecycle.
         */
        arCoreSessionHelper = ARCoreSessionLifecycleHelper(requireActivity())

        /**
         * Session creation or Session.resume() fails, display a message.
         */
        arCoreSessionHelper.exceptionCallback = { exception ->
            val message = when (exception) {
                is UnavailableUserDeclinedInstallationException ->
                    "Please install Google Play Services for AR"
                is UnavailableApkTooOldException -> "Please update ARCore"
                is UnavailableSdkTooOldException -> "Please update this app"
                is UnavailableDeviceNotCompatibleException -> "This device does not support AR"
                is CameraNotAvailableException -> "Camera not available. Try restarting the app."
                else -> "Failed to create AR session: $exception"
            }
            snackbarHelper.showError(requireActivity(), message)
        }


        // Configure session features, including: Lighting Estimation, Depth mode, Instant
        // Placement.
        arCoreSessionHelper.beforeSessionResume = ::configureSession
        // Bound to the view lifecycle and not the fragment's, so the session pauses and resumes
        // with the view and beforeSessionResume configures it before each resume.
        viewLifecycleOwner.lifecycle.addObserver(arCoreSessionHelper)

        // Set up the Hello AR renderer.
        renderer = ArRenderer2(this)
        viewLifecycleOwner.lifecycle.addObserver(renderer)

        // Set up renderer.
		SampleRender(binding.surfaceView, renderer, resources.getAssets())

        // Initialize settings for depth or instant placement.
        depthSettings.onCreate(requireContext())
        instantPlacementSettings.onCreate(requireContext())

        // Bearings are ignored until the first rover status arrives, because the bearing to the
        // target needs the rover's position.
        val compassHelper = CompassHelper { bearing ->
            if (hiroBinStatus == null) {
                return@CompassHelper
            }
            compassBearing = bearing
            // Computed from the raw fix even while the IMU supplies a tilted position to
            // showStatics.
            val bearing2 = CalcUtils.calculateBearing(
                hiroBinStatus!!.latitude,
                hiroBinStatus!!.longitude, targetPoint.y.toDouble(),
                targetPoint.x.toDouble())

            binding.directionView.updateBearings(
                compassBearing,
                bearing2,
                distance,
                targetPoint.name
            )
        }
        compassHelper.run(requireContext())
    }

    fun configureSession(session: Session) {
        val config = session.config
        // All three features are turned off here, whatever the depth and instant placement
        // settings loaded in onViewCreated hold.
        config.lightEstimationMode = Config.LightEstimationMode.DISABLED;
        config.depthMode = Config.DepthMode.DISABLED;
        config.instantPlacementMode = Config.InstantPlacementMode.DISABLED;
        session.configure(config);
    }
    /**
     * Read again on each access, so a change to the dws preference reaches the next DbHelper call;
     * it is null when unset.
     */
    private val defaultDatabase: String?
        get() {
            val settings =
                PreferenceManager.getDefaultSharedPreferences(App.get())
            return settings.getString("dws", null)
        }

    override fun onResume() {
        super.onResume()
		// The GL surface must be resumed and paused with the fragment so its render thread does
		// not run while the fragment is hidden.
		binding.surfaceView.onResume()
    }

    override fun onStart() {

        super.onStart()
        Log.e("TAGLIFECYCLEARFRAGMENT", "onStart: ")
        // Events arrive only between onStart and onStop, and the MAIN thread mode lets the
        // handlers update binding views directly.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        Log.e("TAGLIFECYCLEARFRAGMENT", "onStop: ")
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
		binding.surfaceView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
		// The surface is paused again when the view goes away, since the binding's views are not
		// used after this point.
		binding.surfaceView.onPause()
    }

    override fun fallInRange(inRange: Boolean) {
      
    }
}
