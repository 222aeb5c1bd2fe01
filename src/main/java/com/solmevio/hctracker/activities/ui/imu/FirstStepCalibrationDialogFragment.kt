/*
 * Drives the first calibration step as a chain of button visibility changes. A wait indicator
 * shows for 15 seconds, then the gyro bias button appears, and pressing it sends a gyro bias
 * command to the board and reveals the start button. Start sends IMUICCSTART and shows a progress
 * button. The outcome arrives later as an Events.ImuIccResult on the EventBus, which shows either
 * the next button or the retry button. Next calls the parent fragment, so this fragment must be
 * the child of a fragment implementing FirstStepCalibrationListener.
 */
package com.solmevio.hctracker.activities.ui.imu

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.dd.processbutton.iml.ActionProcessButton
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander
import org.da_cha.android.bluegnss.GnssStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [DialogFragment] subclass.
 * Use the [FirstStepCalibrationDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FirstStepCalibrationDialogFragment : DialogFragment() {
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var startCalibraionBtn : AppCompatButton;
    private lateinit var nextBtn : AppCompatButton;

    private lateinit var waitBtn : ActionProcessButton;

    private lateinit var processBtn: ActionProcessButton
    private lateinit var calibrationAgainBtn : AppCompatButton;
    private var img : ImageView? = null;
    private lateinit var gyroBiasBtn : AppCompatButton
    var mGnssStatus: GnssStatus? = null;
    private var status = true;

    /**
     * Implemented by the hosting fragment, which replaces this step with the next one when called.
     */
    interface FirstStepCalibrationListener{
        fun onNextButtonClick();
    }

    /**
     * Delivered on the main thread because the handler changes view visibility, and events may be
     * posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(imuIccResult: Events.ImuIccResult) {
        // Status 0 takes the success path: progress hides, next shows and ImuICC is sent. Any
        // other value, for example 3, hides progress and offers the retry button.
        if(imuIccResult.status.toInt() == 0){
            processBtn.visibility = View.GONE
            nextBtn.visibility = View.VISIBLE
            BoardCommander.instance.ImuICC()
        }
        else{
            processBtn.visibility = View.GONE
            calibrationAgainBtn.visibility = View.VISIBLE;
        }

    }
    private fun startCalibraionStepOne(){
        throw NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    fun onButtonPressed() {
        // The cast throws if there is no parent fragment or it doesn't implement the listener; the
        // activity is never consulted.
        val parentActivity = parentFragment as FirstStepCalibrationListener
        parentActivity.onNextButtonClick()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_first_step_calibration_dialog, container, false)
        //Initialize all GUI components
        startCalibraionBtn = root.findViewById(R.id.step_one_calibration_btn)
        nextBtn = root.findViewById(R.id.step_one_calibration_next)
        processBtn = root.findViewById(R.id.step_one_processing)
        calibrationAgainBtn = root.findViewById(R.id.step_one_calibration_again)
        gyroBiasBtn = root.findViewById(R.id.step_one_gyro_bias)
        waitBtn = root.findViewById(R.id.step_one_process_before_gyro)


        //Button's property
        processBtn.setMode(ActionProcessButton.Mode.PROGRESS)
        processBtn.setMode(ActionProcessButton.Mode.ENDLESS)

        processBtn.setProgress(1)

        //waitBtn property
        waitBtn.setProgress(15)
        waitBtn.visibility = View.VISIBLE

        //GyroBtn
        gyroBiasBtn.visibility = View.GONE
        // The 15 seconds in this message matches the 15000 ms delay below, so change both
        // together.
        Toast.makeText(context, "Please keep the device steady and press the \"Gyro bias\" button after 15 seconds" , Toast.LENGTH_LONG).show()
        // After this block only the wait indicator is visible. Each later button is revealed only
        // by the step before it.
        startCalibraionBtn.visibility = View.GONE
        nextBtn.visibility = View.GONE
        processBtn.visibility = View.GONE
        calibrationAgainBtn.visibility = View.GONE

        //Process button onClickListener
        processBtn.setOnClickListener(View.OnClickListener {
            // A tap while calibration runs sends the stop command. The views stay as they are
            // until a result event arrives.
            BoardCommander.instance.IMUICCSTOP()
        })

        // After 15 seconds, replace the wait indicator with the gyro bias button
        Handler().postDelayed({
            waitBtn.visibility = View.GONE
            gyroBiasBtn.visibility = View.VISIBLE
        }, 15000)

        gyroBiasBtn.setOnClickListener {
            // The start button appears only after this command is sent, so gyro bias always comes
            // before IMUICCSTART in this flow.
            BoardCommander.getInstance().ImuGyroBias()
            startCalibraionBtn.visibility = View.VISIBLE
            gyroBiasBtn.visibility = View.GONE
        }


        //Button's listener

        startCalibraionBtn.setOnClickListener{
            startCalibraionBtn.visibility = View.GONE
            processBtn.visibility = View.VISIBLE
            nextBtn.visibility = View.GONE
            calibrationAgainBtn.visibility = View.GONE
            BoardCommander.instance.IMUICCSTART()
        }

        // Retry repeats exactly the start sequence, putting the views back into the in-progress
        // state.
        calibrationAgainBtn.setOnClickListener{
            startCalibraionBtn.visibility = View.GONE
            processBtn.visibility = View.VISIBLE
            nextBtn.visibility = View.GONE
            calibrationAgainBtn.visibility = View.GONE
            BoardCommander.instance.IMUICCSTART()
        }

        // Next is reachable only after a result with status 0 has made it visible.
        nextBtn.setOnClickListener{
            onButtonPressed()

        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered for the whole lifetime of the view, so a result posted while the fragment
        // is stopped still updates the views.
        EventBus.getDefault().register(this)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FirstStepCalibrationDialogFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FirstStepCalibrationDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        // Unregistering here pairs with the register in onViewCreated. Without it, a recreated
        // view would register the same subscriber twice, which EventBus rejects, and events would
        // still target the old views.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
