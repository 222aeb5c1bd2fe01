/*
 * Shows recorded points as clustered markers on a Google map inside a data-collection screen, and
 * reports how far the current position is from the last stored point. Points are read from the
 * default database after a one-second delay, turned into colored MapPoint items, and handed to
 * handleResponse, which reloads the cluster manager and then moves the camera. The cluster manager
 * must exist before any load, because it is both the camera-idle and the marker-click listener for
 * gmap. The camera follows hiroBinStatus, and zoomIn decides whether it keeps the current zoom or
 * goes to maximum zoom.
 */
package com.solmevio.hctracker.activities.ui.autocollect

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.util.Log
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.solmevio.hctracker.App
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.MyPointsReader
import com.solmevio.hctracker.activities.model.MyItem
import com.solmevio.hctracker.activities.ui.basemap.WarningMapSettingFragment
import com.solmevio.hctracker.activities.ui.codelist.CodeModel
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.databinding.FragmentAutoCollectBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.utils.CustomMarkerRenderer
import java.text.DecimalFormat
import kotlin.math.pow
import kotlin.math.sqrt
import org.json.JSONException
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus

class AutoCollectBaseMapFragment : BaseFragment(), OnMapReadyCallback, KmlSelectDialogDismissListener,
    CountryCurrencyPickerListener, View.OnClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraIdleListener, DialogInterface.OnDismissListener,
    WarningMapSettingFragment.ContinueRecordingInterface {
    private lateinit var binding: FragmentAutoCollectBaseMapBinding
    private var gmap: GoogleMap? = null
    /**
     * Parallel to codeModelList: the color for a code is read from codeModelList at the index
     * where that code sits in codelist.
     */
    private var codelist: List<String> = ArrayList()
    private var codeModelList: List<CodeModel> = ArrayList()
    private var codeColor = ""
    private var hiroBinStatus: HiroBinStatus? = null
    private var item: MyItem? = null
    /**
     * When true, boundBox zooms to the map's maximum level; when false it keeps the current zoom.
     */
    private var zoomIn = false

    // mappoints list
    private val mapPoints: MutableList<MapPoint> = ArrayList()
    private lateinit var df: DecimalFormat
    private lateinit var lastPoint: GisPoint
    /**
     * Reference position for computeDistance; it must be assigned before that method runs, or the
     * lateinit access throws.
     */
    private lateinit var utm: CoordinateConversion.UTM
    private var distance = 0.0
    private lateinit var utmPoint: CoordinateConversion.UTM

    private var mClusterManager: ClusterManager<MapPoint>? = null
    private var customMarkerRenderer: CustomMarkerRenderer? = null

    /**
     * Tracks whether autoInputs is visible, so each call to expandBottomSection flips it.
     */
    private var isExpanded: Boolean = false

    private fun expandBottomSection() {
        if(isExpanded){
            binding.autoInputs.visibility = View.GONE
            binding.autoExpandBottomSection.setImageResource(R.drawable.ic_arrow_up_24)
            isExpanded = false
        }else{
            binding.autoInputs.visibility = View.VISIBLE
            binding.autoExpandBottomSection.setImageResource(R.drawable.ic_arrow_down_24)
            isExpanded = true
        }
    }
    private fun setupClusterManager() {
        // Needs gmap to be non-null, because the listeners below dereference it with !!.
        mClusterManager = ClusterManager(context, gmap)

        // Routing camera-idle and marker clicks through the cluster manager lets it re-cluster
        // after each camera move and dispatch clicks to the listeners below.
        gmap!!.setOnCameraIdleListener(mClusterManager)
        gmap!!.setOnMarkerClickListener(mClusterManager)

        // Set up item click listener
        mClusterManager!!.setOnClusterItemClickListener { mapPoint ->
            handleClusterItemClick(mapPoint)
        }

        // Set up cluster click listener
        mClusterManager!!.setOnClusterClickListener { cluster ->
            val elementAt = cluster.items.elementAt(0)

            // A cluster click is first handled as a click on its first item, and only then as a
            // cluster click.
            handleClusterItemClick(elementAt)
            handleClusterClick(cluster)
        }

        // Set custom marker renderer
        customMarkerRenderer = CustomMarkerRenderer(requireActivity(), gmap!!, mClusterManager!!)
        mClusterManager!!.setRenderer(customMarkerRenderer)
    }

    /**
     * Besides returning the color, this stores it in codeColor. "PPK", "default" and any code not
     * in codelist get the fixed blue. Example: if codelist is [A, B], code B takes
     * codeModelList[1].color.
     */
    private fun getPointColor(code: String): String {
        setPointCode(code)

        if(code.equals("PPK") || code.equals("default")){
            codeColor = "#06a7cf"
        }else{
            if (codelist.size != 0 && codelist.contains(code)){
                val indexOf: Int = codelist.indexOf(code)
                codeColor = codeModelList[indexOf].color
            }else if(!codelist.contains(code)){
                codeColor = "#06a7cf"
            }else if(codelist.size == 0){
                codeColor = "#06a7cf"
            }
        }
        return codeColor
    }

    private fun addPointsMarker() {
        // Handler() posts to the looper of the calling thread, so the read runs there one second
        // later.
        Handler().postDelayed({
            var list: List<MyItem>? = null
            try {
                list = MyPointsReader().read(App.get() as Context, getDefaultDatabase())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // If the read threw JSONException, list is still null, orEmpty yields nothing, and the
            // map ends up with no items.
            mapPoints.clear()
            for (point in list.orEmpty()) {
                mapPoints.add(MapPoint(point.snippet, point.titleOrCode, "0", point.position, getPointColor(point.code)))
            }
            handleResponse(mapPoints)
        }, 1000)
    }

    /**
     * Same flow as addPointsMarker, but it reads only the ten most recent items.
     */
    private fun addTenLastPointsMarkers() {
        Handler().postDelayed({
            var list: List<MyItem>? = null
            // read from db here
            try {
                list = MyPointsReader().readTenLastItems(App.get() as Context, getDefaultDatabase())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            mapPoints.clear()
            for (point in list.orEmpty()) {
                mapPoints.add(MapPoint(point.snippet, point.titleOrCode, "0", point.position, getPointColor(point.code)))
            }
            handleResponse(mapPoints)
        }, 1000)
    }

    private fun handleResponse(mapPoints: List<MapPoint>) {

       // clear all points and then call them again
        mClusterManager?.clearItems()
        // The manager is clustered while empty, so old markers are removed before the new items
        // are added and clustered again.
        mClusterManager?.cluster()
        mClusterManager?.addItems(mapPoints)
        mClusterManager?.cluster()

        // enter a delay here
        Handler().postDelayed({
            // A third clustering pass after 100 ms, followed by camera positioning, and then the
            // progress dialog pd is dismissed.
            mClusterManager?.cluster()
            boundBox(mapPoints)
            pd.dismiss()
        }, 100)
    }

    private fun boundBox(mapPoints: List<MapPoint>) {
        val builder = LatLngBounds.builder()
        var count = 0
        for (point in mapPoints) {
            builder.include(point.position)
            count++
        }
        // The camera moves only if there is at least one point and hiroBinStatus is non-null. The
        // target is the device position from hiroBinStatus, not the bounds of the points.
        if (count > 0) {
            builder.build()
            if (!zoomIn) {
                if (hiroBinStatus != null) {
                    gmap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(hiroBinStatus!!.latitude, hiroBinStatus!!.longitude), gmap!!.cameraPosition.zoom))
                }
            }
            if (zoomIn) {
                if (hiroBinStatus != null) {
                    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(hiroBinStatus!!.latitude, hiroBinStatus!!.longitude), gmap!!.maxZoomLevel)
                    gmap!!.animateCamera(cameraUpdate)
                }
            }
        }
    }

    private fun zoomToPointBounds(mapPoints: List<MapPoint>) {
        Log.d("zoom", "zoomToPointBounds: ${mapPoints.size}")
        val builder = LatLngBounds.builder()
        var count = 0

        for (point in mapPoints) {
            builder.include(point.position)
            count++
        }
        var bounds: LatLngBounds? = null
        if (count > 0) {
            bounds = builder.build()
            val width = resources.displayMetrics.widthPixels
            val height = resources.displayMetrics.heightPixels
            // Padding is a quarter of the screen width. For example, 1080 px wide gives 270 px of
            // padding on each side of the bounds.
            gmap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, (width * 0.25).toInt()))
        }
    }

    private fun computeDistance() {

        // get last gis point from the database
        lastPoint = DbHelper.getLastGisPoint(context, getDefaultDatabase())
        // The last point's x/y are projected into UTM using the database's stored projection zone,
        // so both positions are compared in the same metric grid.
        utmPoint = DbHelper.getUtmPoint(context, getDefaultDatabase(), lastPoint.x.toDouble(), lastPoint.y.toDouble(), DbHelper.getUtmProjectionZone(context, getDefaultDatabase()))
        // Plain Euclidean distance in easting/northing meters. For example, offsets of 3 and 4
        // give 5.0.
        distance = sqrt((utm.easting - utmPoint.easting.toDouble()).pow(2.0) + (utm.northing - utmPoint.northing.toDouble()).pow(2.0))
        // df must already be initialized. The formatted value gets " m" appended, for example
        // "5.00 m" if df uses two decimals.
        binding.tvDistance.text = df.format(distance) + " m"
    }
}
