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
import java.util.HashSet;
import java.util.List;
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
        try {
            ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                    .invoke(null, (Object) adv.toByteArray());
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
                "{\"sn\":\"%s\",\"deviceModel\":\"S\",\"boardVersion\":20,\"fw\":\"2.0.7.B15\",\"gnss_oem\":\"\","
                        + "\"gnss_model\":\"\",\"radioInstalled\":false,\"imuInstalled\":false,\"lteInstalled\":false,"
                        + "\"sdcardInstalled\":false,\"duedateVerified\":true,\"dutedateTimestamp\":%d}",
                serial, dueDate);
        return json.getBytes(StandardCharsets.UTF_8);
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
