package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.survey.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;

/** The COGO tab's "Offset Point" tile puts OffsetPointFragment in the dashboard; three typed points. */
@RunWith(RobolectricTestRunner.class)
public class OffsetPointTest {
  private BackendServer backend;
  private FragmentActivity dashboard;

  @Before
  public void toDashboardWithProject() {
    backend = BackendServer.start(0);
    dashboard = dashboard(backend);
    createProject(dashboard, "offset", "UTM39N");
  }

  @After
  public void stop() {
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
  }

  // Line P1 (500000, 4000000, h 10) -> P2 (500100, 4000000, h 20) runs due east: plane 100, height difference 10,
  // slope sqrt(100^2 + 10^2) = 100.4988. P3 (500030, 3999960, h 17): 30 along the line from P1 and 40 to its
  // right (south of an eastward line). The line's height at 30 m is 10 + 30/100 * 10 = 13, so P3 stands 4 above it.
  @Test
  public void offsetOfATypedPointFromALine() {
    bottomTab(dashboard, R.id.navigation_item4);
    tile(dashboard, R.id.fourth_rv, "Offset Point");
    Fragment f = dashboard.getSupportFragmentManager().findFragmentByTag("OffsetPoint");
    assertNotNull("offset point screen", f);
    View page = f.requireView();
    typePoint(dashboard, page, R.id.select_point_1, "500000", "4000000", "10");
    typePoint(dashboard, page, R.id.select_point_2, "500100", "4000000", "20");
    typePoint(dashboard, page, R.id.select_point_3, "500030", "3999960", "17");
    assertEquals("100.4988 m", text(page, R.id.tv_result_spatial_distance));
    assertEquals("100.0000 m", text(page, R.id.tv_result_plane_distance));
    assertEquals("10.0000 m", text(page, R.id.tv_result_deltaHP1P2));
    assertEquals("30.0000 m", text(page, R.id.tv_result_line));
    assertEquals("40.0000 m", text(page, R.id.tv_result_offset));
    assertEquals("4.0000", text(page, R.id.tv_result_deltaH));
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }
}
