package com.solmevio.hctracker.field;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.field.Field.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.m30.ConstantM30;
import com.solmevio.hctracker.m30.SerialServiceM30;
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30;
import com.solmevio.hctracker.m30.ui.raw_files.RawFileFolderS30Activity;
import com.solmevio.hctracker.m30.ui.raw_files.RawFilesS30Activity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;
import stubs.receiver.GnssReceiver;
import stubs.webui.M30WebUi;

/** An M30 connected over Bluetooth: its raw files, read over the receiver's Wi-Fi web UI. */
@RunWith(RobolectricTestRunner.class)
public class M30RawFilesTest {
  private static final String SERIAL = "M4200000001";
  private BackendServer backend;
  private M30WebUi webUi;
  private GnssReceiver rx;
  private org.robolectric.android.controller.ServiceController<SerialServiceM30> serial;

  @Before
  public void startHosts() throws Exception {
    backend = BackendServer.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    webUi = M30WebUi.start(0);
    System.setProperty("hctracker.webui.s30.url", "http://127.0.0.1:" + webUi.port() + "/");
    freshStartWithReceiver();
    rx = GnssReceiver.attachBluetooth(SERIAL, "00:1B:10:30:00:11", GnssReceiver.data("static-fixed.nmea"));
    serial = bindService(SerialServiceM30.class);
  }

  @After
  public void stopHosts() throws Exception {
    webUi.stop();
    rx.stop();
    ServiceConnectionBluetoothClassicM30 link = ServiceConnectionBluetoothClassicM30.getInstance();
    try {
      if (link.SERVICE_IS_STARTED) link.disconnect();
    } catch (RuntimeException ignored) {
      // the activity it was given is gone with the test
    }
    serial.destroy();
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
    System.clearProperty("hctracker.webui.s30.url");
    // no M30 link left, as in a fresh app process, and no screen of this test on the app's event bus
    java.lang.reflect.Field instance = ServiceConnectionBluetoothClassicM30.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30 = false;
    ConstantM30.CLICK_ON_M30 = false;
    ConstantM30.SERIAL_NUMBER = "";
    offTheBus();
    org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    freshS22Link();
  }

  /**
   * On the receiver's Wi-Fi (named by its serial), Device tab "Raw Data" lists the M30's raw-data folders;
   * a folder opened lists its files, and a file tapped lands in Downloads with the receiver's bytes.
   */
  @Test
  public void m30RawFilesAreListedAndDownloaded() throws Exception {
    onReceiverWifi(SERIAL);
    withInternet();
    FragmentActivity dash = connectedDashboard();
    tab(dash, R.id.navigation_item2);
    tile(dash, "Raw Data");
    Activity folders = start(startedUntil(dash, RawFilesS30Activity.class));
    RecyclerView list = view(folders, R.id.recyclerView);
    waitUntil("the folder list", () -> list.getAdapter().getItemCount() == 2);

    row(list, "20250101").performClick();
    Activity folder = start(startedUntil(folders, RawFileFolderS30Activity.class));
    RecyclerView files = view(folder, R.id.recyclerView);
    waitUntil("the file list", () -> files.getAdapter().getItemCount() == 1);
    String name = "M30_20250101_1200.txt";
    row(files, name).performClick();
    Path original = webUi.root().resolve("mnt/sdcard/raw/20250101/" + name);
    File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    waitUntil("the download", () -> saved.length() == original.toFile().length());
    assertArrayEquals(Files.readAllBytes(original), Files.readAllBytes(saved.toPath()));
  }

  /** The M30's raw files: on another Wi-Fi the app asks for the receiver's own network (named) and opens no files. */
  @Test
  public void m30RawFilesNeedTheReceiversWifi() {
    onReceiverWifi("HomeNet");
    withInternet();
    FragmentActivity dash = connectedDashboard();
    tab(dash, R.id.navigation_item2);
    tile(dash, "Raw Data");
    waitUntil("the Wi-Fi dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(R.id.descTv) != null);
    Dialog wifi = ShadowDialog.getLatestDialog();
    assertTrue(((TextView) wifi.findViewById(R.id.descTv)).getText().toString().contains(SERIAL));
    for (android.content.Intent next; (next = shadowOf(dash).getNextStartedActivity()) != null; )
      assertNotEquals(RawFilesS30Activity.class.getName(), next.getComponent() == null ? "" : next.getComponent().getClassName());
    assertTrue(webUi.shellCommands().isEmpty());
  }

  /** Launcher to dashboard, then the M30 picked in the scanner, connected, its serial taken from its name. */
  private FragmentActivity connectedDashboard() {
    FragmentActivity dash = openDashboard();
    pickFromScanner(dash, rx);
    waitUntil("the M30 link up", () -> ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30);
    waitUntil("the M30's serial", () -> SERIAL.equals(ConstantM30.SERIAL_NUMBER.trim()));
    return dash;
  }
}
