/*
 * Shows one project's stored points on a Google map, grouped into clusters and colored by their
 * code. onCreate reads the project name and an optional target coordinate from the intent extras,
 * then asks for the map asynchronously. onMapReady sets up the map, installs the cluster manager
 * and schedules the point load. A second later the points are read and colored from the project's
 * code list, or violet when they match the target. They are then handed to the cluster manager,
 * and the camera either zooms to the target or fits all points.
 */
package com.solmevio.hctracker.activities.ui.project

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.github.pengrad.mapscaleview.MapScaleView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.solmevio.hctracker.App
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.MyPointsReader
import com.solmevio.hctracker.activities.model.MyItem
import com.solmevio.hctracker.activities.ui.codelist.CodeListModel
import com.solmevio.hctracker.activities.ui.codelist.CodeModel
import com.solmevio.hctracker.activities.ui.codelist.JsonFileManager
import com.solmevio.hctracker.databinding.ActivityShowMarkerBinding
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.utils.CustomMarkerRenderer
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.json.JSONException

/**
 * Implements the map-ready and camera callbacks itself so the activity can be passed directly as
 * the listener to getMapAsync and the camera setters.
 */
class ShowMarkerActivity : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraIdleListener {

    private lateinit var binding: ActivityShowMarkerBinding
    private lateinit var scaleView: MapScaleView
    var mapFragment: SupportMapFragment? = null
    var gmap: GoogleMap? = null

    /**
     * Refilled from JsonFileManager on every getPointColor call.
     */
    private var tempNameHashMap: HashMap<String, String>? = null
    private var mClusterManager: ClusterManager<MapPoint>? = null
    /**
     * Non-null only when both targetLat and targetLng extras are present; it switches titles to
     * labels, marks the matching point violet and zooms the camera to it.
     */
    private var targetPoint: LatLng? = null
    private lateinit var customMarkerRenderer: CustomMarkerRenderer
    /**
     * codelist and codeModelList are read as parallel lists. codelist is cleared on every
     * getPointColor call while codeModelList keeps appending, so an index found in codelist reads
     * the entries added by the first call.
     */
    private var codelist = mutableListOf<String>()
    private var codeModelList = mutableListOf<CodeModel>()
    private var color = ""
    /**
     * Holds the color last computed by getPointColor, which returns it.
     */
    private var codeColor = ""
    private var gson = Gson()
    private var projectCodeList = ""
    private var projectName = ""
    private var codelistName = ""
    private var projectCodelistMap = HashMap<String, String>()
    private lateinit var jsonFileManager: JsonFileManager
    private lateinit var codeListModel: CodeListModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowMarkerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        scaleView = findViewById(R.id.scaleView)
        val extras = intent.extras
        if (extras != null) {
            // When extras exist, the "db" extra must be present, or the non-null assertion throws.
            projectName = extras.getString("db")!!
            val slat = extras.getString("targetLat")
            val slng = extras.getString("targetLng")
            if (slat != null && slng != null) {
                targetPoint = LatLng(slat.toDouble(), slng.toDouble())
            }
        }

        initMap()
    }

    private fun initMap() {
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        gmap = googleMap
        gmap!!.uiSettings.isMapToolbarEnabled = false
        gmap!!.uiSettings.isZoomControlsEnabled = false
        gmap!!.uiSettings.isRotateGesturesEnabled = false
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        gmap!!.setOnCameraMoveListener(this)
        gmap!!.setOnCameraIdleListener(this)
        // Moves instantly and then animates to the same fixed center, leaving the zoom unchanged.
        val update = CameraUpdateFactory.newLatLng(LatLng(32.0, 53.0))
        gmap!!.moveCamera(update)
        gmap!!.animateCamera(update)
        binding.showMarkerBtnSatellite.setOnClickListener {
            // Satellite or hybrid switches to normal, and anything else switches to hybrid. The
            // icon is then chosen from the new type, so switching to hybrid shows
            // ic_satellite_off.
            gmap!!.mapType = if (gmap!!.mapType == GoogleMap.MAP_TYPE_SATELLITE ||
                gmap!!.mapType == GoogleMap.MAP_TYPE_HYBRID
            ) {
                GoogleMap.MAP_TYPE_NORMAL
            } else {
                GoogleMap.MAP_TYPE_HYBRID
            }
            binding.showMarkerBtnSatellite.setImageResource(
                if (gmap!!.mapType == GoogleMap.MAP_TYPE_SATELLITE ||
                    gmap!!.mapType == GoogleMap.MAP_TYPE_HYBRID
                ) {
                    R.drawable.ic_satellite_off
                } else {
                    R.drawable.ic_satellite_on
                }
            )
        }
        // The cluster manager must exist before points are loaded, because handleResponse feeds it
        // through mClusterManager.
        setupClusterManager()
        addPointsMarker()

    }

    private fun setupClusterManager() {
        Log.d("basemapfrag", "setupClusterManager: ")

        mClusterManager = ClusterManager(this, gmap)
        // Replaces the idle listener set by this activity in onMapReady, so idle events go to the
        // cluster manager from here on and onCameraIdle is no longer called by the map.
        gmap!!.setOnCameraIdleListener(mClusterManager)
        gmap!!.setOnMarkerClickListener(mClusterManager)
        mClusterManager!!.setOnClusterItemClickListener { point -> handleClusterItemClick(point) }
        mClusterManager!!.setOnClusterClickListener { cluster -> handleClusterClick(cluster) }
        // Created after the cluster manager because the renderer takes it as an argument, and it
        // is then assigned back as the manager's renderer.
        customMarkerRenderer = CustomMarkerRenderer(this, gmap!!, mClusterManager!!)
        mClusterManager!!.renderer = customMarkerRenderer


    }

    private fun addPointsMarker() {
        Log.d("basemapfrag", "addPointsMarker: ")
        // Runs on the main thread one second after the map is ready. If read throws JSONException,
        // response stays null and no points are shown.
        Handler().postDelayed({
            var response: List<MyItem>? = null
            try {
                val mPointsReader = MyPointsReader()
                val coordinates = App.get()
                response = mPointsReader.read(coordinates,projectName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val mapPoints = mutableListOf<MapPoint>()
            for (item in response.orEmpty()) {
                var title: String? = ""
                // With a target, the marker text is the item's label; without one, it is the
                // item's title.
                title = if (targetPoint != null) {
                    item.getLabel()
                } else {
                    item.getTitle()
                }
                // Exact LatLng equality, so only a point whose stored coordinates match the parsed
                // extras exactly is drawn violet.
                if (targetPoint != null && item.getPosition() == targetPoint) {
                    mapPoints.add(
                        MapPoint(
                            item.getSnippet(),
                            title,
                            item.getCode(),
                            item.getPosition(),
                            "#D602FA"
                        )
                    )//violet

                } else {
                    mapPoints.add(
                        MapPoint(
                            item.getSnippet(),
                            title,
                            item.getCode(),
                            item.getPosition(),
                            getPointColor(item.getCode())
                        )
                    )
                }
                // Calls getPointColor a second time per item, which re-reads the preference and
                // the code list file.
                Log.d(
                    "addpointmarker",
                    "addPointsMarker: " + item.getCode() + " pointColor:" + getPointColor(item.getCode())
                )

            }
            handleResponse(mapPoints)
        }, 1000)
    }

    private fun handleResponse(mapPoints: List<MapPoint>) {
        // Clears and re-clusters before adding, so repeated loads do not keep earlier items.
        mClusterManager?.clearItems()
        mClusterManager?.cluster()
        mClusterManager?.addItems(mapPoints)
        mClusterManager?.cluster()
        // With a target, the camera zooms to level 21 on it after 50 ms. Without one, it fits all
        // points after 100 ms.
        if (targetPoint != null) {
            Handler().postDelayed({
                gmap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(targetPoint!!,21f)
                )
            },50)

        } else {
            Handler().postDelayed({
                mClusterManager?.cluster()
                boundBox(mapPoints)

            }, 100)
        }
    }

    /**
     * Copies the cluster's members and fits the camera to them. Returning true marks the click as
     * handled, so the map's default marker-click behavior is not applied.
     */
    private fun handleClusterClick(cluster: Cluster<MapPoint>): Boolean {
        val list: MutableList<MapPoint> = ArrayList<MapPoint>()
        for (item in cluster.items) {
            list.add(item)
        }
        boundBox(list)
        Toast.makeText(this, "handleClusterClick", Toast.LENGTH_SHORT).show()


        return true
    }

    private fun boundBox(mapPoints: List<MapPoint>) {
        val builder: LatLngBounds.Builder = LatLngBounds.builder()
        var count = 0
        for (mapPoint in mapPoints) {
            builder.include(mapPoint.getPosition())
            count++
        }
        // Zero points would make build() throw. A single point is also skipped, so the camera
        // stays where it is. Two or more points are fitted with 100 px padding.
        if (count > 1) {
            val bounds: LatLngBounds = builder.build()
            gmap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
        }
    }

    /**
     * Looks up the codelist file name stored under the preference key "<projectName>-codelist".
     * When the name is non-empty, the file is loaded and the codes of the first point, line and
     * flat group are appended in that order. Each of those code lists must be non-null, or the
     * assertion throws.
     */
    private fun getPointColor(code: String): String {
        codelist.clear()
        jsonFileManager = JsonFileManager(App.get())
        tempNameHashMap = jsonFileManager.tempNameToFileName()
        projectCodeList = PreferenceManager.getDefaultSharedPreferences(App.get())
            .getString("$projectName-codelist", "").toString()
    if (projectCodeList.isNotEmpty()){
            codeListModel = jsonFileManager.readJSONfromFile(projectCodeList)
        for (i in codeListModel.pointGroups[0].codes?.indices!!) {
            codelist.add(codeListModel.pointGroups[0].codes!![i].code.toString())
            codeModelList.add(codeListModel.pointGroups[0].codes!![i])
        }
        for (i in codeListModel.lineGroups[0].codes?.indices!!) {
            codelist.add(codeListModel.lineGroups[0].codes!![i].code.toString())
            codeModelList.add(codeListModel.lineGroups[0].codes!![i])
        }
        for (i in codeListModel.flatGroups[0].codes?.indices!!) {
            codelist.add(codeListModel.flatGroups[0].codes!![i].code.toString())
            codeModelList.add(codeListModel.flatGroups[0].codes!![i])
        }
        }
        // "PPK" and "default" always get the fixed blue. A code found in codelist takes the color
        // at the same index in codeModelList; for example, a code at index 3 reads
        // codeModelList[3].color. Any other code gets the fixed blue.
        if (code == "PPK" || code == "default") {
            codeColor = "#06a7cf"
        } else if (codelist.size != 0 && codelist.contains(code)) {
            Log.d("codeee", "codeee$code")
            val index = codelist.indexOf(code)
            Log.d("index", index.toString() + "")
            codeColor = codeModelList[index].color
        } else if (!codelist.contains(code)) {
            codeColor = "#06a7cf"
        } else if (codelist.size == 0) {
            codeColor = "#06a7cf"
        }
        return codeColor
    }

    /**
     * The scale bar needs both the zoom and the latitude, because ground distance per pixel
     * changes with latitude on the map projection.
     */
    override fun onCameraMove() {
        scaleView.update(gmap?.cameraPosition?.zoom!!,gmap?.cameraPosition?.target?.latitude!!)
    }

    override fun onCameraIdle() {
        scaleView.update(gmap?.cameraPosition?.zoom!!,gmap?.cameraPosition?.target?.latitude!!)
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
     * views.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Consumes item clicks without further action, so no default info window or camera move
     * happens.
     */
    private fun handleClusterItemClick(mapPoint: MapPoint): Boolean {
        return true
    }

}
