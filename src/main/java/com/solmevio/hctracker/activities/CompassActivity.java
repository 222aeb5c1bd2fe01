/*
 * Shows a satellite sky view whose compass turns with the device heading, along with the current
 * position and per-constellation fix status. The heading comes from accelerometer and magnetometer
 * readings. These are combined into a rotation matrix, smoothed with an exponential filter, and
 * offset by the screen rotation before being pushed to the sky view. Position values arrive as
 * GnssStatus events on the main thread through EventBus, which is registered only between onStart
 * and onStop; sensor listening spans onResume to onPause. Other code refreshes counts, lamps,
 * progress bars and coordinate labels through updateSatellites, setSatelliteStatus and
 * setCoordinateMode.
 */
package com.solmevio.hctracker.activities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsSatellite;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solmevio.hctracker.R;
import com.brimebex.gpssatellitesviewer.SkyCompassView;
import com.brimebex.gpssatellitesviewer.various.SatType;
import com.brimebex.gpssatellitesviewer.various.SatelliteUtils;

import org.da_cha.android.bluegnss.GnssStatus;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompassActivity extends AppCompatActivity {

    /**
     * Callback run at the very end of onCreate, after views and animations are set up; onCreate
     * calls it only when listener is non-null.
     */
    public interface ReadyListener {
        void onReady();
    }

    private SkyCompassView skyCompassView;
    private ProgressBar mProgressBarScore;

    /**
     * Read on every heading update so the screen rotation can be added to the sensor yaw.
     */
    private Display display;
    private ReadyListener listener;

    /**
     * Text colors for the coordinate values: red while satelliteStatus[0] is 1, green for any
     * other value.
     */
    private int greenColor;
    private int redColor;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;

    /**
     * Decides whether the legend button runs showLegend or hideLegend; those two methods are the
     * only places that change it.
     */
    private boolean legendVisible = false;

    /**
     * Heading in radians handed to the sky view; it is the filtered yaw plus the screen-rotation
     * offset.
     */
    private Float azimuth = 0f;
    private Float smoothedYaw = 0f;
    /**
     * Fraction of the remaining angle applied per sensor event, so each reading moves the filtered
     * yaw 7% of the way toward the new yaw.
     */
    private final float alpha = 0.07f;

    /**
     * Passed to the sky view once, in onCreate.
     */
    private Float declination = 0f;
    private boolean fixAcquired = false;
    /**
     * 4326 selects latitude/longitude labels, clickable lat/lon rows and the WGS84 button;
     * isUtmMode reports true for any other value.
     */
    private int epsgCode = 4326;
    private boolean coordinateToggled = true;
    /**
     * When true, separate GPS, GLONASS, QZSS, BeiDou and Galileo rows are filled; when false, only
     * the GPS row is used, showing the combined GNSS entry.
     */
    private boolean multiConstellation = false;

    /**
     * All three arrays are indexed by SatType.getSatType(). A status of 1 gives a red lamp, 2 a
     * yellow one, and anything else a green one. Progress values are cast to int for the bars. An
     * inactive entry shows an unlit lamp.
     */
    private int[] satelliteStatus = {1, 1, 1, 1, 1, 1};
    private float[] satelliteProgress = {0, 0, 0, 0, 0, 0};
    private boolean[] satelliteActive = {true, false, false, false, false, false};

    /**
     * EventBus delivers this on the main thread, and only while registered between onStart and
     * onStop. Each value is narrowed to float before Float.toString, so digits beyond float
     * precision are dropped from the display.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GnssStatus msg) {
        skyCompassView.setSatelittes2(msg.getSatellitesList());
        ((TextView) findViewById(R.id.si_TV_latData)).setText(Float.toString((float) msg.getLatitude()));
        ((TextView) findViewById(R.id.si_TV_lonData)).setText(Float.toString((float) msg.getLongitude()));
        ((TextView) findViewById(R.id.si_TV_altData)).setText(Float.toString((float) msg.getAltitude()));
        ((TextView) findViewById(R.id.si_TV_heightData)).setText(Float.toString((float) msg.getHeight()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below.
        setContentView(R.layout.skycompass);

        greenColor = getResources().getColor(R.color.green_A700);
        redColor = getResources().getColor(R.color.red_A700);
        // The sensors are only looked up here; listening starts in onResume.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        display = wm.getDefaultDisplay();

        skyCompassView = findViewById(R.id.si_SV_skyCompassView);

        // This must follow the skyCompassView lookup, because a click listener is attached to that
        // view.
        setupClickListeners();
        // Configures the animation fields before pulseAnim is started below.
        setupAnimations();

        // Gives the sky view a heading before the first sensor reading arrives.
        skyCompassView.setAzimut(azimuth);
        skyCompassView.setDeclination(declination);
        // Grows the coordinate-system container from nothing to full size around its centre, after
        // the 350 ms delay set in setupAnimations.
        findViewById(R.id.si_RL_satCurgs).startAnimation(pulseAnim);

        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Created as a field initializer, so it exists before onCreate. It keeps the latest reading
     * from each sensor and computes a heading only after both sensors have reported at least once.
     */
    private SensorEventListener sensorListener = new SensorEventListener() {

        // These hold the event's values arrays as given; each event replaces only the array for
        // its own sensor type.
        float[] accelValues;
        float[] magneticValues;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {

            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
                accelValues = event.values;

            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
                magneticValues = event.values;

            if (accelValues != null && magneticValues != null) {

                float[] R = new float[9];
                float[] I = new float[9];
                // Returns false when the readings cannot give a matrix, for example in free fall;
                // the previous heading is then left unchanged.
                boolean success = SensorManager.getRotationMatrix(R, I, accelValues, magneticValues);

                if (success) {
                    float[] orientation = new float[3];
                    // orientation[0] is the yaw in radians, in the range minus pi to pi.
                    SensorManager.getOrientation(R, orientation);
                    float currentYaw = smoothedYaw;
                    float targetYaw = orientation[0];

                    // shortest angular difference, wrapped into [-pi, pi)
                    float delta = (float) (((targetYaw - currentYaw + 3 * Math.PI) % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI) - Math.PI);
                    // With a current yaw of 3.0 and a target of -3.0, delta works out to about
                    // 0.283 instead of -6.0. The filter therefore crosses the plus/minus pi seam
                    // the short way, and smoothedYaw becomes about 3.0198. Because the result is
                    // not rewrapped, the next delta calculation handles any value past pi.
                    smoothedYaw = currentYaw + alpha * delta;

                    // getRotation returns 0 to 3 quarter turns, so for example ROTATION_90 adds
                    // about 1.5708 rad. The sum is not wrapped back into the minus pi to pi range.
                    azimuth = smoothedYaw + display.getRotation() * (float) Math.PI / 2;
                    skyCompassView.setAzimut(azimuth);
                }
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with the unregister in onStop, so GNSS events update views only while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops sensor callbacks while not in the foreground; onResume registers them again.
        sensorManager.unregisterListener(sensorListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // coordinates labels
        updateCoordinateLabels();

        // coordinate button
        updateCoordinateButtons();

        // GNSS data color
        updateDataColors();

        // One listener serves both sensors; onSensorChanged tells them apart by sensor type.
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Shows lat, lon and alt for EPSG 4326, and x, y and z for any other code.
     */
    private void updateCoordinateLabels() {

        ((TextView) findViewById(R.id.si_TV_lat)).setText(getString(epsgCode == 4326 ? R.string.lat : R.string.x));
        ((TextView) findViewById(R.id.si_TV_lon)).setText(getString(epsgCode == 4326 ? R.string.lon : R.string.y));
        ((TextView) findViewById(R.id.si_TV_alt)).setText(getString(epsgCode == 4326 ? R.string.alt : R.string.z));
    }

    /**
     * In the non-4326 branch only the image changes, and the button keeps whatever text it already
     * has.
     */
    private void updateCoordinateButtons() {

        // latitude/longitude rows are clickable only on WGS84
        findViewById(R.id.CV_TR_lat).setClickable(epsgCode == 4326);
        findViewById(R.id.CV_TR_lat).setLongClickable(epsgCode == 4326);
        findViewById(R.id.CV_TR_lon).setClickable(epsgCode == 4326);
        findViewById(R.id.CV_TR_lon).setLongClickable(epsgCode == 4326);

        if (epsgCode == 4326) {

            ((Button) findViewById(R.id.si_BTcurgs)).setText(R.string.cwgs84);
            ((ImageView) findViewById(R.id.si_IVcurgs)).setImageResource(R.drawable.wgs2_dark);
        } else {

            ((ImageView) findViewById(R.id.si_IVcurgs)).setImageResource(R.drawable.utm2_dark);
        }
    }

    /**
     * All four values take their color from satelliteStatus[0] alone.
     */
    private void updateDataColors() {

        // GNSS data color
        ((TextView) findViewById(R.id.si_TV_latData)).setTextColor(satelliteStatus[0] == 1 ? redColor : greenColor);
        ((TextView) findViewById(R.id.si_TV_lonData)).setTextColor(satelliteStatus[0] == 1 ? redColor : greenColor);
        ((TextView) findViewById(R.id.si_TV_altData)).setTextColor(satelliteStatus[0] == 1 ? redColor : greenColor);
        ((TextView) findViewById(R.id.si_TV_heightData)).setTextColor(satelliteStatus[0] == 1 ? redColor : greenColor);
    }

    private void setupClickListeners() {
        // coordinates button
        findViewById(R.id.si_BTcurgs).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Returns false, so the long press is not consumed; the other long-click handlers here
        // return true.
        findViewById(R.id.si_BTcurgs).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                SatelliteUtils.showToast(v.getContext(), 0, v.getContentDescription().toString(), Toast.LENGTH_LONG);

                return false;
            }
        });

        // A tap on the sky view only closes an open legend and never opens it.
        skyCompassView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (legendVisible) {
                    hideLegend();
                }
            }
        });

        // The legend button toggles the legend according to legendVisible.
        findViewById(R.id.si_IB_legend).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (legendVisible) {
                    hideLegend();
                } else {
                    showLegend();
                }
            }
        });

        findViewById(R.id.si_IB_legend).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                SatelliteUtils.showToast(v.getContext(), R.drawable.ic_more_vert_dark, v.getContentDescription().toString(), Toast.LENGTH_SHORT);

                return true;
            }
        });

        // geographical coordinates
        findViewById(R.id.CV_TR_lat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the latitude and longitude rows flip this same flag.
                coordinateToggled = !coordinateToggled;
            }
        });

        findViewById(R.id.CV_TR_lat).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                SatelliteUtils.showToast(v.getContext(), R.drawable.degsex_dark, v.getContentDescription().toString(), Toast.LENGTH_SHORT);

                return true;
            }
        });

        findViewById(R.id.CV_TR_lon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coordinateToggled = !coordinateToggled;
            }
        });

        findViewById(R.id.CV_TR_lon).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                SatelliteUtils.showToast(v.getContext(), R.drawable.degsex_dark, v.getContentDescription().toString(), Toast.LENGTH_SHORT);

                return true;
            }
        });
    }

    /**
     * Writes each constellation row as used/tracking. For example, used 7, tracking 10, almanac 31
     * and ephemeris 9 give "7/10 (A:31-E:9)" on the GPS row. Both arrays must have an entry at
     * every SatType index read here.
     */
    public void updateSatellites(Iterable<GpsSatellite> satellites, int[] usedInFix, int[] tracking, int totalAlmanacSatellites, int totalEphemerisSatellites) {
        if (multiConstellation) {

            ((TextView) findViewById(R.id.si_TV_satGpsIn)).setText(usedInFix[SatType.GPS.getSatType()] + "/" + tracking[SatType.GPS.getSatType()] + " (A:" + totalAlmanacSatellites + "-E:" + totalEphemerisSatellites + ")");
            ((TextView) findViewById(R.id.si_TV_satGlonassIn)).setText(usedInFix[SatType.GLONASS.getSatType()] + "/" + tracking[SatType.GLONASS.getSatType()]);
            ((TextView) findViewById(R.id.si_TV_satQzssIn)).setText(usedInFix[SatType.QZSS.getSatType()] + "/" + tracking[SatType.QZSS.getSatType()]);
            ((TextView) findViewById(R.id.si_TV_satBeidouIn)).setText(usedInFix[SatType.BEIDOU.getSatType()] + "/" + tracking[SatType.BEIDOU.getSatType()]);
            ((TextView) findViewById(R.id.si_TV_satGalileoIn)).setText(usedInFix[SatType.GALILEO.getSatType()] + "/" + tracking[SatType.GALILEO.getSatType()]);
        } else {

            ((TextView) findViewById(R.id.si_TV_satGpsIn)).setText(usedInFix[SatType.GNSS.getSatType()] + "/" + tracking[SatType.GNSS.getSatType()]);
        }

        skyCompassView.setSatelittes(satellites);
    }

    /**
     * With false, this sets epsgCode to 4326; with true, epsgCode keeps its current value. Labels
     * and buttons are refreshed either way.
     */
    public void setCoordinateMode(boolean isUtmMode) {

        if (!isUtmMode) {
            epsgCode = 4326;
        }
        updateCoordinateLabels();
        updateCoordinateButtons();
    }

    /**
     * Stores the caller's arrays themselves rather than copies, then refreshes lamps, bars and
     * text colors from them.
     */
    public void setSatelliteStatus(int[] status, float[] completionScore) {
        this.satelliteStatus = status;
        this.satelliteProgress = completionScore;
        updateSatelliteLamps();
        updateSatelliteProgress();
        updateDataColors();
    }

    /**
     * Lamp choice per entry: inactive gives an unlit lamp; active with status 1 gives red, 2 gives
     * yellow, and any other status gives green.
     */
    private void updateSatelliteLamps() {

        if (multiConstellation) {

            ((ImageView) findViewById(R.id.si_IV_satGps)).setImageResource(satelliteActive[SatType.GPS.getSatType()] ? (satelliteStatus[SatType.GPS.getSatType()] == 1 ? R.drawable.lamp_red : (satelliteStatus[SatType.GPS.getSatType()] == 2 ? R.drawable.lamp_yellow : R.drawable.lamp_green)) : R.drawable.lamp_off);
            ((ImageView) findViewById(R.id.si_IV_satGlonass)).setImageResource(satelliteActive[SatType.GLONASS.getSatType()] ? (satelliteStatus[SatType.GLONASS.getSatType()] == 1 ? R.drawable.lamp_red : (satelliteStatus[SatType.GLONASS.getSatType()] == 2 ? R.drawable.lamp_yellow : R.drawable.lamp_green)) : R.drawable.lamp_off);
            ((ImageView) findViewById(R.id.si_IV_satQzss)).setImageResource(satelliteActive[SatType.QZSS.getSatType()] ? (satelliteStatus[SatType.QZSS.getSatType()] == 1 ? R.drawable.lamp_red : (satelliteStatus[SatType.QZSS.getSatType()] == 2 ? R.drawable.lamp_yellow : R.drawable.lamp_green)) : R.drawable.lamp_off);
            ((ImageView) findViewById(R.id.si_IV_satBeidou)).setImageResource(satelliteActive[SatType.BEIDOU.getSatType()] ? (satelliteStatus[SatType.BEIDOU.getSatType()] == 1 ? R.drawable.lamp_red : (satelliteStatus[SatType.BEIDOU.getSatType()] == 2 ? R.drawable.lamp_yellow : R.drawable.lamp_green)) : R.drawable.lamp_off);
            ((ImageView) findViewById(R.id.si_IV_satGalileo)).setImageResource(satelliteActive[SatType.GALILEO.getSatType()] ? (satelliteStatus[SatType.GALILEO.getSatType()] == 1 ? R.drawable.lamp_red : (satelliteStatus[SatType.GALILEO.getSatType()] == 2 ? R.drawable.lamp_yellow : R.drawable.lamp_green)) : R.drawable.lamp_off);
        } else {

            ((ImageView) findViewById(R.id.si_IV_satGps)).setImageResource(satelliteActive[SatType.GNSS.getSatType()] ? (satelliteStatus[SatType.GNSS.getSatType()] == 1 ? R.drawable.lamp_red : (satelliteStatus[SatType.GNSS.getSatType()] == 2 ? R.drawable.lamp_yellow : R.drawable.lamp_green)) : R.drawable.lamp_off);
        }
    }

    private void updateSatelliteProgress() {


        // Bars are updated only in multi-constellation mode; the float cast truncates, so 66.9
        // becomes 66.
        if (multiConstellation) {

            ((ProgressBar) findViewById(R.id.si_PB_satGps)).setProgress((int) satelliteProgress[SatType.GPS.getSatType()]);
            ((ProgressBar) findViewById(R.id.si_PB_satGlonass)).setProgress((int) satelliteProgress[SatType.GLONASS.getSatType()]);
            ((ProgressBar) findViewById(R.id.si_PB_satQzss)).setProgress((int) satelliteProgress[SatType.QZSS.getSatType()]);
            ((ProgressBar) findViewById(R.id.si_PB_satBeidou)).setProgress((int) satelliteProgress[SatType.BEIDOU.getSatType()]);
            ((ProgressBar) findViewById(R.id.si_PB_satGalileo)).setProgress((int) satelliteProgress[SatType.GALILEO.getSatType()]);
        }
    }

    private void showLegend() {
        ((ImageView) findViewById(R.id.si_IV_legend)).setImageBitmap(skyCompassView.getLegend());
        findViewById(R.id.si_IV_legend).startAnimation(legendShowAnim);
        findViewById(R.id.si_IV_legend).setVisibility(View.VISIBLE);
        legendVisible = true;
    }

    private void hideLegend() {
        // The view is hidden with GONE only in the hide animation's end callback, so it stays on
        // screen while shrinking.
        findViewById(R.id.si_IV_legend).startAnimation(legendHideAnim);
        legendVisible = false;
    }

    /**
     * The legend animations pivot at the view's right edge and top (1.0, 0.0), so the legend grows
     * from and shrinks into its top-right corner.
     */
    private Animation legendShowAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    private Animation legendHideAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    /**
     * The pulse animation pivots at the view's centre (0.5, 0.5).
     */
    private Animation pulseAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    private void setupAnimations() {
        legendShowAnim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
        legendShowAnim.setStartOffset(0);
        legendShowAnim.setDuration(200);

        legendHideAnim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
        legendHideAnim.setStartOffset(0);
        legendHideAnim.setDuration(200);
        // The listener is what removes the legend from layout once the 200 ms shrink finishes.
        legendHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.si_IV_legend).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        pulseAnim.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
        // The pulse waits 350 ms and then scales up over 250 ms.
        pulseAnim.setStartOffset(350);
        pulseAnim.setDuration(250);
    }

    public boolean isUtmMode() {
        // Reports true for any EPSG code other than 4326, not only for UTM codes.
        return epsgCode != 4326;
    }
}
