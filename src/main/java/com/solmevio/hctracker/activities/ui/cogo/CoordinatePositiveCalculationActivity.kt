/*
 * Computes a new point from a start point, a distance L and an angle. The angle is added to the
 * azimuth from point 1 to point 2, or measured from north alone when the north switch is on.
 * Compute checks the inputs and runs setResultParams, which fills p3 and the inherited resulPoint,
 * shows the result and enables Save and Export. Editing L, the angle or the switch hides the
 * result and disables both buttons, so they act on the latest computed result. Between onStart and
 * onStop, laser meter events arrive through EventBus: they fill the distance field and tint the
 * Bluetooth button. Save stores the point and opens its detail screen, while Export writes a TXT
 * or CSV file on an IO thread and then offers a share dialog.
 */
package com.solmevio.hctracker.activities.ui.cogo

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.MyDecimalFormatter
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.export.ExportHelper
import com.solmevio.hctracker.activities.ui.export.FragShareDraft
import com.solmevio.hctracker.activities.ui.offsetpoint.OffsetUtil
import com.solmevio.hctracker.activities.ui.project.PointDetailActivity
import com.solmevio.hctracker.databinding.ActivityCoordinatePositiveCalculationBinding
import com.solmevio.hctracker.laser_meter.RonixLaserErrorEvent
import com.solmevio.hctracker.laser_meter.RonixLaserManager
import com.solmevio.hctracker.laser_meter.RonixLaserMeasurementEvent
import com.solmevio.hctracker.laser_meter.RonixLaserState
import com.solmevio.hctracker.laser_meter.RonixLaserStateEvent
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.GisPointAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.math.pow
import kotlin.math.sqrt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import ru.whalemare.sheetmenu.SheetMenu
import ru.whalemare.sheetmenu.layout.GridLayoutProvider

@AndroidEntryPoint
class CoordinatePositiveCalculationActivity : Hilt_CoordinatePositiveCalculationActivity() {
    /**
     * Tag for the export-failure logs and the total-angle log.
     */
    private var TAG = "Coordinate_POSITIVE_TAG"
    private lateinit var binding: ActivityCoordinatePositiveCalculationBinding
    private lateinit var cogoUtils: CogoUtils

    /**
     * Mirrors the north switch and is read by checkFields, checkCorrectTwoPoint, elevation
     * handling and the saved description; it is set by the switch listener and again on each
     * Compute.
     */
    private var isNorthDirectionOn = false
    /**
     * Parsed from etAngle by checkFields; used in the computation, the preview map and the saved
     * description.
     */
    private var angleValue: Double = 0.0
    /**
     * Distance parsed from etL by checkFields; the saved description records it in metres.
     */
    private var L: Double = 0.0

    /**
     * Holds the export subscriptions; it is disposed in onDestroy so a pending export cannot open
     * the share dialog after the activity is gone.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Request code passed to EasyPermissions for the storage permission prompt.
     */
    private val RC_STORAGE_PERM = 122

    @Inject
    lateinit var ronixLaserManager: RonixLaserManager

    /**
     * Sticky, so a laser reading taken while the activity was stopped fills the distance field as
     * soon as it registers in onStart; it is then removed, so it fills the field only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRonixMeasurement(event: RonixLaserMeasurementEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // Setting the text also fires the etL watcher, which hides any result that is showing.
        binding.etL.setText(event.meters.toString())
    }

    /**
     * Sticky and never removed, so the latest connection state recolours the button each time the
     * activity registers in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRonixState(event: RonixLaserStateEvent) {
        // States not listed leave the tint as it was.
        when (event.state) {
            RonixLaserState.DISCONNECTED -> {
                binding.bluetoothBtn.imageTintList = ContextCompat.getColorStateList(this, R.color.colorPrimaryDark)
            }
            RonixLaserState.SCANNING,
            RonixLaserState.CONNECTING,
            RonixLaserState.DISCOVERING_SERVICES -> {
                binding.bluetoothBtn.imageTintList = ContextCompat.getColorStateList(this, R.color.black)
            }
            RonixLaserState.READY -> {
                binding.bluetoothBtn.imageTintList = ContextCompat.getColorStateList(this, R.color.green)
            }
            else -> {}
        }
    }

    /**
     * Not sticky, so errors raised while the activity is stopped are not shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRonixError(event: RonixLaserErrorEvent) {
        Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Last projected point; setResultParams assigns it before calling setZ, which reads it.
     */
    private var p3 = Point()

    override fun onCreateCogoView(savedInstanceState: Bundle?) {
        binding = ActivityCoordinatePositiveCalculationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Hands this activity and both point selectors to the inherited fields, so shared code can
        // work with them.
        setActivity(this)
        super.selectPoint1 = binding.selectPoint1
        super.selectPoint2 = binding.selectPoint2

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        cogoUtils = CogoUtils(this)

        binding.btnPreview.setOnClickListener {
            // checkFields also refreshes L and angleValue, so the preview uses the current inputs.
            if (checkFields()) {
                val list = ArrayList<Point>()
                // Relabels the result with its coordinates for the map, e.g. "p1 500.0 \n 200.0 \n
                // 10". Save still gets "p1" because it keeps only the first space-separated token.
                resulPoint.name = "p1 " + resulPoint.e + " \n " + resulPoint.n + " \n " + resulPoint.altitude
                // Turning on north mode resets point2 to a new Point(); a null name is treated as
                // having no second point, so only point 1 and the result are plotted.
                if (point2.name != null) {
                    list.add(point1)
                    list.add(point2)
                    list.add(resulPoint)
                } else {
                    list.add(point1)
                    list.add(resulPoint)
                }
                val areaPointMapFragment = AreaPointMapFragment()
                areaPointMapFragment.setStyle(android.app.DialogFragment.STYLE_NORMAL, R.style.AppTheme)
                // The pair carries the distance and the angle to the map fragment.
                areaPointMapFragment.setListenerPoint(CogoState.COORDINATE_POSITIVE, list, null, Pair(L, angleValue))
                areaPointMapFragment.show(this.supportFragmentManager, "AREA_POINT_MAP")
            } else {
                Toast.makeText(applicationContext, getString(R.string.please_fill_all_the_fields), Toast.LENGTH_SHORT).show()
            }
        }

        // Both buttons stay disabled until a Compute succeeds.
        enableState(binding.btnSave, false)
        enableState(binding.btnExport, false)

        binding.btnCompute.setOnClickListener {
            // The switch is read again here so the checks below match what is on screen.
            isNorthDirectionOn = binding.switchNorth.isChecked
            if (checkFields()) {
                if (!checkCorrectTwoPoint()) return@setOnClickListener
                setResultParams()
                // The delay gives the newly visible result layout time to lay out before the view
                // scrolls to the bottom.
                Handler().postDelayed({ binding.scrollView2.fullScroll(ScrollView.FOCUS_DOWN) }, 200)
            } else {
                Toast.makeText(applicationContext, getString(R.string.please_fill_all_the_fields), Toast.LENGTH_SHORT).show()
            }
        }
        binding.btnSave.setOnClickListener {
            val gisPoint = GisPoint().apply {
                Log.e("TAGWQSDSA", "onCreateCogoView: " + resulPoint.latLng.longitude.toString() + ", " + resulPoint.latLng.latitude)
                // GisPoint takes longitude as x and latitude as y.
                x = resulPoint.latLng.longitude.toString()
                y = resulPoint.latLng.latitude.toString()
                altitude = resulPoint.altitude
            }
            val point = GisPointAdapter.GisPointToPointForIntersection(gisPoint).apply {
                name = resulPoint.name.split(" ")[0]
            }

            // The description records the inputs, e.g. "Pt1: A and Pt2: North Direction and L =
            // 25.0 m and Angle = 45.0".
            DbHelper.AddNewPoint(applicationContext, project, point, "Pt1: ${point1.name} and Pt2: ${if (isNorthDirectionOn) "North Direction" else point2.name} and L = $L m and Angle = $angleValue", "Calculate Point", "")

            // Reads back the project's last point and passes it to the detail screen.
            val ptList = DbHelper.getLastGisPoint(applicationContext, project)
            val intent = Intent(applicationContext, PointDetailActivity::class.java)
            intent.putExtra("project", project)
            intent.putExtra("point", ptList)
            startActivity(intent)
        }

        binding.btnExport.setOnClickListener {
            // On Android 11 and later, export needs all-files access. Earlier versions ask for
            // READ_EXTERNAL_STORAGE through EasyPermissions instead.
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
                        RC_STORAGE_PERM,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
            }
        }

        // Turning north mode on hides and clears the second selector and resets point2. Either
        // direction hides the result, because the azimuth basis changes.
        binding.switchNorth.setOnCheckedChangeListener { _, isChecked ->
            isNorthDirectionOn = isChecked
            if (isChecked) {
                binding.selectPoint2.setViewVisibility(false)
                binding.selectPoint2.empty()
                point2 = Point()
                hideResultLayout()
            } else {
                binding.selectPoint2.setViewVisibility(true)
                hideResultLayout()
            }
        }

        // Any edit to the distance hides the result, so Save and Export cannot use a result
        // computed from older inputs.
        binding.etL.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hideResultLayout()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        
        // The angle field behaves the same way as the distance field.
        binding.etAngle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hideResultLayout()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.bluetoothBtn.setOnClickListener {
            ronixLaserManager.toggleConnection()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here also delivers any sticky laser measurement and state held while the
        // activity was stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // The laser connection is dropped whenever the activity stops, not only when it is
        // destroyed.
        ronixLaserManager.disconnect()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    private fun requestPermissionAccessFiles() {
        // Opens the all-files access screen for this package first. If that intent throws, it
        // falls back to the general all-files access settings screen; both use request code 2296.
        try {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            val uri = String.format("package:%s", this.applicationContext.packageName)
            intent.data = Uri.parse(uri)
            startActivityForResult(intent, 2296)
        } catch (e: Exception) {
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            startActivityForResult(intent, 2296)
        }
    }

    private fun showSheetDialog() {
        val sheetMenu = SheetMenu(
            context = this,
            menu = R.menu.menu_coordinate_export,
            title = this.getString(R.string.choose_export_file_format),
            click = { item ->
                when (item.id) {
                    R.id.action_export_txt_coordinate -> {
                        // The export runs on an IO thread and the result is delivered on the main
                        // thread. Success opens the share dialog for "TXT"; a failure is logged
                        // and its message is toasted.
                        compositeDisposable.add(
                            Observable.fromCallable { exportTXT(); true }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ prepareShareDialog("TXT") }, { e ->
                                    Log.e(TAG, "TXT export failed", e)
                                    Toast.makeText(applicationContext, e.message ?: "Export failed", Toast.LENGTH_SHORT).show()
                                })
                        )
                    }
                    R.id.action_export_csv_coordinate -> {
                        // Same flow as TXT, but writing CSV.
                        compositeDisposable.add(
                            Observable.fromCallable { exportCsv(); true }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ prepareShareDialog("CSV") }, { e ->
                                    Log.e(TAG, "CSV export failed", e)
                                    Toast.makeText(applicationContext, e.message ?: "Export failed", Toast.LENGTH_SHORT).show()
                                })
                        )
                    }
                }
            },
            decor = null,
            layoutProvider = GridLayoutProvider(
                isIcon = true,
                segmentCount = 2
            )
        )

        sheetMenu.show(this)
    }

    /**
     * North mode has no second point, so it always passes. Otherwise E and N are compared as
     * strings: "100" and "100.0" count as different points.
     */
    private fun checkCorrectTwoPoint(): Boolean {
        return when {
            isNorthDirectionOn -> {
                true
            }
            point1.e == point2.e && point1.n == point2.n -> {
                Toast.makeText(applicationContext, getString(R.string.please_select_different_points), Toast.LENGTH_SHORT).show()
                false
            }
            else -> {
                true
            }
        }
    }

    private fun setResultParams() {
        val df = DecimalFormat("0.0000")

        // Elevation change per unit of horizontal distance between point 1 and point 2
        val elevationSlope: Double = when {
            isNorthDirectionOn -> {
                0.0
            }
            else -> {
                val elevationDiff = point2.altitude.toDouble() - point1.altitude.toDouble()
                val hLength = sqrt(
                    (point2.e.toDouble() - point1.e.toDouble()).pow(2) + (point2.n.toDouble() - point1.n.toDouble()).pow(2)
                )
                elevationDiff / hLength
            }
        }

        // Only the name and formatted easting and northing are copied; altitude is not needed for
        // the azimuth and projection.
        val p1 = Point(
            point1.name,
            point1.formattedEasting.toString(),
            point1.formattedNorthing.toString()
        )
        // In north mode p2 is an empty Point, which getTotalAngle never reads because the switch
        // is on.
        val p2 = if (binding.switchNorth.isChecked) Point() else
            Point(
                point2.name,
                point2.formattedEasting.toString(),
                point2.formattedNorthing.toString()
            )

        val totalAngle = getTotalAngle(p1, p2)
        // Projects from p1 by distance L along totalAngle.
        p3 = cogoUtils.computeP3LAngle(p1, L, totalAngle)

        // Converts the projected UTM easting and northing to latitude and longitude, using the
        // project and the inherited zone.
        val latLng = DbHelper.utmToPhiLambda(applicationContext, project, p3.e.toString(), p3.n.toString(), zone)

        resulPoint.apply {
            e = p3.e.toString()
            n = p3.n.toString()
            this.latLng = latLng
            // A slope of exactly zero (north mode or equal altitudes) copies point 1's altitude;
            // otherwise setZ interpolates.
            altitude = if (elevationSlope == 0.0) point1.altitude else setZ(elevationSlope)
            name = "p1"
        }

        binding.clResult.visibility = View.VISIBLE
        binding.tvResultE.text = df.format(resulPoint.e.toDouble())
        binding.tvResultN.text = df.format(resulPoint.n.toDouble())
        binding.tvResultAltitude.text = MyDecimalFormatter.getFormatted(resulPoint.altitude, "elevation")

        enableState(binding.btnSave, true)
        enableState(binding.btnExport, true)
    }

    /**
     * Adds the azimuth from point 1 to point 2 unless north mode is on, then wraps once. For
     * example, 300 + 90 = 390 becomes 30. Only a single 360 is removed.
     */
    private fun getTotalAngle(pointFormat1: Point, pointFormat2: Point) : Double{
        var totalAngle = angleValue

        if(!binding.switchNorth.isChecked){
            // The azimuth is converted to Double through its string form.
            totalAngle += cogoUtils.computeAzimuth(pointFormat1, pointFormat2).toString().toDouble()
        }

        Log.i(TAG, "getTotalAngle1111: $totalAngle")
        return if(totalAngle > 360) totalAngle - 360 else totalAngle
    }

    /**
     * Altitude of point 1 plus slope times the first value from computeOffset for point1, point2
     * and p3. For example, 10 + 0.02 × 50 gives "11.0000"; Locale.US keeps a dot as the decimal
     * separator.
     */
    private fun setZ(slop: Double) : String{
        val offset = OffsetUtil(this).computeOffset(point1, point2, p3)
        return String.format(Locale.US, "%.4f", point1.altitude.toDouble() + slop * offset.first.toDouble())
    }

    /**
     * Also called from the listeners above to withdraw a shown result and grey out Save and
     * Export.
     */
    override fun hideResultLayout() {
        binding.clResult.visibility = View.GONE
        enableState(binding.btnSave, false)
        enableState(binding.btnExport, false)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Returns false if point 1, or point 2 outside north mode, lacks E or N. Otherwise it stores L
     * and angleValue as a side effect. Empty or unparsable text becomes 0.0, e.g. "abc" gives 0.0,
     * and zero counts as missing, so an angle of exactly 0 is rejected.
     */
    private fun checkFields(): Boolean {
        if (point1.e.isNullOrEmpty() || point1.n.isNullOrEmpty()) return false
        if (!isNorthDirectionOn) {
            if (point2.e.isNullOrEmpty() || point2.n.isNullOrEmpty()) return false
        }
        L = if (binding.etL.text.toString().isNotEmpty()) binding.etL.text.toString().toDoubleOrNull() ?: 0.0 else 0.0
        angleValue = if (binding.etAngle.text.toString().isNotEmpty()) binding.etAngle.text.toString().toDoubleOrNull() ?: 0.0 else 0.0

        return L != 0.0 && angleValue != 0.0
    }

    /**
     * Disabled buttons also get grey text so their state is visible.
     */
    private fun enableState(button: MaterialButton, enableState: Boolean) {
        button.isEnabled = enableState
        if (enableState) {
            button.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            button.setTextColor(ContextCompat.getColor(this, R.color.grey_400))
        }
    }

    fun prepareShareDialog(filetype: String) {
        // Shares the file that ExportHelper.URI_TO_SHARE points to for the given type.
        val fragShareDraft = FragShareDraft.newInstance(project, filetype, null, ExportHelper.URI_TO_SHARE)
        fragShareDraft.show(supportFragmentManager, "FRAG_SHARE_DRAFT")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow acts as back.
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
