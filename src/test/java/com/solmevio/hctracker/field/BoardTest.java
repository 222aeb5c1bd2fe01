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
import com.solmevio.hctracker.activities.ui.dashboard.DashboardFragmentEnum;
import com.solmevio.hctracker.activities.ui.dashboard.ProjectFragment;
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

/** An older receiver board over BLE: its licence due date, IMU commands, the app's log of its answers. */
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
    uart = freshStartWithReceiver();
  }

  @After
  public void stopHosts() {
    uart.onDestroy(); // the link to the board ends with the service
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
    freshS22Link(); // and no board's device info left
    App.deviceStatus = new com.solmevio.hctracker.DeviceStatus(); // nor its model and IMU from its overall status
    App.deviceStatus.roverInfo.setSerialNo("");
    offTheBus(); // nor the screens and services this test opened (they never stop here)
  }

  /** A board whose licence runs out in 5 days: on connection the dashboard warns of it. */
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

  /** Licence due date: a board whose licence has run out raises its overdue alarm; the app says to call support. */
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
   * With a board connected, the IMU screen (Device tab, About Us, five taps on the build) powers the board's
   * IMU on and sets it measuring: both commands reach the board, and the screen shows the attitude the board's
   * Xsens IMU then streams (roll 3, pitch 4, yaw -30.5), its tilt acos(cos 3 cos 4) = 4.9985 deg and, on a pole of
   * 2 m plus the S20's phase centre 0.093 m, the horizontal offset 2.093 sin 4.9985 deg = 0.1824 m.
   */
  @Test
  @Config(shadows = {ShadowMapLibreMapView.class, ShadowMapLibre.class}, instrumentedPackages = {"org.maplibre.android"})
  public void imuScreenTurnsTheBoardsImuOnAndShowsIt() {
    BoardReceiver board = BoardReceiver.attach("HIRO-S20", "C0:FF:EE:00:00:03", "H1200000003",
        System.currentTimeMillis() / 1000 + 400 * DAY);
    board.model("Xima_S20");
    board.imu(1, 3f, 4f, -30.5f);
    FragmentActivity dash = connectedBoard(board);
    board.fix(35.7, 51.4, 1200);
    tab(dash, R.id.navigation_item2);
    tile(dash, "About Us");
    Activity about = start(startedUntil(dash, AboutUsActivity.class));
    Activity imu = imuScreen(about);
    type(imu, R.id.editTextTextPersonName, "0"); // no yaw correction
    click(imu, R.id.on);
    click(imu, R.id.imu_measure);
    waitUntil("the IMU commands at the board", () -> board.commands().containsAll(
        List.of(BoardCommander.CMD_IMU_POWER_ON, BoardCommander.CMD_IMU_GOTO_MEASURMENT)));
    waitUntil("the IMU readout", () -> text(imu, R.id.imu_tilt).startsWith("tilt:4.998"));
    assertEquals("Roll:3.00", text(imu, R.id.imu_roll));
    assertEquals("pitch:4.00", text(imu, R.id.imu_pitch));
    assertEquals("yaw:-30.50", text(imu, R.id.imu_yaw));
    assertEquals("2.093", text(imu, R.id.tv_height));
    assertEquals(0.1824, Double.parseDouble(text(imu, R.id.dist)), 0.0001);
    type(imu, R.id.editTextTextPersonName, ""); // the correction cleared while samples arrive: none
    ((android.widget.TextView) view(imu, R.id.dist)).setText("");
    waitUntil("the next IMU readout", () -> !text(imu, R.id.dist).isEmpty());
    assertEquals(0.1824, Double.parseDouble(text(imu, R.id.dist)), 0.0001);
    // average, then offset at the same fix (heading 0): the correction is the pole's azimuth 157.42 deg turned by 180
    click(imu, R.id.imu_average);
    click(imu, R.id.imu_offset);
    assertEquals(-22.58, Double.parseDouble(text(imu, R.id.editTextTextPersonName)), 0.01);
    // the pole turned to yaw -60: its azimuth 186.92 deg turned by 180 lies 6.92 deg clockwise of the heading, so the
    // correction is +6.92, and the next readout's azimuth is 180 (turned by 180: the heading)
    type(imu, R.id.editTextTextPersonName, "");
    board.imu(1, 3f, 4f, -60f);
    waitUntil("the turned readout", () -> Math.abs(azimuth(imu) - 186.92) < 0.01);
    click(imu, R.id.imu_average);
    click(imu, R.id.imu_offset);
    assertEquals(6.92, Double.parseDouble(text(imu, R.id.editTextTextPersonName)), 0.01);
    waitUntil("the corrected readout", () -> Math.abs(azimuth(imu) - 180) < 0.01);
  }

  /**
   * The IMU screen: starting the IMU asks for the antenna height; left empty, the app says to enter it and keeps
   * asking; given, the board's IMU is started with it.
   */
  @Test
  @Config(shadows = {ShadowMapLibreMapView.class, ShadowMapLibre.class}, instrumentedPackages = {"org.maplibre.android"})
  public void imuStartNeedsTheAntennaHeight() {
    BoardReceiver board = BoardReceiver.attach("HIRO-S20", "C0:FF:EE:00:00:04", "H1200000004",
        System.currentTimeMillis() / 1000 + 400 * DAY).imu(1, 0f, 0f, 0f);
    FragmentActivity dash = connectedBoard(board);
    tab(dash, R.id.navigation_item2);
    tile(dash, "About Us");
    Activity imu = imuScreen(start(startedUntil(dash, AboutUsActivity.class)));
    click(imu, R.id.imu_start);
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle(100);
    assertEquals("Please enter antenna height", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    assertTrue(ask.isShowing());
    ((android.widget.EditText) ask.findViewById(R.id.dialog_input_text)).setText("1.8");
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    waitUntil("the IMU started with 1.8 m", () -> Float.valueOf(1.8f).equals(board.imuAntennaHeight()));
    assertTrue(!ask.isShowing());
  }

  /** The pole's azimuth the IMU screen shows ("G:186.917"). */
  private static double azimuth(Activity imu) {
    return Double.parseDouble(text(imu, R.id.imu_g).substring(2));
  }

  /** About Us: five taps on the build open the IMU screen. */
  private static Activity imuScreen(Activity about) {
    waitUntil("the build shown", () -> text(about, R.id.versionName).startsWith("5.0.0-60-"));
    for (int i = 0; i < 5; i++) click(about, R.id.versionName);
    return start(startedUntil(about, ImuActivity.class));
  }

  /**
   * With a board connected, the Project page's "Log Info" handler opens the app's log (the page takes the
   * tile out of its grid and keeps the handler: the test calls it as the grid would); the RTK-timeout entry chosen
   * there asks the board for its radio and RTK-timeout settings and logs the timeout the board answers.
   */
  @Test
  public void logShowsTheBoardsRtkTimeout() {
    BoardReceiver board = BoardReceiver.attach("HIRO-S20", "C0:FF:EE:00:00:04", "H1200000004",
        System.currentTimeMillis() / 1000 + 400 * DAY);
    FragmentActivity dash = connectedBoard(board);
    // its link takes commands once the board has told who it is
    waitUntil("the board's device info", () -> com.solmevio.hctracker.App.deviceInfo.getDeviceInfo() != null);
    logInfo(dash);
    Activity log = start(startedUntil(dash, LogInfoActivity.class));
    AutoCompleteTextView cmd = view(log, R.id.auto_select_cmd);
    cmd.setText("29"); // typed: the list is filtered down to the entries that start with it
    waitUntil("the filtered list", () -> cmd.getAdapter().getCount() == 1);
    cmd.showDropDown();
    idle(100);
    for (int i = 0; i < cmd.getAdapter().getCount(); i++)
      if ("29 (RTK Timeout)".equals(cmd.getAdapter().getItem(i))) cmd.setListSelection(i);
    cmd.performCompletion();
    waitUntil("the board's timeout in the log", () -> text(log, R.id.tv_log).contains("timeout: 60"));
    assertTrue(board.commands().containsAll(List.of(BoardCommander.CMD_GET_RADIO, BoardCommander.CMD_GET_RTK_TIMEOUT)));
  }

  /** The app's log: the log needs a connected board; without one the handler says so and opens nothing. */
  @Test
  public void logWithoutABoardSaysNotConnected() {
    FragmentActivity dash = openDashboard();
    logInfo(dash);
    assertEquals(dash.getString(R.string.device_not_connected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(dash).getNextStartedActivity());
  }

  /** The Project page's handler for its "Log Info" entry, called as its grid would call it. */
  private static void logInfo(FragmentActivity dash) {
    tab(dash, R.id.navigation_item1);
    ((com.solmevio.hctracker.activities.ui.dashboard.DashIconClickListener) fragmentOf(dash, ProjectFragment.class))
        .onDashIconClick(DashboardFragmentEnum.LogInfo.getItemName());
    idle(300);
  }

  /** The dashboard, the board picked in the scanner, its BLE link started by the app's UART service. */
  private FragmentActivity connectedBoard(BoardReceiver board) {
    return Field.connectedBoard(uart, board);
  }
}
