/*
 * Grades an NTRIP correction session and displays the grade. EventBus handlers feed the shared
 * state. NtripCheckerData replaces the four constellation lists and recomputes SNR sums and signal
 * counts. StationInfoS22, after a 4-second delay, sets the rover-to-station baseline, the station
 * position and the station code. evaluateFixQuality turns this state into a score and a label, and
 * also stores the satellite count and colors the base-station row; setResult must run after it to
 * draw the gauges, the two bar charts with custom icon and rounded-bar renderers and the status
 * text, submit the session to the view model and reset the accumulators. A MapLibre map,
 * configured from a token observed in the view model, shows base and rover once the baseline is
 * known, and events arrive only between onStart and onStop.
 */
package com.solmevio.hctracker.server.ui.ntrip_checker

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solmevio.hctracker.Constants
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ntrip.adapter.ConstellationAdapter
import com.solmevio.hctracker.activities.ntrip.model.FixEvaluationResult
import com.solmevio.hctracker.activities.ntrip.model.NtripCheckerModel
import com.solmevio.hctracker.activities.ntrip.model.ShamimStationsModel
import com.solmevio.hctracker.databinding.DialogNtripCheckerBinding
import com.solmevio.hctracker.databinding.FragmentNtripCheckerNewBinding
import com.solmevio.hctracker.databinding.HintDialogVrsNtripCheckerBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.s22.Converter
import com.solmevio.hctracker.server.data.model.ConstellationNtripCheckerModelList
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.priceSeparating
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelNtripChecker
import dagger.hilt.android.AndroidEntryPoint
import java.net.URI
import java.net.URLEncoder
import java.util.Locale
import javax.inject.Inject
import kotlin.concurrent.thread
import kotlinx.coroutines.launch
import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.maplibre.android.annotations.IconFactory
import org.maplibre.android.annotations.MarkerOptions
import org.maplibre.android.annotations.PolylineOptions
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapView

/**
 * Event handlers are delivered with ThreadMode.MAIN, so the accumulators below are read and
 * written on the main thread together with the map and chart callbacks.
 */
@AndroidEntryPoint
class NtripCheckerNewFragment : Hilt_NtripCheckerNewFragment(), OnMapReadyCallback {

    /**
     * Set in onCreateView and cleared in onDestroy. The nullable getter lets helpers skip work
     * through ?. when there is no view, while code that uses binding!! assumes the view is alive.
     */
    private var _binding: FragmentNtripCheckerNewBinding? = null
    private val binding get() = _binding

    private var dialogNtripChecker: Dialog? = null
    private var dialogNtripCheckerBinding: DialogNtripCheckerBinding? = null
    /**
     * Holds the dialog created by showLoadingDialog so other code in the module can dismiss it
     * later.
     */
    internal var dialogLoading: Dialog? = null

    internal val viewModel: ViewModelNtripChecker by viewModels()
    internal val args: NtripCheckerNewFragmentArgs by navArgs()
    private var gMap: GoogleMap? = null

    /**
     * Latest HiroBinStatus delivered over EventBus; each new event overwrites the previous one.
     */
    private var binStatus: HiroBinStatus? = null
    private var isNtripDeviceConnected = false
    private var isNtripClientConnected = false
    private var isGetFromDevice = false
    /**
     * Station code taken from the StationInfoS22 event. -1 marks a missing code and makes
     * setResult show the calculation-error text instead of the distance.
     */
    private var codeBaseStation = 0
    private var averageSnr: Double = 0.0

    /**
     * Rover-to-station distance in metres, as returned by Location.distanceTo. 0 means no station
     * info has been processed yet, which suppresses the map markers and the distance text.
     */
    internal var baseLine = 0F
    /**
     * Set true by the station handler once the baseline is computed, and cleared again by
     * setResult.
     */
    private var getBaseLine = false
    /**
     * Station latitude and longitude in that order, (0.0, 0.0) until the first StationInfoS22
     * event; initMaplibre builds the base marker from it.
     */
    private var baseStationLocation: Pair<Double, Double> = Pair(0.0, 0.0)

    private var baseCode = -1
    private var callApiCounter = 0
    private var callSessionApi = false
    /**
     * Current satellites per constellation. Each NtripCheckerData event replaces these lists
     * wholesale, and setResult reads them to build the session snapshot.
     */
    internal val gpsList = mutableListOf<NtripCheckerModel>()
    internal val gaList = mutableListOf<NtripCheckerModel>()
    internal val glList = mutableListOf<NtripCheckerModel>()
    internal val bdList = mutableListOf<NtripCheckerModel>()
    /**
     * Total satellite count written by evaluateFixQuality and displayed by setResult, so the
     * evaluation must run before the result is shown.
     */
    private var numberOfSatellite = 0
    /**
     * Per-constellation SNR sums, zeroed at the start of each NtripCheckerData pass and again at
     * the end of setResult.
     */
    private var totalSNRGps = 0
    private var totalSNRGlo = 0
    private var totalSNRGal = 0
    private var totalSNRBei = 0
    /**
     * Number of satellites seen with L1 or L2, capped at 3. Unlike the sums, these persist across
     * events until setResult resets them.
     */
    private var counterGps = 0
    private var counterGlo = 0
    private var counterGal = 0
    private var counterBei = 0
    /**
     * Set once the matching counter has reached 3 and the loop meets another satellite; cleared by
     * setResult.
     */
    private var hasL1OrL2Gps = false
    private var hasL1OrL2Glo = false
    private var hasL1OrL2Gal = false
    private var hasL1OrL2Bei = false
    /**
     * L5 count, plus per-constellation counts of satellites carrying L1 together with L2 or L5,
     * both fed into the scoring of evaluateFixQuality.
     */
    internal var countOfL5 = 0
    internal var countSatsMin2SignalGps = 0
    internal var countSatsMin2SignalGlo = 0
    internal var countSatsMin2SignalGal = 0
    internal var countSatsMin2SignalBei = 0

    private val constellationAdapter = ConstellationAdapter()
    private var mountPoint: String = ""
    private var ntripHost: String = ""
    private var ntripConnectionState = MyNtripClient.state.DISCONNECTED


    @Inject
    lateinit var storedManager: StoredManager

    /**
     * Keeps only the newest status object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(binStatus: HiroBinStatus) {
        this.binStatus = binStatus
    }


    /**
     * Waits 4 seconds on the main looper before computing. The isAdded check stops the delayed
     * work from calling requireContext after the fragment has been detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(it: Events.StationInfoS22) {
        Handler().postDelayed({
            if (!isAdded) return@postDelayed
            // Both points are built as bare Location objects only so that distanceTo can return
            // the distance between them in metres.
            val baseLoc = Location("")
            baseLoc.longitude = it.longitude
            baseLoc.latitude = it.latitude
            val userLoc = Location("")
            userLoc.longitude = args.lng.toDouble()
            userLoc.latitude = args.lat.toDouble()
            baseLine = 0F
            baseLine = userLoc.distanceTo(baseLoc)
            // Stored latitude first, which initMaplibre relies on when it builds the base LatLng.
            baseStationLocation = Pair(it.latitude, it.longitude)

            // An empty code string becomes -1; any other string is converted with toInt.
            codeBaseStation = if (it.codeBaseStation.toString().isNotEmpty()) {
                it.codeBaseStation.toInt()
            } else {
                -1
            }

            val gson = Gson()

            // Parses the bundled station list from a raw resource with Gson, then compares each
            // entry's code (empty becomes -1) with the received station code.
            val myData = gson.fromJson(
                readJsonFromRaw(requireContext(), R.raw.shamim_stations), ShamimStationsModel::class.java
            )

            myData.forEach { shamimStationsModelItem ->
                Log.e("TAGSDSDDS", "setResult: ${shamimStationsModelItem.name}, $codeBaseStation")

                val baseStationCode = if (shamimStationsModelItem.code.isNotEmpty()) {
                    shamimStationsModelItem.code.toInt()
                } else {
                    -1
                }
                if (baseStationCode == codeBaseStation) {
                }
            }
            // Marks the baseline as computed; this happens only after the delay has elapsed.
            getBaseLine = true
        }, 4000L)
    }

    /**
     * Handles a new satellite snapshot. Each list is tagged with a short constellation code that
     * normalizeConstellationName maps later; for example "gl" uppercases to "GL" and becomes
     * GLONASS.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(it: Events.NtripCheckerData) {
        // Clearing the list and resetting the sum and dual-signal count first means those values
        // describe only this event, not a running total.
        gpsList.clear()
        totalSNRGps = 0
        countSatsMin2SignalGps = 0
        gpsList.addAll(it.gps)
        gpsList.apply {
            forEach {
                it.constellation = "gps"
            }
            distinct()
        }
        it.gps.forEach {
            Log.e(
                "TAGSATNTRIPCHECKER",
                "GPS: prn: ${it.prn} snr: ${it.snr} " + "hasL1: ${it.isHasL1} hasL2: ${it.isHasL2} hasL5: ${it.isHasL5}"
            )

            // Trace: three satellites with L1 or L2 bring counterGps to 3, and the next satellite
            // in the loop sets hasL1OrL2Gps whatever its signals. Because counterGps is not reset
            // here, a later event can set the flag on its first satellite.
            if (counterGps == 3) {
                hasL1OrL2Gps = true
            } else {
                // On plain Booleans, `or` gives the same result as || but evaluates both sides.
                if (counterGps < 3 && (it.isHasL1 or it.isHasL2)) {
                    counterGps++
                }
            }

            // A satellite counts when it has L1 together with L2 or L5. For example, L1 with L5
            // counts, but L2 with L5 and no L1 does not.
            if ((it.isHasL1 && it.isHasL2) || (it.isHasL1 && it.isHasL5) || (it.isHasL1 && it.isHasL2 && it.isHasL5)) {
                countSatsMin2SignalGps++
            }

            totalSNRGps += it.snr
            Log.e("TAGTOTALSNR", "onMessageEvent: $totalSNRGps")
        }

        // The same pass repeats for GLONASS, Galileo and BeiDou, each with its own counter, flag,
        // sum and tag.
        glList.clear()
        totalSNRGlo = 0
        countSatsMin2SignalGlo = 0
        glList.addAll(it.gl)
        glList.apply {
            forEach {
                it.constellation = "gl"
            }
            distinct()
        }
        it.gl.forEach {
            Log.e(
                "TAGSATNTRIPCHECKER",
                "Gl: prn: ${it.prn} snr: ${it.snr} " + "hasL1: ${it.isHasL1} hasL2: ${it.isHasL2} hasL5: ${it.isHasL5}"
            )

            if (counterGlo == 3) {
                hasL1OrL2Glo = true
            } else {
                if (counterGlo < 3 && (it.isHasL1 or it.isHasL2)) {
                    counterGlo++
                }
            }

            if ((it.isHasL1 && it.isHasL2) || (it.isHasL1 && it.isHasL5) || (it.isHasL1 && it.isHasL2 && it.isHasL5)) {
                countSatsMin2SignalGlo++
            }

            totalSNRGlo += it.snr
        }

        gaList.clear()
        totalSNRGal = 0
        countSatsMin2SignalGal = 0
        gaList.addAll(it.ga)
        gaList.apply {
            forEach {
                it.constellation = "ga"
            }
            distinct()
        }
        it.ga.forEach {
            Log.e(
                "TAGSATNTRIPCHECKER",
                "Ga: prn: ${it.prn} snr: ${it.snr} " + "hasL1: ${it.isHasL1} hasL2: ${it.isHasL2} hasL5: ${it.isHasL5}"
            )

            if (counterGal == 3) {
                hasL1OrL2Gal = true
            } else {
                if (counterGal < 3 && (it.isHasL1 or it.isHasL2)) {
                    counterGal++
                }
            }

            if ((it.isHasL1 && it.isHasL2) || (it.isHasL1 && it.isHasL5) || (it.isHasL1 && it.isHasL2 && it.isHasL5)) {
                countSatsMin2SignalGal++
            }

            totalSNRGal += it.snr
        }

        bdList.clear()
        totalSNRBei = 0
        countSatsMin2SignalBei = 0
        bdList.addAll(it.bd)
        bdList.apply {
            forEach {
                it.constellation = "bd"
            }
            distinct()
        }
        it.bd.forEach {
            Log.e(
                "TAGSATNTRIPCHECKER",
                "Bd: prn: ${it.prn} snr: ${it.snr} " + "hasL1: ${it.isHasL1} hasL2: ${it.isHasL2} hasL5: ${it.isHasL5}"
            )

            if (counterBei == 3) {
                hasL1OrL2Bei = true
            } else {
                if (counterBei < 3 && (it.isHasL1 or it.isHasL2)) {
                    counterBei++
                }
            }

            if ((it.isHasL1 && it.isHasL2) || (it.isHasL1 && it.isHasL5) || (it.isHasL1 && it.isHasL2 && it.isHasL5)) {
                countSatsMin2SignalBei++
            }

            totalSNRBei += it.snr
        }

        Log.e(
            "TAGSATSIZENTRIPCHECKER",
            "gps: ${gpsList.size} gl: ${glList.size} ga: ${gaList.size} bd: ${bdList.size}"
        )

        // The L5 count is taken directly from the event rather than derived from the lists.
        countOfL5 = it.countOfL5
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's layoutInflater and does not attach to container; the
        // fragment attaches the returned root itself.
        _binding = FragmentNtripCheckerNewBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also {
            // The match is exact and case-sensitive, so only the mountpoint "Nearest4" shows the
            // map, while "NEAREST4" hides it.
            if (args.mountpoint == "Nearest4") {
                it.mapLay.visibility = View.VISIBLE
            } else {
                it.mapLay.visibility = View.GONE
            }

            // Runs observeNtripCheckerState on the binding inside lifecycleScope and passes the
            // fragment so that extension can reach its members.
            lifecycleScope.launch {
                it.observeNtripCheckerState(this@NtripCheckerNewFragment)
            }
        }
        // Observation uses viewLifecycleOwner, so it can only start once the view exists.
        loadMapTokenData()
    }

    /**
     * Loading and error results are ignored. Every success result calls initMaplibre with the
     * token and map URL it carries.
     */
    private fun loadMapTokenData() {
        viewModel.mapToken.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestNetwork.Loading -> {}

                is RequestNetwork.Success -> {
                    binding!!.maplibreView.also {
                        initMaplibre(
                            it, result.data!!.token, result.data.mapUrl!!
                        )
                    }
                }

                is RequestNetwork.Error -> {}

            }
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap as is. Any other drawable is drawn into a new bitmap
     * at its intrinsic size, falling back to 64 px for a side that is not positive, as with
     * drawables that report -1.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 64
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 64

        val bitmap = createBitmap(width, height)
        val canvas = Canvas(bitmap)

        // Bounds must be set before draw, otherwise the drawable paints into an empty rectangle.
        drawable.setBounds(0, 0, canvas.width, canvas.height)

        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Builds the style, tile and font URLs from the server origin and starts a background access
     * check. Once the map is ready, it adds base and rover markers with a connecting line and
     * hides the logo and attribution.
     */
    private fun initMaplibre(
        maplibreView: MapView, mapToken: String, mapUrl: String
    ) {
        Log.d("TAGWW", "initMaplibre() called")

        // The token is URL-encoded so that characters such as '+', '&' or '=' stay inside a single
        // query value.
        val encodedToken = URLEncoder.encode(mapToken, "UTF-8")

        val serverOrigin = normalizeMapServerUrl(mapUrl)
        // The timestamp makes each style URL unique, so a cached copy is not reused.
        val styleUrl = "$serverOrigin/android-style-v3.json?ts=${System.currentTimeMillis()}"
        val pmtilesUrl = "$serverOrigin/tiles/iran-z16.pmtiles?token=$encodedToken"
        // {fontstack} and {range} are left as literal placeholders for the map library to fill in
        // on each glyph request.
        val fontsUrl = "$serverOrigin/fonts/{fontstack}/{range}.pbf?token=$encodedToken"

        debugServerAccess(styleUrl, pmtilesUrl, fontsUrl)

        try {

            // The inner try keeps a marker or camera failure from skipping the resource probe
            // started at the end of this callback.
            maplibreView.getMapAsync { map ->
                Log.d("TAGWW", "getMapAsync() success")
                try {
                    val baseLatLng = LatLng(
                        baseStationLocation.first, baseStationLocation.second
                    )

                    // Both marker drawables go through drawableToBitmap because IconFactory takes
                    // bitmaps; the !! assumes each drawable resource resolves.
                    val bitmapFactory = IconFactory.getInstance(requireContext())

                    val baseBitmap =
                        drawableToBitmap(ContextCompat.getDrawable(requireContext(), R.drawable.base_marker_2)!!)

                    val baseMarker =
                        MarkerOptions().position(baseLatLng).icon(bitmapFactory.fromBitmap(baseBitmap))

                    val roverLatLng = LatLng(args.lat.toDouble(), args.lng.toDouble())

                    Log.e("TAGSDWWWWW", "setResult: $baseLatLng, ${roverLatLng.latitude}, ${roverLatLng.longitude}")

                    val roverBitmap =
                        drawableToBitmap(ContextCompat.getDrawable(requireContext(), R.drawable.rover_marker_2)!!)

                    val roverMarker =
                        MarkerOptions().position(roverLatLng).icon(bitmapFactory.fromBitmap(roverBitmap))

                    // Markers, line and camera move happen only when a baseline is known. If the
                    // map becomes ready before the 4-second station handler finishes, this call
                    // draws nothing.
                    if (baseLine != 0F) {
                        map.addMarker(baseMarker)
                        map.addMarker(roverMarker)
                        val bounds = LatLngBounds.Builder().include(baseLatLng).include(roverLatLng)
                            .build()

                        val polyLineOptions = PolylineOptions().add(baseLatLng).add(roverLatLng)
                            .width(4f).color(ContextCompat.getColor(requireContext(), R.color.primary_blue))
                        map.addPolyline(polyLineOptions)


                        // Fits both points into view with 120 px of padding on each side.
                        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120))

                    }


                    map.uiSettings.apply {
                        isLogoEnabled = false
                        isAttributionEnabled = false
                    }


                } catch (e: Exception) {
                    Log.e("TAGWW", "Error while setting camera", e)
                }

                // The probe runs on a plain background thread, which keeps its network work off
                // the main thread.
                thread {
                    probeMapResources(styleUrl, fontsUrl, pmtilesUrl, maplibreView, map)
                }

            }
        } catch (e: Exception) {
            Log.e("TAGWW", "Fatal error in initMaplibre()", e)
        }
    }

    /**
     * Reduces a URL to its scheme, host and explicit port, dropping the path and query. A missing
     * scheme becomes http, a port of -1 (none given) is omitted, and a string without a host is
     * returned with trailing slashes trimmed.
     */
    private fun normalizeMapServerUrl(mapUrl: String): String {
        val uri = URI(mapUrl)

        val scheme = uri.scheme ?: "http"
        val host = uri.host ?: return mapUrl.trimEnd('/')
        val port = if (uri.port != -1) ":${uri.port}" else ""

        return "$scheme://$host$port"
    }

    /**
     * Starts probeMapServer on a new thread and returns at once without waiting for its result.
     */
    private fun debugServerAccess(
        styleUrl: String, pmtilesUrl: String, glyphsUrl: String
    ) {
        thread {
            probeMapServer(styleUrl, pmtilesUrl, glyphsUrl)
        }
    }

    /**
     * Scores a session from 0 up to 90 and maps the score to Good, Normal, Weak or Bad; hard
     * failures return score 0 with Bad. Example: "VRSALL" at 10 km with average SNR 43, 30
     * satellites, 18 dual-signal satellites and 6 L5 gives 15+30+15+10+10+10 = 90, which is Good.
     */
    internal fun evaluateFixQuality(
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

        var score = 0
        // An empty combined list averages to 0.0, which then fails the SNR gate below.
        val allSats = gpsList + bdList + glList + gaList
        val avgSnr = if (allSats.isNotEmpty()) allSats.map { it.snr }.average() else 0.0
        val satsCount = allSats.size

        // Side effect that setResult depends on for the displayed satellite count.
        numberOfSatellite = satsCount
        // All mountpoint checks from here on compare against this uppercased copy, so they ignore
        // case.
        val mp = mountpoint.uppercase()

        // Any average below 36 returns Bad before any other check runs.
        if (avgSnr < 36.0) {
            return FixEvaluationResult(0, "Bad")
        }

        // Only the GG family lowers the minimum satellite count. For example, "VRSGG" needs 6
        // satellites, while "VRS4" or "VRSALL" need 10.
        val isIMAX4 =
            mp.contains("I-MAX4") || mp.contains("IMAX4") || mp.contains("NEAREST4") || mp.contains(
                "VRS4"
            )

        val isIMAXGG =
            mp.contains("I-MAXGG") || mp.contains("IMAXGG") || mp.contains("NEARESTGG") || mp.contains(
                "VRSGG"
            )

        val minSatellites = when {
            isIMAX4 -> 10
            isIMAXGG -> 6
            else -> 10
        }

        if (satsCount < minSatellites) {
            return FixEvaluationResult(0, "Bad")
        }


        // Only mountpoints of these network kinds are judged by baseline; others skip both the row
        // coloring and the baseline points.
        if (mp.contains("VRS") || mp.contains("NEAREST") || mp.contains("I-MAX") || mp.contains("IMAX")) {
            // A baseline over 40 km paints the row red and fails the session outright.
            if (baselineKm > 40) {
                binding!!.baseStationLay.setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_red_dark
                    )
                )

                binding!!.baseStationImg.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_red_dark
                    )
                )

                binding!!.baseStationValue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_red_dark
                    )
                )
                return FixEvaluationResult(0, "Bad")
            } else if (baselineKm < 15) {
                // A baseline under 15 km earns 15 points and paints the row green.
                score += 15
                binding!!.baseStationLay.setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_green_dark
                    )
                )

                binding!!.baseStationImg.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_green_dark
                    )
                )

                binding!!.baseStationValue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_green_dark
                    )
                )
            } else if (baselineKm in 15.0..30.0) {
                // A baseline from 15 to 30 km inclusive earns 10 points and paints the row orange.
                score += 10
                binding!!.baseStationLay.setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_orange_dark
                    )
                )

                binding!!.baseStationImg.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_orange_dark
                    )
                )

                binding!!.baseStationValue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_orange_dark
                    )
                )
            } else {
                // The remaining case, above 30 and up to 40 km, paints the row red and adds
                // nothing, but does not fail the session.
                binding!!.baseStationLay.setStrokeColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_red_dark
                    )
                )

                binding!!.baseStationImg.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_red_dark
                    )
                )

                binding!!.baseStationValue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_red_dark
                    )
                )
            }
        }

        // At least two GPS satellites are required, regardless of how many other satellites are
        // seen.
        if (gpsList.size < 2) {
            return FixEvaluationResult(0, "Bad")
        }

        val totalCountSatsMin2Signal =
            countSatsMin2SignalGps + countSatsMin2SignalGlo + countSatsMin2SignalGal + countSatsMin2SignalBei

        // Averages that reach this point are at least 36, so 42 or more earns 30 points and 36 to
        // 41.99 earns 20; for example, 39.5 earns 20.
        score += when {
            avgSnr >= 42.0 -> 30
            avgSnr in 35.0..41.99 -> 20
            else -> 10
        }

        // Satellite-count bands are 28 or more for 15 points, 22 to 27 for 10 and fewer for 5;
        // these are the same bands updateSatLiquidView uses for its colors.
        score += when {
            satsCount >= 28 -> 15
            satsCount in 22..27 -> 10
            else -> 5
        }

        // Dual-signal satellites are summed over all four constellations; for example, 12 earns 7
        // points and 0 earns none.
        score += when {
            totalCountSatsMin2Signal > 16 -> 10
            totalCountSatsMin2Signal in 10..16 -> 7
            totalCountSatsMin2Signal in 1..9 -> 5
            else -> 0
        }

        // For example, 3 L5 signals earn 5 points and 5 earn 10.
        score += when {
            countOfL5 > 4 -> 10
            countOfL5 in 1..4 -> 5
            else -> 0
        }

        // Branch order matters: "VRSALL" hits the first branch for 10 points, any other name
        // containing NEAREST (such as "NEAREST4") gets 7, and "VRS4" gets 0.
        score += when {
            mp.contains("VRSALL") || mp.contains("I-MAXALL") -> 10
            mp.contains("VRSGG") || mp.contains("I-MAXGG") || mp.contains("NEARESTALL") || mp.contains(
                "NEARESTGG"
            ) || mp.contains("NEAREST") -> 7
            else -> 0
        }


        Log.e("TAGSCORE", "evaluateFixQuality: $score")

        // Example: a score of 62 falls in 50–69 and yields Normal.
        val quality = when (score) {
            in 70..100 -> "Good"
            in 50..69 -> "Normal"
            in 30..49 -> "Weak"
            else -> "Bad"
        }

        return FixEvaluationResult(score, quality)
    }

    /**
     * Reads a whole raw resource into a UTF-8 string, sizing the buffer from available(). Any
     * exception is printed and the method returns null.
     */
    private fun readJsonFromRaw(context: Context, resId: Int): String? {
        var jsonString: String? = null
        try {
            val inputStream = context.resources.openRawResource(resId)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            jsonString = String(buffer, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonString
    }

    /**
     * Colors the satellite gauge red for 0–21 (text red too), orange for 22–27 and green for 28
     * and above, with white text in the last two. The fill is the count as a share of 50; for
     * example, 30 gives 60 and 50 or more gives 100.
     */
    private fun updateSatLiquidView(satNumber: Int) = binding?.let { binding ->
        val color = when (satNumber) {
            in 0..21 -> {
                binding.satNumberValue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_red_dark
                    )
                )

                ContextCompat.getColor(requireContext(), android.R.color.holo_red_dark)
            }

            in 22..27 -> {
                binding.satNumberValue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.white
                    )
                )

                ContextCompat.getColor(
                    requireContext(), android.R.color.holo_orange_dark
                )
            }

            else -> {
                binding.satNumberValue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.white
                    )
                )

                ContextCompat.getColor(requireContext(), android.R.color.holo_green_dark)
            }
        }

        val value = when {
            satNumber <= 0 -> 0
            satNumber >= 50 -> 100
            else -> (satNumber / 50f * 100).toInt()
        }

        binding.satWaveView.setProgressValue(value)
        binding.satWaveView.setWaveColor(color)
        binding.satNumberLay.setStrokeColor(color)
        binding.satNumberImg.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * Colors the SNR gauge red for 0–34, orange for 35–41 and green otherwise. The fill is the
     * average as a share of 60; for example, 45 gives 75 and 60 or more gives 100.
     */
    private fun updateSnrLiquidView(avgSnr: Float) = binding?.let { binding ->
        val color = when (avgSnr.toDouble()) {
            in 0.0..34.0 -> ContextCompat.getColor(
                requireContext(), android.R.color.holo_red_dark
            )

            in 35.0..41.0 -> ContextCompat.getColor(
                requireContext(), android.R.color.holo_orange_dark
            )

            else -> ContextCompat.getColor(
                requireContext(), android.R.color.holo_green_dark
            )
        }
        val value = when {
            avgSnr <= 0f -> 0
            avgSnr >= 60 -> 100
            else -> (avgSnr / 60f * 100).toInt()
        }

        binding.snrWaveView.setProgressValue(value)
        binding.snrWaveView.setWaveColor(color)
        binding.avgSnrLay.setStrokeColor(color)
        binding.avgSnrImg.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * Renders a finished evaluation and submits it when the network is available. result is
     * expected to be Good, Normal, Weak or Bad; any other string leaves the status card unchanged.
     */
    internal fun setResult(result: String) {
        binding?.let {

            // The snapshot order is GPS, Galileo, GLONASS, BeiDou, and each satellite's L5 flag is
            // stored in the model's hasL3 field.
            val currentSession = ConstellationNtripCheckerModelList()

            (gpsList + gaList + glList + bdList).forEach {
                currentSession.add(
                    ConstellationNtripCheckerModelList.ConstellationNtripCheckerModel(
                        prn = it.prn, snr = it.snr, hasL1 = it.isHasL1, hasL2 = it.isHasL2, hasL3 = it.isHasL5, constellation = it.constellation
                    )
                )
            }
            averageSnr = String.format(
                Locale.US, "%.1f", currentSession.map { it.snr }.takeIf { it.isNotEmpty() }?.average() ?: 0.0
            ).toDouble()
            showChartSatNum(currentSession)
            showChart(currentSession)
            binding?.apply {

                avgSnrValue.setText(averageSnr.toString())
                // numberOfSatellite was set by evaluateFixQuality, not counted from
                // currentSession.
                satNumberValue.setText(numberOfSatellite.toString())

                updateSatLiquidView(numberOfSatellite)

                updateSnrLiquidView(averageSnr.toFloat())

                // Station code and distance in metres, or an error when unknown
                baseStationValue.setText(if (baseLine == 0F || codeBaseStation == -1) {
                    getString(R.string.error_in_calculate)
                } else {
                    "کد $codeBaseStation (${baseLine.toInt().priceSeparating()} متر)"
                })

                mountPointValue.setText(args.mountpoint)


                // Maps the result to a card color, a localized status label and the matching hint
                // string.
                when (result) {
                    "Good" -> {
                        statusLay.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), android.R.color.holo_green_dark
                            )
                        )

                        statusTv.setText("خوب")
                        resultValueDesc.setText(getString(R.string.hint_good_ntrip_checker))
                    }

                    "Normal" -> {
                        statusLay.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.yellow
                            )
                        )

                        statusTv.setText("نرمال")
                        resultValueDesc.setText(getString(R.string.hint_normal_ntrip_checker))

                    }

                    "Weak" -> {
                        statusLay.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), android.R.color.holo_orange_dark
                            )
                        )

                        statusTv.setText("ضعیف")
                        resultValueDesc.setText(getString(R.string.hint_weak_ntrip_checker))

                    }

                    "Bad" -> {
                        statusLay.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), android.R.color.holo_red_dark
                            )
                        )

                        statusTv.setText("بد")
                        resultValueDesc.setText(getString(R.string.hint_bad_ntrip_checker))

                    }
                }
            }

            // The listener captures this call's snapshot, so the detail screen shows the
            // satellites from the latest setResult.
            binding!!.satNumberLay.setOnClickListener {
                val action =
                    NtripCheckerNewFragmentDirections.actionToConsDetail(currentSession)
                findNavController().navigate(action)

            }
        }

        // Clears the flag that the station handler set.
        getBaseLine = false

        val mp = mountPoint

        // The threshold is in metres, and the hint appears only when mountPoint contains "VRS".
        if (baseLine > 50F && mp.contains("VRS")) {
            showVRSDialogHint()
        }

        // avgSnr and numOfSat are read back from the displayed text, so the submitted values match
        // what the user sees; the coordinates come from the navigation args.
        if (isNetworkAvailable) {
            val json = JsonObject()
            json.addProperty("latitude", args.lat.toDouble().toString())
            json.addProperty("longitude", args.lng.toDouble().toString())
            json.addProperty("stationId", codeBaseStation)
            json.addProperty("result", result)
            json.addProperty("avgSnr", binding!!.avgSnrValue.text.toString())
            json.addProperty("numOfSat", binding!!.satNumberValue.text.toString())
            json.addProperty("baseline", baseLine.toString())
            json.addProperty("mountpoint", args.mountpoint)

            callSessionApi = false
            viewModel.callNtripCheckerSession(json)
        } else {
            binding!!.root.showErrorSnackbar(getString(R.string.connection_error))
        }

        // Resets the per-round accumulators so the next snapshot counts L1/L2 satellites from
        // zero; the lists and dual-signal counts are left for the next event to replace.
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
     * Shows a non-cancelable hint that only the confirm button dismisses; the transparent window
     * background lets the layout's own shape show.
     */
    private fun showVRSDialogHint() {
        val binding = HintDialogVrsNtripCheckerBinding.inflate(layoutInflater)

        val dialog = Dialog(requireContext())
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(binding.root)


        binding.confirm.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCancelable(false)
        dialog.create()
        dialog.show()
    }

    /**
     * Builds a Google Maps marker icon at the drawable's intrinsic size. createBitmap rejects
     * sizes that are not positive, so drawables without intrinsic dimensions cannot be passed
     * here.
     */
    private fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        val bitmap = createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight
        )
        canvas.setBitmap(bitmap)
        drawable.setBounds(
            0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight
        )

        drawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Calling this again replaces the reference in dialogLoading, and the dialog cannot be
     * dismissed by the user because it is non-cancelable.
     */
    internal fun showLoadingDialog() {
        dialogLoading = Dialog(requireContext())
        val bindDialog = LoadingDialogBinding.inflate(layoutInflater)

        dialogLoading?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(bindDialog.root)
            setCancelable(false)
            create()
            show()
        }
    }

    /**
     * Groups the session by normalized constellation name and returns counts in the requested
     * order, with 0 for absent constellations. For example, eight "gps" items and five "gl" items
     * in the standard order give [8, 5, 0, 0].
     */
    private fun getSatelliteCountsByConstellation(
        currentSession: ConstellationNtripCheckerModelList, constellations: List<String>
    ): List<Int> {
        val satellitesByConstellation = currentSession.groupBy { model ->
            normalizeConstellationName(model.constellation)
        }

        return constellations.map { constellation ->
            satellitesByConstellation[constellation]?.size ?: 0
        }
    }

    /**
     * Bar index i stands for orderedConstellations[i], and the colors list is built in the same
     * order so each bar gets its constellation's color.
     */
    private fun setSatelliteCountDataByConstellation(
        currentSession: ConstellationNtripCheckerModelList
    ): BarData {
        val orderedConstellations = listOf("GPS", "GLONASS", "Galileo", "BeiDou")

        val entries = getSatelliteCountsByConstellation(
            currentSession = currentSession, constellations = orderedConstellations
        ).mapIndexed { index, count ->
            BarEntry(index.toFloat(), count.toFloat())
        }

        val dataSet = BarDataSet(entries, "Satellite Count").apply {
            setDrawValues(true)
            valueTextSize = 11f
            valueTextColor =
                ContextCompat.getColor(requireContext(), com.solmevio.hctracker.R.color.black)
            isHighlightEnabled = false
            colors = orderedConstellations.map { constellation ->
                when (constellation) {
                    "GPS" -> ContextCompat.getColor(
                        requireContext(), com.solmevio.hctracker.R.color.primary_blue
                    )

                    "GLONASS" -> ContextCompat.getColor(
                        requireContext(), com.solmevio.hctracker.R.color.green
                    )

                    "Galileo" -> ContextCompat.getColor(
                        requireContext(), com.solmevio.hctracker.R.color.blue
                    )

                    "BeiDou" -> ContextCompat.getColor(
                        requireContext(), com.solmevio.hctracker.R.color.red
                    )

                    else -> ContextCompat.getColor(
                        requireContext(), com.solmevio.hctracker.R.color.primary_blue
                    )
                }
            }
            // Prints the count labels as whole numbers instead of the default decimal form.
            valueFormatter = object : IValueFormatter {
                override fun getFormattedValue(
                    value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?
                ): String = value.toInt().toString()
            }
        }

        return BarData(dataSet).apply {
            // Each bar takes 0.45 of an x unit, leaving gaps between the four positions.
            setBarWidth(0.45f)
        }
    }

    private fun showChartSatNum(
        currentSession: ConstellationNtripCheckerModelList
    ) {
        binding?.satNumChart?.apply {
            clear()
            description.isEnabled = false
            legend.isEnabled = false
            setDrawGridBackground(false)
            setDrawBarShadow(false)
            setFitBars(true)
            setScaleEnabled(false)
            setPinchZoom(false)
            isHighlightPerTapEnabled = false
            isHighlightPerDragEnabled = false
            setTouchEnabled(false)
            // The extra 60 px below the axis leaves room for the icon row that
            // ConstellationXAxisRenderer draws 30 px below each label position.
            setExtraBottomOffset(60f)
            setExtraLeftOffset(16f)
            setExtraRightOffset(16f)

            val orderedConstellations = listOf("GPS", "GLONASS", "Galileo", "BeiDou")

            val satelliteCounts = getSatelliteCountsByConstellation(
                currentSession = currentSession, constellations = orderedConstellations
            )

            val maxCount = satelliteCounts.maxOrNull() ?: 0

            data = setSatelliteCountDataByConstellation(
                currentSession = currentSession
            )

            renderer = RoundedTopBarChartRenderer(
                chart = this,
                animator = animator,
                viewPortHandler = viewPortHandler,
                radius = 18f
            )

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setDrawAxisLine(false)
                granularity = 1f
                isGranularityEnabled = true
                labelCount = orderedConstellations.size
                // With the range -0.5 to 3.5, the bars at 0 through 3 sit centered with half a
                // unit of margin at each end.
                axisMinimum = -0.5f
                axisMaximum = orderedConstellations.size - 0.5f
                textSize = 11f
                valueFormatter = object : IAxisValueFormatter {
                    override fun getFormattedValue(value: Float, axis: AxisBase?): String =
                        orderedConstellations.getOrNull(value.toInt()) ?: ""
                }
            }

            axisLeft.apply {
                setDrawGridLines(true)
                setDrawAxisLine(false)
                axisMinimum = 0f

                granularity = 1f
                isGranularityEnabled = true

                // The ceiling is one above the tallest bar but at least 4; counts [8, 5, 0, 0]
                // give 9, and all zeros give 4.
                axisMaximum = (maxCount + 1).coerceAtLeast(4).toFloat()

                textSize = 12f
                valueFormatter = object : IAxisValueFormatter {
                    override fun getFormattedValue(value: Float, axis: AxisBase?): String =
                        value.toInt().toString()
                }
            }

            axisRight.isEnabled = false

            // Replaces the default x-axis renderer so each label is drawn with its flag icon.
            setXAxisIconRenderer(this, orderedConstellations)

            animateY(600)
            invalidate()
        }
    }

    /**
     * Uses the same layout as the count chart, but the bars show average SNR on a fixed 0–60 scale
     * with gridlines every 10.
     */
    private fun showChart(
        currentSession: ConstellationNtripCheckerModelList
    ) {
        binding?.barChart?.apply {
            clear()
            description.isEnabled = false
            legend.isEnabled = false
            setDrawGridBackground(false)
            setDrawBarShadow(false)
            setFitBars(true)
            setScaleEnabled(false)
            setPinchZoom(false)
            isHighlightPerTapEnabled = false
            isHighlightPerDragEnabled = false
            setTouchEnabled(false)
            setExtraBottomOffset(60f)
            setExtraLeftOffset(16f)
            setExtraRightOffset(16f)

            val orderedConstellations = listOf("GPS", "GLONASS", "Galileo", "BeiDou")

            data = setDataChartByConstellation(
                currentSession = currentSession
            )

            renderer = RoundedTopBarChartRenderer(
                chart = this, animator = animator, viewPortHandler = viewPortHandler, radius = 18f
            )

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setDrawAxisLine(false)
                granularity = 1f
                isGranularityEnabled = true
                labelCount = orderedConstellations.size
                axisMinimum = -0.5f
                axisMaximum = orderedConstellations.size - 0.5f
                textSize = 11f
                valueFormatter = object : IAxisValueFormatter {
                    override fun getFormattedValue(value: Float, axis: AxisBase?): String =
                        orderedConstellations.getOrNull(value.toInt()) ?: ""
                }
            }

            axisLeft.apply {
                setDrawGridLines(true)
                setDrawAxisLine(false)
                axisMinimum = 0f
                // The fixed ceiling matches the full scale of the SNR gauge; an average above 60
                // would reach past the axis.
                axisMaximum = 60f
                granularity = 10f
                textSize = 12f
                valueFormatter = object : IAxisValueFormatter {
                    override fun getFormattedValue(value: Float, axis: AxisBase?): String =
                        value.toInt().toString()
                }
            }

            axisRight.isEnabled = false

            setXAxisIconRenderer(binding!!.barChart, orderedConstellations)

            animateY(600)
            invalidate()
        }
    }

    /**
     * Computes the average SNR per constellation in the fixed order, with a 0 bar for
     * constellations that have no satellites. For example, GPS SNRs of 40 and 44 give a GPS bar of
     * 42.
     */
    private fun setDataChartByConstellation(
        currentSession: ConstellationNtripCheckerModelList
    ): BarData {
        val orderedConstellations = listOf("GPS", "GLONASS", "Galileo", "BeiDou")

        val grouped = currentSession.groupBy { model ->
            normalizeConstellationName(model.constellation)
        }

        val entries = orderedConstellations.mapIndexed { index, constellation ->

            val satellites = grouped[constellation]

            val avgSnr = satellites?.map { it.snr }?.takeIf { it.isNotEmpty() }?.average()?.toFloat()
                ?: 0f

            BarEntry(index.toFloat(), avgSnr)
        }

        val dataSet = BarDataSet(entries, "SNR").apply {
            setDrawValues(true)
            valueTextSize = 11f
            valueTextColor =
                ContextCompat.getColor(requireContext(), com.solmevio.hctracker.R.color.black)
            colors = orderedConstellations.map { constellation ->
                when (constellation) {
                    "GPS" -> ContextCompat.getColor(
                        requireContext(), com.solmevio.hctracker.R.color.primary_blue
                    )

                    "GLONASS" -> ContextCompat.getColor(
                        requireContext(), com.solmevio.hctracker.R.color.green
                    )

                    "Galileo" -> ContextCompat.getColor(
                        requireContext(), com.solmevio.hctracker.R.color.blue
                    )

                    "BeiDou" -> ContextCompat.getColor(
                        requireContext(), com.solmevio.hctracker.R.color.red
                    )

                    else -> ContextCompat.getColor(
                        requireContext(), com.solmevio.hctracker.R.color.primary_blue
                    )
                }
            }
        }

        return BarData(dataSet).apply {
            barWidth = 0.45f
        }
    }

    // Maps constellation names and codes to the chart labels; unknown names are returned unchanged
    private fun normalizeConstellationName(name: String): String {
        // Trimming and uppercasing come first, so " gl " becomes "GL" and maps to GLONASS.
        val upper = name.trim().uppercase()

        return when {
            upper.contains("GPS") || upper == "GP" || upper == "G" -> "GPS"

            upper.contains("GLONASS") || upper.contains("GLO") || upper == "GL" || upper == "R" -> "GLONASS"

            upper.contains("GALILEO") || upper.contains("GAL") || upper == "GA" || upper == "E" -> "Galileo"

            upper.contains("BEIDOU") || upper.contains("BDS") || upper == "BD" || upper == "C" -> "BeiDou"

            else -> name
        }
    }

    /**
     * Draws each x-axis label with a circular icon to its right, centering the text-and-icon pair
     * on the tick position.
     */
    private class ConstellationXAxisRenderer(
        viewPortHandler: ViewPortHandler,
        xAxis: XAxis,
        trans: Transformer,
        private val labels: List<String>,
        private val icons: Map<String, Bitmap>
    ) : XAxisRenderer(viewPortHandler, xAxis, trans) {

        /**
         * Draws the white 2 px ring around each icon.
         */
        private val circleBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = Color.WHITE
        }

        /**
         * Example: text width 30, gap 6 and icon 50 give 86 px of content starting 43 px left of
         * x, which puts the icon's left edge at x - 7. A label with no icon is drawn as centered
         * text only.
         */
        override fun drawLabel(
            c: Canvas,
            formattedLabel: String,
            x: Float,
            y: Float,
            anchor: MPPointF,
            angleDegrees: Float
        ) {
            val bitmap = icons[formattedLabel]
            val iconSize = 50f
            val textGap = 6f
            val labelY = y + 30f

            val textWidth = mAxisLabelPaint.measureText(formattedLabel)
            val textCenterOffset =
                mAxisLabelPaint.fontMetrics.run { (ascent + descent) / 2f }

            val totalContentWidth = if (bitmap != null) {
                textWidth + textGap + iconSize
            } else {
                textWidth
            }

            val contentStartX = x - (totalContentWidth / 2f)

            // Left alignment is needed because contentStartX is the text's left edge rather than
            // its center.
            mAxisLabelPaint.textAlign = Paint.Align.LEFT
            c.drawText(
                formattedLabel, contentStartX, labelY, mAxisLabelPaint
            )

            if (bitmap != null) {
                val iconLeft = contentStartX + textWidth + textGap

                val iconTop = labelY + textCenterOffset - (iconSize / 2f)

                drawCircularBitmap(
                    canvas = c, bitmap = bitmap, left = iconLeft, top = iconTop, size = iconSize
                )
            }
        }

        /**
         * Clips to an oval inside save/restore so later drawing is not clipped. The border is
         * stroked after the restore, so the ring is not cut to half its width.
         */
        private fun drawCircularBitmap(
            canvas: Canvas, bitmap: Bitmap, left: Float, top: Float, size: Float
        ) {
            val destRect = RectF(
                left, top, left + size, top + size
            )

            val srcRect = Rect(
                0, 0, bitmap.width, bitmap.height
            )

            val path = Path().apply {
                addOval(destRect, Path.Direction.CW)
            }

            val save = canvas.save()

            canvas.clipPath(path)
            // Scales the whole source bitmap into the destination square.
            canvas.drawBitmap(bitmap, srcRect, destRect, null)
            canvas.restoreToCount(save)

            canvas.drawOval(destRect, circleBorderPaint)
        }
    }

    /**
     * Draws each bar as a path with rounded top corners and square bottom corners.
     */
    class RoundedTopBarChartRenderer(
        chart: BarDataProvider,
        animator: ChartAnimator,
        viewPortHandler: ViewPortHandler,
        private val radius: Float
    ) : BarChartRenderer(chart, animator, viewPortHandler) {

        /**
         * Reused for every bar, so drawing does not allocate per bar.
         */
        private val rect = RectF()
        private val path = Path()

        /**
         * Fills the bar buffer with each entry's rectangle, scaled by the animator phases so
         * animateY grows the bars. It then converts the buffer to pixels and draws the bars that
         * fall inside the viewport.
         */
        override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
            val trans = mChart.getTransformer(dataSet.axisDependency)

            val buffer = mBarBuffers[index]
            buffer.setPhases(mAnimator.phaseX, mAnimator.phaseY)
            buffer.setDataSet(index)
            buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
            buffer.setBarWidth(mChart.barData!!.barWidth)

            buffer.feed(dataSet)
            trans.pointValuesToPixel(buffer.buffer)

            val isSingleColor = dataSet.colors.size == 1

            var j = 0
            // The buffer holds four floats per bar (left, top, right, bottom), so j / 4 is the bar
            // index.
            while (j < buffer.buffer.size) {
                // Bars lying wholly left of the viewport are skipped, and the loop stops at the
                // first bar that starts past the right edge, since these bars are ordered by x.
                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                    j += 4
                    continue
                }

                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                    break
                }

                mRenderPaint.color = if (isSingleColor) {
                    dataSet.color
                } else {
                    dataSet.getColor(j / 4)
                }

                rect.set(
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    buffer.buffer[j + 2],
                    buffer.buffer[j + 3]
                )

                drawTopRoundedRect(c, rect, radius)

                j += 4
            }
        }

        private fun drawTopRoundedRect(
            canvas: Canvas,
            rect: RectF,
            radius: Float
        ) {
            // The shared path must be reset, or earlier bars would be drawn again.
            path.reset()

            // The radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners, so only the top two corners are rounded.
            val radii = floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                0f,
                0f,
                0f,
                0f
            )

            path.addRoundRect(
                rect,
                radii,
                Path.Direction.CW
            )

            canvas.drawPath(path, mRenderPaint)
        }
    }

    /**
     * Icons are keyed by the exact label strings the x-axis formatter returns, so drawLabel can
     * look each one up by formattedLabel. Each flag is rasterized at 24×24 and scaled to 50 px
     * when drawn.
     */
    private fun setXAxisIconRenderer(
        chart: BarChart, labels: List<String>
    ) {
        val iconMap = mapOf(
            "GPS" to bitmapFromDrawable(R.drawable.ic_flag_usa, 24, 24),
            "GLONASS" to bitmapFromDrawable(R.drawable.ic_flag_russia, 24, 24),
            "Galileo" to bitmapFromDrawable(R.drawable.ic_flag_european_union, 24, 24),
            "BeiDou" to bitmapFromDrawable(R.drawable.ic_flag_china, 24, 24)
        )

        val renderer = ConstellationXAxisRenderer(
            viewPortHandler = chart.viewPortHandler,
            xAxis = chart.xAxis,
            trans = chart.getTransformer(YAxis.AxisDependency.LEFT),
            labels = labels,
            icons = iconMap
        )

        chart.setXAxisRenderer(renderer)
    }

    /**
     * Draws the drawable stretched to exactly the requested size, ignoring its intrinsic
     * dimensions.
     */
    private fun bitmapFromDrawable(
        drawableRes: Int, widthPx: Int, heightPx: Int
    ): Bitmap {
        val drawable = ContextCompat.getDrawable(requireContext(), drawableRes)!!

        val bitmap = createBitmap(widthPx, heightPx)
        val canvas = Canvas(bitmap)

        drawable.setBounds(0, 0, widthPx, heightPx)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Events are received only between onStart and onStop, while the checking flag stays set until
     * onDestroy.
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
     * Stops the NTRIP client, clears both checking flags and then drops the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        Constants.NTRIP_CHECKER.ntripChecking = false
        Converter.stopNtripClient()
        com.solmevio.hctracker.s22.Constants.NTRIP_CHECKER_ENABLE = false

        _binding = null
    }

    /**
     * Keeps the map and centers it on a fixed coordinate at zoom 4.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        gMap = googleMap

        val iran = com.google.android.gms.maps.model.LatLng(32.4279, 53.6880)
        gMap?.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(iran, 4F))
    }
}
