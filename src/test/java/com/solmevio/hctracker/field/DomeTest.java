package com.solmevio.hctracker.field;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.field.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import com.brimebex.gpssatellitesviewer.various.CameraPreview;
import androidx.fragment.app.FragmentActivity;
import com.brimebex.gpssatellitesviewer.SkyDomeView;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.DomeActivity;
import com.solmevio.hctracker.activities.ui.skyplot.SkyplotActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowSensor;
import stubs.receiver.GnssReceiver;

/** The sky dome over the phone's camera, turned by the phone's orientation sensor. */
@RunWith(RobolectricTestRunner.class)
public class DomeTest {
  private static final String SERIAL = "12200000001";
  private final Application app = RuntimeEnvironment.getApplication();
  private S22 s22;
  private Sensor rotation;

  @Before
  public void startHosts() throws Exception {
    s22 = new S22(SERIAL, "58:DB:09:04:00:01", GnssReceiver.data("s22-rover.nmea"));
    // a phone with a camera and a rotation-vector sensor
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
    shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(rotation);
  }

  @After
  public void stopHosts() {
    s22.stop();
  }

  /**
   * Skyplot's AR button opens the dome over the camera's preview. With the phone face down (its camera looking at
   * the zenith) all 15 satellites of the S22 are drawn, each cos(elevation) of the dome's radius from the centre
   * towards its azimuth (east on the left, as seen from below); held upright facing north, only the 8 satellites of
   * the northern sky are drawn, sin(elevation) of the radius above the centre. The app turns its compass by 4 degrees;
   * the dome's radius is its zoom, 600 px.
   */
  @Test
  public void domeShowsTheReceiversSatellitesWhereThePhoneLooks() throws Exception {
    FragmentActivity dash = connectedDashboard(s22.rx, SERIAL);
    tab(dash, R.id.navigation_item2);
    tile(dash, "Skyplot");
    FragmentActivity sky = start(startedUntil(dash, SkyplotActivity.class));
    click(sky, R.id.btnAR);
    DomeActivity dome = start(startedUntil(sky, DomeActivity.class));

    // the camera's preview under the dome, started when its surface appears
    CameraPreview preview = (CameraPreview) ((FrameLayout) view(dome, R.id.camera_preview)).getChildAt(0);
    for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks()))
      c.surfaceCreated(preview.getHolder());
    java.lang.reflect.Field camera = DomeActivity.class.getDeclaredField("camera");
    camera.setAccessible(true);
    assertTrue(shadowOf((android.hardware.Camera) camera.get(dome)).isPreviewing());

    SkyDomeView view = view(dome, R.id.si_SV_skyDomeView);
    waitUntil("the receiver's satellites", () -> {
      turn(new float[] {0f, 1f, 0f}); // face down
      return satellites(view).size() == SKY.length;
    });
    List<float[]> drawn = satellites(view);
    for (double[] sv : SKY)
      assertDrawnAt(drawn, 500 - RADIUS * cos(sv[0]) * sin(sv[1] - 4), 500 - RADIUS * cos(sv[0]) * cos(sv[1] - 4));

    turn(new float[] {(float) Math.sin(Math.PI / 4), 0f, 0f}); // upright, the camera looking north
    drawn = satellites(view);
    int north = 0;
    for (double[] sv : SKY)
      if (cos(sv[1] - 4) > 0) {
        north++;
        assertDrawnAt(drawn, 500 + RADIUS * cos(sv[0]) * sin(sv[1] - 4), 500 - RADIUS * sin(sv[0]));
      }
    assertEquals(8, north);
    assertEquals(north, drawn.size());
  }

  /** Elevation and azimuth (degrees) of the satellites the S22 reports (its GSV sentences). */
  private static final double[][] SKY = {
      {62, 45}, {41, 120}, {33, 210}, {55, 300}, {18, 85}, {27, 160}, {71, 10}, // GPS
      {48, 60}, {22, 250}, {39, 320}, // GLONASS
      {44, 75}, {29, 230}, // Galileo
      {52, 135}, {30, 190}, {65, 280}}; // BeiDou
  private static final double RADIUS = 600;

  private static double sin(double degrees) {
    return Math.sin(Math.toRadians(degrees));
  }

  private static double cos(double degrees) {
    return Math.cos(Math.toRadians(degrees));
  }

  private static void assertDrawnAt(List<float[]> drawn, double x, double y) {
    for (float[] c : drawn) if (Math.abs(c[0] - x) < 1 && Math.abs(c[1] - y) < 1) return;
    throw new AssertionError("no satellite at " + x + ", " + y);
  }

  /** The phone's rotation sensor reports this rotation vector (its accuracy first, as a sensor does on start). */
  private void turn(float[] rotationVector) {
    SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    for (SensorEventListener l : shadowOf(sensors).getListeners()) l.onAccuracyChanged(rotation, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, rotationVector).build());
    idle(100);
  }

  /** The satellites the dome draws now (their disc, 1.5 times the skyplot's): centre x, centre y. */
  private static List<float[]> satellites(SkyDomeView view) {
    float disc = view.getResources().getDimensionPixelSize(R.dimen.sv_satCircleRadius) * 1.5f;
    view.layout(0, 0, 1000, 1000); // a dome 1000 px square: its centre at 500, 500
    Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888));
    view.draw(canvas);
    ShadowCanvas drawn = Shadow.extract(canvas);
    List<float[]> out = new ArrayList<>();
    for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
      ShadowCanvas.CirclePaintHistoryEvent c = drawn.getDrawnCircle(i);
      if (c.radius == disc) out.add(new float[] {c.centerX, c.centerY});
    }
    return out;
  }
}
