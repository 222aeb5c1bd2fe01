package com.solmevio.hctracker.account;

import static com.solmevio.hctracker.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.SplashActivity2;
import com.solmevio.hctracker.server.ui.LoginActivity;
import com.solmevio.hctracker.server.ui.ProfileActivity;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps of the account screens, driven through their views as a person would. */
final class Account {
  private Account() {}

  static final String DEMO_PHONE = "09120000001";

  /** Static state a fresh app process starts with (the JVM of the tests keeps it from one test to the next). */
  static void freshProcess() {
    try {
      java.lang.reflect.Field running = com.solmevio.hctracker.server.utils.spotlight.MainOnboardingCoordinator.class.getDeclaredField("isRunning");
      running.setAccessible(true);
      running.setBoolean(null, false);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    com.solmevio.hctracker.server.utils.ConstanceKt.setFirstCheckingUpdateSoftware(false);
    Stored.clear();
  }

  /** The launcher: splash, then the screen it routes to by the stored token. */
  static Intent splashRoute() {
    SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
    idle(2500);
    return nextStarted(splash);
  }

  /** The launcher without a stored token: the welcome screen of LoginActivity. */
  static FragmentActivity welcome() {
    Intent toLogin = splashRoute();
    assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
    return start(toLogin);
  }

  /** Welcome, "log in", user and password, enter: the intent of the screen that opens next. */
  static Intent logIn(String user, String password) {
    FragmentActivity login = welcome();
    click(login, R.id.loginToAccountBtn);
    type(login, R.id.edtUsername, user);
    type(login, R.id.edtPass, password);
    click(login, R.id.enterBtn);
    return nextStarted(login);
  }

  /** Logs in as the demo account and opens the profile area the login opens. */
  static ProfileActivity profile() {
    Intent toProfile = logIn("demo", "Demo1234");
    assertEquals(ProfileActivity.class.getName(), toProfile.getComponent().getClassName());
    return start(toProfile);
  }

  static NavController nav(FragmentActivity a) {
    int host = a instanceof ProfileActivity ? R.id.profileNav : R.id.navMainLogin;
    return ((NavHostFragment) a.getSupportFragmentManager().findFragmentById(host)).getNavController();
  }

  static void waitForDestination(FragmentActivity a, int destination) {
    waitUntil(a.getResources().getResourceEntryName(destination),
        () -> nav(a).getCurrentDestination() != null && nav(a).getCurrentDestination().getId() == destination);
    idle(300);
  }

  /** Types a code into the Pinview one box at a time, as a person does. */
  static void typePin(Activity a, String code) {
    ViewGroup pin = view(a, R.id.pinCode);
    for (int i = 0; i < pin.getChildCount(); i++) ((EditText) pin.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
    idle(100);
  }

  /** Picks an item by its text in the dropdown popup the screen just opened. */
  /** Clicks a dropdown field until its list opens (the form sets the list up once the server's answer is in). */
  static void openDropdown(Activity a, int id) {
    waitUntil("the list of " + a.getResources().getResourceEntryName(id), () -> {
      PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
      view(a, id).performClick();
      idle(100);
      return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before;
    });
  }

  static void pickFromPopup(String text) {
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    ListView list = popup.getContentView().findViewById(R.id.list);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (text.equals(list.getAdapter().getItem(i))) {
        list.performItemClick(null, i, i);
        idle(100);
        return;
      }
    }
    throw new AssertionError("no item " + text + " in the dropdown");
  }

  /** The latest dialog shown (not the loading one). */
  static Dialog dialogWith(int viewId) {
    waitUntil("a dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId),
        () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
    return ShadowDialog.getLatestDialog();
  }

  static void clickIn(Dialog d, int viewId) {
    d.findViewById(viewId).performClick();
    idle(300);
  }

  /** All texts shown in the activity's window (screens, snackbars). */
  static List<String> texts(Activity a) {
    List<String> out = new ArrayList<>();
    collect(a.getWindow().getDecorView(), out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    if (v instanceof TextView && v.isShown()) out.add(String.valueOf(((TextView) v).getText()));
    if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
  }

  static void waitForText(Activity a, String part) {
    waitUntil("text \"" + part + "\"", () -> texts(a).stream().anyMatch(t -> t.contains(part)));
  }

  static String text(Activity a, int id) {
    return String.valueOf(((TextView) view(a, id)).getText());
  }
}
