/*
 * Acts as the main survey screen: it builds the toolbar, navigation drawer and bottom tab pager,
 * then keeps the action-bar status icons in step with the GNSS engine through EventBus messages.
 * The engine is either an external receiver reached through the bound UART BLE service or an
 * internal receiver driven by UbloxSerialService, with the choice held in App's engine mode. Event
 * handlers and connection callbacks share the inflated menu, the service binder and a few
 * connection flags. Because the menu is null until onCreateOptionsMenu runs, every icon update
 * must tolerate or be guarded against that. Registration with EventBus happens in onCreateView and
 * is undone in onDestroy.
 */
package com.solmevio.hctracker.activities;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.solmevio.hctracker.App;
import com.solmevio.hctracker.DeviceStatus;
import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ntrip2.activity.NtripActivity2;
import com.solmevio.hctracker.activities.ui.cogo.CogoActivity;
import com.solmevio.hctracker.activities.ui.imu.CalibrationContainerFragment;
import com.solmevio.hctracker.activities.ui.offsetpoint.OffsetPointActivity;
import com.solmevio.hctracker.fragments.BaseFragment;
import com.solmevio.hctracker.fragments.EngineDialogFragment;
import com.solmevio.hctracker.fragments.GpsSectionFragment;
import com.solmevio.hctracker.fragments.NtripDialogFragment;
import com.solmevio.hctracker.fragments.RadioBaseDialogFragment;
import com.solmevio.hctracker.ublox.UbloxSerialService;
import com.solmevio.hctracker.utils.GpsUtils;
import com.solmevio.hctracker.view.SimpleStatefulLayout;
import com.kcode.lib.UpdateWrapper;
import com.kcode.lib.bean.VersionModel;
import com.kcode.lib.net.CheckUpdateTask;
import com.onurkagan.ksnack_lib.Animations.Fade;
import com.onurkagan.ksnack_lib.Animations.Slide;
import com.onurkagan.ksnack_lib.KSnack.KSnack;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;

import eo.view.batterymeter.BatteryMeterView;

import java.util.ArrayList;
import java.util.UUID;

import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient;
import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus;
import no.nordicsemi.android.nrftoolbox.profile.BleProfileService;
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity;
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander;
import no.nordicsemi.android.nrftoolbox.uart.UARTInterface;
import no.nordicsemi.android.nrftoolbox.uart.UARTService;

import org.da_cha.android.bluegnss.GnssStatus;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The activity implements several dialog, sensor and UART callback interfaces itself, so each
 * fragment or dialog it opens reports back through a method of this class rather than through a
 * separate listener object.
 */
public class Main3Activity extends BleProfileServiceReadyActivity<UARTService.UARTBinder> implements SensorEventListener, NavigationView.OnNavigationItemSelectedListener, DialogInterface.OnDismissListener, NtripDialogFragment.NtripDialogListener, RadioBaseDialogFragment.BaseRadioListener, UARTInterface, AdapterView.OnItemSelectedListener, EngineDialogFragment.EngineDialogListener {

    /**
     * Log tag, taken from the canonical class name and used by the Log.d calls below.
     */
    public static final String TAG = Main3Activity.class.getCanonicalName();
    /**
     * Built in onCreateOptionsMenu and installed as the battery item's action view; until then it
     * is null, which is why the battery handler checks it before use.
     */
    BatteryMeterView batteryMeterView;
    /**
     * Records the last internal-engine state applied by showUbloxtatus, which compares against it
     * to skip repeated updates; onResume also reads it to decide whether to restore icons in
     * INTERNAL mode.
     */
    boolean isInternalEngineConnected = false;
    /**
     * Custom action view of the correction-age item, created in onCreateOptionsMenu; the radio
     * handlers hide it while the radio age item is shown.
     */
    ImageButton actionAgeButton;

    /**
     * Sticky subscription, so EventBus hands over the most recent battery status as soon as this
     * activity registers, and onCreateOptionsMenu replays it once the meter exists. The replay
     * passes getStickyEvent's result, which is null when no status has been posted yet, so both
     * the event and the view must be null-checked.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.BatteryStatus batteryStatus) {

        if (batteryStatus != null && batteryMeterView != null) {
            batteryMeterView.setChargeLevel(batteryStatus.getPercent());
            batteryMeterView.setCharging(batteryStatus.isCharging());
        }

    }

    /**
     * Binder of the bound UARTService, set in onServiceBound and cleared in onServiceUnbound; null
     * means no service is bound, and onResume, onBackPressed and startNtripClient branch on that.
     */
    private UARTService.UARTBinder mServiceBinder;


    /**
     * Chooses which correction-age icon is visible for the rover's work mode: radio receive shows
     * the radio age item, radio transmit and run-command hide both, and the remaining modes show
     * the NTRIP age item. Menu changes are skipped while the menu is null, but the stateful layout
     * calls below still run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.RoverStatus roverStatus) {

        switch (roverStatus.getWorkMode()) {
            case NONE: {
                Log.d(TAG, "onMessageEvent: roverstat-main3" + roverStatus.getWorkMode());
                if (menu != null) {
                    menu.findItem(R.id.action_age_radio).setVisible(false);
                    menu.findItem(R.id.action_age).setVisible(true);
                }
                break;
            }

            case Ntrip: {
                Log.d(TAG, "onMessageEvent: roverstat-main3" + roverStatus.getWorkMode());
                if (menu != null) {
                    menu.findItem(R.id.action_age_radio).setVisible(false);
                    menu.findItem(R.id.action_age).setVisible(true);
                }
                break;
            }
            case RadioRecieve: {
                Log.d(TAG, "onMessageEvent: roverstat-main3" + roverStatus.getWorkMode());
                if (menu != null) {
                    menu.findItem(R.id.action_age_radio).setVisible(true);
                    menu.findItem(R.id.action_age).setVisible(false);
                }
                break;
            }
            case RadioTransmit: {
                Log.d(TAG, "onMessageEvent: roverstat-main3" + roverStatus.getWorkMode());
                if (menu != null) {
                    menu.findItem(R.id.action_age_radio).setVisible(false);
                    menu.findItem(R.id.action_age).setVisible(false);
                }
                // Radio transmit switches the main area to the radio-base overlay, whose exit
                // button posts RadioTransmitOff (see onCreateView).
                mStatefulLayout.showRadioBase();
                break;

            }
            case RunCommand: {
                Log.d(TAG, "onMessageEvent: roverstat-main3" + roverStatus.getWorkMode());
                if (menu != null) {
                    menu.findItem(R.id.action_age_radio).setVisible(false);
                    menu.findItem(R.id.action_age).setVisible(false);
                }

                break;
            }
            case GetDataFromGPS: {
                Log.d(TAG, "onMessageEvent: roverstat-main3" + roverStatus.getWorkMode());
                // Returning to GPS data mode brings the content view back, for example after
                // leaving the radio-base overlay.
                mStatefulLayout.showContent();
                if (menu != null) {
                    menu.findItem(R.id.action_age_radio).setVisible(false);
                    menu.findItem(R.id.action_age).setVisible(true);
                }
                break;
            }

        }
    }

    /**
     * Tracks the NTRIP client state in isNtripConnected, which showAgeStatus reads to decide
     * between age colouring and black.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyNtripClient.state ntrip_state) {
        Log.d(TAG, "Ntrip State = " + ntrip_state);
        if (ntrip_state == MyNtripClient.state.CONNECTED) {
            isNtripConnected = true;
            // On connect the age icon is tinted white until the first correction pulse recolours
            // it from the age.
            if (menu != null)
                menu.findItem(R.id.action_age).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        } else {
            isNtripConnected = false;
            // Any state other than CONNECTED repaints with age -1. With isNtripConnected now false
            // the NTRIP icon turns black; on the radio icon -1 is not above 15, not within 5..15
            // and not 0, so it falls through to green.
            if (menu != null)
                showAgeStatus(-1);
        }
    }

    /**
     * Each correction packet flashes the NTRIP age icon and then recolours it from the age carried
     * by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.CorrectionDataPulse correctionDataPulse) {
        Timber.v("Events.CorrectionDataPulse pulse");
        showCorrectionPulse(correctionDataPulse.getAge());
    }

    /**
     * Unlike the NTRIP pulse, the age comes from the bound service binder rather than from the
     * event, so this relies on mServiceBinder being set when radio pulses arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.RadioCorrectionPulse correctionDataPulse) {
        Timber.v("Events.RadioCorrectionPulse pulse");
        showRadioCorrectionPulse(mServiceBinder.getAge());
    }

    /**
     * Shows the IMU toolbar action only when the reported device status says an IMU is supported;
     * without a menu the event is dropped and nothing is remembered for later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceStatus deviceStatus) {
        Timber.v("DeviceStatus deviceStatus");
        if (menu == null)
            return;
        if (deviceStatus.imuInfo.isImuSupported())
            menu.findItem(R.id.action_imu).setVisible(true);
        else
            menu.findItem(R.id.action_imu).setVisible(false);
    }

    /**
     * Non-null while an overdue dialog has been shown, so repeated OverDue events do not stack
     * dialogs; onDeviceDisconnected resets it to null so a later OverDue event can show a fresh
     * one.
     */
    AlertDialog overdueDialog = null;

    /**
     * Builds and shows a single alert dialog and keeps the reference; the method returns
     * immediately if one was already created.
     */
    private void showOverDueAlertDialog() {
        if (overdueDialog != null) {
            return;
        }
        overdueDialog = new AlertDialog.Builder(this)
                .setTitle("Processing Error")
                .setMessage("Processing Error, please contact support!")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    // The OK button has no action of its own; it only closes the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })

                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Each OverDue event funnels into showOverDueAlertDialog, whose guard keeps it to one dialog
     * per connection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.OverDue overDue) {
        Timber.v("Events.OverDue overDue");
        showOverDueAlertDialog();

    }

    /**
     * Binary status packets from the receiver drive all four GNSS status icons through
     * showGnssStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HiroBinStatus hiroBinStatus) {
        showGnssStatus(hiroBinStatus);
    }

    /**
     * Unpacks quality, tracked satellite count, the DOP value and correction age from the packet;
     * the byte and short fields widen to int for the helpers. The value read by getPdop is passed
     * on as the PDOP shown by showPDOPStatus.
     */
    private void showGnssStatus(HiroBinStatus hiroBinStatus) {
        byte qual = hiroBinStatus.getQuality();
        byte used_sats = hiroBinStatus.getTracked();
        double hdop = hiroBinStatus.getPdop();
        short age = hiroBinStatus.getAge();


        // The four helpers below look up menu items without checking menu themselves, so this
        // single guard protects all of them.
        if (menu != null) {
            showFixQuality(qual);
            showUsedSatelliteStatus(used_sats);
            showPDOPStatus(hdop);
            showAgeStatus(age);
        }
    }


    /**
     * Forwards NTRIP connection details to the snack banner shown by showNtripNetworkInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.NtripConnectInfo ntripConnectInfo) {
        showNtripNetworkInfo(ntripConnectInfo.getState(), ntripConnectInfo.getNetwork(), ntripConnectInfo.getMountPoint());
    }


    /**
     * Set from the GpsUtils callback and from onActivityResult when location is enabled.
     */
    private boolean isGPS = false;

    /**
     * Sets up layout, toolbar, drawer and tabs before touching the stateful layout, then registers
     * with EventBus. Registration comes after mStatefulLayout is assigned because the RoverStatus
     * and UbloxSerialStatus handlers call it unguarded.
     */
    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        Log.i("log_zzzxxx", "onCreateView: zzzz");
        Timber.v("onCreateView");


        // Pan mode keeps focused input fields visible when the soft keyboard opens without
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_main2);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle links the toolbar's hamburger button to the drawer; syncState aligns the icon
        // with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        initUI();

        // A device without Bluetooth only gets a toast; setup continues so the internal engine
        // path can still be used.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            String msg = "Bluetooth is not available";
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }

        // The screen starts in the disconnected state; its connect button goes through
        // ConnectEngine, which may ask for the engine type, while its cancel button goes straight
        // to the Bluetooth connect flow.
        mStatefulLayout = findViewById(R.id.stateful_layout);
        mStatefulLayout.showDisconnected();
        mStatefulLayout.setBluetoothConnectOnClickListener((v) -> ConnectEngine());
        mStatefulLayout.setBluetoothCancelOnClickListener((v) -> startBluetooth());
        // Leaving the radio-base overlay sends the text command RadioTransmitOff,
        // newline-terminated like the other GPS commands posted in this class.
        mStatefulLayout.setOnRadioBaseExit(v -> {
            EventBus.getDefault().post(new Events.GPSCommand("RadioTransmitOff\n"));
        });
        mStatefulLayout.setOnRadioRoverExit(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // At this point batteryMeterView is still null, so the sticky battery event delivered on
        // registration is ignored; onCreateOptionsMenu replays it later.
        EventBus.getDefault().register(this);
        // The snack banner is created once here and reused for every NTRIP status message.
        kSnack = new KSnack(this);
        // Asks GpsUtils to enable location and records the outcome in isGPS through the listener.
        new GpsUtils(this).turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                isGPS = isGPSEnable;
            }
        });
        // The update check runs 2000 ms after creation with time 0 and no custom activity.
        new Handler().postDelayed(() -> checkUpdate(0, null), 2000);

    }


    /**
     * A successful result for request code 1001 marks GPS as enabled and confirms it with a toast;
     * other results leave isGPS unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            isGPS = true; // flag maintain before get location
            Toast.makeText(this, "gps enabled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unregisters from EventBus after the base class teardown, so no handler runs on a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the binder handed over by the base class once UARTService is bound.
     */
    @Override
    protected void onServiceBound(UARTService.UARTBinder binder) {
        mServiceBinder = binder;
    }

    @Override
    protected void onServiceUnbound() {
        mServiceBinder = null;
    }

    /**
     * Tells the base activity which BLE service to bind; the binder type parameter matches it.
     */
    @Override
    protected Class<? extends BleProfileService> getServiceClass() {
        return UARTService.class;
    }

    @Override
    protected int getAboutTextId() {
        return 0;
    }

    @Override
    protected int getDefaultDeviceName() {
        return 0;
    }

    @Override
    protected UUID[] getFilterUUID() {
        return null;
    }

    @Override
    protected void setDefaultUI() {

    }

    /**
     * Re-syncs the screen with the engine after returning from another activity, branching on the
     * current engine mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");


        EngineMode engineMode = App.getEngineMode();
        if (engineMode == EngineMode.EXTERNAL) {
            if (mServiceBinder != null) {
                Timber.v("external mServiceBinder not null");
                // Connection state 0 is treated as disconnected, the same code showBluetoothStatus
                // paints red; any other state leaves the layout as it was.
                if (mServiceBinder.getConnectionState() == 0) {
                    mStatefulLayout.showDisconnected();
                    showAllActionIcons(engineMode, false);
                }
            } else {
                Timber.v("external mServiceBinder null");

                showAllActionIcons(engineMode, false);
                mStatefulLayout.showDisconnected();
            }
        } else if (engineMode == EngineMode.INTERNAL) {
            // In INTERNAL mode icons are restored only if the engine was already known to be
            // connected, after a 1000 ms delay. Because isInternalEngineConnected is already true,
            // the showUbloxtatus(true) call returns at its equality check, so only the icon
            // visibility changes.
            if (isInternalEngineConnected) {

                new Handler().postDelayed(() -> {
                    showAllActionIcons(engineMode, true);
                    showUbloxtatus(true);
                }, 1000);

            }
        } else {
            // EngineMode has just two values, so this branch runs only when no engine mode is set;
            // it hides the status icons and shows the disconnected layout.
            Timber.v("INTERNAL  not ok");
            mStatefulLayout.showDisconnected();
            showAllActionIcons(engineMode, false);
            showUbloxtatus(false);
        }


    }

    /**
     * UARTInterface requirement; this activity always reports an age of 0. The radio pulse reads
     * the age from the service binder instead.
     */
    @Override
    public int getAge() {
        return 0;
    }

    @Override
    public void send(String text) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Routing finish through finishAndRemoveTask means reload and exitApp also remove the task
     * from recents.
     */
    @Override
    public void finish() {
        super.finishAndRemoveTask();
    }

    /**
     * Back closes an open drawer first. When a binder is bound and the connection state is 1 or 2,
     * it asks for confirmation instead of leaving. With no binder, back behaves normally.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (null != mServiceBinder) {
                int state = mServiceBinder.getConnectionState();
                if (2 == state || 1 == state) {
                    showExitDialog();
                }
            } else {
                super.onBackPressed();
            }
        }
    }


    /**
     * Options menu saved by onCreateOptionsMenu; null before the menu is inflated, which is why
     * most icon helpers and handlers check it.
     */
    private Menu menu;

    /**
     * Inflates the toolbar menu, keeps it in the menu field, then replaces the age and battery
     * items with custom action views so they can take click, long-click and battery drawing.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        this.menu = menu;
        final MenuItem actionAge = menu.findItem(R.id.action_age);
        // A plain ImageButton is used as the age item's action view because an action view
        // receives clicks instead of onOptionsItemSelected; showAgeStatus later copies the tinted
        // icon into it.
        actionAgeButton = new ImageButton(Main3Activity.this);
        actionAgeButton.setImageResource(R.drawable.ic_lightening);
        actionAgeButton.setBackground(null);
        actionAge.setActionView(actionAgeButton);
        if (actionAge.getActionView() == null) {
            return true;
        }
        // The long-click listener is attached in a posted runnable, so it is set after the current
        // main-thread message finishes; a long press opens the correction-source dialog.
        new Handler().post(() -> actionAge.getActionView().setOnLongClickListener(v -> {
            showCorrectionDialog();
            return true;
        }));
        // A short tap reapplies the correction source saved in preferences without showing the
        // dialog.
        actionAge.getActionView().setOnClickListener(v -> onSendMenuItemClick(actionAge));
        final MenuItem actionBatttery = menu.findItem(R.id.action_battery);
        batteryMeterView = new BatteryMeterView(this);
        batteryMeterView.setPadding(0, 0, 0, 0);
        // The layout params are in raw pixels, 56 by 56, not density-independent units.
        batteryMeterView.setLayoutParams(new LinearLayout.LayoutParams(56, 56));
        batteryMeterView.setColor(Color.WHITE);
        // The meter uses its critical styling when the charge is at or below 15 percent.
        batteryMeterView.setCriticalChargeLevel(15);
        actionBatttery.setActionView(batteryMeterView);
        batteryMeterView.setOnClickListener((v) -> {
            startActivity(new Intent(this, DeviceActivity.class));
        });
        // Replays the last sticky battery status now that the meter exists; the result is null if
        // none was ever posted, which the handler tolerates.
        onMessageEvent(EventBus.getDefault().getStickyEvent(Events.BatteryStatus.class));


        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Dispatches toolbar actions; each case does its own work and then every item is also passed
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_com:
                startActivity(new Intent(this, NtripSetupActivity.class));
                break;


            case R.id.action_bluetooth:
                startBluetooth();

                break;
            // The ublox item stops UbloxSerialService; the resulting disconnect is expected to
            // reach this screen through the ublox status event.
            case R.id.action_ublox:
                Intent intent = new Intent(this, UbloxSerialService.class);
                stopService(intent);


                break;
            case R.id.action_imu:
                CalibrationContainerFragment imuFrg = new CalibrationContainerFragment();
                imuFrg.show(getSupportFragmentManager(), "");
                break;
            case R.id.action_satellite:
                startActivity(new Intent(this, CompassActivity.class));
                break;
            case R.id.action_pdop:
                startActivity(new Intent(this, DomeActivity.class));
                break;
            case R.id.action_showtable:
                startActivity(new Intent(this, TableActivity.class));
                break;
            case R.id.action_project_system:
                showProjectSystemDialog();
                break;
            case R.id.action_ntrip_client:

                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("ntrip_params", false);
                break;
            // Turning the radio off swaps back from the radio age item to the NTRIP age item and
            // makes its button visible again.
            case R.id.action_age_radio:
                BoardCommander.getInstance().radioOff();
                menu.findItem(R.id.action_age_radio).setVisible(false);
                actionAgeButton.setVisibility(View.VISIBLE);
                menu.findItem(R.id.action_age).setVisible(true);

                break;
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * The correction type is stored as an enum ordinal and defaults to NTRIP_CONTROLLER when
     * nothing has been saved, so a tap before any choice starts the NTRIP client. Reordering the
     * enum would change what saved values mean.
     */
    private void onSendMenuItemClick(MenuItem item) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        final NtripDialogFragment.CORRECTION_TYPE correction_type = NtripDialogFragment.CORRECTION_TYPE.fromOrdinal(preferences.getInt("correction_type", NtripDialogFragment.CORRECTION_TYPE.NTRIP_CONTROLLER.ordinal()));
        applyCorrection(correction_type);

    }

    /**
     * On devices where App.isM20 is true the user picks an internal or external engine; other
     * devices go straight to the Bluetooth connect flow.
     */
    private void ConnectEngine() {
        if (App.isM20())
            showEngineSelectionDialog();
        else
            startBluetooth();
    }

    /**
     * Delegates to the base activity's connect handling; exitApp also calls it.
     */
    private void startBluetooth() {
        onConnectClicked();
    }

    /**
     * Bottom-navigation state: the view, the pager whose page tracks the selected tab, and the
     * adapter that fills tabs from a menu resource.
     */
    private AHBottomNavigation bottomNavigation;
    private AHBottomNavigationViewPager viewPager;
    private AHBottomNavigationAdapter navigationAdapter;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    private int[] tabColors;
    private FloatingActionButton floatingActionButton;
    private BaseFragment currentFragment;
    private BluetoothAdapter mBluetoothAdapter = null;
    public GpsSectionFragment gpsSectionFragment = null;

    KSnack kSnack;
    SimpleStatefulLayout mStatefulLayout;

    /**
     * Never reassigned in this class, so the menu-resource branches of initUI and
     * updateBottomNavigationItems are the ones taken.
     */
    private boolean useMenuResource = true;


    /**
     * Wires bottom navigation to the view pager; the tab listener keeps the page in step with the
     * selected tab.
     */
    private void initUI() {


        bottomNavigation = findViewById(R.id.bottom_navigation);
        viewPager = findViewById(R.id.view_pager);
        floatingActionButton = findViewById(R.id.floating_action_button);
        if (useMenuResource) {
            // Tab colours come from an integer array resource and are reused whenever the adapter
            // is rebuilt.
            tabColors = this.getApplicationContext().getResources().getIntArray(R.array.tab_colors);
            navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu_3);
            navigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColors);
        }

        bottomNavigation.setTranslucentNavigationEnabled(true);
        bottomNavigation.setColored(true);


        // Reselecting the current tab refreshes its fragment instead of switching. A new selection
        // tells the old fragment it will be hidden, moves the pager, and then tells the current
        // fragment it will be displayed. Every path returns true, so the selection is always
        // accepted.
        bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
            BaseFragment currentFragment = this.currentFragment;
            if (wasSelected) {
                if (currentFragment != null) {
                    currentFragment.refresh();
                }
                return true;
            }

            if (currentFragment != null) {
                currentFragment.willBeHidden();
            }

            // Passing false switches pages without the swipe animation.
            viewPager.setCurrentItem(position, false);

            if (this.currentFragment == null) {
                return true;
            }

            this.currentFragment.willBeDisplayed();

            return true;
        });


    }


    public void updateBottomNavigationColor(boolean isColored) {
        bottomNavigation.setColored(isColored);
    }

    public boolean isBottomNavigationColored() {
        return bottomNavigation.isColored();
    }

    /**
     * Rebuilds the tabs from one of two menu resources; the alternate set also puts a "1" badge on
     * the tab at index 3.
     */
    public void updateBottomNavigationItems(boolean isAlternate) {
        if (useMenuResource) {
            if (isAlternate) {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu_5);
                navigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColors);
                bottomNavigation.setNotification("1", 3);
            } else {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu_3);
                navigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColors);
            }
        } else {
            if (isAlternate) {
                AHBottomNavigationItem item4 = new AHBottomNavigationItem(getString(R.string.tab_4), ContextCompat.getDrawable(this, R.drawable.ic_maps_local_bar), ContextCompat.getColor(this, R.color.color_tab_4));
                AHBottomNavigationItem item5 = new AHBottomNavigationItem(getString(R.string.tab_5), ContextCompat.getDrawable(this, R.drawable.ic_maps_place), ContextCompat.getColor(this, R.color.color_tab_5));
                bottomNavigation.addItem(item4);
                bottomNavigation.addItem(item5);
                bottomNavigation.setNotification("1", 3);
            } else {
                bottomNavigation.removeAllItems();
                bottomNavigation.addItems(bottomNavigationItems);
            }
        }
    }

    /**
     * Hides or restores the bottom navigation with animation, for callers such as fragments.
     */
    public void showOrHideBottomNavigation(boolean show) {
        if (show) {
            bottomNavigation.restoreBottomNavigation(true);
        } else {
            bottomNavigation.hideBottomNavigation(true);
        }
    }

    public void updateSelectedBackgroundVisibility(boolean isVisible) {
        bottomNavigation.setSelectedBackgroundVisible(isVisible);
    }

    public void setTitleState(AHBottomNavigation.TitleState titleState) {
        bottomNavigation.setTitleState(titleState);
    }

    /**
     * Restarts this screen by launching a new instance and finishing the current one, which also
     * removes the task because of the finish override.
     */
    public void reload() {
        Intent intent = new Intent(this, Main3Activity.class);
        startActivity(intent);
        finish();
    }

    public int getBottomNavigationNbItems() {
        return bottomNavigation.getItemsCount();
    }

    /**
     * Sensor readings are reposted unchanged on EventBus for any subscriber.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        EventBus.getDefault().post(sensorEvent);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    // 0 = disconnected (red), 2 = connected (green), anything else black
    private void showBluetoothStatus(int state) {
        // Also skips tinting before the menu exists; state 1, used while connecting, falls into
        // the black default.
        if (menu == null)
            return;
        MenuItem blutoothItem = menu.findItem(R.id.action_bluetooth);
        Drawable drawableblutoth = blutoothItem.getIcon();

        switch (state) {
            case 2:
                drawableblutoth.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);


                break;
            case 0:
                drawableblutoth.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                break;
            default:
                drawableblutoth.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                break;
        }
    }

    /**
     * Shows and tints the ublox item green when the internal engine connects and hides it when it
     * disconnects. Calls made before the menu exists return early and do not update
     * isInternalEngineConnected.
     */
    private void showUbloxtatus(boolean isConnected) {
        if (menu == null)
            return;


        // Skips the work when the requested state matches the recorded one, so repeated status
        // events do not redo the menu changes.
        if (isConnected == isInternalEngineConnected) {
            return;
        }

        MenuItem blutoothItem = menu.findItem(R.id.action_ublox);

        Drawable drawableblutoth = blutoothItem.getIcon();
        MenuItem menuItem = menu.findItem(R.id.action_ublox);

        if (isConnected) {
            menuItem.setVisible(true);
            drawableblutoth.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
        } else {
            menuItem.setVisible(false);
        }


        isInternalEngineConnected = isConnected;


    }

    /**
     * Quality 4 paints a green location icon, 5 an orange one, 0 a black searching icon, and any
     * other value a red searching icon; each call loads a fresh drawable and sets it as the item
     * icon.
     */
    private void showFixQuality(int fixQuality) {
     /*
        0 = Invalid
        1 = GPS fix (SPS)
        2 = DGPS fix
        3 = PPS fix
        4 = Real Time Kinematic
        5 = Float RTK
        6 = estimated (dead reckoning) (2.3 feature)
        7 = Manual input mode
        8 = Simulation mode
     */
        if (fixQuality == 4) {


            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_my_location_white_24dp, null);
            drawable.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);

            MenuItem gpsFix = menu.findItem(R.id.action_gps_fix);
            gpsFix.setIcon(drawable);
        } else if (fixQuality == 5) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_my_location_white_24dp, null);
            drawable.setColorFilter(Color.parseColor("#FFA500"), PorterDuff.Mode.SRC_ATOP);

            MenuItem gpsFix = menu.findItem(R.id.action_gps_fix);
            gpsFix.setIcon(drawable);
        } else if (fixQuality == 0) {


            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_location_searching_black_24dp, null);
            drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            MenuItem gpsFix = menu.findItem(R.id.action_gps_fix);
            gpsFix.setIcon(drawable);
        } else {


            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_location_searching_black_24dp, null);
            drawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            if (menu == null) {
                Timber.e("menu null");
            }
            if (menu.findItem(R.id.action_gps_fix) == null) {
                Timber.e("menu.findItem(R.id.action_gps_fix) null");


            }
            MenuItem gpsFix = menu.findItem(R.id.action_gps_fix);
            gpsFix.setIcon(drawable);
        }
    }

    /**
     * Tints the satellite icon from the tracked count: above 9 green, 7 or 8 orange, exactly 6
     * yellow, 1 to 5 red, and 0 or less black.
     */
    private void showUsedSatelliteStatus(int used_sats) {


        Timber.v("used_sats = " + used_sats);
        Log.d("HERE", "used_sats = " + used_sats);
        MenuItem satellite_item = menu.findItem(R.id.action_satellite);
        Drawable drawable_satellite = satellite_item.getIcon();
        if (used_sats > 9) {
            drawable_satellite.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);


        } else if (used_sats > 6 && used_sats < 9) {

            drawable_satellite.setColorFilter(Color.parseColor("#FFA500"), PorterDuff.Mode.SRC_ATOP);


        } else if (used_sats == 6) {

            drawable_satellite.setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);

        } else if (used_sats < 6 && used_sats > 0) {
            drawable_satellite.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        } else
            drawable_satellite.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * Tints the DOP icon: above 2 red, 1.3 to 2 orange, above 0 and below 1.3 green, and 0 or
     * below black; for example 1.5 gives orange.
     */
    private void showPDOPStatus(double pdop) {
        MenuItem pdop_item = menu.findItem(R.id.action_pdop);
        Drawable drawable_pdop = pdop_item.getIcon();
        if (pdop > 2) {
            drawable_pdop.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        } else if (pdop >= 1.3 && pdop <= 2) {
            drawable_pdop.setColorFilter(Color.parseColor("#FFA500"), PorterDuff.Mode.SRC_ATOP);
        } else if (pdop > 0.0 && pdop < 1.3) {
            drawable_pdop.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
        } else
            drawable_pdop.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * Flashes the age button white for 200 ms, then restores the filter it had before and
     * recolours from the age. The drawable and previous filter are captured before the flash so
     * the delayed runnable can put them back.
     */
    private void showCorrectionPulse(final int age) {
        if (menu == null)
            return;
        final ImageButton view2 = (ImageButton) menu.findItem(R.id.action_age).getActionView();


        Drawable drawablePlus = view2.getDrawable();
        final ColorFilter colorFilter = drawablePlus.getColorFilter();
        drawablePlus.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawablePlus.setColorFilter(colorFilter);
                showAgeStatus(age);
            }
        }, 200);

    }

    /**
     * Switches to the radio age item, flashes its icon white, and after 200 ms tints it green
     * before showAgeStatus sets the final colour from the age.
     */
    private void showRadioCorrectionPulse(final int age) {
        Timber.v("showRadioCorrectionPulse");
        if (menu == null)
            return;
        menu.findItem(R.id.action_age_radio).setVisible(true);
        menu.findItem(R.id.action_age).setVisible(false);
        actionAgeButton.setVisibility(View.GONE);

        MenuItem blutoothItem = menu.findItem(R.id.action_age_radio);
        final Drawable drawableblutoth = blutoothItem.getIcon();
        drawableblutoth.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawableblutoth.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
                showAgeStatus(age);
            }
        }, 200);

    }

    /**
     * Set by the NTRIP state handler; only showAgeStatus reads it.
     */
    private boolean isNtripConnected = false;

    /**
     * Colours both age icons from the correction age. The NTRIP icon is black unless NTRIP is
     * connected; when connected, above 15 is red, 5 to 15 yellow, below 5 green, so age 10 gives
     * yellow. The radio icon ignores the NTRIP flag and uses the same thresholds, except that age
     * 0 ends black.
     */
    private void showAgeStatus(int age) {
        Timber.v("age = " + age + "  connected = " + isNtripConnected);
        MenuItem ntrip_client_icon = menu.findItem(R.id.action_age);


        final Drawable drawableblutoth = ntrip_client_icon.getIcon();
        ImageButton drawableblutoth2 = (ImageButton) menu.findItem(R.id.action_age).getActionView();

        if (isNtripConnected) {
            if (age > 15) {
                drawableblutoth.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

            } else if (age >= 5 && age <= 15) {
                drawableblutoth.setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);

            } else {

                drawableblutoth.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
            }


        } else
            drawableblutoth.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);


        // Copies the tinted menu icon into the custom ImageButton, since the action view, not the
        // item icon, is what the toolbar shows.
        drawableblutoth2.setImageDrawable(drawableblutoth);


        MenuItem ntrip_client_icon_radio = menu.findItem(R.id.action_age_radio);
        final Drawable drawableblutoth4 = ntrip_client_icon_radio.getIcon();

        if (age > 15) {
            drawableblutoth4.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

        } else if (age >= 5 && age <= 15) {
            drawableblutoth4.setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);

        } else {

            drawableblutoth4.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
        }
        // Applied after the threshold chain, so age 0 first turns green and is then overwritten
        // with black.
        if (age == 0)
            drawableblutoth4.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

    }


    /**
     * Tints the NTRIP client icon by distance: above 15 black, 5 to 15 gray, below 5 white.
     */
    private void showDistanceStatus(float distance) {
        MenuItem ntrip_client_icon = menu.findItem(R.id.action_ntrip_client);
        Drawable drawableblutoth = ntrip_client_icon.getIcon();

        if (distance > 15) {
            drawableblutoth.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

        } else if (distance >= 5 && distance <= 15)
            drawableblutoth.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        else
            drawableblutoth.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * Paints the age icon black for DISCONNECTED and white for any other NTRIP state.
     */
    private void showNtripState(MyNtripClient.state state) {
        MenuItem ntrip_client_icon = menu.findItem(R.id.action_age);
        Drawable drawableblutoth = ntrip_client_icon.getIcon();

        if (state == MyNtripClient.state.DISCONNECTED) {
            drawableblutoth.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

        } else
            drawableblutoth.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * Shows or hides the GNSS status icons together. The Bluetooth and battery items change only
     * in EXTERNAL mode, and the radio age item is only ever hidden here; other code shows it.
     */
    private void showAllActionIcons(Main3Activity.EngineMode engineMode, boolean b) {
        if (menu == null) {
            Timber.e("menu null");
        } else {

            if (engineMode == EngineMode.EXTERNAL) {
                menu.findItem(R.id.action_bluetooth).setVisible(b);

                menu.findItem(R.id.action_battery).setVisible(b);


            }
            menu.findItem(R.id.action_age).setVisible(b);
            menu.findItem(R.id.action_gps_fix).setVisible(b);
            menu.findItem(R.id.action_satellite).setVisible(b);
            menu.findItem(R.id.action_pdop).setVisible(b);
            if (b == false)
                menu.findItem(R.id.action_age_radio).setVisible(false);

        }

    }


    /**
     * Pre-selects the saved project system, where -1 selects no entry, and writes the chosen index
     * to preferences as soon as a row is picked.
     */
    private void showProjectSystemDialog() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int selected = sharedPreferences.getInt("project_system", -1);
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(R.string.project_system_title)
                .items(R.array.project_systems)
                .itemsCallbackSingleChoice(
                        selected,
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putInt("project_system", i).apply();

                                return true;
                            }
                        })
                .positiveText(R.string.choose)
                .show();
    }

    /**
     * Most drawer entries open another activity; projects and stake-out do nothing yet. The drawer
     * is closed after every selection and the item is reported as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_projects) {
        } else if (id == R.id.nav_com) {
            startActivity(new Intent(this, NtripActivity2.class));
        } else if (id == R.id.nav_compass) {
            startActivity(new Intent(this, CompassActivity.class));

        } else if (id == R.id.nav_reality) {
            startActivity(new Intent(this, DomeActivity.class));

        } else if (id == R.id.nav_snr) {
            startActivity(new Intent(this, SnrActivity.class));

        } else if (id == R.id.nav_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.nav_raw) {
            startActivity(new Intent(this, RawActivity.class));
        } else if (id == R.id.nav_exit) {
            // Exit uses the same path as the exit dialog's confirm button.
            exitApp();
        } else if (id == R.id.nav_device_control) {

            startActivity(new Intent(this, DeviceActivity.class));
        } else if (id == R.id.nav_stake_out) {

        } else if (id == R.id.nav_imu) {

            startActivity(new Intent(this, ImuActivity.class));
        } else if (id == R.id.nav_cogo) {

            startActivity(new Intent(this, CogoActivity.class));
        } else if (id == R.id.nav_offset) {

            startActivity(new Intent(this, OffsetPointActivity.class));
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens the correction-source picker; the choice comes back through onNtripSourceSelected.
     */
    private void showCorrectionDialog() {
        NtripDialogFragment ntripDialogFragment = new NtripDialogFragment();
        ntripDialogFragment.setSelectionListener(this);
        ntripDialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Opens the engine picker; the choice comes back through onEngineSelected.
     */
    private void showEngineSelectionDialog() {
        EngineDialogFragment engineDialogFragment = new EngineDialogFragment();
        engineDialogFragment.setSelectionListener(this);
        engineDialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * The internal choice starts the ublox service, which sets the mode itself; the external
     * choice starts the Bluetooth flow and then records EXTERNAL mode.
     */
    @Override
    public void onEngineSelected(EngineDialogFragment.ENGINE_TYPE engineType) {
        Log.d(TAG, "engine type = " + engineType);
        if (engineType == EngineDialogFragment.ENGINE_TYPE.ENGINE_INTERNAL) {
            startInternalEngine();


        }
        if (engineType == EngineDialogFragment.ENGINE_TYPE.ENGINE_EXTERNAL) {
            startBluetooth();
            App.setEngineMode(EngineMode.EXTERNAL);


        }


    }

    /**
     * Starts UbloxSerialService with the "test.action.start" action, as a foreground service from
     * Android O on as the platform requires, and records INTERNAL mode immediately without waiting
     * for a connection.
     */
    private void startInternalEngine() {

        Intent intent = new Intent(this, UbloxSerialService.class);
        intent.setAction("test.action.start");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

        App.setEngineMode(EngineMode.INTERNAL);
    }

    /**
     * Opens the radio base form; its values come back through onBaseRadioStart.
     */
    private void showRadioBaseStationDialog() {
        RadioBaseDialogFragment radioBaseDialogFragment = new RadioBaseDialogFragment();
        radioBaseDialogFragment.setSelectionListener(this);
        radioBaseDialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Saves the chosen source by ordinal, the form read by onSendMenuItemClick, and then applies
     * it at once.
     */
    @Override
    public void onNtripSourceSelected(NtripDialogFragment.CORRECTION_TYPE correction_type) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferences.edit().putInt("correction_type", correction_type.ordinal()).apply();
        Log.d("ntriptype", correction_type.toString());
        applyCorrection(correction_type);
    }

    /**
     * Turns a correction choice into an action. NTRIP_CONTROLLER starts the NTRIP client; the
     * radio choices post newline-terminated text commands as GPSCommand events; RADIO_BASE first
     * asks for base coordinates.
     */
    private void applyCorrection(NtripDialogFragment.CORRECTION_TYPE correction_type) {
        switch (correction_type) {

            case NONE:
                Toast.makeText(this, "NONE", Toast.LENGTH_SHORT).show();
                break;

            case NTRIP_CONTROLLER:
                startNtripClient();
                break;

            case NTRIP_RECEIVER:
                Toast.makeText(this, "NTRIP_RECEIVER", Toast.LENGTH_SHORT).show();

                // RadioTransmitOn is posted immediately, while StopSendNMEA goes out 1000 ms later
                // because of this delay.
                new Handler().postDelayed(() -> {
                    EventBus.getDefault().post(new Events.GPSCommand("StopSendNMEA\n"));
                }, 1000);
                EventBus.getDefault().post(new Events.GPSCommand("RadioTransmitOn\n"));

                break;

            case RADIO_BASE:
                showRadioBaseStationDialog();
                Toast.makeText(this, "RADIO_BASE", Toast.LENGTH_SHORT).show();
                break;

            case RADIO_ROVER:
                EventBus.getDefault().post(new Events.GPSCommand("RadioReciveOn\n"));
                break;
        }
    }

    /**
     * The antenna height offset is added to the height before it reaches the board, so height
     * 100.0 with offset 2.5 is sent as 102.5.
     */
    @Override
    public void onBaseRadioStart(double lat, double lng, double height, double heightOffset, int selectedSpinnerItem, boolean rtcmOutput, float rate) {
        Timber.v("onBaseRadioStart lat = " + lat + "  lng = " + lng + " ");
        BoardCommander.getInstance().setupRadioBase(lat, lng, height + heightOffset, selectedSpinnerItem, rtcmOutput, rate);
    }

    /**
     * Builds the exit confirmation; only the positive button acts, calling exitApp, while cancel
     * and outside taps simply close it.
     */
    private void showExitDialog() {
        new FancyAlertDialog.Builder(this).setTitle("Exit the Field Survey")
                .setBackgroundColor(Color.parseColor("#303F9F")) //Don't pass R.color.colorvalue
                .setMessage("Do you really want to Exit ?")
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground(Color.parseColor("#FF4081")) //Don't pass R.color.colorvalue
                .setPositiveBtnText("Exit")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8")) //Don't pass R.color.colorvalue
                .setAnimation(Animation.POP)
                .isCancellable(true)
                .setIcon(R.drawable.ic_exit_to_app, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        exitApp();
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {


                    }
                })
                .build();

    }

    /**
     * Runs the base connect handling before finishing, in that order.
     */
    private void exitApp() {
        startBluetooth();

        finish();
    }

    /**
     * Uses the bound service when there is one; otherwise it posts StartNtripClient so another
     * subscriber can start the client.
     */
    @Override
    public void startNtripClient() {
        if (mServiceBinder != null)
            mServiceBinder.startNtripClient();
        else
            EventBus.getDefault().post(new Events.StartNtripClient());
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GnssStatus gnssStatus) {

    }

    /**
     * When the internal receiver connects, an empty "dws" preference shows the no-project screen
     * and any other value shows content; the icons follow 1000 ms later. A disconnect reverts the
     * layout and icons at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.UbloxSerialStatus ubloxSerialStatus) {
        Main3Activity.EngineMode engineMode = App.getEngineMode();
        if (ubloxSerialStatus.isConnected()) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String value = settings.getString("dws", "");
            if (value.isEmpty())
                mStatefulLayout.showNoProject();
            else
                mStatefulLayout.showContent();
            new Handler().postDelayed(() -> {
                showAllActionIcons(engineMode, true);
                showUbloxtatus(true);

            }, 1000);
        } else {
            mStatefulLayout.showDisconnected();

            showAllActionIcons(engineMode, false);
            showUbloxtatus(false);
        }
    }

    /**
     * A BLE connection picks the no-project or content view from the "dws" preference, shows the
     * status icons and paints the Bluetooth icon green.
     */
    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        super.onDeviceConnected(device);

        EngineMode engineMode = App.getEngineMode();

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String value = settings.getString("dws", "");

        if (value.isEmpty())
            mStatefulLayout.showNoProject();
        else
            mStatefulLayout.showContent();


        showAllActionIcons(engineMode, true);
        showBluetoothStatus(2);


    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        super.onDeviceDisconnecting(device);

    }

    /**
     * Reverts to the disconnected view, hides the icons, paints Bluetooth red, and drops the
     * overdue dialog reference so the next OverDue event shows a new dialog.
     */
    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        super.onDeviceDisconnected(device);

        EngineMode engineMode = App.getEngineMode();

        mStatefulLayout.showDisconnected();
        showAllActionIcons(engineMode, false);
        showBluetoothStatus(0);

        overdueDialog = null;


    }

    /**
     * While connecting, the connecting view is shown, the status icons stay hidden, and state 1
     * paints the Bluetooth icon black.
     */
    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        super.onDeviceConnecting(device);
        EngineMode engineMode = App.getEngineMode();

        mStatefulLayout.showConnecting();

        showAllActionIcons(engineMode, false);
        showBluetoothStatus(1);
    }

    /**
     * Reads the system location mode and treats any value other than off as enabled; if the
     * setting is missing it logs the exception and returns false.
     */
    public static boolean isLocationEnabled(Context context) {
        try {
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shows one banner per NTRIP state: green for 4000 ms on connect, red for 8000 ms on
     * authentication or connection failure, and yellow for 10000 ms while connecting. The
     * connecting case does not dismiss the previous banner first, and other states show nothing.
     */
    private void showNtripNetworkInfo(MyNtripClient.state state, String network, String mountPoint) {

        if (state == MyNtripClient.state.CONNECTED) {
            kSnack.dismiss();
            kSnack.setMessage("Network: " + network + "\t\tmount point: " + mountPoint)
                    .setTextColor(R.color.white)
                    .setBackColor(R.color.green_300)
                    .setButtonTextColor(R.color.white)
                    .setAnimation(Fade.In.getAnimation(),
                            Slide.Down.getAnimation(kSnack.getSnackView()))
                    .setDuration(4000)
                    .show();

        }
        if (state == MyNtripClient.state.AUTH_FAILED) {
            kSnack.dismiss();
            kSnack.setMessage("Invalid user pass Network: " + network)
                    .setTextColor(R.color.white)
                    .setBackColor(R.color.red_500)
                    .setButtonTextColor(R.color.white)
                    .setAnimation(Fade.In.getAnimation(),
                            Slide.Down.getAnimation(kSnack.getSnackView()))
                    .setDuration(8000)
                    .show();

        }
        if (state == MyNtripClient.state.CONNECTION_FAILED) {
            kSnack.dismiss();
            kSnack.setMessage("failed to connect Network: " + network)
                    .setTextColor(R.color.white)
                    .setBackColor(R.color.red_500)
                    .setButtonTextColor(R.color.white)
                    .setAnimation(Fade.In.getAnimation(),
                            Slide.Down.getAnimation(kSnack.getSnackView()))
                    .setDuration(8000)
                    .show();

        }
        if (state == MyNtripClient.state.CONNECTING) {
            kSnack.setMessage("Connecting to Network: " + network + "(" + mountPoint + ")")
                    .setTextColor(R.color.white)
                    .setBackColor(R.color.yellow_600)
                    .setButtonTextColor(R.color.black)
                    .setAnimation(Slide.Up.getAnimation(kSnack.getSnackView()),
                            Slide.Down.getAnimation(kSnack.getSnackView()))
                    .setDuration(10000)
                    .show();

        }

    }

    /**
     * App stores this value; code here also treats an unset mode as a third case.
     */
    public enum EngineMode {EXTERNAL, INTERNAL;}

    /**
     * Offers the location-settings prompt only when the GPS provider is off.
     */
    public void checklocationService() {
        //check if location is enabled
        if (!((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER))
            buildAlertMessageNoGps();
    }

    //method call if location not found
    private void buildAlertMessageNoGps() {
        // A non-cancelable dialog: "Yes" opens the system location settings and "No" just closes
        // it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Location is not enabled please enable it")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * 自动检查更新方法
     */
    private void checkUpdate(long time, Class<? extends FragmentActivity> activityClass) {
        // Builds the update checker from the given time and optional custom activity; the result
        // callback is empty, and toasts are off while background download is allowed.
        UpdateWrapper.Builder builder = new UpdateWrapper.Builder(getApplicationContext())
                .setTime(time)
                .setNotificationIcon(R.mipmap.ic_launcher)
                .setUrl("https://upgrade.example/survey-upgrade.json")
                .setIsShowToast(false)
                .setIsShowBackgroundDownload(true)
                .setCallback(new CheckUpdateTask.Callback() {
                    @Override
                    public void callBack(VersionModel model, boolean isUpdate) {
                    }
                });
        if (activityClass != null)
            builder.setCustomsActivity(activityClass);
        UpdateWrapper wrapper = builder.build();

        wrapper.start();
    }

    /**
     * Volume-down is consumed and reposted as VolumeDownPressed, so it no longer changes the
     * volume here; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {


            EventBus.getDefault().post(new Events.VolumeDownPressed());
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
