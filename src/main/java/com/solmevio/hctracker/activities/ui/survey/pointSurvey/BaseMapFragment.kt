/*
 * Shows the live receiver position on one of three map views (a GoogleMap fragment, an osmdroid
 * map or irMapView) and runs point recording for the selected survey project. Position, status and
 * record events arrive over EventBus on the main thread. Each position update converts latitude
 * and longitude to UTM through DbHelper, moves the device marker and refreshes the easting,
 * northing and height labels. A record request from the button or the volume keys passes
 * connection, IMU and quality checks; record() then validates the inputs and posts a
 * RecordCommand, and later RecordStatus events switch the button between progress and success and
 * advance the point name. MyTextWatcher saves the input fields to default SharedPreferences, and
 * onResume restores them.
 */
package com.solmevio.hctracker.activities.ui.survey.pointSurvey

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Location
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.solmevio.hctracker.App
import com.solmevio.hctracker.DeviceStatus
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.MyDecimalFormatter
import com.solmevio.hctracker.MyUtils
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.TableActivity
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.activities.ui.kml.KmlModel
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogFragment
import com.solmevio.hctracker.activities.ui.project.AddPointActivity
import com.solmevio.hctracker.activities.ui.project.GeoidUtils
import com.solmevio.hctracker.activities.ui.project.PointDetailActivity
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.activities.ui.survey.StationInfoFragment
import com.solmevio.hctracker.activities.ui.survey.StationInfoS10Fragment
import com.solmevio.hctracker.activities.ui.survey.SurveyParent
import com.solmevio.hctracker.activities.ui.survey.WarningMapSettingFragment
import com.solmevio.hctracker.byNav.ServiceConnectionBluetoothClassicByNav
import com.solmevio.hctracker.databinding.DialogIrMapWarningBinding
import com.solmevio.hctracker.databinding.FragmentBaseMapBinding
import com.solmevio.hctracker.imu.ImuManager
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.mobile.ConstantMobile
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.Converter
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.s22.showDialogHintImu
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.utils.GpsUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import org.da_cha.android.bluegnss.GnssStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.osmdroid.util.GeoPoint
import ru.whalemare.sheetmenu.SheetMenu
import ru.whalemare.sheetmenu.layout.LinearLayoutProvider
import timber.log.Timber
import java.util.Timer
import kotlin.math.pow
import kotlin.math.sqrt

class BaseMapFragment : SurveyParent(), OnMapReadyCallback, KmlSelectDialogDismissListener, View.OnClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener, DialogInterface.OnDismissListener, WarningMapSettingFragment.ContinueRecordingInterface, SurveyParent.OnLoadedGoogleMap {

    private var mapFragment: SupportMapFragment? = null
    /**
     * Set to true by stop() and back to false by record(). When a recording finishes while it is
     * true, the point-detail screen is not opened and setLastPointName does not advance the name.
     */
    private var cancelRecord = false
    /**
     * Set to true when a RecordStatus reports that recording has ended. It is cleared when
     * recording starts, in onResume and on any edit of the point name. setLastPointName uses it to
     * choose between computing the next name and restoring the stored one.
     */
    private var pointRecorded = false
    /**
     * Assigned by every position handler before it is read. The S10 station handler reads it only
     * after hiroBinStatus is set, and the binary-status handler sets hiroBinStatus and assigns
     * this field in the same call.
     */
    private lateinit var utm: CoordinateConversion.UTM
    /**
     * The first station info received for each model is only stored here. Later ones are compared
     * against it by station id to decide whether to show the base-change dialog.
     */
    private var previousStationInfoS20: Events.StationInfoS20? = null
    private var previousStationInfoS10: Events.StationInfoS10? = null
    /**
     * Last IMU status word. On S22 with IMU enabled, recording goes ahead only while this equals
     * 2; any other value shows the IMU hint dialog.
     */
    private var statusWordIMU = 0
    lateinit var binding: FragmentBaseMapBinding
    /**
     * Temporary marker created by a long click on the Google map and removed by either button of
     * the add-point dialog.
     */
    private lateinit var googleAddMarker: Marker
    /**
     * osmdroid counterpart of googleAddMarker. It is added to osmMap.overlays on a long click and
     * taken out again when the dialog closes.
     */
    private lateinit var osmAddMarker: org.osmdroid.views.overlay.Marker
    /**
     * Tracks onAttach/onDetach so the delayed callback in onStart can check it before calling
     * requireActivity().
     */
    private var isAttachedActivity = false
    private var lastPoint: GisPoint? = null
    /**
     * Set only by onPdDismissed. Until then the live distance label is not updated.
     */
    private var isPdDismissed = false
    /**
     * Starts as not recording. Each RecordStatus event replaces it, and the record button and
     * quality check read it to decide between stop and start.
     */
    private var recordStatus = Events.RecordStatus(false)
    private val ACTIVITY_NAME = "ACTIVITY_NAME"
    private var nameChanged = false
    private var isStopFab = false
    private var distance: Double = 0.0
    private var timer: Timer? = null
    private var currentLocationMarker: Marker? = null
    private var orthometricHeight = 0f
    private var geoidHeight = 0f
    private var geoidValues: Triple<Int, String, Int> = Triple(0, "", 0)
    private var mobileGps: Location? = null
    private var mGnssStatus: GnssStatus? = null
    private var utmPoint: CoordinateConversion.UTM? = null
    private var latLng: LatLng = LatLng(0.0, 0.0)
    /**
     * Mount point from the last NtripConnectInfo event. A value containing "VRS" turns off the
     * base-station change dialogs for both S10 and S20 models.
     */
    private var networkMountPoint: String? = null
    /**
     * Set by handleForIrMap and consumed by the next binary-status event, which then places the
     * device marker after a 1000 ms delay.
     */
    private var setAlternativeMap = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isAttachedActivity = true
    }

    override fun onDetach() {
        super.onDetach()
        isAttachedActivity = false
    }

    /**
     * Kept for checkInputData, which refuses to record while the quality of this status is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(gnssStatus: GnssStatus) {
        mGnssStatus = gnssStatus
    }

    /**
     * Handles phone-location fixes. For each fix it appends one GisPoint, built from the current
     * time, the altitude and the coordinates with the remaining fields set to zero strings, to the
     * shared Constants.savedPoints list. It then updates UTM, the marker and the labels as a
     * receiver fix would.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mobile: Events.MobileGps) {
        this.mobileGps = mobile.location
        val gisPoint = GisPoint(
            System.currentTimeMillis().toString(),
            this.mobileGps!!.altitude.toString(),
            "0.0",
            "0.0",
            "0.0",
            "0.0",
            "0",
            "" + this.mobileGps!!.longitude,
            "" + this.mobileGps!!.latitude,
        )
        Constants.savedPoints.add(
            gisPoint
        )
        Log.e("TAGGISPOINT", "onMessageEvent: " + Constants.savedPoints[0].toString())
        utm = DbHelper.getUtmPoint(activity, defaultDatabase, mobile.location.longitude, mobile.location.latitude, zone)
        handleAddDeviceMarker(LatLng(mobile.location.latitude, mobile.location.longitude), true)
        // showUtmInfo at the end of this handler sets tvAltitude again from handleHeight().
        binding.tvAltitude.text = df.format(this.mobileGps?.altitude)

        val easting = utm.easting
        val northing = utm.northing
        showUtmInfo(northing, easting)
    }

    /**
     * Main receiver position path. It stores the status in the parent for the record checks,
     * chooses between the raw position and the IMU tilt-corrected position, then updates the
     * marker, the UTM labels and the distance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(binStatus: HiroBinStatus) {
        super.hiroBinStatus = binStatus
        Log.e("TAGBBBB", "onMessageEvent: 1")
        // Once receiver status arrives, any pending phone-location request is cancelled, so
        // receiver positions replace the MobileGps path.
        if (ConstantMobile.USE_MOBILE_LOCATION) {
            ConstantMobile.util.cancelGetLocation()
        }
        showInfo(binStatus)
        // With the IMU powered, the tilt-corrected position from ImuManager is used for both the
        // marker and the UTM conversion, and the tilt row is shown.
        if (ImuManager.isImuPowered()) {
            latLng = LatLng(ImuManager.getTiltedLatLng().latitude, ImuManager.getTiltedLatLng().longitude)
            utm = DbHelper.getUtmPoint(activity, defaultDatabase, ImuManager.getTiltedLatLng().longitude, ImuManager.getTiltedLatLng().latitude, zone)
            binding.tiltAngleLayout.visibility = View.VISIBLE
        } else {
            latLng = LatLng(binStatus.latitude, binStatus.longitude)
            utm = DbHelper.getUtmPoint(activity, defaultDatabase, binStatus.longitude, binStatus.latitude, zone)
            binding.tiltAngleLayout.visibility = View.INVISIBLE
            // On S22 and M30 the tilt row follows Constants.ENABLE_IMU instead, which overrides
            // the INVISIBLE set just above.
            if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                if (Constants.ENABLE_IMU) {
                    Log.d("TAGENABLEIMUBIN","enabled")
                    binding.tiltAngleLayout.visibility = View.VISIBLE
                } else {
                    Log.d("TAGENABLEIMUBIN","disabled")
                    binding.tiltAngleLayout.visibility = View.GONE
                }
            }
        }
        // The flag is cleared before the delay, so only the first update after switching to irMap
        // waits. The coroutine reads the latLng field after 1000 ms, so it places the marker at
        // the newest position, not the one from this event. Because it runs in lifecycleScope, it
        // is cancelled if the lifecycle is destroyed first.
        if (setAlternativeMap) {
            setAlternativeMap = false
            lifecycleScope.launch {
                delay(1000)
                handleAddDeviceMarker(latLng)
            }
        } else {
            handleAddDeviceMarker(latLng)
        }
        val easting = utm.easting
        val northing = utm.northing
        showUtmInfo(northing, easting)
        Log.e("TAGBBBB", "onMessageEvent: ${utm.northing}")

        // The distance from SurveyParent.calcDistance is shown only once the progress dialog has
        // been dismissed.
        if (isPdDismissed) {
            val calcDistance = super.calcDistance(utm)
            binding.tvDistance.text = "$calcDistance m"
        }
    }

    /**
     * Both volume keys start the same checked record flow as the record button. They never stop a
     * running recording.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(volumeDownPressed: Events.VolumeDownPressed) {
        checkDeviceAndRecord()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(volumeUpPressed: Events.VolumeUpPressed) {
        checkDeviceAndRecord()
    }

    /**
     * Decides whether recording may start. On M20 the internal engine must be connected through
     * MainActivity4, or the external one through the BLE activity, and a binary status must exist;
     * otherwise a toast is shown. The host activity must be of the type cast to for the current
     * mode, or the cast throws.
     */
    private fun checkDeviceAndRecord() {
        if (App.isM20()) {
            if ((App.getEngineMode() == MyUtils.EngineMode.INTERNAL && (activity as MainActivity4).isInternalEngineConnected) || (App.getEngineMode() == MyUtils.EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<*>).isConnected)) {
                if (hiroBinStatus != null) {
                    checkQualityAlert()
                    return
                }
            }
            Toast.makeText(context, getString(R.string.device_not_connected), Toast.LENGTH_SHORT).show()
        } else {
            // Other devices need a BLE connection or one of the classic-device flags, plus a
            // received status. Only S22 with IMU enabled adds the IMU status-word check.
            if (((activity as BleProfileServiceReadyActivity<*>).isConnected || ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicByNav.IS_DEVICE_BYNAV80 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) && hiroBinStatus != null) {
                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    if (Constants.ENABLE_IMU) {
                        if (statusWordIMU == 2) {
                            checkQualityAlert()
                        } else {
                            showDialogHintImu(activity = activity as MainActivity4, layoutInflater = layoutInflater)
                        }
                    } else {
                        checkQualityAlert()
                    }
                } else {
                    checkQualityAlert()
                }
            } else if (ConstantMobile.USE_MOBILE_LOCATION) {
                record()
            } else {
                Toast.makeText(context, getString(R.string.device_not_connected), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Does nothing while a recording is running. Status quality 0 shows a "nothing to record"
     * toast. Otherwise, if any alert settings are returned, WarningMapSettingFragment shows them
     * with this fragment as listener, and choosing to continue comes back through onContinueSelect
     * to record(). With no alerts set, record() runs at once.
     */
    private fun checkQualityAlert() {
        if (!recordStatus.isRecording) {
            if (hiroBinStatus!!.quality != 0.toByte()) {
                if (checkQualityAlertSettingValues().isNotEmpty()) {
                    val warningMapSettingFragment = WarningMapSettingFragment()
                    warningMapSettingFragment.setRedList(hiroBinStatus!!, binding.bottomSection.fixQualityValue.text.toString(), checkQualityAlertSettingValues(), this)
                    warningMapSettingFragment.show(requireActivity().supportFragmentManager, "WARNING_PARAM")
                } else record()
            } else if (hiroBinStatus!!.quality == 0.toByte()) Toast.makeText(context, getString(R.string.there_is_no_data_to_record), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Drives the record button from recorder progress. While recording it shows the spinner and
     * the countdown and locks the inputs. On finish it shows the success icon, beeps, advances the
     * point name, unlocks the inputs and redraws the point markers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordStatus: Events.RecordStatus) {
        this.recordStatus = recordStatus
        Log.e("TAGRECORDSTATUS", "onMessageEvent: " + recordStatus.isRecording)
        if (recordStatus.isRecording) {
            binding.fabProgress.visibility = View.VISIBLE
            binding.recTime.visibility = View.VISIBLE
            binding.fabPointRecord.setImageResource(0)
            binding.recTime.text = recordStatus.timeLeft.toString()
            disableViews(inputs as ViewGroup, false)
            pointRecorded = false
        } else {
            // Must be set before setLastPointName below, so the next name is computed from the
            // point just stored rather than restored from preferences.
            pointRecorded = true
            binding.fabProgress.visibility = View.INVISIBLE
            binding.recTime.visibility = View.GONE
            binding.fabPointRecord.setImageResource(R.drawable.ic_success_survey)
            binding.fabPointRecord.setColorFilter(Color.green(R.color.green_500), PorterDuff.Mode.SRC_ATOP)
            // Runs on the main thread 800 ms later. It restores the red record icon and opens the
            // point detail unless stop() set cancelRecord meanwhile.
            Handler().postDelayed({
                binding.fabPointRecord.setImageResource(R.drawable.ic_record)
                binding.fabPointRecord.setColorFilter(Color.RED)
                if (!cancelRecord) intentPointDetail()
            }, 800)
            beep()
            setLastPointName()
            disableViews(inputs as ViewGroup, true)
            addPointsMarker()
        }
    }

    /**
     * Opens the detail of the newest GisPoint in the project, only while the fragment is added and
     * visible and the show-after-record setting is on.
     */
    private fun intentPointDetail() {
        if (isAdded && isVisible && SettingUtils(requireContext()).showPointDetailAfterRecord) {
            val intent = Intent(requireContext(), PointDetailActivity::class.java)
            intent.putExtra("project", project)
            intent.putExtra("point", DbHelper.getLastGisPoint(requireContext(), project) as Parcelable)
            startActivity(intent)
        }
    }

    /**
     * Sticky, so the last posted Bluetooth state is also delivered at registration. Only state 3
     * triggers resetData().
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bluetoothState: Events.BluetoothState) {
        if (bluetoothState.state == 3) {
            resetData()
        }
    }

    /**
     * Reapplies the M20 antenna phase height each time the u-blox serial link reports connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: Events.UbloxSerialStatus) {
        if (status.isConnected) {
            setM20Params()
        }
    }

    /**
     * Sets externalAntennaHeight. With the internal engine connected, the internal antenna uses
     * M20_HELIX_ANTENNA_PHASE_HEIGHT, the external antenna uses the saved RTK_RODE_HEIGHT (default
     * 2.0), and NONE leaves the value unchanged. In every other case ANTENNA_PHASE_HEIGHT is used.
     */
    private fun setM20Params() {
        if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL && (activity as MainActivity4).isInternalEngineConnected) {
            if (App.getAntennaType() !== AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                if (App.getAntennaType() === AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                    externalAntennaHeight = M20_HELIX_ANTENNA_PHASE_HEIGHT
                    return
                }
                if (App.getAntennaType() === AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                    externalAntennaHeight = PreferenceManager.getDefaultSharedPreferences(activity).getFloat("RTK_RODE_HEIGHT", 2.0f)
                    return
                }
            }
            return
        }
        externalAntennaHeight = ANTENNA_PHASE_HEIGHT
    }

    /**
     * record() posts the RecordCommand that comes back here, since this fragment is registered.
     * For S22, phone location, BYNAV80 and M30 the command is turned into Converter calls, with
     * timeLeft set to the full duration before starting. For other devices this handler does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordCommand: Events.RecordCommand) {
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ConstantMobile.USE_MOBILE_LOCATION || ServiceConnectionBluetoothClassicByNav.IS_DEVICE_BYNAV80 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            Log.e("TAGRECORDCOMMAND", "onMessageEvent: ")
            if (recordCommand.isRecordCommand) {
                addPointsMarker()
                recordCommand.timeLeft = recordCommand.duration
                Converter.startRecording(context, recordCommand)
            } else Converter.stopRecording(context, false)
        }
    }

    /**
     * Setting the text fires MyTextWatcher, which saves the height and updates rodHeight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.AntennaHeight) {
        binding.etRodHeight.setText(event.height)
    }

    /**
     * Tilt is sqrt(roll² + pitch²). On S22 and M30 the inputs are treated as radians and converted
     * to degrees. For example, roll 0.03 and pitch 0.04 give 0.05, then 2.86°, shown as "2°"
     * because toInt truncates, and stored in Constants.TILT_ANGLE as 0.05 radians. For other
     * devices the value is taken as degrees.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(imu: Events.ImuData) {
        val squaredSum = imu.roll.pow(2.0f) + imu.pitch.pow(2.0f)
        tiltAngle = sqrt(squaredSum.toDouble()).toFloat()
        Log.e("TAGIMUBASEMAP", "onMessageEvent: ${imu.roll}, ${imu.pitch}, $squaredSum")
        statusWordIMU = imu.statusWord
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            tiltAngle = (tiltAngle * 57.29577951308232).toFloat()
        }
        Constants.TILT_ANGLE = tiltAngle * 0.017453292519943295
        binding.tvTiltAngle.text = "${tiltAngle.toInt()}°"
    }

    /**
     * For S20, S20 Ultra and S22, and only when the station info reports fix quality 4 and a
     * status exists: the first event just stores the station and shows the base distance. Later
     * events refresh the distance, and when alerts are enabled, the mount point is not VRS and the
     * station id has changed, they show StationInfoFragment comparing the old and new station at
     * the current UTM position, then store the new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(stationInfoS20: Events.StationInfoS20) {
        if (App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20 || App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra || ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
            if (stationInfoS20.getFixQuality().toInt() == 4 && hiroBinStatus != null) {
                if (previousStationInfoS20 != null) {
                    binding.tvBaseDistance.text = MyDecimalFormatter.getFormatted(stationInfoS20.getBaseDistance().toFloat(), "distance")
                    if (!SettingUtils(requireContext()).baseDistanceAlert) return
                    if (networkMountPoint != null && (networkMountPoint!!.contains("VRS"))) return
                    // If the alert setting is off or the mount point is VRS,
                    // previousStationInfoS20 is never replaced, so later comparisons are made
                    // against the older station.
                    if (previousStationInfoS20!= null && stationInfoS20.getStationId() == previousStationInfoS20!!.stationId) return
                    val utmPoint = DbHelper.getUtmPoint(requireContext(), defaultDatabase, hiroBinStatus!!.longitude, hiroBinStatus!!.latitude, zone)
                    StationInfoFragment.newInstance(previousStationInfoS20!!, stationInfoS20, utmPoint.easting, utmPoint.northing).show(requireActivity().supportFragmentManager, "FRAG_STATION")
                    previousStationInfoS20 = stationInfoS20
                } else {
                    previousStationInfoS20 = stationInfoS20
                    binding.tvBaseDistance.text = MyDecimalFormatter.getFormatted(stationInfoS20.getBaseDistance().toFloat(), "distance")
                }
            }
        }
    }

    /**
     * S10 and S10 Lite version of the station check. The quality is taken from hiroBinStatus
     * rather than from the station info, the distance comes from setBaseDistance with the last UTM
     * position, and the dialog also receives the current altitude.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(stationInfo: Events.StationInfoS10) {
        if (App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10 || App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE) {
            if (hiroBinStatus?.quality?.toInt() == 4 && hiroBinStatus != null) {
                if (previousStationInfoS10 != null) {
                    binding.tvBaseDistance.text = setBaseDistance(utm, stationInfo)
                    if (!SettingUtils(requireContext()).baseDistanceAlert) return
                    if (networkMountPoint != null && (networkMountPoint!!.contains("VRS"))) return
                    if (previousStationInfoS10 != null && stationInfo.stationId == previousStationInfoS10!!.stationId) return
                    val utmPoint = DbHelper.getUtmPoint(requireContext(), defaultDatabase, hiroBinStatus!!.longitude, hiroBinStatus!!.latitude, zone)
                    StationInfoS10Fragment.newInstance(previousStationInfoS10!!, stationInfo, utmPoint.easting, utmPoint.northing, hiroBinStatus!!.altitude.toDouble()).show(requireActivity().supportFragmentManager, "FRAG_STATION_S10")
                    previousStationInfoS10 = stationInfo
                } else {
                    previousStationInfoS10 = stationInfo
                    binding.tvBaseDistance.text = setBaseDistance(utm, stationInfo)
                }
            }
        }
    }

    /**
     * Only stores the mount point; the station handlers read it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ntripConnectInfo: Events.NtripConnectInfo) {
        Log.i("log_devaaa2", "mountPoint: " + ntripConnectInfo.mountPoint)
        networkMountPoint = ntripConnectInfo.mountPoint
    }

    /**
     * Registering here, before the view exists, means a sticky BluetoothState is delivered right
     * away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        timer = Timer()
    }

    /**
     * Builds the view and picks the initial map from the defaultMap setting. Each choice shows one
     * map frame and hides the other two. A setting value not listed in the when block changes no
     * frame and initialises no map.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBaseMapBinding.inflate(inflater, container, false)

        // irMapView needs the lifecycle calls forwarded by hand; onDestroy forwards the matching
        // destroy.
        binding.irMapView.onCreate(savedInstanceState)

        // These SurveyParent view fields are assigned before super.onCreateView, so they are
        // already set when the parent's view setup runs.
        codeSpinner = binding.codeSpinner1
        inputs = binding.inputs
        fabSound = binding.fabSound
        fabZoom = binding.fabMyLocation
        expandBottomSection = binding.expandBottomSection
        bottomSection = binding.bottomSection

        super.onCreateView(inflater, container, savedInstanceState)

        // The chosen map type is handled by BaseMapMenuListener, which gets this fragment.
        binding.fabChangeMap.setOnClickListener {
            SheetMenu(
                requireContext(),
                R.menu.menu_map_types_point_survey,
                getString(R.string.choose_map_type),
                BaseMapMenuListener(this),
                null,
                LinearLayoutProvider()
            ).show(requireContext())
        }

        // Selected layers come back through onKmlLayersSelected.
        binding.fabKml.setOnClickListener {
            val kmlDialog: KmlSelectDialogFragment? = KmlSelectDialogFragment.newInstance()
            kmlDialog?.onKmlListSelectListener = this
            kmlDialog?.show(requireFragmentManager(), "")
        }

        Log.e("TAGCHECKPD", "BaseMap: ")
        // The parent uses this progress dialog; its dismissal reaches onPdDismissed, which enables
        // the distance label.
        pd = ProgressDialog(context)
        geoidUtils = GeoidUtils()
        binding.recTime.visibility = View.GONE

        if (App.isM20()) {
            setM20Params()
        }

        isExpanded = true
        // A local copy, because the defaultDatabase getter reads preferences on every access.
        val dws = defaultDatabase
        if (dws != null && dws.isNotEmpty()) {
            binding.tvProjectName.text = defaultDatabase
        }

        // Each field gets its own watcher, keyed by view id, so every edit is saved to preferences
        // at once.
        binding.etPointName.addTextChangedListener(MyTextWatcher(binding.etPointName))
        binding.etRodHeight.addTextChangedListener(MyTextWatcher(binding.etRodHeight))
        binding.etDuration.addTextChangedListener(MyTextWatcher(binding.etDuration))
        codeSpinner?.addTextChangedListener(MyTextWatcher(codeSpinner!!))

        binding.expandBottomSection.setOnClickListener(this)
        binding.fabPointRecord.setOnClickListener(this)
        binding.fabMyLocation.setOnClickListener(this)
        binding.fabDbShortcut.setOnClickListener(this)
        binding.fabSound.setOnClickListener(this)
        binding.fabPolyline.setOnClickListener(this)

        val audioManager: AudioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // pointRecorded is still false here, so this restores the saved name or, if none is saved,
        // computes one from the database.
        setLastPointName()

        isStopFab = false

        if (ImuManager.isImuPowered()) {
            binding.tiltAngleLayout.visibility = View.VISIBLE
        } else {
            binding.tiltAngleLayout.visibility = View.INVISIBLE
        }

        when (SettingUtils(requireContext()).defaultMap) {
            "google"-> {
                isGoogleMap = true
                binding.frameOsmMap.visibility = View.GONE
                binding.frameGoogleMap.visibility = View.VISIBLE
                binding.frameIrMap.visibility = View.GONE
                // The Google choices differ only in currentMapType, set before initGMap so the map
                // opens with that type.
                currentMapType = GoogleMap.MAP_TYPE_NORMAL
                initGMap()
            }
            "google_blank"-> {
                isGoogleMap = true
                binding.frameIrMap.visibility = View.GONE
                binding.frameOsmMap.visibility = View.GONE
                binding.frameGoogleMap.visibility = View.VISIBLE
                currentMapType = GoogleMap.MAP_TYPE_NONE
                initGMap()
            }
            "satellite"-> {
                isGoogleMap = true
                binding.frameIrMap.visibility = View.GONE
                binding.frameOsmMap.visibility = View.GONE
                binding.frameGoogleMap.visibility = View.VISIBLE
                currentMapType = GoogleMap.MAP_TYPE_HYBRID
                binding.fabChangeMap.setImageResource(R.drawable.ic_satellite_on)
                initGMap()
            }
            "irmap"-> {
                isGoogleMap = false
                binding.frameIrMap.visibility = View.VISIBLE
                binding.frameGoogleMap.visibility = View.GONE
                binding.frameOsmMap.visibility = View.GONE
                initIrMap(binding.irMapView)
            }
            "osm"-> {
                isGoogleMap = false
                binding.frameIrMap.visibility = View.GONE
                binding.frameOsmMap.visibility = View.VISIBLE
                binding.frameGoogleMap.visibility = View.GONE
                initOsmMap(binding.osmMapView)
            }
            "osm_blank"-> {
                isGoogleMap = false
                binding.frameIrMap.visibility = View.GONE
                binding.frameOsmMap.visibility = View.VISIBLE
                binding.frameGoogleMap.visibility = View.GONE
                // osm_blank also sets currentMapType to MAP_TYPE_NONE before the osmdroid map is
                // built.
                currentMapType = GoogleMap.MAP_TYPE_NONE
                initOsmMap(binding.osmMapView)
            }
        }
        initCodeSpinner()

        return binding.root
    }

    /**
     * Switches to the Google frame. Coming from osmdroid, it copies the OSM centre and zoom into
     * currentPosition and currentZoom so the Google camera opens at the same place. Coming from
     * irMap, the old values are kept.
     */
    fun handleForGoogleMap() {
        binding.frameOsmMap.visibility = View.GONE
        binding.frameGoogleMap.visibility = View.VISIBLE
        binding.frameIrMap.visibility = View.GONE

        if (!isIrMap) {
            val point = osmMap.mapCenter as GeoPoint
            currentZoom = osmMap.zoomLevelDouble
            currentPosition = LatLng(point.latitude, point.longitude)
        }
        initGMap()
    }

    /**
     * Shown through notLoaded(). Keeping the current map just closes the dialog. The alternative
     * button saves a map preference, clears isAnimatedAlready so the camera animates again, and
     * switches to irMap.
     */
    private fun showIrMapDialog() {
        val dialog = Dialog(requireContext())
        val dialogBind = DialogIrMapWarningBinding.inflate(layoutInflater)

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(dialogBind.root)

        dialogBind.useCurrentMapBtn.setOnClickListener {
            dialog.dismiss()
        }

        dialogBind.useAlternativeMapBtn.setOnClickListener {
            isAnimatedAlready = false
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("POINT_SURVEY_MAP", "google").apply()
            if (isGoogleMap) {
                isGoogleMap = false
                binding.fabChangeMap.setImageResource(R.drawable.ic_satellite_off)
            }
            handleForIrMap()
            dialog.dismiss()
        }

        // Not cancelable, so the user must press one of the two buttons.
        dialog.setCancelable(false)
        dialog.create()
        dialog.show()
    }

    /**
     * Switches to osmdroid and carries over the Google camera target and zoom when a GoogleMap
     * exists, before initOsmMap.
     */
    fun handleForOsmMap() {
        binding.frameOsmMap.visibility = View.VISIBLE
        binding.frameGoogleMap.visibility = View.GONE
        binding.frameIrMap.visibility = View.GONE

        configureOsmMap()

        gmap?.let {
            currentZoom = it.cameraPosition.zoom.toDouble()
            currentPosition = it.cameraPosition.target
        }

        Log.e("TAGCURRENTPOSITION", "handleForOsmMap: $currentPosition")
        initOsmMap(binding.osmMapView)
    }

    /**
     * Switches to irMap and carries the camera from the Google map if one exists, otherwise from
     * osmMap, which must then be initialised. The flag set first delays the next device marker.
     */
    fun handleForIrMap() {
        setAlternativeMap = true
        binding.frameIrMap.visibility = View.VISIBLE
        binding.frameOsmMap.visibility = View.GONE
        binding.frameGoogleMap.visibility = View.GONE

        if (gmap != null) {
            currentZoom = gmap!!.cameraPosition.zoom.toDouble()
            currentPosition = gmap!!.cameraPosition.target
        } else {
            val point = osmMap.mapCenter as GeoPoint
            currentZoom = osmMap.zoomLevelDouble
            currentPosition = LatLng(point.latitude, point.longitude)
        }

        initIrMap(binding.irMapView)
    }

    /**
     * Looks up the SupportMapFragment with id map in the child fragment manager;
     * SurveyParent.initGoogleMap does the loading.
     */
    private fun initGMap() {
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        super.initGoogleMap(mapFragment)
    }

    /**
     * Name of the selected project database stored under "dws", read fresh on each access; null
     * when no project is selected.
     */
    private val defaultDatabase: String?
        get() = PreferenceManager.getDefaultSharedPreferences(App.get()).getString("dws", null)

    /**
     * The height title and value come from SurveyParent.handleHeight() as a (title, value) pair.
     */
    private fun showUtmInfo(northing: Double, easting: Double) {
        binding.tvEasting.text = MyDecimalFormatter.getFormatted(easting, "coordinates")
        binding.tvNorthing.text = MyDecimalFormatter.getFormatted(northing, "coordinates")

        val pair = super.handleHeight()
        binding.tvAltitudeTitle.text = pair.first
        binding.tvAltitude.text = pair.second
    }

    /**
     * Nothing happens unless checkInputData passes. The antenna height is empty for M20 with no
     * antenna, and the rod field text otherwise. The posted RecordCommand comes back to this
     * fragment's RecordCommand handler. Height, rod height and duration are then saved to
     * preferences for the next session.
     */
    private fun record() {
        if (checkInputData()) {
            if (codeSpinner != null){
                codeSpinner!!.removeTextChangedListener(MyTextWatcher(codeSpinner!!))
            }

            val antennaHeight: String
            val pointName: String = binding.etPointName.text.toString()
            val duration: String = binding.etDuration.text.toString()
            // checkInputData has already parsed this same text, so it is non-empty and not zero.
            val duration1 = duration.toInt()
            val coderName: String = codeSpinner?.text.toString()
            Log.i("log_code_dev", "codeTxt: $coderName")
            Log.d("CODE", "record: codetxt$coderName")
            antennaHeight = if (App.isM20() && App.getAntennaType() === AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                ""
            } else {
                binding.etRodHeight.text.toString()
            }
            binding.fabProgress.visibility = View.VISIBLE
            binding.fabPointRecord.setImageResource(0)
            EventBus.getDefault().post(
                Events.RecordCommand(
                    true,
                    coderName,
                    pointName,
                    duration1,
                    antennaHeight,
                    "RTK",
                    externalAntennaHeight.toDouble()
                )
            )
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("RTK_ANTENNA_HEIGHT", antennaHeight).apply()
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("RTK_RODE_HEIGHT", externalAntennaHeight).apply()
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("RTK_ANTENNA_DURATION", duration1).apply()
            cancelRecord = false
        }
    }

    /**
     * Stops the current recording. The same device set as the RecordCommand handler stops through
     * Converter directly; other devices are asked through StopRecordCommand. cancelRecord
     * suppresses the detail screen and the name advance when the final status arrives.
     */
    private fun stop() {
        cancelRecord = true
        disableViews(inputs as ViewGroup, true)
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ConstantMobile.USE_MOBILE_LOCATION || ServiceConnectionBluetoothClassicByNav.IS_DEVICE_BYNAV80 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            Converter.stopRecording(context, false)
        } else {
            EventBus.getDefault().post(Events.StopRecordCommand())
        }
    }

    /**
     * After a completed, uncancelled recording, it builds the next name from the last "Measured"
     * point with GpsUtils.createNewPointStr and saves it as POINT_NAME. Otherwise it restores the
     * saved name, computing one only when none is saved. setText fires MyTextWatcher, which clears
     * pointRecorded and saves POINT_NAME again.
     */
    private fun setLastPointName() {
        Log.e("TAGPOINTRECORD", "pointRecorded: $pointRecorded - cancelRecord: $cancelRecord")
        if (pointRecorded && !cancelRecord) {
            val lastPoint = DbHelper.getLastPointName2(requireContext(), project ,"Measured")
            val newPointName = GpsUtils.createNewPointStr(lastPoint)
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("POINT_NAME", newPointName).apply()
            Timber.v("last poing = $lastPoint    new point=$newPointName")
            Log.i("log_nnvcv2", "setLastPointName: $newPointName")
            binding.etPointName.setText(newPointName)
        } else {
            Log.e("TAGPOINTRECORD", "point name: " + PreferenceManager.getDefaultSharedPreferences(activity).contains("POINT_NAME"))
            if (PreferenceManager.getDefaultSharedPreferences(activity).contains("POINT_NAME")) {
                binding.etPointName.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("POINT_NAME", "1"))
            } else {
                val lastPoint = DbHelper.getLastPointName2(requireContext(), project ,"Measured")
                val newPointName = GpsUtils.createNewPointStr(lastPoint)
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("POINT_NAME", newPointName).apply()
                Timber.v("last poing = $lastPoint    new point=$newPointName")
                Log.i("log_nnvcv2", "setLastPointName: $newPointName")
                binding.etPointName.setText(newPointName)
            }
        }
    }

    /**
     * Checks the inputs in order and stops at the first failure with a toast. Rod height is
     * checked only while its field is visible. Only the exact strings ".", "-", "0.", ".0", "00"
     * and "000" are rejected as invalid heights. Duration must be non-empty and not 0.
     */
    private fun checkInputData(): Boolean {
        if (binding.etPointName.text.toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.enter_point), Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.etRodHeight.visibility == View.VISIBLE) {
            if (binding.etRodHeight.text.toString().isEmpty()) {
                Toast.makeText(context, getString(R.string.enter_rod_height), Toast.LENGTH_SHORT).show()
                return false
            }
        }

        if (binding.etRodHeight.visibility == View.VISIBLE) {
            if (binding.etRodHeight.text.toString() == ".") {
                Toast.makeText(context, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT).show()
                return false
            }
            if (binding.etRodHeight.text.toString() == "-") {
                Toast.makeText(context, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT).show()
                return false
            }
        }
        if (binding.etRodHeight.visibility == View.VISIBLE) {
            if (binding.etRodHeight.text.toString() == "0.") {
                Toast.makeText(activity, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT).show()
                return false
            }
            if (binding.etRodHeight.text.toString() == ".0") {
                Toast.makeText(activity, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT).show()
                return false
            }
            if (binding.etRodHeight.text.toString() == "00") {
                Toast.makeText(activity, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT).show()
                return false
            }
            if (binding.etRodHeight.text.toString() == "000") {
                Toast.makeText(activity, getString(R.string.enter_valid_rod_height), Toast.LENGTH_SHORT).show()
                return false
            }
        }

        if (binding.etDuration.text.toString().isEmpty()) {
            Toast.makeText(context, getString(R.string.enter_duration), Toast.LENGTH_SHORT).show()
            return false
        }

        if (binding.etDuration.text.toString().toInt() == 0) {
            Toast.makeText(context, getString(R.string.enter_valid_duration), Toast.LENGTH_SHORT).show()
            return false
        }

        if (TextUtils.isEmpty(codeSpinner?.text.toString())) {
            Log.d("checkinput", "checkInputData: " + TextUtils.isEmpty(codeSpinner?.text.toString()))
            Toast.makeText(context, getString(R.string.enter_code), Toast.LENGTH_SHORT).show()
            return false
        }

        // The GNSS fix check applies only once a GnssStatus event has arrived.
        if (mGnssStatus != null) {
            if (mGnssStatus!!.quality == 0) {
                Toast.makeText(context, getString(R.string.please_wait_for_gps_fix), Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    override fun onKmlLayersSelected(kmlList: MutableList<KmlModel>) {
        Timber.v("selected layers count ="+kmlList.size)
        processAndShowKml(kmlList)
    }

    /**
     * If no receiver status has arrived within one second of starting, and the fragment is still
     * attached, a phone-location request is started. The attach check guards requireActivity().
     */
    override fun onStart() {
        super.onStart()
        Handler().postDelayed({ if (hiroBinStatus == null) {
            if (isAttachedActivity) {
                Log.e("TAGCHECKACTIVITY", "onStart: Attach")
                Log.e("TAGHIRONULL", "onStart: null")
                ConstantMobile.util.getLocation(requireActivity(), requireContext())
            } else {
                Log.e("TAGCHECKACTIVITY", "onStart: Dettach")
            }
        } else {
            Log.e("TAGHIRONULL", "onStart: not null")
        } }, 1000)
    }

    /**
     * Releases the tone generator, resets the polyline preferences and removes the drawn polylines
     * from whichever map is active. irMap keeps no polyline list here.
     */
    override fun onStop() {
        super.onStop()
        toneGen1.release()
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("END_INDEX_DRAW_POLYLINE", -1).apply()
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("DRAW_POLYLINE", false).apply()
        if (isGoogleMap) {
            for (polyline in gMapPolylineList) {
                polyline.remove()
            }
            gMapPolylineList.clear()
        } else if (!isIrMap) {
            for (polyline in osmPolylineList) {
                osmMap.overlays.remove(polyline)
            }
            osmPolylineList.clear()
        }
    }

    /**
     * onResume creates a new ToneGenerator, so each release is matched by a fresh instance.
     */
    override fun onPause() {
        super.onPause()
        toneGen1.release()
    }

    /**
     * Resets the record button and restores the rod height (default "2.000"), duration (default 5)
     * and code (default "default") from preferences. These setText calls fire the watchers, which
     * save the same values back. Code suggestions are reloaded only when a project is selected.
     */
    override fun onResume() {
        super.onResume()
        pointRecorded = false

        binding.fabPointRecord.setImageResource(R.drawable.ic_record)
        binding.fabPointRecord.setColorFilter(Color.RED)
        toneGen1 = ToneGenerator(AudioManager.STREAM_SYSTEM, 100)
        initCodeSpinner()
        if (defaultDatabase != null) {
            retrieveCodeSpinner("DEFAULT_CODE")
        }
        binding.etRodHeight.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("RTK_ANTENNA_HEIGHT", "2.000"))
        binding.etDuration.setText("" + PreferenceManager.getDefaultSharedPreferences(activity)
            .getInt("RTK_ANTENNA_DURATION", 5))
        if (codeSpinner != null){
            codeSpinner!!.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("DEFAULT_CODE", "default"))
        }
        addPointsMarker()
    }

    /**
     * The record button toggles: while recording it stops and silences the tone, otherwise it runs
     * the checked start flow.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.expand_bottom_section -> expandBottomSection()
            R.id.fab_point_record -> {
                if (recordStatus.isRecording) {
                    stop()
                    toneGen1.stopTone()
                } else checkDeviceAndRecord()
            }
            R.id.fab_my_location -> handleZoom()
            R.id.fab_sound -> handleSoundFab()
            R.id.fab_db_shortcut -> {
                val intent = Intent(requireContext(), TableActivity::class.java)
                intent.putExtra("db", defaultDatabase)
                requireContext().startActivity(intent)
            }
            // The DRAW_POLYLINE preference is the on/off state. Turning it off restores the white
            // tint, resets END_INDEX_DRAW_POLYLINE to -1 and removes the lines from the active
            // map. Turning it on only sets the blue tint and the preference.
            R.id.fab_polyline -> {
                val drawPolyline = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("DRAW_POLYLINE", false)
                Log.e("TAGVV", "onClick: $drawPolyline")
                if (drawPolyline) {
                    binding.fabPolyline.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("DRAW_POLYLINE", false).apply()
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("END_INDEX_DRAW_POLYLINE", -1).apply()
                    if (isGoogleMap) {
                        for (polyline in gMapPolylineList) {
                            polyline.remove()
                        }
                        gMapPolylineList.clear()
                    } else if (!isIrMap) {
                        for (polyline in osmPolylineList) {
                            osmMap.overlays.remove(polyline)
                        }
                        osmPolylineList.clear()
                    }
                } else {
                    binding.fabPolyline.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.blue2Profile))
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("DRAW_POLYLINE", true).apply()
                }
            }
        }
    }

    /**
     * OK opens AddPointActivity with the project, the position and this class's simple name. Both
     * buttons remove the temporary marker of the active map; irMap has none.
     */
    private fun showAddPointDialog(position: LatLng) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.store_point))
            .setMessage(getString(R.string.do_you_want_to_store_this_point))
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                val intent = Intent(context, AddPointActivity::class.java)
                intent.putExtra("PROJECT_NAME", defaultDatabase)
                intent.putExtra("POSITION", position as Parcelable)
                intent.putExtra(ACTIVITY_NAME, this::class.java.simpleName)
                requireContext().startActivity(intent)
                if (isGoogleMap) {
                    googleAddMarker.remove()
                } else if (!isIrMap) {
                    osmMap.overlays.remove(osmAddMarker)
                    osmMap.invalidate()
                }
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                if (isGoogleMap) {
                    googleAddMarker.remove()
                } else if (!isIrMap) {
                    osmMap.overlays.remove(osmAddMarker)
                    osmMap.invalidate()
                }
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Adds a temporary red marker on Google or osmdroid, or none on irMap, then asks whether to
     * store the point.
     */
    override fun onLongClick(position: LatLng) {
        if (isGoogleMap) {
            googleAddMarker = gmap!!.addMarker(MarkerOptions().position(position).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)))!!
            showAddPointDialog(position)
        } else if (!isIrMap) {
            osmAddMarker = org.osmdroid.views.overlay.Marker(osmMap)
            osmAddMarker.position = GeoPoint(position.latitude, position.longitude)
            osmMap.overlays.add(osmAddMarker)
            osmAddMarker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_location)
            osmMap.invalidate()
            showAddPointDialog(position)
        } else {
            showAddPointDialog(position)
        }
    }

    /**
     * Called by the parent with the camera zoom and latitude to redraw the scale bar.
     */
    override fun updateScale(zoomLevel: Float, latitude: Double) {
        binding.scaleView.update(zoomLevel, latitude)
    }

    /**
     * Enables the live distance label in the binary-status handler.
     */
    override fun onPdDismissed() {
        isPdDismissed = true
    }

    /**
     * Reached from WarningMapSettingFragment when the user continues despite quality alerts.
     */
    override fun onContinueSelect() {
        record()
    }

    /**
     * The phone-location request is cancelled and irMapView destroyed before unregistering from
     * EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (ConstantMobile.USE_MOBILE_LOCATION) {
            ConstantMobile.util.cancelGetLocation()
        }
        binding.irMapView.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * SurveyParent calls this when the Google map cannot load, which offers the switch to irMap.
     */
    override fun notLoaded() {
        showIrMapDialog()
    }

    /**
     * One watcher class shared by all input fields, branching on the id of the view it was built
     * with. Every change is written straight to default SharedPreferences.
     */
    inner class MyTextWatcher(private val view: View) : TextWatcher {

        override fun afterTextChanged(editable: Editable) {
            when (view.id) {
                R.id.et_point_name -> {
                    // A manual or programmatic name change clears pointRecorded, so a later
                    // setLastPointName restores this name instead of computing a new one.
                    nameChanged = true
                    pointRecorded = false
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("POINT_NAME", binding.etPointName.text.toString()).apply()
                }

                // An empty duration saves the default of 5; otherwise the text is parsed with
                // toInt.
                R.id.et_duration -> if (binding.etDuration.text.toString().isNotEmpty()) {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putInt(
                            "RTK_ANTENNA_DURATION",
                            binding.etDuration.text.toString().toInt()
                        ).apply()
                } else {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(
                        "RTK_ANTENNA_DURATION",
                        5
                    ).apply()
                }

                // Text that is not a valid float, such as empty, "." or "-", stores "2.000" and
                // applies 2.0f; any other text is parsed as a float.
                R.id.et_rod_height ->
                    if (binding.etRodHeight.text.toString().toFloatOrNull() != null) {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putString(
                                "RTK_ANTENNA_HEIGHT",
                                binding.etRodHeight.text.toString()
                            ).apply()
                        rodHeight = binding.etRodHeight.text.toString().toFloat()
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
                            "RTK_ANTENNA_HEIGHT",
                            "2.000"
                        ).apply()
                        rodHeight = 2.0f
                    }

                // Saves the code text under DEFAULT_CODE, which onResume puts back into the code
                // field.
                R.id.code_spinner1 -> {
                    val s = codeSpinner?.text.toString()
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("DEFAULT_CODE", s).apply()
                }
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    }

}
