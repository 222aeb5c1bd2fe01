/*
 * Collects a base station's UTM easting, northing, WGS84 height, antenna height and name, stores
 * that point through DbHelper and passes its geographic coordinates and the radio settings to a
 * BaseRadioListener. The fields are typed in or filled from a point picked in RadioPointDialog,
 * which is converted to UTM in the zone of the default database. A text watcher enables the start
 * button only while all five fields hold text. Power and frequency come from SettingUtils, and the
 * protocol buttons are built after a delay from the device's radio model and cannot be changed
 * here. On start, the S22 and M30 device flags pick one of the listener's three callbacks, and for
 * any other device the activity is finished afterwards.
 */
package com.solmevio.hctracker.activities.ui.base

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Constants
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.deviceinfo.DeviceInfoModel
import com.solmevio.hctracker.activities.ui.setting.SettingUtils
import com.solmevio.hctracker.databinding.FragmentUtmRadioBaseBinding
import com.solmevio.hctracker.fragments.RadioBaseDialogFragment
import com.solmevio.hctracker.fragments.RadioPointDialog
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.parseDoubleLenient2
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.utils.GisPointAdapter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * The fragment is its own click, text-change, checked-change and point-picked listener, so the
 * five input fields share one onTextChanged and the start and power buttons share one onClick.
 */
class UTMRadioBaseFragment : Fragment(),
    RadioPointDialog.OnItemClickListener, TextWatcher,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set in onCreateView and cleared in onDestroy; the binding accessor below throws
     * NullPointerException outside that span.
     */
    private var _binding: FragmentUtmRadioBaseBinding? = null
    private val binding get() = _binding!!

    /**
     * getGisPoint fills and returns this same object, so a base point that is saved carries any
     * extra fields of the last GisPoint posted on EventBus.
     */
    private var lastPoint: GisPoint? = null

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(avgPoint: GisPoint) {
        // Set here, or by getGisPoint when none has come. getGisPoint overwrites its coordinates,
        // name and heights but keeps any other fields from the event.
        lastPoint = avgPoint
    }



    /**
     * Only logged in onClick; every start callback goes to listener2.
     */
    var listener: BaseRadioListener? = null
    /**
     * Receives the start callbacks and is set by newInstance or setSelectionListener. It lives in
     * a field, not in the arguments bundle. While it is null, the start button saves no point and
     * calls nothing, because each branch is wrapped in listener2?.apply.
     */
    private var listener2: BaseRadioListener? = null

    private lateinit var settingUtil: SettingUtils


    companion object {
        @JvmStatic
        fun newInstance(listener: BaseRadioListener): UTMRadioBaseFragment {
            val fragment = UTMRadioBaseFragment()
            val bundle = Bundle()

            fragment.listener2 = listener
            fragment.arguments = bundle

            return fragment
        }
    }

    fun setSelectionListener(listener: BaseRadioListener) {
        listener2 = listener
    }

    /**
     * UTM zone of the default database, used in the field hints and in every UTM conversion; it
     * stays empty when there is no default database name.
     */
    private var zone = ""

    /**
     * Rounds to four decimals with a dot separator and no grouping, whatever the device locale:
     * 123.456789 becomes "123.4568" and 5 becomes "5.0000".
     */
    private var df = DecimalFormat("######0.0000", DecimalFormatSymbols.getInstance(Locale.US))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUtmRadioBaseBinding.inflate(layoutInflater)

        // The start button and the three power buttons all route to onClick, which acts only on
        // the start button's id.
        binding.baseStartRadioBtn.setOnClickListener(this)

        // Every one of these fields triggers the same check of all five, so the order in which
        // they are filled does not matter.
        binding.stationHWgs84.addTextChangedListener(this)
        binding.stationHi.addTextChangedListener(this)
        binding.baseName.addTextChangedListener(this)
        binding.stationE.addTextChangedListener(this)
        binding.stationN.addTextChangedListener(this)

        // The S22 start path uses neither the power selection nor the log file option, so both are
        // hidden.
        if(ServiceConnectionBluetoothClassic.IS_DEVICE_S22){
            binding.basePowerSelectionSection.visibility = View.GONE
            binding.logFileInBaseMode.visibility = View.GONE
        }

        // The M30 path reads the power buttons but not the log file option.
        if(ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30){
            binding.logFileInBaseMode.visibility = View.GONE
        }

        binding.powerLow.setOnClickListener(this)
        binding.powerMedium.setOnClickListener(this)
        binding.powerHigh.setOnClickListener(this)

        settingUtil = SettingUtils(requireContext())

        // Returns at once; the protocol buttons appear about 2.3 seconds later.
        createProtocolRadioButton()



        // Only these three saved strings check a button. Any other value leaves the group
        // unchecked, so onClick gets index -1 on devices that are neither S22 nor M30, and then no
        // start callback runs.
        if(settingUtil.radioPowerValue == "0.5W"){

            binding.powerLow.isChecked = true
        }
        if(settingUtil.radioPowerValue == "1W"){

            binding.powerMedium.isChecked = true
        }
        if(settingUtil.radioPowerValue == "2W"){

            binding.powerHigh.isChecked = true
        }
        // Display only: onClick reads the frequency from settings, not from this field.
        binding.radioFrequency.setText(settingUtil.radioFrequencyValue)





        // A null or empty default database name leaves zone empty, so the hints read "E ()" and "N
        // ()". A null zone from getUtmProjectionZone throws here.
        if(DbHelper.getDefaultDatabase(context)!=null) {
            if (DbHelper.getDefaultDatabase(context).isNotEmpty()) {
                zone = DbHelper.getUtmProjectionZone(
                    context,
                    DbHelper.getDefaultDatabase(context)
                )!!
            }
        }
        binding.stationELay.hint = "E (${zone})"
        binding.stationNLay.hint = "N (${zone})"

        binding.logFileInBaseMode.setOnCheckedChangeListener{
                buttonView, isChecked ->

        }

        // The pick comes back through onItemClick because this fragment is set as the dialog's
        // listener.
        binding.selectCode.setOnClickListener {

            val selectionDialog = RadioPointDialog.newInstance(
                getString(R.string.select_radio_base_point_name),
                null,
                0
            )
            selectionDialog.setListener(this)
            selectionDialog.show(
                RadioBaseDialogFragment.findActivity<androidx.fragment.app.FragmentActivity>(context).supportFragmentManager,
                selectionDialog.tag
            )
        }


        return binding.root
    }

    /**
     * Fills protocolRadioGroup with one disabled button per protocol that the connected radio
     * offers, and checks the saved one. Runs in the fragment's lifecycleScope.
     */
    private fun createProtocolRadioButton() {
        // Launch a coroutine in the lifecycleScope
        lifecycleScope.launch {

            // The device info JSON is parsed at launch, before the delay, and only its radioModel
            // is used.
            val deviceRadioModel = Gson().fromJson(App.deviceInfo.deviceInfo,DeviceInfoModel::class.java).radioModel
            Log.e("TAGRADIOMODEL", "onCreate: $deviceRadioModel", )
            // Spellings with and without a hyphen map to the same list. The 1018D models also
            // depend on the S22 flag, and any other model, null included, gets the default list.
            val radioProtocols = when (deviceRadioModel) {
                "SDR400" -> Constants.RADIO_PROTOCOLS.sdr400
                "HX-1022D" -> Constants.RADIO_PROTOCOLS.hx_1022d
                "HX-2003D" -> Constants.RADIO_PROTOCOLS.hx_2003d
                "M5" -> Constants.RADIO_PROTOCOLS.m5
                "Radio-S30" -> Constants.RADIO_PROTOCOLS.protocol_s30
                "HX1022D" -> Constants.RADIO_PROTOCOLS.hx_1022d
                "HX2003D" -> Constants.RADIO_PROTOCOLS.hx_2003d
                "HX-DU1018D",
                "HXDU1018D",
                "HX1018D" -> if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) Constants.RADIO_PROTOCOLS.hx_1018d_plus else Constants.RADIO_PROTOCOLS.hx_1018d

                else -> Constants.RADIO_PROTOCOLS.default_protocol
            }

            // The saved protocol is read only after this wait, so a value saved during it is the
            // one that gets checked.
            delay(2300) // non-blocking delay of 2.3 seconds
            val setRadioModelValue = settingUtil.radioProtocolValue
            // Fall back to the first protocol when the saved one is not offered by this radio
            if (!radioProtocols.any { it.equals(setRadioModelValue,true)}) settingUtil.changeRadioProtocolValue(radioProtocols[0])
            // Empties the group before refilling it, so only this list's buttons are shown.
            binding.protocolRadioGroup.removeAllViews()

            radioProtocols.forEach {
                val radioButton = RadioButton(this@UTMRadioBaseFragment.requireContext())
                radioButton.id = View.generateViewId()
                radioButton.text = it
                radioButton.tag = it
                // The buttons are disabled, so the protocol is shown but not chosen here. Because
                // of the fallback above, at least one button matches the saved value, ignoring
                // case.
                radioButton.setEnabled(false)
                radioButton.isChecked = radioButton.text.toString().equals(other = settingUtil.radioProtocolValue,ignoreCase = true)
                radioButton.layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )

                binding.protocolRadioGroup.addView(radioButton)
            }

        }
    }

    /**
     * getPhi and getlambda each run a full UTM-to-geographic conversion of the current E and N
     * text in zone. A start click calls both in getGisPoint and again for the callback.
     */
    private fun getPhi(): Double{
        return DbHelper.utmToPhiLambda(
            context,
            DbHelper.getDefaultDatabase(context),
            binding.stationE.text.toString(),
            binding.stationN.text.toString(),
            zone
        ).latitude
    }
    private fun getlambda(): Double{
        return DbHelper.utmToPhiLambda(
            context,
            DbHelper.getDefaultDatabase(context),
            binding.stationE.text.toString(),
            binding.stationN.text.toString(),
            zone
        ).longitude
    }


    /**
     * This changes lastPoint in place and returns it. If no GisPoint event has arrived since
     * onStart, it is a new point dated now, with empty accuracy fields. y holds latitude, x holds
     * longitude, and altitude is rounded to four decimals. A non-numeric height throws
     * NumberFormatException.
     */
    private fun getGisPoint(): GisPoint?{
        if (lastPoint == null)
            lastPoint = GisPoint("" + System.currentTimeMillis(), "", "", "", "", "", "", "", "")
        lastPoint?.y = getPhi().toString()
        lastPoint?.x = getlambda().toString()
        lastPoint?.altitude = df.format(binding.stationHWgs84.text.toString().toDouble())
        lastPoint?.name = binding.baseName.text.toString()

        //additional parameter
        lastPoint?.antenna_heigth = binding.stationHi.text.toString()

        return lastPoint
    }

    /**
     * Description stored with every base point that onClick saves.
     */
    private fun getStatDescription(): String{
        return "Base point"
    }


    /**
     * Converts the picked point's x and y to UTM in the current zone, then writes easting,
     * northing, height and name into the fields, which triggers onTextChanged. The antenna height
     * field is left as it is, so the start button is enabled only if it already holds text. A null
     * position throws at position!!.
     */
    override fun onItemClick(
        position: GisPoint?,
        gisPointList: List<GisPoint>
    ) {


        Log.d("posss", position?.x.toString())
        val phiLambda = DbHelper.getUtmPoint(
            context,
            DbHelper.getDefaultDatabase(context),
            position!!.x.toDouble(),
            position.y.toDouble(),
            zone
        )
        // Both default to "0". If formatting the easting throws, the inner try is never reached,
        // so the northing stays "0" as well. If only the northing fails, the easting keeps its
        // value.
        var eastdf = "0"
        var northxdf = "0"
        try {
            eastdf = df.format(phiLambda.easting)

            try {
                northxdf = df.format(phiLambda.northing)
            } catch (e: Exception) {

            }
        } catch (e: Exception) {

        }


        binding.stationE.setText(eastdf)
        binding.stationN.setText(northxdf)

        // Outside the try blocks: a non-numeric altitude throws NumberFormatException here.
        binding.stationHWgs84.setText(df.format(position.altitude.toDouble()))
        binding.baseName.setText(position.name)


    }



    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    /**
     * Only emptiness is checked, so text that does not parse as a number still enables the button.
     * onClick relies on E, N, height and Hi parsing as numbers.
     */
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        if (binding.stationE.text.toString().isEmpty()
            || binding.stationN.text.toString().isEmpty()
            || binding.baseName.text.toString().isEmpty()
            || binding.stationHWgs84.text.toString().isEmpty()
            || binding.stationHi.text.toString().isEmpty()
        ) {
            Timber.v("disabled")

            binding.baseStartRadioBtn.isEnabled = false
            // Disabled buttons are tinted grey and enabled ones blue.
            binding.baseStartRadioBtn.supportBackgroundTintList = ContextCompat.getColorStateList(requireActivity(),  R.color.grey_10)
        } else {
            binding.baseStartRadioBtn.isEnabled = true
            Timber.v("enabled")
            binding.baseStartRadioBtn.supportBackgroundTintList = ContextCompat.getColorStateList(requireActivity(),  R.color.blue_800)
        }
    }

    override fun afterTextChanged(p0: Editable?) {
    }


    override fun onClick(v: View?) {
        // Both values are read on every click, power buttons included, before the id is checked. A
        // staticRateValue that is not a float throws on any click.
        val needToSaveSettings = binding.logFileInBaseMode.isChecked

        val rate = settingUtil.staticRateValue.toFloat()

        when (v!!.id) {
            R.id.base_start_radio_btn -> {

                // Position of the checked power button in its group. With none checked,
                // findViewById(-1) gives null and indexOfChild gives -1.
                val radioId: Int = binding.radioGroupPower.checkedRadioButtonId
                val radioButton: View? = binding.radioGroupPower.findViewById(radioId)
                val index: Int = binding.radioGroupPower.indexOfChild(radioButton)

                Log.d("index", "onClick: index" + index)
                Log.d("listener", "onClick: $listener")

                // M30 is tested first, so if both device flags are set, the S30 callback wins.
                if(ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30){
                    listener2?.apply {


                        // The save and the start share one try. A failing save, or a failing
                        // frequency or height parse, skips onBaseRadioStartS30 and only prints the
                        // stack trace.
                        try {
                            DbHelper.AddNewBasePoint(
                                context,
                                DbHelper.getDefaultDatabase(context),
                                GisPointAdapter.GisPointToPoint(getGisPoint()),
                                getStatDescription(),
                                "Base"
                            )

                            // When a channel 10 value is set and the saved frequency contains
                            // "CH9", that value is used. Otherwise the text after the first "-" is
                            // used, so "CH1-463.125" gives 463.125.
                            val frequency = if(settingUtil.radioFrequencyForChannel10Value != "0" && settingUtil.radioFrequencyValue.contains("CH9")){
                                settingUtil.radioFrequencyForChannel10Value.toDouble()
                            }else{
                                settingUtil.radioFrequencyValue.split("-")[1].toDouble()
                            }
                            // Medium power is sent as "LOW"; only the high button gives "HIGH".
                            val powerTxt = if(binding.powerHigh.isChecked) "HIGH" else "LOW"
                            onBaseRadioStartS30(
                                getPhi(),
                                getlambda(),
                                binding.stationHWgs84.text
                                    .toString()
                                    .toDouble(),
                                binding.stationHi.text.toString().toDouble(),
                                frequency = frequency,
                                protocol = settingUtil.radioProtocolValue,
                                power = powerTxt
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }else if(ServiceConnectionBluetoothClassic.IS_DEVICE_S22){
                    listener2?.apply {

                        // Only the save is inside this try. The S22 callback runs even if the save
                        // failed, and the frequency and height parsing below can throw out of
                        // onClick.
                        try {
                            DbHelper.AddNewBasePoint(
                                context,
                                DbHelper.getDefaultDatabase(context),
                                GisPointAdapter.GisPointToPoint(getGisPoint()),
                                getStatDescription(),
                                "Base"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        val frequency = if(settingUtil.radioFrequencyForChannel10Value != "0" && settingUtil.radioFrequencyValue.contains("CH9")){
                            settingUtil.radioFrequencyForChannel10Value.toDouble()
                        }else{
                            settingUtil.radioFrequencyValue.split("-")[1].toDouble()
                        }

                        onBaseRadioStartS22(
                            getPhi(),
                            getlambda(),
                            binding.stationHWgs84.text
                                .toString()
                                .toDouble(),
                            binding.stationHi.text.toString().toDouble(),
                            frequency = frequency,
                            protocol = settingUtil.radioProtocolValue
                        )
                    }
                } else {
                    // Power level is the index plus one: 0, 1 and 2 send 1, 2 and 3. Index -1
                    // matches no branch, so nothing is saved or started.
                    when (index) {
                        0 -> {
                            listener2?.apply {
                                try {
                                    Log.d("addbasepoint", "onClick: ")
                                    DbHelper.AddNewBasePoint(
                                        context,
                                        DbHelper.getDefaultDatabase(context),
                                        GisPointAdapter.GisPointToPoint(getGisPoint()),
                                        getStatDescription(),
                                        "Base"
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // The height is rounded through df first, so 45.123456 is sent as
                                // 45.1235. The S22 and M30 paths send the unrounded value.
                                onBaseRadioStart(
                                    getPhi(),
                                    getlambda(),
                                    df.format(binding.stationHWgs84.text
                                        .toString()
                                        .toDouble()).parseDoubleLenient2(),
                                    binding.stationHi.text.toString().toDouble(), 1,
                                    needToSaveSettings, rate
                                )
                            }

                        }
                        1 -> {
                            listener2?.apply {

                                try {
                                    DbHelper.AddNewBasePoint(
                                        context,
                                        DbHelper.getDefaultDatabase(context),
                                        GisPointAdapter.GisPointToPoint(getGisPoint()),
                                        getStatDescription(),
                                        "Base"
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                onBaseRadioStart(
                                    getPhi(),
                                    getlambda(),
                                    df.format(binding.stationHWgs84.text
                                        .toString()
                                        .toDouble()).toDouble(),
                                    binding.stationHi.text.toString().toDouble(), 2,
                                    needToSaveSettings, rate
                                )
                            }
                        }
                        2 -> {
                            listener2?.apply {
                                try {
                                    DbHelper.AddNewBasePoint(
                                        context,
                                        DbHelper.getDefaultDatabase(context),
                                        GisPointAdapter.GisPointToPoint(getGisPoint()),
                                        getStatDescription(),
                                        "Base"
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                onBaseRadioStart(
                                    getPhi(),
                                    getlambda(),
                                    df.format(binding.stationHWgs84.text
                                        .toString()
                                        .toDouble()).toDouble(),
                                    binding.stationHi.text.toString().toDouble(), 3,
                                    needToSaveSettings, rate
                                )
                            }

                        }
                    }
                }


                // For other devices the activity is finished right after the callback, and also
                // when no branch ran. S22 and M30 keep it open.
                if(!ServiceConnectionBluetoothClassic.IS_DEVICE_S22 && !ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30){
                    activity?.finish()
                }

            }
        }
    }

    /**
     * Events are not sticky, so GisPoints posted while the fragment is stopped never reach
     * lastPoint.
     */
    override fun onStart() {
        super.onStart()
        // Register this fragment to receive events.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregister the fragment when it's no longer visible.
        EventBus.getDefault().unregister(this)
    }

    /**
     * On uncheck, clears E, N and height; through the text watcher this disables the start button.
     * Name and Hi are kept.
     */
    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        if(!p1){
            binding.stationE.setText("")
            binding.stationN.setText("")
            binding.stationHWgs84.setText("")
        }
    }
    /**
     * Any use of binding after this throws.
     */
    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }

    /**
     * onClick chooses one of these by device flag. lat and lon come from getPhi and getlambda,
     * height from the WGS84 height field and hi from the antenna height field.
     */
    interface BaseRadioListener {
        /**
         * power is 1, 2 or 3; logfile is the log file checkbox state; rate is the saved static
         * rate.
         */
        fun onBaseRadioStart(lat: Double, lon: Double, height: Double, hi: Double, power: Int, logfile: Boolean, rate: Float)

        fun onBaseRadioStartS22(
            lat: Double,
            lon: Double,
            height: Double,
            hi: Double,
            frequency: Double,
            protocol: String
        )
        /**
         * power is "HIGH" or "LOW".
         */
        fun onBaseRadioStartS30(
            lat: Double,
            lon: Double,
            height: Double,
            hi: Double,
            frequency: Double,
            protocol: String,
            power: String
        )
    }
}
