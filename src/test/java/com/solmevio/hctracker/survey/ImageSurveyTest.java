package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.survey.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.prirara.lib.imagesurvey.TxImageSurveyManager;
import com.quavera.theia.LibISCore;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.m30.ConstantM30;
import com.solmevio.hctracker.m30.ui.photographic_survey.PhotographicSurveyFragment;
import com.solmevio.hctracker.s22.Constants;
import evlarex.BitmapProcessor;
import evlarex.FrameDecoder;
import evlarex.FrameProcessor;
import evlarex.ProcessManager;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;
import stubs.m30.CameraSockets;
import stubs.receiver.GnssReceiver;

/**
 * Visual measure: with an M30 connected and the phone on the M30's Wi-Fi (named by its serial), the Survey
 * tab's "Visual Measure" opens the image survey; its socket clients take the camera stand-in's image frames and IMU
 * lines, decoded by the app's own code (frame parser, preview decoder, IMU hex lines), and Record stores a survey
 * task in Hiro/&lt;project&gt;/Images/&lt;task&gt;. The image engine is missing: its stand-in (LibISCoreStandIn)
 * records the frames it is given as Images/IMG_&lt;id&gt;.jpg and the IMU records as lines of Data.sen; the converter
 * in front of it is the bytetocv8uc3 stand-in (NativeLibStandIn). The M30 (stand-in receiver, m30-camera.nmea) answers
 * the camera's parameters (image 320 x 240) and reports its IMU ready (INS status 2).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSurveyTest {
  private BackendServer backend;
  private GnssReceiver rx;
  private CameraSockets camera;

  @Before
  public void hosts() throws Exception {
    backend = BackendServer.start(0);
    camera = CameraSockets.start(0);
    System.setProperty("hctracker.m30.camera.host", "127.0.0.1");
    System.setProperty("hctracker.m30.camera.port", String.valueOf(camera.port()));
    System.setProperty("hctracker.m30.imu.port", String.valueOf(camera.imuPort()));
    // the registration poll (60 s after the survey engine starts) goes to a loopback port where nothing listens: it
    // fails, which leaves processing as it is
    try (ServerSocket free = new ServerSocket(0)) {
      System.setProperty("hctracker.imagesurvey.reg.url", "http://127.0.0.1:" + free.getLocalPort() + "/Service/getSysTime");
    }
    rx = Rover.m30("m30-camera.nmea");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.NEARBY_WIFI_DEVICES);
  }

  @After
  public void stop() throws Exception {
    // the survey manager and its engine are process-wide: closed and stopped as the screen's Stop does
    LibISCore.getInstance().recordStop(true);
    ProcessManager pm = ProcessManager.InstanceHolder.INSTANCE;
    try {
      TxImageSurveyManager.getInstance().exit();
      long end = System.currentTimeMillis() + 5000;
      while (pm.frameProcessor != null && System.currentTimeMillis() < end) Thread.sleep(20);
    } catch (RuntimeException neverStarted) {
      // its processing threads were made but never started: nothing runs
    }
    TxImageSurveyManager.getInstance().setDebug(false);
    Constants.ENABLE_IMU = false;
    ConstantM30.SERIAL_NUMBER = "";
    camera.stop();
    Rover.reset(rx, backend);
    System.clearProperty("hctracker.m30.camera.host");
    System.clearProperty("hctracker.m30.camera.port");
    System.clearProperty("hctracker.m30.imu.port");
    System.clearProperty("hctracker.imagesurvey.reg.url");
  }

  // The frames show on the screen; Record is refused while the IMU is off ("First calibrate IMU"). With it on, the
  // task folder fills with the frames (320 x 240 JPEGs) and the IMU records as CameraSockets sent them; Stop ends
  // the recording.
  @Test
  public void visualMeasureRecordsImagesAndImuIntoATask() throws Exception {
    FragmentActivity dash = visualMeasure("M42000001");
    waitUntil("the image survey", () -> survey(dash) != null);
    PhotographicSurveyFragment survey = survey(dash);
    waitUntil("the camera switched on", () -> rx.sentText().contains("SET,CAMERA.VISION.POWER,ON"));
    ImageView preview = survey.requireView().findViewById(R.id.imageViewPhotoImage);
    waitUntil("a camera frame on the screen", () -> survey.getLoadImageFromCamera()
        && preview.getDrawable() instanceof BitmapDrawable);
    Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
    assertEquals(320, shown.getWidth());
    assertEquals(240, shown.getHeight());
    idle(4000); // past the screen's 9 s check: a frame came, so it stays
    assertTrue(survey.isAdded());

    survey.requireView().findViewById(R.id.btnRecord).performClick();
    assertEquals("First calibrate IMU", ShadowToast.getTextOfLatestToast());
    String taskName = ((TextView) survey.requireView().findViewById(R.id.tv_task_name)).getText().toString();
    File task = new File(Environment.getExternalStorageDirectory(), "Hiro/visual/Images/" + taskName);
    assertTrue(!task.exists());

    // the IMU switched on: no screen of this code turns it on (ENABLE_IMU is only ever set false)
    Constants.ENABLE_IMU = true;
    survey.requireView().findViewById(R.id.btnRecord).performClick();
    idle(100);
    File images = new File(task, "Images");
    File imu = new File(task, "Data.sen");
    waitUntil("frames and IMU records in the task", () -> count(images) >= 2 && imu.length() > 0);

    waitUntil("the image count", () -> survey.getCountOfImage() > 0);
    survey.requireView().findViewById(R.id.btnRecord).performClick();
    idle(100);
    assertEquals(survey.getString(R.string.record), ((TextView) survey.requireView().findViewById(R.id.btnRecord)).getText().toString());
    waitUntil("the survey engine stopped", () -> ProcessManager.InstanceHolder.INSTANCE.frameProcessor == null);
    int stored = count(images);
    List<String> records = Files.readAllLines(CameraSockets.DEFAULT_IMU, StandardCharsets.US_ASCII);
    for (String line : Files.readAllLines(imu.toPath(), StandardCharsets.US_ASCII)) assertTrue(line, records.contains(line));
    BitmapFactory.Options size = new BitmapFactory.Options();
    size.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(images.listFiles()[0].getPath(), size);
    assertEquals(320, size.outWidth);
    assertEquals(240, size.outHeight);
    Thread.sleep(500);
    assertEquals(stored, count(images));
  }

  // The frame parser the survey's image client feeds: a frame split over two reads is put together and handed on
  // once (with its id); a frame whose checksum does not add up is dropped.
  @Test
  public void framesAreCheckedBeforeTheyAreShown() {
    BitmapProcessor preview = new BitmapProcessor(320, 240);
    preview.running.set(true);
    FrameDecoder decoder = new FrameDecoder(preview, new FrameProcessor(240, 320));
    byte[] frame = CameraSockets.frame(new byte[] {1, 2, 3, 4, 5}, 7, 0L, 8.0f);
    decoder.decode(10, frame);
    assertEquals(0, preview.size());
    decoder.decode(frame.length - 10, java.util.Arrays.copyOfRange(frame, 10, frame.length));
    assertEquals(1, preview.size());
    assertEquals(7, preview.queue.poll().getM_frameID());

    frame[frame.length - 1] ^= 1;
    decoder.decode(frame.length, frame);
    assertEquals(0, preview.size());
  }

  /**
   * Launcher to dashboard, a project (the default), the M30 connected, the phone's network up on the Wi-Fi named
   * {@code ssid}; then the Survey tab's "Visual Measure".
   */
  private FragmentActivity visualMeasure(String ssid) {
    FragmentActivity dash = dashboard(backend);
    createProject(dash, "visual", "UTM39N");
    Rover.connect(dash, rx);
    waitUntil("the M30's serial", () -> "M42000001".equals(ConstantM30.SERIAL_NUMBER.trim()));
    withInternet();
    onReceiverWifi(ssid);
    bottomTab(dash, R.id.navigation_item3);
    tile(dash, R.id.third_rv, "Visual Measure");
    return dash;
  }

  private static PhotographicSurveyFragment survey(FragmentActivity dash) {
    Fragment f = dash.getSupportFragmentManager().findFragmentByTag("PhotoGraphic");
    return f instanceof PhotographicSurveyFragment && f.getView() != null ? (PhotographicSurveyFragment) f : null;
  }

  private static int count(File dir) {
    File[] files = dir.listFiles();
    return files == null ? 0 : files.length;
  }
}
