/*
 * Shows the user's tracker devices in a horizontal list over an osmdroid map, and lets each device
 * fetch its last position, take an access code or export a CSV. onCreate wires the adapter
 * callbacks and starts two LiveData observers. Device-list results from ViewModelDevices fill
 * customList, and last-position results from ViewModelHiroPod update the matching entry. Map
 * markers come from an EventBus LastPositionHiroPod event, which is delivered on the main thread
 * only between onStart and onStop. accessCode and createAtTime are shared state set by the dialog
 * and by the position result, then reused by location requests and CSV file names.
 */
package com.solmevio.hctracker.server.ui.hiro_pod

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.solmevio.hctracker.Constants
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.export.FragShareDraft
import com.solmevio.hctracker.databinding.ActivityHiroPodTrackerBinding
import com.solmevio.hctracker.databinding.DialogAccessCodeBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.server.data.model.hiro_pod.CustomDevicesHiroPodModel
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.ui.ProfileActivity
import com.solmevio.hctracker.server.ui.hiro_pod.adapter.HiroPodDevicesAdapter
import com.solmevio.hctracker.server.utils.changeStatusBarColor
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.setNavigateFromHiropPod
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelDevices
import com.solmevio.hctracker.server.viewmodel.ViewModelHiroPod
import com.solmevio.hctracker.utils.NetworkChecker
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.Marker

@AndroidEntryPoint
class HiroPodTrackerActivity : Hilt_HiroPodTrackerActivity() {

    /**
     * Runs on the main thread for each LastPositionHiroPod event posted while the activity is
     * registered. It replaces the map marker with one at the event's coordinates, styled by the
     * event's model string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.LastPositionHiroPod) {
        val lat = event.lat
        val lng = event.lng
        val model = event.model
        initMarkers(lat, lng, model)
    }

    @Inject
    lateinit var hiroPodDevicesAdapter: HiroPodDevicesAdapter

    @Inject
    lateinit var storedManager: StoredManager

    /**
     * Set in onCreate and cleared in onDestroy. Code that runs after destruction, such as
     * coroutines or timer ticks, sees null through binding: the ?. calls then do nothing, while
     * the !! uses throw.
     */
    private var _binding: ActivityHiroPodTrackerBinding? = null
    internal val binding get() = _binding

    private lateinit var viewModelHiroPod: ViewModelHiroPod
    private lateinit var viewModelDevices: ViewModelDevices
    private var dialogLoading: Dialog? = null

    /**
     * Starts false and is updated only by the NetworkChecker observer, which is attached only on
     * API 23 and above. Below that it stays false, and every network action shows the connection
     * error instead.
     */
    private var isNetworkAvailable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityHiroPodTrackerBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setNavigateFromHiropPod(false)
        initCheckingNetwork()

        // ViewModelProvider scoped to this activity keeps both view models across configuration
        // changes.
        viewModelHiroPod = ViewModelProvider(this)[ViewModelHiroPod::class.java]
        viewModelDevices = ViewModelProvider(this)[ViewModelDevices::class.java]

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The 200 ms wait gives the network observer a chance to deliver its first value before
        // the flag is read. If no value has arrived yet, the flag is still false and the device
        // list is not requested.
        lifecycleScope.launch {
            delay(200)
            if (isNetworkAvailable) {
                viewModelDevices.callUserDevices()
            } else {
                binding!!.root.showErrorSnackbar(getString(R.string.connection_error))
            }
        }

        // initMap must run before zoomToDefault so the tile source and configuration are in place.
        // zoomToDefault reads devicesList.height, which may still be 0 before layout, leaving only
        // the density as the offset.
        initMap()
        zoomToDefault()

        binding?.apply {

            backIcon.setOnClickListener {
                finish()
            }

            // The empty-state view opens ProfileActivity with where=hiropod and closes this
            // screen.
            emptyLay.setOnClickListener {
                startActivity(Intent(this@HiroPodTrackerActivity, ProfileActivity::class.java).apply {
                    putExtra("where", "hiropod")
                })
                finish()
            }

            hiroPodDevicesAdapter.setOnClickAccessCode { sn ->
                showAccessDialog(sn)
            }

            // Location requests reuse the last access code saved through the access dialog, which
            // stays empty until that dialog has been submitted once.
            hiroPodDevicesAdapter.setOnClickGetLocation { sn ->
                if (isNetworkAvailable){
                    viewModelHiroPod.callLastPositionHiroPod(sn, accessCode)
                }else{
                    root.showErrorSnackbar(getString(R.string.connection_error))
                }
            }

            hiroPodDevicesAdapter.setOnClickExport { sn ->
                downloadCSV(sn)
            }
        }

        loadUserDevicesData()
        loadLastPositionData()
    }

    /**
     * Holds the devices shown in the list: only those with eventsSecretIssued, each reduced to id,
     * a "productSeries variantTier" label and serial number. loadLastPositionData changes its
     * entries in place.
     */
    private var customList: List<CustomDevicesHiroPodModel> = emptyList()
    /**
     * Access code entered in the dialog, shared by every device's location and export request.
     */
    private var accessCode = ""

    /**
     * Maps device-list states to the UI. Loading shows the blocking dialog, Error closes it and
     * shows the message, and Success fills the list or shows the empty layout.
     */
    private fun loadUserDevicesData() {
        viewModelDevices.userDevicesData.observe(this) {
            binding?.apply {
                when (it) {
                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        root.showErrorSnackbar(it.message!!)

                        // When the message contains either of two fixed server phrases, the token
                        // is removed after 2 s, leaving the snackbar visible meanwhile, and then
                        // the activity closes.
                        if (it.message.contains("نشست شما منقضی یا نامعتبر شده است") || it.message.contains("حساب کاربری شما دیگر فعال نیست")) {
                            lifecycleScope.launch {
                                delay(2000)
                                storedManager.removeToken()
                                finish()
                            }
                        }
                    }
                    is RequestNetwork.Loading -> showLoadingDialog()
                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()
                        // data must be non-null on Success. An empty list and a list with no
                        // eventsSecretIssued device both end in the same empty layout; the second
                        // case is handled by the check below.
                        if (it.data!!.isEmpty()) {
                            devicesList.visibility = View.INVISIBLE
                            emptyLay.isVisible = true
                            fabMyLocation.isVisible = false
                        } else {
                            fabMyLocation.isVisible = true
                            emptyLay.isVisible = false
                            devicesList.visibility = View.VISIBLE
                            customList = it.data!!.filter {
                                it.eventsSecretIssued
                            }.map { device ->
                                CustomDevicesHiroPodModel(
                                    device.id,
                                    "${device.productSeries} ${device.variantTier}",
                                    device.sn )
                            }

                            if (customList.isEmpty()){
                                devicesList.visibility = View.INVISIBLE
                                emptyLay.isVisible = true
                                fabMyLocation.isVisible = false
                            }

                            // middle is Int.MAX_VALUE / 2 rounded down to a multiple of the list
                            // size. For 2 devices, 1073741823 % 2 = 1, giving 1073741822; for 3
                            // devices the remainder is 0 and the position stays 1073741823.
                            if (customList.size > 1) {
                                val middle = (Int.MAX_VALUE / 2) - ((Int.MAX_VALUE / 2) % customList.size)
                                devicesList.scrollToPosition(middle)
                            }

                            hiroPodDevicesAdapter.setData(customList)
                            devicesList.adapter = hiroPodDevicesAdapter
                            // One span with HORIZONTAL orientation puts the cards in a single row,
                            // and reverseLayout true starts that row from the end.
                            devicesList.layoutManager = GridLayoutManager(this@HiroPodTrackerActivity, 1, GridLayoutManager.HORIZONTAL, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a last-position result to customList. The entry whose id equals the result's
     * deviceId gets the event data and the Tehran-time string, and every other entry has gga and
     * time cleared, so at most one device shows a position at a time.
     */
    private fun loadLastPositionData(){
        viewModelHiroPod.lastPositionHiroPodData.observe(this){
            binding?.apply {
                when(it){
                    is RequestNetwork.Error -> {
                        dialogLoading?.cancel()
                        root.showErrorSnackbar(it.message!!)
                    }
                    is RequestNetwork.Loading -> showLoadingDialog()
                    is RequestNetwork.Success -> {
                        dialogLoading?.cancel()

                        customList.forEach { cust ->
                            if (cust.id == it.data?.deviceId){
                                cust.gga = it.data?.eventData
                                // createdAt must be non-null here, and toIranTimeUtcString throws
                                // ParseException if it matches neither pattern.
                                cust.time = toIranTimeUtcString(it.data?.createdAt!!)
                                createAtTime = ""
                                // Keeps only the date part without dashes, so a createdAt of the
                                // form yyyy-MM-ddTHH:mm:ss gives yyyyMMdd, which downloadCSV
                                // appends to the file name.
                                createAtTime = it.data!!.createdAt!!.split("T")[0].replace("-", "")
                            }else{
                                cust.gga = null
                                cust.time = null
                            }
                        }
                        hiroPodDevicesAdapter.setData(customList)
                        // The whole list is redrawn because entries were changed in place rather
                        // than replaced.
                        hiroPodDevicesAdapter.notifyDataSetChanged()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Date stamp from the most recent position result, empty until one arrives. It is not tied to
     * a serial number, so an export uses the date of whichever device reported last.
     */
    private var createAtTime = ""

    /**
     * Kept so onStop can cancel a download that is still running.
     */
    private var downloadJob: Job? = null

    /**
     * Builds the file name as serial + "_" + createAtTime, which is just "sn_" before any position
     * result. It then shows the loading dialog and runs the view model's download in
     * lifecycleScope.
     */
    private fun downloadCSV(sn: String) {

        val filenameCSV =  sn + "_" + createAtTime
        val mimeType = "application/octet-stream"

        // The lambda opens the destination only when invoked, and at that point also records its
        // path in Constants.DOWNLOAD_RAW_FILE for the share dialog.
        val outputProvider: () -> Pair<OutputStream, String> = {
            val (stream, path) = openDownloadsOutputStream(this@HiroPodTrackerActivity, filenameCSV, mimeType)
            Constants.DOWNLOAD_RAW_FILE.pathFile = path
            stream to path
        }

        showLoadingDialog()

        downloadJob = lifecycleScope.launch {
            // The progress callback is ignored; the returned Result decides between the success
            // and failure branches.
            viewModelHiroPod.downloadCSV(sn, accessCode, outputProvider) { _, _ -> }
                .onSuccess {
                Constants.DOWNLOAD_RAW_FILE.fileName = filenameCSV
                Constants.DOWNLOAD_RAW_FILE.isCancelled = false
                dialogLoading?.cancel()
                Toast.makeText(applicationContext, getString(R.string.file_download_was_successful), Toast.LENGTH_SHORT).show()
                // Short pause after the toast before the share dialog opens.
                delay(300)
                prepareShareDialog("RAW")
            }.onFailure {
                Log.e("TAGERROR", "loadFileListData: $it")
                dialogLoading?.cancel()
                Toast.makeText(applicationContext, getString(R.string.download_cancelled), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Opens FragShareDraft with the file name and path stored in Constants.DOWNLOAD_RAW_FILE,
     * which the download success path fills and onStop clears.
     */
    private fun prepareShareDialog(fileTyp: String) {
        Log.e("TAGDFDSA", "prepareShareDialog: ${Constants.DOWNLOAD_RAW_FILE.pathFile}", )
        val dialog = FragShareDraft.newInstance(Constants.DOWNLOAD_RAW_FILE.fileName, fileTyp, null, Constants.DOWNLOAD_RAW_FILE.pathFile)
        dialog.show(supportFragmentManager, "FRAG_SHARE_DRAFT")
    }

    /**
     * Returns an open stream in the public Downloads folder together with a location string. The
     * caller is responsible for closing the stream.
     */
    private fun openDownloadsOutputStream(
        context: Context,
        filename: String,
        mimeType: String
    ): Pair<OutputStream, String> {
        val resolver = context.contentResolver
        // On Android 10 and later the file is created through MediaStore, and the returned string
        // is the content URI. Earlier versions write straight to the public Downloads directory
        // and return a file path.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // A name with no dot gets .csv appended. Any dot, including one inside the serial
            // number, leaves the name unchanged.
            val newFileName = if (!filename.contains(".")) "$filename.csv" else filename
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, newFileName)
                put(MediaStore.Downloads.MIME_TYPE, mimeType)
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            // Both a null insert and a null stream throw IllegalStateException with the reason.
            val uri = resolver.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
                ?: throw IllegalStateException("Couldn't create MediaStore entry (insert returned null)")
            resolver.openOutputStream(uri)?.let { it to uri.toString() }
                ?: throw IllegalStateException("Couldn't open output stream for $uri")
        } else {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // Creates the Downloads directory when it is absent. FileOutputStream truncates any
            // existing file with the same name.
            if (!dir.exists()) dir.mkdirs()
            val newFileName = if (!filename.contains(".")) "$filename.csv" else filename
            val file = File(dir, newFileName)
            val stream: OutputStream = FileOutputStream(file)
            stream to file.path
        }
    }

    /**
     * Shared by both date helpers: input is read as UTC and displayed in Asia/Tehran time.
     */
    private val utcTZ = TimeZone.getTimeZone("UTC")
    private val tehranTZ = TimeZone.getTimeZone("Asia/Tehran")

    /**
     * Tries the millisecond pattern first, then the seconds-only one. parse(String) reads from the
     * start and may leave trailing text unread. If both patterns fail, the last ParseException is
     * thrown. The output pattern is yyyy/MM/dd HH:mm:ss in the Asia/Tehran zone.
     */
    private fun toIranTimeUtcString(input: String): String {
        val patterns = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSS","yyyy-MM-dd'T'HH:mm:ss")

        // Fresh SimpleDateFormat instances are built on each call, since the class is not
        // thread-safe and each instance carries its own time zone.
        val parsers = patterns.map {
            SimpleDateFormat(it, Locale.US)
        }.onEach {
            it.timeZone = utcTZ
        }

        var lastError: ParseException? = null
        val date = parsers.firstNotNullOfOrNull { parser ->
            try { parser.parse(input) } catch (e: ParseException) { lastError = e; null }
        } ?: throw lastError ?: ParseException("Cannot parse date", 0)

        val output = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        output.timeZone = tehranTZ
        return output.format(date)
    }

    /**
     * Asks for a validated internet network over Wi-Fi or cellular, adding the foreground
     * capability on API 28 and above, and copies NetworkChecker's LiveData into
     * isNetworkAvailable.
     */
    private fun initCheckingNetwork() {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
                    }
                }
                .build()

        val networkChecker = NetworkChecker(connectivityManager, networkRequest)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            networkChecker.checkingNetwork().observe(this) {
                isNetworkAvailable = it
                Log.e("TAGNETWORKAVA", "initCheckingNetwork: $it", )
            }
        }
    }

    /**
     * Each call builds a new non-cancelable dialog and overwrites dialogLoading, so a later
     * cancel() closes only the most recent one.
     */
    private fun showLoadingDialog() {
        dialogLoading = Dialog(this@HiroPodTrackerActivity)
        val dialogBinding = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(dialogBinding.root)
            setCancelable(false)
            create()
            show()
        }
    }

    /**
     * osmdroid's Configuration is loaded from the default shared preferences before the map draws
     * any tiles.
     */
    private fun initMap() {
        Configuration.getInstance().load(
            applicationContext,
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
        )

        binding?.apply {
            map.setTileSource(TileSourceFactory.MAPNIK) // MAPNIK tile style based on OpenStreetMap
            map.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            // Pinch zoom replaces the hidden zoom buttons, and the world wraps only horizontally.
            map.setMultiTouchControls(true)
            map.setMaxZoomLevel(29.99)
            map.setVerticalMapRepetitionEnabled(false)
            map.setHorizontalMapRepetitionEnabled(true)
        }
    }

    /**
     * The default coordinates apply only when a caller omits them; the EventBus handler always
     * passes both.
     */
    private fun initMarkers(
        latitude: Double = 35.695237,
        longitude: Double = 51.356673,
        model: String
    ) {

        binding?.apply {
            // Clearing every overlay leaves exactly one marker on the map, the latest one.
            map.overlays.clear()
            map.invalidate()
            val marker = Marker(map)
            marker.position = GeoPoint(latitude, longitude)
            marker.setAnchor(0.5f, 0.5f)
            // Returning true marks the click as handled, so osmdroid does not open the marker's
            // info window.
            marker.setOnMarkerClickListener { _, _ ->
                true
            }

            // Any model label not listed yields 0, and the marker keeps osmdroid's default icon.
            val markerDrawable = when (model) {
                "S20 Normal" -> R.drawable.marker_s20
                "S20 Ultra" -> R.drawable.marker_s20_ultra
                "S10 Normal" -> R.drawable.marker_s10
                "S10 Lite" -> R.drawable.marker_s10_lite
                "S22 Normal" -> R.drawable.marker_s22_v2
                else -> 0
            }

            if (markerDrawable != 0) {
                marker.icon = ContextCompat.getDrawable(this@HiroPodTrackerActivity, markerDrawable)
            }
            map.overlays.add(marker)

            // Each new marker zooms to itself and sets isZoomToMarker, so the first FAB tap
            // afterwards returns to the default view.
            zoomToDevicePosition(marker.position)

            fabMyLocation.setImageDrawable(
                ContextCompat.getDrawable(
                    this@HiroPodTrackerActivity,
                    R.drawable.ic_view_full_screen
                )
            )

            // set listener to change view type from full to exit and exit to full
            fabMyLocation.setOnClickListener {
                // The listener captures this marker and is replaced along with it. When the map is
                // not zoomed to the marker it zooms in; otherwise it returns to the default view,
                // swapping the FAB icon either way.
                if (!isZoomToMarker) {
                    zoomToDevicePosition(marker.position)
                    fabMyLocation.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@HiroPodTrackerActivity,
                            R.drawable.ic_view_full_screen
                        )
                    )
                } else {
                    zoomToDefault()
                    fabMyLocation.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@HiroPodTrackerActivity,
                            R.drawable.ic_view_exit_full_screen
                        )
                    )
                }
            }
        }
    }

    /**
     * Collects an access code for one serial number. Save with a non-empty field and a network
     * stores the code and requests that device's last position. An empty field or no network shows
     * a snackbar and keeps the dialog open.
     */
    private fun showAccessDialog(sn: String) {
        val dialog = Dialog(this@HiroPodTrackerActivity)
        val dialogBinding = DialogAccessCodeBinding.inflate(layoutInflater)
        initCheckingNetwork()

        dialog.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(dialogBinding.root)

            // clicks
            dialogBinding.btnCancel.setOnClickListener {
                dismiss()
            }

            dialogBinding.btnSave.setOnClickListener {
                if (dialogBinding.tvSerialValue.text.toString().isNotEmpty()){
                    if (isNetworkAvailable){
                        accessCode = ""
                        // The stored code is then reused by later location and export calls for
                        // any device.
                        accessCode = dialogBinding.tvSerialValue.text.toString()
                        viewModelHiroPod.callLastPositionHiroPod(sn, dialogBinding.tvSerialValue.text.toString())
                        dismiss()
                    }else{
                        dialogBinding.root.showErrorSnackbar(getString(R.string.connection_error))
                    }
                }else{
                    dialogBinding.root.showErrorSnackbar("لطفا کد دسترسی را وارد کنید")
                }
            }

            setCancelable(true)
            create()
            show()
        }
    }

    // in this function zoom to marker and add easy navigation to devices
    private var isZoomToMarker = false
    /**
     * Zooms to 16, then centers the map offsetPixels below the target, which puts the target that
     * far above the screen center.
     */
    private fun zoomToDevicePosition(targetGeoPoint: GeoPoint) {
        val map = binding?.map ?: return
        val zoomLevel = 16.0  // high zoom level to have enough detail
        val controller = map.controller

        val targetLatLng = targetGeoPoint

        controller?.setZoom(zoomLevel)

        // משתנים עזר
        val projection = map.projection
        val targetPoint = Point()
        projection.toPixels(targetLatLng, targetPoint)

        // המרה מערכת DP לפיקסלים
        val density = map.resources.displayMetrics.density
        val listHeight = binding?.devicesList?.height!!
        // Integer half of the list height plus the density, truncated. A 301 px list at density
        // 2.75 gives 150 + 2.75 = 152.75, so the offset is 152 px. devicesList must be non-null
        // here.
        val offsetPixels = (listHeight / 2 + density).toInt()

        val centerPoint = Point(
            targetPoint.x,
            targetPoint.y + offsetPixels
        )
        // The shifted screen point is converted back to a GeoPoint through the projection read
        // after setZoom, then animated to.
        val newCenter = projection.fromPixels(centerPoint.x, centerPoint.y) as GeoPoint

        controller.animateTo(newCenter)
        isZoomToMarker = true
    }

    /**
     * Uses the same centering as zoomToDevicePosition, but at zoom 6 around a fixed point, and
     * clears isZoomToMarker.
     */
    private fun zoomToDefault() {

        val map = binding?.map ?: return
        val targetLatLng = GeoPoint(32.4279, 53.6880)
        val zoomLevel = 6
        val controller = map.controller

        controller?.setZoom(zoomLevel)

        // משתנים עזר
        val projection = map.projection
        val targetPoint = Point()
        projection.toPixels(targetLatLng, targetPoint)

        // המרה מערכת DP לפיקסלים
        val density = map.resources.displayMetrics.density

        val listHeight = binding?.devicesList?.height!!
        val offsetPixels = (listHeight / 2 + density).toInt()

        // new center below the target so the target sits above the devices list
        val centerPoint = Point(
            targetPoint.x,
            targetPoint.y + offsetPixels)

        val newCenter = projection.fromPixels(centerPoint.x, centerPoint.y) as GeoPoint

        controller.animateTo(newCenter)
        isZoomToMarker = false
    }

    /**
     * Cancelled and cleared in onDestroy so no tick touches the views after destruction.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Parse server time and client's current time, compute millis diff.
     *
     * @param input the date string from server (UTC or Asia/Tehran local).
     * @param inputIsUtc set true if the `input` string is in UTC.
     *                   Set false if `input` is intended as local Asia/Tehran wall-clock time.
     * @return Pair(displayString, millisUntilTarget)
     */
    private fun parseServerAndDiff(
        input: String,
        inputIsUtc: Boolean = true
    ): Pair<String, Long> {
        // Same two patterns and order as toIranTimeUtcString, but the input is read in UTC or
        // Asia/Tehran depending on inputIsUtc.
        val patterns = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSS","yyyy-MM-dd'T'HH:mm:ss")
        val parsers = patterns.map { SimpleDateFormat(it, Locale.US) }
        parsers.forEach { it.timeZone = if (inputIsUtc) utcTZ else tehranTZ }

        var lastError: ParseException? = null
        val targetDate = parsers.firstNotNullOfOrNull { parser ->
            try {
                parser.parse(input)
            } catch (e: ParseException) {
                lastError = e
                null
            }
        } ?: throw lastError ?: ParseException("Cannot parse date", 0)

        // format for display (Iran time)
        val output = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        output.timeZone = tehranTZ
        val display = output.format(targetDate)

        // compute diff in millis between now and target (target - now)
        val nowMs = System.currentTimeMillis()
        val diffMs = targetDate.time - nowMs

        // A target already in the past yields 0 rather than a negative value.
        return Pair(display, if (diffMs > 0) diffMs else 0L)
    }

    /**
     * Builds a one-second countdown over diff milliseconds. Each tick shows the remaining time as
     * mm:ss and colors the card by the minutes left.
     */
    private fun countTimer(diff: Long) {

        countDownTimer = object : CountDownTimer(diff, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(p0: Long) {
                // p0 is the milliseconds left. 605000 becomes 605 s, which is 10 min and 5 s,
                // shown as 10:05.
                val millis = p0 / 1000
                Log.e("TAGSASSS", "onTick: $millis")
                val minutes = millis / 60
                val seconds = millis % 60
                binding?.tvTimer?.text = if (minutes >= 10) {
                    if (seconds >= 10) "$minutes:$seconds" else "$minutes:0$seconds"
                } else {
                    if (seconds >= 10) "0$minutes:$seconds" else "0$minutes:0$seconds"
                }

                binding?.apply {
                    timerLay.isVisible = true
                    tvTimer.isVisible = true

                    // The ranges overlap and the first match wins: 6 to 10 minutes is red, 3 to 5
                    // yellow, and 0 to 2 green. Above 10 minutes the card keeps its current color.
                    if (minutes in 6..10) {
                        timerLay.setCardBackgroundColor(
                            ContextCompat.getColor(
                                this@HiroPodTrackerActivity,
                                R.color.red
                            )
                        )
                    } else if (minutes in 3..6) {
                        timerLay.setCardBackgroundColor(
                            ContextCompat.getColor(
                                this@HiroPodTrackerActivity,
                                R.color.yellow_600
                            )
                        )
                    } else if (minutes in 0..3) {
                        timerLay.setCardBackgroundColor(
                            ContextCompat.getColor(
                                this@HiroPodTrackerActivity,
                                R.color.green
                            )
                        )
                    }
                }
            }

            // Hides the timer views when the countdown ends.
            override fun onFinish() {
                binding?.apply {
                    tvTimer.isVisible = false
                    timerLay.isVisible = false
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Transparent status bar with the light appearance set, so the status bar icons are drawn
        // dark over the map.
        changeStatusBarColor(this, android.R.color.transparent)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, binding!!.root)
        windowInsetsController.isAppearanceLightStatusBars = true

        // Registering here and unregistering in onStop limits marker events to the time the
        // activity is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // Leaving the screen cancels any running download and resets the shared download record,
        // so no stale name or path carries over to a later share.
        downloadJob?.cancel()
        Constants.DOWNLOAD_RAW_FILE.apply {
            fileName = ""
            pathFile = ""
            isCancelled = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
