package com.solmevio.hctracker.projects;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.projects.Field.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.evrencoskun.tableview.TableView;
import com.solmevio.hctracker.GisPoint;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.TableActivity;
import com.solmevio.hctracker.activities.ui.dashboard.ProjectFragment;
import com.solmevio.hctracker.activities.ui.project.PointDetailActivity;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.provider.SpatiAtlasDatabase;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/** A point opened from the points table, given a photo taken with the camera, drawn on, and edited. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real image decoding and drawing
public class PhotoTest {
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

  /** A small real JPEG, as a camera app writes it. */
  private static byte[] jpeg() throws Exception {
    java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16, 12, java.awt.image.BufferedImage.TYPE_INT_RGB);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    javax.imageio.ImageIO.write(img, "jpg", out);
    return out.toByteArray();
  }

  private static View drawingView(View root) {
    if (root.getClass().getSimpleName().equals("DrawingView")) return root;
    if (root instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) root;
      for (int i = 0; i < g.getChildCount(); i++) {
        View v = drawingView(g.getChildAt(i));
        if (v != null) return v;
      }
    }
    return null;
  }

  @Test
  public void pointEditedAndPhotographed() throws Exception {
    FragmentActivity dash = dashboard();
    String db = newProject("Pho", "UTM39N");
    addPoint(db, "P1", "CP", "500000", "3950000", "10");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    // as on a device, the public folders (Download, ...) lie on the shared storage volume
    org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());

    Fragment page = tab(dash, R.id.navigation_item1, ProjectFragment.class);
    tile(page, "Project");
    Activity list = start(nextStarted(dash));
    row(view(list, R.id.rv_project_list), db).performClick();
    idle(200);
    Activity detail = start(nextStarted(list));
    click(detail, R.id.show_project_records);
    TableActivity t = start(nextStarted(detail));
    TableView tv = view(t, R.id.my_TableView);
    // the points are read on a background task; its row is laid out on a later frame than the one the load ends in
    waitUntil("points loaded", () -> view(t, R.id.progressBar).getVisibility() != View.VISIBLE
        && tv.getRowHeaderRecyclerView().getChildCount() == 1);
    tv.getRowHeaderRecyclerView().getChildAt(0).performClick();
    idle(200);
    click(t, R.id.more_fab);
    click(t, R.id.more_fab); // second press opens the selected point
    PointDetailActivity pd = start(nextStarted(t));
    assertEquals("P1", ((TextView) view(pd, R.id.et_name)).getText().toString());

    // the camera: it writes its picture to the address the app hands it and answers OK
    click(pd, R.id.img_camera);
    Intent toCamera = nextStarted(pd);
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());
    Uri out = toCamera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    assertEquals("external", out.getPathSegments().get(0)); // the provider's <external-path> root
    File target = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()));
    java.nio.file.Files.write(target.toPath(), jpeg());
    shadowOf(pd).receiveResult(toCamera, Activity.RESULT_OK, new Intent());
    idle(300);

    GisPoint p = DbHelper.getAllPoints(ctx, db).get(0);
    assertNotNull(p.img_name);
    assertTrue(p.img_name, p.img_name.endsWith("_P1.jpg"));
    File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Hiro/Picture/Pho/" + p.img_name);
    assertTrue(saved.getPath(), saved.isFile() && saved.length() > 0);
    assertEquals(View.VISIBLE, view(pd, R.id.ib_edit_photo).getVisibility());

    // draw a brush stroke on the photo and save it over the same file
    byte[] photoBefore = java.nio.file.Files.readAllBytes(saved.toPath());
    click(pd, R.id.ib_edit_photo);
    Intent toEditor = nextStarted(pd);
    assertEquals(saved.getPath(), toEditor.getStringExtra("path"));
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    Activity editor = start(toEditor);
    click(editor, R.id.btn_brush);
    assertEquals("Brush", ((TextView) view(editor, R.id.tv_current_feature)).getText().toString());
    View drawing = drawingView(view(editor, R.id.photoEditorView));
    long t0 = android.os.SystemClock.uptimeMillis();
    drawing.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, android.view.MotionEvent.ACTION_DOWN, 2, 2, 0));
    drawing.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + 10, android.view.MotionEvent.ACTION_MOVE, 10, 8, 0));
    drawing.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + 20, android.view.MotionEvent.ACTION_UP, 14, 10, 0));
    idle(100);
    click(editor, R.id.ib_save);
    waitUntil("photo saved", editor::isFinishing);
    assertEquals("Save image successfully", toast());
    assertFalse(java.util.Arrays.equals(photoBefore, java.nio.file.Files.readAllBytes(saved.toPath())));

    // an edit of the code is saved with OK
    type(pd, R.id.et_code, "TREE");
    click(pd, R.id.btn_ok);
    assertTrue(pd.isFinishing());
    assertEquals("TREE", DbHelper.getAllPoints(ctx, db).get(0).code);
  }

  /** A surveyed point handed in without a height ("null"), in a project using the geoid, opens and shows no orthometric height. */
  @Test
  public void surveyedPointWithoutHeightOpens() {
    dashboard();
    String db = newProjectWithBundledGeoid("NoH", "UTM39N");
    GisPoint p = measuredPoint(db);
    p.altitude = "null"; // and no receiver height (gps_alt)
    Activity pd = start(new Intent(ctx, PointDetailActivity.class).putExtra("project", db).putExtra("point", (android.os.Parcelable) p));
    assertEquals("null", ((TextView) view(pd, R.id.tv_ortho_height)).getText().toString());
  }

  /** A surveyed point without a receiver height (gps_alt) keeps its stored height in its geometry when saved. */
  @Test
  public void surveyedPointWithoutReceiverHeightKeepsItsHeightOnSave() {
    dashboard();
    String db = newProject("KeepZ", "UTM39N");
    GisPoint p = measuredPoint(db);
    Activity pd = start(new Intent(ctx, PointDetailActivity.class).putExtra("project", db).putExtra("point", (android.os.Parcelable) p));
    type(pd, R.id.et_code, "TREE");
    click(pd, R.id.btn_ok);
    assertTrue(pd.isFinishing());
    SpatiAtlasDatabase helper = new SpatiAtlasDatabase(ctx, db);
    try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT Z(geometry), altitude, code FROM Point", null)) {
      assertTrue(c.moveToFirst());
      assertEquals("TREE", c.getString(2));
      assertEquals(10.0, Double.parseDouble(c.getString(1)), 1e-9);
      assertEquals(10.0, c.getDouble(0), 1e-9);
    } finally {
      helper.close();
    }
  }

  /** Point P1 at height 10 in the project, as the receiver surveyed it (Measured, 1.800 m pole), with the camera allowed. */
  private GisPoint measuredPoint(String db) {
    addPoint(db, "P1", "CP", "500000", "3950000", "10");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    GisPoint p = DbHelper.getPointById(ctx, db, DbHelper.getAllPoints(ctx, db).get(0).id);
    p.type = "Measured";
    p.antenna_heigth = "1.800";
    p.hrms = "0.010";
    p.vrms = "0.020";
    return p;
  }
}
