// Stand-in for the AR samples' helper LocationPermissionHelper that the app copied in (arCode.helpers); a small working
// replacement, not the original.
package com.solmevio.hctracker.arCode.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Asks for and checks the fine-location permission the AR stakeout needs. */
public final class LocationPermissionHelper {
  private static final int LOCATION_PERMISSION_CODE = 1;
  private static final String LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

  private LocationPermissionHelper() {
  }

  public static boolean hasFineLocationPermission(Activity activity) {
    return ContextCompat.checkSelfPermission(activity, LOCATION_PERMISSION)
        == PackageManager.PERMISSION_GRANTED;
  }

  public static void requestFineLocationPermission(Activity activity) {
    ActivityCompat.requestPermissions(
        activity, new String[] {LOCATION_PERMISSION}, LOCATION_PERMISSION_CODE);
  }

  /** False once the user has chosen "don't ask again". */
  public static boolean shouldShowRequestPermissionRationale(Activity activity) {
    return ActivityCompat.shouldShowRequestPermissionRationale(activity, LOCATION_PERMISSION);
  }

  /** Opens this app's page in the system settings, where the permission can be granted. */
  public static void launchPermissionSettings(Activity activity) {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
    activity.startActivity(intent);
  }
}
