/*
 * Runs one NTRIP correction client, decodes its RTCM stream, relays it to the receiver over
 * Bluetooth and configures the receiver with timed command scripts, all through static state.
 * mNTRIPHandler feeds each data chunk to Rtcm3Gate, posts decoder results on EventBus and, once
 * first-data setup ends, forwards chunks to the receiver. convertData routes typed receiver
 * messages to MessageProcessor and HiroBinParser. The sendCommand methods queue commands with
 * Handler.postDelayed at fixed offsets, often changing s22.Constants flags in their last step;
 * stopRecording turns sampled positions into stored points. initPreferences and initPrefLicense
 * must run before the settings and licence accessors.
 */
package com.solmevio.hctracker.s22;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.maps.model.LatLng;
import com.solmevio.hctracker.App;
import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.GisPoint;
import com.solmevio.hctracker.MyUtils;
import com.solmevio.hctracker.Point;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ntrip.model.NtripCheckerModel;
import com.solmevio.hctracker.byNav.ConstantByNav;
import com.solmevio.hctracker.byNav.ServiceConnectionBluetoothClassicByNav;
import com.solmevio.hctracker.gnssutils.GnssCommonUtils;
import com.solmevio.hctracker.m30.ConstantM30;
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30;
import com.solmevio.hctracker.mobile.ConstantMobile;
import com.solmevio.hctracker.model.Caster;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.terminal.MessageProcessor;
import com.solmevio.hctracker.utils.CasterUtils;
import com.solmevio.hctracker.utils.GpsUtils;
import com.solmevio.hctracker.utils.Rtcm3Gate;
import com.solmevio.hctracker.utils.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient;
import no.nordicsemi.android.nrftoolbox.parser.HiroBinParser;
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus;
import no.nordicsemi.android.nrftoolbox.uart.S20NtripDataProvider;
import no.nordicsemi.android.nrftoolbox.uart.UARTManager;
import no.nordicsemi.android.nrftoolbox.uart.UARTService;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import static com.solmevio.hctracker.ExtensionKt.parseDoubleLenient2;
import static com.solmevio.hctracker.byNav.ServiceConnectionBluetoothClassicByNav.IS_DEVICE_BYNAV80;
import static com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30;
import static com.solmevio.hctracker.s22.Constants.*;
import static com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic.IS_DEVICE_S22;
import static java.lang.Math.cos;

/**
 * Nearly every member is static, so one set of client, decoder and preference state is shared by
 * the whole process. setBinStatus and onSatelliteCountReceived are the only instance methods, and
 * setBinStatus still writes the static binStatus.
 */
public class Converter {

    /** False when the native decoder library is missing: RtcmDecoderStandIn (stubs/java) decodes RTCM and no licence decodes. */
    static boolean NATIVE_AVAILABLE = true;

    static {
        // Runs once at class load. A missing library leaves NATIVE_AVAILABLE false.
        try {
            // Static initializers run in source order: NATIVE_AVAILABLE starts true, this block
            // may clear it, and only afterwards is rtcmStandIn built from it. Moving this block
            // below rtcmStandIn would build that field while the flag still reads true, leaving it
            // null even when the library failed to load. Only UnsatisfiedLinkError is caught; any
            // other throwable from the load propagates out of class initialization.
            System.loadLibrary("geoidmodel");
        } catch (UnsatisfiedLinkError e) {
            // Within this class the native RTCM methods are reached only through the rtcm*
            // wrappers, and decode_lic_key2 only when NATIVE_AVAILABLE is true, so after this
            // assignment no native method is called from this class.
            NATIVE_AVAILABLE = false;
            Log.e("Converter", "native decoder missing: " + e.getMessage());
        }
    }

    /** Decodes RTCM in the native decoder's place where the library did not load; null where it did. */
    private static final RtcmDecoderStandIn rtcmStandIn = NATIVE_AVAILABLE ? null : new RtcmDecoderStandIn();

    // each complete RTCM3 frame is handed to the native decoder
    private static final Rtcm3Gate rtcmGate = new Rtcm3Gate((buffer, offset, length) -> {
        // The callback receives a buffer plus an offset and length, and the copy cuts out exactly
        // that window with an exclusive end index: offset 10 and length 25 yield bytes 10 through
        // 34. The decoder call takes a whole array, so without the copy it would see bytes outside
        // the frame.
        byte[] frame = Arrays.copyOfRange(buffer, offset, length + offset);
        Log.e("TAGHESOYAM", "Rtcm3Gate: ");
        // Runs on whatever thread calls rtcmGate.feed, which in this class is the mNTRIPHandler
        // thread during MSG_NTRIP_DATA, so the decoder state the handler reads next already
        // includes this frame.
        rtcmDecode(frame);
    });

    /**
     * The one client this class holds; null until the first startNTRIPClient that finds a caster.
     * stopNtripClient disconnects it but keeps the reference, so the next start disconnects it
     * again before replacing it.
     */
    static MyNtripClient myNtripClient;
    /**
     * Default caster read in startNTRIPClient before the client is created, so MSG_NTRIP_CONNECTED
     * and MSG_NTRIP_INVALID_CREDENTIAL from that client find it set; the handler reads its name,
     * mount point and host.
     */
    static Caster caster;
    /**
     * Latest receiver status, written by setBinStatus or by startNTRIPClient when given a non-null
     * one. feedLatLng and the correction-age pulse in MSG_NTRIP_DATA read it, so it must be set
     * before data arrives. It is a separate field from Constants.binStatus, which stopRecording
     * uses.
     */
    static HiroBinStatus binStatus;
    /**
     * Set by startNTRIPClient and used for the handler's local broadcast after every message and
     * for the start-up toasts; it must be set before the handler receives its first message.
     */
    static Context context;
    /**
     * Shared parser for message types 211 and 212 from convertData; created once at class load and
     * reused for every such message.
     */
    static HiroBinParser binParser = new HiroBinParser();
    private static final String TAG = "UARTService";
    /**
     * Timer that counts a recording down; non-null only between startRecording and the
     * stopRecording call that cancels and clears it.
     */
    private static Timer stopTimer;
    /**
     * Recording request whose time left the timer decrements once per second; stopRecording reads
     * its point name, record type, antenna height and code.
     */
    private static Events.RecordCommand mRecordCommand;
    /**
     * licenseShp and licenceEditor stay null until initPrefLicense runs, so the licence getters
     * and storeLicense throw NullPointerException before that.
     */
    private static SharedPreferences licenseShp;
    private static SharedPreferences.Editor licenceEditor;
    /**
     * settingShp and settingEditor stay null until initPreferences runs; every script step that
     * builds MASK or RTKTIMEOUT reads settingShp when it fires, so initPreferences must come
     * before any such script starts.
     */
    private static SharedPreferences settingShp;
    private static SharedPreferences.Editor settingEditor;

    private static int counter = 0;


    /**
     * Per-constellation scratch lists for one MSG_NTRIP_DATA chunk: filled from the decoder,
     * posted inside NtripCheckerData and cleared right after the post. Subscribers receive these
     * same list objects, so one that keeps them past its handler sees them emptied and refilled by
     * later chunks and must copy what it needs.
     */
    private static List<NtripCheckerModel> allGpsSatellites = new ArrayList<>();
    private static List<NtripCheckerModel> allGaSatellites = new ArrayList<>();
    private static List<NtripCheckerModel> allGlSatellites = new ArrayList<>();
    private static List<NtripCheckerModel> allBdSatellites = new ArrayList<>();
    /**
     * Reset to zero on MSG_NTRIP_TIMEOUT and on MSG_NTRIP_NETWORK_FINISHED.
     */
    private static int counterRTCM = 0;

    /**
     * Receives MyNtripClient's messages, told apart by msg.what; the log strings name code 1
     * connected, 2 invalid credential, 3 data, 4 timeout and 5 network finished. The no-argument
     * Handler constructor binds it to the Looper of the thread that initializes this class, and
     * that thread must have one. Whatever the code, handling ends with a local broadcast carrying
     * msg.what.
     */
    private static final Handler mNTRIPHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Codes with no case, and code 7, reach the broadcast after the switch without any
            // other effect on state.
            switch (msg.what) {
                case 1:
                    // NTRIP_NETWORK_NAME is cleared in cases 1, 2, 4 and 5 and again in
                    // stopNtripClient.
                    NTRIP_NETWORK_NAME = "";
                    Log.e("TAGNTRIPSTORY", "MSG_NTRIP_CONNECTED: ");
                    Log.d(TAG, "MSG_NTRIP_CONNECTED");
                    MyNtripClient.state NtripState = MyNtripClient.state.CONNECTED;

                    // Posts the bare MyNtripClient.state value first, then a NtripConnectInfo that
                    // is the only one in this class carrying the caster host; the CONNECTING and
                    // AUTH_FAILED infos pass null for it.
                    EventBus.getDefault().post(NtripState);
                    // No LoadingNtripOrRadio(false) is posted on connect; for an S22 with
                    // NTRIP_CHECKER_ENABLE false the indicator stays on until the first data chunk
                    // has triggered sendCommandNtrip and its last step has run, about 8.5 s later.
                    EventBus.getDefault().post(new Events.NtripConnectInfo(MyNtripClient.state.CONNECTED, caster.getName(), caster.getMountPoint(),caster.getHost()));
                    break;

                // The data path runs in a fixed order: feed the gate, post station info,
                // optionally post the satellite summary, run first-data setup once, relay the
                // chunk to the receiver if allowed, then post the correction age.
                case 3:

                    Log.e("TAGNTRIPSTORY", "MSG_NTRIP_DATA: ");
                    Log.d(TAG, "MSG_NTRIP_DATA");
                    // msg.obj must be a byte[] here; another type throws ClassCastException on the
                    // cast and null fails on data.length.
                    byte[] data = (byte[]) msg.obj;
                    Log.d(TAG, "len = " + data.length);


                    // The chunk goes through the gate before the station and the lists below are
                    // read. Any RTCM3 frame this chunk completed has already been passed to
                    // decodeRtcm when they are taken.
                    rtcmGate.feed(data);

                    // Posted for every chunk, whether or not it completed a frame, with whatever
                    // base position and station the decoder last held. rtcmBaseLatLng is called
                    // twice, once per coordinate, reading index 0 and then index 1.
                    EventBus.getDefault().post(
                            new Events.StationInfoS22(rtcmBaseLatLng()[0], rtcmBaseLatLng()[1], rtcmBaseStation())
                    );

                    // This is the NTRIP_CHECKER flag of com.solmevio.hctracker.Constants. The
                    // unqualified flags in this class (CONTINUE_PROGRESS, NTRIP_ENABLE and the
                    // rest) come from the static import of com.solmevio.hctracker.s22.Constants.
                    if (com.solmevio.hctracker.Constants.NTRIP_CHECKER.INSTANCE.getNtripChecking()) {


                        // Checker mode: the four decoder satellite lists below become
                        // NtripCheckerModel lists, the summed L5 counts are added, and the whole
                        // set is posted as one event.
                        Log.e("TAGBASELINEPOINT", "lat: " + rtcmBaseLatLng()[0] + "lng " + rtcmBaseLatLng()[1]);


                        // Each satellite occupies five consecutive ints, so the loop steps by five
                        // and relies on a length that is a multiple of five: length 10 gives i = 0
                        // and i = 5, while length 12 would index past the end on the third pass.
                        int[] satelliteListGp = rtcmSatellitesGp();
                        for (int i = 0; i < satelliteListGp.length; i += 5) {
                            int prn = satelliteListGp[i];       // Satellite PRN number
                            int snr = satelliteListGp[i + 1];  // Signal-to-noise ratio (SNR)
                            boolean l1 = satelliteListGp[i + 2] == 1; // L1 signal (flag 1 for true, 0 for false)
                            boolean l2 = satelliteListGp[i + 3] == 1; // L2 signal (flag 1 for true, 0 for false)
                            boolean l5 = satelliteListGp[i + 4] == 1; // L5 signal (flag 1 for true, 0 for false)

                            // Create the object that stores the array elements
                            NtripCheckerModel gpsSatellite = new NtripCheckerModel(prn, snr, l1, l2, l5);

                            // Entries whose SNR is zero are left out of the posted list, so a
                            // group 7, 0, 1, 0, 0 is skipped while 7, 42, 1, 0, 0 is kept; the L5
                            // count below is not filtered this way.
                            if (snr != 0) {
                                allGpsSatellites.add(gpsSatellite);
                            }

                        }

                        // Galileo pass with the same layout and filter; unlike the other three it
                        // logs every group, including those then dropped for zero SNR.
                        int[] satelliteListGa = rtcmSatellitesGa();
                        for (int i = 0; i < satelliteListGa.length; i += 5) {
                            int prn = satelliteListGa[i];       // Satellite PRN number
                            int snr = satelliteListGa[i + 1];  // Signal-to-noise ratio (SNR)
                            boolean l1 = satelliteListGa[i + 2] == 1; // L1 signal (flag 1 for true, 0 for false)
                            boolean l2 = satelliteListGa[i + 3] == 1; // L2 signal (flag 1 for true, 0 for false)
                            boolean l5 = satelliteListGa[i + 4] == 1; // L5 signal (flag 1 for true, 0 for false)

                            // Create the object that stores the array elements
                            NtripCheckerModel gaSatellite = new NtripCheckerModel(prn, snr, l1, l2, l5);

                            Log.e("TAGGACONVERTER", "handleMessage: " + prn + " " + snr + " " + l1 + " " + l2 + " " + l5);

                            if (snr != 0) {
                                allGaSatellites.add(gaSatellite);
                            }

                        }

                        // GLONASS pass; the local reuses the name gaSatellite, but each kept entry
                        // goes into allGlSatellites.
                        int[] satelliteListGl = rtcmSatellitesGl();
                        for (int i = 0; i < satelliteListGl.length; i += 5) {
                            int prn = satelliteListGl[i];       // Satellite PRN number
                            int snr = satelliteListGl[i + 1];  // Signal-to-noise ratio (SNR)
                            boolean l1 = satelliteListGl[i + 2] == 1; // L1 signal (flag 1 for true, 0 for false)
                            boolean l2 = satelliteListGl[i + 3] == 1; // L2 signal (flag 1 for true, 0 for false)
                            boolean l5 = satelliteListGl[i + 4] == 1; // L5 signal (flag 1 for true, 0 for false)

                            // Create the object that stores the array elements
                            NtripCheckerModel gaSatellite = new NtripCheckerModel(prn, snr, l1, l2, l5);

                            if (snr != 0) {
                                allGlSatellites.add(gaSatellite);
                            }

                        }
                        // BeiDou pass with the same five-int layout and zero-SNR filter, feeding
                        // allBdSatellites.
                        int[] satelliteListBd = rtcmSatellitesBd();

                        for (int i = 0; i < satelliteListBd.length; i += 5) {
                            int prn = satelliteListBd[i];       // Satellite PRN number
                            int snr = satelliteListBd[i + 1];  // Signal-to-noise ratio (SNR)
                            boolean l1 = satelliteListBd[i + 2] == 1; // L1 signal (flag 1 for true, 0 for false)
                            boolean l2 = satelliteListBd[i + 3] == 1; // L2 signal (flag 1 for true, 0 for false)
                            boolean l5 = satelliteListBd[i + 4] == 1; // L5 signal (flag 1 for true, 0 for false)

                            // Create the object that stores the array elements
                            NtripCheckerModel gaSatellite = new NtripCheckerModel(prn, snr, l1, l2, l5);

                            if (snr != 0) {
                                allBdSatellites.add(gaSatellite);
                            }

                        }


                        // Sum of the four per-constellation L5 counts straight from the decoder,
                        // for example 3 + 0 + 2 + 1 = 6; it is not derived from the filtered lists
                        // built above.
                        int countSats = rtcmL5Gl() + rtcmL5Gp() + rtcmL5Ga() + rtcmL5Bd();


                        // Subscribers in EventBus's default posting mode run inside this call,
                        // before the clear below; any other delivery happens after the lists may
                        // already have been cleared.
                        EventBus.getDefault().post(
                                new Events.NtripCheckerData(
                                        allGpsSatellites,
                                        allGaSatellites,
                                        allGlSatellites,
                                        allBdSatellites, countSats
                                )
                        );


                        // Clearing after the post keeps each event limited to the current chunk;
                        // without it the lists would grow with every chunk for the life of the
                        // process.
                        allGpsSatellites.clear();
                        allGlSatellites.clear();
                        allGaSatellites.clear();
                        allBdSatellites.clear();


                        // Second read of all four decoder lists, used only for logcat lines tagged
                        // per constellation; nothing in these loops is stored or posted.
                        satelliteListGp = rtcmSatellitesGp();
                        for (int i1 = 0; i1 < satelliteListGp.length; i1 += 5) {
                            int prn = satelliteListGp[i1];       // Satellite PRN number
                            int snr = satelliteListGp[i1 + 1];  // Signal-to-noise ratio (SNR)
                            boolean l11 = satelliteListGp[i1 + 2] == 1; // L1 signal (flag 1 for true, 0 for false)
                            boolean l21 = satelliteListGp[i1 + 3] == 1; // L2 signal (flag 1 for true, 0 for false)
                            boolean l51 = satelliteListGp[i1 + 4] == 1; // L5 signal (flag 1 for true, 0 for false)


                            Log.e("GPS_SIGNAL_GPS", "PRN: " + prn + " L1: " + l11 + " L2: " + l21 + " L5: " + l51 + " snr: " + snr);

                        }

                        satelliteListGl = rtcmSatellitesGl();
                        for (int i1 = 0; i1 < satelliteListGl.length; i1 += 5) {
                            int prn = satelliteListGl[i1];       // Satellite PRN number
                            int snr = satelliteListGl[i1 + 1];  // Signal-to-noise ratio (SNR)
                            boolean l11 = satelliteListGl[i1 + 2] == 1; // L1 signal (flag 1 for true, 0 for false)
                            boolean l21 = satelliteListGl[i1 + 3] == 1; // L2 signal (flag 1 for true, 0 for false)
                            boolean l51 = satelliteListGl[i1 + 4] == 1; // L5 signal (flag 1 for true, 0 for false)


                            Log.e("GPS_SIGNAL_GL", "PRN: " + prn + " L1: " + l11 + " L2: " + l21 + " L5: " + l51 + " snr: " + snr);

                        }

                        satelliteListGa = rtcmSatellitesGa();
                        for (int i1 = 0; i1 < satelliteListGa.length; i1 += 5) {
                            int prn = satelliteListGa[i1];       // Satellite PRN number
                            int snr = satelliteListGa[i1 + 1];  // Signal-to-noise ratio (SNR)
                            boolean l11 = satelliteListGa[i1 + 2] == 1; // L1 signal (flag 1 for true, 0 for false)
                            boolean l21 = satelliteListGa[i1 + 3] == 1; // L2 signal (flag 1 for true, 0 for false)
                            boolean l51 = satelliteListGa[i1 + 4] == 1; // L5 signal (flag 1 for true, 0 for false)

                            Log.e("GPS_SIGNAL_GA", "PRN: " + prn + " L1: " + l11 + " L2: " + l21 + " L5: " + l51 + " snr: " + snr);


                        }

                        satelliteListBd = rtcmSatellitesBd();
                        for (int i1 = 0; i1 < satelliteListBd.length; i1 += 5) {
                            int prn = satelliteListBd[i1];       // Satellite PRN number
                            int snr = satelliteListBd[i1 + 1];  // Signal-to-noise ratio (SNR)
                            boolean l11 = satelliteListBd[i1 + 2] == 1; // L1 signal (flag 1 for true, 0 for false)
                            boolean l21 = satelliteListBd[i1 + 3] == 1; // L2 signal (flag 1 for true, 0 for false)
                            boolean l51 = satelliteListBd[i1 + 4] == 1; // L5 signal (flag 1 for true, 0 for false)


                            Log.e("GPS_SIGNAL_BD", "PRN: " + prn + " L1: " + l11 + " L2: " + l21 + " L5: " + l51 + " snr: " + snr);

                        }

                    }


                    // Verbose hex log of the whole chunk, written whether or not checker mode is
                    // on.
                    Timber.v("Ntrip data: " + Utils.bytesToHex(data));
                    // ONCE_CALL_NTRIP is reset to false by startNTRIPClient, so the block below
                    // runs on the first data chunk of each session and not again until the next
                    // start.
                    if (!ONCE_CALL_NTRIP) {
                        ONCE_CALL_NTRIP = true;
                        // The receiver is reconfigured only for an S22 with the checker off; in
                        // every other case this path never sets CONTINUE_PROGRESS true, so the
                        // relay below stays closed.
                        if (IS_DEVICE_S22 && !NTRIP_CHECKER_ENABLE) {
                            sendCommandNtrip();
                        }

                    }
                    // CONTINUE_PROGRESS is false from startNTRIPClient until the last step of
                    // sendCommandNtrip, so chunks arriving during those roughly 8.5 s are decoded
                    // and posted but not written to the receiver.
                    if (CONTINUE_PROGRESS) {
                        // The same chunk array that was fed to the gate is written to the receiver
                        // as raw bytes.
                        ServiceConnectionBluetoothClassic.getInstance().sendByte(data);

                        // Each relayed chunk also pushes the current binStatus position to the
                        // client, giving the client one position update per relayed chunk.
                        feedLatLng();
                        Log.e("TAGSAQWES", "handleMessage: " + Utils.bytesToHex(data));

                    }


                    // Posted for every data chunk, relayed or not; binStatus is non-null in the
                    // normal flow because the client only connects after startNTRIPClient has
                    // stored a non-null status.
                    EventBus.getDefault().post(new Events.CorrectionDataPulse(binStatus.getAge()));
                    break;

                // Bad credentials: posts AUTH_FAILED with the caster name and mount point and a
                // null host; the loading indicator is not cleared here.
                case 2:
                    NTRIP_NETWORK_NAME = "";
                    Log.e("TAGNTRIPSTORY", "MSG_NTRIP_INVALID_CREDENTIAL: ");
                    Log.d(TAG, "MSG_NTRIP_INVALID_CREDENTIAL");
                    EventBus.getDefault().post(new Events.NtripConnectInfo(MyNtripClient.state.AUTH_FAILED, caster.getName(), caster.getMountPoint(),null));


                    break;
                // Timeout turns the loading indicator off and then posts whatever
                // MyNtripClient.getState() reports at that moment rather than a fixed state.
                case 4:
                    NTRIP_NETWORK_NAME = "";
                    counterRTCM = 0;
                    Log.e("TAGNTRIPSTORY", "MSG_NTRIP_TIMEOUT: ");
                    Log.d(TAG, "MSG_NTRIP_TIMEOUT");
                    EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));

                    EventBus.getDefault().post(MyNtripClient.getState());

                    break;
                // Network finished: posts DISCONNECTED and empties S20NtripDataProvider's queue,
                // so a later 26302 payload request in convertData finds nothing left from this
                // session.
                case 5:
                    NTRIP_NETWORK_NAME = "";
                    counterRTCM = 0;
                    Log.e("TAGNTRIPSTORY", "MSG_NTRIP_NETWORK_FINISHED: ");
                    Log.d(TAG, "MSG_NTRIP_NETWORK_FINISHED");
                    EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));

                    MyNtripClient.state NtripStateFinished = MyNtripClient.state.DISCONNECTED;

                    EventBus.getDefault().post(NtripStateFinished);
                    S20NtripDataProvider.clearQueue();
                    break;
                case 7:
                    String table = (String) msg.obj;
                    break;

            }
            // Every code, handled or not, is rebroadcast through LocalBroadcastManager with
            // msg.what as the NTRIP_STATUS extra; context must already have been set by
            // startNTRIPClient.
            Intent intent = new Intent("no.nordicsemi.android.nrftoolbox.uart.NTRIP_STATE");
            intent.putExtra("no.nordicsemi.android.nrftoolbox.uart.NTRIP_STATUS", msg.what);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        }

    };

    /**
     * Instance method that writes the static field, so calling it on any Converter object changes
     * the status every static path uses; null is stored as is, and the handler's age pulse and
     * feedLatLng dereference it.
     */
    public void setBinStatus(HiroBinStatus myBinStatus) {
        binStatus = myBinStatus;
    }

    /**
     * Acts as a toggle. When a client exists, is connected and is relaying, it stops the client
     * and returns 0. Otherwise it starts a new session and returns 8 when no default caster is
     * saved, else 0, including when it declines to connect for want of a status. A connected
     * client whose setup has not finished, so CONTINUE_PROGRESS is still false, is replaced by a
     * new connection rather than stopped.
     */
    public static int startNTRIPClient(Context myContext, HiroBinStatus myBinStatus) {

        // Reset so the next session's first data chunk runs sendCommandNtrip once again.
        ONCE_CALL_NTRIP = false;
        SEND_GSV_NTRIP = false;
        ONCE_CALL_GSV_NTRIP = false;
        Log.e("TAGSTATENTRIP", "startNTRIPClient: " + MyNtripClient.getState());
        // All three must hold to stop: a client that is connected but still inside
        // sendCommandNtrip's 8.5 s setup fails the last test and takes the restart branch.
        if (myNtripClient != null && MyNtripClient.getState() == MyNtripClient.state.CONNECTED && CONTINUE_PROGRESS) {
            // stopNtripClient does not touch CONTINUE_PROGRESS, hence the explicit clear that
            // closes the relay.
            stopNtripClient();
            CONTINUE_PROGRESS = false;
            return 0;
        } else {
            // The caster-missing and no-status returns below turn the indicator off again; the
            // connecting path leaves it on for the handler or sendCommandNtrip to clear.
            EventBus.getDefault().post(new Events.LoadingNtripOrRadio(true));
            CONTINUE_PROGRESS = false;

            // A null argument keeps the previous binStatus, but the seeding step below tests the
            // argument itself, so null still prevents the connect.
            if (myBinStatus != null) {
                binStatus = myBinStatus;
            }
            // Stored for the handler's broadcasts and for the toasts below.
            context = myContext;

            // Casters are read from the private "casters" preferences file, and CasterUtils picks
            // the default one from it.
            SharedPreferences casters = myContext.getSharedPreferences("casters", Context.MODE_PRIVATE);
            caster = CasterUtils.getDefaultCaster(casters);
            if (caster == null) {
                Toast.makeText(context, "please setup the NTRIP casters first!", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));


                // 8 is the only non-zero result and means no caster is configured; no client is
                // created or disconnected on this path.
                return 8;
            }
            String mountpoint = caster.getMountPoint();
            String host = caster.getHost();
            int port = caster.getPort();
            String user = caster.getUsername();
            String passwd = caster.getPassword();



            Log.e("TAGSENDNTRIP", "startNtripClient: startNtrip");
            // This replaces any earlier client object, after disconnecting the old one.
            if (myNtripClient != null) {
                // Every client is built with the same mNTRIPHandler, so the old one is
                // disconnected before the reference is replaced and at most one client object is
                // held here.
                myNtripClient.disconnect();
            }
            // Built before the status check below, so a null myBinStatus leaves a new, unconnected
            // client in myNtripClient.
            myNtripClient = new MyNtripClient(context, mNTRIPHandler, host, port, mountpoint, user, passwd);
            // seed the client with the current position before connecting
            if (myBinStatus != null) {
                // Seeds the client with latitude, longitude, altitude, fix quality and tracked
                // count, both as the manual position and as the first fed position, before connect
                // is called; feedLatLng later keeps it current.
                myNtripClient.setManualLatLon(binStatus.getLatitude(), binStatus.getLongitude(), binStatus.getAltitude(), binStatus.getQuality(), binStatus.getTracked());
                myNtripClient.feedLatLng(binStatus.getLatitude(), binStatus.getLongitude(), binStatus.getAltitude(), binStatus.getQuality(), binStatus.getTracked());
            } else {
                // No status means no position to send: a toast is shown, the loading indicator is
                // cleared and 0 is returned without connecting.
                Toast.makeText(context, "please wait for fix", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));
                return 0;
            }
            // Connection progress comes back as mNTRIPHandler messages; this method's return value
            // does not reflect it.
            myNtripClient.connect();
            // Marks the controller as the correction source; sendCommandTurnOffRadioMode sets the
            // same value and sendCommandRadioMode sets RADIO.
            coorrection_src = UARTService.CORRECTION_SRC.CONTROLLER;

            // CONNECTING is posted with a null host; the host is filled in only once
            // MSG_NTRIP_CONNECTED arrives.
            EventBus.getDefault().post(new Events.NtripConnectInfo(MyNtripClient.state.CONNECTING, caster.getName(), caster.getMountPoint(), null));


            return 0;
        }
    }

    /**
     * Only logs when no client has ever been created. It neither clears CONTINUE_PROGRESS nor
     * nulls the client; startNTRIPClient does the first on its stop branch and replaces the client
     * on its next start.
     */
    public static void stopNtripClient() {
        if (myNtripClient != null) {
            NTRIP_NETWORK_NAME = "";
            Log.e("TAGSTOPNTRIP", "stopNtripClient: ");
            myNtripClient.disconnect();
            // isContinuous and NTRIP_ENABLE are cleared together with the loading indicator on
            // every stop.
            isContinuous = false;
            NTRIP_ENABLE = false;

            EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));

            // Drops every pending message and callback on this handler, so a data chunk or state
            // message still queued from the client is discarded rather than relayed or posted.
            // Script steps posted through their own new Handler objects are not affected.
            mNTRIPHandler.removeCallbacksAndMessages(null);

        } else
            Log.d(TAG, "ntrip client is null!!!");
    }

    /**
     * Called once per relayed chunk; does nothing unless a client exists and reports CONNECTED,
     * and reads binStatus, which must be non-null by then.
     */
    private static void feedLatLng() {
        if (myNtripClient != null && MyNtripClient.getState() == MyNtripClient.state.CONNECTED) {
            myNtripClient.feedLatLng(binStatus.getLatitude(), binStatus.getLongitude(), binStatus.getAltitude(), binStatus.getQuality(), binStatus.getTracked());
            Log.e("TAGNTRIPFEED", "feedLatLng: " + binStatus.getAltitude());
        }
    }


    /**
     * Dispatches one receiver message by its numeric type to the decoder for that type; types
     * without a case are ignored. mManager is used only by type 26302 and may be null.
     */
    public static void convertData(int dataType, byte[] data, UARTManager mManager) {
        switch (dataType) {
            case 25:
                Log.e("TAGDEVICEINFO", "convertData: " + data);
                MessageProcessor.decodeDeviceInfo(data);
                break;
            case 131:
                // The ByteBuffer serves only for its capacity, which for a wrapped array equals
                // data.length; its little-endian order has no effect here.
                ByteBuffer buf = ByteBuffer.wrap(data);
                buf.order(ByteOrder.LITTLE_ENDIAN);

                Log.e("TAGCONVERTRADFO", "convertData: " + buf.capacity());
                Timber.v("got status here");
                MessageProcessor.decodeStatus(data);

                // A 180-byte status message is decoded twice, as status and as S20 station info; a
                // 179-byte one only as status.
                if (buf.capacity() == 180) {
                    Log.e("TAGSTATIONINFO", "capacity : ");
                    MessageProcessor.decodeS20StationInfo(data);
                }


                break;
            case 221:
                Log.d(TAG, "TF_listenernnnnnnn10: data" + Utils.bytesToHex(data));
                MessageProcessor.decodeS10StationInfo(data);
                break;
            case 405:
                Timber.v("GGA_POSITION_t");
                MessageProcessor.parse_gga_msg(data);
                break;
            case 517:
                Timber.v("MSG_IMU_XSNESE_ICC_RESULT");
                MessageProcessor.decodeIccResults(data);
                break;
            case 600:
                Timber.v("MSG_DEVICE_SERIAL_INFO");
                MessageProcessor.decodeSerialNumber(data);
                break;
            case 6000:
                Timber.v("MESSAGE ROVER TYPE");
                MessageProcessor.decodeDeviceModel(data);
                break;
            case 35:
                MessageProcessor.decodeRadioSetting(data);
                break;
            case 33:
                MessageProcessor.decodeConstellationMask(data);
                break;
            case 29:
                MessageProcessor.decodeRtkTimeout(data);
                break;
            case 27:
                MessageProcessor.decodeCutoffAngle(data);
                break;

            case 134:
                Timber.v("log file status");
                MessageProcessor.decodeLogFileStatus(data);

                break;

            case 135:
                Log.d("MyService2", "TF_listener(" + data.length + "):" + Utils.bytesToHex(data));
                Timber.v("got list file response");
                MessageProcessor.FilesListDecode(data);
                break;
            case 136:
                Timber.v("got download status");
                MessageProcessor.downloadFileStatusDecode(data);
                break;
            case 137:
                Timber.v("got alarm");
                MessageProcessor.decodeAlarm(data);
                break;
            case 138:
                Timber.v("MSG_EVT_CORRECTION_SOURCE_CHANGE_NOTIFY");
                MessageProcessor.decodeCorrectionSourceChangeNotify(data);
                break;
            case 139:
                Timber.v("MSG_TYPE_IMU");
                MessageProcessor.decodeImu(data);
                break;
            case 140:
                MessageProcessor.decodeDeviceInfoStatus(data);
                break;
            // Type 26302 is a payload request from the receiver: the next queued payload, if any,
            // is sent back through mManager. A null payload or a null manager means nothing is
            // sent.
            case 26302:
                Timber.v("NTRIP SEND PAYLOAD REQUEST FROM S20");
                Log.d("S20NTRIP", "PAYLOAD REQUEST");
                byte[] ntrip_payload_data = S20NtripDataProvider.getPayload();
                if (ntrip_payload_data != null) {
                    Log.d("S20NTRIP", "send payload DATA: " + Utils.bytesToHex(ntrip_payload_data));
                    if (mManager != null)
                        mManager.send(ntrip_payload_data);
                }

                break;

            case 213:
                MessageProcessor.decodePpkStatus(data);
                break;
            // Types 211 and 212 go to the one shared HiroBinParser through parse1 and parse2.
            case 211:
                binParser.parse1(data);
                break;
            case 212:
                Log.e("TAGSEHAT", "convertData: sehat");
                Log.d(TAG, "TF_listener: data" + Utils.bytesToHex(data));
                binParser.parse2(data);
                Log.d(TAG, "TF_listener: 212" + Utils.bytesToHex(data));

                break;


        }


    }


    /**
     * First-data setup for an S22 NTRIP session, triggered from MSG_NTRIP_DATA. It sets
     * NTRIP_ENABLE at once, schedules 33 commands 250 ms apart from 500 ms to 8500 ms, and in the
     * last step opens the relay by setting CONTINUE_PROGRESS and clears NTRIP_ENABLE. Nothing here
     * cancels scheduled steps, so starting another script before this one ends interleaves both
     * command streams on the receiver.
     */
    public static void sendCommandNtrip() {

        Log.e("TAGSENDAGAINNTRIP", "sendCommandNtrip: ");
        NTRIP_ENABLE = true;

        // Each new Handler() binds to the calling thread's Looper, here the mNTRIPHandler thread,
        // and throws if that thread has none; delays count from this call, not from the previous
        // step, so every offset is absolute.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // getInstance() is called when each step fires rather than once up front, so every
                // step sends through whatever connection the singleton returns at that moment.
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE0", false);

            }
        }, 750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);

            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONCOM45", false);

            }
        }, 1250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 1500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 1750);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);

            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 2250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("AT+FILTER_STOP=DISABLE", false);

            }
        }, 2500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("AT+CLUB_VECTOR=0.00,0.00,1.879", false);

            }
        }, 2750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("RTKCOMMAND RESET", false);

            }
        }, 3000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM1", false);

            }
        }, 3250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM2", false);

            }
        }, 3500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM3", false);

            }
        }, 3750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE ROVER", false);

            }
        }, 4000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cut-off angle is read from settingShp when this step fires, 4.25 s after the
                // call; with nothing stored the default gives "MASK 5".
                ServiceConnectionBluetoothClassic.getInstance().send("MASK " + getCutOffAngle(), false);

            }
        }, 4250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Also read when the step fires; with nothing stored the default gives "RTKTIMEOUT
                // 20".
                ServiceConnectionBluetoothClassic.getInstance().send("RTKTIMEOUT " + getRTKTimeout(), false);

            }
        }, 4500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fixed at 20 rather than taken from the stored RTK timeout; only sendCommandGSM
                // sends the stored value as its DGPSTIMEOUT.
                ServiceConnectionBluetoothClassic.getInstance().send("DGPSTIMEOUT 20", false);

            }
        }, 4750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("HEADINGMODE LOWDYNAMIC", false);

            }
        }, 5000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG UNDULATION Auto", false);

            }
        }, 5250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG NMEA0183 V41", false);

            }
        }, 5500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGGA ONTIME 0.2", false);

            }
        }, 5750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GNGSA ONTIME 1", false);

            }
        }, 6000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 SATINFOB ONTIME 5", false);

            }
        }, 6250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("GPGST COM2 1", false);

            }
        }, 6500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPVTG ONTIME 1", false);

            }
        }, 6750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPZDA ONTIME 1", false);

            }
        }, 7000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 REFSTATIONA ONTIME 10", false);

            }
        }, 7250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 PSRVELB ONTIME 0.2", false);

            }
        }, 7500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 BESTPOSB ONTIME 0.2", false);

            }
        }, 7750);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 GPGGA ONTIME 0.2", false);

            }
        }, 8000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG PPS ENABLE2 GPS NEGATIVE 500000 1000 0 0", false);
            }
        }, 8250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Last step: SAVECONFIG goes out, then the loading indicator goes off and
                // CONTINUE_PROGRESS opens the relay in mNTRIPHandler for the following chunks.
                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));
                CONTINUE_PROGRESS = true;
                NTRIP_ENABLE = false;
            }
        }, 8500);
    }

    /**
     * Sends four commands 100 ms apart from 50 ms, then at 450 ms starts sendCommandSetRoverMode,
     * whose own offsets count from that moment: its first command lands near 950 ms and its
     * SAVECONFIG near 8950 ms after this call.
     */
    public static void sendCommandChangeBaudRate() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 50);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETCOM1BUAD38400", false);

            }
        }, 150);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETCOM2BUAD115200", false);

            }
        }, 250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 350);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendCommandSetRoverMode();

            }
        }, 450);


    }


    /**
     * Three commands at 50, 100 and 200 ms; no flags or events change.
     */
    public static void sendCommandMode6() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 50);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE6", false);

            }
        }, 100);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 200);


    }

    /**
     * Rover configuration script shared by sendCommandSetRoverMode and
     * sendCommandExitCheckingLicense. Commands go 250 ms apart from 500 ms to 8500 ms, except that
     * DTON0 fires at 1050 ms. The last step resets the NMEA parsing state and ends whichever
     * progress event its caller started, choosing by CHECKING_LICENSE_MODE as it stands at 8.5 s.
     */
    private static void bodyCommandRoverMode() {


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE0", false);

            }
        }, 750);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);

            }
        }, 1050);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONCOM45", false);


            }
        }, 1250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 1500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 1750);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);

            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 2250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("AT+FILTER_STOP=DISABLE", false);


            }
        }, 2500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("AT+CLUB_VECTOR=0.00,0.00,1.879", false);


            }
        }, 2750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("RTKCOMMAND RESET", false);


            }
        }, 3000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM1", false);


            }
        }, 3250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM2", false);


            }
        }, 3500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM3", false);


            }
        }, 3750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MODE ROVER", false);


            }
        }, 4000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // MASK and RTKTIMEOUT values come from settingShp when these steps fire, as in
                // sendCommandNtrip.
                ServiceConnectionBluetoothClassic.getInstance().send("MASK " + getCutOffAngle(), false);


            }
        }, 4250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("RTKTIMEOUT " + getRTKTimeout(), false);


            }
        }, 4500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("DGPSTIMEOUT 20", false);


            }
        }, 4750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("HEADINGMODE LOWDYNAMIC", false);


            }
        }, 5000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG UNDULATION Auto", false);


            }
        }, 5250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG NMEA0183 V41", false);


            }
        }, 5500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGGA ONTIME 0.2", false);


            }
        }, 5750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GNGSA ONTIME 1", false);


            }
        }, 6000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 SATINFOB ONTIME 5", false);


            }
        }, 6250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("GPGST COM2 1", false);


            }
        }, 6500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPVTG ONTIME 1", false);


            }
        }, 6750);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPZDA ONTIME 1", false);


            }
        }, 7000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 REFSTATIONA ONTIME 10", false);


            }
        }, 7250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 PSRVELB ONTIME 0.2", false);


            }
        }, 7500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 BESTPOSB ONTIME 0.2", false);


            }
        }, 7750);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 GPGGA ONTIME 0.2", false);


            }
        }, 8000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG PPS ENABLE2 GPS NEGATIVE 500000 1000 0 0", false);


            }
        }, 8250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);

                // After SAVECONFIG the parsing state is reset; the fresh nmeaBuilder drops any
                // partial text buffered before the reconfiguration.
                isContinuous = false;
                nmeaBuilder = new StringBuilder();
                FIRST_CALL = false;
                ONCE_CALL_SAVE_LIST = false;
                ONCE_CALL_GSV = false;

                // sendCommandExitCheckingLicense sets this flag just before scheduling, so its run
                // ends with CheckingLicense(false) and clears the flag; a sendCommandSetRoverMode
                // run normally finds it false and clears the loading indicator it turned on.
                if (CHECKING_LICENSE_MODE) {
                    CHECKING_LICENSE_MODE = false;
                    EventBus.getDefault().post(new Events.CheckingLicense(false));
                } else {
                    EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));
                }

            }
        }, 8500);


    }


    /**
     * Turns the loading indicator on at once; bodyCommandRoverMode turns it off about 8.5 s later
     * unless CHECKING_LICENSE_MODE has been set in between.
     */
    public static void sendCommandSetRoverMode() {

        EventBus.getDefault().post(new Events.LoadingNtripOrRadio(true));

        Log.e("TAGROVERCOM", "from rover");
        bodyCommandRoverMode();
    }

    /**
     * Raises the licence-check event and sets CHECKING_LICENSE_MODE before scheduling, so the
     * shared script's last step ends the licence check rather than the loading indicator.
     */
    public static void sendCommandExitCheckingLicense() {

        EventBus.getDefault().post(new Events.CheckingLicense(true));

        // The qualified Constants here is the s22 class in this package, the same one whose
        // members are statically imported, so this is the very flag bodyCommandRoverMode reads.
        Constants.CHECKING_LICENSE_MODE = true;
        Log.e("TAGROVERCOM", "from exit");
        bodyCommandRoverMode();
    }

    /**
     * Rover script run after a licence save: the same command list as bodyCommandRoverMode, with
     * MODE0 at 700 ms and DTON0 at 1050 ms, ending at 8500 ms with the parsing state reset and
     * CheckingLicense(false) posted regardless of the mode flag.
     */
    public static void sendCommandExitRadioChannel() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE0", false);

            }
        }, 700);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);

            }
        }, 1050);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONCOM45", false);


            }
        }, 1250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 1500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 1750);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);

            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 2250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("AT+FILTER_STOP=DISABLE", false);


            }
        }, 2500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("AT+CLUB_VECTOR=0.00,0.00,1.879", false);


            }
        }, 2750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("RTKCOMMAND RESET", false);


            }
        }, 3000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM1", false);


            }
        }, 3250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM2", false);


            }
        }, 3500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM3", false);


            }
        }, 3750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MODE ROVER", false);


            }
        }, 4000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MASK " + getCutOffAngle(), false);


            }
        }, 4250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("RTKTIMEOUT " + getRTKTimeout(), false);


            }
        }, 4500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("DGPSTIMEOUT 20", false);


            }
        }, 4750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("HEADINGMODE LOWDYNAMIC", false);


            }
        }, 5000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG UNDULATION Auto", false);


            }
        }, 5250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG NMEA0183 V41", false);


            }
        }, 5500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGGA ONTIME 0.2", false);


            }
        }, 5750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GNGSA ONTIME 1", false);


            }
        }, 6000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 SATINFOB ONTIME 5", false);


            }
        }, 6250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("GPGST COM2 1", false);


            }
        }, 6500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPVTG ONTIME 1", false);


            }
        }, 6750);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPZDA ONTIME 1", false);


            }
        }, 7000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 REFSTATIONA ONTIME 10", false);


            }
        }, 7250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 PSRVELB ONTIME 0.2", false);


            }
        }, 7500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 BESTPOSB ONTIME 0.2", false);


            }
        }, 7750);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 GPGGA ONTIME 0.2", false);


            }
        }, 8000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG PPS ENABLE2 GPS NEGATIVE 500000 1000 0 0", false);


            }
        }, 8250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Ends the script without reading CHECKING_LICENSE_MODE, so that flag keeps
                // whatever value it had.
                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);

                isContinuous = false;
                nmeaBuilder = new StringBuilder();
                FIRST_CALL = false;
                ONCE_CALL_SAVE_LIST = false;
                ONCE_CALL_GSV = false;


                EventBus.getDefault().post(new Events.CheckingLicense(false));

            }
        }, 8500);


    }


    /**
     * Runs the full rover script to 8500 ms, then six more steps 250 ms apart up to 10 s: UART
     * setup, MODE0, DTON1, CONCOM45, SAVE LIST and finally "+++" sent with the second send
     * argument true. It posts no loading or licence event at any point.
     */
    public static void sendResetRadioChannelLicense() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE0", false);

            }
        }, 700);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);

            }
        }, 1050);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONCOM45", false);


            }
        }, 1250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 1500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 1750);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);

            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 2250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("AT+FILTER_STOP=DISABLE", false);


            }
        }, 2500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("AT+CLUB_VECTOR=0.00,0.00,1.879", false);


            }
        }, 2750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("RTKCOMMAND RESET", false);


            }
        }, 3000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM1", false);


            }
        }, 3250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM2", false);


            }
        }, 3500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM3", false);


            }
        }, 3750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MODE ROVER", false);


            }
        }, 4000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MASK " + getCutOffAngle(), false);


            }
        }, 4250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("RTKTIMEOUT " + getRTKTimeout(), false);


            }
        }, 4500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("DGPSTIMEOUT 20", false);


            }
        }, 4750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("HEADINGMODE LOWDYNAMIC", false);


            }
        }, 5000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG UNDULATION Auto", false);


            }
        }, 5250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG NMEA0183 V41", false);


            }
        }, 5500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGGA ONTIME 0.2", false);


            }
        }, 5750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GNGSA ONTIME 1", false);


            }
        }, 6000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 SATINFOB ONTIME 5", false);


            }
        }, 6250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("GPGST COM2 1", false);


            }
        }, 6500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPVTG ONTIME 1", false);


            }
        }, 6750);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPZDA ONTIME 1", false);


            }
        }, 7000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 REFSTATIONA ONTIME 10", false);


            }
        }, 7250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 PSRVELB ONTIME 0.2", false);


            }
        }, 7500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 BESTPOSB ONTIME 0.2", false);


            }
        }, 7750);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 GPGGA ONTIME 0.2", false);


            }
        }, 8000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG PPS ENABLE2 GPS NEGATIVE 500000 1000 0 0", false);


            }
        }, 8250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Resets the parsing state as the other rover scripts do, while the six steps
                // after it keep sending to the receiver.
                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);

                isContinuous = false;
                nmeaBuilder = new StringBuilder();
                FIRST_CALL = false;
                ONCE_CALL_SAVE_LIST = false;
                ONCE_CALL_GSV = false;

            }
        }, 8500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 8750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE0", false);

            }
        }, 9000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // DTON1 here follows the DTON0 that the same script sent at 1050 ms.
                ServiceConnectionBluetoothClassic.getInstance().send("DTON1", false);

            }
        }, 9250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONCOM45", false);

            }
        }, 9500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 9750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // In this class the second argument of send is true only for the "+++" commands,
                // here and in sendCommandRadioMode, sendCommandRadioBase and
                // sendCommandRadioChannel.
                ServiceConnectionBluetoothClassic.getInstance().send("+++", true);

            }
        }, 10000);

        downTimer();

    }

    /**
     * Writes three ATP0 lines built from the five arguments, then AT&W and ATA, and at 1.3 s
     * clears SAVE_LICENSE_RADIO and starts sendCommandExitRadioChannel, whose steps then run from
     * 1.8 s to 9.8 s after this call. licenseB fills both slots of the third line.
     */
    public static void sendCommandSaveLicense(String licenseOn, String license, String licenseOff, String licenseA, String licenseB) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Arguments are pasted after a fixed prefix with no checks: licenseOn "125" and
                // license "250" give "ATP0=50 460.125 460.250".
                ServiceConnectionBluetoothClassic.getInstance().send("ATP0=50 460." + licenseOn + " 460." + license, false);

            }
        }, 150);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("ATP0=51 460." + licenseOff + " 460." + licenseA, false);

            }
        }, 450);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("ATP0=52 460." + licenseB + " 460." + licenseB, false);

            }
        }, 650);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("AT&W", false);

            }
        }, 900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("ATA", false);

            }
        }, 1100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared before the exit script starts rather than when it ends.
                SAVE_LICENSE_RADIO = false;
                Log.e("TAGTESTROVERMODE", "from save license: ");
                sendCommandExitRadioChannel();

            }
        }, 1300);

    }

    /**
     * Returns the receiver from radio base to rover. IN_PROGRESS_RADIO_MODE_OFF is true from 500
     * ms until the SAVECONFIG step at 8500 ms, which also clears RADIO_BASE_ENABLE and
     * RADIO_MODE_ENABLE and sets CALL_GSV_RADIO_MODE; the loading indicator turned on here stays
     * on until 11.5 s.
     */
    public static void sendCommandDisableRadioBase() {
        EventBus.getDefault().post(new Events.LoadingNtripOrRadio(true));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);
                IN_PROGRESS_RADIO_MODE_OFF = true;

            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE0", false);

            }
        }, 750);

       new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);

            }
        }, 950);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A step the rover scripts lack: SETG3IP0 at 1150 ms, between DTON0 at 950 ms and
                // CONCOM45 at 1250 ms.
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3IP0", false);

            }
        }, 1150);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONCOM45", false);

            }
        }, 1250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 1500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 1750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);

            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 2250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("AT+FILTER_STOP=DISABLE", false);

            }
        }, 2500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("AT+CLUB_VECTOR=0.00,0.00,1.879", false);

            }
        }, 2750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("RTKCOMMAND RESET", false);

            }
        }, 3000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM1", false);

            }
        }, 3250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM2", false);

            }
        }, 3500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM3", false);

            }
        }, 3750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MODE ROVER", false);

            }
        }, 4000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MASK " + getCutOffAngle(), false);

            }
        }, 4250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("RTKTIMEOUT " + getRTKTimeout(), false);

            }
        }, 4500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("DGPSTIMEOUT 20", false);

            }
        }, 4750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("HEADINGMODE LOWDYNAMIC", false);

            }
        }, 5000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG UNDULATION Auto", false);

            }
        }, 5250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG NMEA0183 V41", false);

            }
        }, 5500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGGA ONTIME 0.2", false);

            }
        }, 5750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GNGSA ONTIME 1", false);

            }
        }, 6000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 SATINFOB ONTIME 5", false);

            }
        }, 6250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("GPGST COM2 1", false);

            }
        }, 6500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPVTG ONTIME 1", false);

            }
        }, 6750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPZDA ONTIME 1", false);

            }
        }, 7000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 REFSTATIONA ONTIME 10", false);

            }
        }, 7250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 PSRVELB ONTIME 0.2", false);

            }
        }, 7500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 BESTPOSB ONTIME 0.2", false);

            }
        }, 7750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 GPGGA ONTIME 0.2", false);

            }
        }, 8000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG PPS ENABLE2 GPS NEGATIVE 500000 1000 0 0", false);

            }
        }, 8250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);
                RADIO_BASE_ENABLE = false;
                IN_PROGRESS_RADIO_MODE_OFF = false;
                RADIO_MODE_ENABLE = false;
                CALL_GSV_RADIO_MODE = true;
            }
        }, 8500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Fires 3 s after SAVECONFIG, so the loading indicator also covers that extra
                // wait.
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));

            }
        }, 11500);
    }

    /**
     * Like sendCommandDisableRadioBase but without the SETG3IP0 step: sets the correction source
     * to the controller at once, runs the rover script from 500 ms to 8500 ms, and at 8650 ms sets
     * CALL_GSV_RADIO_MODE and clears the loading indicator.
     */
    public static void sendCommandTurnOffRadioMode() {
        EventBus.getDefault().post(new Events.LoadingNtripOrRadio(true));

        // Set immediately, before any command has been sent to the receiver.
        coorrection_src = UARTService.CORRECTION_SRC.CONTROLLER;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);
                IN_PROGRESS_RADIO_MODE_OFF = true;
            }
        }, 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE0", false);

            }
        }, 750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);

            }
        }, 1000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONCOM45", false);

            }
        }, 1250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 1500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 1750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);

            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 2250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("AT+FILTER_STOP=DISABLE", false);

            }
        }, 2500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("AT+CLUB_VECTOR=0.00,0.00,1.879", false);

            }
        }, 2750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("RTKCOMMAND RESET", false);

            }
        }, 3000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM1", false);

            }
        }, 3250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM2", false);

            }
        }, 3500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM3", false);

            }
        }, 3750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MODE ROVER", false);

            }
        }, 4000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MASK " + getCutOffAngle(), false);

            }
        }, 4250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("RTKTIMEOUT " + getRTKTimeout(), false);

            }
        }, 4500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("DGPSTIMEOUT 20", false);

            }
        }, 4750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("HEADINGMODE LOWDYNAMIC", false);

            }
        }, 5000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG UNDULATION Auto", false);

            }
        }, 5250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG NMEA0183 V41", false);

            }
        }, 5500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGGA ONTIME 0.2", false);

            }
        }, 5750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GNGSA ONTIME 1", false);

            }
        }, 6000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 SATINFOB ONTIME 5", false);

            }
        }, 6250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("GPGST COM2 1", false);

            }
        }, 6500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPVTG ONTIME 1", false);

            }
        }, 6750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPZDA ONTIME 1", false);

            }
        }, 7000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 REFSTATIONA ONTIME 10", false);

            }
        }, 7250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 PSRVELB ONTIME 0.2", false);

            }
        }, 7500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 BESTPOSB ONTIME 0.2", false);

            }
        }, 7750);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 GPGGA ONTIME 0.2", false);

            }
        }, 8000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG PPS ENABLE2 GPS NEGATIVE 500000 1000 0 0", false);

            }
        }, 8250);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                // The radio flags drop with SAVECONFIG, while CALL_GSV_RADIO_MODE waits for the
                // 8650 ms step below; sendCommandDisableRadioBase sets it in its SAVECONFIG step
                // instead.
                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);
                RADIO_BASE_ENABLE = false;
                IN_PROGRESS_RADIO_MODE_OFF = false;
                RADIO_MODE_ENABLE = false;
            }
        }, 8500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                CALL_GSV_RADIO_MODE = true;
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));

            }
        }, 8650);


    }

    /**
     * Four commands 250 ms apart from 500 ms, using MODE2 and MODE4 rather than the MODE0 and
     * SETMODE4 of the other scripts; no event or flag changes.
     */
    public static void sendCommandRoverMode() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE2", false);

            }
        }, 750);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE4", false);
            }
        }, 1000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);
            }
        }, 1250);


    }


    /**
     * The only command script that posts through Handler(Looper.getMainLooper()), so it may be
     * called from a thread without a Looper and every step runs on the main thread. The loading
     * event is posted at once on the caller's thread.
     */
    public static void sendCommandRoverModeFirstConnection() {
        EventBus.getDefault().post(new Events.LoadingNtripOrRadio(true));


        // Offsets run 250 ms apart from 500 ms to 8500 ms, with the same command list as
        // sendCommandNtrip.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);
            }
        }, 500);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE0", false);
            }
        }, 750);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);
            }
        }, 1000);


        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONCOM45", false);
            }
        }, 1250);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);
            }
        }, 1500);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);
            }
        }, 1750);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);
            }
        }, 2000);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);
            }
        }, 2250);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("AT+FILTER_STOP=DISABLE", false);
            }
        }, 2500);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("AT+CLUB_VECTOR=0.00,0.00,1.879", false);


            }
        }, 2750);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("RTKCOMMAND RESET", false);
            }
        }, 3000);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM1", false);
            }
        }, 3250);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM2", false);
            }
        }, 3500);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM3", false);
            }
        }, 3750);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE ROVER", false);
            }
        }, 4000);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MASK " + getCutOffAngle(), false);
            }
        }, 4250);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("RTKTIMEOUT " + getRTKTimeout(), false);
            }
        }, 4500);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DGPSTIMEOUT 20", false);
            }
        }, 4750);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("HEADINGMODE LOWDYNAMIC", false);
            }
        }, 5000);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG UNDULATION Auto", false);
            }
        }, 5250);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG NMEA0183 V41", false);
            }
        }, 5500);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGGA ONTIME 0.2", false);
            }
        }, 5750);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GNGSA ONTIME 1", false);
            }
        }, 6000);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 SATINFOB ONTIME 5", false);
            }
        }, 6250);


        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("GPGST COM2 1", false);
            }
        }, 6500);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPVTG ONTIME 1", false);
            }
        }, 6750);


        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPZDA ONTIME 1", false);
            }
        }, 7000);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 REFSTATIONA ONTIME 10", false);
            }
        }, 7250);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 PSRVELB ONTIME 0.2", false);
            }
        }, 7500);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 BESTPOSB ONTIME 0.2", false);
            }
        }, 7750);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 GPGGA ONTIME 0.2", false);
            }
        }, 8000);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG PPS ENABLE2 GPS NEGATIVE 500000 1000 0 0", false);
            }
        }, 8250);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);
                isContinuous = false;

                // Ends the loading indicator and continuous mode, without resetting the parsing
                // flags that bodyCommandRoverMode resets.
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));
            }
        }, 8500);


        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                // Written last but scheduled at 8400 ms, so these two commands fire between the
                // 8250 ms step and SAVECONFIG at 8500 ms; both sends in this step go out back to
                // back.
                ServiceConnectionBluetoothClassic.getInstance().send("GPGSV 1", false);
                ServiceConnectionBluetoothClassic.getInstance().send("gpntr 1", false);

            }
        }, 8400);


    }


    /**
     * Turns the receiver into a radio rover. Flags go up at 10 ms, the modem sequence runs to ATA
     * at 5.1 s, the rover settings follow 200 ms apart until SAVECONFIG at 10.7 s, and at 10.9 s
     * the correction source becomes RADIO, CALL_GSV_RADIO_MODE is set, IN_PROGRESS_RADIO_MODE_ON
     * drops and loading ends. RADIO_MODE_ENABLE stays true.
     */
    public static void sendCommandRadioMode(Double radioFrequency, String baudRate) {
        EventBus.getDefault().post(new Events.LoadingNtripOrRadio(true));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Both flags are raised in the first step, 10 ms after the call, not when the
                // method is entered.
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);
                IN_PROGRESS_RADIO_MODE_ON = true;
                RADIO_MODE_ENABLE = true;


            }
        }, 10);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE0", false);

            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DTON1", false);
            }
        }, 350);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETCOM4BUAD38400", false);

            }
        }, 600);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONCOM45", false);

            }
        }, 850);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            @Override

            public void run() {
                // About 3 s pass after this step before the next command at 4.3 s.
                ServiceConnectionBluetoothClassic.getInstance().send("+++", true);
            }
        }, 1250);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // String.valueOf on the Double prints Java's default form, so 433.5 gives "ATP0=00
                // 433.5 433.5"; a null frequency would be sent as the text null.
                ServiceConnectionBluetoothClassic.getInstance().send("ATP0=00 " + String.valueOf(radioFrequency) + " " + String.valueOf(radioFrequency) + "", false);

            }
        }, 4300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("ATS132=0", false);

            }
        }, 4500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // baudRate is inserted as given, with no check on its value.
                ServiceConnectionBluetoothClassic.getInstance().send("ATS186=" + baudRate, false);

            }
        }, 4700);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("AT&W", false);
            }
        }, 4900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("ATA", false);

            }
        }, 5100);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);
            }
        }, 5300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);

            }
        }, 5500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 5700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("AT+FILTER_STOP=DISABLE", false);

            }
        }, 5900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("AT+CLUB_VECTOR=0.00,0.00,1.879", false);


            }
        }, 6100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("RTKCOMMAND RESET", false);
            }
        }, 6300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM1", false);
            }
        }, 6500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM2", false);
            }
        }, 6700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM3", false);
            }
        }, 6900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE ROVER", false);
            }
        }, 7100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MASK " + getCutOffAngle(), false);
            }
        }, 7300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("RTKTIMEOUT " + getRTKTimeout(), false);
            }
        }, 7500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DGPSTIMEOUT 20", false);
            }
        }, 7700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("HEADINGMODE LOWDYNAMIC", false);
            }
        }, 7900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG UNDULATION Auto", false);
            }
        }, 8100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG NMEA0183 V41", false);
            }
        }, 8300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGGA ONTIME 0.2", false);
            }
        }, 8500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GNGSA ONTIME 1", false);
            }
        }, 8700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 SATINFOB ONTIME 5", false);
            }
        }, 8900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("GPGST COM2 1", false);
            }
        }, 9100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPVTG ONTIME 1", false);
            }
        }, 9300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPZDA ONTIME 1", false);
            }
        }, 9500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 REFSTATIONA ONTIME 10", false);
            }
        }, 9700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 PSRVELB ONTIME 0.2", false);
            }
        }, 9900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 BESTPOSB ONTIME 0.2", false);
            }
        }, 10100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM3 GPGGA ONTIME 0.2", false);
            }
        }, 10300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG PPS ENABLE2 GPS NEGATIVE 500000 1000 0 0", false);
            }
        }, 10500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);
            }
        }, 10700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("GPGSV 1", false);
                CALL_GSV_RADIO_MODE = true;
                IN_PROGRESS_RADIO_MODE_ON = false;
                // Only here does the correction source become RADIO, at the end of the script
                // rather than at its start.
                coorrection_src = UARTService.CORRECTION_SRC.RADIO;
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));

            }
        }, 10900);


    }

    /**
     * Configures a radio base at the given position. It posts no loading-on event itself, yet
     * clears loading at 13 s, 3 s after RESET CPU; IN_PROGRESS_RADIO_BASE is true from 100 ms
     * until that reset step at 10 s.
     */
    public static void sendCommandRadioBase(double baseRadioFrequency, String baudRate, double baseLatitude, double baseLongitude, double baseAltitude) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IN_PROGRESS_RADIO_BASE = true;
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);
            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE0", false);
            }
        }, 350);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DTON1", false);
            }
        }, 600);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETCOM4BUAD38400", false);

            }
        }, 850);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONCOM45", false);

            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 1150);

        new Handler().postDelayed(new Runnable() {
            @Override

            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("+++", true);
            }
        }, 1300);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The doubles concatenate in Java's default form with two spaces between them, so
                // 433.5 gives "ATP0=01 433.5  433.5".
                ServiceConnectionBluetoothClassic.getInstance().send("ATP0=01 " + baseRadioFrequency + "  " + baseRadioFrequency, false);

            }
        }, 4300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("ATS131=1", false);

            }
        }, 4900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("ATS186=" + baudRate, false);

            }
        }, 5100);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("AT&W", false);
            }
        }, 5300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("ATA", false);

            }
        }, 5500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);
            }
        }, 5700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE3", false);

            }
        }, 5900);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 6000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE3SETGPS1", false);

            }
        }, 6200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG NMEA0183 V31", false);

            }
        }, 6400);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM1", false);


            }
        }, 6600);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM2", false);


            }
        }, 6800);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MODE ROVER", false);


            }
        }, 7000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MASK " + getCutOffAngle(), false);

            }
        }, 7200);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG UNDULATION 0.0", false);


            }
        }, 7400);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Coordinates go through Double.toString, which switches to scientific notation
                // below 0.001 in magnitude: a value of 0.0005 would be written as 5.0E-4.
                ServiceConnectionBluetoothClassic.getInstance().send("MODE BASE " + baseLatitude + " " + baseLongitude + " " + baseAltitude + "", false);


            }
        }, 7600);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 RTCM1033 ONTIME 10", false);


            }
        }, 7800);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 RTCM1033 ONTIME 10", false);


            }
        }, 8000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 RTCM1005 ONTIME 2", false);


            }
        }, 8200);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 RTCM1012 ONTIME 2", false);


            }
        }, 8400);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 RTCM1104 ONTIME 2", false);


            }
        }, 8600);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGGA ONTIME 1", false);


            }
        }, 8800);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGGA ONTIME 1", false);


            }
        }, 9000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGSV ONTIME 5", false);


            }
        }, 9200);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGSA ONTIME 1", false);


            }
        }, 9400);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);


            }
        }, 9600);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MODE3SETGPS0", false);


            }
        }, 9800);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // RESET CPU is the last command, and the in-progress flag clears in the same step.
                ServiceConnectionBluetoothClassic.getInstance().send("RESET CPU", false);
                IN_PROGRESS_RADIO_BASE = false;

            }
        }, 10000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));

            }
        }, 13000);


    }


    /**
     * Sends MASK or UNMASK for GPS, BDS, GLO and GAL at 50, 200, 350 and 500 ms, unmasks QZSS at
     * 650 ms on every call and saves at 800 ms. The parameter order is cbGp, cbGA, cbGLL, cbBD,
     * while storeSatellites takes gp, gl, ga, bd.
     */
    public static void sendCommandSatellite(Boolean cbGp, Boolean cbGA, Boolean cbGLL, Boolean cbBD) {
        // Each Boolean is unboxed when tested, so a null argument throws NullPointerException;
        // steps for the arguments tested before it are already scheduled by then.
        if (cbGp) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceConnectionBluetoothClassic.getInstance().send("UNMASK GPS", false);

                }
            }, 50);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceConnectionBluetoothClassic.getInstance().send("MASK GPS", false);

                }
            }, 50);
        }

        if (cbBD) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceConnectionBluetoothClassic.getInstance().send("UNMASK BDS", false);

                }
            }, 200);

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceConnectionBluetoothClassic.getInstance().send("MASK BDS", false);

                }
            }, 200);
        }

        if (cbGLL) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceConnectionBluetoothClassic.getInstance().send("UNMASK GLO", false);

                }
            }, 350);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceConnectionBluetoothClassic.getInstance().send("MASK GLO", false);

                }
            }, 350);
        }

        if (cbGA) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceConnectionBluetoothClassic.getInstance().send("UNMASK GAL", false);

                }
            }, 500);

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ServiceConnectionBluetoothClassic.getInstance().send("MASK GAL", false);

                }
            }, 500);
        }

        // QZSS is unmasked regardless of the arguments.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("UNMASK QZSS", false);

            }
        }, 650);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);

            }
        }, 800);
    }

    /**
     * measureHeight is pasted as the third vector component: "1.879" reproduces the AT+CLUB_VECTOR
     * line the rover scripts send. VoiceIMU(true) is posted on the step's thread right after that
     * send.
     */
    public static void sendCommandStartIMU(String measureHeight) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("AT+FILTER_STOP=DISABLE", false);

            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("AT+CLUB_VECTOR=0.00,0.00," + measureHeight + "", false);
                EventBus.getDefault().post(new Events.VoiceIMU(true));


            }
        }, 180);


    }

    /**
     * One step at 100 ms that sends the ENABLE form of AT+FILTER_STOP and then posts
     * VoiceIMU(false).
     */
    public static void sendCommandStopIMU() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("AT+FILTER_STOP=ENABLE", false);
                EventBus.getDefault().post(new Events.VoiceIMU(false));


            }
        }, 100);


    }

    /**
     * Sends SHUTDOWN after 100 ms on the caller's Looper; no state changes here.
     */
    public static void sendCommandShutDownDevice() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SHUTDOWN", false);

            }
        }, 100);


    }

    /**
     * Sends RESET CPU after 100 ms, the same command the base scripts end with.
     */
    public static void sendCommandRestartDevice() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("RESET CPU", false);

            }
        }, 100);


    }

    /**
     * Configures an internet base: modem and network settings from 100 ms to 3.9 s, base mode and
     * RTCM output from 4.2 s to 9.9 s, then MODE3SETGPS0 at 12 s, SAVECONFIG at 12.3 s and RESET
     * CPU at 15.3 s. The loading indicator is only cleared, at 42.3 s; nothing here turns it on.
     * Arguments are read when their step fires.
     */
    public static void sendCommandInternetBaseOn(String internetBase,
                                                 String ipAddress,
                                                 String port,
                                                 String rtcmCaster,
                                                 String username,
                                                 String passwordBase,
                                                 String apnName,
                                                 LatLng latlng,
                                                 String measureHeight) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 100);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MODE0", false);

            }
        }, 400);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);

            }
        }, 700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SETCOM4BUAD115200", false);

            }
        }, 1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONCOM45", false);

            }
        }, 1300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 1600);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SETG3CONFIG", false);

            }
        }, 1900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The APN is wrapped in quotes and followed by two empty quoted strings, so
                // apnName "web" gives SETG3APN "web" "" ""; a quote inside apnName would close the
                // field early.
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3APN \"" + apnName + "\" \"\" \"\"", false);

            }
        }, 2200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // internetBase is appended with no separator, so "1" gives SETG3MODE1; the same
                // value selects the credential steps below.
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3MODE" + internetBase, false);

            }
        }, 2500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The IP and the port are appended straight after SETG3IP0 and SETG3PORT0 without
                // a space.
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3IP0" + ipAddress, false);

            }
        }, 2800);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SETG3PORT0" + port, false);

            }
        }, 3100);


        // Objects.equals makes a null internetBase simply skip this block. Only modes "1" and "3"
        // get the name:password and source steps, slotted at 3.3 s and 3.6 s between the port step
        // and SETG3QUIT.
        if (Objects.equals(internetBase, "1") || Objects.equals(internetBase, "3")) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    ServiceConnectionBluetoothClassic.getInstance().send("SETG3NAME" + username + ":" + passwordBase + "", false);

                }
            }, 3300);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    ServiceConnectionBluetoothClassic.getInstance().send("SETG3SOUR " + rtcmCaster, false);

                }
            }, 3600);
        }


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SETG3QUIT", false);

            }
        }, 3900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 4200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE3", false);

            }
        }, 4500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

            }
        }, 4800);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MODE3SETGPS1", false);

            }
        }, 5100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG NMEA0183 V31", false);

            }
        }, 5400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM1", false);

            }
        }, 5700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("UNLOGALL COM2", false);

            }
        }, 6000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MODE ROVER", false);

            }
        }, 6300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Fixed at 5 here rather than the stored cut-off angle.
                ServiceConnectionBluetoothClassic.getInstance().send("MASK 5", false);

            }
        }, 6600);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // latlng is read when this step fires, 6.9 s after the call, and measureHeight
                // serves as the base height; a null latlng throws on the Looper thread at that
                // point.
                ServiceConnectionBluetoothClassic.getInstance().send("MODE BASE " + latlng.latitude + " " + latlng.longitude + " " + measureHeight + "", false);

            }
        }, 6900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // RTCM output list sent 300 ms apart: 1074, 1084, 1094 and 1124 with ONTIME 1,
                // then 1006 and 1033 with ONTIME 10.
                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 RTCM1074 ONTIME 1", false);

            }
        }, 7200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 RTCM1084 ONTIME 1", false);

            }
        }, 7500);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 RTCM1094 ONTIME 1", false);

            }
        }, 7800);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 RTCM1124 ONTIME 1", false);

            }
        }, 8100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 RTCM1006 ONTIME 10", false);

            }
        }, 8400);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 RTCM1033 ONTIME 10", false);

            }
        }, 8700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGGA ONTIME 1", false);

            }
        }, 9000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGSV ONTIME 5", false);

            }
        }, 9300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("LOG COM2 GPGSA ONTIME 1", false);

            }
        }, 9600);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SET PPK DISABLE", false);

            }
        }, 9900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Follows a 2.1 s gap after SET PPK DISABLE at 9.9 s.
                ServiceConnectionBluetoothClassic.getInstance().send("MODE3SETGPS0", false);

            }
        }, 12000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);

            }
        }, 12300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("RESET CPU", false);

            }
        }, 15300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Fires 27 s after RESET CPU.
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));

            }
        }, 42300);


    }

    /**
     * Returns from internet base to rover with PPP disabled. Loading goes on in the first step at
     * 100 ms, and at 2.4 s SAVECONFIG, loading off and PPP_STATUS false in the default preferences
     * follow. mContext is held by the last step until it runs.
     */
    public static void sendCommandInternetBaseOff(Context mContext, String measureHeight) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(true));

            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3IP0", false);

            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // measureHeight becomes the first ANTENNADELTAHEN value, followed by two fixed
                // zeros: "2.000" gives ANTENNADELTAHEN 2.000 0.00 0.00.
                ServiceConnectionBluetoothClassic.getInstance().send("ANTENNADELTAHEN " + measureHeight + " 0.00 0.00", false);

            }
        }, 900);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 1300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);

            }
        }, 1700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG PPP DISABLE", false);

            }
        }, 2100);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                defaultSharedPreferences.edit().putBoolean("PPP_STATUS", false).apply();

            }
        }, 2400);

    }


    /**
     * Enables PPK in rover mode: the same first five steps as sendCommandPpkOff, then SET PPK
     * ENABLE at 2.1 s and SAVECONFIG at 2.4 s, with no event or flag change.
     */
    public static void sendCommandPpkOn(String measureHeight) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);

            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3IP0", false);

            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("ANTENNADELTAHEN " + measureHeight + " 0.00 0.00", false);

            }
        }, 900);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 1300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);

            }
        }, 1700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET PPK ENABLE", false);

            }
        }, 2100);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);

            }
        }, 2400);


    }

    /**
     * Enables PPP. pppType is read from the default preferences once, at call time, as "E6-HAS"
     * when unset, so a change made during the 2.4 s script is not used. The last step stores
     * PPP_STATUS true.
     */
    public static void sendCommandPPPOn(Context mContext, String measureHeight) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String pppType = defaultSharedPreferences.getString("PPP_TYPE", "E6-HAS");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(true));

            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3IP0", false);

            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("ANTENNADELTAHEN " + measureHeight + " 0.00 0.00", false);

            }
        }, 900);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 1300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);

            }
        }, 1700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With the default preference this sends CONFIG PPP ENABLE E6-HAS.
                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG PPP ENABLE " + pppType, false);

            }
        }, 2100);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));
                // Fetched again inside the step rather than reusing the outer local; both refer to
                // the default preferences.
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                defaultSharedPreferences.edit().putBoolean("PPP_STATUS", true).apply();

            }
        }, 2400);


    }

    /**
     * Sends the same commands at the same offsets as sendCommandInternetBaseOff and stores the
     * same PPP_STATUS false.
     */
    public static void sendCommandPPPOff(Context mContext, String measureHeight) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(true));

            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3IP0", false);

            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("ANTENNADELTAHEN " + measureHeight + " 0.00 0.00", false);

            }
        }, 900);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 1300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);

            }
        }, 1700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("CONFIG PPP DISABLE", false);

            }
        }, 2100);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                defaultSharedPreferences.edit().putBoolean("PPP_STATUS", false).apply();

            }
        }, 2400);


    }


    /**
     * Disables PPK: the same first five steps as sendCommandPpkOn, then SET PPK DISABLE and
     * SAVECONFIG, with PpkStatus(0) posted in the last step.
     */
    public static void sendCommandPpkOff(String measureHeight) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);

            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3IP0", false);

            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("ANTENNADELTAHEN " + measureHeight + " 0.00 0.00", false);

            }
        }, 900);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 1300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);

            }
        }, 1700);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET PPK DISABLE", false);

            }
        }, 2100);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);
                EventBus.getDefault().post(new Events.PpkStatus(0));


            }
        }, 2400);


    }


    public static void samplePointEnable(String name, String measureHeight) {
        // Sent at once on the caller's thread, not scheduled. Fields are joined by spaces, so name
        // "P1" and height "1.5" give SET SAMPLE P1 1.5 ENABLE; a name containing a space would be
        // split into extra fields.
        ServiceConnectionBluetoothClassic.getInstance().send("SET SAMPLE " + name + " " + measureHeight + " " + "ENABLE", false);
    }

    public static void samplePointDisable(String name, int markerIndex) {
        ServiceConnectionBluetoothClassic.getInstance().send("SET SAMPLE " + name + " " + "DISABLE", false);
        // PpkStatus(3, markerIndex) is posted right after the send, without waiting for any reply.
        EventBus.getDefault().post(new Events.PpkStatus(3, markerIndex));
    }

    /**
     * Turns on GSM NTRIP on the receiver: loading on and DTON0 at 100 ms, network settings from
     * 3.4 s, antenna and rover settings from 6.5 s, SET PPK DISABLE at 8.5 s, and at 9 s
     * SAVECONFIG, loading off and GSM_ON true.
     */
    public static void sendCommandGSM(String ipAddress, String apnName, String rtcmCaster, String username, String passwordBase) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(true));

                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);

            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3MODENTRIP", false);

            }
        }, 3400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3IP0" + ipAddress, false);

            }
        }, 4000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The port is part of the fixed string, so this script always sends 2101.
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3PORT02101", false);

            }
        }, 4600);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The source is appended here without a space, while sendCommandInternetBaseOn
                // sends "SETG3SOUR " with one.
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3SOUR" + rtcmCaster, false);

            }
        }, 5200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3NAME" + username + ":" + passwordBase, false);

            }
        }, 5800);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SETG3APN \"" + apnName + "\" \"\" \"\"", false);

            }
        }, 6200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("ANTENNADELTAHEN 1.879 0.0 0.0", false);

            }
        }, 6500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 7000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);

            }
        }, 7300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("MASK " + getCutOffAngle(), false);


            }
        }, 7600);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("RTKTIMEOUT " + getRTKTimeout(), false);


            }
        }, 7900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The other scripts send DGPSTIMEOUT 20; this one sends the stored RTK timeout,
                // "20" by default.
                ServiceConnectionBluetoothClassic.getInstance().send("DGPSTIMEOUT " + getRTKTimeout(), false);


            }
        }, 8200);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SET PPK DISABLE", false);


            }
        }, 8500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));
                com.solmevio.hctracker.Constants.GSM.INSTANCE.setGSM_ON(true);
            }
        }, 9000);


    }


    /**
     * Turns GSM off: loading on at 100 ms, rover settings from 3.4 s, and at 5.3 s SAVECONFIG,
     * loading off and GSM_ON false.
     */
    public static void sendCommandGSMOff() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(true));

                ServiceConnectionBluetoothClassic.getInstance().send("DTON0", false);

            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETG3IP0", false);

            }
        }, 3400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("ANTENNADELTAHEN 1.879 0.0 0.0", false);

            }
        }, 3800);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 4200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SETMODE4", false);

            }
        }, 4500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET PPK DISABLE", false);

            }
        }, 4900);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVECONFIG", false);
                EventBus.getDefault().post(new Events.LoadingNtripOrRadio(false));
                com.solmevio.hctracker.Constants.GSM.INSTANCE.setGSM_ON(false);
            }
        }, 5300);


    }


    /**
     * Starts a radio channel query: CheckingLicense(true) at once, receiver commands up to "+++"
     * at 5 s, then at 10 s GET_CAREER takes the value GET_RADIO_CHANNEL holds at that moment. This
     * method posts no closing event.
     */
    public static void sendCommandRadioChannel() {

        EventBus.getDefault().post(new Events.CheckingLicense(true));


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("SET UART CONFIG", false);

            }
        }, 10);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("MODE0", false);

            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("DTON1", false);

            }
        }, 800);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("CONCOM45", false);

            }
        }, 1200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);


            }
        }, 1600);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceConnectionBluetoothClassic.getInstance().send("+++", true);
            }
        }, 5000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("TAGCOUNTDOWN", "onFinish: ");
                // The if/else amounts to GET_CAREER = GET_RADIO_CHANNEL, evaluated 10 s after the
                // call.
                if (GET_RADIO_CHANNEL) {
                    GET_CAREER = true;
                } else {
                    GET_CAREER = false;
                }


            }
        }, 10000);
    }

    private static void downTimer() {
        CountDownTimer countDown = new CountDownTimer(4000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

            }

        };
    }


    /**
     * Stored as given and pasted after MASK by each script step that reads it; apply commits in
     * the background.
     */
    public static void storeCutOffAngle(String angle) {

        settingEditor.putString("cut_off_angle", angle);
        settingEditor.apply();
    }

    /**
     * Stored as given and sent after RTKTIMEOUT, and after DGPSTIMEOUT in sendCommandGSM.
     */
    public static void storeRTKTimeout(String timeout) {
        settingEditor.putString("rtk_timeout", timeout);
        settingEditor.apply();
    }

    /**
     * Only stores the four choices, in the order gp, gl, ga, bd; nothing is sent to the receiver.
     */
    public static void storeSatellites(Boolean gp, Boolean gl, Boolean ga, Boolean bd) {
        Log.e("TAGSATSET", "gp " + gp + ", gl " + gl + ", ga " + ga + ",bd " + bd);
        settingEditor.putBoolean("satellite_gp", gp);
        settingEditor.putBoolean("satellite_gl", gl);
        settingEditor.putBoolean("satellite_ga", ga);
        settingEditor.putBoolean("satellite_bd", bd);
        settingEditor.apply();
    }

    /**
     * A missing value reads as "5"; settingShp must already have been set by initPreferences.
     */
    public static String getCutOffAngle() {
        return settingShp.getString("cut_off_angle", "5");
    }

    /**
     * A missing value reads as "20".
     */
    public static String getRTKTimeout() {
        return settingShp.getString("rtk_timeout", "20");
    }

    /**
     * The four satellite getters return false for keys never stored.
     */
    public static Boolean getSatGp() {
        return settingShp.getBoolean("satellite_gp", false);
    }

    public static Boolean getSatGa() {
        return settingShp.getBoolean("satellite_ga", false);
    }

    public static Boolean getSatGl() {
        return settingShp.getBoolean("satellite_gl", false);
    }

    public static Boolean getSatBd() {
        return settingShp.getBoolean("satellite_bd", false);
    }

    /**
     * Wipes every key in the settings file, so the cut-off angle and RTK timeout fall back to "5"
     * and "20", then stores all four systems enabled and sends the matching unmask commands, which
     * need a Looper on the calling thread.
     */
    public static void removeSettings() {
        settingEditor.clear();
        settingEditor.apply();
        storeSatellites(true, true, true, true);
        sendCommandSatellite(true, true, true, true);
    }

    /**
     * Opens the private "cut_off_angle_s22" file that holds every setting in this class, not only
     * the cut-off angle, and keeps one editor for all later stores.
     */
    public static void initPreferences(Context context) {
        settingShp = context.getSharedPreferences("cut_off_angle_s22", Context.MODE_PRIVATE);
        settingEditor = settingShp.edit();
    }

    /**
     * Starts a timed recording: saves the command, clears the shared sample list unless phone
     * location is in use, posts a sticky status and starts a one-second timer whose first tick
     * runs immediately. stopRecording averages whatever Constants.savedPoints holds when it runs.
     */
    public static void startRecording(Context myContext, Events.RecordCommand mRecordCommand) {
        Converter.mRecordCommand = mRecordCommand;
        // With phone location in use the earlier samples are kept rather than cleared.
        if (!ConstantMobile.INSTANCE.getUSE_MOBILE_LOCATION()) {
            Constants.savedPoints.clear();
        }
        EventBus.getDefault().postSticky(new Events.RecordStatus(true, mRecordCommand.getTimeLeft(), mRecordCommand.getDuration()));
        // A new Timer thread per call; the tick work that touches UI or the database is handed to
        // the main Looper.
        stopTimer = new Timer();
        stopTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Trace for timeLeft 3: ticks at 0, 1 and 2 s see 3, 2 and 1 and publish; the tick
                // at 3 s sees 0 and posts stopRecording with save true. The decrement after the
                // check happens on every tick.
                int i = Converter.mRecordCommand.getTimeLeft();
                if (Converter.mRecordCommand.getTimeLeft() <= 0) {
                    // stopRecording shows toasts and writes the database, so it is sent to the
                    // main thread instead of running on the Timer thread.
                    new Handler(Looper.getMainLooper()).post(() -> stopRecording(myContext, true));//stop recording in UI
                } else
                    new Handler(Looper.getMainLooper()).post(() -> publishRecordStatus(Converter.mRecordCommand));
                // publishRecordStatus reads the count when it runs on the main thread, which may
                // be after this decrement, so the published value can be one lower than the one
                // just checked.
                Converter.mRecordCommand.setTimeLeft(i - 1);
            }
        }, 0, 1000);
    }
    /**
     * Sticky, so a subscriber that registers mid-recording still receives the latest status.
     */
    private static void publishRecordStatus(Events.RecordCommand mRecordCommand) {
        EventBus.getDefault().postSticky(new Events.RecordStatus(true, mRecordCommand.getTimeLeft(), mRecordCommand.getDuration()));
    }

    /**
     * Cancels the countdown, then when save is true writes either one averaged point for "RTK" or
     * a track for "Track"; when false it only shows a toast. Every path ends by posting a sticky
     * not-recording status.
     */
    public static void stopRecording(Context myContext, boolean save) {
        Log.d(TAG, "stopRecoring save:" + save);
        // Null after an earlier stop, in which case the cancel is skipped.
        if (stopTimer != null) {
            Log.d(TAG, "timer cancelled");
            stopTimer.cancel();
            stopTimer = null;
        }

        if (save) {
            Log.e("TAGRETURNDB", "stopRecording: before");


            // Shown whenever save is true, before the checks below decide whether a point or track
            // is actually written.
            Toast.makeText(myContext, myContext.getString(R.string.point_stored), Toast.LENGTH_SHORT).show();
            Log.d(TAG, "new point name  = " +
                    GpsUtils.createNewPointStr(mRecordCommand.getPoint()));
            String mPointName = mRecordCommand.getPoint();
            // The average can be null, and the RTK branch below then writes nothing.
            GisPoint avgPnt = MyUtils.getGisPointAverage(Constants.savedPoints);
            DbHelper.getUtmProjectionZone(myContext, DbHelper.getDefaultDatabase(myContext));
            String meaType = "";

            // Record types other than "RTK" and "Track", or an empty sample list, save nothing
            // beyond the toast; a null record type throws here.
            if (mRecordCommand.getRecordType().equals("RTK") && avgPnt != null) {
                Log.e("TAGRETURNDB", "stopRecording: in if");
                Log.d(TAG, "date = " + avgPnt.getDate() + " height = " + avgPnt.getAltitude()
                        + " hrms = " + avgPnt.getHrms() + " vrms = " + avgPnt.getVrms()
                        + "x = " + avgPnt.getX() + " y=" + avgPnt.getY());

                Point pnt = new Point();
                pnt.setDate(avgPnt.getDate());
                pnt.setHrms((avgPnt.getHrms()));
                pnt.setPrms((avgPnt.getVrms()));
                pnt.setHdop((avgPnt.getHdop()));
                pnt.setPdop((avgPnt.getPdop()));


                // The average's Y is parsed as latitude and X as longitude; a non-numeric string
                // throws NumberFormatException and nothing is saved.
                pnt.setLatLng(new LatLng(Double.parseDouble(avgPnt.getY()), Double.parseDouble(avgPnt.getX())));


                pnt.setSatelliteNumber(avgPnt.getSatellites());

                Log.d(TAG, "stopRecoring: model" + App.getDeviceStatus().roverInfo.getDeviceModel());
                Log.d(TAG, "stopRecoring: altitude" + avgPnt.getAltitude());

                pnt.setName(mPointName);

                // The antenna height string is kept as given; below it is parsed leniently for the
                // elevation and strictly for gps_alt.
                pnt.setAntennaHeight(mRecordCommand.getAntennaHeight());
                pnt.setCode(mRecordCommand.getCode());




                Log.e("TAGRETURNDB", "stopRecording alti: " + pnt.getAltitude());

                double gps_alt__ = 0;
                // Target database key from the default preferences; may be null and is passed on
                // to DbHelper as is.
                String dws = PreferenceManager.getDefaultSharedPreferences(myContext).getString("dws", null);
                //record point here
                String fix_type = "";
                // A local that hides the static caster field: it is read afresh from preferences
                // and used only for its name and mount point in the fix type.
                Caster caster = CasterUtils.getDefaultCaster
                        (myContext.getSharedPreferences("casters", Context.MODE_PRIVATE));
                if (caster != null) {
                    if (!ConstantMobile.INSTANCE.getUSE_MOBILE_LOCATION()) {
                        // Constants here is s22.Constants, so this is Constants.binStatus, not the
                        // binStatus field the NTRIP handler uses. Quality 5 with PPP_ON labels the
                        // point "PPP".
                        if (PPP_ON && Constants.binStatus.getQuality() == 5) {
                            fix_type = "PPP";
                        } else {
                            // An S22 passes this package's correction source, other receivers pass
                            // ConstantByNav's; GnssCommonUtils builds the fix type text from it
                            // and the caster.
                            if (IS_DEVICE_S22) {
                                fix_type = GnssCommonUtils.INSTANCE.getPointStat(Constants.binStatus, coorrection_src, caster.getName(), caster.getMountPoint());

                            } else {
                                fix_type = GnssCommonUtils.INSTANCE.getPointStat(Constants.binStatus, ConstantByNav.coorrection_src, caster.getName(), caster.getMountPoint());
                            }

                        }
                    } else {
                        // Phone location overrides any receiver state.
                        fix_type = "Internal_GPS";
                    }

                } else {
                    // Without a saved caster only PPP gets a label; any other receiver fix is
                    // stored with an empty type.
                    if (!ConstantMobile.INSTANCE.getUSE_MOBILE_LOCATION()) {
                        if (PPP_ON && Constants.binStatus.getQuality() == 5) {
                            fix_type = "PPP";
                        } else {
                            fix_type = "";
                        }
                    } else {
                        fix_type = "Internal_GPS";
                    }

                }

                String eleva = "";

                // The tilted case subtracts the slanted pole: altitude minus (antenna height plus
                // phase offset) times cos(TILT_ANGLE), with TILT_ANGLE in radians. With altitude
                // 100, antenna 1.8 and an offset of 0.1, a tilt of 0 gives 98.1 and a tilt of π/3
                // gives 100 − 1.9 × 0.5 = 99.05.
                if (ENABLE_IMU) {

                    if (IS_DEVICE_M30) {

                        gps_alt__ = parseDoubleLenient2(avgPnt.getAltitude()) - (parseDoubleLenient2(mRecordCommand.getAntennaHeight()) + ConstantM30.ANTENNA_PHASE) * cos(TILT_ANGLE);
                        eleva = String.valueOf(gps_alt__);
                        meaType = "Tilted point";
                    } else if (!IS_DEVICE_S22) {

                        // Other receivers with the IMU on get the tilted label but no elevation,
                        // so the stored altitude is empty.
                        meaType = "Tilted point";
                    } else {
                        gps_alt__ = parseDoubleLenient2(avgPnt.getAltitude()) - (parseDoubleLenient2(mRecordCommand.getAntennaHeight()) + Constants.ANTENNA_PHASE) * cos(TILT_ANGLE);

                        eleva = String.valueOf(gps_alt__);
                        meaType = "Tilted point";
                    }
                } else {
                    // The untilted case subtracts the full antenna height plus the receiver's
                    // phase offset; ByNav and phone location subtract only the antenna height.
                    meaType = "Measured";
                    if (IS_DEVICE_M30) {
                        gps_alt__ = parseDoubleLenient2(avgPnt.getAltitude()) - (parseDoubleLenient2(mRecordCommand.getAntennaHeight()) + ConstantM30.ANTENNA_PHASE);
                        eleva = String.valueOf((gps_alt__));
                    } else if (IS_DEVICE_S22) {
                        gps_alt__ = parseDoubleLenient2(avgPnt.getAltitude()) - (parseDoubleLenient2(mRecordCommand.getAntennaHeight()) + Constants.ANTENNA_PHASE);

                        eleva = String.valueOf(gps_alt__);
                    } else if (IS_DEVICE_BYNAV80) {
                        gps_alt__ = parseDoubleLenient2(avgPnt.getAltitude()) - (parseDoubleLenient2(mRecordCommand.getAntennaHeight()));

                        eleva = String.valueOf(gps_alt__);
                    } else if (ConstantMobile.INSTANCE.getUSE_MOBILE_LOCATION()) {
                        gps_alt__ = parseDoubleLenient2(avgPnt.getAltitude()) - (parseDoubleLenient2(mRecordCommand.getAntennaHeight()));
                        eleva = String.valueOf(gps_alt__);
                    } else {
                        eleva = "";
                    }

                }


                // Stored as text, "" when no elevation was computed.
                pnt.setAltitude("" + eleva);

                String deviceModel = "";
                double gpsAlt = 0.0;
                // gps_alt adds the heights back: untilted 98.1 + 1.8 + 0.1 returns the averaged
                // 100. M30 and S22 always get a numeric elevation above, so their strict parse
                // never meets an empty string.
                if (IS_DEVICE_M30) {
                    deviceModel = "S30";
                    gpsAlt = Double.parseDouble(pnt.getAltitude()) + Double.parseDouble(pnt.getAntennaHeight()) + ConstantM30.ANTENNA_PHASE;
                } else if (IS_DEVICE_BYNAV80) {
                    deviceModel = "ByNav801";
                    // The ternary falls back to the averaged altitude when no elevation was
                    // computed, so "" is never parsed.
                    gpsAlt = eleva.isEmpty() ? parseDoubleLenient2(avgPnt.getAltitude()) : Double.parseDouble(pnt.getAltitude()) + Double.parseDouble(pnt.getAntennaHeight());
                } else if (IS_DEVICE_S22) {
                    deviceModel = "S22";
                    gpsAlt = Double.parseDouble(pnt.getAltitude()) + Double.parseDouble(pnt.getAntennaHeight()) + Constants.ANTENNA_PHASE;
                } else if (ConstantMobile.INSTANCE.getUSE_MOBILE_LOCATION()) {
                    deviceModel = "Mobile";
                    Log.e("TAGBGEFAF", "stopRecording: " + pnt.getAltitude() + ", "+pnt.getAntennaHeight());
                    gpsAlt = eleva.isEmpty() ? parseDoubleLenient2(avgPnt.getAltitude()) : Double.parseDouble(pnt.getAltitude()) + Double.parseDouble(pnt.getAntennaHeight());

                } else {
                    deviceModel = "";
                }
                pnt.setDevice_model(deviceModel);
                // Other devices keep 0.0 here and an empty model name.
                pnt.setGps_alt(String.valueOf(gpsAlt));
                Log.e("TAGRETURNDB", "stopRecording type: "+ meaType);

                // The correction age is the status age truncated to an int, so 2.7 becomes "2";
                // with phone location it is "0".
                DbHelper.AddNewPoint(myContext, dws, pnt, fix_type, meaType, ConstantMobile.INSTANCE.getUSE_MOBILE_LOCATION() ? String.valueOf(0) : String.valueOf((int) Constants.binStatus.getAge()));
                Log.e("TAGRETURNDB", "stopRecording: "+ Constants.savedPoints.size() );
            } else if (mRecordCommand.getRecordType().equals("Track") && Constants.savedPoints.size() > 0) {
                Log.d(TAG, "saving tracks");


                // The whole sample list is stored as one track with two zero longs and the
                // command's code; it is not averaged.
                DbHelper.AddNewTrack(myContext,
                        PreferenceManager.getDefaultSharedPreferences(myContext)
                                .getString("dws", null),
                        Constants.savedPoints
                        , 0L, 0L, mRecordCommand.getCode());
            }

        } else {
            // Cancel path: nothing is written.
            Toast.makeText(myContext, "canceled", Toast.LENGTH_SHORT).show();
        }
        // Posted on every path, after any save.
        EventBus.getDefault().postSticky(new Events.RecordStatus(false));

    }

    /**
     * Instance callback that only logs the count.
     */
    public void onSatelliteCountReceived(int count) {
        Log.e("SatelliteCount", "Received count: " + count);
    }


    /**
     * Checks a licence key through the native decoder; a zero result means invalid, so without the
     * native library every key fails. A valid result sets the licence flags, stores the expiry
     * timestamp and schedules SAVE LIST 300 ms later on the caller's Looper; nothing is written to
     * the licence preferences here.
     */
    public static boolean decodeLicense(long limit, String SN, String License) {
        long timestamp = NATIVE_AVAILABLE ? decode_lic_key2(limit, SN, License) : 0;

        Log.e("TAGDECODELIC", "decodeLicense: result " + timestamp + " sn " + SN);
        if (timestamp != 0) {
            // Results at or above 2147459400 are stored as 4294967295: 2147459399 stays as is,
            // while 2147459400 becomes 4294967295.
            if (timestamp >= 2147459400L) {
                timestamp = 4294967295L;
            }

            // Set before the delayed SAVE LIST goes out, so readers see the licence as valid at
            // once.
            LICENSE_ENABLE = true;
            DUE_DATE_VERIFIED = true;
            DUE_DATE_TIMESTAMP = timestamp;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    ServiceConnectionBluetoothClassic.getInstance().send("SAVE LIST", false);

                }
            }, 300);
            return true;
        } else {
            return false;
        }


    }

    /**
     * Bound from the geoidmodel library; called only when NATIVE_AVAILABLE is true.
     */
    private native static long decode_lic_key2(long limit, String SN, String License);

    /**
     * Opens the private "license" file and keeps one editor for storeLicense; required before
     * getLicense, getLicenseNumber and getSnLicense.
     */
    public static void initPrefLicense(Context context) {

        licenseShp = context.getSharedPreferences("license", Context.MODE_PRIVATE);
        licenceEditor = licenseShp.edit();
    }

    /**
     * Writes the value under "isVerified" and the key under "license", the two keys getLicense and
     * getLicenseNumber read.
     */
    private static void storeLicense(long value, String license) {
        licenceEditor.putLong("isVerified", value);
        licenceEditor.putString("license", license);
        licenceEditor.apply();
    }


    /**
     * Saves one PPK point built from the receiver status and the marker, with a fixed fix-type
     * text and "PPK" as measurement type. With a null status the Point is stored with no fields
     * set and the toast shows its unset name.
     */
    public static void storePpkPoint(Context ctx, HiroBinStatus bStatus, Events.PpkStatus s) {
        String dws = PreferenceManager.getDefaultSharedPreferences(ctx).getString("dws", null);
        String fix_type = "Approximate position(not accurate)";

        Point pnt = new Point();
        if (bStatus != null) {
            Log.e("TAGBINSTATUSPOINT", "storePpkPoint: ");
            pnt.setDate(String.valueOf(bStatus.getTimestamp()));
            pnt.setHrms(String.valueOf(bStatus.getHRMS()));
            pnt.setPrms(String.valueOf(bStatus.getVRMS()));
            pnt.setHdop(String.valueOf(bStatus.getHdop()));
            pnt.setPdop(String.valueOf(bStatus.getPdop()));
            Log.e("TAGBINSTATUSPOINT", "storePpkPoint2: ");
            double latitude = bStatus.getLatitude();
            double DoubleLatitude = Double.valueOf(latitude);
            double longitude = bStatus.getLongitude();
            double DoubleLongitude = Double.valueOf(longitude);
            pnt.setLatLng(new LatLng(DoubleLatitude, DoubleLongitude));
            // The satellite count is the size of the status' satellite list, stored as text.
            pnt.setSatelliteNumber(String.valueOf(bStatus.getSatelliteList().size()));
            Log.e("TAGBINSTATUSPOINT", "storePpkPoint3: ");
            double altitude = bStatus.getAltitude();
            double doubleAltitude = Double.valueOf(altitude);
            // Elevation is the altitude minus the PPK antenna height preference, "2.000" when
            // unset, minus ANTENNA_PHASE: 50.0 − 2.0 − 0.1 = 47.9 for an offset of 0.1. A
            // non-numeric preference throws NumberFormatException.
            double alt = doubleAltitude - Double.valueOf
                    (PreferenceManager.getDefaultSharedPreferences(ctx).getString("PPK_ANTENNA_HEIGHT", "2.000")) -
                    Constants.ANTENNA_PHASE;



            String deviceModel = "S22";
            // gps_alt keeps the raw receiver altitude, and the device model is "S22" for every PPK
            // point.
            double gpsAlt = bStatus.getAltitude();

            pnt.setDevice_model(deviceModel);
            pnt.setGps_alt(String.valueOf(gpsAlt));
            Log.e("TAGBINSTATUSPOINT", "storePpkPoint4: ");

            pnt.setAltitude("" + alt);
            // Marker 0 is named basepoint; any other index n gives sg_n, so 3 gives sg_3.
            pnt.setName(s.getPpkMarkerIndex() == 0 ? "basepoint" : "sg_" + s.getPpkMarkerIndex());

            pnt.setAntennaHeight(String.valueOf(s.getPpkAntennaHeight()));
            pnt.setCode("PPK");


        }
        Log.e("TAGBINSTATUSPOINT", "storePpkPoint5: ");
        // The correction age is passed as an empty string for PPK points.
        DbHelper.AddNewPoint(ctx, dws, pnt, fix_type, "PPK", "");
        Log.e("TAGBINSTATUSPOINT", "storePpkPoint6: ");


        Toast.makeText(ctx, "point (" + pnt.getName() + ") saved", Toast.LENGTH_SHORT).show();
    }


    /**
     * Long.MIN_VALUE signals that nothing has been stored.
     */
    public static long getLicense() {
        return licenseShp.getLong("isVerified", Long.MIN_VALUE);
    }

    /**
     * Empty string when no licence key has been stored.
     */
    public static String getLicenseNumber() {
        return licenseShp.getString("license", "");
    }

    public static String getSnLicense(String deviceId) {
        return licenseShp.getString("lic_sn" + deviceId.lastIndexOf(deviceId), "");
    }


    /**
     * Calling any of these natives while NATIVE_AVAILABLE is false throws UnsatisfiedLinkError, so
     * callers in this class go through the wrappers below.
     */
    private static native void decodeRtcm(byte[] data);

    public static native int countSatsL5Gp();

    /**
     * Each list getter returns the flat five-ints-per-satellite array that the handler walks in
     * steps of five.
     */
    public static native int[] getSatelliteListGp();

    public static native int[] getSatelliteListGa();

    public static native int[] getSatelliteListGl();

    public static native int[] getSatelliteListBd();
    public static native int countSatsL5Gl();
    public static native int countSatsL5Ga();
    public static native int countSatsL5Bd();
    /**
     * The station text posted in StationInfoS22 on every data chunk.
     */
    public static  native String codeBaseStation();

    /**
     * Only indexes 0 and 1 are used, posted as latitude and longitude.
     */
    public static native double[] getBaseLatLng();

    // The RTCM calls above, each handed to rtcmStandIn where the native library did not load.
    private static void rtcmDecode(byte[] frame) { if (rtcmStandIn != null) rtcmStandIn.decodeRtcm(frame); else decodeRtcm(frame); }
    /**
     * rtcmStandIn is fixed at class load, so each wrapper picks the same side for the life of the
     * process.
     */
    private static int[] rtcmSatellitesGp() { return rtcmStandIn != null ? rtcmStandIn.getSatelliteListGp() : getSatelliteListGp(); }
    private static int[] rtcmSatellitesGa() { return rtcmStandIn != null ? rtcmStandIn.getSatelliteListGa() : getSatelliteListGa(); }
    private static int[] rtcmSatellitesGl() { return rtcmStandIn != null ? rtcmStandIn.getSatelliteListGl() : getSatelliteListGl(); }
    private static int[] rtcmSatellitesBd() { return rtcmStandIn != null ? rtcmStandIn.getSatelliteListBd() : getSatelliteListBd(); }
    private static int rtcmL5Gp() { return rtcmStandIn != null ? rtcmStandIn.countSatsL5Gp() : countSatsL5Gp(); }
    private static int rtcmL5Gl() { return rtcmStandIn != null ? rtcmStandIn.countSatsL5Gl() : countSatsL5Gl(); }
    private static int rtcmL5Ga() { return rtcmStandIn != null ? rtcmStandIn.countSatsL5Ga() : countSatsL5Ga(); }
    private static int rtcmL5Bd() { return rtcmStandIn != null ? rtcmStandIn.countSatsL5Bd() : countSatsL5Bd(); }
    private static String rtcmBaseStation() { return rtcmStandIn != null ? rtcmStandIn.codeBaseStation() : codeBaseStation(); }
    /**
     * Called twice per data chunk, once for each coordinate.
     */
    private static double[] rtcmBaseLatLng() { return rtcmStandIn != null ? rtcmStandIn.getBaseLatLng() : getBaseLatLng(); }
}
