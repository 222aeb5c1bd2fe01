/*
 * Edits one NTRIP caster entry and stores it in the casters preferences through CasterUtils,
 * optionally as the default. A mount point is picked from the caster's source table, fetched by
 * one of three routes: an M30 device command, a SIM-card request (or a per-host cache of earlier
 * replies), or a direct MyNtripClient connection. Replies arrive asynchronously through EventBus
 * events, registered from onStart to onStop, or through mNTRIPHandler; each opens the selection
 * dialog and closes the progress dialog. The isMountPointsRetrived flag ties these replies to the
 * fetch button's touch listener, and the ntripsourcetable preference holds the latest table for
 * getMountPointList and save.
 */
package com.solmevio.hctracker.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ntrip.activity.NtripCheckerActivity;
import com.solmevio.hctracker.activities.ui.project.AddProjectActivity;
import com.solmevio.hctracker.activities.ui.setting.SettingUtils;
import com.solmevio.hctracker.databinding.DialogMountPointListBinding;
import com.solmevio.hctracker.goftino.GoftinoActivity;
import com.solmevio.hctracker.m30.CommandsM30;
import com.solmevio.hctracker.m30.ConstantM30;
import com.solmevio.hctracker.m30.ServiceConnectionBluetoothClassicM30;
import com.solmevio.hctracker.model.Caster;
import com.solmevio.hctracker.s22.Constants;
import com.solmevio.hctracker.s22.ServiceConnectionBluetoothClassic;
import com.solmevio.hctracker.server.data.stored.StoredManager;
import com.solmevio.hctracker.server.ui.LoginActivity;
import com.solmevio.hctracker.server.utils.ConstanceKt;
import com.solmevio.hctracker.shamim_subscription.ShamimSubscriptionActivity;
import com.solmevio.hctracker.utils.CasterUtils;
import com.solmevio.hctracker.utils.NetworkChecker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;

import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient;
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound in onCreate; the remaining fields carry state shared between the fetch routes,
 * the reply handlers and save. The activity registers itself as the TextWatcher of the five text
 * fields.
 */
public class NtripSetupActivity extends AppCompatActivity implements TextWatcher, AdapterView.OnItemSelectedListener {

    public static final String TAG = "NtripSetupActivity";
    Button getMpBtn;
    EditText nameEditText;
    EditText mpEditText;
    Spinner mountpointSpinner;
    EditText ipEditText;
    EditText portEditText;
    EditText mpHiroEditText;
    EditText userEditText;
    TextInputEditText passEditText;
    AppCompatButton save;
    AppCompatButton mpBtn;
    AppCompatButton defaultBtn;
    AppCompatButton ntripCheckerBtn;
    ArrayAdapter<String> adapter;
    /**
     * Set to true only when the uid extra resolves to a stored caster; save then updates that
     * caster instead of inserting a new one.
     */
    boolean isUpdateMode = false;
    /**
     * Either the caster loaded for editing or the one created by a successful save; setAsDefault
     * reads it, so it is only called after save has returned true.
     */
    Caster caster;
    /**
     * Comes from the uid intent extra and is null when the extra is absent, which is why save and
     * the save button check it before calling startsWith.
     */
    String uid = "";
    /**
     * Written asynchronously by the observer in initCheckingNetwork, so a read holds the last
     * value delivered, which may predate the current tap.
     */
    private Boolean isNetworkAvailable = false;
    LinearLayout mpHiroCorsLay;
    LinearLayout hostLay;
    LinearLayout portLay;
    LinearLayout mpOtherCorsLay;
    MyNtripClient ntripClient;
    /**
     * Gate for the fetch button's touch listener: false means a tap starts a fetch, true lets the
     * tap reach the click listener, which resets it.
     */
    boolean isMountPointsRetrived = false;
    private final StoredManager storedManager = new StoredManager(this);
    /**
     * Set when a source-table download completes so that the network-finished message which
     * follows is not reported as a dropped connection; that handler resets it.
     */
    private Boolean isDownloadedSourceTable = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com);
        Log.d(TAG, "onCreate: ntripsetup");
        // The per-host source-table cache is opened only when the network type is the device SIM,
        // the only mode whose touch branch reads it and whose GSM reply writes it.
        if (new SettingUtils(this).isNetworkTypeDeviceSim()) {
            ntripSourceTable = getSharedPreferences("ntrip_source_gsm", Context.MODE_PRIVATE);
            editorNtripSourceTable = ntripSourceTable.edit();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.ntrip_client_setup);
        setSupportActionBar(toolbar);
        // May be null; everything below that touches uid checks for null first.
        uid = getIntent().getStringExtra("uid");

        FloatingActionButton fab = findViewById(R.id.fab);

        fab.setOnClickListener(view -> Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nameEditText = findViewById(R.id.ntrip_name);
        getMpBtn = findViewById(R.id.get_mp_btn);
        mpEditText = findViewById(R.id.ntrip_mount_point_edt);
        ipEditText = findViewById(R.id.ntrip_ip);
        portEditText = findViewById(R.id.ntrip_port);
        userEditText = findViewById(R.id.ntrip_user);
        passEditText = findViewById(R.id.ntrip_pass);
        save = findViewById(R.id.ntrip_save);
        mpBtn = findViewById(R.id.ntrip_get_source_table);
        defaultBtn = findViewById(R.id.ntrip_set_default);
        ntripCheckerBtn = findViewById(R.id.ntrip_checker_btn);
        mySubscriptionShamim = findViewById(R.id.mySubscriptionBtn);
        goftinoBtn = findViewById(R.id.goftinoSupportBtn);
        mpHiroEditText = findViewById(R.id.ntrip_mount_point_hiro);
        mpHiroCorsLay = findViewById(R.id.mpHiroCorsLay);
        hostLay = findViewById(R.id.hostLay);
        portLay = findViewById(R.id.portLay);
        mpOtherCorsLay = findViewById(R.id.mpOtherCorsLay);
        goftinoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NtripSetupActivity.this, GoftinoActivity.class);
                startActivity(intent);
            }
        });

        // Three gates run in order: the dws preference must exist, it must be non-empty, and mount
        // point, name, user and password must all be filled. A missing preference offers project
        // creation, while an empty one only asks for a default project.
        ntripCheckerBtn.setOnClickListener(v -> {
            if (getDefaultDatabase() != null) {
                if (!getDefaultDatabase().isEmpty()) {
                    if (!mpEditText.getText().toString().isEmpty() &&
                            !nameEditText.getText().toString().isEmpty() &&
                            !userEditText.getText().toString().isEmpty() &&
                            !passEditText.getText().toString().isEmpty()) {

                        // These two lowercase copies feed only the log line below; the check after
                        // them compares with equalsIgnoreCase instead.
                        String connectionName = nameEditText.getText().toString().toLowerCase();
                        String defaultConnection = Constants.NTRIP_NETWORK_NAME.toLowerCase();
                        Log.e(TAG, "tv: " + connectionName + ", " + defaultConnection);
                        // The checker flow continues only when the NTRIP client is disconnected or
                        // the entry's name matches Constants.NTRIP_NETWORK_NAME, ignoring case.
                        if (MyNtripClient.getState() == MyNtripClient.state.DISCONNECTED || nameEditText.getText().toString().equalsIgnoreCase(Constants.NTRIP_NETWORK_NAME)) {
                            // save must succeed first because setAsDefault reads the caster it
                            // creates or updates; passing true keeps this screen open while the
                            // checker or login screen starts.
                            if (!save()) {
                                return;
                            }
                            setAsDefault(true);
                            // The checker screen reads the mount point and host from these
                            // ConstanceKt setters rather than from intent extras.
                            ConstanceKt.setMountPointChecker(mpEditText.getText().toString());
                            ConstanceKt.setNtripHostChecker(ipEditText.getText().toString());
                            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(NtripSetupActivity.this);
                            // The once-emit flag is cleared in onStart. Once the login screen has
                            // been opened the flag is set, so token callbacks arriving before the
                            // next onStart start nothing.
                            storedManager.getTokenOnce(lifecycleScope, token -> {
                                if (!ConstanceKt.getOnceEmitToken()) {
                                    // A null, empty or whitespace-only token counts as not logged
                                    // in.
                                    boolean isLogin = token != null && !TextUtils.isEmpty(token.trim());

                                    if (isLogin) {
                                        Log.e(TAG, "onCreate: " + isLogin);
                                        startActivity(new Intent(NtripSetupActivity.this, NtripCheckerActivity.class));
                                    } else {
                                        ConstanceKt.setOnceEmitToken(true);
                                        startActivity(new Intent(NtripSetupActivity.this, LoginActivity.class));
                                    }
                                }

                                // The callback is a Kotlin function type returning Unit, so Java
                                // must return Unit.INSTANCE explicitly.
                                return Unit.INSTANCE;
                            });
                        } else {
                            Toast.makeText(this, R.string.please_select_ntrip_client_correct, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Each empty field raises its own toast, so up to four messages can queue
                        // from one tap.
                        if (mpEditText.getText().toString().isEmpty()) {
                            Toast.makeText(this, getString(R.string.please_select_mount_point), Toast.LENGTH_SHORT).show();
                        }
                        if (nameEditText.getText().toString().isEmpty()) {
                            Toast.makeText(this, R.string.please_enter_ntrip_name, Toast.LENGTH_SHORT).show();
                        }
                        if (userEditText.getText().toString().isEmpty()) {
                            Toast.makeText(this, "Please enter user", Toast.LENGTH_SHORT).show();
                        }
                        if (passEditText.getText().toString().isEmpty()) {
                            Toast.makeText(this, "Please enter pass", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    Toast.makeText(this, getString(R.string.please_select_default_project), Toast.LENGTH_SHORT).show();
                }
            } else {
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.please_create_project_first))
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent intent = new Intent(NtripSetupActivity.this, AddProjectActivity.class);
                                startActivity(intent);

                            }
                        }).setNegativeButton(getString(R.string.cancel), null).show();
            }
        });
        Log.d(TAG, "onCreate: ntripstate" + MyNtripClient.getState().name());
        // The connection state is read once at creation; while connected every input and fetch
        // button is locked. The StatusGSM handler later toggles the same set except mpEditText.
        if (MyNtripClient.getState() == MyNtripClient.state.CONNECTED) {
            userEditText.setEnabled(false);
            passEditText.setEnabled(false);
            nameEditText.setEnabled(false);
            ipEditText.setEnabled(false);
            portEditText.setEnabled(false);
            getMpBtn.setEnabled(false);
            mpEditText.setEnabled(false);
            save.setEnabled(false);
            defaultBtn.setEnabled(false);
            mpBtn.setEnabled(false);
        } else {
            userEditText.setEnabled(true);
            passEditText.setEnabled(true);
            nameEditText.setEnabled(true);
            ipEditText.setEnabled(true);
            portEditText.setEnabled(true);
            getMpBtn.setEnabled(true);
            mpEditText.setEnabled(true);
            save.setEnabled(true);
            defaultBtn.setEnabled(true);
            mpBtn.setEnabled(true);
        }
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While isMountPointsRetrived is false the listener consumes every touch event and
                // returns true, but a fetch starts only on ACTION_UP, so one tap starts one
                // request. Once the flag is set it returns false and the touch falls through to the
                // button's normal handling, whose click clears the flag again.
                if (!isMountPointsRetrived) {
                    // This runs for every touch event while the flag is false, not only on
                    // ACTION_UP, and its result arrives later through an observer.
                    initCheckingNetwork();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Three routes: an M30 device on SIM network is commanded directly; SIM
                        // network without an S22 device uses the host cache or the board; anything
                        // else fetches over the phone's own internet.
                        if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30 && new SettingUtils(NtripSetupActivity.this).isNetworkTypeDeviceSim()) {
                            if (!Objects.requireNonNull(passEditText.getText()).toString().isEmpty() && !userEditText.getText().toString().isEmpty()) {
                                // The data link is switched to the network first and the list is
                                // requested 300 ms later; the reply comes back as a
                                // MountPointListS30 event, whose handler switches the link back to
                                // Bluetooth.
                                CommandsM30.Companion.setDataLinkNetwork();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommandsM30.Companion.getMountpointList(ipEditText.getText().toString(),
                                                portEditText.getText().toString(),
                                                userEditText.getText().toString(),
                                                passEditText.getText().toString());
                                    }
                                }, 300);
                                showProgressDialog();
                            } else {
                                Toast.makeText(NtripSetupActivity.this, getString(R.string.please_fill_all_the_fields), Toast.LENGTH_SHORT).show();
                            }
                        } else if (new SettingUtils(NtripSetupActivity.this).isNetworkTypeDeviceSim() && !ServiceConnectionBluetoothClassic.IS_DEVICE_S22) {
                            // The cache is keyed by the exact host text, so a host typed with
                            // different spelling or spacing misses and falls through to the GSM
                            // request.
                            String ntripSourceTableCache = ntripSourceTable.getString(ipEditText.getText().toString(), "");
                            if (!ntripSourceTableCache.isEmpty()) {
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(NtripSetupActivity.this);
                                SharedPreferences.Editor editor = prefs.edit();
                                // Copying the cached table into ntripsourcetable is what makes
                                // getMountPointList and save see it.
                                editor.putString("ntripsourcetable", ntripSourceTableCache);
                                editor.apply();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        save.setVisibility(View.VISIBLE);

                                        setupMountPointDialog();
                                        // The flag is set before performClick. Because the touch
                                        // listener ignores touches once the flag is true, the
                                        // button's normal click handling runs and no new fetch
                                        // starts; it clears the flag, so the next tap fetches
                                        // again. The same pattern appears in every handler that
                                        // receives a source table.
                                        if (!isMountPointsRetrived) {
                                            isMountPointsRetrived = true;
                                            getMpBtn.performClick();
                                        }
                                        cancelProgressDialog();
                                        Toast.makeText(NtripSetupActivity.this, NtripSetupActivity.this.getString(R.string.get_data_from_cache), Toast.LENGTH_SHORT).show();
                                    }
                                }, 400);
                            } else {
                                Log.e("TAGCASTERHOSTIP", "host: " + ipEditText.getText() + " port: " + portEditText.getText());
                                // Host and port are joined with a comma, so host text H and port
                                // 2101 give the string H,2101.
                                String hostPort = ipEditText.getText() + "," + portEditText.getText();
                                // The request goes to the board only while the GSM Bluetooth
                                // connection flag is set; the call flag, progress dialog and toast
                                // below follow in both cases.
                                if (com.solmevio.hctracker.Constants.GSM.INSTANCE.getCONNECTION_BLUETOOTH()) {
                                    BoardCommander.getInstance().getMountPointSimCard(hostPort);
                                } else {
                                    Toast.makeText(NtripSetupActivity.this, NtripSetupActivity.this.getString(R.string.please_connect_device), Toast.LENGTH_SHORT).show();

                                }
                                // A reply to this request arrives as a MountPointList event,
                                // handled further down.
                                com.solmevio.hctracker.Constants.GSM.INSTANCE.setCALL_GET_MOUNT_POINT_SIM_CARD(true);
                                showProgressDialog();
                                Toast.makeText(NtripSetupActivity.this, NtripSetupActivity.this.getString(R.string.get_data_from_gsm), Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            // The value used here is whatever the network observer last delivered,
                            // not a fresh check.
                            if (isNetworkAvailable) {
                                getSourceTable();
                            } else {
                                Toast.makeText(NtripSetupActivity.this, "No internet to get mountpoint", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                    return true;

                }
                return false;
            }
        };

        getMpBtn.setOnTouchListener(onTouchListener);
        getMpBtn.setOnClickListener(v -> isMountPointsRetrived = false);


        // A non-empty uid that matches a stored caster switches the screen into edit mode; an
        // unknown uid leaves it in new-entry mode.
        if (uid != null && !uid.isEmpty()) {

            SharedPreferences preferences = getSharedPreferences("casters", Context.MODE_PRIVATE);
            caster = CasterUtils.getCaster(preferences, uid);
            Log.d("TAGUID", "uid = " + uid);

            if (caster != null) {
                isUpdateMode = true;
                Log.e("TAGHIROUID", "onCreate: " + uid);
                // Entries whose uid starts with hiro_uid use a fixed host and port, hide those
                // fields, and take the mount point from their own text field, which save reads
                // instead of mpEditText.
                if (uid.trim().startsWith("hiro_uid")) {
                    Log.e("TAGHIROUID", "onCreate1: " + uid);
                    String name = caster.getName();
                    nameEditText.setText(name);
                    nameEditText.setEnabled(false);
                    String _user = caster.getUsername();
                    String _pass = caster.getPassword();

                    userEditText.setText(_user);
                    passEditText.setText(_pass);
                    mpHiroCorsLay.setVisibility(View.VISIBLE);
                    mpOtherCorsLay.setVisibility(View.GONE);
                    hostLay.setVisibility(View.GONE);
                    mpHiroEditText.setText(caster.getMountPoint());
                    // Filling the hidden host and port fields keeps checkInputData and the port
                    // parse in save passing even though the user cannot edit them.
                    ipEditText.setText("rtk.hiromap.com");
                    portEditText.setText("2101");
                    portLay.setVisibility(View.GONE);
                    save.setVisibility(View.VISIBLE);
                    defaultBtn.setVisibility(View.GONE);
                    ntripCheckerBtn.setVisibility(View.GONE);
                    mpBtn.setVisibility(View.GONE);
                    mySubscriptionShamim.setVisibility(View.GONE);
                } else {
                    Log.e("TAGHIROUID", "onCreate2: " + uid);
                    mpHiroCorsLay.setVisibility(View.GONE);
                    hostLay.setVisibility(View.VISIBLE);
                    portLay.setVisibility(View.VISIBLE);
                    mpOtherCorsLay.setVisibility(View.VISIBLE);
                    String name = caster.getName();
                    String mountpoint = caster.getMountPoint();
                    String host = caster.getHost();
                    int port = caster.getPort();
                    String _user = caster.getUsername();
                    String _pass = caster.getPassword();

                    // For other casters every field is editable; the int port is turned into text
                    // by string concatenation.
                    mpEditText.setText(mountpoint);
                    nameEditText.setText(name);
                    ipEditText.setText(host);
                    portEditText.setText(port + "");
                    userEditText.setText(_user);
                    passEditText.setText(_pass);

                    new Handler().postDelayed(() -> {
                    }, 1000);
                    save.setVisibility(View.VISIBLE);
                    defaultBtn.setVisibility(View.VISIBLE);
                    List<String> strings = getMountPointList();
                    int selectedMp = strings.indexOf(mountpoint);

                }
            }
        }
        String ipString = ipEditText.getText().toString().trim();
        // The subscription button appears only for these exact host strings (and the national-CORS caster's
        // host setting), compared after trimming. The host is read once here, so editing the host later does
        // not change the button.
        if (ipString.equals("Shamim.ssaa.ir") || ipString.equals("shamim.ssaa.ir") || ipString.equals("178.252.173.15") || ipString.equals(ConstanceKt.shamimCasterHost())) {
            mySubscriptionShamim.setVisibility(View.VISIBLE);
        } else {
            mySubscriptionShamim.setVisibility(View.INVISIBLE);
        }
        mySubscriptionShamim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subscription screen receives the user name and password as intent extras and
                // opens only when both are filled.
                if (!userEditText.getText().toString().isEmpty() && !Objects.requireNonNull(passEditText.getText()).toString().isEmpty()) {
                    Intent intent = new Intent(NtripSetupActivity.this, ShamimSubscriptionActivity.class);
                    intent.putExtra("user", userEditText.getText().toString());
                    intent.putExtra("pass", passEditText.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(NtripSetupActivity.this, getString(R.string.please_fill_all_the_fields), Toast.LENGTH_SHORT).show();
                }
            }
        });
        ipEditText.addTextChangedListener(this);
        portEditText.addTextChangedListener(this);
        userEditText.addTextChangedListener(this);
        passEditText.addTextChangedListener(this);
        nameEditText.addTextChangedListener(this);

        // Validation runs first; a mount point is then required except for hiro_uid entries, whose
        // mount point comes from mpHiroEditText. A successful save is made the default and the
        // screen closes.
        save.setOnClickListener(v -> {
            if (checkInputData()) {
                if (mpEditText.getText().toString().isEmpty() && (uid == null || !uid.startsWith("hiro_uid"))) {
                    Toast.makeText(this, getString(R.string.please_select_mount_point), Toast.LENGTH_SHORT).show();
                } else {
                    if (save()) {
                        setAsDefault(false);
                        finish();
                    }
                }
            }
        });

        // This button skips the touch-listener routing and always fetches over the phone's
        // internet through getSourceTable, whatever the network type.
        mpBtn.setOnClickListener(v -> getSourceTable());
        // The mount point is checked first; because of the short-circuit, save runs only if
        // checkInputData passes, and the entry becomes default only if save succeeds.
        defaultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mpEditText.getText().toString().isEmpty()) {
                    Toast.makeText(NtripSetupActivity.this, NtripSetupActivity.this.getString(R.string.please_select_mount_point), Toast.LENGTH_SHORT).show();
                } else if (checkInputData() && save()) {
                    setAsDefault(false);
                }
            }
        });
    }

    /**
     * Returns null when the dws key was never written; the checker button treats null and empty
     * differently.
     */
    private String getDefaultDatabase(){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPref.getString("dws",null);
    }

    /**
     * Stops at the first empty field in the order name, host, port, user, password, so at most one
     * toast shows. A non-numeric port passes here and is caught by the exception handler in save.
     */
    private boolean checkInputData() {
        if (nameEditText.getText().toString().isEmpty()) {
            Toast.makeText(NtripSetupActivity.this, getString(R.string.please_enter_name), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (ipEditText.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.please_enter_host), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (portEditText.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.please_enter_port), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (userEditText.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.please_enter_username), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (passEditText.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.please_enter_password), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Stores the current caster as default in the casters preferences. The checker flow passes
     * true to keep the screen open; every other caller passes false, which closes it.
     */
    private void setAsDefault(boolean forChecker) {
        Log.e("TAGGETUID", "setAsDefault: " + caster.getName() + ",uid " + caster.getUid());
        SharedPreferences preferences = getSharedPreferences("casters", Context.MODE_PRIVATE);
        CasterUtils.setDefaultCaster(preferences, caster);
        if (!forChecker)
            finish();
    }

    /**
     * An isOnModule of 0 closes the progress dialog and -1 leaves it alone. StateNtrip values 1
     * and 2 lock the inputs and fetch buttons, and any other value unlocks them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.StatusGSM event) {
        if (event.getIsOnModule() != -1) {
            if (event.getIsOnModule() == 0) {
                cancelProgressDialog();
            }
        }
        Log.e("TAGSTATUSNTRIPGSM", "StateNtrip: " + event.getStateNtrip());
        if(event.getStateNtrip()==1||event.getStateNtrip()==2) {
            userEditText.setEnabled(false);
            passEditText.setEnabled(false);
            nameEditText.setEnabled(false);
            ipEditText.setEnabled(false);
            portEditText.setEnabled(false);
            getMpBtn.setEnabled(false);
            save.setEnabled(false);
            defaultBtn.setEnabled(false);
            mpBtn.setEnabled(false);
        }else{
            userEditText.setEnabled(true);
            passEditText.setEnabled(true);
            nameEditText.setEnabled(true);
            ipEditText.setEnabled(true);
            portEditText.setEnabled(true);
            getMpBtn.setEnabled(true);
            save.setEnabled(true);
            defaultBtn.setEnabled(true);
            mpBtn.setEnabled(true);
        }
    }

    /**
     * The 400 ms delay runs on the main thread, so the dialog, flag handling and progress cancel
     * all happen after the event handler has returned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.MountPointListS30 event) {

        // The 400 ms delay lets the list in ConstantM30.mountpointList settle before the dialog
        // is built. After that the data link is handed back to Bluetooth.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                save.setVisibility(View.VISIBLE);
                setupMountPointDialog();
                if (!isMountPointsRetrived) {
                    isMountPointsRetrived = true;
                    getMpBtn.performClick();
                }
                cancelProgressDialog();
                CommandsM30.Companion.setDataLinkBluetooth();
            }
        }, 400);
    }

    /**
     * A non-empty payload is used only when it contains a CRLF followed by ENDSOURCETABLE after
     * its first character, the end marker of an NTRIP source table; an empty or unterminated
     * payload changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.MountPointList event) {
        Log.e("TAGEVENT", "onMessageEvent: " + event.getMountPoint());
        if (event.getMountPoint().isEmpty()) {

        } else {
            if (event.getMountPoint().indexOf("\r\n" +
                    "ENDSOURCETABLE") > 0) {
                // The table goes both into ntripsourcetable, read by getMountPointList, and into
                // the per-host cache keyed by the host text at arrival time, so a later tap for
                // that host takes the cache branch.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("ntripsourcetable", event.getMountPoint());
                editor.apply();
                editorNtripSourceTable.putString(ipEditText.getText().toString(),event.getMountPoint());
                editorNtripSourceTable.apply();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        save.setVisibility(View.VISIBLE);

                        setupMountPointDialog();
                        if (!isMountPointsRetrived) {
                            isMountPointsRetrived = true;
                            getMpBtn.performClick();
                        }
                        cancelProgressDialog();
                    }
                }, 400);
            }

        }

    }

    /**
     * Message codes posted by MyNtripClient to mNTRIPHandler; only the source-table and
     * network-finished codes change any state.
     */
    private static final int MSG_NTRIP_CONNECTED = 1;
    private static final int MSG_NTRIP_CLOSED = 2;
    private static final int MSG_NTRIP_ERROR = 3;
    private static final int MSG_DATA_INCOME_FROM_NTRIP = 4;
    private static final int MSG_NTRIP_NETWORK_FINISHED = 5;
    private static final int MSG_NTRIP_SOURCE_TABLED_DOWNLOAD_COMPLETED = 6;

    private SharedPreferences ntripSourceTable;
    private SharedPreferences.Editor editorNtripSourceTable;
    private MyNtripClient myNtripClient;
    /**
     * Handed to each MyNtripClient created by getSourceTable; since it is built with the
     * no-argument constructor, its messages are handled on the thread that created the activity.
     */
    private final Handler mNTRIPHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Context context = getApplicationContext();
            switch (msg.what) {
                case MSG_NTRIP_SOURCE_TABLED_DOWNLOAD_COMPLETED:
                    Log.d(TAG, "MSG_NTRIP_SOURCE_TABLED_DOWNLOAD_COMPLETED");


                    Toast.makeText(NtripSetupActivity.this, getString(R.string.source_table_downloaded), Toast.LENGTH_SHORT).show();
                    // Marks the download so that the network-finished message which normally
                    // follows does not show the dropped-connection toast.
                    isDownloadedSourceTable = true;
                    save.setVisibility(View.VISIBLE);

                    setupMountPointDialog();
                    if (!isMountPointsRetrived) {
                        isMountPointsRetrived = true;
                        getMpBtn.performClick();
                    }
                    cancelProgressDialog();
                    break;

                case MSG_NTRIP_NETWORK_FINISHED:
                    Log.d(TAG, "MSG_NTRIP_NETWORK_FINISHED");
                    // A finished message without a completed download means the connection ended
                    // before a table arrived, so the user is told it dropped.
                    if (isDownloadedSourceTable) {
                        isDownloadedSourceTable = false;
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.connection_dropped, Toast.LENGTH_SHORT).show();
                    }
                    cancelProgressDialog();
                    break;
                case MSG_NTRIP_CONNECTED:
                    Log.d(TAG, "MSG_NTRIP_CONNECTED");
                    break;
                case MSG_NTRIP_CLOSED:
                    Log.d(TAG, "MSG_NTRIP_CONNECTED");
                    break;
                case MSG_NTRIP_ERROR:
                    Log.d(TAG, "MSG_NTRIP_CONNECTED");
                    break;
                case MSG_DATA_INCOME_FROM_NTRIP:
                    Log.d(TAG, "MSG_NTRIP_CONNECTED");
                    break;
            }
        }
    };

    /**
     * Requires host and port only; user and password may be empty. Each call replaces ntripClient
     * with a new client, and results come back through mNTRIPHandler.
     */
    private void getSourceTable() {
        if (portEditText.getText().toString().isEmpty() || ipEditText.getText().toString().isEmpty()) {

            Toast.makeText(NtripSetupActivity.this, getString(R.string.please_fill_all_the_fields), Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog();
            String _url = ipEditText.getText().toString();

            int _port = Integer.parseInt(portEditText.getText().toString());

            String _user = userEditText.getText().toString();
            String _pass = passEditText.getText().toString();

            // The empty mount point asks the caster for its source table instead of a correction
            // stream, as in the NTRIP protocol.
            ntripClient = new MyNtripClient(this, mNTRIPHandler, _url, _port, "", _user, _pass);
            ntripClient.connect();


        }
    }

    /**
     * For an M30 device on SIM network the list comes from ConstantM30.mountpointList. Otherwise
     * the stored table is split into lines and fields, keeping field 1 of each STR line with more
     * than four fields; for example a line STR;MP1;X;Y;Z yields MP1. An empty table yields an
     * empty list.
     */
    private List<String> getMountPointList() {
        List<String> mountPointList = new ArrayList<>();
        if (ServiceConnectionBluetoothClassicM30.IS_DEVICE_M30 && new SettingUtils(this).isNetworkTypeDeviceSim()) {
            // Plain assignment, so the returned list is the same object as
            // ConstantM30.mountpointList.
            mountPointList = ConstantM30.mountpointList;
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(NtripSetupActivity.this.getBaseContext());
            Log.e("TAGMONTRIP", "getMountPointList: " + prefs.getString("ntripsourcetable", ""));
            for (String line : prefs.getString("ntripsourcetable", "").split("\\r?\\n")) {
                Log.e("NtripSetupActivity", "line: ");
                String[] data = line.split(";");
                // Comparing in lower case with the English locale accepts STR in any letter case
                // without locale-specific case mapping.
                if (data.length > 4 && data[0].toLowerCase(Locale.ENGLISH).equals("str")) {
                    String mountPoint = data[1];
                    mountPointList.add(mountPoint);
                }
            }
        }
        for (int i = 0; i < mountPointList.size(); i++) {
            Log.e("TAGBBVVFDD", "getMountPointList: " + mountPointList.get(i));
        }

        return mountPointList;
    }


    /**
     * Rebuilds the spinner adapter from the current mount-point list and, if any entries exist,
     * selects the first one.
     */
    private void setupMountPointSpinner() {
        List<String> mountPointList = getMountPointList();
        if (mountPointList == null) {
            mountPointList = new ArrayList<>();
        }

        // Detaching the old adapter first makes the spinner drop its previous items and selection
        // before the new adapter is set.
        mountpointSpinner.setAdapter(null);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mountPointList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mountpointSpinner.setAdapter(adapter);

        if (adapter.getCount() == 0) {
            return;
        }

        // Posting defers the selection until the spinner has taken in the new adapter; false
        // suppresses the selection animation.
        mountpointSpinner.post(() -> mountpointSpinner.setSelection(0, false));
    }

    /**
     * Each call builds and shows a new dialog from the current mount-point list. Tapping an entry
     * only writes it into mpEditText and dismisses the dialog; nothing is saved until save runs.
     */
    private void setupMountPointDialog() {

        DialogMountPointListBinding dialogMountPointListBinding = DialogMountPointListBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        // The transparent window background lets the dialog layout's own background define its
        // visible shape.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(com.balysv.materialripple.R.color.transparent);
        dialog.setContentView(dialogMountPointListBinding.getRoot());
        List<String> mountPointList = getMountPointList();
        ArrayAdapter<String> adapterM = new ArrayAdapter<String>(this, R.layout.mount_point_item, mountPointList);
        dialogMountPointListBinding.mpList.setAdapter(adapterM);
        Log.e("TAGMPLISTSIZE", "setupMountPointDialog: " + mountPointList.size());
        dialogMountPointListBinding.mpList.setOnItemClickListener((adapterView, view, i, l) -> {
            Log.e("TAG", "Clicked! " + i);
            String mt = mountPointList.get(i);
            mpEditText.setText(mt);
            dialog.dismiss();
        });
        dialog.create();
        dialog.show();

    }


    /**
     * Falls back to a one-entry list holding the caster's own mount point when no table is
     * available, then selects that mount point. With the list A, B, C and mount point C, indexOf
     * gives 2 and min of 2 and 2 selects C; a mount point missing from the list selects position
     * 0.
     */
    private void populateMountPointList(Caster caster) {
        List<String> mountPointList = getMountPointList();
        if (mountPointList == null || mountPointList.isEmpty()) {
            mountPointList = new ArrayList<>();
            if (caster.getMountPoint() != null) {
                mountPointList.add(caster.getMountPoint());
            }
        }

        int previousSelection = mountPointList.indexOf(caster.getMountPoint());
        previousSelection = Math.min(previousSelection < 0 ? 0 : previousSelection, mountPointList.size() - 1);

        mountpointSpinner.setAdapter(null);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mountPointList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mountpointSpinner.setAdapter(adapter);

        final int newPosition = previousSelection;
        // The final copy is needed because the lambda can capture only effectively final locals.
        mountpointSpinner.post(() -> mountpointSpinner.setSelection(newPosition, false));
    }

    /**
     * Builds or updates the caster from the fields and writes it through CasterUtils. It returns
     * false with a toast when CasterUtils rejects the entry as a duplicate host, or when any step
     * throws, such as a non-numeric port.
     */
    private boolean save() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        String mountPoints ="";
        String sourceTable ="";
        try {
            if(uid!=null) {
                // hiro_uid entries keep their mount point in a separate field, so the source field
                // depends on the uid prefix.
                if (uid.startsWith("hiro_uid")) {
                    mountPoints = mpHiroEditText.getText().toString();
                } else {
                    mountPoints = mpEditText.getText().toString();
                }
            } else {
                 mountPoints = mpEditText.getText().toString();
            }
            // The latest stored table is read here, but only the insert path below passes it into
            // the caster.
            sourceTable = prefs.getString("ntripsourcetable", "");

            String name = nameEditText.getText().toString();
            String ip = ipEditText.getText().toString();
            int port = Integer.parseInt(portEditText.getText().toString());
            String username = userEditText.getText().toString();
            String password = passEditText.getText().toString();

            // In update mode the loaded caster's fields are overwritten in memory before
            // UpdateNtripConnection is called.
            if (isUpdateMode) {
                caster.setName(name);
                caster.setMountPoint(mountPoints);
                caster.setHost(ip);
                caster.setPort(port);
                caster.setUsername(username);
                caster.setPassword(password);
                SharedPreferences preferences = getSharedPreferences("casters", Context.MODE_PRIVATE);
                boolean res = CasterUtils.UpdateNtripConnection(preferences, caster);
                if (!res) {
                    Toast.makeText(this, getString(R.string.the_host_is_already_in_the_list), Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                // Replacing the field means a later setAsDefault call uses this newly created
                // caster.
                caster = new Caster(name, ip, port, username, password, mountPoints, sourceTable);
                Toast.makeText(this, getString(R.string.new_mode), Toast.LENGTH_SHORT).show();
                SharedPreferences preferences = getSharedPreferences("casters", Context.MODE_PRIVATE);
                boolean res = CasterUtils.InsertNtripConnection(preferences, caster);
                if (!res) {
                    Toast.makeText(this, getString(R.string.the_host_is_already_in_the_list), Toast.LENGTH_SHORT).show();
                    return false;
                }

            }
            // The default button becomes visible only after a successful insert or update.
            defaultBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.please_fill_all_the_fields), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus handlers receive events only between this call and onStop, so a reply that
        // arrives while the screen is stopped is not delivered here.
        EventBus.getDefault().register(this);
        // Clearing the once-emit flag each time the screen starts lets the checker button open the
        // login or checker screen again after returning.
        ConstanceKt.setOnceEmitToken(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Must pair with the register call in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_com, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The sync menu item, like the source-table button, always fetches over the phone's
        // internet.
        if (id == R.id.action_sync_mount_points) {

            getSourceTable();
        }

        return super.onOptionsItemSelected(item);
    }

    ProgressDialog progress = null;

    /**
     * Each call creates a new dialog and overwrites the reference, so cancelProgressDialog can
     * close only the most recent one.
     */
    private void showProgressDialog() {
        progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.please_wait));
        progress.show();

    }

    /**
     * progress is null until the first showProgressDialog call; the check lets replies arrive
     * before any dialog was shown.
     */
    private void cancelProgressDialog() {
        if (progress != null) {
            progress.cancel();
        }
    }

    /**
     * Requests a validated internet network over Wi-Fi or cellular, and on Android P and later one
     * usable in the foreground. The result is observed only on Android M and later; on older
     * versions isNetworkAvailable keeps its initial false, so the direct-fetch branch of the touch
     * listener reports no internet.
     */
    private void initCheckingNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkRequest.Builder builder = new NetworkRequest.Builder();

        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND);
        }
        NetworkRequest networkRequest = builder.build();
        NetworkChecker networkChecker = new NetworkChecker(connectivityManager, networkRequest);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Observed with this activity as lifecycle owner, so updates are tied to the
            // activity's lifecycle.
            networkChecker.checkingNetwork().observe(NtripSetupActivity.this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    isNetworkAvailable =  aBoolean;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Declared here but bound in onCreate like the other views; the subscription button's
     * visibility depends on the host text read there.
     */
    AppCompatButton mySubscriptionShamim;
    ConstraintLayout goftinoBtn;

    /**
     * Wrapping the base context with ViewPump routes view inflation for this activity through
     * ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
