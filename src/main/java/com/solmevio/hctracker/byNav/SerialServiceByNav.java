/*
 * Android bound service that carries one serial connection and also reacts to application-wide
 * EventBus events. connect() stores a SerialSocket and starts it. The socket then calls the
 * onSerial* callbacks on its own thread. Each callback either posts the event to the attached
 * listener on the main thread or queues it while no listener is attached. attach() replays the
 * queued events in order, and detach() keeps the service in the foreground while connected. The
 * EventBus handlers store each receiver status, turn quality changes into voice cues, record GIS
 * points, drive a delayed reconnect on reboot requests and play connection sounds through media
 * players held by App.
 */
package com.solmevio.hctracker.byNav;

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

/**
 * Acts as the socket's SerialListener and relays every callback to at most one SerialListener of
 * its own, with the same four event kinds.
 */
public class SerialServiceByNav extends Service implements SerialListener {
    /**
     * Notification id passed to startForeground; reusing it replaces the same foreground
     * notification rather than adding another.
     */
    private final static int ID_SERVICE = 1001;

    /**
     * Base URL given to Retrofit in sendGGA; it comes from the hctracker.backend.url system
     * property, with a built-in default when the property is unset.
     */
    private String ENDPOINT = System.getProperty("hctracker.backend.url", "https://203.0.113.10:8443/api/");
    /**
     * Gate checked first by every socket callback; events that arrive while it is false are
     * dropped, and write() refuses to send.
     */
    private boolean connected;
    /**
     * Socket owned by this service from connect() until disconnect() closes it and sets this to
     * null.
     */
    private SerialSocket socket;
    /**
     * Attached client; null means detached. It is written under synchronized(this) in attach() and
     * read inside main-thread runnables.
     */
    private SerialListener listener;
    /**
     * Latest receiver status from EventBus; PingTask reads it and skips sending until the first
     * status arrives.
     */
    private HiroBinStatus binStatus;
    /**
     * Most recent GGA upload call; each sendGGA replaces it.
     */
    Call<ResponseCodeHiroPod> callSync;

    private SettingUtils settingUtils;
    /**
     * Connection helper, fetched as a singleton when a reboot request arrives.
     */
    private ServiceConnectionBluetoothClassicByNav scb;
    /**
     * Watches adapter state changes: when Bluetooth turns off it posts PowerOffS22 and opens
     * MainActivity4.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())){
                // ERROR is the fallback when the extra is missing, so a missing extra never
                // matches STATE_OFF.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_OFF) {
                    Log.e("TAGCONEC", "onCreateDialog: connecting unBind " + state);
                    EventBus.getDefault().post(new Events.PowerOffS22());
                    Intent mainIntent = new Intent(getApplicationContext(), MainActivity4.class);
                    // Starting an activity from a Service context, not an Activity, requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                }
            }
        }
    };
    /**
     * Moves socket-thread callbacks onto the main thread, where listener calls and every queue1
     * access take place.
     */
    private final Handler mainLooper = new Handler(Looper.getMainLooper());
    private final IBinder binder = new SerialBinder();
    /**
     * Events that were posted while a listener was attached but found it gone when the runnable
     * ran; only touched on the main thread.
     */
    private final ArrayDeque<QueueItem> queue1 = new ArrayDeque<>();
    /**
     * Events that arrived while no listener was attached; filled from the socket thread under
     * synchronized(this) and drained by attach().
     */
    private final ArrayDeque<QueueItem> queue2 = new ArrayDeque<>();
    /**
     * Collects reads between posting a delivery runnable and running it, so a burst of chunks
     * reaches the listener as one batch; guarded by its own monitor.
     */
    private final QueueItem lastRead = new QueueItem(SerialServiceByNav.QueueType.Read);


    /**
     * Runs on the main thread for each status: stores it, announces quality changes and, for the
     * device flagged by IS_DEVICE_BYNAV80, publishes a GIS point and feeds auto-collection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HiroBinStatus event) {
        binStatus = event;
        // Acts only when quality differs from the last one seen. For qualities 1, 4, 4, 2, 1 it
        // posts true once at 4, posts false at 2 because ONCE_FIXED_VOICE was set, and posts
        // nothing at the final 1 because the flag was already cleared.
        if(Constants.PREV_QUALITY != binStatus.getQuality()){
            if(binStatus.getQuality() == 4){
                EventBus.getDefault().post(new Events.VoiceNTRIP(true));
                Constants.ONCE_FIXED_VOICE = true;
            }else {
                if(Constants.ONCE_FIXED_VOICE){
                    EventBus.getDefault().post(new Events.VoiceNTRIP(false));
                    Constants.ONCE_FIXED_VOICE = false;
                }
            }
                // Stored after every change, so the next equal value is ignored.
                Constants.PREV_QUALITY = binStatus.getQuality();
        }

        if(ServiceConnectionBluetoothClassicByNav.IS_DEVICE_BYNAV80){
            Log.e("TAGGISSBYNAV", "parseStatus: "+binStatus.getAltitude() );
            // Every field is turned into a string by concatenation with "". Tracked is cast to int
            // first, so any fraction is dropped before it becomes text.
            GisPoint point = new GisPoint(""+binStatus.getTimestamp(),
                    ""+binStatus.getAltitude(),
                    ""+binStatus.getHRMS(),
                    ""+binStatus.getVRMS(),
                    ""+binStatus.getHdop(),
                    ""+binStatus.getPdop(),
                    ""+(int) binStatus.getTracked(),
                    ""+binStatus.getLongitude(),
                    ""+binStatus.getLatitude());
            EventBus.getDefault().post(point);
            // Each status appends to the shared Constants.savedPoints list, so it grows by one
            // point per status while this device flag is set.
            Constants.savedPoints.add(point);

            // Label for the point: with a default caster, GnssCommonUtils builds it from the
            // status, correction source, caster name and mount point. Without a caster it is "PPP"
            // only when PPP_ON is set and Constants.binStatus has quality 5; otherwise it stays
            // empty.
            Caster caster = CasterUtils.getDefaultCaster(Constants.prefs);
            String ppp_str = "";

            if (caster != null) {
                ppp_str = GnssCommonUtils.INSTANCE.getPointStat(binStatus, Constants.coorrection_src, caster.getName(), caster.getMountPoint());
            } else {
                if (Constants.PPP_ON) {
                    if (Constants.binStatus.getQuality() == 5) {
                        ppp_str = "PPP";
                    }
                }
            }
            Log.e("TAGAUTOCOLLECTPULSE", "onMessageEvent: " );
            // Hands the status, the configured antenna phase and the label to the shared
            // auto-collect handler.
            Constants.autoCollect.handleBinStatus(binStatus, Constants.ANTENNA_PHASE, ppp_str );

        }

    }

    /**
     * Restarts the receiver connection. A loading indicator is shown, the link is disconnected
     * after 500 ms if the helper's service is started, and connect runs at 4500 ms, leaving about
     * 4000 ms between the two.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.RebootS22 event) {

        EventBus.getDefault().post(new Events.LoadingNtripOrRadio(true));

        // Assigned before both runnables are scheduled, so the later connect step has the helper
        // even when the disconnect step is skipped.
        scb = ServiceConnectionBluetoothClassicByNav.getInstance();
        if(scb.SERVICE_IS_STARTED){
            // new Handler() binds to the current thread's looper, which is the main thread because
            // the subscription uses ThreadMode.MAIN.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scb.setActivityBleClassic(event.getActivityBLE(), event.getFragmentManager());
                    scb.disconnect();
                    // Marks the next connection as an initial start for the helper.
                    scb.initialStart = true;
                }
            }, 500);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("TAGREBOOT", "run: 1" );
                // Set before connect() so the helper sees the flag during the new connection
                // attempt.
                Constants.CLICK_ON_S22 = true;
                scb.setActivityBleClassic(event.getActivityBLE(), event.getFragmentManager());
                scb.setDevice(Constants.device.device);
                scb.connect();
                // Hides the loading indicator right after connect() is called, not when the link
                // is up.
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));
                Log.e("TAGREBOOT", "run: 2 " );

            }
        }, 4500);


    }

    /**
     * Plays the fixed or not-fixed cue when voice is enabled. The player set is chosen by gender
     * (R.string.male or female) and language ("English" or the escaped name); any other
     * combination plays nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.VoiceNTRIP event) {

        if(settingUtils.getVoiceSelectionValue()){
            if(settingUtils.getSpeakerGenderValue().equals(getString(R.string.male))){
                if(settingUtils.getSpeechLanguageValue().equals("English")){
                    if (event.getIsEnabled()) {
                        // Pauses the opposite clip first so the two cues do not overlap.
                        if(App.getNotFixedMp_en_male().isPlaying()){
                            App.getNotFixedMp_en_male().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");
                        }

                        // A clip already playing is left alone, so repeated events do not restart
                        // it; otherwise seekTo(0) makes it play from the start even if an earlier
                        // run left it paused mid-clip.
                        if(!App.getFixedMp_en_male().isPlaying()){
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");
                            App.getFixedMp_en_male().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");
                            App.getFixedMp_en_male().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }

                    } else if (!App.getNotFixedMp_en_male().isPlaying()) {
                        App.getNotFixedMp_en_male().seekTo(0);
                        App.getNotFixedMp_en_male().start();
                    }
                }else if(settingUtils.getSpeechLanguageValue().equals("\u0641\u0627\u0631\u0633\u06cc")){
                    if (event.getIsEnabled()) {
                        if(App.getNotFixedMp_fa_male().isPlaying()){
                            App.getNotFixedMp_fa_male().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");
                        }

                        if(!App.getFixedMp_fa_male().isPlaying()){
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");
                            App.getFixedMp_fa_male().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");
                            App.getFixedMp_fa_male().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }

                    } else if (!App.getNotFixedMp_fa_male().isPlaying()) {
                        App.getNotFixedMp_fa_male().seekTo(0);
                        App.getNotFixedMp_fa_male().start();
                    }
                }
            }else if(settingUtils.getSpeakerGenderValue().equals(getString(R.string.female))){
                if(settingUtils.getSpeechLanguageValue().equals("English")){
                    if (event.getIsEnabled()) {
                        if(App.getNotFixedMp_en_female().isPlaying()){
                            App.getNotFixedMp_en_female().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");
                        }

                        if(!App.getFixedMp_en_female().isPlaying()){
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");
                            App.getFixedMp_en_female().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");
                            App.getFixedMp_en_female().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }

                    } else if (!App.getNotFixedMp_en_female().isPlaying()) {
                        App.getNotFixedMp_en_female().seekTo(0);
                        App.getNotFixedMp_en_female().start();
                    }
                }else if(settingUtils.getSpeechLanguageValue().equals("\u0641\u0627\u0631\u0633\u06cc")){
                    if (event.getIsEnabled()) {
                        if(App.getNotFixedMp_fa_female().isPlaying()){
                            App.getNotFixedMp_fa_female().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");
                        }

                        if(!App.getFixedMp_fa_female().isPlaying()){
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");
                            App.getFixedMp_fa_female().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");
                            App.getFixedMp_fa_female().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }

                    } else if (!App.getNotFixedMp_fa_female().isPlaying()) {
                        App.getNotFixedMp_fa_female().seekTo(0);
                        App.getNotFixedMp_fa_female().start();
                    }
                }
            }
        }
    }

    /**
     * Same selection as the NTRIP handler, but with the ImuActive and ImuInactive clips: enabled
     * pauses the inactive clip and restarts the active one, disabled restarts the inactive one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.VoiceIMU event) {
        Log.e("TAGVOICEIMU", "onMessageEvent: voice imu ");
        if(settingUtils.getVoiceSelectionValue()){
            if(settingUtils.getSpeakerGenderValue().equals(getString(R.string.male))){
                if(settingUtils.getSpeechLanguageValue().equals("English")){
                    if (event.getIsEnabled()) {
                        if(App.getImuInactiveMp_en_male().isPlaying()){
                            App.getImuInactiveMp_en_male().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");
                        }

                        if(!App.getImuActiveMp_en_male().isPlaying()){
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");
                            App.getImuActiveMp_en_male().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");
                            App.getImuActiveMp_en_male().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }

                    } else if (!App.getImuInactiveMp_en_male().isPlaying()) {
                        App.getImuInactiveMp_en_male().seekTo(0);
                        App.getImuInactiveMp_en_male().start();
                    }
                }else if(settingUtils.getSpeechLanguageValue().equals("\u0641\u0627\u0631\u0633\u06cc")){
                    if (event.getIsEnabled()) {
                        if(App.getImuInactiveMp_fa_male().isPlaying()){
                            App.getImuInactiveMp_fa_male().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");
                        }

                        if(!App.getImuActiveMp_fa_male().isPlaying()){
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");
                            App.getImuActiveMp_fa_male().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");
                            App.getImuActiveMp_fa_male().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }

                    } else if (!App.getImuInactiveMp_fa_male().isPlaying()) {
                        App.getImuInactiveMp_fa_male().seekTo(0);
                        App.getImuInactiveMp_fa_male().start();
                    }
                }
            }else if(settingUtils.getSpeakerGenderValue().equals(getString(R.string.female))){
                if(settingUtils.getSpeechLanguageValue().equals("English")){
                    if (event.getIsEnabled()) {
                        if(App.getImuInactiveMp_en_female().isPlaying()){
                            App.getImuInactiveMp_en_female().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");
                        }

                        if(!App.getImuActiveMp_en_female().isPlaying()){
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");
                            App.getImuActiveMp_en_female().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");
                            App.getImuActiveMp_en_female().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }

                    } else if (!App.getImuInactiveMp_en_female().isPlaying()) {
                        App.getImuInactiveMp_en_female().seekTo(0);
                        App.getImuInactiveMp_en_female().start();
                    }
                }else if(settingUtils.getSpeechLanguageValue().equals("\u0641\u0627\u0631\u0633\u06cc")){
                    if (event.getIsEnabled()) {
                        if(App.getImuInactiveMp_fa_female().isPlaying()){
                            App.getImuInactiveMp_fa_female().pause();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 3");
                        }

                        if(!App.getImuActiveMp_fa_female().isPlaying()){
                            Log.e("TAGTESTVOICE", "onMessageEvent: 4");
                            App.getImuActiveMp_fa_female().seekTo(0);
                            Log.e("TAGTESTVOICE", "onMessageEvent: 5");
                            App.getImuActiveMp_fa_female().start();
                            Log.e("TAGTESTVOICE", "onMessageEvent: 6");

                        }

                    } else if (!App.getImuInactiveMp_fa_female().isPlaying()) {
                        App.getImuInactiveMp_fa_female().seekTo(0);
                        App.getImuInactiveMp_fa_female().start();
                    }
                }
            }
        }
    }
    /**
     * Plays the connected or not-connected clip 500 ms after the event. Only states 2 and 0
     * produce sound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.BluetoothState event) {
        // This log reads the gender setting when the event arrives; the runnable reads all
        // settings again when it runs 500 ms later.
        Log.e("TAGTESTVOICE", "onMessageEvent:ByNav .0 " +settingUtils.getSpeakerGenderValue().equals(getString(R.string.male)));
        Log.e("TAGSERVICESTATE", "onMessageEvent: hi");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Settings are read inside run(), so a change made during the 500 ms delay takes
                // effect.
                if(settingUtils.getVoiceSelectionValue()){

                    if(settingUtils.getSpeakerGenderValue().equals(getString(R.string.male))){
                        if(settingUtils.getSpeechLanguageValue().equals("English")){
                            Log.e("TAGTESTVOICE", "onMessageEvent: 1" );

                            // 2 = connected
                            if (event.getState() == 2) {
                                Log.e("TAGTESTVOICE", "onMessageEvent: 2" );
                                Log.d("TAGSERVICESTATE", "onMessageEvent: persian");
                                Log.d("TAGSERVICESTATE", "onMessageEvent: enmale"+App.getConnectedVoiceMp_en_male().isPlaying());
                                if(App.getNotConnectedVoiceMp_en_male().isPlaying()){
                                    App.getNotConnectedVoiceMp_en_male().pause();
                                    Log.e("TAGTESTVOICE", "onMessageEvent: 3" );
                                }
                                if(!App.getConnectedVoiceMp_en_male().isPlaying()){
                                    Log.e("TAGTESTVOICE", "onMessageEvent: 4" );
                                    App.getConnectedVoiceMp_en_male().seekTo(0);
                                    Log.e("TAGTESTVOICE", "onMessageEvent: 5" );
                                    App.getConnectedVoiceMp_en_male().start();
                                    Log.e("TAGTESTVOICE", "onMessageEvent: 6" );
                                }
                            // 0 = not connected
                            }else if(event.getState() == 0){
                                Log.d("TAGSERVICESTATE", "onMessageEvent: inactiveplay");
                                // Pauses the not-fixed clip so the not-connected clip is not
                                // spoken over.
                                if(App.getNotFixedMp_en_male().isPlaying()){
                                    App.getNotFixedMp_en_male().pause();
                                }
                                if(!App.getNotConnectedVoiceMp_en_male().isPlaying()){
                                    App.getNotConnectedVoiceMp_en_male().seekTo(0);
                                    App.getNotConnectedVoiceMp_en_male().start();
                                }
                            }

                        }else if(settingUtils.getSpeechLanguageValue().equals("\u0641\u0627\u0631\u0633\u06cc")){
                            if (event.getState() == 2) {
                                if(App.getNotConnectedVoiceMp_fa_male().isPlaying()){
                                    App.getNotConnectedVoiceMp_fa_male().pause();
                                }
                                if(!App.getConnectedVoiceMp_fa_male().isPlaying()){
                                    // In this branch the not-fixed clip is paused only when the
                                    // connected clip is actually about to start.
                                    if(App.getNotFixedMp_fa_male().isPlaying()){
                                        App.getNotFixedMp_fa_male().pause();
                                    }
                                    App.getConnectedVoiceMp_fa_male().seekTo(0);
                                    App.getConnectedVoiceMp_fa_male().start();
                                }
                            }else if(event.getState() == 0){
                                if(App.getNotFixedMp_fa_male().isPlaying()){
                                    App.getNotFixedMp_fa_male().pause();
                                }
                                Log.d("TAGSERVICESTATE", "onMessageEvent: inactiveplay");
                                if(!App.getNotConnectedVoiceMp_fa_male().isPlaying()){
                                    App.getNotConnectedVoiceMp_fa_male().seekTo(0);
                                    App.getNotConnectedVoiceMp_fa_male().start();
                                }
                            }

                        }
                    }else if(settingUtils.getSpeakerGenderValue().equals(getString(R.string.female))){
                        // Female branch; same structure as the male branch, with _female players.
                        Log.e("TAGFEMALE", "onMessageEvent: in female");


                        if(settingUtils.getSpeechLanguageValue().equals("English")){
                            Log.e("TAGFEMALE", "onMessageEvent: in female english");
                            if (event.getState() == 2) {
                                Log.d("TAGSERVICESTATE", "onMessageEvent: persian");
                                Log.d("TAGSERVICESTATE", "onMessageEvent: enmale"+App.getConnectedVoiceMp_en_female().isPlaying());
                                if(App.getNotConnectedVoiceMp_en_female().isPlaying()){
                                    App.getNotConnectedVoiceMp_en_female().pause();
                                }
                                if(!App.getConnectedVoiceMp_en_female().isPlaying()){


                                    if(App.getNotFixedMp_en_female().isPlaying()){
                                        Log.e("TAGFEMALE", "onMessageEvent: in female playing");
                                        Log.d("TAGSERVICESTATE", "onMessageEvent: notfixedpause");
                                        App.getNotFixedMp_en_female().pause();
                                    }
                                    App.getConnectedVoiceMp_en_female().seekTo(0);
                                    App.getConnectedVoiceMp_en_female().start();
                                }
                            }else if(event.getState() == 0){
                                Log.d("TAGSERVICESTATE", "onMessageEvent: inactiveplay");
                                if(App.getNotFixedMp_en_female().isPlaying()){
                                    App.getNotFixedMp_en_female().pause();
                                }
                                if(!App.getNotConnectedVoiceMp_en_female().isPlaying()){
                                    App.getNotConnectedVoiceMp_en_female().seekTo(0);
                                    App.getNotConnectedVoiceMp_en_female().start();
                                }
                            }

                        }else if(settingUtils.getSpeechLanguageValue().equals("\u0641\u0627\u0631\u0633\u06cc")){
                            Log.e("TAGFEMALE", "onMessageEvent: in female farsi");
                            if (event.getState() == 2) {
                                Log.e("TAGFEMALE", "onMessageEvent: in female farsi 1");
                                if(App.getNotConnectedVoiceMp_fa_female().isPlaying()){
                                    App.getNotConnectedVoiceMp_fa_female().pause();
                                }
                                Log.e("TAGFEMALE", "onMessageEvent: in female farsi 2");

                                if(!App.getConnectedVoiceMp_fa_female().isPlaying()){
                                    Log.e("TAGFEMALE", "onMessageEvent: in female farsi 3");
                                    if(App.getNotFixedMp_fa_female().isPlaying()){
                                        Log.e("TAGFEMALE", "onMessageEvent: in female farsi 4");
                                        App.getNotFixedMp_fa_female().pause();
                                    }
                                    Log.e("TAGFEMALE", "onMessageEvent: in female farsi 5");
                                    App.getConnectedVoiceMp_fa_female().seekTo(0);
                                    Log.e("TAGFEMALE", "onMessageEvent: in female farsi 6");
                                    App.getConnectedVoiceMp_fa_female().start();
                                    Log.e("TAGFEMALE", "onMessageEvent: in female farsi7 "+App.getConnectedVoiceMp_fa_female().isPlaying());
                                }
                            }else if(event.getState() == 0){
                                Log.d("TAGSERVICESTATE", "onMessageEvent: inactiveplay");
                                if(App.getNotFixedMp_fa_female().isPlaying()){
                                    App.getNotFixedMp_fa_female().pause();
                                }
                                if(!App.getNotConnectedVoiceMp_fa_female().isPlaying()){
                                    App.getNotConnectedVoiceMp_fa_female().seekTo(0);
                                    App.getNotConnectedVoiceMp_fa_female().start();
                                }
                            }
                        }
                    }
                }
            }
        },500);

    }

    /**
     * Registers with EventBus and the Bluetooth receiver. settingUtils is created here, and every
     * voice handler needs it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        settingUtils = new SettingUtils(this);
        registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

    }
    /**
     * TimerTask that runs on a timer thread and uploads a GGA sentence built from the latest
     * status, including its quality and tracked count.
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
     * Builds a new Retrofit client on each call, based on the mTLS OkHttp client with full body
     * logging. It then enqueues an asynchronous POSITION event keyed by the trimmed
     * Constants.SERIAL_NUMBER.
     */
    private void sendGGA(final String ggapstr) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new GetMtlsClient(this)
                .getMtlsClient()
                .newBuilder();

        httpClient.addInterceptor(logging);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        Log.d("TAGSDADSAD", "sendGGA: serial" + Constants.SERIAL_NUMBER.trim());
        HiroAPI hiroAPI = retrofit.create(HiroAPI.class);

        JsonObject stringJsonObject = new JsonObject();
        stringJsonObject.addProperty("eventType", "POSITION");
        // eventData is a string holding JSON, not a nested object. With ggapstr "$GPGGA,x" the
        // property value is {"nmea":"$GPGGA,x"} as text.
        stringJsonObject.addProperty("eventData", "{\"nmea\":\"" +ggapstr +"\"}");

        callSync = hiroAPI.sendGGAHiroPod(Constants.SERIAL_NUMBER.trim(), stringJsonObject);
        // enqueue returns at once; both callbacks have empty bodies.
        callSync.enqueue(new Callback<ResponseCodeHiroPod>() {
            @Override
            public void onResponse(Call<ResponseCodeHiroPod> call, Response<ResponseCodeHiroPod> response) {
            }

            @Override
            public void onFailure(Call<ResponseCodeHiroPod> call, Throwable t) {
            }
        });
    }
    /**
     * Leaves the foreground and closes the socket before super.onDestroy. It then undoes both
     * registrations made in onCreate.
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
        // Every client gets the same SerialBinder, and through it this same instance.
        return binder;
    }

    /**
     * connected is set before socket.connect starts the socket's thread, which may report the
     * connection before socket.connect returns (a report made while connected was false was dropped).
     */
    public void connect(SerialSocket socket) throws IOException {
        // Kept so write(), disconnect() and the notification text can reach the socket.
        this.socket = socket;
        connected = true;
        socket.connect(this);
    }

    /**
     * Clears connected first, so callbacks that arrive during teardown are dropped. A repeated
     * call finds socket null and only clears the flag and notification.
     */
    public void disconnect() {
        connected = false;
        cancelNotification();
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
    }

    /**
     * Throws before touching socket when not connected; otherwise write errors from the socket
     * propagate to the caller.
     */
    public void write(byte[] data) throws IOException {
        if (!connected)
            throw new IOException("not connected");
        socket.write(data);
    }

    /**
     * Must run on the main thread, because it drains queue1, which only that thread touches. It
     * replays queue1 before queue2 because queue1 holds events posted before detach, which are
     * older than those queued in queue2 after it.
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
        // Both queues are emptied after replay so the next attach does not deliver the same events
        // twice.
        queue1.clear();
        queue2.clear();
    }

    /**
     * Keeps the service in the foreground only while a connection is open, so it can keep running
     * after the client leaves.
     */
    public void detach() {
        if (connected)
            createNotification();
        // items already in event queue (posted before detach() to mainLooper) will end up in queue1
        // items occurring later, will be moved directly to queue2
        // detach() and mainLooper.post run in the main thread, so all items are caught
        listener = null;
    }

    /*
     * Auxiliary
     */
    private void createNotification() {
        // Notification channels are required from Android O; this one has low importance and shows
        // no badge.
        String NOTIFICATION_CHANNEL = "com.solmevio.hctracker.Channel";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            NotificationChannel nc = new NotificationChannel(NOTIFICATION_CHANNEL, "Background service", NotificationManager.IMPORTANCE_LOW);
            nc.setShowBadge(false);
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(nc);
        }

        // Broadcast fired by the notification's Disconnect action.
        Intent disconnectIntent = new Intent()
                .setAction(ConstantByNav.INTENT_ACTION_DISCONNECT);
        // Reopens the launcher activity when the notification body is tapped.
        Intent restartIntent = new Intent().setClassName(this, ConstantByNav.INTENT_CLASS_MAIN_ACTIVITY)
                .setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);

        int intentFlags = 0;

        // FLAG_IMMUTABLE exists from API 23; before that the flags stay 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            intentFlags = PendingIntent.FLAG_IMMUTABLE;

        PendingIntent disconnectPendingIntent = PendingIntent.getBroadcast(this, 1,
                disconnectIntent, intentFlags);
        PendingIntent restartPendingIntent = PendingIntent.getActivity(this, 1,
                restartIntent, intentFlags);
        Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(socket != null ? "Connected to " + socket.getName() : "Background Service")
                .setContentIntent(restartPendingIntent)
                .setOngoing(true)
                .addAction(new NotificationCompat.Action(R.drawable.ic_clear_white_24dp, "Disconnect", disconnectPendingIntent))
                .build();
        // Promotes the service with an ongoing notification that names the connected socket, or a
        // generic text when socket is null.
        startForeground(ID_SERVICE, notification);

    }

    /**
     * stopForeground(true) also removes the notification.
     */
    private void cancelNotification() {
        stopForeground(true);
    }

    /*
     * SerialListener
     */
    @Override
    public void onSerialConnect() {
        if (connected) {
            synchronized (this) {
                if (listener != null) {
                    mainLooper.post(() -> {
                        SerialListener listener = this.listener;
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
     * Same routing as onSerialConnect. When no listener takes the error, the service also
     * disconnects itself.
     */
    @Override
    public void onSerialConnectError(Exception e) {
        if (connected) {
            synchronized (this) {
                if (listener != null) {
                    mainLooper.post(() -> {
                        SerialListener listener = this.listener;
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
     * Batches reads. Only the read that finds lastRead empty posts a runnable; later reads are
     * appended until it runs. With chunks A, B, C arriving before it runs, one post delivers [A,
     * B, C]. With no listener, reads join the last queue2 item if it is a Read.
     */
    @Override
    public void onSerialRead(byte[] data) {
        if (connected) {
            synchronized (this) {
                if (listener != null) {
                    boolean first;
                    synchronized (lastRead) {
                        first = lastRead.datas.isEmpty();
                        lastRead.add(data);
                    }
                    // Later chunks ride on the runnable that was already posted.
                    if (first) {
                        mainLooper.post(() -> {
                            ArrayDeque<byte[]> datas;
                            synchronized (lastRead) {
                                // The deque is swapped out under the lock, so chunks arriving
                                // during delivery start a fresh batch and a new post.
                                datas = lastRead.datas;
                                lastRead.init();
                            }
                            SerialListener listener = this.listener;
                            if (listener != null) {
                                listener.onSerialRead(datas);
                            } else {
                                queue1.add(new QueueItem(QueueType.Read, datas));
                            }
                        });
                    }
                } else {
                    // Consecutive reads merge. queue2 [Connect] plus chunks A, B becomes [Connect,
                    // Read[A, B]]; an IoError and then chunk C add Read[C] as a new item.
                    if (queue2.isEmpty() || queue2.getLast().type != QueueType.Read)
                        queue2.add(new QueueItem(QueueType.Read));
                    queue2.getLast().add(data);
                }
            }
        }
    }

    /**
     * The batched form is what this service delivers to its listener, not something it accepts;
     * calling it throws.
     */
    @Override
    public void onSerialRead(ArrayDeque<byte[]> datas) {
        throw new UnsupportedOperationException();
    }

    /**
     * Same routing as onSerialConnectError, including disconnecting when no listener is attached.
     */
    @Override
    public void onSerialIoError(Exception e) {
        if (connected) {
            synchronized (this) {
                if (listener != null) {
                    mainLooper.post(() -> {
                        SerialListener listener = this.listener;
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
     * SerialBinder class
     */
    class SerialBinder extends Binder {
        SerialServiceByNav getService() { return SerialServiceByNav.this; }
    }

    /**
     * Event kinds recorded in the queues; attach() maps each kind to the matching listener
     * callback.
     */
    private enum QueueType {Connect, ConnectError, Read, IoError}

    /**
     * A queued event: Read items carry datas, the two error kinds carry e, and Connect carries
     * neither.
     */
    private static class QueueItem {
        QueueType type;
        ArrayDeque<byte[]> datas;
        Exception e;

        /**
         * Only Read items get a deque here, so add() works on them.
         */
        QueueItem(QueueType type) {
            this.type = type;
            if(type == QueueType.Read) init();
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
         * Replaces the deque with a new one; a caller that saved the old reference keeps its
         * contents unchanged.
         */
        void init() {
            datas = new ArrayDeque<>();
        }

        void add(byte[] data) {
            datas.add(data);
        }
    }

}
