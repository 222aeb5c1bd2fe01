/*
 * A form for setting up a base station that streams corrections over the internet. Position fields
 * are filled from EventBus GisPoint events, from a picked stored point or by hand, and a shared
 * TextWatcher enables the start button. Start takes one of two paths. In mobile-caster mode it
 * builds a comma-separated message and passes it straight to listener2. Otherwise it posts a JSON
 * check through ViewModelDevices, and the verifyCorsCodeData observer saves the settings, stores
 * the base point and hands the returned credentials to the listener method chosen by device flag.
 * listener2 must be set through newInstance, and events arrive only between onStart and onStop.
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
import android.widget.Toast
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
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.deviceinfo.DeviceInfoModel
import com.solmevio.hctracker.databinding.FragmentNtripInternetBaseBinding
import com.solmevio.hctracker.databinding.LoadingDialogBinding
import com.solmevio.hctracker.fragments.RadioBaseDialogFragment
import com.solmevio.hctracker.fragments.RadioPointDialog
import com.solmevio.hctracker.m30.ConstantM30
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.Constants.SERIAL_NUMBER
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.server.data.stored.StoredManager
import com.solmevio.hctracker.server.utils.network.RequestNetwork
import com.solmevio.hctracker.server.utils.showErrorSnackbar
import com.solmevio.hctracker.server.viewmodel.ViewModelDevices
import com.solmevio.hctracker.utils.GisPointAdapter
import dagger.hilt.android.AndroidEntryPoint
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

@AndroidEntryPoint
class WGS84InternetBaseFragment : Hilt_WGS84InternetBaseFragment(),
    RadioPointDialog.OnItemClickListener, TextWatcher {

    /**
     * Set in onCreateView; binding is the nullable view of it, so blocks wrapped in binding?.let
     * or apply are skipped when no view exists.
     */
    private var _binding: FragmentNtripInternetBaseBinding? = null
    private val binding get() = _binding


    /**
     * Latest averaged point from EventBus; getGisPoint edits this same object in place before it
     * is written to the database.
     */
    private var lastPoint: GisPoint? = null
    /**
     * Replaced by a new Dialog on each Loading response; dismissed on Success or Error.
     */
    private var dialogLoading: Dialog? = null
    private val viewModel: ViewModelDevices by viewModels()
    /**
     * Created in onCreateView, so it is non-null by the time onViewCreated starts collecting from
     * it.
     */
    var storeManager: StoredManager? = null
    /**
     * Only newInstance assigns this; while it is null, every dispatch through ?. does nothing.
     */
    var listener2: BaseInternetListener? = null
    /**
     * Latest receiver status; the start button's verification request is built only when this is
     * non-null.
     */
    private var binStatus: HiroBinStatus? = null
    /**
     * Only read when calling onNtripInternetBase, where it is passed as a string.
     */
    var ntripProtocol: Int = 1
    /**
     * Becomes the first comma field of the text message: "I" when simCardBtn is picked, "E" for
     * androidBtn and for mobile caster.
     */
    var isExternal: String = "E"

    /**
     * Host callbacks; loadVerifyCorsCodeData picks one by device flag, and the mobile-caster path
     * always uses onNtripInternetBaseS20Ultra.
     */
    interface BaseInternetListener {
        fun onTcpInternetBase(
            ip: String,
            port: String,
            apn: String,
            latLng: LatLng,
            height: String
        )

        /**
         * Called on the IS_DEVICE_S22 path; height arrives as the text of hWgs84 + hi + the s22
         * ANTENNA_PHASE sum.
         */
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

        fun onNtripInternetBaseByNav(
            ip: String,
            port: String,
            accessPoint: String,
            user: String,
            password: String,
            lat: Double,
            lng: Double,
            height: Double,
        )

        // DEVICE S20
        fun onNtripInternetBaseS20Ultra(msg: String, connMethod: String)


        // DEVICE M30
        fun onNtripInternetBaseCasterS30(
            ip: String,
            port: String,
            accessPoint: String,
            apn: String,
            username: String,
            password: String,
            lat: Double,
            lng: Double,
            height: Double,
            isCaster: Boolean
        )
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(avgPoint: GisPoint) {
        lastPoint = avgPoint
        val decimal = DecimalFormat("#.00000000", DecimalFormatSymbols(Locale.US))
        val dec = DecimalFormat("#.000", DecimalFormatSymbols(Locale.US))
        binding?.let {
            if (it.useAveraging.isChecked) {
                it.stationPhi.setText(decimal.format(avgPoint.y.toDouble()))
                it.stationLambda.setText(decimal.format(avgPoint.x.toDouble()))
                it.stationHWgs84.setText(dec.format(avgPoint.altitude.toDouble()))
            }
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(binStatus: HiroBinStatus) {
        this.binStatus = binStatus
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated from the fragment's own layoutInflater and not attached to container; the
        // returned root is attached by the fragment system.
        _binding = FragmentNtripInternetBaseBinding.inflate(layoutInflater)
        storeManager =
            StoredManager(requireContext())
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {

            // The SIM/Android choice is only shown for DEVICE_MODEL_S20_Ultra. Both choices switch
            // to the non-caster layout and differ only in isExternal.
            if (App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra) {
                tvSendRtcm.visibility = View.VISIBLE
                radioGroup.visibility = View.VISIBLE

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

                        else -> {}
                    }
                }
            } else {
                radioGroup.visibility = View.GONE
                tvSendRtcm.visibility = View.GONE
            }

            // When checked and no hotspot address is found, the toggle is reverted to androidBtn.
            // When an address is found, the caster fields are prefilled with that address, port
            // 2101 and access point HIROBASE.
            mobileCasterBtn.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked && getLocalIpAddress() == null) {
                    mobileCasterBtn.isChecked = false
                    androidBtn.isChecked = true
                } else {
                    isExternal = "E"
                    handleVisibilityItems(true)
                    ipCasterEdt.setText(getLocalIpAddress())
                    portEdt.setText("2101")
                    baseAccessPointCasterEdt.setText("HIROBASE")
                }
            }

            // AUTO SET CACHE LAST DATA SAVED
            lifecycleScope.launch {
                storeManager?.getInternetBaseNtrip()?.collect {
                    val ip = it[0]
                    val port = it[1]
                    // Index 4 matches the fifth argument of saveInternetBaseNtrip, which is the
                    // access point text, so it goes into baseAccessPointEdt.
                    val password = it[4]

                    if (port != null) {
                        portEdt.setText(port)
                    }

                    // With nothing stored, the default is "H_" plus a serial: the trimmed
                    // SERIAL_NUMBER when the IS_DEVICE_S22 flag is set, else sn from the device
                    // info JSON. For example, " 1234 " becomes "H_1234".
                    if (password.isNullOrEmpty()) {
                        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                            baseAccessPointEdt.setText("H_" + SERIAL_NUMBER.trim())
                        } else {
                            val deviceInfoModel = Gson().fromJson(
                                App.getDeviceInfo().getDeviceInfo(),
                                DeviceInfoModel::class.java
                            )
                            baseAccessPointEdt.setText("H_" + deviceInfoModel.sn)
                        }
                    } else {
                        baseAccessPointEdt.setText(password)
                    }
                }
            }

            // All eight fields share this watcher, so any edit re-runs the start-button check in
            // onTextChanged. ipCasterEdt and portEdt are not watched.
            baseName.addTextChangedListener(this@WGS84InternetBaseFragment)
            stationPhi.addTextChangedListener(this@WGS84InternetBaseFragment)
            stationLambda.addTextChangedListener(this@WGS84InternetBaseFragment)
            stationHWgs84.addTextChangedListener(this@WGS84InternetBaseFragment)
            stationHi.addTextChangedListener(this@WGS84InternetBaseFragment)
            corsCodeEdt.addTextChangedListener(this@WGS84InternetBaseFragment)
            apnEdt.addTextChangedListener(this@WGS84InternetBaseFragment)
            baseAccessPointEdt.addTextChangedListener(this@WGS84InternetBaseFragment)

            // The chosen point comes back through onItemClick.
            selectCode.setOnClickListener {
                val dialog: RadioPointDialog =
                    RadioPointDialog.newInstance("Select Internet Base point name", null, 0)
                dialog.setListener(this@WGS84InternetBaseFragment)
                dialog.show(
                    RadioBaseDialogFragment.findActivity<androidx.fragment.app.FragmentActivity>(context).supportFragmentManager,
                    dialog.tag
                )
            }

            // AUTO SET APN
            val sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(requireContext())
            // Falls back to "mcinet" until a successful verification saves the APN under the same
            // key.
            val savedApn =
                sharedPreferences.getString("APN_SIM_S22", "mcinet")
            apnEdt.setText(savedApn)


            startBtn.setOnClickListener {

                if (mobileCasterBtn.isChecked) {
                    Constants.NTRIP_CASTER.isNtripCaster = true
                    // Antenna height plus the fixed 0.098; for example, hWgs84 100.0 and hi 1.5
                    // give 101.598.
                    val hi = (stationHWgs84.text.toString()
                        .toDouble() + stationHi.text.toString()
                        .toDouble() + 0.098)
                    // Format: isExternal,ip,port,lat,lon,height,SOURCE 0000 /accessPoint, then
                    // CRLF-separated agent and Authorization lines. ToBase64 output already ends
                    // in CRLF, so the message ends with an empty line.
                    val text = isExternal + "," + ipCasterEdt.text + "," + portEdt.text + "," +
                            stationPhi.text.toString().toDouble() + "," +
                            stationLambda.text.toString().toDouble() + "," + hi +
                            ",SOURCE 0000 /" + baseAccessPointEdt.text +
                            "\r\nSource-Agent:NTRIP Hiro ExtNTRIPServer/1.0" +
                            "\r\n" +
                            "Authorization: Basic " + ToBase64("0000:0000") + "\r\n"
                    listener2?.onNtripInternetBaseS20Ultra(text, isExternal)

                } else {

                    // checkFillField requires seven fields and not corsCode, whereas onTextChanged
                    // also requires corsCode before the button can be pressed.
                    if (checkFillField()) {
                        if (isNetworkAvailable) {
                            val jsonObject = JsonObject()

                            // With no HiroBinStatus received yet, nothing is sent and nothing is
                            // shown.
                            binStatus?.let { stats ->
                                val dataH =
                                    NtripUtils.GenerateGGAFromLatLon(
                                        stats.latitude, stats.longitude, stats.altitude.toDouble(),
                                        stats.quality.toInt(), stats.tracked.toInt()
                                    )

                                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                                    jsonObject.addProperty("serial", SERIAL_NUMBER.trim())
                                } else {
                                    val deviceInfoModel = Gson().fromJson(
                                        App.getDeviceInfo().getDeviceInfo(),
                                        DeviceInfoModel::class.java
                                    )
                                    jsonObject.addProperty("serial", deviceInfoModel.sn)
                                }

                                jsonObject.addProperty("casterName", "Hiromap_Main_Caster")
                                // An empty CORS code is still sent, as an empty string property.
                                if (corsCodeEdt.text.toString().isNotEmpty()) {
                                    jsonObject.addProperty("corsCode", corsCodeEdt.text.toString())
                                } else {
                                    jsonObject.addProperty("corsCode", "")
                                }

                                // eventData is a JSON document nested as a string value, not as an
                                // object.
                                jsonObject.addProperty("eventData", "{\"nmea\":\"$dataH\"}")
                                // The reply arrives through verifyCorsCodeData, handled in
                                // loadVerifyCorsCodeData.
                                viewModel.callVerifyCorsCode(jsonObject)
                            }

                        } else {
                            _binding!!.root.showErrorSnackbar(getString(R.string.connection_error))
                        }

                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.please_fill_all_the_fields),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }


        // Registered after the views are wired, and tied to viewLifecycleOwner so it stops with
        // the view.
        loadVerifyCorsCodeData()

    }


    private fun loadVerifyCorsCodeData() {
        // Loading shows a blocking dialog. Success persists the APN, the server settings and the
        // base point, then dispatches. Error dismisses the dialog and shows the server message.
        viewModel.verifyCorsCodeData.observe(viewLifecycleOwner) { response ->
            binding?.let { binding ->
                if (response is RequestNetwork.Loading) {
                    showLoadingDialog()
                } else if (response is RequestNetwork.Success) {
                    dialogLoading?.dismiss()

                    // FIX APN SIM
                    PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                        .putString("APN_SIM_S22", binding.apnEdt.text.toString()).apply()

                    lifecycleScope.launch {
                        // The order host, port, user, password, access point gives the indices
                        // that onViewCreated reads back (1 for port, 4 for access point).
                        storeManager?.saveInternetBaseNtrip(
                            response.data!!.host, response.data!!.port,
                            response.data!!.user,
                            response.data!!.password,
                            binding.baseAccessPointEdt.text.toString()
                        )


                        // A database failure is only printed, so dispatch still goes ahead.
                        // getGisPoint also updates lastPoint from the form here.
                        try {
                            DbHelper.AddNewBasePoint(
                                requireContext(),
                                DbHelper.getDefaultDatabase(requireContext()),
                                GisPointAdapter.GisPointToPoint(getGisPoint()),
                                getStatDescription(),
                                "Internet Base"
                            )
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                        }

                        // Only a message containing this phrase leads to a dispatch; any other
                        // success is persisted but sends nothing to the device.
                        if (response.data!!.message.contains("CORS station event accepted")) {
                            // Get info connected to device S22
                            if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                                listener2?.onNtripInternetBase(
                                    ntripProtocol.toString(),
                                    response.data!!.host, response.data!!.port,
                                    response.data!!.user,
                                    response.data!!.password,
                                    apn = binding.apnEdt.text.toString(),
                                    accessPoint = binding.baseAccessPointEdt.text.toString(),
                                    latLng = LatLng(
                                        binding.stationPhi.text.toString().toDouble(),
                                        binding.stationLambda.text.toString().toDouble()
                                    ),
                                    (binding.stationHWgs84.text.toString()
                                        .toDouble() + binding.stationHi.text.toString()
                                        .toDouble() + com.solmevio.hctracker.s22.Constants.ANTENNA_PHASE).toString()
                                )
                            } else if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                                // Here the height is passed as a Double with
                                // ConstantM30.ANTENNA_PHASE added, and casterCheckBox's state is
                                // passed along too.
                                listener2?.let { listener ->
                                    val latLng = LatLng(
                                        binding.stationPhi.text.toString().toDouble(),
                                        binding.stationLambda.text.toString().toDouble()
                                    )
                                    listener.onNtripInternetBaseCasterS30(
                                        response.data!!.host, response.data!!.port,
                                        binding.baseAccessPointEdt.text.toString(),
                                        binding.apnEdt.text.toString(),
                                        response.data!!.user,
                                        response.data!!.password,
                                        latLng.latitude,
                                        latLng.longitude,
                                        binding.stationHWgs84.text.toString()
                                            .toDouble() + binding.stationHi.text.toString()
                                            .toDouble() + ConstantM30.ANTENNA_PHASE,
                                        binding.casterCheckBox.isChecked
                                    )
                                }
                            } else {
                                // Same layout as the mobile-caster message, but host, port, SOURCE
                                // password and the Authorization user:password pair come from the
                                // server response.
                                val hi = (binding.stationHWgs84.text.toString()
                                    .toDouble() + binding.stationHi.text.toString()
                                    .toDouble() + 0.098)
                                val text = isExternal + "," + response.data!!.host + "," +
                                        response.data!!.port + "," +
                                        binding.stationPhi.text.toString().toDouble() + "," +
                                        binding.stationLambda.text.toString().toDouble() + "," + hi +
                                        ",SOURCE " + response.data!!.password + " /" + binding.baseAccessPointEdt.text +
                                        "\r\nSource-Agent:NTRIP Hiro ExtNTRIPServer/1.0" +
                                        "\r\n" +
                                        "Authorization: Basic " + ToBase64(
                                    response.data!!.user + ":" + response.data!!.password
                                ) +
                                        "\r\n"


                                // Stored in the global NTRIP_SERVER settings before dispatch; a
                                // non-numeric port makes toInt throw.
                                Constants.NTRIP_SERVER.host = response.data!!.host
                                Constants.NTRIP_SERVER.port = response.data!!.port.toInt()
                                Constants.NTRIP_SERVER.user = response.data!!.user
                                Constants.NTRIP_SERVER.password = response.data!!.password
                                Constants.NTRIP_SERVER.mountPoint = binding.baseAccessPointEdt.text.toString()
                                listener2?.onNtripInternetBaseS20Ultra(text, isExternal)
                            }
                        }

                    }

                } else if (response is RequestNetwork.Error) {
                    dialogLoading?.dismiss()
                    _binding!!.root.showErrorSnackbar(response.message!!)
                }
            }
        }
    }


    /**
     * True as soon as an up, non-loopback interface has "wlan" or "ap" anywhere in its name
     * (substring match). An enumeration failure is printed and counts as false.
     */
    private fun isHotspotOrWifiEnabled(): Boolean {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                if (networkInterface.isUp && !networkInterface.isLoopback) {
                    // بررسی اینترفیس‌های مرتبط با Wi-Fi یا Hotspot
                    if (networkInterface.name.contains("wlan") || networkInterface.name.contains("ap")) {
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
     * Returns the first non-loopback IPv4 address of an up Wi-Fi or hotspot interface, in
     * enumeration order.
     */
    fun getLocalIpAddress(): String? {

        // Shows the snackbar and returns null, so the mobile-caster toggle reverts to androidBtn.
        if (!isHotspotOrWifiEnabled()) {
            _binding?.root?.let { view ->
                view.showErrorSnackbar("لطفاً ابتدا Hotspot موبایل را روشن کنید")
            }
            return null
        }

        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                // Uses the same name filter as isHotspotOrWifiEnabled; loopback addresses are
                // dropped below instead of by interface.
                if (!networkInterface.isUp || !(networkInterface.name.contains("wlan") || networkInterface.name.contains("ap"))) continue
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        // IPv6 addresses are skipped; the first IPv4 text, such as a dotted quad,
                        // is returned at once.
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
     * true switches to the caster layout (caster IP, port, caster access point). false shows IP,
     * APN and access point, and hides port.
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
     * Without NO_WRAP, Android wraps the output at 76 characters and ends it with a line break;
     * the CRLF flag makes those breaks CRLF pairs.
     */
    fun ToBase64(item: String): String =
        Base64.encodeToString(item.toByteArray(), Base64.CRLF)


    private fun showLoadingDialog() {
        // The dialog is not cancelable, so it stays until the observer dismisses it on Success or
        // Error.
        dialogLoading = Dialog(requireContext())
        val dialogLoadingBinding = LoadingDialogBinding.inflate(layoutInflater)

        dialogLoading?.apply {
            this.window?.setBackgroundDrawableResource(android.R.color.transparent)
            this.setContentView(dialogLoadingBinding.root)
            this.setCancelable(false)
            this.create()
            this.show()
        }
    }


    /////////////////////////// AVG POINT ////////////////////
    fun getStatDescription(): String {
        // Saved as the database description of the base point; the !! throws if the view is gone.
        val ret = StringBuilder()
        if (_binding?.useAveraging!!.isChecked) {
            ret.append("Internet base Avg point")
        } else {
            ret.append("Internet base point")
        }
        return ret.toString()
    }


    companion object {
        @JvmStatic
        fun newInstance(
            listener: BaseInternetListener
        ): WGS84InternetBaseFragment {
            // The listener is held in a field, not in the arguments Bundle, which stays empty.
            return WGS84InternetBaseFragment().apply {
                this.listener2 = listener
                arguments = Bundle()
            }
        }
    }


    private fun getPhi(): Double {
        return binding?.stationPhi?.text.toString().toDouble()
    }

    private fun getLambda(): Double {
        return binding?.stationLambda?.text.toString().toDouble()
    }


    /**
     * Returns lastPoint itself, updated in place from the form; until a GisPoint event has arrived
     * it is a new point dated now, with empty accuracy fields. Both branches parse the same
     * fields, and a non-numeric entry throws.
     */
    fun getGisPoint(): GisPoint? {
        if (lastPoint == null)
            lastPoint = GisPoint("" + System.currentTimeMillis(), "", "", "", "", "", "", "", "")
        // pt and lastPoint are the same object, so name and antenna height are also set on
        // lastPoint.
        var pt = lastPoint
        if (binding?.useAveraging!!.isChecked) {
            lastPoint?.setY(_binding?.stationPhi?.text.toString().toDouble())
            lastPoint?.setX(_binding?.stationLambda?.text.toString().toDouble())
            lastPoint?.altitude = _binding?.stationHWgs84?.text.toString()
        } else {
            lastPoint?.setY(getPhi())
            lastPoint?.setX(getLambda())
            lastPoint?.altitude = _binding?.stationHWgs84?.text.toString()
        }

        // Name and antenna height are kept as raw field text, not parsed.
        pt?.name = _binding?.baseName?.text.toString()
        pt?.antenna_heigth = _binding?.stationHi?.text.toString()

        return pt
    }


    ///////////////////////////// CHECK VALIDITY /////////////////////////////
    private fun checkFillField(): Boolean {
        binding?.apply {
            // This return leaves checkFillField itself, since apply is inlined; false comes only
            // from a missing binding.
            return (stationHi.text.toString().isNotEmpty() &&
                    baseName.text.toString().isNotEmpty() &&
                    stationHWgs84.text.toString().isNotEmpty() &&
                    stationLambda.text.toString().isNotEmpty() &&
                    stationPhi.text.toString().isNotEmpty() &&
                    apnEdt.text.toString().isNotEmpty() &&
                    baseAccessPointEdt.text.toString().isNotEmpty())

        }
        return false
    }


    override fun onItemClick(position: GisPoint?, gisPointList: MutableList<GisPoint>?) {
        // Unchecking averaging stops later GisPoint events from overwriting the chosen
        // coordinates; the setText calls re-run the start-button check.
        binding?.let { binding ->
            binding.useAveraging.isChecked = false
            if (position != null) {
                binding.stationPhi.setText(position.y)
                binding.stationLambda.setText(position.x)
                binding.stationHWgs84.setText(position.altitude)
                binding.baseName.setText(position.name)
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Events are not sticky, so points or statuses posted while stopped are never received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Mobile-caster mode needs five fields; otherwise corsCode, APN and access point are also
        // required. Enabled buttons are tinted blue_800 and disabled ones grey_10. Switching the
        // caster toggle alone does not re-run this check.
        binding?.let { binding ->
            if (binding.mobileCasterBtn.isChecked) {
                if (binding.baseName.text.toString().isEmpty() ||
                    binding.stationPhi.text.toString().isEmpty() ||
                    binding.stationLambda.text.toString().isEmpty() ||
                    binding.stationHWgs84.text.toString().isEmpty() ||
                    binding.stationHi.text.toString().isEmpty()
                ) {
                    Timber.v("disabled")
                    // btn Start NTRIP
                    binding.startBtn.isEnabled = false
                    binding.startBtn.supportBackgroundTintList = ContextCompat.getColorStateList(
                        requireActivity(), R.color.grey_10
                    )
                } else {
                    binding.startBtn.isEnabled = true
                    Timber.v("enabled")
                    // btn Start NTRIP
                    binding.startBtn.supportBackgroundTintList = ContextCompat.getColorStateList(
                        requireActivity(), R.color.blue_800
                    )
                }
            } else {
                if (binding.baseName.text.toString().isEmpty() ||
                    binding.stationPhi.text.toString().isEmpty() ||
                    binding.stationLambda.text.toString().isEmpty() ||
                    binding.stationHWgs84.text.toString().isEmpty() ||
                    binding.stationHi.text.toString().isEmpty() ||
                    binding.corsCodeEdt.text.toString().isEmpty() ||
                    binding.apnEdt.text.toString().isEmpty() ||
                    binding.baseAccessPointEdt.text.toString().isEmpty()
                ) {
                    Timber.v("disabled")
                    // btn Start NTRIP
                    binding.startBtn.isEnabled = false
                    binding.startBtn.supportBackgroundTintList = ContextCompat.getColorStateList(
                        requireActivity(), R.color.grey_10
                    )
                } else {
                    binding.startBtn.isEnabled = true
                    Timber.v("enabled")
                    // btn Start NTRIP
                    binding.startBtn.supportBackgroundTintList = ContextCompat.getColorStateList(
                        requireActivity(), R.color.blue_800
                    )
                }

            }
        }

    }

    override fun afterTextChanged(s: Editable?) {

    }
}
