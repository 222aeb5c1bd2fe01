package com.solmevio.hctracker.projects;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.projects.Field.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.dashboard.ProjectFragment;
import com.solmevio.hctracker.activities.ui.export.ExportActivity;
import com.solmevio.hctracker.activities.ui.export.ExportHelper;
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
import org.robolectric.shadows.ShadowEnvironment;
import stubs.backend.BackendServer;

/**
 * Points exported from the Project tab's Export screen, filtered by type, each file read back. The project
 * uses the bundled geoid grid (N = lon - lat metres), so the full CSV of the point at 35.7 N 51.0 E, ellipsoid height
 * 1200, carries geoid height 15.3 and orthometric height 1184.7.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
  private BackendServer backend;
  private final Context ctx = RuntimeEnvironment.getApplication();

  @Before
  public void up() {
    backend = BackendServer.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    ExportHelper.Companion.setURI_TO_SHARE(""); // the app's static "last produced file" outlives a test
  }

  @After
  public void down() {
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
    freshFileProviderRoots(); // a later test's files lie elsewhere
  }

  private ExportActivity exportScreen(FragmentActivity dash) {
    Fragment page = tab(dash, R.id.navigation_item1, ProjectFragment.class);
    tile(page, "Export");
    grantAllFilesAccess(); // the user grants file access in the system settings
    return start(nextStarted(dash));
  }

  /** Clicks a format tile, waits for the file, accepts the proposed name; returns the file's text. */
  private String export(ExportActivity ex, String format, Integer variant) throws Exception {
    DialogFragment sheet = produce(ex, format, variant);
    File f = new File(ExportHelper.Companion.getURI_TO_SHARE());
    assertTrue(f.getPath(), f.isFile());
    String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
    sheet.dismiss();
    idle(200);
    return text;
  }

  /** Clicks a format tile, waits for the file, accepts the proposed name; returns the share sheet then offered. */
  private DialogFragment produce(ExportActivity ex, String format, Integer variant) {
    row(view(ex, R.id.export_rv), format).performClick();
    idle(300);
    if (variant != null) {
      DialogFragment chooser = (DialogFragment) ex.getSupportFragmentManager().getFragments().stream()
          .filter(f -> f instanceof DialogFragment && f.isVisible()).reduce((a, b) -> b).get();
      chooser.requireView().findViewById(variant).performClick();
      idle(300);
    }
    try {
      waitUntil(format + " file", () -> !ExportHelper.Companion.getURI_TO_SHARE().isEmpty()
          && !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
          && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // the file-name dialog
    } catch (AssertionError e) {
      throw new AssertionError(e.getMessage() + " toast=" + toast() + " uri=" + ExportHelper.Companion.getURI_TO_SHARE()
          + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " frags=" + ex.getSupportFragmentManager().getFragments());
    }
    dialogButton(DialogInterface.BUTTON_POSITIVE);
    // the produced file is offered for sharing
    DialogFragment sheet = (DialogFragment) ex.getSupportFragmentManager().findFragmentByTag("FRAG_SHARE_DRAFT");
    assertNotNull(sheet);
    return sheet;
  }

  @Test
  public void exportFilteredPointsAsCsvKmlAndGeoJson() throws Exception {
    FragmentActivity dash = dashboard();
    String db = newProjectWithBundledGeoid("Exp", "UTM39N");
    addPoint(db, "P1", "CP", "500000", "3950674.9011", "1200");
    ExportActivity ex = exportScreen(dash);

    // only surveyed points: the hand-typed one is filtered out
    ((CheckBox) view(ex, R.id.export_all_check)).setChecked(false);
    ((CheckBox) view(ex, R.id.check_survey_point)).setChecked(true);
    ((CheckBox) view(ex, R.id.check_input_point)).setChecked(false);
    ((CheckBox) view(ex, R.id.check_calculate_point)).setChecked(false);
    ((CheckBox) view(ex, R.id.check_import_point)).setChecked(false);
    row(view(ex, R.id.export_rv), "KML").performClick();
    idle(300);
    assertEquals(ctx.getString(R.string.there_are_no_points_in_your_search_filter), toast());
    ((CheckBox) view(ex, R.id.check_input_point)).setChecked(true);

    String csv = export(ex, "CSV File", R.id.action_export_csv_full);
    String[] lines = csv.split("\n");
    assertTrue(lines[0], lines[0].startsWith("P,E,N,LAT,LNG,Ellipsoid_Height,"));
    List<String> head = List.of(lines[0].split(","));
    String[] p1 = lines[1].split(",");
    assertEquals("P1", p1[0]);
    assertEquals(500000.0, Double.parseDouble(p1[head.indexOf("E")]), 1e-3);
    assertEquals(3950674.9011, Double.parseDouble(p1[head.indexOf("N")]), 1e-3);
    assertEquals(15.3, Double.parseDouble(p1[head.indexOf("Geoid_Height")]), 1e-3);
    assertEquals(1184.7, Double.parseDouble(p1[head.indexOf("Orthometric_Height")]), 1e-3);

    String kml = export(ex, "KML", null);
    assertTrue(kml, kml.contains("<kml") && kml.contains("P1"));
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("<coordinates>\\s*([-\\d.]+),([-\\d.]+)").matcher(kml);
    assertTrue(kml, m.find());
    assertEquals(51.0, Double.parseDouble(m.group(1)), 1e-6);
    assertEquals(35.7, Double.parseDouble(m.group(2)), 1e-6);

    String json = export(ex, "GeoJson", null);
    assertTrue(json, json.contains("FeatureCollection") && json.contains("P1"));
  }

  /** The shapefile (zipped) holds only the points the filter selects: the imported P2, not P1 typed in by hand. */
  @Test
  public void shapefileHoldsTheFilteredPointsOnly() throws Exception {
    FragmentActivity dash = dashboard();
    String db = newProject("Shp", "UTM39N");
    addPoint(db, "P1", "CP", "500000", "3950674.9011", "1200");
    com.solmevio.hctracker.provider.DbHelper.AddPointsList2(ctx, db,
        List.of(new com.solmevio.hctracker.Point("P2", "500100", "3950674.9011", "1200")), "Imported");
    ExportActivity ex = exportScreen(dash);
    ((CheckBox) view(ex, R.id.export_all_check)).setChecked(false);
    ((CheckBox) view(ex, R.id.check_survey_point)).setChecked(false);
    ((CheckBox) view(ex, R.id.check_input_point)).setChecked(false);
    ((CheckBox) view(ex, R.id.check_calculate_point)).setChecked(false);
    ((CheckBox) view(ex, R.id.check_import_point)).setChecked(true);
    produce(ex, "Shape File", null);
    java.util.Map<String, byte[]> parts = new java.util.HashMap<>();
    try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(
        new java.io.FileInputStream(ExportHelper.Companion.getURI_TO_SHARE()))) {
      for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) parts.put(e.getName().replaceAll(".*\\.", ""), zip.readAllBytes());
    }
    assertEquals(100 + 8, parts.get("shx").length); // the header and one record
    String dbf = new String(parts.get("dbf"), StandardCharsets.ISO_8859_1);
    assertTrue(dbf, dbf.contains("P2") && !dbf.contains("P1"));
  }

  /**
   * "share" on the sheet offered for a produced file starts the system chooser for an ACTION_SEND of that
   * file as a content URI of the app's file provider, which reads back the file's bytes.
   */
  @Test
  public void shareTheProducedFile() throws Exception {
    FragmentActivity dash = dashboard();
    addPoint(newProject("Shr", "UTM39N"), "P1", "CP", "500000", "3950674.9011", "1200");
    ExportActivity ex = exportScreen(dash);
    ((CheckBox) view(ex, R.id.export_all_check)).setChecked(true);
    DialogFragment sheet = produce(ex, "KML", null);
    File file = new File(ExportHelper.Companion.getURI_TO_SHARE());
    sheet.requireView().findViewById(R.id.btn_share).performClick();
    Intent chooser = nextStarted(ex);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("*/*", send.getType());
    android.net.Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content", uri.getScheme());
    assertEquals("com.solmevio.hctracker", uri.getAuthority());
    try (java.io.InputStream in = ctx.getContentResolver().openInputStream(uri)) {
      assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
    }
  }

  /**
   * P,E,N exported with the average UTM scale factor. S1 (500000, 4000000) and S2 (500000, 4000200), both
   * at height 0 on the central meridian, have point scale k0 = 0.9996 (and R/(R+h) = 1): the mean point (500000,
   * 4000100) stays and each point's 100 m from it becomes 100 / 0.9996 = 100.0400 m, so N = 3999999.9600 and
   * 4000200.0400. A factor "at a point" with no point chosen is refused.
   */
  @Test
  public void exportWithTheAverageScaleFactor() throws Exception {
    FragmentActivity dash = dashboard();
    String db = newProject("Csf", "UTM39N");
    addPoint(db, "S1", "CP", "500000", "4000000", "0");
    addPoint(db, "S2", "CP", "500000", "4000200", "0");
    ExportActivity ex = exportScreen(dash);
    ((CheckBox) view(ex, R.id.export_all_check)).setChecked(true);
    row(view(ex, R.id.export_rv), "CSV File").performClick();
    idle(300);
    DialogFragment chooser = (DialogFragment) ex.getSupportFragmentManager().findFragmentByTag("FRAG_CHOOSE_CSV");
    assertNotNull("csv chooser; toast " + toast(), chooser);
    ((CheckBox) chooser.requireView().findViewById(R.id.check_apply_scale_csv)).setChecked(true);
    chooser.requireView().findViewById(R.id.action_export_csv_P_E_N).performClick();
    idle(300);
    com.solmevio.hctracker.activities.ui.export.ScaleFactorOnUtmActivity sf = start(nextStarted(ex));

    android.widget.Spinner type = view(sf, R.id.spinner_type_scale);
    System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the listener hears it, as on a device
    try {
      type.setSelection(1);
      idle(100);
      click(sf, R.id.btn_export);
      assertEquals("Point is not selected", toast());
      type.setSelection(0);
      idle(100);
    } finally {
      System.clearProperty("robolectric.useRealSpinnerSelection");
    }
    click(sf, R.id.btn_export);
    waitUntil("file-name dialog", () -> !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
        && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    dialogButton(DialogInterface.BUTTON_POSITIVE);
    String[] lines = new String(Files.readAllBytes(new File(ExportHelper.Companion.getURI_TO_SHARE()).toPath()),
        StandardCharsets.ISO_8859_1).split("\n");
    assertEquals("P,CSF_Modified_E,CSF_Modified_N", lines[0]);
    for (String line : List.of(lines).subList(1, lines.length)) {
      String[] c = line.split(",");
      assertEquals(500000.0, Double.parseDouble(c[1]), 1e-3);
      assertEquals(c[0].equals("S1") ? 3999999.96 : 4000200.04, Double.parseDouble(c[2]), 1e-3);
    }
    assertEquals(3, lines.length);
    assertEquals("0.99960000", android.preference.PreferenceManager.getDefaultSharedPreferences(ctx).getString("SFm", null));
  }
}
