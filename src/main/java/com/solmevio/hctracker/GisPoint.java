/*
 * Holds one recorded survey point, mostly as strings: a name, two coordinate pairs
 * (easting/northing and x/y), quality figures, base data, heights and the k1 to k3 values. Many
 * getters return the text "null" (or "_" for stat) instead of a real null, and some swap spaces
 * for underscores. The getFormatted methods either hand the raw string to MyDecimalFormatter with
 * a mode key or print the k values to eight decimals. Points cross Android component boundaries as
 * a Parcelable. writeToParcel, readFromParcel and the Parcel constructor all walk the same field
 * sequence, and that sequence must stay identical in all three.
 */
package com.solmevio.hctracker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Fields are public, so code that reads them directly skips the placeholder and underscore
 * handling done by the getters.
 */
public class GisPoint implements Parcelable {
    public int id;
    public String name;
    public String classStr;
    public String altitude;
    public String date;
    public String hrms;
    public String vrms;
    public String hdop;
    public String pdop;
    public String age;
    public String satellites;
    public String antenna_heigth;

    public String antenna_type;

    public String hstd;
    public String vsttd;
    public String code;

    public String easting;
    public String northing;
    public String x;
    public String y;

    public String stat;
    public String type;
    public String gps_alt;
    public String device_model;
    public String img_name;
    public String img_text;

    public String baseE;
    public String baseN;
    public String baseDistance;

    /**
     * Only the ten-argument constructor and the parcel readers set this, and no setter exists, so
     * every other construction leaves it at 0.
     */
    public long timestamp;

    public String orthometric_height;

    public String geoid_height;

    public String k1;
    public String k2;
    public String k3;

    public String EL;
    public String NL;
    public String ZL;

    /**
     * Not written to or read from a Parcel, so a point rebuilt from a parcel always comes back
     * unselected (false).
     */
    public boolean isSelected;

    public final static String NAME_SATELLITE_NUMBER = "Satellite_Number";
    public final static String NAME_DEVICE_MODEL = "Device_Model";
    public final static String NAME_GEOID_HEIGHT = "Geoid_Height";
    public final static String NAME_ORTHOMETRIC_HEIGHT = "Orthometric_Height";
    public final static String NAME_ELLIPSOID_HEIGHT = "Ellipsoid_Height";
    public final static String NAME_ROD_HEIGHT = "Rod_Height";
    public final static String NAME_K1 = "Projection_Scale_Factor";
    public final static String NAME_K2 = "Elevation_Scale_Factor";
    public final static String NAME_K3 = "Combine_Scale_Factor";

    /**
     * Leaves every String field null and the numbers at 0, so the getters with fallbacks return
     * their placeholders until the setters run.
     */
    public GisPoint() {
    }

    public GisPoint(String hours){
        this.altitude = hours;
    }

    public GisPoint(String name, String hours, String lon, String lat) {
        this.name = name;
        this.altitude = hours;
        this.x = lon;
        this.y = lat;
    }

    /**
     * The y argument is stored in easting and x in northing, while lon and lat go to the x and y
     * fields, so callers must pass them in this order.
     */
    public GisPoint(String name, String y, String x, String hours, String lon, String lat) {
        this.name = name;
        this.easting = y;
        this.northing = x;
        this.altitude = hours;
        this.x = lon;
        this.y = lat;
    }

    /**
     * Sets the quality figures and position but no name, so getName returns null until setName is
     * called.
     */
    public GisPoint(String date, String hours, String hrms, String vrms, String hdop, String pdop, String satellites, String lon, String lat) {
        this.date = date;
        this.altitude = hours;
        this.hrms = hrms;
        this.vrms = vrms;
        this.hdop = hdop;
        this.pdop = pdop;
        this.satellites = satellites;
        this.x = lon;
        this.y = lat;
    }

    /**
     * Same as the nine-argument constructor, plus the timestamp, which cannot be set any other way
     * outside a parcel.
     */
    public GisPoint(String date, String hours, String hrms, String vrms, String hdop, String pdop, String satellites, String lon, String lat, long timestamp) {
        this.date = date;
        this.altitude = hours;
        this.hrms = hrms;
        this.vrms = vrms;
        this.hdop = hdop;
        this.pdop = pdop;
        this.satellites = satellites;
        this.x = lon;
        this.y = lat;
        this.timestamp = timestamp;
    }

    /**
     * Takes no pdop, so getPdop reports "null" for points built here.
     */
    public GisPoint(String date, String hours, String hrms, String vrms, String hdop, String satellites, String lon, String lat) {
        this.date = date;
        this.altitude = hours;
        this.hrms = hrms;
        this.vrms = vrms;
        this.hdop = hdop;
        this.satellites = satellites;
        this.x = lon;
        this.y = lat;
    }


    public String getStat() {
        // Null or empty becomes "_" rather than "null"; otherwise each space becomes an
        // underscore, e.g. "a b c" gives "a_b_c".
        return stat != null && !stat.isEmpty() ? stat.replace(" ", "_") : "_";
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getType() {
        // Only null becomes "null"; an empty type comes back empty, unlike getStat and
        // getDevice_model.
        return type != null ? type.replace(" ", "_") : "null";
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGps_alt() {
        return gps_alt;
    }

    public void setGps_alt(String gps_alt) {
        this.gps_alt = gps_alt;
    }

    public String getDevice_model() {
        // Null and empty both map to "null", and spaces become underscores.
        return device_model != null && !device_model.isEmpty() ? device_model.replace(" ", "_") : "null";
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }


    public String getImg_text() {
        return img_text;
    }

    public void setImg_text(String img_text) {
        this.img_text = img_text;
    }

    public String getBaseE() {
        // A real null and a stored literal "null" both yield "null"; an empty string passes
        // through unchanged, because this check has no isEmpty test.
        return baseE != null && !baseE.equals("null") ? baseE : "null";
    }

    public void setBaseE(String baseE) {
        this.baseE = baseE;
    }

    public String getBaseN() {
        return baseN != null && !baseN.equals("null") ? baseN : "null";
    }

    public void setBaseN(String baseN) {
        this.baseN = baseN;
    }

    public String getBaseDistance() {
        return baseDistance != null && !baseDistance.equals("null") ? baseDistance : "null";
    }

    public void setBaseDistance(String baseDistance) {
        this.baseDistance = baseDistance;
    }

    public String getPdop() {
        // Null or empty yields the text "null"; other values are returned as stored, with no space
        // replacement. getHrms, getVrms, getHdop, getSatellites, getAntenna_heigth, getCode and
        // getAge follow the same rule.
        return pdop!=null&&!pdop.isEmpty()?pdop:"null";
    }

    public void setPdop(String pdop) {
        this.pdop = pdop;
    }

    public String getEasting() {
        return easting;
    }

    public String getFormattedEasting() {
        // Passes the raw string to MyDecimalFormatter under the "coordinates" key. Easting and
        // northing share this key, x and y use "latlng", and the heights use "elevation".
        return MyDecimalFormatter.Companion.getFormatted(this.easting, "coordinates");
    }

    public void setEasting(String easting) {
        this.easting = easting;
    }

    public void setEasting(double easting) {
        // Uses the default locale with eight decimals, e.g. 512345.5 becomes "512345.50000000"
        // where the decimal separator is a dot. The separator follows the device locale.
        this.easting = String.format("%.8f", easting);
    }

    public String getNorthing() {
        return northing;
    }

    public String getFormattedNorthing() {
        return MyDecimalFormatter.Companion.getFormatted(this.northing, "coordinates");
    }

    public void setNorthing(String northing) {
        this.northing = northing;
    }

    public void setNorthing(double northing) {
        this.northing = String.format("%.8f", northing);
    }

    public String getX() {
        return x;
    }

    public String getFormattedX() {
        return MyDecimalFormatter.Companion.getFormatted(this.x, "latlng");
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setX(double x) {
        // String.valueOf keeps Java's shortest double text rather than a fixed precision, so
        // 0.00001 is stored as "1.0E-5", unlike setEasting's eight-decimal form.
        this.x = String.valueOf(x);
    }

    public String getY() {
        return y;
    }

    public String getFormattedY() {
        return MyDecimalFormatter.Companion.getFormatted(this.y, "latlng");
    }

    public void setY(String y) {
        this.y = y;
    }

    public void setY(double y) {
        this.y = String.valueOf(y);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassStr() {
        return classStr;
    }

    public void setClassStr(String classStr) {
        this.classStr = classStr;
    }

    public String getAltitude() {
        return altitude;
    }


    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getFormattedAltitude() {
        return MyDecimalFormatter.Companion.getFormatted(this.altitude, "elevation");
    }

    public String getDate() {
        // Null or empty gives "null"; otherwise spaces become underscores, so "a b" is returned as
        // "a_b".
        return date != null && !date.isEmpty() ? date.replace(" ", "_") : "null";
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHrms() {
        return hrms != null && !hrms.isEmpty() ? hrms : "null";
    }

    public void setHrms(String hrms) {
        this.hrms = hrms;
    }

    public String getVrms() {
        return vrms!=null&&!vrms.isEmpty()?vrms:"null";
    }

    public void setVrms(String vrms) {
        this.vrms = vrms;
    }

    public String getHdop() {
        return hdop!=null&&!hdop.isEmpty()?hdop:"null";
    }

    public void setHdop(String hdop) {
        this.hdop = hdop;
    }

    public String getSatellites() {
        return satellites!=null&&!satellites.isEmpty()?satellites:"null";
    }

    public void setSatellites(String satellites) {
        this.satellites = satellites;
    }

    public String getAntenna_heigth() {
        return antenna_heigth!=null&&!antenna_heigth.isEmpty()?antenna_heigth:"null";
    }

    public void setAntenna_heigth(String antenna_heigth) {
        this.antenna_heigth = antenna_heigth;
    }

    public String getAntenna_type() {
        return antenna_type;
    }

    public void setAntenna_type(String antenna_type) {
        this.antenna_type = antenna_type;
    }

    public String getHstd() {
        return hstd;
    }

    public void setHstd(String hstd) {
        this.hstd = hstd;
    }

    public String getVsttd() {
        return vsttd;
    }

    public void setVsttd(String vsttd) {
        this.vsttd = vsttd;
    }

    public String getCode() {
        return code!=null&&!code.isEmpty()?code:"null";
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * EL, NL and ZL have setters but no getters. They are read through the public fields and still
     * travel through the parcel.
     */
    public void setEL(String EL) {
        this.EL = EL;
    }

    public void setNL(String NL) {
        this.NL = NL;
    }

    public void setZL(String ZL) {
        this.ZL = ZL;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAge() {
        return age !=null&&!age.isEmpty()?age:"null";
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getOrthometric_height() {
        return orthometric_height!=null&&!orthometric_height.isEmpty()?orthometric_height:"null";
    }

    public String getFormattedOrthometric_height() {

        // Formats only when orthometric_height is non-empty and geoid_height is not the literal
        // text "null". A geoid_height that is actually null still allows formatting, because
        // "null".equals(null) is false.
        return  orthometric_height!=null&&!orthometric_height.isEmpty()&&!"null".equals(geoid_height)? MyDecimalFormatter.Companion.getFormatted(this.orthometric_height,"elevation"):"null";
    }

    public void setOrthometric_height(String orthometric_height) {
        this.orthometric_height = orthometric_height;
    }

    public String getGeoid_height() {
        return geoid_height != null && !geoid_height.isEmpty() ? geoid_height : "null";
    }

    public String getFormattedGeoid_height() {
        // Unlike the orthometric check, this one rejects a real null, an empty string and the
        // literal "null" before formatting.
        return geoid_height != null && !geoid_height.isEmpty() && !geoid_height.equals("null") ? MyDecimalFormatter.Companion.getFormatted(this.geoid_height,"elevation")  : "null";
    }

    public void setGeoid_height(String geoid_height) {
        this.geoid_height = geoid_height;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getK3() {
        return k3;
    }

    public String getFormattedK3() {
        // Parses and then prints eight decimals with Locale.US, so the separator is always a dot,
        // e.g. "0.9996" becomes "0.99960000". A null k3 throws NullPointerException and
        // non-numeric text throws NumberFormatException.
        return String.format(Locale.US,"%.8f", Double.parseDouble(k3));
    }

    public void setK3(String k3) {
        this.k3 = k3;
    }

    public String getK1(){
        return k1;
    }
    public String getFormattedK1(){
        // Same parse-and-format rule and the same exceptions as getFormattedK3, applied to k1.
        return String.format(Locale.US,"%.8f", Double.parseDouble(k1));
    }
    public void setK1(String k1) {
        this.k1 = k1;
    }

    public String getK2(){
        return k2;
    }
    public String getFormattedK2(){
        // Same parse-and-format rule and the same exceptions as getFormattedK3, applied to k2.
        return String.format(Locale.US,"%.8f", Double.parseDouble(k2));
    }
    public void setK2(String k2) {
        this.k2 = k2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.classStr);
        dest.writeString(this.altitude);
        dest.writeString(this.date);
        dest.writeString(this.hrms);
        dest.writeString(this.vrms);
        dest.writeString(this.hdop);
        dest.writeString(this.pdop);
        dest.writeString(this.age);
        dest.writeString(this.satellites);
        dest.writeString(this.antenna_heigth);
        dest.writeString(this.antenna_type);
        dest.writeString(this.hstd);
        dest.writeString(this.vsttd);
        dest.writeString(this.code);
        dest.writeString(this.easting);
        dest.writeString(this.northing);
        dest.writeString(this.x);
        dest.writeString(this.y);
        dest.writeString(this.stat);
        dest.writeString(this.type);
        dest.writeString(this.gps_alt);
        dest.writeString(this.device_model);
        dest.writeString(this.img_name);
        dest.writeString(this.img_text);
        dest.writeString(this.baseE);
        dest.writeString(this.baseN);
        dest.writeString(this.baseDistance);
        // The timestamp is the only long in the sequence; it sits between baseDistance and
        // orthometric_height, and the readers must take it with readLong at that exact point.
        dest.writeLong(this.timestamp);
        dest.writeString(this.orthometric_height);
        dest.writeString(this.geoid_height);
        dest.writeString(this.k1);
        dest.writeString(this.k2);
        dest.writeString(this.k3);
        dest.writeString(this.EL);
        dest.writeString(this.NL);
        dest.writeString(this.ZL);
    }

    /**
     * Overwrites this existing instance in place, using the same order as writeToParcel. The
     * parcel position must be at the start of a GisPoint record. isSelected is left untouched.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.classStr = source.readString();
        this.altitude = source.readString();
        this.date = source.readString();
        this.hrms = source.readString();
        this.vrms = source.readString();
        this.hdop = source.readString();
        this.pdop = source.readString();
        this.age = source.readString();
        this.satellites = source.readString();
        this.antenna_heigth = source.readString();
        this.antenna_type = source.readString();
        this.hstd = source.readString();
        this.vsttd = source.readString();
        this.code = source.readString();
        this.easting = source.readString();
        this.northing = source.readString();
        this.x = source.readString();
        this.y = source.readString();
        this.stat = source.readString();
        this.type = source.readString();
        this.gps_alt = source.readString();
        this.device_model = source.readString();
        this.img_name = source.readString();
        this.img_text = source.readString();
        this.baseE = source.readString();
        this.baseN = source.readString();
        this.baseDistance = source.readString();
        this.timestamp = source.readLong();
        this.orthometric_height = source.readString();
        this.geoid_height = source.readString();
        this.k1 = source.readString();
        this.k2 = source.readString();
        this.k3 = source.readString();
        this.EL = source.readString();
        this.NL = source.readString();
        this.ZL = source.readString();
    }

    /**
     * Used by CREATOR to build a fresh point; it mirrors readFromParcel field for field.
     */
    protected GisPoint(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.classStr = in.readString();
        this.altitude = in.readString();
        this.date = in.readString();
        this.hrms = in.readString();
        this.vrms = in.readString();
        this.hdop = in.readString();
        this.pdop = in.readString();
        this.age = in.readString();
        this.satellites = in.readString();
        this.antenna_heigth = in.readString();
        this.antenna_type = in.readString();
        this.hstd = in.readString();
        this.vsttd = in.readString();
        this.code = in.readString();
        this.easting = in.readString();
        this.northing = in.readString();
        this.x = in.readString();
        this.y = in.readString();
        this.stat = in.readString();
        this.type = in.readString();
        this.gps_alt = in.readString();
        this.device_model = in.readString();
        this.img_name = in.readString();
        this.img_text = in.readString();
        this.baseE = in.readString();
        this.baseN = in.readString();
        this.baseDistance = in.readString();
        this.timestamp = in.readLong();
        this.orthometric_height = in.readString();
        this.geoid_height = in.readString();
        this.k1 = in.readString();
        this.k2 = in.readString();
        this.k3 = in.readString();
        this.EL = in.readString();
        this.NL = in.readString();
        this.ZL = in.readString();
    }

    /**
     * Android looks up this static field to rebuild points from a parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray supplies typed arrays of the requested
     * size.
     */
    public static final Creator<GisPoint> CREATOR = new Creator<GisPoint>() {
        @Override
        public GisPoint createFromParcel(Parcel source) {
            return new GisPoint(source);
        }

        @Override
        public GisPoint[] newArray(int size) {
            return new GisPoint[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are flattened into the parcel.
        return 0;
    }
}
