/*
 * Runs a foreground Android service that reads a u-blox receiver over a serial port, turns its
 * output into position status, and records points, tracks or raw logs from it. A background task
 * loops on UbloxGps.handle(); NMEA lines go to HiroNmeaParser, and selected UBX messages go to a
 * raw .ubx file while raw logging is on. HiroBinStatus events cache the latest fix in binStatus,
 * which point saving, the NTRIP client and the correction-pulse events all read. Recording is
 * driven by EventBus RecordCommand events and a one-second Timer whose ticks are posted back to
 * the main thread. NTRIP corrections come back through mNTRIPHandler and are written to the serial
 * port.
 */
package com.solmevio.hctracker.ublox;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.model.LatLng;
import com.solmevio.hctracker.App;
import com.solmevio.hctracker.BaseService;
import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.GisPoint;
import com.solmevio.hctracker.MyService;
import com.solmevio.hctracker.MyUtils;
import com.solmevio.hctracker.Point;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment;
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4;
import com.solmevio.hctracker.gnssutils.AutoCollect;
import com.solmevio.hctracker.gnssutils.GnssCommonUtils;
import com.solmevio.hctracker.model.Caster;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.provider.FeedReaderDbHelper;
import com.solmevio.hctracker.ublox.compat.UByte;
import com.solmevio.hctracker.ublox.io.TimedStream;
import com.solmevio.hctracker.ublox.task.Task;
import com.solmevio.hctracker.ublox.ublox.UbloxGps;
import com.solmevio.hctracker.utils.CasterUtils;
import com.solmevio.hctracker.utils.CircularByteBuffer;
import com.solmevio.hctracker.utils.GpsUtils;
import com.solmevio.hctracker.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient;
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus;
import no.nordicsemi.android.nrftoolbox.parser.HiroNmeaParser;
import no.nordicsemi.android.nrftoolbox.parser.OemType;
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander;
import no.nordicsemi.android.nrftoolbox.uart.UARTService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class UbloxSerialService extends BaseService implements BoardCommander.CommandListener {
  private static final String FOREGROUND_CHANNEL_ID = "9898512";
  private static final String TAG = "MyService";
  /**
   * Subtracted from the measured altitude for the internal antenna in stopRecoring, together with
   * ANTENNA_PHASE_HEIGHT. ANTENNA_PHASE_HEIGHT is also passed to AutoCollect with each status.
   */
  public static final double CONTROLLER_HEIGHT = 0.2;
  public static final double ANTENNA_PHASE_HEIGHT = 0.04;

  Timer stopTimer;
  Events.RecordCommand mRecordCommand;

  Caster caster;
  HiroNmeaParser hiroNmeaParser;
  FeedReaderDbHelper mDbHelper;
  MyNtripClient myNtripClient;
  private NotificationManager mNotificationManager;

  private List<GisPoint> savedPoints;
  private List<GisPoint> radioAveragedPoints;

  private boolean isRecording = false;
  private Handler mHandler = new Handler();
  int avgid = 0;
  BoardCommander commander = null;

  boolean isRecordingRawData = false;
  File rawFile = null;
  OutputStream fop = null;
  private UbloxGps mGPS;
  private Future mGPSTask;
  private TimedStream mGPSStream;
  int ellapsedTime = 0;
  private static Timer staticNotifierTimer;

  /**
   * Static, so it is shared by every instance and read by the notification text and
   * ubloxIsConnected; the shown code only resets it to 0 in onCreate and onDestroy.
   */
  private static int stateService = 0;

  public static int getStateService() {
    return stateService;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(Events.RecordCommand command) {
    // A start command resets timeLeft to the full duration before startRecording schedules the
    // countdown. A stop command cancels without saving and clears mRecordCommand, so any countdown
    // tick already queued sees a different command and does nothing.
    if (command.isRecordCommand()) {
      mRecordCommand = command;
      command.setTimeLeft(command.getDuration());
      startRecording();
    } else {
      stopRecoring(false);
      mRecordCommand = null;

    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(Events.StartNtripClient command) {
    startNtripClient();
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(HiroBinStatus status) {
    // Cached before anything else because stopRecoring, startNtripClient and the NTRIP data branch
    // all read the latest status from this field.
    binStatus = status;
    if (isRecording) {
      Log.d(TAG, "recording point");
      // Each field is stored as a string. Longitude is passed before latitude, matching how
      // stopRecoring later reads getY as latitude and getX as longitude.
      GisPoint point = new GisPoint("" + status.getTimestamp(), "" + status.getAltitude(),
          "" + status.getHRMS(), "" + status.getVRMS(), "" + status.getHdop(), "" + status
          .getPdop(), "" + (int) status.getTracked(), "" + status.getLongitude(), "" + status
          .getLatitude());
      savedPoints.add(point);
      Log.d(TAG, "saved point size = " + savedPoints.size());
    }
    // The caster is looked up again on every status, so a change of default caster shows in the
    // next point statistics without restarting the service.
    Caster c = CasterUtils.getDefaultCaster(getSharedPreferences("casters", Context.MODE_PRIVATE));
    String pointStat = GnssCommonUtils.INSTANCE.getPointStat(status,
        UARTService.CORRECTION_SRC.CONTROLLER, c != null ? c.getName() : "",
        c != null ? c.getMountPoint() : "");
    autoCollect.handleBinStatus(status, ANTENNA_PHASE_HEIGHT, pointStat);
    // The NTRIP client gets the current position only while connected. Before connecting,
    // startNtripClient seeds it once from binStatus instead.
    if (myNtripClient != null && MyNtripClient.getState() == MyNtripClient.state.CONNECTED)
      myNtripClient.feedLatLng(status.getLatitude(), status.getLongitude(), status.getAltitude(),
          status.getQuality(), status.getTracked());
  }

  HiroBinStatus binStatus = null;
  byte[] buff = new byte[1024];
  ByteArrayOutputStream baos = new ByteArrayOutputStream();
  CircularByteBuffer buffer1 = new CircularByteBuffer();

  int ind = 0;
  int from = 0;
  AutoCollect autoCollect;

  PowerManager.WakeLock wakeLock;

  @Override
  protected void onSerialDataReceived(byte[] data, int size) {
    // Serial bytes delivered by the base class are only echoed to stdout here; the parsing path is
    // the UbloxGps task started in runSerialReaderThread.
    receive(data);
  }


  int read;


  @Override
  public void onCreate() {
    super.onCreate();
    // Registered first so that RecordCommand and HiroBinStatus events posted while the rest of
    // setup runs are not lost.
    EventBus.getDefault().register(this);
    mNotificationManager = (NotificationManager) getSystemService(Context
        .NOTIFICATION_SERVICE);
    stateService = 0;

    // The parser and savedPoints are created before the reader thread starts, because NMEA
    // callbacks from that thread feed processLine and incoming statuses may add points.
    hiroNmeaParser = new HiroNmeaParser();
    hiroNmeaParser.setType(OemType.UBLOX);

    mDbHelper = new FeedReaderDbHelper(this);
    savedPoints = new ArrayList<>();

    EventBus.getDefault().postSticky(new Events.UbloxSerialStatus(true));
    runSerialReaderThread();

    // Taking the BoardCommander singleton's listener slot routes log start and stop commands to
    // onCommand.
    commander = BoardCommander.getInstance();
    commander.setListener(this);

    PowerManagerUtils.open((PowerManager) getSystemService(POWER_SERVICE), 2);
    autoCollect = new AutoCollect(this);
    autoCollect.attach();
  }

  @Override
  public void onDestroy() {
    // Raw logging is stopped before super.onDestroy, so the log file is closed and the wake lock
    // released while the service is still intact. The GPS task is cancelled with interruption to
    // end its read loop.
    autoCollect.detach();
    stateService = 0;
    stopRecordingRawData();
    super.onDestroy();
    EventBus.getDefault().postSticky(new Events.UbloxSerialStatus(false));
    EventBus.getDefault().unregister(this);
    if (mGPSTask != null) {
      mGPSTask.cancel(true);
    }
    PowerManagerUtils.close((PowerManager) getSystemService
        (POWER_SERVICE), 2);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A null intent arrives when the system restarts the service. It is stopped at once, and
    // START_NOT_STICKY keeps it from being recreated again.
    if (intent == null) {
      stopForeground(true);
      stopSelf();
      return START_NOT_STICKY;
    }
    switch (intent.getAction()) {
      case "test.action.stop": {
        stopForeground(true);
        stopSelf();
        break;
      }
      case "test.action.start": {
        Log.d(TAG, "Received user starts foreground intent");
        // Must run soon after startForegroundService on newer Android, and before connect, so the
        // notification is shown while the connection is made.
        startForeground(8466503, prepareNotification());
        connect();
        EventBus.getDefault().postSticky(new Events.UbloxSerialStatus(true));
        break;
      }
      default: {
        stopForeground(true);
        stopSelf();
      }
    }

    return START_NOT_STICKY;
  }

  private void connect() {
  }

  public boolean ubloxIsConnected() {
    // State 10 is the only value the notification also labels as CONNECTED.
    return getStateService() == 10;
  }

  private Notification prepareNotification() {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

      // The channel is created only when missing, so repeated notification builds keep any
      // settings the user changed on the existing channel.
      final NotificationChannel cs = mNotificationManager.getNotificationChannel("9898512");

      if (cs == null) {
        final NotificationChannel channel = new NotificationChannel(FOREGROUND_CHANNEL_ID,
            getString(R.string.title_activity_maps),
            NotificationManager.IMPORTANCE_DEFAULT);

        channel.enableVibration(false);
        mNotificationManager.createNotificationChannel(channel);
      }
    }

    final Intent notificationIntent = new Intent(this, MainActivity4.class);
    notificationIntent.setAction("test.action.main");
    // NEW_TASK is required to start an activity from a service context. CLEAR_TASK opens the
    // dashboard in a fresh task when the notification is tapped.
    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
        PendingIntent.FLAG_UPDATE_CURRENT);


    // The stop button sends test.action.stop back to this service, which onStartCommand handles by
    // leaving the foreground and stopping.
    Intent stopSelf = new Intent(this, UbloxSerialService.class);
    stopSelf.setAction("test.action.stop");
    PendingIntent pStopSelf = PendingIntent.getService(this, 0, stopSelf,
        PendingIntent.FLAG_UPDATE_CURRENT);


    // setup custom notification layout
    RemoteViews customView = new RemoteViews(getPackageName(), R.layout.notification);
    customView.setOnClickPendingIntent(R.id.btn_stop, pStopSelf);
    // Only states 0 and 10 set text; any other state leaves the layout's default text in place.
    switch (getStateService()) {
      case 0:
        customView.setTextViewText(R.id.tv_state, "DISCONNECTED");
        break;
      case 1:
        break;
      case 2:
        break;
      case 3:
        break;
      case 4:
        break;
      case 5:
        break;
      case 6:
        break;
      case 7:
        break;
      case 8:
        break;
      case 9:
        break;
      case 10:
        customView.setTextViewText(R.id.tv_state, "CONNECTED");
        break;

    }


    NotificationCompat.Builder builder;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      builder = new NotificationCompat.Builder(this, FOREGROUND_CHANNEL_ID);

    } else {
      builder = new NotificationCompat.Builder(this);
    }

    builder.setContent(customView)
        .setCategory(Notification.CATEGORY_SERVICE)
        .setOnlyAlertOnce(true)
        .setOngoing(true)
        .setAutoCancel(true)
        .setContentIntent(pendingIntent);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      builder.setVisibility(Notification.VISIBILITY_PUBLIC);
    }
    return builder.build();
  }

  private void receive(final byte[] data) {
    // Prints the bytes both as text and as hex for debugging; nothing else is done with them here.
    System.out.println(new String(data));
    System.out.println(Utils.bytesToHex(data));
  }

  private void processLine(String line) {
    Log.d(TAG, "line = " + line);
    if (hiroNmeaParser != null) {
      // Lines are handed to the parser that onCreate set up for the UBLOX output format.
      hiroNmeaParser.handleNmeaLine(line);
    }
  }


  public void startRecording() {
    Log.d("startRecording", "here");
    // Only RTK and Track types turn on point collection. Any other type still runs the countdown
    // and posts status, but savedPoints stays empty.
    if (mRecordCommand.getRecordType().equals("RTK") || mRecordCommand.getRecordType()
        .equals("Track"))
      isRecording = true;
    // Cleared so that the average or track covers only fixes taken during this recording.
    savedPoints.clear();
    Timber.v("sending event");
    EventBus.getDefault().postSticky(new Events.RecordStatus(true,
        mRecordCommand.getDuration(),
        mRecordCommand.getDuration()));
    stopTimer = new Timer();
    // First tick runs at once with no delay, then every second; StopTimerTask counts down the
    // command's timeLeft.
    stopTimer.schedule(new StopTimerTask(), 0, 1000);
  }


  public void stopRecoring(boolean b) {
    Log.d(TAG, "stopRecoring save:" + b);
    // Set to false first so that no further fixes are added while the saved points are averaged or
    // stored.
    isRecording = false;
    if (stopTimer != null) {
      Log.d(TAG, "timer cancelled");
      stopTimer.cancel();
      stopTimer = null;
    }
    if (b) {
      Toast.makeText(UbloxSerialService.this, getString(R.string.point_stored),
          Toast.LENGTH_SHORT).show();

      Log.d(TAG, "new point name  = " + GpsUtils.createNewPointStr(mRecordCommand.getPoint()));
      String pointName = mRecordCommand.getPoint();
      Log.d(TAG, "fix no = " + savedPoints.size());
      Log.d(TAG, "record type = " + mRecordCommand.getRecordType());


      // Averaged over all fixes collected since startRecording; the RTK branch below skips saving
      // when this returns null.
      GisPoint p = MyUtils.getGisPointAverage(savedPoints);
      String projzone = DbHelper.getUtmProjectionZone(getApplicationContext(),
          DbHelper.getDefaultDatabase(getApplicationContext()));
      if (mRecordCommand.getRecordType().equals("RTK") && p != null) {
        Log.d(TAG, "date = " + p.getDate() + " height = " + p.getAltitude() + " hrms = " + p
            .getHrms() + " vrms = " + p.getVrms() + "x = " + p.getX() + " y=" + p.getY());
        Point p1 = new Point();
        p1.setDate(p.getDate());
        p1.setHrms(p.getHrms());
        p1.setPrms(p.getVrms());
        p1.setHdop(p.getHdop());
        p1.setPdop(p.getPdop());
        Log.d("DbHelper", "PDOPP1=" + p.getPdop());

        p1.setLatLng(new LatLng(Double.valueOf(p.getY()), Double.valueOf(p.getX())));
        p1.setSatelliteNumber(p.getSatellites());


        double realAltitude = 0;

        // On M20 devices the ground altitude is derived from the antenna setup. Example for an
        // internal antenna with measured altitude 100.0 and antenna height 1.5: 100.0 − 0.2 − 0.04
        // − 1.5 = 98.26. For an external antenna with rod height 0.3: 100.0 − 1.5 − 0.3 = 98.2. On
        // other devices realAltitude stays 0 while the raw altitude is kept in gps_alt.
        if (App.isM20()) {
          Log.i("log_ppllkk", "rerererere: " + mRecordCommand.getAntennaHeight() + "  ppppppp: " +
              mRecordCommand.getRodeHeight());
          if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
            realAltitude = Double.valueOf(p.getAltitude()) - CONTROLLER_HEIGHT -
                ANTENNA_PHASE_HEIGHT - Double.valueOf(mRecordCommand.getAntennaHeight());
            p1.setAntennaHeight(mRecordCommand.getAntennaHeight());
          } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
            realAltitude = Double.valueOf(p.getAltitude()) -
                Double.valueOf(mRecordCommand.getAntennaHeight()) -
                mRecordCommand.getRodeHeight();
            p1.setAntennaHeight(mRecordCommand.getAntennaHeight());
          }
          p1.setDevice_model("XIMA M20");
        }

        Log.i("log_ppllkk", "realAltitude: " + realAltitude);
        p1.setGps_alt(p.getAltitude());
        p1.setAltitude("" + realAltitude);
        p1.setName(pointName);
        p1.setCode(mRecordCommand.getCode());
        String selectedDws = PreferenceManager
            .getDefaultSharedPreferences
                (getApplicationContext())
            .getString("dws", null);
        // Needs binStatus to be non-null, since its quality and correction age are stored with the
        // point.
        DbHelper.AddNewPoint(getBaseContext(), selectedDws, p1, getPointStat(binStatus),
            "Measured", "" + binStatus.getAge());
        // The UTM call takes longitude before latitude, in the projection zone read from the
        // default database before the branches.
        DbHelper.getUtmPoint(getBaseContext(), DbHelper.getDefaultDatabase(getBaseContext()),
            p1.getLatLng().longitude, p1.getLatLng().latitude, projzone);
      } else if (mRecordCommand.getRecordType().equals("Track") && savedPoints.size() > 0) {
        Log.d(TAG, "saving tracks");
        String selectedDws = PreferenceManager.getDefaultSharedPreferences(getApplicationContext
                ())
            .getString("dws", null);

        DbHelper.AddNewTrack(getBaseContext(), selectedDws, savedPoints, 0, 0,
            mRecordCommand.getCode());
      }
    } else {
      Toast.makeText(this, "canceled", Toast.LENGTH_SHORT).show();
    }
    // Sent on both save and cancel so that observers always see recording end.
    EventBus.getDefault().postSticky(new Events.RecordStatus(false));

  }

  @Override
  public void onCommand(int command, byte[] data) {
    // Commands 13 and 14 start and stop raw logging; any other command code is ignored.
    switch (command) {
      case 13:
        Log.d("onCommand", " CMD_LOG_FILE_START");
        startRecordingRawData();
        break;
      case 14:
        Log.d("onCommand", " CMD_LOG_FILE_STOP");
        stopRecordingRawData();
        break;
    }
  }


  private void stopRecordingRawData() {
    // The guard makes a second stop, or the call from onDestroy, a no-op. This matters because
    // staticNotifierTimer and wakeLock exist only after a start.
    if (isRecordingRawData) {
      isRecordingRawData = false;
      staticNotifierTimer.cancel();
      releaseWakeLuck();
      if (fop != null) {
        try {
          fop.close();
          fop = null;
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      EventBus.getDefault().post(new Events.LogFileStatus(1, 0, 4, 0));
      ellapsedTime = 0;
      // The directory is scanned so the new .ubx file shows up to apps that browse shared storage.
      MediaScannerConnection.scanFile(this, new String[]{Environment
              .getExternalStorageDirectory() + File.separator + "Hiro" +
              File.separator + "RawData" + File.separator},
          null, null);
    }
  }

  private void writeRawData(byte[] data) {
    // If opening the file failed, fop stays null and writes are silently skipped while logging
    // still counts as active.
    if (fop != null) {
      try {
        fop.write(data);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  private void startRecordingRawData() {
    if (!isRecordingRawData) {
      String rpath = Environment.getExternalStorageDirectory() + File.separator + "Hiro"
          + File.separator + "RawData" + File.separator;


      File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Hiro"
          + File.separator);
      // The parent directory is created first because mkdir creates only one level. Only a failure
      // to create the RawData directory stops the start.
      if (!dir.exists())
        dir.mkdir();
      dir = new File(rpath);
      if (!dir.exists()) {
        if (!dir.mkdir()) {
          return;
        }
      }
      // Files are named by local time to the second in a 14-digit name, so two starts within the
      // same second would target the same name.
      this.rawFile = new File(dir.getPath() + File.separator + GetCurrentTimeStamp() + ".ubx");

      try {
        fop = new FileOutputStream(rawFile);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }

      // Set whether or not the stream opened. The one-second timer drives elapsed-time events, and
      // a partial wake lock keeps the CPU running while logging.
      isRecordingRawData = true;
      ellapsedTime = 0;
      EventBus.getDefault().post(new Events.LogFileStatus(1, 0, 1, 0));
      staticNotifierTimer = new Timer();
      staticNotifierTimer.scheduleAtFixedRate(new staticTimerTask(), 0, 1000);
      acquireWakeLuck();

    }
  }

  public static String GetCurrentTimeStamp() {
    // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
    return (formatter.format(new java.util.Date()));
  }

  public void publishRecordStatus() {
    EventBus.getDefault().postSticky(new Events.RecordStatus(true, mRecordCommand.getTimeLeft(),
        mRecordCommand.getDuration()));
  }

  class StopTimerTask extends TimerTask {
    @Override
    public void run() {

      // The command is read into a local copy once, so a stop on the main thread during the tick
      // cannot swap it midway.
      final Events.RecordCommand cmd = mRecordCommand;
      if (cmd == null) {
        return;
      }
      int timeleft = cmd.getTimeLeft();
      Timber.v("timeleft = " + timeleft);

      // For a duration of 3 the ticks see 3, 2, 1 and 0: the first three publish status and the
      // fourth stops and saves, about three seconds after the start.
      if (cmd.getTimeLeft() == 0) {
        mHandler.post(() -> {
          // Work is posted to the main-thread handler because stopRecoring shows a Toast and
          // touches state the event handlers use. The identity check drops ticks belonging to a
          // command that has since been replaced or cancelled.
          if (mRecordCommand == cmd) stopRecoring(true);
        });
      } else {
        mHandler.post(() -> {
          if (mRecordCommand == cmd) publishRecordStatus();
        });
      }
      // Decremented after the check, so timeLeft goes below zero only if another tick runs before
      // the posted stop cancels the timer.
      cmd.setTimeLeft(--timeleft);
    }
  }


  /**
   * Built on the main thread with the service, so the timer thread's empty message moves the
   * ellapsedTime increment onto that thread; each message adds one second.
   */
  private final Handler staticTaskHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      ellapsedTime++;
      EventBus.getDefault().post(new Events.LogFileStatus(ellapsedTime, 0, 2, 0));
    }
  };

  private class staticTimerTask extends TimerTask {
    @Override
    public void run() {
      staticTaskHandler.sendEmptyMessage(0);
    }
  }

  private String getPointStat(HiroBinStatus binStatus) {
    StringBuilder sb = new StringBuilder();

    // Unlisted quality codes add no label. Any code other than 1 gets the caster suffix, so
    // quality 4 with caster Net and mount point MP gives "FIX RTK CORS(network=Net
    // mountPoint=MP)".
    switch (binStatus.getQuality()) {
      case 1:
        sb.append("SPS");
        break;
      case 2:
        sb.append("DGPS ");
        break;
      case 4:
        sb.append("FIX RTK ");
        break;
      case 5:
        sb.append("FLOAT RTK ");
        break;
    }
    if (binStatus.getQuality() != 1) {
      Caster c =
          CasterUtils.getDefaultCaster(getSharedPreferences("casters",
              Context.MODE_PRIVATE));
      sb.append("CORS(network=" + (c != null ? c.getName() : "") + " mountPoint="
          + (c != null ? c.getMountPoint() : "") + ")");
    }
    return sb.toString();
  }


  public int startNtripClient() {
    // Works as a toggle: calling while connected disconnects and returns 0. A return of 8 means no
    // default caster is set up.
    if (myNtripClient != null && MyNtripClient.getState() == MyNtripClient.state.CONNECTED) {
      stopNtripClient();
      return 0;
    }
    caster =
        CasterUtils.getDefaultCaster(getSharedPreferences("casters",
            Context.MODE_PRIVATE));
    if (caster == null) {
      Toast.makeText(getApplicationContext(), "please setup the NTRIP casters first!",
          Toast.LENGTH_SHORT).show();
      return 8;
    }

    String mountPoint = caster.getMountPoint();
    String host = caster.getHost();
    int port = caster.getPort();
    String username = caster.getUsername();
    String password = caster.getPassword();

    myNtripClient = new MyNtripClient(this, mNTRIPHandler, host, port, mountPoint, username,
        password);

    // The client is seeded with the last fix before connecting. With no fix yet the client object
    // is built but never connected, and the user is asked to wait.
    if (binStatus != null) {

      myNtripClient.setManualLatLon(binStatus.getLatitude(),
          binStatus.getLongitude(),
          binStatus.getAltitude(), binStatus.getQuality(), binStatus.getTracked());
      myNtripClient.connect();
      EventBus.getDefault().post(
          new Events.NtripConnectInfo(MyNtripClient.state.CONNECTING, caster.getName(),
              caster.getMountPoint(), null));
    } else {
      Toast.makeText(getApplicationContext(), "please wait for fix", Toast.LENGTH_SHORT)
          .show();
    }
    return 0;
  }


  public void stopNtripClient() {
    if (myNtripClient != null)
      myNtripClient.disconnect();
    else {
      Log.d(TAG, "ntrip client is null!!!");
    }
  }

  /**
   * Created on the main thread, so all NTRIP client messages are handled there, one at a time. The
   * what codes map to the states named in the log calls.
   */
  private final Handler mNTRIPHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      final Context context = getApplicationContext();
      switch (msg.what) {
        case 1:
          Log.d(TAG, "MSG_NTRIP_CONNECTED");
          EventBus.getDefault().post(MyNtripClient.state.CONNECTED);
          EventBus.getDefault().post(new Events.NtripConnectInfo(MyNtripClient.state.CONNECTED,
              caster.getName(),
              caster.getMountPoint(),
              caster.getHost()));
          break;
        case 2:
          Log.d(TAG, "MSG_NTRIP_INVALID_CREDENTIAL");
          EventBus.getDefault().post(
              new Events.NtripConnectInfo(MyNtripClient.state.AUTH_FAILED, caster.getName(),
                  caster.getMountPoint(), null));
          break;
        case 4:
          Log.d(TAG, "MSG_NTRIP_TIMEOUT");
          EventBus.getDefault().post(MyNtripClient.getState());
          break;
        case 3:
          Log.d(TAG, "MSG_NTRIP_DATA");
          byte[] data = (byte[]) msg.obj;
          Log.d(TAG, "len = " + data.length);
          Timber.v("Ntrip data: " + new String(data));
          // Correction bytes go straight to the receiver over the serial port. The pulse event
          // reads binStatus, which is set whenever a connection was started.
          sendToSerial(data);
          EventBus.getDefault().post(new Events.CorrectionDataPulse(binStatus.getAge()));

          break;
        case 5:
          Log.d(TAG, "MSG_NTRIP_NETWORK_FINISHED");
          EventBus.getDefault().post(MyNtripClient.state.DISCONNECTED);
          break;
        case 7:
          String msg1 = (String) msg.obj;
          break;
      }
      // Every message, including unlisted codes, is also rebroadcast locally with its raw what
      // code so that UART-side listeners can follow the NTRIP state.
      Intent intent = new Intent("no.nordicsemi.android.nrftoolbox.uart.NTRIP_STATE");
      intent.putExtra("no.nordicsemi.android.nrftoolbox.uart.NTRIP_STATUS", msg.what);
      LocalBroadcastManager.getInstance(UbloxSerialService.this).sendBroadcast(intent);
    }
  };


  private void runSerialReaderThread() {
    try {
      InputStream input_stream = getSerialPort().getInputStream();
      OutputStream output_stream = getSerialPort().getOutputStream();
      // Both directions are wrapped in one TimedStream shared by the UbloxGps reader. The
      // configuration bytes are written before the callback is set, so messages read before that
      // point have no callback to reach.
      mGPSStream = new TimedStream(input_stream, output_stream);
      mGPS = new UbloxGps(mGPSStream);
      enableRawXMessages();
      enableSFBRX();
      enableNAVPVT();
      mGPS.setReceiveCallback(new UbloxGps.ReceiveCallback() {
        @Override
        public void onUbxMessage(UByte type, UByte id, byte[] message) {
          System.out.println("classId  = " + type + "  messageId  = " + id);
          System.out.println(Utils.bytesToHex(message, message.length));

          // Only three UBX class and id pairs are written to the raw file, and only while raw
          // logging is active; every message is still printed.
          if (isRecordingRawData) {
            if ((type.byteValue() == 2 && id.byteValue() == 21) || (type.byteValue() == 2 && id
                .byteValue() == 19) || (type.byteValue() == 2 && id.byteValue() == 7)) {
              writeRawData(message);
            }
          }

        }

        @Override
        public void onNmeaMessage(String type, String messageId, Object message) {
          System.out.println("prefixId = " + type + "  mid = " + messageId);
          System.out.println("" + (String) message);
          // The cast assumes UbloxGps hands NMEA sentences over as strings.
          processLine((String) message);
        }
      });


      // wait for or handle GPS messages in a separate thread
      mGPSTask = Task.run(new Callable<Void>() {
        @Override
        public Void call() throws Exception {
          try {
            // The loop ends only when handle throws, including on interruption from onDestroy. The
            // task then returns and is not restarted.
            while (true) {
              mGPS.handle();
            }
          } catch (Exception e) {
            Log.e("MainActivity", "Unable to read/handle bluetooth message");
            e.printStackTrace();
          }
          return null;
        }
      });
    } catch (Exception e) {
      Log.e("MainActivity", "Unable to read bluetooth message");
      e.printStackTrace();
    }
  }

  private void enableRawXMessages() {
    // Each method writes fixed byte sequences straight to the serial output stream. A write
    // failure is only logged, and later sequences in the same try block are skipped.
    byte[] enable_pvt_messages = hexStringToByteArray("B562060108000215000100010000284E");
    byte[] enable_rawx_messages = hexStringToByteArray("B562060102000215204A");
    byte[] enable_nmea_gsv_messages = hexStringToByteArray("B562060108000215000100010000284E");
    try {
      getSerialPort().getOutputStream().write(enable_pvt_messages);
      getSerialPort().getOutputStream().write(enable_rawx_messages);
      getSerialPort().getOutputStream().write(enable_rawx_messages);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void enableSFBRX() {
    byte[] enable_pvt_messages = hexStringToByteArray("B5620601080002130001000100002640");
    try {
      getSerialPort().getOutputStream().write(enable_pvt_messages);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void enableNAVPVT() {
    byte[] enable_pvt_messages = hexStringToByteArray("B56206010800010700010001000019E4");
    try {
      getSerialPort().getOutputStream().write(enable_pvt_messages);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Takes two hex digits per byte, high digit shifted left by four, so "1A" gives (1 << 4) + 10 =
   * 26. An odd-length string throws on the final pair.
   */
  public static byte[] hexStringToByteArray(String s) {
    int len = s.length();
    byte[] data = new byte[len / 2];
    for (int i = 0; i < len; i += 2) {
      data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
          + Character.digit(s.charAt(i + 1), 16));
    }
    return data;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Returning null means clients can only start this service with intents, not bind to it.
    return null;
  }

  private void acquireWakeLuck() {
    PowerManager pm;
    pm = (PowerManager) getSystemService(POWER_SERVICE);
    // A new partial wake lock is created on each logging start and released once in
    // stopRecordingRawData, which keeps acquire and release paired.
    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
    wakeLock.acquire();
  }


  private void releaseWakeLuck() {
    wakeLock.release();
  }
}
