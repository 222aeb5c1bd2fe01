package com.solmevio.hctracker.field;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.field.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import com.solmevio.hctracker.LogInfoActivity;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.ShadowMapLibreMapView;
import com.solmevio.hctracker.activities.ImuActivity;
import com.solmevio.hctracker.activities.ui.aboutus.AboutUsActivity;
import java.util.List;
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander;
import org.robolectric.annotation.Config;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.App;
import com.solmevio.hctracker.MyUtils;
import no.nordicsemi.android.nrftoolbox.uart.UARTService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;
import stubs.receiver.BoardReceiver;

/** An older receiver board over BLE (jobs 73, 83, 85): its licence due date, IMU commands, the app's log of its answers. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
  private static final long DAY = 86_400;
  private final Application app = RuntimeEnvironment.getApplication();
  private BackendServer backend;
  private UARTService uart;

  @Before
  public void startHosts() {
    backend = BackendServer.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT);
    uart = bindUartService();
    signedOut(); // a fresh session store, as the first start of the app
    App.isM20 = false;
    App.setEngineMode(MyUtils.EngineMode.EXTERNAL);
    freshS22Link();
  }

  @After
  public void stopHosts() {
    uart.onDestroy(); // the link to the board ends with the service
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
    freshS22Link(); // and no board's device info left
  }

  /** Job 73: a board whose licence runs out in 5 days: on connection the dashboard warns of it. */
  @Test
  public void licenceRunningOutIsWarnedOf() {
    long due = System.currentTimeMillis() / 1000 + 5 * DAY;
    FragmentActivity dash = connectedBoard(BoardReceiver.attach("HIRO-S20", "C0:FF:EE:00:00:01", "H1200000001", due));
    waitUntil("the warning", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
        && ShadowDialog.getLatestDialog().isShowing());
    AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("The license expires in 5 days",
        ((android.widget.TextView) warning.findViewById(android.R.id.message)).getText().toString());
  }

  /** Rule of job 73: a board whose licence has run out raises its overdue alarm; the app says to call support. */
  @Test
  public void overdueLicenceStopsWithAnError() {
    long due = System.currentTimeMillis() / 1000 - 2 * DAY;
    connectedBoard(BoardReceiver.attach("HIRO-S20", "C0:FF:EE:00:00:02", "H1200000002", due));
    waitUntil("the overdue error", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
        && ShadowDialog.getLatestDialog().isShowing());
    android.app.AlertDialog error = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Processing Error, please contact support!",
        ((android.widget.TextView) error.findViewById(android.R.id.message)).getText().toString());
  }

  /**
   * Job 83: with a board connected, the IMU screen (Device tab, About Us, five taps on the build) powers the board's
   * IMU on and sets it measuring: both commands reach the board.
   */
  @Test
  @Config(shadows = {ShadowMapLibreMapView.class, ShadowMapLibre.class}, instrumentedPackages = {"org.maplibre.android"})
  public void imuScreenCommandsReachTheBoard() {
    BoardReceiver board = BoardReceiver.attach("HIRO-S20", "C0:FF:EE:00:00:03", "H1200000003",
        System.currentTimeMillis() / 1000 + 400 * DAY);
    FragmentActivity dash = connectedBoard(board);
    tab(dash, R.id.navigation_item2);
    tile(dash, "About Us");
    Activity about = start(startedUntil(dash, AboutUsActivity.class));
    waitUntil("the build shown", () -> text(about, R.id.versionName).startsWith("5.0.0-60-"));
    for (int i = 0; i < 5; i++) click(about, R.id.versionName);
    Activity imu = start(startedUntil(about, ImuActivity.class));
    click(imu, R.id.on);
    click(imu, R.id.imu_measure);
    waitUntil("the IMU commands at the board", () -> board.commands().containsAll(
        List.of(BoardCommander.CMD_IMU_POWER_ON, BoardCommander.CMD_IMU_GOTO_MEASURMENT)));
  }

  /**
   * Job 85: with a board connected, Project tab "Log Info" opens the app's log; the RTK-timeout entry chosen there
   * asks the board for its radio and RTK-timeout settings and logs the timeout the board answers.
   */
  @Test
  public void logShowsTheBoardsRtkTimeout() {
    BoardReceiver board = BoardReceiver.attach("HIRO-S20", "C0:FF:EE:00:00:04", "H1200000004",
        System.currentTimeMillis() / 1000 + 400 * DAY);
    FragmentActivity dash = connectedBoard(board);
    // its link takes commands once the board has told who it is
    waitUntil("the board's device info", () -> com.solmevio.hctracker.App.deviceInfo.getDeviceInfo() != null);
    tab(dash, R.id.navigation_item1);
    tile(dash, "Log Info");
    Activity log = start(startedUntil(dash, LogInfoActivity.class));
    AutoCompleteTextView cmd = view(log, R.id.auto_select_cmd);
    cmd.showDropDown();
    idle(100);
    for (int i = 0; i < cmd.getAdapter().getCount(); i++)
      if ("29 (RTK Timeout)".equals(cmd.getAdapter().getItem(i))) cmd.setListSelection(i);
    cmd.performCompletion();
    waitUntil("the board's timeout in the log", () -> text(log, R.id.tv_log).contains("timeout: 60"));
    assertTrue(board.commands().containsAll(List.of(BoardCommander.CMD_GET_RADIO, BoardCommander.CMD_GET_RTK_TIMEOUT)));
  }

  /** Rule of job 85: the log needs a connected board; without one the tile says so and opens nothing. */
  @Test
  public void logWithoutABoardSaysNotConnected() {
    FragmentActivity dash = openDashboard();
    tab(dash, R.id.navigation_item1);
    tile(dash, "Log Info");
    assertEquals(dash.getString(R.string.device_not_connected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(dash).getNextStartedActivity());
  }

  /** The dashboard, the board picked in the scanner, its BLE link started by the app's UART service. */
  private FragmentActivity connectedBoard(BoardReceiver board) {
    FragmentActivity dash = openDashboard();
    pickFromScanner(dash, board.device(), () -> {}); // the board advertises: the scan finds it
    Intent started;
    do {
      started = shadowOf(app).getNextStartedService();
    } while (started != null && !started.hasExtra(no.nordicsemi.android.nrftoolbox.profile.BleProfileService.EXTRA_DEVICE_ADDRESS));
    assertTrue("the UART service started", started != null);
    uart.onStartCommand(started, 0, 1);
    waitUntil("the board connected", () -> ((no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity<?>) dash).isConnected());
    return dash;
  }
}
