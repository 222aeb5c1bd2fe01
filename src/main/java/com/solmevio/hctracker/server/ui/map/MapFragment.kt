/*
 * Shows a MapLibre map and lets the user pick a location on it, which is handed back to the caller
 * as a fragment result. onViewCreated asks the view model for a map token, and loadData waits for
 * the answer. On success, initMaplibre downloads the server's style JSON, rewrites its glyph and
 * tile URLs to carry the token, and applies it. Once the style loads, loadPointsFromDatabase draws
 * stored points as markers and initOnMapTapped registers the tap and long-press handlers.
 * projectPointList links the loader and the tap handler, and every MapView lifecycle call is
 * forwarded from the fragment's own callbacks.
 */
package com.solmevio.hctracker.server.ui.map

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.solmevio.hctracker.App
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.MyPointsReader
import com.solmevio.hctracker.activities.model.MyItem
import com.solmevio.hctracker.databinding.FragmentMapBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelNtripChecker
import dagger.hilt.android.AndroidEntryPoint
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import kotlin.math.max
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.Point
import org.osmdroid.util.GeoPoint

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment(){
    /**
     * Set in onCreateView and cleared in onDestroyView. The nullable binding getter lets callbacks
     * that arrive after the view is gone skip their work through ?. calls.
     */
    private var _binding: FragmentMapBinding? = null
    private val binding get() = _binding

    private val viewModel : ViewModelNtripChecker by viewModels()
    /**
     * A new dialog is created for each Loading state; the Success and Error branches cancel
     * whichever one is current.
     */
    private var dialogLoading : Dialog? = null

    /**
     * Holds the style download coroutine. It is cancelled before a new download starts and in
     * onDestroyView, so at most one download runs for the view.
     */
    private var styleJob: Job? =null

    /**
     * Each entry is position, label and altitude. The loader appends to it on an IO thread, and
     * the click listener scans it on the main thread to find the marker nearest a tap.
     */
    private val projectPointList = arrayListOf<Triple<GeoPoint, String, Double>>()

    private var selectedMapLibreMarkerId: String? = null
    /**
     * A single fixed id makes every selection reuse one image, source and layer, so a new
     * selection replaces the old highlight instead of adding another.
     */
    private val selectedMarkerFixedId = "selected_point_marker"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMapBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // MapView.onCreate has to run before the lifecycle calls forwarded from onStart,
            // onResume and the later callbacks.
            maplibreView.onCreate(savedInstanceState)
            backIcon.setOnClickListener {
                findNavController().popBackStack()
            }
            // The token is requested only when a network is available; otherwise only a snackbar
            // is shown and no map style is loaded.
            if (isNetworkAvailable) {
                viewModel.callMapToken()
            } else {
                root.showErrorSnackbar(getString(R.string.connection_error))
            }
        }
        // The observer is tied to viewLifecycleOwner, so it stops receiving results when the view
        // is destroyed.
        loadData()
    }

    private fun loadData(){
        viewModel.mapToken.observe(viewLifecycleOwner){ result ->
            when(result){
                is RequestNetwork.Loading -> {
                    showLoadingDialog()
                }
                is RequestNetwork.Success -> {
                    dialogLoading?.cancel()
                    // Success assumes both token and mapUrl are present; if either is null, the !!
                    // throws a NullPointerException on the main thread.
                    binding!!.apply {
                        initMaplibre(
                            maplibreView,
                            result.data?.token!!,
                            result.data?.mapUrl!!
                        )
                    }
                }
                is RequestNetwork.Error -> {
                    dialogLoading?.cancel()
                    binding!!.root.showErrorSnackbar(result.message!!)
                }
            }
        }
    }
    /**
     * Reads two point sets on an IO thread, records each point, and draws one marker per point on
     * the main thread. The framing camera move happens only after both sets are drawn. The id
     * prefixes marker_ and polygon_marker_ keep the two sets' layers from overwriting each other
     * when indexes repeat.
     */
    private fun loadPointsFromDatabase(map: MapLibreMap, style: Style) {
        lifecycleScope.launch(Dispatchers.IO) {

            val finalPosList = ArrayList<GeoPoint>()
            var polygonPoints: List<GisPoint>? = null
            var dataMyPoints : List<MyItem>? = null


            // Only JSONException is caught here. If getDrawTypePoints throws, the items already
            // read into dataMyPoints are still drawn and polygonPoints stays null.
            try {
                dataMyPoints = MyPointsReader().read(App.get(), DbHelper.getDefaultDatabase(App.get()))
                // requireContext throws IllegalStateException if the fragment has been detached
                // while this coroutine was running.
                polygonPoints = DbHelper.getDrawTypePoints(requireContext())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            if (dataMyPoints != null) {
                dataMyPoints.forEachIndexed { index, item ->
                    val geoPoint = GeoPoint(item.position.latitude, item.position.longitude)
                    val latLng = LatLng(item.position.latitude, item.position.longitude)
                    // A point with a null label throws at the !! and stops the rest of the loading
                    // coroutine.
                    projectPointList.add(Triple(geoPoint, item.label!!, item.altitude))
                    finalPosList.add(geoPoint)
                    // Style changes must happen on the main thread, so the coroutine switches
                    // threads once per marker.
                    withContext(Dispatchers.Main) {
                        addMarkerBitmapWithLabel(
                            map = map,
                            style = style,
                            id = "marker_$index",
                            latLng = latLng,
                            title = item.label,
                            type = "base",
                        )
                    }

                }
            }

            if (polygonPoints != null) {
                polygonPoints.forEachIndexed { index, value ->
                    val geoPoint = GeoPoint(value.y.toDouble(), value.x.toDouble())
                    val latLng = LatLng(value.y.toDouble(), value.x.toDouble())
                    projectPointList.add(Triple(geoPoint, value.name, value.altitude.toDouble()))
                    finalPosList.add(geoPoint)
                    withContext(Dispatchers.Main) {
                        addMarkerBitmapWithLabel(
                            map = map,
                            style = style,
                            id = "polygon_marker_$index",
                            latLng = latLng,
                            title = value.name,
                            type = "base"
                        )
                    }
                }
            }
            // finalPosList holds the points from both sources, so the camera frames all drawn
            // markers together.
            withContext(Dispatchers.Main) {
                moveCameraToPoints(map, finalPosList)
            }
        }
    }

    private fun initMaplibre(
        maplibreView: MapView,
        mapToken: String,
        mapUrl: String
    ) {
        Log.d("TAGWW", "initMaplibre() called")

        // The token is URL-encoded because it is appended as a query value; characters such as &
        // or + would otherwise break the URL.
        val encodedToken = URLEncoder.encode(mapToken, "UTF-8")

        // Any path in mapUrl is dropped, and the asset paths below are appended to the bare server
        // root.
        val serverUrl = normalizeMapServerUrl(mapUrl)

        // The current-millis ts parameter makes each style URL unique, so an HTTP cache cannot
        // return an old copy of the style.
        val styleUrl =
            "$serverUrl/android-style-v3.json?ts=${System.currentTimeMillis()}"

        val tilesTemplate =
            "$serverUrl/tiles/iran-z16.pmtiles?token=$encodedToken"

        // {fontstack} and {range} stay literal because MapLibre fills them in for each glyph
        // request.
        val glyphsTemplate =
            "$serverUrl/fonts/{fontstack}/{range}.pbf?token=$encodedToken"

        try {
            // The callback runs once the map object is ready; everything that touches the style
            // starts from there.
            maplibreView.getMapAsync { map ->
                Log.d("TAGWW", "getMapAsync() success")

                try {
                    map.uiSettings.apply {
                        isLogoEnabled = false
                        isAttributionEnabled = false
                    }

                } catch (e: Exception) {
                    Log.e("TAGWW", "Error while setting camera", e)
                }

                styleJob?.cancel()

                // Using the view lifecycle scope cancels the download automatically when the view
                // is destroyed.
                styleJob = viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        Log.d("TAGWW", "Downloading style: $styleUrl")

                        val styleJsonString =
                            withContext(Dispatchers.IO) {
                                // URL.readBytes blocks while downloading, so it runs on the IO
                                // dispatcher.
                                URL(styleUrl).readBytes().toString(Charsets.UTF_8)
                            }

                        val styleJson = JSONObject(styleJsonString)

                        // The glyph URL is replaced so that font requests also carry the token.
                        styleJson.put("glyphs", glyphsTemplate)

                        // The style must contain sources.iran. If it doesn't, getJSONObject throws
                        // JSONException, which the catch below only logs, and no style is set.
                        styleJson
                            .getJSONObject("sources")
                            .getJSONObject("iran")
                            .put("url", "pmtiles://$tilesTemplate")

                        val modifiedStyleJson = styleJson.toString()

                        withContext(Dispatchers.Main) {
                            // The view may have been destroyed during the download; without this
                            // check setStyle would run on a destroyed map.
                            if (_binding == null) return@withContext

                            Log.d("TAGWW", "Calling map.setStyle() from JSON")

                            val styleBuilder = Style.Builder().fromJson(modifiedStyleJson)

                            // Markers and listeners need a loaded Style, so both are set up in
                            // this callback.
                            map.setStyle(styleBuilder) { style ->
                                Log.d("TAGWW", "Style loaded successfully")
                                loadPointsFromDatabase(map, style)

                                // The click listener is registered right away while points are
                                // still loading, so early taps only see the points recorded so
                                // far.
                                initOnMapTapped(map, style)


                            }
                        }


                    } catch (e: Exception) {
                        Log.e("TAGWW", "Error downloading/modifying style JSON", e)
                    }
                }
            }
        } catch (e: Exception) {
            // This outer catch only covers registering getMapAsync; errors inside the callback are
            // handled by the inner try blocks.
            Log.e("TAGWW", "Fatal error in initMaplibre()", e)
        }
    }

    private fun normalizeMapServerUrl(mapUrl: String): String {
        val uri = URI(mapUrl)
        val scheme = uri.scheme ?: "http"
        val host = uri.host ?: return mapUrl.trimEnd('/')
        val port = if (uri.port != -1) ":${uri.port}" else ""
        return "$scheme://$host$port"
    }

    private fun makeSafeMapLibreId(id: String): String {
        // Every character outside letters, digits, _ and - becomes _. For example, "a.b c" becomes
        // "ml_a_b_c" and "polygon_marker_3" becomes "ml_polygon_marker_3".
        return "ml_" + id.replace(Regex("[^A-Za-z0-9_\\-]"), "_")
    }

    /**
     * Removes a marker's layer, then its source, then its image. The layer goes first because
     * MapLibre will not remove a source that a layer still uses. Missing parts are skipped, and
     * errors are only logged.
     */
    private fun removeMarkerBitmapWithLabel(
        style: Style,
        id: String
    ) {
        val safeId = makeSafeMapLibreId(id)
        val imageId = "${safeId}_image"
        val sourceId = "${safeId}_source"
        val layerId = "${safeId}_layer"

        try {
            if (style.getLayer(layerId) != null) {
                style.removeLayer(layerId)
            }

            if (style.getSource(sourceId) != null) {
                style.removeSource(sourceId)
            }

            if (style.getImage(imageId) != null) {
                style.removeImage(imageId)
            }

            Log.e( "TAGBBBV","Marker removed: $safeId")

        } catch (e: Exception) {
            Log.e( "TAGBBBV","Error removing marker: $safeId", e)
        }
    }

    /**
     * Draws or updates one marker. Its image, GeoJSON source and symbol layer all share a name
     * built from id. Calling it again with the same id replaces the bitmap and moves the point
     * without adding another layer.
     */
    private fun addMarkerBitmapWithLabel(map: MapLibreMap,
                                         style: Style,
                                         id: String,
                                         latLng: LatLng,
                                         title: String,
                                         type: String,
                                         moveCamera: Boolean = false
    ) {
        val safeId = makeSafeMapLibreId(id)
        val imageId = "${safeId}_image"
        val sourceId = "${safeId}_source"
        val layerId = "${safeId}_layer"
        // The "draw" type gets the highlight icon; "base" and any other string get the base icon.
        val iconResId = if (type == "base") {
            R.drawable.bg_circle_point_base
        } else if(type == "draw"){
            R.drawable.bg_point_selected
        }else {
            R.drawable.bg_circle_point_base
        }
        // The !! throws if the drawable resource cannot be loaded.
        val drawable = ContextCompat.getDrawable(requireContext(), iconResId)!!

        val bitmap = createMarkerBitmapWithLabel(
            iconDrawable = drawable,
            label = title,
            iconSize = 40,
            textSize = 30f,
            textColor = Color.BLACK
        )

        // The old image is removed first, so a changed label or icon takes effect under the same
        // image id.
        if (style.getImage(imageId) != null) {
            try {
                style.removeImage(imageId)
            } catch (e: Exception) {
                Log.e( "TAGBBBV","removeImage error: $imageId", e)
            }
        }

        style.addImage(imageId, bitmap)

        val feature = Feature.fromGeometry(
            Point.fromLngLat(
                latLng.longitude,
                latLng.latitude
            )
        )

        // An existing GeoJsonSource is updated in place, so the existing layer keeps pointing at
        // it.
        val source = style.getSource(sourceId) as? GeoJsonSource

        if (source == null) {
            style.addSource(
                GeoJsonSource(sourceId, feature)
            )
        } else {
            source.setGeoJson(feature)
        }

        if (style.getLayer(layerId) == null) {
            // allowOverlap and ignorePlacement keep every marker visible even when markers
            // overlap, instead of letting collision detection hide some of them.
            val symbolLayer = SymbolLayer(layerId, sourceId).withProperties(
                PropertyFactory.iconImage(imageId),
                PropertyFactory.iconSize(1f),
                PropertyFactory.iconAnchor(Property.ICON_ANCHOR_CENTER),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true)
            )

            style.addLayer(symbolLayer)
        }

        // Only when moveCamera is true does the camera zoom to the marker at level 15; both
        // callers in this fragment pass false.
        if (moveCamera) {
            map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(latLng, 15.0)
            )
        }

        Log.e( "TAGBBBV","Marker added: $safeId / $title / ${latLng.latitude}, ${latLng.longitude}")
    }

    private fun initOnMapTapped(map: MapLibreMap, style: Style){

        map.addOnMapClickListener { tappedLatLng ->

            val tapScreenPoint = map.projection.toScreenLocation(tappedLatLng)

            var nearestPoint: Triple<GeoPoint, String, Double>? = null
            var nearestDistance = Double.MAX_VALUE

            // This is a linear scan over all recorded points; on a tie, the earlier entry wins
            // because the comparison is strict.
            for (pointTriple in projectPointList) {

                val markerLatLng = LatLng(pointTriple.first.latitude, pointTriple.first.longitude)

                val markerScreenPoint = map.projection.toScreenLocation(markerLatLng)

                val dx = tapScreenPoint.x - markerScreenPoint.x
                val dy = tapScreenPoint.y - markerScreenPoint.y

                // For example, dx = 30 and dy = 40 gives a distance of 50 px, which is outside the
                // 40 px radius, so that marker is not selected.
                val distance = sqrt((dx * dx + dy * dy).toDouble())

                if (distance < nearestDistance) {
                    nearestDistance = distance
                    nearestPoint = pointTriple
                }
            }

            val selectRadiusPx = 40.0

            // Returning true consumes the click; returning false lets other map click listeners
            // handle it.
            if (nearestPoint != null && nearestDistance < selectRadiusPx) {

                // The old highlight is removed completely, so the highlight layer is added again
                // on top of the base markers instead of staying at its earlier position.
                removeMarkerBitmapWithLabel(
                    style = style,
                    id = selectedMarkerFixedId
                )

                selectedMapLibreMarkerId = selectedMarkerFixedId

                val selectedMarkerLatLng = LatLng(
                    nearestPoint.first.latitude,
                    nearestPoint.first.longitude
                )

                addMarkerBitmapWithLabel(
                    map = map,
                    style = style,
                    id = selectedMarkerFixedId,
                    latLng = selectedMarkerLatLng,
                    title = nearestPoint.second,
                    type = "draw",
                    moveCamera = false
                )

                Log.e("TAGDFDF", "initOnMapTapped: ${nearestPoint.first.latitude}")

                // The confirm button becomes visible, and its listener is replaced on each
                // selection so it always submits the latest point.
                binding?.btnConfirm?.apply {
                    this.visibility = View.VISIBLE
                    this.setOnClickListener {
                        submitSelectedPoint(
                            selectedMarkerLatLng
                        )
                    }
                }

                return@addOnMapClickListener true
            }

            false
        }
        // A long press places the highlight at the pressed position, waits 500 ms so the user sees
        // it, then submits the point and closes the screen. This does not require tapping near an
        // existing marker.
        map.addOnMapLongClickListener { longPressedLatLng ->

            lifecycleScope.launch {
                addMarkerBitmapWithLabel(
                    map = map,
                    style = style,
                    id = selectedMarkerFixedId,
                    latLng = longPressedLatLng,
                    title = "long_click",
                    type = "draw",
                    moveCamera = false
                )
                delay(500)

                submitSelectedPoint(longPressedLatLng)

            }
            false
        }
    }
    /**
     * No points gives a fixed center at zoom 4. One point gives zoom 16, because a bounds box
     * around a single point has no extent. Two or more points are fitted inside a box with padding
     * pixels on each side.
     */
    private fun moveCameraToPoints(
        map: MapLibreMap,
        points: List<GeoPoint>,
        padding: Int = 120
    ) {
        if (points.isEmpty()) {
            map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        32.4279,
                        53.6880
                    ),
                    4.0
                )
            )
            return
        }

        if (points.size == 1) {
            val point = points.first()

            map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        point.latitude,
                        point.longitude
                    ),
                    16.0
                )
            )
            return
        }

        val boundsBuilder = LatLngBounds.Builder()

        points.forEach { point ->
            boundsBuilder.include(
                LatLng(
                    point.latitude,
                    point.longitude
                )
            )
        }

        map.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(),
                padding
            )
        )
    }
    /**
     * Builds a bitmap with the icon on the left and the label lines on the right. Width is left
     * padding, icon, gap, text and right padding. With iconSize 40, padding 8 and text 100 px
     * wide, that is 40+8+100+16 = 164. Height is the larger of the padded icon and the padded text
     * block.
     */
    private fun createMarkerBitmapWithLabel(
        iconDrawable: Drawable,
        label: String,
        iconSize: Int = 40,
        textSize: Float = 22f,
        textColor: Int = Color.BLACK,
        padding: Int = 8
    ): Bitmap {

        // Labels containing \n become several lines; an empty label gives one empty line and a
        // text width of 0.
        val lines = label.split("\n")

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            this.textSize = textSize
            textAlign = Paint.Align.LEFT
        }

        val textMetrics = paint.fontMetrics

        // fontMetrics.top is negative, so bottom - top is the full line height.
        val lineHeight = (textMetrics.bottom - textMetrics.top).toInt()

        val textWidth = lines.maxOfOrNull { line ->
            paint.measureText(line).toInt()
        } ?: 0

        val width =
            iconSize +
                    padding +
                    textWidth +
                    padding * 2

        val height =
            max(
                iconSize + padding * 2,
                lines.size * lineHeight + padding * 2
            )

        val bitmap =
            Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )

        val canvas = Canvas(bitmap)

        // The icon is centred vertically, so it stays in the middle when the text block is taller
        // than the icon.
        val iconTop =
            (height - iconSize) / 2

        iconDrawable.setBounds(
            padding,
            iconTop,
            padding + iconSize,
            iconTop + iconSize
        )

        iconDrawable.draw(canvas)

        val textStartX =
            (padding + iconSize + padding).toFloat()

        // Subtracting the negative top puts the first line's baseline low enough that its glyph
        // tops start at padding.
        var currentTextY =
            padding - textMetrics.top

        lines.forEach { line ->

            canvas.drawText(
                line,
                textStartX,
                currentTextY,
                paint
            )

            currentTextY += lineHeight // فقط y عوض شود
        }

        return bitmap
    }

    /**
     * The dialog cannot be dismissed by the user; it closes only when loadData cancels it on
     * Success or Error.
     */
    private fun showLoadingDialog(){
        dialogLoading = Dialog(requireContext())
        val bindingDialog = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogLoading?.setContentView(bindingDialog.root)
        dialogLoading?.setCancelable(false)
        dialogLoading?.create()
        dialogLoading?.show()
    }

    interface SelectedPointFromMap {
        fun selectedPoint(point: LatLng)
    }

    override fun onDestroyView() {
        // The MapView is destroyed while the binding still exists; after _binding is cleared, the
        // getter and ?. calls make later callbacks skip their work.
        _binding?.maplibreView?.onDestroy()

        styleJob?.cancel()
        styleJob = null

        _binding = null

        super.onDestroyView()
    }

    /**
     * Returns the point to the previous screen as doubles "lat" and "lng" under
     * SELECTED_POINT_REQUEST_KEY. The result is set before popBackStack, so a listener on that key
     * in the parent fragment manager receives it.
     */
    private fun submitSelectedPoint(point: LatLng){
            val result = Bundle().apply {
                putDouble("lat", point.latitude)
                putDouble("lng", point.longitude)
            }
            parentFragmentManager.setFragmentResult("SELECTED_POINT_REQUEST_KEY", result)
            findNavController().popBackStack()
    }
    override fun onStart() {
        super.onStart()
        // Each lifecycle callback is forwarded to the MapView. Pause, stop and save call the
        // MapView before super, and the others call it after.
        binding?.maplibreView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding?.maplibreView?.onResume()
    }

    override fun onPause() {
        binding?.maplibreView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding?.maplibreView?.onStop()
        super.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.maplibreView?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        binding?.maplibreView?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }
}
