/*
 * Runs a registration form for the signed-in user. A short time after the view is created it asks
 * the view model for a captcha and token and the shared profile model for the user's data, unless
 * the network check fails. Observers then fill the form. The profile username decides the required
 * username prefix through the user-type radio buttons. Province and state picks build the company
 * value, and a picked image is copied to a cache file. On confirm, the fields and that file are
 * packed into one request, and the reply body is searched for a completion phrase to pick between
 * a success dialog and an error snackbar.
 */
package com.solmevio.hctracker.server.ui.shamim_register

import android.Manifest.permission.CAMERA
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.app.imagepickerlibrary.ImagePicker
import com.app.imagepickerlibrary.listener.ImagePickerResultListener
import com.app.imagepickerlibrary.model.PickExtension
import com.app.imagepickerlibrary.model.PickerType
import com.bumptech.glide.Glide
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.CustomDropDwonBinding
import com.solmevio.hctracker.databinding.DialogSubmitedReqRmaBinding
import com.solmevio.hctracker.databinding.FragmentShamimRegisterBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.server.data.model.shamim.ShamimRegisterRequest
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.shamim.ShamimHtmlParser
import com.solmevio.hctracker.server.utils.shamim.ShamimProvince
import com.solmevio.hctracker.server.utils.shamim.ShamimUserState
import com.solmevio.hctracker.server.viewmodel.ViewModelShamim
import com.solmevio.hctracker.server.viewmodel.ViewModelUserProfile
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt injects the fields marked with Inject before the view is built. As an
 * ImagePickerResultListener, the fragment receives picker results in onImagePick.
 */
@AndroidEntryPoint
class ShamimRegisterFragment : Hilt_ShamimRegisterFragment(), ImagePickerResultListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var _binding: FragmentShamimRegisterBinding? = null
    /**
     * Returns the nullable field. Most code goes through binding?.apply, so it does nothing
     * without a view, while the few !! uses assume the view is alive.
     */
    private val binding get() = _binding

    /**
     * Lateinit and assigned in onCreate, so openGallery must not run before onCreate.
     */
    private lateinit var imagePicker: ImagePicker

    /**
     * Flipped by each tap on the password field's start icon, and read right after to pick the
     * input type and icon.
     */
    private var isPasswordVisible = false

    @Inject
    lateinit var shamimHtmlParser: ShamimHtmlParser

    /**
     * Scoped to the activity, so profile data loaded elsewhere in the same activity is shared
     * here.
     */
    private val viewModelProfile: ViewModelUserProfile by activityViewModels()
    private val viewModel: ViewModelShamim by viewModels()

    /**
     * Cache copy of the last picked image, written by onImagePick through uriToFile. It stays null
     * until a pick succeeds and is sent as nationalCard.
     */
    private var file: File? = null
    /**
     * Holds only the newest loading dialog, because showLoadingDialog replaces it on every Loading
     * state.
     */
    private var dialogLoading: Dialog? = null

    /**
     * Empty means no province chosen. It is reset only in the province handlers and combined with
     * stateCode in showCompanyField.
     */
    var provinceCode = ""
    /**
     * Empty means no state chosen. Choosing a province clears it, because the company value
     * depends on both codes.
     */
    var stateCode = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the picker is bound to this fragment before any click can open
        // it.
        imagePicker = ImagePicker.registerImagePicker(this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored in the backing field so every later access goes through the nullable getter.
        _binding = FragmentShamimRegisterBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {

            // The company field stays hidden until a state is picked.
            showCompanyField(false)

            // Checks type 1 before handleRadioButtons attaches listeners, so this does not call
            // setupSerialConfig. The username field keeps its plain value until the user switches
            // type.
            usertype1Rb.isChecked = true
            usertype1Lay.strokeColor =
                ContextCompat.getColor(requireContext(), R.color.blue2Profile)

            showDropDown()

            // Runs in the fragment's lifecycleScope after a 400 ms pause. Without network only a
            // snackbar is shown, and the captcha and profile never load.
            lifecycleScope.launch {
                delay(400)
                if (isNetworkAvailable) {
                    viewModel.callPrepareRegister()
                    viewModelProfile.loadUserProfileIfNeeded()
                } else {
                    showErrorSnackbar(root, getString(R.string.connection_error))
                }
            }

            handleTogglePasswordIcon()

            // Reads every field again at click time and sends the request as built; no check runs
            // here first.
            confirmBtn.setOnClickListener {
                val registerRequest = getRegisterRequest()
                viewModel.callRegister(registerRequest)
            }

            // Both the preview area and the image go through the camera permission check before
            // the picker opens.
            previewLay.setOnClickListener {
                checkAndRequestCamera()
            }

            nationalCardImg.setOnClickListener {
                checkAndRequestCamera()
            }
        }

        // Observers are attached after the listeners. LiveData passes its latest value on observe,
        // so a result already held by a view model is applied right away.
        loadPrepareRegisterData()
        loadRegisterData()
        loadUserProfileData()
    }


    /**
     * The dialog cannot be cancelled, so its button is the only way out, and it also leaves this
     * screen.
     */
    private fun showSubmittedReq() {
        val dialog = Dialog(requireContext())
        val binding = DialogSubmitedReqRmaBinding.inflate(layoutInflater)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(binding.root)

        // this.binding is the fragment's view binding, not the dialog's local one. Type 1 gets one
        // text, and types 2 and 3 share the other.
        binding.desc.text =
            if (this.binding!!.usertype1Rb.isChecked) getString(R.string.desc_submited_shamim) else getString(
                R.string.desc_submited_SSAA
            )

        // Pops the back stack before dismissing the dialog.
        binding.submitBtn.setOnClickListener {
            findNavController().popBackStack()
            dialog.dismiss()
        }

        dialog.setCancelable(false)
        dialog.create()
        dialog.show()
    }

    /**
     * The field and its end icon open the same list with the same effect, so both paths are wired.
     */
    private fun showDropDown() {
        binding?.apply {

            edtProvinceCodeLay.setEndIconOnClickListener {
                edtProvinceCode.clearFocus()
                // State, stateCode and company are cleared as soon as the list opens, even if it
                // is dismissed with no pick.
                edtYourState.setText("")
                stateCode = ""
                edtCompany.setText("")
                showCompanyField(false)
                showCustomDropdown(
                    edtProvinceCodeLay,
                    ShamimProvince.entries.map { it.provinceName }
                ) { selectedItem, position ->
                    edtProvinceCode.setText(selectedItem)
                    // The name shown in the list is mapped back to its code, and the code is kept
                    // as text.
                    provinceCode = ShamimProvince.getCode(selectedItem).toString()
                }
            }

            edtProvinceCode.setOnClickListener {
                edtProvinceCode.clearFocus()
                edtYourState.setText("")
                stateCode = ""
                edtCompany.setText("")
                showCompanyField(false)
                showCustomDropdown(
                    edtProvinceCode,
                    ShamimProvince.entries.map { it.provinceName }
                ) { selectedItem, position ->
                    edtProvinceCode.setText(selectedItem)
                    provinceCode = ShamimProvince.getCode(selectedItem).toString()
                }

            }

            edtYourStateLay.setEndIconOnClickListener {
                edtYourState.clearFocus()
                // The company field is hidden while the list is open. If the list is dismissed
                // without a pick, the field stays hidden although stateCode keeps its old value.
                showCompanyField(false)
                showCustomDropdown(edtYourStateLay, ShamimUserState.entries.map { it.stateName }) { selectedItem, position ->
                    edtYourState.setText(selectedItem)
                    stateCode = ShamimUserState.getCode(selectedItem).toString()

                    // Runs after stateCode is set, so showCompanyField fills the company text. For
                    // example, province code 5 and state code 2 give "5_2".
                    showCompanyField(true)
                }
            }

            edtYourState.setOnClickListener {
                edtYourState.clearFocus()
                showCompanyField(false)

                showCustomDropdown(edtYourState, ShamimUserState.entries.map { it.stateName }) { selectedItem, position ->
                    edtYourState.setText(selectedItem)
                    stateCode = ShamimUserState.getCode(selectedItem).toString()

                    showCompanyField(true)
                }
            }
        }
    }

    /**
     * Shows items in a popup as wide as the anchor. Taps outside close it, and a tap on an item
     * passes its text and index to onItemSelected before the popup closes.
     */
    private fun showCustomDropdown(
        anchor: View,
        items: List<String>,
        onItemSelected: (item: String, position: Int) -> Unit
    ) {
        val context = anchor.context
        val binding = CustomDropDwonBinding.inflate(layoutInflater)

        val listView = binding.list
        val hintArrow = binding.hintArrow

        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)

        // The last argument makes the popup focusable, so it takes touches and key events while it
        // is open.
        val popupWindow = PopupWindow(binding.root, anchor.width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.elevation = 16f

        // Local to this popup, so the fade runs at most once per opening.
        var hintHidden = false

        fun hideHint() {
            if (!hintHidden) {
                hintHidden = true
                hintArrow.animate().alpha(0f).setDuration(180).withEndAction {
                    hintArrow.visibility = View.GONE
                }.start()
            }
        }

        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, state: Int) {}
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Top of the first visible row. It is negative once the list is scrolled partway,
                // and 0 when the list has no children.
                val firstItemTop = view.getChildAt(0)?.top ?: 0

                // Hides the hint as soon as the list leaves its very top, whether a whole row or
                // part of one has scrolled away.
                if (firstVisibleItem > 0 || firstItemTop < 0) hideHint()
            }
        })

        listView.setOnItemClickListener { _, _, position, _ ->
            onItemSelected(items[position], position)
            popupWindow.dismiss()
        }

        // The hint arrow starts hidden before the popup is shown.
        hintArrow.visibility = View.GONE
        popupWindow.showAsDropDown(anchor)
    }

    /**
     * Each type's listener unchecks the other two, greys their outlines, highlights its own and
     * resets the username field. Unchecking the others fires their listeners with false, which do
     * nothing, so the calls do not loop.
     */
    private fun handleRadioButtons(username: String) {
        binding?.apply {

            usertype1Rb.setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    usertype2Rb.isChecked = false
                    usertype2Lay.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.gray_very_light)

                    usertype3Rb.isChecked = false
                    usertype3Lay.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.gray_very_light)

                    usertype1Lay.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.blue2Profile)

                    // Type 1 uses the bare username as prefix and allows 10 more characters. For
                    // example, "ali" can grow to "ali" plus 10 characters.
                    setupSerialConfig(username,10)
                }
            }

            usertype2Rb.setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    usertype1Rb.isChecked = false
                    usertype1Lay.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.gray_very_light)

                    usertype3Rb.isChecked = false
                    usertype3Lay.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.gray_very_light)

                    usertype2Lay.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.blue2Profile)
                    // Type 2 puts a fixed tag before the username and allows 14 more characters.
                    setupSerialConfig("SSBR"+username,14)
                }
            }

            usertype3Rb.setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    usertype2Rb.isChecked = false
                    usertype2Lay.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.gray_very_light)

                    usertype1Rb.isChecked = false
                    usertype1Lay.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.gray_very_light)

                    usertype3Lay.strokeColor =
                        ContextCompat.getColor(requireContext(), R.color.blue2Profile)

                    // Type 3 works like type 2 with its own tag and the same 14-character limit.
                    setupSerialConfig("SSAA"+username,14)
                }
            }
        }
    }

    /**
     * Loading does nothing here. Success fills the name, family, phone and username fields and
     * puts the phone number into the password field. Error shows the message.
     */
    private fun loadUserProfileData() {
        viewModelProfile.userProfileData.observe(viewLifecycleOwner) {
            binding?.apply {
                when (it) {
                    is RequestNetwork.Loading -> {

                    }

                    is RequestNetwork.Success -> {
                        it.data?.let {
                            edtName.setText(it.name)
                            edtFamily.setText(it.lastName)
                            edtPhone.setText(it.phoneNumber)
                            edtPassword.setText(it.phoneNumber)
                            edtUserName.setText(it.username)

                            // Listeners are attached only once a username is known. A later
                            // Success replaces them, because setOnCheckedChangeListener keeps just
                            // one listener.
                            handleRadioButtons(it.username)

                        }
                    }

                    is RequestNetwork.Error -> {
                        // Assumes every Error carries a message.
                        showErrorSnackbar(root, it.message!!)
                    }
                }
            }
        }
    }

    /**
     * Keeps the username field starting with prefix and limits the text after it to maxLength
     * characters. A maxLength of 0 or less turns the limit off, and an empty prefix limits the
     * whole text. Every call here passes isNumeric as false.
     */
    private fun setupSerialConfig(
        prefix: String = "",
        maxLength: Int = -1,
        isNumeric: Boolean = false,
    ) {
        binding?.apply {
            // Removes the previous watcher first, so only one watcher edits the field after a type
            // switch.
            usernameTextWatcher?.let {
                edtUserName.removeTextChangedListener(it)
            }
            usernameTextWatcher = null

            // Keeps the active prefix at fragment level.
            usernamePrefix = prefix

            edtUserName.inputType = if (isNumeric) {
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_VARIATION_NORMAL
            } else {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL
            }

            edtUserName.removeTextChangedListener(usernameTextWatcher)
            // Set before the new watcher is added, so this text is not run through the rules.
            edtUserName.setText(prefix)
            // Moves the cursor to the end, so typing continues after the prefix.
            edtUserName.setSelection(edtUserName.text!!.length)

            usernameTextWatcher = object : TextWatcher {
                // Each setText below fires onTextChanged again. The flag makes those nested calls
                // return at once, so the watcher does not loop.
                private var isUpdating = false

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int,
                    count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence, start: Int,
                    before: Int, count: Int
                ) {
                    if (isUpdating) return

                    val text = s.toString()

                    if (prefix.isEmpty()) {
                        // With no prefix, the whole text is cut to maxLength. With the default -1
                        // nothing is cut.
                        if (maxLength > 0 && text.length > maxLength) {
                            isUpdating = true
                            edtUserName.setText(text.take(maxLength))
                            edtUserName.setSelection(edtUserName.text!!.length)
                            isUpdating = false
                        }
                        return
                    }

                    // Clearing the field puts the prefix back.
                    if (text.isEmpty()) {
                        isUpdating = true
                        edtUserName.setText(prefix)
                        edtUserName.setSelection(edtUserName.text!!.length)
                        isUpdating = false
                        return
                    }

                    // Fixes text that no longer starts with the prefix. With prefix "ali",
                    // deleting down to "al" gives "ali" back, while text "x" becomes "alix".
                    if (!text.startsWith(prefix)) {
                        isUpdating = true
                        if (prefix.startsWith(text)) {
                            edtUserName.setText(prefix)
                        } else {
                            edtUserName.setText(prefix + text)
                        }
                        edtUserName.setSelection(edtUserName.text!!.length)
                        isUpdating = false
                        return
                    }

                    // Safe to cut here, because the text is known to start with prefix.
                    val suffix = text.substring(prefix.length)

                    // Cuts only the part after the prefix. With prefix "ali" and limit 10, typing
                    // an 11th extra character leaves "ali" plus the first 10.
                    if (maxLength > 0 && suffix.length > maxLength) {
                        isUpdating = true
                        edtUserName.setText(prefix + suffix.take(maxLength))
                        edtUserName.setSelection(edtUserName.text!!.length)
                        isUpdating = false
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            }

            edtUserName.addTextChangedListener(usernameTextWatcher)
        }
    }

    // NEED PERMISSIONS


    private val requestCameraPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // Permission granted, so the picker opens right away.
                openGallery()
            } else {
                // After a denial, a false rationale flag means the system will not ask again, so
                // the app's settings screen opens to let the user grant it there.
                if (!shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireActivity().packageName, null)
                    )
                    // Needed to start the settings screen as its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)

                }
            }
        }

    private fun checkAndRequestCamera() {
        // Asks for the permission only when it is missing. A granted permission opens the picker
        // at once.
        if (ContextCompat.checkSelfPermission(requireContext(), CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openGallery()
        } else {
            requestCameraPermission.launch(CAMERA)
        }
    }

    private fun openGallery() {

        // The picker is set up again before every open: one image, cropping and compression, max
        // size 2.5, any extension.
        imagePicker.apply {
            title("  انتخاب فایل")
                .multipleSelection(false)
                .showCountInToolBar(false)
                .showFolder(true)
                .cameraIcon(true)
                .doneIcon(true)
                .allowCropping(true)
                .compressImage(true)
                .maxImageSize(2.5F)
                .extension(PickExtension.ALL)
        }

        // Opens the gallery view. The result arrives in onImagePick.
        imagePicker.open(PickerType.GALLERY)
    }


    /**
     * Copies the content behind uri into a new cache file named with the current time in
     * milliseconds. It returns null if the stream cannot be opened or the copy throws. Each pick
     * makes a new file.
     */
    private fun uriToFile(uri: Uri): File? {
        return try {

            val inputStream = requireContext().contentResolver.openInputStream(uri)
                ?: return null


            val tempFile = File(requireContext().cacheDir, "picture_${System.currentTimeMillis()}.jpg")


            FileOutputStream(tempFile).use { fileOutputStream ->
                inputStream.copyTo(fileOutputStream)
            }

            // Closed here because the input stream is not inside a use block.
            inputStream.close()
            return tempFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns null when the text is not valid Base64 (decode throws) or the bytes are not a
     * decodable image (decodeByteArray returns null).
     */
    private fun base64ToBitmap(base64: String): Bitmap? {
        return try {
            val decodedBytes = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    // API CALL ------------------------------------------------------------------------------------------------

    private var usernameTextWatcher: TextWatcher? = null
    private var usernamePrefix: String = ""

    /**
     * Loading shows the blocking dialog. Success cancels it and shows the captcha. Error cancels
     * it, shows the message and then leaves the screen.
     */
    private fun loadPrepareRegisterData() {
        viewModel.prepareRegisterData.observe(viewLifecycleOwner) { response ->
            binding?.apply {
                when (response) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                        Log.d("SHAMIM_REGISTER", "Prepare Loading...")
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        val data = response.data
                        Log.d(
                            "SHAMIM_REGISTER",
                            """
                    Prepare Success
                    Token: ${data?.token}
                    CaptchaUrl: ${data?.captchaBase64}
                    """.trimIndent()
                        )

                        // A null captcha becomes the text "null", which decodes to bytes that are
                        // not an image, so the image view ends up empty.
                        val bitmap = base64ToBitmap(data?.captchaBase64.toString())
                        binding?.capchaImg?.setImageBitmap(bitmap)

                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        Log.e("SHAMIM_REGISTER", "Prepare Error: ${response.message}")

                        // Runs in a coroutine, so the 1.5 s wait keeps the snackbar visible
                        // without blocking the main thread.
                        lifecycleScope.launch {
                            showErrorSnackbar(root, response.message!!)

                            delay(1500)

                            // Inclusive pop, so this fragment itself leaves the back stack.
                            findNavController().popBackStack(
                                R.id.shamimRegisterFragment,
                                true
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Loading shows the dialog. Success decides the outcome from the reply text, and Error shows
     * the error message.
     */
    private fun loadRegisterData() {
        viewModel.registerDataResponse.observe(viewLifecycleOwner) { response ->
            binding?.apply {
                when (response) {
                    is RequestNetwork.Loading -> {
                        Log.e("SHAMIM_REGISTER", "Register Loading...")
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()

                        // Reading the body as a string consumes it. A missing body becomes an
                        // empty string, which counts as failure.
                        val html = response.data?.string() ?: ""
                        // A case-insensitive search for the phrase is the only success test, so a
                        // reply without it shows the failure snackbar even when the call itself
                        // succeeded.
                        if (html.contains("Registration completed",true)) {
                            showSubmittedReq()
                        } else {
                            showErrorSnackbar(binding!!.root,"ثبت نام ناموفق")
                        }
                        Log.e("SHAMIM_REGISTER", "Response:\n$html")
                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        Log.e("SHAMIM_REGISTER", "Register Error: ${response.message}")
                        showErrorSnackbar(root, response.message!!)
                    }
                }
            }
        }
    }

    /**
     * Builds a new dialog on every call and replaces the reference. It cannot be cancelled by the
     * user, so only the Success or Error branches close it.
     */
    private fun showLoadingDialog() {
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

    // EDITORS ------------------------------------------------------------------------------------------------

    private fun handleTogglePasswordIcon() {
        binding?.apply {
            // Each tap flips the visibility flag. A visible password uses the visible-password
            // variation with the eye_on icon, and a hidden one uses the password variation with
            // the eye_off icon.
            edtPasswordLay.setStartIconOnClickListener {
                isPasswordVisible = !isPasswordVisible

                if (isPasswordVisible) {
                    edtPassword.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    edtPasswordLay.setStartIconDrawable(R.drawable.eye_on)
                } else {
                    edtPassword.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    edtPasswordLay.setStartIconDrawable(R.drawable.eye_off)
                }

                // Changing inputType can move the cursor, so it is put back at the end.
                edtPassword.setSelection(edtPassword.text?.length ?: 0)
            }
        }
    }

    // END EDITORS ------------------------------------------------------------------------------------------------
    private fun getRegisterRequest(): ShamimRegisterRequest {
        val uAdmin = binding?.edtUserName?.text.toString().trim()
        val passAdmin = binding?.edtPassword?.text.toString().trim()
        val username = binding?.edtUserName?.text.toString().trim()
        val password = binding?.edtPassword?.text.toString().trim()

        val firstName = binding?.edtName?.text.toString().trim()
        val lastName = binding?.edtFamily?.text.toString().trim()
        val organisation = binding?.edtJob?.text.toString().trim()
        val email = binding?.edtEmail?.text.toString().trim()
        val locale = "fa"
        val phoneNumber = binding?.edtPhone?.text.toString().trim()
        val company = binding?.edtCompany?.text.toString().trim()

        // Null when no image has been picked or the copy failed.
        val nationalCard = file

        val serverName = binding?.edtDeviceName?.text.toString().trim()
        val serverSerial = binding?.edtDeviceSerial?.text.toString().trim()

        val serverIp = ""
        val serverModule = ""
        val serverVersion = ""
        val serverFirmware = ""

        val capchaIn = binding?.edtCapcha?.text.toString().trim()

        // ---- ساخت آبجکت ----
        return ShamimRegisterRequest(
            uAdmin,
            passAdmin,
            username,
            password,
            firstName,
            lastName,
            organisation,
            email,
            locale,
            phoneNumber,
            company,
            nationalCard,
            serverName,
            serverSerial,
            serverIp,
            serverModule,
            serverVersion,
            serverFirmware,
            "",
            capchaIn,
            ""
        )
    }

    /**
     * When shown, the company field holds provinceCode_stateCode if a state is set, or a hint and
     * empty text if not. When hidden, the field, its label and the hint all go away, but the text
     * stays.
     */
    fun showCompanyField(isShow: Boolean) {
        binding?.apply {
            if (isShow) {
                tvCompany.visibility = VISIBLE
                edtCompanyLay.visibility = VISIBLE

                if (stateCode.isEmpty()) {
                    hintCompany.visibility = VISIBLE
                    edtCompany.setText("")
                } else {
                    hintCompany.visibility = GONE
                    edtCompany.setText(provinceCode + "_" + stateCode)
                }

            } else {
                tvCompany.visibility = GONE
                edtCompanyLay.visibility = GONE
                hintCompany.visibility = GONE
            }
        }

    }


    /**
     * Drops the binding so views are not kept after the view is destroyed. Later callbacks see
     * null through binding?.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Shows the picked image with Glide in place of the preview text, then keeps a cache copy for
     * the request.
     */
    override fun onImagePick(uri: Uri?) {
        binding?.apply {
            nationalCardImg.visibility = VISIBLE
            previewTv.visibility = GONE

            Glide
                .with(nationalCardImg)
                .load(uri)
                .into(nationalCardImg)

            file = uriToFile(uri!!)
        }

    }

    /**
     * Left empty because openGallery turns off multiple selection.
     */
    override fun onMultiImagePick(uris: List<Uri?>) {

    }


}
