/*
 * Exercises the repair-request flow under Robolectric, starting from Home, against a local
 * BackendServer. submitted() fills the form and returns to the case list, and openCase() opens the
 * detail of the case it created. Tests then have the server change the case, by announcing a cost
 * or setting a status, and check how the app responds. Assertions combine on-screen text with the
 * request log read by asked(), and one test reads the stored case straight over HTTP. Setup and
 * teardown work as in the checkout tests: a new server per test, its address in hctracker.baseUrl,
 * and a logged-in profile screen.
 */
package com.solmevio.hctracker.commerce;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.commerce.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.server.ui.home.HomeFragment;
import com.solmevio.hctracker.server.ui.rma.DetailRMAFragment;
import com.solmevio.hctracker.server.ui.rma.RMAFragment;
import com.solmevio.hctracker.server.ui.rma.SubmitRequestRMAFragment;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;

/** Repair requests, from Home "return tracking". */
@RunWith(RobolectricTestRunner.class)
public class RmaTest {
  /**
   * The thirteen step views of the case-detail flow, scanned in order by clickableStep; the last
   * one with a click listener is used.
   */
  private static final int[] STEPS = {R.id.include_1, R.id.include_2, R.id.include_3, R.id.include_4, R.id.include_5,
      R.id.include_6, R.id.include_7, R.id.include_8, R.id.include_9, R.id.include_10, R.id.include_11, R.id.include_12,
      R.id.include_13};
  private BackendServer backend;
  private FragmentActivity profile;

  @Before
  public void up() {
    backend = BackendServer.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    bindUartService();
    profile = login();
  }

  @After
  public void down() {
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
  }

  /**
   * Prefix match over the server's request log, the same as in the checkout tests.
   */
  private boolean asked(String prefix) {
    return backend.requests().stream().anyMatch(r -> r.startsWith(prefix));
  }

  private RMAFragment cases() {
    // Home must be on screen first; its return-tracking button leads to the case list.
    tap(await(profile, HomeFragment.class), R.id.returnTrackingBtn);
    return await(profile, RMAFragment.class);
  }

  /** Fills and sends the repair form; returns to the case list. */
  private RMAFragment submitted() {
    tap(cases(), R.id.fabAdd);
    SubmitRequestRMAFragment form = await(profile, SubmitRequestRMAFragment.class);
    tap(form, R.id.submitBtn);
    // Submitting before filling anything checks that the empty form is refused.
    assertEquals("لطفا همه مقادیر را پر کنید!", snack(profile));
    // Device type comes from a drop-down, so an entry in the popup's list is clicked instead of
    // typed.
    tap(form, R.id.edtDeviceType);
    pick("XiMA S22");
    put(form, R.id.edtSerialNumber, "2212345678");
    put(form, R.id.edtFirmwareNumber, "1.4.2");
    put(form, R.id.edtIssueSubject, "No fix");
    put(form, R.id.edtIssueDetail, "RTK never reaches fixed");
    put(form, R.id.edtAddress, "Azadi St 10");
    put(form, R.id.edtPlate, "5");
    put(form, R.id.edtUnit, "2");
    put(form, R.id.edtPostCode, "1234567890");
    tap(form, R.id.submitBtn);
    // The server records the new case id; later steps reach the case through lastRmaId.
    waitUntil("case created", () -> backend.lastRmaId() != null);
    // Creation ends in a dialog. Requiring its own submit button and that it is showing selects
    // this dialog over any earlier one.
    waitUntil("done dialog", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn) != null
        && ShadowDialog.getLatestDialog().isShowing());
    // Closing the dialog returns to the case list, which now holds the new case.
    ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
    idle(300);
    return await(profile, RMAFragment.class);
  }

  private DetailRMAFragment openCase(RMAFragment list) {
    // Uses the first row's detail button, not a click on the row itself.
    row(rows(list, R.id.reqsList, 1), 0).findViewById(R.id.btnDetail).performClick();
    idle(300);
    DetailRMAFragment detail = await(profile, DetailRMAFragment.class);
    // The subject typed in the form shows the detail has loaded this case.
    waitUntil("case shown", () -> text(detail, R.id.tvIssueSubject).equals("No fix"));
    return detail;
  }

  /** An empty form is refused; the filled form opens a case for the S22 serial on the server. */
  @Test
  public void submitRepairRequest() {
    RMAFragment list = submitted();
    assertTrue(asked("POST /api/rma"));
    // Exactly one case is listed: the one just submitted.
    waitUntil("listed", () -> ((RecyclerView) v(list, R.id.reqsList)).getAdapter().getItemCount() == 1);
  }

  /** The case list opens the case with its status and its flow of steps. */
  @Test
  public void trackCaseAndHistory() {
    DetailRMAFragment detail = openCase(submitted());
    // The detail shows the device name as picked from the drop-down.
    assertEquals("XiMA S22", text(detail, R.id.tvName));
    assertTrue(text(detail, R.id.status).length() > 0);
    TextView first = v(detail, R.id.include_1).findViewById(R.id.title);
    assertTrue(first.getText().length() > 0);
  }

  private TextView clickableStep(DetailRMAFragment detail) {
    // The waits repeat until some step title gets a click listener; the array hands that title
    // back out of the lambda.
    TextView[] found = new TextView[1];
    waitUntil("a step to open", () -> {
      for (int id : STEPS) {
        TextView t = v(detail, id).findViewById(R.id.title);
        if (t.hasOnClickListeners()) found[0] = t;
      }
      return found[0] != null;
    });
    return found[0];
  }

  private Dialog costDialog(DetailRMAFragment detail) {
    // With a cost announced, the clickable step opens the cost dialog.
    clickableStep(detail).performClick();
    waitUntil("cost dialog", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.costValue) != null);
    return ShadowDialog.getLatestDialog();
  }

  /**
   * The announced cost is shown and accepted (the stand-in refuses an accept without Idempotency-Key); the
   * gateway opens, the bank pays, and the app's payment result shows this repair payment as paid.
   */
  @Test
  public void acceptAnnouncedCostAndPay() throws Exception {
    RMAFragment list = submitted();
    // The server announces 25,000,000 before the app opens the case, so the detail loads with a
    // cost to answer.
    assertTrue(backend.announceRmaCost(backend.lastRmaId(), 25_000_000L));
    DetailRMAFragment detail = openCase(list);
    Dialog d = costDialog(detail);
    // The cost is shown with thousands separators, like the checkout prices.
    assertEquals("25,000,000", ((TextView) d.findViewById(R.id.costValue)).getText().toString());
    d.findViewById(R.id.confirmBtn).performClick();
    waitUntil("accepted", () -> asked("POST /api/rma/" + backend.lastRmaId() + "/cost/accept"));
    // After accepting, the status reads waiting for payment and the app starts a browser at the
    // gateway.
    waitUntil("status", () -> text(detail, R.id.status).equals("Cost accepted, waiting for payment"));
    String gateway = nextStarted(profile).getDataString();
    assertTrue(gateway, gateway.startsWith("http://127.0.0.1:" + backend.port() + "/gateway/"));
    // Pays using the URL's last segment as the id, before the browser returns, so the result
    // screen finds the payment paid.
    assertTrue(backend.pay(gateway.substring(gateway.lastIndexOf('/') + 1)));
    Activity result = backFromGateway(gateway);
    waitUntil("paid", () -> "پرداخت شده".equals(((TextView) view(result, R.id.tvPaymentStatusValue)).getText().toString()));
    // Any GET under the case's path satisfies this prefix.
    assertTrue(asked("GET /api/rma/" + backend.lastRmaId()));
  }

  /** The other answer to the announced cost: rejecting it. */
  @Test
  public void rejectAnnouncedCost() {
    RMAFragment list = submitted();
    assertTrue(backend.announceRmaCost(backend.lastRmaId(), 25_000_000L));
    DetailRMAFragment detail = openCase(list);
    // Uses the reject button of the same cost dialog.
    costDialog(detail).findViewById(R.id.rejectBtn).performClick();
    waitUntil("rejected", () -> text(detail, R.id.status).equals("Cost rejected"));
    assertTrue(asked("POST /api/rma/" + backend.lastRmaId() + "/cost/reject"));
  }

  /** The case as the server holds it, as JSON text. */
  private String stored(String id) throws Exception {
    // Reads the case outside the app, with a bearer token the server issues for this phone number,
    // so the JSON shows what the app sent rather than what it displays.
    HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "rma/" + id).openConnection();
    c.setRequestProperty("Authorization", "Bearer " + backend.tokenFor("09120000001"));
    try (InputStream in = c.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** Once delivered, "received" confirms it and the rating is sent with the one reason ticked. */
  @Test
  public void confirmReceiptAndRate() throws Exception {
    RMAFragment list = submitted();
    // Moving the case to delivered is what makes the received button appear in the detail.
    assertTrue(backend.setRmaStatus(backend.lastRmaId(), "DeliveredToCustomer"));
    DetailRMAFragment detail = openCase(list);
    waitUntil("received button", () -> v(detail, R.id.receivedBtn).getVisibility() == View.VISIBLE);
    tap(detail, R.id.receivedBtn);
    waitUntil("rating dialog", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.ratingBarReview) != null);
    Dialog d = ShadowDialog.getLatestDialog();
    ((RatingBar) d.findViewById(R.id.ratingBarReview)).setRating(5);
    ((EditText) d.findViewById(R.id.etReviewComment)).setText("Quick repair");
    ((CheckBox) d.findViewById(R.id.discontentIssue_2_checkbox)).setChecked(true);
    // One submit leads to both a survey request and a confirm-receipt request; the test waits for
    // the survey, then requires confirm-receipt too, without checking their order.
    d.findViewById(R.id.submitBtn).performClick();
    waitUntil("survey sent", () -> asked("POST /api/rma/" + backend.lastRmaId() + "/survey"));
    assertTrue(asked("POST /api/rma/" + backend.lastRmaId() + "/confirm-receipt"));
    waitUntil("rating answered", () -> !d.isShowing());
    String rated = stored(backend.lastRmaId());
    // The stored comment is the typed text, a dash, then the ticked reason's label.
    assertTrue(rated, rated.contains("\"satisfactionComment\":\"Quick repair-Issue checkbox\""));
  }
}
