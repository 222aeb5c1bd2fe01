/*
 * Shows a full-screen dialog with an osmdroid map. The map draws either a surveyed area with its
 * area and perimeter, or the geometry of one coordinate-geometry calculation chosen by cogoState.
 * The caller first stores data through setListener (area mode) or setListenerPoint (calculation
 * modes). Then onViewCreated runs configureOsmMap and initMap, and initMap calls initGeoPoints.
 * initGeoPoints places one labelled marker per input point through showPoint, filling
 * markerLabelList in point order, and then hands the point list to the single show* drawer for the
 * current state. The drawers share the geometry helpers further down (midpoints, extensions,
 * spherical destinations, mirroring, parallel offsets) and add every overlay to gmap, which zooms
 * to the points one second later.
 */
package com.solmevio.hctracker.activities.ui.cogo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.MyDecimalFormatter
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.cadMapping.DrawHelper
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.databinding.FragmentAreaPointMapBinding
import io.reactivex.disposables.CompositeDisposable
import java.text.DecimalFormat
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Overlay
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.ScaleBarOverlay
import unnamed.CustomPolylineOverlay
import unnamed.MarkerWithLabel2

/**
 * Holds one-shot drawing state: every field is set before the view is created and read once while
 * the overlays are built, and nothing redraws later.
 */
class AreaPointMapFragment : DialogFragment() {

    private lateinit var binding: FragmentAreaPointMapBinding
    private lateinit var gmap: MapView
    /**
     * True while the ChartbundleWAC tile source is shown and false while MAPNIK is shown. It
     * drives the icon and target of the map-switch button.
     */
    private var isChangedMap: Boolean = false
    /**
     * Input for the NONE state only. It is set by setListener, and onViewCreated checks
     * isInitialized on it before any drawing.
     */
    private lateinit var areaGisPoints: List<GisPoint>
    /**
     * Input for every non-NONE state, set by setListenerPoint. It must be set before the view is
     * created, because initGeoPoints reads it without an initialization check.
     */
    private lateinit var points: List<Point>
    private var selectedMarker: Marker? = null
    private var selectedName: String? = null
    private var area: Double? = null
    private var perimeter: Double? = null
    private var azimuth:Double = 0.0
    private var pointAltitude: Double? = null
    private var distance = 0.0
    private var TAG = "AREA_MAP_TAG"
    private val compositeDisposable = CompositeDisposable()
    /**
     * Formats with exactly three decimals, so 12.3456 becomes "12.346". It is used for the
     * perimeter text.
     */
    val df = DecimalFormat("0.000")
    /**
     * Selects which drawer initGeoPoints calls and which icons and labels showPoint, showPolyline
     * and showDegreeAzimuth produce. NONE means the plain area view.
     */
    private var cogoState: CogoState = CogoState.NONE
    /**
     * Always the marker most recently created by showPoint. After initGeoPoints' loop it is the
     * last input point's marker, which the two-point drawers re-align through updateTextAlign.
     */
    private lateinit var markerLabel: MarkerWithLabel2
    private var degreeType = ""
    private var numberOfSegment = 0
    private var lengthOfSegment = 0.0
    private var outputName = ""
    private var twoPointOneLength = 0.0
    /**
     * first and second are the two lengths labelled on the lines from point 0 to point 2 and from
     * point 1 to point 2.
     */
    private var twoPointTwoLength: Pair<Double, Double> = Pair(0.0, 0.0)
    private var offset: Double = 0.0
    private var line: Double = 0.0
    private var planeLine: Double = 0.0
    private var angleClocklwise: Double = 0.0
    private var angleCounterClocklwise: Double = 0.0
    /**
     * first is the distance in metres shown as the line label and used as the north-line length.
     * second is the angle in degrees, which picks a chord (up to 80) or an arc and is printed as
     * the angle label.
     */
    private var coordinatePositive: Pair<Double, Double> = Pair(0.0, 0.0)
    /**
     * Grows by one entry per showPoint call, in call order. Index i therefore matches input point
     * i for the computeTextAlignFromDirection calls that the drawers make before adding any extra
     * points.
     */
    private var markerLabelList = ArrayList<MarkerWithLabel2>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAreaPointMapBinding.inflate(inflater , container , false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to the whole screen. This runs in onStart because the
        // dialog's window exists by then.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Builds the map only when data is present, then sets the tile source and the back button,
     * shows or hides the area and perimeter text by state, and wires the tile-source toggle for
     * calculation states.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In the NONE state, with no setListener call beforehand, it dismisses before touching the
        // map. Any other state goes on and relies on points having been set.
        if (cogoState == CogoState.NONE && !::areaGisPoints.isInitialized) {
            dismiss()
            return
        }
        configureOsmMap()
        initMap()

        // Overrides the MAPNIK source set in initMap, so every state opens on ChartbundleWAC. The
        // flag and icon are set to match, so the first toggle press switches to MAPNIK.
        gmap.setTileSource(TileSourceFactory.ChartbundleWAC) //selecting map type
        isChangedMap = true
        binding.fabChangeMap.setImageResource(R.drawable.ic_satellite_off) //selecting static map image

        binding.ivBack.setOnClickListener{ dismiss() }

        // Area mode shows area and perimeter. A null value prints 0 rather than leaving the label
        // empty.
        if (cogoState == CogoState.NONE) {
            binding.tvArea.visibility = View.VISIBLE
            binding.tvPerimeter.visibility = View.VISIBLE

            area?.let {
                binding.tvArea.text = "Area (utm): "+MyDecimalFormatter.getFormatted(it , "area") + " " + "m²"
            } ?: run {
                binding.tvArea.text = "Area (utm): 0 m²"
            }

            perimeter?.let {
                binding.tvPerimeter.text = "Perimeter (utm): "+df.format(it) + " " + "m"
            } ?: run {
                binding.tvPerimeter.text = "Perimeter (utm): 0 m"
            }

        }else{
            binding.tvArea.visibility = View.GONE
            binding.tvPerimeter.visibility = View.GONE
        }

        // Only calculation states get the toggle listener. In the NONE state no click listener is
        // attached here.
        if (cogoState != CogoState.NONE) {

            binding.fabChangeMap.visibility = View.VISIBLE

            binding.fabChangeMap.setOnClickListener {
                if (!isChangedMap) {
                    gmap.setTileSource(TileSourceFactory.ChartbundleWAC)
                    isChangedMap = true
                    binding.fabChangeMap.setImageResource(R.drawable.ic_satellite_off)
                } else {
                    gmap.setTileSource(TileSourceFactory.MAPNIK)
                    isChangedMap = false
                    binding.fabChangeMap.setImageResource(R.drawable.ic_satellite_on)
                }
            }
        }

    }

    private fun configureOsmMap() {
        // Loads osmdroid's settings from the app's default shared preferences before initMap
        // configures the map view.
        Configuration.getInstance().load(requireContext(), PreferenceManager.getDefaultSharedPreferences(requireContext()))
    }

    /**
     * Configures zoom limits, gestures and wrapping, starts an animation to a fixed location, then
     * draws all points and overlays and finally adds the scale bar. The scale bar is therefore
     * added after the drawing overlays.
     */
    private fun initMap(){
        gmap = binding.map
        gmap.setTileSource(TileSourceFactory.MAPNIK)
        gmap.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        gmap.setMultiTouchControls(true)
        gmap.setMaxZoomLevel(29.99)
        gmap.setMinZoomLevel(2.2)
        gmap.isVerticalMapRepetitionEnabled = false
        gmap.isHorizontalMapRepetitionEnabled = true

        gmap.controller.setZoom(18.0) //setting default zoom
        // The map animates to this fixed location at zoom 5 over 300 ms. initGeoPoints later
        // reframes onto the real points with a one-second delay.
        val startPoint = GeoPoint(32.0, 53.0)
        gmap.controller.animateTo(startPoint, 5.0, 300)

        initGeoPoints()
        addScaleBar()
    }

    /**
     * Adds osmdroid's scale bar, centred horizontally.
     */
    private fun addScaleBar() {
        val dm: DisplayMetrics = requireContext().resources.displayMetrics
        val scaleBarOverlay = ScaleBarOverlay(gmap)
        scaleBarOverlay.setCentred(true)

        // The x offset is half the screen width in pixels and the y offset is 10 px, placing the
        // centred bar at the top middle.
        scaleBarOverlay.setScaleBarOffset(dm.widthPixels / 2, 10)

        gmap.overlays.add(scaleBarOverlay) // Add to the map
    }

    /**
     * Draws a dashed black line from startPoint due north and a north icon at its end, then
     * returns the line so callers can read its end point from actualPoints[1].
     */
    private fun drawDashedLineWithNorthLabel(startPoint : GeoPoint , lenght:Double ): Polyline {
        // Converts lenght by dividing by 100000 and adds it to latitude. For example, 250 gives
        // 0.0025 degrees, about 278 m on the ground, since one degree of latitude is about 111 km.
        var longitudeLength = lenght/100000

        val endPoint = GeoPoint(startPoint.latitude + longitudeLength, startPoint.longitude)

        val dashedLine = Polyline().apply {
            addPoint(startPoint)
            addPoint(endPoint)
            val paint = outlinePaint
            paint.color = Color.BLACK
            paint.strokeWidth = 8f
            paint.style = Paint.Style.STROKE
            paint.pathEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f)
        }

        gmap.overlays.add(dashedLine)

        val northMarker = Marker(gmap).apply {
            position = GeoPoint(endPoint.latitude , endPoint.longitude)
            icon = resources.getDrawable(R.drawable.north , null)

        }

        gmap.overlays.add(northMarker)
        return dashedLine
    }

    /**
     * Returns the initial great-circle bearing from start to end in degrees, in the range -180 to
     * 180. Due east gives 90 and due west gives -90. createParallelPolyline uses it to rotate
     * arrow icons.
     */
    private fun calculateBearing(start: GeoPoint, end: GeoPoint): Double {
        val lat1 = Math.toRadians(start.latitude)
        val lon1 = Math.toRadians(start.longitude)
        val lat2 = Math.toRadians(end.latitude)
        val lon2 = Math.toRadians(end.longitude)
        val dLon = lon2 - lon1

        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)

        return Math.toDegrees(atan2(y, x))
    }

     /**
      * Converts the inputs to GeoPoints in input order, adds one marker each through showPoint,
      * and collects the points into geoPointList. It then calls the one drawer that matches
      * cogoState and schedules the zoom to their bounds.
      */
     private fun initGeoPoints(){
        val geoPointList: ArrayList<GeoPoint> = arrayListOf()
         when (cogoState) {
             CogoState.NONE -> {
                 for (i in areaGisPoints) {
                     val latitude = i.y.toDouble()
                     val longitude = i.x.toDouble()
                     val geoPoint = GeoPoint(latitude, longitude)
                     geoPointList.add(geoPoint)
                     // The setting picks whether markers show the point code or the point name. It
                     // is re-read for every point.
                     val displayCodeOnMap = SettingUtils(requireContext()).displayCodeOnMap
                     val pointName = if (displayCodeOnMap) i.code else i.name
                     showPoint(cogoState, geoPoint, pointName, 0.0)
                 }
             }
             CogoState.TWO_POINT_ONE_LENGTH -> {
                 for (i in points.indices) {
                     Log.e(TAG, "initGeoPoints: ${points[i].name}")
                     val latitude = points[i].latLng.latitude
                     val longitude = points[i].latLng.longitude
                     val geoPoint = GeoPoint(latitude, longitude)
                     geoPointList.add(geoPoint)
                     val displayCodeOnMap = SettingUtils(requireContext()).displayCodeOnMap
                     val pointName = if (displayCodeOnMap) points[i].code else points[i].name
                     // The last point is flagged so that showPoint gives it the blue icon, which
                     // marks it apart from the gray input points.
                     if(i==points.size-1){
                         showPoint(cogoState, geoPoint, pointName, 0.0,true)
                     }else{
                         showPoint(cogoState, geoPoint, pointName, 0.0)
                     }
                 }
             }
             CogoState.TWO_POINT_TWO_LENGTH -> {
                 for (i in points.indices) {
                     Log.e(TAG, "initGeoPoints: ${points[i].name}")
                     val latitude = points[i].latLng.latitude
                     val longitude = points[i].latLng.longitude
                     val geoPoint = GeoPoint(latitude, longitude)
                     geoPointList.add(geoPoint)
                     val displayCodeOnMap = SettingUtils(requireContext()).displayCodeOnMap
                     val pointName = if (displayCodeOnMap) points[i].code else points[i].name
                     if(i==points.size-1){
                         showPoint(cogoState, geoPoint, pointName, 0.0,true)
                     }else{
                         showPoint(cogoState, geoPoint, pointName, 0.0)
                     }
                 }
             }
             CogoState.FOUR_POINT -> {
                 for (i in points.indices) {
                     Log.e(TAG, "initGeoPoints: ${points[i].name}")
                     val latitude = points[i].latLng.latitude
                     val longitude = points[i].latLng.longitude
                     val geoPoint = GeoPoint(latitude, longitude)
                     geoPointList.add(geoPoint)
                     val displayCodeOnMap = SettingUtils(requireContext()).displayCodeOnMap
                     val pointName = if (displayCodeOnMap) points[i].code else points[i].name
                     if(i==points.size-1){
                         showPoint(cogoState, geoPoint, pointName, 0.0,true)
                     }else{
                         showPoint(cogoState, geoPoint, pointName, 0.0)
                     }
                 }
             }
             CogoState.COORDINATE_POSITIVE -> {
                 for (i in points.indices) {
                     Log.e(TAG, "initGeoPoints: ${points[i].name}")
                     val latitude = points[i].latLng.latitude
                     val longitude = points[i].latLng.longitude
                     val geoPoint = GeoPoint(latitude, longitude)
                     geoPointList.add(geoPoint)
                     val displayCodeOnMap = SettingUtils(requireContext()).displayCodeOnMap
                     val pointName = if (displayCodeOnMap) points[i].code else points[i].name
                     if(i==points.size-1){
                         showPoint(cogoState, geoPoint, pointName, 0.0,true)
                     }else{
                         showPoint(cogoState, geoPoint, pointName, 0.0)
                     }
                 }
             }
             else -> {
                 // Covers AZIMUTH, DISTANCE, TWO_LINES_ANGLE, DIVIDE_BY_NUMBER, DIVIDE_BY_LENGTH
                 // and OFFSET_POINT. All of their markers get the gray icon from showPoint.
                 for (i in points) {
                     Log.e("TAGPOINTDEVIDE", "onCreateView2: ${i.latLng.latitude} ${i.n}")

                     val latitude = i.latLng.latitude
                     val longitude = i.latLng.longitude
                     val geoPoint = GeoPoint(latitude, longitude)
                     geoPointList.add(geoPoint)
                     val displayCodeOnMap = SettingUtils(requireContext()).displayCodeOnMap
                     val pointName =
                         if (displayCodeOnMap) i.code else i.name
                     showPoint(cogoState, geoPoint, pointName, 0.0)
                 }
             }
         }


        // The area polygon is drawn only with three or more points. One or two points show markers
        // alone.
        if (geoPointList.size > 2 && cogoState == CogoState.NONE) {
            showPolygon(geoPointList)
        }
        if (cogoState == CogoState.AZIMUTH){
            showAzimuthPolygon(geoPointList)
        }
         if (cogoState == CogoState.DISTANCE){
             showDistancePolyline(geoPointList)
         }
         if (cogoState == CogoState.TWO_LINES_ANGLE){
             showTwoLinesPolyline(geoPointList)
         }
         if (cogoState == CogoState.DIVIDE_BY_NUMBER){
             showDivideByNumberPolyline(geoPointList)
         }
         if (cogoState == CogoState.DIVIDE_BY_LENGTH){
             showDivideByLengthPolyline(geoPointList)
         }
         if (cogoState == CogoState.OFFSET_POINT){
             showOffsetPointPolyline(geoPointList)
         }
         if (cogoState == CogoState.TWO_POINT_ONE_LENGTH){
             showTwoPointOneLengthPolyline(geoPointList)
         }
         if (cogoState == CogoState.TWO_POINT_TWO_LENGTH){
             showTwoPointTwoLengthPolyline(geoPointList)
         }
         if (cogoState == CogoState.FOUR_POINT){
             showFourPointPolyline(geoPointList)
         }
        if (cogoState == CogoState.COORDINATE_POSITIVE){
            showCoordinatePolyline(geoPointList)
        }
         // Runs one second later, after the 300 ms start animation in initMap has finished, so the
         // final view frames all input points with 100 px padding.
         if (geoPointList.isNotEmpty()) {
             Handler().postDelayed({
                 animateToBounds(geoPointList)
             }, 1000)
        }

    }

    /**
     * Draws the coordinate result. With exactly two points it draws a north reference line, the
     * measured line from point 0 to point 1, a distance label, and an angle marker between north
     * and the line. With more points it measures from point 0 between the lines to point 1 and
     * point 2 instead.
     */
    private fun showCoordinatePolyline(areaGeoPoints: ArrayList<GeoPoint>) {
        if (areaGeoPoints.size == 2){
            // The north line's length comes from coordinatePositive.first, scaled to degrees the
            // same way as in drawDashedLineWithNorthLabel.
            val dashedLine = drawDashedLineWithNorthLabel(areaGeoPoints[0] , coordinatePositive.first)

            val polyline = Polyline()
            polyline.setPoints(arrayListOf(areaGeoPoints[0] , areaGeoPoints[1]))
            polyline.outlinePaint.color = ContextCompat.getColor(requireContext() , R.color.blue)
            polyline.outlinePaint.strokeWidth = 8f


            gmap.overlays.add(polyline)

            val marker = Marker(gmap)
            val midPoint = getMidPoint(areaGeoPoints[0], areaGeoPoints[1])
            marker.position = midPoint

            marker.icon = null

            // The distance text is drawn on every map redraw at the projected midpoint of the
            // line, in black 40 px text. The 0.005 px shift is too small to move it visibly.
            val selectedPointOverlay = object : Overlay() {
                override fun draw(canvas: Canvas, projection: Projection) {
                    val midPoint = getMidPoint(areaGeoPoints[0], areaGeoPoints[1])
                    val markerPosition = projection.toPixels(midPoint, null)

                    val paint = Paint().apply {
                        color = Color.BLACK
                        textSize = 40f
                        isAntiAlias = true
                    }
                    // String.format uses the default locale, so the decimal separator follows the
                    // device settings.
                    val sign = String.format("%.3f", coordinatePositive.first)
                    canvas.drawText(
                        "$sign m",
                        (markerPosition.x.toFloat() + 0.005f),
                        (markerPosition.y.toFloat() + 0.005f),
                        paint
                    )
                }
            }
            gmap.overlays.add(selectedPointOverlay)

            // pointA is the vertex, pointB is the north line's end, and pointC is the measured
            // point. Both ends of the angle marker sit one seventh of the way from A along each
            // line.
            val pointA = polyline.actualPoints[0]
            val pointB = dashedLine.actualPoints[1]

            val pointC = polyline.actualPoints[1]

            val deltaLat = pointC.latitude - pointA.latitude
            val deltaLon = pointC.longitude - pointA.longitude
            // With dividedNumber 7 and a 70 m line, point5 lies about 10 m from A. point4 lies one
            // seventh up the north line.
            var dividedNumber = 7.0

            val segmentLatLon = deltaLon / dividedNumber
            val angleDiviserPoint = (pointB.latitude - pointA.latitude) / dividedNumber
            val angleDiviserPoint2 = (pointB.longitude - pointA.longitude) / dividedNumber

            val point4 = GeoPoint(pointA.latitude + angleDiviserPoint, pointA.longitude + angleDiviserPoint2)
            val point5 = GeoPoint(pointA.latitude + deltaLat / dividedNumber, pointA.longitude + segmentLatLon)

            // poly stays empty unless the angle is under 180. That matters below because
            // mirrorPointAcrossPolyline returns its point unchanged when given no segment.
            val poly = Polyline()
            // The angle marker has three forms: up to 80 degrees a straight gray chord with the
            // label at its midpoint, from 80 to under 180 an arc that bulges away from the vertex,
            // and 180 or more an arc through the vertex itself.
            if (coordinatePositive.second < 180){
                poly.setPoints(mutableListOf(point4 , point5))
                if (coordinatePositive.second <= 80){

                    poly.setColor(ContextCompat.getColor(requireContext(), R.color.gray))
                    poly.outlinePaint!!.strokeWidth = 10f

                    val midPoint = getMidPoint(point4,point5)

                    gmap.overlays.add(poly)
                    showDegreeAzimuth(cogoState, midPoint, String.format("%.3f",
                        coordinatePositive.second), 0.0)
                }else{
                    // The middle arc point is pointA reflected across the chord from point4 to
                    // point5, so it lies on the far side of the chord from the vertex.
                    // showPolyline adds the angle label at the arc's middle.
                    val createArc = DrawHelper.createArc(
                        requireContext(),
                        arrayListOf(point4, mirrorPointAcrossPolyline(polyline.actualPoints[0] , (poly.points)) , point5)
                    )

                    showPolyline(createArc)
                }
            }else{
                // Here poly has no points, so mirrorPointAcrossPolyline returns the vertex pointA
                // itself, and the arc runs from point4 through the vertex to point5.
                val createArc = DrawHelper.createArc(
                    requireContext(),
                    arrayListOf(point4, mirrorPointAcrossPolyline(polyline.actualPoints[0] , (poly.points)) , point5)
                )

                showPolyline(createArc)
            }


        }else{


            // The three-point case uses markers 0 and 2, which lie on the labelled line, to set
            // their text alignment relative to each other.
            markerLabelList[2].computeTextAlignFromDirection(markerLabelList[0].position, markerLabelList[2].position)
            markerLabelList[0].computeTextAlignFromDirection(markerLabelList[2].position, markerLabelList[0].position)
            val x1 = Polyline()

            x1.setPoints(arrayListOf(areaGeoPoints[0],areaGeoPoints[1]))
            x1.outlinePaint.color = ContextCompat.getColor(requireContext() , R.color.gray)
            x1.outlinePaint.strokeWidth = 8f

            gmap.overlays.add(x1)

            val x2 = Polyline()
            x2.setPoints(arrayListOf(areaGeoPoints[0],areaGeoPoints[2]))
            x2.outlinePaint.color = ContextCompat.getColor(requireContext() , R.color.blue)
            x2.outlinePaint.strokeWidth = 8f


            gmap.overlays.add(x2)

            val marker = Marker(gmap)
            val midPoint = getMidPoint(areaGeoPoints[0], areaGeoPoints[2])
            marker.position = midPoint

            marker.icon = null


            val selectedPointOverlay = object : Overlay() {
                override fun draw(canvas: Canvas, projection: Projection) {
                    val midPoint = getMidPoint(areaGeoPoints[0], areaGeoPoints[2])
                    val markerPosition = projection.toPixels(midPoint, null)

                    val paint = Paint().apply {
                        color = Color.BLACK
                        textSize = 40f
                        isAntiAlias = true
                    }
                    val sign = String.format("%.3f", coordinatePositive.first)
                    canvas.drawText(
                        "$sign m",
                        (markerPosition.x.toFloat() + 0.005f),
                        (markerPosition.y.toFloat() + 0.005f),
                        paint
                    )
                }
            }
            gmap.overlays.add(selectedPointOverlay)

            // Here pointA is the shared vertex, pointB the end of the gray line and pointC the end
            // of the blue line.
            val pointA = x1.actualPoints[0]
            val pointB = x1.actualPoints[1]

            val pointC = x2.actualPoints[1]

            var point4: GeoPoint
            var point5: GeoPoint



            // Both marker ends are placed at the same ground distance from A: one seventh of the
            // shorter line. For example, with AB 70 m and AC 35 m, point4 is 5 m along AC, t is
            // 5/70, and point5 is 5 m along AB.
            if(pointA.distanceToAsDouble(pointB) > pointA.distanceToAsDouble(pointC)){
                val deltaLat = pointC.latitude - pointA.latitude
                val deltaLon = pointC.longitude - pointA.longitude
                var dividedNumber = 7.0

                val segmentLatLon = deltaLon / dividedNumber



                point4 = GeoPoint(pointA.latitude + deltaLat / dividedNumber, pointA.longitude + segmentLatLon)

                val lengthB = pointA.distanceToAsDouble(pointB)
                val tA = pointA.distanceToAsDouble(point4)/lengthB

                // Interpolates linearly in latitude and longitude by the ratio of ground
                // distances. This keeps point5 on the straight line from A to B.
                point5 = GeoPoint(
                    pointA.latitude + (pointB.latitude - pointA.latitude) * tA,
                    pointA.longitude + (pointB.longitude - pointA.longitude) * tA
                )

            }else{


                val deltaLat = pointB.latitude - pointA.latitude
                val deltaLon = pointB.longitude - pointA.longitude
                var dividedNumber = 7.0

                val segmentLatLon = deltaLon / dividedNumber

                point5 = GeoPoint(pointA.latitude + deltaLat / dividedNumber, pointA.longitude + segmentLatLon)



                // In this mirror case the shorter line is AB, so point5 is fixed first and point4
                // is matched along AC.
                val lengthB = pointA.distanceToAsDouble(pointC)
                val tP2 = pointA.distanceToAsDouble(point5)/lengthB
                point4 = GeoPoint(
                    pointA.latitude + (pointC.latitude - pointA.latitude) * tP2,
                    pointA.longitude + (pointC.longitude - pointA.longitude) * tP2
                )

            }

            // The chord, arc and vertex rules follow the two-point case, with the vertex mirrored
            // across the chord from point5 to point4.
            val poly = Polyline()
            if (coordinatePositive.second < 180){
                poly.setPoints(mutableListOf(point5 , point4))
                if (coordinatePositive.second <= 80){

                    poly.setColor(ContextCompat.getColor(requireContext(), R.color.gray))
                    poly.outlinePaint!!.strokeWidth = 10f

                    val midPoint = getMidPoint(point5,point4)

                    gmap.overlays.add(poly)
                    showDegreeAzimuth(cogoState, midPoint, String.format("%.3f",
                        coordinatePositive.second), 0.0)
                }else{
                    val createArc = DrawHelper.createArc(
                        requireContext(),
                        arrayListOf(point5, mirrorPointAcrossPolyline(pointA , (poly.points)) , point4)
                    )

                    showPolyline(createArc)
                }
            }else{
                val createArc = DrawHelper.createArc(
                    requireContext(),
                    arrayListOf(point5, mirrorPointAcrossPolyline(pointA , (poly.points)) , point4)
                )

                showPolyline(createArc)
            }


        }
    }

    /**
     * Needs at least five points. It draws solid gray lines from 0 to 1 and from 2 to 3, then
     * dashed gray lines from points 1 and 3 to point 4, the last point, which showPoint marks in
     * blue.
     */
    private fun showFourPointPolyline(areaGeoPoints: ArrayList<GeoPoint>) {

        val x1 = Polyline()

        x1.setPoints(arrayListOf(areaGeoPoints[0],areaGeoPoints[1]))
        x1.outlinePaint.color = ContextCompat.getColor(requireContext() , R.color.gray)
        x1.outlinePaint.strokeWidth = 8f

        gmap.overlays.add(x1)

        val x2 = Polyline()
        x2.setPoints(arrayListOf(areaGeoPoints[2],areaGeoPoints[3]))
        x2.outlinePaint.color = ContextCompat.getColor(requireContext() , R.color.gray)
        x2.outlinePaint.strokeWidth = 8f


        gmap.overlays.add(x2)

        // The dash pattern 20 on, 10 off is in screen pixels and is set once on the line's outline
        // paint.
        val dashedLine1 = Polyline().apply {
            setPoints(listOf(areaGeoPoints[1],areaGeoPoints[4]))
            val paint = outlinePaint
            paint.pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f) // Set dash effect
            paint.color = ContextCompat.getColor(requireContext() , R.color.gray)
        }

        gmap.overlays.add(dashedLine1)

        val dashedLine2 = Polyline().apply {
            setPoints(listOf(areaGeoPoints[3],areaGeoPoints[4]))
            val paint = outlinePaint
            paint.pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f) // Set dash effect
            paint.color = ContextCompat.getColor(requireContext() , R.color.gray)
        }

        gmap.overlays.add(dashedLine2)
    }

    /**
     * Needs three points. It draws the gray base line from 0 to 1 without a label, then the line
     * from 0 to 2 labelled with twoPointTwoLength.first and the line from 1 to 2 labelled with
     * twoPointTwoLength.second. Labels use three decimals plus " m".
     */
    private fun showTwoPointTwoLengthPolyline(areaGeoPoints: ArrayList<GeoPoint>) {

        val x1 = Polyline()

        x1.setPoints(arrayListOf(areaGeoPoints[0],areaGeoPoints[1]))
        x1.outlinePaint.color = ContextCompat.getColor(requireContext() , R.color.gray)
        x1.outlinePaint.strokeWidth = 8f

        markerLabelList[0].computeTextAlignFromDirection(markerLabelList[1].position, markerLabelList[0].position)
        markerLabelList[1].computeTextAlignFromDirection(markerLabelList[0].position, markerLabelList[1].position)

        gmap.overlays.add(x1)

        val x2 = Polyline()
        x2.setPoints(arrayListOf(areaGeoPoints[0],areaGeoPoints[2]))
        x2.outlinePaint.color = ContextCompat.getColor(requireContext() , R.color.gray)
        x2.outlinePaint.strokeWidth = 8f

        markerLabelList[0].computeTextAlignFromDirection(markerLabelList[2].position, markerLabelList[0].position)
        markerLabelList[2].computeTextAlignFromDirection(markerLabelList[0].position, markerLabelList[2].position)

        val point1 = x2.actualPoints.get(0)
        val point2 = x2.actualPoints.get(1)

        val midPoint2Sign = String.format("%.3f", twoPointTwoLength.first)

        val sign = "$midPoint2Sign m"
        // The text overlay is added right after its line, so the label is drawn above it.
        val lineWithText = LineWithTextOverlay(point1, point2, sign , true , true)
        gmap.overlays.add(x2)
        gmap.overlays.add(lineWithText)

        // markerLabel here is the marker of the last input point, set by the last showPoint call
        // in initGeoPoints.
        markerLabel.updateTextAlign(areaGeoPoints[1], areaGeoPoints[2])

        val x3 = Polyline()
        x3.setPoints(arrayListOf(areaGeoPoints[1],areaGeoPoints[2]))
        x3.outlinePaint.color = ContextCompat.getColor(requireContext() , R.color.gray)
        x3.outlinePaint.strokeWidth = 8f

        markerLabelList[1].computeTextAlignFromDirection(markerLabelList[2].position, markerLabelList[1].position)
        markerLabelList[2].computeTextAlignFromDirection(markerLabelList[1].position, markerLabelList[2].position)

        val point3 = x3.actualPoints.get(0)
        val point4 = x3.actualPoints.get(1)

        val midPoint2Sign1 = String.format("%.3f", twoPointTwoLength.second)
        val sign1 = "$midPoint2Sign1 m"
        val lineWithText1 = LineWithTextOverlay(point3, point4, sign1, true,  true)

        gmap.overlays.add(x3)
        gmap.overlays.add(lineWithText1)
    }

    /**
     * Needs three points. It draws a solid line from 0 to 1, a dashed line from 1 to 2, and a blue
     * line offset beside the dashed one that carries arrows and the twoPointOneLength label.
     */
    private fun showTwoPointOneLengthPolyline(areaGeoPoints: ArrayList<GeoPoint>) {

        val x1 = Polyline()

        x1.setPoints(arrayListOf(areaGeoPoints[0],areaGeoPoints[1]))
        x1.outlinePaint.color = ContextCompat.getColor(requireContext() , R.color.gray)
        x1.outlinePaint.strokeWidth = 8f


        markerLabelList[0].computeTextAlignFromDirection(markerLabelList[1].position, markerLabelList[0].position)
        markerLabelList[1].computeTextAlignFromDirection(markerLabelList[0].position, markerLabelList[1].position)
        markerLabelList[2].computeTextAlignFromDirection(markerLabelList[1].position, markerLabelList[2].position)

        gmap.overlays.add(x1)

        val x2 = Polyline().apply {
            setPoints(listOf(areaGeoPoints[1],areaGeoPoints[2]))
            val paint = outlinePaint
            paint.pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f) // Set dash effect
            paint.color = ContextCompat.getColor(requireContext(), R.color.gray)
        }

        gmap.overlays.add(x2)

        val marker = Marker(gmap)
        val midPoint = getMidPoint(areaGeoPoints[1], areaGeoPoints[2])
        marker.position = midPoint

        marker.icon = null

        // The offset is 20 percent of the dashed line's ground length. A 50 m line is shadowed 10
        // m away, on the right of travel from point 1 to point 2 (see createParallelPolyline).
        addParallelPolyline(gmap , x2 , x2.distance * 0.2 , false , true)
        markerLabel.updateTextAlign(areaGeoPoints[1], areaGeoPoints[2])

    }

    /**
     * Draws the offset-point result in one of three ways depending on line, the along-line value.
     * Each way ends in drawDashedLineToPolyline, which draws the dashed perpendicular from point 1
     * to the base line and the labelled parallels.
     */
    private fun showOffsetPointPolyline(areaGeoPoints: ArrayList<GeoPoint>) {
        // With line exactly 0 the base geometry comes from CustomPolylineOverlay, built from the
        // first, last and third points. The perpendicular is dropped onto its combined polyline.
        if (line == 0.0){
            val polylineOverlay = CustomPolylineOverlay()
            polylineOverlay.setupPolyline(areaGeoPoints.first(), areaGeoPoints.last(), areaGeoPoints[2])

            val polylines = polylineOverlay.getPolylines()
            for (overlay in polylines) {
                gmap.overlays.add(overlay)
            }

            val polyline = polylineOverlay.getAllPolyline()
            drawDashedLineToPolyline(gmap , polyline , areaGeoPoints[1])


        }else  if (line < 0){
            val polylineOverlay = CustomPolylineOverlay()
            // A negative line adds a point |line| metres before the first point, against the
            // line's direction. That new point becomes the third argument of setupPolyline.
            val extendedPoints = extendPolyline(arrayListOf(areaGeoPoints.first() , areaGeoPoints.last()), line)//line < 0 if user enter minus line
            polylineOverlay.setupPolyline(areaGeoPoints.first(), areaGeoPoints.last(), extendedPoints.first())

            val polylines = polylineOverlay.getPolylines()

            markerLabelList[0].computeTextAlignFromDirection(markerLabelList[2].position, markerLabelList[0].position)
            markerLabelList[2].computeTextAlignFromDirection(markerLabelList[0].position, markerLabelList[2].position)

            for (overlay in polylines) {
                gmap.overlays.add(overlay)
            }

            val polyline = polylineOverlay.getAllPolyline()
            for (i in polyline.actualPoints) {
                Log.e("TAGPOLYLINEDASHEDLINE", ": $i", )
            }
            drawDashedLineToPolyline(gmap , polyline , areaGeoPoints[1])

        }else{

            // A positive line draws a gray base line from the first point to the last.
            val polyline = Polyline()

            polyline.outlinePaint.color = ContextCompat.getColor(requireContext(), R.color.gray)
            polyline.outlinePaint.strokeWidth = 8f

            markerLabelList[0].computeTextAlignFromDirection(markerLabelList[2].position, markerLabelList[0].position)
            markerLabelList[2].computeTextAlignFromDirection(markerLabelList[0].position, markerLabelList[2].position)

            if (line > planeLine){ // if current point is far from plane line

                val extendedPoints = extendPolyline(arrayListOf(areaGeoPoints.first() , areaGeoPoints.last()), line - planeLine)

                for (i in extendedPoints) {
                    Log.e("TAGUPDATEPOINT", "showOffsetPointPolyline: $i", )
                }

                val poly1 = Polyline()

                // extendedPoints holds the first point, the last point and the new end. The solid
                // line covers the first two of these, while poly1 covers all three and is used
                // only to find the perpendicular foot.
                polyline.setPoints(mutableListOf<GeoPoint>(extendedPoints.get(0) , extendedPoints.get(1) ))
                poly1.setPoints(extendedPoints)
                val overlay = Polyline().apply {
                    setPoints(listOf(extendedPoints[1], extendedPoints[2]))
                    val paint = outlinePaint
                    paint.pathEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f) // Set dash effect
                }

                gmap.overlays.add(overlay)
                drawDashedLineToPolyline(gmap , poly1 , areaGeoPoints[1])

                gmap.overlays.add(polyline)
            }else{

                polyline.setPoints(arrayListOf(areaGeoPoints.first() , areaGeoPoints.last()))
                gmap.overlays.add(polyline)
                drawDashedLineToPolyline(gmap , polyline , areaGeoPoints[1])
            }


        }





    }

    /**
     * Finds the foot of externalPoint on polyline. It draws a gray parallel labelled with line
     * beside the stretch from the polyline's first point to that foot, then a dashed line from
     * externalPoint to the foot. When line is non-zero it adds a blue parallel labelled with
     * offset beside the dashed line.
     */
    fun drawDashedLineToPolyline(mapView: MapView, polyline: Polyline, externalPoint: GeoPoint) {
        // The foot is the nearest point over all segments, measured in flat latitude/longitude
        // space, and it is clamped to the segment ends.
        val closestPoint = findClosestPointOnPolyline(polyline, externalPoint)

        val closestPointToPolyline = Polyline()
        // Both branches build the same segment, from the polyline's first point to the foot.
        if (line < 0){
            closestPointToPolyline.setPoints(mutableListOf(polyline.actualPoints[0] , closestPoint))
            Log.e("TAGSWSWS", "createParallelPolyline1 size: ${polyline.actualPoints.size} - $closestPoint", )

        }else{
            closestPointToPolyline.setPoints(mutableListOf(polyline.actualPoints[0 ] , closestPoint))
            Log.e("TAGSWSWS", "createParallelPolyline2: ${polyline.actualPoints[1]} - $closestPoint", )

        }
        for (i in closestPointToPolyline.actualPoints) {
            Log.e("TAGGEOPOINTERROR", "drawDashedLineToPolyline: $i", )
        }
        // The parallel sits 20 percent of that segment's ground length away. With all flags false
        // it is gray and shows the line value.
        addParallelPolyline(gmap , closestPointToPolyline , closestPointToPolyline.distance * 0.2)

        // The 10/10 dash pattern uses the default paint color.
        val dashedLine = Polyline().apply {
            setPoints(listOf(externalPoint, closestPoint))
            val paint = outlinePaint
            paint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f) // Set dash effect
        }

        mapView.overlays.add(dashedLine)
        if(line != 0.0){
            addParallelPolyline(gmap , dashedLine , dashedLine.distance * 0.2 ,true)
        }
        mapView.invalidate() // Refresh the map
    }

    /**
     * Extends a line by a signed distance in metres. A positive distance appends a point that far
     * past the end along the start-to-end bearing. Any other distance prepends a point behind the
     * start on the reverse bearing, so 0 prepends a copy of the start.
     */
    fun extendPolyline(polylinePoints: List<GeoPoint> , distanceMeters:Double ): List<GeoPoint> {
        // With fewer than two points there is no direction, so the input list itself is returned.
        if (polylinePoints.size < 2) return polylinePoints // No extension needed

        val start = polylinePoints.first()
        val end = polylinePoints.last()

        // Compute bearing (angle in degrees)
        val bearing = computeBearing(start, end)

        // For example, start (0,0) and end (0,1) give bearing 90. Extending by 1000 adds a point
        // about 0.009 degrees further east.
        return if (distanceMeters > 0) { // If line > 0 positive,
            // Extend at the end
            val newEndPoint = destinationPoint(end, bearing, distanceMeters)
            polylinePoints + newEndPoint

        } else { // If  line < 0 negative, extend at the start
            // The reverse bearing is taken mod 360, so bearing 270 becomes 90. Negating the
            // distance turns a request of -50 into 50 m.
            val newStartPoint = destinationPoint(start, (bearing + 180) % 360, -distanceMeters)
            listOf(newStartPoint) + polylinePoints
        }
    }

    // Compute bearing between two points
    private fun computeBearing(start: GeoPoint, end: GeoPoint): Double {
        val lat1 = Math.toRadians(start.latitude)
        val lon1 = Math.toRadians(start.longitude)
        val lat2 = Math.toRadians(end.latitude)
        val lon2 = Math.toRadians(end.longitude)

        val dLon = lon2 - lon1
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)

        // atan2 gives -180 to 180 degrees. Adding 360 and taking the remainder maps -90 to 270 and
        // keeps 90 as 90.
        var bearing = Math.toDegrees(atan2(y, x))
        return (bearing + 360) % 360 // Normalize to 0-360 range
    }

    // Compute new point at a given bearing and distance
    private fun destinationPoint(start: GeoPoint, bearing: Double, distanceMeters: Double): GeoPoint {
        val earthRadius = 6371000.0 // Earth radius in meters
        val bearingRad = Math.toRadians(bearing)
        val latStart = Math.toRadians(start.latitude)
        val lonStart = Math.toRadians(start.longitude)

        // Uses the spherical destination formula on a 6371000 m radius. Going 111195 m north from
        // the equator lands at about 1 degree latitude. Longitude is not wrapped into -180 to 180.
        val latNew = asin(sin(latStart) * cos(distanceMeters / earthRadius) +
                cos(latStart) * sin(distanceMeters / earthRadius) * cos(bearingRad))
        val lonNew = lonStart + atan2(sin(bearingRad) * sin(distanceMeters / earthRadius) * cos(latStart),
            cos(distanceMeters / earthRadius) - sin(latStart) * sin(latNew))

        return GeoPoint(Math.toDegrees(latNew), Math.toDegrees(lonNew))
    }




    /**
     * Projects external onto every consecutive segment and keeps the projection with the shortest
     * ground distance to external. The polyline needs at least two points, or the loop runs zero
     * times and the non-null assertion throws.
     */
    fun findClosestPointOnPolyline(polyline: Polyline, external: GeoPoint): GeoPoint {
        var closestPoint: GeoPoint? = null
        var minDistance = Double.MAX_VALUE

        val points = polyline.actualPoints

        for (i in 0 until points.size - 1) {
            val a = points[i]
            val b = points[i + 1]

            val projection = findClosestPointOnSegment(a, b, external)
            val distance = projection.distanceToAsDouble(external)

            if (distance < minDistance) {
                minDistance = distance
                closestPoint = projection
            }
        }
        return closestPoint!!
    }

    /**
     * Projects p onto segment a–b, treating longitude as x and latitude as y, and clamps the
     * parameter to the ends. For example, a lon 0, b lon 10 and p lon 12 on the same latitude give
     * t 1.2, clamped to 1, returning b.
     */
    fun findClosestPointOnSegment(a: GeoPoint, b: GeoPoint, p: GeoPoint): GeoPoint {
        val ax = a.longitude
        val ay = a.latitude
        val bx = b.longitude
        val by = b.latitude
        val px = p.longitude
        val py = p.latitude

        val dx = bx - ax
        val dy = by - ay

        // t is the dot product of a-to-p and a-to-b divided by the squared length of a-to-b. t is
        // 0 at a and 1 at b.
        val t = ((px - ax) * dx + (py - ay) * dy) / (dx * dx + dy * dy)
        val tClamped = t.coerceIn(0.0, 1.0)

        val closestX = ax + tClamped * dx
        val closestY = ay + tClamped * dy

        return GeoPoint(closestY, closestX) // latitude, longitude
    }


    /**
     * Builds and adds a copy of originalPolyline, shifted sideways by distance metres, with an
     * arrow at both ends of each shifted segment. It also adds a text overlay on the first shifted
     * segment, and the flags choose its color and which stored value the label shows. The original
     * needs at least two points, because the label reads the first two shifted points.
     */
    fun createParallelPolyline(
        originalPolyline: Polyline,
        distance: Double,
        isOffset: Boolean = false,
        isTwoLineOneLen: Boolean = false,
        isTwoLineTwoPointFirst: Boolean = false,
        isTwoLineTwoPointSecond: Boolean = false,
        ): Polyline {
        // Create a new polyline
        val parallelLine = Polyline()

        // Any of the four flags makes the line and its arrows blue. Otherwise they are gray.
        if (isOffset || isTwoLineOneLen || isTwoLineTwoPointFirst || isTwoLineTwoPointSecond){
            parallelLine.outlinePaint.color = ContextCompat.getColor(requireContext(), R.color.blue)

        }else{
            parallelLine.outlinePaint.color = ContextCompat.getColor(requireContext(), R.color.gray)

        }
        parallelLine.outlinePaint.strokeWidth = 8f

        // Each segment adds its own two shifted points, so a three-point original gives four
        // points here, with the middle corner repeated.
        val points = ArrayList(originalPolyline.actualPoints)

        for (i in 0 until points.size - 1) {
            val p1 = points[i] // current point
            val p2 = points[i + 1] // next point

            val dx = p2.latitude - p1.latitude // latitude difference
            val dy = p2.longitude - p1.longitude // longitude difference
            // If the two points coincide, length is 0 and the offsets become NaN. addArrowMarker
            // then rejects the invalid coordinates with a toast.
            val length = sqrt(dx * dx + dy * dy) // Distance between the two points

            // The offset vector (-dy, dx) points to the right of travel. A segment heading north
            // shifts east, and one heading east shifts south. The metre distance becomes degrees
            // through 111320, the same factor for both axes. For example, 10 m is about 0.0000898
            // degrees.
            val offsetLat = -dy / length * (distance / 111_320) // Latitude offset
            val offsetLon = dx / length * (distance / 111_320) // Longitude offset

            val newP1 = GeoPoint(p1.latitude + offsetLat, p1.longitude + offsetLon)
            val newP2 = GeoPoint(p2.latitude + offsetLat, p2.longitude + offsetLon)

            parallelLine.addPoint(newP1)
            parallelLine.addPoint(newP2)

            // Each arrow points outward. The one at the start takes the bearing back toward p1,
            // and the one at the end takes the bearing onward past p2.
            val angle1 = calculateBearing(p1, p2) // Bearing from p1 to p2
            val angle2 = calculateBearing(p2, p1) // Bearing from p2 to p1
            // The flags only choose the arrow color: blue when any is set, gray otherwise.
            if (isTwoLineOneLen || isOffset || isTwoLineTwoPointFirst || isTwoLineTwoPointSecond){

                addArrowMarker(newP1, angle2.toFloat() , true)
                addArrowMarker(newP2, angle1.toFloat() , true)
            }else {

                addArrowMarker(newP1, angle2.toFloat() , false)
                addArrowMarker(newP2, angle1.toFloat() , false)

            }
        }

        // Label priority is isOffset (offset), then isTwoLineOneLen (twoPointOneLength), then
        // isTwoLineTwoPointFirst and isTwoLineTwoPointSecond (the two twoPointTwoLength values),
        // and with no flag it shows line. Each label has three decimals plus " m".
        val overlay = if (isOffset){
            val point1 = parallelLine.actualPoints.get(0)
            val point2 = parallelLine.actualPoints.get(1)
            val midPoint2Sign = String.format("%.3f", offset)
            val sign = "$midPoint2Sign m"
            LineWithTextOverlay(point1, point2, sign)

        }else{
            if (isTwoLineOneLen){
                val point1 = parallelLine.actualPoints.get(0)
                val point2 = parallelLine.actualPoints.get(1)
                val midPoint2Sign = String.format("%.3f", twoPointOneLength)

                val sign = "$midPoint2Sign m"
                LineWithTextOverlay(point1, point2, sign)

            }else{
                if (isTwoLineTwoPointFirst){
                    val point1 = parallelLine.actualPoints.get(0)
                    val point2 = parallelLine.actualPoints.get(1)
                    val midPoint2Sign = String.format("%.3f", twoPointTwoLength.first)

                    val sign = "$midPoint2Sign m"
                    LineWithTextOverlay(point1, point2, sign)

                }else{

                    if (isTwoLineTwoPointSecond){
                        val point1 = parallelLine.actualPoints.get(0)
                        val point2 = parallelLine.actualPoints.get(1)
                        val midPoint2Sign = String.format("%.3f", twoPointTwoLength.second)

                        val sign = "$midPoint2Sign m"
                        LineWithTextOverlay(point1, point2, sign)

                    }else{
                        val point1 = parallelLine.actualPoints.get(0)
                        val point2 = parallelLine.actualPoints.get(1)
                        val midPoint2Sign = String.format("%.3f", line)

                        val sign = "$midPoint2Sign m"
                        LineWithTextOverlay(point1, point2, sign, true)

                    }

                }

            }



        }

        // The line is added before its label, so the label is drawn over it.
        gmap.overlays.add(parallelLine)
        gmap.overlays.add(overlay)
        return parallelLine
    }
    /**
     * Wraps createParallelPolyline and then invalidates mapView to redraw. The returned line is
     * not used.
     */
    fun addParallelPolyline(mapView: MapView, originalPolyline: Polyline, distance: Double , isOffset: Boolean = false ,isTwoLineOneLen: Boolean = false ,isTwoLineTwoPointFirst: Boolean = false , isTwoLineTwoPointSecond: Boolean = false ) {
        createParallelPolyline(originalPolyline, distance, isOffset , isTwoLineOneLen ,isTwoLineTwoPointFirst , isTwoLineTwoPointSecond)
        mapView.invalidate() // Refresh the map
    }


    /**
     * Draws the blue line from point 0 to point 1. It then walks from the start, placing a new
     * point every lengthOfSegment metres until less than one segment remains, names these points
     * with outputName or "d" plus a 1-based index, and labels every resulting span with its
     * length.
     */
    private fun showDivideByLengthPolyline(areaGeoPoints: ArrayList<GeoPoint>) {
        var poly = Polyline()
        var afterAreaGeoPoints = ArrayList<GeoPoint>()
        afterAreaGeoPoints.add(areaGeoPoints[0])
        poly.outlinePaint.color = ContextCompat.getColor(requireContext() , R.color.blue)
        poly.outlinePaint.strokeWidth = 8f
        poly.setPoints(areaGeoPoints)

        markerLabelList[0].computeTextAlignFromDirection(markerLabelList[1].position, markerLabelList[0].position)
        markerLabelList[1].computeTextAlignFromDirection(markerLabelList[0].position, markerLabelList[1].position)

        gmap.overlays.add(poly)

        // Example: endpoints 25 m apart with lengthOfSegment 10 give points at 10 m and 20 m,
        // named d1 and d2, and span labels of 10, 10 and 5.
        var geoPoints = ArrayList<GeoPoint>()
        var startPoint = arrayListOf(areaGeoPoints.first()).first()
        var remainingDistance =  lengthOfSegment
        // The loop runs while more than one full segment remains. Each pass moves startPoint
        // toward the end by a fraction equal to lengthOfSegment divided by the remaining ground
        // distance.
        while (startPoint.distanceToAsDouble(areaGeoPoints.last()) > lengthOfSegment){
            val endPoint = arrayListOf(areaGeoPoints.last()).last()
            val totalDistance = startPoint.distanceToAsDouble(areaGeoPoints.last())
            if (totalDistance >= remainingDistance){
                // At 25 m remaining, tP1 is 10/25 = 0.4. The new point is found by straight
                // interpolation in latitude and longitude.
                val tP1 = (remainingDistance / totalDistance)
                startPoint = GeoPoint(
                    startPoint.latitude + tP1 * (endPoint.latitude - startPoint.latitude),
                    startPoint.longitude + tP1 * (endPoint.longitude - startPoint.longitude)
                )
                geoPoints.add(startPoint)
                afterAreaGeoPoints.add(startPoint)

                remainingDistance = lengthOfSegment
            } else {
                remainingDistance -= totalDistance
                startPoint = endPoint
            }
        }
        // The end point closes the list of span endpoints unless the walk stopped exactly on it,
        // so the final shorter span also gets a label.
        if (startPoint != arrayListOf(areaGeoPoints.last()).last()){
            afterAreaGeoPoints.add(arrayListOf(areaGeoPoints.last()).last())
        }

        // Only the new division points get markers. The endpoints already have theirs from
        // initGeoPoints.
        for ((i, v) in geoPoints.withIndex()) {
            val output = if (outputName.isEmpty()){
                "d"
            }else{
                outputName
            }
            showPoint(cogoState, v, output+"${i+1}", 0.0)
        }

        // Each consecutive pair gets a text overlay showing its ground distance to three decimals,
        // with no unit.
        for (i in 0 until  afterAreaGeoPoints.size ){

            if (i != afterAreaGeoPoints.size-1){
                val midPoint1 = getMidPoint(afterAreaGeoPoints[i], afterAreaGeoPoints[i+1])

                val distancePoint = afterAreaGeoPoints[i].distanceToAsDouble(afterAreaGeoPoints[i + 1])

                val marker = Marker(gmap)
                marker.position = midPoint1

                marker.icon = null

                val point1 = afterAreaGeoPoints[i]
                val point2 = afterAreaGeoPoints[i+1]
                val midPoint2Sign = String.format("%.3f", distancePoint)
                val sign = midPoint2Sign
                val lineWithText = LineWithTextOverlay(point1, point2, sign)

                gmap.overlays.add(lineWithText)
        }

        }

    }

    /**
     * Splits the line from point 0 to point 1 into numberOfSegment equal parts by straight
     * latitude/longitude interpolation, adds a named marker at each inner point, and labels every
     * part with its ground length.
     */
    private fun showDivideByNumberPolyline(areaGeoPoints: ArrayList<GeoPoint>) {
        val poly = Polyline()

        var afterAreaGeoPoints = ArrayList<GeoPoint>()
        afterAreaGeoPoints.add(areaGeoPoints[0])
        poly.outlinePaint.color = ContextCompat.getColor(requireContext() , R.color.blue)
        poly.outlinePaint.strokeWidth = 8f
        poly.setPoints(areaGeoPoints)
        markerLabelList[0].computeTextAlignFromDirection(markerLabelList[1].position, markerLabelList[0].position)
        markerLabelList[1].computeTextAlignFromDirection(markerLabelList[0].position, markerLabelList[1].position)

        gmap.overlays.add(poly)

        var geoPoints = ArrayList<GeoPoint>()

        // For n equal to 4 the fractions are 0.25, 0.5 and 0.75, giving three points d1 to d3 and
        // four labelled parts. An n of 1 or less adds no inner point, and the single span is
        // labelled as a whole.
        for (i in 1 until numberOfSegment) {
            val fraction = i / numberOfSegment.toDouble()
            val interpolatedLat = areaGeoPoints[0].latitude + fraction * (areaGeoPoints[1].latitude - areaGeoPoints[0].latitude)
            val interpolatedLon = areaGeoPoints[0].longitude + fraction * (areaGeoPoints[1].longitude - areaGeoPoints[0].longitude)
            val geoPoint = GeoPoint(interpolatedLat, interpolatedLon)
            geoPoints.add(geoPoint)
            afterAreaGeoPoints.add(geoPoint)
        }
        // The end point is appended after the inner points so that the spans cover the whole line.
        afterAreaGeoPoints.add(areaGeoPoints[1])

        for ((i, v) in geoPoints.withIndex()) {
            val output = if (outputName.isEmpty()){
                "d"
            }else{
                outputName
            }
            showPoint(cogoState, v, output+"${i+1}", 0.0)
        }
        // Labels use three decimals and no unit, and each sits on its own sub-segment.
        for (i in 0 until  afterAreaGeoPoints.size ){
            if (i != afterAreaGeoPoints.size-1){
                val midPoint = getMidPoint(afterAreaGeoPoints[i], afterAreaGeoPoints[i+1])

                val distancePoint = afterAreaGeoPoints[i].distanceToAsDouble(afterAreaGeoPoints[i + 1])

                val marker = Marker(gmap)
                marker.position = midPoint

                marker.icon = null

                val point1 = afterAreaGeoPoints[i]
                val point2 = afterAreaGeoPoints[i+1]
                val midPoint2Sign = String.format("%.3f", distancePoint)
                val sign = midPoint2Sign
                val lineWithText = LineWithTextOverlay(point1, point2, sign)
                gmap.overlays.add(lineWithText)

            }
        }

        gmap.invalidate()
    }

    /**
     * Draws the two lines that meet at vertex point 1. It then adds two angle markers: one for
     * angleCounterClocklwise at one tenth of the shorter arm, and one for angleClocklwise at one
     * eighth of it. Each marker is a straight chord or an arc, depending on the angle.
     */
    private fun showTwoLinesPolyline(areaGeoPoints: ArrayList<GeoPoint>) {
        val myPolygon = Polyline()
        myPolygon.setPoints(areaGeoPoints)
        myPolygon.setColor(ContextCompat.getColor(requireContext(), R.color.blue))
        myPolygon.outlinePaint!!.strokeWidth = 8f

        markerLabelList[0].computeTextAlignFromDirection(markerLabelList[1].position, markerLabelList[0].position)
        markerLabelList[1].computeTextAlignFromDirection(markerLabelList[2].position, markerLabelList[1].position)
        markerLabelList[2].computeTextAlignFromDirection(markerLabelList[1].position, markerLabelList[2].position)

        gmap.overlayManager.add(myPolygon)


        // x1 and x3 are the outer points of the two arms and x2 is the vertex.
        var x1 = GeoPoint(myPolygon.getPoints()[0].latitude, myPolygon.getPoints()[0].longitude) // Start point of the line

        var x2 = GeoPoint(myPolygon.getPoints()[1].latitude, myPolygon.getPoints()[1].longitude) // Point P2

        var x3 = GeoPoint(myPolygon.getPoints()[2].latitude, myPolygon.getPoints()[2].longitude) // Vertical line X3

        var P1: GeoPoint
        var P2: GeoPoint


        // The shorter arm sets the radius. A point is placed one tenth along that arm, and the
        // point on the other arm is placed at the same ground distance from the vertex. For
        // example, arms of 100 m and 40 m give both points 4 m from x2.
        if (x1.distanceToAsDouble(x2) > x3.distanceToAsDouble(x2)){
            val deltaLat = x3.latitude - x2.latitude
            var dividedNumber = 10.0
            val segmentLatLon = (x3.longitude - x2.longitude) / dividedNumber
            val segmentLat = myPolygon.getPoints()[1].latitude + deltaLat / dividedNumber
            val segmentLon = myPolygon.getPoints()[1].longitude + segmentLatLon
            P2 = GeoPoint(segmentLat, segmentLon)

            val lengthB = x2.distanceToAsDouble(x1)
            val tP1 = x2.distanceToAsDouble(P2)/lengthB

            val P1P2Lat = x2.latitude + (x1.latitude - x2.latitude) * tP1
            val P1P2Lon = x2.longitude + (x1.longitude - x2.longitude) * tP1

            P1 = GeoPoint(P1P2Lat, P1P2Lon)
            Log.e(TAG, "if A: ${P1.distanceToAsDouble(x2)}, B ${P2.distanceToAsDouble(x2)}" )

        }else{

            val deltaLat = x1.latitude - x2.latitude
            var dividedNumber = 10.0
            val segmentLatLon = (x1.longitude - x2.longitude) / dividedNumber
            val segmentLat = myPolygon.getPoints()[1].latitude + deltaLat / dividedNumber
            val segmentLon = myPolygon.getPoints()[1].longitude + segmentLatLon
            P1 = GeoPoint(segmentLat, segmentLon)

            val lengthB = x2.distanceToAsDouble(x3)
            val tP1 = x2.distanceToAsDouble(P1)/lengthB

            val P1P2Lat = x2.latitude + (x3.latitude - x2.latitude) * tP1
            val P1P2Lon = x2.longitude + (x3.longitude - x2.longitude) * tP1

            P2 = GeoPoint(P1P2Lat, P1P2Lon)
            Log.e(TAG, "else A: ${P1.distanceToAsDouble(x2)}, B ${P2.distanceToAsDouble(x2)}" )
        }



        val parallelLine = Polyline()


        // Counterclockwise marker: up to 80 degrees a gray chord from P1 to P2 with the label at
        // its midpoint, from 80 to under 180 an arc, and 180 or more an arc as well.
        if (angleCounterClocklwise<180){//max 180 degree

            parallelLine.setPoints(mutableListOf(P1 , P2))



            // The chord exists only in this branch, so parallelLine has points only when the angle
            // is under 180.
            if (angleCounterClocklwise<=80){// arc or line angle

                parallelLine.setColor(ContextCompat.getColor(requireContext(), R.color.gray))
                parallelLine.outlinePaint!!.strokeWidth = 10f

                val midPoint = getMidPoint(P1,P2)

                gmap.overlays.add(parallelLine)
                showDegreeType(angleCounterClocklwise, degreeType, midPoint)
            }else{
                val point1 = myPolygon.points[1]

                // The bulge is the vertex reflected across the chord, moved 0.4 m east (bearing
                // 90). showPolyline puts the counterclockwise label at the arc's middle point.
                val createArc = DrawHelper.createArc(
                    requireContext(),
                    arrayListOf(
                        P2,
                        calculateDestinationPoint(
                            mirrorPointAcrossPolyline(point1, (parallelLine.points)),
                            0.4,
                            90.0
                        ), // Mirrored bulge point far
                        P1
                    )
                )

                showPolyline(createArc , "counterClockwise")
            }

        }else{

            // Here parallelLine has no points, so mirrorPointAcrossPolyline returns the vertex
            // itself. The arc runs from P2 through a point 0.4 m east of the vertex to P1.
            val point1 = myPolygon.points[1]

            val createArc = DrawHelper.createArc(
                requireContext(),
                arrayListOf(
                    P2,
                    calculateDestinationPoint(
                        mirrorPointAcrossPolyline(point1, (parallelLine.points)),
                        0.4,
                        90.0
                    ), // Mirrored bulge point far
                    P1
                )
            )

            showPolyline(createArc , "counterClockwise")
        }

        // yy0 is a copy of the vertex. The clockwise marker is measured from it at one eighth of
        // the shorter arm, so it lies further out than the one-tenth counterclockwise marker.
        var yy0 = GeoPoint(myPolygon.getPoints()[1].latitude, myPolygon.getPoints()[1].longitude)


        // Same shorter-arm rule as above, with a divisor of 8. Arms of 100 m and 40 m put both
        // points 5 m from the vertex.
        if (x1.distanceToAsDouble(x2) > x3.distanceToAsDouble(x2)){
            // Logs the points of the first arc before they are recomputed
            Log.e(TAG, "if A: ${P1.distanceToAsDouble(x2)}, B ${P2.distanceToAsDouble(x2)}" )

            val deltaLat = x3.latitude - yy0.latitude
            var dividedNumber = 8.0
            val segmentLatLon = (x3.longitude - yy0.longitude) / dividedNumber
            val segmentLat = myPolygon.getPoints()[1].latitude + deltaLat / dividedNumber
            val segmentLon = myPolygon.getPoints()[1].longitude + segmentLatLon
            P2 = GeoPoint(segmentLat, segmentLon)

            val lengthB = yy0.distanceToAsDouble(x1)
            val tP1 = yy0.distanceToAsDouble(P2)/lengthB

            val P1P2Lat = yy0.latitude + (x1.latitude - yy0.latitude) * tP1
            val P1P2Lon = yy0.longitude + (x1.longitude - yy0.longitude) * tP1

            P1 = GeoPoint(P1P2Lat, P1P2Lon)

        }else{
            // Logs the points of the first arc before they are recomputed
            Log.e(TAG, "else A: ${P1.distanceToAsDouble(x2)}, B ${P2.distanceToAsDouble(x2)}" )

            val deltaLat = x1.latitude - yy0.latitude
            var dividedNumber = 8.0
            val segmentLatLon = (x1.longitude - yy0.longitude) / dividedNumber
            val segmentLat = myPolygon.getPoints()[1].latitude + deltaLat / dividedNumber
            val segmentLon = myPolygon.getPoints()[1].longitude + segmentLatLon
            P1 = GeoPoint(segmentLat, segmentLon)

            val lengthB = yy0.distanceToAsDouble(x3)
            val tP1 = yy0.distanceToAsDouble(P1)/lengthB

            val P1P2Lat = yy0.latitude + (x3.latitude - yy0.latitude) * tP1
            val P1P2Lon = yy0.longitude + (x3.longitude - yy0.longitude) * tP1

            P2 = GeoPoint(P1P2Lat, P1P2Lon)
        }

        // The clockwise marker also uses a straight line under 180 degrees and an arc otherwise.
        // Its label is placed at the midpoint of P1 and P2.
        val parallelLine2 = Polyline()

        if (angleClocklwise<180) {//max 180 degree
            // Below 10 degrees the line joins the two near points. From 10 up to 180 it runs from
            // the outer point x1 to P2.
            if (angleClocklwise<10){
                parallelLine2.setPoints(mutableListOf(P1 , P2))
            }else{
                parallelLine2.setPoints(mutableListOf(x1 , P2))
            }
            parallelLine2.setColor(ContextCompat.getColor(requireContext(), R.color.gray))
            parallelLine2.outlinePaint!!.strokeWidth = 10f

            val midPoint2 = getMidPoint(P1,P2)
            gmap.overlays.add(parallelLine2)
            showDegreeType(angleClocklwise, degreeType, midPoint2)
        }else{

            // parallelLine2 has no points on this path, so the bulge equals the vertex yy0. It is
            // then moved 0.2 m at bearing -45, toward the northwest.
            val bulgePoint = mirrorPointAcrossPolyline(
                yy0,
                (parallelLine2.points)
            )
            // Above 340 degrees the arc spans the outer points from x3 to x1. Otherwise it spans
            // from P2 to P1.
            val createArc1 = if(angleClocklwise>340.0){
                DrawHelper.createArc(
                    requireContext(),
                    arrayListOf(
                         x3,
                        calculateDestinationPoint(bulgePoint, 0.2, -45.0), // Mirrored bulge point far
                        x1,

                        )
                )
            }else{
                DrawHelper.createArc(
                    requireContext(),
                    arrayListOf(
                        P2,
                        calculateDestinationPoint(bulgePoint, 0.2, -45.0), // Mirrored bulge point far
                        P1,

                        )
                )
            }

            showPolyline(createArc1 , "clockwise")
        }

    }


    /**
     * Uses the same spherical destination formula as destinationPoint, with a 6371000 m radius.
     * Callers use it for small nudges: 0.4 m and 0.2 m bulges, and distance 0, which returns the
     * start position unchanged.
     */
    fun calculateDestinationPoint(startPoint: GeoPoint, distance: Double, bearing: Double): GeoPoint {
        val R = 6371000.0 // Earth's radius in meters
        val bearingRad = Math.toRadians(bearing)
        val lat1 = Math.toRadians(startPoint.latitude)
        val lon1 = Math.toRadians(startPoint.longitude)

        val lat2 = asin(sin(lat1) * cos(distance / R) +
                cos(lat1) * sin(distance / R) * cos(bearingRad))
        val lon2 = lon1 + atan2(sin(bearingRad) * sin(distance / R) * cos(lat1),
            cos(distance / R) - sin(lat1) * sin(lat2))

        return GeoPoint(Math.toDegrees(lat2), Math.toDegrees(lon2))
    }

    /**
     * Draws a blue line through all points and puts the same distance value, to three decimals
     * plus " m", on every consecutive pair of points.
     */
    private fun showDistancePolyline(areaGeoPoints: ArrayList<GeoPoint>) {
        val myPolygon = Polyline()
        myPolygon.setPoints(areaGeoPoints)
        myPolygon.color = ContextCompat.getColor(requireContext(), R.color.blue)
        myPolygon.outlinePaint!!.strokeWidth = 8f

        markerLabelList[0].computeTextAlignFromDirection(markerLabelList[1].position, markerLabelList[0].position)
        markerLabelList[1].computeTextAlignFromDirection(markerLabelList[0].position, markerLabelList[1].position)
        gmap.overlays.add(myPolygon)


        val geoPoints = myPolygon.points // استخراج تمام نقاط
        val polylines = ArrayList<Boolean>()

        val iterator = geoPoints.iterator()

        if (iterator.hasNext()) {
            var startPoint: GeoPoint = iterator.next() // نقطه شروع

            while (iterator.hasNext()) {
                val endPoint = iterator.next() // نقطه بعدی

                // Every segment shows the single stored distance, not its own measured length.
                val singleLine = LineWithTextOverlay(startPoint, endPoint, "${String.format("%.3f" , distance)} m")

                polylines.add(gmap.overlays.add(singleLine))

                startPoint = endPoint // نقطه بعدی در تکرار بعدی شروع خواهد شد
            }
        }

    }

    /**
     * Averages latitude and longitude separately. For example, (10, 20) and (12, 24) give (11,
     * 22).
     */
    private fun getMidPoint(startPoint : GeoPoint , endPoint : GeoPoint): GeoPoint {
        val midLat = (startPoint.latitude + endPoint.latitude) / 2
        Log.e("TAGMIDLAT", "getMidPoint: $midLat", )
        val midLon = (startPoint.longitude + endPoint.longitude) / 2
        return GeoPoint(midLat, midLon)
    }

    /**
     * Draws the gray closed polygon of the points, a dashed north line from point 0, and an angle
     * marker from north to the line from point 0 to point 1. The marker is a chord or an arc
     * depending on azimuth.
     */
    private fun showAzimuthPolygon(areaGeoPoints: ArrayList<GeoPoint>) {
        val myPolygon = Polygon()
        myPolygon.outlinePaint.color = ContextCompat.getColor(requireContext() , R.color.gray)
        myPolygon.outlinePaint.strokeWidth = 8f
        myPolygon.setPoints(areaGeoPoints)

        markerLabelList[0].computeTextAlignFromDirection(markerLabelList[1].position, markerLabelList[0].position)
        markerLabelList[1].computeTextAlignFromDirection(markerLabelList[0].position, markerLabelList[1].position)
        gmap.overlays.add(myPolygon)
        gmap.invalidate()


        // Reads points directly rather than areaGeoPoints. Both hold the same coordinates in the
        // same order.
        val startPoint = GeoPoint(points[0].latLng.latitude, points[0].latLng.longitude) // Start point of the line

        val endPoint = GeoPoint(points[1].latLng.latitude, points[1].latLng.longitude) // end point of the line

        // The north offset is the ground length in metres divided by 100000 degrees of latitude.
        // For example, 500 m becomes 0.005 degrees, about 556 m.
        val middleToNorth = GeoPoint(startPoint.latitude + (startPoint.distanceToAsDouble(endPoint)/100000), startPoint.longitude) // middle to north

        val deltaLat = endPoint.latitude - startPoint.latitude
        val deltaLon = endPoint.longitude - startPoint.longitude

        val deltaMiddle2Lat = middleToNorth.latitude - startPoint.latitude
        val deltaMiddle2Lon = middleToNorth.longitude - middleToNorth.longitude

        // The drawn north line has the same length as middleToNorth, so P2 below lies on it.
        drawDashedLineWithNorthLabel(startPoint, startPoint.distanceToAsDouble(endPoint))

        // P1 is one eighth of the way along the measured line. P2 is one ninth of the way up the
        // north line, whose longitude difference is zero.
        val P1 = GeoPoint(startPoint.latitude + deltaLat / 8, startPoint.longitude + deltaLon / 8)
        val P2 = GeoPoint(startPoint.latitude + deltaMiddle2Lat / 9, startPoint.longitude + deltaMiddle2Lon / 9)

        // Under 180 degrees drawArcLess180Degree chooses between a chord and an arc. At 180 or
        // more the arc bulges through a point 0.4 m east of the start.
        if (azimuth<180){//max 180 degree

            drawArcLess180Degree(P1, P2, startPoint)
        }else{
            val ldsas = startPoint.distanceToAsDouble(P1)
            Log.e("TAGDISTANCEARC", "dis: $ldsas", )
            // The distance from the start to P1 is only logged. showPolyline adds the azimuth
            // label at the arc's middle point.
            val createArc = DrawHelper.createArc(
                requireContext(),
                arrayListOf(
                    P1,
                    calculateDestinationPoint(startPoint, 0.4, 90.0), // Mirrored bulge point far
                    P2
                )
            )

            showPolyline(createArc)
        }

    }



    /**
     * Connects the two marker ends with a blue chord and puts the label at measurePoint1 when
     * azimuth is at most 80. Otherwise it draws an arc whose bulge is centralPoint reflected
     * across that chord.
     */
    private fun drawArcLess180Degree(
        measurePoint1: GeoPoint,
        measurePoint2: GeoPoint,
        centralPoint: GeoPoint
    ) {
        val parallelLine = Polyline()
        parallelLine.setPoints(mutableListOf(measurePoint1 , measurePoint2))


        // At 80 degrees or less the chord itself is the marker. The azimuth label is placed at
        // measurePoint1, not at the midpoint.
        if (azimuth<=80){// arc or line angle

            parallelLine.setColor(ContextCompat.getColor(requireContext(), R.color.blue))
            parallelLine.outlinePaint!!.strokeWidth = 10f

            getMidPoint(measurePoint1,measurePoint2)

            gmap.overlays.add(parallelLine)
            showDegreeType(azimuth, degreeType, measurePoint1)
        }else{
            // Reflecting the vertex across the chord puts the bulge on the far side of the chord,
            // so the arc curves away from the vertex.
            val createArc = DrawHelper.createArc(
                requireContext(),
                arrayListOf(
                    measurePoint1,
                    mirrorPointAcrossPolyline(centralPoint , (parallelLine.points)), // Mirrored bulge point far
                    measurePoint2
                )
            )

            showPolyline(createArc)
        }
    }

    /**
     * Formats degree according to the degreeType field and places it as a label at point through
     * showDegreeAzimuth. Radians and gradians get a " rad" or " g" suffix, and DMS text comes from
     * AngleConverter.
     */
    private fun showDegreeType(
        degree: Double,
        type: String,
        point: GeoPoint
    ) {

        // Only "Radian", "DMS", "Decimal Degree" and "Gradian" produce a label. Any other value,
        // including the empty default, shows nothing.
        when (degreeType) {
            "Radian" -> {
                val radians = AngleConverter.degreeToRadian(
                    degree
                )
                val formatted =
                    MyDecimalFormatter.getFormatted(radians, "angle") + " rad"
                showDegreeAzimuth(cogoState, point, (formatted), 0.0)

            }
            "DMS" -> {
                val dms = AngleConverter.degreeToDms(degree)
                showDegreeAzimuth(cogoState, point, dms, 0.0)
            }
            "Decimal Degree" -> {
                df.format(degree)
                val formatted = MyDecimalFormatter.getFormatted(
                    degree, "angle"
                )
                showDegreeAzimuth(cogoState, point, formatted, 0.0)

            }
            "Gradian" -> {
                val gradian = AngleConverter.degreeToGradian(
                    degree
                )
                val formatted =
                    MyDecimalFormatter.getFormatted(gradian, "angle") + " g"
                showDegreeAzimuth(cogoState, point, formatted, 0.0)

            }

        }
    }

    /**
     * Used only in the NONE state. It draws the blue outline of the surveyed area, which
     * osmdroid's Polygon closes back to the first point.
     */
    private fun showPolygon(polygonPoints: ArrayList<GeoPoint>) {
        val myPolygon = Polygon()
        myPolygon.outlinePaint!!.color = ContextCompat.getColor(requireContext(), R.color.blue)
        myPolygon.outlinePaint!!.strokeWidth = 4f
        myPolygon.setPoints(polygonPoints)
        gmap.overlays.add(myPolygon)
        gmap.invalidate()
    }

    /**
     * Draws a gray line through the given points, usually an arc from DrawHelper.createArc, and
     * adds the angle label for the current state at the line's middle vertex. id tells the two
     * TWO_LINES_ANGLE arcs apart.
     */
    private fun showPolyline(polygonPoints: ArrayList<GeoPoint>, id: String = "") {

        val myPolygon = Polyline()
        myPolygon.outlinePaint.color = ContextCompat.getColor(requireContext() , R.color.gray)
        myPolygon.outlinePaint.strokeWidth = 8f
        for (i in 0 until polygonPoints.size ){
            Log.e("TAGFORPOLYLINE", "$i showPolyline: ${polygonPoints[i].latitude} ${polygonPoints[i].longitude}", )
        }
        myPolygon.setPoints(polygonPoints)
        // The label sits at index size/2. An arc of 21 points puts it on point 10, so the list
        // must not be empty.
        val midPoint = myPolygon.getActualPoints()[myPolygon.getActualPoints().size / 2]

        gmap.overlays.add(myPolygon)


        // COORDINATE_POSITIVE prints the raw angle to three decimals, while AZIMUTH and
        // TWO_LINES_ANGLE go through showDegreeType. TWO_LINES_ANGLE needs id "clockwise" or
        // "counterClockwise" to pick its angle.
        when (cogoState) {
            CogoState.COORDINATE_POSITIVE -> {
                showDegreeAzimuth(cogoState , midPoint, String.format("%.3f", coordinatePositive.second), 0.0)
            }
            CogoState.AZIMUTH -> {
                showDegreeType(azimuth, degreeType, midPoint)
            }
            CogoState.TWO_LINES_ANGLE -> {
                if(id == "clockwise"){
                    showDegreeType(angleClocklwise, degreeType, midPoint)
                }
                if(id == "counterClockwise"){
                    showDegreeType(angleCounterClocklwise, degreeType, midPoint)
                }
            }
            else -> {}
        }
        gmap.invalidate()

    }


    /**
     * Sets the data for the NONE state. It must be called before the view is created; otherwise,
     * as when the dialog is rebuilt after a rotation, onViewCreated closes the dialog.
     */
    fun setListener(gisPoints: List<GisPoint>, area: Double? , perimeter: Double? ) {

        this.areaGisPoints = gisPoints
        this.area = area
        this.perimeter = perimeter
    }

    /**
     * Stores the state and the inputs of one calculation. It must be called before the view is
     * created. parameter feeds single-value states and parameters feeds two-value states, and a
     * value the current state does not use is ignored.
     */
    fun setListenerPoint(
        state: CogoState,
        points: List<Point>? = null,
        parameter: Double?=null,
        parameters: Pair<Double , Double >? = null,
        degreeType: String = "" ,
        outputName: String? = null,
        planeLine:Double? = null
    ) {
        // The state is set first because the when blocks below switch on it.
        cogoState = state
        points?.let {
            this.points = it
        }

        // Routes the single value: DISTANCE takes it as the distance, DIVIDE_BY_LENGTH as the
        // segment length, DIVIDE_BY_NUMBER as the count, TWO_POINT_ONE_LENGTH as the length, and
        // AZIMUTH as the angle together with its degreeType.
        parameter?.let {
            when (cogoState) {
                CogoState.DISTANCE -> {
                    this.distance = it

                }
                CogoState.DIVIDE_BY_LENGTH -> {
                    this.lengthOfSegment = it
                    // A null outputName becomes the text "null", which is not empty, so the "d"
                    // prefix is used only when an empty string is passed.
                    this.outputName = outputName.toString()
                }

                CogoState.DIVIDE_BY_NUMBER -> {
                    // toInt truncates, so 3.9 becomes 3 segments.
                    this.numberOfSegment = it.toInt()
                    this.outputName = outputName.toString()

                }
                CogoState.TWO_POINT_ONE_LENGTH -> {
                    this.twoPointOneLength = it

                }
                CogoState.AZIMUTH -> {
                    this.azimuth = it
                    this.degreeType = degreeType
                }
                else -> {

                }
            }

        }

        // Routes the pair: OFFSET_POINT takes offset and line, TWO_POINT_TWO_LENGTH takes the two
        // lengths, TWO_LINES_ANGLE takes the clockwise and counterclockwise angles with
        // degreeType, and COORDINATE_POSITIVE takes distance and angle.
        parameters?.let {
            when (cogoState) {
                CogoState.OFFSET_POINT -> {
                    offset = parameters.first
                    line = parameters.second
                    // OFFSET_POINT requires planeLine. A null value throws a NullPointerException
                    // here.
                    this.planeLine = planeLine!!
                }
                CogoState.TWO_POINT_TWO_LENGTH -> {
                    this.twoPointTwoLength = it
                }
                CogoState.TWO_LINES_ANGLE -> {
                    angleClocklwise = it.first
                    angleCounterClocklwise = it.second
                    this@AreaPointMapFragment.degreeType = degreeType

                }
                CogoState.COORDINATE_POSITIVE -> {
                    this.coordinatePositive = it
                }

                else ->{}
            }

        }



    }

    /**
     * Fits all points into view with animation and 100 px padding.
     */
    private fun animateToBounds(allPointList: List<GeoPoint>) {
        val boundingBox = BoundingBox.fromGeoPoints(allPointList) // Convert points to a bounding box
        gmap.zoomToBoundingBox(boundingBox, true , 100) // Adjust with padding
    }


    private fun removeLastMarker() {
        selectedMarker?.let { gmap.overlays.remove(it) }
        gmap.invalidate()
    }

    /**
     * Creates a labelled, centred marker at geoPoint with an icon chosen by state. It stores the
     * marker in markerLabel and appends it to markerLabelList, so calls made in point order keep
     * the list indices equal to point indices.
     */
    private fun showPoint(type: CogoState, geoPoint: GeoPoint, title: String, altitude: Double, isLastPoint: Boolean = false, nextPoint: GeoPoint? = null) {
        try {

            // The field is overwritten on each call, which leaves it on the newest marker.
            markerLabel = MarkerWithLabel2(gmap, title)
            val marker: Marker = markerLabel
            marker.position = geoPoint
            marker.setAnchor(0.5f, 0.5f)

            // NONE uses the selected-circle icon. The four states with a computed last point show
            // that point in blue and the rest in gray. Other listed states are all gray, and an
            // unlisted state keeps the marker's default icon.
            when(type){

                CogoState.NONE -> marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected)
                CogoState.AZIMUTH -> marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected_gray)
                CogoState.DISTANCE -> marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected_gray)
                CogoState.TWO_LINES_ANGLE -> marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected_gray)
                CogoState.DIVIDE_BY_NUMBER -> marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected_gray)
                CogoState.DIVIDE_BY_LENGTH -> marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected_gray)
                CogoState.OFFSET_POINT -> marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected_gray)
                CogoState.TWO_POINT_ONE_LENGTH -> {
                    if(isLastPoint){
                        marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected_blue)
                    }else{
                        marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected_gray)
                    }
                }
                CogoState.TWO_POINT_TWO_LENGTH -> {
                    if(isLastPoint){
                        marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected_blue)
                    }else{
                        marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected_gray)
                    }
                }
                CogoState.FOUR_POINT -> {
                    if(isLastPoint){
                        marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected_blue)
                    }else{
                        marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected_gray)
                    }
                }
                CogoState.COORDINATE_POSITIVE -> {
                    if(isLastPoint){
                        marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected_blue)
                    }else{
                        marker.icon = ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_selected_gray)
                    }
                }

                else -> {

                }
            }
            // With no info window the marker opens no info bubble when tapped.
            marker.infoWindow = null

            gmap.overlays.add(marker)
            // The marker is appended only after it has been added to the map, so an exception
            // above leaves the list unchanged.
            markerLabelList.add(markerLabel)

            gmap.invalidate()
        } catch (e: NullPointerException) {
            print(e.localizedMessage)
        }
    }

    /**
     * Accepts only finite values within -90 to 90 latitude and -180 to 180 longitude. For example,
     * NaN or a longitude of 181 returns false.
     */
    private fun isValidLatLng(lat: Double, lon: Double): Boolean {
        return !lat.isInfinite() && !lat.isNaN() &&
                !lon.isInfinite() && !lon.isNaN() &&
                lat >= -90.0 && lat <= 90.0 &&
                lon >= -180.0 && lon <= 180.0
    }

    /**
     * Places an up-arrow icon rotated by angle degrees at geoPoint, blue or gray by isOffset. A
     * point that fails isValidLatLng shows a toast and adds nothing.
     */
    private fun addArrowMarker(geoPoint: GeoPoint, angle: Float , isOffset: Boolean) {
        val lat = geoPoint.latitude
        val lon = geoPoint.longitude

        // This check catches the NaN coordinates that a zero-length segment produces in
        // createParallelPolyline.
        if (!isValidLatLng(lat, lon)) {
            Toast.makeText(requireContext(), getString(R.string.invalid_points), Toast.LENGTH_SHORT).show()
            Log.w("TAG", "addArrowMarker: invalid geoPoint (skipping). lat=$lat, lon=$lon")
            return
        }

        val marker = Marker(gmap)
        Log.e("TAGSSSSSS", "addArrowMarker: ${geoPoint.latitude}, ${geoPoint.longitude}", )
        marker.position = geoPoint
        marker.setAnchor(0.5f, 0.5f)
        if (isOffset){
            marker.icon = rotateDrawable( resources.getDrawable(R.drawable.ic_arrow_up_24_blue , null) , angle)
        }else{
            marker.icon = rotateDrawable( resources.getDrawable(R.drawable.ic_arrow_up_24_gray , null) , angle)
        }

        gmap.overlays.add(marker)
    }

    /**
     * Returns the bitmap of a BitmapDrawable directly and rasterizes a VectorDrawable at its
     * intrinsic size. Any other drawable type throws IllegalArgumentException.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        return when (drawable) {
            is BitmapDrawable -> drawable.bitmap
            is VectorDrawable -> {
                // ARGB_8888 keeps the transparent background around the arrow shape.
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }
            else -> throw IllegalArgumentException("Unsupported drawable type")
        }
    }

    /**
     * Rotates a drawable's bitmap by angle degrees through a matrix and wraps the result in a
     * BitmapDrawable. A null drawable returns null.
     */
    private fun rotateDrawable(drawable: Drawable?, angle: Float): Drawable? {
        if (drawable == null) return null
        val bitmap = drawableToBitmap(drawable)
        val matrix = Matrix().apply { postRotate(angle) }
        // createBitmap with a rotation grows the bitmap to fit the turned image. A 24 by 24 icon
        // turned 45 degrees becomes about 34 by 34, and filtering smooths the edges.
        val rotatedBitmap = Bitmap.createBitmap(
            bitmap, 0, 0,
            bitmap.width, bitmap.height,
            matrix, true
        )
        return BitmapDrawable(resources, rotatedBitmap)
    }

    /**
     * Adds a text-only marker at geoPoint showing title, passing the fragment's cogoState to the
     * label marker. The type and altitude parameters are not read.
     */
    private fun showDegreeAzimuth(type: CogoState, geoPoint: GeoPoint, title: String, altitude: Double) {
        try {
            Log.e("TAGAZIMUTHTYPE", "showPolyline3: $title", )
            val markerLabel = MarkerWithLabel2(gmap, title ,cogoState)
            val marker: Marker = markerLabel
            // A distance of 0 leaves the position unchanged, so pointB equals geoPoint.
            val pointB = calculateDestinationPoint(geoPoint, 0.0, 90.0)

            marker.position = pointB
            marker.setAnchor(0.5f, 0.5f)
            // The transparent color resource makes the marker draw only its label.
            marker.icon = ContextCompat.getDrawable(requireContext(), android.R.color.transparent)
            marker.infoWindow = null

            gmap.overlays.add(marker)

            gmap.invalidate()
        } catch (e: NullPointerException) {
            print(e.localizedMessage)
        }
    }

    /**
     * Clears and then disposes the shared CompositeDisposable when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }

    /**
     * Projects point onto the segment from start to end in flat latitude/longitude space and
     * clamps the result to the segment. For example, a point at lon 5 above a segment from lon 0
     * to lon 10 on one latitude gives the foot at lon 5.
     */
    fun findPerpendicularPoint(point: GeoPoint, start: GeoPoint, end: GeoPoint): GeoPoint {
        val px = point.longitude
        val py = point.latitude

        val x1 = start.longitude
        val y1 = start.latitude
        val x2 = end.longitude
        val y2 = end.latitude

        val A = px - x1
        val B = py - y1
        val C = x2 - x1
        val D = y2 - y1

        val dot = A * C + B * D
        val lenSq = C * C + D * D

        // A zero-length segment would divide by zero, so start is returned.
        if (lenSq == 0.0) return start // If both points are the same, return start

        // param is the projection's position along the segment: 0 at start and 1 at end.
        var param = dot / lenSq
        param = param.coerceIn(0.0, 1.0) // Ensure it's on the segment

        val perpendicularX = x1 + param * C
        val perpendicularY = y1 + param * D

        return GeoPoint(perpendicularY, perpendicularX)
    }
    /**
     * Reflects point through perpendicular, returning perpendicular plus (perpendicular minus
     * point). For example, point (0,0) with perpendicular (1,2) gives (2,4).
     */
    fun findMirroredPoint(point: GeoPoint, perpendicular: GeoPoint): GeoPoint {
        val deltaX = perpendicular.longitude - point.longitude
        val deltaY = perpendicular.latitude - point.latitude

        val mirroredX = perpendicular.longitude + deltaX
        val mirroredY = perpendicular.latitude + deltaY

        return GeoPoint(mirroredY, mirroredX) // Mirrored point
    }
    /**
     * Reflects point across the nearest segment of polyline. The arc helpers use it to find a
     * bulge point on the far side of a chord. With fewer than two points there is no segment, and
     * point is returned unchanged.
     */
    fun mirrorPointAcrossPolyline( point: GeoPoint,polyline: List<GeoPoint>): GeoPoint {
        var minDistance = Double.MAX_VALUE
        var closestPerpendicular: GeoPoint? = null

        // Distances here are in degrees, not metres, which is enough to compare the segments. For
        // example, point (0,0) with a chord at latitude 1 from lon -1 to lon 1 gives the foot
        // (1,0) and the mirror point (2,0).
        for (i in 0 until polyline.size - 1) {
            val segmentStart = polyline[i]
            val segmentEnd = polyline[i + 1]

            val perpendicularPoint = findPerpendicularPoint(point, segmentStart, segmentEnd)
            val distance = sqrt(
                (perpendicularPoint.longitude - point.longitude).pow(2) +
                        (perpendicularPoint.latitude - point.latitude).pow(2)
            )

            if (distance < minDistance) {
                minDistance = distance
                closestPerpendicular = perpendicularPoint
            }
        }

        // The null branch is taken only when the loop ran zero times, that is, when polyline has
        // fewer than two points.
        return closestPerpendicular?.let { perpendicular ->
            findMirroredPoint(point, perpendicular)
        } ?: point // Return original point if no perpendicular found
    }
}
