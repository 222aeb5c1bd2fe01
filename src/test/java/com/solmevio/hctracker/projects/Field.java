package com.solmevio.hctracker.projects;

import static com.solmevio.hctracker.Screens.*;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.SplashActivity2;
import org.robolectric.Robolectric;

/** The way in for this area's tests: log in as a user does, open the dashboard, a tab and a tile. */
final class Field {
  private Field() {}

  /** Launcher -> login as demo -> profile FAB -> the field dashboard (MainActivity4). */
  static FragmentActivity dashboard() {
    // A fresh install's store: the app's DataStore outlives a test in this JVM, so what an earlier test left in it (a
    // session of another test's backend, flags the dashboard acts on by itself) decided the way in; now every test
    // logs in as the demo user.
    signedOut();
    noReceiver();
    bindUartService();
    SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
    idle(2500);
    Intent next = nextStarted(splash);
    Activity profile;
    if (next.getComponent().getClassName().equals(com.solmevio.hctracker.server.ui.ProfileActivity.class.getName())) {
      profile = start(next); // the session of an earlier login in this process is still stored
    } else {
      Activity login = start(next);
      click(login, R.id.loginToAccountBtn);
      type(login, R.id.edtUsername, "demo");
      type(login, R.id.edtPass, "Demo1234");
      click(login, R.id.enterBtn);
      profile = start(nextStarted(login));
    }
    click(profile, R.id.mainFab);
    return start(nextStarted(profile));
  }

  /**
   * No receiver and no fix, as in a fresh app process: the tests of a run share the app's static receiver state, and
   * a fix left by an earlier test makes the add/edit-project screens compare its zone with the chosen one.
   */
  static void noReceiver() {
    com.solmevio.hctracker.App.isM20 = false;
    com.solmevio.hctracker.App.setEngineMode(com.solmevio.hctracker.MyUtils.EngineMode.EXTERNAL);
    com.solmevio.hctracker.App.binStatus = new no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus(false);
    com.solmevio.hctracker.App.latitude = 0;
    com.solmevio.hctracker.App.longitude = 0;
    com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic.IS_DEVICE_S22 = false;
    com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30 = false;
    com.solmevio.hctracker.Constants.GSM.INSTANCE.setGSM_ON(false);
    com.solmevio.hctracker.s22.Constants.GET_AGE_FIRST = false;
    try { // nor the S22 link object, which connects only on its first binding
      java.lang.reflect.Field link = com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic.class.getDeclaredField("instance");
      link.setAccessible(true);
      link.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** Clicks a bottom-navigation item of the dashboard and returns the page fragment it shows. */
  static Fragment tab(FragmentActivity dashboard, int navItem, Class<? extends Fragment> page) {
    BottomNavigationView nav = view(dashboard, R.id.dashboardBottomNavigation);
    nav.setSelectedItemId(navItem);
    idle(600);
    Fragment dash = dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    for (Fragment f : dash.getChildFragmentManager().getFragments()) {
      if (page.isInstance(f) && f.getView() != null) return f;
    }
    throw new AssertionError("no page " + page.getSimpleName());
  }

  /** Clicks the dashboard tile with this title on a tab page (its grid is filled 300 ms after creation). */
  static void tile(Fragment page, String title) {
    idle(400);
    RecyclerView rv = null;
    for (int id : new int[] {R.id.first_rv, R.id.third_rv, R.id.fourth_rv, R.id.fifth_rv}) if (rv == null) rv = page.requireView().findViewById(id);
    // scroll the grid until the tile shows, as the user does
    View hit = null;
    for (int i = 0; hit == null && i < rv.getAdapter().getItemCount(); i++) {
      rv.scrollToPosition(i);
      rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
      rv.layout(0, 0, 1080, 1800);
      hit = find(rv, title);
    }
    assertNotNull("tile " + title + " adapter=" + rv.getAdapter() + " children=" + rv.getChildCount() + " h=" + rv.getHeight()
        + " shown=" + rv.isShown(), hit);
    while (hit.getParent() != rv) hit = (View) hit.getParent();
    hit.performClick();
    idle(300);
  }

  /** The first view under root whose text is exactly text, or null. */
  static View find(View root, String text) {
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
    if (root instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) root;
      for (int i = 0; i < g.getChildCount(); i++) {
        View v = find(g.getChildAt(i), text);
        if (v != null) return v;
      }
    }
    return null;
  }

  /** Hands callee's result back to caller for the request it started with this intent, as the system does. */
  static void result(Activity caller, Intent request, Activity callee) {
    shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    idle(300);
  }

  /** Creates a project on the add-project screen (opened as the project list opens it): name, UTM zone, create. */
  static String newProject(String name, String zone) {
    android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
    Activity add = start(new Intent(ctx, com.solmevio.hctracker.activities.ui.project.AddProjectActivity.class));
    type(add, R.id.et_project_name, name);
    zone(add, zone);
    click(add, R.id.btn_create_project);
    waitUntil("project " + name + " created", add::isFinishing);
    return name + ".sqlite";
  }

  /** Creates a project that uses the bundled geoid (switched on in the geoid screen the add-project screen opens). */
  static String newProjectWithBundledGeoid(String name, String zone) {
    android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
    Activity add = start(new Intent(ctx, com.solmevio.hctracker.activities.ui.project.AddProjectActivity.class));
    type(add, R.id.et_project_name, name);
    zone(add, zone);
    click(add, R.id.tv_geoid_value);
    Intent toGeoid = nextStarted(add);
    Activity geoid = start(toGeoid);
    ((android.widget.CompoundButton) view(geoid, R.id.geoid_switch)).setChecked(true);
    ((android.widget.CompoundButton) view(geoid, R.id.hiro_geoid_switch)).setChecked(true);
    click(geoid, R.id.ok_geoid);
    result(add, toGeoid, geoid);
    click(add, R.id.btn_create_project);
    waitUntil("project " + name + " created", add::isFinishing);
    return name + ".sqlite";
  }

  /** Adds a point on the add-point screen, opened with the intent the points table builds. */
  static void addPoint(String db, String name, String code, String e, String n, String z) {
    android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
    Activity add = start(new Intent(ctx, com.solmevio.hctracker.activities.ui.project.AddPointActivity.class)
        .putExtra("PROJECT_NAME", db).putExtra("ACTIVITY_NAME", "TableFragment"));
    type(add, R.id.et_name, name);
    type(add, R.id.et_code, code);
    type(add, R.id.et_easting, e);
    type(add, R.id.et_northing, n);
    type(add, R.id.et_altitude, z);
    click(add, R.id.btn_add_point);
    waitUntil("point added", add::isFinishing);
  }

  /** Picks a zone in the screen's projection spinner. */
  static void zone(Activity a, String zone) {
    android.widget.Spinner s = view(a, R.id.projection_spinner);
    String[] systems = a.getResources().getStringArray(R.array.project_systems);
    System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the listener hears it after layout, as on a device
    try {
      s.setSelection(java.util.Arrays.asList(systems).indexOf(zone));
      idle(100);
    } finally {
      System.clearProperty("robolectric.useRealSpinnerSelection");
    }
  }

  /** The list row (a direct child of the list) that shows this text. */
  static View row(RecyclerView rv, String text) {
    idle(100);
    View hit = find(rv, text);
    for (int i = 0; hit == null && i < rv.getAdapter().getItemCount(); i++) {
      rv.scrollToPosition(i); // scroll the list until the row shows, as the user does
      rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
      rv.layout(0, 0, 1080, 1800);
      hit = find(rv, text);
    }
    assertNotNull("row " + text, hit);
    while (hit.getParent() != rv) hit = (View) hit.getParent();
    return hit;
  }

  /** Chooses an item of the contextual action bar the activity started (its ActionMode's menu), as a tap does. */
  static void actionMenu(Activity a, int itemId) {
    try {
      java.lang.reflect.Field f = a.getClass().getDeclaredField("actionMode");
      f.setAccessible(true);
      androidx.appcompat.view.ActionMode mode = (androidx.appcompat.view.ActionMode) f.get(a);
      assertNotNull("action mode", mode);
      mode.getMenu().performIdentifierAction(itemId, 0);
      idle(300);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** The user grants the app all-files access in the system settings (what Environment.isExternalStorageManager reads). */
  static void grantAllFilesAccess() {
    android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
    if (android.os.Environment.getExternalStorageDirectory() != null) // the device's shared storage volume
      org.robolectric.shadows.ShadowEnvironment.addExternalDir(android.os.Environment.getExternalStorageDirectory().getPath());
    shadowOf(ctx.getPackageManager()).setPackagesForUid(ctx.getApplicationInfo().uid, ctx.getPackageName());
    android.app.AppOpsManager ops = ctx.getSystemService(android.app.AppOpsManager.class);
    shadowOf(ops).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, ctx.getApplicationInfo().uid,
        ctx.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
  }

  /** The first view of this class under root (depth first), or null. */
  @SuppressWarnings("unchecked")
  static <V extends View> V first(View root, Class<V> cls) {
    if (cls.isInstance(root)) return (V) root;
    if (root instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        V v = first(((ViewGroup) root).getChildAt(i), cls);
        if (v != null) return v;
      }
    return null;
  }

  /** The last toast's text. */
  static String toast() {
    return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
  }

  /** Clicks a button of the last (AppCompat or platform) dialog shown. */
  static void dialogButton(int which) {
    android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    if (d instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
    else ((android.app.AlertDialog) d).getButton(which).performClick();
    idle(300);
  }
}
