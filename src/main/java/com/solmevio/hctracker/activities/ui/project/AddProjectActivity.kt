/*
 * Runs the screen that creates a new surveying project as a Spatialite database file. The user
 * enters a name, picks a code list and a geoid in child activities (request codes 1000 and 2000),
 * and picks a projection zone in a spinner. The create button may compare that zone with one
 * derived from the connected device or the phone's GPS, then calls createOrSaveProject. That
 * method rejects a duplicate name, works out the SRID and starts createProject. createProject
 * builds the database off the main thread, using the geoid fields that onActivityResult filled in,
 * and finishes the activity only on success.
 */
package com.solmevio.hctracker.activities.ui.project

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import com.solmevio.hctracker.App
import com.solmevio.hctracker.GpsTracker
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.codelist.CodeListActivity
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.databinding.ActivityAddProjectBinding
import com.solmevio.hctracker.mobile.ConstantMobile
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.provider.SpatialiteFileDbHelper
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.text.SimpleDateFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddProjectActivity : ProjectParent() {

    /**
     * Intent extra keys: ACTIVITY_NAME carries this class's simple name to both child activities,
     * and the GEOID_* and APP_GEOID_KEY keys are read back from the geoid picker's result.
     */
    companion object {
        var APP_GEOID_KEY = "appGeoidKey"
        var GEOID_KEY = "geoidKey"
        private const val ACTIVITY_NAME = "ACTIVITY_NAME"
        private const val PROJECT_NAME = "PROJECT_NAME"
        private const val TEMPLATE_NAME = "TEMPLATE_NAME"

        var GEOID_PATH = "GEOID_PATH"
        var GEOID_NAME = "GEOID_NAME"
    }

    private lateinit var binding: ActivityAddProjectBinding

    private lateinit var settingUtils: SettingUtils

    private lateinit var pName: String
    private lateinit var geoidUtils: GeoidUtils
    private var geoidPair = Pair(0, "")
    private lateinit var existingProjectList: List<String>
    /**
     * The project name plus ".sqlite", so "Site A" becomes "Site A.sqlite"; it is used as the file
     * name, the duplicate-check key and the default-database value.
     */
    internal lateinit var dbName: String
    /**
     * Comes from DbHelper.getSridFromZone for the chosen zone and is passed to InsertEpsgSrid when
     * the database is built.
     */
    internal var srid = 0
    private var currentTimestamp: Long = 0
    /**
     * Kept as 0/1 ints because createProject binds them as strings into the setting row.
     */
    internal var useGeoid: Int = 0
    internal var geoidPath: String = ""
    internal var useAppGeoid: Int = 0
    internal lateinit var selectedItem: String
    /**
     * Kept so that onDestroy can cancel a creation still in progress.
     */
    private var creationJob: Job? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Code list result: the label takes the returned TEMPLATE_NAME, or null text if no data
        // came back.
        if(requestCode == 1000 && resultCode == Activity.RESULT_OK){
            binding.tvCodeListValue.text = data?.getStringExtra(TEMPLATE_NAME)
        }

        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            Log.d("useGeoid", "onActivityResult: useGeo" + data?.getBooleanExtra(GEOID_KEY, false))
            Log.d("useAppGeoid", "onActivityResult: useAppGeo" + data?.getBooleanExtra(APP_GEOID_KEY, false))
            // No geoid path returned: both geoid flags go back to 0 and the label shows "Select"
            // again.
            if (data?.getStringExtra(GEOID_PATH) == null) {
                binding.tvGeoidValue.text = "Select"
                useGeoid = 0
                useAppGeoid = 0
            } else {
                geoidPath = data.getStringExtra(GEOID_PATH)!!
                useGeoid = getUseGeoidAsInt(data.getBooleanExtra(GEOID_KEY, false))
                useAppGeoid = getUseGeoidAsInt(data.getBooleanExtra(APP_GEOID_KEY, false))
                // An app-provided geoid is shown by its GEOID_NAME; a user-chosen one is shown by
                // its full path.
                if (useAppGeoid == 1) {
                    binding.tvGeoidValue.text = data.getStringExtra(GEOID_NAME)
                }else{
                    binding.tvGeoidValue.text = data.getStringExtra(GEOID_PATH)
                }
            }
        }
    }

    private fun getUseGeoidAsInt(value: Boolean): Int {
        return if (value) 1 else 0
    }


    /**
     * Only an empty string is rejected; a name made only of spaces passes because the text is not
     * trimmed.
     */
    private fun validateInputData(): Boolean {
        if (binding.etProjectName.text.toString().isEmpty()) {
            Toast.makeText(this, "Project name could not be empty", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Cancelling creationJob makes the coroutine stop when withContext returns, so the dismiss,
     * toast and finish steps do not run on a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (ConstantMobile.USE_MOBILE_LOCATION)
            ConstantMobile.util.cancelGetLocation()
        creationJob?.cancel()
    }

    /**
     * projectionSpinner and ibAutoZone must be assigned from the binding before the listeners
     * below use them.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {
        binding = ActivityAddProjectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        projectionSpinner  = binding.projectionSpinner
        ibAutoZone = binding.ibAutoZone
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        settingUtils = SettingUtils(this)

        // The spinner entries come from R.array.project_systems; position 0 is handled specially
        // below, both as the reset target and as the case that skips the mobile zone check.
        val projectionList = resources.getStringArray(R.array.project_systems)
        val projectionAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, projectionList)
        projectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.projectionSpinner.adapter = projectionAdapter
        geoidUtils = GeoidUtils()
        existingProjectList = ArrayList()
        gpsTracker = GpsTracker(this)

        binding.tvCodeListValue.setOnClickListener {
            val intent = Intent(this, CodeListActivity::class.java)
            intent.putExtra(ACTIVITY_NAME, this::class.java.simpleName)
            startActivityForResult(intent , 1000)
        }

        // Passes the current label as GEOID_VALUE and an empty project name, because no project
        // exists yet.
        binding.tvGeoidValue.setOnClickListener {
            val intent = Intent(this, GeoidActivity::class.java)
            intent.putExtra(ACTIVITY_NAME, this::class.java.simpleName)
            intent.putExtra(PROJECT_NAME, "")
            intent.putExtra("GEOID_VALUE", binding.tvGeoidValue.text.toString())
            startActivityForResult(intent, 2000)
        }


        // A device source (M20, the S22 flag or a bound service) goes straight to
        // handleAutoLocation; otherwise the phone GPS is tried.
        ibAutoZone.setOnClickListener {
            if (App.isM20()) {
                handleAutoLocation()
            } else if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                handleAutoLocation()
            } else if (!App.isM20() && mServiceBinder != null) {
                handleAutoLocation()
            } else {
                if (gpsTracker.isMobileGpsProvided()) {
                    // With no fix yet, a location request is started and handleAutoLocation is
                    // retried once after 4500 ms; no further retry follows.
                    if (gpsTracker.getLocation() == null) {
                        ConstantMobile.util.getLocation(this,this)
                        Toast.makeText(this, "Please wait ...", Toast.LENGTH_SHORT).show()
                        // Give the mobile GPS time to deliver a fix before retrying
                        Handler().postDelayed({ handleAutoLocation() }, 4500)
                    }else{
                        handleAutoLocation()
                    }
                } else {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.device_not_connected_or_mobile_gps_is_not_available),
                        Toast.LENGTH_SHORT
                    ).show()
                    // With no location source, the spinner goes back to its first entry and the
                    // auto icon turns red.
                    projectionSpinner.setSelection(0)
                    setAutoIconColor(redColor)
                }
            }
        }

        // isAutoZoneDone exempts exactly one selection from turning the icon red, because it is
        // cleared after every selection.
        projectionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Handle item selection
                if (!isAutoZoneDone) setAutoIconColor(redColor)
                isAutoZoneDone = false
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // A device zone is used on M20, or when a service is bound and App.binStatus.quality is
        // non-zero; a mobile zone is used only if the spinner is not at position 0 and the phone
        // has a location.
        binding.btnCreateProject.setOnClickListener {
            val selectedZone = checkSpinnerValue()
            if (!selectedZone) return@setOnClickListener
            var autoZone = ""
            if (App.isM20()) {
                autoZone = getAutoZone("device")
            } else {
                if (!App.isM20() && mServiceBinder != null && App.binStatus.quality.toInt() != 0) {
                    autoZone = getAutoZone("device")
                } else {
                    if (gpsTracker.isMobileGpsProvided()) {
                        if (binding.projectionSpinner.selectedItemPosition != 0
                            && gpsTracker.getLocation() != null
                        ) {
                            autoZone = getAutoZone("mobile")
                        }
                    }
                }
            }

            // With no derived zone, the selected zone is used unchecked; when a derived zone
            // differs from the selection, the user is asked through showZoneCheckDialog before
            // anything is created.
            if (autoZone.isNotEmpty()) {
                if (binding.projectionSpinner.selectedItem.toString() != autoZone) {
                    showZoneCheckDialog(autoZone)
                } else {
                    createOrSaveProject(binding.projectionSpinner.selectedItem.toString())
                }
            } else {
                createOrSaveProject(binding.projectionSpinner.selectedItem.toString())
            }
        }
    }

    /**
     * Order matters: the duplicate check and the code-list preference come before name validation,
     * and the zone is stored in selectedItem before createProject reads it on the IO thread.
     */
    override fun createOrSaveProject(zone: String) {
        pName = binding.etProjectName.text.toString()
        dbName = "$pName.sqlite"
        Log.d("createdDB", "onCreate: $dbName")
        val sdf = SimpleDateFormat("yyyy-MM-DD HH:MM:SS.SSS")
        // The time is kept in whole seconds, so 12345678 ms becomes 12345.
        val timestamp = System.currentTimeMillis() / 1000
        currentTimestamp = timestamp
        sdf.format(java.util.Date(timestamp * 1000))

        // The duplicate test is an exact, case-sensitive match of the ".sqlite" file name against
        // DbHelper.getAllDatabases.
        existingProjectList = DbHelper.getAllDatabases(this)

        if (existingProjectList.isNotEmpty()) {
            if (existingProjectList.contains(dbName)) {
                Toast.makeText(this, "Project exists already", Toast.LENGTH_SHORT).show()
                return
            }
        }

        // The code list is stored under "<dbName>-codelist", for example "Site A.sqlite-codelist".
        if(binding.tvCodeListValue.text.toString().isNotEmpty()) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("$dbName-codelist", binding.tvCodeListValue.text.toString()).apply()
        }

        //check ha jó a projekt nev
        if (!validateInputData()) {
            return
        } else {
            //zone
            selectedItem = zone
            srid = DbHelper.getSridFromZone(selectedItem)
            createProject()

            // createProject returns as soon as the coroutine is launched, so this result is set
            // before the database exists; the activity itself finishes later, and only on success.
            val intentToNav = Intent()
            setResult(RESULT_OK, intentToNav.putExtra("dbName", dbName))
        }
    }


    /**
     * The progress dialog and result handling run on the main thread, and all database work runs
     * inside withContext(Dispatchers.IO).
     */
    private fun createProject(){
            creationJob = CoroutineScope(Dispatchers.Main).launch {
            val progressDialog = ProgressDialog(this@AddProjectActivity)
            progressDialog.setMessage("Creating project ...")
            progressDialog.show()

            val result = withContext(Dispatchers.IO) {
                // Opening readableDatabase creates the file named dbName through the helper, which
                // is also given the SRID.
                val spatialiteHelper = SpatialiteFileDbHelper(this@AddProjectActivity, dbName, srid)
                val db = spatialiteHelper.readableDatabase
                var isSuccessful = true

                try {
                    // Execute each SQL statement and check the result; every statement runs even after a failure
                    isSuccessful = processCursor(db.rawQuery("SELECT InitSpatialMetaData(\"NONE\");", null))
                    // EPSG 4326 (WGS 84) is always registered, in addition to the project's own
                    // SRID.
                    val wgsCursor = db.rawQuery("select InsertEpsgSrid(4326);", null)
                    isSuccessful = isSuccessful && processCursor(wgsCursor)
                    val sridCursor = db.rawQuery("select InsertEpsgSrid($srid);", null)
                    isSuccessful = isSuccessful && processCursor(sridCursor)
                    // The zone, geoid flags and path are bound as parameters; createProjectDate is
                    // filled by SQLite's local time.
                    val settingCursor = db.rawQuery("insert into setting (\"utm\", \"useGeoid\", \"geoidPath\", \"useAppGeoid\" ,\"createProjectDate\") " +
                            "values (?, ?, ?, ? ,datetime('now', 'localtime'));",
                        arrayOf(selectedItem, useGeoid.toString(), geoidPath, useAppGeoid.toString()))
                    isSuccessful = isSuccessful && processCursor(settingCursor)
                } catch (e: Exception) {
                    Log.e("AddProjectActivity", "Database operation failed", e)
                    isSuccessful = false
                } finally {
                    // The finally block closes both the database and its helper, whether or not a
                    // statement threw.
                    db.close()
                    spatialiteHelper.close()
                }

                isSuccessful
            }

            progressDialog.dismiss()

            // On success the new file becomes the default database, is saved as "dws" and gets a
            // "default" code entry before the activity finishes.
            if (result) {
                ProjectHelper.setDefaultDatabase(dbName)
                PreferenceManager.getDefaultSharedPreferences(this@AddProjectActivity).edit()
                    .putString("dws", dbName).apply()
                DbHelper.addNewCode(this@AddProjectActivity, dbName, "default")
                Toast.makeText(applicationContext, getString(R.string.project_created_successfully), Toast.LENGTH_LONG).show()
                finish()
            } else {
                Toast.makeText(applicationContext, getString(R.string.project_creation_failed), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Reads column 0 of every row and returns false if any value is 0. An empty cursor counts as
     * success, and rows 1, 0 give false; use closes the cursor in every case.
     */
    internal fun processCursor(cursor: Cursor): Boolean {
        return cursor.use {
            var isSuccessful = true
            if (it.moveToFirst()) {
                do {
                    val res = it.getInt(0)
                    Log.d("cursor", "cursor res = " + res)
                    if (res == 0) isSuccessful = false
                } while (it.moveToNext())
            }
            isSuccessful
        }
    }



    /**
     * Wraps the base context with ViewPump so that its view inflation interceptors apply to this
     * activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
