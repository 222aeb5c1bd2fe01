/*
 * Lets the user price one point-operation service, either a survey on the collection tab or a
 * stakeout on the implementation tab, and save it into a tariff project's inputJson. The project
 * arrives asynchronously from the view model into projectDataMain, which the calculate, add and
 * remove handlers need before they can run. The user fills the fields in order: method, then
 * classification, then a count; each dropdown clears the fields after it. A calculation shows the
 * prices and caches the tariff row and summary for the active tab, and any later edit resets the
 * result to "0". The add buttons require a non-"0" result, upsert an ItemServiceCollection, save
 * the copied entity and navigate; a non-null args.itemData switches the screen into edit mode.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.CustomDropDwonBinding
import com.solmevio.hctracker.databinding.DialogRemoveTariffProjectBinding
import com.solmevio.hctracker.databinding.FragmentCollectionPointBinding
import com.solmevio.hctracker.server.data.database.entity.TariffProjectEntity
import com.solmevio.hctracker.server.data.model.traffic_calc.PointOperationClassification
import com.solmevio.hctracker.server.data.model.traffic_calc.PointOperationMethod
import com.solmevio.hctracker.server.data.model.traffic_calc.PointOperationRequest
import com.solmevio.hctracker.server.data.model.traffic_calc.PointOperationType
import com.solmevio.hctracker.server.data.model.traffic_calc.ProjectQuote
import com.solmevio.hctracker.server.data.model.traffic_calc.ProjectQuoteSummary
import com.solmevio.hctracker.server.data.model.traffic_calc.ProjectType
import com.solmevio.hctracker.server.data.model.traffic_calc.RegionalCoefficientMode
import com.solmevio.hctracker.server.data.model.traffic_calc.TariffUnit
import com.solmevio.hctracker.server.data.model.traffic_calc.TariffYear
import com.solmevio.hctracker.server.data.model.traffic_calc.item_service.ItemServiceCollection
import com.solmevio.hctracker.server.data.repository.tariff_calc.PointOperationTariffRepository
import com.solmevio.hctracker.server.data.repository.tariff_calc.PointOperationTariffRow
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
import com.solmevio.hctracker.server.utils.textChangeListenerEditText
import com.solmevio.hctracker.server.utils.upsertItemToInputJson
import com.solmevio.hctracker.server.utils.tariff.calc.ProjectQuoteCalculator
import com.solmevio.hctracker.server.utils.tariff.calc.TariffCalculator
import com.solmevio.hctracker.server.viewmodel.ViewModelTariffCalc
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt entry point, so the viewModels() delegate below can supply an injected ViewModelTariffCalc
 * for this fragment.
 */
@AndroidEntryPoint
class CollectionPointFragment : Hilt_CollectionPointFragment() {
    /**
     * projectId selects the project to load and the project passed to the navigation actions; a
     * non-null itemData means an already saved service is being edited rather than a new one
     * added.
     */
    private val args : CollectionPointFragmentArgs by navArgs()

    /**
     * Assigned only in onCreateView; the nullable getter below makes most callers go through
     * binding?. and skip their work while no view exists.
     */
    private var _binding: FragmentCollectionPointBinding? = null
    private val binding get() = _binding

    /**
     * Scoped to this fragment: getProject starts the load, project is observed in loadProject, and
     * updateProject persists the rebuilt entity.
     */
    private val viewModel: ViewModelTariffCalc by viewModels()

    /**
     * True while the collection (SURVEY) tab is active. The add and end buttons read it to choose
     * between addCollectionToProject and addImplementationToProject.
     */
    private var isCollection = true
    /**
     * Null until loadProject's observer delivers the project. The button handlers read it with !!,
     * so they assume the project has already arrived.
     */
    private var projectDataMain: TariffProjectEntity? = null

    /**
     * Last successful stakeout calculation; addImplementationToProject takes the base price from
     * it and falls back to itemData when it is null.
     */
    private var tariffImplementation: PointOperationTariffRow? = null
    /**
     * Summary from that same stakeout calculation; its finalTotalRial becomes the saved final
     * price.
     */
    private var summaryImplementation: ProjectQuoteSummary? = null
    /**
     * Last successful survey calculation, kept apart from the stakeout one so that switching tabs
     * cannot save one tab's price under the other tab's fields.
     */
    private var tariffCollection: PointOperationTariffRow? = null
    /**
     * Summary of the last survey calculation, set together with tariffCollection at the end of
     * calcCollectionTariff.
     */
    private var summaryCollection: ProjectQuoteSummary? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // Inflates with the fragment's own layoutInflater and does not attach to container; the
        // returned root becomes the fragment view.
        _binding = FragmentCollectionPointBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the load first; the result reaches the UI later through the observer that
        // loadProject registers at the end of this method.
        viewModel.getProject(args.projectId)
        binding?.apply {
            // showDropdown and handleEditMode run before handleCollectionChangeField and
            // handleImplementationChangeField, so the prefill's setText calls happen before the
            // resetResult listeners are attached and the restored prices stay on screen.
            showDropdown()
            handleEditMode()
            // Switching to the collection tab clears the result, the survey fields and the area
            // coefficient, so nothing entered under the other tab is carried into this one.
            collectionPointsTv.setOnClickListener {
                includeCollectionLay.visibility = View.VISIBLE
                includeImplementationLay.visibility = View.GONE
                isCollection = true
                switchUiButtons(isCollection)
                resetResult()
                resetCollectionField()
                resetAreaCoefficient(
                    includeCollection.includeAreaCoefficient
                )
            }

            // Mirror of the collection tab handler: shows the stakeout panel and clears its
            // fields, the result and its area coefficient.
            implementationPointsTv.setOnClickListener {
                includeImplementationLay.visibility = View.VISIBLE
                includeCollectionLay.visibility = View.GONE
                isCollection = false
                switchUiButtons(isCollection)
                resetResult()
                resetImplementationField()
                resetAreaCoefficient(
                    includeImplementation.includeAreaCoefficient
                )
            }

            // This button is only made visible by handleEditMode, so removal is only offered for
            // an item that already exists.
            removeServiceBtn.setOnClickListener {
                showRemoveProjectDialog()
            }

            // resetResult writes "0" into finalResultValue, so this check refuses to save when
            // nothing has been calculated since the last edit. Passing false keeps the user in the
            // add-another flow.
            addToProjectBtn.setOnClickListener {
                if (finalResultValue.text.toString() != "0") {
                    if (isCollection) {
                        // In edit mode the cached row and summary may still be null; the add
                        // method then falls back to the prices stored in args.itemData, which
                        // handleEditMode also put on screen.
                        addCollectionToProject(tariffCollection, summaryCollection, projectDataMain!!, false)
                    } else {
                        addImplementationToProject(tariffImplementation, summaryImplementation, projectDataMain!!, false)
                    }
                } else {
                    showErrorSnackbar(root, "اول هزینه تعرفه را محاسبه کنید")
                }
            }

            // Validation runs first because calcCollectionTariff parses the counters and the area
            // coefficient text, and empty input would end up in its catch block.
            includeCollection.calcBtn.setOnClickListener {
                if (checkCollectionFiled()) {
                    calcCollectionTariff(projectDataMain!!)
                } else {
                    showErrorSnackbar(root, "لطفا همه فیلد ها رو پر کنید!")
                }
            }

            includeImplementation.calcBtn.setOnClickListener {
                if (checkImplementationFiled()) {
                    calcImplementationTariff(projectDataMain!!)
                } else {
                    showErrorSnackbar(root, "لطفا همه فیلد ها رو پر کنید!")
                }
            }

            // Same as the add button except that endCalc is true, which makes the add method
            // navigate to the project detail screen instead of service selection.
            endComputeBtn.setOnClickListener {
                if (finalResultValue.text.toString() != "0") {
                    if (isCollection) {
                        addCollectionToProject(tariffCollection, summaryCollection, projectDataMain!!, true)
                    } else {
                        addImplementationToProject(tariffImplementation, summaryImplementation, projectDataMain!!, true)
                    }
                } else {
                    showErrorSnackbar(root, "اول هزینه تعرفه را محاسبه کنید")
                }
            }
        }

        handleCollectionChangeField()
        handleImplementationChangeField()
        loadProject()
    }

    /**
     * Every stakeout input, the area coefficient included, clears the shown result when it
     * changes, so a price is never saved for inputs that differ from the ones it was calculated
     * for.
     */
    private fun handleImplementationChangeField() {
        binding?.let { bind ->
            bind.includeImplementation.apply {
                textChangeListener(edtMethodOfOperation) {
                    resetResult()
                }
                textChangeListener(edtClassification) {
                    resetResult()
                }
                textChangeListenerEditText(edtPointCounter) {
                    resetResult()
                }
                textChangeListener(edtDescMore) {
                    resetResult()
                }
                textChangeListenerAreaCoefficient(
                    includeAreaCoefficient
                ) {
                    resetResult()
                }
            }
        }
    }

    /**
     * Same reset wiring for the survey inputs; edtStationCounter has no listener here, so only
     * edits to the other fields clear the result.
     */
    private fun handleCollectionChangeField() {
        binding?.let { bind ->
            bind.includeCollection.apply {
                textChangeListener(edtMethodOfOperation) {
                    resetResult()
                }
                textChangeListener(edtClassification) {
                    resetResult()
                }
                textChangeListenerEditText(edtPointCounter) {
                    resetResult()
                }
                textChangeListener(edtDescMore) {
                    resetResult()
                }
                textChangeListenerAreaCoefficient(
                    includeAreaCoefficient
                ) {
                    resetResult()
                }
            }
        }
    }

    /**
     * Runs only when itemData is present. A mode of "SURVEY" opens the collection tab and any
     * other mode opens the implementation tab. It resets that tab, prefills it from the saved
     * item, disables the other tab's button, restores the saved prices and relabels the buttons
     * for updating.
     */
    private fun handleEditMode() = binding.let { b ->
        if (args.itemData != null) {
            b?.apply {
                // حالت بروزرسانی
                val itemData = args.itemData!!

                // The add methods write "SURVEY" for collection items and "STAKEOUT" for
                // implementation items, so this branch matches whichever method created the item.
                if (itemData.mode == "SURVEY") {
                    b.includeCollectionLay.visibility = View.VISIBLE
                    b.includeImplementationLay.visibility = View.GONE
                    isCollection = true
                    switchUiButtons(isCollection)
                    // The resets clear the result and the fields, so they must come before the
                    // prefill below or they would wipe the restored values.
                    resetResult()
                    resetCollectionField()
                    resetAreaCoefficient(
                        includeCollection.includeAreaCoefficient
                    )
                    // Disabling the other tab keeps its click handler from running, which would
                    // clear this prefill and let the item be saved under the other mode.
                    b.implementationPointsTv.apply {
                        isClickable = false
                        isEnabled = false
                    }
                    b.includeCollection.apply {
                        this.edtMethodOfOperation.setText(itemData.methodOfOperation)
                        this.edtClassification.setText(itemData.classification)
                        this.edtClassificationLay.isEnabled = true
                        // A saved survey item holds either a point count or a station count; the
                        // add method stores 0 for the empty one. Example: pointCounter 0 and
                        // stationCounter 3 take the else branch and show 3 in the station layout.
                        if (itemData.pointCounter!! > 0) {
                            this.stationCountTitle.text = "تعداد نقاط"
                            this.pointCountLay.visibility = View.VISIBLE
                            this.edtPointCounter.apply {
                                setText(itemData.pointCounter.toString())
                                isEnabled = true
                            }
                            this.stationCountLay.visibility = View.GONE
                        } else {
                            this.stationCountTitle.text = "تعداد ایستگاه"
                            this.stationCountLay.visibility = View.VISIBLE
                            this.edtStationCounter.apply {
                                setText(itemData.stationCounter.toString())
                                isEnabled = true
                            }
                            // INVISIBLE rather than GONE, as in the classification dropdown, so
                            // the point layout still takes up its space.
                            this.pointCountLay.visibility = View.INVISIBLE
                        }
                        this.edtDescMore.setText(itemData.desc)
                    }
                    b.tariffCodeValue.text = itemData.tariffCode
                    // basePrice and finalPrice were stored after the division by 10 in the add
                    // methods, so they are only formatted here and not divided again.
                    b.tariff1403Value.text = priceSeparating(itemData.basePrice!!)
                    // Shows the Y1404 coefficient regardless of the project year; loadProject
                    // hides these coefficient views when the project's year is not 1404.
                    b.tariff1404CoefficientValue.text = TariffYear.Y1404.coefficient.toString()
                    b.finalResultValue.text = priceSeparating(itemData.finalPrice!!)

                    // Forced visible for the prefill; loadProject's observer sets this visibility
                    // again from coefficientAllServices whenever the project is delivered.
                    b.includeCollection.areaCoefficientLay.visibility = View.VISIBLE

                    // Alongside each text, the saved value is passed to setProvince, setCity and
                    // setArea; removeService later calls these with empty strings.
                    b.includeCollection.includeAreaCoefficient.apply {
                        edtProvince.setText(itemData.provinceCoefficient)
                        setProvince(itemData.provinceCoefficient!!)

                        edtCity.setText(itemData.cityCoefficient)
                        setCity(itemData.cityCoefficient!!)

                        edtArea.setText(itemData.areaCoefficient)
                        setArea(itemData.areaCoefficient!!)

                        // Restoring the computed coefficient text lets checkCollectionFiled pass
                        // the area check, and lets calcCollectionTariff reuse the text, without
                        // choosing the region again.
                        areaCoefficientResultValue.text = itemData.coefficient.toString()
                    }

                } else {
                    // Implementation item: same steps as the survey branch, but on the stakeout
                    // panel, with a single point counter and the collection tab locked.
                    b.includeCollectionLay.visibility = View.GONE
                    b.includeImplementationLay.visibility = View.VISIBLE
                    isCollection = false
                    switchUiButtons(isCollection)
                    resetResult()
                    resetCollectionField()
                    resetAreaCoefficient(
                        includeImplementation.includeAreaCoefficient
                    )
                    b.collectionPointsTv.apply {
                        isClickable = false
                        isEnabled = false
                    }
                    b.includeImplementation.apply {
                        this.edtMethodOfOperation.setText(itemData.methodOfOperation)
                        this.edtClassification.setText(itemData.classification)
                        this.edtClassificationLay.isEnabled = true
                        this.edtPointCounter.apply {
                            setText(itemData.pointCounter.toString())
                            isEnabled = true
                        }
                        this.edtDescMore.setText(itemData.desc)
                    }
                    b.tariffCodeValue.text = itemData.tariffCode
                    b.tariff1403Value.text = priceSeparating(itemData.basePrice!!)
                    b.tariff1404CoefficientValue.text = TariffYear.Y1404.coefficient.toString()

                    b.finalResultValue.text = priceSeparating(itemData.finalPrice!!)

                    b.includeImplementation.areaCoefficientLay.visibility = View.VISIBLE

                    b.includeImplementation.includeAreaCoefficient.apply {
                        edtProvince.setText(itemData.provinceCoefficient)
                        setProvince(itemData.provinceCoefficient!!)

                        edtCity.setText(itemData.cityCoefficient)
                        setCity(itemData.cityCoefficient!!)

                        edtArea.setText(itemData.areaCoefficient)
                        setArea(itemData.areaCoefficient!!)

                        areaCoefficientResultValue.text = itemData.coefficient.toString()
                    }

                }
                // In edit mode the add button becomes an update button, the end button is hidden
                // and removal is offered.
                b.addToProjectBtn.text = "بروزرسانی خدمت"
                b.endComputeBtn.visibility = View.GONE
                b.removeServiceBtn.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Builds a SURVEY item from the collection panel and upserts it into the project's inputJson.
     * With a project-wide coefficient (coefficientAllServices not 0.0), that value is used and
     * detailCoefficientOfAllServices is split on commas into province, city and area at indexes 0,
     * 1 and 2; otherwise all four come from the area coefficient panel.
     */
    private fun addCollectionToProject(
        tariff: PointOperationTariffRow?,
        summary: ProjectQuoteSummary?,
        projectDataMain: TariffProjectEntity,
        endCalc: Boolean
    ) {
        val itemData = args.itemData
        // When editing, the original createdAt is kept. It is the value removeService passes to
        // removeItemFromInputJson, so the item stays identifiable after an update.
        val createdAt = if (itemData != null) itemData.createdAt!! else System.currentTimeMillis()
        // The cached calculation wins over the saved item, and both values are divided by 10,
        // matching what calcCollectionTariff displays. Example: baseUnitPrice1403Rial 1,250,000 is
        // stored as 125,000. The value is null only for a new item that was never calculated.
        val tariff1403 = if (tariff != null) tariff.baseUnitPrice1403Rial / 10
        else if (itemData != null) itemData.basePrice!! else null
        val tariff1404 = if (summary != null) summary.finalTotalRial / 10
        else if (itemData != null) itemData.finalPrice!! else null
        // An exact 0.0 marks per-service coefficients; any other value means one coefficient for
        // the whole project. Example: "A,B,C" gives coefficients A, B and C.
        val coefficients = if (projectDataMain.coefficientAllServices == 0.0) null else
            projectDataMain.detailCoefficientOfAllServices.split(",")

        val collectionItem = binding!!
        // An empty counter is stored as 0. Only one counter layout is enabled per classification,
        // so one of the two is normally 0. Example: points empty and stations "4" give 0 and 4.
        val pointCounter =
            if (collectionItem.includeCollection.edtPointCounter.text.toString()
                    .isEmpty()
            ) 0
            else collectionItem.includeCollection.edtPointCounter.text.toString().toInt()
        val stationCounter =
            if (collectionItem.includeCollection.edtStationCounter.text.toString()
                    .isEmpty()
            ) 0
            else collectionItem.includeCollection.edtStationCounter.text.toString().toInt()

        Log.e("TAGBGAAAAA", "addCollectionToProject: " + "${tariff1404}, ${tariff1403}")
        // Both prices must resolve; otherwise the error snackbar in the else branch is shown and
        // nothing is saved.
        if (tariff1404!=null && tariff1403!=null) {

            // The group is "COLLECTION" and the mode is "SURVEY"; handleEditMode branches on this
            // mode when the item is opened again.
            val serviceItem = ItemServiceCollection(
                group = "COLLECTION",
                mode = "SURVEY",
                methodOfOperation = collectionItem.includeCollection.edtMethodOfOperation.text.toString(),
                classification = collectionItem.includeCollection.edtClassification.text.toString(),
                pointCounter = pointCounter,
                stationCounter = stationCounter,
                desc = collectionItem.includeCollection.edtDescMore.text.toString(),
                coefficient = if (projectDataMain.coefficientAllServices == 0.0) collectionItem.includeCollection.includeAreaCoefficient.areaCoefficientResultValue.text.toString().toDouble()
                else projectDataMain.coefficientAllServices,
                provinceCoefficient = if (!coefficients.isNullOrEmpty()) coefficients[0] else collectionItem.includeCollection.includeAreaCoefficient.edtProvince.text.toString(),
                cityCoefficient = if (!coefficients.isNullOrEmpty()) coefficients[1] else collectionItem.includeCollection.includeAreaCoefficient.edtCity.text.toString(),
                areaCoefficient = if (!coefficients.isNullOrEmpty()) coefficients[2] else collectionItem.includeCollection.includeAreaCoefficient.edtArea.text.toString(),
                tariffCode = collectionItem.tariffCodeValue.text.toString(),
                basePrice = tariff1403,
                finalPrice = tariff1404,
                createdAt = createdAt,
                updatedAt = System.currentTimeMillis(),
            )

            // Inserts the item into the existing inputJson string, or replaces the matching one,
            // and returns the new string.
            val newInputJson = upsertItemToInputJson(
                projectDataMain.inputJson,
                serviceItem
            )

            // The entity is rebuilt field by field from projectDataMain; only inputJson and
            // updatedAt change, and every other column is carried over unchanged.
            val updatedEntity = TariffProjectEntity(
                id = projectDataMain.id,
                title = projectDataMain.title,
                tariffYear = projectDataMain.tariffYear,
                yearCoefficient = projectDataMain.yearCoefficient,
                projectType = projectDataMain.projectType,
                description = projectDataMain.description,
                inputJson = newInputJson,
                costOfEquipment = projectDataMain.costOfEquipment,
                counterOfEquipment = projectDataMain.counterOfEquipment,
                coefficientOfEquipment = projectDataMain.coefficientOfEquipment,
                coefficientAllServices = projectDataMain.coefficientAllServices,
                detailCoefficientOfEquipment = projectDataMain.detailCoefficientOfEquipment,
                detailCoefficientOfAllServices = projectDataMain.detailCoefficientOfAllServices,
                discountPercent = projectDataMain.discountPercent,
                createdAt = projectDataMain.createdAt,
                updatedAt = System.currentTimeMillis()
            )

            try {
                // Saves, shows a success message that depends on add or update, then waits one
                // second so the message can be seen before navigating.
                lifecycleScope.launch {
                    viewModel.updateProject(updatedEntity)
                    if (args.itemData != null) {
                        showSuccessSnackbar(binding!!.root,requireContext(),"خدمت با موفقیت به بروزرسانی شد.")
                    }else{
                        showSuccessSnackbar(binding!!.root,requireContext(),"خدمت با موفقیت به پروژه اضافه شد.")
                    }
                    delay(1000)
                    // endCalc pops this screen and the add, select-service and detail screens,
                    // each inclusive, then opens a fresh project detail for projectId.
                    if (endCalc){
                        findNavController().popBackStack(R.id.collectionPointFragment, true)
                        findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                        findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                        findNavController().popBackStack(R.id.detailProjectFragment, true)
                        val action =
                            CollectionPointFragmentDirections.actionToDetailProject(args.projectId)
                        findNavController().navigate(action)
                    } else {
                        // Without endCalc the same screens are popped. A new item then returns to
                        // service selection so another can be added, and an edited one returns to
                        // project detail.
                        findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                        findNavController().popBackStack(R.id.collectionPointFragment, true)
                        findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                        findNavController().popBackStack(R.id.detailProjectFragment, true)

                        if (args.itemData!=null){
                            val action =
                                CollectionPointFragmentDirections.actionToDetailProject(args.projectId)
                            findNavController().navigate(action)
                        }else{
                            val action =
                                CollectionPointFragmentDirections.actionToTrafficSelectService(args.projectId)
                            findNavController().navigate(action)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("TAGEEE", e.message.toString())
                binding?.let { b -> showErrorSnackbar(b.root, "خطایی رخ داد!") }
            }

        } else {
            // Reached when neither a calculation nor a saved item supplied both prices.
            showErrorSnackbar(binding!!.root, "لطفا تمامی مقادیر را پر کنید!")
        }
    }

    /**
     * Stakeout counterpart of addCollectionToProject: same price fallback, coefficient rule and
     * navigation. The mode is "STAKEOUT", the group stays "COLLECTION", and stationCounter is
     * always 0 because this panel has only a point counter.
     */
    private fun addImplementationToProject(
        tariff: PointOperationTariffRow?,
        summary: ProjectQuoteSummary?,
        projectDataMain: TariffProjectEntity,
        endCalc: Boolean
    ) {
        val itemData = args.itemData
        val createdAt = if (itemData != null) itemData.createdAt!! else System.currentTimeMillis()
        // Cached stakeout row first, then the saved item's price, both divided by 10; null only
        // for a new item that was never calculated.
        val tariff1403 = if (tariff != null) tariff.baseUnitPrice1403Rial / 10
        else if (itemData != null) itemData.basePrice!! else null
        val tariff1404 = if (summary != null) summary.finalTotalRial / 10
        else if (itemData != null) itemData.finalPrice!! else null
        val coefficients = if (projectDataMain.coefficientAllServices == 0.0) null else
            projectDataMain.detailCoefficientOfAllServices.split(",")

        val collectionItem = binding!!
        val pointCounter =
            if (collectionItem.includeImplementation.edtPointCounter.text.toString()
                    .isEmpty()
            ) 0
            else collectionItem.includeImplementation.edtPointCounter.text.toString().toInt()

        // Both prices are needed; otherwise an error snackbar is shown and the project is left
        // untouched.
        if (tariff1404 != null && tariff1403 != null) {
            val serviceItem = ItemServiceCollection(
                group = "COLLECTION",
                mode = "STAKEOUT",
                methodOfOperation = collectionItem.includeImplementation.edtMethodOfOperation.text.toString(),
                classification = collectionItem.includeImplementation.edtClassification.text.toString(),
                pointCounter = pointCounter,
                stationCounter = 0,
                desc = collectionItem.includeImplementation.edtDescMore.text.toString(),
                coefficient = if (projectDataMain.coefficientAllServices == 0.0) collectionItem.includeImplementation.includeAreaCoefficient.areaCoefficientResultValue.text.toString().toDouble()
                else projectDataMain.coefficientAllServices,
                provinceCoefficient = if (!coefficients.isNullOrEmpty()) coefficients[0] else collectionItem.includeImplementation.includeAreaCoefficient.edtProvince.text.toString(),
                cityCoefficient = if (!coefficients.isNullOrEmpty()) coefficients[1] else collectionItem.includeImplementation.includeAreaCoefficient.edtCity.text.toString(),
                areaCoefficient = if (!coefficients.isNullOrEmpty()) coefficients[2] else collectionItem.includeImplementation.includeAreaCoefficient.edtArea.text.toString(),
                tariffCode = collectionItem.tariffCodeValue.text.toString(),
                basePrice = tariff1403,
                finalPrice = tariff1404,
                createdAt = createdAt,
                updatedAt = System.currentTimeMillis(),
            )

            val newInputJson = upsertItemToInputJson(
                projectDataMain.inputJson,
                serviceItem
            )

            val updatedEntity = TariffProjectEntity(
                id = projectDataMain.id,
                title = projectDataMain.title,
                tariffYear = projectDataMain.tariffYear,
                yearCoefficient = projectDataMain.yearCoefficient,
                projectType = projectDataMain.projectType,
                description = projectDataMain.description,
                inputJson = newInputJson,
                costOfEquipment = projectDataMain.costOfEquipment,
                counterOfEquipment = projectDataMain.counterOfEquipment,
                coefficientOfEquipment = projectDataMain.coefficientOfEquipment,
                coefficientAllServices = projectDataMain.coefficientAllServices,
                detailCoefficientOfEquipment = projectDataMain.detailCoefficientOfEquipment,
                detailCoefficientOfAllServices = projectDataMain.detailCoefficientOfAllServices,
                discountPercent = projectDataMain.discountPercent,
                createdAt = projectDataMain.createdAt,
                updatedAt = System.currentTimeMillis()
            )
            try {
                // Same save, message and one-second pause before navigating as the collection
                // version.
                lifecycleScope.launch {
                    viewModel.updateProject(updatedEntity)
                    if (args.itemData != null) {
                        showSuccessSnackbar(binding!!.root,requireContext(),"خدمت با موفقیت به بروزرسانی شد.")
                    }else{
                        showSuccessSnackbar(binding!!.root,requireContext(),"خدمت با موفقیت به پروژه اضافه شد.")
                    }
                    delay(1000)
                    // End flow: clears the four destinations and opens project detail for
                    // projectId.
                    if (endCalc){
                        findNavController().popBackStack(R.id.collectionPointFragment, true)
                        findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                        findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                        findNavController().popBackStack(R.id.detailProjectFragment, true)
                        val action =
                            CollectionPointFragmentDirections.actionToDetailProject(args.projectId)
                        findNavController().navigate(action)
                    } else {
                        // Add flow: a new item goes back to service selection and an edited one
                        // goes to project detail.
                        findNavController().popBackStack(R.id.tariffAddProjectFragment, true)
                        findNavController().popBackStack(R.id.collectionPointFragment, true)
                        findNavController().popBackStack(R.id.tariffSelectServiceFragment, true)
                        findNavController().popBackStack(R.id.detailProjectFragment, true)

                        if (args.itemData!=null){
                            val action =
                                CollectionPointFragmentDirections.actionToDetailProject(args.projectId)
                            findNavController().navigate(action)
                        }else{
                            val action =
                                CollectionPointFragmentDirections.actionToTrafficSelectService(args.projectId)
                            findNavController().navigate(action)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("TAGEEE", e.message.toString())
                binding?.let { b -> showErrorSnackbar(b.root, "خطایی رخ داد!") }
            }
        } else {
            showErrorSnackbar(binding!!.root, "لطفا تمامی مقادیر را پر کنید!")
        }
    }

    /**
     * Prices the survey inputs. It builds a one-off ProjectQuote from the project, resolving year
     * and type with fromFa, then a PointOperationRequest from the panel, and runs
     * TariffCalculator. It adds the result to the quote, reads the summary and looks up the tariff
     * row. It shows base price, final total, code and Y1404 coefficient, then caches row and
     * summary. Any exception shows an error snackbar and leaves the caches unchanged.
     */
    private fun calcCollectionTariff(projectData: TariffProjectEntity) {
        binding?.apply {
            try {
                // A regional mode of DIFFERENT_PER_SERVICE takes its selection from the panel's
                // coefficient text; SINGLE_FOR_PROJECT takes it from the project's coefficient
                // converted to text, for example 1.2 becomes "1.2".
                val quote = ProjectQuote(
                    title = projectData.title!!,
                    tariffYear = TariffYear.fromFa(projectData.tariffYear.toString()),
                    projectType = ProjectType.fromFa(projectData.projectType!!),
                    description = projectData.description,
                    regionalCoefficientMode = if (projectData.coefficientAllServices == 0.0) RegionalCoefficientMode.DIFFERENT_PER_SERVICE
                    else RegionalCoefficientMode.SINGLE_FOR_PROJECT,

                    globalRegionalSelection = if (projectData.coefficientAllServices == 0.0) SampleRegionalCoefficientRepository.getSelection(
                        includeCollection.includeAreaCoefficient.areaCoefficientResultValue.text.toString()
                    )
                    else SampleRegionalCoefficientRepository.getSelection(projectData.coefficientAllServices.toString()),
                )

                // The point count wins when it is non-empty; otherwise the station count is
                // parsed. Example: points "" and stations "5" give a quantity of 5. Both empty
                // would throw in toInt and reach the catch block.
                val pointCount = includeCollection.edtPointCounter.text.toString()
                val stationCount = includeCollection.edtStationCounter.text.toString()
                val result = TariffCalculator.calculate(
                    project = quote,
                    request = PointOperationRequest(
                        year = quote.tariffYear,
                        operationType = PointOperationType.SURVEY,
                        method = PointOperationMethod.fromFa(
                            includeCollection.edtMethodOfOperation.text.toString()
                        ),
                        classification = PointOperationClassification.fromFa(
                            includeCollection.edtClassification.text.toString()
                        ),
                        quantity = if (pointCount.isNotEmpty()) pointCount.toInt() else stationCount.toInt(),
                        regionalSelection = if (projectData.coefficientAllServices == 0.0) SampleRegionalCoefficientRepository.getSelection(
                            includeCollection.includeAreaCoefficient.areaCoefficientResultValue.text.toString()
                        )
                        else SampleRegionalCoefficientRepository.getSelection(projectData.coefficientAllServices.toString()),
                        description = includeCollection.edtDescMore.text.toString()
                    )
                )

                // The quote is created fresh on every calculation, so it holds only this result
                // and the summary totals this one service.
                ProjectQuoteCalculator.addResult(quote, result)
                val summary = ProjectQuoteCalculator.summary(quote)
                // requireRow is called with the same operation type, method and classification as
                // the request, so its base price and tariff code match the calculated result.
                val row = PointOperationTariffRepository.requireRow(
                    operationType = PointOperationType.SURVEY,
                    method = PointOperationMethod.fromFa(
                        includeCollection.edtMethodOfOperation.text.toString()
                    ),
                    classification = PointOperationClassification.fromFa(
                        includeCollection.edtClassification.text.toString()
                    )
                )
                // Divided by 10 and converted to Long before formatting, the same scaling the add
                // methods apply when saving.
                finalResultValue.text =
                    priceSeparating(summary.finalTotalRial.div(10).toLong())

                tariff1404CoefficientValue.text =
                    TariffYear.Y1404.coefficient.toString()

                tariff1403Value.text =
                    priceSeparating(row.baseUnitPrice1403Rial.div(10).toLong())

                tariffCodeValue.text =
                    row.tariffCode

                // The caches are set last, after every view update, so a failure earlier in the
                // block never leaves a half-updated pair.
                tariffCollection = row
                summaryCollection = summary
            } catch (e: Exception) {
                Log.e("TAGMESSQ", "calcCollectionTariff: " + e.message)
                showErrorSnackbar(root, "خطایی رخ داد!")
            }
        }
    }

    /**
     * Stakeout counterpart of calcCollectionTariff: STAKEOUT operation type and only the point
     * counter as quantity; the results are cached in tariffImplementation and
     * summaryImplementation.
     */
    private fun calcImplementationTariff(projectData: TariffProjectEntity) {
        binding?.apply {

            try {
                val quote = ProjectQuote(
                    title = projectData.title!!,
                    tariffYear = TariffYear.fromFa(projectData.tariffYear.toString()),
                    projectType = ProjectType.fromFa(projectData.projectType!!),
                    description = projectData.description,
                    regionalCoefficientMode = if (projectData.coefficientAllServices == 0.0) RegionalCoefficientMode.DIFFERENT_PER_SERVICE
                    else RegionalCoefficientMode.SINGLE_FOR_PROJECT,

                    globalRegionalSelection = if (projectData.coefficientAllServices == 0.0) SampleRegionalCoefficientRepository.getSelection(
                        includeImplementation.includeAreaCoefficient.areaCoefficientResultValue.text.toString()
                    )
                    else SampleRegionalCoefficientRepository.getSelection(projectData.coefficientAllServices.toString()),
                )

                // The point counter is the only quantity here; checkImplementationFiled requires
                // it to be non-empty before this runs.
                val pointCount = includeImplementation.edtPointCounter.text.toString()
                val result = TariffCalculator.calculate(
                    project = quote,
                    request = PointOperationRequest(
                        year = quote.tariffYear,
                        operationType = PointOperationType.STAKEOUT,
                        method = PointOperationMethod.fromFa(
                            includeImplementation.edtMethodOfOperation.text.toString()
                        ),
                        classification = PointOperationClassification.fromFa(
                            includeImplementation.edtClassification.text.toString()
                        ),
                        quantity = pointCount.toInt(),
                        regionalSelection = if (projectData.coefficientAllServices == 0.0) SampleRegionalCoefficientRepository.getSelection(
                           includeImplementation.includeAreaCoefficient.areaCoefficientResultValue.text.toString()
                        )
                        else SampleRegionalCoefficientRepository.getSelection(projectData.coefficientAllServices.toString()),
                        description = includeImplementation.edtDescMore.text.toString()
                    )
                )

                // One result in a fresh quote, so the summary is the price of this stakeout
                // service alone.
                ProjectQuoteCalculator.addResult(quote, result)
                val summary = ProjectQuoteCalculator.summary(quote)
                val row = PointOperationTariffRepository.requireRow(
                    operationType = PointOperationType.STAKEOUT,
                    method = PointOperationMethod.fromFa(
                       includeImplementation.edtMethodOfOperation.text.toString()
                    ),
                    classification = PointOperationClassification.fromFa(
                       includeImplementation.edtClassification.text.toString()
                    )
                )
                finalResultValue.text =
                    priceSeparating(summary.finalTotalRial.div(10).toLong())

                tariff1404CoefficientValue.text =
                    TariffYear.Y1404.coefficient.toString()

                tariff1403Value.text =
                    priceSeparating(row.baseUnitPrice1403Rial.div(10).toLong())

                tariffCodeValue.text =
                    row.tariffCode

                // Cached only after a successful calculation; the add and end buttons read these
                // while the implementation tab is active.
                tariffImplementation = row
                summaryImplementation = summary

            } catch (e: Exception) {
                Log.e("TAGqVVD", "calcImplementationTariff: " + e.message)
                showErrorSnackbar(root, "خطایی رخ داد!")
            }
        }
    }

    /**
     * True when method and classification are set, at least one counter is filled, and either the
     * project has one shared coefficient or the panel shows a computed coefficient. False when
     * there is no binding.
     */
    private fun checkCollectionFiled(): Boolean {
        binding?.let { binding ->
            binding.includeCollection.apply {
                if (edtMethodOfOperation.text.toString().isNotEmpty() &&
                    edtClassification.text.toString().isNotEmpty() &&
                    (edtStationCounter.text.toString().isNotEmpty() || edtPointCounter.text.toString()
                        .isNotEmpty()) &&
                    (projectDataMain!!.coefficientAllServices != 0.0 || includeAreaCoefficient.areaCoefficientResultValue.text.toString()
                        .isNotEmpty())
                ) {
                    return true
                }
                return false
            }
        } ?: return false
    }

    /**
     * Same check for the stakeout panel, except that the point counter is required because no
     * station counter exists there.
     */
    private fun checkImplementationFiled(): Boolean {
        binding?.let { binding ->
            binding.includeImplementation.apply {
                if (edtMethodOfOperation.text.toString().isNotEmpty() &&
                    edtClassification.text.toString().isNotEmpty() &&
                    edtPointCounter.text.toString().isNotEmpty() &&
                    (projectDataMain!!.coefficientAllServices != 0.0 || includeAreaCoefficient.areaCoefficientResultValue.text.toString()
                        .isNotEmpty())
                ) {
                    return true
                }
                return false
            }
        } ?: return false
    }

    /**
     * Only reached from the remove dialog, which is offered only in edit mode, so itemData is
     * expected here. It deletes the item whose createdAt matches, saves the rebuilt entity and
     * leaves this screen.
     */
    private fun removeService(projectDataMain: TariffProjectEntity) {

            val removeService = removeItemFromInputJson(
                projectDataMain.inputJson,
                args.itemData!!.createdAt!!
            )

            // Copied like the add methods, with the reduced inputJson and a new updatedAt.
            val updatedEntity = TariffProjectEntity(
                id = projectDataMain.id,
                title = projectDataMain.title,
                tariffYear = projectDataMain.tariffYear,
                yearCoefficient = projectDataMain.yearCoefficient,
                projectType = projectDataMain.projectType,
                description = projectDataMain.description,
                inputJson = removeService,
                costOfEquipment = projectDataMain.costOfEquipment,
                counterOfEquipment = projectDataMain.counterOfEquipment,
                coefficientOfEquipment = projectDataMain.coefficientOfEquipment,
                coefficientAllServices = projectDataMain.coefficientAllServices,
                detailCoefficientOfEquipment = projectDataMain.detailCoefficientOfEquipment,
                detailCoefficientOfAllServices = projectDataMain.detailCoefficientOfAllServices,
                discountPercent = projectDataMain.discountPercent,
                createdAt = projectDataMain.createdAt,
                updatedAt = System.currentTimeMillis()
            )
        try {
            lifecycleScope.launch {
                viewModel.updateProject(updatedEntity)
                // Clears the region values that handleEditMode set through setProvince, setCity
                // and setArea.
                setProvince("")
                setCity("")
                setArea("")
                // A short pause after saving, then this screen is popped inclusive, returning to
                // whatever was below it.
                delay(300)
                findNavController().popBackStack(R.id.collectionPointFragment, true)
            }
        }catch (e:Exception){
            Log.e("TAGEWQ", "removeService: "+e.message )
        }
    }

    /**
     * Confirmation dialog for removal. The transparent window background lets the inflated layout
     * supply its own shape; close only dismisses, while the remove button saves and then
     * dismisses.
     */
    private fun showRemoveProjectDialog() {
        val dialog = Dialog(requireContext())
        val bindingDialog = DialogRemoveTariffProjectBinding.inflate(layoutInflater)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(bindingDialog.root)
        bindingDialog.apply {
            titleTv.text = "حذف خدمت"
            descTv.text = "آیا میخواهید این خدمت را از پروژه حذف کنید؟"
            close.setOnClickListener {
                dialog.dismiss()
            }
            removeBtn.setOnClickListener {
                removeService(projectDataMain!!)
                dialog.dismiss()
            }
        }
        // create() builds the dialog before show() displays it.
        dialog.create()
        dialog.show()
    }

    /**
     * "0" in finalResultValue is the value the add and end buttons test for, so calling this
     * forces a new calculation before saving.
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
     * Clears the survey inputs and disables classification and both counters; the method and
     * classification dropdown callbacks enable them again in that order.
     */
    private fun resetCollectionField() {
        binding?.let { binding ->
            binding.includeCollection.apply {
                edtMethodOfOperation.setText("")
                edtClassification.setText("")
                edtClassificationLay.isEnabled = false
                edtStationCounter.isEnabled = false
                edtStationCounter.setText("")
                edtPointCounter.isEnabled = false
                edtPointCounter.setText("")
                edtDescMore.setText("")
            }
        }
    }

    /**
     * Stakeout version: the same clearing, with only the point counter to disable.
     */
    private fun resetImplementationField() {
        binding?.let { binding ->
            binding.includeImplementation.apply {
                edtMethodOfOperation.setText("")
                edtClassification.setText("")
                edtClassificationLay.isEnabled = false
                edtPointCounter.isEnabled = false
                edtPointCounter.setText("")
                edtDescMore.setText("")
            }
        }
    }

    /**
     * Highlights the selected tab with white text on blue2Profile, greys the other, and after 500
     * ms shows or hides that tab's area coefficient block from coefficientAllServices.
     */
    private fun switchUiButtons(isCollection: Boolean) {
        binding?.let { binding ->
            if (isCollection) {
                binding.apply {
                    collectionPointsTv.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                    collectionPointsBtn.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.blue2Profile
                        )
                    )
                    implementationPointsTv.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray
                        )
                    )
                    implementationPointsBtn.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                }

                // The delayed check reads projectDataMain, which loadProject's observer sets. If
                // the project has not arrived within these 500 ms, the observer sets it on arrival.
                lifecycleScope.launch {
                    delay(500)
                    val project = projectDataMain ?: return@launch
                    if (project.coefficientAllServices == 0.0)
                        binding.includeCollection.areaCoefficientLay.visibility =
                            View.VISIBLE
                    else binding.includeCollection.areaCoefficientLay.visibility =
                        View.GONE
                }

            } else {
                // Implementation selected: the stakeout label gets the highlight colours and the
                // collection label reverts to grey on white.
                binding.apply {
                    implementationPointsTv.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                    implementationPointsBtn.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.blue2Profile
                        )
                    )
                    collectionPointsTv.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray
                        )
                    )
                    collectionPointsBtn.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                }
                lifecycleScope.launch {
                    delay(500)
                    val project = projectDataMain ?: return@launch
                    if (project.coefficientAllServices == 0.0)
                        binding.includeImplementation.areaCoefficientLay.visibility =
                            View.VISIBLE
                    else binding.includeImplementation.areaCoefficientLay.visibility =
                        View.GONE
                }

            }
        }
    }

    /**
     * Observes the project for the view's lifetime, so each emission runs again. It fills the
     * header texts, hides the year coefficient views unless tariffYear is 1404, stores the project
     * in projectDataMain and sets both area coefficient blocks.
     */
    private fun loadProject() {
        val project = viewModel.project
        project.observe(viewLifecycleOwner) {
            binding?.apply {
                projectInfoTitle.text = "پروژه ${it.title}"
                tariffYearTv.text = "سال تعرفه: ${it.tariffYear}"
                projectTypeTv.text = "نوع پروژه: ${it.projectType}"
                // The coefficient shown in the result is TariffYear.Y1404's, so it is only shown
                // for projects in that year.
                if (it.tariffYear!=1404){
                    tariff1404CoefficientTitle.visibility = View.GONE
                    tariff1404CoefficientValue.visibility = View.GONE
                }else{
                    tariff1404CoefficientTitle.visibility = View.VISIBLE
                    tariff1404CoefficientValue.visibility = View.VISIBLE
                }

                // From this point the calculate, add and remove handlers can read projectDataMain.
                projectDataMain = it

                // Both tabs' area-coefficient blocks are set up here, since switchUiButtons skips
                // its delayed check while the project has not arrived.
                if (projectDataMain!!.coefficientAllServices == 0.0) {
                    binding!!.includeCollection.areaCoefficientLay.visibility =
                        View.VISIBLE
                    binding!!.includeImplementation.areaCoefficientLay.visibility = View.VISIBLE
                } else {
                    binding!!.includeCollection.areaCoefficientLay.visibility =
                        View.GONE
                    binding!!.includeImplementation.areaCoefficientLay.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Wires the dropdown chain for both panels. Each method and classification field opens the
     * same list from its start icon and from the text itself, and picking an earlier step clears
     * the steps after it so no stale classification or count remains.
     */
    private fun showDropdown() {
        binding?.apply {
            // Clears the classification and both counters before the method list opens, since a
            // new method can change which classifications and counter apply.
            includeCollection.edtMethodOfOperationLay.setStartIconOnClickListener {
                includeCollection.apply {
                    edtClassification.setText("")
                    edtPointCounter.setText("")
                    edtStationCounter.setText("")
                }
                // Lists only SURVEY methods by their fa labels; choosing one enables the
                // classification field.
                showCustomDropdown(
                    anchor = binding!!.includeCollection.edtMethodOfOperationLay,
                    items = PointOperationMethod.entries.filter { it.operationType == PointOperationType.SURVEY }
                        .map { it.fa },
                    onItemSelected = { selected, _ ->
                        includeCollection.edtMethodOfOperation.setText(selected)
                        includeCollection.edtClassificationLay.isEnabled = true
                    }
                )
            }
            includeCollection.edtMethodOfOperation.setOnClickListener {
                includeCollection.apply {
                    edtClassification.setText("")
                    edtPointCounter.setText("")
                    edtStationCounter.setText("")
                }
                showCustomDropdown(
                    anchor = binding!!.includeCollection.edtMethodOfOperationLay,
                    items = PointOperationMethod.entries.filter { it.operationType == PointOperationType.SURVEY }
                        .map { it.fa },
                    onItemSelected = { selected, _ ->
                        includeCollection.edtMethodOfOperation.setText(selected)
                        includeCollection.edtClassificationLay.isEnabled = true
                    }
                )
            }
            includeCollection.edtClassificationLay.setStartIconOnClickListener {
                includeCollection.apply {
                    edtPointCounter.setText("")
                    edtStationCounter.setText("")
                }
                // The classification list depends on the method's tariff unit. For SURVEY, a POINT
                // unit uses SURVEY_INSTANT_OR_TOTAL_STATION and any other unit uses
                // SURVEY_GNSS_RECEIVERS, so methods with the same unit get the same list.
                val methodOfOperation =
                    binding!!.includeCollection.edtMethodOfOperation.text.toString()
                val unit = PointOperationMethod.fromFa(methodOfOperation).tariffUnit
                val type = PointOperationMethod.fromFa(methodOfOperation).operationType
                val method = when (type) {
                    PointOperationType.SURVEY ->
                        if (unit == TariffUnit.POINT) PointOperationMethod.SURVEY_INSTANT_OR_TOTAL_STATION
                        else PointOperationMethod.SURVEY_GNSS_RECEIVERS

                    else -> PointOperationMethod.SURVEY_GNSS_RECEIVERS
                }
                // Adds a classification's fa label for each of its supportedMethods that equals
                // the chosen method.
                val items = mutableListOf<String>()
                PointOperationClassification.entries.forEach { classification ->
                    classification.supportedMethods.forEach {
                        if (it == method) {
                            items.add(classification.fa)
                        }
                    }
                }
                // The unit captured above decides which counter the chosen classification enables;
                // see the comment inside the callback.
                showCustomDropdown(
                    anchor = binding!!.includeCollection.edtClassificationLay,
                    items = items,
                    onItemSelected = { selected, _ ->
                        includeCollection.edtClassification.setText(selected)
                        // Point-based methods count points, the rest count stations
                        if (unit == TariffUnit.POINT) {
                            includeCollection.stationCountTitle.text = "تعداد نقاط"
                            includeCollection.pointCountLay.visibility = View.VISIBLE
                            includeCollection.edtPointCounter.isEnabled = true
                            includeCollection.stationCountLay.visibility = View.GONE
                        } else {
                            includeCollection.stationCountTitle.text = "تعداد ایستگاه"
                            includeCollection.stationCountLay.visibility = View.VISIBLE
                            includeCollection.edtStationCounter.isEnabled = true
                            includeCollection.pointCountLay.visibility = View.INVISIBLE
                        }
                    }
                )

            }

            // Same list as the classification start icon, opened by tapping the text.
            includeCollection.edtClassification.setOnClickListener {
                includeCollection.apply {
                    edtPointCounter.setText("")
                    edtStationCounter.setText("")
                }
                val methodOfOperation =
                    binding!!.includeCollection.edtMethodOfOperation.text.toString()
                val unit = PointOperationMethod.fromFa(methodOfOperation).tariffUnit
                val type = PointOperationMethod.fromFa(methodOfOperation).operationType
                val method = when (type) {
                    PointOperationType.SURVEY ->
                        if (unit == TariffUnit.POINT) PointOperationMethod.SURVEY_INSTANT_OR_TOTAL_STATION
                        else PointOperationMethod.SURVEY_GNSS_RECEIVERS

                    else -> PointOperationMethod.SURVEY_GNSS_RECEIVERS
                }
                val items = mutableListOf<String>()
                PointOperationClassification.entries.forEach { classification ->
                    classification.supportedMethods.forEach {
                        if (it == method) {
                            items.add(classification.fa)
                        }
                    }
                }
                showCustomDropdown(
                    anchor = binding!!.includeCollection.edtClassificationLay,
                    items = items,
                    onItemSelected = { selected, _ ->
                        includeCollection.edtClassification.setText(selected)
                        if (unit == TariffUnit.POINT) {
                            includeCollection.stationCountTitle.text = "تعداد نقاط"
                            includeCollection.pointCountLay.visibility = View.VISIBLE
                            includeCollection.edtPointCounter.isEnabled = true
                            includeCollection.stationCountLay.visibility = View.GONE
                        } else {
                            includeCollection.stationCountTitle.text = "تعداد ایستگاه"
                            includeCollection.stationCountLay.visibility = View.VISIBLE
                            includeCollection.edtStationCounter.isEnabled = true
                            includeCollection.pointCountLay.visibility = View.INVISIBLE
                        }
                    }
                )
            }
            // Stakeout method list: only STAKEOUT methods; choosing one enables classification.
            // Only the point counter needs clearing here.
            includeImplementation.edtMethodOfOperationLay.setStartIconOnClickListener {
                includeImplementation.apply {
                    edtClassification.setText("")
                    edtPointCounter.setText("")
                }
                showCustomDropdown(
                    anchor = binding!!.includeImplementation.edtMethodOfOperationLay,
                    items = PointOperationMethod.entries.filter { it.operationType == PointOperationType.STAKEOUT }
                        .map { it.fa },
                    onItemSelected = { selected, _ ->
                        includeImplementation.edtMethodOfOperation.setText(selected)
                        includeImplementation.edtClassificationLay.isEnabled = true
                    }
                )
            }
            // Same stakeout method list, opened by tapping the text instead of the icon.
            includeImplementation.edtMethodOfOperation.setOnClickListener {
                includeImplementation.apply {
                    edtClassification.setText("")
                    edtPointCounter.setText("")
                }
                showCustomDropdown(
                    anchor = binding!!.includeImplementation.edtMethodOfOperationLay,
                    items = PointOperationMethod.entries.filter { it.operationType == PointOperationType.STAKEOUT }
                        .map { it.fa },
                    onItemSelected = { selected, _ ->
                        includeImplementation.edtMethodOfOperation.setText(selected)
                        includeImplementation.edtClassificationLay.isEnabled = true
                    }
                )
            }
            includeImplementation.edtClassificationLay.setStartIconOnClickListener {
                includeImplementation.apply {
                    edtPointCounter.setText("")
                }
                // For STAKEOUT, a POINT_DISTANCE unit uses STAKEOUT_BOREHOLE and any other unit
                // uses STAKEOUT_INSTANT_OR_TOTAL_STATION to select the classifications offered.
                val methodOfOperation =
                    binding!!.includeImplementation.edtMethodOfOperation.text.toString()
                val unit = PointOperationMethod.fromFa(methodOfOperation).tariffUnit
                val type = PointOperationMethod.fromFa(methodOfOperation).operationType
                val method = when (type) {
                    PointOperationType.STAKEOUT ->
                        if (unit == TariffUnit.POINT_DISTANCE) PointOperationMethod.STAKEOUT_BOREHOLE
                        else PointOperationMethod.STAKEOUT_INSTANT_OR_TOTAL_STATION

                    else -> PointOperationMethod.STAKEOUT_INSTANT_OR_TOTAL_STATION
                }
                val items = mutableListOf<String>()
                PointOperationClassification.entries.forEach { classification ->
                    classification.supportedMethods.forEach {
                        if (it == method) {
                            items.add(classification.fa)
                        }
                    }
                }
                // Any classification enables the single point counter; stakeout has no station
                // layout to switch.
                showCustomDropdown(
                    anchor = binding!!.includeImplementation.edtClassificationLay,
                    items = items,
                    onItemSelected = { selected, _ ->
                        includeImplementation.edtClassification.setText(selected)
                        includeImplementation.edtPointCounter.isEnabled = true
                    }
                )

            }

            // Same list as the stakeout classification start icon, opened by tapping the text.
            includeImplementation.edtClassification.setOnClickListener {
                includeImplementation.apply {
                    edtPointCounter.setText("")
                }
                val methodOfOperation =
                    binding!!.includeImplementation.edtMethodOfOperation.text.toString()
                val unit = PointOperationMethod.fromFa(methodOfOperation).tariffUnit
                val type = PointOperationMethod.fromFa(methodOfOperation).operationType
                val method = when (type) {
                    PointOperationType.STAKEOUT ->
                        if (unit == TariffUnit.POINT_DISTANCE) PointOperationMethod.STAKEOUT_BOREHOLE
                        else PointOperationMethod.STAKEOUT_INSTANT_OR_TOTAL_STATION

                    else -> PointOperationMethod.STAKEOUT_INSTANT_OR_TOTAL_STATION
                }
                val items = mutableListOf<String>()
                PointOperationClassification.entries.forEach { classification ->
                    classification.supportedMethods.forEach {
                        if (it == method) {
                            items.add(classification.fa)
                        }
                    }
                }
                showCustomDropdown(
                    anchor = binding!!.includeImplementation.edtClassificationLay,
                    items = items,
                    onItemSelected = { selected, _ ->
                        includeImplementation.edtClassification.setText(selected)
                        includeImplementation.edtPointCounter.isEnabled = true
                    }
                )
            }
            // Fills both panels' area coefficient inputs, so each tab has its own region
            // selection.
            fillIncludeAreaCoefficient(includeCollection.includeAreaCoefficient)
            fillIncludeAreaCoefficient(includeImplementation.includeAreaCoefficient)
        }
    }

    /**
     * Shows items in a popup under anchor and as wide as it. The popup is focusable and dismissed
     * by touches outside it. A tap passes the label and its index to onItemSelected, then closes
     * the popup.
     */
    private fun showCustomDropdown(
        anchor: View,
        items: List<String>,
        onItemSelected: (String, Int) -> Unit
    ) {
        // A new popup layout is inflated for each call, so no list state is shared between
        // dropdowns.
        val binding = CustomDropDwonBinding.inflate(layoutInflater)

        val listView = binding.list
        val hintArrow = binding.hintArrow

        val adapter = ArrayAdapter(
            anchor.context,
            android.R.layout.simple_list_item_1,
            items
        )

        listView.adapter = adapter

        val popupWindow = PopupWindow(
            binding.root,
            anchor.width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )


        popupWindow.isOutsideTouchable = true
        popupWindow.elevation = 16f

        // Hide hint after first scroll
        var hasScrolled = false
        // hasScrolled makes the fade run at most once per popup, however many scroll callbacks
        // arrive.
        fun hideHint() {
            if (!hasScrolled) {
                hasScrolled = true
                hintArrow.animate().alpha(0f).setDuration(180).withEndAction {
                    hintArrow.visibility = View.GONE
                }.start()
            }
        }
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView?, first: Int, visible: Int, total: Int) {
                hideHint()
            }

            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
        })
        // position indexes the same items list given to the adapter, so the label passed back is
        // the one shown in that row.
        listView.setOnItemClickListener { _, _, position, _ ->
            onItemSelected(items[position], position)
            popupWindow.dismiss()
        }

        hintArrow.visibility = View.GONE

        // Shown below the anchor, where its width was matched.
        popupWindow.showAsDropDown(anchor)
    }
}
