/*
 * Splits a byte stream into RTCM3 frames and passes each one whose CRC24Q checks out to a
 * FrameSink. Each feed call appends the chunk to a growing buffer and scans it for the 0xD3
 * preamble, a valid header and a matching CRC. A frame cut across chunks stays in the buffer until
 * later feeds complete it, and reset drops everything held.
 */
package com.solmevio.hctracker.utils;

import java.util.Arrays;

/**
 * Разбор потока байтов на кадры RTCM3 с проверкой CRC24Q.
 */
public final class Rtcm3Gate {
    public interface FrameSink {
        void onValidFrame(byte[] frame, int offset, int length);
    }

    private static final int PREAMBLE = 0xD3;
    private static final int MAX_PAY = 1023;
    private static final int HDR_LEN = 3;
    private static final int CRC_LEN = 3;
    private final FrameSink sink;

    private byte[] acc = new byte[2048];
    private int accLen = 0;

    public Rtcm3Gate(FrameSink sink) { this.sink = sink; }

    public void reset() { accLen = 0; }

    public void feed(byte[] chunk) {
        feed(chunk, 0, chunk.length);
    }

    public void feed(byte[] chunk, int offset, int length) {
        if (chunk == null || length <= 0) return;

        ensureCapacity(accLen + length);
        System.arraycopy(chunk, offset, acc, accLen, length);
        accLen += length;

        // Scanning restarts at buffer index 0 on every call, because earlier compactions have
        // moved any unfinished frame to the front.
        int i = 0;
        while (true) {
            i = indexOf(acc, i, accLen, (byte) PREAMBLE);
            if (i < 0) {
                // With no preamble left, all but the last two bytes are dropped.
                compactKeepTail(2);
                break;
            }

            int remain = accLen - i;
            if (remain < HDR_LEN) {
                compactFrom(i);
                break;
            }

            int b1 = acc[i + 1] & 0xFF;
            // The top six bits of the second header byte must be zero; otherwise this 0xD3 is
            // ordinary data, so the scan moves on one byte.
            if ((b1 & 0xFC) != 0) { i++; continue; }

            int len = ((b1 & 0x03) << 8) | (acc[i + 2] & 0xFF);
            if (len < 0 || len > MAX_PAY) { i++; continue; }

            // Example: a length of 19 gives 3 + 19 + 3 = 25 bytes.
            int total = HDR_LEN + len + CRC_LEN;
            if (remain < total) {
                // The frame is incomplete, so it is moved to the front to wait for more bytes.
                compactFrom(i);
                break;
            }

            // The CRC covers the header and payload and is stored big-endian in the three bytes
            // that follow.
            int crcCalc = crc24q(acc, i, HDR_LEN + len);
            int crcIn =
                    ((acc[i + HDR_LEN + len    ] & 0xFF) << 16) |
                    ((acc[i + HDR_LEN + len + 1] & 0xFF) <<  8) |
                     (acc[i + HDR_LEN + len + 2] & 0xFF);

            if (crcCalc != crcIn) {
                i++;
                continue;
            }

            // A copy lets the sink keep the frame after acc is compacted or overwritten.
            byte[] out = java.util.Arrays.copyOfRange(acc, i, i + total);
            sink.onValidFrame(out, 0, out.length);

            int next = i + total;
            if (next >= accLen) {
                accLen = 0;
                break;
            }

            i = next;
            if (i > 0 && i >= 4096) {
                compactFrom(i);
                i = 0;
            }
        }
    }

    private static int indexOf(byte[] arr, int start, int end, byte value) {
        for (int i = Math.max(0, start); i < end; i++) {
            if (arr[i] == value) return i;
        }
        return -1;
    }

    private void ensureCapacity(int need) {
        if (need <= acc.length) return;
        // Capacity doubles, or grows to exactly need if that is larger.
        int newCap = Math.max(need, acc.length << 1);
        if (newCap < 2048) newCap = 2048;
        acc = java.util.Arrays.copyOf(acc, newCap);
    }

    private void compactFrom(int idx) {
        int rem = accLen - idx;
        if (rem > 0) {
            System.arraycopy(acc, idx, acc, 0, rem);
        }
        accLen = rem;
    }

    private void compactKeepTail(int keep) {
        int keep2 = Math.min(keep, accLen);
        if (keep2 > 0) {
            System.arraycopy(acc, accLen - keep2, acc, 0, keep2);
        }
        accLen = keep2;
    }

    /**
     * Bitwise CRC24Q, most significant bit first, starting from 0 and keeping a 24-bit register.
     */
    private static int crc24q(byte[] d, int offset, int len) {
        int crc = 0;
        int polynom = 0x1864CFB;
        int size = offset + len;
        for (int i = offset; i < size; i++) {
            crc ^= (d[i] & 0xFF) << 16;
            for (int bit = 0; bit < 8; bit++) {
                crc <<= 1;
                if ((crc & 0x1000000) != 0) crc ^= polynom;
                crc &= 0xFFFFFF;
            }
        }
        return crc;
    }
}
