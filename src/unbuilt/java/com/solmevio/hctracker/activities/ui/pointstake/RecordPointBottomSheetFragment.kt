/*
 * A bottom sheet for entering a stake point's name, antenna height, occupation duration and code,
 * where every edit is written straight into the default shared preferences. When the view is
 * created it reads the stored antenna height, finds the active database's code list through
 * JsonFileManager and fills the EditSpinner from it. One MyTextWatcher per field picks its branch
 * by view id and persists that field's value. onResume and the country picker add and remove
 * callbacks rebuild the spinner, and onResume then reselects the last saved DEFAULT_CODE.
 */
package com.solmevio.hctracker.activities.ui.pointstake

import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.solmevio.hctracker.App
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.codelist.CodeListModel
import com.solmevio.hctracker.activities.ui.codelist.CodeModel
import com.solmevio.hctracker.activities.ui.codelist.JsonFileManager
import com.solmevio.hctracker.activities.ui.codelist.TypeGroupModel
import com.solmevio.hctracker.fragments.Country
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.provider.DbHelper
import com.reginald.editspinner.EditSpinner

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class RecordPointBottomSheetFragment : BottomSheetDialogFragment(), CountryCurrencyPickerListener {
    /**
     * Filled from the fragment arguments in onCreate, under the same keys that newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onCreateView from jsonFileManager, then looked up with projectCodelist to get
     * codelistName.
     */
    private lateinit var tempNameHashMap: HashMap<String, String>
    private lateinit var jsonFileManager: JsonFileManager
    private var type: Int = 0

    /**
     * Last code text seen, written both by the item converter and by the code field's watcher.
     */
    private var selected: String = ""
    private lateinit var code: EditSpinner
    private var codeName: String = ""
    private var codeDesc: String = ""
    /**
     * Code strings shown in the spinner, cleared and rebuilt on every initCodeSpinner call.
     */
    private var codelist: MutableList<String> = mutableListOf()
    private var codeModelList: MutableList<CodeModel> = mutableListOf()
    private lateinit var codeModel: CodeModel
    private var codelistName: String = ""

    private lateinit var pointEt : TextInputEditText
    /**
     * Starts from the STAKE_ANTENNA_HEIGHT preference and then follows the height field, falling
     * back to 2.0 when that field is empty or holds only a dot.
     */
    private var antennaHeight: Float = 0f
    private lateinit var heightEt : TextInputEditText
    private lateinit var durationEt : TextInputEditText

    private lateinit var codeListModel : CodeListModel
    private var projectCodelist : String = ""
    private lateinit var pointCont : TextInputLayout
    private lateinit var heightCont : TextInputLayout
    private lateinit var durationCode : TextInputLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val v : View =  inflater.inflate(R.layout.fragment_record_point_bottom_sheet, container, false)

        pointCont = v.findViewById(R.id.stake_point_cont)
        heightCont = v.findViewById(R.id.stake_height_cont)
        durationCode = v.findViewById(R.id.stake_duration_cont)

        code = v.findViewById(R.id.stake_code_spinner)

        pointEt = v.findViewById(R.id.stake_rtk_point)
        heightEt = v.findViewById(R.id.stake_rtk_hi)
        durationEt = v.findViewById(R.id.stake_rtk_duration)

        code = v.findViewById(R.id.stake_code_spinner)

        // Each watcher keeps its view, so one watcher class can pick its branch by view id.
        pointEt.addTextChangedListener(MyTextWatcher(pointEt))
        heightEt.addTextChangedListener(MyTextWatcher(heightEt))
        durationEt.addTextChangedListener(MyTextWatcher(durationEt))
        code.addTextChangedListener(MyTextWatcher(code))

        // Converting an item to text also stores it in selected, so the item click handler below
        // saves whatever item was converted last.
        code.setItemConverter(object : EditSpinner.ItemConverter{

            override fun convertItemToString(obj: Any): String {
                selected = obj.toString()
                Log.d("codespinner", "onCreateView: $selected")
                return selected
            }
        })

        Log.d("codespinner", "codespinner${selected}")

        code.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // DEFAULT_CODE is read back by retrieveCodeSpinner to restore the choice on
                // resume.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("DEFAULT_CODE", selected).apply()
                if(selected.length > 0){
                }
            }

        })

        // getString returns "2.000" when the key is absent, so the non-null assertion holds there;
        // a stored value that is not a number makes toFloat throw.
        antennaHeight = PreferenceManager.getDefaultSharedPreferences(activity)
            .getString("STAKE_ANTENNA_HEIGHT", "2.000")!!.toFloat()

        jsonFileManager = JsonFileManager(App.get())

        tempNameHashMap = jsonFileManager.tempNameToFileName()

        // The key is built from the default database name, for example "site1-codelist"; an unset
        // database name gives "null-codelist" through the string template. A missing key yields an
        // empty string.
        projectCodelist = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("${getDefaultDatabase()}-codelist", "").toString()

        // A missing map entry turns into the text "null" through toString.
        codelistName = tempNameHashMap[projectCodelist].toString()

        initCodeSpinner()

        return v
    }

    private fun initCodeSpinner(){
        codelist.clear()
        Log.d("init", "initCodeSpinner: ")

        // A project code list makes the spinner a fixed, non-editable choice; with none, the user
        // types codes freely and the list stays empty.
        if(projectCodelist.length > 0){
            code.isEditable = false

            codeListModel = jsonFileManager.readJSONfromFile(projectCodelist)
            Log.d("basemap", (codeListModel.pointGroups[0] as TypeGroupModel).codes?.size.toString())
            // Only the first point, line and flat group are read, and indexing fails if any group
            // list is empty. For example, 3 point, 2 line and 1 flat codes give 6 entries, and 7
            // once "default" is appended.
            for (i in (codeListModel.pointGroups[0] as TypeGroupModel).codes!!.indices){
                codelist.add(((codeListModel.pointGroups[0] as TypeGroupModel).codes?.get(i)?.code).toString())
                codeModelList.add((codeListModel.pointGroups[0] as TypeGroupModel).codes?.get(i)!!)
            }

            for (i in (codeListModel.lineGroups[0] as TypeGroupModel).codes!!.indices){
                codelist.add(((codeListModel.lineGroups[0] as TypeGroupModel).codes?.get(i)?.code).toString())
                codeModelList.add((codeListModel.lineGroups[0] as TypeGroupModel).codes?.get(i)!!)
            }

            for (i in (codeListModel.flatGroups[0] as TypeGroupModel).codes!!.indices){
                codelist.add(((codeListModel.flatGroups[0] as TypeGroupModel).codes?.get(i)?.code).toString())
                codeModelList.add((codeListModel.flatGroups[0] as TypeGroupModel).codes?.get(i)!!)
            }

            // The trailing "default" entry matches the fallback that retrieveCodeSpinner uses when
            // DEFAULT_CODE was never saved.
            codelist.add("default")

            Log.d("codelistsize", codelist.size.toString())
        }else{
            code.isEditable = true
        }

        var adapter: ArrayAdapter<String> = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item,
            codelist)

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // An empty list happens when no project code list is set, and leaves the editable spinner
        // with no suggestions.
        if(codelist.isEmpty()){
            adapter.clear()
            adapter.notifyDataSetChanged()
            code.setAdapter(null)
        }
        code.setAdapter(adapter)
    }

    /**
     * Selects the saved code by its position in codelist; a saved code that is not in the list
     * leaves the selection unchanged.
     */
    private fun retrieveCodeSpinner() {
        Log.d("defaultdb2", DbHelper.getDefaultDatabase(App.get()))
        var defCode = PreferenceManager.getDefaultSharedPreferences(context).getString("DEFAULT_CODE", "default")
        Log.d("defCode", "defCode${codelist.indexOf(defCode)}")
        if(codelist.contains(defCode)){
            code.selectItem(codelist.indexOf(defCode))
        }
    }

    /**
     * Returns null when the "dws" preference has never been written.
     */
    private fun getDefaultDatabase(): String? {
        return PreferenceManager.getDefaultSharedPreferences(App.get())
            .getString("dws", null)
    }

    /**
     * Only afterTextChanged does work, so each preference write sees the final text after the
     * edit.
     */
    inner class MyTextWatcher(private val v: View) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            when (v.id) {
                R.id.stake_code_spinner -> {
                    // Typed text and picked items both end here, so the code stored in the model
                    // and in DEFAULT_CODE is the current field text.
                    selected = code.text.toString()
                    codeName = code.text.toString()
                    Log.d("codeName", "afterTextChanged: codename$codeName")
                    type = 1
                    codeModel = CodeModel()
                    codeModel.code = codeName
                    codeModel.name = codeDesc
                    codeModel.color = "#06a7cf"
                    codeModel.size = 3
                    // Written on every keystroke, so the preference always holds the latest text,
                    // even when that text is only partly typed.
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("DEFAULT_CODE", codeName).apply()
                }

                R.id.stake_rtk_point -> {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("POINT_NAME",pointEt.text.toString())
                        .apply()
                }
                R.id.stake_rtk_hi -> {
                    // A lone "." is excluded because toFloat cannot parse it; in that case, as
                    // with empty text, both the preference and the field fall back to 2.000.
                    if(heightEt.text.toString().isNotEmpty() && heightEt.text.toString() != "."){
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("RTK_ANTENNA_HEIGHT",heightEt.text.toString())
                            .apply()
                        antennaHeight = heightEt.text.toString().toFloat()
                    }else{
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("RTK_ANTENNA_HEIGHT","2.000")
                            .apply()
                        antennaHeight = 2.0f
                    }
                }
                R.id.stake_rtk_duration -> {
                    // An empty duration field stores 5 instead, so the preference is always set
                    // once the user has edited the field.
                    if(durationEt.text.toString().isNotEmpty()){
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("RTK_ANTENNA_DURATION",durationEt.text.toString().toInt())
                            .apply()
                    }else{
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("RTK_ANTENNA_DURATION",5)
                            .apply()
                    }
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment RecordPointBottomSheetFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RecordPointBottomSheetFragment().apply {
                // These keys must match the literals read in onCreate.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Removing or adding a picker item reloads the code list from the current preferences.
     */
    override fun onItemRemoved(country: Country?) {
        initCodeSpinner()
    }

    override fun onItemAdded(country: Country?) {
        initCodeSpinner()
    }

    override fun onSelectCountry(country: Country?) {
    }

    /**
     * The list is rebuilt first so that retrieveCodeSpinner searches fresh entries; the selection
     * is restored only when DbHelper reports a default database.
     */
    override fun onResume() {
        super.onResume()
        initCodeSpinner();
        if (DbHelper.getDefaultDatabase(activity) != null) {
            retrieveCodeSpinner()
        }
    }
}
