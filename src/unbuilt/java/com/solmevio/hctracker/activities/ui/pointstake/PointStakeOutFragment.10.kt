/*
 * Drives a point stake-out map screen: it looks up a display colour for a point code from the
 * active project's code list, keeps a marker on the GNSS position, keeps a circle around the flag
 * location sized to the visible map, frames the user and flag markers together, and checks
 * receiver quality values against limits stored in preferences. The fragment's fields hold the
 * shared state: flagLatLng, circle, flagMarker, userMarker and stake_status. mMap must be assigned
 * before any map drawing runs, and binding must be inflated before the UI methods run. hiroStatus
 * and mapSettingSharePref must be set before the quality check runs. Camera changes resize the
 * circle only while staking is active, and stopStakingOut switches staking back to idle.
 */
package com.solmevio.hctracker.activities.ui.pointstake

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solmevio.hctracker.App
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.basemap.WarningMapSettingFragment
import com.solmevio.hctracker.activities.ui.codelist.CodeListModel
import com.solmevio.hctracker.activities.ui.codelist.CodeModel
import com.solmevio.hctracker.activities.ui.codelist.JsonFileManager
import com.solmevio.hctracker.activities.ui.codelist.TypeGroupModel
import com.solmevio.hctracker.databinding.FragmentPointStakeOutBinding
import com.solmevio.hctracker.fragments.CountryCurrencyPickerListener
import com.solmevio.hctracker.fragments.RadioPointDialog
import com.solmevio.hctracker.view.BubbleView
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.pow
import kotlin.math.sqrt
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import org.da_cha.android.bluegnss.GnssStatus
import timber.log.Timber

/**
 * Receives map, camera, dialog, bubble-range, bearing-sensor, picker and back-press callbacks, so
 * most entry points come from those interfaces rather than from direct calls.
 */
class PointStakeOutFragment : Fragment(), View.OnClickListener,
    OnMapReadyCallback,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraChangeListener,
    RadioPointDialog.OnItemClickListener, BubbleView.InRangeListener,
    GoogleMap.OnCameraIdleListener, OnBackPressedListener, BearingSensor.BearingSensorListener,
    CountryCurrencyPickerListener, WarningMapSettingFragment.ContinueRecordingInterface {
    private lateinit var binding: FragmentPointStakeOutBinding
    lateinit var mMap: GoogleMap

    /**
     * Parallel to codeModelList: index i in both lists refers to the same code, and getPointColor
     * relies on this to turn a match in this list into a colour.
     */
    private val codelist: MutableList<String> = mutableListOf()
    private lateinit var tempNameHashMap: HashMap<String, String>
    private val codeModelList: MutableList<CodeModel> = mutableListOf()
    /**
     * Centre for the stake-out circle; addCircle and updateCircle read it.
     */
    private var flagLatLng: LatLng? = null
    private var userMarker: Marker? = null
    private var codeColor: String = ""
    private var options: MarkerOptions = MarkerOptions()
    /**
     * Kept between calls so drawMapCircle resizes the existing circle instead of adding a second
     * one.
     */
    private var circle: Circle? = null
    private var flagMarker: Marker? = null
    private var codelistName = ""
    private lateinit var codeListModel: CodeListModel
    private var projectCodeList: String = ""
    private lateinit var jsonFileManager: JsonFileManager
    private var projectCodelistMap: HashMap<String, String> = HashMap()
    private var gson: Gson = Gson()
    private lateinit var mapSettingSharePref: SharedPreferences
    /**
     * Starts null, which onCameraChange treats the same as idle.
     */
    private var stake_status: STAKE_STATUS? = null

    /**
     * Read with !! by checkMapSettingValues, so it must be assigned before that check runs.
     */
    var hiroStatus: HiroBinStatus? = null

    enum class STAKE_STATUS {
        STAKE_IDLE,
        STAKE_ACTIVE
    }


    private fun getPointColor(code: String): String {
        codelist.clear()
        codeModelList.clear()

        Log.d("ppkcodeee1","ppkcodeee1$code")
        Log.d("init", "initCodeSpinner: ")
        jsonFileManager = JsonFileManager(App.get() as Context)
        tempNameHashMap = jsonFileManager.tempNameToFileName()
        // Chooses the code-list file name. A JSON map from database name to file name takes
        // priority, then the "<database>-codelist" preference. If the map exists but neither
        // source matches, projectCodeList keeps the value from an earlier call.
        if (PreferenceManager.getDefaultSharedPreferences(activity as Context)
                .contains("PROJECT_CODELIST_MAP")
        ) {
            val projectCodeListString: String? =
                PreferenceManager.getDefaultSharedPreferences(activity as Context)
                    .getString("PROJECT_CODELIST_MAP", "")

            val type: Type = object : TypeToken<HashMap<String, String>>() {}.type

            projectCodelistMap = gson.fromJson(projectCodeListString, type)

            if (projectCodelistMap.containsKey(getDefaultDatabase())) {
                projectCodeList = projectCodelistMap[getDefaultDatabase()]!!
            } else if (PreferenceManager.getDefaultSharedPreferences(context)
                    .contains((getDefaultDatabase() + "-codelist"))
            ) {
                projectCodeList =
                    PreferenceManager.getDefaultSharedPreferences(context)
                        .getString(getDefaultDatabase() + "-codelist", "").toString()
            }
        } else {
            projectCodeList =
                PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(getDefaultDatabase() + "-codelist", "").toString()

        }
        codelistName = tempNameHashMap.get(projectCodeList).toString()

        // The codes are flattened into the two lists in a fixed order: point, then line, then
        // flat. Only the first group of each kind is read, so each of those group lists needs at
        // least one entry.
        if (projectCodeList.isNotEmpty()) {
            codeListModel = jsonFileManager.readJSONfromFile(projectCodeList)
            for (i in (codeListModel.pointGroups[0] as TypeGroupModel).codes?.indices!!) {

                codelist.add(
                    (codeListModel.pointGroups[0] as TypeGroupModel).codes?.get(
                        i
                    )?.code.toString()
                )
                codeModelList.add(
                    (codeListModel.pointGroups[0] as TypeGroupModel).codes?.get(
                        i
                        )!!
                )

            }
            for (i in (codeListModel.lineGroups[0] as TypeGroupModel).codes?.indices!!) {

                codelist.add(
                    (codeListModel.lineGroups[0] as TypeGroupModel).codes?.get(
                        i
                    )?.code.toString()
                )
                codeModelList.add(
                    (codeListModel.lineGroups[0] as TypeGroupModel).codes?.get(
                        i
                    )!!
                )
            }
            for (i in (codeListModel.flatGroups[0] as TypeGroupModel).codes?.indices!!) {

                codelist.add(
                    (codeListModel.flatGroups[0] as TypeGroupModel).codes?.get(
                        i
                    )?.code.toString()
                )
                codeModelList.add(
                    (codeListModel.flatGroups[0] as TypeGroupModel).codes?.get(
                        i
                    )!!
                )
            }

        }


        // "PPK" always gets the default colour. Any other code takes the colour of its first
        // match, because indexOf returns the earliest index. For example, with codelist ["A","B"],
        // code "B" gives index 1 and codeModelList[1].color. A code that is not in the list falls
        // back to "#06a7cf".
        if (code == "PPK") {
            codeColor = "#06a7cf"
        } else {
            if (codelist.size != 0 && codelist.contains(code)) {
                val indexs = codelist.indexOf(code)
                codeColor = codeModelList[indexs].color
            } else if (!codelist.contains(code)) {
                codeColor = "#06a7cf"
            } else if (codelist.size == 0) {
                codeColor = "#06a7cf"

            }
        }
        return codeColor
    }

    /**
     * Returns the "dws" preference, or null when it is unset; getPointColor uses it as the key for
     * both code-list lookups.
     */
    private fun getDefaultDatabase(): String? {
        return PreferenceManager.getDefaultSharedPreferences(App.get() as Context)
            .getString("dws", null)
    }

    /**
     * Marking the state idle here stops onCameraChange from resizing the circle. view!! requires
     * the fragment's view to still exist.
     */
    private fun stopStakingOut() {
        Log.i("log_ppll", "stopStakingOut: ")
        binding.goStakeOut.motionLayout.visibility = View.VISIBLE
        binding.goStakeOut.motionLayout2.visibility = View.GONE
        stake_status = STAKE_STATUS.STAKE_IDLE
        binding.recordBtnLayout.visibility = View.GONE
        binding.stakeExpandRecordSection.visibility = View.GONE
        setBottomSheetVisibility(false)
        removeCircle()
        removeHeadingLine()
        view!!.findViewById<View>(R.id.stake_status_section).setVisibility(View.GONE)
        binding.bubbleMainContainer.visibility = View.GONE
        cancelBeep()
    }

    /**
     * Computes 100 for each whole zoom level below 21. For example, zoom 17.6 truncates to 17,
     * which gives 4 × 100 = 400.
     */
    private fun setRippleDimention(zoom: Float) {
        var zoomDivider: Int = 21 - (zoom.toInt())
        val radius: Int = (100 * zoomDivider)
        updateCircle(radius)
    }

    override fun onCameraChange(cameraPosition: CameraPosition) {
        Timber.v("zoom = ${cameraPosition.zoom}")
        // Only an active stake-out reacts to camera changes, so the circle is not redrawn while
        // idle or before staking starts.
        if (stake_status == STAKE_STATUS.STAKE_ACTIVE) {
            setRippleDimention(cameraPosition.zoom)
        }
    }


    private fun showGnssStatus(gnssStatus: GnssStatus) {
        // The first call creates the marker, and later calls only move it, so a single marker
        // follows the receiver.
        if (flagMarker == null) {
            val myLat = gnssStatus.latitude
            val myLong = gnssStatus.longitude
            val myLocation = LatLng(myLat, myLong)
            val options = MarkerOptions()
            options.position(myLocation)
            flagMarker = mMap.addMarker(options)
        }
        flagMarker!!.position = LatLng(gnssStatus.latitude, gnssStatus.longitude)
    }

    /**
     * The zoom-based radius is used only for the initial red circle. The circle is created here
     * only on API 23 and above, because Context.getColor(int) needs that level. On older devices
     * circle stays null, so updateCircle adds the grey circle from drawMapCircle instead.
     */
    private fun addCircle() {

        val cameraZoom: Int = mMap.cameraPosition.zoom.toInt()
        val zoomDivider: Int = 21 - (cameraZoom)
        val radius: Int = (100 * zoomDivider)
        if (circle == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            circle = mMap.addCircle(
                CircleOptions()
                    .center(flagLatLng)
                    .radius(radius.toDouble())
                    .strokeColor(Color.RED)
                    .clickable(false)
                    .fillColor(
                        activity?.baseContext?.getColor(
                            R.color.blue_900_transparent
                        )!!
                    )
            )
        }
        updateCircle(radius)
    }

    /**
     * Stores the returned circle so that the next call updates this circle rather than adding
     * another.
     */
    private fun updateCircle(distanceMeters: Int) {
        circle = drawMapCircle(mMap, flagLatLng, circle)

    }

    /**
     * Sizes the circle from the visible region so that it stays roughly the same size on screen.
     * The width is measured across the mid-latitude and the height down the mid-longitude, and the
     * radius is their diagonal divided by 22. For example, width 300 m and height 400 m give a 500
     * m diagonal and a radius of about 22.7 m. latLng is used only when a new circle is added; an
     * existing circle keeps its centre.
     */
    fun drawMapCircle(googleMap: GoogleMap?, latLng: LatLng?, currentCircle: Circle?): Circle? {
        var cir = currentCircle

        val visibleRegion = googleMap!!.projection.visibleRegion

        val distanceWidth = FloatArray(1)
        val distanceHeight = FloatArray(1)

        val farRight: LatLng = visibleRegion.farRight // right top
        val farLeft: LatLng = visibleRegion.farLeft // left top
        val nearRight: LatLng = visibleRegion.nearRight // right bottom
        val nearLeft: LatLng = visibleRegion.nearLeft // left bottom

        //calculation to get map diagonal distance
        Location.distanceBetween(
            (farLeft.latitude + nearLeft.latitude) / 2,
            farLeft.longitude,
            (farRight.latitude + nearRight.latitude) / 2,
            farRight.longitude,
            distanceWidth
        )
        // Measures the height between the top and bottom edges at the midpoint of their
        // longitudes.
        Location.distanceBetween(
            farRight.latitude,
            (farRight.longitude + farLeft.longitude) / 2, // centre of the top edge
            nearRight.latitude,
            (nearRight.longitude + nearLeft.longitude) / 2, // centre of the bottom edge
            distanceHeight
        )

        //circle radius that keeps the same size on screen when zooming in or out of the map
        val circleRadius =
            (sqrt((distanceWidth[0].toDouble().pow(2)) + (distanceHeight[0].toDouble().pow(2)))) / 22
        if (currentCircle != null) { //update the radius of the existing circle
            // At the map's maximum zoom the existing radius is left unchanged.
            if (googleMap.maxZoomLevel != googleMap.cameraPosition.zoom) { /*radius is not updated at max zoom*/
                currentCircle.radius = circleRadius
            }
        } else { //no circle yet: draw a new one
            cir = googleMap.addCircle(
                CircleOptions().center(latLng).radius(circleRadius).strokeColor(Color.BLACK)
                    .strokeWidth(2.0f).fillColor(Color.LTGRAY)
            )
        }


        return cir
    }

    /**
     * Requires both markers. flagMarker!! throws if the user marker exists but the flag marker
     * does not. The padding is 12% of the screen width, so a 1080 px wide display gives 129 px on
     * each side.
     */
    private fun animateToBound() {
        if (userMarker !== null) {

            val latlngBuilder = LatLngBounds.Builder()
            latlngBuilder.include(userMarker!!.position)
            latlngBuilder.include(flagMarker!!.position)
            val bounds = latlngBuilder.build()
            val width = resources.displayMetrics.widthPixels
            val height = resources.displayMetrics.heightPixels
            var padding = (width * 0.12).toInt() // offset from edges of the map, 12% of screen width
            Log.d("padding", "animateToBound: $padding")
            // Passes the full display size explicitly, so the camera can be framed even when the
            // map has not yet been laid out.
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)

            mMap.animateCamera(cu)
        }

    }

    private fun checkMapSettingValues(): ArrayList<String>? {
        val wrongMapSetting: ArrayList<String> = ArrayList()

        if (hiroStatus!!.hrms > mapSettingSharePref.getString(
                "hrms", "0.05"
            )!!.toDouble()
        ) {
            wrongMapSetting.add("hrms")
        }
        if (hiroStatus!!.vrms > mapSettingSharePref.getString(
                "vrms", "0.1"
            )!!.toDouble()
        ) {
            wrongMapSetting.add("vrms")
        }
        if (hiroStatus!!.hdop > mapSettingSharePref.getString(
                "hdop", "2"
            )!!.toDouble()
        ) {
            wrongMapSetting.add("hdop")

        }
        if (hiroStatus!!.age > mapSettingSharePref.getString(
                "age", "20"
            )!!.toDouble()
        ) {
            wrongMapSetting.add("age")

        }

        // The solution check compares the text currently shown in the fix-quality view, not a
        // value from hiroStatus, against the stored solution, which defaults to "FIX".
        if (binding.stakeBottomSection.fixQualityValue.text.toString() != mapSettingSharePref.getString("solution", "FIX")) {

            wrongMapSetting.add("solution")

        }
        return wrongMapSetting

    }
}
