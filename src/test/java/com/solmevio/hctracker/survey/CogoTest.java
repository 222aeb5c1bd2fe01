package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.survey.Field.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.solmevio.hctracker.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;
import stubs.receiver.GnssReceiver;

/**
 * COGO tools opened from the dashboard's COGO tab with a project in UTM 39N, points typed in. Every expected figure
 * is worked out by hand in the comment above it.
 */
@RunWith(RobolectricTestRunner.class)
public class CogoTest {
  private BackendServer backend;
  private FragmentActivity dashboard;
  private GnssReceiver rx;

  @Before
  public void toDashboardWithProject() {
    backend = BackendServer.start(0);
    dashboard = dashboard(backend);
    createProject(dashboard, "cogo", "UTM39N");
  }

  @After
  public void stop() throws Exception {
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
    if (rx != null) {
      rx.stop();
      Rover.freshProcess();
    }
  }

  // P1 (500000, 4000000), P2 (500300, 3999600): dE = 300, dN = -400, atan(300/400) = 36.86989765 deg,
  // south-east quarter so azimuth = 180 - 36.86989765 = 143.13010235 deg.
  @Test
  public void azimuthOfTwoTypedPoints() {
    FragmentActivity a = cogo(dashboard, "Azimuth");
    typePoint(a, R.id.select_point_1, "500000", "4000000", "10");
    typePoint(a, R.id.select_point_2, "500300", "3999600", "10");
    click(a, R.id.btn_compute);
    assertEquals("143.13010235\u00B0", text(a, R.id.tv_azimuth));
  }

  // Two points at the same place have no azimuth (NaN): the screen asks for different points and offers no Preview.
  @Test
  public void azimuthOfOnePlaceOffersNoPreview() {
    FragmentActivity a = cogo(dashboard, "Azimuth");
    typePoint(a, R.id.select_point_1, "500000", "4000000", "10");
    typePoint(a, R.id.select_point_2, "500000", "4000000", "12");
    click(a, R.id.btn_compute);
    assertEquals(android.view.View.GONE, view(a, R.id.btn_preview).getVisibility());
  }

  // The typed-input dialog wants six digits before the point of an easting: 50000 (five) is refused there.
  @Test
  public void typedEastingOfFiveDigitsIsRefused() {
    FragmentActivity a = cogo(dashboard, "Azimuth");
    DialogFragment input = typePoint(a, R.id.select_point_1, "50000", "4000000", "10");
    TextInputLayout e = input.requireView().findViewById(R.id.edELay);
    assertEquals(a.getString(R.string.please_enter_valid_easting), String.valueOf(e.getError()));
  }
  // Same P1 (h 10), P2 (h 22): horizontal sqrt(300^2 + 400^2) = 500, height difference 12,
  // slope distance sqrt(500^2 + 12^2) = sqrt(250144) = 500.1440.
  @Test
  public void distanceBetweenTwoTypedPoints() {
    FragmentActivity a = cogo(dashboard, "Distance");
    typePoint(a, R.id.select_point_1, "500000", "4000000", "10");
    typePoint(a, R.id.select_point_2, "500300", "3999600", "22");
    click(a, R.id.btn_compute);
    assertEquals("500.1440 m", text(a, R.id.tv_utm_distance));
    assertEquals("500.0000 m", text(a, R.id.tv_utm_h_distance));
    assertEquals("12.0000 m", text(a, R.id.tv_utm_v_distance));
  }

  // Vertex O (500000, 4000000); A (500100, 4000100) lies at bearing 45; B (500300, 3999600) at 143.13010235.
  // Clockwise from OA to OB: 143.13010235 - 45 = 98.13010235; its complement 360 - 98.13010235 = 261.86989765.
  @Test
  public void angleBetweenTwoLines() {
    FragmentActivity a = cogo(dashboard, "Two Lines Angle");
    typePoint(a, R.id.select_point_1, "500000", "4000000", "0");
    typePoint(a, R.id.select_point_2, "500100", "4000100", "0");
    typePoint(a, R.id.select_point_3, "500300", "3999600", "0");
    click(a, R.id.btn_compute);
    assertEquals("98.13010235\u00b0", text(a, R.id.tv_angle_clockwise));
    assertEquals("261.86989765\u00b0", text(a, R.id.tv_angle_compl));
  }

  // 45.5 deg = 45.5 * pi / 180 = 0.79412481 rad; 45.5 * 200 / 180 = 50.55555556 g; 0.5 deg = 30', so 45 30' 00".
  // 400 deg is above the 0..360 the screen accepts: no result is shown.
  @Test
  public void angleUnitsConvertedAndOutOfRangeRefused() {
    FragmentActivity a = cogo(dashboard, "Angle Converter");
    type(a, R.id.et_degree, "45.5");
    click(a, R.id.btn_compute);
    assertEquals("0.79412481 rad", text(a, R.id.tv_first_result_degree));
    assertEquals("50.55555556 g", text(a, R.id.tv_second_result_degree));
    assertEquals("45\u00b0 30' 00.0000\"", text(a, R.id.tv_third_result_degree));

    type(a, R.id.et_degree, "400");
    click(a, R.id.btn_compute);
    assertEquals("Enter valid value!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    assertEquals(android.view.View.GONE, view(a, R.id.cl_result).getVisibility());
  }

  // A lone decimal point is no number: refused like an out-of-range value.
  @Test
  public void angleOfALonePointIsRefused() {
    FragmentActivity a = cogo(dashboard, "Angle Converter");
    type(a, R.id.et_degree, ".");
    click(a, R.id.btn_compute);
    assertEquals("Enter valid value!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }

  // P1 (500000, 4000000, h 10) to P2 (500300, 3999600, h 22): length 500, sin(az) = 0.6, cos(az) = -0.8.
  // Every 200 m: (500000 + 200*0.6, 4000000 - 200*0.8) = (500120, 3999840) and (500240, 3999680); slope 12/500
  // = 0.024, so heights 10 + 4.8 = 14.8 and 10 + 9.6 = 19.6. Saved, they are the project's points d1, d2.
  @Test
  public void divideLineByLengthAndSaveThePoints() {
    FragmentActivity a = cogo(dashboard, "Divide Line");
    androidx.fragment.app.Fragment byLength = null;
    for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
      if (f instanceof com.solmevio.hctracker.activities.ui.cogo.DivideLineByLengthFragment) byLength = f;
    }
    android.view.View page = byLength.requireView();
    typePoint(a, page, R.id.select_point_1, "500000", "4000000", "10");
    typePoint(a, page, R.id.select_point_2, "500300", "3999600", "22");
    ((android.widget.EditText) page.findViewById(R.id.divide_line_length_value)).setText("200");
    ((android.widget.EditText) page.findViewById(R.id.divide_by_length_output_name_value)).setText("d");
    page.findViewById(R.id.btn_compute).performClick();
    androidx.fragment.app.DialogFragment table = waitFor(a, "COORDINATE_SHOW_TAG");
    table.requireView().findViewById(R.id.btn_save).performClick();
    idle(100);
    ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
        .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    waitUntil("two points saved", () -> com.solmevio.hctracker.provider.DbHelper.getAllPoints(a, "cogo.sqlite").size() == 2);
    java.util.List<com.solmevio.hctracker.GisPoint> saved = com.solmevio.hctracker.provider.DbHelper.getAllPoints(a, "cogo.sqlite");
    assertEquals("d1", saved.get(0).getName());
    assertEquals("d2", saved.get(1).getName());
    assertUtm(a, saved.get(0), 500120, 3999840);
    assertUtm(a, saved.get(1), 500240, 3999680);
    assertEquals(14.8, Double.parseDouble(saved.get(0).getAltitude()), 1e-4);
    assertEquals(19.6, Double.parseDouble(saved.get(1).getAltitude()), 1e-4);
  }

  // A length of 500, the whole line, leaves no point strictly inside it: the screen says the value is not acceptable.
  @Test
  public void divideLineByItsWholeLengthIsRefused() {
    FragmentActivity a = cogo(dashboard, "Divide Line");
    androidx.fragment.app.Fragment byLength = null;
    for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
      if (f instanceof com.solmevio.hctracker.activities.ui.cogo.DivideLineByLengthFragment) byLength = f;
    }
    android.view.View page = byLength.requireView();
    typePoint(a, page, R.id.select_point_1, "500000", "4000000", "10");
    typePoint(a, page, R.id.select_point_2, "500300", "3999600", "22");
    ((android.widget.EditText) page.findViewById(R.id.divide_line_length_value)).setText("500");
    ((android.widget.EditText) page.findViewById(R.id.divide_by_length_output_name_value)).setText("d");
    page.findViewById(R.id.btn_compute).performClick();
    String refused = a.getString(R.string.value_does_not_acceptable);
    waitUntil("refused", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
        && hasText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), refused));
  }

  // P1 of a line to divide, taken from the M30 at its fixed RTK position, stands at 1200 - 2.000 - 0.087 = 1197.913.
  @Test
  public void divideLineFromAPointTakenFromAnM30() throws Exception {
    m30WithItsFix();
    FragmentActivity a = cogo(dashboard, "Divide Line");
    androidx.fragment.app.Fragment byLength = null;
    for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
      if (f instanceof com.solmevio.hctracker.activities.ui.cogo.DivideLineByLengthFragment) byLength = f;
    }
    android.view.View p1 = byLength.requireView().findViewById(R.id.select_point_1);
    p1.findViewById(R.id.ib_location).performClick();
    idle(300);
    assertEquals("1197.9130", ((android.widget.TextView) p1.findViewById(R.id.tv_altitude)).getText().toString());
  }

  // From P1 (500000, 4000000, h 10), 100 m at 30 deg from north: E = 500000 + 100 sin 30 = 500050,
  // N = 4000000 + 100 cos 30 = 4000086.6025; height stays 10. Save stores it as project point p1.
  @Test
  public void forwardCalculationFromNorthAndSave() {
    FragmentActivity a = cogo(dashboard, "Coordinate Positive Calculation");
    typePoint(a, R.id.select_point_1, "500000", "4000000", "10");
    click(a, R.id.switch_north);
    type(a, R.id.et_l, "100");
    type(a, R.id.et_angle, "30");
    click(a, R.id.btn_compute);
    assertEquals("500050.0000", text(a, R.id.tv_result_e));
    assertEquals("4000086.6025", text(a, R.id.tv_result_n));
    assertEquals("10.0000", text(a, R.id.tv_result_altitude));
    click(a, R.id.btn_save);
    com.solmevio.hctracker.GisPoint p = com.solmevio.hctracker.provider.DbHelper.getLastGisPoint(a, "cogo.sqlite");
    assertEquals("p1", p.getName());
    assertUtm(a, p, 500050, 4000086.6025);
  }

  // P1 (500000, 4000000, h 10), P2 (500300, 3999600, h 22), L = 50 beyond P2 along P1->P2:
  // (500300 + 50*0.6, 3999600 - 50*0.8) = (500330, 3999560); height 22 + 0.024*50 = 23.2.
  @Test
  public void intersectionTwoPointsOneLength() {
    FragmentActivity a = cogo(dashboard, "Two Points One Length Intersection");
    typePoint(a, R.id.select_point_1, "500000", "4000000", "10");
    typePoint(a, R.id.select_point_2, "500300", "3999600", "22");
    type(a, R.id.et_length_value, "50");
    click(a, R.id.btn_compute);
    assertEquals("500330.0000", text(a, R.id.tv_result_e));
    assertEquals("3999560.0000", text(a, R.id.tv_result_n));
    assertEquals("23.2000", text(a, R.id.tv_result_altitude));

    // P2 due west of P1: 50 beyond P2 is (500000 - 50, 4000000).
    typePoint(a, R.id.select_point_1, "500100", "4000000", "10");
    typePoint(a, R.id.select_point_2, "500000", "4000000", "10");
    click(a, R.id.btn_compute);
    assertEquals("499950.0000", text(a, R.id.tv_result_e));
    assertEquals("4000000.0000", text(a, R.id.tv_result_n));
  }

  // P1 (500000, 4000000), P2 (500100, 4000000), base 100; L1 = 60 from P1, L2 = 80 from P2.
  // Foot from P2: (80^2 - 60^2 + 100^2) / 200 = 64, so foot (500036, 4000000); offset sqrt(80^2 - 64^2) = 48,
  // to the left of P1->P2: (500036, 4000048). Check: 36^2 + 48^2 = 60^2, 64^2 + 48^2 = 80^2.
  // Lengths 10 and 20 cannot meet over a base of 100: the screen says so.
  @Test
  public void intersectionTwoPointsTwoLengthsAndLengthsThatCannotMeet() {
    FragmentActivity a = cogo(dashboard, "Two Points Two Lengths Intersection");
    typePoint(a, R.id.select_point_1, "500000", "4000000", "10");
    typePoint(a, R.id.select_point_2, "500100", "4000000", "10");
    type(a, R.id.et_l1, "60");
    type(a, R.id.et_l2, "80");
    click(a, R.id.btn_compute);
    assertEquals("500036.0000", text(a, R.id.tv_result_e));
    assertEquals("4000048.0000", text(a, R.id.tv_result_n));

    // L1 = L2 = 130, both longer than the base, still meet: foot 50 from P2, offset sqrt(130^2 - 50^2) = 120.
    type(a, R.id.et_l1, "130");
    type(a, R.id.et_l2, "130");
    click(a, R.id.btn_compute);
    assertEquals("500050.0000", text(a, R.id.tv_result_e));
    assertEquals("4000120.0000", text(a, R.id.tv_result_n));

    type(a, R.id.et_l1, "10");
    type(a, R.id.et_l2, "20");
    click(a, R.id.btn_compute);
    assertEquals(a.getString(R.string.the_lengths_entered_are_not_correct),
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }

  // Line P1 (500000, 4000000) -> P2 (500100, 4000100) and line P3 (500100, 4000000) -> P4 (500000, 4000100)
  // are the two diagonals of a 100 m square: they cross at its centre (500050, 4000050).
  @Test
  public void intersectionOfTwoLines() {
    FragmentActivity a = cogo(dashboard, "Four Points Intersection");
    typePoint(a, R.id.select_point_1, "500000", "4000000", "10");
    typePoint(a, R.id.select_point_2, "500100", "4000100", "10");
    typePoint(a, R.id.select_point_3, "500100", "4000000", "10");
    typePoint(a, R.id.select_point_4, "500000", "4000100", "10");
    click(a, R.id.btn_compute);
    assertEquals("500050.0000", text(a, R.id.tv_result_e));
    assertEquals("4000050.0000", text(a, R.id.tv_result_n));

    // A north line through E 500000 and an east line along N 4000200 cross at (500000, 4000200), at no input point.
    typePoint(a, R.id.select_point_1, "500000", "4000000", "10");
    typePoint(a, R.id.select_point_2, "500000", "4000100", "10");
    typePoint(a, R.id.select_point_3, "500050", "4000200", "10");
    typePoint(a, R.id.select_point_4, "500150", "4000200", "10");
    click(a, R.id.btn_compute);
    assertEquals("500000.0000", text(a, R.id.tv_result_e));
    assertEquals("4000200.0000", text(a, R.id.tv_result_n));
  }

  // UTM 39N -> geographic: E 500000 is zone 39's central meridian, so longitude 51 exactly; on it the latitude is
  // the foot-point latitude of the meridian arc N / k0 = 4000000 / 0.9996 = 4001600.64 m on WGS84 (arc series
  // a[(1 - e2/4 - 3e4/64 - 5e6/256) phi - ...] solved for phi): 36.14471810.
  // Geographic -> UTM: (51, 36) gives E 500000 and N = 0.9996 * arc(36 deg) = 0.9996 * 3985542.67 = 3983948.4534.
  // Longitude 45 lies in zone 38, not the project's 39: refused. Save stores the point in the project.
  @Test
  public void convertUtmToGeographicAndBackAndSave() {
    FragmentActivity a = cogo(dashboard, "Coordinates\nConverter");
    type(a, R.id.et_x, "500000");
    type(a, R.id.et_y, "4000000");
    type(a, R.id.et_z, "10");
    click(a, R.id.btn_calculate);
    assertEquals(51.0, Double.parseDouble(text(a, R.id.tv_value_x_2)), 1e-8);
    assertEquals(36.14471810, Double.parseDouble(text(a, R.id.tv_value_y_2)), 2e-8);

    com.google.android.material.tabs.TabLayout tabs = view(a, R.id.tab_view);
    tabs.getTabAt(1).view.performClick();
    idle(100);
    type(a, R.id.et_x, "45");
    type(a, R.id.et_y, "36");
    click(a, R.id.btn_calculate);
    assertEquals(a.getString(R.string.the_coordinate_is_not_in_project_zone),
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

    type(a, R.id.et_x, "51");
    click(a, R.id.btn_calculate);
    assertEquals(500000.0, Double.parseDouble(text(a, R.id.tv_value_x_2)), 1e-3);
    assertEquals(3983948.4534, Double.parseDouble(text(a, R.id.tv_value_y_2)), 1e-3);
    click(a, R.id.btn_save);
    com.solmevio.hctracker.GisPoint p = com.solmevio.hctracker.provider.DbHelper.getLastGisPoint(a, "cogo.sqlite");
    assertEquals(51.0, Double.parseDouble(p.getX()), 1e-9);
    assertEquals(36.0, Double.parseDouble(p.getY()), 1e-9);
  }

  // A project holding the corners of a 100 m square (500000..500100, 4000000..4000100), picked from the point
  // list: area 100 * 100 = 10000 m2, perimeter 4 * 100 = 400 m. Fewer than three points are refused.
  @Test
  public void areaAndPerimeterOfPickedPoints() {
    double[][] corners = {{500000, 4000000}, {500100, 4000000}, {500100, 4000100}, {500000, 4000100}};
    for (int i = 0; i < corners.length; i++) {
      com.solmevio.hctracker.Point p = new com.solmevio.hctracker.Point("c" + (i + 1), "" + corners[i][0], "" + corners[i][1], "10");
      p.setLatLng(com.solmevio.hctracker.provider.DbHelper.utmToPhiLambda(
          dashboard, "cogo.sqlite", "" + corners[i][0], "" + corners[i][1], "UTM39N"));
      com.solmevio.hctracker.provider.DbHelper.AddNewPoint(dashboard, "cogo.sqlite", p, "Added manually", "Input", "");
    }
    FragmentActivity a = cogo(dashboard, "Area And Perimeter");
    click(a, R.id.btn_compute);
    assertEquals(a.getString(R.string.please_select_at_least_3_points),
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

    click(a, R.id.ib_select_point_1);
    android.content.Intent toList = nextStarted(a);
    Activity list = start(toList);
    waitUntil("the project's points listed",
        () -> ((androidx.recyclerview.widget.RecyclerView) view(list, R.id.rv_points)).getAdapter().getItemCount() == 4);
    android.widget.CheckBox all = view(list, R.id.check_all);
    all.setPressed(true);
    all.performClick();
    click(list, R.id.btn_add);
    org.robolectric.Shadows.shadowOf(a).receiveResult(toList,
        org.robolectric.Shadows.shadowOf(list).getResultCode(), org.robolectric.Shadows.shadowOf(list).getResultIntent());
    idle(100);
    click(a, R.id.btn_compute);
    androidx.fragment.app.DialogFragment result = waitFor(a, "AREA_RESULT_TAG");
    android.view.View r = result.requireView();
    assertEquals(10000.0, number(r, R.id.tv_utm_area), 0.05);
    assertEquals(400.0, number(r, R.id.tv_utm_perimeter), 0.001);
  }

  // An M30 from the scanner plays a fixed RTK position at 1200 m. With the default antenna height of 2.000, the
  // position taken on the area screen is 1200 - 2.000 - 0.087 (the M30's phase offset) = 1197.913 high.
  @Test
  public void areaPointTakenFromAnM30() throws Exception {
    m30WithItsFix();
    FragmentActivity a = cogo(dashboard, "Area And Perimeter");
    click(a, R.id.ib_location_1);
    idle(300);
    androidx.recyclerview.widget.RecyclerView rows = view(a, R.id.area_calc_rv);
    assertEquals(1, rows.getAdapter().getItemCount());
    android.view.View row = rows.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("O1", ((android.widget.TextView) row.findViewById(R.id.point_name)).getText().toString());
    assertEquals("1197.913", ((android.widget.TextView) row.findViewById(R.id.point_alt)).getText().toString());
  }

  // The same M30 on the distance screen: P2 taken from it stands at 1197.913, so from P1 typed at height 10 the
  // height difference is 1197.913 - 10 = 1187.913.
  @Test
  public void distanceToAPointTakenFromAnM30() throws Exception {
    m30WithItsFix();
    FragmentActivity a = cogo(dashboard, "Distance");
    typePoint(a, R.id.select_point_1, "500000", "4000000", "10");
    view(a, R.id.select_point_2).findViewById(R.id.ib_location).performClick();
    idle(300);
    assertEquals("1197.9130", ((android.widget.TextView) view(a, R.id.select_point_2).findViewById(R.id.tv_altitude)).getText().toString());
    click(a, R.id.btn_compute);
    assertEquals("1187.9130 m", text(a, R.id.tv_utm_v_distance));
  }

  // The area result dialog and the area map rebuilt (a rotation) without their figures close themselves.
  @Test
  public void rebuiltAreaResultAndMapCloseThemselves() {
    org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> host =
        org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
    com.solmevio.hctracker.activities.ui.cogo.AreaResultFragment result = new com.solmevio.hctracker.activities.ui.cogo.AreaResultFragment();
    result.setParams(new kotlin.Pair<>(10000.0, 10000.0), new kotlin.Pair<>(400.0, 400.0));
    result.show(host.get().getSupportFragmentManager(), "AREA_RESULT_TAG");
    com.solmevio.hctracker.activities.ui.cogo.AreaPointMapFragment map = new com.solmevio.hctracker.activities.ui.cogo.AreaPointMapFragment();
    map.setListener(new java.util.ArrayList<>(), 10000.0, 400.0);
    map.show(host.get().getSupportFragmentManager(), "AREA_POINT_MAP");
    idle(100);
    host.recreate();
    idle(100);
    org.junit.Assert.assertNull(host.get().getSupportFragmentManager().findFragmentByTag("AREA_RESULT_TAG"));
    org.junit.Assert.assertNull(host.get().getSupportFragmentManager().findFragmentByTag("AREA_POINT_MAP"));
  }

  /** An M30 picked in the dashboard's scanner, playing a fixed RTK position at 1200 m, its fix come. */
  private void m30WithItsFix() throws Exception {
    rx = Rover.m30("static-fixed.nmea");
    Rover.connect(dashboard, rx);
    waitUntil("the M30's fix", () -> com.solmevio.hctracker.App.getBinStatus().getQuality() != 0);
  }

  private static double number(android.view.View root, int id) {
    return Double.parseDouble(((android.widget.TextView) root.findViewById(id)).getText().toString().split(" ")[0]);
  }

  private static androidx.fragment.app.DialogFragment waitFor(FragmentActivity a, String tag) {
    androidx.fragment.app.Fragment[] f = new androidx.fragment.app.Fragment[1];
    waitUntil(tag, () -> (f[0] = a.getSupportFragmentManager().findFragmentByTag(tag)) != null && f[0].getView() != null);
    return (androidx.fragment.app.DialogFragment) f[0];
  }

  /** A stored point holds longitude/latitude: back to UTM 39N through the app's own conversion. */
  private static void assertUtm(Activity a, com.solmevio.hctracker.GisPoint p, double e, double n) {
    com.solmevio.hctracker.utils.CoordinateConversion.UTM utm = com.solmevio.hctracker.provider.DbHelper.getUtmPoint(
        a, "cogo.sqlite", Double.parseDouble(p.getX()), Double.parseDouble(p.getY()), "UTM39N");
    assertEquals(e, utm.getEasting(), 0.01);
    assertEquals(n, utm.getNorthing(), 0.01);
  }
}
