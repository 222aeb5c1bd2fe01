package com.solmevio.hctracker.projects;

import static com.solmevio.hctracker.Screens.*;
import static com.solmevio.hctracker.projects.Field.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.dashboard.SettingFragment;
import com.solmevio.hctracker.activities.ui.setting.NetworkSettingActivity;
import com.solmevio.hctracker.activities.ui.setting.RadioSettingActivity;
import com.solmevio.hctracker.activities.ui.setting.SettingUtils;
import com.solmevio.hctracker.s22.SerialService;
import no.nordicsemi.android.nrftoolbox.scanner.ExtendedBluetoothDevice;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import stubs.backend.BackendServer;
import stubs.receiver.GnssReceiver;

/**
 * Receiver settings with an S22 connected over Bluetooth (the receiver stand-in): the Setting tab opens the radio and
 * network screens only for a connected receiver. For an S22 these screens send nothing themselves: the channel and
 * the modem's operator/APN land in the app's settings, which the radio-base and internet-base screens send later.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverSettingsTest {
  private BackendServer backend;
  private GnssReceiver rx;
  private ServiceController<SerialService> serial;
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void up() throws Exception {
    backend = BackendServer.start(0);
    System.setProperty("hctracker.baseUrl", backend.baseUrl());
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
  }

  @After
  public void down() {
    if (rx != null) rx.stop();
    if (serial != null) serial.destroy();
    backend.stop();
    System.clearProperty("hctracker.baseUrl");
    noReceiver(); // the tests after these find no receiver link
  }

  /** Dashboard, the toolbar's Bluetooth icon, the S22 found by discovery and tapped: the app talks to it. */
  private FragmentActivity connected(String data) throws Exception {
    FragmentActivity dash = dashboard();
    rx = GnssReceiver.attachBluetooth("12200000001", "58:DB:09:04:00:01", GnssReceiver.data(data));
    serial = Robolectric.buildService(SerialService.class).create();
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SerialService.class),
        new ComponentName(app, SerialService.class), serial.get().onBind(new Intent(app, SerialService.class)));
    click(dash, R.id.toolbar_bluetooth);
    DialogFragment scanner = (DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("scan_fragment");
    rx.discovered(dash);
    idle(7000);
    ListView list = scanner.getDialog().findViewById(android.R.id.list);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      Object item = list.getAdapter().getItem(i);
      if (item instanceof ExtendedBluetoothDevice && ((ExtendedBluetoothDevice) item).device.getAddress().equals(rx.device().getAddress())) {
        list.performItemClick(null, i, i);
        idle(300);
      }
    }
    waitUntil("the S22 answers", () -> com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic.IS_DEVICE_S22);
    return dash;
  }

  /** Opens a Setting-tab tile and waits for the screen of this class (the app may open others on the way). */
  @SuppressWarnings("unchecked")
  private static <T extends android.app.Activity> T settingScreen(FragmentActivity dash, String tile, Class<T> cls) {
    tile(tab(dash, R.id.navigation_item5, SettingFragment.class), tile);
    Intent[] found = new Intent[1];
    waitUntil(cls.getSimpleName(), () -> {
      Intent next;
      while ((next = shadowOf(dash).getNextStartedActivity()) != null)
        if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) found[0] = next;
      return found[0] != null;
    });
    return (T) start(found[0]);
  }

  /**
   * Channel 3 picked from the channel table is stored as the radio frequency; the hidden channel (the
   * frequency label held 20 s while CH9 is shown) takes a typed frequency, refusing text that is no number.
   */
  @Test
  public void radioChannelAndHiddenChannelAreStored() throws Exception {
    RadioSettingActivity radio = settingScreen(connected("s22-rover.nmea"), "Radio", RadioSettingActivity.class);
    click(radio, R.id.auto_frequency);
    Fragment table = radio.getSupportFragmentManager().findFragmentByTag("FRE_FRAG");
    table.requireView().findViewById(R.id.ll_fre_3).performClick();
    idle(200);
    assertEquals("CH3-434.83750", ((TextView) view(radio, R.id.auto_frequency)).getText().toString());

    click(radio, R.id.auto_frequency);
    radio.getSupportFragmentManager().findFragmentByTag("FRE_FRAG").requireView().findViewById(R.id.ll_fre_9).performClick();
    idle(200);
    TextView label = view(radio, R.id.textView_frequency);
    label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    label.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 2, 2, 0));
    idle(20_100);
    Fragment hidden = radio.getSupportFragmentManager().findFragmentByTag("FRAG_HIDDEN_FRE");
    assertNotNull("hidden channel dialog", hidden);
    TextView value = hidden.requireView().findViewById(R.id.et_hidden_value);
    value.setText("four");
    hidden.requireView().findViewById(R.id.btn_submit_hidden_frequency).performClick();
    idle(100);
    assertEquals(radio.getString(R.string.please_fill_all_the_fields), toast());
    value.setText("435.0125");
    hidden.requireView().findViewById(R.id.btn_submit_hidden_frequency).performClick();
    label.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 2, 2, 0));
    idle(2200);
    click(radio, R.id.set_radio_settings);
    assertTrue(radio.isFinishing());
    SettingUtils settings = new SettingUtils(app);
    assertEquals("CH9-434.86875", settings.getRadioFrequencyValue());
    assertEquals("435.0125", settings.getRadioFrequencyForChannel10Value());
  }

  /** The Network tile after a tap: the screen it opens, or null (it acts 0.8 s after the tap, opens 0.3 s later). */
  private static Intent networkTile(FragmentActivity dash) {
    tile(tab(dash, R.id.navigation_item5, SettingFragment.class), "Network");
    idle(1200);
    Intent toNetwork = null;
    for (Intent next; (next = shadowOf(dash).getNextStartedActivity()) != null; )
      if (next.getComponent() != null && next.getComponent().getClassName().equals(NetworkSettingActivity.class.getName())) toNetwork = next;
    return toNetwork;
  }

  /** While the receiver's own modem brings corrections (RTK fixed, age under 3 s) its modem settings stay shut. */
  @Test
  public void modemSettingsShutWhileTheModemRunsRtk() throws Exception {
    FragmentActivity dash = connected("s22-rover.nmea");
    waitUntil("corrections seen", () -> com.solmevio.hctracker.Constants.GSM.INSTANCE.getGSM_ON());
    assertNull(networkTile(dash));
    assertEquals(dash.getString(R.string.rtk_is_running), toast());
  }

  /** The receiver's GSM modem chosen with the Irancell operator fills and stores its APN. */
  @Test
  public void modemOperatorAndApnAreStored() throws Exception {
    org.robolectric.android.controller.ActivityController<NetworkSettingActivity> c;
    FragmentActivity dash = connected("s22-single.nmea");
    Intent toNetwork = networkTile(dash);
    assertNotNull("network screen; toast " + toast(), toNetwork);
    c = Robolectric.buildActivity(NetworkSettingActivity.class, toNetwork).setup().visible();
    NetworkSettingActivity net = c.get();
    click(net, R.id.radio_gsm_modem);
    assertEquals(android.view.View.VISIBLE, view(net, R.id.apn_setting_container).getVisibility());
    AutoCompleteTextView operator = view(net, R.id.operatorEdt);
    ListView shown = new ListView(net);
    shown.setAdapter(operator.getAdapter());
    operator.setText("Irancell", false);
    operator.getOnItemClickListener().onItemClick(shown, null, 1, 1);
    assertEquals("mtnirancell", ((TextView) view(net, R.id.apnEdt)).getText().toString());
    c.pause().stop();
    android.content.SharedPreferences p = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
    assertEquals("mtnirancell", p.getString("APN_SIM_S22", null));
    assertEquals("Irancell", p.getString("OPR_SIM_S22", null));
    assertTrue(new SettingUtils(app).isNetworkTypeDeviceSim());
  }
}
