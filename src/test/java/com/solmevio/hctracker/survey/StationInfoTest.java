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
 * Base-station info and distance to base (job 116) on the point survey map, with a BLE board that reports itself
 * as an S10 (overall status), RTK fixed at 35.7 N, 51.4 E, 1200 m, and the base it takes corrections from (S10
 * station info: id and base position).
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
  // E 535286.910, N 3949635.876: sqrt(900.279^2 + 1112.737^2 + 10^2) = 1431.359 m. The map shows the distance to
  // base 101; when the corrections come from base 102 instead, the station info shows both bases and the distance.
  @Test
  public void showsTheDistanceToTheBaseAndTheChangedStation() {
    board.model("XIMA S10");
    board.baseS10(101, 35.71, 51.41, 1180);
    board.fix(35.7, 51.4, 1200);
    bottomTab(dashboard, R.id.navigation_item3);
    tile(dashboard, R.id.third_rv, "Point Survey");
    assertNotNull("point survey map", dashboard.getSupportFragmentManager().findFragmentByTag("BaseMap"));
    Rover.waitForFix(dashboard);
    waitUntil("the distance to the base", () -> text(dashboard, R.id.tv_base_distance).matches("\\d+\\.\\d+"));
    assertEquals(1431.395, Double.parseDouble(text(dashboard, R.id.tv_base_distance)), 0.005);
    idle(2000); // more station info from the same base: no station info shown
    assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("FRAG_STATION_S10"));

    board.baseS10(102, 35.69, 51.39, 1210);
    waitUntil("the station info", () -> dashboard.getSupportFragmentManager().findFragmentByTag("FRAG_STATION_S10") != null);
    View info = ((DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("FRAG_STATION_S10")).requireView();
    assertEquals("101", shown(info, R.id.tv_previous_base_id));
    assertEquals("102", shown(info, R.id.tv_current_base_id));
    assertEquals(537087.242, Double.parseDouble(shown(info, R.id.tv_previous_east)), 0.002);
    assertEquals(3949635.876, Double.parseDouble(shown(info, R.id.tv_current_north)), 0.002);
    assertEquals("1431.36", shown(info, R.id.tv_distance));
  }

  private static String shown(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }
}
