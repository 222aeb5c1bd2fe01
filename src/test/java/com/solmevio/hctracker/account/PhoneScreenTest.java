package com.solmevio.hctracker.account;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.account.Account.freshProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.SplashActivity2;
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4;
import com.solmevio.hctracker.server.ui.LoginActivity;
import com.solmevio.hctracker.server.ui.ProfileActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;

/**
 * The walk from the launcher on a 360x740 dp phone, by touch: splash, login, profile and its bottom bar, the
 * dashboard and its tabs. Each control a step touches (and every clickable control with an id on the start's own
 * screens, outside scrollers and lists) has a size and lies in the window, and each touch has its effect.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreenTest {
  private BackendServer backend;

  @Before
  public void startBackend() {
    backend = BackendServer.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    bindUartService();
    signedOut();
    freshProcess(); // no guide of an earlier test in this JVM counts as running: this start shows its own
  }

  @After
  public void stopBackend() {
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
  }

  @Test
  public void theStartFitsAPhoneAndAnswersTouches() {
    SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().visible().get();
    fits(splash, true, R.id.version);
    idle(2500);
    FragmentActivity login = start(nextStarted(splash));
    assertEquals(LoginActivity.class, login.getClass());
    NavController loginNav = ((NavHostFragment) login.getSupportFragmentManager().findFragmentById(R.id.navMainLogin))
        .getNavController();
    tap(login, true, R.id.loginToAccountBtn);
    waitUntil("the login form", () -> loginNav.getCurrentDestination().getId() == R.id.loginFragment);
    tap(login, true, R.id.edtUsername);
    assertTrue("user name field focused by the touch", view(login, R.id.edtUsername).hasFocus());
    type(login, R.id.edtUsername, "demo");
    tap(login, true, R.id.edtPass);
    assertTrue("password field focused by the touch", view(login, R.id.edtPass).hasFocus());
    type(login, R.id.edtPass, "Demo1234");
    tap(login, true, R.id.enterBtn);
    FragmentActivity profile = start(nextStarted(login));
    assertEquals(ProfileActivity.class, profile.getClass());

    NavController nav = ((NavHostFragment) profile.getSupportFragmentManager().findFragmentById(R.id.profileNav))
        .getNavController();
    // the first start's guide over home: the person skips it
    waitUntil("the first start's guide", () -> profile.findViewById(R.id.btnSpotlightSkip) != null && idle1());
    tap(profile, false, R.id.btnSpotlightSkip);
    waitUntil("the guide closed", () -> profile.findViewById(R.id.btnSpotlightSkip) == null && !showsDialog());
    for (int item : new int[] {R.id.profileFragment, R.id.storeFragment2, R.id.infoNtripCheckerNewFragment,
        R.id.homeFragment}) {
      int shown = nav.getCurrentDestination().getId(); // home and profile are this part's screens: checked whole
      tap(profile, shown == R.id.homeFragment || shown == R.id.profileFragment, item);
      waitUntil("destination " + name(profile, item), () -> nav.getCurrentDestination().getId() == item);
      waitUntil("loaded", () -> !showsDialog() && idle1());
    }
    tap(profile, true, R.id.mainFab);
    FragmentActivity dashboard = start(nextStarted(profile));
    assertEquals(MainActivity4.class, dashboard.getClass());
    BottomNavigationView tabs = view(dashboard, R.id.dashboardBottomNavigation);
    for (int tab : new int[] {R.id.navigation_item2, R.id.navigation_item3, R.id.navigation_item4,
        R.id.navigation_item5, R.id.navigation_item1}) {
      tap(dashboard, false, tab);
      assertEquals("tab " + name(dashboard, tab) + " selected by the touch", tab, tabs.getSelectedItemId());
    }
  }

  /**
   * The views of these ids (and, on a screen checked whole, every shown clickable view with an id outside scrollers
   * and lists) have a size and lie inside the window.
   */
  private static void fits(Activity a, boolean whole, int... ids) {
    View root = a.getWindow().getDecorView();
    java.util.List<View> views = new java.util.ArrayList<>();
    for (int id : ids) views.add(view(a, id));
    java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(java.util.List.of(root));
    while (whole && !todo.isEmpty()) {
      View v = todo.pop();
      if (!v.isShown()) continue;
      if (v.isClickable() && v.getId() != View.NO_ID && v != root) views.add(v);
      boolean scroller = v instanceof ScrollView || v instanceof NestedScrollView || v instanceof RecyclerView
          || v instanceof AdapterView || v instanceof ViewPager || v instanceof ViewPager2;
      if (v instanceof ViewGroup && !scroller) {
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.push(((ViewGroup) v).getChildAt(i));
      }
    }
    for (View v : views) {
      int[] at = new int[2];
      v.getLocationInWindow(at);
      String what = a.getClass().getSimpleName() + " " + name(a, v.getId()) + " at " + at[0] + "," + at[1] + " "
          + v.getWidth() + "x" + v.getHeight() + " px in " + root.getWidth() + "x" + root.getHeight();
      assertTrue(what + " is shown with a size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
      assertTrue(what + " lies inside the window", at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= root.getWidth()
          && at[1] + v.getHeight() <= root.getHeight());
    }
  }

  /** Touches the centre of the view (after the check) through the activity's window, as a finger does. */
  private static void tap(Activity a, boolean whole, int id) {
    fits(a, whole, id);
    View v = view(a, id);
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float x = at[0] + v.getWidth() / 2f;
    float y = at[1] + v.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
    MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
    a.dispatchTouchEvent(down);
    a.dispatchTouchEvent(up);
    down.recycle();
    up.recycle();
    idle(300);
  }

  private static boolean showsDialog() {
    android.app.Dialog d = ShadowDialog.getLatestDialog();
    return d != null && d.isShowing();
  }

  private static boolean idle1() {
    idle(200);
    return true;
  }

  private static String name(Activity a, int id) {
    return id == View.NO_ID ? "(no id)" : a.getResources().getResourceEntryName(id);
  }
}
