/*
 * Turns a stream of NMEA text sentences into a status record and a fixed 45-byte little-endian
 * binary packet. onSentence drops the checksum and routes each sentence by type. GNPOS, GST, RMC
 * and GSA only refresh cached fields, while each GGA updates position, quality and time and then
 * triggers emitStatusPacket. Satellite counts come from cached GNPOS values only while they are at
 * most 3 s old, so stale GNPOS data reports zero satellites. All handlers share plain instance
 * fields without locking, and nothing is emitted before the first GGA.
 */
package com.solmevio.hctracker.byNav;

import android.content.Context;
import android.util.Log;

import com.solmevio.hctracker.Constants;
import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.activities.ui.setting.SettingUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Packet 212 encoder that takes satellite counts, HRMS and VRMS from GNPOS and the remaining
 * status values from the GGA/GSA/GST/RMC sentences.
 *
 * <p>
 *     <li>GNPOS refreshes satellite and RMS data independently of GGA.</li>
 *     <li>Packet 212 emission is triggered by each parsed GGA sentence.</li>
 *     <li>GST supplies the position errors, GSA the DOP values.</li>
 * </p>
 */
public final class Packet212StatusFromGnPosGgaPipeline {

    private static final String TAG = "P212_GNPOS_GGA";

    public interface OnPacketReady {
        void onPacket(byte[] packet);
    }

    public interface OnStatusReady {
        void onStatus(Packet212Models.Status status);
    }

    /**
     * Called from onGnPos only when both HRMS and VRMS are finite and non-negative; unixSec is
     * GNPOS field 18 or 0.
     */
    public interface OnGnPosRmsReady {
        void onRms(float hrms, float vrms, long unixSec, long receivedAtMs);
    }

    /**
     * May be null, in which case no packet bytes are built at all.
     */
    private final OnPacketReady cb;

    /**
     * May be null; receives the same values as the packet plus the emission time.
     */
    private final OnStatusReady statusCb;

    /**
     * Stays null when the two-argument constructor is used, so no RMS callbacks happen.
     */
    private final OnGnPosRmsReady rmsCb;

    // latest states
    private float pdop = 0f;

    /**
     * Written by both GGA field 8 and GSA field 16; whichever in-range value (0..99) arrived last
     * is used.
     */
    private float hdop = 0f;

    private float vdop = 0f;

    /**
     * Whole seconds of differential age, 0 when absent or out of range; onGga also forces exactly
     * 60 to 0.
     */
    private int ageSec = 0;

    private int quality = 0; // 0..255

    /**
     * MSL altitude plus geoid separation from GGA; keeps its previous value when the GGA altitude
     * is empty.
     */
    private float altEllipsoid = 0f;

    /**
     * Signed decimal degrees, negative for S or W, left unchanged when a GGA carries no position.
     */
    private double latDeg = 0.0;

    private double lngDeg = 0.0;

    /**
     * Rounded to 0.01 m and updated only by in-range GST values.
     */
    private float latErr = 0f;

    private float lngErr = 0f;

    private float altErr = 0f;

    private String lastRmcDate = ""; // ddmmyy

    private String lastGgaTime = ""; // hhmmss

    /**
     * Seeded from the device clock so early packets carry a time; replaced by GPS time once an RMC
     * date and GGA time are known.
     */
    private int unixSec = (int) (System.currentTimeMillis() / 1000L);

    // GNPOS source
    private int gnposTracked = -1;

    /**
     * -1 marks a missing or out-of-range count, which pickTracked and pickInView treat as no data.
     */
    private int gnposInView = -1;

    /**
     * NaN when GNPOS gave an empty, non-numeric, negative or infinite value.
     */
    private float gnposHrms = Float.NaN;

    private float gnposVrms = Float.NaN;

    /**
     * GNPOS field 18, or 0 when it is missing or not an integer.
     */
    private long gnposUnixSec = 0L;

    /**
     * Wall-clock time of the last GNPOS with at least 11 fields; drives the 3 s freshness window
     * and hasFreshGnPosRms.
     */
    private long lastGnPosMs = 0L;

    /**
     * Emission gate, set at the end of onGga and never cleared.
     */
    private boolean hasGga = false;
    /**
     * Optional; while null, onGga skips all GSM status logic.
     */
    private Context context;

    public Packet212StatusFromGnPosGgaPipeline(OnPacketReady cb, OnStatusReady statusCb) {
        this(cb, statusCb, null);
    }

    public Packet212StatusFromGnPosGgaPipeline(OnPacketReady cb,
                                               OnStatusReady statusCb,
                                               OnGnPosRmsReady rmsCb) {
        this.cb = cb;
        this.statusCb = statusCb;
        this.rmsCb = rmsCb;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Feed one NMEA sentence.
     */
    public void onSentence(String nmeaLine) {
        // Null input, lines shorter than six characters and lines not starting with $ are ignored.
        if (nmeaLine == null) return;
        String s = nmeaLine.trim();
        if (s.length() < 6 || s.charAt(0) != '$') return;

        // Everything from * onward is dropped, so the last field carries no checksum suffix.
        String core = stripChecksum(s);
        if (core.length() < 6) return;

        // GNPOS is matched on its full name and parsed from the string, before the generic
        // talker-independent dispatch.
        if (core.startsWith("$GNPOS")) {
            onGnPos(core);
            return;
        }

        // Characters 1 to 5 are talker plus type, e.g. $GPGGA gives GPGGA and t = GGA, so any
        // two-letter talker is accepted.
        String type = core.substring(1, 6);
        String t = type.substring(2);
        // Limit -1 keeps trailing empty fields, so array indexes stay aligned with NMEA field
        // positions.
        String[] f = core.split(",", -1);

        switch (t) {
            case "GST":
                onGst(f);
                break;
            case "GGA":
                onGga(f);
                // Only GGA triggers output, so packets follow the GGA rate; the other types just
                // refresh state read by the next GGA.
                emitStatusPacket("GGA");
                break;
            case "RMC":
                onRmc(f);
                break;
            case "GSA":
                onGsa(f);
                break;
            default:
                break;
        }
    }

    /**
     * GNPOS fields used:
     *
     * <pre>
     * 7,hrms
     * 8,vrms
     * 9,satellites tracked
     * 10,satellites in view
     * 18,unix time (optional)
     * </pre>
     */
    private void onGnPos(String core) {
        try {
            String[] x = core.split(",", -1);
            // Eleven fields are needed to reach index 10; a shorter sentence leaves all previous
            // GNPOS state untouched.
            if (x.length < 11) {
                Log.w(TAG, "GNPOS too short len=" + x.length + " raw=" + core);
                return;
            }

            float rawHrms = parseFloatSafe(get(x, 7), Float.NaN);
            float rawVrms = parseFloatSafe(get(x, 8), Float.NaN);
            // The raw values, including NaN or negatives, go to the shared static fields before
            // the validation below.
            ConstantByNav.HRMS_BYNAV = rawHrms;
            ConstantByNav.VRMS_BYNAV = rawVrms;

            Log.e("TAGSDASAADAD", "onGnPos: " + ConstantByNav.HRMS_BYNAV + ", " + ConstantByNav.VRMS_BYNAV);

            // Negative, infinite or NaN values become NaN, so every consumer can test with
            // Float.isFinite.
            float hrms = Float.isFinite(rawHrms) && rawHrms >= 0f ? rawHrms : Float.NaN;

            float vrms = Float.isFinite(rawVrms) && rawVrms >= 0f ? rawVrms : Float.NaN;

            int nSats = parseIntSafe(get(x, 9), -1);

            int nGsv = parseIntSafe(get(x, 10), -1);

            // Guard against parser desync / garbage values in new firmware fields.
            if (nSats < 0 || nSats > 255) nSats = -1;
            if (nGsv < 0 || nGsv > 255) nGsv = -1;

            long unixSnapshot = 0L;
            // Field 18 is optional; a missing or non-integer value leaves the snapshot at 0.
            if (x.length > 18) {
                String unixStr = get(x, 18);
                if (!isEmpty(unixStr)) {
                    try {
                        unixSnapshot = Long.parseLong(unixStr);
                    } catch (Exception ignored) {
                    }
                }
            }

            // All GNPOS state is replaced together from this one sentence, so the getters reflect
            // a single GNPOS.
            gnposHrms = hrms;
            gnposVrms = vrms;
            gnposTracked = nSats;
            gnposInView = nGsv;
            gnposUnixSec = unixSnapshot;
            lastGnPosMs = System.currentTimeMillis();

            // Fires only for usable RMS pairs; lastGnPosMs is passed so the receiver can judge the
            // age.
            if (rmsCb != null && Float.isFinite(hrms) && Float.isFinite(vrms)) {
                rmsCb.onRms(hrms, vrms, gnposUnixSec, lastGnPosMs);
            }
        } catch (Exception e) {
            Log.w(TAG, "GNPOS parse error: " + e.getMessage());
        }
    }

    public float getLastGnPosHrms() {
        return gnposHrms;
    }

    public float getLastGnPosVrms() {
        return gnposVrms;
    }

    public long getLastGnPosUnixSec() {
        return gnposUnixSec;
    }

    public long getLastGnPosReceivedAtMs() {
        return lastGnPosMs;
    }

    /**
     * Returns false when the last GNPOS is older than maxAgeMs, e.g. limit 2000 and last GNPOS
     * 2500 ms ago; before any GNPOS, lastGnPosMs is 0, so the age check fails.
     */
    public boolean hasFreshGnPosRms(long maxAgeMs) {
        if ((System.currentTimeMillis() - lastGnPosMs) > maxAgeMs) return false;
        return Float.isFinite(gnposHrms) && Float.isFinite(gnposVrms);
    }

    /**
     * GGA fields used:
     * 1,time (hhmmss.xx)
     * 2,lat (ddmm.mmmmm)
     * 3,N/S
     * 4,lon (dddmm.mmmmm)
     * 5,E/W
     * 6,fix quality
     * 8,HDOP
     * 9,altitude
     * 11,geoid separation
     * 13,DGPS age (s)
     */
    private void onGga(String[] f) {
        // The raw time string is kept for the GPS time conversion and may be empty.
        lastGgaTime = get(f, 1);
        int q = parseIntSafe(get(f, 6), 0);
        // An empty or unparsable HDOP falls back to the current hdop, leaving it unchanged.
        float gHdop = parseFloatSafe(get(f, 8), hdop);
        float msl = parseFloatSafe(get(f, 9), Float.NaN);
        // Example: MSL 45.3 and separation -32.1 give 13.2; an empty separation counts as 0, an
        // empty altitude keeps the previous value.
        float alt = Float.isNaN(msl) ? altEllipsoid : msl + parseFloatSafe(get(f, 11), 0f);

        Double lat = parseNmeaLatLon(get(f, 2), get(f, 3)); // lat + N/S
        Double lng = parseNmeaLatLon(get(f, 4), get(f, 5)); // lon + E/W

        // The -1 default marks a missing age, which the range check turns into 0; e.g. 1.8
        // truncates to 1.
        float dgpsAge = parseFloatSafe(get(f, 13), -1f);
        if (dgpsAge >= 0 && dgpsAge <= 65535)
            ageSec = clampInt((int) dgpsAge, 0, 65535);
        else
            ageSec = 0;

        quality = clampInt(q, 0, 255);
        if (gHdop >= 0 && gHdop <= 99) hdop = gHdop;
        altEllipsoid = alt;

        if (lat != null) latDeg = lat;
        if (lng != null) lngDeg = lng;

        Integer gpsUnix = null;
        // GPS time needs the date from an earlier RMC; until one arrives, the device clock is
        // used.
        if (!isEmpty(lastRmcDate) && !isEmpty(lastGgaTime)) {
            gpsUnix = toUnixSecondsUtc(lastGgaTime, lastRmcDate);
        }
        unixSec = (gpsUnix != null) ? gpsUnix : (int) (System.currentTimeMillis() / 1000L);

        if (ageSec == 60) {
            ageSec = 0;
        }

        // GSM status is evaluated only when a context is set and the setting selects the device
        // SIM network type.
        if (context != null && new SettingUtils(context).isNetworkTypeDeviceSim()) {
            // The first differential age of 1 or 2 s switches the GSM flag on and latches a static
            // field, so this happens once across all instances.
            if (!ConstantByNav.CHECK_FIRST_GSM_STATUS) {
                if (ageSec > 0 && ageSec < 3) {
                    Constants.GSM.INSTANCE.setGSM_ON(true);
                    ConstantByNav.CHECK_FIRST_GSM_STATUS = true;
                }
            }

            // Posts 1 while corrections arrive with the flag on and 0 whenever the flag is off;
            // with the flag on but age 0, nothing is posted.
            if (ageSec > 0 && Constants.GSM.INSTANCE.getGSM_ON()) {
                EventBus.getDefault().post(new Events.StatusGSM(1));
            } else if(!Constants.GSM.INSTANCE.getGSM_ON()){
                EventBus.getDefault().post(new Events.StatusGSM(0));
            }
        }

        hasGga = true;
    }

    /**
     * RMC (kept to supply date for GGA→unix).
     */
    private void onRmc(String[] f) {
        // Field 9 is ddmmyy; an empty date keeps the last stored one for GGA.
        String dateStr = get(f, 9);
        if (!isEmpty(dateStr)) lastRmcDate = dateStr;

        // Update unixSec as soon as we have fresh date/time (status may be V/A; that's OK)
        Integer gpsUnix = toUnixSecondsUtc(get(f, 1), dateStr);
        // An empty or short date makes the conversion return null, so unixSec is kept.
        if (gpsUnix != null) unixSec = gpsUnix;

    }

    // round to 0.01 m
    private static float round2(float v) {
        // Example: 0.01234 becomes 1.234, rounds to 1 and yields 0.01.
        return Math.round(v * 100f) / 100f;
    }

    /**
     * GST fields:
     * 1,time
     * 2,RMS of pseudoranges
     * 3,semi-major error (m)
     * 4,semi-minor error (m)
     * 5,orientation (deg)
     * 6,lat error (m)
     * 7,lon error (m)
     * 8,alt error (m)
     */
    private void onGst(String[] f) {
        // An empty field falls back to the previous error, keeping it.
        float gLatErr = parseFloatSafe(get(f, 6), latErr); // latitude RMS (m)
        float gLngErr = parseFloatSafe(get(f, 7), lngErr); // longitude RMS (m)
        float gAltErr = parseFloatSafe(get(f, 8), altErr); // altitude RMS (m)

        // NaN or infinite input is mapped to -1, so the range checks below reject it.
        if (!Float.isFinite(gLatErr)) gLatErr = -1f;
        if (!Float.isFinite(gLngErr)) gLngErr = -1f;
        if (!Float.isFinite(gAltErr)) gAltErr = -1f;

        // Horizontal errors above 100 m and vertical ones above 500 m are dropped, keeping the
        // last accepted value.
        if (gLatErr >= 0 && gLatErr <= 100) latErr = round2(gLatErr);
        if (gLngErr >= 0 && gLngErr <= 100) lngErr = round2(gLngErr);
        if (gAltErr >= 0 && gAltErr <= 500) altErr = round2(gAltErr);
    }

    /* ======================== GNGSA → DOP ======================== */

    /**
     * GSA , ,opMode,navMode,SV1...SV12,PDOP,HDOP,VDOP[,SystemID]
     * 1,mode
     * 2,fix type
     * 3..14,SVs (12 fields)
     * 15,PDOP
     * 16,HDOP
     * 17,VDOP
     * 18,system ID (optional)
     */
    private void onGsa(String[] f) {
        // Eighteen fields are needed to reach VDOP at index 17; shorter sentences are ignored.
        if (f == null || f.length < 18) return;
        float p = parseFloatSafe(get(f, 15), pdop);
        float h = parseFloatSafe(get(f, 16), hdop);
        float v = parseFloatSafe(get(f, 17), vdop);

        // Each DOP is checked on its own, so one bad value does not block the others.
        if (p >= 0 && p <= 99) pdop = p;
        if (h >= 0 && h <= 99) hdop = h;
        if (v >= 0 && v <= 99) vdop = v;
    }

    /* ======================== Emit packet ======================== */

    private void emitStatusPacket(String sentenceType) {
        // Ensures position and quality have been set by a GGA before anything is sent.
        if (!hasGga) return;
        // With stale or absent GNPOS data, both satellite counts become 0.
        int tracked = pickTracked();
        int inView = pickInView(tracked);
        if (tracked > inView) tracked = inView;

        Packet212Models.Status status = new Packet212Models.Status();
        status.pdop = pdop;
        status.hdop = hdop;
        status.vdop = vdop;
        status.ageSec = ageSec;
        status.tracked = tracked;
        status.inView = inView;
        status.quality = quality;
        status.altEllipsoid = altEllipsoid;
        status.latDeg = latDeg;
        status.lngDeg = lngDeg;
        status.latErr = latErr;
        status.lngErr = lngErr;
        status.altErr = altErr;
        status.unixSec = unixSec;
        // This is the emission time, not a time taken from any sentence.
        status.lastUpdateMs = System.currentTimeMillis();

        if (statusCb != null) statusCb.onStatus(status);
        if (cb != null) {
            // Built from the same cached values as the status record, with tracked and inView as
            // adjusted above.
            byte[] packet = buildPacket212StatusOnly(pdop, hdop, vdop, ageSec, tracked, inView, quality,
                    altEllipsoid, latDeg, lngDeg, latErr, lngErr, altErr, unixSec);
            cb.onPacket(packet);
        }
    }

    private int pickTracked() {
        long now = System.currentTimeMillis();
        // 3000 ms window: a GNPOS 3001 ms old already yields 0 tracked.
        if (gnposTracked >= 0 && (now - lastGnPosMs) <= 3000L) {
            return clampInt(gnposTracked, 0, 255);
        }
        return 0;
    }

    private int pickInView(int tracked) {
        long now = System.currentTimeMillis();
        if (gnposInView >= 0 && (now - lastGnPosMs) <= 3000L) {
            int inView = clampInt(gnposInView, 0, 255);
            // inView is raised to tracked, e.g. tracked 12 and in view 10 yields 12.
            return Math.max(inView, tracked);
        }
        return tracked;
    }

    /* ======================== Packet builder ======================== */

    public static byte[] buildPacket212StatusOnly(float pdop, float hdop, float vdop, int ageSec, int tracked, int inView, int quality,
                                                  float altEllipsoid, double latDeg, double lngDeg, float latErr, float lngErr, float altErr, int unixSec) {
        // Field sizes sum to 45: 3 DOP bytes, 2 age, 3 count and quality bytes, 4 altitude, 16
        // position, 12 errors, 4 time and 1 filler.
        ByteBuffer bb = ByteBuffer.allocate(45).order(ByteOrder.LITTLE_ENDIAN);

        // DOPs are scaled by 10 and saturated, e.g. 1.87 becomes 19 and 30.0 becomes 255.
        bb.put((byte) clampIntStatic(Math.round(pdop * 10f), 0, 255)); // 1 PDOP *10
        bb.put((byte) clampIntStatic(Math.round(hdop * 10f), 0, 255)); // 1 HDOP *10
        bb.put((byte) clampIntStatic(Math.round(vdop * 10f), 0, 255)); // 1 VDOP *10

        // Ages 32768..65535 become negative shorts but keep their unsigned bit pattern in the two
        // bytes.
        bb.putShort((short) clampIntStatic(ageSec, 0, 65535));         // 2 AGE

        bb.put((byte) clampIntStatic(tracked, 0, 255));                // 1 TRACKED
        bb.put((byte) clampIntStatic(inView,  0, 255));                // 1 INVIEW
        bb.put((byte) clampIntStatic(quality, 0, 255));                // 1 QUALITY

        bb.putFloat(altEllipsoid);                                     // 4 AltEllipsoid
        bb.putDouble(latDeg);                                          // 8 LAT
        bb.putDouble(lngDeg);                                          // 8 LNG
        bb.putFloat(latErr);                                           // 4 LATERR
        bb.putFloat(lngErr);                                           // 4 LNGERR
        bb.putFloat(altErr);                                           // 4 ALTERR

        // Signed 32-bit seconds, matching the int returned by toUnixSecondsUtc.
        bb.putInt(unixSec);                                            // 4 UNIXTIME
        bb.put((byte) 0);                                              // 1 filler

        // The buffer is filled exactly, so its backing array is the whole packet.
        return bb.array();
    }

    /* ======================== Helpers ======================== */

    private static String stripChecksum(String s) {
        int i = s.indexOf('*');
        return (i >= 0) ? s.substring(0, i) : s;
    }

    private static String get(String[] f, int idx) {
        // Any missing index or null entry yields an empty string, so callers never get null.
        return (f == null || idx < 0 || idx >= f.length || f[idx] == null) ? "" : f[idx].trim();
    }

    private static int parseIntSafe(String s, int def) {
        if (s == null) return def;
        try {
            String t = s.trim();
            if (t.isEmpty()) return def;
            // An empty or unparsable value returns def, which callers use either as a sentinel or
            // as the value to keep.
            return Integer.parseInt(t);
        } catch (Exception e) {
            return def;
        }
    }

    private static float parseFloatSafe(String s, float def) {
        if (s == null) return def;
        try {
            String t = s.trim();
            if (t.isEmpty()) return def;
            return Float.parseFloat(t);
        } catch (Exception e) {
            return def;
        }
    }

    private static int clampInt(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static int clampIntStatic(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Double parseNmeaLatLon(String valueDdmm, String hemi) {
        if (valueDdmm == null) return null;
        String s = valueDdmm.trim();
        if (s.isEmpty()) return null;

        try {
            double raw = Double.parseDouble(s);
            // Example: 4807.038 gives 48 degrees and 7.038 minutes, so about 48.1173; S or W then
            // negates it.
            int deg = (int) (raw / 100.0);
            double minutes = raw - deg * 100;
            double val = deg + minutes / 60.0;
            if (hemi != null) {
                String h = hemi.trim().toUpperCase(Locale.US);
                if ("S".equals(h) || "W".equals(h)) val = -val;
            }
            return val;
        } catch (Exception e) {
            return null;
        }
    }

    private static Integer toUnixSecondsUtc(String nmeaTime, String nmeaDate) {
        try {
            if (nmeaTime == null || nmeaDate == null) return null;
            String t = nmeaTime.trim();
            String d = nmeaDate.trim();
            if (t.length() < 6 || d.length() < 6) return null;

            // Fractional seconds after hhmmss are ignored.
            String hhmmss = t.substring(0, 6);
            int H = parseIntSafe(hhmmss.substring(0, 2), -1);
            int M = parseIntSafe(hhmmss.substring(2, 4), -1);
            int S = parseIntSafe(hhmmss.substring(4, 6), -1);

            int day = parseIntSafe(d.substring(0, 2), -1);
            int mon = parseIntSafe(d.substring(2, 4), -1);
            int yy  = parseIntSafe(d.substring(4, 6), -1);
            if (H < 0 || M < 0 || S < 0 || day < 0 || mon < 0 || yy < 0) return null;

            int year = (yy >= 80) ? (1900 + yy) : (2000 + yy); // two-digit year: 80..99 -> 19xx, else 20xx

            // Parts are not range-checked, so the default lenient Calendar rolls them over, e.g.
            // second 60 becomes the next minute; every field including milliseconds is set.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, mon - 1);
            cal.set(Calendar.DAY_OF_MONTH, day);
            cal.set(Calendar.HOUR_OF_DAY, H);
            cal.set(Calendar.MINUTE, M);
            cal.set(Calendar.SECOND, S);
            cal.set(Calendar.MILLISECOND, 0);

            long sec = cal.getTimeInMillis() / 1000L;
            // Cast to int to fit the 4-byte time field of the packet.
            return (int) sec;
        } catch (Exception e) {
            return null;
        }
    }
}
