/*
 * Shows the settings form for an automatic recording session, keeps every setting in the default
 * SharedPreferences, and starts or stops the session by posting a sticky AutoCollectRecordCommand
 * on EventBus. The fragment listens on EventBus only between onStart and onStop, where it collects
 * receiver status, connection status and new-record events. The record button checks the
 * connection and the latest HiroBinStatus, may ask the user to confirm, then calls record(), which
 * validates the inputs, locks the form through disableViews and posts the command. The next point
 * name is stored under AUTO_COLLECT_POINT_NAME and taken again from the database's last point
 * after a point is recorded or when no name is stored yet. onCreateView and onResume both load the
 * controls from preferences, and text watchers and click handlers write changes back.
 */
package com.solmevio.hctracker.fragments.newFrag

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputLayout
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events.AutoCollectRecordCommand
import com.solmevio.hctracker.Events.AutoCollectRecordCommand.AutoCollectRecordType
import com.solmevio.hctracker.Events.PointRecordEvent
import com.solmevio.hctracker.Events.RecordStatus
import com.solmevio.hctracker.Events.UbloxSerialStatus
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.Main3Activity
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment.ANTENNA_TYPE
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.fragments.CodeDialogFragment
import com.solmevio.hctracker.fragments.Country
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.GpsUtils

import java.text.DecimalFormat
import java.util.Timer

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity

import org.da_cha.android.bluegnss.GnssStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Handles clicks for the record button and two checkboxes itself, gets the chosen antenna type
 * back from AntennaHeightDialogFragment, and receives add and remove callbacks from the code
 * dialog through CountryCurrencyPickerListener.
 */
class AutoCollectFragment : Fragment(), View.OnClickListener,
    AntennaHeightDialogFragment.AntennaDialogListener,CountryCurrencyPickerListener{
    lateinit var radioGroup: RadioGroup
    lateinit var route: AutoCompleteTextView
    lateinit var codeSpinner: Spinner
    lateinit var distanceRadioButton: RadioButton
    lateinit var timeRadioButton: RadioButton
    lateinit var distanceTxt: EditText
    lateinit var timeTxt: EditText
    lateinit var saveAsLineBtn: RadioButton
    lateinit var saveAsPointBtn: RadioButton
    lateinit var justRecordFixPositionsCheckbox: CheckBox
    lateinit var ageLimitCheckBox: CheckBox
    lateinit var ageLimitEditText: EditText
    lateinit var ageLimitTextInputLayout: TextInputLayout
    lateinit var recordBtn: Button
    private lateinit var mainControls: LinearLayout
    /**
     * Read by the record button click: while true, a click stops the session instead of starting
     * one.
     */
    private var isRecording = false

    private lateinit var pointEditText: EditText
    /**
     * Selects which text field, distance or time, supplies the interval value in record(). Set
     * from the radio group and from the stored IS_DISTANCE and IS_TIME flags.
     */
    var recordType = AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE

    /**
     * Last code read from the spinner. getSelectedCode returns it when the spinner has no selected
     * item, so it stays empty until a code has been seen, and validation then fails with "Enter
     * code".
     */
    private var selected = ""
    /**
     * Latest receiver status from EventBus. It stays null until the first event arrives, and while
     * it is null the record button only shows "Device not connected".
     */
    private var hiroBinStatus: HiroBinStatus? = null

    private lateinit var rodeHeight: EditText
    private lateinit var rodeCont: TextInputLayout
    private lateinit var heightCont: TextInputLayout
    private lateinit var antennaHeight: EditText

    /**
     * Codes loaded from the default database. retrieveCodeSpinner looks up the saved code's
     * position in this list.
     */
    lateinit var spinnerArray: List<String>

    lateinit var recording_progress: ProgressBar
    private lateinit var codeButton: ImageButton

    private var timer: Timer? = null
    private var nameChanged = false
    /**
     * Set to true by a new-record event. setLastPointName then builds the next name from the
     * database instead of reusing the stored one. Reset to false on view creation, on resume, on
     * each command event and whenever the point name text changes.
     */
    private var pointRecorded = false


    /**
     * Only stored here. Nothing in this class reads it back.
     */
    var mGnssStatus: GnssStatus? =null
    /**
     * Shared by onCreateView and onResume to show the stored distance.
     */
    var df = DecimalFormat("0.000")

    /**
     * Registering here pairs with unregistering in onStop, so events arrive only while the
     * fragment is started. The view already exists at this point, so setLastPointName can write
     * into pointEditText.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        setLastPointName()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Being sticky, this receives the last RecordStatus as soon as the fragment registers. It
     * takes no action on it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordStatus: RecordStatus?) {}


    /**
     * The fragment's own posts from record() and stopAutoCollectRecording come back here as well,
     * so the UI state is applied a second time to the same effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(auto_collect_record_command: AutoCollectRecordCommand) {
        Timber.v(
            "Events.AutoCollectRecordCommand _autoCollectRecordCommand active = " +
                    auto_collect_record_command.isRecordActive
        )
        // An active command shows the progress bar in place of the record button and disables the
        // whole form.
        if (auto_collect_record_command.isRecordActive) {
            recording_progress!!.visibility = View.VISIBLE
            recordBtn!!.visibility = View.GONE
            disableViews(mainControls, false)
            pointRecorded = false

        } else {
            // An inactive command restores the form. Because pointRecorded is cleared first,
            // setLastPointName shows the stored name if one exists and does not read the database
            // again.
            recording_progress!!.visibility = View.GONE
            recordBtn!!.visibility = View.VISIBLE
            disableViews(mainControls, true)
            pointRecorded = false
            setLastPointName()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(gnss_status: GnssStatus?) {
        mGnssStatus = gnss_status
    }

    /**
     * The !! means a null event throws instead of being ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(record_event: PointRecordEvent?) {
        if (record_event?.isNewRecord!!) {


            // Marking the point as recorded makes setLastPointName derive a fresh name from the
            // database's last point.
            pointRecorded = true
            setLastPointName()

            Log.d("autotest", "onMessageEvent: teeeeeeeeeeeest")
            Log.d("isnewrecord", "onMessageEvent: newrecord" + record_event)

        }
    }

    /**
     * Has three branches. After a recorded point, or when no name is stored, it reads the last
     * point of the database named by the "dws" preference, builds the next name with
     * GpsUtils.createNewPointStr, stores it and shows it. Otherwise it shows the stored name; the
     * "1" default is never used there, because the key is known to exist. Setting the text fires
     * MyTextWatcher, which stores the name again and clears pointRecorded.
     */
    private fun setLastPointName() {
        Log.d("precorded", pointRecorded.toString())
        if(pointRecorded) {
            val last_point =
                DbHelper.getLastPoint(activity, PreferenceManager.getDefaultSharedPreferences(activity).getString("dws", null))
            val newPname = GpsUtils.createNewPointStr(last_point)
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
                "AUTO_COLLECT_POINT_NAME",
                newPname
            ).apply()
            Timber.v("last poing = $last_point    new point=$newPname")
            pointEditText.setText(newPname)

        }else if (PreferenceManager.getDefaultSharedPreferences(activity)
                .contains("AUTO_COLLECT_POINT_NAME")) {
            Log.d("debug", "elsesetLastPointName: ")
            pointEditText!!.setText(
                PreferenceManager.getDefaultSharedPreferences(activity).getString(
                    "AUTO_COLLECT_POINT_NAME",
                    "1"
                )
            )
        }
        else{
            Log.d("debug", "setLastPointName: ")
            val last_point =
                DbHelper.getLastPoint(activity, PreferenceManager.getDefaultSharedPreferences(activity).getString("dws", null))
            Log.d("lastpname", last_point)

            val newPname = GpsUtils.createNewPointStr(last_point)
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
                "AUTO_COLLECT_POINT_NAME",
                newPname
            ).apply()
            Log.d("newp", newPname)
            Timber.v("last poing = $last_point    new point=$newPname")
            pointEditText.setText(newPname)
        }
    }

    /**
     * Invalid statuses are stored too, and the record-button checks read whatever status came
     * last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(hiro_bin_status: HiroBinStatus) {
        hiroBinStatus = hiro_bin_status
        if (!hiro_bin_status.isValid) {
        }
    }

    /**
     * Acts only on a disconnect. In internal engine mode with the internal engine connected, the
     * stored antenna type decides: NONE opens the antenna dialog, INTERNAL hides both height
     * fields and EXTERNAL shows both, and the method then returns. In every other case the antenna
     * height is shown and the rod height hidden. The host must be MainActivity4 in internal mode,
     * or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: UbloxSerialStatus) {

        if (!status.isConnected) {
            if (App.getEngineMode() == Main3Activity.EngineMode.INTERNAL){
                val mainActivity = activity as MainActivity4
                if (mainActivity.isInternalEngineConnected){
                    if(App.getAntennaType() == ANTENNA_TYPE.NONE){
                        Log.d("ubloxstatus", "onMessageEvent: ublox")
                        showAntennaSelectionDialog();
                    }else if(App.getAntennaType() == ANTENNA_TYPE.ANTENNA_INTERNAL) {
                        rodeCont.visibility = View.GONE
                        heightCont.visibility = View.GONE
                    } else if(App.getAntennaType() == ANTENNA_TYPE.ANTENNA_EXTERNAL){
                        rodeCont.visibility = View.VISIBLE
                        heightCont.visibility = View.VISIBLE
                    }

                    return
                }

            }
            heightCont.visibility = View.VISIBLE
            rodeCont.visibility = View.GONE

        }
    }

    /**
     * Binds the views, loads every setting from preferences and attaches listeners. The text
     * watchers and the radio group listener are attached only after the stored values are loaded,
     * so loading does not write values back or change recordType through the listener.
     */
    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_autocollect, viewGroup, false)
        radioGroup = view.findViewById(R.id.radioGroup)
        distanceRadioButton = view.findViewById(R.id.old_distanceBtn)
        timeRadioButton = view.findViewById(R.id.old_timeBtn)
        distanceTxt = view.findViewById(R.id.old_distanceTxt)
        timeTxt = view.findViewById(R.id.old_timeTxt)
        route = view.findViewById(R.id.routeTxt)
        recordBtn = view.findViewById(R.id.autocollect_recordBtn)
        recording_progress = view.findViewById(R.id.progressbar_recording)
        // The progress bar stays hidden until a session is active; while it is shown it takes the
        // record button's place.
        recording_progress.visibility = View.GONE
        saveAsLineBtn = view.findViewById(R.id.save_as_linestring_Btn)
        saveAsPointBtn = view.findViewById(R.id.save_as_point_Btn)
        justRecordFixPositionsCheckbox = view.findViewById(R.id.old_checkbox_fixmode)
        ageLimitCheckBox = view.findViewById(R.id.old_checkbox_limit_aga)
        ageLimitEditText = view.findViewById(R.id.old_age_limit_txt)
        ageLimitTextInputLayout = view.findViewById(R.id.age_input_layout)

        rodeHeight = view.findViewById(R.id.auto_rode_height)
        rodeCont = view.findViewById(R.id.rode_height_input_layout)
        heightCont = view.findViewById(R.id.antenna_height_input_layout)
        antennaHeight = view.findViewById(R.id.auto_antenna_height)
        mainControls = view.findViewById(R.id.main_form)

        recordBtn!!.visibility = View.VISIBLE

        pointEditText = view.findViewById(R.id.edittext_point)
        spinnerArray = ArrayList();
        nameChanged = false


        codeButton = view.findViewById(R.id.codeButton)
        codeSpinner = view.findViewById(R.id.code_spinner)

        codeButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                showCodeDialog()
            }

        })
        recordBtn.setOnClickListener(this)

        // Only a first default. The stored flags below override it.
        distanceRadioButton.setChecked(true);

        ageLimitCheckBox.setOnClickListener(this)
        justRecordFixPositionsCheckbox.setOnClickListener(this)

        // While recording, the progress bar is the only visible stop control, so tapping it ends
        // the session.
        recording_progress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                stopAutoCollectRecording()
            }
        })


        // load settings
        justRecordFixPositionsCheckbox.setChecked(

            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_FIX_MODE", false)
        )
        ageLimitCheckBox.setChecked(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_AGE_LIMIT_CHECK", false)
        )
        antennaHeight.setText(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("AUTO_COLLECT_ANTENNA_HEIGHT", "2.000")
        )
        rodeHeight.setText(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("AUTO_COLLECT_RODE_HEIGHT", "2.000")
        )

        // The stored distance is kept as text and reformatted with three decimals, for example
        // "10" becomes "10.000". The stored string must parse as a Double; the text watcher
        // stores "1" in place of empty text, "." or "-".
        distanceTxt.setText(
            df.format(
                PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("AUTO_COLLECT_DISTANCE", "10")!!
                    .toDouble()
            )
        )

        timeTxt.setText(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("AUTO_COLLECT_TIME", "20")
        )
        // In a RadioGroup, checking one button unchecks the other. If both stored flags were true,
        // the time button, checked second, would win.
        distanceRadioButton.setChecked(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_IS_DISTANCE", true)
        )
        timeRadioButton.setChecked(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_IS_TIME", false)
        )




        ageLimitEditText.setText(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("AUTO_COLLECT_AGE_LIMIT", "10")
        )

        // The age limit field is shown only when the stored checkbox state is true, matching what
        // the checkbox click handler does.
        if (PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_AGE_LIMIT_CHECK", false)
        ) {
            ageLimitTextInputLayout!!.visibility = View.VISIBLE
        } else {
            ageLimitTextInputLayout!!.visibility = View.GONE
        }

        // The default here is false, unlike the true above. With no stored flags, neither block
        // runs: both layouts keep their layout-file visibility and recordType keeps its DISTANCE
        // default.
        if (PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_IS_DISTANCE", false)
        ) {
            val dis = view.findViewById<TextInputLayout>(R.id.distance_input_layout).apply {
                visibility = View.VISIBLE
            }
            val time = view.findViewById<TextInputLayout>(R.id.time_input_layout).apply {
                visibility = View.GONE

            }
            recordType = AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE


        }
        // Runs after the distance block, so if both flags were true, TIME wins, in step with the
        // radio buttons.
        if (PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_IS_TIME", false)
        ) {
            val dis = view.findViewById<TextInputLayout>(R.id.distance_input_layout).apply {
                visibility = View.GONE
            }
            val time = view.findViewById<TextInputLayout>(R.id.time_input_layout).apply {
                visibility = View.VISIBLE

            }
            recordType = AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_TIME
        }
        // A first launch with no stored choice leaves distance selected.
        if (!PreferenceManager.getDefaultSharedPreferences(activity)
                .contains("AUTO_COLLECT_IS_DISTANCE")
        ) {
            distanceRadioButton.setChecked(true)
        }

        // The list is filled before the selection listener is attached.
        initCodeSpinner()

        codeSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View,
                p2: Int,
                p3: Long
            ) {
                // Stores the chosen code so retrieveCodeSpinner can select it again on resume,
                // then refreshes the point name.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(
                    "AUTO_COLLECT_CODE",
                    codeSpinner.getSelectedItem().toString()
                ).apply()
                setLastPointName()

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        })
        // Only on M20 in internal engine mode does the stored antenna type decide the height
        // fields, and NONE asks the user to choose. Every other case shows the antenna height and
        // hides the rod height, the same as the disconnect handler.
        if(App.isM20()) {
            if (App.getEngineMode() == Main3Activity.EngineMode.INTERNAL){

                if (App.getAntennaType() == ANTENNA_TYPE.NONE) {
                    showAntennaSelectionDialog()
                } else if (App.getAntennaType() == ANTENNA_TYPE.ANTENNA_INTERNAL) {
                    rodeCont.visibility = View.GONE
                    heightCont.visibility = View.GONE
                } else if (App.getAntennaType() == ANTENNA_TYPE.ANTENNA_EXTERNAL){
                    heightCont.visibility = View.VISIBLE
                    rodeCont.visibility = View.VISIBLE
                }


            }else{
                heightCont.visibility = View.VISIBLE
                rodeCont.visibility = View.GONE
            }
        } else{
            heightCont.visibility = View.VISIBLE
            rodeCont.visibility = View.GONE
        }

        // Each watcher persists its own field by view id, so these must come after the values have
        // been loaded above.
        distanceTxt.addTextChangedListener(MyTextWatcher(distanceTxt))
        timeTxt.addTextChangedListener(MyTextWatcher(timeTxt))
        antennaHeight.addTextChangedListener(MyTextWatcher(antennaHeight))
        rodeHeight.addTextChangedListener(MyTextWatcher(rodeHeight))
        ageLimitEditText.addTextChangedListener(MyTextWatcher(ageLimitEditText))
        pointEditText.addTextChangedListener(MyTextWatcher(pointEditText))
        // Tapping a button stores both flags from the buttons' current states. For example,
        // tapping time stores IS_TIME true and IS_DISTANCE false, which is what onCreateView and
        // onResume read back.
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.old_distanceBtn -> {
                        recordType = AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE

                        val dis = view.findViewById<TextInputLayout>(R.id.distance_input_layout).apply {
                            visibility = View.VISIBLE
                        }
                        val time = view.findViewById<TextInputLayout>(R.id.time_input_layout).apply {
                            visibility = View.GONE
                        }
                        PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit()
                            .putBoolean(
                                "AUTO_COLLECT_IS_DISTANCE", distanceRadioButton.isChecked
                            )
                            .apply()
                        PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit()
                            .putBoolean(
                                "AUTO_COLLECT_IS_TIME", timeRadioButton.isChecked
                            )
                            .apply()

                    }
                    R.id.old_timeBtn -> {
                        recordType = AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_TIME
                        val time = view.findViewById<TextInputLayout>(R.id.time_input_layout).apply {
                            visibility = View.VISIBLE
                        }
                        val dis = view.findViewById<TextInputLayout>(R.id.distance_input_layout).apply {
                            visibility = View.GONE
                        }
                        PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit()
                            .putBoolean(
                                "AUTO_COLLECT_IS_TIME", timeRadioButton.isChecked
                            )
                            .apply()
                        PreferenceManager.getDefaultSharedPreferences(activity)
                            .edit()
                            .putBoolean(
                                "AUTO_COLLECT_IS_DISTANCE", distanceRadioButton.isChecked
                            )
                            .apply()
                    }
                }
            }
        })
        // A fresh view starts without a recorded point, so setLastPointName in onStart uses the
        // stored name when one exists.
        pointRecorded = false

        return view
    }

    /**
     * The fragment registers itself as the listener so onAntennaTypeSelected gets the choice. The
     * dialog cannot be dismissed without choosing.
     */
    private fun showAntennaSelectionDialog() {
        // Create an instance of the dialog fragment and show it
        val dialog = AntennaHeightDialogFragment()
        dialog.setSelectionListener(this)
        dialog.show(childFragmentManager, "dialog")
        dialog.setCancelable(false)
    }

    /**
     * INTERNAL hides the antenna and rod containers and the rod field itself; EXTERNAL shows all
     * three. Any other value, null included, changes no visibility but is still stored through
     * App.setAntennaType, which record() and the status handlers read later.
     */
    override fun onAntennaTypeSelected(antennaType: ANTENNA_TYPE?) {
        if(antennaType == ANTENNA_TYPE.ANTENNA_INTERNAL){

            heightCont.visibility = View.GONE
            val rodheight = requireView().findViewById<AutoCompleteTextView>(R.id.auto_rode_height).apply {
                visibility = View.GONE
            }
            rodeCont.visibility = View.GONE


        }
        if(antennaType == ANTENNA_TYPE.ANTENNA_EXTERNAL){

            heightCont.visibility = View.VISIBLE
            val rodheight = requireView().findViewById<AutoCompleteTextView>(R.id.auto_rode_height).apply {
                visibility = View.VISIBLE
            }
            rodeCont.visibility = View.VISIBLE
        }
        App.setAntennaType(antennaType)

    }

    /**
     * Restores the form and posts an inactive sticky command. EventBus keeps one sticky event per
     * class, so this replaces the active command for later subscribers, and this fragment's own
     * handler then refreshes the point name.
     */
    private fun stopAutoCollectRecording() {

        recording_progress!!.visibility = View.GONE
        recordBtn!!.visibility = View.VISIBLE
        disableViews(mainControls, true)
        EventBus.getDefault().postSticky(AutoCollectRecordCommand(false))
    }

    /**
     * Serves the two checkboxes and the record button. Any other view id does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.old_checkbox_fixmode -> {
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putBoolean(
                        "AUTO_COLLECT_FIX_MODE", justRecordFixPositionsCheckbox.isChecked
                    )
                    .apply()
            }
            // Besides the checkbox state, the current age limit text is stored, so the limit is
            // saved even if it was never edited.
            R.id.old_checkbox_limit_aga -> {
                if (ageLimitCheckBox.isChecked) {
                    ageLimitTextInputLayout!!.visibility = View.VISIBLE
                } else {
                    ageLimitTextInputLayout!!.visibility = View.GONE
                }
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putBoolean(
                        "AUTO_COLLECT_AGE_LIMIT_CHECK", ageLimitCheckBox.isChecked
                    )
                    .apply()
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .edit()
                    .putString(
                        "AUTO_COLLECT_AGE_LIMIT", ageLimitEditText.text.toString()
                    )
                    .apply()
            }
            // On M20 the device counts as connected when the internal engine is connected in
            // INTERNAL mode, or the BLE link is connected in EXTERNAL mode; && binds tighter than
            // ||. A null status, or no connection, ends with "Device not connected".
            R.id.autocollect_recordBtn -> {
                if (isRecording) {
                    stopAutoCollectRecording()
                    return
                }

                if (App.isM20()) {
                    if (
                        (App.getEngineMode() == Main3Activity.EngineMode.INTERNAL && (activity as MainActivity4?)!!.isInternalEngineConnected) ||
                        App.getEngineMode() == Main3Activity.EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<*>?)!!.isConnected
                    ) {
                        if (hiroBinStatus != null) {
                            // For a nonzero quality, hRMS is checked before quality. Quality 4
                            // with hRMS 0.05 records at once. Quality 4 with hRMS 0.3 asks only
                            // about hRMS. Quality 5 with hRMS 0.02 asks "Device not fixed".
                            // Answering YES calls record(), and CANCEL does nothing.
                            if (hiroBinStatus!!.quality != 0.toChar()) {
                                // 0.1 matches the 10 cm in the message.
                                if (hiroBinStatus!!.hRMS > 0.1) {
                                    val dialog = AlertDialog.Builder(context)
                                        .setMessage(
                                            "Hrms is higher than 10 cm. Are you sure you want to continue surveying?"
                                        ).setPositiveButton("YES",
                                            object : DialogInterface.OnClickListener {
                                                override fun onClick(p0: DialogInterface?, p1: Int) {
                                                    record()
                                                }

                                            })
                                        .setNegativeButton("CANCEL", null)
                                        .show()
                                    return
                                }
                                if (hiroBinStatus!!.quality.toInt() != 4) {
                                    val dialog = AlertDialog.Builder(context)
                                        .setMessage(
                                            "Device not fixed. Are you sure you want to continue surveying?"
                                        ).setPositiveButton("YES",
                                            object : DialogInterface.OnClickListener {
                                                override fun onClick(p0: DialogInterface?, p1: Int) {
                                                    record()
                                                }

                                            })
                                        .setNegativeButton("CANCEL", null)
                                        .show()

                                    return
                                }
                                record()
                                return
                            }
                            // A zero quality reports that there is nothing to record.
                            if (hiroBinStatus!!.quality.toInt() == 0) {
                                Toast.makeText(
                                    context,
                                    "There is no data to record",
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            }
                            record()
                            return
                        }
                    }
                    Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
                } else {

                    // Outside M20 only the BLE connection counts. The checks match the M20 branch,
                    // except that a zero quality falls through to "Device not connected" instead
                    // of "no data".
                    if ((activity as BleProfileServiceReadyActivity<*>?)!!.isConnected) {
                        if (hiroBinStatus != null) {
                            if (hiroBinStatus!!.quality != 0.toChar()) {
                                if (hiroBinStatus!!.hRMS > 0.1) {
                                    val dialog = AlertDialog.Builder(context)
                                        .setMessage(
                                            "Hrms is higher than 10 cm. Are you sure you want to continue surveying?"
                                        ).setPositiveButton("YES",
                                            object : DialogInterface.OnClickListener {
                                                override fun onClick(p0: DialogInterface?, p1: Int) {
                                                    record()

                                                }

                                            })
                                        .setNegativeButton("CANCEL", null)
                                        .show()
                                    return
                                }
                                if (hiroBinStatus!!.quality.toInt() != 4) {
                                    val dialog = AlertDialog.Builder(context)
                                        .setMessage(
                                            "Device not fixed. Are you sure you want to continue surveying?"
                                        ).setPositiveButton("YES",
                                            object : DialogInterface.OnClickListener {
                                                override fun onClick(p0: DialogInterface?, p1: Int) {
                                                    record()

                                                }

                                            })
                                        .setNegativeButton("CANCEL", null)
                                        .show()

                                    return
                                }
                                record()
                                return
                            }
                        }
                    }
                    Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {}
        }
    }

    /**
     * Validation runs first and shows its own toast before this generic one. On success the form
     * is locked before the command is built, and the sticky post makes the session start.
     */
    private fun record() {
        if (!validateInputData()) {
            Toast.makeText(activity, "Please Check the inputs", Toast.LENGTH_SHORT).show()
            return
        }

        recording_progress!!.visibility = View.VISIBLE
        recordBtn!!.visibility = View.GONE
        disableViews(mainControls, false)
        val modeSelectionBtn =
            if (recordType == AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE) distanceTxt else timeTxt
        // The chosen field must parse as a Double. Validation has only ruled out empty text.
        val selectionModeValue = modeSelectionBtn.text.toString().toDouble()

        // Outside M20 the height is always the rod-height field. On M20 it is 0 for a connected
        // internal engine with the internal antenna, or for a connected internal engine with no
        // antenna type chosen. It is the rod-height field for a connected internal engine with the
        // external antenna, or in EXTERNAL engine mode. The cast needs a MainActivity4 host.
        val ANTENNA_HEIGHT = if (App.isM20()){
            val act = activity as MainActivity4
            if (act.isInternalEngineConnected && App.getAntennaType() == ANTENNA_TYPE.ANTENNA_INTERNAL){
                0.0f
            } else if(act.isInternalEngineConnected && App.getAntennaType() == ANTENNA_TYPE.ANTENNA_EXTERNAL){
                requireView().findViewById<AutoCompleteTextView>(R.id.auto_rode_height).text.toString().toFloat()

            } else if(App.getEngineMode() == Main3Activity.EngineMode.EXTERNAL){
                requireView().findViewById<AutoCompleteTextView>(R.id.auto_rode_height).text.toString().toFloat()

            }else{
                0.0f
            }
        }else {
            requireView().findViewById<AutoCompleteTextView>(R.id.auto_rode_height).text.toString().toFloat()
        }

        // Passes, in order: active true, the fix-only flag, the record type, the interval value,
        // the code, the point name, the age-limit flag and its value parsed as Int, the height
        // worked out above and the rod-height text as Float. The age limit must be a whole number
        // even when its checkbox is off.
        val m = AutoCollectRecordCommand(
            true,
            justRecordFixPositionsCheckbox.isChecked,
            recordType,
            selectionModeValue,
            getSelectedCode(),
            pointEditText.text.toString(),
            ageLimitCheckBox.isChecked,
            ageLimitEditText.text.toString().toInt(),
            ANTENNA_HEIGHT,
            rodeHeight.text.toString().toFloat()

        )
        // Sticky, so a subscriber that registers later still receives the latest command. This
        // fragment's own handler also receives it.
        EventBus.getDefault()
            .postSticky(
                m
            )
    }

    /**
     * Falls back to the last code it saw when nothing is selected, for example after the list is
     * reloaded empty.
     */
    private fun getSelectedCode(): String {
        if (codeSpinner!!.selectedItem!= null) {
            selected = codeSpinner.getSelectedItem().toString()
        }
        return selected
    }

    /**
     * Passing this fragment lets the dialog call onItemAdded and onItemRemoved, which reload the
     * spinner.
     */
    private fun showCodeDialog() {
        val f = requireActivity().supportFragmentManager
        val codeDialogFragment = CodeDialogFragment.newInstance(this)
        codeDialogFragment.show(f, "fragment_alert")
    }

    /**
     * Loads the default database's codes into a fresh adapter. For an empty list the adapter ends
     * up set but empty, so selectedItem is null and getSelectedCode falls back to its stored
     * value. context!! throws if the fragment is detached.
     */
    private fun initCodeSpinner() {
        Log.d("defaultdb", "" + DbHelper.getDefaultDatabase(context))
        spinnerArray = DbHelper.getAllCodes(context, DbHelper.getDefaultDatabase(context))
        val adapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_item, spinnerArray)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        Log.d("Sur-fragment", "No spinnerArray siz = " + spinnerArray.size)
        if (spinnerArray.isEmpty()) {
            adapter.clear()
            adapter.notifyDataSetChanged()
            codeSpinner!!.adapter = null
        }
        codeSpinner!!.adapter = adapter
    }

    /**
     * Selects the code saved under AUTO_COLLECT_CODE, falling back to "default". When "default" is
     * not in the list either, indexOf yields -1.
     */
    private fun retrieveCodeSpinner() {
        Log.d("defaultdb2", DbHelper.getDefaultDatabase(context))
        val savedCode = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("AUTO_COLLECT_CODE", "default")
        Log.d("Sur-fragment", spinnerArray!!.contains(savedCode).toString())
        if (spinnerArray!!.contains(savedCode)) {
            codeSpinner!!.setSelection(spinnerArray!!.indexOf(savedCode))
        } else {
            codeSpinner!!.setSelection(spinnerArray!!.indexOf("default"))
        }
    }

    /**
     * Reloading replaces the adapter. Only onResume selects the saved code again.
     */
    override fun onItemRemoved(country: Country?) {
        initCodeSpinner()
    }

    override fun onItemAdded(country: Country?) {
        initCodeSpinner()
    }

    override fun onSelectCountry(country: Country?) {}

    /**
     * Repeats the loading done in onCreateView, but the watchers and radio listener are now
     * attached. Each setText therefore writes its value back; for example, a stored distance "10"
     * is shown as "10.000" and then stored as "10.000". Checking a radio button here also runs the
     * group listener, which stores both flags again and sets recordType.
     */
    override fun onResume() {
        super.onResume()
        pointRecorded = false
        initCodeSpinner()
        // The saved code is selected only when a default database is set; the list was reloaded
        // just above.
        if (DbHelper.getDefaultDatabase(activity) != null) {
            retrieveCodeSpinner()
        }
        Log.d(
            "onResume",
            "" + PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("AUTO_COLLECT_POINT_NAME", "1")
        )
        justRecordFixPositionsCheckbox.setChecked(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_FIX_MODE", false)
        )
        ageLimitCheckBox.setChecked(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_AGE_LIMIT_CHECK", false)
        )
        antennaHeight.setText(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("AUTO_COLLECT_ANTENNA_HEIGHT", "2.000")
        )
        rodeHeight.setText(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("AUTO_COLLECT_RODE_HEIGHT", "2.000")
        )
        distanceTxt.setText(
            df.format(
                PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("AUTO_COLLECT_DISTANCE", "10")!!
                    .toDouble()
            )
        )
        timeTxt.setText(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("AUTO_COLLECT_TIME", "20")
        )
        distanceRadioButton.setChecked(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_IS_DISTANCE", true)
        )
        timeRadioButton.setChecked(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_IS_TIME", false)
        )
        if (PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_AGE_LIMIT_CHECK", false)
        ) {
            ageLimitTextInputLayout.visibility = View.VISIBLE
        } else {
            ageLimitTextInputLayout.visibility = View.GONE
        }
        if (PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_IS_DISTANCE", false)
        ) {
            requireView().findViewById<TextInputLayout>(R.id.distance_input_layout).visibility = View.VISIBLE
            requireView().findViewById<TextInputLayout>(R.id.time_input_layout).visibility = View.GONE
            recordType = AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE
        }
        if (PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_IS_TIME", false)
        ) {
            requireView().findViewById<TextInputLayout>(R.id.distance_input_layout).visibility = View.GONE
            requireView().findViewById<TextInputLayout>(R.id.time_input_layout).visibility = View.VISIBLE
            recordType = AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_TIME
        }
        if (PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("AUTO_COLLECT_AGE_LIMIT_CHECK", false)
        ) {
            // Only made visible here, never hidden. Its container's visibility already follows the
            // same flag.
            ageLimitEditText.visibility = View.VISIBLE
        }
    }

    /**
     * Each watched field persists its text as soon as it changes, matched by view id. An empty
     * distance, "." or "-" is stored as "1", so the stored distance always parses.
     */
    inner class MyTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(editable: Editable) {
            when (view.id) {
                // Any change, including setText from setLastPointName, clears pointRecorded so the
                // shown name is kept, and stores it as the next point name.
                R.id.edittext_point -> {
                    pointRecorded = false
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit()
                        .putString(
                            "AUTO_COLLECT_POINT_NAME", pointEditText.text.toString()
                        )
                        .apply()
                }
                // For example, "" and "." are stored as "1", while "12.5" is stored as typed.
                R.id.old_distanceTxt -> {
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit()
                        .putString(
                            "AUTO_COLLECT_DISTANCE", distanceTxt!!.text.toString().takeUnless { it.isEmpty() || it == "." || it == "-" } ?: "1"
                        )
                        .apply()
                }
                // Stored as typed, including empty text. record() parses the time only when the
                // TIME type is selected.
                R.id.old_timeTxt -> {
                    Log.d("timetxt", "afterTextChanged: ")
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit()
                        .putString(
                            "AUTO_COLLECT_TIME", timeTxt!!.text.toString()
                        )
                        .apply()
                }
                R.id.auto_antenna_height -> {
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit()
                        .putString(
                            "AUTO_COLLECT_ANTENNA_HEIGHT",
                            requireView().findViewById<AutoCompleteTextView>(R.id.auto_antenna_height).text.toString()
                        )
                        .apply()
                }
                R.id.auto_rode_height -> {
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit()
                        .putString(
                            "AUTO_COLLECT_RODE_HEIGHT",
                            requireView().findViewById<AutoCompleteTextView>(R.id.auto_rode_height).text.toString()
                        )
                        .apply()
                }
                // Stored as typed. record() parses it with toInt, and validation rejects only
                // empty text.
                R.id.old_age_limit_txt -> {
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit()
                        .putString(
                            "AUTO_COLLECT_AGE_LIMIT",
                            requireView().findViewById<AutoCompleteTextView>(R.id.old_age_limit_txt).text.toString()
                        )
                        .apply()


                }
            }
        }
    }

    /**
     * Checks run in order, and the first failure shows its own toast and returns false. The age
     * limit is always required because record() parses it even when its checkbox is off.
     */
    private fun validateInputData(): Boolean {
        if (ageLimitEditText!!.text.toString().isEmpty()) {
            Toast.makeText(activity, "Age limit could not be empty", Toast.LENGTH_SHORT).show()
            return false
        }
        if (recordType == AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE) {
            if (distanceTxt!!.text.toString().isEmpty()) {
                Toast.makeText(activity, "Distance could not be empty", Toast.LENGTH_SHORT).show()
                return false
            }
        }

        if (recordType == AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_TIME) {
            if (timeTxt!!.text.toString().isEmpty()) {
                Toast.makeText(activity, "Time could not be empty", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        // These two checks read each EditText's own visibility, not its container's. Hiding
        // rodeCont or heightCont alone, as the status handlers do, leaves the checks in force; for
        // example, an internal antenna chosen there still needs a non-empty rod height.
        if(antennaHeight.visibility == View.VISIBLE){
            if(antennaHeight.text.toString().isEmpty()){
                Toast.makeText(activity,"Rod height could not be empty",Toast.LENGTH_SHORT).show()
                return false
            }
        }

        if(rodeHeight.visibility == View.VISIBLE){
            if(rodeHeight.text.toString().isEmpty()){
                Toast.makeText(context, "Enter rod height", Toast.LENGTH_SHORT).show()
                return false
            }
        }

        // Uses the same fallback as record(), so a code seen earlier still passes when the spinner
        // has no selection.
        if(TextUtils.isEmpty(getSelectedCode())){
            Log.d("checkinput", "checkInputData: " + TextUtils.isEmpty(getSelectedCode()))
            Toast.makeText(context, "Enter code", Toast.LENGTH_SHORT).show()
            return false
        }


        return true
    }

    /**
     * Shared by the event handler, record() and stopAutoCollectRecording to lock and unlock the
     * form.
     */
    companion object {
        // Sets the enabled state of the layout and, recursively, of all its children
        private fun disableViews(layout: ViewGroup?, disable: Boolean) {
            // The flag is assigned to isEnabled as it stands: record() passes false to lock the
            // form and the stop path passes true. A null layout throws.
            layout!!.isEnabled = disable
            val childCount = layout.childCount
            for (i in 0 until childCount) {
                val child = layout.getChildAt(i)
                // Nested groups recurse, so each group, at every level, has its own enabled state
                // set along with its leaves.
                if (child is ViewGroup) {
                    disableViews(child, disable)
                } else {
                    child.isEnabled = disable
                }
            }
        }
    }
}
