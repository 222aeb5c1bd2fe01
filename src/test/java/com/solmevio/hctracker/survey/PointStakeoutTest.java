package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.survey.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.ShadowGoogleMap;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.utils.CoordinateConversion;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.receiver.GnssReceiver;

/**
 * Point stakeout: the Survey tab's "Point Stakeout" tile on a project in UTM 39N with an M30 connected;
 * the stakeout draws on a Google map (its engine is the in-memory stand-in), the receiver stand-in plays a fixed
 * RTK position (35.7 N, 51.4 E, 1200 m).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleMap.Fragment.class, instrumentedPackages = "com.google.android.gms.maps")
public class PointStakeoutTest {
  private BackendServer backend;
  private GnssReceiver rx;
  private FragmentActivity dashboard;

  @Before
  public void toSurveyWithReceiver() throws Exception {
    backend = BackendServer.start(0);
    rx = Rover.m30("static-fixed.nmea");
    dashboard = dashboard(backend);
    createProject(dashboard, "stake", "UTM39N");
    Rover.connect(dashboard, rx);
  }

  @After
  public void stop() throws Exception {
    Rover.reset(rx, backend);
  }

  // A target typed 30 m east and 40 m north of the receiver: the screen guides 30 m East, 40 m North, distance
  // sqrt(30^2 + 40^2) = 50 m at azimuth atan(30/40) = 36.8699 deg. Recording there ("S1", code "STK", 1 s) stores the
  // staked point in the project at the receiver's position.
  @Test
  public void guidanceToATypedTargetAndRecordTheStakedPoint() {
    Fragment stake = stakeout();
    guideToTarget();

    assertEquals("East", text(dashboard, R.id.horizontal_dir_label));
    assertEquals(30.0, number(R.id.horizontal_dir_value), 0.005);
    assertEquals("North", text(dashboard, R.id.vertical_dir_label));
    assertEquals(40.0, number(R.id.vertical_dir_value), 0.005);
    assertEquals(50.0, number(R.id.dist_value), 0.005);
    assertEquals(36.8699, number(R.id.azimuth_value), 0.0005);

    type(dashboard, R.id.stake_rtk_point, "S1");
    type(dashboard, R.id.stake_rtk_duration, "1");
    type(dashboard, R.id.code_spinner1, "STK");
    click(dashboard, R.id.stake_fab_point_record);
    waitUntil("the staked point stored", () -> !points(dashboard, "stake.sqlite").isEmpty());
    String[] p = points(dashboard, "stake.sqlite").get(0);
    assertEquals("S1", p[0]);
    assertEquals("STK", p[1]);
    assertEquals(51.4, Double.parseDouble(p[3]), 1e-7);
    assertEquals(35.7, Double.parseDouble(p[4]), 1e-7);
    assertNotNull(stake);
  }

  // Back in an active stakeout reaches the stakeout: it asks whether to leave it; OK ends the guidance and the screen
  // stays open for the next target.
  @Test
  public void backInAnActiveStakeoutAsksToLeaveIt() {
    Fragment stake = stakeout();
    guideToTarget();

    dashboard.onBackPressed();
    idle(100);
    AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(exit.isShowing());
    assertTrue(hasText(exit.getWindow().getDecorView(), dashboard.getString(R.string.are_you_sure_you_want_to_exit_stake)));
    exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(100);
    assertSame(stake, dashboard.getSupportFragmentManager().findFragmentById(R.id.container));
    assertEquals("", text(dashboard, R.id.stake_E_et));
  }

  // Go without a target's coordinates: the screen asks for valid coordinates and guides nowhere.
  @Test
  public void goWithoutCoordinatesIsRefused() {
    stakeout();
    type(dashboard, R.id.stake_E_et, "");
    click(dashboard, R.id.go_stakeout);
    assertEquals(dashboard.getString(R.string.please_enter_point_coordinates), ShadowToast.getTextOfLatestToast());
    assertFalse(text(dashboard, R.id.dist_value).matches(".*\\d.*"));
  }

  // AR stakeout with the phone camera needs ARCore installed: on a phone with a compass but without
  // Google Play services for AR, the stakeout's AR button refuses and no AR view opens.
  @Test
  public void arStakeoutNeedsArCore() {
    android.hardware.SensorManager sensors = (android.hardware.SensorManager) dashboard.getSystemService(android.content.Context.SENSOR_SERVICE);
    org.robolectric.Shadows.shadowOf(sensors).addSensor(
        org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_MAGNETIC_FIELD));
    Fragment stake = stakeout();
    click(dashboard, R.id.fab_ar);
    assertEquals(dashboard.getString(R.string.you_r_device_doesn_t_support_google_service), ShadowToast.getTextOfLatestToast());
    assertEquals(null, stake.getChildFragmentManager().findFragmentByTag("ArFragment"));
  }

  private Fragment stakeout() {
    bottomTab(dashboard, R.id.navigation_item3);
    tile(dashboard, R.id.third_rv, "Point Stakeout");
    Fragment stake = dashboard.getSupportFragmentManager().findFragmentByTag("Stakeout");
    assertNotNull("stakeout screen", stake);
    waitUntil("the fix on the stakeout", () -> text(dashboard, R.id.easting_value).matches(".*\\d.*"));
    return stake;
  }

  /** A target 30 m east and 40 m north of the receiver, 1190 m high, typed in; "go" starts the guidance. */
  private void guideToTarget() {
    CoordinateConversion.UTM here = DbHelper.getUtmPoint(dashboard, "stake.sqlite", 51.4, 35.7, "UTM39N");
    type(dashboard, R.id.stake_E_et, String.valueOf(here.getEasting() + 30));
    type(dashboard, R.id.stake_N_et, String.valueOf(here.getNorthing() + 40));
    type(dashboard, R.id.stake_Z, "1190");
    click(dashboard, R.id.go_stakeout);
    waitUntil("the guidance", () -> text(dashboard, R.id.dist_value).matches(".*\\d.*"));
  }

  private double number(int id) {
    return Double.parseDouble(text(dashboard, id).replaceAll("[^0-9.]", ""));
  }
}
