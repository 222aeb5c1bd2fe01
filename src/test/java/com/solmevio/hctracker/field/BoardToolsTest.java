package com.solmevio.hctracker.field;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.field.Field.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.solmevio.hctracker.App;
import com.solmevio.hctracker.Constants;
import com.solmevio.hctracker.DeviceStatus;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.RawActivity;
import com.solmevio.hctracker.activities.ui.export.FragShareDraft;
import com.solmevio.hctracker.activities.ui.imu.CalibrationContainerFragment;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander;
import no.nordicsemi.android.nrftoolbox.uart.UARTService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.receiver.BoardReceiver;

/**
 * Device tools on an older BLE board: its raw observation files, the two-step tilt calibration, its power menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardToolsTest {
  private static final long YEAR = 365 * 86_400L;
  private static final int S20_ULTRA = 4; // the rover type the board reports
  private final File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
  private BackendServer backend;
  private UARTService uart;
  private Activity rawScreen; // the Raw Data screen, which listens on the app's event bus until destroyed

  @Before
  public void startHosts() {
    backend = BackendServer.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    uart = freshStartWithReceiver();
    downloads.mkdirs(); // the phone's Downloads folder
  }

  @After
  public void stopHosts() {
    uart.onDestroy(); // the link to the board ends with the service
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
    freshS22Link();
    App.getDeviceStatus().roverInfo.setDeviceModel(null); // no board's model left
    Constants.DOWNLOAD_RAW_FILE.INSTANCE.setFileName("");
    Constants.DOWNLOAD_RAW_FILE.INSTANCE.setPathFile("");
    Constants.DOWNLOAD_RAW_FILE.INSTANCE.setCancelled(false);
    if (rawScreen != null) org.greenrobot.eventbus.EventBus.getDefault().unregister(rawScreen);
    offTheBus(); // nor the other screens and services this test opened (they never stop here)
  }

  /**
   * An S20 Ultra board (firmware above the base) holds two raw files; Device tab "Raw Data" lists them,
   * "Download" on one fetches it window by window and saves it in Downloads, byte for byte, then offers to share it.
   */
  @Test
  public void rawFileIsDownloadedFromTheBoardAndOfferedToShare() throws Exception {
    byte[] small = content(3_000, 1);
    byte[] large = content(20_000, 7); // 20 packets of 1024 bytes: two windows
    Map<String, byte[]> files = new LinkedHashMap<>();
    files.put("R0001.bin", small);
    files.put("R0002.bin", large);
    Activity raw = rawData(newBoard("C0:FF:EE:00:00:11").rawFiles(files));
    RecyclerView list = view(raw, R.id.recyclerView);
    waitUntil("the board's files listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

    row(list, "R0002.bin").performClick();
    idle(300);
    button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Download").performClick();
    waitUntil("the share sheet", () -> shareSheet(raw) != null && shareSheet(raw).getView() != null);

    File saved = new File(downloads, "R0002.bin");
    assertArrayEquals(large, Files.readAllBytes(saved.toPath()));
    assertEquals(raw.getString(R.string.file_download_was_successful), ShadowToast.getTextOfLatestToast());
    assertTrue(shareSheet(raw) instanceof FragShareDraft);
    assertEquals(saved.getAbsolutePath(),
        ((TextView) shareSheet(raw).getView().findViewById(R.id.tv_file_path)).getText().toString());
    saved.delete();
  }

  /** The raw-file list: "Delete" on a file, confirmed, deletes it on the board's card, and the list shows the rest. */
  @Test
  public void deletedRawFileLeavesTheBoardAndTheList() {
    Map<String, byte[]> files = new LinkedHashMap<>();
    files.put("R0001.bin", content(100, 1));
    files.put("R0002.bin", content(200, 2));
    BoardReceiver board = newBoard("C0:FF:EE:00:00:15").rawFiles(files);
    Activity raw = rawData(board);
    RecyclerView list = view(raw, R.id.recyclerView);
    waitUntil("the board's files listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

    row(list, "R0001.bin").performClick();
    idle(300);
    button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete").performClick();
    idle(300);
    ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    waitUntil("one file listed", () -> list.getAdapter().getItemCount() == 1);
    assertEquals(List.of("R0002.bin"), board.rawFileNames());
    assertTrue(hasText(list.getChildAt(0), "R0002.bin"));
  }

  /** The raw-file list: a board without an SD card answers the list request with an error, which the screen shows. */
  @Test
  public void boardWithoutACardReportsTheListError() {
    BoardReceiver board = newBoard("C0:FF:EE:00:00:12");
    Activity raw = rawData(board);
    waitUntil("the list error", () -> "Error in get files list".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(board.commands().contains(BoardCommander.CMD_GET_RAW_FILES));
    RecyclerView list = view(raw, R.id.recyclerView);
    assertTrue(list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
  }

  /**
   * The dashboard's IMU icon opens the calibration; step one sets the gyro bias and runs the board's compass
   * calibration until its result (then saves it), step two sets the zero: the board gets these commands in order,
   * and the app offers "done", which closes the calibration.
   */
  @Test
  public void tiltIsCalibratedInTwoSteps() {
    BoardReceiver board = newBoard("C0:FF:EE:00:00:13");
    FragmentActivity dash = connectedBoard(uart, board);
    click(dash, R.id.toolbar_imu);
    CalibrationContainerFragment calibration = calibration(dash);
    View step = stepView(calibration);
    idle(15_000); // the board held steady, as the step asks
    clickShown(step, R.id.step_one_gyro_bias);
    clickShown(step, R.id.step_one_calibration_btn);
    waitUntil("the calibration result", () -> step.findViewById(R.id.step_one_calibration_next).isShown());
    assertEquals("ddt = 0.02   dim = 3  status=0", ShadowToast.getTextOfLatestToast());
    clickShown(step, R.id.step_one_calibration_next);

    View second = stepView(calibration);
    clickShown(second, R.id.step_two_calibration_btn);
    idle(2_000);
    clickShown(second, R.id.step_two_calibration_done);
    assertFalse("the calibration closed", calibration.isAdded());
    assertEquals(List.of(BoardCommander.CMD_IMU_GYRO_BIAS, BoardCommander.CMD_IMU_ICC_START, BoardCommander.CMD_IMU_ICC,
        BoardCommander.CMD_IMU_CLEARZERO, BoardCommander.CMD_IMU_SETZERO), imuCommands(board));
  }

  /** Calibration: stopping the compass calibration while it runs makes the board stop it; the step offers a retry. */
  @Test
  public void stoppedCalibrationOffersToCalibrateAgain() {
    BoardReceiver board = newBoard("C0:FF:EE:00:00:14");
    FragmentActivity dash = connectedBoard(uart, board);
    click(dash, R.id.toolbar_imu);
    View step = stepView(calibration(dash));
    idle(15_000);
    clickShown(step, R.id.step_one_gyro_bias);
    clickShown(step, R.id.step_one_calibration_btn);
    clickShown(step, R.id.step_one_processing);
    waitUntil("the retry offered", () -> step.findViewById(R.id.step_one_calibration_again).isShown());
    assertFalse(step.findViewById(R.id.step_one_calibration_next).isShown());
    assertEquals(List.of(BoardCommander.CMD_IMU_GYRO_BIAS, BoardCommander.CMD_IMU_ICC_START,
        BoardCommander.CMD_IMU_ICC_STOP), imuCommands(board));
  }

  /**
   * On a board, the toolbar's battery meter opens the receiver's power screen, its button the power menu, and
   * "reboot" there reaches the board.
   */
  @Test
  public void batteryMeterOpensThePowerMenuWhoseRebootReachesTheBoard() {
    BoardReceiver board = newBoard("C0:FF:EE:00:00:16");
    FragmentActivity dash = readyBoard(board);
    click(dash, R.id.toolbar_battery);
    FragmentActivity power = start(startedUntil(dash, com.solmevio.hctracker.activities.DeviceActivity.class));
    click(power, R.id.fab);
    idle(300);
    Fragment menu = power.getSupportFragmentManager().findFragmentByTag("fragment_power");
    menu.requireView().findViewById(R.id.reboot).performClick();
    waitUntil("the reboot at the board", () -> board.commands().contains(BoardCommander.CMD_SYSTEM_REBOOT));
  }

  /** An S20 Ultra board above the base firmware, licensed for a year. */
  private static BoardReceiver newBoard(String address) {
    return BoardReceiver.attach("HIRO-S20U", address, "H12" + address.replace(":", "").substring(4),
        System.currentTimeMillis() / 1000 + YEAR).model(S20_ULTRA, "2.0.8.B1");
  }

  /** The board connected, its model and firmware known (it has told who it is: the app hears it). */
  private FragmentActivity readyBoard(BoardReceiver board) {
    FragmentActivity dash = connectedBoard(uart, board);
    waitUntil("the board's model", () -> App.getDeviceStatus().roverInfo.getDeviceModel()
        == DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra && App.getDeviceInfo().getDeviceInfo().contains("2.0.8.B1"));
    return dash;
  }

  /** The board ready; Device tab, "Raw Data". */
  private Activity rawData(BoardReceiver board) {
    FragmentActivity dash = readyBoard(board);
    tab(dash, R.id.navigation_item2);
    tile(dash, "Raw Data");
    return rawScreen = start(startedUntil(dash, RawActivity.class));
  }

  private static Fragment shareSheet(Activity raw) {
    return ((FragmentActivity) raw).getSupportFragmentManager().findFragmentByTag("FRAG_SHARE_DRAFT");
  }

  private static CalibrationContainerFragment calibration(FragmentActivity dash) {
    for (Fragment f : dash.getSupportFragmentManager().getFragments())
      if (f instanceof CalibrationContainerFragment) return (CalibrationContainerFragment) f;
    throw new AssertionError("calibration not shown");
  }

  /** The step the calibration now shows. */
  private static View stepView(CalibrationContainerFragment calibration) {
    idle(300);
    return calibration.getChildFragmentManager().findFragmentById(R.id.fragment_container).requireView();
  }

  private static void clickShown(View root, int id) {
    View v = root.findViewById(id);
    assertTrue(root.getResources().getResourceEntryName(id) + " shown", v.isShown());
    v.performClick();
    idle(300);
  }

  private static Button button(View v, String text) {
    if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
    if (v instanceof android.view.ViewGroup)
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
        Button b = button(((android.view.ViewGroup) v).getChildAt(i), text);
        if (b != null) return b;
      }
    return null;
  }

  private static List<Integer> imuCommands(BoardReceiver board) {
    List<Integer> imu = new ArrayList<>();
    for (int c : board.commands()) if (c >= BoardCommander.CMD_IMU_POWER_ON && c <= BoardCommander.CMD_IMU_START) imu.add(c);
    return imu;
  }

  private static byte[] content(int size, int seed) {
    byte[] b = new byte[size];
    for (int i = 0; i < size; i++) b[i] = (byte) (i * 31 + seed);
    return b;
  }
}
