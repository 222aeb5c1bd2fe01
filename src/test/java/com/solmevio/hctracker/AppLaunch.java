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
 * the views named in -Dlaunch.click (comma-separated id names) or runs -Dlaunch.steps (clicks, typing, waits, and
 * "follow" to the screen the app starts next), prints
 * what is on screen and saves the window as a PNG (-Dlaunch.png).
 *   mvn -q -DskipTests test-compile exec:exec@launch [-Dlaunch.steps=wait:2500,follow,click:id,type:id=text,follow]
 *       [-Dlaunch.baseUrl=http://127.0.0.1:8443/api/] [-Dlaunch.settings=hctracker.syncUrl=http://127.0.0.1:5000/,...]
 *       [-Dlaunch.png=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w411dp-h731dp-xhdpi")
public class AppLaunch {
  public static void main(String[] args) {
    for (String setting : System.getProperty("launch.settings", "").split(",")) { // hctracker.* settings: name=value,...
      int eq = setting.indexOf('=');
      if (eq > 0) System.setProperty(setting.substring(0, eq).trim(), setting.substring(eq + 1)); // before the app starts
    }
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

    // steps: click:<id> | type:<id>=<text> | wait:<ms> | follow (the screen the app starts next); legacy launch.click=id,id
    String steps = System.getProperty("launch.steps", "");
    for (String id : System.getProperty("launch.click", "").split(",")) if (!id.isBlank()) steps += ",click:" + id.trim();
    int shown = 0;
    for (String step : steps.split(",")) {
      step = step.trim();
      if (step.isEmpty()) continue;
      if (step.equals("follow")) {
        activity = show(Screens.nextStarted(activity), ++shown);
      } else if (step.startsWith("wait:")) {
        Screens.idle(Long.parseLong(step.substring(5)));
      } else if (step.startsWith("type:")) {
        String[] kv = step.substring(5).split("=", 2);
        Screens.type(activity, id(activity, kv[0]), kv[1]);
        System.out.println("typed @id/" + kv[0]);
      } else {
        Screens.click(activity, id(activity, step.startsWith("click:") ? step.substring(6) : step));
        Screens.idle(500); // let click animations finish
        System.out.println("clicked @id/" + step);
      }
    }
    if (shown == 0 && !steps.isEmpty()) screenshot(activity, 0);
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
    if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + id + text);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
    }
  }
}
