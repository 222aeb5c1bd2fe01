/*
 * Lets the user map the columns of a delimited CSV or text file onto point fields P, E, N, Z and
 * C, then imports the rows, either into the database or into a table dialog. The file path,
 * coordinate mode and mission come from intent extras. The file's first line supplies the column
 * names, and the chosen delimiter splits that line for every later step. The delimiter picker and
 * the five column pickers fill the shared state: delimiter, csvPreference and columnSelectedMap.
 * When Import is tapped, the input is checked, then createHeader and createProcessors run, and
 * only after them readFile, which works on a background thread.
 */
package com.solmevio.hctracker.activities.ui.vorood

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.ActivityImprotCsvTxtSettingBinding
import com.solmevio.hctracker.importer.CSVorTXTImporter
import com.solmevio.hctracker.provider.DbHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.regex.Pattern

import org.supercsv.cellprocessor.Optional
import org.supercsv.cellprocessor.ParseDouble
import org.supercsv.cellprocessor.constraint.NotNull
import org.supercsv.cellprocessor.ift.CellProcessor
import org.supercsv.prefs.CsvPreference

/**
 * Holds the import settings as mutable fields; the UI listeners fill them in, and the import
 * button reads them in a fixed order.
 */
class ImportCsvTxtSettingActivity : AppCompatActivity() {
    private var TAG = "import_tag"
    lateinit var binding: ActivityImprotCsvTxtSettingBinding
    private var filepath: String? = null
    /**
     * These are the labels shown in the delimiter dropdown; "tab" and "space" are turned into real
     * characters by the item listener in onCreate.
     */
    private val delimiterList = arrayOf(
        ",",
        ";",
        "tab",
        "#",
        "space"
    )
    /**
     * Holds the actual separator character, not the dropdown label; it stays null until a
     * delimiter is chosen, which blocks import.
     */
    private var delimiter: String? = null
    private var firstLine: String? = null
    private var firstLineIsHeader = false
    /**
     * This must match delimiter, because the reader parses with this preference while the column
     * names are split with delimiter.
     */
    private var csvPreference: CsvPreference? = null
    /**
     * Both arrays are indexed by column position in the first line; a null entry marks a column
     * that was not selected.
     */
    private var header = arrayOfNulls<String>(0)
    private var processors = arrayOfNulls<CellProcessor>(0)
    /**
     * The order here defines the slot keys of columnSelectedMap: 0 P, 1 E, 2 N, 3 Z, 4 C.
     */
    private var inputList =   arrayOf<AutoCompleteTextView>()
    /**
     * Maps a slot key (0 to 4) to the index of the chosen column in the first line; Z and C can be
     * removed to leave them unset.
     */
    private var columnSelectedMap = HashMap<Int, Int>()
    var mode :String?=null
    var mission :String?=null
    private var compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =ActivityImprotCsvTxtSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        inputList = arrayOf(
            binding.autoP,
            binding.autoE,
            binding.autoN,
            binding.autoZ,
            binding.autoC
        )

        filepath = intent.extras?.getString("path")
       mode = intent.extras?.getString("mode")
        mission = intent.extras?.getString("mission")
        Log.i("log_mmbbnn", "mode: $mode" )

        initViews()

        // Everything else hinges on this first line: it gives the column names and the column
        // count.
        firstLine = CSVorTXTImporter.checkHeader(filepath!!)
        if (!firstLine.isNullOrEmpty()) {

            //Ensuring that the first line is a header
            if (!checkFirstLineHasCorrectDelimiters() && !filepath!!.contains(".csv")) {
                Toast.makeText(
                    applicationContext,
                    "Error! You'r header line has not any correct delimiters",
                    Toast.LENGTH_LONG
                ).show()
                finish()
                return
            }

            binding.apply {
                setAutoCompleteValues(delimiterList, autoDelimiter)
                // Any path containing ".csv" anywhere fixes the delimiter to a comma; every other
                // file waits for the user to pick one.
                delimiter = if (filepath!!.contains(".csv")) ","
                            else null

                // For CSV files the delimiter field is locked and the pickers are filled at once,
                // because the dropdown listener that normally calls initAutoItems will never fire.
                if (delimiter ==","){
                    autoDelimiter.setText(",")
                    autoDelimiter.isEnabled=false
                    autoDelimiter.setAdapter(null)
                    layoutAutoDelimiter.endIconMode = END_ICON_NONE
                    csvPreference =  CsvPreference.STANDARD_PREFERENCE
                    initAutoItems()
                }

                checkHasHeader.setOnCheckedChangeListener { _, isChecked -> firstLineIsHeader = isChecked }

                // Checks run in order (path, delimiter, column count, slot selection), and each
                // failure returns early, before the progress bar is shown.
                btnImportFile.setOnClickListener {
                    if (filepath == null) {
                        Toast.makeText(applicationContext, "file path is incorrect", Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }

                    if (delimiter == null) {
                        layoutAutoDelimiter.error = "Field can't be empty"
                        return@setOnClickListener
                    }

                    Log.i(TAG, "delimiter: $delimiter")
                    // For example, "id,x,y,h" split on "," gives 4, which passes checkHeaderLine.
                    val numColumns = firstLine?.split(delimiter!!)?.size
                    if (!checkHeaderLine(numColumns!!)) {
                        Log.i(
                            TAG,
                            "check result: ${checkHeaderLine(numColumns)} -- num column is $numColumns"
                        )
                        return@setOnClickListener
                    }

                    //If all autos are filled and no duplicates exist
                    if (!checkAutosNotEmptyNotEquals()) {
                        return@setOnClickListener
                    }
                    //Event recording begins
                    progressImport.visibility = View.VISIBLE
                    // createHeader and createProcessors must run before readFile, which passes the
                    // arrays they build to the reader.
                    createHeader()
                    createProcessors()
                    readFile()
                }

                btnCancel.setOnClickListener { finish() }

                autoDelimiter.setOnItemClickListener { parent, _, position, _ ->
                    delimiter = parent.getItemAtPosition(position).toString()
                    //Specific columnizing characters
                    delimiter?.let {
                        // Each label maps to its separator and a matching Super CSV preference.
                        // For "#" and "space" the preference is built with '"' as the quote, the
                        // chosen character as the delimiter and "\r\n" line endings. An unlisted
                        // value is kept as it is, and csvPreference is left unchanged.
                        delimiter = when (it) {
                            "tab" -> {
                                csvPreference = CsvPreference.TAB_PREFERENCE
                                "\t"
                            }
                            ";" -> {
                                csvPreference = CsvPreference.EXCEL_NORTH_EUROPE_PREFERENCE
                                ";"
                            }
                            "#" -> {
                                csvPreference =
                                    CsvPreference.Builder('"', '#'.toInt(), "\r\n")
                                        .surroundingSpacesNeedQuotes(true)
                                        .build()
                                "#"
                            }
                            "space" -> {
                                csvPreference =
                                    CsvPreference.Builder('"', ' '.toInt(), "\r\n")
                                        .surroundingSpacesNeedQuotes(true)
                                        .build()
                                " "
                            }
                            ","-> {
                                csvPreference =  CsvPreference.STANDARD_PREFERENCE
                                ","
                            }
                            else -> it
                        }
                    }

                    layoutAutoDelimiter.error = null
                    // Changing the delimiter re-splits the first line, so the column pickers are
                    // refilled and reset.
                    initAutoItems()
                }
                autoP.setOnItemClickListener { parent, _, position, _ ->
                    layoutAutoP.error = null
                    // indexOf gives the first column with that name, or -1 if no column matches.
                    columnSelectedMap[0] = firstLine!!.split(delimiter!!).indexOf(parent.getItemAtPosition(position).toString())
                }
                autoE.setOnItemClickListener { parent, _, position, _ ->
                    layoutAutoE.error = null
                    columnSelectedMap[1] = firstLine!!.split(delimiter!!).indexOf(parent.getItemAtPosition(position).toString())
                }
                autoN.setOnItemClickListener { parent, _, position, _ ->
                    layoutAutoN.error = null
                    columnSelectedMap[2] = firstLine!!.split(delimiter!!).indexOf(parent.getItemAtPosition(position).toString())
                }
                autoZ.setOnItemClickListener { parent, _, position, _ -> columnSelectedMap[3] = firstLine!!.split(delimiter!!).indexOf(parent.getItemAtPosition(position).toString()) }
                autoC.setOnItemClickListener { parent, _, position, _ -> columnSelectedMap[4] = firstLine!!.split(delimiter!!).indexOf(parent.getItemAtPosition(position).toString()) }

                // Only Z and C can be cleared; removing their slot keeps them out of the
                // processors and the duplicate check.
                imageNullZ.setOnClickListener {
                    autoZ.setText("")
                    columnSelectedMap.remove(3)
                }
                imageNullC.setOnClickListener {
                    autoC.setText("")
                    columnSelectedMap.remove(4)
                }

                ivBack.setOnClickListener { super.onBackPressed() }

                // The error callback is moved onto the UI thread before it touches the progress
                // bar or shows a toast.
                CSVorTXTImporter.showErrorListener{
                    runOnUiThread {
                        progressImport.visibility = View.INVISIBLE
                        Toast.makeText(applicationContext, it, Toast.LENGTH_LONG).show()
                    }
                }
            }
        } else {
            Toast.makeText(applicationContext, "Error! You'r file is empty!", Toast.LENGTH_LONG)
                .show()
            finish()
        }
    }


    private fun initViews(){
        // Only GEODETIC relabels the fields; every other mode keeps the layout's default titles
        // and hints.
        if (mode=="GEODETIC"){
            binding.tvTitleP.text="P"
            binding.tvTitleE.text="LNG"
            binding.tvTitleN.text="LAT"
            binding.tvTitleZ.text="ALT"
            binding.tvTitleC.text="C"

            binding.layoutAutoE.hint="longitude"
            binding.layoutAutoN.hint="latitude"
            binding.layoutAutoZ.hint="altitude"
        }

    }

    // Check a line has one of the correct delimiters
    private fun checkFirstLineHasCorrectDelimiters(): Boolean {
        // This matches if the line has any of space, comma, semicolon, tab or '#', so it only
        // tells whether some delimiter could split it.
        val ptn = Pattern.compile("([ ,;\t#])")
        val matcher = ptn.matcher(firstLine!!)
        return matcher.find()
    }


    private fun readFile() {
        // The callable sets this list, and the main-thread subscriber reads it after the work
        // finishes.
        var list = emptyList<Point>()
        compositeDisposable.add(
            Observable.fromCallable {
                val filePath = this.filepath
                // This runs on the io scheduler, so the file read and any database write stay off
                // the main thread.
                list = CSVorTXTImporter.readFileWithMapReader(
                    filePath!!,
                    header,
                    processors,
                    inputList,
                    firstLineIsHeader,
                    csvPreference,
                    mode
                )
                // Only the IMPORT mission writes to the database; SHOW_COORDINATE just parses the
                // rows for display.
                if (mission=="IMPORT")
                storeToDatabase(list)
                true }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isFinished ->
                    if (isFinished && list.isNotEmpty()) {
                        // A count of 1 gives "1 point"; any other count uses the plural, such as
                        // "3 points".
                        val mPoint = if (list.size == 1) "point" else "points"
                        Toast.makeText(
                            applicationContext,
                            list.size.toString() + " " + mPoint + " " + getString(R.string.imported_successfully),
                            Toast.LENGTH_SHORT
                        ).show()
                        if (mission=="IMPORT") {
                            finish()
                        }else if(mission=="SHOW_COORDINATE"){
                            binding.progressImport.visibility = View.INVISIBLE
                            // The parsed points go to a full-style dialog fragment instead of the
                            // database, and the activity stays open beneath it.
                            val frmTable= ConvertCoordinateTableFragment.newInstance(list.size)
                            frmTable.setStyle(
                                DialogFragment.STYLE_NORMAL,
                                R.style.AppTheme
                            )
                            frmTable.setPointList(list,mode!!,mission!!,"Imported")
                            frmTable.show(supportFragmentManager,"COORDINATE_SHOW_TAG")
                        }
                    }
                }, { error ->
                    Log.e(TAG, "import failed", error)
                    binding.progressImport.visibility = View.INVISIBLE
                    Toast.makeText(
                        applicationContext,
                        "Error! " + (error.message ?: "The file could not be imported"),
                        Toast.LENGTH_LONG
                    ).show()
                }))
    }


     /**
      * It is called from the background callable, which is why the progress bar is hidden through
      * runOnUiThread at the end.
      */
     private fun storeToDatabase(list: List<Point>) {
        if (mode == "UTM") {
            DbHelper.AddPointsList2(applicationContext,
                DbHelper.getDefaultDatabase(applicationContext),
                list,
                "Imported"
            )
        }else if (mode =="LOCAL" ){
            // LOCAL points are turned into UTM with the stored localization parameters before
            // saving. If both point types are empty, the 2D conversion is used. Otherwise each
            // point whose type is "3D" sets its flag for the 3D conversion.
            val locPar = DbHelper.getLocalizationParameters(applicationContext, DbHelper.getDefaultDatabase(applicationContext))

            val newListUtm =  if (locPar.point1_type.isEmpty() && locPar.point2_type.isEmpty()) {
                locPar.convertLocalToUTM(list)
            }else{
                val pointType1 = locPar.point1_type == "3D"
                val pointType2 = locPar.point2_type == "3D"
                locPar.convertLocalToUTM_3D(list, pointType1,pointType2)
            }
            DbHelper.AddPointsList2(applicationContext,
                DbHelper.getDefaultDatabase(applicationContext),
                newListUtm,
                "Imported Local"
            )
        }

        runOnUiThread { binding.progressImport.visibility = View.INVISIBLE }
    }


    //Header names of the columns selected for P, E, N, Z and C, by column index
    private fun createHeader() {
        // Any column whose name equals the text of one of the five pickers keeps its name at its
        // index; every other column stays null. For "id,x,y,note" with P=id, E=x and N=y, the
        // header is [id, x, y, null].
        val mapHeader = HashMap<Int, String>()
        val fistLineColumns = firstLine!!.split(delimiter!!)
        header = arrayOfNulls(fistLineColumns.size)

        for (item in fistLineColumns) {
            when (item) {
                // indexOf returns the first match, so if a name appears twice only the first
                // position gets it.
                binding.autoP.text.toString() -> mapHeader[fistLineColumns.indexOf(item)] = item
                binding.autoE.text.toString() -> mapHeader[fistLineColumns.indexOf(item)] = item
                binding.autoN.text.toString() -> mapHeader[fistLineColumns.indexOf(item)] = item
                binding.autoZ.text.toString() -> mapHeader[fistLineColumns.indexOf(item)] = item
                binding.autoC.text.toString() -> mapHeader[fistLineColumns.indexOf(item)] = item
            }
        }

        // Sorting changes nothing for the lookup below; each index is read by key.
        val sortedHeader = mapHeader.toSortedMap()
        Log.i(TAG, "header sorted map: $sortedHeader")
        for (i in fistLineColumns.indices) {
            header[i] = if (sortedHeader[i] != null) sortedHeader[i] else null
            Log.i(TAG, "header name: ${header[i]}")
        }
    }

    //The cell processor of each selected field (p, e, n, z, c) by column index
    private fun createProcessors() {
        val MapProcessors = HashMap<Int, CellProcessor>()
        val fistLineColumns = firstLine!!.split(delimiter!!)
        processors = arrayOfNulls(fistLineColumns.size)


        // Slots P and C need a value in their column; E, N and Z are parsed as doubles and may be
        // empty.
        for (index in columnSelectedMap) {
            val columnIndex = index.value
            when (index.key) {
                0 -> MapProcessors[columnIndex] = NotNull()
                1 -> MapProcessors[columnIndex] = Optional(ParseDouble())
                2 -> MapProcessors[columnIndex] = Optional(ParseDouble())
                3 -> MapProcessors[columnIndex] = Optional (ParseDouble())
                4 -> MapProcessors[columnIndex] = NotNull()
            }
        }

        //Using the columns that are processed by each processor
        for (i in fistLineColumns.indices) {
            processors[i] = if (MapProcessors[i] != null) MapProcessors[i] else null
            Log.i(TAG, "processors type: ${processors[i]}")
        }
    }


    private fun initAutoItems() {

        // The first line is split with the current delimiter, so a wrong delimiter gives a single
        // column and the pickers are disabled.
        val fistLineColumns = firstLine?.split(delimiter!!)?.toTypedArray()
        Log.i(TAG, "fistLineColumns: $fistLineColumns")
        val numColumn = fistLineColumns!!.size
        //If there are fewer than three columns, it is not worth continuing
        if (!checkHeaderLine(numColumn)) {
            disableOrEnableAutos(false)
            return
        } else disableOrEnableAutos(true)
        //The column adapters are set after a 500 ms delay
        val handler = Handler()
        handler.postDelayed({
            for (view in inputList) setAutoCompleteValues(fistLineColumns, view)
        }, 500)

        //Prefill the inputs with the first five column names
        for ((i, item) in fistLineColumns.withIndex()) {
            if (i<5){
                val view = inputList[i]
                view.setText(item)
                columnSelectedMap[i] = i
            }

        }

    }

    /**
     * Disabling also clears the text and empties the dropdowns, so no stale column name is left to
     * pass the empty-field checks.
     */
    private fun disableOrEnableAutos(enable: Boolean) {
        for (view in inputList) view.isEnabled = enable
        if (!enable) {
            for (view in inputList) view.setText(null)
            for (view in inputList) setAutoCompleteValues(emptyArray(), view)
        }
    }

    //Validates the number of columns in the header line
    private fun checkHeaderLine(numColumn: Int): Boolean {
        // Returns true only for three or more columns. Some failures also close the screen; others
        // leave it open so the user can fix them.
        var result = false
        when {
            numColumn == 0 -> {
                Toast.makeText(
                    applicationContext,
                    "Error! file path is incorrect",
                    Toast.LENGTH_LONG
                ).show()
                finish()
            }
            // A single column in a non-CSV file that still contains a delimiter character only
            // warns, so the user can pick another delimiter. For example, "a;b;c" split on ","
            // gives 1 column, and ';' is found.
            numColumn == 1 -> {
                if (filepath!!.contains(".csv")) {
                    Toast.makeText(
                        applicationContext,
                        "Error! There should be at least 3 columns",
                        Toast.LENGTH_LONG
                    ).show()
                    finish()
                } else {
                    val ptn = Pattern.compile("([ ,;\t#])")
                    val matcher = ptn.matcher(firstLine!!)
                    if (matcher.find()) {
                        Toast.makeText(
                            applicationContext,
                            "Error! You'r delimiter is incorrect",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Error! There should be at least 3 columns",
                            Toast.LENGTH_LONG
                        ).show()
                        finish()
                    }
                }
            }
            // Exactly two columns always closes the screen, since at least P, E and N are needed.
            numColumn in 2..2 -> {
                Toast.makeText(
                    applicationContext,
                    "Error! There should be at least 3 columns",
                    Toast.LENGTH_LONG
                ).show()
                finish()
            }
            else -> result = true
        }
        return result
    }

    private fun setAutoCompleteValues(
        fistLineColumns: Array<String>,
        autoTv: AutoCompleteTextView?
    ) {
        // The dropdown lists the given strings as plain list items; an empty array clears the
        // choices.
        val constellationAdapter =
            ArrayAdapter(applicationContext, android.R.layout.simple_list_item_1, fistLineColumns)
        autoTv?.setAdapter(constellationAdapter)

    }

    /**
     * Every empty required field gets its own error before returning, and the duplicate check runs
     * even when a field is empty.
     */
    private fun checkAutosNotEmptyNotEquals():Boolean {
        var result = true
        if (binding.autoP.text.toString().isEmpty()) {
            binding.layoutAutoP.error = "Field can't be empty"
            result = false
        }
        if (binding.autoE.text.toString().isEmpty()) {
            binding.layoutAutoE.error = "Field can't be empty"
            result = false
        }
        if (binding.autoN.text.toString().isEmpty()) {
            binding.layoutAutoN.error = "Field can't be empty"
            result = false
        }
        Log.i(TAG, "map size: ${columnSelectedMap.size}")
        val hashSet: HashSet<Int> = HashSet()
        hashSet.addAll(columnSelectedMap.values)
        Log.i(TAG, "hash set size: ${hashSet.size}")
        // Duplicates show up as fewer distinct column indices than selected slots. For example,
        // {0:0, 1:2, 2:2} has 3 entries but only 2 distinct values, so it fails.
        return if (columnSelectedMap.size == hashSet.size) result
               else {
                   Toast.makeText(applicationContext, "Some columns are duplicated ", Toast.LENGTH_SHORT).show()
                    false
               }
    }

    /**
     * The context is wrapped so the screen's resources always resolve in English, whatever the
     * device language is.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(createEnglishContext(newBase))
    }

    private fun createEnglishContext(base: Context): Context {
        val locale = Locale("en")
        // setDefault changes the JVM default locale for the whole process, not only this activity.
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration)
        // From API 24 a new configuration context is returned. Older versions update the base
        // resources in place and return the same context.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale)
            config.setLayoutDirection(locale)
            base.createConfigurationContext(config)
        } else {
            config.locale = locale
            base.resources.updateConfiguration(config, base.resources.displayMetrics)
            base
        }
    }



}
