package com.solmevio.hctracker.survey;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.survey.Field.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;
import stubs.receiver.BoardReceiver;

/**
 * Base-station info and distance to base on the point survey map, with a BLE board that names its model
 * (S10 or S20) in its overall status, is RTK fixed at 35.7 N, 51.4 E, 1200 m, and reports the base its corrections
 * come from as that model does.
 */
@RunWith(RobolectricTestRunner.class)
public class StationInfoTest {
  private BackendServer backend;
  private BoardReceiver board;
  private FragmentActivity dashboard;

  @Before
  public void toPointSurvey() throws Exception {
    backend = BackendServer.start(0);
    board = Rover.board("C0:FF:EE:00:01:16", "H1200000116");
    dashboard = dashboard(backend);
    createProject(dashboard, "bases", "UTM39N");
    Rover.connect(dashboard, board);
  }

  @After
  public void stop() throws Exception {
    Rover.resetBoard();
    Rover.reset(null, backend);
  }

  // Worked out by hand (UTM zone 39N, central meridian 51 E, k0 0.9996): the rover at 35.7 N 51.4 E is at
  // E 536187.189, N 3950748.613, 1200 m; base 101 at 35.71 N 51.41 E, 1180 m is at E 537087.242, N 3951861.446,
  // so it is sqrt(900.053^2 + 1112.832^2 + 20^2) = 1431.395 m away. Base 102 at 35.69 N 51.39 E, 1210 m is at
  // E 535286.910, N 3949635.876: sqrt(900.279^2 + 1112.737^2 + 10^2) = 1431.359 m. An S10 reports only where its
  // base is: the map shows the distance to base 101 that it works out; when the corrections come from base 102
  // instead, the station info shows both bases and the distance to the new one.
  @Test
  public void s10ShowsTheDistanceToItsBaseAndTheChangedStation() {
    board.model("XIMA S10");
    board.base(101, 35.71, 51.41, 1180);
    pointSurvey();
    assertEquals(1431.395, Double.parseDouble(text(dashboard, R.id.tv_base_distance)), 0.005);
    idle(2000); // more station info from the same base: no station info shown
    assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("FRAG_STATION_S10"));

    board.base(102, 35.69, 51.39, 1210);
    View info = stationInfo("FRAG_STATION_S10");
    assertEquals("101", shown(info, R.id.tv_previous_base_id));
    assertEquals("102", shown(info, R.id.tv_current_base_id));
    assertEquals(537087.242, Double.parseDouble(shown(info, R.id.tv_previous_east)), 0.002);
    assertEquals(3949635.876, Double.parseDouble(shown(info, R.id.tv_current_north)), 0.002);
    assertEquals("1431.36", shown(info, R.id.tv_distance));
  }

  // An S20 reports the distance and the north/east offsets to its base itself (the straight line between the two
  // points: base 201 as above is 1432.211 m away, 1109.787 m north and 905.094 m east; base 202 1432.180 m,
  // 1109.699 m south and 905.324 m west): the map shows that distance, and the station info the new base at the
  // rover's grid position plus the offsets, E 536187.189 - 905.324 = 535281.866.
  @Test
  public void s20ShowsTheDistanceItReports() {
    board.model("Xima_S20");
    board.base(201, 35.71, 51.41, 1180);
    pointSurvey();
    assertEquals(1432.211, Double.parseDouble(text(dashboard, R.id.tv_base_distance)), 0.001);

    board.base(202, 35.69, 51.39, 1210);
    View info = stationInfo("FRAG_STATION");
    assertEquals("201", shown(info, R.id.tv_previous_base_id));
    assertEquals("202", shown(info, R.id.tv_current_base_id));
    assertEquals(535281.866, Double.parseDouble(shown(info, R.id.tv_current_east)), 0.002);
    assertEquals(1432.180, Double.parseDouble(shown(info, R.id.tv_distance)), 0.001);
  }

  /** The board RTK fixed at 35.7 N 51.4 E, 1200 m; the Survey tab's point survey map, until it shows a distance. */
  private void pointSurvey() {
    board.fix(35.7, 51.4, 1200);
    bottomTab(dashboard, R.id.navigation_item3);
    tile(dashboard, R.id.third_rv, "Point Survey");
    assertNotNull("point survey map", dashboard.getSupportFragmentManager().findFragmentByTag("BaseMap"));
    Rover.waitForFix(dashboard);
    waitUntil("the distance to the base", () -> text(dashboard, R.id.tv_base_distance).matches("\\d+\\.\\d+"));
  }

  private View stationInfo(String tag) {
    waitUntil("the station info", () -> dashboard.getSupportFragmentManager().findFragmentByTag(tag) != null);
    return ((DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
  }

  private static String shown(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }
}
