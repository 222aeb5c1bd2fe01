/*
 * Collects a radio base station position and power level in a dialog, then hands them to a
 * BaseRadioListener. The position is typed as latitude, longitude and height when the datum switch
 * is on, or as UTM E and N that DbHelper converts when it is off. A text watcher enables the next
 * button once the current mode's fields are filled. The next button swaps in the power section,
 * whose buttons dismiss the dialog and report link code 1, 2 or 3. While started, the fragment
 * listens on the EventBus and, with averaging checked, copies incoming GisPoints into the fields.
 */
package com.solmevio.hctracker.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sybetia.switcher.SwitcherX;
import com.github.nikartm.button.FitButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solmevio.hctracker.GisPoint;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.utils.GisPointAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as its own listener for clicks, text changes, the averaging checkbox and point selection,
 * so every callback below shares the view fields bound in onCreateView.
 */
public class RadioBaseDialogFragment extends DialogFragment implements
        DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener, View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener, RadioPointDialog.OnItemClickListener {
    private OnFragmentInteractionListener mListener;
    View coordiantesSection;
    View powerSection;
    TextInputEditText nameEditText;
    TextInputEditText phiEditText;
    TextInputEditText lamdaEditText;
    TextInputEditText heightEditText;
    TextInputEditText eEditText;
    TextInputEditText nEditText;
    TextInputEditText hUtmEditText;
    TextInputEditText antennaHeight;
    Spinner logfileRateSpinner;
    AppCompatButton startRadio;
    AppCompatButton cancelBtn;
    AppCompatButton nextBtn;
    FitButton lowPower;
    FitButton mediumPower;
    FitButton highPower;
    CheckBox logfileCheckBox;
    CheckBox useAveragingCheckBox;
    private ViewFlipper viewFlipper;
    private SwitcherX datumeSwitch;
    /**
     * Last GisPoint received on the event bus; getGisPoint reuses and mutates this same object
     * when a base point is saved.
     */
    GisPoint lastPoint=null;

    /**
     * Creates the dialog with an empty arguments bundle; the power buttons do nothing until
     * setSelectionListener supplies a listener.
     */
    public static RadioBaseDialogFragment newInstance(String param1, String param2) {
        RadioBaseDialogFragment radioDialog = new RadioBaseDialogFragment();
        Bundle args = new Bundle();
        radioDialog.setArguments(args);
        return radioDialog;
    }
    /**
     * Receives the position, ellipsoid height h, antenna height hig, the link code (1 low, 2
     * medium, 3 high power, as passed by onClick), the logging flag and the log rate, which is 0
     * when the spinner shows its placeholder.
     */
    public interface BaseRadioListener {
        void onBaseRadioStart(double phi,double lamdba,double h,double hig,int link,boolean logging,float rate);
    }
    BaseRadioListener listener;
    public void setSelectionListener(BaseRadioListener listener ){
        this.listener = listener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Window.requestFeature has to run before content is added to the window, so the title bar
        // is dropped right after the dialog is built.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_base_fragment_dialog, container, false);
// to make your dialog background transparent

        if(getDialog() != null && getDialog().getWindow() != null ) {
            // A full-screen size with a transparent background lets the layout draw its own card;
            // onStart later resets the height to WRAP_CONTENT.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        coordiantesSection=view.findViewById(R.id.base_coordinates_section);
        powerSection=view.findViewById(R.id.base_power_selection_section);
        datumeSwitch=view.findViewById(R.id.datum_switch);

        //animate views
        viewFlipper = view.findViewById(R.id.view_flipper);
        viewFlipper.setFlipInterval(500);
        startRadio=view.findViewById(R.id.start_base_station_radio);
        cancelBtn=view.findViewById(R.id.radio_cancel);
        nextBtn=view.findViewById(R.id.base_nex_setting_btn);
        startRadio.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        phiEditText=view.findViewById(R.id.station_phi);
        lamdaEditText=view.findViewById(R.id.station_lambda);
        heightEditText=view.findViewById(R.id.station_h_wgs84);
        antennaHeight=view.findViewById(R.id.station_hi);
        nameEditText=view.findViewById(R.id.base_name);
        phiEditText.addTextChangedListener(this);
        lamdaEditText.addTextChangedListener(this);
        heightEditText.addTextChangedListener(this);
        antennaHeight.addTextChangedListener(this);

        eEditText=view.findViewById(R.id.station_e);
        nEditText=view.findViewById(R.id.station_n);
        useAveragingCheckBox=(CheckBox) view.findViewById(R.id.use_averaging);
        logfileCheckBox=(CheckBox)view.findViewById(R.id.log_file_in_base_mode);
        lowPower=(FitButton)view. findViewById(R.id.power_low);

        mediumPower=(FitButton)view. findViewById(R.id.power_medium);
        highPower=(FitButton)view. findViewById(R.id.power_high);
        lowPower.setOnClickListener(this);
        mediumPower.setOnClickListener(this);
        highPower.setOnClickListener(this);
        // The hints show the projection zone of the default database, the same zone that getPhi
        // and getlambda pass to the UTM conversion.
        String proj=DbHelper.getUtmProjectionZone(getContext(),DbHelper.getDefaultDatabase(getContext()));
        eEditText.setHint("E ("+proj+")");
        nEditText.setHint("N ("+proj+")");
        useAveragingCheckBox.setOnCheckedChangeListener( this);
        // This listener only toggles the rate spinner; logfileRateSpinner is assigned a few lines
        // below, which works because the callback fires only on later user input.
        logfileCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    logfileRateSpinner.setVisibility(View.VISIBLE);
                }
                else{
                    logfileRateSpinner.setVisibility(View.GONE);
                }
            }
        });
        logfileRateSpinner=(Spinner) view.findViewById(R.id.base_rate_spinner);

        // Spinner items come from the rate_array_tersus resource; getSelectedRate maps its "Rate"
        // placeholder to "0".
        ArrayAdapter<CharSequence> adapter
                = ArrayAdapter.createFromResource(getActivity(),
                R.array.rate_array_tersus, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        logfileRateSpinner.setAdapter(adapter);

        // onTextChanged ignores its arguments, so calling it with nulls re-checks the next button
        // for the mode just chosen before the flipper shows the other coordinate form. The lambda
        // returns null because the switch's callback expects a return value.
        datumeSwitch.setOnCheckedChangeListener( c-> {
            if (c) {
                //next
                onTextChanged(null,0,0,0);
                nextView();
            } else {
                //previous
                onTextChanged(null,0,0,0);
                previousView();
            }
            return null;
        });

        //selecte code
        AppCompatImageButton selectCode=(AppCompatImageButton)view.findViewById(R.id.selectCode);
        selectCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked point comes back through onItemClick; findActivity unwraps the
                // context to reach the hosting activity's fragment manager.
                RadioPointDialog dialog = RadioPointDialog.newInstance("Select Radio Base point name", null,0 );
                dialog.setListener(RadioBaseDialogFragment.this);
                dialog.show(RadioBaseDialogFragment.findActivity(RadioBaseDialogFragment.this.getContext()).getSupportFragmentManager(), dialog.getTag());
            }
        });
        return view;
    }
    /**
     * Walks the ContextWrapper chain recursively until it reaches a FragmentActivity. It throws
     * IllegalArgumentException for null and IllegalStateException when a wrapper has no base
     * context. A context that is neither an activity nor a ContextWrapper fails the cast with
     * ClassCastException, and the cast to T is unchecked.
     */
    public static<T extends FragmentActivity> T findActivity(Context context)
    {
        if (context == null)
        {
            throw new IllegalArgumentException("Context cannot be null");
        }
        else if (context instanceof FragmentActivity)
        {
            return (T) context;
        }
        // Check if this context was given another context as
        // its base to wrap
        Context baseContext = ((ContextWrapper) context).getBaseContext();
        if (baseContext == null)
        {
            throw new IllegalStateException("Activity was not found as base context of view!");
        }
        return findActivity(baseContext);
    }
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
    @Override
    public void onCancel(DialogInterface dialog) {

    }
    /**
     * Ignores its arguments and re-checks the fields of the active mode. With the datum switch on,
     * latitude, longitude, height and antenna height must all be non-empty; with it off, only E
     * and N are checked. Example: switch off, E "500000" and N empty gives a disabled grey button.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if(datumeSwitch.isChecked()){
            if(phiEditText.getText().toString().isEmpty()||
                    lamdaEditText.getText().toString().isEmpty()||heightEditText.getText().toString().isEmpty()||antennaHeight.getText().toString().isEmpty()){
                Timber.v("disabled");
                nextBtn.setEnabled(false);
                nextBtn.setSupportBackgroundTintList(ContextCompat.getColorStateList(getActivity(),R.color.grey_10));
            }else{
                nextBtn.setEnabled(true);
                nextBtn.setSupportBackgroundTintList(ContextCompat.getColorStateList(getActivity(),R.color.blue_800));
                Timber.v("enabled");

            }
        }else{
            // check E and N
            if(eEditText.getText().toString().isEmpty()||nEditText.getText().toString().isEmpty()){
                Timber.v("disabled");
                nextBtn.setEnabled(false);
                 nextBtn.setSupportBackgroundTintList(ContextCompat.getColorStateList(getActivity(),R.color.grey_10));
            }else{
                nextBtn.setEnabled(true);
                nextBtn.setBackgroundColor(Color.BLUE);
                Timber.v("enabled");
                nextBtn.setSupportBackgroundTintList(ContextCompat.getColorStateList(getActivity(),R.color.blue_800));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Only the averaging checkbox uses this callback; unchecking it clears latitude, longitude and
     * height, while name and antenna height are left as they are.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(!isChecked){
            phiEditText.setText("");
            lamdaEditText.setText("");
            heightEditText.setText("");
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onItemClick(GisPoint position, List<GisPoint> list) {
        // Unchecking averaging first may clear the fields through onCheckedChanged, and it keeps
        // later bus events from overwriting them, so the picked point's values set below are the
        // ones that remain.
        useAveragingCheckBox.setChecked(false);
        phiEditText.setText(position.getY()+"");
        lamdaEditText.setText(position.getX()+"");
        heightEditText.setText(position.getAltitude()+"");
        nameEditText.setText(position.getName());
    }

    /**
     * Hides the coordinate form and the next button; no method in this class makes them visible
     * again, so the power choice ends this dialog's input.
     */
    private void showPowerSection(){
        coordiantesSection.setVisibility(View.GONE);
        powerSection.setVisibility(View.VISIBLE);
        nextBtn.setVisibility(View.GONE);
    }

    /**
     * With the datum switch on, parses the latitude field. Otherwise it converts the E and N texts
     * with DbHelper.utmToPhiLambda in the default database's zone and returns the result's
     * longitude field. Double.valueOf throws NumberFormatException on empty or non-numeric text.
     */
    private double getPhi(){
        if(datumeSwitch.isChecked()){
           return Double.valueOf( phiEditText.getText().toString());
        }else {
            String proj=DbHelper.getUtmProjectionZone(getContext(),DbHelper.getDefaultDatabase(getContext()));
            return DbHelper.utmToPhiLambda(getContext(),DbHelper.getDefaultDatabase(getContext()),eEditText.getText().toString(),nEditText.getText().toString(),proj).longitude;
        }
    }
    /**
     * Uses the same two modes as getPhi, returning the conversion result's latitude field in UTM
     * mode; the zone lookup runs in both modes.
     */
    private double getlambda(){
        String proj=DbHelper.getUtmProjectionZone(getContext(),DbHelper.getDefaultDatabase(getContext()));
        if(datumeSwitch.isChecked()){
            return Double.valueOf( lamdaEditText.getText().toString());
        }else {
            return DbHelper.utmToPhiLambda(getContext(),DbHelper.getDefaultDatabase(getContext()),eEditText.getText().toString(),nEditText.getText().toString(),proj).latitude;
        }
    }

    @Override
    public void onClick(View view) {

        // The rate is parsed before the switch, so this runs for every button, cancel included,
        // and a spinner item that is neither the placeholder nor numeric makes Float.valueOf
        // throw. Example: item "10" gives 10.0f, while the placeholder "Rate" becomes "0" and then
        // 0.0f.
        boolean logging=logfileCheckBox.isChecked();
        float logRate=0.0f;
        if(!getSelectedRate().contains("Rate")) {
            logRate = Float.valueOf(getSelectedRate());
        }

        switch (view.getId()) {
            case R.id.start_base_station_radio:
                break;
            case R.id.radio_cancel:
                dismiss();
                break;
            case R.id.base_nex_setting_btn:
                //show next view
                showPowerSection();
                break;
            case R.id.power_low:
                // Low power sends link code 1 and, unlike medium and high, stores no base point.
                // The dialog is dismissed before the listener runs, and the position getters read
                // the field views after that. Double.valueOf on the height or antenna text throws
                // if either is empty, which the UTM mode's next-button check does not rule out.
                if( this.listener!=null) {
                    dismiss();
                    listener.onBaseRadioStart(getPhi(),getlambda(),Double.valueOf(heightEditText.getText().toString()),Double.valueOf(antennaHeight.getText().toString()),1,logging,logRate);
                    }
                break;
            case R.id.power_high:
                if(this.listener!=null) {
                    dismiss();
                    // A failed save is only printed, so the radio still starts with the entered
                    // position.
                    try {
                        DbHelper.AddNewBasePoint(getContext(),DbHelper.getDefaultDatabase(getContext()), GisPointAdapter.GisPointToPoint(getGisPoint()),getStatDescription(),"Base");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listener.onBaseRadioStart(getPhi(),getlambda(),Double.valueOf(heightEditText.getText().toString()),Double.valueOf(antennaHeight.getText().toString()),3,logging,logRate);
                }
                break;
            case R.id.power_medium:
                if(this.listener!=null) {
                    dismiss();
                    try {
                        DbHelper.AddNewBasePoint(getContext(),DbHelper.getDefaultDatabase(getContext()), GisPointAdapter.GisPointToPoint(getGisPoint()),getStatDescription(),"Base");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listener.onBaseRadioStart(getPhi(),getlambda(),Double.valueOf(heightEditText.getText().toString()),Double.valueOf(antennaHeight.getText().toString()),2,logging,logRate);

                }
                break;
            // Only the six views given this click listener in onCreateView reach the switch; any
            // other id throws IllegalStateException.
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /** Animate Views operations **/
    public void previousView() {
        viewFlipper.setInAnimation(getActivity(), R.anim.slide_in_right);
        viewFlipper.setOutAnimation(getActivity(), R.anim.slide_out_left);
        viewFlipper.showPrevious();
    }

    public void nextView() {
        viewFlipper.setInAnimation(getActivity(), android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(getActivity(), android.R.anim.slide_out_right);
        viewFlipper.showNext();
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Overrides the MATCH_PARENT height set in onCreateView so the dialog wraps its
            // content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Registering here pairs with unregistering in onStop, so bus events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the fields can be set directly. Every event is
     * kept in lastPoint, but the fields change only while averaging is checked.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GisPoint event) {
        lastPoint=event;
        // Locale.US symbols force a dot as the decimal separator, which Double.valueOf can parse
        // back later. Example: latitude 45.123456789 becomes "45.12345679" and altitude 123.4567
        // becomes "123.457"; because of the # pattern, 0.5 prints as ".50000000".
        DecimalFormat df = new DecimalFormat("#.00000000", DecimalFormatSymbols.getInstance(Locale.US));
        DecimalFormat df1 = new DecimalFormat("#.000", DecimalFormatSymbols.getInstance(Locale.US));

        if(useAveragingCheckBox.isChecked()) {
            phiEditText.setText(df.format(Double.valueOf(event.getY())));
            lamdaEditText.setText(df.format(Double.valueOf(event.getX())));
            heightEditText.setText(df1.format(Double.valueOf(event.getAltitude())));
        }


    }

    /**
     * The returned object is lastPoint itself, changed in place. Any field not set here keeps the
     * value from the last bus event; before any event it is a new point dated now, with empty
     * accuracy fields.
     */
    private GisPoint getGisPoint(){
        if (lastPoint == null)
            lastPoint = new GisPoint("" + System.currentTimeMillis(), "", "", "", "", "", "", "", "");
        GisPoint point=lastPoint;
        // The averaging branch and the datum-on branch read the same three fields; only the
        // switch-off case converts E and N through getPhi and getlambda.
        if(useAveragingCheckBox.isChecked()){
            lastPoint.setY(Double.valueOf(phiEditText.getText().toString()));
            lastPoint.setX( Double.valueOf(lamdaEditText.getText().toString()));
            lastPoint.setAltitude( heightEditText.getText().toString());
        }else{
            if(datumeSwitch.isChecked()){
                lastPoint.setY(Double.valueOf(phiEditText.getText().toString()));
                lastPoint.setX( Double.valueOf( lamdaEditText.getText().toString()));
                lastPoint.setAltitude( heightEditText.getText().toString());

            }else{
                lastPoint.setY( getPhi()+"");
                lastPoint.setX( getlambda()+"");
                lastPoint.setAltitude( heightEditText.getText().toString());
            }
        }

        // point and lastPoint are the same object, so the name and antenna height land on
        // lastPoint too.
        point.setName(nameEditText.getText().toString());
        point.setAntenna_heigth(antennaHeight.getText().toString());
        return point;
    }
    // read content of rate spinner
    private String getSelectedRate() {
        // The placeholder item "Rate" is reported as "0" so that onClick can parse it as a rate of
        // zero.
        String text=logfileRateSpinner.getSelectedItem().toString();
        if(text.equals("Rate")) return "0";
        else return text;
    }

    /**
     * Builds the description saved with the base point by AddNewBasePoint: "Base Avg point" when
     * averaging is checked, "Base point" otherwise.
     */
    private String getStatDescription(){
        StringBuilder builder=new StringBuilder();
        if(useAveragingCheckBox.isChecked()){
            builder.append("Base Avg point");
        }else{
            builder.append("Base point");
        }
        return builder.toString();
    }

}
