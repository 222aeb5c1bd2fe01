/*
 * Lets the user turn geoid correction on or off for a project and choose either the bundled
 * irg2018 model or a .ggf file picked through the system document picker. onCreate reads the
 * caller's name from the intent extras. For AddProjectActivity it seeds the switches from a
 * GEOID_VALUE string, and for EditProjectActivity it loads the stored triple from
 * DbHelper.getGeoid. The two switch listeners call changeUseGeoid and changeUseAppGeoid, which
 * keep the model row's enabled state and colours in step with selectedGeoidFilePath and
 * selectedGeoidFilename. Pressing OK either writes the settings into the project's database
 * through EditGeoidAsyncTask or returns them to the caller as result extras.
 */
package com.solmevio.hctracker.activities.ui.project

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.OpenableColumns
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.databinding.ActivityGeoidBinding
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.provider.SpatiAtlasDatabase
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import org.greenrobot.eventbus.EventBus
import org.spatialite.database.SQLiteDatabase

/**
 * One onClick handles both the model row, which opens the picker, and the OK button.
 */
class GeoidActivity : AppCompatActivity(), View.OnClickListener {
  private lateinit var binding: ActivityGeoidBinding
  private var settingUtils: SettingUtils? = null
  private var useGeoid = false
  private var useAppGeoid = false
  /**
   * A null path means no file is chosen; the bundled model sets it to an empty string, which is
   * not null.
   */
  private var selectedGeoidFilename: String? = null
  private var selectedGeoidFilePath: String? = null

  // Define a constant for the permission request code
  private val RC_STORAGE_PERM = 122
  /**
   * getDefaultGeoidFiles appends to this list and never clears it, so each call adds the names
   * again.
   */
  private var geoidFileNames: MutableList<String> = ArrayList()
  /**
   * In edit mode this holds DbHelper.getGeoid's result as read here: first is 1 when geoid is
   * used, second is the stored path, and third is 1 when the app geoid is used.
   */
  private var geoidValues = Triple(0,"",0)
  private var projectName = ""
  private var activityName = ""
  /**
   * These two hold the initial checked states and are applied to the switches only after the
   * mode-specific setup.
   */
  private var defSwitchVal = false
  private var hiroSwitchVal = false
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityGeoidBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setSupportActionBar(binding.geoidToolbar)
    supportActionBar?.let {
      it.setDisplayHomeAsUpEnabled(true)
      it.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
    }
    // Runs on every creation and rewrites the bundled model file each time.
    copyPrivateGeoid(this@GeoidActivity)
    if (intent.extras != null) {
      // The !! asserts mean that extras present without either key throw here.
      activityName = intent.extras?.getString(ACTIVITY_NAME)!!
      projectName = intent.extras?.getString(PROJECT_NAME)!!
    }
    if (activityName == "AddProjectActivity") {
      Log.d("addgeoid", "onCreate: add")

      val geoidExtra = intent.extras!!.getString(GEOID_VALUE)!!
      // An empty extra or "Select" means no geoid; "model.ggf" or "irg2018" turns the geoid switch
      // on.
      defSwitchVal = geoidExtra.isNotEmpty() && geoidExtra != "Select"
      binding.geoidModelValue.text = if (defSwitchVal) geoidExtra else "Select"
      // The path takes the raw extra, so it is "Select" at this point; the changeUseGeoid(false)
      // call below then resets it to null.
      selectedGeoidFilePath = geoidExtra
      useGeoid = defSwitchVal
      // This must run before changeUseAppGeoid, so that for irg2018 the later call leaves the name
      // as irg2018 and the path as "".
      changeUseGeoid(defSwitchVal)
      if (geoidExtra == "irg2018") {
        useAppGeoid = true
        changeUseAppGeoid(useAppGeoid)
        hiroSwitchVal = true
      }

    }
    else if (activityName == "EditProjectActivity"){

      geoidValues = DbHelper.getGeoid(this@GeoidActivity,projectName)
      if (geoidValues.first == 1){
        defSwitchVal = true
        if (!geoidValues.second.isNullOrEmpty()){
          binding.geoidModelValue.text = geoidValues.second
          selectedGeoidFilePath = geoidValues.second
          binding.hiroGeoidSwitch.isEnabled =  true
          binding.geoidTxt.isEnabled =  true
          binding.geoidModelValue.isEnabled =  true
          binding.geoidTxt.setTextColor(Color.BLACK)
          binding.geoidModelValue.setTextColor(Color.BLACK)
        }
         else if (geoidValues.third == 1){
          Log.d("geoidac", "onCreate: third")
           hiroSwitchVal = true
           binding.hiroGeoidSwitch.isEnabled =  true
           binding.geoidTxt.isEnabled =  false
           binding.geoidModelValue.isEnabled =  false

           binding.geoidModelValue.text = "Select"
           binding.geoidTxt.setTextColor(Color.LTGRAY)
           binding.geoidModelValue.setTextColor(Color.LTGRAY)

        }
      }else{
        defSwitchVal = false
        hiroSwitchVal = false
        binding.geoidModelValue.text = "Select"
        binding.geoidModelValue.isEnabled = false
        binding.geoidTxt.isEnabled = false
        binding.hiroGeoidSwitch.isEnabled = false
        binding.geoidTxt.setTextColor(Color.LTGRAY)
        binding.geoidModelValue.setTextColor(Color.LTGRAY)
      }

    }

    // The listeners are attached only after these assignments, so setting the initial states does
    // not run changeUseGeoid or changeUseAppGeoid.
    binding.geoidSwitch.isChecked = defSwitchVal
    binding.hiroGeoidSwitch.isChecked = hiroSwitchVal

    binding.geoidSwitch.setOnCheckedChangeListener { switchButton, isCheck ->
      useGeoid = isCheck
      changeUseGeoid(isCheck)
    }

    binding.hiroGeoidSwitch.setOnCheckedChangeListener { switchButton, isCheck ->
      useAppGeoid = isCheck
      changeUseAppGeoid(isCheck)
    }
    settingUtils = SettingUtils(this@GeoidActivity)
    Log.d("switchval", "onCreate: $defSwitchVal")

    binding.okGeoid.setOnClickListener(this)
    binding.geoidModelValue.setOnClickListener(this)
  }

  /**
   * Switching the bundled model on locks the model row, sets the name to irg2018 and clears the
   * path to "". Switching it off clears the path to null and reopens the row only while the geoid
   * switch is on.
   */
  private fun changeUseAppGeoid(isCheck: Boolean) {
    if (isCheck) {

        binding.geoidTxt.setTextColor(Color.LTGRAY)
        binding.geoidModelValue.setTextColor(Color.LTGRAY)
        binding.geoidModelValue.text = "Select"
        binding.geoidModelValue.isEnabled = false

         selectedGeoidFilename = "irg2018"
         selectedGeoidFilePath = ""
        // compoundDrawables[2] is the right-hand drawable; it is tinted grey here to match the
        // disabled text.
        binding.geoidModelValue
          .compoundDrawables[2]
          .setColorFilter(
            Color.parseColor("#757575"),
            PorterDuff.Mode.SRC_IN
          )

    }

    else{
      if (binding.geoidSwitch.isChecked) {
        Log.d("hiro geoid", "onCreate:not hiro geoid")
        selectedGeoidFilePath = null
        binding.geoidModelValue.isEnabled = true
        binding.geoidModelValue.text = "Select"
           binding.geoidTxt.setTextColor(Color.BLACK)
        binding.geoidModelValue.setTextColor(Color.BLACK)
        binding.geoidModelValue
          .compoundDrawables[2]
          .setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN)

        Log.d("geovaluecolor", "onCreate:color ${binding.geoidModelValue.currentTextColor}")
      }

      else{
        // Geoid is also off, so the row and its label stay disabled.
        Log.d("hiro geoid", "onCreate:not hiro geoid")
              binding.geoidTxt.setTextColor(Color.LTGRAY)
              binding.geoidModelValue.setTextColor(Color.LTGRAY)
              binding.geoidModelValue.isEnabled = false
              binding.geoidTxt.isEnabled = false
        Log.d("geovaluecolor", "onCreate:color ${binding.geoidModelValue.currentTextColor}")
      }
    }
  }

  /**
   * Turning geoid off also unchecks the app-geoid switch. Once the listeners are attached, a
   * switch that was checked fires changeUseAppGeoid(false) as well. The path is reset to null so
   * that OK sees no file.
   */
  private fun changeUseGeoid(isCheck: Boolean) {
    if (isCheck) {
        binding.geoidTxt.setTextColor(Color.BLACK)
      binding.geoidModelValue.setTextColor(Color.BLACK)
      binding.hiroGeoidSwitch.isEnabled = true
        binding.geoidModelValue.isEnabled = true
    } else {
      binding.geoidTxt.setTextColor(Color.LTGRAY)
      binding.geoidModelValue.setTextColor(Color.LTGRAY)
      binding.hiroGeoidSwitch.isChecked = false
      binding.hiroGeoidSwitch.isEnabled = false
      binding.geoidModelValue.isEnabled = false

      selectedGeoidFilePath = null
      binding.geoidModelValue.text = "Select"
    }
  }

    private val REQUEST_GEOID_FILE = 2001
    /**
     * The picker accepts any MIME type; the .ggf extension is checked later in onActivityResult.
     */
    private fun showFileChooser() {
      val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = "*/*"
      }
      startActivityForResult(intent, REQUEST_GEOID_FILE)
    }

  /**
   * Lists the names found in the external Hiro/Geoid folder, appends them to geoidFileNames and
   * returns that same list.
   */
  private fun getDefaultGeoidFiles(): List<String> {
    val hiroDirectory = File(Environment.getExternalStorageDirectory().toString() + File.separator + "Hiro" + File.separator + "Geoid")
    val files = hiroDirectory.listFiles()

    if (files.isNotEmpty()) {
      for (file in files!!) {
        geoidFileNames.add(file.name)

      }
    }
    return geoidFileNames
  }

  @SuppressLint("SetTextI18n")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only results from the picker that carry data are handled; a cancelled pick leaves the
    // current selection unchanged.
    if (requestCode == REQUEST_GEOID_FILE && resultCode == RESULT_OK && data != null) {
      val uri = data.data
      if (uri != null) {
        val fileName = getFileName(uri)
        // The extension check ignores case, so "model.GGF" is accepted, while "model.txt" only
        // shows a toast.
        if (fileName.endsWith(".ggf", ignoreCase = true)) {
          val copiedFile = copyGeoidToAppStorage(uri, fileName)
          if (copiedFile != null) {
            selectedGeoidFilename = copiedFile.name
            // The stored path is the copy's absolute path inside filesDir, not the picked URI.
            selectedGeoidFilePath = copiedFile.absolutePath
            binding.geoidModelValue.text = copiedFile.name
            Log.i("GEOID", "Selected path: ${copiedFile.absolutePath}")
          }
        } else {
          Toast.makeText(this, "Only GGF files are allowed", Toast.LENGTH_SHORT).show()
        }
      }
    }
  }

  /**
   * Copies the picked content to filesDir/Hiro/Geoid under its display name, replacing any file
   * with that name. Any exception is logged and returns null, which leaves the selection
   * unchanged.
   */
  private fun copyGeoidToAppStorage(uri: Uri, fileName: String): File? {
    return try {
      val destFolder = File(filesDir, "Hiro/Geoid")
      if (!destFolder.exists()) destFolder.mkdirs()

      val destFile = File(destFolder, fileName)
      // Comparing canonical paths rejects names that resolve outside the folder; for example,
      // "../x.ggf" returns null.
      if (!destFile.canonicalPath.startsWith(destFolder.canonicalPath + File.separator)) {
        return null
      }

      contentResolver.openInputStream(uri)?.use { inputStream ->
        FileOutputStream(destFile).use { outputStream ->
          inputStream.copyTo(outputStream)
        }
      }

      destFile
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  /**
   * Content URIs are looked up for DISPLAY_NAME. Otherwise, or when that column is missing, the
   * text after the last slash is used; for example, "/storage/a/model.ggf" gives "model.ggf".
   */
  private fun getFileName(uri: Uri): String {
    var name: String? = null

    // If scheme is 'content'
    if (uri.scheme == "content") {
      val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
      cursor?.use {
        val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (it.moveToFirst() && nameIndex >= 0) {
          name = it.getString(nameIndex)
        }
      }
    }

    if (name == null) {
      val path = uri.path!!
      name = path.substringAfterLast("/")  // Fallback
    }

    return name!!
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The toolbar's up arrow behaves like the back button, so it leaves without a result.
      android.R.id.home -> {
        super.onBackPressed()
      }

    }
    return super.onOptionsItemSelected(item)
  }

  override fun onDestroy() {
    super.onDestroy()

    EventBus.getDefault().unregister(this)
  }

  /**
   * GEOID_KEY is used both as a preference key and as a result-extra key.
   */
  companion object {
    var GEOID_KEY = "geoidKey"
    var APP_GEOID_KEY = "appGeoidKey"
    var GEOID_NAME = "GEOID_NAME"
    var GEOID_PATH = "GEOID_PATH"
    private const val ACTIVITY_NAME = "ACTIVITY_NAME"
    val PROJECT_NAME = "PROJECT_NAME"
    val GEOID_VALUE = "GEOID_VALUE"
  }

  @SuppressLint("SuspiciousIndentation")
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.geoid_model_value -> {
        showFileChooser()

      }

      R.id.ok_geoid -> {
        Log.d("pathbtn", "onClick: yyyy" + selectedGeoidFilePath)
        Log.d("pathbtn", "onClick: aaaa" + binding.geoidSwitch.isChecked)
        Log.d("pathbtn", "onClick: hhhh" + binding.hiroGeoidSwitch.isChecked)

        Log.d("acname", "onClick: $activityName")
        // The preference is written on every OK press, before validation, even when validation
        // then returns early.
        PreferenceManager.getDefaultSharedPreferences(this@GeoidActivity).edit()
          .putBoolean(GEOID_KEY, useGeoid)
          .apply()
        // Edit mode saves in two cases: when geoid is on and has either a file or the app model,
        // or when everything is off with no path.
        if (activityName == "EditProjectActivity") {
          if (binding.geoidSwitch.isChecked && (selectedGeoidFilePath != null || binding.hiroGeoidSwitch.isChecked)){
            Log.d("first", "onClick: first$activityName")
            EditGeoidAsyncTask().execute(projectName)
            return
          }
          else if (!binding.geoidSwitch.isChecked && selectedGeoidFilePath == null && !binding.hiroGeoidSwitch.isChecked) {
            Log.d("second", "onClick: second")
            EditGeoidAsyncTask().execute(projectName)
            return
          }
        }

        // geoid switch is on but neither a file nor the app geoid is selected
        if (binding.geoidSwitch.isChecked && selectedGeoidFilePath == null && !binding.hiroGeoidSwitch.isChecked) {
          Log.d("geoif", "onClick: geoif")
          Log.d("third", "onClick: third")
          Toast.makeText(this, "Please select geoid file", Toast.LENGTH_SHORT).show()
          return
        }

        // Only add mode returns extras to the caller; in any other mode OK does nothing more after
        // the checks.
        if (activityName == "AddProjectActivity") {

          // The caller receives the name, the path and both switch flags. With the app model
          // chosen, the name is irg2018 and the path is "".
          val intent = Intent()
          intent.putExtra(GEOID_NAME, selectedGeoidFilename)
          intent.putExtra(GEOID_PATH, selectedGeoidFilePath)
          intent.putExtra(GEOID_KEY, useGeoid)
          intent.putExtra(APP_GEOID_KEY, useAppGeoid)
          setResult(RESULT_OK, intent)
          finish()
        }
      }
    }
  }

  /**
   * Copies each top-level .ggf asset except irg2018.GGF into the external Hiro/Geoid folder,
   * overwriting existing files. This method does not create that folder. A failure on one file is
   * logged and the loop moves on to the next.
   */
  fun copyAssets(context: Context) {
    val assetManager = context.assets

    // Retrieve the list of asset files
    val files: Array<String>?
    try {
      files = assetManager.list("")
    } catch (e: IOException) {
      Log.e("tag", "Failed to get asset file list.", e)
      return
    }
    if (files != null) for (filename in files) {
      // Copy every .ggf file except the bundled irg2018 geoid
      if (filename.endsWith(".ggf", ignoreCase = true) && filename != "irg2018.GGF") {
        var `in`: InputStream? = null
        var out: OutputStream? = null
        try {
          `in` = assetManager.open(filename)
          val outFile = File(
            Environment.getExternalStorageDirectory().toString() + File.separator + "Hiro" + File.separator + "Geoid",
            filename
          )
          out = FileOutputStream(outFile)
          copyFile(`in`, out)
        } catch (e: IOException) {
          Log.e("tag", "Failed to copy asset file: $filename", e)
        } finally {
          if (`in` != null) {
            try {
              `in`.close()
            } catch (e: IOException) {
              // NOOP
            }
          }
          if (out != null) {
            try {
              out.flush()
              out.close()
            } catch (e: IOException) {
              // NOOP
            }
          }
        }
      }
    }
  }

  /**
   * Copies the asset irg2018.GGF into filesDir/Geoid, creating the folder first. This folder is
   * separate from filesDir/Hiro/Geoid, which holds picked files.
   */
  fun copyPrivateGeoid(context: Context) {
    val assetManager = context.assets

    // Retrieve the list of asset files
    val files: Array<String>?
    try {
      files = assetManager.list("")
    } catch (e: IOException) {
      Log.e("tag", "Failed to get asset file list.", e)
      return
    }
    if (files != null) for (filename in files) {
      // Copy only the bundled irg2018 geoid into private storage
      if (filename == "irg2018.GGF") {
        var `in`: InputStream? = null
        var out: OutputStream? = null
        try {
          `in` = assetManager.open(filename)
         val privatePath = context.filesDir.path +File.separator+ "Geoid"+ File.separator
          val directory = File(privatePath)
          if (!directory.exists()) {
            directory.mkdirs() // Create the directory if it doesn't exist
          }
          val file = File(directory, filename)
          Log.d("outpath", "copyPrivateGeoid: outpath"+file.path)

          // FileOutputStream truncates any existing copy, so the file is rewritten in full on each
          // run.
          out = FileOutputStream(file)
          copyFile(`in`, out)
        } catch (e: IOException) {
          Log.e("tag", "Failed to copy asset file: $filename", e)
        } finally {
          if (`in` != null) {
            try {
              `in`.close()
            } catch (e: IOException) {
              // NOOP
            }
          }
          if (out != null) {
            try {
              out.flush()
              out.close()
            } catch (e: IOException) {
              // NOOP
            }
          }
        }
      }
    }
  }

  /**
   * Copies in 1024-byte chunks until read returns -1. Only the bytes actually read are written, so
   * a final partial chunk is not padded. Neither stream is closed here; the callers close them.
   */
  @Throws(IOException::class)
  fun copyFile(`in`: InputStream, out: OutputStream) {
    val buffer = ByteArray(1024)
    var read: Int
    while (`in`.read(buffer).also { read = it } != -1) {
      out.write(buffer, 0, read)
    }
  }

  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
  }

  /**
   * Converts a switch state into the 0 or 1 stored in the setting table; for example, true gives
   * 1.
   */
  private fun getUseGeoidAsInt(value: Boolean): Int = if (value) 1 else 0

  @SuppressLint("StaticFieldLeak")
  inner class EditGeoidAsyncTask : AsyncTask<String, Void, Void>() {
    var pd = ProgressDialog(this@GeoidActivity)
    var succeed: Boolean = true

    override fun onPreExecute() {
      super.onPreExecute()
      pd.setMessage("Edit geoid ...")
    }

    @SuppressLint("Range")
    protected override fun doInBackground(vararg p0: String): Void? {
      val projectName = p0[0]
      val database: SQLiteDatabase
      val sm = SpatiAtlasDatabase(applicationContext, projectName)
      database = sm.writableDatabase
      Log.d("gdoidcheck", "doInBackground: ${getUseGeoidAsInt(binding.geoidSwitch.isChecked)}")
      Log.d("filepath", "doInBackground: filepath$selectedGeoidFilePath")
      // Update the project's geoid settings
      val cursor4 =
        database.rawQuery(
          "update setting set useGeoid=" + getUseGeoidAsInt(binding.geoidSwitch.isChecked) + " " +
              ",geoidPath=? " +
              ",useAppGeoid=" + getUseGeoidAsInt(binding.hiroGeoidSwitch.isChecked) +
              " where id=1;", arrayOf(selectedGeoidFilePath ?: "")
        )
      // Any returned row whose first column is 0 sets succeed to false; with no rows, succeed
      // stays true.
      if (cursor4.moveToFirst()) {
        do {
          val res4 = cursor4.getInt(0)
          Log.d("cursor", "cursor4 res = $res4")
          if (res4 == 0) {
            succeed = false
          }

        } while (cursor4.moveToNext())

      }
      // The cursor, the database and the helper are closed in that order before the task returns.
      cursor4.close()
      database.close()
      sm.close()
      return null
    }

    /**
     * After a 1000 ms delay, a dialog appears; its OK button finishes the activity without setting
     * a result.
     */
    override fun onPostExecute(aVoid: Void?) {
        val handler = Handler()
        handler.postDelayed({

          val alertDialog = AlertDialog.Builder(this@GeoidActivity)
          alertDialog.setMessage("Geoid edited successfully")
            .setPositiveButton("OK") { dialog, which ->
              finish()
            }
            .create()
            .show()

        }, 1000)
    }
  }
}
