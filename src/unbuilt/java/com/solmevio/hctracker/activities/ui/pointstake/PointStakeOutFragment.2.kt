/*
 * A stake-out map screen driven by EventBus messages that are all delivered on the main thread.
 * HiroBinStatus and GgaPosMsg updates set nowlatLng, refresh the statistics and move the user
 * marker. The marker's heading comes from the bearing field, or from the movement since
 * previousLocation. While stake_status is STAKE_ACTIVE, these updates also redraw the polyline and
 * make the camera follow. HiroBinStatus also stores hiroStatus and hrmsValue, which the GGA and
 * volume-down handlers read later, and it fills the UTM and receiver-status rows. RecordStatus
 * switches the recording controls and reloads the stored points when a recording ends.
 * StakeVolumeDownPressed moves on to the next stake point only with a connected device and a
 * received status.
 */
package com.solmevio.hctracker.activities.ui.pointstake

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.ClusterManager
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.Main3Activity
import com.solmevio.hctracker.activities.ui.basemap.WarningMapSettingFragment
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.databinding.FragmentPointStakeOutBinding
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.fragments.RadioPointDialog
import com.solmevio.hctracker.imu.ImuManager.getTiltedLatLng
import com.solmevio.hctracker.imu.ImuManager.isImuPowered
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.view.BubbleView
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatusSurvey
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * The MissingPermission suppression covers every member of the class, including the sensor and map
 * calls made from the event handlers.
 */
@SuppressLint("MissingPermission")
class PointStakeOutFragment : Fragment(), View.OnClickListener, OnMapReadyCallback,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraChangeListener, RadioPointDialog.OnItemClickListener,
    BubbleView.InRangeListener, GoogleMap.OnCameraIdleListener, OnBackPressedListener,
    BearingSensor.BearingSensorListener, CountryCurrencyPickerListener,
    WarningMapSettingFragment.ContinueRecordingInterface {
    /**
     * Heading given to updateUserMarker when the device reports a magnetic field sensor.
     */
    private var bearing = 0f
    /**
     * Last handled position. It is null only before the first update, and then the marker is drawn
     * with heading 0.
     */
    private var previousLocation: LatLng? = null
    /**
     * Makes the zoom-to-15 camera animation run once, on the first HiroBinStatus that arrives
     * while mMap is non-null.
     */
    private var isAnimatedAlready = false
    private lateinit var binding: FragmentPointStakeOutBinding
    /**
     * Selects updateMapBearing or updateMapNoBearing when the camera follows an active stake.
     */
    private var rortateOn = true
    /**
     * Most recent HiroBinStatus, null until one arrives. The GGA handler needs it before it uses
     * the tilted position, and the volume-down handler refuses to continue while it is null.
     */
    private var hiroStatus: HiroBinStatus? = null
    /**
     * hrms from the latest HiroBinStatus. The GGA handler passes it to showStatics in place of a
     * value of its own, so it stays 0.0 until a status arrives.
     */
    private var hrmsValue = 0.0
    /**
     * Assigned on every HiroBinStatus just before it is read for the UTM row.
     */
    private lateinit var utm: CoordinateConversion.UTM

    /**
     * Latest recording event, kept as it arrived.
     */
    private var recordStatus: Events.RecordStatus? = null

    /**
     * Current marker position. Both position handlers assign it before any use in the same call.
     */
    private lateinit var nowlatLng: LatLng
    /**
     * Zone passed to DbHelper.getUtmPoint for each conversion.
     */
    private  var utmZone = ""

    /**
     * Set to "first" just before the settings warning dialog is shown from the volume-down
     * handler.
     */
    private var continueState: String? = null
    private var isRecording = false
    private var pointRecorded = false
    /**
     * Cleared when the volume key triggers the next point.
     */
    private var isManualStaking = false
    private var clusterOn = false
    /**
     * The point markers are refreshed after a recording only when clusterOn is set and this is
     * non-null.
     */
    private var mClusterManager: ClusterManager<MapPoint>? = null

    /**
     * Any value other than STAKE_ACTIVE, including null, makes position updates skip the polyline
     * and the camera follow.
     */
    private var stake_status: STAKE_STATUS? = null
    /**
     * Replaced with every point from the default database each time a recording finishes.
     */
    private var stakePointListCopy: List<GisPoint> = arrayListOf()
    /**
     * The volume-down handler does nothing while this is null.
     */
    private var stakingPosition: GisPoint? = null
    /**
     * Queried on each position update for a magnetic field sensor, so it must be initialised
     * before the first event arrives.
     */
    private lateinit var mSensorManager: SensorManager





    /**
     * Main position handler. It picks the tilted or the raw position, updates the statistics, the
     * UTM value, the marker and the camera, then fills the receiver status rows through showInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: HiroBinStatus) {
        hiroStatus = status
        // With the IMU powered, the tilted position from ImuManager replaces the antenna
        // coordinates for the marker, the statistics and the UTM conversion, while hrms and
        // altitude still come from the status.
        if (isImuPowered()) {
            nowlatLng = LatLng(getTiltedLatLng().latitude, getTiltedLatLng().longitude)
            showStatics(
                getTiltedLatLng().latitude,
                getTiltedLatLng().longitude,
                status.hrms,
                status.altitude,
            )
            showPart2Statistic(getTiltedLatLng().latitude, getTiltedLatLng().longitude)
            // getUtmPoint takes longitude before latitude, the reverse of the LatLng order.
            val tempUtm = DbHelper.getUtmPoint(
                activity as Context,
                DbHelper.getDefaultDatabase(activity as Context),
                getTiltedLatLng().longitude,
                getTiltedLatLng().latitude,
                utmZone
            )

            utm = tempUtm

        } else {
            nowlatLng = LatLng(status.latitude, status.longitude)
            showStatics(
                status.latitude, status.longitude, status.hrms, status.altitude
            )
            showPart2Statistic(status.latitude, status.longitude)
            val tempUtm = DbHelper.getUtmPoint(
                activity as Context,
                DbHelper.getDefaultDatabase(activity as Context),
                status.longitude,
                status.latitude,
                utmZone
            )
            utm = tempUtm
        }

        if (previousLocation != null) {
            if (mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
                if (mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
                    // Without a magnetometer the heading comes from the last movement
                    val computedHeading = SphericalUtil.computeHeading(nowlatLng, previousLocation).toFloat()
                    // computeHeading(now, previous) points back toward the old fix, so subtracting
                    // 180 gives the direction of travel. Moving north gives 180 - 180 = 0. Moving
                    // east gives -90 - 180 = -270, which is 90 modulo 360.
                    updateUserMarker(nowlatLng, computedHeading - 180)
                }
            } else {
                updateUserMarker(nowlatLng, bearing)
            }
        } else {
            updateUserMarker(nowlatLng, 0f)
        }


        // Stored only after the heading is worked out, because it becomes the reference point for
        // the next update's heading.
        previousLocation = nowlatLng

        if (stake_status == STAKE_STATUS.STAKE_ACTIVE) {
            updatePolyLine(nowlatLng)
            animateToBound()
            if (rortateOn) updateMapBearing(nowlatLng) else updateMapNoBearing(nowlatLng)

        }


        // While mMap is still null the flag stays false, so a later status retries the initial
        // zoom.
        if (mMap != null && !isAnimatedAlready) {
            mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(nowlatLng, 15F))
            isAnimatedAlready = true
        }

        val utmNo = utm.northing
        val utmEs = utm.easting
        showUtmInfo(utmNo, utmEs, status.altitude)
        // Saved for the GGA handler, which has no hrms of its own to show.
        hrmsValue = status.hrms
        showInfo(status)
    }

    /**
     * Fills the receiver status rows from one status. The top fix label is updated only on non-M20
     * devices or for HiroBinStatusSurvey statuses, while the bottom section is updated for every
     * status.
     */
    private fun showInfo(status: HiroBinStatus) {
        if (!App.isM20() || status is HiroBinStatusSurvey) {
            when (status!!.fixQuality) {
                HiroBinStatus.FIX_UNKNOWN -> {
                    binding.stakeFixText.text = getString(R.string.invalid)
                }
                HiroBinStatus.FIX_RTK_FIXED -> {
                    binding.stakeFixText.text = getString(R.string.fixed)
                }
                HiroBinStatus.FIX_RTK_FLOAT -> {
                    binding.stakeFixText.text = getString(R.string.float_text_ql)
                }
                HiroBinStatus.FIX_AUTONOMOUS -> {
                    binding.stakeFixText.text = getString(R.string.autonomous)
                }
                HiroBinStatus.FIX_POST_PROC -> {
                    binding.stakeFixText.text = "PPP"
                }
                HiroBinStatus.FIX_DGPS -> {
                    binding.stakeFixText.text = getString(R.string.dgps_text)
                }
                HiroBinStatus.FIX_MANUAL -> {
                    binding.stakeFixText.text = "MANUAL"
                }
                else -> {
                    binding.stakeFixText.text = getString(R.string.invalid)
                }
            }
        }
        // The IMU row is always shown. It reads ok only when the IMU solution is active, and shows
        // the fairy2 string otherwise.
        if (hiroStatus!!.imuStatus == HiroBinStatus.IMU_SOLUTION_STATUS_ACTIVE) {
            binding.stakeBottomSection.lyImu.visibility = View.VISIBLE
            binding.stakeBottomSection.imuVal.text = resources.getString(R.string.ok)
        } else {
            binding.stakeBottomSection.lyImu.visibility = View.VISIBLE
            binding.stakeBottomSection.imuVal.text = resources.getString(R.string.fairy2)
        }


        // Antenna status 1 shows ok, and every other value, including 2, shows the fairy2 string.
        if (status!!.antennaStatus == 1L) {
            binding.stakeBottomSection.lyAntennaType.visibility = View.VISIBLE
            binding.stakeBottomSection.antennaVal.text = resources.getString(R.string.ok)
        } else if (status.antennaStatus == 2L) {
            binding.stakeBottomSection.lyAntennaType.visibility = View.VISIBLE
            binding.stakeBottomSection.antennaVal.text = resources.getString(R.string.fairy2)
        } else {
            binding.stakeBottomSection.lyAntennaType.visibility = View.VISIBLE
            binding.stakeBottomSection.antennaVal.text = resources.getString(R.string.fairy2)
        }

        // The base text is written only when connected, so a disconnection leaves whatever text
        // was there before.
        if (status?.isBaseConnected == true) {
            binding.stakeBottomSection.baseVal.text = resources.getString(R.string.connected)
        }

        // Only ages from 0.0 to 1.9 are shown, and anything else shows formatNumber(0.00). For
        // example, 1.95 or 2.0 falls outside the range, and a formatted "0,85" becomes "0.85".
        if (status?.correctionAge in 0.0..1.9) {
            binding.stakeBottomSection.diffAgeVal.visibility = View.VISIBLE
            val correctionAge: Double? = status!!.correctionAge
            var formattedString: String? = correctionAge?.let { formatNumber(it) }
            formattedString = formattedString?.replace(',', '.')
            binding.stakeBottomSection.ageValue.text = "$formattedString"
        } else {
            binding.stakeBottomSection.ageValue.text = formatNumber(0.00)
        }

        // There is no else branch here, so an unlisted fix code leaves the previous bottom fix
        // text in place.
        when (status.fixQuality) {
            HiroBinStatus.FIX_RTK_FIXED -> {
                binding.stakeBottomSection.fixQualityValue.text = resources.getString(R.string.fixed)
            }
            HiroBinStatus.FIX_UNKNOWN -> {
                binding.stakeBottomSection.fixQualityValue.text = resources.getString(R.string.invalid)
            }
            HiroBinStatus.FIX_RTK_FLOAT -> {
                binding.stakeBottomSection.fixQualityValue.text = resources.getString(R.string.float_text_ql)
            }
            HiroBinStatus.FIX_AUTONOMOUS -> {
                binding.stakeBottomSection.fixQualityValue.text = resources.getString(R.string.autonomous)
            }
            HiroBinStatus.FIX_DGPS -> {
                binding.stakeBottomSection.fixQualityValue.text = resources.getString(R.string.dgps_text)
            }
            HiroBinStatus.FIX_POST_PROC -> {
                binding.stakeBottomSection.fixQualityValue.text = "PPP"
            }
            HiroBinStatus.FIX_MANUAL -> {
                binding.stakeBottomSection.fixQualityValue.text = "MANUAL"
            }
        }

        binding.stakeBottomSection.num119999.text =
            "(HRMS) ${formatNumber(status!!.hrms)}"
        binding.stakeBottomSection.num129999.text =
            "(VRMS) ${formatNumber(status.vrms)}"

        // The IMU block is visible only while the IMU is powered.
        if (isImuPowered()) {
            binding.stakeBottomSection.imuLayout.visibility = View.VISIBLE
        } else {
            binding.stakeBottomSection.imuLayout.visibility = View.GONE
        }

        // The satellite count is written only when noOfSV is present, and the text is the same in
        // both IMU states.
        if (status.noOfSV != null) {
            if (isImuPowered()) {
                binding.stakeBottomSection.iceText.text = "${status.noOfSV}"
            } else {
                binding.stakeBottomSection.iceText.text = "${status.noOfSV}"
            }
        }
    }



    /**
     * Lighter position path for GGA messages. It moves the marker and, during an active stake, the
     * polyline and camera, but does no UTM conversion, status rows or initial zoom.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ggaPosMsg: Events.GgaPosMsg) {
        Timber.v("onMessageEvent ggaPosMsg")
        if (isImuPowered() && hiroStatus != null) {
            nowlatLng = LatLng(getTiltedLatLng().latitude, getTiltedLatLng().longitude)
            // The tilted position is used only once a HiroBinStatus has arrived. Until then the
            // GGA position is shown.
            showStatics(
                getTiltedLatLng().latitude,
                getTiltedLatLng().longitude,
                hrmsValue,
                hiroStatus!!.altitude,
            )
        } else {
            nowlatLng = LatLng(ggaPosMsg.latitude, ggaPosMsg.longitude)
            // Without the tilted position, the altitude shown is the GGA ellipsoid altitude rather
            // than the status altitude.
            showStatics(
                ggaPosMsg.latitude,
                ggaPosMsg!!.longitude,
                hrmsValue,
                ggaPosMsg.altitude_ellipsoid
            )
        }


        // Same heading choice as in the HiroBinStatus handler, so both message types move the
        // marker the same way.
        if (previousLocation != null) {
            if (mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
                if (mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
                    // Without a magnetometer the heading comes from the last movement
                    val computedHeading = SphericalUtil.computeHeading(nowlatLng, previousLocation).toFloat()
                    updateUserMarker(nowlatLng, computedHeading - 180)
                }
            } else {
                updateUserMarker(nowlatLng, bearing)
            }
        } else {
            updateUserMarker(nowlatLng, 0f)
        }


        // Shared with the other position handler, so the next heading uses whichever message came
        // last.
        previousLocation = nowlatLng

        if (stake_status == STAKE_STATUS.STAKE_ACTIVE) {
            updatePolyLine(nowlatLng)
            animateToBound()
            if (rortateOn) updateMapBearing(nowlatLng) else updateMapNoBearing(nowlatLng)

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordStatus: Events.RecordStatus) {
        this.recordStatus = recordStatus
        if (recordStatus.isRecording) {
            isRecording = true
            binding.stakeFabProgress.visibility = View.VISIBLE
            binding.recTime.visibility = View.VISIBLE
            // Resource 0 clears the image so the countdown text is visible in its place.
            binding.stakeFabPointRecord.setImageResource(0)
            binding.recTime.text = recordStatus.timeLeft.toString()
            disableViews(
                binding.stakeRecordInputs,
                false
            )
            pointRecorded = false
        } else {
            // Set true at the start of this branch, so the beep and the reload below follow every
            // non-recording status.
            pointRecorded = true
            binding.stakeRtkPoint.isEnabled = true
            binding.stakeRtkHi.isEnabled = true
            binding.stakeCodeSpinner.isEnabled = true
            binding.stakeRtkDuration.isEnabled = true
            binding.stakeFabProgress.visibility = View.INVISIBLE
            view!!.findViewById<TextView>(R.id.rec_time).visibility = View.GONE
            binding.stakeFabPointRecord.setImageResource(R.drawable.ic_success_survey)
            binding.stakeFabPointRecord.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green_500
                ), PorterDuff.Mode.SRC_ATOP
            )

            // Restore the record icon after a short success indication
            Handler().postDelayed({
                binding.stakeFabPointRecord.setImageResource(R.drawable.ic_record)
                binding.stakeFabPointRecord.setColorFilter(Color.RED)
            }, 1000)
            if (pointRecorded) {
                recordBeep()
                // Reloads every stored point so the newly recorded one is included before the
                // markers are redrawn.
                stakePointListCopy =
                    DbHelper.getAllPoints(
                        requireContext(),
                        DbHelper.getDefaultDatabase(requireContext())
                    )
                if (clusterOn && mClusterManager != null) {
                    addPointsMarker()
                }
            }
            isRecording = false
            // Runs after isRecording is cleared and the point list is reloaded.
            setLastPointName()
            disableViews(
                binding.stakeRecordInputs,
                true
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(volumeDownPressed: Events.StakeVolumeDownPressed) {
        if (binding.goStakeOut.nextPointLayout.visibility == View.VISIBLE && stakingPosition != null) {
            isManualStaking = false
            if (App.isM20()) {

                // This route requires the host activity to be a MainActivity4, and the external
                // and non-M20 routes require a BleProfileServiceReadyActivity. A null activity
                // stops at !!.
                if (App.getEngineMode() == Main3Activity.EngineMode.INTERNAL && (activity as MainActivity4?)!!.isInternalEngineConnected && hiroStatus != null) {
                    if (!checkMapSettingValues().isEmpty()) {
                        continueState = "first"
                        val warningMapSettingFragment = WarningMapSettingFragment()
                        warningMapSettingFragment.setRedList(
                            hiroStatus!!,
                            binding.stakeBottomSection.fixQualityValue.text.toString(),
                            checkMapSettingValues(),
                            this@PointStakeOutFragment
                        )
                        warningMapSettingFragment.show(
                            requireActivity().supportFragmentManager,
                            "WARNING_PARAM"
                        )
                    } else {
                        handleWhenIsFirstPoint()
                    }

                } else if (App.getEngineMode() == Main3Activity.EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<*>?)!!.isConnected && hiroStatus != null) {
                    if (!checkMapSettingValues().isEmpty()) {
                        continueState = "first"
                        val warningMapSettingFragment = WarningMapSettingFragment()
                        warningMapSettingFragment.setRedList(
                            hiroStatus!!,
                            binding.stakeBottomSection.fixQualityValue.text.toString(),
                            checkMapSettingValues(),
                            this@PointStakeOutFragment
                        )
                        warningMapSettingFragment.show(
                            requireActivity().supportFragmentManager,
                            "WARNING_PARAM"
                        )
                    } else {
                        handleWhenIsFirstPoint()
                    }
                } else {
                    // Shown when the engine is not connected or no HiroBinStatus has arrived yet.
                    Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
                }
            } else {
                if ((activity as BleProfileServiceReadyActivity<*>?)!!.isConnected && hiroStatus != null) {
                    if (!checkMapSettingValues().isEmpty()) {
                        continueState = "first"
                        val warningMapSettingFragment = WarningMapSettingFragment()
                        warningMapSettingFragment.setRedList(
                            hiroStatus!!,
                            binding.stakeBottomSection.fixQualityValue.text.toString(),
                            checkMapSettingValues(),
                            this@PointStakeOutFragment
                        )
                        warningMapSettingFragment.show(
                            requireActivity().supportFragmentManager,
                            "WARNING_PARAM"
                        )
                    } else {
                        handleWhenIsFirstPoint()
                    }
                } else {
                    Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /**
     * Only STAKE_ACTIVE turns on the polyline and camera follow in the position handlers.
     */
    enum class STAKE_STATUS {
        STAKE_IDLE, STAKE_ACTIVE
    }

    companion object {
        const val COUNTRY_REQUEST = 1
        private const val SENSOR_ACCURACY_LOW = 1
        private val BEARING_TAG = this::class.java.simpleName
        /**
         * Kept in the companion object, so its value is shared by every instance of the fragment.
         */
        private var isMapMark = false
    }

}
