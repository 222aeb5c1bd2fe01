/*
 * Lists the stored code templates and lets the user add, import, export and delete them, or mark
 * one as the default for the current database. JsonFileManager reads and writes the template JSON
 * files, and CodeListAdapter draws the rows and tracks which ones are selected. onCreate wires the
 * floating buttons and builds a single name dialog that is reused. onResume reloads the list from
 * storage and recreates the adapter each time the screen comes back. Click behaviour depends on
 * the activityName extra: with "ProjectFragment" the screen opens details, action mode and default
 * switching, and with any other value a click returns the template name as the result. Defaults
 * live in default shared preferences under "<database>-codelist", and the database name is read
 * from the key "dws".
 */
package com.solmevio.hctracker.activities.ui.codelist

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager.LayoutParams
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.developer.filepicker.controller.DialogSelectionListener
import com.developer.filepicker.view.FilePickerDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.ActivityCodeListBinding
import com.solmevio.hctracker.importer.ImporterUtil
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.InputStreamReader
import pub.devrel.easypermissions.EasyPermissions

/**
 * Acts as its own contextual ActionMode callback and as the adapter's click listener, so the
 * adapter's selection count drives when the action bar opens and closes.
 */
class CodeListActivity : AppCompatActivity(), ActionMode.Callback, CodeListItemClickListener {
    /**
     * Add-template dialog, created once in onCreate from builder and shown again on each open;
     * validateCodeTemplateName enables and disables its OK button.
     */
    private lateinit var ad: AlertDialog
    private lateinit var binding: ActivityCodeListBinding
    /**
     * Set by every click handler; it is the key into tempNameHashMap and also names the export
     * folder and export file.
     */
    private var selectedTemplateName = ""
    /**
     * Replaced by a fresh list from storage on every showData call.
     */
    private var codeList: MutableList<CodeListModel>? = null
    private lateinit var codeListAdapter: CodeListAdapter
    /**
     * The template being built when the add dialog is confirmed.
     */
    private lateinit var codeListModel: CodeListModel
    private var actionMode: ActionMode? = null
    private lateinit var jsonFileManager: JsonFileManager
    /**
     * Maps template names to stored file names. Only onCodeTemplateLongClick and
     * onCheckTemplateClick fill it, so delete, export and setting a default depend on one of them
     * having run first.
     */
    private lateinit var tempNameHashMap: HashMap<String, String>
    private var templatePosition: Int = 0
    private lateinit var selectedTemplate: CodeListModel
    private var updatedCodeList: CodeListModel? = null
    private lateinit var builder: AlertDialog.Builder
    private lateinit var templateName: TextInputEditText
    /**
     * Shared flag that name validation and import both write. True means blocked: the typed name
     * is empty or taken, or an imported template already exists.
     */
    private var tempExist = false
    private lateinit var addTempWrapper: TextInputLayout
    /**
     * True between showFABMenu and closeFABMenu; decides whether tapping add opens the dialog or
     * only expands the menu.
     */
    private var fabExpanded = false
    /**
     * Reset to empty lists each time the add dialog opens; on confirm, each list receives one
     * empty TypeGroupModel.
     */
    private lateinit var pointGroups: MutableList<TypeGroupModel>
    private lateinit var lineGroups: MutableList<TypeGroupModel>
    private lateinit var flatGroups: MutableList<TypeGroupModel>
    /**
     * Read from the launching intent; the code compares it with "ProjectFragment" and
     * "AddProjectActivity".
     */
    private var activityName = ""

    //Import
    private var filenameList: MutableList<String> = mutableListOf()
    /**
     * Existing template names, reloaded at the start of each import and compared with the name
     * inside the imported file.
     */
    private var templateNameList = mutableListOf<String>()
    /**
     * Request code passed to EasyPermissions when export asks for write permission.
     */
    private val RC_STORAGE_PERM = 122
    private var FILE_SELECT_CODE = 0
    private var projectName = ""

    /**
     * Parsed from the copied JSON after a successful import and added to the adapter.
     */
    private var importedCodeListModel = CodeListModel()
    /**
     * Parsed straight from the picked file and used only for the name comparison and the first
     * write during import.
     */
    private var streamCodeListModel = CodeListModel()

    /**
     * Loaded lazily because loading needs the activity as context; each animation is loaded the
     * first time the menu opens or closes.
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


    // import streams
    private var fis: FileInputStream? = null
    /**
     * Holds the last reader or stream that import or export opened; the next call replaces it.
     */
    private var bfr: BufferedReader? = null
    private var fos: FileOutputStream? = null
    /**
     * Set from the picker selection. The file name with ".txt" removed becomes the stored name, so
     * "Roads.txt" is saved as "Roads.json".
     */
    private var importFilePath: String? = null
    private var importFilename: String? = null

    /**
     * Result of the last import's parsing; the import is only copied or reported as a duplicate
     * when this is true.
     */
    private var isValidFile = false

    /**
     * Keys for intent extras and results shared with the caller and with the detail screen.
     */
    companion object{
        private const val ACTIVITY_NAME = "ACTIVITY_NAME"
        private const val PROJECT_NAME = "PROJECT_NAME"
        private const val CODE_POSITION = "CODE_POSITION"
        private const val TEMPLATE_NAME = "TEMPLATE_NAME"
        private const val CODE_LIST_MODEL = "CODE_LIST_MODEL"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCodeListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val codeListToolbar = binding.codeListToolbar
        setSupportActionBar(codeListToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        val extras = intent.extras
        // The !! throws a NullPointerException if the activity is started without the
        // ACTIVITY_NAME extra.
        activityName = extras?.getString(ACTIVITY_NAME)!!
        Log.d("activityname", activityName)
        codeList = mutableListOf()
        filenameList = mutableListOf()
        templateNameList = mutableListOf()

        jsonFileManager = JsonFileManager(this)
        // Snapshot of stored file names that validateCodeTemplateName checks against; it is
        // reloaded after each store and each delete.
        filenameList = jsonFileManager.getAllJsonFiles()

        val llm = LinearLayoutManager(this)
        binding.codeListRv.layoutManager = llm

        val inflater = this.layoutInflater
        // Inflated once, so the same text field and wrapper serve every opening of the add dialog.
        val dialogLayout = inflater.inflate(R.layout.add_code_template_dialog_text,null)
        templateName = dialogLayout.findViewById(R.id.add_temp_dialog_input_text)
        addTempWrapper = dialogLayout.findViewById(R.id.add_temp_dialog_input_text_cont)
        val constraintLayout = dialogLayout.findViewById<ConstraintLayout>(R.id.dialog_const)

        builder = AlertDialog.Builder(this, R.style.MyDialogStyle)
        builder.setTitle(getString(R.string.add_template))

        builder.setView(dialogLayout)
        // validateCodeTemplateName returns false only for a non-empty name that is not taken, so a
        // template is created only then. The new model is stored before filenameList is reloaded,
        // so the next validation already sees the new name.
        builder.setPositiveButton(getString(R.string.ok)) { _, _ ->

            if (!validateCodeTemplateName()) {
                codeListModel = CodeListModel()
                codeListModel.name = templateName.text.toString()
                // Clearing after the name has been read makes the next opening start empty.
                templateName.text?.clear()
                // Creation time in milliseconds since the epoch.
                codeListModel.createTime = System.currentTimeMillis()
                pointGroups.add(TypeGroupModel())
                lineGroups.add(TypeGroupModel())
                flatGroups.add(TypeGroupModel())
                codeListModel.pointGroups = pointGroups
                codeListModel.lineGroups = lineGroups
                codeListModel.flatGroups = flatGroups
                codeListAdapter.addCode(codeListModel)
                jsonFileManager.storeCode(codeListModel)
                filenameList = mutableListOf()
                filenameList = jsonFileManager.getAllJsonFiles()
                closeFABMenu()
            }

        }
        // Cancel discards the typed text and collapses the menu without storing anything.
        builder.setNegativeButton(R.string.cancel){ _, _ ->
            templateName.text?.clear()
            templateName.clearFocus()
            closeFABMenu()
        }

        ad = builder.create()

        // The first tap only expands the menu through onAddButtonClicked. A tap while expanded
        // opens the dialog with OK disabled until the text watcher validates a name.
        binding.addCodeListFab.setOnClickListener {
            if(fabExpanded){

                pointGroups = mutableListOf()
                lineGroups = mutableListOf()
                flatGroups = mutableListOf()

                ad.show()
                ad.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                // onTextChanged resets tempExist, then afterTextChanged recomputes it and sets the
                // OK button state.
                templateName.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        validateCodeTemplateName()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        tempExist = false
                    }
                })
            }else{
                onAddButtonClicked()
            }
        }

        // On Android 11 (API 30) and later, import needs all-files access; earlier versions need
        // READ_EXTERNAL_STORAGE through EasyPermissions. The picker opens only on the branch where
        // access is already held.
        binding.importCodeListFab.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()){
                    requestPermissionAccessFiles()
                } else {
                    showFileChooser()
                }
            } else {
                // Check for permissions
                if (EasyPermissions.hasPermissions(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    showFileChooser()
                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(
                        this, "App wants to access external storage",
                        1234, Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
            }


        }

        // Tapping the dimmed background collapses the menu.
        binding.fabBg.setOnClickListener {
            closeFABMenu()
        }

        // The add card behaves exactly like the add button.
        binding.addCard.setOnClickListener {
            if(fabExpanded){
                pointGroups = mutableListOf()
                lineGroups = mutableListOf()
                flatGroups = mutableListOf()

                ad.show()
                ad.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                templateName.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        validateCodeTemplateName()
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        tempExist = false
                    }
                })
            }else{
                onAddButtonClicked()
            }
        }

        // The import card uses the same permission branching as the import button.
        binding.importCard.setOnClickListener{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()){
                    requestPermissionAccessFiles()
                } else {
                    showFileChooser()
                }
            } else {
                // Check for permissions
                if (EasyPermissions.hasPermissions(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    showFileChooser()
                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(
                        this, "App wants to access external storage",
                        1234, Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
            }
        }

    }

    /**
     * Opens the system all-files access page for this package. If starting that intent throws, it
     * falls back to the general all-files access screen. Both paths use request code 2296.
     */
    private fun requestPermissionAccessFiles() {
        try {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The "package:<name>" URI points the settings page at this app.
            intent.data = Uri.parse(String.format("package:%s", applicationContext.packageName))
            startActivityForResult(intent, 2296)
        } catch (e: Exception){
            val intent: Intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            startActivityForResult(intent, 2296)
        }
    }

    //Add and Import FAB
    private fun onAddButtonClicked(){
        // Expands only while the dim background is hidden, so extra taps on an open menu do not
        // replay the animations.
        if (binding.fabBg.visibility == View.GONE){
            binding.fabBg.visibility = View.VISIBLE
            this.showFABMenu()
        }
    }

    /**
     * Marks the menu expanded, slides up the import and add entries, and swaps the add icon to
     * edit with a rotation; the next add tap then opens the dialog.
     */
    private fun showFABMenu() {
        fabExpanded = true
        binding.importFabLayout.visibility = View.VISIBLE
        binding.addCard.visibility = View.VISIBLE
        binding.addCard.startAnimation(fromBottom)
        binding.addCodeListFab.setImageResource(R.drawable.ic_edit)
        binding.addCodeListFab.startAnimation(rotateOpen)
        binding.importFabLayout.startAnimation(fromBottom)
    }

    /**
     * Clears the expanded flag, hides the dim background and plays the closing animations. Called
     * from onResume, from both dialog buttons and from a background tap.
     */
    private fun closeFABMenu(){
        fabExpanded = false
        binding.fabBg.visibility = View.GONE
        binding.addCodeListFab.startAnimation(rotateClose)
        binding.importFabLayout.startAnimation(toBottom)
        binding.addCard.startAnimation(toBottom)
        binding.addCodeListFab.setImageResource(R.drawable.ic_add_white_24dp)
    }

    /**
     * Rebuilds the adapter from stored templates and registers this activity as its listener
     * again. Any selection held by the previous adapter is lost.
     */
    private fun showData(){
        codeList?.clear()
        codeList = jsonFileManager.getAllCodeTemplates()
        codeListAdapter = CodeListAdapter(codeList, activityName)
        binding.codeListRv.adapter = codeListAdapter
        codeListAdapter.setOnClickListener(this)
    }



    // FILE IMPORTING
    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        // If the resolver returns no cursor, falls back to the URI path; otherwise it reads the
        // DATA column of the first row.
        val cursor = contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.path.toString()
        } else {
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            result = cursor.getString(idx)
            cursor.close()
        }
        return result
    }

    /**
     * Returns the DISPLAY_NAME of the first row. Throws IllegalArgumentException when there are no
     * rows; the !! fails on a null cursor, and getColumnIndexOrThrow fails when the column is
     * absent.
     */
    @Throws(IllegalArgumentException::class)
    private fun getFileName(uri: Uri): String? {
        // Obtain a cursor with information regarding this uri
        val cursor = contentResolver.query(uri, null, null, null, null)!!

        if (cursor.count <= 0) {
            cursor.close()
            throw IllegalArgumentException("Can't obtain file name, cursor is empty")
        }

        cursor.moveToFirst()

        val fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))

        cursor.close()

        return fileName
    }

    /**
     * Uses the same menu as action mode but hides delete, so delete is reachable only from the
     * contextual bar.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(R.menu.code_list_menu, menu)
        val deleteItem = menu?.findItem(R.id.action_delete_code)
        deleteItem?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            actionMode?.invalidate()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Delete asks for confirmation first; export runs at once. Always returns true, which marks
     * the item as handled.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_delete_code){

            val alertDialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.delete_template))
                .setMessage(getString(R.string.are_you_sure_you_want_to_delete_template))
                .setPositiveButton(getString(R.string.yes)) { dialog, which ->

                    Log.d("selectedtempname", "onActionItemClicked: $selectedTemplateName")
                    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
                    val prefsMap = sharedPrefs.all
                    // Deletion is refused while any stored preference value equals the selected
                    // template name or its file name.
                    if (!prefsMap.containsValue(selectedTemplateName) && !prefsMap.containsValue(tempNameHashMap[selectedTemplateName])){
                        // The file name comes from tempNameHashMap; a name missing from the map
                        // becomes the string "null" through toString.
                        jsonFileManager.deleteTemplate(tempNameHashMap[selectedTemplateName].toString())
                        // Reloading the file names makes a deleted name available again in the add
                        // dialog.
                        filenameList = mutableListOf()
                        filenameList = jsonFileManager.getAllJsonFiles()
                        codeListAdapter.removeCode(selectedTemplate)
                        tempExist = false
                        Log.d("firstexistence", tempExist.toString())
                    } else{
                        Toast.makeText(this, this.getString(R.string.template_is_in_use), Toast.LENGTH_SHORT).show()
                    }

                    // Ends action mode only after Yes, whether or not the delete went ahead.
                    actionMode?.finish()
                }
                .create()
            alertDialog.show()

        } else if (item?.itemId == R.id.action_export_code){
            // Needs tempNameHashMap and selectedTemplateName set by an earlier long click or radio
            // click.
            exportCodeTemplate(tempNameHashMap[selectedTemplateName].toString())
        }
        return true
    }

    /**
     * Keeps references to set-default and export so toggleSelection can show them. Visibility
     * depends on activityName; edit is hidden in both known cases, and any other value leaves the
     * menu's own defaults.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mode?.menuInflater?.inflate(R.menu.code_list_menu, menu)
        actionSetDefault = menu!!.findItem(R.id.action_set_default_template)
        actionExport = menu.findItem(R.id.action_export_code)
        val actionEdit = menu.findItem(R.id.action_edit_code)
        val actionDelete = menu.findItem(R.id.action_delete_code)
        if (activityName == "ProjectFragment"){
            actionExport!!.isVisible = true
            actionDelete.isVisible = true
            actionEdit.isVisible = false
            actionSetDefault!!.isVisible = true
        } else if (activityName == "AddProjectActivity"){
            actionExport!!.isVisible = false
            actionEdit.isVisible = false
            actionDelete.isVisible = false
            actionSetDefault!!.isVisible = false
        }
        return true
    }

    /**
     * Returning false tells ActionMode the menu was not changed when the mode is invalidated.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    /**
     * Drops adapter selections and the mode reference, so the next selection starts a new mode.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        codeListAdapter.clearSelections()
        actionMode = null
    }

    /**
     * Records the template and refreshes the name-to-file map. Only the ProjectFragment caller
     * enters selection mode; elsewhere a long press just records the choice.
     */
    override fun onCodeTemplateLongClick(v: View, codeListModel: CodeListModel, position: Int) {
        selectedTemplateName =  codeListModel.name
        selectedTemplate = codeListModel
        selectedTemplate = codeListModel
        templatePosition = position
        templatePosition = position
        tempNameHashMap = jsonFileManager.tempNameToFileName()
        if (activityName == "ProjectFragment"){
            enableActionMode(position)
        }
    }

    /**
     * While any row is selected, a click toggles selection instead. Otherwise ProjectFragment
     * opens the detail screen, and any other caller gets the name back and this screen closes.
     */
    override fun onCodeTemplateClick(v: View, templateName: String, position: Int) {
            selectedTemplateName = templateName

            Log.d("tempClickname", "onCodeTemplateClick: $templateName")
            templatePosition = position
            if (codeListAdapter.getSelectedItemCount() > 0 ){
                enableActionMode(position)
                Log.d("selection", codeListAdapter.getSelectedItemCount().toString())
            } else{
                Log.d("selectionelse", codeListAdapter.getSelectedItemCount().toString())
                    if (activityName == "ProjectFragment"){
                        val intent = Intent(this, CodeTemplateDetailActivity::class.java)
                        intent.putExtra(CodeListActivity.TEMPLATE_NAME, selectedTemplateName)
                        startActivity(intent)
                    } else{
                        // The result carries the display name under TEMPLATE_NAME.
                        setResult(RESULT_OK, Intent().putExtra(CodeListActivity.TEMPLATE_NAME, selectedTemplateName))
                        finish()
                    }
            }
    }

    /**
     * The radio button toggles the default for the database named under "dws". For example, with
     * database "siteA" whose "siteA-codelist" equals the clicked name "Roads", the entry is
     * removed. In every other case the clicked template's file name is stored. An empty database
     * name shows a toast, and a missing key shows a dialog.
     */
    override fun onCheckTemplateClick(radioBtn: RadioButton, position: Int, templateName: String) {

        selectedTemplateName = templateName
        templatePosition = position
        tempNameHashMap = jsonFileManager.tempNameToFileName()
        if (codeListAdapter.getSelectedItemCount() > 0 ){
            enableActionMode(position)
            Log.e("SELECTION", "1"+codeListAdapter.getSelectedItemCount())
        } else{
            Log.e("SELECTION",  codeListAdapter.getSelectedItemCount().toString())
            if (activityName == "ProjectFragment"){
                // Re-reads "dws" on each check; the three branches cover non-empty, empty and
                // absent.
                if (getDefaultDatabase() != null && getDefaultDatabase()!!.isNotEmpty()){
                    if (checkToggleClick(getDefaultDatabase()!!, selectedTemplateName)){
                        if (checkHasDefaultCodeTemplate(getDefaultDatabase()!!)){
                            removeDefaultCodeTemplate(getDefaultDatabase()!!)
                        } else{
                            setDefaultCodeTemplate(tempNameHashMap[selectedTemplateName].toString(), getDefaultDatabase()!!)
                        }
                    } else{
                        setDefaultCodeTemplate(tempNameHashMap[selectedTemplateName].toString(), getDefaultDatabase()!!)
                    }
                    // Redraws every row so the radio buttons reflect the change.
                    codeListAdapter.notifyDataSetChanged()
                    // Unlike onCodeTemplateClick, this result carries the file name from the map,
                    // not the display name.
                    setResult(RESULT_OK, Intent().putExtra(TEMPLATE_NAME, tempNameHashMap[selectedTemplateName]))
                } else if (getDefaultDatabase() != null && getDefaultDatabase()!!.isEmpty()){
                    Toast.makeText(this, getString(R.string.please_select_default_project), Toast.LENGTH_SHORT).show()
                    // The button is forced checked and the list redrawn, because no default could
                    // be changed.
                    radioBtn.isChecked = true
                    codeListAdapter.notifyDataSetChanged()
                } else if (getDefaultDatabase() == null){
                    radioBtn.isChecked = true
                    codeListAdapter.notifyDataSetChanged()
                    AlertDialog.Builder(this)
                        .setMessage(getString(R.string.please_create_project_first))
                        .setPositiveButton(getString(R.string.ok), null)
                        .setNegativeButton(getString(R.string.cancel), null)
                        .show()
                }
            }

        }

    }

    /**
     * Starts action mode on the first selection, then toggles the row in both cases.
     */
    private fun enableActionMode(position: Int) {
        if (actionMode == null ){
            actionMode = startSupportActionMode(this)
        }
        toggleSelection(position)
    }

    /**
     * The selected count decides the mode. At 0 the mode ends. At 1, set-default and export are
     * shown. Above 1 the mode also ends, so the actions only ever apply to a single template.
     */
    private fun toggleSelection(position: Int) {
        codeListAdapter.toggleSelection(position)
        val count: Int? = codeListAdapter.getSelectedItemCount()

        // The action bar title shows the selection count.
        actionMode!!.setTitle(count.toString())

        if (count == 0){
            actionMode!!.finish()
            actionMode = null
        } else if (count == 1){
            actionSetDefault!!.isVisible = true
            actionExport!!.isVisible = true
        } else if (count!! > 1){
            actionMode!!.finish()
            actionMode = null
        } else {
            actionMode!!.invalidate()
        }

    }

    /**
     * Returns tempExist, where true means the name cannot be used. The trimmed text is used only
     * for the emptiness check. The raw text is compared with each stored file name minus ".json".
     * With files ["Roads.json","Pipes.json"] and input "Pipes", the first element enables OK, then
     * the second matches, disables OK and stops the loop.
     */
    fun validateCodeTemplateName(): Boolean {
        Log.e("TAGFILENAME", "validateCodeTemplateName: $filenameList")
        // Whitespace alone counts as empty, but " Roads" is still compared untrimmed and so
        // differs from "Roads".
        val data = templateName.text.toString().trim()
        if (data.isEmpty()) {
            addTempWrapper.isErrorEnabled = true
            addTempWrapper.error = getString(R.string.please_enter_template_name)
            ad.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
            requestFocus(templateName)
            tempExist = true
        }else {
                if (filenameList.isNotEmpty()){
                    for (element in filenameList){
                        Log.d("element", element.removeSuffix(".json"))
                        if (templateName.text.toString() == element.removeSuffix(".json")){
                            addTempWrapper.isErrorEnabled = true
                            addTempWrapper.error = getString(R.string.template_already_exists)
                            ad.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                            requestFocus(templateName)
                            tempExist = true
                            break
                        }
                        if (templateName.text.toString() != element.removeSuffix(".json")) {
                            addTempWrapper.isErrorEnabled = false
                            ad.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                            tempExist = false
                            Log.d("tempexistelse", tempExist.toString())
                        }

                    }
                    } else if (filenameList.isEmpty()){
                    addTempWrapper.isErrorEnabled = false
                    ad.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                    tempExist = false
                }
            }

        return tempExist
    }

    /**
     * Stores the file name under "<db>-codelist", for example "siteA-codelist" = "Roads.json", and
     * removes "DEFAULT_CODE". The two edits are applied separately and asynchronously.
     */
    private  fun setDefaultCodeTemplate(templateName: String, dbName: String){
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
            .putString(dbName+"-codelist", templateName)
            .apply()
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
            .remove("DEFAULT_CODE")
            .apply()
        Toast.makeText(this, getString(R.string.done), Toast.LENGTH_SHORT).show()
    }

    /**
     * Reverses setDefaultCodeTemplate: removes "<db>-codelist" and sets "DEFAULT_CODE" to
     * "default".
     */
    private fun removeDefaultCodeTemplate(dbName: String) {
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
            .remove("$dbName-codelist")
            .apply()
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
            .putString("DEFAULT_CODE", "default")
            .apply()
        Toast.makeText(this, getString(R.string.done), Toast.LENGTH_SHORT).show()
    }

    /**
     * A missing key reads as "", so the method reports no default.
     */
    private fun checkHasDefaultCodeTemplate(dbName: String): Boolean {
        val defaultTemplate = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getString(dbName + "-codelist", "")

        return defaultTemplate != null && defaultTemplate.isNotEmpty()
    }

    /**
     * A missing key reads as "", so it never equals a non-empty clicked name.
     */
    private fun checkToggleClick(dbName: String, tempName: String): Boolean {
        val defaultTemplate = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getString(dbName+"-codelist", "")
        return defaultTemplate == tempName
    }

    private fun getDefaultCodeTemplate(): String? {
        // Reads the plain "codelist" key, returning null when it is absent.
        return PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("codelist", null)
    }

    // Exporting code lists
    private var file: File = File("")
    /**
     * Shared Gson used by export to read the stored template.
     */
    private var gson = Gson()

    /**
     * Captured in onCreateActionMode; both stay null until an action mode has been created, and
     * toggleSelection's !! relies on that.
     */
    private var actionExport: MenuItem? = null
    private var actionSetDefault: MenuItem? = null


    /**
     * Same split by OS version as import, but below Android 11 it needs WRITE_EXTERNAL_STORAGE and
     * uses RC_STORAGE_PERM.
     */
    private fun exportCodeTemplate(templateName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()){
                requestPermissionAccessFiles()
            } else {
                export()
            }
        } else {
            // Check for permissions
            if (EasyPermissions.hasPermissions(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                export()
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(
                    this, "App wants to access external storage",
                    RC_STORAGE_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * Reads the stored JSON file of the selected template and re-serialises it through
     * CodeListModel. Only fields the model knows are written out.
     */
    private fun export() {
        var str = ""
        Log.i("log_oommvv", "export: $selectedTemplateName")
        val cw = ContextWrapper(this)
        // Import writes into the same private directory, so exported data comes from the files
        // import and the add dialog store.
        var directory = cw.getDir(filesDir.name, Context.MODE_PRIVATE)
        // The ".json" suffix is removed and added again, so "Roads.json" and "Roads" both resolve
        // to "Roads.json". FileReader throws FileNotFoundException if the file is missing.
        var obj: CodeListModel = gson.fromJson(FileReader("$directory/${tempNameHashMap[selectedTemplateName].toString().removeSuffix(".json")}.json"), CodeListModel::class.java)
        // Parsing into CodeListModel and writing it back produces compact JSON.
        str = GsonBuilder().create().toJson(obj)
        // Directory 'Hiro/Code list'
        var dirFile = File("")

        // "Code list" is created with any missing parents, and then the per-template folder
        // inside it, outer first.
        dirFile = File(Environment.getExternalStorageDirectory().toString() + File.separator + "Hiro" + File.separator + "Code list")
        if(!dirFile.exists()) {
            dirFile.mkdirs()
        }

        // Directory within 'Code list' using the template name as sub directory name
        dirFile = File(Environment.getExternalStorageDirectory().toString() + File.separator + "Hiro" + File.separator + "Code list" + File.separator + selectedTemplateName + File.separator)
        if(!dirFile.exists()) {
            dirFile.mkdir()
        }

        // Writes "<name>.txt" inside the template's folder, for example "Code
        // list/Roads/Roads.txt". The ".txt" extension matches what the import picker accepts.
        // FileOutputStream replaces any existing file of that name.
        val file = File("$dirFile", "$selectedTemplateName.txt")
        fos = FileOutputStream(file)
        val d = str
        val bytes = d.toByteArray()
        fos!!.write(bytes)
        Toast.makeText(this, this.getString(R.string.saved_to_external_folder) + " \"Hiro/Code list/${selectedTemplateName}\"", Toast.LENGTH_SHORT).show()
    }

    /**
     * Works in two phases: first it parses the picked file and checks its name against existing
     * templates, then it copies the file into private storage. tempExist and isValidFile together
     * choose between copying, a duplicate warning, or an invalid-content message.
     */
    private fun importCodeTemplate(path: String) {
        filenameList.clear()
        templateNameList.clear()
        // Reloads both lists so the checks see the current templates.
        filenameList = jsonFileManager.getAllJsonFiles()
        templateNameList = jsonFileManager.getAllTemplatesName()
        Log.d("listsize", filenameList.size.toString())
        for (item in filenameList) {
            Log.d("importtemp", item)
        }

        Log.d("importcode", tempExist.toString())

        val gson = Gson()
        fis = FileInputStream(path)
        val isReader = InputStreamReader(fis)
        bfr = BufferedReader(isReader)
        // Reads the whole file into memory as one string.
        var fileStr: String? = bfr!!.readText()
        Log.d("filestr", "importCodeTemplate: ${fileStr}")


        if (fileStr!!.isNotEmpty()){
            // Parses the file once per existing name and stops at the first name equal to the
            // model's name. With names ["Roads","Pipes"] and a file named "Pipes", the first pass
            // leaves tempExist false and the second sets it true. A JsonSyntaxException marks the
            // file invalid but the loop continues.
            if (templateNameList.size != 0){
                for (element in templateNameList) {
                    try {
                        streamCodeListModel = gson.fromJson(fileStr, CodeListModel::class.java)
                        Log.d(
                            "streamcodelist",
                            "importCodeTemplate: streamname - ${streamCodeListModel.name}"
                        )
                        Log.d("streamcodelist", "importCodeTemplate: element - $element")
                        isValidFile = true
                        if (streamCodeListModel.name == element) {
                            tempExist = true
                            isValidFile = true
                            break
                        } else {
                            tempExist = false
                            isValidFile = true
                        }
                    } catch (e: JsonSyntaxException) {
                        isValidFile = false
                        Log.d("exceptionnnn", "${e.message}")
                    }
                }
            } else {
                // With no templates yet, the parsed model is re-serialised straight to the
                // destination JSON; the copy step below then overwrites it with the raw text.
                tempExist = false

                if (fileStr!!.isNotEmpty()){
                    try {
                        streamCodeListModel = gson.fromJson(fileStr, CodeListModel::class.java)
                        val cw = ContextWrapper(this)
                        val directory = cw.getDir(filesDir.name, Context.MODE_PRIVATE)
                        if (!directory.exists()){
                            directory.mkdirs()
                        }

                        val destFile = File(directory, "${importFilename?.removeSuffix(".txt")}.json")
                        fileStr = gson.toJson(streamCodeListModel)
                        destFile.writeText(fileStr)
                        isValidFile = true

                        Log.d("streamcodelist", "importCodeTemplate: streamname - ${streamCodeListModel.name}")
                    } catch (e: JsonSyntaxException) {
                        isValidFile = false
                        Log.d("exceptionnnn", "${e.message}")
                    }
                } else{
                    isValidFile = false
                }
            }
        }else {
            isValidFile = false
        }

        // Checked separately from the JSON name: "Roads.txt" counts as existing whenever
        // "Roads.json" is stored, even if the names inside differ.
        if (filenameList.any { it.removeSuffix(".json") == importFilename?.removeSuffix(".txt") }) {
            tempExist = true
        }

        Log.d("validformat", "importCodeTemplate: $isValidFile")

        // Both later branches require isValidFile, so after this message nothing is copied.
        if (!isValidFile) {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.invalid_file_content))
                .setPositiveButton(getString(R.string.ok), null)
                .create().show()
        }

        // Built every time but shown only when the file is valid and the template already exists.
        val dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.error))
            .setMessage(getString(R.string.template_already_exist))
            .setPositiveButton(R.string.ok, null)
            .create()

        if (!tempExist && isValidFile) {
            val cw = ContextWrapper(this)
            val directory = cw.getDir(filesDir.name, Context.MODE_PRIVATE)
            //create directory if not exist
            if (!directory.exists()) {
                directory.mkdirs()
            }

            fis = FileInputStream(path)
            val isReader = InputStreamReader(fis)
            bfr = BufferedReader(isReader)
            var fileStr: String? = bfr!!.readText()
            Log.d("jsonstr", "importCodeTemplate: str${fileStr}")

            val destFile = File(directory, "${importFilename?.removeSuffix(".txt")}.json")
            // writing .txt to .json
            fos = FileOutputStream(destFile)
            fileStr = fileStr!!
            val bytes = fileStr.toByteArray()
            fos!!.write(bytes)
            Log.d("destfilereader", destFile.path)
            Log.d("destfilereader2", "$directory/${importFilename?.removeSuffix(".txt")}.json")

            Log.d(
                "filereader",
                "importCodeTemplate: fileReader${FileReader("$directory/${importFilename?.removeSuffix(".txt")}.json")}"
            )
            importedCodeListModel = gson.fromJson(
                FileReader("$directory/${importFilename?.removeSuffix(".txt")}.json"),
                CodeListModel::class.java
            )

            codeListAdapter.addCode(importedCodeListModel)
            Toast.makeText(
                this,
                getString(R.string.template_imported_successfully), Toast.LENGTH_SHORT
            ).show()
            // Set after a successful copy, so the flag reads as existing until the next check
            // resets it.
            tempExist = true
            Log.d("existence", tempExist.toString())
        }else if (tempExist && isValidFile) {
            Log.d("tempexistifff2", tempExist.toString())
            dialog.show()
        }
    }

    //Import FILE selection
    private fun getDefaultDatabase(): String? {
        // Name of the current default database; null when the key is absent. It can also be an
        // empty string, and onCheckTemplateClick handles that separately.
        return PreferenceManager.getDefaultSharedPreferences(this).getString("dws", null)
    }

    private fun showFileChooser() {
        // com.developer.filepicker.view.FilePickerDialog
        val properties = ImporterUtil.getChooserProperties()
        // Only .txt files can be chosen, matching what export writes.
        properties.extensions = arrayOf("txt")
        val dialog = FilePickerDialog(this, properties, R.style.MyDialogStyle)
        dialog.setTitle(R.string.title_choose_txt_file)
        dialog.setDialogSelectionListener(object : DialogSelectionListener {
            override fun onSelectedFilePaths(files: Array<String>) {
                // Only the first selected path is used.
                val selectedPath = files[0]
                Log.i("log_selected_path", "path: $selectedPath")
                val file = File(selectedPath)
                // The name alone decides the destination file name in importCodeTemplate.
                importFilename = file.name
                importFilePath = file.path
                val filePath: String = file.path
                importCodeTemplate(filePath)
            }
        })
        dialog.show()

    }

    private fun requestFocus(view: View) {
        // Forces the keyboard visible only when the view actually took focus.
        if (view.requestFocus()) {
            this.window.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made on the detail screen and collapses any
        // open menu.
        showData()
        closeFABMenu()

    }

    override fun onPause() {
        super.onPause()
        // Finishing action mode runs onDestroyActionMode, which clears the adapter selection.
        actionMode?.finish()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with ViewPump so its interceptors apply to views inflated here.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Required by CodeListItemClickListener; this screen takes no action for either callback.
     */
    override fun onCodeClick(v: View, position: Int) {

    }

    override fun onLongClick(v: View, position: Int, codeModel: CodeModel) {
    }

}
