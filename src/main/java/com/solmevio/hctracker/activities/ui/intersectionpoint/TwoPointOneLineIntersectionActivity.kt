/*
 * Works out a third point from two selected points and a length L, shows its easting, northing and
 * altitude, and lets the user preview it on a map, save it to the project or export it as TXT or
 * CSV. Compute runs checkFields, which stores L, then setResultParams, which takes E/N from
 * IntersectionUtils, converts them to latitude/longitude through DbHelper and sets the altitude by
 * following the grade from point1 to point2. The result lives in resulPoint. Save and export are
 * enabled only after a compute, and any edit to the length disables them again. A laser meter
 * reports through EventBus and writes measured lengths into the length field.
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
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.MyDecimalFormatter
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.cogo.AreaPointMapFragment
import com.solmevio.hctracker.activities.ui.cogo.CogoState
import com.solmevio.hctracker.activities.ui.export.ExportHelper
import com.solmevio.hctracker.activities.ui.export.FragShareDraft
import com.solmevio.hctracker.activities.ui.project.PointDetailActivity
import com.solmevio.hctracker.databinding.ActivityTwoPointOneLineIntersectionBinding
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
class TwoPointOneLineIntersectionActivity : Hilt_TwoPointOneLineIntersectionActivity() {

    private var TAG = "TWO_POINT_ONE_LENGTH_TAG"

    private lateinit var binding: ActivityTwoPointOneLineIntersectionBinding

    /**
     * Request code passed to EasyPermissions when asking for READ_EXTERNAL_STORAGE below Android
     * R.
     */
    private val RC_STORAGE_PERM = 122

    /**
     * Replaced on every successful compute by the result of compute2P1LIntersection; its easting
     * and northing become resulPoint.e and resulPoint.n.
     */
    private var intersectionPoint: CoordinateConversion.UTM = CoordinateConversion.UTM()
    private lateinit var intersectionUtils: IntersectionUtils

    /**
     * Length set as a side effect of checkFields, even when that check fails; setResultParams,
     * setZ and the saved point's description all read this value.
     */
    private var L = 0.0
    /**
     * Holds the export subscriptions so onDestroy can dispose them, which stops their callbacks
     * from reaching an activity that has been destroyed.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Injected by Hilt; the bluetooth button toggles it and onStop disconnects it.
     */
    @Inject
    lateinit var ronixLaserManager: RonixLaserManager


    override fun onCreateCogoView(savedInstanceState: Bundle?) {
        binding = ActivityTwoPointOneLineIntersectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Hands this activity and the two point-selection views to inherited properties.
        setActivity(this)
        selectPoint1 = binding.selectPoint1
        selectPoint2 = binding.selectPoint2

        setSupportActionBar(binding.intersection1Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        intersectionUtils = IntersectionUtils(this)

        binding.btnPreview.setOnClickListener {
            if (checkFields()) {
                // The label packs E, N and altitude after "p3", separated by spaces and newlines;
                // the save handler later keeps only the text before the first space.
                resulPoint.name =
                    "p3 " + " " + resulPoint.e + " \n " +
                            " " + resulPoint.n + " \n " + " " + resulPoint.altitude + " "
                val list = arrayListOf(point1, point2, resulPoint)
                val areaPointMapFragment = AreaPointMapFragment()
                areaPointMapFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
                areaPointMapFragment.setListenerPoint(
                    CogoState.TWO_POINT_ONE_LENGTH,
                    list,
                    binding.etLengthValue.text.toString().toDouble()
                )
                areaPointMapFragment.show(supportFragmentManager, "AREA_POINT_MAP")
            } else
                Toast.makeText(
                    applicationContext,
                    getString(R.string.please_fill_all_the_fields),
                    Toast.LENGTH_SHORT
                ).show()
        }

        // Both buttons stay disabled until a compute succeeds, so save and export never run on an
        // empty resulPoint.
        enableState(binding.btnSave, false)
        enableState(binding.btnExport, false)

        // checkFields must run first because it sets L. Identical points are rejected because
        // their horizontal distance, the slope denominator, would be zero. The 200 ms delay gives
        // the newly shown result layout time to lay out before the scroll view jumps to the
        // bottom.
        binding.btnCompute.setOnClickListener {
            if (checkFields()) {
                if (checkSamePoints()) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.please_select_different_points),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                setResultParams()
                Handler().postDelayed(
                    { binding.scrollView2.fullScroll(ScrollView.FOCUS_DOWN); }, 200
                )
            } else
                Toast.makeText(
                    applicationContext,
                    getString(R.string.please_fill_all_the_fields),
                    Toast.LENGTH_SHORT
                ).show()
        }

        // The point is rebuilt from latitude/longitude (x = longitude, y = latitude) rather than
        // from E/N. Its description records the inputs, for example "2P 1L (Pt1: A and Pt2: B and
        // L = 12.5 m)". The detail screen opens whatever getLastGisPoint returns for the project
        // straight after the insert.
        binding.btnSave.setOnClickListener {
            val gisPoint =
                GisPoint()
            gisPoint.x = resulPoint.latLng.longitude.toString()
            gisPoint.y = resulPoint.latLng.latitude.toString()
            gisPoint.altitude = resulPoint.altitude
            val point: Point =
                GisPointAdapter.GisPointToPointForIntersection(gisPoint)
            point.name = resulPoint.name.split(" ").get(0)
            DbHelper.AddNewPoint(
                applicationContext,
                project,
                point,
                "2P 1L (Pt1: " + point1.name + " and Pt2: " + point2.name + " and L = " + L + " m)",
                "Intersection",
                ""
            )
            var lastPointCreated: GisPoint = DbHelper.getLastGisPoint(applicationContext, project)
            val intent = Intent(applicationContext, PointDetailActivity::class.java)
            intent.putExtra("project", project)
            intent.putExtra("point", lastPointCreated as Parcelable)
            startActivity(intent)
        }

        // From Android R on, export needs all-files access and otherwise sends the user to
        // settings. Older versions use the READ_EXTERNAL_STORAGE runtime permission. In both cases
        // the sheet opens only once access is already held.
        binding.btnExport.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    requestPermissionAccessFiles()
                } else {
                    showSheetDialog()
                }
            } else {
                // Ask for one permission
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

        // Any change to the length, typed or set by a laser measurement, hides the result so that
        // save and export cannot act on a point computed for an older length.
        binding.etLengthValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hideResultLayout()
            }
        })

        // Only starts or stops the connection; the outcome arrives later through onRonixState.
        binding.bluetoothBtn.setOnClickListener {
            ronixLaserManager.toggleConnection()
        }
    }

    /**
     * Compares the coordinate strings exactly, so "100.0" and "100" count as different points.
     */
    private fun checkSamePoints(): Boolean {
        return point1.e == point2.e && point1.n == point2.n
    }

    /**
     * Tries the app-specific all-files settings page addressed by package URI; if starting that
     * intent throws, it falls back to the general all-files access screen.
     */
    private fun requestPermissionAccessFiles() {
        try {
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
     * Shows a two-column grid of formats. The chosen export runs on an IO thread, and the share
     * dialog for "TXT" or "CSV" then opens on the main thread. A failure shows its message as a
     * toast, or an empty toast when the message is null.
     */
    private fun showSheetDialog() {
        val mContext: Context = this
        SheetMenu(
            mContext,
            R.menu.menu_coordinate_export,
            getString(R.string.choose_export_file_format),
            { item ->
                when (item.id) {
                    R.id.action_export_txt_coordinate -> {
                        compositeDisposable.add(
                            Observable.fromCallable {
                                exportTXT()
                                true
                            }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ prepareShareDialog("TXT") }, { e ->
                                    Toast.makeText(mContext, e.message ?: "", Toast.LENGTH_SHORT).show()
                                })
                        )
                    }
                    R.id.action_export_csv_coordinate -> {
                        compositeDisposable.add(
                            Observable.fromCallable {
                                exportCsv()
                                true
                            }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ prepareShareDialog("CSV") }, { e ->
                                    Toast.makeText(mContext, e.message ?: "", Toast.LENGTH_SHORT).show()
                                })
                        )
                    }
                }
            },
            null,
            layoutProvider = GridLayoutProvider(true, 2)
        ).show(mContext)
    }

    /**
     * Slope is the height change divided by the horizontal distance between the points. Example:
     * altitudes 10 and 12, E difference 60 and N difference 80 give a distance of 100 and a slope
     * of 0.02; with L = 50, setZ gives 12 + 0.02 × 50 = 13.0000.
     */
    private fun setResultParams() {
        val slop = (point2.altitude.toDouble() - point1.altitude.toDouble()) /
                (sqrt(
                    (point2.e.toDouble() - point1.e.toDouble()).pow(2) +
                            (point2.n.toDouble() - point1.n.toDouble()).pow(2)
                ))
        // compute2P1LIntersection must return a non-null result here; a null would throw
        // NullPointerException out of the click listener.
        intersectionPoint = intersectionUtils.compute2P1LIntersection(point1, point2, L)!!

        // The E/N strings are converted with the project's settings and the inherited zone, so
        // latLng follows whatever zone is current.
        val latLng = DbHelper.utmToPhiLambda(
            applicationContext,
            project,
            intersectionPoint.easting.toString(),
            intersectionPoint.northing.toString(),
            zone
        )
        resulPoint.e = intersectionPoint.easting.toString()
        resulPoint.n = intersectionPoint.northing.toString()
        resulPoint.latLng = latLng
        resulPoint.altitude = setZ(slop)
        resulPoint.name = "p3"

        val f = DecimalFormat("0.0000")
        binding.clResult.visibility = View.VISIBLE
        binding.tvResultE.setText(f.format(resulPoint.e.toDouble()))
        binding.tvResultN.setText(f.format(resulPoint.n.toDouble()))
        binding.tvResultAltitude.setText(
            MyDecimalFormatter.getFormatted(
                resulPoint.altitude,
                "elevation"
            )
        )
        enableState(binding.btnSave, true)
        enableState(binding.btnExport, true)
    }

    private fun setZ(slop: Double): String {
        return java.lang.String.format(Locale.US, "%.4f", point2.altitude.toDouble() + slop * L)
    }

    /**
     * Returns the screen to its pre-compute state: result panel gone, save and export disabled.
     */
    override fun hideResultLayout() {
        binding.clResult.visibility = View.GONE
        enableState(binding.btnSave, false)
        enableState(binding.btnExport, false)
    }

    /**
     * Returns false when any coordinate of either point is null or empty. An empty or non-numeric
     * length becomes 0.0 and fails. Negative lengths pass; for example "-5" returns true with L =
     * -5, and "abc" returns false with L = 0.
     */
    private fun checkFields(): Boolean {
        if (point1.e.isNullOrEmpty() ||
            point1.n.isNullOrEmpty() ||
            point2.e.isNullOrEmpty() ||
            point2.n.isNullOrEmpty()
        ) return false

        val length = if (binding.etLengthValue.text.toString().isNotEmpty()) {
            binding.etLengthValue.text.toString().toDoubleOrNull() ?: 0.0
        } else
            0.0

        L = length

        if (length == 0.0) {
            return false
        }
        return true
    }

    /**
     * Home goes back first, then still lets the superclass handle the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Disabled buttons also get grey text, so the colour matches the enabled state.
     */
    private fun enableState(button: MaterialButton, enableState: Boolean) {
        button.isEnabled = enableState
        if (enableState)
            button.setTextColor(ContextCompat.getColor(this, R.color.white))
        else
            button.setTextColor(ContextCompat.getColor(this, R.color.grey_400))
    }

    /**
     * Reads ExportHelper.URI_TO_SHARE when the export finishes and passes it with the project and
     * file type to the share dialog.
     */
    fun prepareShareDialog(fileType: String) {
        FragShareDraft.newInstance(
            project,
            fileType,
            null,
            ExportHelper.URI_TO_SHARE
        ).show(
            supportFragmentManager, "FRAG_SHARE_DRAFT"
        )
    }

    /**
     * Registering here delivers any pending sticky laser events at once, so the field and button
     * tint catch up whenever the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters from EventBus and disconnects the laser, so the connection does not stay open
     * while the screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        ronixLaserManager.disconnect()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
    
    /**
     * The sticky measurement is removed once used, so a later register in onStart does not replay
     * the same length. The setText triggers the length TextWatcher, which hides the previous
     * result.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRonixMeasurement(event: RonixLaserMeasurementEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        binding.etLengthValue.setText(event.meters.toString())
    }

    /**
     * The state event is kept sticky so the tint can be restored after re-registering.
     * Disconnected shows the dark primary colour, the three in-between states show black and ready
     * shows green; other states leave the tint unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRonixState(event: RonixLaserStateEvent) {
        when (event.state) {
            RonixLaserState.DISCONNECTED -> {
                binding.bluetoothBtn.imageTintList = ContextCompat.getColorStateList(
                    this,
                    R.color.colorPrimaryDark
                )
            }

            RonixLaserState.SCANNING -> {
                binding.bluetoothBtn.imageTintList = ContextCompat.getColorStateList(
                    this,
                    R.color.black
                )
            }

            RonixLaserState.CONNECTING -> {
                binding.bluetoothBtn.imageTintList = ContextCompat.getColorStateList(
                    this,
                    R.color.black
                )
            }

            RonixLaserState.DISCOVERING_SERVICES -> {
                binding.bluetoothBtn.imageTintList = ContextCompat.getColorStateList(
                    this,
                    R.color.black
                )
            }

            RonixLaserState.READY -> {
                binding.bluetoothBtn.imageTintList = ContextCompat.getColorStateList(
                    this,
                    R.color.green
                )
            }

            else -> {}
        }
    }

    /**
     * Not sticky, so errors posted while the activity is unregistered are not shown here later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRonixError(event: RonixLaserErrorEvent) {
        Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
    }
}
