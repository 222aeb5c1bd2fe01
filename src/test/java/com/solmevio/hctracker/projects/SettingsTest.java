package com.solmevio.hctracker.projects;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.projects.Field.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import com.solmevio.hctracker.activities.ui.setting.PpkSettingActivity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.dashboard.SettingFragment;
import com.solmevio.hctracker.activities.ui.setting.QualityAlertSettingActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/** Settings reached from the Setting tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  private BackendServer backend;
  private final Context ctx = RuntimeEnvironment.getApplication();
  private final java.util.Locale locale = java.util.Locale.getDefault();

  @Before
  public void up() {
    backend = BackendServer.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
  }

  @After
  public void down() {
    com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic.IS_DEVICE_S22 = false;
    com.solmevio.hctracker.App.isM20 = false;
    com.solmevio.hctracker.App.setEngineMode(com.solmevio.hctracker.MyUtils.EngineMode.EXTERNAL);
    org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(com.solmevio.hctracker.Events.UbloxSerialStatus.class);
    java.util.Locale.setDefault(locale);
    if (!androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().isEmpty()) // the app language test set it
      androidx.appcompat.app.AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList());
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
  }

  private void limit(QualityAlertSettingActivity q, int row, String value) {
    click(q, row);
    Fragment dlg = q.getSupportFragmentManager().findFragmentByTag("FRAG_MAP_SETTING");
    View root = dlg.requireView();
    ((TextView) root.findViewById(R.id.et_limitation)).setText(value);
    root.findViewById(R.id.btn_submit).performClick();
    idle(200);
  }

  /** Limits typed in the quality-alert screen are stored in MAP_SETTING when OK is pressed; a blank one is refused. */
  @Test
  public void qualityAlertLimitsAreStored() {
    FragmentActivity dash = dashboard();
    Fragment page = tab(dash, R.id.navigation_item5, SettingFragment.class);
    tile(page, "Quality Alert");
    QualityAlertSettingActivity q = start(nextStarted(dash));
    assertEquals("0.05", ((TextView) view(q, R.id.tv_hrms)).getText().toString());

    limit(q, R.id.ll_hrms_limit, "");
    assertEquals(ctx.getString(R.string.please_fill_all_the_fields), toast());
    q.getSupportFragmentManager().findFragmentByTag("FRAG_MAP_SETTING");
    ((androidx.fragment.app.DialogFragment) q.getSupportFragmentManager().findFragmentByTag("FRAG_MAP_SETTING")).dismiss();
    idle(100);

    limit(q, R.id.ll_hrms_limit, "0.03");
    limit(q, R.id.ll_age_limit, "15");
    click(q, R.id.btn_ok);
    android.content.SharedPreferences p = ctx.getSharedPreferences("MAP_SETTING", Context.MODE_PRIVATE);
    assertEquals("0.03", p.getString("hrms", null));
    assertEquals("15", p.getString("age", null));
    assertEquals("FIX", p.getString("solution", null));
  }

  /** Satellite and static settings talk to the receiver, so without one they only say it is not connected. */
  @Test
  public void receiverSettingsNeedAConnectedReceiver() {
    FragmentActivity dash = dashboard();
    Fragment page = tab(dash, R.id.navigation_item5, SettingFragment.class);
    for (String tile : new String[] {"Satellite", "Static"}) {
      tile(page, tile);
      assertEquals(ctx.getString(R.string.device_not_connected), toast());
      assertNull(shadowOf(dash).getNextStartedActivity());
    }
  }

  /**
   * The PPK defaults (the Setting tab's handler opens this screen; its tile is not in the grid) are stored
   * when the screen is left; a duration that is no number keeps the stored one.
   */
  @Test
  public void ppkDefaultsAreStoredOnLeaving() {
    dashboard();
    Intent toPpk = new Intent(ctx, PpkSettingActivity.class).putExtra("ACTIVITY_NAME", "SettingFragment");
    org.robolectric.android.controller.ActivityController<PpkSettingActivity> c =
        org.robolectric.Robolectric.buildActivity(PpkSettingActivity.class, toPpk).setup();
    android.view.ViewGroup box = view(c.get(), R.id.ppk_setting_container);
    ((EditText) box.getChildAt(1)).setText("1.8");
    ((EditText) box.getChildAt(3)).setText("60");
    c.pause();
    android.content.SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(ctx);
    assertEquals("1.800", p.getString("PPK_ANTENNA_HEIGHT", null));
    assertEquals(60, p.getInt("PPK_ANTENNA_DURATION", -1));

    c = org.robolectric.Robolectric.buildActivity(PpkSettingActivity.class, toPpk).setup();
    box = view(c.get(), R.id.ppk_setting_container);
    assertEquals("1.800", ((EditText) box.getChildAt(1)).getText().toString());
    ((EditText) box.getChildAt(3)).setText("soon");
    c.pause();
    assertEquals(60, p.getInt("PPK_ANTENNA_DURATION", -1));
  }

  /** Taps the settings row (an EasySettings row of the screen) with this title. */
  private static void settingRow(android.app.Activity a, String title) {
    View hit = find(a.getWindow().getDecorView(), title);
    assertNotNull("row " + title, hit);
    while (!hit.hasOnClickListeners()) hit = (View) hit.getParent();
    hit.performClick();
    idle(200);
  }

  /**
   * General settings: the point-info view's switch and label type are stored (the label through its picker
   * dialog).
   */
  @Test
  public void generalSettingsPointInfoView() {
    FragmentActivity dash = dashboard();
    tile(tab(dash, R.id.navigation_item5, SettingFragment.class), "General");
    android.app.Activity general = start(nextStarted(dash));
    settingRow(general, ctx.getString(R.string.view_point_info));
    com.solmevio.hctracker.activities.ui.setting.ViewPointInfoActivity info = start(nextStarted(general));
    android.widget.CompoundButton sw = view(info, R.id.show_detail_switch);
    sw.setPressed(true);
    sw.performClick();
    click(info, R.id.tv_label_type);
    Fragment dlg = info.getSupportFragmentManager().findFragmentByTag("FRAG_MAP_SETTING");
    androidx.recyclerview.widget.RecyclerView items = dlg.requireView().findViewById(R.id.rv_items);
    row(items, "Code").performClick();
    dlg.requireView().findViewById(R.id.btn_submit).performClick();
    idle(200);
    com.solmevio.hctracker.activities.ui.setting.SettingUtils settings = new com.solmevio.hctracker.activities.ui.setting.SettingUtils(ctx);
    assertTrue(settings.getShowPointDetailAfterRecord());
    assertEquals("Code", settings.getLabelType());
    assertEquals("Code", ((TextView) view(info, R.id.tv_label_type)).getText().toString());
  }

  /** RTK settings (the tab handler opens them; no tile in the grid): a duration typed in its dialog and a solution limit chosen from its list are stored. */
  @Test
  public void rtkSettingsAreStored() {
    FragmentActivity dash = dashboard();
    SettingFragment page = (SettingFragment) tab(dash, R.id.navigation_item5, SettingFragment.class);
    page.onDashIconClick("RTK"); // the Setting tab's handler; its tile is not in the grid
    android.app.Activity rtk = start(nextStarted(dash));
    settingRow(rtk, "Duration(s)");
    androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    ((EditText) first(d.getWindow().getDecorView(), EditText.class)).setText("12");
    d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle(100);
    settingRow(rtk, "Solution limit");
    androidx.appcompat.app.AlertDialog list = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    list.getListView().performItemClick(null, 1, 1); // "Float"
    list.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle(100);
    assertEquals("12", new com.solmevio.hctracker.activities.ui.setting.SettingUtils(ctx).getRtkDurationValue());
    assertEquals("Float", com.valrevio.or_dvir.easysettings.pojos.EasySettings.retrieveSettingsSharedPrefs(ctx)
        .getString(com.solmevio.hctracker.activities.ui.setting.RtkSettingActivity.Companion.getSOLUTION_LIMIT_KEY(), null));
    assertTrue(find(rtk.getWindow().getDecorView(), "Float") != null); // shown as the row's summary
  }


  /** The General screen, as the Setting tab's "General" tile opens it. */
  private android.app.Activity general() {
    FragmentActivity dash = dashboard();
    tile(tab(dash, R.id.navigation_item5, SettingFragment.class), "General");
    return start(nextStarted(dash));
  }

  /** Ticks these entries of the list dialog now shown and presses its OK. */
  private static void chooseInList(int... positions) {
    androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    for (int p : positions) d.getListView().performItemClick(null, p, p);
    d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle(100);
  }

  /** The settings row (its clickable root) whose title is this text. */
  private static View rowOf(android.app.Activity a, String title) {
    return rowOf(a.getWindow().getDecorView(), title);
  }

  private static View rowOf(View root, String title) {
    View hit = find(root, title);
    assertNotNull("row " + title, hit);
    while (!hit.hasOnClickListeners()) hit = (View) hit.getParent();
    return hit;
  }

  /**
   * General, hot keys and voice: the volume-key rows stay greyed until the hot-key switch is on; the functions ticked
   * for volume up are stored. Voice prompts (on by default without an S22) take the language and speaker chosen;
   * switched off, their rows grey out.
   */
  @Test
  public void hotKeysAndVoiceAreStored() {
    android.app.Activity general = general();
    com.solmevio.hctracker.activities.ui.setting.SettingUtils settings = new com.solmevio.hctracker.activities.ui.setting.SettingUtils(ctx);
    settingRow(general, ctx.getString(R.string.hotkey));
    android.app.Activity hot = start(nextStarted(general));
    assertFalse(rowOf(hot, ctx.getString(R.string.volume_up)).isEnabled());
    settingRow(hot, ctx.getString(R.string.hot_key));
    assertTrue(settings.getHotKeySelectionValue());
    assertTrue(rowOf(hot, ctx.getString(R.string.volume_up)).isEnabled());
    settingRow(hot, ctx.getString(R.string.volume_up));
    chooseInList(1); // "Record in surveying" stays ticked
    assertEquals(ctx.getString(R.string.record_in_surveying) + ", " + ctx.getString(R.string.next_point_in_stakeout),
        settings.getVolumeUpFunction());

    settingRow(general, ctx.getString(R.string.voice));
    android.app.Activity voice = start(nextStarted(general));
    assertTrue(rowOf(voice, ctx.getString(R.string.speech_language)).isEnabled());
    settingRow(voice, ctx.getString(R.string.speech_language));
    chooseInList(1);
    settingRow(voice, ctx.getString(R.string.speaker_gender));
    chooseInList(1);
    assertEquals("\u0641\u0627\u0631\u0633\u06cc", settings.getSpeechLanguageValue());
    assertEquals(ctx.getString(R.string.female), settings.getSpeakerGenderValue());
    rowOf(view(voice, R.id.voice_settings_container), ctx.getString(R.string.voice)).performClick(); // not the toolbar's title
    idle(100);
    assertFalse(settings.getVoiceSelectionValue());
    assertFalse(rowOf(voice, ctx.getString(R.string.speaker_gender)).isEnabled());
  }

  /**
   * General, language and antenna: Persian chosen on the General screen is stored and, when the screen is left, made
   * the app's language (Persian with Latin digits); the antenna screen opens only with a receiver: without one it
   * says so; for an S22 it shows the S22's antenna phase centre.
   */
  @Test
  public void languageAppliedOnLeavingAndAntennaNeedsAReceiver() {
    FragmentActivity dash = dashboard();
    tile(tab(dash, R.id.navigation_item5, SettingFragment.class), "General");
    shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable( // no receiver: its link service does not run
        new android.content.ComponentName(ctx, no.nordicsemi.android.nrftoolbox.uart.UARTService.class));
    org.robolectric.android.controller.ActivityController<com.solmevio.hctracker.activities.ui.setting.GeneralSettingActivity2> c =
        org.robolectric.Robolectric.buildActivity(com.solmevio.hctracker.activities.ui.setting.GeneralSettingActivity2.class,
            nextStarted(dash)).setup().visible(); // kept, to leave the screen below
    android.app.Activity general = c.get();
    settingRow(general, ctx.getString(R.string.antenna));
    assertEquals(ctx.getString(R.string.device_not_connected), toast());
    com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic.IS_DEVICE_S22 = true; // as a connected S22 sets it
    settingRow(general, ctx.getString(R.string.antenna));
    android.app.Activity antenna = start(nextStarted(general));
    assertNotNull(find(antenna.getWindow().getDecorView(), "S22"));
    assertNotNull(find(antenna.getWindow().getDecorView(), "0.079"));
    // an M20 on its built-in engine: its link service posted "connected" before this screen opened
    com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic.IS_DEVICE_S22 = false;
    com.solmevio.hctracker.App.isM20 = true;
    com.solmevio.hctracker.App.setEngineMode(com.solmevio.hctracker.MyUtils.EngineMode.INTERNAL);
    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.solmevio.hctracker.Events.UbloxSerialStatus(true));
    android.app.Activity m20 = org.robolectric.Robolectric.buildActivity(
        com.solmevio.hctracker.activities.ui.setting.GeneralSettingActivity2.class).setup().visible().get();
    settingRow(m20, ctx.getString(R.string.antenna));
    assertEquals(com.solmevio.hctracker.activities.ui.setting.AntennaHeightSettingActivity.class.getName(),
        nextStarted(m20).getComponent().getClassName());

    settingRow(general, ctx.getString(R.string.language_app));
    chooseInList(1);
    assertEquals("\u0641\u0627\u0631\u0633\u06cc", new com.solmevio.hctracker.activities.ui.setting.SettingUtils(ctx).getLanguageApp());
    c.pause().stop().destroy();
    assertEquals("fa-IR-u-nu-latn", androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().toLanguageTags());
    assertEquals("fa", java.util.Locale.getDefault().getLanguage());
  }
}
