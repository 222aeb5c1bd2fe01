package com.solmevio.hctracker.checker;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.checker.Checker.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.ShadowMapLibreMapView;
import com.solmevio.hctracker.activities.ntrip.activity.NtripCheckerActivity;
import com.solmevio.hctracker.activities.ntrip.model.NtripCheckerModel;
import com.solmevio.hctracker.server.ui.ProfileActivity;
import com.solmevio.hctracker.server.ui.ntrip_checker.ConstellationDetailFragment;
import com.solmevio.hctracker.server.ui.ntrip_checker.LoginNtripCheckerNewFragment;
import com.solmevio.hctracker.server.ui.ntrip_checker.NtripCheckerNewFragment;
import java.nio.file.Paths;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.backend.BackendServer;
import stubs.ntrip.NtripCaster;

/**
 * The live NTRIP check (jobs 57, 59, 63): the checker form, the results screen and the legacy full-screen checker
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

  // Job 57
  @Test
  public void checkConnectsAtTheTypedPositionAndScoresWhatArrived() {
    profile = connected();
    waitUntil("the position sent to the caster", () -> caster.receivedGga().stream().anyMatch(g -> g.contains("3542.")));

    result(profile);
    assertEquals("بد", text(profile, R.id.statusTv));
    assertEquals("0", text(profile, R.id.satNumberValue));
    assertEquals("VRS4", text(profile, R.id.mountPointValue));
    JsonObject session = lastSession(2);
    assertEquals("Bad", session.get("result").getAsString());
    assertEquals(35.7, session.get("latitude").getAsDouble(), 1e-5);
    assertEquals("VRS4", session.get("mountpoint").getAsString());
  }

  // Job 57: what the form refuses before any connection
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
    assertTrue(backend.ntripCheckerSessions().isEmpty());
    assertTrue(caster.receivedGga().isEmpty());
  }

  // Job 57: a wrong password is marked in the checking dialog and the check goes no further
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

  // Job 59: the native RTCM decoder is absent here; the test posts the satellite lists it would post.
  @Test
  public void satelliteDetailListsEachDecodedSatelliteWithItsConstellation() {
    profile = connected();
    EventBus.getDefault().post(new Events.NtripCheckerData(
        List.of(new NtripCheckerModel(5, 44, true, true, false), new NtripCheckerModel(12, 40, true, false, true)),
        List.of(new NtripCheckerModel(7, 38, true, true, true)), List.of(), List.of(), 1));
    result(profile);
    assertEquals("3", text(profile, R.id.satNumberValue));
    assertEquals("40.7", text(profile, R.id.avgSnrValue));
    assertEquals("بد", text(profile, R.id.statusTv)); // fewer than 10 satellites
    assertEquals("3", lastSession(2).get("numOfSat").getAsString());

    click(profile, R.id.satNumberLay);
    waitShown(profile, ConstellationDetailFragment.class);
    RecyclerView list = view(profile, R.id.consList);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    assertEquals(3, list.getAdapter().getItemCount());
    TextView prn = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.svId);
    assertEquals("7", prn.getText().toString());
  }

  // Job 63 (legacy screen; started as NtripSetupActivity starts it, after a default project and the caster are set)
  @Test
  public void legacyCheckerConnectsToTheSavedCasterAndPostsTheResult() {
    loggedIn(); // the setup screen starts the checker for a signed-in user only
    newProject("Checked", "UTM39N");
    checker = legacyChecker("127.0.0.1", caster.port(), "VRS4");
    click(checker, R.id.ib_input_point);
    typedPosition(checker, "35.7", "51.4");
    assertEquals("35.7", text(checker, R.id.tv_east));
    click(checker, R.id.btn_compute);
    // In real time: the dialog's own 10 s watchdog also enables its button (check failed) when no answer came.
    waitInRealTime("the caster's answer", () -> dialog() != null && dialog().findViewById(R.id.btn) != null && dialog().findViewById(R.id.btn).isEnabled());
    // the client sends the position from its own thread once connected
    waitUntil("the position sent to the caster", () -> caster.receivedGga().stream().anyMatch(g -> g.contains("3542.")));
    assertTrue(caster.receivedGga().stream().anyMatch(g -> g.contains("3542.")));
    // the base station's position, as the (absent) native RTCM decoder posts it: it gives the check its baseline
    EventBus.getDefault().post(new Events.StationInfoS22(35.8, 51.5, ""));
    idle(11_000); // the dialog closes after 0.8 s, the result comes 10 s later
    waitUntil("the result", () -> backend.ntripCheckerSessions().size() >= 2);
    assertEquals("0", text(checker, R.id.tv_num_sats));
    assertEquals("VRS4", text(checker, R.id.tv_mount_point));
    assertEquals("Bad", text(checker, R.id.tv_result));
    JsonObject session = lastSession(2);
    assertEquals("Bad", session.get("result").getAsString());
    assertEquals("35.7", session.get("latitude").getAsString());
    assertEquals("VRS4", session.get("mountpoint").getAsString());
  }

  // Job 63: the typed position must lie on the map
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

  private static void result(ProfileActivity profile) {
    idle(10_500); // the checker collects for 10 s before scoring
    waitUntil("the result", () -> !text(profile, R.id.satNumberValue).isEmpty());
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
