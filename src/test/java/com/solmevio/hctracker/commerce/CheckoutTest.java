/*
 * Drives the checkout screens under Robolectric against a local BackendServer. Before each test,
 * setup starts the server and points the app at it through the hctracker.baseUrl system property,
 * then logs in; teardown stops the server and clears the property. Each test then puts one S22 in
 * the cart through the Shop helpers and goes on from there: addresses, the quote, placing the
 * order, the gateway round trip, and order history. Checks cover both what the screens show and
 * which HTTP requests the server recorded. The private helpers build on one another: sendInfo,
 * then sendInfoWithAddress, then throughGateway.
 */
package com.solmevio.hctracker.commerce;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.commerce.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.server.ui.cart.AddAddressFragment;
import com.solmevio.hctracker.server.ui.cart.AddressesFragment;
import com.solmevio.hctracker.server.ui.cart.CartFragment;
import com.solmevio.hctracker.server.ui.cart.PayInfoFragment;
import com.solmevio.hctracker.server.ui.cart.SendInfoFragment;
import com.solmevio.hctracker.server.ui.order_history.DetailOrderHistoryFragment;
import com.solmevio.hctracker.server.ui.order_history.OrderHistoryFragment;
import com.solmevio.hctracker.server.ui.order_history.pager.CurrentCartFragment;
import com.solmevio.hctracker.server.ui.profile.ProfileFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;

/** Delivery addresses, checkout, paying at the gateway and coming back, order history. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
  /**
   * A new server for each test; its request log is what asked() searches.
   */
  private BackendServer backend;
  private FragmentActivity profile;

  @Before
  public void up() {
    backend = BackendServer.start(0);
    // Set before login, so the app's first requests already go to this server.
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    bindUartService();
    profile = login();
  }

  @After
  public void down() {
    backend.stop();
    // Clearing the property stops later tests from inheriting this server's address.
    System.clearProperty("hctracker.baseUrl");
  }

  /**
   * True if any recorded request line starts with the prefix, so a "METHOD /path" prefix matches
   * whatever ids or query follow. It shows only that a request was made at some point, not how
   * often or in what order.
   */
  private boolean asked(String prefix) {
    return backend.requests().stream().anyMatch(r -> r.startsWith(prefix));
  }

  /**
   * Reaches the delivery screen from a cart holding one plain S22 at 150,000,000.
   */
  private SendInfoFragment sendInfo() {
    CartFragment cart = cartWithS22(profile);
    tap(cart, R.id.submitCartBtn);
    return await(profile, SendInfoFragment.class);
  }

  /**
   * Fills every field, since the form refuses an empty one, then submits. Waiting for the address
   * list again makes sure the save has finished before the caller reads rows.
   */
  private void addAddress(AddressesFragment list, String title, String province, String city) {
    tap(list, R.id.fabAddAddress);
    AddAddressFragment add = await(profile, AddAddressFragment.class);
    put(add, R.id.edtAddress, title);
    put(add, R.id.edtFName, "Demo User");
    put(add, R.id.edtPhoneNum, "09120000001");
    put(add, R.id.edtProvince, province);
    put(add, R.id.edtCity, city);
    put(add, R.id.edtUserAddress, "Azadi St 10");
    put(add, R.id.edtPlate, "5");
    put(add, R.id.edtUnit, "2");
    put(add, R.id.edtPostalCode, "1234567890");
    tap(add, R.id.submitBtn);
    await(profile, AddressesFragment.class);
  }

  /** Checkout with one saved default address: the quote's prices are on screen. */
  private SendInfoFragment sendInfoWithAddress() {
    SendInfoFragment send = sendInfo();
    tap(send, R.id.addressLay);
    AddressesFragment list = await(profile, AddressesFragment.class);
    addAddress(list, "Home", "تهران", "تهران");
    AddressesFragment again = await(profile, AddressesFragment.class);
    // Choosing the new address as default returns the app to the delivery screen, which then
    // quotes with that address.
    row(rows(again, R.id.list, 1), 0).findViewById(R.id.defaultBtn).performClick();
    SendInfoFragment back = await(profile, SendInfoFragment.class);
    // 150,000,000 is the S22's price from the cart; seeing it shows the quote for the chosen
    // address has arrived.
    waitUntil("quote", () -> text(back, R.id.priceValueTv).equals("150,000,000"));
    return back;
  }

  /** Without an address checkout asks for one; add two, an empty form is refused, delete one, choose the other. */
  @Test
  public void addressesAddDeleteAndChooseDefault() {
    SendInfoFragment send = sendInfo();
    // The screen opens with no saved address, so a snackbar asks for one first.
    waitUntil("asks for an address", () -> "لطفا اول آدرس خود را انتخاب کنید".equals(snack(profile)));
    tap(send, R.id.addressLay);
    AddressesFragment list = await(profile, AddressesFragment.class);

    tap(list, R.id.fabAddAddress);
    AddAddressFragment empty = await(profile, AddAddressFragment.class);
    // Submitting the untouched form must be refused by snackbar. tap() first lets any shown
    // snackbar go, so this read sees the new one.
    tap(empty, R.id.submitBtn);
    assertEquals("لطفا همه مقادیر را کامل کنید!", snack(profile));
    // Leaves the form without saving, then gives navigation time to return to the list.
    profile.getOnBackPressedDispatcher().onBackPressed();
    idle(300);

    addAddress(await(profile, AddressesFragment.class), "Home", "تهران", "تهران");
    addAddress(await(profile, AddressesFragment.class), "Office", "اصفهان", "اصفهان");
    AddressesFragment two = await(profile, AddressesFragment.class);
    // Waits for both rows. The province check at the end shows that row 0 is the first address
    // added, so deleting it leaves the second.
    RecyclerView rv = rows(two, R.id.list, 2);
    row(rv, 0).findViewById(R.id.removeBtn).performClick();
    // Polls the same RecyclerView until its adapter holds one row.
    waitUntil("one left", () -> rv.getAdapter().getItemCount() == 1);
    // The trailing slash lets this match a delete of any address id.
    assertTrue(asked("DELETE /api/store/addresses/"));
    row(rv, 0).findViewById(R.id.defaultBtn).performClick();

    SendInfoFragment back = await(profile, SendInfoFragment.class);
    // The delivery screen joins province and city with a comma, here both taken from the address
    // that was kept.
    waitUntil("chosen address", () -> text(back, R.id.provinceTv).equals("اصفهان,اصفهان"));
  }

  /** Delivery by post is quoted and the order placed (the stand-in refuses an order without Idempotency-Key). */
  @Test
  public void checkoutPlacesTheOrder() {
    SendInfoFragment send = sendInfoWithAddress();
    // 1,500,000 is the post fee; added to the item it gives the 151,500,000 total checked in order
    // history.
    waitUntil("post fee", () -> text(send, R.id.deliveryPriceValueTv).equals("1,500,000"));
    tap(send, R.id.submitBtn);
    PayInfoFragment pay = await(profile, PayInfoFragment.class);
    tap(pay, R.id.payBtn);
    // Judges placement by the server's record of an order, not by any screen.
    waitUntil("order placed", () -> backend.lastOrderId() != null);
    assertTrue(asked("POST /api/store/orders/checkout"));
    // Paying hands off to a browser: the next started activity is a VIEW intent for the server's
    // own /gateway/ path on the loopback address.
    Intent browser = nextStarted(profile);
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertTrue(browser.getDataString().startsWith("http://127.0.0.1:" + backend.port() + "/gateway/"));
  }

  /** The gateway page opened in the browser, and the payment result the app shows when the browser returns. */
  private Activity throughGateway(boolean bankPays) throws Exception {
    SendInfoFragment send = sendInfoWithAddress();
    tap(send, R.id.submitBtn);
    tap(await(profile, PayInfoFragment.class), R.id.payBtn);
    String gateway = nextStarted(profile).getDataString();
    // The payment id is the last path segment, e.g. ".../gateway/abc" gives "abc".
    String paymentId = gateway.substring(gateway.lastIndexOf('/') + 1);
    // Only when bankPays is set is the payment marked paid before the browser returns; otherwise
    // the result screen finds it unpaid.
    if (bankPays) assertTrue(backend.pay(paymentId));
    return backFromGateway(gateway);
  }

  /** The bank pays, the gateway sends the browser back, the app shows the payment as paid. */
  @Test
  public void paidAtTheGatewayShowsPaid() throws Exception {
    Activity result = throughGateway(true);
    waitUntil("paid", () -> "پرداخت شده".equals(
        ((android.widget.TextView) view(result, R.id.tvPaymentStatusValue)).getText().toString()));
    // The result screen must have asked the server for this order's payment status.
    assertTrue(asked("GET /api/store/orders/" + backend.lastOrderId() + "/payments/"));
  }

  /** Left unpaid: nobody pays, the result screen does not say paid. */
  @Test
  public void leftUnpaidIsNotShownAsPaid() throws Exception {
    Activity result = throughGateway(false);
    // Waiting for the status request, then idling, gives the screen its answer and time to draw
    // it; checking earlier would pass without testing anything.
    waitUntil("status asked", () -> asked("GET /api/store/orders/" + backend.lastOrderId() + "/payments/"));
    idle(500);
    String shown = ((android.widget.TextView) view(result, R.id.tvPaymentStatusValue)).getText().toString();
    // Passes for any text except the paid label, empty included.
    assertTrue(shown, !shown.equals("پرداخت شده"));
  }

  /** Profile > order history lists the placed order; its detail shows number and totals. */
  @Test
  public void orderHistoryListsAndOpensTheOrder() throws Exception {
    SendInfoFragment send = sendInfoWithAddress();
    tap(send, R.id.submitBtn);
    tap(await(profile, PayInfoFragment.class), R.id.payBtn);
    waitUntil("order placed", () -> backend.lastOrderId() != null);
    // Consumes the browser intent; the test stays in the app and goes to the profile tab instead.
    nextStarted(profile);

    click(profile, R.id.profileFragment);
    ProfileFragment me = await(profile, ProfileFragment.class);
    tap(me, R.id.tvOrderHistoryTitle);
    OrderHistoryFragment history = await(profile, OrderHistoryFragment.class);
    // The list request carries a group query; the idle then lets the pager build its pages.
    waitUntil("orders asked", () -> asked("GET /api/store/orders?group="));
    idle(500);
    RecyclerView orders = currentOrders(history);
    // At least one row: the test only needs the placed order to be present.
    waitUntil("one order", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() >= 1);
    tapRow(orders, 0);
    DetailOrderHistoryFragment detail = await(profile, DetailOrderHistoryFragment.class);
    // Server order numbers start with "HC-"; the total is the S22's 150,000,000 plus the 1,500,000
    // post fee.
    waitUntil("detail", () -> text(detail, R.id.orderNumberValue).startsWith("HC-"));
    assertEquals("151,500,000", text(detail, R.id.totalCostValue));
  }

  /** The list on the "current" page of the order-history pager. */
  private static RecyclerView currentOrders(OrderHistoryFragment history) {
    // A one-element array lets the polling lambda hand the page back, because lambdas can only
    // capture effectively final locals.
    CurrentCartFragment[] page = new CurrentCartFragment[1];
    waitUntil("current page", () -> {
      // The pager's pages are child fragments of the history screen; a page counts only once its
      // view exists.
      for (androidx.fragment.app.Fragment f : history.getChildFragmentManager().getFragments()) {
        if (f instanceof CurrentCartFragment c && c.getView() != null) page[0] = c;
      }
      return page[0] != null;
    });
    // Lays out the page's root at 1080x1920 so the order list has rows to find.
    layout(page[0].requireView());
    return page[0].requireView().findViewById(R.id.orderList);
  }
}
