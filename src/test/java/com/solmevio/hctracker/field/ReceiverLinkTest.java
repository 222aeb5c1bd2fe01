package com.solmevio.hctracker.field;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.field.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.solmevio.hctracker.App;
import com.solmevio.hctracker.MyUtils;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.deviceinfo.DeviceInfoActivity;
import com.solmevio.hctracker.activities.ui.skyplot.SkyplotActivity;
import com.solmevio.hctracker.s22.SerialService;
import com.solmevio.hctracker.ublox.UbloxSerialService;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.receiver.GnssReceiver;

/** The receiver link: dashboard, Bluetooth S22, built-in engine, live status, licence. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverLinkTest {
  private BackendServer backend;
  private GnssReceiver rx;
  private org.robolectric.android.controller.ServiceController<SerialService> serial;
  private org.robolectric.android.controller.ServiceController<UbloxSerialService> engineService;
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void startHosts() {
    backend = BackendServer.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT);
    bindUartService();
    signedOut(); // a fresh session store, as the first start of the app
    // the tests of a run share one process; a fresh app process starts with no receiver link
    App.isM20 = false;
    App.setEngineMode(MyUtils.EngineMode.EXTERNAL);
    freshS22Link();
  }

  @After
  public void stopHosts() {
    // the engine service of the built-in engine test ends with its test: else it stays on the app's event bus (and
    // as the board commander's listener) with its reader on the engine port, and its sticky status says to the
    // next tests' screens that an engine is running
    if (engineService != null) engineService.destroy();
    if (rx != null) rx.stop();
    if (serial != null) serial.destroy(); // ends its 2-minute position ping timer
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
    // and leaves none for the tests after it
    App.isM20 = false;
    App.setEngineMode(MyUtils.EngineMode.EXTERNAL);
    freshS22Link();
    com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30 = false;
    com.solmevio.hctracker.m30.ConstantM30.SERIAL_NUMBER = "";
    com.solmevio.hctracker.m30.ConstantM30.CALL_CMD_BATTERY_INFO = false;
    offTheBus(); // nor the screens and services this test opened (they never stop here)
    org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
  }

  /** The profile FAB opens the dashboard; its bottom tabs turn its pages. */
  @Test
  public void dashboardTabsTurnItsPages() {
    FragmentActivity dash = openDashboard();
    ViewPager pager = view(dash, R.id.main_viewpager);
    tab(dash, R.id.navigation_item2);
    assertEquals(1, pager.getCurrentItem());
    assertNotNull(findTile(dash.getWindow().getDecorView(), "Skyplot"));
    tab(dash, R.id.navigation_item5);
    assertEquals(4, pager.getCurrentItem());
  }

  /**
   * The toolbar's Bluetooth icon lists the S22 found by discovery; a tap connects the app's own
   * SerialSocket, which asks the receiver for its settings and its NMEA output. The licence check on connection
   * finds no licence (and no decoder), so the app opens Device Info and asks for a code; a code typed there is
   * refused and nothing is saved.
   */
  @Test
  public void s22OverBluetoothIsAskedForItsDataAndForALicenceCode() throws Exception {
    rx = GnssReceiver.attachBluetooth("12200000001", "58:DB:09:04:00:01", GnssReceiver.data("s22-rover.nmea"));
    serial = bindService(SerialService.class);
    FragmentActivity dash = openDashboard();
    pickFromScanner(dash, rx);

    waitUntil("the S22 asked for its settings", () -> rx.sentText().contains("SAVE LIST\r\n"));
    waitUntil("the S22 asked for NMEA", () -> rx.sentText().contains("GPGGA 1\r\n") && rx.sentText().contains("GPGSV 1\r\n"));

    Intent toInfo = startedUntil(dash, DeviceInfoActivity.class);
    FragmentActivity info = start(toInfo);
    // the receiver's own identity, from its device-info text
    android.view.ViewGroup rows = view(info, R.id.device_info_container);
    assertTrue(hasText(rows, "Serial number: 12200000001"));
    assertTrue(hasText(rows, "Firmware: HRX S22 FW V1.2.3 R01"));
    AlertDialog ask = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    assertTrue(ask.isShowing());
    EditText code = findEditText(ask.getWindow().getDecorView());
    code.setText("ABCDE-12345-FGHIJ-6789");
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle(500);
    assertEquals(info.getString(R.string.license_doesn_t_valid), ShadowToast.getTextOfLatestToast());
    File licence = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Hiro/license");
    assertFalse(licence.exists());
  }

  /**
   * On an M20 controller the Bluetooth icon offers the built-in engine; the engine service
   * reads the engine port (the stand-in's FIFO), configures the engine (UBX frames sent) and the dashboard shows
   * the fix, age and the toolbar colours for fix, satellites and PDOP; the Skyplot tile then lists the satellites.
   */
  @Test
  public void builtInEngineShowsLiveStatusAndSkyplot() throws Exception {
    rx = GnssReceiver.attachSerial(app, GnssReceiver.data("static-fixed.nmea"));
    App.isM20 = MyUtils.isM20(app); // as App.onCreate finds it on a controller whose engine port opens
    FragmentActivity dash = openDashboard();
    click(dash, R.id.toolbar_bluetooth);
    DialogFragment engine = (DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("dialog");
    engine.requireView().findViewById(R.id.engine_internal).performClick();
    idle(700);
    Intent started;
    do {
      started = shadowOf(app).getNextStartedService();
      assertNotNull("the engine service started", started);
    } while (!UbloxSerialService.class.getName().equals(started.getComponent().getClassName()));
    engineService = Robolectric.buildService(UbloxSerialService.class, started).create();
    engineService.startCommand(0, 1);

    waitUntil("the fix on the dashboard", () -> "FIX".equals(text(dash, R.id.dashboard_mode)));
    assertEquals("M20", text(dash, R.id.dashboard_device_name));
    assertEquals(tint(Color.GREEN), ((ImageView) view(dash, R.id.toolbar_gps_fix)).getColorFilter());
    assertEquals(tint(Color.GREEN), ((ImageView) view(dash, R.id.toolbar_satellite)).getColorFilter()); // 13 used
    assertEquals(tint(0xFFFFA500), ((ImageView) view(dash, R.id.toolbar_pdop)).getColorFilter()); // PDOP 1.6
    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.solmevio.hctracker.Events.BatteryStatus(true, 64)); // as a receiver's battery report posts it
    idle(100);
    assertEquals(Integer.valueOf(64), ((com.solmevio.hctracker.batteryMeter.BatteryMeterView) view(dash, R.id.toolbar_battery)).getChargeLevel());
    // what the app wrote to the engine port is read back from a file: waited for as the other real-time outputs
    waitUntil("UBX configuration sent to the engine", () -> rx.waitForSent(new byte[] {(byte) 0xB5, 0x62}, 0));

    tab(dash, R.id.navigation_item2);
    tile(dash, "Skyplot");
    FragmentActivity sky = start(startedUntil(dash, SkyplotActivity.class));
    waitUntil("satellites on the sky plot", () -> text(sky, R.id.num_sats).contains("13"));
    waitUntil("its PDOP (GSA: PDOP 1.6, VDOP 1.4)", () -> "Pdop value 1.6".equals(text(sky, R.id.pdop)));
  }

  /**
   * The M30's NMEA, built into a 212 status packet and read back as its Bluetooth link does: a standard 18-field GSA
   * (no system ID) gives PDOP 2.1 and HDOP 1.2; a GLONASS GSV page without a signal ID gives L1 SNRs; and the
   * packet's last satellite is kept. The dashboard shows the status under the M30's name.
   */
  @Test
  public void m30NmeaBecomesTheLiveStatus() throws Exception {
    FragmentActivity dash = openDashboard();
    rx = GnssReceiver.attachBluetooth("M42000001", "00:1B:10:30:00:01", GnssReceiver.data("static-fixed.nmea"));
    com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30.getInstance().setDevice(rx.device());
    com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30 = true; // as its link marks it
    com.solmevio.hctracker.m30.Packet212FromNmea m30 = new com.solmevio.hctracker.m30.Packet212FromNmea(
        packet -> com.solmevio.hctracker.m30.ConvertDataM30.convertData(212, packet));
    m30.feedLine("$GNGSA,A,3,65,66,,,,,,,,,,,2.1,1.2,1.7*29");
    m30.feedLine("$GLGSV,1,1,02,65,40,100,45,66,30,200,38*6A");
    idle(300); // a packet is built at most every 200 ms
    m30.feedLine("$GNGGA,120000.00,3540.0000,N,05120.0000,E,4,12,1.2,1200.0,M,-20.0,M,1.0,0000*43");

    no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus status = App.getBinStatus();
    assertEquals(2.1f, status.getPdop(), 1e-3f);
    assertEquals(1.2f, status.getHdop(), 1e-3f);
    java.util.List<no.nordicsemi.android.nrftoolbox.parser.GnssSVA> glonass = status.getGlonassSatelliteList();
    assertEquals(2, glonass.size());
    for (no.nordicsemi.android.nrftoolbox.parser.GnssSVA sat : glonass) {
      assertEquals(sat.getPrn() == 65 ? 45 : 38, sat.getSnrl1());
      assertEquals(0, sat.getSnrl2());
    }
    waitUntil("its 9-character name on the dashboard", () -> "M42000001".equals(text(dash, R.id.dashboard_device_name)));
  }

  /** The engine service on a controller whose engine port does not open drops what it is given to send. */
  @Test
  public void engineServiceWithoutItsPortSendsNothing() {
    engineService = Robolectric.buildService(UbloxSerialService.class).create(); // no engine at /dev/ttyMT2 here
    engineService.get().sendToSerial(new byte[] {(byte) 0xD3, 0x00, 0x00}); // as the caster's corrections are passed on
  }

  /** The Skyplot tile with no receiver connected says so and opens nothing. */
  @Test
  public void skyplotWithoutAReceiverSaysNotConnected() {
    FragmentActivity dash = openDashboard();
    tab(dash, R.id.navigation_item2);
    tile(dash, "Skyplot");
    assertEquals(dash.getString(R.string.device_not_connected), ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(dash).getNextStartedActivity());
  }

  private static PorterDuffColorFilter tint(int color) {
    return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
  }
}
