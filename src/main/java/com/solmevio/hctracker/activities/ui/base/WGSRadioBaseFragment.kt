/*
 * Collects a base-station position as WGS84 latitude, longitude, height, antenna height and name,
 * then starts base radio output with it. The position can be typed in, picked from saved points
 * through RadioPointDialog, or filled from GisPoint events posted on EventBus while averaging is
 * checked. Every edit to the five fields re-checks whether the start button is enabled. Pressing
 * start saves the point through DbHelper, then calls one of three baseListener methods, chosen by
 * the M30 and S22 device flags; on neither device the activity is then finished. The protocol list
 * is built by a delayed coroutine from the device's radio model.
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
import com.solmevio.hctracker.databinding.FragmentWgsRadioBaseBinding
import com.solmevio.hctracker.fragments.RadioBaseDialogFragment
import com.solmevio.hctracker.fragments.RadioPointDialog
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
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

class WGSRadioBaseFragment : Fragment(), RadioPointDialog.OnItemClickListener,
    CompoundButton.OnCheckedChangeListener, View.OnClickListener, TextWatcher {
    /**
     * Set in onCreateView and cleared in onDestroy; binding gives read-only access, so code that
     * can run late checks it for null.
     */
    private var _binding: FragmentWgsRadioBaseBinding? = null
    private val binding get() = _binding
    private lateinit var settingUtil: SettingUtils
    /**
     * Holds the last averaged point from EventBus, or the point gisPoint creates when none has
     * arrived; gisPoint writes the form values into this same object until a newer event replaces
     * it.
     */
    private var lastPoint: GisPoint? = null
    var listener: UTMRadioBaseFragment.BaseRadioListener? = null
    /**
     * Target of the start request. It is set by newInstance or setSelectionListener. While it is
     * null, start neither saves nor starts anything, but on the default device path the activity
     * is still finished.
     */
    private var baseListener: BaseRadioListener? = null

    /**
     * Delivered on the main thread, and only between onStart and onStop because registration
     * follows those callbacks. The point is always kept in lastPoint but shown only while
     * averaging is checked; y goes to latitude and x to longitude.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(avgPoint: GisPoint) {
        lastPoint = avgPoint
        // Locale.US keeps '.' as the separator so the start path can parse the text back. The '#'
        // integer part means 0.5 is shown as ".50000000" and 12.3456789012 as "12.34567890"; a
        // height of 105.25 becomes "105.250".
        val df = DecimalFormat("#.00000000", DecimalFormatSymbols(Locale.US))
        val dfh = DecimalFormat("#.000", DecimalFormatSymbols(Locale.US))

        if (binding != null && binding!!.useAveraging.isChecked) {
            // setText fires onTextChanged, so a filled averaged point can enable the start button
            // by itself.
            binding!!.stationPhi.setText(df.format(avgPoint.y))
            binding!!.stationLambda.setText(df.format(avgPoint.x))
            binding!!.stationHWgs84.setText(dfh.format(java.lang.Double.valueOf(avgPoint.altitude)))
        }
    }

    /**
     * Alternative to newInstance for supplying the start target; it replaces any earlier listener.
     */
    fun setSelectionListener(listener: BaseRadioListener) {
        baseListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWgsRadioBaseBinding.inflate(layoutInflater)
        if (binding != null) {
            binding!!.wgsBaseStartRadioBtn.setOnClickListener(this)

            // All five inputs share this TextWatcher, so any edit in any of them re-evaluates
            // whether start is allowed.
            binding!!.stationPhi.addTextChangedListener(this)
            binding!!.stationLambda.addTextChangedListener(this)
            binding!!.stationHWgs84.addTextChangedListener(this)
            binding!!.stationHi.addTextChangedListener(this)
            binding!!.baseName.addTextChangedListener(this)

            // Hides the power choice and log-file switch on S22 and M30. The S22 start call takes
            // neither. The M30 call derives power from powerHigh, whose state then comes only from
            // the saved setting restored below.
            if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                binding!!.basePowerSelectionSection.visibility = View.GONE
                binding!!.logFileInBaseMode.visibility = View.GONE
            } else if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30){
                binding!!.basePowerSelectionSection.visibility = View.GONE
                binding!!.logFileInBaseMode.visibility = View.GONE
            }
            // onClick acts only on the start button's id, so a tap here does no more than the
            // RadioButton's own checking.
            binding!!.powerLow.setOnClickListener(this)
            binding!!.powerMedium.setOnClickListener(this)
            binding!!.powerHigh.setOnClickListener(this)

            // Must be assigned before createProtocolRadioButton, whose coroutine reads the
            // protocol setting.
            settingUtil = SettingUtils(requireContext())
            createProtocolRadioButton()

            // Restores the power choice from the stored text. A value matching none of the three
            // leaves the group unchecked. On the default path that gives index -1, which skips
            // both the save and the start.
            if (settingUtil.radioPowerValue.equals("0.5W")) {
                binding!!.powerLow.isChecked = true
            }
            if (settingUtil.radioPowerValue.equals("1W")) {
                binding!!.powerMedium.isChecked = true
            }
            if (settingUtil.radioPowerValue.equals("2W")) {
                binding!!.powerHigh.isChecked = true
            }

            // Shown for reference only; the start path parses the stored setting, not this field.
            binding!!.radioFrequency.setText(settingUtil.radioFrequencyValue)

            // onCheckedChanged clears the coordinates when averaging is switched off.
            binding!!.useAveraging.setOnCheckedChangeListener(this)
            binding!!.logFileInBaseMode.setOnCheckedChangeListener { buttonView, isChecked -> }

            // The chosen point comes back through onItemClick, because the dialog is given this
            // fragment as its listener.
            binding!!.selectCode.setOnClickListener { view ->
                val dialog = RadioPointDialog.newInstance(
                    getString(R.string.select_radio_base_point_name),
                    null, 0
                )
                dialog.setListener(this)
                val activity = RadioBaseDialogFragment.findActivity<androidx.fragment.app.FragmentActivity>(
                    context
                )!!
                dialog.show(activity.supportFragmentManager, dialog.tag)
            }
        }
        return if (binding != null) binding!!.root else null

    }

    /**
     * Each read parses the field text afresh. The start button needs non-empty fields, but text
     * such as "-" still throws NumberFormatException when parsed.
     */
    private val phi: Double
        private get() = binding!!.stationPhi.text.toString().toDouble()
    private val lambda: Double
        private get() = binding!!.stationLambda.text.toString().toDouble()
    /**
     * Returns the same object held in lastPoint, so the coordinate edits below land on the
     * returned point too. Until an averaged point has arrived it is a new point dated now, with
     * empty accuracy fields. A field that is empty or not numeric throws NumberFormatException here.
     */
    private val gisPoint: GisPoint?
        private get() {
            if (lastPoint == null)
                lastPoint = GisPoint("" + System.currentTimeMillis(), "", "", "", "", "", "", "", "")
            val point = lastPoint

            // Averaged or typed, the values come from the same three fields. Altitude is stored as
            // the raw field text, not as a parsed number.
            if (binding!!.useAveraging.isChecked) {
                if (lastPoint != null) {
                    lastPoint!!.setY(binding!!.stationPhi.text.toString().toDouble())
                }
                if (lastPoint != null) {
                    lastPoint!!.setX(binding!!.stationLambda.text.toString().toDouble())
                }
                if (lastPoint != null) {
                    lastPoint!!.setAltitude(binding!!.stationHWgs84.text.toString())
                }
            } else {
                if (lastPoint != null) {
                    lastPoint!!.setY(phi)
                }
                if (lastPoint != null) {
                    lastPoint!!.setX(lambda)
                }
                if (lastPoint != null) {
                    lastPoint!!.setAltitude(binding!!.stationHWgs84.text.toString())
                }
            }
            // point and lastPoint are the same object, so the name and the antenna height text
            // also stay on lastPoint.
            if (point != null) {
                point.name = binding!!.baseName.text.toString()
            }

            if (point != null) {
                point.antenna_heigth = binding!!.stationHi.text.toString()
            }

            return point
        }

    /**
     * Label saved with the base point. It records whether averaging was on at the moment start was
     * pressed.
     */
    private val statDescription: String
        private get() {
            val sb = StringBuilder()
            if (binding!!.useAveraging.isChecked) {
                sb.append("Base Avg point")
            } else {
                sb.append("Base point")
            }
            return sb.toString()
        }

    /**
     * If averaging was checked, unchecking it fires onCheckedChanged, which clears the coordinate
     * fields. Doing that before writing keeps the clear from erasing the picked values. Later
     * averaging events are then no longer shown. Numbers are written with Kotlin's
     * Double.toString, so 45.5 becomes "45.5".
     */
    override fun onItemClick(position: GisPoint?, gisPointList: List<GisPoint>) {
        binding!!.useAveraging.isChecked = false
        if (binding != null) {
            binding!!.stationPhi.setText("" + position!!.y)
            binding!!.stationLambda.setText("" + position.x)
            binding!!.stationHWgs84.setText("" + position.altitude)
            binding!!.baseName.setText(position.name)
        }
    }

    /**
     * Registered only on useAveraging. Turning it off clears latitude, longitude and height but
     * keeps the name and antenna height, which disables start through onTextChanged. Turning it on
     * changes nothing until the next GisPoint event.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (!isChecked) {
            if (binding != null) {
                binding!!.stationPhi.setText("")
                binding!!.stationLambda.setText("")
                binding!!.stationHWgs84.setText("")
            }
        }
    }

    /**
     * savefile and rate are read for every click before the id check.
     */
    override fun onClick(v: View?) {
        val savefile: Boolean = binding!!.logFileInBaseMode.isChecked
        val rate: Float = settingUtil.staticRateValue.toFloat()

        when (v!!.id) {
            R.id.wgs_base_start_radio_btn -> {
                val radioGroup = binding!!.wgsRadioGroupPower

                // Get the ID of the currently selected (checked) RadioButton
                val selectedRadioButtonId = radioGroup.checkedRadioButtonId

                // Get the RadioButton instance by its ID
                val selectedRadioButton: View? = radioGroup.findViewById(selectedRadioButtonId)

                // Get the index of the selected RadioButton
                val t = radioGroup.indexOfChild(selectedRadioButton)
                // The M30 flag is tested first, so if both device flags are set, the M30 path is
                // taken.
                if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                    if (null != baseListener) {
                        try {
                            // The save and the start call share one try here, so a failed save or
                            // parse skips the radio start. In the S22 and default paths, a save
                            // failure is only printed and the start still runs.
                            DbHelper.AddNewBasePoint(
                                context, DbHelper.getDefaultDatabase(context),
                                GisPointAdapter.GisPointToPoint(gisPoint), statDescription, "Base"
                            )
                            // The channel-10 value is used only when it is not "0" and the
                            // frequency setting contains "CH9". Otherwise the text after the first
                            // "-" is parsed, so "A-433.125" gives 433.125, and a setting with no
                            // "-" throws.
                            val frequency = if (settingUtil.radioFrequencyForChannel10Value
                                    .equals("0") || !settingUtil.radioFrequencyValue.contains("CH9")
                            ) {
                                settingUtil.radioFrequencyValue.split("-")[1].toDouble()
                            } else {
                                settingUtil.radioFrequencyForChannel10Value.toDouble()
                            }
                            // The low and medium buttons both send "LOW"; only powerHigh sends
                            // "HIGH".
                            val power = if (binding != null && !binding!!.powerHigh.isChecked) {
                                "LOW"
                            } else {
                                "HIGH"
                            }
                            baseListener!!.onBaseRadioStartS30(
                                this.phi,
                                this.lambda,
                                binding!!.stationHWgs84.text.toString().toDouble(),
                                binding!!.stationHi.text.toString().toDouble(),
                                frequency,
                                settingUtil.radioProtocolValue, power
                            )
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                } else if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    if (null != baseListener) {
                        try {
                            DbHelper.AddNewBasePoint(
                                context, DbHelper.getDefaultDatabase(context),
                                GisPointAdapter.GisPointToPoint(gisPoint), statDescription, "Base"
                            )
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        // Unlike the M30 path, this parse and the listener call sit outside the
                        // try.
                        val frequency = if (settingUtil.radioFrequencyForChannel10Value
                                .equals("0") || !settingUtil.radioFrequencyValue.contains("CH9")
                        ) {
                            settingUtil.radioFrequencyValue.split("-")[1].toDouble()
                        } else {
                            settingUtil.radioFrequencyForChannel10Value.toDouble()
                        }
                        baseListener!!.onBaseRadioStartS22(
                            this.phi,
                            this.lambda,
                            binding!!.stationHWgs84.text.toString().toDouble(),
                            binding!!.stationHi.text.toString().toDouble(),
                            frequency,
                            settingUtil.radioProtocolValue
                        )
                    }
                } else {
                    // t is the checked button's position among the power group's children.
                    // Positions 0, 1 and 2 send power levels 1, 2 and 3. Any other position sends
                    // nothing, and the activity is still finished below.
                    if (0 == t) {
                        if (null != baseListener) {
                            try {
                                DbHelper.AddNewBasePoint(
                                    context, DbHelper.getDefaultDatabase(context),
                                    GisPointAdapter.GisPointToPoint(gisPoint), statDescription, "Base"
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            baseListener!!.onBaseRadioStart(
                                this.phi,
                                this.lambda,
                                binding!!.stationHWgs84.text.toString().toDouble(),
                                binding!!.stationHi.text.toString().toDouble(),
                                1,
                                savefile, rate
                            )
                        }
                    } else if (1 == t) {
                        if (null != baseListener) {
                            try {
                                DbHelper.AddNewBasePoint(
                                    context, DbHelper.getDefaultDatabase(context),
                                    GisPointAdapter.GisPointToPoint(gisPoint), statDescription, "Base"
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            baseListener!!.onBaseRadioStart(
                                this.phi,
                                this.lambda,
                                binding!!.stationHWgs84.text.toString().toDouble(),
                                binding!!.stationHi.text.toString().toDouble(),
                                2,
                                savefile,
                                rate
                            )
                        }
                    } else if (2 == t) {
                        if (null != baseListener) {
                            try {
                                DbHelper.AddNewBasePoint(
                                    context, DbHelper.getDefaultDatabase(context),
                                    GisPointAdapter.GisPointToPoint(gisPoint), statDescription, "Base"
                                )
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            baseListener!!.onBaseRadioStart(
                                this.phi,
                                this.lambda,
                                binding!!.stationHWgs84.text.toString().toDouble(),
                                binding!!.stationHi.text.toString().toDouble(),
                                3,
                                savefile,
                                rate
                            )
                        }
                    }
                }
                // Only the default device path closes the hosting activity; on S22 and M30 the
                // screen stays open after start.
                if (!ServiceConnectionBluetoothClassic.IS_DEVICE_S22 && !ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                    if (activity != null) requireActivity().finish()
                }
            }
        }
    }

    /**
     * Runs on the fragment's lifecycleScope, so it is cancelled when the fragment is destroyed. It
     * parses the stored device-info JSON into DeviceInfoModel and maps radioModel to the list of
     * protocols it allows.
     */
    private fun createProtocolRadioButton() {
        lifecycleScope.launch {
            val gson = Gson()
            var deviceInfo = gson.fromJson(
                App.getDeviceInfo().getDeviceInfo(),
                DeviceInfoModel::class.java
            )

            val radioModel = deviceInfo.radioModel
            Log.e("TAGRADIOMODEL", "onCreate: $radioModel")

            // Model names must match exactly, with their hyphenated spellings listed as
            // alternatives. The 1018 family gets a separate list on S22, and any unknown model
            // gets the default list.
            val radioProtocolList: List<String> = when (radioModel) {
                "SDR400" -> {
                    Constants.RADIO_PROTOCOLS.sdr400
                }

                "HX1022D", "HX-1022D" -> {
                    Constants.RADIO_PROTOCOLS.hx_1022d
                }

                "HX2003D", "HX-2003D" -> {
                    Constants.RADIO_PROTOCOLS.hx_2003d
                }

                "HXDU1018D", "HX-DU1018D", "HX1018D" -> {
                    if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) Constants.RADIO_PROTOCOLS.hx_1018d_plus
                    else Constants.RADIO_PROTOCOLS.hx_1018d
                }

                "M5" -> {
                    Constants.RADIO_PROTOCOLS.m5
                }

                "Radio-S30" -> {
                    Constants.RADIO_PROTOCOLS.protocol_s30
                }

                else -> {
                    Constants.RADIO_PROTOCOLS.default_protocol
                }
            }

            // The group is validated and rebuilt only after this fixed 2.3 s wait.
            delay(2300L)

            //check the selected protocol validate with list of protocols for the current radio model
            val selectedProtocol = settingUtil.radioProtocolValue
            var validProtocol = false

            // The match ignores case; the loop keeps scanning after a hit, but the result is the
            // same.
            for (i in radioProtocolList.indices) {
                if (radioProtocolList[i].equals(selectedProtocol, true)) {
                    validProtocol = true
                }
            }

            if (!validProtocol) {
                // Falls back to the model's first protocol and stores it, so the checks below see
                // the new value. This requires a non-empty list.
                settingUtil.changeRadioProtocolValue(radioProtocolList[0])
            }

            // Populate the protocol RadioGroup with a RadioButton per protocol
            if (binding != null) {
                // Clears the group first so that a repeated call does not duplicate the buttons.
                binding!!.protocolRadioGroup.removeAllViews()
                for (i in radioProtocolList.indices) {
                    val data = radioProtocolList[i]
                    // The buttons are disabled, so the group only displays the stored protocol and
                    // cannot change it. The button whose text matches the setting, ignoring case,
                    // starts checked.
                    val radioButton = RadioButton(requireContext())
                    // A unique id lets the RadioGroup track which generated child is checked.
                    radioButton.id = View.generateViewId()
                    radioButton.text = data
                    radioButton.tag = data
                    radioButton.isEnabled = false
                    radioButton.isChecked =
                        radioButton.text.toString().equals(settingUtil.radioProtocolValue, true)

                    // Set layout params for RadioButtons inside the RadioGroup
                    val layoutParams = RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    radioButton.layoutParams = layoutParams

                    binding!!.protocolRadioGroup.addView(radioButton)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Start is enabled only when all five fields are non-empty. Whitespace counts as content, so a
     * name of " " passes. The tint shows the state: blue_800 when enabled, grey_10 when disabled.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (binding != null) {
            if (binding!!.stationPhi.text.toString().length != 0 &&
                binding!!.stationLambda.text.toString().length != 0 &&
                binding!!.stationHWgs84.text.toString().length != 0 &&
                binding!!.stationHi.text.toString().length != 0 &&
                binding!!.baseName.text.toString().length != 0
            ) {
                binding!!.wgsBaseStartRadioBtn.isEnabled = true
                binding!!.wgsBaseStartRadioBtn.supportBackgroundTintList =
                    ContextCompat.getColorStateList(requireActivity(), R.color.blue_800)
                Timber.v("enabled")
            } else {
                Timber.v("disabled")
                binding!!.wgsBaseStartRadioBtn.isEnabled = false
                binding!!.wgsBaseStartRadioBtn.supportBackgroundTintList =
                    ContextCompat.getColorStateList(requireActivity(), R.color.grey_10)
            }

        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * Registration lasts only while started; sticky is false, so points posted while stopped are
     * not delivered.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released here rather than in onDestroyView, so the view tree stays
        // referenced until the fragment itself is destroyed.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: BaseRadioListener): WGSRadioBaseFragment {
            val fragment = WGSRadioBaseFragment()
            val args = Bundle()
            fragment.baseListener = listener
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Start targets for the three device paths. lat and lon come from the latitude and longitude
     * fields, height from the height field and hi from the antenna-height field. The default path
     * sends power 1 to 3 with the log flag and rate. S22 sends frequency and protocol, and M30
     * adds a "LOW" or "HIGH" power string.
     */
    interface BaseRadioListener {
        fun onBaseRadioStart(
            lat: Double,
            lon: Double,
            height: Double,
            hi: Double,
            power: Int,
            logfile: Boolean,
            rate: Float
        )

        fun onBaseRadioStartS22(
            lat: Double,
            lon: Double,
            height: Double,
            hi: Double,
            frequency: Double,
            protocol: String
        )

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
