/*
 * Shows chosen KML layers on a Google map and animates the camera to fit the geometry of one
 * chosen layer; it also fills in and checks the PPK antenna height and duration fields. When
 * layers are picked in the selection dialog, onKmlLayersSelected passes them on and then calls
 * showKmlLayers, which adds each layer to the map. For the layer whose path equals
 * kmlLayerPathIsZoom, it hands placemarks to parsKmlLayout, which gathers their coordinates and
 * zooms to their bounds. The fragment is registered on the default EventBus only between onStart
 * and onStop.
 */
package com.solmevio.hctracker.activities.ui.ppk

import android.content.DialogInterface
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.data.kml.KmlContainer
import com.google.maps.android.data.kml.KmlLayer
import com.google.maps.android.data.kml.KmlPlacemark
import com.solmevio.hctracker.activities.ui.kml.KmlModel
import com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogDismissListener
import com.solmevio.hctracker.databinding.FragmentPpkBaseMapBinding
import com.solmevio.hctracker.fragments.BaseFragment
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class PPKBaseMapFragment : BaseFragment(), OnMapReadyCallback,
    KmlSelectDialogDismissListener, CountryCurrencyPickerListener, View.OnClickListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnCameraMoveListener,
    DialogInterface.OnDismissListener {

    private lateinit var binding: FragmentPpkBaseMapBinding
    private var gmap: GoogleMap? = null

    // path of the KML layer the camera should zoom to
    private var kmlLayerPathIsZoom: String? = null
    /**
     * layers keyed by path; showKmlLayers compares each key with kmlLayerPathIsZoom to pick the
     * one to zoom to
     */
    private val activeKmlLayersHashMap = HashMap<String, KmlLayer>()

    private fun showKmlLayers() {
        for ((key, value) in activeKmlLayersHashMap) {
            // the isLayerOnMap check stops a layer that is already shown from being added again
            // when this runs after a later selection
            if (!value.isLayerOnMap) value.addLayerToMap()


            // only one layer drives the zoom; while kmlLayerPathIsZoom is null no key matches, so
            // layers are shown without any camera move
            if (key == kmlLayerPathIsZoom) {
                if (value.hasPlacemarks()) {
                    Log.i("log_name_path_layer_p", key)
                    parsKmlLayout(value.placemarks)
                } else if (value.hasContainers()) {
                    Log.i("log_name_path_layer_c", key)
                    val container: Iterable<KmlContainer> = value.containers

                    for (i in container) {
                        // a container with sub-containers contributes only their direct
                        // placemarks, and its own placemarks are skipped
                        if (i.hasContainers()) {
                            val container1 = i.containers
                            for (i2 in container1) {
                                // each group zooms on its own, so with several groups the last
                                // animateCamera call decides where the camera ends
                                parsKmlLayout(i2.placemarks)
                            }
                        } else if (i.hasPlacemarks()) {
                            parsKmlLayout(i.placemarks)
                        }
                    }
                }
            }


        }
    }

    /**
     * collects coordinates from Point, Polygon and LineString geometries and skips other types;
     * one Point plus a three-vertex LineString gives four points
     */
    private fun parsKmlLayout(placemarks: Iterable<KmlPlacemark>) {
        val points: ArrayList<LatLng> = ArrayList()

        for (i in placemarks) {
            val geometry = i.geometry
            val geometryations: Any = geometry.geometryObject

            Log.d("log_geometry_info", "${geometry.geometryType}:$geometryations")

            if (geometryations is LatLng) {
                points.add(geometryations)
            } else if (geometryations is List<*>) {
                // a polygon's object is a list of rings, each a list of points, so every ring's
                // points are added, inner boundaries included
                if (geometry.geometryType == "Polygon") {
                    for (latLng in geometryations) {
                        points.addAll(latLng as ArrayList<LatLng>)
                    }
                } else if (geometry.geometryType == "LineString") {
                    points.addAll(geometryations as ArrayList<LatLng>)
                }
            }
        }

        // LatLngBounds.Builder.build throws when no point was included, so the zoom runs only if
        // at least one point was found
        if (points.isNotEmpty()) zoomToKMLMarket(points)
    }

    private fun zoomToKMLMarket(points: List<LatLng>) {

        // bounds are the smallest box holding every point; points (10, 20) and (12, 25) give
        // south-west (10, 20) and north-east (12, 25)
        val builder = LatLngBounds.Builder()

        for (country in points) {
            builder.include(country)
        }

        val bounds = builder.build()
        // screen pixels kept clear on each side of the bounds
        val padding = 200
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        gmap!!.animateCamera(cu)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // saved values overwrite the fields on every resume; without saved values the fields show
        // "2.000" and 120
        val shr = PreferenceManager.getDefaultSharedPreferences(activity)

        binding.etRodHeight.setText(shr.getString("PPK_ANTENNA_HEIGHT", "2.000"))

        // duration is stored as an Int, so it is turned into text for the field
        binding.etDuration.setText(
            "${
                shr.getInt(
                    "PPK_ANTENNA_DURATION",
                    120
                )
            }"
        )
        addPointsMarker()
    }

    override fun onKmlLayersSelected(kmlModels: List<KmlModel>) {

        Timber.v("selected layers count =" + kmlModels.size)

        processSelectedLayers(kmlModels)
        showKmlLayers()
    }

    /**
     * returns true only when every check passes and shows a toast for the first one that fails;
     * height "1.5" with duration "60" passes
     */
    private fun checkInputData(): Boolean {
        val rodHeight = binding.etRodHeight.text.toString()

        if (rodHeight.isEmpty()) {
            Toast.makeText(context, "Enter height", Toast.LENGTH_SHORT).show()
            return false
        }
        if (rodHeight in listOf("0.", ".0", "0.0", "0.00", "0.000", "00", "000")) {
            Toast.makeText(context, "Enter valid height", Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.etDuration.text.toString().isEmpty()) {
            Toast.makeText(context, "Enter duration", Toast.LENGTH_SHORT).show()
            return false
        }
        if (binding.etDuration.text.toString().toInt() == 0) {
            Toast.makeText(context, "Enter valid duration", Toast.LENGTH_SHORT).show()
            return false
        }
        // a lone "." or "-" is still rejected even though it got past the earlier checks
        if (!(rodHeight == "." || rodHeight == "-")) {
            return true
        }
        Toast.makeText(activity, "Enter valid rod height", Toast.LENGTH_SHORT).show()

        return false
    }
}
