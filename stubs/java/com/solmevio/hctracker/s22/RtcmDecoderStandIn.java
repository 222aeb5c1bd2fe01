// Stand-in for the native RTCM decoder of libgeoidmodel behind Converter, for local runs and tests; not the real
// library. Converter hands decodeRtcm and the readers after it to this class when the native library cannot load.
// Licence decoding (decode_lic_key2) is not stood in: an S22 licence still reads as invalid.
package com.solmevio.hctracker.s22;

import java.util.Arrays;

/**
 * Decodes whole RTCM 3 frames (preamble, header, payload, CRC; the CRC is already checked) and keeps what they say
 * across frames: the reference station of the last 1005/1006 (its id and its ECEF antenna position as WGS84
 * latitude and longitude) and, per constellation, the satellites of the latest MSM4 to MSM7 epoch of GPS
 * (1074-1077), GLONASS (1084-1087), Galileo (1094-1097) and BeiDou (1124-1127). A new MSM replaces the
 * constellation's list, unless the previous one had the multiple-message bit set and the same epoch time: then it
 * is appended. Other messages, and a frame shorter than its masks announce, change nothing.
 * <p>
 * A list holds five ints per satellite, in satellite-mask order: satellite number, SNR, L1, L2 and L5 flags (1/0).
 * The SNR is the CNR of the satellite's first cell in signal-mask order (its lowest signal id, the L1/G1/E1/B1 band
 * in these streams), rounded to whole dB-Hz: DF403 (1 dB-Hz) in MSM4/5, DF408 (0.0625 dB-Hz) in MSM6/7.
 * The flags come from the RTCM signal ids of the satellite's cells (signal-mask bit n, from the top, is id n):
 * <pre>
 *   GPS      L1 2 3 4 30 31 32   L2 8 9 10 15 16 17   L5 22 23 24
 *   GLONASS  L1 2 3              L2 8 9               no L5
 *   Galileo  L1 2-6 (E1)         L2 14 15 16 (E5b)    L5 22 23 24 (E5a)
 *   BeiDou   L1 2 3 4 30 31 32   L2 14 15 16 (B2I)    L5 22 23 24 (B2a)
 * </pre>
 */
public class RtcmDecoderStandIn {
    /** MSM message numbers divided by ten, in the order GPS, GLONASS, Galileo, BeiDou. */
    private static final int[] MSM_GROUPS = {107, 108, 109, 112};
    /** Per constellation, the L1, L2 and L5 signal ids as bit sets (bit n = id n). */
    private static final long[][] BANDS = {
            {ids(2, 3, 4, 30, 31, 32), ids(8, 9, 10, 15, 16, 17), ids(22, 23, 24)},
            {ids(2, 3), ids(8, 9), 0},
            {ids(2, 3, 4, 5, 6), ids(14, 15, 16), ids(22, 23, 24)},
            {ids(2, 3, 4, 30, 31, 32), ids(14, 15, 16), ids(22, 23, 24)},
    };

    private final int[][] lists = {new int[0], new int[0], new int[0], new int[0]};
    /** Per constellation, the epoch time of the last MSM when it had the multiple-message bit set, else -1. */
    private final long[] openEpoch = {-1, -1, -1, -1};
    private String station = "";
    private double lat, lon;

    public void decodeRtcm(byte[] frame) {
        if (frame == null || frame.length < 8) return;
        int end = 24 + 8 * (((frame[1] & 3) << 8) | (frame[2] & 0xFF)); // bit after the payload
        if (end > 8 * frame.length || end < 36) return;
        int type = (int) bits(frame, 24, 12);
        if (type == 1005 || type == 1006) {
            station(frame, end);
            return;
        }
        int kind = type % 10;
        for (int c = 0; c < MSM_GROUPS.length; c++) {
            if (type / 10 == MSM_GROUPS[c] && kind >= 4 && kind <= 7) msm(frame, end, c, kind);
        }
    }

    /** 1005/1006: station id DF003 and ECEF X, Y, Z (DF025-027, 0.0001 m), converted with Bowring's formula. */
    private void station(byte[] f, int end) {
        if (end < 176) return;
        double x = signed(f, 58, 38) * 1e-4, y = signed(f, 98, 38) * 1e-4, z = signed(f, 138, 38) * 1e-4;
        double a = 6378137.0, fl = 1 / 298.257223563, b = a * (1 - fl), e2 = fl * (2 - fl);
        double p = Math.hypot(x, y), t = Math.atan2(z * a, p * b);
        double sin = Math.sin(t), cos = Math.cos(t);
        lat = Math.toDegrees(Math.atan2(z + e2 / (1 - e2) * b * sin * sin * sin, p - e2 * a * cos * cos * cos));
        lon = Math.toDegrees(Math.atan2(y, x));
        station = String.valueOf(bits(f, 36, 12));
    }

    /** One MSM of constellation c; kind 4 to 7. Header fields at fixed bits, cell mask from bit 193. */
    private void msm(byte[] f, int end, int c, int kind) {
        if (end < 193) return;
        long epoch = bits(f, 48, 30), satMask = bits(f, 97, 64);
        boolean multiple = bits(f, 78, 1) == 1;
        int sigMask = (int) bits(f, 161, 32);
        int nSat = Long.bitCount(satMask), nSig = Integer.bitCount(sigMask);
        if (nSat * nSig > 64 || end < 193 + nSat * nSig) return;
        long cells = bits(f, 193, nSat * nSig);
        int nCell = Long.bitCount(cells);
        boolean extended = kind >= 6; // MSM6/7: DF405-DF408
        int satBits = kind % 2 == 1 ? 36 : 18;
        int cellBits = (extended ? 65 : 48) + (kind % 2 == 1 ? 15 : 0);
        int cnrWidth = extended ? 10 : 6;
        int cnrAt = 193 + nSat * nSig + nSat * satBits + nCell * (extended ? 55 : 42);
        if (end < 193 + nSat * nSig + nSat * satBits + nCell * cellBits) return;

        int[] list = new int[5 * nSat];
        int cell = 0, maskBit = nSat * nSig;
        for (int sat = 1, k = 0; sat <= 64; sat++) {
            if ((satMask >>> (64 - sat) & 1) == 0) continue;
            list[5 * k] = sat;
            boolean first = true;
            for (int sig = 1; sig <= 32; sig++) {
                if ((sigMask >>> (32 - sig) & 1) == 0 || (cells >>> --maskBit & 1) == 0) continue;
                if (first) {
                    double cnr = bits(f, cnrAt + cell * cnrWidth, cnrWidth) * (extended ? 0.0625 : 1);
                    list[5 * k + 1] = (int) Math.round(cnr);
                    first = false;
                }
                for (int band = 0; band < 3; band++) {
                    if ((BANDS[c][band] >>> sig & 1) == 1) list[5 * k + 2 + band] = 1;
                }
                cell++;
            }
            k++;
        }
        if (openEpoch[c] == epoch) {
            int[] joined = Arrays.copyOf(lists[c], lists[c].length + list.length);
            System.arraycopy(list, 0, joined, lists[c].length, list.length);
            list = joined;
        }
        lists[c] = list;
        openEpoch[c] = multiple ? epoch : -1;
    }

    public int[] getSatelliteListGp() { return lists[0]; }
    public int[] getSatelliteListGl() { return lists[1]; }
    public int[] getSatelliteListGa() { return lists[2]; }
    public int[] getSatelliteListBd() { return lists[3]; }
    public int countSatsL5Gp() { return countL5(lists[0]); }
    public int countSatsL5Gl() { return countL5(lists[1]); }
    public int countSatsL5Ga() { return countL5(lists[2]); }
    public int countSatsL5Bd() { return countL5(lists[3]); }

    /** "" before any 1005/1006. */
    public String codeBaseStation() { return station; }

    /** {latitude, longitude} in degrees; {0, 0} before any 1005/1006. */
    public double[] getBaseLatLng() { return new double[]{lat, lon}; }

    private static int countL5(int[] list) {
        int n = 0;
        for (int i = 4; i < list.length; i += 5) n += list[i];
        return n;
    }

    private static long ids(int... ids) {
        long set = 0;
        for (int id : ids) set |= 1L << id;
        return set;
    }

    /** n (at most 64) bits from bit pos of b, most significant first. */
    private static long bits(byte[] b, int pos, int n) {
        long v = 0;
        for (int i = pos; i < pos + n; i++) v = v << 1 | (b[i >> 3] >> (7 - (i & 7)) & 1);
        return v;
    }

    private static long signed(byte[] b, int pos, int n) {
        return bits(b, pos, n) << (64 - n) >> (64 - n);
    }
}
