/*
 * Turns device requests into numeric command codes plus little-endian payload bytes, and hands
 * each pair to one CommandListener, which does the actual sending. A caller gets the shared object
 * through getInstance, registers a listener with setListener, and then calls command methods.
 * Every command method passes through buildFrame, so none of them works before a listener is set.
 * Payloads are built either in a ByteBuffer that is flipped and copied into an exact-size array,
 * or as NUL-terminated strings. Most commands without data pass null. Starting a firmware upload
 * also computes a CRC-32 of the image and keeps it so getPhoneCrc32 can return it later.
 */
package no.nordicsemi.android.nrftoolbox.uart;

import android.util.Log;

import com.solmevio.hctracker.Constants;
import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public class BoardCommander {

    /**
     * Receives every outgoing command. The data argument is null for commands without a payload,
     * and an exact-length array otherwise; abortUpload passes a zero-length array instead of null.
     */
    public interface CommandListener {
        void onCommand(int command, byte[] data);
    }

    /* package */ CommandListener listener = null;

    private static final String TAG = "BoardCommander";

    /**
     * Creates the instance lazily on the first call and returns that same object until the static
     * reference is cleared.
     */
    public static BoardCommander getInstance() {
        if(instance == null) {
            Log.d(TAG, "making new instance");

            instance = new BoardCommander();
        } else {
            Log.d(TAG, "returning current instance");
        }
        return instance;
    }

    /**
     * Only drops the static reference. Anyone still holding the old object can keep using it and
     * its listener.
     */
    public static void unregister(){

        instance = null;
    }

    public void setListener(CommandListener _listener) {
        listener = _listener;

        Log.d(TAG, "setListener");
    }

    /**
     * All commands end here. If no listener has been set, the call throws NullPointerException.
     */
    private void buildFrame(int command, byte[] data) {
        listener.onCommand(command, data);
    }

    private void buildFrame(int command) {
        buildFrame(command, null);
    }

    public void sendNtripData(byte[] data) {
        buildFrame(CMD_NTRIP_DATA, data);
    }

    public void pppB2bOn() {
        buildFrame(CMD_B2B_PPP_ON);
    }

    public void pppE6On() {
        buildFrame(CMD_E6_PPP_ON);
    }

    public void pppOff() {
        buildFrame(CMD_PPP_OFF);
    }

    public void reboot() {
        buildFrame(CMD_SYSTEM_REBOOT);
    }

    public void shutdown() {
        buildFrame(CMD_SYSTEM_SHUTDOWN);
    }

    public void resetRTK() {
        buildFrame(CMD_OEM_RESET_RTK);
    }

    public void enableBaseRadio() {
        buildFrame(CMD_BASE_ENTER_RADIO);
    }
    public void exitBaseRadio() {
        buildFrame(CMD_BASE_EXIT);
    }

    /**
     * Sends CMD_CORRECTION_SRC_SET_RADIO, one of the three correction-source codes 15 to 17.
     */
    public void enableRadioReceiveOn(){
        buildFrame(CMD_CORRECTION_SRC_SET_RADIO);
    }
    /**
     * Sends the same CMD_RADIO_TURN_OFF code as radioOff.
     */
    public void radioReceiveOff(){
        radioOff();}

    public void radioOff(){
        buildFrame(CMD_RADIO_TURN_OFF);
    }



    public void getFilesList() {

        buildFrame(CMD_LIST_FILES);
    }

    /**
     * Payload is the name's chars followed by one 0 byte, so "a.txt" becomes 6 bytes. The array is
     * sized by char count, and arraycopy copies that many bytes from the encoded name.
     */
    public void downloadFile(String fileName) {
        byte[] payload = new byte[fileName.length() + 1];
        System.arraycopy(fileName.getBytes(), 0, payload, 0, fileName.length());
        payload[fileName.length()] = 0;
        buildFrame(CMD_DOWNLOAD_FILE, payload);
    }

    public void cancelDownload() {
        buildFrame(CMD_DOWNLOAD_CANCEL);
    }

    /**
     * 36 bytes = three 8-byte doubles (lat at 0, lon at 8, height at 16), then power_level at 24,
     * the flag as int 1 or 0 at 28, and correctionRate at 32. Uses the same code as
     * enableBaseRadio, which sends no payload.
     */
    public void setupRadioBase(double lat, double lon, double height, int power_level, boolean b, float correctionRate) {
        ByteBuffer buffer = ByteBuffer.allocate(36);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putDouble(lat);
        buffer.putDouble(lon);
        buffer.putDouble(height);
        buffer.putInt(power_level);
        buffer.putInt(b ? 1 : 0);
        buffer.putFloat(correctionRate);
        buffer.flip();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        buildFrame(CMD_BASE_ENTER_RADIO, data);
    }

    public void startLogFile(float rate, int boardId, float baseHeight, String basePointName) {
        // 38 bytes = 4 + 4 + 1 + 4 + 25. A name longer than 25 bytes is cut to 25 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(38);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putFloat(rate);                   // [0] float
        buffer.putInt(boardId);                  // [4] int
        // Fixed zero byte between boardId and baseHeight; no parameter feeds it.
        buffer.put((byte) 0);                 // [8] uint8
        buffer.putFloat(baseHeight);             // [9] float (ANTENNA_HEIGHT)
        putStringToByteBuffer(buffer, basePointName, 25); // [13] char[25]
        buffer.flip();                           // prepare for get()
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);

        buildFrame(CMD_LOG_FILE_START, data);
    }

    public void stopLogFile() {
        buildFrame(CMD_LOG_FILE_STOP);
    }


    public void deleteFile(String fileName) {
        byte[] payload = new byte[fileName.length() + 1];
        System.arraycopy(fileName.getBytes(), 0, payload, 0, fileName.length());
        payload[fileName.length()] = 0;
        buildFrame(CMD_DELETE_FILE, payload);
    }


    // Requests the list of raw data files available for download
    public void reqListRawDataForDownload(){
        // Only 3 of the 4 allocated bytes are written. flip sets the limit at position 3, so the
        // payload sent is exactly the 3 bytes of "bin".
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // [0..2] kind = "bin" (3 letters, no NUL)
        putStringToByteBuffer(buffer, "bin", 3);
        buffer.flip();                           // prepare for get()
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        buildFrame(CMD_GET_RAW_FILES,data);
    }

    // It is used to download the raw data from the device
    public void downloadRawData(int winIndex, @Nullable String fileName, int bitWiseAck){
        ByteBuffer buffer;
        // With a file name the header is followed by the name bytes, so "f.bin" gives 8 + 5 = 13
        // bytes. Without a name only the 8-byte header is sent.
        if (fileName != null) {
            buffer = ByteBuffer.allocate(8 + fileName.length());
            // Posts a PROGRESS event with zero counts only when a name is given, not for the
            // follow-up window requests that pass null.
            EventBus.getDefault().post(new Events.FileDownloadEvent(Events.FileDownloadEvent.DownloadState.PROGRESS,0,0,0));
        } else {
            buffer = ByteBuffer.allocate(8);
        }

        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // winIndex and bitWiseAck are cut to 16 bits; a value of 65536 goes out as 0.
        buffer.putShort((short) winIndex);    // offset 0
        buffer.putShort((short) bitWiseAck);    // offset 2
        // Fixed header values. They are sent the same on every request, whatever the arguments.
        short timeoutMs = 16;
        buffer.putShort(timeoutMs);                // offset 4
        short flags = 1024;
        buffer.putShort(flags);                    // offset 6
        if (fileName != null) {
            putStringToByteBuffer(buffer, fileName, fileName.length());    // offset 8
        }

        buffer.flip(); // ready for get()
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        buildFrame(CMD_DOWNLOAD_RAW_FILE, data);
    }

    /**
     * Sends any code with any payload, without the checks or layout the named methods apply.
     */
    public void sendRaw(int messageType, byte[] payload) {
        buildFrame(messageType, payload);
    }

    /**
     * Holds the CRC-32 from the last startUpload. It is 0 until one has run, and it may be
     * negative because it is the unsigned CRC kept in a signed int.
     */
    public int getPhoneCrc32() { return phoneCrc32; }

    /**
     * Passes an empty array, not null, so the listener sees a payload of length zero.
     */
    public void abortUpload() {
        sendRaw(CMD_FW_UPLOAD_ABORT, new byte[0]);
    }

    // ===== Firmware Upload (0x70..0x72) =====
    public void startUpload(File fwImage) throws IOException {
        // A second start while an upload is flagged as running returns without sending anything
        // and without replacing the stored image.
        if (Constants.UPLOAD_FIRMWARE.INSTANCE.getUploading()){
            return;
        }
        // The image is recorded before the size check, so an empty file is still stored as the
        // image when the IOException is thrown.
        Constants.UPLOAD_FIRMWARE.INSTANCE.setImageFile(fwImage);

        if (fwImage.length() <= 0) throw new IOException("Empty firmware file");

        // Compute crc32 over raw bytes
        phoneCrc32 = crc32OfFile(fwImage);

        // Build BEGIN packet: [file_size(4)] [win_size(2)] [pkt_size(2)] [fname...]
        byte[] begin = buildBeginPayload(fwImage,
                /*winSize*/ 16,
                /*pktSize*/ 732,
                /*fname*/ "image.bin");

        // BEGIN is 112 (0x70). This class also defines DATA at 113 and ABORT at 115 (0x73), but it
        // sends no DATA or END frames itself.
        sendRaw(CMD_FW_UPLOAD_BEGIN, begin);  // 0x70
        Log.d("FW-UP", "BEGIN "+Utils.bytesToHex(begin));
    }

    /**
     * For "image.bin" (9 ASCII bytes) the payload is 4 + 2 + 2 + 9 = 17 bytes. A name over 63
     * bytes is rejected before anything is built.
     */
    private static byte[] buildBeginPayload(File img, int winSize, int pktSize, String fname) throws IOException {
        byte[] name = fname.getBytes(StandardCharsets.US_ASCII);
        if (name.length > 63) throw new IOException("fname too long");

        // File size (4)
        java.nio.ByteBuffer bb = java.nio.ByteBuffer
                .allocate(4 + 2 + 2 + name.length)
                .order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The file length is cast to int, so lengths above Integer.MAX_VALUE wrap.
        bb.putInt((int) img.length());

        bb.putShort((short) winSize);  // little-endian in MCU
        bb.putShort((short) pktSize);
        bb.put(name);                 // filename ASCII, no null terminator
        // The backing array is returned directly; the allocation matches the bytes written, so it
        // holds no unused tail.
        return bb.array();
    }

    // Standard CRC-32 over the whole file
    private static int crc32OfFile(File f) throws IOException {
        // Reads the file in 4096-byte chunks and stops when read returns 0 or -1.
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] buf = new byte[4096];
        try (java.io.FileInputStream in = new java.io.FileInputStream(f)) {
            int n;
            while ((n = in.read(buf)) > 0) crc.update(buf, 0, n);
        }
        // getValue is an unsigned 32-bit value in a long. The int cast keeps the same bits, so
        // CRCs at or above 0x80000000 come out negative.
        return (int) crc.getValue();
    }

    /** Completes or cancels the current raw file download. */
    public void completeOrCancelDownload() {
        Log.e("TAGSENDCMDCOM", "completeOrCancelDownload: ");
        buildFrame(CMD_COMPLETE_OR_CANCEL_DOWNLOAD); // no payload
    }

    /**
     * Unlike deleteFile, the name is sent without a terminating 0 byte. The length is taken from
     * the char count, and putStringToByteBuffer writes at most that many bytes.
     */
    public void deleteRawFile(String fileName){

        ByteBuffer buffer = ByteBuffer.allocate(fileName.length());
        putStringToByteBuffer(buffer, fileName, fileName.length());
        buffer.flip();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);

        buildFrame(CMD_DELETE_RAW_FILE, data);

    }

        /**
         * Uses the literal code 104, the next value after CMD_DELETE_RAW_FILE (103).
         */
        public void prepareFilePacketDownload(byte[] data){
        buildFrame(104, data);
    }


    /**
     * The type argument is not part of the frame; only CMD_GET_STATUS is sent, with no payload.
     */
    public void getStatus(int type) {
        buildFrame(CMD_GET_STATUS);
    }

    public void getSerialNumber(){
        // The literal 600 is the same value as MSG_DEVICE_SERIAL_INFO.
        buildFrame(600);
    }


    /**
     * Same NUL-terminated layout as downloadFile: the password chars plus one 0 byte.
     */
    public void sendDueDatePassword(String password) {
        byte[] payload = new byte[password.length() + 1];
        System.arraycopy(password.getBytes(), 0, payload, 0, password.length());
        payload[password.length()] = 0;
        buildFrame(CMD_SET_DUEDATE_PASSWORD, payload);
    }

    public static final int CMD_NTRIP_DATA = 1;
    public static final int CMD_RADIO_TURN_ON = 2;
    public static final int CMD_RADIO_TURN_OFF = 3;
    public static final int CMD_MODEM_TURN_ON = 4;
    public static final int CMD_MODEM_NTRIP_START = 5;
    public static final int CMD_MODEM_NTRIP_STOP = 6;
    public static final int CMD_MODEM_TURN_OFF = 7;
    public static final int CMD_BASE_ENTER_RADIO = 8;
    public static final int CMD_BASE_ENTER_CORS = 9;
    public static final int CMD_BASE_EXIT = 10;
    public static final int CMD_LIST_FILES = 11;
    public static final int CMD_DOWNLOAD_FILE = 12;
    public static final int CMD_LOG_FILE_START = 13;
    public static final int CMD_LOG_FILE_STOP = 14;
    public static final int CMD_CORRECTION_SRC_SET_CONTROLLER = 15;
    public static final int CMD_CORRECTION_SRC_SET_RADIO = 16;
    public static final int CMD_CORRECTION_SRC_SET_MODEM = 17;
    public static final int CMD_SYSTEM_REBOOT = 18;
    public static final int CMD_SYSTEM_SHUTDOWN = 19;
    public static final int CMD_OEM_RESET_RTK = 20;
    public static final int CMD_GET_STATUS = 21;
    public static final int CMD_DOWNLOAD_CANCEL = 22;
    public static final int CMD_DELETE_FILE = 23;
    public static final int CMD_SET_DUEDATE_PASSWORD = 24;
    public static final int CMD_DEVICE_INFO = 25;
    public static final int CMD_SET_CUTOFF_ANGLE = 26;
    public static final int CMD_GET_CUTOFF_ANGLE = 27;
    public static final int CMD_SET_RTK_TIMEOUT = 28;
    public static final int CMD_GET_RTK_TIMEOUT = 29;
    public static final int CMD_SET_CONSTELLATION_MASK = 32;
    public static final int CMD_GET_CONSTELLATION_MASK = 33;
    public static final int CMD_SET_RADIO = 34;
    public static final int CMD_GET_RADIO = 35;
    public static final int CMD_RESET_FACTORY = 99;
    public static final int CMD_GET_RAW_FILES = 100;
    private static final int CMD_DOWNLOAD_RAW_FILE = 101;
    private static final int CMD_COMPLETE_OR_CANCEL_DOWNLOAD = 102;
    private static final int CMD_DELETE_RAW_FILE = 103;
    /**
     * Firmware upload codes 112 to 115 are 0x70 to 0x73.
     */
    public static final int CMD_FW_UPLOAD_BEGIN = 112;
    public static final int CMD_FW_UPLOAD_DATA = 113;
    public static final int CMD_FW_UPLOAD_END = 114;
    public static final int CMD_FW_UPLOAD_ABORT = 115;
    public static final int MSG_TYPE_LIST_FILES = 135;
    public static final int CMD_NOT_IMPLEMENTED_NOTIFY = 140;
    public static final int CMD_WILD = 0;
    /**
     * Selector values for the status categories; getStatus does not send them.
     */
    public static final int STATUS_OVERALL = 0;   // 0 = overall ---
    public static final int STATUS_OEM = 1;       // 1 = OEM
    public static final int STATUS_ROVER = 2;     // 2 = Rover
    public static final int STATUS_PRODUCT = 3;   // 3 = Product
    public static final int STATUS_BLUETOOTH = 4; // 4 =  Bluetooth
    public static final int STATUS_BATTERY = 5;     // 5 =  Battery
    public static final int STATUS_RADIO = 6;       // 6 =  Radio
    public static final int STATUS_FUNCTION = 7;    // 7 = all functions

    /**
     * 0x00DD and 0x00DE are 221 and 222.
     */
    public static final int CMD_STATION_INFO_FOR_S10 = 0x00DD;
    public static final int CMD_STATION_INFO_FOR_S20 = 0x00DE;
    public static final int CMD_IMU_POWER_ON = 500;
    public static final int CMD_IMU_POWER_OFF = 501;
    public static final int CMD_IMU_ICC = 502;
    public static final int CMD_IMU_GYRO_BIAS = 503;
    public static final int CMD_IMU_GOTO_CONFIG = 504;
    public static final int CMD_IMU_GOTO_MEASURMENT = 505;
    public static final int CMD_IMU_DID = 506;
    public static final int CMD_IMU_FW = 507;
    public static final int CMD_IMU_SETLAT = 508;
    public static final int CMD_IMU_SETUTC = 509;
    public static final int CMD_IMU_REQLAT = 510;
    public static final int CMD_IMU_REQUTC = 511;
    public static final int CMD_IMU_SETZERO = 512;
    public static final int CMD_IMU_CLEARZERO = 513;
    public static final int CMD_IMU_ICC_START = 514;
    public static final int CMD_IMU_ICC_STOP = 515;
    public static final int CMD_IMU_RESET_HEADING = 516;
    public static final int CMD_IMU_SAVE = 520;

    public static final int CMD_IMU_DISABLE_AUTO_FIX = 521;
    public static final int CMD_IMU_CALIBRATION_AUTO = 522;
    public static final int CMD_IMU_CALIBRATION_MANUAL = 523;
    public static final int CMD_IMU_START = 524;
    /**
     * Private PPP codes, reached only through pppB2bOn, pppE6On and pppOff.
     */
    private static final int CMD_B2B_PPP_ON = 301;
    private static final int CMD_E6_PPP_ON = 302;
    private static final int CMD_PPP_OFF = 305;
    public static final int MSG_DEVICE_SERIAL_INFO = 600;
    /**
     * PPK codes 0x02BC to 0x02BF are 700 to 703.
     */
    public static final int MSG_CMD_PPK_ON = 0x02BC;
    public static final int MSG_CMD_PPK_OFF = 0x02BD;
    public static final int MSG_CMD_PPK_START_RECORD = 0x02BE;
    public static final int MSG_CMD_PPK_STOP_RECORD = 0x02BF;


    /**
     * The IMU commands down to ImuDisableAutoFix carry no payload. Only the calibration and start
     * methods below send data.
     */
    public void ImuPowerON(){
        buildFrame(CMD_IMU_POWER_ON);}
    public void ImuPowerOff(){
        buildFrame(CMD_IMU_POWER_OFF);}
    public void ImuGyroBias(){
        buildFrame(CMD_IMU_GYRO_BIAS);}
    public void ImuICC(){
        buildFrame(CMD_IMU_ICC);}
    public void ImuGotoConfig(){
        buildFrame(CMD_IMU_GOTO_CONFIG);}
    public void ImuGotoMeasurment(){
        buildFrame(CMD_IMU_GOTO_MEASURMENT);}
    public void ImuDid(){
        buildFrame(CMD_IMU_DID);}
    public void ImuFw(){
        buildFrame(CMD_IMU_FW);}
    public void ImusetLatLong(){
        buildFrame(CMD_IMU_SETLAT);}
    public void ImusetUTC(){
        buildFrame(CMD_IMU_SETUTC);}
    public void ImuReqLAtLong(){
        buildFrame(CMD_IMU_REQLAT);}
    public void ImuReqUtc(){
        buildFrame(CMD_IMU_REQUTC);}
    public void ImuSetZero(){
        buildFrame(CMD_IMU_SETZERO);}
    public void ImuClearZero(){
        buildFrame(CMD_IMU_CLEARZERO);}
    public void IMUICCSTART(){
        buildFrame(CMD_IMU_ICC_START);}
    public void IMUICCSTOP(){
        buildFrame(CMD_IMU_ICC_STOP);}
    public void ImuReserHeading(){
        buildFrame(CMD_IMU_RESET_HEADING);}
    public void ImuSave(){
        buildFrame(CMD_IMU_SAVE);}

    public void ImuDisableAutoFix() {
        buildFrame(CMD_IMU_DISABLE_AUTO_FIX);
    }

    /**
     * The payload is the antenna height as one 4-byte little-endian float. For example, 1.5f is
     * sent as 00 00 C0 3F.
     */
    public void ImuCalibrationAuto(float _AntennaHeight) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putFloat(_AntennaHeight);
        buffer.flip();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        buildFrame(CMD_IMU_CALIBRATION_AUTO, data);
    }

    public void ImuCalibrationManual(float _AntennaHeight) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putFloat(_AntennaHeight);
        buffer.flip();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        buildFrame(CMD_IMU_CALIBRATION_MANUAL, data);
    }

    /**
     * Same 4-byte float layout as the two calibration commands; only the code differs.
     */
    public void ImuStart(float _AntennaHeight) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putFloat(_AntennaHeight);
        buffer.flip();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        buildFrame(CMD_IMU_START, data);
    }


    /**
     * Writes the string in the platform default charset, then pads with zeros up to length
     * bytes. A string of exactly length bytes gets no terminating NUL. A longer one is cut to
     * length bytes.
     */
    private void putStringToByteBuffer(ByteBuffer buffer, String str, int length) {
        byte[] bytes = str.getBytes();
        // Limits the copy to length bytes. If the buffer has less room than length bytes left, put
        // throws BufferOverflowException.
        int n = Math.min(bytes.length, length);
        buffer.put(bytes, 0, n);
        for (int i = n; i < length; i++) {
            buffer.put((byte) 0);
        }
    }

    /**
     * 71 bytes = 4 + 4 + 4 + 25 + 4 + 30. Frequency and _AntennaHeight are boxed, so passing null
     * throws NullPointerException on unboxing.
     */
    public void PpkOn(int time,Float Frequency, Float _AntennaHeight, String CorsRotativeName , int Constellation, String VmsFilePath ){
        int recordingTime = time;

        ByteBuffer buffer = ByteBuffer.allocate(71);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        buffer.putInt(recordingTime);          // [0..3] int
        buffer.putFloat(Frequency);      // [4..7] float
        buffer.putFloat(_AntennaHeight);        // [8..11] float

        putStringToByteBuffer(buffer, CorsRotativeName, 25);                // [12..36]
        buffer.putInt(Constellation);       // [37..40] int
        // The path is cut or zero-padded to 30 bytes at offsets 41 to 70.
        putStringToByteBuffer(buffer, VmsFilePath, 30);  // [41..70]

        buffer.flip(); // prepare data to be read
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);


        Log.d("ppkcommand", Utils.bytesToHex(data));
        buildFrame(MSG_CMD_PPK_ON, data);


    }


    public void PpkOff(){
        buildFrame(MSG_CMD_PPK_OFF);
    }


    /**
     * Same first 41 bytes as PpkOn, without the 30-byte file path.
     */
    public void PpkStart(int time,Float Frequency, Float _AntennaHeight, String CorsRotativeName , int Constellation ){
        // Build payload (41 bytes total, little-endian)
        ByteBuffer bb = ByteBuffer.allocate(41).order(ByteOrder.LITTLE_ENDIAN);
        // Offsets: time 0, Frequency 4, _AntennaHeight 8, name 12 to 36, Constellation 37 to 40.
        bb.putInt(time);
        bb.putFloat(Frequency);
        bb.putFloat(_AntennaHeight);
        putStringToByteBuffer(bb, CorsRotativeName, 25); // rotationName[25] (NUL-padded)
        bb.putInt(Constellation);

        bb.flip();
        byte[] data = new byte[bb.remaining()];
        bb.get(data);

        buildFrame(MSG_CMD_PPK_START_RECORD, data);
    }


    public void PpkStop() {
        buildFrame(MSG_CMD_PPK_STOP_RECORD);
    }

    /**
     * The value is cut to 16 bits. The buffer is full after putShort, so array() gives exactly 2
     * bytes without a flip.
     */
    public  void getDeviceInfo(int deviceTypeShortCodeFromConstant){
        ByteBuffer bb = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort((short) deviceTypeShortCodeFromConstant);


        byte[] data = bb.array();
        buildFrame(CMD_DEVICE_INFO, data);

    }
    public void getCutoffAngle(){
        buildFrame(CMD_GET_CUTOFF_ANGLE);
    }

    /**
     * Only the low 8 bits of angle are sent, so 10 becomes 0x0A and 266 also becomes 0x0A.
     */
    public void setCutoffAngle(int angle){
        ByteBuffer buffer = ByteBuffer.allocate(1);

        buffer.order(ByteOrder.LITTLE_ENDIAN);

        buffer.put((byte) angle);

        buffer.flip();

        byte[] data = new byte[buffer.remaining()];

        buffer.get(data);


        Log.d("cutoff", Utils.bytesToHex(data));
        buildFrame(CMD_SET_CUTOFF_ANGLE, data);

    }

    public void getRtkTimeout(){
        buildFrame(CMD_GET_RTK_TIMEOUT);
    }

    /**
     * The payload is a 4-byte little-endian int, so 30 is sent as 1E 00 00 00.
     */
    public void setRtkTimeout(int timeout){

        Log.d(TAG, "setRtkTimeout: "+timeout);


        ByteBuffer buffer = ByteBuffer.allocate(4);

        buffer.order(ByteOrder.LITTLE_ENDIAN);

        buffer.putInt(timeout);

        buffer.flip();

        byte[] data = new byte[buffer.remaining()];

        buffer.get(data);


        Log.d("timeout", Utils.bytesToHex(data));

        buildFrame(CMD_SET_RTK_TIMEOUT, data);


    }





    public static final int CMD_START_GSM_SIM_CARD_NTRIP = 40;
    public static final int CMD_STOP_GSM_SIM_CARD_NTRIP = 41;
    public static final int CMD_QUERY_NTRIP_MOUNT_POINT = 42;
    public static final int CMD_END_QUERY_NTRIP_MOUNT_POINT = 43;
    public static final int CMD_STATION_INFO = 131;
    /**
     * Private code, used only by startInternetBase.
     */
    private static final int CMD_START_INTERNET_BASE = 44;



    public void getConstellationMask() {
        buildFrame(CMD_GET_CONSTELLATION_MASK);
    }

    /**
     * Bit layout: gps 0x01, glonass 0x02, beidou 0x04, galileo 0x08, sbs 0x10, qzs 0x20, irn 0x40.
     * Note that sbs takes the lower bit even though qzs comes first among the parameters.
     */
    public void setConstellationMask(boolean gps, boolean glonass, boolean beidou, boolean galileo, boolean qzs, boolean sbs, boolean irn) {

        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // Starts from 0, so each bit ends up set exactly when its flag is true.
        int mask = 0;

        mask = gps ? mask | 0x01 : mask;

        if (!gps){
            mask = mask & 0xFFFFFFFE;
        }

        mask = glonass ? mask | 0x02 : mask;

        if (!glonass){
            mask = mask & 0xFFFFFFFD;
        }

        mask = beidou ? mask | 0x04 : mask;

        if (!beidou){
            mask = mask & 0xFFFFFFFB;
        }

        mask = galileo ? mask | 0x08 : mask;

        if (!galileo){
            mask = mask & 0xFFFFFFF7;
        }

        mask = sbs ? mask | 0x10 : mask;

        if (!sbs){
            mask = mask & 0xFFFFFFEF;
        }

        mask = qzs ? mask | 0x20 : mask;

        if (!qzs){
            mask = mask & 0xFFFFFFDF;
        }

        mask = irn ? mask | 0x40 : mask;

        if (!irn){
            mask = mask & 0xFFFFFFBF;
        }

        // mask never exceeds 0x7F, so the low byte plus three zero bytes equals the mask as a
        // little-endian int. GPS plus Galileo gives 09 00 00 00.
        buffer.put((byte) mask);

        buffer.put((byte) 0x00);

        buffer.put((byte) 0x00);

        buffer.put((byte) 0x00);

        buffer.flip();

        byte[] data = new byte[buffer.remaining()];

        buffer.get(data);


        Log.d("mask", Utils.bytesToHex(data));

        buildFrame(CMD_SET_CONSTELLATION_MASK, data);


    }
    public void getRadioSetting() {
        buildFrame(CMD_GET_RADIO);
    }
    /**
     * 10 bytes: freqMHz as an 8-byte double, then one power byte and one proto byte.
     */
    public void setRadioSetting(double freqMHz, byte power, byte proto) {
        ByteBuffer buffer = ByteBuffer.allocate(10);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        buffer.putDouble(freqMHz);
        buffer.put(power);
        buffer.put(proto);

        buffer.flip();

        byte[] data = new byte[buffer.remaining()];

        buffer.get(data);
        buildFrame(CMD_SET_RADIO, data);
    }

    public void resetDeviceDefaults(){
        buildFrame(CMD_RESET_FACTORY);
    }

    public void stopGsmNtripSimCard(){
        buildFrame(CMD_STOP_GSM_SIM_CARD_NTRIP);
    }


    /**
     * The payload string goes out NUL-terminated, the same way as in downloadFile.
     */
    public void startGsmNtripSimCard(String payload) {
        byte[] data = new byte[payload.length() + 1];
        System.arraycopy(payload.getBytes(), 0, data, 0, payload.length());
        data[payload.length()] = 0;
        buildFrame(CMD_START_GSM_SIM_CARD_NTRIP, data);
    }
    /**
     * Same NUL-terminated layout, under CMD_QUERY_NTRIP_MOUNT_POINT.
     */
    public void getMountPointSimCard(String payload) {
        byte[] data = new byte[payload.length() + 1];
        System.arraycopy(payload.getBytes(), 0, data, 0, payload.length());
        data[payload.length()] = 0;
        buildFrame(CMD_QUERY_NTRIP_MOUNT_POINT, data);
    }
    public void endQueryMountPointSimCard() {
        buildFrame(CMD_END_QUERY_NTRIP_MOUNT_POINT);
    }
    public void getStationInfo(){buildFrame(CMD_STATION_INFO);}


    public void getStationInfoForS10(){
        buildFrame(CMD_STATION_INFO_FOR_S10);
    }
    public void getStationInfoForS20(){
        buildFrame(CMD_STATION_INFO_FOR_S20);
    }
    public void startInternetBase(String payload){
        byte[] data = new byte[payload.length() + 1];
        System.arraycopy(payload.getBytes(), 0, data, 0, payload.length());
        data[payload.length()] = 0;
        buildFrame(CMD_START_INTERNET_BASE, data);
    }

    /**
     * Public and static, so any code can read or replace it without going through getInstance.
     */
    public static BoardCommander instance;

    /**
     * Does the same as unregister: it clears the static reference.
     */
    public static void destroyInstance(){
        instance = null;
    }

    /**
     * Set only by startUpload and read through getPhoneCrc32.
     */
    private int phoneCrc32 = 0;
}
