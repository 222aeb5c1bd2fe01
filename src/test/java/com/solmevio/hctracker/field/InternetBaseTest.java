package com.solmevio.hctracker.field;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.field.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.base.BaseDeviceActivity;
import com.solmevio.hctracker.activities.ui.base.WGS84InternetBaseFragment;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;
import stubs.ntrip.NtripCaster;
import stubs.receiver.GnssReceiver;

/**
 * An S22 with a modem (serial 14322...) as an internet base: Device tab "Base", tab "Internet" (WGS84); the
 * station is announced to the backend with the receiver's CORS code and the caster account the backend answers is
 * sent to the receiver (its modem pushes the corrections there; the receiver stand-in records the commands only).
 */
@RunWith(RobolectricTestRunner.class)
public class InternetBaseTest {
  private static final String SERIAL = "14322000001"; // a model with a modem: the base screen offers its internet tab
  private S22 s22;
  private BackendServer backend;
  private GnssReceiver rx;
  private NtripCaster caster;
  private Path data;
  private String token;

  @Before
  public void startHosts() throws Exception {
    data = Files.createTempFile("s22-modem", ".nmea");
    Files.writeString(data, Files.readString(GnssReceiver.data("s22-rover.nmea")).replace("SN:12200000001", "SN:" + SERIAL));
    s22 = new S22(SERIAL, "58:DB:09:04:00:02", data);
    backend = s22.backend;
    rx = s22.rx;
    caster = NtripCaster.start(0);
    backend.setCaster("127.0.0.1", caster.port()); // where the backend sends internet bases
    token = backend.tokenFor("09120000001");
    post(backend, "DeviceAssignments/mine/by-sn/" + SERIAL, token, null);
    // a default project: the base point is stored in it
    android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putString("dws", "field1").commit();
    withInternet();
  }

  @After
  public void stopHosts() throws Exception {
    s22.stop(); // the base started here (link flags, rover status, serial) goes with it
    caster.stop();
    Files.deleteIfExists(data);
  }

  /**
   * The station typed on the internet tab and "start": the backend stores the station event; the receiver gets its
   * modem set to the backend's caster (address, port, login, mount point) and the base position (antenna height and
   * phase centre added).
   */
  @Test
  public void internetBaseSendsTheBackendsCasterToTheReceiver() {
    assertTrue(backend.approveCors(SERIAL));
    View wgs = internetTab(corsCode());
    wgs.findViewById(R.id.startBtn).performClick();

    waitUntil("the base position at the receiver", () -> rx.sentText().contains("MODE BASE 35.7 51.4 1201.579"));
    String sent = rx.sentText();
    assertTrue(sent.contains("SETG3IP0127.0.0.1"));
    assertTrue(sent.contains("SETG3PORT0" + caster.port()));
    assertTrue(sent.contains("SETG3NAMEB" + SERIAL + ":"));
    assertTrue(sent.contains("SETG3SOUR H_" + SERIAL));
    assertEquals(1, backend.deviceEvents(SERIAL).size());
    assertTrue(backend.deviceEvents(SERIAL).get(0).startsWith("{\"nmea\":\"$GPGGA,"));
  }

  /** A wrong CORS code: the backend refuses it, the screen shows why, and nothing is sent to the receiver. */
  @Test
  public void wrongCorsCodeIsRefused() {
    assertTrue(backend.approveCors(SERIAL));
    String wrong = corsCode().equals("000000") ? "111111" : "000000";
    View wgs = internetTab(wrong);
    wgs.findViewById(R.id.startBtn).performClick();
    waitUntil("the refusal", () -> "The CORS code is wrong.".equals(shownSnack(wgs)));
    idle(4000);
    assertFalse(rx.sentText().contains("SETG3"));
    assertTrue(backend.deviceEvents(SERIAL).isEmpty());
  }

  /** Launcher to the connected dashboard, Device tab "Base", tab "Internet" (WGS84) filled with the station. */
  private View internetTab(String corsCode) {
    FragmentActivity dash = connectedDashboard(rx, SERIAL);
    tab(dash, R.id.navigation_item2);
    tile(dash, "Base");
    FragmentActivity base = start(startedUntil(dash, BaseDeviceActivity.class));
    ((ViewPager) view(base, R.id.base_viewpager)).setCurrentItem(1);
    idle(1000);
    View wgs = fragmentOf(base, WGS84InternetBaseFragment.class).requireView();
    // the mount point the screen proposes for this receiver
    waitUntil("the mount point", () -> ("H_" + SERIAL).equals(field(wgs, R.id.baseAccessPointEdt).getText().toString()));
    field(wgs, R.id.base_name).setText("B2");
    field(wgs, R.id.station_phi).setText("35.7");
    field(wgs, R.id.station_lambda).setText("51.4");
    field(wgs, R.id.station_h_wgs84).setText("1200");
    field(wgs, R.id.station_hi).setText("1.5");
    field(wgs, R.id.corsCodeEdt).setText(corsCode);
    // the start needs the receiver's status (the position the station event carries)
    WGS84InternetBaseFragment page = (WGS84InternetBaseFragment) fragmentOf(base, WGS84InternetBaseFragment.class);
    waitUntil("the receiver's status on the base screen", () -> statusOf(page) != null);
    assertTrue(wgs.findViewById(R.id.startBtn).isEnabled());
    return wgs;
  }

  /** The CORS code the account shows for its approved receiver. */
  private String corsCode() {
    try {
      java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "Devices/mine/serial-based").openConnection();
      c.setRequestProperty("Authorization", "Bearer " + token);
      Matcher code = Pattern.compile("\"corsCode\"\\s*:\\s*\"(\\d+)\"")
          .matcher(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
      assertTrue(code.find());
      return code.group(1);
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }

  /** The receiver status the base screen last received (its start button waits for one). */
  private static Object statusOf(WGS84InternetBaseFragment page) {
    try {
      java.lang.reflect.Field f = WGS84InternetBaseFragment.class.getDeclaredField("binStatus");
      f.setAccessible(true);
      return f.get(page);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  private static EditText field(View root, int id) {
    return root.findViewById(id);
  }

  /** The text of the snackbar shown on this screen, or null. */
  private static String shownSnack(View root) {
    View text = root.getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
    return text != null && text.isShown() ? ((android.widget.TextView) text).getText().toString() : null;
  }
}
