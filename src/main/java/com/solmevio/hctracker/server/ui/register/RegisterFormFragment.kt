/*
 * Runs the registration form: when the view is created it asks the view model for the company and
 * province lists if the network is available, then wires input filters, error-clearing watchers,
 * the password toggle, the gender popup and the terms checkbox that enables submit. Submit builds
 * a JSON body from the fields, puts an error on each empty required field, and sends it through
 * viewModel.callSignup only when checkField passes. Results come back through four LiveData
 * observers, which show or cancel the loading dialog, show error snackbars or pass successful data
 * to helper calls inside lifecycleScope coroutines. The view binding is nullable: it is set in
 * onCreateView and cleared in onDestroy, and the code reaches it through null checks and `!!`.
 */
package com.solmevio.hctracker.server.ui.register

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.JsonObject
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.CustomDropDwonBinding
import com.solmevio.hctracker.databinding.FragmentRegisterFormBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.goftino.GoftinoActivity
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.ui.LoginActivity
import com.solmevio.hctracker.server.utils.attachPasswordValidator
import com.solmevio.hctracker.server.utils.filterEnglishOnly
import com.solmevio.hctracker.server.utils.filterPersianTypeKeyboard
import com.solmevio.hctracker.server.utils.hideKeyboard
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelLogin
import com.solmevio.hctracker.server.viewmodel.ViewModelRegisterForm
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Hilt injects storedManager into this fragment before it is used; the Hilt_ base class carries
 * that injection.
 */
@AndroidEntryPoint
class RegisterFormFragment : Hilt_RegisterFormFragment() {

    private var _binding: FragmentRegisterFormBinding? = null
    /**
     * The getter returns the nullable backing field unchanged, so every caller has to null-check
     * it or force-unwrap it with `!!`.
     */
    private val binding get() = _binding
    private val viewModel: ViewModelRegisterForm by viewModels()

    /**
     * The navigation arguments supply phoneNumber, which fills edtPhone and is also sent as the
     * phoneNumber key on submit.
     */
    private val args: RegisterFormFragmentArgs by navArgs()
    /**
     * Holds only the most recently created loading dialog; showLoadingDialog replaces it and the
     * observers cancel it on Success or Error.
     */
    private var dialogLoading: Dialog? = null
    /**
     * Starts false, which matches the masked password input type, and flips on each tap of the
     * password start icon.
     */
    private var isPasswordVisible: Boolean = false
    private var companyName: Int = 0

    @Inject
    lateinit var storedManager: StoredManager
    private val parentActivity: LoginActivity by lazy { (activity as LoginActivity) }
    /**
     * This is a fragment-scoped ViewModelLogin; loadSigninData observes its signinData.
     */
    val viewModelLogin: ViewModelLogin by viewModels()

    /**
     * These are the two labels offered by the gender popup; the chosen label is stored in gender,
     * which stays empty until a pick is made.
     */
    private val gendersList = mutableListOf("آقا", "خانم")
    var gender = ""

    /**
     * The submit handler sends companyId as it is, while a provinceId of 0 is treated as no
     * province chosen.
     */
    var companyId: Int = 0
    var provinceId: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the container argument
        // is not used.
        _binding = FragmentRegisterFormBinding.inflate(layoutInflater)
        return binding!!.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check internet connection first
        if (isNetworkAvailable) {
            viewModel.callCompaniesList()
            viewModel.callProvincesList()
        } else {
            binding!!.root.showErrorSnackbar(getString(R.string.connection_error))
        }

        if (binding != null) {
            // click handlers
            binding!!.linkTv.setOnClickListener {
                findNavController().navigate(R.id.actionToRules)
            }
            binding!!.supportGoftino.setOnClickListener {
                startActivity(
                    Intent(requireActivity(), GoftinoActivity::class.java)
                )
            }

            // Remove error
            removeError(binding!!.edtName, binding!!.edtNameLay)
            removeError(binding!!.edtFamily, binding!!.edtFamilyLay)
            // The username field gets its own UsernameTextWatcher rather than the generic
            // error-clearing watcher.
            checkUsername()
            removeError(binding!!.edtEtcBrand, binding!!.edtEtcBrandLay)
            removeError(layout = binding!!.edtCompanyLay, auto = binding!!.edtCompany)
            removeError(layout = binding!!.edtProvinceLay, auto = binding!!.edtProvince)

            binding!!.edtPhone.setText(args.phoneNumber.toString())

            // Filtering Keyboard
            filterPersianTypeKeyboard(binding!!.edtName)
            filterPersianTypeKeyboard(binding!!.edtFamily)
            // Brand and password both go through filterEnglishOnly, with different flag sets for
            // each field.
            filterEnglishOnly(binding!!.edtEtcBrand, true, true, false, "")
            filterEnglishOnly(binding!!.edtPassword, false, true, true, "")

            // Password validator
            binding!!.edtPasswordLay.attachPasswordValidator(binding!!.edtPassword)

            // Keeps the submit button's enabled state equal to the checkbox state; the click
            // handler checks isChecked again.
            binding!!.checkBoxApproved.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) binding!!.submitBtn.isEnabled = true
                else binding!!.submitBtn.isEnabled = false
            }

            binding!!.submitBtn.setOnClickListener {
                if (binding!!.checkBoxApproved.isChecked) {
                    binding!!.root.hideKeyboard()
                    if (isNetworkAvailable) {
                        // Each field adds its key only when non-empty and otherwise sets an error
                        // on its layout; whether the request is sent depends only on checkField
                        // further down.
                        val jBody = JsonObject()
                        // nationalCode takes the username field's text, and the same text is sent
                        // again under the username key.
                        jBody.addProperty("nationalCode", binding!!.edtUsername.text.toString())
                        jBody.addProperty("role", "customer")
                        if (binding!!.edtName.text.toString().isNotEmpty()) {
                            jBody.addProperty("name", binding!!.edtName.text.toString())
                        } else {
                            binding!!.edtNameLay.error = "فیلد نام خالی است!"
                        }
                        if (binding!!.edtFamily.text.toString().isNotEmpty()) {
                            jBody.addProperty(
                                "lastName",
                                binding!!.edtFamily.text.toString()
                            )
                        } else {
                            binding!!.edtFamilyLay.error =
                                "فیلد نام خانوادگی خالی است!"
                        }
                        if (binding!!.edtUsername.text.toString().isNotEmpty()) {
                            jBody.addProperty(
                                "username",
                                binding!!.edtUsername.text.toString()
                            )
                        } else {
                            binding!!.edtUsernameLay.error =
                                "فیلد نام کاربری خالی است!"
                        }
                        if (binding!!.edtPassword.text.toString().isNotEmpty()) {
                            jBody.addProperty(
                                "password",
                                binding!!.edtPassword.text.toString()
                            )
                        } else {
                            binding!!.edtPasswordLay.error = "فیلد رمز عبور خالی است!"
                        }
                        jBody.addProperty("phoneNumber", args.phoneNumber.toString())
                        // The selected province id is sent under the cityId key; 0 means nothing
                        // is selected, so the key is left out and the province layout shows an
                        // error.
                        if (provinceId != 0) {
                            jBody.addProperty("cityId", provinceId)
                        } else {
                            binding!!.edtProvinceLay.error = "فیلد استان خالی است!"
                        }
                        // The brand comes from the free-text field when its layout is visible and
                        // from the company dropdown otherwise, and goes to companyName in both
                        // cases; checkField uses the same branch.
                        if (binding!!.edtEtcBrandLay.isVisible) {
                            if (binding!!.edtEtcBrand.text.toString().isNotEmpty()) {
                                jBody.addProperty(
                                    "companyName",
                                    binding!!.edtEtcBrand.text.toString()
                                )
                            } else {
                                binding!!.edtEtcBrandLay.error =
                                    "فیلد برند گیرنده خالی است!"
                            }
                        } else {
                            if (binding!!.edtCompany.text.toString().isNotEmpty()) {
                                jBody.addProperty(
                                    "companyName",
                                    binding!!.edtCompany.text.toString()
                                )
                            } else {
                                binding!!.edtCompanyLay.error =
                                    "فیلد برند گیرنده خالی است!"
                            }
                        }
                        // The check uses the visible gender text, but the value sent is the gender
                        // variable; the popup callback sets both together.
                        if (binding!!.edtGender.text.toString().isNotEmpty()) {
                            jBody.addProperty("gender", gender)
                        } else {
                            binding!!.edtGenderLay.error = "فیلد جنسیت خالی است!"
                        }
                        // The referral code is optional, so an empty field sets no error and
                        // leaves the key out.
                        if (binding!!.edtInviteCode.text.toString().isNotEmpty()) {
                            jBody.addProperty(
                                "referralCode",
                                binding!!.edtInviteCode.text.toString()
                            )
                        }
                        jBody.addProperty("companyId", companyId)
                        // Example: all fields filled except gender makes checkField return false,
                        // so no request is sent and only the gender layout shows an error.
                        if (checkField()) {
                            viewModel.callSignup(jBody)
                        }

                    } else {
                        binding!!.root.showErrorSnackbar(getString(R.string.connection_error))
                    }
                }
            }

            // Handle password visibility
            binding!!.edtPasswordLay.setStartIconOnClickListener {
                // Example: on the first tap the flag goes false→true, the input type becomes a
                // visible password and the eye_on icon is shown; the next tap reverses both.
                isPasswordVisible = !isPasswordVisible
                if (isPasswordVisible) {
                    binding!!.edtPassword.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    binding!!.edtPasswordLay.setStartIconDrawable(R.drawable.eye_on)
                } else {
                    binding!!.edtPassword.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    binding!!.edtPasswordLay.setStartIconDrawable(R.drawable.eye_off)
                }
                // Keep cursor position
                binding!!.edtPassword.setSelection(binding!!.edtPassword.text?.length ?: 0)
            }

            // Gender dropdown
            binding!!.edtGender.setOnClickListener {
                // The field tap and the end icon open the same popup anchored on edtGenderLay;
                // that anchor also makes showCustomDropdown hide the scroll hint arrow.
                showCustomDropdown(binding!!.edtGenderLay, gendersList) { selected, _ ->
                    gender = selected
                    binding!!.edtGender.setText(selected)
                }
            }
            binding!!.edtGenderLay.setEndIconOnClickListener {
                showCustomDropdown(binding!!.edtGenderLay, gendersList) { selected, _ ->
                    gender = selected
                    binding!!.edtGender.setText(selected)
                }
            }

            // The observers are registered after the listeners; each one handles its own LiveData
            // separately.
            loadCompaniesData()
            loadSignupData()

            loadProvincesData()
            loadSigninData()
        }
    }

    // load signup api
    private fun loadSignupData() {
        // Loading shows the dialog; Success cancels it and, when data is non-null, runs
        // submitSignup; Error cancels it and shows the message.
        viewModel.signupData.observe(viewLifecycleOwner) {
            if (binding != null) {
                when (it) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        if (it.data != null) {

                            // Runs in the fragment's lifecycleScope, so the coroutine is cancelled
                            // when the fragment's lifecycle is destroyed.
                            lifecycleScope.launch {
                                submitSignup(binding!!, this@RegisterFormFragment)
                            }

                        }
                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        binding!!.root.showErrorSnackbar(it.message.toString())
                    }
                }
            }
        }
    }

    // load companies api
    private fun loadCompaniesData() {
        // On success, only each company's name is passed on, in list order, to
        // setupCompanyDropdown.
        viewModel.companiesListData.observe(viewLifecycleOwner) { it ->
            if (binding != null) {
                when (it) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        val companyList = it.data

                        if (companyList != null) {
                            val rawNames = companyList.map { it.name }

                            lifecycleScope.launch {
                                setupCompanyDropdown(binding!!, this@RegisterFormFragment, rawNames)
                            }

                        }

                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        binding!!.root.showErrorSnackbar(it.message.toString())
                    }
                }
            }
        }
    }

    // load provinces api
    private fun loadProvincesData() {
        // Unlike the companies observer, this one shows no loading dialog for Loading and cancels
        // none on Error.
        viewModel.provincesListData.observe(viewLifecycleOwner) { it ->
            if (binding != null) {
                when (it) {
                    is RequestNetwork.Loading -> {
                    }

                    is RequestNetwork.Success -> {
                        val provinceList = it.data

                        if (provinceList != null) {
                            // Each province's faName becomes one dropdown entry, in the order
                            // received.
                            val rawEditTexts = provinceList.map { it.faName }

                            lifecycleScope.launch {
                                setupProvinceDropdown(binding!!, this@RegisterFormFragment, rawEditTexts)
                            }

                        }

                    }

                    is RequestNetwork.Error -> {
                        binding!!.root.showErrorSnackbar(it.message.toString())
                    }
                }
            }
        }
    }


    private fun loadSigninData() {
        // Observes sign-in results from viewModelLogin; non-null Success data goes to finishSignin
        // in a coroutine, and errors go to a snackbar.
        viewModelLogin.signinData.observe(viewLifecycleOwner) {
            if (binding != null) {
                when (it) {
                    is RequestNetwork.Loading -> {
                    }

                    is RequestNetwork.Success -> {
                        if (it.data != null) {

                            lifecycleScope.launch {
                                finishSignin(this@RegisterFormFragment, it.data!!)
                            }

                        }

                    }

                    is RequestNetwork.Error -> {
                        binding!!.root.showErrorSnackbar(it.message.toString())

                    }

                }
            }
        }
    }

    /**
     * Builds a new dialog on each call, with a transparent window background and
     * setCancelable(false), so it closes only when an observer cancels dialogLoading.
     */
    private fun showLoadingDialog() {
        dialogLoading = Dialog(requireContext())
        val bindingLoading = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(bindingLoading.root)
            setCancelable(false)
            create()
            show()
        }
    }

    /**
     * The popup's width matches the anchor's width, its height wraps the list, and it is focusable
     * with outside touch enabled, so touching outside it dismisses it.
     */
    fun showCustomDropdown(
        anchor: View,
        items: List<String>,
        onItemSelected: (String, Int) -> Unit
    ) {
        val ctx = anchor.context

        val bindingDrop = CustomDropDwonBinding.inflate(layoutInflater)
        val lv = bindingDrop.list
        val hintArrow = bindingDrop.hintArrow

        lv.adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_1, items)

        val popup = PopupWindow(
            bindingDrop.root,
            anchor.width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            elevation = 16f
        }

        // Hint animation control
        val hintDismissed = Ref.BooleanRef()
        lv.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            override fun onScroll(
                view: AbsListView?, firstVisibleItem: Int,
                visibleItemCount: Int, totalItemCount: Int
            ) {
                // The condition holds while items remain below the visible window; example: 10
                // items, firstVisibleItem 0 and 6 visible gives 6 < 10, so hideHint runs.
                if (!hintDismissed.element &&
                    firstVisibleItem + visibleItemCount < totalItemCount
                ) hideHint(hintDismissed, hintArrow)
            }
        })

        // Click pick items
        lv.setOnItemClickListener { _, _, pos, _ ->
            onItemSelected(items[pos], pos)
            popup.dismiss()
        }

        // Click hint scroll
        hintArrow.setOnClickListener {
            // Example: 10 items gives last = 9 and prefill = 4, so the list jumps to item 4 and
            // then scrolls smoothly to item 9; with 1 item, last is 0 and nothing happens.
            val count = lv.adapter?.count ?: 0
            val last = count - 1
            if (last <= 0) return@setOnClickListener
            // jump close to the end first, then scroll smoothly to the last item
            val prefillPosition = (count - 6).coerceAtLeast(0)
            lv.setSelection(prefillPosition)
            // Posting defers the smooth scroll until after the list handles the setSelection jump.
            lv.post {
                lv.smoothScrollToPositionFromTop(last, 0)
            }
        }

        popup.showAsDropDown(anchor)

        // Alpha is reset on every call, because the arrow view comes from a fresh inflation each
        // time.
        hintArrow.alpha = 1f

        if (anchor == binding?.edtGenderLay) {
            // INVISIBLE hides the arrow for the gender popup but keeps its layout space.
            hintArrow.visibility = View.INVISIBLE
        } else {
            hintArrow.isVisible = true
        }
    }

    private fun removeError(
        edt: TextInputEditText? = null,
        layout: TextInputLayout,
        auto: MaterialAutoCompleteTextView? = null
    ) {
        // If `auto` is given it takes priority and `edt` is ignored; when binding is null, no
        // watcher is attached.
        if (binding != null) {
            if (auto != null) {
                auto.addTextChangedListener(ErrorClearingWatcher(layout))
            } else {
                edt?.addTextChangedListener(ErrorClearingWatcher2(layout))
            }
        }
    }


    /**
     * Checks the fields in the same order the submit handler adds them and stops at the first
     * empty one; the brand source follows the same visibility branch as submit.
     */
    private fun checkField(): Boolean {
        return getTextEdt(binding!!.edtName).isNotEmpty() &&
                getTextEdt(binding!!.edtFamily).isNotEmpty() &&
                getTextEdt(binding!!.edtUsername).isNotEmpty() &&
                getTextEdt(binding!!.edtPassword).isNotEmpty() &&
                (if (binding!!.edtEtcBrandLay.isVisible) getTextEdt(binding!!.edtEtcBrand)
                else getTextEdt(auto = binding!!.edtCompany)).isNotEmpty() &&
                getTextEdt(auto = binding!!.edtProvince).isNotEmpty() &&
                getTextEdt(auto = binding!!.edtGender).isNotEmpty()
    }

    private fun getTextEdt(
        edt: TextInputEditText? = null,
        auto: MaterialAutoCompleteTextView? = null
    ): String {
        // Returns the auto-complete field's text when `auto` is passed, and otherwise the edit
        // text's text.
        return auto?.text?.toString() ?: edt?.text.toString()
    }

    /**
     * Replaces the form with the success animation and message by hiding the scroll view and
     * showing the other two views.
     */
    fun showSuccessMsg() {
        if (binding != null) {
            binding!!.scrollView.visibility = View.GONE
            binding!!.animLottie.visibility = View.VISIBLE
            binding!!.tvSuccessCreateAcc.visibility = View.VISIBLE
        }
    }

    private fun checkUsername() {
        if (binding != null) {
            // Attaches the watcher once per view creation, using the current binding.
            binding!!.edtUsername.addTextChangedListener(
                UsernameTextWatcher(binding!!)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding here is the reason the observers and helpers check it for null
        // before use.
        _binding = null
    }

    companion object {
        /**
         * The flag is set before the animation starts, so later scroll callbacks do not restart
         * it; after a 180 ms fade the arrow becomes GONE and stops taking space or clicks.
         */
        private fun hideHint(ref: Ref.BooleanRef, view: ImageView) {
            if (!ref.element) {
                ref.element = true
                view.animate()
                    .alpha(0f)
                    .setDuration(180)
                    .withEndAction { view.setVisibility(View.GONE) }
                    .start()
            }
        }
    }

}
