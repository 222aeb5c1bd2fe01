// Stand-in for an older receiver board that talks BLE (Nordic-style UART over a serial GATT service), for local
// runs and tests; not a real board. Written from the app's own callers (BoardCommander, UARTService, Converter,
// MessageProcessor): it answers the binary frames the app sends with its own state.
//
//   BoardReceiver board = BoardReceiver.attach("HIRO-S20", "C0:FF:EE:00:00:01", "H1200000001", dueDateSeconds);
//       A bonded BLE device (Robolectric's Bluetooth shadows). When the app's BleManager opens GATT to it, the board
//       offers the BGM13P SPP service (one write + notify characteristic), connects, and reads every frame the app
//       writes (0xFE, id, length, type, CRC16 of the header, payload, CRC16; big-endian, CRC-16/ARC).
//       It advertises from the start: the app's BLE scan finds it.
// What it does with its state (serial, firmware, licence due date):
//   - when the app turns notifications on, it sends its device info (type 25, the JSON the app's
//     DeviceInfoModel reads, dutedateTimestamp = its due date) and, when the due date has passed, the overdue
//     alarm (type 137, code 8);
//   - CMD_DEVICE_INFO (25) -> its device info again;
//   - CMD_SET_DUEDATE_PASSWORD (24) -> it has no password that extends its licence: alarm code 9 (wrong password).
//   - CMD_SET_RTK_TIMEOUT (28) keeps the RTK timeout sent (seconds, from 60); CMD_GET_RTK_TIMEOUT (29) -> it (type 29).
//   board.commands()  the frame types the app sent, in order.
//   board.model(roverType, firmware)  its model (the rover type the app decodes: 4 = S20 Ultra) and firmware:
//   - when the app turns notifications on, it also sends its rover type (type 6000) and reports that firmware;
//   board.rawFiles(files)  an SD card holding these raw observation files (name -> bytes):
//   - CMD_GET_RAW_FILES (100) -> its file list (reply 100: error 0, count, first and last index, sizes, names), or
//     error 1 when it has no SD card;
//   - CMD_DOWNLOAD_RAW_FILE (101) -> the asked packets (mask) of the asked window of the file named in the first
//     request (reply 101 each: error 0, windows in all, window, packet, packets in the window, up to 1024 bytes);
//   - CMD_COMPLETE_OR_CANCEL_DOWNLOAD (102) -> the download ends (reply 102);
//   - CMD_DELETE_RAW_FILE (103) -> the file is deleted from its card (reply 103);
//   - CMD_IMU_ICC_START (514) -> its in-run compass calibration runs 3 s, then its result (517, status 0);
//     CMD_IMU_ICC_STOP (515) while it runs -> the result "stopped" (517, status 1).
//   board.fix(lat, lon, height)  from now on it streams, each second, its binary status (type 211: RTK fixed there)
//   board.model("XIMA S10")  ... and its overall status (type 131, status 0) naming its model
//   board.base(id, lat, lon, height)  ... and the base it takes corrections from: an S10 in its station info (type
//       221: id, base ECEF), an S20 ("Xima_S20") in its overall status (180 bytes; at 143: fix, id, distance, N, E)
//   MSG_CMD_PPK_ON (700) -> opens the raw file named in it (Stop&Go) and initializes on "basepoint": PPK status 1
//   MSG_CMD_PPK_STOP_RECORD (703) -> ends the point it stands on (marked in the raw file at its fix): status 3
//   MSG_CMD_PPK_START_RECORD (702) -> stands on the next point, with the name and antenna height in it: status 2
//   MSG_CMD_PPK_OFF (701) -> closes the raw file: status 0.  board.rawFile(name): the marks logged in that file.
//   board.imu(type, roll, pitch, yaw)  an IMU in it (type as the app numbers it: 1 Xsens) held at this attitude
//       (degrees); its overall status (then 180 bytes) ends with: installed, type, state (0 off, 1 on, 2 measuring).
//       CMD_IMU_POWER_ON (500) -> on; CMD_IMU_GOTO_MEASURMENT (505) -> measuring; CMD_IMU_GOTO_CONFIG (504) -> on;
//       CMD_IMU_POWER_OFF (501) -> off. While measuring, each status second also an IMU record (type 139: roll,
//       pitch, yaw in hundredths of a degree, 4 calibration states (3: calibrated), pole angle 0).
//       CMD_IMU_START (524, the antenna height, float) -> board.imuAntennaHeight() is that height.
package stubs.receiver;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import org.robolectric.shadows.ShadowBluetoothGatt;

public final class BoardReceiver {
    private static final UUID SERVICE = UUID.fromString("4880c12c-fdcb-4077-8920-a450d7f9b907");
    private static final UUID DATA = UUID.fromString("fec26ec4-6d71-4442-9f81-55bc21d658d6");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int CMD_SET_DUEDATE_PASSWORD = 24;
    private static final int CMD_DEVICE_INFO = 25;
    private static final int MSG_DEVICE_INFO = 25;
    private static final int MSG_ALARM = 137;
    private static final int CMD_SET_RTK_TIMEOUT = 28;
    private static final int CMD_GET_RTK_TIMEOUT = 29;

    private final String serial;
    private final long dueDate;
    private final List<Integer> commands = new ArrayList<>();
    private final ByteArrayOutputStream fromApp = new ByteArrayOutputStream();
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic data;
    private int frameId;
    private int rtkTimeout = 60;

    private BoardReceiver(String serial, long dueDate) {
        this.serial = serial;
        this.dueDate = dueDate;
    }

    /** A bonded BLE board named {@code name} at {@code address}, with this serial and licence due date (seconds). */
    public static BoardReceiver attach(String name, String address, String serial, long dueDateSeconds) {
        BoardReceiver board = new BoardReceiver(serial, dueDateSeconds);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        board.device = adapter.getRemoteDevice(address);
        shadowOf(board.device).setName(name);
        shadowOf(board.device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(board.device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(board.device);
        shadowOf(adapter).setBondedDevices(bonded);
        shadowOf(board.device).setGattConnectionInterceptor(board::opened);
        board.advertise();
        return board;
    }

    public BluetoothDevice device() {
        return device;
    }

    public synchronized List<Integer> commands() {
        return new ArrayList<>(commands);
    }

    /** The board advertises (its name and serial service): the app's BLE scans find it, as the system reports it. */
    private void advertise() {
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(new byte[] {2, 0x01, 0x06}, 0, 3); // flags: LE general discoverable
        byte[] uuid = new byte[16];
        java.nio.ByteBuffer.wrap(uuid).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                .putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
        adv.write(17);
        adv.write(0x07); // complete list of 128-bit service UUIDs
        adv.write(uuid, 0, 16);
        byte[] name = device.getName().getBytes(StandardCharsets.UTF_8);
        adv.write(name.length + 1);
        adv.write(0x09); // complete local name
        adv.write(name, 0, name.length);
        onAir(device, adv.toByteArray());
    }

    /** {@code device} advertises these bytes (AD structures): the app's BLE scans find it, as the system reports it. */
    static void onAir(BluetoothDevice device, byte[] adv) {
        try {
            ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                    .invoke(null, (Object) adv);
            ScanResult result = new ScanResult(device, 0x1b, 1, 0, 0xff, 127, -60, 0, record, System.nanoTime());
            shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app opened GATT: offer the serial service, listen to what the app writes, and connect. */
    private void opened(BluetoothGatt g) {
        gatt = g;
        ShadowBluetoothGatt shadow = shadowOf(g);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        data = new BluetoothGattCharacteristic(DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        data.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(data);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(data);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Link());
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** The app's GATT callback as the system calls it, with the board reading the app's writes on the way. */
    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu == 0 ? 247 : mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
            if (CCCD.equals(descriptor.getUuid())) later(BoardReceiver.this::greet);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] written = c.getValue();
            app.onCharacteristicWrite(g, c, status);
            if (written != null) received(written);
        }
    }

    /** Notifications on: the board tells who it is, and that its licence is overdue when it is. */
    private void greet() {
        if (roverType != 0) send(MSG_ROVER_TYPE, new byte[] {roverType});
        send(MSG_DEVICE_INFO, deviceInfo());
        if (dueDate * 1000 < System.currentTimeMillis()) send(MSG_ALARM, new byte[] {8});
    }

    private synchronized void received(byte[] bytes) {
        fromApp.write(bytes, 0, bytes.length);
        byte[] buf = fromApp.toByteArray();
        int pos = 0;
        while (true) {
            while (pos < buf.length && buf[pos] != (byte) 0xFE) pos++;
            if (buf.length - pos < 8) break;
            int len = ((buf[pos + 2] & 0xFF) << 8) | (buf[pos + 3] & 0xFF);
            int type = ((buf[pos + 4] & 0xFF) << 8) | (buf[pos + 5] & 0xFF);
            int total = 8 + (len > 0 ? len + 2 : 0);
            if (buf.length - pos < total) break;
            commands.add(type);
            answer(type);
            byte[] payload = Arrays.copyOfRange(buf, pos + 8, pos + 8 + Math.max(len, 0));
            answerTools(type, payload);
            surveyAnswer(type, payload);
            imuAnswer(type, payload);
            if (type == CMD_SET_RTK_TIMEOUT && len >= 4) rtkTimeout = littleEndianInt(buf, pos + 8);
            pos += total;
        }
        fromApp.reset();
        fromApp.write(buf, pos, buf.length - pos);
    }

    private void answer(int type) {
        switch (type) {
            case CMD_DEVICE_INFO:
                later(() -> send(MSG_DEVICE_INFO, deviceInfo()));
                break;
            case CMD_SET_DUEDATE_PASSWORD:
                later(() -> send(MSG_ALARM, new byte[] {9}));
                break;
            case CMD_GET_RTK_TIMEOUT:
                int timeout = rtkTimeout;
                later(() -> send(CMD_GET_RTK_TIMEOUT, new byte[] {(byte) timeout, (byte) (timeout >> 8), (byte) (timeout >> 16), (byte) (timeout >> 24)}));
                break;
            default:
        }
    }

    private static int littleEndianInt(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
    }

    private byte[] deviceInfo() {
        String json = String.format(Locale.ROOT,
                "{\"sn\":\"%s\",\"deviceModel\":\"S\",\"boardVersion\":20,\"fw\":\"%s\",\"gnss_oem\":\"\","
                        + "\"gnss_model\":\"\",\"radioInstalled\":false,\"imuInstalled\":false,\"lteInstalled\":false,"
                        + "\"sdcardInstalled\":false,\"duedateVerified\":true,\"dutedateTimestamp\":%d}",
                serial, firmware, dueDate);
        return json.getBytes(StandardCharsets.UTF_8);
    }

    // ---- Device tools: its model, raw files on its card, the IMU calibration ----
    private static final int MSG_ROVER_TYPE = 6000;
    private static final int CMD_GET_RAW_FILES = 100;
    private static final int CMD_DOWNLOAD_RAW_FILE = 101;
    private static final int CMD_COMPLETE_OR_CANCEL_DOWNLOAD = 102;
    private static final int CMD_DELETE_RAW_FILE = 103;
    private static final int CMD_IMU_ICC_START = 514;
    private static final int CMD_IMU_ICC_STOP = 515;
    private static final int MSG_IMU_ICC_RESULT = 517;
    private static final int PACKET = 1024;
    private static final int WINDOW = 16;
    private byte roverType;
    private String firmware = "2.0.7.B15";
    private Map<String, byte[]> card; // null: no SD card
    private byte[] downloading;
    private Runnable icc;

    /** This board's model (rover type: 1 S10, 2 S10 Lite, 3 S20, 4 S20 Ultra) and firmware; before it connects. */
    public BoardReceiver model(int roverType, String firmware) {
        this.roverType = (byte) roverType;
        this.firmware = firmware;
        return this;
    }

    /** An SD card in the board holding these raw files (name -> content). */
    public synchronized BoardReceiver rawFiles(Map<String, byte[]> files) {
        card = new LinkedHashMap<>(files);
        return this;
    }

    /** The raw files now on its card. */
    public synchronized List<String> rawFileNames() {
        return card == null ? List.of() : new ArrayList<>(card.keySet());
    }

    /** Called with the board locked (from received). */
    private void answerTools(int type, byte[] payload) {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(payload).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        switch (type) {
            case CMD_GET_RAW_FILES:
                later(() -> send(CMD_GET_RAW_FILES, rawFileList()));
                break;
            case CMD_DOWNLOAD_RAW_FILE: {
                int window = in.getShort() & 0xFFFF;
                int mask = in.getShort() & 0xFFFF;
                in.position(8);
                if (in.hasRemaining()) {
                    byte[] name = new byte[in.remaining()];
                    in.get(name);
                    downloading = card == null ? null : card.get(new String(name, StandardCharsets.UTF_8));
                }
                later(() -> sendWindow(window, mask));
                break;
            }
            case CMD_COMPLETE_OR_CANCEL_DOWNLOAD:
                downloading = null;
                later(() -> send(CMD_COMPLETE_OR_CANCEL_DOWNLOAD, new byte[] {0}));
                break;
            case CMD_DELETE_RAW_FILE:
                if (card != null) card.remove(new String(payload, StandardCharsets.UTF_8));
                later(() -> send(CMD_DELETE_RAW_FILE, new byte[] {0}));
                break;
            case CMD_IMU_ICC_START:
                later(() -> {
                    icc = () -> iccResult(0);
                    new Handler(Looper.getMainLooper()).postDelayed(icc, 3000);
                });
                break;
            case CMD_IMU_ICC_STOP:
                later(() -> {
                    if (icc == null) return;
                    new Handler(Looper.getMainLooper()).removeCallbacks(icc);
                    iccResult(1);
                });
                break;
            default:
        }
    }

    /** Error 0, files in all, first and last index of this reply, each size, then ",name,name..." (all here). */
    private synchronized byte[] rawFileList() {
        if (card == null) return new byte[] {1, 0};
        StringBuilder names = new StringBuilder();
        for (String name : card.keySet()) names.append(',').append(name);
        byte[] text = names.toString().getBytes(StandardCharsets.UTF_8);
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(8 + 4 * card.size() + text.length)
                .order(java.nio.ByteOrder.LITTLE_ENDIAN);
        out.put((byte) 0).put((byte) 0).putShort((short) card.size()).putShort((short) 0)
                .putShort((short) (card.size() - 1));
        for (byte[] file : card.values()) out.putInt(file.length);
        out.put(text);
        return out.array();
    }

    /** The packets of this window whose bit is set in mask, each in its own reply. */
    private void sendWindow(int window, int mask) {
        byte[] file;
        synchronized (this) {
            file = downloading;
        }
        if (file == null) {
            send(CMD_DOWNLOAD_RAW_FILE, new byte[] {2, 0}); // no such file
            return;
        }
        int packets = Math.max(1, (file.length + PACKET - 1) / PACKET);
        int windows = (packets + WINDOW - 1) / WINDOW;
        int inWindow = Math.min(WINDOW, packets - window * WINDOW);
        for (int p = 0; p < inWindow; p++) {
            if ((mask & (1 << p)) == 0) continue;
            int from = (window * WINDOW + p) * PACKET;
            int to = Math.min(file.length, from + PACKET);
            java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(8 + to - from).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            out.put((byte) 0).put((byte) 0).putShort((short) windows).putShort((short) window)
                    .put((byte) p).put((byte) inWindow).put(file, from, to - from);
            send(CMD_DOWNLOAD_RAW_FILE, out.array());
        }
    }

    /** Type, residual (float), dimension, status (0 done, 1 stopped). */
    private void iccResult(int status) {
        icc = null;
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(7).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        out.put((byte) 0).putFloat(status == 0 ? 0.02f : 0f).put((byte) 3).put((byte) status);
        send(MSG_IMU_ICC_RESULT, out.array());
    }

    /** One notification to the app holding a whole frame. */
    private void send(int type, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = {(byte) 0xFE, (byte) (frameId++ & 0x7F), (byte) (payload.length >> 8), (byte) payload.length,
                (byte) (type >> 8), (byte) type};
        out.write(head, 0, 6);
        int crc = crc16(head, 6);
        out.write(crc >> 8);
        out.write(crc);
        out.write(payload, 0, payload.length);
        crc = crc16(payload, payload.length);
        out.write(crc >> 8);
        out.write(crc);
        byte[] frame = out.toByteArray();
        app.onCharacteristicChanged(gatt, data, frame);
    }

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ---- The fix, base station and Stop&Go (PPK) session, for the survey tests ----
    private static final int CMD_PPK_ON = 0x02BC;
    private static final int CMD_PPK_OFF = 0x02BD;
    private static final int CMD_PPK_START_RECORD = 0x02BE;
    private static final int CMD_PPK_STOP_RECORD = 0x02BF;
    private static final int MSG_STATUS = 131;
    private static final int MSG_BIN_STATUS = 211;
    private static final int MSG_PPK_STATUS = 213;
    private static final int MSG_STATION_INFO_S10 = 221;
    private volatile double[] fix;
    private volatile String model;
    private volatile int baseId;
    private volatile double[] base;
    private int ppkState;
    private String ppkFile;
    private String ppkPoint = "";
    private int ppkMarker;
    private float ppkAntenna;
    private int ppkMaxSize;
    private short ppkDuration;
    private final java.util.Map<String, List<String>> rawFiles = new java.util.HashMap<>();

    /** It is RTK fixed at this point (degrees, ellipsoidal height) and streams its status each second. */
    public void fix(double lat, double lon, double height) {
        boolean first = fix == null;
        fix = new double[] {lat, lon, height};
        if (first) later(this::tick);
    }

    /** The model its overall status names ("XIMA S10", "Xima_S20", ...). */
    public void model(String name) {
        model = name;
    }

    /** The base station its corrections come from (station id, base position). */
    public void base(int stationId, double lat, double lon, double height) {
        baseId = stationId;
        base = new double[] {lat, lon, height};
    }

    /** The marks logged in a raw file it wrote: "name lat lon height antennaHeight" each. */
    public synchronized List<String> rawFile(String name) {
        List<String> marks = rawFiles.get(name);
        return marks == null ? null : new ArrayList<>(marks);
    }

    private void tick() {
        if (app != null) {
            send(MSG_BIN_STATUS, binStatus());
            if (model != null) send(MSG_STATUS, withImu(overallStatus()));
            if (imuState == 2) send(MSG_IMU, imuRecord());
            if (base != null && !"Xima_S20".equals(model)) send(MSG_STATION_INFO_S10, stationInfoS10());
        }
        new Handler(Looper.getMainLooper()).postDelayed(this::tick, 1000);
    }

    /** Header (44 bytes, the app's HiroBinParser layout) and no satellite groups. */
    private byte[] binStatus() {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(45).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 12).put((byte) 8).put((byte) 12).putShort((short) 1).put((byte) 20).put((byte) 24).put((byte) 4);
        b.putFloat((float) fix[2]).putDouble(fix[0]).putDouble(fix[1]);
        b.putFloat(0.01f).putFloat(0.01f).putFloat(0.02f).putInt((int) (System.currentTimeMillis() / 1000));
        b.put((byte) 0);
        return b.array();
    }

    /** Status type 0: function, model (20 bytes) and the rest of the layout the app reads, zeros. */
    private byte[] overallStatus() {
        boolean s20 = base != null && "Xima_S20".equals(model);
        byte[] s = new byte[s20 ? 180 : 177];
        s[1] = 3;
        byte[] name = model.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(name, 0, s, 2, Math.min(20, name.length));
        if (s20) { // RTK fixed, 6 reserved bytes, station id, 3D distance to the base, its north and east offsets
            double[] r = ecef(fix), b = ecef(base), d = {b[0] - r[0], b[1] - r[1], b[2] - r[2]};
            double lat = Math.toRadians(fix[0]), lon = Math.toRadians(fix[1]);
            double east = -Math.sin(lon) * d[0] + Math.cos(lon) * d[1];
            double north = -Math.sin(lat) * Math.cos(lon) * d[0] - Math.sin(lat) * Math.sin(lon) * d[1] + Math.cos(lat) * d[2];
            java.nio.ByteBuffer.wrap(s, 143, 25).order(java.nio.ByteOrder.LITTLE_ENDIAN).put((byte) 4).put(new byte[6])
                    .putShort((short) baseId).putFloat((float) Math.sqrt(d[0] * d[0] + d[1] * d[1] + d[2] * d[2]))
                    .putFloat((float) north).putFloat((float) east);
        }
        return s;
    }

    /** 4 reserved bytes, the station id, then the base's earth-centred X, Y, Z (WGS84). */
    private byte[] stationInfoS10() {
        double[] xyz = ecef(base);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(32).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.putInt(0).putInt(baseId).putDouble(xyz[0]).putDouble(xyz[1]).putDouble(xyz[2]);
        return b.array();
    }

    /** Latitude, longitude (degrees) and ellipsoidal height to WGS84 earth-centred X, Y, Z. */
    private static double[] ecef(double[] llh) {
        double a = 6378137, f = 1 / 298.257223563, e2 = f * (2 - f);
        double lat = Math.toRadians(llh[0]), lon = Math.toRadians(llh[1]), h = llh[2];
        double n = a / Math.sqrt(1 - e2 * Math.sin(lat) * Math.sin(lat));
        return new double[] {(n + h) * Math.cos(lat) * Math.cos(lon), (n + h) * Math.cos(lat) * Math.sin(lon),
                (n * (1 - e2) + h) * Math.sin(lat)};
    }

    private synchronized void surveyAnswer(int type, byte[] payload) {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(payload).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        switch (type) {
            case CMD_PPK_ON: // max file size, rate, antenna height, point name[25], duration, file name[30]
                ppkMaxSize = in.getInt();
                in.getFloat();
                ppkAntenna = in.getFloat();
                ppkPoint = text(in, 25);
                ppkDuration = (short) in.getInt();
                ppkFile = text(in, 30);
                rawFiles.put(ppkFile, new ArrayList<>());
                ppkMarker = 0;
                ppkState = 1;
                break;
            case CMD_PPK_START_RECORD: // max file size, rate, antenna height, point name[25], duration
                if (ppkState != 3) return;
                in.getInt();
                in.getFloat();
                ppkAntenna = in.getFloat();
                ppkPoint = text(in, 25);
                ppkDuration = (short) in.getInt();
                ppkMarker++;
                ppkState = 2;
                break;
            case CMD_PPK_STOP_RECORD:
                if (ppkState != 1 && ppkState != 2) return;
                double[] at = fix;
                rawFiles.get(ppkFile).add(String.format(Locale.ROOT, "%s %.7f %.7f %.3f %.3f", ppkPoint,
                        at == null ? 0 : at[0], at == null ? 0 : at[1], at == null ? 0 : at[2], ppkAntenna));
                ppkState = 3;
                break;
            case CMD_PPK_OFF:
                ppkState = 0;
                break;
            default:
                return;
        }
        byte[] status = ppkStatus();
        later(() -> send(MSG_PPK_STATUS, status));
    }

    /**
     * The PPK status as the app's MessageProcessor cuts it and Events.PpkStatus takes it: state, rate, antenna
     * height, marker index, marker name[25], bytes written, maximum file size, elapsed, duration, elapsed (shorts).
     */
    private byte[] ppkStatus() {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(52).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put((byte) ppkState).putFloat(1f).putFloat(ppkAntenna).putInt(ppkMarker);
        byte[] name = Arrays.copyOf(ppkPoint.getBytes(StandardCharsets.US_ASCII), 25);
        b.put(name).putInt(rawFiles.getOrDefault(ppkFile, List.of()).size() * 1024).putInt(ppkMaxSize);
        b.putShort((short) 0).putShort(ppkDuration).putShort((short) 0);
        return b.array();
    }

    private static String text(java.nio.ByteBuffer in, int length) {
        byte[] raw = new byte[length];
        in.get(raw);
        return new String(raw, StandardCharsets.US_ASCII).replace("\0", "").trim();
    }

    // ---- Its IMU, for the IMU screen's test ----
    private static final int CMD_IMU_POWER_ON = 500;
    private static final int CMD_IMU_POWER_OFF = 501;
    private static final int CMD_IMU_GOTO_CONFIG = 504;
    private static final int CMD_IMU_GOTO_MEASURMENT = 505;
    private static final int CMD_IMU_START = 524;
    private static final int MSG_IMU = 139;
    private volatile byte imuType;
    private volatile int imuState;
    private volatile float[] attitude;
    private volatile Float imuHeight;

    /** An IMU of this type (the app's IMUType ordinal) in the board, held at roll, pitch, yaw (degrees). */
    public BoardReceiver imu(int type, float roll, float pitch, float yaw) {
        imuType = (byte) type;
        attitude = new float[] {roll, pitch, yaw};
        return this;
    }

    /** The antenna height its IMU was started with (CMD_IMU_START), or null. */
    public Float imuAntennaHeight() {
        return imuHeight;
    }

    private void imuAnswer(int type, byte[] payload) {
        if (imuType == 0) return;
        if (type == CMD_IMU_START) imuHeight = java.nio.ByteBuffer.wrap(payload).order(java.nio.ByteOrder.LITTLE_ENDIAN).getFloat();
        if (type == CMD_IMU_POWER_ON || type == CMD_IMU_GOTO_CONFIG) imuState = 1;
        else if (type == CMD_IMU_GOTO_MEASURMENT && imuState != 0) imuState = 2;
        else if (type == CMD_IMU_POWER_OFF) imuState = 0;
    }

    /** The overall status with the IMU part at its end (installed, type, state), when it has an IMU. */
    private byte[] withImu(byte[] status) {
        if (imuType == 0) return status;
        byte[] s = Arrays.copyOf(status, 180);
        s[177] = 1;
        s[178] = imuType;
        s[179] = (byte) imuState;
        return s;
    }

    private byte[] imuRecord() {
        float[] a = attitude;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(12).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) Math.round(a[0] * 100)).putShort((short) Math.round(a[1] * 100))
                .putShort((short) Math.round(a[2] * 100)).put(new byte[] {3, 3, 3, 3}).putShort((short) 0);
        return b.array();
    }

    /** CRC-16/ARC (poly 0xA001 reflected, init 0). */
    private static int crc16(byte[] b, int len) {
        int crc = 0;
        for (int i = 0; i < len; i++) {
            crc ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
        }
        return crc;
    }
}
