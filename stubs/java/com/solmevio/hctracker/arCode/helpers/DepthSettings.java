// Stand-in for the AR samples' helper DepthSettings that the app copied in (arCode.helpers); a small working
// replacement, not the original.
package com.solmevio.hctracker.arCode.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether depth is used for occlusion, kept in SharedPreferences; the enable dialog is asked once. */
public class DepthSettings {
  public static final String SHARED_PREFERENCES_ID = "SHARED_PREFERENCES_OCCLUSION_OPTIONS";
  public static final String SHARED_PREFERENCES_SHOW_DEPTH_ENABLE_DIALOG_OOBE =
      "show_depth_enable_dialog_oobe";
  public static final String SHARED_PREFERENCES_USE_DEPTH_FOR_OCCLUSION = "use_depth_for_occlusion";

  private boolean depthColorVisualizationEnabled = false;
  private boolean useDepthForOcclusion = false;
  private SharedPreferences sharedPreferences;

  public void onCreate(Context context) {
    sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_ID, Context.MODE_PRIVATE);
    useDepthForOcclusion =
        sharedPreferences.getBoolean(SHARED_PREFERENCES_USE_DEPTH_FOR_OCCLUSION, false);
  }

  public boolean useDepthForOcclusion() {
    return useDepthForOcclusion;
  }

  public void setUseDepthForOcclusion(boolean enable) {
    if (enable == useDepthForOcclusion) {
      return;
    }
    useDepthForOcclusion = enable;
    sharedPreferences
        .edit()
        .putBoolean(SHARED_PREFERENCES_USE_DEPTH_FOR_OCCLUSION, useDepthForOcclusion)
        .apply();
  }

  public boolean depthColorVisualizationEnabled() {
    return depthColorVisualizationEnabled;
  }

  public void setDepthColorVisualizationEnabled(boolean depthColorVisualizationEnabled) {
    this.depthColorVisualizationEnabled = depthColorVisualizationEnabled;
  }

  /** True the first time it is asked, false afterwards. */
  public boolean shouldShowDepthEnableDialog() {
    boolean showDialog =
        sharedPreferences.getBoolean(SHARED_PREFERENCES_SHOW_DEPTH_ENABLE_DIALOG_OOBE, true);
    if (showDialog) {
      sharedPreferences
          .edit()
          .putBoolean(SHARED_PREFERENCES_SHOW_DEPTH_ENABLE_DIALOG_OOBE, false)
          .apply();
    }
    return showDialog;
  }
}
