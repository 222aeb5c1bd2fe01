/*
 * Drives a static-survey recording screen that starts and cancels a log file on a GNSS board.
 * EventBus handlers, registered only between onStart and onStop, switch the stateful layout
 * between content and surveying progress, keep the latest HiroBinStatus and GnssStatus, and
 * propose a timestamp filename. The record button checks the connection and fix quality, and then
 * record() works out an antenna height and sends startLogFile through BoardCommander. Height
 * fields are saved to default SharedPreferences and reloaded in onResume. The stored antenna type,
 * chosen through a non-cancelable dialog, decides which height fields are shown.
 */
package com.solmevio.hctracker.fragments.newFrag;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.sybetia.switcher.SwitcherX;
import com.g00fy2.versioncompare.Version;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.solmevio.hctracker.App;
import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.Main3Activity;
import com.solmevio.hctracker.activities.MainActivity;
import com.solmevio.hctracker.activities.ui.AntennaHeightDialogFragment;
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4;
import com.solmevio.hctracker.activities.ui.deviceinfo.DeviceInfoModel;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.terminal.HiroGnssStatus;
import com.solmevio.hctracker.terminal.OemType;
import com.solmevio.hctracker.view.SimpleStatefulLayout;

import java.text.DecimalFormat;
import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus;
import no.nordicsemi.android.nrftoolbox.profile.BleProfileServiceReadyActivity;
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander;

import org.da_cha.android.bluegnss.GnssStatus;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import timber.log.Timber;

public class StaticFragment extends Fragment
        implements AdapterView.OnItemSelectedListener,
        View.OnClickListener, AntennaHeightDialogFragment.AntennaDialogListener,
        View.OnFocusChangeListener {

    private com.solmevio.hctracker.activities.StaticFragment.OnFragmentInteractionListener mListener;

    private EditText height;
    private LinearLayout mainControls;
    private Button recordBtn;

    SwitcherX useTimerSwitcj;
    private LinearLayout timerLayout;
    private AppCompatEditText duration;
    private Timer timer;
    EditText filenameET;
    EditText rodeHeight;
    /**
     * Last status from the board; the record button reads its quality, and record() reads its
     * altitude, so record() depends on onClick having checked it for null first.
     */
    HiroBinStatus binStatus;
    OemType oemType = OemType.TERSUS;
    TextView hrms, zrms, hdop, pdop, age, satUsed, storedPoints;

    GnssStatus mGnssStatus;
    TextInputLayout rodeCont, heightCont;
    ArrayAdapter<CharSequence> adapter;
    private Spinner rate;
    int i;
    String filename = "";
    String filenameTxt = "";
    /**
     * Set once the user touches the filename field, after which incoming HiroBinStatus events stop
     * overwriting it with generated names.
     */
    Boolean filenameClicked = false;
    SimpleStatefulLayout mStatefulLayout;

    private DeviceInfoModel deviceInfoModel;
    /**
     * Height passed to startLogFile; record() assigns it only on some paths, so otherwise it keeps
     * the value it last held.
     */
    private float realHeight = 0.000f;
    private String deviceInfoString = "";
    private Gson gson;
    private String firmware = "";
    private Boolean versionResult = false;
    /**
     * Mirrors the timer switch so onResume can restore the switch and the duration field's
     * visibility.
     */
    private Boolean isChecked = false;
    private static final int RC_STORAGE_PERM = 123;
    /**
     * Subtracted together with ANTENNA_PHASE_HEIGHT from the altitude when an M20 uses its
     * internal antenna.
     */
    private static final double CONTROLLER_HEIGHT = 0.198;
    private static final double ANTENNA_PHASE_HEIGHT = 0.028;




    public StaticFragment() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.NoSDCARDError event) {
        showSDCardErrorDialog();
    }

    /**
     * Sticky, so the last posted state is delivered as soon as the fragment registers in onStart;
     * states 1 and 2 show survey progress, 3 and 4 return to content, and any other value leaves
     * the layout unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.LogFileStatus event) {
        Timber.v("logfile state = " + event.getState());
        switch (event.getState()) {
            case 3:
            case 4:
                mStatefulLayout.showContent();
                break;
            case 1:
            case 2:
                mStatefulLayout.showStaticSurveying();
                mStatefulLayout.setStaticSurveyingData(event.getElappsed(), event.getDuration());
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.BluetoothState event) {
        Log.d("static", "Events.BluetoothState");
        // Any state other than 3 drops a running survey view back to the normal content.
        if (event.getState() != 3)
            mStatefulLayout.showContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.UbloxSerialStatus event) {
        if (!event.isConnected())
            mStatefulLayout.showContent();
        else {
            // Uses the same antenna-type rules as onCreateView; a NONE type opens the selection
            // dialog, which cannot be dismissed without choosing.
            if (App.getEngineMode() == Main3Activity.EngineMode.INTERNAL &&
                    ((MainActivity4) getActivity()).isInternalEngineConnected()) {
                if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                    Log.d("ubloxstatus", "onMessageEvent: ublox");
                    showAntennaSelectionDialog();
                } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                    heightCont.setVisibility(View.GONE);
                    rodeCont.setVisibility(View.GONE);
                } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                    heightCont.setVisibility(View.VISIBLE);
                    rodeCont.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other connected engine shows only the antenna height field.
                heightCont.setVisibility(View.VISIBLE);
                rodeCont.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HiroBinStatus event) {
        // Stored before the validity check, so an invalid status still replaces the previous one
        // that the record button inspects.
        binStatus = event;

        if (!event.isValid()) {
            mStatefulLayout.showContent();
            return;
        }
        // keep suggesting a timestamp-based name until the user edits the field
        if (!filenameClicked && !filenameET.hasFocus()) {
            generateFilename(event.getTimestamp());

            Log.d("filenameclicked", "filenameclicked" + filenameClicked);
            Log.d("filenameclicked", "filenameclickedfocus" + filenameET.hasFocus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HiroGnssStatus event) {
        if (this.oemType != event.getOemType())
            oemType = event.getOemType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GnssStatus event) {
        this.mGnssStatus = event;
        showInfo(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.RecordStatus event) {
        if (!event.isRecording()) {
            disableViews(mainControls, true);
            recordBtn.setOnClickListener(this);
            setLastPointName();
        }
    }

    /**
     * Registering here and unregistering in onStop limits event delivery to the started lifecycle;
     * sticky LogFileStatus, BluetoothState and RecordStatus events are replayed at each
     * registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_static, container, false);

        mStatefulLayout = view.findViewById(R.id.static_stateful_layout);
        // The fragment itself is the cancel listener; onClick routes the state_cancel_logfile id
        // to cancelStaticSurveying.
        mStatefulLayout.setOnStaticSurveyingCancelListener(this);
        height = view.findViewById(R.id.static_height);
        recordBtn = view.findViewById(R.id.static_recordBtn);
        duration = view.findViewById(R.id.static_duration);
        useTimerSwitcj = view.findViewById(R.id.useTimer);
        hrms = view.findViewById(R.id.hrmsValue);
        zrms = view.findViewById(R.id.vrmsValue);
        hdop = view.findViewById(R.id.hdopValue);
        pdop = view.findViewById(R.id.fix_quality_value);
        age = view.findViewById(R.id.ageValue);
        satUsed = view.findViewById(R.id.satNoValue);
        mainControls = view.findViewById(R.id.controls);
        filenameET = view.findViewById(R.id.static_filename);
        rodeCont = view.findViewById(R.id.static_rode_cont);
        heightCont = view.findViewById(R.id.static_height_cont);
        rodeHeight = view.findViewById(R.id.static_rode_height);
        timerLayout = view.findViewById(R.id.static_timer_layout);

        recordBtn.setOnClickListener(this);
        filenameET.setOnClickListener(this);
        height.addTextChangedListener(new MyTextWatcher(height));
        rodeHeight.addTextChangedListener(new MyTextWatcher(rodeHeight));
        filenameET.setOnFocusChangeListener(this);

        useTimerSwitcj.setOnCheckedChangeListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean) {
                    duration.setVisibility(View.VISIBLE);
                    isChecked = true;
                } else {
                    duration.setVisibility(View.GONE);
                    isChecked = false;
                }
                return null;
            }
        });

        // Device info JSON is read only while the BLE activity reports a connection; otherwise
        // deviceInfoString stays empty and the height field is hidden on non-M20 devices.
        if (((BleProfileServiceReadyActivity) getActivity()).isConnected()) {
            if (App.getDeviceInfo().getDeviceInfo() != null) {
                deviceInfoString = App.getDeviceInfo().getDeviceInfo();

                Log.d("devinfo", "onCreateView: devinfo" + deviceInfoString);
            }
        }

        gson = new Gson();

        if (!App.isM20()) {
            filenameET.setVisibility(View.VISIBLE);
            rodeCont.setVisibility(View.GONE);
            rodeHeight.setVisibility(View.GONE);

            if (!deviceInfoString.isEmpty()) {
                deviceInfoModel = gson.fromJson(deviceInfoString, DeviceInfoModel.class);

                Log.d("gnssoem", "onCreateView: " + deviceInfoModel.getGnss_oem());
                if (deviceInfoModel.getFw() != null) {
                    Log.d("sn", "sn" + deviceInfoModel.getFw());
                    firmware = deviceInfoModel.getFw();
                }

                // firmware older than 1.7.0 has no antenna height input
                versionResult = new Version("1.7.0").isHigherThan(firmware);
                Log.d("versionResult", "onCreateView: " + String.valueOf(versionResult));

                if (versionResult) {
                    Log.d("versionresult", "onCreateView:ver " + versionResult);
                    heightCont.setVisibility(View.GONE);
                } else {
                    heightCont.setVisibility(View.VISIBLE);
                }
            } else {
                heightCont.setVisibility(View.GONE);
            }

        } else if (App.getEngineMode() == Main3Activity.EngineMode.INTERNAL) {
            filenameET.setVisibility(View.GONE);
            timerLayout.setVisibility(View.GONE);

            if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.NONE) {
                showAntennaSelectionDialog();
            } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                heightCont.setVisibility(View.GONE);
                rodeCont.setVisibility(View.GONE);
            } else if (App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                heightCont.setVisibility(View.VISIBLE);
                rodeCont.setVisibility(View.VISIBLE);
            }

        } else {
            filenameET.setVisibility(View.VISIBLE);
            heightCont.setVisibility(View.VISIBLE);
            rodeCont.setVisibility(View.GONE);
        }
        return view;
    }

    private void showAntennaSelectionDialog() {
        AntennaHeightDialogFragment newFragment = new AntennaHeightDialogFragment();
        newFragment.setSelectionListener(this);
        newFragment.show(getChildFragmentManager(), "dialog");
        // Making it non-cancelable forces the user to pick an antenna type, which is then reported
        // to onAntennaTypeSelected.
        newFragment.setCancelable(false);
    }

    private void showInfo(GnssStatus event) {
        DecimalFormat numberFormat = new DecimalFormat("0.00");
        DecimalFormat aniNumberFormat = new DecimalFormat("0.0");
    }

    /**
     * DateFormat.format treats the value as epoch milliseconds; the yyyyMMddHHmm pattern gives a
     * 12-digit name with minute resolution, and record() appends .bin to it.
     */
    private void generateFilename(Long timeStamp) {
        String s = DateFormat.format("yyyyMMddHHmm", timeStamp.longValue()).toString();
        filenameET.setText(s);
        Log.d("staticfilename", "generateFilename: " + s);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.state_cancel_logfile:
                cancelStaticSurveying();
                break;
            // No break follows, so a click on the filename also falls into the next two cases and
            // saves both the antenna height and the rod height to preferences.
            case R.id.static_filename:
                filenameClicked = true;
                Log.d("filenameclicked", "onClick: " + filenameClicked);
            case R.id.static_height:
                PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .edit()
                        .putString("STATIC_ANTENNA_HEIGHT", height.getText().toString())
                        .apply();
            case R.id.static_rode_height:
                PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .edit()
                        .putString("STATIC_RODE_HEIGHT", rodeHeight.getText().toString())
                        .apply();
                break;
            // Recording needs a connection and a non-null status with non-zero quality; a null
            // binStatus leads to no action and no toast.
            case R.id.static_recordBtn:
                Main3Activity.EngineMode engineMode = App.getEngineMode();

                if (App.isM20()) {
                    // On M20 recording goes through startInternalStaticTask, which obtains storage
                    // permission first; if the engine mode is not INTERNAL but the engine is
                    // connected, nothing happens.
                    if (engineMode == Main3Activity.EngineMode.INTERNAL && (((MainActivity4) getActivity()).isInternalEngineConnected())) {

                        if (binStatus != null && binStatus.getQuality() != 0)
                            startInternalStaticTask();

                        else if (engineMode == Main3Activity.EngineMode.INTERNAL && (((MainActivity4) getActivity()).isInternalEngineConnected()) && (binStatus != null && binStatus.getQuality() == 0)) {
                            Toast.makeText(getContext(), "There is no data to record", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!((MainActivity4) getActivity()).isInternalEngineConnected()) {
                        Toast.makeText(getContext(), "Device not connected", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Non-M20 devices need the BLE profile connection and call record() directly.
                    if (((BleProfileServiceReadyActivity) getActivity()).isConnected()) {
                        if (binStatus != null && binStatus.getQuality() != 0) {
                            record();
                        } else if (binStatus != null && binStatus.getQuality() == 0) {
                            Toast.makeText(getContext(), "There is no data to record", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Device not connected", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void cancelStaticSurveying() {
        // Does nothing if no BoardCommander instance exists.
        if (BoardCommander.getInstance() != null)
            BoardCommander.getInstance().stopLogFile();
    }

    private void record() {

        Timber.v("record()");
        // Input errors are shown as toasts and stop the command from being sent.
        if (!checkInputData()) return;

        long time = 0;
        // Integer.parseInt throws NumberFormatException on non-numeric duration text, and an empty
        // field leaves time at 0.
        if (!duration.getText().toString().isEmpty()) time = Integer.parseInt(duration.getText().toString());
        if (App.isM20()) {
            if (((MainActivity4) getActivity()).isInternalEngineConnected() && App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
                // Example: altitude 10.0 gives 10.0 - 0.198 - 0.028 = 9.774.
                realHeight = (float) ((binStatus.getAltitude() - CONTROLLER_HEIGHT) - ANTENNA_PHASE_HEIGHT);
            } else if (((MainActivity4) getActivity()).isInternalEngineConnected() && App.getAntennaType() == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
                if (rodeHeight.getText().toString().isEmpty() || height.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "height error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: altitude 10.0, rod 2.000 and antenna 2.000 give 6.0; non-numeric text
                // makes parseFloat throw.
                realHeight = (float) (binStatus.getAltitude() - Float.parseFloat(rodeHeight.getText().toString()) - Float.parseFloat(height.getText().toString()));
            }
        } else {
            // Non-M20 sends the typed height only when the field is visible and non-empty,
            // otherwise 0; firmware older than 1.7.0 hides the field, so 0 is sent.
            if (!height.getText().toString().isEmpty() && height.getVisibility() == View.VISIBLE) {
                realHeight = Float.parseFloat(height.getText().toString());
            } else {
                realHeight = 0.000f;
            }
        }

        // duration is entered in minutes, the board expects seconds
        if (useTimerSwitcj.isChecked()) {
            BoardCommander.getInstance().startLogFile(1.0f, (int) (time * 60), realHeight, filenameET.getText().toString() + ".bin");
        } else {
            BoardCommander.getInstance().startLogFile(1.0f, 0, realHeight, filenameET.getText().toString() + ".bin");
        }

        Timber.v(" sending logfile command to bluetooth");
    }

    private boolean checkInputData() {

        // The duration is required only while the timer switch is on.
        if (useTimerSwitcj.isChecked() && duration.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "duration error", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A null GnssStatus, before any has arrived, passes this check; only a received status
        // with quality 0 blocks recording.
        if (mGnssStatus != null && mGnssStatus.getQuality() == 0) {
            Toast.makeText(getActivity(), "please wait for GPS fix", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Recurses into nested groups so that every descendant view gets the same enabled flag, not
     * just direct children.
     */
    private static void disableViews(ViewGroup layout, boolean enable) {
        layout.setEnabled(enable);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableViews((ViewGroup) child, enable);
            } else {
                child.setEnabled(enable);
            }
        }
    }

    private void setLastPointName() {
        // Returns with no lookup while no rate spinner is set; otherwise the last point name is
        // looked up and only logged.
        if (rate == null) return;

        final String selectedRate = (String) rate.getSelectedItem();
        String lastName = DbHelper.getLastPointByCode(getActivity(),
                PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("dws", null),
                selectedRate);
        Log.d(MainActivity.TAG, "lastName = " + lastName);
    }

    private String getSelectedRate() {
        return rate.getSelectedItem().toString();
    }

    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Each height edit is saved immediately, so onResume restores the latest typed value.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.static_height:
                    PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .edit()
                            .putString("STATIC_ANTENNA_HEIGHT", height.getText().toString())
                            .apply();
                    break;
                case R.id.static_filename:
                    if (filenameClicked && filenameET.hasFocus()) {
                        filename = filenameET.getText().toString();
                    }
                    break;
                case R.id.static_rode_height:
                    PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .edit()
                            .putString("STATIC_RODE_HEIGHT", rodeHeight.getText().toString())
                            .apply();
                    break;
            }
        }
    }

    /**
     * EasyPermissions calls this method again after the RC_STORAGE_PERM request is granted, so
     * recording starts without a second button press.
     */
    @AfterPermissionGranted(RC_STORAGE_PERM)
    private void startInternalStaticTask() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            record();
        } else {
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, RC_STORAGE_PERM, perms).build());
        }
    }

    private void showSDCardErrorDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("No SD Card")
                .setMessage("NO SD Card Present in System, please check!")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the saved switch state, because the view may be recreated while the field
        // keeps its value.
        if (isChecked) {
            useTimerSwitcj.setChecked(true);
            duration.setVisibility(View.VISIBLE);
        } else {
            useTimerSwitcj.setChecked(false);
            duration.setVisibility(View.GONE);
        }

        // Both heights fall back to 2.000 when nothing has been saved yet.
        height.setText(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("STATIC_ANTENNA_HEIGHT", "2.000"));
        rodeHeight.setText(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("STATIC_RODE_HEIGHT", "2.000"));
    }

    @Override
    public void onAntennaTypeSelected(AntennaHeightDialogFragment.ANTENNA_TYPE antennaType) {
        if (antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_INTERNAL) {
            heightCont.setVisibility(View.GONE);
            height.setVisibility(View.GONE);
            rodeCont.setVisibility(View.GONE);
        }

        if (antennaType == AntennaHeightDialogFragment.ANTENNA_TYPE.ANTENNA_EXTERNAL) {
            heightCont.setVisibility(View.VISIBLE);
            height.setVisibility(View.VISIBLE);
            rodeCont.setVisibility(View.VISIBLE);
        }

        // Saved through App so that later App.getAntennaType checks in onCreateView and the
        // UbloxSerialStatus handler apply the same choice.
        App.setAntennaType(antennaType);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus gained or lost both count, so any interaction with the filename field stops
        // automatic naming for the rest of this fragment instance.
        filenameClicked = true;
    }

}
