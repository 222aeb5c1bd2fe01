/*
 * Builds a voice settings screen with the EasySettings library, picking its rows from the device
 * flags, and keeps the speech language and speaker gender rows greyed and disabled while the voice
 * switch is off. onCreate registers the activity on the default EventBus, inflates the rows, and
 * looks up the title and summary views that the switch handler later toggles. List changes on an
 * M30 device send the device speaker choice to CommandsM30.setVoice, and any list change while
 * voice is on calls the App prepare method that matches the stored gender and language. onDestroy
 * unregisters from the bus.
 */
package com.solmevio.hctracker.activities.ui.setting

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.valrevio.or_dvir.easysettings.events.SwitchSettingsClickEvent
import com.valrevio.or_dvir.easysettings.pojos.EasySettings
import com.valrevio.or_dvir.easysettings.pojos.SwitchSettingsObject
import com.valrevio.or_dvir.easysettings_dialogs.events.ListSettingsValueChangedEvent
import com.valrevio.or_dvir.easysettings_dialogs.pojos.ListSettingsObject
import com.solmevio.hctracker.App
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.ActivityVoiceSettingBinding
import com.solmevio.hctracker.m30.CommandsM30
import com.solmevio.hctracker.m30.ConstantM30.DEVICE_VOICE
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic.IS_DEVICE_S22

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoiceSettingActivity : AppCompatActivity() {
    private lateinit var settingUtils: SettingUtils
    private lateinit var binding: ActivityVoiceSettingBinding
    /**
     * These view fields are assigned late in onCreate from ids that EasySettings gives each row,
     * and the switch handler writes to all of them.
     */
    private lateinit var langValueTxt: TextView
    private lateinit var genderValueTxt: TextView
    private lateinit var langTitleTxt: TextView
    private lateinit var genderTitleTxt: TextView
    private lateinit var speechLangRoot: View
    private lateinit var speakerGenderRoot: View


    private lateinit var genderList : ArrayList<String>
    private lateinit var languageList: ArrayList<String>


    companion object {
        // These strings are the setting keys used to build the rows. The list handler compares
        // DEVICE_SPEAKER with the key carried by each event, so changing a value changes which row
        // triggers the speaker command.
        var VOICE_KEY = "voiceKey"
        var SPEECH_LANGUAGE = "speechLanguage"
        var SPEAKER_GENDER = "speakerGender"
        var DEVICE_SPEAKER = "deviceSpeaker"
    }

    /**
     * Every row array here holds exactly one switch, the VOICE_KEY one, so the key is not checked.
     * The value is cast to Boolean. For example, false disables the two root rows and their four
     * text views and turns both titles LTGRAY, while true enables them and sets the titles to
     * BLACK. The summary text colours are left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(switchEvent: SwitchSettingsClickEvent) {
        Log.d("switchevent", "onMessageEvent: ${switchEvent.clickedSettingsObj.value}")

        langTitleTxt.isEnabled = switchEvent.clickedSettingsObj.value as Boolean
        langValueTxt.isEnabled = switchEvent.clickedSettingsObj.value as Boolean
        genderTitleTxt.isEnabled = switchEvent.clickedSettingsObj.value as Boolean
        genderValueTxt.isEnabled = switchEvent.clickedSettingsObj.value as Boolean
        speechLangRoot.isEnabled = switchEvent.clickedSettingsObj.value as Boolean
        speakerGenderRoot.isEnabled = switchEvent.clickedSettingsObj.value as Boolean
        if (switchEvent.clickedSettingsObj.value == false) {
            langTitleTxt.setTextColor(Color.LTGRAY)
            genderTitleTxt.setTextColor(Color.LTGRAY)
        } else {
            langTitleTxt.setTextColor(Color.BLACK)
            genderTitleTxt.setTextColor(Color.BLACK)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(listEvent: ListSettingsValueChangedEvent) {

        // Only the M30 row array has a DEVICE_SPEAKER row, so on other devices this block is
        // skipped. The value falls back to the row's summary when it is null.
        if (IS_DEVICE_M30 && listEvent.listSettingsObj.key == DEVICE_SPEAKER) {

            val speaker = listEvent.listSettingsObj.value
                ?: listEvent.listSettingsObj.summary
            Log.e(
                "VOICESETTING",
                "DEVICE_SPEAKER chanwwged to: ${speaker}"
            )

            // Every list setting posts this event; only DEVICE_SPEAKER gets here. The check matches
            // the "Off" label from m30List, and any other text sends setVoice(true). If both value and
            // summary are null, the `!!` throws.
            if (speaker!!.contains("Off")) {
                CommandsM30.setVoice(false)

            } else {
                CommandsM30.setVoice(true)
            }


        }

        // This reads the stored values through SettingUtils, not the event, and runs for every
        // list change, including the device speaker one. For example, gender male and language set
        // to the second languageList entry call prepareMaleFaVoice. A gender or language outside
        // these lists prepares nothing.
        if (settingUtils.voiceSelectionValue) {
            // The gender is compared against the same localized strings that fill genderList, so
            // both places must use the same resources.
            if (settingUtils.speakerGenderValue == getString(R.string.male)) {
                if (settingUtils.speechLanguageValue == "English") {
                    App.prepareMaleEnVoice()
                } else if (settingUtils.speechLanguageValue == "فارسی") {
                    App.prepareMaleFaVoice()
                }
            } else if (settingUtils.speakerGenderValue == getString(R.string.female)) {
                if (settingUtils.speechLanguageValue == "English") {
                    App.prepareFemaleEnVoice()
                } else if (settingUtils.speechLanguageValue == "فارسی") {
                    App.prepareFemaleFaVoice()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVoiceSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Registration happens before the view fields are assigned and is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)



        // These labels are the choices in the device speaker dialog. The handler's "Off" test
        // relies on the exact text here.
        val m30List = arrayListOf("On", "Off")

      // The label is taken from DEVICE_VOICE as it stands right after getVoice is called, so it
      // shows whatever that flag holds at this moment. The empty string for other devices is never
      // passed to a row.
      var speaker =  if (IS_DEVICE_M30) {
          CommandsM30.getVoice()
           if (DEVICE_VOICE) "On" else "Off"
        } else{
           ""
      }

        setSupportActionBar(binding.voiceSettingToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)


        val settingsContainer: LinearLayout = findViewById(R.id.voice_settings_container)
        languageList = arrayListOf()
        genderList = arrayListOf()

        // SettingUtils is created here and read by both onCreate and the list handler.
        settingUtils = SettingUtils(this)
        // The list order is the order shown in the dialog. The default "English" passed to the
        // builders must be one of these entries.
        languageList.add("English")
        languageList.add("فارسی")

        genderList.add(getString(R.string.male))
        genderList.add(getString(R.string.female))

        Log.e("TAGBGGG", "getVoice1: ${DEVICE_VOICE}" )
        // S22 is checked first, so if both device flags are set, the S22 rows win and there is no
        // device speaker row. The S22 voice switch defaults to false, while the other two arrays
        // default it to true.
        val settings = if (IS_DEVICE_S22) {
            EasySettings.createSettingsArray(
                SwitchSettingsObject.Builder(
                    VOICE_KEY,
                    "Voice",
                    false
                )
                    .setSummary(getString(R.string.voice_notifications))
                    .build(),

                ListSettingsObject.Builder(
                    SPEECH_LANGUAGE,
                    getString(R.string.speech_language),
                    "English", languageList, getString(R.string.ok)
                )
                    .setUseValueAsSummary()
                    .build(),

                ListSettingsObject.Builder(
                    SPEAKER_GENDER,
                    getString(R.string.speaker_gender),
                    getString(R.string.male), genderList, getString(R.string.ok)
                )
                    .setUseValueAsSummary()
                    .build()
            )
        } else{
            if (IS_DEVICE_M30) {
                EasySettings.createSettingsArray(
                    SwitchSettingsObject.Builder(
                        VOICE_KEY, getString(R.string.voice),
                        true
                    )
                        .setSummary(getString(R.string.voice_notifications))
                        .build(),
                    ListSettingsObject.Builder(
                        SPEECH_LANGUAGE,
                        getString(R.string.speech_language),
                        "English", languageList, getString(R.string.ok)
                    )
                        .setUseValueAsSummary()
                        .build(),

                    ListSettingsObject.Builder(
                        SPEAKER_GENDER,
                        getString(R.string.speaker_gender),
                        getString(R.string.male), genderList, getString(R.string.ok)
                    )
                        .setUseValueAsSummary()
                        .build(),
                    ListSettingsObject.Builder(
                        DEVICE_SPEAKER,
                        getString(R.string.device_speaker),
                        speaker, m30List, getString(R.string.ok)
                    )
                        .setUseValueAsSummary()
                        .build()
                    )


            }else{
                EasySettings.createSettingsArray(
                    SwitchSettingsObject.Builder(
                        VOICE_KEY, getString(R.string.voice),
                        true
                    )
                        .setSummary(getString(R.string.voice_notifications))
                        .build(),
                    ListSettingsObject.Builder(
                        SPEECH_LANGUAGE,
                        getString(R.string.speech_language),
                        "English", languageList, getString(R.string.ok)
                    )
                        .setUseValueAsSummary()
                        .build(),

                    ListSettingsObject.Builder(
                        SPEAKER_GENDER,
                        getString(R.string.speaker_gender),
                        getString(R.string.male), genderList, getString(R.string.ok)
                    )
                        .setUseValueAsSummary()
                        .build(),
                    )
            }

        }





        // initializeSettings runs before inflateSettingsLayout, on the same array that is later
        // searched for row ids.
        EasySettings.initializeSettings(this, settings)

        EasySettings.inflateSettingsLayout(
            this,
            settingsContainer,
            settings
        )




        // All three row arrays contain SPEECH_LANGUAGE and SPEAKER_GENDER, which is why both
        // lookups use `!!`.
        val languageSettingObj = EasySettings.findSettingsObject(SPEECH_LANGUAGE, settings)!!
        speechLangRoot = findViewById(languageSettingObj.rootId)

        val outputSettingObj = EasySettings.findSettingsObject(SPEAKER_GENDER, settings)!!
        speakerGenderRoot = findViewById(outputSettingObj.rootId)

        langTitleTxt = speechLangRoot.findViewById(languageSettingObj.textViewTitleId)
        langValueTxt = speechLangRoot.findViewById(languageSettingObj.textViewSummaryId!!)

        genderTitleTxt = speakerGenderRoot.findViewById(outputSettingObj.textViewTitleId)
        genderValueTxt = speakerGenderRoot.findViewById(outputSettingObj.textViewSummaryId!!)



        // The screen opens in the same state the switch handler would produce, based on the stored
        // switch value rather than the row's default.
        if (settingUtils.voiceSelectionValue) {
            langTitleTxt.setTextColor(Color.BLACK)
            genderTitleTxt.setTextColor(Color.BLACK)
            langTitleTxt.isEnabled = true
            langValueTxt.isEnabled = true
            genderTitleTxt.isEnabled = true
            genderValueTxt.isEnabled = true
            speechLangRoot.isEnabled = true
            speakerGenderRoot.isEnabled = true
        } else {
            langTitleTxt.setTextColor(Color.LTGRAY)
            genderTitleTxt.setTextColor(Color.LTGRAY)
            langTitleTxt.isEnabled = false
            langValueTxt.isEnabled = false
            genderTitleTxt.isEnabled = false
            genderValueTxt.isEnabled = false
            speechLangRoot.isEnabled = false
            speakerGenderRoot.isEnabled = false
        }

    }


    /**
     * The toolbar's up arrow acts as back, and super's result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops bus events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Wrapping the base context lets ViewPump intercept view inflation for this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
