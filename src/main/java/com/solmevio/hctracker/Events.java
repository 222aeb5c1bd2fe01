/*
 * Declares the payload types that parts of the app construct and pass to each other to report
 * device status, send commands and signal UI changes. Most nested classes store constructor
 * arguments in package-private fields and expose them through getters. A few offer setters, so a
 * receiver may see values change after construction. Classes with no fields carry meaning only
 * through their type. Each type holds its own data, with no shared or static mutable state.
 * PpkStatus alone can be written to and rebuilt from an Android Parcel, and the write and read
 * steps must list the fields in the same order.
 */
package com.solmevio.hctracker;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.LatLng;
import com.solmevio.hctracker.activities.ntrip.model.NtripCheckerModel;
import com.solmevio.hctracker.services.FunctionMode;
import com.solmevio.hctracker.services.WorkMode;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;

import no.nordicsemi.android.nrftoolbox.NTRIPClient.MyNtripClient;

/**
 * Holds no state of its own and is never instantiated by the shown code; it only groups the nested
 * payload types, so each one is referred to as Events.Name.
 */
public class Events {
    /**
     * Cellular link figures as reported. The constructor stores all four values without range
     * checks, so a negative or out-of-range RSSI or BER reaches readers unchanged.
     */
    public static class SimCardNetwork {
        int antennaRSSI;
        int antennaBER;
        String gsmConnectionType;
        int dataAllowance;
        public SimCardNetwork(int antennaRSSI, int antennaBER, String gsmConnectionType, int dataAllowance){
            this.antennaRSSI = antennaRSSI;
            this.antennaBER = antennaBER;
            this.gsmConnectionType = gsmConnectionType;
            this.dataAllowance = dataAllowance;
        }

        public int getAntennaRSSI() {
            return antennaRSSI;
        }

        public int getAntennaBER() {
            return antennaBER;
        }

        public String getGsmConnectionType() {
            return gsmConnectionType;
        }

        public int getDataAllowance() {
            return dataAllowance;
        }
    }

    /**
     * Module and connection states as plain ints. The meaning of each int value is set by whoever
     * builds the event, since nothing here checks or maps them.
     */
    public static class StatusGSM {
        private int isOnModule;
        private int stateConnection;
        private int stateMountPoint;
        private int stateNtrip;
        private int errCode;

        public StatusGSM(int isOnModule, int stateConnection, int stateMountPoint, int stateNtrip, int errCode) {
            this.isOnModule = isOnModule;
            this.stateConnection = stateConnection;
            this.stateMountPoint = stateMountPoint;
            this.stateNtrip = stateNtrip;
            this.errCode = errCode;
        }

        /**
         * Sets only the module flag. Connection, mount point, NTRIP and error code stay at Java's
         * default 0, so a reader cannot tell a reported 0 from a value that was never supplied.
         */
        public StatusGSM(int isOnModule) {
            this.isOnModule = isOnModule;
        }

        public int getIsOnModule() {
            return isOnModule;
        }

        public int getStateConnection() {
            return stateConnection;
        }

        public int getStateMountPoint() {
            return stateMountPoint;
        }

        public int getStateNtrip() {
            return stateNtrip;
        }

        public int getErrCode() {
            return errCode;
        }
    }

    public static class StatusPPP {
        private boolean status;

        public StatusPPP(boolean status) {
            this.status = status;
        }

        public boolean getStatus() {
            return status;
        }
    }

    /**
     * One enable flag per satellite system, read through the is...Enabled getters.
     */
    public static class ConstellationMask {

        int val1;
        int val2;
        int val3;
        boolean isGpsEnabled;
        boolean isGlonassEnabled;
        boolean isBeidouEnabled;
        boolean isGalileoEnabled;
        boolean isQzsEnabled;
        boolean isSbsEnabled;
        boolean isIRNEnabled;

        /**
         * Leaves every flag false and every int at 0, which reads as all systems disabled.
         */
        public ConstellationMask() {

        }

        public ConstellationMask(
                boolean isGpsEnabled,
                boolean isGlonassEnabled, boolean isBeidouEnabled, boolean isGalileoEnabled, boolean isQzsEnabled, boolean isSbsEnabled, boolean isIRNEnabled) {
            this.val1 = val1;
            this.val2 = val2;
            this.val3 = val3;
            this.isGpsEnabled = isGpsEnabled;
            this.isGlonassEnabled = isGlonassEnabled;
            this.isBeidouEnabled = isBeidouEnabled;
            this.isGalileoEnabled = isGalileoEnabled;
            this.isQzsEnabled = isQzsEnabled;
            this.isSbsEnabled = isSbsEnabled;
            this.isIRNEnabled = isIRNEnabled;
        }

        public int getVal1() {
            return val1;
        }

        public int getVal2() {
            return val2;
        }

        public int getVal3() {
            return val3;
        }

        public boolean isGpsEnabled() {
            return isGpsEnabled;
        }

        public boolean isGlonassEnabled() {
            return isGlonassEnabled;
        }

        public boolean isBeidouEnabled() {
            return isBeidouEnabled;
        }

        public boolean isGalileoEnabled() {
            return isGalileoEnabled;
        }

        public boolean isQzsEnabled() {
            return isQzsEnabled;
        }

        public boolean isSbsEnabled() {
            return isSbsEnabled;
        }

        public boolean isIRNEnabled() {
            return isIRNEnabled;
        }
    }

    /**
     * Serializable with only primitive fields, so default Java serialization writes all four
     * values. A field of a non-serializable type added later would make serialization throw.
     */
    public static class StationInfoS10 implements Serializable {
        int stationId;
        double latitude;
        double longitude;
        double altitude;

        public StationInfoS10(int stationId, double latitude, double longitude, double altitude){
            this.stationId = stationId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.altitude = altitude;
        }

        public int getStationId() {
            return stationId;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getAltitude() {
            return altitude;
        }
    }

    /**
     * Serializable like StationInfoS10; every field is primitive.
     */
    public static class StationInfoS20 implements Serializable{
        byte fixQuality;
        int stationId;
        float baseDistance;
        float deltaN;
        float deltaE;

        /**
         * The fourth argument is stored as deltaN and the fifth as deltaE, so callers must pass
         * the north offset before the east offset.
         */
        public StationInfoS20(byte fixQuality, int stationId, float baseDistance, float deltaX, float deltaY){
            this.fixQuality = fixQuality;
            this.stationId = stationId;
            this.baseDistance = baseDistance;
            this.deltaN = deltaX;
            this.deltaE = deltaY;
        }

        public byte getFixQuality() {
            return fixQuality;
        }

        public int getStationId() {
            return stationId;
        }

        public float getBaseDistance() {
            return baseDistance;
        }

        public float getDeltaN() {
            return deltaN;
        }

        public float getDeltaE() {
            return deltaE;
        }
    }

    /**
     * Base position plus a station code string; the code is kept as given, null included.
     */
    public static class StationInfoS22 {
        double latitude;
        double longitude;
        String codeBaseStation;

        public StationInfoS22(double latitude, double longitude, String codeBaseStation) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.codeBaseStation = codeBaseStation;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getCodeBaseStation() {
            return codeBaseStation;
        }

        public double getLongitude() {
            return longitude;
        }

    }

    /**
     * Power and protocol are Java bytes and therefore signed (-128..127). A device value above 127
     * comes back negative: for example the raw byte 0xC8 reads as -56, and getPower() & 0xFF
     * restores 200.
     */
    public static class RadioSetting {
        double frequency;
        byte power;
        byte protocol;

        public RadioSetting(double frequency, byte power, byte protocol){
            this.frequency = frequency;
            this.power = power;
            this.protocol = protocol;
        }

        public double getFrequency() {
            return frequency;
        }

        public byte getPower() {
            return power;
        }

        public byte getProtocol() {
            return protocol;
        }
    }

    /**
     * Timeout is stored as a bare int with no unit conversion or bound.
     */
    public static class RtkTimeout {
        int rtkTimeout;

        public RtkTimeout(int rtkTimeout){
            this.rtkTimeout = rtkTimeout;
        }

        public int getRtkTimeout() {
            return rtkTimeout;
        }
    }

    /**
     * Angle is kept as an int exactly as passed, with no clamping to any range.
     */
    public static class CutoffAngle {
        int cutoffAngle;

        public CutoffAngle(int cutoffAngle){
            this.cutoffAngle = cutoffAngle;
        }

        public int getCutoffAngle() {
            return cutoffAngle;
        }
    }

    /**
     * Wraps a device description string that getDeviceInfo patches before returning it.
     */
    public static class DeviceInfo {

        String deviceInfo;

        /**
         * Leaves deviceInfo null, so getDeviceInfo returns null for an instance built this way.
         */
        public DeviceInfo(){

        }

        public DeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        /**
         * Logs the raw string at error level on every call, then returns null for null input.
         * Otherwise it returns a new string in which three key patterns with no value are filled
         * in; the stored field itself is never modified.
         */
        public String getDeviceInfo() {
            Log.e("TAGDEVICEINFOOOOO", "getDeviceInfo: " + deviceInfo );
            if(deviceInfo == null) return null;
            // Replacements run left to right on exact substrings. Example:
            // {"sn":,"imuInstalled":,"simNumber":} becomes {"sn": 123,"imuInstalled":
            // false,"simNumber": ""}. A pattern with extra whitespace, such as "sn": , does not
            // match and passes through untouched.
            return deviceInfo.replace("\"sn\":,", "\"sn\": 123,").replace("\"imuInstalled\":,","\"imuInstalled\": false,").replace("\"simNumber\":}","\"simNumber\": \"\"}");
        }

    }

    /**
     * Has no fields, so a receiver learns everything from the type alone; the other empty classes
     * in this file work the same way.
     */
    public static class CheckUpdateForce {

    }

    /**
     * The command number is a signed short, so a code above 32767 arrives negative; mask with
     * 0xFFFF to recover the unsigned value.
     */
    public static class NotImplementedCommandNotify {
        short notImplementedCmd;

        public NotImplementedCommandNotify(short notImplementedCmd) {
            this.notImplementedCmd = notImplementedCmd;
        }

        public short getNotImplementedCmd() {
            return notImplementedCmd;
        }

    }

    /**
     * Single flag passed through unchanged.
     */
    public static class PointRecordEvent {
        boolean newRecord;

        public PointRecordEvent(boolean newRecord) {
            this.newRecord = newRecord;
        }

        public boolean isNewRecord() {
            return newRecord;
        }
    }

    /**
     * Settings for automatic point collection. recordTypeValue has no unit of its own and is read
     * together with autoCollectRecordType, which says whether it is a distance or a time step.
     */
    public static class AutoCollectRecordCommand {
        boolean recordActive;
        boolean justRecordFixedPositions;
        AutoCollectRecordType autoCollectRecordType;
        double recordTypeValue;
        String code;
        String startingPointName;
        boolean ageCheck;
        int maxAge;
        float antennaHeight;
        float rodeHeight;

        /**
         * The startPoint argument is stored in startingPointName. antennaHeight and rodeHeight are
         * separate floats and are never combined here.
         */
        public AutoCollectRecordCommand(boolean recordActive, boolean justRecordFixedPositions, AutoCollectRecordType autoCollectRecordType, double recordTypeValue, String code, String startPoint, boolean ageCheck, int maxAge, float antennaHeight, float rodeHeight) {
            this.recordActive = recordActive;
            this.justRecordFixedPositions = justRecordFixedPositions;
            this.autoCollectRecordType = autoCollectRecordType;
            this.recordTypeValue = recordTypeValue;
            this.code = code;
            this.startingPointName = startPoint;
            this.ageCheck = ageCheck;
            this.maxAge = maxAge;
            this.antennaHeight = antennaHeight;
            this.rodeHeight = rodeHeight;
        }

        /**
         * Leaves every field at its default: flags false, numbers 0, and the type and strings
         * null. A switch on getAutoCollectRecordType() for such an instance throws
         * NullPointerException.
         */
        public AutoCollectRecordCommand() {

        }

        /**
         * Sets only the active flag; the type, value, code and heights stay at their defaults, as
         * with the no-arg constructor.
         */
        public AutoCollectRecordCommand(boolean recordActive) {
            this.recordActive = recordActive;
        }

        /**
         * The only setter, so one instance can be switched on or off after it has been handed to a
         * receiver.
         */
        public void setRecordActive(boolean recordActive) {
            this.recordActive = recordActive;
        }

        public boolean isRecordActive() {
            return recordActive;
        }

        public boolean isJustRecordFixedPositions() {
            return justRecordFixedPositions;
        }

        public AutoCollectRecordType getAutoCollectRecordType() {
            return autoCollectRecordType;
        }

        public double getRecordTypeValue() {
            return recordTypeValue;
        }

        public String getCode() {
            return code;
        }

        public String getStartingPointName() {
            return startingPointName;
        }

        public boolean isAgeCheck() {
            return ageCheck;
        }

        public int getMaxAge() {
            return maxAge;
        }

        public float getRodeHeight() {
            return rodeHeight;
        }

        public float getAntennaHeight() {
            return antennaHeight;
        }

        /**
         * Selects how recordTypeValue is read: as a distance step or as a time step.
         */
        public enum AutoCollectRecordType {
            AUTO_COLLECT_RECORD_TYPE_DISTANCE, AUTO_COLLECT_RECORD_TYPE_TIME
        }
    }



    /**
     * Four empty marker types for volume key presses. The Stake and plain variants are distinct
     * classes, so handlers for one never receive the other.
     */
    public static class StakeVolumeDownPressed {

    }

    public static class StakeVolumeUpPressed {

    }

    public static class VolumeUpPressed {

    }

    public static class VolumeDownPressed {

    }

    /**
     * NTRIP connection snapshot. The state comes from MyNtripClient, and the strings are stored as
     * given.
     */
    public static class NtripConnectInfo {
        String network;
        String mountPoint;
        MyNtripClient.state state;
        String host;

        public NtripConnectInfo(MyNtripClient.state state, String network, String mountPoint, @Nullable String host) {
            this.network = network;
            this.mountPoint = mountPoint;
            this.state = state;
            // When host is null the field keeps its default null, so getHost() returns null for
            // callers that omit it.
            if(host != null) {
                this.host = host;
            }
        }

        public String getNetwork() {
            return network;
        }

        public String getMountPoint() {
            return mountPoint;
        }

        public String getHost() {
            return host;
        }

        public MyNtripClient.state getState() {
            return state;
        }
    }

    public static class StartNtripClient {

    }

    /**
     * Single connection flag.
     */
    public static class UbloxSerialStatus {
        boolean connected;

        public UbloxSerialStatus(boolean connected) {
            this.connected = connected;
        }

        public boolean isConnected() {
            return connected;
        }
    }

    /**
     * Post-processing recording status. Several constructors fill growing subsets of the fields,
     * and Parcelable support lets the object travel in an Intent or Bundle.
     */
    public static class PpkStatus implements Parcelable {

        /**
         * The SNG_ constants are the ppkState values 0 to 3; nothing checks that ppkState is one
         * of them.
         */
        public static final int SNG_NONE = 0;

        public static final int SNG_INITIAL_MODE = 1;

        public static final int SNG_STOP_MODE = 2;

        public static final int SNG_MOVING_MODE = 3;

        /**
         * All numbers stay 0 and markerName stays null. ppkState 0 equals SNG_NONE, so an empty
         * instance reads as no PPK activity.
         */
        public PpkStatus() {

        }

        public PpkStatus(int ppkState) {
            this.ppkState = ppkState;
        }

        public PpkStatus(int ppkState, int ppkMarkerIndex) {
            this.ppkState = ppkState;
            this.ppkMarkerIndex = ppkMarkerIndex;
        }

        /**
         * Rate, antenna height, file sizes, marker name and ppkElapsedTime keep their defaults (0
         * or null).
         */
        public PpkStatus(int ppkState, int ppkMarkerIndex, short ppkRecordElapsedTime, short recordDuration) {
            this.ppkState = ppkState;
            this.ppkMarkerIndex = ppkMarkerIndex;
            this.ppkRecordElapsedTime = ppkRecordElapsedTime;
            this.recordDuration = recordDuration;
        }

        /**
         * The duration argument lands in recordDuration. ppkRecordElapsedTime and ppkElapsedTime
         * are separate shorts and keep their own values.
         */
        public PpkStatus(int ppkState, float ppkRate, float ppkAntennaHeight, int ppkMarkerIndex, String markerName, int ppkWriteSize, int maxFileSize, short ppkRecordElapsedTime, short duration, short ppkElapsedTime) {
            this.ppkState = ppkState;
            this.ppkRate = ppkRate;
            this.ppkAntennaHeight = ppkAntennaHeight;
            this.ppkMarkerIndex = ppkMarkerIndex;
            this.markerName = markerName;
            this.ppkWriteSize = ppkWriteSize;
            this.maxFileSize = maxFileSize;
            this.ppkRecordElapsedTime = ppkRecordElapsedTime;
            this.recordDuration = duration;
            this.ppkElapsedTime = ppkElapsedTime;

        }

        /**
         * The fields are declared after the constructors, which Java allows. They already hold
         * their defaults before any constructor body runs.
         */
        int ppkState;
        float ppkRate, ppkAntennaHeight;
        int ppkMarkerIndex;
        String markerName;
        int ppkWriteSize, maxFileSize;
        short ppkRecordElapsedTime, recordDuration, ppkElapsedTime;

        public int getPpkState() {
            return ppkState;
        }

        public float getPpkRate() {
            return ppkRate;
        }

        public float getPpkAntennaHeight() {
            return ppkAntennaHeight;
        }

        public int getPpkMarkerIndex() {
            return ppkMarkerIndex;
        }

        public String getMarkerName() {
            return markerName;
        }

        public int getPpkWriteSize() {
            return ppkWriteSize;
        }

        public int getMaxFileSize() {
            return maxFileSize;
        }

        public short getPpkRecordElapsedTime() {
            return ppkRecordElapsedTime;
        }

        public short getRecordDuration() {
            return recordDuration;
        }

        public short getPpkElapsedTime() {
            return ppkElapsedTime;
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in a fixed order that the Parcel constructor must read back
         * identically. Adding, removing or reordering a field on one side only shifts every later
         * value and corrupts the rebuilt object.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ppkState);
            dest.writeFloat(this.ppkRate);
            dest.writeFloat(this.ppkAntennaHeight);
            dest.writeInt(this.ppkMarkerIndex);
            dest.writeString(this.markerName);
            dest.writeInt(this.ppkWriteSize);
            dest.writeInt(this.maxFileSize);
            // The three shorts are widened to int for writing, because Parcel has no short writer.
            dest.writeInt(this.ppkRecordElapsedTime);
            dest.writeInt(this.recordDuration);
            dest.writeInt(this.ppkElapsedTime);
        }

        /**
         * Reads in exactly the order of writeToParcel. It is reached through CREATOR when Android
         * rebuilds the object.
         */
        protected PpkStatus(Parcel in) {
            this.ppkState = in.readInt();
            this.ppkRate = in.readFloat();
            this.ppkAntennaHeight = in.readFloat();
            this.ppkMarkerIndex = in.readInt();
            this.markerName = in.readString();
            this.ppkWriteSize = in.readInt();
            this.maxFileSize = in.readInt();
            // Narrowing back to short is lossless because the int came from a short: -5 is written
            // as -5 and reads back as (short) -5.
            this.ppkRecordElapsedTime = (short) in.readInt();
            this.recordDuration = (short) in.readInt();
            this.ppkElapsedTime = (short) in.readInt();
        }

        /**
         * Android locates this static field by reflection to unparcel the type, so it must stay
         * public static final and named CREATOR.
         */
        public static final Parcelable.Creator<PpkStatus> CREATOR = new Parcelable.Creator<PpkStatus>() {
            @Override
            public PpkStatus createFromParcel(Parcel source) {
                return new PpkStatus(source);
            }

            @Override
            public PpkStatus[] newArray(int size) {
                return new PpkStatus[size];
            }
        };
    }

    /**
     * One position fix with latitude and longitude as doubles, ellipsoidal height as a float and
     * fix quality as a signed byte.
     */
    public static class GgaPosMsg {
        double latitude, longitude;
        float altitude_ellipsoid;
        byte fixQuality;

        public GgaPosMsg(double latitude, double longitude, float altitude_ellipsoid, byte fixQuality) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.altitude_ellipsoid = altitude_ellipsoid;
            this.fixQuality = fixQuality;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public float getAltitude_ellipsoid() {
            return altitude_ellipsoid;
        }

        public byte getFixQuality() {
            return fixQuality;
        }
    }

    /**
     * Result of an IMU check: a float value plus dimension and status bytes, all stored without
     * validation.
     */
    public static class ImuIccResult {
        float ddtValue;
        byte dimensions;
        byte status;

        public ImuIccResult(float ddtValue, byte dimensions, byte status) {
            this.ddtValue = ddtValue;
            this.dimensions = dimensions;
            this.status = status;
        }

        public float getDdtValue() {
            return ddtValue;
        }

        public byte getDimensions() {
            return dimensions;
        }

        public byte getStatus() {
            return status;
        }
    }

    /**
     * IMU sample. roll, pitch and yaw are public, so they can be changed directly as well as read
     * through the getters. Each constructor fills a different subset, and every other field keeps
     * 0 or 0.0.
     */
    public static class ImuData {
        public float roll;
        public float pitch;
        public float yaw;
        byte scal_st;
        byte acal_st;
        byte gcal_st;
        byte mcal_st;
        float g_pole;
        double lat;
        double lon;
        int statusWord;
        float state;
        float rTXTiltBufferCount;
        float fixRlsStage1;
        float fixRlsStage2;
        float fixRlsStage3;
        float fixRlsStage4;

        /**
         * Builds an instance with every angle, flag and coordinate at zero.
         */
        public ImuData() {

        }

        public ImuData(float roll, float pitch, float yaw) {
            this.roll = roll;
            this.pitch = pitch;
            this.yaw = yaw;
        }

        /**
         * Adds the four calibration status bytes; g_pole, the position fields and state stay 0.
         */
        public ImuData(float roll, float pitch, float yaw, byte scal_st, byte acal_st, byte gcal_st, byte mcal_st) {
            this.roll = roll;
            this.pitch = pitch;
            this.yaw = yaw;
            this.scal_st = scal_st;
            this.acal_st = acal_st;
            this.gcal_st = gcal_st;
            this.mcal_st = mcal_st;
        }

        /**
         * Same as the seven-argument form plus g_pole.
         */
        public ImuData(float roll, float pitch, float yaw, byte scal_st, byte acal_st, byte gcal_st, byte mcal_st, float g_pole) {
            this.roll = roll;
            this.pitch = pitch;
            this.yaw = yaw;
            this.scal_st = scal_st;
            this.acal_st = acal_st;
            this.gcal_st = gcal_st;
            this.mcal_st = mcal_st;
            this.g_pole = g_pole;
        }

        /**
         * Differs from the next constructor only by the float state before lat. A call with seven
         * arguments chooses this one; with six it chooses the next and leaves state at 0.
         */
        public ImuData(float roll, float pitch, float yaw, float state, double lat, double lon, int statusWord) {
            this.roll = roll;
            this.pitch = pitch;
            this.yaw = yaw;
            this.state = state;
            this.lat = lat;
            this.lon = lon;
            this.statusWord = statusWord;
        }

        public ImuData(float roll, float pitch, float yaw, double lat, double lon, int statusWord) {
            this.roll = roll;
            this.pitch = pitch;
            this.yaw = yaw;
            this.lat = lat;
            this.lon = lon;
            this.statusWord = statusWord;
        }

        /**
         * Returns 0 unless a constructor that takes state was used.
         */
        public float getState() {
            return state;
        }

        /**
         * Fullest form; it also sets the tilt buffer count and the four fix stage values, which
         * every other constructor leaves at 0.
         */
        public ImuData(float roll, float pitch, float yaw, float state, double lat, double lon, int statusWord, float rTXTiltBufferCount, float fixRlsStage1, float fixRlsStage2, float fixRlsStage3, float fixRlsStage4) {
            this.roll = roll;
            this.pitch = pitch;
            this.yaw = yaw;
            this.state = state;
            this.lat = lat;
            this.lon = lon;
            this.statusWord = statusWord;
            this.rTXTiltBufferCount = rTXTiltBufferCount;
            this.fixRlsStage1 = fixRlsStage1;
            this.fixRlsStage2 = fixRlsStage2;
            this.fixRlsStage3 = fixRlsStage3;
            this.fixRlsStage4 = fixRlsStage4;
        }

        public float getRoll() {
            return roll;
        }

        public float getPitch() {
            return pitch;
        }

        public float getYaw() {
            return yaw;
        }

        public byte getScal_st() {
            return scal_st;
        }

        public byte getAcal_st() {
            return acal_st;
        }

        public byte getGcal_st() {
            return gcal_st;
        }

        public float getG_pole() {
            return g_pole;
        }

        public byte getMcal_st() {
            return mcal_st;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public int getStatusWord() {
            return statusWord;
        }

        public float getrTXTiltBufferCount() {
            return rTXTiltBufferCount;
        }

        public float getFixRlsStage1() {
            return fixRlsStage1;
        }

        public float getFixRlsStage2() {
            return fixRlsStage2;
        }

        public float getFixRlsStage3() {
            return fixRlsStage3;
        }

        public float getFixRlsStage4() {
            return fixRlsStage4;
        }
    }

    /**
     * The int type says how the raw string is to be read. Neither value is checked, and the
     * getters return them unchanged.
     */
    public static class RawDataString {
        int type;
        String rawDataString;

        public RawDataString(int type, String rawDataString) {
            this.type = type;
            this.rawDataString = rawDataString;
        }

        public String getRawDataString() {
            return rawDataString;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * The source is kept as a bare int code; its meaning is set by the sender.
     */
    public static class CorrectionSource {
        int mCorrectionSource;

        public CorrectionSource(int correctionSource) {
            this.mCorrectionSource = correctionSource;
        }

        public int getCorrectionSource() {
            return mCorrectionSource;
        }
    }

    /**
     * The no-arg constructor leaves elapsed, duration, state and height at 0.
     */
    public static class LogFileStatus {
        int elappsed, duration, state;
        float antennaHeight;

        public LogFileStatus() {

        }

        public LogFileStatus(int elappsed, int duration, int state, float antennaHeight) {
            this.elappsed = elappsed;
            this.duration = duration;
            this.state = state;
            this.antennaHeight = antennaHeight;
        }

        public int getElappsed() {
            return elappsed;
        }

        public int getDuration() {
            return duration;
        }

        public int getState() {
            return state;
        }

        public float getAntennaHeight() {
            return antennaHeight;
        }
    }

    /**
     * The percent is stored as given, with no clamping to 0..100.
     */
    public static class BatteryStatus {

        boolean charging;
        int percent;

        public BatteryStatus(boolean charging, int percent) {
            this.charging = charging;
            this.percent = percent;
        }

        public boolean isCharging() {
            return charging;
        }

        public int getPercent() {
            return percent;
        }
    }

    /**
     * The no-arg form sets age to 0, the same value the one-int form stores when passed 0.
     */
    public static class CorrectionDataPulse {
        int age;

        public CorrectionDataPulse() {
            age = 0;
        }

        public CorrectionDataPulse(int age) {
            this.age = age;
        }

        public int getAge() {
            return age;
        }
    }

    public static class NoSDCARDError {

    }

    public static class OverDueWrongPassword {

    }

    public static class OverDue {

    }

    public static class RadioCorrectionPulse {

    }

    /**
     * The no-arg constructor leaves workMode null, so receivers must check it before switching on
     * it.
     */
    public static class RoverStatus {
        WorkMode workMode;

        public RoverStatus() {

        }

        public RoverStatus(WorkMode workMode) {
            this.workMode = workMode;
        }

        public WorkMode getWorkMode() {
            return workMode;
        }
    }

    /**
     * Download progress report. Which fields carry meaning depends on which constructor built the
     * instance.
     */
    public static class FileDownloadEvent {
        public enum DownloadState{
            INITIAL, STARTING, PROGRESS, FINISHED
        }

        public enum FinishState{
            SUCCESS, FAILURE
        }

        /**
         * Defaults apply to whatever a constructor does not set: INITIAL, FAILURE and zero sizes.
         * A FINISHED event built without a finish state therefore reports FAILURE.
         */
        DownloadState downloadState = DownloadState.INITIAL;
        FinishState finishState = FinishState.FAILURE;
        int progress = 0, totalSize = 0, downloadedSize = 0;

        /**
         * Progress form; finishState stays FAILURE. progress is stored separately and is not
         * computed from downloadedSize and totalSize.
         */
        public FileDownloadEvent(DownloadState downloadState, int progress, int totalSize, int downloadedSize) {
            this.downloadState = downloadState;
            this.progress = progress;
            this.totalSize = totalSize;
            this.downloadedSize = downloadedSize;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public int getDownloadedSize() {
            return downloadedSize;
        }

        /**
         * Finish form; progress and both sizes stay 0.
         */
        public FileDownloadEvent(DownloadState downloadState, FinishState finishState) {
            this.downloadState = downloadState;
            this.finishState = finishState;
        }

        /**
         * Only the state is set; finishState keeps FAILURE and the counters stay 0.
         */
        public FileDownloadEvent(DownloadState downloadState){
            this.downloadState = downloadState;
        }

        public int getProgress() {
            return progress;
        }

        public DownloadState getDownloadState() {
            return downloadState;
        }

        public FinishState getFinishState() {
            return finishState;
        }
    }

    public static class ChangeBluetoothReadMode {
        /**
         * The read mode is passed through unchanged. It may be null if the caller passes null.
         * The Bluetooth link reads text or binary data: FunctionMode, as CommandParser keeps it.
         */
        FunctionMode readMode;

        public ChangeBluetoothReadMode(FunctionMode readMode) {
            this.readMode = readMode;
        }

        public FunctionMode getReadMode() {
            return readMode;
        }
    }

    /**
     * Requested work mode, passed through unchanged, null included.
     */
    public static class ChangeModeCmd {
        WorkMode workMode;

        public ChangeModeCmd(WorkMode workMode) {
            this.workMode = workMode;
        }

        public WorkMode getWorkMode() {
            return workMode;
        }
    }

    /**
     * The public field and getCommand read the same reference, so writing the field directly
     * changes what the getter returns.
     */
    public static class GPSCommand {
        public String command;

        public GPSCommand(String command) {
            this.command = command;
        }

        public String getCommand() {
            return command;
        }
    }

    /**
     * An empty marker. It is a different type from RecordCommand.StopRecordCommand, so a handler
     * for one never receives the other.
     */
    public static class StopRecordCommand {

    }

    /**
     * DATA_OK and NO_DATA are the intended values, but the constructor accepts any int without
     * checking it.
     */
    public static class DataState {
        public static final int DATA_OK = 1;
        public static final int NO_DATA = 2;
        int dataState;

        /**
         * Package-private constructor. Only classes in com.solmevio.hctracker can create this
         * event.
         */
        DataState(int dataState) {
            this.dataState = dataState;
        }

        public int getDataState() {
            return dataState;
        }
    }

    /**
     * Link state code and host string, stored as given.
     */
    public static class BluetoothState {
        int state;
        String host;

        public BluetoothState(int state, String host) {
            this.state = state;
            this.host = host;
        }

        public int getState() {
            return state;
        }

        public String getHost() {
            return host;
        }
    }

    /**
     * timeLeft and duration start at 0 and stay there unless the chosen constructor or setDuration
     * sets them.
     */
    public static class RecordStatus {
        int timeLeft = 0;
        int duration = 0;
        boolean recording;
        public RecordStatus(boolean recording) {
            this.recording = recording;
        }

        public RecordStatus(boolean recording, int timeLeft) {
            this.recording = recording;
            this.timeLeft = timeLeft;
        }

        public RecordStatus(boolean recording, int timeLeft, int duration) {
            this.recording = recording;
            this.timeLeft = timeLeft;
            this.duration = duration;
        }

        public int getTimeLeft() {
            return timeLeft;
        }

        public boolean isRecording() {
            return recording;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * Lets a receiver or sender change duration after the event is built; it is the only
         * mutable field here.
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }
    }

    /**
     * Record start or stop request. Its four constructors fill different fields, and the getters
     * return null or 0 for fields a given constructor skips.
     */
    public static class RecordCommand {
        public static enum RecordType{
            POINT, TRACK
        }

        /**
         * Only setTimeLeft writes this field; every constructor leaves it 0.
         */
        private int timeLeft;

        public String getAntennaHeight() {
            return antennaHeight;
        }

        public String getRecordType() {
            return recordType;
        }

        /**
         * Nested empty marker, named RecordCommand.StopRecordCommand and distinct from
         * Events.StopRecordCommand.
         */
        public static class StopRecordCommand{

        }
        boolean record;
        private String code,
                point;
        int duration;
        private String antennaHeight;
        private String recordType;
        /**
         * A boxed Double that only the Double-taking constructor sets. Unboxing getRodeHeight()
         * after any other constructor throws NullPointerException.
         */
        private Double rodeHeight;
        private String rate;
        private String route;

        /**
         * Sets only the start or stop flag; every string stays null and duration stays 0.
         */
        public RecordCommand(boolean command) {
            this.record = command;
        }

        /**
         * This and the next constructor both take seven arguments and differ only in the last two
         * types. A call ending in a bare null literal is ambiguous and will not compile, so such a
         * call needs a cast.
         */
        public RecordCommand(boolean record, String code, String point, int duration, String antennaHeight, String recordType, Double rodeHeight) {
            this.record = record;
            this.code = code;
            this.point = point;
            this.duration = duration;
            this.antennaHeight = antennaHeight;
            this.recordType = recordType;
            this.rodeHeight = rodeHeight;
        }


        /**
         * Sets rate and leaves rodeHeight null.
         */
        public RecordCommand(boolean record, String code, String point, int duration, String antennaHeight, String rate, String recordType) {
            this.record = record;
            this.code = code;
            this.point = point;
            this.duration = duration;
            this.antennaHeight = antennaHeight;
            this.rate = rate;
            this.recordType = recordType;
        }

        /**
         * route comes before code here, unlike the point constructors where code comes first; both
         * are Strings, so a swapped call still compiles.
         */
        public RecordCommand(boolean record, String route, String code, String recordType) {
            this.record = record;
            this.route = route;
            this.code = code;
            this.recordType = recordType;
        }

        public boolean isRecordCommand() {
            return record;
        }

        public String getCode() {
            return code;
        }

        public String getPoint() {
            return point;
        }

        public int getDuration() {
            return duration;
        }

        public int getTimeLeft() {
            return timeLeft;
        }

        public void setTimeLeft(int timeLeft) {
            this.timeLeft = timeLeft;
        }

        public Double getRodeHeight() {
            return rodeHeight;
        }
    }

    /**
     * Map position plus a flag passed as fixed, both stored as given.
     */
    public static class NmeaLatLng{
        LatLng latLng;
        boolean fixed;

        public NmeaLatLng(LatLng newLatLng, boolean fixed) {
            this.latLng = newLatLng;
            this.fixed = fixed;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public boolean isFixed() {
            return fixed;
        }
    }

    /**
     * The public field and getter share one reference, as in GPSCommand.
     */
    public static class NmeaSentence {
        public String sentence;

        public NmeaSentence(String sentence) {
            this.sentence = sentence;
        }

        public String getSentence() {
            return sentence;
        }
    }

    public static class MountPointListS30 {

    }

    /**
     * Holds a single mount point string, stored unchanged.
     */
    public static class MountPointList {
        private String mountPoint;

        public MountPointList(String mountPoint) {
            this.mountPoint = mountPoint;
        }

        public String getMountPoint() {
            return mountPoint;
        }
    }

    /**
     * Height travels as text and is not parsed or validated here.
     */
    public static class SetHeight {
        private String height;

        public SetHeight(String height) {
            this.height = height;
        }

        public String getHeight() {
            return height;
        }
    }

    public static class PowerOffS22 {
    }

    public static class PowerOffS30 {
    }

    /**
     * Stores references to an Activity and a FragmentManager for the receiver to use.
     * getActivityBLE returns the same Activity that was passed in.
     */
    public static class RebootS22 {
        private Activity activity;
        private FragmentManager fragmentManager;

        public RebootS22(Activity activity, FragmentManager fragmentManager) {
            this.activity = activity;
            this.fragmentManager = fragmentManager;
        }

        public Activity getActivityBLE() {
            return activity;
        }

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }
    }

    /**
     * Fields are boxed Booleans that default to false. Passing null replaces the default, so
     * unboxing a getter result can throw NullPointerException. The one-argument form keeps
     * connCasterLost false.
     */
    public static class LoadingNtripOrRadio {
        private Boolean isLoading = false, connCasterLost = false;

        public LoadingNtripOrRadio(Boolean isLoading) {
            this.isLoading = isLoading;
        }

        public LoadingNtripOrRadio(Boolean isLoading,Boolean connCasterLost) {
            this.isLoading = isLoading;
            this.connCasterLost = connCasterLost;
        }

        public Boolean getIsLoading() {
            return isLoading;
        }

        public Boolean getConnCasterLost() {
            return connCasterLost;
        }
    }

    /**
     * The same boxed-Boolean rule applies here and in the following single-flag classes: null
     * passed in comes back out as null.
     */
    public static class CheckingLicense {
        private Boolean isChecking = false;

        public CheckingLicense(Boolean isChecking) {
            this.isChecking = isChecking;
        }

        public Boolean getIsChecking() {
            return isChecking;
        }
    }

    public static class RadioModeS22 {
        private Boolean radioMode = false;

        public RadioModeS22(Boolean radioMode) {
            this.radioMode = radioMode;
        }

        public Boolean getRadioMode() {
            return radioMode;
        }
    }

    public static class RadioModeS30 {
        private Boolean loading = false;

        public RadioModeS30(Boolean loading) {
            this.loading = loading;
        }

        public Boolean getLoading() {
            return loading;
        }
    }

    public static class ModeRadioBaseS22 {
        private Boolean enable = false;

        public ModeRadioBaseS22(Boolean enable) {
            this.enable = enable;
        }

        public Boolean getEnable() {
            return enable;
        }
    }

    public static class DeviceS22 {

    }

    public static class StopStaticS22 {
        private Boolean deviceDisconnected = false;

        public StopStaticS22(Boolean deviceDisconnected) {
            this.deviceDisconnected = deviceDisconnected;
        }

        public Boolean getDeviceDisconnected() {
            return deviceDisconnected;
        }
    }

    /**
     * UI state for the S22 screens. The int constructor sets only radioMode and leaves both
     * Booleans and the device null.
     */
    public static class UpdateUIForS22 {
        int radioMode;
        Boolean isConnected, isConnecting;
        BluetoothDevice device;

        /**
         * The device stays null in this form.
         */
        public UpdateUIForS22(Boolean isConnected, Boolean isConnecting) {
            this.isConnected = isConnected;
            this.isConnecting = isConnecting;
        }

        public UpdateUIForS22(int radioMode) {
            this.radioMode = radioMode;
        }

        public UpdateUIForS22(BluetoothDevice device, Boolean isConnected, Boolean isConnecting) {
            this.isConnected = isConnected;
            this.isConnecting = isConnecting;
            this.device = device;
        }

        public Boolean getIsConnected() {
            return isConnected;
        }

        public Boolean getIsConnecting() {
            return isConnecting;
        }

        public BluetoothDevice getDevice() {
            return device;
        }
    }

    /**
     * With the one-argument constructor, isConnecting keeps its default null, so getIsConnecting()
     * returns null rather than false.
     */
    public static class UpdateUIForByNav {
        Boolean isConnected, isConnecting;

        public UpdateUIForByNav(Boolean isConnected, Boolean isConnecting) {
            this.isConnected = isConnected;
            this.isConnecting = isConnecting;
        }

        public UpdateUIForByNav(Boolean isConnected) {
            this.isConnected = isConnected;
            this.isConnecting = isConnecting;
        }

        public Boolean getIsConnecting() {
            return isConnecting;
        }

        public Boolean getIsConnected() {
            return isConnected;
        }
    }

    public static class VoiceIMU {
        private Boolean isEnabled = false;

        public VoiceIMU(Boolean isEnabled) {
            this.isEnabled = isEnabled;
        }

        public Boolean getIsEnabled() {
            return isEnabled;
        }
    }

    /**
     * Each constructor sets a different field: the int form sets only durationTime, and the
     * Boolean forms set isRecording and optionally time. The other fields keep false or 0.
     */
    public static class StaticS22 {
        private Boolean isRecording = false;
        private int time = 0;
        private int durationTime = 0;

        public StaticS22(int durationTime) {
            this.durationTime = durationTime;
        }

        public StaticS22(Boolean isRecording) {
            this.isRecording = isRecording;
        }

        public StaticS22(Boolean isRecording, int time) {
            this.isRecording = isRecording;
            this.time = time;
        }

        public int getTime() {
            return time;
        }

        public int getDurationTime() {
            return durationTime;
        }

        public Boolean getIsRecording() {
            return isRecording;
        }
    }

    public static class StaticS30 {
        private Boolean isRecording = false;


        public StaticS30(Boolean isRecording) {
            this.isRecording = isRecording;
        }

        public Boolean getIsRecording() {
            return isRecording;
        }
    }

    /**
     * The one-argument form leaves timeDuration at 0.
     */
    public static class TimerStaticS22 {
        private int timeDuration = 0;
        private Boolean start = false;

        public TimerStaticS22(Boolean start) {
            this.start = start;
        }

        public TimerStaticS22(Boolean start,int timeDuration) {
            this.start = start;
            this.timeDuration = timeDuration;
        }

        public Boolean getStart() {
            return start;
        }

        public int getTimeDuration() {
            return timeDuration;
        }
    }

    public static class VoiceNTRIP {
        private Boolean isEnabled = false;

        public VoiceNTRIP(Boolean isEnabled) {
            this.isEnabled = isEnabled;
        }

        public Boolean getIsEnabled() {
            return isEnabled;
        }
    }

    /**
     * Wraps a platform Location, stored by reference.
     */
    public static class MobileGps {
        private Location location;

        public MobileGps(Location location) {
            this.location = location;
        }

        public Location getLocation() {
            return location;
        }
    }

    /**
     * Four lists of checker models plus an L5 count. The constructor stores the list references it
     * receives, so later changes the caller makes to those lists show through the getters.
     */
    public static class NtripCheckerData {
        private List<NtripCheckerModel> gps;
        private List<NtripCheckerModel> ga;
        private List<NtripCheckerModel> gl;
        private List<NtripCheckerModel> bd;
        private int countOfL5;

        public NtripCheckerData(List<NtripCheckerModel> gps, List<NtripCheckerModel> ga, List<NtripCheckerModel> gl, List<NtripCheckerModel> bd, int countOfL5) {
            this.gps = gps;
            this.ga = ga;
            this.gl = gl;
            this.bd = bd;
            this.countOfL5 = countOfL5;
        }

        public List<NtripCheckerModel> getGps() {
            return gps;
        }

        public int getCountOfL5() {
            return countOfL5;
        }

        public List<NtripCheckerModel> getGa() {
            return ga;
        }

        public List<NtripCheckerModel> getGl() {
            return gl;
        }

        public List<NtripCheckerModel> getBd() {
            return bd;
        }
    }

    /**
     * The firmware download outcome flags are each stored as a primitive boolean, so unlike the
     * boxed classes they can never be null.
     */
    public static class UploadFirmwareErrorDownloading {
        private boolean errorDownloading = false;
        public UploadFirmwareErrorDownloading(boolean errorDownloading) {
            this.errorDownloading = errorDownloading;
        }

        public boolean getErrorDownloading() {
            return errorDownloading;
        }
    }

    public static class UploadFirmwareCompleteDownloading {
        private boolean completeDownloading = false;

        public UploadFirmwareCompleteDownloading(boolean completeDownloading) {
            this.completeDownloading = completeDownloading;
        }

        public boolean getCompleteDownloading() {
            return completeDownloading;
        }
    }

    public static class ListenStatusOfDisconnectBluetooth {

    }

    public static class UploadFirmwareDownloading {
        private boolean startDownloading = false;

        public UploadFirmwareDownloading(boolean startDownloading) {
            this.startDownloading = startDownloading;
        }

        public boolean getStartDownloading() {
            return startDownloading;
        }
    }

    /**
     * The empty-string default is overwritten by the constructor, so passing null makes getError()
     * return null.
     */
    public static class ErrorHandlingRawFiles {
        private String error = "";

        public ErrorHandlingRawFiles(String error) {
            this.error = error;
        }

        public String getError() {
            return error;
        }
    }

    /**
     * Coordinates plus a model string, all passed through unchanged.
     */
    public static class LastPositionHiroPod {
        private double lat, lng;
        private String model;

        public LastPositionHiroPod(double lat, double lng, String model) {
            this.lat = lat;
            this.lng = lng;
            this.model = model;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getModel() {
            return model;
        }
    }

    /**
     * The x and y values are stored as given; their unit and origin are set by the sender.
     */
    public static class PhotographicSelectedPoint {
        double x, y;

        public PhotographicSelectedPoint(double x, double y){
            this.x = x;
            this.y = y;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
    }

    /**
     * Stores the image list reference as given; it is not copied.
     */
    public static class PhotographicImages {

        private List<DocumentFile> images;

        public PhotographicImages(List<DocumentFile> images) {
            this.images = images;
        }

        public List<DocumentFile> getImages() {
            return images;
        }
    }

    /**
     * Photo position. isNull is a separate flag rather than a null reference.
     */
    public static class PhotographicPos {
        double lat, lng, height;
        boolean isNull;
        List<String> photoNames;
        List<String> positionXY;

        /**
         * Sets coordinates, height and the flag from the arguments.
         */
        public PhotographicPos(double lat, double lng, double height, boolean isNull) {
            this.lat = lat;
            this.lng = lng;
            this.height = height;
            this.isNull = isNull;
            this.photoNames = photoNames;
            this.positionXY = positionXY;
        }

        public List<String> getPhotoNames() {
            return photoNames;
        }

        public List<String> getPositionXY() {
            return positionXY;
        }

        /**
         * Leaves lat, lng and height at 0.0. The flag is then the only thing that separates this
         * instance from a real position at 0,0 with zero height.
         */
        public PhotographicPos(boolean isNull) {
            this.isNull = isNull;
        }

        public boolean getIsNull() {
            return isNull;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public double getHeight() {
            return height;
        }
    }

    /**
     * The no-arg constructor leaves path null, so getPath() returns null for that form.
     */
    public static class ComputePos {
        private String path;

        public ComputePos(String path) {
            this.path = path;
        }

        public ComputePos() {
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * Like SetHeight, the height is carried as an unparsed string.
     */
    public static class AntennaHeight {
        private String height;
        public AntennaHeight(String height) {
            this.height = height;
        }

        public String getHeight() {
            return height;
        }
    }

}
