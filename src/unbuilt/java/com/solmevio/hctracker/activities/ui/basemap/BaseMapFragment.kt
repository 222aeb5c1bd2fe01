/*
 * Shows the receiver's live position on a Google map and decides whether a point may be recorded.
 * Position statuses arrive as EventBus events on the main thread: each is stored, turned into a
 * LatLng and a UTM point in the current zone, and used to place or move one current-location
 * marker and, once, to zoom the camera. Volume key events start the recording path, which checks
 * that the active engine is connected and that a status has arrived, then either opens a warning
 * dialog when map setting checks report values or records directly. The last stored status is
 * shared by the display and recording paths, so recording cannot start before the first status
 * event.
 */
package com.solmevio.hctracker.activities.ui.basemap

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.media.ToneGenerator
import android.text.InputFilter
import android.view.View
import android.widget.Toast
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.data.kml.KmlLayer
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.Main3Activity
import com.solmevio.hctracker.activities.ui.codelist.CodeListModel
import com.solmevio.hctracker.activities.ui.codelist.CodeModel
import com.solmevio.hctracker.activities.ui.codelist.JsonFileManager
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.activities.ui.project.GeoidUtils
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.databinding.FragmentBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.imu.ImuManager
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.utils.CustomMarkerRenderer
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.regex.Pattern

import kotlin.Triple

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import no.nordicsemi.android.nrftoolbox.uart.UARTService

import org.da_cha.android.bluegnss.GnssStatus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own listener for map, dialog, click and picker callbacks, and as the
 * continue-recording callback handed to the warning dialog below.
 */
class BaseMapFragment : BaseFragment(), OnMapReadyCallback, KmlSelectDialogDismissListener,
    CountryCurrencyPickerListener, View.OnClickListener, GoogleMap.OnMapLongClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener, DialogInterface.OnDismissListener,
    WarningMapSettingFragment.ContinueRecordingInterface {
    lateinit var pd: ProgressDialog
    private var type = 0
    var gmap: GoogleMap? = null
    var isMarkersAlreadyShown = false
    var clusterOn = false
    private var roll = 0.0f
    private var pitch = 0.0f
    private var mClusterManager: ClusterManager<MapPoint>? = null
    private var customMarkerRenderer: CustomMarkerRenderer? = null
    private var normalMarkersCollection: MarkerManager.Collection? = null
    /**
     * Loaded KML layers keyed by a string, so one key holds at most one layer.
     */
    private val activeKmlLayersHashMap: HashMap<String, KmlLayer> = HashMap<String, KmlLayer>()

    val mapPoints: MutableList<MapPoint> = ArrayList()

    private lateinit var binding: FragmentBaseMapBinding

    private var codeListModel: CodeListModel? = null
    private var codeModel: CodeModel? = null
    private var codeSaved = false
    private var currentLocationMarker: Marker? = null
    private var myMarker: Marker? = null
    private var toneGen1: ToneGenerator? = null
    private var timer: Timer? = null
    var mapFragment: SupportMapFragment? = null
    private lateinit var utm: CoordinateConversion.UTM
    private var utmPoint: CoordinateConversion.UTM? = null
    private var previousStationInfoS10: Events.StationInfoS10? = null
    private var previousStationInfoS20: Events.StationInfoS20? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var mGnssStatus: GnssStatus? = null
    private var tiltAngle = 0f
    private var realAltitude = 0f
    private var externalAntennaHeight = 0f
    private var geoidHeight = 0f
    private var isRecording = false
    private var codeTxt: String? = ""
    /**
     * Starts as not recording; checkQualityAlert does nothing while this reports recording, so a
     * second key press during a recording is ignored.
     */
    private var recordStatus = Events.RecordStatus(false)
    private var kmlLayerPathIsZoom: String? = null

    private var pointRecorded = false

    private var isStopFab = false
    private var isExpanded = false
    private var jsonFileManager: JsonFileManager? = null
    private var gson = Gson()
    private var codelist: List<String> = ArrayList()

    /**
     * US symbols make the formatters below always use '.' as the decimal separator whatever the
     * device locale; for example 12.34567 formats as "12.346" with three decimals and "12.3" with
     * one.
     */
    var symbols = DecimalFormatSymbols(Locale.US)
    var df = DecimalFormat("0.000", symbols)
    var df1 = DecimalFormat("0.0", symbols)
    private var codeModelList: List<CodeModel?> = ArrayList()

    private var rodHeight = 0f
    private var orthometricHeight = 0f
    private var spinnerArray: List<String?>? = null
    private var selectedCode: String? = null

    private var color = ""
    private var codeColor = ""
    private var pointCode = ""
    private var distance = 0.0
    private var selected = ""
    private var codeName = ""
    private var codeDesc = ""
    private var group = ""
    private var projectCodelist = ""
    private var projectCodelistMap = HashMap<String, String>()
    private var tempNameHashMap: HashMap<String, String>? = null

    private var soundOn = true

    private var isConnected = false

    private var codelistName = ""

    private var settingUtils: SettingUtils? = null
    private var geoidUtils: GeoidUtils? = null
    private var mapSettingSharePref: SharedPreferences? = null
    private val ACTIVITY_NAME = "ACTIVITY_NAME"
    private val STREAM = 3

    private var hiroBinStatus: HiroBinStatus? = null

    //used  to zoom only to the current location
    private var isAnimatedAlready = false

    /**
     * Distance is only recomputed on status events once this is true.
     */
    private var isPdDismissed = false

    private var networkMountPoint: String? = null
    private var nameChanged = false
    private var lastPoint: GisPoint? = null
    val ANTENNA_PHASE_HEIGHT = 0.095f
    val M20_HELIX_ANTENNA_PHASE_HEIGHT = 0.04f
    val CONTROLLER_HEIGHT = 0.2f
    val M20_EXTERNAL_ANTENNA_PHASE_HEIGHT = 0.095f


    //Represent the zone code of the place in which currently in
    private var utmZone: String = ""

    private var geoidValues: Triple<Int, String, Int> = Triple(0, "", 0)
    private var zoomIn = true
    /**
     * Holds 0,0 until the first status event, then always the latest (tilted or plain) position.
     */
    private var latLng = LatLng(0.0, 0.0)
    private var latLng2 = LatLng(0.0, 0.0)

    // Rejects input that is not made only of letters, digits, '_' or '-'
    private var typeFilter = InputFilter { source, _, _, _, _, _ ->
        if (!Pattern.compile("[a-zA-Z0-9_-]+").matcher(source.toString()).matches()) "" else null
    }

    private fun setColor(color: String) {
        this.color = color
    }

    private fun getColor(): String {
        return color
    }

    private fun setCodeColor(color: String) {
        codeColor = color
    }

    private fun getCodeColor(): String {
        return codeColor
    }

    private fun setPointCode(code: String) {
        pointCode = code
    }

    private fun getPointCode(): String {
        return pointCode
    }

    /**
     * Keeps only the most recent satellite status; a null event clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(gnssStatus: GnssStatus?) {
        mGnssStatus = gnssStatus
    }


    /**
     * Runs for every status event: the value is stored first, so recording can use it even while
     * the map is not ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(binStatus: HiroBinStatus?) {
        hiroBinStatus = binStatus

        // A null event throws here, after hiroBinStatus has already been set to null.
        showInfo(binStatus!!)

        // With the IMU powered, the tilted position from ImuManager replaces the receiver's own
        // coordinates for both the marker and the UTM values, and the tilt panel is shown.
        if (ImuManager.isImuPowered()) {
            latLng = LatLng(
                ImuManager.getTiltedLatLng().latitude,
                ImuManager.getTiltedLatLng().longitude
            )
            // UTM conversion uses the stored utmZone and the default database; longitude is passed
            // before latitude.
            utm = DbHelper.getUtmPoint(
                activity as Context?,
                getDefaultDatabase(),
                ImuManager.getTiltedLatLng().longitude,
                ImuManager.getTiltedLatLng().latitude,
                utmZone
            )

            binding.tiltAngleLayout.visibility = View.VISIBLE


        } else {
            latLng = LatLng(binStatus.latitude, binStatus.longitude)
            utm = DbHelper.getUtmPoint(
                activity as Context?,
                getDefaultDatabase(),
                binStatus.longitude,
                binStatus.latitude,
                utmZone
            )



            binding.tiltAngleLayout.visibility = View.INVISIBLE
        }

        // Without a map, only the stored position and UTM point change; the marker, camera, UTM
        // display and distance wait for the next event after the map is set.
        if (gmap != null) {
            if (currentLocationMarker == null) {
                // The marker is first created only from a status with non-zero quality, the same
                // value that checkQualityAlert treats as having no data to record. It has a fixed
                // title, is drawn above other markers through its z-index, and is anchored near
                // its bottom left.
                if (binStatus.quality != 0) {
                    currentLocationMarker = gmap!!.addMarker(
                        MarkerOptions().position(latLng)
                            .title("مکان فعلی")
                            .zIndex(1F)
                            .icon(
                                bitmapFromVector(
                                    requireContext(),
                                    R.drawable.ic_rover_marker
                                )
                            )
                            .anchor(0.3F, 1F)
                    )

                }
            } else {
                // Once it exists, the marker follows every later status, including ones with zero
                // quality.
                currentLocationMarker?.position = latLng
            }



            // The camera zooms to the maximum level at most once per fragment instance. The flag
            // is set by the first status with a non-zero fix quality that arrives after the map
            // is ready.
            if (!isAnimatedAlready) {
                if (binStatus.quality != 0) {
                    gmap!!.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLng,
                            gmap!!.maxZoomLevel
                        )
                    )
                    isAnimatedAlready = true
                }

            }

            // Shows the northing and easting of whichever position was chosen above.
            showUtmInfo(utm.northing, utm.easting)

            if (isPdDismissed) {
                computeDistance()
            }

        }
    }

    /**
     * Both volume keys lead to the same check-and-record path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(volumeDownPressed: Events.VolumeDownPressed?) {
        checkDeviceAndRecord()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(volumeUpPressed: Events.VolumeUpPressed?) {
        checkDeviceAndRecord()
    }

    /**
     * On M20 hardware the engine mode decides where the connection state comes from; other devices
     * always use the BLE UART service. The host activity is cast to the expected type, so it must
     * be that activity for the chosen branch.
     */
    private fun checkDeviceAndRecord() {
        if (App.isM20()) {
            val isDeviceConnected = if (App.getEngineMode() == Main3Activity.EngineMode.INTERNAL) {
                (activity as MainActivity4).isInternalEngineConnected()
            } else if (App.getEngineMode() == Main3Activity.EngineMode.EXTERNAL) {
                (activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected
            } else {
                // Any engine mode other than INTERNAL or EXTERNAL counts as not connected.
                false
            }
            // A status must have arrived as well, so a connected device that has not yet sent one
            // still gets the "not connected" message.
            if (isDeviceConnected && hiroBinStatus != null) {
                checkQualityAlert()
            } else {
                Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
            }
        } else {
            if ((activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected && hiroBinStatus != null) {
                checkQualityAlert()
            } else {
                Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()

            }
        }
    }

    /**
     * Sequence: skip if already recording, reject a zero quality with a message, then either show
     * the warning dialog or record. For example, quality 4 with no reported setting values goes
     * straight to record().
     */
    private fun checkQualityAlert() {
        if (!recordStatus.isRecording) {
            if (hiroBinStatus!!.quality != 0) {
                // checkMapSettingValues is called again when building the dialog, so the list
                // shown is computed afresh rather than reused from this check.
                if (checkMapSettingValues().isNotEmpty()) {
                    // The dialog gets the current status, the fix quality text currently shown in
                    // the bottom panel, and this fragment as its callback, and is shown under the
                    // tag "WARNING_PARAM".
                    WarningMapSettingFragment().apply {
                        setRedList(
                            hiroBinStatus!!,
                            binding.bottomSection.fixQualityValue.text.toString(),
                            checkMapSettingValues(),
                            this@BaseMapFragment
                        )
                    }.show(requireActivity().getSupportFragmentManager(), "WARNING_PARAM")

                } else {
                    // With nothing to warn about, recording starts without any confirmation.
                    record()
                }

            } else if (hiroBinStatus!!.quality == 0) {
                Toast.makeText(context, "There is no data to record", Toast.LENGTH_SHORT).show()
            }
        }

    }

}
