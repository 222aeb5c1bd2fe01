package com.solmevio.hctracker.projects;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.projects.Field.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.Point;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.dashboard.ProjectFragment;
import com.solmevio.hctracker.activities.ui.localization.LocalizationActivity2;
import com.solmevio.hctracker.gnssutils.Localization;
import com.solmevio.hctracker.provider.DbHelper;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;

/**
 * Site localization from two control points. Local P1 (1000, 2000, 100), P2 (1000, 2100, 101): a 100 m
 * baseline due north. UTM P1 (500000, 3950000, 1200.5), P2 (500060.03, 3950080.04, 1201.5): 100.05 m at azimuth
 * atan(0.75) = 36.8699 deg. By hand: scale 100.05 / 100 = 1.0005, rotation 36.8699 deg, dZ = 1100.5; the local
 * point (1100, 2000, 100), 100 m east of P1 (azimuth 90), lands 100.05 m from P1 at azimuth 126.8699:
 * E = 500000 + 100.05 x 0.8 = 500080.04, N = 3950000 - 100.05 x 0.6 = 3949939.97, Z = 1200.5.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalizationTest {
  private BackendServer backend;
  private final Context ctx = RuntimeEnvironment.getApplication();

  @Before
  public void up() {
    backend = BackendServer.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
  }

  @After
  public void down() {
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
  }

  @Test
  public void localizationFromTwoControlPoints() {
    FragmentActivity dash = dashboard();
    String db = newProject("Loc", "UTM39N");
    Fragment page = tab(dash, R.id.navigation_item1, ProjectFragment.class);
    tile(page, "Site Localization");
    LocalizationActivity2 loc = start(nextStarted(dash));

    ((RadioButton) view(loc, R.id.btn1_3d)).setChecked(true);
    ((RadioButton) view(loc, R.id.btn2_3d)).setChecked(true);
    type(loc, R.id.localization_el1, "1000");
    type(loc, R.id.localization_nl1, "2000");
    type(loc, R.id.localization_zl1, "100");
    type(loc, R.id.localization_el2, "1000");
    type(loc, R.id.localization_nl2, "2100");
    type(loc, R.id.localization_zl2, "101");
    type(loc, R.id.localization_eu1, "500000");
    type(loc, R.id.localization_nu1, "3950000");
    type(loc, R.id.localization_zu1, "1200.5");
    type(loc, R.id.localization_eu2, "");
    type(loc, R.id.localization_nu2, "3950080.04");
    type(loc, R.id.localization_zu2, "1201.5");

    // a missing coordinate is refused before anything is computed
    android.app.Dialog before = ShadowDialog.getLatestDialog();
    click(loc, R.id.save_param_btn);
    assertSame(before, ShadowDialog.getLatestDialog());
    assertEquals("EU2 empty", toast());

    type(loc, R.id.localization_eu2, "500060.03");
    click(loc, R.id.save_param_btn);
    TextView msg = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
    assertEquals("Scale is: 1.000500\nRotation angle is: 36.8699°\n \u0394Z is: 1100.500", msg.getText().toString());
    dialogButton(DialogInterface.BUTTON_POSITIVE);
    assertTrue(loc.isFinishing());

    Localization l = DbHelper.getLocalizationParameters(ctx, db);
    assertTrue(l.enabled);
    List<Point> out = l.convertLocalToUTM_3D(List.of(new Point("Q", "1100", "2000", "100")), true, true);
    assertEquals(500080.04, Double.parseDouble(out.get(0).getE()), 1e-6);
    assertEquals(3949939.97, Double.parseDouble(out.get(0).getN()), 1e-6);
    assertEquals(1200.5, Double.parseDouble(out.get(0).getAltitude()), 1e-6);
  }

  /**
   * The bearing quadrants at their edges. UTM P2 due south of P1 while local P2 is due north: the grids turn by half
   * a turn, so UTM P2 maps onto local P2 (1000, 2100). With both baselines due north, a local point 100 m due west of
   * P1 lands 100 m west of it in UTM.
   */
  @Test
  public void baselineDueSouthAndPointDueWest() {
    Localization turned = new Localization(1000, 2000, 1000, 2100, 500000, 3950000, 500000, 3949900);
    Localization.LOCALAIZED_UTM p2 = turned.computeUtmToLocal(500000, 3949900);
    assertEquals(1000, p2.getE(), 1e-6);
    assertEquals(2100, p2.getN(), 1e-6);

    Localization north = new Localization(1000, 2000, 1000, 2100, 500000, 3950000, 500000, 3950100);
    Localization.LOCALAIZED_UTM west = north.computeLocalToUTM(900, 2000);
    assertEquals(499900, west.getE(), 1e-6);
    assertEquals(3950000, west.getN(), 1e-6);
  }
}
