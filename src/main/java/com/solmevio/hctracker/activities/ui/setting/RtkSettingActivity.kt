/*
 * Builds the RTK settings screen from a fixed, ordered list of EasySettings items, and publishes
 * the keys that other code uses to read the stored values. onCreate inflates the view binding and
 * installs the toolbar with an up arrow. It then opens the private "Setting" preferences and fills
 * one list of choices for each list setting. Finally it builds the settings array and hands the
 * same array first to initializeSettings and then to inflateSettingsLayout. attachBaseContext
 * wraps the context with ViewPump, and the up arrow leaves through onBackPressed.
 */
package com.solmevio.hctracker.activities.ui.setting

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.valrevio.or_dvir.easysettings.pojos.CheckBoxSettingsObject
import com.valrevio.or_dvir.easysettings.pojos.EasySettings
import com.valrevio.or_dvir.easysettings.pojos.HeaderSettingsObject
import com.valrevio.or_dvir.easysettings.pojos.SwitchSettingsObject
import com.valrevio.or_dvir.easysettings_dialogs.pojos.EditTextSettingsObject
import com.valrevio.or_dvir.easysettings_dialogs.pojos.ListSettingsObject
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.ActivityRtkSettingBinding
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.ArrayList

class RtkSettingActivity : AppCompatActivity() {

    /**
     * Each string is the key one setting row is saved under. Renaming a value changes which stored
     * entry is read and written, so values saved under the old string are no longer found.
     */
    companion object {
        // These variables are accessible from other class
        var SOLUTION_LIMIT_KEY = "solutionLimitKey"
        var DUPLICATE_NAME = "duplicateName"
        var NOTIFICATION = "NOTIFICATION"
        var HRMS_LIMIT_KEY = "hrmsLimitKey"
        var VRMS_LIMIT_KEY = "vrmsLimitKey"
        var RTK_HRMS_RELIABILITY_KEY = "rtkHrmsReliabilityKey"
        var DURATION_KEY = "rtkDurationKey"
        var AGE_LIMIT_KEY = "ageLimitKey"
        var MULTI_LIST_KEY = "multiListKey"
        var BASIC_SETTING_KEY = "basicSettingKey"
        var SEEKBAR_KEY = "seekbarKey"
        var EDIT_TEXT_KEY = "editTextKey"
        var SINGLE_LIST_KEY = "singleListKey"
        var NUMBER_PICKER = "numberPicker"
        var POINT_STEP_KEY = "pointStepKey"

        var AUTO_COLLECT_TYPE_KEY = "autoCollectTypeKey"
        var BUBBLE_RANGE_KEY = "bubbleRangeKey"
        var BEEP_RANGE_KEY = "beepRangeKey"
        var STAKEOUT_TYPE_KEY = "stakeoutTypeKey"
        var DIRECTION_GUIDE_KEY = "directionGuideKey"
        var HEIGHT_GUIDE_KEY = "heightGuideKey"
        var RELIABILITY_KEY = "reliabilityKey"
        var SURVEY_BEEP_KEY = "surveyBeepKey"
        var STAKEOUT_BEEP_KEY = "stakeoutBeepKey"
        var SURVEY_VIBRATE_KEY = "surveyVibrateKey"
        var STAKEOUT_VIBRATE_KEY = "stakeoutVibrateKey"
        /**
         * The stored key string is "vibrateKey", whatever this constant is called. Readers must
         * use the constant and not a literal built from the name.
         */
        var DISPLAY_RECORDED_POINT_KEY = "vibrateKey"
        var DISPLAY_POINT_DETAIL_KEY = "displayPointKey"
    }
    private lateinit var binding: ActivityRtkSettingBinding
    private lateinit var settingUtils: SettingUtils
    private lateinit var sharedPrefs: SharedPreferences
    /**
     * File name for getSharedPreferences in onCreate. With MODE_PRIVATE only this app can open the
     * file.
     */
    private val PREF_NAME = "Setting"
    var PRIVATE_MODE = Context.MODE_PRIVATE
    private var oldVal: Int = 0
    private var newVal: Int = 0
    private var retrieved: Int = 0
    private lateinit var list: ArrayList<String>
    /**
     * Each of these lists holds the choices for one ListSettingsObject. The default given to that
     * builder must be one of its entries. For example, "Fixed" is in solutionList.
     */
    private lateinit var solutionList: ArrayList<String>
    private lateinit var pointStepList: ArrayList<String>
    private lateinit var autoCollectTypeList: ArrayList<String>
    private lateinit var reliabilityList: ArrayList<String>
    private lateinit var stakeoutTypeList: ArrayList<String>
    private lateinit var directionGuideList: ArrayList<String>
    private lateinit var heightGuideList: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before the toolbar and container views
        // can be looked up.
        binding = ActivityRtkSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.rtkSettingToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        // This only returns the container because setContentView has already run. Called earlier,
        // it would return null and the inflate at the end would have no parent.
        val layout = findViewById<LinearLayout>(R.id.rtk_settings_container)
        sharedPrefs  = getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        sharedPrefs.edit()
        settingUtils = SettingUtils(this)

        // The lists are created fresh on each onCreate. A recreated activity therefore starts from
        // empty lists and does not append the same entries twice.
        list = ArrayList()
        solutionList = ArrayList()
        pointStepList = ArrayList()
        autoCollectTypeList = ArrayList()
        stakeoutTypeList = ArrayList()
        directionGuideList = ArrayList()
        heightGuideList = ArrayList()
        reliabilityList = ArrayList()
        // Entries appear in the order they are added. The reliability dialog lists 1σ, then 2σ,
        // then 3σ.
        reliabilityList.add("1σ")
        reliabilityList.add("2σ")
        reliabilityList.add("3σ")
        solutionList.add("DGPS")
        solutionList.add("Float")
        solutionList.add("Fixed")
        pointStepList.add("2")
        pointStepList.add("3")

        autoCollectTypeList.add("Distance")
        autoCollectTypeList.add("Time")

        stakeoutTypeList.add("2d")
        stakeoutTypeList.add("3d")
        directionGuideList.add("ΔE/ΔN")
        directionGuideList.add("Azimuth/Distance")
        heightGuideList.add("Positive/Negative")
        heightGuideList.add("Cut/Fill")
        // The order of the arguments is the order on screen. Each header starts a group, and the
        // rows after it belong to that group until the next header. Builders take key, title,
        // default and dialog button text. Defaults for text fields are strings, such as "1" for
        // the age limit and "5" for the duration. Titles ending in (s) mark values in seconds.
        // setUseValueAsSummary shows the current value under the title. addDivider on the stakeout
        // vibrate row draws a divider before the Display group.
        val list2 = EasySettings.createSettingsArray(
            HeaderSettingsObject.Builder("Confidence guard").build(),
            SwitchSettingsObject.Builder(NOTIFICATION, "Alarm notification", false)
                .build(),
            EditTextSettingsObject.Builder(AGE_LIMIT_KEY, "Age limit(s)", "1", "OK")
                .setDialogTitle("Enter age limit").setUseValueAsSummary().build(),
            ListSettingsObject.Builder(RELIABILITY_KEY, "Reliability", "1σ", reliabilityList, "OK")
                .setUseValueAsSummary().build(),
            EditTextSettingsObject.Builder(HRMS_LIMIT_KEY, "Hrms limit", "1", "OK")
                .setDialogTitle("Enter hrms limit").setUseValueAsSummary().build(),
            EditTextSettingsObject.Builder(VRMS_LIMIT_KEY, "Vrms limit", "1", "OK")
                .setDialogTitle("Enter vrms limit").setUseValueAsSummary().build(),
            ListSettingsObject.Builder(SOLUTION_LIMIT_KEY, "Solution limit", "Fixed", solutionList, "OK")
                .setUseValueAsSummary().build(),
            HeaderSettingsObject.Builder("Survey").build(),
            SwitchSettingsObject.Builder(DUPLICATE_NAME, "Allow duplicate name", false).build(),
            EditTextSettingsObject.Builder(
                DURATION_KEY,
                "Duration(s)",
                "5",
                "OK"
            )
                .setDialogTitle("Enter duration").setUseValueAsSummary().build(),
            ListSettingsObject.Builder(POINT_STEP_KEY, "Point step size", "2",  pointStepList, "OK")
                .setUseValueAsSummary().build(),
            ListSettingsObject.Builder(AUTO_COLLECT_TYPE_KEY, "Autocollect type", "Distance",  autoCollectTypeList, "OK")
                .setUseValueAsSummary().build(),
            CheckBoxSettingsObject.Builder(SURVEY_BEEP_KEY, "Surveying sound", false)
                .setSummary("Play sound after surveying").build(),
            CheckBoxSettingsObject.Builder(SURVEY_VIBRATE_KEY, "Vibrate", false)
                .setSummary("Vibrate after each record").build(),
            HeaderSettingsObject.Builder("Stakeout").build(),
            EditTextSettingsObject.Builder(BUBBLE_RANGE_KEY, "Bubble range", "5", "OK")
                .setDialogTitle("Enter range").setUseValueAsSummary().build(),
            EditTextSettingsObject.Builder(BEEP_RANGE_KEY, "Beep range", "5", "OK")
                .setDialogTitle("Enter range").setUseValueAsSummary().build(),
            ListSettingsObject.Builder(STAKEOUT_TYPE_KEY, "Stakeout type", "2d",  stakeoutTypeList, "OK")
                .setUseValueAsSummary().build(),
            ListSettingsObject.Builder(DIRECTION_GUIDE_KEY, "Direction guide", "ΔE/ΔN",  directionGuideList, "OK")
                .setUseValueAsSummary().build(),
            ListSettingsObject.Builder(HEIGHT_GUIDE_KEY, "Height guide", "Positive/Negative",  heightGuideList, "OK")
                .setUseValueAsSummary().build(),
            CheckBoxSettingsObject.Builder(STAKEOUT_BEEP_KEY, "Stakeout sound", false)
                .setSummary("Play sound when bubble in range").build(),
            CheckBoxSettingsObject.Builder(STAKEOUT_VIBRATE_KEY, "Vibrate", false)
                .setSummary("Vibrate when bubble in range").addDivider().build(),
            HeaderSettingsObject.Builder("Display").build(),
            CheckBoxSettingsObject.Builder(DISPLAY_RECORDED_POINT_KEY, "Show recorded points", false)
                .build(),
            CheckBoxSettingsObject.Builder(DISPLAY_POINT_DETAIL_KEY, "Show point details", false)
                .build()
        )
        // Runs on the same array before inflation, so the library has set up every key and default
        // before any row is drawn.
        EasySettings.initializeSettings(this, list2)
        // Adds one view per item of list2 into rtk_settings_container, keeping the array's order.
        EasySettings.inflateSettingsLayout(this, layout, list2)
    }
    /**
     * Handles the toolbar up arrow that onCreate enabled. Other items pass straight to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // android.R.id.home is the id the platform gives the up button. Calling onBackPressed
            // closes this screen as the back key would.
            android.R.id.home -> super.onBackPressed()
        }
        // Reached for every item, including home, so the superclass result is always what gets
        // returned.
        return super.onOptionsItemSelected(item)
    }
    /**
     * This runs before onCreate, so wrapping here sends every view inflated by this activity,
     * including the settings rows, through ViewPump's interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
