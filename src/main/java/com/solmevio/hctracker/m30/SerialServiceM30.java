/*
 * Runs as an Android bound service that owns a serial socket and relays its connect, read and
 * error callbacks to one attached SerialListener on the main thread. When a listener is attached,
 * socket callbacks post to the main looper; when none is, they park in queue2. Runnables that find
 * the listener gone park in queue1, and attach() replays queue1 then queue2 so the original order
 * is kept. While connected with nobody attached, detach() keeps the service in the foreground with
 * a notification. Through EventBus it also turns receiver status events into GisPoint records,
 * auto-collect input and voice cues, and it drives a timed disconnect and reconnect on reboot
 * requests, sharing much state through static fields on Constants.
 */
package com.solmevio.hctracker.m30;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.gson.JsonObject;
import com.solmevio.hctracker.App;
import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.GisPoint;
import com.solmevio.hctracker.HiroAPI;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4;
import com.solmevio.hctracker.activities.ui.setting.SettingUtils;
import com.solmevio.hctracker.gnssutils.GnssCommonUtils;
import com.solmevio.hctracker.model.Caster;
import com.solmevio.hctracker.s22.Constants;
import com.solmevio.hctracker.s22.SerialListener;
import com.solmevio.hctracker.s22.SerialSocket;
import com.solmevio.hctracker.server.data.model.hiro_pod.ResponseCodeHiroPod;
import com.solmevio.hctracker.server.utils.network.GetMtlsClient;
import com.solmevio.hctracker.utils.CasterUtils;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.TimerTask;

import no.nordicsemi.android.nrftoolbox.NTRIPClient.NtripUtils;
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class SerialServiceM30 extends Service implements SerialListener {

    /**
     * Base URL for the Retrofit client built in sendGGA. It comes from the hctracker.backend.url
     * system property when that is set, and from the built-in default otherwise. Retrofit expects
     * a base URL that ends in a slash, as the default does.
     */
    private String ENDPOINT = System.getProperty("hctracker.backend.url", "https://203.0.113.10:8443/api/");

    /**
     * Holds the most recent position call made by sendGGA; each send replaces it, and neither
     * outcome of the call is acted on.
     */
    Call<ResponseCodeHiroPod> callSync;


    /**
     * Refreshed from ServiceConnectionBluetoothClassicM30.getInstance() on each RebootS22 event,
     * then read by that handler's delayed runnables.
     */
    private ServiceConnectionBluetoothClassicM30 scb;


    /**
     * Created in onCreate; every voice handler reads the voice on/off flag, the speaker gender and
     * the speech language from it at the moment a cue is chosen.
     */
    private SettingUtils settingUtils;


    /**
     * Gates every SerialListener callback. It is true from just before socket.connect until
     * disconnect(), and write() refuses to send while it is false. It is read from the socket's
     * thread without a lock.
     */
    private boolean connected;

    /**
     * Listens for Bluetooth adapter state changes from registration in onCreate until onDestroy.
     * When the adapter reaches STATE_OFF, it announces PowerOffS22 on EventBus and brings
     * MainActivity4 to the front.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // A broadcast without the state extra yields BluetoothAdapter.ERROR, which matches
                // no case below and so is ignored.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                // Only STATE_OFF is acted on; turning on, on and turning off all fall through the
                // switch with no effect.
                switch (state) {

                    case BluetoothAdapter.STATE_OFF: {
                        Log.e("TAGCONEC", "onCreateDialog: connecting unBind " + state);

                        EventBus.getDefault().post(new Events.PowerOffS22());

                        Intent intent2MainActivity = new Intent(getApplicationContext(), MainActivity4.class);
                        // A Service is not an Activity context, so starting an activity from it
                        // needs FLAG_ACTIVITY_NEW_TASK.
                        intent2MainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2MainActivity);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Handler bound to the main looper. Socket callbacks use it to move listener calls off the
     * socket thread, and attach() and detach() must run on that same thread for the queue hand-off
     * to hold.
     */
    private final Handler mainLooper;
    private final IBinder binder;
    /**
     * Parking for events no listener could take. queue1 receives events whose main-thread runnable
     * found the listener gone; it is only touched on the main thread. queue2 receives events that
     * arrived on the socket thread while no listener was attached; it is filled under this
     * service's monitor and emptied by attach().
     */
    private final ArrayDeque<QueueItem> queue1, queue2;
    /**
     * Batch of reads not yet handed to the main thread. It is guarded by its own monitor because
     * the socket thread appends to it while a posted runnable swaps its contents out.
     */
    private final QueueItem lastRead;

    private SerialSocket socket;
    private SerialListener listener;
    private HiroBinStatus binStatus;

    /**
     * Builds the handler, binder, queues and read batch up front, so every field the socket
     * callbacks use exists before any connection is made.
     */
    public SerialServiceM30() {
        mainLooper = new Handler(Looper.getMainLooper());
        binder = new SerialBinder();
        queue1 = new ArrayDeque<>();
        queue2 = new ArrayDeque<>();
        // Creating it as a Read item makes the constructor allocate the empty datas deque that
        // onSerialRead checks and appends to.
        lastRead = new QueueItem(QueueType.Read);
    }

    /**
     * Keeps the latest receiver status for PingTask and for Constants, and voices quality changes.
     * For an M30 device it also turns the status into a GisPoint and an auto-collect sample.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HiroBinStatus event) {
        binStatus = event;
        Constants.binStatus = event; // the point recorder (Converter.stopRecording) reads the age of the last status here

        // Acts only when the quality differs from the previous status. Trace: previous 1, new 4
        // posts VoiceNTRIP(true) and sets ONCE_FIXED_VOICE. Another 4 does nothing. A following 2
        // posts VoiceNTRIP(false) and clears the flag. A later 1 updates PREV_QUALITY but posts
        // nothing, so the false cue sounds once per drop from quality 4.
        if (Constants.PREV_QUALITY != event.getQuality()) {
            if (event.getQuality() == 4) {
                EventBus.getDefault().post(new Events.VoiceNTRIP(true));
                Constants.ONCE_FIXED_VOICE = true;
            } else if (Constants.ONCE_FIXED_VOICE) {
                EventBus.getDefault().post(new Events.VoiceNTRIP(false));
                Constants.ONCE_FIXED_VOICE = false;
            }
            Constants.PREV_QUALITY = event.getQuality();
        }

        if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30) {

            Log.e("TAGGISSBYNAV", "parseStatus: " + event.getAltitude());
            // Every field is passed as text; tracked is cast to int first so its string holds a
            // whole number.
            GisPoint gisPoint = new GisPoint(event.getTimestamp() + "",
                    event.getAltitude() + "",
                    event.getHRMS() + "",
                    event.getVRMS() + "",
                    event.getHdop() + "",
                    event.getPdop() + "",
                    (int) event.getTracked() + "",
                    event.getLongitude() + "",
                    event.getLatitude() + "");

            // The same point goes to EventBus subscribers and to Constants.savedPoints, which
            // gains one entry per M30 status.
            EventBus.getDefault().post(gisPoint);
            Constants.savedPoints.add(gisPoint);
            // Point type passed to auto-collect. It is computed from the default caster when one
            // is configured. With no caster, it is "PPP" when PPP is on and quality is 5, and
            // empty otherwise. Constants.binStatus was set to this event above, so its quality is
            // this event's quality.
            String Pttrype="";
            Caster caster = CasterUtils.getDefaultCaster(Constants.prefs);
            if (caster != null) {
                 Pttrype = GnssCommonUtils.INSTANCE.getPointStat(event,
                        Constants.coorrection_src, caster.getName(), caster.getMountPoint());

            }else if(Constants.PPP_ON && Constants.binStatus.getQuality() == 5){
                 Pttrype ="PPP";
            }

            Log.e("TAGAUTOCOLLECTPULSE", "onMessageEvent: ");
            Constants.autoCollect.handleBinStatus(event,Constants.ANTENNA_PHASE,Pttrype);
        }


    }

    /**
     * Restarts the connection through ServiceConnectionBluetoothClassicM30 on two main-looper
     * timers. After 500 ms the running connection is torn down; after 4500 ms the service
     * reconnects to Constants.device.device, leaving about four seconds between the two. The
     * loading indicator is switched on at once and switched off right after the reconnect call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.RebootS22 rebootS22) {
        EventBus.getDefault().post(new Events.LoadingNtripOrRadio(true));
        scb = ServiceConnectionBluetoothClassicM30.getInstance();
        if (scb.SERVICE_IS_STARTED) {
            // Handler() with no looper binds to the current thread's looper, which is the main one
            // because this subscriber runs in ThreadMode.MAIN.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scb.setActivityBleClassic(rebootS22.getActivityBLE(), rebootS22.getFragmentManager());
                    scb.disconnect();
                    scb.initialStart = true;
                }
            }, 500);
        }

        // Posted whether or not SERVICE_IS_STARTED, so a reboot request connects even when nothing
        // was running. The activity and fragment manager are set again here because the disconnect
        // branch may not have run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("TAGREBOOT", "run: 1");
                Constants.CLICK_ON_S22 = true;
                scb.setActivityBleClassic(rebootS22.getActivityBLE(), rebootS22.getFragmentManager());
                scb.setDevice(Constants.device.device);
                scb.connect();
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));
                Log.e("TAGREBOOT", "run: 2 ");
            }
        }, 4500);
    }

    /**
     * Voices the VoiceNTRIP flag through shared MediaPlayers from App, chosen by speaker gender
     * (matched against the localized male and female strings) and by language ("English" or the
     * Persian label). Enabled pauses the matching not-fixed clip and restarts the fixed clip
     * unless it is already playing. Disabled restarts the not-fixed clip unless it is playing.
     * With voice turned off, or with a gender or language that matches none of these, nothing
     * plays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.VoiceNTRIP voiceNTRIP) {

        if (settingUtils.getVoiceSelectionValue()) {

            if (settingUtils.getSpeakerGenderValue().equals(getString(R.string.male))) {

                if (settingUtils.getSpeechLanguageValue().equals("English")) {
                    if (voiceNTRIP.getIsEnabled()) {
                        if (App.getNotFixedMp_en_male().isPlaying()) {
                            App.getNotFixedMp_en_male().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");
                        }
                        if (!App.getFixedMp_en_male().isPlaying()) {
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");
                            // seekTo(0) before start rewinds a clip that was paused part-way or
                            // has finished, so the cue plays from its beginning.
                            App.getFixedMp_en_male().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");
                            App.getFixedMp_en_male().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");
                        }
                    } else {
                        // The fixed clip is left untouched here, and a not-fixed clip that is
                        // already playing keeps running when the event repeats.
                        if (!App.getNotFixedMp_en_male().isPlaying()) {
                            App.getNotFixedMp_en_male().seekTo(0);
                            App.getNotFixedMp_en_male().start();
                        }
                    }
                } else if (settingUtils.getSpeechLanguageValue().equals("فارسی")) {
                    if (voiceNTRIP.getIsEnabled()) {

                        if (App.getNotFixedMp_fa_male().isPlaying()) {
                            App.getNotFixedMp_fa_male().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");
                        }

                        if (!App.getFixedMp_fa_male().isPlaying()) {
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");

                            App.getFixedMp_fa_male().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");

                            App.getFixedMp_fa_male().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }
                    } else {
                        if (!App.getNotFixedMp_fa_male().isPlaying()) {
                            App.getNotFixedMp_fa_male().seekTo(0);
                            App.getNotFixedMp_fa_male().start();
                        }
                    }
                }
            } else if (settingUtils.getSpeakerGenderValue().equals(getString(R.string.female))) {
                if (settingUtils.getSpeechLanguageValue().equals("English")) {
                    if (voiceNTRIP.getIsEnabled()) {
                        if (App.getNotFixedMp_en_female().isPlaying()) {
                            App.getNotFixedMp_en_female().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");

                        }
                        if (!App.getFixedMp_en_female().isPlaying()) {
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");

                            App.getFixedMp_en_female().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");

                            App.getFixedMp_en_female().start();

                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }
                    } else {

                        if (!App.getNotFixedMp_en_female().isPlaying()) {
                            App.getNotFixedMp_en_female().seekTo(0);
                            App.getNotFixedMp_en_female().start();
                        }

                    }
                } else if (settingUtils.getSpeechLanguageValue().equals("فارسی")) {
                    if (voiceNTRIP.getIsEnabled()) {

                        if (App.getNotFixedMp_fa_female().isPlaying()) {
                            App.getNotFixedMp_fa_female().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");

                        }

                        if (!App.getFixedMp_fa_female().isPlaying()) {
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");

                            App.getFixedMp_fa_female().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");

                            App.getFixedMp_fa_female().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }

                    } else {
                        if (!App.getNotFixedMp_fa_female().isPlaying()) {
                            App.getNotFixedMp_fa_female().seekTo(0);
                            App.getNotFixedMp_fa_female().start();
                        }
                    }
                }
            }
        }
    }


    /**
     * Uses the same selection as the VoiceNTRIP handler, with the IMU active and inactive clips.
     * Enabled pauses the inactive clip and starts the active one from the start unless it is
     * already playing. Disabled starts the inactive clip unless it is already playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.VoiceIMU voiceIMU) {

        Log.e("TAGVOICEIMU", "onMessageEvent: voice imu ");

        if (settingUtils.getVoiceSelectionValue()) {

            if (settingUtils.getSpeakerGenderValue().equals(getString(R.string.male))) {
                if (settingUtils.getSpeechLanguageValue().equals("English")) {
                    if (voiceIMU.getIsEnabled()) {
                        if (App.getImuInactiveMp_en_male().isPlaying()) {
                            App.getImuInactiveMp_en_male().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");

                        }
                        if (!App.getImuActiveMp_en_male().isPlaying()) {
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");

                            App.getImuActiveMp_en_male().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");

                            App.getImuActiveMp_en_male().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }
                    } else {

                        if (!App.getImuInactiveMp_en_male().isPlaying()) {
                            App.getImuInactiveMp_en_male().seekTo(0);
                            App.getImuInactiveMp_en_male().start();
                        }

                    }
                } else if (settingUtils.getSpeechLanguageValue().equals("فارسی")) {
                    if (voiceIMU.getIsEnabled()) {

                        if (App.getImuInactiveMp_fa_male().isPlaying()) {
                            App.getImuInactiveMp_fa_male().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");
                        }

                        if (!App.getImuActiveMp_fa_male().isPlaying()) {
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");

                            App.getImuActiveMp_fa_male().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");

                            App.getImuActiveMp_fa_male().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }
                    } else {
                        if (!App.getImuInactiveMp_fa_male().isPlaying()) {
                            App.getImuInactiveMp_fa_male().seekTo(0);
                            App.getImuInactiveMp_fa_male().start();
                        }
                    }
                }
            } else if (settingUtils.getSpeakerGenderValue().equals(getString(R.string.female))) {
                if (settingUtils.getSpeechLanguageValue().equals("English")) {
                    if (voiceIMU.getIsEnabled()) {
                        if (App.getImuInactiveMp_en_female().isPlaying()) {
                            App.getImuInactiveMp_en_female().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");


                        }
                        if (!App.getImuActiveMp_en_female().isPlaying()) {
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");

                            App.getImuActiveMp_en_female().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");

                            App.getImuActiveMp_en_female().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }
                    } else {

                        if (!App.getImuInactiveMp_en_female().isPlaying()) {
                            App.getImuInactiveMp_en_female().seekTo(0);
                            App.getImuInactiveMp_en_female().start();
                        }

                    }
                } else if (settingUtils.getSpeechLanguageValue().equals("فارسی")) {
                    if (voiceIMU.getIsEnabled()) {
                        if (App.getImuInactiveMp_fa_female().isPlaying()) {
                            App.getImuInactiveMp_fa_female().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");

                        }

                        if (!App.getImuActiveMp_fa_female().isPlaying()) {
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");

                            App.getImuActiveMp_fa_female().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");

                            App.getImuActiveMp_fa_female().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }

                    } else {
                        if (!App.getImuInactiveMp_fa_female().isPlaying()) {
                            App.getImuInactiveMp_fa_female().seekTo(0);
                            App.getImuInactiveMp_fa_female().start();
                        }
                    }
                }

            }
        }


    }


    /**
     * Plays the connected or not-connected cue 500 ms after a BluetoothState event; only
     * STATE_CONNECTED and STATE_DISCONNECTED do anything. Settings are read when the delayed
     * runnable runs, not when the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.BluetoothState bluetoothState) {

        // This log reads the gender at event time; the runnable below reads it again after the
        // delay.
        Log.e("TAGTESTVOICE", "onMessageEvent:ByNav .0 " + settingUtils.getSpeakerGenderValue().equals(getString(R.string.male)));

        Log.e("TAGSERVICESTATE", "onMessageEvent: hi");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (settingUtils.getVoiceSelectionValue()) {

                    if (settingUtils.getSpeakerGenderValue().equals(getString(R.string.male))) {
                        if (settingUtils.getSpeechLanguageValue().equals("English")) {
                            Log.e("TAGTESTVOICE", "onMessageEvent: 1");
                            // For the English male voice, connecting pauses the not-connected clip
                            // and restarts the connected clip; this voice does not pause the
                            // not-fixed clip when connecting.
                            if (bluetoothState.getState() == BluetoothAdapter.STATE_CONNECTED) {
                                Log.e("TAGTESTVOICE", "onMessageEvent: 2");
                                Log.d("TAGSERVICESTATE", "onMessageEvent: persian");

                                Log.d("TAGSERVICESTATE", "onMessageEvent: enmale" + App.getConnectedVoiceMp_en_male().isPlaying());
                                if (App.getNotConnectedVoiceMp_en_male().isPlaying()) {
                                    App.getNotConnectedVoiceMp_en_male().pause();
                                    Log.e("TAGTESTVOICE", "onMessageEvent: 3");

                                }
                                if (!App.getConnectedVoiceMp_en_male().isPlaying()) {
                                    Log.e("TAGTESTVOICE", "onMessageEvent: 4");
                                    App.getConnectedVoiceMp_en_male().seekTo(0);
                                    Log.e("TAGTESTVOICE", "onMessageEvent: 5");

                                    App.getConnectedVoiceMp_en_male().start();
                                    Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                                }
                            } else if (bluetoothState.getState() == BluetoothAdapter.STATE_DISCONNECTED) {
                                // Disconnecting first pauses any not-fixed clip so the
                                // not-connected cue is not heard over it. It then restarts the
                                // not-connected clip unless that clip is already playing.
                                Log.d("TAGSERVICESTATE", "onMessageEvent: inactiveplay");
                                if (App.getNotFixedMp_en_male().isPlaying()) {
                                    App.getNotFixedMp_en_male().pause();
                                }
                                if (!App.getNotConnectedVoiceMp_en_male().isPlaying()) {
                                    App.getNotConnectedVoiceMp_en_male().seekTo(0);
                                    App.getNotConnectedVoiceMp_en_male().start();
                                }
                            }

                        } else if (settingUtils.getSpeechLanguageValue().equals("فارسی")) {
                            if (bluetoothState.getState() == BluetoothAdapter.STATE_CONNECTED) {


                                if (App.getNotConnectedVoiceMp_fa_male().isPlaying()) {
                                    App.getNotConnectedVoiceMp_fa_male().pause();
                                }
                                // The not-fixed clip is paused only when the connected clip is
                                // about to be restarted; if the connected clip is already playing,
                                // nothing changes.
                                if (!App.getConnectedVoiceMp_fa_male().isPlaying()) {

                                    if (App.getNotFixedMp_fa_male().isPlaying()) {
                                        App.getNotFixedMp_fa_male().pause();
                                    }
                                    App.getConnectedVoiceMp_fa_male().seekTo(0);
                                    App.getConnectedVoiceMp_fa_male().start();

                                }


                            } else if (bluetoothState.getState() == BluetoothAdapter.STATE_DISCONNECTED) {

                                if (App.getNotFixedMp_fa_male().isPlaying()) {
                                    App.getNotFixedMp_fa_male().pause();
                                }
                                Log.d("TAGSERVICESTATE", "onMessageEvent: inactiveplay");

                                if (!App.getNotConnectedVoiceMp_fa_male().isPlaying()) {
                                    App.getNotConnectedVoiceMp_fa_male().seekTo(0);
                                    App.getNotConnectedVoiceMp_fa_male().start();
                                }

                            }


                        }
                    } else if (settingUtils.getSpeakerGenderValue().equals(getString(R.string.female))) {

                        Log.e("TAGFEMALE", "onMessageEvent: in female");

                        if (settingUtils.getSpeechLanguageValue().equals("English")) {

                            Log.e("TAGFEMALE", "onMessageEvent: in female english");

                            if (bluetoothState.getState() == BluetoothAdapter.STATE_CONNECTED) {
                                Log.d("TAGSERVICESTATE", "onMessageEvent: persian");


                                Log.d("TAGSERVICESTATE", "onMessageEvent: enmale" + App.getConnectedVoiceMp_en_female().isPlaying());
                                if (App.getNotConnectedVoiceMp_en_female().isPlaying()) {
                                    App.getNotConnectedVoiceMp_en_female().pause();
                                }
                                if (!App.getConnectedVoiceMp_en_female().isPlaying()) {

                                    if (App.getNotFixedMp_en_female().isPlaying()) {
                                        Log.e("TAGFEMALE", "onMessageEvent: in female playing");
                                        Log.d("TAGSERVICESTATE", "onMessageEvent: notfixedpause");
                                        App.getNotFixedMp_en_female().pause();
                                    }
                                    App.getConnectedVoiceMp_en_female().seekTo(0);
                                    App.getConnectedVoiceMp_en_female().start();


                                }
                            } else if (bluetoothState.getState() == BluetoothAdapter.STATE_DISCONNECTED) {
                                Log.d("TAGSERVICESTATE", "onMessageEvent: inactiveplay");
                                if (App.getNotFixedMp_en_female().isPlaying()) {
                                    App.getNotFixedMp_en_female().pause();
                                }
                                if (!App.getNotConnectedVoiceMp_en_female().isPlaying()) {
                                    App.getNotConnectedVoiceMp_en_female().seekTo(0);
                                    App.getNotConnectedVoiceMp_en_female().start();
                                }
                            }

                        } else if (settingUtils.getSpeechLanguageValue().equals("فارسی")) {
                            Log.e("TAGFEMALE", "onMessageEvent: in female farsi");

                            if (bluetoothState.getState() == BluetoothAdapter.STATE_CONNECTED) {

                                Log.e("TAGFEMALE", "onMessageEvent: in female farsi 1");

                                if (App.getNotConnectedVoiceMp_fa_female().isPlaying()) {
                                    App.getNotConnectedVoiceMp_fa_female().pause();
                                }

                                Log.e("TAGFEMALE", "onMessageEvent: in female farsi 2");


                                if (!App.getConnectedVoiceMp_fa_female().isPlaying()) {

                                    Log.e("TAGFEMALE", "onMessageEvent: in female farsi 3");

                                    if (App.getNotFixedMp_fa_female().isPlaying()) {
                                        Log.e("TAGFEMALE", "onMessageEvent: in female farsi 4");

                                        App.getNotFixedMp_fa_female().pause();
                                    }
                                    Log.e("TAGFEMALE", "onMessageEvent: in female farsi 5");

                                    App.getConnectedVoiceMp_fa_female().seekTo(0);

                                    Log.e("TAGFEMALE", "onMessageEvent: in female farsi 6");

                                    App.getConnectedVoiceMp_fa_female().start();

                                    Log.e("TAGFEMALE", "onMessageEvent: in female farsi7 "+App.getConnectedVoiceMp_fa_female().isPlaying());


                                }
                            } else if (bluetoothState.getState() == BluetoothAdapter.STATE_DISCONNECTED) {
                                Log.d("TAGSERVICESTATE", "onMessageEvent: inactiveplay");
                                if (App.getNotFixedMp_fa_female().isPlaying()) {
                                    App.getNotFixedMp_fa_female().pause();
                                }
                                if (!App.getNotConnectedVoiceMp_fa_female().isPlaying()) {
                                    App.getNotConnectedVoiceMp_fa_female().seekTo(0);
                                    App.getNotConnectedVoiceMp_fa_female().start();

                                }
                            }


                        }


                    }


                }
            }
        }, 500);

    }

    /*
     * Lifecycle
     */
    @Override
    public void onCreate() {

        super.onCreate();
        // EventBus and the Bluetooth receiver are registered here and released in onDestroy, so
        // each service instance holds one registration of each.
        EventBus.getDefault().register(this);
        settingUtils = new SettingUtils(this);


        registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

    }

    /**
     * Posts one position report for the trimmed Constants.SERIAL_NUMBER to the backend. Each call
     * builds a fresh OkHttp client from GetMtlsClient, adds a logging interceptor, and wraps it in
     * a fresh Retrofit instance. The request runs asynchronously through enqueue, and neither a
     * response nor a failure changes any state.
     */
    private void sendGGA(String gga) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and the full request and response bodies of each call.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        GetMtlsClient client = new GetMtlsClient(SerialServiceM30.this);
        OkHttpClient.Builder builder = client.getMtlsClient().newBuilder();
        builder.addInterceptor(interceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        Log.d("TAGSDADSAD", "sendGGA: serial" + Constants.SERIAL_NUMBER.trim());

        HiroAPI hiroAPI = retrofit.create(HiroAPI.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("eventType", "POSITION");
        // eventData is a string that holds JSON, not a nested object: a gga of $GPGGA,... is sent
        // as "eventData":"{\"nmea\":\"$GPGGA,...\"}".
        jsonObject.addProperty("eventData", "{\"nmea\":\"" + gga + "\"}");
        callSync = hiroAPI.sendGGAHiroPod(Constants.SERIAL_NUMBER.trim(), jsonObject);
        callSync.enqueue(new Callback<ResponseCodeHiroPod>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCodeHiroPod> call, @NonNull Response<ResponseCodeHiroPod> response) {
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCodeHiroPod> call, @NonNull Throwable t) {
            }
        });

    }

    /**
     * Leaves the foreground state and closes the socket, then drops the EventBus and receiver
     * registrations taken in onCreate.
     */
    @Override
    public void onDestroy() {
        cancelNotification();
        disconnect();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);

    }

    /*
     * Api
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void connect(SerialSocket socket) throws IOException {
        // Set before socket.connect starts the socket's thread, which may report the connection
        // before socket.connect returns (a report made while connected was false was dropped).
        this.socket = socket;
        connected = true;
        socket.connect(this);
    }

    /**
     * Can be called repeatedly: from onDestroy, from the error callbacks and from clients. The
     * null check means later calls only clear the notification.
     */
    public void disconnect() {
        connected = false; // ignore data,errors while disconnecting
        cancelNotification();

        // The reference is dropped after disconnecting, so a later write() fails on the connected
        // check instead of reaching the old socket.
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
    }

    /**
     * Sends on the caller's thread. While not connected it throws IOException("not connected")
     * without touching socket.
     */
    public void write(byte[] data) throws IOException {
        if (!connected)
            throw new IOException("not connected");

        socket.write(data);

    }

    /**
     * Hands the service's buffered events to a newly bound listener. It must be called on the main
     * thread, or it throws IllegalArgumentException. The foreground notification is removed
     * because a listener is now present.
     */
    public void attach(SerialListener listener) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread())
            throw new IllegalArgumentException("not in main thread");
        cancelNotification();

        // use synchronized() to prevent new items in queue2
        // new items will not be added to queue1 because mainLooper.post and attach() run in main thread
        synchronized (this) {
            this.listener = listener;
        }
        // queue1 is replayed before queue2. Its items come from socket callbacks made before
        // detach() but delivered after it, while queue2 holds only callbacks made after detach(),
        // so this order keeps the original sequence.
        for (QueueItem item : queue1) {
            switch (item.type) {
                case Connect:
                    listener.onSerialConnect();
                    break;
                case ConnectError:
                    listener.onSerialConnectError(item.e);
                    break;
                case Read:
                    listener.onSerialRead(item.datas);
                    break;
                case IoError:
                    listener.onSerialIoError(item.e);
                    break;
            }
        }
        for (QueueItem item : queue2) {
            switch (item.type) {
                case Connect:
                    listener.onSerialConnect();
                    break;
                case ConnectError:
                    listener.onSerialConnectError(item.e);
                    break;
                case Read:
                    listener.onSerialRead(item.datas);
                    break;
                case IoError:
                    listener.onSerialIoError(item.e);
                    break;
            }
        }
        // Clearing after both loops loses nothing. With the listener set, new socket callbacks
        // post runnables instead of filling queue2, and those runnables cannot run until this
        // main-thread method returns.
        queue1.clear();
        queue2.clear();
    }

    /**
     * Releases the listener. While connected, the service first goes into the foreground with a
     * notification so it keeps running without a bound client. Must be called on the main thread
     * for the hand-off described below.
     */
    public void detach() {
        if (connected)
            createNotification();
        // items already in event queue (posted before detach() to mainLooper) will end up in queue1
        // items occurring later, will be moved directly to queue2
        // detach() and mainLooper.post run in the main thread, so all items are caught
        listener = null;
    }

    /**
     * Builds the ongoing foreground notification. On Android O and later it first creates a
     * low-importance channel without a badge. It adds a Disconnect action that broadcasts
     * ConstantM30.INTENT_ACTION_DISCONNECT and a tap action that launches
     * ConstantM30.INTENT_CLASS_MAIN_ACTIVITY. The text names the socket when one is set.
     */
    private void createNotification() {
        String NOTIFICATION_CHANNEL = "com.solmevio.hctracker.Channel";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel nc = new NotificationChannel(NOTIFICATION_CHANNEL, "Background service", NotificationManager.IMPORTANCE_LOW);
            nc.setShowBadge(false);
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(nc);
        }
        Intent disconnectIntent = new Intent().setAction(ConstantM30.INTENT_ACTION_DISCONNECT);
        Intent restartIntent = new Intent().setClassName(this, ConstantM30.INTENT_CLASS_MAIN_ACTIVITY).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        int flags = 0;
        // FLAG_IMMUTABLE exists from API 23 on, so older devices get flags of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        // Both requests use code 1, but a broadcast PendingIntent and an activity PendingIntent
        // are separate kinds, so the two do not replace each other.
        PendingIntent disconnectPendingIntent = PendingIntent.getBroadcast(this, 1, disconnectIntent, flags);
        PendingIntent restartPendingIntent = PendingIntent.getActivity(this, 1, restartIntent, flags);
        Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(socket != null ? "Connected to " + socket.getName() : "Background Service")
                .setContentIntent(restartPendingIntent)
                .setOngoing(true)
                .addAction(new NotificationCompat.Action(R.drawable.ic_clear_white_24dp, "Disconnect", disconnectPendingIntent))
                .build();
        // Called on each detach while connected; reusing one notification id updates the same
        // notification instead of adding another.
        startForeground(ConstantM30.NOTIFY_MANAGER_START_FOREGROUND_SERVICE, notification);
    }

    /**
     * stopForeground(true) also removes the notification. Calling it while not in the foreground
     * does nothing, so attach, disconnect and onDestroy can all call it.
     */
    private void cancelNotification() {
        stopForeground(true);
    }

    /*
     * SerialListener
     */
    @Override
    public void onSerialConnect() {
        // Runs on the socket thread, and callbacks after disconnect() are dropped. Under the
        // monitor, an attached listener gets the event on the main thread. The runnable checks the
        // listener again because detach() may run before it, and parks the event in queue1 if so.
        // With no listener, the event goes straight to queue2.
        if (connected) {
            synchronized (this) {
                if (listener != null) {
                    mainLooper.post(() -> {
                        if (listener != null) {
                            listener.onSerialConnect();
                        } else {
                            queue1.add(new QueueItem(QueueType.Connect));
                        }
                    });
                } else {
                    queue2.add(new QueueItem(QueueType.Connect));
                }
            }
        }
    }

    /**
     * Routes errors like onSerialConnect does, but whenever the error is parked for a missing
     * listener, the service calls disconnect() itself. With a listener present, closing the
     * connection is left to that listener.
     */
    @Override
    public void onSerialConnectError(Exception e) {
        if (connected) {
            synchronized (this) {
                if (listener != null) {
                    mainLooper.post(() -> {
                        if (listener != null) {
                            listener.onSerialConnectError(e);
                        } else {
                            queue1.add(new QueueItem(QueueType.ConnectError, e));
                            disconnect();
                        }
                    });
                } else {
                    queue2.add(new QueueItem(QueueType.ConnectError, e));
                    disconnect();
                }
            }
        }
    }

    /**
     * This service takes reads one array at a time; batches flow only from here to the listener,
     * and a batched call here fails at once.
     */
    @Override
    public void onSerialRead(ArrayDeque<byte[]> datas) {
        throw new UnsupportedOperationException();
    }

    /**
     * Coalesces reads. Trace: the socket delivers A, B and C before the main thread runs. A finds
     * lastRead empty and posts one runnable, while B and C are only appended. The runnable then
     * hands [A, B, C] to the listener in a single onSerialRead call. The next read, D, finds
     * lastRead empty again and posts a new runnable.
     */
    @Override
    public void onSerialRead(byte[] data) {
        if (connected) {
            synchronized (this) {
                if (listener != null) {
                    // collect reads until the posted runnable hands them to the listener in one batch
                    boolean first;
                    synchronized (lastRead) {
                        first = lastRead.datas.isEmpty();
                        lastRead.add(data);

                    }
                    if (first) {
                        mainLooper.post(() -> {
                            ArrayDeque<byte[]> datas;
                            synchronized (lastRead) {
                                datas = lastRead.datas;
                                // init() replaces the deque instead of clearing it, because the
                                // old deque now belongs to the listener call or to queue1;
                                // clearing it would empty the batch just taken.
                                lastRead.init();
                            }
                            if (listener != null) {
                                listener.onSerialRead(datas);
                            } else {
                                // A batch whose listener detached before delivery is parked whole
                                // in queue1 as one Read item.
                                queue1.add(new QueueItem(QueueType.Read, datas));
                            }
                        });
                    }
                } else {
                    // With no listener, a read joins the last queue2 item when that item is a
                    // Read. Two reads in a row therefore become one item holding both arrays,
                    // while an error between them makes the later read start a new Read item.
                    if (queue2.isEmpty() || queue2.getLast().type != QueueType.Read)
                        queue2.add(new QueueItem(QueueType.Read));
                    queue2.getLast().add(data);

                }
            }
        }
    }


    /**
     * Routes I/O errors like onSerialConnectError does: an error parked for a missing listener
     * also disconnects the service, while an attached listener receives the error and decides what
     * to do.
     */
    @Override
    public void onSerialIoError(Exception e) {
        if (connected) {
            synchronized (this) {
                if (listener != null) {
                    mainLooper.post(() -> {
                        if (listener != null) {
                            listener.onSerialIoError(e);
                        } else {
                            queue1.add(new QueueItem(QueueType.IoError, e));
                            disconnect();
                        }
                    });
                } else {
                    queue2.add(new QueueItem(QueueType.IoError, e));
                    disconnect();
                }
            }
        }
    }

    /**
     * Returned from onBind. A bound client casts the IBinder and calls getService to reach this
     * instance directly, which works only within the same process.
     */
    class SerialBinder extends Binder {
        SerialServiceM30 getService() {
            return SerialServiceM30.this;
        }
    }

    /**
     * When run, turns the last receiver status into a GGA sentence with NtripUtils and sends it
     * through sendGGA; before any status has arrived, it sends nothing. A TimerTask runs on its
     * Timer's thread, while binStatus is written on the main thread.
     */
    class PingTask extends TimerTask {
        @Override
        public void run() {
            Timber.v("PINGTASKKKKK");
            if (binStatus != null) {
                sendGGA(NtripUtils.GenerateGGAFromLatLon(binStatus.getLatitude(), binStatus.getLongitude(), binStatus.getAltitude(), binStatus.getQuality(), binStatus.getTracked()));

            }

        }
    }

    /**
     * Kinds of parked events; attach() maps each one back to the matching SerialListener call.
     */
    private enum QueueType {
        Connect, ConnectError, Read, IoError
    }

    /**
     * One parked event: datas is used only by Read items, and e only by the two error kinds. The
     * type-only constructor allocates datas only for Read, so a Connect item has both datas and e
     * null. The datas constructor takes over an existing batch without copying it.
     */
    private static class QueueItem {
        QueueType type;
        ArrayDeque<byte[]> datas;
        Exception e;

        QueueItem(QueueType type) {
            this.type = type;
            if (type == QueueType.Read)
                init();
        }

        QueueItem(QueueType type, Exception e) {
            this.type = type;
            this.e = e;
        }

        QueueItem(QueueType type, ArrayDeque<byte[]> datas) {
            this.type = type;
            this.datas = datas;
        }

        /**
         * Starts a fresh empty deque; lastRead uses this to hand off its current batch instead of
         * clearing it.
         */
        void init() {
            datas = new ArrayDeque<>();
        }

        /**
         * Appends without a lock of its own; callers hold lastRead's monitor or this service's
         * monitor.
         */
        void add(byte[] data) {
            datas.add(data);
        }
    }
}
