/*
 * Lets the user pick which point attributes go into a CSV export, computes the derived values for
 * those attributes, writes the file, then offers renaming and sharing it. onCreate builds a fixed
 * list of 27 column labels and hands it to CustomItemAdapter, whose check callback keeps
 * selectedItems in step with the checkboxes. The export button runs ExportCustomFieldTask, which
 * calls exportCustomFields off the UI thread and then opens the file name dialog, which leads to
 * changeFileName and then prepareShareDialog. The intent extras, selectedItems and the path held
 * in ExportHelper.URI_TO_SHARE are the state these steps share.
 */
package com.solmevio.hctracker.activities.ui.export

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.project.GeoidUtils
import com.solmevio.hctracker.databinding.ActivityCustomCsvFieldBinding
import com.solmevio.hctracker.gnssutils.Localization
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.provider.SpatiAtlasDatabase
import com.solmevio.hctracker.utils.Utils
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CustomCsvFieldActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCustomCsvFieldBinding

    private lateinit var customItemAdapter: CustomItemAdapter
    private lateinit var columnNameList: MutableList<String>
    private lateinit var geoidUtils: GeoidUtils
    private var selectedItems = mutableListOf<String>()

    private var dbName = ""
    private var tempQuery = ""
    private var point: GisPoint? = null
    private var POINT_ID: Int = 0
    private var SCALE_FACTOR: Boolean = false
    private var isPointSelected: Boolean = false
    private var data = ""
    private var headerString = ""
    private var orthometricHeight = ""
    private var geoidHeight = 0f
    /**
     * Holds the result of DbHelper.getGeoid. In this code first == 1 turns geoid heights on, third
     * == 1 picks the grid file under filesDir, and otherwise second is used as the grid file path.
     */
    private var geoidValues = Triple(0, "", 0)
    /**
     * Always three decimals with '.' as separator, whatever the device locale, so 12.3456 becomes
     * "12.346" and the CSV stays parseable.
     */
    var df: DecimalFormat = DecimalFormat("######0.000", DecimalFormatSymbols(Locale.US))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomCsvFieldBinding.inflate(layoutInflater)
        setContentView(binding.root)

        geoidUtils = GeoidUtils()
        // With no extras every field keeps its default, so dbName stays empty.
        intent.extras?.let {
            dbName = it.getString("PROJECT_NAME").toString()
            tempQuery = it.getString("tempQuery").toString()
            SCALE_FACTOR = it.getBoolean("SCALE_FACTOR")
            isPointSelected = it.getBoolean("IS_POINT_SELECTED")
            // POINT_ID is read only for a selected point; otherwise it stays 0 and no point is
            // looked up during export.
            if (isPointSelected) {
                POINT_ID = it.getInt("POINT_ID")
            }
            Log.i("CUSTOM_CSV_TAG", "SCALE_FACTOR: ${it.getBoolean("IS_POINT_SELECTED")} -- is: ${it.getBoolean(
                "IS_POINT_SELECTED")} -- point_id :$POINT_ID")
        }

        val context = this@CustomCsvFieldActivity
        val spatiAtlasDatabase = SpatiAtlasDatabase(context, dbName)
        val db = spatiAtlasDatabase.writableDatabase

        columnNameList = arrayListOf()
        // Only the column names of this query are used below, never its rows, so the labels match
        // the database column names exactly.
        val point_cursor = db.rawQuery(
            "SELECT \"name\", \"code\", X(geometry) as X, Y(geometry) as Y, \"altitude\", \"antenna_height\", \"hrms\", \"pdop\", \"hdop\", \"prms\", \"age\", \"satellite_number\", \"date\", \"stat\", \"type\" FROM \"Point\"",
            null
        )

        // Indexes 2 and 3 (X, Y) are skipped because latitude and longitude get fixed labels
        // instead.
        val name = point_cursor.getColumnName(0)
        val code = point_cursor.getColumnName(1)

        val altitude = point_cursor.getColumnName(4)
        val antenna_height = point_cursor.getColumnName(5)
        val hrms = point_cursor.getColumnName(6)
        val pdop = point_cursor.getColumnName(7)
        val hdop = point_cursor.getColumnName(8)
        val prms = point_cursor.getColumnName(9)
        val age = point_cursor.getColumnName(10)
        val satellite_number = point_cursor.getColumnName(11)
        val date = point_cursor.getColumnName(12)
        val stat = point_cursor.getColumnName(13)
        val type = point_cursor.getColumnName(14)

        // The labels are matched by exact string in exportCustomFields, so renaming one here
        // without changing its checks there silently drops that column. This list sets only the
        // on-screen order. The CSV column order comes from the header code below, so, for example,
        // Easting is written before Latitude.
        columnNameList.add(name) // name
        columnNameList.add(code) // code
        columnNameList.add("Latitude") // latitude
        columnNameList.add("Longitude") // longitude
        columnNameList.add("Easting") // easting
        columnNameList.add("Northing") // northing
        columnNameList.add("Ellipsoid_Height") // ellipsoid_height
        columnNameList.add("Projection_Scale_Factor") // projection scale factor
        columnNameList.add("Elevation_Scale_Factor") // elevation scale factor
        columnNameList.add("Combine_Scale_Factor") // combine scale factor
        columnNameList.add("Geoid_Height") // Geoid_Height
        columnNameList.add("Orthometric_Height") // Orthometric_Height
        columnNameList.add("Rod_Height") // antenna_height
        columnNameList.add(hrms) // hrms
        columnNameList.add(pdop) // pdop
        columnNameList.add(hdop) // hdop
        columnNameList.add("vrms") // vrms
        columnNameList.add(age) // age
        columnNameList.add("Satellite_Number") // satellite_number
        columnNameList.add(date) // date
        columnNameList.add(stat) // stat
        columnNameList.add(type) // type
        columnNameList.add("Device_Model") // Device_Model
        columnNameList.add("EL") // EL
        columnNameList.add("NL") // NL
        columnNameList.add("ZL") // ZL
        columnNameList.add("Zone") // Zone

        binding.icBack.setOnClickListener {
            finish()
        }
        // Toggles between all and none. With 26 of 27 selected, a tap selects all 27; with all
        // selected, a tap clears the list.
        binding.itemSelectAll.setOnClickListener {
            if (selectedItems.size < columnNameList.size) {
                selectedItems.apply {
                    clear()
                    addAll(columnNameList)
                }
                binding.itemSelectAll.text = "UnSelect All"
                customItemAdapter.updateList("select all")
            } else {
                selectedItems.clear()
                binding.itemSelectAll.text = "Select All"
                customItemAdapter.updateList("normal")
            }
        }

        // Assigned after the select-all listener is registered but before any click can run it, so
        // the lateinit adapter is always set when that listener uses it.
        customItemAdapter = CustomItemAdapter(columnNameList)
        binding.rvFieldItems.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = customItemAdapter
        }

        // The contains checks keep selectedItems free of duplicates, so its size can be compared
        // with columnNameList to set the toggle label.
        customItemAdapter.setOnItemCheckClicked { fieldName, isChecked ->
            if (selectedItems.contains(fieldName) && !isChecked) {
                selectedItems.remove(fieldName)
            } else if (!selectedItems.contains(fieldName) && isChecked) {
                selectedItems.add(fieldName)
            }
            if (columnNameList.size == selectedItems.size) {
                binding.itemSelectAll.text = "UnSelect All"
            } else {
                binding.itemSelectAll.text = "Select All"
            }
        }
        binding.exportDbFieldBtn.setOnClickListener {
            // Blocks an empty export, which the trailing-comma trim in exportCustomFields depends
            // on.
            if (selectedItems.size == 0) {
                Toast.makeText(this, "Please select custom fields to export", Toast.LENGTH_SHORT)
                    .show()
            } else {
                ExportCustomFieldTask(dbName, selectedItems).execute()
            }
        }
        binding.cancelDbField.setOnClickListener {
            this@CustomCsvFieldActivity.finish()
        }
    }

    /**
     * Receives the activity's own selectedItems list, not a copy, so it reflects the checkbox
     * state at the time the button is pressed.
     */
    inner class ExportCustomFieldTask(var filename: String, var selectedItems: List<String>) :
        AsyncTask<Void?, Void?, Void?>() {
        /**
         * Created when the task is constructed, which happens on the UI thread in the export click
         * handler.
         */
        var pd = ProgressDialog(this@CustomCsvFieldActivity)
        override fun onPreExecute() {
            super.onPreExecute()
            pd.setMessage("Exporting CSV ...")
            pd.setCancelable(false)
            pd.setCanceledOnTouchOutside(false)
            pd.show()
        }

        /**
         * Runs on a worker thread. All database work, geoid lookups and file writing happen here,
         * not in the UI callbacks.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            exportCustomFields(selectedItems)
            return null
        }

        /**
         * Back on the UI thread once the file has been written. The progress dialog must be gone
         * before the file name prompt appears.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            pd.hide()
            pd.dismiss()
            showSetFileNameDialog("CSV")
        }
    }

    /**
     * Builds the whole CSV in memory. It enriches each point in this order: geoid, then UTM and
     * local coordinates, then scale factors. Then it writes a header and one row per point, both
     * in the same fixed column order, and passes the text to Utils.exportFile2.
     */
    private fun exportCustomFields(selectedItems: List<String>) {
        // These fields persist across exports. Without this reset, a second export would append to
        // the first one's text.
        headerString = ""
        data = ""
        val context = this@CustomCsvFieldActivity

        geoidValues = DbHelper.getGeoid(context, dbName)
        val filePathLocal =
            (this@CustomCsvFieldActivity.filesDir.path + File.separator + "Geoid" +
                    File.separator + "irg2018.GGF")
        val zone: String? = DbHelper.getUtmProjectionZone(applicationContext, dbName)

        val localizationAvailable = isLocalizationEnabled(dbName)
        var localization: Localization? = null
        if (localizationAvailable) {
            localization = DbHelper.getLocalizationParameters(applicationContext, dbName)
        }

        val isGeoidUsed = isGeoidUsed()

        var gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
        // For each point the geoid height is sampled at (y, x) and rounded to three decimals by
        // formatting and then parsing. Orthometric height is altitude minus geoid, e.g. altitude
        // 100.5 and geoid 45.1234 give 45.123 and "55.377". A "null" altitude string stays "null".
        if (isGeoidUsed) {
            if (geoidValues.third == 1) {
                geoidUtils.loadGridFile(filePathLocal)
            } else {
                geoidUtils.loadGridFile(DbHelper.getGeoid(context, dbName).second)
            }
            for (i in gisPoints.indices) {
                geoidHeight = df.parse(df.format(geoidUtils.geoidh(gisPoints[i].y.toFloat(), gisPoints[i].x.toFloat()))).toFloat()
                orthometricHeight =
                    if (gisPoints[i].altitude == "null") "null" else df.format((gisPoints[i].altitude.toFloat() - geoidHeight)).toString()

                gisPoints[i].geoid_height = geoidHeight.toString()
                gisPoints[i].orthometric_height = orthometricHeight.toString()
            }
        } else {
            // Without a geoid, both heights are the literal string "null", so these columns still
            // get a value in every row.
            for (i in gisPoints.indices) {
                gisPoints[i].orthometric_height = "null"
                gisPoints[i].geoid_height = "null"
            }
        }

        // UTM conversion runs only when projected or local columns are asked for. gisPoints2 is
        // indexed in step with gisPoints, and altitude is overwritten here with its formatted
        // value.
        if (selectedItems.contains("Easting") || selectedItems.contains("Northing") || selectedItems.contains("Altitude") || selectedItems.contains("EL") || selectedItems.contains("NL") || selectedItems.contains("ZL")) {
            val gisPoints2 = DbHelper.getAllUtmPoints2(context, dbName, gisPoints, zone)
            for (i in gisPoints.indices) {
                gisPoints[i].northing = df.format(gisPoints2[i].northing) //-> set northing
                gisPoints[i].easting = df.format(gisPoints2[i].easting)
                gisPoints[i].altitude = df.format(gisPoints2[i].altitude)

                if (localizationAvailable && localization != null) {
                    // Two localization paths. When both control points are type "0", a 2D
                    // transform sets only EL and NL and leaves ZL untouched. Otherwise a 3D
                    // transform sets all three, with a flag for each point that is "3D".
                    if (localization!!.point1_type == "0" && localization!!.point2_type == "0") {
                        val localUtm: Localization.LOCALAIZED_UTM = localization!!.computeUtmToLocal(gisPoints2[i].easting.toDouble(), gisPoints2[i].northing.toDouble())

                        gisPoints[i].EL = df.format(localUtm.e)
                        gisPoints[i].NL = df.format(localUtm.n)
                    } else {
                        val localUtm: Localization.LOCALAIZED_UTM2 =  localization!!.computeUtmToLocal_3D(gisPoints2[i].easting.toDouble(), gisPoints2[i].northing.toDouble(), gisPoints2[i].altitude.toDouble(), localization!!.point1_type == "3D", localization!!.point2_type == "3D")

                        gisPoints[i].EL = df.format(localUtm.e)
                        gisPoints[i].NL = df.format(localUtm.n)
                        gisPoints[i].ZL = df.format(localUtm.z)
                    }
                }
            }
        }
        // Computed whatever the selection, because both the scale factor adjustment and the scale
        // factor columns below read these UTM values.
        val gisPoints1 = DbHelper.getAllUtmPoints2(context, dbName, gisPoints, zone)
        // The reference point is looked up by id. If no point matches, or none was selected, point
        // stays null. zone!! throws when the project has no UTM zone.
        if (SCALE_FACTOR) {
            point = null
            if (isPointSelected) {
                for (tempPoint: GisPoint in gisPoints) {
                    if (tempPoint.id == POINT_ID) {
                        point = tempPoint
                        break
                    }
                }
            }
            gisPoints = ExportHelper.getGisPointWithNewEastNorth1(
                gisPoints, gisPoints1, point, isPointSelected, zone!!
            )
        }

        if (selectedItems.contains("Projection_Scale_Factor") || selectedItems.contains("Elevation_Scale_Factor") || selectedItems.contains("Combine_Scale_Factor")) {
            // K1 and K2 are read from ExportHelper right after calcScaleFactor runs for the same
            // point, so this order must be kept.
            for (i in gisPoints.indices) {
                gisPoints[i].k3 = ExportHelper.calcScaleFactor(
                    gisPoints1[i].altitude.toString(), gisPoints1[i].easting.toString(), gisPoints1[i].northing.toString(), zone!!)
                gisPoints[i].k1 = ExportHelper.K1.toString()
                gisPoints[i].k2 = ExportHelper.K2.toString()
            }
        }



        // The header order here must match the row order below. Each key is one of the labels from
        // onCreate, and with SCALE_FACTOR on, the E and N headers are renamed.
        if (selectedItems.contains("name")) headerString += "P,"
        if (selectedItems.contains("code")) headerString += "CODE,"
        if (selectedItems.contains("Easting")) headerString = if (SCALE_FACTOR) "${headerString}CSF_Modified_E," else "${headerString}E,"
        if (selectedItems.contains("Northing")) headerString = if (SCALE_FACTOR) "${headerString}CSF_Modified_N," else "${headerString}N,"
        if (selectedItems.contains("Latitude")) headerString += "LAT,"
        if (selectedItems.contains("Longitude")) headerString += "LNG,"
        if (selectedItems.contains("Ellipsoid_Height")) headerString += "Ellipsoid_Height,"
        if (selectedItems.contains("Projection_Scale_Factor")) headerString += "Projection_Scale_Factor,"
        if (selectedItems.contains("Elevation_Scale_Factor")) headerString += "Elevation_Scale_Factor,"
        if (selectedItems.contains("Combine_Scale_Factor")) headerString += "Combine_Scale_Factor,"
        if (selectedItems.contains("Geoid_Height")) headerString += "Geoid_Height,"
        if (selectedItems.contains("Orthometric_Height")) headerString += "Orthometric_Height,"
        if (selectedItems.contains("Rod_Height")) headerString += "Rod_Height,"
        if (selectedItems.contains("hrms")) headerString += "HRMS,"
        if (selectedItems.contains("pdop")) headerString += "PDOP,"
        if (selectedItems.contains("hdop")) headerString += "HDOP,"
        if (selectedItems.contains("vrms")) headerString += "VRMS,"
        if (selectedItems.contains("age")) headerString += "AGE,"
        if (selectedItems.contains("Satellite_Number")) headerString += "Satellite_Number,"
        if (selectedItems.contains("date")) headerString += "TIME,"
        if (selectedItems.contains("stat")) headerString += "STAT,"
        if (selectedItems.contains("type")) headerString += "TYPE,"
        if (selectedItems.contains("Device_Model")) headerString += "Device_Model,"
        if (selectedItems.contains("EL")) headerString += "EL,"
        if (selectedItems.contains("NL")) headerString += "NL,"
        if (selectedItems.contains("ZL")) headerString += "ZL,"
        if (selectedItems.contains("Zone")) headerString += "Zone,"

        Log.d("CUSTOM_CSV_TAG", "headerString is: $headerString")
        // Every label in columnNameList has a branch above, so a non-empty selection leaves at
        // least one comma. "P,CODE," becomes "P,CODE\n"; with no comma, lastIndexOf gives -1 and
        // substring throws.
        headerString = headerString.substring(0, headerString.lastIndexOf(',')) + "\n"

        // Rows are appended to data, so the last comma in data is always the current row's
        // trailing one.
        for (i in gisPoints.indices) {

            if (selectedItems.contains("name")) data += gisPoints[i].name + ","
            if (selectedItems.contains("code")) data += gisPoints[i].code + ","

            if (selectedItems.contains("Easting")) data += gisPoints[i].getFormattedEasting() + ","
            if (selectedItems.contains("Northing")) data += gisPoints[i].getFormattedNorthing() + ","

            if (selectedItems.contains("Latitude")) data += gisPoints[i].getFormattedY() + ","
            if (selectedItems.contains("Longitude")) data += gisPoints[i].getFormattedX() + ","
            if (selectedItems.contains("Ellipsoid_Height")) data += gisPoints[i].getFormattedAltitude() + ","
            if (selectedItems.contains("Projection_Scale_Factor")) data += gisPoints[i].getFormattedK1() + ","
            if (selectedItems.contains("Elevation_Scale_Factor")) data += gisPoints[i].getFormattedK2() + ","
            if (selectedItems.contains("Combine_Scale_Factor")) data += gisPoints[i].getFormattedK3() + ","
            if (selectedItems.contains("Geoid_Height")) data += gisPoints[i].getFormattedGeoid_height() + ","
            if (selectedItems.contains("Orthometric_Height")) data += gisPoints[i].getFormattedOrthometric_height() + ","
            if (selectedItems.contains("Rod_Height")) data += gisPoints[i].getAntenna_heigth() + ","

            if (selectedItems.contains("hrms")) data += gisPoints[i].hrms + ","
            if (selectedItems.contains("pdop")) data += gisPoints[i].pdop + ","
            if (selectedItems.contains("hdop")) data += gisPoints[i].hdop + ","
            if (selectedItems.contains("vrms")) data += gisPoints[i].vrms + ","

            if (selectedItems.contains("age")) data += gisPoints[i].age + ","
            if (selectedItems.contains("Satellite_Number")) data += gisPoints[i].satellites + ","
            if (selectedItems.contains("date")) data += gisPoints[i].date + ","
            if (selectedItems.contains("stat")) data += gisPoints[i].stat + ","
            if (selectedItems.contains("type")) data += gisPoints[i].type + ","
            if (selectedItems.contains("Device_Model")) data += gisPoints[i].device_model + ","
            if (selectedItems.contains("EL")) data += gisPoints[i].EL + ","
            if (selectedItems.contains("NL")) data += gisPoints[i].NL + ","
            if (selectedItems.contains("ZL")) data += gisPoints[i].ZL + ","
            // The same project zone is repeated on every row; a missing zone prints as "null".
            if (selectedItems.contains("Zone")) data += zone + ","

            // "P1,C1\nP2,C2," becomes "P1,C1\nP2,C2\n", trimming only this row's trailing comma.
            data =
                data.substring(0, data.lastIndexOf(',')) + "\n"
        }
        var final_file_data: String = headerString + data
        Utils.exportFile2(dbName, final_file_data)
    }

    /**
     * Re-reads the geoid settings from the database rather than using geoidValues, so it does not
     * depend on exportCustomFields having run.
     */
    private fun isGeoidUsed(): Boolean {
        return DbHelper.getGeoid(this@CustomCsvFieldActivity, dbName)
            .first == 1
    }

    private fun isLocalizationEnabled(dbName: String): Boolean {
        return DbHelper.getLocalizationParameters(this, dbName).isEnabled
    }

    /**
     * Pre-fills the name with the part of the exported file's name before its first dot, e.g.
     * "points.csv" gives "points".
     */
    private fun showSetFileNameDialog(type: String) {
        val inflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_edit_text, null)
        val input: TextInputEditText = dialogView.findViewById<TextInputEditText>(R.id.dialog_input_text)
        input.inputType = InputType.TYPE_CLASS_TEXT
        val fileName: String = File(ExportHelper.URI_TO_SHARE).name.split(".").toTypedArray()[0]
        input.setText(fileName)
        val alertDialog: AlertDialog = AlertDialog.Builder(this)
            .setTitle("Enter file name to save")
            .setView(dialogView)
            .setPositiveButton("OK", null)
            .create()
        // The click handler is replaced after the dialog is shown so that an empty name keeps the
        // dialog open instead of letting it close by default.
        alertDialog.setOnShowListener {
            val button: Button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener(View.OnClickListener {
                if (input.text.toString().length > 0) {
                    changeFileName(input.text.toString())
                    // changeFileName must run first so the share step sees the renamed path.
                    prepareShareDialog(type)
                    alertDialog.dismiss()
                } else {
                    Toast.makeText(
                        this@CustomCsvFieldActivity,
                        "Please enter file name",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }) // positiveButton.onClick
        }
        alertDialog.show()
    }

    /**
     * The extension is the second dot-separated piece of the old name: "points.csv" renamed to
     * "survey" becomes parent + "/survey.csv". A name without a dot makes index [1] throw.
     */
    private fun changeFileName(newFileName: String) {
        val fPath: String = ExportHelper.URI_TO_SHARE
        val file = File(fPath)
        if (file.exists()) {
            val renamedPath = file.parent + "/" + newFileName + "." + file.name.split(".").toTypedArray()[1]
            file.renameTo(File(renamedPath))
            ExportHelper.URI_TO_SHARE = renamedPath // save the renamed path file
        } else {
            Toast.makeText(applicationContext, "The file name is not exist!", Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun prepareShareDialog(type: String) {
        val access_right: StringBuilder

        access_right = StringBuilder()
        access_right.append(ExportHelper.URI_TO_SHARE)

        // The projection note is passed only when SCALE_FACTOR is on and Easting or Northing was
        // exported. Its title depends on whether a single point or the average was used.
        var projectionMsg =  if (isPointSelected) {
            this@CustomCsvFieldActivity.getString(R.string.select_point_scale_factor_title)
        } else {
            this@CustomCsvFieldActivity.getString(R.string.average_scale_factor_title)
        }

        projectionMsg = if (SCALE_FACTOR) projectionMsg else null

        val frag = FragShareDraft.newInstance(
            dbName, type, if (selectedItems.contains("Easting") || selectedItems.contains("Northing")) projectionMsg else null, access_right.toString()
        )
        frag.show(this@CustomCsvFieldActivity.supportFragmentManager, "FRAG_SHARE_DRAFT")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the grid loaded by geoidUtils during export.
        geoidUtils.unloadGridFile()
    }

    override fun attachBaseContext(newBase: Context?) {
        // newBase!! throws if the framework passes null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
}

private const val TAG = "CUSTOM_CSV_TAG"
