/*
 * Shows a form for starting an automatic collection run, spaced by distance or by time, and
 * displays live receiver quality figures that arrive over EventBus. The fragment registers with
 * the default EventBus in onStart and unregisters in onStop, so its @Subscribe handlers run only
 * while it is started. The sticky ones also get the last posted record command and Bluetooth state
 * replayed when they register. Starting a run validates the inputs, then swaps the record button
 * for a progress bar and disables the form. Tapping the progress bar reverses that and posts a
 * sticky AutoCollectRecordCommand(false). Views are bound in onCreateView, which runs before
 * onStart, so every handler that touches them has its views ready.
 */
package com.solmevio.hctracker.activities.ui.autocollect

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputLayout
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.GpsUtils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Timer

import kotlin.jvm.JvmStatic

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus

import org.da_cha.android.bluegnss.GnssStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class AutoCollectSurFragment : Fragment(), AdapterView.OnItemSelectedListener, View.OnClickListener {



    private var mParam1: String? = null
    private var mParam2: String? = null
    private var timer: Timer? = null
    /**
     * Defaults to distance, which matches distanceRadioButton being checked in onCreateView; only
     * the radioGroup listener changes it. It decides which interval field validateInputData checks
     * and record reads.
     */
    var recordType= Events.AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE
    private lateinit var timeTxt: EditText
    private lateinit var mainControls: LinearLayout
    private lateinit var recordBtn: Button
    private lateinit var timeRadioButton: RadioButton
    private lateinit var distanceTxt: EditText
    private lateinit var distanceRadioButton: RadioButton
    private lateinit var route: AutoCompleteTextView
    private lateinit var code: AutoCompleteTextView
    private lateinit var recording_progress: ProgressBar
    private lateinit var pointEditText: EditText
    /**
     * US symbols keep a period as the decimal separator whatever the device locale is. df gives
     * three decimals for the rms values and df1 gives one for hdop, so 0.0456 shows as "0.046" and
     * 1.23 as "1.2".
     */
    var symbols = DecimalFormatSymbols(Locale.US)
    var df = DecimalFormat("0.000", symbols)
    var df1 = DecimalFormat("0.0", symbols)
    var projectName: TextView? = null
    var hrms: TextView? = null
    var zrms: TextView? = null
    var hdop: TextView? = null
    var pdop: TextView? = null
    var mode: TextView? = null
    var age: TextView? = null
    var satUsed: TextView? = null

    /**
     * Nullable because its handler accepts a null GnssStatus and stores it as is.
     */
    var mGnssStatus: GnssStatus? = null
    var storedPoints: TextView?=null
    private lateinit var justRecordFixPositionsCheckbox: CheckBox
    private lateinit var saveAsLineBtn: RadioButton
    private lateinit var saveAsPointBtn:RadioButton
    private lateinit var radioGroup: RadioGroup
    private lateinit var ageLimitEditText:EditText
    private lateinit var ageLimitCheckBox: CheckBox
    private lateinit var ageLimitTextInputLayout: TextInputLayout


    /**
     * Because it is sticky, registering in onStart replays the last command, so the button,
     * progress bar and form show whether a run is active even after the fragment was stopped or
     * recreated. The second argument of disableViews is the enabled state to set, so false here
     * locks the form.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(_autoCollectRecordCommand: Events.AutoCollectRecordCommand){

        Timber.v("Events.AutoCollectRecordCommand _autoCollectRecordCommand active = ${_autoCollectRecordCommand.isRecordActive()}")
        if(_autoCollectRecordCommand.isRecordActive()){
            recording_progress.visibility = View.VISIBLE
            recordBtn.visibility= View.GONE
            disableViews(mainControls,false)
        }
        else{
            recording_progress.visibility = View.GONE
            recordBtn.visibility= View.VISIBLE
            disableViews(mainControls,true)
        }
    }

    /**
     * Not sticky, so only statuses posted while the fragment is started reach it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(gnssStatus: GnssStatus?) {
        mGnssStatus = gnssStatus
        Log.d("gnssstatusss", "onMessageEvent: ")
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordStatus: Events.RecordStatus?) {
        Log.d("recordtatusss", "" + recordStatus)

    }

    /**
     * read new point name (To make [pointEditText] edittext more user-friendly)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordEvent: Events.PointRecordEvent?) {
        // A new point was stored, so the suggested next name is recomputed from the database.
        setLastPointName()
    }

    /**
     * read new position value
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: HiroBinStatus) {
        showInfo(status)
        if (!status.isValid) {
            return
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bluetoothState: Events.BluetoothState) {

        // Sticky as well, so a stored state equal to 3 also blanks the quality fields as soon as
        // the fragment registers.
        if (bluetoothState.getState() == 3) {
            resetData()
        }
    }
    private fun showInfo(status: HiroBinStatus) {

        // Maps quality codes 0 to 8 to labels; any other code leaves the previous mode text in
        // place.
        if (status.quality == 0) {

            mode!!.setText("Invalid")


        } else if (status.quality == 1) {

            mode!!.setText("SPS")

        } else if (status.quality == 2) {

            mode!!.setText("DGPS")
        } else if (status.quality == 3) {
            mode!!.setText("PPS")
        } else if (status.quality == 4) {
            mode!!.setText("FIX")
        } else if (status.quality == 5) {
            mode!!.setText("FLOAT")
        } else if (status.quality == 6) {
            mode!!.setText("ESTIMATED")
        } else if (status.quality == 7) {
            mode!!.setText("MANUAL")
        } else if (status.quality == 8) {
            mode!!.setText("SIMULATION")
        }



        hdop!!.setText(df1.format(status.hdop))

        hrms!!.setText(df.format(status.hrms))
        // Red marks hrms above 0.1 or exactly 0.0. For example, 0.25 turns red, 0.05 stays black,
        // and 0.0 turns red.
        if (status.hrms > 0.1 || status.hrms == 0.0) {

            hrms!!.setTextColor(Color.RED)
        } else {
            hrms!!.setTextColor(Color.BLACK)
        }

        zrms!!.setText(df.format(status.vrms))
        // For example, tracked 12 and inView 20 give "12/20".
        satUsed!!.setText("" + status.tracked + "/" + status.inView)
        // An age of zero shows as "-" instead of "0".
        age!!.setText(if (status.age == 0) "-" else "" + status.age)
    }

    /**
     * Blanks only the fields that showInfo fills. projectName and pdop are left as they are.
     */
    private fun resetData() {


        hrms!!.setText( "--")

        zrms!!.setText("--")

        hdop!!.setText( "--")

        age!!.setText("--")

        mode!!.setText("--")

        satUsed!!.setText("--")



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_auto_collect_sur, container, false)!!
        radioGroup = rootView.findViewById(R.id.radioGroup)
        distanceRadioButton = rootView.findViewById(R.id.distanceBtn)
        timeRadioButton = rootView.findViewById(R.id.timeBtn)
        distanceTxt = rootView.findViewById(R.id.distanceTxt)
        timeTxt = rootView.findViewById(R.id.timeTxt)
        route = rootView.findViewById(R.id.routeTxt)
        code = rootView.findViewById(R.id.codeTxt)
        recordBtn = rootView.findViewById(R.id.autocollect_recordBtn)
        recording_progress = rootView.findViewById(R.id.progressbar_recording)
        // The starting state shows no active run. If a run is active, the sticky command replayed
        // in onStart corrects this.
        recording_progress.visibility = View.GONE
        saveAsLineBtn= rootView.findViewById(R.id.save_as_linestring_Btn)
        saveAsPointBtn= rootView.findViewById(R.id.save_as_point_Btn)
        justRecordFixPositionsCheckbox=rootView.findViewById(R.id.checkbox_fixmode)
        ageLimitCheckBox=rootView.findViewById(R.id.checkbox_limit_aga)
        ageLimitEditText=rootView.findViewById(R.id.age_limit_txt)
        ageLimitTextInputLayout=rootView.findViewById(R.id.age_input_layout)
        // The age field is shown only while the box is checked, and validateInputData requires its
        // text only in that case.
        ageLimitCheckBox.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(ageLimitCheckBox.isChecked){
                    ageLimitTextInputLayout.visibility=View.VISIBLE
                }else{
                    ageLimitTextInputLayout.visibility=View.GONE
                }
            }

        })


        mainControls = rootView.findViewById<LinearLayout>(R.id.main_form)
        hrms = rootView.findViewById(R.id.hrmsValue)
        zrms = rootView.findViewById(R.id.vrmsValue)
        hdop = rootView.findViewById(R.id.hdopValue)
        pdop = rootView.findViewById(R.id.fix_quality_value)
        age = rootView.findViewById(R.id.ageValue)
        satUsed = rootView.findViewById(R.id.satNoValue)
        mode = rootView.findViewById(R.id.fix_quality_value)
        projectName = rootView.findViewById(R.id.project_name)
        recordBtn.visibility = View.VISIBLE
        pointEditText = rootView.findViewById(R.id.edittext_point)

        recordBtn.setOnClickListener(this)
        // This runs before the radioGroup listener is attached, so the initial check does not fire
        // it. recordType already holds the distance default, and the visibility of the two input
        // layouts comes from the layout file.
        distanceRadioButton.isChecked = true

        // The progress bar doubles as the stop control while a run is active.
        recording_progress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                stopAutoCollectRecording()
            }
        })
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.distanceBtn -> {
                        recordType = Events.AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE

                        // The listener captures rootView and looks up the input layouts again on
                        // each change. Exactly one of the distance and time layouts stays visible.
                        rootView.findViewById<View>(R.id.distance_input_layout).visibility= View.VISIBLE
                        rootView.findViewById<View>(R.id.time_input_layout).visibility= View.GONE
                    }
                    R.id.timeBtn -> {
                        recordType = Events.AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_TIME
                        rootView.findViewById<View>(R.id.time_input_layout).visibility= View.VISIBLE
                        rootView.findViewById<View>(R.id.distance_input_layout).visibility= View.GONE

                    }
                }
            }

        })
        return rootView
    }

    /**
     * stop auto recording sequence and artifically triggers [Events.AutoCollectRecordCommand] with isRecordActive value equals false
     */

    private fun stopAutoCollectRecording() {

        recording_progress.visibility = View.GONE
        recordBtn.visibility= View.VISIBLE
        disableViews(mainControls,true)

        // This replaces the stored sticky command, so later subscribers, including this fragment
        // on its next onStart, see the run as inactive. The fragment's own sticky handler also
        // receives the post while it is registered and applies the same view changes again.
        EventBus.getDefault().postSticky(Events.AutoCollectRecordCommand(false))

    }


    override fun onStart() {
        super.onStart()
        // Registering here delivers the sticky events at once; onStop must undo it with
        // unregister.
        EventBus.getDefault().register(this)
        // Refreshes the suggested point name on every start, since points may have been stored
        // while the fragment was stopped.
        setLastPointName()

    }

    override fun onStop() {
        super.onStop()

        // Non-sticky events posted while stopped are lost. Sticky ones are replayed on the next
        // register.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so the label follows any change of the default database made
        // elsewhere.
        projectName!!.setText(DbHelper.getDefaultDatabase(activity))
    }
    override fun onClick(v: View) {
        // Only recordBtn is given this fragment as its click listener, in onCreateView.
        if(v.id==R.id.autocollect_recordBtn){
            record()
        }
    }
    private fun record(){
        Log.d("recordingggg", "record: ")
        // On failure the form stays as it is. The general toast follows any field-specific toast
        // that validateInputData showed.
        if(!validateInputData()){
            Toast.makeText(activity,"Please Check the inputs",Toast.LENGTH_SHORT).show()
            return
        }
        recording_progress.visibility=View.VISIBLE
        recordBtn.visibility=View.GONE
        disableViews(mainControls,false)

        code.text.toString()



        // This picks the same field that validateInputData checked for the current recordType.
        val inputTxt=if(recordType==Events.AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE){
            distanceTxt
        }else{
            timeTxt
        }

        // toInt throws on text that is not a whole number in Int range. validateInputData
        // rejects such text before this point.
        val interval=inputTxt.text.toString().toInt()


    }

    /**
     * The code field must be non-empty, and it gets no toast of its own; record shows the general
     * message. The age limit text is required only while ageLimitCheckBox is checked. Only the
     * interval field for the current recordType is checked, and each failing field adds its own
     * toast before the general one.
     */
    private fun validateInputData():Boolean{
        // Only empty text fails; whitespace-only text passes.
        if(code.text.toString().length==0){

            return false
        }

        if(ageLimitCheckBox.isChecked && ageLimitEditText.text.toString().length==0){
            Toast.makeText(activity,"Age limit could not be empty",Toast.LENGTH_SHORT).show()

            return false
        }
        if(recordType== Events.AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_DISTANCE) {
            // toIntOrNull also returns null for text such as "2.5", "abc" or "3000000000" (beyond
            // Int range), so this message covers those cases too, not only empty text.
            if(distanceTxt.text.toString().toIntOrNull()==null){
                Toast.makeText(activity,"distance could not be empty",Toast.LENGTH_SHORT).show()

                return false
            }
        }
        if(recordType== Events.AutoCollectRecordCommand.AutoCollectRecordType.AUTO_COLLECT_RECORD_TYPE_TIME) {
            if(timeTxt.text.toString().toIntOrNull()==null){
                Toast.makeText(activity,"Time could not be empty",Toast.LENGTH_SHORT).show()
                return false

            }
        }
        return true

    }
    /**
     * Works depth-first. Each nested ViewGroup sets its own enabled flag when the recursion enters
     * it, and leaf views are set directly. With a true argument every view in the tree is enabled
     * again.
     */
    private fun disableViews(layout: ViewGroup, disable: Boolean) {
        layout.isEnabled = disable
        val childCount = layout.childCount
        var i = 0
        while (i < childCount) {
            val child = layout.getChildAt(i)
            if (child is ViewGroup) {
                disableViews(child, disable)
            } else {
                child.isEnabled = disable
            }
            i++
        }
    }


    private fun setLastPointName() {

        // The "dws" preference may be absent, in which case null is passed through to
        // getLastPoint. GpsUtils.createNewPointStr then derives the next name from the returned
        // point.
        val lastPoint = DbHelper.getLastPoint(activity,
            PreferenceManager.getDefaultSharedPreferences(activity).getString("dws", null)
        )
        val s = GpsUtils.createNewPointStr(lastPoint)
        Timber.v("last poing = $lastPoint    new point=$s")
        // This overwrites whatever the user typed in pointEditText each time it runs.
        pointEditText.setText(s)
    }
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        TODO("Not yet implemented")
    }

    override fun onNothingSelected(parent: AdapterView<*>?){
        TODO("Not yet implemented")
    }
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * The value goes into the arguments Bundle under the companion's ARG_PARAM1 key. Fragment
         * arguments survive the fragment being recreated.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            AutoCollectSurFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }


}
