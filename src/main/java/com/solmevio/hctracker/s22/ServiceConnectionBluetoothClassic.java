/*
 * Keeps one shared link to a serial Bluetooth receiver. It binds to SerialService as a
 * ServiceConnection and gets incoming bytes back as its SerialListener. setActivityBleClassic and
 * setDevice must run before the service binds, because onServiceConnected uses the activity and
 * connect looks the device up again by its stored address. Each received chunk goes through
 * receive, which turns the bytes into characters, feeds HandleData, posts EventBus events, runs
 * once-per-session checks guarded by static Constants flags, and rebuilds NMEA sentences that
 * arrive split across chunks. disconnect either reconnects after a delay while a static session
 * runs, or tears the link down and resets those flags.
 */
package com.solmevio.hctracker.s22;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.deviceinfo.DeviceInfoActivity;
import com.solmevio.hctracker.activities.ui.setting.SatelliteSettingActivity;
import com.solmevio.hctracker.activities.ui.setting.SettingUtils;
import com.solmevio.hctracker.activities.ui.survey.staticsurvey.StaticSurFragment;
import com.solmevio.hctracker.gnssutils.AutoCollect;
import com.solmevio.hctracker.services.WorkMode;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus;
import no.nordicsemi.android.nrftoolbox.uart.UARTService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Most session state lives in static fields here and in Constants, so it outlives any single
 * activity; turnToFirstInitial is what returns it to the start-of-session values.
 */
public class ServiceConnectionBluetoothClassic implements ServiceConnection, SerialListener {
    public static Boolean IS_DEVICE_S22_DISCONNECTED = false;
    public static Boolean IS_DEVICE_S22 = false;
    /**
     * The four END_OF_SATS_INFO flags, one per constellation list, track whether that list from
     * the latest binary satellite frame has been fully handed to HandleData. Once all four are
     * true, the frame is converted and the flags are cleared again.
     */
    public static boolean END_OF_SATS_INFO_GP = false;
    public static boolean END_OF_SATS_INFO_GL = false;
    public static boolean END_OF_SATS_INFO_GA = false;
    public static boolean END_OF_SATS_INFO_BD = false;
    /**
     * Counts the delayed reconnects that disconnect schedules during a static session; when it
     * reaches 3, the next disconnect clears IS_STARTED_STATIC and takes the teardown path.
     */
    public static int counter = 0;
    private static ServiceConnectionBluetoothClassic instance;
    /**
     * Set from the binder in onServiceConnected; send, sendByte and disconnect all write or close
     * through it.
     */
    public SerialService service;
    /**
     * Rebuilt on every connect, so parsing state held by HandleData starts fresh for each link
     * attempt.
     */
    HandleData handleData;
    private BluetoothDevice device;
    /**
     * Moves to Pending in connect and to True only in onSerialConnect; send and sendByte drop
     * their data unless it is True.
     */
    public Connected connected = Connected.False;
    /**
     * Makes onServiceConnected start a connection only once; both error callbacks set it back to
     * true so the next service connection connects again.
     */
    public boolean initialStart = true;
    private String deviceAddress;
    private FragmentManager fragmentManager;
    private Activity activity;
    private String deviceName = "";
    /**
     * Terminator that send appends unless told to strip line breaks.
     */
    private String newline = "\r\n";
    private List<SatInfo> bufSatGp = new ArrayList<>();
    private List<SatInfo> bufSatGa = new ArrayList<>();
    private List<SatInfo> bufSatGl = new ArrayList<>();
    private List<SatInfo> bufSatBd = new ArrayList<>();
    /**
     * Count returned by SatelliteParser.parseData for the latest binary frame; while it is zero,
     * GGA sentences do not trigger the cached satellite conversion.
     */
    private int allSats = 0;
    /**
     * Set to false when a binary satellite frame arrives and to true after that frame's full
     * conversion.
     */
    private boolean READ_STATS_INFO_FROM_CACHE = false;
    public Boolean SERVICE_IS_STARTED = false;
    public static int counterNOCAREER = 0;
    private static boolean ONCE_SEND_NMEA = false;
    private static boolean ONCE_SEND = false;

    /**
     * Creates the instance lazily on first call; receive sends its output-request commands through
     * this shared instance.
     */
    public static ServiceConnectionBluetoothClassic getInstance() {
        if (instance == null)
            instance = new ServiceConnectionBluetoothClassic();
        return instance;
    }

    public ServiceConnectionBluetoothClassic() {
    }

    /**
     * fragmentManager is used only to swap in the static survey fragment when the receiver reports
     * mode 5; the activity supplies every Context used for connecting, preferences and starting
     * screens.
     */
    public void setActivityBleClassic(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    /**
     * connect does not reuse this object; it asks the default adapter for the remote device again,
     * using the stored address.
     */
    public void setDevice(BluetoothDevice device) {
        deviceAddress = device.getAddress();
        this.device = device;
        deviceName = device.getName();
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * attach registers this object as the service's listener, which is how onSerialRead,
     * onSerialConnect and the error callbacks reach it. connect is queued onto the activity's UI
     * thread, and only while initialStart is still true.
     */
    public void onServiceConnected(ComponentName name, IBinder binder) {
        Log.e("TAGSNULL", "onServiceconnected : before");
        service = ((SerialService.SerialBinder) binder).getService();
        Log.e("TAGSNULL", "onServiceconnected: " + activity.getClass().getName());
        service.attach(this);
        Log.e("TAGSNULL", "onServiceconnected2: ");
        if (initialStart) {
            Log.e("TAGSNULL", "onServiceconnected3: ");
            initialStart = false;
            activity.runOnUiThread(this::connect);
        }
    }

    /**
     * Only drops the service reference; connection state and the Constants flags are left
     * unchanged.
     */
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    /**
     * Marks the link as connecting, hands a new SerialSocket to the service and then re-creates
     * per-session helpers: HandleData, the saved points list, the "casters" preferences and
     * AutoCollect. PPP_ON is copied from the default preference "PPP_STATUS", which defaults to
     * false. Any exception goes to onSerialConnectError, which resets initialStart and runs
     * disconnect.
     */
    public void connect() {
        try {
            Log.e("TAGSDLC", "connect: ");
            Constants.IS_DEVICE_S22_CONNECTING = true;
            // When connect runs from the delayed reconnect in disconnect, connectBleStatic is
            // true, so the disconnected-UI event is skipped and IS_DEVICE_S22 keeps its value.
            if (!Constants.connectBleStatic){
                EventBus.getDefault().postSticky(new Events.UpdateUIForS22(false, true));
                IS_DEVICE_S22 = false;
            }
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
            connected = Connected.Pending;
            SerialSocket socket = new SerialSocket(activity.getApplicationContext(), device);
            // The link is not usable yet; send stays blocked until onSerialConnect sets connected
            // to True.
            service.connect(socket);
            SERVICE_IS_STARTED = true;
            handleData = new HandleData(activity.getApplicationContext());
            Constants.savedPoints = new ArrayList<>();
            Constants.ONCE_CONNECTED = false;
            Constants.prefs = activity.getApplicationContext().getSharedPreferences("casters",
                    Context.MODE_PRIVATE);
            Constants.autoCollect = new AutoCollect(activity.getApplicationContext());
            Constants.autoCollect.attach();
            new SettingUtils(activity).changeNetworkTypeValue(false);
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("PPP_STATUS", false) == true) {
                Constants.PPP_ON = true;
            } else {
                Constants.PPP_ON = false;
            }
        } catch (Exception e) {
            onSerialConnectError(e);
        }
    }

    /**
     * Has two paths, chosen by Constants.IS_STARTED_STATIC. Worked through with a static session
     * running and counter at 0: the first three calls each close the service and reconnect 800 ms
     * later, leaving counter at 1, 2 and 3. The fourth call sees 3, clears the static flag, resets
     * counter and falls through to the full teardown.
     */
    public void disconnect() {
        if (counter == 3) {
            Constants.IS_STARTED_STATIC = false;
            counter = 0;
        }
        if (Constants.IS_STARTED_STATIC) {
            connected = Connected.False;
            service.disconnect();
            // The Handler posts to the looper of the thread that called disconnect. Setting
            // connectBleStatic before connect keeps the UI from showing the device as gone during
            // the short gap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    counter++;
                    Log.e("TAGCONNECT", "connect: ");
                    Constants.connectBleStatic = true;
                    connect();
                }
            }, 800L);

        } else {
            // Teardown order matters. Flags and events are published first, the NTRIP client is
            // stopped while ONCE_CALL_NTRIP still says it was started, and only then does
            // turnToFirstInitial clear that flag.
            connected = Connected.False;
            service.disconnect();
            IS_DEVICE_S22 = false;
            Constants.IS_DEVICE_S22_CONNECTING = false;
            SERVICE_IS_STARTED = false;
            EventBus.getDefault().post(new HiroBinStatus(false));
            Constants.connectBleStatic = false;
            EventBus.getDefault().post(new Events.StopStaticS22(true));
            if (Constants.ONCE_CALL_NTRIP) {
                Converter.stopNtripClient();
            }

            //return all flags to first initial
            turnToFirstInitial();
            // Posts zeroed IMU values so subscribers stop showing the last live reading.
            EventBus.getDefault().post(new Events.ImuData(0.0F, 0.0F, 0.0F, 0.0F, 0.0, 0.0, 0));
            EventBus.getDefault().postSticky(new Events.UpdateUIForS22(false, false));
            EventBus.getDefault().post(new Events.BluetoothState(0, "MainActivity4"));
            // Clears every sticky event, including the UpdateUIForS22 and ModeRadioBaseS22 posted
            // just before. Subscribers registered at that moment still got them, but later
            // subscribers start with no sticky state.
            EventBus.getDefault().removeAllStickyEvents();
            try {
                // The service stays bound and running while the current activity is
                // DeviceActivity; any failure while unbinding or stopping is ignored.
                if (!"com.solmevio.hctracker.activities.DeviceActivity".equals(activity.getClass().getName())) {
                    activity.unbindService(this);
                    activity.stopService(new Intent(activity, SerialService.class));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the shared Constants flags to their start-of-session values, so the next link reruns
     * each one-time step in receive: the save-list request, the cut-off check, the license check,
     * the output requests and mode detection. GET_CAREER is set to true rather than false, so the
     * radio-channel reset command in receive stays off until something clears it.
     */
    private void turnToFirstInitial() {
        Constants.isContinuous = false;
        Constants.FIRST_CALL = false;
        Constants.CONTINUE_PROGRESS = false;
        Constants.RADIO_MODE_ON = false;
        Constants.ONCE_CALL_NMEA = false;
        Constants.ONCE_CALL_GSV = false;
        Constants.ONCE_CALL_NTRIP = false;
        Constants.SEND_GSV_NTRIP = false;
        Constants.ONCE_CALL_GSV_NTRIP = false;
        Constants.START_STATIC = false;
        Constants.CALL_GSV_RADIO_MODE = false;
        Constants.RADIO_MODE = false;
        Constants.RADIO_MODE_ENABLE = false;
        Constants.ONCE_CALL_SAVE_LIST = false;
        Constants.RADIO_BASE_ENABLE = false;
        Constants.STATIC_ENABLE = false;
        Constants.IN_PROGRESS_RADIO_BASE = false;
        Constants.IN_PROGRESS_RADIO_MODE_ON = false;
        Constants.IN_PROGRESS_RADIO_MODE_OFF = false;
        Constants.CHECK_STORED_CUT_OFF = false;
        Constants.NTRIP_ENABLE = false;
        Constants.ENABLE_IMU = false;
        Constants.ONCE_PLAY_VOICE = false;
        Constants.ONCE_FIXED_VOICE = false;
        Constants.CLICK_ON_S22 = false;
        Constants.IS_CHANGED_SATELLITE = false;
        Constants.IS_CALL_LICENSE = false;
        Constants.IS_SHOW_LICENSE_DIALOG = false;
        Constants.SERIAL_NUMBER = "";
        Constants.PN_NUMBER = "";
        Constants.nmeaBuilder = new StringBuilder();
        Constants.TILT_ANGLE = 0.0;
        Constants.SEND_RADIO_CHANNEL = false;
        Constants.GET_CAREER = true;
        Constants.GET_RADIO_CHANNEL = false;
        Constants.SAVE_LICENSE_RADIO = false;
        Constants.LICENSE = "";
        Constants.CHECK_LICENSE_WITH_SN = false;
        Constants.CHECKING_LICENSE_MODE = false;
        Constants.ENTER_MANUAL_LICENSE = false;
        Constants.GONE_VISIBILITY = false;
        Constants.ENABLE_SATS_INFO = false;
        Constants.CHECK_GSA_SATS_INFO = false;
        Constants.coorrection_src = UARTService.CORRECTION_SRC.CONTROLLER;
        Constants.DUE_DATE_VERIFIED = false;
        Constants.DUE_DATE_TIMESTAMP = 0L;
        Constants.GET_AGE_FIRST = false;
        Constants.PPP_ON = false;
        EventBus.getDefault().post(new Events.RoverStatus(WorkMode.NONE));
        EventBus.getDefault().postSticky(new Events.ModeRadioBaseS22(false));
    }

    /*
     * Serial + UI
     */
    public void send(String str, Boolean removeNewline) {
        // Commands sent before onSerialConnect, or after disconnect, are dropped silently.
        if (connected != Connected.True) {
            return;
        }
        try {
            byte[] data;
            // With removeNewline false, CRLF is appended: "GPGSV 1" goes out as the bytes of
            // "GPGSV 1\r\n". With it true, every "\r\n" pair is stripped instead. getBytes uses
            // the platform default charset.
            if (!removeNewline) {
                data = (str + newline).getBytes();
            } else {
                data = (str.replaceAll("\\r\\n", "")).getBytes();
            }
            Log.e("TAGsends22", "send: " + str);

            TextUtil.toHexString(data).replaceAll("\\s", "");

            service.write(data);
        } catch (Exception e) {
            // A write failure goes through the same path as a read error, so disconnect either
            // reconnects or tears down.
            onSerialIoError(e);
        }
    }

    /**
     * Writes the bytes unchanged, with no line terminator, under the same connected check as send.
     */
    public void sendByte(byte[] message) {
        if (connected != Connected.True) {
            return;
        }
        try {
            Log.e("TAGSAQWES", "handleMessage in send : " + message);

            service.write(message);
        } catch (Exception e) {
            onSerialIoError(e);
        }
    }

    /*
     * Serial Listener
     */
    private void receive(ArrayDeque<byte[]> datas) {


        // Each chunk in the deque is handled on its own and in order, so one chunk's side effects,
        // such as flags or the shared nmeaBuilder, are seen by the next.
        Log.e("TAGTHREADNAME", "receive: " + Thread.currentThread().getName());
        for (byte[] data : datas) {
            String receivedMessage = TextUtil.toHexString(data);


            StringBuilder sb = new StringBuilder();
            // Each byte becomes one char with the same value, 0 to 255. For example, the bytes
            // 0x24 0x47 give the hex "24 47", then "2447", then "$G". Binary frames are tested on
            // the hex string and text sentences on sb.
            String converToASCII = receivedMessage.replaceAll("\\s", "");

            for (int i = 0; i < converToASCII.length(); i += 2) {
                String hex = converToASCII.substring(i, i + 2);
                int decimal = Integer.parseInt(hex, 16);
                char character = (char) decimal;
                sb.append(character);
            }

            Log.e("TAGSAVELIST", "receive: " + sb);
            Log.e("TAGSAVELIST2", "receive: " + receivedMessage);

            // "SAVE LIST" is requested with every chunk for as long as ONCE_CALL_SAVE_LIST is
            // false; this class only clears that flag, in turnToFirstInitial.
            if (!Constants.ONCE_CALL_SAVE_LIST) {
                send("SAVE LIST", false);
            }
            // HandleData gets the raw bytes before any of the text checks below, so its own
            // parsing sees every chunk.
            handleData.setData(data);

            EventBus.getDefault().post(new Events.DeviceS22());
            EventBus.getDefault().post(new Events.StopStaticS22(false));
            // The connected voice event fires once per session; turnToFirstInitial clears
            // ONCE_PLAY_VOICE.
            if (!Constants.ONCE_PLAY_VOICE) {
                Log.e("TAGTESTVOICE", "onMessageEvent: 0");
                EventBus.getDefault().post(new Events.BluetoothState(2, "MainActivity4"));
                Constants.ONCE_PLAY_VOICE = true;
            }
            IS_DEVICE_S22 = true;
            Constants.IS_DEVICE_S22_CONNECTING = false;
            handleData.updateUI(device, true, false);
            // Runs once per session. A stored cut-off of "0" posts the defaults, 5 for cut-off and
            // 20 for RTK timeout, and opens the satellite settings screen. Any other value is
            // posted after parsing both stored strings as integers.
            if (!Constants.CHECK_STORED_CUT_OFF) {
                Constants.CHECK_STORED_CUT_OFF = true;
                Converter.initPreferences(activity.getApplicationContext());
                String cutOff = Converter.getCutOffAngle();
                String rtkTimeout = Converter.getRTKTimeout();
                if ("0".equals(cutOff)) {
                    EventBus.getDefault().postSticky(new Events.CutoffAngle(5));
                    EventBus.getDefault().postSticky(new Events.RtkTimeout(20));
                    Intent intent = new Intent(activity, SatelliteSettingActivity.class);
                    activity.startActivity(intent);
                } else {
                    EventBus.getDefault().postSticky(new Events.CutoffAngle(new Integer(cutOff)));
                    EventBus.getDefault().postSticky(new Events.RtkTimeout(new Integer(rtkTimeout)));
                }

            }
            // The license check runs once, and only after ONCE_CALL_SAVE_LIST has become true. A
            // missing folder, a missing file or an unreadable file content each lead to a
            // different branch below.
            if (!Constants.IS_CALL_LICENSE) {
                if (Constants.ONCE_CALL_SAVE_LIST) {
                    Constants.IS_CALL_LICENSE = true;
                    if (handleData.checkExistFolder(Constants.HIRO_FOLDER_NAME) != null) {
                        if (handleData.checkExistFolder(Constants.HIRO_FOLDER_NAME).exists()) {
                            Log.e("TAGFILECREATE", "receive: 1 " + handleData.checkExistFolder(Constants.HIRO_FOLDER_NAME).exists());
                            if (handleData.checkExistFile(Constants.HIRO_File_NAME) != null) {
                                if (handleData.checkExistFile(Constants.HIRO_File_NAME).exists()) {
                                    Log.e("TAGFILECREATE", "receive: 2 " + handleData.checkExistFile(Constants.HIRO_File_NAME).exists());
                                    // get external files
                                    File mainFolder = handleData.getFolderFromDocuments("Hiro");
                                    File file = null;
                                    if (mainFolder != null) {
                                        file = handleData.getFileFromFolder(mainFolder, "license");
                                    }
                                    String fileContent = null;
                                    if (file != null) {
                                        fileContent = handleData.readFileContent(file);
                                    }

                                    // Check if fileContent is not null
                                    if (fileContent != null) {
                                        Log.e("TAGFILECREATE", "File Content: " + fileContent);
                                        // Each non-empty line is read as "serial:code". A line
                                        // "X:Y" gives c "X" and sc "Y", and only a line whose c
                                        // equals the trimmed SERIAL_NUMBER is checked.
                                        String[] serialLicenses = fileContent.split("\n");
                                        Boolean expired = false;
                                        for (String serialLicense : serialLicenses) {
                                            if (!serialLicense.isEmpty()) {
                                                Log.e("TAGFILECREATE", "serial line: " + serialLicense);
                                                String c = serialLicense.split(":")[0];
                                                String sc = serialLicense.split(":")[1];
                                                Log.e("TAGFILECREATE", "serial c: " + c + ", sc " + Constants.SERIAL_NUMBER.trim());
                                                if (Objects.equals(c, Constants.SERIAL_NUMBER.trim())) {
                                                    Log.e("TAGFILECREATE", "File Content: in if " + c);
                                                    // Converter.decodeLicense is given the current Unix
                                                    // time in seconds. The loop stops at the first
                                                    // matching serial, so later lines for the same
                                                    // serial are ignored.
                                                    expired = Converter.decodeLicense(System.currentTimeMillis() / 1000, Constants.SERIAL_NUMBER.trim(), sc);
                                                    break;
                                                }

                                            }
                                        }
                                        // A false result, or no matching line at all, sets
                                        // IS_SHOW_LICENSE_DIALOG and opens DeviceInfoActivity.
                                        if (!expired) {
                                            Constants.IS_SHOW_LICENSE_DIALOG = true;
                                            Intent intent = new Intent(activity, DeviceInfoActivity.class);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        // When the file exists but its content cannot be read, the
                                        // failure is only logged and no screen is opened.
                                        Log.e("TAGFILECREATE", "Failed to read file content.");
                                    }

                                } else {
                                    Constants.IS_SHOW_LICENSE_DIALOG = true;
                                    Intent intent = new Intent(activity, DeviceInfoActivity.class);
                                    activity.startActivity(intent);
                                }
                            } else {
                                Constants.IS_SHOW_LICENSE_DIALOG = true;
                                Intent intent = new Intent(activity, DeviceInfoActivity.class);
                                activity.startActivity(intent);
                            }

                        } else {
                            Log.e("TAGFILECREATE", "receive: 3");
                            Constants.IS_SHOW_LICENSE_DIALOG = true;
                            Intent intent = new Intent(activity, DeviceInfoActivity.class);
                            activity.startActivity(intent);
                        }
                    } else {
                        Log.e("TAGFILECREATE", "receive: 3");
                        Constants.IS_SHOW_LICENSE_DIALOG = true;
                        Intent intent = new Intent(activity, DeviceInfoActivity.class);
                        activity.startActivity(intent);
                    }

                }
            }

            // get device info
            handleData.deviceInfo();

            //this code show the imu data
            if (Constants.ENABLE_IMU) {
                Log.e("TAGENABLEIMU", "IMU: on");
                handleData.handleIMU(receivedMessage);
            }
            // if there is another types of response do as follow

            Log.e("TAGFIRSTCALL", "receive: " + Constants.FIRST_CALL + "");
            // Mode detection repeats on every chunk until a MODE field is found, and is skipped
            // while SAVE_LICENSE_RADIO is set.
            if (!Constants.FIRST_CALL) {
                if (!Constants.SAVE_LICENSE_RADIO) {
                    Log.e("TAGINFIRSTCALL", "in first call ");
                    //to get serial number
                    String serialNumber = "";
                    String PN = "";
                    if (sb.toString().contains("COM1")) {
                        int index = sb.toString().indexOf("COM1");
                        int serialNumberStartIndex = index + 14;
                        int serialNumberExpectedLength = 9;
                        if (serialNumberStartIndex + serialNumberExpectedLength < sb.toString().length()) {
                            serialNumber = sb.toString().substring(serialNumberStartIndex, serialNumberStartIndex + serialNumberExpectedLength);
                        }
                    }
                    if (sb.toString().contains("COM2")) {
                        int index = sb.toString().indexOf("COM2");
                        int serialNumberStartIndex = index + 14;
                        int serialNumberExpectedLength = 9;
                        if (serialNumberStartIndex + serialNumberExpectedLength < sb.toString().length()) {
                            PN = sb.toString().substring(serialNumberStartIndex, serialNumberStartIndex + serialNumberExpectedLength);
                        }
                    }
                    //to get base mode
                    String MODE = "";
                    // MODE holds the 7 characters that start at "MODE". If fewer than 8 characters
                    // follow the match, MODE stays empty and FIRST_CALL stays false, so the next
                    // chunk tries again. The digits are tested in the order 3, 5, 6, 0, so a
                    // window that holds both "3" and "5" counts as 3.
                    if (sb.toString().contains("MODE")) {
                        int index = sb.toString().indexOf("MODE");
                        int modeEndIndex = index + 7;
                        if (modeEndIndex < sb.toString().length()) {
                            MODE = sb.toString().substring(index, modeEndIndex);
                        }
                        Log.e("TAGMODESAVE", "receive: " + MODE);
                        if (MODE.contains("3")) {
                            Constants.RADIO_BASE_ENABLE = true;
                            EventBus.getDefault().postSticky(new Events.ModeRadioBaseS22(true));
                        } else if (MODE.contains("5")) {
                            Log.e("TAGMODE5", "receive: " + MODE);
                            EventBus.getDefault().postSticky(new Events.StaticS22(true));
                            // The static survey fragment replaces whatever is in R.id.container
                            // 200 ms later, tagged "Static"; this posts to the receiving thread's
                            // looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    fragmentManager.beginTransaction()
                                            .replace(R.id.container, new StaticSurFragment(), "Static").commit();
                                }
                            }, 200L);
                            Log.e("TAGSTATICTOROVER", "receive: ");
                        } else if (MODE.contains("6")) {
                            Log.e("TAGTESTROVERMODE", "from mode 6: ");
                            // Modes 6 and 0 both send the set-rover-mode command and drop any
                            // partial NMEA text.
                            Converter.sendCommandSetRoverMode();
                            Constants.nmeaBuilder = new StringBuilder();
                        } else if (MODE.contains("0")) {
                            Log.e("TAGCOM3", "receive: " + MODE);
                            Log.e("TAGTESTROVERMODE", "from mode 0: ");

                            Converter.sendCommandSetRoverMode();
                            Constants.nmeaBuilder = new StringBuilder();
                        } else {
                            EventBus.getDefault().postSticky(new Events.ModeRadioBaseS22(false));
                        }
                    }
                    //get if dton is on or off
                    if (sb.toString().contains("DTON")) {
                        int index = sb.toString().indexOf("DTON");
                        int dtonEndIndex = index + 7;
                        String dtonState = "";
                        if (dtonEndIndex < sb.toString().length()) {
                            dtonState = sb.toString().substring(index, dtonEndIndex);
                        }
                        Log.e("TAGINDEDTON", "receive1: " + dtonState);

                        if (dtonState.contains("0")) {
                            if (MODE.contains("3")) {
                                Constants.RADIO_MODE = true;
                                EventBus.getDefault().post(new Events.RadioModeS22(true));
                                EventBus.getDefault().postSticky(new Events.UpdateUIForS22(0));
                            } else {
                                Constants.RADIO_MODE = false;
                                EventBus.getDefault().post(new Events.RadioModeS22(false));
                                EventBus.getDefault().postSticky(new Events.UpdateUIForS22(1));
                            }
                        } else {
                            Constants.RADIO_MODE = true;
                            EventBus.getDefault().post(new Events.RadioModeS22(true));
                            EventBus.getDefault().postSticky(new Events.UpdateUIForS22(0));
                            Constants.coorrection_src = UARTService.CORRECTION_SRC.RADIO;
                            Log.e("TAGVCD", "receive: " + Constants.coorrection_src);
                        }
                        Log.e("TAGINDEDTON", "state: " + Constants.RADIO_MODE);
                    }

                    // FIRST_CALL is set only once a MODE window was actually read, so DTON alone
                    // does not end detection.
                    if (!MODE.isEmpty()) {
                        Constants.FIRST_CALL = true;
                    }

                }

            }
            // On "NO CARRIER", either the radio channel is queried with "ATP0?" or a manually
            // entered license is sent. The license is split into 5, 5, 5 and the rest: a
            // 20-character "AAAAABBBBBCCCCCDDDDD" becomes "AAAAA", "BBBBB", "CCCCC" and "DDDDD".
            // The option index is "19" or "20", chosen by LENGTH_LICENSE_19.
            String nocarrier = "NO CARRIER";
            if (sb.toString().contains(nocarrier)) {
                Log.e("TAGRADIOCH", "receive: yes");
                if (!Constants.ENTER_MANUAL_LICENSE) {
                    send("ATP0?", false);
                } else {
                    Constants.ENTER_MANUAL_LICENSE = false;
                    String year = Constants.LICENSE;
                    String optionIndex;
                    if (Constants.LENGTH_LICENSE_19) {
                        optionIndex = "19";
                    } else {
                        optionIndex = "20";
                    }

                    EventBus.getDefault().post(new Events.CheckingLicense(true));
                    Converter.sendCommandSaveLicense(year.substring(0, 5), year.substring(5, 10), year.substring(10, 15), year.substring(15, year.length()), optionIndex);
                }
                Constants.GET_RADIO_CHANNEL = true;
            }
            // Clearing GET_CAREER anywhere else causes exactly one radio-channel license reset
            // command; the flag is set again right away.
            if (!Constants.GET_CAREER) {
                Log.e("TAGGETCAREER", "receive: in if");
                Constants.GET_CAREER = true;
                Converter.sendResetRadioChannelLicense();
            }
            // The device license is handed to HandleData on every chunk for as long as
            // GET_FIRST_RADIO_CHANNEL is false.
            if (!Constants.GET_FIRST_RADIO_CHANNEL) {
                handleData.deviceLicense(activity);
            }
            // GGA, GSV and NTR output is requested once per session, and again whenever
            // CALL_GSV_RADIO_MODE is set. That flag is cleared further down in the same chunk, so
            // each setting yields one request.
            if (!Constants.ONCE_CALL_GSV || Constants.CALL_GSV_RADIO_MODE) {
                Log.e("TAGGSVCHECK", " " + Constants.CALL_GSV_RADIO_MODE);
                getInstance().send("GPGGA 1", false);
                getInstance().send("GPGSV 1", false);
                getInstance().send("gpntr 1", false);
                Constants.ONCE_CALL_GSV = true;
            }

            // ONCE_CALL_GSV_NTRIP is set only inside the delayed task, 250 ms after the chunk that
            // saw CONTINUE_PROGRESS.
            if (Constants.CONTINUE_PROGRESS && !Constants.ONCE_CALL_GSV_NTRIP) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getInstance().send("GPGGA 1", false);
                        getInstance().send("GPGSV 1", false);
                        getInstance().send("gpntr 1", false);
                        Constants.ONCE_CALL_GSV_NTRIP = true;
                    }
                }, 250L);
            }


            // While NTRIP runs, a chunk that holds GGA but none of the other listed sentence types
            // drops any partial NMEA assembly.
            if (Constants.ONCE_CALL_NTRIP) {
                if (sb.toString().contains("GGA")) {
                    if (sb.toString().contains("ZDA") || sb.toString().contains("GSA") || sb.toString().contains("GSA") || sb.toString().contains("GSV") || sb.toString().contains("GST") || sb.toString().contains("NTR")) {
                        Log.e("TAGCHECKFIX", "receive: in else");
                    } else {
                        Log.e("TAGCHECKFIX", "receive: in if");
                        Constants.isContinuous = false;
                        Constants.nmeaBuilder = new StringBuilder();
                    }
                } else {
                    Log.e("TAGCHECKFIX", "receive: in else");
                }
            }

            if (Constants.CALL_GSV_RADIO_MODE) {
                Constants.isContinuous = false;
                Constants.nmeaBuilder = new StringBuilder();
                Constants.CALL_GSV_RADIO_MODE = false;

                Log.e("TAGCONSI", "receive: " + Constants.isContinuous);
            }

            // A JSONException from the charge parser is ignored, so the rest of the chunk is still
            // processed.
            try {
                Log.e("TAGchargeS", "");
                handleData.getChargeInfo();

            } catch (JSONException e) {

            }
            // A chunk whose hex starts with "AA 44" is a binary satellite frame. It switches on
            // ENABLE_SATS_INFO, which routes later "$" text to the satellite handlers instead of
            // the NMEA assembly, and it drops any partial sentence.
            if (receivedMessage.startsWith("AA 44")) {
                Log.e("TAGSATSLIST", "in AA 44: ");
                Constants.ENABLE_SATS_INFO = true;
                READ_STATS_INFO_FROM_CACHE = false;
                Constants.isContinuous = false;
                Constants.nmeaBuilder = new StringBuilder();
                allSats = SatelliteParser.parseData(receivedMessage.replaceAll("\\s", ""));
                List<SatInfo> infosGP = SatelliteParser.satInfosGP;
                List<SatInfo> infosGA = SatelliteParser.satInfosGA;
                List<SatInfo> infosGL = SatelliteParser.satInfosGL;
                List<SatInfo> infosBD = SatelliteParser.satInfosBD;

                // Empty lists are marked finished up front. Each non-empty list clears its flag at
                // index 0 and sets it again at its last index, so inside these loops every list
                // ends finished. Example: 3 GP entries and no others give GL, GA and BD true here,
                // then GP false at index 0 and true at index 2.
                if (infosGP.isEmpty()) {
                    END_OF_SATS_INFO_GP = true;
                }
                if (infosGL.isEmpty()) {
                    END_OF_SATS_INFO_GL = true;
                }
                if (infosGA.isEmpty()) {
                    END_OF_SATS_INFO_GA = true;
                }
                if (infosBD.isEmpty()) {
                    END_OF_SATS_INFO_BD = true;
                }
                // Each entry is passed to HandleData together with its list size;
                // ONCE_CONSTELLATION is set by any non-empty list.
                for (int i = 0; i < infosGP.size(); i++) {
                    Log.e("TAGSATSLIST", "gp: " + infosGP.get(i).toString());
                    if (i == 0) {
                        // if there is more than one satellite and it's first one set bool false
                        END_OF_SATS_INFO_GP = false;
                        Constants.ONCE_CONSTELLATION = true;
                    }
                    handleData.handleSATS_INFO(infosGP.get(i), infosGP.size());
                    if (i == infosGP.size() - 1) {
                        END_OF_SATS_INFO_GP = true;
                    }
                }
                for (int i = 0; i < infosGL.size(); i++) {
                    Log.e("TAGSATSLIST", "gl: " + infosGL.get(i).getId() + ", " + infosGL.get(i).getElevation());
                    if (i == 0) {
                        // if there is more than one satellite and it's first one set bool false
                        END_OF_SATS_INFO_GL = false;
                        Constants.ONCE_CONSTELLATION = true;
                    }
                    handleData.handleSATS_INFO(infosGL.get(i), infosGL.size());
                    if (i == infosGL.size() - 1) {
                        END_OF_SATS_INFO_GL = true;
                    }
                }
                for (int i = 0; i < infosGA.size(); i++) {
                    Log.e("TAGSATSLIST", "ga: " + infosGA.get(i).toString());
                    if (i == 0) {
                        // if there is more than one satellite and it's first one set bool false
                        END_OF_SATS_INFO_GA = false;
                        Constants.ONCE_CONSTELLATION = true;
                    }
                    handleData.handleSATS_INFO(infosGA.get(i), infosGA.size());
                    if (i == infosGA.size() - 1) {
                        END_OF_SATS_INFO_GA = true;
                    }
                }
                for (int i = 0; i < infosBD.size(); i++) {
                    Log.e("TAGSATSLIST", "bd: " + infosBD.get(i).toString());
                    if (i == 0) {
                        // if there is more than one satellite and it's first one set bool false
                        END_OF_SATS_INFO_BD = false;
                        Constants.ONCE_CONSTELLATION = true;
                    }
                    handleData.handleSATS_INFO(infosBD.get(i), infosBD.size());
                    if (i == infosBD.size() - 1) {
                        END_OF_SATS_INFO_BD = true;
                    }
                }
                // When all four lists are finished, the whole frame is converted using allSats,
                // and the flags are cleared ready for the next frame.
                if (END_OF_SATS_INFO_BD && END_OF_SATS_INFO_GL && END_OF_SATS_INFO_GA && END_OF_SATS_INFO_GP) {
                    Log.e("TAGCONVERT", "receive: convert");
                    handleData.convertSATS_INFO_NMEA(allSats);
                    END_OF_SATS_INFO_BD = false;
                    END_OF_SATS_INFO_GP = false;
                    END_OF_SATS_INFO_GL = false;
                    END_OF_SATS_INFO_GA = false;
                    READ_STATS_INFO_FROM_CACHE = true;
                }
            }

            // Once any binary frame has been seen, ENABLE_SATS_INFO stays on until
            // turnToFirstInitial, so text sentences never reach the NMEA assembly below during
            // that time.
            if (Constants.ENABLE_SATS_INFO) {
                if (sb.toString().startsWith("$")) {
                    handleData.handleSATS_INFO_NMEA(sb.toString());
                    Log.e("TAGSATSINFOCACHE", "receive: size 1 " + allSats + ", " + READ_STATS_INFO_FROM_CACHE + ", " + Constants.coorrection_src);
                    // Each GGA sentence drives a cached satellite conversion, but only after a
                    // frame with a non-zero count. When corrections come from the radio, it also
                    // posts a correction pulse event.
                    if (sb.toString().contains("GGA")) {
                        if (allSats != 0) {
                            if (Constants.coorrection_src == UARTService.CORRECTION_SRC.RADIO) {
                                Log.e("TAGVGFAS", "receive: s");
                                EventBus.getDefault().post(new Events.RadioCorrectionPulse());
                            }
                            Log.e("TAGSATSINFOCACHE", "receive: size 2 " + allSats + ", " + READ_STATS_INFO_FROM_CACHE);
                            handleData.convertSATS_INFO_NMEA_cache();
                        }
                    }
                }
            } else {
                // isContinuous means an earlier chunk left an unfinished sentence in nmeaBuilder,
                // so this chunk is appended to it before checking whether it is complete.
                if (Constants.isContinuous) {
                    Constants.nmeaBuilder.append(sb);
                    Log.e("TAGNEMA3", Constants.nmeaBuilder.toString());
                    // a trailing field/talker character means the sentence is still incomplete
                    if (Constants.nmeaBuilder.toString().endsWith(",") ||
                            Character.isDigit(Constants.nmeaBuilder.toString().charAt(Constants.nmeaBuilder.length() - 1)) ||
                            Constants.nmeaBuilder.toString().endsWith("*") ||
                            Character.compare(Constants.nmeaBuilder.toString().charAt(Constants.nmeaBuilder.length() - 1), 'B') == 0 ||
                            Character.compare(Constants.nmeaBuilder.toString().charAt(Constants.nmeaBuilder.length() - 1), 'D') == 0 ||
                            Character.compare(Constants.nmeaBuilder.toString().charAt(Constants.nmeaBuilder.length() - 1), 'G') == 0 ||
                            Character.compare(Constants.nmeaBuilder.toString().charAt(Constants.nmeaBuilder.length() - 1), 'S') == 0 ||
                            Character.compare(Constants.nmeaBuilder.toString().charAt(Constants.nmeaBuilder.length() - 1), 'V') == 0 ||
                            Character.compare(Constants.nmeaBuilder.toString().charAt(Constants.nmeaBuilder.length() - 1), '$') == 0 ||
                            Character.compare(Constants.nmeaBuilder.toString().charAt(Constants.nmeaBuilder.length() - 1), 'G') == 0 ||
                            Character.compare(Constants.nmeaBuilder.toString().charAt(Constants.nmeaBuilder.length() - 1), 'A') == 0 ||
                            Character.compare(Constants.nmeaBuilder.toString().charAt(Constants.nmeaBuilder.length() - 1), 'L') == 0) {
                        // While the text is still incomplete, only a chunk containing "$command"
                        // aborts the assembly and discards it.
                        if (sb.toString().contains("$command")) {
                            Log.e("TAGCOMMAND", "command " + sb);
                            Constants.isContinuous = false;
                            Constants.nmeaBuilder = new StringBuilder();
                        }
                    } else {
                        // The buffer counts as complete. Without a satellite change, a buffer
                        // holding BDGSV is flushed only when the last BDGSV sentence in the last
                        // five lines is its final sentence, as checked by handleConvertData. A
                        // buffer without BDGSV is handed over and cleared right away.
                        String[] parts;
                        if (!Constants.IS_CHANGED_SATELLITE) {
                            if (Constants.nmeaBuilder.toString().contains("BDGSV")) {
                                if (!Constants.ONCE_CALL_NMEA) {
                                    Log.e("TAGNEMA2", Constants.nmeaBuilder.toString());
                                    String[] split = Constants.nmeaBuilder.toString().split("\r\n");
                                    for (String s : split) {
                                        if (s.contains("GPGGA")) {
                                            Log.e("TAGLISTB", s);
                                        }
                                    }
                                    // A buffer with fewer than five CRLF-separated lines throws
                                    // here; the empty catch leaves the buffer as it is for later
                                    // chunks to extend.
                                    try {
                                        String data1 = split[split.length - 1];
                                        String data2 = split[split.length - 2];
                                        String data3 = split[split.length - 3];
                                        String data4 = split[split.length - 4];
                                        String data5 = split[split.length - 5];
                                        if (data1.contains("BDGSV")) {
                                            parts = data1.split(",");
                                            handleConvertData(parts);
                                        } else if (data2.contains("BDGSV")) {
                                            parts = data2.split(",");
                                            handleConvertData(parts);

                                        } else if (data3.contains("BDGSV")) {
                                            parts = data3.split(",");
                                            handleConvertData(parts);
                                        } else if (data4.contains("BDGSV")) {
                                            parts = data4.split(",");
                                            handleConvertData(parts);
                                        } else if (data5.contains("BDGSV")) {
                                            parts = data5.split(",");
                                            handleConvertData(parts);
                                        }
                                    } catch (Exception e) {

                                    }

                                }
                            } else {
                                handleData.handleNMEA(Constants.nmeaBuilder.toString());
                                Constants.isContinuous = false;
                                Constants.nmeaBuilder = new StringBuilder();
                            }
                        } else {
                            // After a satellite change the BDGSV check is skipped, and the buffer
                            // is flushed as soon as it is complete, unless ONCE_CALL_NMEA is set.
                            if (!Constants.ONCE_CALL_NMEA) {
                                Log.e("TAGNEMA2", Constants.nmeaBuilder.toString());
                                handleData.handleNMEA(Constants.nmeaBuilder.toString());
                                Constants.isContinuous = false;
                                Constants.nmeaBuilder = new StringBuilder();
                            }
                        }
                    }
                } else {
                    // A new sentence must start with '$', byte 0x24. Java's split drops trailing
                    // empty strings, so the last element is the last non-empty line. For
                    // "$GPNTR,...\r\n" that line holds GPNTR, so the chunk is buffered rather than
                    // handled directly.
                    if (sb.toString().startsWith("$") || receivedMessage.startsWith("24")) {
                        Log.e("TAGSCBNMEA", "before " + sb);
                        String[] split = sb.toString().split("\r\n");
                        boolean contains = false;
                        if (!split[split.length - 1].isEmpty()) {
                            contains = split[split.length - 1].contains("GPNTR");
                            Log.e("TAGISGPNTR", "receive: " + contains + ", " + split[split.length - 1]);
                        }
                        Log.e("TAGLITSOUTPUT", "receive: " + split[split.length - 1]);

                        // A chunk that ends in CRLF and whose last line is not GPNTR is handled at
                        // once. Anything else starts the assembly in nmeaBuilder and sets
                        // isContinuous for the following chunks.
                        if (sb.toString().endsWith("\r\n") && !contains) {
                            if (!Constants.ONCE_CALL_NMEA) {
                                Log.e("TAGSCBNMEA", "else " + sb.toString());

                                handleData.handleNMEA(sb.toString());
                            }
                        } else {
                            Constants.nmeaBuilder.append(sb);
                            Log.e("TAGSCBNMEA", "after  " + Constants.nmeaBuilder.toString());
                            Constants.isContinuous = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * parts[1] is read as the total number of sentences and parts[2] as the current sentence
     * number. For "$BDGSV,3,3,..." they match, so the whole buffer is handed to HandleData and
     * cleared. For "$BDGSV,3,2,..." nothing happens and assembly continues. A non-numeric field
     * throws NumberFormatException.
     */
    private void handleConvertData(String[] parts) {
        int totalSentences = new Integer(parts[1]);
        int currSentences = new Integer(parts[2]);
        if (totalSentences == currSentences) {
            Log.e("TAGTOTALCUR", "total: " + totalSentences + ", cur " + currSentences);
            Constants.LICENSE_ENABLE = false;
            handleData.handleNMEA(Constants.nmeaBuilder.toString());
            Constants.isContinuous = false;
            Constants.nmeaBuilder = new StringBuilder();
        }
    }


    /**
     * This is the only place that sets connected to True, which lets send and sendByte write.
     */
    public void onSerialConnect() {
        connected = Connected.True;
    }

    /**
     * Setting initialStart makes the next onServiceConnected connect again; disconnect then
     * decides between a delayed reconnect and teardown.
     */
    public void onSerialConnectError(Exception e) {
        initialStart = true;
        disconnect();
    }

    /**
     * A single chunk is wrapped in a one-element deque so both read callbacks share receive.
     */
    public void onSerialRead(byte[] data) {
        Log.e("TAGRESDATA", "onSerialRead: data");
        ArrayDeque<byte[]> buffer = new ArrayDeque<>();
        buffer.add(data);
        receive(buffer);
    }

    public void onSerialRead(ArrayDeque<byte[]> datas) {
        Log.e("TAGRESDATA", "onSerialRead: ArrayDeque");
        Log.e("TAGTHREADNAMESS", "run: " + Thread.currentThread().getName());
        receive(datas);
    }

    /**
     * Handled like a connect error: initialStart is reset and disconnect either reconnects during
     * a static session or tears the link down.
     */
    public void onSerialIoError(Exception e) {
        initialStart = true;
        disconnect();
    }


    /**
     * Pending covers the time between connect handing over the socket and onSerialConnect.
     */
    private enum Connected {False, Pending, True}
}
