/*
 * Shows stored project points, KML overlays and the live receiver position on one of three map
 * engines, and fills a status panel and height and quality values from the latest receiver status.
 * A subclass calls initGoogleMap, initOsmMap or initIrMap; the isGoogleMap and isIrMap flags then
 * send addPointsMarker, processAndShowKml and handleAddDeviceMarker to the matching engine, with
 * isGoogleMap checked first. Points are read from the project database after a one-second delay
 * into the shared mapPoints list and coloured from the project's code list; on the Google and
 * osmdroid paths the progress dialog pd is dismissed once they are drawn. hiroBinStatus feeds the
 * device marker, showInfo, calcRealAltitude, handleHeight and checkQualityAlertSettingValues.
 * onCreate needs a default project database, and the subclass must set pd, bottomSection, inputs,
 * the buttons, toneGen1 and geoidUtils before the methods that read them run.
 */
package com.solmevio.hctracker.activities.ui.survey

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.data.kml.KmlContainer
import com.google.maps.android.data.kml.KmlLayer
import com.google.maps.android.data.kml.KmlLineString
import com.google.maps.android.data.kml.KmlPoint
import com.google.maps.android.data.kml.KmlPolygon
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.MyDecimalFormatter
import com.solmevio.hctracker.MyUtils
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.MyPointsReader
import com.solmevio.hctracker.activities.model.MyItem
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.cadMapping.MarkerWithLabel
import com.solmevio.hctracker.activities.ui.codelist.CodeListModel
import com.solmevio.hctracker.activities.ui.codelist.CodeModel
import com.solmevio.hctracker.activities.ui.codelist.JsonFileManager
import com.solmevio.hctracker.activities.ui.kml.KmlModel
import com.solmevio.hctracker.activities.ui.kml.KmlUtils
import com.solmevio.hctracker.activities.ui.project.GeoidUtils
import com.solmevio.hctracker.activities.ui.project.PointDetailActivity
import com.solmevio.hctracker.activities.ui.project.SimplePointsMapFragment
import com.solmevio.hctracker.activities.ui.survey.pointSurvey.BaseMapFragment
import com.solmevio.hctracker.databinding.BottomSectionLayoutBinding
import com.solmevio.hctracker.m30.ConstantM30
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.utils.CustomMarkerRenderer
import com.solmevio.hctracker.view.EditSpinner
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager

import ir.map.sdk_map.maps.MapView

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sqrt

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus

import org.json.JSONException
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.bonuspack.kml.KmlDocument
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Overlay
import org.xmlpull.v1.XmlPullParserException

/**
 * Map host for survey screens. It receives Google map readiness, long clicks and camera events
 * itself, and hands long clicks, scale updates and progress-dialog dismissal to the subclass
 * through the abstract hooks at the end.
 */
abstract class SurveyParent : DialogFragment(), OnMapReadyCallback,
    GoogleMap.OnMapLongClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener {
    /**
     * Name of the default project database, set in onCreate. It is lateinit, so it stays unset
     * when no default database exists, and any later read then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var project: String
    /**
     * UTM zone of the project. setBaseDistance and calcDistance use it to project geographic
     * coordinates before taking differences in metres.
     */
    protected lateinit var zone: String
    protected lateinit var expandBottomSection: ImageView
    protected lateinit var fabSound: FloatingActionButton
    protected lateinit var fabZoom: FloatingActionButton
    /**
     * One-shot flag: the camera centres on the device only at the first fix with non-zero quality.
     */
    var isAnimatedAlready: Boolean = false
    /**
     * Set inside the getMapAsync callback of initIrMap. The irMap branch of handleAddDeviceMarker
     * and the symbol helpers read it, so they depend on that callback having run.
     */
    private lateinit var irMapbox: MapboxMap
    /**
     * Symbol manager that draws the device symbol on the irMap view. It is replaced by each
     * addSymbolToMap call and set to null whenever handleAddDeviceMarker takes the Google or
     * osmdroid branch.
     */
    private var symbolManager: SymbolManager? = null
    protected var isExpanded: Boolean = false
    /**
     * Latest receiver status. A quality byte of 0 stops a new device marker from being created and
     * stops the first camera jump. Many height and zoom methods dereference it with !!, so they
     * need a status to have arrived.
     */
    protected var hiroBinStatus: HiroBinStatus? = null
    /**
     * Rod height that calcRealAltitude subtracts from the receiver altitude, together with an
     * antenna phase offset.
     */
    protected var rodHeight: Float = 0f
    /**
     * Position and zoom kept across engines. onMapReady converts currentZoom with osmToGoogleZoom,
     * initOsmMap converts it with googleToOsmZoom, and handleZoom and the device-marker code
     * overwrite it.
     */
    protected var currentPosition: LatLng? = null
    protected var currentZoom: Double = 0.0
    /**
     * Google marker for the device. It is created once, at the first update whose quality is not
     * 0, and afterwards only moved and given a new icon.
     */
    private var currentGoogleLocationMarker: Marker? = null

    /**
     * Only tested for null. A non-null value means the irMap device symbol has already been
     * requested, so later updates take the delete-and-recreate path.
     */
    private var currentIrMapLocationMarker: MarkerOptions? = null
    /**
     * The Symbol currently drawn for the device on the irMap view. It is kept so that the next
     * update or an engine switch can delete it.
     */
    private var currentLocationIrMapSymbol: Symbol? = null

    /**
     * osmdroid overlay marker for the device. It is created once and then moved in place.
     */
    private var currentOsmLocationMarker: org.osmdroid.views.overlay.Marker? = null
    protected lateinit var bottomSection: BottomSectionLayoutBinding
    protected lateinit var inputs: ConstraintLayout
    /**
     * Kept so that a repeated initOsmMap removes the old tap and long-press overlay before adding
     * a new one; without this the handlers would stack.
     */
    private var eventsOverlay: MapEventsOverlay? = null
    /**
     * Created in setupClusterManager on the Google path only. It stays null on the other engines,
     * and handleResponse calls it through ?. for that reason.
     */
    protected var mClusterManager: ClusterManager<MapPoint>? = null
    private lateinit var customMarkerRenderer: CustomMarkerRenderer
    protected lateinit var osmCluster: RadiusMarkerClusterer
    /**
     * Shared point list. addPointsMarker rebuilds it, the engine renderers draw it, the tap and
     * symbol handlers search it, and handleZoom fits the camera to it.
     */
    protected val mapPoints = mutableListOf<MapPoint>()
    /**
     * Toggled by handleSoundFab and read by beep.
     */
    protected var soundOn: Boolean = true
    /**
     * True means the camera follows the receiver at a close zoom. False means it was fitted to all
     * points by handleZoom. boundBox reads it to choose how to move.
     */
    protected var zoomIn: Boolean = true
    protected lateinit var toneGen1: ToneGenerator
    protected lateinit var pd: ProgressDialog
    protected lateinit var geoidUtils: GeoidUtils
    /**
     * Filled by initCodeSpinner. While projectCodeList is empty it is made editable so any code
     * can be typed.
     */
    protected var codeSpinner: EditSpinner? = null
    /**
     * Parallel lists: the code at index i of codeList belongs to codeModelList[i]. setCodeModels
     * appends "default" to codeList only, so codeList has one extra last entry with no model.
     */
    private val codeList = mutableListOf<String>()
    private val codeModelList = mutableListOf<CodeModel>()
    private lateinit var jsonFileManager: JsonFileManager
    private lateinit var codeListModel: CodeListModel
    /**
     * Code-list key stored in default preferences under "<project>-codelist". An empty value means
     * no code list, which leaves the spinner editable and codeList empty.
     */
    private var projectCodeList: String = ""
    private var templateName: String = ""
    /**
     * Mapping from code-list key to template name, loaded from JsonFileManager in onCreate.
     */
    private lateinit var tempNameHashMap: HashMap<String, String>
    /**
     * KML layers that parsed without error, keyed by file path. processSelectedLayers fills it
     * with visible layers only, and both display methods read its keys.
     */
    private val activeKmlLayersHashMap = HashMap<String, KmlLayer>()
    /**
     * Path of the layer flagged for zoom. When several layers carry the flag, the last one in the
     * list wins. null means no camera fit.
     */
    private var kmlLayerPathIsZoom: String? = null
    /**
     * Google map type, also read by initOsmMap: MAP_TYPE_NONE selects the alternate osmdroid tile
     * source, and any other value selects MAPNIK.
     */
    var currentMapType: Int = GoogleMap.MAP_TYPE_NORMAL
    private lateinit var mapSettingSharePref: SharedPreferences
    protected var tiltAngle: Float = 0.0f
    /**
     * Offsets that calcRealAltitude subtracts from the receiver altitude, in the same unit as that
     * altitude. ANTENNA_PHASE_HEIGHT serves the generic device, and the M20 internal antenna uses
     * CONTROLLER_HEIGHT plus M20_HELIX_ANTENNA_PHASE_HEIGHT.
     */
    protected val ANTENNA_PHASE_HEIGHT = 0.095f
    protected val M20_HELIX_ANTENNA_PHASE_HEIGHT = 0.04f
    protected val CONTROLLER_HEIGHT = 0.2f
    /**
     * Subtracted instead of a fixed phase height on M20 with an external antenna or an external
     * engine.
     */
    protected var externalAntennaHeight = 0f
    /**
     * Set only by the init methods: initIrMap sets it to true, and initGoogleMap and initOsmMap
     * set it to false. Routing checks isGoogleMap before it.
     */
    var isIrMap: Boolean = false
        protected set

    /**
     * Not changed by any init method, so the subclass must set it to match the engine it starts.
     * It is checked before isIrMap everywhere.
     */
    var isGoogleMap: Boolean = true

    /**
     * Set in onMapReady. Zoom conversion, handleZoom and boundBox dereference it with !! on the
     * Google path.
     */
    var gmap: GoogleMap? = null
        protected set

    lateinit var osmMap: org.osmdroid.views.MapView
        protected set

    protected lateinit var irMap: MapView
    private var irMapStyle: Style? = null
    private lateinit var symbolManagerPoints: SymbolManager

    /**
     * osmdroid zoom level used whenever the camera centres on the receiver on the osmdroid engine.
     */
    private val enoughOsmZoom = 21.0
    /**
     * Overlays and layers currently drawn from KML. They are kept so that processSelectedLayers
     * can remove them before drawing a new selection.
     */
    private val osmKmlOverlays = mutableListOf<Overlay>()
    private val googleKmlLayers = mutableListOf<KmlLayer>()

    /**
     * Polylines drawn by handleResponse and handleOsmResponse, kept so the caller can reach them
     * later.
     */
    var gMapPolylineList = mutableListOf<Polyline>()
    var osmPolylineList = mutableListOf<org.osmdroid.views.overlay.Polyline>()

    /**
     * The US symbols fix the decimal separator to a dot whatever the device locale. df gives four
     * decimals (RMS values) and df1 gives one (HDOP).
     */
    protected var df = DecimalFormat("0.0000", DecimalFormatSymbols(Locale.US))
    private val df1 = DecimalFormat("0.0", DecimalFormatSymbols(Locale.US))

    /**
     * All project state is set only when a default database exists. Without one, project and the
     * lateinit fields stay unset and every map initialiser that reads them throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (DbHelper.getDefaultDatabase(requireContext()) != null) {
            project = DbHelper.getDefaultDatabase(requireContext())!!
            zone = DbHelper.getUtmProjectionZone(requireContext(), project)
            mapSettingSharePref = requireActivity().getSharedPreferences(
                "MAP_SETTING", Context.MODE_PRIVATE
            )
            // Template names come from JsonFileManager, and the selected code-list key is read per
            // project from default preferences. templateName is looked up by that key.
            jsonFileManager = JsonFileManager(App.get())
            tempNameHashMap = jsonFileManager.tempNameToFileName()
            projectCodeList = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("$project-codelist", "").toString()
            templateName = tempNameHashMap[projectCodeList].toString()
        }
    }

    /**
     * Adds no view of its own. The subclass's view and map containers come from its own
     * onCreateView.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Resolves a point code to a colour string. "default" and "PPK" give the base colour,
     * "#D602FA" passes through unchanged, and a code found in codeList takes the colour of the
     * CodeModel at the same index. Any other code gives the base colour. "default" is handled
     * before the lookup, so the extra last entry of codeList never indexes past codeModelList.
     */
    protected fun getPointColor(code: String): String {
        var color = "#06a7cf"
        if (code == "default") color = "#06a7cf"
        else if (code == "PPK") color = "#06a7cf"
        else if (code == "#D602FA") color = "#D602FA"
        else if (codeList.size != 0 && codeList.contains(code)) {
            val position = codeList.indexOf(code)
            color = codeModelList[position].color
            Log.e(
                "TAGINDEXCODE",
                "getPointColor: ${color} - ${codeModelList[position].color}"
            )
        } else if (codeList.contains(code)) {
            codeList.size
        }
        Log.e("TAGINDEXCODE", "getPointColor: $color")
        return color
    }

    /**
     * Rebuilds both code lists from the project's code list and binds them to the spinner. The
     * lists are filled even when codeSpinner is null, because the adapter assignments use ?. .
     */
    protected fun initCodeSpinner() {
        codeList.clear()
        codeModelList.clear()
        setCodeModels()
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, codeList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // With no codes the adapter is emptied and the spinner left with an adapter over the empty
        // list.
        if (codeList.isEmpty()) {
            adapter.clear()
            adapter.notifyDataSetChanged()
            codeSpinner?.adapter = null
        }
        codeSpinner?.adapter = adapter
    }

    /**
     * Fills codeList and codeModelList in a fixed order: point codes, then line codes, then flat
     * codes, each from the first group only, then "default". Each of pointGroups, lineGroups and
     * flatGroups must hold at least one group, because index 0 is read directly. A group whose
     * codes are null adds nothing.
     */
    protected fun setCodeModels() {
        if (projectCodeList.isNotEmpty()) {
            codeSpinner?.setEditable(false)
            codeListModel = jsonFileManager.readJSONfromFile(projectCodeList)
            //for points
            codeListModel.pointGroups[0].codes.let {
                it?.forEach { it1 ->
                    codeList.add(it1.code)
                    codeModelList.add(it1)
                }
            }
            //for lines
            codeListModel.lineGroups[0].codes.let {
                it?.forEach { it1 ->
                    codeList.add(it1.code)
                    codeModelList.add(it1)
                }
            }
            //for flatGroup
            codeListModel.flatGroups[0].codes.let {
                it?.forEach { it1 ->
                    codeList.add(it1.code)
                    codeModelList.add(it1)
                }
            }
            // Appended last and to codeList only, so the spinner always offers "default" when a
            // code list is in use.
            codeList.add("default")
        } else {
            // No code list: the user types codes freely.
            codeSpinner?.setEditable(true)
        }
    }

    /**
     * Restores the code last saved under codeKey, defaulting to "default". Nothing is selected
     * when that code is not in codeList, which is always the case while no code list is loaded.
     */
    protected fun retrieveCodeSpinner(codeKey: String) {
        val code =
            PreferenceManager.getDefaultSharedPreferences(context).getString(codeKey, "default")
        if (codeList.contains(code))
            codeSpinner?.selectItem(codeList.indexOf(code))
    }

    /**
     * Scales an osmdroid zoom to Google's range by the ratio of the two maximum zoom levels. For
     * example, with Google's maximum at 21 and osmdroid's at 29.99, an osmdroid zoom of 21 gives
     * 21 × 21 / 29.99 ≈ 14.7. gmap must already be set.
     */
    private fun osmToGoogleZoom(osmZoom: Double): Float {
        return (if (::osmMap.isInitialized) osmZoom * gmap!!.maxZoomLevel / osmMap.maxZoomLevel
        else osmZoom * gmap!!.maxZoomLevel).toFloat()
    }

    /**
     * Inverse of osmToGoogleZoom. With the same maxima, 14.7 gives 14.7 × 29.99 / 21 ≈ 21.0. Needs
     * both gmap and osmMap.
     */
    private fun googleToOsmZoom(googleZoom: Double): Double {
        return googleZoom * osmMap.maxZoomLevel / gmap!!.maxZoomLevel
    }

    /**
     * Clears isIrMap and asks for the Google map. The rest of the setup happens later in
     * onMapReady, on the main thread.
     */
    protected fun initGoogleMap(mapFragment: SupportMapFragment?) {
        isIrMap = false
        mapFragment!!.getMapAsync(this)
    }

    /**
     * Finishes Google setup in order: camera and UI settings, the progress dialog, the cluster
     * manager, KML and points, then a load watchdog and the subclass hook.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        Log.e("TAGONMAPREADY", "onMapReady: ")
        gmap = googleMap
        // Padding in pixels: 100 on the right and 105 at the bottom. Camera moves and bounds fits
        // centre in the area that remains.
        gmap?.setPadding(0, 0, 100, 105)
        gmap?.uiSettings?.isMapToolbarEnabled = false
        gmap?.uiSettings?.isZoomControlsEnabled = false
        gmap?.uiSettings?.isRotateGesturesEnabled = false
        // The idle listener registered here is replaced in setupClusterManager, so onCameraMove is
        // the one that keeps reporting scale on this engine.
        gmap?.setOnMapLongClickListener(this)
        gmap?.setOnCameraMoveListener(this)
        gmap?.setOnCameraIdleListener(this)
        googleMap.mapType = currentMapType
        // Restores the saved position at a converted zoom when one exists, otherwise moves to a
        // fixed default centre without changing zoom.
        val camera = if (currentPosition != null)
            CameraUpdateFactory.newLatLngZoom(
                currentPosition!!,
                osmToGoogleZoom(currentZoom)
            )
        else CameraUpdateFactory.newLatLng(LatLng(32.0, 53.0))
        gmap?.animateCamera(camera)
        // Non-cancelable, so the user waits until handleResponse dismisses it after the points are
        // drawn. The dismiss listener then calls onPdDismissed.
        pd.setMessage(getString(R.string.please_wait_to_load_points_on_map))
        pd.setCancelable(false)
        pd.show()
        pd.setOnDismissListener { onPdDismissed() }

        // Must precede addPointsMarker, because handleResponse feeds points into mClusterManager.
        setupClusterManager()
        // SimplePointsMapFragment instances skip the project KML and the project points here.
        if (this !is SimplePointsMapFragment) {
            val kmlList = KmlUtils.retrieveKmlListFromFile(project)
            processAndShowKml(kmlList)
            addPointsMarker()
        }
        // Only for BaseMapFragment: waits up to 15000 ms for the map-loaded callback and calls
        // notLoaded if it has not arrived by then.
        if (this is BaseMapFragment) {
            val coroutineScope = lifecycleScope
            coroutineScope.launch {
                // Waits until the map reports that its tiles are loaded
                val isLoaded = withTimeoutOrNull(15000) {
                    suspendCancellableCoroutine<Boolean> { continuation ->
                        gmap?.setOnMapLoadedCallback {
                            // The isActive check keeps a callback that fires after the timeout
                            // from resuming a continuation that has already been cancelled.
                            if (continuation.isActive) continuation.resume(true)
                        }
                    }
                }
                if (isLoaded == true) Log.e("TAGLOADEDMAP", "onMapReady: loaded")
                else {
                    (this@SurveyParent as BaseMapFragment).notLoaded()
                    Log.e("TAGLOADEDMAP", "onMapReady: not loaded")
                }
            }
        }
        // Runs last, so subclass code sees gmap, the cluster manager and the listeners already in
        // place.
        onGoogleMapReadyExtra()
    }

    /**
     * Loads osmdroid's global configuration from the default shared preferences.
     */
    protected fun configureOsmMap() {
        Configuration.getInstance().load(
            requireContext(),
            PreferenceManager.getDefaultSharedPreferences(requireContext())
        )
    }

    /**
     * Sets up the osmdroid view: tile source, zoom limits, starting camera, scale updates, tap and
     * long-press handling, then points and KML. A repeated call removes the previous events
     * overlay first.
     */
    protected fun initOsmMap(
        osmMapView: org.osmdroid.views.MapView
    ) {
        isIrMap = false
        osmMap = osmMapView
        // MAP_TYPE_NONE selects the alternate tile source, and any other Google type uses MAPNIK.
        osmMap.setTileSource(
            if (currentMapType != GoogleMap.MAP_TYPE_NONE) TileSourceFactory.MAPNIK
            else TileSourceFactory.ChartbundleWAC
        )

        osmMap.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        osmMap.setMultiTouchControls(true)
        // Zoom is limited to 2.2–29.99, and the world repeats only horizontally.
        osmMap.maxZoomLevel = 29.99
        osmMap.minZoomLevel = 2.2
        osmMap.isVerticalMapRepetitionEnabled = false
        osmMap.isHorizontalMapRepetitionEnabled = true
        // Here currentZoom is treated as a Google zoom and converted, but only when both a
        // position and gmap exist. Otherwise zoom 5.0 is used.
        val oldZoom =
            if (currentPosition != null && gmap != null) googleToOsmZoom(currentZoom) else 5.0
        osmMap.controller.setZoom(oldZoom)
        // Starts from the saved position, or from a fixed default centre, animated over 300 ms.
        val startPoint = if (currentPosition != null) GeoPoint(
            currentPosition!!.latitude, currentPosition!!.longitude
        ) else GeoPoint(32.0, 53.0)
        osmMap.controller.animateTo(startPoint, null, 300L)
        // Each scroll or zoom reports the zoom level and centre latitude through updateScale, so
        // the subclass can redraw its scale bar.
        osmMap.addMapListener(object : MapListener {
            override fun onScroll(event: ScrollEvent): Boolean {
                updateScaleView()
                return true
            }

            override fun onZoom(event: ZoomEvent): Boolean {
                updateScaleView()
                return true
            }

            private fun updateScaleView() {
                val zoomLevel = osmMap.zoomLevelDouble
                val center = osmMap.mapCenter
                updateScale(zoomLevel.toFloat(), (center as GeoPoint).latitude)
            }
        })
        if (eventsOverlay != null) {
            osmMap.overlays.remove(eventsOverlay)
        }
        // Add MapEventsOverlay for handling taps and long clicks
        eventsOverlay = MapEventsOverlay(object : MapEventsReceiver {
            // Collects the points whose ground distance from the tap is under 50 screen pixels at
            // the current zoom, and lists them in the selection dialog. It returns false so other
            // overlays still receive the tap.
            override fun singleTapConfirmedHelper(p: GeoPoint?): Boolean {
                val nearPoints = mutableListOf<MapPoint>()
                for (mapPoint in mapPoints) {
                    val distance = GeoPoint(mapPoint.pos.latitude, mapPoint.pos.longitude)
                        .distanceToAsDouble(p)
                    // metersToPixels converts the ground distance at the current zoom, so the 50
                    // px radius covers fewer metres as the user zooms in.
                    if (osmMap.projection.metersToPixels(distance.toFloat()) < 50.0) {
                        nearPoints.add(mapPoint)
                    }
                }
                if (nearPoints.isNotEmpty()) {
                    showPointsSelectDialog(nearPoints)
                }
                return false
            }

            // The long-press position is passed to the subclass as a Google LatLng. The event is
            // consumed by returning true.
            override fun longPressHelper(p: GeoPoint?): Boolean {
                onLongClick(LatLng(p!!.latitude, p.longitude))
                return true
            }
        })
        osmMap.overlays.add(eventsOverlay!!)

        // Points are queued before KML here; onMapReady calls them in the opposite order.
        // addPointsMarker runs one second later in both cases.
        if (this !is SimplePointsMapFragment) {
            addPointsMarker()
            val kmlList = KmlUtils.retrieveKmlListFromFile(project)
            processAndShowKml(kmlList)
        }
    }

    /**
     * Sets isIrMap and configures the irMap view once it is ready asynchronously. The style, the
     * camera and the long-click listener are set inside the callback, and the points are queued
     * from there.
     */
    protected fun initIrMap(irMapView: MapView) {
        isIrMap = true
        irMap = irMapView
        irMap.getMapAsync { mapboxMap ->
            irMapbox = mapboxMap
            mapboxMap.apply {
                // The icons "icon-mobile" and "icon-rover" are registered only after the style has
                // loaded. The symbol helpers use these names, and they create nothing while
                // irMapStyle is still null.
                setStyle(
                    Style.Builder().fromUri("https://map.ir/vector/styles/main/main_mobile_style.json")
                ) {
                    irMapStyle = it
                    irMapStyle?.addImage(
                        "icon-mobile",
                        requireContext().getDrawable(R.drawable.mobile_marker)!!
                    )
                    irMapStyle?.addImage(
                        "icon-rover",
                        requireContext().getDrawable(R.drawable.ic_rover_marker)!!
                    )
                }
                // Zooms to level 9 on a saved position, or to level 4 on a fixed default centre.
                val startPoint = if (currentPosition != null)
                    com.mapbox.mapboxsdk.geometry.LatLng(
                        currentPosition!!.latitude, currentPosition!!.longitude
                    )
                else null

                animateCamera(
                    if (startPoint != null)
                        com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngZoom(
                            startPoint, 9.0
                        )
                    else
                        com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngZoom(
                            com.mapbox.mapboxsdk.geometry.LatLng(32.4279, 53.6880), 4.0
                        )
                )
                // Long clicks are converted to a Google LatLng so that onLongClick has one
                // signature for all engines. Returning true consumes the event.
                addOnMapLongClickListener {
                    Log.e(
                        "TAGLATLNGIRMAP",
                        "onMapReady: lat${it.latitude}, lng${it.longitude}"
                    )
                    onLongClick(LatLng(it.latitude, it.longitude))
                    true
                }
                addPointsMarker()
            }
        }
    }

    /**
     * Connects the Google map to a ClusterManager. The manager takes over the camera-idle and
     * marker-click events, and draws with CustomMarkerRenderer. gmap must be set, because the
     * renderer gets it through !!.
     */
    private fun setupClusterManager() {
        mClusterManager = ClusterManager(requireContext(), gmap)
        // Replaces the idle listener set in onMapReady, so each camera stop re-clusters the
        // markers.
        gmap?.setOnCameraIdleListener(mClusterManager)
        gmap?.setOnMarkerClickListener(mClusterManager)
        mClusterManager?.setOnClusterItemClickListener { mapPoint -> handleClusterItemClick(mapPoint) }
        // A cluster click first opens the selection dialog for the points near the cluster's first
        // item, then moves the camera through handleClusterClick. That method returns true, which
        // marks the click as handled.
        mClusterManager?.setOnClusterClickListener { cluster ->
            val markerList: Collection<MapPoint> = cluster.items
            val firstItem: MapPoint = markerList.elementAt(0)
            handleClusterItemClick(firstItem)
            handleClusterClick(cluster)
        }
        customMarkerRenderer = CustomMarkerRenderer(requireActivity(), gmap!!, mClusterManager!!)
        mClusterManager!!.renderer = customMarkerRenderer
    }

    /**
     * Moves the camera through boundBox for the cluster's items and shows a short toast. boundBox
     * only moves when a receiver status exists.
     */
    private fun handleClusterClick(cluster: Cluster<MapPoint>): Boolean {
        val points = mutableListOf<MapPoint>()
        for (item in cluster.items) points.add(item)
        boundBox(points)
        Toast.makeText(activity, "handleClusterClick", Toast.LENGTH_SHORT).show()
        return true
    }

    /**
     * Rebuilds the active layer set, then draws it on Google when isGoogleMap is set and on
     * osmdroid otherwise.
     */
    protected fun processAndShowKml(
        kmlList: List<KmlModel>
    ) {
        processSelectedLayers(kmlList)
        if (isGoogleMap) displayKMLFileForGoogle()
        else displayKMLFileForOsm()
    }

    /**
     * Removes the layers drawn before, then records which layers to show. On the osmdroid path
     * Google layers are also removed when a Google map exists.
     */
    private fun processSelectedLayers(
        selectedLayers: List<KmlModel>
    ) {
        if (isGoogleMap) clearGoogleKmlLayers()
        else {
            clearOsmKmlLayers()
            if (gmap != null) clearGoogleKmlLayers()
        }
        // Also resets the zoom path, so a new selection without a zoom flag leaves the camera
        // alone.
        activeKmlLayersHashMap.clear()
        kmlLayerPathIsZoom = null
        // Destructures path, visibility and zoom flag from each KmlModel. The zoom flag is
        // recorded before the visibility check.
        for ((_, path, isVisible, _, isZoom) in selectedLayers) {
            if (isZoom) kmlLayerPathIsZoom = path
            if (!isVisible) continue
            // Parsing here acts as a filter: a file that throws on XML or I/O is logged and left
            // out, and both display methods then re-read each kept path from disk.
            try {
                activeKmlLayersHashMap[path] = KmlLayer(gmap, FileInputStream(path), activity)
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes every drawn Google KML layer from the map and forgets it.
     */
    private fun clearGoogleKmlLayers() {
        for (layer in googleKmlLayers) {
            layer.removeLayerFromMap()
        }
        googleKmlLayers.clear()
    }

    /**
     * Draws each active layer except the zoom layer, then draws the zoom layer last and fits the
     * camera to it. Each layer is parsed again from its file. A failure on one of the ordinary
     * layers is logged and skipped.
     */
    private fun displayKMLFileForGoogle() {
        for ((path, _) in activeKmlLayersHashMap) {
            if (path == kmlLayerPathIsZoom) continue
            try {
                val kmlFileStream = FileInputStream(File(path))
                val layer = KmlLayer(gmap, kmlFileStream, requireContext())
                layer.addLayerToMap()
                googleKmlLayers.add(layer)
                kmlFileStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The zoom layer is added after the others so the camera fit is the last camera move.
        kmlLayerPathIsZoom?.let {
            val layer =
                KmlLayer(gmap, FileInputStream(File(it)), requireContext())
            layer.addLayerToMap()
            googleKmlLayers.add(layer)
            moveToKmlLayer(layer)
        }
    }

    /**
     * Fits the camera to every point of the layer, including nested containers, with 100 px
     * padding. A layer that contributes no coordinates leaves the camera where it is.
     */
    private fun moveToKmlLayer(kmlLayer: KmlLayer) {
        // A LatLngBounds.Builder throws IllegalStateException from build() when nothing was
        // included; that case returns without moving.
        val boundsBuilder = LatLngBounds.Builder()
        for (kmlContainer in kmlLayer.containers) getCoordinatesFromKmlContainer(
            kmlContainer, boundsBuilder
        )
        val bounds = try { boundsBuilder.build() } catch (e: IllegalStateException) { return }
        gmap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
    }

    /**
     * Adds the coordinates of every point, line string and polygon placemark to the builder, then
     * recurses into nested containers. Other geometry kinds contribute nothing.
     */
    private fun getCoordinatesFromKmlContainer(
        container: KmlContainer, boundsBuilder: LatLngBounds.Builder
    ) {
        for (placemark in container.placemarks) {
            val geometry = placemark.geometry
            // flatten() merges the outer boundary and any holes into one list of coordinates.
            when (geometry) {
                is KmlPoint ->                     // Extract the coordinates from the KmlPoint
                    boundsBuilder.include(geometry.geometryObject)

                is KmlLineString ->                     // Extract the coordinates from the KmlLineString
                    for (latLng in geometry.geometryObject) boundsBuilder.include(latLng)

                is KmlPolygon ->                     // Extract the coordinates from the KmlPolygon
                    for (polygon in geometry.geometryObject.flatten()) boundsBuilder.include(polygon)
            }
        }
        // Recursively process nested containers
        for (nestedContainer in container.containers) getCoordinatesFromKmlContainer(
            nestedContainer, boundsBuilder
        )
    }

    /**
     * Parses each active file into one shared KmlDocument, builds an osmdroid overlay from it and
     * adds the overlay to the map. The zoom file is then parsed and its bounding box used for an
     * animated fit. A missing active file logs and returns at once, so later files, the fit and
     * the redraw are skipped.
     */
    private fun displayKMLFileForOsm() {
        val kmlDocument = KmlDocument()
        if (activeKmlLayersHashMap.isEmpty()) return
        for ((filename, _) in activeKmlLayersHashMap) {
            val kmlFile = File(filename)
            if (kmlFile.exists()) {
                kmlDocument.parseKMLFile(kmlFile)
                val kmlOverlay = kmlDocument.mKmlRoot.buildOverlay(osmMap, null, null, kmlDocument)
                osmKmlOverlays.add(kmlOverlay)
                osmMap.overlays.add(kmlOverlay)
            } else {
                Log.e("KML", "KML file does not exist at the specified path.")
                return
            }
        }
        kmlLayerPathIsZoom?.let {
            val zoomFile = File(it)
            if (zoomFile.exists()) {
                kmlDocument.parseKMLFile(zoomFile)
                // A null bounding box is logged and leaves the camera in place.
                val bounded = kmlDocument.mKmlRoot.getBoundingBox()
                if (bounded != null) osmMap.zoomToBoundingBox(bounded, true)
                else Log.e("KML", "Bounding box is null or invalid for the zoom KML layer.")
            }
        }
        osmMap.invalidate()
    }

    /**
     * Does nothing until initOsmMap has set osmMap. Otherwise it removes only the overlays built
     * from KML, leaving markers and other overlays.
     */
    private fun clearOsmKmlLayers() {
        if (::osmMap.isInitialized) {
            osmMap.overlays.removeAll(osmKmlOverlays)
            osmMap.invalidate()
            osmKmlOverlays.clear()
        }
    }

    /**
     * Lists every point drawn within 50 screen pixels of the clicked item, including the item
     * itself. For example, items drawn at (100, 200) and (130, 240) are exactly 50 px apart (a
     * 30-40-50 triangle), so the second one is not included. Always returns true, so the click
     * counts as handled.
     */
    private fun handleClusterItemClick(mapPoint: MapPoint): Boolean {
        if (mapPoints.isEmpty()) return true
        val intersectedPoints = mutableListOf<MapPoint>()
        val mapPointLatLng = LatLng(mapPoint.pos.latitude, mapPoint.pos.longitude)
        // Screen positions come from the current projection, so the same two points can group at
        // low zoom and separate at high zoom.
        val mapPointScreenPos = gmap!!.projection.toScreenLocation(mapPointLatLng)

        for (mapPoint in mapPoints) {
            val mapArgLatLng = LatLng(mapPoint.pos.latitude, mapPoint.pos.longitude)
            val mapArgScreenPos = gmap!!.projection.toScreenLocation(mapArgLatLng)

            val distance = sqrt(
                (mapPointScreenPos.x - mapArgScreenPos.x).toDouble().pow(2.0) +
                        (mapPointScreenPos.y - mapArgScreenPos.y).toDouble().pow(2.0)
            )
            if (distance < 50) intersectedPoints.add(mapPoint)
        }

        if (intersectedPoints.isNotEmpty()) {
            showPointsSelectDialog(intersectedPoints)
        }
        return true
    }

    /**
     * Single-choice dialog over the given points' names, with the first one preselected. Accept
     * loads that point from the project by its id, which must parse as an Int, and opens
     * PointDetailActivity with the project name and the point.
     */
    private fun showPointsSelectDialog(mapPoints: MutableList<MapPoint>) {
        val pointsPos = mapPoints.map { it.name.toString() }.toTypedArray()
        var positionSelected = 0
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle("Select Feature")
            .setSingleChoiceItems(pointsPos, 0) { _, which -> positionSelected = which }
            .setPositiveButton("Accept") { dialog, _ ->
                val selectedPointId = mapPoints[positionSelected].id
                val pointById = DbHelper.getPointById(
                    requireContext(), project, selectedPointId!!.toInt()
                )
                dialog.dismiss()
                val intent = Intent(requireContext(), PointDetailActivity::class.java)
                intent.putExtra("project", project)
                intent.putExtra("point", pointById)
                startActivity(intent)
            }.show()
    }

    /**
     * Draws a vector drawable at its intrinsic size into an ARGB_8888 bitmap for a Google marker
     * icon. The resource must exist and have positive intrinsic width and height; otherwise
     * getDrawable's null or createBitmap throws.
     */
    protected fun bitmapFromVector(
        context: Context, @DrawableRes vectorResId: Int
    ): BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        vectorDrawable?.setBounds(
            0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            vectorDrawable!!.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        vectorDrawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Same rendering as bitmapFromVector, but returns the raw Bitmap, with bounds taken from the
     * canvas, which has the drawable's intrinsic size.
     */
    fun getBitmapFromDrawable(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Shows "--" in every status field until the next status reaches showInfo.
     */
    protected fun resetData() {
        bottomSection.hrmsValue.text = "--"
        bottomSection.vrmsValue.text = "--"
        bottomSection.hdopValue.text = "--"
        bottomSection.ageValue.text = "--"
        bottomSection.fixQualityValue.text = "--"
        bottomSection.satNoValue.text = "--"
    }

    /**
     * Toggles the input panel. The arrow points up while the panel is hidden and down while it is
     * shown.
     */
    protected fun expandBottomSection() {
        if (isExpanded) {
            inputs.visibility = View.GONE
            expandBottomSection.setImageResource(R.drawable.ic_arrow_up_24)
            isExpanded = false
        } else {
            inputs.visibility = View.VISIBLE
            expandBottomSection.setImageResource(R.drawable.ic_arrow_down_24)
            isExpanded = true
        }
    }

    /**
     * Flips soundOn. The toast names the new state, and the icon is set to the opposite picture:
     * volume-up while sound is off, volume-off while it is on.
     */
    protected fun handleSoundFab() {
        if (soundOn) {
            fabSound.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_volume_up_black_24dp
                )
            )
            Toast.makeText(context, getString(R.string.sound_off), Toast.LENGTH_SHORT).show()
        } else {
            fabSound.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_volume_off_black_24dp
                )
            )
            Toast.makeText(context, getString(R.string.sound_on), Toast.LENGTH_SHORT).show()
        }
        soundOn = !soundOn
    }

    /**
     * Plays a 500 ms acknowledgement tone when sound is on and stops any tone when it is off. Any
     * exception, including an unset toneGen1, is ignored so a failed beep never stops a survey.
     */
    protected fun beep() {
        try {
            Log.e("TAGsoundOn", "beep: ${soundOn}")
            if (soundOn) toneGen1.startTone(ToneGenerator.TONE_PROP_ACK, 500)
            else toneGen1.stopTone()
        } catch (_: Exception) {
        }
    }

    /**
     * Places or moves the device marker on the active engine and makes the first camera jump to
     * it. A marker is created only when the quality is not 0; once it exists it is moved on every
     * call. A null hiroBinStatus counts as a quality other than 0, because the ?. comparison
     * yields null. isMobileLocation selects the phone icon instead of the rover icon.
     */
    protected fun handleAddDeviceMarker(latLng: LatLng, isMobileLocation: Boolean = false) {
        Log.e("TAGMN", "handleAddDeviceMarker: 0")
        if (isGoogleMap) {
            Log.e("TAGMN", "handleAddDeviceMarker: 1")
            // Removes any irMap device symbol and its manager so that a later switch back starts
            // from a new symbol.
            currentIrMapLocationMarker = null
            symbolManager?.delete(currentLocationIrMapSymbol)
            currentLocationIrMapSymbol = null
            symbolManager = null
            if (gmap != null) {
                Log.e("TAGMN", "handleAddDeviceMarker: 2")
                if (currentGoogleLocationMarker == null) {
                    // Both icons are anchored at (0.3, 1.0): 30 % from the left edge and at the
                    // bottom.
                    if (hiroBinStatus?.getQuality() != 0.toByte()) {
                        if (isMobileLocation) {
                            currentGoogleLocationMarker = gmap?.addMarker(
                                com.google.android.gms.maps.model.MarkerOptions().position(latLng).title("")
                                    .icon(bitmapFromVector(requireContext(), R.drawable.mobile_marker))
                                    .zIndex(1.0f)
                                    .anchor(0.3f, 1.0f)
                            )
                        } else {
                            Log.e("TAGMN", "handleAddDeviceMarker: 3")
                            currentGoogleLocationMarker = gmap?.addMarker(
                                com.google.android.gms.maps.model.MarkerOptions().position(latLng).title("")
                                    .icon(
                                        bitmapFromVector(
                                            requireContext(), R.drawable.ic_rover_marker
                                        )
                                    )
                                    .zIndex(1.0f)
                                    .anchor(0.3f, 1.0f)
                            )
                        }
                    }
                } else {
                    if (isMobileLocation) {
                        currentGoogleLocationMarker?.setIcon(
                            bitmapFromVector(
                                requireContext(), R.drawable.mobile_marker
                            )
                        )
                        currentGoogleLocationMarker?.setAnchor(0.3f, 1.0f)
                        currentGoogleLocationMarker?.position = latLng
                    } else {
                        currentGoogleLocationMarker?.setIcon(
                            bitmapFromVector(
                                requireContext(), R.drawable.ic_rover_marker
                            )
                        )
                        currentGoogleLocationMarker?.setAnchor(0.3f, 1.0f)
                        currentGoogleLocationMarker?.position = latLng
                    }
                }
                // Centres on the device only once, at the first fix whose quality is not 0.
                if (!isAnimatedAlready) {
                    if (hiroBinStatus?.getQuality() != 0.toByte()) {
                        gmap!!.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                latLng, gmap!!.maxZoomLevel
                            )
                        )
                        isAnimatedAlready = true
                    }
                }
            }
        } else {

            Log.e("TAGMARKERIRMAP", "handleAddDeviceMarker: 0 ${isIrMap}")
            if (isIrMap) {
                // currentIrMapLocationMarker is set at once, but the symbol itself appears only
                // after the 800 ms delay in addSymbolToMap. Updates in that window find
                // symbolManager null and change nothing.
                if (currentIrMapLocationMarker == null) {

                    Log.e("TAGMARKERIRMAP", "handleAddDeviceMarker: 1")
                    if (hiroBinStatus?.getQuality() != 0.toByte()) {
                        currentIrMapLocationMarker = MarkerOptions()
                        if (isMobileLocation) {
                            addSymbolToMap(
                                "icon-mobile",
                                com.mapbox.mapboxsdk.geometry.LatLng(latLng.latitude, latLng.longitude)
                            )
                        } else {
                            addSymbolToMap(
                                "icon-rover",
                                com.mapbox.mapboxsdk.geometry.LatLng(latLng.latitude, latLng.longitude)
                            )
                        }
                    }
                } else {
                    Log.e("TAGMARKERIRMAP", "handleAddDeviceMarker: 2")
                    // The irMap symbol is not moved. It is deleted and created again at the new
                    // position with the chosen icon.
                    symbolManager?.delete(currentLocationIrMapSymbol)
                    currentLocationIrMapSymbol = null
                    val symbolOptions = com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions()
                    symbolOptions.withLatLng(
                        com.mapbox.mapboxsdk.geometry.LatLng(
                            latLng.latitude, latLng.longitude
                        )
                    )
                    symbolOptions.withIconSize(1.0f)
                    if (isMobileLocation) symbolOptions.withIconImage(
                        "icon-mobile"
                    )
                    else symbolOptions.withIconImage(
                        "icon-rover"
                    )
                    currentLocationIrMapSymbol = symbolManager?.create(symbolOptions)
                }
                // The first jump on the irMap view uses zoom 17.
                if (!isAnimatedAlready) {
                    if (hiroBinStatus?.getQuality() != 0.toByte()) {
                        Log.e(
                            "TAGMARKERIRMAPSWWWSS",
                            "handleAddDeviceMarker: ${latLng.latitude}, ${latLng.longitude}"
                        )
                        irMapbox.animateCamera(
                            com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngZoom(
                                com.mapbox.mapboxsdk.geometry.LatLng(
                                    latLng.latitude, latLng.longitude
                                ), 17.0
                            )
                        )
                        isAnimatedAlready = true
                    }
                }
            } else {
                // Clears irMap state as in the Google branch, then works on the osmdroid marker
                // overlay.
                currentIrMapLocationMarker = null
                symbolManager?.delete(currentLocationIrMapSymbol)
                currentLocationIrMapSymbol = null
                symbolManager = null
                if (currentOsmLocationMarker == null) {
                    if (hiroBinStatus?.getQuality() != 0.toByte()) {
                        currentOsmLocationMarker = org.osmdroid.views.overlay.Marker(osmMap)
                        currentOsmLocationMarker?.position =
                            GeoPoint(latLng.latitude, latLng.longitude)
                        // A null info window means a tap on the device marker opens no bubble.
                        currentOsmLocationMarker?.infoWindow = null // Remove the info window
                        if (isMobileLocation) {
                            currentOsmLocationMarker?.icon = ContextCompat.getDrawable(
                                requireContext(), R.drawable.mobile_marker
                            )
                            currentOsmLocationMarker?.setAnchor(0.3f, 1.0f)
                        } else {
                            currentOsmLocationMarker?.icon = ContextCompat.getDrawable(
                                requireContext(), R.drawable.ic_rover_marker
                            )
                            currentOsmLocationMarker?.setAnchor(0.3f, 1.0f)
                        }

                        // A new overlay needs invalidate to be drawn at once; moving an existing
                        // marker below also invalidates.
                        osmMap.overlays.add(currentOsmLocationMarker)
                        osmMap.invalidate()
                    }
                } else {
                    if (isMobileLocation) {
                        currentOsmLocationMarker?.position =
                            GeoPoint(latLng.latitude, latLng.longitude)
                        currentOsmLocationMarker?.icon = ContextCompat.getDrawable(
                            requireContext(), R.drawable.mobile_marker
                        )
                        currentOsmLocationMarker?.setAnchor(0.3f, 1.0f)
                    } else {
                        currentOsmLocationMarker?.position =
                            GeoPoint(latLng.latitude, latLng.longitude)
                        currentOsmLocationMarker?.icon = ContextCompat.getDrawable(
                            requireContext(), R.drawable.ic_rover_marker
                        )
                        currentOsmLocationMarker?.setAnchor(0.3f, 1.0f)
                    }
                    osmMap.invalidate()
                }
                // The first jump sets zoom to enoughOsmZoom and stores it in currentZoom, so later
                // engine switches start from that zoom.
                if (!isAnimatedAlready) {
                    if (hiroBinStatus?.getQuality() != 0.toByte()) {
                        currentZoom = enoughOsmZoom
                        osmMap.controller.setZoom(enoughOsmZoom)
                        osmMap.controller.animateTo(GeoPoint(latLng.latitude, latLng.longitude))
                        isAnimatedAlready = true
                    }
                }
            }

        }
    }

    /**
     * Draws one point symbol on the irMap view through a new SymbolManager created for that call.
     * Nothing is drawn while irMapStyle is null.
     */
    private fun addSymbolPointsToMap(iconName: String, point: com.mapbox.mapboxsdk.geometry.LatLng, name: String) {
        lifecycleScope.launch {
            irMapStyle?.let { style ->
                symbolManagerPoints = SymbolManager(irMap, irMapbox, style)
                // A click on any point symbol lists every point in mapPoints. Unlike the Google
                // and osmdroid handlers, there is no distance filter.
                symbolManagerPoints.addClickListener(OnSymbolClickListener {
                    val mapPoints = mutableListOf<MapPoint>()
                    for (mapPoint in this@SurveyParent.mapPoints) {
                        mapPoints.add(mapPoint)
                    }
                    if (mapPoints.isNotEmpty()) {
                        showPointsSelectDialog(mapPoints)
                    }
                    true
                })
                // Overlap is allowed so that nearby point symbols are all drawn instead of being
                // hidden by collision checks.
                symbolManagerPoints.iconAllowOverlap = true
                symbolManagerPoints.iconRotationAlignment = "viewport"

                val symbolOptions = com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions()
                symbolOptions.withLatLng(point)
                symbolOptions.withIconImage(iconName)
                symbolOptions.withIconSize(1.0f)
                symbolManagerPoints.create(symbolOptions)
            }
        }
    }

    /**
     * Waits 800 ms, then draws the device symbol through a new symbolManager. The result is kept
     * in currentLocationIrMapSymbol so the next update or an engine switch can delete it.
     */
    private fun addSymbolToMap(iconName: String, point: com.mapbox.mapboxsdk.geometry.LatLng) {
        lifecycleScope.launch {
            delay(800)
            irMapStyle?.let { style ->
                symbolManager = SymbolManager(irMap, irMapbox, style)
                symbolManager?.iconAllowOverlap = true
                symbolManager?.iconRotationAlignment = "viewport"

                val symbolOptions = com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions()
                symbolOptions.withLatLng(point)
                symbolOptions.withIconImage(iconName)
                symbolOptions.withIconSize(1.0f)
                currentLocationIrMapSymbol = symbolManager?.create(symbolOptions)
                Log.e("TAGADDTOSYMBOL", "addSymbolToMap: ")
            }
        }
    }

    /**
     * Toggles between following the receiver and showing all points. Entering follow mode centres
     * on the receiver at the closest zoom, Google maximum or enoughOsmZoom, when a status exists.
     * Leaving it fits the camera to mapPoints. The button icon names the next action.
     */
    protected fun handleZoom() {
        if (!zoomIn) {
            zoomIn = true
            if (hiroBinStatus != null) {
                if (isGoogleMap) {
                    val current = LatLng(hiroBinStatus?.latitude!!, hiroBinStatus?.longitude!!)
                    gmap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(current, gmap!!.maxZoomLevel))
                    currentZoom = gmap!!.maxZoomLevel.toDouble()
                } else {
                    if (::osmMap.isInitialized) {
                        val startPoint = GeoPoint(hiroBinStatus!!.latitude, hiroBinStatus!!.longitude)
                        osmMap.controller.setZoom(enoughOsmZoom)
                        osmMap.controller.animateTo(startPoint)
                        currentZoom = enoughOsmZoom
                    }
                }
            }
            fabZoom.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_view_full_screen
                )
            )
        } else {
            // On osmdroid the fit uses a 100 px border, and any failure, such as an empty point
            // list, is ignored so the button still toggles.
            zoomIn = false
            if (isGoogleMap) {
                zoomToPointBounds(mapPoints)
            } else {
                try {
                    val bounds = BoundingBox.fromGeoPoints(getGeoPointsFromMapPoints(mapPoints))
                    osmMap.zoomToBoundingBox(bounds, true, 100)
                } catch (_: Exception) {
                }
            }
            fabZoom.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_view_exit_full_screen
                )
            )
        }
    }

    /**
     * Fits the Google camera to every point, with padding of a quarter of the screen width: 270 px
     * on a 1080 px wide screen. An empty list leaves the camera unchanged.
     */
    protected fun zoomToPointBounds(mapPoints: List<MapPoint>) {
        Log.d("zoom", "zoomToPointBounds: ${mapPoints.size}")
        val bounds = LatLngBounds.builder()
        var countP = 0
        for (point in mapPoints) {
            bounds.include(point.getPosition())
            countP++
        }
        if (countP > 0) {
            val boundBox = bounds.build()
            // Full display dimensions are used as the map size for the fit.
            val mapWidth = resources.displayMetrics.widthPixels  // Screen width
            val mapHeight = resources.displayMetrics.heightPixels  // Screen height

            // Padding of a quarter of the screen width
            val padding = (mapWidth * 0.25).toInt()

            gmap!!.animateCamera(
                CameraUpdateFactory.newLatLngBounds(boundBox, mapWidth, mapHeight, padding)
            )
        }
    }

    /**
     * Although a bounds is built, it is used only to require at least one point. The camera is
     * then moved to the receiver, and nothing happens without a receiver status. With zoomIn false
     * it pans and keeps the zoom; with zoomIn true it centres at the closest zoom and stores that
     * zoom in currentZoom.
     */
    protected fun boundBox(mapPoints: List<MapPoint>) {
        val bounds = LatLngBounds.builder()
        var countP = 0
        for (point in mapPoints) {
            bounds.include(point.getPosition())
            countP++
        }
        if (countP > 0) {
            val boundBox = bounds.build()
            if (!zoomIn && hiroBinStatus != null) {
                if (isGoogleMap) gmap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(hiroBinStatus?.latitude!!, hiroBinStatus?.longitude!!),
                        gmap!!.cameraPosition.zoom
                    )
                )
                else osmMap.controller.animateTo(
                    GeoPoint(
                        hiroBinStatus?.latitude!!, hiroBinStatus?.longitude!!
                    )
                )
            }
            if (zoomIn && hiroBinStatus != null) {
                if (isGoogleMap) {
                    Log.e(
                        "TAGHIROBINSURVEY",
                        "boundBox: ${hiroBinStatus?.latitude} -- ${hiroBinStatus?.longitude}"
                    )
                    val current = LatLng(hiroBinStatus?.latitude!!, hiroBinStatus?.longitude!!)
                    gmap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(current, gmap!!.maxZoomLevel))
                    currentZoom = gmap!!.maxZoomLevel.toDouble()
                } else {
                    val startPoint = GeoPoint(hiroBinStatus?.latitude!!, hiroBinStatus?.longitude!!)
                    if (::osmMap.isInitialized) {
                        osmMap.controller.setZoom(enoughOsmZoom)
                        osmMap.controller.animateTo(startPoint)
                        currentZoom = enoughOsmZoom
                    }
                }
            }
        }
    }

    /**
     * 3D distance from the current UTM position to the base station. The base is converted to UTM
     * in the project zone, and the height difference is the receiver altitude minus the station
     * altitude. For example, dx 3, dy 4 and dz 12 give 13. Returns the formatted text; needs
     * hiroBinStatus.
     */
    protected fun setBaseDistance(
        utm: CoordinateConversion.UTM, stationInfo: Events.StationInfoS10
    ): String {
        val baseUtm = DbHelper.getUtmPoint(
            requireContext(),
            project,
            stationInfo.getLongitude(),
            stationInfo.getLatitude(),
            zone
        )
        val x = utm.getEasting() - baseUtm.getEasting()
        val y = utm.getNorthing() - baseUtm.getNorthing()
        val z = hiroBinStatus?.getAltitude()!! - stationInfo.getAltitude()

        val distance = sqrt(x.pow(2) + y.pow(2) + z.pow(2))
        return MyDecimalFormatter.getFormatted(distance, "distance")
    }

    /**
     * After a 1000 ms delay on the main thread, rebuilds mapPoints from the project's stored
     * items, coloured with getPointColor, and sends them to the renderer of the active engine. A
     * JSON error is logged and leaves mapPoints empty.
     */
    protected fun addPointsMarker() {
        Handler(Looper.getMainLooper()).postDelayed({
            var myItems: List<MyItem>? = null
            try {
                val pReader = MyPointsReader()
                myItems = pReader.read(App.get(), project)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            mapPoints.clear()
            for (myItem in myItems.orEmpty()) {
                val mapPoint = MapPoint(
                    myItem.getSnippet(),
                    myItem.getLabel(),
                    "0", myItem.getPosition(),
                    getPointColor(myItem.code)
                )

                mapPoints.add(mapPoint)
                Log.e("TAGISGOOGLEMAP", "addPointsMarker: ${myItem.getPosition()}")


            }
            // isGoogleMap is checked first, then isIrMap; osmdroid is the fallback.
            if (isGoogleMap) handleResponse(mapPoints)
            else if (isIrMap) {
                handleIrMapResponse(mapPoints)
            } else handleOsmResponse(mapPoints)
        }, 1000) // 1000 milliseconds = 1 second

    }

    /**
     * Launches one coroutine per point. Each waits 1000 ms, registers the "icon-point" image on
     * the style, then draws that point as a symbol.
     */
    protected fun handleIrMapResponse(
        mapPoints: MutableList<MapPoint>
    ) {
        for (point in mapPoints) {
            lifecycleScope.launch {
                delay(1000)

                requireContext().getDrawable(R.drawable.circle_marker_irmap)?.let {
                    irMapStyle?.addImage(
                        "icon-point",
                        it
                    )
                }
                Log.e("TAGPOSIRMAP", "handleIrMapResponse: ${point.pos.latitude}")
                addSymbolPointsToMap(
                    "icon-point",
                    com.mapbox.mapboxsdk.geometry.LatLng(
                        point.pos.latitude, point.pos.longitude
                    ),
                    point.name.toString()
                )
            }
        }
    }

    /**
     * Draws the optional track polyline and one labelled circle per point on osmdroid, then after
     * 100 ms redraws, moves the camera through boundBox and dismisses pd.
     */
    protected fun handleOsmResponse(
        mapPoints: MutableList<MapPoint>, isAutoCollect: Boolean = false
    ) {
        val coroutineScope = lifecycleScope
        // handle polyline
        coroutineScope.launch {
            // Polyline mode, enabled by DRAW_POLYLINE: an END_INDEX_DRAW_POLYLINE of -1 means this
            // is the first call since it was enabled, so only the start index is stored and
            // nothing is drawn. With 10 points the stored index is 10, or 9 for auto-collect,
            // which also includes the current last point. A later call with 13 points draws a line
            // through indices 10 to 12.
            if (PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getBoolean("DRAW_POLYLINE", false)
            ) {
                val endIndex = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getInt("END_INDEX_DRAW_POLYLINE", -1)
                if (endIndex == -1) {
                    if (isAutoCollect) PreferenceManager.getDefaultSharedPreferences(
                        requireContext()
                    ).edit().putInt("END_INDEX_DRAW_POLYLINE", mapPoints.lastIndex)
                        .apply()
                    else PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                        .putInt("END_INDEX_DRAW_POLYLINE", mapPoints.lastIndex + 1).apply()
                } else {
                    val filteredMapPoints = mutableListOf<GeoPoint>()
                    for ((idx, item) in mapPoints.withIndex()) {
                        if (idx >= endIndex) filteredMapPoints.add(
                            GeoPoint(
                                item.pos.latitude, item.pos.longitude
                            )
                        )
                    }
                    // Stroke 8 px in the profile blue, anti-aliased; the line is also kept in
                    // osmPolylineList.
                    val polyline = org.osmdroid.views.overlay.Polyline(osmMap).apply {
                        setPoints(filteredMapPoints)
                        outlinePaint.color =
                            ContextCompat.getColor(requireContext(), R.color.blue2Profile)
                        outlinePaint.strokeWidth = 8f  // Set the stroke width
                        outlinePaint.style = Paint.Style.STROKE
                        outlinePaint.isAntiAlias = true  // Enable antialiasing
                    }
                    osmPolylineList.add(polyline)
                    osmMap.overlays.add(polyline)
                }
            }
        }
        // end handle polyline

        for (point in mapPoints) {
            // Circles are drawn only while the fragment is attached and osmMap is set; otherwise
            // the point is skipped.
            if (context != null && ::osmMap.isInitialized) {
                val circle = MarkerWithLabel(osmMap, point.name)
                circle.position = GeoPoint(point.pos.latitude, point.pos.longitude)
                circle.title = point.name
                circle.snippet = point.code
                circle.setAnchor(0.5f, 1.0f)
                Log.e(
                    "TAGCOLOROSM",
                    "handleOsmResponse: ${getPointColor(point.color)} - main: ${point.color}"
                )
                // The circle is filled with the point's colour string, which Color.parseColor must
                // accept, and gets a 1 dp white border. drawableToBitmap renders it at 50 × 50 px,
                // whatever setSize asked for.
                val circleDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.parseColor(point.color))
                    setStroke(dpToPx(1), ContextCompat.getColor(context!!, R.color.white))
                    setSize(dpToPx(15), dpToPx(15))
                }
                val circleBitmap = drawableToBitmap(circleDrawable)
                circle.icon = BitmapDrawable(context?.resources, circleBitmap)
                osmMap.overlays.add(circle)

                // Returning false leaves the click to osmdroid's default marker handling.
                circle.setOnMarkerClickListener { marker, mapView ->
                    false
                }
            }

            Handler().postDelayed({
                osmMap.invalidate()
                boundBox(mapPoints)
                pd.dismiss()
            }, 100) // Adjust the delay time as needed (in milliseconds)
        }
    }

    /**
     * Renders the drawable stretched to a fixed 50 × 50 px bitmap.
     */
    private fun drawableToBitmap(drawable: GradientDrawable): Bitmap {
        val bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Google counterpart of handleOsmResponse: the same start-index polyline rule, drawn as a
     * geodesic 8 px line, then every point handed to the cluster manager. After 100 ms it
     * re-clusters, moves the camera through boundBox and dismisses pd, which triggers
     * onPdDismissed.
     */
    protected fun handleResponse(mapPoints: MutableList<MapPoint>, isAutoCollect: Boolean = false) {
        val coroutineScope = lifecycleScope
        // handle polyline
        coroutineScope.launch {
            if (PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getBoolean("DRAW_POLYLINE", false)
            ) {
                val endIndex = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getInt("END_INDEX_DRAW_POLYLINE", -1)
                if (endIndex == -1) {
                    if (isAutoCollect) PreferenceManager.getDefaultSharedPreferences(
                        requireContext()
                    ).edit().putInt("END_INDEX_DRAW_POLYLINE", mapPoints.lastIndex)
                        .apply()
                    else PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                        .putInt("END_INDEX_DRAW_POLYLINE", mapPoints.lastIndex + 1).apply()
                } else {
                    // Same start-index rule as in handleOsmResponse: only points at or after
                    // endIndex form the line.
                    val filteredMapPoints = mutableListOf<MapPoint>()
                    for ((idx, item) in mapPoints.withIndex()) {
                        if (idx >= endIndex) filteredMapPoints.add(item)
                    }
                    val polyline = gmap?.addPolyline(
                        PolylineOptions().addAll(filteredMapPoints.map { it.pos }).width(8f)
                            .color(ContextCompat.getColor(requireContext(), R.color.blue2Profile))
                            .geodesic(true)
                    )

                    if (polyline != null) gMapPolylineList.add(polyline)
                }
            }
        }
        // end handle polyline


        mClusterManager?.clearItems()
        // Clustering right after clearing removes the old markers before the new items are added
        // and clustered.
        mClusterManager?.cluster()
        mClusterManager?.addItems(mapPoints)
        mClusterManager?.cluster()
        Handler().postDelayed({
            mClusterManager?.cluster()
            boundBox(mapPoints)
            pd.dismiss()
        }, 100) // Adjust the delay time as needed (in milliseconds)
    }

    /**
     * Copies each point's position into an osmdroid GeoPoint, keeping the order, for
     * BoundingBox.fromGeoPoints.
     */
    protected fun getGeoPointsFromMapPoints(mapPoints: List<MapPoint>): List<GeoPoint> {
        val geoPoints = mutableListOf<GeoPoint>()
        for (point in mapPoints) {
            geoPoints.add(GeoPoint(point.pos.latitude, point.pos.longitude))
        }
        return geoPoints
    }

    /**
     * Sets enabled state on the layout and, recursively, on every descendant, containers included.
     */
    protected fun disableViews(layout: ViewGroup, enableState: Boolean) {
        layout.isEnabled = enableState
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child is ViewGroup) disableViews(child, enableState)
            else child.isEnabled = enableState
        }
    }

    /**
     * Fills the status panel. Quality codes 0–8 map to fixed labels, and 5 shows PPP instead of
     * FLOAT when Constants.PPP_ON is set. HRMS is red when above 0.1 or exactly 0. Satellites show
     * as tracked/in view, and an age of 0 shows "-".
     */
    protected fun showInfo(status: HiroBinStatus) {
        bottomSection.fixQualityValue.text = when (status.getQuality().toInt()) {
            0 -> "Invalid"//"NONE"
            1 -> "SPS"
            2 -> "DGNSS"//DGPS
            3 -> "PPS"
            4 -> "FIX"
            5 -> {
                if (Constants.PPP_ON) "PPP"
                else "FLOAT"
            }

            6 -> "ESTIMATED"
            7 -> "MANUAL"
            8 -> "SIMULATION"
            else -> "Unknown"
        }
        bottomSection.hdopValue.text = df1.format(status.getHdop())
        bottomSection.hrmsValue.text = df.format(status.getHRMS())
        bottomSection.hrmsValue.setTextColor(
            if (status.getHRMS() > 0.1 || status.getHRMS() == 0.0) Color.RED
            else Color.BLACK
        )
        bottomSection.vrmsValue.text = df.format(status.getVRMS())
        bottomSection.satNoValue.text =
            "${status.getTracked()}/${status.getInView()}"
        bottomSection.ageValue.text =
            if (status.getAge().toInt() == 0) "-" else status.getAge().toString()
    }

    /**
     * Returns the height label and its formatted value. With a geoid enabled (first == 1) whose
     * grid loads, the orthometric height realZ - N is shown; otherwise the ellipsoidal height.
     * third == 1 selects the bundled grid file in filesDir/Geoid; otherwise second is used as the
     * grid path. For example, h = 1250.3 and N = 20.0 give 1230.3.
     */
    protected fun handleHeight(): Pair<String, String> {
        var geoidN = 0f
        // The geoid setting is a triple: first == 1 enables it, third == 1 selects the bundled
        // grid, and second holds a user grid path.
        val geoid = DbHelper.getGeoid(context, project)
        val internalISref =
            requireContext().filesDir.path + File.separator + "Geoid" + File.separator + "irg2018.GGF"
        var gridLoaded = false
        if (geoid.first != 1) geoidN = 0f
        else if (geoid.third == 1) gridLoaded = geoidUtils.loadGridFile(internalISref)
        else gridLoaded = geoidUtils.loadGridFile(geoid.second)

        // When no grid is loaded, geoidN stays 0 and the label reports ellipsoidal height.
        if (gridLoaded)
            geoidN = geoidUtils.geoidh(
                hiroBinStatus!!.getLatitude().toFloat(), hiroBinStatus!!.getLongitude().toFloat()
            )
        val realZ = calcRealAltitude(rodHeight)

        val vHeight: String
        val vHeightStr: String
        if (!gridLoaded) {
            vHeight = MyDecimalFormatter.getFormatted(realZ, "elevation")
            vHeightStr = "Ellip. height:"
        } else {
            vHeight = MyDecimalFormatter.getFormatted(realZ - geoidN, "elevation")
            vHeightStr = "Ortho. height:"
        }
        return Pair(vHeightStr, vHeight)
    }

    /**
     * Reduces the receiver's altitude to ground height, checking devices in order: M20, S22, M30,
     * then the generic rule. M20 with an internal engine subtracts the rod plus CONTROLLER_HEIGHT
     * + M20_HELIX_ANTENNA_PHASE_HEIGHT (0.24) for the internal antenna, or the rod plus
     * externalAntennaHeight for an external one, and returns 0 for NONE or other types. Generic
     * example: altitude 1250.0 with a 2.0 rod gives 1247.905 at tilt 0, and 1250 − 2.095 × cos 60°
     * = 1248.9525 at 60°.
     */
    protected fun calcRealAltitude(rodHeight: Float): Float {
        var consAntennaphase = 0f
        // Needs hiroBinStatus for every branch except the M20 antenna types that return 0.
        return if (App.isM20()) {
            var z = if (App.getEngineMode() == MyUtils.EngineMode.INTERNAL) {
                if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                    0f
                } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                    consAntennaphase =
                        CONTROLLER_HEIGHT + M20_HELIX_ANTENNA_PHASE_HEIGHT
                    hiroBinStatus!!.getAltitude()!! - consAntennaphase - rodHeight
                } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                    consAntennaphase = externalAntennaHeight
                    hiroBinStatus!!.getAltitude()!! - consAntennaphase - rodHeight
                } else {
                    0f
                }
            } else { //external engine
                // An external engine always subtracts externalAntennaHeight plus the rod, whatever
                // antenna type is set.
                consAntennaphase = externalAntennaHeight
                hiroBinStatus!!.getAltitude()!! - consAntennaphase - rodHeight
            }
            z
        } else if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
            // With IMU enabled, the rod plus antenna phase is projected vertically with
            // cos(Constants.TILT_ANGLE), the value being passed to cos unchanged. Without IMU the
            // full length is subtracted.
            if (Constants.ENABLE_IMU) {
                Log.e("TAGENABLEIMUEALT", "showUtmInfo: enable imu")
                hiroBinStatus?.getAltitude()
                    ?.toDouble()
                    ?.minus((rodHeight + Constants.ANTENNA_PHASE) * cos(Constants.TILT_ANGLE))
                    ?.toFloat()!!
            } else {
                Log.e(
                    "TAGRODHEIGHT",
                    "sum: ${
                        hiroBinStatus?.getAltitude()!! - rodHeight - Constants.ANTENNA_PHASE
                    }, rod ${rodHeight}" + "alt ${hiroBinStatus?.getAltitude()}"
                )
                hiroBinStatus?.getAltitude()!! - rodHeight - Constants.ANTENNA_PHASE
            }
        } else if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            if (Constants.ENABLE_IMU) {
                Log.e("TAGENABLEIMUEALT", "showUtmInfo: enable imu")
                hiroBinStatus?.getAltitude()
                    ?.toDouble()
                    ?.minus((rodHeight + ConstantM30.ANTENNA_PHASE) * cos(Constants.TILT_ANGLE))
                    ?.toFloat()!!
            } else {
                Log.e(
                    "TAGRODHEIGHT",
                    "sum: ${
                        hiroBinStatus?.getAltitude()!! - rodHeight - ConstantM30.ANTENNA_PHASE
                    }, rod ${rodHeight}" + "alt ${hiroBinStatus?.getAltitude()}"
                )
                hiroBinStatus?.getAltitude()!! - rodHeight - ConstantM30.ANTENNA_PHASE
            }
        } else if (tiltAngle == 0f) {
            // The generic rule takes tiltAngle in degrees and converts it to radians below before
            // projecting the rod plus ANTENNA_PHASE_HEIGHT.
            hiroBinStatus?.getAltitude()!! - rodHeight - ANTENNA_PHASE_HEIGHT
        } else {
            hiroBinStatus?.getAltitude()!!
                .minus((rodHeight + ANTENNA_PHASE_HEIGHT) * cos(tiltAngle * PI / 180))
                .toFloat()
        }
    }

    /**
     * Horizontal distance in UTM from the project's last GIS point to the given position. The
     * point's x and y go in the positions where setBaseDistance passes longitude and latitude.
     */
    protected fun calcDistance(utm: CoordinateConversion.UTM): Double {
        // Calc distance from last point
        val lastPoint = DbHelper.getLastGisPoint(context, project)
        val lastUtm = DbHelper.getUtmPoint(
            context,
            project,
            lastPoint.x.toDouble(),
            lastPoint.y.toDouble(), zone
        )
        val x = utm.getEasting() - lastUtm.getEasting()
        val y = utm.getNorthing() - lastUtm.getNorthing()
        val distance = sqrt(x.pow(2) + y.pow(2))
        // The formatted text is parsed back to a Double, so the result carries the formatter's
        // rounding.
        return MyDecimalFormatter.getFormatted(distance, "distance").toDouble()
    }

    /**
     * Returns the names of failing checks; an empty list means all pass. Quality is ranked SPS 2,
     * DGNSS 3, FLOAT 4, FIX 5, and every other code 1. HRMS, VRMS, HDOP and age fail only when
     * strictly above the thresholds stored as strings in MAP_SETTING (defaults 0.05, 0.1, 2 and
     * 20). Example: quality 5 ranks 4, so with the default required solution FIX (5), "solution"
     * is added.
     */
    protected fun checkQualityAlertSettingValues(): ArrayList<String> {
        var quality = 1

        when (hiroBinStatus!!.getQuality().toInt()) {
            0 -> quality = 1
            1 -> quality = 2
            2 -> quality = 3
            3 -> quality = 1
            4 -> quality = 5
            5 -> quality = 4
            6 -> quality = 1
            7 -> quality = 1
            8 -> quality = 1
        }

        val arrayList = arrayListOf<String>()
        if (hiroBinStatus!!.getHRMS() > mapSettingSharePref.getString("hrms", "0.05")!!
                .toDouble()
        ) {
            arrayList.add("hrms")
        }
        if (hiroBinStatus!!.getVRMS() > mapSettingSharePref.getString("vrms", "0.1")!!
                .toDouble()
        ) {
            arrayList.add("vrms")
        }
        if (hiroBinStatus!!.getHdop() > mapSettingSharePref.getString("hdop", "2")!!
                .toDouble()
        ) {
            arrayList.add("hdop")
        }
        if (hiroBinStatus!!.getAge() > mapSettingSharePref.getString("age", "20")!!
                .toDouble()
        ) {
            arrayList.add("age")
        }
        var solution = 1
        // The required solution is ranked on the same scale as the quality above, and unknown
        // names rank 1, which every quality meets.
        when (mapSettingSharePref.getString("solution", "FIX")) {
            "SPS" -> solution = 2
            "DGNSS" -> solution = 3
            "FIX" -> solution = 5
            "FLOAT" -> solution = 4
            else -> solution = 1
        }
        if (quality < solution) arrayList.add("solution")

        return arrayList
    }

    /**
     * Called at the end of onMapReady, after the cluster manager, KML and point loading are set
     * up.
     */
    protected open fun onGoogleMapReadyExtra() {}
    /**
     * Receives long clicks from all three engines, always as a Google LatLng.
     */
    abstract fun onLongClick(position: LatLng)
    /**
     * Called when pd is dismissed, which handleResponse and handleOsmResponse do after drawing
     * points.
     */
    abstract fun onPdDismissed()
    /**
     * Receives the current zoom and centre latitude from Google camera moves and from osmdroid
     * scroll and zoom events.
     */
    abstract fun updateScale(zoomLevel: Float, latitude: Double)

    /**
     * Truncates toward zero: at density 2.75, 15 dp gives 41.25 and so 41 px.
     */
    private fun dpToPx(dp: Int): Int {
        val density = requireContext().resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * The Google long click is forwarded unchanged to the subclass hook.
     */
    override fun onMapLongClick(p: LatLng) {
        this.onLongClick(p)
    }

    /**
     * Reports the camera's zoom and target latitude. It is registered in onMapReady, and gmap must
     * be set.
     */
    override fun onCameraMove() {
        val zoomLevel = gmap?.cameraPosition?.zoom!!
        val latitude = gmap?.cameraPosition?.target!!.latitude
        updateScale(zoomLevel, latitude)
    }

    /**
     * Same report as onCameraMove, but setupClusterManager registers the cluster manager as the
     * idle listener in its place.
     */
    override fun onCameraIdle() {
        val zoomLevel = gmap?.cameraPosition?.zoom!!
        val latitude = gmap?.cameraPosition?.target!!.latitude
        updateScale(zoomLevel, latitude)
    }

    /**
     * Declares the notLoaded callback, which onMapReady invokes on BaseMapFragment when the map
     * has not loaded within 15000 ms.
     */
    interface OnLoadedGoogleMap {
        fun notLoaded()
    }
}
