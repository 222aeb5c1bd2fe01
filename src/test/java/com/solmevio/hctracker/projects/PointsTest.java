package com.solmevio.hctracker.projects;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.projects.Field.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.evrencoskun.tableview.TableView;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.ShadowGoogleMap;
import com.solmevio.hctracker.activities.CodeListDialogFragment;
import com.solmevio.hctracker.activities.TableActivity;
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4;
import com.solmevio.hctracker.activities.ui.dashboard.ProjectFragment;
import com.solmevio.hctracker.activities.ui.project.AddPointActivity;
import com.solmevio.hctracker.activities.ui.project.ProjectDetailActivity;
import com.solmevio.hctracker.activities.ui.project.SimplePointsMapFragment;
import com.solmevio.hctracker.GisPoint;
import com.solmevio.hctracker.provider.DbHelper;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;

/** Project details and their points map, the points table (columns, search, stake) and a point added by hand. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
  private BackendServer backend;
  private final Context ctx = RuntimeEnvironment.getApplication();

  @Before
  public void up() {
    backend = BackendServer.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
  }

  @After
  public void down() {
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
  }

  /** Project tab -> Project -> the project's row -> its details. */
  private ProjectDetailActivity detail(FragmentActivity dash, String db) {
    Fragment page = tab(dash, R.id.navigation_item1, ProjectFragment.class);
    tile(page, "Project");
    Activity list = start(nextStarted(dash));
    row(view(list, R.id.rv_project_list), db).performClick();
    idle(200);
    return start(nextStarted(list));
  }

  private TableActivity table(ProjectDetailActivity detail) {
    click(detail, R.id.show_project_records);
    TableActivity t = start(nextStarted(detail));
    waitUntil("points loaded", () -> view(t, R.id.progressBar).getVisibility() != View.VISIBLE);
    return t;
  }

  private static String text(Activity a, int id) {
    return ((TextView) view(a, id)).getText().toString();
  }

  /** Adds a point on the add-point screen as the table's button opens it. */
  static void addPoint(Activity table, int button, String name, String code, String e, String n, String z) {
    click(table, button);
    AddPointActivity add = start(nextStarted(table));
    type(add, R.id.et_name, name);
    type(add, R.id.et_code, code);
    type(add, R.id.et_easting, e);
    type(add, R.id.et_northing, n);
    type(add, R.id.et_altitude, z);
    click(add, R.id.btn_add_point);
    waitUntil("point added", add::isFinishing);
  }

  /** The details screen shows name, zone, hemisphere and geoid of the project. */
  @Test
  public void projectDetailsShowItsSettings() {
    FragmentActivity dash = dashboard();
    String db = newProject("Site D", "UTM40N");
    ProjectDetailActivity d = detail(dash, db);
    assertEquals(db, text(d, R.id.project_detail_name));
    assertEquals("40", text(d, R.id.project_detail_zone));
    assertEquals("N", text(d, R.id.project_detail_hemisphere));
  }

  /**
   * The project's map: the details' map button opens the points map over them, on Google first. The Google map's engine
   * is the in-memory test stand-in (ShadowGoogleMap); on it the app places one marker on each of the project's points
   * (M1 at 35.7 N, 51.0 E). With OSM chosen in the map's menu, the map opens on OSM next.
   */
  @Test
  @Config(shadows = ShadowGoogleMap.Fragment.class, instrumentedPackages = "com.google.android.gms.maps")
  public void projectMapPlacesItsPoints() {
    FragmentActivity dash = dashboard();
    String db = newProject("Map", "UTM39N");
    Field.addPoint(db, "M1", "CP", "500000", "3950674.9011", "1200");
    Field.addPoint(db, "M2", "CP", "500300", "3951000", "1210");
    List<String> points = new java.util.ArrayList<>();
    for (GisPoint p : DbHelper.getAllPoints(ctx, db)) points.add(at(Double.parseDouble(p.y), Double.parseDouble(p.x)));
    java.util.Collections.sort(points);
    assertTrue(points.toString(), points.contains(at(35.7, 51.0)));
    ProjectDetailActivity d = detail(dash, db);
    SimplePointsMapFragment map = map(d);
    assertEquals(View.VISIBLE, map.requireView().findViewById(R.id.frame_google_map).getVisibility());
    assertEquals(View.GONE, map.requireView().findViewById(R.id.frame_osm_map).getVisibility());
    waitUntil("a marker on each point", () -> markers(map).equals(points));

    map.requireView().findViewById(R.id.fab_change_map).performClick();
    idle(200);
    row(first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class), "OSM").performClick();
    idle(200);
    map.dismissNow();
    View again = map(d).requireView();
    assertEquals(View.GONE, again.findViewById(R.id.frame_google_map).getVisibility());
    assertEquals(View.VISIBLE, again.findViewById(R.id.frame_osm_map).getVisibility());
  }

  /** The details' map button: the points map over the details. */
  private static SimplePointsMapFragment map(ProjectDetailActivity d) {
    click(d, R.id.show_project_map);
    return (SimplePointsMapFragment) d.getSupportFragmentManager().findFragmentByTag("SIMPLE_POINTS_MAP");
  }

  private static String at(double lat, double lng) {
    return String.format(java.util.Locale.ROOT, "%.7f,%.7f", lat, lng);
  }

  /** Where the markers the map's cluster manager placed stand, sorted. */
  private static List<String> markers(SimplePointsMapFragment map) {
    try {
      java.lang.reflect.Field f = com.solmevio.hctracker.activities.ui.survey.SurveyParent.class.getDeclaredField("mClusterManager");
      f.setAccessible(true);
      com.google.maps.android.clustering.ClusterManager<?> cm = (com.google.maps.android.clustering.ClusterManager<?>) f.get(map);
      List<String> out = new java.util.ArrayList<>();
      if (cm == null) return out;
      for (com.google.android.gms.maps.model.Marker m : cm.getMarkerCollection().getMarkers()) {
        out.add(at(m.getPosition().latitude, m.getPosition().longitude));
      }
      java.util.Collections.sort(out);
      return out;
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * A point typed in by hand (UTM 39N, E 500000 on the central meridian 51 E, N 3950674.9011 = 0.9996 x the
   * meridian arc to 35.7 N) is stored with latitude 35.7 and longitude 51.0.
   */
  @Test
  public void addPointByHandIsStoredWithItsGeographicPosition() {
    FragmentActivity dash = dashboard();
    String db = newProject("Pts", "UTM39N");
    TableActivity t = table(detail(dash, db));
    assertEquals(View.VISIBLE, view(t, R.id.ll_empty).getVisibility());

    // an empty name is refused
    click(t, R.id.extend_fab_action);
    AddPointActivity add = start(nextStarted(t));
    type(add, R.id.et_easting, "500000");
    type(add, R.id.et_northing, "3950674.9011");
    click(add, R.id.btn_add_point);
    assertEquals(ctx.getString(R.string.please_enter_point_name), toast());
    assertFalse(add.isFinishing());

    addPoint(t, R.id.extend_fab_action, "P1", "CP", "500000", "3950674.9011", "1200");
    List<GisPoint> pts = DbHelper.getAllPoints(ctx, db);
    assertEquals(1, pts.size());
    GisPoint p = pts.get(0);
    assertEquals("P1", p.name);
    assertEquals("CP", p.code);
    assertEquals(35.7, Double.parseDouble(p.y), 1e-7);
    assertEquals(51.0, Double.parseDouble(p.x), 1e-7);
    assertEquals(1200.0, Double.parseDouble(p.altitude), 1e-6);
  }

  /** A recorded track (as the receiver's track recording stores it) is read back as the project's last track. */
  @Test
  public void lastTrackIsReadBack() {
    String db = "trk.sqlite";
    DbHelper.AddNewTrack(ctx, db, List.of(new GisPoint("a", "0", "51.0", "35.7"), new GisPoint("b", "0", "51.1", "35.8")), 0L, 0L, "T");
    List<com.google.android.gms.maps.model.LatLng> line = DbHelper.getLastTrack(ctx, db);
    assertEquals(2, line.size());
    assertEquals(35.8, line.get(1).latitude, 1e-9);
    assertEquals(51.1, line.get(1).longitude, 1e-9);
    assertEquals("LineString", DbHelper.getLastTrack2(ctx, db).optString("type"));
  }

  /** The table lists the points under its columns, a name search narrows it, and a row goes to stakeout. */
  @Test
  public void pointsTableSearchAndStake() {
    FragmentActivity dash = dashboard();
    String db = newProject("Tab", "UTM39N");
    ProjectDetailActivity d = detail(dash, db);
    TableActivity t = table(d);
    addPoint(t, R.id.extend_fab_action, "A1", "TREE", "500000", "3950000", "10");
    t = table(d);
    addPoint(t, R.id.add_point_fab, "B2", "POLE", "500100", "3950100", "11");
    t = table(d);

    TableView tv = view(t, R.id.my_TableView);
    assertEquals(2, tv.getAdapter().getCellItems().size());
    List<String> columns = new java.util.ArrayList<>();
    for (Object h : tv.getAdapter().getColumnHeaderItems()) columns.add(String.valueOf(((com.solmevio.hctracker.activities.tableview.model.ColumnHeaderModel) h).getData()));
    assertTrue(columns.toString(), columns.containsAll(List.of("Name", "code", "E", "N")));

    // search by name
    androidx.appcompat.widget.Toolbar bar = view(t, R.id.point_list_toolbar);
    bar.getMenu().performIdentifierAction(R.id.action_search_point_list, 0);
    idle(300);
    Fragment dlg = t.getSupportFragmentManager().findFragmentByTag("TABLE_SEARCH_TAG");
    View root = dlg.requireView();
    ((androidx.appcompat.widget.SwitchCompat) root.findViewById(R.id.switch_point_name)).setChecked(true);
    ((TextView) root.findViewById(R.id.et_name)).setText("B2");
    root.findViewById(R.id.btn_apply).performClick();
    idle(300);
    TableActivity ft = t;
    TableView ftv = view(t, R.id.my_TableView);
    // filtered on a background task; the one row left is laid out on a later frame than the one the load ends in
    waitUntil("filtered", () -> view(ft, R.id.progressBar).getVisibility() != View.VISIBLE
        && ftv.getRowHeaderRecyclerView().getChildCount() == 1);
    tv = view(t, R.id.my_TableView);
    assertEquals(1, tv.getAdapter().getCellItems().size());
    assertEquals("B2", String.valueOf(((com.solmevio.hctracker.activities.tableview.model.CellModel) tv.getAdapter().getCellItem(1, 0)).getData()));

    // select the row, send it to stakeout
    RecyclerView rows = tv.getRowHeaderRecyclerView();
    rows.getChildAt(0).performClick();
    idle(200);
    click(t, R.id.fab_stake_out);
    Intent toStake = nextStarted(t);
    assertEquals(MainActivity4.class.getName(), toStake.getComponent().getClassName());
    GisPoint b2 = DbHelper.getAllPoints(ctx, db).stream().filter(p -> p.name.equals("B2")).findFirst().get();
    assertEquals("TableFragment", ctx.getSharedPreferences("goToStake", Context.MODE_PRIVATE).getString("mission", ""));
    assertEquals(b2.id, ctx.getSharedPreferences("goToStake", Context.MODE_PRIVATE).getInt("pointId", -1));
  }

  /** The search's code picker that the system rebuilds (e.g. on rotation) without its project closes itself. */
  @Test
  public void rebuiltCodePickerClosesItself() {
    bindUartService();
    String db = newProject("Pick", "UTM39N");
    ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
    CodeListDialogFragment codes = new CodeListDialogFragment();
    codes.setProject(db);
    codes.show(host.get().getSupportFragmentManager(), "CODE_LIST_DIALOG");
    idle(100);
    host.recreate();
    idle(100);
    assertNull(host.get().getSupportFragmentManager().findFragmentByTag("CODE_LIST_DIALOG"));
  }

  /**
   * The corners of a 100 m square picked one by one in the point list (opened from Area And Perimeter) give
   * 10000 m2, also where the screen writes numbers with a decimal comma; dragging the second row below the third
   * makes the ring cross itself (c1, c3, c2, c4), and by the shoelace formula its area is 0. Adding with nothing
   * ticked is refused.
   */
  @Test
  public void pickAndReorderPointsForTheArea() {
    FragmentActivity dash = dashboard();
    String db = newProject("Area", "UTM39N");
    String[][] corners = {{"c1", "500000", "4000000"}, {"c2", "500100", "4000000"}, {"c3", "500100", "4000100"}, {"c4", "500000", "4000100"}};
    for (String[] c : corners) Field.addPoint(db, c[0], "CP", c[1], c[2], "10");
    tile(tab(dash, R.id.navigation_item4, com.solmevio.hctracker.activities.ui.dashboard.CogoFragment.class), "Area And Perimeter");
    com.solmevio.hctracker.activities.ui.cogo.AreaCalculationActivity area = start(nextStarted(dash));

    click(area, R.id.ib_select_point_1);
    Intent toList = nextStarted(area);
    Activity list = start(toList);
    RecyclerView rv = view(list, R.id.rv_points);
    waitUntil("points listed", () -> rv.getAdapter().getItemCount() == 4);
    click(list, R.id.btn_add);
    assertEquals(ctx.getString(R.string.not_selected_any_points), toast());
    for (String[] c : corners) ((android.widget.CheckBox) row(rv, c[0]).findViewById(R.id.point_check)).performClick();
    click(list, R.id.btn_add);
    result(area, toList, list);

    Locale locale = Locale.getDefault();
    Locale.setDefault(Locale.GERMANY); // computed on a German phone, whose number format writes decimal commas
    try {
      click(area, R.id.btn_compute);
      assertEquals(10000.0, areaShown(area), 0.05);
    } finally {
      Locale.setDefault(locale);
    }
    area.getSupportFragmentManager().beginTransaction().remove(area.getSupportFragmentManager().findFragmentByTag("AREA_RESULT_TAG")).commitNow();

    RecyclerView rows = view(area, R.id.area_calc_rv);
    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
    rows.layout(0, 0, 1080, 1800);
    new com.solmevio.hctracker.activities.ui.ItemMoveCallback((com.solmevio.hctracker.activities.ui.ItemMoveCallback.ItemTouchHelperContract) rows.getAdapter())
        .onMove(rows, rows.findViewHolderForAdapterPosition(1), rows.findViewHolderForAdapterPosition(2));
    idle(100);
    click(area, R.id.btn_compute);
    assertEquals(0.0, areaShown(area), 0.05);
  }

  private static double areaShown(androidx.fragment.app.FragmentActivity a) {
    Fragment[] f = new Fragment[1];
    waitUntil("area result", () -> (f[0] = a.getSupportFragmentManager().findFragmentByTag("AREA_RESULT_TAG")) != null && f[0].getView() != null);
    return Double.parseDouble(((TextView) f[0].requireView().findViewById(R.id.tv_utm_area)).getText().toString().split(" ")[0]);
  }
}
