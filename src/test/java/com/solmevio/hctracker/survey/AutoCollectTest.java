package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.survey.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.provider.SpatiAtlasDatabase;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.receiver.GnssReceiver;

/**
 * Auto-collect: the Survey tab's "Auto Collect" tile with an M30 that walks 1 m a second to the
 * north-east (one epoch a second of receiver time, played once, an epoch a second).
 */
@RunWith(RobolectricTestRunner.class)
public class AutoCollectTest {
  private BackendServer backend;
  private GnssReceiver rx;
  private FragmentActivity dashboard;

  @Before
  public void toAutoCollect() throws Exception {
    backend = BackendServer.start(0);
    rx = Rover.m30("track-moving.nmea").loop(false).epochMillis(1000);
    dashboard = dashboard(backend);
    createProject(dashboard, "walk", "UTM39N");
    Rover.connect(dashboard, rx);
    bottomTab(dashboard, R.id.navigation_item3);
    tile(dashboard, R.id.third_rv, "Auto Collect");
    assertNotNull("auto-collect map", dashboard.getSupportFragmentManager().findFragmentByTag("Auto Collect"));
    Rover.waitForFix(dashboard);
    type(dashboard, R.id.et_point_name, "Au_W1");
    type(dashboard, R.id.et_rod_height, "2");
    type(dashboard, R.id.et_age, "10");
    type(dashboard, R.id.code_spinner1, "ROAD");
  }

  @After
  public void stop() throws Exception {
    Rover.reset(rx, backend);
  }

  // Every 3 s of receiver time: the stored points, named from Au_W1 on and coded ROAD, are 3 s apart on the
  // track; each is 2.997 m from the one before (the track goes 0.9989 m a second).
  @Test
  public void collectsAPointEveryThreeSeconds() throws Exception {
    click(dashboard, R.id.radio_time);
    type(dashboard, R.id.timeTxt, "3");
    click(dashboard, R.id.fab_record);
    waitUntil("three points collected", () -> points().size() >= 3);

    List<String[]> p = points();
    assertEquals("Au_W1", p.get(0)[0]);
    for (int i = 1; i < 3; i++) {
      assertEquals("ROAD", p.get(i)[1]);
      assertEquals(3000, millis(p.get(i)[4]) - millis(p.get(i - 1)[4]));
      assertEquals(2.997, metres(p.get(i - 1), p.get(i)), 0.01);
    }
  }

  // Every 5 m: an epoch of the track is 0.9989 m, so 5 epochs are 4.994 m, short of 5; each point is stored at
  // the 6th epoch after the one before, 5.993 m from it.
  @Test
  public void collectsAPointEveryFiveMetres() {
    click(dashboard, R.id.radio_distance);
    type(dashboard, R.id.et_distance_or_time, "5");
    click(dashboard, R.id.fab_record);
    waitUntil("three points collected", () -> points().size() >= 3);

    List<String[]> p = points();
    for (int i = 1; i < 3; i++) assertEquals(5.993, metres(p.get(i - 1), p.get(i)), 0.01);
  }

  // An interval of 0 is refused by the screen and nothing is collected.
  @Test
  public void zeroIntervalIsRefused() {
    click(dashboard, R.id.radio_time);
    type(dashboard, R.id.timeTxt, "0");
    click(dashboard, R.id.fab_record);
    assertEquals(dashboard.getString(R.string.enter_valid_time), ShadowToast.getTextOfLatestToast());
    idle(3000);
    assertEquals(0, points().size());
  }

  /** name, code, longitude, latitude, date of each auto-collected point. */
  private List<String[]> points() {
    SpatiAtlasDatabase helper = new SpatiAtlasDatabase(dashboard, "walk.sqlite");
    List<String[]> rows = new ArrayList<>();
    try (Cursor c = helper.getReadableDatabase().rawQuery(
        "SELECT name, code, X(geometry), Y(geometry), date FROM Point WHERE type = ? ORDER BY id",
        new String[] {"Auto Measured"})) {
      while (c.moveToNext()) rows.add(new String[] {c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)});
    }
    helper.close();
    return rows;
  }

  private static long millis(String date) throws Exception {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.US).parse(date).getTime();
  }

  /** Ground distance between two stored points (a local plane is exact enough over a few metres). */
  private static double metres(String[] a, String[] b) {
    double lat = Math.toRadians(Double.parseDouble(a[3]));
    double dn = Math.toRadians(Double.parseDouble(b[3]) - Double.parseDouble(a[3])) * 6371009;
    double de = Math.toRadians(Double.parseDouble(b[2]) - Double.parseDouble(a[2])) * 6371009 * Math.cos(lat);
    return Math.hypot(dn, de);
  }
}
