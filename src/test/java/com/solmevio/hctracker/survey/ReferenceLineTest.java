package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.survey.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.ShadowGoogleMap;
import com.solmevio.hctracker.activities.ui.dashboard.DashboardFragmentEnum;
import com.solmevio.hctracker.activities.ui.dashboard.SurveyFragment;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.utils.CoordinateConversion;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.backend.BackendServer;
import stubs.receiver.GnssReceiver;

/**
 * Reference line: the Survey tab's "Reference line" handler (the dashboard grid lists no tile for it, so
 * the test calls the tab's own handler with that item, as a tile would) opens the reference-line screen for the
 * connected M30. The line is defined from two project points, saved (Room) and listed; its map shows the station and
 * offset of the receiver's fix (35.7 N, 51.4 E), drawn on the in-memory Google map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleMap.Fragment.class, instrumentedPackages = "com.google.android.gms.maps")
public class ReferenceLineTest {
  private BackendServer backend;
  private GnssReceiver rx;
  private FragmentActivity dashboard;

  @Before
  public void toSurveyWithReceiver() throws Exception {
    backend = BackendServer.start(0);
    rx = Rover.m30("static-fixed.nmea");
    dashboard = dashboard(backend);
    createProject(dashboard, "refline", "UTM39N");
    Rover.connect(dashboard, rx);
  }

  @After
  public void stop() throws Exception {
    Rover.reset(rx, backend);
  }

  // A runs 100 m south and B 100 m north of a point 10 m west of the receiver; the line starts at station 1000.
  // The receiver is then 10 m right of the line (offset 10.000) at station 1000 + 100 = 1100.000. The saved line
  // is listed by its name.
  @Test
  public void defineSaveListAndStationOffset() {
    CoordinateConversion.UTM here = DbHelper.getUtmPoint(dashboard, "refline.sqlite", 51.4, 35.7, "UTM39N");
    addPoint("A", here.getEasting() - 10, here.getNorthing() - 100);
    addPoint("B", here.getEasting() - 10, here.getNorthing() + 100);
    FragmentActivity line = referenceLine();
    pick(line, R.id.select_point_1, 0);
    pick(line, R.id.select_point_2, 1);
    type(line, R.id.lineNameEdt, "L1");
    type(line, R.id.startMileageEdt, "1000");
    click(line, R.id.btnGo);

    waitUntil("the station of the fix", () -> shown(line) instanceof com.solmevio.hctracker.activities.ui.reference_line.ui.MapReferenceLineFragment
        && text(line, R.id.deltaLValue).matches(".*\\d.*"));
    assertEquals(10.0, Double.parseDouble(text(line, R.id.deltaOValue)), 0.01);
    assertEquals(1100.0, Double.parseDouble(text(line, R.id.deltaLValue)), 0.01);

    // back from another app, the readout follows the fixes again
    org.robolectric.android.controller.ActivityController<?> c =
        org.robolectric.util.ReflectionHelpers.getField(org.robolectric.Shadows.shadowOf(line), "controller");
    c.pause().stop().restart().start().resume();
    ((android.widget.TextView) view(line, R.id.deltaLValue)).setText("");
    waitUntil("the station after a restart", () -> text(line, R.id.deltaLValue).matches(".*\\d.*"));

    line.getOnBackPressedDispatcher().onBackPressed();
    idle(300);
    click(line, R.id.btn_save);
    waitUntil("the saved line listed", () -> {
      RecyclerView list = line.findViewById(R.id.linesList);
      return list != null && list.getAdapter().getItemCount() == 1;
    });
    RecyclerView list = view(line, R.id.linesList);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    assertTrue(hasText(list.getChildAt(0), "L1"));
  }

  // Go with no line name: the form refuses and stays, nothing is saved.
  @Test
  public void goWithoutNameIsRefused() {
    FragmentActivity line = referenceLine();
    type(line, R.id.startMileageEdt, "1000");
    click(line, R.id.btnGo);
    assertTrue(hasText(line.getWindow().getDecorView(), line.getString(R.string.please_fill_input_field)));
    assertTrue(shown(line) instanceof com.solmevio.hctracker.activities.ui.reference_line.ui.SelectLineReferenceLineFragment);
  }

  private FragmentActivity referenceLine() {
    bottomTab(dashboard, R.id.navigation_item3);
    SurveyFragment survey = find(dashboard.getSupportFragmentManager(), SurveyFragment.class);
    assertNotNull("survey tab", survey);
    survey.onDashIconClick(DashboardFragmentEnum.ReferenceLine.getItemName());
    return start(nextStarted(dashboard));
  }

  private static <T> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
    for (Fragment f : fm.getFragments()) {
      if (type.isInstance(f)) return type.cast(f);
      T inner = find(f.getChildFragmentManager(), type);
      if (inner != null) return inner;
    }
    return null;
  }

  private void addPoint(String name, double e, double n) {
    com.solmevio.hctracker.Point p = new com.solmevio.hctracker.Point(name, "" + e, "" + n, "1190");
    p.setLatLng(DbHelper.utmToPhiLambda(dashboard, "refline.sqlite", "" + e, "" + n, "UTM39N"));
    DbHelper.AddNewPoint(dashboard, "refline.sqlite", p, "Added manually", "Input", "");
  }

  /** The selector's "from the project" button, then the row {@code row} of the point list. */
  private static void pick(FragmentActivity a, int selectId, int row) {
    view(a, selectId).findViewById(R.id.ib_select_point).performClick();
    idle(300);
    DialogFragment[] d = new DialogFragment[1];
    waitUntil("the point list", () -> (d[0] = find(a.getSupportFragmentManager(),
        com.solmevio.hctracker.activities.ui.cogo.CogoPointSelectionDialogFragment.class)) != null && d[0].getView() != null);
    RecyclerView rv = d[0].requireView().findViewById(R.id.recyclerView);
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1080, 1920);
    rv.findViewHolderForAdapterPosition(row).itemView.performClick();
    idle(300);
  }

  private static Fragment shown(FragmentActivity a) {
    NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.navRefLine);
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }
}
