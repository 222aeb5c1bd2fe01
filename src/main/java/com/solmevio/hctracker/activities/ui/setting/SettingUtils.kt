/*
 * Reads and writes the app's user settings as key/value pairs, each with a hard-coded fallback
 * when the key has never been stored. Most getters fetch the EasySettings preferences again on
 * every access rather than caching a value, so they always reflect the latest stored state.
 * Setters write through the same EasySettings store with apply(). A separate private "Setting"
 * file, opened once in init, backs only rtkAgeValue and storeNumPickerValue. staticRateValue and
 * geoidValue read PreferenceManager's default preferences instead. The key names live in the
 * companion object and are shared by the getter and setter of each setting.
 */
package com.solmevio.hctracker.activities.ui.setting

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import com.valrevio.or_dvir.easysettings.pojos.EasySettings
import com.solmevio.hctracker.R
import com.solmevio.hctracker.s22.Constants
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic

/**
 * The context is kept for the object's whole life because every getter and setter uses it to look
 * up preferences or string resources.
 */
class SettingUtils(private var context: Context) {
    /**
     * The private "Setting" file is the store that rtkAgeValue reads and storeNumPickerValue
     * writes; the other accessors use different stores.
     */
    private var sharedPrefs: SharedPreferences
    /**
     * PRIVATE_MODE is read only once, in init, so assigning it after construction has no effect.
     */
    var PRIVATE_MODE = Context.MODE_PRIVATE
    private val PREF_NAME = "Setting"

    init {
        sharedPrefs = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
    }

    val rtkSoundValue: Boolean
        get() {
            // This local sharedPrefs shadows the field, so the read goes to the EasySettings store
            // and not to the "Setting" file.
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getBoolean(RTK_SOUND_KEY, false)
        }

    val rtkHrmsValue: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            // getString returns String?, and toString() turns it into a non-null String. A null
            // result would become the text "null" rather than throwing; an absent key gives "".
            return sharedPrefs.getString(
                RTK_HRMS_LIMIT_KEY, ""
            ).toString()
        }

    val rtkHrmsReliabilityValue: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getString(
                RTK_HRMS_RELIABILITY_KEY, ""
            ).toString()
        }

    val rtkFixPosValue: Boolean
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getBoolean(
                RTK_FIX_POS_KEY,
                false
            )
        }

    /**
     * This is written as a function rather than a property but reads the same way: an empty string
     * until a duration is stored.
     */
    fun getRtkDurationValue(): String {
        val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
        return sharedPrefs.getString(
            RTK_DURATION_KEY, ""
        ).toString()
    }

    /**
     * Unlike its neighbours, this reads the "Setting" file and returns 0 when the key is absent.
     * storeNumPickerValue(RTK_AGE_LIMIT_KEY, 30) makes it return 30, while a value under the same
     * key in the EasySettings store is never seen here.
     */
    val rtkAgeValue: Int
        get() = sharedPrefs.getInt(RTK_AGE_LIMIT_KEY, 0)
    /**
     * The stored string is returned as is; the literal default is used only when no frequency has
     * been saved.
     */
    val radioFrequencyValue: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getString(
                RADIO_FREQUENCY_KEY, "CH2-434.82500"
            ).toString()
        }
    val radioPowerValue: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getString(RADIO_POWER_KEY, "0.5W")
                .toString()
        }
    val radioProtocolValue: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getString(RADIO_PROTOCOL_KEY, "TRIMTALK")
                .toString()
        }

    /**
     * apply() updates the preferences and queues the disk write without reporting failure, unlike
     * the commit() in storeNumPickerValue.
     */
    fun changeRadioFrequencyValue(frequency: String) {
        val edit = EasySettings.retrieveSettingsSharedPrefs(context).edit()
        edit.putString(RADIO_FREQUENCY_KEY, frequency).apply()
    }

    fun changeRadioPowerValue(power: String) {
        val edit = EasySettings.retrieveSettingsSharedPrefs(context).edit()
        edit.putString(RADIO_POWER_KEY, power).apply()
    }

    fun changeRadioProtocolValue(protocol: String) {
        val edit = EasySettings.retrieveSettingsSharedPrefs(context).edit()
        edit.putString(RADIO_PROTOCOL_KEY, protocol).apply()
    }

    /**
     * Channel 10's frequency is kept under its own key, separate from RADIO_FREQUENCY_KEY, so
     * writing one leaves the other unchanged.
     */
    fun changeRadioFrequencyForChannel10Value(frequency: String) {
        val edit = EasySettings.retrieveSettingsSharedPrefs(context).edit()
        edit.putString(RADIO_FREQUENCY_KEY_CHANNEL_10, frequency).apply()
    }

    val radioFrequencyForChannel10Value: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getString(
                RADIO_FREQUENCY_KEY_CHANNEL_10, "0"
            ).toString()
        }

    /**
     * true marks the device SIM as the network type; isNetworkTypeDeviceSim reports false until
     * this has been called with true.
     */
    fun changeNetworkTypeValue(isDeviceSimCard: Boolean) {
        val edit = EasySettings.retrieveSettingsSharedPrefs(context).edit()
        edit.putBoolean(NETWORK_TYPE_KEY, isDeviceSimCard).apply()
    }

    val isNetworkTypeDeviceSim: Boolean
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getBoolean(
                NETWORK_TYPE_KEY, false
            )
        }

    val notificationValue: Unit
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            sharedPrefs.getBoolean(NOTIFICATION, false)
        }
    /**
     * Both volume-key functions fall back to "Nothing" when no mapping has been stored.
     */
    val volumeUpFunction: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getString(VOLUME_UP_KEY, "Nothing")
                .toString()
        }
    val volumeDownFunction: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getString(
                VOLUME_DOWN_KEY, "Nothing"
            ).toString()
        }
    val hotKeySelectionValue: Boolean
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getBoolean(
                HOT_KEY_SELECTION,
                false
            )
        }
    /**
     * This and showPointDetailAfterRecord read the same SHOW_POINT_KEY with the same default, so
     * setShowPointDetailAfterRecord changes both.
     */
    val showPointSelectionValue: Boolean
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getBoolean(SHOW_POINT_KEY, false)
        }
    // Voice defaults to off for S22 devices, on otherwise
    val voiceSelectionValue: Boolean
        get() {
            // Either S22 flag picks the false default. A stored value wins in both branches, so
            // the flags matter only when VOICE_KEY is absent. For example, on a fresh install with
            // neither flag set, the getter returns true. The log call reads the preference a
            // second time.
            return if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22 || Constants.IS_DEVICE_S22_CONNECTING) {
                Log.e(
                    "TAGVOICE@@",
                    "getVoiceSelectionValue:1 " + EasySettings.retrieveSettingsSharedPrefs(context)
                        .getBoolean(VOICE_KEY, false)
                )
                EasySettings.retrieveSettingsSharedPrefs(context).getBoolean(VOICE_KEY, false)
            }else{
                Log.e(
                    "TAGVOICE@@",
                "getVoiceSelectionValue:2 "+
                    EasySettings.retrieveSettingsSharedPrefs(context)
                .getBoolean(VOICE_KEY, true)
                )
                EasySettings.retrieveSettingsSharedPrefs(context).getBoolean(VOICE_KEY, true)
            }
        }
    val languageApp: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            // With a non-null default the read yields a String; the !! throws a
            // NullPointerException only if the store hands back null. The key belongs to
            // GeneralSettingActivity2.
            return sharedPrefs
                .getString(GeneralSettingActivity2.LANGUAGE_KEY, "English")!!
        }

    val defaultMap: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            // The fully qualified Constants is a different class from the imported s22 Constants
            // used by voiceSelectionValue.
            return sharedPrefs
                .getString(GeneralSettingActivity2.DEFAULT_MAP, com.solmevio.hctracker.Constants.MAPS.MAPS_GOOGLE)!!
        }

    val speechLanguageValue: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getString(
                SPEECH_LANGUAGE, "English"
            ).toString()
        }
    val speakerGenderValue: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            // The default comes from a string resource at each call, so it follows the context's
            // current locale.
            return sharedPrefs.getString(
                SPEAKER_GENDER, context.getString(R.string.male)
            ).toString()
        }
    val antennaTypeValue: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getString(
                ANTENNA_TYPE_KEY, "Helix"
            ).toString()
        }
   val antennaHeightValue: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            // Antenna height is kept as text, with "2.000" as the fallback; callers parse it
            // themselves.
            return sharedPrefs.getString(ANTENNA_HEIGHT_KEY, "2.000")
                .toString()
        }
    val staticRateValue: String
        get() {
            // This reads through PreferenceManager rather than EasySettings, and "1" is returned
            // when the key is absent.
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            return sharedPrefs.getString(STATIC_RATE_KEY, "1").toString()
        }

    fun setShowPointDetailAfterRecord(value : Boolean) {
        val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context).edit()
        sharedPrefs.putBoolean(SHOW_POINT_KEY, value).apply()
    }

    val showPointDetailAfterRecord : Boolean
    get() {
        val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
        return sharedPrefs.getBoolean(SHOW_POINT_KEY, false)
}

    val displayCodeOnMap: Boolean
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return sharedPrefs.getBoolean(
                DISPLAY_CODE_KEY,
                false
            )
        }

    /**
     * Any string is accepted; labelType falls back to "Name" when nothing has been stored.
     */
    fun setLabelType(value:String) {
        val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context).edit()
        sharedPrefs.putString(
            LABEL_TYPE_KEY,value).apply()
    }

    val labelType: String
        get() {
            val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
            return  sharedPrefs.getString(
                LABEL_TYPE_KEY,"Name")!!
        }


    /**
     * The base-distance alert is on by default: baseDistanceAlert returns true until this is
     * called with false.
     */
    fun setBaseDistanceAlert(isShowing : Boolean) {
        val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context).edit()
        sharedPrefs.putBoolean(SHOW_BASE_DISTANCE_KEY, isShowing).apply()
    }
    val baseDistanceAlert : Boolean
    get() {
        val sharedPrefs = EasySettings.retrieveSettingsSharedPrefs(context)
        return sharedPrefs.getBoolean(SHOW_BASE_DISTANCE_KEY, true)
}

    val geoidValue: Boolean
        get() {
            // Like staticRateValue, this reads the default preferences and is false when unset.
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            return sharedPrefs.getBoolean(GEOID_KEY, false)
        }

    /**
     * commit() writes synchronously to the "Setting" file and its boolean result is ignored. Any
     * key may be passed, but only RTK_AGE_LIMIT_KEY is read back within this class.
     */
    fun storeNumPickerValue(key : String, value: Int) {
        val editor: SharedPreferences.Editor = sharedPrefs.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    /**
     * The keys are mutable vars. Reassigning one redirects every getter and setter that uses it,
     * and values saved under the old name are no longer read.
     */
    companion object {
        var RTK_FIX_POS_KEY = "rtkFixPosKey"
        var RTK_SOUND_KEY = "rtkSoundKey"
        var RTK_HRMS_LIMIT_KEY = "rtkHrmsLimitKey"
        var RTK_HRMS_RELIABILITY_KEY = "rtkHrmsReliabilityKey"
        var RTK_DURATION_KEY = "rtkDurationKey"
        var RTK_AGE_LIMIT_KEY = "rtkAgeLimitKey"
        var RADIO_FREQUENCY_KEY = "radioFrequencyKey"
        var RADIO_POWER_KEY = "radioPowerKey"
        var RADIO_PROTOCOL_KEY = "radioProtocolKey"
        var NETWORK_TYPE_KEY = "networkTypeKey"
        var RADIO_FREQUENCY_KEY_CHANNEL_10 = "radioProtocolKeyChannel10"
        var NOTIFICATION = "NOTIFICATION"
        var VOLUME_UP_KEY = "volumeUpKey"
        var VOLUME_DOWN_KEY = "volumeDownKey"
        var HOT_KEY_SELECTION = "hotKeySelection"
        var VOICE_KEY = "voiceKey"
        var SHOW_POINT_KEY = "showPointKey"
        var LOG_CRASH_KEY = "logCrashKey"
        var Decimal_KEY = "decimalKey"
        var DISPLAY_CODE_KEY = "displayCodeKey"
        var LABEL_TYPE_KEY = "labelTypeKey"
        var SHOW_BASE_DISTANCE_KEY = "showBaseDistanceAlert"
        var SPEECH_LANGUAGE = "speechLanguage"
        var SPEAKER_GENDER = "speakerGender"
        var ANTENNA_TYPE_KEY = "antennaTypeKey"
        var ANTENNA_HEIGHT_KEY = "antennaHeightKey"
        var STATIC_RATE_KEY = "staticRateKey"
        var GEOID_KEY = "geoidKey"
    }
}
