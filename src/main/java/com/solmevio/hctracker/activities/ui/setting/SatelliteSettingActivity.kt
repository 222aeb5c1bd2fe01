/*
 * Lets the user view and edit the satellite cutoff angle, the RTK timeout, which of four
 * constellations are used and, on some devices, a PPP correction type. On creation it registers
 * for sticky EventBus events. These fill the fields and become the baseline that the text watcher
 * and checkbox listener compare against to set the change flags. The device-family flags pick
 * which command path is used to read settings and to send them on save: CommandsM30, Converter for
 * S22, or BoardCommander for the rest. The Set button is enabled only while both numeric fields
 * are non-empty and at least one constellation is checked.
 */
package com.solmevio.hctracker.activities.ui.setting

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.solmevio.hctracker.App
import com.solmevio.hctracker.DeviceStatus
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.deviceinfo.DeviceInfoModel
import com.solmevio.hctracker.databinding.ActivitySatelliteSettingBinding
import com.solmevio.hctracker.m30.CommandsM30
import com.solmevio.hctracker.m30.ConstantM30
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.Converter
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.nordicsemi.android.nrftoolbox.profile.BleProfileService
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander
import no.nordicsemi.android.nrftoolbox.uart.UARTService
import no.nordicsemi.android.nrftoolbox.uart.UARTService.UARTBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen bound to UARTService through the base class, and itself the checked-change listener for
 * the GPS, GLONASS, BeiDou and Galileo boxes, which onCreateView registers.
 */
class SatelliteSettingActivity : BleProfileServiceReadyActivity<UARTBinder>(),
    CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned in onCreateView before EventBus registration, because sticky events are delivered
     * during register and their handlers write to these views.
     */
    private lateinit var binding: ActivitySatelliteSettingBinding

    /**
     * Key strings for the HDOP, VDOP and PDOP limits, reachable without an instance of the
     * activity.
     */
    companion object {
        var HDOP_LIMIT_KEY: String = "hdopLimitKey"
        var VDOP_LIMIT_KEY: String = "vdopLimitKey"
        var PDOP_LIMIT_KEY: String = "pdopLimitKey"
    }

    /**
     * Non-null only between onServiceBound and onServiceUnbound.
     */
    private var mServiceBinder: UARTBinder? = null
    /**
     * Created in onCreateView and used there to parse the stored device info string.
     */
    private var gson: Gson? = null
    private var deviceInfoModel: DeviceInfoModel? = null
    private var deviceInfoString: String? = ""

    /**
     * Each flag is true while the matching UI differs from the last value received by event; the
     * S10 Lite save path needs at least one of them true before it offers to reboot and apply.
     */
    private var cutoffAngleChanged: Boolean = false
    private var timeoutChanged: Boolean = false
    private var constellationChanged: Boolean = false
    /**
     * Baselines start at 0 and a default mask so comparisons work before any event arrives; for
     * example, typing 10 before any CutoffAngle event compares against "0" and sets
     * cutoffAngleChanged.
     */
    private var cutoffAngle: Events.CutoffAngle? = Events.CutoffAngle(0)
    private var rtkTimeout: Events.RtkTimeout? = Events.RtkTimeout(0)
    private var mask: Events.ConstellationMask? = Events.ConstellationMask()

    /**
     * Because the subscription is sticky, the last posted CutoffAngle arrives on the main thread
     * as soon as onCreateView registers. The baseline is stored before the text is set, so once
     * the watcher is attached, the text change it sees compares equal and clears
     * cutoffAngleChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(cutoffAngle: Events.CutoffAngle) {
        Log.d("cutoffangle", "onMessageEvent: "+cutoffAngle.cutoffAngle)
        this.cutoffAngle = cutoffAngle
        if (cutoffAngle.cutoffAngle == 0) {
            Log.d("cutoffangle", "onMessageEvent: "+cutoffAngle.cutoffAngle)
            binding.cutoffAngleValue.setText("5")
        }
        binding.cutoffAngleValue.setText(cutoffAngle.cutoffAngle.toString())
    }

    /**
     * Same pattern as the cutoff handler: store the baseline first, then show its value, so the
     * watcher's comparison ends with timeoutChanged false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(rtkTimeout: Events.RtkTimeout) {
        this.rtkTimeout = rtkTimeout
        Log.d("timeout", "onMessageEvent: timeout" + rtkTimeout.rtkTimeout)
        if (rtkTimeout.rtkTimeout.toString() == "20") {
            binding.rtkTimeoutValue.setText("20")
        }
        binding.rtkTimeoutValue.setText(rtkTimeout.rtkTimeout.toString())
    }

    /**
     * Stores the mask before updating the boxes. Any box whose state actually changes fires
     * onCheckedChanged, which then compares against this new mask and leaves constellationChanged
     * false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(mask: Events.ConstellationMask) {
        Log.d("gpsenabled", "onMessageEvent: " + mask.isGpsEnabled)
        Log.d("qzsenabled", "onMessageEvent: " + mask.isQzsEnabled)

        this.mask = mask

        binding.gpsCheck.setChecked(mask.isGpsEnabled)
        binding.glonassCheck.setChecked(mask.isGlonassEnabled)
        binding.beidouCheck.setChecked(mask.isBeidouEnabled)
        binding.galileoCheck.setChecked(mask.isGalileoEnabled)
    }

    /**
     * The toolbar's up arrow acts as back; other items go straight to the base handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Unregisters so no further sticky events reach this instance's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        // For S22, reads back what Converter stored on save. A stored cutoff of "0" or no stored
        // constellation clears CHECK_STORED_CUT_OFF; for example, "15" with only GPS stored leaves
        // the flag alone.
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
            val cutOffAngle = Converter.getCutOffAngle()
            val satGp = Converter.getSatGp()
            val satGa = Converter.getSatGa()
            val satGl = Converter.getSatGl()
            val satBd = Converter.getSatBd()

            if (cutOffAngle == "0" || (!satGp && !satGa && !satGl && !satBd)) {
                Constants.CHECK_STORED_CUT_OFF = false
            }
        }
    }

    /**
     * Runs for each of the four constellation boxes, including changes made by the mask handler,
     * and recomputes both constellationChanged and the Set button state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.id == R.id.gps_check) {
            Log.d("gpschecked", "onCheckedChanged:gps1 "+binding.gpsCheck.isChecked)
            Log.d("btnischecked", "onCheckedChanged:gps2 "+isChecked)
            // The flag is recomputed over all four boxes after the branches. The baseline is the
            // mask from the last ConstellationMask event.
            constellationChanged = binding.gpsCheck.isChecked != mask!!.isGpsEnabled
        } else if (buttonView.id == R.id.glonass_check) {
            constellationChanged = binding.glonassCheck.isChecked != mask!!.isGlonassEnabled
        } else if (buttonView.id == R.id.beidou_check) {
            constellationChanged = binding.beidouCheck.isChecked != mask!!.isBeidouEnabled
        } else if (buttonView.id == R.id.galileo_check) {
            constellationChanged = binding.galileoCheck.isChecked != mask!!.isGalileoEnabled
        }
        // Example: with a baseline of GPS only, unchecking GPS and checking Galileo gives two
        // mismatches and true; checking GPS again and unchecking Galileo brings back equality and
        // false.
        constellationChanged = binding.gpsCheck.isChecked != mask!!.isGpsEnabled ||
            binding.glonassCheck.isChecked != mask!!.isGlonassEnabled ||
            binding.beidouCheck.isChecked != mask!!.isBeidouEnabled ||
            binding.galileoCheck.isChecked != mask!!.isGalileoEnabled

        // Having no constellation checked disables and greys the button regardless of the text
        // fields; otherwise both fields must also be non-empty.
        if (!binding.gpsCheck.isChecked && !binding.glonassCheck.isChecked && !binding.beidouCheck.isChecked && !binding.galileoCheck.isChecked) {
            binding.setSatelliteSettings.setEnabled(false)
            binding.setSatelliteSettings.setSupportBackgroundTintList(
                ContextCompat.getColorStateList(this, R.color.grey_10)
            )
        } else {
            if (binding.cutoffAngleValue.text.toString().length != 0 && binding.rtkTimeoutValue.text.toString().length != 0) {
                binding.setSatelliteSettings.setEnabled(true)
                binding.setSatelliteSettings.setSupportBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.primary_blue
                    )
                )
            } else {
                binding.setSatelliteSettings.setEnabled(false)
                binding.setSatelliteSettings.setSupportBackgroundTintList(
                    ContextCompat.getColorStateList(this, R.color.grey_10)
                )
            }
        }
    }

    /**
     * The base class calls these as the UART service binds and unbinds.
     */
    override fun onServiceBound(binder: UARTBinder) {
        mServiceBinder = binder
    }

    override fun onServiceUnbound() {
        mServiceBinder = null
    }

    /**
     * Base-class hooks this screen leaves empty: no default device name, no about text, no scan
     * filter UUIDs and no default UI reset.
     */
    override fun getDefaultDeviceName(): Int {
        return 0
    }

    override fun getAboutTextId(): Int {
        return 0
    }

    override fun getFilterUUID(): Array<UUID> {
        return arrayOf()
    }

    override fun setDefaultUI() {

    }

    /**
     * Tells the base class which service to bind; its binder type is what onServiceBound receives.
     */
    override fun getServiceClass(): Class<out BleProfileService> {
        return UARTService::class.java
    }

    /**
     * Order matters here: inflate, register for sticky events (which fill the views), request
     * device values, set up the PPP section, then attach watchers and listeners, and finally
     * compute the first button state.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {
        binding = ActivitySatelliteSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)

        // M30 devices are asked for the RTK timeout and satellite setting through CommandsM30; the
        // S22 path sends no request here.
        if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
            CommandsM30.getRtkTimeout()
            CommandsM30.getSatelliteSetting()

        }

        // Parsed only for the firmware check below; model may be null, so the firmware is read
        // with a safe call and a null version fails the check.
        val model = Gson().fromJson(
            App.getDeviceInfo().deviceInfo,
            DeviceInfoModel::class.java
        )

        // PPP options are offered on S22, M30 and S20 Ultra with firmware newer than 2.0.7.B15
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30 || (App.getDeviceStatus().roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra && compareFirmwareVersion(
                model?.fw
            ))
        ) {
            // Shows the PPP choice between two mutually exclusive boxes whose label text is what
            // gets saved under PPP_TYPE.
            binding.linearPPP.visibility = View.VISIBLE
            if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                // Sends the PPP type request in a coroutine; the 800 ms delay comes after the
                // request and nothing in the coroutine follows it, so the rest of onCreateView
                // does not wait.
                lifecycleScope.launch {
                    CommandsM30.getPPPType()
                    delay(800)
                }
                // M30 relabels the boxes, so on this device the listeners store "HAS" or "BDS" as
                // PPP_TYPE, and the default read below is "BDS".
                binding.e6Check.text="HAS"
                binding.b2Check.text="BDS"
                Log.e("TAGWWQW", "onCreateView: "+ConstantM30.PPP_TYPE_S30 )
                val defaultTypeM30 = PreferenceManager.getDefaultSharedPreferences(this@SatelliteSettingActivity)
                    .getString(
                        "PPP_TYPE",
                        "BDS"
                    )
                // A stored value that matches neither label, such as "E6-HAS" written on another
                // device, runs neither branch and leaves the boxes as the layout set them.
                if (defaultTypeM30 == "HAS") {
                    binding.e6Check.isChecked=true
                    binding.b2Check.isChecked=false
                } else if (defaultTypeM30 == "BDS") {
                    binding.b2Check.isChecked=true
                    binding.e6Check.isChecked=false
                }

            }else{
                // Non-M30 devices default to "E6-HAS", so on first use the E6 box starts checked.
                val defaultType = PreferenceManager.getDefaultSharedPreferences(this@SatelliteSettingActivity)
                    .getString(
                        "PPP_TYPE",
                        "E6-HAS"
                    )
                if (defaultType == "E6-HAS") {
                    binding.e6Check.isChecked=true
                    binding.b2Check.isChecked=false
                } else if (defaultType == "B2b-PPP") {
                    binding.b2Check.isChecked=true
                    binding.e6Check.isChecked=false
                }
            }



            // These listeners are attached after the initial checks above, so restoring the stored
            // type does not write it back. Checking one box unchecks the other and saves the
            // checked box's text; unchecking saves nothing, so the last checked type stays stored.
            binding.e6Check.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    binding.b2Check.isChecked=false
                    PreferenceManager.getDefaultSharedPreferences(this)
                        .edit()
                        .putString("PPP_TYPE", binding.e6Check.text.toString()).apply()
                }
            }

            // Mirror of the E6 listener, with the same exclusion and the same way of saving.
            binding.b2Check.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        binding.e6Check.isChecked=false
                        PreferenceManager.getDefaultSharedPreferences(this)
                            .edit()
                            .putString("PPP_TYPE", binding.b2Check.text.toString()).apply()
                    }
            }
        } else {
            // Devices outside the PPP branch read the cutoff angle, timeout and mask through
            // BoardCommander and hide the PPP section.
            BoardCommander.getInstance().getCutoffAngle()
            BoardCommander.getInstance().getRtkTimeout()
            BoardCommander.getInstance().getConstellationMask()
            binding.linearPPP.visibility = View.GONE
        }

        gson = Gson()

        // Sets the toolbar as the action bar with a back arrow, which onOptionsItemSelected
        // handles.
        setSupportActionBar(binding.satelliteSettingToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }

        // Attached only after registration, so values set by sticky events during register did not
        // trigger them; later events and user edits do.
        binding.cutoffAngleValue.addTextChangedListener(MyTextWatcher(binding.cutoffAngleValue))
        binding.rtkTimeoutValue.addTextChangedListener(MyTextWatcher(binding.rtkTimeoutValue))
        binding.gpsCheck.setOnCheckedChangeListener(this)
        binding.glonassCheck.setOnCheckedChangeListener(this)
        binding.beidouCheck.setOnCheckedChangeListener(this)
        binding.galileoCheck.setOnCheckedChangeListener(this)

        // The linear10 section is hidden only on S22.
        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
            binding.linear10.visibility = View.GONE
        } else {

            binding.linear10.visibility = View.VISIBLE

        }

        // The first button state looks only at the two text fields; the checkbox rule is applied
        // once a box or a field changes.
        if (binding.cutoffAngleValue.text.toString().length != 0 && binding.rtkTimeoutValue.text.toString().length != 0) {
            binding.setSatelliteSettings.setEnabled(true)
            binding.setSatelliteSettings.setSupportBackgroundTintList(
                ContextCompat.getColorStateList(this, R.color.primary_blue)
            )
        } else {
            binding.setSatelliteSettings.setEnabled(false)
            binding.setSatelliteSettings.setSupportBackgroundTintList(
                ContextCompat.getColorStateList(this, R.color.grey_10)
            )
        }

        // Parses the same device info again into deviceInfoModel, and only when the string is
        // non-empty.
        deviceInfoString = App.getDeviceInfo().deviceInfo
        if (deviceInfoString != null && deviceInfoString!!.length > 0) deviceInfoModel =
            gson!!.fromJson(
                deviceInfoString,
                DeviceInfoModel::class.java
            )

        // Save handler. S10 Lite applies changes through a reboot confirmation. Every other device
        // validates, sends by device family and closes.
        binding.setSatelliteSettings.setOnClickListener {
            Log.d(
                "settingdevmodel",
                "onCreateView: devmodel" + App.getDeviceStatus().roverInfo.deviceModel
            )
            Log.d("constellationchange", "onCreateView: changeddd" + constellationChanged)
            Log.d("timeoutchange", "onCreateView: changeddd2" + timeoutChanged)
            Log.d("cutoffchange", "onCreateView: changeddd3" + cutoffAngleChanged)

            if (App.deviceStatus.roverInfo.deviceModel == DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE) {
                // validateInputs runs first, so a range toast can appear even when nothing
                // changed. Failing validation or having no change closes the screen without
                // sending anything.
                if (validateInputs() && (cutoffAngleChanged || timeoutChanged || constellationChanged)) {
                    AlertDialog.Builder(this)
                        .setMessage("Device reboot is required to apply the settings. Are you sure you want to reboot device?")
                        .setPositiveButton(
                            "OK"
                        ) { dialog: DialogInterface?, which: Int ->

                            BoardCommander.getInstance().setCutoffAngle(
                                binding.cutoffAngleValue.text.toString().toInt()
                            )
                            BoardCommander.getInstance().setRtkTimeout(
                                binding.rtkTimeoutValue.text.toString().toInt()
                            )

                            // Argument order here is GPS, GLONASS, BeiDou, Galileo, and the three
                            // trailing flags are always false on this path.
                            BoardCommander.getInstance().setConstellationMask(
                                binding.gpsCheck.isChecked,
                                binding.glonassCheck.isChecked,
                                binding.beidouCheck.isChecked, binding.galileoCheck.isChecked,
                                false, false, false
                            )

                            // Closes only after OK. The dialog has no negative button, so
                            // dismissing it leaves the screen open with the edits in place.
                            finish()
                        }.create().show()
                } else {
                    finish()
                }
            } else {

                // On this path an invalid entry shows a toast and keeps the screen open; a valid
                // one sends and then finishes.
                if (validateInputs()) {
                    if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {
                        lifecycleScope.launch {
                            // CommandsM30 takes GPS, GLONASS, Galileo, BeiDou, then angle and
                            // timeout, which is a different order from BoardCommander, so keep the
                            // argument order matched to each API.
                            CommandsM30.setSatelliteSetting(
                                binding.gpsCheck.isChecked,
                                binding.glonassCheck.isChecked,
                                binding.galileoCheck.isChecked,
                                binding.beidouCheck.isChecked,
                                binding.cutoffAngleValue.text.toString().toInt(),
                                binding.rtkTimeoutValue.text.toString().toInt()
                            )
                        }
                    } else {
                        if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                            // Stores the values as strings through Converter, which onDestroy
                            // reads back. The send call then takes GPS, Galileo, GLONASS, BeiDou,
                            // an order different from storeSatellites.
                            Converter.storeCutOffAngle(binding.cutoffAngleValue.text.toString())
                            Converter.storeRTKTimeout(binding.rtkTimeoutValue.text.toString())
                            Converter.storeSatellites(
                                binding.gpsCheck.isChecked,
                                binding.glonassCheck.isChecked,
                                binding.galileoCheck.isChecked,
                                binding.beidouCheck.isChecked
                            )
                            Converter.sendCommandSatellite(
                                binding.gpsCheck.isChecked,
                                binding.galileoCheck.isChecked,
                                binding.glonassCheck.isChecked,
                                binding.beidouCheck.isChecked
                            )
                            // Marks the satellite setting as changed and resets the two call flags
                            // in Constants after an S22 save.
                            Constants.IS_CHANGED_SATELLITE = true
                            Constants.ONCE_CALL_SAVE_LIST = false
                            Constants.FIRST_CALL = false
                        } else {
                            BoardCommander.getInstance().setCutoffAngle(
                                binding.cutoffAngleValue.text.toString().toInt()
                            )
                            BoardCommander.getInstance().setRtkTimeout(
                                binding.rtkTimeoutValue.text.toString().toInt()
                            )

                            BoardCommander.getInstance().setConstellationMask(
                                binding.gpsCheck.isChecked,
                                binding.glonassCheck.isChecked,
                                binding.beidouCheck.isChecked, binding.galileoCheck.isChecked,
                                false, false, false
                            )

                        }

                    }
                    finish()
                }
            }
        }
    }


    /**
     * Numeric form of a firmware string such as "2.0.7.B15", compared field by field in
     * compareFirmwareVersion.
     */
    private data class FirmwareVersion(
        val major: Int,
        val minor: Int,
        val patch: Int,
        val letter: String,
        val build: Int
    ) {
        companion object {
            fun parse(rawVersion: String?): FirmwareVersion? {
                if (rawVersion.isNullOrBlank()) {
                    return null
                }

                val trimmed = rawVersion.trim()
                // Needs three dot-separated numbers, an optional dot, one letter and a number.
                // "2.0.7.B15" gives 2, 0, 7, "B", 15; "2.0.7b3" gives letter "B" and build 3;
                // "2.0.7" has no letter, so parse returns null.
                val regex = Regex("^(\\d+)\\.(\\d+)\\.(\\d+)\\.?([A-Za-z])(\\d+)$")
                val matchResult = regex.matchEntire(trimmed) ?: return null

                return FirmwareVersion(
                    major = matchResult.groupValues[1].toInt(),
                    minor = matchResult.groupValues[2].toInt(),
                    patch = matchResult.groupValues[3].toInt(),
                    letter = matchResult.groupValues[4].uppercase(),
                    build = matchResult.groupValues[5].toInt()
                )
            }
        }
    }


    /**
     * True only for a version strictly newer than 2.0.7.B15, with fields compared in order major,
     * minor, patch, letter, build. "2.0.8.A1" passes on patch, "2.0.7.B16" passes on build,
     * "2.0.7B15" is equal and fails, and an unparseable or null version fails.
     */
    private fun compareFirmwareVersion(version: String?): Boolean {
        val requiredVersion = "2.0.7.B15"
        val fwVersion = FirmwareVersion.parse(version)
        val minimumVersion = FirmwareVersion.parse(requiredVersion) ?: return false

        if (fwVersion == null) {
            return false
        }

        if (fwVersion.major != minimumVersion.major) {
            return fwVersion.major > minimumVersion.major
        }
        if (fwVersion.minor != minimumVersion.minor) {
            return fwVersion.minor > minimumVersion.minor
        }
        if (fwVersion.patch != minimumVersion.patch) {
            return fwVersion.patch > minimumVersion.patch
        }
        // Letters are already uppercased by parse, so ignoreCase changes nothing here; "C1" beats
        // "B99" because the letter is compared before the build.
        val letterCompare = fwVersion.letter.compareTo(minimumVersion.letter, ignoreCase = true)
        if (letterCompare != 0) {
            return letterCompare > 0
        }
        return fwVersion.build > minimumVersion.build
    }

    /**
     * Accepts a cutoff from 5 to 45 and a timeout from 5 to 3600, both inclusive. The cutoff is
     * checked first, so a cutoff of 4 shows only its own toast and the timeout is not examined.
     */
    private fun validateInputs(): Boolean {
        return if (binding.cutoffAngleValue.text.toString().toInt() < 5 || binding.cutoffAngleValue.text
                .toString().toInt() > 45
        ) {
            Toast.makeText(
                this,
                getString(R.string.please_enter_cauoff_angle_value_between_5_and_45),
                Toast.LENGTH_SHORT
            ).show()
            false
        } else if (binding.rtkTimeoutValue.text.toString().toInt() < 5 || binding.rtkTimeoutValue.text
                .toString()
                .toInt() > 3600
        ) {
            Toast.makeText(
                this,
                getString(R.string.please_enter_timeout_value_between_5s_and_3600s),
                Toast.LENGTH_SHORT
            ).show()
            false
        } else {
            true
        }
    }

    /**
     * The view passed in decides which change flag afterTextChanged updates; the other two
     * callbacks do nothing.
     */
    inner class MyTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (view.id == R.id.cutoff_angle_value) {
                // Compares text against the baseline as strings, so "05" against a baseline of 5
                // counts as a change.
                val temp = cutoffAngle!!.cutoffAngle.toString()
                if (temp != binding.cutoffAngleValue.text.toString()) {
                    cutoffAngleChanged = true
                } else {
                    cutoffAngleChanged = false
                }
            } else if (view.id == R.id.rtk_timeout_value) {
                val temp = rtkTimeout!!.rtkTimeout.toString()
                if (temp != binding.rtkTimeoutValue.text.toString()) {
                    timeoutChanged = true
                } else {
                    timeoutChanged = false
                }
            }

            // Same enable rule as onCheckedChanged: both fields non-empty and at least one
            // constellation checked.
            if (binding.cutoffAngleValue.text.toString().length != 0 && binding.rtkTimeoutValue.text.toString().length != 0) {
                // Like onCheckedChanged, this check looks at only the four main constellations.
                if (!binding.gpsCheck.isChecked && !binding.glonassCheck.isChecked &&
                    !binding.beidouCheck.isChecked && !binding.galileoCheck.isChecked
                ) {
                    binding.setSatelliteSettings.setEnabled(false)
                    binding.setSatelliteSettings.setSupportBackgroundTintList(
                        ContextCompat.getColorStateList(
                            this@SatelliteSettingActivity,
                            R.color.grey_10
                        )
                    )
                } else {
                    binding.setSatelliteSettings.setEnabled(true)
                    binding.setSatelliteSettings.setSupportBackgroundTintList(
                        ContextCompat.getColorStateList(
                            this@SatelliteSettingActivity,
                            R.color.primary_blue
                        )
                    )
                }
            } else {
                binding.setSatelliteSettings.setEnabled(false)
                binding.setSatelliteSettings.setSupportBackgroundTintList(
                    ContextCompat.getColorStateList(
                        this@SatelliteSettingActivity,
                        R.color.grey_10
                    )
                )
            }
        }

    }

    /**
     * Wraps the base context with ViewPump so views inflated by this activity go through its
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
