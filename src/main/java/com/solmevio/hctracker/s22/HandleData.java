/*
 * Decodes receiver data into the binary frames, events and global flags the rest of the app
 * consumes. NMEA text chunks go through a HandleNMEA instance, which writes DOPs, correction age,
 * fix quality, position, error estimates, a timestamp and per-constellation satellite records into
 * a 1024-byte little-endian status buffer and passes it to Converter.convertData. The outer class
 * keeps what must outlive one chunk: cached GSV/GGA/GSA/GST/ZDA text, the active-constellation
 * flags, the last ZDA date and an IMU position override. IMU, charge, device-info and license
 * replies are decoded from the hex text set by setData, so setData must run before those methods.
 */
package com.solmevio.hctracker.s22;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.LruCache;

import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.activities.ui.deviceinfo.DeviceInfoActivity;
import com.solmevio.hctracker.activities.ui.setting.SettingUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import javax.annotation.Nullable;

import net.sf.marineapi.nmea.parser.SentenceFactory;
import net.sf.marineapi.nmea.sentence.GGASentence;
import net.sf.marineapi.nmea.sentence.GSASentence;
import net.sf.marineapi.nmea.sentence.GSTSentence;
import net.sf.marineapi.nmea.sentence.GSVSentence;
import net.sf.marineapi.nmea.sentence.ZDASentence;
import net.sf.marineapi.nmea.util.Date;
import net.sf.marineapi.nmea.util.SatelliteInfo;
import net.sf.marineapi.nmea.util.Time;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outer instance lives across chunks; every HandleNMEA it creates reads and writes these
 * fields directly through the inner-class link, so state set while one chunk is handled is seen by
 * the next.
 */
public class HandleData {
    private static Boolean getGSV = false;
    private Context context;
    /**
     * Hex text of the last bytes passed to setData; getChargeInfo, deviceInfo and deviceLicense
     * compare its start and end with space-separated hex pairs, so they rely on that layout.
     */
    private String data;
    private String dataWithoutSpace;

    /**
     * Raw bytes from the same setData call; getChargeInfo reads the battery value straight from
     * bytes 2 and 3.
     */
    private byte[] dataByte;
    private Boolean ONCE_CALL = false;
    private int messagesCount = 0;
    private int messageCurrent = 0;
    private int counter = 0;

    /**
     * Satellites seen per constellation, deduplicated by id; setDataOnline clears them before each
     * fresh parse, and setDataCache replays stored GSV sentences into them.
     */
    private List<SatelliteInfo> allSatelliteGP = new ArrayList<>();
    private List<SatelliteInfo> allSatelliteGA = new ArrayList<>();
    private List<SatelliteInfo> allSatelliteGL = new ArrayList<>();
    private List<SatelliteInfo> allSatelliteBD = new ArrayList<>();
    /**
     * Satellite ids reported by GSA sentences; handleGSV and handleSatsInfo set a satellite's used
     * byte to 1 when its id matches an entry here.
     */
    private List<String> trackedSatellite = new ArrayList<>();

    /**
     * GSV sentences kept from the last online parse so setDataCache can rebuild the satellite
     * section when a later chunk is incomplete.
     */
    private List<String> bdGsvList = new ArrayList<>();
    private List<String> gpGsvList = new ArrayList<>();
    private List<String> glGsvList = new ArrayList<>();
    private List<String> gaGsvList = new ArrayList<>();

    /**
     * Latest sentence text of each type, stored by recognizeNMEA or recognizeSatsInfoNMEA and
     * replayed by setDataCache or handleNMEASatsInfo.
     */
    private String bufGSA = "";
    private List<String> newBufGSA = new ArrayList<>();
    private String bufGST = "";
    private String bufZDA = "";
    private String bufGGA = "";

    /**
     * Last nonzero differential age from a GGA; handleGGA writes it again when a sentence reports
     * age 0.
     */
    private double bufAge = 0.0;

    /**
     * ONCE_CALL is still false when these initializers run, so every flag starts false; each
     * handler sets its flag true only after a successful parse.
     */
    Boolean setGSA = ONCE_CALL;
    Boolean setGGA = ONCE_CALL;
    Boolean setGSV = ONCE_CALL;
    Boolean setGPGSV = ONCE_CALL;
    Boolean setGAGSV = ONCE_CALL;
    Boolean setGLGSV = ONCE_CALL;
    Boolean setBDGSV = ONCE_CALL;
    Boolean setZDA = ONCE_CALL;
    Boolean setGST = ONCE_CALL;
    int onceGetGGA = 0;

    /**
     * IMU frame filled by handleIMU: latitude double at 0, longitude at 8, roll, pitch and yaw
     * floats at 16, 20 and 24, a zero float at 28 and the status int at 32.
     */
    byte[] byteArrayIMU = new byte[36];
    ByteBuffer bufIMU = ByteBuffer.wrap(byteArrayIMU);

    /**
     * Position from the last IMU frame whose status was 2; handleGGA uses a nonzero value in place
     * of the GGA coordinate when Constants.ENABLE_IMU is set.
     */
    private double latIMU = 0.0;
    private double lngIMU = 0.0;
    /**
     * Whole seconds of the latest GGA time combined with the latest ZDA date, as computed in
     * handleGGA.
     */
    private int dutedateTimestamp = 0;

    /**
     * Set from the system id of GSA sentences in checkGSA; they are only ever set, never cleared,
     * in this class, and HandleNMEA's routing requires each active constellation's GSV to be
     * present.
     */
    private boolean activeGP = false;
    private boolean activeGL = false;
    private boolean activeGA = false;
    private boolean activeBD = false;

    /**
     * Becomes true after handleNMEASatsInfo emits a frame; from then on handleGSA stops calling
     * checkGSA.
     */
    private boolean CALL_CHECK_GSA = false;

    /**
     * Date from the most recent ZDA sentence; handleGGA needs it to build the timestamp and leaves
     * the timestamp unset while it is null.
     */
    private Date zdaDate = null;

    /**
     * Only the key "satsinfo" is ever used and the default size counts entries, so this holds at
     * most one frame and size() is 0 or 1.
     */
    LruCache<String, byte[]> resultSatsInfo = new LruCache<String, byte[]>(1024);
    /**
     * Long-lived parser for the sats-info path; handleNMEASatsInfo replaces it with a fresh
     * instance after each emitted frame so the next frame starts with an empty buffer.
     */
    private HandleNMEA hSatsInfo = new HandleNMEA();

    public HandleData(Context context) {
        this.context = context;
    }

    /**
     * Keeps both forms of the input: the hex text for prefix checks and the raw bytes for numeric
     * decoding.
     */
    public void setData(byte[] d) {
        data = TextUtil.toHexString(d);
        dataByte = d;
    }

    @Nullable
    public File checkExistFolder(String folderName) {
        // Builds the path under the public Documents directory without checking that it exists.
        File documentsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        return new File(documentsFolder, folderName);
    }

    @Nullable
    public File checkExistFile(String fileName) {
        // Resolves the file inside the folder named by Constants.HIRO_FOLDER_NAME; the file may
        // not exist.
        File dataFolder = checkExistFolder(Constants.HIRO_FOLDER_NAME);
        return new File(dataFolder, fileName);
    }

    /**
     * Returns the whole file as UTF-8 text, or an empty string below API 26 (where
     * java.nio.file.Files is not available) or when reading fails for any reason, such as a
     * missing file.
     */
    public String readLicenseFile() {
        String fileContent = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                File file = checkExistFile(Constants.HIRO_File_NAME);
                fileContent = new String(Files.readAllBytes(Objects.requireNonNull(file).toPath()), StandardCharsets.UTF_8);
            }
        } catch (Exception exception) {
        }
        return fileContent;
    }

    /**
     * ONCE_CALL_NMEA is true while a chunk is being processed; the HandleNMEA constructor clears
     * it when it finishes, and the rejecting branch clears it here.
     */
    public void handleNMEA(String data) {
        Constants.ONCE_CALL_NMEA = true;
        Log.e("TAGSAVELIST3", "receive: " + data);
        // Drops chunks that carry BeiDou GSV but none of GGA, GST, GSA or ZDA, and chunks
        // containing the receiver's "not valid data" marker; only the constructor call below does
        // any work, the new object is not kept.
        if ((data.contains("BDGSV") && !data.contains("GGA") && !data.contains("GST") && !data.contains("GSA") && !data.contains("ZDA") && !data.contains("ZDA")) || data.contains("not valid data")) {
            Log.e("TAGSAVELIST3", "not valid data");
            Constants.ONCE_CALL_NMEA = false;
        } else {
            new HandleNMEA(data);
        }
    }

    /**
     * Sats-info path, step one: buffers GGA, ZDA, GSA and GST text and parses GSA and NTR;
     * satellites then arrive through handleSATS_INFO before convertSATS_INFO_NMEA emits the frame.
     */
    public void handleSATS_INFO_NMEA(String data) {
        hSatsInfo.recognizeSatsInfoNMEA(data);
    }

    public void convertSATS_INFO_NMEA(int allSatelliteInView) {
        hSatsInfo.handleNMEASatsInfo(allSatelliteInView);
    }

    /**
     * Resends the last cached sats-info frame with a refreshed position and timestamp when no new
     * satellite list is ready.
     */
    public void convertSATS_INFO_NMEA_cache() {
        hSatsInfo.handleNMEASatsInfoCache();
    }

    public void handleSATS_INFO(SatInfo satInfo, int size) {
        hSatsInfo.handleSatsInfo(satInfo, size);
    }

    /**
     * Both helpers move the position to an absolute offset before writing, so callers never depend
     * on where a previous write left the position; an offset past the buffer's end throws.
     */
    private void putByte(ByteBuffer bufBinStatus, int offset, byte value) {
        bufBinStatus.position(offset);
        bufBinStatus.put(value);
    }

    private void putByteArray(ByteBuffer bufBinStatus, int offset, byte[] array) {
        bufBinStatus.position(offset);
        bufBinStatus.put(array);
    }


    /**
     * One instance builds one status frame: it owns the byte buffer, the write cursor lastIndex
     * and the satellite counters, while the sentence caches and flags it reads are the outer
     * HandleData fields.
     */
    private class HandleNMEA {
        /**
         * Scratch values for the satellite and DOP fields currently being written; each is
         * narrowed to a signed byte, so values above 127 wrap.
         */
        byte constelation_count,
                constelation_id,
                nSats,
                prn,
                ela,
                snrL1,
                snrL2,
                snrL5,
                used,
                pdop = new Integer(0).byteValue(),
                hdop = new Integer(0).byteValue(),
                vdop = new Integer(0).byteValue();

        byte[] age = null;

        byte tracked = new Integer(0).byteValue(),
                inView = new Integer(0).byteValue();

        byte quality = new Integer(0).byteValue();
        byte[] alt_elipsoid = null,
                lat = null,
                lng = null,
                lat_err = null,
                lng_err = null,
                alt_err = null,
                timestamp = null,
                azi = null;

        /**
         * countAllSats and countTrackedSats feed bytes 6 and 5 of the frame; countConstelation
         * feeds byte 44.
         */
        int countConstelation = 0, countAllSats = 0, countTrackedSats = 0;
        /**
         * Constellation ids by index: GPS 0, GLONASS 1, Galileo 2, BeiDou 3, chosen by header in
         * handleGSV and by system name in handleSatsInfo.
         */
        int[] idConstelation = {0, 1, 2, 3};

        Time time = new Time();

        /**
         * Frame layout, little-endian: bytes 0-2 PDOP, HDOP, VDOP times ten; 3-4 age; 5 used
         * count; 6 in-view count; 7 fix quality; 8-11 ellipsoidal height; 12-19 latitude; 20-27
         * longitude; 28-39 latitude, longitude and altitude errors; 40-43 timestamp; 44
         * constellation count; from 45 the constellation blocks.
         */
        byte[] byteArrayBinStatus = new byte[1024];
        ByteBuffer bufBinStatus = ByteBuffer.wrap(byteArrayBinStatus);

        /**
         * Base-station frame filled by handleNTR at offsets 143 to 163 and sent with type 0x83;
         * the other bytes stay zero.
         */
        byte[] byteArrayStationInfo = new byte[180];
        ByteBuffer bufBinStationInfo = ByteBuffer.wrap(byteArrayStationInfo);
        /**
         * Index of the last byte written in the satellite area; writers pre-increment it, so the
         * first constellation id lands at 45.
         */
        int lastIndex = 44;
        double latCheck = 0.0;
        double lngCheck = 0.0;

        /**
         * Fix quality of the last GPGGA parsed by checkQuality, or -1 when the chunk has none that
         * parses.
         */
        private int qualityFix = -1;

        /**
         * Used for hSatsInfo, where sentences arrive through recognizeSatsInfoNMEA and
         * handleSatsInfo instead of one chunk.
         */
        public HandleNMEA() {
        }

        /**
         * Runs the whole pipeline for one chunk: classify it as complete (online) or partial
         * (cache), fill the frame, then decide whether to send it.
         */
        public HandleNMEA(String data) {

            // qualityFix must be known before the routing test below, which treats fix quality 4
            // differently.
            checkQuality(data);
            if (checkSatellite()) {
                // Online needs GGA, some GSV and every active constellation's GSV; with quality 4
                // (RTK fixed in the GGA standard) it also needs all four GSV types together,
                // because each checkExist call is then false.
                if (data.contains("GSV")
                        && (qualityFix != 4 || (!checkExistGA(data) && !checkExistBD(data) && !checkExistGL(data) && !checkExistGP(data)))
                        && data.contains("GGA")
                        && (!activeGP || data.contains("GPGSV"))
                        && (!activeGA || data.contains("GAGSV"))
                        && (!activeGL || data.contains("GLGSV"))
                        && (!activeBD || data.contains("BDGSV"))) {
                    Log.e("TAGonline", "HandleNMEA online : " + data);
                    // Runs before setDataOnline so correctBDGSV is already known when the send
                    // condition below is checked.
                    if (activeBD) {
                        checkMsgBDGSV(data);
                    }
                    setDataOnline(data);
                } else {
                    Log.e("TAGonline", "HandleNMEA offline: " + data);
                    // A partial chunk rebuilds the frame from the sentences stored by the last
                    // complete chunk.
                    setDataCache(data);
                }
            } else if (data.contains("GSV")
                    && (!activeGP || data.contains("GPGSV"))
                    && (!activeGA || data.contains("GAGSV"))
                    && (!activeGL || data.contains("GLGSV"))
                    && (!activeBD || data.contains("BDGSV"))
                    && data.contains("GGA")) {
                Log.e("TAGoffline", "HandleNMEA online : " + data);
                if (activeBD) {
                    checkMsgBDGSV(data);
                }
                setDataOnline(data);
            } else {
                Log.e("TAGoffline", "HandleNMEA offline: " + data);
                setDataCache(data);
            }

            // Counters are written after parsing because the satellite handlers only learn them
            // while appending records; byteValue wraps counts above 127.
            putByte(bufBinStatus, 44, new Integer(countConstelation).byteValue());
            inView = new Integer(countAllSats).byteValue();
            putByte(bufBinStatus, 6, inView);
            tracked = new Integer(countTrackedSats).byteValue();
            putByte(bufBinStatus, 5, tracked);
            byte[] a = bufBinStatus.array();

            Log.e("TAGBOLSET", "HandleNMEA: " + setGGA + ", gsv " + setGSV);
            // In radio-base mode the frame is built but never sent.
            if (!Constants.RADIO_BASE_ENABLE) {
                // A frame is skipped when GGA, GSA, GST and ZDA all parsed but quality is 0;
                // quality here is the byte written by handleGGA, not qualityFix.
                if (setZDA && setGGA && setGST && setGSA && quality == 0) {
                    Log.e("TAGSORRY", "HandleNMEA: exception");
                } else {

                    if (quality == 4) {
                        // For quality 4 every GSV flag must be set and both counts nonzero; the
                        // flags come from recognizeNMEA, so a cache-routed chunk does not pass
                        // here.
                        if (setGGA && setGPGSV && setGAGSV && setGLGSV && setBDGSV && countAllSats != 0 && countTrackedSats != 0) {
                            Converter.convertData(0xd4, a, null);
                        }
                    } else {

                        // Each constellation's GSV must be present exactly when it is active, and
                        // BeiDou also needs its last message (correctBDGSV); for example active GP
                        // and GA with GPGSV, GAGSV and GGA present and no GLGSV or BDGSV passes.
                        if (data.contains("GGA") && ((activeGP && data.contains("GPGSV")) || (!activeGP && !data.contains("GPGSV")))
                                && ((activeGA && data.contains("GAGSV")) || (!activeGA && !data.contains("GAGSV")))
                                && ((activeGL && data.contains("GLGSV")) || (!activeGL && !data.contains("GLGSV")))
                                && ((activeBD && correctBDGSV && data.contains("BDGSV")) || (!activeBD && !data.contains("BDGSV")))) {
                            Converter.convertData(0xd4, a, null);
                            Log.e("TAGCORRECTGSVNMEA", "acitivate : " + correctBDGSV + ", nmea " + data);
                        }
                    }
                }
            }

            // Clears the flag set by handleNMEA even when nothing was sent.
            Constants.ONCE_CALL_NMEA = false;
        }


        /**
         * True only when Converter reports all four constellations enabled.
         */
        private Boolean checkSatellite() {
            return (Converter.getSatBd() && Converter.getSatGl() && Converter.getSatGa() && Converter.getSatGp());
        }

        private Boolean checkSatBD() {
            return (Converter.getSatBd());
        }

        private Boolean checkSatGL() {
            return (Converter.getSatGl());
        }

        private Boolean checkSatGa() {
            return (Converter.getSatGa());
        }

        private Boolean checkSatGp() {
            return (Converter.getSatGp());
        }

        /**
         * True when this talker's GSV is present and at least one of the other three is missing;
         * with GPGSV, GAGSV, GLGSV and BDGSV all present every checkExist call returns false.
         */
        private Boolean checkExistGP(String data) {
            return (data.contains("GPGSV") && (!data.contains("GAGSV") || !data.contains("GLGSV") || !data.contains("BDGSV")));
        }

        private Boolean checkExistGL(String data) {
            return (data.contains("GLGSV") && (!data.contains("GAGSV") || !data.contains("GPGSV") || !data.contains("BDGSV")));
        }

        private Boolean checkExistGA(String data) {
            return (data.contains("GAGSV") && (!data.contains("GPGSV") || !data.contains("GLGSV") || !data.contains("BDGSV")));
        }

        private Boolean checkExistBD(String data) {
            return (data.contains("BDGSV") && (!data.contains("GPGSV") || !data.contains("GLGSV") || !data.contains("GAGSV")));
        }


        /**
         * Rebuilds into this instance's fresh buffer from text stored by earlier chunks; GSV
         * replay uses trackedSatellite as left by earlier GSA handling, because bufGSA is replayed
         * only after the satellites.
         */
        private void setDataCache(String data) {
            Log.e("TAGSAVELIST4", "receive: " + data);
            // At most one of these two GGA replays runs, since "GGA," implies "GGA"; the length
            // check matches the minimum recognizeNMEA required before storing.
            if (!data.contains("GGA") && !bufGGA.isEmpty() && bufGGA.length() >= 84) {
                Log.e("TAGGGABUF", "HandleNMEA1: " + bufGGA);
                handleGGA(bufGGA, null);
            }
            if (data.contains("GGA,")) {
                if (!bufGGA.isEmpty()) {

                    Log.e("TAGGGABUF", "HandleNMEA5: " + bufGGA);
                }

                if (bufGGA.length() >= 84 && !bufGGA.isEmpty()) {
                    Log.e("TAGGGABUFERT", "HandleNMEA3: " + data);
                    Log.e("TAGGGABUF", "HandleNMEA2: " + bufGGA);
                    handleGGA(bufGGA, null);
                }

            }

            // Each try wraps a whole loop, so one sentence that fails to parse skips the remaining
            // sentences of that constellation.
            if (!gpGsvList.isEmpty()) {
                try {
                    for (String s : gpGsvList) {
                        Boolean[] signal = signalIdGP(s);
                        handleGSV(s, allSatelliteGP, trackedSatellite, signal[0], signal[1], signal[2]);
                        Log.e("TAGCACHE", "GPGSV: " + s);
                    }
                } catch (Exception e) {

                }
            }

            if (!gaGsvList.isEmpty()) {
                try {
                    for (String s : gaGsvList) {
                        Boolean[] signal = signalIdGA(s);
                        handleGSV(s, allSatelliteGA, trackedSatellite, signal[0], signal[1], signal[2]);
                        Log.e("TAGCACHE", "GAGSV: " + s);
                    }
                } catch (Exception e) {

                }
            }

            if (!glGsvList.isEmpty()) {
                try {
                    for (String s : glGsvList) {

                        Boolean[] signal = signalIdGL(s);
                        handleGSV(s, allSatelliteGL, trackedSatellite, signal[0], signal[1], signal[2]);
                        Log.e("TAGCACHE", "GLGSV: " + s);
                    }
                } catch (Exception e) {

                }
            }


            if (!bdGsvList.isEmpty()) {
                try {
                    for (String s : bdGsvList) {
                        Log.e("TAGCACHE", "BDGSV: " + s);
                        // The same minimum length recognizeNMEA applies, so fragments too short to
                        // be a GSV are skipped before parsing.
                        if (s.length() >= 31) {
                            Boolean[] signal = signalIdBD(s);
                            handleGSV(s, allSatelliteBD, trackedSatellite, signal[0], signal[1], signal[2]);
                        }
                    }
                } catch (Exception e) {

                }
            }

            // GSA and GST are replayed after the satellites, so their DOP and error bytes
            // overwrite the fixed header only.
            if (!bufGSA.isEmpty()) {
                Log.e("TAGCACHE", "GSA: " + bufGSA);
                handleGSA(bufGSA);
            }

            if (!bufGST.isEmpty()) {
                Log.e("TAGCACHE", "GST: " + bufGST);
                handleGST(bufGST);
            }
        }

        /**
         * A complete chunk replaces all cached state: lists, stored text, counters, cursor and
         * flags are reset before recognizeNMEA fills them again.
         */
        private void setDataOnline(String data) {
            Log.e("TAGSAVELI32", "receive: " + data);
            allSatelliteGP.clear();
            allSatelliteGL.clear();
            allSatelliteGA.clear();
            allSatelliteBD.clear();
            trackedSatellite.clear();

            gpGsvList.clear();
            glGsvList.clear();
            gaGsvList.clear();
            bdGsvList.clear();

            bufGSA = "";
            bufZDA = "";
            bufGST = "";
            bufGGA = "";

            countAllSats = 0;
            countTrackedSats = 0;
            lastIndex = 44;

            setGGA = false;
            setZDA = false;
            setGSA = false;
            setGSV = false;
            setGPGSV = false;
            setGLGSV = false;
            setGAGSV = false;
            setBDGSV = false;
            setGST = false;

            Log.e("TAGSAVELIST5", "receive: " + HandleData.this.data);
            recognizeNMEA(data);
        }


        /**
         * Splitting on '$' removes the sign from every fragment, so each handler puts it back;
         * every fragment is tested against every sentence type, not only the first match.
         */
        private void recognizeNMEA(String data) {

            String[] str = data.split("\\$");
            Log.e("TAGSAVELIST6", "receive: " + data.replaceAll("\\s", ""));
            Log.e("TAGSAVELIST7", "receive: " + str.length);
            for (int ll = 0; ll < str.length; ll++) {
                // Only GPGGA is accepted here; the length minimums reject fragments too short to
                // hold the fields the handlers read.
                if (str[ll].contains("GPGGA,") && str[ll].length() >= 84) {
                    try {

                        Log.e("TAGSTR", "handleNMEA: " + str[ll].toString());
                        String testNEMA = "$" + str[ll].toString().replaceAll("\\s", "");


                        // Keeps text up to the asterisk plus two checksum characters and drops
                        // anything after it; without an asterisk indexOf gives -1 and only two
                        // characters remain, which handleGGA's length check skips.
                        String gga_nmea = testNEMA.substring(0, testNEMA.indexOf("*") + 3);

                        // Stored before parsing so setDataCache can replay the GGA for later
                        // partial chunks.
                        bufGGA = gga_nmea;
                        handleGGA(gga_nmea, null);

                        Log.e("TAGCORRECTGSA", "correct gga: " + gga_nmea);

                    } catch (Exception e) {

                    }

                }

                if (str[ll].contains("ZDA,") && str[ll].length() >= 32) {
                    try {


                        Log.e("TAGSTR", "handleNMEA: " + str[ll].toString());
                        String testNEMA = "$" + str[ll].toString().replaceAll("\\s", "");
                        String zda_nmea = testNEMA.substring(0, testNEMA.indexOf("*") + 3);
                        Log.e("TAGCORRECTGSA", "correct zda: " + zda_nmea);
                        bufZDA = zda_nmea;
                        // The date saved here is used by the next handleGGA call, which may be in
                        // a later chunk because GGA fragments are handled first within a fragment.
                        handleZDA(time, bufZDA);

                    } catch (Exception e) {

                    }

                }

                if (str[ll].contains("GSA,") && str[ll].length() >= 43) {
                    try {

                        Log.e("TAGSTR", "handleNMEA: " + str[ll].toString());
                        String testNEMA = "$" + str[ll].toString().replaceAll("\\s", "");

                        // The whole fragment is stored uncut; handleGSA does its own cut at the
                        // asterisk. Only the last GSA of a chunk is kept, though every one is
                        // parsed.
                        if (testNEMA.contains("GSA,")) {
                            bufGSA = testNEMA;
                        }

                        handleGSA(testNEMA);

                    } catch (Exception e) {

                    }

                }

                if (str[ll].contains("GPGSV,") && str[ll].length() >= 31) {
                    try {
                        // The flag is set before parsing, so it stays true even when the sentence
                        // fails to parse.
                        setGPGSV = true;
                        Log.e("TAGSTR", "handleNMEA: " + str[ll].toString());
                        String testNEMA = "$" + str[ll].toString().replaceAll("\\s", "");
                        String gpgsv_nmea = testNEMA.substring(0, testNEMA.indexOf("*") + 3);

                        // Fragments containing "OK" are parsed but not stored for replay.
                        if (!gpgsv_nmea.contains("OK")) {
                            gpGsvList.add(gpgsv_nmea);
                        }

                        Boolean[] signal = signalIdGP(gpgsv_nmea);
                        handleGSV(gpgsv_nmea, allSatelliteGP, trackedSatellite, signal[0], signal[1], signal[2]);

                    } catch (Exception e) {
                        Log.e("TAGTESTNEMAQwsa2", "ROOT GPGSV: ecveption");
                    }

                }

                // No try block: handleGST catches its own errors, and building the string cannot
                // fail.
                if (str[ll].contains("GST,")) {

                    String testNEMA = "$" + str[ll].toString().replaceAll("\\s", "");

                    if (testNEMA.contains("GST,")) {
                        bufGST = testNEMA;
                    }

                    handleGST(testNEMA);
                }

                if (str[ll].contains("GAGSV,") && str[ll].length() >= 31) {
                    try {
                        setGAGSV = true;
                        Log.e("TAGSTR", "handleNMEA: " + str[ll].toString());
                        String testNEMA = "$" + str[ll].toString().replaceAll("\\s", "");
                        String gagsv_nmea = testNEMA.substring(0, testNEMA.indexOf("*") + 3);
                        gaGsvList.add(gagsv_nmea);
                        Boolean[] signal = signalIdGA(gagsv_nmea);
                        handleGSV(gagsv_nmea, allSatelliteGA, trackedSatellite, signal[0], signal[1], signal[2]);

                    } catch (Exception e) {
                        Log.e("TAGTESTNEMAQwsa2", "ROOT GAGSV: ecveption");
                    }

                }
                if (str[ll].contains("GLGSV,") && str[ll].length() >= 31) {
                    try {
                        setGLGSV = true;
                        Log.e("TAGSTR", "handleNMEA: " + str[ll].toString());

                        String testNEMA = "$" + str[ll].toString().replaceAll("\\s", "");
                        String glgsv_nmea = testNEMA.substring(0, testNEMA.indexOf("*") + 3);
                        glGsvList.add(glgsv_nmea);
                        Boolean[] signal = signalIdGL(glgsv_nmea);
                        handleGSV(glgsv_nmea, allSatelliteGL, trackedSatellite, signal[0], signal[1], signal[2]);

                    } catch (Exception e) {
                        Log.e("TAGTESTNEMAQwsa2", "ROOT GLGSV: ecveption");
                    }

                }
                if (str[ll].contains("BDGSV,") && str[ll].length() >= 31) {
                    try {

                        setBDGSV = true;
                        String testNEMA = "$" + str[ll].toString().replaceAll("\\s", "");
                        // The index is taken in the fragment without its '$', so +4 here reaches
                        // the same end as +3 in testNEMA when no whitespace precedes the asterisk.
                        String bdgsv_nmea = testNEMA.substring(0, ((str[ll].indexOf("*")) + 4));
                        Log.e("TAGSTR2564", "handleNMEA: " + bdgsv_nmea);

                        Log.e("TAGSTR", "handleNMEA: " + bdgsv_nmea);
                        Log.e("TAGSTR3", "handleNMEA: " + bdgsv_nmea);

                        bdGsvList.add(bdgsv_nmea);
                        Boolean[] signal = signalIdBD(bdgsv_nmea);
                        handleGSV(bdgsv_nmea, allSatelliteBD, trackedSatellite, signal[0], signal[1], signal[2]);

                    } catch (Exception e) {
                        Log.e("TAGTESTNEMAQwsa2", "ROOT BDGSV: ecveption");
                    }

                }

                // Base-station sentences produce their own frame immediately, independent of the
                // status frame.
                if (str[ll].contains("NTR,")) {
                    String testNEMA = "$" + str[ll].toString().replaceAll("\\s", "");
                    Log.e("TAGGPNTRDIS", "handleNTR: dis " + testNEMA);
                    handleNTR(testNEMA);
                }
            }
        }

        /**
         * Sats-info counterpart of recognizeNMEA: it only stores GGA, ZDA, GSA and GST text (GSA
         * and NTR are also handled now); GGA, ZDA and GST are parsed later by handleNMEASatsInfo.
         */
        private void recognizeSatsInfoNMEA(String data) {

            String[] str = data.split("\\$");
            Log.e("TAGSAVELIST6", "receive: " + data.replaceAll("\\s", ""));
            Log.e("TAGSAVELIST7", "receive: " + str.length);
            for (int ll = 0; ll < str.length; ll++) {
                if (str[ll].contains("GPGGA,") && str[ll].length() >= 84) {
                    try {

                        Log.e("TAGSTR", "handleNMEA: " + str[ll].toString());
                        String testNEMA = "$" + str[ll].toString().replaceAll("\\s", "");


                        String gga_nmea = testNEMA.substring(0, testNEMA.indexOf("*") + 3);

                        bufGGA = "";
                        bufGGA = gga_nmea;

                        Log.e("TAGCORRECTGSA", "correct gga: " + gga_nmea);

                    } catch (Exception e) {

                    }

                }

                if (str[ll].contains("ZDA,") && str[ll].length() >= 32) {
                    try {


                        Log.e("TAGSTR", "handleNMEA: " + str[ll].toString());
                        String testNEMA = "$" + str[ll].toString().replaceAll("\\s", "");
                        String zda_nmea = testNEMA.substring(0, testNEMA.indexOf("*") + 3);
                        Log.e("TAGCORRECTGSA", "correct zda: " + zda_nmea);
                        bufZDA = "";
                        bufZDA = zda_nmea;

                    } catch (Exception e) {

                    }

                }

                if (str[ll].contains("GSA,") && str[ll].length() >= 43) {
                    try {

                        Log.e("TAGSTR", "handleNMEA: " + str[ll].toString());
                        String testNEMA = "$" + str[ll].toString().replaceAll("\\s", "");

                        if (testNEMA.contains("GSA,")) {
                            bufGSA = "";
                            bufGSA = testNEMA;
                        }

                        handleGSA(testNEMA);

                    } catch (Exception e) {

                    }

                }


                if (str[ll].contains("GST,")) {

                    String testNEMA = "$" + str[ll].toString().replaceAll("\\s", "");

                    if (testNEMA.contains("GST,")) {
                        bufGST = "";
                        bufGST = testNEMA;
                    }
                }

                if (str[ll].contains("NTR,")) {
                    String testNEMA = "$" + str[ll].toString().replaceAll("\\s", "");
                    Log.e("TAGGPNTRDIS", "handleNTR: dis " + testNEMA);
                    handleNTR(testNEMA);
                }
            }
        }

        /**
         * Final step of the sats-info path, after handleSatsInfo has appended every satellite;
         * allSatelliteInView is only logged.
         */
        public void handleNMEASatsInfo(int allSatelliteInView) {

            // GGA before ZDA, so the timestamp uses the date from a ZDA handled earlier.
            handleGGA(bufGGA, null);
            handleZDA(time, bufZDA);
            handleGST(bufGST);

            putByte(bufBinStatus, 44, new Integer(countConstelation).byteValue());
            inView = new Integer(countAllSats).byteValue();
            Log.e("TAGNUMBERALLSATS", "handleNMEASatsInfo: " + inView + ", " + allSatelliteInView);
            putByte(bufBinStatus, 6, inView);
            tracked = new Integer(countTrackedSats).byteValue();
            putByte(bufBinStatus, 5, tracked);
            lastIndex = 44;
            // The remaining lines still write to this instance's buffer; the replacement starts
            // empty for the next frame.
            hSatsInfo = new HandleNMEA();


            // Nothing is sent unless a GGA was stored and at least one satellite was counted; then
            // the set flags and tracked ids are cleared for the next round.
            if (!bufGGA.isEmpty() && countAllSats != 0) {

                byte[] a = bufBinStatus.array();
                // The backing array itself is cached, so handleNMEASatsInfoCache later refreshes
                // these same bytes.
                resultSatsInfo.put("satsinfo", a);

                Log.e("TAGSIZECACHELRU", "lru2: " + resultSatsInfo.size());

                Converter.convertData(0xd4, a, null);
                setGGA = false;
                setZDA = false;
                setGSA = false;
                setGST = false;
                setGSV = false;
                trackedSatellite.clear();


                countAllSats = 0;
                countTrackedSats = 0;

                // Stops checkGSA calls through CALL_CHECK_GSA and raises the global flag for other
                // parts of the app.
                Constants.CHECK_GSA_SATS_INFO = true;
                CALL_CHECK_GSA = true;
            }
        }

        private void handleNMEASatsInfoCache() {

            Log.e("TAGSIZECACHELRU", "lru1: " + resultSatsInfo.size());

            // Does nothing until handleNMEASatsInfo has cached one frame.
            if (resultSatsInfo.size() > 0) {
                ByteBuffer localByteBuffer = ByteBuffer.wrap(resultSatsInfo.get("satsinfo"));

                // handleGGA writes the new age, quality, height, position and timestamp into the
                // cached bytes while the satellite section stays as cached.
                handleGGA(bufGGA, localByteBuffer);
                handleZDA(time, bufZDA);

                Converter.convertData(0xd4, localByteBuffer.array(), null);
                Log.e("TAGSIZECACHELRU", "lru: " + resultSatsInfo.size() + ", get " + resultSatsInfo.get("satsinfo").length);
            }

        }

        /**
         * Appends one 8-byte satellite record: prn, elevation, two-byte azimuth, L1, L2 and L5
         * SNR, used flag; the constellation header is written only when
         * Constants.ONCE_CONSTELLATION is true.
         */
        private void handleSatsInfo(SatInfo satInfo, int allSatelliteInView) {

            Log.e("TAGHANDLESATS_INFO", "handleSATS_INFO: " + lastIndex);

            setGSV = true;
            // The caller sets Constants.ONCE_CONSTELLATION before the first satellite of each
            // constellation; it is cleared here so the id and count are written once per
            // constellation.
            if (Constants.ONCE_CONSTELLATION) {
                countConstelation = countConstelation + 1;
                if (satInfo.getSysStatus().equals("GPS")) {
                    Log.e("TAGGPNU", "handleGSV: isGp");
                    constelation_id = new Integer(idConstelation[0]).byteValue();
                } else if (satInfo.getSysStatus().equals("GAL")) {
                    Log.e("TAGGPNU", "handleGSV: isGa");
                    constelation_id = new Integer(idConstelation[2]).byteValue();
                } else if (satInfo.getSysStatus().equals("GLONASS")) {
                    Log.e("TAGGPNU", "handleGSV: isGl");
                    constelation_id = new Integer(idConstelation[1]).byteValue();
                } else if (satInfo.getSysStatus().equals("BDS")) {
                    Log.e("TAGGPNU", "handleGSV: isBD");
                    constelation_id = new Integer(idConstelation[3]).byteValue();
                }

                putByte(bufBinStatus, ++lastIndex, constelation_id);
                countAllSats += allSatelliteInView;
                Log.e("TAGGPNUwewqe", "handleGSV: " + allSatelliteInView);
                putByte(bufBinStatus, ++lastIndex, new Integer(allSatelliteInView).byteValue());

                Constants.ONCE_CONSTELLATION = false;
            }

            // get(0) throws IndexOutOfBoundsException when a satellite has no SNR entries.
            String formatL1 = satInfo.getSnrInfo().get(0).getFreqStatus();
            int enl1 = satInfo.getSnrInfo().get(0).getSnr();


            if (satInfo.getSysStatus().equals("GLONASS")) {
                // GLONASS ids are shifted before being stored, for example id 5 becomes prn 32;
                // other systems keep their id.
                prn = new Integer(satInfo.getId() + 27).byteValue();
            } else {
                prn = new Integer(satInfo.getId()).byteValue();
            }

            Log.e("TAGFGHJKL2", "prn: " + prn + ", real " + satInfo.getId());
            putByte(bufBinStatus, ++lastIndex, prn);
            Log.e("TAGIndex", "index1: first " + lastIndex);
            ela = new Integer(satInfo.getElevation()).byteValue();
            Log.e("TAGFGHJKL45", "ela after: " + ela + ", real " + satInfo.getElevation());
            putByte(bufBinStatus, ++lastIndex, ela);
            // The azimuth is written as a little-endian short, so 270 degrees becomes bytes 0x0E
            // 0x01.
            azi = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) (satInfo.getAzimuth())).array();
            Log.e("TAGAzi", "azi: " + ByteBuffer.wrap(azi).get() + ", len " + azi.length);
            Log.e("TAGIndex", "index1: " + ++lastIndex);
            putByteArray(bufBinStatus, lastIndex, azi);

            snrL1 = new Integer(0).byteValue();
            snrL2 = new Integer(0).byteValue();
            snrL5 = new Integer(0).byteValue();

            // Bands are folded into three slots: L1, B1 and E1 to the first, L2, B2 and E2 to the
            // second, L5, B5 and E5 to the third; unlisted bands leave a slot at 0.
            for (int a = 0; a < satInfo.getSnrInfo().size(); a++) {
                switch (satInfo.getSnrInfo().get(a).getFreqStatus()) {
                    case "L1":
                        snrL1 = new Integer(satInfo.getSnrInfo().get(a).getSnr()).byteValue();
                        break;
                    case "L2":
                        snrL2 = new Integer(satInfo.getSnrInfo().get(a).getSnr()).byteValue();
                        break;
                    case "L5":
                        snrL5 = new Integer(satInfo.getSnrInfo().get(a).getSnr()).byteValue();
                        break;
                    case "B1":
                        snrL1 = new Integer(satInfo.getSnrInfo().get(a).getSnr()).byteValue();
                        break;
                    case "B2":
                        snrL2 = new Integer(satInfo.getSnrInfo().get(a).getSnr()).byteValue();
                        break;
                    case "B5":
                        snrL5 = new Integer(satInfo.getSnrInfo().get(a).getSnr()).byteValue();
                        break;
                    case "E1":
                        snrL1 = new Integer(satInfo.getSnrInfo().get(a).getSnr()).byteValue();
                        break;
                    case "E2":
                        snrL2 = new Integer(satInfo.getSnrInfo().get(a).getSnr()).byteValue();
                        break;
                    case "E5":
                        snrL5 = new Integer(satInfo.getSnrInfo().get(a).getSnr()).byteValue();
                        break;
                    default:
                        break;
                }
            }

            // the azimuth occupies two bytes
            lastIndex += 2;
            // Trace for a first record after a header at 45 and 46: prn 47, elevation 48, azimuth
            // 49-50, then SNRs 51-53 and used 54.
            putByte(bufBinStatus, lastIndex, snrL1);

            putByte(bufBinStatus, ++lastIndex, snrL2);

            putByte(bufBinStatus, ++lastIndex, snrL5);

            Boolean isUsedBoolean = false;
            for (int i = 0; i < trackedSatellite.size(); i++) {

                // GSA ids are two-digit text, so prn 5 is compared as "05"; every match also adds
                // one to countTrackedSats.
                String send = String.valueOf(prn);
                if (prn < 10) {
                    send = 0 + String.valueOf(prn);
                }

                Log.e("TAGRFVHBG", "all: " + send + " track " + trackedSatellite.get(i));

                if (send.equals(trackedSatellite.get(i))) {
                    countTrackedSats++;
                    isUsedBoolean = true;
                    Log.e("TAGISUSED", "handleNMEA: " + isUsedBoolean);
                }
            }

            if (isUsedBoolean) {
                used = new Integer(1).byteValue();
            } else {
                used = new Integer(0).byteValue();
            }

            putByte(bufBinStatus, ++lastIndex, used);
            Log.e("TAGIndex", "index finish1:" + lastIndex);
        }

        /**
         * Only the last GPGGA in the chunk that parses sets qualityFix; errors leave the previous
         * value.
         */
        private void checkQuality(String data) {
            String[] str = data.split("\\$");

            for (int i = 0; i < str.length; i++) {
                if (str[i].contains("GPGGA,") && str[i].length() >= 84) {
                    try {

                        Log.e("TAGSTR", "handleNMEA: " + str[i].toString());
                        String testNEMA = "$" + str[i].toString().replaceAll("\\s", "");
                        GGASentence g = (GGASentence) SentenceFactory.getInstance().createParser(testNEMA);
                        qualityFix = g.getFixQuality().toInt();
                    } catch (Exception e) {

                    }
                }
            }
        }

        /**
         * The character before the asterisk is read as the GSA system id: 1 GPS, 2 GLONASS, 3
         * Galileo, 4 BeiDou; other values change nothing.
         */
        public void checkGSA(String data) {

            String[] str = data.split("\\$");

            for (int i = 0; i < str.length; i++) {
                if (str[i].contains("GSA,")) {

                    int index = str[i].indexOf("*");
                    String direction = str[i].substring(index - 1, index);

                    Log.e("TAGGSASAT", "checkGSA: " + str[i] + " active sats " + direction);

                    switch (direction) {
                        case "1":
                            activeGP = true;
                            break;
                        case "2":
                            activeGL = true;
                            break;
                        case "3":
                            activeGA = true;
                            break;
                        case "4":
                            activeBD = true;
                            break;
                    }
                }
            }

            // Passes the accumulated flags, including ones set by earlier chunks, since they are
            // never cleared here.
            Converter.storeSatellites(activeGP, activeGL, activeGA, activeBD);
            Log.e("TAGGSASAT", " checkGSA activiate: GP " + activeGP
                    + ", GL " + activeGL + ", GA " + activeGA + ", BD " + activeBD);
        }

        private boolean correctBDGSV = false;

        /**
         * True when any BDGSV fragment is the last of its group, for example total 3 and message
         * 3; fragments whose counts don't parse are ignored.
         */
        public void checkMsgBDGSV(String data) {
            correctBDGSV = false;
            String[] str = data.split("\\$");

            for (int i = 0; i < str.length; i++) {
                if (str[i].contains("BDGSV,")) {
                    try {

                        Log.e("TAGCORRECTBDGSV", "checkMsgBDGSV1: " + str[i]);
                        int messagesNum = Integer.parseInt(str[i].split(",")[1].toString());
                        int messageNum = Integer.parseInt(str[i].split(",")[2].toString());

                        Log.e("TAGCORRECTBDGSV", "checkMsgBDGSV2: " + messageNum + " = " + messagesNum);
                        if (messagesNum == messageNum) {
                            Log.e("TAGCORRECTBDGSV", "checkMsgBDGSV3: " + messageNum + " = " + messagesNum);
                            correctBDGSV = true;
                        }

                    } catch (Exception e) {

                    }

                }
            }


        }



        /**
         * Fills the header from one GGA sentence into bufBinStatus and, when given, also into a
         * cached frame; sentences shorter than 72 characters are ignored.
         */
        private void handleGGA(String testNEMA, @Nullable ByteBuffer localByteBuffer) {
            if (testNEMA.length() >= 72) {

                Log.e("TAGTESTNEMAQwsa", "ROOT: " + testNEMA);
                try {

                    GGASentence g = (GGASentence) SentenceFactory.getInstance().createParser(testNEMA);
                    Log.e("TAGTESTNEMAQwsa", "HandleNMEA0: " + testNEMA);
                    if (g != null) {

                        // The time field of this instance is replaced, so the value passed to
                        // handleZDA later is this GGA time.
                        time = g.getTime();
                        if (zdaDate != null) {

                            // convertTime returns milliseconds; its first ten digits are the whole
                            // seconds for a 13-digit value. Until a ZDA date exists, timestamp
                            // stays null and the write at offset 40 throws, leaving setGGA false
                            // after the other fields were written.
                            int key = Integer.parseInt(convertTime(zdaDate, time).toString().substring(0, 10));
                            dutedateTimestamp = key;
                            timestamp = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(key).array();
                        }

                        // An IMU position replaces each coordinate separately, only while it is
                        // nonzero and IMU use is enabled.
                        if (latIMU != 0 && Constants.ENABLE_IMU) {

                            Log.e("TAGUTMIMU", "handleGGA: imu lat " + latIMU);
                            lat = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(latIMU).array();
                        } else {
                            lat = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(g.getPosition().getLatitude()).array();
                        }

                        if (lngIMU != 0 && Constants.ENABLE_IMU) {

                            Log.e("TAGUTMIMU", "handleGGA: imu lat " + lngIMU);
                            lng = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(lngIMU).array();
                        } else {
                            lng = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(g.getPosition().getLongitude()).array();
                        }

                        // Field 11 of the GGA is the geoid separation; adding it to the altitude
                        // gives ellipsoidal height, for example 50.0 plus 20.5 gives 70.5.
                        Double undu = new Double(testNEMA.split(",")[11]);
                        alt_elipsoid = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(new Float(undu + g.getPosition().getAltitude())).array();
                        Log.e("TAGALTUNDU", "handleGGA: " + undu + " ,Alt " + g.getPosition().getAltitude() + ", sum " + new Float(undu + g.getPosition().getAltitude()));

                        try {
                            // A zero age reuses the last nonzero one; fractions are cut, so 2.7
                            // becomes 2. If reading the age throws, 0 is written.
                            if (g.getDgpsAge() != 0) {
                                bufAge = g.getDgpsAge();
                                age = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(new Double(g.getDgpsAge()).shortValue()).array();
                            } else {
                                age = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(new Double(bufAge).shortValue()).array();
                            }
                        } catch (Exception exception) {
                            age = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0).array();
                        }

                        // Runs once per app session, guarded by the global flag: with PPP on a
                        // nonzero age is posted as a pulse, otherwise an age between 0 and 3
                        // outside radio mode switches the network setting to GSM.
                        if (!Constants.GET_AGE_FIRST) {
                            Constants.GET_AGE_FIRST = true;
                            if (Constants.PPP_ON && g.getDgpsAge() != 0) {
                                EventBus.getDefault().post(new Events.CorrectionDataPulse((int) g.getDgpsAge()));
                            } else if (g.getDgpsAge() < 3 && g.getDgpsAge() != 0 && !Constants.RADIO_MODE) {
                                new SettingUtils(context).changeNetworkTypeValue(true);
                                com.solmevio.hctracker.Constants.GSM.INSTANCE.setGSM_ON(true);
                                EventBus.getDefault().post(new Events.StatusGSM(1));
                            }
                        }
                        Log.e("TAGQUA", "gsm: " + com.solmevio.hctracker.Constants.GSM.INSTANCE.getGSM_ON());
                        // Repeated on every GGA while GSM is on, so listeners keep receiving the
                        // status.
                        if (com.solmevio.hctracker.Constants.GSM.INSTANCE.getGSM_ON()){
                            EventBus.getDefault().post(new Events.StatusGSM(1));
                        }

                        // The same value is tested in the constructor's send condition.
                        quality = new Integer(g.getFixQuality().toInt()).byteValue();
                        Log.e("TAGQUA", "quality: " + g.getFixQuality().toInt());

                        // The cached frame receives the same fields at the same offsets as the
                        // live frame.
                        if (localByteBuffer != null) {

                            putByteArray(localByteBuffer, 3, age);
                            putByte(localByteBuffer, 7, quality);
                            putByteArray(localByteBuffer, 8, alt_elipsoid);
                            putByteArray(localByteBuffer, 12, lat);
                            putByteArray(localByteBuffer, 20, lng);
                            putByteArray(localByteBuffer, 40, timestamp);
                        }

                        putByteArray(bufBinStatus, 3, age);
                        putByte(bufBinStatus, 7, quality);
                        putByteArray(bufBinStatus, 8, alt_elipsoid);
                        putByteArray(bufBinStatus, 12, lat);
                        putByteArray(bufBinStatus, 20, lng);
                        putByteArray(bufBinStatus, 40, timestamp);

                        setGGA = true;
                    }


                } catch (Exception e) {
                    // Any failure marks GGA as not set, which the send checks read.
                    setGGA = false;
                    Log.e("TAGTESTNEMAQwsa2", "ROOT GGA: ecveption");
                }
            }
        }

        /**
         * Writes the latitude, longitude and altitude error estimates as floats at 28, 32 and 36;
         * a failed parse leaves those bytes and setGST unchanged.
         */
        private void handleGST(String testNEMA) {
            Log.e("TAGTESTHABDLE", "handleGST: " + testNEMA);
            try {

                GSTSentence g = (GSTSentence) SentenceFactory.getInstance().createParser(testNEMA);
                lat_err = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(new Float(g.getLatitudeError())).array();
                lng_err = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(new Float(g.getLongitudeError())).array();
                alt_err = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(new Float(g.getAltitudeError())).array();
                Log.e("TAGGSTERROR", "GST: " + g.getLatitudeError() + ", " + g.getLongitudeError() + ", " + g.getErrorEllipseOrientation());


                putByteArray(bufBinStatus, 28, lat_err);
                putByteArray(bufBinStatus, 32, lng_err);
                putByteArray(bufBinStatus, 36, alt_err);

                setGST = true;

            } catch (Exception e) {
                Log.e("TAGTESTNEMAQwsa2", "ROOT GST: ecveption");
            }
        }

        /**
         * Cuts the sentence at the checksum, updates active constellations and tracked ids, and
         * writes the three DOP bytes.
         */
        private void handleGSA(String testNEMA) {
            Log.e("TAGTESTHABDLE", "handleGSA: " + testNEMA);
            try {

                int id = testNEMA.indexOf("*");
                // The system id is read before cutting; it is only logged here, while checkGSA
                // reads it again itself.
                String SYS_ID1 = testNEMA.substring(id - 1, id);

                String strCorrect = testNEMA.substring(0, testNEMA.indexOf("*") + 3);
                Log.e("TAGCORRECTGSAsddsd", "correct gsa: " + SYS_ID1);
                GSASentence g = (GSASentence) SentenceFactory.getInstance().createParser(strCorrect);

                if (g != null) {

                    if (!CALL_CHECK_GSA) {
                        checkGSA(testNEMA);
                    }

                    // Ids are merged across GSA sentences of all systems; matching is by
                    // substring, so an existing "12" also counts as containing "2".
                    if (trackedSatellite.isEmpty()) {
                        trackedSatellite.addAll(Arrays.asList(g.getSatelliteIds()));
                    } else {
                        for (String id1 : g.getSatelliteIds()) {
                            if (checkDuplicateItemGSA(trackedSatellite, id1) == -1) {
                                trackedSatellite.add(id1);
                            }
                        }
                    }

                    // Each DOP is stored as a tenth-unit byte: 1.25 becomes 13 after rounding;
                    // values above 12.7 exceed 127 and wrap negative.
                    int pdo = (int) Math.round(g.getPositionDOP() * 10);
                    int hdo = (int) Math.round(g.getHorizontalDOP() * 10);
                    int vdo = (int) Math.round(g.getVerticalDOP() * 10);

                    pdop = new Integer(pdo).byteValue();
                    hdop = new Integer(hdo).byteValue();
                    vdop = new Integer(vdo).byteValue();

                    putByte(bufBinStatus, 0, pdop);
                    putByte(bufBinStatus, 1, hdop);
                    putByte(bufBinStatus, 2, vdop);

                    setGSA = true;
                }


            } catch (Exception e) {
                Log.e("TAGTESTNEMAQwsa2", "ROOT GSA: ecveption");
            }
        }

        /**
         * Called once per GSV message in order 1 to n of one talker: message 1 writes the
         * constellation id, all messages add satellites to allGSV, and message n writes the count
         * and every satellite record.
         */
        private void handleGSV(String testNMEA, List<SatelliteInfo> allGSV, List<String> tracked, Boolean isL1, Boolean isL2, Boolean isL5) {
            getGSV = true;
            setGSV = true;

            Log.e("TAGCHECKGSVHANDLE", "handleGSV: " + testNMEA);
            // Parsing happens outside any try here, so callers' try blocks catch the failures.
            GSVSentence g = (GSVSentence) SentenceFactory.getInstance().createParser(testNMEA);
            // The two characters after '$' are the talker, such as GP, GA, GL or BD, and select
            // the constellation id.
            String header = testNMEA.substring(1, 3);

            int countMsgs = Integer.parseInt(testNMEA.split(",")[1].toString());
            int currMsg = Integer.parseInt(testNMEA.split(",")[2].toString());

            Log.e("TAGheader", "countMsgs: " + countMsgs + ", curr " + currMsg + ", header " + header);

            if (currMsg == 1) {

                Log.e("TAGHEME2", "message1 : " + currMsg + ", header " + header);
                // Counted per group start, so a talker that sends two groups in one chunk is
                // counted twice.
                countConstelation = countConstelation + 1;
                if (header.contains("GP")) {
                    Log.e("TAGGPNU", "handleGSV: isGp");
                    constelation_id = new Integer(idConstelation[0]).byteValue();
                } else if (header.contains("GA")) {
                    Log.e("TAGGPNU", "handleGSV: isGa");
                    constelation_id = new Integer(idConstelation[2]).byteValue();
                } else if (header.contains("GL")) {
                    Log.e("TAGGPNU", "handleGSV: isGl");
                    constelation_id = new Integer(idConstelation[1]).byteValue();
                } else if (header.contains("BD")) {
                    Log.e("TAGGPNU", "handleGSV: isBD");
                    Log.e("TAGHEME7", "message1 : " + currMsg + ", header " + header);
                    constelation_id = new Integer(idConstelation[3]).byteValue();
                    Log.e("TAGHEME7", "message2 : " + currMsg + ", header " + header);

                }

                Log.e("TAGHEME6", "message1 : " + currMsg + ", header " + header);
                putByte(bufBinStatus, ++lastIndex, constelation_id);
                Log.e("TAGHEME6", "message2 : " + currMsg + ", header " + header);

                Log.e("TAGHEME5", "message3 : " + currMsg + ", header " + header);


            }

            if (currMsg <= countMsgs) {
                Log.e("TAGHEME4", "message : " + currMsg + ", header " + header);
                // Satellites already present by id are skipped, so repeated messages do not add
                // duplicates.
                if (allGSV.isEmpty()) {
                    allGSV.addAll(g.getSatelliteInfo());
                } else {
                    for (SatelliteInfo msgGsv : g.getSatelliteInfo()) {
                        if (checkDuplicateItem(allGSV, msgGsv) == -1) {
                            allGSV.add(msgGsv);
                        }
                    }
                }
            }

            Log.e("TAGHNGBG", "handleGSV: " + header + ", cur " + currMsg);
            // Records are written only at the last message, so a group missing its last message
            // adds the id byte but no count or records.
            if (currMsg == countMsgs) {
                Log.e("TAGInd2", "size " + allGSV.size() + ", header " + header);
                // A group of 2 satellites after an id at 45 writes count 2 at 46 and records at
                // 47-54 and 55-62.
                putByte(bufBinStatus, ++lastIndex, new Integer(allGSV.size()).byteValue());
                countAllSats = countAllSats + allGSV.size();


                for (int p = 0; p < allGSV.size(); p++) {


                    Log.e("TAGIndex", "index: first1 " + lastIndex + ", size : " + allGSV.size());
                    prn = new Integer(allGSV.get(p).getId()).byteValue();
                    Log.e("TAGFGHJKL2", "prn: " + prn + ", header " + header);
                    putByte(bufBinStatus, ++lastIndex, prn);
                    Log.e("TAGIndex", "index: first " + lastIndex);
                    ela = new Integer(allGSV.get(p).getElevation()).byteValue();
                    Log.e("TAGFGHJKL", "ela after: " + ela);


                    putByte(bufBinStatus, ++lastIndex, ela);
                    Log.e("TAGELACOMMON", "ela: " + ela + ", real: " + allGSV.get(p).getElevation() + ", index " + lastIndex);
                    Log.e("TAGIndex", "index: " + lastIndex);
                    azi = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) (allGSV.get(p).getAzimuth())).array();
                    Log.e("TAGAzi", "azi: " + ByteBuffer.wrap(azi).get() + ", len " + azi.length);
                    putByteArray(bufBinStatus, ++lastIndex, azi);
                    Log.e("TAGIndex", "index: " + lastIndex);

                    Log.e("TAGFGHJK4L", "azi after: " + ByteBuffer.wrap(azi).order(ByteOrder.LITTLE_ENDIAN).getShort() + ", real " + allGSV.get(p).getAzimuth());

                    Log.e("TAGNoise", "Noise: " + allGSV.get(p).getNoise());

                    if (isL1) {
                        snrL1 = new Integer(allGSV.get(p).getNoise()).byteValue();
                        Log.e("TAGHEDSWES", "prn : " + prn + "BDGSV: " + allGSV.get(p).getNoise() + ", header " + header);
                    } else {
                        // A sentence not carrying L1 writes 1, not 0, in the first SNR slot, while
                        // missing L2 and L5 write 0.
                        snrL1 = new Integer(1).byteValue();
                    }
                    Log.e("TAGFRD", "snr1: " + snrL1);

                    // the azimuth occupies two bytes
                    lastIndex += 2;
                    Log.e("TAGIndex", "index before: " + lastIndex);
                    putByte(bufBinStatus, lastIndex, snrL1);
                    Log.e("TAGIndex", "index after: " + lastIndex);

                    if (isL2) {
                        snrL2 = new Integer(allGSV.get(p).getNoise()).byteValue();
                    } else {
                        snrL2 = new Integer(0).byteValue();
                    }


                    Log.e("TAGFRD", "snr2: " + snrL2);
                    putByte(bufBinStatus, ++lastIndex, snrL2);
                    Log.e("TAGIndex", "index :" + lastIndex);

                    if (isL5) {
                        snrL5 = new Integer(allGSV.get(p).getNoise()).byteValue();
                    } else {
                        snrL5 = new Integer(0).byteValue();
                    }

                    Log.e("TAGFRD", "snr5: " + snrL5);
                    putByte(bufBinStatus, ++lastIndex, snrL5);
                    Log.e("TAGIndex", "index :" + lastIndex);

                    Boolean isUsedBoolean = false;
                    for (int i = 0; i < tracked.size(); i++) {
                        Log.e("TAGRFVHBG", "all: " + allGSV.get(p).getId() + " track " + tracked.get(i));
                        // A satellite is marked used when its id contains any tracked id, and each
                        // match adds one to countTrackedSats.
                        if (allGSV.get(p).getId().contains(tracked.get(i))) {
                            countTrackedSats++;
                            isUsedBoolean = true;
                            Log.e("TAGISUSED", "handleNMEA: " + isUsedBoolean);
                        }
                    }

                    if (isUsedBoolean) {
                        used = new Integer(1).byteValue();
                    } else {
                        used = new Integer(0).byteValue();
                    }
                    putByte(bufBinStatus, ++lastIndex, used);
                    Log.e("TAGIndex", "index finish:" + lastIndex);
                }

            }


        }

        /**
         * Only stores the date; the time argument is not used, and handleGGA combines the date
         * with the GGA time.
         */
        private void handleZDA(Time time, String testNMEA) {
            Log.e("TAGZDATEST", "handleZDA: " + testNMEA);
            try {

                ZDASentence g = (ZDASentence) SentenceFactory.getInstance().createParser(testNMEA);
                zdaDate = g.getDate();
                setZDA = true;
            } catch (Exception e) {
                Log.e("TAGTESTNEMAQwsa2", "ROOT ZDA: ecveption");
            }
        }

        /**
         * Builds and sends a base-station frame from a GPNTR sentence of at least 53 characters;
         * any parse failure is logged and nothing is sent.
         */
        private void handleNTR(String testNEMA) {
            Log.e("TAGGPNTRDIS", "handleNTR: not try " + testNEMA);
            try {

                if (testNEMA.length() >= 53) {
                    Log.e("TAGGPNTRDIS", "handleNTR: in try " + testNEMA);
                    String[] str = testNEMA.split(",");
                    if (str[0].contains("GPNTR")) {
                        byte base_status = new Integer(str[2]).byteValue();
                        byte[] base_age = new byte[2];
                        // When field 7 is the last one it carries the checksum, and the age is
                        // written as zero.
                        if (str[7].contains("*")) {
                            base_age[0] = 0x00;
                            base_age[1] = 0x00;
                        } else {
                            int a = new Integer(str[7]);
                            // This age is stored high byte first, unlike the little-endian values
                            // elsewhere: 300 becomes 0x01 0x2C.
                            byte[] age = new byte[]{(byte) (a >> 8), (byte) a};
                            base_age[0] = age[0];
                            base_age[1] = age[1];
                        }
                        Log.e("TAGGPNTRDIS", "handleNTR: after if " + testNEMA);
                        // Fields 3, 4 and 5 are written as floats: height at 152, field 4 at 156
                        // and field 5 at 160.
                        byte[] bd_Height = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(new Float(str[3])).array();
                        byte[] bd_Longitude = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(new Float(str[5])).array();
                        byte[] bd_Latitude = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(new Float(str[4])).array();


                        putByte(bufBinStationInfo, 143, base_status);

                        putByteArray(bufBinStationInfo, 150, base_age);
                        putByteArray(bufBinStationInfo, 152, bd_Height);
                        putByteArray(bufBinStationInfo, 156, bd_Latitude);
                        putByteArray(bufBinStationInfo, 160, bd_Longitude);
                        Log.e("TAGGPNTRBUF", "handleNTR: cap " + ByteBuffer.wrap(bufBinStationInfo.array()).capacity());
                        Converter.convertData(0x83, bufBinStationInfo.array(), null);
                    }
                }
            } catch (Exception e) {
                Log.e("TAGGPNTRDIS", "handleNTR: error " + e.getMessage());
            }
        }


        /**
         * The digit before the asterisk is the GSV signal id: 1-3 mark L1, 4-6 L2, 7-8 L5, 0 all
         * three, and 9 none; a non-digit throws NumberFormatException.
         */
        private Boolean[] signalIdGP(String testNEMA) {
            int indexId = testNEMA.indexOf("*");
            int substring = Integer.parseInt(testNEMA.substring(indexId - 1, (testNEMA.indexOf("*"))));

            Boolean isL1 = false;
            Boolean isL2 = false;
            Boolean isL5 = false;
            if (substring >= 1 && substring <= 3) {
                isL1 = true;
            } else if (substring >= 4 && substring <= 6) {
                isL2 = true;
            } else if (substring >= 7 && substring <= 8) {
                isL5 = true;
            } else if (substring == 0) {
                isL1 = true;
                isL2 = true;
                isL5 = true;
            }

            return new Boolean[]{isL1, isL2, isL5};
        }

        /**
         * Galileo mapping: 6-7 mark E1, 1-3 E5, 0 all three; 4, 5, 8 and 9 mark none.
         */
        private Boolean[] signalIdGA(String testNEMA) {
            int indexId = testNEMA.indexOf("*");
            int substring = Integer.parseInt(testNEMA.substring(indexId - 1, (testNEMA.indexOf("*"))));
            Boolean isE1 = false;
            Boolean isE2 = false;
            Boolean isE5 = false;

            if (substring >= 6 && substring <= 7) {
                isE1 = true;
            } else if (substring == 0) {
                isE1 = true;
                isE2 = true;
                isE5 = true;
            } else if (substring < 4) {
                isE5 = true;
            }
            return new Boolean[]{isE1, isE2, isE5};
        }

        /**
         * GLONASS mapping: 0 marks all three, 1-2 G1, and every other digit G2.
         */
        private Boolean[] signalIdGL(String testNEMA) {
            int indexId = testNEMA.indexOf("*");
            int substring = Integer.parseInt(testNEMA.substring(indexId - 1, (testNEMA.indexOf("*"))));

            Boolean isG1 = false,

                    isG2 = false,

                    isG5 = false;
            if (substring == 0) {
                isG1 = true;
                isG2 = true;
                isG5 = true;
            } else if (substring < 3) {//1,2
                isG1 = true;
            } else {//3,4
                isG2 = true;
            }


            return new Boolean[]{isG1, isG2, isG5};
        }

        /**
         * BeiDou mapping: 0 marks all three, 1-4 B1, 5-6 B5; only one character is read, so values
         * range 0 to 9.
         */
        private Boolean[] signalIdBD(String testNEMA) {
            int indexId = testNEMA.indexOf("*");
            int substring = Integer.parseInt(testNEMA.substring(indexId - 1, (testNEMA.indexOf("*"))));
            Log.e("TAGERTY", "HandleNMEA: " + substring);
            boolean isB1 = false;
            boolean isB2 = false;
            boolean isB5 = false;
            if (substring == 0) {
                isB1 = true;
                isB2 = true;
                isB5 = true;
            } else if (substring < 5) {//1,2,3,4
                isB1 = true;
            } else if (substring == 5 || substring == 6) {//5,6
                isB5 = true;

            } else if (substring == 11 || substring == 12) {//11,12
                isB2 = true;

            }

            return new Boolean[]{isB1, isB2, isB5};
        }

        /**
         * Returns the index of the first entry whose id contains the given id, or -1; the GSA
         * variant below works the same way on plain strings.
         */
        private int checkDuplicateItem(List<SatelliteInfo> list, SatelliteInfo item) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().contains(item.getId())) {
                    return i;
                }
            }
            return -1;
        }

        private int checkDuplicateItemGSA(List<String> list, String item) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).contains(item)) {
                    return i;
                }
            }
            return -1;
        }
    }


    /**
     * Joins ZDA date and GGA time without zero padding, which SimpleDateFormat still parses since
     * it is lenient by default; seconds are cut to whole values. Returns UTC epoch milliseconds; a
     * parse failure is rethrown unchecked.
     */
    private Long convertTime(Date date, Time time) {

        String dateInString = date.getYear() + "-" + date.getMonth() + "-" + date.getDay() + "T" + time.getHour() + ":" + time.getMinutes() + ":" + ((int) time.getSeconds());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Log.e("TAGTYUI", "convertTime: " + dateInString);

        java.util.Date date_UTC = null;
        try {
            date_UTC = sdf.parse(dateInString);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // Switching the zone only changes the logged text; the returned value was fixed by the UTC
        // parse.
        sdf.setTimeZone(TimeZone.getDefault());
        Log.e("TAGFRE", "convertTime: " + sdf.format(date_UTC));


        return date_UTC.getTime();
    }


    /**
     * Each two hex digits become one char with that code; an odd length throws when the last pair
     * is cut.
     */
    public String covertHexToASCII(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            String str = hex.substring(i, i + 2);
            sb.append((char) Integer.parseInt(str, 16));
        }
        return sb.toString();
    }


    /**
     * Returns the name characters read from the frame, or an empty string when the frame markers
     * don't match; position and attitude go to bufIMU and are sent only when the frame is long
     * enough.
     */
    public String handleIMU(String dataIMU) {

        StringBuilder deviceNameStringBuilder = new StringBuilder();
        Log.e("TAGCHECKLATIMU", dataIMU);
        if (dataIMU.startsWith("66 6D") && dataIMU.endsWith("65 64")) {

            dataWithoutSpace = dataIMU.replaceAll("\\s", "");

            // More than 60 hex characters are needed for the name and both coordinates; the
            // attitude and status need more than 180.
            if (dataWithoutSpace.length() > 60) {

                String str1 = dataWithoutSpace.substring(0, 2);
                Log.e("TAGGSA", "handleIMUh1: " + covertHexToASCII(str1));
                deviceNameStringBuilder.append(covertHexToASCII(str1));

                String str2 = dataWithoutSpace.substring(2, 4);
                Log.e("TAGGSA", "handleIMUh2: " + covertHexToASCII(str2));
                deviceNameStringBuilder.append(covertHexToASCII(str2));

                String str3 = dataWithoutSpace.substring(4, 6);
                Log.e("TAGGSA", "handleIMUh3: " + covertHexToASCII(str3));
                deviceNameStringBuilder.append(covertHexToASCII(str3));

                String str4 = dataWithoutSpace.substring(6, 8);
                Log.e("TAGGSA", "handleIMUh4: " + covertHexToASCII(str4));
                deviceNameStringBuilder.append(covertHexToASCII(str4));


                double valueLat;

                // Hex characters 24-40 are bytes 12-19, read as a little-endian double; longitude
                // follows at bytes 20-27.
                String substrLat = dataWithoutSpace.substring(24, 40);
                valueLat = hexToDouble(substrLat);
                byte[] byteArrayLat = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(valueLat).array();
                putByteArray(bufIMU, 0, byteArrayLat);
                Log.e("TAGGSA", "handleIMUEndData: lat" + valueLat + ", hex " + substrLat);

                double valueLng;
                String substrLng = dataWithoutSpace.substring(40, 56);
                valueLng = hexToDouble(substrLng);
                byte[] byteArrayLng = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(valueLng).array();
                putByteArray(bufIMU, 8, byteArrayLng);
                Log.e("TAGGSA", "handleIMUEndData: lng" + valueLng + ", hex " + substrLng);


                if (dataWithoutSpace.length() > 180) {

                    float valueRoll;
                    String substrRoll = dataWithoutSpace.substring(96, 104);
                    valueRoll = hexToFloat(substrRoll);
                    byte[] byteArrayRoll = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(valueRoll).array();
                    putByteArray(bufIMU, 16, byteArrayRoll);
                    Log.e("TAGGSA", "handleIMUEndData: roll" + valueRoll + ", hex " + substrRoll);


                    float valuePitch;
                    valuePitch = hexToFloat(dataWithoutSpace.substring(104, 112));
                    byte[] byteArrayPitch = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(valuePitch).array();
                    putByteArray(bufIMU, 20, byteArrayPitch);
                    Log.e("TAGGSA", "handleIMUEndData: pitch" + valuePitch + ", hex " + valuePitch);


                    float valueYaw;
                    String substrYaw = dataWithoutSpace.substring(112, 120);
                    valueYaw = hexToFloat(substrYaw);
                    byte[] byteArrayYaw = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(valueYaw).array();
                    putByteArray(bufIMU, 24, byteArrayYaw);
                    Log.e("TAGGSA", "handleIMUEndData: yaw " + valueYaw + ", hex " + substrYaw);

                    String substrStatus = dataWithoutSpace.substring(184, 192);
                    int statusIntInt = checkStatusWord(substrStatus);

                    // Status 2 enables the IMU position override in handleGGA and status 1 clears
                    // it; any other status keeps the previous override.
                    if (statusIntInt == 2) {
                        latIMU = valueLat;
                        lngIMU = valueLng;
                    } else if (statusIntInt == 1) {
                        latIMU = 0;
                        lngIMU = 0;
                    }
                    byte[] byteArrayIntime = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(0.00f).array();
                    byte[] byteArrayStatus = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(statusIntInt).array();


                    putByteArray(bufIMU, 28, byteArrayIntime);
                    putByteArray(bufIMU, 32, byteArrayStatus);
                    Log.e("TAGGSA", "handleIMUEndData: status " + statusIntInt + ", hex " + substrStatus);

                    // Two more name characters are appended, byte 99 before byte 98.
                    String str9 = dataWithoutSpace.substring(198, 200);
                    Log.e("TAGGSA", "handleIMUEndData: " + covertHexToASCII(str9));
                    deviceNameStringBuilder.append(covertHexToASCII(str9));

                    String str10 = dataWithoutSpace.substring(196, 198);
                    Log.e("TAGGSA", "handleIMUEndData: " + covertHexToASCII(str10));
                    deviceNameStringBuilder.append(covertHexToASCII(str10));
                    Converter.convertData(0x8b, bufIMU.array(), null);


                }
            }
        }
        return deviceNameStringBuilder.toString();
    }

    /**
     * Reads the bytes as little-endian, so "0000803F" gives 1.0; a non-hex pair throws
     * NumberFormatException.
     */
    private float hexToFloat(String hexCode) {


        byte[] bytes = new byte[hexCode.length() / 2];
        for (int i = 0; i < hexCode.length(); i += 2) {
            bytes[i / 2] = (byte) Integer.parseInt(hexCode.substring(i, i + 2), 16);
        }

        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getFloat();
    }

    /**
     * Uses only the first byte of the word, read as decimal digits after zero padding: "02" gives
     * 2, while "1A" fails to parse and gives 0.
     */
    private int checkStatusWord(String hexCode) {//转数字
        StringBuilder deviceNameStringBuilder = new StringBuilder();
        deviceNameStringBuilder.append("000000").append(hexCode.substring(0, 2));
        int number = 0;
        try {
            number = new Integer(deviceNameStringBuilder.toString());
        } catch (Exception e) {

        }

        return number;
    }

    /**
     * Same as hexToFloat but reads eight bytes as a double; fewer than eight bytes throw
     * BufferUnderflowException.
     */
    private double hexToDouble(String hexCode) {
        byte[] bytes = new byte[hexCode.length() / 2];
        for (int i = 0; i < hexCode.length(); i += 2) {
            bytes[i / 2] = (byte) Integer.parseInt(hexCode.substring(i, i + 2), 16);
        }

        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getDouble();

    }


    /**
     * Decodes a charge frame into three bytes (a fixed 0x05, charging state, charge percent) and
     * sends them with type 0x83; other frames are ignored.
     */
    public void getChargeInfo() throws JSONException {


        if ((data.startsWith("05 00") || data.startsWith("05 01")) && (data.endsWith("0A"))) {

            String status = "not match 00 or 02";
            byte b = 0x05;

            Integer sONOFF = new Integer(b);
            Integer sChargerStatus = new Integer(0);
            Integer sChargeLevel = new Integer(0);

            String[] arrOfStr = data.split(" ");
            int m = arrOfStr.length;
            ByteBuffer buf;
            Integer x = 0x00;

            // The second byte token is the charging state: 1 means charging, 0 and any other value
            // are sent as not charging.
            byte i = (byte) Integer.parseInt(arrOfStr[0 + 1], 16);
            if (i == 0x00) {
                x = 0x00;
                sChargerStatus = new Integer(x);
                status = "not charging";
            } else if (i == 0x01) {
                x = 0x01;
                sChargerStatus = new Integer(x);
                status = "charging";
            } else {
                x = 0x00;
                status = "not matched 00 or 01";
                sChargerStatus = new Integer(x);
            }


            buf = ByteBuffer.wrap(dataByte);
            buf.order(ByteOrder.LITTLE_ENDIAN);
            // Skips the two header bytes; bytes 2 and 3 form a little-endian raw value.
            buf.get();
            buf.get();
            int a = buf.get() & 0xff;
            int b2 = buf.get() << 8;
            // Raw 2981 gives 0, raw 4069 gives 100 and raw 3525 gives 50; the result is not
            // clamped, so values outside that range give negative or over-100 percentages.
            double percent = (((double) (b2 | a) - 2981) / 1088) * 100;
            sChargeLevel = new Integer((int) percent);

            Log.e("TAGSTATUSCHARGE", "getChargeInfo: " + status);//查充电状态与充电电量百分数

            byte ONOFF = sONOFF.byteValue();
            byte chargerStatus = sChargerStatus.byteValue();//充电状态，0未充电，1充电中
            byte chargeLevel = sChargeLevel.byteValue();//充电电量百分数

            byte[] array3 = new byte[]{ONOFF, chargerStatus, chargeLevel,};

            Converter.convertData(0x83, array3, null);


        }

    }

    /**
     * Posted sticky so a screen that subscribes later still receives the last connection state.
     */
    public void updateUI(BluetoothDevice device, Boolean isS22, Boolean isConnecting) {

        EventBus.getDefault().postSticky(new Events.UpdateUIForS22(device, isS22, isConnecting));
    }

    /**
     * Builds a device-info JSON from an ASCII reply holding "SN:" and "ID:" and sends it as bytes
     * with type 0x19; the first block only logs.
     */
    public void deviceInfo() {
        if (data.startsWith("4E 4F 20 43 41 52 52 49 45 52 0D 0A") || data.startsWith("4F 4B")) {
            if (data.endsWith("0D 0A")) {

                String strDeviceInfo = data.replaceAll("\\s", "");
                String str = covertHexToASCII(strDeviceInfo);
                Log.e("TAGINF", "deviceInfoRadio: " + str);

            }
        }

        if ((data.startsWith("0D 0A 4") && data.endsWith("0D 0A")) || (data.startsWith("0D 0A 2A 2A 2A 2A"))) {


            String strDeviceInfo = data.replaceAll("\\s", "");
            String str = covertHexToASCII(strDeviceInfo);

            Log.e("TAGINF", "deviceInfo: " + str);
            if (str.contains("SN:") && str.contains("ID:")) {

                // Takes 14 characters from "SN:", so the serial is the 11 after the colon; a reply
                // shorter than that throws.
                String strSNnumber = str.substring(str.indexOf("SN:"));
                String strSN = strSNnumber.substring(0, 14);
                String SNnumber = strSN.split(":")[1];

                // If "PN:" is missing, indexOf gives -1 and substring throws, which this method
                // does not catch.
                String strPNnumber = str.substring(str.indexOf("PN:"));
                String strPN = strPNnumber.substring(0, 18);
                Constants.PN_NUMBER = strPN.split(":")[1];

                Log.e("TAGINF", "deviceInfo pn: " + Constants.PN_NUMBER);

                Constants.SERIAL_NUMBER = SNnumber;

                // Characters 2-23 of the decoded reply are the firmware text; a known prefix is
                // stripped by dropping its first 12 characters.
                String strPortVersion = str.substring(2, 23);
                if (strPortVersion.contains("****LIANSHI")) strPortVersion = strPortVersion.substring(12, strPortVersion.length());

                Log.e("TAGINFs", "deviceInfo: " + strPortVersion);


                JSONObject causeData = new JSONObject();
                try {
                    causeData.put("sn", SNnumber);
                    causeData.put("deviceModel", "S");
                    causeData.put("boardVersion", 22);
                    causeData.put("coreType", 0);
                    causeData.put("core", 0);
                    causeData.put("bt", "");
                    causeData.put("gnss_oem", "");
                    causeData.put("gnss_model", "");
                    causeData.put("radioInstalled", true);
                    causeData.put("radioFreq", 0.00);

                    Log.e("TAGPNNUMBER", "deviceInfo2: " + Constants.PN_NUMBER.trim().substring(11, 13));
                    // Characters 11-12 of the trimmed PN select one of two radioModel values; any
                    // other code leaves the key out.
                    switch (Constants.PN_NUMBER.trim().substring(11, 13)) {
                        case "07":
                            causeData.put("radioModel", "HX-DU1018D");
                            break;
                        case "18":
                            causeData.put("radioModel", "M5");
                            break;
                    }
                    causeData.put("sdcardInstalled", true);
                    causeData.put("sdcardModel", "");
                    causeData.put("sdcardSize", "");
                    causeData.put("sdcardFree", 0);
                    causeData.put("imuInstalled", true);
                    causeData.put("imuModel", true);

                    // Serial numbers with either of two prefixes are reported as having LTE.
                    if (Constants.SERIAL_NUMBER.trim().startsWith("1432") || Constants.SERIAL_NUMBER.trim().startsWith("262")) {
                        causeData.put("lteInstalled", true);
                    } else {
                        causeData.put("lteInstalled", false);
                    }

                    causeData.put("lteModel", "");
                    causeData.put("duedateVerified", Constants.DUE_DATE_VERIFIED);
                    causeData.put("dutedateTimestamp", Constants.DUE_DATE_TIMESTAMP);
                    causeData.put("fw", strPortVersion);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                byte[] b = causeData.toString().getBytes();
                // Raises the global save flag just before the JSON is sent.
                Constants.ONCE_CALL_SAVE_LIST = true;
                Converter.convertData(0x19, b, null);
                Log.e("TAGSSSSSwww", "decodeDeviceInfo: " + new String(b));

            }
        }
    }


    /**
     * Unlike checkExistFolder, returns null unless the folder exists and is a directory.
     */
    public File getFolderFromDocuments(String folderName) {
        File documentsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        File folder = new File(documentsFolder, folderName);
        if (folder.exists() && folder.isDirectory()) {
            return folder;
        }
        return null;
    }

    /**
     * Returns null unless the path exists and is a regular file.
     */
    public File getFileFromFolder(File folder, String fileName) {
        File file = new File(folder, fileName);
        if (file.exists() && file.isFile()) {
            return file;
        }
        return null;
    }

    /**
     * Returns UTF-8 text, or an empty string below API 26 or on an I/O error; a null file throws
     * NullPointerException, so callers check getFileFromFolder's result first.
     */
    public String readFileContent(File file) {
        String content = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
        }
        return content;
    }

    /**
     * Reads four five-character license parts and a length marker from a reply; a short reply
     * triggers a delayed re-query, and a decoded license either exits license checking or opens
     * DeviceInfoActivity.
     */
    public void deviceLicense(Activity context) {
        String f = "";
        if (data.startsWith("78 0D 0A 35 30 20") && !Constants.LICENSE_ENABLE) {
            Log.e("TAGRADIOCH", "in if");
            if (data.length() > 400) {
                Constants.GET_RADIO_CHANNEL = true;
                String a = "";
                String b = "";
                String c = "";
                String d = "";

                try {
                    // The hex text uses three characters per byte, so offset 9 skips three bytes;
                    // the three slices are decoded to ASCII and parts are cut from fixed
                    // positions. A reply shorter than 528 characters throws here.
                    String strd = data.substring(9, 180);
                    String strData = strd.replaceAll("\\s", "");
                    StringBuilder deviceNameStringBuilder = new StringBuilder();
                    for (int i = 0; i < strData.length(); i += 2) {
                        String str = strData.substring(i, i + 2);
                        deviceNameStringBuilder.append((char) Integer.parseInt(str, 16));

                    }
                    Log.e("TAGDATATESTI", "deviceLicense: " + deviceNameStringBuilder);
                    a = deviceNameStringBuilder.toString().replaceAll("\\s", "").substring(6, 11);
                    b = deviceNameStringBuilder.toString().replaceAll("\\s", "").substring(15, 20);

                    String strd1 = data.substring(180, 354);
                    String strData1 = strd1.replaceAll("\\s", "");
                    StringBuilder deviceNameStringBuilder2 = new StringBuilder();
                    for (int i = 0; i < strData1.length(); i += 2) {
                        String str = strData1.substring(i, i + 2);
                        deviceNameStringBuilder2.append((char) Integer.parseInt(str, 16));

                    }
                    Log.e("TAGDATATESTI", "deviceLicense: " + deviceNameStringBuilder2);

                    c = deviceNameStringBuilder2.toString().replaceAll("\\s", "").substring(6, 11);
                    d = deviceNameStringBuilder2.toString().replaceAll("\\s", "").substring(15, 20);

                    String strd2 = data.substring(354, 528);
                    String strData2 = strd2.replaceAll("\\s", "");
                    StringBuilder deviceNameStringBuilder3 = new StringBuilder();
                    for (int i = 0; i < strData2.length(); i += 2) {
                        String str = strData2.substring(i, i + 2);
                        deviceNameStringBuilder3.append((char) Integer.parseInt(str, 16));
                    }
                    f = deviceNameStringBuilder3.toString().replaceAll("\\s", "").substring(7, 9);


                } catch (Exception e) {
                    // Any decoding failure re-queries at once; parts decoded before the failure
                    // stay set.
                    ServiceConnectionBluetoothClassic.getInstance().send("ATP0?", false);
                    Log.e("TAGRADIOCH", "error");
                }

                // Only runs with all four parts present; f may still be empty, in which case the
                // full license is used.
                if (!a.isEmpty() && !b.isEmpty() && !c.isEmpty() && !d.isEmpty()) {
                    Constants.GET_FIRST_RADIO_CHANNEL = true;
                    Converter.getLicenseNumber();
                    String license = a + b + c + d;
                    Log.e("TAGRADIOCH", "create license: " + license);
                    // One fixed value opens the license dialog directly without calling
                    // decodeLicense.
                    if (license.equals("12345123455432154321")) {
                        Constants.IS_SHOW_LICENSE_DIALOG = true;
                        EventBus.getDefault().post(new Events.CheckingLicense(false));
                        Intent in = new Intent(context, DeviceInfoActivity.class);
                        context.startActivity(in);
                    } else {
                        Boolean activateStatus = false;
                        // decodeLicense receives the current time in whole seconds along with the
                        // trimmed serial number.
                        long millis = System.currentTimeMillis() / 1000;
                        // When the marker contains "19" the last character is dropped, so 19 of
                        // the 20 characters are checked.
                        if (f.contains("19")) {
                            activateStatus = Converter.decodeLicense(millis, Constants.SERIAL_NUMBER.trim(), license.substring(0, license.length() - 1));
                            Log.e("TAGRADIOCH", "createLicense2: " + license.substring(0, license.length() - 1));
                        } else {
                            activateStatus = Converter.decodeLicense(millis, Constants.SERIAL_NUMBER.trim(), license);
                        }
                        Log.e("TAGRADIOCH", "cache license: " + activateStatus);

                        if (activateStatus) {
                            Constants.FIRST_CALL = true;
                            Converter.sendCommandExitCheckingLicense();
                        } else {
                            Constants.IS_SHOW_LICENSE_DIALOG = true;
                            Intent in = new Intent(context, DeviceInfoActivity.class);
                            context.startActivity(in);
                        }
                    }
                }

                Log.e("TAGDATATESTI", "license: " + a + b + c + d + ", length " + f);
            } else {
                // Replies of 400 characters or fewer are re-queried after 800 ms; new Handler()
                // binds to the calling thread's Looper, so this must run on a thread that has one.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ServiceConnectionBluetoothClassic.getInstance().send("ATP0?", false);
                        Log.e("TAGRADIOCH", "error2");
                    }
                }, 800);
            }


        }
    }

}
