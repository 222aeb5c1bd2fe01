/*
 * Lets the user type one position either as UTM easting/northing or as geodetic
 * longitude/latitude, plus a height, convert it to the other system, and save it as a point of the
 * project's default database. Each edit box has a MyTextWatcher that parses its text into x, y or
 * z at once. 150 ms later the watcher revalidates with checkInputs, hides earlier results, and
 * enables or disables the tabs and Calculate. Tab clicks go through initParamsWhenChangeToggle,
 * which converts x and y using the system still held in currentSystem before it is replaced, then
 * rewrites the boxes. Calculate shows the converted values; Save stores the point and opens
 * PointDetailActivity on it.
 */
package com.solmevio.hctracker.activities.ui.cogo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.project.PointDetailActivity
import com.solmevio.hctracker.activities.ui.vorood.ImportActivity
import com.solmevio.hctracker.databinding.ActivityCoordinateConverterBinding
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CoordinateConversion

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.text.DecimalFormat
import java.util.Locale

import kotlin.math.ceil

class CoordinateConverterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCoordinateConverterBinding
    private lateinit var project: String
    /**
     * Numeric values of etX, etY and etZ as parsed by MyTextWatcher. In UTM mode x is easting and
     * y is northing; in geodetic mode x is longitude and y is latitude. Empty, "-" or "." text
     * counts as 0.0.
     */
    private var x: Double = 0.0
    private var y: Double = 0.0
    private var z: Double = 0.0
    /**
     * The project's UTM zone, read in onCreate. When it is null, Calculate and Save in UTM mode
     * only show a toast, and switching to geodetic resets x and y to zero.
     */
    private var zone: String? = null
    /**
     * Zone derived from the typed geodetic position, compared with zone by plain string equality.
     */
    private var zoneFromGeodetic: String? = null
    /**
     * Holds one of the companion constants; the tab handlers read it before overwriting it.
     */
    private var currentSystem = SYSTEM_UTM
    private var TAG: String = "CONVERTER_TAG"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoordinateConverterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The project and its zone are assigned only here, so they stay fixed while this activity
        // lives.
        project = DbHelper.getDefaultDatabase(applicationContext)
        zone = DbHelper.getUtmProjectionZone(applicationContext, project)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        // UTM is the initial system, matching currentSystem; Save starts disabled and the result
        // rows start hidden.
        initViews(SYSTEM_UTM)
        showCalculateViews(false)

        /**   Enable or disable panels for textValidation**/
        binding.etX.addTextChangedListener(MyTextWatcher(binding.etX))
        binding.etY.addTextChangedListener(MyTextWatcher(binding.etY))
        binding.etZ.addTextChangedListener(MyTextWatcher(binding.etZ))

        // These texts are set after the watchers are attached, so they pass through them: x, y and
        // z get parsed, and the delayed check sets the initial state of the tabs and Calculate.
        binding.etX.setText("0.0")
        binding.etY.setText("0.0")
        binding.etZ.setText("0.0")
        binding.tvDefaultZone.text = zone

        /**Adding Tabs to TabView**/
        val tabUtm = binding.tabView.newTab().setText(SYSTEM_UTM)
        val tabGeodetic = binding.tabView.newTab().setText("Geodetic")

        binding.tabView.addTab(tabUtm)
        binding.tabView.addTab(tabGeodetic)

        /**TabSelect event**/
        tabUtm.view.setOnClickListener {
            // Converts the boxes from the old system before currentSystem is reassigned; clicking
            // the already active UTM tab leaves the values as they are.
            initParamsWhenChangeToggle(currentSystem, SYSTEM_UTM)
            currentSystem = SYSTEM_UTM
            showCalculateViews(false)
            initViews(SYSTEM_UTM)
            binding.btnImportFile.setShowing(true)
        }
        // Clicking the active geodetic tab again changes nothing unless zone is null, in which
        // case x and y are reset to zero.
        tabGeodetic.view.setOnClickListener {
            initParamsWhenChangeToggle(currentSystem, SYSTEM_GEODETIC)
            currentSystem = SYSTEM_GEODETIC
            showCalculateViews(false)
            initViews(SYSTEM_GEODETIC)
            binding.btnImportFile.setShowing(false)
        }

        /**Button Calculate logic**/
        binding.btnCalculate.setOnClickListener {
            // True only for UTM with no zone, or for a system that is neither UTM nor geodetic.
            // Geodetic input passes here even without a zone and is checked against the zone later
            // in initParamsWhenCalculate.
            if (currentSystem != SYSTEM_GEODETIC && (currentSystem != SYSTEM_UTM || zone == null))
                Toast.makeText(
                    applicationContext,
                    getString(R.string.projection_zone_is_not_selected),
                    Toast.LENGTH_SHORT
                )
                    .show()
            else if (checkInputs()) {
                showCalculateViews(true)
                initParamsWhenCalculate()
            }
        }
        /**Button Save logic**/
        binding.btnSave.setOnClickListener {
            val i = Intent(applicationContext, PointDetailActivity::class.java)
            if (currentSystem != SYSTEM_GEODETIC && (currentSystem != SYSTEM_UTM || zone == null))
                Toast.makeText(
                    applicationContext,
                    getString(R.string.projection_zone_is_not_selected),
                    Toast.LENGTH_SHORT
                )
                    .show()
            else if (checkInputs()) {
                // The point is written first, then read back with getLastGisPoint and passed as a
                // Parcelable extra together with the project name.
                savePoint()
                i.putExtra("project", project)
                i.putExtra(
                    "point",
                    DbHelper.getLastGisPoint(applicationContext, project) as Parcelable
                )
                startActivity(i)
            }
        }

        binding.btnImportFile.setOnClickListener {
            val i = Intent(applicationContext, ImportActivity::class.java)
            // ImportActivity receives the active system string; this button is only visible on the
            // UTM tab.
            i.putExtra("SYSTEM_TYPE", currentSystem)
            startActivity(i)
        }

    }

    /**
     * Stores the typed position as a point named p1, stamped with the current epoch milliseconds.
     * UTM input is turned into latitude/longitude first; geodetic input is used directly, with y
     * as latitude and x as longitude. z becomes the altitude string.
     */
    private fun savePoint() {
        val pnt = Point()
        pnt.name = "p1"
        pnt.date = "${System.currentTimeMillis()}"
        pnt.altitude = z.toString()
        var latLng: LatLng = LatLng(y, x)
        if (currentSystem == SYSTEM_GEODETIC)
            latLng = LatLng(y, x)
        else if (currentSystem == SYSTEM_UTM)
            latLng = DbHelper.utmToPhiLambda(
                applicationContext,
                project,
                x.toString(),
                y.toString(),
                zone
            )
        pnt.latLng = latLng
        DbHelper.AddNewPoint(applicationContext, project, pnt, "Added manually", "Input", "")
    }

    /**
     * Shows or hides the six result views and enables Save only while they are shown. Because
     * every edit and tab switch hides them, Save is reachable only after a Calculate on unchanged
     * input.
     */
    private fun showCalculateViews(showState: Boolean) {
        binding.btnSave.enableState(showState)
        binding.tvTitleX2.setShowing(showState)
        binding.tvValueX2.setShowing(showState)
        binding.tvTitleY2.setShowing(showState)
        binding.tvValueY2.setShowing(showState)
        binding.tvTitleZ2.setShowing(showState)
        binding.tvValueZ2.setShowing(showState)
    }

    /**
     * Fills the result rows with the other system's values: UTM input becomes longitude/latitude
     * shown with 8 decimals, and geodetic input becomes easting/northing with 4 decimals. Height z
     * is copied unchanged. The number format here uses the default locale.
     */
    private fun initParamsWhenCalculate() {
        if (currentSystem == SYSTEM_UTM) {
            val latLng =
                DbHelper.utmToPhiLambda(applicationContext, project, x.toString(), y.toString(), zone)
            binding.tvTitleX2.text = "Longitude"
            binding.tvTitleY2.text = "Latitude"
            binding.tvTitleZ2.text = "Altitude"

            binding.tvValueX2.text = String.format("%.8f", latLng.longitude)
            binding.tvValueY2.text = String.format("%.8f", latLng.latitude)
            binding.tvValueZ2.text = z.toString()
        } else if (currentSystem == SYSTEM_GEODETIC) {
            // Arguments are (latitude, longitude), so y goes first. An input outside the project
            // zone, or any input when zone is null, hides the results and stops.
            zoneFromGeodetic = getZoneFromLatLng(y, x)
            if (zoneFromGeodetic != zone) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.the_coordinate_is_not_in_project_zone),
                    Toast.LENGTH_SHORT
                )
                    .show()
                showCalculateViews(false)
                return
            }
            val utmPoint: CoordinateConversion.UTM = DbHelper.getUtmPoint(applicationContext, project, x, y, zone)
            binding.tvTitleX2.text = "East"
            binding.tvTitleY2.text = "North"
            binding.tvTitleZ2.text = "E_Height"

            binding.tvValueX2.text = String.format("%.4f", utmPoint.easting)
            binding.tvValueY2.text = String.format("%.4f", utmPoint.northing)
            binding.tvValueZ2.text = z.toString()
        }
    }

    /**
     * Converts x and y in place from currentSystem (the parameter, holding the old value) to
     * newSystem and rewrites the boxes through setParams. The rewritten text passes through
     * MyTextWatcher again, so x and y end up rounded to the written decimals: 8 for geodetic, 4
     * for UTM.
     */
    private fun initParamsWhenChangeToggle(currentSystem: String, newSystem: String) {
        if (newSystem == SYSTEM_UTM) {
            if (currentSystem == SYSTEM_GEODETIC) {
                // A geodetic position outside the project zone has no UTM form in that zone, so
                // the boxes are reset to 0 instead.
                zoneFromGeodetic = getZoneFromLatLng(y, x)
                if (zoneFromGeodetic != zone) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.the_coordinate_is_not_in_project_zone),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    x = 0.0
                    y = 0.0
                    setParams(8)
                    return
                }
                val utmPoint: CoordinateConversion.UTM = DbHelper.getUtmPoint(applicationContext, project, x, y, zone)
                x = utmPoint.easting
                y = utmPoint.northing
                setParams(4)
            }
        } else if (newSystem == SYSTEM_GEODETIC) {
            if (zone == null) {
                x = 0.0
                y = 0.0
                setParams(8)
            } else if (currentSystem == SYSTEM_UTM) {
                val phiLambda = DbHelper.utmToPhiLambda(
                    applicationContext,
                    project,
                    x.toString(),
                    y.toString(),
                    zone
                )
                x = phiLambda.longitude
                y = phiLambda.latitude
                setParams(8)
            }
        }
    }

    private fun setParams(decimalNumber: Int) {
        binding.etX.setText(String.format(Locale.US, "%.${decimalNumber}f", x))
        binding.etY.setText(String.format(Locale.US, "%.${decimalNumber}f", y))
        binding.etZ.setText(z.toString())
    }

    /**
     * Sets the row titles and the hint of the TextInputLayout two levels above each edit box for
     * the chosen system; any other value leaves the views unchanged.
     */
    private fun initViews(system: String) {
        when (system) {
            SYSTEM_UTM -> {
                binding.tvTitleX.text = "E"
                binding.tvTitleY.text = "N"
                binding.tvTitleZ.text = "E_Height"

                (binding.etX.parent.parent as TextInputLayout).hint = "east"
                (binding.etY.parent.parent as TextInputLayout).hint = "north"
                (binding.etZ.parent.parent as TextInputLayout).hint = "altitude"
            }
            SYSTEM_SPATIAL -> {
                binding.tvTitleX.text = "WGS84 X"
                binding.tvTitleY.text = "WGS84 Y"
                binding.tvTitleZ.text = "WGS84 Z"

                (binding.etX.parent.parent as TextInputLayout).hint = "x"
                (binding.etY.parent.parent as TextInputLayout).hint = "y"
                (binding.etZ.parent.parent as TextInputLayout).hint = "z"
            }
            SYSTEM_GEODETIC -> {
                binding.tvTitleX.text = "λ"
                binding.tvTitleY.text = "φ"
                binding.tvTitleZ.text = "h"

                (binding.etX.parent.parent as TextInputLayout).hint = "longitude"
                (binding.etY.parent.parent as TextInputLayout).hint = "latitude"
                (binding.etZ.parent.parent as TextInputLayout).hint = "altitude"
            }
        }
    }

    /**
     * Validates the raw box texts rather than x and y, shows errors on their layouts, and returns
     * true only when both pass; z is not checked. Empty and lone "." errors are collected for both
     * boxes before returning, while a lone "-" stops at the first box where it is found.
     */
    private fun checkInputs(): Boolean {
        (binding.etX.parent.parent as TextInputLayout).error = null
        (binding.etY.parent.parent as TextInputLayout).error = null
        var isValid = true

        val x = binding.etX.text.toString()
        val y = binding.etY.text.toString()
        // Default limits on the integer-part length; each branch below replaces them.
        var maxXDigitNumber = 3
        var maxYDigitNumber = 2
        val isUtm = currentSystem == SYSTEM_UTM

        if (y.isEmpty()) {
            showError(binding.etY, getString(R.string.please_enter_point_coordinates))
            isValid = false
        }
        if (x.isEmpty()) {
            showError(binding.etX, getString(R.string.please_enter_point_coordinates))
            isValid = false
        }
        if (y == ".") {
            showError(binding.etY, getString(R.string.please_enter_valid_coordinates))
            isValid = false
        }
        if (x == ".") {
            showError(binding.etX, getString(R.string.please_enter_valid_coordinates))
            isValid = false
        }
        if (!isValid)
            return false

        if (y == "-") {
            showError(binding.etY, getString(R.string.please_enter_valid_coordinates))
            return false
        }
        if (x == "-") {
            showError(binding.etX, getString(R.string.please_enter_valid_coordinates))
            return false
        }

        // In UTM mode the integer part, taken before the first dot, must be shorter than 7
        // characters for easting and 8 for northing. So "500000.5" passes with length 6, while
        // "1234567" fails with length 7. Any minus sign is then rejected.
        if (isUtm) {
            if (x.contains("-"))
                maxXDigitNumber = 8
            else
                maxXDigitNumber = 7

            if (y.contains("-"))
                maxYDigitNumber = 9
            else
                maxYDigitNumber = 8

            if (x.split(".")[0].length >= maxXDigitNumber) {
                showError(binding.etX, getString(R.string.please_enter_valid_coordinate))
                isValid = false
            }

            if (y.split(".")[0].length >= maxYDigitNumber) {
                showError(binding.etY, getString(R.string.please_enter_valid_coordinate))
                isValid = false
            }
            if (x.contains("-")) {
                showError(binding.etX, getString(R.string.coordinate_should_not_have_digit))
                isValid = false
            }
            if (y.contains("-")) {
                showError(binding.etY, getString(R.string.coordinate_should_not_have_digit))
                return false
            }
        } else {
            // Longitude must lie in -180..180 and latitude in -90..90. The integer part may hold
            // at most 3 characters (4 with a minus) for longitude and 2 (3 with a minus) for
            // latitude, so "-179.5" passes with "-179" of length 4.
            if (x.contains("-"))
                maxXDigitNumber = 4
            else
                maxXDigitNumber = 3

            if (y.contains("-"))
                maxYDigitNumber = 3
            else
                maxYDigitNumber = 2

            if (x.toDouble() < -180 || x.toDouble() > 180 || x.split(".")[0].length > maxXDigitNumber) {
                showError(binding.etX, getString(R.string.please_enter_valid_coordinate))
                isValid = false
            }

            // A latitude error returns at once, but any longitude error already shown stays on
            // screen.
            if (y.toDouble() < -90 || y.toDouble() > 90 || y.split(".")[0].length > maxYDigitNumber) {
                showError(binding.etY, getString(R.string.please_enter_valid_coordinate))
                return false
            }
        }

        return isValid
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts as back.
            android.R.id.home -> {
                super.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The error is set on the TextInputLayout that wraps the box, two parents up.
     */
    private fun showError(editText: TextInputEditText, message: String) {
        (editText.parent.parent as TextInputLayout).error = message
    }

    private fun View.setShowing(showState: Boolean) {
        if (showState)
            // GONE also frees the view's layout space, unlike INVISIBLE.
            visibility = View.VISIBLE
        else
            visibility = View.GONE
    }

    /**
     * A disabled button stays visible but is faded to 70% opacity with light gray text.
     */
    private fun MaterialButton.enableState(showState: Boolean) {
        isEnabled = showState
        if (showState) {
            alpha = 1F
            setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
        } else {
            alpha = 0.7F
            setTextColor(ContextCompat.getColor(applicationContext, R.color.gray_light))
        }
    }

    // Builds the UTM zone name ("UTM" + two-digit zone number + hemisphere) from a geodetic position
    private fun getZoneFromLatLng(latitude: Double, longitude: Double): String {
        // A latitude of exactly 0 counts as south.
        val northSouth =
            if (latitude > 0) "N" else "S"
        // The two steps reduce to ceil(longitude / 6) + 30. Longitude 51.4 gives ceil(8.57) = 9
        // and zoneNumber 18, then 18 + 21 = 39, so latitude 35 yields "UTM39N". Longitude -170
        // gives -28 + 30 = 2, padded to "UTM02".
        val zoneNumber = ceil(longitude / 6) * 2
        val formatter = DecimalFormat("00")
        val utmZone =
            "UTM" + formatter.format((zoneNumber + (60 - zoneNumber) / 2).toInt()) + northSouth
        Log.i(TAG, "zone is: $utmZone")
        return utmZone
    }

    /**
     * Bound to one edit box; its view id decides which of x, y and z receives the parsed text.
     */
    inner class MyTextWatcher(private val view: TextInputEditText) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Each change posts a fresh runnable on the current thread's looper after 150 ms, and
            // earlier runnables are not cancelled, so fast typing runs several checks. Tabs and
            // Calculate are enabled only for valid input, and a disabled tab view ignores clicks,
            // so tab conversion never starts from invalid text.
            Handler().postDelayed({
                binding.btnSave.enableState(false)
                showCalculateViews(false)
                if (checkInputs()) {
                    (binding.etX.parent.parent as TextInputLayout).error = null
                    (binding.etY.parent.parent as TextInputLayout).error = null
                    binding.tabView.getTabAt(0)?.view?.isEnabled = true
                    binding.tabView.getTabAt(1)?.view?.isEnabled = true
                    binding.btnCalculate.enableState(true)
                } else {
                    binding.tabView.getTabAt(0)?.view?.isEnabled = false
                    binding.tabView.getTabAt(1)?.view?.isEnabled = false
                    binding.btnCalculate.enableState(false)
                }
            }, 150)

            when (view.id) {
                binding.etX.id -> x =
                    if (s.toString().isNotEmpty() && s.toString() != "-" && s.toString() != ".")
                        s.toString().toDoubleOrNull() ?: 0.0
                    else
                        0.0
                binding.etY.id -> y =
                    if (s.toString().isNotEmpty() && s.toString() != "-" && s.toString() != ".")
                        s.toString().toDoubleOrNull() ?: 0.0
                    else
                        0.0
                binding.etZ.id -> z =
                    if (s.toString().isNotEmpty() && s.toString() != "-" && s.toString() != ".")
                        s.toString().toDoubleOrNull() ?: 0.0
                    else
                        0.0
            }
        }

        override fun afterTextChanged(s: Editable) {
        }

    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * System identifiers; UTM also serves as the first tab's label and is passed to
     * ImportActivity.
     */
    companion object {
        const val SYSTEM_UTM = "UTM"
        const val SYSTEM_SPATIAL = "SPATIAL"
        const val SYSTEM_GEODETIC = "GEODETIC"
    }
}
