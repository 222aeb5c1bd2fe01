/*
 * Builds a general settings screen from EasySettings objects, inflates it into a container, and
 * makes taps on the plain rows open other setting screens. Through its base class the activity
 * binds to the UART BLE service, and it listens on EventBus for the serial status; together these
 * decide whether the antenna height screen may open. onCreateView registers with EventBus and
 * records the current app language. onDestroy unregisters and, if the stored language changed
 * while the screen was open, reapplies locale and font.
 */
package com.solmevio.hctracker.activities.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.valrevio.or_dvir.easysettings.pojos.BasicSettingsObject
import com.valrevio.or_dvir.easysettings.pojos.EasySettings
import com.valrevio.or_dvir.easysettings.pojos.SettingsObject
import com.valrevio.or_dvir.easysettings_dialogs.pojos.ListSettingsObject
import com.solmevio.hctracker.App
import com.solmevio.hctracker.Constants
import com.solmevio.hctracker.Events
import com.solmevio.hctracker.MyUtils
import com.solmevio.hctracker.R
import com.solmevio.hctracker.crash_handler.LogCrashListActivity
import com.solmevio.hctracker.databinding.ActivityGeneralSetting2Binding
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic
import com.solmevio.hctracker.utils.FontLocaleManager

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.UUID

import no.nordicsemi.android.nrftoolbox.profile.BleProfileService
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity
import no.nordicsemi.android.nrftoolbox.uart.UARTService

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Uses UARTService as the bound service; the base-class hooks other than the binder callbacks
 * return neutral values, because this screen only needs to know whether a binder exists.
 */
class GeneralSettingActivity2 : BleProfileServiceReadyActivity<UARTService.UARTBinder>() {



    /**
     * Each key both builds a settings object and later finds it again with findSettingsObject. If
     * the two uses do not match, the lookup returns null and the following rootId!! throws.
     */
    companion object {
        /**
         * The key for the language preference.
         */
        var LANGUAGE_KEY = "languageKey"
        /**
         * The key for the default map preference.
         */
        var DEFAULT_MAP = "defaultMap"
        /**
         * The key for the unit preference.
         */
        var UNIT_KEY = "unitKey"
        /**
         * The key for the dark mode preference.
         */
        var DARK_MODE_KEY = "darkModeKey"
        /**
         * The key for the voice settings screen.
         */
        var VOICE_KEY = "voiceKey"
        /**
         * The key for the beep setting.
         */
        var BEEP_KEY = "beepKey"
        /**
         * The key for the hotkey settings screen.
         */
        var HOT_KEY = "hotKey"
        /**
         * The key for the timezone preference.
         */
        var TIME_ZONE_KEY = "timeZoneKey"
        /**
         * The key for the reliability setting.
         */
        var RELIABILITY_KEY = "reliabilityKey"
        /**
         * The key for the antenna height settings screen.
         */
        var ANTENNA_KEY = "antennaKey"
        /**
         * The key for the log crash settings screen.
         */
        var LOG_CRASH_KEY = "logCrashKey"
    }

    /**
     * Set in onServiceBound and cleared in onServiceUnbound; null means no UART service, which the
     * antenna click handler treats as not connected.
     */
    private var mServiceBinder: UARTService.UARTBinder? = null

    /**
     * These lists are created in onCreateView before the settings objects that read them are
     * built.
     */
    private lateinit var languageList: ArrayList<String>
    private lateinit var mapList: ArrayList<String>
    private lateinit var unitList: ArrayList<String>
    private lateinit var hotkeyList: ArrayList<String>
    private lateinit var timezoneList: ArrayList<String>
    private lateinit var reliabilityList: ArrayList<String>


    /**
     * Starts as disconnected until an UbloxSerialStatus event replaces it.
     */
    private var ubloxStatus = Events.UbloxSerialStatus(false)
    private lateinit var binding: ActivityGeneralSetting2Binding
    /**
     * Captured at creation so onDestroy can tell whether the language setting changed in between.
     */
    private var appLanguage: String = ""
    /**
     * Sticky and on the main thread, so registering delivers the last posted status straight away,
     * and the click handler reads it on the same thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: Events.UbloxSerialStatus) {
        ubloxStatus = status
    }
    /**
     * The toolbar up arrow acts as back; the call then still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()

        }
        return super.onOptionsItemSelected(item)
    }



    /**
     * Unused base-class hooks; 0 and null are returned because this screen shows no device name,
     * about text or scan filter.
     */
    override fun setDefaultUI() {
    }

    override fun getAboutTextId(): Int {
        return 0
    }

    override fun getDefaultDeviceName(): Int {
        return 0
    }

    override fun getFilterUUID(): Array<UUID>? {
        return null
    }

    override fun getServiceClass(): Class<out BleProfileService> {
      return UARTService::class.java
    }

    override fun onServiceBound(binder: UARTService.UARTBinder) {
        // Keep the binder; the antenna setting needs a connected service.
        mServiceBinder = binder
    }


    override fun onServiceUnbound() {
        // The service has been disconnected. Clean up.
        mServiceBinder = null
    }


   /**
    * Order matters: the binding must be set as content before any findViewById call, and EventBus
    * is registered before any click can read ubloxStatus.
    */
   override fun onCreateView(savedInstanceState: Bundle?) {
       binding = ActivityGeneralSetting2Binding.inflate(layoutInflater)
        setContentView(binding.root)
       EventBus.getDefault().register(this)

       appLanguage = SettingUtils(this).languageApp


       setSupportActionBar(binding.settingToolbar2)
       val actionBar = supportActionBar
       if (actionBar != null) {
           actionBar.setDisplayHomeAsUpEnabled(true)
       }

       // Use the back arrow as the up indicator
       actionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        // Container into which EasySettings inflates one row per settings object.
        val settingsLayout = findViewById<LinearLayout>(R.id.settings_container2)
        languageList = ArrayList()
        mapList = ArrayList()
       reliabilityList = ArrayList()
       hotkeyList = ArrayList()
       timezoneList = ArrayList()
       unitList = ArrayList()

        languageList.add("English")
        languageList.add("فارسی")

        mapList.add(Constants.MAPS.MAPS_GOOGLE)
        mapList.add(Constants.MAPS.MAPS_OSM)
        mapList.add(Constants.MAPS.MAPS_SATELLITE)
        mapList.add(Constants.MAPS.MAPS_OSM_BLANK)
        mapList.add(Constants.MAPS.MAPS_GOOGLE_BLANK)

        reliabilityList.add("1σ")
        reliabilityList.add("2σ")
        reliabilityList.add("3σ")

        timezoneList.add("(UTC+3:30)")
        timezoneList.add("(UTC+4:30)")
        // Placeholder that is replaced below once every object is built.
        var settingObjects: Array<SettingsObject> = arrayOf<SettingsObject>()

        // The default "English" matches the first languageList entry and the string onDestroy
        // compares against; the chosen value is shown as the row summary.
        val langSetting = ListSettingsObject.Builder(
            LANGUAGE_KEY,
            getString(R.string.language_app),
            "English",
            languageList,
            getString(R.string.ok)
        ).setUseValueAsSummary().build()

        // The default is the first mapList entry, so a fresh install shows that map type.
        val mapSetting = ListSettingsObject.Builder(
            DEFAULT_MAP,
            getString(R.string.defaultMap),
            Constants.MAPS.MAPS_GOOGLE,
            mapList,
            getString(R.string.ok)
        ).setUseValueAsSummary().build()

        val voiceSetting = BasicSettingsObject.Builder(VOICE_KEY,getString(R.string.voice)).build()
        val hotKeySetting = BasicSettingsObject.Builder(HOT_KEY, getString(R.string.hotkey)).build()
        val antennaSetting =BasicSettingsObject.Builder(ANTENNA_KEY,getString(R.string.antenna)).build()

        val showPointSetting =BasicSettingsObject.Builder(
            SettingUtils.SHOW_POINT_KEY,
            getString(R.string.view_point_info)).build()
        val logCrash =BasicSettingsObject.Builder(
            LOG_CRASH_KEY,
            getString(R.string.logs_crash)).build()
     // The objects are passed in this order to createSettingsArray and then to
     // inflateSettingsLayout.
     settingObjects= arrayOf<SettingsObject>(
        langSetting,
        mapSetting,
        voiceSetting,
         hotKeySetting, antennaSetting, showPointSetting, logCrash
    )

        // Initialize and build the settings layout.
        val settingsArray1 = EasySettings.createSettingsArray(*settingObjects)


        // Initialisation and inflation both use the same array, so every row the listeners look up
        // below is on screen.
        EasySettings.initializeSettings(this, settingsArray1)

        EasySettings.inflateSettingsLayout(this, settingsLayout, settingsArray1)

        // Set up click listeners for each settings item.
        val voiceSettings = EasySettings.findSettingsObject(VOICE_KEY, settingsArray1)
        // rootId!! throws if VOICE_KEY is not in the array; the same applies to each lookup below.
        findViewById<View>(voiceSettings?.rootId!!).setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, VoiceSettingActivity::class.java))
        })
        val antennaHeightSetting = EasySettings.findSettingsObject(ANTENNA_KEY,settingsArray1)
        findViewById<View>(antennaHeightSetting?.rootId!!).setOnClickListener(View.OnClickListener {
            // On M20 the check depends on the engine mode: INTERNAL needs the serial status to be
            // connected, and EXTERNAL needs a bound UART binder. For example, INTERNAL with
            // isConnected false shows the toast, and EXTERNAL with a binder opens the screen.
            if (App.isM20()) {
                Log.d("M20", "onCreateView: " + ubloxStatus.isConnected)

                // && binds tighter than ||, so each mode's test is grouped. If engineMode is
                // neither INTERNAL nor EXTERNAL, neither branch runs and the tap does nothing.
                if (App.engineMode == MyUtils.EngineMode.INTERNAL && !ubloxStatus.isConnected || (App.engineMode == MyUtils.EngineMode.EXTERNAL && mServiceBinder == null)) {
                    Toast.makeText(
                        this,
                        getString(R.string.device_not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (App.engineMode == MyUtils.EngineMode.INTERNAL && ubloxStatus.isConnected || (App.engineMode == MyUtils.EngineMode.EXTERNAL && mServiceBinder != null)) {
                    startActivity(Intent(this, AntennaHeightSettingActivity::class.java))
                }
            } else {
                // When IS_DEVICE_S22 is set, the screen opens without looking at the binder;
                // otherwise a bound UART service is required.
                if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                    startActivity(Intent(this, AntennaHeightSettingActivity::class.java))
                } else {
                    if (mServiceBinder == null) {
                        Toast.makeText(
                            this,
                            getString(R.string.device_not_connected),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        startActivity(Intent(this, AntennaHeightSettingActivity::class.java))
                    }
                }

            }
        })
        // Hotkey, point-info and crash-log rows open their screens with no connection check.
        val hotKeySettings = EasySettings.findSettingsObject(HOT_KEY, settingsArray1)
        findViewById<View>(hotKeySettings?.rootId!!).setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, HotKeySettingsActivity::class.java))
        })

        val showPointSettings =
            EasySettings.findSettingsObject(SettingUtils.SHOW_POINT_KEY, settingsArray1)
        findViewById<View>(showPointSettings?.rootId!!).setOnClickListener {
            startActivity(Intent(this, ViewPointInfoActivity::class.java))
        }


        val logCrashSettings =
            EasySettings.findSettingsObject(SettingUtils.LOG_CRASH_KEY, settingsArray1)
        findViewById<View>(logCrashSettings?.rootId!!).setOnClickListener {
            startActivity(Intent(this, LogCrashListActivity::class.java))
        }

        EasySettings.findSettingsObject(SettingUtils.Decimal_KEY, settingsArray1)


    }


    /**
     * Wraps the base context with ViewPump so that view inflation in this activity passes through
     * its interceptors. newBase!! throws if the framework passes null.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
    /**
     * Unregisters before teardown so that no status events reach a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // Locale and font are reapplied only when the saved language differs from the value
        // captured in onCreateView. Opening in "English" and picking "فارسی" takes the else
        // branch.
        if(appLanguage != SettingUtils(this).languageApp){
            if (SettingUtils(this).languageApp == "English"){
                FontLocaleManager.applyLanguageAndFont(application,"en")
            }
            else{
                // Any saved value other than "English" ends here. The BCP 47 tag selects Persian
                // for Iran with the Unicode nu extension set to Latin digits.
                FontLocaleManager.applyLanguageAndFont(application,"fa-IR-u-nu-latn")
            }
        }
    }

}
