/*
 * Shows the distance from the rover to a base station and opens a station-info dialog when the
 * base station changes, driven by EventBus events delivered on the main thread. An
 * NtripConnectInfo event stores the mount point, and neither station handler acts until one has
 * been received. Each handler also needs rover status in hiroBinStatus with fix quality 4. The
 * first station event of each kind is only remembered and its distance shown. Later events refresh
 * the distance, and one with a different stationId opens a dialog comparing the old and new
 * station and then becomes the remembered one. onCreate loads the UTM zone that every coordinate
 * conversion here uses.
 */
package com.solmevio.hctracker.activities.ui.autocollect

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.solmevio.hctracker.App
import com.solmevio.hctracker.DeviceStatus
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.activities.ui.basemap.StationInfoFragment
import com.solmevio.hctracker.activities.ui.basemap.StationInfoS10Fragment
import com.solmevio.hctracker.activities.ui.basemap.WarningMapSettingFragment
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.databinding.FragmentAutoCollectBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CoordinateConversion
import java.util.Timer
import kotlin.math.pow
import kotlin.math.sqrt
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AutoCollectBaseMapFragment : BaseFragment(), OnMapReadyCallback,
    KmlSelectDialogDismissListener, CountryCurrencyPickerListener, View.OnClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener, DialogInterface.OnDismissListener,
    WarningMapSettingFragment.ContinueRecordingInterface {

    private lateinit var binding: FragmentAutoCollectBaseMapBinding
    /**
     * Last S20 station seen, compared by stationId to detect a change of base.
     */
    private var previousStationInfoS20: Events.StationInfoS20? = null
    /**
     * Empty until onCreate reads the projection zone from the database.
     */
    private var utmZone = ""
    private var hiroBinStatus: HiroBinStatus? = null
    /**
     * Rover position in UTM, reassigned on each qualifying S10 event before setBaseDistance reads
     * it.
     */
    private lateinit var utm: CoordinateConversion.UTM
    private var utmPoint: CoordinateConversion.UTM? = null
    private var previousStationInfoS10: Events.StationInfoS10? = null
    private lateinit var mapSettingSharePref: SharedPreferences
    private var timer: Timer? = null
    /**
     * Stays null until an NtripConnectInfo event arrives, and while null both station handlers
     * ignore every event.
     */
    private var networkMountPoint: String? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(stationInfoS20: Events.StationInfoS20) {
        if (networkMountPoint != null
            && stationInfoS20.fixQuality == 4
            && hiroBinStatus != null
        ) {
            if (previousStationInfoS20 != null) {
                // For S20 the distance arrives ready-made in the event instead of being computed
                // here.
                binding.tvBaseDistance.text = stationInfoS20.baseDistance.toString()
                // A matching stationId means the base is unchanged, so only the distance is
                // refreshed and no dialog is shown.
                if (previousStationInfoS20 != null && stationInfoS20.stationId == previousStationInfoS20!!.stationId) {
                    return
                }
                // The !! on the result below throws if no UTM point comes back for the rover
                // position.
                val utmPoint = DbHelper.getUtmPoint(
                    requireContext(),
                    getDefaultDatabase(),
                    hiroBinStatus!!.longitude,
                    hiroBinStatus!!.latitude,
                    utmZone
                )
                val fragment = StationInfoFragment.newInstance(
                    previousStationInfoS20!!,
                    stationInfoS20,
                    utmPoint!!.easting,
                    utmPoint.northing
                )
                // Stored before the dialog is shown, so the next event is compared against the new
                // station.
                previousStationInfoS20 = stationInfoS20
                fragment.show(requireActivity().supportFragmentManager, "FRAG_STATION")
            } else {
                previousStationInfoS20 = stationInfoS20
                binding.tvBaseDistance.text = stationInfoS20.baseDistance.toString()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(stationInfo: Events.StationInfoS10) {
        // This path runs only for S10 and S10 Lite rovers, and only once a mount point is known.
        if ((App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10 || App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE) && networkMountPoint != null) {
            if (hiroBinStatus?.quality == 4.toByte() && hiroBinStatus != null) {
                // The rover UTM point is computed before the branch because both the first-event
                // path and later events show a distance from it.
                utm = DbHelper.getUtmPoint(
                    requireContext(),
                    getDefaultDatabase(),
                    hiroBinStatus!!.longitude,
                    hiroBinStatus!!.latitude,
                    utmZone
                )!!
                if (previousStationInfoS10 != null) {
                    binding.tvBaseDistance.text = setBaseDistance(utm, stationInfo)
                    if (previousStationInfoS10 != null && stationInfo.stationId == previousStationInfoS10!!.stationId) {
                        return
                    }
                    val utmPoint = DbHelper.getUtmPoint(
                        requireContext(),
                        getDefaultDatabase(),
                        hiroBinStatus!!.longitude,
                        hiroBinStatus!!.latitude,
                        utmZone
                    )
                    // Unlike the S20 dialog, this one also receives the rover altitude.
                    val fragment = StationInfoS10Fragment.newInstance(
                        previousStationInfoS10!!,
                        stationInfo,
                        utmPoint!!.easting,
                        utmPoint.northing,
                        hiroBinStatus!!.altitude
                    )
                    previousStationInfoS10 = stationInfo
                    fragment.show(requireActivity().supportFragmentManager, "FRAG_STATION_S10")
                } else {
                    previousStationInfoS10 = stationInfo
                    binding.tvBaseDistance.text = setBaseDistance(utm, stationInfo)
                }
            }
        }
    }

    // 3D distance between the rover and the station, formatted with two decimals.
    private fun setBaseDistance(utm: CoordinateConversion.UTM, stationInfo: Events.StationInfoS10): String {
        // The station is converted in the same zone as the rover, so the differences below are in
        // one grid.
        val utmPoint = DbHelper.getUtmPoint(
            requireContext(),
            getDefaultDatabase(),
            stationInfo.longitude,
            stationInfo.latitude,
            utmZone
        )
        val de = utm.easting - utmPoint!!.easting
        val dn = utm.northing - utmPoint.northing
        val dz = hiroBinStatus!!.altitude - stationInfo.altitude
        // For example, de = 3, dn = 4 and dz = 12 give sqrt(16 + 9 + 144) = 13.0.
        val baseDistance = sqrt(dn.pow(2.0) + de.pow(2.0) + dz.toDouble().pow(2.0))
        // The value is formatted with the default locale, so 13.0 becomes "13.00" and the decimal
        // separator follows the device settings.
        return String.format("%.2f", baseDistance)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ntripConnectInfo: Events.NtripConnectInfo) {
        Log.i("log_mount_point", "mountPoint: ${ntripConnectInfo.mountPoint}")
        // Each new event replaces the stored mount point.
        networkMountPoint = ntripConnectInfo.mountPoint
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timer = Timer()
        // The zone has to be loaded before any station event, because every getUtmPoint call here
        // passes it.
        utmZone = DbHelper.getUtmProjectionZone(activity, getDefaultDatabase())
        // Map settings are kept in a private preferences file named MAP_SETTING.
        mapSettingSharePref = requireActivity().getSharedPreferences("MAP_SETTING", Context.MODE_PRIVATE)
    }

}
