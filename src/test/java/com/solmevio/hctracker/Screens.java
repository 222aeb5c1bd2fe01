package com.solmevio.hctracker;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import no.nordicsemi.android.nrftoolbox.uart.UARTService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.android.controller.ActivityController;

/** Drives the app's screens under Robolectric the way a person would: start, type, click, wait. */
public final class Screens {
  private Screens() {}

  /**
   * Screens built on the BLE profile activity bind the app's UARTService; on a device the system hands them its
   * binder, here the test does (Robolectric binds no service by itself).
   */
  public static UARTService bindUartService() {
    Application app = RuntimeEnvironment.getApplication();
    UARTService service = Robolectric.buildService(UARTService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, UARTService.class), service.onBind(new Intent(app, UARTService.class)));
    return service;
  }

  /**
   * No session stored, as on a fresh install. The app keeps its DataStore in a static delegate that outlives one
   * test's application in this JVM (still pointing at an earlier test's files and token); the delegate is emptied
   * so that the app opens its store anew in this test's files.
   */
  public static void signedOut() {
    try {
      java.lang.reflect.Field f = com.solmevio.hctracker.server.data.stored.StoredManager.class.getDeclaredField("storedManager$delegate");
      f.setAccessible(true);
      Object delegate = f.get(null);
      java.lang.reflect.Field instance = delegate.getClass().getDeclaredField("INSTANCE");
      instance.setAccessible(true);
      instance.set(delegate, null);
      // Opened at once in this test's files: the app's OkHttp interceptor reads the token through the same delegate
      // on its own thread, and a request of an earlier test run late would otherwise open the store in that test's
      // files (with its session) for this test.
      Class<?> companion = com.solmevio.hctracker.server.data.stored.StoredManager.Companion.class;
      java.lang.reflect.Method open = companion.getDeclaredMethod("getStoredManager", Context.class);
      open.setAccessible(true);
      open.invoke(com.solmevio.hctracker.server.data.stored.StoredManager.Companion, RuntimeEnvironment.getApplication());
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    freshSnackbars();
    freshMainThreadEvents();
  }

  /** No screen or service of this test (nor an object of the given classes) left on the app's event bus: they never stop here. */
  public static void offTheBus(Class<?>... alsoThese) {
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
    try {
      java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
      f.setAccessible(true);
      for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) f.get(bus)).keySet()))
        if (subscriber instanceof androidx.fragment.app.Fragment || subscriber instanceof Activity
            || subscriber instanceof android.app.Service
            || java.util.Arrays.stream(alsoThese).anyMatch(c -> c.isInstance(subscriber))) bus.unregister(subscriber);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * The event bus hands events posted off the main thread (the receiver link's) to the main thread through one
   * handler: while its events wait it has posted one message to the main looper and posts no other until that message
   * has run. An event posted by the link's threads just before a test ends leaves that message in the looper queue,
   * which Robolectric empties at the test's end: the handler then counts as busy for good, and no event from a
   * background thread reaches a screen again in this JVM (the fix, status and serial never shown). The handler is
   * made idle, its message taken back and its waiting events dropped, as a new process starts without them. Run on
   * the main thread (where that message would run) at a test's start and end, with no screen of it on the bus.
   */
  public static void freshMainThreadEvents() {
    try {
      java.lang.reflect.Field posterField = org.greenrobot.eventbus.EventBus.class.getDeclaredField("mainThreadPoster");
      posterField.setAccessible(true);
      Object poster = posterField.get(org.greenrobot.eventbus.EventBus.getDefault());
      if (!(poster instanceof android.os.Handler)) return;
      java.lang.reflect.Field active = poster.getClass().getDeclaredField("handlerActive");
      active.setAccessible(true);
      java.lang.reflect.Field queueField = poster.getClass().getDeclaredField("queue");
      queueField.setAccessible(true);
      Object queue = queueField.get(poster);
      java.lang.reflect.Method poll = queue.getClass().getDeclaredMethod("poll");
      poll.setAccessible(true);
      synchronized (poster) { // the lock under which the bus marks the handler busy and posts its message
        ((android.os.Handler) poster).removeMessages(0);
        while (poll.invoke(queue) != null) {
          // an event of a finished test
        }
        active.set(poster, false);
      }
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Material keeps its snackbar queue in a static singleton. A snackbar of an earlier test stays "current" there
   * when that test's looper queue (with its timeout) is dropped, and holds back this test's snackbars for as long
   * as it is not collected; the queue is started afresh instead.
   */
  public static void freshSnackbars() {
    try {
      java.lang.reflect.Field f = Class.forName("com.google.android.material.snackbar.SnackbarManager")
          .getDeclaredField("snackbarManager");
      f.setAccessible(true);
      f.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * FileProvider keeps the roots it read (an earlier test's folders) in a static map; a test whose files lie
   * elsewhere starts it afresh.
   */
  public static void freshFileProviderRoots() {
    try {
      java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
      roots.setAccessible(true);
      ((java.util.Map<?, ?>) roots.get(null)).clear();
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** Lets the main looper run for the given time (delayed posts fire, as on a device). */
  public static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** Runs the main looper until the condition holds (network replies arrive on other threads). */
  public static void waitUntil(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 40_000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      idle(50);
    }
    throw new AssertionError("timed out waiting for " + what);
  }

  /** Starts an activity with the intent the app built, as the system would. */
  @SuppressWarnings("unchecked")
  public static <T extends Activity> T start(Intent intent) {
    try {
      Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
      ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup().visible();
      idle(100);
      return c.get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** The activity that {@code from} asked the system to start next (waits for it). */
  public static Intent nextStarted(Activity from) {
    Intent[] next = new Intent[1];
    waitUntil("an activity started from " + from.getClass().getSimpleName(),
        () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
    return next[0];
  }

  public static <V extends View> V view(Activity a, int id) {
    V v = a.findViewById(id);
    assertNotNull("view " + a.getResources().getResourceEntryName(id), v);
    return v;
  }

  public static void click(Activity a, int id) {
    view(a, id).performClick();
    idle(300);
  }

  public static void type(Activity a, int id, String text) {
    ((EditText) view(a, id)).setText(text);
    idle(50);
  }

  /** The phone joined a Wi-Fi of this name (a receiver's access point is named by its serial). */
  public static void onReceiverWifi(String ssid) {
    WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    WifiInfo info = ShadowWifiInfo.newInstance();
    shadowOf(info).setSSID(ssid);
    shadowOf(wifi).setConnectionInfo(info);
  }

  /** The phone's network reports Internet access, as screens check before they ask a server. */
  public static void withInternet() {
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
  }
}
