/*
 * Base activity for COGO screens where up to four selector views each supply an input point in UTM
 * coordinates. A point can come from a full-screen map dialog, a list of stored points, the live
 * receiver fix or typed coordinates. Each route ends in setUtmValue, which stores the point in the
 * point1–point4 slot that matches the active selector and fills that view, after which the used
 * button is tinted and the result layout hidden. pointCustomSelected and
 * currentImageButtonSelected are set by a click listener before any dialog opens and are read
 * again when the answer comes back. The project and zone loaded in onCreateView drive every UTM
 * conversion, and resulPoint can be exported as a one-record text or CSV file.
 */
package com.solmevio.hctracker.activities.ui.cogo

import android.app.Activity
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.google.android.gms.maps.model.LatLng
import com.solmevio.hctracker.App
import com.solmevio.hctracker.DeviceStatus
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.MyUtils
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.export.ExportHelper
import com.solmevio.hctracker.activities.ui.export.ExportUtils
import com.solmevio.hctracker.imu.ImuManager
import com.solmevio.hctracker.m30.ConstantM30
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.utils.Utils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import no.nordicsemi.android.nrftoolbox.profile.BleProfileService
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import no.nordicsemi.android.nrftoolbox.uart.UARTService

/**
 * Subclasses must assign selectPoint1–4 inside onCreateCogoView. They must also implement
 * hideResultLayout, which runs after every new input point.
 */
abstract class CogoParent : BleProfileServiceReadyActivity<UARTService.UARTBinder>(), SelectPointMapFragment.SubmitPointOnMap, CogoPointSelectionDialogFragment.OnItemClickListener, ShowInputFieldsFragment.SubmitInputField {
    /**
     * Set by each selector listener before it opens a dialog or reads the fix. A callback that
     * arrives before any click would fail on this lateinit property.
     */
    protected lateinit var currentImageButtonSelected : View;
    protected var selectPoint1: CustomSelectPointView? = null
    protected var selectPoint2: CustomSelectPointView? = null
    protected var selectPoint3: CustomSelectPointView? = null
    protected var selectPoint4: CustomSelectPointView? = null
    /**
     * The selector whose dialog or fix request is pending; setUtmValue and the tint helpers
     * dereference it with !!.
     */
    protected var pointCustomSelected: CustomSelectPointView? = null
    private var activity: Activity? = null
    /**
     * Holds the bound BLE service; checkDeviceConnected treats a non-null binder as a connected
     * device.
     */
    protected var mServiceBinder: UARTService.UARTBinder? = null

    /**
     * Start as empty Point objects and are replaced as a whole by setUtmValue, never edited field
     * by field here.
     */
    var point1: Point = Point()
    var point2: Point = Point()
    var point3: Point = Point()
    var point4: Point = Point()
    /**
     * Never assigned in this class; exportTXT and exportCsv read its name, easting, northing and
     * altitude.
     */
    protected var resulPoint: Point = Point()

    /**
     * Both are loaded in onCreateView and passed to every DbHelper UTM conversion below.
     */
    protected lateinit var project: String
    protected lateinit var zone: String;

    abstract fun hideResultLayout();
    abstract fun onCreateCogoView(savedInstanceState: Bundle?);

    fun updateSelectPoint1(view: CustomSelectPointView?) {
        selectPoint1 = view
    }

    fun updateSelectPoint2(view: CustomSelectPointView?) {
        selectPoint2 = view
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun ntripConnection()
    {
        checkDeviceConnected()
    }

    /**
     * onCreateCogoView runs first so the subclass can create the selector views before the
     * listeners are attached. Running it later would leave the selectors null, and no listeners
     * would be set.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {
        onCreateCogoView(savedInstanceState);

        project = DbHelper.getDefaultDatabase(applicationContext);
        zone = DbHelper.getUtmProjectionZone(applicationContext, project);
        // project and zone are already loaded here, so a click on any listener can convert
        // coordinates straight away.
        initSelectPointListeners();
    }

    /**
     * Each selector gets the same four handlers: map, stored point, live location and typed input.
     * A selector that is still null is skipped by the safe calls and gets no handlers.
     */
    fun initSelectPointListeners() {
        // The local copy is captured by the lambdas, so each handler always marks the view it was
        // attached to as selected.
        val selectPoint1 = this.selectPoint1
        selectPoint1?.setOnMapButtonClickListener { view ->
            pointCustomSelected = selectPoint1;
            currentImageButtonSelected = view;
            showMapFragment()
        }

        selectPoint1?.setOnSelectPointButtonClickListener { view ->
            pointCustomSelected = selectPoint1
            currentImageButtonSelected = view
            showSelectPointDialog(view)
        }

        selectPoint1?.setOnLocationButtonClickListener{ view ->
            pointCustomSelected = selectPoint1
            currentImageButtonSelected = view
            checkDeviceConnected()

        }

        selectPoint1?.setOnInputPointButtonClickListener { view ->
            pointCustomSelected = selectPoint1
            currentImageButtonSelected = view
            showInputFields()
        }



        val selectPoint2 = this.selectPoint2
        selectPoint2?.setOnMapButtonClickListener { view ->
            pointCustomSelected = selectPoint2;
            currentImageButtonSelected = view;
            showMapFragment();
        }

        selectPoint2?.setOnSelectPointButtonClickListener { view ->
            pointCustomSelected = selectPoint2;
            currentImageButtonSelected = view;
            showSelectPointDialog(view);
        }

        selectPoint2?.setOnLocationButtonClickListener { view ->
            pointCustomSelected = selectPoint2
            currentImageButtonSelected = view
            checkDeviceConnected()

        }

        selectPoint2?.setOnInputPointButtonClickListener { view ->
            pointCustomSelected = selectPoint2
            currentImageButtonSelected = view
            showInputFields()
        }

        val selectPoint3 = this.selectPoint3
        selectPoint3?.setOnMapButtonClickListener { view ->
            pointCustomSelected = selectPoint3;
            currentImageButtonSelected = view;
            showMapFragment();
        }

        selectPoint3?.setOnSelectPointButtonClickListener { view ->
            pointCustomSelected = selectPoint3;
            currentImageButtonSelected = view;
            showSelectPointDialog(view);
        }

        selectPoint3?.setOnLocationButtonClickListener { view ->
            pointCustomSelected = selectPoint3
            currentImageButtonSelected = view
            checkDeviceConnected()

        }

        selectPoint3?.setOnInputPointButtonClickListener { view ->
            pointCustomSelected = selectPoint3
            currentImageButtonSelected = view
            showInputFields()
        }


        val selectPoint4 = this.selectPoint4
        selectPoint4?.setOnMapButtonClickListener { view ->
            pointCustomSelected = selectPoint4;
            currentImageButtonSelected = view;
            showMapFragment();
        }

        selectPoint4?.setOnSelectPointButtonClickListener { view ->
            pointCustomSelected = selectPoint4;
            currentImageButtonSelected = view;
            showSelectPointDialog(view);
        }

        selectPoint4?.setOnLocationButtonClickListener { view ->
            pointCustomSelected = selectPoint4
            currentImageButtonSelected = view
            checkDeviceConnected()

        }

        selectPoint4?.setOnInputPointButtonClickListener { view ->
            pointCustomSelected = selectPoint4
            currentImageButtonSelected = view
            showInputFields()
        }
    }

    /**
     * onServiceBound and onServiceUnbound keep mServiceBinder in step with the BLE service's
     * lifetime.
     */
    override fun onServiceBound(binder: UARTService.UARTBinder?) {
        mServiceBinder = binder;
    }

    override fun onServiceUnbound() {
        mServiceBinder = null;
    }

    override fun setDefaultUI() {
    }

    /**
     * The BLE base class overrides below return an empty filter and zero ids.
     */
    override fun getFilterUUID(): Array<UUID?> {
        return arrayOfNulls(0);
    }

    override fun getDefaultDeviceName(): Int {
        return 0;
    }

    override fun getAboutTextId(): Int {
        return 0;
    }

    override fun getServiceClass(): Class<out BleProfileService?> {
      return UARTService::class.java
    }

    /**
     * The dialog gets an empty array and index 0, and it is handed the clicked view. A choice
     * comes back through onItemClick2.
     */
    private fun showSelectPointDialog(view: View) {
        val fragment = CogoPointSelectionDialogFragment.newInstance(getString(R.string.select_point), emptyArray(), 0)
        fragment.setListener(this, view)
        fragment.show(supportFragmentManager, fragment.tag)
    }

    override fun onItemClick(position: GisPoint?) {

    }

    /**
     * A null point would throw here, so the dialog must always send a selected point.
     */
    override fun onItemClick2(position: GisPoint?, view: View?) {
        onPointInListSelected(position!!);
    }

    /**
     * The map dialog uses the app theme in normal style and reports back through
     * onSubmitPointClick.
     */
    private fun showMapFragment() {
        val fragment = SelectPointMapFragment()
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
        fragment.show(supportFragmentManager, "SELECT_POINT_MAP")
    }

    /**
     * Pre-fills the input dialog with the selector's current values, and with whether its third
     * line is hidden. Typed values come back through onSubmitInputClick.
     */
    private fun showInputFields() {
        val fragment = ShowInputFieldsFragment()
        fragment.setPointValue(pointCustomSelected!!.getPointValue(), pointCustomSelected!!.isHideThirdLine())
        fragment.show(supportFragmentManager, "INPUT_POINT_FIELDS")
    }

    /**
     * The live fix is used when any one of these holds: the device is an M20, a BLE binder is
     * bound, or an S22 or M30 classic Bluetooth connection is flagged. If none holds, only a "not
     * connected" toast is shown.
     */
    private fun checkDeviceConnected() {
        if (App.isM20()) {
            handleAutoLocation()
        } else if (!App.isM20() && mServiceBinder != null) {
            handleAutoLocation()
        } else if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            if (Constants.ENABLE_IMU) {
                if (App.getImuData().statusWord == 2) {
                    handleAutoLocation()
                } else {
                    handleAutoLocation()
                }
            } else {
                handleAutoLocation()
            }
        } else {
            Toast.makeText(applicationContext, getString(R.string.device_not_connected), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A fix quality of zero counts as no position, so nothing is stored and a toast is shown
     * instead.
     */
    private fun handleAutoLocation() {
        if (App.binStatus.quality.toInt() != 0) {
            setAutoUtm()
        } else {
            Toast.makeText(applicationContext, getString(R.string.there_is_no_data), Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Builds a point from the current receiver fix and handles it like any other input route.
     */
    private fun setAutoUtm() {
        var lat = App.getLatitude()
        var lng = App.getLongitude()
        // The altitude is reduced from the raw receiver altitude before any IMU tilt correction
        // changes the latitude and longitude.
        val altitude = calcRealAltitude(App.getAltitude())
        Log.e("TAGMORGAN", "lat: $lat - lng: $lng")
        // When the IMU is powered, the tilt-corrected position replaces the raw latitude and
        // longitude.
        if (ImuManager.isImuPowered()) {
            lat = ImuManager.getTiltedLatLng().latitude
            lng = ImuManager.getTiltedLatLng().longitude
        }
        // The name is O1–O4 for the matching selector. If no selector matches, the name is an
        // empty string.
        val pointName = java.lang.String.valueOf(if (pointCustomSelected == selectPoint1) "O1" else if (pointCustomSelected == selectPoint2) "O2" else if (pointCustomSelected == selectPoint3) "O3" else if (pointCustomSelected == selectPoint4) "O4" else "")
        val utm = DbHelper.getUtmPoint(applicationContext, project, lng, lat, zone)
        // Locale.US keeps a dot as the decimal separator on every device. For example, an easting
        // of 500000.12345 becomes "500000.123".
        val easting = String.format(Locale.US, "%.3f", utm.easting)
        val northing = String.format(Locale.US, "%.3f", utm.northing)
        val displayedAltitude = String.format(Locale.US, "%.3f", altitude)
        setUtmValue(Point(pointName, easting, northing, displayedAltitude, lat, lng))
        setTVName(pointName)
        // Tints the button whose click started this lookup, not necessarily the location button.
        changeColorTint(currentImageButtonSelected)
        hideResultLayout()
    }

    // Reduces the antenna altitude to ground level using the antenna/rod height and, when available, the tilt angle
    private fun calcRealAltitude(altitude: Double): Double {
        // The altitude is reduced in one of these ways, chosen by device: a correction height for
        // the M20, a model offset for S10 and S20, or the antenna phase constant for S22 and M30.
        // With no device matched, the result is 0.0.
        var altitude = altitude
        val defaultSharedPrefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // The antenna height comes from preferences and defaults to 2.000 m. A stored value that
        // is not a number throws here.
        var antennaHeight = defaultSharedPrefs.getString("RTK_ANTENNA_HEIGHT", "2.000")!!.toDouble()
        val riah = App.getImuData().roll
        val p = App.getImuData().pitch
        // Combined tilt is the square root of roll squared plus pitch squared. For example, roll 3
        // and pitch 4 give 5.
        val tilted = Math.sqrt((Math.pow(riah.toDouble(), 2.0).toFloat() + Math.pow(p.toDouble(), 2.0).toFloat()).toDouble()).toFloat()
        // For the M20, correctionHeight is subtracted here and antennaHeight is subtracted again
        // at the end. For example, an external antenna with a 2.0 rod height, a 2.0 antenna height
        // and 100.0 altitude gives 96.0.
        if (App.isM20()) {
            val antennaType: AntennaHeightDialogFragment.ANTENNA_TYPE?
            val correctionHeight: Float
            if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL) {
                antennaType = App.getAntennaType()
                // With no antenna type, or an unknown one, the whole method returns 0.0 instead of
                // an altitude.
                correctionHeight = if (antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                    return 0.0
                } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                    0.24000001f
                } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                    defaultSharedPrefs.getFloat("RTK_RODE_HEIGHT", 2.0f)
                } else {
                    return 0.0
                }
            } else {
                // Any other engine mode uses a fixed correction height.
                correctionHeight = 0.095f
            }
            altitude -= correctionHeight
        } else if (App.getDeviceStatus().roverInfo.deviceModel === DeviceStatus.DeviceModel.DEVICE_MODEL_S10 || App.getDeviceStatus().roverInfo.deviceModel === DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE) {
            // When the IMU is powered, the height plus the model offset is projected by the tilt
            // cosine. For example, 2.0 m, a tilt of 5 and 100.0 altitude give 100 − 2.098 × 0.9962
            // ≈ 97.910.
            if (ImuManager.isImuPowered()) {
                antennaHeight =
                    (antennaHeight + 0.098f) * Math.cos(tilted * Math.PI / 180)
            } else {
                // When the IMU is off, the rod height comes off now and the model offset comes off
                // at the final return. For example, 100.0 becomes 98.0, then about 97.902.
                altitude -= antennaHeight
                antennaHeight = 0.098f.toDouble()
            }
        } else if (App.getDeviceStatus().roverInfo.deviceModel === DeviceStatus.DeviceModel.DEVICE_MODEL_S20 || App.getDeviceStatus().roverInfo.deviceModel === DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra) {
            if (ImuManager.isImuPowered()) {
                antennaHeight =
                    (antennaHeight + 0.093f) * Math.cos(tilted * Math.PI / 180)
            } else {
                altitude -= antennaHeight
                antennaHeight = 0.093f.toDouble()
            }
        } else if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
            if (!Constants.ENABLE_IMU) {
                val realAltitude = altitude - antennaHeight - Constants.ANTENNA_PHASE
                Log.e("TAGALTITUDE", "calcRealAltitude: read from gnss");
                return realAltitude
            } else {
                Log.e("TAGIMUS22", "onMessageEvent: " + (tilted) * 57.295779513082320876798154814105)
                // With the IMU enabled, the antenna height plus the phase constant is scaled by
                // the cosine of the tilt before it is subtracted.
                val realAltitude = altitude - (antennaHeight + Constants.ANTENNA_PHASE) * Math.cos(tilted.toDouble()).toFloat()
                Log.e("TAGALTITUDE", "calcRealAltitude: read from imu");
                return realAltitude
            }
        } else if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            return if (!Constants.ENABLE_IMU) altitude - antennaHeight - ConstantM30.ANTENNA_PHASE
            else altitude - (antennaHeight + ConstantM30.ANTENNA_PHASE) * Math.cos(tilted.toDouble()).toFloat()
        } else {
            return 0.0
        }
        // Reached only from the M20, S10 and S20 branches. The other branches return earlier.
        return altitude - antennaHeight;
    }

    /**
     * The point takes the selector's default name, while the name label is cleared to an empty
     * string.
     */
    override fun onSubmitInputClick(east : String, north : String, altitude : String) {
        Log.e("TAGPOINTCUSTOM", "onSubmitInputClick: " + pointCustomSelected?.getDefaultPointName()?.toString())
        val point = Point(pointCustomSelected?.getDefaultPointName().toString(), east, north, altitude);
        // Both inputs are parsed as doubles first, so text that is not a number throws a
        // NumberFormatException. The parsed values are converted back to latitude and longitude
        // for the point.
        point.latLng = DbHelper.utmToPhiLambda(applicationContext, project, east.toDouble().toString(), north.toDouble().toString(), zone)
        setUtmValue(point);
        setTVName("");
        changeColorTint(currentImageButtonSelected);
        hideResultLayout();
    }

    /**
     * The map gives latitude and longitude. The easting and northing are stored as unrounded
     * strings, unlike the three-decimal strings from the live fix.
     */
    override fun onSubmitPointClick(position: LatLng, name: String, altitude: Double) {
        val utm: CoordinateConversion.UTM = DbHelper.getUtmPoint(applicationContext, project, position.longitude, position.latitude, zone)
        val point = Point(name, utm.easting.toString(), utm.northing.toString(), altitude.toString(), position.latitude, position.longitude)

        setUtmValue(point);
        setTVName(name);
        // setUtmValue has already stored this same Point object, so this latitude and longitude
        // reaches the selected point slot too.
        point.setLatLng(DbHelper.utmToPhiLambda(applicationContext, project, utm.easting.toString(), utm.northing.toString(), zone))
        changeColorTint(currentImageButtonSelected);
        hideResultLayout();
    }

    protected fun onPointInListSelected(gisPoint: GisPoint) {
        // The stored point's x is passed as longitude and its y as latitude, in the same order
        // setAutoUtm uses.
        val utm: CoordinateConversion.UTM = DbHelper.getUtmPoint(applicationContext, project, gisPoint.x.toDouble(), gisPoint.y.toDouble(), zone)
        hideResultLayout();
        setTVName(gisPoint.getName());
        val point: Point = Point(gisPoint.getName(), utm.easting.toString(), utm.northing.toString(), gisPoint.altitude, gisPoint.y.toDouble(), gisPoint.x.toDouble())
        setUtmValue(point);
        point.setLatLng(DbHelper.utmToPhiLambda(applicationContext, project, utm.easting.toString(), utm.northing.toString(), zone))
        changeColorTint(currentImageButtonSelected);
    }

    /**
     * The slot is chosen by comparing the active selector with the four selector fields. The
     * selected view is updated even when none of them matches.
     */
    private fun setUtmValue(point: Point) {
        if (pointCustomSelected == selectPoint1) {
            point1 = point;
        } else if (pointCustomSelected == selectPoint2) {
            point2 = point;
        } else if (pointCustomSelected == selectPoint3) {
            point3 = point;
        } else if (pointCustomSelected == selectPoint4) {
            point4 = point;
        }
        pointCustomSelected!!.setEasting(point);
        pointCustomSelected!!.setNorthing(point);
        pointCustomSelected!!.setAltitude(point);
    }

    /**
     * Grays all four buttons of the active selector and then marks the clicked one blue. The view
     * must be an AppCompatImageButton, or the cast throws.
     */
    protected fun changeColorTint(imageButton: View) {
        pointCustomSelected!!.setGrayMapImageButton();
        pointCustomSelected!!.setGrayLocationImageButton();
        pointCustomSelected!!.setGraySelectImageButton();
        pointCustomSelected!!.setGrayInputImageButton();
        setBlueTintColor(imageButton as AppCompatImageButton);
    }

    private fun setTVName(pointName: String?) {
        pointCustomSelected!!.setPointName(pointName.toString());
    }

    /**
     * Converts resulPoint's easting and northing back to latitude and longitude, then writes a
     * header and one space-separated record to a new text file.
     */
    protected fun exportTXT() {
        val point: GisPoint = GisPoint();
        val latLng: LatLng = DbHelper.utmToPhiLambda(applicationContext, project, resulPoint.e, resulPoint.n, zone)
        point.name = resulPoint.name
        point.easting = resulPoint.e
        point.northing = resulPoint.n
        point.altitude = resulPoint.altitude
        point.x = java.lang.String.valueOf(latLng.longitude)
        point.y = java.lang.String.valueOf(latLng.latitude)

        // The file base name is the project name up to its last dot; a project name without a dot
        // makes substring throw. For example, "survey.db" gives "survey".
        val filename = project.substring(0, project.lastIndexOf('.'))
        val separator = " "
        val record = point.name.toString() + separator +
                point.code + separator +
                point.formattedEasting + separator +
                point.formattedNorthing + separator +
                point.formattedAltitude + separator +
                point.formattedY + separator +
                point.formattedX + "\n"
        val header = "P CODE E N Ellipsoid_Height LAT LNG\n"
        val data = header + record
        val saveFilePath = ExportUtils.getExportDirPath(applicationContext, filename, "EXTERNAL_STORAGE")
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
        val currentDateandTime = sdf.format(Date())
        // A yyyyMMdd_HHmmss timestamp makes each export a separate file in the export directory.
        val file = File(saveFilePath, filename + "_" + currentDateandTime + ".txt")
        // Write errors are only printed, not passed on to the caller.
        try {
            val f = FileOutputStream(file)
            val pw = OutputStreamWriter(f)
            pw.append(data)
            pw.close()
            f.flush()
            f.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The file path is stored for sharing even when the write above failed.
        ExportHelper.URI_TO_SHARE = file.path
    }

    /**
     * Builds the same record as exportTXT, but comma-separated, and hands the text to
     * Utils.exportFile2 with the project name.
     */
    @Throws(IOException::class)
    protected fun exportCsv() {
        val point: GisPoint = GisPoint();
        val latLng = DbHelper.utmToPhiLambda(applicationContext, project, resulPoint.e, resulPoint.n, zone)
        point.name = resulPoint.name
        point.easting = resulPoint.e
        point.northing = resulPoint.n
        point.altitude = resulPoint.altitude
        point.x = java.lang.String.valueOf(latLng.longitude)
        point.y = java.lang.String.valueOf(latLng.latitude)
        val separator = ","
        val record = point.getName().toString() + separator +
                point.code + separator +
                point.formattedEasting + separator +
                point.formattedNorthing + separator +
                point.formattedAltitude + separator +
                point.formattedY + separator +
                point.formattedX + "\n"
        val header = "P,CODE,E,N,Ellipsoid_Height,LAT,LNG\n"
        val data = header + record
        Utils.exportFile2(project,data);
    }

    private fun setPrimaryTintColor(imageButton: AppCompatImageButton) {
        imageButton.setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.color_primary_dark
            )
        );
    }

    /**
     * Applies the blue tint as a color filter on the button image.
     */
    private fun setBlueTintColor(imageButton: AppCompatImageButton) {
        imageButton.setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.primary_blue
            )
        );
    }
}
