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

    private final String serial;
    private final long dueDate;
    private final List<Integer> commands = new ArrayList<>();
    private final ByteArrayOutputStream fromApp = new ByteArrayOutputStream();
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic data;
    private int frameId;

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
            answerTools(type, Arrays.copyOfRange(buf, pos + 8, pos + 8 + (len > 0 ? len : 0)));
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
            default:
        }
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
