/*
 * Shows stored points on a Google Map as clustered markers colored by code, centers the camera on
 * the receiver position, beeps on request and shows the distance from the receiver to the last
 * stored point. setupClusterManager must run once gmap is set and before points are loaded: it
 * wires the cluster manager into the map's camera-idle and marker-click events and installs the
 * renderer. addPointsMarker reads the items after a one-second delay, colors each through
 * getPointColor, and passes the list to handleResponse. handleResponse replaces the clustered
 * items, then after a further 100 ms re-clusters, moves the camera through boundBox and dismisses
 * pd.
 */
package com.solmevio.hctracker.activities.ui.basemap

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.media.ToneGenerator
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import com.solmevio.hctracker.App
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.MyPointsReader
import com.solmevio.hctracker.activities.model.MyItem
import com.solmevio.hctracker.activities.ui.codelist.CodeModel
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.databinding.FragmentBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.utils.CustomMarkerRenderer
import java.text.DecimalFormat
import kotlin.math.pow
import kotlin.math.sqrt
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import org.json.JSONException

class BaseMapFragment : BaseFragment(), OnMapReadyCallback,
        KmlSelectDialogDismissListener, CountryCurrencyPickerListener, View.OnClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnCameraMoveListener,
        GoogleMap.OnCameraIdleListener, DialogInterface.OnDismissListener, WarningMapSettingFragment.ContinueRecordingInterface {

    private lateinit var binding: FragmentBaseMapBinding
    /**
     * Stays null until setupClusterManager runs; handleResponse skips each clustering call while
     * it is null.
     */
    private var mClusterManager: ClusterManager<MapPoint>? = null

    private var gmap: GoogleMap? = null

    private val mapPoints: MutableList<MapPoint> = mutableListOf()
    private lateinit var normalMarkersCollection: MarkerManager.Collection

    private lateinit var customMarkerRenderer: CustomMarkerRenderer
    private var hiroBinStatus: HiroBinStatus? = null
    /**
     * In boundBox, false keeps the current zoom when recentering and true jumps to the map's
     * maximum zoom.
     */
    private var zoomIn: Boolean = false
    private var soundOn: Boolean = false
    private lateinit var toneGen1: ToneGenerator
    /**
     * Read in parallel with codeModelList: the position of a code here is the position of its
     * model there.
     */
    private lateinit var codelist: List<String>
    private lateinit var codeModelList: List<CodeModel>
    private lateinit var codeColor: String
    private lateinit var df : DecimalFormat
    /**
     * Straight-line distance in meters between two UTM positions, written by computeDistance.
     */
    private var distance = 0.0
    private lateinit var utm: CoordinateConversion.UTM
    private lateinit var utmPoint: CoordinateConversion.UTM
    private lateinit var lastPoint: GisPoint


    private fun handleSoundFab() {
        // After each tap the icon shows the opposite of the new sound state.
        if (soundOn) {
            binding.fabSound.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_volume_up_black_24dp))
            soundOn = false
            Toast.makeText(getContext(),"Sound OFF",Toast.LENGTH_SHORT).show()
        } else {
            binding.fabSound.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_volume_off_black_24dp))
            soundOn = true
            Toast.makeText(getContext(),"Sound ON",Toast.LENGTH_SHORT).show()
        }
    }

    private fun beep() {
        try {
            if (soundOn) {
                // Plays tone type 25 for 500 ms; exceptions are swallowed so a failed tone never
                // breaks the caller.
                toneGen1.startTone(25, 500)
            } else {
                toneGen1.stopTone()
            }
        } catch (_: Exception) {
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun setupClusterManager() {
        mClusterManager = ClusterManager(requireContext(), gmap)
        // Registering the cluster manager as these map listeners lets it re-cluster when the
        // camera stops and route marker taps to the item and cluster handlers below.
        gmap!!.setOnCameraIdleListener(mClusterManager)
        gmap!!.setOnMarkerClickListener(mClusterManager)
        mClusterManager!!.setOnClusterItemClickListener { mapPoint: MapPoint ->
            return@setOnClusterItemClickListener handleClusterItemClick(mapPoint)
        }

        mClusterManager!!.setOnClusterClickListener { cluster: Cluster<MapPoint> ->
            val item = cluster.items.elementAt(0)
            handleClusterItemClick(item)
            handleClusterClick(cluster)
        }
        customMarkerRenderer =
            CustomMarkerRenderer(requireActivity() as Context, gmap!!, mClusterManager!!)
        mClusterManager!!.renderer = customMarkerRenderer

        // Marker collection held by the cluster manager's marker manager but outside clustering.
        normalMarkersCollection = mClusterManager!!.markerManager.newCollection()
    }


    private fun getPointColor(code: String): String {
        // The code is recorded on every call, whichever color branch follows.
        this.setPointCode(code)
        if ("PPK" == code || "default" == code) {
            codeColor = "#06a7cf"
        } else if (codelist.isNotEmpty() && codelist.contains(code)) {
            val codeModel = codelist.indexOf(code)
            codeColor = codeModelList[codeModel].color
            this.setCodeColor(codeColor)
        } else if (!codelist.contains(code)) {
            codeColor = "#06a7cf"
        } else if (codelist.isEmpty()) {
            codeColor = "#06a7cf"
        }
        return codeColor
    }

    private fun addPointsMarker() {
        Handler().postDelayed({

            var myItems: List<MyItem>? = null
            try {
                // On JSONException myItems stays null, orEmpty yields no items, and because
                // mapPoints is still cleared the map ends up empty.
                myItems = MyPointsReader().read(App.get() as Context?, getDefaultDatabase())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            mapPoints.clear()

            for (item in myItems.orEmpty()) {
                Log.d("addpointmarker", "addPointsMarkercode: ${item.code}")
                // This logging call runs getPointColor, and so setPointCode, a second time for
                // each item.
                Log.d("addpointmarker", "addPointsMarker: ${getPointColor(item.code)}")
                mapPoints.add(
                    MapPoint(
                        item.snippet,
                        item.titleOrCode,
                        item.code,
                        item.position,
                        getPointColor(item.code)
                    )
                )
            }
            handleResponse(mapPoints)
        }, 1000)
    }

    // Put items/places on map
    private fun handleResponse(mapPoints: List<MapPoint>) {
        if (mClusterManager != null) {
            // Clearing and clustering before adding removes the old markers from the map before
            // the new items are rendered.
            mClusterManager!!.clearItems()
        }
        if (mClusterManager != null) {
            mClusterManager!!.cluster()
        }

        if (mClusterManager != null) {
            mClusterManager!!.addItems(mapPoints)
        }

        if (mClusterManager != null) {
            mClusterManager!!.cluster()
        }

        // The camera moves and pd is dismissed only after the extra re-cluster, 100 ms later.
        Handler().postDelayed(Runnable {
            if (mClusterManager != null) {
                mClusterManager!!.cluster()
            }
            boundBox(mapPoints)
            pd.dismiss()
        }, 100)

    }

    // Centers the camera on the current receiver position when there are points on the map
    private fun boundBox(mapPoints:List<MapPoint>){

        val latLngBoundsBuilder = LatLngBounds.Builder()
        // i counts the included points, so the camera moves only when the list is non-empty and a
        // receiver status is known.
        var i = 0
        for (point in mapPoints) {
            latLngBoundsBuilder.include(point.position)
            i++
        }
        if (i > 0) {
            latLngBoundsBuilder.build()
            // The camera centers on the receiver's latitude and longitude, not on the points'
            // bounds.
            if (!zoomIn && hiroBinStatus != null) {
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(hiroBinStatus!!.latitude, hiroBinStatus!!.longitude), gmap!!.cameraPosition.zoom)
                gmap!!.animateCamera(cameraUpdate)
            }
            if (zoomIn && hiroBinStatus!=null) {
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(hiroBinStatus!!.latitude, hiroBinStatus!!.longitude), gmap!!.maxZoomLevel)
                gmap!!.animateCamera(cameraUpdate)
            }
        }
    }

    private fun zoomToPointBounds(mapPoints: List<MapPoint>) {

        Log.d("zoom", "zoomToPointBounds: ${mapPoints.size}")
        val latLngBoundsBuilder = LatLngBounds.Builder()
        var i = 0
        for (point in mapPoints) {
            latLngBoundsBuilder.include(point.position)
            i++
        }
        if (i > 0) {
            // Bounds are fitted to the full screen size in pixels.
            val bounds = latLngBoundsBuilder.build()
            val width = resources.displayMetrics.widthPixels
            val height = resources.displayMetrics.heightPixels
            // For example, a 1080 px wide screen gives a padding of 270 px.
            val padding =
                (width * 0.25).toInt() // offset from edges of the map 25% of screen
            gmap!!.animateCamera(
                CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
            )
        }
    }

    private fun getDefaultDatabase(): String? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(App.get() as Context?)
        // Returns the database name saved under "dws", or null if none is saved.
        return prefs.getString("dws", null)
    }

    private fun computeDistance() {
        // The stored point's x and y are converted in the database's UTM zone, so the comparison
        // below happens in meters.
        this.lastPoint = DbHelper.getLastGisPoint(context,this.getDefaultDatabase())
        utmPoint = DbHelper.getUtmPoint(context, getDefaultDatabase(), lastPoint.x.toDouble(), lastPoint.y.toDouble(), DbHelper.getUtmProjectionZone(context,getDefaultDatabase()));
        // For example, easting values of 500100 and 500040 give 60 and a northing difference of 80
        // gives 80, so the distance is sqrt(60² + 80²) = 100 m.
        val y = utm.easting - utmPoint.easting
        val x = utm.northing - utmPoint.northing
        distance = sqrt(y.pow(2) + x.pow(2))

        // utm and df are lateinit, so both must be set before this runs or the property access
        // throws.
        binding.tvDistance.text = "${df.format(distance)} m"

    }


}
