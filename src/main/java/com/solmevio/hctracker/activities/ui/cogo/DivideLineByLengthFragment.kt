/*
 * Lets the user choose two endpoints and a segment length, then computes points spaced along the
 * line between them and lists them in a table. Each endpoint can come from a map, a stored point
 * list, typed UTM values or the live receiver position; every source ends in setUtmValue, which
 * fills point1 or point2 according to currentCoordinateName, set when the button was pressed.
 * Compute validates the inputs through checkFields, which also stores L and outputName, then runs
 * CogoUtils.divideByLength off the main thread and builds newPointList with interpolated heights.
 * Preview instead opens a map of the two endpoints. Live positions need a connected device and a
 * fix, and their altitude is reduced for antenna and pole offsets according to the device model.
 */
package com.solmevio.hctracker.activities.ui.cogo

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment.STYLE_NORMAL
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
import com.solmevio.hctracker.databinding.FragmentDivideLineByLengthBinding
import com.solmevio.hctracker.imu.ImuManager
import com.solmevio.hctracker.m30.ConstantM30
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.s22.showDialogHintImu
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
import no.nordicsemi.android.nrftoolbox.uart.UARTService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DivideLineByLengthFragment : Fragment(), SelectPointMapFragment.SubmitPointOnMap,
    CogoPointSelectionDialogFragment.OnItemClickListener, ShowInputFieldsFragment.SubmitInputField {

    private lateinit var binding: FragmentDivideLineByLengthBinding

    /**
     * Latest receiver status from EventBus; it is only updated between onStart and onStop, and
     * checkDeviceConnected treats null as no BLE data received yet.
     */
    private var hiroBinStatus: HiroBinStatus? = null

    private lateinit var cogoUtils: CogoUtils

    /**
     * Segment length parsed by checkFields; setResultParams, setZ and the point descriptions read
     * it, so checkFields must run before them.
     */
    private var L: Double = 0.0
    private var TAG = "DIVIDE_BY_LENGTH_TAG"
    /**
     * Prefix for generated point names, also captured by checkFields.
     */
    private var outputName = ""
    /**
     * Endpoint objects are mutated in place by setUtmValue, never replaced, so the same instances
     * are handed to the preview and compute steps.
     */
    var point1: Point = Point()
    var point2: Point = Point()

    /**
     * Scratch holder reused for each generated point; a new Point is created per iteration before
     * it is added to newPointList.
     */
    private lateinit var point: Point

    /**
     * Assigned only in setResultParams, so showTableFragment must not run before a computation has
     * finished.
     */
    private lateinit var newPointList: MutableList<Point>
    private lateinit var project: String
    private lateinit var zone: String
    /**
     * The button pressed last; the result callbacks tint it after a point is chosen.
     */
    private lateinit var currentImageButtonSelected: View


    /**
     * "1" or "2", set by every selector listener before a dialog opens so that the asynchronous
     * callbacks know which endpoint to fill.
     */
    private lateinit var currentCoordinateName: String
    /**
     * The selector view that matches currentCoordinateName; the two are always set together by the
     * listeners.
     */
    private var pointCustomSelected: CustomSelectPointView? = null

    private val compositeDisposable = CompositeDisposable()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(binStatus: HiroBinStatus) {
        hiroBinStatus = binStatus
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to the started state, so status events arriving while the fragment
        // is stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cogoUtils = CogoUtils(requireContext())
        // Project and UTM zone are read once and used by every coordinate conversion in this
        // fragment.
        project = DbHelper.getDefaultDatabase(requireContext())
        zone = DbHelper.getUtmProjectionZone(requireContext(), project)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDivideLineByLengthBinding.inflate(inflater, container, false)

        binding.btnPreview.setOnClickListener {
            if (checkFields()) {
                Log.e("TAGPOINTDEVIDE", "onCreateView: " + point1.latitude)
                val areaPointList = mutableListOf<Point>(point1, point2)
                val areaPointMapFragment = AreaPointMapFragment()
                areaPointMapFragment.setStyle(STYLE_NORMAL, R.style.AppTheme)
                areaPointMapFragment.setListenerPoint(
                    CogoState.DIVIDE_BY_LENGTH,
                    areaPointList,
                    binding.divideLineLengthValue.text.toString().toDouble(),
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
                    requireContext(), getString(R.string.please_fill_all_the_fields),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Checks run in order: required fields, distinct endpoints, then a length no longer than
        // the endpoint distance; the first failure shows a message and stops.
        binding.btnCompute.setOnClickListener {
            if (checkFields()) {
                if (checkSamePoints()) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.please_select_different_points),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                if (!checkLengthCorrect()){
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.segment_length_can_t_be_more_than_two_points_distance),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                var progressDialog = ProgressDialog(requireContext())
                progressDialog.setMessage(getString(R.string.please_wait_to_compute_points))
                progressDialog.setCancelable(false)
                progressDialog.setCanceledOnTouchOutside(false)
                progressDialog.show()

                // setResultParams runs on an IO thread and writes newPointList, and the observer
                // then reads it on the main thread, so the table only sees the finished list.
                compositeDisposable.add(
                    Observable.fromCallable {
                        setResultParams()
                        // Evaluates to true exactly when at least one point was generated; an
                        // empty result leads to the "not acceptable" dialog.
                        newPointList.isNotEmpty().not() == false
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it) {
                                progressDialog.hide()
                                progressDialog.dismiss()
                                showTableFragment()
                            } else {
                                progressDialog.dismiss()
                                AlertDialog.Builder(context)
                                    .setTitle(getString(R.string.result))
                                    .setMessage(getString(R.string.value_does_not_acceptable))
                                    .setPositiveButton(getString(R.string.ok), null)
                                    .create().show()
                            }
                        }, {
                            Log.e(TAG, "compute failed", it)
                            progressDialog.dismiss()
                            AlertDialog.Builder(context)
                                .setTitle(getString(R.string.result))
                                .setMessage(getString(R.string.value_does_not_acceptable))
                                .setPositiveButton(getString(R.string.ok), null)
                                .create().show()
                        })
                )
                // Scrolls the form to the bottom about 200 ms after the click, whether or not the
                // computation has finished by then.
                Handler().postDelayed(Runnable { binding.scrollView2.fullScroll(View.FOCUS_DOWN) }, 200)
            } else {
                Toast.makeText(
                    requireContext(), getString(R.string.please_fill_all_the_fields),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.selectPoint1.setOnMapButtonClickListener {
            currentCoordinateName = "1"
            pointCustomSelected = binding.selectPoint1
            currentImageButtonSelected = it
            showMapFragment()
        }
        binding.selectPoint2.setOnMapButtonClickListener {
            currentCoordinateName = "2"
            pointCustomSelected = binding.selectPoint2
            currentImageButtonSelected = it
            showMapFragment()
        }

        binding.selectPoint1.setOnSelectPointButtonClickListener {
            currentCoordinateName = "1"
            pointCustomSelected = binding.selectPoint1
            currentImageButtonSelected = it
            showSelectPointDialog(it)
        }

        binding.selectPoint2.setOnSelectPointButtonClickListener {
            currentCoordinateName = "2"
            pointCustomSelected = binding.selectPoint2
            currentImageButtonSelected = it
            showSelectPointDialog(it)
        }

        binding.selectPoint1.setOnLocationButtonClickListener {
            currentCoordinateName = "1"
            pointCustomSelected = binding.selectPoint1
            currentImageButtonSelected = it
            checkDeviceConnected()
        }

        binding.selectPoint2.setOnLocationButtonClickListener {
            currentCoordinateName = "2"
            pointCustomSelected = binding.selectPoint2
            currentImageButtonSelected = it
            checkDeviceConnected()
        }

        binding.selectPoint1.setOnInputPointButtonClickListener {
            currentCoordinateName = "1"
            pointCustomSelected = binding.selectPoint1
            currentImageButtonSelected = it
            showInputFields()
        }

        binding.selectPoint2.setOnInputPointButtonClickListener {
            currentCoordinateName = "2"
            pointCustomSelected = binding.selectPoint2
            currentImageButtonSelected = it
            showInputFields()
        }
        return binding.root
    }

    /**
     * Returns true when L does not exceed the distance CogoUtils.computeDistance2 gives for the
     * two endpoints; a length equal to the distance is accepted.
     */
    private fun checkLengthCorrect(): Boolean {
        val length = cogoUtils.computeDistance2(point1,point2)
        if (L>length) {
          return false
        } else{
            return true
        }
    }

    /**
     * Compares the easting and northing strings as text, so the same coordinate written with
     * different decimals counts as different points.
     */
    private fun checkSamePoints(): Boolean {
        return point1.e == point2.e && point1.n == point2.n
    }

    /**
     * The table dialog is sized to the number of generated points and shows them as UTM values
     * labelled as a divide-by-length result.
     */
    fun showTableFragment() {
        val coordinateTableFragment = ConvertCoordinateTableFragment.newInstance(newPointList.size)
        coordinateTableFragment.setStyle(STYLE_NORMAL, R.style.AppTheme)
        coordinateTableFragment.setPointList(newPointList, "UTM", "COGO", "Divide by length")
        coordinateTableFragment.show(requireActivity().supportFragmentManager, "COORDINATE_SHOW_TAG")
    }

    /**
     * Builds newPointList from the positions returned by divideByLength. Names are outputName plus
     * a 1-based index, so with prefix "P" they are P1, P2, P3, and so on. Easting and northing are
     * formatted to four decimals using the device's default locale.
     */
    private fun setResultParams() {
        val result = cogoUtils.divideByLength(point1, point2, L)
        val pointList = result.first
        val s = result.second
        // A fresh list is created for each computation, so results from a previous run are not
        // appended to or shown again.
        newPointList = ArrayList()
        if (pointList.isNotEmpty()) {
            val point1Easters = point1.formattedEasting
            val point1Norths = point1.formattedNorthing
            val point1Alts = point1.formattedAltitude

            val point2Easters = point2.formattedEasting
            val point2Norths = point2.formattedNorthing
            val point2Alts = point2.formattedAltitude
            // Height change per unit of horizontal distance between the two points
            val slop: Double
            slop = ((point2Alts!! - point1Alts!!)) / sqrt(
                (point2Easters!! - point1Easters!!).pow(2.0) + (point2Norths!! - point1Norths!!).pow(
                    2.0
                )
            )
            // The order matters: each point is added before the next one is built, because setZ
            // reads the previous entry of newPointList.
            for (i in pointList.indices) {
                point = Point()
                point.e = String.format("%.4f", pointList[i].easting)
                point.n = String.format("%.4f", pointList[i].northing)
                point.date = System.currentTimeMillis().toString()
                point.name = outputName + (i + 1)
                point.altitude = setZ(slop, i)
                point.description =
                    "Pt1: " + point1.name + " and Pt2: " + point2.name + " and L = " + L + " m"
                newPointList.add(point)
            }
        }
    }

    /**
     * Heights accumulate by slope × L from point1. With slope 0.2 and L = 10, the first point gets
     * Z 100 + 2 = 102 and the second 102 + 2 = 104. Each height comes from the previous entry's
     * stored altitude string, not from the point's own index.
     */
    private fun setZ(slop: Double, index: Int): String {
        return if (index == 0) {
            (point1.altitude.toDouble() + slop * L).toString()
        } else {
            (newPointList[index - 1].altitude.toDouble() + slop * L).toString()
        }
    }

    /**
     * Opens a form seeded with the current values of the active selector, and tells the form
     * whether to hide the third line as that selector does; the entered values come back through
     * onSubmitInputClick.
     */
    private fun showInputFields() {
        val interpolateByHeightDialog = ShowInputFieldsFragment()
        interpolateByHeightDialog.setListener(this@DivideLineByLengthFragment)
        interpolateByHeightDialog.setPointValue(
            pointCustomSelected!!.getPointValue(),
            pointCustomSelected!!.isHideThirdLine()
        )
        interpolateByHeightDialog.show(requireActivity().supportFragmentManager, "INPUT_POINT_FIELDS")
    }

    private fun showMapFragment() {
        val selectPointMapFragment = SelectPointMapFragment()
        selectPointMapFragment.setListener(this)
        selectPointMapFragment.setStyle(STYLE_NORMAL, R.style.AppTheme)
        selectPointMapFragment.show(requireActivity().supportFragmentManager, "SELECT_POINT_MAP")
    }

    /**
     * The picker is opened with an empty item array and index 0; the chosen point comes back
     * through onItemClick2, together with the button that was pressed.
     */
    private fun showSelectPointDialog(it: View) {
        val cogoPointSelectionDialogFragment =
            CogoPointSelectionDialogFragment.newInstance(
                getString(R.string.select_point),
                arrayOf(), 0
            )
        cogoPointSelectionDialogFragment.setListener(this, it)
        cogoPointSelectionDialogFragment.show(
            requireActivity().supportFragmentManager,
            cogoPointSelectionDialogFragment.tag
        )
    }

    /**
     * Branches are tried in order. An M20 is always accepted. Other BLE devices need a connection
     * and a received HiroBinStatus. Classic S22 or M30 devices with IMU enabled need
     * imuData.statusWord equal to 2, and otherwise the IMU hint is shown. If no branch matches, a
     * "not connected" toast appears.
     */
    private fun checkDeviceConnected() {
        if (App.isM20()) {
            handleAutoLocation()
        } else if (!App.isM20() && (activity as BleProfileServiceReadyActivity<UARTService.UARTBinder>).isConnected && hiroBinStatus != null) {
            handleAutoLocation()
        } else if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            if (Constants.ENABLE_IMU) {
                if (App.imuData.statusWord == 2) {
                    handleAutoLocation()
                } else {
                    showDialogHintImu(requireActivity(), null, Constants.myInflater)
                }
            } else {
                handleAutoLocation()
            }
        } else {
            Toast.makeText(
                requireContext(), getString(R.string.device_not_connected),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * A fix quality of zero means there is no usable position, so no point is filled in.
     */
    private fun handleAutoLocation() {
        if (App.binStatus.quality.toInt() != 0) {
            setAutoUtm()
        } else {
            Toast.makeText(
                requireContext(), getString(R.string.there_is_no_data),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
    }

    /**
     * Uses the current receiver position, replaced by the tilt-compensated latitude and longitude
     * when the IMU is powered, and projects it to UTM in the project's zone. The point is named O1
     * or O2 after the active endpoint.
     */
    private fun setAutoUtm() {
        var latitude = App.latitude
        var longitude = App.longitude
        var altitude = calcRealAltitude(App.altitude)
        if (ImuManager.isImuPowered()) {
            latitude = ImuManager.getTiltedLatLng().latitude
            longitude = ImuManager.getTiltedLatLng().longitude
        }

        val pointName = if (currentCoordinateName == "1") {
            "O1"
        } else {
            "O2"
        }

        val utmPoint = DbHelper.getUtmPoint(requireContext(), project, longitude, latitude, zone)
        setUtmValue(
            Point(
                pointName,
                String.format(Locale.US, "%.4f", utmPoint.easting),
                String.format(Locale.US, "%.4f", utmPoint.northing),
                String.format(Locale.US, "%.4f", altitude),
                latitude, longitude
            )
        )
        if (currentCoordinateName == "1") {
            binding.selectPoint1.setPointName(pointName)
        } else if (currentCoordinateName == "2") {
            binding.selectPoint2.setPointName(pointName)
        }

        setTVName(pointName)
        changeColorTint(currentImageButtonSelected)
    }

    private fun setTVName(name: String) {
        pointCustomSelected!!.setPointName(name)
    }

    /**
     * Turns the raw receiver altitude into ground height by subtracting the antenna height, stored
     * as a string preference with a default of 2.000, plus a fixed offset that depends on the
     * model. Tilt is the root of roll² + pitch².
     */
    private fun calcRealAltitude(altitude: Double): Double {
        val prefManager = PreferenceManager.getDefaultSharedPreferences(requireContext())
        var antennaHeight = prefManager.getString(
            "RTK_ANTENNA_HEIGHT",
            "2.000"
        )!!.toDouble()
        val roll = App.imuData.roll
        val pitch = App.imuData.pitch
        val tilt = sqrt(roll.toDouble().pow(2.0).toFloat() + pitch.toDouble().pow(2.0).toFloat())
        var alt: Double
        // M20: the pole offset depends on engine mode and antenna type; with no antenna, or an
        // unrecognised type, the method returns 0. Example: internal engine, external antenna, rod
        // 2.0 and antenna height 2.0 give 1000 − 2 − 2 = 996.
        if (App.isM20()) {
            val pole = if (App.engineMode == MyUtils.EngineMode.INTERNAL) {
                if (App.antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                    return 0.0
                } else if (App.antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                    0.24000001f
                } else if (App.antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                    val prefManager = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    prefManager.getFloat("RTK_RODE_HEIGHT", 2.0f)
                } else {
                    return 0.0
                }
            } else {
                0.095f
            }
            alt = altitude - pole
            return alt - antennaHeight

        } else if (App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10 ||
            App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE
        ) {
            // With the IMU on, the offset height is projected onto the vertical and subtracted at
            // the end of the method. Example: (2 + 0.098) × cos(10°) ≈ 2.066, so the result is
            // altitude − 2.066.
            if (ImuManager.isImuPowered()) {
                antennaHeight += 0.098f
                antennaHeight *= cos(Math.PI * tilt / 180)
            } else {
                alt = altitude - antennaHeight
                alt -= 0.098f
                return alt
            }
        } else if (App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20 ||
            App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra
        ) {
            if (ImuManager.isImuPowered()) {
                antennaHeight += 0.093f
                antennaHeight *= cos(Math.PI * tilt / 180)
            } else {
                alt = altitude - antennaHeight
                alt -= 0.093f
                return alt
            }
        } else if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
            if (Constants.ENABLE_IMU) {
                antennaHeight = Constants.ANTENNA_PHASE + antennaHeight
                // Here tilt goes straight to cos, without the degree-to-radian step used in the
                // S10 and S20 branches.
                antennaHeight *= cos(tilt.toDouble()).toFloat()
            } else {
                alt = altitude - antennaHeight
                alt -= Constants.ANTENNA_PHASE
                return alt
            }
        } else if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            if (Constants.ENABLE_IMU) {
                antennaHeight = ConstantM30.ANTENNA_PHASE + antennaHeight
                antennaHeight *= cos(tilt.toDouble()).toFloat()
            } else {
                alt = altitude - antennaHeight
                alt -= ConstantM30.ANTENNA_PHASE
                return alt
            }
        } else {
            // Models not listed above get an altitude of 0.
            return 0.0
        }
        return altitude - antennaHeight
    }

    /**
     * Besides validating, stores L and outputName for the later steps. An empty or non-numeric
     * length becomes 0 and fails the check, as do a blank output name or an endpoint without
     * easting or northing.
     */
    private fun checkFields(): Boolean {
        val str = binding.divideLineLengthValue.text.toString()
        L = if (str.isNotEmpty()) str.toDoubleOrNull() ?: 0.0 else 0.0

        outputName = binding.divideByLengthOutputNameValue.text.toString()

        if (point1.e.isNullOrEmpty() || point1.n.isNullOrEmpty()
            || point2.e.isNullOrEmpty() || point2.n.isNullOrEmpty()
        ) {
            return false
        }

        if (L == 0.0) {
            return false
        }

        if (outputName == "") {
            return false
        }
        return true
    }

    /**
     * GisPoint x is used as longitude and y as latitude, both for the UTM conversion and for the
     * Point's latitude/longitude arguments.
     */
    override fun onItemClick2(gisPoint: GisPoint, view: View) {
        val utmPoint = DbHelper.getUtmPoint(
            requireContext(), project, gisPoint.x!!.toDouble(),
            gisPoint.y!!.toDouble(), zone
        )
        if (currentCoordinateName == "1") {
            binding.selectPoint1.setPointName(gisPoint.name)
        } else if (currentCoordinateName == "2") {
            binding.selectPoint2.setPointName(gisPoint.name)
        }
        setTVName(gisPoint.name)
        setUtmValue(
            Point(
                gisPoint.name,
                utmPoint.easting.toString(),
                utmPoint.northing.toString(),
                gisPoint.altitude,
                gisPoint.y.toDouble(),
                gisPoint.x.toDouble()
            )
        )
        changeColorTint(currentImageButtonSelected)
    }

    override fun onItemClick(gisPoint: GisPoint) {

    }

    /**
     * Copies name, coordinates, latLng and altitude into the endpoint chosen by
     * currentCoordinateName. Any other value leaves both endpoints unchanged but still updates
     * pointCustomSelected.
     */
    private fun setUtmValue(point: Point) {
        if (currentCoordinateName == "1") {
            point1.name = point.name
            point1.e = point.e.toString()
            point1.n = point.n.toString()
            point1.latLng = point.latLng
            point1.altitude = point.altitude.toString()
            binding.selectPoint1.setEasting(point)
            binding.selectPoint1.setNorthing(point)
            binding.selectPoint1.setAltitude(point)
        } else if (currentCoordinateName == "2") {
            point2.name = point.name
            point2.e = point.e.toString()
            point2.n = point.n.toString()
            point2.latLng = point.latLng
            point2.altitude = point.altitude.toString()
            binding.selectPoint2.setEasting(point)
            binding.selectPoint2.setNorthing(point)
            binding.selectPoint2.setAltitude(point)
        }

        // pointCustomSelected is the same selector as the branch above in the normal flow, so
        // these calls refresh the same fields a second time.
        pointCustomSelected!!.setEasting(point)
        pointCustomSelected!!.setNorthing(point)
        pointCustomSelected!!.setAltitude(point)
    }

    /**
     * Greys all four source buttons of the active selector and then tints the pressed one blue, so
     * only the source used last stays highlighted. The view passed in must be an
     * AppCompatImageButton.
     */
    private fun changeColorTint(
        imageButton: View
    ) {
        if (currentCoordinateName == "1") {
            binding.selectPoint1.setGrayMapImageButton()
            binding.selectPoint1.setGrayLocationImageButton()
            binding.selectPoint1.setGraySelectImageButton()
            binding.selectPoint1.setGrayInputImageButton()
        } else if (currentCoordinateName == "2") {
            binding.selectPoint2.setGrayMapImageButton()
            binding.selectPoint2.setGrayLocationImageButton()
            binding.selectPoint2.setGraySelectImageButton()
            binding.selectPoint2.setGrayInputImageButton()
        }
        (imageButton as AppCompatImageButton).setBlueTintColor()
    }

    /**
     * GONE, unlike INVISIBLE, also gives up the view's layout space.
     */
    private fun AppCompatTextView.setShowing(isShow: Boolean) {
        if (isShow) {
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.GONE
        }
    }

    private fun AppCompatImageButton.setPrimaryTintColor() {
        this.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_primary_dark
            )
        )
    }

    private fun AppCompatImageButton.setBlueTintColor() {
        this.setColorFilter(ContextCompat.getColor(requireContext(), R.color.primary_blue))
    }

    /**
     * These three setters write the point's formatted value as text, so a null value shows as
     * "null".
     */
    private fun AppCompatTextView.setEastingValue(point: Point) {
        this.text = point.formattedEasting.toString()
    }

    private fun AppCompatTextView.setNorthingValue(point: Point) {
        this.text = point.formattedNorthing.toString()
    }

    private fun AppCompatTextView.setAltitudeValue(point: Point) {
        this.text = point.formattedAltitude.toString()
    }

    override fun onSubmitInputClick(east: String, north: String, altitude: String) {
        val latLng: LatLng = (DbHelper.utmToPhiLambda(
            requireContext(), project,
            east.toDouble().toString(), north.toDouble().toString(), zone
        ))

        val point = Point(
            pointCustomSelected?.getDefaultPointName().toString(),
            east,
            north,
            altitude,
            latLng.latitude,
            latLng.longitude
        )

        setUtmValue(point)

        // Typed points carry the selector's default name, and the displayed label is cleared
        // instead of set.
        setTVName("")
        changeColorTint(currentImageButtonSelected)
    }

    /**
     * The map returns latitude and longitude, which are projected to UTM; its altitude is stored
     * as given.
     */
    override fun onSubmitPointClick(position: LatLng, name: String, altitude: Double) {
        val utmPoint = DbHelper.getUtmPoint(
            requireContext(),
            project,
            position.longitude,
            position.latitude,
            zone
        )
        setUtmValue(
            Point(
                name,
                utmPoint.easting.toString(),
                utmPoint.northing.toString(),
                altitude.toString(),
                position.latitude,
                position.longitude
            )
        )
        if (currentCoordinateName == "1") {
            binding.selectPoint1.setPointName(name)
        } else if (currentCoordinateName == "2") {
            binding.selectPoint2.setPointName(name)
        }
        setTVName(name)
        changeColorTint(currentImageButtonSelected)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels a computation still running so that its result is not delivered to a
        // destroyed fragment.
        compositeDisposable.dispose()
    }


}
