/*
 * Lists the project databases that DbHelper finds and lets the user add, import, search, sort,
 * delete, edit or set a default project. Each onResume rebuilds the list through showData, which
 * also creates a new ProjectListAdapter and registers this activity as its click listener. Taps
 * and long presses arrive in onClick2 and onLongClick2, which keep the `projects` selection in
 * step with the adapter's selected positions and start a support action mode whose menu acts on
 * that selection. An import copies a chosen .sqlite file into the app's databases folder, patches
 * its UTM setting and point altitudes, and refreshes its stats in the background. Setting a
 * default can compare the project's UTM zone with the zone of the current GPS fix and offer to
 * rewrite the project's zone in a coroutine.
 */
package com.solmevio.hctracker.activities.ui.project

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.location.Location
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.developer.filepicker.view.FilePickerDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solmevio.hctracker.App
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.GpsTracker
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.codelist.FileUtils
import com.solmevio.hctracker.databinding.ActivityProjectListBinding
import com.solmevio.hctracker.importer.ImporterUtil
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.provider.SpatiAtlasDatabase

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.io.File
import java.util.concurrent.CancellationException

import kotlin.comparisons.compareValues

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.spatialite.database.SQLiteDatabase

import pub.devrel.easypermissions.EasyPermissions

/**
 * Acts as its own ActionMode.Callback and as the row listener for ProjectListAdapter, so both
 * selection events and action-mode menu events end up in this class.
 */
class ProjectListActivity : AppCompatActivity(), ActionMode.Callback,
    ProjectListItemClickListener {
    private lateinit var binding: ActivityProjectListBinding
    private lateinit var projectListAdapter: ProjectListAdapter
    private lateinit var llm: LinearLayoutManager
    lateinit var searchView: SearchView
    lateinit var searchItem: MenuItem
    /**
     * Set by onSearchRequested; onDestroyActionMode collapses it when it is not null.
     */
    var mi: MenuItem? = null
    /**
     * Holds the action-mode menu stored in onCreateActionMode, which onSearchRequested later
     * searches for R.id.menu_search.
     */
    var mMenu: Menu? = null
    /**
     * Vertical scroll offset in pixels, summed from onScrolled while shouldKeepScrollPosition is
     * true, and replayed with scrollBy after showData installs a new adapter.
     */
    private var scrollPosition = 0
    private var shouldKeepScrollPosition = true
    private var listState: Bundle? = null
    private var actionMode: ActionMode? = null
    private var sortedList: List<ProjectModel> = ArrayList()
    private lateinit var projectList: MutableList<ProjectModel>
    private var message: String = ""
    private var selectedProjectName: String = ""
    private var projectNameList: MutableList<String> = ArrayList()
    /**
     * Filled from the adapter's selected positions in removeProject, where it is used for the loop
     * count and for logging.
     */
    private var selectedItemPositions: List<Int> = ArrayList()
    /**
     * The current multi-selection. selectedProjects below reads and writes this same field, so
     * assigning selectedProjects replaces this list.
     */
    private var projects: MutableList<ProjectModel> = ArrayList()
    private var selectedProjects: MutableList<ProjectModel>
        get() = projects
        set(value) {
            projects = value
        }
    private var query: String? = null
    /**
     * Rebuilt from the JSON stored under PROJECT_CODELIST_MAP each time removeProject handles a
     * project.
     */
    private var projectCodelistMap: HashMap<String, String> = HashMap()
    private val gson = Gson()
    private var geoidPair: Pair<Int, String> = Pair(0, "")
    private var importedDbName: String = ""
    private var importedDbPath: String = ""
    companion object {
        /**
         * Preference key that holds the text label of the chosen sort. Reads fall back to "Newest
         * date first", and onCreateOptionsMenu writes that value when the key is missing.
         */
        val SORT_TYPE = "SORT_TYPE"
    }
    private lateinit var gpsTracker: GpsTracker
    // Zone change job
    private var utmZoneChangeJob: Job? = null
    /**
     * Returns the "dws" value from the default shared preferences, or null when that key was never
     * written. showData uses it to move the default project to the front.
     */
    private fun getDefaultDatabase(): String? {
        return PreferenceManager.getDefaultSharedPreferences(this)
            .getString("dws", null)
    }
    /**
     * The list itself is not loaded here. onResume loads it through showData, which always runs
     * after onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProjectListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }
        // Runs on a background thread while onResume loads the list on the main thread.
        RemoveSpecificGeoidTask().execute()
        gpsTracker = GpsTracker(this)
        // The labels come from string resources in the order A-Z, Z-A, oldest, newest. sortList
        // compares the stored SORT_TYPE text with these same resources, so a stored value has an
        // effect only if it equals one of them in the current locale.
        sortTypeList.add(getString(R.string.name_a_z))
        sortTypeList.add(getString(R.string.name_z_a))
        sortTypeList.add(getString(R.string.oldest_date_first))
        sortTypeList.add(getString(R.string.newest_date_first))
        adapter = SortListAdapter(this, R.layout.single_choice_list_item, R.id.single_choice_btn, sortTypeList)

        // Filled by showData. showSortMenu sorts this list and then notifies the adapter, and
        // filter searches it.
        projectList = ArrayList()
        projects.clear()
        llm = LinearLayoutManager(this)
        binding.rvProjectList.apply {
            setHasFixedSize(true)
            layoutManager = llm
            itemAnimator = DefaultItemAnimator()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
                // Each dy is added only while the flag is set. onResume clears the flag right
                // after showData, so scrolling done by the user afterwards is not accumulated.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (shouldKeepScrollPosition) {
                        scrollPosition += dy
                    }
                }
            })
        }
        // Tapping the dim backdrop behind the expanded FAB menu collapses it.
        binding.projectFabBg.setOnClickListener {
            closeFABMenu()
        }
        // The import FAB and the import card run the same permission check and then the picker.
        binding.importProjectFab.setOnClickListener {
            handleImportProjectClicked()
        }
        binding.importProjectCard.setOnClickListener {
            handleImportProjectClicked()
        }
        // The add FAB and the add card both go through handleAddFab, so the first tap only expands
        // the menu.
        binding.fabAddProject.setOnClickListener {
            handleAddFab()
        }
        binding.addProjectCard.setOnClickListener {
            handleAddFab()
        }
    }

    /**
     * On API 30 (R) and newer, the picker opens only when all-files access is granted; otherwise
     * the user is sent to the settings screen. On older versions READ_EXTERNAL_STORAGE is checked
     * through EasyPermissions. onActivityResult reacts only to request code 1000, so coming back
     * from settings (2296) does not open the picker; the next tap does.
     */
    private fun handleImportProjectClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (!Environment.isExternalStorageManager()){
                requestPermissionAccessFiles()

            }else{
                showFileChooser2()

            }
        }else{
            if (EasyPermissions.hasPermissions(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                showFileChooser2()
            } else {
                // Request one permission
                EasyPermissions.requestPermissions(
                    this,
                    "App wants to access external storage",
                    RC_STORAGE_PERM,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * On the first tap fabExpanded is false, so the menu expands. A second tap while it is
     * expanded opens AddProjectActivity with request code 1000, and onActivityResult turns the
     * result into a new row.
     */
    private fun handleAddFab() {
        if (fabExpanded) {
            Intent(this, AddProjectActivity::class.java).also { intent ->
                startActivityForResult(intent, 1000)
            }
        } else {
            onAddButtonClicked()
        }
    }
    /**
     * Tries the per-app all-files-access settings page for this package. If starting that intent
     * throws, it falls back to the general all-files-access list. Both use request code 2296.
     */
    private fun requestPermissionAccessFiles(){
        try {
            val i = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            i.addCategory("android.intent.category.DEFAULT")
            val uri = String.format("package:%s", applicationContext.packageName)
            i.data = Uri.parse(uri)
            startActivityForResult(i, 2296)
        } catch (e: Exception) {
            val i = Intent()
            i.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            startActivityForResult(i, 2296)
        }
    }

    /**
     * Resets fabExpanded, hides the backdrop, plays the closing animations and restores the plus
     * icon. onPostResume calls it, so the menu starts collapsed every time the activity comes
     * back.
     */
    private fun closeFABMenu() {
        fabExpanded = false
        binding.projectFabBg.visibility = View.GONE
        binding.fabAddProject.startAnimation(rotateClose)
        binding.importProjectFabLayout.startAnimation(toBottom)
        binding.addProjectCard.startAnimation(toBottom)
        binding.fabAddProject.setImageResource(R.drawable.ic_add_white_24dp)
    }
    /**
     * Expands only while the backdrop is hidden, which is the collapsed state; a call while
     * expanded does nothing.
     */
    private fun onAddButtonClicked() {
        if (binding.projectFabBg.visibility == View.GONE) {
            binding.projectFabBg.visibility = View.VISIBLE
            // expand
            showFABMenu()
        }
    }
    /**
     * True from showFABMenu until closeFABMenu. handleAddFab reads it to choose between expanding
     * the menu and opening AddProjectActivity.
     */
    private var fabExpanded = false

    private fun showFABMenu() {
        fabExpanded = true
        binding.importProjectFabLayout.visibility = View.VISIBLE
        binding.addProjectCard.visibility = View.VISIBLE
        binding.addProjectCard.startAnimation(fromBottom)
        binding.fabAddProject.setImageResource(R.drawable.ic_edit)
        binding.fabAddProject.startAnimation(rotateOpen)
        binding.importProjectFabLayout.startAnimation(fromBottom)

    }
    /**
     * Each animation is loaded on first use, once the activity can act as a context, and is then
     * reused for every open and close.
     */
    private val rotateOpen: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.rotate_open_anim)
    }


    private val rotateClose: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.rotate_close_anim)
    }
    private val fromBottom: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.from_bottom_anim)
    }
    private val toBottom: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.to_bottom_anim)
    }
    private var geoidUtils: GeoidUtils? = null

    /**
     * Request code handed to EasyPermissions for the storage permission prompt.
     */
    private val RC_STORAGE_PERM = 122

    /**
     * Shows a picker limited to the "sqlite" extension and acts on the first selected path only. A
     * project is identified by its file name inside the app's databases folder. If a file with
     * that name already exists there, the import is refused with a toast and the existing copy is
     * left untouched.
     */
    private fun showFileChooser2() {
        val properties = ImporterUtil.getChooserProperties()
        properties.extensions = arrayOf("sqlite")
        val filePickerDialog = FilePickerDialog(this, properties, R.style.MyDialogStyle)
        filePickerDialog.setTitle(R.string.title_choose_project_file)
        filePickerDialog.setDialogSelectionListener { paths ->
            Log.i("log_selected_path", "path: ${paths[0]}")
            val pathh = paths[0]
            val file = File(pathh)
            Log.d("path", "showFileChooser: path"+pathh)
            Log.d("pathfile", "showFileChooser: file"+file)
            // These fields must be set before updateProjectUtm runs, because it reads
            // importedDbName instead of taking a parameter.
            importedDbName = file.name
            importedDbPath = pathh
            var newuri = Uri.parse(file.toURI().toString())
            Log.d("newuri", "showFileChooser: newuri"+newuri)
            // The destination is the app's private databases directory, built from the package
            // name. It is created if missing so that the copy has a folder to land in.
            val destpath = "/data/data/" + packageName + "/databases"
            Log.d("destpath", "showFileChooser: destpathhhh"+destpath)
            val dbFolder = File(destpath)
            Log.d("dbfolder", "showFileChooser: dbfolder"+dbFolder)
            if (!dbFolder.exists()) {
                dbFolder.mkdirs()
            }
            var filepath = "$destpath/$importedDbName"
            if (!File(filepath).exists()) {
                // The project date is read only after the copy, from the new file in the databases
                // folder.
                FileUtils.copyFile(this, newuri, "$destpath/$importedDbName")
                var prjdate = DbHelper.getProjectDate(this, importedDbName)
                // "Not available" is the marker that the date comparators in sortList push to the
                // end of the list.
                if (prjdate.isEmpty()) {
                    prjdate = "Not available"
                }
                val projectModel = ProjectModel(importedDbName, prjdate, "")
                // The row is added to the adapter's list, and that list is then sorted in place,
                // so the imported project lands in its sorted position. Next, updateProjectUtm
                // runs synchronously on the main thread, and the stats update runs on IO.
                projectListAdapter.addProject(projectModel)
                sortList(projectListAdapter.projectList, selectedSort)
                updateProjectUtm()
                updateDatabaseStat(importedDbName)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.project_already_exist),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // The FAB menu collapses whether or not the import happened.
            closeFABMenu()
        }
        filePickerDialog.show()
    }
    // Adds the hemisphere to short UTM zones and fills gps_alt for measured points that lack it
    private fun updateProjectUtm() {
        // The zone is read before the writable handle is opened. The helper and the handle are
        // both closed only after the altitude loop below.
        val utm = DbHelper.getUtmProjectionZone(this, importedDbName)
        val db = SpatiAtlasDatabase(applicationContext, importedDbName)
        val database: SQLiteDatabase = db.writableDatabase
        // Only a zone string exactly five characters long is changed, by appending "N" to it in
        // row id 1 of the setting table. A zone of any other length is left as it is. The cursor
        // is walked and then closed, and the values it returns are not used.
        if (utm.length == 5) {
            val query2 =
                "update setting set " + "utm" + "=\"" + utm + "N" + "\"" + " where " + "id" + "=" + "1" + ";"
            val cursor = database.rawQuery(query2, null)
            if (cursor.moveToFirst()) {
                do {
                    val res = cursor.getInt(0)
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        val points = DbHelper.getAllPoints(applicationContext, importedDbName)
        // A point is patched only if its type equals one of these five labels exactly, case
        // included, and its gps_alt is null. Every other point from getAllPoints is left
        // unchanged.
        val listt = listOf("Measured", "Auto Measured", "Base", "Tilted point", "PPK")
        val points_withoutgpsalt = ArrayList<GisPoint>()
        for (point in points!!) {
            if (listt.contains(point.type) == true && point.gps_alt == null) {
                points_withoutgpsalt.add(point)
            }
        }
        for (pointo in points_withoutgpsalt) {
            // Only gps_alt is written, as altitude plus antenna height plus 0.098. For example,
            // altitude 100.0 and antenna 1.5 give 101.598. A point with a null altitude or
            // antenna height is skipped.
            val altitude = pointo.altitude ?: continue
            val antennaHeight = pointo.antenna_heigth ?: continue
            val newgpsAlt = altitude.toDouble() + antennaHeight.toDouble() + 0.098
            database.execSQL(
                "update " + "Point" + " set " + "gps_alt" + "=" + newgpsAlt + " where " + "id" + "=" + pointo.id + ";"
            )
        }
        database.close()
        db.close()
    }

    /**
     * The work runs in a fresh IO scope that is not tied to the activity, so onDestroy does not
     * cancel it; only utmZoneChangeJob is cancelled there.
     */
    private fun updateDatabaseStat(dbName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            DbHelper.updateStat(this@ProjectListActivity, dbName)
        }
    }
    // Deletes the leftover ue3.db database if it exists
    inner class RemoveSpecificGeoidTask : AsyncTask<String, Void, Void>() {

        /**
         * Walks the names returned by DbHelper.getAllDatabases. At the first entry equal to
         * "ue3.db" it deletes that database through the activity and stops. Removing the name from
         * the local list changes only the size that is logged afterwards. An empty list skips the
         * scan.
         */
        override fun doInBackground(vararg p0: String?): Void? {
            var projectList = DbHelper.getAllDatabases(this@ProjectListActivity)
            if (projectList.size > 0) {
                Log.e("TAGMaAc", "doInBackground: " + projectList[0] + ", size " + projectList.size)
                var i = 0
                loop@ while (i < projectList.size) {
                    if (projectList.get(i) == "ue3.db") {
                        deleteDatabase("ue3.db")
                        projectList.remove(projectList[i])
                        break@loop
                    }
                    i++
                }
            }
            Log.e("TAGMaAc", "doInBackground: " + projectList.size)
            return null
        }
    }
    /**
     * Only request code 1000 with RESULT_OK is handled, and its "dbName" extra becomes a new row.
     * Unlike the import path, this neither resorts the list nor replaces an empty date. onResume
     * follows this callback, though, and showData then rebuilds and sorts the whole list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d("data", data?.getStringExtra("dbName")!!.toString())
                var prjdate = DbHelper.getProjectDate(this, data.getStringExtra("dbName")!!)
                val model = ProjectModel(data.getStringExtra("dbName")!!, prjdate, "")
                projectListAdapter.addProject(model)
            }

        }
    }

    /**
     * The confirmation text is chosen from the selection size before the item id is checked. One
     * project uses selectedProjectName; more than one uses the count, so three selected gives
     * "...delete 3 selected projects?". An empty selection keeps the previous message.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        val id = item?.itemId
        Log.d("namee..", selectedProjectName)
        if (selectedProjects.size == 1) {
            message = "Are you sure you want to delete $selectedProjectName?"
        } else if (selectedProjects.size > 1) {
            message = "Are you sure you want to delete ${selectedProjects.size} selected projects?"
        }
        return when (id) {
            R.id.action_delete_project -> {
                // Deletion happens only on YES. Finishing the mode afterwards runs
                // onDestroyActionMode, which clears the adapter's selections.
                AlertDialog.Builder(this)
                    .setTitle("Delete Project")
                    .setMessage(message)
                    .setPositiveButton("YES") { _, _ ->
                        removeProject(selectedProjects)
                        mode?.finish()
                    }
                    .setNegativeButton("NO", null).create()
                    .show()
                true
            }
            // Relies on selectedProjectName, and toggleSelection shows this item only when exactly
            // one row is selected.
            R.id.action_edit_project -> {
                val intent = Intent(this, EditProjectActivity::class.java)
                intent.putExtra("PROJECT_NAME", selectedProjectName)
                startActivity(intent)
                mode?.finish()
                true
            }
            // The zone check happens only when the tracker reports a mobile GPS provider and
            // returns a location. In every other case the project becomes default at once. With a
            // fix, a matching zone also sets it at once, and a different zone opens
            // showZoneCheckDialog.
            R.id.action_set_default_project -> {
                val projectUtm = DbHelper.getUtmProjectionZone(applicationContext, selectedProjectName)
                if (gpsTracker.isMobileGpsProvided()) {
                    if (gpsTracker.getLocation() != null) {
                        val autoZone = getAutoZone("mobile")
                        if (projectUtm == autoZone) {
                            ProjectHelper.setDefaultDatabase(selectedProjectName)
                            mode?.finish()
                        } else {
                            showZoneCheckDialog(autoZone, mode)
                        }
                    } else {
                        ProjectHelper.setDefaultDatabase(selectedProjectName)
                        mode?.finish()
                    }
                } else {
                    ProjectHelper.setDefaultDatabase(selectedProjectName)
                    mode?.finish()
                }
                true
            }
            else -> true
        }
    }

    /**
     * Both buttons make the project the default and end the action mode. OK also starts
     * changeUtmZone, which runs asynchronously, so setDefaultDatabase is called before the zone
     * rewrite finishes.
     */
    private fun showZoneCheckDialog(autoZone: String, mode: ActionMode?) {
        AlertDialog.Builder(this)
            .setTitle("Different Zone")
            .setMessage("The selected project zone is different from you'r position zone! \n\n Position Zone : $autoZone")
            .setPositiveButton(android.R.string.ok) { _, _ ->
                changeUtmZone(selectedProjectName, autoZone)
                ProjectHelper.setDefaultDatabase(selectedProjectName)
                mode?.finish()
            }
            .setNegativeButton("Discard") { _, _ ->
                ProjectHelper.setDefaultDatabase(selectedProjectName)
                mode?.finish()
            }
            .setIcon(android.R.drawable.ic_dialog_alert).show()
    }

    /**
     * Given "device", it reads the coordinates kept in App. Any other value takes the tracker's
     * current location, which the only caller has just checked is not null.
     * ProjectHelper.getZoneFromDevice then turns the coordinates into a zone string that is
     * compared with the project's stored zone.
     */
    private fun getAutoZone(source: String): String {
        val lat: Double
        val lng: Double
        if (source == "device") {
            lat = App.latitude
            lng = App.longitude
        } else {
            val location: Location?  = gpsTracker.getLocation()
            lat = location!!.latitude
            lng = location.longitude
        }
        return ProjectHelper.getZoneFromDevice(lat, lng)
    }

    /**
     * Both items are captured in onCreateActionMode so that toggleSelection can show or hide them
     * as the selection count changes.
     */
    private var actionEdit: MenuItem? = null
    private var actionSetDefault: MenuItem? = null
    /**
     * Inflates project_list_menu into the action-mode menu and keeps that menu in mMenu. The edit
     * and set-default items are looked up here, before any toggleSelection uses them.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mMenu = menu!!
        val inflater = mode?.menuInflater
        inflater?.inflate(R.menu.project_list_menu, menu)
        actionEdit = menu.findItem(R.id.action_edit_project)
        actionSetDefault = menu.findItem(R.id.action_set_default_project)
        return true
    }
    /**
     * Any way the mode ends, the adapter's selections are cleared and actionMode is nulled, so the
     * next selection starts a new mode. The `projects` list is not cleared here; onLongClick2
     * resets it on the next long press.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        projectListAdapter.clearSelections()
        actionMode = null
        mi?.collapseActionView()
    }

    /**
     * Returning false reports the menu as unchanged; toggleSelection sets item visibility directly
     * instead.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    /**
     * Only the UTM zone job is cancelled. The stats coroutine and the AsyncTask are not cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancel jobs if running...
        utmZoneChangeJob?.cancel()
    }

    override fun onLongClick(projectName: String) {

    }

    /**
     * A long press resets the selection to this one project. enableActionMode then starts the mode
     * if needed and toggles the row's selection in the adapter.
     */
    override fun onLongClick2(position: Int, project: ProjectModel) {
        projects.clear()
        // Add first clicked
        projects.add(project)
        selectedProjectName = project.name
        selectedProjects = projects
        enableActionMode(position)
    }

    override fun onClick(v: View?, projectName: String) {
    }

    /**
     * `projects` is updated before the adapter toggles. A project already in the list is removed
     * only if its position is currently selected, meaning this tap deselects it; otherwise it is
     * added. If the adapter had no selected rows, the tap opens ProjectDetailActivity with the
     * name and UTM instead of toggling.
     */
    override fun onClick2(position: Int, project: ProjectModel, utm:String) {
        if (projects.contains(project)) {
            if (projectListAdapter.getSelectedItems().contains(position)) {
                projects.remove(project)
            } else {
                projects.add(project)
            }
        } else {
            projects.add(project)
        }
        // selectedProjectName changes only when exactly one project is selected. With more, it
        // keeps its earlier value.
        if (projects.size == 1) {
            selectedProjectName = projects[0].name
            Log.d("selectedname", selectedProjectName)
        }
        Log.d("prjsize", projects.size.toString())
        selectedProjects = projects
        if (projectListAdapter.selectedItemCount > 0) {
            enableActionMode(position)
        } else {
            val intent = Intent(this, ProjectDetailActivity::class.java).apply {
                putExtra("PROJECT_NAME", project.name)
                putExtra("UTM", utm)
            }
            startActivity(intent)

        }
    }

    var date: String = ""
    /**
     * Loops as many times as the adapter has selected positions and takes entries of the given
     * list by loop index; the positions themselves are only logged. The default database is never
     * deleted. Other projects have their database file deleted and their row removed from the
     * adapter.
     */
    private fun removeProject(projectList: List<ProjectModel>) {
        selectedItemPositions = projectListAdapter.getSelectedItems()
        Log.d("poses", selectedItemPositions.toString())
        for (i in 0 until selectedItemPositions.size) {
            if (projectList[i].name == DbHelper.getDefaultDatabase(this)) {
                Toast.makeText(
                    this,
                    getString(R.string.you_can_t_delete_default_project),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Log.d("index", i.toString())
                applicationContext.getDatabasePath(projectList[i].name).delete()
                projectListAdapter.removeProject2(projectList[i])
            }
            // A non-default project's codelist link is removed from the JSON map when that map exists, and
            // its "<name>-codelist" key is removed otherwise.
            if (PreferenceManager.getDefaultSharedPreferences(this)
                    .contains("PROJECT_CODELIST_MAP")
            ) {
                val json = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("PROJECT_CODELIST_MAP", "")
                val type = object : TypeToken<HashMap<String, String>>() {}.type
                // The stored JSON is parsed again on every pass. The map is written back only when
                // the name is one of its keys and is not the default database.
                projectCodelistMap = gson.fromJson(json, type)
                if (projectCodelistMap.containsKey(projectList[i].name) && projectList[i].name != DbHelper.getDefaultDatabase(this)) {
                    projectCodelistMap.remove(projectList[i].name)
                    val json1 = gson.toJson(projectCodelistMap)
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString("PROJECT_CODELIST_MAP", json1).apply()
                }
            } else {
                if (projectList[i].name != DbHelper.getDefaultDatabase(this))
                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                        .remove(projectList[i].name + "-codelist").apply()
            }
            // After either branch, the "<name>-codelist" key is removed once more for every
            // non-default project, so that key is cleared even when the JSON map exists.
            if (projectList[i].name != DbHelper.getDefaultDatabase(this))
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                    .remove(projectList[i].name + "-codelist").apply()
        }

    }

    /**
     * Starts a support action mode with this activity as callback only if none is active, then
     * toggles the tapped position.
     */
    private fun enableActionMode(position: Int) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(this@ProjectListActivity)
        }
        toggleSelection(position)
    }

    /**
     * The count is read after the toggle, and the mode title shows it. Zero ends the mode, one
     * shows edit and set-default, and two or more hide them.
     */
    private fun toggleSelection(position: Int) {
        projectListAdapter.toggleSelection(position)
        val count: Int = projectListAdapter.selectedItemCount
        actionMode!!.title = count.toString()
        if (count == 0) {
            actionMode!!.finish()
            actionMode = null
        } else if (count == 1) {
            actionEdit!!.isVisible = true
            actionSetDefault!!.isVisible = true
        } else if (count > 1) {
            actionEdit!!.isVisible = false
            actionSetDefault!!.isVisible = false
        } else {
            actionMode!!.invalidate()
        }
    }

    var allProjects: List<ProjectModel> = ArrayList()
    lateinit var adapter : SortListAdapter
    /**
     * Rebuilds the list on every resume. It reads database names, moves the default to the front,
     * pairs each name with its project date or "Not available", sorts by the stored label, and
     * wraps the result in a new adapter with this activity as listener.
     */
    private fun showData() {
        projectNameList.clear()
        projectList.clear()
        projectNameList = DbHelper.getAllDatabases(this)
        selectedSort = PreferenceManager.getDefaultSharedPreferences(this).getString(SORT_TYPE, "Newest date first").toString()
        if (getDefaultDatabase() != null) {
            if (getDefaultDatabase()!!.isNotEmpty()) {
                // The default database is moved to the front only when there are two or more
                // databases and it is one of them. sortList below then reorders it along with the rest whenever the
                // stored sort matches one of the labels.
                if (projectNameList.size > 1 && projectNameList.contains(getDefaultDatabase())) {
                    // For example, names [a, b, c] with default c become [c, a, b].
                    projectNameList.removeAt(projectNameList.indexOf(getDefaultDatabase()))
                    getDefaultDatabase()?.let { projectNameList.add(0, it) }
                }
            }

        }
        Log.d("sorted", "showData: "+projectNameList)
        for (i in projectNameList.indices) {
            date = DbHelper.getProjectDate(this, projectNameList[i])
            if (date.isEmpty()) {
                date = "Not available"
            }
            Log.d("date, name", "showData: "+date +projectNameList[i])
            val projectModel = ProjectModel(projectNameList[i], date, "")
            // The list was cleared above, so inserting at i appends the entries in the same order
            // as projectNameList.
            projectList.add(i, projectModel)
        }
        Log.d("sorting", "showData: "+selectedSort)
        sortList(projectList,selectedSort)

        projectListAdapter = ProjectListAdapter(projectList)
        projectListAdapter.notifyDataSetChanged()
        binding.rvProjectList.adapter = projectListAdapter
        projectListAdapter.setOnClickListener(this)
        shouldKeepScrollPosition = true
        // Replays the offset accumulated while tracking was on onto the freshly attached adapter.
        binding.rvProjectList.scrollBy(0, scrollPosition) // here we set scroll position based on variable
    }
    var sortTypeList: ArrayList<String> = ArrayList()

    /**
     * The list reloads first. Scroll tracking then stops, and any expanded search view in the
     * toolbar is collapsed.
     */
    override fun onResume() {
        super.onResume()
        showData()
        shouldKeepScrollPosition = false
        binding.toolbar.collapseActionView()
    }
    /**
     * Runs after onResume, so the FAB menu is collapsed each time the activity becomes visible
     * again.
     */
    override fun onPostResume() {
        super.onPostResume()
        closeFABMenu()
    }

    /**
     * Each text change filters the list, and a submit is consumed without further action.
     * SORT_TYPE is seeded here when missing, so later reads find a stored label.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.search_menu, menu)
        searchItem = menu.findItem(R.id.menu_search)
        val sortItem = menu.findItem(R.id.menu_sort)

        val sview = searchItem.actionView
        searchView = sview as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(p0: String?): Boolean {
               return true
            }

            override fun onQueryTextChange(p0: String?): Boolean {
                Log.d("queryText", "onQueryTextChange: "+p0)
                if (p0 != null) {
                    filter(p0)
                }
                return true


            }

        })
        if (!PreferenceManager.getDefaultSharedPreferences(this).contains(SORT_TYPE)) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(SORT_TYPE, "Newest date first").apply();
        }
        return true
    }
    /**
     * Home calls onBackPressed, and sort opens the sort dialog. The result of super is returned in
     * every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                super.onBackPressed()
            R.id.menu_sort -> {
                showSortMenu()
            }
        }
        return super.onOptionsItemSelected(item)
    }
    var selection = -1
    var selectedSort: String = ""

    /**
     * The prechecked row is the index of selectedSort in sortTypeList, or -1, which checks
     * nothing, when the label is not in the list. Picking a row only records it in `selection`.
     * The dialog cannot be cancelled and has no negative button, so only OK closes it, and OK
     * sorts by whatever SORT_TYPE holds at that moment.
     */
    private fun showSortMenu() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(getString(R.string.sort_by))
        val checkedItem = sortTypeList.indexOf(selectedSort)
        Log.d("checked", "onCreate: checkeddd"+checkedItem)
        alertDialog.setSingleChoiceItems(adapter, checkedItem) { di, checkedItem1 ->
            Log.d("choiceee", "onCreate: singlechoice"+checkedItem1)
            val list = (di as AlertDialog).listView
            selection = checkedItem1


        }
        alertDialog.setPositiveButton(getString(R.string.ok)) { _, _ ->
            selectedSort = PreferenceManager.getDefaultSharedPreferences(this).getString(SORT_TYPE, "Newest date first").toString()
            sortList(projectList,selectedSort)
            projectListAdapter.notifyDataSetChanged()
        }
        val alertDialog1 = alertDialog.create()
        alertDialog1.setCancelable(false)
        alertDialog1.show()

    }

    /**
     * Sorts the list in place when selectedSort equals one of the four resource labels; any other
     * text leaves the order unchanged. Dates are compared as strings, so they follow time order
     * only when the date text sorts that way, for example in a zero-padded year-first form. In
     * both date orders, "Not available" rows go last.
     */
    private fun sortList(projectListModel: MutableList<ProjectModel>, selectedSort: String){
        Log.d("notsort", "sortList: not"+projectListModel)
        Log.e("TAGSDADAA", "compare1: "+selectedSort )
        if (selectedSort == getString(R.string.newest_date_first)) {
            Log.e("TAGSDADAA", "compare2: "+ projectListModel.size )
            projectListModel.sortWith(object : Comparator<ProjectModel> {
                override fun compare(o1: ProjectModel?, o2: ProjectModel?): Int {
                    Log.e("TAGSDADAA", "compare3: "+ o1 )
                    if (o1?.date == "Not available") {
                        if (o2?.date ?: null == "Not available") {
                            return 0
                        } else {
                            return 1
                        }
                    } else if (o2?.date == "Not available") {
                        return -1
                    } else {
                        return (o2?.date?.compareTo(o1?.date!!))!!
                    }
                }
            })
        }

        else if (selectedSort == getString(R.string.oldest_date_first)) {
            projectListModel.sortWith(object : Comparator<ProjectModel> {
                override fun compare(o1: ProjectModel?, o2: ProjectModel?): Int {
                    if (o1?.date == "Not available") {
                        if (o2?.date ?: null == "Not available") {
                            return 0
                        } else {
                            return 1
                        }
                    } else if (o2?.date == "Not available") {
                        return -1
                    } else {
                        return (o1?.date?.compareTo(o2?.date!!))!!
                    }
                }
            })
        }
        else if (selectedSort == getString(R.string.name_z_a)) {
            // Names are lowercased before comparing, so "beta" and "Beta" compare equal, and
            // "alpha" comes before "Beta" in A-Z order.
            if (projectListModel.size > 1) {

                projectListModel.sortWith(object : Comparator<ProjectModel> {
                    override fun compare(o1: ProjectModel, o2: ProjectModel): Int {
                        return compareValues(o2.name.lowercase(), o1.name.lowercase())
                    }
                })
            }

        }
        else if (selectedSort== getString(R.string.name_a_z)){
            if (projectListModel.size > 1) {

                projectListModel.sortWith(object : Comparator<ProjectModel> {
                    override fun compare(o1: ProjectModel, o2: ProjectModel): Int {
                        return compareValues(o1.name.lowercase(), o2.name.lowercase())
                    }
                })
            }
        }
        Log.d("sortedlist", "sortList: sortedd"+projectListModel)

    }
    /**
     * Toggles the expanded state of the search item found in mMenu, if it is there, before
     * returning the default search behavior.
     */
    override fun onSearchRequested(): Boolean {
        mi = mMenu?.findItem(R.id.menu_search)
        if (mi != null) {
            if (mi!!.isActionViewExpanded) {
                mi!!.collapseActionView()
            } else {
                mi!!.expandActionView()

            }
        }
        return super.onSearchRequested()


    }
    /**
     * For ACTION_SEARCH intents only the query extra is logged; no filtering happens here.
     */
    private fun handleIntent(intent: Intent) {
        if (Intent.ACTION_SEARCH == intent.action) {
            Log.d("query", "handleIntent: query"+intent.getStringExtra(SearchManager.QUERY))

        }

    }
    /**
     * Does a case-insensitive substring match against projectList, so every keystroke filters from
     * the complete set. For example, "ab" matches "Lab.db" and "ABC.sqlite", and empty text
     * matches every project. When nothing matches, a toast is shown and the adapter keeps what it
     * showed before.
     */
    private fun filter(text: String) {
        // create a new array list that will hold the filtered data
       var filterdNames: ArrayList<ProjectModel> = ArrayList()

        // loop through the original array and filter the data based on the search text
        projectList.forEach {
            if (it.name.lowercase().contains(text.lowercase())) {
                // if the item matches the search text, add it to the filtered data
                filterdNames.add(it)
            }
        }

        // check if the filtered data is empty
        if (filterdNames.isEmpty()) {
            // if the filtered data is empty, show a toast message
            Toast.makeText(this, getString(R.string.no_data_found), Toast.LENGTH_SHORT).show()
        } else {
            // if the filtered data is not empty, update the recycler view adapter
            projectListAdapter.filterList(filterdNames)
        }
    }


    /**
     * The progress dialog is shown and dismissed on the main thread, while the database work runs
     * on IO through withContext. The zone becomes an SRID, InsertEpsgSrid is selected with it, and
     * then row 1's utm is set to the zone derived back from that SRID. Exceptions are logged and
     * give false, and the handles are closed in finally.
     */
    private fun changeUtmZone(dbName: String, zone: String) {
        utmZoneChangeJob = CoroutineScope(Dispatchers.Main)
            .launch {
                val progressDialog = ProgressDialog(this@ProjectListActivity)
                progressDialog.setMessage(getString(R.string.changing_utm_zone))
                progressDialog.show()
                val succeed = withContext(Dispatchers.IO) {
                    val res = DbHelper.getSridFromZone(zone)
                    Log.d("srid", zone)
                    val db = SpatiAtlasDatabase(applicationContext, dbName)
                    val database = db.writableDatabase
                    try {
                        val rs = database.rawQuery("select InsertEpsgSrid(" + res + ");", null)
                        val success = processCursor(rs)
                        val stmt = database.rawQuery("update " + "setting" +
                                " set " + "utm" + "=\"" + DbHelper.getZoneFromSrid(res) + "\"" + " where " + "id" + "=" + "1" + ";", null)
                        // The result is true only if neither cursor reports a zero. The second
                        // cursor is read only when the first succeeded.
                        success && processCursor(stmt)
                    } catch (e: Exception) {
                        Log.e("ProjectListActivity", "Database operation failed", e)
                        false
                    } finally {
                        database.close()
                        db.close()
                    }
                }
                progressDialog.dismiss()
            }
    }

    // Returns false if any row of the cursor holds 0; closes the cursor
    @Throws(CancellationException::class)
    fun processCursor(rs: Cursor): Boolean {
        // Reads column 0 of every row, so an empty cursor yields true, and rows 1, 0, 1 yield
        // false.
        var success = true
        rs.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    if (!NonCancellable.isActive) {
                        throw CancellationException()
                    }

                    val res = cursor.getInt(0)
                    Log.d("cursor", "cursor res = " + res)
                    if (res == 0) {
                        success = false
                    }
                } while (cursor.moveToNext())
            }
        }
        return success
    }

    /**
     * Wraps the base context with ViewPump so that view inflation in this activity goes through
     * its interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
