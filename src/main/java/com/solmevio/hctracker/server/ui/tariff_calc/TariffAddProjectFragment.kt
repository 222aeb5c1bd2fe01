/*
 * A form screen collects a new tariff project's name, tariff year, project type, description and
 * an optional area coefficient, then hands a built TariffProjectEntity to ViewModelTariffCalc.
 * onViewCreated sets up the dropdown pickers, back handling and buttons, then starts observing
 * viewModel.addProject through loadIdItem. Submitting runs addNewProject, which checks the
 * required fields with checkAllFiled before it saves. When the view model emits the new item id,
 * the fragment removes itself from the back stack and opens the service selection screen with that
 * id. A flag set through setCallProjectTariffSelectService guards that step: addNewProject clears
 * it before saving, and the observer sets it once it navigates.
 */
package com.solmevio.hctracker.server.ui.tariff_calc

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.CustomDropDwonBinding
import com.solmevio.hctracker.databinding.DialogWarningExitReqRmaBinding
import com.solmevio.hctracker.databinding.FragmentTariffAddProjectBinding
import com.solmevio.hctracker.server.data.database.entity.TariffProjectEntity
import com.solmevio.hctracker.server.data.model.traffic_calc.ProjectType
import com.solmevio.hctracker.server.data.model.traffic_calc.TariffYear
import com.solmevio.hctracker.server.utils.fillIncludeAreaCoefficient
import com.solmevio.hctracker.server.utils.isCallProjectTariffSelectService
import com.solmevio.hctracker.server.utils.setCallProjectTariffSelectService
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelTariffCalc
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TariffAddProjectFragment : Hilt_TariffAddProjectFragment() {
    /**
     * viewModels() scopes the view model to this fragment, so its addProject state lives only as
     * long as this fragment instance.
     */
    private val viewModel: ViewModelTariffCalc by viewModels()

    // ===== Data =====
    private var _binding: FragmentTariffAddProjectBinding? = null
    /**
     * Every access goes through ?. on this nullable getter, so code that runs after onDestroy
     * clears _binding does nothing instead of throwing.
     */
    private val binding get() = _binding


    // ================= Lifecycle =================
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching to container; the fragment manager attaches the
        // returned root.
        _binding = FragmentTariffAddProjectBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            //show dropdown menus
            showDropdown()
            //back btn
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, object : OnBackPressedCallback(true) {
                    // The callback is registered with viewLifecycleOwner, so it goes away with the
                    // view. If any required field has text, the user must confirm leaving.
                    // Otherwise the fragment pops itself off the back stack.
                    override fun handleOnBackPressed() {
                        if (fillAtLeastOneItem()) {
                            showWarningExit()
                        } else {
                            // With inclusive set to true, popBackStack removes this destination
                            // itself as well as anything above it.
                            findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                        }
                    }
                }
            )
            submitBtn.setOnClickListener {
                addNewProject()
            }
            cancelBtn.setOnClickListener {
                // Cancel pops without the warning dialog, even when fields are filled, unlike the
                // back press.
                findNavController().popBackStack()
            }
            // The coefficient panel starts hidden to match an unchecked switch. addNewProject
            // reads the coefficient only while the switch is checked, so values in the hidden
            // panel are ignored.
            areaCoefficientLay.visibility = View.GONE

            areaCoefficientSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                areaCoefficientLay.visibility = if (isChecked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        // Observation starts after the view is wired and is tied to viewLifecycleOwner.
        loadIdItem()
    }

    /**
     * Returns true when any of the three required fields has text; the description is not counted.
     * For example, with only a project name typed, it returns true and back shows the warning.
     * Returns false when binding is null.
     */
    private fun fillAtLeastOneItem(): Boolean {
        binding?.apply {
            return edtProjectName.text.toString().isNotEmpty() ||
                    edtTariff.text.toString().isNotEmpty() ||
                    edtProjectType.text.toString().isNotEmpty()
        }
        return false
    }

    /**
     * The dialog is not cancelable, so only its buttons close it. Yes pops this fragment off the
     * back stack, and No only dismisses the dialog and leaves the form as it was.
     */
    private fun showWarningExit() {
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogWarningExitReqRmaBinding.inflate(layoutInflater)
        // A transparent window background lets the custom layout's own background show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(dialogBinding.root)
        with(dialogBinding) {
            yesBtn.setOnClickListener {
                dialog.dismiss()
                findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
            }
            noBtn.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.setCancelable(false)
        dialog.create()
        dialog.show()
    }

    /**
     * Reads the form into an entity and saves it through the view model. It stops with a snackbar
     * when a required field is empty, or when the switch is on and the coefficient is 0.0.
     */
    private fun addNewProject() {
        binding?.let { it ->
            if (checkAllFiled()) {
                val projectName = it.edtProjectName.text.toString()
                val tariff = it.edtTariff.text.toString()
                // The tariff text is parsed as an Int. For example, "1404" selects
                // TariffYear.Y1404, and any other integer, such as 1403 or 1400, selects Y1403.
                // The entity stores the raw Int as tariffYear and the chosen entry's coefficient
                // as yearCoefficient.
                val tariffYear = if (tariff.toInt() == 1404) {
                    TariffYear.Y1404
                } else {
                    TariffYear.Y1403
                }.coefficient
                val projectType = it.edtProjectType.text.toString()
                val desc = it.edtDescMore.text.toString()
                //AREA COEFFICIENT
                var areaCoefficientVal: Double = 0.0
                var areaCoefficientLocation: String = ""
                if (it.areaCoefficientSwitch.isChecked) {
                    // The panel's result text is parsed as a Double. When the switch is off, the
                    // value stays 0.0 and the location stays empty.
                    areaCoefficientVal = it.includeAreaCoefficient.areaCoefficientResultValue.text.toString().toDouble()
                    if(areaCoefficientVal == 0.0) {
                        showErrorSnackbar(
                            it.root,
                            "لطفا ضریب منطقه ای رو انتخاب کنید"
                        )
                        // With a zero coefficient the location stays empty, and the project is
                        // not saved.
                        areaCoefficientLocation = ""
                        return
                    } else {
                        // The location is stored as province, city and area joined by commas, in
                        // that order.
                        areaCoefficientLocation =
                            it.includeAreaCoefficient.edtProvince.text.toString()+","+
                                    it.includeAreaCoefficient.edtCity.text.toString()+","+
                                    it.includeAreaCoefficient.edtArea.text.toString()
                    }
                }
                // The two timestamps are read by separate calls, both in milliseconds since the
                // epoch, so they can differ by a millisecond.
                val createdTime = System.currentTimeMillis()
                val updatedTime = System.currentTimeMillis()
                // The equipment fields, inputJson and discount start empty or zero. The area
                // coefficient goes into coefficientAllServices and its location into
                // detailCoefficientOfAllServices.
                val projectModel = TariffProjectEntity(
                    title = projectName,
                    tariffYear = tariff.toInt(),
                    yearCoefficient = tariffYear,
                    projectType = projectType,
                    description = desc,
                    detailCoefficientOfEquipment = "",
                    costOfEquipment = 0L,
                    counterOfEquipment = 0,
                    coefficientOfEquipment = 0.0,
                    coefficientAllServices = areaCoefficientVal,
                    inputJson = "",
                    detailCoefficientOfAllServices = areaCoefficientLocation ,
                    discountPercent = 0.0,
                    createdAt = createdTime,
                    updatedAt = updatedTime,
                )

                // The guard is cleared before saving, so the observer in loadIdItem navigates on
                // the next addProject value.
                setCallProjectTariffSelectService(false)
                viewModel.addNewProject(projectModel)
            } else {
                showErrorSnackbar(
                    it.root,
                    "لطفا همه فیلد ها رو پر کنید!"
                )
            }
        }
    }

    private fun loadIdItem() {
        // Each emitted id leads to the service selection screen, but only while the guard flag is
        // false. A value that arrives after the flag is set to true is ignored, so one save leads
        // to at most one navigation.
        viewModel.addProject.observe(viewLifecycleOwner) { newIdItem ->
            if (isCallProjectTariffSelectService) return@observe
            val action =
                TariffAddProjectFragmentDirections.actionToTrafficSelectService(newIdItem)
            setCallProjectTariffSelectService(true)
            // The form is popped before navigating, so going back from the service screen does not
            // return to this form.
            findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
            findNavController().navigate(action)
        }
    }

    /**
     * True only when name, tariff and project type are all non-empty; the description is optional.
     * Returns false when binding is null.
     */
    private fun checkAllFiled(): Boolean {
        binding?.let {
            return (it.edtProjectName.text.toString()
                .isNotEmpty() && it.edtTariff.text.toString()
                .isNotEmpty() && it.edtProjectType.text.toString()
                    .isNotEmpty())
        }
        return false
    }

    /**
     * The tariff and project-type fields each open the same list from both their start icon and a
     * click on the field. Focus is cleared from the project name before each popup.
     */
    private fun showDropdown() {
        binding?.let { binding ->
            binding.edtTariffLay.setStartIconOnClickListener {
                binding.edtProjectName.clearFocus()
                showCustomDropdown(
                    anchor = binding.edtTariffLay,
                    items = TariffYear.entries.map { item ->
                        item.fa
                    },
                    onItemSelected = { item, _ ->
                        binding.edtTariff.setText(item)
                    }
                )
            }
            binding.edtTariff.setOnClickListener {
                binding.edtProjectName.clearFocus()
                showCustomDropdown(
                    anchor = binding.edtTariffLay,
                    items = TariffYear.entries.map { item ->
                        item.fa
                    },
                    onItemSelected = { item, _ ->
                        binding.edtTariff.setText(item)
                    }
                )
            }
            binding.edtProjectTypeLay.setStartIconOnClickListener {
                binding.edtProjectName.clearFocus()
                showCustomDropdown(
                    anchor = binding.edtProjectTypeLay,
                    items = ProjectType.entries.map { item ->
                        item.fa
                    },
                    onItemSelected = { item, _ ->
                        binding.edtProjectType.setText(item)
                    }
                )
            }
            binding.edtProjectType.setOnClickListener {
                binding.edtProjectName.clearFocus()
                showCustomDropdown(
                    anchor = binding.edtProjectTypeLay,
                    items = ProjectType.entries.map { item ->
                        item.fa
                    },
                    onItemSelected = { item, _ ->
                        binding.edtProjectType.setText(item)
                    }
                )
            }
            // Prepares the included area coefficient panel, whose values addNewProject reads back.
            fillIncludeAreaCoefficient(binding.includeAreaCoefficient)
        }
    }

    /**
     * Shows a PopupWindow below the anchor with the anchor's width and wrapped height. Passing
     * true as focusable lets outside touches and back dismiss it. The chosen text and index go to
     * onItemSelected.
     */
    private fun showCustomDropdown(
        anchor: View,
        items: List<String>,
        onItemSelected: (String, Int) -> Unit
    ) {
        val ctx = anchor.context

        val binding = CustomDropDwonBinding.inflate(layoutInflater)

        val list = binding.list
        val hintArrow = binding.hintArrow

        // Adapter
        list.adapter = ArrayAdapter(
            ctx,
            android.R.layout.simple_list_item_1,
            items
        )

        // Popup
        val popup = PopupWindow(
            binding.root,
            anchor.width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            elevation = 16f
        }

        // hideHint captures this local flag, so the fade runs at most once per popup.
        var hintHidden = false

        fun hideHint() {
            if (!hintHidden) {
                hintHidden = true
                hintArrow.animate()
                    .alpha(0f)
                    .setDuration(180)
                    .withEndAction { hintArrow.visibility = View.GONE }
                    .start()
            }
        }

        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // The hint hides once the list has scrolled: either the first visible row index is
                // above 0, or the first child's top has moved above the list's top. For example,
                // scrolling 10 pixels gives a top of -10, which hides it.
                if (firstVisibleItem > 0 || view.getChildAt(0)?.top?.let { it < 0 } == true) {
                    hideHint()
                }
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
        })

        // Click
        list.setOnItemClickListener { _, _, position, _ ->
            onItemSelected(items[position], position)
            // The popup is dismissed after the callback has filled the field.
            popup.dismiss()
        }

        // آماده‌سازی hint
        hintArrow.visibility = View.GONE

        // Show
        popup.showAsDropDown(anchor)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference turns later binding?. calls into no-ops.
        _binding = null
    }
}
