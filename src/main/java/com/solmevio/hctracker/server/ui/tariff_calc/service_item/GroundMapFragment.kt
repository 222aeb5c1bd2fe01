/*
 * Prices one ground-map service for a stored tariff project, either by surveyed area or by route
 * length, and saves it as an item in the project's input JSON. onViewCreated asks the view model
 * for the project, and loadProject keeps the emitted entity in projectDataMain, which the
 * calculate, save and remove paths dereference with !!. The inputs form a cascade: scale, then
 * technical option, then terrain class, then amount, each chosen from a popup list built by
 * showCustomDropdown. A calculation fills the result views and the tariff and summary fields; a
 * displayed final price of "0" marks that no current result exists. Save buttons upsert the item
 * keyed by createdAt, and the navigation arguments itemArea and itemRoute switch the screen into
 * edit mode for an existing item.
 */
package com.solmevio.hctracker.server.ui.tariff_calc.service_item

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.CustomDropDwonBinding
import com.solmevio.hctracker.databinding.DialogRemoveTariffProjectBinding
import com.solmevio.hctracker.databinding.FragmentGroundMapBinding
import com.solmevio.hctracker.server.data.database.entity.TariffProjectEntity
import com.solmevio.hctracker.server.data.model.traffic_calc.AreaUnit
import com.solmevio.hctracker.server.data.model.traffic_calc.GroundAreaRequest
import com.solmevio.hctracker.server.data.model.traffic_calc.GroundAreaTechnicalOption
import com.solmevio.hctracker.server.data.model.traffic_calc.GroundRouteRequest
import com.solmevio.hctracker.server.data.model.traffic_calc.GroundRouteTechnicalOption
import com.solmevio.hctracker.server.data.model.traffic_calc.GroundTechnicalOptionProvider
import com.solmevio.hctracker.server.data.model.traffic_calc.LengthUnit
import com.solmevio.hctracker.server.data.model.traffic_calc.MapScale
import com.solmevio.hctracker.server.data.model.traffic_calc.ProjectQuote
import com.solmevio.hctracker.server.data.model.traffic_calc.ProjectType
import com.solmevio.hctracker.server.data.model.traffic_calc.RegionalCoefficientMode
import com.solmevio.hctracker.server.data.model.traffic_calc.TariffYear
import com.solmevio.hctracker.server.data.model.traffic_calc.TerrainClass
import com.solmevio.hctracker.server.data.model.traffic_calc.item_service.ItemServiceGroundMapArea
import com.solmevio.hctracker.server.data.model.traffic_calc.item_service.ItemServiceGroundMapRoute
import com.solmevio.hctracker.server.data.repository.tariff_calc.GroundMapTariffRepository
import com.solmevio.hctracker.server.data.repository.tariff_calc.SampleRegionalCoefficientRepository
import com.solmevio.hctracker.server.utils.setArea
import com.solmevio.hctracker.server.utils.setCity
import com.solmevio.hctracker.server.utils.setProvince
import com.solmevio.hctracker.server.utils.fillIncludeAreaCoefficient
import com.solmevio.hctracker.server.utils.priceSeparating
import com.solmevio.hctracker.server.utils.removeItemFromInputJson
import com.solmevio.hctracker.server.utils.resetAreaCoefficient
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.showSuccessSnackbar
import com.solmevio.hctracker.server.utils.textChangeListener
import com.solmevio.hctracker.server.utils.textChangeListenerAreaCoefficient
import com.solmevio.hctracker.server.utils.upsertItemToInputJson
import com.solmevio.hctracker.server.utils.tariff.calc.ProjectQuoteCalculator
import com.solmevio.hctracker.server.utils.tariff.calc.TariffCalculator
import com.solmevio.hctracker.server.viewmodel.ViewModelTariffCalc
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt injects this fragment, which is needed for the viewModels() delegate below to get a
 * Hilt-provided ViewModelTariffCalc. All UI work happens on the binding, which exists from
 * onCreateView until onDestroy.
 */
@AndroidEntryPoint
class GroundMapFragment : Hilt_GroundMapFragment() {

    /**
     * Supplies the project LiveData observed in loadProject and the updateProject call used by the
     * save and remove paths.
     */
    private val viewModel: ViewModelTariffCalc by viewModels()
    /**
     * Carries projectId plus the optional saved items itemArea and itemRoute. When either item is
     * present the screen is in edit mode, and their createdAt identifies the JSON entry to replace
     * or delete.
     */
    private val args: GroundMapFragmentArgs by navArgs()

    /**
     * Set in onCreateView and cleared in onDestroy. Code reads it through binding?, so any work
     * after clearing is skipped, while the binding!! uses would throw.
     */
    private var _binding: FragmentGroundMapBinding? = null
    private val binding get() = _binding
    /**
     * Route tariff row from the last successful route calculation. Only calcRouteTariff assigns
     * it, and resetResult leaves it as is. The save buttons therefore depend on the "0"
     * final-price check to demand a new calculation after edits.
     */
    private var tariffRoute: com.solmevio.hctracker.server.data.model.traffic_calc.GroundMapTariffResult? = null
    /**
     * Project summary from the last route calculation. addRouteToProject takes its final price
     * from it, divided by ten.
     */
    private var summaryRoute: com.solmevio.hctracker.server.data.model.traffic_calc.ProjectQuoteSummary? = null
    /**
     * Area counterpart of tariffRoute, assigned only by calcAreaTariff after every lookup has
     * succeeded.
     */
    private var tariffArea: com.solmevio.hctracker.server.data.model.traffic_calc.GroundMapTariffResult? = null
    /**
     * Area counterpart of summaryRoute, read by addAreaToProject for the final price.
     */
    private var summaryArea: com.solmevio.hctracker.server.data.model.traffic_calc.ProjectQuoteSummary? = null
    /**
     * Chooses which of addAreaToProject or addRouteToProject the two save buttons call. It starts
     * as true and is changed by the mode tabs and by edit mode.
     */
    private var isArea = true
    /**
     * false means the meter label is selected. The label text of the chosen button is what
     * LengthUnit.fromFa parses and what the saved item records.
     */
    private var isKMeter = false
    /**
     * false means the hectare label is selected. It controls AreaUnit parsing and the saved
     * areaUnit literal in the same way.
     */
    private var isSquareMeter = false
    /**
     * Null until the project LiveData first emits. The calc, add and remove handlers use !! on it,
     * so they depend on loadProject having delivered a project.
     */
    private var projectDataMain: TariffProjectEntity? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent. The returned root is
        // attached by the fragment system.
        _binding = FragmentGroundMapBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only starts the load. The entity arrives later through viewModel.project, which
        // loadProject observes.
        viewModel.getProject(args.projectId)

        binding?.apply {

            // Registers every dropdown opener for both layouts before edit mode fills the fields.
            // Filling text with setText does not fire these click listeners.
            showDropdown()

            // Runs before handleRouteChangeField and handleAreaChangeField attach their text
            // listeners. The prefilled fields and restored prices are therefore written while no
            // resetResult callback is registered yet.
            handleEditMode()

            // Switches to area mode: shows the area form and clears the result, all area inputs
            // and the area coefficient block, so nothing carries over from route mode.
            groundOperationTypeAreaTv.setOnClickListener {
                includeAreaLay.visibility = View.VISIBLE
                includeRouteLay.visibility = View.GONE
                isArea = true
                switchUiButtons(true)
                resetResult()
                resetAreaField()
                resetAreaCoefficient(includeArea.includeAreaCoefficient)
            }

            // Mirror of the area tab for route mode. It clears the route inputs and the route
            // coefficient block and sets isArea to false, which sends the save buttons to
            // addRouteToProject.
            groundOperationTypeRouteTv.setOnClickListener {
                includeRouteLay.visibility = View.VISIBLE
                includeAreaLay.visibility = View.GONE
                isArea = false
                switchUiButtons(false)
                resetResult()
                resetRouteField()
                resetAreaCoefficient(includeRoute.includeAreaCoefficient)
            }

            // Acts only when the unit actually changes. The shown price was computed for the old
            // unit, so the result is cleared before the toggle colors are swapped and isKMeter
            // becomes true.
            includeRoute.KMeterTv.setOnClickListener {
                if (!isKMeter) {
                    resetResult()
                    includeRoute.run {
                        this.KMeterTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        this.KMeterBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue2Profile))
                        this.meterTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                        this.meterBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                    }
                    isKMeter = true
                }
            }

            // Switches back to meters under the same rule: nothing happens if meters is already
            // selected, otherwise the result is cleared and isKMeter is set to false.
            includeRoute.meterTv.setOnClickListener {
                if (isKMeter) {
                    resetResult()
                    includeRoute.run {
                        this.meterTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        this.meterBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue2Profile))
                        this.KMeterTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                        this.KMeterBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                    }
                    isKMeter = false
                }
            }

            // Selects square meters. The guard skips the work when it is already selected, and
            // resetResult forces a new calculation in the new unit.
            includeArea.squareMeterTv.setOnClickListener {

                if (!isSquareMeter) {
                    resetResult()
                    includeArea.run {
                        this.squareMeterTv.setTextColor(ContextCompat.getColor(requireContext(),
                            R.color.white))
                        this.squareMeterBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(),
                            R.color.blue2Profile))

                        this.hectareTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                        this.hectareBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(),
                            R.color.white))
                    }
                    isSquareMeter = true
                }
            }

            // Selects hectares, reversing the square-meter toggle. This is also the state assumed
            // when isSquareMeter keeps its initial false.
            includeArea.hectareTv.setOnClickListener {
                if (isSquareMeter) {
                    resetResult()

                    includeArea.run {
                        this.hectareTv.setTextColor(ContextCompat.getColor(requireContext(),
                            R.color.white))

                        this.hectareBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(),
                            R.color.blue2Profile))

                        this.squareMeterTv.setTextColor(ContextCompat.getColor(requireContext(),
                            R.color.gray))

                        this.squareMeterBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(),
                            R.color.white))
                    }
                    isSquareMeter = false
                }
            }

            // The remove button is made visible only by the two edit-mode setups, where itemArea
            // or itemRoute supplies the createdAt that removeService needs.
            removeServiceBtn.setOnClickListener {
                showRemoveProjectDialog()
            }


            // Saves without leaving the flow. The text "0" is what resetResult writes, so it means
            // no valid result. In edit mode the restored final price passes this check, and the
            // null tariff and summary fields make the add methods fall back to the saved item's
            // prices.
            addToProjectBtn.setOnClickListener {
                if (finalResultValue.text.toString() != "0") {
                    if (isArea) {
                        addAreaToProject(tariffArea, summaryArea, projectDataMain!!, false)
                    } else {
                        addRouteToProject(tariffRoute, summaryRoute, projectDataMain!!, false)
                    }
                } else showErrorSnackbar(root, "اول هزینه تعرفه را محاسبه کنید")
            }


            // Calculates only when checkAreaFiled confirms that every required area input,
            // including the per-service coefficient when needed, has text. Otherwise a
            // fill-all-fields snackbar appears.
            includeArea.calcBtn.setOnClickListener {
                if (checkAreaFiled()) {
                    calcAreaTariff(projectDataMain!!)
                } else {
                    showErrorSnackbar(root, "لطفا همه فیلد ها رو پر کنید!")
                }
            }

            // Route counterpart, gated by checkRouteFiled, before calcRouteTariff reads and parses
            // the route inputs.
            includeRoute.calcBtn.setOnClickListener {
                if (checkRouteFiled()) {
                    calcRouteTariff(projectDataMain!!)
                } else {
                    showErrorSnackbar(root, "لطفا همه فیلد ها رو پر کنید!")
                }
            }

            // Same gate as the add button, but passes endCalc = true, so after saving the
            // navigation ends on the project detail screen.
            endComputeBtn.setOnClickListener {
                if (finalResultValue.text.toString() != "0") {
                    if (isArea) {
                        addAreaToProject(tariffArea, summaryArea, projectDataMain!!, true)
                    } else {
                        addRouteToProject(tariffRoute!!, summaryRoute!!, projectDataMain!!, true)
                    }
                } else showErrorSnackbar(root, "اول هزینه تعرفه را محاسبه کنید")
            }
        }

        // Attached after edit-mode prefill. From here on, changes to any route input clear the
        // displayed result.
        handleRouteChangeField()
        handleAreaChangeField()

        // Starts observing the project. Header texts, projectDataMain and the coefficient-block
        // visibility are all refreshed on each emission.
        loadProject()

    }

    /**
     * Builds a plain Dialog from the remove-confirmation layout. The transparent window background
     * lets the layout's own shape show.
     */
    private fun showRemoveProjectDialog() {
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogRemoveTariffProjectBinding.inflate(layoutInflater)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.run {
            titleTv.text = "حذف خدمت"
            descTv.text = "آیا میخواهید این خدمت را از پروژه حذف کنید؟"
            close.setOnClickListener {
                dialog.dismiss()
            }
            // Removes the item from the project before closing the dialog. removeService then pops
            // this screen after a short delay.
            removeBtn.setOnClickListener {
                removeService(projectDataMain!!)
                dialog.dismiss()
            }
        }
        // create() is called before show() so the dialog is fully built before it is displayed.
        dialog.create()
        dialog.show()
    }

    /**
     * Chooses edit mode from the navigation arguments. When both items are given, itemArea wins,
     * and when neither is given the screen stays in new-service mode.
     */
    private fun handleEditMode() {
        if (args.itemArea != null) {
            handleEditModeArea()
        } else if (args.itemRoute != null) {
            handleEditModeRoute()
        }
    }

    /**
     * Puts the screen into route edit mode. It locks the area tab so the saved service cannot
     * change type, then resets the form and refills it from the saved route item. The save button
     * becomes an update action, the finish button is hidden and removal is offered.
     */
    private fun handleEditModeRoute() {
        val route = args.itemRoute
        binding?.apply {
            includeAreaLay.visibility = View.GONE
            includeRouteLay.visibility = View.VISIBLE
            isArea = false
            switchUiButtons(false)
            groundOperationTypeAreaTv.apply {
                isClickable = false
                isEnabled = false
            }
            resetResult()
            resetRouteField()
            resetAreaCoefficient(includeRoute.includeAreaCoefficient)
            addToProjectBtn.text = "بروزرسانی خدمت"
            endComputeBtn.visibility = View.GONE
            removeServiceBtn.visibility = View.VISIBLE
            // The layouts are re-enabled explicitly because resetRouteField disabled them. Without
            // this the prefilled alignment, terrain and length fields would stay locked.
            includeRoute.run {
                edtScaleMap.setText(route?.scaleMap)
                edtAlignmentCurveRouteLay.isEnabled = true
                edtAlignmentCurveRoute.setText(route?.alignmentCurve)
                edtAreaTypeLay.isEnabled = true
                edtAreaType.setText(route?.areaType)
                edtLengthRouteLay.isEnabled = true
                edtLengthRoute.setText(route?.length)
                edtDescMoreLay.isEnabled = true
                edtDescMore.setText(route?.desc)
            }

            // Restores the saved code and prices into the result views, so finalResultValue is not
            // "0" and the item can be updated without a new calculation.
            tariffCodeValue.text = route?.tariffCode
            tariff1403Value.text = route?.basePrice?.priceSeparating()
            tariff1404CoefficientValue.text = TariffYear.Y1404.coefficient.toString()

            finalResultValue.text = route?.finalPrice?.priceSeparating()
            // Fills each coefficient text field and passes the same saved string to its setter.
            // The combined coefficient result text is restored straight from the saved item.
            includeRoute.includeAreaCoefficient.run {
                edtProvince.setText(route?.provinceCoefficient)
                setProvince(route?.provinceCoefficient.toString())
                edtCity.setText(route?.cityCoefficient)
                setCity(route?.cityCoefficient.toString())
                edtArea.setText(route?.areaCoefficient)
                setArea(route?.areaCoefficient.toString())
                areaCoefficientResultValue.text = route?.coefficient.toString()
            }
            // Compares against the same kilometer literal that addRouteToProject writes, so a
            // saved item reopens with the unit it was priced in. Any other value selects meters.
            if (route?.lengthUnit == "کیلومتر") {
                includeRoute.run {
                    KMeterTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    KMeterBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue2Profile))
                    meterTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                    meterBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
                isKMeter = true

            } else {
                includeRoute.run {
                    meterTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    meterBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue2Profile))
                    KMeterTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                    KMeterBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(),
                        R.color.white))
                }
                isKMeter = false
            }
        }
    }

    /**
     * Area edit mode, parallel to handleEditModeRoute: it locks the route tab, clears and refills
     * the area form, and exposes update and remove instead of finish.
     */
    private fun handleEditModeArea() {
        val area = args.itemArea
        binding?.apply {
            includeAreaLay.visibility = View.VISIBLE
            includeRouteLay.visibility = View.GONE
            isArea = true
            switchUiButtons(true)
            resetResult()
            resetAreaField()
            resetAreaCoefficient(includeArea.includeAreaCoefficient)
            addToProjectBtn.text = "بروزرسانی خدمت"
            groundOperationTypeRouteTv.apply {
                isClickable = false
                isEnabled = false
            }
            endComputeBtn.visibility = View.GONE
            removeServiceBtn.visibility = View.VISIBLE

            // The downstream layouts are re-enabled because resetAreaField disabled the alignment
            // and terrain layouts before the saved values are written.
            includeArea.run {
                edtScaleMap.setText(area?.scaleMap)
                edtAlignmentCurveLay.isEnabled = true
                edtAlignmentCurve.setText(area?.alignmentCurve)
                edtAreaTypeLay.isEnabled = true
                edtAreaType.setText(area?.areaType)
                edtAreaLay.isEnabled = true
                edtArea.setText(area?.area)
                edtDescMoreLay.isEnabled = true
                edtDescMore.setText(area?.desc)
            }

            tariffCodeValue.text = area?.tariffCode
            tariff1403Value.text = area?.basePrice?.priceSeparating()
            tariff1404CoefficientValue.text = TariffYear.Y1404.coefficient.toString()

            finalResultValue.text = area?.finalPrice?.priceSeparating()
            // Shows the coefficient block unconditionally while restoring it. The delayed job in
            // switchUiButtons and loadProject later set its visibility from the project's shared
            // coefficient.
            includeArea.run {
                areaCoefficientLay.visibility = View.VISIBLE
                includeAreaCoefficient.run {
                    edtProvince.setText(area?.provinceCoefficient)
                    setProvince(area?.provinceCoefficient.toString())
                    edtCity.setText(area?.cityCoefficient)
                    setCity(area?.cityCoefficient.toString())
                    edtArea.setText(area?.areaCoefficient)
                    setArea(area?.areaCoefficient.toString())
                    areaCoefficientResultValue.text = area?.coefficient.toString()
                }
            }

            // Matches the square-meter literal written by addAreaToProject. Any other stored
            // value, including the hectare literal, selects hectares.
            if (area?.areaUnit == "مترمربع") {
                includeArea.run {
                    squareMeterTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    squareMeterBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue2Profile))
                    hectareTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                    hectareBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
                isSquareMeter = true
            } else {
                includeArea.run {
                    hectareTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    hectareBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue2Profile))
                    squareMeterTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                    squareMeterBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                }
                isSquareMeter = false
            }
        }
    }

    /**
     * Each route input, and the whole coefficient block through its own helper, gets a callback
     * that calls resetResult. Editing any input after a calculation therefore sets the displayed
     * price back to "0" until the next calculation.
     */
    private fun handleRouteChangeField() {
        binding?.includeRoute?.apply {
            edtScaleMap.textChangeListener {
                resetResult()
            }
            edtAlignmentCurveRoute.textChangeListener {
                resetResult()
            }
            edtLengthRoute.textChangeListener {
                resetResult()
            }
            edtAreaType.textChangeListener {
                resetResult()
            }
            edtDescMore.textChangeListener {
                resetResult()
            }
            includeAreaCoefficient.textChangeListenerAreaCoefficient {
                resetResult()
            }
        }
    }

    /**
     * Area counterpart of handleRouteChangeField, covering scale, alignment, terrain class,
     * amount, description and the coefficient block.
     */
    private fun handleAreaChangeField() {
        binding?.includeArea?.apply {
            edtScaleMap.textChangeListener {
                resetResult()
            }
            edtAlignmentCurve.textChangeListener {
                resetResult()
            }
            edtAreaType.textChangeListener {
                resetResult()
            }
            edtArea.textChangeListener {
                resetResult()
            }
            edtDescMore.textChangeListener {
                resetResult()
            }
            includeAreaCoefficient.textChangeListenerAreaCoefficient {
                resetResult()
            }
        }
    }

    /**
     * Observes with viewLifecycleOwner, so updates stop with the view. Every emission rewrites the
     * header, replaces projectDataMain and re-decides whether per-service coefficient input is
     * needed.
     */
    private fun loadProject() {
        viewModel.project.observe(viewLifecycleOwner) {
            binding?.apply {
                projectInfoTitle.text = "پروژه ${it.title}"
                tariffYearTv.text = "سال تعرفه: ${it.tariffYear}"
                projectTypeTv.text = "نوع پروژه: ${it.projectType}"
                // The coefficient row is shown only for the tariff year equal to this literal. For
                // any other year both its title and value views are hidden.
                if (it.tariffYear != 1404) {
                    tariff1404CoefficientTitle.visibility = View.GONE
                    tariff1404CoefficientValue.visibility = View.GONE
                } else {
                    tariff1404CoefficientTitle.visibility = View.VISIBLE
                    tariff1404CoefficientValue.visibility = View.VISIBLE
                }

                projectDataMain = it
                // A zero shared coefficient means this service must enter its own regional
                // coefficient, so the input is shown. Both the area and route layouts are
                // switched here.
                if (projectDataMain!!.coefficientAllServices == 0.0) {
                    includeArea.areaCoefficientLay.isVisible = true
                    includeRoute.areaCoefficientLay.isVisible = true
                } else {
                    includeArea.areaCoefficientLay.isGone = true
                    includeRoute.areaCoefficientLay.isGone = true
                }
            }
        }
    }

    /**
     * Writes "0" into finalResultValue, the sentinel checked by the add and finish buttons. The
     * code and base-price views are cleared as well. The stored tariff and summary fields are left
     * unchanged.
     */
    private fun resetResult() {
        binding?.apply {
            finalResultValue.text = "0"
            tariff1404CoefficientValue.text = ""
            tariff1403Value.text = "0"
            tariffCodeValue.text = ""
        }
    }

    /**
     * Clears every area input and disables the alignment and terrain layouts, so the dropdown
     * cascade has to be restarted from the scale.
     */
    private fun resetAreaField() {
        binding?.apply {
            includeArea?.apply {
                edtScaleMap.setText("")
                edtAlignmentCurve.setText("")
                edtAlignmentCurveLay.isEnabled = false
                edtAreaType.setText("")
                edtAreaTypeLay.isEnabled = false
                edtArea.setText("")
                edtDescMore.setText("")
            }
        }
    }

    /**
     * Route counterpart of resetAreaField. It also disables the alignment and terrain layouts and
     * clears the length.
     */
    private fun resetRouteField() {
        binding?.apply {
            includeRoute?.apply {
                edtScaleMap.setText("")
                edtAlignmentCurveRoute.setText("")
                edtAlignmentCurveRouteLay.isEnabled = false
                edtAreaType.setText("")
                edtAreaTypeLay.isEnabled = false
                edtLengthRoute.setText("")
                edtDescMore.setText("")
            }
        }
    }

    /**
     * Shows the items in a popup as wide as the anchor. The focusable flag together with
     * isOutsideTouchable makes a tap outside dismiss it. A tap on an item passes its text and
     * index to onItemSelected and then dismisses the popup.
     */
    private fun showCustomDropdown(
        anchor: View,
        items: List<String>,
        onItemSelected: (String, Int) -> Unit
    ) {
        val popupBinding = CustomDropDwonBinding.inflate(layoutInflater)
        val listView = popupBinding.list
        val hintArrow = popupBinding.hintArrow

        listView.adapter = ArrayAdapter(
            anchor.context,
            android.R.layout.simple_list_item_1,
            items
        )

        val popup = PopupWindow(
            popupBinding.root,
            anchor.width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            elevation = 16f
        }

        // Captured by the local hideHint, so the fade-out animation starts at most once for each
        // popup.
        var hintHidden = false

        // Fades the scroll hint out only once
        fun hideHint() {
            if (!hintHidden) {
                hintHidden = true
                hintArrow.animate().alpha(0f).setDuration(180)
                    .withEndAction { hintArrow.isGone = true }
                    .start()
            }
        }

        // Any scroll state other than idle, or a first visible row beyond index 0, counts as the
        // user having scrolled and hides the hint.
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    hideHint()
                }
            }

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                if (firstVisibleItem > 0) {
                    hideHint()
                }
            }
        })


        listView.setOnItemClickListener { _, _, position, _ ->
            onItemSelected(items[position], position)
            popup.dismiss()
        }

        hintArrow.isGone = true

        // Positions the popup directly below the anchor view.
        popup.showAsDropDown(anchor)
    }

    /**
     * Wires the cascading pickers for both forms. Opening a step clears the values below it, and
     * choosing a value enables the next layout. Each step listens on both the layout's start icon
     * and the text field, and the two handlers are duplicated one for one, so a change to one
     * needs the same change to the other.
     */
    private fun showDropdown() {
        binding?.apply {
            // Area: Scale Map (Topographic Map Scale)
            includeArea?.edtScaleMapLay?.setStartIconOnClickListener {
                includeArea.apply {
                    edtAlignmentCurveLay.isEnabled = false
                    edtAlignmentCurve.setText("")
                    edtAreaTypeLay.isEnabled = false
                    edtAreaType.setText("")
                    edtAreaType.isEnabled = false
                    edtArea.setText("")
                }

                // The area form offers every MapScale entry by its fa label. The route form
                // filters one label out.
                val scales = MapScale.entries.map { it.fa }

                showCustomDropdown(
                    anchor = includeArea?.edtScaleMapLay!!,
                    items = scales,
                    onItemSelected = { selected, _ ->
                        includeArea.edtScaleMap.setText(selected)
                        includeArea.edtAlignmentCurveLay.isEnabled = true
                    }
                )
            }
            includeArea.edtScaleMap.setOnClickListener {
                includeArea?.apply {
                    edtAlignmentCurveLay.isEnabled = false
                    edtAlignmentCurve.setText("")
                    edtAreaTypeLay.isEnabled = false
                    edtAreaType.setText("")
                    edtAreaType.isEnabled = false
                    edtArea.setText("")
                }

                val scales = MapScale.entries.map { it.fa }

                showCustomDropdown(
                    anchor = includeArea?.edtScaleMapLay!!,
                    items = scales,
                    onItemSelected = { selected, _ ->
                        includeArea.edtScaleMap.setText(selected)
                        includeArea.edtAlignmentCurveLay.isEnabled = true
                    }
                )
            }


            // Area: Alignment Technical Condition (Area)
            includeArea.edtAlignmentCurveLay.setStartIconOnClickListener {

                includeArea.apply {
                    edtAreaType.setText("")
                    edtArea.setText("")
                }

                // The alignment options depend on the chosen scale. The fa text in the scale field
                // is parsed back to a MapScale before the provider is queried.
                val selectedScale = MapScale.fromFa(includeArea.edtScaleMap.text.toString())
                val layers = GroundTechnicalOptionProvider.getAreaOptions(selectedScale).map { it.fa }
                showCustomDropdown(
                    anchor = includeArea.edtAlignmentCurveLay,
                    items = layers,
                    onItemSelected = { selected, _ ->
                        includeArea.edtAlignmentCurve.setText(selected)
                        includeArea.edtAreaTypeLay.isEnabled = true
                    }
                )
            }

            includeArea.edtAlignmentCurve.setOnClickListener {
                includeArea.apply {
                    edtAreaType.setText("")
                    edtArea.setText("")
                }

                // Duplicate of the start-icon handler above for taps on the text field itself.
                // Terrain class and area are cleared because they depend on this choice.
                val selectedScale = MapScale.fromFa(includeArea.edtScaleMap.text.toString())
                val layers = GroundTechnicalOptionProvider.getAreaOptions(selectedScale).map { it.fa }
                showCustomDropdown(
                    anchor = includeArea.edtAlignmentCurveLay,
                    items = layers,
                    onItemSelected = { selected, _ ->
                        includeArea.edtAlignmentCurve.setText(selected)
                        includeArea.edtAreaTypeLay.isEnabled = true
                    }
                )
            }


            // Area Type Map (Alignment Slope)
            includeArea.edtAreaTypeLay.setStartIconOnClickListener {

                includeArea.edtArea.setText("")

                // Terrain classes are looked up from both the scale and the area technical option,
                // so this list reflects the first two choices.
                val selectedScale = MapScale.fromFa(includeArea.edtScaleMap.text.toString())
                val areaOption = GroundAreaTechnicalOption.from(includeArea.edtAlignmentCurve.text.toString())
                val slopes = GroundMapTariffRepository.getAreaTerrainClasses(selectedScale, areaOption).map { it.fa }
                showCustomDropdown(
                    anchor = includeArea.edtAreaTypeLay,
                    items = slopes,
                    onItemSelected = { selected, _ ->
                        includeArea.edtAreaType.setText(selected)
                    }
                )
            }

            includeArea.edtAreaType.setOnClickListener {

                includeArea.edtArea.setText("")

                // Same lookup as the start-icon handler. The imported repository here is the one
                // in the data.repository package.
                val selectedScale = MapScale.fromFa(includeArea.edtScaleMap.text.toString())
                val areaOption = GroundAreaTechnicalOption.from(includeArea.edtAlignmentCurve.text.toString())
                val slopes = GroundMapTariffRepository.getAreaTerrainClasses(selectedScale, areaOption).map { it.fa }
                showCustomDropdown(
                    anchor = includeArea.edtAreaTypeLay,
                    items = slopes,
                    onItemSelected = { selected, _ ->
                        includeArea.edtAreaType.setText(selected)
                    }
                )
            }

            // Applies the shared coefficient-input helper to the area block. The route block gets
            // the same call at the end of this method.
            includeArea.includeAreaCoefficient.fillIncludeAreaCoefficient()


            // Route: Scale Map (Topographic Map Scale)
            includeRoute?.edtScaleMapLay?.setStartIconOnClickListener {
                includeRoute.apply {
                    edtAlignmentCurveRouteLay.isEnabled = false
                    edtAlignmentCurveRoute.setText("")
                    edtAreaTypeLay.isEnabled = false
                    edtAreaType.setText("")
                    edtLengthRouteLay.isEnabled = false
                    edtLengthRoute.setText("")
                }

                // Route pricing offers every scale except the "1:200" label. That label maps to ""
                // and the filter drops it, so for entries [A, "1:200", B] the list is [A, B].
                val scales = MapScale.entries.map { if (it.fa != "1:200") it.fa else "" }.filter { it.isNotEmpty() }

                showCustomDropdown(
                    anchor = includeRoute?.edtScaleMapLay!!,
                    items = scales,
                    onItemSelected = { selected, _ ->
                        includeRoute.edtScaleMap.setText(selected)
                        includeRoute.edtAlignmentCurveRouteLay.isEnabled = true
                    }
                )
            }

            includeRoute.edtScaleMap.setOnClickListener {
                includeRoute.apply {
                    edtAlignmentCurveRouteLay.isEnabled = false
                    edtAlignmentCurveRoute.setText("")
                    edtAreaTypeLay.isEnabled = false
                    edtAreaType.setText("")
                    edtLengthRouteLay.isEnabled = false
                    edtLengthRoute.setText("")
                }

                val scales = MapScale.entries.map { if (it.fa != "1:200") it.fa else "" }.filter { it.isNotEmpty() }

                showCustomDropdown(
                    anchor = includeRoute?.edtScaleMapLay!!,
                    items = scales,
                    onItemSelected = { selected, _ ->
                        includeRoute.edtScaleMap.setText(selected)
                        includeRoute.edtAlignmentCurveRouteLay.isEnabled = true
                    }
                )
            }


            // Route: Alignment Technical Condition (Alignment Curve / Asymptote)
            includeRoute.edtAlignmentCurveRouteLay.setStartIconOnClickListener {

                includeRoute.apply {
                    edtAreaType.setText("")
                    edtLengthRoute.setText("")
                }

                // Route alignment options come from getRouteOptions for the parsed scale, a
                // different list from the area options.
                val routeScale =
                    MapScale.fromFa(includeRoute.edtScaleMap.text.toString())
                val routeOptions =
                    GroundTechnicalOptionProvider.getRouteOptions(routeScale).map { it.fa }

                showCustomDropdown(
                    anchor = includeRoute.edtAlignmentCurveRouteLay,
                    items = routeOptions,
                    onItemSelected = { selected, _ ->
                        includeRoute.edtAlignmentCurveRoute.setText(selected)
                        includeRoute.edtAreaTypeLay.isEnabled = true
                    }
                )
            }

            includeRoute.edtAlignmentCurveRoute.setOnClickListener {

                includeRoute.apply {
                    edtAreaType.setText("")
                    edtLengthRoute.setText("")
                }

                val routeScale =
                    MapScale.fromFa(includeRoute.edtScaleMap.text.toString())
                val routeOptions =
                    GroundTechnicalOptionProvider.getRouteOptions(routeScale).map { it.fa }

                showCustomDropdown(
                    anchor = includeRoute.edtAlignmentCurveRouteLay,
                    items = routeOptions,
                    onItemSelected = { selected, _ ->
                        includeRoute.edtAlignmentCurveRoute.setText(selected)
                        includeRoute.edtAreaTypeLay.isEnabled = true
                    }
                )
            }

            // Route: Area/Slope Map (Alignment Slope)
            includeRoute.edtAreaTypeLay.setStartIconOnClickListener {

                // Route terrain classes depend on scale and route option. Picking one is what
                // enables the length field.
                val routeScale =
                    MapScale.fromFa(includeRoute.edtScaleMap.text.toString())
                val routeOption = GroundRouteTechnicalOption.from(
                    includeRoute.edtAlignmentCurveRoute.text.toString()
                )
                val routeSlopes =
                    GroundMapTariffRepository.getRouteTerrainClasses(
                        routeScale, routeOption
                    ).map { it.fa }

                showCustomDropdown(
                    anchor = includeRoute.edtAreaTypeLay,
                    items = routeSlopes,
                    onItemSelected = { selected, _ ->
                        includeRoute.edtAreaType.setText(selected)
                        includeRoute.edtLengthRouteLay.isEnabled = true
                    }
                )
            }

            // Text-field twin of the start-icon handler. Unlike the alignment step, it does not
            // clear the length first.
            includeRoute.edtAreaType.setOnClickListener {

                val routeScale =
                    MapScale.fromFa(includeRoute.edtScaleMap.text.toString())
                val routeOption = GroundRouteTechnicalOption.from(
                    includeRoute.edtAlignmentCurveRoute.text.toString()
                )
                val routeSlopes =
                    GroundMapTariffRepository.getRouteTerrainClasses(
                        routeScale, routeOption
                    ).map { it.fa }

                showCustomDropdown(
                    anchor = includeRoute.edtAreaTypeLay,
                    items = routeSlopes,
                    onItemSelected = { selected, _ ->
                        includeRoute.edtAreaType.setText(selected)
                        includeRoute.edtLengthRouteLay.isEnabled = true
                    }
                )
            }
            includeRoute.includeAreaCoefficient.fillIncludeAreaCoefficient()

        }
    }

    private fun calcRouteTariff(projectData: TariffProjectEntity) {
        binding?.apply {
            try {

                //calc project info...
                val title = projectData.title
                val tariffYear = TariffYear.fromFa(projectData.tariffYear.toString())
                val projectType = ProjectType.fromFa(projectData.projectType)
                // A shared coefficient of exactly 0.0 means each service supplies its own. The
                // mode and the regional selection then come from the route block's coefficient
                // result text instead of the project value.
                val regionalMode = if (projectData.coefficientAllServices == 0.0) RegionalCoefficientMode.DIFFERENT_PER_SERVICE else RegionalCoefficientMode.SINGLE_FOR_PROJECT
                // The same choice of regional selection is repeated inside the request below, so
                // quote and request carry the same selection.
                val serviceRegionInfo = if (projectData.coefficientAllServices == 0.0) SampleRegionalCoefficientRepository.getSelection(includeRoute.includeAreaCoefficient.areaCoefficientResultValue.text.toString()) else SampleRegionalCoefficientRepository.getSelection(projectData.coefficientAllServices.toString())
                val project = ProjectQuote(
                    title = title,
                    tariffYear = tariffYear,
                    projectType = projectType,
                    description = projectData.description,
                    regionalCoefficientMode = regionalMode,
                    globalRegionalSelection = serviceRegionInfo
                )

                //calc traffic tariff...
                val resultRoute = TariffCalculator.calculate(
                    project, GroundRouteRequest(
                        year = project.tariffYear,
                        scale = MapScale.fromFa(
                            includeRoute.edtScaleMap.text.toString()
                        ),
                        technicalOption = GroundRouteTechnicalOption.from(
                            includeRoute.edtAlignmentCurveRoute.text.toString()
                        ),
                        terrainClass = TerrainClass.from(includeRoute.edtAreaType.text.toString()),
                        length = includeRoute.edtLengthRoute.text.toString().toDouble(),
                        lengthUnit = if (isKMeter) LengthUnit.fromFa(includeRoute.KMeterTv.text.toString()) else LengthUnit.fromFa(
                            includeRoute.meterTv.text.toString()
                        ),
                        regionalSelection = if (projectData.coefficientAllServices == 0.0)SampleRegionalCoefficientRepository.getSelection(includeRoute.includeAreaCoefficient.areaCoefficientResultValue.text.toString())
                            else SampleRegionalCoefficientRepository.getSelection(projectData.coefficientAllServices.toString())
                    )
                )

                //Add Result
                ProjectQuoteCalculator.run {
                    addResult(project, resultRoute)
                }

                //show summery project
                val summaryProject = ProjectQuoteCalculator.summary(project)

                //get tariff information...
                val scale = MapScale.fromFa(includeRoute.edtScaleMap.text.toString())
                val condition = GroundRouteTechnicalOption.from(
                    includeRoute.edtAlignmentCurveRoute.text.toString()
                )
                val slope = TerrainClass.from(includeRoute.edtAreaType.text.toString())
                // This repository comes from the model package, not the imported data.repository
                // one used for the terrain lists. It gives the unit price and code for display and
                // storage.
                val tariff =
                    com.solmevio.hctracker.server.data.model.traffic_calc.GroundMapTariffRepository.requireRouteTariff(
                        scale, condition, slope
                    )

                //Show result...
                finalResultValue.text = (summaryProject.finalTotalRial / 10).priceSeparating()
                tariff1404CoefficientValue.text = TariffYear.Y1404.coefficient.toString()
                tariff1403Value.text = (tariff.unitPrice / 10).priceSeparating()
                tariffCodeValue.text = tariff.code

                //store out result..
                summaryRoute = summaryProject
                tariffRoute = tariff

            } catch (e: Exception) {
                Log.e("TAGCCCC", "calcRouteTariff: $"+e.message)
                showErrorSnackbar(root, "خطایی رخ داد!")
            }
        }
    }

    /**
     * Area counterpart of calcRouteTariff. It prices a GroundAreaRequest with the area amount and
     * unit and reads the coefficient from the area block when the project has none shared.
     */
    private fun calcAreaTariff(projectData: TariffProjectEntity) {
        binding?.apply {
            try {

                //calc project info...
                val title = projectData.title
                val tariffYear = TariffYear.fromFa(projectData.tariffYear.toString())
                val projectType = ProjectType.fromFa(projectData.projectType)
                val regionalMode = if (projectData.coefficientAllServices == 0.0) RegionalCoefficientMode.DIFFERENT_PER_SERVICE else RegionalCoefficientMode.SINGLE_FOR_PROJECT
                val serviceRegionInfo = if (projectData.coefficientAllServices == 0.0) SampleRegionalCoefficientRepository.getSelection(includeArea.includeAreaCoefficient.areaCoefficientResultValue.text.toString()) else SampleRegionalCoefficientRepository.getSelection(projectData.coefficientAllServices.toString())
                val project = ProjectQuote(
                    title = title,
                    tariffYear = tariffYear,
                    projectType = projectType,
                    description = projectData.description,
                    regionalCoefficientMode = regionalMode,
                    globalRegionalSelection = serviceRegionInfo
                )

                //calc traffic tariff...
                val resultArea = TariffCalculator.calculate(
                    project,
                    GroundAreaRequest(
                        year = project.tariffYear,
                        scale = MapScale.fromFa(includeArea.edtScaleMap.text.toString()),
                        terrainClass = TerrainClass.from(includeArea.edtAreaType.text.toString()),
                        area = includeArea.edtArea.text.toString().toDouble(),
                        technicalOption = GroundAreaTechnicalOption.from(
                            includeArea.edtAlignmentCurve.text.toString()
                        ),
                        areaUnit = if (isSquareMeter) AreaUnit.fromFa(includeArea.squareMeterTv.text.toString()) else AreaUnit.fromFa(
                            includeArea.hectareTv.text.toString()
                        ),
                        regionalSelection = if (projectData.coefficientAllServices == 0.0)SampleRegionalCoefficientRepository.getSelection(includeArea.includeAreaCoefficient.areaCoefficientResultValue.text.toString())
                            else SampleRegionalCoefficientRepository.getSelection(projectData.coefficientAllServices.toString())
                    )
                )

                //Add Result
                ProjectQuoteCalculator.run {
                    addResult(project, resultArea)
                }

                //show summery project
                val summaryProject = ProjectQuoteCalculator.summary(project)

                //get tariff information...
                val scale = MapScale.fromFa(includeArea.edtScaleMap.text.toString())
                val condition = GroundAreaTechnicalOption.from(
                    includeArea.edtAlignmentCurve.text.toString()
                )
                val slope = TerrainClass.from(includeArea.edtAreaType.text.toString())
                // The area tariff comes from the model-package repository's requireAreaTariff and
                // supplies the displayed code and the base price before division by ten.
                val tariff =
                    com.solmevio.hctracker.server.data.model.traffic_calc.GroundMapTariffRepository.requireAreaTariff(
                        scale, condition, slope
                    )

                //Show result...
                finalResultValue.text = (summaryProject.finalTotalRial / 10).priceSeparating()
                tariff1404CoefficientValue.text = TariffYear.Y1404.coefficient.toString()
                tariff1403Value.text = (tariff.unitPrice / 10).priceSeparating()
                tariffCodeValue.text = tariff.code

                //store out result..
                summaryArea = summaryProject
                tariffArea = tariff

            } catch (e: Exception) {
                showErrorSnackbar(root, "خطایی رخ داد!")
            }
        }
    }

    /**
     * True only if scale, alignment, terrain and area are all non-empty and the project either has
     * a non-zero shared coefficient or the area coefficient result has text. For example, a shared
     * coefficient of 0.0 with an empty result gives false. The return inside apply leaves the
     * whole function, since apply is inline.
     */
    private fun checkAreaFiled(): Boolean {
        binding?.apply {

            includeArea?.apply {
                if (edtScaleMap.text.toString().isNotEmpty() && edtAlignmentCurve.text.toString().isNotEmpty() && edtAreaType.text.toString().isNotEmpty() && edtArea.text.toString().isNotEmpty() && (projectDataMain!!.coefficientAllServices != 0.0 || includeAreaCoefficient.areaCoefficientResultValue.text.toString().isNotEmpty())) {
                    return true
                }
            }
        }
        // Reached when binding is null or any condition fails.
        return false
    }

    /**
     * Route version of checkAreaFiled, with the route length field in place of area and the same
     * coefficient rule.
     */
    private fun checkRouteFiled(): Boolean {
        binding?.apply {

            includeRoute?.apply {
                if (edtScaleMap.text.toString().isNotEmpty() && edtAlignmentCurveRoute.text.toString().isNotEmpty() && edtAreaType.text.toString().isNotEmpty() && edtLengthRoute.text.toString().isNotEmpty() && (projectDataMain!!.coefficientAllServices != 0.0 || includeAreaCoefficient.areaCoefficientResultValue.text.toString().isNotEmpty())) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Deletes the edited item, matched by createdAt, from the project's input JSON and saves a
     * rebuilt entity with the current time as its last argument. The three coefficient setters are
     * then cleared, and after 300 ms this screen is popped inclusively.
     */
    private fun removeService(projectDataMain: TariffProjectEntity) {
        // remove selected item from JSON input
        val newJson = removeItemFromInputJson(
            currentInputJson = projectDataMain.inputJson,
            createdAt = args.itemArea?.createdAt ?: args.itemRoute?.createdAt!!
        )

        // The entity is rebuilt positionally, so the arguments must follow the constructor's
        // parameter order. Only the JSON and the last timestamp differ from the loaded project.
        val updatePj = projectDataMain.run {
            TariffProjectEntity(
                id,
                title,
                tariffYear,
                yearCoefficient,
                projectType,
                description,
                newJson,
                costOfEquipment,
                counterOfEquipment,
                coefficientOfEquipment,
                coefficientAllServices,
                detailCoefficientOfEquipment,
                detailCoefficientOfAllServices,
                discountPercent,
                createdAt,
                System.currentTimeMillis()
            )
        }

        try {
            lifecycleScope.launch {
                viewModel.updateProject(updatePj)
                setProvince("")
                setCity("")
                setArea("")
                delay(300)
                findNavController().popBackStack(R.id.groundMapFragment, true)
            }
        } catch (e: Exception) {
            Log.e("TAGEWQ", "removeService: "+e.message )
        }
    }

    /**
     * Builds an area item from the current inputs and prices, upserts it into the project's input
     * JSON and saves the project. It then shows an added or updated message and navigates
     * according to endCalc and edit mode.
     */
    private fun addAreaToProject(
        tariffArea: com.solmevio.hctracker.server.data.model.traffic_calc.GroundMapTariffResult?,
        summaryArea: com.solmevio.hctracker.server.data.model.traffic_calc.ProjectQuoteSummary?,
        projectDataMain: TariffProjectEntity,
        endCalc: Boolean
    ) {
        // Edit mode reuses the saved item's createdAt, which is the key removeService matches on.
        // A new service gets the current time.
        val createdAt = args.itemArea?.createdAt ?: args.itemRoute?.createdAt ?: System.currentTimeMillis()

        // Prefers the fresh tariff. Without a calculation in this session it falls back to the
        // saved item's price: editing an item whose basePrice is 500 and saving without
        // recalculating keeps 500.
        val basePrice = tariffArea?.run { this.unitPrice / 10 } ?: args.itemArea?.basePrice ?: args.itemRoute?.basePrice

        // A fresh summary's total divided by ten, otherwise the saved item's finalPrice. This lets
        // an unchanged edited item be updated directly.
        val finalPrice = summaryArea?.run { finalTotalRial / 10 }  ?: args.itemArea?.finalPrice ?: args.itemRoute?.finalPrice

        // With a shared coefficient, the project's detail string is split on commas into province,
        // city and area parts in that order. For example "a,b,c" gives [a, b, c]. Without a shared
        // coefficient the block's own fields are used.
        val coefficientInfo = if (projectDataMain.coefficientAllServices == 0.0)
            null
        else
            projectDataMain.detailCoefficientOfAllServices.split(",")

        // Both prices must resolve. Otherwise the error snackbar appears and nothing is saved.
        if (finalPrice != null && basePrice != null) {
            val areaProject = ItemServiceGroundMapArea(
                serviceSlug = "GROUND_MAP",
                operationType = "AREA",
                scaleMap = binding?.includeArea?.edtScaleMap?.text.toString(),
                alignmentCurve = binding?.includeArea?.edtAlignmentCurve?.text.toString(),
                areaType = binding?.includeArea?.edtAreaType?.text.toString(),
                area = binding?.includeArea?.edtArea?.text.toString(),
                areaUnit = if (isSquareMeter) "مترمربع" else "هکتار",
                desc = binding?.includeArea?.edtDescMore?.text.toString(),
                coefficient = if (projectDataMain.coefficientAllServices == 0.0) binding?.includeArea?.includeAreaCoefficient?.areaCoefficientResultValue?.text.toString()
                    .toDouble() else projectDataMain.coefficientAllServices,
                provinceCoefficient = if (!coefficientInfo.isNullOrEmpty()) coefficientInfo[0] else binding!!.includeArea.includeAreaCoefficient.edtProvince.text.toString(),
                cityCoefficient = if (!coefficientInfo.isNullOrEmpty()) coefficientInfo[1] else binding!!.includeArea.includeAreaCoefficient.edtCity.text.toString(),
                areaCoefficient = if (!coefficientInfo.isNullOrEmpty()) coefficientInfo[2] else binding!!.includeArea.includeAreaCoefficient.edtArea.text.toString(),
                tariffCode = binding!!.tariffCodeValue.text.toString(),
                basePrice = basePrice,
                finalPrice = finalPrice,
                createdAt = createdAt,
                updatedAt = System.currentTimeMillis()
            )

            val projectInputJson = upsertItemToInputJson(
                currentInputJson = projectDataMain.inputJson,
                newItem = areaProject
            )

            // this.createdAt is needed inside run: the local createdAt above would otherwise
            // shadow the entity property, and the project's creation time would be replaced by the
            // item's.
            val updatePj = projectDataMain.run {
                TariffProjectEntity(
                    id,
                    title,
                    tariffYear,
                    yearCoefficient,
                    projectType,
                    description,
                    projectInputJson,
                    costOfEquipment,
                    counterOfEquipment,
                    coefficientOfEquipment,
                    coefficientAllServices,
                    detailCoefficientOfEquipment,
                    detailCoefficientOfAllServices,
                    discountPercent,
                    this.createdAt,
                    System.currentTimeMillis()
                )
            }

            // Saves first, then picks the message by edit mode and waits one second so the
            // snackbar can be seen before the screens change.
            try {
                lifecycleScope.launch {
                    viewModel.updateProject(updatePj)
                    if (args.itemArea != null || args.itemRoute != null) {
                        showSuccessSnackbar(binding!!.root,
                            requireContext(),
                            "خدمت با موفقیت به بروزرسانی شد.")
                    } else {
                        showSuccessSnackbar(binding!!.root, requireContext(), "خدمت با موفقیت به پروژه اضافه شد.")
                    }
                    delay(1000)
                    // Finishing clears this screen and the add-project, select-service and detail
                    // screens from the back stack, then opens a fresh detail screen for the
                    // project. A popBackStack call for a destination not on the stack just returns
                    // false.
                    if (endCalc) {
                        findNavController().popBackStack(R.id.groundMapFragment, true)
                        findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                        findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                        findNavController().popBackStack(R.id.detailProjectFragment, true)
                        val action = GroundMapFragmentDirections.actionToDetailProject(args.projectId)
                        findNavController().navigate(action)
                    } else {
                        findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                        findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                        findNavController().popBackStack(R.id.groundMapFragment, true)
                        findNavController().popBackStack(R.id.detailProjectFragment, true)
                        if (args.itemArea != null || args.itemRoute != null) {
                            val action = GroundMapFragmentDirections.actionToDetailProject(args.projectId)
                            findNavController().navigate(action)
                        } else {
                            val action =
                                GroundMapFragmentDirections.actionToTrafficSelectService(args.projectId)
                            findNavController().navigate(action)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("TAGEEE", "${e.message}")
                binding?.let {
                    showErrorSnackbar(it.root, "خطایی رخ داد!")
                }
            }
        } else showErrorSnackbar(binding!!.root, "لطفا تمامی مقادیر را پر کنید!")
    }

    /**
     * Route counterpart of addAreaToProject. It takes the route tariff and summary, falls back to
     * the saved item's prices and writes an ItemServiceGroundMapRoute with the route fields and
     * unit literals.
     */
    private fun addRouteToProject(
        tariffRoute: com.solmevio.hctracker.server.data.model.traffic_calc.GroundMapTariffResult?,
        summaryRoute: com.solmevio.hctracker.server.data.model.traffic_calc.ProjectQuoteSummary?,
        projectDataMain: TariffProjectEntity,
        endCalc: Boolean
    ) {
        // The same key rule as in the area save applies: the edited item's createdAt, otherwise
        // the current time.
        val createdAt = args.itemArea?.createdAt ?: args.itemRoute?.createdAt ?: System.currentTimeMillis()

        val basePrice = tariffRoute?.run { this.unitPrice / 10 } ?: args.itemArea?.basePrice ?: args.itemRoute?.basePrice
        val finalPrice =
            summaryRoute?.run { finalTotalRial / 10 } ?: args.itemArea?.finalPrice ?: args.itemRoute?.finalPrice
        val coefficientInfo = if (projectDataMain.coefficientAllServices == 0.0)
            null
        else
            projectDataMain.detailCoefficientOfAllServices.split(",")

        if (finalPrice != null && basePrice != null) {
            val routeProject = ItemServiceGroundMapRoute(
                serviceType = "GROUND_MAP",
                mode = "ROUTE",
                scaleMap = binding?.includeRoute?.edtScaleMap?.text.toString(),
                alignmentCurve = binding?.includeRoute?.edtAlignmentCurveRoute?.text.toString(),
                areaType = binding?.includeRoute?.edtAreaType?.text.toString(),
                length = binding?.includeRoute?.edtLengthRoute?.text.toString(),
                lengthUnit = if (isKMeter) "کیلومتر" else "متر",
                desc = binding?.includeRoute?.edtDescMore?.text.toString(),
                coefficient = if (projectDataMain.coefficientAllServices == 0.0) binding?.includeRoute?.includeAreaCoefficient?.areaCoefficientResultValue?.text.toString()
                    .toDouble() else projectDataMain.coefficientAllServices,
                provinceCoefficient = if (!coefficientInfo.isNullOrEmpty()) coefficientInfo[0] else binding!!.includeRoute.includeAreaCoefficient.edtProvince.text.toString(),
                cityCoefficient = if (!coefficientInfo.isNullOrEmpty()) coefficientInfo[1] else binding!!.includeRoute.includeAreaCoefficient.edtCity.text.toString(),
                areaCoefficient = if (!coefficientInfo.isNullOrEmpty()) coefficientInfo[2] else binding!!.includeRoute.includeAreaCoefficient.edtArea.text.toString(),
                basePrice = basePrice,
                tariffCode = binding!!.tariffCodeValue.text.toString(),
                finalPrice = finalPrice,
                createdAt = createdAt,
                updatedAt = System.currentTimeMillis()
            )

            val projectInputJson = upsertItemToInputJson(
                currentInputJson = projectDataMain.inputJson,
                newItem = routeProject
            )

            // The rebuild again uses this.createdAt, keeping the project's creation time instead
            // of the local item timestamp.
            val updatePj = projectDataMain.run {
                TariffProjectEntity(
                    id,
                    title,
                    tariffYear,
                    yearCoefficient,
                    projectType,
                    description,
                    projectInputJson,
                    costOfEquipment,
                    counterOfEquipment,
                    coefficientOfEquipment,
                    coefficientAllServices,
                    detailCoefficientOfEquipment,
                    detailCoefficientOfAllServices,
                    discountPercent,
                    this.createdAt,
                    System.currentTimeMillis()
                )
            }

            try {
                lifecycleScope.launch {
                    viewModel.updateProject(updatePj)
                    if (args.itemArea != null || args.itemRoute != null) {
                        showSuccessSnackbar(binding!!.root,
                            requireContext(),
                            "خدمت با موفقیت به بروزرسانی شد.")
                    } else {
                        showSuccessSnackbar(binding!!.root, requireContext(), "خدمت با موفقیت به پروژه اضافه شد.")
                    }
                    delay(1000)
                    // The pops run in a different order than in addAreaToProject, but on the same
                    // set of destinations, followed by the same detail navigation.
                    if (endCalc) {
                        findNavController().popBackStack(R.id.groundMapFragment, true)
                        findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                        findNavController().popBackStack(R.id.detailProjectFragment, true)
                        findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                        val action = GroundMapFragmentDirections.actionToDetailProject(args.projectId)
                        findNavController().navigate(action)
                    } else {
                        findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                        findNavController().popBackStack(R.id.groundMapFragment, true)
                        findNavController().popBackStack(R.id.detailProjectFragment, true)
                        findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                        if (args.itemArea != null || args.itemRoute != null) {
                            val action = GroundMapFragmentDirections.actionToDetailProject(args.projectId)
                            findNavController().navigate(action)
                        } else {
                            val action =
                                GroundMapFragmentDirections.actionToTrafficSelectService(args.projectId)
                            findNavController().navigate(action)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("TAGEEE", "${e.message}")
                binding?.let {
                    showErrorSnackbar(it.root, "خطایی رخ داد!")
                }
            }
        } else showErrorSnackbar(binding!!.root, "لطفا تمامی مقادیر را پر کنید!")
    }

    /**
     * true highlights the area tab and false the route tab by swapping the text and card colors. A
     * delayed job then sets the matching layout's coefficient-block visibility from
     * projectDataMain.
     */
    private fun switchUiButtons(show: Boolean) {
        binding?.apply {
            if (show) {
                groundOperationTypeAreaTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                groundOperationTypeAreaBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue2Profile))
                groundOperationTypeRouteTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                groundOperationTypeRouteBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                // If the project has not arrived yet, nothing is done here; loadProject applies
                // the same visibility when it does. This also runs when edit mode opens during
                // onViewCreated.
                lifecycleScope.launch {
                    delay(500)
                    val project = projectDataMain ?: return@launch
                    if (project.coefficientAllServices == 0.0) {
                        includeArea.areaCoefficientLay.isVisible = true
                    } else {
                        includeArea.areaCoefficientLay.isGone = true
                    }
                }
            } else {
                groundOperationTypeRouteTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                groundOperationTypeRouteBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue2Profile))
                groundOperationTypeAreaTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                groundOperationTypeAreaBtn.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                // Route-side twin of the delayed visibility update. It affects only the route
                // coefficient block.
                lifecycleScope.launch {
                    delay(500)
                    val project = projectDataMain ?: return@launch
                    if (project.coefficientAllServices == 0.0) {
                        includeRoute.areaCoefficientLay.isVisible = true
                    } else {
                        includeRoute.areaCoefficientLay.isGone = true
                    }
                }
            }
        }
    }

    /**
     * Clears the binding when the fragment is destroyed. Later binding? blocks, such as pending
     * coroutine steps, then do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
