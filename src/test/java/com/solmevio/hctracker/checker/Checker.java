package com.solmevio.hctracker.checker;

import static com.solmevio.hctracker.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solmevio.hctracker.Constants;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ntrip.activity.NtripCheckerActivity;
import com.solmevio.hctracker.activities.ui.project.AddProjectActivity;
import com.solmevio.hctracker.model.Caster;
import com.solmevio.hctracker.s22.Converter;
import com.solmevio.hctracker.server.ui.ntrip_checker.InfoNtripCheckerNewFragment;
import com.solmevio.hctracker.server.ui.ntrip_checker.LoginNtripCheckerNewFragment;
import com.solmevio.hctracker.server.utils.ConstanceKt;
import com.solmevio.hctracker.utils.CasterUtils;
import com.solmevio.hctracker.activities.SplashActivity2;
import com.solmevio.hctracker.server.ui.ProfileActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The checker's way in (log in, profile, bottom bar) and what its screens show (snackbars, dialogs). */
final class Checker {
  private Checker() {}

  /** Launcher, login as the demo user, the profile screen (as StartTest). */
  static ProfileActivity loggedIn() {
    signedOut(); // each test has its own backend: no session of an earlier test is kept
    SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
    idle(2500);
    Intent next = nextStarted(splash);
    // A session left by an earlier login in this run goes straight to the profile, as on a device.
    if (next.getComponent().getClassName().equals(ProfileActivity.class.getName())) return start(next);
    Activity login = start(next);
    click(login, R.id.loginToAccountBtn);
    type(login, R.id.edtUsername, "demo");
    type(login, R.id.edtPass, "Demo1234");
    click(login, R.id.enterBtn);
    return start(nextStarted(login));
  }

  /** Taps a bottom-bar item of the profile screen. */
  static void tab(ProfileActivity profile, int itemId) {
    View item = profile.findViewById(itemId);
    if (item != null) item.performClick();
    else ((BottomNavigationView) view(profile, R.id.mainBottomNav)).setSelectedItemId(itemId);
    idle(300);
  }

  static Fragment shown(ProfileActivity profile) {
    return profile.getNavHostFragment().getChildFragmentManager().getPrimaryNavigationFragment();
  }

  @SuppressWarnings("unchecked")
  static <F extends Fragment> F waitShown(ProfileActivity profile, Class<F> cls) {
    waitUntil(cls.getSimpleName() + " shown", () -> cls.isInstance(shown(profile)));
    return (F) shown(profile);
  }

  /** The text of the last snackbar shown on the activity, or null. */
  static String snackbar(Activity a) {
    List<TextView> found = new ArrayList<>();
    collect(a.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, found);
    return found.isEmpty() ? null : found.get(found.size() - 1).getText().toString();
  }

  static String waitSnackbar(Activity a) {
    waitUntil("a snackbar", () -> snackbar(a) != null);
    return snackbar(a);
  }

  /**
   * Waits for what real threads bring (the caster's answer reaches the screen from the NTRIP client's thread) while
   * the fake clock follows the real one, as on a device. Screens.waitUntil lets fake time run ahead of real time
   * (50 ms per 20 ms sleep, more on a busy machine), so a screen's own 10 s timeout for the caster's answer could run
   * out within a few real seconds and mark the check failed before the answer was in.
   */
  static void waitInRealTime(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 40_000;
    long last = System.currentTimeMillis();
    while (true) {
      shadowOf(android.os.Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      long now = System.currentTimeMillis();
      idle(now - last);
      last = now;
    }
  }

  /** Logs in, opens the checker tab, chooses a default project and goes on to the checker form. */
  static ProfileActivity checkerForm() {
    ProfileActivity profile = loggedIn();
    tab(profile, R.id.infoNtripCheckerNewFragment);
    waitShown(profile, InfoNtripCheckerNewFragment.class);
    PreferenceManager.getDefaultSharedPreferences(profile).edit().putString("dws", "project1").commit();
    click(profile, R.id.confirmBtn);
    waitShown(profile, LoginNtripCheckerNewFragment.class);
    return profile;
  }

  static void fill(Activity a, String user, String pass, String mount, String lat, String lng) {
    type(a, R.id.edtUser, user);
    type(a, R.id.edtPass, pass);
    type(a, R.id.edtMountpoint, mount);
    type(a, R.id.edtLat, lat);
    type(a, R.id.edtLng, lng);
  }

  /** Waits until a snackbar showing this text is on screen (an earlier one may still be timing out). */
  static void waitSnackbar(Activity a, String text) {
    waitUntil("the snackbar " + text, () -> {
      List<TextView> found = new ArrayList<>();
      collect(a.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, found);
      return found.stream().anyMatch(t -> t.isShown() && text.contentEquals(t.getText()));
    });
    freshSnackbars(); // the next refusal shows at once instead of waiting for this one to time out
  }

  /**
   * The checker's static state back to a fresh start: no NTRIP client running, the checker flags off, no checker
   * host or mount point recorded.
   */
  static void resetChecker() {
    Converter.stopNtripClient();
    MyNtripClient.mState = MyNtripClient.state.DISCONNECTED;
    com.solmevio.hctracker.s22.Constants.NTRIP_CHECKER_ENABLE = false;
    Constants.NTRIP_CHECKER.INSTANCE.setEnabledNtripChecker(false);
    Constants.NTRIP_CHECKER.INSTANCE.setNtripChecking(false);
    ConstanceKt.setMountPointChecker("");
    ConstanceKt.setNtripHostChecker("");
  }

  /** Screens left running at a test's end stop hearing the app's event bus (it outlives the test). */
  static void forget(Object... screens) {
    for (Object s : screens) {
      if (s != null && EventBus.getDefault().isRegistered(s)) EventBus.getDefault().unregister(s);
    }
  }

  /** Creates a project on the add-project screen (the legacy NTRIP setup sends the user there when none is set). */
  static String newProject(String name, String zone) {
    Activity add = start(new Intent(RuntimeEnvironment.getApplication(), AddProjectActivity.class));
    type(add, R.id.et_project_name, name);
    android.widget.Spinner s = view(add, R.id.projection_spinner);
    String[] systems = add.getResources().getStringArray(R.array.project_systems);
    System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the listener hears it after layout
    try {
      s.setSelection(java.util.Arrays.asList(systems).indexOf(zone));
      idle(100);
    } finally {
      System.clearProperty("robolectric.useRealSpinnerSelection");
    }
    click(add, R.id.btn_create_project);
    waitUntil("project " + name + " created", add::isFinishing);
    return name + ".sqlite";
  }

  /**
   * The legacy checker as NtripSetupActivity starts it: the typed caster saved and made the default, the checker's
   * host and mount point recorded, then the screen started.
   */
  static NtripCheckerActivity legacyChecker(String host, int port, String mount) {
    Caster c = new Caster("Checked", host, port, "rover", "rover123");
    c.setMountPoint(mount);
    SharedPreferences casters =
        RuntimeEnvironment.getApplication().getSharedPreferences("casters", Context.MODE_PRIVATE);
    CasterUtils.InsertNtripConnection(casters, c);
    CasterUtils.setDefaultCaster(casters, c);
    ConstanceKt.setMountPointChecker(mount);
    ConstanceKt.setNtripHostChecker(host);
    return start(new Intent(RuntimeEnvironment.getApplication(), NtripCheckerActivity.class));
  }

  static Dialog dialog() {
    return ShadowDialog.getLatestDialog();
  }

  private static void collect(View v, int id, List<TextView> out) {
    if (v.getId() == id && v instanceof TextView) out.add((TextView) v);
    if (v instanceof ViewGroup g) {
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
    }
  }
}
