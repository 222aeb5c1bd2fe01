package com.solmevio.hctracker.commerce;

import static com.solmevio.hctracker.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.SplashActivity2;
import com.solmevio.hctracker.server.ui.LoginActivity;
import com.solmevio.hctracker.server.ui.ProfileActivity;
import com.solmevio.hctracker.server.data.model.store.ResponseProductsList;
import com.solmevio.hctracker.server.ui.cart.CartFragment;
import com.solmevio.hctracker.server.ui.payment.PaymentActivity;
import com.solmevio.hctracker.server.ui.store.detail.DetailProductFragment;
import com.solmevio.hctracker.server.ui.store.main_store.StoreFragment;
import com.solmevio.hctracker.server.ui.store.products.ProductsFragment;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import com.solmevio.hctracker.server.data.stored.StoredManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Small steps the commerce tests share: log in as the app does, find the shown screen, work its views. */
final class Shop {
  private Shop() {}

  /** Launcher, splash, login as the demo user: the profile screen the app opens after it. */
  static FragmentActivity login() {
    signedOut();
    withInternet(); // the shop's screens ask the store only while the app sees a network, whatever an earlier test left
    SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
    idle(2500);
    Activity login = start(nextStarted(splash));
    click(login, R.id.loginToAccountBtn);
    type(login, R.id.edtUsername, "demo");
    type(login, R.id.edtPass, "Demo1234");
    click(login, R.id.enterBtn);
    Intent toProfile = nextStarted(login);
    assertEquals(ProfileActivity.class.getName(), toProfile.getComponent().getClassName());
    return start(toProfile);
  }

  /** The destination the profile navigation host shows now. */
  static Fragment shown(FragmentActivity a) {
    Fragment host = a.getSupportFragmentManager().findFragmentById(R.id.profileNav);
    assertNotNull(host);
    return host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** Waits until the navigation host shows a screen of this class, and returns it. */
  @SuppressWarnings("unchecked")
  static <F extends Fragment> F await(FragmentActivity a, Class<F> cls) {
    waitUntil(cls.getSimpleName(), () -> {
      Fragment f = shown(a);
      return f != null && cls.isInstance(f) && f.getView() != null;
    });
    idle(200);
    return (F) shown(a);
  }

  static <V extends View> V v(Fragment f, int id) {
    V v = f.requireView().findViewById(id);
    assertNotNull("view " + f.getResources().getResourceEntryName(id), v);
    return v;
  }

  static void tap(Fragment f, int id) {
    noSnack(f.requireActivity());
    v(f, id).performClick();
    idle(300);
  }

  /**
   * Material holds a snackbar queued behind a shown one only weakly, and the app keeps none: one collected before
   * its turn is never shown. Before an action whose snackbar a test reads (every tap), the shown one is let go.
   */
  static void noSnack(Activity a) {
    for (int i = 0; i < 50 && shownSnack(a) != null; i++) idle(100);
  }

  static void put(Fragment f, int id, String text) {
    ((EditText) v(f, id)).setText(text);
    idle(50);
  }

  static String text(Fragment f, int id) {
    return ((TextView) v(f, id)).getText().toString();
  }

  /** Waits until the list holds at least n rows. */
  static RecyclerView rows(Fragment f, int id, int n) {
    RecyclerView rv = v(f, id);
    waitUntil("rows in " + f.getResources().getResourceEntryName(id), () -> {
      RecyclerView.Adapter<?> ad = rv.getAdapter();
      return ad != null && ad.getItemCount() >= n;
    });
    layout(rv);
    return rv;
  }

  static void layout(View v) {
    View root = v.getRootView();
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    idle(100);
  }

  /** The row view at this position (laid out). */
  static View row(RecyclerView rv, int pos) {
    rv.scrollToPosition(pos);
    layout(rv);
    RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
    if (h == null) {
      // A grid inside a scrolling screen: give the list the height of all its rows, as scrolling would.
      rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
      rv.layout(0, 0, 1080, 20000);
      h = rv.findViewHolderForAdapterPosition(pos);
    }
    assertNotNull("row " + pos, h);
    return h.itemView;
  }

  /** The text of the snackbar now on screen, or null. */
  static String snack(Activity a) {
    // A snackbar waits in the manager's queue while an earlier one (of any screen) is still timing out.
    for (int i = 0; i < 60; i++) {
      String shown = shownSnack(a);
      if (shown != null) return shown;
      idle(100);
    }
    return null;
  }

  private static String shownSnack(Activity a) {
    java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>();
    q.add(a.getWindow().getDecorView());
    while (!q.isEmpty()) {
      View x = q.poll();
      if (x.getId() == com.google.android.material.R.id.snackbar_text && x.isShown()) {
        return ((TextView) x).getText().toString();
      }
      if (x instanceof android.view.ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) q.add(g.getChildAt(i));
      }
    }
    return null;
  }

  /** Bottom navigation "Store". */
  static StoreFragment storeTab(FragmentActivity profile) {
    click(profile, R.id.storeFragment2);
    return await(profile, StoreFragment.class);
  }

  static List<String> names(ProductsFragment f) {
    return f.getProductsAdapter().snapshot().getItems().stream()
        .map(ResponseProductsList.Item::getName).collect(Collectors.toList());
  }

  /** Store, first category (GNSS receivers), all four listed. */
  static ProductsFragment receivers(FragmentActivity profile) {
    tapRow(rows(storeTab(profile), R.id.list, 3), 0);
    ProductsFragment products = await(profile, ProductsFragment.class);
    waitUntil("4 receivers", () -> names(products).size() == 4);
    return products;
  }

  /** The product page of the plain S22 (150,000,000), opened from its category. */
  static DetailProductFragment plainS22(FragmentActivity profile) {
    ProductsFragment products = receivers(profile);
    tapRow(rows(products, R.id.productList, 4), names(products).indexOf("XIMA S22"));
    DetailProductFragment detail = await(profile, DetailProductFragment.class);
    waitUntil("price shown", () -> text(detail, R.id.tvFinalPrice).equals("150,000,000"));
    return detail;
  }

  /** One plain S22 put in the cart from its page, then the cart opened. */
  static CartFragment cartWithS22(FragmentActivity profile) {
    DetailProductFragment detail = plainS22(profile);
    tap(detail, R.id.btnAddToCart);
    waitUntil("one in cart", () -> text(detail, R.id.tvYourCart).equals("1"));
    tap(detail, R.id.btnShowCart);
    CartFragment cart = await(profile, CartFragment.class);
    waitUntil("cart total", () -> text(cart, R.id.totalPriceValueTv).equals("150,000,000"));
    return cart;
  }

  /** Picks an entry from the drop-down list the screen opened last (a PopupWindow holding a ListView). */
  static void pick(String entry) {
    android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(
        org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertNotNull("a drop-down", popup);
    android.widget.ListView list = popup.getContentView().findViewById(R.id.list);
    for (int i = 0; i < list.getCount(); i++) {
      if (entry.equals(String.valueOf(list.getItemAtPosition(i)))) {
        list.performItemClick(null, i, i);
        idle(200);
        return;
      }
    }
    throw new AssertionError("no entry " + entry);
  }

  static void tapRow(RecyclerView rv, int pos) {
    row(rv, pos).performClick();
    idle(300);
  }

  /** The browser leaves the gateway page for the link it returns to, which the manifest routes to the payment result. */
  static Activity backFromGateway(String gateway) throws Exception {
    String page;
    try (InputStream in = new URL(gateway).openStream()) {
      page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    Matcher m = Pattern.compile("url=([^\"]+)\"").matcher(page);
    assertTrue(m.find());
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(m.group(1).replace("&amp;", "&")))
        .addCategory(Intent.CATEGORY_BROWSABLE);
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
    assertEquals(PaymentActivity.class.getName(), found.get(0).activityInfo.name);
    view.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
    return start(view);
  }
}
