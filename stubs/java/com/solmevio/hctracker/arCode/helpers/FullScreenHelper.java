// Stand-in for the AR samples' helper FullScreenHelper that the app copied in (arCode.helpers); a small working
// replacement, not the original.
package com.solmevio.hctracker.arCode.helpers;

import android.app.Activity;
import android.view.View;

/** Hides the system bars while the AR screen has focus. */
public final class FullScreenHelper {
  private FullScreenHelper() {
  }

  public static void setFullScreenOnWindowFocusChanged(Activity activity, boolean hasFocus) {
    if (hasFocus) {
      activity
          .getWindow()
          .getDecorView()
          .setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                  | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                  | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                  | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                  | View.SYSTEM_UI_FLAG_FULLSCREEN
                  | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
  }
}
