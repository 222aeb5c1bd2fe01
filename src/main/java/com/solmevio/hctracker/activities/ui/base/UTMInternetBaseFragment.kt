/*
 * This fragment collects a base station's UTM coordinates, heights and connection settings, and on
 * start hands an NTRIP configuration to the hosting BaseInternetListener. In mobile-caster mode
 * the start button builds the message at once from the phone's Wi-Fi or hotspot IPv4 address.
 * Otherwise it posts the device serial, the CORS code and a GGA sentence built from the last
 * HiroBinStatus to ViewModelDevices.callVerifyCorsCode, and loadVerifyCorsCodeData reacts to the
 * reply. On an accepted reply, the branch for the connected device type converts the UTM point to
 * latitude and longitude through DbHelper, adds the antenna height and calls the matching listener
 * method. EventBus events fill binStatus and lastPoint between onStart and onStop, and the
 * TextWatcher callbacks keep the start button enabled only while the required fields are filled.
 */
package com.solmevio.hctracker.activities.ui.base

import android.app.Dialog
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Constants
import com.solmevio.hctracker.DeviceStatus
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.deviceinfo.DeviceInfoModel
import com.solmevio.hctracker.databinding.FragmentTcpInternetBaseBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.fragments.RadioBaseDialogFragment
import com.solmevio.hctracker.fragments.RadioPointDialog
import com.solmevio.hctracker.m30.ConstantM30
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.utils.base.BaseFragment
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelDevices
import com.solmevio.hctracker.utils.GisPointAdapter
import java.net.Inet4Address
import java.net.NetworkInterface
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.launch
import no.nordicsemi.android.nrftoolbox.NTRIPClient.NtripUtils
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Acts as its own RadioPointDialog listener, so a chosen stored point fills the station fields. It
 * is also the TextWatcher for the input fields, so every edit re-checks whether the start button
 * may be enabled.
 */
class UTMInternetBaseFragment : BaseFragment(), RadioPointDialog.OnItemClickListener, TextWatcher {


    /**
     * Assigned only by newInstance. Every callback below is made through a safe call, so with a
     * null listener the start and accept paths produce no result.
     */
    var listener2: BaseInternetListener? = null
    /**
     * Within this fragment, S22 devices get onNtripInternetBase and M30 devices get
     * onNtripInternetBaseCasterS30. Mobile-caster mode and all other devices get
     * onNtripInternetBaseS20Ultra.
     */
    interface BaseInternetListener {
        fun onTcpInternetBase(ip: String, port: String, apn: String, latLng: LatLng, height: String)

        /**
         * msg begins with comma-separated fields (connection flag, host, port, latitude,
         * longitude, height), followed by the NTRIP SOURCE request lines. connMethod is the same
         * "I" or "E" flag as the first field.
         */
        fun onNtripInternetBaseS20Ultra(msg: String, connMethod: String)

        fun onNtripInternetBase(
            ntripProtocol: String,
            ip: String,
            port: String,
            user: String,
            password: String,
            apn: String,
            accessPoint: String,
            latLng: LatLng,
            height: String
        )

        fun onNtripInternetBaseCasterS30(
            ip: String, port: String,
            accessPoint: String, apn: String,
            username: String, password: String, lat: Double, lng: Double, height: Double, isCaster: Boolean)

        fun onNtripInternetBaseByNav(ip: String,
                                     port: String,
                                     accessPoint: String,
                                     user: String,
                                     password: String,
                                     lat: Double,
                                     lng: Double,
                                     height: Double)

    }

    /**
     * Set in onCreateView. The binding getter below returns it as nullable, so view code uses safe
     * calls.
     */
    private var _binding: FragmentTcpInternetBaseBinding? = null

    private val binding get() = _binding

    /**
     * The UTM projection zone of the default database. It stays empty when there is no database,
     * and it is passed to every UTM conversion and shown in the E and N hints.
     */
    private var zone = ""
    /**
     * The last averaged point received over EventBus. getGisPoint reuses this object and
     * overwrites its coordinates, height, name and antenna height.
     */
    private var lastPoint: GisPoint? = null
    /**
     * The latest receiver status from EventBus. In server mode the start button sends nothing
     * until one has arrived.
     */
    private var binStatus: HiroBinStatus? = null
    var storeManager: StoredManager? = null
    private var dialogLoading: Dialog? = null

    private val viewModel by viewModels<ViewModelDevices>()
    /**
     * Gives at least one integer digit and exactly four decimals, with a dot whatever the device
     * locale, e.g. 1234.5 becomes "1234.5000".
     */
    private val df = DecimalFormat("######0.0000", DecimalFormatSymbols.getInstance(Locale.US))
    /**
     * Passed as the string "1" to onNtripInternetBase.
     */
    private val ntripProtocol = 1
    /**
     * Connection flag, "I" for SIM card or "E" otherwise, that becomes the first field of the S20
     * Ultra style message. Selecting mobile caster resets it to "E".
     */
    private var isExternal = "E"

    companion object {
        @JvmStatic
        fun newInstance(listener: BaseInternetListener): UTMInternetBaseFragment {
            val fragment = UTMInternetBaseFragment()
            val args = Bundle()
            fragment.listener2 = listener
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Delivered on the main thread only while registered, between onStart and onStop. It is not
     * sticky, so a status posted before onStart is not received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(binStatus: HiroBinStatus) {
        this.binStatus = binStatus
    }

    /**
     * Same registration window as the status event. The received point is kept for getGisPoint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(avgPoint: GisPoint) {
        this.lastPoint = avgPoint
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent container. The StoredManager is created here so the collector
        // started in onViewCreated can use it.
        _binding = FragmentTcpInternetBaseBinding.inflate(layoutInflater)
        storeManager = StoredManager(requireContext())
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {

            // The SIM-card or Android radio choice is shown only for the S20 Ultra model. Either
            // choice switches the layout back to the non-caster fields.
            if (App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra) {
                radioGroup.visibility = View.VISIBLE
                tvSendRtcm.visibility = View.VISIBLE

                radioGroup.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        simCardBtn.id -> {
                            handleVisibilityItems(false)
                            isExternal = "I"
                        }
                        androidBtn.id -> {
                            handleVisibilityItems(false)
                            isExternal = "E"
                        }
                    }
                }
            } else {
                radioGroup.visibility = View.GONE
                tvSendRtcm.visibility = View.GONE
            }

            // Checking mobile caster needs a local address. When localIpAddress finds none (its
            // getter also shows a snackbar), the check is undone and androidBtn is selected
            // instead. Otherwise the caster fields are shown and prefilled with the address, port
            // 2101 and a fixed mount name.
            mobileCasterBtn.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked && localIpAddress == null) {
                    mobileCasterBtn.isChecked = false
                    androidBtn.isChecked = true
                } else {
                    isExternal = "E"
                    handleVisibilityItems(true)
                    ipCasterEdt.setText(localIpAddress)
                    portEdt.setText("2101")
                    baseAccessPointCasterEdt.setText("ACMEBASE")
                }
            }

            // Fill the access point from the stored NTRIP settings, or derive it from the serial number
            lifecycleScope.launch {
                // data[4] is the fifth value given to saveInternetBaseNtrip, the access point.
                // When it is empty (none stored), the default is "H_" plus the device serial. Each emitted value
                // overwrites whatever is in the field.
                storeManager?.getInternetBaseNtrip()?.collect { data ->
                    if (data[4].isNullOrEmpty()) {
                        // S22 devices use the serial from the S22 constants, trimmed. Others parse
                        // the App device-info JSON with Gson into DeviceInfoModel and use its sn.
                        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                            baseAccessPointEdt.setText("H_${com.solmevio.hctracker.s22.Constants.SERIAL_NUMBER.trim()}")
                        } else {
                            baseAccessPointEdt.setText("H_${Gson().fromJson(App.getDeviceInfo().deviceInfo, DeviceInfoModel::class.java).sn}")
                        }
                    } else {
                        // A stored access point takes precedence over the serial-derived default.
                        baseAccessPointEdt.setText(data[4])
                    }
                }
            }

            // These eight fields report to onTextChanged, so the start button state is
            // re-evaluated after each edit in any of them.
            stationHWgs84.addTextChangedListener(this@UTMInternetBaseFragment)
            stationHi.addTextChangedListener(this@UTMInternetBaseFragment)
            baseName.addTextChangedListener(this@UTMInternetBaseFragment)
            stationE.addTextChangedListener(this@UTMInternetBaseFragment)
            stationN.addTextChangedListener(this@UTMInternetBaseFragment)
            corsCodeEdt.addTextChangedListener(this@UTMInternetBaseFragment)
            apnEdt.addTextChangedListener(this@UTMInternetBaseFragment)
            baseAccessPointEdt.addTextChangedListener(this@UTMInternetBaseFragment)

            // The point chosen in the dialog arrives in onItemClick, which fills E, N, height and
            // name.
            selectCode.setOnClickListener {
                val fragment =
                    RadioPointDialog.newInstance("Select Internet Base point name", null, 0)
                fragment.listener = this@UTMInternetBaseFragment
                fragment.show(RadioBaseDialogFragment.findActivity<androidx.fragment.app.FragmentActivity>(context).supportFragmentManager, fragment.tag)
            }

            // The zone is read only when the default database name is non-null and non-empty.
            // Otherwise the hints read "E ()" and "N ()".
            if (DbHelper.getDefaultDatabase(context) != null) {
                if (DbHelper.getDefaultDatabase(context).length > 0) {
                    zone =
                        DbHelper.getUtmProjectionZone(context, DbHelper.getDefaultDatabase(context))
                }
            }
            binding?.stationELay?.hint = "E ($zone)"
            binding?.stationNLay?.hint = "N ($zone)"

            // "mcinet" is used when nothing is saved under APN_SIM_S22. The accepted S22 path
            // writes the edited APN back under that key.
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
            apnEdt.setText(sharedPref.getString("APN_SIM_S22", "mcinet"))

            // Mobile-caster mode builds and sends the message locally. Server mode first asks the
            // backend to verify the CORS code, and the listener is called from
            // loadVerifyCorsCodeData.
            startBtn.setOnClickListener {
                if (mobileCasterBtn.isChecked) {
                    Constants.NTRIP_CASTER.isNtripCaster = true
                    // Ellipsoidal height plus instrument height plus a fixed 0.098 offset, e.g.
                    // 1200.5 + 1.5 + 0.098 = 1202.098.
                    val h = ((stationHWgs84.text.toString().toDouble()) +
                            stationHi.text.toString().toDouble() + 0.098)

                    // convertUtmToPhiLambda takes a list, so the single station point is wrapped
                    // and its result read at index 0.
                    val mutableListPoints: MutableList<Point> = mutableListOf()
                    mutableListPoints.add(
                        Point(
                            baseName.text.toString(),
                            stationE.text.toString(),
                            stationN.text.toString()
                        )
                    )

                    val phiLamdaPoint = DbHelper.convertUtmToPhiLambda(
                        requireContext(),
                        DbHelper.getDefaultDatabase(requireContext()),
                        mutableListPoints,
                        zone
                    )
                    val msg = "${isExternal},${ipCasterEdt.text},${portEdt.text},${phiLamdaPoint[0].latitude.toString().toDouble()},${phiLamdaPoint[0].longitude.toString().toDouble()},${h},SOURCE 0000 /${baseAccessPointCasterEdt.text}\r\n" +
                            "Source-Agent:NTRIP Acme ExtNTRIPServer/1.0\r\n" +
                            "Authorization: Basic ${ToBase64("user:password")}\r\n"
                    listener2?.onNtripInternetBaseS20Ultra(msg, isExternal)
                } else {
                    // With no network reported, only a connection-error snackbar is shown and no
                    // request is made.
                    if (isNetworkAvailable) {
                        val body = JsonObject()

                        // Nothing is sent until a HiroBinStatus has been received, because the
                        // body is built inside this let.
                        binStatus?.let {
                            // Builds a GGA sentence from the receiver's current fix so the backend
                            // gets the station position as NMEA.
                            val ggaText = NtripUtils.GenerateGGAFromLatLon(
                                it.latitude,
                                it.longitude,
                                it.altitude.toDouble(),
                                it.quality.toInt(),
                                it.tracked.toInt()
                            )
                            if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                                body.addProperty("serial", com.solmevio.hctracker.s22.Constants.SERIAL_NUMBER.trim())
                            } else {
                                body.addProperty(
                                    "serial",
                                    Gson().fromJson(App.getDeviceInfo().deviceInfo, DeviceInfoModel::class.java).sn
                                )
                            }
                            body.addProperty("casterName", "Acme_Main_Caster")
                            // corsCode is always present in the body, as an empty string when the
                            // field is blank.
                            if (corsCodeEdt.text.toString().isNotEmpty()) {
                                body.addProperty("corsCode", corsCodeEdt.text.toString())
                            } else {
                                body.addProperty("corsCode", "")
                            }
                            body.addProperty("casterName", "Acme_Main_Caster")
                            // eventData is a JSON-encoded string holding {"nmea": GGA}, not a
                            // nested JSON object.
                            body.addProperty("eventData", "{\"nmea\":\"$ggaText\"}")
                            // The reply arrives through verifyCorsCodeData, which is observed in
                            // loadVerifyCorsCodeData.
                            viewModel.callVerifyCorsCode(body)

                        }
                    } else {
                        showErrorSnackbar(binding!!.root,
                            getString(R.string.connection_error)
                        )
                    }
                }

            }
        }
        // The observer is registered after the view is set up and is tied to viewLifecycleOwner,
        // so it stops with the view.
        loadVerifyCorsCodeData()
    }

    /**
     * Reports true as soon as one up, non-loopback interface has a name containing "wlan" or "ap".
     * It is a substring match on the name only. An exception while listing interfaces is printed
     * and gives false.
     */
    private fun isHotspotOrWifiEnabled(): Boolean {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                if (networkInterface.isUp && !networkInterface.isLoopback) {
                    val name = networkInterface.name
                    if (name.contains("wlan") || name.contains("ap")) {
                        // Either Wi-Fi or Hotspot is enabled
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Returns the first non-loopback IPv4 address on an up wlan/ap interface. Returns null when
     * no wlan/ap interface is up, and shows a snackbar in that case.
     */
    val localIpAddress: String?
        get() {
            // When the check fails, a snackbar is shown and null is returned, which makes the
            // mobile-caster listener undo the check.
            if (!isHotspotOrWifiEnabled()) {
                binding?.root?.let { showErrorSnackbar(it, "\u0644\u0637\u0641\u0627\u064b \u0627\u0628\u062a\u062f\u0627 Hotspot \u0645\u0648\u0628\u0627\u06cc\u0644 \u0631\u0627 \u0631\u0648\u0634\u0646 \u06a9\u0646\u06cc\u062f") }
                return null
            }
            try {
                val interfaces = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val networkInterface = interfaces.nextElement()
                    // Uses the same interface filter as isHotspotOrWifiEnabled. Only IPv4
                    // addresses are returned, and IPv6 addresses on those interfaces are skipped.
                    if (!networkInterface.isUp || networkInterface.isLoopback ||
                        !(networkInterface.name.contains("wlan") || networkInterface.name.contains("ap"))) continue
                    val addresses = networkInterface.inetAddresses
                    while (addresses.hasMoreElements()) {
                        val address = addresses.nextElement()
                        if (!address.isLoopbackAddress && address is Inet4Address) {
                            address.hostAddress?.let { return it }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    /**
     * Switches between two mutually exclusive field sets. true shows the caster IP, port and
     * caster access point. false shows the server IP, APN and access point.
     */
    private fun handleVisibilityItems(isMobileCaster: Boolean) {
        binding?.apply {
            if (isMobileCaster) {
                ipLay.visibility = View.GONE
                apnLay.visibility = View.GONE
                baseAccessPointLay.visibility = View.GONE

                ipCasterLay.visibility = View.VISIBLE
                portLay.visibility = View.VISIBLE
                baseAccessPointCasterLay.visibility = View.VISIBLE
            } else {
                ipLay.visibility = View.VISIBLE
                apnLay.visibility = View.VISIBLE
                baseAccessPointLay.visibility = View.VISIBLE

                ipCasterLay.visibility = View.GONE
                portLay.visibility = View.GONE
                baseAccessPointCasterLay.visibility = View.GONE
            }
        }
    }

    /**
     * Loading opens the blocking dialog, while Success and Error dismiss it. A Success whose
     * message lacks "CORS station event accepted" only dismisses the dialog, and no listener is
     * called.
     */
    private fun loadVerifyCorsCodeData() {
        viewModel.verifyCorsCodeData.observe(viewLifecycleOwner) { res ->
            binding?.run {
                when (res) {
                    is RequestNetwork.Loading -> showLoadingDialog()
                    is RequestNetwork.Success -> {
                        dialogLoading?.dismiss()
                        res.data!!.let { response ->
                            if (response.message.contains("CORS station event accepted")) {
                                val mutableListPoints: MutableList<Point> = mutableListOf()
                                mutableListPoints.add(
                                    Point(
                                        baseName.text.toString(),
                                        stationE.text.toString(),
                                        stationN.text.toString()
                                    )
                                )

                                val phiLamdaPoint = DbHelper.convertUtmToPhiLambda(
                                    requireContext(),
                                    DbHelper.getDefaultDatabase(requireContext()),
                                    mutableListPoints,
                                    zone
                                )
                                // Device checks run in order: S22, then M30, then every other
                                // device gets the S20 Ultra style message.
                                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                                    listener2?.let {
                                        // Saves the APN for the next start of this screen. Host,
                                        // port, user, password and access point are persisted
                                        // asynchronously, and the access point collector in
                                        // onViewCreated then receives them.
                                        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
                                        sharedPref.edit().putString("APN_SIM_S22", apnEdt.text.toString()).apply()

                                        lifecycleScope.launch {
                                            storeManager?.saveInternetBaseNtrip(
                                                response.host, response.port, response.user,
                                                response.password, baseAccessPointEdt.text.toString()
                                            )
                                        }
                                        // Records the station as a base point in the default
                                        // database. A failure is only printed, so the listener is
                                        // still called.
                                        try {
                                            DbHelper.AddNewBasePoint(
                                                requireContext(),
                                                DbHelper.getDefaultDatabase(requireContext()),
                                                GisPointAdapter.GisPointToPoint(getGisPoint()),
                                                getStatDescription(),
                                                "Internet Base"
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                        val latLngGoogle =
                                            LatLng(
                                                phiLamdaPoint[0].latitude,
                                                phiLamdaPoint[0].longitude
                                            )
                                        // The S22 height adds that device's ANTENNA_PHASE instead
                                        // of the fixed 0.098 offset used by the other message
                                        // paths.
                                        val hi =
                                            stationHWgs84.text.toString().toDouble() + stationHi.text.toString()
                                                .toDouble() + com.solmevio.hctracker.s22.Constants.ANTENNA_PHASE
                                        it.onNtripInternetBase(
                                            ntripProtocol.toString(),
                                            response.host,
                                            response.port,
                                            response.user,
                                            response.password,
                                            apnEdt.text.toString(),
                                            baseAccessPointEdt.text.toString(),
                                            latLngGoogle,
                                            hi.toString()
                                        )
                                    }
                                } else if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                                    listener2?.let {
                                        val latLngGoogle =
                                            LatLng(
                                                phiLamdaPoint[0].latitude,
                                                phiLamdaPoint[0].longitude
                                            )
                                        val hi =
                                            stationHWgs84.text.toString().toDouble() + stationHi.text.toString()
                                                .toDouble() + ConstantM30.ANTENNA_PHASE
                                        // The M30 variant takes latitude, longitude and height as
                                        // numbers, plus the casterCheckBox state as the caster
                                        // flag.
                                        it.onNtripInternetBaseCasterS30(
                                            response.host,
                                            response.port,
                                            baseAccessPointEdt.text.toString(),
                                            apnEdt.text.toString(),
                                            response.user, response.password, latLngGoogle.latitude,
                                            latLngGoogle.longitude, hi, casterCheckBox.isChecked
                                        )
                                    }
                                } else {
                                    // Same height rule as the mobile-caster path, e.g. 1200.5 +
                                    // 1.5 + 0.098 = 1202.098. The message is filled with the host,
                                    // port and credentials from the reply.
                                    val h =
                                        (stationHWgs84.text.toString().toDouble() + stationHi.text.toString()
                                            .toDouble() + 0.098)
                                    val msg =
                                        "$isExternal,${response.host},${response.port},${phiLamdaPoint[0].latitude.toString().toDouble()},${phiLamdaPoint[0].longitude.toString().toDouble()},$h,SOURCE ${response.password} /${baseAccessPointEdt.text}\r\n" +
                                                "Source-Agent:NTRIP Acme ExtNTRIPServer/1.0\r\n" +
                                                "Authorization: Basic ${ToBase64(response.user + ":" + response.password)}\r\n"
                                    // The reply is also copied into the global
                                    // Constants.NTRIP_SERVER, which outside this fragment holds
                                    // the last accepted server. port.toInt() requires the reply
                                    // port to be numeric.
                                    Constants.NTRIP_SERVER.host = response.host
                                    Constants.NTRIP_SERVER.port = response.port.toInt()
                                    Constants.NTRIP_SERVER.user = response.user
                                    Constants.NTRIP_SERVER.password = response.password
                                    Constants.NTRIP_SERVER.mountPoint = baseAccessPointEdt.text.toString()
                                    listener2?.onNtripInternetBaseS20Ultra(msg, isExternal)
                                }
                            }
                        }
                    }
                    is RequestNetwork.Error -> {
                        dialogLoading?.dismiss()
                        showErrorSnackbar(binding!!.root, res.message!!)
                    }
                }
            }
        }
    }

    /**
     * Kotlin's toByteArray encodes the string as UTF-8. Because NO_WRAP is not set, the Android
     * encoder ends its output with a line break, and the CRLF flag makes that break \r\n.
     */
    private fun ToBase64(item: String): String {
        val encodedString = Base64.encodeToString(
            item.toByteArray(),
            Base64.CRLF
        )
        return encodedString
    }

    /**
     * Converts the current E and N fields with the zone and returns only the latitude. getlambda
     * does the same conversion again for the longitude.
     */
    private fun getPhi(): Double {
        return DbHelper.utmToPhiLambda(
            context,
            DbHelper.getDefaultDatabase(context),
            binding?.stationE?.text.toString(),
            binding?.stationN?.text.toString(),
            zone
        ).latitude
    }

    /**
     * Same conversion as getPhi, returning the longitude that getGisPoint stores as X.
     */
    private fun getlambda(): Double {
        return DbHelper.utmToPhiLambda(
            context,
            DbHelper.getDefaultDatabase(context),
            binding?.stationE?.text.toString(),
            binding?.stationN?.text.toString(),
            zone
        ).longitude
    }

    /**
     * Mutates and returns the last received averaged point, or a new point dated now, with empty
     * accuracy fields, if none arrived. X holds longitude and Y latitude. Altitude is formatted to
     * four decimals.
     */
    private fun getGisPoint(): GisPoint? {
        if (lastPoint == null)
            lastPoint = GisPoint("" + System.currentTimeMillis(), "", "", "", "", "", "", "", "")
        lastPoint?.setY("" + getPhi())
        lastPoint?.setX("" + getlambda())
        // Takes the height from the WGS84 height field in the four-decimal format of df. A
        // non-numeric field throws here.
        lastPoint?.altitude = df.format(binding?.stationHWgs84?.text.toString().toDouble())
        binding?.apply {
            lastPoint?.name = baseName.text.toString()
            lastPoint?.setAntenna_heigth(stationHi.text.toString())
        }
        return lastPoint
    }

    /**
     * A new non-cancelable dialog with a transparent background is created for each Loading state.
     * Only the most recent one is referenced in dialogLoading and dismissed by Success or Error.
     */
    private fun showLoadingDialog() {
        dialogLoading = Dialog(requireContext())
        val dialogBinding = LoadingDialogBinding.inflate(layoutInflater)
        dialogLoading?.apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(dialogBinding.root)
            setCancelable(false)
            create()
            show()
        }
    }

    /**
     * Gives the database description for the saved base point, chosen by the useAveraging
     * checkbox.
     */
    private fun getStatDescription(): String {
        val sb = StringBuilder()

        if (binding?.useAveraging!!.isChecked) {
            sb.append("Internet base Avg point")
        } else {
            sb.append("Internet base point")
        }
        return sb.toString()
    }

    /**
     * Converts the chosen point to UTM in the current zone. The point's x is passed as longitude
     * and y as latitude, matching how getGisPoint stores them.
     */
    override fun onItemClick(position: GisPoint?, gisPointList: List<GisPoint>?) {
        val point = DbHelper.getUtmPoint(
            context, DbHelper.getDefaultDatabase(context),
            position!!.x.toDouble(),
            position.y.toDouble(),
            zone
        )
        // When formatting the converted easting or northing fails, both fields stay "0".
        var e = "0"
        var n = "0"
        try {
            e = df.format(point.easting)
            n = df.format(point.northing)
        } catch (ex: Exception) {

        }

        // These setText calls fire onTextChanged, so the start button state follows the filled-in
        // point.
        binding?.apply {
            stationE.setText(e)
            stationN.setText(n)
            stationHWgs84.setText(df.format(position.altitude.toDouble()))
            baseName.setText(position.name)
        }
    }

    override fun onStart() {
        super.onStart()
        // Opens the window in which both onMessageEvent handlers receive events. onStop closes it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only onTextChanged acts. This callback and afterTextChanged are empty because TextWatcher
     * requires all three.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


    }

    /**
     * Checks every required field, not only the changed one. Caster mode needs E, N, name, WGS84
     * height and instrument height. Server mode also needs the CORS code, APN and access point.
     * Disabled is tinted grey_10 and enabled blue_800.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding?.apply {
            if (mobileCasterBtn.isChecked) {
                if (stationE.text.toString().length == 0 || stationN.text.toString().length == 0 || baseName.text.toString().length == 0 || stationHWgs84.text.toString().length == 0 || stationHi.text.toString().length == 0) {
                    Timber.v("disabled")
                    startBtn.isEnabled = false
                    startBtn.supportBackgroundTintList =
                        ContextCompat.getColorStateList(requireActivity(), R.color.grey_10)
                } else {
                    startBtn.isEnabled = true
                    Timber.v("enabled")
                    startBtn.supportBackgroundTintList =
                        ContextCompat.getColorStateList(requireActivity(), R.color.blue_800)
                }
            } else {
                if (stationE.text.toString().length == 0 || stationN.text.toString().length == 0 || baseName.text.toString().length == 0 || stationHWgs84.text.toString().length == 0 || stationHi.text.toString().length == 0 || corsCodeEdt.text.toString().length == 0 || apnEdt.text.toString().length == 0 || baseAccessPointEdt.text.toString().length == 0) {
                    Timber.v("disabled")
                    startBtn.isEnabled = false
                    startBtn.supportBackgroundTintList =
                        ContextCompat.getColorStateList(requireActivity(), R.color.grey_10)
                } else {
                    startBtn.isEnabled = true
                    Timber.v("enabled")
                    startBtn.supportBackgroundTintList =
                        ContextCompat.getColorStateList(requireActivity(), R.color.blue_800)
                }
            }
        }

    }

    /**
     * Left empty: the button state is already updated in onTextChanged.
     */
    override fun afterTextChanged(s: Editable?) {

    }

}
