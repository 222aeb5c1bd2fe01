package com.solmevio.hctracker.field;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.field.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ntrip.activity.NtripActivity2;
import com.solmevio.hctracker.model.Caster;
import com.solmevio.hctracker.utils.CasterUtils;
import java.util.ArrayList;
import java.util.List;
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

/** Device tab tools (jobs 68, 82): the NTRIP caster list and its source table; About Us. */
@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {
  private BackendServer backend;
  private NtripCaster caster;

  @Before
  public void startHosts() throws Exception {
    backend = BackendServer.start(0);
    caster = NtripCaster.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    bindUartService();
    signedOut(); // a fresh session store, as the first start of the app
  }

  @After
  public void stopHosts() {
    caster.stop();
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
    offTheBus(); // no screen or service of this test left on the app's event bus (they never stop here)
  }

  /**
   * Job 68: Device tab "Ntrip" opens the caster list; a new caster's "mount points" button downloads the caster's
   * source table and offers its STR entries; the saved caster, tapped, becomes the default that NTRIP starts use.
   */
  @Test
  public void ntripCasterFromTheSourceTableBecomesTheDefault() {
    FragmentActivity dash = openDashboard();
    tab(dash, R.id.navigation_item2);
    tile(dash, "Ntrip");
    Activity ntrip = start(startedUntil(dash, NtripActivity2.class));

    click(ntrip, R.id.fab);
    AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
    List<EditText> f = editTexts(editor.getWindow().getDecorView());
    f.get(0).setText("Local caster");
    f.get(1).setText("127.0.0.1");
    f.get(2).setText(String.valueOf(caster.port()));
    f.get(3).setText("rover");
    f.get(4).setText("rover123");
    editor.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    waitUntil("the mount point list", () -> ShadowDialog.getLatestDialog() != editor);
    Dialog mounts = ShadowDialog.getLatestDialog();
    ListView list = mounts.findViewById(R.id.mpList);
    List<Object> offered = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) offered.add(list.getAdapter().getItem(i));
    assertEquals(List.of("LOCAL1", "LOCAL2", "BASE1"), offered);
    list.performItemClick(null, 0, 0);
    idle(100);
    assertEquals("LOCAL1", f.get(5).getText().toString());
    editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle(300);

    View row = row(view(ntrip, R.id.recycler_view), "Local caster");
    row.performClick();
    idle(300);
    Caster def = CasterUtils.getDefaultCaster(ntrip.getSharedPreferences("casters", Context.MODE_PRIVATE));
    assertEquals("Local caster", def.getName());
    assertEquals("127.0.0.1:" + caster.port() + "/LOCAL1", def.getHost() + ":" + def.getPort() + "/" + def.getMountPoint());
    assertEquals("rover", def.getUsername());
  }

  /** A caster saved without a name is refused with a message. */
  @Test
  public void casterWithoutANameIsRefused() {
    FragmentActivity dash = openDashboard();
    tab(dash, R.id.navigation_item2);
    tile(dash, "Ntrip");
    Activity ntrip = start(startedUntil(dash, NtripActivity2.class));
    int before = ((RecyclerView) view(ntrip, R.id.recycler_view)).getAdapter().getItemCount();
    click(ntrip, R.id.fab);
    AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
    editTexts(editor.getWindow().getDecorView()).get(1).setText("127.0.0.1");
    editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle(100);
    assertEquals(ntrip.getString(R.string.please_fill_all_the_fields), ShadowToast.getTextOfLatestToast());
    assertTrue(editor.isShowing());
    assertEquals(before, ((RecyclerView) view(ntrip, R.id.recycler_view)).getAdapter().getItemCount());
  }

  /**
   * Job 82: Device tab "About Us" shows the build, asks the backend for a map token (the map itself cannot render
   * here) and hands the maker's place to a navigation app; five taps on the build open the IMU screen (job 83).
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

  private static List<EditText> editTexts(View v) {
    List<EditText> out = new ArrayList<>();
    collect(v, out);
    return out;
  }

  private static void collect(View v, List<EditText> out) {
    if (v instanceof EditText) out.add((EditText) v);
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
  }
}
