/*
 * Drives a map screen for staking out surveyed points. Stored points are read from the database
 * after a delay, wrapped as cluster items, handed to a ClusterManager, and the camera is fitted
 * around them. A position counter steps through stakePointListCopy, placing a flag marker on the
 * current point and hiding the rendered cluster marker that sits under it. Cluster clicks are
 * mapped back to a stake point through index-keyed maps built at load time. onMapReady must run
 * first, because the marker and cluster methods use the map and the cluster manager it creates.
 */
package com.solmevio.hctracker.activities.ui.pointstake

import android.annotation.TargetApi
import android.os.Build
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager
import com.solmevio.hctracker.App
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.activities.MyPointsReader
import com.solmevio.hctracker.activities.model.MyItem
import com.solmevio.hctracker.activities.ui.basemap.WarningMapSettingFragment
import com.solmevio.hctracker.databinding.FragmentPointStakeOutBinding
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.fragments.RadioPointDialog
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CustomMarkerRenderer
import com.solmevio.hctracker.view.BubbleView
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.json.JSONException

class PointStakeOutFragment : Fragment(),
        View.OnClickListener,
        OnMapReadyCallback,
        GoogleMap.OnCameraMoveListener,
        RadioPointDialog.OnItemClickListener,
        BubbleView.InRangeListener,
        GoogleMap.OnCameraIdleListener,
        OnBackPressedListener,
        BearingSensor.BearingSensorListener,
        CountryCurrencyPickerListener,
        GoogleMap.OnCameraChangeListener,
        WarningMapSettingFragment.ContinueRecordingInterface {

    /**
     * Pairs each cluster item with the stake point at the same list position; filled in
     * addPointsMarker's delayed block.
     */
    private lateinit var pointHashMap: HashMap<MapPoint, GisPoint>
    /**
     * Keys are positions in mapPoints; the click handler scans them to recover the position of a
     * clicked item.
     */
    private lateinit var hashMap: HashMap<Int, HashMap<MapPoint, GisPoint>>
    /**
     * Set only when a click finds a matching stake point, and read back with an Int cast, so it
     * stays null until such a match.
     */
    private var index: Any? = null

    private lateinit var df2: DecimalFormat
    private lateinit var binding: FragmentPointStakeOutBinding
    private var markerCollection: Collection<Marker> = ArrayList()
    private var stakePointListCopy: MutableList<GisPoint> = ArrayList()
    private var items: List<MyItem>? = null
    private var formattedLatlng: LatLng = LatLng(0.0,0.0)
    private var mClusterManager: ClusterManager<MapPoint>? = null
    private var customMarkerRenderer: CustomMarkerRenderer? = null
    private var flagMarker: Marker? = null
    private var marker: Marker? = null
    private var codelist: MutableList<String> = ArrayList()
    private var mapPoints: MutableList<MapPoint> = ArrayList()
    /**
     * Becomes true once the delayed cluster refresh has fitted the camera to the loaded points.
     */
    private  var isMarkersAlreadyShown: Boolean = false
    private var isManualStaking: Boolean = false
    /**
     * Current position in stakePointListCopy. With a non-empty list the stepping methods clamp it
     * to 0..size-1; with an empty list, stepping forward leaves it at -1.
     */
    private var pos = 0

    private fun retrieveCodeSpinner() {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        // Selects the spinner entry only if the saved code, or "default" when none is saved, is
        // one of the loaded codes; otherwise the selection is left unchanged.
        val stakeCode = pref.getString("STAKE_CODE", "default")

        if (codelist.contains(stakeCode)) {
            binding.stakeCodeSpinner.selectItem(codelist.indexOf(stakeCode))
            return
        }
    }

    // Accuracy 0 or 1 means the sensor readings are unreliable or low
    fun checkSensorCalibration(accelAccuracy: Int, magneticAccuracy: Int): Boolean {
        // Returns false without a dialog only when neither reading is 0 or 1. For example,
        // accuracies 3 and 2 return false, while 3 and 1 show the dialog and return true.
        if (accelAccuracy != 1 && magneticAccuracy != 1 && accelAccuracy != 0 && magneticAccuracy != 0) {
            return false
        }
        AlertDialog.Builder(requireContext())
                .setTitle("Calibration status")
                .setMessage("Calibration recommended.\nWe use your compass direction to find direction of movement. Please calibrate your device by moving it in 8 pattern shape.")
                .setPositiveButton("OK", null)
                .setNegativeButton("CANCEL", null)
                .create()
                .show()
        return true
    }

    private fun stakeNextPoint() {
        // Advances first and then bounds-checks. Stepping past the end shows the toast and clamps
        // pos back to the last index without moving the flag.
        pos++
        if (pos >= stakePointListCopy.size) {
            Toast.makeText(context, "this is last point", Toast.LENGTH_SHORT).show()
            pos = stakePointListCopy.size - 1
        } else if (pos >= 0) {
            binding.goStakeOut.stakePointName.text = stakePointListCopy[pos].name
            val y = stakePointListCopy[pos].y
            val x = stakePointListCopy[pos].x
            // Stored y is used as latitude and x as longitude. The flag has to be placed before
            // resetMarkers, which compares every marker against it.
            addFlagMarker(LatLng(y.toDouble(), x.toDouble()))
            resetMarkers()
            stakeOtherPoint(pos, isManualStaking)
        }
    }

    private fun stakePrevPoint() {
        // Mirror of stakeNextPoint: stepping before the start shows the toast and resets pos to 0
        // without moving the flag.
        pos--
        if (pos < 0) {
            Toast.makeText(context, "this is first point", Toast.LENGTH_SHORT).show()
            pos = 0
        } else if (pos < stakePointListCopy.size) {
            binding.goStakeOut.stakePointName.text = stakePointListCopy[pos].name
            val y = stakePointListCopy[pos].y
            val x = stakePointListCopy[pos].x
            addFlagMarker(LatLng(y.toDouble(), x.toDouble()))
            resetMarkers()
            stakeOtherPoint(pos, isManualStaking)
        }
    }

    private fun addPointsMarker() {
        mapPoints.clear()
        // Loading runs one second later on the main thread, so mapPoints stays empty until then. A
        // JSONException yields null, which orEmpty turns into an empty marker set.
        Handler().postDelayed({
            val points = try {
                MyPointsReader().read(App.get(), DbHelper.getDefaultDatabase(App.get()))
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
            for (item in points.orEmpty()) {
                var minSnippet = ""
                minSnippet = item.snippet
                val title = item.titleOrCode
                val code = item.code
                val position = item.position
                val color = item.code
                mapPoints.add(MapPoint(minSnippet, title, code, position, getPointColor(color)))
            }
            handleResponse(mapPoints)
            hashMap  = HashMap()
            pointHashMap = HashMap()
            // every index refers to the same map of cluster item to stake point
            for (integert in mapPoints.indices) {
                // Pairing by position relies on stakePointListCopy having at least as many entries
                // as mapPoints.
                pointHashMap[mapPoints[integert]] = stakePointListCopy[integert]
                hashMap[integert] = pointHashMap
            }
        }, 1000)

    }

    private fun setupClusterManager() {
        Log.d("basemapfrag", "setupClusterManager: ")
        mClusterManager = ClusterManager(context, mMap)
        // Both camera-idle and marker clicks are routed to the cluster manager so it can
        // re-cluster and dispatch item clicks.
        mMap.setOnCameraIdleListener(mClusterManager)
        mMap.setOnMarkerClickListener(mClusterManager)
        mClusterManager!!.setOnClusterItemClickListener { item ->
            for (integer in hashMap.keys) {

                Log.d(TAG, "setupClusterManager: O"+integer)
                // getValue throws if the clicked item is not a key. Every key holds the same map,
                // so the value is identical on each pass, and index ends at the last position
                // whose stake point equals it.
                val pointHashItem = hashMap[integer]?.getValue(item)!!
                if( pointHashItem == stakePointListCopy[integer]){
                    index = integer
                    Log.d(TAG, "setupClusterManager: point index"+index)
                }

            }
            Log.d(TAG, "setupClusterManagerHashItem: "+ hashMap[index as Int]?.get(item)!!.name)
            handleClusterItemClick(index as Int, hashMap[index as Int]?.get(item)!!)
            // Returning true marks the click as handled by this listener.
            true
        }
        customMarkerRenderer =
                CustomMarkerRenderer(requireActivity(), mMap, mClusterManager!!)
        mClusterManager!!.renderer = customMarkerRenderer
    }

    private fun handleResponse(mapPoints: List<MapPoint>) {
        //reset
        mClusterManager?.clearItems();
        // Clearing and re-clustering before adding removes markers from any earlier load. The
        // extra cluster call after 100 ms refreshes rendering before the camera is fitted and the
        // progress dialog is hidden.
        mClusterManager?.cluster()
        //add point to marker
        mClusterManager?.addItems(mapPoints)
        mClusterManager?.cluster()
        Handler().postDelayed({
            mClusterManager?.cluster()
            boundBox(mapPoints)
            isMarkersAlreadyShown = true
            pd.hide()
        }, 100)

    }

    private fun boundBox(mapPoints: List<MapPoint>) {
        val builder = LatLngBounds.builder()
        var counter: Int = 0
        for (item in mapPoints) {
            builder.include(item.position);
            counter++
        }
        // Fitting needs at least two points: zero points would make build() fail, and one point
        // gives a bounds box with no extent. The padding is 12% of screen width, so a 1080-pixel
        // width gives 129 pixels.
        if (counter > 1) {
            val bounds = builder.build()
            val width = resources.displayMetrics.widthPixels;
            val height = resources.displayMetrics.heightPixels;

            val padding = (width * 0.12).toInt()

            // Passing the screen size lets the camera move even before the map view has been laid
            // out.
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
            mMap.moveCamera(cu)
        }
    }


    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.uiSettings.isMapToolbarEnabled = false
        mMap.uiSettings.isZoomControlsEnabled = false
        // Caps zoom just below the map's maximum; for example, a maximum of 21 becomes 20.8.
        mMap.maxZoomPreference = (googleMap.maxZoomLevel - 0.2).toFloat()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initializeMap(mMap)

            mMap.setOnCameraChangeListener(this@PointStakeOutFragment)

        }
        mMap.setOnCameraMoveListener(this)

        // setupClusterManager runs next and sets the camera-idle listener again, so the cluster
        // manager's registration replaces this one.
        mMap.setOnCameraIdleListener(this)
        setupClusterManager()
        // EventBus rejects registering the same subscriber twice, so this relies on onMapReady
        // running only once per registration.
        EventBus.getDefault().register(this)

    }
    /**
     * The annotation only silences the API-level lint warning. The caller already checks for API
     * 23 or higher.
     */
    @TargetApi(23)
    private fun initializeMap(googleMap: GoogleMap) {
        googleMap.uiSettings.isCompassEnabled = true
    }

    private fun getPoints() {
        mapPoints.clear()
        // Only fills items after one second and does not rebuild mapPoints. On a JSONException,
        // items keeps its previous value.
        Handler().postDelayed({
            try {
                items = MyPointsReader().read(App.get(), DbHelper.getDefaultDatabase(App.get()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }, 1000)

    }

    // Hides the cluster marker lying under the flag marker and shows all the others
    private fun resetMarkers() {
        // Only markers the cluster manager has currently rendered are checked, so markers drawn
        // later are not affected until this runs again.
        val markerss: Collection<Marker> = mClusterManager!!.markerCollection.markers
        markerCollection = markerss
        for (marker in markerCollection) {
            // Both coordinates are rounded through df2's pattern before the exact equality test. A
            // match therefore needs the flag's position to hold those same rounded values, and
            // flagMarker must already be set.
            val x = df2.parse(df2.format(marker.position.latitude)).toDouble()
            val y = df2.parse(df2.format(marker.position.longitude)).toDouble()
            formattedLatlng = LatLng(x, y)
            if (formattedLatlng == flagMarker!!.position)
            {
                // set marker invisible
                marker.isVisible = false
            }
            else {
                marker.isVisible = true
            }
        }
    }

    companion object {
        /**
         * Log tag derived from the class name, used by the cluster click logging.
         */
        private val TAG: String = PointStakeOutFragment::class.java.simpleName
    }

}
