/*
 * Lets an employer fill in a job announcement form and send it to the server, either as a new
 * registration or as an edit of the announcement named by the navigation arguments. On view
 * creation it sets up the dropdown and contact-method click handlers, requests the catalog (and,
 * when editing, the existing announcement), and then observes the view model's LiveData results.
 * The catalog observer fills lists that pair each title with its id. The form shows only titles,
 * so createBody maps each chosen title back to its id by exact text match, which works only once
 * the catalog has arrived. Submitting runs checkFilled, then checkPhoneNumber, then a confirm
 * dialog, then the register or edit call; a successful result opens a dialog that pops back. Four
 * boolean flags hold the chosen contact methods and are shared by initViews, the toggle handlers,
 * checkFilled and getContactMethod.
 */
package com.solmevio.hctracker.server.ui.announce

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.CustomDropDwonBinding
import com.solmevio.hctracker.databinding.DialogSubmitAnnounceBinding
import com.solmevio.hctracker.databinding.DialogSuccessSubmitAnnounceBinding
import com.solmevio.hctracker.databinding.FragmentEmployerAnnounceRegisterBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.server.data.model.announce.ResponseGetEmployerAnnounce
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelAnnounce
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EmployerAnnounceRegisterFragment : Hilt_EmployerAnnounceRegisterFragment() {
    /**
     * Holds the view binding from onCreateView until onDestroy. Methods that read binding through
     * let do nothing while it is null, while observers that use binding!! throw in that state.
     */
    private var _binding: FragmentEmployerAnnounceRegisterBinding? = null
    private val binding get() = _binding
    /**
     * A single reference to the loading dialog. showLoadingDialog overwrites it on each call, so
     * cancel acts only on the dialog created most recently.
     */
    private var dialogLoading: Dialog? = null
    /**
     * isEdit chooses between the edit and register requests, and id names the announcement to load
     * and to edit.
     */
    private val args: EmployerAnnounceRegisterFragmentArgs by navArgs()
    /**
     * These four flags are set true by initViews from server data, flipped by the handlers in
     * selectSocialNetwork, and read by checkFilled and getContactMethod.
     */
    private var selectedWhatsapp = false
    private var selectedTelegram = false
    private var selectedEitaa = false
    private var selectedBale = false
    private val viewModel: ViewModelAnnounce by viewModels()

    /**
     * Each catalog list pairs a display text (first) with a server id as a String (second), and
     * each is filled by loadCatalogData. Provinces use faName, and contact methods use the code
     * instead of a title.
     */
    private val certificateList: MutableList<Pair<String, String>> = mutableListOf()
    private val salaryList: MutableList<Pair<String, String>> = mutableListOf()
    private val contractTypeList: MutableList<Pair<String, String>> = mutableListOf()
    private val provinceList: MutableList<Pair<String, String>> = mutableListOf()
    private val genderList: MutableList<Pair<String, String>> = mutableListOf()
    private val contactMethod: MutableList<Pair<String, String>> = mutableListOf()
    private val benefits: MutableList<Pair<String, String>> = mutableListOf()
    private val skills: MutableList<Pair<String, String>> = mutableListOf()
    /**
     * Row version taken from the register response. It is sent in the submit body and added to
     * edit bodies by createBody.
     */
    private var rowVision: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container; the root becomes the fragment's view.
        _binding = FragmentEmployerAnnounceRegisterBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dropdown handlers keep references to the list objects themselves, and titles are
        // read each time a dropdown opens. A dropdown opened before the catalog arrives is empty,
        // and one opened afterwards shows the filled list.
        showDropDownItems()
        binding?.let {
            if (isNetworkAvailable) {
                // When editing, the existing announcement is requested as well as the catalog.
                // Each result goes to its own observer, so either may arrive first.
                if (args.isEdit) viewModel.callEmployerData(args.id)
                viewModel.callCatalog()
            } else
                showErrorSnackbar(it.root, getString(R.string.connection_error))
            // The contact toggles are set up even when there is no network, so the form stays
            // editable offline.
            selectSocialNetwork()

            // Required fields are checked first and the phone format second. The confirm dialog
            // opens only when both checks pass; otherwise a snackbar names the first failed check.
            it.submitBtn.setOnClickListener { _ ->
                if (checkFilled()) {
                    if (checkPhoneNumber()) {
                        showDialog()
                    } else {
                        showErrorSnackbar(
                            it.root,
                            "لطفا فرمت شماره تماس را درست وارد کید."
                        )
                    }
                } else {
                    showErrorSnackbar(it.root, "لطفا تمامی فیلدها رو کامل کنید")
                }
            }
        }
        // The observers are registered after the requests start. LiveData gives each new active
        // observer the current value, so a result that arrived earlier is still handled.
        loadCatalogData()
        loadRegisterEmployerSubmit()
        loadRegisterEmployer()
        loadEmployerData()
        loadUpdateAnnounce()
    }

    /**
     * Returns true only when both the phone field and the second number field start with the digit
     * 0. For example "09123456789" passes and "9123456789" fails. It stays false when there is no
     * binding.
     */
    private fun checkPhoneNumber(): Boolean {
        var isCorrect = false
        binding?.let {
            isCorrect = it.edtPhoneNum.text?.startsWith("0")!! &&
                    it.edtSocialNum.text?.startsWith("0")!!
        }
        return isCorrect
    }

    private fun loadEmployerData() {
        // Loading does nothing here. Success fills the form through initViews, and Error shows the
        // server message.
        viewModel.employerData.observe(viewLifecycleOwner) {
            binding?.let { binding ->
                when (it) {
                    is RequestNetwork.Loading -> {

                    }

                    is RequestNetwork.Success -> {
                        initViews(it.data!!)
                    }

                    is RequestNetwork.Error -> {
                        showErrorSnackbar(binding.root, it.message!!)
                    }
                }
            }
        }
    }

    /**
     * Copies a fetched announcement into the form. Dropdown fields receive catalog titles, which
     * createBody later matches against the catalog lists to recover ids, so a title the catalog
     * lacks leaves that id out of the body. Contact methods and benefits are matched by code, and
     * skills by title; any value that is not listed is ignored.
     */
    private fun initViews(data: ResponseGetEmployerAnnounce) {
        binding?.let {
            it.edtOrgName.setText(data.employer.organizationName)
            it.edtJobPosition.setText(data.title)
            it.edtPhoneNum.setText(data.employer.contactPhone)
            // Both number fields receive the same contactPhone value.
            it.edtSocialNum.setText(data.employer.contactPhone)

            // Each known code applies the same image or tint and sets the same flag as the
            // selected branch of selectSocialNetwork, so one tap on that button then deselects it.
            for (item in data.employer.contactMethods) {
                when (item.code) {
                    "Eitaa" -> {
                        it.eitaaBtn.imageTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.eitaa_color
                            )
                        )
                        selectedEitaa = true
                    }

                    "Bale" -> {
                        it.baleBtn.imageTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.bale_color
                            )
                        )
                        selectedBale = true
                    }

                    "WhatsApp" -> {
                        it.whatsappBtn.setImageResource(R.drawable.whatsapp_v2)
                        selectedWhatsapp = true
                    }

                    "Telegram" -> {
                        it.telegramBtn.imageTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.telegram_color
                            )
                        )
                        selectedTelegram = true
                    }
                }
            }

            it.edtAddress.setText(data.provinceName)
            it.edtSalary.setText(data.employer.salary.option.title)
            // The years are written as text. checkFilled later requires this text to parse as an
            // Int, for example "3".
            it.edtWokHistory.setText(data.employer.minimumExperienceYears.toString())
            it.edtCertificate.setText(data.employer.minimumEducationLevel.title)
            it.edtGender.setText(data.employer.genderRequirement.title)
            it.edtContract.setText(data.employer.contractType.title)

            // Benefits are matched by code, so an entry with code "Insurance" ticks the insurance
            // box whatever its title.
            for (item in data.employer.benefits) {
                when (item.code) {
                    "Lunch" -> it.LunchBenCheckbox.isChecked = true

                    "Insurance" -> it.insuranceBenCheckbox.isChecked = true

                    "MilitaryServicePlacement" -> it.militaryBenCheckbox.isChecked = true
                }
            }

            // Skills are matched by exact title, including spacing. "Word/ Excel/ PowerPoint"
            // ticks the ICDL box, and "Word/Excel/PowerPoint" ticks nothing.
            for (item in data.employer.skills) {
                when (item.title) {
                    "Word/ Excel/ PowerPoint" -> it.icdlSkillCheckbox.isChecked = true

                    "Autocad/ Civil 3D" -> it.autocadSkillCheckbox.isChecked = true

                    "Photogrammetry" -> it.photogrammetrySkillCheckbox.isChecked = true

                    "GPS" -> it.gpsSkillCheckbox.isChecked = true

                    "Total Station" -> it.totalStationSkillCheckbox.isChecked = true

                    "Python/ Matlab" -> it.pythonSkillLayCheckbox.isChecked = true

                    "ArcGIS" -> it.arcGisSkillCheckbox.isChecked = true
                }
            }

            it.edtDesc.setText(data.description)
        }
    }

    /**
     * Loading opens the loading dialog. Success closes it and fills the lookup lists. Error closes
     * it and shows the message.
     */
    private fun loadCatalogData() {
        viewModel.catalogData.observe(viewLifecycleOwner) {
            binding?.let { binding ->
                when (it) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        // Entries are added to the end of lists that belong to the fragment, and
                        // nothing clears the lists first. In createBody the last match of a
                        // repeated title sets the single-id fields, while getSkills and getBenefit
                        // add one id for every match.
                        it.data?.let { data ->
                            for (item in data.educationLevels)
                                certificateList.add(item.title to item.id)

                            for (item in data.salaryOptions)
                                salaryList.add(item.title to item.id)

                            for (item in data.contractTypes)
                                contractTypeList.add(item.title to item.id)

                            for (item in data.genderRequirements)
                                genderList.add(item.title to item.id)

                            for (item in data.provinces)
                                // The numeric province id is turned into a String so that every
                                // list has the same pair type.
                                provinceList.add(item.faName to item.id.toString())

                            for (item in data.contactMethods)
                                // Contact methods are keyed by code, so getContactMethod can look
                                // for the fixed codes "WhatsApp", "Telegram", "Eitaa" and "Bale".
                                contactMethod.add(item.code to item.id)

                            for (item in data.benefits)
                                benefits.add(item.title to item.id)

                            for (item in data.skills)
                                skills.add(item.title to item.id)
                        }
                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        showErrorSnackbar(binding.root, it.message!!)
                    }
                }
            }
        }
    }

    /**
     * Builds a new dialog with a transparent window background each time and shows it. It cannot
     * be cancelled, so the user cannot dismiss it and only an observer's cancel closes it.
     */
    private fun showLoadingDialog() {
        dialogLoading = Dialog(requireContext())
        val loadingBinding = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.let {
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)
            it.setContentView(loadingBinding.root)
            it.setCancelable(false)
            it.create()
            it.show()
        }
    }

    /**
     * Registration takes two calls. This observer takes the register result and passes its id and
     * rowVersion to callSubmit. loadRegisterEmployerSubmit shows success only after that second
     * call. The loading dialog opened on Loading here stays up through both calls and is closed by
     * the submit observer, or here when the network is gone before submit.
     */
    private fun loadRegisterEmployer() {
        viewModel.registerEmployerData.observe(viewLifecycleOwner) {
            when (it) {
                is RequestNetwork.Loading -> {
                    showLoadingDialog()
                }

                is RequestNetwork.Success -> {
                    // Connectivity is checked again before the second call, because the register
                    // request may have finished after the network was lost.
                    if (isNetworkAvailable) {
                        val body = JsonObject()
                        // Kotlin's toString on a null value returns the text "null", so a response
                        // without a row version stores that text.
                        rowVision = it.data?.rowVersion.toString()
                        body.addProperty("rowVersion", rowVision)
                        // The new announcement's id, as a String, tells callSubmit which record to
                        // submit.
                        viewModel.callSubmit(it.data?.id.toString(), body)
                    } else {
                        dialogLoading?.cancel()
                        showErrorSnackbar(
                            binding!!.root,
                            getString(R.string.connection_error)
                        )
                    }
                }

                is RequestNetwork.Error -> {
                    dialogLoading?.cancel()
                    showErrorSnackbar(binding!!.root, it.message!!)
                }
            }
        }
    }

    /**
     * Loading is ignored here, so no second loading dialog is created. Success closes the dialog
     * and opens the success dialog, and Error closes it and shows the server message.
     */
    private fun loadRegisterEmployerSubmit() {
        viewModel.submitData.observe(viewLifecycleOwner) {
            when (it) {
                is RequestNetwork.Loading -> {

                }

                is RequestNetwork.Success -> {
                    dialogLoading?.cancel()
                    showSuccessDialog()
                }

                is RequestNetwork.Error -> {
                    dialogLoading?.cancel()
                    showErrorSnackbar(binding!!.root, it.message!!)
                }
            }
        }
    }

    /**
     * The edit flow takes a single request, so this observer both opens the loading dialog and
     * closes it.
     */
    private fun loadUpdateAnnounce() {
        viewModel.editEmployerData.observe(viewLifecycleOwner) {
            when (it) {
                is RequestNetwork.Loading -> {
                    showLoadingDialog()
                }

                is RequestNetwork.Success -> {
                    dialogLoading?.cancel()
                    showSuccessDialog()
                }

                is RequestNetwork.Error -> {
                    dialogLoading?.cancel()
                    showErrorSnackbar(binding!!.root, it.message!!)
                }
            }
        }
    }

    /**
     * Confirm dialog shown before sending. The body is built at the moment the user taps yes, so
     * it reflects the form as it is then.
     */
    private fun showDialog() {
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogSubmitAnnounceBinding.inflate(layoutInflater)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.yesBtn.setOnClickListener {
            // When offline, the snackbar is attached to the dialog's own view and the dialog stays
            // open, so the user can tap yes again after reconnecting.
            if (isNetworkAvailable) {
                if (args.isEdit) {
                    viewModel.callEditEmployer(args.id, createBody())
                } else {
                    viewModel.callRegisterEmployer(createBody())
                }
                // The dialog is dismissed only after the request has started. Progress from then
                // on is shown by the loading dialog from the matching observer.
                dialog.dismiss()
            } else
                showErrorSnackbar(
                    dialogBinding.root,
                    getString(R.string.connection_error)
                )
        }
        dialogBinding.noBtn.setOnClickListener {
            dialog.dismiss()
        }

        // Only the yes and no buttons can close this dialog; back presses and outside touches do
        // not.
        dialog.setCancelable(false)
        dialog.create()
        dialog.show()
    }

    /**
     * Requires every text field except the description to be non-empty, and the experience text to
     * parse as an Int. It also requires at least one contact method, one benefit and one skill.
     * For example, experience "2" passes, while "" or "2.5" fails.
     */
    private fun checkFilled(): Boolean {
        var isFilledAll = false
        binding?.let {
            isFilledAll =
                it.edtOrgName.text.toString().isNotEmpty() &&
                        it.edtJobPosition.text.toString().isNotEmpty() &&
                        it.edtPhoneNum.text.toString().isNotEmpty() &&
                        it.edtSocialNum.text.toString().isNotEmpty() &&

                        (selectedWhatsapp || selectedBale || selectedEitaa || selectedTelegram) &&

                        it.edtAddress.text.toString().isNotEmpty() &&
                        it.edtSalary.text.toString().isNotEmpty() &&
                        it.edtWokHistory.text.toString().toIntOrNull() != null &&
                        it.edtCertificate.text.toString().isNotEmpty() &&
                        it.edtGender.text.toString().isNotEmpty() &&
                        it.edtContract.text.toString().isNotEmpty() &&

                        (it.LunchBenCheckbox.isChecked || it.militaryBenCheckbox.isChecked || it.insuranceBenCheckbox.isChecked) &&

                        (it.totalStationSkillCheckbox.isChecked || it.gpsSkillCheckbox.isChecked || it.arcGisSkillCheckbox.isChecked || it.autocadSkillCheckbox.isChecked || it.icdlSkillCheckbox.isChecked || it.pythonSkillLayCheckbox.isChecked || it.photogrammetrySkillCheckbox.isChecked)
        }
        return isFilledAll
    }

    /**
     * Builds the JSON body for both register and edit. Each dropdown title is looked up in its
     * catalog list, and the id key is added only when a title matches exactly. With no match, or
     * before the catalog has loaded, keys such as provinceId or salary are left out.
     */
    private fun createBody(): JsonObject {
        val body = JsonObject()
        binding?.let {
            body.addProperty("organizationName", it.edtOrgName.text.toString())
            body.addProperty("description", it.edtDesc.text.toString())
            body.addProperty("title", it.edtJobPosition.text.toString())
            body.addProperty("contactPhone", it.edtPhoneNum.text.toString())
            body.addProperty(
                "SocialSecurityNumber",
                it.edtSocialNum.text.toString()
            )

            // One entry is created for each chosen contact method. Each entry takes its value from
            // the second number field and has isPrimary set to false.
            val contactList = JsonArray()
            for (item in getContactMethod()) {
                val contactItem = JsonObject()
                contactItem.addProperty("contactMethodId", item)
                contactItem.addProperty("value", it.edtSocialNum.text.toString())
                contactItem.addProperty("isPrimary", false)
                contactList.add(contactItem)
            }
            body.add("contactMethods", contactList)

            // city receives the selected province text. provinceId is set from the pair whose
            // faName equals that text.
            body.addProperty("city", it.edtAddress.text.toString())
            for (item in provinceList)
                if (item.first == it.edtAddress.text.toString()) {
                    body.addProperty("provinceId", item.second)
                }

            // When the salary text matches a catalog title, a salary object is added with that
            // option's id and the fixed bounds 300000000 and 500000000.
            for (item in salaryList) {
                Log.e("TAGBVVVV", "createBody: ${item.first}, ${it.edtSalary.text}")
                if (item.first == it.edtSalary.text.toString()) {
                    Log.e("TAGBVVVV", "createBody111: ${item.first}, ${it.edtSalary.text}")
                    val salaryJson = JsonObject()
                    salaryJson.addProperty("salaryOptionId", item.second)
                    salaryJson.addProperty("amountFrom", 300000000)
                    salaryJson.addProperty("amountTo", 500000000)
                    body.add("salary", salaryJson)
                }
            }

            // toInt throws NumberFormatException for text that is not a whole number or is outside
            // Int range, for example "2.5". checkFilled rejects such text before this point.
            body.addProperty(
                "minimumExperienceYears",
                it.edtWokHistory.text.toString().toInt()
            )
            // The education, gender and contract fields follow the same pattern: an exact title
            // match adds the matching id under that field's key.
            for (item in certificateList)
                if (item.first == it.edtCertificate.text.toString()) {
                    body.addProperty("minimumEducationLevelId", item.second)
                }

            for (item in genderList)
                if (item.first == it.edtGender.text.toString()) {
                    body.addProperty("genderRequirementId", item.second)
                }

            for (item in contractTypeList)
                if (item.first == it.edtContract.text.toString()) {
                    body.addProperty("contractTypeId", item.second)
                }

            // Benefits are sent as a plain array of id strings in the order getBenefit returns
            // them.
            val getBenefitList = JsonArray()
            for (item in getBenefit()) {
                getBenefitList.add(item)
            }
            body.add("benefitIds", getBenefitList)

            // Each skill is sent as an object holding its id, with isRequired always set to true.
            val getSkillsList = JsonArray()
            for (item in getSkills()) {
                val skillsJson = JsonObject()
                skillsJson.addProperty("skillId", item)
                skillsJson.addProperty("isRequired", true)
                getSkillsList.add(skillsJson)
            }
            body.add("skills", getSkillsList)

            // rowVersion goes into the body only in edit mode and carries whatever value rowVision
            // holds at that point.
            if (args.isEdit)
                body.addProperty("rowVersion", rowVision)
        }
        return body
    }

    /**
     * For each ticked box, finds the catalog ids whose title equals the box's visible label, so a
     * label that differs from the catalog title drops that skill. Ids are returned in checkbox
     * order: ArcGIS, GPS, Total Station, ICDL, AutoCAD, photogrammetry, Python.
     */
    private fun getSkills(): MutableList<String> {
        val result: MutableList<String> = mutableListOf()
        binding?.let {
            if (it.arcGisSkillCheckbox.isChecked)
                for (item in skills) {
                    if (item.first == it.arcGisSkillCheckbox.text.toString())
                        result.add(item.second)
                }
            if (it.gpsSkillCheckbox.isChecked)
                for (item in skills) {
                    if (item.first == it.gpsSkillCheckbox.text.toString())
                        result.add(item.second)
                }
            if (it.totalStationSkillCheckbox.isChecked)
                for (item in skills) {
                    if (item.first == it.totalStationSkillCheckbox.text.toString())
                        result.add(item.second)
                }
            if (it.icdlSkillCheckbox.isChecked)
                for (item in skills) {
                    if (item.first == it.icdlSkillCheckbox.text.toString())
                        result.add(item.second)
                }
            if (it.autocadSkillCheckbox.isChecked)
                for (item in skills) {
                    if (item.first == it.autocadSkillCheckbox.text.toString())
                        result.add(item.second)
                }
            if (it.photogrammetrySkillCheckbox.isChecked)
                for (item in skills) {
                    if (item.first == it.photogrammetrySkillCheckbox.text.toString())
                        result.add(item.second)
                }
            if (it.pythonSkillLayCheckbox.isChecked)
                for (item in skills) {
                    if (item.first == it.pythonSkillLayCheckbox.text.toString())
                        result.add(item.second)
                }
        }
        return result
    }

    /**
     * Works like getSkills for the lunch, military and insurance boxes, in that order. A ticked
     * box whose label matches no catalog title adds nothing.
     */
    private fun getBenefit(): MutableList<String> {
        val result: MutableList<String> = mutableListOf()
        binding?.let {
            if (it.LunchBenCheckbox.isChecked)
                for (item in benefits) {
                    if (item.first == it.LunchBenCheckbox.text.toString())
                        result.add(item.second)
                }
            if (it.militaryBenCheckbox.isChecked)
                for (item in benefits) {
                    if (item.first == it.militaryBenCheckbox.text.toString())
                        result.add(item.second)
                }
            if (it.insuranceBenCheckbox.isChecked)
                for (item in benefits) {
                    if (item.first == it.insuranceBenCheckbox.text.toString())
                        result.add(item.second)
                }
        }
        return result
    }

    /**
     * Turns the four flags into catalog ids by their fixed codes, in the order WhatsApp, Telegram,
     * Eitaa, Bale. A code the catalog lacks adds nothing, and without the catalog the list is
     * empty.
     */
    private fun getContactMethod(): MutableList<String> {
        val result: MutableList<String> = mutableListOf()
        if (selectedWhatsapp)
            for (item in contactMethod) {
                if (item.first == "WhatsApp")
                    result.add(item.second)
            }
        if (selectedTelegram)
            for (item in contactMethod) {
                if (item.first == "Telegram")
                    result.add(item.second)
            }
        if (selectedEitaa)
            for (item in contactMethod) {
                if (item.first == "Eitaa")
                    result.add(item.second)
            }
        if (selectedBale)
            for (item in contactMethod) {
                if (item.first == "Bale")
                    result.add(item.second)
            }
        return result
    }

    /**
     * Each button flips its flag. WhatsApp switches between two drawables, and the other three
     * switch their tint between black and their own color, so the look always matches the flag.
     */
    private fun selectSocialNetwork() {
        binding?.let {
            it.whatsappBtn.setOnClickListener { _ ->
                if (selectedWhatsapp) {
                    it.whatsappBtn.setImageResource(R.drawable.whatsapp_logo)
                    selectedWhatsapp = false
                } else {
                    it.whatsappBtn.setImageResource(R.drawable.whatsapp_v2)
                    selectedWhatsapp = true
                }
            }

            it.telegramBtn.setOnClickListener { _ ->
                if (selectedTelegram) {
                    it.telegramBtn.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )

                    selectedTelegram = false
                } else {
                    it.telegramBtn.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.telegram_color
                        )
                    )

                    selectedTelegram = true
                }
            }

            it.eitaaBtn.setOnClickListener { _ ->
                if (selectedEitaa) {
                    it.eitaaBtn.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )
                    selectedEitaa = false
                } else {
                    it.eitaaBtn.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.eitaa_color
                        )
                    )
                    selectedEitaa = true
                }
            }

            it.baleBtn.setOnClickListener { _ ->
                if (selectedBale) {
                    it.baleBtn.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )
                    selectedBale = false
                } else {
                    it.baleBtn.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.bale_color
                        )
                    )
                    selectedBale = true
                }
            }
        }
    }

    /**
     * Shown after a successful submit or edit. Its only button closes it and pops this fragment
     * off the back stack.
     */
    private fun showSuccessDialog() {
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogSuccessSubmitAnnounceBinding.inflate(layoutInflater)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.showBtn.setOnClickListener {
            dialog.dismiss()
            findNavController().popBackStack()
        }
        dialog.setCancelable(false)
        dialog.create()
        dialog.show()
    }

    /**
     * Tapping either a layout's start icon or its text field opens the same dropdown, anchored to
     * the layout, and writes the chosen title into the field. The index passed back is not used.
     */
    private fun showDropDownItems() {
        binding?.let { binding ->

            binding.edtCertificateLay.setStartIconOnClickListener {
                showCustomDropdown(binding.edtCertificateLay, certificateList) { text, idx ->
                    binding.edtCertificate.setText(text)
                }
            }
            binding.edtCertificate.setOnClickListener {
                showCustomDropdown(binding.edtCertificateLay, certificateList) { text, idx ->
                    binding.edtCertificate.setText(text)
                }
            }

            binding.edtSalaryLay.setStartIconOnClickListener {
                showCustomDropdown(binding.edtSalaryLay, salaryList) { text, idx ->
                    binding.edtSalary.setText(text)
                }
            }
            binding.edtSalary.setOnClickListener {
                showCustomDropdown(binding.edtSalaryLay, salaryList) { text, idx ->
                    binding.edtSalary.setText(text)
                }
            }

            binding.edtContractTypeLay.setStartIconOnClickListener {
                showCustomDropdown(binding.edtContractTypeLay, contractTypeList) { text, idx ->
                    binding.edtContract.setText(text)
                }
            }
            binding.edtContract.setOnClickListener {
                showCustomDropdown(binding.edtContractTypeLay, contractTypeList) { text, idx ->
                    binding.edtContract.setText(text)
                }
            }

            binding.edtGenderLay.setStartIconOnClickListener {
                showCustomDropdown(binding.edtGenderLay, genderList) { text, idx ->
                    binding.edtGender.setText(text)
                }
            }
            binding.edtGender.setOnClickListener {
                showCustomDropdown(binding.edtGenderLay, genderList) { text, idx ->
                    binding.edtGender.setText(text)
                }
            }

            binding.edtAddressLay.setStartIconOnClickListener {
                showCustomDropdown(binding.edtAddressLay, provinceList) { text, idx ->
                    binding.edtAddress.setText(text)
                }
            }
            binding.edtAddress.setOnClickListener {
                showCustomDropdown(binding.edtAddressLay, provinceList) { text, idx ->
                    binding.edtAddress.setText(text)
                }
            }
        }
    }

    /**
     * Opens a popup list as wide as the anchor, built from the titles present at that moment.
     * Choosing an item calls onItemSelected with its title and position and then closes the popup.
     * The popup is focusable and closes when the user touches outside it.
     */
    private fun showCustomDropdown(
        anchor: View,
        items: List<Pair<String, String>>,
        onItemSelected: (String, Int) -> Unit
    ) {
        val context = anchor.context
        val binding = CustomDropDwonBinding.inflate(layoutInflater)
        val listView = binding.list
        val hintArrow = binding.hintArrow

        val titles = items.map { it.first }
        listView.adapter =
            ArrayAdapter(context, android.R.layout.simple_list_item_1, titles)

        val popupWindow = PopupWindow(
            binding.root,
            anchor.width,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            elevation = 16f
        }

        // فقط یک بار اجرا شود
        var hintHidden = false
        // Fades the hint to fully transparent over 180 ms, then sets it to GONE when the animation
        // ends.
        fun hideHint(view: ImageView) {
            if (!hintHidden) {
                hintHidden = true
                view.animate()
                    .alpha(0f)
                    .setDuration(180)
                    .withEndAction { view.visibility = View.GONE }
                    .start()
            }
        }

        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            // The list counts as scrolled once the first visible row is past index 0, or the top
            // row has moved up. For example, first = 0 with the top child at -12 px hides the
            // hint, while first = 0 with top = 0 keeps it.
            override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {
                val topChild = view.getChildAt(0)
                // When the list has no child views, the offset is taken as 0, so an empty list
                // never hides the hint.
                val offset = topChild?.top ?: 0

                if (first > 0 || offset < 0) {
                    hideHint(hintArrow)
                }
            }
        })

        // The index refers to titles, which has the same order as items, so it also gives the
        // matching id pair.
        listView.setOnItemClickListener { _, _, index, _ ->
            onItemSelected(titles[index], index)
            popupWindow.dismiss()
        }

        hintArrow.visibility = View.GONE
        popupWindow.showAsDropDown(anchor)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after the fragment is destroyed. From then on, binding-guarded methods do
        // nothing.
        _binding = null
    }

}
