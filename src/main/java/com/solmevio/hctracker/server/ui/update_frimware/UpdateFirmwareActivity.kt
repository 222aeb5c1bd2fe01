/*
 * Checks a server for newer firmware for the connected receiver, downloads it into app-private
 * storage and installs it by one of three routes. onCreate attaches the LiveData observers and
 * then asks for firmware info by serial number. initView decides whether to offer the download,
 * and callDownloadApi writes the file and wires the install button. The S22 route goes through a
 * Wi-Fi permission and SSID check, then a web UI login, then a tar multipart upload; the M30 route
 * does the same check and then uploads through ViewModelWebUiS30; any other device uses
 * BoardCommander, whose outcome arrives as EventBus events. The shared inInstallingProgress flag
 * blocks leaving the screen and is cleared on failures, and each success path hard-restarts the
 * app after 3.5 seconds.
 */
package com.solmevio.hctracker.server.ui.update_frimware

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.deviceinfo.DeviceInfoModel
import com.solmevio.hctracker.databinding.FragmentUpdateFirmware2Binding
import com.solmevio.hctracker.databinding.InstallingFirmwareDialogBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.goftino.GoftinoActivity
import com.solmevio.hctracker.m30.ConstantM30
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.m30.viewmodel.ViewModelWebUiS30
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.s22.web_ui.utils.ExtensionWebUI
import com.solmevio.hctracker.s22.web_ui.utils.TOKEN_WEB_UI
import com.solmevio.hctracker.s22.web_ui.viewmodel.ViewModelLoginWebUi
import com.solmevio.hctracker.s22.web_ui.viewmodel.ViewModelUpdateFirmwareWebUi
import com.solmevio.hctracker.server.data.model.AppFileHandle
import com.solmevio.hctracker.server.data.model.update_firmware.ResponseGetFirmware
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.utils.showSuccessSnackbar
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.viewmodel.ViewModelUpdateDevice
import com.solmevio.hctracker.terminal.MessageProcessor
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.solmevio.hctracker.server.utils.backendUrl

@AndroidEntryPoint
class UpdateFirmwareActivity : Hilt_UpdateFirmwareActivity() {

    /**
     * Inflated in onCreate before any observer or click listener runs, so every later handler can
     * use it.
     */
    internal lateinit var binding: FragmentUpdateFirmware2Binding
    /**
     * Each view model is created lazily on first access and is scoped to this activity through
     * ViewModelProvider.
     */
    private val viewModel: ViewModelUpdateDevice by lazy {
        ViewModelProvider(this)[ViewModelUpdateDevice::class.java]
    }
    private val updateFirmwareViewModel: ViewModelUpdateFirmwareWebUi by lazy {
        ViewModelProvider(this)[ViewModelUpdateFirmwareWebUi::class.java]
    }
    private val updateFirmwareS30ViewModel: ViewModelWebUiS30 by lazy {
        ViewModelProvider(this)[ViewModelWebUiS30::class.java]
    }
    private val loginViewModel: ViewModelLoginWebUi by lazy {
        ViewModelProvider(this)[ViewModelLoginWebUi::class.java]
    }

    /**
     * The two dialogs are kept in fields so the observers can dismiss them later, and so the show
     * functions can skip creating a second copy while one is visible.
     */
    private var dialogLoading: Dialog? = null
    private var installFirmwareLoading: Dialog? = null
    /**
     * fileName and urlDownload stay empty until initView offers an update, so
     * createFirmwareDownloadUrl returns null if they are read earlier.
     */
    private var fileName: String = ""
    private var urlDownload: String = ""
    /**
     * Set by the install click only on the S22 and M30 routes; it is a field because
     * checkWifiAndUploadFirmware may run later, from onRequestPermissionsResult, after the click
     * handler has returned.
     */
    private var fileReadyForInstall: File? = null
    /**
     * Built by uploadTarAsMultipart and sent once by the login observer; every login outcome and
     * onDestroy set it back to null, so a later login response cannot resend an old body.
     */
    private var pendingFirmwareMultipart: RequestBody? = null
    /**
     * Cancelled before each new download so two taps never write the same firmware file at the
     * same time.
     */
    private var downloadJob: Job? = null
    /**
     * True from the install click until a success restart or any failure branch resets it; while
     * it is true, both back paths only show a warning.
     */
    internal var inInstallingProgress = false

    companion object {
        /**
         * Matched in onRequestPermissionsResult to pick out this screen's Wi-Fi permission
         * request.
         */
        private const val WIFI_PERMISSION_REQUEST_CODE = 1001
        private const val TAG = "UpdateFirmwareActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentUpdateFirmware2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Coloured status bar with light icons (isAppearanceLightStatusBars = false), and a white
        // navigation bar with dark icons.
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            false
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).isAppearanceLightNavigationBars = true

        // The observers are attached before callGetFirmwareApi so that its Loading and result
        // states reach the UI.
        initViews()
        observeGetFirmware()
        observeLoginWebUi()
        observeUpdateFirmware()
        callGetFirmwareApi()
        uploadProgressFirmwareS30()
        updateFirmwareS30Data()
    }

    private fun uploadProgressFirmwareS30() {
        // Progress of the S30 upload is only logged; the install dialog carries no progress value.
        updateFirmwareS30ViewModel.firmwareUploadProgress?.observe(this) { progress ->
            Log.d(TAG, "Firmware upload progress: $progress")
        }
    }

    private fun updateFirmwareS30Data() {
        // On Loading the install dialog is shown. On Success, only a code of 200 counts as
        // installed, which leads to a hard restart; any other code re-shows the install button so
        // the user can retry.
        updateFirmwareS30ViewModel.firmwareUpdateData?.observe(this) { result ->
            when (result) {
                is RequestNetwork.Loading -> {
                   showInstallFirmwareDialog()
                }

                is RequestNetwork.Success -> {
                    installFirmwareLoading?.cancel()
                    val code = result.data?.code
                    // The code is converted with toInt before the comparison, and a null code
                    // counts as a failure.
                    if (code != null && code.toInt() == 200) {
                        binding.btnDownloadFirmware.visibility = View.GONE
                        binding.btnInstallFirmware.visibility = View.GONE
                        showSuccessSnackbar(binding.root, this, "نصب با موفقیت انجام شد")
                        // The 3.5-second delay leaves the success snackbar on screen before the
                        // restart; the flag is cleared just before it.
                        lifecycleScope.launch {
                            delay(3500)
                            inInstallingProgress = false
                            ExtensionWebUI.hardRestart(this@UpdateFirmwareActivity)
                        }
                    } else {
                        inInstallingProgress = false
                        binding.btnDownloadFirmware.visibility = View.GONE
                        binding.btnInstallFirmware.visibility = View.VISIBLE
                        showErrorSnackbar(binding.root, "نصب بروزرسانی با مشکل مواجه شد")
                    }
                }

                is RequestNetwork.Error -> {
                    installFirmwareLoading?.cancel()
                    showErrorSnackbar(binding.root, result.message!!)
                }
            }
        }
    }

    private fun initViews() {
        // The toolbar back icon goes through the same install guard as the system back button.
        binding.backIcon.setOnClickListener {
            handleBackPressed()
        }
        binding.supportGoftino.setOnClickListener {
            startActivity(Intent(this, GoftinoActivity::class.java))
        }
    }

    /**
     * During an install the default back behaviour is replaced by the warning in
     * handleBackPressed; otherwise the activity closes normally.
     */
    override fun onBackPressed() {
        if (inInstallingProgress) {
            handleBackPressed()
            return
        }
        super.onBackPressed()
    }

    private fun handleBackPressed() {
        // Refuses to finish while an install is running and shows a warning instead.
        if (inInstallingProgress) {
            showErrorSnackbar(binding.root, "در صورت خارج شدن فرایند بروزرسانی لغو می‌شود")
            return
        }
        finish()
    }

    private fun callGetFirmwareApi() {
        // Without a network that reports internet capability, no request is made and only the
        // connection error is shown.
        if (!isNetworkAvailable()) {
            showErrorSnackbar(
                binding.root,
                getString(R.string.connection_error)
            )
            return
        }
        lifecycleScope.launch {
            // After a 150 ms pause the serial number is read; a blank serial stops here with a
            // snackbar, so the API is never called with an empty value.
            delay(150)
            val serialNumber = getSerialNumber()
            if (serialNumber.isBlank()) {
                showErrorSnackbar(binding.root, "شماره سریال دستگاه دریافت نشد")
                return@launch
            }
            viewModel.callGetFirmware(serialNumber)
        }
    }

    private fun observeGetFirmware() {
        // Loading shows the blocking loading dialog, and Success dismisses it and fills the screen
        // through initView.
        viewModel.getFirmwareData?.observe(this) { network ->
            when (network) {
                is RequestNetwork.Loading -> {
                    showLoadingDialog()
                }

                is RequestNetwork.Success -> {
                    dialogLoading?.dismiss()
                    initView(network.data)
                }

                is RequestNetwork.Error -> {
                    dialogLoading?.dismiss()
                    // Only an error whose message is exactly this string, which carries 404, goes
                    // to showFirmwareUpdatedAndFinish inside a coroutine; any other error shows
                    // its own message or the generic connection error.
                    if (network.message == "خطای 404") {
                        lifecycleScope.launch {
                            showFirmwareUpdatedAndFinish()
                        }
                    } else {
                        showErrorSnackbar(
                            binding.root, network.message
                                ?: getString(R.string.connection_error)
                        )
                    }
                }
            }
        }
    }

    private fun observeLoginWebUi() {
        // The Loading state of the login is ignored here, because the install dialog is already
        // raised by the upload observers.
        loginViewModel.loginWebUiData?.observe(this) { network ->
            when (network) {
                is RequestNetwork.Loading -> {

                }

                is RequestNetwork.Success -> {
                    val webUiLoginResponse = network.data
                    // On code 200 the token is stored in the global TOKEN_WEB_UI and then the
                    // pending multipart is passed to callUpdateFirmwareWebUi. A missing body, a
                    // null response or any other code ends the install and clears the flag.
                    if (webUiLoginResponse != null && webUiLoginResponse.code == 200) {
                        TOKEN_WEB_UI = webUiLoginResponse.data.token
                        val multipartBody = pendingFirmwareMultipart
                        if (multipartBody != null) {
                            updateFirmwareViewModel.callUpdateFirmwareWebUi(multipartBody)
                        } else {
                            inInstallingProgress = false
                            showErrorSnackbar(binding.root, "فایل بروزرسانی آماده ارسال نیست")
                        }
                        pendingFirmwareMultipart = null
                    } else {
                        pendingFirmwareMultipart = null
                        inInstallingProgress = false
                        installFirmwareLoading?.dismiss()
                        showErrorSnackbar(binding.root, "ورود به پنل دستگاه با مشکل مواجه شد")
                    }
                }

                is RequestNetwork.Error -> {
                    // A failed login clears the pending body and the flag, and closes the install
                    // dialog, so the user can press install again.
                    pendingFirmwareMultipart = null
                    inInstallingProgress = false
                    installFirmwareLoading?.dismiss()
                    showErrorSnackbar(
                        binding.root,
                        network.message ?: getString(R.string.connection_error)
                    )
                }
            }
        }
    }

    private fun observeUpdateFirmware() {
        // Loading shows the install dialog and hides the spinner and both buttons, so no second
        // upload can start while one is in flight.
        updateFirmwareViewModel.updateFirmwareWebUiData?.observe(this) { network ->
            when (network) {
                is RequestNetwork.Loading -> {
                    showInstallFirmwareDialog()
                    binding.loading.visibility = View.GONE
                    binding.btnDownloadFirmware.visibility = View.GONE
                    binding.btnInstallFirmware.visibility = View.GONE
                }

                is RequestNetwork.Success -> {
                    installFirmwareLoading?.dismiss()
                    binding.loading.visibility = View.GONE
                    // A response code of 200 means success, which leads to a hard restart after
                    // 3.5 seconds; any other code, and the Error branch below, re-show only the
                    // install button, since the downloaded file is still usable for a retry.
                    if (network.data?.code == 200) {
                        binding.btnDownloadFirmware.visibility = View.GONE
                        binding.btnInstallFirmware.visibility = View.GONE
                        showSuccessSnackbar(binding.root, this, "نصب با موفقیت انجام شد")
                        lifecycleScope.launch {
                            delay(3500)
                            inInstallingProgress = false
                            ExtensionWebUI.hardRestart(this@UpdateFirmwareActivity)
                        }
                    } else {
                        inInstallingProgress = false
                        binding.btnDownloadFirmware.visibility = View.GONE
                        binding.btnInstallFirmware.visibility = View.VISIBLE
                        showErrorSnackbar(binding.root, "نصب بروزرسانی با مشکل مواجه شد")
                    }
                }

                is RequestNetwork.Error -> {
                    installFirmwareLoading?.dismiss()
                    inInstallingProgress = false
                    binding.loading.visibility = View.GONE
                    binding.btnDownloadFirmware.visibility = View.GONE
                    binding.btnInstallFirmware.visibility = View.VISIBLE
                    showErrorSnackbar(
                        binding.root,
                        network.message ?: getString(R.string.connection_error)
                    )
                }
            }
        }
    }

    private fun initView(data: ResponseGetFirmware?) {
        // A null payload shows a snackbar and leaves the screen unfilled, with no download button.
        if (data == null) {
            showErrorSnackbar(binding.root, "اطلاعات بروزرسانی دریافت نشد")
            return
        }
        // The model text is the series name and the tier name joined by a space, and the image is
        // chosen by matching that exact text. For example, "S20" with "Ultra" gives "S20 Ultra"
        // and the ultra image, an empty tier gives "S20 " with a trailing space, and any other
        // text gets the question-mark image.
        binding.modelValueTv.text = "${data.file.productSeriesName} ${data.file.variantTierName}"
        binding.snValueTv.text = data.serialNumber
        binding.descValueTv.text = data.file.notes
        binding.deviceImg.setImageResource(
            when (binding.modelValueTv.text.toString()) {
                "S20 Ultra" -> R.drawable.receiver_s20_ultra_img
                "S22 Normal" -> R.drawable.receiver_s22_img
                "S20 " -> R.drawable.receiver_s20_img
                "S10 Lite" -> R.drawable.receiver_s10_lite_img
                "S10 Normal" -> R.drawable.receiver_s10_img
                else -> R.drawable.ic_question_mark
            }
        )
        // Example: server version "1.2" with device firmware "1.2" on a non-S22 device hides both
        // buttons and shows the up-to-date text. A null server version, or an empty current
        // version after a parse failure, always offers the download.
        val currentFirmware = getFirmwareVersion()
        // S22 receivers are always offered the update, even on the same version
        if (data.file.version != null && data.file.version == currentFirmware &&
            !ServiceConnectionBluetoothClassic.IS_DEVICE_S22
        ) {
            binding.btnDownloadFirmware.visibility = View.GONE
            binding.btnInstallFirmware.visibility = View.GONE
            binding.statusUpdateTv.visibility = View.VISIBLE
        } else {
            binding.statusUpdateTv.visibility = View.GONE
            // The file name and path are stored only here, for the later download; the install
            // button is wired only after a download succeeds.
            fileName = data.file.fileName
            urlDownload = data.downloadPath
            binding.fwOldValue.text = currentFirmware
            binding.fwNewValue.text = data.file.version ?: ""
            binding.btnDownloadFirmware.visibility = View.VISIBLE
            binding.btnDownloadFirmware.setOnClickListener { callDownloadApi() }
        }
    }

    private fun callDownloadApi() {
        // The sequence is: cancel any earlier job, empty the firmware folder on IO, pause 300 ms,
        // check the network, build the URL, and open the output file. Any failure before the
        // download returns without touching the buttons.
        downloadJob?.cancel()
        downloadJob = lifecycleScope.launch {
            clearFirmwareFolder(this@UpdateFirmwareActivity)
            delay(300)

            if (!isNetworkAvailable()) {
                showErrorSnackbar(
                    binding.root,
                    getString(R.string.connection_error)
                )
                return@launch
            }

            val downloadUrl = createFirmwareDownloadUrl()
            if (downloadUrl == null) {
                showErrorSnackbar(binding.root, "آدرس دانلود فایل بروزرسانی نامعتبر است")
                return@launch
            }

            val outputFile = try {
                // This throws when the name reduces to empty (require) or when the stream cannot
                // be opened; both cases end in the same snackbar.
                openAppFirmwareOutputStreamInternal(fileName)
            } catch (_: Exception) {
                showErrorSnackbar(binding.root, "ایجاد فایل بروزرسانی با مشکل مواجه شد")
                return@launch
            }

            binding.loading.visibility = View.VISIBLE
            binding.btnDownloadFirmware.visibility = View.GONE
            binding.btnInstallFirmware.visibility = View.GONE

            // The download writes through the output stream from the file handle, and progress is
            // only logged; the spinner stays visible until fold runs one of the branches below.
            val result = viewModel.downloadViaRetrofitFast(
                downloadUrl,
                { outputFile.output },
                { downloaded, total -> Log.d(TAG, "Firmware download progress: $downloaded / $total") }
            )

            result.fold(
                onSuccess = {
                    binding.loading.visibility = View.GONE
                    binding.btnDownloadFirmware.visibility = View.GONE
                    binding.btnInstallFirmware.visibility = View.VISIBLE
                    binding.btnInstallFirmware.setOnClickListener {
                        // The file is checked at click time, so a file that has been removed or is
                        // empty by then is refused before the flag is set.
                        val fileReadyForInstall = outputFile.file
                        if (!fileReadyForInstall.exists() || fileReadyForInstall.length() <= 0L) {
                            showErrorSnackbar(binding.root, "فایل بروزرسانی معتبر نیست")
                            return@setOnClickListener
                        }
                        inInstallingProgress = true
                        // The S22 flag is tested first, then the M30 flag; only when neither is
                        // set does the file go to the BoardCommander upload.
                        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                            this@UpdateFirmwareActivity.fileReadyForInstall =
                                fileReadyForInstall
                            installFirmwareS22orS30()
                        } else {
                            if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                                this@UpdateFirmwareActivity.fileReadyForInstall =
                                    fileReadyForInstall
                                installFirmwareS22orS30()
                            } else {
                                installFirmwareS20Ultra(fileReadyForInstall)
                            }
                        }
                    }
                },
                onFailure = { error ->
                    Log.e(TAG, "Firmware download error", error)
                    binding.loading.visibility = View.GONE
                    binding.btnDownloadFirmware.visibility = View.VISIBLE
                    binding.btnInstallFirmware.visibility = View.GONE
                    showErrorSnackbar(binding.root, "دانلود بروزرسانی با مشکل مواجه شد")
                }
            )
        }
    }

    // Rewrites the server-provided path onto the firmware API host; absolute URLs without "api/" are used as-is
    private fun createFirmwareDownloadUrl(): String? {
        if (urlDownload.isBlank()) return null
        val relativePath = urlDownload.substringAfter("api/", "")
        if (relativePath.isNotBlank()) {
            return "${backendUrl("https://203.0.113.42:8443/api/")}$relativePath"
        }
        if (urlDownload.startsWith("http://") || urlDownload.startsWith("https://")) {
            return urlDownload
        }
        return null
    }

    /**
     * The S22 and M30 installs both start with the permission check, which then leads to the SSID
     * check and the upload.
     */
    private fun installFirmwareS22orS30() {
        checkWifiPermission()
    }

    private fun checkWifiPermission() {
        // From Android 13 (TIRAMISU) the check uses NEARBY_WIFI_DEVICES, and before that
        // ACCESS_FINE_LOCATION. It runs before checkWifiAndUploadFirmware reads the connected
        // SSID.
        val permissionName =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.NEARBY_WIFI_DEVICES
            } else {
                Manifest.permission.ACCESS_FINE_LOCATION
            }
        val isGranted =
            ContextCompat.checkSelfPermission(
                this,
                permissionName
            ) == PackageManager.PERMISSION_GRANTED
        if (isGranted) {
            checkWifiAndUploadFirmware()
        } else {
            // When a request is needed, the install continues from onRequestPermissionsResult
            // rather than here.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(permissionName),
                WIFI_PERMISSION_REQUEST_CODE
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array, which happens when the request is interrupted, counts as a
        // denial and ends the install with a toast.
        if (requestCode == WIFI_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                checkWifiAndUploadFirmware()
            } else {
                inInstallingProgress = false
                Toast.makeText(this, "مجوز موردنیاز داده نشد.", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun checkWifiAndUploadFirmware() {
        // The file comes from the field rather than a parameter, because this can run after the
        // permission dialog.
        val file = fileReadyForInstall
        if (file == null || !file.exists() || !file.isFile) {
            inInstallingProgress = false
            showErrorSnackbar(binding.root, "فایل بروزرسانی پیدا نشد")
            return
        }
        val ssid = ExtensionWebUI.getCurrentConnectedSsidOrNull(this)
        // The receiver's Wi-Fi access point is named after its serial number
        val expectedSn = if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
            Constants.SERIAL_NUMBER.toString().trim()
        } else {
            ConstantM30.SERIAL_NUMBER.toString().trim()
        }
        // The SSID and serial are both trimmed and compared ignoring case; for example, SSID "ab12
        // " matches serial "AB12". A null or different SSID clears the flag and shows the Wi-Fi
        // connection dialog instead of uploading.
        if (ssid != null && ssid.trim().equals(expectedSn, ignoreCase = true)) {
            if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                uploadTarAsMultipart(file)
            }
            if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                uploadFirmwareFile(file)
            }
            return
        }
        inInstallingProgress = false
        with(ExtensionWebUI) { showConnectionWifiDialog() }
    }

    private fun uploadFirmwareFile(file: File) {
        // The file is passed as a file Uri, and the outcome comes back through the
        // firmwareUpdateData observer.
        updateFirmwareS30ViewModel.uploadFirmware(Uri.fromFile(file))
    }

    private fun uploadTarAsMultipart(file: File) {
        if (!file.exists() || !file.isFile) {
            inInstallingProgress = false
            showErrorSnackbar(binding.root, "فایل بروزرسانی وجود ندارد")
            return
        }
        // Only a file with a .tar extension, in any letter case, is accepted.
        if (!file.extension.equals("tar", ignoreCase = true)) {
            inInstallingProgress = false
            showErrorSnackbar(binding.root, "فرمت فایل بروزرسانی باید tar باشد")
            return
        }
        // The form has a "file" part typed application/x-tar and a text part named upgradeType.
        // The upgradeType part is added with an explicit Content-Disposition header rather than
        // addFormDataPart.
        val body1 = file.asRequestBody("application/x-tar".toMediaType())
        val body2 = "底板".toRequestBody("text/plain; charset=utf-8".toMediaType())
        val body =
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, body1)
                .addPart(
                    Headers.headersOf("Content-Disposition", "form-data; name=\"upgradeType\""),
                    body2
                )
                .build()
        Log.d(TAG, "Firmware upload file: ${file.name}, size: ${file.length()}")
        // Sent once the device web UI login succeeds
        pendingFirmwareMultipart = body
        // After 200 ms the login request is sent with a JSON body of username and password; the
        // upload itself happens in observeLoginWebUi once the login returns.
        lifecycleScope.launch {
            delay(200)
            val webLoginJson = JsonObject()
             webLoginJson.addProperty("username", "admin")
             webLoginJson.addProperty("password", "password")
            loginViewModel.callLoginWebUi(webLoginJson)
        }
    }

    private fun installFirmwareS20Ultra(file: File) {
        // The dialog is shown before startUpload. Completion or failure arrives as
        // UploadFirmwareCompleteDownloading or UploadFirmwareErrorDownloading events.
        if (!file.exists() || !file.isFile) {
            inInstallingProgress = false
            showErrorSnackbar(binding.root, "فایل بروزرسانی پیدا نشد")
            return
        }
        showInstallFirmwareDialog()
        BoardCommander.getInstance().startUpload(file)
    }

    private fun getFirmwareVersion(): String {
        // Reads the fw field from the device info JSON. Missing JSON, a parse failure (any
        // Throwable) or a missing field all return an empty string, which initView treats as a
        // version that differs from the server's.
        val json = App.deviceInfo.deviceInfo ?: return ""
        return try {
            Gson().fromJson(json, DeviceInfoModel::class.java).fw.orEmpty()
        } catch (error: Throwable) {
            Log.e(TAG, "Unable to parse firmware version", error)
            ""
        }
    }

    private fun getSerialNumber(): String {
        // S22 and M30 devices take the serial from their constants; other devices take the sn
        // field from the device info JSON, with the same empty fallback as getFirmwareVersion.
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
            return Constants.SERIAL_NUMBER.toString().trim()
        } else {
            if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                return ConstantM30.SERIAL_NUMBER.toString().trim()
            }
        }
        val json = App.deviceInfo.deviceInfo ?: return ""
        return try {
            Gson().fromJson(json, DeviceInfoModel::class.java).sn.orEmpty()
        } catch (error: Throwable) {
            Log.e(TAG, "Unable to parse serial number", error)
            ""
        }
    }

    private fun openAppFirmwareOutputStreamInternal(filename: String): AppFileHandle {
        // Keeps only the last path segment after either slash, so "dir/sub\\fw.tar " becomes
        // "fw.tar" and the file cannot land outside the firmware folder.
        val safeFileName = filename.substringAfterLast("/").substringAfterLast("\\").trim()
        require(safeFileName.isNotEmpty()) { "Firmware filename is empty" }
        val firmwareDir = File(filesDir, "firmware")
        if (!firmwareDir.exists()) {
            // The folder is created on demand under filesDir, and FileOutputStream replaces any
            // existing file with the same name.
            firmwareDir.mkdirs()
        }
        val file = File(firmwareDir, safeFileName)
        return AppFileHandle(FileOutputStream(file), file, null)
    }

    private suspend fun clearFirmwareFolder(context: Context): Result<Int> =
        withContext(Dispatchers.IO) {
            runCatching {
                val firmwareDir = File(context.filesDir, "firmware")
                var deletedCount = 0
                firmwareDir.listFiles()?.forEach { file ->
                    if (file.deleteRecursively()) deletedCount++
                }
                deletedCount
            }
        }


    private fun showLoadingDialog() {
        // Nothing is shown for an activity that is finishing or destroyed, and an already visible
        // dialog is reused instead of stacked.
        if (isFinishing || isDestroyed) return
        if (dialogLoading?.isShowing == true) return
        val dialogLoadingBinding = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading = Dialog(this).apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(dialogLoadingBinding.root)
            // Not cancelable by the user; only the firmware observer dismisses it.
            setCancelable(false)
            show()
        }
    }

    private fun showInstallFirmwareDialog() {
        if (isFinishing || isDestroyed) return
        if (installFirmwareLoading?.isShowing == true) return
        val dialog = InstallingFirmwareDialogBinding.inflate(layoutInflater)
        installFirmwareLoading = Dialog(this).apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(dialog.root)
            setCancelable(false)

            // The cancel button appears only on the BoardCommander route, because the S22 and M30
            // uploads have no abort here.
            dialog.btnCancelInstallFw.visibility = if (
                ServiceConnectionBluetoothClassic.IS_DEVICE_S22 ||
                ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30
            ) View.GONE else View.VISIBLE
            dialog.btnCancelInstallFw.setOnClickListener {
                // Cancel aborts the transfer through both MessageProcessor and BoardCommander,
                // then clears the flag so the screen can be left.
                MessageProcessor.userAbortUpload()
                BoardCommander.getInstance().abortUpload()
                inInstallingProgress = false
                installFirmwareLoading?.dismiss()
            }

            show()
        }
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // This needs an active network that declares internet capability; that capability is not
        // proof the server can be reached.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        )
    }

    // ========================================
    // EVENT HANDLERS
    // ========================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.ListenStatusOfDisconnectBluetooth) {
        // Losing the Bluetooth link closes the install dialog, shows an error and finishes the
        // screen after 2.5 seconds, even in the middle of an install.
        installFirmwareLoading?.dismiss()
        showErrorSnackbar(binding.root, "ارتباط شما با دستگاه قطع شد")
        lifecycleScope.launch {
            delay(2500)
            this@UpdateFirmwareActivity.finish()

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.UploadFirmwareDownloading) {
        // Events whose flag is false are ignored; a true flag hides both buttons while the board
        // upload runs.
        if (!event.startDownloading) return
        binding.btnInstallFirmware.visibility = View.GONE
        binding.btnDownloadFirmware.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.UploadFirmwareCompleteDownloading) {
        // A completed board upload is handled like a web UI success: the buttons are hidden, a
        // snackbar is shown and the app hard-restarts after 3.5 seconds.
        if (!event.completeDownloading) return

        binding.btnInstallFirmware.visibility = View.GONE
        binding.btnDownloadFirmware.visibility = View.GONE
        binding.loading.visibility = View.GONE
        installFirmwareLoading?.dismiss()
        showSuccessSnackbar(binding.root, this, "نصب با موفقیت انجام شد")
        lifecycleScope.launch {
            delay(3500)
            inInstallingProgress = false
            ExtensionWebUI.hardRestart(this@UpdateFirmwareActivity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.UploadFirmwareErrorDownloading) {
        if (!event.errorDownloading) return

        // A board upload error clears the flag and re-shows only the install button, so the same
        // downloaded file can be retried.
        inInstallingProgress = false
        binding.btnInstallFirmware.visibility = View.VISIBLE
        binding.btnDownloadFirmware.visibility = View.GONE
        binding.loading.visibility = View.GONE
        installFirmwareLoading?.dismiss()
        showErrorSnackbar(binding.root, "نصب بروزرسانی با مشکل مواجه شد")
    }

    // ========================================
    // LIFECYCLE
    // ========================================

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop, and handlers run on the main
        // thread. The isRegistered checks keep EventBus from rejecting a double registration or
        // unregistering a subscriber it does not hold.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Cancels the download, drops the pending body and dismisses both dialogs, so no dialog
        // window outlives the activity.
        downloadJob?.cancel()
        pendingFirmwareMultipart = null
        dialogLoading?.dismiss()
        installFirmwareLoading?.dismiss()
        dialogLoading = null
        installFirmwareLoading = null
        super.onDestroy()
    }
}
