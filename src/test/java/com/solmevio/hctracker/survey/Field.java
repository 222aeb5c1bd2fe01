package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.project.AddProjectActivity;
import com.solmevio.hctracker.provider.DbHelper;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;

/** The way into the field screens for the survey/COGO tests: log in, dashboard, a project, a tile. */
final class Field {
  private Field() {}

  /** The app's UART service (the BLE board link) that the dashboard of the running test is bound to. */
  static no.nordicsemi.android.nrftoolbox.uart.UARTService uart;

  /** Launcher chain as StartTest walks it, ending on the field dashboard (MainActivity4). */
  static FragmentActivity dashboard(BackendServer backend) {
    com.solmevio.hctracker.Screens.freshMainThreadEvents(); // an earlier test (of any part) may have left it stuck
    freshSnackbars(); // a snackbar an earlier test left "current" would hold back the refusals these tests read
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    uart = bindUartService();
    Activity splash = org.robolectric.Robolectric.buildActivity(
        com.solmevio.hctracker.activities.SplashActivity2.class).setup().get();
    idle(2500);
    Intent next = nextStarted(splash);
    if (next.getComponent().getClassName().endsWith(".LoginActivity")) {
      Activity login = start(next);
      if (login.findViewById(R.id.loginToAccountBtn) == null) throw new AssertionError("login screen without its buttons");
      click(login, R.id.loginToAccountBtn);
      type(login, R.id.edtUsername, "demo");
      type(login, R.id.edtPass, "Demo1234");
      click(login, R.id.enterBtn);
      next = nextStarted(login);
    }
    if (next.getComponent().getClassName().endsWith(".ProfileActivity")) {
      Activity profile = start(next);
      click(profile, R.id.mainFab);
      next = nextStarted(profile);
    }
    assertEquals("com.solmevio.hctracker.activities.ui.dashboard.MainActivity4", next.getComponent().getClassName());
    return start(next);
  }

  /**
   * With no project yet, a COGO tile asks to create one first: OK opens AddProjectActivity, where the name and
   * the projection are entered and the project is made (it becomes the default).
   */
  static void createProject(FragmentActivity dashboard, String name, String zone) {
    bottomTab(dashboard, R.id.navigation_item4);
    tile(dashboard, R.id.fourth_rv, "Azimuth");
    Dialog ask = ShadowDialog.getLatestDialog();
    assertNotNull("create-a-project dialog", ask);
    ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(100);
    Intent toAdd = nextStarted(dashboard);
    assertEquals(AddProjectActivity.class.getName(), toAdd.getComponent().getClassName());
    Activity add = start(toAdd);
    type(add, R.id.et_project_name, name);
    android.widget.Spinner spinner = view(add, R.id.projection_spinner);
    for (int i = 0; i < spinner.getCount(); i++) {
      if (zone.equals(spinner.getItemAtPosition(i).toString())) spinner.setSelection(i);
    }
    idle(50);
    click(add, R.id.btn_create_project);
    waitUntil("the project made", add::isFinishing);
    assertEquals(name + ".sqlite", DbHelper.getDefaultDatabase(add));
  }

  static void bottomTab(Activity a, int itemId) {
    click(a, itemId);
  }

  /** Clicks the dashboard grid cell showing {@code name} in the grid {@code rvId}. */
  static void tile(Activity a, int rvId, String name) {
    androidx.recyclerview.widget.RecyclerView grid = view(a, rvId);
    for (int pos = 0; pos < grid.getAdapter().getItemCount(); pos++) {
      grid.scrollToPosition(pos);
      grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      grid.layout(0, 0, 1080, 1920);
      androidx.recyclerview.widget.RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(pos);
      if (cell != null && hasText(cell.itemView, name)) {
        cell.itemView.performClick();
        idle(300);
        return;
      }
    }
    fail("no tile " + name);
  }

  /** Opens a COGO tool from its tile; the tool is an activity started by the tile. */
  static <T extends Activity> T cogo(FragmentActivity dashboard, String tileName) {
    bottomTab(dashboard, R.id.navigation_item4);
    tile(dashboard, R.id.fourth_rv, tileName);
    return start(nextStarted(dashboard));
  }

  static boolean hasText(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
    }
    return false;
  }

  /** Types a point into a select-point view through its "typed input" dialog. */
  static DialogFragment typePoint(FragmentActivity a, int selectPointId, String e, String n, String h) {
    return typePoint(a, a.getWindow().getDecorView(), selectPointId, e, n, h);
  }

  /** The same, for a select-point view inside {@code scope} (a fragment's view). */
  static DialogFragment typePoint(FragmentActivity a, View scope, int selectPointId, String e, String n, String h) {
    View select = scope.findViewById(selectPointId);
    assertNotNull("select-point view", select);
    select.findViewById(R.id.ib_input_point).performClick();
    idle(300);
    DialogFragment input = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("INPUT_POINT_FIELDS");
    assertNotNull("input dialog", input);
    return fill(input, e, n, h);
  }

  static DialogFragment fill(Fragment input, String e, String n, String h) {
    View root = input.requireView();
    ((EditText) root.findViewById(R.id.et_e)).setText(e);
    ((EditText) root.findViewById(R.id.et_n)).setText(n);
    ((EditText) root.findViewById(R.id.et_z)).setText(h);
    idle(50);
    root.findViewById(R.id.btn_submit).performClick();
    idle(300);
    return (DialogFragment) input;
  }

  static String text(Activity a, int id) {
    return ((TextView) view(a, id)).getText().toString();
  }

  /** name, code, antenna height, longitude, latitude, elevation and type of each point stored in a project. */
  static java.util.List<String[]> points(Activity a, String project) {
    com.solmevio.hctracker.provider.SpatiAtlasDatabase helper = new com.solmevio.hctracker.provider.SpatiAtlasDatabase(a, project);
    java.util.List<String[]> rows = new java.util.ArrayList<>();
    try (android.database.Cursor c = helper.getReadableDatabase().rawQuery(
        "SELECT name, code, antenna_height, X(geometry), Y(geometry), altitude, type FROM Point ORDER BY id", null)) {
      while (c.moveToNext()) {
        String[] r = new String[7];
        for (int i = 0; i < 7; i++) r[i] = c.getString(i);
        rows.add(r);
      }
    }
    helper.close();
    return rows;
  }
}
