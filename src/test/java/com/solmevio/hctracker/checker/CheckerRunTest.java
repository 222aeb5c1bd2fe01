package com.solmevio.hctracker.checker;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.checker.Checker.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.ShadowMapLibreMapView;
import com.solmevio.hctracker.activities.ntrip.activity.CheckerFinishRunnable;
import com.solmevio.hctracker.activities.ntrip.activity.NtripCheckerActivity;
import com.solmevio.hctracker.server.ui.ProfileActivity;
import com.solmevio.hctracker.server.ui.ntrip_checker.ConstellationDetailFragment;
import com.solmevio.hctracker.server.ui.ntrip_checker.LoginNtripCheckerNewFragment;
import com.solmevio.hctracker.server.ui.ntrip_checker.NtripCheckerNewFragment;
import java.nio.file.Paths;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.backend.BackendServer;
import stubs.ntrip.NtripCaster;

/**
 * The live NTRIP check: the checker form, the results screen and the legacy full-screen checker
 * connect to the caster stand-in, score what arrived in the 10 s window and post the session to the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMapLibreMapView.class, ShadowBitmapDescriptorFactory.class},
    instrumentedPackages = {"org.maplibre.android.maps", "com.google.android.gms.maps.model"})
public class CheckerRunTest {
  private BackendServer backend;
  private NtripCaster caster;
  private ProfileActivity profile;
  private NtripCheckerActivity checker;

  @Before
  public void startHosts() throws Exception {
    backend = BackendServer.start(0);
    caster = NtripCaster.start(0, Paths.get("src/test/resources/checker/ntrip"));
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    System.setProperty("hctracker.shamimCaster", "127.0.0.1:" + caster.port());
    bindUartService();
    resetChecker();
  }

  @After
  public void stopHosts() {
    forget(checker, profile, profile == null ? null : shown(profile));
    resetChecker();
    backend.stop();
    caster.stop();
    System.clearProperty("hctracker.baseUrl");
    System.clearProperty("hctracker.shamimCaster");
  }

  // 22 satellites of 4 constellations (average SNR 43.6, 21 on two signals, 9 on L5), 10.9 km from
  // station 1002 on mount VRS4, score 75
  @Test
  public void checkConnectsAtTheTypedPositionAndScoresWhatArrived() {
    profile = connected();
    result();
    assertEquals("22", text(profile, R.id.satNumberValue));
    assertEquals("43.6", text(profile, R.id.avgSnrValue));
    assertEquals("خوب", text(profile, R.id.statusTv));
    assertTrue(text(profile, R.id.baseStationValue).startsWith("کد 1002 ("));
    assertEquals("VRS4", text(profile, R.id.mountPointValue));
    assertTrue(caster.receivedGga().stream().anyMatch(g -> g.contains("3542.")));
    JsonObject session = lastSession(2);
    assertEquals("Good", session.get("result").getAsString());
    assertEquals("22", session.get("numOfSat").getAsString());
    assertEquals("43.6", session.get("avgSnr").getAsString());
    assertEquals(1002, session.get("stationId").getAsInt());
    assertEquals(baselineTo1002(), session.get("baseline").getAsFloat(), 1f);
    assertEquals(35.7, session.get("latitude").getAsDouble(), 1e-5);
  }

  // What the form refuses before any connection
  @Test
  public void checkerFormRefusesEmptyFieldsUnknownMountPointsAndBadPositions() {
    profile = checkerForm();
    fill(profile, "rover", "", "VRS4", "35.7", "51.4");
    click(profile, R.id.btnCheck);
    waitSnackbar(profile, "لطفا تمامی فیلد ها رو پر کنید");
    fill(profile, "rover", "rover123", "vrs4", "35.7", "51.4");
    click(profile, R.id.btnCheck);
    waitSnackbar(profile, "این مونت پوینت قابلیت پایش ندارد.");
    fill(profile, "rover", "rover123", "VRS4", "85.1", "51.4");
    click(profile, R.id.btnCheck);
    waitSnackbar(profile, "لطفا مختصات معتبر وارد کنید");
    fill(profile, "rover", "rover123", "VRS4", "-", "51.4");
    click(profile, R.id.btnCheck);
    waitSnackbar(profile, "لطفا مختصات معتبر وارد کنید");
    assertTrue(backend.ntripCheckerSessions().isEmpty());
    assertTrue(caster.receivedGga().isEmpty());
  }

  // A wrong password is marked in the checking dialog and the check goes no further
  @Test
  public void wrongPasswordIsMarkedInTheDialogAndNothingIsScored() {
    profile = checkerForm();
    fill(profile, "rover", "wrong", "VRS4", "35.7", "51.4");
    click(profile, R.id.btnCheck);
    // The dialog marks both rows wrong by itself when no answer came within its 10 s; the caster's refusal then
    // marks the caster row checked and only the pass row wrong. Waited for in real time, as on a device.
    waitInRealTime("the pass row marked wrong", () -> dialog() != null && dialog().findViewById(R.id.tvPassWrong) != null
        && dialog().findViewById(R.id.tvPassWrong).getVisibility() == View.VISIBLE
        && dialog().findViewById(R.id.tvShamimCheck).getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, dialog().findViewById(R.id.tvShamimCheck).getVisibility()); // the caster answered
    idle(11_000);
    assertTrue(shown(profile) instanceof LoginNtripCheckerNewFragment);
    assertEquals(1, backend.ntripCheckerSessions().size()); // only the call that opened the check
  }

  // The detail list holds GPS, then Galileo, GLONASS and BeiDou satellites
  @Test
  public void satelliteDetailListsEachDecodedSatelliteWithItsConstellation() {
    profile = connected();
    result();
    click(profile, R.id.satNumberLay);
    waitShown(profile, ConstellationDetailFragment.class);
    RecyclerView list = view(profile, R.id.consList);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 5000);
    assertEquals(22, list.getAdapter().getItemCount());
    View gps = list.findViewHolderForAdapterPosition(1).itemView;
    assertEquals("5", ((TextView) gps.findViewById(R.id.svId)).getText().toString());
    assertEquals("46", ((TextView) gps.findViewById(R.id.signal)).getText().toString());
    View galileo = list.findViewHolderForAdapterPosition(12).itemView;
    assertEquals("36", ((TextView) galileo.findViewById(R.id.svId)).getText().toString());
    assertEquals("48", ((TextView) galileo.findViewById(R.id.signal)).getText().toString());
    assertEquals(R.drawable.ic_flag_european_union,
        shadowOf(((ImageView) galileo.findViewById(R.id.gnss_flag)).getDrawable()).getCreatedFromResId());
  }

  // Legacy screen (started as NtripSetupActivity starts it, after a default project and the caster are set)
  @Test
  public void legacyCheckerConnectsToTheSavedCasterAndPostsTheResult() {
    loggedIn(); // the setup screen starts the checker for a signed-in user only
    newProject("Checked", "UTM39N");
    checker = legacyChecker("127.0.0.1", caster.port(), "VRS4");
    click(checker, R.id.ib_input_point);
    typedPosition(checker, "35.7", "51.4");
    assertEquals("35.7", text(checker, R.id.tv_east));
    click(checker, R.id.btn_compute);
    result();
    assertTrue(caster.receivedGga().stream().anyMatch(g -> g.contains("3542.")));
    assertEquals("22", text(checker, R.id.tv_num_sats));
    assertEquals("43.636", text(checker, R.id.tv_avg_snr));
    assertEquals("Good", text(checker, R.id.tv_result));
    assertEquals("Station 2 (1002)", text(checker, R.id.tv_base_station_name));
    JsonObject session = lastSession(2);
    assertEquals("Good", session.get("result").getAsString());
    assertEquals("22", session.get("numOfSat").getAsString());
    assertEquals(1002, session.get("stationId").getAsInt());
    assertEquals(baselineTo1002(), session.get("baseline").getAsFloat(), 1f);
    assertEquals("35.7", session.get("latitude").getAsString());
    assertEquals("VRS4", session.get("mountpoint").getAsString());
  }

  // Legacy screen: the typed position must lie on the map
  @Test
  public void legacyCheckerRefusesALatitudeOffTheMap() {
    newProject("Checked", "UTM39N");
    checker = legacyChecker("127.0.0.1", caster.port(), "VRS4");
    click(checker, R.id.ib_input_point);
    androidx.fragment.app.DialogFragment input = typedPosition(checker, "89.5", "51.4");
    assertEquals(checker.getString(R.string.please_enter_valid_latitude),
        ((com.google.android.material.textfield.TextInputLayout) input.requireView().findViewById(R.id.edELay)).getError());
    assertEquals("0.0", text(checker, R.id.tv_east));
  }

  // When no corrections arrived in the 10 s window there is no baseline to score; the spinner goes and the
  // compute button comes back, so that the check can be run again
  @Test
  public void legacyCheckerWithoutABaselineGivesTheComputeButtonBack() {
    newProject("Checked", "UTM39N");
    checker = legacyChecker("127.0.0.1", caster.port(), "VRS4");
    view(checker, R.id.loading).setVisibility(View.VISIBLE); // as a tap on compute leaves the screen
    view(checker, R.id.btn_compute).setVisibility(View.GONE);
    new CheckerFinishRunnable(checker).run(); // what runs at the end of the window
    assertEquals(View.GONE, view(checker, R.id.loading).getVisibility());
    assertEquals(View.VISIBLE, view(checker, R.id.btn_compute).getVisibility());
  }

  /** Types a position into the legacy screen's input dialog and submits it. */
  private static androidx.fragment.app.DialogFragment typedPosition(NtripCheckerActivity checker, String lat, String lng) {
    androidx.fragment.app.DialogFragment input =
        (androidx.fragment.app.DialogFragment) checker.getSupportFragmentManager().findFragmentByTag("INPUT_POINT_FIELDS");
    assertNotNull("the input dialog", input);
    View root = input.requireView();
    ((TextView) root.findViewById(R.id.et_e)).setText(lat);
    ((TextView) root.findViewById(R.id.et_n)).setText(lng);
    idle(300); // the dialog checks the fields 150 ms after each change
    root.findViewById(R.id.btn_submit).performClick();
    idle(300);
    return input;
  }

  /** The checker form filled for mount point VRS4 at 35.7, 51.4 and checked: the results screen, collecting. */
  private static ProfileActivity connected() {
    ProfileActivity profile = checkerForm();
    fill(profile, "rover", "rover123", "VRS4", "35.7", "51.4");
    click(profile, R.id.btnCheck);
    waitShown(profile, NtripCheckerNewFragment.class);
    return profile;
  }

  /**
   * Waits until the check has scored what the caster sent in its 10 s and posted the session, in real time: the
   * caster sends its frames once a second.
   */
  private void result() {
    waitInRealTime("the result", () -> backend.ntripCheckerSessions().size() >= 2);
  }

  /** Metres from the typed position (35.7, 51.4) to station 1002 (35.78, 51.47), as the screens measure them. */
  private static float baselineTo1002() {
    Location rover = new Location("");
    rover.setLatitude(35.7);
    rover.setLongitude(51.4);
    Location base = new Location("");
    base.setLatitude(35.78);
    base.setLongitude(51.47);
    return rover.distanceTo(base);
  }

  private JsonObject lastSession(int count) {
    waitUntil("session " + count, () -> backend.ntripCheckerSessions().size() >= count);
    List<JsonObject> all = backend.ntripCheckerSessions();
    return all.get(all.size() - 1);
  }

  private static String text(android.app.Activity a, int id) {
    return ((TextView) view(a, id)).getText().toString();
  }
}
