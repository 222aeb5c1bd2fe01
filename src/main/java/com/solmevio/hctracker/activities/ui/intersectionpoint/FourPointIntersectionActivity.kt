/*
 * Computes where the line through point1 and point2 crosses the line through point3 and point4,
 * and treats that crossing as a fifth point with UTM coordinates, latitude/longitude and an
 * interpolated altitude. The user can preview, save or export this point. Button handlers wired in
 * onCreateCogoView drive everything: Compute runs setResultParams, which fills the shared
 * resulPoint and enables Save and Export, and Preview and Save read that same resulPoint.
 * Axis-aligned lines are solved here, and every other case goes through IntersectionUtils. Export
 * runs on an IO thread, and its subscriptions are disposed in onDestroy.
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
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.MyDecimalFormatter
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.cogo.AreaPointMapFragment
import com.solmevio.hctracker.activities.ui.cogo.CogoParent
import com.solmevio.hctracker.activities.ui.cogo.CogoState
import com.solmevio.hctracker.activities.ui.cogo.CogoUtils
import com.solmevio.hctracker.activities.ui.export.ExportHelper
import com.solmevio.hctracker.activities.ui.export.FragShareDraft
import com.solmevio.hctracker.activities.ui.project.PointDetailActivity
import com.solmevio.hctracker.databinding.ActivityFourPointIntersectionBinding
import com.solmevio.hctracker.parseDoubleLenient2
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.utils.GisPointAdapter
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import kotlin.math.pow
import kotlin.math.sqrt
import pub.devrel.easypermissions.EasyPermissions
import ru.whalemare.sheetmenu.SheetMenu
import ru.whalemare.sheetmenu.layout.GridLayoutProvider

class FourPointIntersectionActivity : CogoParent() {

    private lateinit var binding: ActivityFourPointIntersectionBinding

    /**
     * Nullable and created in onCreateCogoView. Each azimuth call goes through ?., so it yields
     * null while this is unset.
     */
    private var cogoUtils: CogoUtils? = null
    /**
     * Must be initialised before Compute is pressed, because setResultParams uses it for every
     * line pair that is not axis-aligned.
     */
    private lateinit var intersectionUtils: IntersectionUtils

    @Suppress("PrivatePropertyName")
    private var TAG = "FOUR_POINT_TAG"

    /**
     * Holds the last computed crossing in UTM. It is replaced only when setResultParams reaches a
     * valid result.
     */
    private var intersectionPoint = CoordinateConversion.UTM()
    /**
     * Collects the export subscriptions so that onDestroy can dispose them together.
     */
    private var compositeDisposable = CompositeDisposable()


    /**
     * Request code passed to EasyPermissions when asking for storage access below API 30.
     */
    private val RC_STORAGE_PERM = 122



    /**
     * Runs as CogoParent's creation hook. It binds the four inherited point selectors, creates the
     * helpers, and reads the default project and its UTM zone. Those values are used later for the
     * coordinate conversion and for saving.
     */
    override fun onCreateCogoView(savedInstanceState: Bundle?) {
        binding = ActivityFourPointIntersectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActivity(this@FourPointIntersectionActivity)

        selectPoint1 = binding.selectPoint1
        selectPoint2 = binding.selectPoint2
        selectPoint3 = binding.selectPoint3
        selectPoint4 = binding.selectPoint4
        cogoUtils = CogoUtils(this@FourPointIntersectionActivity)


        setSupportActionBar(binding.intersection3Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)


        intersectionUtils = IntersectionUtils(this@FourPointIntersectionActivity)
        project = DbHelper.getDefaultDatabase(applicationContext)
        zone = DbHelper.getUtmProjectionZone(applicationContext, project)


        binding.btnPreview.setOnClickListener {

            // Only the eastings and northings of the four inputs are checked. The preview works
            // from whatever resulPoint currently holds, even if Compute has not run.
            if (checkFields()) {

                // For the map preview, the name is turned into a label of the form "p5 <e> \n <n>
                // \n <alt> ". The save handler later recovers the bare name by splitting on the
                // first space.
                resulPoint.name = "p5" +
                        " " + resulPoint.e +
                        " \n " + resulPoint.n +
                        " \n " + resulPoint.altitude +
                        " "

                // The map fragment receives the four inputs followed by the result, in that order,
                // under the FOUR_POINT state.
                val mapList = mutableListOf(point1, point2, point3, point4, resulPoint)


                val areaPointMapFragment = AreaPointMapFragment()
                areaPointMapFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
                areaPointMapFragment.setListenerPoint(CogoState.FOUR_POINT, mapList)
                areaPointMapFragment.show(supportFragmentManager, "AREA_POINT_MAP")
            } else {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.please_fill_all_the_fields),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        // The variables are named disable, but passing false to enableState disables the buttons,
        // so Save and Export start greyed out until a result exists.
        val disableSaveButton = false
        val disableExportButton = false

        enableState(
            binding.btnSave,
            disableSaveButton
        )
        enableState(
            binding.btnExport,
            disableExportButton
        )


        binding.btnCompute.setOnClickListener {
            if (checkFields()) {
                // On success, setResultParams shows the result layout. The 200 ms delay gives that
                // layout time to be laid out, so the scroll reaches its real bottom.
                setResultParams()
                Handler().postDelayed({
                    binding.scrollView2.fullScroll(View.FOCUS_DOWN)
                }, 200)
            } else {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.please_fill_all_the_fields),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.btnSave.setOnClickListener {
            // The result is saved through a GisPoint built from its latitude/longitude: x holds
            // longitude and y holds latitude. GisPointAdapter then converts it into the database
            // point type.
            val p = GisPoint()
            p.x = resulPoint.latLng.longitude.toString()
            p.y = resulPoint.latLng.latitude.toString()
            p.altitude = resulPoint.altitude
            val dbPoint = GisPointAdapter.GisPointToPointForIntersection(p)
            // Takes the text before the first space, so the name is "p5" whether or not Preview
            // added its multi-line label.
            dbPoint.name = resulPoint.name.split(" ")[0]

            // The description records the names of all four source points, so the saved point
            // shows which lines produced it.
            DbHelper.AddNewPoint(
                applicationContext, project, dbPoint, "4P (Pt1: " + point1.name +
                        " and Pt2: " + point2.name +
                        " and Pt3: " + point3.name +
                        " and Pt4: " + point4.name + ")", "Intersection", ""
            )


            // Fetches the most recently added point of the project to open its detail screen. This
            // relies on the insert above being the latest one.
            val newPoint = DbHelper.getLastGisPoint(applicationContext, project)
            val intent = Intent(applicationContext, PointDetailActivity::class.java)
            intent.putExtra("project", project)
            intent.putExtra("point", newPoint as Parcelable)

            startActivity(intent)

        }


        binding.btnExport.setOnClickListener {

            // From API 30, exporting needs all-files access, checked with
            // isExternalStorageManager. Older versions need READ_EXTERNAL_STORAGE through
            // EasyPermissions. In both cases, a missing permission only starts the request, and
            // the export sheet opens only when access is already held.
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
                        this, "App wants to access external storage",
                        RC_STORAGE_PERM,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
            }

        }
    }

    /**
     * Opens the system screen for granting all-files access, using request code 2296.
     */
    private fun requestPermissionAccessFiles() {
        try {
            // First tries the screen for this app only, identified by a package: URI. If launching
            // that intent throws, the catch falls back to the general all-files-access settings
            // screen.
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data =
                Uri.parse(String.format("package:%s", applicationContext.packageName))
            startActivityForResult(intent, 2296)
        } catch (e: Exception) {
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            startActivityForResult(intent, 2296)
        }
    }


    /**
     * Shows a two-column grid sheet of export formats. Each choice runs its export on
     * Schedulers.io(), then opens the share dialog on the main thread with the matching file type.
     */
    private fun showSheetDialog() {
        SheetMenu(
            context = this,
            menu = R.menu.menu_coordinate_export,
            title = getString(R.string.choose_export_file_format),
            click = { item ->
                when (item.id) {
                    R.id.action_export_txt_coordinate -> {
                        compositeDisposable.add(
                            Observable.fromCallable<Boolean> {
                                // The callable returns true only so that fromCallable emits a
                                // value. Without an emission, subscribe would never open the share
                                // dialog.
                                exportTXT()
                                return@fromCallable true
                            }.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    prepareShareDialog("TXT")
                                }
                        )


                    }
                    R.id.action_export_csv_coordinate -> {

                        compositeDisposable.add(
                            Observable.fromCallable<Boolean> {
                                exportCsv()
                                return@fromCallable true
                            }.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    prepareShareDialog("CSV")
                                }
                        )
                    }


                }//end when
            },
            dismiss = null,
            layoutProvider = GridLayoutProvider(
                enabledHeader = true,
                columnCount = 2
            )
        )
            .show(this)
    }


    private fun setResultParams() {
        // Four decimal places are used only for the displayed easting and northing.
        val format = DecimalFormat("0.0000")

        // The azimuth is passed through the "angle" formatter and parsed back. The exact
        // comparisons to 0, 90, 180, 270 and 360 below therefore test the formatted value, not the
        // raw double.
        val azimuthP1P2 = MyDecimalFormatter.getFormatted(
            (cogoUtils?.computeAzimuth(point1, point2)).toString(), "angle"
        ).toDouble()

        val azimuthP3P4 = MyDecimalFormatter.getFormatted(
            (cogoUtils?.computeAzimuth(point3, point4)).toString(), "angle"
        ).toDouble()

        Log.e("TAGASQSQ", "azimuthP1P2: $azimuthP1P2, azimuthP3P4: $azimuthP3P4")
        // Reject parallel axis-aligned lines
        if (azimuthP1P2 == 0.0 && (azimuthP3P4 == 0.0 || azimuthP3P4 == 180.0 || azimuthP3P4 == 360.0) ||
            azimuthP1P2 == 180.0 && (azimuthP3P4 == 0.0 || azimuthP3P4 == 180.0 || azimuthP3P4 == 360.0) ||
            azimuthP1P2 == 90.0 && (azimuthP3P4 == 90.0 || azimuthP3P4 == 270.0) ||
            azimuthP1P2 == 270.0 && (azimuthP3P4 == 90.0 || azimuthP3P4 == 270.0)
        ) {

            // Two lines that both run north-south, or both run east-west, never cross, so the
            // method stops without touching the earlier result.
            Toast.makeText(
                applicationContext,
                getString(R.string.the_arrangement_of_input_points_are_wrong),
                Toast.LENGTH_SHORT
            ).show()
            return
        } else if (azimuthP1P2 == 0.0 && (azimuthP3P4 == 90.0 || azimuthP3P4 == 270.0)
            || azimuthP1P2 == 180.0 && (azimuthP3P4 == 90.0 || azimuthP3P4 == 270.0)
        ) {

            // Perpendicular axis-aligned lines: take the input point
            // at the crossing of both lines, or the crossing itself

            val pointList = mutableListOf(point1, point2, point3, point4)
            // This local shadows the field, so the field is set explicitly through this. A
            // north-south first line fixes easting at point1.e, and an east-west second line fixes
            // northing at point3.n. An input point within tol of that crossing stands for it.
            val intersectionPoint =
                findWhichPointIsIntersection(pointList, point1.e.toDouble(), point3.n.toDouble())
            val indicatedPoint = CoordinateConversion.UTM()
            indicatedPoint.setEasting(intersectionPoint.e.toDouble())
            indicatedPoint.setNorthing(intersectionPoint.n.toDouble())
            this.intersectionPoint = indicatedPoint
        } else if (azimuthP1P2 == 90.0 && (azimuthP3P4 == 0.0 || azimuthP3P4 == 180.0) ||
            azimuthP1P2 == 270.0 && (azimuthP3P4 == 0.0 || azimuthP3P4 == 180.0)
        ) {

            // The first line runs east-west and the second runs north-south, so the crossing takes
            // its easting from point3 and its northing from point1. For example, with point3.e =
            // 500 and point1.n = 200, the probe is (500, 200).
            val pointList = mutableListOf(point1, point2, point3, point4)
            val intersectionPoint =
                findWhichPointIsIntersection(pointList, point3.e.toDouble(), point1.n.toDouble())
            val indicatedPoint = CoordinateConversion.UTM()
            indicatedPoint.setEasting(intersectionPoint.e.toDouble())
            indicatedPoint.setNorthing(intersectionPoint.n.toDouble())
            this.intersectionPoint = indicatedPoint
        } else {
            // Used when neither line is axis-aligned, or when only one of them is.
            val intersectionValue = intersectionUtils.compute4PIntersection(
                point1, point2, point3, point4
            )

            Log.e("TAGASQSQ", "setResultParams: $intersectionValue" )

            // A return of -1 stops here. The previous result and the button states stay as
            // they were.
            if (intersectionValue != -1) {
                // The crossing is read from computeUtmIntersectionPoint3 with point2 and point4.
                // Through !!, a null return throws a NullPointerException.
                intersectionPoint =
                    intersectionUtils.computeUtmIntersectionPoint3(point2, point4)!!
            } else {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.the_arrangement_of_input_points_are_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

        }
        // Converts the crossing to latitude/longitude using the project's UTM zone. Save and the
        // map preview depend on this value.
        val latLng =
            DbHelper.utmToPhiLambda(
                applicationContext,
                project,
                intersectionPoint.easting.toString(),
                intersectionPoint.northing.toString(),
                zone
            )
        Log.e("TAGASQSQ", "latLng: ${intersectionPoint.easting}, ${latLng}")

        // Easting and northing must be stored before setZ runs, because setZ measures distances
        // from resulPoint.
        resulPoint.e = intersectionPoint.easting.toString()
        resulPoint.n = intersectionPoint.northing.toString()
        resulPoint.latLng = latLng
        resulPoint.altitude = setZ()
        resulPoint.name = "p5"

        binding.clResult.visibility = View.VISIBLE

        binding.tvResultE.text = format.format(resulPoint.e.parseDoubleLenient2())
        binding.tvResultN.text = format.format(resulPoint.n.parseDoubleLenient2())
        binding.tvResultAltitude.text = resulPoint.altitude
        binding.tvResultAltitude.text = MyDecimalFormatter.getFormatted(resulPoint.altitude, "elevation")


        val disableSaveButton = true
        val disableExportButton = true

        // enableState(true) enables Save and Export only after a complete result has been stored.
        enableState(
            binding.btnSave,
            disableSaveButton
        )
        enableState(
            binding.btnExport,
            disableExportButton
        )
    }

    /**
     * Returns the first candidate, in list order, whose easting and northing are each within tol
     * of the probe. The tolerance is checked per axis, which makes a square box rather than a
     * circle. Otherwise it returns the probe, the crossing itself.
     */
    private fun findWhichPointIsIntersection(
        candidates: MutableList<Point>,
        eOnNS: Double,
        nOnEW: Double,
        tol: Double = 0.05, // meters
    ): Point {
        // The probe carries the crossing coordinates under the name "P5". It is returned only when
        // no candidate is close enough.
        val probe = Point("P5", eOnNS.toString(), nOnEW.toString())

        // 1) match within tolerance
        candidates.firstOrNull {
            // For example, with tol 0.05 and a probe at (100.00, 200.00), a candidate at (100.03,
            // 199.96) matches, while one at (100.06, 200.00) does not.
            kotlin.math.abs(it.e.toDouble() - probe.e.toDouble()) <= tol &&
                    kotlin.math.abs(it.n.toDouble() - probe.n.toDouble()) <= tol
        }?.let { return it }

        // 2) otherwise the crossing itself
        return probe
    }


    /**
     * Estimates the result's altitude from each line separately and returns the mean of the two,
     * formatted with four decimals. Each line gives a grade (height change over its horizontal
     * length), which is applied over the distance from its second point to the result.
     */
    private fun setZ(): String {
        val df = DecimalFormat("0.00000000")
        val upstreamAzimuth = cogoUtils?.computeAzimuth(point1, point2)
        val upstreamAzimuth2 = cogoUtils?.computeAzimuth(point1, resulPoint)
        val forestAzimuth = cogoUtils?.computeAzimuth(point3, point4)
        val forestAzimuth2 = cogoUtils?.computeAzimuth(point3, resulPoint)


        // The sign of the grade depends on whether the result lies beyond point2 as seen from
        // point1, or on the point1 side of point2.
        val equation1Numerator = if (liesBeyond(point1, point2, resulPoint)) {
            point2.altitude.parseDoubleLenient2() -
                    point1.altitude.parseDoubleLenient2()
        } else {
            point1.altitude.parseDoubleLenient2() -
                    point2.altitude.parseDoubleLenient2()
        }

        val equation2Numerator =
            if (liesBeyond(point3, point4, resulPoint)) {
                point4.altitude.parseDoubleLenient2() - point3.altitude.parseDoubleLenient2()
            } else {
                point3.altitude.parseDoubleLenient2() - point4.altitude.parseDoubleLenient2()
            }

        // The horizontal length from point1 to point2, which turns the altitude difference into a
        // grade per metre.
        val equation1Denominator = sqrt(
            (point2.e.parseDoubleLenient2() -
                    point1.e.parseDoubleLenient2()).pow(2.0)
                    + (point2.n.parseDoubleLenient2()
                    - point1.n.parseDoubleLenient2()).pow(2.0)
        )

        val equation2Denominator = sqrt(
            (point4.e.parseDoubleLenient2() -
                    point3.e.parseDoubleLenient2()).pow(2.0) +
                    ((point4.n.parseDoubleLenient2() -
                            point3.n.parseDoubleLenient2()).pow(2.0))
        )

        // The horizontal distance from point2 to the result. It is always positive, so the
        // direction comes only from the sign of the grade.
        val upStreamMinDistance = sqrt(
            ((resulPoint.e.parseDoubleLenient2() -
                    point2.e.parseDoubleLenient2()).pow(2.0)) + (resulPoint.n.parseDoubleLenient2() -
                    point2.n.parseDoubleLenient2()).pow(2.0)
        )


        val forestMinDistance = sqrt(
            ((resulPoint.e.parseDoubleLenient2() -
                    point4.e.parseDoubleLenient2()).pow(2.0)) + (resulPoint.n.parseDoubleLenient2() -
                    point4.n.parseDoubleLenient2()).pow(2.0)
        )

        val upstreamGrade = equation1Numerator / equation1Denominator

        val forestGrade = equation2Numerator / equation2Denominator

        // The altitude, distance and grade are each rounded to eight decimals through df and
        // parsed back before they are combined.
        val upstreamConstant = df.format(point2.altitude.parseDoubleLenient2()).parseDoubleLenient2() +
                (df.format(upStreamMinDistance).parseDoubleLenient2() *
                        df.format(upstreamGrade).parseDoubleLenient2())

        val forestConstant = df.format(point4.altitude.parseDoubleLenient2()).parseDoubleLenient2() +
                (df.format(forestMinDistance).parseDoubleLenient2() *
                        df.format(forestGrade).parseDoubleLenient2())


        // The two line estimates are averaged. With 13 from the first line and 12.5 from the
        // second, this returns "12.7500", formatted with the default locale.
        return String.format("%.4f", (upstreamConstant + forestConstant) / 2)


    }

    /**
     * Projects target − end onto the direction from start to end. A non-negative result means the
     * target is at end or past it. Example: start (0,0), end (10,0) and target (15,0) give 5 × 10
     * = 50, which is true. A target at (5,0) gives −50, which is false. A target at end gives 0,
     * which is true.
     */
    private fun liesBeyond(start: Point, end: Point, target: Point): Boolean {
        val dirE = end.e.parseDoubleLenient2() - start.e.parseDoubleLenient2()
        val dirN = end.n.parseDoubleLenient2() - start.n.parseDoubleLenient2()
        return (target.e.parseDoubleLenient2() - end.e.parseDoubleLenient2()) * dirE +
                (target.n.parseDoubleLenient2() - end.n.parseDoubleLenient2()) * dirN >= 0.0
    }

    /**
     * Requires a non-empty easting and northing for all four points. Altitudes are not checked
     * here.
     */
    private fun checkFields(): Boolean {
        if (point1.e.isNullOrEmpty() ||
            point1.n.isNullOrEmpty() ||
            point2.e.isNullOrEmpty() ||
            point2.n.isNullOrEmpty() ||
            point3.e.isNullOrEmpty() ||
            point3.n.isNullOrEmpty() ||
            point4.e.isNullOrEmpty() ||
            point4.n.isNullOrEmpty()
        ) {
            return false
        }

        return true
    }


    /**
     * Hides the result and disables both Save and Export. This brings back the state from before
     * any computation.
     */
    override fun hideResultLayout() {
        binding.clResult.visibility = View.GONE
        enableState(binding.btnSave, false)
        enableState(binding.btnExport, false)
    }


    /**
     * Opens the share dialog for the project, with the file type and the URI that ExportHelper
     * holds for the exported file.
     */
    fun prepareShareDialog(fileType: String) {
        val frag =
            FragShareDraft.newInstance(project, fileType, null, ExportHelper.URI_TO_SHARE)
        frag.show(supportFragmentManager, "FRAG_SHARE_DRAFT")
    }


    /**
     * Shows the view when true and removes it from layout (GONE) when false.
     */
    private fun setShowing(textView: AppCompatTextView, isShow: Boolean) {
        if (isShow)
            textView.visibility = View.VISIBLE
        else
            textView.visibility = View.GONE
    }

    private fun setPrimaryTintColor(button: AppCompatImageButton) {
        button.setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.color_primary_dark
            )
        )
    }

    private fun setBlueTintColor(button: AppCompatImageButton) {
        button.setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                R.color.primary_blue
            )
        )
    }


    /**
     * Shows the easting with three decimals, after parsing the string leniently. The northing and
     * altitude helpers below follow the same pattern.
     */
    private fun setEastingValue(textView: AppCompatTextView, point: Point) {
        val easting = point.e
        textView.text =
            String.format("%.3f", easting.parseDoubleLenient2())
    }


    private fun setNorthingValue(textView: AppCompatTextView, point: Point) {
        val northing = point.n
        textView.text =
            String.format("%.3f", northing.parseDoubleLenient2())
    }


    private fun setAltitudeValue(textView: AppCompatTextView, point: Point) {
        val altitude = point.altitude
        textView.text =
            String.format("%.3f", altitude.parseDoubleLenient2())
    }


    /**
     * Enables or disables the button and sets its text colour to match: white when enabled,
     * grey_400 when disabled.
     */
    private fun enableState(button: MaterialButton, enableState: Boolean) {
        button.isEnabled = enableState

        if (enableState) {
            button.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            button.setTextColor(ContextCompat.getColor(this, R.color.grey_400))
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The toolbar's up arrow acts as back. The item still falls through to the superclass
            // call below.
            android.R.id.home -> {
                super.onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing the subscriptions stops any pending export from opening the share dialog after
        // the activity is destroyed.
        compositeDisposable.dispose()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so that ViewPump interceptors apply to views inflated in this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }


}
