/*
 * Builds the auto-collect map screen. It inflates the binding and copies the saved auto-collect
 * settings from the default SharedPreferences into the inputs and into recordType. It then
 * registers the click, text, spinner and radio listeners, resolves the current project's codelist
 * file name, and finally starts the map and the code spinner. Choosing a spinner item writes the
 * code back under AUTO_COLLECT_CODE, so the next visit restores it. Both df and autoCollectRecord
 * must be assigned before onCreateView runs, because it reads each of them.
 */
package com.solmevio.hctracker.activities.ui.autocollect

import android.app.ProgressDialog
import android.content.DialogInterface
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events.AutoCollectRecordCommand
import com.solmevio.hctracker.Events.AutoCollectRecordCommand.AutoCollectRecordType
import com.solmevio.hctracker.activities.ui.basemap.WarningMapSettingFragment
import com.solmevio.hctracker.activities.ui.codelist.JsonFileManager
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.activities.ui.project.GeoidUtils
import com.solmevio.hctracker.databinding.FragmentAutoCollectBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import java.text.DecimalFormat
import java.util.HashMap

/**
 * The fragment implements View.OnClickListener so it can pass itself as the click handler for each
 * button and checkbox registered in onCreateView.
 */
class AutoCollectBaseMapFragment : BaseFragment(), OnMapReadyCallback, KmlSelectDialogDismissListener, CountryCurrencyPickerListener, View.OnClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener, DialogInterface.OnDismissListener, WarningMapSettingFragment.ContinueRecordingInterface {
    private lateinit var autoCollectRecord: AutoCollectRecordCommand
    private lateinit var binding: FragmentAutoCollectBaseMapBinding
    private var toneGen1: ToneGenerator? = null
    private var isExpanded = false
    private var networkMountPoint: String? = null
    private var codeSaved = false //track whether the user selected a code from spinner dropdown item
    private lateinit var tempNameHashMap: HashMap<String, String> //store temp_name based on filename,and filename based on temp_name
    private var jsonFileManager: JsonFileManager? = null
    private var codelistName = ""
    private var geoidUtils: GeoidUtils? = null
    private lateinit var df: DecimalFormat
    /**
     * Starts as distance; onCreateView replaces it from the saved flags, and if both flags are
     * true, time wins because its check runs second.
     */
    private var recordType: AutoCollectRecordType? =
        AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE
    private var projectCodelist = ""
    private var pointRecorded = false

    /**
     * Holds the text of the last item passed through the spinner's item converter; the item-click
     * listener reads this value instead of its position argument.
     */
    private var selected = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAutoCollectBaseMapBinding.inflate(inflater, container, false)
        setPd(ProgressDialog(context))
        geoidUtils = GeoidUtils()
        // The ToneGenerator volume ranges from 0 to 100, so tones play at full volume on the
        // system stream.
        toneGen1 = ToneGenerator(AudioManager.STREAM_SYSTEM, 100)
        networkMountPoint = MainActivity4.mountPoint

        //get preferences for auto collect
        binding.checkboxFixmode.isChecked = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_FIX_MODE", false)
        binding.checkboxLimitAga.isChecked = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_AGE_LIMIT_CHECK", false)
        binding.etRodHeight.setText(PreferenceManager.getDefaultSharedPreferences(context).getString("AUTO_COLLECT_ANTENNA_HEIGHT", "2.000"))
        val distance: String? = PreferenceManager.getDefaultSharedPreferences(context).getString("AUTO_COLLECT_DISTANCE", "10")
        // The default "10" makes the !! hold when no value is stored; it parses to 10.0 and is
        // shown in df's format, and a non-numeric saved string would throw NumberFormatException
        // here.
        binding.etDistanceOrTime.setText(df.format(distance!!.toDouble()))
        binding.timeTxt.setText(PreferenceManager.getDefaultSharedPreferences(context).getString("AUTO_COLLECT_TIME", "20"))
        binding.radioDistance.isChecked = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_IS_DISTANCE", true) //make distance the default option when this feature is starting for the 1st time
        binding.radioTime.isChecked = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_IS_TIME", false)
        binding.etAge.setText(PreferenceManager.getDefaultSharedPreferences(context).getString("AUTO_COLLECT_AGE_LIMIT", "10"))
        val autoCollectCode: String? = PreferenceManager.getDefaultSharedPreferences(context).getString("AUTO_COLLECT_CODE", "default")
        binding.autoCodeSpinner.setText(autoCollectCode)

        // The age input layout follows the saved fix-mode flag, so it matches the checkbox state
        // set above.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_FIX_MODE", false)) {
            binding.ageInputLayout.visibility = View.VISIBLE
        } else {
            binding.ageInputLayout.visibility = View.GONE
        }
        // This check defaults to false while the radio button above defaults to true, so on a
        // first run neither branch runs and recordType keeps its distance default.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_IS_DISTANCE", false)) {
            binding.distanceInputLayout.visibility = View.VISIBLE
            binding.timeInputLayout.visibility = View.GONE
            recordType = AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE
        }
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_IS_TIME", false)) {
            binding.distanceInputLayout.visibility = View.GONE
            binding.timeInputLayout.visibility = View.VISIBLE
            recordType = AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_TIME
        }
        val dbName: String? = getDefaultDatabase()
        if (dbName != null && dbName.isNotEmpty()) {
            binding.tvProjectName.text = getDefaultDatabase()
        }
        /* show the age limit input when the age limit check was saved as enabled */
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_COLLECT_AGE_LIMIT_CHECK", false)) {
            binding.etAge.visibility = View.VISIBLE
        }

        // Each of these views routes its clicks to this fragment's onClick.
        binding.checkboxLimitAga.setOnClickListener(this)
        binding.autoFabProgress.setOnClickListener(this)
        binding.checkboxFixmode.setOnClickListener(this)
        binding.fabRecord.setOnClickListener(this)
        binding.autoExpandBottomSection.setOnClickListener(this)
        binding.fabMyLocation.setOnClickListener(this)
        binding.fabDbShortcut.setOnClickListener(this)
        binding.fabSound.setOnClickListener(this)

        // This reads the same default preferences through activity rather than context.
        if (!PreferenceManager.getDefaultSharedPreferences(activity).contains("AUTO_COLLECT_IS_DISTANCE")) { //select distance when no record type has been saved yet
            binding.radioDistance.isChecked = true
        }

        if (App.isM20()) {
            setM20Params()
        }

        isExpanded = true
        // Each field gets its own watcher built around that view, so the watcher knows which input
        // changed.
        binding.autoCodeSpinner.addTextChangedListener(MyTextWatcher(binding.autoCodeSpinner))
        binding.etDistanceOrTime.addTextChangedListener(MyTextWatcher(binding.etDistanceOrTime))
        binding.timeTxt.addTextChangedListener(MyTextWatcher(binding.timeTxt))
        binding.etRodHeight.addTextChangedListener(MyTextWatcher(binding.etRodHeight))
        binding.etAge.addTextChangedListener(MyTextWatcher(binding.etAge))
        binding.etPointName.addTextChangedListener(MyTextWatcher(binding.etPointName))
        // The converter records the chosen item's text in selected as a side effect and returns
        // that same text for display.
        binding.autoCodeSpinner.setItemConverter { `object` ->
            selected = `object`.toString()
            selected
        }

        // On pick, the code is persisted, codeSaved is set to true and the last point name is
        // refreshed, and the point color is fetched only for a non-empty code.
        binding.autoCodeSpinner.setOnItemClickListener { parent, view, position, id ->
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("AUTO_COLLECT_CODE", selected).apply()
            codeSaved = true
            setLastPointName()
            if (selected.isNotEmpty()) {
                getPointColor(selected)
            }
        }

        // While a recording is active, the inputs are disabled and the extra inputs are hidden, so
        // settings cannot change mid-run, and pointRecorded is reset to false.
        if (autoCollectRecord.isRecordActive) {
            disableViews(binding.autoInputs, true)
            pointRecorded = false
            binding.otherInputs.visibility = View.GONE
        }

        // The !! assumes the radio group always passes itself to this listener.
        binding.radioGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            onRecordOptionChanged(group!!, checkedId)
        }
        // also keeps the new JsonFileManager in the field while the chain goes on to build the
        // temp-name map.
        tempNameHashMap = JsonFileManager(App.get()).also {
            jsonFileManager = it
        }.tempNameToFileName() //get list of json files including temp names from respective codefiles

        // The key is the database name plus "-codelist", for example "Site1-codelist"; a null
        // database name gives "null-codelist", and a missing entry gives "".
        projectCodelist = PreferenceManager.getDefaultSharedPreferences(context).getString(getDefaultDatabase() + "-codelist", "").toString() // get selected codelist of current project
        // A key absent from the map gives null, which toString turns into the text "null", not an
        // empty string.
        codelistName = tempNameHashMap[projectCodelist].toString() //get codelist filename e.g. "Building.json" that corresponds to temp_name stored in tempNameHashMap e.g. "Building"

        // These two calls come last, so they run only after projectCodelist and codelistName have
        // been resolved.
        initMap()
        initCodeSpinner()

        return binding.root
    }
}
