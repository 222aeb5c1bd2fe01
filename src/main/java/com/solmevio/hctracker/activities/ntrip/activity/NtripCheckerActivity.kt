/*
 * Runs a check of NTRIP correction quality at a point that the user picks from the map, by typing
 * coordinates, from a stored point, or from the receiver's own position. EventBus subscribers
 * gather the latest receiver status, base station position and code, per-constellation satellite
 * data and the client's connection state into shared fields, and these handlers fire only between
 * onStart and onStop. The sessionData observer from loadData decides what happens after each
 * session call: it either reuses a client that is already connected, or restarts the client and
 * resets the map, or opens the connection dialog. setResult then draws the base and rover markers,
 * fills and colours the result views, and posts a session JSON. It reads averageSnr and
 * numberOfSatellite, which only evaluateFixQuality writes, and it clears the per-constellation
 * accumulators for the next run.
 */
package com.solmevio.hctracker.activities.ntrip.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solmevio.hctracker.Constants
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ntrip.adapter.ConstellationAdapter
import com.solmevio.hctracker.activities.ntrip.model.FixEvaluationResult
import com.solmevio.hctracker.activities.ntrip.model.NtripCheckerModel
import com.solmevio.hctracker.activities.ntrip.model.ShamimStationsModel
import com.solmevio.hctracker.activities.ui.cogo.CogoPointSelectionDialogFragment
import com.solmevio.hctracker.activities.ui.cogo.SelectPointMapFragment
import com.solmevio.hctracker.activities.ui.cogo.ShowInputFieldsFragment
import com.solmevio.hctracker.activities.ui.project.ProjectHelper.Companion.getZoneFromDevice
import com.solmevio.hctracker.databinding.ActivityNtripCheckerBinding
import com.solmevio.hctracker.databinding.DialogNtripCheckerBinding
import com.solmevio.hctracker.databinding.HintDialogNtripCheckerBinding
import com.solmevio.hctracker.databinding.HintDialogVrsNtripCheckerBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.Converter
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.utils.errorInBinStatus
import com.solmevio.hctracker.server.utils.mountPointChecker
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.ntripHostChecker
import com.solmevio.hctracker.server.utils.shamimCasterHost
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelNtripChecker
import com.solmevio.hctracker.utils.NetworkChecker

import dagger.hilt.android.AndroidEntryPoint

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.io.InputStream
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.OnViewInflateListener

import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient
import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient.state
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The four interfaces let the map picker, the input-fields dialog and the stored-point dialog
 * report the chosen point back to this activity. Setup happens in onCreateCogoView, which this
 * class overrides from its superclass; it does not override onCreate.
 */
@AndroidEntryPoint
class NtripCheckerActivity : Hilt_NtripCheckerActivity(),
    SelectPointMapFragment.SubmitPointOnMap,
    OnMapReadyCallback , ShowInputFieldsFragment.SubmitInputField,
    CogoPointSelectionDialogFragment.OnItemClickListener {

    /**
     * Inflated in onCreateCogoView. Every view access goes through this binding, so no handler
     * that touches the UI may run before that method.
     */
    lateinit var binding: ActivityNtripCheckerBinding
    /**
     * The four spotlights and the queue are lateinit and are built only in createSpotlight, so
     * their button listeners depend on that method having run.
     */
    private lateinit var selectPointSpotlight: FancyShowCaseView
    private lateinit var locationSpotlight: FancyShowCaseView
    private lateinit var mapSpotlight: FancyShowCaseView
    private lateinit var inputPointSpotlight: FancyShowCaseView
    /**
     * A new binding is inflated on each showNtripCheckerDialog call, and connect-info events
     * update whichever binding is current at the time.
     */
    private lateinit var dialogNtripCheckerBinding: DialogNtripCheckerBinding
    private lateinit var queue: FancyShowCaseQueue
    /**
     * Stays null until showNtripCheckerDialog runs, which is why it is only dismissed through a
     * safe call.
     */
    private var dialogNtripChecker: Dialog? = null
    private var dialogLoading: Dialog? = null
    var gMap: GoogleMap? = null
    val storedManager = StoredManager(this)
    /**
     * Latest receiver status from EventBus, null until the first event arrives. The station
     * handler dereferences it with !! when isGetFromDevice is true.
     */
    private var binStatus: HiroBinStatus? = null
    /**
     * Set to true once a station event has been fully processed, and reset to false at the end of
     * setResult.
     */
    var getBaseLine = false
    /**
     * Only handleDeviceLocation sets this to true, after it has copied the receiver coordinates.
     * Every picker button sets it back to false, so a later station event measures the baseline
     * from the typed or picked point instead.
     */
    private var isGetFromDevice = false
    /**
     * Kept up to date by the observer that initCheckingNetwork registers. setResult posts the
     * session only while this is true.
     */
    var isNetworkAvailable: Boolean = false
    /**
     * True when the activity opened with an NTRIP client that was already connected. In that case
     * loadData reuses the client and onDestroy leaves it running.
     */
    var isNtripClientConnected: Boolean = false
    /**
     * While true, all four point-picker buttons ignore clicks, which locks the point to the
     * receiver's position.
     */
    private var isNtripDeviceConnected: Boolean = false
    /**
     * Distance in metres from Location.distanceTo. A value of 0 means the baseline was not
     * computed: setResult then shows an error text and draws nothing on the map.
     */
    var baseLine: Float = 0f
    lateinit var viewModel: ViewModelNtripChecker
    /**
     * Set to true on a Success so that later emissions of sessionData are ignored. setResult sets
     * it back to false just before the next session call.
     */
    var callSessionApi = false
    /**
     * The Loading, Success and Error branches in loadData act only while this is 0. The first
     * Success increments it.
     */
    var callApiCounter = 0
    /**
     * Base station position as (latitude, longitude) from the last station event. It stays (0, 0)
     * until such an event arrives.
     */
    private var baseStationLocation: Pair<Double,Double> = Pair(0.0,0.0)
    /**
     * The four lists are refilled on each NtripCheckerData event, and setResult concatenates them
     * for the constellation adapter.
     */
    val gpsList = mutableListOf<NtripCheckerModel>()
    val gaList = mutableListOf<NtripCheckerModel>()
    val glList = mutableListOf<NtripCheckerModel>()
    val bdList = mutableListOf<NtripCheckerModel>()
    private val constellationAdapter = ConstellationAdapter()
    /**
     * For each constellation, the number of satellites that carry L1 together with L2 or L5. Each
     * NtripCheckerData event resets and recounts these.
     */
    var countSatsMin2SignalGps = 0
    var countSatsMin2SignalGlo = 0
    var countSatsMin2SignalGal = 0
    var countSatsMin2SignalBei = 0
    var countOfL5 = 0
    /**
     * Station code parsed from the station event, or -1 when the event code is empty. It is sent
     * as stationId in the session JSON.
     */
    private var codeBaseStation = 0
    /**
     * Both values are written only by evaluateFixQuality and then displayed by setResult, so that
     * method must run before setResult for the numbers to be current.
     */
    private var averageSnr = 0.0
    private var numberOfSatellite = 0
    /**
     * Each counter counts, up to 3, the satellites that have L1 or L2. Unlike the totals, the
     * counters carry over between events and are reset only in setResult.
     */
    private var counterGps = 0
    private var counterGlo = 0
    private var counterGal = 0
    private var counterBei = 0
    /**
     * A flag becomes true once its counter is already at 3 when the next satellite of that
     * constellation is processed.
     */
    private var hasL1OrL2Gps = false
    private var hasL1OrL2Glo = false
    private var hasL1OrL2Gal = false
    private var hasL1OrL2Bei = false
    /**
     * Integer SNR sums, cleared at the start of each event and again in setResult.
     */
    private var totalSNRGps = 0
    private var totalSNRGlo = 0
    private var totalSNRGal = 0
    private var totalSNRBei = 0
    /**
     * Comes from connect-info events or from ntripHostChecker. setResult shows the graded result
     * only when this matches one of its fixed caster hosts.
     */
    private var ntripHost = ""
    var ntripCheckerMountPoint = ""
    /**
     * Last state reported by a connect-info event. The 10 s watchdog in showNtripCheckerDialog
     * reads it.
     */
    private var ntripConnectionState: MyNtripClient.state = MyNtripClient.state.DISCONNECTED

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HiroBinStatus) {
        // Only stores the latest status; coordinates are read from it later, on demand.
        binStatus = event
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.StationInfoS22) {
        // Handler() with no looper argument binds to the calling thread, which is the main thread
        // here because of ThreadMode.MAIN. The block runs 4 s later, even if newer events have
        // arrived in the meantime.
        Handler().postDelayed({
            val baseLocation = Location("")
            baseLocation.latitude = event.latitude
            baseLocation.longitude = event.longitude

            // Cleared first, so any branch that cannot measure leaves the "not computed" marker 0.
            baseLine = 0f
            if (isGetFromDevice){
                val deviceLocation = Location("").apply {
                    // Non-null here because isGetFromDevice becomes true only after
                    // handleDeviceLocation has found non-null receiver coordinates.
                    latitude = binStatus!!.latitude
                    longitude = binStatus!!.longitude
                }
                deviceLocation.let {
                    baseLine = it.distanceTo(baseLocation)
                }
            }else{
                val selectedLocation = Location("").apply {
                    latitude = binding.detailPoint.tvEast.text.toString().toDouble()
                    longitude = binding.detailPoint.tvNorth.text.toString().toDouble()
                }
                selectedLocation.let {
                    // A base latitude of exactly 0.0 counts as a missing station position, so the
                    // baseline stays 0.
                    if (baseLocation.latitude != 0.0) {
                        baseLine = it.distanceTo(baseLocation)
                    }
                }
            }


            baseStationLocation = Pair(event.latitude, event.longitude)

            // For example, a code of "12" becomes 12. An empty code becomes -1, and since stations
            // with an empty code map to 0, -1 matches no station.
            codeBaseStation =
                if (event.codeBaseStation.isNotEmpty()) event.codeBaseStation.toInt() else -1
            // The bundled station list is read and parsed again on every station event. The result
            // is then iterated as a collection of entries, each with a name and a code.
            val stations = Gson().fromJson(
                readJsonFromRaw(this, R.raw.shamim_stations),
                ShamimStationsModel::class.java
            )

            // The label is set for each station whose code matches, so the last match wins. If
            // nothing matches, the label keeps its previous text.
            stations.forEach { item ->
                Log.e("TAGSDSDDS", "setResult: ${item.name}, $codeBaseStation")
                val code: Int = if (item.code.isNotEmpty()) item.code.toInt() else 0
                if (code == codeBaseStation) binding.tvBaseStationName.text =
                    "${item.name} ($codeBaseStation)"
            }

            // Set only after the label and location are in place, so anything that waits on this
            // flag sees a complete baseline.
            getBaseLine = true

        }, 4000)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.NtripCheckerData) {

        // Clearing the list and zeroing the total and the two-signal count makes these values
        // describe this event only. The L1/L2 counter and its flag keep accumulating.
        gpsList.clear()
        totalSNRGps = 0
        countSatsMin2SignalGps = 0
        event.gps.also {
            gpsList.addAll(it)
            // onEach tags every item in place with its constellation key, which the adapter
            // receives together with the others in setResult. The same block is repeated below for
            // GLONASS, Galileo and BeiDou.
            gpsList.onEach { item -> item.constellation = "gps" }.distinct()
        }

        event.gps.forEach { item ->
            Log.e(
                "TAGSATNTRIPCHECKER",
                "GPS: prn: ${item.prn} snr: ${item.snr} hasL1: ${item.isHasL1} hasL2: ${item.isHasL2} hasL5: ${item.isHasL5}"
            )

            // Worked trace: satellites A, B and C with L1 raise the counter to 3. The next
            // satellite D, whatever signals it has, then sets the flag, so at least four
            // satellites must be processed.
            if (counterGps == 3) {
                hasL1OrL2Gps = true
            } else if (counterGps < 3 && item.isHasL1 or item.isHasL2) {
                counterGps++
            }

            // The condition comes down to L1 plus at least one of L2 or L5, because the triple
            // clause is covered by the first one. A satellite with L2 and L5 but no L1 is not
            // counted.
            if (item.isHasL1 && item.isHasL2 || item.isHasL1 && item.isHasL5 || item.isHasL1 && item.isHasL2 && item.isHasL5) {
                countSatsMin2SignalGps++
            }
            // snr is added as an integer, so the total is an Int sum with no averaging here.
            totalSNRGps += item.snr
            Log.e("TAGTOTALSNR", "onMessageEvent: $totalSNRGps")

        }

        glList.clear()
        totalSNRGlo = 0
        countSatsMin2SignalGlo = 0
        event.gl.also {
            glList.addAll(it)
            glList.onEach { item -> item.constellation = "gl" }.distinct()
        }

        event.gl.forEach { item ->
            Log.e(
                "TAGSATNTRIPCHECKER",
                "Gl: prn: ${item.prn} snr: ${item.snr} hasL1: ${item.isHasL1} hasL2: ${item.isHasL2} hasL5: ${item.isHasL5}"
            )

            if (counterGlo == 3) {
                hasL1OrL2Glo = true
            } else if (counterGlo < 3 && item.isHasL1 or item.isHasL2) {
                counterGlo++
            }

            if (item.isHasL1 && item.isHasL2 || item.isHasL1 && item.isHasL5 || item.isHasL1 && item.isHasL2 && item.isHasL5) {
                countSatsMin2SignalGlo++
            }
            totalSNRGlo += item.snr

        }

        gaList.clear()
        totalSNRGal = 0
        countSatsMin2SignalGal = 0
        event.ga.also {
            gaList.addAll(it)
            gaList.onEach { item -> item.constellation = "ga" }.distinct()
        }

        event.ga.forEach { item ->
            Log.e(
                "TAGSATNTRIPCHECKER",
                "Ga: prn: ${item.prn} snr: ${item.snr} hasL1: ${item.isHasL1} hasL2: ${item.isHasL2} hasL5: ${item.isHasL5}"
            )
            if (counterGal == 3) {
                hasL1OrL2Gal = true
            } else if (counterGal < 3 && item.isHasL1 or item.isHasL2) {
                counterGal++
            }

            if (item.isHasL1 && item.isHasL2 || item.isHasL1 && item.isHasL5 || item.isHasL1 && item.isHasL2 && item.isHasL5) {
                countSatsMin2SignalGal++
            }
            totalSNRGal += item.snr

        }

        bdList.clear()
        totalSNRBei = 0
        countSatsMin2SignalBei = 0
        event.bd.also {
            bdList.addAll(it)
            bdList.onEach { item -> item.constellation = "bd" }.distinct()
        }

        event.bd.forEach { item ->
            Log.e(
                "TAGSATNTRIPCHECKER",
                "Bd: prn: ${item.prn} snr: ${item.snr} hasL1: ${item.isHasL1} hasL2: ${item.isHasL2} hasL5: ${item.isHasL5}"
            )

            if (counterBei == 3) {
                hasL1OrL2Bei = true
            } else if (counterBei < 3 && item.isHasL1 or item.isHasL2) {
                counterBei++
            }

            if (item.isHasL1 && item.isHasL2 || item.isHasL1 && item.isHasL5 || item.isHasL1 && item.isHasL2 && item.isHasL5) {
                countSatsMin2SignalBei++
            }
            totalSNRBei += item.snr

        }
        Log.e(
            "TAGSATSIZENTRIPCHECKER",
            "gps: ${gpsList.size} gl: ${glList.size} ga: ${gaList.size} bd: ${bdList.size}"
        )
        // The L5 count is taken from the event as a whole and is not derived from the lists.
        countOfL5 = event.countOfL5
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ntripConnectInfo: Events.NtripConnectInfo) {
        Log.i("log_nnnbbb", "onMessageEvent: swwrw${ntripConnectInfo.state}, ${ntripConnectInfo.mountPoint}")

        // The host is replaced only when the event carries one, so a null host keeps the previous
        // value.
        ntripCheckerMountPoint = ntripConnectInfo.mountPoint
        ntripConnectInfo.host?.let { ntripHost = it }
        ntripConnectionState = ntripConnectInfo.state

        // dialogNtripCheckerBinding is lateinit and normally set by showNtripCheckerDialog. If a
        // connect-info event arrives before the dialog was ever shown, a detached binding is used.
        if (!::dialogNtripCheckerBinding.isInitialized) {
            dialogNtripCheckerBinding = DialogNtripCheckerBinding.inflate(layoutInflater)
        }
        // The connection label always shows the network text from the event, whatever the state.
        dialogNtripCheckerBinding.connectionStatusTv.text =
            "${getString(R.string.connection)} ${ntripConnectInfo.network}"

        when (ntripConnectInfo.state) {
            state.CONNECTED -> {
                dialogNtripCheckerBinding.connectionStatusLoading.visibility = View.INVISIBLE
                dialogNtripCheckerBinding.userPassLoading.visibility = View.INVISIBLE

                dialogNtripCheckerBinding.connectionStatusIcon.setImageResource(R.drawable.check)
                dialogNtripCheckerBinding.userPassIcon.setImageResource(R.drawable.check)
                // After 800 ms the dialog closes. If the activity is still alive,
                // CheckerFinishRunnable is then posted for 10 s later.
                dialogNtripCheckerBinding.btn.apply {
                    text = getString(R.string.ok)
                    isEnabled = true
                    Handler().postDelayed({
                        dialogNtripChecker?.dismiss()
                        if (!isFinishing && !isDestroyed) {
                            Handler().postDelayed(CheckerFinishRunnable(this@NtripCheckerActivity),10000L)
                        }
                    }, 800)
                }
            }

            // The connection icon shows a check and the credentials icon shows a cross. Hiding the
            // loader and showing the compute button again lets the user retry.
            state.AUTH_FAILED -> {
                dialogNtripCheckerBinding.connectionStatusLoading.visibility = View.INVISIBLE
                dialogNtripCheckerBinding.userPassLoading.visibility = View.INVISIBLE

                dialogNtripCheckerBinding.connectionStatusIcon.setImageResource(R.drawable.check)
                dialogNtripCheckerBinding.userPassIcon.setImageResource(R.drawable.wrong)
                dialogNtripCheckerBinding.btn.apply {
                    text = getString(R.string.ok)
                    isEnabled = true
                }
                binding.loading.visibility = View.GONE
                binding.btnCompute.visibility = View.VISIBLE

            }

            // The button is disabled while the client is connecting, so the dialog cannot be
            // dismissed in the middle of the attempt.
            state.CONNECTING -> {
                dialogNtripCheckerBinding.connectionStatusLoading.visibility = View.VISIBLE
                dialogNtripCheckerBinding.userPassLoading.visibility = View.VISIBLE

                dialogNtripCheckerBinding.btn.isEnabled = false
            }

            // Both icons show a cross and the compute button comes back, the same recovery that
            // AUTH_FAILED uses.
            state.DISCONNECTED -> {
                dialogNtripCheckerBinding.connectionStatusLoading.isInvisible = true
                dialogNtripCheckerBinding.userPassLoading.isInvisible = true
                dialogNtripCheckerBinding.connectionStatusIcon.setImageResource(R.drawable.wrong)
                dialogNtripCheckerBinding.userPassIcon.setImageResource(R.drawable.wrong)
                dialogNtripCheckerBinding.btn.apply {
                    text = getString(R.string.ok)
                    isEnabled = true
                }
                binding.loading.visibility = View.GONE
                binding.btnCompute.visibility = View.VISIBLE

            }
            // CONNECTION_FAILED is left to the 10 s watchdog in showNtripCheckerDialog.
            else -> {}
        }
    }


    override fun onCreateCogoView(savedInstanceState: Bundle?) {
        binding = ActivityNtripCheckerBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[ViewModelNtripChecker::class.java]
        // Set on every creation. onDestroy clears it only when it also stops a client that this
        // screen started.
        Constants.NTRIP_CHECKER.enabledNtripChecker = true
        setContentView(binding.root)
        // Starts with all four picker icons in the neutral tint. Each picker callback then tints
        // the icon of the source that was used.
        resetColorOfBtn()

        binding.detailPoint.apply {
            // Each picker button follows the same pattern: reset the tints, open its picker, and
            // clear isGetFromDevice. All of them do nothing once the point is locked to a
            // connected receiver.
            ibMap.setOnClickListener {
                if (!isNtripDeviceConnected) {
                    resetColorOfBtn()
                    showMapFragment()
                    isGetFromDevice = false
                }
            }
            ibInputPoint.setOnClickListener {
                if (!isNtripDeviceConnected) {
                    resetColorOfBtn()
                    showInputFields()
                    isGetFromDevice = false
                }
            }
            ibLocation.setOnClickListener {
                if (!isNtripDeviceConnected) {
                    // A missing status or a quality byte of 0 is treated as a receiver that cannot
                    // give a position, and only a toast is shown.
                    if (binStatus != null && binStatus?.quality != 0.toByte()) {
                        resetColorOfBtn()
                        isGetFromDevice = false
                        handleDeviceLocation()
                    } else {
                        Toast.makeText(
                            this@NtripCheckerActivity,
                            getString(R.string.device_not_connected),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            ibSelectPoint.setOnClickListener {
                if (!isNtripDeviceConnected) {
                    resetColorOfBtn()
                    showSelectPointDialog(it)
                    isGetFromDevice = false
                }
            }
        }


        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).apply {
            getMapAsync(this@NtripCheckerActivity)
        }
        binding.toolbar.title = getString(R.string.ntrip_checker)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        Log.e("TAGINTENT", "onCreate: ${intent.extras?.getString("mountPoint")}")

        // When the client is already connected at launch, the screen takes its host and mount
        // point from the server utils values, locks the point to the receiver and marks the client
        // as reused. handleDeviceLocation needs binStatus; if no status has arrived within the 1 s
        // delay, it shows an error and finishes the activity.
        if (MyNtripClient.getState() == state.CONNECTED) {
            Handler().postDelayed({
                isGetFromDevice = false
                ntripHost = ntripHostChecker
                ntripCheckerMountPoint = mountPointChecker
                isNtripDeviceConnected = true
                handleDeviceLocation()
                isNtripClientConnected = true
            }, 1000)

        }

        // The network observer is started before the check, so isNetworkAvailable can be updated
        // by the time setResult needs it. performNtripCheck runs in lifecycleScope and only on API
        // 21 or later.
        binding.btnCompute.setOnClickListener {
            initCheckingNetwork()
            lifecycleScope.launch {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    performNtripCheck()
                }
            }

        }
        binding.moreBtn.setOnClickListener {
            // The toggle state comes from the title text. While the title contains the "more"
            // string the list is collapsed, so clicking expands it, sets the constellations title
            // and scrolls 130 px after 300 ms so the list comes into view.
            if (binding.titleCons.text.contains(getString(R.string.more))) {
                binding.allSatsLay.visibility = View.VISIBLE
                binding.moreBtn.rotation = 180f
                binding.titleCons.text =
                    binding.titleCons.context.getString(R.string.base_station_constellations)
                binding.scrollView2.postDelayed({
                    binding.scrollView2.smoothScrollTo(0, 130)
                }, 300)
            } else {
                binding.allSatsLay.visibility = View.GONE
                binding.titleCons.text = ""
                binding.titleCons.text = getString(R.string.more)
                binding.moreBtn.rotation = 0f

            }
        }
        binding.tv11.setOnClickListener {
            showHintDialog()
        }
        // Registers the sessionData observer once, tied to this activity's lifecycle.
        loadData()

    }

    /**
     * The queue shows select-point, location, map and input-point in that order. Next hides the
     * current view so the queue moves on, Skip cancels the whole queue, and the last view's only
     * button cancels it. closeOnTouch(false) means only these buttons close a view.
     */
    private fun createSpotlight() {
        selectPointSpotlight = FancyShowCaseView.Builder(this)
            .focusOn(binding.detailPoint.ibSelectPoint)
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .customView(
                R.layout.spolight_ntrip_checker_input_point,
                object : OnViewInflateListener {
                    override fun onViewInflated(view: View) {
                        view.findViewById<TextView>(R.id.btnNext).setOnClickListener {
                            selectPointSpotlight.hide()
                        }
                        view.findViewById<TextView>(R.id.btnSkip).setOnClickListener {
                            queue.cancel(true)
                        }
                    }
                }).closeOnTouch(false)
            .build()

        locationSpotlight = FancyShowCaseView.Builder(this)
            .focusOn(binding.detailPoint.ibLocation)
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .customView(
                R.layout.spolight_ntrip_checker_input_point,
                object : OnViewInflateListener {
                    override fun onViewInflated(view1: View) {

                        view1.findViewById<TextView>(R.id.btnNext).setOnClickListener {
                            locationSpotlight.hide()
                        }
                        view1.findViewById<TextView>(R.id.btnSkip).setOnClickListener {
                            queue.cancel(true)
                        }
                    }
                }).closeOnTouch(false)
            .build()

        mapSpotlight = FancyShowCaseView.Builder(this)
            .focusOn(binding.detailPoint.ibMap)
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .customView(
                R.layout.spolight_ntrip_checker_input_point,
                object : OnViewInflateListener {
                    override fun onViewInflated(view1: View) {

                        view1.findViewById<TextView>(R.id.btnNext).setOnClickListener {
                            mapSpotlight.hide()
                        }
                        view1.findViewById<TextView>(R.id.btnSkip).setOnClickListener {
                            queue.cancel(true)
                        }
                    }
                }
            ).closeOnTouch(false)
            .build()

        inputPointSpotlight = FancyShowCaseView.Builder(this)
            .focusOn(binding.detailPoint.ibInputPoint)
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .customView(
                R.layout.spolight_ntrip_checker_select_map,
                object : OnViewInflateListener {
                    override fun onViewInflated(view1: View) {
                        view1.findViewById<MaterialButton>(R.id.btnNext).setOnClickListener {
                            queue.cancel(true)
                        }
                    }
                }
            ).closeOnTouch(false)
            .build()

        queue = FancyShowCaseQueue()
            .add(selectPointSpotlight)
            .add(locationSpotlight)
            .add(mapSpotlight)
            .add(inputPointSpotlight)

        queue.show()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The map picker opens full-screen in the app theme and returns its choice through
     * onSubmitPointClick.
     */
    private fun showMapFragment() {
        val fragment = SelectPointMapFragment()
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
        fragment.show(supportFragmentManager, "SELECT_POINT_MAP")
    }

    /**
     * Opens with an empty item array and index 0. The clicked view is passed back, and the chosen
     * point arrives in onItemClick2.
     */
    private fun showSelectPointDialog(view: View) {
        val selectPointFragment = CogoPointSelectionDialogFragment
            .newInstance(
                getString(R.string.select_point),
                arrayOf(),
                0
            )
        selectPointFragment.setListener(this, view)
        selectPointFragment.show(supportFragmentManager, selectPointFragment.tag)
    }

    /**
     * When both fields already hold text, the dialog is pre-filled with LatLng(latitude,
     * longitude) read from tvEast and tvNorth.
     */
    private fun showInputFields() {
        val dialog = ShowInputFieldsFragment()
        if (checkFields()) {
            val east = binding.detailPoint.tvEast.text.toString().toDouble()
            val north = binding.detailPoint.tvNorth.text.toString().toDouble()
            Log.e("TAGINPUT", "showInputFields1: $east, $north")
            dialog.setPointValue(Point().apply { latLng = LatLng(east, north) }, true)
        }
        dialog.show(supportFragmentManager, "INPUT_POINT_FIELDS")
    }

    /**
     * Copies the receiver's position into the point fields. tvAltitude receives the zone string
     * from getZoneFromDevice, not a height.
     */
    private fun handleDeviceLocation() {
        binding.apply {
            Log.e(
                "TAGLATITUDESTATUS",
                "handleDeviceLocation: ${binStatus?.latitude}, ${binStatus?.longitude}"

            )
            // Both checks fail when binStatus is null, which sends control to the error branch.
            if (binStatus?.latitude != null && binStatus?.longitude != null) {
                detailPoint.apply {
                    tvEast.text = binStatus?.latitude.toString()
                    tvNorth.text = binStatus?.longitude.toString()
                    val utmZone = getZoneFromDevice(binStatus?.latitude!!, binStatus?.longitude!!)
                    tvAltitude.text = utmZone
                    ibLocation.setColorFilter(
                        ContextCompat.getColor(applicationContext, R.color.primary_blue)
                    )
                }
                isGetFromDevice = true
            } else {
                // On failure the code sets errorInBinStatus and closes the screen after the delay,
                // so the user cannot go on without a receiver position.
                showErrorSnackbar(
                    binding.root,
                    "گیرنده قادر به دریافت مختصات نیست. لطفاً دوباره تلاش کنید"
                )
                errorInBinStatus = true
                lifecycleScope.launch {
                    delay(3500) // add a delay of 3.5 seconds
                    finish()
                }
            }
        }
    }

    override fun onSubmitInputClick(lat: String, lng: String, altitude: String) {
        binding.apply {
            detailPoint.tvEast.text = lat
            detailPoint.tvNorth.text = lng
            val halfUtmZone = getZoneFromDevice(lat.toDouble(), lng.toDouble())
            detailPoint.tvAltitude.text = halfUtmZone
            detailPoint.ibInputPoint.setColorFilter(
                ContextCompat.getColor(applicationContext, R.color.primary_blue)
            )
        }
    }

    /**
     * The position fills the fields in the same latitude and longitude order that every other
     * picker uses.
     */
    override fun onSubmitPointClick(position: LatLng, name: String, altitude: Double) {
        binding.apply {
            detailPoint.tvEast.text = position.latitude.toString()
            detailPoint.tvNorth.text = position.longitude.toString()
            val utmZone = getZoneFromDevice(position.latitude, position.longitude)
            detailPoint.tvAltitude.text = utmZone
            detailPoint.ibMap.setColorFilter(
                ContextCompat.getColor(applicationContext, R.color.primary_blue)
            )
        }
    }

    /**
     * Puts all four picker icons back to the neutral tint before a new source is chosen.
     */
    private fun resetColorOfBtn() {
        binding.detailPoint.apply {
            ibLocation.setColorFilter(
                ContextCompat.getColor(applicationContext, R.color.colorPrimaryDark)
            )

            ibInputPoint.setColorFilter(
                ContextCompat.getColor(applicationContext, R.color.colorPrimaryDark)
            )

            ibSelectPoint.setColorFilter(
                ContextCompat.getColor(applicationContext, R.color.colorPrimaryDark)
            )

            ibMap.setColorFilter(
                ContextCompat.getColor(applicationContext, R.color.colorPrimaryDark)
            )
        }

    }

    /**
     * The stored point's x and y are treated as UTM values in the project zone from the default
     * database, and utmToPhiLambda converts them to latitude and longitude. A null point, or a
     * null x or y, throws at this line.
     */
    override fun onItemClick2(position: GisPoint?, view: View?) {
        val db = DbHelper.getDefaultDatabase(applicationContext)
        val okZone = DbHelper.getUtmProjectionZone(applicationContext, db)
        val utm = DbHelper.getUtmPoint(
            applicationContext, db,
            position?.x?.toDouble()!!, position.y!!.toDouble(), okZone
        )
        val latLng = DbHelper.utmToPhiLambda(
            applicationContext, db,
            utm.easting.toString(),
            utm.northing.toString(), okZone
        )
        binding.detailPoint.apply {
            tvEast.text = latLng.latitude.toString()
            tvNorth.text = latLng.longitude.toString()
            val utmZone = getZoneFromDevice(latLng.latitude, latLng.longitude)
            tvAltitude.text = utmZone
            ibSelectPoint.setColorFilter(
                ContextCompat.getColor(applicationContext, R.color.primary_blue)
            )
        }
    }

    /**
     * Events are delivered only between this registration and the unregister in onStop, so events
     * posted while the screen is stopped do not reach it. Blocks already posted with a delay still
     * run.
     */
    override fun onStart() {
        super.onStart()
        Constants.NTRIP_CHECKER.ntripChecking = true
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The client is stopped only when this screen started it (NTRIP_CHECKER_ENABLE, which
     * initFakeData sets) and did not reuse a connection that existed at launch.
     */
    override fun onDestroy() {
        super.onDestroy()
        Constants.NTRIP_CHECKER.ntripChecking = false
        if (com.solmevio.hctracker.s22.Constants.NTRIP_CHECKER_ENABLE && !isNtripClientConnected) {
            Converter.stopNtripClient()
            com.solmevio.hctracker.s22.Constants.NTRIP_CHECKER_ENABLE = false
            Constants.NTRIP_CHECKER.enabledNtripChecker = false
        }
    }

    override fun hideResultLayout() {
    }

    /**
     * Checks only that both fields are non-empty, not that they parse as numbers.
     */
    fun checkFields(): Boolean {
        return !(binding.detailPoint.tvEast.text.toString().isEmpty() ||
                binding.detailPoint.tvNorth.text.toString().isEmpty())
    }

    /**
     * The camera starts on a fixed point, named iran in the code, at zoom 4, and the DISCONNECTED
     * path in loadData resets it to the same view.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        val iran = LatLng(32.4279, 53.6880)
        gMap = googleMap
        gMap?.apply {
            moveCamera(CameraUpdateFactory.newLatLngZoom(iran, 4f))
        }
    }

    private fun showHintDialog() {
        val dialog = Dialog(this)
        val view = HintDialogNtripCheckerBinding.inflate(layoutInflater)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(view.root)
        view.closeBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.create()
        dialog.show()
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap for use as a marker icon.
     * Drawables with no intrinsic size report -1, and createBitmap rejects that size.
     */
    private fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Fills the result panel, grades and colours it, draws the map overlays, posts the session and
     * then resets the accumulators. It needs a point in both fields and evaluateFixQuality to have
     * run first.
     */
    fun setResult(result: String) {
        binding.apply {
            clResult.visibility = View.VISIBLE
            constLay.visibility = View.VISIBLE

            tvAvgSnr.text = averageSnr.toString()
            // The average is truncated before the bands are applied, so 41.9 becomes 41 and is
            // shown in orange. Values outside 0..80 keep the previous colour.
            val avgSnrInt: Int = averageSnr.toInt()
            if (avgSnrInt in 0..34) {
                tvAvgSnr.setTextColor(getColor(android.R.color.holo_red_dark))
            } else if (avgSnrInt in 35..41) {
                tvAvgSnr.setTextColor(getColor(android.R.color.holo_orange_dark))
            } else if (avgSnrInt in 42..80) {
                tvAvgSnr.setTextColor(getColor(android.R.color.holo_green_dark))
            }

            tvNumSats.text = numberOfSatellite.toString()
            // The count is parsed back from the text that was just set. The first matching band
            // wins, so 22 is shown in red.
            val numSatsInt: Int = tvNumSats.text.toString().toInt()
            if (numSatsInt in 0..22) {
                tvNumSats.setTextColor(getColor(android.R.color.holo_red_dark))
            } else if (numSatsInt in 22..27) {
                tvNumSats.setTextColor(getColor(android.R.color.holo_orange_dark))
            } else if (numSatsInt in 28..80) {
                tvNumSats.setTextColor(getColor(android.R.color.holo_green_dark))
            }

            // A baseline of 0 shows the error string. Otherwise two decimals in the default locale
            // are shown, for example 1234.567 becomes "1234.57 m".
            tvBaseLine.text =
                if (baseLine == 0f) getString(R.string.error_in_calculate) else "${
                    String.format(
                        "%.2f",
                        baseLine
                    )
                } m"
            tvMountPoint.text = ntripCheckerMountPoint

            // Shows the total across all four constellations of satellites that have L1 plus L2 or
            // L5.
            tvTwoFreq.text =
                (countSatsMin2SignalBei + countSatsMin2SignalGal + countSatsMin2SignalGlo + countSatsMin2SignalGps).toString()
            tvAccurateFreq.text = countOfL5.toString()


            // The graded result is shown only when the host equals one of the fixed literals or
            // shamimCasterHost(). For any other host, the result row and its hint button are
            // hidden.
            if (ntripHost == "178.252.173.15" || ntripHost == "shamim.ssaa.ir" || ntripHost == "Shamim.ssaa.ir" || ntripHost == shamimCasterHost()) {
                tvResult.text = result
                // The colour is chosen by exact text, so any other result string keeps the default
                // colour.
                when (tvResult.text.toString()) {
                    "Good" -> {
                        tvResult.setTextColor(
                            getColor(
                                android.R.color.holo_green_dark
                            ))
                    }

                    "Normal" -> {
                        tvResult.setTextColor(
                            getColor(
                                R.color.yellow
                            )
                        )
                    }

                    "Weak" -> {
                        tvResult.setTextColor(
                            getColor(
                                android.R.color.holo_orange_dark
                            )
                        )
                    }

                    "Bad" -> {
                        tvResult.setTextColor(
                            getColor(
                                android.R.color.holo_red_dark
                            )
                        )
                    }
                }
            } else {
                binding.tvResult.visibility = View.GONE
                binding.line8.visibility = View.GONE
                binding.tv11.visibility = View.GONE
            }

            // The base marker keeps the default bottom-centre anchor, while the rover marker below
            // is centred on its point.
            val markerOptions = MarkerOptions()
                .position(LatLng(baseStationLocation.first, baseStationLocation.second))
                .icon(
                    getMarkerIconFromDrawable(
                        ContextCompat.getDrawable(
                            this@NtripCheckerActivity,
                            R.drawable.base_marker_2

                        )!!
                    )
                )

            // Parsed from the point fields, so setResult throws if no point has been chosen.
            val deviceLocation = LatLng(
                binding.detailPoint.tvEast.text.toString().toDouble(),
                binding.detailPoint.tvNorth.text.toString().toDouble()
            )
            Log.e(
                "TAGSDWWWWW",
                "setResult: ${LatLng(baseStationLocation.first, baseStationLocation.second)}, ${deviceLocation.latitude},${deviceLocation.longitude}",

                )


            val roverMarkerOptions = MarkerOptions()
                .position(deviceLocation)
                .icon(
                    getMarkerIconFromDrawable(
                        ContextCompat.getDrawable(
                            this@NtripCheckerActivity,
                            R.drawable.rover_marker_2

                        )!!
                    )
                )
                .anchor(0.5f, 0.5f)

            // Nothing is drawn before the map is ready or when the baseline is 0. Earlier markers
            // are not removed here; only the DISCONNECTED path in loadData clears the map.
            gMap?.let {
                if (baseLine != 0f) {
                    it.addMarker(markerOptions)
                    it.addMarker(roverMarkerOptions)

                    val builder = LatLngBounds.Builder()
                    builder.include(LatLng(baseStationLocation.first, baseStationLocation.second))
                    builder.include(deviceLocation)

                    val bounds = builder.build()

                    val polylineOptions = PolylineOptions()
                    polylineOptions.add(
                        LatLng(
                            baseStationLocation.first,
                            baseStationLocation.second
                        )
                    )
                    polylineOptions.add(deviceLocation)
                    polylineOptions.width(12f)
                    polylineOptions.color(
                        ContextCompat.getColor(
                            this@NtripCheckerActivity,
                            R.color.primary_blue
                        )
                    )

                    it.addPolyline(polylineOptions)

                    // Frames both points with 150 px of padding.
                    it.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150))
                }
            }
            binding.loading.visibility = View.GONE
            binding.btnCompute.visibility = View.VISIBLE
            getBaseLine = false

            // This check is case-sensitive, unlike evaluateFixQuality, which uppercases the mount
            // point. Only an upper-case "VRS" hides the station-name row.
            if (ntripCheckerMountPoint.contains("VRS")) {
                binding.tv14.visibility = View.GONE
                binding.tvBaseStationName.visibility = View.GONE
                binding.line5.visibility = View.GONE
            } else {
                binding.tv14.visibility = View.VISIBLE
                binding.tvBaseStationName.visibility = View.VISIBLE
                binding.line5.visibility = View.VISIBLE
            }
            // baseLine is in metres here, so the hint appears for VRS mount points more than 50 m
            // from the base.
            if (baseLine > 50f && ntripCheckerMountPoint.contains("VRS")) {
                showVRSDialogHint()
            }
        }
        // Lists are joined in the order GPS, Galileo, GLONASS, BeiDou. The adapter and layout
        // manager are assigned again on every call.
        val allSatellites = gpsList + gaList + glList + bdList
        constellationAdapter.setData(allSatellites)
        binding.constList.adapter = constellationAdapter
        binding.constList.layoutManager = LinearLayoutManager(this)

        // All values except stationId and baseline are read back from the views, so the JSON
        // carries exactly what the screen shows.
        if (isNetworkAvailable) {
            val json = JsonObject()
            json.apply {
                addProperty("latitude", binding.detailPoint.tvEast.text.toString())
                addProperty("longitude", binding.detailPoint.tvNorth.text.toString())
                addProperty("stationId", codeBaseStation)
                addProperty("result", result)
                addProperty("avgSnr", binding.tvAvgSnr.text.toString())
                addProperty("numOfSat", binding.tvNumSats.text.toString())
                addProperty("baseline", baseLine.toString())
                addProperty("mountpoint", ntripCheckerMountPoint)
            }

            // Cleared just before the call, so the observer in loadData handles the response to
            // this session.
            callSessionApi = false
            viewModel.callNtripCheckerSession(json)

        } else {
            showErrorSnackbar(binding.root, getString(R.string.connection_error))
        }
        // Resets the totals, the counters and the flags, so the next series of satellite events
        // starts its L1/L2 counting from zero.
        totalSNRGps = 0
        totalSNRGlo = 0
        totalSNRGal = 0
        totalSNRBei = 0
        hasL1OrL2Gps = false
        hasL1OrL2Glo = false
        hasL1OrL2Gal = false
        hasL1OrL2Bei = false
        counterGps = 0
        counterGlo = 0
        counterGal = 0
        counterBei = 0

    }


    /**
     * Cannot be cancelled by the user. Only the loadData observer closes it on Success or Error.
     */
    private fun showLoadingDialog() {
        dialogLoading = Dialog(this)
        val view = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(view.root)
            setCancelable(false)
            create()

            show()
        }
    }

    /**
     * Only the first session response has an effect, because of callApiCounter. callSessionApi
     * additionally blocks repeats until setResult re-arms it.
     */
    private fun loadData() {
        viewModel.sessionData.observe(this) { handleNetwork ->

            if (callSessionApi) return@observe

            when (handleNetwork) {
                is RequestNetwork.Loading -> {
                    // The loading dialog appears only before the first successful session.
                    if (callApiCounter == 0) {
                        showLoadingDialog()
                    }
                }

                is RequestNetwork.Success -> {
                    callSessionApi = true
                    if (callApiCounter == 0) {
                        dialogLoading?.cancel()
                        callApiCounter += 1
                        // If no point has been chosen, the loading dialog simply closes and
                        // nothing else changes.
                        if (checkFields()) {
                            binding.loading.visibility = View.VISIBLE
                            binding.btnCompute.visibility = View.GONE
                            binding.clResult.visibility = View.INVISIBLE
                            binding.constLay.visibility = View.INVISIBLE
                            // Any state other than CONNECTED or DISCONNECTED falls through and
                            // does nothing.
                            when (MyNtripClient.getState()) {
                                state.CONNECTED -> {
                                    // A connection that existed at launch is reused. Otherwise the
                                    // current client is stopped, and LoadDataMapResetRunnable runs
                                    // 500 ms later.
                                    if (isNtripClientConnected) {
                                        lifecycleScope.launch {
                                            checkConnectedNtripSession(this@NtripCheckerActivity)
                                        }
                                    } else {
                                        Converter.stopNtripClient()
                                        Handler().postDelayed(
                                            LoadDataMapResetRunnable(
                                                this@NtripCheckerActivity,
                                                binding
                                            ),
                                            500
                                        )
                                    }
                                }

                                state.DISCONNECTED -> {
                                    // Moves the map back to the start view, removes the previous
                                    // markers and the polyline, opens the connection dialog and
                                    // collapses the satellite list.
                                    val iran = LatLng(32.4279, 53.6880)
                                    gMap?.apply {
                                        moveCamera(CameraUpdateFactory.newLatLngZoom(iran, 4f))

                                        clear()
                                    }
                                    showNtripCheckerDialog()
                                    binding.allSatsLay.visibility = View.GONE
                                    binding.titleCons.text = getString(R.string.more)
                                    binding.moreBtn.rotation = 0f
                                }

                                else -> {}
                            }
                        }
                    }
                }

                is RequestNetwork.Error -> {
                    if (callApiCounter == 0) {
                        dialogLoading?.cancel()
                        // message is dereferenced with !!, so a null message throws. Only the
                        // exact text "Unauthenticated" starts LoadDataTokenRemovalTask inside a
                        // coroutine; anything else is shown in a snackbar.
                        when (handleNetwork.message!!) {
                            "Unauthenticated" -> {
                                lifecycleScope.launch {
                                    LoadDataTokenRemovalTask(binding, this@NtripCheckerActivity).run()
                                }
                            }

                            else -> showErrorSnackbar(binding.root, handleNetwork.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Scores the fix from the lists, baseline and mount point. As side effects it writes
     * averageSnr and numberOfSatellite and colours tvBaseLine, so it must run on the main thread
     * after the binding exists. Worked case: VRSALL mount point, baselineKm 10, average SNR 43, 30
     * satellites, 18 with two signals, L5 count 6. That gives 15+30+15+10+10+10 = 90, which is
     * Good; 90 is the highest score reachable.
     */
    fun evaluateFixQuality(
        gpsList: List<NtripCheckerModel>,
        bdList: List<NtripCheckerModel>,
        glList: List<NtripCheckerModel>,
        gaList: List<NtripCheckerModel>,
        baselineKm: Double,
        mountpoint: String,
        countSatsMin2SignalGps: Int,
        countSatsMin2SignalGlo: Int,
        countSatsMin2SignalGal: Int,
        countSatsMin2SignalBei: Int,
        countOfL5: Int
    ): FixEvaluationResult {
        val allSatList = gpsList + bdList + glList + gaList
        val averageSnrOfAll = if (allSatList.isNotEmpty()) {
            allSatList.map { it.snr }.average()
        } else 0.0

        val averageSnr = String.format(Locale.ROOT, "%.3f", averageSnrOfAll)

        this.averageSnr = averageSnr.toDouble()

        val numberOfSatellite = allSatList.size

        this.numberOfSatellite = numberOfSatellite

        val upperCaseMountPoint = mountpoint.uppercase()
        var fixQuality = "Bad"
        var score = 0

        // Below 36 the result is score 0 and "Bad". The fields above are already updated, so
        // setResult still shows the SNR and the satellite count.
        if (averageSnrOfAll < 36f) {
            return FixEvaluationResult(score, fixQuality)
        }

        // Mount points matching the "4" forms need 10 satellites, the "GG" forms need 6, and all
        // others need 10. The "4" forms are checked first.
        val isI_MAX = upperCaseMountPoint.contains("I-MAX4") ||
                upperCaseMountPoint.contains("IMAX4") ||
                upperCaseMountPoint.contains("NEAREST4") ||
                upperCaseMountPoint.contains("VRS4")

        val isI_MAXAll = upperCaseMountPoint.contains("I-MAXGG") ||
                upperCaseMountPoint.contains("IMAXGG") ||
                upperCaseMountPoint.contains("NEARESTGG") ||
                upperCaseMountPoint.contains("VRSGG")

        val minSatellites = when {
            isI_MAX -> 10
            isI_MAXAll -> 6
            else -> 10
        }

        if (numberOfSatellite < minSatellites) {
            return FixEvaluationResult(score, fixQuality)
        }

        // بررسی baseline فقط برای VRS و i-MAX
        if (upperCaseMountPoint.contains("VRS") || upperCaseMountPoint.contains("NEAREST") || upperCaseMountPoint.contains(
                "I-MAX"
            ) || upperCaseMountPoint.contains("IMAX")
        ) {
            // baselineKm is compared as kilometres. Above 40 the result is "Bad" right away with
            // score 0. 15 to 30 inclusive earns 10 points, and more than 30 up to 40 earns none
            // and is shown in red.
            if (baselineKm > 40) {
                binding.tvBaseLine.setTextColor(getColor(android.R.color.holo_red_dark))
                return FixEvaluationResult(score, "Bad") // Too far, invalid
            }
            if (baselineKm < 15) {
                score += 15 // Good
                binding.tvBaseLine.setTextColor(getColor(android.R.color.holo_green_dark))
            }
            else if (baselineKm in 15.0..30.0) {
                score += 10 // Acceptable
                binding.tvBaseLine.setTextColor(getColor(android.R.color.holo_orange_dark))
            }
            else {
                binding.tvBaseLine.setTextColor(getColor(android.R.color.holo_red_dark))

            }
        }

        // Because averages below 36 already returned, the middle band here in effect covers 36 to
        // 41.99.
        score += if (averageSnrOfAll >= 42) {
            30
        } else if (averageSnrOfAll in 35.0..41.99) {
            20
        } else {
            10
        }

        // 22 to 27 satellites earn 10 points. Smaller counts that passed the minimum check, from 6
        // or 10 up to 21, earn 5.
        score += if (numberOfSatellite >= 28) {
            15
        } else if (numberOfSatellite in 22..27) {
            10
        } else {
            5
        }

        val numberOfSatInMoreThan2Sig =
            countSatsMin2SignalGps + countSatsMin2SignalGlo + countSatsMin2SignalGal + countSatsMin2SignalBei

        // This uses the two-signal counts passed in as parameters, not the fields with the same
        // names.
        score += if (numberOfSatInMoreThan2Sig > 16) {
            10
        } else if (numberOfSatInMoreThan2Sig in 10..16) {
            7
        } else if (numberOfSatInMoreThan2Sig in 1..9) {
            5
        } else 0

        // L5
        score += if (countOfL5 > 4) {
            10
        } else if (countOfL5 in 1..4) {
            5
        } else 0

        // "NEAREST" alone already covers the NEARESTALL and NEARESTGG forms, so any NEAREST mount
        // point gets 7 points unless it matches the 10-point forms.
        score += if (upperCaseMountPoint.contains("VRSALL") || upperCaseMountPoint.contains("I-MAXALL")) {
            10
        } else if (upperCaseMountPoint.contains("VRSGG") || upperCaseMountPoint.contains("I-MAXGG") ||
            upperCaseMountPoint.contains("NEARESTALL") || upperCaseMountPoint.contains("NEARESTGG") || upperCaseMountPoint.contains(
                "NEAREST"
            )
        ) {
            7
        } else {
            0
        }

        Log.e("TAGSCORE", "evaluateFixQuality: $score")

        // تشخیص کیفیت نهایی
        fixQuality = when (score) {
            in 70..100 -> "Good"
            in 50..69 -> "Normal"
            in 30..49 -> "Weak"
            else -> "Bad"
        }
        // Score bands are 70..100 for Good, 50..69 for Normal, 30..49 for Weak and anything lower
        // for Bad. For example, a score of 55 is Normal.
        return FixEvaluationResult(score, fixQuality)

    }


    /**
     * Sizes the buffer from available() and reads it in one call, then decodes it as UTF-8. Any
     * exception is printed and null is returned.
     */
    private fun readJsonFromRaw(context: Context, resourceId: Int): String? {
        return try {
            val inputStream: InputStream = context.resources.openRawResource(resourceId)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Cannot be cancelled, so the user must press confirm to close it.
     */
    private fun showVRSDialogHint() {
        val dialog = Dialog(this)
        val view = HintDialogVrsNtripCheckerBinding.inflate(layoutInflater)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(view.root)
        view.confirm.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.create()
        dialog.show()
    }

    /**
     * Builds a HiroBinStatus from the point fields with fixed altitude, quality and tracked
     * values, and starts the client with it. Setting NTRIP_CHECKER_ENABLE is what makes onDestroy
     * stop this client later.
     */
    fun initFakeData() {
        val lat = binding.detailPoint.tvEast.text.toString()
        val long = binding.detailPoint.tvNorth.text.toString()
        val binStatus = HiroBinStatus().apply {
            latitude = lat.toDouble()
            longitude = long.toDouble()
            altitude = 1300f
            quality = 1
            tracked = 10
        }
        Converter.startNTRIPClient(this, binStatus)
        com.solmevio.hctracker.s22.Constants.NTRIP_CHECKER_ENABLE = true

    }


    /**
     * Creates a new dialog and binding each time, so later connect-info events update this
     * instance. The button starts as a disabled Cancel, NtripCheckerDialogRunnable runs after 800
     * ms, and a 10 s watchdog marks the attempt as failed if the client still has not connected.
     */
    fun showNtripCheckerDialog() {
        dialogNtripChecker = Dialog(this)
        dialogNtripCheckerBinding = DialogNtripCheckerBinding.inflate(layoutInflater)
        dialogNtripChecker?.apply {
            setContentView(dialogNtripCheckerBinding.root)
            setCancelable(false)

            dialogNtripCheckerBinding.networkLoading.visibility = View.VISIBLE
            dialogNtripCheckerBinding.connectionStatusLoading.visibility = View.VISIBLE
            dialogNtripCheckerBinding.userPassLoading.visibility = View.VISIBLE
            initCheckingNetwork()

            dialogNtripCheckerBinding.btn.apply {
                text = getString(R.string.cancel)
                isEnabled = false
            }

            Handler().postDelayed(NtripCheckerDialogRunnable(dialogNtripCheckerBinding,this@NtripCheckerActivity), 800)
            dialogNtripCheckerBinding.btn.setOnClickListener {
                dismiss()
            }
            dialogNtripChecker!!.show()

            Handler().postDelayed({
                if (!isFinishing && !isDestroyed) {
                    Log.e("TAGSASDASD", "run: ${ntripConnectionState.toString()}")
                    // Because the first clause already covers CONNECTING, the failure view appears
                    // for any state other than CONNECTED, including CONNECTION_FAILED.
                    if (ntripConnectionState != state.CONNECTED || ntripConnectionState == state.CONNECTING) {
                        dialogNtripCheckerBinding.apply {
                            connectionStatusLoading.visibility = View.INVISIBLE
                            userPassLoading.visibility = View.INVISIBLE

                            connectionStatusIcon.setImageResource(R.drawable.wrong)
                            userPassIcon.setImageResource(R.drawable.wrong)
                            btn.apply {
                                text = getString(R.string.ok)
                                isEnabled = true
                            }
                            binding.loading.visibility = View.GONE
                            binding.btnCompute.visibility = View.VISIBLE
                        }
                    }
                }
            }, 10000)

        }

    }


    /**
     * Asks for a validated internet network over Wi-Fi or cellular, and on API 28 or later also a
     * foreground one. Each call adds another NetworkChecker observer bound to this activity. Below
     * API 23 no observer is added, so isNetworkAvailable stays false and setResult never posts the
     * session.
     */
    private fun initCheckingNetwork() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val request = NetworkRequest.Builder().apply {
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
            }
        }.build()

        val connectionLiveData = NetworkChecker(cm, request)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectionLiveData.checkingNetwork().observe(this) {
                isNetworkAvailable = it
                Log.e("TAGNETWORKAVA", "initCheckingNetwork: $it")
            }
        }
    }

    // Wraps the base context with ViewPump
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
