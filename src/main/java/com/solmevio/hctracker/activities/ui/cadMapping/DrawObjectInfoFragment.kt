/*
 * Shows a full-screen dialog with the measurements and coordinate list of one drawn map object,
 * and lets the user save its points to the default project database or open a stakeout for one
 * point. The object arrives serialized in the arguments, and onCreate reads it along with the
 * database name and UTM zone. onViewCreated then starts a background job that converts every
 * coordinate to UTM, names each one with its cumulative distance, and computes area and perimeter
 * for polygons. When that job finishes on the main thread, getOverlayType classifies the shape,
 * setBasicInfo fills the info panel and initRecyclerView lists the coordinates. Saving stores
 * either the selected coordinate alone or, after confirmation, all coordinates, and reports
 * through the SavePointListener.
 */
package com.solmevio.hctracker.activities.ui.cadMapping

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.solmevio.hctracker.MyDecimalFormatter
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.project.AddProjectActivity
import com.solmevio.hctracker.activities.ui.project.PointDetailActivity
import com.solmevio.hctracker.activities.ui.survey.pointstake.PointStakeOutFragment
import com.solmevio.hctracker.databinding.FragmentDrawObjectInfoBinding
import com.solmevio.hctracker.databinding.ViewInfoItemBinding
import com.solmevio.hctracker.databinding.ViewTitleBinding
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CoordinateConversion
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import org.osmdroid.util.GeoPoint
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt

class DrawObjectInfoFragment : DialogFragment() {
    /**
     * Holds the background database jobs; their main-thread callbacks touch binding, so they are
     * cleared when the view is destroyed.
     */
    private val compositeDisposable = CompositeDisposable()
    private lateinit var coordinateAdapter: CoordinateAdapter
    private var drawContainer: DrawContainer? = null
    private lateinit var binding: FragmentDrawObjectInfoBinding
    /**
     * Label, value and unit rows for the info panel, filled by setBasicInfo and rendered by
     * showBasicInfo; while it is empty, hideBasicInfo hides the panel.
     */
    private var utmInfoList = ArrayList<Info>()
    /**
     * Starts as the running sum of segment lengths built by getDistance, then is replaced by the
     * perimeter when the shape is a polygon; setBasicInfo shows whichever value it holds.
     */
    private var totalDistance = 0.0
    /**
     * Coordinate that the save and stakeout buttons act on; when null, save offers to store every
     * coordinate and stakeout asks the user to pick one.
     */
    private var selectedCoordinate: Coordinate? = null
    private var convertedLocalList = listOf<Point>()
    private lateinit var dbName: String
    private lateinit var zone: String
    /**
     * UTM positions for drawContainer's coordinates, assigned on the background thread and read by
     * index in getDistance.
     */
    private lateinit var utmList: List<CoordinateConversion.UTM2>
    private var area = 0.0
    /**
     * Optional UTM list given to newInstance and assigned straight to the field rather than the
     * arguments, so a fragment rebuilt from its arguments sees null here and computes its area
     * with CalcUtils.calcArea.
     */
    private var utmList1: List<CoordinateConversion.UTM>? = null
    /**
     * Lateinit: setOnSavePointListener must run before a save reaches the listener, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: SavePointListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dbName = DbHelper.getDefaultDatabase(requireContext())
        zone = DbHelper.getUtmProjectionZone(requireContext(), dbName)
        // The container must be present and hold at least one coordinate, since the next line
        // dereferences it with !! and reads index 0.
        drawContainer = arguments?.getSerializable("drawContainer") as DrawContainer?
        Log.e("TAGCOORDINATESSSS", "onCreate: " + drawContainer!!.coordinates[0])
        // An object with a single coordinate, such as a drawn point, starts with that coordinate
        // selected, so save and stakeout act on it directly.
        drawContainer?.let { container ->
            if (container.coordinates.size == 1) {
                this.selectedCoordinate = container.coordinates[0]
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDrawObjectInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // clear() disposes pending jobs but leaves the container usable, so a later view can add
        // new ones.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    fun setOnSavePointListener(listener: SavePointListener){
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs while utmInfoList is still empty, so the panel starts hidden until the background
        // job fills it.
        hideBasicInfo()

        drawContainer?.let { container ->
            binding.tvLayerName.text = container.layerName
            // Loads asynchronously; the overlay type, info panel and coordinate list appear only
            // when it completes.
            setTotalDistanceForContainers()
}

        binding.btnSave.setOnClickListener {
            selectedCoordinate?.let { coordinate ->
                binding.progress.visibility = View.VISIBLE
                val connectDB: Observable<Boolean> =
                    Observable.fromCallable {
                        // initPoint cuts the distance suffix from the name, so the stored name is
                        // the plain label such as P3.
                        val point = initPoint(coordinate)
                        DbHelper.AddNewPoint(
                            requireContext(),
                            dbName,
                            point,
                            "Added with draw",
                            "DRAW",
                            ""
                        )
                        true
                    }
                compositeDisposable.add(
                    connectDB.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it) {
                            binding.progress.visibility = View.GONE
                            Toast.makeText(requireContext(),getString(R.string.point_added_successfully),Toast.LENGTH_SHORT).show()
                            binding.progress.visibility = View.GONE
                            // Opens the detail screen for the most recently stored GIS point, read
                            // on the main thread after the insert has finished.
                            val intent = Intent(requireContext(), PointDetailActivity::class.java)
                            intent.putExtra("project", dbName)
                            intent.putExtra(
                                "point", DbHelper.getLastGisPoint(
                                    requireContext(),
                                    dbName
                                ) as Parcelable
                            )
                            // Only a Point object notifies onPointSaved; a point saved from a line
                            // or polygon goes straight to the detail screen.
                            if (drawContainer?.type == "Point") {
                                listener.onPointSaved()
                            }
                            startActivity(intent)
                            dismiss()
                        }
                    }
                )
            } ?: let {
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.save_points))
                    .setMessage(getString(R.string.do_you_want_to_save_all_points))
                    .setIcon(R.drawable.ic_save_22)
                    .setPositiveButton(android.R.string.ok) { di: DialogInterface, _: Int ->
                        di.dismiss()
                        // The save starts 200 ms later on the posting thread, after the
                        // confirmation dialog has been dismissed.
                        Handler().postDelayed({
                            saveAllPoints()
                        }, 200)
                    }
                    .setNegativeButton(android.R.string.cancel) { di: DialogInterface, _: Int ->
                        di.dismiss()
                    }
                    .show()
            }
        }

        binding.btnStakeout.setOnClickListener {
            goToStakeOut()
        }

        binding.ivBack.setOnClickListener {
            dismiss()
        }
    }

    private fun goToStakeOut() {
        // Reads the default database again instead of using dbName, so a default project chosen
        // after onCreate is seen.
        if (DbHelper.getDefaultDatabase(activity) != null &&
            DbHelper.getDefaultDatabase(activity).isNotEmpty()
        ) {
            // Example: the name P3(11.00) splits on P into 3(11.00), then on ( into 3, giving
            // ptNumber draw3.
            selectedCoordinate?.let { coordinate ->
                Log.e("TAGCOORDINATE", "goToStakeOut: " + coordinate.name)
                // Point names look like "P<number>(<distance>)"; keep only the number
                val ptNumber = "draw" + coordinate.name.split("P")[1].split("(")[0]
                activity?.let {
                    // Replaces the host activity's R.id.container content with the stakeout
                    // screen, passing the UTM east, north and z values as strings.
                    it.supportFragmentManager
                        .beginTransaction()
                        .replace(

                            R.id.container,
                            PointStakeOutFragment.newDrawPointInstance(
                                coordinate.east.toString(),
                                coordinate.north.toString(),
                                coordinate.z.toString(),
                                ptNumber
                            ),
                            "Stakeout"
                        )
                        .commit()
                }
                // The host activity must be a BleProfileServiceReadyActivity or this cast throws
                // ClassCastException; the preference below is written only while its device is
                // connected.
                if ((this.activity as BleProfileServiceReadyActivity<*>).isConnected) {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                    if (preferences.getBoolean("IS_STAKE_OPENED_FIRST_TIME", false)) {
                        val preferences =
                            PreferenceManager.getDefaultSharedPreferences(context)
                        val editor = preferences.edit()
                        editor.putBoolean("IS_STAKE_OPENED_FIRST_TIME",true)
                        editor.apply()

                    } else {

                        val preferences =
                            PreferenceManager.getDefaultSharedPreferences(context)
                        val editor = preferences.edit()
                        editor.putBoolean("IS_STAKE_OPENED_FIRST_TIME",false)
                        editor.apply()
                    }
                }
                // Closes this dialog once the stakeout transaction is committed, leaving the
                // stakeout screen in place.
                dismiss()
            } ?: run {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.please_first_select_one_coordinate),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (dbName.isEmpty()) {
            // Reached only when the current default is null or empty; an empty dbName from
            // onCreate means no default project has been selected.
            Toast.makeText(
                activity,
                getString(R.string.please_select_default_project),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // In any other case, the user is offered the project creation screen.
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(getString(R.string.please_create_project_first))
                .setPositiveButton(
                    getString(R.string.ok)
                ) { _, _ ->
                    val intent = Intent(context, AddProjectActivity::class.java)
                    context?.startActivity(intent)
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .show()
        }
    }

    /**
     * Returns the label shown as the overlay type, but it can also rewrite drawContainer.type from
     * LineString to Polygon, and setBasicInfo then uses that type.
     */
    private fun getOverlayType(drawContainer: DrawContainer): String {
        when (drawContainer.type) {
            "LineString" -> {
                val start = GeoPoint(drawContainer.coordinates[0].latitude, drawContainer.coordinates[0].longitude)
                val end = GeoPoint(drawContainer.coordinates[drawContainer.coordinates.size - 1].latitude, drawContainer.coordinates[drawContainer.coordinates.size - 1].longitude)
                // GeoPoint equality compares positions, so a line whose last point repeats its
                // first is closed; it returns Polygon here without running the circle test below.
                if (start==end) {
                    drawContainer.type = "Polygon"
                    return "Polygon"
                }

            }
        }

        when (drawContainer.type) {
            "Polygon" -> {
                // The circle test needs more than five points so that random triples can differ;
                // six points already give 20 distinct triples.
                if(drawContainer.coordinates.size > 5 && isCircleRecognized() ){
                    return "Circle"
                }
                return "Polygon"
            }
            "LineString" -> {
                // Example: 2 points give Line; 6 or more points whose random triples share a
                // center give Arc; any other count, or a failed test, gives Polyline.
                return when {
                    drawContainer.coordinates.size == 2 -> {
                        "Line"
                    }
                    drawContainer.coordinates.size >= 6 && isCircleRecognized() -> {
                        "Arc"
                    }

                    else -> {
                        "Polyline"
                    }
                }
            }
            else -> {
                // Other types, such as Point, pass through unchanged.
                return drawContainer.type
            }
        }
    }

    // The shape counts as a circle when two random triples of its points give the same center
    private fun isCircleRecognized(): Boolean {
        val (coordinates1, coordinates2) = selectRandom3Points()

        var areCloseEnough = false

        val centerAndRadius1 = DrawHelper.getCircleOrArcBasicInfo(requireContext(), dbName, zone, coordinates1)
        val center1 = centerAndRadius1.first
        val r1 = centerAndRadius1.second

        val centerAndRadius2 = DrawHelper.getCircleOrArcBasicInfo(requireContext(), dbName, zone, coordinates2)
        val center2 = centerAndRadius2.first
        val r2 = centerAndRadius2.second

        Log.i("log_llmmbbcc", "centers: $center1 $center2")
        // Centers match when both latitude and longitude round to the same four decimals;
        // Locale.US fixes the dot separator. Example: 12.34561 and 12.34564 both give 12.3456 and
        // match, while 12.34564 and 12.34566 give 12.3456 and 12.3457 and do not.
        val latitude1 = String.format(Locale.US,"%.4f",center1.latitude)
        val latitude2 = String.format(Locale.US,"%.4f",center2.latitude)

        if(latitude1 == latitude2 ){

            val longitude1 = String.format(Locale.US,"%.4f",center1.longitude)
            val longitude2 = String.format(Locale.US,"%.4f",center2.longitude)

            if(longitude1 == longitude2){
                areCloseEnough=true
            }
        }

        return areCloseEnough
    }

    private fun selectRandom3Points(): Pair<List<Coordinate>, List<Coordinate>> {
        // Takes the first three of a shuffled copy, and the loop redraws until the second triple
        // differs. List equality compares element by element in order, so the same three points in
        // another order count as different.
        var list1 = drawContainer!!.coordinates.shuffled().take(3)
        var list2: List<Coordinate>
        do {
            list2 = drawContainer!!.coordinates.shuffled().take(3)

            Log.i("log_nnbhhgg", "selectRandom3Points: ${list2[0]}")
        } while (list2 == list1)
        return Pair(list1, list2)
    }

    private fun setTotalDistanceForContainers() {
        binding.progress.visibility = View.VISIBLE
            // Runs on the IO thread and mutates the Coordinate objects held by drawContainer, the
            // same objects the adapter later lists.
            val connectDB: Observable<Boolean> = Observable.fromCallable {
                val coordinateList = drawContainer!!.coordinates

                utmList = DbHelper.getUtmFromDrawCoordinates(requireContext(),dbName,coordinateList,DbHelper.getUtmProjectionZone(requireContext(),dbName))

                // Each index of utmList addresses coordinateList, and each pass calls getDistance,
                // which grows totalDistance. Example: UTM points (0,0), (3,4) and (3,10) are named
                // P1(0.00), P2(5.00) and P3(11.00). This format uses the device locale, and later
                // parsing splits only on P and (.
                utmList.forEachIndexed { index, utmCoordinate ->
                    val tempStr = String.format("%.2f",getDistance(index))
                    coordinateList[index].name = "P${index+1}($tempStr)"
                    coordinateList[index].east = utmCoordinate.easting
                    coordinateList[index].north = utmCoordinate.northing
                }
                // A LineString whose first and last points are equal is closed and is handled as a
                // Polygon from here on.
                if (drawContainer!!.type == "LineString" &&
                    GeoPoint(coordinateList[0].latitude, coordinateList[0].longitude) ==
                    GeoPoint(coordinateList[coordinateList.size - 1].latitude, coordinateList[coordinateList.size - 1].longitude)
                ) {
                    drawContainer!!.type = "Polygon"
                }
                // For polygons, the running distance gives way to area and perimeter.
                if(drawContainer!!.type=="Polygon"){
                // The coordinates must be held in an ArrayList, or this cast throws.
                val coordinateList = drawContainer?.coordinates as ArrayList<Coordinate>
                    Log.e("TAGCOORDINATELIST", "coordinateList: $coordinateList")
                    // A UTM list given to newInstance is used through calcArea3; otherwise the
                    // area comes from the coordinates in the project zone, keeping only the first
                    // value of the returned pair.
                    area = if(utmList1==null){
                        Log.e("TAGCOORDINATELIST", "coordinateList: if")
                        val (areaTxt, _) = CalcUtils.calcArea(coordinateList, zone)
                        areaTxt
                    }else{
                        Log.e("TAGCOORDINATELIST", "coordinateList: else $area")
                        CalcUtils.calcArea3(utmList1!!)
                    }
                    Log.e("TAGCOORDINATELIST", "coordinateList: other $area")
                    area = area
                    var perim = CalcUtils.calcPerimeter(coordinateList, zone, drawContainer!!.type=="Polygon")
                    Log.i("log_mnbhgtt", "perim: $perim")
                    // Overwrites the cumulative sum built by getDistance with the perimeter.
                    totalDistance = perim

                }
                true
            }
            compositeDisposable.add(
                connectDB.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it) {
                        binding.progress.visibility = View.GONE

                        // Order matters: getOverlayType sets the label that setBasicInfo compares
                        // against Arc and Circle, and it may change the type passed on the next
                        // line.
                        binding.tvOverlayType.text = getOverlayType(drawContainer!!)
                        setBasicInfo(drawContainer!!.type)
                        // The adapter receives a copy of the list that holds the same, now
                        // renamed, coordinate objects.
                        initRecyclerView(drawContainer!!)
                    }
                })
    }

    /**
     * Returns a running total rather than one segment: each call adds the distance from the
     * previous point to totalDistance, and position 0 is measured against itself, adding 0. For
     * the labels to be cumulative, it must be called once per index in ascending order, starting
     * with totalDistance at 0.
     */
    private fun getDistance(position: Int): Double {
        var prevPositionIndex = if (position == 0) {
            0
        } else {
            position - 1
        }
        val distX =
            utmList[position].easting - utmList[prevPositionIndex].easting
        val distY =
            utmList[position].northing - utmList[prevPositionIndex].northing
        // Planar distance between UTM eastings and northings, which are in metres.
        val currDistance = sqrt(distX.pow(2.0) + distY.pow(2.0))
        totalDistance += currDistance
        return totalDistance
    }

    private fun saveAllPoints() {
        // Filled on the IO thread and read in the main-thread callback after the insert completes,
        // to report its count.
        val gisDetailPointList = ArrayList<Point>()

        // The progress view is changed here, so the work is started on the UI thread.
        requireActivity().runOnUiThread {
            binding.progress.visibility = View.VISIBLE
            val connectDB: Observable<Boolean> = Observable.fromCallable {
                // A null container leaves the list empty, so addNewPointList receives no points
                // and the toast reports 0.
                drawContainer?.coordinates?.forEach { coordinate ->
                    gisDetailPointList.add(initPoint(coordinate))

                }
                DbHelper.addNewPointList(
                    requireContext(),
                    dbName,
                    gisDetailPointList,
                    "Added with draw",
                    "DRAW",
                    ""
                )
                true
            }
            compositeDisposable.add(
                connectDB.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it) {
                        Toast.makeText(requireContext(),"${gisDetailPointList.size} ${getString(R.string.point_added_successfully)}",Toast.LENGTH_SHORT).show()
                        // Unlike the single-point path, the dialog stays open and only the
                        // listener is notified.
                        listener.onContainerSaved()
                        binding.progress.visibility = View.GONE
                    }
                })

        }
    }

    /**
     * Builds a project point with the coordinate's position, the current time in milliseconds as
     * text, the name up to its first ( and z as the altitude. Example: P3(11.00) becomes P3.
     * Without a (, indexOf returns -1 and substring throws.
     */
    private fun initPoint(coordinate: Coordinate): Point {
        val point = Point()
        Log.i("log_mmbbuu", "drawobject -- latitude: ${coordinate.latitude} longitude: ${coordinate.longitude}")
        point.latLng = LatLng(coordinate.latitude, coordinate.longitude)
        point.date = System.currentTimeMillis().toString()
        var name = coordinate.name.substring(0, (coordinate.name.indexOf("(")))
        point.name = name
        point.altitude = coordinate.z.toString()
        return point
    }

    /**
     * Adds the rows for the given type to utmInfoList and shows them, relying on tvOverlayType
     * already holding getOverlayType's label; types other than LineString, Polygon and Point add
     * nothing.
     */
    private fun setBasicInfo(type: String) {
        when (type) {
            "LineString" -> {
                // For a line, this is the cumulative distance from getDistance, so 11.0 is shown
                // as 11.0000.
                val totalDistanceStr = String.format(Locale.US, "%.4f", totalDistance)
                utmInfoList.add(Info("Total Distance", totalDistanceStr, "m"))

                if (binding.tvOverlayType.text.toString() == "Arc") {
                    // Center and radius come from all of the line's coordinates rather than the
                    // random triples used for recognition; the center is converted to UTM in the
                    // project zone for display.
                    val centerAndRadius = DrawHelper.getCircleOrArcBasicInfo(requireContext(), dbName, zone, drawContainer!!.coordinates)
                    val center = centerAndRadius.first
                    val radius = centerAndRadius.second

                    val utm = DbHelper.getUtmPoint(requireContext(), dbName, center.longitude, center.latitude, zone)
                    val easting = String.format(Locale.US,"%.4f", utm.easting)
                    val northing = String.format(Locale.US,"%.4f", utm.northing)

                    val radiusStr = String.format(Locale.US, "%.4f", radius)
                    utmInfoList.add(Info("Radius", radiusStr, "m"))
                    val centerUtmStr = "$easting , $northing"
                    utmInfoList.add(Info("Center", centerUtmStr, ""))
                }

                showBasicInfo()
            }

            "Polygon" -> {
                // At this point totalDistance already holds the perimeter set by the background
                // job.
                utmInfoList.add(
                    Info(
                        "Perimeter",
                        MyDecimalFormatter.getFormatted(totalDistance, "distance"), "m"
                    )
                )
                utmInfoList.add(
                    Info(
                        "Area",
                        MyDecimalFormatter.getFormatted(area, "area"), "m\u00B2"
                    )
                )

                // Adds the same radius and center rows as for an Arc.
                if (binding.tvOverlayType.text.toString() == "Circle") {

                    Log.i("log_nnbhhgg2", "selectRandom3Points: ${drawContainer!!.coordinates[0]}")

                    val centerAndRadius = DrawHelper.getCircleOrArcBasicInfo(requireContext(), dbName, zone, drawContainer!!.coordinates)
                    val center = centerAndRadius.first
                    val radius = centerAndRadius.second
                    val utm = DbHelper.getUtmPoint(
                        requireContext(),
                        dbName,
                        center.longitude,
                        center.latitude,
                        zone
                    )
                    val easting = String.format(Locale.US, "%.4f", utm.easting)
                    val northing = String.format(Locale.US, "%.4f", utm.northing)

                    val radiusStr = String.format(Locale.US, "%.4f", radius)
                    utmInfoList.add(Info("Radius", radiusStr, "m"))
                    val centerUtmStr =
                        "$easting , $northing"
                    utmInfoList.add(Info("Center", centerUtmStr, ""))
                }
                showBasicInfo()
            }
            "Point" -> {
                // A point shows no panel: the list is reset so that hideBasicInfo, which hides
                // only when the list is empty, does hide it.
                utmInfoList = ArrayList()
                hideBasicInfo()
            }

        }

    }

    private fun hideBasicInfo() {
        // The panel stays visible while rows exist.
        if(utmInfoList.isEmpty()) {
            binding.llBasicInfo.visibility = View.GONE
            binding.tv2.visibility= View.GONE
        }
    }

    /**
     * Appends a UTM title and one row per entry without removing existing children, so each call
     * adds another set; value and unit are joined by a space, as in 12.5 m.
     */
    @SuppressLint("SetTextI18n")
    private fun showBasicInfo() {
        binding.llBasicInfo.visibility = View.VISIBLE
        binding.tv2.visibility= View.VISIBLE

        val parentLinearLayout = binding.llBasicInfo
        val inflater = this.layoutInflater
        val titleBinding= ViewTitleBinding.inflate(inflater,parentLinearLayout,false)
        titleBinding.tvTitle.text="UTM"
        parentLinearLayout.addView(titleBinding.root)

        utmInfoList.forEach { info ->
            val binding = ViewInfoItemBinding.inflate(inflater,parentLinearLayout,false)
            binding.tvInfoTitle.text = info.title
            binding.tvInfoValue.text = info.value + " " + info.unit
            parentLinearLayout.addView(binding.root)
        }
    }

    companion object {
        /**
         * Passes the container through the arguments as Serializable, while utmList1 is set only
         * on the field; the log reads coordinates[0], so at least one coordinate is needed.
         */
        fun newInstance(
            drawContainer: DrawContainer,
            utmList1: List<CoordinateConversion.UTM>?
        ): DrawObjectInfoFragment {
            val args = Bundle()
            args.putSerializable("drawContainer", drawContainer)
            Log.e("TAGSDSDSW", "newInstance: " + drawContainer.coordinates[0])
            val fragment = DrawObjectInfoFragment()
            fragment.arguments = args
            fragment.utmList1 = utmList1
            return fragment
        }
    }

    /**
     * Sets the coordinate used by save and stakeout; once one is chosen, save stores just that
     * point.
     */
    fun onCoordinateSelect(coordinate: Coordinate) {
        selectedCoordinate = coordinate
    }

    /**
     * Runs only after the background job, so the list shows the renamed coordinates with their UTM
     * values.
     */
    private fun initRecyclerView(drawContainer: DrawContainer){
        coordinateAdapter = CoordinateAdapter(this, drawContainer.coordinates.toMutableList())
        binding.rvCoordinates.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCoordinates.adapter = coordinateAdapter
    }

}
