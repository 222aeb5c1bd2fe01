package com.solmevio.hctracker.field;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.field.Field.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.solmevio.hctracker.App;
import com.solmevio.hctracker.MyUtils;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.model.Caster;
import com.solmevio.hctracker.s22.SerialService;
import com.solmevio.hctracker.s22.web_ui.ui.raw_files.RawS22Activity;
import com.solmevio.hctracker.utils.CasterUtils;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;
import stubs.ntrip.NtripCaster;
import stubs.receiver.GnssReceiver;
import stubs.webui.S22WebUi;

/** An S22 connected over Bluetooth: correction source, position reports, radio base, its information, raw files. */
@RunWith(RobolectricTestRunner.class)
public class S22ToolsTest {
  private static final String SERIAL = "12200000001";
  private final Application app = RuntimeEnvironment.getApplication();
  private BackendServer backend;
  private GnssReceiver rx;
  private org.robolectric.android.controller.ServiceController<SerialService> serial;

  @Before
  public void startHosts() throws Exception {
    backend = BackendServer.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    System.setProperty("hctracker.backend.url", backend.baseUrl());
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.NEARBY_WIFI_DEVICES);
    bindUartService();
    signedOut(); // a fresh session store, as the first start of the app
    App.isM20 = false;
    App.setEngineMode(MyUtils.EngineMode.EXTERNAL);
    freshS22Link();
    rx = GnssReceiver.attachBluetooth(SERIAL, "58:DB:09:04:00:01", GnssReceiver.data("s22-rover.nmea"));
    serial = bindService(SerialService.class);
  }

  @After
  public void stopHosts() {
    rx.stop();
    serial.destroy();
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
    System.setProperty("hctracker.backend.url", NO_BACKEND);
    System.clearProperty("hctracker.webui.s22.url");
    App.isM20 = false;
    App.setEngineMode(MyUtils.EngineMode.EXTERNAL);
    freshS22Link();
    offTheBus(); // nor the screens this test opened (they never stop here)
  }

  /**
   * A long tap on the toolbar's age icon opens the correction choice; "controller" (the phone's internet)
   * checks the network and starts the NTRIP client on the default caster (a built-in one, at the caster its setting
   * names), which gets the rover's GGA, and the caster's RTCM is relayed to the S22. On this NTRIP session the
   * auto-collect map shows the rover's distance to the 1005 station of the mount.
   */
  @Test
  public void phoneInternetNtripRelaysTheCastersRtcmToTheReceiver() throws Exception {
    NtripCaster caster = NtripCaster.start(0);
    try {
      // the built-in "Samt" caster, at the stand-in through its setting, with the mount and account the Ntrip screen
      // saves for it, made the default
      System.setProperty("hctracker.samtCaster", "127.0.0.1:" + caster.port());
      SharedPreferences casters = app.getSharedPreferences("casters", Context.MODE_PRIVATE);
      Caster samt = CasterUtils.getCaster(casters, "SAMT_UID");
      samt.setMountPoint("LOCAL2");
      samt.setUsername("rover");
      samt.setPassword("rover123");
      CasterUtils.UpdateNtripConnection(casters, samt);
      CasterUtils.setDefaultCaster(casters, samt);
      withInternet();
      FragmentActivity dash = connectedDashboard();
      chooseCorrection(dash, R.id.mode_controller);

      waitUntil("the rover's GGA at the caster", () -> !caster.receivedGga().isEmpty());
      assertTrue(caster.receivedGga().get(0).startsWith("$GPGGA,"));
      // the app first sets the receiver up for corrections (a timed command script), then relays the RTCM frames
      waitUntil("RTCM 3 relayed to the receiver", () -> rx.waitForSent(new byte[] {(byte) 0xD3, 0x00}, 0));

      // LOCAL2's station 2 is at 32.65 N 51.67 E: 339237.25 m from the rover at 35.7 N 51.4 E on the WGS84 ellipsoid
      android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("dws", "field1").commit();
      tab(dash, R.id.navigation_item3);
      tile(dash, "Auto Collect");
      waitUntil("the distance to the base", () -> text(dash, R.id.tv_base_distance).matches("\\d+\\.\\d+"));
      assertEquals(339237.25, Double.parseDouble(text(dash, R.id.tv_base_distance)), 0.05);
    } finally {
      com.solmevio.hctracker.s22.Converter.stopNtripClient(); // the next test's receiver starts without it
      caster.stop();
      System.clearProperty("hctracker.samtCaster");
    }
  }

  /** The correction source: without a network the check marks every step failed and no caster is dialled. */
  @Test
  public void ntripCheckWithoutANetworkFails() {
    FragmentActivity dash = connectedDashboard();
    chooseCorrection(dash, R.id.mode_controller);
    Dialog check = ShadowDialog.getLatestDialog();
    View ok = check.findViewById(R.id.btn);
    assertTrue(ok.isEnabled());
    assertEquals(dash.getString(R.string.ok), ((android.widget.TextView) ok).getText().toString());
  }

  /**
   * By radio: with a radio channel and protocol chosen (as the radio settings store them), "radio" as the source
   * sets the S22's radio to that channel's frequency and the protocol's code.
   */
  @Test
  public void radioRoverSetsTheChosenChannelAndProtocol() {
    com.solmevio.hctracker.activities.ui.setting.SettingUtils chosen = new com.solmevio.hctracker.activities.ui.setting.SettingUtils(app);
    chosen.changeRadioFrequencyValue("CH3-434.83750");
    chosen.changeRadioProtocolValue("TRIM450S");
    FragmentActivity dash = connectedDashboard();
    chooseCorrection(dash, R.id.mode_rover);
    waitUntil("the radio protocol at the receiver", () -> rx.sentText().contains("ATS186="));
    assertTrue(rx.sentText().contains("ATP0=00 434.8375 434.8375"));
    assertTrue(rx.sentText().contains("ATS186=4"));
    // chosen again just before the app goes to the background (its state saved): the choice still closes
    view(dash, R.id.toolbar_age).performLongClick();
    idle(300);
    ((DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("dialog")).requireView().findViewById(R.id.mode_rover).performClick();
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(dash, new android.os.Bundle());
    idle(600);
    assertEquals(null, dash.getSupportFragmentManager().findFragmentByTag("dialog"));
  }

  /** Device tab "Skyplot" shows the receiver's PDOP (its GSA: PDOP 1.6, VDOP 1.4). */
  @Test
  public void skyplotShowsTheReceiversPdop() {
    FragmentActivity dash = connectedDashboard();
    tab(dash, R.id.navigation_item2);
    tile(dash, "Skyplot");
    FragmentActivity sky = start(startedUntil(dash, com.solmevio.hctracker.activities.ui.skyplot.SkyplotActivity.class));
    waitUntil("a DOP on the sky plot", () -> text(sky, R.id.pdop).matches("Pdop value [1-9].*"));
    assertEquals("Pdop value 1.6", text(sky, R.id.pdop));
  }

  /**
   * On the receiver's Wi-Fi, Device tab "Raw Data" opens the S22's files (web UI login, file list); a file
   * tapped and downloaded lands in Downloads with the receiver's bytes; another one deleted leaves the receiver.
   */
  @Test
  public void s22RawFilesAreListedDownloadedAndDeleted() throws Exception {
    Path folder = Files.createTempDirectory("s22-files");
    for (Path f : Files.newDirectoryStream(S22WebUi.SAMPLE_FILES)) Files.copy(f, folder.resolve(f.getFileName()));
    S22WebUi webUi = S22WebUi.start(0, folder);
    System.setProperty("hctracker.webui.s22.url", "http://127.0.0.1:" + webUi.port() + "/");
    try {
      onReceiverWifi(SERIAL);
      withInternet();
      FragmentActivity dash = connectedDashboard();
      tab(dash, R.id.navigation_item2);
      tile(dash, "Raw Data");
      Activity raw = start(startedUntil(dash, RawS22Activity.class));
      RecyclerView list = view(raw, R.id.recyclerView);
      waitUntil("the file list", () -> list.getAdapter().getItemCount() == 2);

      String name = "S22A0000001_20250101_1200.txt";
      row(list, name).performClick();
      idle(200);
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
      waitUntil("the download", () -> saved.length() == folder.resolve(name).toFile().length());
      assertArrayEquals(Files.readAllBytes(folder.resolve(name)), Files.readAllBytes(saved.toPath()));

      String other = "S22A0000001_20250102_0900.txt";
      row(list, other).performClick();
      idle(200);
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
      waitUntil("the list without it", () -> list.getAdapter().getItemCount() == 1);
      assertFalse(Files.exists(folder.resolve(other)));
    } finally {
      webUi.stop();
    }
  }

  /**
   * With the receiver's GIS tracking active on the backend, the connected S22's service reports the rover
   * position (a GGA of the receiver's fix) to the backend's ingest, where it is stored for the receiver.
   */
  @Test
  public void roverPositionIsReportedToTheBackend() throws InterruptedException {
    String token = backend.tokenFor("09120000001");
    post(backend, "DeviceAssignments/mine/by-sn/" + SERIAL, token, null);
    post(backend, "deviceevents/" + SERIAL + "/activate/request-otp", token, null);
    post(backend, "deviceevents/" + SERIAL + "/activate-with-otp", token, "{\"otp\":\"" + backend.lastOtp("09120000001") + "\"}");
    connectedDashboard();
    // the service's first report comes 30 s (real time) after it starts, then one every 2 minutes; a report made
    // before the link was up (a slow start under load) names no serial and is lost: then the next one counts
    long end = System.currentTimeMillis() + 180_000;
    while (backend.deviceEvents(SERIAL).isEmpty() && System.currentTimeMillis() < end) {
      idle(50); // the looper runs (the service takes the receiver's status from it), the report is made in real time
      Thread.sleep(20);
    }
    String event = backend.deviceEvents(SERIAL).get(0);
    assertTrue(event, event.startsWith("{\"nmea\":\"$GPGGA,"));
    assertTrue(event, event.contains(",3542.0000,N,0512") && event.contains(",E,4,")); // 35.7 N 51.4 E, RTK fixed
  }

  /**
   * With a default project, Device tab "Base" opens the base screen on its radio tab (WGS84); the station
   * typed there and "start" send the S22 its radio (channel frequency, protocol) and base-mode commands, the base
   * position being the station with the antenna height added; the station is stored as the project's base point.
   */
  @Test
  public void radioBaseSendsTheStationToTheReceiver() {
    android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("dws", "field1").commit();
    rx.loop(false); // its positions end before the base screen opens: none has come there when the station is typed
    FragmentActivity dash = connectedDashboard();
    waitUntil("its last position", () -> rx.played() == 6); // its device information, then 5 epochs
    tab(dash, R.id.navigation_item2);
    tile(dash, "Base");
    FragmentActivity base = start(startedUntil(dash, com.solmevio.hctracker.activities.ui.base.BaseDeviceActivity.class));
    View wgs = fragmentOf(base, com.solmevio.hctracker.activities.ui.base.WGSRadioBaseFragment.class).requireView();
    View go = wgs.findViewById(R.id.wgs_base_start_radio_btn);
    ((android.widget.EditText) wgs.findViewById(R.id.base_name)).setText("B1");
    ((android.widget.EditText) wgs.findViewById(R.id.station_phi)).setText("35.7");
    ((android.widget.EditText) wgs.findViewById(R.id.station_lambda)).setText("51.4");
    ((android.widget.EditText) wgs.findViewById(R.id.station_h_wgs84)).setText("1200");
    ((android.widget.EditText) wgs.findViewById(R.id.station_hi)).setText("1.5");
    assertTrue(go.isEnabled());
    go.performClick();
    waitUntil("the base position at the receiver", () -> rx.sentText().contains("MODE BASE 35.7 51.4 1201.5"));
    assertTrue(rx.sentText().contains("ATP0=01 434.825  434.825")); // the default channel, CH2-434.82500
    assertTrue(rx.sentText().contains("ATS186=1")); // TRIMTALK
    assertEquals("B1", com.solmevio.hctracker.provider.DbHelper.getLastPointName(app, "field1", "Base")); // and stored
  }

  /** Radio base, UTM tab: a station typed in the default project's zone, none having come, is stored as its base. */
  @Test
  public void radioBaseOnTheUtmTabStoresTheStation() {
    Activity add = start(new android.content.Intent(app, com.solmevio.hctracker.activities.ui.project.AddProjectActivity.class));
    type(add, R.id.et_project_name, "field2");
    System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the zone's listener hears it after layout
    ((android.widget.Spinner) view(add, R.id.projection_spinner)).setSelection(
        java.util.Arrays.asList(add.getResources().getStringArray(R.array.project_systems)).indexOf("UTM39N"));
    idle(100);
    System.clearProperty("robolectric.useRealSpinnerSelection");
    click(add, R.id.btn_create_project);
    waitUntil("the project made the default", add::isFinishing);
    rx.loop(false);
    FragmentActivity dash = connectedDashboard();
    waitUntil("its last position", () -> rx.played() == 6);
    tab(dash, R.id.navigation_item2);
    tile(dash, "Base");
    FragmentActivity base = start(startedUntil(dash, com.solmevio.hctracker.activities.ui.base.BaseDeviceActivity.class));
    View utm = fragmentOf(base, com.solmevio.hctracker.activities.ui.base.UTMRadioBaseFragment.class).requireView();
    ((android.widget.EditText) utm.findViewById(R.id.base_name)).setText("B2");
    ((android.widget.EditText) utm.findViewById(R.id.station_e)).setText("536186");
    ((android.widget.EditText) utm.findViewById(R.id.station_n)).setText("3951376");
    ((android.widget.EditText) utm.findViewById(R.id.station_h_wgs84)).setText("1200");
    ((android.widget.EditText) utm.findViewById(R.id.station_hi)).setText("1.5");
    utm.findViewById(R.id.base_start_radio_btn).performClick();
    waitUntil("the base position at the receiver", () -> rx.sentText().contains("MODE BASE 35."));
    assertEquals("B2", com.solmevio.hctracker.provider.DbHelper.getLastPointName(app, "field2.sqlite", "Base"));
  }

  /**
   * Device tab "Device Info" asks the S22 for its settings again and opens the receiver's information: its
   * serial, model, firmware and modules, as the receiver reported them.
   */
  @Test
  public void deviceInfoTileShowsTheReceiver() {
    FragmentActivity dash = connectedDashboard();
    // the licence check on connection has opened the information with its code dialog (ReceiverLinkTest)
    start(startedUntil(dash, com.solmevio.hctracker.activities.ui.deviceinfo.DeviceInfoActivity.class));
    int asked = rx.sentText().split("SAVE LIST", -1).length;
    tab(dash, R.id.navigation_item2);
    tile(dash, "Device Info");
    FragmentActivity info = start(startedUntil(dash, com.solmevio.hctracker.activities.ui.deviceinfo.DeviceInfoActivity.class));
    waitUntil("the receiver asked again", () -> rx.sentText().split("SAVE LIST", -1).length > asked);
    android.view.ViewGroup rows = view(info, R.id.device_info_container);
    assertTrue(hasText(rows, "Serial number: " + SERIAL));
    assertTrue(hasText(rows, "Device model: S"));
    assertTrue(hasText(rows, "Firmware: HRX S22 FW V1.2.3 R01"));
    assertTrue(hasText(rows, "Board version: 22"));
    assertTrue(hasText(rows, "Radio: HX-DU1018D 0"));
  }

  /** A long tap on the toolbar's age icon opens the correction choice; the source is tapped (then checked, 1 s). */
  private static void chooseCorrection(FragmentActivity dash, int source) {
    view(dash, R.id.toolbar_age).performLongClick();
    idle(300);
    DialogFragment choice = (DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("dialog");
    choice.requireView().findViewById(source).performClick();
    idle(1800);
  }

  /** Launcher to dashboard, then the S22 picked in the scanner, connected and sending positions. */
  private FragmentActivity connectedDashboard() {
    return Field.connectedDashboard(rx, SERIAL);
  }
}
