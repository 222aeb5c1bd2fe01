/*
 * Shows one stored tariff project and lets the user edit its discount, description and equipment
 * mobilization cost, open its services for editing, export it as an Excel pre-invoice, or delete
 * it. The project id from the navigation arguments is sent to the view model, and the observer in
 * loadProject repaints every section and caches the entity in `project` on each emission. Every
 * edit copies that cached entity into a new TariffProjectEntity with one or more fields replaced
 * and passes it to viewModel.updateProject. The equipment cost depends on an area coefficient that
 * the user enters or that the project already holds. The top-level flag isAutoFillAreaCoefficient
 * and the province, city and area values are shared with the area-coefficient helpers and decide
 * when typing in the coefficient field recalculates the cost.
 */
package com.solmevio.hctracker.server.ui.tariff_calc

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.solmevio.hctracker.databinding.DialogRemoveTariffProjectBinding
import com.solmevio.hctracker.databinding.FragmentDetailProjectBinding
import com.solmevio.hctracker.server.data.database.entity.TariffProjectEntity
import com.solmevio.hctracker.server.data.model.traffic_calc.TariffYear
import com.solmevio.hctracker.server.data.model.traffic_calc.item_service.ItemServiceCadasterCity
import com.solmevio.hctracker.server.data.model.traffic_calc.item_service.ItemServiceCollection
import com.solmevio.hctracker.server.data.model.traffic_calc.item_service.ItemServiceCompletingTheGround
import com.solmevio.hctracker.server.data.model.traffic_calc.item_service.ItemServiceCreateNetwork
import com.solmevio.hctracker.server.data.model.traffic_calc.item_service.ItemServiceGroundMapArea
import com.solmevio.hctracker.server.data.model.traffic_calc.item_service.ItemServiceGroundMapRoute
import com.solmevio.hctracker.server.ui.store.detail.DetailProductFragmentDirections
import com.solmevio.hctracker.server.ui.tariff_calc.adapter.TariffServicesAdapter
import com.solmevio.hctracker.server.utils.ServiceItemSummary
import com.solmevio.hctracker.server.utils.area
import com.solmevio.hctracker.server.utils.city
import com.solmevio.hctracker.server.utils.extractJsonItems
import com.solmevio.hctracker.server.utils.extractServiceItemSummaries
import com.solmevio.hctracker.server.utils.extractServiceItemSummary
import com.solmevio.hctracker.server.utils.fillIncludeAreaCoefficient
import com.solmevio.hctracker.server.utils.isAutoFillAreaCoefficient
import com.solmevio.hctracker.server.utils.priceSeparating
import com.solmevio.hctracker.server.utils.province
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.showSuccessSnackbar
import com.solmevio.hctracker.server.utils.tariff.TariffExcelDocumentsSaver
import com.solmevio.hctracker.server.utils.tariff.TariffProjectExcelExporter
import com.solmevio.hctracker.server.utils.toJalaliDate
import com.solmevio.hctracker.server.viewmodel.ViewModelTariffCalc
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class DetailProjectFragment : Hilt_DetailProjectFragment() , TextWatcher {
    /**
     * Nullable so onDestroy can drop the views; most helpers use binding?.apply and do nothing
     * once it is null.
     */
    private var _binding: FragmentDetailProjectBinding? = null
    private val binding get() = _binding
    /**
     * Latest entity from the view model, or null before the first emission. Every update builds on
     * it, so an edit made before loading is skipped, except the export button, which dereferences
     * it directly.
     */
    private var project: TariffProjectEntity? = null

    private val viewModel: ViewModelTariffCalc by viewModels()
    private val args: DetailProjectFragmentArgs by navArgs()

    @Inject
    lateinit var servicesAdapter: TariffServicesAdapter
    /**
     * Copied from the project in projectInfo; calcCostEquipment checks it for 1404 to pick the
     * pricing branch.
     */
    private var projectTariffYear = 0

    /** Project waiting for the storage permission result before being exported. */
    private var pendingExcelProject: TariffProjectEntity? = null

    /**
     * Registered as a property initializer, which means it is registered while the fragment is
     * constructed, as the Activity Result API requires. The callback clears pendingExcelProject
     * before it acts, so a later result can never export a stale project.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        val project = pendingExcelProject
        pendingExcelProject = null
        if (granted && project != null) {
            exportProjectToDocuments(project)
        } else {
            Toast.makeText(
                requireContext(),
                "مجوز ذخیره فایل داده نشد",
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated from the fragment's own layoutInflater and not attached to the container; the
        // fragment manager adds the returned root.
        _binding = FragmentDetailProjectBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While this flag is true, onTextChanged ignores the coefficient field, so filling it from
        // code does not trigger a cost recalculation.
        isAutoFillAreaCoefficient = true
        // Only starts the load; the result arrives through the observer registered in loadProject.
        viewModel.getProject(args.projectId)

        binding?.apply {
            servicesList.adapter = servicesAdapter
            servicesList.layoutManager = LinearLayoutManager(requireContext())

            addServiceBtn.setOnClickListener {
                val action =
                    DetailProductFragmentDirections.actionToTrafficSelectService(args.projectId)
                findNavController().navigate(action)
            }

            discountBtn.setOnClickListener {
                // The discount is accepted only if it is an integer no greater than 100. For
                // example, "15" passes, while "15.5" fails toIntOrNull and "120" fails the bound;
                // both show an error.
                val discountValue = edtDiscount.text
                if (discountValue.toString().isNotEmpty()) {
                    val discountNumber = discountValue.toString().toIntOrNull()
                    if (discountNumber != null && discountNumber <= 100) {
                        updateDiscountOfProject()
                    } else {
                        showErrorSnackbar(
                            root, "لطفا درصد تخفیف را درست وارد کنید"
                        )
                    }
                } else {
                    showErrorSnackbar(
                        root, "لطفا درصد تخفیف را وارد کنید"
                    )
                }
            }
            confirmDescBtn.setOnClickListener {
                // Null arguments keep the stored equipment values, so this saves only the
                // description, the timestamp and the equipment location details.
                updateDatabase(null, null, null)
            }

            preInVoiceBtn.setOnClickListener {
                // Requires that a project has already been loaded.
                startExcelExport(project!!)
            }

            fillIncludeAreaCoefficient(includeAreaCoefficient)

            // Registered after fillIncludeAreaCoefficient has set up the included layout.
            includeAreaCoefficient.areaCoefficientResultValue.addTextChangedListener(this@DetailProjectFragment)

            removeBtn.setOnClickListener {
                showRemoveProjectDialog()
            }
            // Each adapter item is a service JSON string; its summary tells handleServiceType
            // which screen and model class to use.
            servicesAdapter.setOnClickItem { item ->
                val checkServiceType = extractServiceItemSummary(item)
                handleServiceType(checkServiceType!!, item)
            }
        }

        // Observation starts only after every listener above is wired.
        loadProject()
    }

    /**
     * WRITE_EXTERNAL_STORAGE needs a runtime request only from API 23 up to, but not including,
     * API 29, because `..<` excludes Q. Older versions grant it at install, and newer versions
     * export without asking.
     */
    private fun startExcelExport(project: TariffProjectEntity) {
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..<Build.VERSION_CODES.Q) {
            val granted = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_GRANTED
            if (granted) {
                exportProjectToDocuments(project)
            } else {
                // Kept so the permission callback knows which project to export once the user
                // answers.
                pendingExcelProject = project
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            exportProjectToDocuments(project)
        }
    }

    /**
     * The invoice number joins year and id, so a project from tariff year 1403 with id 7 becomes
     * "1403-7". The date is the project's creation time in the Jalali calendar. The contractor
     * fields are left empty.
     */
    private fun exportProjectToDocuments(project: TariffProjectEntity) {
        // The application context is handed to the background save so the work does not hold the
        // fragment's context.
        val appContext = requireContext().applicationContext
        val headerData = TariffProjectExcelExporter.InvoiceHeaderData(
            contractorName = "",
            contractorAddress = "",
            invoiceNumber = "${project.tariffYear}-${project.id}",
            invoiceDate = toJalaliDate(project.createdAt),
        )
        // Launched in the view lifecycle scope, so the job is cancelled with the view. The button
        // is disabled while saving to block a second concurrent export.
        viewLifecycleOwner.lifecycleScope.launch {
            binding!!.preInVoiceBtn.isEnabled = false
            // The file is written on the IO dispatcher, and the returned result is then handled on
            // the main thread.
            val result = withContext(Dispatchers.IO) {
                TariffExcelDocumentsSaver(appContext).save(project, headerData)
            }
            binding!!.preInVoiceBtn.isEnabled = true
            result.onSuccess { saved ->
                Log.e("TAGSQQQ", "exportProjectToDocuments: success")

                showSuccessSnackbar(
                    binding!!.root, requireContext(), "فایل با موفقیت ذخیره شد:\n${saved.displayPath}"
                )
            }
            result.onFailure { e ->
                Log.e("TAGSQQQ", "exportProjectToDocuments: ${e.message}")
                // Falls back to a generic message when the exception has no message.
                showErrorSnackbar(binding!!.root, e.message ?: "خطا در ساخت فایل Excel")
            }
        }
    }

    private fun updateDiscountOfProject() {
        if (project != null) {
            val updateProject = TariffProjectEntity(
                id = project!!.id,
                title = project!!.title,
                tariffYear = project!!.tariffYear,
                yearCoefficient = project!!.yearCoefficient,
                projectType = project!!.projectType,
                discountPercent = binding!!.edtDiscount.text.toString().toDouble(),
                createdAt = project!!.createdAt,
                updatedAt = System.currentTimeMillis(),
                description = project!!.description,
                inputJson = project!!.inputJson,
                costOfEquipment = project!!.costOfEquipment,
                counterOfEquipment = project!!.counterOfEquipment,
                coefficientOfEquipment = project!!.coefficientOfEquipment,
                coefficientAllServices = project!!.coefficientAllServices,
                detailCoefficientOfEquipment = project!!.detailCoefficientOfEquipment,
                detailCoefficientOfAllServices = project!!.detailCoefficientOfAllServices
            )
            viewModel.updateProject(updateProject)
        }
    }

    /**
     * The coefficient comes from the typed field when isVariable is true, or from the project-wide
     * coefficientAllServices otherwise. It is multiplied by the base price, and by the 1404 year
     * factor for tariff year 1404. For example, a coefficient of 1.2 in year 1403 gives 1.2 ×
     * 39,000,000 = 46,800,000; toLong drops any fraction. The result is saved with a counter of 1.
     */
    private fun calcCostEquipment(isVariable: Boolean) {
        binding?.apply {
            val coefficient = if (isVariable) {
                includeAreaCoefficient.areaCoefficientResultValue.text.toString().toDouble()
            } else {
                project!!.coefficientAllServices
            }
            val coefficientCost = if (projectTariffYear == 1404) {
                (coefficient * MOBILIZATION_BASE_PRICE_1403_TOMAN * TariffYear.Y1404.coefficient)
            } else {
                (coefficient * MOBILIZATION_BASE_PRICE_1403_TOMAN)
            }.toLong()

            Log.e("TAGSWQ", "calcCostEquipment: $isVariable")
            updateDatabase(coefficientCost, 1, coefficient)


        }
    }

    /**
     * Each null argument keeps the stored value for that equipment field. The description always
     * comes from the text field. When the project has no all-services coefficient, the equipment
     * location is joined as "province,city,area", for example "P,C,A", which
     * handleDetailOfCoefficient later splits back; otherwise it is stored empty.
     */
    private fun updateDatabase(
        cost: Long?,
        counterOfEquipment: Int?,
        coefficient: Double?
    ) {
        binding!!.apply {
            val provinceValue =
                includeAreaCoefficient.edtProvince.text.toString()
            val cityValue = includeAreaCoefficient.edtCity.text.toString()
            val areaValue = includeAreaCoefficient.edtArea.text.toString()
            val descMore = edtDescMore.text.toString()

            if (project != null) {
                val updateProject = TariffProjectEntity(
                    id = project!!.id,
                    title = project!!.title,
                    tariffYear = project!!.tariffYear,
                    yearCoefficient = project!!.yearCoefficient,
                    projectType = project!!.projectType,
                    discountPercent = project!!.discountPercent,
                    createdAt = project!!.createdAt,
                    updatedAt = System.currentTimeMillis(),
                    description = descMore,
                    inputJson = project!!.inputJson,
                    costOfEquipment = cost ?: project!!.costOfEquipment,
                    counterOfEquipment = counterOfEquipment ?: project!!.counterOfEquipment,
                    coefficientOfEquipment = coefficient ?: project!!.coefficientOfEquipment,
                    coefficientAllServices = project!!.coefficientAllServices,
                    detailCoefficientOfEquipment = if (project!!.coefficientAllServices == 0.0) "${provinceValue},${cityValue},${areaValue}" else "",
                    detailCoefficientOfAllServices = project!!.detailCoefficientOfAllServices
                )
                viewModel.updateProject(updateProject)
            }
        }
    }

    /**
     * Chooses the edit screen from the summary's serviceType, has Gson deserialize the same JSON
     * into the matching model, and passes it with the project id as a navigation argument. Types
     * not listed here do nothing.
     */
    private fun handleServiceType(checkServiceType: ServiceItemSummary, item: String) {
        when (checkServiceType.serviceType) {
            "COLLECTION" -> {
                val itemData = Gson().fromJson(item, ItemServiceCollection::class.java)
                val direction =
                    DetailProductFragmentDirections.actionToCollectionPoint(args.projectId)
                        .setItemData(itemData)
                findNavController().navigate(direction)
            }

            "COMPLETING_THE_GROUND" -> {
                val itemData = Gson().fromJson(item, ItemServiceCompletingTheGround::class.java)
                val direction =
                    DetailProductFragmentDirections.actionToCompletingTheGround(args.projectId)
                        .setItemData(itemData)
                findNavController().navigate(direction)
            }

            "CREATE_NETWORK_STATION" -> {
                val itemData = Gson().fromJson(item, ItemServiceCreateNetwork::class.java)
                val direction =
                    DetailProductFragmentDirections.actionToCreateNetworkStation(args.projectId)
                        .setItemData(itemData)
                findNavController().navigate(direction)
            }

            "CADASTRE" -> {
                val itemData = Gson().fromJson(item, ItemServiceCadasterCity::class.java)
                val direction = DetailProductFragmentDirections.actionToCadastre(args.projectId)
                    .setItemData(itemData)
                findNavController().navigate(direction)
            }

            "GROUND_MAP" -> {
                // Only mode "AREA" opens the ground map with an area item; any other mode is read
                // as a route.
                if (checkServiceType.mode == "AREA") {
                    val itemData = Gson().fromJson(item, ItemServiceGroundMapArea::class.java)
                    val direction = DetailProductFragmentDirections.actionToGroundMap(args.projectId)
                        .setItemArea(itemData)
                    findNavController().navigate(direction)

                } else {
                    val itemData = Gson().fromJson(item, ItemServiceGroundMapRoute::class.java)
                    val direction = DetailProductFragmentDirections.actionToGroundMap(args.projectId)
                        .setItemRoute(itemData)
                    findNavController().navigate(direction)
                }
            }
        }
    }

    /**
     * Order matters on each emission. projectInfo sets projectTariffYear before any cost
     * calculation, and handleCostOfProjects sets the checkbox before handleEquipmentCheckbox
     * installs its listener, so on the first emission that programmatic check does not trigger a
     * recalculation or a save.
     */
    private fun loadProject() {
        viewModel.project.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                projectInfo(data)
                handleCostOfProjects(data)
                // The adapter receives the parsed service items together with the project discount
                // percent.
                servicesAdapter.setData(extractJsonItems(data.inputJson), data.discountPercent)
                project = data
                handleEquipmentCheckbox(data)
                handleShowAreaCoefficient(data)
            } else {
                // A null emission closes the screen after a 400 ms pause.
                lifecycleScope.launch {
                    delay(400)
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * Shown only when a project-wide coefficient exists; a zero coefficient leaves these views as
     * they are. The stored detail string must have at least three comma-separated parts. For
     * example, coefficient 1.1 with "P,C,A" displays "1.1-P" on one line and "C-A" on the next.
     */
    private fun handleShowAreaCoefficient(data: TariffProjectEntity) {
        binding?.apply {
            if (data.coefficientAllServices != 0.0) {
                areaCoefficientTv.visibility = View.VISIBLE
                val province = data.detailCoefficientOfAllServices.split(",")[0]
                val city = data.detailCoefficientOfAllServices.split(",")[1]
                val area = data.detailCoefficientOfAllServices.split(",")[2]

                areaCoefficientValue.apply {
                    visibility = View.VISIBLE
                    text = "${data.coefficientAllServices}-${province}\n${city}-$area"
                }
            }
        }
    }

    /**
     * The listener captures this emission's entity and replaces the one set on the previous
     * emission. Checking it either reveals the manual area inputs, when there is no project-wide
     * coefficient, or computes the cost from that coefficient if no equipment is counted yet.
     * Unchecking it zeroes the cost, counter and coefficient.
     */
    private fun handleEquipmentCheckbox(data: TariffProjectEntity) {
        binding?.apply {
            costOfEquipmentCheckbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    if (data.coefficientAllServices == 0.0) {
                        contentOfCostEquipmentLay.visibility = View.VISIBLE
                    } else {
                        if (data.counterOfEquipment == 0) calcCostEquipment(false)

                    }
                } else {
                    updateDatabase(0, 0, 0.0)
                }
            }
        }
    }

    private fun projectInfo(data: TariffProjectEntity) {
        binding?.apply {
            projectInfoTitle.text = "پروژه ${data.title}"
            projectTypeValue.text = data.projectType
            tariffYearValue.text = data.tariffYear.toString()
            createDateValue.text = toJalaliDate(data.createdAt)
            projectTariffYear = data.tariffYear
            // Replaces the description field on every emission, so unsaved typing there is
            // overwritten whenever the project updates.
            edtDescMore.setText(data.description)

        }
    }

    /**
     * Equipment counts as included when counterOfEquipment is above zero. With a discount, the
     * equipment price is cost − cost × percent / 100; for example, 39,000,000 at 10% shows
     * 35,100,000 with the original struck through.
     */
    private fun handleCostOfProjects(data: TariffProjectEntity) {
        binding?.apply {
            if (data.counterOfEquipment > 0) {
                costOfEquipmentCheckbox.isChecked = true
                costEquipmentItemLay.visibility = View.VISIBLE

                if (data.discountPercent > 0) {
                    val price =
                        (data.costOfEquipment.toDouble() - ((data.costOfEquipment.toDouble() * data.discountPercent) / 100)).toLong()

                    finalCost.text = priceSeparating(price)
                    costPrimaryValue.apply {
                        visibility = View.VISIBLE
                        text = priceSeparating(data.costOfEquipment)
                        // OR-ing adds the strikethrough flag while keeping the other paint flags.
                        this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    costPrimaryValue.visibility = View.GONE
                    finalCost.text = priceSeparating(data.costOfEquipment)
                }

                if (data.coefficientAllServices == 0.0) {
                    contentOfCostEquipmentLay.visibility = View.VISIBLE
                    handleDetailOfCoefficient(
                        data.detailCoefficientOfEquipment, data.coefficientOfEquipment
                    )
                }
            } else {
                contentOfCostEquipmentLay.visibility = View.GONE
                costEquipmentItemLay.visibility = View.GONE
                costOfEquipmentCheckbox.isChecked = false
                resetDetailOfCoefficient()
            }

            // The total is the sum of every service's finalPrice plus the equipment cost, and the
            // discount applies to that whole sum. For example, services worth 10,000,000 plus
            // equipment worth 39,000,000 give 49,000,000; at 10%, the discount is 4,900,000 and
            // the final amount is 44,100,000.
            var cost = 0L
            extractServiceItemSummaries(data.inputJson).forEach {
                cost += it.finalPrice
            }
            cost += data.costOfEquipment
            tariffCostValue.text = priceSeparating(cost)
            tariffPercentValue.text = "${data.discountPercent} %"
            // Shows only the integer part, so a stored 12.5 appears as "12".
            edtDiscount.setText(data.discountPercent.toInt().toString())
            val discountCost = (data.discountPercent * cost) / 100
            tariffDiscountCostValue.text = priceSeparating(discountCost.toLong())
            finalResultValue.text = priceSeparating((cost - discountCost).toLong())
        }
    }

    /**
     * Clears both the visible fields and the shared top-level location values. Emptying the
     * coefficient field also reaches onTextChanged, but empty text is ignored there.
     */
    private fun resetDetailOfCoefficient() {
        binding?.apply {
            includeAreaCoefficient.apply {
                edtProvince.setText("")
                province = ""
                edtCity.setText("")
                city = ""
                edtArea.setText("")
                area = ""
                areaCoefficientResultValue.setText("")
            }
        }
    }

    /**
     * Reverses the "province,city,area" join written by updateDatabase, so the string needs at
     * least three parts.
     */
    private fun handleDetailOfCoefficient(
        detailCoefficientOfEquipment: String,
        coefficientOfEquipment: Double
    ) {
        val split = detailCoefficientOfEquipment.split(",")
        binding?.apply {
            includeAreaCoefficient.apply {
                edtProvince.setText(split[0])
                province = split[0]
                edtCity.setText(split[1])
                city = split[1]
                edtArea.setText(split[2])
                area = split[2]
                // Set before writing the coefficient text; without it, setText would call
                // calcCostEquipment and save to the database again.
                isAutoFillAreaCoefficient = true
                areaCoefficientResultValue.setText(coefficientOfEquipment.toString())
            }
        }
    }

    /**
     * The delete runs only when a project is loaded. The dialog closes 300 ms after deleteProject
     * is called from the fragment's lifecycle scope.
     */
    private fun showRemoveProjectDialog() {
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogRemoveTariffProjectBinding.inflate(layoutInflater)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.setContentView(dialogBinding.root)

        dialogBinding.apply {
            close.setOnClickListener {
                dialog.dismiss()
            }

            removeBtn.setOnClickListener {
                project?.let { currentProject ->
                    try {
                        lifecycleScope.launch {
                            viewModel.deleteProject(currentProject)
                            delay(300)
                            dialog.dismiss()
                        }
                    } catch (e: Exception) {
                        Log.e("TAGEEE", "showRemoveProjectDialog: ${e.message}")
                        showErrorSnackbar(
                            root, "خطایی رخ داد!"
                        )
                    }
                }
            }
        }

        dialog.create()
        dialog.show()
    }

    /**
     * Clears the shared location values so another screen using them does not start with this
     * project's selection.
     */
    override fun onStop() {
        super.onStop()
        province = ""
        city = ""
        area = ""
    }

    /**
     * After this, the helpers that use binding?.apply do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Base mobilization price in toman for tariff year 1403; for year 1404 it is scaled by
     * TariffYear.Y1404.coefficient in calcCostEquipment.
     */
    private val MOBILIZATION_BASE_PRICE_1403_TOMAN: Int = 39_000_000

    /**
     * Every change to non-empty text, made while auto-fill is off, recalculates and saves the
     * equipment cost. Typing "1.25" therefore saves once per keystroke.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty().not() && isAutoFillAreaCoefficient.not()) {
            calcCostEquipment(true)
        }
    }

    /**
     * Empty because only onTextChanged is needed, but TextWatcher requires all three methods.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
