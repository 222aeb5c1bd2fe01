/*
 * A Google Maps fragment that overlays KML files, lets the user pick among clustered recorded
 * points, shows GNSS receiver status and toggles a sound flag. KML flows in two steps:
 * processSelectedLayers parses each selected file into a KmlLayer held in activeKmlLayersHashMap
 * and remembers the one path to zoom to, then showKmlLayers puts the layers on the map and sends
 * that layer's coordinates through parsKmlLayout to zoomToKMLMarket. A tap on a cluster item
 * gathers nearby entries of mapPoints into a selection dialog that opens PointDetailActivity.
 * showInfo writes HiroBinStatus values into the bottom section, and onStart and onStop pair
 * EventBus registration with unregistration.
 */
package com.solmevio.hctracker.activities.ui.autocollect

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.ToneGenerator
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.data.Geometry
import com.google.maps.android.data.kml.KmlContainer
import com.google.maps.android.data.kml.KmlLayer
import com.google.maps.android.data.kml.KmlPlacemark
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.basemap.WarningMapSettingFragment
import com.solmevio.hctracker.activities.ui.kml.KmlModel
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.activities.ui.project.PointDetailActivity
import com.solmevio.hctracker.databinding.FragmentAutoCollectBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.model.MapPoint
import com.solmevio.hctracker.provider.DbHelper
import java.io.FileInputStream
import java.io.IOException
import java.text.DecimalFormat
import java.util.HashMap
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import org.greenrobot.eventbus.EventBus
import org.xmlpull.v1.XmlPullParserException

class AutoCollectBaseMapFragment : BaseFragment(), OnMapReadyCallback, KmlSelectDialogDismissListener, CountryCurrencyPickerListener, View.OnClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener, DialogInterface.OnDismissListener, WarningMapSettingFragment.ContinueRecordingInterface {

    private lateinit var binding: FragmentAutoCollectBaseMapBinding
    /**
     * Null until the map is supplied; the zoom and tap handlers dereference it with !!, so they
     * throw if it is still null.
     */
    private var gmap: GoogleMap? = null

    private var isRecording = false
    /**
     * Path of the layer whose features the camera fits; null when no selected layer is marked for
     * zoom, and if several are marked the last one in the list wins.
     */
    private var kmlLayerPathIsZoom: String? = null

    private var pointRecorded = false

    private lateinit var toneGen1: ToneGenerator
    private val mapPoints: MutableList<MapPoint> = ArrayList()
    /**
     * Keyed by KML file path, so a path selected twice keeps only the layer parsed last.
     */
    private val activeKmlLayersHashMap: HashMap<String, KmlLayer> = HashMap()
    /**
     * df formats the RMS values and df1 the HDOP; both must be assigned before showInfo runs.
     */
    private lateinit var df: DecimalFormat
    private lateinit var df1: DecimalFormat

    
    private var soundOn: Boolean = false

    
    /**
     * Listener for a dialog button that goes on to record().
     */
    private val checkQualityAlert =
        DialogInterface.OnClickListener { _, _ ->
            record()
        }

    /**
     * Flips soundOn and swaps the FAB icon: switching off sets the volume-up drawable, switching
     * on sets the volume-off drawable.
     */
    private fun handleSoundFab() {
        soundOn = if (soundOn) {
            binding.fabSound.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_volume_up_black_24dp))
            Toast.makeText(context, "Sound OFF", Toast.LENGTH_SHORT).show()
            false
        } else {
            binding.fabSound.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_volume_off_black_24dp))
            Toast.makeText(context, "Sound ON", Toast.LENGTH_SHORT).show()
            true
        }
    }

    /**
     * Replaces the whole set of layers: old layers are removed first, and the new ones are only
     * built here, not drawn, until showKmlLayers adds them.
     */
    private fun processSelectedLayers(selectedLayers: List<KmlModel>) {
        clearKmlLayers()
        kmlLayerPathIsZoom = null
        for (c in selectedLayers) {
            // Destructures by position: the second component is the file path, the third the
            // display flag and the fifth the zoom flag.
            var (_, layerPath, displayLayer, _, isZoom) = c
            if(isZoom){
                // Set even for a layer that is not displayed or fails to parse; in those cases no
                // key matches it in showKmlLayers, so no zoom happens.
                kmlLayerPathIsZoom = layerPath
            }
            if(displayLayer) {
                try {
                    val cacheKml = FileInputStream(layerPath)
                    val layer = KmlLayer(gmap, cacheKml, activity)
                    activeKmlLayersHashMap[layerPath] = layer

                } catch (e: XmlPullParserException) {
                    // A file that fails to parse is logged and skipped, leaving the other layers
                    // unaffected.
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun clearKmlLayers() {
        for ((_, layer) in activeKmlLayersHashMap) {
            if(layer.isLayerOnMap) {
                layer.removeLayerFromMap()
            }
        }
        activeKmlLayersHashMap.clear()
    }

    /**
     * Adds every held layer that is not yet on the map, then zooms only for the layer matching
     * kmlLayerPathIsZoom. Top-level placemarks take priority over containers.
     */
    private fun showKmlLayers() {
        for ((key, layer) in activeKmlLayersHashMap) {
            if(!layer.isLayerOnMap){
                layer.addLayerToMap()
            }
            if(key == kmlLayerPathIsZoom){
                if (layer.hasPlacemarks()) {
                    Log.i("log_name_path_layer_p", key.toString())
                    val placemarks: Iterable<KmlPlacemark?> = layer.placemarks
                    parsKmlLayout(placemarks)
                } else if (layer.hasContainers()) {
                    Log.i("log_name_path_layer_c", key.toString())
                    val containers: Iterable<KmlContainer?> = layer.containers
                    // Descends at most one level of nested containers, and a container with
                    // sub-containers has its own placemarks ignored. Each group calls
                    // parsKmlLayout separately, so each animateCamera call replaces the previous
                    // one and the camera ends on the last group.
                    for (c in containers) {
                        if (c!!.hasContainers()) {
                            for (cc in c.containers) {
                                val placemarks: Iterable<KmlPlacemark?> = cc!!.placemarks
                                parsKmlLayout(placemarks)
                            }
                        } else {
                            if (c.hasPlacemarks()) {
                                val placemarks: Iterable<KmlPlacemark?> = c.placemarks
                                parsKmlLayout(placemarks)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Flattens placemark geometries into one coordinate list: a Point adds one LatLng, a Polygon
     * adds every ring (holes included), a LineString adds its vertices; other geometry types add
     * nothing.
     */
    private fun parsKmlLayout(placemarks: Iterable<KmlPlacemark?>) {
        val list: MutableList<LatLng> = ArrayList()
        for (k in placemarks) {
            val geometry = k!!.getGeometry() as Geometry
            val geometryObject = geometry.getGeometryObject()
            Log.d("log_geometry_info", geometry.getGeometryType() + ":" + geometryObject)
            if (geometryObject is LatLng) {
                list.add(geometryObject)
            } else if (geometryObject is List<*>) {
                if (geometry.getGeometryType() == "Polygon") {
                    for (p in geometryObject) {
                        list.addAll(p as ArrayList<LatLng>)
                    }
                } else if (geometry.getGeometryType() == "LineString") {
                    list.addAll(geometryObject as ArrayList<LatLng>)
                }
            }
        }
        zoomToKMLMarket(list)
    }

    private fun zoomToKMLMarket(list: List<LatLng>) {
        // An empty list would make LatLngBounds.Builder.build() throw, so nothing happens.
        if (list.isEmpty()) return
        val builder = LatLngBounds.Builder()

        for (l in list)
            builder.include(l)

        val bounds = builder.build()
        // Pixels kept between the bounds and the map edge.
        val padding = 200
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        gmap!!.animateCamera(cameraUpdate)
    }

    /**
     * Returns true in every case, consuming the tap; with an empty mapPoints no dialog is shown.
     */
    private fun handleClusterItemClick(mapPoint: MapPoint): Boolean {
        if(mapPoints.isEmpty()){
            return true
        }
        val zoom = gmap!!.cameraPosition.zoom
        // search radius around the tapped point, wider when zoomed out
        var range = 0.0
        // Ranges are tested in order, so a shared boundary takes the upper band: zoom 20 gives
        // 0.00003, not 0.00007. Zoom 16.5 gives 0.0003, a box of ±0.0003 degrees in both latitude
        // and longitude around the tap. Above 21 the range is 0.0, and with strict comparisons no
        // other point can match.
        range = when (zoom) {
            in 20f..21f -> 0.00003
            in 19f..20f -> 0.00007
            in 18f..19f -> 0.00014
            in 15f..18f -> 0.0003
            in 13f..15f -> 0.0005
            in 8f..13f -> 0.0008
            in 0f..8f -> 0.0012

            else -> 0.0
        }

        val minLatitude: Double = mapPoint.pos.latitude-range
        val maxLatitude: Double = mapPoint.pos.latitude+range
        val minLongitude: Double = mapPoint.pos.longitude-range
        val maxLongitude: Double = mapPoint.pos.longitude+range

        Log.i("log_range_info", "range: ${DecimalFormat("0.00000").format(range)}  name: ${mapPoint.name}  zoom: ${zoom}")
        var filteredMapPoints = mutableListOf<MapPoint>()
        filteredMapPoints.add(mapPoint)

        for (point in mapPoints){
            // Caps the dialog at 10 entries, the tapped point included, taken in mapPoints order
            // rather than by distance.
            if(filteredMapPoints.size >= 10){
                break
            }
            // Uses equals, so an entry equal to the tapped point is not listed twice.
            if(point != mapPoint){
                if((point.pos.latitude > minLatitude) && (point.pos.latitude < maxLatitude)){
                    if((point.pos.longitude > minLongitude) && (point.pos.longitude < maxLongitude)){
                        filteredMapPoints.add(point)
                    }
                }
            }

        }

        showPointsSelectDialog(filteredMapPoints)

        return true
    }

    /**
     * The tapped point is first and preselected, so Accept without a choice opens it.
     */
    private fun showPointsSelectDialog(mapPoints: List<MapPoint>) {
        var positionSelected = 0
        val pointsToShow = mapPoints.map { it.name.toString() }.toTypedArray()
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle("Select Feature")
            .setSingleChoiceItems(pointsToShow, 0) { _, which -> positionSelected = which }
            .setPositiveButton("Accept") { dialog, _ ->
                val mapPoint = mapPoints[positionSelected]
                val pointId = mapPoint.id

                // The id must be non-null and parse as an integer; otherwise !! or parseInt throws
                // inside the click handler.
                val openPoint = DbHelper.getPointById(requireContext(), getDefaultDatabase(), Integer.parseInt(pointId!!))
                dialog.dismiss()
                val intent = Intent(requireContext(), PointDetailActivity::class.java)
                intent.putExtra("project", getDefaultDatabase())
                intent.putExtra("point", openPoint)
                startActivity(intent)
            }
            .show()
    }

    /**
     * Copies the cluster's items into a list for boundBox; a null cluster or item throws through
     * !!.
     */
    private fun handleClusterClick(cluster: Cluster<MapPoint>?): Boolean {
        val positions = mutableListOf<MapPoint>()
        for (item in cluster!!.items) {
            positions.add(item!!)
        }
        boundBox(positions)
        Toast.makeText(activity, "handleClusterClick", Toast.LENGTH_SHORT).show()
        return true
    }

    /**
     * Restores every status field to the "--" placeholder.
     */
    private fun resetData() {
        binding.bottomSection.hrmsValue.text = "--"
        binding.bottomSection.vrmsValue.text = "--"
        binding.bottomSection.hdopValue.text = "--"
        binding.bottomSection.ageValue.text = "--"
        binding.bottomSection.fixQualityValue.text = "--"
        binding.bottomSection.satNoValue.text = "--"
    }

    private fun showInfo(status: HiroBinStatus) {
        val quality = status.quality
        // Maps fix quality codes 0 to 8 to labels; any other value leaves the previous label on
        // screen.
        if (quality == 0) {
            binding.bottomSection.fixQualityValue.text = "Invalid"
        } else if (status.quality == 1) {
            binding.bottomSection.fixQualityValue.text = "SPS"
        } else if (status.quality == 2) {
            binding.bottomSection.fixQualityValue.text = "DGNSS"
        } else if (status.quality == 3) {
            binding.bottomSection.fixQualityValue.text = "PPS"
        } else if (status.quality == 4) {
            binding.bottomSection.fixQualityValue.text = "FIX"
        } else if (status.quality == 5) {
            binding.bottomSection.fixQualityValue.text = "FLOAT"
        } else if (status.quality == 6) {
            binding.bottomSection.fixQualityValue.text = "ESTIMATED"
        } else if (status.quality == 7) {
            binding.bottomSection.fixQualityValue.text = "MANUAL"
        } else if (status.quality == 8) {
            binding.bottomSection.fixQualityValue.text = "SIMULATION"
        }

        binding.bottomSection.hdopValue.text = df1.format(status.hdop)

        binding.bottomSection.hrmsValue.text = df.format(status.hRMS)

        // Red marks an hRMS above 0.1 or exactly 0.0: 0.05 shows black, 0.0 and 0.2 show red.
        if (status.hRMS > 0.1 || status.hRMS == 0.0) {
            binding.bottomSection.hrmsValue.setTextColor(Color.RED)
        } else {
            binding.bottomSection.hrmsValue.setTextColor(Color.BLACK)
        }

        binding.bottomSection.vrmsValue.text = df.format(status.vRMS)

        // Shows tracked over in-view satellites, for example "12/18".
        val value = status.tracked.toInt().toString() + "/" + status.inView.toInt()
        binding.bottomSection.satNoValue.text = value

        // An age of 0 shows "-" rather than a number.
        if (status.age == 0)
            binding.bottomSection.ageValue.text = "-"
        else
            binding.bottomSection.ageValue.text = "" + status.age.toInt()
    }

    override fun onStart() {
        super.onStart()
        toneGen1.release()
        // Registration here must be matched by the unregister in onStop; registering twice without
        // it makes EventBus throw.
        EventBus.getDefault().register(this)

        // When a recording is under way on return, pointRecorded is cleared again.
        if (this.isRecording)
            pointRecorded = false
        setLastPointName()
    }

    override fun onStop() {
        super.onStop()
        toneGen1.release()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        toneGen1.release()
    }
}
