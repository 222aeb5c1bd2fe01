/*
 * Collects the inputs for one network-station service item in either the constant or the original
 * form, computes its tariff, and saves it into the project's stored item list. onViewCreated
 * requests the project by args.projectId, and loadProject's observer keeps the latest copy in
 * projectDataMain. The calc buttons build a ProjectQuote and a CreateNetworkStationRequest, run
 * TariffCalculator, and cache the tariff row and summary for that form. The add and end buttons
 * turn the cache, or the edited item's stored prices, into an ItemServiceCreateNetwork, upsert it
 * into inputJson, save through viewModel.updateProject and navigate away. A non-null args.itemData
 * puts the screen in edit mode, which prefills one form, locks the other tab and enables removal.
 */
package com.solmevio.hctracker.server.ui.tariff_calc.service_item

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.DialogRemoveTariffProjectBinding
import com.solmevio.hctracker.databinding.FragmentCreateNetworkStationBinding
import com.solmevio.hctracker.server.data.database.entity.TariffProjectEntity
import com.solmevio.hctracker.server.data.model.traffic_calc.CreateNetworkStationRequest
import com.solmevio.hctracker.server.data.model.traffic_calc.ProjectQuote
import com.solmevio.hctracker.server.data.model.traffic_calc.ProjectQuoteSummary
import com.solmevio.hctracker.server.data.model.traffic_calc.ProjectType
import com.solmevio.hctracker.server.data.model.traffic_calc.RegionalCoefficientMode
import com.solmevio.hctracker.server.data.model.traffic_calc.TariffYear
import com.solmevio.hctracker.server.data.model.traffic_calc.item_service.ItemServiceCreateNetwork
import com.solmevio.hctracker.server.data.repository.tariff_calc.CreateNetworkStationRepository
import com.solmevio.hctracker.server.data.repository.tariff_calc.CreateNetworkStationRepositoryRow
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
import com.solmevio.hctracker.server.utils.tariff.calc.ProjectQuoteCalculator
import com.solmevio.hctracker.server.utils.tariff.calc.TariffCalculator
import com.solmevio.hctracker.server.utils.textChangeListener
import com.solmevio.hctracker.server.utils.textChangeListenerAreaCoefficient
import com.solmevio.hctracker.server.utils.textChangeListenerEditText
import com.solmevio.hctracker.server.utils.upsertItemToInputJson
import com.solmevio.hctracker.server.viewmodel.ViewModelTariffCalc
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CreateNetworkStationFragment : Hilt_CreateNetworkStationFragment() {
    /**
     * Backing field for the view binding. onCreateView sets it and onDestroy clears it.
     */
    private var _binding: FragmentCreateNetworkStationBinding? = null
    /**
     * Nullable accessor, so callbacks that run after teardown skip their work through
     * binding?.apply. Code that uses binding!! assumes the view still exists.
     */
    private val binding get() = _binding
    /**
     * Selects which form's cached results and which add function the shared add and end buttons
     * use. The tab clicks and handleEditMode set it.
     */
    private var isConstant = true
    private val args: CreateNetworkStationFragmentArgs by navArgs()
    private val viewModel: ViewModelTariffCalc by viewModels()
    /**
     * Stays null until the project observer first delivers a value. The calc, add and remove
     * handlers dereference it with !!, so the project must have loaded before the user presses
     * them.
     */
    private var projectDataMain: TariffProjectEntity? = null
    /**
     * Tariff row and summary from the last successful constant calculation. resetResult only
     * clears the displayed values, not these fields, so the "0" check on finalResultValue is what
     * stops a stale cache from being saved.
     */
    private var tariffConstant: CreateNetworkStationRepositoryRow? = null
    private var summaryConstant: ProjectQuoteSummary? = null
    /**
     * Same cache for the original form, filled only by calcOriginalTariff.
     */
    private var tariffOriginal: CreateNetworkStationRepositoryRow? = null
    private var summaryOriginal: ProjectQuoteSummary? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates from the fragment's own layoutInflater. The container is not passed, and the
        // fragment attaches the returned root view itself.
        _binding = FragmentCreateNetworkStationBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only triggers the fetch. The result arrives through viewModel.project, which loadProject
        // starts observing at the end of this method.
        viewModel.getProject(args.projectId)
        binding?.apply {
            // Both coefficient sub-forms are prepared whichever form is visible, because the user
            // can switch tabs at any time.
            includeConstant.includeAreaCoefficient.fillIncludeAreaCoefficient()
            includeOriginal.includeAreaCoefficient.fillIncludeAreaCoefficient()
            // Runs before handleOriginalChangeField and handleConstantChangeField attach their
            // listeners below. Its setText calls therefore happen while no reset handler is
            // registered, and the prefilled final price is kept.
            handleEditMode()
            // Switching to the constant tab clears the displayed result, the constant inputs and
            // its area coefficient. The original form's cached tariff and summary are left as they
            // were.
            constantTv.setOnClickListener {
                includeConstantLay.visibility = View.VISIBLE
                includeOriginalLay.visibility = View.GONE
                isConstant = true
                switchUiButtons(isConstant)
                resetResult()
                resetConstantField()
                includeConstant.includeAreaCoefficient.resetAreaCoefficient()
            }
            // Mirror of the constant tab click: shows the original form and clears its inputs and
            // the result.
            originalTv.setOnClickListener {
                includeOriginalLay.visibility = View.VISIBLE
                includeConstantLay.visibility = View.GONE
                isConstant = false
                switchUiButtons(isConstant)
                resetResult()
                resetOriginalField()
                includeOriginal.includeAreaCoefficient.resetAreaCoefficient()
            }
            // This button is made visible only in handleEditMode, where args.itemData is non-null,
            // which removeService requires.
            removeServiceBtn.setOnClickListener {
                showRemoveProjectDialog()
            }
            addToProjectBtn.setOnClickListener {
                // "0" is exactly the text resetResult writes, so any other final result counts as
                // calculated. With endCalc false the flow returns to service selection, or to
                // project detail when editing.
                if (finalResultValue.text.toString() != "0") {
                    if (isConstant) {
                        addConstantToProject(
                            tariffConstant,
                            summaryConstant,
                            projectDataMain!!,
                            false
                        )
                    } else {
                        addOriginalToProject(
                            tariffOriginal,
                            summaryOriginal,
                            projectDataMain!!,
                            false
                        )
                    }
                } else {
                    showErrorSnackbar(root, "اول هزینه تعرفه را محاسبه کنید")
                }
            }
            // Validation runs first. The calculation also needs projectDataMain loaded, because of
            // the !!.
            includeConstant.calcBtn.setOnClickListener {
                if (checkConstantFiled())
                    calcConstantTariff(projectDataMain!!)
                else
                    showErrorSnackbar(root, "لطفا همه فیلد ها رو پر کنید!")
            }
            // Same flow for the original form, checked by checkOriginalFiled.
            includeOriginal.calcBtn.setOnClickListener {
                if (checkOriginalFiled())
                    calcOriginalTariff(projectDataMain!!)
                else
                    showErrorSnackbar(root, "لطفا همه فیلد ها رو پر کنید!")
            }
            // Same save as the add button, but endCalc true sends the user to the project detail
            // page after saving.
            endComputeBtn.setOnClickListener {
                if (finalResultValue.text.toString() != "0") {
                    if (isConstant) {
                        addConstantToProject(
                            tariffConstant,
                            summaryConstant,
                            projectDataMain!!,
                            true
                        )
                    } else {
                        addOriginalToProject(
                            tariffOriginal,
                            summaryOriginal,
                            projectDataMain!!,
                            true
                        )
                    }
                } else {
                    showErrorSnackbar(root, "اول هزینه تعرفه را محاسبه کنید")
                }
            }
        }
        // The listeners are attached only after handleEditMode has prefilled the fields. From here
        // on, any edit clears the result.
        handleOriginalChangeField()
        handleConstantChangeField()
        // Registered last. The observer then fills the header and sets projectDataMain with the
        // project requested above.
        loadProject()
    }

    //region **************************************** Handle Calc Tariff ****************************************
    private fun handleConstantChangeField() {
        // Any change to the constant form's point count, description or area coefficient sets the
        // result back to "0". This forces a recalculation before add or end will save.
        binding?.includeConstant?.apply {
            edtPointCounter.textChangeListenerEditText {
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
     * Same reset wiring for the original form, so an edit there also invalidates the displayed
     * result.
     */
    private fun handleOriginalChangeField() {
        binding?.includeOriginal?.apply {
            edtPointCounter.textChangeListenerEditText {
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
     * Edit mode: args.itemData holds an existing item. Its mode picks the form, which is reset and
     * then refilled from the stored values. The other tab is disabled, and the buttons change so
     * that only update and remove remain.
     */
    private fun handleEditMode() {
        args.itemData?.let { data ->
            binding?.apply {
                // Any mode other than "CONSTANT" opens the original form.
                if (data.mode == "CONSTANT") {
                    includeConstantLay.visibility = View.VISIBLE
                    includeOriginalLay.visibility = View.GONE
                    isConstant = true
                    switchUiButtons(isConstant)
                    // The resets run first and the setText calls below then restore the stored
                    // values. finalResultValue receives the stored price, so the add check passes
                    // without a new calculation, and addConstantToProject falls back to
                    // args.itemData's prices because the cache is still null.
                    resetResult()
                    resetConstantField()
                    includeConstant.includeAreaCoefficient.resetAreaCoefficient()
                    // Disabling the other tab keeps an edited item in its original mode.
                    originalTv.isClickable = false
                    originalTv.isEnabled = false
                    includeConstant.apply {
                        includeConstant.edtPointCounter.setText(data.pointCounter.toString())
                        edtDescMore.setText(data.desc)
                        tariffCodeValue.setText(data.tariffCode)
                        // The stored basePrice was already divided by 10 when it was saved, so it
                        // is shown without further division.
                        tariff1403Value.setText(priceSeparating(data.basePrice))
                        tariff1404CoefficientValue.setText(TariffYear.Y1404.coefficient.toString())
                        finalResultValue.setText(priceSeparating(data.finalPrice))
                        // Forced visible here. loadProject's observer and the delayed block in
                        // switchUiButtons can hide it again when the project uses a single
                        // coefficient.
                        areaCoefficientLay.visibility = View.VISIBLE
                        includeAreaCoefficient.apply {
                            // Each region value is written both to its text field and through
                            // setProvince, setCity and setArea. removeService later resets these
                            // with empty strings.
                            edtProvince.setText(data.provinceCoefficient)
                            setProvince(data.provinceCoefficient)
                            edtCity.setText(data.cityCoefficient)
                            setCity(data.cityCoefficient)
                            edtArea.setText(data.areaCoefficient)
                            setArea(data.areaCoefficient)
                            // The calculation and the save read this result text when the project
                            // has no project-wide coefficient.
                            areaCoefficientResultValue.setText(data.coefficient.toString())
                        }
                    }
                } else {
                    // Original-form branch. It mirrors the constant branch step by step with the
                    // includeOriginal views.
                    includeConstantLay.visibility = View.GONE
                    includeOriginalLay.visibility = View.VISIBLE
                    isConstant = false
                    switchUiButtons(isConstant)
                    resetResult()
                    resetOriginalField()
                    includeOriginal.includeAreaCoefficient.resetAreaCoefficient()
                    // Locks the constant tab for the same reason the other branch locks the
                    // original tab.
                    constantTv.isClickable = false
                    constantTv.isEnabled = false
                    includeOriginal.apply {
                        edtPointCounter.setText(data.pointCounter.toString())
                        edtDescMore.setText(data.desc)
                        tariffCodeValue.setText(data.tariffCode)
                        tariff1403Value.setText(priceSeparating(data.basePrice))
                        tariff1404CoefficientValue.setText(TariffYear.Y1404.coefficient.toString())
                        // Restores the stored final price, so the non-"0" check on the add button
                        // passes.
                        finalResultValue.setText(priceSeparating(data.finalPrice))
                        areaCoefficientLay.visibility = View.VISIBLE
                        includeAreaCoefficient.apply {
                            edtProvince.setText(data.provinceCoefficient)
                            setProvince(data.provinceCoefficient)
                            edtCity.setText(data.cityCoefficient)
                            setCity(data.cityCoefficient)
                            edtArea.setText(data.areaCoefficient)
                            setArea(data.areaCoefficient)
                            areaCoefficientResultValue.setText(data.coefficient.toString())
                        }
                    }
                }
                // In edit mode only the add button, now relabelled, and the remove button are
                // available. The end button is hidden, so saving always uses endCalc false.
                addToProjectBtn.text = "بروزرسانی خدمت"
                endComputeBtn.visibility = View.GONE
                removeServiceBtn.visibility = View.VISIBLE
            }
        }
    }

    private fun loadProject() {
        // Bound to viewLifecycleOwner, so updates stop with the view. Each emission refreshes the
        // header and replaces the cached project.
        viewModel.project.observe(viewLifecycleOwner) {
            binding?.apply {
                projectInfoTitle.text = "پروژه ${it.title}"
                tariffYearTv.text = "سال تعرفه: ${it.tariffYear}"
                projectTypeTv.text = "نوع پروژه: ${it.projectType}"
                // The 1404 year-coefficient row is shown only for projects whose tariffYear is
                // 1404.
                if (it.tariffYear != 1404) {
                    tariff1404CoefficientTitle.visibility = View.GONE
                    tariff1404CoefficientValue.visibility = View.GONE
                } else {
                    tariff1404CoefficientTitle.visibility = View.VISIBLE
                    tariff1404CoefficientValue.visibility = View.VISIBLE
                }
                // Later calculations and saves build on the most recently emitted project, so a
                // save copies its latest fields.
                projectDataMain = it
                // coefficientAllServices == 0.0 means each service carries its own regional
                // coefficient, so both forms show their area coefficient inputs. Any other value
                // is used for the whole project and the inputs are hidden.
                if (it.coefficientAllServices == 0.0) {
                    includeConstant.areaCoefficientLay.visibility = View.VISIBLE
                    includeOriginal.areaCoefficientLay.visibility = View.VISIBLE
                } else {
                    includeConstant.areaCoefficientLay.visibility = View.GONE
                    includeOriginal.areaCoefficientLay.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds a fresh quote for every calculation, so the summary covers only this one item. The
     * regional mode and selection depend on coefficientAllServices: 0.0 uses the form's area
     * coefficient result, and any other value uses the project coefficient as text.
     */
    private fun calcConstantTariff(projectData: TariffProjectEntity) {
        binding?.apply {
            try {
                val quote = ProjectQuote(
                    title = projectData.title,
                    tariffYear = TariffYear.fromFa(projectData.tariffYear.toString()),
                    projectType = ProjectType.fromFa(projectData.projectType),
                    description = projectData.description,
                    regionalCoefficientMode = if (projectData.coefficientAllServices == 0.0) {
                        RegionalCoefficientMode.DIFFERENT_PER_SERVICE
                    } else {
                        RegionalCoefficientMode.SINGLE_FOR_PROJECT
                    },
                    globalRegionalSelection = if (projectData.coefficientAllServices == 0.0) {
                        // The selection is looked up by the text shown in the result field. For
                        // example, a project coefficient of 1.2 is looked up as "1.2" in the other
                        // branch.
                        SampleRegionalCoefficientRepository.getSelection(includeConstant.includeAreaCoefficient.areaCoefficientResultValue.text.toString())
                    } else {
                        SampleRegionalCoefficientRepository.getSelection(
                            projectData.coefficientAllServices.toString()
                        )
                    }
                )
                val input = CreateNetworkStationRequest(
                    year = quote.tariffYear,
                    pointCounter = includeConstant.edtPointCounter.text.toString().toInt(),
                    type = "CONSTANT",
                    regionalSelection = if (projectData.coefficientAllServices == 0.0) {
                        SampleRegionalCoefficientRepository.getSelection(includeConstant.includeAreaCoefficient.areaCoefficientResultValue.text.toString())
                    } else {
                        SampleRegionalCoefficientRepository.getSelection(
                            projectData.coefficientAllServices.toString()
                        )
                    },
                    description = includeConstant.edtDescMore.text.toString()
                )
                // addResult must run before summary, because summary reads the results gathered on
                // the same quote.
                val result = TariffCalculator.calculate(quote, input)
                ProjectQuoteCalculator.addResult(quote, result)
                val summary = ProjectQuoteCalculator.summary(quote)
                // The row supplies the tariff code and the 1403 base unit price, which are shown
                // here and saved later.
                val tariff = CreateNetworkStationRepository.requireRow("CONSTANT")
                // Rial amounts are divided by 10 for display and storage. For example,
                // finalTotalRial 1250000 shows as priceSeparating(125000).
                finalResultValue.text = priceSeparating(summary.finalTotalRial / 10)
                // Always shows the 1404 coefficient. Whether that row is visible is decided in
                // loadProject.
                tariff1404CoefficientValue.text = TariffYear.Y1404.coefficient.toString()
                tariff1403Value.text = priceSeparating(tariff.baseUnitPrice1403Rial / 10)
                tariffCodeValue.text = tariff.tariffCode
                // The cache is written only after every earlier step succeeded. A thrown exception
                // leaves the previous values in place.
                tariffConstant = tariff
                summaryConstant = summary
            } catch (e: Exception) {
                // Catches failures from parsing, regional lookup, calculation or row lookup, logs
                // them and shows an error snackbar.
                Log.e("TAGMESSQ", "calcCollectionTariff: ${e.message}")
                showErrorSnackbar(root, "خطایی رخ داد!")
            }
        }
    }

    /**
     * Same calculation as calcConstantTariff, but it reads the includeOriginal views, uses type
     * "ORIGINAL" and fills tariffOriginal and summaryOriginal.
     */
    private fun calcOriginalTariff(projectData: TariffProjectEntity) {
        binding?.apply {
            try {
                val quote = ProjectQuote(
                    title = projectData.title,
                    tariffYear = TariffYear.fromFa(projectData.tariffYear.toString()),
                    projectType = ProjectType.fromFa(projectData.projectType),
                    description = projectData.description,
                    regionalCoefficientMode = if (projectData.coefficientAllServices == 0.0) {
                        RegionalCoefficientMode.DIFFERENT_PER_SERVICE
                    } else {
                        RegionalCoefficientMode.SINGLE_FOR_PROJECT
                    },
                    globalRegionalSelection = if (projectData.coefficientAllServices == 0.0) {
                        // Per-service case: the lookup key is the original form's area coefficient
                        // result text.
                        SampleRegionalCoefficientRepository.getSelection(includeOriginal.includeAreaCoefficient.areaCoefficientResultValue.text.toString())
                    } else {
                        SampleRegionalCoefficientRepository.getSelection(
                            projectData.coefficientAllServices.toString()
                        )
                    }
                )
                val input = CreateNetworkStationRequest(
                    year = quote.tariffYear,
                    pointCounter = includeOriginal.edtPointCounter.text.toString().toInt(),
                    type = "ORIGINAL",
                    regionalSelection = if (projectData.coefficientAllServices == 0.0) {
                        SampleRegionalCoefficientRepository.getSelection(includeOriginal.includeAreaCoefficient.areaCoefficientResultValue.text.toString())
                    } else {
                        SampleRegionalCoefficientRepository.getSelection(
                            projectData.coefficientAllServices.toString()
                        )
                    },
                    description = includeOriginal.edtDescMore.text.toString()
                )
                val result = TariffCalculator.calculate(quote, input)
                ProjectQuoteCalculator.addResult(quote, result)
                val summary = ProjectQuoteCalculator.summary(quote)
                // Looks up the "ORIGINAL" row, which supplies this form's tariff code and base
                // price.
                val tariff = CreateNetworkStationRepository.requireRow("ORIGINAL")
                finalResultValue.text = priceSeparating(summary.finalTotalRial / 10)
                tariff1404CoefficientValue.text = TariffYear.Y1404.coefficient.toString()
                tariff1403Value.text = priceSeparating(tariff.baseUnitPrice1403Rial / 10)
                tariffCodeValue.text = tariff.tariffCode
                // Written only on success, like the constant cache.
                tariffOriginal = tariff
                summaryOriginal = summary
            } catch (e: Exception) {
                Log.e("TAGMESSQ", "calcCollectionTariff: ${e.message}")
                showErrorSnackbar(root, "خطایی رخ داد!")
            }
        }
    }

    /**
     * Returns true when the point count is non-empty and either the project has a project-wide
     * coefficient or the area result text is filled. For example, coefficientAllServices 0.0 with
     * an empty result gives false. It requires projectDataMain to be loaded.
     */
    private fun checkConstantFiled(): Boolean {
        val includeConstant = binding?.includeConstant
        return if (includeConstant != null && includeConstant.edtPointCounter.text.toString().isNotEmpty()) {
            projectDataMain!!.coefficientAllServices != 0.0 || includeConstant.includeAreaCoefficient.areaCoefficientResultValue.text.toString()
                .isNotEmpty()
        } else {
            false
        }
    }

    /**
     * Same rule for the original form's fields.
     */
    private fun checkOriginalFiled(): Boolean {
        val includeOriginal = binding?.includeOriginal
        return if (includeOriginal != null && includeOriginal.edtPointCounter.text.toString().isNotEmpty()) {
            projectDataMain!!.coefficientAllServices != 0.0 || includeOriginal.includeAreaCoefficient.areaCoefficientResultValue.text.toString()
                .isNotEmpty()
        } else {
            false
        }
    }

    /**
     * Prices come from a fresh calculation if one is cached, otherwise from the edited item,
     * otherwise they are null and the save stops with a snackbar. The item is merged into
     * inputJson with upsertItemToInputJson and the updated project is saved.
     */
    private fun addConstantToProject(
        tariff: CreateNetworkStationRepositoryRow?,
        summary: ProjectQuoteSummary?,
        projectDataMain: TariffProjectEntity,
        endCalc: Boolean
    ) {
        // An edited item keeps its createdAt, which removeService also uses to pick the item out
        // of inputJson. A new item gets the current time.
        val createdAt = args.itemData?.createdAt ?: System.currentTimeMillis()
        // For example, a cached baseUnitPrice1403Rial of 500000 gives 50000. When editing without
        // recalculating, the item's stored basePrice is reused as is.
        val basePrice = if (tariff != null) {
            tariff.baseUnitPrice1403Rial / 10
        } else if (args.itemData != null) {
            args.itemData?.basePrice!!
        } else {
            null
        }
        val finalPrice = if (summary != null) {
            summary.finalTotalRial / 10
        } else if (args.itemData != null) {
            args.itemData?.finalPrice!!
        } else {
            null
        }
        // With a project-wide coefficient, the region names come from
        // detailCoefficientOfAllServices split on commas. Parts 0, 1 and 2 become province, city
        // and area, so the string needs at least three parts.
        val areaCoefficientMode = if (projectDataMain.coefficientAllServices == 0.0) {
            null
        } else {
            projectDataMain.detailCoefficientOfAllServices.split(",")
        }
        // Parsed before the null check, so the field must hold an integer. In edit mode it was
        // prefilled from the stored item.
        val pointCounter = binding!!.includeConstant.edtPointCounter.text.toString().toInt()
        // Both prices are null only when there is neither a calculation nor an edited item to take
        // them from.
        if (finalPrice == null || basePrice == null) {
            showErrorSnackbar(binding!!.root, "لطفا تمامی مقادیر را پر کنید!")
            return
        }
        // Indexing areaCoefficientMode is safe only inside the else branches, where it is non-null
        // and not empty.
        val item = ItemServiceCreateNetwork(
            serviceType = "CREATE_NETWORK_STATION",
            mode = "CONSTANT",
            pointCounter = pointCounter,
            desc = binding?.includeConstant?.edtDescMore?.text.toString(),
            coefficient = if (projectDataMain.coefficientAllServices == 0.0) {
                binding?.includeConstant?.includeAreaCoefficient?.areaCoefficientResultValue?.text.toString()
                    .toDouble()
            } else {
                projectDataMain.coefficientAllServices
            },
            provinceCoefficient = if (areaCoefficientMode.isNullOrEmpty()) {
                binding!!.includeConstant.includeAreaCoefficient.edtProvince.text.toString()
            } else {
                areaCoefficientMode[0]
            },
            cityCoefficient = if (areaCoefficientMode.isNullOrEmpty()) {
                binding!!.includeConstant.includeAreaCoefficient.edtCity.text.toString()
            } else {
                areaCoefficientMode[1]
            },
            areaCoefficient = if (areaCoefficientMode.isNullOrEmpty()) {
                binding!!.includeConstant.includeAreaCoefficient.edtArea.text.toString()
            } else {
                areaCoefficientMode[2]
            },
            tariffCode = binding!!.tariffCodeValue.text.toString(),
            basePrice = basePrice,
            finalPrice = finalPrice,
            createdAt = createdAt,
            updatedAt = System.currentTimeMillis()
        )
        // A positional copy of the project in which only inputJson and the last argument, the
        // update time, change. The argument order must match TariffProjectEntity's constructor.
        val updatedProject = TariffProjectEntity(
            projectDataMain.id,
            projectDataMain.title,
            projectDataMain.tariffYear,
            projectDataMain.yearCoefficient,
            projectDataMain.projectType,
            projectDataMain.description,
            upsertItemToInputJson(projectDataMain.inputJson, item),
            projectDataMain.costOfEquipment,
            projectDataMain.counterOfEquipment,
            projectDataMain.coefficientOfEquipment,
            projectDataMain.coefficientAllServices,
            projectDataMain.detailCoefficientOfEquipment,
            projectDataMain.detailCoefficientOfAllServices,
            projectDataMain.discountPercent,
            projectDataMain.createdAt,
            System.currentTimeMillis()
        )
        try {
            // The save runs in lifecycleScope. The snackbar text depends on whether an item was
            // edited or added, and the 1 s delay lets it show before navigation.
            lifecycleScope.launch {
                viewModel.updateProject(updatedProject)
                if (args.itemData != null) {
                    showSuccessSnackbar(binding!!.root, requireContext(), "خدمت با موفقیت به بروزرسانی شد.")
                } else {
                    showSuccessSnackbar(
                        binding!!.root,
                        requireContext(),
                        "خدمت با موفقیت به پروژه اضافه شد."
                    )
                }
                delay(1000)
                // Each popBackStack(id, true) removes that destination and everything above it if
                // it is on the stack, and does nothing otherwise. After the pops, project detail
                // opens for args.projectId.
                if (endCalc) {
                    findNavController().popBackStack(R.id.createNetworkStationFragment, true)
                    findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                    findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                    findNavController().popBackStack(R.id.detailProjectFragment, true)
                    val action =
                        CollectionPointFragmentDirections.actionToDetailProject(args.projectId)
                    findNavController().navigate(action)
                } else {
                    findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                    findNavController().popBackStack(R.id.createNetworkStationFragment, true)
                    findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                    findNavController().popBackStack(R.id.detailProjectFragment, true)
                    if (args.itemData != null) {
                        val action =
                            CreateNetworkStationFragmentDirections.actionToDetailProject(args.projectId)
                        findNavController().navigate(action)
                    } else {
                        val action =
                            CreateNetworkStationFragmentDirections.actionToTrafficSelectService(args.projectId)
                        findNavController().navigate(action)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("TAGEEE", e.message.toString())
            binding?.root?.let {
                showErrorSnackbar(it, "خطایی رخ داد!")
            }
        }
    }

    /**
     * Same save as addConstantToProject, but it reads the includeOriginal fields and the original
     * cache, and stores mode "ORIGINAL".
     */
    private fun addOriginalToProject(
        tariff: CreateNetworkStationRepositoryRow?,
        summary: ProjectQuoteSummary?,
        projectDataMain: TariffProjectEntity,
        endCalc: Boolean
    ) {
        // An edited item keeps its createdAt, which identifies it in inputJson. A new item gets
        // the current time.
        val createdAt = args.itemData?.createdAt ?: System.currentTimeMillis()
        val basePrice = if (tariff != null) {
            tariff.baseUnitPrice1403Rial / 10
        } else if (args.itemData != null) {
            args.itemData?.basePrice!!
        } else {
            null
        }
        val finalPrice = if (summary != null) {
            summary.finalTotalRial / 10
        } else if (args.itemData != null) {
            args.itemData?.finalPrice!!
        } else {
            null
        }
        // Region names come from the project's comma list only when a project-wide coefficient is
        // set.
        val areaCoefficientMode = if (projectDataMain.coefficientAllServices == 0.0) {
            null
        } else {
            projectDataMain.detailCoefficientOfAllServices.split(",")
        }
        // Must hold an integer, and it is parsed before the null check below.
        val pointCounter = binding!!.includeOriginal.edtPointCounter.text.toString().toInt()
        // Stops before building anything when neither a calculation nor the edited item supplies
        // both prices.
        if (finalPrice == null || basePrice == null) {
            showErrorSnackbar(binding!!.root, "لطفا تمامی مقادیر را پر کنید!")
            return
        }
        val item = ItemServiceCreateNetwork(
            serviceType = "CREATE_NETWORK_STATION",
            mode = "ORIGINAL",
            pointCounter = pointCounter,
            desc = binding?.includeOriginal?.edtDescMore?.text.toString(),
            coefficient = if (projectDataMain.coefficientAllServices == 0.0) {
                binding?.includeOriginal?.includeAreaCoefficient?.areaCoefficientResultValue?.text.toString()
                    .toDouble()
            } else {
                projectDataMain.coefficientAllServices
            },
            provinceCoefficient = if (areaCoefficientMode.isNullOrEmpty()) {
                binding!!.includeOriginal.includeAreaCoefficient.edtProvince.text.toString()
            } else {
                areaCoefficientMode[0]
            },
            cityCoefficient = if (areaCoefficientMode.isNullOrEmpty()) {
                binding!!.includeOriginal.includeAreaCoefficient.edtCity.text.toString()
            } else {
                areaCoefficientMode[1]
            },
            areaCoefficient = if (areaCoefficientMode.isNullOrEmpty()) {
                binding!!.includeOriginal.includeAreaCoefficient.edtArea.text.toString()
            } else {
                areaCoefficientMode[2]
            },
            tariffCode = binding!!.tariffCodeValue.text.toString(),
            basePrice = basePrice,
            finalPrice = finalPrice,
            createdAt = createdAt,
            updatedAt = System.currentTimeMillis()
        )
        // Same positional copy as in addConstantToProject. Only inputJson and the update time
        // change.
        val updatedProject = TariffProjectEntity(
            projectDataMain.id,
            projectDataMain.title,
            projectDataMain.tariffYear,
            projectDataMain.yearCoefficient,
            projectDataMain.projectType,
            projectDataMain.description,
            upsertItemToInputJson(projectDataMain.inputJson, item),
            projectDataMain.costOfEquipment,
            projectDataMain.counterOfEquipment,
            projectDataMain.coefficientOfEquipment,
            projectDataMain.coefficientAllServices,
            projectDataMain.detailCoefficientOfEquipment,
            projectDataMain.detailCoefficientOfAllServices,
            projectDataMain.discountPercent,
            projectDataMain.createdAt,
            System.currentTimeMillis()
        )
        try {
            // Same save, snackbar, delay and navigation sequence as the constant flow.
            lifecycleScope.launch {
                viewModel.updateProject(updatedProject)
                if (args.itemData != null) {
                    showSuccessSnackbar(binding!!.root, requireContext(), "خدمت با موفقیت به بروزرسانی شد.")
                } else {
                    showSuccessSnackbar(
                        binding!!.root,
                        requireContext(),
                        "خدمت با موفقیت به پروژه اضافه شد."
                    )
                }
                delay(1000)
                // Pops the creation chain and opens project detail.
                if (endCalc) {
                    findNavController().popBackStack(R.id.createNetworkStationFragment, true)
                    findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                    findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                    findNavController().popBackStack(R.id.detailProjectFragment, true)
                    val action =
                        CollectionPointFragmentDirections.actionToDetailProject(args.projectId)
                    findNavController().navigate(action)
                } else {
                    findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                    findNavController().popBackStack(R.id.createNetworkStationFragment, true)
                    findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                    findNavController().popBackStack(R.id.detailProjectFragment, true)
                    // An edit returns to detail, and a new item returns to service selection.
                    if (args.itemData != null) {
                        val action =
                            CreateNetworkStationFragmentDirections.actionToDetailProject(args.projectId)
                        findNavController().navigate(action)
                    } else {
                        val action =
                            CreateNetworkStationFragmentDirections.actionToTrafficSelectService(args.projectId)
                        findNavController().navigate(action)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("TAGEEE", e.message.toString())
            binding?.root?.let {
                showErrorSnackbar(it, "خطایی رخ داد!")
            }
        }
    }

    //endregion

    //region **************************************** Remove Service ****************************************
    private fun showRemoveProjectDialog() {
        // A plain Dialog with a transparent window, so the inflated layout supplies the visible
        // shape.
        val dialog = Dialog(requireContext())
        val bindingBottomSheet = DialogRemoveTariffProjectBinding.inflate(layoutInflater)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(bindingBottomSheet.root)
        bindingBottomSheet.apply {
            titleTv.text = "حذف خدمت"
            descTv.text = "آیا میخواهید این خدمت را از پروژه حذف کنید؟"
            close.setOnClickListener { dialog.dismiss() }
            // Needs projectDataMain loaded. The dialog is dismissed right after the removal is
            // launched.
            removeBtn.setOnClickListener {
                removeService(projectDataMain!!)
                dialog.dismiss()
            }
        }
        dialog.create()
        dialog.show()
    }

    /**
     * Removes from inputJson the item whose createdAt matches args.itemData, so it works only in
     * edit mode. It then saves, clears the region values, waits and leaves this screen.
     */
    private fun removeService(projectDataMain: TariffProjectEntity) {
        val updatedProject = TariffProjectEntity(
            projectDataMain.id,
            projectDataMain.title,
            projectDataMain.tariffYear,
            projectDataMain.yearCoefficient,
            projectDataMain.projectType,
            projectDataMain.description,
            removeItemFromInputJson(projectDataMain.inputJson, args.itemData!!.createdAt),
            projectDataMain.costOfEquipment,
            projectDataMain.counterOfEquipment,
            projectDataMain.coefficientOfEquipment,
            projectDataMain.coefficientAllServices,
            projectDataMain.detailCoefficientOfEquipment,
            projectDataMain.detailCoefficientOfAllServices,
            projectDataMain.discountPercent,
            projectDataMain.createdAt,
            System.currentTimeMillis()
        )
        try {
            lifecycleScope.launch {
                viewModel.updateProject(updatedProject)
                // Resets the values that handleEditMode filled through setProvince, setCity and
                // setArea.
                setProvince("")
                setCity("")
                setArea("")
                // The 300 ms delay comes before leaving this screen with a single inclusive pop of
                // this destination.
                delay(300)
                findNavController().popBackStack(R.id.createNetworkStationFragment, true)
            }
        } catch (e: Exception) {
            Log.e("TAGEWQ", "removeService: ${e.message}")
        }
    }

    //endregion

    //region **************************************** Reset Fields ****************************************
    private fun resetConstantField() {
        // Clears only the point count and description. The area coefficient is reset separately
        // through resetAreaCoefficient.
        binding?.includeConstant?.apply {
            edtPointCounter.setText("")
            edtDescMore.setText("")
        }
    }

    /**
     * Same clearing for the original form.
     */
    private fun resetOriginalField() {
        binding?.includeOriginal?.apply {
            edtPointCounter.setText("")
            edtDescMore.setText("")
        }
    }

    /**
     * Writes "0" to the final result, which the add and end buttons read as not calculated. It
     * also clears the code and the coefficient text, but it leaves the cached tariff and summary
     * untouched.
     */
    private fun resetResult() {
        binding?.apply {
            finalResultValue.text = "0"
            tariff1404CoefficientValue.text = ""
            tariff1403Value.text = "0"
            tariffCodeValue.text = ""
        }
    }
    //endregion

    //region **************************************** Switch Ui Buttons ****************************************
    private fun switchUiButtons(constant: Boolean) {
        // The selected tab gets white text on a blue2Profile card and the other tab gets gray text
        // on a white card. The area coefficient visibility of the shown form is then set after a
        // delay.
        binding?.apply {
            if (constant) {
                constantTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
                constantBtn.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.blue2Profile
                    )
                )
                originalTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.gray
                    )
                )
                originalBtn.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
                // Runs after 500 ms because handleEditMode calls this from onViewCreated, before
                // the project observer in loadProject has set projectDataMain. If it is still
                // unset when the delay ends, the observer applies the visibility when it loads.
                lifecycleScope.launch {
                    delay(500)
                    val project = projectDataMain ?: return@launch
                    if (project.coefficientAllServices == 0.0) {
                        includeConstant.areaCoefficientLay.visibility = View.VISIBLE
                    } else {
                        includeConstant.areaCoefficientLay.visibility = View.GONE
                    }
                }
            } else {
                originalTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
                originalBtn.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.blue2Profile
                    )
                )
                constantTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.gray
                    )
                )
                constantBtn.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
                // Same delayed visibility rule for the original form. It exits without changes if
                // the project has not loaded yet.
                lifecycleScope.launch {
                    delay(500)
                    val project = projectDataMain ?: return@launch
                    if (project.coefficientAllServices == 0.0) {
                        includeOriginal.areaCoefficientLay.visibility = View.VISIBLE
                    } else {
                        includeOriginal.areaCoefficientLay.visibility = View.GONE
                    }
                }
            }
        }
    }
    //endregion

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here, so later binding?. calls do nothing and binding!! calls would fail.
        _binding = null
    }

}
