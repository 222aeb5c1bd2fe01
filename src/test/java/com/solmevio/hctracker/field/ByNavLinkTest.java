package com.solmevio.hctracker.field;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.field.Field.*;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.byNav.ConstantByNav;
import com.solmevio.hctracker.byNav.SerialServiceByNav;
import com.solmevio.hctracker.byNav.ServiceConnectionBluetoothClassicByNav;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;
import stubs.receiver.GnssReceiver;

/** A ByNav BY80 receiver connected over Bluetooth classic: its NMEA becomes the dashboard's live status. */
@RunWith(RobolectricTestRunner.class)
public class ByNavLinkTest {
  private BackendServer backend;
  private GnssReceiver rx;
  private org.robolectric.android.controller.ServiceController<SerialServiceByNav> serial;

  @Before
  public void startHosts() throws Exception {
    backend = BackendServer.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    freshStartWithReceiver();
    rx = GnssReceiver.attachBluetooth("BY8000000001", "00:1B:10:80:00:21", GnssReceiver.data("static-fixed.nmea"));
    serial = bindService(SerialServiceByNav.class);
  }

  @After
  public void stopHosts() throws Exception {
    rx.stop();
    ServiceConnectionBluetoothClassicByNav link = ServiceConnectionBluetoothClassicByNav.getInstance();
    try {
      if (link.SERVICE_IS_STARTED) link.disconnect();
    } catch (RuntimeException ignored) {
      // the activity it was given is gone with the test
    }
    serial.destroy();
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
    // no ByNav link left, as in a fresh app process
    java.lang.reflect.Field instance = ServiceConnectionBluetoothClassicByNav.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    ServiceConnectionBluetoothClassicByNav.IS_DEVICE_BYNAV80 = false;
    ConstantByNav.CLICK_ON_ByNav = false;
    ConstantByNav.device = null;
    EventBus.getDefault().removeAllStickyEvents();
    freshS22Link();
    offTheBus(); // nor the screens and services this test opened (they never stop here)
  }

  /**
   * The scanner lists the BY80, a tap connects the app's ByNav serial link, and the receiver's GGA and
   * GSA sentences, framed and turned into the binary status by the app's own pipeline, show as a fixed solution under
   * the receiver's name on the dashboard.
   */
  @Test
  public void by80NmeaBecomesTheDashboardStatus() {
    FragmentActivity dash = openDashboard();
    pickFromScanner(dash, rx);
    waitUntil("the ByNav link up", () -> ServiceConnectionBluetoothClassicByNav.IS_DEVICE_BYNAV80);
    waitUntil("the fix on the dashboard", () -> "FIX".equals(text(dash, R.id.dashboard_mode)));
    assertEquals("BY8000000001", text(dash, R.id.dashboard_device_name));
  }
}
