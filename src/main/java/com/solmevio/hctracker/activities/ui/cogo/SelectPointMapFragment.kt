/*
 * Shows a full-screen map dialog where the user picks one of the saved project or drawn points and
 * hands its position, name and altitude to a SubmitPointOnMap listener. The host's type decides
 * the listener in onAttach, and setListener can supply a fragment instead. Points load off the
 * main thread into projectPointList, and each gets a base marker. A tap within 40 pixels, or a
 * marker click, swaps the single selected marker and records its name and altitude. Submit or a
 * long press (NtripCheckerActivity only) then delivers the result and closes the dialog.
 */
package com.solmevio.hctracker.activities.ui.cogo

import android.content.Context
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
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.solmevio.hctracker.App
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.MyPointsReader
import com.solmevio.hctracker.activities.model.MyItem
import com.solmevio.hctracker.activities.ntrip.activity.NtripCheckerActivity
import com.solmevio.hctracker.activities.ui.cadMapping.MarkerWithLabel
import com.solmevio.hctracker.activities.ui.intersectionpoint.FourPointIntersectionActivity
import com.solmevio.hctracker.activities.ui.intersectionpoint.TwoPointOneLineIntersectionActivity
import com.solmevio.hctracker.activities.ui.intersectionpoint.TwoPointTwoLineIntersectionActivity
import com.solmevio.hctracker.activities.ui.offsetpoint.OffsetPointFragment
import com.solmevio.hctracker.activities.ui.reference_line.ui.ReferenceLineActivity
import com.solmevio.hctracker.databinding.FragmentSelectPointMapBinding
import com.solmevio.hctracker.provider.DbHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.ScaleBarOverlay

class SelectPointMapFragment: DialogFragment() {

    private lateinit var binding: FragmentSelectPointMapBinding
    private lateinit var gmap: MapView

    /**
     * Whichever of onAttach and setListener runs last decides this; if neither matches the host,
     * it stays uninitialized.
     */
    private lateinit var listener: SubmitPointOnMap

    /**
     * The one highlighted "draw" marker; it is only set by showPoint after selectedName and
     * pointAltitude are assigned, so non-null here means both are set too.
     */
    private var selectedMarker: Marker? = null
    private var selectedName: String? = null
    private var pointAltitude: Double? = null

    private var TAG = "SELECT_MAP_TAG"

    private val compositeDisposable = CompositeDisposable()

    /**
     * Every loaded point as (position, label, altitude); tap and click handling search this list
     * for hits.
     */
    private val projectPointList = ArrayList<Triple<GeoPoint, String, Double>>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only the listed activity types become the listener; any other host leaves the listener
        // unassigned here.
        when{
            requireActivity() is TowLineAngleActivity  -> listener = context as TowLineAngleActivity
            requireActivity() is DistanceCalculationActivity  -> listener = context as DistanceCalculationActivity
            requireActivity() is AzimuthCalculationActivity -> listener = context as AzimuthCalculationActivity
            requireActivity() is TwoPointOneLineIntersectionActivity  -> listener = context as TwoPointOneLineIntersectionActivity
            requireActivity() is TwoPointTwoLineIntersectionActivity  -> listener = context as TwoPointTwoLineIntersectionActivity
            requireActivity() is FourPointIntersectionActivity  -> listener = context as FourPointIntersectionActivity
            requireActivity() is CoordinatePositiveCalculationActivity  -> listener = context as CoordinatePositiveCalculationActivity
            requireActivity() is NtripCheckerActivity -> listener = context as NtripCheckerActivity
            requireActivity() is ReferenceLineActivity -> listener = context as ReferenceLineActivity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentSelectPointMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog is null when the fragment is embedded rather than shown as a dialog; in that
        // case no layout change is made.
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureOsmMap()
        initMap()
        initOnMapTapped()

        // For NtripCheckerActivity, submit stays hidden until onMarkerClick selects a point; a
        // long press is its other way to submit.
        if(requireActivity() is NtripCheckerActivity) binding.btnSubmit.visibility = View.GONE

        binding.btnSubmit.setOnClickListener {
            if(selectedMarker != null) {
                // The non-null assertions hold because selectedMarker is only assigned together
                // with selectedName and pointAltitude.
                listener.onSubmitPointClick(
                    LatLng(selectedMarker!!.position.latitude, selectedMarker!!.position.longitude),
                    selectedName!!,
                    pointAltitude!!
                )
                Log.i(TAG, "altitude: $pointAltitude")
                dismiss()
            } else{
                Toast.makeText(
                    requireContext(),
                    getString(R.string.please_first_select_point),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.ivBack.setOnClickListener {
            dismiss()
        }
    }

    private fun configureOsmMap() {
        // Loads osmdroid's configuration from the app's default shared preferences.
        Configuration.getInstance().load(
            requireContext(),
            PreferenceManager.getDefaultSharedPreferences(requireContext())
        )
    }

    private fun initMap() {
        gmap = binding.map
        gmap.setTileSource(TileSourceFactory.MAPNIK)
        gmap.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        gmap.setMultiTouchControls(true)
        // Zoom is limited to the range 2.2 to 29.99, and the map repeats sideways but not
        // vertically.
        gmap.setMaxZoomLevel(29.99)
        gmap.setMinZoomLevel(2.2)
        gmap.isVerticalMapRepetitionEnabled = false
        gmap.isHorizontalMapRepetitionEnabled = true
        gmap.controller.setZoom(18.0)
        // Starts at zoom 18, then animates over 300 ms to the fixed centre at zoom 5; a later
        // animateToBounds replaces this view once points exist.
        gmap.controller.animateTo( GeoPoint(32.0, 53.0), 5.0, 300)

        showProjectAndDrawPoints()
        addScaleBar()
    }

    private fun addScaleBar() {
        val dm: DisplayMetrics = requireContext().resources.displayMetrics
        val scaleBarOverlay = ScaleBarOverlay(gmap)
        scaleBarOverlay.setCentred(true)
        //play around with these values to get the location on screen in the right place for your application
        scaleBarOverlay.setScaleBarOffset(dm.widthPixels / 2, 10)
        gmap.overlays.add(scaleBarOverlay)
    }

    private fun showProjectAndDrawPoints() {
        val allPointList = ArrayList<GeoPoint>()
        val loadedPoints = ArrayList<Triple<GeoPoint, String, Double>>()

        compositeDisposable.add(
            Observable.fromCallable {
                var pointDbList: List<MyItem>? = null
                var drawPointList: List<GisPoint>? = null

                // If a JSONException is thrown by the first read, drawPointList is never read, so
                // neither list is used.
                try {
                    pointDbList =
                        MyPointsReader().read(App.get() as Context, DbHelper.getDefaultDatabase(App.get() as Context))
                    drawPointList = DbHelper.getDrawTypePoints(requireContext())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                if (pointDbList != null) {
                    for (point in pointDbList) {
                        val geoPoint = GeoPoint(point.position.latitude, point.position.longitude)
                        loadedPoints.add(Triple(geoPoint, point.label!!, point.altitude))
                        allPointList.add(geoPoint)
                    }
                }
                if (drawPointList != null) {
                    for (point in drawPointList) {
                        // Draw-type points keep latitude in y and longitude in x.
                        val geoPoint = GeoPoint(point.y.toDouble(), point.x.toDouble())
                        loadedPoints.add(Triple(geoPoint, point.name, point.altitude.toDouble()))
                        allPointList.add(geoPoint)
                    }
                }
                // Emits true only when at least one point loaded, so empty data never reaches
                // animateToBounds.
                loadedPoints.size > 0
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The shared list is filled on the main thread, where tap and click handlers
                    // also read it.
                    projectPointList.addAll(loadedPoints)
                    for (point in loadedPoints) {
                        showPoint("base", point.first, point.second, point.third)
                    }
                    if (it) {
                        animateToBounds(allPointList)
                        Log.i(TAG, "showProjectPoints size is: ${projectPointList.size}")
                    }
                }
        )
    }

    fun setListener(fragment: Fragment){
        when{
            fragment is DivideLineByLengthFragment  -> listener = fragment
            fragment is DivideLineByNumberFragment  -> listener = fragment
            fragment is OffsetPointFragment  -> listener = fragment
        }
    }

    private fun animateToBounds(allPoint: List<GeoPoint>) {
        val box =
            BoundingBox.fromGeoPoints(allPoint)
        // Animated zoom that fits every point, leaving a 100-pixel border.
        gmap.zoomToBoundingBox(box, true, 100)
    }

    private fun initOnMapTapped() {
        var mapEventsReceiver: MapEventsReceiver
        mapEventsReceiver = object : MapEventsReceiver {
            override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {

                projectPointList.forEach { item ->
                    // a tap only selects a point within a small distance in pixels around it
                    val distance = item.first.distanceToAsDouble(p)
                    // Converts the metre distance into screen pixels at the current zoom, so the
                    // hit radius stays 40 pixels whatever the scale.
                    val pixels = gmap.projection.metersToPixels(distance.toFloat())
                    // Every point inside the radius is handled in list order; each replaces the
                    // previous selection, so the last match in projectPointList wins.
                    if (pixels < 40) {
                        // item Marker is clicked...
                        if (selectedMarker != null) removeLastMarker()
                        selectedName = item.second
                        pointAltitude = item.third
                        showPoint("draw", item.first, item.second, item.third)
                    }
                }
                // Returning false leaves the tap unconsumed for other overlays.
                return false
            }

            override fun longPressHelper(p: GeoPoint): Boolean {
                // submit the pressed location and close the dialog
                if(requireActivity() is NtripCheckerActivity) {
                    // Submits at once, with the fixed name "Selected point" and the tapped
                    // GeoPoint's altitude, with no point lookup.
                    listener.onSubmitPointClick(LatLng(p.latitude, p.longitude), "Selected point", p.altitude)
                    // showing pinpoint on longclick...
                    val pointMarker = Marker(gmap)
                    pointMarker.position = GeoPoint(p.latitude, p.longitude)
                    pointMarker.icon =
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_point_selected)
                    pointMarker.setAnchor(0.5f, 1.0f)
                    gmap.overlays.add(pointMarker)

                    // Waits 500 ms so the pin is visible, then dismisses while allowing state
                    // loss; in other hosts a long press does nothing.
                    Handler().postDelayed(object: Runnable {
                        override fun run(){
                            dismissAllowingStateLoss()
                        }
                    }, 500L)
                }

                return false
            }
        }
        val eventsOverlay = MapEventsOverlay(mapEventsReceiver)
        gmap.overlays.add(eventsOverlay)
    }

    private fun removeLastMarker() {
        if(selectedMarker != null) {
            // Removes only the selected overlay; the base marker for that point stays.
            // selectedMarker is not cleared here, because callers replace it right after through
            // showPoint.
            gmap.overlays.remove(selectedMarker!!)
        }
        gmap.invalidate()
    }

    /**
     * type "base" gives the plain point icon, "draw" gives the selected icon and records the
     * marker as selectedMarker, and any other value keeps the default icon.
     */
    private fun showPoint(type: String?, p: GeoPoint, name: String, altitude: Double) {
        //new marker
        try {
            val pointMarker = MarkerWithLabel(
                gmap, name
            )
            pointMarker.position = p
            pointMarker.setAnchor(
                Marker.ANCHOR_CENTER,
                Marker.ANCHOR_CENTER
            )
            if (type == "base") {
                pointMarker.icon =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_point_base)
            } else if (type == "draw") {
                pointMarker.icon =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_point_selected)
                selectedMarker = pointMarker
            }
            // A null info window stops a bubble from opening on click.
            pointMarker.infoWindow = null
            gmap.overlays.add(pointMarker)
            gmap.invalidate()
            // The lambda's result is the Boolean from postDelayed, true when the runnable is
            // queued, so the click counts as handled; onMarkerClick runs 100 ms later.
            pointMarker.setOnMarkerClickListener { marker, mapView ->
                Handler().postDelayed(Runnable {
                    onMarkerClick(
                        marker,
                        mapView,
                        altitude
                    )
                }, 100)
            }
        } catch (ex: NullPointerException) {
            // Only NullPointerException is caught; its message is printed and no marker is added
            // from this call.
            val text = ex.localizedMessage
            print(text)
        }
    }

    /**
     * Finds the clicked marker's point by exact latitude and longitude equality; clicking the
     * selected marker matches its own point, which removes it and adds an identical one again.
     */
    private fun onMarkerClick(marker: Marker?, mapView: MapView?, altitude: Double): Boolean {
        projectPointList.forEach{ item ->
            if (marker!!.position.latitude == item.first.latitude && marker.position.longitude == item.first.longitude) {
                if(selectedMarker != null) removeLastMarker()
                selectedName = item.second
                pointAltitude = item.third
                showPoint("draw", item.first, item.second, item.third)
                // Reveals the submit button that onViewCreated hid for NtripCheckerActivity.
                if(requireActivity() is NtripCheckerActivity) binding.btnSubmit.visibility = View.VISIBLE
            }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        // After dispose, any later add to this CompositeDisposable is disposed at once, so this
        // instance cannot run a new point load.
        compositeDisposable.dispose()
    }

    interface SubmitPointOnMap{
        /**
         * Receives the chosen point's position, its name, and its altitude.
         */
        fun onSubmitPointClick(position: LatLng, name: String, altitude: Double)
    }
}
