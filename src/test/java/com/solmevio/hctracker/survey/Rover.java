package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.m30.ConstantM30;
import com.solmevio.hctracker.m30.SerialServiceM30;
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30;
import no.nordicsemi.android.nrftoolbox.scanner.ExtendedBluetoothDevice;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubs.receiver.GnssReceiver;

/**
 * The live fix for the survey screens: an M30 receiver (name "M42...") over Bluetooth SPP, the app's licence-free
 * receiver path, picked from the dashboard's scanner as a person does; the receiver stand-in plays an NMEA file.
 */
final class Rover {
  private Rover() {}

  /** A bonded M30 that plays {@code file}; its serial service is bound as the system would bind it. */
  static GnssReceiver m30(String file) throws Exception {
    freshProcess(); // whatever an earlier test left: its link (with its rate-limit clock) and its screens on the bus
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT);
    osmMap();
    GnssReceiver rx = GnssReceiver.attachBluetooth("M42000001", "00:1B:10:30:00:01", GnssReceiver.data(file));
    SerialServiceM30 service = Robolectric.buildService(SerialServiceM30.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SerialServiceM30.class),
        new ComponentName(app, SerialServiceM30.class), service.onBind(new Intent(app, SerialServiceM30.class)));
    return rx;
  }

  /** A bonded BLE board (licence due in 400 days) with Bluetooth allowed and the OpenStreetMap base map. */
  static stubs.receiver.BoardReceiver board(String address, String serial) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT);
    osmMap();
    return stubs.receiver.BoardReceiver.attach("HIRO-S20", address, serial, System.currentTimeMillis() / 1000 + 400 * 86_400L);
  }

  /** The board's link ends with the UART service, and what it reported (model, fix, PPK state) is forgotten. */
  static void resetBoard() {
    Field.uart.onDestroy();
    com.solmevio.hctracker.App.deviceStatus = new com.solmevio.hctracker.DeviceStatus();
    com.solmevio.hctracker.App.deviceStatus.roverInfo.setSerialNo("");
    com.solmevio.hctracker.App.deviceInfo = new com.solmevio.hctracker.Events.DeviceInfo();
    com.solmevio.hctracker.App.binStatus = new no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus(false);
    com.solmevio.hctracker.App.setPreviousPpkStatus(new com.solmevio.hctracker.Events.PpkStatus());
  }

  /**
   * The OpenStreetMap base map, as chosen in the general settings ("default map"): the Google map that is the
   * default never becomes ready without Play services, and the survey maps wait for it.
   */
  static void osmMap() {
    com.valrevio.or_dvir.easysettings.pojos.EasySettings.retrieveSettingsSharedPrefs(RuntimeEnvironment.getApplication()).edit()
        .putString(com.solmevio.hctracker.activities.ui.setting.GeneralSettingActivity2.Companion.getDEFAULT_MAP(),
            com.solmevio.hctracker.Constants.MAPS.MAPS_OSM).commit();
  }

  /** Toolbar Bluetooth icon, the scanner dialog, discovery finding the receiver, a tap on its row; then its fix. */
  static void connect(FragmentActivity dash, GnssReceiver rx) {
    pick(dash, rx.device(), () -> rx.discovered(dash));
    waitUntil("the M30 link up", () -> ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30);
  }

  /** The same for a BLE board (its advertisement is what the scan finds); the app's UART service links to it. */
  static void connect(FragmentActivity dash, stubs.receiver.BoardReceiver board) {
    pick(dash, board.device(), () -> {});
    Intent started;
    do {
      started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    } while (started != null && !started.hasExtra(no.nordicsemi.android.nrftoolbox.profile.BleProfileService.EXTRA_DEVICE_ADDRESS));
    assertNotNull("the UART service started", started);
    Field.uart.onStartCommand(started, 0, 1);
    waitUntil("the board connected", () -> ((no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity<?>) dash).isConnected());
  }

  private static void pick(FragmentActivity dash, android.bluetooth.BluetoothDevice device, Runnable discovered) {
    click(dash, R.id.toolbar_bluetooth);
    DialogFragment scanner = (DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("scan_fragment");
    assertNotNull("scanner dialog", scanner);
    discovered.run();
    idle(7000);
    ListView list = scanner.getDialog().findViewById(android.R.id.list);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      Object item = list.getAdapter().getItem(i);
      if (item instanceof ExtendedBluetoothDevice
          && ((ExtendedBluetoothDevice) item).device.getAddress().equals(device.getAddress())) {
        list.performItemClick(null, i, i);
        idle(300);
        return;
      }
    }
    throw new AssertionError("receiver not listed");
  }

  /** Waits for the survey map's easting readout to show the receiver's fix (the layout's text is a label). */
  static void waitForFix(FragmentActivity a) {
    waitUntil("the fix on the map", () -> ((android.widget.TextView) view(a, R.id.tv_easting)).getText().toString().matches(".*\\d.*"));
  }

  /**
   * A fresh app process has no receiver link and no screen listening: the link's singleton is dropped, and the
   * screens and services this test made are taken off the app's event bus (they outlive the test in this JVM).
   */
  static void reset(GnssReceiver rx, stubs.backend.BackendServer backend) throws Exception {
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
    if (rx != null) rx.stop();
    freshProcess();
    com.valrevio.or_dvir.easysettings.pojos.EasySettings.retrieveSettingsSharedPrefs(RuntimeEnvironment.getApplication())
        .edit().clear().commit();
  }

  /** What a new app process starts without, whatever the tests before this one (of any part) left behind. */
  static void freshProcess() throws Exception {
    com.solmevio.hctracker.App.isM20 = false;
    com.solmevio.hctracker.App.setEngineMode(com.solmevio.hctracker.MyUtils.EngineMode.EXTERNAL);
    com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic.IS_DEVICE_S22 = false;
    ServiceConnectionBluetoothClassicM30 link = ServiceConnectionBluetoothClassicM30.getInstance();
    try {
      if (link.SERVICE_IS_STARTED) link.disconnect();
    } catch (RuntimeException ignored) {
      // the activity it was given is gone with the test
    }
    java.lang.reflect.Field instance = ServiceConnectionBluetoothClassicM30.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30 = false;
    ConstantM30.CLICK_ON_M30 = false;
    // the link's reads still queued when it disconnected run after its reset and mark these queries as sent: a new
    // link would then never ask the receiver for its version and mode
    ConstantM30.FIRST_UPDATE_UI = false;
    ConstantM30.CALL_CMD_GET_MODE = false;
    com.solmevio.hctracker.gnssutils.AutoCollect.Companion.setAutoCollectRecordCommand(null);
    com.solmevio.hctracker.gnssutils.AutoCollect.Companion.setLastAutoCollectPoint(null);
    com.solmevio.hctracker.Screens.offTheBus(com.solmevio.hctracker.gnssutils.AutoCollect.class);
    EventBus.getDefault().removeAllStickyEvents();
    com.solmevio.hctracker.Screens.freshMainThreadEvents();
  }
}
