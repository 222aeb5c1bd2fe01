/*
 * Lets the user pick a national card image, previews it, and uploads it as a multipart form
 * through ViewModelUpload. A tap on the upload button checks the camera permission and opens the
 * image picker. The picker returns through onImagePick, which shows the preview, enables the send
 * button and stores the image in the file field. The send button builds the request from that
 * field, and loadUploadData then turns the upload state into a loading dialog or a snackbar. After
 * a success, the fragment leaves the screen about 2.5 seconds later.
 */
package com.solmevio.hctracker.server.ui.register_national_code

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.app.imagepickerlibrary.ImagePicker
import com.app.imagepickerlibrary.listener.ImagePickerResultListener
import com.app.imagepickerlibrary.model.PickExtension
import com.app.imagepickerlibrary.model.PickerType
import com.bumptech.glide.Glide
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.FragmentRegisterNationalCodeBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.goftino.GoftinoActivity
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.showSuccessSnackbar
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.viewmodel.ViewModelUpload
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

@AndroidEntryPoint
class RegisterNationalCodeFragment : Hilt_RegisterNationalCodeFragment(), ImagePickerResultListener {

    /**
     * Registered in onCreate with this fragment as the result listener, so the chosen image
     * arrives in onImagePick.
     */
    private lateinit var imagePicker: ImagePicker

    // This property is only valid between onCreateView and onDestroy.
    private var _binding: FragmentRegisterNationalCodeBinding? = null
    /**
     * Nullable, so every UI access goes through binding?.run and is skipped once _binding has been
     * cleared.
     */
    private val binding get() = _binding

    private val viewModelUpload by viewModels<ViewModelUpload>()

    /**
     * Reassigned on each Loading state; Success and Error cancel only the most recently created
     * dialog.
     */
    private var dialogLoading: Dialog? = null
    private var file: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, before the fragment starts, which the activity-result
        // mechanism behind the picker requires.
        imagePicker = ImagePicker.registerImagePicker(this, this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentRegisterNationalCodeBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {

            backIcon.setOnClickListener { findNavController().popBackStack() }
            supportGoftino.setOnClickListener {
                startActivity(
                    Intent(
                        requireActivity(),
                        GoftinoActivity::class.java
                    )
                )
            }

            uploadBtn.setOnClickListener {
                checkAndRequestCamera()
            }

            sendBtn.setOnClickListener {
                callApi()
            }

        }
        // The observer is bound to viewLifecycleOwner, so it is removed with the view and re-added
        // when the view is recreated.
        loadUploadData()
    }

    private fun loadUploadData() {
        viewModelUpload.uploadData.observe(viewLifecycleOwner) { result ->
            binding?.run {
                when (result) {
                    is RequestNetwork.Loading -> showLoadingDialog()

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        showSuccessSnackbar(
                            root,
                            requireContext(),
                            "فایل شما با موفقیت بارگذاری شد"
                        )
                        // lifecycleScope belongs to the fragment, not its view; the 2500 ms delay
                        // leaves the success snackbar on screen before navigating.
                        lifecycleScope.launch {
                            delay(2500)
                            // Passing true also pops registerNationalCodeFragment itself, which
                            // returns to the screen beneath it.
                            findNavController().popBackStack(R.id.registerNationalCodeFragment, true)
                        }
                    }

                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        // The message is read with !!, so an Error state must carry a message.
                        showErrorSnackbar(root, result.message!!)
                    }
                }
            }
        }
    }

    private fun showLoadingDialog() {
        // A new dialog is built on every Loading state.
        dialogLoading = Dialog(requireContext())
        val dialogBinding = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.run {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(dialogBinding.root)
            // Because the dialog is not cancelable, back presses cannot dismiss it; only the
            // Success and Error branches close it.
            setCancelable(false)
            create()
            show()
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as launchers must.
     */
    private val requestCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                openGallery()
            } else {
                // No rationale after a denial means the system will not show the prompt again. The
                // user is therefore sent to this app's settings page, while other denials just
                // leave the button to be tapped again.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts(
                            "package",
                            requireActivity().packageName,
                            null
                        )
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }

    private fun checkAndRequestCamera() {
        // With the permission already granted the picker opens at once; otherwise the grant
        // callback opens it.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        } else {
            openGallery()
        }
    }

    private fun openGallery() {
        // The options are applied before every open: a single image, cropping, compression and a
        // 2.5 size cap.
        imagePicker.title("  انتخاب فایل")
            .multipleSelection(false).showCountInToolBar(false)
            .showFolder(true).cameraIcon(true).doneIcon(true)
            .allowCropping(true).compressImage(true)
            .maxImageSize(2.5f).extension(PickExtension.ALL)
        imagePicker.open(PickerType.GALLERY)
    }

    /**
     * Reads the DATA column for content URIs. It falls back to the raw URI path when the resolver
     * gives no cursor, and returns null when the cursor has no rows or no path in that column.
     */
    private fun getRealFile(uri: Uri): String? {
        // A null projection asks the resolver for all columns, including DATA.
        val cursor: Cursor? = requireContext().contentResolver.query(uri, null, null, null, null)

        return if (cursor == null) {
            uri.path
        } else {
            cursor.run {
                val filePath = if (moveToFirst())
                    getColumnIndex(MediaStore.Images.Media.DATA).takeIf { it >= 0 }?.let { getString(it) }
                else null
                close()
                filePath
            }
        }
    }

    private fun callApi() {
        // FORM gives the body a multipart/form-data content type.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        // This relies on onImagePick having set file; sendBtn is enabled only there.
        val fileBody = file!!.asRequestBody("image/png".toMediaType())

        builder.addFormDataPart(
            "file",
            file?.name,
            fileBody
        )

        val requestBody = builder.build()

        // The request goes through the view model only when a connection exists; offline, no
        // Loading state is emitted and only a snackbar appears.
        if (isNetworkAvailable) {
            viewModelUpload.callUploadIdCard(requestBody)
        } else {
            showErrorSnackbar(
                binding!!.root,
                getString(R.string.connection_error)
            )
        }

    }

    /**
     * The picker is opened with multipleSelection(false), so results arrive in onImagePick
     * instead.
     */
    override fun onMultiImagePick(uris: MutableList<Uri>?) {

    }

    override fun onImagePick(uri: Uri?) {
        binding?.run {
            // Shows the preview in place of the hint text and allows sending.
            nationalCardImg.visibility = View.VISIBLE
            previewTv.visibility = View.GONE
            sendBtn.isEnabled = true

            Glide.with(nationalCardImg)
                .load(uri)
                .into(nationalCardImg)

            // Keeps the resolved file for callApi. Until an image is picked, file stays null. An
            // image the resolver gives no path for is copied into the cache and sent from there.
            val realFile = getRealFile(uri!!)
            // The cache copy always uses one file name, so each later pick overwrites the previous
            // copy.
            file = if (realFile != null) File(realFile)
            else File(requireContext().cacheDir, "national_card.png").also { copy ->
                requireContext().contentResolver.openInputStream(uri)?.use { input ->
                    copy.outputStream().use { input.copyTo(it) }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the binding so late callbacks see null and skip their UI updates.
        _binding = null
    }

}
