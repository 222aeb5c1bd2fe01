/*
 * Turns a stream of NMEA text lines into a compact little-endian binary record and hands it to a
 * listener. feedLine routes each sentence by type. Satellite-in-view pages and GPSNR frames fill a
 * per-satellite cache of elevation, azimuth and band SNRs. GSA sentences record DOP values and the
 * PRNs in use per constellation, and GST and ZDA keep the latest error estimates and date. A GGA
 * sentence stores the fix and, at most once per 200 ms, triggers emit212, which merges the
 * committed sky snapshot with the cache, ranks and caps each constellation, and writes a fixed
 * header followed by one block per non-empty constellation.
 */
package com.solmevio.hctracker.m30;

import android.os.SystemClock;
import android.util.Log;

import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.s22.Constants;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import no.nordicsemi.android.nrftoolbox.uart.UARTService;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance keeps its own caches, but parseGga writes ConstantM30.GGA_TIME_UTC and reads
 * static IMU and flag fields, so that part of its state is shared by every instance.
 */
public final class Packet212FromNmea {

    // ================== PUBLIC API ==================

    public interface Listener {
        /**
         * Called when a complete Packet212 byte[] is ready.
         */
        void onPacket212(byte[] packet212);
    }

    /**
     * Every Con value gets its own UsedCache, elevation/azimuth map and GSV cycle here. Later
     * lookups in used, activeElAz and gsvCycle therefore find an entry for each constellation. A
     * null listener means packets are built and dumped to the log but not delivered.
     */
    public Packet212FromNmea(Listener listener) {
        this.listener = listener;

        for (Con c : Con.values()) {
            used.put(c, new UsedCache());
            activeElAz.put(c, new HashMap<>());
            gsvCycle.put(c, new GsvCycle());
        }
    }

    /**
     * Clears values instead of replacing the containers, so the per-constellation entries created
     * by the constructor stay in place. With lastEmitMs back at 0, the next valid GGA emits at
     * once.
     */
    public void reset() {
        lastGga = null;
        lastZda = null;
        lastGst = null;
        // DOPs of 0 are written as byte 0 until a GSA supplies positive values.
        lastVdop = lastHdop = lastPdop = 0f;
        lastInViewFromGpsnr = 0;
        lastGpsnrMs = 0;
        lastEmitMs = 0;

        sats.clear();
        for (UsedCache u : used.values()) {
            u.prns.clear();
            u.lastUpdateMs = 0;
        }
        for (Map<Integer, ElAz> m : activeElAz.values()) m.clear();
        for (GsvCycle c : gsvCycle.values()) c.reset();
        gpsnr.reset();
    }

    /**
     * Feed one NMEA line (GSV/GPSNR/GSA/GGA/ZDA/GST). Not required to always end in newline.
     */
    public void feedLine(String lineRaw) {
        // Null, blank and non-'$' lines are dropped without any state change.
        if (lineRaw == null) return;
        String line = lineRaw.trim();
        if (line.isEmpty()) return;
        if (line.charAt(0) != NMEA_SMP) return;

        // Everything from '*' on is cut so the checksum never reaches field parsing; the checksum
        // itself is not verified.
        int star = line.indexOf(NMEA_MASK);
        String core = (star > 0) ? line.substring(0, star) : line;

        // split without a limit discards trailing empty fields, so a sentence ending in ",,"
        // yields fewer entries; the length checks in applyGsa, parseGga and parseGst see that
        // shorter count.
        String[] f = core.split(",");
        if (f.length == 0) return;

        // The address field, for example "$GPGGA"; suffix matching below accepts any two-letter
        // talker.
        String pfm = f[0];

        // GSV -> elevation/azimuth + SNR
        if (pfm.endsWith(NMEA_GSV)) {
            // The whole line is passed because applyGsv strips the checksum and splits again.
            applyGsv(line);
            return;
        }

        // GPSNR -> providing L1/L2/L5
        if (pfm.equals(NMEA_GPSNR)) {
            // Exact match, so only the "$GPSNR" address reaches the GPSNR assembler.
            applyGpsnr(line);
            return;
        }

        // GSA -> used sats + DOP
        if (pfm.endsWith(NMEA_GSA)) {
            applyGsa(f);
            return;
        }

        // GST -> error
        if (pfm.endsWith(NMEA_GST)) {
            // A GST with fewer than 9 fields stores null, and emit212 then writes zero error
            // estimates.
            lastGst = parseGst(f);
            return;
        }

        // ZDA -> date for UTC
        if (pfm.endsWith(NMEA_ZDA)) {
            // A short ZDA stores null, which makes computeEpochSecondsUtc fall back to the device
            // clock.
            lastZda = parseZda(f);
            return;
        }

        // GGA -> main + trigger emit, emit 212 and feedback to onPacket212(packet)
        if (pfm.endsWith(NMEA_GGA)) {
            // lastGga is replaced even by null; a malformed GGA then blocks emission until a valid
            // one arrives.
            Gga g = parseGga(f);
            lastGga = g;
            if (g != null) {
                emitOnGgaRateLimited();
            }
        }
    }

    // ================== EMIT (every 200ms, trigger by GGA) ==================

    private void emitOnGgaRateLimited() {
        // elapsedRealtime is monotonic, so wall-clock changes do not disturb the throttle. With
        // GGA at 10 Hz arriving at 0, 100, 200 and 300 ms, packets go out at 0 and 200 ms only,
        // because lastEmitMs moves only when a packet is sent.
        long nowMs = SystemClock.elapsedRealtime();
        if (nowMs - lastEmitMs < EMIT_MIN_MS) return;
        lastEmitMs = nowMs;

        // The GGA time of day is combined with the last ZDA date.
        int epochSec = computeEpochSecondsUtc(lastGga, lastZda);
        emit212(epochSec);
    }

    /**
     * Builds one packet from the current caches. The header is 45 bytes: three DOP bytes, the u16
     * correction age, used, tracked and quality bytes, a float altitude, double latitude and
     * longitude, three float errors, the int epoch and the constellation count. It is followed by
     * per-constellation blocks of id, count and 8-byte satellite records.
     */
    private void emit212(int epochSec) {
        if (lastGga == null) return;

        // One timestamp is used for every staleness test below, so all satellites in a packet are
        // judged against the same instant.
        long nowMs = SystemClock.elapsedRealtime();

        // Build sats list from cache (GSV + GPSNR)
        EnumMap<Con, LinkedHashMap<Integer, Sat>> byCon = new EnumMap<>(Con.class);
        // Every constellation is seeded, so byCon.get(c) is non-null in the passes below.
        for (Con c : Con.values()) byCon.put(c, new LinkedHashMap<>());

        // 5.1 Apply GSV pending (full snapshot) ban ve
        for (Con c : Con.values()) {
            Map<Integer, ElAz> back = activeElAz.get(c);
            if (back == null) continue;

            for (Map.Entry<Integer, ElAz> e : back.entrySet()) {
                int prn = e.getKey();
                ElAz ea = e.getValue();
                if (prn <= 0 || ea == null) continue;

                Sat s = getOrCreateSat(c, prn);
                s.elevDeg = ea.elev;
                s.azDeg = ea.az;
                // The used flag is recomputed on every emit from the GSA cache and its 2.5 s TTL.
                s.used = isUsedNow(c, prn, nowMs);

                byCon.get(c).put(prn, s);
            }
        }

        // 5.2 Gater from cache (do not touch GSV)
        for (Sat s : sats.values()) {
            if (nowMs - s.lastSeenMs > SAT_EXPIRE_MS) continue;

            // A satellite reported at exactly 0° elevation and 0° azimuth is treated as having no
            // position.
            boolean hasElAz = !(s.elevDeg == 0 && s.azDeg == 0);
            // The OR of the three SNRs is non-zero exactly when at least one band is non-zero.
            boolean hasSnr = (s.l1 | s.l2 | s.l5) != 0;
            if (!hasElAz || !hasSnr) continue;

            LinkedHashMap<Integer, Sat> dst = byCon.get(s.con);
            if (dst == null) continue;
            // Snapshot entries win, so a cached satellite never replaces one already placed by the
            // first pass.
            if (dst.containsKey(s.prn)) continue;

            s.used = isUsedNow(s.con, s.prn, nowMs);
            dst.put(s.prn, s);
        }

        // 6) Normalize sorted + cap 64 SV/CON
        EnumMap<Con, List<Sat>> finalByCon = new EnumMap<>(Con.class);
        int activeCons = 0;
        int totalTracked = 0;
        int totalUsed = 0;

        for (Con c : Con.values()) {
            // Each list is built from a LinkedHashMap, but the sort below fixes the final order.
            ArrayList<Sat> list = new ArrayList<>(byCon.get(c).values());

            // remove stale + not useful
            list.removeIf(s -> nowMs - s.lastSeenMs > SAT_EXPIRE_MS
                    && s.elevDeg == 0 && s.azDeg == 0 && (s.l1 | s.l2 | s.l5) == 0);

            // keep the best sats within the limit (at most 64)
            list.sort((a, b) -> {
                // Ranking puts used satellites first, then higher L1 SNR, then higher elevation,
                // then lower PRN. For example, two unused satellites with L1 of 40 and 45 come out
                // as 45 first.
                if (a.used != b.used) return a.used ? -1 : 1;
                if (a.l1 != b.l1) return Integer.compare(b.l1, a.l1);
                if (a.elevDeg != b.elevDeg) return Integer.compare(b.elevDeg, a.elevDeg);
                return Integer.compare(a.prn, b.prn);
            });
            // With 70 GPS satellites, the 6 lowest-ranked are dropped; copying the subList
            // detaches the result from the full list.
            if (list.size() > MAX_SATS_PER_CONST) {
                list = new ArrayList<>(list.subList(0, MAX_SATS_PER_CONST));
            }

            finalByCon.put(c, list);

            // activeCons counts the blocks written below, because both loops skip the same empty
            // lists.
            if (!list.isEmpty()) activeCons++;
            totalTracked += list.size();
            for (Sat s : list) if (s.used) totalUsed++;
        }

        // numSV consistency (simple approach: trust GPGSV (non active)/GPSNR)
        int numSvTracked = totalTracked;
        // A GPSNR in-view count seen within the last 15 s replaces the count of satellites
        // actually written.
        if (lastInViewFromGpsnr > 0 && (nowMs - lastGpsnrMs) < SAT_EXPIRE_MS) {
            numSvTracked = lastInViewFromGpsnr;
        }

        // 7) Build payload 212
        int size = 1;
        // Each non-empty constellation adds 2 header bytes plus 8 per satellite. For example, one
        // constellation with 3 satellites gives 1 + 26 + 44 = 71 bytes.
        for (Con c : Con.values()) {
            List<Sat> list = finalByCon.get(c);
            if (list == null || list.isEmpty()) continue;
            size += 2 + (8 * list.size());
        }
        size += LEN_LAST_BEFORE_SVA;

        // Little-endian byte order matches the u16le, f32le, f64le and i32le readers in the debug
        // dump.
        ByteBuffer buf = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);

        // dops
        buf.put(toDopByte(lastPdop));
        buf.put(toDopByte(lastHdop));
        buf.put(toDopByte(lastVdop));

        int dgpsAgeInt = 0;
        // A correction age of 3.6 s rounds to 4 and is clamped to 0..65535.
        if (lastGga != null) dgpsAgeInt = clampU16(Math.round(lastGga.dgpsAgeSec));
        Log.e("TAGSSSwwww", "emit212: " + dgpsAgeInt + ", " + lastGga.dgpsAgeSec);
        // The cast to short keeps the low 16 bits, so values above 32767 still arrive as the
        // intended unsigned u16.
        buf.putShort((short) dgpsAgeInt);
        // The counts are clamped to one unsigned byte each; numSvTracked may come from GPSNR
        // rather than totalTracked.
        buf.put((byte) clampU8(totalUsed));
        buf.put((byte) clampU8(numSvTracked));
        buf.put((byte) clampU8(lastGga.quality));

        // The altitude is a 4-byte float taken from GGA field 9, and latitude and longitude are
        // 8-byte doubles in signed degrees.
        buf.putFloat(lastGga.altElipsoid);
        buf.putDouble(lastGga.latDeg);
        buf.putDouble(lastGga.lonDeg);

        // Without a GST the three error fields are zero.
        float slat = (lastGst != null) ? lastGst.sdLat : 0f;
        float slon = (lastGst != null) ? lastGst.sdLon : 0f;
        float salt = (lastGst != null) ? lastGst.sdAlt : 0f;

        buf.putFloat(slat);
        buf.putFloat(slon);
        buf.putFloat(salt);

        // Seconds since the Unix epoch, written as a signed 32-bit int.
        buf.putInt(epochSec);

        buf.put((byte) clampU8(activeCons));

        // write sat blocks
        for (Con c : Con.values()) {
            List<Sat> list = finalByCon.get(c);
            if (list == null || list.isEmpty()) continue;

            // The byte written is Con.id, not the ordinal.
            buf.put((byte) c.id);
            // Lists are capped at 64 earlier, so this clamp does not change the count.
            buf.put((byte) clampU8(list.size()));

            for (Sat s : list) {
                // Each satellite takes 8 bytes: PRN, elevation, azimuth (u16), L1, L2, L5 and a
                // used flag of 0 or 1.
                buf.put((byte) clampU8(s.prn));
                buf.put((byte) clampU8(s.elevDeg));
                buf.putShort((short) clampU16(s.azDeg));
                buf.put((byte) clampU8(s.l1));
                buf.put((byte) clampU8(s.l2));
                buf.put((byte) clampU8(s.l5));
                buf.put((byte) (s.used ? 1 : 0));
            }
        }

        // final packet (trim to exact size)
        byte[] packet = Arrays.copyOf(buf.array(), buf.position());

        // just for debugging
        debugDumpPacket212(packet);

        // Send out
        if (listener != null) {
            // The listener runs synchronously on the thread that called feedLine, before feedLine
            // returns.
            listener.onPacket212(packet);
        }
    }

    // ================== PARSERS / CACHES ==================

    private Sat getOrCreateSat(Con con, int prn) {
        // Keyed by constellation and PRN. Any lookup refreshes lastSeenMs, so simply touching a
        // satellite counts as seeing it.
        SatKey key = new SatKey(con, prn);
        Sat s = sats.get(key);
        if (s == null) {
            s = new Sat(con, prn);
            sats.put(key, s);
        }
        s.lastSeenMs = SystemClock.elapsedRealtime();
        return s;
    }

    // -------- GSV (full snapshot) ----------
    // meaning: store "pending" per (con), commit after receiving all pages (1..total)
    private void applyGsv(String line) {
        // Lines under 6 characters cannot hold an address and two counters.
        if (line.length() < 6) return;

        int star = line.indexOf(NMEA_MASK);
        String core = (star > 0) ? line.substring(0, star) : line;
        String[] f = core.split(",");
        if (f.length < 4) return;

        // The first three characters of the address, for example "$GP" from "$GPGSV".
        String talker = (f[0].length() >= 3) ? f[0].substring(0, 3) : "$??";
        // f[1] is the page count and f[2] the page number; both must be 1..99, with the page no
        // larger than the count.
        int total = parseIntSafe(f[1]);
        int idx = parseIntSafe(f[2]);
        if (total <= 0 || idx <= 0) return;
        if (total > MAX_SENTENCE_PARTS || idx > total) return;

        // The signal ID is read only when there are more than 7 fields, one field follows the
        // groups of four, and the last field is all digits. Otherwise it stays -1.
        int signalId = -1;
        // With two satellites and a trailing id, f.length is 4 + 8 + 1 = 13; 13 - 4 = 9 and 9 % 4
        // == 1, so the id is read. Five fields (no satellites plus an id) fail the length test.
        if (f.length > 7 && (f.length - 4) % 4 == 1) {
            String last = f[f.length - 1];
            if (last != null && last.length() > 0 && last.matches("\\d+")) {
                signalId = parseIntSafe(last);
            }
        }

        Con con = null;
        if ("$GP".equals(talker)) con = Con.GPS;
        else if ("$GL".equals(talker)) con = Con.GLO;
        else if ("$GA".equals(talker)) con = Con.GAL;
        else if ("$GB".equals(talker)) con = Con.BDS;
        else if ("$GQ".equals(talker)) con = Con.QZS;
        else if ("$GI".equals(talker)) con = Con.IRN;
        else if ("$GN".equals(talker) && signalId != -1) {
            // For "$GN" the trailing number picks the constellation with the same 1..6 numbering
            // as conFromGsaSystemId.
            switch (signalId) {
                case 1: con = Con.GPS; break;
                case 2: con = Con.GLO; break;
                case 3: con = Con.GAL; break;
                case 4: con = Con.BDS; break; //BEIDOU
                case 5: con = Con.QZS; break;
                case 6: con = Con.IRN; break;
                default: con = null; break;
            }
        }

        // A "$GN" page without a usable number is filed under GPS; other unknown talkers are
        // dropped on the next line.
        if (con == null && "$GN".equals(talker)) con = Con.GPS;
        if (con == null) return;

        // For "$GN" pages, the number that chose the constellation is also the signal id that
        // applySignalSnr receives.
        applyGsvIntoCon(con, f, total, idx, signalId);
    }

    /**
     * Collects one constellation's GSV pages into a pending map and swaps it into activeElAz only
     * when every page 1..total has arrived. Per-satellite SNR and live position are updated page
     * by page.
     */
    private void applyGsvIntoCon(Con con, String[] f, int total, int idx, int gsvSignalId) {
        GsvCycle cyc = gsvCycle.get(con);
        if (cyc == null) return;

        long now = SystemClock.elapsedRealtime();

        // reset full cycle if time passed
        if (cyc.total > 0 && (now - cyc.startMs) > FRAME_TTL_MS) {
            cyc.reset();
        }

        // new cycle / new total
        if (idx == 1 || cyc.total != total) {
            cyc.reset();
            cyc.total = total;
            cyc.startMs = now;
        }
        // Bits are indexed by page number; bit 0 stays unused.
        cyc.gotParts.set(idx);

        // parse satellites on this page into pending (not commit to activeElAz)
        for (int p = 4; p + 3 < f.length; p += 4) {
            int prn = parseIntSafe(f[p]);
            if (prn <= 0) continue;

            String elS = (p + 1 < f.length) ? f[p + 1] : "";
            String azS = (p + 2 < f.length) ? f[p + 2] : "";
            boolean hasEa = elS != null && !elS.isEmpty() && azS != null && !azS.isEmpty();

            // The satellite enters the cache even if its position is blank, so it can still carry
            // SNR.
            Sat s = getOrCreateSat(con, prn);

            // attach SNR now
            String snrS = (p + 3 < f.length) ? f[p + 3] : "";
            // An empty or malformed SNR parses to 0, which applySignalSnr ignores, so the previous
            // value survives.
            int snr = parseIntSafe(snrS);
            applySignalSnr(s, con, gsvSignalId, snr);

            // Satellites without a position get no pending entry and therefore disappear from the
            // next committed snapshot.
            if (!hasEa) continue;

            int el = parseIntSafe(elS);
            int az = parseIntSafe(azS);

            // LWW: if commit 0/0 but old pending has value => giữ pending
            ElAz old = cyc.pending.get(prn);
            boolean isZeroZero = (el == 0 && az == 0);
            if (old != null && isZeroZero && (old.elev != 0 || old.az != 0)) {
                continue;
            }

            el = clampU8(el);
            az = clampU16(az);

            cyc.pending.put(prn, new ElAz(el, az));

            // update "current" (for live sky/usage)
            s.elevDeg = el;
            s.azDeg = az;
            s.lastSeenMs = now;
        }

        // commit
        boolean ok = true;
        // With total 3 and pages 1 and 3 received, nothing commits until page 2 arrives.
        for (int i = 1; i <= cyc.total; i++) {
            if (!cyc.gotParts.get(i)) {
                ok = false;
                break;
            }
        }

        if (ok) {
            // The map is copied because cyc.reset clears pending. The whole map is replaced, so
            // satellites missing from the new cycle leave the snapshot.
            activeElAz.put(con, new HashMap<>(cyc.pending));
            cyc.reset();
        }
    }

    // -------- GPSNR ----------
    private void applyGpsnr(String line) {
        // A null frame means the line was too short or had an invalid message number.
        GpsnrAssembler.Frame fr = gpsnr.feed(line);
        if (fr == null) return;

        // The in-view count is taken even from incomplete frames; its timestamp drives the 15 s
        // freshness test in emit212.
        if (fr.totalInView > 0) {
            lastInViewFromGpsnr = fr.totalInView;
            lastGpsnrMs = SystemClock.elapsedRealtime();
        }

        // SNR values are applied only from completed frames.
        if (!fr.complete) return;

        long now = SystemClock.elapsedRealtime();
        for (Map.Entry<Integer, GpsnrAssembler.Snr> e : fr.snrBySvid.entrySet()) {
            int svId = e.getKey();
            GpsnrAssembler.Snr snr = e.getValue();

            ConPrn cp = mapGpsnrSvidToConPrn(svId);
            if (cp == null) continue;

            Sat s = getOrCreateSat(cp.con, cp.prn);
            // All three bands are overwritten, zeros included, replacing any values taken from
            // GSV.
            s.l1 = snr.l1;
            s.l2 = snr.l2;
            s.l5 = snr.l5;
            s.lastSeenMs = now;
        }
    }

    /**
     * Ranges are tested top to bottom, and the first match wins. SVID 5 gives GPS 5, 70 stays GLO
     * 70, 262 gives GAL 2, 210 gives BDS 50 and 310 gives GAL 10.
     */
    private static ConPrn mapGpsnrSvidToConPrn(int svId) {
        if (svId >= 1 && svId <= 32) return new ConPrn(Con.GPS, svId);
        if (svId >= 65 && svId <= 96) return new ConPrn(Con.GLO, svId);
        if (svId >= 261 && svId <= 296) return new ConPrn(Con.GAL, svId - 260);
        if (svId >= 301 && svId <= 336) return new ConPrn(Con.GAL, svId - 300);
        if (svId >= 161 && svId <= 223) return new ConPrn(Con.BDS, svId - 160);
        if (svId >= 201 && svId <= 263) return new ConPrn(Con.BDS, svId - 200);
        return null;
    }

    // -------- GSA (Used + DOP) ----------
    private void applyGsa(String[] f) {
        // The length must be at least 18, where f[1] is the mode, f[2] the fix type, twelve PRN
        // slots follow, and then PDOP, HDOP and VDOP.
        int len = f.length;
        if (len < 18) return;

        // More than 18 fields means a trailing system id.
        int sysIdFields = (len > 18) ? 1 : 0;
        // With 19 fields, PDOP, HDOP and VDOP are f[15], f[16] and f[17], and the system id is
        // f[18]. With 18 fields they are the same indices.
        float pdop = parseFloatSafe(f[len - 3 - sysIdFields]);
        float hdop = parseFloatSafe(f[len - 2 - sysIdFields]);
        float vdop = parseFloatSafe(f[len - 1 - sysIdFields]);

        // A zero, negative or unparsable DOP keeps the previous value.
        if (pdop > 0f) lastPdop = pdop;
        if (hdop > 0f) lastHdop = hdop;
        if (vdop > 0f) lastVdop = vdop;

        // Without a system id, systemId is 0 and conFromGsaSystemId returns null, so an 18-field
        // GSA updates the DOPs but no used set.
        int systemId = (sysIdFields == 1) ? parseIntSafe(f[len - 1]) : 0;
        Con con = conFromGsaSystemId(systemId);
        if (con == null) return;

        UsedCache u = used.get(con);
        if (u == null) return;

        long now = SystemClock.elapsedRealtime();

        // GSA sentences for the same constellation less than 350 ms apart add to one set. For
        // example, two GPS GSAs 50 ms apart merge, while one arriving 1 s later clears the set
        // first.
        if (u.lastUpdateMs == 0 || (now - u.lastUpdateMs) > GSA_BURST_GAP_MS) {
            u.prns.clear();
            u.burstStartMs = now;
        }

        u.lastUpdateMs = now;

        // With 19 fields this reads f[3] through f[14], the twelve PRN slots; empty slots are
        // skipped.
        for (int i = 3; i <= len - 5; i++) {
            String s = f[i];
            if (s == null || s.isEmpty()) continue;
            int prn = parseIntSafe(s);
            if (prn > 0) {
                u.prns.add(prn);
                getOrCreateSat(con, prn);
            }
        }
    }

    /**
     * A PRN counts as used only if its constellation's GSA set was updated within the last 2.5 s.
     */
    private boolean isUsedNow(Con con, int prn, long nowMs) {
        UsedCache u = used.get(con);
        if (u == null) return false;
        if ((nowMs - u.lastUpdateMs) > USED_TTL_MS) return false;
        return u.prns.contains(prn);
    }

    // -------- GGA ----------
    private static Gga parseGga(String[] f) {
        for (int i = 0; i < f.length; i++) {
            Log.e("TAGFFFF", "parseGga: " + f[i] + ", " + i);
        }
        // Fewer than 10 fields returns null, which stops emission in feedLine.
        if (f.length < 10) return null;

        Gga g = new Gga();
        Hms t = parseHms(f[1]);
        // The raw time field is published in a shared static for other code.
        ConstantM30.GGA_TIME_UTC = f[1];
        g.hh = t.hh;
        g.mm = t.mm;
        g.ss = t.ss;
        Log.e("TAGLATIMU", "lat_device: " + parseLatDeg(f[2], f[3]) + ", lat_imu: " + ConstantM30.LAT_IMU);
        // When both IMU coordinates are non-zero, the IMU status is 2 and IMU is enabled, the
        // position comes from those static fields; every other value still comes from the
        // sentence.
        if (ConstantM30.LAT_IMU != 0 && ConstantM30.LNG_IMU != 0 && ConstantM30.STATUS_IMU == 2 && Constants.ENABLE_IMU) {
            g.latDeg = ConstantM30.LAT_IMU;
            g.lonDeg = ConstantM30.LNG_IMU;
        } else {
            g.latDeg = parseLatDeg(f[2], f[3]);
            g.lonDeg = parseLonDeg(f[4], f[5]);
        }

        // quality, satellite count, HDOP and altitude come from f[6] to f[9]; an empty field reads
        // as 0.
        g.quality = parseIntSafe(f[6]);
        g.numSv = parseIntSafe(f[7]);
        g.hdop = parseFloatSafe(f[8]);
        g.altElipsoid = parseFloatSafe(f[9]);

        // If split removed an empty age field at the end of the line, "0" is used and the age is
        // 0.
        String corrAge = f.length > 13 ? f[13] : "0";
        g.dgpsAgeSec = parseFloatSafe(corrAge);

        // These events are posted for every parsed GGA, including ones whose packet is suppressed
        // by the 200 ms throttle.
        if (g.dgpsAgeSec > 0 && Constants.PPP_ON) EventBus.getDefault().post(new Events.CorrectionDataPulse((int) g.dgpsAgeSec));
        if (Constants.coorrection_src == UARTService.CORRECTION_SRC.RADIO && Constants.RADIO_MODE && !Constants.RADIO_BASE_ENABLE) EventBus.getDefault().post(new Events.RadioCorrectionPulse());
        if (com.solmevio.hctracker.Constants.GSM.INSTANCE.getGSM_ON()) EventBus.getDefault().post(new Events.StatusGSM(1));

        return g;
    }

    // -------- ZDA ----------
    private static Zda parseZda(String[] f) {
        // f[2], f[3] and f[4] hold day, month and year; the ZDA time field is ignored because GGA
        // supplies the time of day.
        if (f.length < 5) return null;
        Zda z = new Zda();
        z.day = parseIntSafe(f[2]);
        z.month = parseIntSafe(f[3]);
        z.year = parseIntSafe(f[4]);
        return z;
    }

    // -------- GST ----------
    private static Gst parseGst(String[] f) {
        // f[6], f[7] and f[8] hold the latitude, longitude and altitude standard deviations.
        if (f.length < 9) return null;
        Gst g = new Gst();
        g.sdLat = parseFloatSafe(f[6]);
        g.sdLon = parseFloatSafe(f[7]);
        g.sdAlt = parseFloatSafe(f[8]);
        return g;
    }

    // -------- epoch ----------
    private static int computeEpochSecondsUtc(Gga g, Zda z) {
        // Without a GGA, or without a plausible ZDA date, the device wall clock is used instead.
        if (g == null) return (int) (System.currentTimeMillis() / 1000L);

        if (z == null || z.year < 1980 || z.month < 1 || z.month > 12 || z.day < 1 || z.day > 31) {
            return (int) (System.currentTimeMillis() / 1000L);
        }

        // A UTC calendar is used so the device time zone does not shift the result.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.set(Calendar.YEAR, z.year);
        c.set(Calendar.MONTH, z.month - 1);
        c.set(Calendar.DAY_OF_MONTH, z.day);
        c.set(Calendar.HOUR_OF_DAY, g.hh);
        c.set(Calendar.MINUTE, g.mm);
        c.set(Calendar.SECOND, g.ss);
        c.set(Calendar.MILLISECOND, 0);
        // Milliseconds are divided down to whole seconds before the int cast.
        return (int) (c.getTimeInMillis() / 1000L);
    }

    // ================== GPSNR assembler ==================
    private static final class GpsnrAssembler {
        private int expectedTotalMsgs = -1;
        /**
         * The cycle number from f[1]; -1 means no cycle has been seen yet.
         */
        private int cycle = -1;
        private long startMs = 0;
        /**
         * One bit per message number received in the current accumulation.
         */
        private final BitSet gotParts = new BitSet();
        private final Map<Integer, Snr> pending = new HashMap<>();

        void reset() {
            expectedTotalMsgs = -1;
            cycle = -1;
            gotParts.clear();
            pending.clear();
            startMs = 0;
        }

        /**
         * Expects f[1] as the cycle, f[2] as the message number, f[3] as the total in view, then
         * groups of SVID, L1, L2 and L5.
         */
        Frame feed(String line) {
            long now = SystemClock.elapsedRealtime();

            if (expectedTotalMsgs > 0 && (now - startMs) > FRAME_TTL_MS) reset();

            int star = line.indexOf(NMEA_MASK);
            String core = (star > 0) ? line.substring(0, star) : line;
            String[] f = core.split(",");
            if (f.length < 4) return null;

            int total = parseIntSafe(f[3]);
            int msgNum = parseIntSafe(f[2]);
            int cyc = parseIntSafe(f[1]);

            if (msgNum <= 0 || msgNum > MAX_SENTENCE_PARTS) return null;

            // A new cycle number discards any partial data from the previous cycle.
            if (cycle != cyc) {
                cycle = cyc;
                gotParts.clear();
                pending.clear();
                startMs = now;
            }

            gotParts.set(msgNum);

            // Each SNR is clamped to 0..255, and non-positive SVIDs are skipped; a repeated SVID
            // keeps its last values.
            for (int i = 4; i + 3 < f.length; i += 4) {
                int svid = parseIntSafe(f[i]);
                int l1 = parseIntSafe(f[i + 1]);
                int l2 = parseIntSafe(f[i + 2]);
                int l5 = parseIntSafe(f[i + 3]);
                if (svid > 0) {
                    pending.put(svid, new Snr(clampU8(l1), clampU8(l2), clampU8(l5)));
                }
            }

            // A frame is complete once two distinct message numbers have been seen. For example,
            // messages 1 and 2 of one cycle complete it at message 2.
            boolean complete = (gotParts.cardinality() >= 2);
            if (complete) {
                // pending is copied before it is cleared. The cycle number is kept, so later
                // messages of the same cycle start a fresh accumulation.
                Map<Integer, Snr> copy = new HashMap<>(pending);
                resetKeepCycle(cyc);
                return new Frame(true, total, copy);
            }

            // Incomplete frames still carry the total so applyGpsnr can record the in-view count.
            return new Frame(false, total, Collections.emptyMap());
        }

        /**
         * Clears the parts and pending SNRs while leaving the current cycle number in place.
         */
        private void resetKeepCycle(int keepCycle) {
            expectedTotalMsgs = -1;
            gotParts.clear();
            pending.clear();
            startMs = 0;
        }

        static final class Frame {
            final boolean complete;
            final int totalInView;
            final Map<Integer, Snr> snrBySvid;

            Frame(boolean complete, int totalInView, Map<Integer, Snr> snrBySvid) {
                this.complete = complete;
                this.totalInView = totalInView;
                this.snrBySvid = snrBySvid;
            }
        }

        static final class Snr {
            final int l1, l2, l5;
            Snr(int l1, int l2, int l5) { this.l1 = l1; this.l2 = l2; this.l5 = l5; }
        }
    }

    // ================== SIGNAL HELPERS ==================

    private static void applySignalSnr(Sat s, Con con, int signalId, int snr) {
        if (s == null) return;
        // Zero, negative or empty SNR fields change nothing.
        if (snr <= 0) return;

        switch (con) {
            case GPS:
                if (signalId == 0) {
                    s.l1 = snr;
                    s.l2 = snr;
                    s.l5 = snr;
                    break;
                }
                if (signalId >= 1 && signalId <= 3) {
                    s.l1 = snr;
                } else if (signalId >= 4 && signalId <= 6) {
                    s.l2 = snr;
                } else if (signalId >= 7 && signalId <= 8) {
                    s.l5 = snr;
                }
                break;

            case GLO:
                if (signalId == 0) {
                    s.l1 = snr;
                    s.l2 = snr;
                    break;
                }
                // GLONASS ids 1 and 2 go to L1; 3 and above go to L2.
                if (signalId < 3) s.l1 = snr;
                else s.l2 = snr;
                break;

            case GAL:
                if (signalId == 0) {
                    s.l1 = snr;
                    s.l2 = snr;
                    s.l5 = snr;
                    break;
                }
                // Galileo ids 6 and 7 go to L1, ids below 4 go to L5, and 4, 5 and anything above
                // 7 go to L2.
                if (signalId >= 6 && signalId <= 7) {
                    s.l1 = snr;
                } else if (signalId < 4) {
                    s.l5 = snr;
                } else {
                    s.l2 = snr;
                }
                break;

            case BDS:
                if (signalId == 0) {
                    s.l1 = snr;
                    s.l2 = snr;
                    s.l5 = snr;
                    break;
                }
                // BeiDou ids below 5 go to L1, 5 and 6 go to L5, and 11 and 12 go to L2; 7 to 10
                // and above 12 set nothing.
                if (signalId < 5) {
                    s.l1 = snr;
                } else if (signalId == 5 || signalId == 6) {
                    s.l5 = snr;
                } else if (signalId == 11 || signalId == 12) {
                    s.l2 = snr;
                }
                break;

            case QZS:
            case IRN:
                // QZSS and NavIC fill only L1, whatever the signal id.
                s.l1 = snr;
                break;
        }
    }

    // ================== HELPERS ==================

    private static int clampU8(int v) { return (v < 0) ? 0 : Math.min(v, 255); }

    /**
     * Saturates to the unsigned 16-bit range, for example -5 becomes 0 and 70000 becomes 65535.
     */
    private static int clampU16(int v) { return (v < 0) ? 0 : Math.min(v, 65535); }

    /**
     * Ids 1..6 map to constellations; 0 and any other value give null.
     */
    private static Con conFromGsaSystemId(int systemId) {
        switch (systemId) {
            case 1: return Con.GPS;
            case 2: return Con.GLO;
            case 3: return Con.GAL;
            case 4: return Con.BDS;
            case 5: return Con.QZS;
            case 6: return Con.IRN;
            default: return null;
        }
    }

    private static float parseFloatSafe(String s) {
        // Any exception, from null, empty or malformed text, yields 0, which is why callers treat
        // 0 as absent.
        try { return Float.parseFloat(s); } catch (Exception e) { return 0f; }
    }

    private static double parseDoubleSafe(String s) {
        try { return Double.parseDouble(s); } catch (Exception e) { return 0d; }
    }

    /**
     * "07" parses as 7, while "12.5" or "" give 0.
     */
    private static int parseIntSafe(String s) {
        try { return Integer.parseInt(s); } catch (Exception e) { return 0; }
    }

    private static final class Hms {
        final int hh, mm, ss;
        Hms(int hh, int mm, int ss) { this.hh = hh; this.mm = mm; this.ss = ss; }
    }

    /**
     * Drops the fraction and left-pads to six digits. For example "93005.50" becomes "093005",
     * giving 9, 30 and 5. An out-of-range part becomes 0, and an empty field gives midnight.
     */
    private static Hms parseHms(String s) {
        if (s == null || s.isEmpty()) return new Hms(0, 0, 0);

        int dot = s.indexOf('.');
        if (dot > 0) s = s.substring(0, dot);
        while (s.length() < 6) s = "0" + s;

        int hh = parseIntSafe(s.substring(0, 2));
        int mm = parseIntSafe(s.substring(2, 4));
        int ss = parseIntSafe(s.substring(4, 6));

        if (hh < 0 || hh > 23) hh = 0;
        if (mm < 0 || mm > 59) mm = 0;
        if (ss < 0 || ss > 59) ss = 0;

        return new Hms(hh, mm, ss);
    }

    /**
     * Converts ddmm.mmmm to degrees. For example "4807.038" gives 48 + 7.038/60 = 48.1173, which
     * is negated for "S". An empty field gives 0.
     */
    private static double parseLatDeg(String ddmm, String ns) {
        if (ddmm == null || ddmm.isEmpty()) return 0d;
        double v = parseDoubleSafe(ddmm);
        int deg = (int) (v / 100.0);
        double min = v - (deg * 100.0);
        double res = deg + (min / 60.0);
        if ("S".equalsIgnoreCase(ns)) res = -res;
        return res;
    }

    /**
     * For example "01131.000" gives 11 + 31/60 = 11.5167, which is negated for "W".
     */
    private static double parseLonDeg(String dddmm, String ew) {
        if (dddmm == null || dddmm.isEmpty()) return 0d;
        double v = parseDoubleSafe(dddmm);
        int deg = (int) (v / 100.0);
        double min = v - (deg * 100.0);
        double res = deg + (min / 60.0);
        if ("W".equalsIgnoreCase(ew)) res = -res;
        return res;
    }

    /**
     * Sends the DOP in tenths. For example 1.27 gives 12.7, which rounds to 13, and 30.0 gives
     * 300, which caps at 255.
     */
    private static byte toDopByte(float dop) {
        int val = clampU8(Math.round(dop * 10.0f));
        return (byte) val;
    }

    // ================== DEBUG ==================
    private static void debugDumpPacket212(byte[] p) {
        if (p == null) return;
        // ít nhất header fixed part:
        // 3(DOP) + 2(age) + 1 + 1 + 1 + 4(alt) + 8(lat) + 8(lon) + 4 + 4 + 4 + 4(epoch) + 1(constCount) = 45
        if (p.length < 45) {
            // A packet shorter than the fixed header is not parsed further.
            Log.e("P212DUMP", "too short len=" + p.length);
            return;
        }

        // i is the read cursor and advances by each field's width in the same order emit212
        // writes.
        int i = 0;

        int pdop = u8(p, i); i += 1;   // one byte holding round(dop*10)
        int hdop = u8(p, i); i += 1;
        int vdop = u8(p, i); i += 1;

        int dgpsAge = u16le(p, i); i += 2;

        int totalUsed = u8(p, i); i += 1;
        int numSvTracked = u8(p, i); i += 1;
        int quality = u8(p, i); i += 1;

        float alt = f32le(p, i); i += 4;

        double lat = f64le(p, i); i += 8;
        double lon = f64le(p, i); i += 8;

        float slat = f32le(p, i); i += 4;
        float slon = f32le(p, i); i += 4;
        float salt = f32le(p, i); i += 4;

        int epochSec = i32le(p, i); i += 4;

        int constCount = u8(p, i); i += 1;

        Log.e("P212DUMP",
                "len=" + p.length +
                        " pdop=" + (pdop / 10.0f) +
                        " hdop=" + (hdop / 10.0f) +
                        " vdop=" + (vdop / 10.0f) +
                        " age=" + dgpsAge +
                        " tracked=" + totalUsed +
                        " inView=" + numSvTracked +
                        " q=" + quality +
                        " alt=" + alt +
                        " lat=" + lat +
                        " lon=" + lon +
                        " latErr=" + slat +
                        " lonErr=" + slon +
                        " altErr=" + salt +
                        " epoch=" + epochSec +
                        " constCount=" + constCount +
                        " svaOff=" + i
        );

        // parse SVA
        for (int c = 0; c < constCount; c++) {
            // Each constellation block needs 2 header bytes before its satellites.
            if (i + 2 > p.length) {
                Log.e("P212DUMP", "SVA truncated at constellation header off=" + i);
                return;
            }
            int conId = u8(p, i); i += 1;
            int n = u8(p, i); i += 1;

            Log.e("P212DUMP", "  con=" + conId + " n=" + n + " off=" + i);

            for (int s = 0; s < n; s++) {
                if (i + 8 > p.length) { // prn+el+az2+l1+l2+l5+used = 8 bytes
                    Log.e("P212DUMP", "  sat truncated i=" + s + " off=" + i);
                    return;
                }
                int prn = u8(p, i); i += 1;
                int el  = u8(p, i); i += 1;
                int az  = u16le(p, i); i += 2;

                int l1 = u8(p, i); i += 1;
                int l2 = u8(p, i); i += 1;
                int l5 = u8(p, i); i += 1;
                int used = u8(p, i); i += 1;

                // log ít để khỏi tràn
                if (s < 10) {
                    // Only the first ten satellites of each constellation are logged.
                    Log.e("P212DUMP",
                            "    prn=" + prn + " el=" + el + " az=" + az +
                                    " l1=" + l1 + " l2=" + l2 + " l5=" + l5 +
                                    " used=" + used);
                }
            }
        }

        // The end offset equals the length when the header count and the block sizes agree with
        // the bytes written.
        if (i != p.length) {
            Log.e("P212DUMP", "END off=" + i + " but len=" + p.length + " (mismatch)");
        } else {
            Log.e("P212DUMP", "END ok");
        }
    }

    /**
     * Masking with 0xFF turns the signed byte into 0..255.
     */
    private static int u8(byte[] b, int off) { return b[off] & 0xFF; }

    /**
     * Low byte first; bytes 0x2C and 0x01 give 44 + 256 = 300.
     */
    private static int u16le(byte[] b, int off) {
        return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8);
    }

    private static float f32le(byte[] b, int off) {
        // Wraps the array at the offset so the read starts there in little-endian order.
        return ByteBuffer.wrap(b, off, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }

    private static double f64le(byte[] b, int off) {
        return ByteBuffer.wrap(b, off, 8).order(ByteOrder.LITTLE_ENDIAN).getDouble();
    }

    private static int i32le(byte[] b, int off) {
        return ByteBuffer.wrap(b, off, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    // ================== CONSTANTS / MODELS ==================

    private enum Con {
        // Order here controls VA block emission order within a packet (keep it stable).
        GPS(0), GLO(1), GAL(2), BDS(3), QZS(4), IRN(5);

        /**
         * The byte written as the constellation id in each block.
         */
        final int id;
        Con(int id) { this.id = id; }
    }

    /**
     * The same mutable objects sit in the sats cache and in each emit's lists, so emit212 updates
     * used on the cached instance.
     */
    private static final class Sat {
        final Con con;
        final int prn;
        int elevDeg, azDeg;
        int l1, l2, l5;
        boolean used;
        long lastSeenMs;

        Sat(Con c, int prn) { this.con = c; this.prn = prn; }
    }

    private static final class SatKey {
        final Con con;
        final int prn;
        SatKey(Con c, int prn) { this.con = c; this.prn = prn; }
        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SatKey)) return false;
            SatKey k = (SatKey) o;
            return prn == k.prn && con == k.con;
        }
        /**
         * Distinct for PRNs 0..999 within a constellation; equals compares both parts, so
         * collisions cannot merge keys.
         */
        @Override public int hashCode() { return con.ordinal() * 1000 + prn; }
    }

    private static final class ConPrn {
        final Con con;
        final int prn;
        ConPrn(Con c, int prn) { this.con = c; this.prn = prn; }
    }

    /**
     * A committed or pending elevation/azimuth pair, already clamped.
     */
    private static final class ElAz {
        final int elev, az;
        ElAz(int e, int a) { elev = e; az = a; }
    }

    private static final class UsedCache {
        final HashSet<Integer> prns = new HashSet<>();
        /**
         * Drives both the 350 ms burst grouping and the 2.5 s used TTL; 0 means never updated.
         */
        long lastUpdateMs = 0;
        long burstStartMs = 0;
    }

    private static final class GsvCycle {
        /**
         * -1 means no cycle is open.
         */
        int total = -1;
        long startMs = 0;
        /**
         * Indexed by GSV page number.
         */
        final BitSet gotParts = new BitSet();
        final HashMap<Integer, ElAz> pending = new HashMap<>();
        void reset() {
            total = -1;
            startMs = 0;
            gotParts.clear();
            pending.clear();
        }
    }

    private static final class Gga {
        int hh, mm, ss;
        double latDeg, lonDeg;
        float altElipsoid;
        float dgpsAgeSec;
        int quality;
        int numSv;
        float hdop;
        int dgpsStationId;
    }

    private static final class Zda { int day, month, year; }

    private static final class Gst { float sdLat, sdLon, sdAlt; }

    /**
     * How long after its last GSA a constellation's PRNs still count as used.
     */
    private static final long USED_TTL_MS = 2500L;
    /**
     * Maximum age of a partial GSV page cycle; the GPSNR assembler also refers to it.
     */
    private static final long FRAME_TTL_MS = 2500;

    private static final char NMEA_MASK = '*';
    private static final char NMEA_SMP = '$';
    private static final String NMEA_GSV = "GSV";
    private static final String NMEA_GSA = "GSA";
    private static final String NMEA_GST = "GST";
    private static final String NMEA_ZDA = "ZDA";
    private static final String NMEA_GGA = "GGA";
    /**
     * Includes '$' because it is compared with equals rather than by suffix.
     */
    private static final String NMEA_GPSNR = "$GPSNR";

    // Caps / sizes
    private static final int MAX_SATS_PER_CONST = 64;

    // highest message number of a multi-sentence group (two-digit field)
    private static final int MAX_SENTENCE_PARTS = 99;

    // fixed header bytes after the first DOP byte (up to and including the constellation count)
    private static final int LEN_LAST_BEFORE_SVA = 44;

    /**
     * GSA sentences for one constellation closer than this are merged into one used set.
     */
    private static final long GSA_BURST_GAP_MS = 350L;

    // TTL for sat cache
    private static final long SAT_EXPIRE_MS = 15000L;

    // Emit at most every 200ms, triggered by GGA.
    private static final long EMIT_MIN_MS = 200L;

    // ================== STATE ==================
    private Gga lastGga;
    /**
     * Supplies the date for the epoch field; null makes the epoch fall back to the device clock.
     */
    private Zda lastZda;
    private Gst lastGst;

    /**
     * These persist across sentences and change only on a positive GSA value or reset.
     */
    private float lastPdop = 0f, lastHdop = 0f, lastVdop = 0f;

    /**
     * The in-view count from the last GPSNR frame, with its arrival time for the freshness test.
     */
    private int lastInViewFromGpsnr = 0;
    private long lastGpsnrMs = 0;

    private long lastEmitMs = 0;

    private final EnumMap<Con, UsedCache> used = new EnumMap<>(Con.class);
    /**
     * Entries leave only through reset; staleness is handled at emit time through lastSeenMs.
     */
    private final HashMap<SatKey, Sat> sats = new HashMap<>();

    // "activeElAz" committed snapshot for elev/az
    private final EnumMap<Con, Map<Integer, ElAz>> activeElAz = new EnumMap<>(Con.class);
    private final EnumMap<Con, GsvCycle> gsvCycle = new EnumMap<>(Con.class);

    private final GpsnrAssembler gpsnr = new GpsnrAssembler();

    private final Listener listener;
}
