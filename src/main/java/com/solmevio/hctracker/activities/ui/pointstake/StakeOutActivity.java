/*
 * Guides a surveyor to a target point on a map and signals, by screen, sound and vibration, how
 * close the current GNSS position is. A target comes either from the database point dialog
 * (onItemClick) or from typed easting and northing (afterTextChanged). In both cases startStakeout
 * converts it to UTM, stores it in stakingPosition and previews it with a flag marker. The go
 * button then switches to the active scene; from then on each HiroBinStatus or GgaPosMsg event on
 * the EventBus moves the heading arrow, redraws the line to the flag, reframes the camera (and
 * rotates it when rotation is on) and runs showStatics. showStatics turns the position into
 * easting and northing deltas and a distance, which drive the bubble view, a background beep
 * thread whose interval shrinks near the target, and a one-time success sound. Events arrive only
 * after onMapReady registers the activity, so the map exists before any handler uses it.
 */
package com.solmevio.hctracker.activities.ui.pointstake;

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
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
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
import com.solmevio.hctracker.Events;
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
import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus;

import org.da_cha.android.bluegnss.GnssStatus;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The activity is its own listener for button clicks, map readiness, camera changes, dialog
 * selection, bubble range changes and text edits, so all of these callbacks share the fields below
 * directly.
 */
public class StakeOutActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, GoogleMap.OnCameraMoveListener,
        GoogleMap.OnCameraChangeListener, RadioPointDialog.OnItemClickListener, BubbleView.InRangeListener, TextWatcher {

    public static final String TAG = "Stakeout3Activity";
    /**
     * Distances compared with these constants come from SphericalUtil.computeDistanceBetween, so
     * they are in meters. Beeping runs between 3 cm and 2 m from the target.
     */
    private static final double BEEP_MAX_DISTANCE = 2;
    /**
     * The bubble view is shown only within 25 cm of the target.
     */
    private static final double BUBBLE_SHOW_DISTANCE = .25;
    private static final double BEEP_MIN_DISTANCE = 0.03;
    /**
     * Formats deltas and HRMS with exactly three decimals, so 0.1234 shows as "0.123" and 2 shows
     * as "2.000".
     */
    DecimalFormat df = new DecimalFormat("#0.000");

    //FAB
    FloatingActionButton soundFab, rotateMapFab, satsFab;

    //TextViews
    TextView delta_e, delta_n, hrms_textview;

    /**
     * Easting, northing and zone inputs. The zone field is filled from the default database in
     * onCreate and is also read by showStatics for every UTM conversion.
     */
    TextInputEditText stake_E_et, stake_N_et, stake_Zone_et;

    /**
     * firstScene holds the input form shown while idle, and secondScene is shown while staking out
     * is active.
     */
    LinearLayout firstScene, secondScene;
    Button goStakeBtn, cancelStakeOut;
    GoogleMap mMap;
    /**
     * userMarker is the heading arrow moved by position events, flagMarker marks the target, and
     * statusMarker follows GnssStatus events only.
     */
    Marker userMarker, flagMarker, statusMarker;
    /**
     * Last position received, used to compute the arrow heading on the next event; null until the
     * first fix.
     */
    LatLng previousLocation;
    Polyline headingLine;
    Context context;
    /**
     * flagLatLng is set by addFlagMarker and read by the circle and the polyline code.
     */
    LatLng flagLatLng, currentLatLng;
    Circle circle;
    /**
     * When true, each active position update turns the map so the target lies along the bearing
     * from the user.
     */
    boolean rortateOn = true;
    /**
     * True while the hybrid (satellite) map type is shown.
     */
    boolean satson = false;
    /**
     * Gates both the periodic beep and the success sound; the beep thread keeps running when this
     * is false but plays nothing.
     */
    boolean soundOn = true;
    CardView staticsCardView;
    /**
     * Latch for judgeSuccess so the success sound plays once per entry into the 2.5 cm box, not on
     * every update.
     */
    boolean inRange = false;
    /**
     * Latch for judgeBeep so startBeeping runs once per entry into the beep range.
     */
    boolean inBeepRange = false;
    /**
     * Tone generator on the system stream at volume 100, created with the activity and reused for
     * every beep.
     */
    ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);
    /**
     * Starts idle; only startStakingOut sets ACTIVE and only stopStakingOut sets it back.
     */
    StakeOutActivity.STAKE_STATUS stake_status = StakeOutActivity.STAKE_STATUS.STAKE_IDLE;
    View local_coord_layout;


    /**
     * Called by the BubbleView when its in-range state changes; the header turns green inside the
     * range and blue outside it. judgeBeep also resets it to blue whenever the distance is 3 cm or
     * more.
     */
    @Override
    public void fallInRange(boolean fall) {
        if (fall) {
            staticsRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.green_700));
        } else
            staticsRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.myblue));
    }

    /**
     * IDLE means a target may be previewed but no per-position stakeout work is done; ACTIVE
     * enables the polyline, camera framing, bearing and statistics.
     */
    public enum STAKE_STATUS {
        STAKE_IDLE, STAKE_ACTIVE
    }

    /**
     * Target point. Its x and y strings are used as longitude and latitude, as in new LatLng(y,
     * x); startStakeout fills its easting and northing strings, which showStatics parses.
     */
    GisPoint stakingPosition;

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it may touch map objects directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GnssStatus status) {

        showGnssStatus(status);
    }


    /**
     * Handles fixes that carry HRMS. The arrow heading is computed from the new fix toward the
     * previous one, and the first fix uses heading 0 because there is no previous point yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HiroBinStatus event) {

        LatLng currentLatLng = new LatLng(event.getLatitude(), event.getLongitude());
        if (previousLocation != null) {
            double heading = SphericalUtil.computeHeading(currentLatLng, previousLocation);
            updateUserMarker(currentLatLng, (float) heading);
        } else {
            updateUserMarker(currentLatLng, 0);
        }
        // Stored only after the heading is computed, so the next event compares against this fix.
        previousLocation = currentLatLng;

        // While idle only the arrow moves; the line, framing and bearing need the flag and target
        // that exist once stakeout is active.
        if (stake_status == STAKE_STATUS.STAKE_ACTIVE) {
            //update polyline
            updatePolyLine(currentLatLng);
            //update the user and stating point heading
            animateToBound();
            //update map bearing

            if (rortateOn) {
                updateMapBearing(currentLatLng);
            }

        }
        // showStatics returns at once while idle, so this call does nothing until stakeout starts.
        showStatics(event.getLatitude(), event.getLongitude(), event.getHRMS());
        // Kept for GgaPosMsg events, which carry no HRMS of their own.
        hrms = event.getHRMS();
    }

    /**
     * Same path as the HiroBinStatus handler, but it shows the HRMS stored from the last
     * HiroBinStatus event, 0 if none has arrived yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.GgaPosMsg event) {

        Timber.v("onMessageEvent ggaPosMsg");
        LatLng currentLatLng = new LatLng(event.getLatitude(), event.getLongitude());
        if (previousLocation != null) {
            double heading = SphericalUtil.computeHeading(currentLatLng, previousLocation);
            updateUserMarker(currentLatLng, (float) heading);
        } else {
            updateUserMarker(currentLatLng, 0);
        }
        previousLocation = currentLatLng;

        if (stake_status == STAKE_STATUS.STAKE_ACTIVE) {
            //update polyline
            updatePolyLine(currentLatLng);
            //update the user and stating point heading
            animateToBound();
            //update map bearing

            if (rortateOn) {
                updateMapBearing(currentLatLng);
            }

        }
        showStatics(event.getLatitude(), event.getLongitude(), hrms);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stake_outt);

        context = this;


        // The map loads asynchronously; onMapReady sets mMap and only then registers for EventBus
        // events, so no position handler runs before mMap exists.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        firstScene = findViewById(R.id.motion_layout);
        secondScene = findViewById(R.id.motion_layout2);

        goStakeBtn = findViewById(R.id.go_stakeout);
        goStakeBtn.setOnClickListener(this);
        cancelStakeOut = findViewById(R.id.cancel_stakeout);
        cancelStakeOut.setOnClickListener(this);
        stake_E_et = findViewById(R.id.stake_E_et);
        stake_N_et = findViewById(R.id.stake_N_et);
        stake_Zone_et = findViewById(R.id.stake_Z);
        delta_e = findViewById(R.id.delte_e_value);
        delta_n = findViewById(R.id.delte_n_value);
        hrms_textview = findViewById(R.id.stake_out_hrms);
        //initialize the FABS buttons
        soundFab = findViewById(R.id.fab_sound);
        rotateMapFab = findViewById(R.id.fab_rotate);
        satsFab = findViewById(R.id.fab_sats);
        // Locallly coordiante
        local_coord_layout = findViewById(R.id.local_coordinate_show);

        soundFab.setOnClickListener(this);
        rotateMapFab.setOnClickListener(this);
        satsFab.setOnClickListener(this);
        staticsCardView = findViewById(R.id.stake_statics_cardView);
        bubbleContainer = findViewById(R.id.bubble_main_container);
        bubbleView = findViewById(R.id.bubble_view);
        bubbleView.setInRangeListner(this);
        staticsRootView = findViewById(R.id.sliding_panel_header);
        Button select_from_db = findViewById(R.id.select_from_db);
        stake_E_et.addTextChangedListener(this);
        stake_N_et.addTextChangedListener(this);
        // Pre-fills the zone from the default database so typed coordinates can be converted
        // without the user entering it.
        String utmProjectionZone = DbHelper.getUtmProjectionZone(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()));
        stake_Zone_et.setText(utmProjectionZone);
        // The dialog reports the chosen point through onItemClick, because this activity is set as
        // its listener.
        select_from_db.setOnClickListener(v -> {
            RadioPointDialog df = RadioPointDialog.newInstance("Select Point", null, 0);
            df.setListener(this);
            df.show(getSupportFragmentManager(), df.getTag());
        });
    }

    /**
     * While staking out, back asks for confirmation instead of leaving; the dialog's Exit button
     * stops stakeout and then calls the superclass directly.
     */
    @Override
    public void onBackPressed() {
        if (stake_status == STAKE_STATUS.STAKE_ACTIVE) {
            showCancelDialog();

        } else super.onBackPressed();
    }

    /**
     * Stops the beep thread before unregistering from the EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelBeep();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops the background beep thread when the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        cancelBeep();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelBeep();
    }

    /**
     * Flips soundOn; the icon set is the opposite of the new state, so turning sound off shows the
     * volume-up icon.
     */
    private void handleSoundFab() {

        if (soundOn) {
            soundFab.setImageDrawable(this.getDrawable(R.drawable.ic_volume_up_black_24dp));
            Toast.makeText(this, "Sound OFF", Toast.LENGTH_SHORT).show();
            soundOn = false;
        } else {
            soundFab.setImageDrawable(this.getDrawable(R.drawable.ic_volume_off_black_24dp));
            Toast.makeText(this, "Sound ON", Toast.LENGTH_SHORT).show();
            soundOn = true;
        }
    }

    /**
     * Flips rortateOn in the same way; turning rotation off shows the rotate-left icon.
     */
    private void handleRotateFab() {

        if (rortateOn) {
            rotateMapFab.setImageDrawable(this.getDrawable(R.drawable.ic_rotate_left_black_24dp));
            Toast.makeText(this, "Rotate OFF", Toast.LENGTH_SHORT).show();
            rortateOn = false;
        } else {
            rotateMapFab.setImageDrawable(this.getDrawable(R.drawable.ic_rotate_off));
            Toast.makeText(this, "Rotate ON", Toast.LENGTH_SHORT).show();
            rortateOn = true;
        }

    }

    /**
     * Switches between the normal and hybrid map types; it uses mMap, so it relies on the map
     * being ready.
     */
    private void handleSatsFab() {
        if (satson) {
            satsFab.setImageDrawable(this.getDrawable(R.drawable.ic_satellite_on));
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            satson = false;
        } else {

            satsFab.setImageDrawable(this.getDrawable(R.drawable.ic_satellite_off));
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            satson = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_stakeout:

                // stakingPosition must already be set, from the point dialog or from typed
                // coordinates. startStakingOut reads it without a null check, so without one the
                // screen asks for coordinates and stays idle.
                if (stakingPosition == null) {
                    Toast.makeText(this, "Please enter point coordinates", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Hides the keyboard left open by the coordinate fields before the scene switch.
                hideSoftKeyBoard();
                startStakingOut();
                // Runs after startStakingOut so local coordinates are shown for the target just
                // activated.
                showLocalPointCordinates();

                break;
            case R.id.fab_sats:
                handleSatsFab();
                break;
            case R.id.fab_rotate:
                handleRotateFab();
                break;
            case R.id.fab_sound:
                handleSoundFab();
                break;
        }
    }

    /**
     * The compass and the camera-change listener are set only on API 23 and above, while EventBus
     * registration happens on every API level.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initializeMap(mMap);
            mMap.setOnCameraChangeListener(this);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Turns on the map's compass control.
     */
    private void initializeMap(GoogleMap googleMap) {

        UiSettings mapSettings;
        mapSettings = googleMap.getUiSettings();
        mapSettings.setCompassEnabled(true);
    }

    /**
     * Switches to the active scene and marks the state ACTIVE. The flag is added again because
     * startStakeout removed the preview circle, and addFlagMarker recreates it, so the circle
     * appears only while active.
     */
    private void startStakingOut() {
        firstScene.setVisibility(View.GONE);
        secondScene.setVisibility(View.VISIBLE);
        stake_status = STAKE_STATUS.STAKE_ACTIVE;
        // The point's y string is parsed as latitude and x as longitude.
        addFlagMarker(new LatLng(Double.valueOf(stakingPosition.getY()), Double.valueOf(stakingPosition.getX())));
        animateToBound();
        // Shows the statistics card and slides it up over 500 ms.
        staticsCardView.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.SlideInUp).duration(500)
                .playOn(staticsCardView);

    }

    /**
     * When localization is enabled in the default database, converts the target to UTM in the
     * stored zone, then to local coordinates, and shows them with at most three fraction digits;
     * otherwise the local panel is hidden.
     */
    private void showLocalPointCordinates() {

        Localization localizationParameters = DbHelper.getLocalizationParameters(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()));
        if (localizationParameters.isEnabled()) {
            local_coord_layout.setVisibility(View.VISIBLE);
            String utmProjectionZone = DbHelper.getUtmProjectionZone(this, DbHelper.getDefaultDatabase(getApplicationContext()));
            CoordinateConversion.UTM utmPoint = DbHelper.getUtmPoint(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()),
                    Double.valueOf(stakingPosition.x), Double.valueOf(stakingPosition.y), utmProjectionZone);

            Localization.LOCALAIZED_UTM localPoint = localizationParameters.computeUtmToLocal(utmPoint.getEasting(), utmPoint.getNorthing());

            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(3);
            ((TextView) findViewById(R.id.local_easting)).setText("" + df.format(localPoint.getE()));
            ((TextView) findViewById(R.id.local_northing)).setText("" + df.format(localPoint.getN()));
        } else {
            local_coord_layout.setVisibility(View.GONE);
        }
    }

    private void hideLocalPointCordinates() {
        local_coord_layout.setVisibility(View.GONE);
    }

    /**
     * Returns to the input scene and clears the circle, heading line, statistics card, bubble and
     * beeping. The flag and arrow markers stay on the map.
     */
    private void stopStakingOut() {
        firstScene.setVisibility(View.VISIBLE);
        secondScene.setVisibility(View.GONE);
        stake_status = STAKE_STATUS.STAKE_IDLE;
        //remove cirlce overlay
        removeCircle();
        //remove headingline polyline
        removeHeadingLine();
        staticsCardView.setVisibility(View.GONE);
        bubbleContainer.setVisibility(View.GONE);
        cancelBeep();

    }

    /**
     * Turns the zoom into a value of 21 minus the whole zoom level; at zoom 17.6 that gives 4 and
     * 400. The drawn radius itself comes from drawMapCircle, which measures the visible region.
     */
    private void setRippleDimention(float zoomLevel) {
        int zoomValue = 21;
        zoomValue = zoomValue - (int) zoomLevel;
        updateCircle(zoomValue * 100);
    }

    @Override
    public void onCameraMove() {
    }

    /**
     * Resizes the circle on every camera change while active, so it keeps a similar screen size as
     * the user zooms.
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        Timber.v("zoom = " + position.zoom);
        if (stake_status == STAKE_STATUS.STAKE_ACTIVE) {

            setRippleDimention(position.zoom);

        }

    }

    private void showGnssStatus(GnssStatus status) {

        // The first status creates a default marker. Later statuses only move it. This marker is
        // kept apart from the flag marker that addFlagMarker uses.
        if (statusMarker == null) {
            LatLng latlng = new LatLng(status.getLatitude(), status.getLongitude());
            MarkerOptions options = new MarkerOptions();
            options.position(latlng);
            statusMarker = mMap.addMarker(options);
        }
        LatLng latlng = new LatLng(status.getLatitude(), status.getLongitude());
        statusMarker.setPosition(latlng);
    }

    /**
     * Creates the circle around the flag once, with a first radius of (21 minus the whole zoom)
     * times 100 meters; at zoom 15.2 that is 600 m. updateCircle then resizes it from the visible
     * region.
     */
    private void addCircle() {

        int zoomValue = 21;
        zoomValue = zoomValue - (int) mMap.getCameraPosition().zoom;
        int radius = zoomValue * 100;

        if (circle == null) {
            CircleOptions circleOptions = new CircleOptions()
                    .center(new LatLng(flagLatLng.latitude, flagLatLng.longitude))
                    .radius(radius)
                    .strokeColor(Color.RED)
                    .clickable(false)
                    .fillColor(ContextCompat.getColor(this, R.color.blue_900_transparent));
            circle = mMap.addCircle(circleOptions);
        }
        //update the circleradius acccordign to zoom
        updateCircle(radius);
    }

    /*
    * Update the Circle Radius so that it appres of save width wrt zoom
    * */
    private void updateCircle(int radius) {
        // Resizes the stored circle through drawMapCircle, whose size follows the visible region
        // rather than the radius passed in.
        drawMapCircle(mMap, flagLatLng, circle);
    }

    /**
     * Measures the distance in meters from the far-left to the near-right corner of the visible
     * region and uses one twentieth of it as the radius; a 2000 m span gives a 100 m circle. It
     * updates the given circle, or adds a gray one when that circle is null.
     */
    public Circle drawMapCircle(GoogleMap map, LatLng center, Circle circle) {
        LatLng left = map.getProjection().getVisibleRegion().farLeft;
        LatLng right = map.getProjection().getVisibleRegion().nearRight;

        float[] results = new float[4];

        // Location.distanceBetween writes the distance to results[0]; the other slots take
        // bearings, which are not read here.
        Location.distanceBetween(left.latitude, left.longitude,
                right.latitude, right.longitude, results);
        float radius = results[0] / 20;

        if (circle != null) {
            circle.setRadius(radius);
        } else {
            circle = map.addCircle(new CircleOptions()
                    .center(center)
                    .radius(radius)
                    .strokeColor(Color.BLACK)
                    .strokeWidth(2)
                    .fillColor(Color.LTGRAY));
        }

        return circle;
    }

    /*
    *
    * Animate the map marker to the boundary
    * */
    private void animateToBound() {
        if (userMarker != null) {

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(userMarker.getPosition());
            builder.include(flagMarker.getPosition());
            LatLngBounds bounds = builder.build();
            int padding = 150; // offset from edges of the map in pixels
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

            mMap.animateCamera(cu);
        }
    }

    /*
     * Prepare the Declared position and start stake out
     * */
    private void startStakeout(GisPoint point, String zone) {

        CoordinateConversion.UTM utmPointStake = DbHelper.getUtmPoint(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()), Double.valueOf(point.x), Double.valueOf(point.y), zone);
        Log.d(TAG, "utM n = " + utmPointStake.getNorthing() + "   zone = " + zone);
        stakingPosition = point;
        point.setNorthing("" + utmPointStake.getNorthing());
        point.setEasting("" + utmPointStake.getEasting());
        addFlagMarker(new LatLng(Double.valueOf(stakingPosition.getY()), Double.valueOf(stakingPosition.getX())));
        animateToBound();
        removeCircle();
    }

    /**
     * Both text watchers are removed before the fields are filled; otherwise each setText would
     * fire afterTextChanged and rebuild the target from partly updated text. They are added back
     * afterwards.
     */
    @Override
    public void onItemClick(GisPoint stakePoint, List<GisPoint> dList) {
        //start stake out with this points
        Log.d(TAG, "the selected position = " + stakePoint.getX() + "   " + stakePoint.getY());
        String zone = DbHelper.getUtmProjectionZone(this, DbHelper.getDefaultDatabase(getApplicationContext()));
        stake_E_et.removeTextChangedListener(this);
        stake_N_et.removeTextChangedListener(this);
        startStakeout(stakePoint, zone);
        stake_Zone_et.setText(zone);
        // These strings are the UTM values that startStakeout just computed for the selected
        // point.
        stake_E_et.setText(stakingPosition.getEasting());
        stake_N_et.setText(stakingPosition.getNorthing());
        stake_E_et.addTextChangedListener(this);
        stake_N_et.addTextChangedListener(this);
    }


    /**
     * The flag marker is created once and later only moved, so the options apply only on first
     * creation. The anchor places the icon's bottom edge, 20% from its left side, on the point.
     */
    private void addFlagMarker(LatLng latLng) {


        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory
                .fromResource(R.drawable.red_flag));
        options.position(latLng);
        options.anchor(0.2f, 1f);
        if (flagMarker == null) {
            flagMarker = mMap.addMarker(options);
        } else {
            flagMarker.setPosition(latLng);
        }
        flagLatLng = latLng;
        // addCircle reads flagLatLng, so the field is set first.
        addCircle();

    }

    private void removeFlagMarker() {
        if (flagMarker != null) {
            flagMarker.remove();
            flagMarker = null;
        }
    }

    /*
     * Remve the cirlce around the stking out point
     * */
    private void removeCircle() {
        if (circle != null) {
            circle.remove();
            circle = null;
        }
    }

    /**
     * The first fix creates a flat arrow and zooms the camera to level 17 on it; later fixes only
     * move and rotate it. The drawn rotation is heading + 42 - 180, so a heading of 90 becomes
     * -48.
     */
    private void updateUserMarker(LatLng currentLatLng, float heading) {
        if (userMarker == null) {

            MarkerOptions options = new MarkerOptions();
            options.flat(true);
            options.anchor(.5f, .5f);
            options.icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.heading_arrow));
            options.position(currentLatLng);
            options.rotation(heading + 42 - 180);

            userMarker = mMap.addMarker(options);
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 17));
        } else {
            userMarker.setPosition(currentLatLng);
            userMarker.setRotation(heading + 42 - 180);
        }
    }

    /*
     * Rotates the map to the heading from the current location towards the staking position
     * */
    private void updateMapBearing(LatLng currentLatLng) {
        // Heading from the user toward the target; a target due east gives 90, and the camera
        // keeps its target, zoom and tilt with only the bearing replaced.
        double heading = SphericalUtil.computeHeading(currentLatLng, new LatLng(Double.valueOf(stakingPosition.getY()), Double.valueOf(stakingPosition.getX())));

        CameraPosition camPos = CameraPosition
                .builder(
                        mMap.getCameraPosition() // current Camera
                )
                .bearing((float) heading)
                .build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));
    }

    /**
     * Replaces the line on each update with a new two-point polyline from the flag to the current
     * position.
     */
    private void updatePolyLine(LatLng currentLatLng) {
        if (headingLine != null) {
            headingLine.remove();
        }
        ArrayList<LatLng> pointList = new ArrayList<>();
        pointList.add(flagLatLng);
        pointList.add(currentLatLng);
        PolylineOptions options = new PolylineOptions()
                .addAll(pointList);
        headingLine = mMap.addPolyline(options);
    }

    private void removeHeadingLine() {
        if (headingLine != null) {
            headingLine.remove();
        }
    }

    /**
     * Last HRMS from a HiroBinStatus event, 0 until one arrives.
     */
    double hrms = 0;

    /*
     * Updateing the Stats Cards
     * */
    private void showStatics(double latitude, double longitude, double hrms) {
        if (stake_status == STAKE_STATUS.STAKE_IDLE) {
            return;
        }
        // Nothing is computed until a target exists.
        if (stakingPosition != null) {

            // delta E = E_given - E_current
            // dN = N_given - N_current
            CoordinateConversion.UTM utm = DbHelper.getUtmPoint(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()), longitude, latitude, stake_Zone_et.getText().toString());
            Log.d(TAG, "SfE = " + stakingPosition.getEasting() + " SfN = " + stakingPosition.getNorthing());
            Double fE = Double.valueOf(stakingPosition.getEasting());
            Double fN = Double.valueOf(stakingPosition.getNorthing());
            Log.d(TAG, "fE = " + fE + " fN = " + fN);

            Double dE = fE - utm.getEasting();
            Double dN = fN - utm.getNorthing();
            Log.d(TAG, "CE = " + utm.getEasting() + " CN = " + utm.getNorthing());
            delta_e.setText(df.format(dE));
            delta_n.setText(df.format(dN));
            hrms_textview.setText(df.format(hrms));
            Log.d(TAG, "dE = " + dE + " dN=" + dN);

            // This geodesic distance in meters, not the UTM deltas, decides the bubble and beep
            // thresholds. computeBeepInterval runs before judgeBeep, but startBeeping resets the
            // interval to 1000 ms, so the first gap after entering range is one second.
            double distance = SphericalUtil.computeDistanceBetween(new LatLng(latitude, longitude), new LatLng(Double.valueOf(stakingPosition.getY()), Double.valueOf(stakingPosition.getX())));
            judgeBubble(distance, dE, dN);
            computeBeepInterval(distance);
            judgeBeep(distance, dE, dN);
            judgeSuccess(distance, dE, dN);
        }
    }

    /**
     * Shows the bubble within 25 cm and vibrates only when the container was GONE before, so
     * vibration marks entry and is not repeated on each update.
     */
    private void judgeBubble(double distance, double dE, double dN) {


        if (distance <= BUBBLE_SHOW_DISTANCE) {
            int prevVisibility = bubbleContainer.getVisibility();
            if (bubbleContainer.getVisibility() != View.VISIBLE && prevVisibility == View.GONE) {
                //confirm this via vibrating the phone
                vibrate();
            }
            bubbleContainer.setVisibility(View.VISIBLE);

            //convert the delts in cm
            float dEcm = (float) -((dE) * 100.0);
            float dNcm = (float) -((dN) * 100.0);

            bubbleView.setPOS(dEcm, dNcm);

        } else
            bubbleContainer.setVisibility(View.GONE);
    }

    /**
     * At 3 cm or more the header is forced back to blue. Inside 3 cm to 2 m beeping starts once
     * through the latch; closer than 3 cm or farther than 2 m it stops and the latch resets.
     */
    private void judgeBeep(double distance, double dE, double dN) {

        if (distance >= BEEP_MIN_DISTANCE) {

            staticsRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.myblue));

        }
        if (distance >= BEEP_MIN_DISTANCE && distance <= BEEP_MAX_DISTANCE) {
            if (inBeepRange == false) {
                startBeeping();
                inBeepRange = true;
            }
        } else {

            cancelBeep();
            inBeepRange = false;
        }
    }

    /**
     * Success needs both offsets within 2.5 cm; dE 0.02 and dN -0.01 give -2 and 1 cm and pass.
     * The latch is set even with sound off, so turning sound on inside the box plays nothing until
     * the user leaves and re-enters.
     */
    private void judgeSuccess(double distance, double dE, double dN) {
        //convert dE and dN to cm
        double dEcm, dNcm;
        dEcm = (-dE * 100.0);
        dNcm = (-dN * 100.0);
        if (StrictMath.abs(dNcm) <= 2.5 && StrictMath.abs(dEcm) <= 2.5) {

            if (inRange == false) {
                inRange = true;
                if (soundOn) {

                    playSuccess();
                }
            }
        } else {
            inRange = false;
        }
    }

    /**
     * Sleep time in ms between beeps, written on the main thread and read by the beep thread.
     */
    int beepInterval = 1000;

    /**
     * Interval is 800 ms per meter plus 200 ms: 0.5 m gives 600 ms, 2 m gives 1800 ms, 3 cm gives
     * 224 ms, so beeps quicken as the user nears.
     */
    private void computeBeepInterval(double distance) {

        Timber.v("distance = " + distance);
        distance = distance * 100;
        distance = distance * 8;
        beepInterval = (int) (distance) + 200;
        Timber.v("beep interval = " + beepInterval);

    }

    // asks whether to cancel staking out
    private void showCancelDialog() {

        new FancyAlertDialog.Builder(this)
                .setTitle("Cancel Staking Out !!")
                .setMessage("Do you really want to Exit ?")
                .setNegativeBtnText("No")
                .setBackgroundColor(ContextCompat.getColor(this, R.color.red))
                .setPositiveBtnText("Exit")
                .setAnimation(Animation.SLIDE)
                .isCancellable(true)
                .setIcon(R.drawable.ic_exit_to_app, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        stopStakingOut();
                        StakeOutActivity.super.onBackPressed();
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after any edit to the easting or northing field (the zone field has no watcher) and
     * builds a point from the converted latitude and longitude strings.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Starting manual stake out
        LatLng latLng = DbHelper.utmToPhiLambda(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()), stake_E_et.getText().toString(),
                stake_N_et.getText().toString(), stake_Zone_et.getText().toString());

        double latitude = latLng.latitude;
        double longitude = latLng.longitude;

        GisPoint point = new GisPoint("", "", "",""
                , "", "", "" + latitude, "" + longitude);

        Log.d(TAG, "latitude = " + latitude + "    longitude = " + longitude);

        // The preview starts only when the zone text contains "UTM".
        if (stake_Zone_et.getText().toString().contains("UTM"))

            startManualPointStakeOut(point, stake_Zone_et.getText().toString());
    }

    /**
     * Returns while either field is empty. Parse errors from partial input such as "-" and
     * failures inside startStakeout are caught and printed, so typing never crashes the screen.
     * startStakeout then replaces the easting and northing set here with values recomputed from
     * the point's coordinates.
     */
    private void startManualPointStakeOut(GisPoint point, String zone) {

        if (stake_E_et.getText().toString().isEmpty() || stake_N_et.getText().toString().isEmpty())
            return;
        try {
            point.setEasting(Double.valueOf(stake_E_et.getText().toString()));
            point.setNorthing(Double.valueOf(stake_N_et.getText().toString()));
            startStakeout(point, zone);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideSoftKeyBoard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Hides the keyboard only when it is taking input, using the window token of the focused
        // view.
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    View bubbleContainer;
    BubbleView bubbleView;
    View staticsRootView;

    /**
     * Vibrates for 500 ms, using VibrationEffect on API 26 and above and the older call below
     * that.
     */
    private void vibrate() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 500 milliseconds
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            v.vibrate(500);
        }
    }


    /**
     * Creates a new MediaPlayer for each success and plays the raw sound once.
     */
    private void playSuccess() {
        MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.simon);
        mediaPlayer.setVolume(100, 100);
        mediaPlayer.start();
    }

    /**
     * Plays a 200 ms beep; any exception from the tone generator is ignored so the beep loop keeps
     * running.
     */
    private void beep() {
        try {
            toneGen1.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
        } catch (Exception ex) {
        }
    }

    /**
     * The single beep thread; null when none is running, which lets startBeeping know it must
     * create one.
     */
    Thread beepThread = null;
    /**
     * Loop flag for the beep thread; cancelBeep clears it to end the loop.
     */
    boolean shouldBeep = false;

    /**
     * Resets the interval and starts one thread that beeps (when sound is on) and then sleeps
     * beepInterval ms, looping until shouldBeep is false. A running thread is reused.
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
     * The flag is cleared before interrupting so the woken thread sees it and leaves its loop.
     * Nulling the reference lets the next startBeeping create a new thread, and the null check
     * makes repeated calls from onPause, onStop and onDestroy harmless.
     */
    private void cancelBeep() {
        if (beepThread != null) {
            shouldBeep = false;
            beepThread.interrupt();

            beepThread = null;
        }
    }
}
