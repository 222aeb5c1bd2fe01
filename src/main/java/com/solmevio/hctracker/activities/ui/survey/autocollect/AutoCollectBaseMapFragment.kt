/*
 * Runs the auto-collect survey screen. It shows a Google or OSM map with the rover's live
 * position, its UTM coordinates, the base-station distance, and the inputs for recording points
 * automatically by distance or time interval. State arrives through EventBus subscribers that are
 * registered in onStart and unregistered in onStop: position status moves the marker and refreshes
 * coordinates, station info events refresh the base distance and can raise a station-change
 * dialog, and sticky AutoCollectRecordCommand events switch the recording UI on and off. A record
 * request (button or volume key) goes through checkDeviceAndRecord, then checkQualityAlert, then
 * record, which validates the form and posts a sticky start command; stopping posts a sticky
 * command with false. Form values are mirrored into default SharedPreferences and read back in
 * onCreateView and onResume.
 */
package com.solmevio.hctracker.activities.ui.survey.autocollect

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Location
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

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.solmevio.hctracker.App
import com.solmevio.hctracker.DeviceStatus
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.Events.AutoCollectRecordCommand
import com.solmevio.hctracker.Events.NtripConnectInfo
import com.solmevio.hctracker.Events.RecordCommand
import com.solmevio.hctracker.Events.StationInfoS10
import com.solmevio.hctracker.Events.StationInfoS20
import com.solmevio.hctracker.Events.StationInfoS22
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.MyDecimalFormatter
import com.solmevio.hctracker.MyUtils
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.MyPointsReader
import com.solmevio.hctracker.activities.TableActivity
import com.solmevio.hctracker.activities.model.MyItem
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.activities.ui.kml.KmlModel
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogFragment
import com.solmevio.hctracker.activities.ui.project.GeoidUtils
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.activities.ui.survey.StationInfoFragment
import com.solmevio.hctracker.activities.ui.survey.StationInfoS10Fragment
import com.solmevio.hctracker.activities.ui.survey.SurveyParent
import com.solmevio.hctracker.activities.ui.survey.WarningMapSettingFragment
import com.solmevio.hctracker.databinding.FragmentAutoCollectBaseMapBinding
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.Converter
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.utils.GpsUtils

import java.util.Timer

import kotlin.math.pow

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity

import org.da_cha.android.bluegnss.GnssStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.osmdroid.util.GeoPoint

import ru.whalemare.sheetmenu.SheetMenu
import ru.whalemare.sheetmenu.layout.LinearLayoutProvider

import timber.log.Timber

/**
 * Fragment for automatic point collection. It listens for KML layer choices, handles clicks for
 * every button registered in onCreateView, and starts recording directly when
 * WarningMapSettingFragment reports that the user chose to continue.
 */
class AutoCollectBaseMapFragment : SurveyParent(), KmlSelectDialogDismissListener,
    View.OnClickListener, WarningMapSettingFragment.ContinueRecordingInterface {
    /**
     * Stays false until onPdDismissed runs; until then the position handler skips the
     * distance-to-target text.
     */
    private var isPdDismissed = false
    internal lateinit var binding: FragmentAutoCollectBaseMapBinding

    /**
     * Interval parsed in record() from whichever field matches recordType: metres for distance
     * mode, the time field's number for time mode.
     */
    private var recordValue = 0.0

    private var mapFragment: SupportMapFragment? = null

    private var isRecording = false

    private var timer: Timer? = null
    /**
     * Starts as distance mode; the radio group listener, onCreateView and onResume can switch it
     * to time mode from the stored flags.
     */
    private var recordType = AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE
    private var mGnssStatus: GnssStatus? = null

    private var lastPoint: GisPoint? = null
    /**
     * Reassigned from every HiroBinStatus event and read by the S10 station handler to compute the
     * base distance.
     */
    private lateinit var utm: CoordinateConversion.UTM
    private var utmPoint: CoordinateConversion.UTM? = null
    /**
     * Projection zone of the default database, loaded once in onCreate and passed to every
     * DbHelper.getUtmPoint call.
     */
    private var utmZone = ""

    /**
     * Last AutoCollectRecordCommand received; while its isRecordActive is true, checkQualityAlert
     * refuses to start another session.
     */
    private var autoCollectRecord = AutoCollectRecordCommand(false)
    /**
     * The first station seen is stored without a dialog; later events with a different stationId
     * are compared against it and then replace it.
     */
    private var previousStationInfoS20: StationInfoS20? = null
    private var previousStationInfoS10: StationInfoS10? = null
    /**
     * Mount point from the latest NtripConnectInfo; a name containing "VRS" suppresses the
     * station-change dialogs.
     */
    private var networkMountPoint: String? = null
    private var distance = 0.0

    var item = MyItem(0.0, 0.0)


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(gnssStatus: GnssStatus?) {
        mGnssStatus = gnssStatus
    }

    /**
     * Base distance for S22 stations: the straight-line distance in metres from
     * Location.distanceTo between the rover position in hiroBinStatus and the station's
     * latitude/longitude. Nothing happens before the first rover status arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(stationInfo: StationInfoS22) {
        if (hiroBinStatus == null) return
        val startPoint = Location("")
        startPoint.latitude = hiroBinStatus!!.latitude
        startPoint.longitude = hiroBinStatus!!.longitude

        val endPoint = Location("")
        endPoint.latitude = stationInfo.latitude
        endPoint.longitude = stationInfo.longitude
        val baseDistance = startPoint.distanceTo(endPoint)
        Log.e("TAGBASEDISTANCE", "onMessageEvent: $baseDistance")
        binding.tvBaseDistance.text =
            MyDecimalFormatter.getFormatted(baseDistance, "distance")
    }

    /**
     * Main position update. It stores the status in the parent, shows its info, moves the device
     * marker, and refreshes easting, northing and height. A null event throws at showInfo because
     * of the non-null assertion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(binStatus: HiroBinStatus?) {
        super.hiroBinStatus = binStatus

        showInfo(binStatus!!)
        val latLng = LatLng(binStatus.latitude, binStatus.longitude)

        // DbHelper.getUtmPoint takes longitude before latitude, and takes the zone loaded in
        // onCreate.
        utm = DbHelper.getUtmPoint(
            activity,
            defaultDatabase,
            binStatus.longitude,
            binStatus.latitude,
            utmZone
        )
        handleAddDeviceMarker(latLng)
        showUtmInfo(utm.northing, utm.easting)

        // Distance to the target point from the parent's calcDistance, shown only after the
        // progress dialog has been dismissed.
        if (isPdDismissed) {
            val calcDistance = super.calcDistance(utm)
            binding.tvDistance.text = "$calcDistance m"
        }
    }

    /**
     * Volume-down runs the same start path as the record button. During an active session
     * checkQualityAlert returns early, so the key cannot stop recording.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.VolumeDownPressed?) {
        checkDeviceAndRecord()
    }

    /**
     * Forwards a record command to Converter. timeLeft is reset to the full duration before
     * recording starts, so a reused event begins a fresh countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordEvent: RecordCommand) {
        Log.e("TAGRECORDEVENT", "onMessageEvent: " + recordEvent.isRecordCommand)
        Log.d("recordcommand", "onMessageEvent: ${recordEvent.isRecordCommand}")
        if (recordEvent.isRecordCommand) {
            recordEvent.timeLeft = recordEvent.duration
            Converter.startRecording(context, recordEvent)
        } else {
            Converter.stopRecording(context, false)
        }
    }

    /**
     * Volume-up behaves exactly like volume-down: it only tries to start recording.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.VolumeUpPressed?) {
        checkDeviceAndRecord()
    }

    /**
     * Sticky, so the last Bluetooth state is delivered again on each registration in onStart. Only
     * state value 3 resets the data.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: Events.BluetoothState) {
        val bluetoothState = state.state
        if (bluetoothState == 3)
            resetData()
    }

    /**
     * On a new point, shows the progress indicator, beeps, advances the point name and reloads the
     * last ten markers. A null event throws at the isNewRecord!! assertion.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordEvent: Events.PointRecordEvent?) {
        if (recordEvent?.isNewRecord!!) {
            binding.autoFabProgress.visibility = View.VISIBLE
            beep()
            setLastPointName()
            addTenLastPointsMarkers()
        }
    }

    /**
     * Sticky, so re-registering in onStart replays the latest command and the UI matches a session
     * that is still running. When active, the inputs are locked and hidden. When inactive, the
     * record button briefly shows the success icon and the inputs are unlocked again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordCommand: Events.AutoCollectRecordCommand) {
        autoCollectRecord = recordCommand
        if (recordCommand.isRecordActive) {
            disableViews(binding.autoInputs, false)
            isRecording = true
            binding.autoFabProgress.visibility = View.VISIBLE
            binding.otherInputs.visibility = View.GONE
        } else {
            binding.otherInputs.visibility = View.VISIBLE
            binding.autoFabProgress.visibility = View.INVISIBLE
            binding.fabRecord.setImageResource(R.drawable.ic_success_survey)
            binding.fabRecord.setColorFilter(
                Color.green(R.color.green_500),
                PorterDuff.Mode.SRC_ATOP
            )
            // After 800 ms the button returns to the red record icon. Handler() binds to the
            // current thread's looper, which is the main thread here because of ThreadMode.MAIN.
            Handler().postDelayed({
                binding.fabRecord.setImageResource(R.drawable.ic_record)
                binding.fabRecord.setColorFilter(Color.RED)
            }, 800)
            isRecording = false
            setLastPointName()
            disableViews(binding.autoInputs, true)
        }
    }

    /**
     * When the u-blox serial link reports it is disconnected, the antenna phase height is
     * recomputed from the current engine mode and antenna type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: Events.UbloxSerialStatus) {
        if (!status.isConnected) {
            setM20Params()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(imu: Events.ImuData) {
        val roll = imu.roll
        val pitch = imu.pitch
        // Combined tilt is sqrt(roll² + pitch²). For example, roll 3 and pitch 4 give a tilt of 5.
        // The result is stored in the parent's tiltAngle as a Float.
        val tiltAngle = kotlin.math.sqrt((roll.pow(2) + pitch.pow(2)).toDouble())
        this.tiltAngle = tiltAngle.toFloat()
    }

    /**
     * S20 base handling runs only when the station reports fixQuality 4 and a rover status exists;
     * otherwise the event is ignored and the base distance text is not touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(stationInfo: StationInfoS20) {
        if (stationInfo.fixQuality.toInt() == 4 && hiroBinStatus != null) {
            // The reference is set in the run branch and replaced after a station-change dialog,
            // so each station id is compared with the last station seen.
            previousStationInfoS20?.let {
                // The base distance text is refreshed before any early return, so it updates even
                // when the alert is off or the station is unchanged.
                binding.tvBaseDistance.text = MyDecimalFormatter.getFormatted(
                    stationInfo.baseDistance,
                    "distance"
                )
                // Each early return below leaves previousStationInfoS20 unchanged. With the alert
                // turned off, the first station stays the reference until a dialog is shown.
                if (!SettingUtils(requireContext()).baseDistanceAlert)
                    return
                if (networkMountPoint?.contains("VRS") == true) {
                    return
                }
                // Same station id as the stored reference means no change of base, so no dialog.
                if (previousStationInfoS20 != null && stationInfo.stationId == previousStationInfoS20!!.stationId)
                    return
                // The UTM passed to the dialog is the rover's own position from hiroBinStatus, not
                // the station coordinates.
                val statonUtm = DbHelper.getUtmPoint(
                    requireContext(), defaultDatabase, hiroBinStatus!!.longitude,
                    hiroBinStatus!!.latitude, utmZone
                )
                // The dialog receives the old station, the new station and the rover
                // easting/northing. The reference is replaced only after the dialog is shown, so
                // each new id triggers one dialog.
                StationInfoFragment.newInstance(
                    previousStationInfoS20!!,
                    stationInfo,
                    statonUtm.easting,
                    statonUtm.northing
                ).show(requireActivity().supportFragmentManager, "FRAG_STATION")
                previousStationInfoS20 = stationInfo
            } ?: run {
                previousStationInfoS20 = stationInfo
                binding.tvBaseDistance.text = MyDecimalFormatter.getFormatted(
                    stationInfo.baseDistance,
                    "distance"
                )
            }
        }
    }

    /**
     * S10 base handling. It applies only when the rover model is S10 or S10 Lite and the rover
     * status quality (not the station's) is 4. The base distance comes from setBaseDistance using
     * the last UTM fix.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(stationInfo: StationInfoS10) {
        if (App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10 ||
            App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE
        ) {
            if (hiroBinStatus != null && hiroBinStatus!!.quality.toInt() == 4) {
                previousStationInfoS10?.let {
                    binding.tvBaseDistance.text = setBaseDistance(utm, stationInfo)
                    if (!SettingUtils(requireContext()).baseDistanceAlert)
                        return
                    if (networkMountPoint?.contains("VRS") == true) {
                        return
                    }
                    if (previousStationInfoS10 != null && stationInfo.stationId == previousStationInfoS10!!.stationId)
                        return
                    val statonUtm = DbHelper.getUtmPoint(
                        requireContext(), defaultDatabase, hiroBinStatus!!.longitude,
                        hiroBinStatus!!.latitude, utmZone
                    )
                    // Same flow as the S20 dialog, with the rover altitude passed in addition to
                    // easting and northing.
                    StationInfoS10Fragment.newInstance(
                        previousStationInfoS10!!,
                        stationInfo,
                        statonUtm.easting,
                        statonUtm.northing,
                        hiroBinStatus!!.altitude.toDouble()
                    ).show(requireActivity().supportFragmentManager, "FRAG_STATION_S10")
                    previousStationInfoS10 = stationInfo
                } ?: run {
                    previousStationInfoS10 = stationInfo
                    binding.tvBaseDistance.text = setBaseDistance(utm, stationInfo)
                }
            }
        }

    }


    /**
     * Keeps the mount point so the station handlers can skip alerts for "VRS" mount points.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ntripConnectInfo: NtripConnectInfo) {
        Log.i("log_mount_point", "mountPoint: ${ntripConnectInfo.mountPoint}")
        networkMountPoint = ntripConnectInfo.mountPoint
    }


    /**
     * Separate private preferences file named MAP_SETTING, opened in onCreate.
     */
    private lateinit var mapSettingSharePref: SharedPreferences


    /**
     * utmZone is read only here, so a change of projection zone takes effect when the fragment is
     * created again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timer = Timer()
        utmZone = DbHelper.getUtmProjectionZone(activity, defaultDatabase)

        mapSettingSharePref =
            requireActivity().getSharedPreferences("MAP_SETTING", Context.MODE_PRIVATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent's view references are set from the binding before super.onCreateView is
        // called.
        binding = FragmentAutoCollectBaseMapBinding.inflate(inflater, container, false)
        codeSpinner = binding.codeSpinner1
        inputs = binding.autoInputs
        fabSound = binding.fabSound
        fabZoom = binding.fabMyLocation
        expandBottomSection = binding.autoExpandBottomSection
        bottomSection = binding.bottomSection
        super.onCreateView(inflater, container, savedInstanceState)

        binding.fabChangeMap.setOnClickListener {
            // Map-type bottom sheet built from R.menu.menu_map_types; its MapMenuItemListener
            // receives this fragment.
            SheetMenu(
                requireContext(),
                R.menu.menu_map_types,
                "Choose map type",
                MapMenuItemListener(this),
                null,
                LinearLayoutProvider()
            ).show(requireContext())

        }
        binding.fabKml.setOnClickListener {
            // newInstance can return null, in which case no KML dialog is shown. Otherwise this
            // fragment receives the selected layers in onKmlLayersSelected.
            KmlSelectDialogFragment.newInstance()?.let {
                it.setOnKmlListSelectListener(this)
                it.show(requireFragmentManager(), "")
            }
        }
        Log.e("TAGCHECKPD", "AutoCollect: ")
        pd = ProgressDialog(context)
        geoidUtils = GeoidUtils()
        // Tone generator on the system stream at volume 100, used by beep(). onResume creates it
        // again.
        toneGen1 = ToneGenerator(AudioManager.STREAM_SYSTEM, 100)
        binding.checkboxFixmode.isChecked =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "AUTO_COLLECT_FIX_MODE",
                false
            )
        binding.checkboxLimitAga.isChecked =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "AUTO_COLLECT_AGE_LIMIT_CHECK",
                false
            )
        binding.etRodHeight.setText(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("AUTO_COLLECT_ANTENNA_HEIGHT", "2.000")
        )

        val d = df.format(
            PreferenceManager.getDefaultSharedPreferences(context).getString(
                "AUTO_COLLECT_DISTANCE", "10"
            )!!.toDouble()
        )
        binding.etDistanceOrTime.setText(d)
        binding.timeTxt.setText(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("AUTO_COLLECT_TIME", "20")
        )

        binding.radioDistance.isChecked=
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "AUTO_COLLECT_IS_DISTANCE",
                true
            )
        binding.radioTime.isChecked=
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "AUTO_COLLECT_IS_TIME",
                false
            )
        binding.etAge.setText(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("AUTO_COLLECT_AGE_LIMIT", "10")
        )

        codeSpinner?.setText(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("AUTO_COLLECT_CODE", "default")
        )

        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "AUTO_COLLECT_FIX_MODE",
                false
            )
        ) {
            binding.ageInputLayout.visibility = View.VISIBLE
        } else {
            binding.ageInputLayout.visibility = View.GONE
        }
        // With neither mode flag stored, neither block runs and recordType keeps its initial
        // distance value.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "AUTO_COLLECT_IS_DISTANCE",
                false
            )
        ) {
            binding.distanceInputLayout.visibility = View.VISIBLE
            binding.timeInputLayout.visibility = View.GONE
            recordType =
                AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE
        }
        // The time block runs last, so if both flags were stored as true, time mode wins.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "AUTO_COLLECT_IS_TIME",
                false
            )
        ) {
            binding.distanceInputLayout.visibility = View.GONE
            binding.timeInputLayout.visibility = View.VISIBLE
            recordType = AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_TIME
        }

        if (!defaultDatabase.isNullOrEmpty())
            binding.tvProjectName.text = defaultDatabase

        // Makes the age field visible when the age-limit check is stored as on.
        if (PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_AGE_LIMIT_CHECK", false)
        ) {
            binding.etAge.visibility = View.VISIBLE
        }
        binding.checkboxLimitAga.setOnClickListener(this)
        binding.autoFabProgress.setOnClickListener(this)
        binding.checkboxFixmode.setOnClickListener(this)
        binding.fabRecord.setOnClickListener(this)
        binding.autoExpandBottomSection.setOnClickListener(this)
        binding.fabMyLocation.setOnClickListener(this)
        binding.fabDbShortcut.setOnClickListener(this)
        binding.fabSound.setOnClickListener(this)
        binding.fabPolyline.setOnClickListener(this)
        // First run with no stored mode: the distance radio is checked. The group listener is
        // attached further down, so this check writes no preference yet.
        if (!PreferenceManager.getDefaultSharedPreferences(activity)
                .contains("AUTO_COLLECT_IS_DISTANCE")
        ) {
            binding.radioDistance.isChecked = true
        }
        // On M20 devices the antenna phase height is set from the engine mode and antenna type
        // before any recording.
        if (App.isM20())
            setM20Params()

        isExpanded = true


        // Each watcher is bound to one view, and its afterTextChanged picks the preference key by
        // that view's id.
        codeSpinner?.addTextChangedListener(MyTextWatcher(codeSpinner!!))
        binding.etDistanceOrTime.addTextChangedListener(MyTextWatcher(binding.etDistanceOrTime))
        binding.timeTxt.addTextChangedListener(MyTextWatcher(binding.timeTxt))
        binding.etRodHeight.addTextChangedListener(MyTextWatcher(binding.etRodHeight))
        binding.etAge.addTextChangedListener(MyTextWatcher(binding.etAge))
        binding.etPointName.addTextChangedListener(MyTextWatcher(binding.etPointName))

        // autoCollectRecord survives view recreation of the same fragment instance, so a session
        // still running keeps the inputs locked and the other inputs hidden.
        if (autoCollectRecord.isRecordActive) {
            disableViews(binding.autoInputs, true)
            binding.otherInputs.visibility = View.GONE
        }
        // Both flags are written from the radios' actual states on every change, so the stored
        // pair always has exactly one true after the first switch.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radio_distance) {
                recordType =
                    AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE
                binding.distanceInputLayout.visibility = View.VISIBLE
                binding.timeInputLayout.visibility = View.GONE
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putBoolean("AUTO_COLLECT_IS_DISTANCE", binding.radioDistance.isChecked)
                    .apply()
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putBoolean("AUTO_COLLECT_IS_TIME", binding.radioTime.isChecked)
                    .apply()


            } else if (checkedId == R.id.radio_time) {
                recordType =
                    AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_TIME
                binding.timeInputLayout.visibility = View.VISIBLE
                binding.distanceInputLayout.visibility = View.GONE
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putBoolean("AUTO_COLLECT_IS_TIME", binding.radioTime.isChecked)
                    .apply()
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putBoolean("AUTO_COLLECT_IS_DISTANCE", binding.radioDistance.isChecked)
                    .apply()
            }
        }

        // Picks the map from the default-map setting. A value matching none of these branches
        // leaves both map frames as the layout defines them and initialises no map.
        val defaultMap = SettingUtils(requireContext()).defaultMap
        Log.e("TAGSSS", "onCreateView: $defaultMap")
        when (defaultMap) {
            "google_blank" -> {
                super.isGoogleMap = true
                binding.frameOsmMap.visibility = View.GONE
                binding.frameGoogleMap.visibility = View.VISIBLE
                currentMapType = GoogleMap.MAP_TYPE_NONE // MapType.None
                initGMap()
            }

            "satellite" -> {
                super.isGoogleMap = true
                binding.frameOsmMap.visibility = View.GONE
                binding.frameGoogleMap.visibility = View.VISIBLE
                currentMapType = GoogleMap.MAP_TYPE_HYBRID

                binding.fabChangeMap.setImageResource(R.drawable.ic_satellite_on)
                initGMap()
            }

            "google" -> { //google map
                super.isGoogleMap = true
                binding.frameOsmMap.visibility = View.GONE
                binding.frameGoogleMap.visibility = View.VISIBLE
                currentMapType = GoogleMap.MAP_TYPE_NORMAL
                initGMap()
            }

            "osm" -> {
                super.isGoogleMap = false
                binding.frameOsmMap.visibility = View.VISIBLE
                binding.frameGoogleMap.visibility = View.GONE
                initOsmMap(binding.osmMapView)
            }

            "osm_blank" -> {
                super.isGoogleMap = false
                binding.frameOsmMap.visibility = View.VISIBLE
                binding.frameGoogleMap.visibility = View.GONE
                currentMapType = GoogleMap.MAP_TYPE_NONE

                initOsmMap(binding.osmMapView)
            }
        }

        initCodeSpinner()
        return binding.root
    }

    /**
     * Switches from OSM to Google Maps. The OSM center and zoom are copied into currentPosition
     * and currentZoom before initGMap, so the new map can open at the same place.
     */
    fun handleForGoogleMap() {
        binding.frameOsmMap.visibility = View.GONE
        binding.frameGoogleMap.visibility = View.VISIBLE
        val geoPoint = osmMap.mapCenter as GeoPoint
        currentZoom = osmMap.zoomLevelDouble
        currentPosition = LatLng(geoPoint.latitude, geoPoint.longitude)
        initGMap()
    }

    /**
     * Switches from Google Maps to OSM, carrying over the Google camera target and zoom. gmap must
     * already be initialised, or the !! assertion throws.
     */
    fun handleForOsmMap() {
        binding.frameOsmMap.visibility = View.VISIBLE
        binding.frameGoogleMap.visibility = View.GONE
        configureOsmMap()
        currentZoom = gmap!!.cameraPosition.zoom.toDouble()
        currentPosition = gmap!!.cameraPosition.target
        initOsmMap(binding.osmMapView)
    }

    /**
     * Sets externalAntennaHeight. With the internal engine: the internal antenna uses the helix
     * phase constant, the external antenna uses the stored RTK_RODE_HEIGHT (default 2.0), and
     * antenna type NONE leaves the value unchanged. Any other engine mode uses
     * ANTENNA_PHASE_HEIGHT.
     */
    private fun setM20Params() {
        if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL) {
            if (App.getAntennaType() != AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                    externalAntennaHeight = M20_HELIX_ANTENNA_PHASE_HEIGHT
                } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                    val h = PreferenceManager.getDefaultSharedPreferences(activity)
                        .getFloat("RTK_RODE_HEIGHT", 2.0f)
                    externalAntennaHeight = h
                }
            }
        } else {
            externalAntennaHeight = ANTENNA_PHASE_HEIGHT
        }

    }

    /**
     * Looks up the SupportMapFragment with id R.id.map in the child fragment manager. The result
     * may be null and is handed to the parent's initGoogleMap as is.
     */
    private fun initGMap() {
        mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        super.initGoogleMap(mapFragment)
    }


    /**
     * Read from default preferences on every access, so it always reflects the currently selected
     * database. It is null when the "dws" key is not set.
     */
    private val defaultDatabase: String?
        get() = PreferenceManager.getDefaultSharedPreferences(App.get())
            .getString("dws", null)

    /**
     * Posted sticky, so this fragment and any later subscriber see that recording has stopped.
     */
    private fun stopAutoCollectRecording() {
        EventBus.getDefault().postSticky(AutoCollectRecordCommand(false))
    }

    /**
     * Starts a session. After validation, the interval is read from the distance or time field
     * according to recordType; for example, distance mode with "5" posts recordValue 5.0. The
     * sticky command carries fix mode, type, interval, code, point name, age-limit flag and value,
     * rod height and the antenna phase height.
     */
    private fun record() {
        if (!validateInputData()) {
            return
        }
        val code: String = codeSpinner?.text.toString()
        val autoCompleteTextView =
            if (recordType == AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE) {
                binding.etDistanceOrTime
            } else {
                binding.timeTxt
            }


        recordValue = autoCompleteTextView.text.toString().toDouble()
        val antennaHeight: Float = binding.etRodHeight.text.toString().toFloat()
        EventBus.getDefault().postSticky(
            AutoCollectRecordCommand(
                true,
                binding.checkboxFixmode.isChecked,
                recordType,
                recordValue,
                code,
                binding.etPointName.text.toString(),
                binding.checkboxLimitAga.isChecked,
                binding.etAge.text.toString().toInt(),
                antennaHeight,
                externalAntennaHeight
            )
        )
    }

    /**
     * Checks the form in a fixed order. The first failing check shows a toast and returns false,
     * so only one message appears per attempt.
     */
    private fun validateInputData(): Boolean {
        // A point name of exactly "Au_" is rejected because it has no suffix; "Au_7" passes.
        if (binding.etPointName.text.toString() == "Au_") {
            Toast.makeText(
                activity,
                getString(R.string.add_some_chars_after_name_au),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        if (binding.etAge.text.toString().isEmpty()) {
            Toast.makeText(
                activity,
                getString(R.string.age_limit_could_not_be_empty),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        if (recordType == AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE) {
            if (binding.etDistanceOrTime.text.toString().isEmpty()) {
                Toast.makeText(
                    activity,
                    getString(R.string.distance_could_not_be_empty),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
        if (recordType == AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE) {
            if ((binding.etDistanceOrTime.text.toString().toDoubleOrNull() ?: 0.0) == 0.0) {
                Toast.makeText(
                    activity,
                    getString(R.string.enter_valid_distance),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
        if (recordType == AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_TIME) {
            if (binding.timeTxt.text.toString().isEmpty()) {
                Toast.makeText(
                    activity,
                    getString(R.string.time_could_not_be_empty),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
        if (recordType == AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_TIME) {
            // Same rule for the time field: zero or non-numeric text is rejected.
            if ((binding.timeTxt.text.toString().toDoubleOrNull() ?: 0.0) == 0.0) {
                Toast.makeText(
                    activity,
                    getString(R.string.enter_valid_time),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
        // Rod height checks apply only while the rod height field is visible.
        if (binding.etRodHeight.visibility == View.VISIBLE) {
            if (binding.etRodHeight.text.toString().isEmpty()) {
                Toast.makeText(
                    activity,
                    getString(R.string.rod_height_could_not_be_empty),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
        if (binding.etRodHeight.visibility == View.VISIBLE) {
            if (binding.etRodHeight.text.toString() == ".") {
                Toast.makeText(
                    activity,
                    getString(R.string.enter_valid_rod_height),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
            if (binding.etRodHeight.text.toString() == "-") {
                Toast.makeText(
                    activity,
                    getString(R.string.enter_valid_rod_height),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
        if (binding.etRodHeight.visibility == View.VISIBLE) {
            if (binding.etRodHeight.text.toString() == "0.") {
                Toast.makeText(
                    activity,
                    getString(R.string.enter_valid_rod_height),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
            if (binding.etRodHeight.text.toString() == ".0") {
                Toast.makeText(
                    activity,
                    getString(R.string.enter_valid_rod_height),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
            if (binding.etRodHeight.text.toString() == "00") {
                Toast.makeText(
                    activity,
                    getString(R.string.enter_valid_rod_height),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
            if (binding.etRodHeight.text.toString() == "000") {
                Toast.makeText(
                    activity,
                    getString(R.string.enter_valid_rod_height),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }

        if (binding.etDistanceOrTime.visibility == View.VISIBLE) {
            if (binding.etDistanceOrTime.text.toString() == ".") {
                Toast.makeText(
                    context,
                    getString(R.string.enter_valid_distance),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
        // Only the exact text "0" is rejected here, and only while the age field is visible.
        if (binding.etAge.visibility == View.VISIBLE) {
            if (binding.etAge.text.toString() == "0") {
                Toast.makeText(
                    context,
                    getString(R.string.age_limit_can_t_be_0),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }

        if (TextUtils.isEmpty(codeSpinner?.text.toString())) {
            Toast.makeText(context, getString(R.string.enter_code), Toast.LENGTH_SHORT)
                .show()
            return false
        }
        return true
    }


    /**
     * Sets the point-name field. While recording, the next name is derived from the last "Auto
     * Measured" point in the database and saved. When idle, a saved name is restored if one
     * exists; otherwise one is derived from the database and saved.
     */
    private fun setLastPointName() {
        binding.etPointName.removeTextChangedListener(MyTextWatcher(binding.etPointName))
        if (isRecording) {
            val oldPoint = DbHelper.getLastPointName(requireContext(), project, "Auto Measured")
            val newPoint = GpsUtils.createNewPointStr(oldPoint)
            PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putString("POINT_NAME_AUTO_COLLECT", newPoint)
                .apply()
            Timber.v("last poing = $oldPoint    new point=$newPoint")
            binding.etPointName.setText(newPoint)

        } else if (PreferenceManager.getDefaultSharedPreferences(activity).contains(
                "POINT_NAME_AUTO_COLLECT"
            )
        ) {
            binding.etPointName.setText(
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString("POINT_NAME_AUTO_COLLECT", "Au_1")
            )

        } else {
            val oldPoint = DbHelper.getLastPointName(requireContext(), project, "Auto Measured")
            val newPoint = GpsUtils.createNewPointStr(oldPoint)
            PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putString("POINT_NAME_AUTO_COLLECT", newPoint)
                .apply()
            Timber.v("last poing = $oldPoint    new point=$newPoint")
            binding.etPointName.setText(newPoint)

        }
    }

    /**
     * After a one-second delay, reloads the ten most recent points from the default database and
     * redraws them. A JSONException leaves the list null, which orEmpty turns into an empty list,
     * so the markers are cleared.
     */
    private fun addTenLastPointsMarkers() {

        Handler().postDelayed({
            var list: List<MyItem>? = null
            try {
                list = MyPointsReader().readTenLastItems(
                    App.get(), defaultDatabase
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            mapPoints.clear()
            // Each point gets a color from its code. The point's snippet, label and position are
            // copied into a MapPoint, with "0" as the third field.
            for (m in list.orEmpty()) {
                val color = getPointColor(m.code)
                mapPoints.add(
                    MapPoint(
                        m.snippet,
                        m.label,
                        "0",
                        m.position,
                        color
                    )
                )
            }
            // The rebuilt list goes to whichever map engine is active.
            if (isGoogleMap) {
                handleResponse(mapPoints, true)
            } else {
                handleOsmResponse(mapPoints, true)
            }
        }, 1000)
    }


    /**
     * Shows the formatted easting and northing. The height label and value come from the parent's
     * handleHeight pair.
     */
    private fun showUtmInfo(northing: Double, easting: Double) {
        binding.tvEasting.text =
            MyDecimalFormatter.getFormatted(easting, "coordinates")

        binding.tvNorthing.text =
            MyDecimalFormatter.getFormatted(northing, "coordinates")
        val heightPair = handleHeight()
        val heightTitle = heightPair.first
        val heightValue = heightPair.second

        binding.tvAltitudeTitle.text = heightTitle
        binding.tvAltitude.text = heightValue
    }

    /**
     * Hands the selected KML layers to the parent to draw.
     */
    override fun onKmlLayersSelected(list: List<KmlModel>) {
        Timber.v("selected layers count =" + list.size)
        processAndShowKml(list)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.auto_expand_bottom_section -> {
                expandBottomSection()
            }

            // The record button toggles: during a session it stops recording, refreshes markers
            // and stops the tone; otherwise it runs the full start checks.
            R.id.fab_record -> {
                if (isRecording) {
                    stopAutoCollectRecording()
                    addPointsMarker()
                    toneGen1.stopTone()
                } else {
                    checkDeviceAndRecord()
                }
            }

            // Saves the age-limit flag together with the current age text and shows or hides the
            // age input to match.
            R.id.checkbox_limit_aga -> {
                if (binding.checkboxLimitAga.isChecked) {
                    binding.ageInputLayout.visibility = View.VISIBLE
                } else {
                    binding.ageInputLayout.visibility = View.GONE
                }
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putBoolean("AUTO_COLLECT_AGE_LIMIT_CHECK", binding.checkboxLimitAga.isChecked)
                    .apply()
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putString("AUTO_COLLECT_AGE_LIMIT", binding.etAge.text.toString())
                    .apply()
            }

            R.id.checkbox_fixmode -> {
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putBoolean("AUTO_COLLECT_FIX_MODE", binding.checkboxFixmode.isChecked)
                    .apply()
            }

            R.id.fab_my_location -> {
                handleZoom()
            }

            // Opens the points table for the default database, passed as the "db" extra.
            R.id.fab_db_shortcut -> {
                val intent = Intent(context, TableActivity::class.java)
                intent.putExtra("db", defaultDatabase)
                requireContext().startActivity(intent)
            }

            R.id.fab_sound -> {
                handleSoundFab()
            }

            // Toggles polyline drawing through the DRAW_POLYLINE preference. Turning it off also
            // resets END_INDEX_DRAW_POLYLINE to -1 and removes the drawn lines from the active
            // map. When isIrMap is true on the OSM side, no lines are removed.
            R.id.fab_polyline -> {
                val value = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean("DRAW_POLYLINE", false)
                Log.e("TAGVV", "onClick: $value")
                if (value) {
                    binding.fabPolyline.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit().putBoolean("DRAW_POLYLINE", false).apply()
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putInt("END_INDEX_DRAW_POLYLINE", -1).apply()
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
                    binding.fabPolyline.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.blue2Profile
                        )
                    )
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit().putBoolean("DRAW_POLYLINE", true).apply()

                }
            }
        }
    }


    /**
     * Checks that a receiver is connected and that a position exists before the quality checks.
     * For M20, the host activity is cast to MainActivity4 (internal engine) or
     * BleProfileServiceReadyActivity (external engine); any other engine mode counts as not
     * connected.
     */
    private fun checkDeviceAndRecord() {
        if (App.isM20()) {
            var isConnected = false
            if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL) {
                isConnected = (activity as MainActivity4).isInternalEngineConnected
            } else if (App.getEngineMode() == MyUtils.EngineMode.EXTERNAL) {
                isConnected = (activity as BleProfileServiceReadyActivity<*>).isConnected
            }
            if (isConnected && hiroBinStatus != null) {
                checkQualityAlert()
            } else
                Toast.makeText(
                    context,
                    getString(R.string.device_not_connected),
                    Toast.LENGTH_SHORT
                ).show()
        } else {
            // Non-M20 devices count as connected when the BLE profile is connected or when the S22
            // or M30 classic Bluetooth flags are set.
            if ((activity as BleProfileServiceReadyActivity<*>).isConnected ||
                ServiceConnectionBluetoothClassic.IS_DEVICE_S22 ||
                ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30
            ) {
                if (hiroBinStatus != null)
                    checkQualityAlert()
                else
                    Toast.makeText(
                        context,
                        getString(R.string.device_not_connected),
                        Toast.LENGTH_SHORT
                    )
                        .show()
            } else
                Toast.makeText(
                    context,
                    getString(R.string.device_not_connected),
                    Toast.LENGTH_SHORT
                ).show()
        }
    }

    /**
     * Gate before recording. Quality 0 gives a "no data" toast. HRMS above 0.1 asks for
     * confirmation. Otherwise any quality other than 4 asks for confirmation, and quality 4
     * records at once. HRMS is checked first, so quality 4 with HRMS 0.2 still shows the HRMS
     * dialog, while quality 4 with HRMS 0.05 records immediately.
     */
    private fun checkQualityAlert() {
        if (autoCollectRecord.isRecordActive)
            return
        if (hiroBinStatus!!.quality.toInt() != 0) {
            if (hiroBinStatus!!.getHRMS() > 0.1) {
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.hrms_is_higher_than_10_cm_are_you_sure_you_want_to_continue_surveying))
                    .setPositiveButton(
                        getString(R.string.ok)
                    ) { _, _ -> record() }
                    .setNegativeButton(
                        getString(R.string.cancel),
                        null
                    )
                    .show()
            } else {
                if (hiroBinStatus!!.quality.toInt() != 4) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.device_not_fixed_are_you_sure_you_want_to_continue_surveying))
                        .setPositiveButton(
                            getString(R.string.ok)
                        ) { _, _ -> record() }
                        .setNegativeButton(
                            getString(R.string.cancel),
                            null
                        )
                        .show()
                } else {
                    record()
                }
            }
        } else {
            if (hiroBinStatus!!.quality.toInt() == 0) {
                Toast.makeText(
                    context,
                    getString(R.string.there_is_no_data_to_record),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Sets the polyline button tint from the stored flag, then registers for events, which replays
     * the sticky events. The point name is refreshed after registration so it reflects a session
     * that is still running.
     */
    override fun onStart() {
        super.onStart()
        toneGen1.release()
        val value = PreferenceManager.getDefaultSharedPreferences(activity)
            .getBoolean("DRAW_POLYLINE", false)
        Log.e("TAGVV", "onClick: $value")
        if (value) {
            binding.fabPolyline.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue2Profile
                )
            )
        } else {
            binding.fabPolyline.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        }
        EventBus.getDefault().register(this)
        setLastPointName()
    }

    /**
     * When the progress indicator is not visible, polyline drawing is reset and the lines are
     * removed. While it is visible, the lines are kept. Unregistering stops all event delivery
     * until the next onStart.
     */
    override fun onStop() {
        super.onStop()
        toneGen1.release()
        if (binding.autoFabProgress.visibility != View.VISIBLE) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("END_INDEX_DRAW_POLYLINE", -1).apply()

            PreferenceManager.getDefaultSharedPreferences(activity)
                .edit().putBoolean("DRAW_POLYLINE", false).apply()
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
        EventBus.getDefault().unregister(this)
    }


    override fun onPause() {
        super.onPause()
        toneGen1.release()
    }

    /**
     * Restores the record button and creates a new tone generator. It reloads the code list and
     * then every stored form value, repeating the load done in onCreateView, and finally redraws
     * the point markers.
     */
    override fun onResume() {
        super.onResume()
        binding.fabRecord.setImageResource(R.drawable.ic_record)

        binding.fabRecord.setColorFilter(Color.RED)
        toneGen1 = ToneGenerator(AudioManager.STREAM_SYSTEM, 100)
        initCodeSpinner()

        if (defaultDatabase != null) {
            // The stored code list is loaded only when a default database is selected.
            retrieveCodeSpinner("AUTO_COLLECT_CODE")
        }

        binding.checkboxFixmode.isChecked =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "AUTO_COLLECT_FIX_MODE",
                false
            )
        binding.checkboxLimitAga.isChecked =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "AUTO_COLLECT_AGE_LIMIT_CHECK",
                false
            )
        binding.etRodHeight.setText(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("AUTO_COLLECT_ANTENNA_HEIGHT", "2.000")
        )

        var distance = PreferenceManager.getDefaultSharedPreferences(context).getString(
            "AUTO_COLLECT_DISTANCE", "10"
        )
        // The stored distance must parse as a number here too; the formatted text replaces the raw
        // stored text in the field.
        distance = df.format(distance!!.toDouble())



        binding.etDistanceOrTime.setText(distance)
        binding.timeTxt.setText(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("AUTO_COLLECT_TIME", "20")
        )

        binding.radioDistance.isChecked=
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "AUTO_COLLECT_IS_DISTANCE",
                true
            )
        binding.radioTime.isChecked=
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "AUTO_COLLECT_IS_TIME",
                false
            )
        codeSpinner?.setText(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("AUTO_COLLECT_CODE", "default")
        )
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "AUTO_COLLECT_IS_DISTANCE",
                false
            )
        ) {
            binding.distanceInputLayout.visibility = View.VISIBLE
            binding.timeInputLayout.visibility = View.GONE
            recordType =
                AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE
        }
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "AUTO_COLLECT_IS_TIME",
                false
            )
        ) {
            binding.distanceInputLayout.visibility = View.GONE
            binding.timeInputLayout.visibility = View.VISIBLE
            recordType = AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_TIME
        }
        // No mode stored yet: the distance radio is checked. The group listener is attached by
        // now, so if the radio was not already checked, the change writes both mode flags.
        if (!PreferenceManager.getDefaultSharedPreferences(activity)
                .contains("AUTO_COLLECT_IS_DISTANCE")
        ) {
            binding.radioDistance.isChecked = true
        }
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "AUTO_COLLECT_AGE_LIMIT_CHECK",
                false
            )
        ) {
            binding.ageInputLayout.visibility = View.VISIBLE
        } else {
            binding.ageInputLayout.visibility = View.GONE
        }
        addPointsMarker()
    }


    /**
     * Keeps the on-screen scale bar in step with the map's zoom and latitude.
     */
    override fun updateScale(zoom: Float, lat: Double) {
        binding.scaleView.update(zoom, lat)
    }

    /**
     * Enables the distance-to-target text in the position handler.
     */
    override fun onPdDismissed() {
        isPdDismissed = true
    }

    /**
     * Called when the user chooses to continue from WarningMapSettingFragment. It calls record()
     * directly, skipping the connection and quality checks.
     */
    override fun onContinueSelect() {
        record()
    }

    override fun onLongClick(position: LatLng) {

    }

    /**
     * One watcher per input. onTextChanged keeps the point-name prefix, and afterTextChanged saves
     * the field's text under that field's preference key.
     */
    inner class MyTextWatcher(private val view: View) : TextWatcher {
        private val prefix = "Au_"
        /**
         * Guards against re-entry: setText inside onTextChanged fires onTextChanged again, and
         * this flag makes that nested call return at once.
         */
        private var isSettingText = false
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (view.id == R.id.et_point_name) {
                // Example: deleting the "A" from "Au_12" leaves "u_12", which no longer starts
                // with the prefix, so the field is reset to "Au_" with the cursor at the end and
                // the number is lost.
                if (isSettingText) {
                    return
                }
                // Keep the point name prefixed with "Au_"
                if (!s.startsWith(prefix)) {
                    isSettingText = true
                    binding.etPointName.setText(prefix)
                    binding.etPointName.setSelection(prefix.length)
                    isSettingText = false
                }

            }

        }

        /**
         * Saves the edited field right away, so onResume and onCreateView show the last typed
         * values.
         */
        override fun afterTextChanged(editable: Editable) {
            when (view.id) {
                R.id.et_point_name -> {
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit()
                        .putString("POINT_NAME_AUTO_COLLECT", binding.etPointName.text.toString())
                        .apply()
                }

                R.id.code_spinner1 -> {
                    val code: String = codeSpinner?.text.toString()
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit()
                        .putString("AUTO_COLLECT_CODE", code)
                        .apply()
                }

                // Empty, "." or "-" is stored as "1", so clearing the field makes the next reload
                // show a distance formatted from 1.0.
                R.id.et_distance_or_time -> {
                    if (binding.etDistanceOrTime.text.toString().isNotEmpty() &&
                        binding.etDistanceOrTime.text.toString() != "." &&
                        binding.etDistanceOrTime.text.toString() != "-"
                    ) {
                        PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit()
                            .putString(
                                "AUTO_COLLECT_DISTANCE",
                                binding.etDistanceOrTime.text.toString()
                            )
                            .apply()
                    } else
                        PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit()
                            .putString(
                                "AUTO_COLLECT_DISTANCE",
                                "1"
                            )
                            .apply()
                }

                // Time text is stored as is, including empty text, which validation then rejects
                // when recording starts.
                R.id.timeTxt -> {
                    Log.d("timetxt", "afterTextChanged: ")
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit()
                        .putString("AUTO_COLLECT_TIME", binding.timeTxt.text.toString())
                        .apply()
                }

                R.id.et_rod_height -> {

                    // For text that is not a valid float, such as empty, "." or "-", "2.000" is
                    // stored and the rod height falls back to 2f, so the stored text and
                    // setRodHeight stay in step.
                    if (binding.etRodHeight.text.toString().toFloatOrNull() != null) {
                        PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit()
                            .putString(
                                "AUTO_COLLECT_ANTENNA_HEIGHT",
                                binding.etRodHeight.text.toString()
                            )
                            .apply()
                        rodHeight = binding.etRodHeight.text.toString().toFloat()
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit()
                            .putString(
                                "AUTO_COLLECT_ANTENNA_HEIGHT",
                                "2.000"
                            )
                            .apply()
                        rodHeight = 2f
                    }
                }

                // Empty age text is stored as "10", the same default used when the key is missing.
                R.id.et_age -> {
                    if (binding.etAge.text.toString().isNotEmpty()) {
                        PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit()
                            .putString("AUTO_COLLECT_AGE_LIMIT", binding.etAge.text.toString())
                            .apply()

                    } else {
                        PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit()
                            .putString("AUTO_COLLECT_AGE_LIMIT", "10")
                            .apply()
                    }
                }
            }
        }
    }

}
