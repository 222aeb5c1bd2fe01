package com.solmevio.hctracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would, with Robolectric as the Android host (not a test: surefire's default
 * includes don't match this name). Boots the manifest's LAUNCHER activity (or -Dlaunch.activity), clicks
 * the views named in -Dlaunch.click (comma-separated id names) or runs -Dlaunch.steps (clicks by id or
 * shown text, typing, waits in real time, "follow" to the screen the app starts next and "back" to the one below), prints
 * what is on screen and saves the window as a PNG (-Dlaunch.png).
 *   mvn -q -DskipTests test-compile exec:exec@launch [-Dlaunch.steps=wait:2500,follow,click:id,type:id=text,follow]
 *       [-Dlaunch.baseUrl=http://127.0.0.1:8443/api/] [-Dlaunch.settings=hctracker.syncUrl=http://127.0.0.1:5000/,...]
 *       [-Dlaunch.png=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the map renderers that cannot run under Robolectric get the tests' stand-ins (the README's shadows)
@Config(sdk = 35, qualifiers = "w360dp-h740dp-xhdpi",
    shadows = {ShadowMapLibreMapView.class, com.solmevio.hctracker.field.ShadowMapLibre.class,
        com.solmevio.hctracker.checker.ShadowBitmapDescriptorFactory.class},
    instrumentedPackages = {"org.maplibre.android", "com.google.android.gms.maps.model"})
public class AppLaunch {
  public static void main(String[] args) {
    for (String setting : System.getProperty("launch.settings", "").split(",")) { // hctracker.* settings: name=value,...
      int eq = setting.indexOf('=');
      if (eq > 0) System.setProperty(setting.substring(0, eq).trim(), setting.substring(eq + 1)); // before the app starts
    }
    System.setProperty("robolectric.useRealSpinnerSelection", "true"); // a selection reaches the listener, as on a device
    Result r = new JUnitCore().run(AppLaunch.class);
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void launch() throws Exception {
    String baseUrl = System.getProperty("launch.baseUrl", "");
    if (!baseUrl.isEmpty()) System.setProperty("hctracker.baseUrl", baseUrl); // the backend (stand-in) to use
    Context context = RuntimeEnvironment.getApplication();
    String name = System.getProperty("launch.activity", "");
    Intent intent;
    if (name.isEmpty()) {
      intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
    } else {
      intent = new Intent().setClassName(context, name);
    }
    // screens on the BLE profile activity bind the app's UARTService, as the system would hand it to them
    Screens.bindUartService();
    Activity activity = show(intent, 0);

    // steps: click:<id> | tap:<id>=<text> (the row or tile whose view of that id shows the text) | type:<id>=<text> |
    // select:<id>=<item> (a spinner's item) | wait:<ms> | follow (the screen the app starts next) | back (the screen
    // closes, unless it closed itself, and the one it was started from shows again); legacy launch.click=id,id
    String steps = System.getProperty("launch.steps", "");
    for (String id : System.getProperty("launch.click", "").split(",")) if (!id.isBlank()) steps += ",click:" + id.trim();
    int shown = 0;
    java.util.Deque<Activity> below = new java.util.ArrayDeque<>();
    for (String step : steps.split(",")) {
      step = step.trim();
      if (step.isEmpty()) continue;
      if (step.equals("follow")) {
        below.push(activity);
        activity = show(Screens.nextStarted(activity), ++shown);
      } else if (step.equals("back")) {
        if (!activity.isFinishing()) activity.finish();
        activity = below.pop();
        Screens.idle(500);
        System.out.println("back to " + activity.getClass().getName());
      } else if (step.startsWith("wait:")) { // in real time, as on a device: hosts' answers and streams come in meanwhile
        long end = System.currentTimeMillis() + Long.parseLong(step.substring(5));
        for (long last = System.currentTimeMillis(), now; (now = System.currentTimeMillis()) < end; last = now) {
          Screens.idle(now - last);
          Thread.sleep(20);
        }
      } else if (step.startsWith("tap:")) {
        String[] kv = step.substring(4).split("=", 2);
        View v = withText(activity.getWindow().getDecorView(), id(activity, kv[0]), kv[1]);
        if (v == null) throw new IllegalStateException("no @id/" + kv[0] + " shows " + kv[1]);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Screens.idle(500);
        System.out.println("tapped " + step.substring(4));
      } else if (step.startsWith("select:")) {
        String[] kv = step.substring(7).split("=", 2);
        android.widget.AdapterView<?> list = activity.findViewById(id(activity, kv[0]));
        for (int i = 0; i < list.getCount(); i++) if (kv[1].equals(String.valueOf(list.getItemAtPosition(i)))) list.setSelection(i);
        Screens.idle(500);
        System.out.println("selected " + kv[1]);
      } else if (step.startsWith("type:")) {
        String[] kv = step.substring(5).split("=", 2);
        ((android.widget.EditText) find(activity, kv[0])).setText(kv[1]);
        Screens.idle(50);
        System.out.println("typed @id/" + kv[0]);
      } else {
        find(activity, step.startsWith("click:") ? step.substring(6) : step).performClick();
        Screens.idle(500); // let click animations finish
        System.out.println("clicked @id/" + step);
      }
    }
    if (!steps.isEmpty()) screenshot(activity, shown); // the last screen as the steps left it
  }

  private static View withText(View v, int id, String text) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (v.getId() == id && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = withText(((ViewGroup) v).getChildAt(i), id, text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The view of that id in the dialog on top of the screen, else in the screen. */
  private static View find(Activity a, String name) {
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id(a, name)) : null;
    if (v == null) v = a.findViewById(id(a, name));
    if (v == null) throw new IllegalStateException("no view @id/" + name + " on screen");
    return v;
  }

  private static int id(Activity a, String name) {
    int resId = a.getResources().getIdentifier(name.trim(), "id", a.getPackageName());
    if (resId == 0) throw new IllegalStateException("no id " + name);
    return resId;
  }

  /** Starts the screen, prints its views and writes its PNG (the n-th screen gets -n in its file name). */
  private static Activity show(Intent intent, int n) throws Exception {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("launched " + cls.getName() + " (application " + activity.getApplication().getClass().getName() + ")");
    screenshot(activity, n);
    return activity;
  }

  private static void screenshot(Activity activity, int n) throws Exception {
    View root = activity.getWindow().getDecorView().getRootView();
    root.jumpDrawablesToCurrentState(); // state-change animations (e.g. a checkbox's) straight to their end
    print(root, "  ");
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    String path = System.getProperty("launch.png", "target/screenshot.png");
    if (n > 0) path = path.replaceAll("\\.png$", "") + "-" + n + ".png";
    File png = new File(path).getAbsoluteFile();
    png.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + png);
  }

  private static void print(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) return;
    String id = "";
    try {
      if (v.getId() != View.NO_ID) id = " @id/" + v.getResources().getResourceEntryName(v.getId());
    } catch (Exception ignored) {
      // id from the framework or generated
    }
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float dp = v.getResources().getDisplayMetrics().density;
    String place = " [" + Math.round(at[0] / dp) + "," + Math.round(at[1] / dp) + " " + Math.round(v.getWidth() / dp)
        + "x" + Math.round(v.getHeight() / dp) + "]";
    if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + id + text + place);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
    }
  }
}
