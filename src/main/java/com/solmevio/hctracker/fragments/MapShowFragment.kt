/*
 * Shows a Google map that follows the device position, shows the position's UTM northing and
 * easting, clusters the project's recorded points colored by the project's code list, and overlays
 * KML files picked in a dialog. onCreate reads the UTM zone and code list, onCreateView inflates
 * the layout and requests the map, and onMapReady wires the buttons, builds the cluster manager
 * and loads the points. Between onStart and onStop, EventBus delivers position and record events
 * on the main thread. Points load after a 1 s delay, replace all cluster items, and 100 ms later
 * the camera is fitted around them.
 */
package com.solmevio.hctracker.fragments

import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.data.kml.KmlLayer
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.MyPointsReader
import com.solmevio.hctracker.activities.model.MyItem
import com.solmevio.hctracker.activities.ui.codelist.CodeListModel
import com.solmevio.hctracker.activities.ui.codelist.CodeModel
import com.solmevio.hctracker.activities.ui.codelist.JsonFileManager
import com.solmevio.hctracker.activities.ui.codelist.TypeGroupModel
import com.solmevio.hctracker.activities.ui.kml.KmlModel
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogFragment2
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CustomMarkerRenderer

import java.io.FileInputStream
import java.io.IOException
import java.text.DecimalFormat

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.xmlpull.v1.XmlPullParserException

import timber.log.Timber

class MapShowFragment : BaseFragment(), OnMapReadyCallback, KmlSelectDialogDismissListener {
    var mapFragment: SupportMapFragment? = null
    /**
     * Null until onMapReady; the HiroBinStatus handler skips its work while it is null.
     */
    var gmap: GoogleMap? = null
    var btnSatellite: FloatingActionButton? = null
    var btnKml: FloatingActionButton? = null
    var northingTextView: TextView? = null
    var eastingTextView: TextView? = null
    /**
     * Both this and pointCode keep whatever getPointColor last computed.
     */
    var codeColor = ""
    var pointCode: String = ""
    /**
     * Keyed by KML file path and holding only the layers built from the latest dialog selection;
     * each new selection replaces the whole map.
     */
    private val activeKmlLayersHashMap: HashMap<String, KmlLayer> = HashMap()
    /**
     * Parallel to codeModelList: the same index gives a code string and its model. The trailing
     * "default" entry has no model, so it must never be used as an index into codeModelList.
     */
    private val codelist: MutableList<String> = mutableListOf<String>()
    private val codeModelList: MutableList<CodeModel> = mutableListOf<CodeModel>()
    private var projectCodelist: String=""
    private lateinit var codeListModel: CodeListModel
    private lateinit var jsonFileManager: JsonFileManager

    var utmZone: String = ""
    var currentLocationMarker: Marker? = null
    /**
     * When false, the next HiroBinStatus fix animates the camera to it; a fix, a map tap, or
     * onResume changes it.
     */
    private var isAnimatedAlready = false
    private var mClusterManager: ClusterManager<MapPoint>? = null
    private var customMarkerRenderer: CustomMarkerRenderer? = null


    /**
     * Unlike the HiroBinStatus handler, this one animates to zoom 15 on every fix and shows no UTM
     * values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(nmeaLatLng: Events.NmeaLatLng) {
        val currentLocation = nmeaLatLng.latLng
        // The single position marker is added once and then moved, so other map content stays.
        if (currentLocationMarker == null) {
            currentLocationMarker = gmap!!.addMarker(MarkerOptions().position(currentLocation).title("مکان فعلی"))
        } else {
            currentLocationMarker!!.position = currentLocation
        }
        gmap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15f))


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: HiroBinStatus) {
        val location = LatLng(status.latitude, status.longitude)
        gmap?.let { map ->
            if (currentLocationMarker == null) {

                currentLocationMarker = map.addMarker(
                    MarkerOptions().position(location).title("مکان فعلی")
                )  // Add a title to the new marker
            } else {
                currentLocationMarker!!.position = location
            }

            if (!isAnimatedAlready) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
                isAnimatedAlready = true
            }
            // The arguments go in longitude-then-latitude order, and the zone comes from onCreate.
            val utmPoint = DbHelper.getUtmPoint(
                activity,
                DbHelper.getDefaultDatabase(activity),
                status.longitude,
                status.latitude,
                utmZone
            )

            showUtmInfo(utmPoint.northing, utmPoint.easting)

        }
    }
    @Subscribe (threadMode = ThreadMode.MAIN)
    /**
     * Any recorded point triggers a full reload of every point, not an incremental add.
     */
    fun onMessageEvent( recordEvent: Events.PointRecordEvent){
        addPointsMarker()
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(recordStatus: Events.RecordStatus) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val database = DbHelper.getDefaultDatabase(activity)
         // The zone and the project's code list are read once, so a change made later is not
         // seen until the fragment is recreated.
         utmZone= DbHelper.getUtmProjectionZone(activity, database)
         jsonFileManager = JsonFileManager(App.get())
         // The key is the database name plus "-codelist". If the key is missing, the value is
         // empty, initCodeSpinner loads nothing, and every point is drawn black.
         projectCodelist = PreferenceManager.getDefaultSharedPreferences(activity).getString("$database-codelist", "").toString()
         // Must run after projectCodelist is read, since it decides whether anything is loaded.
         initCodeSpinner()


    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_map, container, false)
        btnSatellite = rootView.findViewById(R.id.btnSatellite)
        btnKml = rootView.findViewById(R.id.fab_kml)
        initMap()

        northingTextView = rootView.findViewById(R.id.northing)
        eastingTextView = rootView.findViewById(R.id.easting)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Lets the next HiroBinStatus fix recenter the camera again after returning to the screen.
        isAnimatedAlready = false
    }

     override fun onStart() {
        super.onStart()
        // Events posted while the fragment is stopped are not delivered, so marker and UTM text
        // only update while it is visible.
        EventBus.getDefault().register(this)
    }

     override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The map starts in hybrid mode. Both button listeners are attached here, so the buttons do
     * nothing until the map is ready.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        gmap = googleMap
        gmap!!.mapType = GoogleMap.MAP_TYPE_HYBRID
        btnSatellite!!.setOnClickListener {
            // Hybrid and satellite switch to normal, any other type back to hybrid
            var newMapType: Int
            newMapType = if (gmap!!.mapType != GoogleMap.MAP_TYPE_HYBRID) {
                if (gmap!!.mapType != GoogleMap.MAP_TYPE_SATELLITE) GoogleMap.MAP_TYPE_HYBRID else GoogleMap.MAP_TYPE_NORMAL
            } else {
                GoogleMap.MAP_TYPE_NORMAL
            }
            gmap!!.mapType = newMapType
            // After the switch, the icon is on for normal maps and off for hybrid or satellite.
            // For example, tapping from hybrid gives normal and the on icon, and tapping again
            // gives hybrid and the off icon.
            btnSatellite!!.setImageResource(if (gmap!!.mapType != GoogleMap.MAP_TYPE_HYBRID) if (gmap!!.mapType != GoogleMap.MAP_TYPE_SATELLITE) R.drawable.ic_satellite_on else R.drawable.ic_satellite_off else R.drawable.ic_satellite_off)
        }
       btnKml!!.setOnClickListener {
            val kmlSelectDialogFragment =
                KmlSelectDialogFragment2.newInstance()
            // The dialog reports its result back through onKmlLayersSelected.
            kmlSelectDialogFragment?.setOnKmlListSelectListener(this@MapShowFragment)
            kmlSelectDialogFragment?.show(requireFragmentManager(), "")
        }



       btnSatellite!!.visibility = View.VISIBLE
       // A tap before the first HiroBinStatus fix stops the camera from jumping to it.
       gmap!!.setOnMapClickListener { point: LatLng? -> isAnimatedAlready = true }
// google clustering
        setupClusterManager()
        // Must follow setupClusterManager, because the delayed handleResponse dereferences
        // mClusterManager.
        addPointsMarker()
    }
    /**
     * Removes every previous layer first, then parses only entries marked selected, using fileName
     * as a file path. A file that cannot be opened or parsed is skipped and the rest still load.
     * Layers are built but not yet shown here.
     */
    private fun processSelectedLayers(selectedLayers: List<KmlModel>) {
        clearKmlLayers()
        for (kml in selectedLayers) {
            val fileName = kml.fileName
            if (kml.isSelected) {
                try {
                    val kmlFilefis = FileInputStream(fileName)
                    val kmlLayer = KmlLayer(gmap, kmlFilefis, activity)
                    activeKmlLayersHashMap[fileName] = kmlLayer
                } catch (e: XmlPullParserException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onKmlLayersSelected(kmlModels: List<KmlModel>) {

        Timber.v("selected layers count =" + kmlModels.size)
        // Order matters: showKmlLayers only displays what processSelectedLayers just put in the
        // map.
        processSelectedLayers(kmlModels)
        showKmlLayers()

    }
    /**
     * Removes from the map only the layers currently drawn, then forgets all of them.
     */
    private fun clearKmlLayers() {
        for ((_, value) in activeKmlLayersHashMap) {
            if (value.isLayerOnMap) {
                value.removeLayerFromMap()
            }
        }
        activeKmlLayersHashMap.clear()
    }

    private fun showKmlLayers() {
        for ((_, value) in activeKmlLayersHashMap) {
            if (!value.isLayerOnMap) {
                value.addLayerToMap()
            }
        }
    }



    /**
     * After 1000 ms on the handler's looper, reads every stored point of the default database and
     * turns each into a MapPoint colored by its code. A JSONException leaves the list empty, which
     * clears all cluster markers. Each item and its code must be non-null.
     */
    private fun addPointsMarker() {
        Log.d("basemapfrag", "addPointsMarker: ")
        val handler = Handler()
        handler.postDelayed({
            var itemList: List<MyItem?> = ArrayList()
            try {
                var  stations = MyPointsReader().read(
                        App.get(),
                        DbHelper.getDefaultDatabase(App.get())
                    )

                itemList = stations
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val mapPointList: MutableList<MapPoint> = ArrayList()
            for (item in itemList) {
                Log.d("addpointmarker", "addPointsMarkercode: ${item!!.code}")
                Log.d("addpointmarker", "addPointsMarker: ${getPointColor(item.code!!)}")
                val point = MapPoint(
                    item.snippet,
                    item.titleOrCode,
                    item.code,
                    item.position,
                    getPointColor(item.code!!)
                )
                mapPointList.add(point)
            }
            handleResponse(mapPointList)
        }, 1000)
    }

    /**
     * Builds codelist from the first group of the point, line and flat groups in that order, then
     * adds "default". For example, 2 point codes, 1 line code and 0 flat codes give codelist
     * ["p1","p2","l1","default"] and three models. codeModelList is not cleared here.
     */
    private fun initCodeSpinner() {
        codelist.clear()
        Log.d("init", "initCodeSpinner: ")
        if (projectCodelist.isNotEmpty()) {
            codeListModel=jsonFileManager.readJSONfromFile(projectCodelist)
            Log.d("basemap", (codeListModel.pointGroups[0]as TypeGroupModel).codes?.size.toString())
            for (i in (codeListModel.pointGroups[0]as TypeGroupModel).codes!!.indices) {
                codelist.add((codeListModel.pointGroups[0]as TypeGroupModel).codes?.get(i)?.code.toString())
                codeModelList.add((codeListModel.pointGroups[0]as TypeGroupModel).codes!![i])
            }
            for (i in (codeListModel.lineGroups[0]as TypeGroupModel).codes!!.indices) {
                codelist.add((codeListModel.lineGroups[0]as TypeGroupModel).codes?.get(i)?.code.toString())
                codeModelList.add((codeListModel.lineGroups[0]as TypeGroupModel).codes!![i])
            }
            for (i in (codeListModel.flatGroups[0]as TypeGroupModel).codes!!.indices) {
                codelist.add((codeListModel.flatGroups[0]as TypeGroupModel).codes?.get(i)?.code.toString())
                codeModelList.add((codeListModel.flatGroups[0]as TypeGroupModel).codes!![i])
            }
            codelist.add("default")
            Log.d("codelistsize", "${codelist.size}")
        }
    }
/**
 * "PPK" and "default" are always black. A code in the list takes the color of the model at its
 * index. Any other code is black. For example, with codelist ["A","B","default"], code "B" has
 * index 1 and gets codeModelList[1].color. indexOf returns the first match, so duplicate codes
 * share the first one's color.
 */
private fun getPointColor(code: String): String {
    pointCode = code
    if (code=="PPK"||code=="default"){
        codeColor = "#000000" // Set to desired color code
    }else {
        if ((codelist.size != 0) && codelist.contains(code)) {
            Log.d("codeee", "codeee${code}")
            val index = codelist.indexOf(code)
            Log.d("index", "${index}")
            codeColor=codeModelList[index].color


        }else if (!codelist.contains(code)){
            codeColor="#000000"
        }
        else if (codelist.size==0){
            codeColor="#000000"
        }
    }


    return codeColor
    }
    private fun initMap() {
        // The layout must contain a SupportMapFragment with id map; getMapAsync later calls
        // onMapReady.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
    }

    private fun showUtmInfo(northing: Double, easting: Double) {

        // df always prints two decimals: 4012345.678 becomes "4012345.68", and 0.5 becomes ".50"
        // because the pattern forces no integer digit.
        eastingTextView!!.text = "" + df.format(easting)
        northingTextView!!.text = "" + df.format(northing)
    }
    private fun setupClusterManager() {
        // As camera-idle listener it reclusters after zoom or pan; as marker-click listener it
        // routes taps to the two handlers below.
        mClusterManager = ClusterManager(context, gmap)
        gmap!!.setOnCameraIdleListener(mClusterManager)
        gmap!!.setOnMarkerClickListener(mClusterManager)
        mClusterManager!!.setOnClusterItemClickListener { point -> handleClusterItemClick(point) }
        mClusterManager!!.setOnClusterClickListener { cluster ->
            handleClusterClick(cluster)
        }
        customMarkerRenderer = CustomMarkerRenderer(
                requireActivity(), gmap!!, mClusterManager!!
            )
        // The renderer draws each marker and cluster in place of the default ones.
        mClusterManager!!.renderer = customMarkerRenderer
    }

    private fun handleClusterItemClick(mapPoint: MapPoint): Boolean {
        // Returning true consumes the tap, so the map's default marker behavior does not run.
        return true
    }

    private fun handleClusterClick(cluster: Cluster<MapPoint>): Boolean {
        // Copies the cluster's items so the camera can be zoomed to fit them.
        val points: MutableList<MapPoint> = ArrayList()
        for (point in cluster.items) {
            points.add(point)
        }
        boundBox(points)
        Toast.makeText(activity, "handleClusterClick", Toast.LENGTH_SHORT).show()
        return true
    }

    /**
     * Fits the camera around the points with 100 px padding. With zero points build() would fail,
     * and with one the bounds have no area, so the camera stays put unless there are at least two
     * points.
     */
    private fun boundBox(mapPoints: List<MapPoint>) {
        val builder = LatLngBounds.builder()
        var points = 0
        for (point in mapPoints) {
            builder.include(point.position)
            points++
        }
        if (points > 1) {
            val bounds = builder.build()
            gmap!!.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    100
                )
            )
        }
    }


    private fun handleResponse(mapPoints: List<MapPoint>) {
        // The first cluster() clears old markers from the screen before the new items are added
        // and clustered.
        mClusterManager!!.clearItems()
        mClusterManager!!.cluster()
        mClusterManager!!.addItems(mapPoints)
        mClusterManager!!.cluster()
        val handler = Handler()
        // The extra cluster() and the camera fit run 100 ms later, so every reload, including one
        // from a recorded point, moves the camera to show all points.
        handler.postDelayed({
            // Here is the code that will execute after the delay
            mClusterManager!!.cluster()
            boundBox(mapPoints)
        }, 100)
    }
    companion object {
        private val df = DecimalFormat("#########.00")


        /**
         * Creates a new instance of this fragment with an empty arguments bundle.
         * The parameters are not used.
         */
        @JvmStatic
        fun newInstance(param1: String?, param2: String?): MapShowFragment {
            val fragment = MapShowFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
