// Stand-in for a Ronix laser distance meter on BLE, for tests; not a real meter. Written from the app's own callers
// (laser_meter.RonixLaserBleScanner, RonixLaserBleConnection, RonixLaserParser):
//
//   RonixLaser laser = RonixLaser.attach("C0:FF:EE:00:10:01");
//       A BLE device (Robolectric's Bluetooth shadows) that advertises as "Laser Distance Meter" with service F150,
//       so the app's scan finds it. When the app opens GATT to it, it offers service F150 with the write
//       characteristic F151 and the notify characteristic F154 (with its CCCD), and connects.
// What it does with its state (linked or not):
//   - the app's init command (03 0D 0A 03 0D 0A) -> it asks for the link ("Ztest02");
//   - the app's link command ("#\nLink"...) -> it is linked;
//   - laser.measure(meters): once linked, one measurement notification "A" + "dd.ddd" + unit letter + two zero bytes.
//   laser.linked()  whether the app has linked.
package stubs.receiver;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;
import org.robolectric.shadows.ShadowBluetoothGatt;

public final class RonixLaser {
    private static final String NAME = "Laser Distance Meter";
    private static final UUID SERVICE = UUID.fromString("0000f150-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000f151-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000f154-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte[] INIT = {0x03, 0x0D, 0x0A, 0x03, 0x0D, 0x0A};
    private static final byte[] LINK = "#\nLink".getBytes(StandardCharsets.US_ASCII);

    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private volatile boolean linked;

    private RonixLaser() {}

    /** A Ronix laser meter at {@code address}, advertising from the start. */
    public static RonixLaser attach(String address) {
        RonixLaser laser = new RonixLaser();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        laser.device = adapter.getRemoteDevice(address);
        shadowOf(laser.device).setName(NAME);
        shadowOf(laser.device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(laser.device).setGattConnectionInterceptor(laser::opened);
        laser.advertise();
        return laser;
    }

    public boolean linked() {
        return linked;
    }

    /** The user presses the measure key: the meter sends the distance, in metres (0 to 99.999). */
    public void measure(double meters) {
        if (!linked) throw new IllegalStateException("the app has not linked the laser");
        if (meters < 0 || meters >= 100) throw new IllegalArgumentException("out of range: " + meters);
        byte[] frame = Arrays.copyOf(String.format(Locale.ROOT, "A%06.3fa", meters).getBytes(StandardCharsets.US_ASCII), 10);
        later(() -> send(frame));
    }

    /** Flags, the 16-bit service F150 and the local name, as the app's scan reads them. */
    private void advertise() {
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(new byte[] {2, 0x01, 0x06}, 0, 3); // flags: LE general discoverable
        adv.write(new byte[] {3, 0x03, 0x50, (byte) 0xF1}, 0, 4); // complete list of 16-bit service UUIDs: F150
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        adv.write(name.length + 1);
        adv.write(0x09); // complete local name
        adv.write(name, 0, name.length);
        BoardReceiver.onAir(device, adv.toByteArray());
    }

    /** The app opened GATT: offer service F150 and connect. */
    private void opened(BluetoothGatt g) {
        gatt = g;
        linked = false;
        ShadowBluetoothGatt shadow = shadowOf(g);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Each write of the app sets the characteristic's value (as the system does): the meter reads it there.
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] written) {
                received(written);
                return super.setValue(written);
            }
        });
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        app = shadow.getGattCallback();
        later(() -> shadow.notifyConnection(device.getAddress()));
    }

    private void received(byte[] written) {
        if (Arrays.equals(written, INIT)) {
            later(() -> send(Arrays.copyOf("Ztest02".getBytes(StandardCharsets.US_ASCII), 10)));
        } else if (written.length >= LINK.length && Arrays.equals(Arrays.copyOf(written, LINK.length), LINK)) {
            linked = true;
        }
    }

    /** One notification on F154. */
    private void send(byte[] frame) {
        app.onCharacteristicChanged(gatt, notify, frame);
    }

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
