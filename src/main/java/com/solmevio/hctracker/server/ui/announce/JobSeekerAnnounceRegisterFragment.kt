/*
 * Shows a form for creating or editing a job-seeker announcement, fills its dropdowns from a
 * catalog, and sends the entered data to ViewModelAnnounce. On start it asks the view model for
 * the catalog and, in edit mode, for the existing announcement; the observers turn those results
 * into title–id lists and prefilled fields. Submitting runs the local checks, asks for
 * confirmation, then builds a JSON body in which each chosen title is swapped for its catalog id.
 * A new registration takes two requests, register and then submit, while an edit takes one; both
 * end in a success dialog that pops the back stack.
 */
package com.solmevio.hctracker.server.ui.announce

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.CustomDropDwonBinding
import com.solmevio.hctracker.databinding.DialogSubmitAnnounceBinding
import com.solmevio.hctracker.databinding.DialogSuccessSubmitAnnounceBinding
import com.solmevio.hctracker.databinding.FragmentJobSeekerAnnounceRegisterBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.server.data.model.announce.ResponseGetEmployerAnnounce
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelAnnounce
import dagger.hilt.android.AndroidEntryPoint

/**
 * Dropdown choices are stored as display titles in text fields and only turned into ids when the
 * body is built, so the catalog lists must be loaded before submitting for the ids to be included.
 */
@AndroidEntryPoint
class JobSeekerAnnounceRegisterFragment : Hilt_JobSeekerAnnounceRegisterFragment() {
    /**
     * Set in onCreateView; most methods reach the views through _binding?. and so skip their work
     * when it is null.
     */
    private var _binding: FragmentJobSeekerAnnounceRegisterBinding? = null

    private val args by navArgs<JobSeekerAnnounceRegisterFragmentArgs>()
    /**
     * One view model supplies every LiveData observed here (catalog, employer data, register,
     * submit, edit), and each call* method feeds one of them.
     */
    private val viewModel: ViewModelAnnounce by viewModels()

    /**
     * Holds only the latest loading dialog, and the observers cancel it on Error or final Success.
     */
    private var dialogLoading: Dialog? = null

    private val certificateList = mutableListOf<Pair<String, String>>() // Title and id pairs from the catalog
    private val salaryList = mutableListOf<Pair<String, String>>()
    private val contractTypeList = mutableListOf<Pair<String, String>>()
    private val skills = mutableListOf<Pair<String, String>>()
    /**
     * Province ids are turned to strings here so that every list has the same Pair<String, String>
     * shape.
     */
    private val provinceList = mutableListOf<Pair<String, String>>()
    /**
     * Filled from the loaded announcement and sent back as rowVersion, but only in edit mode.
     */
    private var rowVision = ""



    /**
     * The binding is inflated without attaching it to container; the fragment returns its root as
     * the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentJobSeekerAnnounceRegisterBinding.inflate(layoutInflater)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only wires click listeners; the lists they show are still empty until the catalog
        // observer fills them.
        showDropDownItems()

        _binding?.apply {

            // With no network neither request starts, so the dropdowns stay empty and edit mode
            // shows no prefilled data.
            if (isNetworkAvailable){
                if (args.isEdit){
                    viewModel.callEmployerData(args.id)
                }
                viewModel.callCatalog()
            }else{
                showErrorSnackbar(root, getString(R.string.connection_error))
            }

            // Checks run in order: all required fields first, then the phone format, and only when
            // both pass does the confirmation dialog open.
            submitBtn.setOnClickListener {

                if (checkFilled()){
                    if (checkPhoneNumber()){
                        showDialog()
                    }else{
                        showErrorSnackbar(root, "لطفا فرمت شماره تماس را درست وارد کید.")
                    }
                }else{
                    showErrorSnackbar(root, "لطفا تمامی فیلدها رو کامل کنید")
                }

            }
        }
        // Each observer is bound to viewLifecycleOwner, so its callbacks stop when the view is
        // destroyed.
        loadCatalogData()
        loadUpdateAnnounce()
        loadRegisterEmployerSubmit()
        loadJobSeekerData()
        loadRegisterJobSeeker()
    }

    /**
     * Only Success changes the form, storing the row version and filling the fields from the
     * returned announcement.
     */
    private fun loadJobSeekerData() {
        viewModel.employerData.observe(viewLifecycleOwner){
            _binding?.apply {

                when(it){
                    is RequestNetwork.Error -> showErrorSnackbar(root, it.message!!)
                    is RequestNetwork.Loading -> {}
                    is RequestNetwork.Success -> {
                        rowVision = it.data?.rowVersion.toString()
                        initViews(it.data!!)
                    }
                }
            }
        }
    }

    /**
     * True only when the phone text starts with "0", so "0123" passes and "123" fails; with no
     * binding it returns false.
     */
    private fun checkPhoneNumber(): Boolean {

        return _binding?.let {
            it.edtPhoneNum.text?.startsWith("0")!!
        } ?: false
    }

    /**
     * Fields get the catalog titles (education level, salary option, contract type, province name)
     * rather than ids, so the later title lookups in createBody can find them again.
     */
    private fun initViews(it: ResponseGetEmployerAnnounce) {

        _binding?.apply {

            edtFName.setText(it.jobSeeker.firstName)
            edtLName.setText(it.jobSeeker.lastName)
            edtJobPosition.setText(it.title)
            edtPhoneNum.setText(it.jobSeeker.contactPhone)
            edtEmailAddress.setText(it.jobSeeker.email)
            edtAddress.setText(it.provinceName)
            edtAge.setText(it.jobSeeker.age.toString())
            edtCertificate.setText(it.jobSeeker.educationLevel.title)
            edtWorkHistoryAge.setText(it.jobSeeker.workExperienceYears.toString())
            edtWorkHistory.setText(it.jobSeeker.employmentHistory)
            edtFieldOfStudy.setText(it.jobSeeker.academicMajor)
            edtSalary.setText(it.jobSeeker.salary.option.title)
            edtContractType.setText(it.jobSeeker.contractType.title)

            // Each skill title is compared with fixed strings; a title that matches none of them
            // leaves every checkbox as it was.
            for (skill in it.jobSeeker.skills) {

                when (skill.title) {
                    "Word/ Excel/ PowerPoint" -> {
                        icdlSkillCheckbox.isChecked = true
                    }

                    "Autocad/ Civil 3D" -> {
                        autocadSkillCheckbox.isChecked = true
                    }

                    "Photogrammetry" -> {
                        photogrammetrySkillCheckbox.isChecked = true
                    }

                    "GPS" -> {
                        gpsSkillCheckbox.isChecked = true
                    }

                    "Total Station" -> {
                        totalStationSkillCheckbox.isChecked = true
                    }

                    "Python/ Matlab" -> {
                        pythonSkillLayCheckbox.isChecked = true
                    }

                    "ArcGIS" -> {
                        arcGisSkillCheckbox.isChecked = true
                    }
                }
            }

            edtDesc.setText(it.description)
        }
    }


    /**
     * Registration is only the first step: its Success result gives the id and rowVersion that the
     * submit call needs.
     */
    private fun loadRegisterJobSeeker() {
        viewModel.registerJobSeekerData.observe(viewLifecycleOwner){

            when(it){
                is RequestNetwork.Error -> {
                    dialogLoading?.cancel()
                    showErrorSnackbar(_binding!!.root, it.message!!)
                }
                is RequestNetwork.Loading -> showLoadingDialog()
                is RequestNetwork.Success -> {
                    if (isNetworkAvailable) {
                        // The second request carries only the new announcement's id and its
                        // rowVersion wrapped in a JsonObject.
                        viewModel.callSubmit(
                            it.data?.id.toString(),
                            JsonObject().apply {
                                addProperty("rowVersion", it.data?.rowVersion.toString())
                            }
                        )
                    } else {
                        // Without network the chain stops after registration, and the loading
                        // dialog is closed so the user is not left blocked.
                        dialogLoading?.cancel()
                        showErrorSnackbar(_binding!!.root, getString(R.string.connection_error))
                    }
                }
            }
        }
    }

    /**
     * Ends the new-announcement path: Success closes the loading dialog that registration opened
     * and shows the success dialog.
     */
    private fun loadRegisterEmployerSubmit() {
        viewModel.submitData.observe(viewLifecycleOwner){

            when(it){
                is RequestNetwork.Error -> { dialogLoading?.cancel()
                    showErrorSnackbar(_binding!!.root, it.message!!)
                }
                is RequestNetwork.Loading -> {  }
                is RequestNetwork.Success -> {
                    dialogLoading?.cancel()
                    showSuccessDialog()
                }
            }
        }
    }

    /**
     * Every Success appends to the five lists without clearing them, so a repeated catalog result
     * adds its entries a second time.
     */
    private fun loadCatalogData() {
        viewModel.catalogData.observe(viewLifecycleOwner){

            _binding?.apply {

                when(it){
                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        showErrorSnackbar(root, it.message!!)
                    }
                    is RequestNetwork.Loading -> showLoadingDialog()
                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()

                        // Each catalog group is stored as (title, id) pairs; provinces use faName
                        // as their title.
                        it.data?.let {
                            for (item in it.educationLevels) {
                                certificateList.add(Pair(item.title, item.id))
                            }

                            for (item in it.salaryOptions) {
                                salaryList.add(Pair(item.title, item.id))
                            }

                            for (item in it.contractTypes) {
                                contractTypeList.add(Pair(item.title, item.id))
                            }

                            for (item in it.provinces) {
                                provinceList.add(Pair(item.faName, item.id.toString()))
                            }

                            for (item in it.skills){
                                skills.add(Pair(item.title, item.id))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends the edit path in one step: unlike registration, no follow-up submit call is made.
     */
    private fun loadUpdateAnnounce() {
        viewModel.editJobSeekerData.observe(viewLifecycleOwner){

            when(it){
                is RequestNetwork.Error -> {
                    dialogLoading?.cancel()
                    showErrorSnackbar(_binding!!.root, it.message!!)
                }
                is RequestNetwork.Loading -> { showLoadingDialog() }
                is RequestNetwork.Success -> {
                    dialogLoading?.cancel()
                    showSuccessDialog()
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled by the user, so it closes only when an observer calls cancel
     * on it.
     */
    private fun showLoadingDialog(){
        dialogLoading = Dialog(requireContext())
        val binding = LoadingDialogBinding.inflate(layoutInflater)

        dialogLoading?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(binding.root)
            setCancelable(false)
            create()
            show()
        }
    }

    /**
     * Every listed text field must be non-empty, the work-years field must parse as an Int ("3"
     * passes, "3.5" or "" fails), and at least one skill box must be checked; edtDesc is not
     * required.
     */
    private fun checkFilled(): Boolean {

        return _binding?.let {
            it.edtFName.text.toString().isNotEmpty() &&
                    it.edtLName.text.toString().isNotEmpty() &&
                    it.edtJobPosition.text.toString().isNotEmpty() &&
                    it.edtPhoneNum.text.toString().isNotEmpty() &&
                    it.edtAddress.text.toString().isNotEmpty() &&
                    it.edtSalary.text.toString().isNotEmpty() &&
                    it.edtEmailAddress.text.toString().isNotEmpty() &&
                    it.edtAge.text.toString().isNotEmpty() &&
                    it.edtWorkHistory.text.toString().isNotEmpty() &&
                    it.edtCertificate.text.toString().isNotEmpty() &&
                    it.edtContractType.text.toString().isNotEmpty() &&
                    it.edtFieldOfStudy.text.toString().isNotEmpty() &&
                    it.edtWorkHistoryAge.text.toString().toIntOrNull() != null &&
                    (it.totalStationSkillCheckbox.isChecked
                            || it.gpsSkillCheckbox.isChecked
                            || it.arcGisSkillCheckbox.isChecked
                            || it.autocadSkillCheckbox.isChecked
                            || it.icdlSkillCheckbox.isChecked
                            || it.pythonSkillLayCheckbox.isChecked
                            || it.photogrammetrySkillCheckbox.isChecked)

        } ?: false
    }

    /**
     * Builds the request body from the current field texts; if a field's text matches no catalog
     * title, its id property is simply left out.
     */
    private fun createBody(): JsonObject {

        return JsonObject().apply {

            _binding?.apply {
                addProperty("title", edtJobPosition.text.toString())
                addProperty("description", edtDesc.text.toString())
                // The same description text is sent under both "description" and "aboutMe".
                addProperty("aboutMe", edtDesc.text.toString())
                addProperty("firstName", edtFName.text.toString())
                addProperty("lastName", edtLName.text.toString())
                addProperty("contactPhone", edtPhoneNum.text.toString())
                // "city" takes the province name shown in edtAddress, the same text that is looked
                // up for provinceId below.
                addProperty("city", edtAddress.text.toString())
                addProperty("email", edtEmailAddress.text.toString())
                // Age is sent as a string property, while workExperienceYears below is sent as a
                // number.
                addProperty("age", edtAge.text.toString())

                // A linear scan of (title, id) pairs; if several titles match, each later match
                // overwrites the earlier property.
                for (item in certificateList){
                    if (item.first == edtCertificate.text.toString()){
                        addProperty("educationLevelId", item.second)
                    }
                }
                addProperty("academicMajor", edtFieldOfStudy.text.toString())

                for (item in provinceList){
                    if (item.first == edtAddress.text.toString()){
                        addProperty("provinceId", item.second)
                    }
                }
                // checkFilled has already confirmed that this text parses as an Int.
                addProperty("workExperienceYears", edtWorkHistoryAge.text.toString().toInt())
                addProperty("employmentHistory", edtWorkHistory.text.toString())

                for (item in contractTypeList){
                    if (item.first == edtContractType.text.toString()){
                        addProperty("contractTypeId", item.second)
                    }
                }

                for (item in salaryList){
                    if (item.first == edtSalary.text.toString()) {
                        // The salary object holds the chosen option's id plus two fixed amounts
                        // that are the same whatever option is chosen.
                        add("salary", JsonObject().apply {
                            addProperty("salaryOptionId", item.second)
                            addProperty("amountFrom", 300000000)
                            addProperty("amountTo", 500000000)
                        })
                    }
                }

                // Each selected skill id becomes an object marked isRequired true; the array is
                // empty if no checkbox text matches a catalog title.
                add("skills", JsonArray().apply {
                    for (item in getSkills()) {
                        add(
                            JsonObject().apply {
                                addProperty("skillId", item)
                                addProperty("isRequired", true)
                            }
                        )
                    }
                })

                // rowVision is only meaningful after the announcement was loaded, so it is sent
                // only in edit mode.
                if (args.isEdit){
                    addProperty("rowVersion", rowVision)
                }
            }
        }
    }

    /**
     * Ids come from matching each checked box's visible text against the catalog skill titles, so
     * the layout text has to equal the catalog title exactly.
     */
    private fun getSkills(): List<String> {
        val list = mutableListOf<String>()

        _binding?.let {

            if (it.arcGisSkillCheckbox.isChecked){
                for (item in skills){
                    if (item.first == it.arcGisSkillCheckbox.text.toString()){
                        list.add(item.second)
                    }
                }
            }

            if (it.gpsSkillCheckbox.isChecked){
                for (item in skills){
                    if (item.first == it.gpsSkillCheckbox.text.toString()){
                        list.add(item.second)
                    }
                }
            }

            if (it.totalStationSkillCheckbox.isChecked){
                for (item in skills){
                    if (item.first == it.totalStationSkillCheckbox.text.toString()){
                        list.add(item.second)
                    }
                }
            }

            if (it.icdlSkillCheckbox.isChecked){
                for (item in skills){
                    if (item.first == it.icdlSkillCheckbox.text.toString()){
                        list.add(item.second)
                    }
                }
            }

            if (it.autocadSkillCheckbox.isChecked){
                for (item in skills){
                    if (item.first == it.autocadSkillCheckbox.text.toString()){
                        list.add(item.second)
                    }
                }
            }

            if (it.photogrammetrySkillCheckbox.isChecked){
                for (item in skills){
                    if (item.first == it.photogrammetrySkillCheckbox.text.toString()){
                        list.add(item.second)
                    }
                }
            }

            if (it.pythonSkillLayCheckbox.isChecked){
                for (item in skills){
                    if (item.first == it.pythonSkillLayCheckbox.text.toString()){
                        list.add(item.second)
                    }
                }
            }

        }

        // Ids come in the fixed order of the checks above (ArcGIS, GPS, Total Station and so on),
        // not in the order the boxes were ticked.
        return list
    }

    /**
     * The body is built when "yes" is clicked, so it reflects the form at that moment, not at the
     * moment the dialog opened.
     */
    private fun showDialog() {
        val dialog = Dialog(requireContext())
        val binding = DialogSubmitAnnounceBinding.inflate(layoutInflater)

        dialog.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(binding.root)
            binding.apply {
                yesBtn.setOnClickListener {

                    if (isNetworkAvailable) {
                        if (args.isEdit) {
                            viewModel.callEditJobSeeker(args.id, createBody())
                        } else {
                            viewModel.callRegisterJobSeeker(createBody())
                        }
                        // The dialog closes only once a request has started; without network it
                        // stays open so the user can try again.
                        dismiss()
                    } else {
                        showErrorSnackbar(root, getString(R.string.connection_error))
                    }

                }

                noBtn.setOnClickListener { dismiss() }

            }
            setCancelable(false)
            create()
            show()
        }

    }

    /**
     * Confirming closes the dialog and pops this fragment, returning to the previous destination.
     */
    private fun showSuccessDialog() {
        val dialog = Dialog(requireContext())
        val binding = DialogSuccessSubmitAnnounceBinding.inflate(layoutInflater)

        dialog.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(binding.root)
            binding.apply {
                showBtn.setOnClickListener {
                    dismiss()
                    findNavController().popBackStack()
                }
            }
            setCancelable(false)
            create()
            show()
        }
    }

    /**
     * The icon and the field itself open the same popup, and both write the chosen title into the
     * field's text.
     */
    private fun showDropDownItems() {
        _binding?.apply {



            // Set up for edtCertificateLay
            edtCertificateLay.setStartIconOnClickListener {
                showCustomDropdown(edtCertificateLay, certificateList) { selectedItem, _ ->
                    edtCertificate.setText(selectedItem)
                }
            }

            // Set up for edtCertificate
            edtCertificate.setOnClickListener {
                showCustomDropdown(edtCertificateLay, certificateList) { selectedItem, _ ->
                    edtCertificate.setText(selectedItem)
                }
            }

            // Set up for edtSalaryLay
            edtSalaryLay.setStartIconOnClickListener {
                showCustomDropdown(edtSalaryLay, salaryList) { selectedItem, _ ->
                    edtSalary.setText(selectedItem)
                }
            }

            // Set up for edtSalary
            edtSalary.setOnClickListener {
                showCustomDropdown(edtSalaryLay, salaryList) { selectedItem, _ ->
                    edtSalary.setText(selectedItem)
                }
            }

            // Set up for edtContractLay
            edtContractTypeLay.setStartIconOnClickListener {
                showCustomDropdown(edtContractTypeLay, contractTypeList) { selectedItem, _ ->
                    edtContractType.setText(selectedItem)
                }
            }

            // Set up for edtContract
            edtContractType.setOnClickListener {
                showCustomDropdown(edtContractTypeLay, contractTypeList) { selectedItem, _ ->
                    edtContractType.setText(selectedItem)
                }
            }

            // Set up for edtAddressLay
            edtAddressLay.setStartIconOnClickListener {
                showCustomDropdown(edtAddressLay, provinceList) { selectedItem, _ ->
                    edtAddress.setText(selectedItem)
                }
            }

            // Set up for edtAddress
            edtAddress.setOnClickListener {
                showCustomDropdown(edtAddressLay, provinceList) { selectedItem, _ ->
                    edtAddress.setText(selectedItem)
                }
            }
        }
    }

    /**
     * Shows a popup list of the items' titles under anchorView, as wide as the anchor, and reports
     * the tapped title and its position; the callers here use only the title.
     */
    private fun showCustomDropdown(
        anchorView: View,
        items: List<Pair<String, String>>,
        onItemSelected: (String, Int) -> Unit
    ) {
        val context = anchorView.context
        val dialogBinding = CustomDropDwonBinding.inflate(layoutInflater)
        val listView = dialogBinding.list
        val hintArrow = dialogBinding.hintArrow

        // Set up your adapter for the ListView
        val adapter = ArrayAdapter(
            context,
            android.R.layout.simple_list_item_1,
            items.map { it.first }
        )
        listView.adapter = adapter

        // The last argument makes the popup focusable, and together with isOutsideTouchable a tap
        // outside closes it.
        val popupWindow = PopupWindow(
            dialogBinding.root,
            anchorView.width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            elevation = 16f
        }

        // A local flag captured by the listener, so the hint fades at most once for each popup
        // shown.
        var isHintHidden = false
        listView.setOnScrollListener(
            object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
                override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                    // Calculate if the first visible item is scrolled up
                    val firstChild = view.getChildAt(0)
                    val listTop = firstChild?.top ?: 0
                    // A scroll counts as moved once the first visible row is past index 0 or the
                    // top row's top edge has gone above the list.
                    if (firstVisibleItem > 0 || listTop < 0) hideHint(
                        isHintHidden,
                        { isHintHidden = true },
                        hintArrow
                    )
                }

            })

        // Set the onClick listener for each item

        listView.onItemClickListener =
            AdapterView.OnItemClickListener { adapter, view, position, id ->
                val selectedItem = items[position].first
                // Position indexes both the adapter and items, because the adapter was built from
                // items in the same order.
                onItemSelected(selectedItem, position)
                popupWindow.dismiss()
            }
        // The arrow is set to GONE before the popup appears.
        hintArrow.visibility = View.GONE
        popupWindow.showAsDropDown(anchorView)
    }

    /**
     * The flag is passed by value, so updateFlag is the only way to record that the hint is now
     * hidden.
     */
    private fun hideHint(isHintHidden: Boolean, updateFlag: () -> Unit, hintArrow: ImageView) {
        if (!isHintHidden) {
            updateFlag()
            // Fades the arrow to transparent over 180 ms and only then removes it from the layout.
            hintArrow.animate().alpha(0f).setDuration(180).withEndAction {
                hintArrow.visibility = View.GONE
            }.start()
        }
    }
}
