package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.survey.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.solmevio.hctracker.R;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;
import stubs.receiver.BoardReceiver;

/**
 * Stop&Go on a BLE receiver board, the licence-free receiver this test runs on (the S22's licence cannot
 * be had here): the Survey tab's "Stop&Go" tile, its warning, the Stop&Go map with the board RTK fixed at 35.7 N,
 * 51.4 E, 1200 m.
 */
@RunWith(RobolectricTestRunner.class)
public class StopAndGoTest {
  private static final List<Integer> PPK = List.of(0x02BC, 0x02BD, 0x02BE, 0x02BF); // on, off, start, stop
  private BackendServer backend;
  private BoardReceiver board;
  private FragmentActivity dashboard;

  @Before
  public void toStopAndGo() throws Exception {
    backend = BackendServer.start(0);
    board = Rover.board("C0:FF:EE:00:01:22", "H1200000122");
    dashboard = dashboard(backend);
    createProject(dashboard, "stopgo", "UTM39N");
    Rover.connect(dashboard, board);
    board.fix(35.7, 51.4, 1200);
    bottomTab(dashboard, R.id.navigation_item3);
    tile(dashboard, R.id.third_rv, "Stop&Go");
    ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    idle(300);
    assertNotNull("Stop&Go map", dashboard.getSupportFragmentManager().findFragmentByTag("PPK"));
    Rover.waitForFix(dashboard);
  }

  @After
  public void stop() throws Exception {
    Rover.resetBoard();
    Rover.reset(null, backend);
  }

  // Antenna 1.5 m, file "PPK01": the board opens PPK01.bin and initializes on "basepoint"; a tap ends that
  // occupation, the next starts point SG_1 (the name the map gives it), the next ends it, and End closes the file.
  // The board received on, stop, start, stop, off, and its raw file holds both marks at its fix with the 1.5 m
  // antenna; the map names the next point SG_2.
  @Test
  public void sessionMarksTwoStopsInTheRawFile() {
    type(dashboard, R.id.et_rod_height, "1.5");
    click(dashboard, R.id.fab_record);
    AlertDialog name = fileNameDialog();
    EditText file = name.findViewById(R.id.filename_dialog_input_text);
    file.performClick();
    file.setText("PPK01");
    name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitUntil("the raw file opened", () -> board.rawFile("PPK01.bin") != null);
    idle(300);
    click(dashboard, R.id.fab_record);
    waitUntil("the next point named", () -> "SG_1".equals(text(dashboard, R.id.et_point_name)));
    click(dashboard, R.id.fab_record);
    waitUntil("point SG_1 started", () -> board.commands().stream().filter(c -> c == 0x02BE).count() == 1);
    idle(300);
    click(dashboard, R.id.fab_record);
    waitUntil("the point after SG_1 named", () -> "SG_2".equals(text(dashboard, R.id.et_point_name)));
    click(dashboard, R.id.end_ppk);
    waitUntil("the session ended", () -> board.commands().contains(0x02BD));

    assertEquals(List.of(0x02BC, 0x02BF, 0x02BE, 0x02BF, 0x02BD),
        board.commands().stream().filter(PPK::contains).collect(Collectors.toList()));
    assertEquals(List.of("basepoint 35.7000000 51.4000000 1200.000 1.500", "SG_1 35.7000000 51.4000000 1200.000 1.500"),
        board.rawFile("PPK01.bin"));
  }

  // An empty file name is refused in the dialog: its error shows, OK is disabled and nothing is started on the board.
  @Test
  public void emptyFileNameIsRefused() {
    click(dashboard, R.id.fab_record);
    AlertDialog name = fileNameDialog();
    EditText file = name.findViewById(R.id.filename_dialog_input_text);
    file.performClick();
    file.setText("");
    idle(100);
    TextInputLayout wrapper = name.findViewById(R.id.filename_dialog_input_text_cont);
    assertEquals(dashboard.getString(R.string.please_enter_filename), String.valueOf(wrapper.getError()));
    assertFalse(name.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
    idle(1000);
    assertFalse(board.commands().contains(0x02BC));
  }

  private static AlertDialog fileNameDialog() {
    Dialog d = ShadowDialog.getLatestDialog();
    assertNotNull("file name dialog", d instanceof AlertDialog ? d.findViewById(R.id.filename_dialog_input_text) : null);
    return (AlertDialog) d;
  }
}
