/*
 * Runs a two-step calibration flow inside one dialog. On the first view creation it puts the first
 * step fragment into fragment_container through the child fragment manager. When that step reports
 * a next click, this fragment swaps in the second step and records the swap on the back stack.
 * When the second step reports done, the dialog closes. The steps reach this class by casting
 * their parentFragment to the listener interfaces, so they must be added through this fragment's
 * childFragmentManager.
 */
package com.solmevio.hctracker.activities.ui.imu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.solmevio.hctracker.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CalibrationContainerFragment : DialogFragment(), FirstStepCalibrationDialogFragment.FirstStepCalibrationListener , SecondStepCalibrationDialogFragment.SecondStepCalibrationListener{
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var transaction: FragmentTransaction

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
        return inflater.inflate(R.layout.fragment_calibration_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On recreation the child fragment manager restores whichever step was showing, so
        // replacing again here would send the user back to step one.
        if (savedInstanceState == null) {
            val to = childFragmentManager.beginTransaction()
            val fgOneCalibration = FirstStepCalibrationDialogFragment()
            to.replace(R.id.fragment_container, fgOneCalibration)
            to.commit()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CalibrationContainerFragment.
         */
        @JvmStatic
            fun newInstance(param1: String, param2: String) =
            CalibrationContainerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onNextButtonClick() {
        Toast.makeText(activity, "onNext Pressed", Toast.LENGTH_SHORT).show()
        // A FragmentTransaction can be committed only once, so every click begins a fresh one and
        // overwrites the field.
        transaction = this.childFragmentManager.beginTransaction()
        val fgSecondCalibration = SecondStepCalibrationDialogFragment()
        transaction.replace(R.id.fragment_container, fgSecondCalibration)
        // With the "step2" entry on the back stack, pressing back pops to step one instead of
        // leaving the flow.
        transaction.addToBackStack("step2")
        transaction.commit()
    }

    override fun onCalibrationDoneButtonClick() {
        // Dismissing the container also removes the child step fragments it hosts.
        dismiss()
    }
}
