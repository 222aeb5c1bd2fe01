/*
 * Runs an IMU test screen that turns tilt readings from the receiver's IMU into a corrected ground
 * point and sends IMU commands to the board. EventBus delivers three kinds of event on the main
 * thread: DeviceStatus is stored, HiroBinStatus sets the current position, and each ImuData sample
 * goes to the processor for the configured IMU type. Each processor converts the position to UTM,
 * adds the yaw correction typed in the text field, and offsets the point by antenna height times
 * the sine of the tilt along a computed azimuth. The buttons either send BoardCommander commands
 * or record an average and then an offset point, whose bearing yields a yaw correction. The static
 * binding, g_pole_azimuth and newTilt are shared by instance and static code, and a DeviceStatus
 * event must arrive before the first ImuData sample.
 */
package com.solmevio.hctracker.activities;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputEditText;
import com.google.maps.android.SphericalUtil;
import com.solmevio.hctracker.App;
import com.solmevio.hctracker.DeviceStatus;
import com.solmevio.hctracker.Events;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.dashboard.IMUType;
import com.solmevio.hctracker.databinding.ActivityImuBinding;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.utils.CoordinateConversion;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DecimalFormat;

import no.nordicsemi.android.nrftoolbox.parser.HiroBinStatus;
import no.nordicsemi.android.nrftoolbox.uart.BoardCommander;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Handles every button on this screen itself; onClick maps each view id to one action.
 */
public class ImuActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so that the static xSense_calc_point2 can write to the views; onCreate sets it on
     * each creation.
     */
    private static ActivityImuBinding binding;
    /**
     * Antenna phase center height offset for S10 devices.
     */
    public static final double ANTENNA_PHASE_HEIGHT = 0.098;

    /**
     * Antenna phase center height offset for S20 devices.
     */
    public static final double S20_ANTENNA_PHASE_HEIGHT = 0.093;
    /**
     * UTM zone of the default project, read once in onCreate and passed to every getUtmPoint call.
     */
    private String zone;
    private String project;
    private DeviceStatus deviceStatus;

    /**
     * Last position from HiroBinStatus; processImu and processXsensImu2 project these to UTM, and
     * both stay 0 until the first status arrives.
     */
    double latitude = 0;
    double longitude = 0;
    double altitude = 0;

    /**
     * Copy of the latest position, used only when the average and offset buttons take their
     * snapshots.
     */
    double currentLat = 0;
    double currentLon = 0;

    /**
     * Snapshot taken by the average button; setOffsetLatLon measures the heading from this point.
     */
    double averageLat = 0;
    double averageLon = 0;

    /**
     * Snapshot taken by the offset button, the end point of that heading.
     */
    double offsetLat = 0;
    double offsetLon = 0;
    /**
     * Pole azimuth in degrees from the last calc_point2 or xSense_calc_point2 call;
     * setOffsetLatLon reads it, and it is 0 before any sample.
     */
    static double g_pole_azimuth ;
    private HiroBinStatus hiroBinsStatus;

    /**
     * Keeps the latest device status, which the ImuData handler reads to choose the IMU processor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceStatus deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /**
     * Stores the position and its RMS/DOP fields; processDeta10tImu shows those fields only after
     * this has run at least once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HiroBinStatus status) {
        hiroBinsStatus = status;
        latitude = status.getLatitude();
        longitude = status.getLongitude();
        altitude = status.getAltitude();

        // The current copy advances with every status, while the average and offset points change
        // only on a button press.
        currentLat = latitude;
        currentLon = longitude;

        binding.imuLat.setText("Lat:" + latitude);
        binding.imuLng.setText("Lng:" + longitude);
    }

    /**
     * Dispatches on the IMU type in the stored deviceStatus, so a DeviceStatus event must have
     * arrived first. A type matching none of the three branches still shows roll, pitch and yaw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events.ImuData imu) {
        if (deviceStatus.imuInfo.getImuType() == IMUType.Xsense.ordinal()) {
            processXsensImu2(imu);
        } else if (deviceStatus.imuInfo.getImuType() == IMUType.Htilt.ordinal()) {
            // Htilt yaw below -180 is remapped before processing, e.g. -200 gives |-200 + 327.68|
            // + 327.68 = 455.36.
            if(imu.getYaw() < -180){
                float yaw = imu.getYaw();
                imu.yaw = Math.abs(yaw + 327.68F) + 327.68F;
            }
            processImu(imu);
        } else if (deviceStatus.imuInfo.getImuType() == IMUType.Deta10t.ordinal()) {
            //yaw的计算方式跟Xsense一样
            processDeta10tImu(imu);
        }
        // Runs after the processor, so it shows the yaw as remapped above.
        showImuData(imu);
    }

    /**
     * Inflates the binding and reads the project and zone before registering, so no event can
     * reach a view or a UTM lookup before they exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImuBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        project = DbHelper.getDefaultDatabase(this);
        zone = DbHelper.getUtmProjectionZone(this, project);
        initViews();

        EventBus.getDefault().register(this);
    }


    /**
     * Every button registered here has a branch in onClick; a view without one makes onClick
     * throw.
     */
    private void initViews() {
        binding.imuResetHeading.setOnClickListener(this);
        binding.imuIccStart.setOnClickListener(this);
        binding.imuIccStop.setOnClickListener(this);

        binding.gyroBias.setOnClickListener(this);
        binding.icc.setOnClickListener(this);
        binding.on.setOnClickListener(this);
        binding.off.setOnClickListener(this);
        binding.imuConfig.setOnClickListener(this);
        binding.imuMeasure.setOnClickListener(this);
        binding.imuDid.setOnClickListener(this);
        binding.imuFw.setOnClickListener(this);
        binding.imuAverage.setOnClickListener(this);
        binding.imuOffset.setOnClickListener(this);
        binding.imuSetlat.setOnClickListener(this);
        binding.imuUtc.setOnClickListener(this);
        binding.imuReqlat.setOnClickListener(this);
        binding.imuRequtc.setOnClickListener(this);
        binding.imuClear.setOnClickListener(this);
        binding.imuSave.setOnClickListener(this);
        binding.imuDisableAutoFix.setOnClickListener(this);
        binding.imuCalibAuto.setOnClickListener(this);
        binding.imuCalibManual.setOnClickListener(this);
        binding.imuStart.setOnClickListener(this);

    }


    /**
     * Unregisters so the bus stops calling a destroyed activity, whose views the static binding
     * would still point to.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Roll, pitch and yaw are shown in degrees with exactly two decimals.
     */
    private void showImuData(Events.ImuData imu) {
        float roll = imu.getRoll();
        float pitch = imu.getPitch();
        float yaw = imu.getYaw();

        // The min/max settings override the pattern, so 3.14159 shows as 3.14 and 3 as 3.00, with
        // the default locale's separator.
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);

        binding.imuRoll.setText("Roll:" + decimalFormat.format(roll));
        binding.imuPitch.setText("pitch:" + decimalFormat.format(pitch));
        binding.imuYaw.setText("yaw:" + decimalFormat.format(yaw));
    }

    /**
     * Htilt path: projects the status position to UTM, shows tilt as the root sum of squares of
     * roll and pitch, and computes the pole point with a fixed height of 2.0.
     */
    private void processImu(Events.ImuData imu) {
        float roll = imu.getRoll();
        float pitch = imu.getPitch();
        float yaw = imu.getYaw();

        // Uses the fields from the last HiroBinStatus, not a position carried in the IMU sample.
        CoordinateConversion.UTM utmPoint = DbHelper.getUtmPoint(this, project, longitude, latitude, zone);

        double ea = utmPoint.getEasting();
        double no = utmPoint.getNorthing();

        DecimalFormat decimalFormat = new DecimalFormat("0.###");
        decimalFormat.setMaximumFractionDigits(3);
        decimalFormat.setMinimumFractionDigits(3);

        binding.imuE.setText("E:" + decimalFormat.format(ea));
        binding.imuN.setText("N:" + decimalFormat.format(no));

        double r = roll;
        double p = pitch;

        double r2 = Math.pow(r, 2);
        double p2 = Math.pow(p, 2);
        // For roll 3 and pitch 4 this shows tilt 5.0, unformatted.
        double A = Math.sqrt(r2 + p2);
        binding.imuTilt.setText("tilt:" + A);
        // The yaw correction is parsed from the text field on every sample. Empty or non-numeric
        // text counts as 0.
        double yedit = yaw + parseYawCorrection(binding.editTextTextPersonName.getText().toString()); //输入的框框后面是角度

        // The stored antenna height is read but a fixed height of 2.0 is used here
        PreferenceManager.getDefaultSharedPreferences(this).getString("RTK_ANTENNA_HEIGHT", "2.000");

        // This height enters calc_point2 as its altitude parameter and scales the horizontal
        // offset.
        calc_point2(r, p, yedit, ea, no, 2.0);

        setCalValues(imu);

    }

    /**
     * Yaw correction from the text field in degrees; "12.5" gives 12.5, "" or "abc" gives 0.
     */
    private static float parseYawCorrection(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * The calibration states are cast to int, so fractional parts are dropped from the display.
     */
    private void setCalValues(Events.ImuData imu) {
        binding.imuScal.setText("scal:" + ((int) imu.getScal_st()));
        binding.imuAcal.setText("acal:" + ((int) imu.getAcal_st()));
        binding.imuGcal.setText("gcal:" + ((int) imu.getGcal_st()));
        binding.imuMcal.setText("mcal:" + ((int) imu.getMcal_st()));
        binding.imuGpole.setText("gpole:" + imu.getG_pole());
    }

    /**
     * Htilt pole point: gt is the direction of the tilt vector, g_calc2 folds yedit minus gt into
     * 0..360, and the azimuth is 360 minus that. For roll 3, pitch 4, yedit 100 and height 2.0: gt
     * = 36.87, g = 63.13, azimuth 296.87, slope 5, distance 0.1743, so CE = E - 0.1555 and CN = N
     * - 0.0788.
     */
    private void calc_point2(double roll, double pitch, double yedit, double easting, double northing, double altitude) {
        //求解出需要的角度的tan值,再求解其反正切值以获得角度
        double gt = Math.atan2(roll, pitch) * (180.0 / Math.PI);       //求解azumuth
        double g = g_calc2(roll, pitch, yedit, gt);
        g_pole_azimuth = (360 - g);

        // Slope is roll and pitch combined as a Euclidean length in degrees, not the exact tilt of
        // two rotations.
        double slope = Math.sqrt(Math.pow(roll, 2) + Math.pow(pitch, 2));
        Timber.v("gt = " + gt + "   yedit = " + yedit + "  g = " + g_pole_azimuth + "   slope = " + slope);

        // abs keeps the distance non-negative for negative heights too; the direction comes only
        // from the azimuth.
        double distance = Math.abs(Math.sin(slope * Math.PI / 180.0) * altitude);     // 注意角度转弧度

        // Easting adds the sine part while northing subtracts the cosine part, so the point moves
        // against the azimuth's north component.
        double ce_result = easting + distance * Math.sin(g_pole_azimuth * Math.PI / 180.0);
        double cn_result = northing - distance * Math.cos(g_pole_azimuth * Math.PI / 180.0);

        //初始化DecimalFormat对象
        DecimalFormat decimalFormat = new DecimalFormat("0.###");
        decimalFormat.setMaximumFractionDigits(3);
        decimalFormat.setMinimumFractionDigits(3);

        binding.imuCe.setText("CE:" + decimalFormat.format(ce_result));
        binding.imuCn.setText("CN:" + decimalFormat.format(cn_result));
        binding.imuG.setText("G:" + decimalFormat.format(g_pole_azimuth));
        binding.imuYedit.setText("yedit:" + yedit);
    }

    /**
     * Every quadrant gives yedit - gt, but the third also subtracts 360. If roll or pitch is
     * exactly 0, no branch matches and g stays 0, so the azimuth is 360.
     */
    private double g_calc2(double r, double p, double yedit, double gt) {
        double g = 0;

        if (r > 0 && p > 0)
            g = yedit - gt;

        if (r < 0 && p > 0)
            g = yedit - gt;

        // Both negative: e.g. yedit 10 and gt -135 give 145 - 360 = -215, which the fold below
        // makes 145.
        if (r < 0 && p < 0)
            g = yedit - gt - 360;

        if (r > 0 && p < 0)
            g = yedit - gt;

        // Folds only once, so values below -360 or above 720 stay out of range; a result of
        // exactly 0 or 360 is kept.
        if (g < 0) g = g + 360;
        else if (g > 360) g = g - 360;
        return g;
    }

    /**
     * Xsense path: like processImu but the height comes from the stored antenna height plus the
     * phase-center offset for the rover model, and the pole point comes from xSense_calc_point2.
     */
    private void processXsensImu2(Events.ImuData imu) {
        float roll = imu.getRoll();
        float pitch = imu.getPitch();
        float yaw = imu.getYaw();

        CoordinateConversion.UTM utmPoint = DbHelper.getUtmPoint(this, project, longitude, latitude, zone);

        double ea = utmPoint.getEasting();
        double no = utmPoint.getNorthing();

        DecimalFormat decimalFormat = new DecimalFormat("0.###");
        decimalFormat.setMaximumFractionDigits(3);
        decimalFormat.setMinimumFractionDigits(3);

        binding.imuE.setText("E:" + decimalFormat.format(ea));
        binding.imuN.setText("N:" + decimalFormat.format(no));

        // newTilt still holds what the previous sample's xSense_calc_point2 wrote, or 0 before the
        // first sample.
        binding.imuTilt.setText("tilt:" + newTilt);

        double yedit = yaw + parseYawCorrection(binding.editTextTextPersonName.getText().toString());

        String antennaHeight = PreferenceManager.getDefaultSharedPreferences(this).getString("RTK_ANTENNA_HEIGHT",
                "2.000");
        // Stays 0 for any model outside the four listed, which makes the distance 0 and CE/CN
        // equal to E/N.
        double realAlt = 0;
        if (App.getDeviceStatus().roverInfo.getDeviceModel() == DeviceStatus.DeviceModel.DEVICE_MODEL_S10 ||
                App.getDeviceStatus().roverInfo.getDeviceModel() == DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE) {
            // E.g. a stored height of "2.000" on an S10 gives 2.098; a non-numeric stored value
            // makes parseDouble throw out of the event handler.
            realAlt = Double.parseDouble(antennaHeight) + ANTENNA_PHASE_HEIGHT;
        } else if (App.getDeviceStatus().roverInfo.getDeviceModel() == DeviceStatus.DeviceModel.DEVICE_MODEL_S20
                || App.getDeviceStatus().roverInfo.getDeviceModel() == DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra) {
            realAlt = Double.parseDouble(antennaHeight) + S20_ANTENNA_PHASE_HEIGHT;
        }
        Log.d("realAlt", "processXsensImu: alt" + realAlt);
        // Writes newTilt and g_pole_azimuth as well as the CE, CN and G views.
        xSense_calc_point2(roll, pitch, yedit, ea, no, realAlt);
        setCalValues(imu);
    }

    /**
     * Processes Deta10t IMU data.
     */
    private void processDeta10tImu(Events.ImuData imu) {
        float roll = imu.getRoll();
        float pitch = imu.getPitch();
        float yaw = imu.getYaw();
        // Unlike the other processors, the position comes from the IMU sample itself, not from
        // HiroBinStatus.
        double lat = imu.getLat();
        double lon = imu.getLon();
        CoordinateConversion.UTM utmPoint = DbHelper.getUtmPoint(this, project, lon, lat, zone);

        // A zero longitude or latitude leaves that coordinate 0 instead of using the converted
        // value.
        double ea = 0;
        double no = 0;
        if (lon != 0){
            ea = utmPoint.getEasting();
        }

        if (lat != 0){
            no = utmPoint.getNorthing();
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.###");
        decimalFormat.setMaximumFractionDigits(3);
        decimalFormat.setMinimumFractionDigits(3);
        binding.imuE.setText("E:" + decimalFormat.format(ea));
        binding.imuN.setText("N:" + decimalFormat.format(no));
        // Shows the previous sample's tilt, as in processXsensImu2.
        binding.imuTilt.setText("tilt:" + newTilt);
        binding.imuState.setText("state:" + imu.getState());
        binding.imuStatusWord.setText("status word:" + imu.getStatusWord());
        double yedit = yaw + parseYawCorrection(binding.editTextTextPersonName.getText().toString());

        String antennaHeight = PreferenceManager.getDefaultSharedPreferences(this).getString("RTK_ANTENNA_HEIGHT",
                "2.000");
        double realAlt = 0;
        if (App.getDeviceStatus().roverInfo.getDeviceModel() == DeviceStatus.DeviceModel.DEVICE_MODEL_S10 ||
                App.getDeviceStatus().roverInfo.getDeviceModel() == DeviceStatus.DeviceModel.DEVICE_MODEL_S10_LITE) {
            realAlt = Double.parseDouble(antennaHeight) + ANTENNA_PHASE_HEIGHT;
        } else if (App.getDeviceStatus().roverInfo.getDeviceModel() == DeviceStatus.DeviceModel.DEVICE_MODEL_S20
                || App.getDeviceStatus().roverInfo.getDeviceModel() == DeviceStatus.DeviceModel.DEVICE_MODEL_S20_Ultra) {
            realAlt = Double.parseDouble(antennaHeight) + S20_ANTENNA_PHASE_HEIGHT;
        }
        Log.d("realAlt", "processXsensImu: alt" + realAlt);
        // The CE, CN, G, yedit, dist and height views it writes are hidden just below, so only
        // newTilt and g_pole_azimuth are visible effects.
        xSense_calc_point2(roll, pitch, yedit, ea, no, realAlt);

        binding.tvImuDeta10tInfo.setText("RTXTiltBufferCount: "+ imu.getrTXTiltBufferCount() +
                "\nFixRlsStage1: " + imu.getFixRlsStage1() + "\nFixRlsStage2: " + imu.getFixRlsStage2() +
                "\nFixRlsStage3: " + imu.getFixRlsStage3() + "\nFixRlsStage4: "+imu.getFixRlsStage4());
        // The RMS/DOP line is only set after a HiroBinStatus has arrived; age is truncated to an
        // int.
        if (hiroBinsStatus != null){
            binding.tvImuDeta10tInfo2.setText("hrms: "+hiroBinsStatus.getHRMS()+"\nvrms: "+hiroBinsStatus.getVRMS()+"\nhdop: " +hiroBinsStatus.getHdop() + "\nage: " + (int)hiroBinsStatus.getAge());
        }

        // Hides the controls and fields not used on this path; this repeats on every sample, which
        // is harmless.
        binding.ll0.setVisibility(View.GONE);
        binding.ll1.setVisibility(View.GONE);
        binding.ll2.setVisibility(View.GONE);
        binding.ll3.setVisibility(View.GONE);
        binding.ll4.setVisibility(View.GONE);
        binding.imuCe.setVisibility(View.GONE);
        binding.imuCn.setVisibility(View.GONE);
        binding.imuG.setVisibility(View.GONE);
        binding.dist.setVisibility(View.GONE);
        binding.tvHeight.setVisibility(View.GONE);
        binding.imuScal.setVisibility(View.GONE);
        binding.imuAcal.setVisibility(View.GONE);
        binding.imuGcal.setVisibility(View.GONE);
        binding.imuMcal.setVisibility(View.GONE);
        binding.imuGpole.setVisibility(View.GONE);
        binding.imuYedit.setVisibility(View.GONE);


    }

    /**
     * Tilt in degrees from the last xSense_calc_point2 call, shown by the next Xsense or Deta10t
     * sample.
     */
    static double newTilt;

    /**
     * Static, so it draws on the static binding and writes newTilt and g_pole_azimuth. Tilt is
     * acos(cos p · cos r).
     * For example, pitch 3° and roll 4° give 0.99863 · 0.99756 = 0.99619, which is about 5.00° of
     * tilt. At an altitude of 2.098 that gives a distance of 2.098 · sin 5° ≈ 0.183.
     */
    private static void xSense_calc_point2(double roll, double pitch, double yedit, double easting, double northing, double altitude) {
        //求解出需要的角度的tan值,再求解其反正切值以获得角度
        double p = pitch * (Math.PI / 180.0); // 将度单位转换成弧度以适配运算函数
        double r = roll * (Math.PI / 180.0); // 将度单位转换成弧度以适配运算函数

        yedit = yedit * (Math.PI / 180.0);// 将度单位转换成弧度以适配运算函数

        //算出tilt角
        double tilt_rad = Math.acos(Math.cos(p) * Math.cos(r));
        double tilt_degree = tilt_rad * (180.0 / Math.PI);
        double slope = tilt_rad;

        newTilt = tilt_degree;

        double distance = altitude * Math.sin(slope);

        // AE and AN are the east and north parts of the tilt direction, turned by yedit. For pitch
        // 5, roll 0 and yedit 0: AE = sin 5° ≈ 0.0872, AN = 0, so the near-zero branch gives π/2.
        double AE = Math.sin(r) * Math.sin(yedit) + Math.cos(r) * Math.sin(p) * Math.cos(yedit);
        double AN = (-1 * Math.sin(r) * Math.cos(yedit) + Math.cos(r) * Math.sin(p) * Math.sin(yedit));

        double g_pole_rotation;

        // Avoids dividing by a near-zero AN; the sign of AE picks +π/2 or -π/2.
        if (Math.abs(AN) < 0.0001) {
            AN = 0;
            if (AE >= 0) g_pole_rotation = Math.PI / 2;
            else g_pole_rotation = -1 * Math.PI / 2;
        }
        else g_pole_rotation = Math.atan(AE / AN);

        // Moves atan's -π/2..π/2 result into 0..2π by quadrant: AN < 0 adds π, AE < 0 with AN >= 0
        // adds 2π. Forced -π/2 becomes 3π/2, i.e. 270°.
        if (AE >= 0) {
            if (AN >= 0) {
            } else g_pole_rotation = g_pole_rotation + Math.PI;
        } else {
            if (AN >= 0) {
                g_pole_rotation = g_pole_rotation + 2 * Math.PI;
            } else g_pole_rotation = g_pole_rotation + Math.PI;
        }

        // Both parts are subtracted, so the point lies opposite the rotation. In the pitch-5
        // example G is 90, CE = E - d and CN = N.
        double double_ce_result = easting - distance * Math.sin(g_pole_rotation);
        double double_cn_result = northing - distance * Math.cos(g_pole_rotation);

        //初始化DecimalFormat对象
        DecimalFormat decimalFormat = new DecimalFormat("0.###");
        decimalFormat.setMaximumFractionDigits(3);
        decimalFormat.setMinimumFractionDigits(3);

        binding.imuCe.setText("CE: " + decimalFormat.format(double_ce_result));
        binding.imuCn.setText("CN:" + decimalFormat.format(double_cn_result));
        // 0.017453292519943295 is π/180, so this turns radians into degrees in 0..360.
        double g_deg = g_pole_rotation / 0.017453292519943295;
        g_pole_azimuth = g_deg;
        binding.imuG.setText("G:" + decimalFormat.format(g_deg));
        // df is the tilt in degrees, the same value as newTilt.
        double df = tilt_rad / 0.017453292519943295;
        binding.imuYedit.setText("yedit:" + df);
        binding.dist.setText(String.valueOf(distance));
        binding.tvHeight.setText(String.valueOf(altitude));
    }

    private void Xsense_calc_point(double roll, double pitch, double yedit, double easting, double northing, double altitude) {

        //求解出需要的角度的tan值,再求解其反正切值以获得角度
        double p = pitch * Math.PI / 180.0; // 将度单位转换成弧度以适配运算函数
        double pt = Math.sin(p);
        double r = roll * Math.PI / 180.0; // 将度单位转换成弧度以适配运算函数
        double rt = Math.tan(r);
        double gt = Math.abs(Math.atan(pt / rt)) * (180 / Math.PI);       // 注意 这里要取绝对值
        yedit = Xsens_yaw_calc(yedit);// 转换成0 - 360基准的yedit
        g_pole_azimuth = Xsens_g_calc(roll, pitch, yedit, gt);       //注意这里的公式采用0 - 360基准的yedit

        // 直接相乘法
        double slope = Math.atan(Math.sqrt(Math.pow(Math.tan(r), 2) + Math.pow(Math.tan(p), 2) + Math.pow(Math.tan(r), 2) * Math.pow(Math.tan(p), 2))) ;
        slope =  slope * (180 / Math.PI);

        Timber.v("yedit = " + yedit + "  g = " + g_pole_azimuth + "   slope = " + slope);

        double distance = altitude * Math.sin(slope * Math.PI / 180.0);     // 注意角度转弧度
        double x = Math.sin(g_pole_azimuth * Math.PI / 180.0);
        double y = Math.cos(g_pole_azimuth * Math.PI / 180.0);
        double ce_result = easting + distance * x;
        double cn_result = northing + distance * y;

        //初始化DecimalFormat对象
        DecimalFormat decimalFormat = new DecimalFormat("0.###");
        decimalFormat.setMaximumFractionDigits(3);
        decimalFormat.setMinimumFractionDigits(3);

        binding.imuCe.setText("CE:" + decimalFormat.format(ce_result));
        binding.imuCn.setText("CN:" + decimalFormat.format(cn_result));
        binding.imuG.setText("G:" + decimalFormat.format(g_pole_azimuth));

        binding.imuYedit.setText("yedit:" + yedit);
    }

    // yaw单位是度
    private double Xsens_yaw_calc(double yaw) {
        double result;
        if ((-1) * 180 < yaw && yaw < 0) {
            result = (-1) * yaw;
        } else if (yaw == 0) {
            result = 0;
        } else if (yaw == 180 || yaw == -180) {
            result = 180;
        } else {
            result = 360 - yaw;
        }
        // 0 - 360 基准
        return result;
    }

    private double Xsens_g_calc(double roll, double pitch, double yedit, double gt) {
        double g = 0;
        if (roll > 0 && pitch > 0)
            g = yedit - gt;

        if (roll < 0 && pitch > 0)
            g = yedit - 180 + gt;

        if (roll < 0 && pitch < 0)
            g = yedit - 180 - gt;

        if (roll > 0 && pitch < 0)
            g = yedit - 360 + gt;

        if (g < 0) g = g + 360;
        else if (g > 360) g = g - 360;

        return g;
    }


    /**
     * First step of heading calibration: records where the receiver is now.
     */
    private void setAverageLatLon() {
        averageLat = currentLat;
        averageLon = currentLon;
    }

    /**
     * Second step, used after the average point is set: takes the current point, compares its
     * bearing from the average point with the reversed pole azimuth, and writes the negated
     * difference into the yaw-correction field.
     */
    private void setOffsetLatLon() {
        offsetLat = currentLat;
        offsetLon = currentLon;

        LatLng averageLatLon = new LatLng(averageLat, averageLon);
        LatLng offsetLatLon = new LatLng(offsetLat, offsetLon);

        // Bearing in degrees from the average to the offset point in -180..180, with 0 at north
        // and clockwise positive.
        double heading = SphericalUtil.computeHeading(averageLatLon, offsetLatLon);
        double realHeading = 0;
        // Reverses the azimuth by 180; e.g. 100 gives 280 and 300 gives 120, and an azimuth
        // outside 0..360 leaves realHeading 0.
        if (g_pole_azimuth > 180 && g_pole_azimuth <= 360) {
            realHeading = g_pole_azimuth - 180;
        } else if (g_pole_azimuth >= 0 && g_pole_azimuth <= 180) {
            realHeading = g_pole_azimuth + 180;
        }

        // E.g. realHeading 280 and heading -70 give -350, folded to 10, so the field is set to
        // -10.0.
        double angleDiff = get_angle(realHeading, heading);

        Toast.makeText(this, "diff = " + angleDiff, Toast.LENGTH_SHORT).show();
        // The negated difference becomes the yaw correction that every later sample adds to yaw.
        // The azimuth turns against yaw, so this turns realHeading onto heading.
        binding.editTextTextPersonName.setText(-1 * angleDiff + "");

    }

    /**
     * Signed turn from x to y, folded once into -180..180. For example, x 30 and y 350 give 320,
     * which becomes -40. With x 350 and y -20 the raw value is -370, which becomes -10.
     */
    double get_angle(double x, double y) {
        // Fold applies once, so inputs differing by more than 540 stay outside -180..180.
        double val = y - x;

        if (val > 180.) {
            val = val - 360;
        } else if (val < -180.) {
            val = val + 360;
        }
        return val;
    }


    /**
     * Buttons send board commands directly, except average and offset, which take position
     * snapshots, and start and the two calibrations, which first ask for an antenna height.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gyro_bias) {
            BoardCommander.getInstance().ImuGyroBias();
        } else if (view.getId() == R.id.icc) {
            BoardCommander.getInstance().ImuICC();
        } else if (view.getId() == R.id.on) {
            BoardCommander.getInstance().ImuPowerON();
        } else if (view.getId() == R.id.off) {
            BoardCommander.getInstance().ImuPowerOff();
        } else if (view.getId() == R.id.imu_config) {
            BoardCommander.getInstance().ImuGotoConfig();
        } else if (view.getId() == R.id.imu_measure) {
            BoardCommander.getInstance().ImuGotoMeasurment();
        } else if (view.getId() == R.id.imu_did) {
            BoardCommander.getInstance().ImuDid();
        } else if (view.getId() == R.id.imu_fw) {
            BoardCommander.getInstance().ImuFw();
        } else if (view.getId() == R.id.imu_setlat) {
            BoardCommander.getInstance().ImusetLatLong();
        } else if (view.getId() == R.id.imu_utc) {
            BoardCommander.getInstance().ImusetUTC();
        } else if (view.getId() == R.id.imu_reqlat) {
            // The reqlat and clear buttons send the same ImuClearZero command.
            BoardCommander.getInstance().ImuClearZero();
        } else if (view.getId() == R.id.imu_requtc) {
            BoardCommander.getInstance().ImuSetZero();
        } else if (view.getId() == R.id.imu_icc_start) {
            BoardCommander.getInstance().IMUICCSTART();
        } else if (view.getId() == R.id.imu_icc_stop) {
            BoardCommander.getInstance().IMUICCSTOP();
        } else if (view.getId() == R.id.imu_reset_heading) {
            BoardCommander.getInstance().ImuReserHeading();
        } else if (view.getId() == R.id.imu_average) {
            setAverageLatLon();
            Toast.makeText(this, "average is set", Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.imu_offset) {
            setOffsetLatLon();
            Toast.makeText(this, "offset is set", Toast.LENGTH_SHORT).show();
        }  else if (view.getId() == R.id.imu_clear) {
    		BoardCommander.getInstance().ImuClearZero();
    	}  else if (view.getId() == R.id.imu_save) {
            BoardCommander.getInstance().ImuSave();
        } else if (view.getId() == R.id.imu_disable_auto_fix) {
            BoardCommander.getInstance().ImuDisableAutoFix();
        } else if (view.getId() == R.id.imu_start) {
            showInputDialog(view.getId());
        } else if (view.getId() == R.id.imu_calib_auto) {
            showInputDialog(view.getId());
        } else if (view.getId() == R.id.imu_calib_manual) {
            showInputDialog(view.getId());
        } else {
            // Any clicked view id not listed above makes the app crash.
            throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /**
     * Asks for an antenna height and sends it with the command for the button id passed in.
     */
    private void showInputDialog(int id) {
        View view = getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final TextInputEditText editText = view.findViewById(R.id.dialog_input_text);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Enter antenna height (m)")
                .setView(view)
                .setPositiveButton("OK", null)
                .create();

        // The OK listener is replaced after show so that a click with empty text keeps the dialog
        // open; the builder's listener would close it.
        dialog.setOnShowListener(dialogInterface -> {
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(view1 -> {
                String value = editText.getText().toString();

                // Only empty text is rejected; text such as a lone "." passes and makes
                // Float.parseFloat throw.
                if (!value.isEmpty()) {
                    if (id == R.id.imu_start) {
                        BoardCommander.getInstance().ImuStart(Float.parseFloat(value));
                    } else if (id == R.id.imu_calib_auto) {
                        BoardCommander.getInstance().ImuCalibrationAuto(Float.parseFloat(value));
                    } else if (id == R.id.imu_calib_manual) {
                        BoardCommander.getInstance().ImuCalibrationManual(Float.parseFloat(value));
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(), "Please enter antenna height",
                            Toast.LENGTH_LONG).show();
                }
            });
        });
        dialog.show();
    }


    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
     * views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
