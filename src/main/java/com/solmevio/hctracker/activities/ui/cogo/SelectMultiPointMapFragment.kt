/*
 * Shows a full-screen dialog with an osmdroid map and lets the user pick several stored points
 * from it. Project points and drawn points are loaded off the main thread, kept in
 * projectPointList and drawn as markers. Tapping the map near a point, or tapping its marker, adds
 * that point to pointSelectedList without duplicates and draws a highlighted marker over it. The
 * submit button passes that list to the host through SubmitMultiPointOnMap and closes the dialog.
 * Map setup runs in onViewCreated because it needs the inflated binding.
 */
package com.solmevio.hctracker.activities.ui.cogo

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.solmevio.hctracker.App
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.MyPointsReader
import com.solmevio.hctracker.activities.model.MyItem
import com.solmevio.hctracker.activities.ui.cadMapping.MarkerWithLabel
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

class SelectMultiPointMapFragment : DialogFragment() {
    private lateinit var binding: FragmentSelectPointMapBinding
    private lateinit var gmap: MapView
    private lateinit var listener: SubmitMultiPointOnMap
    /**
     * Holds the most recent highlighted ("draw") marker, which removeLastMarker takes off the map.
     */
    private var selectedMarker: Marker? = null
    private var selectedName: String? = null
    private var pointAltitude: Double? = null
    private var TAG = "SELECT_MULTI_MAP_TAG"
    private val compositeDisposable = CompositeDisposable()
    /**
     * Each entry is (position, label, altitude). It stays empty until the background load delivers
     * on the main thread, so taps made before then select nothing.
     */
    private val projectPointList by lazy { ArrayList<Triple<GeoPoint, String, Double>>() }
    /**
     * Points chosen so far, stored as GisPoint and kept unique by addPoint; this list is what
     * submit hands over.
     */
    private val pointSelectedList by lazy { ArrayList<GisPoint>() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is assigned only when the host activity is an AreaCalculationActivity,
        // which must implement SubmitMultiPointOnMap.
        if (requireActivity() is AreaCalculationActivity) {
            listener = context as SubmitMultiPointOnMap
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
        //Fill the width and height of the window
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureOsmMap()
        initMap()
        initOnMapTapped()
        binding.btnSubmit.setOnClickListener {
            // Submitting with nothing picked shows a toast and keeps the dialog open.
            if (pointSelectedList.isEmpty()) {
                Toast.makeText(requireContext(), "Not selected any points!", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            listener.onSubmitPointClick(pointSelectedList)
            Log.i(TAG, "size: " + pointSelectedList.size)
            dismiss()
        }
        binding.ivBack.setOnClickListener {
            dismiss()
        }
    }

    private fun configureOsmMap() {
        // Loads osmdroid settings from the default shared preferences before the map view is
        // configured.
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
        gmap.maxZoomLevel = 29.99
        gmap.minZoomLevel = 2.2
        gmap.isVerticalMapRepetitionEnabled = false
        gmap.isHorizontalMapRepetitionEnabled = true
        // Zoom 18 is replaced straight away by the animateTo call, which moves to zoom 5 over 300
        // ms. Once points load, animateToBounds moves the view again.
        gmap.controller.setZoom(18.0)
        val startPoint = GeoPoint(32.0, 53.0)
        gmap.controller.animateTo(startPoint, 5.0, 300)
        showProjectAndDrawPoints()
        addScaleBar()
    }

    private fun addScaleBar() {
        val dm = requireContext().resources.displayMetrics
        val scaleBar = ScaleBarOverlay(gmap)
        scaleBar.setCentred(true)
        // With setCentred(true), an x offset of half the screen width places the scale bar in the
        // horizontal middle, 10 px from the top.
        scaleBar.setScaleBarOffset((dm.widthPixels / 2), 10)
        gmap.overlays.add(scaleBar)
    }

    private fun showProjectAndDrawPoints() {
        val allPointList = ArrayList<GeoPoint>()
        val loadedPoints = ArrayList<Triple<GeoPoint, String, Double>>()
        // The callable runs on the io scheduler and only fills local lists. It returns true when
        // at least one point was loaded.
        compositeDisposable.add(Observable.fromCallable {
            var projectPoints: List<MyItem>? = null
            var drawPointList: List<GisPoint>? = null
            try {
                projectPoints = MyPointsReader().read(
                    App.get(),
                    DbHelper.getDefaultDatabase(App.get())
                )
                drawPointList = DbHelper.getDrawTypePoints(requireContext())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // loadedPoints holds (position, label, altitude). A null label makes
            // requireNotNull throw here. Markers and projectPointList change on the main
            // thread below.
            if (projectPoints != null) {
                for (i in projectPoints.indices) {
                    val latitude = projectPoints[i].position.latitude
                    val longitude = projectPoints[i].position.longitude
                    val point = GeoPoint(latitude, longitude)
                    Log.i(TAG, "item.altitude: " + projectPoints[i].altitude)
                    loadedPoints.add(
                        Triple(
                            point,
                            requireNotNull(projectPoints[i].label),
                            projectPoints[i].altitude
                        )
                    )
                    allPointList.add(point)
                }
            }
            if (drawPointList != null) {
                for (point in drawPointList) {
                    // GisPoint holds coordinates as strings: y is read as latitude and x as
                    // longitude.
                    val geoPoint = GeoPoint(point.y.toDouble(), point.x.toDouble())
                    loadedPoints.add(Triple(geoPoint, point.name!!, point.altitude.toDouble()))
                    allPointList.add(geoPoint)
                }
            }
            return@fromCallable loadedPoints.size > 0
        }.subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribe { b_result: Boolean ->
                projectPointList.addAll(loadedPoints)
                // Every loaded point gets the plain "base" icon.
                for (point in loadedPoints) {
                    showPoint("base", point.first, point.second, point.third)
                }
                // The bounding box is computed only when there is at least one point.
                if (b_result) {
                    animateToBounds(allPointList)
                    Log.i(TAG, "showProjectPoints size is: " + projectPointList.size)
                }
            })

    }


    private fun animateToBounds(allPointList: List<GeoPoint>) {
        val box = BoundingBox.fromGeoPoints(allPointList)
        // Fits every loaded point into view, animated, with a 100 px border around the box.
        gmap.zoomToBoundingBox(box, true, 100)
    }


    private fun initOnMapTapped() {
        val eventsOverlay = MapEventsOverlay(object : MapEventsReceiver {
            override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
                for (item in projectPointList) {
                    // The distance in meters is converted to screen pixels at the current zoom.
                    // For example, if 1 m is 2 px, a point 15 m away gives 30 px and is picked,
                    // while one 25 m away gives 50 px and is not. Every point within range is
                    // picked, not just the nearest.
                    val distance = item.first.distanceToAsDouble(p).toFloat()
                    if (gmap.projection.metersToPixels(distance) < 40.0) {
                        selectedName = item.second
                        pointAltitude = item.third
                        // A new highlight marker is drawn on every hit, even when the point is
                        // already selected.
                        showPoint("draw", item.first, item.second, item.third)
                        addPoint(item)
                    }
                }
                // Returning false leaves the tap unconsumed, so other overlays still receive it.
                return false
            }

            override fun longPressHelper(p: GeoPoint): Boolean {
                return false
            }
        })
        gmap.overlays.add(eventsOverlay)
    }

    private fun addPoint(projectPoint: Triple<GeoPoint, String, Double>) {
        // Builds the GisPoint from string forms of the label, altitude, longitude and latitude, so
        // duplicates are detected by comparing those strings.
        val point = GisPoint(
            projectPoint.second,
            projectPoint.third.toString(),
            projectPoint.first.longitude.toString(),
            projectPoint.first.latitude.toString()
        )

        // A point already in the list, matched on name, x, y and altitude, is not added again.
        val pointFound = pointSelectedList.find {
            it.name == point.name && it.x == point.x && it.y == point.y && it.altitude == point.altitude
        }

        if (pointFound == null){
            pointSelectedList.add(point)
        }

    }


    private fun removeLastMarker() {
        // Only the most recent highlight marker is tracked, so this removes just that one.
        gmap.overlays.remove(selectedMarker)
        gmap.invalidate()
    }

    private fun showPoint(type: String, geoPoint: GeoPoint, title: String, altitude: Double) {
        try {
            val marker = MarkerWithLabel(gmap, title)
            marker.position = geoPoint
            marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
            // "base" and "draw" get different drawables. Any other type keeps the marker's default
            // icon.
            if (type == "base") {
                marker.icon =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_point_base)
            } else if (type == "draw") {
                marker.icon =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_point_selected)
                selectedMarker = marker
            }
            // Clearing the info window stops a marker tap from opening a bubble.
            marker.infoWindow = null
            gmap.overlays.add(marker)
            gmap.invalidate()
            // The click is handled 100 ms later on the current thread's looper. The lambda returns
            // postDelayed's result, which is true when the task was queued, so osmdroid treats the
            // click as consumed.
            marker.setOnMarkerClickListener { m: Marker?, mapView: MapView? ->
                Handler().postDelayed({ onMarkerClick(m, mapView, altitude) }, 100)
            }
        } catch (e: NullPointerException) {
            val error = e.localizedMessage
            print(error)
        }
    }

    private fun onMarkerClick(marker: Marker?, mapView: MapView?, altitude: Double): Boolean {
        for (item in projectPointList) {
            // A marker is matched to its point by exact latitude equality only. This works because
            // showPoint set the marker position from that same GeoPoint. Points that share a
            // latitude are all selected together.
            if (marker!!.position.latitude == item.first.latitude) {
                selectedName = item.second
                pointAltitude = item.third
                showPoint("draw", item.first, item.second, item.third)
                addPoint(item)
            }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing cancels an unfinished load, so its main-thread block cannot touch the map
        // after the view is gone.
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }

    /**
     * Callback the host implements to receive the selected points when submit is pressed.
     */
    public interface SubmitMultiPointOnMap {
        fun onSubmitPointClick(list: List<GisPoint>)
    }

}
