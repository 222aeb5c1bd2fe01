/*
 * Robolectric test: a point is added to a new project, the Cloud tile's guide dialog is closed,
 * then the sync screen is opened with a receiver serial and the project's row is tapped. It then
 * waits for the SyncHost stub to receive one upload and checks the form field, the file name and
 * the zip's shapefile entries. up() starts both stub servers and points the app at them through
 * system properties. down() stops them and clears those properties.
 */
package com.solmevio.hctracker.projects;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.projects.Field.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.dashboard.ProjectFragment;
import com.solmevio.hctracker.activities.ui.project.AddPointActivity;
import com.solmevio.hctracker.activities.ui.sync.SyncActivity;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;
import stubs.sync.SyncHost;

/** A project uploaded to the sync host as a zipped shapefile. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
  private BackendServer backend;
  private SyncHost sync;
  private final Context ctx = RuntimeEnvironment.getApplication();

  @Before
  public void up() throws Exception {
    backend = BackendServer.start(0);
    sync = SyncHost.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    // Port 0 lets the host pick a port, so the URL is built from the port it reports.
    System.setProperty("hctracker.syncUrl", "http://127.0.0.1:" + sync.port() + "/");
  }

  @After
  public void down() {
    backend.stop();
    sync.stop();
    System.clearProperty("hctracker.baseUrl");
    System.clearProperty("hctracker.syncUrl");
  }

  @Test
  public void projectIsUploadedToTheSyncHost() throws Exception {
    FragmentActivity dash = dashboard();
    // The returned name is used both as PROJECT_NAME for the new point and as the row text tapped
    // on the sync screen.
    String db = newProject("Cloudy", "UTM39N");
    Intent toAdd = new Intent(ctx, AddPointActivity.class).putExtra("PROJECT_NAME", db).putExtra("ACTIVITY_NAME", "TableFragment");
    Activity add = start(toAdd);
    type(add, R.id.et_name, "S1");
    type(add, R.id.et_easting, "500000");
    type(add, R.id.et_northing, "3950000");
    click(add, R.id.btn_add_point);

    // the Cloud tile shows its guide
    Fragment page = tab(dash, R.id.navigation_item1, ProjectFragment.class);
    tile(page, "Cloud");
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();

    // the upload screen, with the intent the Project tab builds for it (serial number of the receiver)
    SyncActivity s = start(new Intent(ctx, SyncActivity.class).putExtra("ACTIVITY_NAME", "ProjectFragment").putExtra("SERIAL_NO", "SN1234"));
    row(view(s, R.id.sync_rv), db).performClick();
    // Polls the host until exactly one upload has arrived; a second upload would keep this
    // condition false.
    waitUntil("upload received", () -> sync.uploads().size() == 1);
    SyncHost.Upload up = sync.uploads().get(0);
    assertEquals("shpfile", up.fileField());
    // The name joins the serial, project name and coordinate system with the separator shown, so
    // SN1234, Cloudy and UTM39N give this string.
    assertEquals("SN1234#265#Cloudy#265#UTM39N.zip", up.fileName());
    List<String> names = new ArrayList<>();
    try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(up.bytes()))) {
      // Only entry names are read; the entries' contents are not checked.
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) names.add(e.getName());
    }
    // The list is passed as the failure message, so a failing run shows which entries the zip
    // held.
    assertTrue(names.toString(), names.contains("Cloudy.shp") && names.contains("Cloudy.dbf") && names.contains("Cloudy.prj"));
  }
}
