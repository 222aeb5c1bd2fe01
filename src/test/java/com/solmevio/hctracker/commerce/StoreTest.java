package com.solmevio.hctracker.commerce;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.commerce.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.server.data.model.store.ResponseProductsList;
import com.solmevio.hctracker.server.ui.cart.CartFragment;
import com.solmevio.hctracker.server.ui.store.detail.DetailProductFragment;
import com.solmevio.hctracker.server.ui.store.main_store.StoreFragment;
import com.solmevio.hctracker.server.ui.store.products.ProductsFragment;
import com.solmevio.hctracker.server.ui.store.search.SearchProductsFragment;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;

/** The store tab, a category, search, a product with options and reviews, the cart. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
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

  private StoreFragment store() {
    return storeTab(profile);
  }

  private boolean asked(String prefix) {
    return backend.requests().stream().anyMatch(r -> r.startsWith(prefix));
  }

  /** The store tab shows the catalogue's categories, banners and the timed offers. */
  @Test
  public void storeTabShowsCategoriesBannersAndOffers() {
    StoreFragment store = store();
    RecyclerView cats = rows(store, R.id.list, 3);
    assertEquals("GNSS receivers", ((TextView) row(cats, 0).findViewById(R.id.titleTv)).getText().toString());
    assertEquals("Controllers", ((TextView) row(cats, 2).findViewById(R.id.titleTv)).getText().toString());
    assertTrue(rows(store, R.id.bannerRv, 1).getAdapter().getItemCount() >= 1);
    // the offers have a reply of their own (the section is visible by layout before it, and hidden if it is empty)
    assertTrue(rows(store, R.id.discountRv, 1).getAdapter().getItemCount() >= 1);
    // an offer's bar is its available quantity out of its stock: the spare battery's 250 of 250
    View battery = row(rows(store, R.id.discountRv, 3), 2);
    assertEquals("Spare battery 7000 mAh", ((TextView) battery.findViewById(R.id.title)).getText().toString());
    assertEquals(250, ((android.widget.ProgressBar) battery.findViewById(R.id.progress)).getProgress());
    assertTrue(asked("GET /api/store/products/wonderful"));
    assertEquals(View.VISIBLE, v(store, R.id.discountLay).getVisibility());
  }

  /** A category lists its products page by page; a sort chip reorders them on the server, one order at a time. */
  @Test
  public void categoryPagesAndSortsProducts() {
    ProductsFragment products = receivers(profile);
    assertTrue(asked("GET /api/Store/products/search?page=1&pageSize=20&categoryId=cat-receivers"));
    waitUntil("page 2 asked", () -> asked("GET /api/Store/products/search?page=2"));

    ChipGroup chips = v(products, R.id.filterGroup);
    waitUntil("sort chips", () -> chips.getChildCount() == 5);
    Chip cheapest = (Chip) chips.getChildAt(1);
    assertEquals("Cheapest", cheapest.getText().toString());
    cheapest.setChecked(true);
    waitUntil("sorted by price", () -> names(products)
        .equals(List.of("XIMA S10 Lite", "XIMA S22", "XIMA S22 with IMU", "XIMA S30")));
    assertTrue(asked("GET /api/Store/products/search?page=1&pageSize=20&categoryId=cat-receivers&sort=cheapest"));
    ((Chip) chips.getChildAt(2)).setChecked(true);
    assertFalse("one sort order at a time", cheapest.isChecked());
    waitUntil("sorted by price, dearest first", () -> names(products)
        .equals(List.of("XIMA S30", "XIMA S22 with IMU", "XIMA S22", "XIMA S10 Lite")));
  }

  /** Typing three letters searches all products; two letters ask nothing. */
  @Test
  public void searchFindsProductsFromThreeLetters() {
    StoreFragment store = store();
    tap(store, R.id.searchBarLay);
    SearchProductsFragment search = await(profile, SearchProductsFragment.class);
    int before = backend.requests().size();
    put(search, R.id.searchEdt, "S2");
    idle(500);
    assertFalse(backend.requests().subList(before, backend.requests().size()).stream()
        .anyMatch(r -> r.contains("q=")));
    put(search, R.id.searchEdt, "S22");
    RecyclerView list = rows(search, R.id.searchList, 2);
    waitUntil("2 hits", () -> list.getAdapter().getItemCount() >= 2);
    assertTrue(asked("GET /api/Store/products/search?page=1&pageSize=20&categoryId=&q=S22"));
  }

  /**
   * The product page shows price and options; ticking IMU shows that variant; a review needs a rating, then
   * reaches the store for the variant shown.
   */
  @Test
  public void productOptionsAndReview() {
    DetailProductFragment detail = plainS22(profile);
    // the page's two replies handled: the detail (its SKU shown) and the options (the S22 series offers IMU only,
    // so the radio and SIM boxes the layout shows are hidden) -- the tick's listener is set with the options
    waitUntil("options asked", () -> asked("GET /api/store/products/p-s22/options"));
    waitUntil("detail shown", () -> text(detail, R.id.tvSku).equals("S22-STD"));
    waitUntil("options shown", () -> v(detail, R.id.radioCheckbox).getVisibility() == View.GONE
        && v(detail, R.id.simCardCheckbox).getVisibility() == View.GONE);
    CheckBox imu = v(detail, R.id.tiltCheckbox);
    assertEquals(View.VISIBLE, imu.getVisibility());
    imu.setChecked(true);
    waitUntil("variant sku", () -> text(detail, R.id.tvSku).equals("S22-IMU"));
    waitUntil("variant price", () -> text(detail, R.id.tvFinalPrice).equals("165,000,000"));

    tap(detail, R.id.tvAddComment);
    Dialog d = ShadowDialog.getLatestDialog();
    ((EditText) d.findViewById(R.id.etReviewComment)).setText("Fine receiver");
    d.findViewById(R.id.btnSubmitReview).performClick();
    assertEquals("لطفا ابتدا امتیاز بدهید", ShadowToast.getTextOfLatestToast());
    ((RatingBar) d.findViewById(R.id.ratingBarReview)).setRating(4);
    noSnack(profile); // the store's answer is a snackbar, read below
    d.findViewById(R.id.btnSubmitReview).performClick();
    waitUntil("review saved", () -> "نظر شما با موفقیت ثبت شد".equals(snack(profile)));
    assertTrue(asked("POST /api/store/products/p-s22-imu/reviews"));
  }

  /** Add to the cart, raise the quantity, open the cart (totals), remove the line. */
  @Test
  public void cartAddChangeRemove() {
    DetailProductFragment detail = plainS22(profile);
    tap(detail, R.id.btnAddToCart);
    waitUntil("one in cart", () -> text(detail, R.id.tvYourCart).equals("1"));
    tap(detail, R.id.btnAdd);
    waitUntil("two in cart", () -> text(detail, R.id.tvYourCart).equals("2"));
    tap(detail, R.id.btnShowCart);

    CartFragment cart = await(profile, CartFragment.class);
    waitUntil("total", () -> text(cart, R.id.totalPriceValueTv).equals("300,000,000"));
    RecyclerView lines = rows(cart, R.id.cartProductList, 1);
    row(lines, 0).findViewById(R.id.btnMinus).performClick();
    waitUntil("one left", () -> text(cart, R.id.totalPriceValueTv).equals("150,000,000"));
    row(lines, 0).findViewById(R.id.btnRemove).performClick();
    waitUntil("cart left when empty", () -> !(shown(profile) instanceof CartFragment));
    assertTrue(asked("PATCH /api/store/cart/items"));
  }
}
