package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.survey.Field.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.laser_meter.RonixLaserMeasurementEvent;
import com.solmevio.hctracker.laser_meter.RonixLaserStateEvent;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.receiver.RonixLaser;

/** The Ronix laser meter measures the distance of the forward calculation (COGO tab, project in UTM 39N). */
@RunWith(RobolectricTestRunner.class)
public class LaserTest {
  private BackendServer backend;
  private FragmentActivity dashboard;
  private FragmentActivity forward;

  @Before
  public void toForwardCalculation() {
    backend = BackendServer.start(0);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    dashboard = dashboard(backend);
    createProject(dashboard, "laser", "UTM39N");
  }

  @After
  public void stop() {
    // The event bus is static: this screen and the laser's sticky state and reading must not outlive the test.
    if (forward != null && EventBus.getDefault().isRegistered(forward)) EventBus.getDefault().unregister(forward);
    EventBus.getDefault().removeStickyEvent(RonixLaserStateEvent.class);
    EventBus.getDefault().removeStickyEvent(RonixLaserMeasurementEvent.class);
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
  }

  // The laser button finds the meter, links it, and its reading 12.345 m fills L. From P1 (500000, 4000000, h 10)
  // at 30 deg from north: E = 500000 + 12.345 sin 30 = 500006.1725, N = 4000000 + 12.345 cos 30 = 4000010.6911.
  @Test
  public void laserDistanceFillsTheForwardCalculation() {
    RonixLaser laser = RonixLaser.attach("C0:FF:EE:00:14:01");
    forward = cogo(dashboard, "Coordinate Positive Calculation");
    typePoint(forward, R.id.select_point_1, "500000", "4000000", "10");
    click(forward, R.id.switch_north);
    type(forward, R.id.et_angle, "30");
    click(forward, R.id.bluetoothBtn);
    waitUntil("the laser linked", laser::linked);
    ImageView button = view(forward, R.id.bluetoothBtn);
    assertEquals(ContextCompat.getColor(forward, R.color.green), button.getImageTintList().getDefaultColor());

    laser.measure(12.345);
    waitUntil("the distance in L", () -> "12.345".equals(text(forward, R.id.et_l)));
    click(forward, R.id.btn_compute);
    assertEquals("500006.1725", text(forward, R.id.tv_result_e));
    assertEquals("4000010.6911", text(forward, R.id.tv_result_n));
  }

  // No meter switched on: the scan gives up after its 10 s and says so, and the button shows it disconnected.
  @Test
  public void noLaserInRangeIsReported() {
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    forward = cogo(dashboard, "Coordinate Positive Calculation");
    click(forward, R.id.bluetoothBtn);
    waitUntil("the not-found message", () -> "Ronix laser was not found".equals(ShadowToast.getTextOfLatestToast()));
    ImageView button = view(forward, R.id.bluetoothBtn);
    assertEquals(ContextCompat.getColor(forward, R.color.colorPrimaryDark), button.getImageTintList().getDefaultColor());
  }
}
