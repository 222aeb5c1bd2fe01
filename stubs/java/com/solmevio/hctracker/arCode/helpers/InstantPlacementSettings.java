// Stand-in for the AR samples' helper InstantPlacementSettings that the app copied in (arCode.helpers); a small working
// replacement, not the original.
package com.solmevio.hctracker.arCode.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether instant placement is on, kept in SharedPreferences. */
public class InstantPlacementSettings {
  public static final String SHARED_PREFERENCES_ID = "SHARED_PREFERENCES_INSTANT_PLACEMENT_OPTIONS";
  public static final String SHARED_PREFERENCES_INSTANT_PLACEMENT_ENABLED =
      "instant_placement_enabled";

  private boolean instantPlacementEnabled = true;
  private SharedPreferences sharedPreferences;

  public void onCreate(Context context) {
    sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_ID, Context.MODE_PRIVATE);
    instantPlacementEnabled =
        sharedPreferences.getBoolean(SHARED_PREFERENCES_INSTANT_PLACEMENT_ENABLED, false);
  }

  public boolean isInstantPlacementEnabled() {
    return instantPlacementEnabled;
  }

  public void setInstantPlacementEnabled(boolean enable) {
    if (enable == instantPlacementEnabled) {
      return;
    }
    instantPlacementEnabled = enable;
    sharedPreferences
        .edit()
        .putBoolean(SHARED_PREFERENCES_INSTANT_PLACEMENT_ENABLED, instantPlacementEnabled)
        .apply();
  }
}
