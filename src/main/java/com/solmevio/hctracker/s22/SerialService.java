/*
 * Relays serial-socket callbacks to one attached listener on the main thread, and buffers them
 * while no listener is attached. The socket thread calls the SerialListener methods. With a
 * listener present, each callback is posted to the main looper. Without one, it goes into queue2,
 * or into queue1 if the listener vanished before the posted runnable ran. attach() replays and
 * clears both queues, and detach() keeps a foreground notification while connected. The service
 * also reacts to EventBus events: receiver status updates become saved GisPoints and fix-change
 * voice events; reboot requests disconnect and then reconnect the classic Bluetooth connection;
 * voice and Bluetooth-state events play clips chosen from the settings. A timer periodically
 * uploads the last position as a GGA sentence.
 */
package com.solmevio.hctracker.s22;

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
import com.solmevio.hctracker.server.data.model.hiro_pod.ResponseCodeHiroPod;
import com.solmevio.hctracker.server.utils.network.GetMtlsClient;
import com.solmevio.hctracker.utils.CasterUtils;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Timer;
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

public class SerialService extends Service implements SerialListener {
  /**
   * Scheduled in onCreate and cancelled in onDestroy; PingTask runs on this timer's own thread,
   * not the main thread.
   */
  private Timer timerTask = new Timer();
  /**
   * Latest status from onMessageEvent(HiroBinStatus), read by PingTask on the timer thread; it
   * stays null until the first status arrives, so no ping is sent before then.
   */
  private HiroBinStatus binStatus;

  /**
   * Holds only the most recent upload call; each sendGGA replaces it.
   */
  Call<ResponseCodeHiroPod> callSync;
  /**
   * Retrofit base URL taken from a system property, with a fixed default; Retrofit requires a base
   * URL that ends in a slash.
   */
  private String ENDPOINT = System.getProperty("hctracker.backend.url", "https://203.0.113.10:8443/api/");
  /**
   * Registered in onCreate and unregistered in onDestroy; it reacts only to adapter state changes.
   */
  private final BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      final String action = intent.getAction();
      if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
        // The ERROR default means an intent without the extra never matches STATE_OFF.
        final int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

        // Only the fully-off state reacts; intermediate states such as turning off fall through.
        if (bluetoothState == BluetoothAdapter.STATE_OFF) {
          Log.e("TAGCONEC", "onCreateDialog: connecting unBind "+ bluetoothState);
          EventBus.getDefault().post(new Events.PowerOffS22());
          // NEW_TASK is needed because startActivity is called from a service context, not from an
          // activity.
          Intent intent1 = new Intent(getApplicationContext(), MainActivity4.class);
          intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent1);
        }
      }
    }
  };

  /**
   * Kinds of socket callback that can be held back while no listener is attached.
   */
  private enum QueueType {
    Connect, ConnectError, Read, IoError
  }

  /**
   * One deferred callback: Read items carry a deque of received chunks, and error items carry the
   * exception.
   */
  private static class QueueItem {
    QueueType type;
    ArrayDeque<byte[]> datas;
    Exception e;

    /**
     * Only Read gets a fresh deque here; for other types datas stays null, so add() must only be
     * called on Read items.
     */
    QueueItem(QueueType type) {
      this.type = type;
      if (type == QueueType.Read)
        init();
    }

    QueueItem(QueueType type, Exception e) {
      this.type = type;
      this.e = e;
    }

    /**
     * Wraps a deque already drained from lastRead, so no new deque is created.
     */
    QueueItem(QueueType type, ArrayDeque<byte[]> datas) {
      this.type = type;
      this.datas = datas;
    }

    /**
     * Replaces rather than clears the deque, so a deque already handed to the main thread is not
     * changed by later reads.
     */
    void init() {
      datas = new ArrayDeque<>();
    }

    void add(byte[] data) {
      datas.add(data);
    }

  }

  /**
   * Set in the reboot handler and shared by both of its delayed runnables.
   */
  private ServiceConnectionBluetoothClassic scb;
  /**
   * Created in onCreate; every voice handler reads it, so those handlers rely on onCreate having
   * run.
   */
  private SettingUtils settingUtils;

  /**
   * Lifecycle
   */

  class SerialBinder extends Binder {

    /**
     * Lets a bound client call connect, attach, write and the other public methods directly.
     */
    SerialService getService() {
      return SerialService.this;
    }
  }

  /**
   * All listener calls and queue1 writes go through this handler, which keeps them on the main
   * thread in posting order.
   */
  private final Handler mainLooper = new Handler(Looper.getMainLooper());
  private final IBinder binder = new SerialBinder();
  /**
   * queue1 is touched only on the main thread and receives items whose posted runnable found no
   * listener. queue2 is filled on the socket thread under synchronized(this) while listener is
   * null. Items in queue1 were posted earlier, so attach replays queue1 first.
   */
  private final ArrayDeque<QueueItem> queue1 = new ArrayDeque<>(), queue2 = new ArrayDeque<>();
  /**
   * Collects read chunks from the first read until the posted runnable drains it; guarded by its
   * own lock so the socket and main threads can both touch it.
   */
  private final QueueItem lastRead = new QueueItem(QueueType.Read);

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(HiroBinStatus status) {
    binStatus = status;
    // Voice events fire only when quality changes. For example, quality 5 then 4 posts
    // VoiceNTRIP(true) and sets the flag. A later 4 then 2 posts false and clears the flag, and 2
    // then 1 posts nothing because the flag is already clear.
    if (Constants.PREV_QUALITY != status.getQuality()) {
      if (status.getQuality() == 4) {
        EventBus.getDefault().post(new Events.VoiceNTRIP(true));
        Constants.ONCE_FIXED_VOICE = true;
      } else {
        if (Constants.ONCE_FIXED_VOICE) {
          EventBus.getDefault().post(new Events.VoiceNTRIP(false));
          Constants.ONCE_FIXED_VOICE = false;
        }
      }
      Constants.PREV_QUALITY = status.getQuality();
    }

    // Voice handling above applies to every device; point building and auto-collect below run only
    // for an S22 connection.
    if (!ServiceConnectionBluetoothClassic.IS_DEVICE_S22)
      return;
    Log.e("TAGGISS22", "parseStatus: " + status.getAltitude());

    // Every field becomes a string by concatenating it with an empty string; tracked is cast to
    // int first, so 12.0 becomes "12".
    GisPoint point = new GisPoint(status.getTimestamp() + "", status.getAltitude() + "",
        status.getHRMS() + "", status.getVRMS() + "", status.getHdop() + "", status.getPdop() + ""
        , (int) status.getTracked() + "", status.getLongitude() + "", status.getLatitude() + "");

    EventBus.getDefault().post(point);
    // Appended to the shared list as well as posted, so the point is available to code that is not
    // subscribed.
    Constants.savedPoints.add(point);
    String pointStat = "";

    // A default caster takes precedence. The "PPP" label is used only when there is no caster, the
    // PPP flag is set, and the quality held in Constants.binStatus (not the incoming status)
    // equals 5.
    Caster caster = CasterUtils.getDefaultCaster(Constants.prefs);
    if (caster != null) {
      pointStat = GnssCommonUtils.INSTANCE.getPointStat(status, Constants.coorrection_src, caster.getName(),
              caster.getMountPoint());
    } else if (Constants.PPP_ON && Constants.binStatus.getQuality() == 5) {
      pointStat = "PPP";
    }

    Log.e("TAGAUTOCOLLECTPULSE", "onMessageEvent: ");
    // The phase value and label are passed on with each status, so auto-collect sees every S22
    // update.
    Constants.autoCollect.handleBinStatus(status, Constants.ANTENNA_PHASE, pointStat);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(final Events.RebootS22 rebootS22) {
    // Shows the loading state; it is cleared only after the reconnect attempt 4.5 s later.
    EventBus.getDefault().post(new Events.LoadingNtripOrRadio(true));

    scb = ServiceConnectionBluetoothClassic.getInstance();
    if (scb.SERVICE_IS_STARTED) {
      // A no-argument Handler uses the current thread's looper; this subscription runs on MAIN, so
      // both delays run on the main thread.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          // The disconnect runs at 500 ms and the reconnect at 4500 ms, leaving about four seconds
          // between them.
          scb.setActivityBleClassic(rebootS22.getActivityBLE(), rebootS22.getFragmentManager());
          scb.disconnect();
          scb.initialStart = true;
        }
      }, 500);

    }
    // Scheduled whether or not the service was started, so a connect attempt happens even when no
    // disconnect ran first.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        Log.e("TAGREBOOT", "run: 1");
        Constants.CLICK_ON_S22 = true;
        scb.setActivityBleClassic(rebootS22.getActivityBLE(), rebootS22.getFragmentManager());
        // Reconnects to the device stored in Constants.device, so that field must be set before a
        // reboot is requested.
        scb.setDevice(Constants.device.device);
        scb.connect();
        EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));
        Log.e("TAGREBOOT", "run: 2 ");
      }
    }, 4500);
  }

  /**
   * Picks one of eight players by gender, language and the event flag; an unmatched gender or
   * language plays nothing. When enabled, it pauses the not-fixed clip and restarts the fixed clip
   * from zero unless it is already playing. When disabled, it starts only the not-fixed clip and
   * does not stop the fixed one.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(Events.VoiceNTRIP ntrip) {
    // The voice setting gates all playback; when it is off, the event is ignored.
    if(settingUtils.getVoiceSelectionValue()) {
      if (settingUtils.getSpeakerGenderValue().equals(getString(R.string.male))) {
        if (settingUtils.getSpeechLanguageValue().equals("English")) {
          if (ntrip.getIsEnabled()) {
            if (App.getNotFixedMp_en_male().isPlaying()) {
              App.getNotFixedMp_en_male().pause();
              Log.e("TAGTESTVOICE", "onMessageEvent: 3");
            }
            if (!App.getFixedMp_en_male().isPlaying()) {
              Log.e("TAGTESTVOICE", "onMessageEvent: 4");
              // pause() keeps the playback position, so seekTo(0) before start() makes a clip
              // always begin from the start.
              App.getFixedMp_en_male().seekTo(0);
              Log.e("TAGTESTVOICE", "onMessageEvent: 5");
              App.getFixedMp_en_male().start();
              Log.e("TAGTESTVOICE", "onMessageEvent: 6");
            }
          } else {
            if (!App.getNotFixedMp_en_male().isPlaying()) {
              App.getNotFixedMp_en_male().seekTo(0);
              App.getNotFixedMp_en_male().start();
            }
          }
        } else if (settingUtils.getSpeechLanguageValue().equals("\u0641\u0627\u0631\u0633\u06cc")) {
          if (ntrip.getIsEnabled()) {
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
          if (ntrip.getIsEnabled()) {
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
        } else if (settingUtils.getSpeechLanguageValue().equals("\u0641\u0627\u0631\u0633\u06cc")) {
          if (ntrip.getIsEnabled()) {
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
   * Same selection scheme as the fix-quality voices, but with the IMU active and inactive clips
   * driven by the event flag.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(Events.VoiceIMU imu) {
    Log.e("TAGVOICEIMU", "onMessageEvent: voice imu ");
    // Nothing plays when voice is disabled in settings.
    if (settingUtils.getVoiceSelectionValue()) {
      if (settingUtils.getSpeakerGenderValue().equals(getString(R.string.male))) {
        if (settingUtils.getSpeechLanguageValue().equals("English")) {
          if (imu.getIsEnabled()) {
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
        } else if (settingUtils.getSpeechLanguageValue().equals("\u0641\u0627\u0631\u0633\u06cc")) {
          if (imu.getIsEnabled()) {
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
          if (imu.getIsEnabled()) {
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
        } else if (settingUtils.getSpeechLanguageValue().equals("\u0641\u0627\u0631\u0633\u06cc")) {
          if (imu.getIsEnabled()) {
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
   * Voice feedback for link state. After 500 ms it plays the connected clip on STATE_CONNECTED or
   * the not-connected clip on STATE_DISCONNECTED, and ignores every other state.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(Events.BluetoothState bluetoothState) {
    Log.e("TAGTESTVOICE", "onMessageEventS22: .0 " + settingUtils.getSpeakerGenderValue().equals(getString(R.string.male)));

    Log.e("TAGSERVICESTATE", "onMessageEvent: hi");

      // Settings are read when the delayed runnable runs, not when the event arrives;
      // bluetoothState is captured by the closure.
      new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (settingUtils.getVoiceSelectionValue()) {
          if (settingUtils.getSpeakerGenderValue().equals(getString(R.string.male))) {
            if (settingUtils.getSpeechLanguageValue().equals("English")) {
              Log.e("TAGTESTVOICE", "onMessageEvent: 1");
              if (bluetoothState.getState() == BluetoothAdapter.STATE_CONNECTED)
              {
                Log.e("TAGTESTVOICE", "onMessageEvent: 2");

                Log.d("TAGSERVICESTATE", "onMessageEvent: persian");
                // check is only logged and does not affect playback.
                boolean check = App.getConnectedVoiceMp_en_male().isPlaying();
                Log.d("TAGSERVICESTATE", "onMessageEvent: enmale" + check);
                // This English-male connected branch pauses the not-connected clip but leaves the
                // not-fixed clip alone, unlike the other connected branches below.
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
                Log.d("TAGSERVICESTATE", "onMessageEvent: inactiveplay");

                // On disconnect, every branch pauses the not-fixed clip before starting the
                // not-connected clip, so the two do not overlap.
                if (App.getNotFixedMp_en_male().isPlaying()) {
                  App.getNotFixedMp_en_male().pause();
                }

                if (!App.getNotConnectedVoiceMp_en_male().isPlaying()) {
                  App.getNotConnectedVoiceMp_en_male().seekTo(0);
                  App.getNotConnectedVoiceMp_en_male().start();
                }
              }


            } else if (settingUtils.getSpeechLanguageValue().equals("\u0641\u0627\u0631\u0633\u06cc")) {

              if (bluetoothState.getState() == BluetoothAdapter.STATE_CONNECTED) {
                if (App.getNotConnectedVoiceMp_fa_male().isPlaying()) {
                  App.getNotConnectedVoiceMp_fa_male().pause();
                }

                if (!App.getConnectedVoiceMp_fa_male().isPlaying()) {

                  // In this branch the not-fixed clip is paused only when the connected clip is
                  // about to start.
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
                boolean check = App.getConnectedVoiceMp_en_female().isPlaying();
                Log.d("TAGSERVICESTATE", "onMessageEvent: enmale" + check);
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
            } else {
              // Only the escaped language string matches here; other female language values play
              // nothing.
              if (settingUtils.getSpeechLanguageValue().equals("\u0641\u0627\u0631\u0633\u06cc")) {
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
                    // Logs whether start() took effect straight away.
                    Log.e("TAGFEMALE", "onMessageEvent: in female farsi7 " + App.getConnectedVoiceMp_fa_female().isPlaying());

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

      }
    },500);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Registers this service for EventBus before settingUtils is assigned, and the handlers that
    // use settingUtils depend on that assignment.
    EventBus.getDefault().register(this);
    settingUtils = new SettingUtils(this);
    registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    // First ping after 30 000 ms, then every 120 000 ms, until timerTask.cancel() in onDestroy.
    timerTask.schedule(new PingTask(), 30000, 120000);
  }

  /**
   * Runs on the Timer thread and reads binStatus without synchronization; when no status exists
   * yet, the tick does nothing.
   */
  class PingTask extends TimerTask {
    public void run() {
      Timber.v("PINGTASKKKKK");
      if (binStatus != null) {
        // Builds the GGA sentence from the last status's position, altitude, quality and satellite
        // count.
        sendGGA(NtripUtils.GenerateGGAFromLatLon(binStatus.getLatitude(), binStatus.getLongitude(), binStatus.getAltitude(),
            binStatus.getQuality(), binStatus.getTracked()));
      }
    }
  }

  /**
   * Builds a new mTLS-based OkHttp client and Retrofit instance on each call. It sends the
   * sentence as a POSITION event keyed by the trimmed serial number.
   */
  private void sendGGA(String gga) {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // BODY level logs full request and response bodies for every upload.
    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
    OkHttpClient.Builder httpClient = new GetMtlsClient(this).getMtlsClient().newBuilder();
    httpClient.addInterceptor(logging);
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(ENDPOINT)
        .addConverterFactory(GsonConverterFactory.create())
        .client(httpClient.build())
        .build();
    Log.d("TAGSDADSAD", "sendGGA: serial" + Constants.SERIAL_NUMBER.trim());
    HiroAPI client = retrofit.create(HiroAPI.class);
    JsonObject data = new JsonObject();
    data.addProperty("eventType", "POSITION");
    // eventData is a string holding JSON, not a nested object; for a sentence g the value is
    // {"nmea":"g"}.
    data.addProperty("eventData", "{\"nmea\":\"" + gga + "\"}");
    // SERIAL_NUMBER is trimmed, so stray whitespace from the device does not reach the request.
    callSync = client.sendGGAHiroPod(Constants.SERIAL_NUMBER.trim(), data);
    // Runs asynchronously; both callbacks are empty, so responses and failures are discarded.
    callSync.enqueue(new Callback<ResponseCodeHiroPod>() {
      @Override
      public void onResponse(Call<ResponseCodeHiroPod> call, Response<ResponseCodeHiroPod> response) {

      }

      @Override
      public void onFailure(Call<ResponseCodeHiroPod> call, Throwable t) {

      }

    });
  }

  @Override
  public void onDestroy() {
    // Drops foreground state and closes the socket before the rest of teardown.
    cancelNotification();
    disconnect();
    super.onDestroy();
    // Unregistering stops further events, and cancel stops future pings; the receiver goes last.
    EventBus.getDefault().unregister(this);
    timerTask.cancel();
    unregisterReceiver(receiver);
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Returns the same binder every time, so all clients share this one service instance.
    return binder;
  }

  /**
   * Api
   */
  private SerialSocket socket;

  /**
   * connected is set before socket.connect starts the socket's thread: that thread may report the connection before
   * socket.connect returns, and a report made while connected was still false was dropped (the listener then never
   * became connected and sent nothing). A failed connect is cleaned up by the caller's disconnect.
   */
  public void connect(SerialSocket socket) throws IOException {
    this.socket = socket;
    connected = true;
    // The socket receives this service as its listener, so its thread calls the SerialListener
    // methods below.
    socket.connect(this);
  }

  /**
   * Calling it twice does no harm: the null check skips a socket that is already gone. The error
   * paths call it while holding the service lock.
   */
  public void disconnect() {
    connected = false; // ignore data,errors while disconnecting
    cancelNotification();
    if (socket != null) {
      socket.disconnect();
      socket = null;
    }
  }

  /**
   * Once disconnect has run, connected is false, so a write fails with IOException rather than
   * reaching the cleared socket.
   */
  public void write(byte[] data) throws IOException {
    if (!connected)
      throw new IOException("not connected");
    socket.write(data);
  }

  /**
   * Must run on the main thread; queue1 and mainLooper runnables share that thread, which keeps
   * replay ordered with new posts.
   */
  public void attach(SerialListener listener) {
    if (Looper.getMainLooper().getThread() != Thread.currentThread())
      throw new IllegalArgumentException("not in main thread");
    // A listener is attached again, so the foreground notification shown by detach is removed.
    cancelNotification();
    // use synchronized() to prevent new items in queue2
    // new items will not be added to queue1 because mainLooper.post and attach() run in main thread
    synchronized (this) {
      this.listener = listener;
    }
    // queue1 holds items posted before detach, and queue2 holds items that arrived after it, so
    // this order matches arrival order.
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
    // Both queues are emptied after replay, so no item is delivered twice.
    queue1.clear();
    queue2.clear();
  }

  /**
   * Items arriving after this point go to queue2 (socket thread) or queue1 (runnables already
   * posted).
   */
  public void detach() {
    // Keeps the service in the foreground only while a connection is live; a detached,
    // disconnected service shows no notification.
    if (connected)
      createNotification();
    // items already in event queue (posted before detach() to mainLooper) will end up in queue1
    // items occurring later, will be moved directly to queue2
    // detach() and mainLooper.post run in the main thread, so all items are caught
    listener = null;
  }

  /**
   * Builds an ongoing low-importance notification with a Disconnect action and a tap action that
   * relaunches the main activity, then promotes the service to the foreground.
   */
  private void createNotification() {
    String channelId = "com.solmevio.hctracker.Channel";
    // Notification channels exist only from API 26, so older versions build the notification
    // without one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel nc = new NotificationChannel(channelId, "Background service", NotificationManager.IMPORTANCE_LOW);
      nc.setShowBadge(false);
      NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      nm.createNotificationChannel(nc);
    }
    Intent disconnectIntent = new Intent()
        .setAction(Constants.INTENT_ACTION_DISCONNECT);
    Intent restartIntent = new Intent()
        .setClassName(this, Constants.INTENT_CLASS_MAIN_ACTIVITY)
        .setAction(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER);
    // FLAG_IMMUTABLE exists from API 23; older versions pass 0.
    int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    // Both PendingIntents use request code 1 but differ in kind (broadcast vs activity), so they
    // do not replace each other.
    PendingIntent disconnectPendingIntent = PendingIntent.getBroadcast(this, 1, disconnectIntent, flags);
    PendingIntent restartPendingIntent = PendingIntent.getActivity(this, 1, restartIntent, flags);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(getResources().getString(R.string.app_name))
        .setContentText(socket != null ? "Connected to " + socket.getName() : "Background Service")
        .setContentIntent(restartPendingIntent)
        .setOngoing(true)
        .addAction(new NotificationCompat.Action(R.drawable.ic_clear_white_24dp, "Disconnect", disconnectPendingIntent));
    Notification notification = builder.build();
    startForeground(Constants.NOTIFY_MANAGER_START_FOREGROUND_SERVICE, notification);
  }

  private void cancelNotification() {
    // true also removes the notification; it is called freely, even when the service is not in the
    // foreground.
    stopForeground(true);
  }

  /**
   * SerialListener
   */
  private boolean connected;
  /**
   * Written in attach and detach on the main thread. The socket thread reads it under
   * synchronized(this), and posted runnables reread it on the main thread.
   */
  private SerialListener listener;

  /**
   * Connect callbacks are dropped unless connected. With a listener, the callback is posted and
   * the runnable re-checks, because detach may run before it. Without one, it is queued in queue2.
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
   * The socket calls only the single-chunk overload; deques are built here and only passed on to
   * the listener.
   */
  @Override
  public void onSerialRead(ArrayDeque<byte[]>datas) {
    throw new UnsupportedOperationException();
  }

  /**
   * Coalesces reads: only the first chunk since the last drain posts a runnable. For example, if
   * chunks A, B and C arrive before the main thread runs, A posts, B and C are appended, and the
   * listener gets [A, B, C] in one call.
   */
  @Override
  public void onSerialRead(byte[] data) {
    if (connected) {
      synchronized (this) {
        if (listener != null) {
          boolean first;
          // The lastRead lock is nested inside the service lock and is also taken alone by the
          // runnable, so the emptiness check and the drain never interleave.
          synchronized (lastRead) {
            first = lastRead.datas.isEmpty();
            lastRead.add(data);
          }
          if (first) {
            mainLooper.post(() -> {
              final ArrayDeque<byte[]> datas;
              synchronized (lastRead) {
                datas = lastRead.datas;
                // Swapping in a new deque lets reads after the drain start a new batch and post
                // again.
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
          // Consecutive reads merge into the last Read item; for example Read, Read, IoError, Read
          // leaves three items: Read[2 chunks], IoError, Read[1 chunk].
          if (queue2.isEmpty() || queue2.getLast().type != QueueType.Read)
            queue2.add(new QueueItem(QueueType.Read));
          queue2.getLast().add(data);
        }
      }
    }
  }

  /**
   * Follows the same routing as the connect error, disconnecting only when the error had to be
   * queued.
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

}
