package com.solmevio.hctracker.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import com.obberen.UTM;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.crash_handler.CrashHandler;
import com.solmevio.hctracker.utils.CRC16;
import com.solmevio.hctracker.utils.CoordinateConversion;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The base layer's logic that the app's features rest on. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {
  private final Context app = RuntimeEnvironment.getApplication();

  /** Tehran 35.7 N 51.4 E, worked out by hand with the Krueger series: zone 39 N, E 536187.19, N 3950748.61. */
  @Test
  public void geographicToUtm() {
    assertEquals("39 / N / 536,187 / 3,950,749", UTM.lat_lon_to_utm(35.7, 51.4, app));
    CoordinateConversion.UTM utm = new CoordinateConversion().latLon2UTM(35.7, 51.4);
    assertEquals(39, utm.getZone());
    assertEquals(536187.19, utm.getEasting(), 0.01);
    assertEquals(3950748.61, utm.getNorthing(), 0.01);
    // south of the equator the false northing is added: (-10, 15) by hand is zone 33 S, E 500000, N 8894587.5
    assertEquals("33 / S / 500,000 / 8,894,588", UTM.lat_lon_to_utm(-10, 15, app));
    // outside the UTM band the user is told so
    assertEquals(app.getString(R.string.utm_outside_latitude_range), UTM.lat_lon_to_utm(85, 15, app));
  }

  /** CRC-16/ARC check value of "123456789" is 0xBB3D, as receiver frames are checked. */
  @Test
  public void crc16OfTheStandardCheckString() {
    byte[] data = "123456789".getBytes(StandardCharsets.US_ASCII);
    assertEquals(0xBB3D, CRC16.ARC(data, 0, data.length));
  }

  @Test
  public void crashHandlerWritesTheStackTraceToALogFile() throws Exception {
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
    new CrashHandler(app).uncaughtException(Thread.currentThread(), new IllegalStateException("survey stopped"));
    File[] logs = new File(app.getExternalFilesDir(null), "crash_logs").listFiles();
    assertEquals(1, logs.length);
    assertTrue(new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8).contains("IllegalStateException: survey stopped"));
  }
}
