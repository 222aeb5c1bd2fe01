package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.survey.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.maps.model.LatLng;
import com.solmevio.hctracker.GisPoint;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.m30.ui.ar_stakeout.ArStakeoutDeviceCameraV2Fragment;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.utils.CoordinateConversion;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;
import stubs.receiver.GnssReceiver;

/**
 * AR stakeout through the M30's camera (what the app computes): the camera view that the stakeout screen
 * opens for an M30 (the stakeout's AR button first asks for ARCore, which this machine lacks: see
 * PointStakeoutTest.arStakeoutNeedsArCore; so the test opens the camera view in its place, as the stakeout does,
 * with a target typed in UTM 39N). The MJPEG picture is not
 * checked; the receiver's live fix decides between the camera and the close-range bubble.
 */
@RunWith(RobolectricTestRunner.class)
public class ArStakeoutTest {
  private BackendServer backend;
  private GnssReceiver rx;

  @Before
  public void hosts() throws Exception {
    backend = BackendServer.start(0);
    rx = Rover.m30("static-fixed.nmea");
    System.setProperty("hctracker.m30.camera.host", "127.0.0.1");
  }

  @After
  public void stop() throws Exception {
    Rover.reset(rx, backend);
    System.clearProperty("hctracker.m30.camera.host");
  }

  // The camera view asks the M30 to turn its stakeout camera on. A target 30 m east of the receiver shows the
  // camera; one 0.5 m east (within the 1 m bubble distance) swaps the camera for the levelling bubble.
  @Test
  public void cameraFarAndBubbleNearTheTarget() {
    FragmentActivity dashboard = dashboard(backend);
    createProject(dashboard, "ar", "UTM39N");
    Rover.connect(dashboard, rx);
    CoordinateConversion.UTM here = DbHelper.getUtmPoint(dashboard, "ar.sqlite", 51.4, 35.7, "UTM39N");
    ArStakeoutDeviceCameraV2Fragment camera = new ArStakeoutDeviceCameraV2Fragment();
    camera.setTargetPoint(target(dashboard, here, 30));
    dashboard.getSupportFragmentManager().beginTransaction().add(R.id.container, camera, "ArFragment").commitNow();
    assertTrue(rx.waitForSent("SET,CAMERA,STAKEOUT,ON\r\n", 5000));
    waitUntil("the camera for a far target", () -> shown(camera, R.id.cameraLay) && !shown(camera, R.id.bubbleMainContainer));

    camera.setTargetPoint(target(dashboard, here, 0.5));
    waitUntil("the bubble near the target", () -> shown(camera, R.id.bubbleMainContainer));
    assertEquals(View.GONE, camera.requireView().findViewById(R.id.cameraLay).getVisibility());
  }

  // The bearing the phone-camera AR view points to the target (ARCore cannot run here), from the fix at
  // 35.7 N 51.4 E: a target due north is at 0 deg, due east at 90 deg (less the 0.0003 deg a great circle leaves a
  // parallel by), due south at 180 deg and due west at 360 - 90 = 270 deg.
  @Test
  public void arBearingToTheTarget() {
    assertEquals(0.0, com.solmevio.hctracker.arCode.CalcUtils.Companion.calculateBearing(35.7, 51.4, 35.701, 51.4), 1e-3);
    assertEquals(90.0, com.solmevio.hctracker.arCode.CalcUtils.Companion.calculateBearing(35.7, 51.4, 35.7, 51.401), 1e-3);
    assertEquals(180.0, com.solmevio.hctracker.arCode.CalcUtils.Companion.calculateBearing(35.7, 51.4, 35.699, 51.4), 1e-3);
    assertEquals(270.0, com.solmevio.hctracker.arCode.CalcUtils.Companion.calculateBearing(35.7, 51.4, 35.7, 51.399), 1e-3);
  }

  private static boolean shown(ArStakeoutDeviceCameraV2Fragment f, int id) {
    return f.requireView().findViewById(id).getVisibility() == View.VISIBLE;
  }

  /** A target {@code east} metres east of the receiver, as the stakeout hands it over (UTM and geographic). */
  private static GisPoint target(FragmentActivity a, CoordinateConversion.UTM here, double east) {
    String e = String.valueOf(here.getEasting() + east), n = String.valueOf(here.getNorthing());
    LatLng ll = DbHelper.utmToPhiLambda(a, "ar.sqlite", e, n, "UTM39N");
    GisPoint p = new GisPoint("T1", "0", String.valueOf(ll.longitude), String.valueOf(ll.latitude));
    p.setEasting(here.getEasting() + east);
    p.setNorthing(here.getNorthing());
    return p;
  }
}
