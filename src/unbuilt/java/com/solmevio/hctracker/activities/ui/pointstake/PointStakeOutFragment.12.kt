/*
 * Shows stake-out guidance for one target point: each fix (lat, lng, altitude) is converted to UTM
 * with DbHelper and compared with stakingPosition to show east/west, north/south and cut/fill
 * offsets. showStatics is the main path; it derives the offsets and passes the geodesic distance
 * to judgeBubble, computeBeepInterval, judgeBeep and judgeSuccess in that order. The inBeepRange
 * and inRange flags make the beep start and the success sound fire only when a range is entered,
 * not on every fix. The map helpers turn the camera toward the target and draw one line from the
 * flag to the user. binding, df and cogoUtils are lateinit and must be set before any display
 * method runs.
 */
package com.solmevio.hctracker.activities.ui.pointstake

import android.annotation.SuppressLint
import android.os.Build
import android.preference.PreferenceManager
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import com.solmevio.hctracker.App
import com.solmevio.hctracker.DeviceStatus
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.Main3Activity
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.basemap.WarningMapSettingFragment
import com.solmevio.hctracker.activities.ui.cogo.CogoUtils
import com.solmevio.hctracker.databinding.FragmentPointStakeOutBinding
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.fragments.RadioPointDialog
import com.solmevio.hctracker.imu.ImuManager
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.view.BubbleView
import com.shashank.sony.fancydialoglib.Animation
import com.shashank.sony.fancydialoglib.FancyAlertDialog
import com.shashank.sony.fancydialoglib.Icon
import java.text.DecimalFormat
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus

import timber.log.Timber


/**
 * Implements many listener interfaces; the helpers shown here are private and are driven by
 * position updates and the stake_status field.
 */
class PointStakeOutFragment : Fragment(), View.OnClickListener,
    OnMapReadyCallback, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraChangeListener, RadioPointDialog.OnItemClickListener,
    BubbleView.InRangeListener, GoogleMap.OnCameraIdleListener, OnBackPressedListener, BearingSensor.BearingSensorListener, CountryCurrencyPickerListener, WarningMapSettingFragment.ContinueRecordingInterface {
    /**
     * Replaced on every updateMapBearing call with a copy of the current camera that has the new
     * bearing.
     */
    private lateinit var cameraPos: CameraPosition

    enum class STAKE_STATUS {
        STAKE_IDLE, STAKE_ACTIVE
    }

    /**
     * Passed unchanged to DbHelper.getUtmPoint for every conversion, so the current fix and the
     * stake point's easting/northing are compared in the same zone.
     */
    private var utmZone: String = ""


    private lateinit var cogoUtils: CogoUtils
    private lateinit var binding: FragmentPointStakeOutBinding
    private var headingLine: Polyline? = null
    /**
     * Edge flag: true while the last distance was in the beep band, so startBeeping runs once per
     * entry.
     */
    private var inBeepRange: Boolean = false
    /**
     * Edge flag for judgeSuccess: true while within the 2.5 cm box, so the success sound plays
     * once per entry.
     */
    private var inRange: Boolean = false
    /**
     * Must be non-null before updatePolyLine runs, because it is dereferenced with !!.
     */
    private var flagLatLng: LatLng? = null
    /**
     * Its y is used as latitude and x as longitude for map math, while easting/northing give the
     * planar offsets.
     */
    private var stakingPosition: GisPoint? = null
    private var soundOn = true
    private var bearing: Float = 0f
    private var hiroStatus: HiroBinStatus? = null


    private var flagAltitude: Double = 0.0

    /**
     * Reloaded from preferences on every showStatics call; the stored string is parsed with
     * toFloat, so a non-numeric value throws.
     */
    private var antennaHeight: Float = 0f
    private var externalAntennaHeight: Float = 0f

    private val ANTENNA_PHASE_HEIGHT: Float = 0f
    private val M20_HELIX_ANTENNA_PHASE_HEIGHT: Float = 0.084f
    private val CONTROLLER_HEIGHT: Float = 0f
    /**
     * Read as degrees in the IMU branches, which convert with PI / 180.
     */
    private var tiltAngle: Float = 0f

    /**
     * Target altitude minus ground altitude under the pole; positive is shown as Fill, negative as
     * Cut.
     */
    private var dh = 0.0

    private lateinit var df: DecimalFormat
    private var stake_status: STAKE_STATUS? = null
    private var beepInterval: Int = 0


    companion object {
        /**
         * Distances in metres: the bubble appears within 0.20 m and beeping runs between 0.50 m
         * and 1.0 m.
         */
        private val BUBBLE_SHOW_DISTANCE: Double = 0.20
        private val BEEP_MIN_DISTANCE: Double = 0.50
        private val BEEP_MAX_DISTANCE: Double = 1.0
    }

    /**
     * computeHeading gives the heading from the user to the target in degrees clockwise from
     * north; only the bearing of the current camera changes, so zoom and target stay as they were.
     */
    private fun updateMapBearing(userLatLng: LatLng) {

        val bearing = SphericalUtil.computeHeading(
            userLatLng,
            LatLng(stakingPosition!!.y.toDouble(), stakingPosition!!.x.toDouble())
        )

        cameraPos =
            CameraPosition.builder(mMap.cameraPosition).bearing(bearing.toFloat()).build()

        mMap.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                cameraPos
            )
        )

    }

    private fun updatePolyLine(
        userLatLng: LatLng
    ) {
        // Removes the previous line first so that only one flag-to-user line is on the map.
        headingLine?.remove()

        val polygonOptions: MutableList<LatLng> = arrayListOf()

        polygonOptions.add(flagLatLng!!)
        polygonOptions.add(userLatLng)

        headingLine = mMap.addPolyline(PolylineOptions().addAll(polygonOptions))
    }

    private fun removeHeadingLine() {
        headingLine?.remove()
    }

    @SuppressLint("SetTextI18n")
    private fun showStatics(lat: Double, lng: Double, hrms: Double, altitude: Float) {
        var de: Double
        var dn: Double

        val currentUtmPoint =
            DbHelper.getUtmPoint(
                context,
                DbHelper.getDefaultDatabase(context),
                lng,
                lat,
                utmZone
            )

        // Reset on every call so that a model matching no branch below shows a height difference
        // of 0.
        dh = 0.0

        antennaHeight = PreferenceManager.getDefaultSharedPreferences(activity)
            .getString("STAKE_ANTENNA_HEIGHT", "2.000")!!.toFloat()

        // nothing to show until staking has started
        if (stake_status == STAKE_STATUS.STAKE_IDLE) {
            return
        }

        if (stakingPosition != null) {
            val navStakePt2 = stakingPosition!!
            val x2 = navStakePt2.easting.toDouble()
            val y2 = navStakePt2.northing.toDouble()
            flagAltitude = navStakePt2.altitude.toDouble()

            // Ground altitude is the antenna altitude minus the pole length projected by tilt;
            // e.g. altitude 102.0, antennaHeight 2.0, tilt 0, flagAltitude 99.5 gives dh = -(102 -
            // 2 - 99.5) = -0.5, shown as Cut 0.500.
            if (App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10
                || App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE
            ) {
                dh = if (ImuManager.isImuPowered) {
                    // IMU active: project the pole length by its tilt
                    -(altitude - (antennaHeight + ANTENNA_PHASE_HEIGHT) * cos(
                        tiltAngle * PI / 180
                    ) - flagAltitude)

                } else {
                    -(altitude - antennaHeight * cos(tiltAngle.toDouble()).toFloat() - ANTENNA_PHASE_HEIGHT - flagAltitude)
                }
            } else if (App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20
                || App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra
            ) {
                // Without the IMU, S20 models subtract the full pole height vertically with no
                // tilt term.
                dh = if (ImuManager.isImuPowered) {
                    -(altitude - (antennaHeight + ANTENNA_PHASE_HEIGHT) * cos(
                        tiltAngle * PI / 180
                    ) - flagAltitude )
                } else {
                    -(altitude - antennaHeight - ANTENNA_PHASE_HEIGHT - flagAltitude)
                }
            } else if (App.isM20()) {
                // With the internal engine, the antenna type picks the offset; the internal helix
                // adds 0.084 m, so altitude 101.0, antennaHeight 2.0 and flagAltitude 99.0 give dh
                // = 99.0 - (101.0 - 2.084) = 0.084, i.e. Fill.
                if (App.engineMode == Main3Activity.EngineMode.INTERNAL) {
                    if (App.antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                        // no antenna selected: the height difference stays 0
                    } else if (App.antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                        dh = flagAltitude - (altitude - (antennaHeight + CONTROLLER_HEIGHT + M20_HELIX_ANTENNA_PHASE_HEIGHT))

                    } else if (App.antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                        dh = flagAltitude - (altitude - (antennaHeight + externalAntennaHeight))
                    }

                } else {
                    // Any other engine mode uses the external antenna height whatever the antenna
                    // type.
                    dh = flagAltitude - (altitude - (antennaHeight + externalAntennaHeight))
                }
            }

            // Target minus current, so a positive de means the target lies east of the user and a
            // positive dn means it lies north.
            de = x2 - currentUtmPoint.easting
            dn = y2 - currentUtmPoint.northing


            // Zero offsets fall to the else side: de = 0 shows West and dn = 0 shows South, while
            // dh = 0 shows Fill because that test uses >=.
            if (de > 0) {
                binding.stakeStatusSection.horizontalDirLabel.text = "East"
                binding.stakeStatusSection.horizontalDirValue.text = df.format(de)
            } else {
                binding.stakeStatusSection.horizontalDirLabel.text = "West"
                binding.stakeStatusSection.horizontalDirValue.text = df.format(abs(de))
            }

            if (dn > 0) {
                binding.stakeStatusSection.verticalDirLabel.text = "North"
                binding.stakeStatusSection.verticalDirValue.text = df.format(dn)
            } else {
                binding.stakeStatusSection.verticalDirLabel.text = "South"
                binding.stakeStatusSection.verticalDirValue.text = df.format(abs(dn))
            }

            if (dh >= 0) {
                binding.stakeStatusSection.heightDirLabel.text = "Fill"
                binding.stakeStatusSection.heightDirValue.text = df.format(dh)
            } else {
                binding.stakeStatusSection.heightDirLabel.text = "Cut"
                binding.stakeStatusSection.heightDirValue.text = df.format(abs(dh))
            }

            // This distance is geodesic on latitude/longitude, not the planar UTM offsets, and it
            // drives every range check below.
            val distance =
                SphericalUtil.computeDistanceBetween(
                    LatLng(lat, lng),
                    LatLng(
                        stakingPosition!!.y.toDouble(),
                        stakingPosition!!.x.toDouble()
                    )
                )

            val distanceStatic: Double = distance as Double

            // computeBeepInterval runs before judgeBeep, so beepInterval already reflects this fix
            // if beeping starts now.
            judgeBubble(distanceStatic, de, dn)
            computeBeepInterval(distanceStatic)
            judgeBeep(distanceStatic, de, dn)
            judgeSuccess(distanceStatic, de, dn)
        }

        return
    }


    /**
     * Fills the distance and azimuth fields from cogoUtils using planar UTM coordinates; when no
     * stake point is set, nothing changes.
     */
    private fun showPart2Statistic(lat: Double, lng: Double) {


        val currentUtmPoint =
            DbHelper.getUtmPoint(
                context,
                DbHelper.getDefaultDatabase(context),
                lng,
                lat,
                utmZone
            )

        val navStakePt = stakingPosition
        if (navStakePt != null) {
            val distF =
                cogoUtils.computeDistanceForStake(
                    navStakePt,
                    currentUtmPoint.easting,
                    currentUtmPoint.northing
                )
            val azmF = cogoUtils.computeAzimuthForStake(
                navStakePt,
                currentUtmPoint.easting,
                currentUtmPoint.northing
            )

            binding.stakeStatusSection.distValue.text = df.format(distF)
            binding.stakeStatusSection.azimuthValue.text = df.format(azmF)


        }

        return

    }



    /**
     * Shows the bubble within 0.20 m and vibrates only on the change from GONE to VISIBLE, so the
     * device does not vibrate on every fix.
     */
    private fun judgeBubble(distance: Double, de: Double, dn: Double) {
        if (distance <= BUBBLE_SHOW_DISTANCE) {

            val status = binding.bubbleMainContainer.visibility
            if (binding.bubbleMainContainer.visibility != View.VISIBLE && status == View.GONE) {
                vibrate()


            }


            binding.bubbleMainContainer.visibility = View.VISIBLE
            binding.bubbleView.angle = bearing
            val hiroStatus = hiroStatus
            if (hiroStatus != null) {
                val lat = hiroStatus.latitude
                val lng = hiroStatus.longitude
                val userLatLng = LatLng(lat, lng)
            }

            // offsets from the target scaled to the bubble radius
            val offsetX = -de * binding.bubbleView.r1
            // de is negated and dn kept; e.g. de = 0.05 and dn = -0.05 give setPOS(-0.05 * r1,
            // -0.05 * r1).
            val offsetY = dn * binding.bubbleView.r1
            binding.bubbleView.setPOS(offsetX.toFloat(), offsetY.toFloat())

        } else {
            binding.bubbleMainContainer.visibility = View.GONE
        }
    }

    /**
     * Beeps only in the 0.5 to 1.0 m band; closer than 0.5 m or farther than 1.0 m, cancelBeep
     * runs on every fix and the flag clears, so coming back into the band starts beeping again.
     */
    private fun judgeBeep(distance: Double, de: Double, dn: Double) {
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
     * Tests each axis separately in centimetres, not the distance argument; de = 0.02 and dn =
     * -0.01 give 2 and 1 cm, a success. Leaving the box clears inRange, so entering it again
     * replays the sound.
     */
    private fun judgeSuccess(distance: Double, de: Double, dn: Double) {
        // within 2.5 cm on both axes
        if (abs(-de * 100) <= 2.5 && abs(-dn * 100) <= 2.5) {
            if (!inRange) {
                if (soundOn) playSuccess()
                inRange = true
            }
        } else {
            inRange = false
        }
    }

    /**
     * Grows linearly with the distance in centimetres: 0.75 m gives 8 * 75 + 200 = 800, 0.5 m
     * gives 600 and 1.0 m gives 1000.
     */
    private fun computeBeepInterval(distance: Double) {

        Timber.v("distance = $distance")
        beepInterval = (8 * (distance * 100)).toInt() + 200
        Timber.v("beep interval = $beepInterval")
    }



    /**
     * Built only on API level 23 and up, where Context.getColor(int) exists; on older versions the
     * method does nothing.
     */
    private fun showCancelDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            FancyAlertDialog.Builder(activity)
                .setTitle("Cancel Staking Out !!")
                .setMessage("Do you really want to Exit ?")
                .setNegativeBtnText("No")
                .setBackgroundColor(activity?.getColor(R.color.red)!!)
                .setPositiveBtnText("Exit")
                .setAnimation(Animation.SLIDE)
                .isCancellable(true)
                .setIcon(R.drawable.ic_exit_to_app, Icon.Visible)
                .OnPositiveClicked {

                    // Staking is stopped before the activity is asked to go back; choosing No does
                    // nothing.
                    stopStakingOut()
                    val activity = activity
                    activity?.onBackPressed()

                }
                .OnNegativeClicked {
                }
                .build()

        }
    }

}
