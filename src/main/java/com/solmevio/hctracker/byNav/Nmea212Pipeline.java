/*
 * Turns NMEA text and direct per-satellite device updates into one binary packet with position,
 * DOP and satellite data. NmeaStreamFramer cuts a raw byte stream into complete "$...*hh"
 * sentences and returns them in the order found; it does not call the aggregator itself. The
 * aggregator's onSentence and updateFromDevice* methods write into shared mutable fields and into
 * a satellite cache keyed by constellation and normalized PRN. After GGA, GSA, GSV and device
 * updates, the cache is pruned and rebuilt into a snapshot, and buildPacket212 encodes it for the
 * OnPacketReady callback. GGA emits at once, the others at most once per 250 ms, and nothing is
 * emitted before the first GGA.
 */
package com.solmevio.hctracker.byNav;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Holds two nested classes that do not reference each other and keeps no state of its own.
 */
public final class Nmea212Pipeline {

    /** aggregator */
    public static final class NmeaToPacket212Aggregator {
        private static final String TAG = "NMEA212";

        // throttle emit
        private static final long EMIT_THROTTLE_MS = 250;
        // TTL спутника, чтобы не держать вечных "мертвых"
        private static final long SAT_TTL_MS = 8000;
        // --------- field: all Sat
        private float pdop = 0.9f, hdop = 0.5f, vdop = 0.8f;
        /**
         * Differential age from GGA field 13, clamped to 0..65535 so it fits the unsigned 16-bit
         * packet field.
         */
        private int ageSec = 0;

        /**
         * GGA fix quality; an empty field parses to 0.
         */
        private int quality = 0;
        /**
         * Mean-sea-level altitude plus geoid separation from GGA; keeps the previous value when
         * the altitude field is empty.
         */
        private float altEllipsoid = 0f;
        /**
         * Decimal degrees, negative for S/W; each keeps its last parsed value when a GGA field is
         * empty or unparsable.
         */
        private double latDeg = 0.0, lngDeg = 0.0;
        /**
         * Filled only by GST and stays 0 until the first valid GST arrives.
         */
        private float latErr = 0f, lngErr = 0f, altErr = 0f;
        /**
         * onGga always overwrites this, and emitNow requires hasGga, so this start value is never
         * sent as is.
         */
        private int unixSec = (int) (System.currentTimeMillis() / 1000L);

        /**
         * Last non-empty RMC date (ddmmyy); onGga combines it with lastGgaTime to build the UTC
         * time.
         */
        private String lastRmcDate = "";
        private String lastGgaTime = "";
        /**
         * Set by the first GGA; until then emitNow returns without sending.
         */
        private boolean hasGga = false;

        // used (из GSA)
        private final Set<Integer> usedGlobal = new HashSet<>();
        /**
         * Copy of usedGlobal taken at each GSA that leaves it non-empty; it serves as the used set
         * after a GGA clears usedGlobal, for up to 4 s after usedLastNonEmptyMs.
         */
        private final Set<Integer> usedLastNonEmpty = new HashSet<>();
        private long usedLastNonEmptyMs = 0L;

        // satCache по cid|prn
        private final Map<SatKey, SatCache> satCache = new HashMap<>();

        // snapshot: то, что реально уйдёт в пакет
        private List<SatSva2> snapshotList = Collections.emptyList();
        /**
         * Both counts are clamped to 0..255 because each is written as one byte.
         */
        private int snapshotInView = 0;
        private int snapshotTracked = 0;    // tracked = кол-во used-спутников

        /**
         * emitNow calls this synchronously on the caller's thread without a null check, so a null
         * callback throws on the first emit.
         */
        private final OnPacketReady cb;

        // throttle
        private long lastEmitMs = 0;

        public interface OnPacketReady { void onPacket(byte[] packet); }
        public NmeaToPacket212Aggregator(OnPacketReady cb) { this.cb = cb; }

        /**
         * Универсальный апдейт для bands как Map<String,String>.
         * prn здесь = id (PRN). Для ГЛОНАСС к id прибавляется 27.
         */
        public void updateFromDeviceBandsMap(
                String sysStatus,
                int id,
                Integer elevNullable,
                Integer azimuthNullable,
                Map<String, String> bands // band -> SNR string
        ) {
            // An empty or null map returns before the cache is touched, so the satellite's lastMs
            // is not refreshed.
            if (bands == null || bands.isEmpty()) return;

            // Repeats the system and PRN checks of updateFromDeviceSimple so that unknown systems
            // are rejected before any band parsing; for example, GLONASS id 5 becomes PRN 32.
            int cid = mapSysStatusToCid(sysStatus);
            if (cid < 0) return;

            int prn = id;
            if (cid == CID_GLO) prn = id + 27;
            if (prn <= 0 || prn > 255) return;

            // Zero means no reading; updateFromDeviceSimple ignores zeros, so they never clear a
            // cached SNR.
            int snrL1 = 0, snrL2 = 0, snrL5 = 0;

            for (Map.Entry<String, String> e : bands.entrySet()) {
                String bandName = e.getKey();
                String snrStr = e.getValue();
                if (bandName == null || snrStr == null) continue;

                // Empty or non-numeric text and negative values give 0 and are skipped; values
                // above 255 become 255.
                int snr = safeParseSnrByte(snrStr);
                if (snr <= 0) continue;

                // Several band names can map to one band, and the highest SNR wins: "B1I"=30 and
                // "B1C"=35 give L1=35.
                Band b = classifyBand(bandName);
                if (b == Band.L1) {
                    snrL1 = Math.max(snrL1, snr);
                } else if (b == Band.L2) {
                    snrL2 = Math.max(snrL2, snr);
                } else if (b == Band.L5) {
                    snrL5 = Math.max(snrL5, snr);
                }
                // UNKNOWN пропускаем
            }

            // The raw id is passed, not prn, because updateFromDeviceSimple adds the GLONASS
            // offset itself.
            updateFromDeviceSimple(sysStatus, id, elevNullable, azimuthNullable, snrL1, snrL2, snrL5);
        }


        /**
         * Same folding as the map variant, but without the early system check; unknown systems are
         * rejected only in updateFromDeviceSimple.
         */
        public void updateFromDeviceBandsList(
                String sysStatus,
                int id,          // PRN
                Integer elevNullable,
                Integer azimuthNullable,
                List<BandSnr> bands
        ) {
            if (bands == null || bands.isEmpty()) return;

            int snrL1 = 0, snrL2 = 0, snrL5 = 0;

            for (BandSnr bs : bands) {
                if (bs == null) continue;
                // A null snr string makes trim throw inside safeParseSnrByte, which catches it and
                // returns 0, so the entry is skipped.
                int snr = safeParseSnrByte(bs.snr);
                if (snr <= 0) continue;

                Band b = classifyBand(bs.band);
                if (b == Band.L1) snrL1 = Math.max(snrL1, snr);
                else if (b == Band.L2) snrL2 = Math.max(snrL2, snr);
                else if (b == Band.L5) snrL5 = Math.max(snrL5, snr);
                // UNKNOWN — игнорируем
            }

            updateFromDeviceSimple(sysStatus, id, elevNullable, azimuthNullable, snrL1, snrL2, snrL5);
        }



        /**
         * Апдейт из live-потока устройства.
         * prn здесь = id (PRN). Для ГЛОНАСС к id прибавляется 27.
         *
         * ВАЖНО:
         *  - SNR может быть 0..255 (L1). Не фильтруем по 15..60.
         *  - Принимаем ВСЕХ спутников (даже без SNR/элев/азимута).
         */
        public void updateFromDeviceSimple(
                String sysStatus,
                int id,
                Integer elevNullable,
                Integer azimuthNullable,
                int snrL1, int snrL2, int snrL5
        ) {
            int cid = mapSysStatusToCid(sysStatus);
            if (cid < 0) return;

            int prn = id;
            if (cid == CID_GLO) prn = id + 27;
            // PRN must fit in 1..255 because buildPacket212 writes it as a single byte.
            if (prn <= 0 || prn > 255) return;

            // lastMs is refreshed even when no elevation, azimuth or SNR is valid, which keeps the
            // satellite past the 8 s TTL.
            final long now = System.currentTimeMillis();
            SatCache sc = getOrCreate(cid, prn);
            sc.lastMs = now;

            // Null or out-of-range values leave the cached value, which stays -1 until the first
            // valid reading.
            if (elevNullable != null && elevNullable >= 0 && elevNullable <= 90) sc.elev = elevNullable;
            if (azimuthNullable != null && azimuthNullable >= 0 && azimuthNullable <= 359) sc.az = azimuthNullable;

            // SNR обновляем даже если >60
            if (snrL1 > 0) sc.snrL1 = clamp(snrL1, 0, 255);
            if (snrL2 > 0) sc.snrL2 = clamp(snrL2, 0, 255);
            if (snrL5 > 0) sc.snrL5 = clamp(snrL5, 0, 255);

            // The rebuild also drops stale satellites, so every device update can shrink the
            // snapshot.
            rebuildSnapshotFromCache(now);

            Log.e(TAG, "LIVE_SET sys=" + sysStatus + " cid=" + cid + " id=" + id + " prn=" + prn
                    + " snr(L1/L2/L5)=" + sc.snrL1 + "/" + sc.snrL2 + "/" + sc.snrL5
                    + " elev=" + sc.elev + " az=" + sc.az);

            // Inside the 250 ms window the update still changes the cache and shows up in the next
            // packet sent.
            emitThrottled("LIVE");
        }

        /** Диапазоны частот */
        private enum Band { L1, L2, L5, UNKNOWN }

        /**
         * Uppercases and removes spaces, underscores and hyphens, so "e5-a" becomes "E5A". Checks
         * run in order L1, L2, L5 with prefix matching, so "E5B" is L2 before the broader "E5"
         * test and "E5A" falls through to L5; "B2a" becomes "B2A" and matches L2.
         */
        private static Band classifyBand(String raw) {
            if (raw == null) return Band.UNKNOWN;
            String b = raw.trim().toUpperCase(Locale.US)
                    .replace(" ", "")
                    .replace("_", "")
                    .replace("-", "");

            // L1 / B1 / E1
            if (startsWithAny(b, "L1", "G1", "B1", "B1I", "B1C", "E1")) return Band.L1;

            // L2 (в т.ч. B2a/B2B/B2I -> "B2") / E5b
            if (startsWithAny(b, "L2", "G2", "B2", "B2I", "E2", "E5B")) return Band.L2;

            // B5 / E5a / E5 AltBoc / L5
            if (startsWithAny(b, "L5", "B5", "E5", "E5A", "E5AB", "E5ALTBOC")) return Band.L5;

            return Band.UNKNOWN;
        }

        private static boolean startsWithAny(String s, String... keys) {
            for (String k : keys) if (s.startsWith(k)) return true;
            return false;
        }
        /**
         * Raw band and SNR text; null fields give UNKNOWN and 0 further on.
         */
        public static final class BandSnr {
            public final String band;
            public final String snr;
            public BandSnr(String band, String snr) { this.band = band; this.snr = snr; }
        }


        /* ================= NMEA ================= */

        public void onSentence(String sentence) {
            if (sentence == null) return;
            sentence = sentence.trim();
            if (sentence.length() < 6) return;
            if (sentence.charAt(0) != '$') return;

            // The checksum is stripped here and not checked; onSentence trusts its input.
            final String body = stripChecksum(sentence);
            if (body.length() < 6) return;

            // Characters 1..5 are the address field: "$GPGGA" gives talker "GP" and msgType "GGA".
            final String type = body.substring(1, 6);
            final String talker = type.substring(0, 2);
            final String msgType = type.substring(2);

            // The limit of -1 keeps trailing empty fields, so field indices stay fixed; f[0] is
            // the address, e.g. "$GPGGA".
            final String[] f = body.split(",", -1);

            // Types not listed are ignored. RMC and GST only update state, and their values go out
            // with the next GGA, GSA or GSV emit.
            switch (msgType) {
                case "RMC": onRmc(f); // время/дата (для unix) — НЕ emit
                break;

                // The snapshot is rebuilt before emitting so the packet reflects this epoch;
                // emitNow also resets lastEmitMs, which holds back throttled emits for 250 ms.
                case "GGA": onGga(f); rebuildSnapshotFromCache(System.currentTimeMillis()); emitNow("GGA"); // позиция/качество — emit сразу
                break;

                case "GST": onGst(f); // ошибки координат — без emit
                break;

                case "GSA": onGsa(f); rebuildSnapshotFromCache(System.currentTimeMillis()); emitThrottled("GSA"); // used/DOP — throttled emit
                break;

                case "GSV": onGsv(talker, f); rebuildSnapshotFromCache(System.currentTimeMillis()); emitThrottled("GSV"); // спутники — throttled emit
                break;
            }
        }

        /* ================= GGA ================= */

        private void onGga(String[] f) {
            // $xxGGA, time, lat, N/S, lon, E/W, qual, n, hdop, alt, M, geoid, M, age, stationID*
            lastGgaTime = get(f, 1);
            // A GGA starts a new epoch: the used set is refilled by the GSA sentences that follow.
            usedGlobal.clear();

            // Missing quality becomes 0, not the previous value.
            int q = parseIntSafe(get(f, 6), 0);
            float hd = parseFloatSafe(get(f, 8), hdop);
            float msl = parseFloatSafe(get(f, 9), Float.NaN);
            // Altitude is MSL plus geoid separation, e.g. 120.5 + 15.2 = 135.7; an empty MSL keeps
            // the old altitude, and an empty separation counts as 0.
            float alt = Float.isNaN(msl) ? altEllipsoid : msl + parseFloatSafe(get(f, 11), 0f);

            Double lat = parseNmeaLatLon(get(f, 2), get(f, 3));
            Double lon = parseNmeaLatLon(get(f, 4), get(f, 5));

            // An empty age field keeps the previous age.
            int age = parseIntSafe(get(f, 13), ageSec);

            quality = clamp(q, 0, 255);
            // HDOP outside 0..99 is ignored; a later GSA may overwrite it.
            if (hd >= 0f && hd <= 99f) hdop = hd;
            altEllipsoid = alt;

            if (lat != null) latDeg = lat;
            if (lon != null) lngDeg = lon;

            ageSec = clamp(age, 0, 65535);

            // unix из RMC date + GGA time
            Integer unix = (!isEmpty(lastRmcDate) && !isEmpty(lastGgaTime))
                    ? toUnixSecondsUtc(lastGgaTime, lastRmcDate)
                    : null;
            // If no RMC date has been seen, or the time text is unusable, the device clock is used
            // instead.
            unixSec = (unix != null) ? unix : (int) (System.currentTimeMillis() / 1000L);

            hasGga = true;
        }

        /* ================= GST =================
         * GST fields: time, rms, sMaj, sMin, ori, sLat, sLon, sAlt, cksum
         * sLat/sLon -> latErr/lngErr, sAlt -> altErr */
        private void onGst(String[] f) {
            // After splitting, f[6], f[7] and f[8] are the latitude, longitude and altitude
            // sigmas; an empty field keeps the previous value.
            float sLat = parseFloatSafe(get(f, 6), latErr);
            float sLon = parseFloatSafe(get(f, 7), lngErr);
            float sAlt = parseFloatSafe(get(f, 8), altErr);

            // Values outside these ranges are dropped and the earlier error is kept.
            if (sLat >= 0f && sLat <= 100f) latErr = sLat;
            if (sLon >= 0f && sLon <= 100f) lngErr = sLon;
            if (sAlt >= 0f && sAlt <= 500f) altErr = sAlt;
        }

        /* ================= RMC ================= */

        private void onRmc(String[] f) {
            // $xxRMC, time, status, lat, NS, lon, EW, speed, course, date, magvar, EW*
            String date = get(f, 9);
            // Only a non-empty date replaces the stored one; with an empty date, toUnixSecondsUtc
            // returns null and unixSec stays as it is.
            if (!isEmpty(date)) lastRmcDate = date;

            Integer unix = toUnixSecondsUtc(get(f, 1), date);
            if (unix != null) unixSec = unix;
        }

        /* ================= GSA ================= */

        private void onGsa(String[] f) {
            // $xxGSA, mode(A/M), quality(1/2/3), 12 PRN, pdop, hdop, vdop*
            for (int i = 3; i <= 14; i++) {
                // Fields 3..14 are the up-to-12 PRN slots. Empty slots parse to 0 and are skipped.
                // Entries are only added here, so PRNs from successive GSA sentences accumulate
                // until the next GGA clears the set.
                int prn = parseIntSafe(get(f, i), 0);
                if (prn > 0) usedGlobal.add(prn);
            }

            // The DOPs are read from the last three fields counted from the end, not from fixed
            // indices.
            if (f.length >= 4) {
                float p = parseFloatSafe(get(f, f.length - 3), pdop);
                float h = parseFloatSafe(get(f, f.length - 2), hdop);
                float v = parseFloatSafe(get(f, f.length - 1), vdop);

                if (p >= 0f && p <= 99f) pdop = p;
                if (h >= 0f && h <= 99f) hdop = h;
                if (v >= 0f && v <= 99f) vdop = v;
            }

            // The copy holds every PRN gathered in this epoch so far, because usedGlobal
            // accumulates until the next GGA.
            if (!usedGlobal.isEmpty()) {
                usedLastNonEmpty.clear();
                usedLastNonEmpty.addAll(usedGlobal);
                usedLastNonEmptyMs = System.currentTimeMillis();
            }
        }

        /* ================= GSV =================
         * GSV: $xxGSV, numMsg, msgNum, numSV, then 4 per SV: prn, elev, az, snr */
        private void onGsv(String talker, String[] f) {
            // GSV is handled per constellation talker; other talkers such as "GN" return -1 and
            // are ignored.
            int cid = mapTalkerToConstellationId(talker);
            if (cid < 0) return;

            final long now = System.currentTimeMillis();

            // The first satellite group starts at f[4]; a group is read only when all four of its
            // fields exist. With 4 satellites f.length is 20 and i runs 4, 8, 12, 16.
            int i = 4;
            while (i + 3 < f.length) {
                int prnRaw = parseIntSafe(get(f, i), 0);
                if (prnRaw > 0) {
                    // PRNs outside the constellation's ranges normalize to -1 and are not cached.
                    int prn = normalizePrnFromNmea(cid, prnRaw);
                    if (prn > 0) {
                        SatCache sc = getOrCreate(cid, prn);
                        sc.lastMs = now;

                        // GSV SNR is stored only as L1, and only when positive, so an empty SNR
                        // keeps the previous value.
                        Integer elev = parseNullableInt(get(f, i + 1));
                        Integer az   = parseNullableInt(get(f, i + 2));
                        Integer snr  = parseNullableInt(get(f, i + 3));

                        if (elev != null && elev >= 0 && elev <= 90) sc.elev = elev;
                        if (az   != null && az >= 0 && az <= 359)   sc.az   = az;

                        if (snr != null && snr > 0) sc.snrL1 = clamp(snr, 0, 255);
                    }
                }
                i += 4;
            }
        }


        /* ================= SNAPSHOT ================= */

        private void rebuildSnapshotFromCache(long now) {

            // drop overly stale
            Iterator<Map.Entry<SatKey, SatCache>> it = satCache.entrySet().iterator();
            // Removes satellites that no source has refreshed in more than 8 s.
            while (it.hasNext()) {
                Map.Entry<SatKey, SatCache> e = it.next();
                if (now - e.getValue().lastMs > SAT_TTL_MS) it.remove();
            }

            // Uses the current epoch's set if it is non-empty, otherwise the last non-empty set.
            // The reference comparison below checks which one was picked, and the fallback is
            // replaced by an empty set once it is older than 4 s, leaving every satellite unused.
            Set<Integer> usedEff;
            if (!usedGlobal.isEmpty()) usedEff = usedGlobal;
            else usedEff = usedLastNonEmpty;

            //4 sec
            if (usedEff== usedLastNonEmpty && now - usedLastNonEmptyMs > 4_000) {
                usedEff = Collections.emptySet();
            }


            // The order comes from the HashMap, so satellites within a constellation have no
            // defined order.
            ArrayList<SatSva2> out = new ArrayList<>(satCache.size());

            int inViewAll = 0;
            int tracked = 0;

            int missEA = 0, hasL2 = 0, hasL5 = 0;

            for (SatCache sc : satCache.values()) {
                SatSva2 r = new SatSva2();
                r.constellationId = sc.cid;
                r.prn = sc.prnNorm;

                // Unknown elevation or azimuth (-1) is sent as 0, the same as a real 0.
                r.elev = (sc.elev >= 0 ? sc.elev : 0);
                r.az   = (sc.az   >= 0 ? sc.az   : 0);

                // SNR из кэша (0 если нет)
                r.snrL1 = sc.snrL1;
                r.snrL2 = sc.snrL2;
                r.snrL5 = sc.snrL5;

                r.used = isUsedHeuristic(sc.cid, sc.prnNorm, usedEff) ? 1 : 0;

                inViewAll++;
                if (r.used != 0) tracked++;

                // debug counters
                if (r.elev == 0 && r.az == 0) missEA++;
                if (r.snrL2 != 0) hasL2++;
                if (r.snrL5 != 0) hasL5++;

                out.add(r);
            }

            // Each satellite adds at most 1 to tracked, so tracked cannot exceed inView; the cap
            // keeps that rule explicit.
            int finalInView = inViewAll;
            int finalTracked = tracked;
            if (finalTracked > finalInView) finalTracked = finalInView;

            // The list reference is replaced, not edited, and emitNow reads whichever list is
            // current.
            snapshotList = out;
            snapshotInView = clamp(finalInView, 0, 255);
            snapshotTracked = clamp(finalTracked, 0, 255);

            Log.e(TAG, "SNAPSHOT inView=" + snapshotInView
                    + " tracked=" + snapshotTracked
                    + " missEA=" + missEA
                    + " hasL2=" + hasL2
                    + " hasL5=" + hasL5
                    + " size=" + out.size());
        }


        /**
         * Drops the emit if the last one, GGA included, was under 250 ms ago.
         */
        private void emitThrottled(String reason) {
            long now = System.currentTimeMillis();
            if (now - lastEmitMs < EMIT_THROTTLE_MS) return;
            emitNow(reason);
        }

        /**
         * Before the first GGA there is no position, so nothing is sent and lastEmitMs stays
         * unchanged.
         */
        private void emitNow(String reason) {
            if (!hasGga) return;
            lastEmitMs = System.currentTimeMillis();
            byte[] pkt = buildPacket212(
                    pdop, hdop, vdop, ageSec,
                    snapshotTracked, snapshotInView,
                    quality, altEllipsoid,
                    latDeg, lngDeg,
                    latErr, lngErr, altErr,
                    unixSec,
                    snapshotList
            );
            Log.e(TAG, "EMIT(" + reason + ")"
                    + " unix=" + unixSec
                    + " inView=" + snapshotInView
                    + " tracked=" + snapshotTracked
                    + " sats=" + (snapshotList == null ? 0 : snapshotList.size())
                    + " lat=" + latDeg + " lon=" + lngDeg
            );
            // The callback runs before this method returns, on the thread that delivered the
            // sentence or update.
            cb.onPacket(pkt);
        }

        /* ================= cache helpers ================= */

        private SatCache getOrCreate(int cid, int prnNorm) {
            // A fresh key is built for each lookup; equality depends only on cid and prnNorm.
            SatKey k = new SatKey(cid, prnNorm);
            SatCache sc = satCache.get(k);
            if (sc == null) {
                sc = new SatCache();
                sc.cid = cid;
                sc.prnNorm = prnNorm;
                // Sets lastMs so a new entry would survive the TTL check even if the caller did
                // not refresh it.
                sc.lastMs = System.currentTimeMillis();
                satCache.put(k, sc);
            }
            return sc;
        }

        /**
         * The GSA set holds bare numbers with no constellation, so an exact match counts for every
         * constellation: GPS PRN 5 in the set also marks Galileo 5 and BeiDou 5 as used. Then the
         * alternate numbering is tried; GLONASS 70 also matches 6, Galileo 5 matches 305, and
         * BeiDou 5 matches 205 or 105.
         */
        private static boolean isUsedHeuristic(int cid, int prnNorm, Set<Integer> usedEff) {
            if (usedEff == null || usedEff.isEmpty()) return false;

            // 1) внутри конста – точное совпадение по prnNorm
            if (usedEff.contains(prnNorm)) return true;

            // 2) альтернативная нумерация PRN в GSA
            switch (cid) {
                case CID_GPS:   // 0
                    return false;

                case CID_GLO: { // 1  (65..96 => 1..32)
                    if (prnNorm >= 65 && prnNorm <= 96) {
                        return usedEff.contains(prnNorm - 64);
                    }
                    return false;
                }

                case CID_GAL:   // 2  (1..36 => 301..336)
                    return usedEff.contains(prnNorm + 300);

                case CID_BDS: { // 3  (1..63 => 201..263 или 101..163)
                    return usedEff.contains(prnNorm + 200)
                            || usedEff.contains(prnNorm + 100);
                }

                default:
                    return false;
            }
        }


        /* ================= mapping ================= */

        private static final int CID_GPS = 0;
        /**
         * These values are written as the constellation byte, and the TreeMap in buildPacket212
         * writes the groups in this order.
         */
        private static final int CID_GLO = 1;
        private static final int CID_GAL = 2;
        private static final int CID_BDS = 3;

        /**
         * Matching is case-insensitive; both "BD" and "GB" mean BeiDou.
         */
        private static int mapTalkerToConstellationId(String talker) {
            if (talker == null) return -1;
            switch (talker.toUpperCase(Locale.US)) {
                case "GP": return CID_GPS;
                case "GL": return CID_GLO;
                case "GA": return CID_GAL;
                case "BD": // BeiDou
                case "GB":
                    return CID_BDS;
                default:   return -1;
            }
        }


        /**
         * Substring tests run in order, so text containing both "GPS" and "GLONASS" maps to GPS.
         */
        private static int mapSysStatusToCid(String sysStatus) {
            if (sysStatus == null) return -1;
            String s = sysStatus.trim().toUpperCase(Locale.US);

            if (s.contains("GPS")) return CID_GPS;
            if (s.contains("GLONASS")) return CID_GLO;
            if (s.contains("GALILEO")) return CID_GAL;
            if (s.contains("BEIDOU") || s.contains("BDS") || s.contains("COMPASS")) return CID_BDS;

            return -1;
        }

        /* ================== PROTOCOL PACKET 212 ================== */

        public static byte[] buildPacket212(
                float pdop, float hdop, float vdop, int ageSec,
                int numTrack, int numView,
                int quality, float altitudeM,
                double latitudeDeg, double longitudeDeg,
                float latErrM, float lngErrM, float altErrM,
                int unixTimeSec,
                List<SatSva2> satelliteSvaList
        ) {
            // The TreeMap writes groups in ascending constellation id; ids outside 0..3 are
            // dropped.
            Map<Integer, List<SatSva2>> grouped = new TreeMap<>();
            if (satelliteSvaList != null) {
                for (SatSva2 s : satelliteSvaList) {
                    if (s == null) continue;
                    int cid = s.constellationId & 0xFF;
                    if (cid < 0 || cid > 3) continue;
                    grouped.computeIfAbsent(cid, k -> new ArrayList<>()).add(s);
                }
            }

            // Body is 1 group-count byte, plus 2 header bytes per group, plus 8 bytes per
            // satellite; groups of 3 and 2 satellites give 1 + 2+24 + 2+16 = 45.
            int bodyLen = 1;
            for (List<SatSva2> list : grouped.values()) {
                bodyLen += 1;
                bodyLen += 1;
                bodyLen += list.size() * 8;
            }

            // DOP(3) + age(2) + track/view/quality(3) + alt(4) + lat(8) + lon(8) + errors(4+4+4) + unix(4)
            int headerLen = 3 + 2 + 3 + 4 + 8 + 8 + 4 + 4 + 4 + 4;
            int totalLen = headerLen + bodyLen;

            // Multi-byte fields are little-endian; the buffer is sized exactly, so any size
            // mismatch would throw BufferOverflowException.
            ByteBuffer out = ByteBuffer.allocate(totalLen).order(ByteOrder.LITTLE_ENDIAN);

            // DOP is sent in tenths: 1.25 becomes 12.5, rounds to 13, and anything above 25.5 is
            // capped at 255.
            out.put((byte) clampInt(Math.round(pdop * 10f), 0, 255));
            out.put((byte) clampInt(Math.round(hdop * 10f), 0, 255));
            out.put((byte) clampInt(Math.round(vdop * 10f), 0, 255));
            // The short cast keeps the low 16 bits, so 0..65535 reads back correctly when taken as
            // unsigned.
            out.putShort((short) clampInt(ageSec, 0, 0xFFFF));

            out.put((byte) clampInt(numTrack, 0, 255));
            out.put((byte) clampInt(numView, 0, 255));

            out.put((byte) clampInt(quality, 0, 255));
            out.putFloat(altitudeM);

            out.putDouble(latitudeDeg);
            out.putDouble(longitudeDeg);

            out.putFloat(latErrM);
            out.putFloat(lngErrM);
            out.putFloat(altErrM);

            out.putInt(unixTimeSec);

            // After all fields so far, the buffer sits exactly at the end of the 40-byte header.
            out.put((byte) clampInt(grouped.size(), 0, 255));

            for (Map.Entry<Integer, List<SatSva2>> e : grouped.entrySet()) {
                int cidByte = e.getKey() & 0xFF;
                List<SatSva2> sats = e.getValue();
                out.put((byte) cidByte);
                out.put((byte) clampInt(sats.size(), 0, 255));
                for (SatSva2 s : sats) {
                    // Each satellite takes 8 bytes: PRN, signed elevation, 16-bit azimuth, three
                    // SNR bytes and the used flag.
                    out.put((byte) (s.prn & 0xFF));
                    out.put((byte) clampInt(s.elev, -128, 127));
                    out.putShort((short) clampInt(s.az, Short.MIN_VALUE, Short.MAX_VALUE));
                    out.put((byte) (s.snrL1 & 0xFF));
                    out.put((byte) (s.snrL2 & 0xFF));
                    out.put((byte) (s.snrL5 & 0xFF));
                    out.put((byte) (s.used & 0xFF));
                }
            }

            // The backing array is exactly totalLen bytes long and completely written.
            return out.array();
        }

        /* ================= cache structs ================= */

        private static final class SatKey {
            final int cid, prnNorm;
            SatKey(int cid, int prnNorm) { this.cid = cid; this.prnNorm = prnNorm; }
            @Override public boolean equals(Object o) {
                if (!(o instanceof SatKey)) return false;
                SatKey k = (SatKey) o;
                return cid == k.cid && prnNorm == k.prnNorm;
            }
            /**
             * Combines both fields; equal keys have equal codes as equals requires.
             */
            @Override public int hashCode() { return (cid * 1000) ^ prnNorm; }
        }

        private static final class SatCache {
            int cid;
            int prnNorm;

            /**
             * -1 means not yet known; the snapshot sends it as 0.
             */
            int elev = -1;
            int az = -1;

            /**
             * 0 means no SNR reading for that band.
             */
            int snrL1 = 0;
            int snrL2 = 0;
            int snrL5 = 0;

            /**
             * Time of the last refresh from any source, compared with SAT_TTL_MS.
             */
            long lastMs = 0L;
        }

        /**
         * One packet row; values are already range-limited by the cache and update code.
         */
        private static class SatSva2 {
            int constellationId;
            int prn;
            int elev;
            int az;
            int snrL1, snrL2, snrL5;
            int used;
        }


        /* ================= helpers ================= */

        /**
         * Для ГЛОНАСС 1..24 => 65..88 (как в GSV PRN).
         * PRN вне допустимых диапазонов => -1.
         */
        private static int normalizePrnFromNmea(int cid, int prnRaw) {
            // Maps each constellation's NMEA numbering onto one range: GLONASS slot 5 becomes 69,
            // Galileo 305 and BeiDou 205 or 105 become 5; anything else gives -1.
            switch (cid) {

                case CID_GPS:
                    // 1..32
                    return (prnRaw >= 1 && prnRaw <= 32) ? prnRaw : -1;

                case CID_GLO:
                    // 65..96 (уже норм), или 1..24 (slot) -> 65..88
                    if (prnRaw >= 65 && prnRaw <= 96) return prnRaw;
                    if (prnRaw >= 1 && prnRaw <= 24) return 64 + prnRaw;
                    return -1;

                case CID_GAL:
                    // 1..36, 301..336 -> 1..36
                    if (prnRaw >= 1 && prnRaw <= 36) return prnRaw;
                    if (prnRaw >= 301 && prnRaw <= 336) return prnRaw - 300;
                    return -1;

                case CID_BDS:
                    // 1..63, 201..263, 101..163 -> 1..63
                    if (prnRaw >= 1 && prnRaw <= 63) return prnRaw;

                    if (prnRaw >= 201 && prnRaw <= 263) return prnRaw - 200;
                    if (prnRaw >= 101 && prnRaw <= 163) return prnRaw - 100;

                    return -1; // остальное выкидываем

                default:
                    return -1;
            }
        }


        /**
         * A null string is caught as an exception and gives 0, and so does "12.5", which
         * Integer.parseInt rejects.
         */
        private static int safeParseSnrByte(String s) {
            try {
                s = s.trim();
                if (s.isEmpty()) return 0;
                int v = Integer.parseInt(s);
                if (v < 0) v = 0;
                if (v > 255) v = 255;
                return v;
            } catch (Exception ignore) {
                return 0;
            }
        }

        /**
         * Everything from the first '*' on is removed.
         */
        private static String stripChecksum(String sentence) {
            int asterisk = sentence.indexOf('*');
            if (asterisk >= 0) return sentence.substring(0, asterisk);
            return sentence;
        }

        /**
         * Out-of-range indices give "", so the parse helpers fall back to their defaults on short
         * sentences.
         */
        private static String get(String[] f, int idx) {
            if (f == null || idx < 0 || idx >= f.length) return "";
            String s = f[idx];
            return s == null ? "" : s.trim();
        }

        /**
         * Returns null instead of a default so callers can tell a missing field from a value.
         */
        private static Integer parseNullableInt(String s) {
            try {
                if (s == null) return null;
                s = s.trim();
                if (s.isEmpty()) return null;
                return Integer.parseInt(s);
            } catch (Exception ignore) {
                return null;
            }
        }

        private static int parseIntSafe(String s, int def) {
            try {
                if (s == null) return def;
                s = s.trim();
                if (s.isEmpty()) return def;
                return Integer.parseInt(s);
            } catch (Exception ignore) {
                return def;
            }
        }

        private static float parseFloatSafe(String s, float def) {
            try {
                if (s == null) return def;
                s = s.trim();
                if (s.isEmpty()) return def;
                return Float.parseFloat(s);
            } catch (Exception ignore) {
                return def;
            }
        }

        private static int clamp(int v, int lo, int hi) {
            return Math.max(lo, Math.min(hi, v));
        }

        private static int clampInt(int v, int lo, int hi) {
            return Math.max(lo, Math.min(hi, v));
        }

        private static boolean isEmpty(String s) {
            return s == null || s.trim().isEmpty();
        }

        /** NMEA lat/lon: DDMM.MMMM -> degrees */
        private static Double parseNmeaLatLon(String val, String hemi) {
            if (val == null) return null;
            val = val.trim();
            if (val.isEmpty()) return null;
            try {
                double raw = Double.parseDouble(val);
                int deg = (int) (raw / 100.0);
                double min = raw - deg * 100.0;
                double out = deg + (min / 60.0);

                if (hemi != null) {
                    hemi = hemi.trim().toUpperCase(Locale.US);
                    if ("S".equals(hemi) || "W".equals(hemi)) out = -out;
                }
                return out;
            } catch (Exception ignore) {
                return null;
            }
        }

        /** Время RMC(hhmmss) + date(ddmmyy) => unix seconds (UTC) */
        private static Integer toUnixSecondsUtc(String hhmmss, String ddmmyy) {
            if (hhmmss == null || ddmmyy == null) return null;
            hhmmss = hhmmss.trim();
            ddmmyy = ddmmyy.trim();
            if (hhmmss.length() < 6 || ddmmyy.length() < 6) return null;

            try {
                hhmmss = hhmmss.substring(0, 6);
                int hh = parseIntSafe(hhmmss.substring(0, 2), -1);
                int mm = parseIntSafe(hhmmss.substring(2, 4), -1);
                int ss = parseIntSafe(hhmmss.substring(4, 6), -1);

                int dd = parseIntSafe(ddmmyy.substring(0, 2), -1);
                int mo = parseIntSafe(ddmmyy.substring(2, 4), -1);
                int yy = parseIntSafe(ddmmyy.substring(4, 6), -1);

                if (hh < 0 || mm < 0 || ss < 0 || dd < 0 || mo < 0 || yy < 0) return null;

                int year = (yy < 80) ? (2000 + yy) : (1900 + yy);

                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, mo - 1);
                cal.set(Calendar.DAY_OF_MONTH, dd);
                cal.set(Calendar.HOUR_OF_DAY, hh);
                cal.set(Calendar.MINUTE, mm);
                cal.set(Calendar.SECOND, ss);
                cal.set(Calendar.MILLISECOND, 0);

                // Milliseconds are zeroed above, so dividing by 1000 is exact.
                return (int) (cal.getTimeInMillis() / 1000L);
            } catch (Exception ignore) {
                return null;
            }
        }


    }




/* NmeaStreamFramer ($...*hh) + Logs
 * - Дробит поток на законченные строки
 * - Допускает битый checksum только для "ключевых" типов (GGA/GSA/GSV...)
 * - Гарантирует, что в push() строки приходят в ПОРЯДКЕ ПОЛУЧЕНИЯ */
    public static final class NmeaStreamFramer {
        private static final String TAG = "NMEA_FRAMER";
        /**
         * Bytes from 0 to len are unconsumed input that may hold a partial sentence.
         */
        private final byte[] buf = new byte[65536];
        private int len = 0;

        /**
         * When true, key sentence types with a wrong checksum are still passed on.
         */
        private final boolean rescueBadChecksum = true;

        /**
         * Running counters used only for the periodic summary log.
         */
        private long ok = 0, bad = 0, rescued = 0, dropped = 0;

        /**
         * Appends the chunk, then pulls out every complete sentence it can. Incomplete data stays
         * buffered for the next call, and sentences come back in the order they appear in the
         * stream.
         */
        public List<String> push(byte[] chunk) {
            List<String> out = new ArrayList<>();
            if (chunk == null || chunk.length == 0) return out;

            // защита от разрастания
            if (len + chunk.length > buf.length) {
                // On overflow only the newest 4096 buffered bytes are kept, and the older ones are
                // dropped before appending.
                int keep = Math.min(len, 4096);
                System.arraycopy(buf, len - keep, buf, 0, keep);
                len = keep;
                dropped++;
                Log.w(TAG, "buffer overflow trimmed keep=" + keep);
            }

            System.arraycopy(chunk, 0, buf, len, chunk.length);
            len += chunk.length;

            int start = 0;
            while (true) {
                int dollar = indexOf(buf, start, len, (byte) '$');
                if (dollar < 0) break;

                int star = indexOf(buf, dollar + 1, len, (byte) '*');
                // A '*' without both hex digits yet means the sentence is incomplete, so scanning
                // stops and the bytes stay for later.
                if (star < 0 || star + 2 >= len) break; // ждём оба hex-символа checksum

                int h1 = buf[star + 1], h2 = buf[star + 2];
                // A '*' not followed by hex is counted as bad, and scanning restarts just after
                // this '$'.
                if (!isHex((byte) h1) || !isHex((byte) h2)) {
                    bad++;
                    // продолжаем искать
                    start = dollar + 1;
                    continue;
                }

                // An optional CR and LF after the checksum are consumed as part of the sentence.
                int end = star + 3;
                if (end < len && buf[end] == '\r') end++;
                if (end < len && buf[end] == '\n') end++;

                String sentence = ascii(buf, dollar, end - dollar).trim();

                // иногда склеено "$GPGSA...$GPGSV..." → режем
                int secondDollar = sentence.indexOf('$', 1);
                if (secondDollar > 0) {
                    String first = sentence.substring(0, secondDollar).trim();
                    if (accept(first)) out.add(first);

                    // shift start to begin of second sentence
                    int globalStart = dollar + secondDollar;
                    start = globalStart;
                    continue;
                }

                if (accept(sentence)) out.add(sentence);

                // shift buffer
                start = end;
                // Compacting mid-loop once more than 4096 bytes are consumed keeps the buffer from
                // filling during long chunks.
                if (start > 4096) {
                    int remain = len - start;
                    System.arraycopy(buf, start, buf, 0, remain);
                    len = remain;
                    start = 0;
                }
            }

            // убираем уже разобранные байты, чтобы не отдать их повторно
            if (start > 0) {
                int remain = len - start;
                System.arraycopy(buf, start, buf, 0, remain);
                len = remain;
            }

            // лог раз в N
            long total = ok + bad + rescued + dropped;
            // Logs only when the total is an exact multiple of 500 at the end of a push, so some
            // multiples are skipped.
            if (total > 0 && (total % 500) == 0) {
                Log.i(TAG, "SUMMARY ok=" + ok + " bad=" + bad + " rescued=" + rescued + " dropped=" + dropped + " bufLen=" + len);
            }

            return out;
        }

        /**
         * The shape check comes first; a checksum mismatch counts as bad, and key types are then
         * still accepted and counted as rescued.
         */
        private boolean accept(String sentence) {
            if (!isValidNmea(sentence)) return false;
            if (verifyChecksum(sentence)) {
                ok++;
                return true;
            }

            bad++;
            if (rescueBadChecksum && isKeyType(sentence)) {
                rescued++;
                Log.w(TAG, "RESCUE badCk: " + sentence);
                return true;
            }
            return false;
        }

        /**
         * Searches the whole sentence, not only the address, after requiring a "$G" prefix.
         */
        private static boolean isKeyType(String s) {
            // берём заголовок: $G.. и тип
            // пример: $GPGSA...
            if (!s.startsWith("$G")) return false;
            return s.contains("GGA") || s.contains("GSA") || s.contains("GSV") || s.contains("RMC") || s.contains("GST");
        }

        private static boolean isValidNmea(String s) {
            if (s == null) return false;
            s = s.trim();
            if (!s.startsWith("$")) return false;
            int star = s.indexOf('*');
            if (star <= 0 || star + 2 >= s.length()) return false;
            return true;
        }

        /**
         * XORs every character between '$' and '*'; for body "AB" that is 0x41 ^ 0x42 = 0x03,
         * which matches "*03".
         */
        private boolean verifyChecksum(String sentence) {
            int star = sentence.indexOf('*');
            if (star < 0 || star + 2 >= sentence.length()) return false;

            int expected = (hexVal(sentence.charAt(star + 1)) << 4) | hexVal(sentence.charAt(star + 2));
            // A non-hex digit makes hexVal return -1, which makes the combined value negative in
            // both positions.
            if (expected < 0) return false;

            int sum = 0;
            for (int i = 1; i < star; i++) sum ^= (sentence.charAt(i) & 0xFF);
            return (sum & 0xFF) == (expected & 0xFF);
        }

        /* ---------- utils ---------- */

        private static int indexOf(byte[] a, int from, int len, byte needle) {
            for (int i = Math.max(0, from); i < len; i++) if (a[i] == needle) return i;
            return -1;
        }

        /**
         * Each byte becomes the char with the same 0..255 value, without any charset decoding.
         */
        private static String ascii(byte[] a, int off, int n) {
            char[] c = new char[n];
            for (int i = 0; i < n; i++) c[i] = (char) (a[off + i] & 0xFF);
            return new String(c);
        }

        private static int hexVal(char c) {
            if (c >= '0' && c <= '9') return c - '0';
            if (c >= 'A' && c <= 'F') return c - 'A' + 10;
            if (c >= 'a' && c <= 'f') return c - 'a' + 10;
            return -1;
        }

        private static boolean isHex(byte b) {
            return (b >= '0' && b <= '9') || (b >= 'A' && b <= 'F') || (b >= 'a' && b <= 'f');
        }
    }
}
