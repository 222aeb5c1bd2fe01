package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.survey.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;
import stubs.receiver.GnssReceiver;

/** Static survey logging: the Survey tab's "Static Survey" tile with an M30 connected from the scanner. */
@RunWith(RobolectricTestRunner.class)
public class StaticSurveyTest {
  private BackendServer backend;
  private GnssReceiver rx;

  @Before
  public void hosts() throws Exception {
    backend = BackendServer.start(0);
    rx = Rover.m30("static-fixed.nmea");
  }

  @After
  public void stop() throws Exception {
    Rover.reset(rx, backend);
  }

  // File "ST01" at the default rate of 1 s: the M30 is put in static mode and told to log with its cut-off angle
  // (5 degrees until it reports one), PDOP limit 10, an interval of 1000 ms, the file name and the antenna height
  // (2 m, the default) measured to the bottom of the mount.
  @Test
  public void startsStaticLoggingOnTheReceiver() {
    FragmentActivity dashboard = dashboard(backend);
    Rover.connect(dashboard, rx);
    bottomTab(dashboard, R.id.navigation_item3);
    tile(dashboard, R.id.third_rv, "Static Survey");
    assertNotNull("static survey screen", dashboard.getSupportFragmentManager().findFragmentByTag("Static"));
    click(dashboard, R.id.static_filename);
    type(dashboard, R.id.static_filename, "ST01");
    waitUntil("the receiver told to log", () -> {
      click(dashboard, R.id.static_recordBtn);
      return rx.sentText().contains("SET,STATIC,");
    });
    assertTrue(rx.sentText(), rx.waitForSent("SET,MODE,STATIC\r\nSET,STATIC,5,10.0,1000,ST01,BOTTOM,2.0\r\n", 5000));
  }

  // Stop&Go runs on a BLE board or a licensed S22 only: on the licence-free M30 the tile's warning leads to
  // the Stop&Go map, whose start button refuses with "device not connected" and begins no session.
  @Test
  public void stopAndGoIsRefusedOnTheM30() {
    FragmentActivity dashboard = dashboard(backend);
    createProject(dashboard, "ppk", "UTM39N");
    Rover.connect(dashboard, rx);
    bottomTab(dashboard, R.id.navigation_item3);
    tile(dashboard, R.id.third_rv, "Stop&Go");
    android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    warning.findViewById(R.id.confirm).performClick();
    idle(300);
    assertNotNull("Stop&Go map", dashboard.getSupportFragmentManager().findFragmentByTag("PPK"));
    idle(1000);
    click(dashboard, R.id.fab_record);
    assertEquals(dashboard.getString(R.string.device_not_connected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    assertFalse(rx.sentText().contains("PPK"));
  }
}
