package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.survey.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.survey.WarningMapSettingFragment;
import java.util.ArrayList;
import java.util.List;
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.receiver.GnssReceiver;

/**
 * Point survey: the Survey tab's "Point Survey" tile on a project in UTM 39N, with an M30 connected from
 * the scanner; the receiver stand-in plays a fixed RTK position (35.7 N, 51.4 E, 1200 m).
 */
@RunWith(RobolectricTestRunner.class)
public class PointSurveyTest {
  private BackendServer backend;
  private GnssReceiver rx;
  private FragmentActivity dashboard;

  @Before
  public void toSurveyWithReceiver() throws Exception {
    backend = BackendServer.start(0);
    rx = Rover.m30("static-fixed.nmea");
    dashboard = dashboard(backend);
    createProject(dashboard, "survey", "UTM39N");
    Rover.connect(dashboard, rx);
  }

  @After
  public void stop() throws Exception {
    Rover.reset(rx, backend);
  }

  // Point "P1", code "TREE", rod 1.8 m, averaged over 3 s: the project stores one measured point at the played fix
  // (35.7 N, 51.4 E) with its code and antenna height, its elevation the antenna's 1200 m less the rod and the M30's
  // phase offset 0.087 m: 1200 - (1.8 + 0.087) = 1198.113.
  @Test
  public void recordAnAveragedPointWithCodeAndAntennaHeight() {
    Fragment map = pointSurvey();
    type(dashboard, R.id.et_point_name, "P1");
    type(dashboard, R.id.et_rod_height, "1.8");
    type(dashboard, R.id.et_duration, "3");
    type(dashboard, R.id.code_spinner1, "TREE");
    click(dashboard, R.id.fab_point_record);
    waitUntil("the point stored", () -> !points().isEmpty());

    String[] p = points().get(0);
    assertEquals("P1", p[0]);
    assertEquals("TREE", p[1]);
    assertEquals("1.8", p[2]);
    assertEquals(51.4, Double.parseDouble(p[3]), 1e-7);
    assertEquals(35.7, Double.parseDouble(p[4]), 1e-7);
    assertEquals(1198.113, Double.parseDouble(p[5]), 0.001);
    assertEquals("Measured", p[6]);
    assertNotNull(map);
  }

  // An empty point code is refused by the screen before anything is recorded.
  @Test
  public void emptyCodeIsRefused() {
    pointSurvey();
    type(dashboard, R.id.et_point_name, "P2");
    type(dashboard, R.id.et_rod_height, "1.8");
    type(dashboard, R.id.et_duration, "3");
    type(dashboard, R.id.code_spinner1, "");
    click(dashboard, R.id.fab_point_record);
    assertEquals(dashboard.getString(R.string.enter_code), ShadowToast.getTextOfLatestToast());
    idle(4000);
    assertEquals(0, points().size());
  }

  // The quality warning that the system rebuilds (e.g. on rotation) without its status and listener closes itself.
  @Test
  public void rebuiltQualityWarningClosesItself() {
    ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
    WarningMapSettingFragment warning = new WarningMapSettingFragment();
    warning.setRedList(new HiroBinStatus(), "Float", new ArrayList<>(), () -> {});
    warning.show(host.get().getSupportFragmentManager(), "WARNING_PARAM");
    idle(100);
    host.recreate();
    idle(100);
    assertNull(host.get().getSupportFragmentManager().findFragmentByTag("WARNING_PARAM"));
  }

  private Fragment pointSurvey() {
    bottomTab(dashboard, R.id.navigation_item3);
    tile(dashboard, R.id.third_rv, "Point Survey");
    Fragment map = dashboard.getSupportFragmentManager().findFragmentByTag("BaseMap");
    assertNotNull("point survey map", map);
    Rover.waitForFix(dashboard);
    return map;
  }

  private List<String[]> points() {
    return Field.points(dashboard, "survey.sqlite");
  }
}
