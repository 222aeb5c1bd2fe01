package com.solmevio.hctracker.commerce;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.commerce.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.server.ui.home.HomeFragment;
import com.solmevio.hctracker.server.ui.tariff_calc.TariffAddProjectFragment;
import com.solmevio.hctracker.server.ui.tariff_calc.TariffCalcFragment;
import com.solmevio.hctracker.server.ui.tariff_calc.TariffSelectServiceFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/** The tariff calculator (Room on the device), reached from Home. */
@RunWith(RobolectricTestRunner.class)
public class TariffTest {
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

  /** The field project chosen as default (what choosing a project in the project list stores). */
  private static void defaultProject() {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putString("dws", "demo_project").commit();
  }

  private TariffCalcFragment tariffList() {
    HomeFragment home = await(profile, HomeFragment.class);
    tap(home, R.id.trafficCalcBtn);
    return await(profile, TariffCalcFragment.class);
  }

  static Object[] row(String sql, String... args) {
    SQLiteDatabase db = SQLiteDatabase.openDatabase(
        RuntimeEnvironment.getApplication().getDatabasePath("database_tariff_calc").getPath(), null,
        SQLiteDatabase.OPEN_READONLY);
    try (Cursor c = db.rawQuery(sql, args)) {
      if (!c.moveToFirst()) return null;
      Object[] out = new Object[c.getColumnCount()];
      for (int i = 0; i < out.length; i++) out[i] = c.getString(i);
      return out;
    } finally {
      db.close();
    }
  }

  /** Home > tariff calculator > new project: name, year 1404, type -> a Room row, then the service list. */
  @Test
  public void createProjectStoresItAndOpensServices() {
    HomeFragment home = await(profile, HomeFragment.class);
    tap(home, R.id.trafficCalcBtn);
    assertEquals("\u0644\u0637\u0641\u0627\u064b \u067e\u0631\u0648\u0698\u0647\u0654 \u067e\u06cc\u0634\u200c\u0641\u0631\u0636 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", snack(profile));
    defaultProject();
    TariffCalcFragment list = tariffList();
    tap(list, R.id.addNewProjectBtn);
    TariffAddProjectFragment add = await(profile, TariffAddProjectFragment.class);
    tap(add, R.id.submitBtn);
    assertEquals("لطفا همه فیلد ها رو پر کنید!", snack(profile));
    put(add, R.id.edtProjectName, "Farm survey");
    put(add, R.id.edtTariff, "1404");
    put(add, R.id.edtProjectType, "کشاورزی و زراعی");
    tap(add, R.id.submitBtn);
    TariffSelectServiceFragment services = await(profile, TariffSelectServiceFragment.class);
    Object[] r = row("SELECT title, year, year_coefficient FROM tariff_projects WHERE id = ?",
        String.valueOf(services.requireArguments().getLong("projectId")));
    assertEquals("Farm survey", r[0]);
    assertEquals("1404", r[1]);
    assertEquals(1.3208, Double.parseDouble((String) r[2]), 1e-9);
  }

  /** A 1404 project whose regional coefficient is chosen for the whole project: Tabriz, centre (1.12 in the code's table). */
  private TariffSelectServiceFragment projectInTabriz() {
    defaultProject();
    tap(tariffList(), R.id.addNewProjectBtn);
    TariffAddProjectFragment add = await(profile, TariffAddProjectFragment.class);
    put(add, R.id.edtProjectName, "Tabriz block");
    put(add, R.id.edtTariff, "1404");
    put(add, R.id.edtProjectType, "کشاورزی و زراعی");
    ((android.widget.CompoundButton) v(add, R.id.areaCoefficientSwitch)).setChecked(true);
    tap(add, R.id.edtProvince);
    pick("آذربایجان شرقی");
    tap(add, R.id.edtCity);
    pick("تبریز");
    tap(add, R.id.edtArea);
    pick("مرکزی");
    assertEquals("1.12", text(add, R.id.areaCoefficientResultValue));
    tap(add, R.id.submitBtn);
    return await(profile, TariffSelectServiceFragment.class);
  }

  private static android.view.View in(androidx.fragment.app.Fragment f, int include, int id) {
    android.view.View x = v(f, include).findViewById(id);
    org.junit.Assert.assertNotNull(x);
    return x;
  }

  /** The service form once it holds its project (Room answers on another thread; pricing needs the project). */
  private <F extends androidx.fragment.app.Fragment> F serviceForm(Class<F> cls) {
    F form = await(profile, cls);
    waitUntil("project loaded", () -> text(form, R.id.projectInfoTitle).equals("پروژه Tabriz block"));
    return form;
  }

  private static void typeIn(androidx.fragment.app.Fragment f, int include, int id, String text) {
    ((android.widget.EditText) in(f, include, id)).setText(text);
    idle(100);
  }

  private static void calc(androidx.fragment.app.Fragment f, int include) {
    noSnack(f.requireActivity()); // an empty or refused form answers with a snackbar the test reads
    in(f, include, R.id.calcBtn).performClick();
    idle(200);
  }

  /** "End of computing": the item is stored and the project detail reads the quote total back from Room. */
  private void quoteTotal(androidx.fragment.app.Fragment form, String total) {
    tap(form, R.id.endComputeBtn);
    idle(1500);
    androidx.fragment.app.Fragment detail = await(profile,
        com.solmevio.hctracker.server.ui.tariff_calc.DetailProjectFragment.class);
    waitUntil("quote total " + total, () -> text(detail, R.id.tariffCostValue).equals(total));
  }

  private static String storedItems() {
    return (String) row("SELECT input_json FROM tariff_projects WHERE title = ?", "Tabriz block")[0];
  }

  /**
   * A ground-map area item; an empty form is refused. By hand from the code's tables: 1:2000, contour 1 m,
   * plain = 4,902,200 rial/ha; 2.5 ha x 4,902,200 = 12,255,500; x 1.3208 (1404) = 16,187,064.4; x 1.12 (Tabriz)
   * = 18,129,512.128 -> 18,129,512 rial, shown in toman (/10): 1,812,951. Hilly = 5,754,100 rial/ha: x 2.5 =
   * 14,385,250; x 1.3208 = 19,000,038.2; x 1.12 = 21,280,042.784 -> 21,280,043 rial -> 2,128,004 toman.
   */
  @Test
  public void groundMapAreaIsPricedAndAdded() {
    tap(projectInTabriz(), R.id.groundMapLay);
    androidx.fragment.app.Fragment map = serviceForm(com.solmevio.hctracker.server.ui.tariff_calc.service_item.GroundMapFragment.class);
    calc(map, R.id.includeArea);
    assertEquals("لطفا همه فیلد ها رو پر کنید!", snack(profile));
    typeIn(map, R.id.includeArea, R.id.edtScaleMap, "1:2000");
    typeIn(map, R.id.includeArea, R.id.edtAlignmentCurve, "با منحنی تراز ۱ متر");
    typeIn(map, R.id.includeArea, R.id.edtAreaType, "دشت");
    typeIn(map, R.id.includeArea, R.id.edtArea, "2.5");
    calc(map, R.id.includeArea);
    assertEquals("1,812,951", text(map, R.id.finalResultValue));
    typeIn(map, R.id.includeArea, R.id.edtAreaType, "تپه‌ماهور");
    calc(map, R.id.includeArea);
    assertEquals("2,128,004", text(map, R.id.finalResultValue));
    quoteTotal(map, "2,128,004");
    assertTrue(storedItems(), storedItems().contains("GROUND_MAP"));
  }

  /**
   * A non-urban cadastre item, 2 to 4 parcels a hectare, 3 ha; the mountain increase typed as 25 % is cut
   * to the 20 % the code allows. By hand: 12,000,000 rial/ha x 3 = 36,000,000; x 1.3208 = 47,548,800; x 1.12 =
   * 53,254,656; x 1.20 = 63,905,587.2 -> 63,905,587 rial -> 6,390,558 toman.
   */
  @Test
  public void cadastreItemWithMountainIncrease() {
    tap(projectInTabriz(), R.id.cadastreLay);
    androidx.fragment.app.Fragment form = serviceForm(com.solmevio.hctracker.server.ui.tariff_calc.service_item.CadastreFragment.class);
    tap(form, R.id.agriculturalTypeTv);
    typeIn(form, R.id.includeAgricultural, R.id.edtDensityOfPart, "۲ تا ۴ قطعه در هکتار");
    typeIn(form, R.id.includeAgricultural, R.id.edtArea, "3");
    // a fraction of a percent is priced too: 53,254,656 x 1.025 = 54,586,022.4 -> 5,458,602 toman
    typeIn(form, R.id.includeAgricultural, R.id.edtMountainousArea, "2.5");
    calc(form, R.id.includeAgricultural);
    assertEquals("5,458,602", text(form, R.id.finalResultValue));
    typeIn(form, R.id.includeAgricultural, R.id.edtMountainousArea, "25");
    assertEquals("20",
        ((android.widget.EditText) in(form, R.id.includeAgricultural, R.id.edtMountainousArea)).getText().toString());
    calc(form, R.id.includeAgricultural);
    assertEquals("6,390,558", text(form, R.id.finalResultValue));
    quoteTotal(form, "6,390,558");
    assertTrue(storedItems(), storedItems().contains("NON_URBAN"));
  }

  /**
   * Surveying 40 points by RTK or total station, class "31 to 100 points"; 10 points do not fit that class
   * and are refused. By hand: 6,297,600 rial a point x 40 = 251,904,000; x 1.3208 = 332,714,803.2; x 1.12 =
   * 372,640,579.584 -> 372,640,580 rial -> 37,264,058 toman.
   */
  @Test
  public void pointSurveyIsPricedByItsClass() {
    tap(projectInTabriz(), R.id.pointsLay);
    androidx.fragment.app.Fragment form = serviceForm(com.solmevio.hctracker.server.ui.tariff_calc.service_item.CollectionPointFragment.class);
    in(form, R.id.includeCollection, R.id.edtMethodOfOperation).performClick();
    idle(200);
    pick("برداشت مختصات نقاط با استفاده از روش تعیین موقعیت آنی و یا دوربین");
    in(form, R.id.includeCollection, R.id.edtClassification).performClick();
    idle(200);
    pick("۳۱ تا ۱۰۰ نقطه");
    typeIn(form, R.id.includeCollection, R.id.edtPointCounter, "10");
    calc(form, R.id.includeCollection);
    assertEquals("خطایی رخ داد!", snack(profile));
    typeIn(form, R.id.includeCollection, R.id.edtPointCounter, "40");
    calc(form, R.id.includeCollection);
    assertEquals("37,264,058", text(form, R.id.finalResultValue));
    quoteTotal(form, "37,264,058");
    assertTrue(storedItems(), storedItems().contains("COLLECTION"));
  }

  /**
   * Five permanent network stations. By hand: 21,325,400 rial a station x 5 = 106,627,000; x 1.3208 =
   * 140,832,941.6; x 1.12 = 157,732,894.592 -> 157,732,895 rial -> 15,773,289 toman.
   */
  @Test
  public void networkStationsArePriced() {
    tap(projectInTabriz(), R.id.createNetworkLay);
    androidx.fragment.app.Fragment form = serviceForm(com.solmevio.hctracker.server.ui.tariff_calc.service_item.CreateNetworkStationFragment.class);
    typeIn(form, R.id.includeConstant, R.id.edtPointCounter, "5");
    calc(form, R.id.includeConstant);
    assertEquals("15,773,289", text(form, R.id.finalResultValue));
    quoteTotal(form, "15,773,289");
    assertTrue(storedItems(), storedItems().contains("CREATE_NETWORK_STATION"));
  }

  private static java.io.File backupDir() {
    return new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Hiro/tariff_backup");
  }

  /**
   * The backup: with no backup the import says so; a project is backed up to Hiro/tariff_backup,
   * deleted from its detail screen, and the import brings it back.
   */
  @Test
  public void backupDeleteAndImportProjects() {
    defaultProject();
    TariffCalcFragment empty = tariffList();
    tap(empty, R.id.importBtn);
    assertEquals("فایل بکاپ تعرفه پیدا نشد", snack(profile));
    tap(empty, R.id.addNewProjectBtn);
    TariffAddProjectFragment add = await(profile, TariffAddProjectFragment.class);
    put(add, R.id.edtProjectName, "Kept project");
    put(add, R.id.edtTariff, "1403");
    put(add, R.id.edtProjectType, "معدنی");
    tap(add, R.id.submitBtn);
    await(profile, TariffSelectServiceFragment.class);
    profile.getOnBackPressedDispatcher().onBackPressed();
    idle(300);

    TariffCalcFragment list = await(profile, TariffCalcFragment.class);
    tap(list, R.id.backupBtn);
    waitUntil("backup file", () -> backupDir().listFiles() != null && backupDir().listFiles().length == 1);

    tapRow(rows(list, R.id.tariffProjectsList, 1), 0);
    androidx.fragment.app.Fragment detail = await(profile,
        com.solmevio.hctracker.server.ui.tariff_calc.DetailProjectFragment.class);
    waitUntil("project shown", () -> text(detail, R.id.projectInfoTitle).equals("پروژه Kept project"));
    tap(detail, R.id.removeBtn);
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.removeBtn).performClick();
    waitUntil("deleted", () -> row("SELECT id FROM tariff_projects WHERE title = ?", "Kept project") == null);

    TariffCalcFragment back = await(profile, TariffCalcFragment.class);
    tap(back, R.id.importBtn);
    android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    if (warning != null && warning.isShowing() && warning.findViewById(R.id.removeBtn) != null) {
      // The list still held a row, so the app asks before replacing the projects.
      warning.findViewById(R.id.removeBtn).performClick();
    }
    // The app replaces the database file: read it once the import says it is done.
    waitUntil("imported", () -> "فایل پشتیبان با موفقیت وارد شد.".equals(snack(profile)));
    org.junit.Assert.assertNotNull(row("SELECT id FROM tariff_projects WHERE title = ?", "Kept project"));
  }

  /**
   * The item "completing the ground", 1:500, urban features 80-100 %, 2 ha, in the 1404 Tabriz project.
   * By hand from the code's table: 19,043,000 rial/ha x 2 = 38,086,000; x 1.3208 = 50,303,988.8; x 1.12 =
   * 56,340,467.456 -> 56,340,467 rial -> 5,634,046 toman. The quote then takes a 10 % discount: 563,404.6 off
   * (shown 563,404), 5,070,641.4 to pay (shown 5,070,641).
   */
  @Test
  public void completingTheGroundThenDiscountedQuote() {
    tap(projectInTabriz(), R.id.completeTheGroundLay);
    androidx.fragment.app.Fragment form = serviceForm(com.solmevio.hctracker.server.ui.tariff_calc.service_item.CompletingTheGroundFragment.class);
    ((android.widget.EditText) in(form, R.id.includeCompletingTheGround, R.id.edtScaleMap)).setText("1:500");
    ((android.widget.EditText) in(form, R.id.includeCompletingTheGround, R.id.edtClustering))
        .setText("عوارض شهری 80 تا 100 درصد");
    ((android.widget.EditText) in(form, R.id.includeCompletingTheGround, R.id.edtArea)).setText("2");
    idle(100);
    in(form, R.id.includeCompletingTheGround, R.id.calcBtn).performClick();
    idle(200);
    assertEquals("5,634,046", text(form, R.id.finalResultValue));
    tap(form, R.id.endComputeBtn);
    idle(1500);

    androidx.fragment.app.Fragment detail = await(profile,
        com.solmevio.hctracker.server.ui.tariff_calc.DetailProjectFragment.class);
    waitUntil("quote total", () -> text(detail, R.id.tariffCostValue).equals("5,634,046"));
    assertEquals("5,634,046", itemPrice(detail));
    put(detail, R.id.edtDiscount, "120");
    tap(detail, R.id.discountBtn);
    assertEquals("لطفا درصد تخفیف را درست وارد کنید", snack(profile));
    put(detail, R.id.edtDiscount, "12.5"); // a whole percent is asked for; a fraction is refused the same way
    tap(detail, R.id.discountBtn);
    assertEquals("لطفا درصد تخفیف را درست وارد کنید", snack(profile));
    put(detail, R.id.edtDiscount, "10");
    tap(detail, R.id.discountBtn);
    waitUntil("discounted", () -> text(detail, R.id.finalResultValue).equals("5,070,641"));
    assertEquals("563,404", text(detail, R.id.tariffDiscountCostValue));
    assertEquals("5,070,641", itemPrice(detail)); // the item row takes the discount too
  }

  private static String itemPrice(androidx.fragment.app.Fragment detail) {
    return ((android.widget.TextView) Shop.row(rows(detail, R.id.servicesList, 1), 0).findViewById(R.id.finalCost))
        .getText().toString();
  }
}
