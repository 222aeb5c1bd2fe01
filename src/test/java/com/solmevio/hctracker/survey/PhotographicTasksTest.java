package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.survey.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.solmevio.hctracker.GisPointTaskPhoto;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.provider.DbHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;

/**
 * Photographic tasks (what the app computes without the native image engine): a task folder of an image
 * survey (project files and two 40 x 30 photos, as the survey leaves it in Hiro/&lt;project&gt;/Images) is listed from
 * the project's details; on the task screen a tap on a photo is measured in image pixels and saved with the photo as
 * a camera point of the task. The engine stand-in loads no project, so the point's position stays unset (0, 0).
 */
@RunWith(RobolectricTestRunner.class)
public class PhotographicTasksTest {
  private BackendServer backend;
  private FragmentActivity dashboard;

  @Before
  public void toProject() {
    backend = BackendServer.start(0);
    dashboard = dashboard(backend);
    createProject(dashboard, "photo", "UTM39N");
  }

  @After
  public void stop() throws Exception {
    Rover.reset(null, backend);
  }

  // The photo (40 x 30) fills the 400 x 300 view at scale 10: a tap at (100, 50) is pixel (10, 5) of IMG_1.jpg. Save
  // as "P1" stores "Task_1_P1" in the project, a camera point of Task_1 holding that photo and pixel.
  @Test
  public void listTasksMeasureAPixelAndSaveThePoint() throws Exception {
    task("Task_1");
    Activity detail = projectDetail();
    click(detail, R.id.show_photographic_tasks);
    Activity list = start(nextStarted(detail));
    RecyclerView tasks = view(list, R.id.tasksList);
    assertEquals(1, tasks.getAdapter().getItemCount());
    View row = rowAt(tasks, 0);
    assertTrue(hasText(row, "Task_1"));
    row.performClick();
    idle(100);
    FragmentActivity task = start(nextStarted(list));
    assertEquals("Task_1", ((Toolbar) view(task, R.id.photographic_task_toolbar)).getTitle().toString());
    RecyclerView images = view(task, R.id.imagesList);
    waitUntil("the task's photos", () -> images.getAdapter() != null && images.getAdapter().getItemCount() == 2);
    rowAt(images, 0).performClick();
    idle(100);

    View photo = view(task, R.id.imageView_PhotoImage);
    photo.layout(0, 0, 400, 300);
    tap(photo, 100, 50);
    click(task, R.id.btn_compute);
    click(task, R.id.btn_save);
    AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) name.findViewById(R.id.dialog_input_text)).setText("P1");
    name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle(100);

    List<GisPointTaskPhoto> stored = DbHelper.getPointsByTaskNameWithPhotos(task, "photo.sqlite", "Task_1");
    assertEquals(1, stored.size());
    GisPointTaskPhoto p = stored.get(0);
    assertEquals("Task_1_P1", p.getName());
    assertEquals(List.of("IMG_1.jpg"), p.photo_names);
    assertEquals(10.0, p.photo_xs.get(0), 1e-3);
    assertEquals(5.0, p.photo_ys.get(0), 1e-3);
  }

  // With no task folder the details refuse to open the list; on a task, Save before any measured pixel is refused.
  @Test
  public void noTasksAndSaveWithoutAPixelAreRefused() throws Exception {
    Activity detail = projectDetail();
    click(detail, R.id.show_photographic_tasks);
    assertEquals(detail.getString(R.string.no_file_exists), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

    task("Task_2");
    click(detail, R.id.show_photographic_tasks);
    Activity list = start(nextStarted(detail));
    rowAt(view(list, R.id.tasksList), 0).performClick();
    idle(100);
    FragmentActivity task = start(nextStarted(list));
    click(task, R.id.btn_save);
    assertTrue(hasText(task.getWindow().getDecorView(), "Not Position"));
    assertTrue(DbHelper.getPointsByTaskNameWithPhotos(task, "photo.sqlite", "Task_2").isEmpty());
  }

  /** Project tab, "Project" tile, the project's row: its details. */
  private Activity projectDetail() {
    bottomTab(dashboard, R.id.navigation_item1);
    tile(dashboard, R.id.first_rv, "Project");
    Activity projects = start(nextStarted(dashboard));
    RecyclerView rv = view(projects, R.id.rv_project_list);
    for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
      View row = rowAt(rv, i);
      if (hasText(row, "photo.sqlite")) {
        row.performClick();
        idle(200);
        return start(nextStarted(projects));
      }
    }
    throw new AssertionError("no project row");
  }

  /** A task folder as the image survey leaves it: its project files and two photos. */
  private static void task(String name) throws Exception {
    File dir = new File(Environment.getExternalStorageDirectory(), "Hiro/photo/Images/" + name);
    File images = new File(dir, "Images");
    assertTrue(images.mkdirs());
    for (String f : new String[] {"Project.dat", "Data.mch", "Data.sen"}) {
      try (FileOutputStream out = new FileOutputStream(new File(dir, f))) {
        out.write(f.getBytes());
      }
    }
    for (String f : new String[] {"IMG_1.jpg", "IMG_2.jpg"}) {
      try (FileOutputStream out = new FileOutputStream(new File(images, f))) {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
      }
    }
  }

  private static View rowAt(RecyclerView rv, int pos) {
    rv.scrollToPosition(pos);
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1080, 1920);
    return rv.findViewHolderForAdapterPosition(pos).itemView;
  }

  private static void tap(View v, float x, float y) {
    long t = SystemClock.uptimeMillis();
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    idle(50);
  }
}
