package com.solmevio.hctracker.field;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.field.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ntrip.activity.NtripActivity2;
import com.solmevio.hctracker.activities.ntrip.activity.NtripCheckerActivity;
import com.solmevio.hctracker.activities.ui.setting.SettingUtils;
import com.solmevio.hctracker.m30.ResponseM30;
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30;
import com.solmevio.hctracker.model.Caster;
import com.solmevio.hctracker.server.utils.ConstanceKt;
import com.solmevio.hctracker.shamim_subscription.ShamimSubscriptionActivity;
import com.solmevio.hctracker.utils.CasterUtils;
import java.util.ArrayList;
import java.util.List;
import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import com.solmevio.hctracker.ShadowMapLibreMapView;
import com.solmevio.hctracker.activities.ImuActivity;
import com.solmevio.hctracker.activities.ui.aboutus.AboutUsActivity;
import org.robolectric.annotation.Config;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.ntrip.NtripCaster;

/** Device tab tools: the NTRIP caster list and its editor; About Us. */
@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {
  private BackendServer backend;
  private NtripCaster caster;

  @Before
  public void startHosts() throws Exception {
    backend = BackendServer.start(0);
    caster = NtripCaster.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    System.setProperty("hctracker.shamimCaster", "127.0.0.1:" + caster.port()); // the built-in national-CORS caster
    bindUartService();
    signedOut(); // a fresh session store, as the first start of the app
    MyNtripClient.mState = MyNtripClient.state.DISCONNECTED; // no client of an earlier test: the editor locks while one runs
  }

  @After
  public void stopHosts() {
    caster.stop();
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
    System.clearProperty("hctracker.shamimCaster");
    ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30 = false;
    offTheBus(); // no screen or service of this test left on the app's event bus (they never stop here)
  }

  /**
   * Device tab "Ntrip" opens the caster list; its button opens the caster editor, whose source table button
   * downloads the caster's source table and offers its STR entries; the saved caster becomes the default that NTRIP
   * starts use, and its row opens it in the editor again.
   */
  @Test
  public void ntripCasterFromTheSourceTableBecomesTheDefault() {
    FragmentActivity dash = openDashboard();
    Activity editor = start(nextStarted(ntripList(dash, R.id.fab)));
    type(editor, R.id.ntrip_name, "Local caster");
    type(editor, R.id.ntrip_ip, "127.0.0.1");
    type(editor, R.id.ntrip_port, String.valueOf(caster.port()));
    type(editor, R.id.ntrip_user, "rover");
    type(editor, R.id.ntrip_pass, "rover123");
    click(editor, R.id.ntrip_get_source_table);
    waitUntil("the mount point list", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.mpList) != null);
    ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.mpList);
    List<Object> offered = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) offered.add(list.getAdapter().getItem(i));
    assertEquals(List.of("LOCAL1", "LOCAL2", "BASE1", "VRS4"), offered);
    list.performItemClick(null, 0, 0);
    idle(100);
    assertEquals("LOCAL1", text(editor, R.id.ntrip_mount_point_edt));
    // with the list fetched, a tap on "Mount points" fetches and offers it again
    android.app.Dialog first = ShadowDialog.getLatestDialog();
    tap(view(editor, R.id.get_mp_btn));
    waitUntil("the mount point list again", () -> ShadowDialog.getLatestDialog() != first
        && ShadowDialog.getLatestDialog().findViewById(R.id.mpList) != null);
    ListView listAgain = ShadowDialog.getLatestDialog().findViewById(R.id.mpList);
    assertEquals("VRS4", listAgain.getAdapter().getItem(3));
    click(editor, R.id.ntrip_save);
    assertTrue(editor.isFinishing());

    Caster def = CasterUtils.getDefaultCaster(editor.getSharedPreferences("casters", Context.MODE_PRIVATE));
    assertEquals("Local caster", def.getName());
    assertEquals("127.0.0.1:" + caster.port() + "/LOCAL1", def.getHost() + ":" + def.getPort() + "/" + def.getMountPoint());
    assertEquals("rover", def.getUsername());
    Activity ntrip = ntripList(dash, 0);
    row(view(ntrip, R.id.recycler_view), "Local caster").performClick();
    Intent edit = nextStarted(ntrip);
    assertEquals(def.getUid(), edit.getStringExtra("uid"));
    Activity again = start(edit);
    assertEquals("Local caster", text(again, R.id.ntrip_name));
    assertEquals("LOCAL1", text(again, R.id.ntrip_mount_point_edt));
  }

  /** The caster editor with an M30 on its own SIM: the receiver fetches the mount points and the editor offers them. */
  @Test
  public void m30MountPointsAreOffered() {
    FragmentActivity dash = openDashboard();
    Activity editor = start(nextStarted(ntripList(dash, R.id.fab)));
    ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30 = true; // as the M30's link marks it
    new SettingUtils(editor).changeNetworkTypeValue(true);
    // the receiver's answer to GET,MOUNTPOINTLIST (host, port, user, password), its mount points in the last field
    ResponseM30.Companion.getMountpointList("#GET,MOUNTPOINTLIST,127.0.0.1,2101,rover,rover123,VRS4|BASE1");
    waitUntil("the mount point list", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.mpList) != null);
    ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.mpList);
    assertEquals(2, list.getAdapter().getCount());
    list.performItemClick(null, 1, 1);
    idle(100);
    assertEquals("BASE1", text(editor, R.id.ntrip_mount_point_edt));
  }

  /**
   * A caster saved without a name is refused with a message; so is a check of one without a port, and "Set as
   * default" for one whose port cannot be read, which leaves the editor open.
   */
  @Test
  public void casterWithoutANameIsRefused() {
    FragmentActivity dash = openDashboard();
    Activity editor = start(nextStarted(ntripList(dash, R.id.fab)));
    int before = CasterUtils.getAllCasters(editor.getSharedPreferences("casters", Context.MODE_PRIVATE)).size();
    type(editor, R.id.ntrip_ip, "127.0.0.1");
    click(editor, R.id.ntrip_save);
    assertEquals(editor.getString(R.string.please_enter_name), ShadowToast.getTextOfLatestToast());
    assertFalse(editor.isFinishing());
    assertEquals(before, CasterUtils.getAllCasters(editor.getSharedPreferences("casters", Context.MODE_PRIVATE)).size());

    PreferenceManager.getDefaultSharedPreferences(editor).edit().putString("dws", "project1").commit();
    type(editor, R.id.ntrip_name, "Local caster");
    type(editor, R.id.ntrip_mount_point_edt, "VRS4");
    type(editor, R.id.ntrip_user, "rover");
    type(editor, R.id.ntrip_pass, "rover123");
    click(editor, R.id.ntrip_checker_btn);
    assertEquals(editor.getString(R.string.please_fill_all_the_fields), ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(editor).getNextStartedActivity());

    type(editor, R.id.ntrip_port, "21010000000"); // more digits than a port has: the caster cannot be saved
    click(editor, R.id.ntrip_set_default);
    assertEquals(editor.getString(R.string.please_fill_all_the_fields), ShadowToast.getTextOfLatestToast());
    assertFalse(editor.isFinishing());
  }

  /**
   * The national-CORS caster's row opens the editor, whose "my subscription" button opens the portal
   * page with the typed account and whose checker button (a default project chosen, signed in) saves the caster as
   * the default and opens the NTRIP checker for its host and mount point.
   */
  @Test
  public void editorOpensTheSubscriptionPageAndTheChecker() {
    FragmentActivity dash = openDashboard();
    Activity ntrip = ntripList(dash, 0);
    row(view(ntrip, R.id.recycler_view), "Shamim").performClick();
    Activity editor = start(nextStarted(ntrip));
    type(editor, R.id.ntrip_user, "surveyor1");
    type(editor, R.id.ntrip_pass, "Pass-1234");
    assertEquals(View.VISIBLE, view(editor, R.id.mySubscriptionBtn).getVisibility()); // shown for this caster's host only
    click(editor, R.id.mySubscriptionBtn);
    Intent page = nextStarted(editor);
    assertEquals(ShamimSubscriptionActivity.class.getName(), page.getComponent().getClassName());
    assertEquals("surveyor1/Pass-1234", page.getStringExtra("user") + "/" + page.getStringExtra("pass"));

    PreferenceManager.getDefaultSharedPreferences(editor).edit().putString("dws", "project1").commit();
    type(editor, R.id.ntrip_mount_point_edt, "VRS4");
    click(editor, R.id.ntrip_checker_btn);
    assertEquals(NtripCheckerActivity.class.getName(), nextStarted(editor).getComponent().getClassName());
    assertEquals(text(editor, R.id.ntrip_ip) + "/VRS4", ConstanceKt.getNtripHostChecker() + "/" + ConstanceKt.getMountPointChecker());
    Caster def = CasterUtils.getDefaultCaster(editor.getSharedPreferences("casters", Context.MODE_PRIVATE));
    assertEquals("Shamim/surveyor1", def.getName() + "/" + def.getUsername());
  }

  /** A finger's tap on the view: down, then up. */
  private static void tap(View v) {
    long t = android.os.SystemClock.uptimeMillis();
    v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
    v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
  }

  /** Device tab "Ntrip": the caster list, and the button of it tapped (0: none). */
  private static Activity ntripList(FragmentActivity dash, int button) {
    tab(dash, R.id.navigation_item2);
    tile(dash, "Ntrip");
    Activity ntrip = start(startedUntil(dash, NtripActivity2.class));
    if (button != 0) click(ntrip, button);
    return ntrip;
  }

  /**
   * Device tab "About Us" shows the build, asks the backend for a map token (the map itself cannot render
   * here) and hands the maker's place to a navigation app; five taps on the build open the IMU screen.
   */
  @Test
  @Config(shadows = {ShadowMapLibreMapView.class, ShadowMapLibre.class},
      instrumentedPackages = {"org.maplibre.android"})
  public void aboutUsAsksForTheMapAndNavigatesToTheMaker() {
    withInternet();
    FragmentActivity dash = openDashboard();
    tab(dash, R.id.navigation_item2);
    tile(dash, "About Us");
    Activity about = start(startedUntil(dash, AboutUsActivity.class));
    waitUntil("the map token", () -> backend.requests().contains("POST /api/map-tokens/issue"));
    assertTrue(text(about, R.id.versionName).startsWith("5.0.0-60-"));
    shadowOf(about.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_VIEW, Uri.parse("geo:35.732525,51.38968?q=35.732525,51.38968")), mapsApp());
    click(about, R.id.directionBtn);
    assertEquals("geo:35.732525,51.38968?q=35.732525,51.38968", nextStarted(about).getDataString());
    for (int i = 0; i < 5; i++) click(about, R.id.versionName);
    assertEquals(ImuActivity.class.getName(), nextStarted(about).getComponent().getClassName());
  }

  /** A navigation app installed on the phone. */
  private static ResolveInfo mapsApp() {
    ResolveInfo app = new ResolveInfo();
    app.activityInfo = new android.content.pm.ActivityInfo();
    app.activityInfo.packageName = "org.example.maps";
    app.activityInfo.name = "org.example.maps.Navigate";
    app.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
    app.activityInfo.applicationInfo.packageName = "org.example.maps";
    return app;
  }
}
