/*
 * Runs a map-based stakeout screen that guides the user to a target point picked from a
 * stored-point dialog or typed as easting and northing. Position fixes arrive as HiroBinStatus
 * events on the main thread; each one moves an arrow marker and updates the receiver-quality
 * panel. While stake_status is active, each fix also redraws a line to the flag, refits and
 * optionally rotates the camera, and computes easting/northing offsets to the target. Those
 * offsets drive a level bubble, a repeating beep from a worker thread and a one-shot success
 * sound. Event subscription starts only in onMapReady, so the handlers can rely on mMap being set.
 */
package com.solmevio.hctracker.activities;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.maps.android.SphericalUtil;
import com.solmevio.hctracker.GisPoint;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.fragments.RadioPointDialog;
import com.solmevio.hctracker.gnssutils.Localization;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.utils.CoordinateConversion;
import com.solmevio.hctracker.view.BubbleView;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus;

import org.da_cha.android.bluegnss.GnssStatus;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The activity is its own listener for clicks, map camera changes, the point dialog, the bubble
 * view and all three coordinate fields, so one afterTextChanged serves the E, N and Z inputs
 * alike.
 */
public class Stakeout3Activity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraChangeListener, RadioPointDialog.OnItemClickListener, BubbleView.InRangeListener, TextWatcher {

    /**
     * The three distance thresholds are in meters, compared with
     * SphericalUtil.computeDistanceBetween: beeping runs from 3 cm to 2 m, and the bubble shows
     * within 25 cm.
     */
    private static final double BEEP_MIN_DISTANCE = 0.03;
    private static final double BEEP_MAX_DISTANCE = 2.0;
    private static final double BUBBLE_SHOW_DISTANCE = 0.25;
    public static final String TAG = "Stakeout3Activity";

    GoogleMap mMap;
    LatLng currentLatLng;
    View local_coord_layout;
    View bubbleContainer;
    BubbleView bubbleView;
    View staticsRootView;

    Button goStakeBtn;
    TextInputEditText stake_E_et, stake_N_et, stake_Z_et;
    LinearLayout stake_E_layout, stake_N_layout;

    LinearLayout firstScene, secondScene;
    Button cancelStakeOut;

    TextView hrms, zrms, hdop, pdop, age, satUsed, mode, hrms_textview;

    CardView staticsCardView;
    FloatingActionButton soundFab, rotateMapFab;
    FloatingActionButton satsFab;
    /**
     * Map rotation toward the target starts on, and the satellite layer starts off, so the map
     * opens as a normal map.
     */
    boolean rortateOn = true, satson = false;
    boolean soundOn = true;
    TextView delta_e, delta_n;
    /**
     * Latches entry into the 2.5 cm success square, so the success sound plays once per entry, not
     * on every fix.
     */
    boolean inRange = false;
    /**
     * Latches entry into the beep band, so startBeeping runs only on the fix that crosses into it.
     */
    boolean inBeepRange = false;


    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
    /**
     * df uses the default locale's symbols, while df1 pins US symbols so its one-decimal output
     * always uses a dot.
     */
    DecimalFormat df = new DecimalFormat("#0.000");
    DecimalFormat df1 = new DecimalFormat("0.0", symbols);
    Context context;
    Marker userMarker, flagMarker, gnssMarker;
    Polyline headingLine;
    Circle circle;
    /**
     * Created with the activity on the system stream at volume 100, the top of ToneGenerator's 0
     * to 100 range, and reused for every beep.
     */
    ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);
    LatLng flagLatLng;
    /**
     * Gates the per-fix statistics, line drawing, camera fitting, rotation and circle resizing;
     * only startStakingOut and stopStakingOut change it.
     */
    STAKE_STATUS stake_status = STAKE_STATUS.STAKE_IDLE;
    /**
     * Null until a point is chosen or typed; getY is used as latitude and getX as longitude, and
     * startStakeout stores the UTM easting and northing on it as strings.
     */
    GisPoint stakingPosition;
    /**
     * Holds the last fix so the next one can compute a heading; it stays null until the first
     * HiroBinStatus arrives.
     */
    LatLng previousLocation = null;
    /**
     * Milliseconds the beep thread sleeps between tones; the main thread writes it on each fix and
     * the worker reads it every loop.
     */
    int beepInterval = 1000;
    Thread beepThread = null;
    boolean shouldBeep = false;
    /**
     * Read once in onCreate from the default database; typed coordinates are only processed when
     * it contains "UTM".
     */
    String zone;


    public enum STAKE_STATUS {
        STAKE_IDLE, STAKE_ACTIVE
    }

    /**
     * BubbleView calls this when its in-range state changes, turning the statistics header green
     * inside that range and blue outside it.
     */
    @Override
    public void fallInRange(boolean inrange) {
        if (inrange) {
            staticsRootView.setBackgroundColor(getColor(R.color.green_700));
        } else {
            staticsRootView.setBackgroundColor(getColor(R.color.myblue));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GnssStatus gnssStatus) {
        showGnssStatus(gnssStatus);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HiroBinStatus gpsStatus) {

        LatLng center = new LatLng(gpsStatus.getLatitude(), gpsStatus.getLongitude());
        // The heading is taken from the new fix back toward the previous one, e.g. walking due
        // north gives about 180 degrees, before updateUserMarker applies its rotation offset; the
        // first fix uses 0.
        if (previousLocation != null)
            updateUserMarker( center,(float)   SphericalUtil.computeHeading(center, previousLocation));
        else updateUserMarker( center,0);
        // Stored after use, so the next fix measures its heading against this one.
        previousLocation = center;

        if (stake_status == STAKE_STATUS.STAKE_ACTIVE ) {
            updatePolyLine(center);
            animateToBound();
            if (rortateOn)
                updateMapBearing(center);
        }
        // showStatics returns early when idle, but showInfo refreshes the quality panel on every
        // fix.
        showStatics(gpsStatus.getLatitude(), gpsStatus.getLongitude(), gpsStatus.getHRMS());
        showInfo(gpsStatus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stakeout4);
        context = this;

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Map setup and EventBus registration both wait for onMapReady, so no fix is handled
        // before mMap exists.
        mapFragment.getMapAsync(this);

        firstScene = findViewById(R.id.motion_layout);
        secondScene = findViewById(R.id.motion_layout2);

        goStakeBtn = findViewById(R.id.go_stakeout);
        goStakeBtn.setOnClickListener(this);
        cancelStakeOut = findViewById(R.id.cancel_stakeout);
        cancelStakeOut.setOnClickListener(this);

        stake_E_et = findViewById(R.id.stake_E_et);
        stake_N_et = findViewById(R.id.stake_N_et);
        stake_Z_et = findViewById(R.id.stake_Z);

        stake_E_layout = findViewById(R.id.stake_e_layout);
        stake_N_layout = findViewById(R.id.stake_n_layout);

        delta_e = findViewById(R.id.delte_e_value);
        delta_n = findViewById(R.id.delte_n_value);
        hrms_textview = findViewById(R.id.stake_out_hrms);

        soundFab = findViewById(R.id.fab_sound);
        rotateMapFab = findViewById(R.id.fab_rotate);


        satsFab = findViewById(R.id.fab_sats);

        local_coord_layout = findViewById(R.id.local_coordinate_show);
        hrms = findViewById(R.id.hrmsValue);
        zrms = findViewById(R.id.vrmsValue);
        hdop = findViewById(R.id.hdopValue);
        pdop = findViewById(R.id.fix_quality_value);
        age = findViewById(R.id.ageValue);
        satUsed = findViewById(R.id.satNoValue);
        mode = findViewById(R.id.fix_quality_value);

        soundFab.setOnClickListener(this);
        rotateMapFab.setOnClickListener(this);
        satsFab.setOnClickListener(this);
        bubbleContainer = findViewById(R.id.bubble_main_container);
        bubbleView = findViewById(R.id.bubble_view);
        bubbleView.setInRangeListner(this);
        staticsRootView = findViewById(R.id.sliding_panel_header);

        Button multi = findViewById(R.id.select_from_db);
        // The three fields share one watcher, and onItemClick detaches it while it fills them in.
        stake_E_et.addTextChangedListener(this);
        stake_N_et.addTextChangedListener(this);
        stake_Z_et.addTextChangedListener(this);

        // Stored once here; showLocalPointCordinates and onItemClick look the zone up again on
        // each call.
        zone = DbHelper.getUtmProjectionZone(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()));
        // The dialog hands its choice back through onItemClick, which sets the target without
        // starting the stakeout.
        multi.setOnClickListener(view -> {
            RadioPointDialog dialog = RadioPointDialog.newInstance("Select Point", null, 0);
            dialog.setListener(Stakeout3Activity.this);
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        });
    }

    @Override
    public void onBackPressed() {
        if (stake_status == STAKE_STATUS.STAKE_ACTIVE)
            showCancelDialog();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the handlers that onMapReady registered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The icon set in each branch shows the state the next tap will switch to. soundOn silences
     * both the beep loop and the success sound.
     */
    private void handleSoundFab() {
        if (soundOn) {
            soundFab.setImageDrawable(getDrawable(R.drawable.ic_volume_up_black_24dp));
            Toast.makeText(this, "Sound OFF", Toast.LENGTH_SHORT).show();
            soundOn = false;
        } else {
            soundFab.setImageDrawable(getDrawable(R.drawable.ic_volume_off_black_24dp));
            Toast.makeText(this, "Sound ON", Toast.LENGTH_SHORT).show();
            soundOn = true;
        }
    }

    /**
     * Toggles the flag that each fix checks before turning the camera bearing toward the target.
     */
    private void handleRotateFab() {
        if (rortateOn) {
            rotateMapFab.setImageDrawable(getDrawable(R.drawable.ic_rotate_left_black_24dp));
            Toast.makeText(this, "Rotate OFF", Toast.LENGTH_SHORT).show();
            rortateOn = false;
        } else {
            rotateMapFab.setImageDrawable(getDrawable(R.drawable.ic_rotate_off));
            Toast.makeText(this, "Rotate ON", Toast.LENGTH_SHORT).show();
            rortateOn = true;
        }
    }

    /**
     * Switches between normal and hybrid map types; it dereferences mMap, so it needs the map to
     * be ready.
     */
    private void handleSatsFab() {
        if (satson) {
            satsFab.setImageDrawable(getDrawable(R.drawable.ic_satellite_on));
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            satson = false;
        } else {
            satsFab.setImageDrawable(getDrawable(R.drawable.ic_satellite_off));
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            satson = true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_rotate:
                handleRotateFab();
                break;

            case R.id.fab_sats:
                handleSatsFab();
                break;
            case R.id.fab_sound:
                handleSoundFab();
                break;
            case R.id.go_stakeout:
                // Without a chosen or typed point the screen asks for coordinates and stays idle.
                if (stakingPosition == null) {
                    Toast.makeText(this, "Please enter point coordinates", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The keyboard is hidden before the scene switch so the second scene is not
                // covered by it.
                hideSoftKeyBoard();
                startStakingOut();
                showLocalPointCordinates();
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            initializeMap(mMap);
            mMap.setOnCameraChangeListener(this);
        }
        EventBus.getDefault().register(this);
    }

    private void initializeMap(GoogleMap mMap) {
        mMap.getUiSettings().setCompassEnabled(true);
    }

    /**
     * Swaps to the active scene and places the flag at the target; addFlagMarker reuses an
     * existing flag and adds the circle. animateToBound does nothing until a first fix has created
     * userMarker.
     */
    private void startStakingOut() {
        firstScene.setVisibility(View.GONE);
        secondScene.setVisibility(View.VISIBLE);
        stake_status = STAKE_STATUS.STAKE_ACTIVE;
        addFlagMarker(new LatLng(Double.valueOf(stakingPosition.getY()), Double.valueOf(stakingPosition.getX())));
        animateToBound();
        stake_E_layout.setVisibility(View.VISIBLE);
        stake_N_layout.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.SlideInUp)
                .duration(500)
                .playOn(stake_E_layout);

        YoYo.with(Techniques.SlideInUp)
                .duration(500)
                .playOn(stake_N_layout);
    }


    /**
     * If localization is enabled, the target's longitude and latitude are converted to UTM in the
     * database's zone and then to local E/N, shown with at most three decimals. Otherwise the
     * panel is hidden.
     */
    private void showLocalPointCordinates() {
        Localization localizationParameters = DbHelper.getLocalizationParameters(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()));
        if (localizationParameters.isEnabled()) {
            local_coord_layout.setVisibility(View.VISIBLE);
            String zone = DbHelper.getUtmProjectionZone(Stakeout3Activity.this, DbHelper.getDefaultDatabase(getApplicationContext()));
            CoordinateConversion.UTM utm_current = DbHelper.getUtmPoint(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()), Double.valueOf(stakingPosition.x), Double.valueOf(stakingPosition.y), zone);
            Localization.LOCALAIZED_UTM e_n = localizationParameters.computeUtmToLocal(utm_current.getEasting(), utm_current.getNorthing());
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setMaximumFractionDigits(3);
            TextView localE = findViewById(R.id.local_easting);
            localE.setText("" + decimalFormat.format(e_n.getE()));
            TextView localN = findViewById(R.id.local_northing);
            localN.setText("" + decimalFormat.format(e_n.getN()));
        } else {
            local_coord_layout.setVisibility(View.GONE);
        }
    }

    private void hideLocalPointCordinates() {
        local_coord_layout.setVisibility(View.GONE);
    }

    private void stopStakingOut() {
        // Reverses startStakingOut and removes the circle and heading line, but leaves the flag
        // marker in place. cancelBeep stops the worker thread.
        firstScene.setVisibility(View.VISIBLE);
        secondScene.setVisibility(View.GONE);
        stake_status = STAKE_STATUS.STAKE_IDLE;
        removeCircle();
        removeHeadingLine();
        stake_E_layout.setVisibility(View.GONE);
        stake_N_layout.setVisibility(View.GONE);
        bubbleContainer.setVisibility(View.GONE);

        cancelBeep();
    }


    private void setRippleDimention(float zoomLevel) {
        // Example: zoom 17.6 truncates to 17, giving (21 - 17) * 100 = 400.
        updateCircle((21 - (int) zoomLevel) * 100);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Timber.v("zoom = " + cameraPosition.zoom);
        if (stake_status == STAKE_STATUS.STAKE_ACTIVE)
            setRippleDimention(cameraPosition.zoom);
    }

    @Override
    public void onCameraMove() {


    }

    private void showGnssStatus(GnssStatus gnssStatus) {
        // The GnssStatus position has its own marker, so the chosen target's flag is left alone.
        if (gnssMarker == null) {
            LatLng latLng = new LatLng(gnssStatus.getLatitude(), gnssStatus.getLongitude());
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            gnssMarker = mMap.addMarker(options);
        }
        gnssMarker.setPosition(new LatLng(gnssStatus.getLatitude(), gnssStatus.getLongitude()));

    }


    /**
     * Creates a red-outlined circle at flagLatLng if none exists, then updateCircle sets its
     * radius from the current visible region.
     */
    private void addCircle() {
        float zl = mMap.getCameraPosition().zoom;
        int r = (21 - (int) zl) * 100;
        if (circle == null) {
            circle = mMap.addCircle(new CircleOptions()
                    .center(new LatLng(flagLatLng.latitude, flagLatLng.longitude))
                    .radius(r)
                    .strokeColor(Color.RED)
                    .clickable(false)
                    .fillColor(getBaseContext().getColor(R.color.blue_900_transparent)));
        }
        updateCircle(r);
    }

    private void updateCircle(int distance) {
        // The radius comes entirely from drawMapCircle's visible-diagonal rule, and the returned
        // circle is kept for the next resize.
        circle = drawMapCircle(mMap, flagLatLng, circle);


    }

    /**
     * Measures the visible diagonal from farLeft to nearRight in meters with
     * Location.distanceBetween. An existing circle only gets a new radius and keeps its center;
     * otherwise a gray circle is added at latLng.
     */
    public Circle drawMapCircle(GoogleMap googleMap, LatLng latLng, Circle mCircle) {

        LatLng farLeft = googleMap.getProjection().getVisibleRegion().farLeft;
        LatLng nearRight = googleMap.getProjection().getVisibleRegion().nearRight;

        float[] distance = new float[4];
        Location.distanceBetween(farLeft.latitude, farLeft.longitude,
                nearRight.latitude, nearRight.longitude, distance);


        // a twentieth of the visible diagonal, in meters
        float radius = distance[0] / 20;

        if (mCircle != null) {
            // circle already exists on map so we dont want to keep adding new circles
            // instead just use the one already made
            mCircle.setRadius((double) radius);
            return mCircle;
        } else {
            mCircle = googleMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .radius((double) radius)
                    .strokeColor(Color.BLACK)
                    .strokeWidth(2f)
                    .fillColor(Color.LTGRAY));
        }
        return mCircle;
    }

    /**
     * Fits the camera to the user and the flag with 150 px padding. In the shown paths it is
     * called only after addFlagMarker, and it waits for userMarker to exist.
     */
    private void animateToBound() {
        if (userMarker != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(userMarker.getPosition());
            builder.include(flagMarker.getPosition());
            int padding = 150; // offset from edges of the map in pixels
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
            mMap.animateCamera(cu);
        }

    }

    /**
     * Converts the point's longitude (x) and latitude (y) to UTM and writes the easting and
     * northing onto the same GisPoint, which becomes the target. It previews the flag without
     * entering the active state.
     */
    private void startStakeout(GisPoint gisPoint, String zone) {
        CoordinateConversion.UTM utm = DbHelper.getUtmPoint(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()), Double.valueOf(gisPoint.x), Double.valueOf(gisPoint.y), zone);
        Log.d(TAG, "utM n = " + utm.getNorthing() + "   zone = " + zone);
        stakingPosition = gisPoint;
        stakingPosition.setNorthing("" + utm.getNorthing());
        stakingPosition.setEasting("" + utm.getEasting());
        addFlagMarker(new LatLng(Double.valueOf(stakingPosition.getY()), Double.valueOf(stakingPosition.getX())));
        animateToBound();
        // The circle is removed after addFlagMarker re-adds it, because an existing circle would
        // keep its old center. startStakingOut's addFlagMarker creates a fresh one at the new
        // flag.
        removeCircle();
    }


    @Override
    public void onItemClick(GisPoint poi, List<GisPoint> pointList) {
        Log.d(TAG, "the selected position = " + poi.getX() + "   " + poi.getY());


        String zone = DbHelper.getUtmProjectionZone(Stakeout3Activity.this, DbHelper.getDefaultDatabase(getApplicationContext()));

        // The watchers are detached so the setText calls below do not fire afterTextChanged and
        // convert the point a second time.
        stake_E_et.removeTextChangedListener(this);
        stake_N_et.removeTextChangedListener(this);
        stake_Z_et.removeTextChangedListener(this);
        startStakeout(poi, zone);

        // Only E and N are filled from the chosen point; the Z field keeps whatever it held.
        stake_E_et.setText(stakingPosition.getEasting());
        stake_N_et.setText(stakingPosition.getNorthing());
        stake_E_et.addTextChangedListener(this);
        stake_N_et.addTextChangedListener(this);
        stake_Z_et.addTextChangedListener(this);


    }


    /**
     * Anchoring at (0.2, 1) places the point at the bottom of the icon, 20% in from the left.
     * flagLatLng must be set before addCircle, which centers the circle on it.
     */
    private void addFlagMarker(LatLng f) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_flag));
        markerOptions.position(f);
        markerOptions.anchor(.2f, 1);
        if (flagMarker == null) {
            flagMarker = mMap.addMarker(markerOptions);

        } else {
            flagMarker.setPosition(f);
        }
        flagLatLng = f;
        addCircle();


    }

    private void removeFlagMarker() {
        if (flagMarker != null) {
            flagMarker.remove();
            flagMarker = null;
        }
    }

    private void removeCircle() {
        if (circle != null) {
            circle.remove();
            circle = null;
        }
    }


    /**
     * The first call creates a flat, centered arrow and zooms the camera to level 17 on it. Later
     * calls only move and rotate it, with the same rotation offset in both branches.
     */
    private void updateUserMarker(LatLng f, float bearing) {
        if (userMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.flat(true);
            markerOptions.anchor(.5f, .5f);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.heading_arrow));
            markerOptions.position(f);
            markerOptions.rotation(bearing + 42 - 180);
            userMarker = mMap.addMarker(markerOptions);
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(f, 17.0f));
        } else {
            userMarker.setPosition(f);
            userMarker.setRotation(bearing + 42 - 180);
        }
    }

    /**
     * Sets the camera bearing to the heading from the user to the target, keeping the current zoom
     * and center, so the target direction points up the screen.
     */
    private void updateMapBearing(LatLng current) {
        LatLng userLatLng = new LatLng(current.latitude, current.longitude);
        LatLng stakeLatLng = new LatLng(Double.valueOf(stakingPosition.getY()), Double.valueOf(stakingPosition.getX()));
        double heading = SphericalUtil.computeHeading(userLatLng, stakeLatLng);
        CameraPosition cameraPosition = CameraPosition.builder(mMap.getCameraPosition()).bearing((float) heading).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * The line is rebuilt on every fix as a two-point segment from the flag to the current
     * position.
     */
    private void updatePolyLine(LatLng current) {
        if (headingLine != null) {
            headingLine.remove();
        }
        ArrayList<LatLng> latLngList = new ArrayList<>();
        latLngList.add(flagLatLng);
        latLngList.add(current);
        headingLine = mMap.addPolyline(new PolylineOptions().addAll(latLngList));
    }

    private void removeHeadingLine() {
        if (headingLine != null) {
            headingLine.remove();
        }
    }


    /**
     * Only runs while a stakeout is active and a target exists. The current fix is converted to
     * UTM in the same zone as the target so the two can be subtracted.
     */
    private void showStatics(double lat, double lng, double hrms) {


        if (stake_status == STAKE_STATUS.STAKE_IDLE)
            return;


        if (stakingPosition != null) {
            CoordinateConversion.UTM current = DbHelper.getUtmPoint(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()), lng, lat, zone);
            Log.d(TAG, "SfE = " + stakingPosition.getEasting() + " SfN = " + stakingPosition.getNorthing());
            Double fE = Double.valueOf(stakingPosition.getEasting());
            Double fN = Double.valueOf(stakingPosition.getNorthing());
            Log.d(TAG, "fE = " + fE + " fN = " + fN);
            // The offsets are target minus current, e.g. target E 500010.000 and current E
            // 500009.950 give dE = 0.050, meaning the target lies 5 cm east.
            Double dE = fE - current.getEasting();
            Double dN = fN - current.getNorthing();
            Log.d(TAG, "CE = " + current.getEasting() + " CN = " + current.getNorthing());
            delta_e.setText(df.format(dE));
            delta_n.setText(df.format(dN));
            hrms_textview.setText(df.format(hrms));
            Log.d(TAG, "dE = " + dE + " dN=" + dN);


            // The straight-line distance is computed on latitude and longitude in meters,
            // separately from the UTM offsets. It decides the bubble and beep ranges, while the
            // offsets set the bubble position and the success test.
            double distance = SphericalUtil.computeDistanceBetween(new LatLng(lat, lng), new LatLng(Double.valueOf(stakingPosition.getY()), Double.valueOf(stakingPosition.getX())));

            // for bubble
            judgeBubble(distance, dE, dN);
            // for beep
            computeBeepInterval(distance);
            judgeBeep(distance, dE, dN);
            // judge whether in success range
            judgeSuccess(distance, dE, dN);


        }


    }

    /**
     * Within 25 cm the bubble shows, vibrating only on the change from GONE to VISIBLE. The
     * offsets are negated and scaled to centimeters, e.g. dE 0.12 becomes -12.
     */
    private void judgeBubble(double distance, double dE, double dN) {


        if (distance <= BUBBLE_SHOW_DISTANCE) {

            int visibility = bubbleContainer.getVisibility();

            if (bubbleContainer.getVisibility() != View.VISIBLE && visibility == View.GONE)
                vibrate();
            bubbleContainer.setVisibility(View.VISIBLE);
            bubbleView.setPOS((float) (-dE * 100), (float) (-dN * 100));
        } else {
            bubbleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The header is forced back to blue at 3 cm or more, so fallInRange's green can only remain
     * closer than that. Beeping starts on entry into the 3 cm to 2 m band and stops both closer
     * than 3 cm and beyond 2 m.
     */
    private void judgeBeep(double distance, double dE, double dN) {

        if(distance>=BEEP_MIN_DISTANCE) {
            staticsRootView.setBackgroundColor(getColor(R.color.myblue));
        }
        if (distance >= BEEP_MIN_DISTANCE && distance <= BEEP_MAX_DISTANCE)

        {
            if (!inBeepRange) {
                startBeeping();
                inBeepRange = true;
            }
        } else {
            cancelBeep();
            inBeepRange = false;

        }
    }

    /**
     * Success needs both |dE| and |dN| within 2.5 cm, a square rather than a circle. inRange
     * latches even when sound is off, so turning sound on inside the square plays nothing until
     * the user leaves and re-enters.
     */
    private void judgeSuccess(double distance, double dE, double dN) {
        if (StrictMath.abs(-dE * 100) <= 2.5 && StrictMath.abs(-dN * 100) <= 2.5) {
            if (!inRange) {
                if (soundOn)
                    playSuccess();
                inRange = true;
            }
        }
        else {
            inRange=false;
        }
    }

    private void computeBeepInterval(double distance) {
        Timber.v("distance = " + distance);
        // 800 ms per meter plus 200 ms, e.g. 1.5 m gives 1400 ms and 0.05 m gives 240 ms; at the 2
        // m limit it is 1800 ms.
        beepInterval = (int) (distance * 100 * 8) + 200;
        Timber.v("beep interval = " + beepInterval);
    }

    /**
     * Exit stops the stakeout and calls the superclass back handler directly, skipping the
     * active-state check in onBackPressed; No just dismisses the dialog.
     */
    private void showCancelDialog() {
        new FancyAlertDialog.Builder(this)
                .setTitle("Cancel Staking Out !!")
                .setMessage("Do you really want to Exit ?")
                .setNegativeBtnText("No")
                .setBackgroundColor(R.color.red)
                .setPositiveBtnText("Exit")
                .setAnimation(Animation.SLIDE)
                .isCancellable(true)
                .setIcon(R.drawable.ic_exit_to_app, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        stopStakingOut();
                        Stakeout3Activity.super.onBackPressed();
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {

                    }
                })
                .build();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        LatLng latLng = DbHelper.utmToPhiLambda(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()), stake_E_et.getText().toString(), stake_N_et.getText().toString(), zone);
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        GisPoint gisPoint = new GisPoint("", "", "", "", "", "", "" + latitude, "" + longitude);
        Log.d(TAG, "latitude = " + latitude + "    longitude = " + longitude);
        if (zone.contains("UTM"))
            startManualPointStakeOut(gisPoint, zone);


    }

    /**
     * Runs only when both E and N hold text. A parse failure is caught and printed, so a partial
     * or invalid number leaves the previous target unchanged; startStakeout then recomputes
     * easting and northing from the point's x/y.
     */
    private void startManualPointStakeOut(GisPoint gisPoint, String zone) {
        if (!stake_E_et.getText().toString().isEmpty() && !stake_N_et.getText().toString().isEmpty()) {
            try {
                gisPoint.setEasting(Double.valueOf(stake_E_et.getText().toString()));
                gisPoint.setNorthing(Double.valueOf(stake_N_et.getText().toString()));
                gisPoint.setAltitude(stake_Z_et.getText().toString());
                startStakeout(gisPoint, zone);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    /**
     * Fix-quality codes 0 to 8 get labels; any other value leaves the previous text in place.
     */
    private void showInfo(HiroBinStatus gpsStatus) {

        if (gpsStatus.getQuality() == 0)
            mode.setText("Invalid");
        else if (gpsStatus.getQuality() == 1) {
            mode.setText("SPS");
        } else if (gpsStatus.getQuality() == 2) {
            mode.setText("DGPS");
        } else if (gpsStatus.getQuality() == 3) {
            mode.setText("PPS");
        } else if (gpsStatus.getQuality() == 4) {
            mode.setText("FIX");
        } else if (gpsStatus.getQuality() == 5) {
            mode.setText("FLOAT");
        } else if (gpsStatus.getQuality() == 6) {
            mode.setText("ESTIMATED");
        } else if (gpsStatus.getQuality() == 7) {
            mode.setText("MANUAL");
        } else if (gpsStatus.getQuality() == 8) {
            mode.setText("SIMULATION");
        }

        hdop.setText("" + df1.format(gpsStatus.getHdop()));
        hrms.setText("" + df.format(gpsStatus.getHRMS()));

        // HRMS shows black only when it is above 0 and at most 0.1; values above 0.1 and exactly 0
        // show red.
        if (!(gpsStatus.getHRMS() > 0.1) && gpsStatus.getHRMS() != 0)
            hrms.setTextColor(Color.BLACK);
        else
            hrms.setTextColor(Color.RED);
        zrms.setText("" + df.format(gpsStatus.getVRMS()));
        satUsed.setText((int) (gpsStatus.getTracked()) + "/" + (int) (gpsStatus.getInView()));
        // An age of 0 displays as "-"; other values are truncated to whole numbers.
        age.setText(gpsStatus.getAge() == 0 ? "-" : "" + (int) gpsStatus.getAge());
    }

    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method reports it is taking text.
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    private void vibrate() {
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrate for 500 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        else v.vibrate(500);
    }

    private void playSuccess() {
        // Each success creates a new MediaPlayer from the raw resource and starts it at once.
        MediaPlayer mp = MediaPlayer.create(this, R.raw.simon);
        mp.setVolume(100, 100);
        mp.start();
    }

    private void beep() {
        try {
            // Exceptions from the tone generator are swallowed, so a failed tone does not end the
            // beep loop.
            toneGen1.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
        } catch (Exception ex) {

        }
    }


    /**
     * A single worker thread is created only when none exists. It beeps when soundOn is set and
     * then sleeps beepInterval, until shouldBeep turns false.
     */
    private void startBeeping() {

        shouldBeep = true;
        beepInterval = 1000;
        if (beepThread == null) {
            beepThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (shouldBeep) {
                        if (soundOn)
                            beep();
                        try {
                            Thread.sleep(beepInterval);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            beepThread.start();
        }


    }

    /**
     * Clearing the flag ends the loop, and the interrupt wakes the thread from its sleep so it
     * exits without waiting out the interval. Nulling the field lets the next startBeeping create
     * a new thread.
     */
    private void cancelBeep() {
        if (beepThread != null) {
            shouldBeep = false;
            beepThread.interrupt();
            beepThread = null;
        }
    }
}
