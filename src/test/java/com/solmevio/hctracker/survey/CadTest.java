package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.survey.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.cadMapping.DXFFileProcessor;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.provider.SpatiAtlasDatabase;
import com.solmevio.hctracker.utils.CoordinateConversion;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;

/**
 * CAD mapping: the Survey tab's "Cad Mapping" tile on a project in UTM 39N; shapes are drawn with
 * the draw tool, each vertex a map tap whose coordinate is typed in the modify-coordinate dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CadTest {
  private BackendServer backend;
  private FragmentActivity dashboard;
  private Fragment cad;

  @Before
  public void toCadMap() {
    backend = BackendServer.start(0);
    dashboard = dashboard(backend);
    createProject(dashboard, "cad", "UTM39N");
    bottomTab(dashboard, R.id.navigation_item3);
    tile(dashboard, R.id.third_rv, "Cad Mapping");
    cad = dashboard.getSupportFragmentManager().findFragmentByTag("CadMapping");
    assertNotNull("CAD map", cad);
  }

  @After
  public void stop() {
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
  }

  // A line from (500000, 4000000) to (500100, 4000100), then a polygon on (500000, 4000000), (500100, 4000000),
  // (500100, 4000100): the draws table holds a LineString of the two typed vertices and a Polygon whose ring
  // is closed on its first vertex (four vertices), both on layer "0".
  @Test
  public void drawALineAndAPolygonFromTypedVertices() {
    draw(R.id.action_draw_line, new double[][] {{500000, 4000000}, {500100, 4000100}});
    draw(R.id.action_draw_polygon, new double[][] {{500000, 4000000}, {500100, 4000000}, {500100, 4000100}});

    List<String[]> rows = draws();
    assertEquals(2, rows.size());
    assertEquals("LineString", rows.get(0)[0]);
    assertEquals("0", rows.get(0)[1]);
    assertVertices(rows.get(0)[2], new double[][] {{500000, 4000000}, {500100, 4000100}});
    assertEquals("Polygon", rows.get(1)[0]);
    assertVertices(rows.get(1)[2],
        new double[][] {{500000, 4000000}, {500100, 4000000}, {500100, 4000100}, {500000, 4000000}});
  }

  // A drawn line (500000, 4000000) -> (500100, 4000100) exported from the layer manager: first with no
  // file name (refused), then as "plan": plan.dxf holds it on layer H_POLYLINE as a POLYLINE whose two VERTEXes are
  // the typed UTM 39N coordinates (the export transforms to the project's zone).
  @Test
  public void exportTheDrawingToDxfAndReadTheFileBack() throws Exception {
    draw(R.id.action_draw_line, new double[][] {{500000, 4000000}, {500100, 4000100}});
    clickTool(3); // FAB_IMPORT opens the layer manager
    DialogFragment layers = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("DXF_LAYER_FRAGMENT");
    assertNotNull("layer manager", layers);
    layers.requireView().findViewById(R.id.btn_export).performClick();
    idle(300);
    DialogFragment export = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("EXPORT_DXF_TAG");
    assertNotNull("export dialog", export);
    // the device has shared storage, and the user granted all-files access (Settings)
    org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard").toPath());
    org.robolectric.Shadows.shadowOf((android.app.AppOpsManager) dashboard.getSystemService(android.content.Context.APP_OPS_SERVICE))
        .setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), dashboard.getPackageName(),
            android.app.AppOpsManager.MODE_ALLOWED);
    export.requireView().findViewById(R.id.btn_export).performClick();
    idle(100);
    assertEquals("\u0651File name can't be empty!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

    ((EditText) export.requireView().findViewById(R.id.et_file_name)).setText("plan");
    export.requireView().findViewById(R.id.btn_export).performClick();
    idle(300);
    String path = com.solmevio.hctracker.activities.ui.export.ExportHelper.Companion.getURI_TO_SHARE();
    assertTrue(path, path.endsWith("plan.dxf"));
    List<String> lines = java.nio.file.Files.readAllLines(new java.io.File(path).toPath());
    List<double[]> vertices = new ArrayList<>();
    String layer = null;
    for (int i = 0; i + 1 < lines.size(); i += 2) {
      String code = lines.get(i).trim(), value = lines.get(i + 1).trim();
      if (code.equals("0") && value.equals("POLYLINE")) layer = "";
      if (layer != null && code.equals("8") && layer.isEmpty()) layer = value;
      if (code.equals("0") && value.equals("VERTEX")) vertices.add(new double[2]);
      if (!vertices.isEmpty() && code.equals("10")) vertices.get(vertices.size() - 1)[0] = Double.parseDouble(value);
      if (!vertices.isEmpty() && code.equals("20")) vertices.get(vertices.size() - 1)[1] = Double.parseDouble(value);
    }
    assertEquals("H_POLYLINE", layer);
    assertEquals(2, vertices.size());
    assertEquals(500000, vertices.get(0)[0], 0.01);
    assertEquals(4000000, vertices.get(0)[1], 0.01);
    assertEquals(500100, vertices.get(1)[0], 0.01);
    assertEquals(4000100, vertices.get(1)[1], 0.01);
  }

  // The exported file's rewrite takes whole lines only: layer "RELAY" stays, a layer line "ELA" becomes
  // H_POLYLINE.
  @Test
  public void dxfRewriteKeepsLayerNamesHoldingTheLetters() throws Exception {
    File dxf = new File(Files.createTempDirectory("dxf").toFile(), "plan.dxf");
    Files.write(dxf.toPath(), Arrays.asList("  8", "RELAY", "  8", "ELA"));
    assertTrue(DXFFileProcessor.Companion.processDXFFile(dxf.getPath()));
    assertEquals(Arrays.asList("  8", "RELAY", "  8", "H_POLYLINE"), Files.readAllLines(dxf.toPath()));
  }

  // Importing "A.dxf" (a one-letter name) goes through a copy to temp.dxf; with a temp.dxf already in the folder the
  // copy fails, and that other file is not handed on to be imported and removed.
  @Test
  public void oneLetterImportBesideATempFileImportsNothing() throws Exception {
    File dir = Files.createTempDirectory("dxf").toFile();
    Files.write(new File(dir, "temp.dxf").toPath(), Arrays.asList("other"));
    Files.write(new File(dir, "A.dxf").toPath(), Arrays.asList("picked"));
    assertNull(DXFFileProcessor.Companion.renameOneCharacterFiles(new File(dir, "A.dxf").getPath()));
  }

  // Layers. After a drawing the project has layer "0". The layer manager's New refuses an empty name and
  // a name already taken ("0"); "roads" is added and stored in the project's layer list beside "0".
  @Test
  public void newLayerAddedRefusingEmptyAndDuplicateNames() {
    draw(R.id.action_draw_line, new double[][] {{500000, 4000000}, {500100, 4000100}});
    clickTool(3); // FAB_IMPORT opens the layer manager
    DialogFragment layers = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("DXF_LAYER_FRAGMENT");
    assertNotNull("layer manager", layers);
    String[][] tries = {{"", "layer name can't be empty!"}, {"0", "You can't set duplicated layer name!"},
        {"roads", "Layer added successfully"}};
    for (String[] t : tries) {
      layers.requireView().findViewById(R.id.btn_new).performClick();
      idle(300);
      DialogFragment create = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("CREATE_DXF_TAG");
      ((EditText) create.requireView().findViewById(R.id.et_layer_name)).setText(t[0]);
      create.requireView().findViewById(R.id.btn_submit).performClick();
      idle(300);
      assertEquals(t[1], org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
      if (create.isAdded()) create.dismiss();
      idle(100);
    }
    List<String> names = new ArrayList<>();
    for (com.solmevio.hctracker.activities.ui.cadMapping.DxfLayer l
        : com.solmevio.hctracker.activities.ui.cadMapping.DxfUtils.Companion.retrieveDxfListFromFile("cad.sqlite")) {
      names.add(l.getName());
    }
    assertEquals(java.util.Arrays.asList("0", "roads"), names);
  }

  private void draw(int item, double[][] vertices) {
    clickTool(2); // the tool list: FAB_SETTING, FAB_ARROW, FAB_DRAW, ...
    DialogFragment chooser = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("CHOOSE_DRAW_ITEM");
    assertNotNull("draw item chooser", chooser);
    chooser.requireView().findViewById(R.id.check_modify_coordinate).performClick();
    chooser.requireView().findViewById(item).performClick();
    idle(300);
    for (double[] v : vertices) typedVertex(v[0], v[1]);
    cad.requireView().findViewById(R.id.iv_submit_draw).performClick();
    idle(300);
    cad.requireView().findViewById(R.id.iv_close_draw).performClick();
    idle(300);
  }

  private void clickTool(int position) {
    RecyclerView tools = cad.requireView().findViewById(R.id.recycler_tools);
    tools.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    tools.layout(0, 0, 200, 1920);
    tools.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fab).performClick();
    idle(300);
  }

  /** Taps the middle of the map; with "modify coordinate" on, the tap opens the dialog where E/N are typed. */
  private void typedVertex(double e, double n) {
    View map = cad.requireView().findViewById(R.id.cad_map_view);
    float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
    MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
    map.dispatchTouchEvent(down);
    idle(50);
    map.dispatchTouchEvent(up);
    idle(500);
    DialogFragment modify = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("MODIFY_COORDINATE_FRAG");
    assertNotNull("modify-coordinate dialog after the tap", modify);
    View root = modify.requireView();
    ((EditText) root.findViewById(R.id.et_x)).setText(String.valueOf(e));
    ((EditText) root.findViewById(R.id.et_y)).setText(String.valueOf(n));
    idle(200);
    root.findViewById(R.id.btn_submit).performClick();
    idle(300);
  }

  /** type, layer and WKT of each drawn shape, in the order drawn. */
  private List<String[]> draws() {
    SpatiAtlasDatabase helper = new SpatiAtlasDatabase(dashboard, "cad.sqlite");
    List<String[]> rows = new ArrayList<>();
    try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT type, layer, AsText(geometry) FROM draws ORDER BY id", null)) {
      while (c.moveToNext()) rows.add(new String[] {c.getString(0), c.getString(1), c.getString(2)});
    }
    helper.close();
    return rows;
  }

  /** The stored vertices are longitude/latitude: back to UTM 39N through the app's own conversion. */
  private void assertVertices(String wkt, double[][] expected) {
    String[] coords = wkt.substring(wkt.indexOf('(')).replaceAll("[()]", "").split(",");
    assertEquals(wkt, expected.length, coords.length);
    for (int i = 0; i < expected.length; i++) {
      String[] xyz = coords[i].trim().split("\\s+");
      CoordinateConversion.UTM utm = DbHelper.getUtmPoint(dashboard, "cad.sqlite",
          Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), "UTM39N");
      assertEquals(wkt, expected[i][0], utm.getEasting(), 0.01);
      assertEquals(wkt, expected[i][1], utm.getNorthing(), 0.01);
    }
  }
}
