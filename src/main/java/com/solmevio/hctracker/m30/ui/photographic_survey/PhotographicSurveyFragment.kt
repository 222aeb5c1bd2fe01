/*
 * Runs the photographic survey screen, which drives an M30 camera through TxImageSurveyManager and
 * records image sets into per-task folders. onStart opens the camera and runs a timed command
 * sequence before starting the image client, and onStop tears that down again. Meanwhile
 * onViewCreated gives the camera a fixed window to deliver a preview frame and falls back to the
 * dashboard if none arrives. EventBus status and IMU events update the coordinate and tilt labels,
 * and recording may only start while the IMU reports the accepted status. Stopping a recording
 * closes the manager and posts a ComputePos event with the task's relative image path.
 */
package com.solmevio.hctracker.m30.ui.photographic_survey

import android.app.AlertDialog
import android.os.Bundle
import android.os.FileObserver
import android.preference.PreferenceManager
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.MyDecimalFormatter
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.dashboard.DashboardFragment
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.activities.ui.survey.SurveyParent
import com.solmevio.hctracker.batteryMeter.BatteryMeterView
import com.solmevio.hctracker.databinding.ActivityPhotographicSurveyBinding
import com.solmevio.hctracker.m30.CommandsM30
import com.solmevio.hctracker.m30.ConstantM30
import com.solmevio.hctracker.m30.ToolsM30
import com.solmevio.hctracker.m30.util_ar.M30Camera
import com.solmevio.hctracker.net.MultiNetworkRouter
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.Constants
import com.prirara.lib.imagesurvey.TxImageSurveyManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.hypot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotographicSurveyFragment : SurveyParent() {
    lateinit var binding: ActivityPhotographicSurveyBinding

    /**
     * Chooses which branch the record button's click takes: false starts a collection, true tries
     * to stop it.
     */
    private var isRecording = false
    /**
     * Set by the preview listener in initCamera once the first bitmap arrives; onViewCreated reads
     * it after its wait to decide whether to leave the screen.
     */
    var loadImageFromCamera = false
    private lateinit var router: MultiNetworkRouter
    /**
     * At most one observer is kept, because startWatchingImageFolder stops any previous one before
     * replacing it.
     */
    private var imageFolderObserver: FileObserver? = null
    /**
     * Held so that onStop can cancel the camera start sequence while it is still waiting between
     * commands.
     */
    private var cameraJob: Job? = null
    /**
     * Latest IMU status word; both the tilt label and the record button accept only the value 2.
     */
    private var imuStatus = 0
    /**
     * Updated by the folder observer; stopping a recording is ignored while this is zero, and
     * onStop resets it.
     */
    var countOfImage = 0

    /**
     * Delivered on the main thread, so the binding can be touched directly; the subscription
     * exists only between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(s: HiroBinStatus) {
        hiroBinStatus = s
        showInfo(s)
        initViews(s)
        // Passes the UTC time from the most recent GGA data held by ConstantM30 to the survey
        // manager on every status update.
        TxImageSurveyManager.getInstance().setGpsTime(ConstantM30.GGA_TIME_UTC)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: Events.ImuData) {
        // Combines roll and pitch into a single tilt magnitude, e.g. roll 0.03 and pitch 0.04 give
        // 0.05 rad.
        val rad = hypot(data.roll.toDouble(), data.pitch.toDouble()).toFloat()
        // Scales the radian value to degrees: 0.05 rad becomes about 2.86, which the label shows
        // truncated as "Tilt: 2°".
        val degree = (rad * 57.29577951308232).toFloat()
        imuStatus = data.statusWord
        binding.tiltValue.text = if (imuStatus == 2) {
            if (Constants.ENABLE_IMU) "Tilt: ${degree.toInt()}°" else "Not Calibrated"
        } else {
            "Not Calibrated"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // bottomSection is assigned before super.onCreateView, so it is already set when the
        // parent's onCreateView runs.
        binding = ActivityPhotographicSurveyBinding.inflate(inflater, container, false)
        bottomSection = binding.bottomSection
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the satellite and battery toolbar actions while this screen is shown;
        // returnToDefaultAction in onStop restores them.
        changeActionClick()
        val defaultSharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(activity)
        lifecycleScope.launch {
            val settingUtils = SettingUtils(requireContext())
            // Shows the English hint layout only when the app language setting is exactly
            // "English"; any other value shows the alternative layout.
            if (settingUtils.languageApp == "English") {
                binding.hintLay.visibility = View.VISIBLE
                binding.hintFaLay.visibility = View.INVISIBLE
            } else {
                binding.hintLay.visibility = View.INVISIBLE
                binding.hintFaLay.visibility = View.VISIBLE
            }
            val height = defaultSharedPreferences.getString("RTK_ANTENNA_HEIGHT", "2.000")
            // Default task name is "Task_" plus a timestamp to the second, so a new name is
            // generated each time the view is created.
            binding.tvTaskName.text =
                "Task_" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(Date())
            binding.tvTaskName.setOnClickListener { showDialog(false) }
            binding.loading.visibility = View.VISIBLE
            binding.imageViewPhotoImage.visibility = View.GONE
            // The record button gets no click listener until this first wait ends, so taps during
            // loading do nothing.
            delay(6000)
            setOnClickRecordBtn()
            // Together the two waits give about 9 seconds, while initCamera, started from onStart,
            // spends about 7.6 seconds in delays before it starts the client, so only a short
            // interval is left for the first frame to arrive.
            delay(3000)
            binding.loading.visibility = View.GONE
            binding.imageViewPhotoImage.visibility = View.VISIBLE
            // If no preview bitmap came in by now, the user is told to retry and the screen is
            // replaced with the dashboard after a further 1.5 seconds.
            if (!loadImageFromCamera) {
                Toast.makeText(
                    requireContext(), "Please try again!", Toast.LENGTH_SHORT
                ).show()
                delay(1500)
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        DashboardFragment.newInstance(
                            "PhotoGraphic",
                            2,
                            2
                        )
                    ).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Reuses one dialog layout for two purposes: with isAntenna true it edits the stored rod
     * height, and otherwise it renames the current task.
     */
    private fun showDialog(isAntenna: Boolean) {
        val layoutInflater = layoutInflater
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_edit_photographic, null)
        val editText = dialogLayout.findViewById<TextInputEditText>(R.id.dialog_input_text)
        if (isAntenna) {
            // Combines the number class with the decimal flag so the keyboard accepts fractional
            // heights such as 2.000.
            editText.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            val oldValue = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("RTK_ANTENNA_HEIGHT", "2.000")
            editText.setText(oldValue)
        } else {
            editText.setText(binding.tvTaskName.text.toString())
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogLayout)
            .setPositiveButton(getString(R.string.ok), null)
            .create()
        if (isAntenna) {
            dialog.setTitle(getString(R.string.enter_rod_height))
        } else {
            dialog.setTitle("Enter task name")
        }
        dialog.setOnShowListener {
            val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            okButton.setOnClickListener {
                if (isAntenna) {
                    val sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(activity)
                    sharedPreferences.edit()
                        .putString("RTK_ANTENNA_HEIGHT", editText.text.toString())
                        .apply()
                    // The height is saved to preferences first and then parsed and sent to the
                    // device; initCamera reads the same preference key when it opens the camera.
                    CommandsM30.setInsAntenna(editText.text.toString().toDouble())
                } else {
                    // A name whose folder already exists is refused and the dialog stays open;
                    // only a free name is accepted, and only then does the dialog close.
                    if (checkFolderExists(editText.text.toString())) {
                        Toast.makeText(
                            requireContext(),
                            "This task already exists!",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        binding.tvTaskName.text = editText.text.toString()
                        dialog.dismiss()
                    }
                }
            }
        }
        dialog.show()
    }

    private fun checkFolderExists(newFolderName: String): Boolean {
        // Uses the project name up to its first dot, so "Farm.db" gives "Farm", matching the
        // folder layout that setOnClickRecordBtn creates.
        val projectName = project.split(".")[0]
        val path = "${android.os.Environment.getExternalStorageDirectory()}/Hiro/$projectName/Images/$newFolderName"
        val folder = File(path)
        return folder.exists() && folder.isDirectory
    }

    private fun setOnClickRecordBtn() {
        binding.btnRecord.setOnClickListener {
            // Both starting and stopping require IMU status 2 with ENABLE_IMU set; otherwise the
            // click only shows the calibration toast.
            if (imuStatus == 2 && Constants.ENABLE_IMU) {
                if (!isRecording) {
                    val projectName = project.split(".")[0]
                    val path1 = "${android.os.Environment.getExternalStorageDirectory()}/Hiro/$projectName/Images"
                    // The task folder is named from the label text, so a rename after recording
                    // has started affects the stop path but not the folder being written.
                    val path2 = "$path1/" + binding.tvTaskName.text
                    val folder1 = File("$path1")
                    if (!folder1.exists()) {
                        folder1.mkdirs()
                    }
                    val folder2 = File("$path2")
                    if (!folder2.exists()) {
                        folder2.mkdirs()
                    }
                    // The image path must be set before startCollect so the manager writes into
                    // this task's folder.
                    TxImageSurveyManager.getInstance().setImageSurveyImagePath(path2)
                    TxImageSurveyManager.getInstance().startCollect()
                    isRecording = true
                    binding.btnRecord.backgroundTintList =
                        ContextCompat.getColorStateList(requireActivity(), R.color.red)
                    binding.btnRecord.text = getString(R.string.stop_record)
                    // The observer watches an "Images" subfolder inside the task folder, not the
                    // task folder itself.
                    startWatchingImageFolder("$path2") { count ->
                        countOfImage = count
                        binding.countImageValue.text =
                            getString(R.string.number_of_image) + ": $count"
                    }


                } else {
                    // Stopping needs at least one counted image; with zero images the click does
                    // nothing and recording continues.
                    if (countOfImage > 0) {
                        isRecording = false
                        binding.btnRecord.backgroundTintList =
                            ContextCompat.getColorStateList(requireActivity(), R.color.green)
                        binding.btnRecord.text = getString(R.string.record)
                        stopWatchingImageFolder()
                        TxImageSurveyManager.getInstance().also {
                            it.stopCollect()
                            it.disconnect()
                            // The manager is stopped, disconnected and exited in this order, so
                            // another camera session needs initCamera to run again.
                            it.exit()
                        }
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.please_wait),
                            Toast.LENGTH_SHORT
                        ).show()
                        ToolsM30.stopNtripClient()
                        val taskRootPath = binding.tvTaskName.text
                        // The posted path is relative, "<project>/Images/<task>", without the
                        // external storage prefix used when the folder was created.
                        EventBus.getDefault()
                            .post(Events.ComputePos("${project.split(".")[0]}/Images/${taskRootPath}"))
                    }
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    "First calibrate IMU",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Reports the current file count at once and then again on every create, delete or move in the
     * watched folder.
     */
    private fun startWatchingImageFolder(
        folderPath: String,
        onCountChanged: (Int) -> Unit
    ) {
        val folder = File(folderPath, "Images")
        if (!folder.exists()) folder.mkdirs()

        fun countItems(): Int {
            // Counts regular files only, so subfolders are ignored; a null listing (unreadable or
            // missing folder) counts as 0.
            return folder.listFiles()?.filter { it.isFile }?.size ?: 0
        }

        onCountChanged(countItems())
        // Stops any earlier observer before the reference is overwritten, so events from an older
        // folder are no longer delivered.
        imageFolderObserver?.stopWatching()
        imageFolderObserver = object : FileObserver(
            folder.absolutePath,
            FileObserver.CREATE or FileObserver.DELETE or FileObserver.MOVED_FROM or FileObserver.MOVED_TO
        ) {
            // FileObserver calls this on its own background thread, so the count is taken there
            // and the callback is posted to the UI thread.
            override fun onEvent(event: Int, path: String?) {
                val count = countItems()
                activity?.runOnUiThread {
                    // Skips the update once the fragment is detached or its view is gone, because
                    // the callback writes to the binding.
                    if (isAdded && view != null) onCountChanged(count)
                }
            }
        }.also { it.startWatching() }
    }

    private fun stopWatchingImageFolder() {
        imageFolderObserver?.stopWatching()
        imageFolderObserver = null
        // Guarded so the method is safe to call before the binding has been inflated.
        if (::binding.isInitialized) {
            binding.countImageValue.visibility = View.GONE
        }
    }

    override fun onLongClick(position: LatLng) {
        TODO("Not yet implemented")
    }

    override fun updateScale(zoom: Float, latitude: Double) {
        TODO("Not yet implemented")
    }

    override fun onPdDismissed() {
        TODO("Not yet implemented")
    }

    /**
     * Creates the router and registers for events before starting the camera sequence, which calls
     * router.start once the client is running.
     */
    override fun onStart() {
        super.onStart()
        router = MultiNetworkRouter(requireContext())
        EventBus.getDefault().register(this)
        initCamera()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling the job stops the start sequence at its next delay, so it cannot go on to
        // start the client after the screen has stopped.
        cameraJob?.cancel()
        router.stop()
        EventBus.getDefault().unregister(this)
        CommandsM30.closeCamera()
        returnToDefaultAction()
        // Resets the count so a later session must capture new images before it can be stopped.
        countOfImage = 0
    }

    private fun initCamera() {
        cameraJob = lifecycleScope.launch {
            val defaultSharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(activity)
            val antennaHeight: String? =
                defaultSharedPreferences.getString("RTK_ANTENNA_HEIGHT", "2.000")
            // The camera is opened with the stored antenna height; the non-null assertion relies
            // on the "2.000" default when the key is absent.
            CommandsM30.openCamera(antennaHeight!!.toDouble())
            delay(2500)
            TxImageSurveyManager.getInstance().also { txImageSurveyManager ->
                txImageSurveyManager.initContext(requireContext())
                txImageSurveyManager.setDebug(true)
                // The device queries are spaced by fixed delays, and the final 3.5-second wait
                // comes before reading host and ports from M30Camera.
                CommandsM30.getDevicePID()
                delay(800)
                CommandsM30.getDeviceLINKCODE()
                delay(800)
                CommandsM30.getLIBPARA()
                delay(3500)
                val cameraIp = M30Camera.host
                val cameraPort1 = M30Camera.imagePort
                val cameraPort2 = M30Camera.imuPort
                // Image and IMU streams use the same host with different ports.
                txImageSurveyManager.setClientConnectParams(
                    cameraIp,
                    cameraPort1,
                    cameraIp,
                    cameraPort2
                )
                txImageSurveyManager.startClient()
                router.start()
                // Registers the preview listener in a child coroutine on the main dispatcher; the
                // isActive check skips it if the job was cancelled first.
                launch(Dispatchers.Main) {
                    if (isActive) {
                        txImageSurveyManager.setTxImageSurveyListener { bitmap ->
                            loadImageFromCamera = true
                            binding.imageViewPhotoImage.setImageBitmap(bitmap)
                        }
                    }
                }
                txImageSurveyManager.setImageProcessLogCallback { type, log ->
                    Log.e("TxImageSurvey", "type=$type log=$log")
                }
            }
        }
    }

    private fun initViews(s: HiroBinStatus) {
        // Converts the latest latitude and longitude to UTM using the database named in
        // preferences and the inherited zone.
        val point = DbHelper.getUtmPoint(
            activity, defaultDatabase,
            s.longitude, s.latitude, zone
        )
        binding.tvEasting.text = (MyDecimalFormatter.getFormatted(
            point.easting,
            "coordinates"
        ))
        binding.tvNorthing.text = (MyDecimalFormatter.getFormatted(
            point.northing,
            "coordinates"
        ))
        // handleHeight supplies a pair: the first value is the altitude title and the second the
        // formatted altitude.
        val heightResult = handleHeight()
        binding.tvAltitudeTitle.text = heightResult.first
        binding.tvAltitude.text = heightResult.second
    }

    private fun changeActionClick() {
        // Both toolbar icons show the same toast instead of their normal action, which keeps the
        // user on this screen.
        activity?.findViewById<ImageView>(R.id.toolbar_satellite)
            ?.setOnClickListener {
                Toast.makeText(
                    requireContext(),
                    "Please first exit from photographic survey!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        activity?.findViewById<BatteryMeterView>(R.id.toolbar_battery)
            ?.setOnClickListener {
                Toast.makeText(
                    requireContext(),
                    "Please first exit from photographic survey!",
                    Toast.LENGTH_SHORT
                ).show()
            }
    }

    /**
     * Restores the age, satellite, IMU and battery toolbar icons to the hosting context as their
     * click listener, which requires that context to implement View.OnClickListener.
     */
    private fun returnToDefaultAction() {
        activity?.findViewById<ImageView>(R.id.toolbar_age)
            ?.setOnClickListener(null)

        activity?.findViewById<ImageView>(R.id.toolbar_age)
            ?.setOnClickListener(context as View.OnClickListener)

        activity?.findViewById<ImageView>(R.id.toolbar_satellite)
            ?.setOnClickListener(null)

        activity?.findViewById<ImageView>(R.id.toolbar_satellite)
            ?.setOnClickListener(context as View.OnClickListener)

        activity?.findViewById<ImageView>(R.id.toolbar_imu)
            ?.setOnClickListener(null)

        activity?.findViewById<ImageView>(R.id.toolbar_imu)
            ?.setOnClickListener(context as View.OnClickListener)

        activity?.findViewById<BatteryMeterView>(R.id.toolbar_battery)
            ?.setOnClickListener(null)

        activity?.findViewById<BatteryMeterView>(R.id.toolbar_battery)
            ?.setOnClickListener(context as View.OnClickListener)

    }

    /**
     * Read again on every access from the app-wide default preferences; it is null when the "dws"
     * key has never been stored.
     */
    private val defaultDatabase: String?
        get() = PreferenceManager.getDefaultSharedPreferences(App.get())
            .getString("dws", null)
}
