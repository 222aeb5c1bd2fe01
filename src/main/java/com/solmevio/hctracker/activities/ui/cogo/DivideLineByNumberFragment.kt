/*
 * Lets the user set two endpoints, then computes points that divide the line between them and
 * shows the results in a coordinate table. Each endpoint can come from a map pick, a saved point
 * list, the live receiver position or typed UTM values. Every button listener first records which
 * endpoint ("1" or "2") and which row view and button are active. The callback from the opened
 * dialog then writes into point1 or point2 through setUtmValue. Compute calls checkFields first,
 * which fills divideCount and outputName. It then runs setResultParams off the main thread and
 * opens the table only when newPointList is not empty.
 */
package com.solmevio.hctracker.activities.ui.cogo

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.model.LatLng
import com.solmevio.hctracker.App
import com.solmevio.hctracker.DeviceStatus
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.MyUtils
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment
import com.solmevio.hctracker.activities.ui.vorood.ConvertCoordinateTableFragment
import com.solmevio.hctracker.databinding.FragmentDivideLineByNumberBinding
import com.solmevio.hctracker.imu.ImuManager
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.Constants.ANTENNA_PHASE
import com.solmevio.hctracker.s22.Constants.ENABLE_IMU
import com.solmevio.hctracker.s22.Constants.myInflater
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic.IS_DEVICE_S22
import com.solmevio.hctracker.s22.showDialogHintImu
import com.solmevio.hctracker.utils.CoordinateConversion

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sqrt

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the three dialog callback interfaces, so the map, point list and input dialogs all
 * report their result back to this fragment through onSubmitPointClick, onItemClick2 and
 * onSubmitInputClick.
 */
class DivideLineByNumberFragment : Fragment(), SelectPointMapFragment.SubmitPointOnMap,
    CogoPointSelectionDialogFragment.OnItemClickListener, ShowInputFieldsFragment.SubmitInputField {

    /**
     * Scratch holder that setResultParams reassigns to a fresh Point for every generated point
     * before adding it to newPointList.
     */
    private lateinit var point: Point
    private lateinit var project: String
    private lateinit var zone: String
    private lateinit var binding: FragmentDivideLineByNumberBinding
    private var TAG = "DIVIDE_BY_NUMBER_TAG"
    /**
     * The row view whose button was tapped last; the dialog callbacks write values and names into
     * it with !!, so it must be set before any dialog opens.
     */
    private var pointCustomSelected: CustomSelectPointView? = null
    private lateinit var cogoUtils: CogoUtils
    private var hiroBinStatus: HiroBinStatus? = null
    /**
     * Button tapped last; changeColorTint tints it blue once a value arrives, and it must be an
     * AppCompatImageButton or that cast throws.
     */
    private lateinit var currentImageButtonSelected: View
    private var outputName: String = ""
    /**
     * Filled by checkFields from the divide count text; zero makes checkFields fail.
     */
    private var divideCount: Int = 0
    /**
     * Assigned only inside setResultParams; reading it before the first compute throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var newPointList: MutableList<Point>
    /**
     * Holds the compute subscription so onDestroy can dispose it.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Either "1" or "2", set by every button listener; it decides whether setUtmValue and the name
     * setters target point1 or point2.
     */
    private lateinit var currentCoordinateName: String
    /**
     * Both endpoints start as empty Point objects, so checkFields fails until each has e and n
     * values; later selections overwrite their fields in place.
     */
    var point1 = Point()
    var point2 = Point()


    /**
     * Keeps the latest receiver status; checkDeviceConnected treats a non-null value as proof that
     * status data has arrived over the connection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(binStatus: HiroBinStatus) {
        hiroBinStatus = binStatus
    }

    /**
     * Events are received only between onStart and onStop, so hiroBinStatus is not updated while
     * the fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The project database and its UTM zone are read once here and reused by every coordinate
     * conversion in this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cogoUtils = CogoUtils(requireContext())
        project = DbHelper.getDefaultDatabase(requireContext())
        zone = DbHelper.getUtmProjectionZone(requireContext(), project)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentDivideLineByNumberBinding.inflate(inflater, container, false)

        binding.btnPreview.visibility = View.VISIBLE

        // Preview passes both endpoints and the divide count to the map dialog without computing
        // anything here; the count is parsed again as a Double.
        binding.btnPreview.setOnClickListener {
            if (checkFields()) {

                Log.e("TAGPOINTDEVIDE", "onCreateView: " + point1.name)
                // The list holds the live point1 and point2 objects, so later edits to their
                // fields are visible to whatever keeps this list.
                val points =
                    mutableListOf(point1, point2)

                val areaPointMapFragment = AreaPointMapFragment()
                areaPointMapFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
                areaPointMapFragment.setListenerPoint(
                    CogoState.DIVIDE_BY_NUMBER,
                    points,
                    binding.divideLineNumberValue.text.toString().toDouble(),
                    null,
                    "",
                    outputName,
                    null
                )

                areaPointMapFragment.show(
                    requireActivity().supportFragmentManager,
                    "AREA_POINT_MAP"
                )

            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.please_fill_all_the_fields),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Compute rejects empty fields first, then identical endpoints, before any dialog or
        // background work starts.
        binding.btnCompute.setOnClickListener {
            if (checkFields()) {
                if (checkSamePoints()){
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.please_select_different_points),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                // A non-cancelable progress dialog blocks input until the background result or an
                // error dismisses it.
                val progressDialog = ProgressDialog(requireContext())
                progressDialog.setMessage(getString(R.string.please_wait_to_compute_points))
                progressDialog.setCancelable(false)
                progressDialog.setCanceledOnTouchOutside(false)
                progressDialog.show()

                // setResultParams runs on an IO thread and the boolean result is observed on the
                // main thread. An empty list and a thrown exception both end in the same "value
                // not acceptable" alert.
                val disposable =
                    Observable.fromCallable {
                        setResultParams()
                        newPointList.isNotEmpty()
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ isCompute ->
                            progressDialog.dismiss()
                            if (isCompute) {
                                showTableFragment()
                            } else {
                                // show compute error
                                AlertDialog.Builder(context)
                                    .setTitle(getString(R.string.result))
                                    .setMessage(getString(R.string.value_does_not_acceptable))
                                    .setPositiveButton(getString(R.string.ok), null)
                                    .create().show()
                            }
                        }, { error ->
                            Log.e(TAG, "compute failed", error)
                            progressDialog.dismiss()
                            AlertDialog.Builder(context)
                                .setTitle(getString(R.string.result))
                                .setMessage(getString(R.string.value_does_not_acceptable))
                                .setPositiveButton(getString(R.string.ok), null)
                                .create().show()
                        })

                // Registered so onDestroy can cancel a compute still in flight before it touches a
                // destroyed view.
                compositeDisposable.add(disposable)
                // Scrolls the form to the bottom 200 ms later, after layout has settled, without
                // waiting for the compute.
                Handler().postDelayed(Runnable { binding.scrollView2.fullScroll(ScrollView.FOCUS_DOWN) }, 200);
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.please_fill_all_the_fields),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Each of the eight listeners records endpoint, row and button before opening its source,
        // because the shared callbacks rely on these three fields to know where the result goes.
        binding.selectPoint1.setOnMapButtonClickListener {
            currentCoordinateName = "1"
            pointCustomSelected = binding.selectPoint1
            currentImageButtonSelected = it!!
            showMapFragment()
        }

        binding.selectPoint2.setOnMapButtonClickListener {
            currentCoordinateName = "2"
            pointCustomSelected = binding.selectPoint2
            currentImageButtonSelected = it!!
            showMapFragment()
        }

        // select point 1
        binding.selectPoint1.setOnSelectPointButtonClickListener {
            currentCoordinateName = "1"
            pointCustomSelected = binding.selectPoint1
            currentImageButtonSelected = it!!
            showSelectPointDialog(it)
        }

        binding.selectPoint2.setOnSelectPointButtonClickListener {
            currentCoordinateName = "2"
            pointCustomSelected = binding.selectPoint2
            currentImageButtonSelected = it!!
            showSelectPointDialog(it)
        }
        binding.selectPoint1.setOnLocationButtonClickListener {
            currentCoordinateName = "1"
            pointCustomSelected = binding.selectPoint1
            currentImageButtonSelected = it!!
            checkDeviceConnected()
        }
        binding.selectPoint2.setOnLocationButtonClickListener {
            currentCoordinateName = "2"
            pointCustomSelected = binding.selectPoint2
            currentImageButtonSelected = it!!
            checkDeviceConnected()
        }

        binding.selectPoint1.setOnInputPointButtonClickListener {
            currentCoordinateName = "1"
            pointCustomSelected = binding.selectPoint1
            currentImageButtonSelected = it!!
            showInputFields()
        }

        binding.selectPoint2.setOnInputPointButtonClickListener {
            currentCoordinateName = "2"
            pointCustomSelected = binding.selectPoint2
            currentImageButtonSelected = it!!
            showInputFields()
        }
        return binding.root
    }

    /**
     * Compares the stored e and n strings exactly, not as numbers, so differently formatted equal
     * values count as different points.
     */
    private fun checkSamePoints():Boolean{
        return (point1.e == point2.e && point1.n == point2.n)
    }

    /**
     * Hands the generated list to the table dialog with fixed labels for coordinate type, source
     * and operation.
     */
    fun showTableFragment() {
        val fragment = ConvertCoordinateTableFragment.newInstance(newPointList.size)

        fragment.setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppTheme
        )
        // send list to table fragment
        fragment.setPointList(
            newPointList,
            "UTM",
            "COGO",
            "Divide by Number",
        )
        fragment.show(requireActivity().supportFragmentManager, "COORDINATE_SHOW_TAG")

    }

    /**
     * Runs on the IO thread. It rebuilds newPointList from the UTM positions returned by
     * divideByNumber and names each point outputName plus a 1-based index. The height step is z =
     * (altitude2 − altitude1) / divideCount. For example, 100 and 110 with N = 4 give z = 2.5. If
     * three points come back, their altitudes are 102.5, 105.0 and 107.5. A non-numeric altitude
     * throws here and reaches the error callback.
     */
    private fun setResultParams() {
        newPointList = ArrayList()
        var newPoint: CoordinateConversion.UTM
        var listGisPoint = cogoUtils.divideByNumber(point1, point2, divideCount)

        Log.i("log_plm", "setResultParams: ${listGisPoint.size}")
        if (listGisPoint.isNotEmpty()) {
            val altitude = point2.altitude.toDouble()
            val p1Altitude = point1.altitude.toDouble()
            val z = (altitude - p1Altitude) / divideCount

            for (i in listGisPoint.indices) {
                newPoint = listGisPoint[i]

                point = Point()
                point.e = String.format("%.4f", newPoint.easting)
                point.n = String.format("%.4f", newPoint.northing)
                point.date = System.currentTimeMillis().toString()
                point.name = outputName + (i + 1)
                point.altitude = setZ(z, i)
                // The description records both source point names and the divide count, so each
                // generated point can be traced to its inputs.
                point.description = "Pt1: ${point1.name} and Pt2: ${point2.name} and N = $divideCount"
                newPointList.add(point)
            }
        }
    }

    /**
     * Chains each altitude from the previous generated point, so point i gets altitude1 + (i + 1)
     * × z; it relies on newPointList being filled in index order.
     */
    private fun setZ(z: Double, i: Int): String {
        return if (i == 0) {
            (point1.altitude.toDouble() + z).toString()
        } else {
            (newPointList[i - 1].altitude.toDouble() + z).toString()
        }
    }

    /**
     * Opens the manual entry dialog prefilled with the row's current values; the typed values come
     * back through onSubmitInputClick.
     */
    private fun showInputFields() {
        val fragment = ShowInputFieldsFragment()
        fragment.setListener(this)
        fragment.setPointValue(pointCustomSelected!!.getPointValue(), pointCustomSelected!!.isHideThirdLine())
        fragment.show(requireActivity().supportFragmentManager, "INPUT_POINT_FIELDS")
    }

    /**
     * Opens a full-screen map picker; the chosen position comes back through onSubmitPointClick.
     */
    private fun showMapFragment() {
        val fragment = SelectPointMapFragment()
        fragment.setListener(this)
        fragment.setStyle(
            DialogFragment.STYLE_NORMAL, R.style.AppTheme
        )
        fragment.show(requireActivity().supportFragmentManager, "SELECT_POINT_MAP")
    }

    /**
     * Opens the saved point picker; the selection comes back through onItemClick2 together with
     * the tapped view.
     */
    private fun showSelectPointDialog(view: View) {
        val fragment = CogoPointSelectionDialogFragment.newInstance(
            getString(R.string.select_point),
            emptyArray(),
            0
        )
        fragment.setListener(this, view)
        fragment.show(requireActivity().supportFragmentManager, fragment.tag)
    }

    /**
     * Checks in order: an M20 always proceeds. Otherwise a connected BLE host with a received
     * status proceeds. Otherwise an S22 proceeds, but when ENABLE_IMU is set only for IMU status
     * word 2; any other word shows the IMU hint dialog. Anything else shows "device not
     * connected". The cast requires the host activity to be a BleProfileServiceReadyActivity,
     * otherwise it throws.
     */
    private fun checkDeviceConnected() {
        if (App.isM20) {
            handleAutoLocation()
            return
        } else {
            if (!App.isM20 && (activity as BleProfileServiceReadyActivity<*>).isConnected && hiroBinStatus != null) {
                handleAutoLocation()
                return
            }
            if (IS_DEVICE_S22) {
                if (ENABLE_IMU) {
                    when (App.imuData.statusWord) {
                        2 -> {
                            handleAutoLocation()
                        }

                        else -> {
                            showDialogHintImu(requireActivity(), null, myInflater)
                        }
                    }
                } else {
                    handleAutoLocation()
                }
                return
            }
            Toast.makeText(
                requireContext(),
                getString(R.string.device_not_connected),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * A quality of 0 is treated as no fix, so no point is taken.
     */
    private fun handleAutoLocation() {
        if (App.binStatus.quality.toInt() != 0) {
            setAutoUtm()
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.there_is_no_data),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun setAutoUtm() {
        var lat: Double
        var lng: Double

        var realAltitude = calcRealAltitude(App.altitude)
        if (ImuManager.isImuPowered()) {
            lat = ImuManager.getTiltedLatLng().latitude
            lng = ImuManager.getTiltedLatLng().longitude
        } else {
            lat = App.latitude
            lng = App.longitude
        }

        val defaultPointName = if (currentCoordinateName == "1") "O1" else "O2"
        val tmpUTM =
            DbHelper.getUtmPoint(requireContext(), project, lng, lat, zone)
        Log.e("TAGLATLNG", "setAutoUtm: " + lat)

        val easting: String = String.format(Locale.US, "%.3f", tmpUTM.easting)
        val northing: String = String.format(Locale.US, "%.3f", tmpUTM.northing)
        val altitude: String = String.format(Locale.US, "%.3f", realAltitude)
        val p = Point(
            defaultPointName,
            easting,
            northing,
            altitude,
            lat,
            lng
        )
        setUtmValue(p)
        when (currentCoordinateName) {
            "1" -> {
                binding.selectPoint1.setPointName(defaultPointName)
            }

            "2" -> {
                binding.selectPoint2.setPointName(defaultPointName)
            }
        }
        setTVName(defaultPointName)
        changeColorTint(currentImageButtonSelected)
    }

    private fun setTVName(valueName: String) {
        pointCustomSelected!!.setPointName(valueName)
    }

    /**
     * Derives ground altitude by subtracting antenna height (a preference string, default "2.000")
     * plus a device-specific offset. For example, an S10 without IMU at 100 m with height 2.0
     * gives 100 − 2.098 = 97.902. titlePitch is sqrt(roll² + pitch²); roll 3 and pitch 4 give 5.
     * In the S10 and S20 IMU branches, 5 is taken as degrees, and cos(5°) ≈ 0.9962 gives about
     * 97.910. The S22 branch uses ANTENNA_PHASE and passes titlePitch straight to cos. Unknown
     * models, and an M20 with antenna type NONE, return 0.0.
     */
    private fun calcRealAltitude(altitude: Double): Double {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val antennaHeightD =
            sharedPreferences.getString("RTK_ANTENNA_HEIGHT", "2.000")!!.toDouble()

        val roll = App.imuData.roll
        val pitch = App.imuData.pitch

        val titlePitch = sqrt(roll.pow(2).toFloat() + pitch.pow(2).toFloat())

        if (App.isM20) {
            return if (App.engineMode == MyUtils.EngineMode.INTERNAL) {
                // Internal Mode -> M20
                if (App.antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                    0.0
                } else {
                    var tmpAltitude = 0.0
                    if (App.antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                        altitude - (antennaHeightD + 0.24f)
                    } else if (App.antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                        // The external antenna adds a rod height read as a float preference,
                        // default 2.0, on top of the antenna height.
                        val antennaHeightE = PreferenceManager.getDefaultSharedPreferences(
                            requireContext()
                        )
                            .getFloat("RTK_RODE_HEIGHT", 2.0f)
                        altitude - (antennaHeightD + antennaHeightE)
                    } else {
                        tmpAltitude
                    }
                }
            } else {
                // External Mode -> M20
                altitude - (antennaHeightD + 0.095f)
            }
        } else {
            var tmpAltitude = 0.0
            tmpAltitude = if (App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10 ||
                App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE
            ) {
                if (ImuManager.isImuPowered()) {
                    // real altitude
                    altitude - (antennaHeightD + 0.098f) * cos(Math.PI * titlePitch / 180)
                } else {
                    altitude - (antennaHeightD + 0.098f)
                }
            } else if (App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20 ||
                App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra
            ) {
                if (ImuManager.isImuPowered()) {
                    // real altitude
                    altitude - (antennaHeightD + 0.093f) * cos(Math.PI * titlePitch / 180)
                } else {
                    altitude - (antennaHeightD + 0.093f)
                }
            } else if (IS_DEVICE_S22) {
                if (ENABLE_IMU) {
                    altitude - (antennaHeightD + ANTENNA_PHASE) * cos(titlePitch)
                } else {
                    altitude - (antennaHeightD + ANTENNA_PHASE)

                }
            } else {
                0.0
            }
            return tmpAltitude
        }
    }

    /**
     * Has side effects: it stores divideCount and outputName for setResultParams. It returns false
     * when either endpoint lacks e or n, when the count text is empty or 0, or when the output
     * name is empty.
     */
    private fun checkFields(): Boolean {
        val dv = binding.divideLineNumberValue.text.toString()
        divideCount = if (dv.isNotEmpty()) dv.toInt() else 0
        outputName = binding.divideByLengthOutputNameValue.text.toString()

        return if (point1.e.isNullOrEmpty() || point1.n.isNullOrEmpty() ||
            point2.e.isNullOrEmpty() || point2.n.isNullOrEmpty()
        ) {
            false
        } else if (divideCount == 0) {
            false
        } else if (outputName == "") {
            false
        } else true
    }

    override fun onItemClick(gisPoint: GisPoint) {}

    /**
     * Converts the saved point with x passed as longitude and y as latitude. Both must be non-null
     * or the !! throws. Unlike the live position, e and n are stored as unformatted toString
     * values.
     */
    override fun onItemClick2(gisPoint: GisPoint, view: View) {
        val tmpUTM = DbHelper.getUtmPoint(
            requireContext(),
            project,
            gisPoint.x!!.toDouble(),
            gisPoint.y!!.toDouble(),
            zone
        )
        when (currentCoordinateName) {
            "1" -> {
                binding.selectPoint1.setPointName(gisPoint.name)
            }

            "2" -> {
                binding.selectPoint2.setPointName(gisPoint.name)
            }
        }
        setTVName(gisPoint.name!!)
        val point = Point(
            gisPoint.name,
            tmpUTM.easting.toString(),
            tmpUTM.northing.toString(),
            gisPoint.altitude,
            gisPoint.y.toDouble(),
            gisPoint.x.toDouble()
        )
        setUtmValue(point)
        changeColorTint(currentImageButtonSelected)
    }

    /**
     * Copies the chosen values into the fields of the existing point1 or point2 rather than
     * replacing the object. It shows them on the matching row and again on pointCustomSelected,
     * which is normally the same row. If currentCoordinateName is neither value, only
     * pointCustomSelected is updated.
     */
    @SuppressLint("SetTextI18n")
    private fun setUtmValue(point: Point) {
        val binding = binding
        when (currentCoordinateName) {
            "1" -> {
                this.point1.name = point.name
                this.point1.e = point.e.toString()
                this.point1.n = point.n.toString()
                this.point1.latLng = point.latLng
                this.point1.altitude = point.altitude.toString()

                binding.selectPoint1.setEasting(point)
                binding.selectPoint1.setNorthing(point)
                binding.selectPoint1.setAltitude(point)
            }

            "2" -> {
                this.point2.name = point.name
                this.point2.e = point.e.toString()
                this.point2.n = point.n.toString()
                this.point2.latLng = point.latLng
                this.point2.altitude = point.altitude.toString()

                binding.selectPoint2.setEasting(point)
                binding.selectPoint2.setNorthing(point)
                binding.selectPoint2.setAltitude(point)
            }
        }

        pointCustomSelected!!.setEasting(point)
        pointCustomSelected!!.setNorthing(point)
        pointCustomSelected!!.setAltitude(point)
    }

    /**
     * Resets all four source buttons of the active row to gray, then marks the button that
     * supplied the value in blue.
     */
    private fun changeColorTint(currentImageButtonSelected: View) {
        val binding = binding
        when (currentCoordinateName) {
            "1" -> {
                binding.selectPoint1.setGrayMapImageButton()
                binding.selectPoint1.setGrayLocationImageButton()
                binding.selectPoint1.setGraySelectImageButton()
                binding.selectPoint1.setGrayInputImageButton()
            }

            "2" -> {
                binding.selectPoint2.setGrayMapImageButton()
                binding.selectPoint2.setGrayLocationImageButton()
                binding.selectPoint2.setGraySelectImageButton()
                binding.selectPoint2.setGrayInputImageButton()
            }
        }
        setBlueTintColor(currentImageButtonSelected as AppCompatImageButton)

    }

    /**
     * GONE rather than INVISIBLE, so a hidden text view takes no layout space.
     */
    private fun setShowing(textView: AppCompatTextView, showing: Boolean) {
        if (showing) {
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    private fun setPrimaryTintColor(imageButton: AppCompatImageButton) {
        imageButton.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_primary_dark
            )
        )
    }

    private fun setBlueTintColor(imageButton: AppCompatImageButton) {
        imageButton.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_blue
            )
        )
    }

    private fun setEastingValue(textView: AppCompatTextView, point: Point) {
        val text = String.format("%.3f", point.e.toDouble())
        textView.text = text
    }

    private fun setNorthingValue(textView: AppCompatTextView, point: Point) {
        val text = String.format("%.3f", point.n.toDouble())
        textView.text = text
    }

    private fun setAltitudeValue(textView: AppCompatTextView, point: Point) {
        val text = String.format("%.3f", point.altitude.toDouble())
        textView.text = text
    }

    @SuppressLint("SetTextI18n")
    override fun onSubmitInputClick(east: String, north: String, altitude: String) {

        val lng = DbHelper.utmToPhiLambda(
            requireContext(),
            project,
            east.toDouble().toString(),
            north.toDouble().toString(),
            zone
        )

        val utmPoint = Point(
            pointCustomSelected?.getDefaultPointName().toString(),
            east, north, altitude, lng.latitude, lng.longitude
        )

        setUtmValue(utmPoint)
        setTVName("")
        changeColorTint(currentImageButtonSelected)
    }

    @SuppressLint("SetTextI18n")
    override fun onSubmitPointClick(position: LatLng, name: String, altitude: Double) {
        val tmpUTM = DbHelper.getUtmPoint(
            requireContext(),
            project,
            position.longitude,
            position.latitude,
            zone
        )
        val point = Point(
            name,
            tmpUTM.easting.toString(),
            tmpUTM.northing.toString(),
            altitude.toString(),
            position.latitude,
            position.longitude,
        )
        setUtmValue(point)
        when (currentCoordinateName) {
            "1" -> {
                binding.selectPoint1.setPointName(name)
            }

            "2" -> {
                binding.selectPoint2.setPointName(name)
            }
        }
        setTVName(name)
        changeColorTint(currentImageButtonSelected)
    }

    /**
     * Disposing here stops a pending compute result from dismissing dialogs or opening the table
     * after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
}
