/*
 * Computes an unknown point from two selected points and two entered distances, as the
 * intersection of a circle of radius L1 around the first point and radius L2 around the second. It
 * shows the result, and lets the user preview it on a map, save it to the project database or
 * export it. A laser meter can fill the length fields through EventBus events;
 * clickedBtn1Bluetooth picks the target field. Order matters: checkFields stores the lengths that
 * checkCorrectTwoPoint and setResultParams read, and setResultParams fills resulPoint, which save
 * and export depend on. Any edit to a length field hides the result and disables save and export
 * again.
 */
package com.solmevio.hctracker.activities.ui.intersectionpoint

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Parcelable
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.MyDecimalFormatter
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.cogo.AreaPointMapFragment
import com.solmevio.hctracker.activities.ui.cogo.CogoState
import com.solmevio.hctracker.activities.ui.export.ExportHelper
import com.solmevio.hctracker.activities.ui.export.FragShareDraft
import com.solmevio.hctracker.activities.ui.offsetpoint.OffsetUtil
import com.solmevio.hctracker.activities.ui.project.PointDetailActivity
import com.solmevio.hctracker.databinding.ActivityTwoPointTwoLineIntersectionBinding
import com.solmevio.hctracker.laser_meter.RonixLaserErrorEvent
import com.solmevio.hctracker.laser_meter.RonixLaserManager
import com.solmevio.hctracker.laser_meter.RonixLaserMeasurementEvent
import com.solmevio.hctracker.laser_meter.RonixLaserState
import com.solmevio.hctracker.laser_meter.RonixLaserStateEvent
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.utils.GisPointAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import ru.whalemare.sheetmenu.SheetMenu
import ru.whalemare.sheetmenu.layout.GridLayoutProvider
import java.text.DecimalFormat
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

@AndroidEntryPoint
class TwoPointTwoLineIntersectionActivity : Hilt_TwoPointTwoLineIntersectionActivity() {
    private lateinit var binding: ActivityTwoPointTwoLineIntersectionBinding

    /**
     * Picks which length field gets the next laser reading. Both flags are set in the Bluetooth
     * button coroutines; only clickedBtn1Bluetooth is read here.
     */
    @kotlin.jvm.JvmField
    var clickedBtn1Bluetooth: Boolean = false
    @kotlin.jvm.JvmField
    var clickedBtn2Bluetooth: Boolean = false

    private lateinit var intersectionUtils: IntersectionUtils
    @Inject lateinit var ronixLaserManager: RonixLaserManager

    private val TAG = "TWO_POINT_TWO_LENGTH_TAG"

    /**
     * Set by checkFields from the text fields. 0.0 stands for an empty, unparsable or zero entry.
     */
    private var line1Length = 0.0
    private var line2Length = 0.0

    /**
     * Replaced on each compute by the result of compute2P2LIntersection; its easting and northing
     * are copied into resulPoint.
     */
    private var intersectionPoint = CoordinateConversion.UTM()

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRonixMeasurement(event: RonixLaserMeasurementEvent) {
        // The event is sticky, so it would be delivered again on the next register in onStart.
        // Removing it stops the same reading from being written twice.
        EventBus.getDefault().removeStickyEvent(event)
        // When the first flag is false, the reading goes to L2. This also happens when neither
        // Bluetooth button has been pressed.
        if (clickedBtn1Bluetooth) binding.etL1.setText(event.meters.toString())
        else binding.etL2.setText(event.meters.toString())
    }

    /**
     * Tints the button last pressed black while connecting and green when ready, and resets the
     * other one. DISCONNECTED resets both.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRonixState(event: RonixLaserStateEvent) {
        when (event.state) {
            RonixLaserState.DISCONNECTED -> {
                binding.bluetoothBtn1.imageTintList = ContextCompat.getColorStateList(this, R.color.colorPrimaryDark)
                binding.bluetoothBtn2.imageTintList = ContextCompat.getColorStateList(this, R.color.colorPrimaryDark)
            }
            RonixLaserState.SCANNING,
            RonixLaserState.CONNECTING,
            RonixLaserState.DISCOVERING_SERVICES -> {
                if (clickedBtn1Bluetooth) {
                    binding.bluetoothBtn1.imageTintList = ContextCompat.getColorStateList(this, R.color.black)
                    binding.bluetoothBtn2.imageTintList = ContextCompat.getColorStateList(this, R.color.colorPrimaryDark)
                } else {
                    binding.bluetoothBtn2.imageTintList = ContextCompat.getColorStateList(this, R.color.black)
                    binding.bluetoothBtn1.imageTintList = ContextCompat.getColorStateList(this, R.color.colorPrimaryDark)
                }
            }
            RonixLaserState.READY -> {
                if (clickedBtn1Bluetooth) {
                    binding.bluetoothBtn1.imageTintList = ContextCompat.getColorStateList(this, R.color.green)
                    binding.bluetoothBtn2.imageTintList = ContextCompat.getColorStateList(this, R.color.colorPrimaryDark)
                }
                else {
                    binding.bluetoothBtn2.imageTintList = ContextCompat.getColorStateList(this, R.color.green)
                    binding.bluetoothBtn1.imageTintList = ContextCompat.getColorStateList(this, R.color.colorPrimaryDark)
                }
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRonixError(event: RonixLaserErrorEvent) {
        Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateCogoView(savedInstanceState: Bundle?) {
        binding = ActivityTwoPointTwoLineIntersectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActivity(this)

        // Hands the point selector views to the superclass.
        super.selectPoint1 = binding.selectPoint1
        super.selectPoint2 = binding.selectPoint2

        setSupportActionBar(binding.intersection2Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        intersectionUtils = IntersectionUtils(this)

        binding.btnPreview.setOnClickListener {
            if (checkFields()) {
                // Overwrites the name with a multi-line label that holds the coordinates, for use
                // on the map. Save later keeps only the text before the first space, "p1".
                resulPoint.name = "p1  " + resulPoint.e + " \n  " + resulPoint.n + " \n  " + resulPoint.altitude + " "

                val points = mutableListOf(point1, point2, resulPoint)

                val mapFragment = AreaPointMapFragment()
                mapFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
                mapFragment.setListenerPoint(
                    CogoState.TWO_POINT_TWO_LENGTH,
                    points = points, null,
                    Pair(binding.etL1.text.toString().toDouble(), binding.etL2.text.toString().toDouble()), "", null, null,
                )
                mapFragment.show(supportFragmentManager, "AREA_POINT_MAP")
            } else {
                Toast.makeText(applicationContext, getString(R.string.please_fill_all_the_fields), Toast.LENGTH_SHORT).show()
            }
        }

        // Save and export stay disabled until a compute succeeds.
        enableState(binding.btnSave, false)
        enableState(binding.btnExport, false)

        binding.btnCompute.setOnClickListener {
            if (checkFields()) {
                // Order matters: checkFields stores line1Length and line2Length, which the
                // geometry check and setResultParams then read.
                if (checkCorrectTwoPoint()) {
                    setResultParams()
                    // The 200 ms delay gives the newly visible result layout time to be laid out,
                    // so fullScroll reaches its bottom.
                    Handler().postDelayed(
                        { binding.scrollView2.fullScroll(ScrollView.FOCUS_DOWN) },
                        200,
                    )
                }
            } else {
                Toast.makeText(applicationContext, getString(R.string.please_fill_all_the_fields), Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnSave.setOnClickListener {
            val gisPoint = GisPoint()
            // latLng is set in setResultParams. The Save button is only enabled after that has
            // run, so the non-null assertions rely on that order.
            gisPoint.x = resulPoint.latLng!!.longitude.toString()
            gisPoint.y = resulPoint.latLng!!.latitude.toString()
            gisPoint.altitude = resulPoint.altitude
            val point = GisPointAdapter.GisPointToPointForIntersection(gisPoint)
            val name = resulPoint.name
            // Example: after a preview the name is "p1  E \n  N \n  Z ", and split(" ")[0] gives
            // "p1". Without a preview the name is already "p1".
            point.name = name.split(" ").toTypedArray()[0]

            // The description records both source point names and both entered lengths with the
            // saved point.
            DbHelper.AddNewPoint(
                applicationContext, project, point,
                "2P 2L (Pt1: ${point1?.name} and Pt2: ${point2?.name} and L1 = $line1Length m and L2 = $line2Length m)",
                "Intersection", "",
            )

            // Treats the project's last stored point as the one just inserted and opens its detail
            // screen.
            val insertedPoint = DbHelper.getLastGisPoint(applicationContext, project)
            val intent = Intent(applicationContext, PointDetailActivity::class.java)
            intent.putExtra("project", project)
            intent.putExtra("point", insertedPoint as Parcelable)
            startActivity(intent)
        }

        binding.btnExport.setOnClickListener {
            // On Android 11 and later, export needs all-files access. Older versions only need
            // READ_EXTERNAL_STORAGE, requested through EasyPermissions with RC_STORAGE_PERM.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) requestPermissionAccessFiles()
                else showSheetDialog()
            } else {
                if (EasyPermissions.hasPermissions(this@TwoPointTwoLineIntersectionActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showSheetDialog()
                } else {
                    EasyPermissions.requestPermissions(this, "App wants to access external storage", RC_STORAGE_PERM, Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
        }

        binding.etL1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Any edit to L1 makes the shown result stale, so it is hidden and save and export
                // are disabled.
                hideResultLayout()
            }
            override fun afterTextChanged(s: Editable) {}
        })

        binding.etL2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Same invalidation for edits to L2.
                hideResultLayout()
            }
            override fun afterTextChanged(s: Editable) {}
        })

        binding.bluetoothBtn1.setOnClickListener {
            // Drops any current laser connection and waits 200 ms before toggling. The target
            // flags are set only after toggleConnection returns, so state events that arrive
            // earlier still use the previous flags.
            lifecycleScope.launch {
                ronixLaserManager.disconnect()
                delay(200)
                ronixLaserManager.toggleConnection()
                clickedBtn1Bluetooth = true
                clickedBtn2Bluetooth = false
            }
        }

        binding.bluetoothBtn2.setOnClickListener {
            lifecycleScope.launch {
                ronixLaserManager.disconnect()
                delay(200)
                ronixLaserManager.toggleConnection()
                clickedBtn1Bluetooth = false
                clickedBtn2Bluetooth = true
            }
        }
    }

    private fun requestPermissionAccessFiles() {
        try {
            // Opens this app's all-files access settings page. If that intent fails, the catch
            // opens the general all-files access screen instead. Both use request code 2296.
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse(String.format("package:%s", applicationContext.packageName))
            startActivityForResult(intent, 2296)
        } catch (e: Exception) {
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            startActivityForResult(intent, 2296)
        }
    }

    /**
     * Checks whether the two circles can meet before any intersection is computed.
     */
    private fun checkCorrectTwoPoint(): Boolean {
        // Plain Euclidean distance in easting/northing units between the two selected points.
        val distance = sqrt(
            (point2!!.e.toDouble() - point1!!.e.toDouble()).pow(2.0) + (point2!!.n.toDouble() - point1!!.n.toDouble()).pow(2.0),
        )
        Log.i(TAG, "distance: $distance")
        // Identical points are rejected. This also stops the zero distance from reaching the slope
        // division in setResultParams.
        if (point1!!.e == point2!!.e && point1!!.n == point2!!.n) {
            Toast.makeText(applicationContext, getString(R.string.please_select_different_points), Toast.LENGTH_SHORT).show()
            return false
        }
        // Circles meet only when |L2−L1| ≤ d ≤ L1+L2. Example with d = 10: L1 = 3, L2 = 5 fails
        // because 10 > 8; L1 = 20, L2 = 5 fails because 10 < 15; L1 = 6, L2 = 5 passes.
        if (distance > line1Length + line2Length || distance < abs(line2Length - line1Length)) {
            Toast.makeText(applicationContext, getString(R.string.the_lengths_entered_are_not_correct), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Computes the intersection, converts it to latitude/longitude, interpolates its elevation,
     * shows it and enables save and export.
     */
    private fun setResultParams() {
        val nf = DecimalFormat("0.0000")
        // Elevation change per unit of horizontal distance from point1 to point2. Example:
        // altitudes 100 and 110 over 50 units gives 0.2.
        val slop =
            (point2!!.altitude.toDouble() - point1!!.altitude.toDouble()) / sqrt((point2!!.e.toDouble() - point1!!.e.toDouble()).pow(2.0) + (point2!!.n.toDouble() - point1!!.n.toDouble()).pow(2.0))

        intersectionPoint = intersectionUtils.compute2P2LIntersection(point1!!, point2!!, line1Length, line2Length)!!

        // Converts the UTM result to geographic coordinates using the project and zone.
        val LatLong = DbHelper.utmToPhiLambda(applicationContext, project, intersectionPoint.easting.toString(), intersectionPoint.northing.toString(), zone)
        resulPoint.e = intersectionPoint.easting.toString()
        resulPoint.n = intersectionPoint.northing.toString()
        resulPoint.latLng = LatLong
        // setZ reads resulPoint.e and resulPoint.n, so it must run after the two lines above set
        // them.
        resulPoint.altitude = setZ(slop)
        resulPoint.name = "p1"

        binding.clResult.visibility = View.VISIBLE
        binding.tvResultE.text = nf.format(resulPoint.e.toDouble())
        binding.tvResultN.text = nf.format(resulPoint.n.toDouble())
        binding.tvResultAltitude.text = MyDecimalFormatter.getFormatted(resulPoint.altitude, "elevation")

        enableState(binding.btnSave, true)
        enableState(binding.btnExport, true)
    }

    /**
     * Converts point1, point2 and the result to latitude/longitude and has
     * OffsetUtil.computeOffset measure the result against the line from point1 to point2. The
     * altitude is point1's altitude plus slope times offset.first. Example: 100 + 0.2 × 20 gives
     * "104.0000".
     */
    private fun setZ(slop: Double): String {
        val offsetUtil = OffsetUtil(applicationContext)
        val phiLambda1 = DbHelper.utmToPhiLambda(applicationContext, project, point1!!.e, point1!!.n, zone)
        val phiLambda2 = DbHelper.utmToPhiLambda(applicationContext, project, point2!!.e, point2!!.n, zone)
        val phiLambda = DbHelper.utmToPhiLambda(applicationContext, project, resulPoint.e, resulPoint.n, zone)

        val gisPoint1 = GisPoint()
        gisPoint1.x = phiLambda1.longitude.toString()
        gisPoint1.y = phiLambda1.latitude.toString()
        gisPoint1.altitude = point1!!.altitude

        val gisPoint2 = GisPoint()
        gisPoint2.x = phiLambda2.longitude.toString()
        gisPoint2.y = phiLambda2.latitude.toString()
        gisPoint2.altitude = point2!!.altitude

        val gisPoint = GisPoint()
        gisPoint.x = phiLambda.longitude.toString()
        gisPoint.y = phiLambda.latitude.toString()
        val offset = offsetUtil.computeOffset(gisPoint1, gisPoint2, gisPoint)
        return String.format("%.4f", (point1!!.altitude.toDouble() + slop * offset.first))
    }

    /**
     * Shared by both text watchers; undoes what setResultParams showed and enabled.
     */
    override fun hideResultLayout() {
        binding.clResult.visibility = View.GONE
        enableState(binding.btnSave, false)
        enableState(binding.btnExport, false)
    }

    /**
     * Has a side effect: it stores both parsed lengths. It returns false when either point lacks
     * easting or northing, or when a length is empty, unparsable or zero. Example: "abc" parses to
     * 0.0 and fails. Negative values pass this check.
     */
    private fun checkFields(): Boolean {
        if (point1!!.e.isNullOrEmpty() || point1!!.n.isNullOrEmpty() || point2!!.e.isNullOrEmpty() || point2!!.n.isNullOrEmpty()) {
            return false
        }
        line1Length = if (binding.etL1.text.toString().isNotEmpty()) binding.etL1.text.toString().toDoubleOrNull() ?: 0.0 else 0.0
        line2Length = if (binding.etL2.text.toString().isNotEmpty()) binding.etL2.text.toString().toDoubleOrNull() ?: 0.0 else 0.0
        return line1Length != 0.0 && line2Length != 0.0
    }

    /**
     * Pairs the enabled flag with a text color, white when enabled and grey when disabled.
     */
    private fun enableState(
        button: MaterialButton,
        state: Boolean,
    ) {
        button.isEnabled = state
        if (state) {
            button.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            button.setTextColor(ContextCompat.getColor(this, R.color.grey_400))
        }
    }

    /**
     * Holds the export subscriptions. onDestroy disposes it, so no share dialog opens after the
     * activity is destroyed.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Each menu choice runs the matching export on the IO scheduler, then opens the share dialog
     * on the main thread, labelled "TXT" or "CSV".
     */
    private fun showSheetDialog() {
        SheetMenu(this, R.menu.menu_coordinate_export, "choose export file format", {
            when (it.id) {
                R.id.action_export_txt_coordinate -> {
                    compositeDisposable.add(Observable.fromCallable {
                        exportTXT()
                        return@fromCallable true
                    }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { prepareShareDialog("TXT") })
                }

                R.id.action_export_csv_coordinate -> {
                    compositeDisposable.add(Observable.fromCallable {
                        exportCsv()
                        return@fromCallable true
                    }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { prepareShareDialog("CSV") })
                }
            }
        }, layoutProvider = GridLayoutProvider(true, 2)).show(this)
    }

    /**
     * Shares the file behind ExportHelper.URI_TO_SHARE for the current project with the chosen
     * file type.
     */
    internal fun prepareShareDialog(fileType: String) {
        val fragmentShare = FragShareDraft.newInstance(project, fileType, null, ExportHelper.URI_TO_SHARE)
        fragmentShare.show(supportFragmentManager, "FRAG_SHARE_DRAFT")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) super.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Registering here delivers any pending sticky laser events at once, so the current state
        // and reading reach the views.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Laser events arrive only while the activity is started, and the laser link is closed
        // whenever it stops.
        EventBus.getDefault().unregister(this)
        ronixLaserManager.disconnect()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
    /**
     * Request code passed to EasyPermissions for the storage permission request.
     */
    private val RC_STORAGE_PERM = 122
}
