/*
 * Collects GIS points from a map picker, a point-list screen or the receiver's live position,
 * shows them in a reorderable list, and computes area and perimeter for them off the main thread.
 * Every source ends up appending to pointList, which is mirrored into Stash under
 * "SELECTED_AREA_POINTS" and pushed to the adapter. Compute validates the count, enables Export
 * and opens the result dialog; the map button opens a preview whose content depends on how many
 * points there are. Export writes a TXT or CSV file on an io thread and then opens a share dialog.
 * Any change to the list disables Export again, and an action mode handles multi-selection and
 * deletion.
 */
package com.solmevio.hctracker.activities.ui.cogo

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmevio.hctracker.App
import com.solmevio.hctracker.DeviceStatus
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.MyUtils
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.ItemMoveCallback
import com.solmevio.hctracker.activities.ui.export.ExportHelper
import com.solmevio.hctracker.activities.ui.export.ExportUtils
import com.solmevio.hctracker.activities.ui.export.FragShareDraft
import com.solmevio.hctracker.activities.ui.kml.Stash
import com.solmevio.hctracker.activities.ui.pointlist.PointListActivity
import com.solmevio.hctracker.activities.ui.pointlist.TableRowAdapter2
import com.solmevio.hctracker.databinding.ActivityAreaCalculationBinding
import com.solmevio.hctracker.imu.ImuManager
import com.solmevio.hctracker.m30.ConstantM30
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.s22.showDialogHintImu
import com.solmevio.hctracker.utils.Utils
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import no.nordicsemi.android.nrftoolbox.profile.BleProfileService
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import no.nordicsemi.android.nrftoolbox.uart.UARTService
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sqrt
import ru.whalemare.sheetmenu.SheetMenu
import ru.whalemare.sheetmenu.layout.GridLayoutProvider

/**
 * Runs as a BLE service-ready activity bound to the UART service, and is its own callback for map
 * submissions, row events and the selection action mode.
 */
class AreaCalculationActivity : BleProfileServiceReadyActivity<UARTService.UARTBinder>(),
    SelectMultiPointMapFragment.SubmitMultiPointOnMap, TableRowAdapter2.RowClickListener,
    ActionMode.Callback {

    private var TAG = "AREA_TAG"

    private val compositeDisposable = CompositeDisposable()
    /**
     * Points currently listed. The adapter receives this reference in setRecyclerView, and
     * onActivityResult may replace it through setGisPointList.
     */
    private var pointList: ArrayList<GisPoint> = ArrayList()
    private lateinit var binding: ActivityAreaCalculationBinding
    private lateinit var project: String
    private lateinit var zone: String
    private lateinit var cogoUtils: CogoUtils
    private var currentImageButtonSelected: View? = null
    /**
     * area and perimeter are assigned on an io thread in setResultParams and read only in its
     * success callback. Reading them before the first computation would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var area: Pair<Double, Double>
    private lateinit var perimeter: Pair<Double, Double>

    /**
     * Counter for live-position point names. It is pre-incremented, so names run O1, O2 and so on.
     * It is never reset or lowered, even when points are deleted.
     */
    private var lastLocationPointPosition = 0
    /**
     * Set and cleared by onServiceBound and onServiceUnbound. A non-null value lets
     * checkDeviceConnected accept a live fix on non-M20 devices.
     */
    private var mServiceBinder: UARTService.UARTBinder? = null
    private val RC_STORAGE_PERM = 122

    private lateinit var tableRowAdapter: TableRowAdapter2
    private lateinit var llm: LinearLayoutManager
    lateinit var listener: TableRowAdapter2.RowClickListener
    lateinit var callback: ItemTouchHelper.Callback
    lateinit var touchHelper: ItemTouchHelper
    private var actionMode: ActionMode? = null
    /**
     * Points chosen in action mode. Its size, not the adapter's selection, drives the action mode
     * title, and its contents are what a delete removes.
     */
    private var areaPointList: ArrayList<GisPoint> = ArrayList()
    var mMenu: Menu? = null
    /**
     * These menu items stay null until onCreateActionMode runs, and toggleSelection dereferences
     * them with !!.
     */
    private var actionDelete: MenuItem? = null
    private var actionSelectAll: MenuItem? = null
    private var actionCancel: MenuItem? = null

    /**
     * Wraps the context with ViewPump so its interceptors apply to every view inflated by this
     * activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    companion object {
        /**
         * Intent extra key under which onActivityResult reads the picked points as a serialized
         * ArrayList.
         */
        val POINT_LIST = "POINT_LIST"
        val ACTIVITY_NAME = "ACTIVITY_NAME"
    }

    /**
     * Swaps the reference only. The adapter is refreshed separately through updateData.
     */
    private fun setGisPointList(gisPointList: ArrayList<GisPoint>) {
        this.pointList = gisPointList
    }

    /**
     * Builds the screen and reads the project database and its UTM zone once. Every later UTM
     * conversion, area computation and export file name depends on those two values.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {
        binding = ActivityAreaCalculationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        project = DbHelper.getDefaultDatabase(applicationContext)
        zone = DbHelper.getUtmProjectionZone(applicationContext, project)

        tableRowAdapter = TableRowAdapter2(this.javaClass.simpleName)

        // ItemMoveCallback wraps the adapter so dragging moves its rows. Drags are started from
        // onDrag, not by long press.
        callback = ItemMoveCallback(tableRowAdapter)
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.areaCalcRv)

        setRecyclerView()

        llm = LinearLayoutManager(this)
        binding.areaCalcRv.layoutManager = llm

        // Export stays disabled until Compute passes checkFields, and is disabled again by any
        // add, drag or delete.
        enableState(binding.btnExport, false)

        binding.icBack.setOnClickListener {
            finish()
        }

        // The map preview needs only one point; setResultParams(false) then chooses what to show
        // by point count.
        binding.ibMapResult.setOnClickListener {
            if (pointList.isEmpty()) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.please_select_at_least_one_point),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            setResultParams(false)
        }

        binding.btnCompute.setOnClickListener {
            val checkField = checkFields()
            // Needs at least 3 points. Export is enabled before the computation finishes, and it
            // remains enabled even if that computation fails.
            if (checkField) {
                enableState(binding.btnExport, true)
                setResultParams(true)
            }
        }


        binding.btnExport.setOnClickListener {
            // On Android 11 and later the app needs all-files access, granted from a Settings
            // screen. Earlier versions use the runtime READ_EXTERNAL_STORAGE permission through
            // EasyPermissions. onActivityResult only reacts to request 1000, so after granting
            // access the user has to tap Export again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    requestPermissionAccessFiles()
                } else {
                    showSheetDialog()
                }
            } else {
                if (EasyPermissions.hasPermissions(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    showSheetDialog()
                } else {
                    EasyPermissions.requestPermissions(
                        this,
                        "App wants to access external storage",
                        RC_STORAGE_PERM, Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
            }
        }

        // Each source records the tapped button. Map picks come back through onSubmitPointClick,
        // list picks through onActivityResult, and live fixes are appended directly by setAutoUtm.
        binding.ibMap1.setOnClickListener {
            currentImageButtonSelected = it
            showMapFragment()
        }

        binding.ibSelectPoint1.setOnClickListener {
            currentImageButtonSelected = it
            showSelectPointDialog()
        }

        binding.ibLocation1.setOnClickListener {
            currentImageButtonSelected = it
            checkDeviceConnected()
        }
    }


    private fun requestPermissionAccessFiles() {
        // First tries the per-app all-files settings page, addressed by a package: URI. If
        // launching it throws, it falls back to the general all-files access screen without a
        // package.
        try {
            val intent =
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.addCategory("android.intent.category.DEFAULT")
            intent.data = Uri.parse(
                String.format(
                    "package:%s",
                    applicationContext.packageName
                )
            )
            startActivityForResult(intent, 2296)
        } catch (e: Exception) {
            val intent =
                Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            startActivityForResult(intent, 2296)
        }
    }

    /**
     * Offers two formats in a 2-column grid. Each choice writes its file on an io thread and opens
     * the share dialog on the main thread. A failure is only logged, and no share dialog appears.
     */
    private fun showSheetDialog() {
        SheetMenu(
            this,
            R.menu.menu_coordinate_export,
            this.getString(R.string.choose_export_file_format),
            { item ->
                when (item.id) {
                    R.id.action_export_txt_coordinate -> {
                        val observable = Observable.fromCallable {
                            exportTXT()
                            return@fromCallable true
                        }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        // The Boolean emitted by fromCallable is ignored; only the file type
                        // decides what the share dialog shows.
                        val function: (Boolean) -> Unit = { prepareShareDialog("TXT") }
                        compositeDisposable.add(observable.subscribe({
                            function.invoke(
                                it
                            )
                        }, { Log.e(TAG, "TXT export failed", it) }))
                    }

                    R.id.action_export_csv_coordinate -> {
                        val observable = Observable.fromCallable {
                            exportCsv()
                            return@fromCallable true
                        }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())

                        val function: (Boolean) -> Unit = { prepareShareDialog("CSV") }
                        compositeDisposable.add(observable.subscribe({
                            function.invoke(
                                it
                            )
                        }, { Log.e(TAG, "CSV export failed", it) }))
                    }
                }
            },
            null,
            GridLayoutProvider(true, 2)
        ).show(this)
    }

    /**
     * Shows the progress bar and creates a new CogoUtils on every call. Area and perimeter are
     * then computed on an io thread from the adapter's list rather than from pointList. Both
     * results are stored in fields before the main-thread callback reads them.
     */
    private fun setResultParams(isShowDialog: Boolean) {
        binding.progressBar.visibility = View.VISIBLE
        cogoUtils = CogoUtils(this)
        val observable =
            Observable.fromCallable {
                val gisPointList = tableRowAdapter.getGisPointList()
                this.area = cogoUtils.computeArea(gisPointList, project, zone)
                this.perimeter = cogoUtils.computePerimeter(gisPointList, project, zone)

                return@fromCallable true
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(observable.subscribe({
            binding.progressBar.visibility = View.GONE
            if (!isShowDialog) {
                val dialogFragment = AreaPointMapFragment()
                dialogFragment.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    R.style.AppTheme
                )
                // Chooses the map content by count. Three or more points pass area and perimeter,
                // two pass only perimeter, and one passes neither. Both callers rule out an empty
                // list.
                when {
                    pointList.size >= 3 -> {
                        dialogFragment.setListener(pointList, area.first, perimeter.first)
                    }

                    pointList.size == 2 -> {
                        dialogFragment.setListener(pointList, null, perimeter.first)
                    }

                    pointList.size == 1 -> {
                        dialogFragment.setListener(pointList, null, null)
                    }
                }
                dialogFragment.show(supportFragmentManager, "AREA_POINT_MAP")
            } else {
                // The result dialog receives both complete pairs, whereas the map preview above
                // receives only their first values.
                val dialogFragment = AreaResultFragment()
                dialogFragment.setParams(area, perimeter)
                dialogFragment.show(supportFragmentManager, "AREA_RESULT_TAG")
            }
        }, {
            // On failure the progress bar is hidden, the error is logged and no dialog opens. area
            // and perimeter keep any earlier values.
            binding.progressBar.visibility = View.GONE
            Log.e(TAG, "Area computation failed", it)
        }))
    }

    private fun checkFields(): Boolean {
        // For example, with 2 points listed this shows a toast and returns false, so Export stays
        // disabled.
        if (pointList.size < 3) {
            Toast.makeText(
                this,
                getString(R.string.please_select_at_least_3_points),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        return true
    }


    override fun getFilterUUID(): Array<UUID> {
        return arrayOf()
    }

    override fun onServiceBound(binder: UARTService.UARTBinder?) {
        // Keeps the binder only as a connection flag for checkDeviceConnected.
        mServiceBinder = binder
    }

    override fun onServiceUnbound() {
        mServiceBinder = null
    }

    override fun onSubmitPointClick(list: List<GisPoint>) {
        // Converts the whole batch in one database call. The result is read by index, so it must
        // be as long as list and in the same order. Easting and northing are rewritten as
        // 4-decimal strings before the points are appended.
        val allUtmPoints = DbHelper.getAllUtmPoints(applicationContext, project, list, zone)
        enableState(binding.btnExport, false)
        list.forEachIndexed { index, point ->
            point.easting = String.format("%.4f", allUtmPoints[index].easting)
            point.northing = String.format("%.4f", allUtmPoints[index].northing)
        }
        setUtmValue(list)
    }

    /**
     * Appends without checking for duplicates, so picking the same point twice lists it twice. The
     * full list is then re-stashed and pushed to the adapter.
     */
    private fun setUtmValue(gisPoints: List<GisPoint>) {
        pointList.addAll(gisPoints)
        Stash.put("SELECTED_AREA_POINTS", pointList)
        tableRowAdapter.updateData(pointList)
    }

    private fun showSelectPointDialog() {
        // The picked points come back to onActivityResult under request code 1000. The project and
        // this activity's name are passed as extras.
        val intent = Intent(this, PointListActivity::class.java)
        intent.putExtra("project", project)
        intent.putExtra(ACTIVITY_NAME, "AreaCalculationActivity")
        startActivityForResult(intent, 1000)
    }

    private fun showMapFragment() {
        val dialogFragment = SelectMultiPointMapFragment()
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
        dialogFragment.show(supportFragmentManager, "SELECT_MULTI_POINT_MAP")
    }

    /**
     * Checks sources in order: an M20 always proceeds, then any device with a bound UART service,
     * then S22 or M30 classic connections. With the IMU enabled on those, only a status word of 2
     * lets the fix through; any other value shows the IMU hint dialog. Otherwise a not-connected
     * toast appears.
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
                    showDialogHintImu(
                        this,
                        inflater = Constants.myInflater
                    )
                }
            } else
                handleAutoLocation()
        } else {
            Toast.makeText(
                applicationContext,
                getString(R.string.device_not_connected),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun handleAutoLocation() {
        // A quality of 0 is treated as having no position, so no point is added.
        if (App.binStatus.quality.toInt() != 0) {
            setAutoUtm()
        } else {
            Toast.makeText(
                applicationContext,
                getString(R.string.there_is_no_data),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Builds one point from the current fix and appends it. When the IMU is powered, latitude and
     * longitude are replaced by the tilted position, but the altitude still comes from the raw fix
     * through calcRealAltitude.
     */
    private fun setAutoUtm() {
        var corLat = App.getLatitude()
        var corLng = App.getLongitude()
        val corrEleHgt = calcRealAltitude(App.getAltitude())

        if (ImuManager.isImuPowered()) {
            corLat = ImuManager.getTiltedLatLng().latitude
            corLng = ImuManager.getTiltedLatLng().longitude
        }
        val utmPoint = DbHelper.getUtmPoint(applicationContext, project, corLng, corLat, zone)

        enableState(binding.btnExport, false)
        // Pre-increment, so the third live fix in this activity is named O3.
        val pointName = "O${++lastLocationPointPosition}"
        val gisPointList = ArrayList<GisPoint>()
        // Locale.US keeps '.' as the decimal separator in easting, northing and height. Longitude
        // and latitude use Double.toString, which is locale-independent.
        gisPointList.add(
            GisPoint(
                pointName,
                String.format(Locale.US, "%.4f", utmPoint.easting),
                String.format(Locale.US, "%.4f", utmPoint.northing),
                String.format(Locale.US, "%.4f", corrEleHgt),
                corLng.toString(),
                corLat.toString()
            )
        )
        setUtmValue(gisPointList)
    }


    // Reduces the receiver altitude by the antenna/rod height and phase centre offset of the connected device
    private fun calcRealAltitude(altitudeEarth: Double): Double {
        // The antenna height is stored as a string, defaulting to "2.000". A stored null fails at
        // !!, and non-numeric text throws NumberFormatException.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val antennaHeightKey =
            sharedPreferences.getString("RTK_ANTENNA_HEIGHT", "2.000")!!.toDouble()

        val roll = App.getImuData().roll
        val pitch = App.getImuData().pitch
        // Tilt is the root of the squared roll and pitch, in degrees, and it is converted to
        // radians only inside the S10 and S20 branches. For example, roll 3 and pitch 4 give a
        // tilt of 5.
        val tilt = sqrt(roll.pow(2) + pitch.pow(2))

        // Branches are tested in order, so an M20 never reaches the model checks. A device that
        // matches nothing gets 0.0, not the raw altitude.
        when {
            App.isM20() -> {
                // On the internal engine, antenna type NONE or any unlisted type returns 0.0 at
                // once. The internal antenna uses 0.24, and the external antenna reads the float
                // preference RTK_RODE_HEIGHT, defaulting to 2.0. Every other engine mode uses
                // 0.095.
                val phaseCenterHeight: Float = when (App.getEngineMode()) {
                    MyUtils.EngineMode.INTERNAL -> {
                        when (App.getAntennaType()) {
                            AntennaHeightDialogFragment.ANTENNA_TYPE.NONE -> {
                                return 0.0
                            }

                            AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL -> {
                                0.24f
                            }

                            AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL -> {
                                val sharedPref =
                                    PreferenceManager.getDefaultSharedPreferences(applicationContext)
                                sharedPref.getFloat("RTK_RODE_HEIGHT", 2.0f)
                            }
                            else -> {
                                return 0.0
                            }
                        }
                    }
                    else -> 0.095f
                }
                // For example, an altitude of 100 with the internal antenna and the default 2.000
                // height gives 100 - 0.24 - 2.0 = 97.76.
                return altitudeEarth - phaseCenterHeight.toDouble() - antennaHeightKey
            }

            App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10 || App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE -> {
                if (ImuManager.isImuPowered())
                    // With the IMU on, the vertical part of height plus offset is removed. With
                    // tilt 5 and height 2.000: (2.0 + 0.098) * cos(5°) ≈ 2.090, so 100 becomes
                    // about 97.910. With the IMU off: 100 - 2.0 - 0.098 = 97.902.
                    return altitudeEarth - (antennaHeightKey + 0.098f) * cos((tilt * Math.PI) / 180)
                else
                    return altitudeEarth - antennaHeightKey - 0.098f.toDouble()
            }

            App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20 || App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra -> {
                if (ImuManager.isImuPowered())
                    // Same formula as the S10 branch, with 0.093 in place of 0.098. For example,
                    // 100 with a height of 2.000 and no IMU gives 97.907.
                    return altitudeEarth - (antennaHeightKey + 0.093f) * cos((tilt * Math.PI) / 180)
                else
                    return altitudeEarth - antennaHeightKey - 0.093f.toDouble()
            }

            ServiceConnectionBluetoothClassic.IS_DEVICE_S22 -> {
                // Without the IMU, the height and Constants.ANTENNA_PHASE are subtracted directly.
                // With it, Constants.TILT_ANGLE goes straight into Math.cos, which reads it as
                // radians, and the roll/pitch tilt computed above is not used.
                return if (!Constants.ENABLE_IMU) altitudeEarth - antennaHeightKey - Constants.ANTENNA_PHASE else {
                    val antennaHeight = (antennaHeightKey + Constants.ANTENNA_PHASE)
                    val middleH = Math.cos(Constants.TILT_ANGLE)
                    val calculatedHeight = antennaHeight.times(middleH)
                    altitudeEarth - calculatedHeight
                }
            }

            ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30 -> {
                // Uses the M30 phase constant but the same Constants.TILT_ANGLE as the S22 branch.
                return if (!Constants.ENABLE_IMU) altitudeEarth - antennaHeightKey - ConstantM30.ANTENNA_PHASE else {
                    val antennaHeight = (antennaHeightKey + ConstantM30.ANTENNA_PHASE)
                    altitudeEarth - antennaHeight.times(Math.cos(Constants.TILT_ANGLE))
                }
            }

            else -> {
                return 0.0
            }
        }
    }

    override fun getServiceClass(): Class<out BleProfileService> {
        // The base activity binds this service class; onServiceBound and onServiceUnbound then
        // track the binder.
        return UARTService::class.java
    }

    override fun getAboutTextId(): Int {
        return 0
    }

    override fun getDefaultDeviceName(): Int {
        return 0
    }

    override fun setDefaultUI() {
    }

    /**
     * Text colour follows the enabled state: white when enabled and grey_400 when disabled.
     */
    private fun enableState(button: Button, enableState: Boolean) {
        button.isEnabled = enableState
        if (enableState) {
            button.setTextColor(
                ContextCompat.getColor(this, R.color.white)
            )
        } else {
            button.setTextColor(
                ContextCompat.getColor(this, R.color.grey_400)
            )
        }
    }

    /**
     * Runs on an io thread. It writes one space-separated line per point under a fixed header,
     * naming the file after the project up to its last '.' plus a yyyyMMdd_HHmmss timestamp. For
     * example, project "site.db" gives site_<timestamp>.txt.
     */
    private fun exportTXT() {
        val gisPointList = getGisPointList()
        // A project name without '.' makes lastIndexOf return -1, so substring throws. That error
        // reaches the subscriber's error handler, which only logs it.
        val substring = project.substring(0, project.lastIndexOf('.'))
        val size = gisPointList.size
        var content = ""

        for (i in 0 until size) {
            // The formattedY value is written under the LAT heading and formattedX under LNG.
            content += gisPointList[i].name + " " + gisPointList[i].code + " " +
                    gisPointList[i].formattedEasting + " " + gisPointList[i].formattedNorthing + " " +
                    gisPointList[i].formattedAltitude + " " + gisPointList[i].formattedY + " " +
                    gisPointList[i].formattedX + "\n"
        }
        val stringBuilder = "P CODE E N Ellipsoid_Height LAT LNG\n"
        content = stringBuilder + content

        val exportDirPath =
            ExportUtils.getExportDirPath(
                applicationContext,
                substring,
                "EXTERNAL_STORAGE"
            )
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
        val date = Date()
        val output = File(exportDirPath, substring + "_" + dateFormat.format(date) + ".txt")
        try {
            val stream = FileOutputStream(output)
            val writer = OutputStreamWriter(stream)
            writer.append(content)
            writer.close()
            stream.flush()
            stream.close()
        } catch (p: IOException) {
            p.printStackTrace()
        }
        ExportHelper.URI_TO_SHARE = output.path
    }

    /**
     * Reads the path from the static ExportHelper.URI_TO_SHARE. exportTXT sets it just before this
     * runs.
     */
    fun prepareShareDialog(fileType: String) {
        val dialogFragment = FragShareDraft.newInstance(project, fileType, null, ExportHelper.URI_TO_SHARE)
        dialogFragment.show(supportFragmentManager, "FRAG_SHARE_DRAFT")
    }

    @Throws(IOException::class)
    private fun exportCsv() {
        val gisPointList = getGisPointList()
        val size = gisPointList.size
        var content = ""

        for (i in 0 until size) {
            // Fields are joined with bare commas and are not quoted.
            content += gisPointList[i].name + "," + gisPointList[i].code +
                    "," + gisPointList[i].formattedEasting + "," + gisPointList[i].formattedNorthing + "," +
                    gisPointList[i].formattedAltitude + "," +
                    gisPointList[i].formattedY + "," + gisPointList[i].formattedX + "\n"
        }

        content = "P,CODE,E,N,Ellipsoid_Height,LAT,LNG\n".plus(content)
        // The file location and name are left to Utils.exportFile2, given the project and the
        // built text.
        Utils.exportFile2(project, content)
    }

    /**
     * Removing the preference key makes the contains check in onActivityResult start false for the
     * next instance. Disposing the subscriptions stops pending callbacks from touching this
     * destroyed activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        val sharedPreferences = PreferenceManager
            .getDefaultSharedPreferences(this)
        sharedPreferences
            .edit()
            .remove("SELECTED_AREA_POINTS")
            .apply()
        compositeDisposable.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only results from the point list, request 1000 with RESULT_OK. A missing data
        // intent changes nothing.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            var gisPointList = ArrayList<GisPoint>()
            if (data != null) {
                // Unchecked cast; the extra has to be a serialized ArrayList of GisPoint.
                gisPointList = data.getSerializableExtra(POINT_LIST) as ArrayList<GisPoint>

                val sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(this)
                // If the key is absent, the picked points are appended to pointList and stashed,
                // then pointList is replaced by the picked list itself. If the key is present, the
                // stashed list is read back, extended with the picked points and becomes
                // pointList.
                if (!sharedPreferences.contains("SELECTED_AREA_POINTS")) {
                    pointList.addAll(gisPointList)
                    Stash.put("SELECTED_AREA_POINTS", pointList)
                    setGisPointList(gisPointList)
                } else {
                    val arrayList = Stash.getArrayList(
                        "SELECTED_AREA_POINTS",
                        GisPoint::class.java
                    )
                    for (gisPoint in gisPointList) {
                        arrayList.add(gisPoint)
                    }
                    Stash.put("SELECTED_AREA_POINTS", arrayList)
                    setGisPointList(arrayList)
                }


                Log.d(TAG, "onActivityResult:res " + data.getSerializableExtra(POINT_LIST))

                // Whichever branch ran, pointList now drives the adapter and is re-stashed, and
                // Export is disabled because the set of points changed.
                enableState(binding.btnExport, false)
                tableRowAdapter.updateData(pointList)
                Stash.put("SELECTED_AREA_POINTS", pointList)
            }
        }
    }


    /**
     * Hands the adapter the current pointList and registers this activity for its click,
     * long-click and drag events.
     */
    private fun setRecyclerView() {
        tableRowAdapter.setGisPointList(pointList)
        tableRowAdapter.setOnClickListener(this)
        binding.areaCalcRv.adapter = tableRowAdapter
    }

    private fun getGisPointList(): List<GisPoint> {
        return pointList
    }

    /**
     * Starts the action mode at most once. Every later click only toggles a row.
     */
    private fun enableActionMode(position: Int) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(this@AreaCalculationActivity)
        }
        toggleSelection(position)
    }

    /**
     * Flips the adapter's selection at position. The title is then set from areaPointList, which
     * the callers have already updated.
     */
    private fun toggleSelection(position: Int) {
        tableRowAdapter.toggleSelection(position)
        val count = areaPointList.size
        actionMode!!.title = count.toString()
        // The menu items are revealed once at least one point is chosen. The !! calls rely on
        // onCreateActionMode having cached them.
        if (count >= 1) {
            actionDelete!!.isVisible = true
            actionSelectAll!!.isVisible = true
            actionCancel!!.isVisible = true
        }

        // Fewer chosen points than listed means Select All should offer selecting again.
        if (count < pointList.size) {
            actionSelectAll?.title =
                "Select All"
        }
    }

    /**
     * Dragging is allowed only outside action mode. A reorder disables Export because the result
     * may change.
     */
    override fun onDrag(viewHolder: RecyclerView.ViewHolder) {
        if (actionMode == null) {
            touchHelper.startDrag(viewHolder!!)
            enableState(binding.btnExport, false)
        }
    }

    /**
     * A long press only starts a selection when none is active, and resets the chosen set to that
     * one point.
     */
    override fun onLongClick(position: Int, gisPoint: GisPoint) {
        Log.d("pos", "onLongClick: $position")
        if (actionMode == null) {
            areaPointList.clear()
            areaPointList.add(gisPoint)
            enableActionMode(position)
        }

    }

    override fun onClick(position: Int, gisPoint: GisPoint) {
        // Runs before toggleSelection flips the adapter. If the point is already chosen and its
        // position is still selected, this tap deselects it, so it is removed. Otherwise it is
        // added.
        if (areaPointList.contains(gisPoint)) {
            if ((tableRowAdapter.getSelectedItems()).contains(position))
                areaPointList.remove(gisPoint)
            else areaPointList.add(gisPoint)
        } else {
            areaPointList.add(gisPoint)
        }

        // Called on every tap, so a tap outside action mode also starts one.
        enableActionMode(position)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Caches the inflated items so toggleSelection and the Select All handler can change their
        // visibility and titles.
        mMenu = menu!!
        mode?.menuInflater?.inflate(R.menu.cogo_menu, menu)
        actionDelete = menu.findItem(R.id.action_delete_area_point)
        actionSelectAll = menu.findItem(R.id.action_select_all_area)
        actionCancel = menu.findItem(R.id.action_area_cancel)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_delete_area_point -> {
                // Delete with nothing chosen only shows a toast. Otherwise it asks for
                // confirmation first.
                if (areaPointList.isEmpty()) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.not_selected_any_items),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (areaPointList.isNotEmpty()) showRemoveDialog(mode)
            }

            R.id.action_select_all_area -> {
                // Acts as a toggle. With fewer chosen than listed, everything is chosen and the
                // title becomes Unselect All. Otherwise the selection is cleared and the title
                // shows 0.
                if (areaPointList.size < pointList.size) {
                    areaPointList.clear()
                    areaPointList.addAll(pointList)
                    tableRowAdapter.toggleAll(true)
                    actionSelectAll?.title = this.getString(R.string.unselect_all)
                    actionMode!!.title = areaPointList.size.toString()
                } else {
                    areaPointList.clear()
                    tableRowAdapter.toggleAll(false)
                    actionSelectAll?.title = this.getString(R.string.select_all)
                    actionMode!!.title = "0"
                }
            }

            R.id.action_area_cancel -> {
                // finish() also triggers onDestroyActionMode, which clears the selections and the
                // chosen points.
                actionMode!!.finish()
                actionMode = null
                actionDelete?.isVisible = false
                actionSelectAll?.isVisible = false
                actionCancel?.isVisible = false
                tableRowAdapter.clearSelections()
            }
        }
        return true
    }

    /**
     * areaPointList is cleared here so the next selection starts empty.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        // Also resets actionMode so the next long press can start a fresh selection.
        tableRowAdapter.clearSelections()
        areaPointList.clear()
        actionMode = null
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Returning false tells the framework the menu was not changed here.
        return false
    }

    private fun showRemoveDialog(mode: ActionMode?) {
        // On confirmation the chosen points are removed through the adapter and Export is
        // disabled. The preference key is dropped, the stash is rebuilt from the adapter's list
        // rather than from pointList, and finishing the mode clears the selection.
        AlertDialog.Builder(this)
            .setIcon(R.drawable.ic_delete)
            .setMessage(getString(R.string.do_you_want_to_remove_selected_items))
            .setPositiveButton("Yes",
                DialogInterface.OnClickListener { dialog, which ->
                    tableRowAdapter.removePoint(areaPointList)
                    enableState(binding.btnExport, false)
                    val sharedPreferences = PreferenceManager
                        .getDefaultSharedPreferences(this)
                    sharedPreferences
                        .edit()
                        .remove("SELECTED_AREA_POINTS")
                        .apply()
                    Stash.put("SELECTED_AREA_POINTS", tableRowAdapter.getGisPointList())
                    mode?.finish()

                })
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }
}
