/*
 * Runs the cadastre tariff screen of a tariff project. The user picks the urban or the
 * agricultural form, then fills in density class, area, unit and, when the project has no single
 * regional coefficient, the area coefficient. Calculating builds a one-service ProjectQuote and
 * runs TariffCalculator and then ProjectQuoteCalculator. It shows the total and the base price
 * divided by ten, and keeps the tariff row and summary in per-form fields. Adding or finishing
 * turns those kept values and the form text into an ItemServiceCadasterCity, writes it into the
 * project's inputJson and saves the rebuilt project through the view model before navigating away.
 * The project itself arrives later through the view model's LiveData into projectDataMain, which
 * the calculate, save and remove paths read. When the navigation args carry an existing item, the
 * screen opens in edit mode: it is locked to that item's type, its saved values are restored and a
 * remove action is shown.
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
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.CustomDropDwonBinding
import com.solmevio.hctracker.databinding.DialogRemoveTariffProjectBinding
import com.solmevio.hctracker.databinding.FragmentCadastreBinding
import com.solmevio.hctracker.databinding.IncludeTariffCadasterAgriculturalBinding
import com.solmevio.hctracker.databinding.IncludeTariffCadasterCityBinding
import com.solmevio.hctracker.server.data.database.entity.TariffProjectEntity
import com.solmevio.hctracker.server.data.model.traffic_calc.AreaUnit
import com.solmevio.hctracker.server.data.model.traffic_calc.CadastreDensityClass
import com.solmevio.hctracker.server.data.model.traffic_calc.CadastreRequest
import com.solmevio.hctracker.server.data.model.traffic_calc.CadastreType
import com.solmevio.hctracker.server.data.model.traffic_calc.ProjectQuote
import com.solmevio.hctracker.server.data.model.traffic_calc.ProjectQuoteSummary
import com.solmevio.hctracker.server.data.model.traffic_calc.ProjectType
import com.solmevio.hctracker.server.data.model.traffic_calc.RegionalCoefficientMode
import com.solmevio.hctracker.server.data.model.traffic_calc.TariffYear
import com.solmevio.hctracker.server.data.model.traffic_calc.item_service.ItemServiceCadasterCity
import com.solmevio.hctracker.server.data.repository.tariff_calc.CadastreTariffRepository
import com.solmevio.hctracker.server.data.repository.tariff_calc.CadastreTariffRow
import com.solmevio.hctracker.server.data.repository.tariff_calc.SampleRegionalCoefficientRepository
import com.solmevio.hctracker.server.utils.fillIncludeAreaCoefficient
import com.solmevio.hctracker.server.utils.priceSeparating
import com.solmevio.hctracker.server.utils.removeItemFromInputJson
import com.solmevio.hctracker.server.utils.resetAreaCoefficient
import com.solmevio.hctracker.server.utils.setArea
import com.solmevio.hctracker.server.utils.setCity
import com.solmevio.hctracker.server.utils.setProvince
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

@AndroidEntryPoint
class CadastreFragment : Hilt_CadastreFragment() {

    /**
     * Backing view binding, set in onCreateView and cleared in onDestroy. The binding getter
     * returns it unchanged, so callers use null-safe access and do nothing once it has been
     * cleared, while the !! sites would throw.
     */
    private var _binding: FragmentCadastreBinding? = null
    private val binding get() = _binding
    /**
     * Fragment-scoped view model. onViewCreated asks it for the project, and loadProject observes
     * its project LiveData.
     */
    private val viewModel: ViewModelTariffCalc by viewModels()
    /**
     * Carries projectId and an optional itemData. A non-null itemData switches the screen into
     * edit mode and supplies the item's createdAt, saved prices and field values.
     */
    private val args: CadastreFragmentArgs by navArgs()


    /**
     * One unit flag serves both forms, and false means hectare. Switching cadastre type resets it
     * and the shown form's unit buttons to hectare.
     */
    private var isSquareMeter: Boolean = false
    /**
     * True while the urban form is shown. The add and finish buttons read it to decide which
     * form's text and which cached results they save.
     */
    private var isCity: Boolean = true
    /**
     * Filled only by the loadProject observer, so it is null until the project arrives. Click
     * handlers pass it with !!, and the delayed animate helpers read it after their pause.
     */
    internal var projectDataMain: TariffProjectEntity? = null

    /**
     * Tariff row from the last successful urban calculation. Its base price divided by ten is what
     * the urban save stores. resetResult does not clear it, so it stays set after the shown values
     * are wiped.
     */
    private var tariffCity: CadastreTariffRow? = null
    /**
     * Agricultural counterpart of tariffCity, written only by calcAgriculturalTariff.
     */
    private var tariffAgricultural: CadastreTariffRow? = null

    /**
     * Summary from the last urban calculation. Its finalTotalRial divided by ten becomes the saved
     * final price.
     */
    private var summaryCity: ProjectQuoteSummary? = null
    /**
     * Agricultural counterpart of summaryCity, read by addAgriculturalToProject.
     */
    private var summaryAgricultural: ProjectQuoteSummary? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own layoutInflater and not attached to the container, as
        // onCreateView requires.
        _binding = FragmentCadastreBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts loading the project. The result comes back through viewModel.project, which
        // loadProject begins observing at the end of this method.
        viewModel.getProject(args.projectId)
        _binding?.apply {
            // Registers the density dropdown listeners and fills both area-coefficient blocks
            // before handleEditMode writes saved values into those blocks.
            showDropdown()
            // The reset-on-change listeners are attached only later in this method, so the field
            // text and prices restored here do not pass through them and the restored result stays
            // visible.
            handleEditMode()
            removeServiceBtn.setOnClickListener {
                removeServiceDialog()
            }

            // Initial urban form: after its delay, the coroutine shows the city coefficient block
            // only when the loaded project prices each service with its own coefficient.
            lifecycleScope.launch {
                animateCityTypeButtons(
                    rootApp = this@apply, cadastreFragment = this@CadastreFragment
                )
            }

            // The clamp listener on the mountainous field is attached after handleEditMode has
            // restored that field.
            handleMountainousAreaValue()

            // Switching to urban sets isSquareMeter to true first so that switchUnitCityHectare's
            // guard passes, repaints hectare as selected and clears the flag. For example, pick
            // square meter on the city form, then hectare on the agricultural form, then return to
            // city: the flag is already false, and without the forced true the city buttons would
            // keep their square-meter colours. Inputs, result and coefficient fields are then
            // wiped.
            cityTypeTv.setOnClickListener {
                includeCityLay.visibility = View.VISIBLE
                includeAgriculturalLay.visibility = View.GONE
                isCity = true
                switchUiButtons(isCity)
                isSquareMeter = true
                includeCity.switchUnitCityHectare()
                resetResult()
                resetCityField()
                resetAreaCoefficient(includeCity.includeAreaCoefficient)
            }

            // Agricultural counterpart of the urban switch. The forced true makes
            // switchUnitAgriculturalHectare repaint, and resetAgriculturalField also clears the
            // mountainous percent.
            agriculturalTypeTv.setOnClickListener {
                includeAgriculturalLay.visibility = View.VISIBLE
                includeCityLay.visibility = View.GONE
                isCity = false
                switchUiButtons(isCity)
                isSquareMeter = true
                includeAgricultural.switchUnitAgriculturalHectare()
                resetResult()
                resetAgriculturalField()
                resetAreaCoefficient(includeAgricultural.includeAreaCoefficient)
            }


            // Unit buttons only repaint and set the shared isSquareMeter flag. Each switch helper
            // ignores a tap on the unit that is already selected.
            includeCity.squareMeterBtn.setOnClickListener {
                includeCity.switchUnitCitySquareMeter()
            }

            includeCity.hectareBtn.setOnClickListener {
                includeCity.switchUnitCityHectare()

            }

            includeAgricultural.squareMeterBtn.setOnClickListener {
                includeAgricultural.switchUnitAgriculturalSquareMeter()
            }

            includeAgricultural.hectareBtn.setOnClickListener {
                includeAgricultural.switchUnitAgriculturalHectare()
            }


            // checkCityFiled already dereferences projectDataMain, so a tap before the project has
            // loaded throws there. On success, the calculation reads the current form text
            // directly.
            includeCity.calcBtn.setOnClickListener {
                if (checkCityFiled()) {
                    calcCityTariff(projectDataMain!!)
                } else {
                    showErrorSnackbar(root, "لطفا همه فیلد ها رو پر کنید!")
                }

            }

            // Same flow for the agricultural form, whose check also enforces the mountainous
            // range.
            includeAgricultural.calcBtn.setOnClickListener {
                if (checkAgriculturalFiled()) {
                    calcAgriculturalTariff(projectDataMain!!)
                } else {
                    showErrorSnackbar(root, "لطفا همه فیلد ها رو پر کنید!")
                }

            }

            // "0" in finalResultValue is the value resetResult writes, so any edit after
            // calculating forces a new calculation before saving. In edit mode the restored final
            // price passes this check without recalculating.
            addToProjectBtn.setOnClickListener {
                if (finalResultValue.text.toString() != "0") {
                    if (isCity) {
                        addCityToProject(tariffCity, summaryCity, projectDataMain!!, false)
                    } else {
                        addAgriculturalToProject(
                            tariffAgricultural, summaryAgricultural, projectDataMain!!, false
                        )
                    }

                } else {
                    showErrorSnackbar(root, "اول هزینه تعرفه را محاسبه کنید")
                }
            }

            // Same save as addToProjectBtn with endCalc set to true, which changes only where
            // navigation goes afterwards.
            endComputeBtn.setOnClickListener {
                if (finalResultValue.text.toString() != "0") {
                    if (isCity) {
                        addCityToProject(tariffCity, summaryCity, projectDataMain!!, true)
                    } else {
                        addAgriculturalToProject(
                            tariffAgricultural, summaryAgricultural, projectDataMain!!, true
                        )
                    }

                } else {
                    showErrorSnackbar(root, "اول هزینه تعرفه را محاسبه کنید")
                }

            }
        }
        // Attached after handleEditMode, so restored values do not trigger resetResult.
        // loadProject starts observing last.
        handleUrbanChangeField()
        handleAgriculturalChangeField()
        loadProject()
    }

    private fun handleMountainousAreaValue() {
        binding?.includeAgricultural?.apply {
            // Clamps typed values: "35" parses to 35, is replaced by "20" and the cursor moves to
            // position 2. That rewrite fires the listener again with 20, which passes. Text that
            // is not an integer, such as "" or "12.5", returns early and is left for
            // checkAgriculturalFiled.
            edtMountainousArea.addTextChangedListener { text ->
                val value = text.toString().toIntOrNull() ?: return@addTextChangedListener
                // the mountainous increase may not exceed 20 percent
                if (value > 20) {
                    edtMountainousArea.setText("20")
                    edtMountainousArea.setSelection(edtMountainousArea.text?.length ?: 0)
                }
            }
        }
    }

    private fun removeServiceDialog() {
        // A plain Dialog built from the remove-confirmation layout. The transparent window
        // background lets only the layout's own shape show.
        val dialog = Dialog(requireContext())
        val binding = DialogRemoveTariffProjectBinding.inflate(
            layoutInflater
        )
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(binding.root)
        binding.titleTv.text = "حذف خدمت"
        binding.descTv.text = "آیا میخواهید این خدمت را از پروژه حذف کنید؟"
        binding.close.setOnClickListener {
            dialog.dismiss()
        }
        // Confirming removes the item and then closes the dialog. projectDataMain!! throws if the
        // project has not been loaded.
        binding.removeBtn.setOnClickListener {
            removeService(projectDataMain!!)
            dialog.dismiss()
        }
        dialog.create()
        dialog.show()
    }

    private fun removeService(projectDataMain: TariffProjectEntity) {
        // The edited item is identified by its createdAt. args.itemData!! ties this to edit mode,
        // where handleEditMode makes the remove button visible.
        val inputJson = removeItemFromInputJson(projectDataMain.inputJson, args.itemData!!.createdAt)
        // Rebuilds the entity field by field, so only inputJson and updatedAt differ from the
        // loaded project.
        val new = projectDataMain.run {
            TariffProjectEntity(
                id = id,
                title = title,
                tariffYear = tariffYear,
                yearCoefficient = yearCoefficient,
                projectType = projectType,
                description = description,
                inputJson = inputJson,
                costOfEquipment = costOfEquipment,
                counterOfEquipment = counterOfEquipment,
                coefficientOfEquipment = coefficientOfEquipment,
                coefficientAllServices = coefficientAllServices,
                detailCoefficientOfEquipment = detailCoefficientOfEquipment,
                detailCoefficientOfAllServices = detailCoefficientOfAllServices,
                discountPercent = discountPercent,
                createdAt = createdAt,
                updatedAt = System.currentTimeMillis()
            )
        }
        try {
            lifecycleScope.launch {
                viewModel.updateProject(new)
                // Short pause after the update call, then popBackStack with inclusive true removes
                // this screen itself from the back stack.
                delay(300)
                findNavController().popBackStack(R.id.cadastreFragment, true)
            }
        } catch (e: Exception) {
            Log.e("TAGEWQ", "removeService: " + e.message)
        }
    }

    private fun handleEditMode() {
        // Edit mode is keyed on itemData. Mode "URBAN" opens the urban form, and any other mode
        // opens the agricultural form.
        if (args.itemData != null) {
            _binding?.apply {
                if (args.itemData?.mode == "URBAN") {
                    includeCityLay.visibility = View.VISIBLE
                    includeAgriculturalLay.visibility = View.GONE
                    isCity = true
                    switchUiButtons(isCity)
                    resetResult()
                    resetCityField()
                    resetAreaCoefficient(includeCity.includeAreaCoefficient)
                    // Disables the other type's tab so that an edited item cannot change its
                    // cadastre type.
                    agriculturalTypeTv.isClickable = false
                    agriculturalTypeTv.isEnabled = false
                    // Each !! here throws if the saved item lacks that value. setText on these
                    // fields runs before any reset listener exists.
                    includeCity.edtDensityOfPart.setText(args.itemData?.densityPart!!)
                    includeCity.edtAreaLay.isEnabled = true
                    includeCity.edtArea.setText(args.itemData?.area!!)
                    includeCity.edtDescMore.setText(args.itemData?.desc!!)
                    tariffCodeValue.setText(args.itemData?.tariffCode!!)
                    // Saved prices are restored through priceSeparating. tariffCity and
                    // summaryCity stay null, so saving without recalculating falls back to these
                    // saved prices.
                    tariff1403Value.setText(priceSeparating(args.itemData?.basePrice!!))
                    tariff1404CoefficientValue.text = TariffYear.Y1404.coefficient.toString()
                    finalResultValue.setText(priceSeparating(args.itemData?.finalPrice!!))
                    // Shows the coefficient block directly rather than waiting for the delayed
                    // check. Each coefficient is then restored both as field text and through
                    // setProvince, setCity and setArea.
                    includeCity.areaCoefficientLay.isVisible = true
                    includeCity.includeAreaCoefficient.edtProvince.setText(args.itemData?.provinceCoefficient!!)
                    setProvince(args.itemData?.provinceCoefficient!!)
                    includeCity.includeAreaCoefficient.edtCity.setText(args.itemData?.cityCoefficient!!)
                    setCity(args.itemData?.cityCoefficient!!)
                    includeCity.includeAreaCoefficient.edtArea.setText(args.itemData?.areaCoefficient!!)
                    setArea(args.itemData?.areaCoefficient!!)
                    // The saved coefficient is a Double, so its toString fills the result field,
                    // for example "1.15".
                    includeCity.includeAreaCoefficient.areaCoefficientResultValue.setText(
                        args.itemData?.coefficient.toString()
                    )

                    // Compares with the label that addCityToProject stores when isSquareMeter is
                    // true. It repaints the unit buttons and sets the flag directly instead of
                    // calling the switch helpers, which would also reset the restored result.
                    if (args.itemData?.areaUnit == "مترمربع") {

                        includeCity.squareMeterTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.white
                            )
                        )
                        includeCity.squareMeterBtn.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.blue2Profile
                            )
                        )
                        includeCity.hectareTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.gray
                            )
                        )
                        includeCity.hectareBtn.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.white
                            )
                        )
                        isSquareMeter = true

                    } else {

                        includeCity.hectareTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.white
                            )
                        )
                        includeCity.hectareBtn.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.blue2Profile
                            )
                        )
                        includeCity.squareMeterTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.gray
                            )
                        )
                        includeCity.squareMeterBtn.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.white
                            )
                        )
                        isSquareMeter = false
                    }


                } else {
                    // Agricultural branch of edit mode: same steps as the urban one, plus
                    // restoring the mountainous percent.
                    includeCityLay.visibility = View.GONE
                    includeAgriculturalLay.visibility = View.VISIBLE
                    isCity = false
                    switchUiButtons(isCity)
                    resetResult()
                    resetAgriculturalField()
                    resetAreaCoefficient(includeAgricultural.includeAreaCoefficient)
                    cityTypeTv.isClickable = false
                    cityTypeTv.isEnabled = false

                    includeAgricultural.edtDensityOfPart.setText(args.itemData?.densityPart!!)
                    includeAgricultural.edtAreaLay.isEnabled = true
                    includeAgricultural.edtArea.setText(args.itemData?.area!!)
                    includeAgricultural.edtDescMore.setText(args.itemData?.desc!!)
                    tariffCodeValue.setText(args.itemData?.tariffCode!!)
                    tariff1403Value.setText(priceSeparating(args.itemData?.basePrice!!))
                    tariff1404CoefficientValue.text = TariffYear.Y1404.coefficient.toString()
                    finalResultValue.setText(priceSeparating(args.itemData?.finalPrice!!))
                    includeAgricultural.areaCoefficientLay.isVisible = true
                    includeAgricultural.includeAreaCoefficient.edtProvince.setText(args.itemData?.provinceCoefficient!!)
                    setProvince(args.itemData?.provinceCoefficient!!)
                    includeAgricultural.includeAreaCoefficient.edtCity.setText(args.itemData?.cityCoefficient!!)
                    setCity(args.itemData?.cityCoefficient!!)
                    includeAgricultural.includeAreaCoefficient.edtArea.setText(args.itemData?.areaCoefficient!!)
                    setArea(args.itemData?.areaCoefficient!!)
                    includeAgricultural.includeAreaCoefficient.areaCoefficientResultValue.setText(
                        args.itemData?.coefficient.toString()
                    )
                    // mountainIncreasePercent is stored as a Double; toInt drops the fraction, so
                    // 12.0 shows as "12". A null value clears the field.
                    includeAgricultural.edtMountainousArea.setText(args.itemData?.mountainIncreasePercent?.toInt()?.toString())

                    // Restores the agricultural unit selection from the saved label, again without
                    // calling the resetting switch helpers.
                    if (args.itemData?.areaUnit == "مترمربع") {
                        includeAgricultural.squareMeterTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.white
                            )
                        )
                        includeAgricultural.squareMeterBtn.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.blue2Profile
                            )
                        )
                        includeAgricultural.hectareTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.gray
                            )
                        )
                        includeAgricultural.hectareBtn.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.white
                            )
                        )
                        isSquareMeter = true

                    } else {

                        includeAgricultural.hectareTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.white
                            )
                        )
                        includeAgricultural.hectareBtn.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.blue2Profile
                            )
                        )
                        includeAgricultural.squareMeterTv.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.gray
                            )
                        )
                        includeAgricultural.squareMeterBtn.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.white
                            )
                        )
                        isSquareMeter = false
                    }

                }
                // Edit mode relabels the add button as update, hides finish and shows remove.
                addToProjectBtn.text = "بروزرسانی خدمت"
                endComputeBtn.isVisible = false
                removeServiceBtn.isVisible = true
            }
        }
    }

    private fun handleUrbanChangeField() {
        binding?.includeCity?.apply {
            // Any change to an urban input returns the result to "0", which the add and finish
            // buttons treat as not yet calculated.
            edtDensityOfPart.textChangeListener {
                resetResult()
            }
            edtArea.textChangeListener {
                resetResult()
            }
            edtDescMore.textChangeListener {
                resetResult()
            }

            // Coefficient inputs reset the result too, since the regional selection feeds the
            // price.
            includeAreaCoefficient.textChangeListenerAreaCoefficient {
                resetResult()
            }
        }
    }

    private fun handleAgriculturalChangeField() {
        binding?.includeAgricultural?.apply {
            // Agricultural inputs, including the mountainous percent, clear the result the same
            // way.
            edtDensityOfPart.textChangeListener {
                resetResult()
            }
            edtArea.textChangeListener {
                resetResult()
            }
            edtMountainousArea.textChangeListener {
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

    private fun addAgriculturalToProject(
        tariffAgricultural: CadastreTariffRow?,
        summaryAgricultural: ProjectQuoteSummary?,
        projectDataMain: TariffProjectEntity,
        endCalc: Boolean
    ) {

        // An empty field is saved as 0.0, so "" gives 0.0 and "15" gives 15.0.
        val mountainousAreaValue =
            binding?.includeAgricultural?.edtMountainousArea?.text.toString().takeIf { it.isNotEmpty() }
                ?.toDouble() ?: 0.0
        // A new item gets the current time as createdAt. An edited one keeps its original
        // createdAt, the same key removeService passes to removeItemFromInputJson.
        val itemAt = if (args.itemData != null) args.itemData?.createdAt!! else System.currentTimeMillis()

        // Prefers the cached row from the last calculation, divided by ten like the shown value,
        // so 1,250,000 gives 125,000. Without a calculation, edit mode falls back to the saved
        // base price and a new item yields null.
        val baseRealPrice = tariffAgricultural?.baseUnitPrice1403Rial?.div(10)
            ?: if (args.itemData != null) args.itemData?.basePrice!! else null
        // The final price follows the same rule, taken from the cached summary's finalTotalRial.
        val finalRealPrice = summaryAgricultural?.finalTotalRial?.div(10)
            ?: if (args.itemData != null) args.itemData?.finalPrice!! else null
        // province, city and area coefficients shared by all services of the project
        val detailCoefficientOfAllServices =
            if (projectDataMain.coefficientAllServices == 0.0) null else projectDataMain.detailCoefficientOfAllServices.split(
                ","
            )

        // Stops with an error when either price is missing, which happens for a new item that was
        // never calculated.
        if (baseRealPrice == null || finalRealPrice == null) {
            showErrorSnackbar(binding!!.root, "لطفا تمامی مقادیر را پر کنید!")
            return
        }


        // mode "NON_URBAN" is what handleEditMode treats as agricultural, since it is not "URBAN".
        // In per-service mode the coefficient is parsed from the form's result text; otherwise it
        // is the project's value. A project detail such as "a,b,c" splits into province a, city b
        // and area c. In per-service mode that list is null, and each part falls back to its form
        // field.
        val itemService = ItemServiceCadasterCity(
            serviceType = "CADASTRE",
            mode = "NON_URBAN",
            scaleMap = "1:2000",
            area = binding?.includeAgricultural?.edtArea?.text.toString(),
            areaUnit = if (isSquareMeter) "مترمربع" else "هکتار",
            desc = binding?.includeAgricultural?.edtDescMore?.text.toString(),
            densityPart = binding?.includeAgricultural?.edtDensityOfPart?.text.toString(),
            mountainIncreasePercent = mountainousAreaValue,
            tariffCode = binding!!.tariffCodeValue.text.toString(),
            coefficient = if (projectDataMain.coefficientAllServices == 0.0) binding?.includeAgricultural?.includeAreaCoefficient?.areaCoefficientResultValue?.text.toString()
                .toDouble()
            else projectDataMain.coefficientAllServices,
            provinceCoefficient = detailCoefficientOfAllServices?.get(0)
                ?: binding!!.includeAgricultural.includeAreaCoefficient.edtProvince.text.toString(),
            cityCoefficient = detailCoefficientOfAllServices?.get(1)
                ?: binding!!.includeAgricultural.includeAreaCoefficient.edtCity.text.toString(),
            areaCoefficient = detailCoefficientOfAllServices?.get(2)
                ?: binding!!.includeAgricultural.includeAreaCoefficient.edtArea.text.toString(),
            basePrice = baseRealPrice,
            finalPrice = finalRealPrice,
            createdAt = itemAt,
            updatedAt = System.currentTimeMillis()
        )
        // Writes the item into the project's JSON, and the entity is then rebuilt with only
        // inputJson and updatedAt changed.
        val newInputJson = upsertItemToInputJson(projectDataMain.inputJson, itemService)
        val newProject = projectDataMain.run {
            TariffProjectEntity(
                id = id,
                title = title,
                tariffYear = tariffYear,
                yearCoefficient = yearCoefficient,
                projectType = projectType,
                description = description,
                inputJson = newInputJson,
                costOfEquipment = costOfEquipment,
                counterOfEquipment = counterOfEquipment,
                coefficientOfEquipment = coefficientOfEquipment,
                coefficientAllServices = coefficientAllServices,
                detailCoefficientOfEquipment = detailCoefficientOfEquipment,
                detailCoefficientOfAllServices = this.detailCoefficientOfAllServices,
                discountPercent = discountPercent,
                createdAt = createdAt,
                updatedAt = System.currentTimeMillis()
            )
        }
        try {
            // After the update call, shows the update or the add message depending on edit mode,
            // then waits one second so the snackbar stays visible before navigation removes this
            // view.
            lifecycleScope.launch {
                viewModel.updateProject(newProject)
                if (args.itemData != null) showSuccessSnackbar(
                    binding!!.root, requireContext(), "خدمت با موفقیت به بروزرسانی شد."
                )
                else showSuccessSnackbar(
                    binding!!.root, requireContext(), "خدمت با موفقیت به پروژه اضافه شد."
                )
                delay(1000)
                // Finishing pops this screen and the add-project, detail and select-service
                // destinations inclusively, then opens project detail. A pop for a destination
                // that is not on the stack returns false and changes nothing.
                if (endCalc) {
                    findNavController().popBackStack(R.id.cadastreFragment, true)
                    findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                    findNavController().popBackStack(R.id.detailProjectFragment, true)
                    findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                    findNavController().navigate(
                        GroundMapFragmentDirections.actionToDetailProject(args.projectId)
                    )
                } else {
                    // Add or update pops the same destinations in a different order, then goes to
                    // project detail after an update or back to service selection after adding a
                    // new item.
                    findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                    findNavController().popBackStack(R.id.cadastreFragment, true)
                    findNavController().popBackStack(R.id.detailProjectFragment, true)
                    findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                    if (args.itemData != null) {
                        findNavController().navigate(
                            CadastreFragmentDirections.actionToDetailProject(args.projectId)
                        )
                    } else {
                        findNavController().navigate(
                            CadastreFragmentDirections.actionToTrafficSelectService(args.projectId)
                        )
                    }
                }

            }
        } catch (e: Exception) {
            Log.e("TAGEEE", e.message.toString())
            _binding?.root?.let { showErrorSnackbar(it, "خطایی رخ داد!") }

        }

    }

    /**
     * Urban counterpart of addAgriculturalToProject, with mode "URBAN", scaleMap "1:500" and a
     * fixed mountainIncreasePercent of 0.0. The values come from the city form and the tariffCity
     * and summaryCity cache.
     */
    private fun addCityToProject(
        tariffCity: CadastreTariffRow?,
        summaryCity: ProjectQuoteSummary?,
        projectDataMain: TariffProjectEntity,
        endCalc: Boolean
    ) {
        // Keeps the edited item's createdAt, so an update refers to the same item that
        // removeService would remove.
        val itemAt = if (args.itemData != null) args.itemData?.createdAt!! else System.currentTimeMillis()

        // Cached urban row and summary first, then the saved edit-mode prices, else null.
        val baseRealPrice = tariffCity?.baseUnitPrice1403Rial?.div(10)
            ?: if (args.itemData != null) args.itemData?.basePrice!! else null
        val finalRealPrice = summaryCity?.finalTotalRial?.div(10)
            ?: if (args.itemData != null) args.itemData?.finalPrice!! else null
        // province, city and area coefficients shared by all services of the project
        val detailCoefficientOfAllServices =
            if (projectDataMain.coefficientAllServices == 0.0) null else projectDataMain.detailCoefficientOfAllServices.split(
                ","
            )

        // Blocks saving a new urban item that has never been calculated.
        if (baseRealPrice == null || finalRealPrice == null) {
            showErrorSnackbar(binding!!.root, "لطفا تمامی مقادیر را پر کنید!")
            return
        }


        // The fields are the same as in the agricultural item, taken from the city form, with the
        // same coefficient and split-detail fallbacks.
        val itemService = ItemServiceCadasterCity(
            serviceType = "CADASTRE",
            mode = "URBAN",
            scaleMap = "1:500",
            area = binding?.includeCity?.edtArea?.text.toString(),
            areaUnit = if (isSquareMeter) "مترمربع" else "هکتار",
            desc = binding?.includeCity?.edtDescMore?.text.toString(),
            densityPart = binding?.includeCity?.edtDensityOfPart?.text.toString(),
            mountainIncreasePercent = 0.0,
            tariffCode = binding!!.tariffCodeValue.text.toString(),
            coefficient = if (projectDataMain.coefficientAllServices == 0.0) binding?.includeCity?.includeAreaCoefficient?.areaCoefficientResultValue?.text.toString()
                .toDouble()
            else projectDataMain.coefficientAllServices,
            provinceCoefficient = detailCoefficientOfAllServices?.get(0)
                ?: binding!!.includeCity.includeAreaCoefficient.edtProvince.text.toString(),
            cityCoefficient = detailCoefficientOfAllServices?.get(1)
                ?: binding!!.includeCity.includeAreaCoefficient.edtCity.text.toString(),
            areaCoefficient = detailCoefficientOfAllServices?.get(2)
                ?: binding!!.includeCity.includeAreaCoefficient.edtArea.text.toString(),
            basePrice = baseRealPrice,
            finalPrice = finalRealPrice,
            createdAt = itemAt,
            updatedAt = System.currentTimeMillis()
        )
        // The rebuilt entity differs from the loaded one only in inputJson and updatedAt.
        val newInputJson = upsertItemToInputJson(projectDataMain.inputJson, itemService)
        val newProject = projectDataMain.run {
            TariffProjectEntity(
                id = id,
                title = title,
                tariffYear = tariffYear,
                yearCoefficient = yearCoefficient,
                projectType = projectType,
                description = description,
                inputJson = newInputJson,
                costOfEquipment = costOfEquipment,
                counterOfEquipment = counterOfEquipment,
                coefficientOfEquipment = coefficientOfEquipment,
                coefficientAllServices = coefficientAllServices,
                detailCoefficientOfEquipment = detailCoefficientOfEquipment,
                detailCoefficientOfAllServices = this.detailCoefficientOfAllServices,
                discountPercent = discountPercent,
                createdAt = createdAt,
                updatedAt = System.currentTimeMillis()
            )
        }
        try {
            // Same save, message and one-second pause as the agricultural path.
            lifecycleScope.launch {
                viewModel.updateProject(newProject)
                if (args.itemData != null) showSuccessSnackbar(
                    binding!!.root, requireContext(), "خدمت با موفقیت به بروزرسانی شد."
                )
                else showSuccessSnackbar(
                    binding!!.root, requireContext(), "خدمت با موفقیت به پروژه اضافه شد."
                )
                delay(1000)
                // Finish: clears the same four destinations and opens project detail.
                if (endCalc) {
                    findNavController().popBackStack(R.id.cadastreFragment, true)
                    findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                    findNavController().popBackStack(R.id.detailProjectFragment, true)
                    findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                    findNavController().navigate(
                        CadastreFragmentDirections.actionToDetailProject(args.projectId)
                    )
                } else {
                    // Non-finish: detail after an update, service selection after a new item.
                    findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                    findNavController().popBackStack(R.id.cadastreFragment, true)
                    findNavController().popBackStack(R.id.detailProjectFragment, true)
                    findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                    if (args.itemData != null) {
                        findNavController().navigate(
                            CadastreFragmentDirections.actionToDetailProject(args.projectId)
                        )
                    } else {
                        findNavController().navigate(
                            CadastreFragmentDirections.actionToTrafficSelectService(args.projectId)
                        )
                    }
                }

            }
        } catch (e: Exception) {
            Log.e("TAGEEE", e.message.toString())
            _binding?.root?.let { showErrorSnackbar(it, "خطایی رخ داد!") }

        }

    }

    private fun loadProject() {
        // Observes with viewLifecycleOwner, so updates stop once the view is destroyed. Each
        // emission refreshes the header and replaces projectDataMain.
        viewModel.project.observe(viewLifecycleOwner) { data ->
            _binding?.apply {
                projectInfoTitle.text = "پروژه ${data.title}"
                tariffYearTv.text = "سال تعرفه: ${data.tariffYear}"
                projectTypeTv.text = "نوع پروژه: ${data.projectType}"

                // The year-coefficient row is shown only for tariff year 1404.
                if (data.tariffYear != 1404) {
                    tariff1404CoefficientTitle.isVisible = false
                    tariff1404CoefficientValue.isVisible = false
                } else {
                    tariff1404CoefficientTitle.isVisible = true
                    tariff1404CoefficientValue.isVisible = true
                }

                // Set inside the binding block, so an emission that arrives while no binding
                // exists leaves projectDataMain unchanged.
                projectDataMain = data
            }
        }
    }

    private fun calcAgriculturalTariff(projectData: TariffProjectEntity) {
        val binding = binding ?: return
        try {
            val projectTitle = projectData.title
            // tariffYear is an Int in the entity and is turned into a string for
            // TariffYear.fromFa.
            val tariffYear = TariffYear.fromFa(projectData.tariffYear.toString())
            val projectType = ProjectType.fromFa(projectData.projectType)
            // A coefficientAllServices of 0.0 means each service carries its own coefficient, read
            // from this form's result field. Any other value is the project-wide coefficient,
            // passed to getSelection as a string, so 1.2 becomes "1.2".
            val coefficientMode =
                if (projectData.coefficientAllServices == 0.0) RegionalCoefficientMode.DIFFERENT_PER_SERVICE else RegionalCoefficientMode.SINGLE_FOR_PROJECT
            val regionalSelection = if (projectData.coefficientAllServices == 0.0) SampleRegionalCoefficientRepository.getSelection(
                binding.includeAgricultural.includeAreaCoefficient.areaCoefficientResultValue.text.toString()
            )
            else SampleRegionalCoefficientRepository.getSelection(projectData.coefficientAllServices.toString())


            // A fresh quote is built for each calculation and holds just this one result, so the
            // summary totals only this service.
            val quote = ProjectQuote(
                title = projectTitle,
                tariffYear = tariffYear,
                projectType = projectType,
                description = projectData.description,
                regionalCoefficientMode = coefficientMode,
                globalRegionalSelection = regionalSelection
            )

            // areaUnit comes from fromFa on the text of the selected unit's label, so the label
            // text must be one that AreaUnit.fromFa accepts. An empty mountainous field becomes
            // 0.0.
            val result = TariffCalculator.calculate(
                project = quote, request = CadastreRequest(
                    year = quote.tariffYear,
                    cadastreType = CadastreType.NON_URBAN_AGRICULTURAL,
                    densityClass = CadastreDensityClass.fromFa(binding.includeAgricultural.edtDensityOfPart.text.toString()),
                    area = binding.includeAgricultural.edtArea.text.toString()
                        .toDouble(),
                    areaUnit = if (isSquareMeter) AreaUnit.fromFa(
                        binding.includeAgricultural.squareMeterTv.text.toString()
                    ) else AreaUnit.fromFa(
                        binding.includeAgricultural.hectareTv.text.toString()
                    ),
                    mountainIncreasePercent = binding.includeAgricultural.edtMountainousArea.text.toString()
                        .takeIf { it.isNotEmpty() }?.toDouble() ?: 0.0,
                    regionalSelection = if (projectData.coefficientAllServices == 0.0) SampleRegionalCoefficientRepository.getSelection(
                        binding.includeAgricultural.includeAreaCoefficient.areaCoefficientResultValue.text.toString()
                    )
                    else SampleRegionalCoefficientRepository.getSelection(projectData.coefficientAllServices.toString()),

                    description = binding.includeAgricultural.edtDescMore.text.toString()
                )
            )

            // addResult must run before summary, which totals the results held by the quote.
            ProjectQuoteCalculator.addResult(quote, result)
            val summary = ProjectQuoteCalculator.summary(quote)
            // The row is looked up with the same density class as the request, and it supplies the
            // displayed base price and tariff code.
            val row = CadastreTariffRepository.requireRow(
                type = CadastreType.NON_URBAN_AGRICULTURAL,
                densityClass = CadastreDensityClass.fromFa(binding.includeAgricultural.edtDensityOfPart.text.toString())
            )
            // Totals are divided by ten before display, so a finalTotalRial of 45,000,000 shows as
            // 4,500,000 with priceSeparating's grouping. The coefficient shown is always that of
            // TariffYear.Y1404.
            binding.finalResultValue.text = priceSeparating(summary.finalTotalRial / 10)
            binding.tariff1404CoefficientValue.text = TariffYear.Y1404.coefficient.toString()

            binding.tariff1403Value.text = priceSeparating(row.baseUnitPrice1403Rial / 10)
            binding.tariffCodeValue.text = row.tariffCode

            // Cached only after every earlier step succeeded. The save method reads these fields,
            // not the displayed text.
            tariffAgricultural = row
            summaryAgricultural = summary

        } catch (e: Exception) {
            Log.e("TAGEXCEPTIONDB", "calcCityTariff: " + e.message)
            showErrorSnackbar(binding.root, "خطایی رخ داد!")
        }
    }

    /**
     * Urban counterpart of calcAgriculturalTariff, using CadastreType.URBAN, the city form's
     * fields and a fixed mountainous increase of 0.0.
     */
    private fun calcCityTariff(projectData: TariffProjectEntity) {
        val binding = binding ?: return
        try {
            val projectTitle = projectData.title
            val tariffYear = TariffYear.fromFa(projectData.tariffYear.toString())
            val projectType = ProjectType.fromFa(projectData.projectType)
            val coefficientMode =
                if (projectData.coefficientAllServices == 0.0) RegionalCoefficientMode.DIFFERENT_PER_SERVICE else RegionalCoefficientMode.SINGLE_FOR_PROJECT
            // Same coefficient-mode rule, with the city form's result field used in per-service
            // mode.
            val regionalSelection = if (projectData.coefficientAllServices == 0.0) SampleRegionalCoefficientRepository.getSelection(
                binding.includeCity.includeAreaCoefficient.areaCoefficientResultValue.text.toString()
            )
            else SampleRegionalCoefficientRepository.getSelection(projectData.coefficientAllServices.toString())



            // A fresh one-service quote, as in the agricultural calculation.
            val quote = ProjectQuote(
                title = projectTitle,
                tariffYear = tariffYear,
                projectType = projectType,
                description = projectData.description,
                regionalCoefficientMode = coefficientMode,
                globalRegionalSelection = regionalSelection


            )
            // Logs the raw density text that fromFa is about to parse.
            Log.e("TAGBFSS", binding.includeCity.edtDensityOfPart.text.toString())

            // The density, area and unit come from the city form. A density text that fromFa
            // rejects or a non-numeric area falls into the catch below.
            val result = TariffCalculator.calculate(
                project = quote, request = CadastreRequest(
                    year = quote.tariffYear,
                    cadastreType = CadastreType.URBAN,
                    densityClass = CadastreDensityClass.fromFa(binding.includeCity.edtDensityOfPart.text.toString()),
                    area = binding.includeCity.edtArea.text.toString().toDouble(),
                    areaUnit = if (isSquareMeter) AreaUnit.fromFa(
                        binding.includeCity.squareMeterTv.text.toString()
                    ) else AreaUnit.fromFa(
                        binding.includeCity.hectareTv.text.toString()
                    ),

                    mountainIncreasePercent = 0.0,

                    regionalSelection = if (projectData.coefficientAllServices == 0.0) SampleRegionalCoefficientRepository.getSelection(
                        binding.includeCity.includeAreaCoefficient.areaCoefficientResultValue.text.toString()
                    )
                    else SampleRegionalCoefficientRepository.getSelection(projectData.coefficientAllServices.toString()),

                    description = binding.includeCity.edtDescMore.text.toString()
                )
            )
            // The result is added first, then the summary is computed, then the row is looked up
            // for the display.
            ProjectQuoteCalculator.addResult(quote, result)
            val summary = ProjectQuoteCalculator.summary(quote)
            val row = CadastreTariffRepository.requireRow(
                type = CadastreType.URBAN,
                densityClass = CadastreDensityClass.fromFa(binding.includeCity.edtDensityOfPart.text.toString())
            )
            // Same divide-by-ten display as the agricultural path.
            binding.finalResultValue.text = priceSeparating(summary.finalTotalRial / 10)
            binding.tariff1404CoefficientValue.text = TariffYear.Y1404.coefficient.toString()

            binding.tariff1403Value.text = priceSeparating(row.baseUnitPrice1403Rial / 10)
            binding.tariffCodeValue.text = row.tariffCode
            // Urban cache, read by addCityToProject.
            tariffCity = row
            summaryCity = summary

        } catch (e: Exception) {
            Log.e("TAGEXCEPTIONDB", "calcCityTariff: " + e.message)
            showErrorSnackbar(binding.root, "خطایی رخ داد!")
        }
    }

    /**
     * Returns false when the binding is gone and throws through projectDataMain!! if the project
     * has not loaded. For example, density and area filled in a project with coefficient 1.1 pass
     * even with an empty coefficient result.
     */
    private fun checkCityFiled() = binding?.includeCity?.run {
        if (edtDensityOfPart.text.toString().isNotEmpty() && edtArea.text.toString().isNotEmpty() && (projectDataMain!!.coefficientAllServices != 0.0 || includeAreaCoefficient.areaCoefficientResultValue.text.toString().isNotEmpty())) {
            true
        } else {
            false
        }
    } ?: false

    /**
     * Also rejects a mountainous percent above 20, the same limit handleMountainousAreaValue
     * enforces, or one that is not a number. An empty field counts as 0.
     */
    private fun checkAgriculturalFiled(): Boolean {
        // For the mountainous percent, "" becomes 0.0 and passes, "25" becomes 25.0 and fails, and
        // "abc" becomes null and fails.
        return binding?.includeAgricultural?.run {
            val mountainous =
                if (edtMountainousArea.text.toString().isNotEmpty()) {
                    edtMountainousArea.text.toString().toDoubleOrNull()
                } else {
                    0.0
                }
            if (edtDensityOfPart.text.toString().isNotEmpty() && edtArea.text.toString()
                    .isNotEmpty() && (projectDataMain!!.coefficientAllServices != 0.0 || includeAreaCoefficient.areaCoefficientResultValue.text.toString()
                    .isNotEmpty()) && mountainous != null && mountainous <= 20
            ) {
                true
            } else {
                false
            }
        } ?: false
    }


    /**
     * Acts only when hectare is the current unit. It clears the result because the price depends
     * on the unit, repaints square meter as selected and sets the shared flag, so a second tap on
     * square meter does nothing.
     */
    private fun IncludeTariffCadasterCityBinding.switchUnitCitySquareMeter() {
        if (!isSquareMeter) {
            resetResult()
            squareMeterTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
            squareMeterBtn.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.blue2Profile
                )
            )
            hectareTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.gray
                )
            )
            hectareBtn.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
            isSquareMeter = true
        }
    }

    /**
     * Mirror of the square-meter switch. It acts only while the flag is true, so onViewCreated
     * forces the flag to true before calling it on a type change.
     */
    private fun IncludeTariffCadasterCityBinding.switchUnitCityHectare() {
        if (isSquareMeter) {
            resetResult()
            hectareTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
            hectareBtn.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.blue2Profile
                )
            )
            squareMeterTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.gray
                )
            )
            squareMeterBtn.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
            isSquareMeter = false
        }
    }

    /**
     * Same guard-and-repaint logic applied to the agricultural form's buttons, using the shared
     * flag.
     */
    private fun IncludeTariffCadasterAgriculturalBinding.switchUnitAgriculturalSquareMeter() {
        if (!isSquareMeter) {
            resetResult()
            squareMeterTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
            squareMeterBtn.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.blue2Profile
                )
            )
            hectareTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.gray
                )
            )
            hectareBtn.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
            isSquareMeter = true
        }
    }

    /**
     * Agricultural hectare switch. It likewise relies on the forced true when the agricultural tab
     * is chosen.
     */
    private fun IncludeTariffCadasterAgriculturalBinding.switchUnitAgriculturalHectare() {
        if (isSquareMeter) {
            resetResult()
            hectareTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
            hectareBtn.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.blue2Profile
                )
            )
            squareMeterTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.gray
                )
            )
            squareMeterBtn.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
            isSquareMeter = false
        }
    }

    /**
     * Clears the urban inputs but not the coefficient block, which callers reset separately
     * through resetAreaCoefficient.
     */
    private fun resetCityField() {
        binding?.includeCity?.apply {
            edtDensityOfPart.setText("")
            edtArea.setText("")
            edtDescMore.setText("")
        }
    }

    /**
     * Also clears the mountainous percent. The empty text is ignored by the clamp listener, which
     * returns early.
     */
    private fun resetAgriculturalField() {
        binding?.includeAgricultural?.apply {
            edtDensityOfPart.setText("")
            edtMountainousArea.setText("")
            edtArea.setText("")
            edtDescMore.setText("")
        }
    }

    /**
     * Writes "0" to the final result, the value the add and finish buttons check. The cached rows
     * and summaries are left as they are.
     */
    private fun resetResult() {
        _binding?.apply {
            finalResultValue.setText("0")
            // The coefficient text is emptied here and written again by each successful
            // calculation.
            tariff1404CoefficientValue.setText("")
            tariff1403Value.setText("0")
            tariffCodeValue.setText("")
        }


    }

    /**
     * Colours the selected type tab and launches the delayed coefficient-block check for the form
     * now shown.
     */
    private fun switchUiButtons(isCity: Boolean) {
        _binding?.apply {
            if (isCity) {
                cityTypeTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
                cityTypeBtn.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.blue2Profile
                    )
                )
                agriculturalTypeTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.gray
                    )
                )
                agriculturalTypeBtn.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )

                // Each tap launches a new delayed check, and each check re-reads projectDataMain
                // when it runs.
                lifecycleScope.launch {
                    animateCityTypeButtons(
                        rootApp = this@apply, cadastreFragment = this@CadastreFragment
                    )
                }
            } else {

                agriculturalTypeTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
                agriculturalTypeBtn.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.blue2Profile
                    )
                )
                cityTypeTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.gray
                    )
                )
                cityTypeBtn.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )



                lifecycleScope.launch {
                    animateAgriculturalTypeButtons(
                        rootApp = this@apply, cadastreFragment = this@CadastreFragment
                    )
                }
            }
        }
    }

    /**
     * Once the project has had time to arrive (as in the collection tab), shows the city form's
     * regional-coefficient block when the project prices each service with its own coefficient.
     */
    private suspend fun animateCityTypeButtons(rootApp: FragmentCadastreBinding, cadastreFragment: CadastreFragment) {
        // A project still null after 500 ms compares null to 0.0, which is false, so the block
        // stays hidden. A project-wide coefficient such as 1.2 hides it as well.
        delay(500)
        rootApp.includeCity.areaCoefficientLay.isVisible =
            cadastreFragment.projectDataMain?.coefficientAllServices == 0.0
    }

    /** Agricultural-form counterpart of animateCityTypeButtons. */
    private suspend fun animateAgriculturalTypeButtons(rootApp: FragmentCadastreBinding, cadastreFragment: CadastreFragment) {
        // Same rule for the agricultural form's block.
        delay(500)
        rootApp.includeAgricultural.areaCoefficientLay.isVisible =
            cadastreFragment.projectDataMain?.coefficientAllServices == 0.0
    }

    /**
     * Both the start icon and a tap on the field open the same list, filtered to the density
     * classes whose cadastreType matches the form. The chosen fa label becomes the field text that
     * CadastreDensityClass.fromFa later parses.
     */
    private fun showDropdown() {
        _binding?.apply {
            includeCity.edtDensityOfPartLay.setStartIconOnClickListener {
                showCustomDropdown(
                    includeCity.edtDensityOfPartLay,
                    CadastreDensityClass.entries.filter { it.cadastreType == CadastreType.URBAN }
                        .map { it.fa },
                    onItemSelected = { selected, _ -> includeCity.edtDensityOfPart.setText(selected) }
                )
            }
            includeCity.edtDensityOfPart.setOnClickListener {

                showCustomDropdown(
                    includeCity.edtDensityOfPartLay,
                    CadastreDensityClass.entries.filter { it.cadastreType == CadastreType.URBAN }
                        .map { it.fa },
                    onItemSelected = { selected, _ -> includeCity.edtDensityOfPart.setText(selected) }
                )

            }
            includeAgricultural.edtDensityOfPartLay.setStartIconOnClickListener {
                showCustomDropdown(
                    includeAgricultural.edtDensityOfPartLay,
                    CadastreDensityClass.entries.filter { it.cadastreType == CadastreType.NON_URBAN_AGRICULTURAL }
                        .map { it.fa },
                    onItemSelected = { selected, _ -> includeAgricultural.edtDensityOfPart.setText(selected) }
                )
            }
            includeAgricultural.edtDensityOfPart.setOnClickListener {
                showCustomDropdown(
                    includeAgricultural.edtDensityOfPartLay,
                    CadastreDensityClass.entries.filter { it.cadastreType == CadastreType.NON_URBAN_AGRICULTURAL }
                        .map { it.fa },
                    onItemSelected = { selected, _ -> includeAgricultural.edtDensityOfPart.setText(selected) }
                )
            }

            // Fills both forms' coefficient blocks once, before edit mode restores any saved
            // coefficients.
            includeCity.includeAreaCoefficient.fillIncludeAreaCoefficient()
            includeAgricultural.includeAreaCoefficient.fillIncludeAreaCoefficient()
        }


    }

    /**
     * Shows the items in a focusable PopupWindow as wide as the anchor and placed below it.
     * Picking an item passes its text and index to onItemSelected and then dismisses the popup.
     */
    private fun showCustomDropdown(
        anchor: View, items: List<String>, onItemSelected: (String, position: Int) -> Unit
    ) {

        val context = anchor.context

        val binding = CustomDropDwonBinding.inflate(layoutInflater)

        val listView = binding.list
        val hintArrow = binding.hintArrow

        // Each item is shown as a single line of text in the platform's simple list row.
        val adapter = ArrayAdapter(
            context, android.R.layout.simple_list_item_1, items
        )
        listView.adapter = adapter

        // Being focusable together with isOutsideTouchable lets a tap outside the popup dismiss
        // it.
        val popupWindow = PopupWindow(
            binding.root, anchor.width, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow.isOutsideTouchable = true
        popupWindow.elevation = 16f

        // Per-popup flag that makes hideHint run at most once.
        var hintHidden = false



        // Fades the hint arrow out over 180 ms, then removes it from layout with GONE.
        fun hideHint() {
            if (!hintHidden) {
                hintHidden = true
                hintArrow.animate().alpha(0f).setDuration(180).withEndAction {
                    hintArrow.visibility = View.GONE
                }.start()
            }
        }

        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                // Any non-idle scroll state, whether touch scrolling or a fling, hides the hint.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    hideHint()
                }
            }

            override fun onScroll(
                view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int
            ) {
            }
        })
        // The position indexes the same items list that the adapter shows.
        listView.setOnItemClickListener { _, _, position, _ ->
            val selected = items[position]
            onItemSelected(selected, position)
            popupWindow.dismiss()
        }
        // The hint arrow is hidden before the popup is shown.
        hintArrow.isVisible = false
        popupWindow.showAsDropDown(anchor)
    }

    /**
     * Clears the binding in onDestroy. The null-safe binding accesses do nothing after this, while
     * the !! sites would throw if they were reached later.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
