/*
 * Lets the user change a project's UTM projection zone and geoid grid, then writes the zone into
 * the project's database. onCreateView builds the screen, reads the project name from the
 * launching intent, preselects the stored zone and shows the geoid label. onResume reloads zone
 * and geoid state each time the screen returns, including from GeoidActivity, and sets geoidPath
 * and geoidName. On save, onClick may first compare the selected zone with an auto-detected one.
 * createOrSaveProject then sets the result intent, loads the grid file and passes the zone's SRID
 * to changeUtmZone, which updates the database off the main thread and closes the screen.
 */
package com.solmevio.hctracker.activities.ui.project

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.Toast

import com.solmevio.hctracker.App
import com.solmevio.hctracker.GpsTracker
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.databinding.ActivityEditProjectBinding
import com.solmevio.hctracker.mobile.ConstantMobile
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.provider.SpatiAtlasDatabase
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditProjectActivity : ProjectParent(), View.OnClickListener {

    /**
     * Assigned in onCreateView; every click handler and onResume reads views through it.
     */
    private lateinit var binding: ActivityEditProjectBinding
    var data: Intent = Intent()
    private var projectName: String = ""
    private var utm: String = ""
    /**
     * Holds the coroutine launched by changeUtmZone and is overwritten on each save.
     */
    private var utmZoneChangeJob: Job? = null
    /**
     * Filled from DbHelper.getGeoid; with the default first value of 0, the label shows "Select".
     */
    private var geoidValues = Triple(0, "", 0)
    private lateinit var settingUtils: SettingUtils
    private lateinit var geoidUtils: GeoidUtils
    /**
     * Set only in onResume; it is passed to geoidUtils.loadGridFile and put in the result intent
     * on save.
     */
    private var geoidPath = ""
    private var geoidName = ""
    /**
     * SRID of the chosen zone as text, recomputed on each spinner selection and on save.
     */
    private var selectedUtm: String = ""
    private var useGeoid : Int = 0

    /**
     * Extra keys shared by the result intent and the intent that starts GeoidActivity.
     */
    companion object{
        private const val ACTIVITY_NAME = "ACTIVITY_NAME"
        private const val UTM = "UTM"
        private const val PROJECT_NAME = "PROJECT_NAME"
        private const val TEMPLATE_NAME = "TEMPLATE_NAME"
        var GEOID_NAME = "GEOID_NAME"
        var GEOID_PATH = "GEOID_PATH"
        var GEOID_KEY = "geoidKey"
    }

    /**
     * Compares each item with equals and selects the first match; if no item matches, the current
     * selection is left unchanged.
     */
    private fun selectSpinnerValue(spinner: Spinner, value: Any) {
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i) == value) {
                spinner.setSelection(i)
                break
            }
        }
    }

    // Registers the SRID in the project database if missing, stores the new zone, then closes the screen.
    private fun changeUtmZone(dbName: String, zone: String) {

        // The coroutine runs on Main so the dialog can be shown, and only the database block moves
        // to IO.
        utmZoneChangeJob = CoroutineScope(Dispatchers.Main).launch {
            val progressDialog = ProgressDialog(this@EditProjectActivity)
            progressDialog.setMessage("Changing UTM Zone ...")
            progressDialog.show()

            // Evaluates to true only when the SRID insert, or the skipped insert, and the setting
            // update both report success, and to false on any exception.
            val allSuccess = withContext(Dispatchers.IO) {
                 Log.d("srid", zone)
                 val dbHelper = SpatiAtlasDatabase(applicationContext, dbName)
                 val db = dbHelper.writableDatabase
                 return@withContext try {
                     // zone is the SRID text built in createOrSaveProject and is placed into the
                     // SQL as a number.
                     val checkCursor = db.rawQuery("SELECT COUNT(*) FROM spatial_ref_sys WHERE srid = $zone;", null)
                     checkCursor.moveToFirst()
                     val sridExists = checkCursor.getInt(0) > 0
                     checkCursor.close()

                     // InsertEpsgSrid is called only when the SRID is absent, so an existing row
                     // is never inserted again.
                     val insertSuccess = if (!sridExists) {
                         val query = "SELECT InsertEpsgSrid($zone);"
                         val cursor = db.rawQuery(query, null)
                         processCursor(cursor).also { cursor.close() }
                     } else {
                        Log.d("UTM", "SRID $zone already exists. Skipping InsertEpsgSrid.")
                        true
                     }
                    // zone.toInt() throws NumberFormatException for non-numeric text; the catch
                    // below turns that into false.
                    val query1 = "UPDATE setting SET utm=\"${DbHelper.getZoneFromSrid(zone.toInt())}\" WHERE id=1;"
                     val cursor1 = db.rawQuery(query1, null)
                     // Because of &&, processCursor is not called on cursor1 when insertSuccess is
                     // already false.
                     val updateSuccess = insertSuccess && processCursor(cursor1)
                     cursor1.close()
                     updateSuccess
                 } catch (e: Exception) {
                     Log.e("EditProjectActivity", "Database operation failed", e)
                     false
                 } finally {
                     db.close()
                     dbHelper.close()
                 }
             }

            // The dialog is dismissed and the activity finished whatever the value of allSuccess.
            progressDialog.dismiss()
            finish()
        }
    }

    /**
     * Reads the first column of every row; any 0 makes the result false, and a cursor with no rows
     * gives true.
     */
    private fun processCursor(cursor: android.database.Cursor): Boolean {
        var success = true
        // use closes the cursor when the block ends, even if an exception is thrown.
        cursor.use {
            if (cursor.moveToFirst()) {
                do {
                    if (!NonCancellable.isActive) throw CancellationException()
                    val result = cursor.getInt(0)
                    Log.d("cursor","cursor res = $result")
                    success = success && result != 0
                } while (cursor.moveToNext())
            }
        }
        return success
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar arrow acts like the back button before the item is passed to the superclass.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.btnSave.id -> {
                // If checkSpinnerValue returns false, nothing is saved and the screen stays open.
                if (!checkSpinnerValue()) return
                // The first matching case wins: M20, or a bound service with non-zero quality,
                // uses "device"; mobile GPS needs a spinner position other than 0 and a location;
                // otherwise "" skips the check.
                val autoZone = when {
                    App.isM20() -> getAutoZone("device")
                    !App.isM20() && mServiceBinder != null && App.binStatus.getQuality().toInt() != 0 -> getAutoZone(
                        "device"
                    )
                    gpsTracker.isMobileGpsProvided() -> {
                        if(binding.projectionSpinner.selectedItemPosition != 0 && gpsTracker.getLocation() != null) getAutoZone("mobile") else ""
                    }
                    else ->""
                }
                // For example, if the spinner shows one zone and auto-detection returns another,
                // the dialog appears; if they match or autoZone is empty, the project is saved at
                // once.
                if (autoZone.isNotEmpty() && binding.projectionSpinner.selectedItem.toString() != autoZone) {
                    showZoneCheckDialog(autoZone)
                } else {
                    createOrSaveProject(binding.projectionSpinner.selectedItem.toString())
                }
            }

            // Sends the project name and this class's simple name; the geoid chosen there is
            // picked up by onResume when this screen returns.
            binding.tvGeoidValue.id -> {
                val intent = Intent(this, GeoidActivity::class.java)
                intent.putExtra(PROJECT_NAME, projectName)
                intent.putExtra(ACTIVITY_NAME, javaClass.simpleName)
                startActivity(intent)
            }
        }
    }

    override fun createOrSaveProject(zone: String) {
        // The result carries the zone text plus geoidName and geoidPath, and is set before
        // changeUtmZone finishes its work.
        val intent = Intent().apply {
            putExtra(UTM, zone)
            putExtra(GEOID_NAME, geoidName)
            putExtra(GEOID_PATH, geoidPath)
        }
        setResult(RESULT_OK, intent)
        // With no geoid selected, geoidPath is empty, and that empty path is what loadGridFile
        // receives.
        App.setIsGeoidLoaded(geoidUtils.loadGridFile(geoidPath))
        Log.i("log_mmnnvv", "zone: "+zone)
        // Converts the zone text to its SRID, and changeUtmZone uses that number in its SQL.
        selectedUtm = "${DbHelper.getSridFromZone(zone)}"
        changeUtmZone(projectName, selectedUtm)
    }

    override fun onResume() {
        super.onResume()
        Log.d("editactivity", "onResume: edit")

        // Reloaded on every resume so changes made in GeoidActivity are shown.
        utm = DbHelper.getUtmProjectionZone(this, projectName)
        geoidValues = DbHelper.getGeoid(this, projectName)
        // first == 1 shows a geoid label; third == 1 picks the fixed name, otherwise the stored
        // name in second is shown. The grid to load on save and its name follow the same choice.
        if (geoidValues.first == 1) {
            Log.d("editactivity", "onResume: geopair" + geoidValues.second)
            if (geoidValues.third == 1) {
                binding.tvGeoidValue.text = "irg2018"
                geoidPath = filesDir.path + File.separator + "Geoid" + File.separator + "irg2018.GGF"
            } else {
                binding.tvGeoidValue.text = geoidValues.second
                geoidPath = geoidValues.second
            }
            geoidName = binding.tvGeoidValue.text.toString()
        } else if (geoidValues.first != 1) {
            // Clearing path and name makes a later save send empty geoid values.
            binding.tvGeoidValue.text = "Select"
            geoidPath = ""
            geoidName = ""
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        binding = ActivityEditProjectBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // The inherited spinner and button fields are pointed at this layout's views.
        projectionSpinner = binding.projectionSpinner
        ibAutoZone = binding.ibAutoZone
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        val extras = intent.extras
        if (extras != null) {
            // If extras exist without PROJECT_NAME, !! throws; with no extras, projectName stays
            // "".
            projectName = extras.getString(PROJECT_NAME)!!
            Log.d("prjnameedit", projectName)
            binding.toolbar.title = projectName
        }
        settingUtils = SettingUtils(this)
        geoidUtils = GeoidUtils()

        utm = DbHelper.getUtmProjectionZone(this, projectName)
        gpsTracker = GpsTracker(this)
        binding.btnSave.setOnClickListener(this)
        binding.tvGeoidValue.setOnClickListener(this)
        Log.e("TAGUTM", "onCreateView: $utm")
        // Preselects the stored zone; a zone missing from the list leaves the default item.
        selectSpinnerValue(binding.projectionSpinner, utm)

        geoidValues = DbHelper.getGeoid(this,projectName)

        // Sets only the label; geoidPath and geoidName are set in onResume, which runs after
        // creation.
        if(geoidValues.first == 1) {
            if(geoidValues.third == 1)
                binding.tvGeoidValue.text = "irg2018"
            else{
                binding.tvGeoidValue.text = geoidValues.second
            }
        }
        else{
            binding.tvGeoidValue.text = "Select"
        }


        binding.projectionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The icon turns red unless isAutoZoneDone was set; the flag is then cleared, so
                // the next selection turns it red.
                if (!isAutoZoneDone)
                    setAutoIconColor(redColor)
                isAutoZoneDone = false
                if (!checkSpinnerValue()) return
                // Recomputes selectedUtm only after checkSpinnerValue passes.
                selectedUtm = "${DbHelper.getSridFromZone(binding.projectionSpinner.selectedItem as String)}"
                Log.d("itemselect", "onItemSelected: ")

            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        binding.ibAutoZone.setOnClickListener { view ->
            when {
                App.isM20() -> {
                    handleAutoLocation()
                }

                ServiceConnectionBluetoothClassic.IS_DEVICE_S22 -> {
                    handleAutoLocation()
                }

                !App.isM20() && mServiceBinder != null -> {
                    handleAutoLocation()
                }

                gpsTracker.isMobileGpsProvided() -> {
                    // With no mobile fix yet, a location request is started, handleAutoLocation
                    // still runs, and a toast points the user to the zone list.
                    if (gpsTracker.getLocation() == null) {
                        ConstantMobile.util.getLocation(
                            this,
                            this
                        )
                        handleAutoLocation()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.you_can_just_select_zone_from_list),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else
                        handleAutoLocation()
                }

                else -> {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.device_not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                    // When no source is available, the spinner is reset to position 0 and the icon
                    // marked red.
                    binding.projectionSpinner.setSelection(0)
                    setAutoIconColor(redColor)
                }
            }
        }

    }

    /**
     * Wraps the base context with ViewPumpContextWrapper so view inflation for this activity goes
     * through ViewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
