package com.solmevio.hctracker.projects;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.projects.Field.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import com.solmevio.hctracker.GisPoint;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.dashboard.ProjectFragment;
import com.solmevio.hctracker.activities.ui.vorood.ImportActivity;
import com.solmevio.hctracker.activities.ui.vorood.ImportCsvTxtSettingActivity;
import com.solmevio.hctracker.activities.ui.vorood.UtmDataFragment;
import com.solmevio.hctracker.provider.DbHelper;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;

/**
 * Points imported from CSV/TXT (columns mapped on the settings screen) and DXF into the default
 * project, and a coordinate table converted from the coordinate converter. The app's file picker starts at /sdcard
 * and, where that folder does not exist (as here), lists the app's files folder: the test puts its files there.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {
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

  private File file(String name, String text) throws Exception {
    File f = new File(ctx.getFilesDir(), name);
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  /** Project tab -> Import -> its UTM tab -> "file format" -> the format chosen in the sheet. */
  private ImportActivity importAs(FragmentActivity dash, String format) {
    tile(tab(dash, R.id.navigation_item1, ProjectFragment.class), "Import");
    ImportActivity imp = start(nextStarted(dash));
    chooseFormat(imp, format);
    return imp;
  }

  /** Import as CSV or TXT, the file picked: the column settings screen that the pick opens. */
  private ImportCsvTxtSettingActivity csvTxtSettings(FragmentActivity dash, String fileName) {
    ImportActivity imp = importAs(dash, "CSV or TXT");
    pick(fileName);
    return start(nextStarted(imp));
  }

  private static void chooseFormat(FragmentActivity imp, String format) {
    grantAllFilesAccess(); // the user grants file access in the system settings
    Fragment utm = null;
    for (Fragment f : imp.getSupportFragmentManager().getFragments()) if (f instanceof UtmDataFragment) utm = f;
    utm.requireView().findViewById(R.id.utm_import_file_format).performClick();
    idle(200);
    row(first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class), format).performClick();
    idle(200);
  }

  /** Taps the file in the file picker dialog now shown. */
  private static void pick(String name) {
    ListView list = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (name.equals(list.getAdapter().getItem(i))) {
        list.performItemClick(null, i, i);
        idle(200);
        return;
      }
    }
    throw new AssertionError(name + " not listed");
  }


  /** Chooses entry {@code position} of a drop-down field, as a tap on that entry does. */
  private static void choose(AutoCompleteTextView auto, int position) {
    ListView shown = new ListView(auto.getContext());
    shown.setAdapter(auto.getAdapter());
    auto.setText(String.valueOf(auto.getAdapter().getItem(position)), false);
    auto.getOnItemClickListener().onItemClick(shown, null, position, position);
    idle(50);
  }

  private GisPoint point(String db, String name) {
    for (GisPoint p : DbHelper.getAllPoints(ctx, db)) if (p.name.equals(name)) return p;
    throw new AssertionError("no point " + name);
  }

  private void assertUtm(String db, GisPoint p, double e, double n) {
    com.solmevio.hctracker.utils.CoordinateConversion.UTM utm = DbHelper.getUtmPoint(
        ctx, db, Double.parseDouble(p.getX()), Double.parseDouble(p.getY()), "UTM39N");
    assertEquals(e, utm.getEasting(), 0.01);
    assertEquals(n, utm.getNorthing(), 0.01);
  }

  /**
   * A CSV whose columns run Name, North, East, Height, Code is mapped on the settings screen (E to "East",
   * N to "North"), its header line skipped: both points land in the default project at their E/N.
   */
  @Test
  public void csvColumnsMappedIntoTheDefaultProject() throws Exception {
    FragmentActivity dash = dashboard();
    String db = newProject("Imp", "UTM39N");
    file("pts.csv", "Name,North,East,Height,Code\nA1,4000000,500000,10,TREE\nA2,4000100,500100,11,POLE\n");
    ImportCsvTxtSettingActivity set = csvTxtSettings(dash, "pts.csv");
    idle(600); // the column lists are filled 500 ms after the screen opens
    assertEquals("North", ((TextView) view(set, R.id.auto_e)).getText().toString()); // prefilled in file order
    choose(view(set, R.id.auto_e), 2);
    choose(view(set, R.id.auto_n), 1);
    ((android.widget.CheckBox) view(set, R.id.check_has_header)).setChecked(true);
    click(set, R.id.btn_import_file);
    waitUntil("imported", set::isFinishing);

    assertEquals(2, DbHelper.getAllPoints(ctx, db).size());
    GisPoint a2 = point(db, "A2");
    assertEquals("POLE", a2.code);
    assertEquals(11.0, Double.parseDouble(a2.altitude), 1e-9);
    assertUtm(db, a2, 500100, 4000100);
    assertUtm(db, point(db, "A1"), 500000, 4000000);
  }

  /** A TXT needs its delimiter chosen: import without one marks the field; with "space" the points come in. */
  @Test
  public void txtWithoutDelimiterIsRefusedThenImported() throws Exception {
    FragmentActivity dash = dashboard();
    String db = newProject("Txt", "UTM39N");
    file("pts.txt", "T1 500000 4000000 5 CP\nT2 500010 4000020 6 CP\n");
    ImportCsvTxtSettingActivity set = csvTxtSettings(dash, "pts.txt");
    click(set, R.id.btn_import_file);
    assertEquals("Field can't be empty", String.valueOf(((TextInputLayout) view(set, R.id.layout_auto_delimiter)).getError()));
    assertTrue(DbHelper.getAllPoints(ctx, db).isEmpty());

    choose(view(set, R.id.auto_delimiter), 4); // "space"
    idle(600);
    click(set, R.id.btn_import_file);
    waitUntil("imported", set::isFinishing);
    assertEquals(2, DbHelper.getAllPoints(ctx, db).size());
    assertUtm(db, point(db, "T2"), 500010, 4000020);
  }

  /** DXF import: without a file it says so; two POINT entities become points named prefix + number. */
  @Test
  public void dxfPointsImportedWithPrefix() throws Exception {
    FragmentActivity dash = dashboard();
    String db = newProject("Dxf", "UTM39N");
    file("site.dxf", "0\nSECTION\n2\nENTITIES\n0\nPOINT\n8\n0\n10\n500000.0\n20\n4000000.0\n30\n12.5\n"
        + "0\nPOINT\n8\n0\n10\n500050.0\n20\n4000050.0\n30\n13.5\n0\nENDSEC\n0\nEOF\n");
    ImportActivity imp = importAs(dash, "DXF");
    Fragment dxf = imp.getSupportFragmentManager().findFragmentByTag("FRAG_IMPORT_DXF");
    View sheet = dxf.requireView();
    sheet.findViewById(R.id.btn_import).performClick();
    idle(100);
    assertEquals("File is not selected", toast());

    sheet.findViewById(R.id.tv_select_file).performClick();
    idle(200);
    pick("site.dxf");
    ((TextView) sheet.findViewById(R.id.et_name_prefix)).setText("D");
    sheet.findViewById(R.id.btn_import).performClick();
    waitUntil("imported", () -> DbHelper.getAllPoints(ctx, db).size() == 2);
    List<GisPoint> pts = DbHelper.getAllPoints(ctx, db);
    java.util.Set<String> names = new java.util.TreeSet<>();
    for (GisPoint p : pts) names.add(p.name);
    assertTrue(names.toString(), names.stream().allMatch(n -> n.startsWith("D")));
    GisPoint high = pts.stream().filter(p -> Double.parseDouble(p.altitude) > 13).findFirst().get();
    assertUtm(db, high, 500050, 4000050);
  }

  /** A point shapefile (base.shp, and base.dbf with one ID column unless noTable) of these lon/lat pairs. */
  private void shapefile(String base, boolean noTable, double[]... pts) throws Exception {
    java.nio.ByteBuffer shp = java.nio.ByteBuffer.allocate(100 + pts.length * 28);
    shp.putInt(9994).position(24);
    shp.putInt(shp.capacity() / 2).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(1).position(100);
    for (int i = 0; i < pts.length; i++) {
      shp.order(java.nio.ByteOrder.BIG_ENDIAN).putInt(i + 1).putInt(10); // record number, content length in words
      shp.order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(1).putDouble(pts[i][0]).putDouble(pts[i][1]);
    }
    Files.write(new File(ctx.getFilesDir(), base + ".shp").toPath(), shp.array());
    if (noTable) return;
    java.nio.ByteBuffer dbf = java.nio.ByteBuffer.allocate(66 + pts.length * 5).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    dbf.put((byte) 3).position(4);
    dbf.putInt(pts.length).putShort((short) 65).putShort((short) 5).position(32);
    dbf.put("ID".getBytes(StandardCharsets.US_ASCII)).position(43);
    dbf.put((byte) 'N').position(48);
    dbf.put((byte) 4).position(64);
    dbf.put((byte) 0x0D);
    for (int i = 0; i < pts.length; i++) dbf.put(String.format("%5d", i + 1).getBytes(StandardCharsets.US_ASCII));
    dbf.put((byte) 0x1A);
    Files.write(new File(ctx.getFilesDir(), base + ".dbf").toPath(), dbf.array());
  }

  /**
   * SHP import: a shapefile without its attribute table (.dbf) has no points for the app; two points of a
   * whole one (WGS84 lon/lat, as the app reads them) become points named prefix + number at those positions.
   */
  @Test
  public void shpPointsImportedWithPrefix() throws Exception {
    FragmentActivity dash = dashboard();
    String db = newProject("Shp", "UTM39N");
    shapefile("lone", true, new double[] {51.0, 35.7});
    shapefile("wells", false, new double[] {51.0, 35.7}, new double[] {51.5, 36.0});
    ImportActivity imp = importAs(dash, "SHP");
    View sheet = imp.getSupportFragmentManager().findFragmentByTag("FRAG_IMPORT_DXF").requireView();
    sheet.findViewById(R.id.tv_select_file).performClick();
    idle(200);
    pick("lone.shp");
    sheet.findViewById(R.id.btn_import).performClick();
    waitUntil("refused", () -> "There was no points in you`r file".equals(toast()));
    assertTrue(DbHelper.getAllPoints(ctx, db).isEmpty());

    sheet.findViewById(R.id.tv_select_file).performClick();
    idle(200);
    pick("wells.shp");
    ((TextView) sheet.findViewById(R.id.et_name_prefix)).setText("W");
    sheet.findViewById(R.id.btn_import).performClick();
    waitUntil("imported", () -> DbHelper.getAllPoints(ctx, db).size() == 2);
    GisPoint w2 = point(db, "W2");
    assertEquals(36.0, Double.parseDouble(w2.y), 1e-9);
    assertEquals(51.5, Double.parseDouble(w2.x), 1e-9);
    assertEquals(35.7, Double.parseDouble(point(db, "W1").y), 1e-9);
  }

  /**
   * The coordinate converter imports a UTM table (39N) and shows it converted: E 500000 on the central
   * meridian 51 E and N 3950674.9011 (0.9996 x the meridian arc to 35.7 N) is 35.7 N 51.0 E; Save stores the rows.
   */
  @Test
  public void coordinateTableConverted() throws Exception {
    FragmentActivity dash = dashboard();
    String db = newProject("Conv", "UTM39N");
    file("table.csv", "P,E,N,Z,C\nK1,500000,3950674.9011,100,CP\n");
    tile(tab(dash, R.id.navigation_item4, com.solmevio.hctracker.activities.ui.dashboard.CogoFragment.class), "Coordinates\nConverter");
    Activity conv = start(nextStarted(dash));
    click(conv, R.id.btn_import_file);
    ImportActivity imp = start(nextStarted(conv));
    chooseFormat(imp, "CSV or TXT");
    pick("table.csv");
    ImportCsvTxtSettingActivity set = start(nextStarted(imp));
    idle(600);
    ((android.widget.CheckBox) view(set, R.id.check_has_header)).setChecked(true);
    click(set, R.id.btn_import_file);
    Fragment[] table = new Fragment[1];
    waitUntil("converted table", () -> (table[0] = set.getSupportFragmentManager().findFragmentByTag("COORDINATE_SHOW_TAG")) != null
        && ((RecyclerView) table[0].requireView().findViewById(R.id.rv_coordinates)).getAdapter() != null);
    RecyclerView rv = table[0].requireView().findViewById(R.id.rv_coordinates);
    View k1 = row(rv, "K1");
    assertEquals(35.7, Double.parseDouble(((TextView) k1.findViewById(R.id.tv_latitude)).getText().toString()), 1e-7);
    assertEquals(51.0, Double.parseDouble(((TextView) k1.findViewById(R.id.tv_longitude)).getText().toString()), 1e-7);
    assertTrue(DbHelper.getAllPoints(ctx, db).isEmpty()); // shown, not stored

    table[0].requireView().findViewById(R.id.btn_save).performClick();
    idle(200);
    dialogButton(DialogInterface.BUTTON_POSITIVE);
    waitUntil("saved", () -> DbHelper.getAllPoints(ctx, db).size() == 1);
    assertEquals("K1", DbHelper.getAllPoints(ctx, db).get(0).name);
  }

  /**
   * KML layers, the part off the map: the survey map's KML button opens this layer dialog (the map itself, MapLibre and
   * Google Maps, does not run here). Files picked in it (only .kml/.kmz listed) are listed once each, stored for the
   * default project, and handed to the map when the dialog closes.
   */
  @Test
  public void kmlLayersPickedStoredAndHandedToTheMap() throws Exception {
    FragmentActivity dash = dashboard();
    String db = newProject("Kml", "UTM39N");
    file("parcel.kml", "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Placemark><Point><coordinates>51,35.7</coordinates></Point></Placemark></kml>");
    file("roads.kmz", "PK");
    file("notes.txt", "-");
    List<com.solmevio.hctracker.activities.ui.kml.KmlModel>[] handed = new List[1];
    com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogFragment dlg =
        com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogFragment.Companion.newInstance(); // as the map's KML button does
    dlg.setOnKmlListSelectListener(list -> handed[0] = new java.util.ArrayList<>(list));
    dlg.show(dash.getSupportFragmentManager(), "KML");
    idle(200);
    for (String name : new String[] {"parcel.kml", "roads.kmz", "parcel.kml"}) {
      dlg.requireView().findViewById(R.id.import_kml_file).performClick();
      idle(200);
      ListView files = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
      assertFalse(java.util.stream.IntStream.range(0, files.getCount()).anyMatch(i -> "notes.txt".equals(files.getItemAtPosition(i))));
      pick(name);
    }
    assertEquals(2, ((RecyclerView) dlg.requireView().findViewById(R.id.kml_rv)).getAdapter().getItemCount());
    dlg.dismiss();
    idle(200);
    assertEquals(List.of("parcel.kml", "roads.kmz"), handed[0].stream().map(k -> k.getName()).collect(java.util.stream.Collectors.toList()));
    assertTrue(handed[0].get(0).getViewed());
    assertEquals(2, com.solmevio.hctracker.activities.ui.kml.KmlUtils2.retrieveKmlListFromFile(db).size());
  }

  /**
   * KML layers on a survey map: with OSM chosen as the default map on the General screen, the point survey draws its
   * map with osmdroid (which runs here); KML files picked through its KML button are laid over it when the layer
   * dialog closes, one overlay per file, holding the file's placemarks.
   */
  @Test
  public void kmlLayersOverlaidOnTheOsmSurveyMap() throws Exception {
    FragmentActivity dash = dashboard();
    newProject("Ovl", "UTM39N");
    file("well.kml", "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Placemark><name>Well</name><Point><coordinates>51,35.7</coordinates></Point></Placemark></kml>");
    file("road.kml", "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Placemark><name>Road</name><LineString><coordinates>51,35.7 51.1,35.8</coordinates></LineString></Placemark></kml>");
    tile(tab(dash, R.id.navigation_item5, com.solmevio.hctracker.activities.ui.dashboard.SettingFragment.class), "General");
    Activity general = start(nextStarted(dash));
    View row = find(general.getWindow().getDecorView(), ctx.getString(R.string.defaultMap));
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    row.performClick();
    androidx.appcompat.app.AlertDialog maps = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    maps.getListView().performItemClick(null, 1, 1); // osm
    dialogButton(DialogInterface.BUTTON_POSITIVE);

    tile(tab(dash, R.id.navigation_item3, com.solmevio.hctracker.activities.ui.dashboard.SurveyFragment.class), "Point Survey");
    Fragment survey = dash.getSupportFragmentManager().findFragmentById(R.id.container);
    assertTrue(survey instanceof com.solmevio.hctracker.activities.ui.survey.pointSurvey.BaseMapFragment);
    org.osmdroid.views.MapView osm = survey.requireView().findViewById(R.id.osm_map_view);
    assertEquals(View.VISIBLE, survey.requireView().findViewById(R.id.frame_osm_map).getVisibility());
    survey.requireView().findViewById(R.id.fab_kml).performClick();
    idle(200);
    com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogFragment dlg = null;
    for (Fragment f : dash.getSupportFragmentManager().getFragments())
      if (f instanceof com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogFragment) dlg = (com.solmevio.hctracker.activities.ui.kml.KmlSelectDialogFragment) f;
    for (String name : new String[] {"well.kml", "road.kml"}) {
      dlg.requireView().findViewById(R.id.import_kml_file).performClick();
      idle(200);
      pick(name);
    }
    dlg.dismiss();
    idle(300);
    List<org.osmdroid.views.overlay.FolderOverlay> layers = new java.util.ArrayList<>();
    for (org.osmdroid.views.overlay.Overlay o : osm.getOverlays())
      if (o instanceof org.osmdroid.views.overlay.FolderOverlay) layers.add((org.osmdroid.views.overlay.FolderOverlay) o);
    assertEquals(2, layers.size());
    java.util.Set<String> drawn = new java.util.HashSet<>();
    for (org.osmdroid.views.overlay.FolderOverlay layer : layers)
      for (org.osmdroid.views.overlay.Overlay o : layer.getItems()) drawn.add(((org.osmdroid.views.overlay.OverlayWithIW) o).getTitle());
    assertEquals(java.util.Set.of("Well", "Road"), drawn);
  }
}
