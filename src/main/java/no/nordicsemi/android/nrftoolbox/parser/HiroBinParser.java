package no.nordicsemi.android.nrftoolbox.parser;

import android.util.Log;

import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic;
import com.solmevio.hctracker.utils.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads fixed-layout status packets and posts a new HiroBinStatus for each packet on the default
 * EventBus. A packet shorter than its layout makes ByteBuffer throw BufferUnderflowException.
 */
public class HiroBinParser {

    private HiroBinStatus status;
    ByteBuffer  byteBuffer;

    /**
     * Parses a binary status packet with a single SNR value per satellite
     * and posts the result on the event bus.
     *
     * @param data packet bytes to parse
     */
    public void parse1(byte[] data) {
        status = new HiroBinStatus();
        byteBuffer = ByteBuffer.wrap(data);
        // Every multi-byte field (age, floats, doubles, timestamp, azimuth) is little-endian on
        // the wire. Without this they would all be misread.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        Log.d("parsedata", "parse1: " + data);
        // The header must be read before the satellite block, because the block starts right after
        // the 44-byte header.
        parseStatus();
        parseSVA1();
        EventBus.getDefault().post(status);
    }

    /**
     * Parses a binary status packet with L1, L2 and L5 SNR values per satellite
     * and posts the result on the event bus.
     *
     * @param data packet bytes to parse
     */
    public void parse2(byte[] data) {
        status = new HiroBinStatus();
        byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // Tells consumers that snrl2 and snrl5 are filled for every satellite in this status.
        status.setContainsOtherBandsSnr(true);
        Log.d("parsedata", "parse2: " + Utils.bytesToHex(data));
        parseStatus();
        parseSVA2();
        EventBus.getDefault().post(status);
    }

    /**
     * Header layout in wire order, 44 bytes in total: pdop, hdop, pdop2, 2-byte age, tracked,
     * inView, quality, altitude float, lat and lng doubles, three error floats, then a 4-byte
     * timestamp. Reordering any read shifts every later field.
     */
    private void parseStatus() {
        byte pdop = byteBuffer.get();
        byte hdop = byteBuffer.get();

        byte pdop2 = byteBuffer.get();
        short age = byteBuffer.getShort();
        byte tracked = byteBuffer.get();
        byte inView = byteBuffer.get();
        byte quality = byteBuffer.get();
        float altitude = byteBuffer.getFloat();
        double lat = byteBuffer.getDouble();
        double lng = byteBuffer.getDouble();
        float latErr = byteBuffer.getFloat();
        float lngErr = byteBuffer.getFloat();
        float altErr = byteBuffer.getFloat();
        int timestamp = byteBuffer.getInt();

        // DOP values are sent in tenths, so a raw 15 becomes 1.5.
        status.setPdop(((float) pdop) / 10);
        status.setHdop(((float) hdop) / 10);
        status.setAge(age);
        status.setTracked(tracked);
        status.setInView(inView);
        status.setQuality(quality);
        status.setAltitude(altitude);
        status.setLatitude(lat);
        status.setLongitude(lng);
        status.setLat_err(latErr);
        status.setLng_err(lngErr);
        status.setAlt_err(altErr);
        // Seconds on the wire become milliseconds here, e.g. 1700000000 gives 1700000000000. The
        // 1000L forces long arithmetic so the product cannot overflow int.
        status.setTimestamp(timestamp * 1000L);
    }

    /**
     * Block layout: a group-count byte, then per group a type byte and a satellite-count byte,
     * then 6 bytes per satellite (prn, elevation, 2-byte azimuth, L1 SNR, used).
     */
    private void parseSVA1() {
        byte byteCount = byteBuffer.get();
        Log.d("dataaa", "parseSVA1: bb" + byteBuffer.toString());
        Log.d("HiroBinParser", "COUNT = " + byteCount);
        // Counts are signed bytes, so a raw value above 127 reads negative and the loop runs zero
        // times.
        for (int i = 0; i < byteCount; i++) {
            byte svaType = byteBuffer.get();
            byte satCount = byteBuffer.get();
            Log.d("constcount", "parseSVA1: " + satCount);
            for (int j = 0; j < satCount; j++) {
                // The PRN is unsigned. The mask turns a raw 0xC8 into 200 instead of -56.
                int prn = byteBuffer.get() & 0xFF;
                byte ele = byteBuffer.get();
                short az = byteBuffer.getShort();
                byte snr1 = byteBuffer.get();
                byte used = byteBuffer.get();
                GnssSVA gnssSVA = new GnssSVA(svaType, prn, ele, az, snr1, used);
                status.addSat(gnssSVA);
            }

        }
    }

    /**
     * Same block layout as parseSVA1, but each satellite takes 8 bytes, adding the L2 and L5 SNR
     * after L1.
     */
    private void parseSVA2() {
        byte byteCount = byteBuffer.get();
        Log.d("HiroBinParser", "COUNT = " + byteCount);
        for (int i = 0; i < byteCount; i++) {
            byte svaType = byteBuffer.get();
            Log.d("parseid", "parseSVA2: " + svaType);

            byte satCount = byteBuffer.get();
            Log.d("sat count", "parseSVA2: sat" + satCount);
            for (int j = 0; j < satCount; j++) {
                int remaining = byteBuffer.remaining();


                // A satellite is read only while at least 8 bytes remain. Otherwise it is
                // skipped, so a short tail never throws here.
                if (remaining >= 8) {
                    int prn = byteBuffer.get() & 0xFF; // Get each satellite's ID (PRN) from the buffer
                    byte ele = byteBuffer.get(); // Get the satellite's elevation
                    short az = byteBuffer.getShort(); // Get the satellite's azimuth
                    byte snr1 = byteBuffer.get(); // Get the signal-to-noise ratio (SNR) for L1
                    byte snr2 = byteBuffer.get(); // Get the signal-to-noise ratio (SNR) for L2
                    byte snr5 = byteBuffer.get(); // Get the signal-to-noise ratio (SNR) for L5

                    byte used = byteBuffer.get(); // Get the satellite's usage indicator (1 = used)
                    // On S22 devices, entries with PRN 0, elevation of 1 or less, or zero L1 SNR
                    // are dropped. Other devices keep every entry.
                    if (ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                        if (prn != 0 && ele > 1 && snr1 != 0) {
                            GnssSVA gnssSVA = new GnssSVA(svaType, prn, ele, az, snr1, snr2, snr5, used);
                            status.addSat(gnssSVA); // Add the satellite information to the status
                        }
                    } else {
                        Log.e("TAGUSEDDATA", "parseSVA2: " + svaType);
                        GnssSVA gnssSVA = new GnssSVA(svaType, prn, ele, az, snr1, snr2, snr5, used);
                        status.addSat(gnssSVA); // Add the satellite information to the status

                    }
                }
            }

        }
    }
}
