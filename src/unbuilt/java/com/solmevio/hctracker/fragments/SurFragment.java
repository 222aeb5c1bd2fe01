/*
 * Survey screen that shows live receiver quality values and hosts a data-collection mode fragment
 * in a child container. onCreateView builds the mode fragments, shows the RTK one, and wires a
 * toggle bar that swaps the child fragment through the child fragment manager. While the fragment
 * is started it is registered on the EventBus. HiroBinStatus events fill the quality text views
 * through showInfo, and a Bluetooth state event with value 3 resets them to placeholders through
 * resetData. onResume writes the default database name into the project name view.
 */
package com.solmevio.hctracker.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.Fade;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionSet;

import com.basel.DualButton.DualButton;
import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.ppk.PPKFragment;
import com.solmevio.hctracker.fragments.newFrag.AutoCollectFragment;
import com.solmevio.hctracker.fragments.newFrag.RtkFragment;
import com.solmevio.hctracker.fragments.newFrag.StajeOutFragment;
import com.solmevio.hctracker.fragments.newFrag.StaticFragment;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.terminal.HiroGnssStatus;
import com.savvyapps.togglebuttonlayout.Toggle;
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus;

import org.da_cha.android.bluegnss.GnssStatus;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CountryCurrencyPickerListener so that showCodeDialog can pass this fragment to
 * CodeDialogFragment.newInstance.
 */
public class SurFragment extends BaseFragment implements CountryCurrencyPickerListener{
    TextView hrms;
    TextView zrms;
    TextView hdop;
    TextView satUsed;
    TextView age;
    TextView mode;
    TextView storedPoints;
    Button recordBtn;
    DualButton dualButton;
    private ImageButton codeButton;
    Fragment fragment = null;
    View testView;
    AutoCollectFragment autoCollectFragment;
    EditText point;
    EditText duration;
    TextView projectName;
    View sectionMain;
    View sectionWarning;
    private static final long FADE_DEFAULT_TIME = 300L;
    private static final long MOVE_DEFAULT_TIME = 1000L;
    ToggleButtonLayout tLayout;
    StajeOutFragment trackFragment;
    NtripDialogFragment dialogFragment;
    RtkFragment rtkFragment;
    PPKFragment ppkFragment;
    StaticFragment staticFragment;
    FragmentManager manager;
    FragmentTransaction transaction;
    AppCompatButton makeProjectBtn;
    LinearLayout mainControls;
    GnssStatus mGnssStatus = null;
    /**
     * Locale.US symbols force a dot as the decimal separator on every device locale. df gives
     * three decimals for the RMS values and df1 gives one decimal for HDOP.
     */
    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    DecimalFormat df = new DecimalFormat("0.000", symbols);
    DecimalFormat df1 = new DecimalFormat("0.0", symbols);


    public static SurFragment newInstance(String param1, String param2) {
        SurFragment fragment = new SurFragment();
        Bundle args = new Bundle();
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sur, container, false);
        // The mode fragments are created once per view creation and reused, so switching back to a
        // mode shows the same instance again.
        rtkFragment = new RtkFragment();
        staticFragment = new StaticFragment();
        trackFragment = new StajeOutFragment();
        dialogFragment = new NtripDialogFragment();
        ppkFragment = new PPKFragment();
        autoCollectFragment =  new AutoCollectFragment();
        // fragment holds the mode currently shown and starts as RTK, matching the toggle that is
        // set checked just below.
        fragment = rtkFragment;

        tLayout = view.findViewById(R.id.toggleButtonLayoutText);
        tLayout.setToggled(R.id.toggle_rtk,true);
        // The child manager is used, so the mode fragment is added as a child of this fragment
        // rather than to the activity.
        manager = getChildFragmentManager();
        transaction= manager.beginTransaction();
        transaction.replace(R.id.output,fragment);
        transaction.commit();

        hrms = view.findViewById(R.id.hrmsValue);
        zrms = view.findViewById(R.id.vrmsValue);
        hdop = view.findViewById(R.id.hdopValue);
        mode = view.findViewById(R.id.fix_quality_value);
        age = view.findViewById(R.id.ageValue);
        satUsed = view.findViewById(R.id.satNoValue);

        tLayout = view.findViewById(R.id.toggleButtonLayoutText);
        tLayout.setToggled(R.id.toggle_rtk,true);
        tLayout.setOnToggledListener(new Function2<Toggle, Boolean, Unit>() {
            @Override
            public Unit invoke(Toggle toggle, Boolean aBoolean) {
                return null;
            }
        });
        testView = view.findViewById(R.id.section_sur_main);
        tLayout.setOnToggledListener(new Function2<Toggle, Boolean, Unit>() {
            @Override
            public Unit invoke(Toggle toggle, Boolean aBoolean){
                // The toggle id picks the mode fragment; an id outside these four cases leaves
                // fragment unchanged, so the current mode is replaced with itself.
                switch (toggle.getId()){
                    case R.id.toggle_static:
                        fragment = staticFragment;
                        break;
                    case R.id.toggle_ppk:
                        fragment = ppkFragment;
                        break;
                    case R.id.toggle_track:
                        fragment = autoCollectFragment;
                        break;
                    case R.id.toggle_rtk:
                        fragment = rtkFragment;
                        break;
                }
                // Each switch needs a new transaction, because a transaction can only be committed
                // once; the fade transit animates the swap inside the output container.
                manager = getChildFragmentManager();
                transaction = manager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.replace(R.id.output,fragment);
                transaction.commit();
                return null;

            }
        });


        projectName = view.findViewById(R.id.project_name);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume, so the name follows the default database whenever the
        // fragment comes back to the foreground.
        projectName.setText(DbHelper.getDefaultDatabase(getActivity()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop ties the subscriptions to the started
        // state, so no event updates the views after onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Because the subscription is sticky, the last posted BluetoothState is delivered as soon as
     * registration happens in onStart. The views are therefore reset if the latest state is 3,
     * even when it was posted while the fragment was stopped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.BluetoothState state) {
        if (state.getState() == 3) {
            resetData();
        }
    }

    /**
     * The placeholder stays until the next HiroBinStatus arrives and showInfo overwrites it.
     */
    private void resetData(){
        hrms.setText("--");
        zrms.setText("--");
        hdop.setText("--");
        age.setText("--");
        mode.setText("--");
        satUsed.setText("--");
    }
    private void showCodeDialog(){
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The dialog is built with this fragment as its argument and is shown on the activity's
        // fragment manager under the tag fragment_alert.
        CodeDialogFragment codeDialog = CodeDialogFragment.newInstance(this);
        codeDialog.show(fm, "fragment_alert");

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GnssStatus status){
        mGnssStatus = status;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HiroGnssStatus status){

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HiroBinStatus status){
        showInfo(status);
    }
    /**
     * Recurses into nested ViewGroups so every descendant, not only the direct children, gets the
     * same enabled flag; each group along the way is set too.
     */
    private static void disableViews(ViewGroup layout, boolean enabled) {
        layout.setEnabled(enabled);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableViews((ViewGroup)child, enabled);
            } else {
                child.setEnabled(enabled);
            }
        }
    }
    @Override
    public void onItemAdded(Country country) {

    }

    @Override
    public void onItemRemoved(Country country) {

    }

    @Override
    public void onSelectCountry(Country country) {

    }
    private void showInfo(HiroBinStatus status){
        // Quality codes 0 to 8 each map to a label; any other code leaves the previous text in
        // mode.
        if(status.getQuality() == 0)
            mode.setText("Invalid");
        else if(status.getQuality() == 1)
            mode.setText("SPS");
        else if(status.getQuality() == 2)
            mode.setText("DGPS");
        else if(status.getQuality() == 3)
            mode.setText("PPS");
        else if(status.getQuality() == 4)
            mode.setText("FIX");
        else if(status.getQuality() == 5)
            mode.setText("FLOAT");
        else if(status.getQuality() == 6)
            mode.setText("ESTIMATED");
        else if(status.getQuality() == 7)
            mode.setText("MANUAL");
        else if(status.getQuality() == 8)
            mode.setText("SIMULATION");

        // Example: an HDOP of 1.234 shows as 1.2, and an HRMS of 0.01234 shows as 0.012.
        hdop.setText(df1.format(status.getHdop()));
        hrms.setText(df.format(status.getHRMS()));
        // An HRMS above 0.1, or exactly 0.0, is drawn in red. For example, 0.08 is black, while
        // 0.15 and 0.0 are red.
        if(status.getHRMS() > 0.1 ||  status.getHRMS() == 0.0)
            hrms.setTextColor(Color.RED);
        else
            hrms.setTextColor(Color.BLACK);
        zrms.setText(df.format(status.getVRMS()));
        // The tracked and in-view counts are cast to int and joined as tracked/in-view, for
        // example 12/18.
        satUsed.setText((int)status.getTracked()+"/"+(int)status.getInView());
        // An age of exactly 0 shows a dash. Any other age is truncated toward zero, so 2.7 shows
        // as 2.
        age.setText(status.getAge() == 0 ? "-": ""+(int)status.getAge() );
    }
    private void setLastPointName(){

    }
    private void onStopClicked(){
        // Sends a RecordCommand with false on the default EventBus for its subscribers to handle.
        EventBus.getDefault().post(new Events.RecordCommand(false));
    }
    /**
     * Sets a 300 ms fade as this fragment's exit transition and builds enter timings staged after
     * it.
     */
    private void moveOtherFragment(){
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fade exit = new Fade();
        exit.setDuration(FADE_DEFAULT_TIME);
        setExitTransition(exit);

        TransitionSet enterTransitionSet = new TransitionSet();
        enterTransitionSet.addTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.move));
        enterTransitionSet.setDuration(MOVE_DEFAULT_TIME);
        // The move waits the length of the exit fade, starting at 300 ms and running for 1000 ms.
        enterTransitionSet.setStartDelay(FADE_DEFAULT_TIME);

        Fade enterFade = new Fade();
        // This fade starts at 1000 + 300 = 1300 ms, after both the exit fade and the move, and
        // lasts 300 ms.
        enterFade.setStartDelay(MOVE_DEFAULT_TIME + FADE_DEFAULT_TIME);
        enterFade.setDuration(FADE_DEFAULT_TIME);

        // Shared-element transitions need Lollipop or later, so older versions add no shared
        // element.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            transaction.addSharedElement(dualButton, dualButton.getTransitionName());
        }


        // commitAllowingStateLoss lets the commit proceed even after the activity has saved its
        // state; the transaction is then not part of the saved state.
        transaction.commitAllowingStateLoss();
    }


}
