/*
 * Drives a survey screen that records RTK points: the user enters a point name, antenna height,
 * duration, rod height and a code. Pressing the record button or the volume-down key checks the
 * receiver's connection and quality, then posts Events.RecordCommand on the EventBus.
 * Events.RecordStatus drives the UI: while recording it locks the inputs and shows a countdown
 * donut, and when recording ends it unlocks them and moves to the next point name. Receiver state
 * arrives as HiroBinStatus and GnssStatus events, which reach the fragment only between onStart
 * and onStop. Text watchers copy field values into default SharedPreferences, so onResume and
 * later records reuse them.
 */
package com.solmevio.hctracker.fragments.newFrag

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText

import com.github.lzyzsd.circleprogress.DonutProgress
import com.google.android.material.textfield.TextInputLayout
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.Main3Activity
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.basemap.BaseMapFragment
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.CodeDialogFragment
import com.solmevio.hctracker.fragments.Country
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.GpsUtils

import java.util.Timer
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity

import org.da_cha.android.bluegnss.GnssStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Several branches cast the host activity to MainActivity4 or BleProfileServiceReadyActivity.
 * Whenever one of those branches runs, the host must be of that type, or the cast throws
 * ClassCastException.
 */
class RtkFragment : BaseFragment(), AdapterView.OnItemSelectedListener, View.OnClickListener, CountryCurrencyPickerListener, AntennaHeightDialogFragment.AntennaDialogListener {
    lateinit var timer: Timer
    var i = 0
    lateinit var inputLayout: ViewGroup
    lateinit var mainControls: LinearLayout
    private lateinit var point: EditText
    private lateinit var hi: AutoCompleteTextView
    private lateinit var duration: AppCompatEditText
    private lateinit var code: Spinner
    /**
     * Holds the latest receiver status from the bus. It stays null until the first HiroBinStatus
     * event, and every record path reports "Device not connected" while it is null.
     */
    private var hiroBinStatus: HiroBinStatus? = null
    /**
     * Set to true when a recording finishes, so that setLastPointName derives a fresh name from
     * the database. Any change to the point field clears it again, including a setText call from
     * code, because MyTextWatcher resets it.
     */
    private var pointRecorded = false
    var mGnssStatus: GnssStatus? = null
    var hrms: TextView? = null
    var pdop: TextView? = null
    var age: TextView? = null
    var hdop: TextView? = null
    var zrms: TextView? = null
    var satUsed: TextView? = null
    lateinit var spinnerArray: List<String>
    lateinit var recordBtn: Button
    private lateinit var codeButton: ImageButton
    /**
     * Starts as not recording, so the first button press tries to record instead of calling
     * stop().
     */
    private var recordStatus = Events.RecordStatus(false)
    lateinit var donut_progress: DonutProgress
    var recorded = false
    var storedPoints: TextView? = null
    lateinit var codeSpinner: Spinner
    private lateinit var heightLayout: TextInputLayout
    private lateinit var rodeLayout: TextInputLayout
    private var nameChanged = false
    private lateinit var rodeHeight: EditText
    private var durationLayout: TextInputLayout? = null
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Holds the last non-null code read by selectedCode. It stays unassigned until that getter
     * finds a spinner selection.
     */
    lateinit var selected: String

    // Point names may only contain letters, digits, underscores and hyphens
    var typeFilter = InputFilter { source, start, end, dest, dstart, dend ->
        val ps = Pattern.compile("[a-zA-Z0-9_-]+")
        if (!ps.matcher(source.toString()).matches()) {
            return@InputFilter ""
        }
        null
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: Events.UbloxSerialStatus) {
        // Acts only on disconnect. With the internal engine connected, the stored antenna type
        // decides which height fields are visible, and type NONE opens the antenna picker. In
        // every other case only the antenna height field is shown and the rod height field is
        // hidden.
        if (!status.isConnected) {

            if (App.getEngineMode() == Main3Activity.EngineMode.INTERNAL && (activity as MainActivity4).isInternalEngineConnected) {
                if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                    Log.d("ubloxstatus", "onMessageEvent: ublox")
                    showAntennaSelectionDialog()
                } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                    heightLayout.visibility = View.GONE
                    rodeLayout.visibility = View.GONE
                } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                    heightLayout.visibility = View.VISIBLE
                    rodeLayout.visibility = View.VISIBLE

                }
            } else {
                heightLayout.visibility = View.VISIBLE
                rodeLayout.visibility = View.GONE
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(gnssStatus: GnssStatus?) {
        // Kept for checkInputData, which refuses to record while this status reports quality 0.
        mGnssStatus = gnssStatus
        showInfo(gnssStatus)
    }

    /**
     * Because the subscription is sticky, the last posted BluetoothState is delivered as soon as
     * the fragment registers. The body ignores it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bluetoothState: Events.BluetoothState?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(binStatus: HiroBinStatus?) {
        hiroBinStatus = binStatus
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(volumeDownPressed: Events.VolumeDownPressed?) {
        // Applies the same gate as the record button, except that it never stops a running
        // recording. While recordStatus.isRecording is true, a key press does nothing.
        if (App.isM20()) {
            // On the M20, the internal engine mode needs the internal engine connected and the
            // external mode needs the BLE link connected. Either condition lets the quality checks
            // run.
            if ((App.getEngineMode() == Main3Activity.EngineMode.INTERNAL && (activity as MainActivity4).isInternalEngineConnected) || (App.getEngineMode() == Main3Activity.EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<*>?)!!.isConnected)) {
                if (hiroBinStatus != null) {
                    if (!recordStatus.isRecording) {
                        // Only quality 4 with hrms at or below 0.1 records without asking. For
                        // example, quality 5 with hrms 0.05 asks for "not fixed" confirmation,
                        // quality 4 with hrms 0.2 asks for hrms confirmation, and quality 0 shows
                        // only a toast.
                        if (hiroBinStatus!!.quality != 0 && hiroBinStatus!!.hrms <= 0.1) {
                            if (hiroBinStatus!!.quality == 4) {
                                record()

                            } else {
                                AlertDialog.Builder(context)
                                    .setMessage("Device not fixed. Are you sure you want to continue surveying?")
                                    .setPositiveButton("YES") { di: DialogInterface?, i: Int -> record() }
                                    .setNegativeButton("CANCEL", null).show()
                            }

                        } else if (hiroBinStatus!!.quality != 0 && hiroBinStatus!!.hrms > 0.1) {
                            AlertDialog.Builder(context)
                                .setMessage("Hrms is higher than 10 cm. Are you sure you want to continue surveying?")
                                .setPositiveButton("YES") { di: DialogInterface?, i: Int -> record() }
                                .setNegativeButton("CANCEL", null).show()

                        } else if (hiroBinStatus!!.quality == 0) {
                            Toast.makeText(context, "There is no data to record", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
            }
        } else {
            // On other devices, only the BLE connection of the host activity counts.
            if ((activity as BleProfileServiceReadyActivity<*>?)!!.isConnected) {
                if (hiroBinStatus != null) {
                    if (!recordStatus.isRecording) {
                        if (hiroBinStatus!!.quality != 0 && hiroBinStatus!!.hrms <= 0.1) {
                            if (hiroBinStatus!!.quality == 4) {
                                record()

                            } else {
                                AlertDialog.Builder(context)
                                    .setMessage("Device not fixed. Are you sure you want to continue surveying?")
                                    .setPositiveButton("YES") { di: DialogInterface?, i: Int -> record() }
                                    .setNegativeButton("CANCEL", null).show()
                            }

                        } else if (hiroBinStatus!!.quality != 0 && hiroBinStatus!!.hrms > 0.1) {
                            AlertDialog.Builder(context)
                                .setMessage("Hrms is higher than 10 cm. Are you sure you want to continue surveying?")
                                .setPositiveButton("YES") { di: DialogInterface?, i: Int -> record() }
                                .setNegativeButton("CANCEL", null).show()

                        } else if (hiroBinStatus!!.quality == 0) {
                            Toast.makeText(context, "There is no data to record", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordStatus: Events.RecordStatus) {
        // Stored so that onClick and the volume-key handler know whether a press means stop or
        // start.
        this.recordStatus = recordStatus

        // Both the total and the remaining time come from the event. With duration 10 and timeLeft
        // 4, the donut shows 4 of 10.
        donut_progress.max = recordStatus.duration
        if (recordStatus.isRecording) {
            // The second argument is the enabled state applied to every view under inputLayout, so
            // false locks all inputs while recording.
            disableViews(inputLayout, false)
            donut_progress.visibility = View.VISIBLE
            donut_progress.progress = recordStatus.timeLeft
            recordBtn.visibility = View.GONE
            pointRecorded = false
            Log.d("if", "onMessageEvent: ")
            nameChanged = false

        } else {
            // pointRecorded must be true before setLastPointName runs, so that it derives the next
            // name from the database. The point.setText inside it fires MyTextWatcher, which saves
            // that name and resets pointRecorded to false. A later call therefore keeps this name
            // instead of advancing again.
            pointRecorded = true
            nameChanged = true
            disableViews(inputLayout, true)
            donut_progress.visibility = View.GONE
            recordBtn.visibility = View.VISIBLE
            Log.d("setlastp", "onMessageEvent: ")
            setLastPointName()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timer = Timer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_rtk, container, false)
        inputLayout = v.findViewById(R.id.inputViewGroup)
        hrms = v.findViewById(R.id.hrmsValue)
        zrms = v.findViewById(R.id.vrmsValue)
        hdop = v.findViewById(R.id.hdopValue)
        pdop = v.findViewById(R.id.fix_quality_value)
        age = v.findViewById(R.id.ageValue)
        satUsed = v.findViewById(R.id.satNoValue)
        recordBtn = v.findViewById(R.id.rtk_recordBtn)
        donut_progress = v.findViewById(R.id.rtk_donutProgress)
        // Placeholder maximum until the first RecordStatus supplies the real duration.
        donut_progress.max = 10
        recordBtn.visibility = View.VISIBLE
        donut_progress.visibility = View.GONE
        point = v.findViewById(R.id.rtk_point)
        hi = v.findViewById(R.id.rtk_hi)
        duration = v.findViewById(R.id.rtk_duration)
        code = v.findViewById(R.id.code_spinner)
        rodeLayout = v.findViewById(R.id.rtk_rode_cont)
        heightLayout = v.findViewById(R.id.rtk_height_cont)
        rodeHeight = v.findViewById(R.id.rtk_rode_hi)
        donut_progress.setOnClickListener(this)
        recordBtn.setOnClickListener(this)
        // The watchers are attached before any setText below, so each value loaded from
        // preferences is written straight back by afterTextChanged.
        point.addTextChangedListener(MyTextWatcher(point))
        hi.addTextChangedListener(MyTextWatcher(hi))
        duration.addTextChangedListener(MyTextWatcher(duration))
        spinnerArray = ArrayList()
        nameChanged = false
        codeButton = v.findViewById(R.id.codeButton)
        // This uses the same view id as code, so codeSpinner and code refer to the same Spinner.
        codeSpinner = v.findViewById(R.id.code_spinner)
        codeButton.setOnClickListener { showCodeDialog() }
        Log.d("debug", "onCreateView: ")
        // These defaults (0 and "0") are overwritten by onResume, which runs after onCreateView
        // and uses 5 and "2.000" instead.
        duration.setText("" + PreferenceManager.getDefaultSharedPreferences(activity).getInt("RTK_ANTENNA_DURATION", 0))
        hi.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("RTK_ANTENNA_HEIGHT", "0"))

        initCodeSpinner()
        // Selecting a code saves it as DEFAULT_CODE, which retrieveCodeSpinner reads later, and
        // then refreshes the point name from the current pointRecorded state.
        codeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

                Log.d("selectedcode", code.selectedItem.toString())
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("DEFAULT_CODE", code.selectedItem.toString()).apply()
                setLastPointName()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Uses the same antenna rules as the UbloxSerialStatus handler, but it does not check
        // whether the internal engine is connected. Devices other than the M20 show the antenna
        // height field only.
        if (App.isM20()) {
            if (App.getEngineMode() == Main3Activity.EngineMode.INTERNAL) {
                if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                    showAntennaSelectionDialog()
                } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                    heightLayout.visibility = View.GONE
                    rodeLayout.visibility = View.GONE
                } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                    heightLayout.visibility = View.VISIBLE
                    rodeLayout.visibility = View.VISIBLE
                }
            } else {
                heightLayout.visibility = View.VISIBLE
                rodeLayout.visibility = View.GONE
            }

        } else {
            heightLayout.visibility = View.VISIBLE
            rodeLayout.visibility = View.GONE
        }


        // Runs after the point watcher is attached, so whichever name is chosen is also saved as
        // RTK_POINT_NAME.
        setLastPointName()
        point.filters = arrayOf(typeFilter)
        return v
    }

    /**
     * The user cannot dismiss the dialog, so an antenna type must be picked. The choice comes back
     * through onAntennaTypeSelected.
     */
    private fun showAntennaSelectionDialog() {
        val dialog = AntennaHeightDialogFragment()
        dialog.setSelectionListener(this)
        dialog.show(childFragmentManager, "dialog")
        dialog.isCancelable = false
    }

    private fun setupCodeSpinner() {
        val spinnerArray = DbHelper.getAllCodes(context, DbHelper.getDefaultDatabase(activity))
        val spinnerArrayAdapter = ArrayAdapter(activity!!, android.R.layout.simple_spinner_item, spinnerArray)
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        code.adapter = spinnerArrayAdapter
        Log.d("Sur-fragment", "No spinnerArray siz = " + spinnerArray.size)
        if (spinnerArray.isEmpty()) {
            spinnerArrayAdapter.clear()
            spinnerArrayAdapter.notifyDataSetChanged()
            code.adapter = null
        }
    }

    /**
     * Rebuilds the adapter from the codes in the default database and replaces spinnerArray, the
     * list that retrieveCodeSpinner searches. onResume follows this with retrieveCodeSpinner to
     * reselect the saved code.
     */
    private fun initCodeSpinner() {
        Log.d("defaultdb", "" + DbHelper.getDefaultDatabase(context))
        spinnerArray = DbHelper.getAllCodes(context, DbHelper.getDefaultDatabase(context))
        val spinnerArrayAdapter = ArrayAdapter(this.context!!, android.R.layout.simple_spinner_item, spinnerArray)
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        Log.d("Sur-fragment", "No spinnerArray siz = " + spinnerArray.size)
        if (spinnerArray.isEmpty()) {
            spinnerArrayAdapter.clear()
            spinnerArrayAdapter.notifyDataSetChanged()
            code.adapter = null
        }
        code.adapter = spinnerArrayAdapter
    }

    /**
     * Reselects the saved DEFAULT_CODE when it is still in the list, and otherwise the entry named
     * "default".
     */
    private fun retrieveCodeSpinner() {
        Log.d("defaultdb2", DbHelper.getDefaultDatabase(context))
        val defaultCode = PreferenceManager.getDefaultSharedPreferences(context).getString("DEFAULT_CODE", "default")
        Log.d("Sur-fragment", spinnerArray.contains(defaultCode).toString())
        if (spinnerArray.contains(defaultCode)) {
            code.setSelection(spinnerArray.indexOf(defaultCode))
        } else {
            code.setSelection(spinnerArray.indexOf("default"))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onResume() {
        super.onResume()
        Log.d("debug", "onResume: ")
        // Cleared so that a later setLastPointName call, for example from a code selection, reuses
        // the saved name instead of advancing it.
        pointRecorded = false
        initCodeSpinner()
        // The saved code is reselected only when a default database is set.
        if (DbHelper.getDefaultDatabase(activity) != null) {
            retrieveCodeSpinner()
        }
        Log.d("onResume", "" + PreferenceManager.getDefaultSharedPreferences(activity).getString("RTK_POINT_NAME", "1"))
        // Setting the text fires MyTextWatcher, so a missing key ends up stored. With no
        // RTK_ANTENNA_HEIGHT saved, the field shows "2.000" and that string is written back.
        hi.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("RTK_ANTENNA_HEIGHT", "2.000"))
        // The duration is read as an int. For example, a 0 saved after the field was cleared shows
        // "0", not the 5 default.
        duration.setText("" + PreferenceManager.getDefaultSharedPreferences(activity).getInt("RTK_ANTENNA_DURATION", 5))
        // The rode height is stored as a float when a point is recorded
        rodeHeight.setText(PreferenceManager.getDefaultSharedPreferences(activity).all["RTK_RODE_HEIGHT"]?.toString() ?: "2.000")
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.rtk_recordBtn -> {
                Log.d("hirostat", "onClick: " + hiroBinStatus?.quality)
                // While recording, the button acts as stop. Otherwise it runs the same connection
                // and quality gate as the volume-down handler.
                if (recordStatus.isRecording) {
                    Log.d("isrecord", "onClick: isrecord" + recordStatus.isRecording)
                    stop()
                } else if (App.isM20()) {
                    if ((App.getEngineMode() == Main3Activity.EngineMode.INTERNAL && (activity as MainActivity4).isInternalEngineConnected) || (App.getEngineMode() == Main3Activity.EngineMode.EXTERNAL && (activity as BleProfileServiceReadyActivity<*>?)!!.isConnected)) {
                        if (hiroBinStatus != null) {
                            if (hiroBinStatus!!.quality != 0 && hiroBinStatus!!.hrms <= 0.1) {
                                // For example, quality 4 with hrms 0.03 records at once. Any other
                                // non-zero quality with hrms at or below 0.1 asks for confirmation
                                // first.
                                if (hiroBinStatus!!.quality == 4) {

                                    record()

                                } else {
                                    AlertDialog.Builder(context)
                                        .setMessage("Device not fixed. Are you sure you want to continue surveying?")
                                        .setPositiveButton("YES") { di: DialogInterface?, i: Int -> record() }
                                        .setNegativeButton("CANCEL", null).show()
                                }

                            } else if (hiroBinStatus!!.quality != 0 && hiroBinStatus!!.hrms > 0.1) {
                                AlertDialog.Builder(context)
                                    .setMessage("Hrms is higher than 10 cm. Are you sure you want to continue surveying?")
                                    .setPositiveButton("YES") { di: DialogInterface?, i: Int -> record() }
                                    .setNegativeButton("CANCEL", null).show()

                            } else if (hiroBinStatus!!.quality == 0) {
                                Toast.makeText(context, "There is no data to record", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // On devices other than the M20, only the BLE connection of the host activity
                    // is checked.
                    if ((activity as BleProfileServiceReadyActivity<*>?)!!.isConnected) {
                        if (hiroBinStatus != null) {
                            if (hiroBinStatus!!.quality != 0 && hiroBinStatus!!.hrms <= 0.1) {
                                if (hiroBinStatus!!.quality == 4) {

                                    record()

                                } else {
                                    AlertDialog.Builder(context)
                                        .setMessage("Device not fixed. Are you sure you want to continue surveying?")
                                        .setPositiveButton("YES") { di: DialogInterface?, i: Int -> record() }
                                        .setNegativeButton("CANCEL", null).show()
                                }

                            } else if (hiroBinStatus!!.quality != 0 && hiroBinStatus!!.hrms > 0.1) {
                                AlertDialog.Builder(context)
                                    .setMessage("Hrms is higher than 10 cm. Are you sure you want to continue surveying?")
                                    .setPositiveButton("YES") { di: DialogInterface?, i: Int -> record() }
                                    .setNegativeButton("CANCEL", null).show()

                            } else if (hiroBinStatus!!.quality == 0) {
                                Toast.makeText(context, "There is no data to record", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(context, "Device not connected", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Tapping the countdown donut also ends the recording.
            R.id.rtk_donutProgress -> {
                stop()
            }
        }
    }

    override fun onSelectCountry(country: Country) {}
    /**
     * CodeDialogFragment reports added and removed codes through these callbacks, so the spinner
     * is rebuilt and shows the current list.
     */
    override fun onItemRemoved(country: Country) {
        initCodeSpinner()
    }

    override fun onItemAdded(country: Country) {
        initCodeSpinner()
    }

    /**
     * Checks the fields in order and shows a toast only for the first failure. A null GnssStatus
     * passes, so only a status that has been received with quality 0 blocks recording.
     */
    private fun checkInputData(): Boolean {
        if (point.text.toString().isEmpty()) {
            Toast.makeText(activity, "Enter point", Toast.LENGTH_SHORT).show()
            return false
        }
        if (hi.text.toString().isEmpty()) {
            Toast.makeText(activity, "Enter Hi", Toast.LENGTH_SHORT).show()
            return false
        }
        if (duration.text.toString().isEmpty()) {
            Toast.makeText(activity, "Enter duration", Toast.LENGTH_SHORT).show()
            return false
        }
        if (rodeHeight.text.toString().isEmpty()) {
            Toast.makeText(activity, "Enter rode height", Toast.LENGTH_SHORT).show()
            return false
        }
        // Guarantees a non-null selection before record() reads selectedCode, which keeps that
        // getter's lateinit field assigned.
        if (code.selectedItem != null) {
            if (code.selectedItem.toString().isEmpty()) {
                Toast.makeText(activity, "Enter code", Toast.LENGTH_SHORT).show()
                return false
            }
        } else if (code.selectedItem == null) {
            Toast.makeText(activity, "Enter code", Toast.LENGTH_SHORT).show()
            return false
        }
        if (mGnssStatus != null) {
            if (mGnssStatus!!.quality == 0) {
                Toast.makeText(activity, "please wait for GPS fix", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }

    /**
     * One watcher class serves every field and branches on the view it was built with. Clearing
     * the height stores "0" and clearing the duration stores 0, so those keys never hold an empty
     * value.
     */
    inner class MyTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            when (view.id) {
                R.id.rtk_hi -> if (hi.text.toString().isNotEmpty()) PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("RTK_ANTENNA_HEIGHT", hi.text.toString()).apply() else PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("RTK_ANTENNA_HEIGHT", "0").apply()
                R.id.rtk_duration -> if (duration.text.toString().isNotEmpty()) PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("RTK_ANTENNA_DURATION", duration.text.toString().toInt()).apply() else PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("RTK_ANTENNA_DURATION", 0).apply()
                R.id.rode_height -> {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("RTK_RODE_HEIGHT", rodeHeight.text.toString().toFloat()).apply()
                }
                // Any change to the name, including setText from setLastPointName, clears
                // pointRecorded and saves the name as RTK_POINT_NAME.
                R.id.rtk_point -> {
                    nameChanged = true
                    pointRecorded = false
                    Log.d("rtkname", nameChanged.toString())
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("RTK_POINT_NAME", point.text.toString()).apply()
                }
            }
        }
    }

    /**
     * Passes this fragment as the listener, so code changes made in the dialog return through
     * onItemAdded and onItemRemoved.
     */
    private fun showCodeDialog() {
        val fm = activity!!.supportFragmentManager
        val alertDialog = CodeDialogFragment.newInstance(this)
        alertDialog.show(fm, "fragment_alert")
    }

    /**
     * Validates the inputs first, then posts a RecordCommand and saves the values that were used.
     */
    private fun record() {
        if (!checkInputData()) {
            return
        }
        val point = point.text.toString()
        val i = duration.text.toString().toInt()
        val code = selectedCode
        val ih: String
        // On the M20, with the internal engine connected and an internal antenna, the height sent
        // is "0". With an external antenna, or in external engine mode, the typed height is sent.
        // In every other M20 case an empty string is sent.
        if (App.isM20()) {
            ih = if ((activity as MainActivity4).isInternalEngineConnected && App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                "0"
            } else if ((activity as MainActivity4).isInternalEngineConnected && App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                hi.text.toString()
            } else if (App.getEngineMode() == Main3Activity.EngineMode.EXTERNAL) {
                hi.text.toString()
            } else {
                ""
            }
        } else {
            ih = hi.text.toString()
        }
        // Arguments in order: start flag, code, point name, duration, antenna height, the "RTK"
        // tag, and the rod height as a double.
        EventBus.getDefault().post(Events.RecordCommand(
            true,
            code,
            point,
            i,
            ih,
            "RTK",
            rodeHeight.text.toString().toDouble()
        ))
        // Saving afterwards means the next onResume shows these values. The saved antenna height
        // is ih, so with an internal antenna the field later shows "0".
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("RTK_RODE_HEIGHT", rodeHeight.text.toString().toFloat()).apply()
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("RTK_ANTENNA_HEIGHT", ih).apply()
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("RTK_ANTENNA_DURATION", i).apply()
    }

    /**
     * Restores the button and unlocks the four main fields immediately, without waiting for a
     * RecordStatus, then posts StopRecordCommand.
     */
    private fun stop() {
        donut_progress.visibility = View.GONE
        recordBtn.visibility = View.VISIBLE
        point.isEnabled = true
        hi.isEnabled = true
        code.isEnabled = true
        duration.isEnabled = true
        EventBus.getDefault().post(Events.StopRecordCommand())
    }

    /**
     * Falls back to the last seen selection when the spinner has none. Reading it before any
     * selection has been seen throws, because selected is lateinit.
     */
    private val selectedCode: String
        private get() {
            if (code.selectedItem != null) {
                selected = code.selectedItem.toString()
            }
            return selected
        }

    /**
     * There are three cases. After a recording, it derives a new name from the last point in the
     * database named by the "dws" preference. Otherwise it reuses a saved RTK_POINT_NAME. If no
     * name has been saved, it derives one from the database as in the first case. Each derived
     * name is also saved as RTK_POINT_NAME.
     */
    private fun setLastPointName() {
        if (pointRecorded) {
            val lastPoint = DbHelper.getLastPoint(activity, PreferenceManager.getDefaultSharedPreferences(activity).getString("dws", null))
            Log.d("lastpname", lastPoint)
            val newP = GpsUtils.createNewPointStr(lastPoint)
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("RTK_POINT_NAME", newP).apply()
            Log.d("newp", newP)
            Timber.v("last poing = $lastPoint    new point=$newP")
            point.setText(newP)
        } else if (PreferenceManager.getDefaultSharedPreferences(activity).contains("RTK_POINT_NAME")) {
            Log.d("debug", "elsesetLastPointName: ")
            point.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("RTK_POINT_NAME", "1"))
        } else {
            Log.d("debug", "setLastPointName: ")
            val lastPoint = DbHelper.getLastPoint(activity, PreferenceManager.getDefaultSharedPreferences(activity).getString("dws", null))
            Log.d("lastpname", lastPoint)
            val newP = GpsUtils.createNewPointStr(lastPoint)
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("RTK_POINT_NAME", newP).apply()
            Log.d("newp", newP)
            Timber.v("last poing = $lastPoint    new point=$newP")
            point.setText(newP)
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are delivered only while the fragment is started. The sticky BluetoothState
        // arrives at this call.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // After this, receiver and record events are no longer delivered, so hiroBinStatus and
        // recordStatus keep their last values until the next onStart.
        EventBus.getDefault().unregister(this)
    }

    private fun showInfo(gnssStatus: GnssStatus?) {}
    /**
     * Applies the given value as isEnabled, so true enables. Nested groups are enabled or disabled
     * themselves and are also walked recursively, which reaches every descendant.
     */
    private fun disableViews(layout: ViewGroup, disable: Boolean) {
        layout.isEnabled = disable
        val childCount = layout.childCount
        for (i in 0 until childCount) {
            val child = layout.getChildAt(i)
            if (child is ViewGroup) {
                disableViews(child, disable)
            } else {
                child.isEnabled = disable
            }
        }
    }

    /**
     * A null or NONE type leaves the field visibility unchanged, but it is still stored through
     * App.setAntennaType.
     */
    override fun onAntennaTypeSelected(antennaType: AntennaHeightDialogFragment.ANTENNA_TYPE?) {
        if (antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
            heightLayout.visibility = View.GONE
            rodeLayout.visibility = View.GONE
        }
        if (antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
            heightLayout.visibility = View.VISIBLE
            rodeLayout.visibility = View.VISIBLE
        }
        App.setAntennaType(antennaType)
    }

    companion object {
        var PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1

        @JvmStatic
        fun newInstance(param1: String, param2: String): BaseMapFragment {
            val fragment = BaseMapFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
