package com.solmevio.hctracker.field;

import static com.solmevio.hctracker.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import no.nordicsemi.android.nrftoolbox.scanner.ExtendedBluetoothDevice;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.SplashActivity2;
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The way to the field dashboard and around it, as a person goes: log in, profile FAB, tabs, tiles. */
final class Field {
  private Field() {}

  /** The receiver services' backend as the suite sets it (pom.xml), put back by a test that used its own. */
  static final String NO_BACKEND = "http://127.0.0.1:9/api/";

  /** Launcher, login as the demo user, profile FAB: the dashboard (MainActivity4) as the app starts it. */
  static FragmentActivity openDashboard() {
    Activity splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
    idle(2500);
    Intent next = nextStarted(splash);
    Activity profile = start(next);
    // The app keeps its session in memory (its data store) for the life of the process, and the tests of one run
    // share a process: after the first login the splash goes straight to the profile, as on a phone.
    if (profile.findViewById(R.id.loginToAccountBtn) != null) {
      Activity login = profile;
      click(login, R.id.loginToAccountBtn);
      type(login, R.id.edtUsername, "demo");
      type(login, R.id.edtPass, "Demo1234");
      click(login, R.id.enterBtn);
      profile = start(nextStarted(login));
    }
    click(profile, R.id.mainFab);
    Intent toDashboard = nextStarted(profile);
    assertEquals(MainActivity4.class.getName(), toDashboard.getComponent().getClassName());
    return start(toDashboard);
  }

  /** A bound service of the app: on a device the system hands its binder over, here the test does. */
  static <S extends Service> org.robolectric.android.controller.ServiceController<S> bindService(Class<S> cls) {
    Application app = RuntimeEnvironment.getApplication();
    org.robolectric.android.controller.ServiceController<S> c = Robolectric.buildService(cls).create();
    S service = c.get();
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(app, cls), new ComponentName(app, cls), service.onBind(new Intent(app, cls)));
    return c;
  }

  /** Selects a bottom-navigation tab of the dashboard. */
  static void tab(FragmentActivity dashboard, int itemId) {
    BottomNavigationView nav = view(dashboard, R.id.dashboardBottomNavigation);
    nav.setSelectedItemId(itemId);
    idle(500);
  }

  /** Clicks the tile with this label on the page now shown. */
  static void tile(FragmentActivity dashboard, String label) {
    View decor = dashboard.getWindow().getDecorView();
    decor.requestLayout();
    idle(100);
    View tile = findTile(decor, label);
    if (tile == null) throw new AssertionError("tile " + label + " not in " + dump(dashboard.getWindow().getDecorView()));
    tile.performClick();
    idle(300);
  }

  static View findTile(View v, String label) {
    if (v instanceof RecyclerView && v.isShown()) {
      View row = row((RecyclerView) v, label);
      if (row != null) return row;
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = findTile(g.getChildAt(i), label);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The row of a list showing this text, scrolling the list to it as a person would. */
  static View row(RecyclerView rv, String text) {
    int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    for (int pos = 0; pos <= count; pos++) {
      for (int i = 0; i < rv.getChildCount(); i++)
        if (hasText(rv.getChildAt(i), text)) return rv.getChildAt(i);
      if (pos == count) break;
      rv.scrollToPosition(pos);
      rv.requestLayout();
      idle(50);
    }
    return null;
  }

  private static String dump(View v) {
    StringBuilder b = new StringBuilder();
    if (v instanceof androidx.viewpager.widget.ViewPager || v.getId() == R.id.container)
      b.append("[").append(v.getClass().getSimpleName()).append(" h=").append(v.getHeight()).append("]");
    if (v instanceof RecyclerView)
      b.append("[RV ").append(v.getResources().getResourceEntryName(v.getId())).append(" shown=").append(v.isShown())
          .append(" h=").append(v.getHeight()).append(" children=").append(((RecyclerView) v).getChildCount()).append("]");
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i)));
    return b.toString();
  }

  static boolean hasText(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
    }
    return false;
  }

  /** The first text field under v (e.g. in a dialog). */
  static android.widget.EditText findEditText(View v) {
    if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        android.widget.EditText e = findEditText(g.getChildAt(i));
        if (e != null) return e;
      }
    }
    return null;
  }

  /** Text of a TextView on the screen, by id. */
  static String text(Activity a, int id) {
    return ((TextView) view(a, id)).getText().toString();
  }

  /** Toolbar Bluetooth icon, the scanner dialog, discovery finding the receiver, a tap on its row. */
  static void pickFromScanner(FragmentActivity dash, stubs.receiver.GnssReceiver rx) {
    pickFromScanner(dash, rx.device(), () -> rx.discovered(dash));
  }

  /** The same for any device; {@code discovered} answers the app's discovery with it. */
  static void pickFromScanner(FragmentActivity dash, android.bluetooth.BluetoothDevice device, Runnable discovered) {
    click(dash, R.id.toolbar_bluetooth);
    DialogFragment scanner = (DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("scan_fragment");
    assertNotNull("scanner dialog", scanner);
    discovered.run();
    idle(7000);
    ListView list = scanner.getDialog().findViewById(android.R.id.list);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      Object item = list.getAdapter().getItem(i);
      if (item instanceof ExtendedBluetoothDevice
          && ((ExtendedBluetoothDevice) item).device.getAddress().equals(device.getAddress())) {
        list.performItemClick(null, i, i);
        idle(300);
        return;
      }
    }
    throw new AssertionError("receiver not listed");
  }

  /** The dashboard, the board picked in the scanner, its BLE link started by the app's UART service. */
  static FragmentActivity connectedBoard(no.nordicsemi.android.nrftoolbox.uart.UARTService uart, stubs.receiver.BoardReceiver board) {
    FragmentActivity dash = openDashboard();
    pickFromScanner(dash, board.device(), () -> {}); // the board advertises: the scan finds it
    Intent started;
    do {
      started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    } while (started != null && !started.hasExtra(no.nordicsemi.android.nrftoolbox.profile.BleProfileService.EXTRA_DEVICE_ADDRESS));
    assertNotNull("the UART service started", started);
    uart.onStartCommand(started, 0, 1);
    waitUntil("the board connected", () -> ((no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity<?>) dash).isConnected());
    return dash;
  }

  /** Launcher to dashboard, then the S22 picked in the scanner, connected and sending positions. */
  static FragmentActivity connectedDashboard(stubs.receiver.GnssReceiver rx, String serial) {
    FragmentActivity dash = openDashboard();
    pickFromScanner(dash, rx);
    waitUntil("the S22's serial", () -> serial.equals(com.solmevio.hctracker.s22.Constants.SERIAL_NUMBER.trim()));
    waitUntil("a fix on the dashboard", () -> "FIX".equals(text(dash, R.id.dashboard_mode)));
    return dash;
  }

  /** Waits for the app to start an activity of this class (others it starts on the way are passed over). */
  static Intent startedUntil(android.app.Activity from, Class<?> cls) {
    Intent[] found = new Intent[1];
    waitUntil(cls.getSimpleName() + " started", () -> {
      Intent next;
      while ((next = shadowOf(from).getNextStartedActivity()) != null) {
        if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
          found[0] = next;
          return true;
        }
      }
      return false;
    });
    return found[0];
  }

  /**
   * No S22 link yet, as in a fresh app process: the app keeps its S22 link in a lazily made singleton that connects
   * on its first binding only, and the tests of a run share one process.
   */
  static void freshS22Link() {
    try {
      // the link's per-connection flags as they start (the app resets them when a link ends; here none ends)
      java.lang.reflect.Method initial = com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic.class.getDeclaredMethod("turnToFirstInitial");
      initial.setAccessible(true);
      initial.invoke(com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic.getInstance());
      java.lang.reflect.Field f = com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic.class.getDeclaredField("instance");
      f.setAccessible(true);
      f.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic.IS_DEVICE_S22 = false;
    com.solmevio.hctracker.s22.Constants.SERIAL_NUMBER = "";
    // nor a radio base left running
    com.solmevio.hctracker.s22.Constants.RADIO_BASE_ENABLE = false;
    com.solmevio.hctracker.s22.Constants.RADIO_MODE = false;
    com.solmevio.hctracker.s22.Constants.IS_STARTED_STATIC = false;
    com.solmevio.hctracker.App.roverStatus = new com.solmevio.hctracker.Events.RoverStatus(com.solmevio.hctracker.services.WorkMode.NONE);
    // nor a receiver's device info
    com.solmevio.hctracker.App.deviceInfo = new com.solmevio.hctracker.Events.DeviceInfo();
    com.solmevio.hctracker.Constants.RADIO_INSTALLED.INSTANCE.setRadioInstalled(-1);
  }

  /** As a fresh app start with a receiver at hand: Bluetooth and Wi-Fi allowed, no session, no link, external engine. */
  static no.nordicsemi.android.nrftoolbox.uart.UARTService freshStartWithReceiver() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.BLUETOOTH_SCAN,
        android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.NEARBY_WIFI_DEVICES);
    no.nordicsemi.android.nrftoolbox.uart.UARTService uart = bindUartService();
    signedOut(); // a fresh session store, as the first start of the app
    noReceiverLeft();
    return uart;
  }

  /** No receiver link, M20 flag or engine mode left to the next tests (a test's own link and base state go with it). */
  static void noReceiverLeft() {
    com.solmevio.hctracker.App.isM20 = false;
    com.solmevio.hctracker.App.setEngineMode(com.solmevio.hctracker.MyUtils.EngineMode.EXTERNAL);
    freshS22Link();
  }

  /** The backend and a Bluetooth S22 playing a data file, its serial service bound, as a fresh app start finds them. */
  static final class S22 {
    final stubs.backend.BackendServer backend = stubs.backend.BackendServer.start(0);
    final stubs.receiver.GnssReceiver rx;
    private final org.robolectric.android.controller.ServiceController<com.solmevio.hctracker.s22.SerialService> service;

    S22(String serial, String address, java.nio.file.Path data) throws java.io.IOException {
      System.setProperty("hctracker.baseUrl", backend.baseUrl());
      System.setProperty("hctracker.backend.url", backend.baseUrl());
      freshStartWithReceiver();
      rx = stubs.receiver.GnssReceiver.attachBluetooth(serial, address, data);
      service = bindService(com.solmevio.hctracker.s22.SerialService.class);
    }

    /** Stops them; no link, flag, screen or host setting of the test is left to the next ones. */
    void stop() {
      rx.stop();
      service.destroy();
      backend.stop();
      System.clearProperty("hctracker.baseUrl");
      System.setProperty("hctracker.backend.url", NO_BACKEND);
      noReceiverLeft();
      offTheBus();
    }
  }

  /** The fragment of this class shown somewhere in the activity (pages inside pages). */
  static androidx.fragment.app.Fragment fragmentOf(FragmentActivity a, Class<?> cls) {
    java.util.ArrayDeque<androidx.fragment.app.FragmentManager> todo = new java.util.ArrayDeque<>();
    todo.add(a.getSupportFragmentManager());
    while (!todo.isEmpty())
      for (androidx.fragment.app.Fragment f : todo.poll().getFragments()) {
        if (cls.isInstance(f)) return f;
        todo.add(f.getChildFragmentManager());
      }
    throw new AssertionError(cls.getSimpleName() + " not shown");
  }

  /** A call to the backend's API (the account's own steps, done here directly); fails on an HTTP error. */
  static void post(stubs.backend.BackendServer backend, String path, String token, String json) {
    try {
      java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + path).openConnection();
      c.setRequestMethod("POST");
      c.setRequestProperty("Authorization", "Bearer " + token);
      c.setRequestProperty("Content-Type", "application/json");
      c.setDoOutput(true);
      c.getOutputStream().write(json == null ? new byte[0] : json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
      org.junit.Assert.assertTrue(path + " -> " + c.getResponseCode(), c.getResponseCode() < 400);
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }
}
