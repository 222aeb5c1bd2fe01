/*
 * Shows the user's registered devices in a list and runs four server flows from it: loading the
 * list, adding or editing a device by model and serial number, removing a device, and fetching the
 * CORS code for one device. Each flow starts with a call on ViewModelDevices or ViewModelUpload.
 * It finishes in an observer of that view model's RequestNetwork LiveData, which shows a loading
 * dialog on Loading and closes it on Success or Error. A successful add or removal then fetches
 * the device list again. Adding a device first checks the identity-card status, and only a
 * Verified status opens the add dialog. Three flags make the check, removal and code observers act
 * once per request, even when LiveData hands a held value to a new observer: one is a field and
 * two are shared from the utils package.
 */
package com.solmevio.hctracker.server.ui.manage_devices

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.DialogAddDeviceBinding
import com.solmevio.hctracker.databinding.DialogRemoveDeviceProfileBinding
import com.solmevio.hctracker.databinding.DialogShowCorsCodeBinding
import com.solmevio.hctracker.databinding.DialogSubmitCorsRequestBinding
import com.solmevio.hctracker.databinding.FragmentManageDevicesBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.goftino.GoftinoActivity
import com.solmevio.hctracker.server.data.model.manage_devices.ResponseGenerateCorsCode
import com.solmevio.hctracker.server.ui.manage_devices.adapter.ManageDevicesAdapter
import com.solmevio.hctracker.server.utils.isCalledCorsCode
import com.solmevio.hctracker.server.utils.isFirstCallRemoveDeviceApi
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.showSuccessSnackbar
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.viewmodel.ViewModelDevices
import com.solmevio.hctracker.server.viewmodel.ViewModelUpload
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ManageDevicesFragment : Hilt_ManageDevicesFragment() {
    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroy, so
     * binding reads null afterwards, and most handlers guard with binding?.
     */
    private var _binding: FragmentManageDevicesBinding? = null
    private val binding get() = _binding
    /**
     * Binding of the add/edit dialog most recently built by showAddDeviceDialog. The add-device
     * Error handler shows its snackbar on this root, so that handler needs the dialog to have been
     * built at least once.
     */
    private lateinit var dialogBinding: DialogAddDeviceBinding
    /**
     * A single dialog created in onViewCreated and reused by showAddDeviceDialog, which replaces
     * its content each time. The Success handlers cancel it, which closes an open add dialog.
     */
    private var dialog: Dialog? = null
    /**
     * Points only at the latest loading dialog, since showLoadingDialog replaces it on every
     * Loading value. Success and Error handlers cancel whichever dialog it holds at that moment.
     */
    private var dialogLoading: Dialog? = null
    private var dialogSubmitRequest: Dialog? = null
    /**
     * False while a check-ID request is pending. It is set false when the add button is tapped and
     * true after a Success, so a held Success value that reaches a new observer later does not
     * reopen the add dialog or navigate again. Errors leave it false.
     */
    private var firstCallCheckIdApi: Boolean = false

    private val viewModelDevices by viewModels<ViewModelDevices>()
    private val viewModelUpload by viewModels<ViewModelUpload>()

    /**
     * Its click callbacks are wired in onViewCreated, and loadUserDevicesData gives it the device
     * list and attaches it to the RecyclerView.
     */
    @Inject
    lateinit var devicesAdapter: ManageDevicesAdapter

    /**
     * Used by showCorsCodeDialog to copy each credential value as plain text.
     */
    @Inject
    lateinit var clipboardManager: ClipboardManager
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentManageDevicesBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before any flow can run, because showAddDeviceDialog and every Success handler
        // use it.
        dialog = Dialog(requireContext())
        binding?.apply {
            // Runs in the fragment's lifecycle scope and waits 400 ms before the first device-list
            // request. Without a connection only an error snackbar appears, and the list stays
            // unloaded until a later add, removal or request confirmation fetches it.
            lifecycleScope.launch {
                delay(400)
                if (isNetworkAvailable) {
                    viewModelDevices.callUserDevices()
                } else {
                    showErrorSnackbar(root, getString(R.string.connection_error))
                }
            }
            supportGoftino.setOnClickListener {
                startActivity(
                    Intent(
                        requireActivity(),
                        GoftinoActivity::class.java
                    )
                )
            }
            backIcon.setOnClickListener {
                findNavController().popBackStack()
            }
            fabAddDevice.setOnClickListener {
                if (isNetworkAvailable) {
                    // Re-arms the check-ID observer so the result of this tap is handled.
                    firstCallCheckIdApi = false
                    viewModelUpload.callCheckIdCard()
                } else {
                    showErrorSnackbar(root, getString(R.string.connection_error))
                }
            }
            // The GIS callback passes its argument to the navigation action. Edit reopens the add
            // dialog pre-filled with model and serial, remove asks for confirmation first, and the
            // CORS button requests a code for that serial.
            devicesAdapter.setonClickGISBtn {
                val navDirection = ManageDevicesFragmentDirections.actionToGisAttention(it)
                findNavController().navigate(navDirection)
            }
            devicesAdapter.setonClickEditBtn { item, sn ->
                showAddDeviceDialog(item, sn)
            }
            devicesAdapter.setonClickRemoveBtn { sn ->
                showRemoveDeviceDialog(sn)
            }
            devicesAdapter.setonClickCorsCodeBtn {sn->
                callGenerateCorsCode(sn)
            }
        }

        // All observers are bound to viewLifecycleOwner, so they stop delivering when the view is
        // destroyed.
        loadAddDeviceData()
        loadUserDevicesData()
        loadCheckIdCardData()
        loadDeleteDeviceData()
        loadGenerateCorsCodeData()
    }

    /**
     * Clears the shared flag before the request so loadGenerateCorsCodeData handles this request's
     * Loading and result. The flag is cleared even when there is no connection and no request is
     * sent.
     */
    private fun callGenerateCorsCode(sn: String) {
        isCalledCorsCode = false
        if (isNetworkAvailable)
            viewModelDevices.callGenerateCorsCode(sn)
        else
            showErrorSnackbar(binding!!.root, getString(R.string.connection_error))
    }

    private fun loadAddDeviceData() {
        // Handles saves from both add and edit. On Success the loading and add dialogs close and
        // the list is fetched again, so the saved device shows.
        viewModelDevices.addDeviceData.observe(viewLifecycleOwner) {
            binding?.apply {
                when (it) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }

                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        dialog?.cancel()
                        showSuccessSnackbar(
                            binding!!.root,
                            requireContext(),
                            "دستگاه با موفقیت اضافه شد"
                        )
                        if (isNetworkAvailable)
                            viewModelDevices.callUserDevices()
                        else showErrorSnackbar(binding!!.root, getString(R.string.connection_error))
                    }
                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        // Shown on the add dialog's root so the message appears over the
                        // still-open dialog. it.message!! requires every Error to carry a non-null
                        // message.
                        showErrorSnackbar(dialogBinding.root, it.message!!)
                    }
                }
            }
        }
    }

    private fun loadDeleteDeviceData() {
        viewModelDevices.deleteDeviceData.observe(viewLifecycleOwner) {
            // results are handled only once per removal request
            if (!isFirstCallRemoveDeviceApi) {
                binding?.let { binding ->
                    when (it) {
                        is RequestNetwork.Loading -> {
                            showLoadingDialog()
                        }
                        is RequestNetwork.Success -> {
                            dialogLoading?.cancel()
                            dialog?.cancel()
                            showSuccessSnackbar(
                                binding.root,
                                requireContext(),
                                "دستگاه از مالکیت شما خارج شد"
                            )
                            // Set only after Success or Error, so Loading values still pass
                            // through while the request runs. A later replay of the result is
                            // ignored until showRemoveDeviceDialog clears the flag again.
                            isFirstCallRemoveDeviceApi = true
                            if (isNetworkAvailable) {
                                viewModelDevices.callUserDevices()
                            } else {
                                showErrorSnackbar(
                                    binding.root,
                                    getString(R.string.connection_error)
                                )
                            }
                        }
                        is RequestNetwork.Error -> {
                            dialogLoading?.cancel()
                            showErrorSnackbar(binding.root, it.message!!)
                            isFirstCallRemoveDeviceApi = true
                        }
                    }
                }

            }
        }
    }

    private fun loadCheckIdCardData() {
        viewModelUpload.checkIdCardData.observe(viewLifecycleOwner) {
            if (!firstCallCheckIdApi) {
                binding?.let { binding ->
                    when (it) {
                        is RequestNetwork.Loading -> {
                            showLoadingDialog()
                        }
                        is RequestNetwork.Success -> {
                            dialogLoading?.cancel()
                            dialog?.cancel()
                            firstCallCheckIdApi = true
                            // A null status, including a null data object, is treated as no ID
                            // card on record, so the user is sent to register a national code.
                            if (it.data?.frontStatus == null) {
                                findNavController().navigate(R.id.actionToRegisterNationalCode)
                            } else {
                                // Only Verified opens the add dialog. Pending and Rejected show an
                                // error snackbar, and any other status string does nothing.
                                when (it.data!!.frontStatus!!) {
                                    "Verified" -> {
                                        showAddDeviceDialog()
                                    }
                                    "Pending" -> {
                                        showErrorSnackbar(
                                            binding.root, "مدارک شما در حال بررسی است"
                                        )
                                    }
                                    "Rejected" -> {
                                        showErrorSnackbar(
                                            binding.root, "متاسفانه مدارک شما رد شده است"
                                        )
                                    }
                                }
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
    }

    private fun loadUserDevicesData() {
        viewModelDevices.userDevicesData.observe(viewLifecycleOwner) {
            binding?.let { binding ->
                when (it) {
                    is RequestNetwork.Loading -> {
                        showLoadingDialog()
                    }
                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        dialog?.cancel()
                        // Switches between the empty-state text and the list. For example, an
                        // empty result hides devicesList and shows tvEmtpy.
                        if (it.data!!.isEmpty()) {
                            binding.tvEmtpy.visibility = View.VISIBLE
                            binding.devicesList.visibility = View.GONE
                        } else {
                            binding.tvEmtpy.visibility = View.GONE
                            binding.devicesList.visibility = View.VISIBLE
                        }
                        // The layout manager and adapter are assigned on every Success, which also
                        // covers the first load after the view is recreated.
                        devicesAdapter.setData(it.data!!)
                        binding.devicesList.apply {
                            layoutManager = LinearLayoutManager(requireContext())
                            adapter = devicesAdapter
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

    private fun loadGenerateCorsCodeData() {
        viewModelDevices.generateCorsCodeData.observe(viewLifecycleOwner) {
            if (!isCalledCorsCode) {
                binding?.let { binding ->
                    when (it) {
                        is RequestNetwork.Loading -> {
                            showLoadingDialog()
                        }
                        is RequestNetwork.Success -> {
                            dialogLoading?.cancel()
                            dialog?.cancel()
                            // needsApply chooses the dialog: true shows the request dialog and
                            // false shows the credentials. The flag is set only when data is
                            // non-null, so a Success with null data leaves later values to be
                            // handled.
                            it.data?.let { data ->
                                if (data.agent.needsApply) {
                                    showSubmitRequestCorsDialog()
                                } else {
                                    showCorsCodeDialog(data)
                                }
                                isCalledCorsCode = true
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
    }

    /**
     * Not cancelable, so the confirm button is the only way to close it. Confirming refreshes the
     * device list when online and closes the dialog either way.
     */
    private fun showSubmitRequestCorsDialog() {
        val binding = DialogSubmitCorsRequestBinding.inflate(layoutInflater)
        dialogSubmitRequest = Dialog(requireContext())
        dialogSubmitRequest?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogSubmitRequest?.setContentView(binding.root)
        binding.btnConfirm.setOnClickListener {
            if (isNetworkAvailable) {
                viewModelDevices.callUserDevices()
            } else {
                showErrorSnackbar(
                    binding.root,
                    getString(R.string.connection_error)
                )
            }
            dialogSubmitRequest?.dismiss()
        }

        dialogSubmitRequest?.setCancelable(false)
        dialogSubmitRequest?.create()
        dialogSubmitRequest?.show()
    }

    /**
     * Uses a local Dialog rather than the shared dialog field, so Success handlers elsewhere do
     * not cancel it. Each of the four values copies its current text to the clipboard on tap and
     * shows a short toast, and only the confirm button closes it.
     */
    private fun showCorsCodeDialog(data: ResponseGenerateCorsCode) {
        val bindingDialog = DialogShowCorsCodeBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext())
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(bindingDialog.root)
        bindingDialog.tvCorsCodeValue.setText(data.corsCode)
        bindingDialog.tvCorsCodeValue.setOnClickListener {
            val clipData = ClipData.newPlainText("label", bindingDialog.tvCorsCodeValue.text.toString())
            clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(requireContext(), "کپی شد!", Toast.LENGTH_SHORT).show()
        }
        bindingDialog.tvMountPointValue.setText(data.mountPoint)
        bindingDialog.tvMountPointValue.setOnClickListener {
            val clipData = ClipData.newPlainText("label", bindingDialog.tvMountPointValue.text.toString())
            clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(requireContext(), "کپی شد!", Toast.LENGTH_SHORT).show()
        }

        bindingDialog.tvUserValue.setText(data.rover.user)
        bindingDialog.tvUserValue.setOnClickListener {
            val clipData = ClipData.newPlainText("label", bindingDialog.tvUserValue.text.toString())
            clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(requireContext(), "کپی شد!", Toast.LENGTH_SHORT).show()
        }

        bindingDialog.tvPasswordValue.setText(data.rover.password)
        bindingDialog.tvPasswordValue.setOnClickListener {
            val clipData = ClipData.newPlainText("label", bindingDialog.tvPasswordValue.text.toString())
            clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(requireContext(), "کپی شد!", Toast.LENGTH_SHORT).show()
        }

        bindingDialog.btnConfirm.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCancelable(false)
        dialog.create()
        dialog.show()
    }


    /**
     * The typed serial must be at least length characters and start with model, ignoring case.
     * Example: for XIMA S30, length 15 and prefix M accept m12345678901234 (15 characters), but a
     * 14-character serial gets the format error snackbar. Because filteringSerialNumber caps most
     * models at the same length, those serials must be exactly that long.
     */
    private fun callApi(
        dialogBinding: DialogAddDeviceBinding,
        length: Int,
        model: String
    ) {
        if (dialogBinding.tvSerialValue.text.toString().length >= length &&
            dialogBinding.tvSerialValue.text.toString().startsWith(model, true)
        ) {
            if (isNetworkAvailable)
                viewModelDevices.callAddDevice(dialogBinding.tvSerialValue.text.toString())
            else
                showErrorSnackbar(dialogBinding.root, getString(R.string.connection_error))
        } else {
            showErrorSnackbar(dialogBinding.root, "فرمت شماره سریال وارد شده اشتباه است")
        }
    }

    /**
     * Builds the add/edit dialog on the shared dialog, and item and sn, when given, pre-fill model
     * and serial and switch the title. The serial field starts disabled and is enabled only by
     * picking a model from the list, which also applies that model's input rules. A model set
     * through item does not fire the item listener.
     */
    private fun showAddDeviceDialog(item: String? = null, sn: String? = null) {
        val bindingDialog = DialogAddDeviceBinding.inflate(layoutInflater)
        dialogBinding = bindingDialog
        dialog?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(dialogBinding.root)

            // These names must match the cases in btnSave and filteringSerialNumber exactly, since
            // both compare the model text as plain strings.
            val list = mutableListOf<String>(
                "XIMA S10", "XIMA S10 lite", "XIMA S20",
                "XIMA S20 ultra", "XIMA S22", "XIMA S30"
            )
            val modelDeviceAdapter =
                ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, list)
            bindingDialog.tvSerialValue.isEnabled = false
            bindingDialog.tvModelValue.apply {
                setAdapter(modelDeviceAdapter)
                isEnabled = true
                onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                        val modelDevice = parent.getItemAtPosition(position) as String
                        bindingDialog.tvSerialValue.isEnabled = true
                        filteringSerialNumber(modelDevice, dialogBinding)
                    }
            }

            item?.let {
                bindingDialog.tvTitle.text = "ویرایش"
                bindingDialog.tvModelValue.setText(item)
            }

            sn?.let {
                bindingDialog.tvSerialValue.setText(sn)
            }

            // Maps the model text to a minimum length and prefix for callApi. Text that matches no
            // listed model makes Save do nothing, and both add and edit end in callAddDevice.
            bindingDialog.btnSave.setOnClickListener {
                when (bindingDialog.tvModelValue.text.toString()) {
                    "XIMA S30" -> {
                        callApi(dialogBinding, 15, "M")
                    }
                    "XIMA S22" -> {
                        // XIMA S22 accepts either of two prefixes; a serial starting with neither
                        // makes no call and shows no message.
                        if (bindingDialog.tvSerialValue.text!!.startsWith("26")) {
                            callApi(dialogBinding, 10, "26")
                        } else if (bindingDialog.tvSerialValue.text!!.startsWith("14")) {
                            callApi(dialogBinding, 10, "14")
                        }
                    }
                    "XIMA S20" -> {
                        callApi(dialogBinding, 16, "H12")
                    }
                    "XIMA S20 ultra" -> {
                        callApi(dialogBinding, 12, "120U")
                    }
                    "XIMA S10" -> {
                        callApi(dialogBinding, 10, "531019")
                    }
                    "XIMA S10 lite" -> {
                        callApi(dialogBinding, 10, "443019")
                    }
                }
            }
            setCancelable(true)
            create()
            show()
        }
    }

    /**
     * A new Dialog is created for each Loading value and stored in dialogLoading. It is not
     * cancelable, so it closes only when a Success or Error handler cancels it.
     */
    private fun showLoadingDialog() {
        dialogLoading = Dialog(requireContext())
        val bindingLoadingDialog = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(bindingLoadingDialog.root)
            setCancelable(false)
            create()
            show()
        }
    }

    /**
     * With a connection, confirming clears the shared removal flag, requests deletion of sn and
     * closes the dialog. Without one, the dialog stays open and shows an error snackbar.
     */
    private fun showRemoveDeviceDialog(sn: String) {
        val bindingDialog = DialogRemoveDeviceProfileBinding.inflate(layoutInflater)
        Dialog(requireContext()).apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(bindingDialog.root)
            bindingDialog.close.setOnClickListener {
                dismiss()
            }
            bindingDialog.removeBtn.setOnClickListener {
                if (isNetworkAvailable) {
                    isFirstCallRemoveDeviceApi = false
                    viewModelDevices.callDeleteDevice(sn)
                    dismiss()
                } else {
                    showErrorSnackbar(
                        bindingDialog.root,
                        getString(R.string.connection_error)
                    )
                }
            }
            create()
            show()
        }
    }

    /**
     * Sets the serial field's input rules when a model is picked. The S10 and S22 models get a
     * decimal number keyboard, and the S20 models get plain text because their prefixes contain
     * letters. XIMA S30 has no case, so picking it keeps the length cap and input type of any
     * model chosen before it in the same dialog.
     */
    private fun filteringSerialNumber(
        modelDevice: String,
        dialogBinding: DialogAddDeviceBinding
    ) {
        when (modelDevice) {
            "XIMA S22" -> {
                dialogBinding.tvSerialValue.setMaxLength(10)
                dialogBinding.tvSerialValue.setAsNumber(true)
            }
            "XIMA S20" -> {
                dialogBinding.tvSerialValue.setMaxLength(16)
                dialogBinding.tvSerialValue.inputType = InputType.TYPE_CLASS_TEXT
            }
            "XIMA S20 ultra" -> {
                dialogBinding.tvSerialValue.setMaxLength(12)
                dialogBinding.tvSerialValue.inputType = InputType.TYPE_CLASS_TEXT
            }
            "XIMA S10" -> {
                dialogBinding.tvSerialValue.setMaxLength(10)
                dialogBinding.tvSerialValue.setAsNumber(true)
            }
            "XIMA S10 lite" -> {
                dialogBinding.tvSerialValue.setMaxLength(10)
                dialogBinding.tvSerialValue.setAsNumber(true)
            }
        }
    }

    /**
     * Drops any existing LengthFilter before adding the new one and keeps all other filters. For
     * example, switching from XIMA S20 (16) to XIMA S10 (10) leaves a single cap of 10 rather than
     * two stacked caps.
     */
    private fun TextInputEditText.setMaxLength(max: Int) {
        filters = filters
            .filter { it !is InputFilter.LengthFilter }
            .plus(InputFilter.LengthFilter(max))
            .toTypedArray()
    }

    /**
     * Combines the number class with the decimal flag when decimal is true. It then moves the
     * cursor to the end of any existing text, or to 0 when the text is null.
     */
    private fun TextInputEditText.setAsNumber(decimal: Boolean = false) {
        inputType = InputType.TYPE_CLASS_NUMBER or
                if (decimal) InputType.TYPE_NUMBER_FLAG_DECIMAL else 0
        setSelection(text?.length ?: 0)
    }

    /**
     * After this, binding reads null, and handlers that reach the view through binding?. skip
     * their UI work.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

}
