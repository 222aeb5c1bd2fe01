package com.solmevio.hctracker.projects;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.projects.Field.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.Project2Activity;
import com.solmevio.hctracker.activities.ui.dashboard.ProjectFragment;
import com.solmevio.hctracker.activities.ui.bubble.Bubble;
import com.solmevio.hctracker.activities.ui.bubble.DrawBubbleActivity;
import com.solmevio.hctracker.activities.ui.project.AddProjectActivity;
import com.solmevio.hctracker.activities.ui.project.EditProjectActivity;
import com.solmevio.hctracker.activities.ui.project.GeoidActivity;
import com.solmevio.hctracker.activities.ui.project.ProjectDetailActivity;
import com.solmevio.hctracker.activities.ui.project.ProjectListActivity;
import com.solmevio.hctracker.provider.DbHelper;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/** Create, list/search/default/delete, edit and view a survey project, reached from the Project tab. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
  private BackendServer backend;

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

  private ProjectListActivity projectList(FragmentActivity dash) {
    Fragment page = tab(dash, R.id.navigation_item1, ProjectFragment.class);
    tile(page, "Project");
    Intent toList = nextStarted(dash);
    assertEquals(ProjectListActivity.class.getName(), toList.getComponent().getClassName());
    return start(toList);
  }

  /** Name, UTM zone and the bundled geoid on the add-project screen -> a project database that is the default. */
  @Test
  public void createProjectWithZoneAndBundledGeoid() throws Exception {
    FragmentActivity dash = dashboard();
    ProjectListActivity list = projectList(dash);
    click(list, R.id.fab_add_project);
    click(list, R.id.fab_add_project);
    Intent toAdd = nextStarted(list);
    AddProjectActivity add = start(toAdd);
    type(add, R.id.et_project_name, "Site A");
    zone(add, "UTM39N");

    click(add, R.id.tv_geoid_value);
    Intent toGeoid = nextStarted(add);
    GeoidActivity geoid = start(toGeoid);
    ((SwitchCompat) view(geoid, R.id.geoid_switch)).setChecked(true);
    ((SwitchCompat) view(geoid, R.id.hiro_geoid_switch)).setChecked(true);
    click(geoid, R.id.ok_geoid);
    result(add, toGeoid, geoid);
    assertEquals("irg2018", ((TextView) view(add, R.id.tv_geoid_value)).getText().toString());

    click(add, R.id.btn_create_project);
    waitUntil("project created", add::isFinishing);

    android.content.Context ctx = RuntimeEnvironment.getApplication();
    assertEquals("Site A.sqlite", PreferenceManager.getDefaultSharedPreferences(ctx).getString("dws", null));
    assertEquals("UTM39N", DbHelper.getUtmProjectionZone(ctx, "Site A.sqlite"));
    kotlin.Triple<Integer, String, Integer> g = DbHelper.getGeoid(ctx, "Site A.sqlite");
    assertEquals(Integer.valueOf(1), g.getFirst());
    assertEquals(Integer.valueOf(1), g.getThird());
    // the bundled grid was copied where the app reads it
    byte[] copied = Files.readAllBytes(new File(ctx.getFilesDir(), "Geoid/irg2018.GGF").toPath());
    assertEquals(146 + 17 * 22 * 4, copied.length);
  }

  /** The add-project screen refuses an empty name, an unselected projection and a name already taken, whose settings stay. */
  @Test
  public void addProjectChecksNameZoneAndDuplicates() {
    dashboard();
    String existing = newProject("Dup", "UTM39N");
    android.content.Context ctx = RuntimeEnvironment.getApplication();
    Activity add = start(new Intent(ctx, AddProjectActivity.class));
    zone(add, "UTM01N"); // the first entry counts as "not selected"
    type(add, R.id.et_project_name, "Other");
    click(add, R.id.btn_create_project);
    assertEquals("Projection is not selected!", toast());
    zone(add, "UTM39N");
    type(add, R.id.et_project_name, "");
    click(add, R.id.btn_create_project);
    assertEquals("Project name could not be empty", toast());
    type(add, R.id.et_project_name, "Dup");
    ((TextView) view(add, R.id.tv_code_list_value)).setText("Survey"); // a code list picked for the new one
    click(add, R.id.btn_create_project);
    assertEquals("Project exists already", toast());
    assertFalse(add.isFinishing());
    assertTrue(DbHelper.getAllDatabases(ctx).contains(existing));
    assertNull(PreferenceManager.getDefaultSharedPreferences(ctx).getString(existing + "-codelist", null));
  }

  /**
   * The old project screen: its new-project dialog makes nothing current when a step fails (UTM01N, its first zone,
   * is none of the four it has a system for), makes a UTM39N project current, and the export button shares its file.
   * Opened again, it lists the projects for its buttons.
   */
  @Test
  public void oldProjectScreenCreatesAndSharesAProject() {
    android.content.Context ctx = RuntimeEnvironment.getApplication();
    Project2Activity old = start(new Intent(ctx, Project2Activity.class));
    click(old, R.id.fab);
    View dialog = old.getSupportFragmentManager().findFragmentByTag("fragment_alert").requireView();
    ((TextView) dialog.findViewById(R.id.project_name)).setText("Old1");
    dialog.findViewById(R.id.btn_add_project).performClick();
    waitUntil("creation failed", () -> "Project creation failed".equals(toast()));
    assertNull(PreferenceManager.getDefaultSharedPreferences(ctx).getString("dws", null));

    ((android.widget.Spinner) dialog.findViewById(R.id.spinner_projection)).setSelection(38); // UTM39N
    ((TextView) dialog.findViewById(R.id.project_name)).setText("Old2");
    dialog.findViewById(R.id.btn_add_project).performClick();
    waitUntil("created", () -> "Old2.sqlite".equals(
        PreferenceManager.getDefaultSharedPreferences(ctx).getString("dws", null)));
    idle(1100); // the dialog closes and the screen lists the projects
    freshFileProviderRoots(); // before and after, as this test's folders lie elsewhere
    click(old, R.id.export_database);
    freshFileProviderRoots();
    Intent send = nextStarted(old).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("content://com.solmevio.hctracker/databases/Old2.sqlite",
        send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

    // the dialog closed before the creation ends: the project is still made current
    click(old, R.id.fab);
    androidx.fragment.app.DialogFragment again =
        (androidx.fragment.app.DialogFragment) old.getSupportFragmentManager().findFragmentByTag("fragment_alert");
    ((android.widget.Spinner) again.requireView().findViewById(R.id.spinner_projection)).setSelection(38);
    ((TextView) again.requireView().findViewById(R.id.project_name)).setText("Old3");
    again.requireView().findViewById(R.id.btn_add_project).performClick();
    again.requireDialog().cancel();
    waitUntil("created after close", () -> "Old3.sqlite".equals(
        PreferenceManager.getDefaultSharedPreferences(ctx).getString("dws", null)));
    idle(1100);

    // opened again, no project created: the list holds the projects, the current one chosen
    Project2Activity reopened = start(new Intent(ctx, Project2Activity.class));
    click(reopened, R.id.show_records);
    assertEquals("Old3.sqlite", nextStarted(reopened).getStringExtra("db"));
  }

  /** The list shows the projects, search narrows it, set-default and delete act on the long-pressed one. */
  @Test
  public void listSearchSetDefaultAndDeleteProjects() {
    FragmentActivity dash = dashboard();
    newProject("Alpha", "UTM39N");
    newProject("Beta", "UTM40N"); // the last created is the default
    android.content.Context ctx = RuntimeEnvironment.getApplication();
    ProjectListActivity list = projectList(dash);
    RecyclerView rv = view(list, R.id.rv_project_list);
    assertEquals(2, rv.getAdapter().getItemCount());

    // search
    androidx.appcompat.widget.Toolbar bar = view(list, R.id.toolbar);
    androidx.appcompat.widget.SearchView search =
        (androidx.appcompat.widget.SearchView) bar.getMenu().findItem(R.id.menu_search).getActionView();
    search.setQuery("alp", false);
    idle(200);
    assertEquals(1, rv.getAdapter().getItemCount());
    search.setQuery("zzz", false);
    idle(200);
    assertEquals("No data found", toast());
    search.setQuery("", false);
    idle(200);

    // long-press Alpha, tick and untick Beta -> set as default acts on Alpha
    row(rv, "Alpha.sqlite").performLongClick();
    row(rv, "Beta.sqlite").performClick();
    row(rv, "Beta.sqlite").performClick();
    actionMenu(list, R.id.action_set_default_project);
    assertEquals("Alpha.sqlite", DbHelper.getDefaultDatabase(ctx));

    // the default one cannot be deleted
    row(rv, "Alpha.sqlite").performLongClick();
    actionMenu(list, R.id.action_delete_project);
    dialogButton(DialogInterface.BUTTON_POSITIVE);
    assertEquals("You can't delete default project", toast());
    assertTrue(DbHelper.getAllDatabases(ctx).contains("Alpha.sqlite"));

    // another one can
    row(rv, "Beta.sqlite").performLongClick();
    actionMenu(list, R.id.action_delete_project);
    dialogButton(DialogInterface.BUTTON_POSITIVE);
    assertFalse(DbHelper.getAllDatabases(ctx).contains("Beta.sqlite"));
    assertEquals(1, rv.getAdapter().getItemCount());
  }

  /**
   * The zone changed on the edit screen (opened from the details, then recreated) is stored and shown; the
   * geoid is loaded.
   */
  @Test
  public void editProjectZone() {
    FragmentActivity dash = dashboard();
    String db = newProjectWithBundledGeoid("Ed", "UTM39N");
    ProjectListActivity list = projectList(dash);
    row(view(list, R.id.rv_project_list), db).performClick();
    idle(200);
    ProjectDetailActivity d = start(nextStarted(list));
    click(d, R.id.edit_project);
    Intent toEdit = nextStarted(d);
    // recreated (as on a turn): the restored spinner reports its zone before it has a view for it
    org.robolectric.android.controller.ActivityController<EditProjectActivity> screen =
        org.robolectric.Robolectric.buildActivity(EditProjectActivity.class, toEdit).setup().visible();
    screen.recreate();
    idle(100);
    EditProjectActivity edit = screen.get();
    zone(edit, "UTM40N");
    click(edit, R.id.btn_save);
    waitUntil("saved", edit::isFinishing);
    android.content.Context ctx = RuntimeEnvironment.getApplication();
    assertEquals("UTM40N", DbHelper.getUtmProjectionZone(ctx, db));
    assertEquals("irg2018", shadowOf(edit).getResultIntent().getStringExtra("GEOID_NAME"));
    assertTrue(com.solmevio.hctracker.App.isGeoidLoaded());
    result(d, toEdit, edit);
    assertEquals("40", ((TextView) view(d, R.id.project_detail_zone)).getText().toString());
  }

  /**
   * The Project tab's handler opens the level ("Datum"; its tile is not in the grid); a receiver IMU reading
   * of roll 2 and pitch -3 degrees puts the bubble 2 steps right and 3 steps up of the centre, a step being a tenth
   * of the shorter half-side: on a 400 x 600 view, centre (200, 300), step 20 -> (240, 240).
   */
  @Test
  public void levelBubbleFollowsTheImu() {
    FragmentActivity dash = dashboard();
    ProjectFragment page = (ProjectFragment) tab(dash, R.id.navigation_item1, ProjectFragment.class);
    page.onDashIconClick("Datum");
    idle(100);
    DrawBubbleActivity level = start(nextStarted(dash));
    Bubble bubble = view(level, R.id.bubble);
    bubble.layout(0, 0, 400, 600);
    android.graphics.Canvas canvas = new android.graphics.Canvas(
        android.graphics.Bitmap.createBitmap(400, 600, android.graphics.Bitmap.Config.ARGB_8888));
    bubble.draw(canvas);
    org.robolectric.shadows.ShadowCanvas drawn = org.robolectric.shadow.api.Shadow.extract(canvas);
    int before = drawn.getCirclePaintHistoryCount();
    org.greenrobot.eventbus.EventBus.getDefault().post(new com.solmevio.hctracker.Events.ImuData(2f, -3f, 0f));
    idle(100);
    bubble.draw(canvas); // the redraw that invalidate() asks for: rings, then the bubble on top
    assertTrue(drawn.getCirclePaintHistoryCount() > before);
    org.robolectric.shadows.ShadowCanvas.CirclePaintHistoryEvent dot = drawn.getDrawnCircle(drawn.getCirclePaintHistoryCount() - 1);
    assertEquals(240f, dot.centerX, 1e-3);
    assertEquals(240f, dot.centerY, 1e-3);

    // tilted beyond the outer ring (radius 3/5 x 200 = 120, i.e. 6 steps): the redraw has the rings and no bubble
    int inside = drawn.getCirclePaintHistoryCount();
    org.greenrobot.eventbus.EventBus.getDefault().post(new com.solmevio.hctracker.Events.ImuData(9f, 0f, 0f));
    idle(100);
    bubble.draw(canvas);
    assertEquals(inside + 2, drawn.getCirclePaintHistoryCount());

    // a square view gets its rings too: outer radius 3/5 x 150 = 90
    bubble.layout(0, 0, 300, 300);
    bubble.draw(canvas);
    assertEquals(90f, drawn.getDrawnCircle(drawn.getCirclePaintHistoryCount() - 2).radius, 1e-3);
  }
}
