/*
 * Main screen of a GNSS field app: it listens on an EventBus for Bluetooth, NTRIP, rover-mode,
 * correction-pulse and GNSS-status events and shows them as coloured toolbar icons and as states
 * of a stateful content layout. User actions go the other way as GPSCommand strings or
 * ChangeModeCmd posts on the same bus, or as direct BoardCommander calls. The toolbar menu
 * reference is only set in onCreateOptionsMenu, and most status painters dereference it, so they
 * rely on the menu existing before events arrive. Correction sources are chosen in a dialog,
 * stored as an enum ordinal in shared preferences and replayed by a tap on the age icon. A
 * circular-reveal power menu, a drawer and a bottom navigation bar are wired up here too.
 */
package com.solmevio.hctracker.activities;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.solmevio.hctracker.Const;
import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ntrip.activity.NtripActivity2;
import com.solmevio.hctracker.fragments.GpsSectionFragment;
import com.solmevio.hctracker.fragments.NtripDialogFragment;
import com.solmevio.hctracker.fragments.RadioBaseDialogFragment;
import com.solmevio.hctracker.powermenu.CircularRevealView;
import com.solmevio.hctracker.powermenu.FabAnimationUtils;
import com.solmevio.hctracker.powermenu.PowerDialog;
import com.solmevio.hctracker.services.WorkMode;
import com.solmevio.hctracker.view.SimpleStatefulLayout;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient;
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander;

import org.da_cha.android.bluegnss.GnssStatus;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Implements the sensor, drawer, dialog-dismiss, correction-source and radio-base callbacks, so
 * each of those components reports straight back into this activity.
 */
public class MainActivity extends AppCompatActivity
        implements SensorEventListener, NavigationView.OnNavigationItemSelectedListener,
        DialogInterface.OnDismissListener, NtripDialogFragment.NtripDialogListener,
        RadioBaseDialogFragment.BaseRadioListener{

    /**
     * Assigned in onCreate before the bus registration; event handlers switch it between the
     * connecting, disconnected, no-project, content and radio-base views.
     */
    SimpleStatefulLayout mStatefulLayout;
    private FloatingActionButton fabPower;
    /**
     * Log tag for android.util.Log calls; Timber calls use their own tagging.
     */
    public static final String TAG = "com.solmevio.hctracker.activities.MainActivity";

    // Intent request codes
    private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
    /**
     * Request codes separate the results arriving in onActivityResult; the enable-Bluetooth result
     * chains into a device-list launch under the insecure code.
     */
    private static final int REQUEST_CONNECT_DEVICE_INSECURE = 2;
    private static final int REQUEST_ENABLE_BT = 3;

    /**
     * Stays null on hardware without Bluetooth, and onCreate only warns with a toast in that case.
     */
    private BluetoothAdapter mBluetoothAdapter = null;

    /**
     * Set once by the first service connection so that later reconnections skip the
     * default-address check.
     */
    private boolean isBTConnectAttemptDone = false;

    private FloatingActionButton floatingActionButton;

    /**
     * Used only when useMenuResource is false, as the list restored by
     * updateBottomNavigationItems(false).
     */
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    private AHBottomNavigationAdapter navigationAdapter;
    private AHBottomNavigation bottomNavigation;
    private AHBottomNavigationViewPager viewPager;
    /**
     * Per-tab colours read from a resource array and passed to every adapter setup, so the 3-item
     * and 5-item layouts share the same palette.
     */
    private int[] tabColors;
    /**
     * Chooses between building tabs from menu resources (true) and adding AHBottomNavigationItem
     * objects by hand (false).
     */
    private boolean useMenuResource = true;
    /**
     * Colour the reveal view fades back to when the power dialog is dismissed.
     */
    private int backgroundColor;
    private CircularRevealView revealView;
    private View selectedView;
    /**
     * Replaced with a new Handler on each power-menu open and dismiss, so only the latest delayed
     * runnable is reachable through it.
     */
    Handler handler;
    public GpsSectionFragment gpsSectionFragment = null;

    public boolean prefUnitType = true;
    public boolean prefKnots = false;
    public int prefCoord = 0;
    public boolean prefUtc = false;
    public boolean prefCid = false ;
    public boolean prefCid2 = false ;
    public int prefWifiSort = 0 ;
    public boolean prefMapOffline = false;
    public String prefMapPath = Const.MAP_PATH_DEFAULT;

    /**
     * Decides whether the age icon shows freshness colours or plain black; only the NTRIP state
     * event changes it.
     */
    private boolean isNtripConnected = false;

    /**
     * Null until onCreateOptionsMenu runs; methods that paint icons read items from it.
     */
    private Menu menu;



    /**
     * Tracks whether the service binding is live, so onStop only unbinds an active binding.
     */
    private boolean mBound = false;

    /**
     * Callbacks run on the main thread and only flip mBound and the one-shot attempt flag; no
     * binder object is kept.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder service) {
            // Marks the binding live so onStop knows an unbind is due.
            mBound = true;
            if (!isBTConnectAttemptDone) {
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .getString("DEFAULT_BT_ADDR", "").isEmpty();
                // Set whether or not a default address is stored, so the check runs only on the
                // first connection.
                isBTConnectAttemptDone = true;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Called when the service process dies unexpectedly; clearing the flag avoids
            // unbinding a dead binding later.
            mBound = false;
        }
    };

    ImageButton actionAgeButton;
    TextView guess;

    /**
     * Receives NTRIP client state changes on the main thread; CONNECTED turns the age icon white,
     * and any other state clears the connection flag and repaints ages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyNtripClient.state state) {
        if (state == MyNtripClient.state.CONNECTED) {
            isNtripConnected = true;
            Toast.makeText(this, "Ntrip Connected!", Toast.LENGTH_SHORT).show();
            // White marks a live NTRIP link until the next age update recolours the icon by
            // freshness.
            menu.findItem(R.id.action_age).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        else {
            // Cleared before showAgeStatus(-1) so that call takes the not-connected path and
            // paints the age icon black.
            isNtripConnected = false;
            showAgeStatus(-1);
        }
    }

    /**
     * Each correction packet triggers a short white flash of the age icon, after which the icon is
     * recoloured from the packet's age.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.CorrectionDataPulse pulse) {
        Timber.v("Events.CorrectionDataPulse pulse");
        showCorrectionPulse(pulse.getAge());
    }

    /**
     * A radio correction swaps the toolbar from the NTRIP age icon to the radio age icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.RadioCorrectionPulse pulse) {
        Timber.v("Events.RadioCorrectionPulse pulse");
        showRadioCorrectionPulse(0);
    }

    /**
     * Maps the rover work mode onto which age icon is visible: the radio icon only in
     * RadioRecieve, neither in RadioTransmit or RunCommand, and the NTRIP icon in every other
     * mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.RoverStatus roverStatus) {
        switch (roverStatus.getWorkMode()) {
            case NONE:
                menu.findItem(R.id.action_age_radio).setVisible(false);
                menu.findItem(R.id.action_age).setVisible(true);
                break;
            case Ntrip:
                menu.findItem(R.id.action_age_radio).setVisible(false);
                menu.findItem(R.id.action_age).setVisible(true);
                break;
            case GetDataFromGPS:
                // Getting data from the GPS means the receiver is streaming, so the main content
                // replaces any connecting or disconnected view.
                mStatefulLayout.showContent();
                menu.findItem(R.id.action_age_radio).setVisible(false);
                menu.findItem(R.id.action_age).setVisible(true);
                break;
            case RadioRecieve:
                menu.findItem(R.id.action_age_radio).setVisible(true);
                menu.findItem(R.id.action_age).setVisible(false);
                break;
            case RadioTransmit:
                menu.findItem(R.id.action_age_radio).setVisible(false);
                menu.findItem(R.id.action_age).setVisible(false);
                // Transmitting as a radio base replaces the content with the base-station view,
                // whose exit button posts RadioTransmitOff.
                mStatefulLayout.showRadioBase();

                break;
            case RunCommand:
                menu.findItem(R.id.action_age_radio).setVisible(false);
                menu.findItem(R.id.action_age).setVisible(false);
                break;
        }
    }

    /**
     * Mirrors the last Bluetooth state: true only after state 3, reset by states 2 and 0.
     */
    boolean connected = false;
    /**
     * Sticky, so the last posted state is delivered during register() in onCreate, before the menu
     * exists; the menu-touching helpers called here guard against a null menu.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.BluetoothState bluetoothState) {
        Log.d(TAG, "Events.BluetoothState");
        // Paints the Bluetooth icon first, so its colour is updated even for states that change
        // nothing else here.
        showBluetoothStatus(bluetoothState.getState());

        // state 3: connected
        if(bluetoothState.getState()==3) {
            connected = true;
            // A new GnssStatus resets the fix, satellite, PDOP and age icons on connect until the
            // receiver sends real status.
            final GnssStatus msg = new GnssStatus();
            showGnssStatus(msg);
            // Status icons are shown only while connected; any other state hides them, including
            // the radio age icon.
            showAllActionIcons(true);
        }
        else
            showAllActionIcons(false);

        switch (bluetoothState.getState()) {
            case 2:
                connected = false;
                mStatefulLayout.showConnecting();
                break;
            case 3:
                // An empty "dws" preference shows the no-project view instead of content, e.g. on
                // a first run before any project is set.
                if(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("dws","").isEmpty()){
                    mStatefulLayout.showNoProject();
                }
                else {
                    mStatefulLayout.showContent();
                }
                // After connecting, the rover is switched to streaming GPS data; the RoverStatus
                // reply then adjusts the menu.
                EventBus.getDefault().post(new Events.ChangeModeCmd(WorkMode.GetDataFromGPS));
                break;
            case 0:
                connected = false;
                mStatefulLayout.showDisconnected();
                break;
        }

        // Both branches hide the power button, so it stays hidden for every Bluetooth state.
        if(connected) {
            Timber.v("lets show fab");
            if (fabPower != null)
                fabPower.hide();
        }
        else {
            if (fabPower != null)
                fabPower.hide();
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.BatteryStatus msg) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.DataState msg) {
    }

    /**
     * Live GNSS status updates recolour the fix, satellite, PDOP and age icons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final GnssStatus msg) {
        showGnssStatus(msg);
    }

    /**
     * Reads all four values up front and only paints when the menu exists, so early status events
     * before onCreateOptionsMenu are dropped instead of failing.
     */
    private void showGnssStatus(final GnssStatus msg) {
        int qual = msg.getQuality();
        int nbSat = msg.getNbSat();
        double PDOP = msg.getPDOP();
        int age = msg.getAge();
        if (menu!=null) {
            showFixQuality(qual);
            showUsedSatelliteStatus(nbSat);
            showPDOPStatus(PDOP);
            showAgeStatus(age);
        }
    }

    /**
     * Receives the sensor events this activity re-posts from onSensorChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SensorEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.NmeaSentence event) {
    }

    /**
     * Builds the toolbar, drawer and bottom navigation, sets up the stateful layout and its
     * buttons, registers on the bus and records the screen size for reveal animations.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused field visible by shifting the window instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_main2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Syncs the hamburger icon with the drawer's current open state; it must run after the
        // listener is added.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Bottom navigation must exist before any caller uses the public navigation helpers, which
        // dereference bottomNavigation.
        initUI();

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If the adapter is null, then Bluetooth is not supported
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
        }
        mStatefulLayout = (SimpleStatefulLayout) findViewById(R.id.stateful_layout);
        // Disconnected is the starting view until a sticky BluetoothState replaces it during
        // registration.
        mStatefulLayout.showDisconnected(); // show disconnected on app start
        mStatefulLayout.setBluetoothConnectOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBluetooth();
            }
        });

        mStatefulLayout.setBluetoothCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends the receiver a newline-terminated Disconnect command over the bus
                // instead of closing a socket here.
                EventBus.getDefault().post(new Events.GPSCommand("Disconnect\n"));
            }
        });

        mStatefulLayout.setOnRadioBaseExit(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new Events.GPSCommand("RadioTransmitOff\n"));
            }
        });

        mStatefulLayout.setOnRadioRoverExit(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Must come after mStatefulLayout is assigned, because a sticky BluetoothState can be
        // delivered inside register() and its handler calls the layout.
        EventBus.getDefault().register(this);

        fabPower = (FloatingActionButton) findViewById(R.id.fab);
        revealView = (CircularRevealView) findViewById(R.id.reveal);

        // Translucent colour used when the reveal view collapses back on dismiss.
        backgroundColor = Color.parseColor("#11303030");
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Screen width and height in pixels, used by revealFromTop to start the reveal at the
        // screen centre.
        maxX = size.x;
        maxY = size.y;

    }


    int maxX;
    int maxY;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with registration in onCreate, so the activity gets events for
        // its whole life, even while stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Each return to the foreground asks the rover to stream GPS data again.
        EventBus.getDefault().post(new Events.ChangeModeCmd(WorkMode.GetDataFromGPS));


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinding without an active binding throws IllegalArgumentException, hence the guard and
        // reset.
        if(mBound) {
            unbindService(mServiceConnection);
            mBound = false;
        }
    }

    @Override
    public void finish() {
        // Every finish, including exitApp and reload, also removes the task from recents.
        super.finishAndRemoveTask();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and otherwise asks for exit confirmation instead of
        // leaving at once.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Stored for the event handlers; before this point icon painting is skipped or guarded.
        this.menu = menu;

        MenuItem item = menu.findItem(R.id.action_age);
        // A custom ImageButton replaces the age item's view so it can take both a tap and a long
        // press, which a plain menu item cannot.
        actionAgeButton = new ImageButton(this);
        actionAgeButton.setImageResource(R.drawable.ic_lightening);
        actionAgeButton.setBackground(null);
        item.setActionView(actionAgeButton);
        if (item.getActionView() == null) {
            return true;
        }

        // The long-press listener is attached on a later main-loop pass; long press opens the
        // correction-source dialog.
        new Handler().post(() -> {
            item.getActionView().setOnLongClickListener(view -> {
                showCorrectionDialog();
                return true;
            });
        });

        // A tap replays the stored correction source without opening the dialog.
        item.getActionView().setOnClickListener(view -> onSendMenuItemClick(item));

        menu.findItem(R.id.action_battery);


        // Returning the superclass result keeps the default decision on whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Reads the stored correction ordinal, defaulting to NTRIP_CONTROLLER when nothing was saved,
     * and applies it; the stored int is only meaningful while the enum order stays the same.
     */
    private void onSendMenuItemClick(MenuItem item) {
        NtripDialogFragment.CORRECTION_TYPE correctionType = NtripDialogFragment.CORRECTION_TYPE.fromOrdinal(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("correction_type", NtripDialogFragment.CORRECTION_TYPE.NTRIP_CONTROLLER.ordinal()));
        applyCorrection(correctionType);
    }

    /**
     * Dispatches toolbar items; any id not listed here throws IllegalStateException, so a new menu
     * item needs its own branch.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_com) {
            startActivity(new Intent(this, NtripSetupActivity.class));
        }
        else if (item.getItemId() == R.id.action_bluetooth) {
            startBluetooth();
        }
        else if (item.getItemId() == R.id.action_pdop) {
            startActivity(new Intent(this, DomeActivity.class));
        }
        else if (item.getItemId() == R.id.action_project_system) {
            showProjectSystemDialog();
        }
        else if(item.getItemId() == R.id.action_showtable) {
            startActivity(new Intent(this, TableActivity.class));
        }
        else if(item.getItemId() == R.id.action_ntrip_client) {
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("ntrip_params",false);
        }
        else if(item.getItemId() == R.id.action_age) {
            // clicks are handled by the action view's listeners
        }
        else if (item.getItemId() == R.id.action_satellite) {
            startActivity(new Intent(this, CompassActivity.class));
        }
        else if (item.getItemId() == R.id.action_gps_fix || item.getItemId() == R.id.action_battery) {
            // status icons only; a tap has no action
        }
        else if (item.getItemId() == R.id.action_age_radio) {
            // Tapping the radio age icon turns the board's radio off and restores the NTRIP age
            // icon in its place.
            BoardCommander.getInstance().radioOff();
            menu.findItem(R.id.action_age_radio).setVisible(false);
            actionAgeButton.setVisibility(View.VISIBLE);
            menu.findItem(R.id.action_age).setVisible(true);
        }
        else {
            throw new IllegalStateException("Unexpected value: " + item.getItemId());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the bottom bar to menu-resource tabs with shared colours and accepts every tab
     * selection without further action.
     */
    private void initUI() {
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        viewPager = (AHBottomNavigationViewPager) findViewById(R.id.view_pager);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.floating_action_button);

        if (useMenuResource) {
            // Uses the application context's resources, so the colours come from the app
            // resources, not the activity theme.
            tabColors = this.getApplicationContext().getResources().getIntArray(R.array.tab_colors);
            navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu_3);
            navigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColors);
        }

        // Display color under navigation bar (API 21+)
        bottomNavigation.setTranslucentNavigationEnabled(true);

        // Colored navigation bar
        bottomNavigation.setColored(true);

        // Set listeners
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Returning true lets the bar mark the tab selected; no page change is triggered
                // here.
                return true;
            }

        });

    }

    /**
     * Public toggles used by other screen components to restyle the bottom bar at runtime.
     */
    public void updateBottomNavigationColor(boolean colored) {
        bottomNavigation.setColored(colored);
    }

    public boolean isBottomNavigationColored() {
        return bottomNavigation.isColored();
    }

    /**
     * With menu resources, true loads the 5-item menu and false goes back to the 3-item one; each
     * load replaces the adapter, and tabColors is reused for both.
     */
    public void updateBottomNavigationItems(boolean manageItems) {
        if (useMenuResource) {
            if (manageItems) {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu_5);
                navigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColors);
                // Puts the badge "1" on the fourth tab (index 3), which only exists in the 5-item
                // layout.
                bottomNavigation.setNotification("1", 3);
            }
            else {
                navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu_3);
                navigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColors);
            }
        }
        else {
            if (manageItems) {
                // Without menu resources the two extra tabs are appended to the existing ones, so
                // calling this twice with true adds them twice.
                AHBottomNavigationItem item4 = new AHBottomNavigationItem(getString(R.string.tab_4),
                        ContextCompat.getDrawable(this, R.drawable.ic_maps_local_bar),
                        ContextCompat.getColor(this, R.color.color_tab_4));
                AHBottomNavigationItem item5 = new AHBottomNavigationItem(getString(R.string.tab_5),
                        ContextCompat.getDrawable(this, R.drawable.ic_maps_place),
                        ContextCompat.getColor(this, R.color.color_tab_5));
                bottomNavigation.addItem(item4);
                bottomNavigation.addItem(item5);

                bottomNavigation.setNotification("1", 3);
            }
            else {
                // Clears all tabs and re-adds the stored list, since there is no way to remove
                // only the two extra ones.
                bottomNavigation.removeAllItems();
                bottomNavigation.addItems(bottomNavigationItems);
            }
        }
    }

    /**
     * Both directions animate, as the true argument requests.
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
     * Starts a fresh instance of this activity, then finishes the current one through the
     * overridden finish.
     */
    public void reload() {

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Reports the current tab count, which changes as updateBottomNavigationItems swaps layouts.
     */
    public int getBottomNavigationNbItems() {
        return bottomNavigation.getItemsCount();
    }

    /**
     * Forwards raw sensor events onto the bus so the bus subscriber and any other listener receive
     * them.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Bluetooth icon: state 0 red, state 3 green plus a Status request to the receiver; other
     * states keep the previous tint.
     */
    private void showBluetoothStatus(int status) {
        if(menu==null)
            return;

        Drawable d = menu.findItem(R.id.action_bluetooth).getIcon();

        switch (status) {
            case 0:
                d.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                break;
            case 3:
                d.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
                // The Status command goes through a main-thread handler instead of being posted
                // inline.
                new Handler().postAtTime(
                        () -> {
                            EventBus.getDefault().post(new Events.GPSCommand("Status\n"));
                        }, 1000);
                break;

        }
    }

    /**
     * Picks the fix icon by quality code: 4 green location, 5 orange location, 0 black searching,
     * any other code, e.g. 1, red searching.
     */
    private void showFixQuality(int fixQuality) {

        if (fixQuality == 4) { //Fixed
            // A fresh drawable is loaded each time so the tint does not affect other users of the
            // same resource.
            Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_my_location_white_24dp, null);
            d.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
            menu.findItem(R.id.action_gps_fix).setIcon(d);
        }
        else if (fixQuality == 5) { //Float
            Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_my_location_white_24dp, null);
            d.setColorFilter(Color.parseColor("#FFA500"), PorterDuff.Mode.SRC_ATOP);
            menu.findItem(R.id.action_gps_fix).setIcon(d);
        }
        else if (fixQuality==0) {
            Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_location_searching_black_24dp, null);
            d.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            menu.findItem(R.id.action_gps_fix).setIcon(d);
        }
        else {
            Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_location_searching_black_24dp, null);
            d.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);


            if(menu == null) {
                Timber.e("menu null");
            }

            if(menu.findItem(R.id.action_gps_fix) == null) {
                Timber.e("menu.findItem(R.id.action_gps_fix) null");
            }
            menu.findItem(R.id.action_gps_fix).setIcon(d);
        }


    }

    /**
     * Satellite tint by used count: above 9 green, 7 or 8 orange, 6 yellow, 1 to 5 red, anything
     * else black; e.g. 12 gives green and 3 gives red.
     */
    private void showUsedSatelliteStatus(int used_sats) {
        Timber.v("used_sats = " + used_sats);
        Log.d("HERE", "used_sats = " + used_sats);
        // Tints the menu item's own icon in place, so the colour persists until the next status.
        Drawable d = menu.findItem(R.id.action_satellite).getIcon();
        if (used_sats > 9) {
            d.setColorFilter(Color.GREEN , PorterDuff.Mode.SRC_ATOP);
        }
        else if (used_sats > 6 && used_sats < 9){
            d.setColorFilter(Color.parseColor("#FFA500"), PorterDuff.Mode.SRC_ATOP);
        }
        else if (used_sats == 6){
            d.setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
        }
        else if (used_sats < 6 && used_sats > 0) {
            d.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        } else {
            d.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * PDOP tint: above 2 red, 1.3 through 2 orange, above 0 and below 1.3 green, otherwise black;
     * e.g. 1.8 is orange and 0.9 green.
     */
    private void showPDOPStatus(double PDOP) {
        Drawable d = menu.findItem(R.id.action_pdop).getIcon();

        if (PDOP > 2) {
            d.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }
        else if (((PDOP >= 1.3) && (PDOP <= 2))){
            d.setColorFilter(Color.parseColor("#FFA500"), PorterDuff.Mode.SRC_ATOP);
        }
        else if ((PDOP > 0) && (PDOP < 1.3)){
            d.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
        } else {
            d.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Flashes the age button white, then after 200 ms restores its previous filter and recolours
     * by the new age.
     */
    private void showCorrectionPulse(int age) {
        Drawable d = ((ImageButton) menu.findItem(R.id.action_age).getActionView()).getDrawable();
        // The old filter is captured before the flash so the runnable can put it back.
        ColorFilter f = d.getColorFilter();
        d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                d.setColorFilter(f);
                // Runs after the restore, so its age colour is what remains once the flash ends.
                showAgeStatus(age);
            }
        }, 200);
    }

    /**
     * Shows the radio age icon and hides the NTRIP age icon and its button; the age argument plays
     * no part here.
     */
    private void showRadioCorrectionPulse(int age) {
        Timber.v("showRadioCorrectionPulse");
        menu.findItem(R.id.action_age_radio).setVisible(true);
        menu.findItem(R.id.action_age).setVisible(false);
        actionAgeButton.setVisibility(View.GONE);
        ImageButton imgBut = (ImageButton)menu.findItem(R.id.action_age_radio).getActionView();
    }

    /**
     * Colours both age icons from one age value: with NTRIP connected, above 15 red, 5 to 15
     * yellow, lower green; without NTRIP black.
     */
    private void showAgeStatus(int age) {
        Timber.v("age = " + age);
        Drawable d = menu.findItem(R.id.action_age).getIcon();
        ImageButton imgBut = (ImageButton)menu.findItem(R.id.action_age).getActionView();
        if(isNtripConnected) {
            if (age > 15) {
                d.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            } else if ((age >= 5) && (age <= 15)) {
                d.setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
            } else {
                d.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
            }
        }
        else {
            d.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }
        // Copies the recoloured menu icon into the custom action button, since the action view
        // hides the item's own icon.
        imgBut.setImageDrawable(d);

        // The radio icon uses the same thresholds whether or not NTRIP is connected, e.g. age 20
        // red, 10 yellow, 3 green.
        Drawable d_rad = menu.findItem(R.id.action_age_radio).getIcon();

        if (age > 15) {
            d_rad.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        } else if ((age >= 5) && (age <= 15)) {
            d_rad.setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
        } else {
            d_rad.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
        }
        // Applied last, so age 0 ends black even though the ranges above gave it green.
        if (age == 0) {
            d_rad.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Tints the NTRIP client icon: above 15 black, 5 to 15 gray, below 5 white.
     */
    private void showDistanceStatus(float dist){
        Drawable d = menu.findItem(R.id.action_ntrip_client).getIcon();

        if (dist > 15) {
            d.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }
        else if (((dist >= 5) && (dist <= 15))){
            d.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        }
        else {
            d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

    }

    /**
     * NTRIP age icon black when disconnected, white in any other state.
     */
    private void showNtripState(MyNtripClient.state ntripState){
        Drawable d = menu.findItem(R.id.action_age).getIcon();
        if(ntripState == MyNtripClient.state.DISCONNECTED) {
            d.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }
        else {
            d.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }


    /**
     * Shows or hides all five status icons together; hiding also hides the radio age icon, while
     * showing leaves it alone, since the work mode decides that.
     */
    private void showAllActionIcons(boolean enable) {
        if (menu!=null) {
            menu.findItem(R.id.action_battery).setVisible(enable);
            menu.findItem(R.id.action_age).setVisible(enable);
            menu.findItem(R.id.action_gps_fix).setVisible(enable);
            menu.findItem(R.id.action_satellite).setVisible(enable);
            menu.findItem(R.id.action_pdop).setVisible(enable);

            if(!enable)
                menu.findItem(R.id.action_age_radio).setVisible(false);
        }
        else
            Timber.e("menu null");

    }

    private void startBluetooth() {
    }

    /**
     * Handles results of the device-pick and enable-Bluetooth requests; other request codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case REQUEST_CONNECT_DEVICE_SECURE:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(getApplicationContext(), "connectDevice(data, true)+"+data, Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CONNECT_DEVICE_INSECURE:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(getApplicationContext(), "connectDevice(data, false)", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(getApplicationContext(), "Bluetooth is now enabled", Toast.LENGTH_SHORT).show();
                    // After Bluetooth is turned on, the device list opens at once, and its result
                    // comes back under the insecure-connect code.
                    Intent serverIntent = new Intent(this, BleDeviceListActivity.class);
                    startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE_INSECURE);

                } else {
                    // User did not enable Bluetooth or an error occurred
                    Log.d(TAG, "BT not enabled");
                    Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Preselects the stored projection index; the default -1 preselects nothing.
     */
    private void showProjectSystemDialog() {
        int project_system = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("project_system",-1);
        new MaterialDialog.Builder(this)
                .title(R.string.project_system_title)
                .items(R.array.project_systems)
                .itemsCallbackSingleChoice(project_system, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Saved as soon as an item is chosen; returning true allows that choice.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("project_system",which).apply();
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }

    /**
     * Opens the screen for the chosen drawer item, runs exit for the exit item, and always closes
     * the drawer; returning true marks the item selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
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
        } else if (id == R.id.nav_device_control) {
            startActivity(new Intent(this, DeviceActivity.class));
        }  else if (id == R.id.nav_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.nav_raw) {
            startActivity(new Intent(this, RawActivity.class));
        } else if (id == R.id.nav_stake_out) {
        } else if (id == R.id.nav_exit) {
            exitApp();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Returns the target's centre in src's coordinates: e.g. src at screen (0,100), a 56x56 target
     * at (40,300) gives (68,228).
     */
    private Point getLocationInView(View src, View target) {
        final int[] l0 = new int[2];
        src.getLocationOnScreen(l0);

        final int[] l1 = new int[2];
        target.getLocationOnScreen(l1);

        l1[0] = l1[0] - l0[0] + target.getWidth() / 2;
        l1[1] = l1[1] - l0[1] + target.getHeight() / 2;

        return new Point(l1[0], l1[1]);
    }


    /**
     * Needs onCreate to have stored maxX and maxY; the reveal starts at the screen centre with
     * half the power button's height as its starting radius and runs 440 ms.
     */
    public void revealFromTop() {
        int startingColor = getBackgroundColor();

        final Point point = new Point(maxX / 2, maxY /2);
        revealView.reveal(point.x, point.y, startingColor, fabPower.getHeight() / 2, 440, null);
    }

    /**
     * Expands the reveal from the tapped view's centre in the primary colour, swaps the power icon
     * for a close icon, and opens the power dialog after 160 ms.
     */
    private void launchPowerMenu(View v) {
        int finishColor = getPrimaryColor();
        Point point = getLocationInView(revealView, v);
        int r = v.getHeight() / 2;
        revealView.reveal(point.x, point.y, finishColor, r, 370, null);
        selectedView = v;

        // The icon is changed only when the scale-out ends, so the swap is hidden while the button
        // is shrunk.
        FabAnimationUtils.INSTANCE.scaleOut(fabPower, new FabAnimationUtils.ScaleCallback() {
            @Override public void onAnimationStart() { }
            @Override public void onAnimationEnd() {
                fabPower.setImageResource(R.drawable.close);
                FabAnimationUtils.INSTANCE.scaleIn(fabPower);
            }
        });

        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                showPowerDialog();
            }
        }, 160);
    }

    private void showPowerDialog() {
        PowerDialog powerDialog = new PowerDialog();
        powerDialog.show(getSupportFragmentManager(), "fragment_power");
    }

    /**
     * Reverses the power-menu animation 300 ms after any watched dialog closes, collapsing the
     * reveal to the power button and restoring its icon.
     */
    @Override public void onDismiss(final DialogInterface dialog) {
        final Point point = getLocationInView(revealView, fabPower);

        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                revealView.hide(point.x, point.y, backgroundColor, 0, 330, null);

                FabAnimationUtils.INSTANCE.scaleOut(fabPower, new FabAnimationUtils.ScaleCallback() {
                    @Override public void onAnimationStart() { }
                    @Override public void onAnimationEnd() {
                        fabPower.setImageResource(R.drawable.power);
                        FabAnimationUtils.INSTANCE.scaleIn(fabPower);
                    }
                });
            }
        }, 300);
    }

    /**
     * Looks up the theme's colorPrimary, falling back to 0 if unresolved; recycle returns the
     * TypedArray to the pool.
     */
    private int getPrimaryColor() {
        int colorResId = new TypedValue().data;
        int[] attrs = {R.attr.colorPrimary};
        TypedArray typedArray = obtainStyledAttributes(colorResId, attrs);
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        return color;
    }
    /**
     * Same lookup for windowBackground, used as the starting colour in revealFromTop.
     */
    private int getBackgroundColor() {
        int colorResId = new TypedValue().data;
        int[] attrs = {R.attr.windowBackground};
        TypedArray typedArray = obtainStyledAttributes(colorResId, attrs);
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        return color;
    }

    /**
     * This activity becomes the dialog's listener, so the choice returns through
     * onNtripSourceSelected.
     */
    private void showCorrectionDialog() {
        NtripDialogFragment fragment = new NtripDialogFragment();
        fragment.setSelectionListener(this);
        fragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * The base-station dialog reports its settings back through onBaseRadioStart.
     */
    private void showRadioBaseStationDialog() {
        RadioBaseDialogFragment fragment = new RadioBaseDialogFragment();
        fragment.setSelectionListener(this);
        fragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Persists the choice as an ordinal before applying it, so the next tap on the age icon
     * repeats it.
     */
    @Override
    public void onNtripSourceSelected(NtripDialogFragment.CORRECTION_TYPE ntripSource) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putInt("correction_type", ntripSource.ordinal()).apply();
        applyCorrection(ntripSource);
    }


    /**
     * Turns a correction source into actions: NONE and NTRIP_CONTROLLER only show a toast,
     * NTRIP_RECEIVER sends commands, RADIO_BASE opens the base dialog and RADIO_ROVER starts radio
     * reception.
     */
    private void applyCorrection(NtripDialogFragment.CORRECTION_TYPE ntripSource) {
        switch (ntripSource) {
            case NONE: {
                Toast.makeText(this, "NONE", Toast.LENGTH_SHORT).show();
                break;
            }
            case NTRIP_CONTROLLER: {
                Toast.makeText(this, "NTRIP_CONTROLLER", Toast.LENGTH_SHORT).show();
                break;
            }
            case NTRIP_RECEIVER: {
                Toast.makeText(this, "NTRIP_RECEIVER", Toast.LENGTH_SHORT).show();
                // StopSendNMEA is delayed by one second, so RadioTransmitOn, posted right after,
                // reaches the bus first.
                new Handler().postDelayed(
                        () -> {
                            EventBus.getDefault().post(new Events.GPSCommand("StopSendNMEA\n"));

                        }, 1000);


                EventBus.getDefault().post(new Events.GPSCommand("RadioTransmitOn\n"));
                break;
            }
            case RADIO_BASE: {
                showRadioBaseStationDialog();
                Toast.makeText(this, "RADIO_BASE", Toast.LENGTH_SHORT).show();
                    break;
            }
            case RADIO_ROVER: {
                EventBus.getDefault().post(new Events.GPSCommand("RadioReciveOn\n"));
                break;
            }
        }
    }

    /**
     * Passes the dialog's base position and radio settings on to the board; the stored ant value
     * is not among them.
     */
    @Override
    public void onBaseRadioStart(double lat, double lon, double h, double ant, int tx_power_index, boolean use_2_freq, float rover_source_rate) {
        Timber.v("onBaseRadioStart");
        BoardCommander.getInstance().setupRadioBase(lat, lon, h, tx_power_index, use_2_freq, rover_source_rate);
    }


    /**
     * Confirmation dialog: Exit runs exitApp, Cancel only shows a toast.
     */
    private void showExitDialog() {

        new FancyAlertDialog.Builder(this)
                .setTitle("Exit the Field Tracker")
                .setBackgroundColor(Color.parseColor("#303F9F"))  //Don't pass R.color.colorvalue
                .setMessage("Do you really want to Exit ?")
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground(Color.parseColor("#FF4081"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("Exit")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(Animation.SLIDE)
                .isCancellable(true)
                .setIcon(R.drawable.ic_star_border_black_24dp, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        Toast.makeText(getApplicationContext(),"Exit", Toast.LENGTH_SHORT).show();
                        exitApp();
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        Toast.makeText(getApplicationContext(),"Cancel",Toast.LENGTH_SHORT).show();
                    }
                })
                .build();

    }
    /**
     * Asks for a receiver disconnect over the bus before finishing and removing the task.
     */
    private void exitApp() {
        EventBus.getDefault().post(new Events.GPSCommand("Disconnect\n"));
        finish();
    }

    /**
     * Wraps the base context with ViewPump so every view inflated by this activity passes through
     * its interceptors.
     */
    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
