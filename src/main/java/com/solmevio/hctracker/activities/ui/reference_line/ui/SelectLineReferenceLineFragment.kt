/*
 * Gathers a reference line (a name, a start mileage, two points each with easting, northing and
 * altitude, and optional stakeout targets) from input fields, saves it through the view model and
 * opens the map with it. The point fields can also be filled from a line picked elsewhere: a
 * fragment result under a fixed request key delivers a ReferenceLineImportResult that is copied
 * into the fields. When the host activity is a CogoParent, it receives both point selectors and
 * wires their listeners. The binding exists only between onCreateView and onDestroyView, so every
 * use of it goes through a null-safe path.
 */
package com.solmevio.hctracker.activities.ui.reference_line.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.cogo.CogoParent
import com.solmevio.hctracker.activities.ui.reference_line.data.model.ReferenceLineImportResult
import com.solmevio.hctracker.activities.ui.reference_line.data.model.ReferenceLineModel
import com.solmevio.hctracker.activities.ui.reference_line.viewmodel.ViewModelReferenceLine
import com.solmevio.hctracker.databinding.FragmentSelectLineReferenceLineBinding
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectLineReferenceLineFragment() : Hilt_SelectLineReferenceLineFragment() {

    /**
     * Non-null only while the view exists; onDestroyView sets it back to null so the fragment does
     * not hold views after they are destroyed.
     */
    private var _binding: FragmentSelectLineReferenceLineBinding? = null
    private val binding get() = _binding
    private val viewModel by viewModels<ViewModelReferenceLine>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSelectLineReferenceLineBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            selectPoint1.goneInputPointIcon()
            selectPoint2.goneInputPointIcon()

            // cogoParent is null when the activity is not a CogoParent, and then these three calls
            // are skipped.
            cogoParent?.updateSelectPoint1(selectPoint1)
            cogoParent?.updateSelectPoint2(selectPoint2)
            cogoParent?.initSelectPointListeners()

            // The visibility of stakeoutLay, not the switch itself, is what checkFilledStakeout
            // and buildReferenceLineModel read as the stakeout flag.
            stakeoutSwitch.setOnCheckedChangeListener { _, isChecked ->
                stakeoutLay.isVisible = isChecked
            }

            // Only navigates to the data screen and stores nothing.
            btnSave.setOnClickListener {
                findNavController().navigate(
                    SelectLineReferenceLineFragmentDirections.actionToShowDataRefLine()
                )
            }

            btnGo.setOnClickListener {
                // Both checks must pass before the model is built, and either failure shows the
                // same message.
                if (checkFilled()) {
                    if (checkFilledStakeout()){
                        val model = buildReferenceLineModel()
                        // Saving happens before navigation, and the same model instance is passed
                        // as the navigation argument.
                        viewModel.saveReferenceLine(model)
                        val action = SelectLineReferenceLineFragmentDirections.actionToMapRefLine(model)
                        findNavController().navigate(action)
                    } else {
                        showErrorSnackbar(root, getString(R.string.please_fill_input_field))
                    }
                } else {
                    showErrorSnackbar(root, getString(R.string.please_fill_input_field))
                }
            }
        }
        listenForSelectedLine()
    }

    private fun listenForSelectedLine() {
        // Registered on the parent fragment manager and tied to the view lifecycle, so a result is
        // delivered only while the view exists. The sender must use this request key and bundle
        // key, and a bundle without the parcelable is ignored.
        parentFragmentManager.setFragmentResultListener(
            "reference_line_selected_request",
            viewLifecycleOwner
        ) { _, bundle ->
            val imported = BundleCompat.getParcelable(
                bundle,
                "reference_line_selected_model",
                ReferenceLineImportResult::class.java
            ) ?: return@setFragmentResultListener
            applyImportedLine(imported)
        }
    }

    private fun applyImportedLine(imported: ReferenceLineImportResult) {
        binding?.apply {
            lineNameEdt.setText(imported.lineName)
            // The number is written through toString, so a start mileage of 12.5 shows as "12.5".
            startMileageEdt.setText(imported.startMileage.toString())

            // Point 1
            val p1 = Point(
                imported.pointAName,
                imported.pointA.first.toString(),
                imported.pointA.second.toString(),
                imported.pointA.third.toString()
            )
            // The triple is read as first = easting, second = northing, third = altitude. This
            // matches how buildReferenceLineModel packs it, so pointA (500.0, 1200.0, 35.2) fills
            // the fields with "500.0", "1200.0" and "35.2".
            selectPoint1.setPointName(imported.pointAName)
            selectPoint1.setEasting(p1)
            selectPoint1.setNorthing(p1)
            selectPoint1.setAltitude(p1)

            // Point 2
            val p2 = Point(
                imported.pointBName,
                imported.pointB.first.toString(),
                imported.pointB.second.toString(),
                imported.pointB.third.toString()
            )
            selectPoint2.setPointName(imported.pointBName)
            selectPoint2.setEasting(p2)
            selectPoint2.setNorthing(p2)
            selectPoint2.setAltitude(p2)
        }
    }

    /**
     * Returns true when stakeout is off, because the target fields are then unused. Returns false
     * when there is no binding.
     */
    private fun checkFilledStakeout(): Boolean{
        return binding?.let {
            if (it.stakeoutLay.isVisible){
                it.targetMileageEdt.text.toString().isNotEmpty() && it.targetOffsetEdt.text.toString().isNotEmpty()
            } else {
                true
            }
        } ?: false
    }

    /**
     * Only non-empty text is checked, not whether it parses. Of the two points, the easting,
     * northing and altitude are tested.
     */
    private fun checkFilled(): Boolean{
        return binding?.let {
            it.lineNameEdt.text.toString().isNotEmpty() &&
                    it.selectPoint1.getPointValue().e.isNotEmpty() &&
                    it.selectPoint1.getPointValue().n.isNotEmpty() &&
                    it.selectPoint1.getPointValue().altitude.isNotEmpty() &&
                    it.selectPoint2.getPointValue().e.isNotEmpty() &&
                    it.selectPoint2.getPointValue().n.isNotEmpty() &&
                    it.selectPoint2.getPointValue().altitude.isNotEmpty() &&
                    it.startMileageEdt.text.toString().isNotEmpty()
        } ?: false
    }

    private fun buildReferenceLineModel(): ReferenceLineModel {
        // Fails if called after the view has been destroyed. The click handler only calls it while
        // the binding exists.
        val binding = binding ?: throw IllegalStateException("Binding is not available")

        // Each selector is read once here, so all of its fields come from the same snapshot.
        val selectPoint1 = binding.selectPoint1.getPointValue()
        val selectPoint2 = binding.selectPoint2.getPointValue()

        return ReferenceLineModel(
            lineName = binding.lineNameEdt.text.toString(),
            pointA = Triple(
                selectPoint1.e.toDouble(), selectPoint1.n.toDouble(), selectPoint1.altitude.toDouble()
            ),
            pointAName = selectPoint1.name,
            pointB = Triple(
                selectPoint2.e.toDouble(), selectPoint2.n.toDouble(), selectPoint2.altitude.toDouble()
            ),
            pointBName = selectPoint2.name,
            startStation = binding.startMileageEdt.text.toString().toDouble(),

            isStakeout = binding.stakeoutLay.isVisible,
            targetMileage = if (binding.stakeoutLay.isVisible)
                binding.targetMileageEdt.text.toString().toDouble() else null,
            targetOffset = if (binding.stakeoutLay.isVisible)
                binding.targetOffsetEdt.text.toString().toDouble() else null,
            offsetDirectionLeft = binding.offsetDirectionLeftRB.isChecked,
            offsetDirectionRight = binding.offsetDirectionRightRB.isChecked
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Re-evaluated on every access. It yields null when the fragment is detached or the activity
     * is not a CogoParent.
     */
    private val cogoParent get() = activity as? CogoParent
}
