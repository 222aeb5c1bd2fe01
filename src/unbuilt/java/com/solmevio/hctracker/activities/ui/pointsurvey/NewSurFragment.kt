/*
 * Screen for recording survey points from a GNSS receiver. It shows live fix readouts from
 * HiroBinStatus events and collects a point name, antenna height, duration and code. It then posts
 * a RecordCommand on the EventBus. RecordStatus events swap the record button for a countdown ring
 * and lock the inputs, and they advance the point name once recording ends. The fragment receives
 * bus events only between onStart and onStop. Shared preferences carry the default code, height
 * and duration across sessions, and DbHelper supplies the code list and the last stored point.
 */
package com.solmevio.hctracker.activities.ui.pointsurvey

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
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
import android.content.Context
import android.graphics.Color
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager
import com.github.lzyzsd.circleprogress.DonutProgress
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.CodeDialogFragment
import com.solmevio.hctracker.fragments.Country
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.GpsUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.regex.Pattern
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import org.da_cha.android.bluegnss.GnssStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Also acts as the country picker listener, so add or remove callbacks from the code dialog reload
 * the code spinner. Its own spinner callbacks are empty; the spinner uses a separate listener set
 * in onCreateView.
 */
class NewSurFragment : Fragment(), AdapterView.OnItemSelectedListener, View.OnClickListener, CountryCurrencyPickerListener {


    private var hrms: TextView? = null
    private var zrms: TextView? = null
    private var age: TextView? = null
    private var hdop: TextView? = null
    private var pdop: TextView? = null
    private var satUsed: TextView? = null
    private var storedPoints: TextView? = null
    /**
     * Bound in onCreateView. The sticky RecordStatus event that touches it is only delivered after
     * registration in onStart, which runs after the view exists.
     */
    lateinit var donut_progress: DonutProgress
    lateinit var recordBtn: Button
    var isUpdateNeeded = false
    /**
     * Set only by getSelectedCode when the spinner has a selection. record() reads it only after
     * checkInputData has confirmed a non-null selection.
     */
    private lateinit var selectedCode: String
    /**
     * Holds the code sent with the most recent RecordCommand.
     */
    private var codeTxt = ""
    private var point: EditText? = null
    private var hi: AutoCompleteTextView? = null
    private var duration: AppCompatEditText? = null
    private lateinit var spinnerArray: List<String>
    private var code: Spinner? = null
    private var codeButton: ImageButton? = null
    private var timer: Timer? = null
    private var codeSaved = false
    private var recorded = false
    private var mainControls: LinearLayout? = null
    private var synchLock: Any? = null
    private var projectName: TextView? = null
    private var inputLayout: ViewGroup? = null
    private var currentFragment: BaseFragment? = null
    private var currentFrag: BaseFragment? = null
    private var menu: Menu? = null
    /**
     * Latest GnssStatus from the bus. checkInputData refuses to record while its quality is 0;
     * while it is still null, recording is allowed.
     */
    var mGnssStatus: GnssStatus? = null


    private lateinit var rtkAdapter: NewNavigationViewPagerAdapter
    private var navigationAdapter: AHBottomNavigationAdapter? = null
    private var tabColors: IntArray? = null
    private var mode: TextView? = null
    private val useMenuResource = true


    /**
     * US symbols keep a dot as the decimal separator whatever the device locale is, so 0.5 becomes
     * "0.500" with df and 1.27 becomes "1.3" with df1.
     */
    var symbols = DecimalFormatSymbols(Locale.US)
    var df = DecimalFormat("0.000", symbols)
    var df1 = DecimalFormat("0.0", symbols)


    private var param1: String? = null
    private var param2: String? = null
    private var mListener: OnFragmentInteractionListener? = null
    // Rejects any input that is not purely letters and digits
    private var typeFilter = InputFilter { source, start, end, dest, dstart, dend ->
        if (!Pattern.compile("[a-zA-Z0-9]+").matcher(source.toString()).matches()) {
            ""
        } else null
    }
    var i = 0


    /**
     * Only caches the status for the fix check in checkInputData; the readouts come from
     * HiroBinStatus instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(gnssStatus: GnssStatus) {
        mGnssStatus = gnssStatus
    }

    /**
     * Lets the volume-down key act as the record button, but only while that button is visible,
     * which means no recording is in progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.VolumeDownPressed) {
        val btn = requireView().findViewById<Button>(R.id.rtk_recordBtn)
        if (btn.visibility == View.VISIBLE)
            record()
    }


    /**
     * Sticky, so the last status is replayed on every register and the button or ring state is
     * restored when the screen comes back. The ring max is the record duration and the progress is
     * the time left, so duration 5 with timeLeft 3 shows 3 of 5. On finish, the whole input group
     * is re-enabled and the next point name is filled in.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordStatus: Events.RecordStatus) {
        donut_progress.max = recordStatus.duration
        if (recordStatus.isRecording) {
            val inputGroup = requireView().findViewById<LinearLayout>(R.id.inputViewGroup)
            disableViews(inputGroup, false)
            donut_progress.visibility = View.VISIBLE
            donut_progress.progress = recordStatus.timeLeft
            recordBtn.visibility = View.GONE
        } else {
            val inputGroup = requireView().findViewById<LinearLayout>(R.id.inputViewGroup)
            disableViews(inputGroup, true)
            donut_progress.visibility = View.GONE
            recordBtn.visibility = View.VISIBLE

            setLastPointName()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timer = Timer()
    }


    /**
     * Clears the readouts when the Bluetooth state value equals 3. Because the event is sticky,
     * this also runs on registration if the last posted state was 3.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: Events.BluetoothState) {
        if (state.state == 3) {
            resetData()
        }
    }

    /**
     * Each receiver status message refreshes the readouts through showInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: HiroBinStatus) {
        showInfo(status)
    }


    /**
     * Binds the views, restores the three text fields, wires the listeners and loads the codes.
     * The spinner must be bound before initCodeSpinner assigns its adapter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        val view = inflater.inflate(R.layout.fragment_new_sur, container, false)

        hrms = view.findViewById<TextView>(R.id.hrmsValue)
        zrms = view.findViewById<TextView>(R.id.vrmsValue)
        hdop = view.findViewById<TextView>(R.id.hdopValue)
        pdop = view.findViewById<TextView>(R.id.fix_quality_value)
        age = view.findViewById<TextView>(R.id.ageValue)
        satUsed = view.findViewById<TextView>(R.id.satNoValue)
        mode = view.findViewById<TextView>(R.id.fix_quality_value)

        inputLayout = view.findViewById(R.id.input_layout)


        projectName = view.findViewById(R.id.project_name)
        mainControls = view.findViewById(R.id.controls)
        recordBtn = view.findViewById(R.id.rtk_recordBtn) as Button
        codeButton = view.findViewById(R.id.codeButton) as ImageButton
        donut_progress = view.findViewById(R.id.rtk_donutProgress) as DonutProgress
        point = view.findViewById(R.id.rtk_point) as EditText
        hi = view.findViewById(R.id.rtk_hi) as AutoCompleteTextView
        duration = view.findViewById(R.id.rtk_duration) as AppCompatEditText

        code = view.findViewById(R.id.code_spinner) as Spinner



        //Retrieving the state of user interface across configuration changes
        Log.d("state", savedInstanceState.toString())

        // These values are null on first creation. onResume later overwrites the height and
        // duration fields from preferences, so only the point name keeps its restored text.
        val text1 = savedInstanceState?.getString("text1")
        val text2 = savedInstanceState?.getString("text2")
        val text3 = savedInstanceState?.getString("text3")
        point?.setText(text1)
        hi?.setText(text2)
        duration?.setText(text3)



        // Placeholder maximum, used until a RecordStatus supplies the real duration.
        donut_progress.max = 10
        recordBtn.visibility = View.VISIBLE
        donut_progress.visibility = View.GONE
        donut_progress.setOnClickListener(this)
        recordBtn.setOnClickListener(this)
        synchLock = Any()
        spinnerArray = ArrayList<String>()

        codeButton?.setOnClickListener(object : View.OnClickListener {

            public override fun onClick(v: View) {
                showCodeDialog()
            }
        })
        // Any selection, including the one made by retrieveCodeSpinner, saves the code as
        // DEFAULT_CODE. It then replaces the point field with the next point name, so a typed name
        // is overwritten when the code changes.
        code?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {

            public override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                Log.d("selectedcode", code!!.selectedItem.toString())
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("DEFAULT_CODE", code!!.selectedItem.toString()).apply()
                codeSaved = true

                setLastPointName()
            }

            public override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        })

        // Needs requireContext, which is valid here because the fragment is attached.
        initCodeSpinner()

        // Only the point name is restricted. Returning "" drops the whole inserted chunk, so
        // pasting "A-1" inserts nothing.
        point?.filters = arrayOf<InputFilter>(typeFilter)


        return view
    }

    /**
     * Requires the view to exist, since every lookup goes through requireView. It attaches the
     * pager adapter, builds the bottom navigation tabs from a menu resource with the tab colors,
     * and installs the tab listener.
     */
    fun initUI() {
        Log.d("inittt", "initUI: ")

        rtkAdapter = NewNavigationViewPagerAdapter(activity?.supportFragmentManager)

        // Captured once here. The tab listener always reassigns currentFragment from this one
        // value.
        currentFrag = rtkAdapter.getCurrentFragment()

        // Set up the ViewPager with the sections adapter.
        requireView().findViewById<AHBottomNavigationViewPager>(R.id.survey_view_pager).setAdapter(rtkAdapter)

        // Set up the BottomNavigation
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        if (useMenuResource) {
            tabColors = context?.resources?.getIntArray(R.array.tab_colors)
            navigationAdapter = AHBottomNavigationAdapter(getActivity(), R.menu.bottom_navigation_menu_3)
            navigationAdapter?.let { it.setupWithBottomNavigation(requireView().findViewById(R.id.survey_bottom_navigation), tabColors) }
        }

        requireView().findViewById<AHBottomNavigation>(R.id.survey_bottom_navigation).setTranslucentNavigationEnabled(true)


        // Set background color
        requireView().findViewById<AHBottomNavigation>(R.id.survey_bottom_navigation).setColored(true)


        // Set listeners
        requireView().findViewById<AHBottomNavigation>(R.id.survey_bottom_navigation).setOnTabSelectedListener(object : AHBottomNavigation.OnTabSelectedListener {
            // Reselecting a tab refreshes the current fragment. Otherwise the current fragment is
            // told it will be hidden, the pager jumps to the new page without animation, and the
            // fragment is told it will be displayed. Returning true accepts the selection.
            override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
                if (currentFragment == null) {
                    currentFragment = currentFrag
                }

                if (wasSelected) {
                    currentFragment?.refresh()
                    return true
                }

                if (currentFragment != null) {
                    currentFragment?.willBeHidden()
                }

                requireView().findViewById<AHBottomNavigationViewPager>(R.id.survey_view_pager).setCurrentItem(position, false)

                if (currentFragment == null) {
                    return true
                }

                currentFragment = currentFrag
                currentFragment?.willBeDisplayed()

                return true
            }
        })
        // Keeps up to four pages on each side alive, so switching tabs does not recreate them.
        requireView().findViewById<AHBottomNavigationViewPager>(R.id.survey_view_pager).setOffscreenPageLimit(4)
        currentFragment = currentFrag

    }

    /**
     * These accessors expose or replace the stored view references only. A setter does not
     * re-inflate anything, and later updates go to whatever view was set.
     */
    fun getStoredPoints(): TextView? {
        return storedPoints
    }

    fun setStoredPoints(storedPoints: TextView?) {
        this.storedPoints = storedPoints
    }


    fun getHrms(): TextView? {
        return hrms
    }

    fun setHrms(hrms: TextView?) {
        this.hrms = hrms
    }

    fun getZrms(): TextView? {
        return zrms
    }

    fun setZrms(zrms: TextView?) {
        this.zrms = zrms
    }

    fun getHdop(): TextView? {
        return hdop
    }

    fun setHdop(hdop: TextView?) {
        this.hdop = hdop
    }

    fun getPdop(): TextView? {
        return pdop
    }

    fun setPdop(pdop: TextView?) {
        this.pdop = pdop
    }

    fun getAge(): TextView? {
        return age
    }

    fun setAge(age: TextView?) {
        this.age = age
    }

    fun getSatUsed(): TextView? {
        return satUsed
    }

    fun setSatUsed(satUsed: TextView?) {
        this.satUsed = satUsed
    }

    fun getMode(): TextView? {
        return mode
    }

    fun setMode(mode: TextView?) {
        this.mode = mode
    }

    fun getProjectName(): TextView? {
        return projectName
    }

    fun setProjectName(projectName: TextView?) {
        this.projectName = projectName
    }

    fun getTimer(): Timer? {
        return timer
    }

    fun setTimer(timer: Timer?) {
        this.timer = timer
    }

    fun getRecorded(): Boolean {
        return recorded
    }

    fun setRecorded(recorded: Boolean) {
        this.recorded = recorded
    }

    fun getMainControls(): LinearLayout? {
        return mainControls
    }

    fun setMainControls(mainControls: LinearLayout?) {
        this.mainControls = mainControls
    }

    fun getInputLayout(): ViewGroup? {
        return inputLayout
    }

    fun setInputLayout(inputLayout: ViewGroup?) {
        this.inputLayout = inputLayout
    }

    fun getTypeFilter(): InputFilter {
        return typeFilter
    }

    fun setTypeFilter(typeFilter: InputFilter) {
        this.typeFilter = typeFilter
    }


    /**
     * Uses !! on the bound views, so it relies on onCreateView having run, which the onStart
     * registration guarantees.
     */
    private fun resetData() {
        hrms!!.text = "--"
        zrms!!.text = "--"
        hdop!!.text = "--"
        age!!.text = "--"
        mode!!.text = "--"
        satUsed!!.text = "--"
    }

    override fun onSelectCountry(name: Country) {

    }

    /**
     * Passes this fragment to the dialog as its listener, so onItemAdded and onItemRemoved reload
     * the spinner.
     */
    private fun showCodeDialog() {
        val fm = activity?.supportFragmentManager
        val codeDialogFragment = CodeDialogFragment.newInstance(this)

        codeDialogFragment.show(fm!!, "fragment_alert")
    }

    /**
     * Example: point "P12", height "2.000", duration "5" and code "CP" post RecordCommand(true,
     * "CP", "P12", 5, "2.000", "RTK", 0.0). Height and duration are then saved as defaults, which
     * onResume puts back into the fields.
     */
    private fun record() {

        if (checkInputData()) {
            val ph = point!!.text.toString()
            val hiStr = hi!!.text.toString()
            val durationint = Integer.parseInt(duration!!.text.toString())
            codeTxt = getSelectedCode()
            EventBus.getDefault().post(Events.RecordCommand(true, codeTxt, ph, durationint, hiStr, "RTK", 0.0))
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("DEFAULT_ANTENNA_HEIGHT", hiStr).apply()
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt("DEFAULT_ANTENNA_DURATION", durationint).apply()

        }
    }

    /**
     * Runs when the progress ring is tapped. It only restores the UI locally and posts nothing on
     * the bus. It re-enables these four inputs, while a finishing RecordStatus re-enables the
     * whole input group.
     */
    private fun stop() {
        donut_progress.visibility = View.GONE
        recordBtn.visibility = View.VISIBLE
        point!!.isEnabled = true
        hi!!.isEnabled = true
        code!!.isEnabled = true
        duration!!.isEnabled = true

    }


    /**
     * Falls back to the previously stored code when nothing is selected.
     */
    private fun getSelectedCode(): String {
        if (code!!.selectedItem != null)
            selectedCode = code!!.selectedItem.toString()
        return selectedCode
    }


    /**
     * Recursively sets the given flag on the root and every descendant. Passing true enables the
     * views despite the method name.
     */
    private fun disableViews(root: ViewGroup, enabled: Boolean) {
        root.isEnabled = enabled
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)

            if (child is ViewGroup) {
                disableViews(child, enabled)
            } else child.isEnabled = enabled
        }
    }


    /**
     * Looks up the last stored point in the database named by the "dws" preference, derives the
     * next name with GpsUtils, and writes it into the point field.
     */
    private fun setLastPointName() {
        val spinnerSelection = code!!.selectedItem as String?
        val currPoint = DbHelper.getLastPoint(getContext(), PreferenceManager.getDefaultSharedPreferences(getContext()).getString("dws", null))
        val nxtPoint = GpsUtils.createNewPointStr(currPoint)
        Timber.v("last poing = $currPoint    new point=$nxtPoint")
        point!!.setText(nxtPoint)
    }

    /**
     * Checks run in order and only the first failure shows a toast. Point, height and duration
     * must be non-empty, and a code must be selected and non-blank. The GNSS check comes last.
     */
    private fun checkInputData(): Boolean {

        if (point!!.text.toString().isEmpty()) {
            Toast.makeText(getContext(), "Enter point", Toast.LENGTH_SHORT).show()
            return false
        } else if (hi!!.text.toString().isEmpty()) {
            Toast.makeText(getContext(), "Enter Hi", Toast.LENGTH_SHORT).show()
            return false
        } else if (duration!!.text.toString().isEmpty()) {
            Toast.makeText(getContext(), "Enter duration", Toast.LENGTH_SHORT).show()
            return false
        } else if (code!!.selectedItem != null && code!!.selectedItem.toString().isEmpty()) {
            Toast.makeText(getContext(), "Enter code", Toast.LENGTH_SHORT).show()
            return false
        } else if (code!!.selectedItem == null) {
            Toast.makeText(getContext(), "Enter code", Toast.LENGTH_SHORT).show()
            return false
        }

        if (mGnssStatus != null) {
            if (mGnssStatus!!.quality == 0) {
                Toast.makeText(getContext(), "please wait for GPS fix", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }


    /**
     * Quality values 0 to 8 map to fix labels, and any other value leaves the mode text unchanged.
     * hRMS turns red above 0.1 or at exactly 0.0, so 0.25 and 0.0 are red and 0.05 is black.
     * Satellite counts show as tracked/inView, so 12.0 and 18.0 give "12/18". Age is truncated, so
     * 2.7 shows "2" and 0 shows "-".
     */
    private fun showInfo(status: HiroBinStatus) {
        if (status.quality == 0) {
            mode!!.text = "Invalid"
        } else if (status.quality == 1) {
            mode!!.text = "SPS"
        } else if (status.quality == 2) {
            mode!!.text = "DGPS"
        } else if (status.quality == 3) {
            mode!!.text = "PPS"
        } else if (status.quality == 4) {
            mode!!.text = "FIX"
        } else if (status.quality == 5) {
            mode!!.text = "FLOAT"
        } else if (status.quality == 6) {
            mode!!.text = "ESTIMATED"
        } else if (status.quality == 7) {
            mode!!.text = "MANUAL"
        } else if (status.quality == 8) {
            mode!!.text = "SIMULATION"
        }

        hdop!!.text = df1.format(status.hdop)
        hrms!!.text = df.format(status.hRMS)
        if (status.hRMS > 0.1 || status.hRMS == 0.0)
            hrms!!.setTextColor(Color.RED)
        else
            hrms!!.setTextColor(Color.BLACK)
        zrms!!.text = df.format(status.vRMS)
        satUsed!!.text = status.tracked.toInt().toString() + "/" + status.inView.toInt().toString()

        age!!.text = if (status.age.toInt() == 0) "-" else "" + status.age.toInt()


    }


    /**
     * A code was removed in the dialog, so the list is reloaded from the database.
     */
    override fun onItemRemoved(country: Country) {
        initCodeSpinner()
    }

    /**
     * Reads all codes from the default database. The spinner always ends up with an adapter over
     * the loaded list, even when it is empty. This does not restore the saved selection;
     * retrieveCodeSpinner does that in onResume.
     */
    fun initCodeSpinner() {
        spinnerArray = DbHelper.getAllCodes(context, DbHelper.getDefaultDatabase(context))
        Log.d("databasename", DbHelper.getDefaultDatabase(context))
        var adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, spinnerArray)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        Log.d("Sur-fragment", "No spinnerArray siz = " + spinnerArray.size)
        if (spinnerArray.isEmpty()) {
            adapter.clear()
            adapter.notifyDataSetChanged()
            code?.adapter = null
        }
        code?.setAdapter(adapter)
    }

    /**
     * A code was added in the dialog, so the list is reloaded.
     */
    override fun onItemAdded(country: Country) {
        initCodeSpinner()
    }

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {

    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }

    /**
     * Selects the stored DEFAULT_CODE when it is in the list and is not "default"; otherwise it
     * selects the entry named "default". For example, if "CP" is stored at index 2, index 2 is
     * selected, which then triggers the spinner listener.
     */
    private fun retrieveCodeSpinner() {

        val code = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("DEFAULT_CODE", "default")
        Log.d("Sur-fragment", spinnerArray.contains(code).toString())
        if (spinnerArray.contains(code) && !code.equals("default"))
            this.code?.setSelection(spinnerArray.indexOf(code))
        else
            this.code?.setSelection(spinnerArray.indexOf("default"))

    }

    /**
     * Saves the three input texts under text1, text2 and text3, which onCreateView and
     * onViewStateRestored read back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val text1: EditText? = requireView().findViewById(R.id.rtk_point) as EditText
        outState.putString("text1", text1?.text.toString())

        val text2: AutoCompleteTextView? = requireView().findViewById(R.id.rtk_hi) as AutoCompleteTextView
        outState.putString("text2", text2?.text.toString())

        val text3: EditText? = requireView().findViewById(R.id.rtk_duration)


        outState.putString("text3", text3?.text.toString())
    }

    /**
     * Writes the saved texts back after the framework restores the view state. The bundle is null
     * on first creation.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val text1 = savedInstanceState?.getString("text1")
        val text2 = savedInstanceState?.getString("text2")
        val text3 = savedInstanceState?.getString("text3")


        requireView().findViewById<EditText>(R.id.rtk_point).setText(text1)
        requireView().findViewById<AutoCompleteTextView>(R.id.rtk_hi).setText(text2)
        requireView().findViewById<EditText>(R.id.rtk_duration).setText(text3)

    }

    /**
     * Both views were given this listener in onCreateView. The ring stops the local recording
     * display and the button starts a recording.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rtk_donutProgress -> stop()
            R.id.rtk_recordBtn -> record()
        }
    }

    fun onButtonPressed(uri: Uri) {
        if (mListener != null) {
            mListener?.onFragmentInteraction(uri);
        }
    }

    /**
     * Contract for a host that wants the Uri passed to onButtonPressed.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    /**
     * Runs on every resume, so the height and duration fields are refilled from preferences
     * ("2.000" and 5 by default), replacing unrecorded edits. The code selection is restored only
     * when a default database exists, and the project label shows that database's name.
     */
    override fun onResume() {
        super.onResume()

        if (DbHelper.getDefaultDatabase(context) != null) {
            retrieveCodeSpinner()
        }

        hi!!.setText(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("DEFAULT_ANTENNA_HEIGHT", "2.000"))
        duration!!.setText("" + PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("DEFAULT_ANTENNA_DURATION", 5))

        projectName!!.text = DbHelper.getDefaultDatabase(activity)
    }

    override fun onStart() {
        super.onStart()
        // Registering replays the sticky RecordStatus and BluetoothState events right away, so the
        // view must already exist.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregistering in onStop stops UI updates while the fragment is not visible.
        EventBus.getDefault().unregister(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host callback, so onButtonPressed does nothing after detach.
        mListener = null
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                NewSurFragment().apply {
                    // Stores the two strings in the arguments bundle under "param1" and "param2".
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
