/*
 * Shows a full-screen dialog where the user maps columns of a delimited text or CSV file to the P,
 * E, N, Z and C fields, then imports the rows as points. The host must call setParams with the
 * file path before the view is created, and setOnPointsImportListener before an import finishes.
 * When the view is created, the first line is read and a delimiter is set: a comma for paths
 * containing ".csv", otherwise one the user picks. The five fields are then prefilled from that
 * line's columns. Pressing import checks the column count and the selections, builds the header
 * and cell-processor arrays from columnSelectedMap, and parses the file on an IO thread, giving
 * the points to the listener when at least four are read.
 */
package com.solmevio.hctracker.activities.ui.vorood

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.databinding.ActivityImprotCsvTxtSettingBinding
import com.solmevio.hctracker.importer.CSVorTXTImporter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.HashSet
import java.util.regex.Pattern

import org.supercsv.cellprocessor.Optional
import org.supercsv.cellprocessor.ParseDouble
import org.supercsv.cellprocessor.constraint.NotNull
import org.supercsv.cellprocessor.ift.CellProcessor
import org.supercsv.prefs.CsvPreference

class ImportInLocalizationFragment : DialogFragment() {
    private var TAG = "import_localization_tag"
    private lateinit var binding: ActivityImprotCsvTxtSettingBinding
    /**
     * The labels "tab" and "space" are what the user sees; the delimiter click listener turns them
     * into the real tab and space characters before any splitting.
     */
    private val delimiterList = arrayOf(",", ";", "tab", "#", "space")
    /**
     * Stays null until a delimiter is fixed for a CSV path or picked from the list; the import
     * button refuses to run while it is null.
     */
    private var delimiter: String? = null
    private var filepath: String? = null
    /**
     * Header names and processors are parallel arrays sized to the first line's column count,
     * rebuilt by createHeader and createProcessors just before each import.
     */
    private var header = arrayOfNulls<String>(0)
    private var processors = arrayOfNulls<CellProcessor>(0)
    private var firstLine: String? = null
    /**
     * Passed to the importer so it knows whether the first line holds column names; only the
     * header checkbox changes it.
     */
    private var firstLineIsHeader: Boolean = false
    private var inputList = arrayOfNulls<AutoCompleteTextView>(0)
    /**
     * Must be set through setOnPointsImportListener before a successful import, since readFile
     * calls it without a check.
     */
    private lateinit var listener: PointsImportListener
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set together with delimiter so the parser splits on the same character the column dropdowns
     * were built from.
     */
    private var csvPreference:CsvPreference?=null
    /**
     * Maps a field slot (0 P, 1 E, 2 N, 3 Z, 4 C, matching inputList order) to the zero-based
     * column index chosen for it; Z and C may be absent.
     */
    private val columnSelectedMap = HashMap<Int,Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityImprotCsvTxtSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen; this is done here because the dialog's
        // window exists once it is started.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The order of this array fixes the slot numbers used as keys in columnSelectedMap and
            // createProcessors.
            inputList = arrayOf(autoP,autoE,autoN, autoZ, autoC)
        }

        // filepath must have been set through setParams, otherwise this throws.
        firstLine = CSVorTXTImporter.checkHeader(filepath!!)
        if (firstLine.isNullOrEmpty()){
            Toast.makeText(requireContext(), "Error! You'r file is empty!", Toast.LENGTH_LONG).show()
            dismiss()
            return
        }else{
            // For text files, a first line without any candidate delimiter character is rejected;
            // a CSV path goes on because its delimiter is fixed to a comma below.
            if(!checkFirstLineHasCorrectDelimiters()){
                if (!filepath!!.contains(".csv")) {
                    Toast.makeText(
                        requireContext(),
                        "Error! You'r header line has not any correct delimiters",
                        Toast.LENGTH_LONG
                    ).show()
                    dismiss()
                    return
                }

            }
        }
        binding.ivBack.setOnClickListener { dismiss() }

        setAutoCompleteValues(delimiterList, binding.autoDelimiter)
        // Any path containing ".csv" gets a locked comma delimiter; other files wait for the user
        // to pick one from the dropdown.
        delimiter = if (filepath!!.contains(".csv")) {
            ","
        } else {
            null
        }
        if(delimiter == ","){
            binding.autoDelimiter.setText(delimiter)
            binding.autoDelimiter.setEnabled(false)
            // Removing the adapter and end icon leaves the comma field read-only, with no dropdown
            // to open.
            binding.autoDelimiter.setAdapter(null)
            binding.layoutAutoDelimiter.setEndIconMode(END_ICON_NONE)
            csvPreference = CsvPreference.STANDARD_PREFERENCE
            initAutoItems()
        }


        binding.checkHasHeader.setOnCheckedChangeListener { compoundButton, b ->
            firstLineIsHeader = b
        }

        // import file button action
        binding.btnImportFile.setOnClickListener {
            if (filepath != null) {
                if (delimiter == null) {
                    binding.layoutAutoDelimiter.error = "Field can't be empty"
                    return@setOnClickListener
                }
                Log.i(TAG, "delimiter: $delimiter")
                // The column count uses the same split as the dropdowns, e.g. "id,p,e,n" split on
                // "," gives 4.
                val numColumns = firstLine!!.split(delimiter!!).size
                // checkHeaderLine shows its own toast and may dismiss the dialog when fewer than
                // three columns are found.
                if (!checkHeaderLine(numColumns)) {
                    Log.i(
                        TAG,
                        "check result: ${checkHeaderLine(numColumns)} -- num column is $numColumns"
                    )
                    return@setOnClickListener
                }
                if (!checkAutosNotEmptyNotEquals()) {
                    return@setOnClickListener
                }
                binding.progressImport.visibility = View.VISIBLE
                // Header and processors must be built before readFile, which passes both arrays to
                // the importer.
                createHeader()
                createProcessors()
                readFile()

            } else {
                Toast.makeText(requireContext(), "file path is incorrect", Toast.LENGTH_LONG).show()
            }

        }


        // cancel button action
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // delimiter textview onItemSelected
        binding.autoDelimiter.setOnItemClickListener { adapterView, _, position, _ ->
            val mDelimiter = adapterView.getItemAtPosition(position).toString()
            delimiter = mDelimiter
            when (mDelimiter) {
                "," -> csvPreference = CsvPreference.STANDARD_PREFERENCE
                ";" -> csvPreference = CsvPreference.EXCEL_NORTH_EUROPE_PREFERENCE
                "tab" -> {
                    // The displayed label is replaced by the real character so that splitting
                    // firstLine matches what the parser sees.
                    delimiter = "\t"
                    csvPreference = CsvPreference.TAB_PREFERENCE
                }
                "#" -> {
                    // Builds a preference with a double quote as the quote character, the chosen
                    // character as delimiter and CRLF as end of line.
                    csvPreference = CsvPreference.Builder('"', '#'.code, "\r\n")
                        .surroundingSpacesNeedQuotes(true).build()

                }
                "space" -> {
                    delimiter = " "
                    csvPreference = CsvPreference.Builder('"', ' '.code, "\r\n")
                        .surroundingSpacesNeedQuotes(true).build()
                }
            }
            binding.layoutAutoDelimiter.error = null
            // Rebuilding the field dropdowns after every delimiter change keeps them in step with
            // the new column split.
            initAutoItems()

        }

        // Each field's click stores the chosen column index under its slot number; the error is
        // cleared because a selection now exists.
        binding.autoP.setOnItemClickListener { adapterView, _, i, _ ->
            binding.layoutAutoP.error = null
            // The dropdown may be filtered, so the column index is found from the clicked text.
            columnSelectedMap[0] = firstLine!!.split(delimiter!!).indexOf(adapterView.getItemAtPosition(i).toString())
        }

        binding.autoE.setOnItemClickListener { adapterView, _, i, _ ->
            binding.layoutAutoE.error = null
            // Same lookup as for P: indexOf returns the first column with that text, so with
            // "a,b,a" choosing "a" always gives 0.
            columnSelectedMap[1] = firstLine!!.split(delimiter!!).indexOf(adapterView.getItemAtPosition(i).toString())
        }

        binding.autoN.setOnItemClickListener { adapterView, _, i, _ ->
            binding.layoutAutoN.error = null
            columnSelectedMap[2] = firstLine!!.split(delimiter!!).indexOf(adapterView.getItemAtPosition(i).toString())
        }
        // Z and C are optional, so they have no error state to clear.
        binding.autoZ.setOnItemClickListener { adapterView, _, i, _ ->
            columnSelectedMap[3] = firstLine!!.split(delimiter!!).indexOf(adapterView.getItemAtPosition(i).toString())
        }
        binding.autoC.setOnItemClickListener { adapterView, _, i, _ ->
            columnSelectedMap[4] = firstLine!!.split(delimiter!!).indexOf(adapterView.getItemAtPosition(i).toString())
        }
        // The clear icons empty the optional Z or C field and drop its slot, so that field takes
        // no part in the duplicate check, header or processors.
        binding.imageNullZ.setOnClickListener {
            binding.autoZ.setText("")
            columnSelectedMap.remove(3)
        }
        binding.imageNullC.setOnClickListener {
            binding.autoC.setText("")
            columnSelectedMap.remove(4)
        }

        // The importer reports errors through this callback; posting to the UI thread lets it hide
        // the progress bar and show the message even when the error arises during the background
        // read.
        CSVorTXTImporter.showErrorListener {
           requireActivity().runOnUiThread(Runnable {
               binding.progressImport.visibility = View.INVISIBLE
               Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
           })
        }

    }



    //import successfully listener
    interface PointsImportListener {
        /**
         * is3D is true when the Z field held a column name at import time.
         */
        fun onPointsImported(list: List<Point>, is3D: Boolean)
    }

    //import successfully listener setter
    fun setOnPointsImportListener(listener: PointsImportListener) {
        this.listener = listener
    }

    //set some needed params
    fun setParams(filepath: String) {
        // Stores the path whose ".csv" check decides delimiter handling and the column-count
        // errors.
        this.filepath = filepath
    }

    //check any correct delimiter in first line
    private fun checkFirstLineHasCorrectDelimiters():Boolean{
        // Looks for a space, comma, semicolon, tab or hash anywhere in the first line.
        val regex = Pattern.compile("([ ,;\t#])")
        val matcher = regex.matcher(firstLine!!)
        return matcher.find()
    }

    // read file and parse it with relative processors
    private fun readFile() {
        var listOfPoints = listOf<Point>()
        // The parse runs on an IO thread and the result is observed on the main thread;
        // listOfPoints is assigned inside the callable and read back in the subscriber.
        val observable = Observable.fromCallable {
            listOfPoints = CSVorTXTImporter.readFileWithMapReader(
                filepath!!,
                header, processors, inputList, firstLineIsHeader, csvPreference, "LOCALIZATION"
            )
            // Fewer than four points counts as failure: the dialog stays open and only the
            // progress bar is hidden.
            listOfPoints.size >= 4
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Kept in compositeDisposable so onDestroy can stop delivery to a view that is gone.
        compositeDisposable.add(observable.subscribe {
            if (it) {
                Toast.makeText(
                    requireContext(),
                    "Localization parameters imported successfully",
                    Toast.LENGTH_SHORT
                ).show()
                // pass imported points to the listener
                listener.onPointsImported(listOfPoints, if(binding.autoZ.text.toString().isNotEmpty()) true else false)
                dismiss()
            }
            binding.progressImport.visibility = View.INVISIBLE
        })

    }


    // check required column fields are not empty and selected columns are not duplicated
    private fun checkAutosNotEmptyNotEquals():Boolean{

        var flag = true
        if (binding.autoP.text.toString().isEmpty()){
            binding.layoutAutoP.error = "Field can't be empty"
            flag = false
        }
        if (binding.autoE.text.toString().isEmpty()){
            binding.layoutAutoE.error = "Field can't be empty"
            flag = false
        }
        if (binding.autoN.text.toString().isEmpty()){
            binding.layoutAutoN.error = "Field can't be empty"
            flag = false
        }
        Log.i(TAG, "map size: ${columnSelectedMap.size}")
        // Duplicates are found by comparing slot count with distinct column count, e.g. {0:1, 1:1,
        // 2:2} gives the set {1, 2} of size 2 against 3 slots.
        val set = HashSet<Int>()
        set.addAll(columnSelectedMap.values)
        Log.i(TAG, "hash set size: ${set.size}")
        if(columnSelectedMap.size != set.size){
            Toast.makeText(
                requireContext(),
                "Some columns are duplicated ",
                Toast.LENGTH_SHORT
            ).show()
            flag = false
        }
        // All three required fields and the duplicate check are evaluated before returning, so
        // every error shows at once.
        return flag
    }



    private fun createProcessors() {
        val preProcessors = HashMap<Int,CellProcessor>()
        val numColumn = firstLine!!.split(delimiter!!).size
        processors = arrayOfNulls(numColumn)


        // P and C columns must be present (NotNull); E, N and Z are parsed as doubles when
        // present. For example, 4 columns with map {0:0, 1:1, 2:2} yield [NotNull,
        // Optional(ParseDouble), Optional(ParseDouble), null].
        for ((index,titleIndex) in columnSelectedMap) {
            when(index){
                0, 4 ->  preProcessors[titleIndex] = NotNull()
                1, 2, 3 -> preProcessors[titleIndex] = Optional(ParseDouble())
            }

        }
        for (i in 0 until numColumn) {
            // Columns with no selected slot keep a null processor.
            processors[i] = preProcessors[i]
            Log.i(TAG, "processors type: ${processors[i]}")
        }

    }



    //create headers for map reader
    private fun createHeader() {
        val headerListMap = HashMap<Int, String>()
        val numColumn = firstLine!!.split(delimiter!!).size
        val firstLineElements = firstLine!!.split(delimiter!!)
        header = arrayOfNulls(numColumn)

        // A column gets a header name only when its text equals the text of one of the five
        // fields; other positions stay null in header.
        firstLineElements.forEach {

            if (it == binding.autoP.text.toString()) {
                // indexOf returns the first equal column, so repeated names in the first line all
                // land on the earliest position.
                headerListMap[firstLineElements.indexOf(it)] = it
                return@forEach
            }

            if (it == binding.autoE.text.toString()) {
                headerListMap[firstLineElements.indexOf(it)] = it
                return@forEach
            }

            if (it == binding.autoN.text.toString()) {
                headerListMap[firstLineElements.indexOf(it)] = it
                return@forEach
            }

            if (it == binding.autoZ.text.toString()) {
                headerListMap[firstLineElements.indexOf(it)] = it
                return@forEach
            }

            if (it == binding.autoC.text.toString()) {
                headerListMap[firstLineElements.indexOf(it)] = it
                return@forEach
            }


        }
        // sort header map by key
        var sortedMap = headerListMap.toSortedMap()

        Log.i(TAG, "header sorted map: $sortedMap")
        // header is indexed by column position, e.g. "t,a,b,c" with P=a, E=b, N=c gives [null, a,
        // b, c].
        for (i in 0 until numColumn) {
            header[i] = sortedMap[i]
            Log.i(TAG, "header name: ${header[i]}")
        }

    }


    //fill autocompletetextviews with the first line columns
    private fun initAutoItems() {
        // Splits with the current delimiter, which must already be set; this runs only after a CSV
        // path or a dropdown choice has set it.
        val fistLineColumns = firstLine?.split(delimiter!!)?.toTypedArray()
        Log.i(TAG, "fistLineColumns: $fistLineColumns")
        val numColumn = fistLineColumns!!.size // number of coplumns in csv file(array size)
        // With fewer than three columns, the fields are disabled and emptied instead of filled.
        val headerCheckingResult = checkHeaderLine(numColumn)
        if (!headerCheckingResult){
            disableOrEnableAutos(false)
            return
        }
        disableOrEnableAutos(true)
        // Adapters are attached 500 ms later, after the default texts below are set; isAdded skips
        // the work if the fragment was removed in the meantime.
        Handler().postDelayed({
            if (isAdded) inputList.forEach { it->
                setAutoCompleteValues(fistLineColumns, it)
            }
        },500)

        // Prefills the fields in order with up to the first five columns and records slot i as
        // column i. For example, "a,b,c" fills P=a, E=b, N=c with map {0:0, 1:1, 2:2} and leaves Z
        // and C as they were.
        for (i in 0 until fistLineColumns.size.coerceAtMost(5) ) {
            inputList[i]?.setText(fistLineColumns[i])
            columnSelectedMap[i] = i
        }

    }

    /**
     * Enables or disables all five fields; disabling also clears their text and gives them empty
     * dropdowns, so no stale column can be chosen.
     */
    private fun disableOrEnableAutos(value:Boolean){
        inputList.forEach {
            it?.setEnabled(value)
        }
        if(!value){
            inputList.forEach {
                it?.setText(null)
            }
            inputList.forEach {
                setAutoCompleteValues(arrayOf<String>(),it)
            }
        }
    }

    /**
     * Returns true only for three or more columns; every other case shows a toast, and most of
     * them also dismiss the dialog.
     */
    private fun checkHeaderLine(numColumn: Int):Boolean {
        var flag = false
        if (numColumn == 0) {
            Toast.makeText(requireContext(), "Error! file path is incorrect", Toast.LENGTH_LONG)
                .show()
            dismiss()
        }
        else if (numColumn == 1) {
            if (filepath!!.contains(".csv")) {
                Toast.makeText(
                    requireContext(),
                    "Error! There should be at least 3 columns",
                    Toast.LENGTH_LONG
                ).show()
                dismiss()
            } else {
                // A single-column text file whose line still holds a candidate delimiter character
                // means the wrong delimiter was picked, e.g. "a;b;c" split on "," gives one
                // column. The dialog stays open so another delimiter can be chosen.
                val regex = Pattern.compile("([ ,;\t#])")
                val matcher = regex.matcher(firstLine!!)
                if (matcher.find()) {
                    Toast.makeText(
                        requireContext(),
                        "Error! You'r delimiter is incorrect",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Error! There should be at least 3 columns",
                        Toast.LENGTH_LONG
                    ).show()
                    dismiss()
                }
            }
        }
        else if (numColumn in 2..2) {
            Toast.makeText(
                requireContext(),
                "Error! There should be at least 3 columns",
                Toast.LENGTH_LONG
            ).show()
            dismiss()
        } else {
            flag = true
        }
        return flag
    }

    // set all autoCompleteTextView values
    private fun setAutoCompleteValues(array: Array<String>, autoTv: AutoCompleteTextView?) {
        // Builds a plain one-line-per-item adapter over the given texts; a null view is skipped.
        val adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, array)
        autoTv?.setAdapter(adapter)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending import result from reaching its subscriber after the fragment
        // is destroyed.
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }


}
