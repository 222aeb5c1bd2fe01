/*
 * Static data access for the project SpatiaLite databases: survey points in the Point table, point
 * codes, GPS tracks, CAD drawings in draws, localization and UTM zone settings, and exports to
 * SHP, KML, DBF, GeoJSON and DXF. Most public methods open a new SpatiAtlasDatabase helper on the
 * named database, run their SQL and close it. AddNewPoint, AddNewTrack and getAllUtmPoints3 have
 * overloads that take an open SQLiteDatabase and leave closing it to the caller. Points are stored
 * with SRID 4326, X as longitude and Y as latitude, and UTM values are computed on demand with
 * ST_Transform to the SRID that getSridFromZone derives from the zone text in the setting table.
 * Imports fill SpatiaLite staging tables (shp_points, dxf_ and draw_ layers), copy their rows into
 * Point or draws, then drop the staging tables, and most Context-based point writers first reset
 * the saved filter WHERE_QUERY_<dbname> in the FILTER_SEARCH_CONFIG preferences.
 */
package com.solmevio.hctracker.provider;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.solmevio.hctracker.App;
import com.solmevio.hctracker.ExtensionKt;
import com.solmevio.hctracker.GisPoint;
import com.solmevio.hctracker.GisPointTaskPhoto;
import com.solmevio.hctracker.Point;
import com.solmevio.hctracker.activities.ui.cadMapping.Coordinate;
import com.solmevio.hctracker.activities.ui.cadMapping.DrawContainer;
import com.solmevio.hctracker.activities.ui.cadMapping.DxfTableReader;
import com.solmevio.hctracker.activities.ui.export.ExportHelper;
import com.solmevio.hctracker.activities.ui.export.ExportUtils;
import com.solmevio.hctracker.gnssutils.Localization;
import com.solmevio.hctracker.utils.CoordinateConversion;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Triple;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;
import org.spatialite.database.SQLiteDatabase;
import org.spatialite.database.SQLiteStatement;

import timber.log.Timber;

/**
 * Every member is static and the only fields are two query constants, so no instance is ever
 * needed and calls share nothing but the database files and preferences.
 */
public class DbHelper {

    /**
     * Column order here is a contract: cursorPoints and getPointsByTaskNameWithPhotos read by
     * position, 0 for id through 19 for img_text, with X(geometry) as longitude at 3 and
     * Y(geometry) as latitude at 4. getAllTempPoints relies on the word Point appearing only in
     * the FROM clause when it swaps in temp_Point.
     */
    private static final String POINT_SELECT_QUERY =
            "SELECT id, name, code, X(geometry) as X, Y(geometry) as Y, altitude, " +
                    "antenna_height, hrms, prms, hdop, pdop, age, satellite_number, " +
                    "date, stat, type, gps_alt, device_model, img_name, img_text FROM Point";

    /**
     * Same first twenty columns as POINT_SELECT_QUERY plus task_name and the three JSON photo
     * columns at positions 20 to 23; readers look those four up by name, so only the first twenty
     * positions must stay fixed.
     */
    private static final String POINT_SELECT_QUERY_TASK_PHOTO =
            "SELECT id, name, code, X(geometry) as X, Y(geometry) as Y, altitude, " +
                    "antenna_height, hrms, prms, hdop, pdop, age, satellite_number, " +
                    "date, stat, type, gps_alt, device_model, img_name, img_text, " +
                    "task_name, photo_names, photo_xs, photo_ys FROM Point";

    /**
     * Returns the new rowid from SQLiteDatabase.insert, which is -1 when the insert fails; the
     * code text is stored as given, with no check for duplicates.
     */
    public static long addNewCode(Context context, String dbname, String code) {

        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues initValues = new ContentValues();
        initValues.put("code", code);
        long id = db.insert("Codes", null, initValues);
        helper.close();
        db.close();
        return id;

    }


    /**
     * Removes every Codes row whose text equals code, bound as a parameter; always returns 0, not
     * the number of rows removed.
     */
    public static long deleteCode(Context context, String dbname, String code) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();

        String sql = "DELETE FROM Codes WHERE code = ?;";
        Log.d("DbHelper", "sql=" + sql);
        db.execSQL(sql, new Object[]{code});

        helper.close();
        db.close();

        return 0L;
    }


    /**
     * Locale.US keeps the id as ASCII digits in the SQL text whatever the device locale; returns 0
     * whether or not a row matched.
     */
    public static long deletePoint(Context context, String dbname, int id) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();

        String sql = String.format(Locale.US, "DELETE FROM Point WHERE id = %d;", id);
        Log.d("DbHelper", "sql=" + sql);
        db.execSQL(sql);

        helper.close();
        db.close();

        return 0L;
    }


    /**
     * strftime renders createProjectDate as date, two spaces, then time; if setting holds several
     * rows the last one read wins, and with no rows the result is the empty string.
     */
    public static String getProjectDate(Context context, String dbname) {
        String projectDate = "";
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();

        Cursor c = db.rawQuery("SELECT strftime('%Y-%m-%d  %H:%M:%S', createProjectDate) FROM \"setting\"",
                null);
        if (c.moveToFirst()) {
            do {
                projectDate = (c.getString(0));

            } while (c.moveToNext());
            c.close();
        }

        helper.close();
        db.close();
        Log.d("date", "getProjectDate: " + projectDate);
        return projectDate;
    }


    /**
     * Collects the second column (index 1) of every Codes row as the code text, in table order; an
     * empty table gives an empty list.
     */
    public static List<String> getAllCodes(Context context, String dbname) {
        List<String> codes = new ArrayList<>();
        String geometry;
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();

        Cursor c = db.rawQuery("SELECT * FROM Codes ",
                null);
        if (c.moveToFirst()) {
            do {
                c.getString(0);
                geometry = (c.getString(1));
                codes.add(geometry);

            } while (c.moveToNext());
            c.close();
        }

        helper.close();
        db.close();
        return codes;
    }

    /**
     * Inserts one point on an already open connection and returns its rowid; the caller owns and
     * closes the connection. Getter values that are null become empty through nz and then SQL NULL
     * through nullIfEmpty, while code and name become NULL only when they hold the word null.
     */
    public static long AddNewPoint(SQLiteDatabase db, Point point, String stat, String type, String age) {
        // The date column text uses the Asia/Tehran zone with US symbols: year-month-day, time,
        // then the zone name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));

        String code = nz(point.getCode());
        String name = nz(point.getName());

        String date_ms = point.getDate();
        String pdop = nz(point.getPdop());
        String hdop = nz(point.getHdop());
        String hrms = nz(point.getHrms());
        String prms = nz(point.getPrms());
        String satellite_number = nz(point.getSatelliteNumber());
        String antenna_height = nz(point.getAntennaHeight());
        String gps_alt = nz(point.getGps_alt());
        String device_model = nz(point.getDevice_model());

        long mls = 0L;
        // point.getDate is read as epoch milliseconds in text; a null or non-numeric value falls
        // back to 0, so the stored date becomes the epoch instant shown in that zone.
        try { mls = Long.parseLong(date_ms); } catch (Throwable ignore) { mls = 0L; }
        Date date = new Date(mls);
        String formattedDate = sdf.format(date);

        // Null or unparsable coordinates become 0.0 instead of failing, so such a point is stored
        // at longitude 0, latitude 0.
        double xVal = safeParseDouble(point.getLongitude());   // X = LON
        double yVal = safeParseDouble(point.getLatitude());    // Y = LAT
        // Kept nullable on purpose: null here chooses a 2D POINT below, any number a 3D POINTZ.
        Double zVal = safeParseNullableDouble(point.getAltitude());

        // new BigDecimal(double) prints the exact binary value and toPlainString never uses
        // exponent notation, so a value such as 1.0E-5 reaches the WKT as plain digits that
        // GeomFromText can read.
        String lon = new BigDecimal(xVal).toPlainString();
        String lat = new BigDecimal(yVal).toPlainString();

        String wkt;
        // Example: longitude 51.4, latitude 35.7 and altitude 1200.5 give POINTZ(lon lat z) with
        // the long plain BigDecimal digits of each; with no altitude the result is POINT(lon lat).
        if (zVal != null) {
            String zStr = new BigDecimal(zVal).toPlainString();
            wkt = "POINTZ(" + lon + " " + lat + " " + zStr + ")";
        } else {
            wkt = "POINT(" + lon + " " + lat + ")";
        }
        DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));

        // The altitude column keeps three decimals with a dot, so 1200.5 is stored as 1200.500; a
        // missing altitude is stored as 0 while the geometry stays 2D.
        String altitude;
        if (zVal == null) altitude = "0";
        else altitude = df.format(zVal);

        // Sixteen placeholders; the third is wrapped in GeomFromText with SRID 4326, so the WKT
        // must put longitude before latitude.
        String sql =
                "INSERT INTO Point (" +
                        "code, name, geometry, date, pdop, hdop, hrms, prms, " +
                        "satellite_number, altitude, antenna_height, age, stat, type, gps_alt, device_model" +
                        ") VALUES (?, ?, GeomFromText(?, 4326), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        // Bind positions follow the column list above one for one; adding a column means adding
        // both a placeholder and a bind at the matching index.
        SQLiteStatement st = db.compileStatement(sql);
        bindStringOrNull(st, 1, nullIfLiteralNull(code));
        bindStringOrNull(st, 2, nullIfLiteralNull(name));
        st.bindString(3, wkt);
        st.bindString(4, formattedDate);

        bindStringOrNull(st, 5, nullIfEmpty(pdop));
        bindStringOrNull(st, 6, nullIfEmpty(hdop));
        bindStringOrNull(st, 7, nullIfEmpty(hrms));
        bindStringOrNull(st, 8, nullIfEmpty(prms));
        bindStringOrNull(st, 9, nullIfEmpty(satellite_number));
        bindStringOrNull(st, 10, nullIfEmpty(altitude));
        bindStringOrNull(st, 11, nullIfEmpty(antenna_height));
        bindStringOrNull(st, 12, nullIfEmpty(age));
        bindStringOrNull(st, 13, nullIfEmpty(stat));
        bindStringOrNull(st, 14, nullIfEmpty(type));
        bindStringOrNull(st, 15, nullIfEmpty(gps_alt));
        bindStringOrNull(st, 16, nullIfEmpty(device_model));

        // executeInsert returns the new rowid, or -1 when the insert does not happen; the
        // statement is closed here, the database is not.
        long id = st.executeInsert();
        st.close();
        return id;
    }
    /**
     * Maps null to the empty string so the later trim calls never see null.
     */
    private static String nz(String v) { return (v == null) ? "" : v; }
    /**
     * Used for code and name only: null, or the word null in any case with surrounding spaces,
     * becomes SQL NULL; an empty string is kept as an empty string.
     */
    private static String nullIfLiteralNull(String v) {
        if (v == null) return null;
        return "null".equalsIgnoreCase(v.trim()) ? null : v;
    }
    /**
     * Null or whitespace-only text becomes SQL NULL; other text is returned untrimmed, so " 1.2"
     * is stored with its leading space.
     */
    private static String nullIfEmpty(String v) {
        if (v == null) return null;
        return v.trim().isEmpty() ? null : v;
    }
    /**
     * Chooses bindNull for null so the column receives SQL NULL instead of a bound string.
     */
    private static void bindStringOrNull(SQLiteStatement st, int idx, String v) {
        if (v == null) st.bindNull(idx);
        else st.bindString(idx, v);
    }
    /**
     * Returns 0.0 for null or for any failure after ExtensionKt.normalizeNumberString, so callers
     * cannot tell a real 0 from a bad value.
     */
    private static double safeParseDouble(String v) {
        if (v == null) return 0.0;
        try {
            return Double.parseDouble(ExtensionKt.normalizeNumberString(v));
        } catch (Throwable t) {
            return 0.0;
        }
    }

    /**
     * Null, text that is empty after normalizing, the word null in any case, or any parse failure
     * all give null, which the insert methods read as no altitude.
     */
    private static Double safeParseNullableDouble(String v) {
        if (v == null) return null;
        try {
            String s = ExtensionKt.normalizeNumberString(v);
            if (s.isEmpty() || "null".equalsIgnoreCase(s)) return null;
            return Double.parseDouble(s);
        } catch (Throwable t) {
            return null;
        }
    }


    /**
     * Resets the saved filter text WHERE_QUERY_<dbname> to empty, opens the database and inserts
     * through the SQLiteDatabase overload. Always returns 0; the other overload returns the rowid
     * when it is needed.
     */
    public static long AddNewPoint(Context context, String dbname, Point point, String stat, String type,
                                   String age) {

        context.getSharedPreferences("FILTER_SEARCH_CONFIG", Context.MODE_PRIVATE)
                .edit()
                .putString("WHERE_QUERY_" + dbname, "")
                .apply();

        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();
        Log.e("TAGADDNEWPOINT", "AddNewPoint: " + point.getN() + ", " + point.getE());
        AddNewPoint(db, point, stat, type, age);
        helper.close();
        db.close();
        return 0L;
    }


    private static boolean columnExists(SQLiteDatabase db, String table, String column) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            int nameIdx = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                if (column.equalsIgnoreCase(cursor.getString(nameIdx))) {
                    return true;
                }
            }
            return false;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Null or empty lists give null, so the column is bound as SQL NULL rather than an empty JSON
     * array; a list of a.jpg and b.jpg becomes ["a.jpg","b.jpg"].
     */
    private static String toJsonArrayOrNull(List<String> list) {
        if (list == null || list.isEmpty()) return null;
        JSONArray arr = new JSONArray();
        for (String s : list) arr.put(s);
        return arr.toString();
    }

    /**
     * Null elements are written as JSON null so positions stay aligned with the names list, for
     * example 1.5 and null become [1.5,null].
     */
    private static String toJsonArrayOrNullD(List<Double> list) {
        if (list == null || list.isEmpty()) return null;
        JSONArray arr = new JSONArray();
        for (Double d : list) arr.put(d == null ? JSONObject.NULL : d);
        return arr.toString();
    }

    /**
     * Like the AddNewPoint overloads, but also stores photo lists as JSON text and a task name,
     * adapting to which of those columns this database's Point table has. Returns the new rowid
     * rather than 0.
     */
    public static long AddNewPointPhotographic(Context context, String dbname, Point point, String stat, String type,
                                  String age, List<String> photoNames, List<Double> photoXs,List<Double> photoYs,String taskName) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();

        // The three photo lists are kept only as a matched set: all non-null and of equal size.
        // Sizes 2, 2 and 1, or a null names list with coordinates given, drop all three to null;
        // three null lists skip this check and stay null.
        if (photoNames != null || photoXs != null || photoYs != null) {
            int n  = (photoNames == null) ? -1 : photoNames.size();
            int x  = (photoXs == null)    ? -1 : photoXs.size();
            int y  = (photoYs == null)    ? -1 : photoYs.size();

            if (n < 0 || n != x || n != y) {
                photoNames = null;
                photoXs = null;
                photoYs = null;
            }
        }

        // From here to the altitude text the conversions mirror the SQLiteDatabase overload of
        // AddNewPoint: Asia/Tehran date text, 0.0 for bad coordinates, POINTZ only with an
        // altitude, altitude text with three decimals.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));

        String code = nz(point.getCode());
        String name = nz(point.getName());

        String date_ms = point.getDate();
        String pdop = nz(point.getPdop());
        String hdop = nz(point.getHdop());
        String hrms = nz(point.getHrms());
        String prms = nz(point.getPrms());
        String satellite_number = nz(point.getSatelliteNumber());
        String antenna_height = nz(point.getAntennaHeight());
        String gps_alt = nz(point.getGps_alt());
        String device_model = nz(point.getDevice_model());

        long mls = 0L;
        try { mls = Long.parseLong(date_ms); } catch (Throwable ignore) { mls = 0L; }
        Date date = new Date(mls);
        String formattedDate = sdf.format(date);

        double xVal = safeParseDouble(point.getLongitude());   // X = LON
        double yVal = safeParseDouble(point.getLatitude());    // Y = LAT
        Double zVal = safeParseNullableDouble(point.getAltitude());

        String lon = new BigDecimal(xVal).toPlainString();
        String lat = new BigDecimal(yVal).toPlainString();

        String wkt;
        if (zVal != null) {
            String zStr = new BigDecimal(zVal).toPlainString();
            wkt = "POINTZ(" + lon + " " + lat + " " + zStr + ")";
        } else {
            wkt = "POINT(" + lon + " " + lat + ")";
        }

        DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));

        String altitude;
        if (zVal == null) altitude = "0";
        else altitude = df.format(zVal);

        String photoNamesJson = toJsonArrayOrNull(photoNames);
        String photoXsJson    = toJsonArrayOrNullD(photoXs);
        String photoYsJson    = toJsonArrayOrNullD(photoYs);

        // Photo JSON is written only when all three columns exist, so a table with photo_names
        // alone gets no photo data.
        boolean hasJson = columnExists(db, "Point", "photo_names")
                && columnExists(db, "Point", "photo_xs")
                && columnExists(db, "Point", "photo_ys");

        boolean hasTask = columnExists(db, "Point", "task_name");

        // Four shapes of the same INSERT; the photo columns always come before task_name, matching
        // the bind order further down.
        String sql;
        if (hasJson && hasTask) {
            sql = "INSERT INTO Point (" +
                    "code, name, geometry, date, pdop, hdop, hrms, prms, " +
                    "satellite_number, altitude, antenna_height, age, stat, type, gps_alt, device_model, " +
                    " photo_names, photo_xs, photo_ys, task_name" +
                    ") VALUES (?, ?, GeomFromText(?, 4326), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        } else if (hasJson) {
            sql = "INSERT INTO Point (" +
                    "code, name, geometry, date, pdop, hdop, hrms, prms, " +
                    "satellite_number, altitude, antenna_height, age, stat, type, gps_alt, device_model, " +
                    " photo_names, photo_xs, photo_ys" +
                    ") VALUES (?, ?, GeomFromText(?, 4326), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        } else if (hasTask) {
            sql = "INSERT INTO Point (" +
                    "code, name, geometry, date, pdop, hdop, hrms, prms, " +
                    "satellite_number, altitude, antenna_height, age, stat, type, gps_alt, device_model, " +
                    "task_name" +
                    ") VALUES (?, ?, GeomFromText(?, 4326), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        } else {
            sql = "INSERT INTO Point (" +
                    "code, name, geometry, date, pdop, hdop, hrms, prms, " +
                    "satellite_number, altitude, antenna_height, age, stat, type, gps_alt, device_model" +
                    ") VALUES (?, ?, GeomFromText(?, 4326), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        }

        SQLiteStatement st = db.compileStatement(sql);
        // idx walks the placeholders in order, so the optional binds land right after the sixteen
        // fixed ones in whichever statement was chosen.
        int idx = 1;

        bindStringOrNull(st, idx++, nullIfLiteralNull(code));
        bindStringOrNull(st, idx++, nullIfLiteralNull(name));
        st.bindString(idx++, wkt);
        st.bindString(idx++, formattedDate);

        bindStringOrNull(st, idx++, nullIfEmpty(pdop));
        bindStringOrNull(st, idx++, nullIfEmpty(hdop));
        bindStringOrNull(st, idx++, nullIfEmpty(hrms));
        bindStringOrNull(st, idx++, nullIfEmpty(prms));
        bindStringOrNull(st, idx++, nullIfEmpty(satellite_number));
        bindStringOrNull(st, idx++, nullIfEmpty(altitude));
        bindStringOrNull(st, idx++, nullIfEmpty(antenna_height));
        bindStringOrNull(st, idx++, nullIfEmpty(age));
        bindStringOrNull(st, idx++, nullIfEmpty(stat));
        bindStringOrNull(st, idx++, nullIfEmpty(type));
        bindStringOrNull(st, idx++, nullIfEmpty(gps_alt));
        bindStringOrNull(st, idx++, nullIfEmpty(device_model));

        // These JSON texts are already null when the lists were rejected above or were empty,
        // giving SQL NULL in all three columns.
        if (hasJson) {
            bindStringOrNull(st, idx++, photoNamesJson);
            bindStringOrNull(st, idx++, photoXsJson);
            bindStringOrNull(st, idx++, photoYsJson);
        }

        if (hasTask) {
            // A blank task name is stored as NULL, and a NULL task_name never equals a trimmed
            // task name in getPointsByTaskNameWithPhotos.
            bindStringOrNull(st, idx++, nullIfEmpty(taskName));
        }

        long id = st.executeInsert();
        st.close();

        // Reads the new row back by its rowid and logs the stored task and photo columns.
        Cursor dbg = db.rawQuery("SELECT task_name, photo_names, photo_xs, photo_ys FROM Point WHERE id = ?",
                new String[]{ String.valueOf(id) });
        if (dbg.moveToFirst()) {
            Log.e("DbHelper", "saved task=" + dbg.getString(0));
            Log.e("DbHelper", "saved names=" + dbg.getString(1));
            Log.e("DbHelper", "saved xs=" + dbg.getString(2));
            Log.e("DbHelper", "saved ys=" + dbg.getString(3));
        }
        dbg.close();
        helper.close();
        db.close();
        return id;
    }


    /**
     * One connection serves the whole list and each point goes through the SQLiteDatabase overload
     * of AddNewPoint, so the same stat, type and age apply to every point; returns 0.
     */
    public static long addNewPointList(Context context, String dbname, List<Point> pointList, String stat,
                                       String type, String age) {

        context.getSharedPreferences("FILTER_SEARCH_CONFIG", Context.MODE_PRIVATE)
                .edit()
                .putString("WHERE_QUERY_" + dbname, "")
                .apply();

        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();
        for (Point point : pointList) {
            AddNewPoint(db, point, stat, type, age);
        }
        helper.close();
        db.close();
        return 0L;
    }


    /**
     * Returns false for the current default database or when File.renameTo fails. The .sqlite
     * extension is appended to the new name, so renaming survey.sqlite to field gives field.sqlite
     * in the same directory.
     */
    public static Boolean renameDatabase(Context context, String oldDBname, String newDBname) {
        if (getDefaultDatabase(context).equals(oldDBname))
            return false;

        File file = context.getDatabasePath(oldDBname);
        if (!file.renameTo(new File(file.getParentFile(), newDBname + ".sqlite")))
            return false;
        file.delete();
        return true;
    }


    /**
     * Stores points given as easting and northing in the project UTM zone: all are converted to
     * latitude and longitude first, then each is inserted with the current time as its date. The
     * conversion list stays index-aligned with pointList because each conversion select yields one
     * row.
     */
    public static long AddPointsList2(Context context, String dbname, List<Point> pointList, String type) {
        context.getSharedPreferences("FILTER_SEARCH_CONFIG", Context.MODE_PRIVATE)
                .edit()
                .putString("WHERE_QUERY_" + dbname, "")
                .apply();

        String zone = getUtmProjectionZone(context, dbname);
        List<LatLng> phiLambdaList = convertUtmToPhiLambda(context, dbname, pointList, zone);
        long mls = System.currentTimeMillis();
        Date date = new Date(mls);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
        String formattedDate = sdf.format(date);
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();

        // Three decimals with US symbols; an altitude that does not parse is kept as given, while
        // a null one stays null, gives a 2D POINT below and is stored as the text null.
        DecimalFormat format3Digit = new DecimalFormat("######0.000", DecimalFormatSymbols.getInstance(Locale.US));

        for (int i = 0; i < pointList.size(); i++) {
            String code = pointList.get(i).getCode();
            String name = pointList.get(i).getName();

            String altitude = pointList.get(i).getAltitude();
            try {
                altitude = format3Digit.format(Double.valueOf(altitude));
            } catch (Exception e) {
            }


            pointList.get(i).getE();
            pointList.get(i).getN();
            // The point description is written to the stat column and the type argument to the
            // type column.
            String state = pointList.get(i).getDescription();

            LatLng phiLambda = phiLambdaList.get(i);
            String sql = "Insert into Point (code, name, geometry, altitude, date, stat, type) values(?, ?, GeomFromText(? , 4326), ?, ?, ?, ?);";
            String wkt;
            if (altitude != null) {
                wkt = "POINTZ(" + phiLambda.longitude + " " + phiLambda.latitude + " " + altitude + ")";
            } else {
                wkt = "POINT(" + phiLambda.longitude + " " + phiLambda.latitude + ")";
            }
            // String.valueOf turns a null code, name or description into the text null, which is
            // stored as such.
            db.execSQL(sql, new Object[]{String.valueOf(code), String.valueOf(name), wkt,
                    String.valueOf(altitude), formattedDate, String.valueOf(state), String.valueOf(type)});
        }

        // Only the helper is closed here, and the return value is always 0.
        helper.close();

        return 0L;
    }


    /**
     * For each point builds POINT(E N) in the zone SRID and transforms it to 4326; st_x gives
     * longitude and st_y latitude, which LatLng takes as (lat, lon). The zone UTM39N, for example,
     * maps to SRID 32639.
     */
    public static List<LatLng> convertUtmToPhiLambda(Context context, String dbname, List<Point> pointList, String zone) {
        Log.i("log_zone2", "convertUtmToPhiLambda: ");
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();

        List<LatLng> phiLambdaList = new ArrayList<>();

        int zonesrid = getSridFromZone(zone);

        for (Point point : pointList) {
            // E and N are placed into the WKT text as stored, so they must be plain numbers with a
            // dot as decimal mark.
            String sql = "select  st_x(st_transform(GeomFromText(\"POINT (" + point.getE() + " " + point.getN() + ")\"," + zonesrid + "),4326)),st_y(st_transform(GeomFromText(\"POINT (" + point.getE() + " " + point.getN() + ")\"," + zonesrid + "),4326))";
            Log.d("DB", sql);
            Cursor c = db.rawQuery(sql, null);

            if (c.getCount() > 0) {
                c.moveToFirst();
                double lat = c.getDouble(1);
                double lon = c.getDouble(0);
                phiLambdaList.add(new LatLng(lat, lon));
            }

            c.close();
        }

        return phiLambdaList;
    }


    /**
     * Inserts a base station point whose code column always gets the text radio and which has no
     * age column. Preconditions: the date is epoch milliseconds in text and the altitude parses as
     * a number, otherwise Long.valueOf or Double.valueOf throws.
     */
    public static long AddNewBasePoint(Context context, String dbname, Point point, String stat, String type) {
        context.getSharedPreferences("FILTER_SEARCH_CONFIG", Context.MODE_PRIVATE)
                .edit()
                .putString("WHERE_QUERY_" + dbname, "")
                .apply();
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Formats with the device default locale: three decimals, so 12.3456 becomes 12.346 with
        // that locale's decimal mark.
        DecimalFormat format3Digit = new DecimalFormat("######0.000");
        String name = point.getName();
        String date = point.getDate();

        String hdop = point.getHdop();
        String pdop = point.getPdop();
        String hrms = point.getHrms();
        String prms = point.getPrms();
        String satelliteNumber = point.getSatelliteNumber();
        point.getLatLng();

        String srid = "" + "radio";

        String latitude = point.getLatitude();
        String longitude = point.getLongitude();

        String altitude = format3Digit.format(Double.valueOf(point.getAltitude()));

        String antennaHeight = point.getAntennaHeight();
        String gps_alt = point.getGps_alt();
        String device_model = point.getDevice_model();
        Date _date = new Date(Long.valueOf(date));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
        String formattedDate = sdf.format(_date);

        String sql = "Insert into Point (code, name, geometry, date, pdop, hdop, hrms, prms, satellite_number, altitude, antenna_height, stat, type, gps_alt, device_model) values(?, ?, GeomFromText(? , 4326), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
        // The latitude and longitude texts go into the WKT as stored, longitude first; the
        // geometry is always 2D and the altitude lives only in the altitude column.
        String wkt = "POINT(" + longitude + " " + latitude + ")";
        Log.d("DbHelper", "sql=" + sql);
        // Null fields become the text null through String.valueOf, so missing values are stored as
        // that word, not as SQL NULL.
        db.execSQL(sql, new Object[]{srid, String.valueOf(name), wkt, formattedDate,
                String.valueOf(pdop), String.valueOf(hdop), String.valueOf(hrms), String.valueOf(prms),
                String.valueOf(satelliteNumber), String.valueOf(altitude), String.valueOf(antennaHeight),
                String.valueOf(stat), String.valueOf(type), String.valueOf(gps_alt), String.valueOf(device_model)});


        helper.close();
        db.close();

        return 0L;
    }


    /**
     * Updates the Point row whose id equals PointId from cv and returns how many rows changed.
     * When cv holds geometry, the first update stores it as plain text and the second statement
     * overwrites it by placing that value into the SQL, so it must be an SQL expression such as
     * GeomFromText('POINT(51 35)', 4326).
     */
    public static int updatePoint(Context context, ContentValues cv, String dbName, String PointId) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbName);
        SQLiteDatabase db = helper.getWritableDatabase();
        int r = db.update("point", cv, "id = ?", new String[]{PointId});

        if (cv.get("geometry") != null) {
            db.execSQL("UPDATE point SET geometry=" + cv.get("geometry") + "WHERE id=" + PointId);
        }

        Timber.v("executing dd -- result: " + r);
        helper.close();
        return r;
    }

    /**
     * The id must exist, since get(0) on an empty result throws. Easting and northing are filled
     * in for the project UTM zone, four decimals in the default locale, through getUtmPoint on its
     * own connection.
     */
    public static GisPoint getPointById(Context context, String dbname, int pointId) {
        String sql = POINT_SELECT_QUERY + " WHERE id=" + pointId;

        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();

        DecimalFormat format4Digit = new DecimalFormat("######0.0000");

        List<GisPoint> gisPointList = cursorPoints(db, sql);

        GisPoint resultGISPoint = gisPointList.get(0);

        String zone = getUtmProjectionZone(context, dbname);

        CoordinateConversion.UTM utm = getUtmPoint(context, dbname, Double.parseDouble(resultGISPoint.x), Double.parseDouble(resultGISPoint.y), zone);

        resultGISPoint.setNorthing(format4Digit.format(utm.getNorthing()));
        resultGISPoint.setEasting(format4Digit.format(utm.getEasting()));
        helper.close();
        db.close();
        return resultGISPoint;
    }

    /**
     * Null, blank, the word null or malformed JSON give null. Entries become text through
     * String.valueOf, and a JSON null entry comes back from opt as JSONObject.NULL and so becomes
     * the text null.
     */
    private static ArrayList<String> parseJsonStringList(String json) {
        if (json == null || json.trim().isEmpty() || "null".equalsIgnoreCase(json.trim())) return null;
        try {
            JSONArray arr = new JSONArray(json);
            ArrayList<String> out = new ArrayList<>(arr.length());
            for (int i = 0; i < arr.length(); i++) {
                Object v = arr.opt(i);
                out.add(v == null ? null : String.valueOf(v));
            }
            return out;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * JSON null entries become null elements so positions keep lining up with the names; getDouble
     * also accepts numeric strings such as "1.5". Any bad entry makes the whole result null, not a
     * partial list.
     */
    private static ArrayList<Double> parseJsonDoubleList(String json) {
        if (json == null || json.trim().isEmpty() || "null".equalsIgnoreCase(json.trim())) return null;
        try {
            JSONArray arr = new JSONArray(json);
            ArrayList<Double> out = new ArrayList<>(arr.length());
            for (int i = 0; i < arr.length(); i++) {
                if (arr.isNull(i)) out.add(null);
                else out.add(arr.getDouble(i));
            }
            return out;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Returns the points whose task_name equals taskName after trimming both sides, in id order,
     * with photo lists decoded from JSON when those columns exist. A blank taskName, a table
     * without task_name, or any exception give an empty list, the exception being logged.
     */
    public static List<GisPointTaskPhoto> getPointsByTaskNameWithPhotos(Context context, String dbname, String taskName) {
        if (taskName == null || taskName.trim().isEmpty()) return new ArrayList<>();

        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();

        Cursor c = null;
        try {
            if (!columnExists(db, "Point", "task_name")) {
                return new ArrayList<>();
            }

            boolean hasJson =
                    columnExists(db, "Point", "photo_names") &&
                            columnExists(db, "Point", "photo_xs") &&
                            columnExists(db, "Point", "photo_ys");

            // Without the JSON columns the query still selects task_name so it can be read by
            // name; in both variants the first twenty columns match POINT_SELECT_QUERY.
            String select = hasJson
                    ? POINT_SELECT_QUERY_TASK_PHOTO
                    : "SELECT id, name, code, X(geometry) as X, Y(geometry) as Y, altitude, " +
                    "antenna_height, hrms, prms, hdop, pdop, age, satellite_number, " +
                    "date, stat, type, gps_alt, device_model, img_name, img_text, task_name FROM Point";

            // TRIM on both sides lets a search for " Survey A " match a stored "Survey A".
            String sql = select + " WHERE TRIM(task_name)=TRIM(?) ORDER BY id";
            c = db.rawQuery(sql, new String[]{taskName});

            List<GisPointTaskPhoto> results = new ArrayList<>();

            DecimalFormat format4Digit = new DecimalFormat("######0.0000", DecimalFormatSymbols.getInstance(Locale.US));
            String zone = getUtmProjectionZone(context, dbname);

            // dfDop keeps at most one decimal (1.26 gives 1.3, 2.0 gives 2); dfElevation always
            // four (1200.5 gives 1200.5000); dfError four with at least one integer digit (0.01234
            // gives 0.0123).
            DecimalFormat dfDop = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
            DecimalFormat dfElevation = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.US));
            DecimalFormat dfError = new DecimalFormat("######0.0000", DecimalFormatSymbols.getInstance(Locale.US));

            if (c.moveToFirst()) {
                int idxTask = c.getColumnIndex("task_name");

                // Column indexes are looked up once per query; -1 marks a column that is not
                // selected, and its value is then taken as null.
                int idxNames = hasJson ? c.getColumnIndex("photo_names") : -1;
                int idxXs    = hasJson ? c.getColumnIndex("photo_xs")    : -1;
                int idxYs    = hasJson ? c.getColumnIndex("photo_ys")    : -1;

                do {
                    GisPointTaskPhoto gisPoint = new GisPointTaskPhoto();
                    String id = c.getString(0);
                    String name = c.getString(1);
                    String code = c.getString(2);
                    double x = getDoubleSafely(c, 3);
                    double y = getDoubleSafely(c, 4);

                    String altitude = c.getString(5);
                    String antenna_heigth = c.getString(6);
                    String hrms = c.getString(7);
                    String vrms = c.getString(8);
                    String hdop = c.getString(9);
                    String pdop = c.getString(10);
                    String age = c.getString(11);
                    String satellites = c.getString(12);
                    String date = c.getString(13);
                    String stat = c.getString(14);
                    String type = c.getString(15);
                    String gps_alt = c.getString(16);
                    String device_model = c.getString(17);
                    String img_name = c.getString(18);
                    String img_text = c.getString(19);
                    String taskVal = (idxTask >= 0) ? c.getString(idxTask) : null;
                    String namesJson = (idxNames >= 0) ? c.getString(idxNames) : null;
                    String xsJson    = (idxXs >= 0)    ? c.getString(idxXs)    : null;
                    String ysJson    = (idxYs >= 0)    ? c.getString(idxYs)    : null;

                    gisPoint.setId(Integer.parseInt(id));
                    gisPoint.setName(name);
                    gisPoint.setCode(code);
                    gisPoint.setX(x);
                    gisPoint.setY(y);
                    gisPoint.setAge(age);
                    gisPoint.setSatellites(satellites);
                    gisPoint.setDate(date);
                    gisPoint.setStat(stat);
                    gisPoint.setType(type);
                    gisPoint.setGps_alt(gps_alt);
                    gisPoint.setDevice_model(device_model);
                    gisPoint.setImg_name(img_name);
                    gisPoint.setImg_text(img_text);

                    gisPoint.setTask_name(taskVal);
                    gisPoint.setPhoto_names(parseJsonStringList(namesJson));
                    gisPoint.setPhoto_xs(parseJsonDoubleList(xsJson));
                    gisPoint.setPhoto_ys(parseJsonDoubleList(ysJson));

                    // Each value is reformatted only when it parses; empty text or null keeps its
                    // raw value.
                    try { hrms = dfError.format(Double.valueOf(hrms)); } catch (Exception ignore) {}
                    try { vrms = dfError.format(Double.valueOf(vrms)); } catch (Exception ignore) {}
                    try { hdop = dfDop.format(Double.valueOf(hdop)); } catch (Exception ignore) {}
                    try { pdop = dfDop.format(Double.valueOf(pdop)); } catch (Exception ignore) {}
                    try { antenna_heigth = dfError.format(Double.valueOf(antenna_heigth)); } catch (Exception ignore) {}
                    try { altitude = dfElevation.format(Double.valueOf(altitude)); } catch (Exception ignore) {}

                    gisPoint.setHrms(hrms);
                    gisPoint.setVrms(vrms);
                    gisPoint.setHdop(hdop);
                    gisPoint.setPdop(pdop);
                    gisPoint.setAntenna_heigth(antenna_heigth);

                    // A NULL altitude column, read as Java null, and the stored word null are both
                    // shown as 0.
                    if (altitude == null || "null".equals(altitude)) altitude = "0";
                    gisPoint.setAltitude(altitude);

                    // getUtmPoint opens its own connection for every row, taking x as longitude
                    // and y as latitude.
                    CoordinateConversion.UTM utm = getUtmPoint(context, dbname, x, y, zone);
                    gisPoint.setNorthing(format4Digit.format(utm.getNorthing()));
                    gisPoint.setEasting(format4Digit.format(utm.getEasting()));

                    results.add(gisPoint);
                } while (c.moveToNext());
            }

            return results;

        } catch (Exception e) {
            Log.e("DbHelper", "getPointsByTaskNameWithPhotos error: " + e.getMessage(), e);
            return new ArrayList<>();
        } finally {
            // The finally block closes the cursor and connection on every exit, including the
            // early return for a table without task_name.
            if (c != null) c.close();
            helper.close();
            db.close();
        }
    }


    /**
     * Name of the point with the highest id among those whose type equals the argument exactly;
     * empty string when there is none.
     */
    public static String getLastPointName(Context context, String dbname, String type) {
        String sql =
                "SELECT id, name, code, X(geometry) as X, Y(geometry) as Y, altitude, " +
                        "antenna_height, hrms, prms, hdop, pdop, age, satellite_number, " +
                        "date, stat, type, gps_alt, device_model, img_name, img_text FROM Point " +
                        "WHERE type = ? ORDER BY ID DESC LIMIT 1";
        SpatiAtlasDatabase help = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = help.getReadableDatabase();
        List<GisPoint> resultGisPoint = cursorPoints(db, sql, new String[]{String.valueOf(type)});
        help.close();
        db.close();
        if (resultGisPoint.isEmpty()) return "";
        else return resultGisPoint.get(0).name;
    }


    /**
     * Same as getLastPointName, except the newest point whose type is either the argument or
     * Tilted point wins.
     */
    public static String getLastPointName2(Context context, String dbname, String type) {
        String sql =
                "SELECT id, name, code, X(geometry) as X, Y(geometry) as Y, altitude, " +
                        "antenna_height, hrms, prms, hdop, pdop, age, satellite_number, " +
                        "date, stat, type, gps_alt, device_model, img_name, img_text FROM Point " +
                        "WHERE type = ? OR type = ? ORDER BY ID DESC LIMIT 1";
        SpatiAtlasDatabase help = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = help.getReadableDatabase();
        List<GisPoint> resultGisPoint = cursorPoints(db, sql, new String[]{String.valueOf(type), "Tilted point"});
        help.close();
        db.close();
        if (resultGisPoint.isEmpty()) return "";
        else return resultGisPoint.get(0).name;
    }


    /**
     * Returns the highest-id point with easting and northing in the project zone, four decimals
     * with US symbols, or null when Point is empty.
     */
    public static GisPoint getLastGisPoint(Context context, String dbname) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();

        DecimalFormat format4Digit = new DecimalFormat("######0.0000", DecimalFormatSymbols.getInstance(Locale.US));

        List<GisPoint> gisPointList = cursorPoints(db, POINT_SELECT_QUERY + " ORDER BY id DESC LIMIT 1");
        if (gisPointList.isEmpty()) {
            helper.close();
            db.close();
            return null;
        }
        Log.e("TAGGISPOINTSSS", "getLastGisPoint: " + gisPointList.size() + ", " + gisPointList.get(0).x + ", " + gisPointList.get(0).easting + ", " + gisPointList.get(0).getName());
        GisPoint resultGISPoint = gisPointList.get(0);

        String zone = getUtmProjectionZone(context, dbname);

        CoordinateConversion.UTM utm = getUtmPoint(context, dbname, Double.parseDouble(resultGISPoint.x), Double.parseDouble(resultGISPoint.y), zone);

        resultGISPoint.setNorthing(format4Digit.format(utm.getNorthing()));
        resultGISPoint.setEasting(format4Digit.format(utm.getEasting()));
        Log.e("TAGSQQQS", "getLastGisPoint: " + resultGISPoint.getNorthing() + ", " + utm.getNorthing());
        helper.close();
        db.close();

        return resultGISPoint;
    }

    /**
     * Returns the vertices of the highest-id track as LatLng values, or null when the tracks table
     * has no row.
     */
    public static List<LatLng> getLastTrack(Context context, String dbname) {
        List<LatLng> resultLatlngList = new ArrayList<>();
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        String sql = "SELECT AsText(geometry) FROM tracks ORDER BY id DESC LIMIT 1;";
        SQLiteDatabase db = helper.getReadableDatabase();
        String geometry = "";

        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()) {
            do {
                geometry = (c.getString(0));
            } while (c.moveToNext());
        }

        helper.close();

        if (geometry.length() == 0) return null;

        // AsText gives LINESTRING(x y,x y); substring(11) cuts the eleven characters of
        // LINESTRING( and the end index drops the closing bracket, so LINESTRING(51.1 35.2,51.3
        // 35.4) leaves 51.1 35.2,51.3 35.4.
        String geoInfo = geometry.substring(11, geometry.length() - 1);
        String[] pointsString = geoInfo.split(",");
        for (String str : pointsString) {
            // Each vertex splits on a single space into x as longitude and y as latitude; LatLng
            // takes latitude first, so 51.1 35.2 becomes (35.2, 51.1).
            String[] xy = str.trim().split(" ");
            Log.d("here", "x = " + xy[0] + " y = " + xy[1]);
            resultLatlngList.add(new LatLng(Double.valueOf(xy[1]), Double.valueOf(xy[0])));
        }
        return resultLatlngList;
    }

    /**
     * Returns the newest track geometry as a GeoJSON object built from AsGeoJSON, or null when
     * there is no track or the text does not parse.
     */
    public static JSONObject getLastTrack2(Context context, String dbname) {
        List<LatLng> resultLatlngList = new ArrayList<>();
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        String sql = "SELECT AsGeoJson(geometry) FROM tracks ORDER BY id DESC LIMIT 1;";
        SQLiteDatabase db = helper.getReadableDatabase();
        String value = "";
        JSONObject json = null;
        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()) {
            do {
                value = (c.getString(0));
                try {
                    json = new JSONObject(value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        helper.close();
        return json;
    }

    /**
     * Opens the database, delegates to the overload and closes the helper; returns 0.
     */
    public static long AddNewTrack(Context context, String dbname, List<GisPoint> points,
                                   long startTime, long stopTime, String code) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();
        AddNewTrack(db, points, startTime, stopTime, code);
        helper.close();
        return 0L;
    }


    /**
     * Stores a track as one LINESTRING with its code, start and stop times and point count, on the
     * caller's connection. The times are formatted in Asia/Tehran before the empty check, and an
     * empty list inserts nothing.
     */
    public static long AddNewTrack(SQLiteDatabase db, List<GisPoint> points,
                                   long startTime, long stopTime, String code) {

        Date start = new Date(Long.valueOf(startTime));
        Date stop = new Date(Long.valueOf(stopTime));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));

        String sstart = sdf.format(start);
        String sstop = sdf.format(stop);

        if (points.isEmpty())
            return 0L;

        String sql = "INSERT INTO tracks (code, start, stop, count, geometry) "
                + "VALUES ( ?, ?, ?, ?, GeomFromText( ? ));";
        // The WKT is built as x y pairs separated by commas and the trailing comma is cut before
        // the closing bracket, so two points give LINESTRING(51.1 35.2,51.3 35.4) and one point a
        // single-vertex LINESTRING.
        String wkt = "LINESTRING(";
        for (GisPoint gisPoint : points) {
            String sn = "" + gisPoint.getY();
            String se = "" + gisPoint.getX();
            wkt += se + " " + sn + ",";
        }
        wkt = wkt.substring(0, wkt.length() - 1) + ")";
        Log.d("DbHelper", "sql=" + sql);
        // The count column receives the list size as text, and String.valueOf turns a null code
        // into the text null.
        db.execSQL(sql, new Object[]{String.valueOf(code), sstart, sstop, "" + points.size(), wkt});

        return 0L;
    }


    /**
     * Transforms each point's formatted longitude and latitude from 4326 to the zone SRID; st_x
     * gives easting and st_y northing, one UTM per point in input order.
     */
    public static List<CoordinateConversion.UTM> getAllUtmPoints(Context context, String dbname,
                                                                 List<GisPoint> gisPointList, String zone) {
        List<CoordinateConversion.UTM> utmList = new ArrayList<>();
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();
        int zonesrid = getSridFromZone(zone);
        for (GisPoint gisPoint : gisPointList) {
            String sql = "select  st_x(st_transform(GeomFromText(\"POINT (" + Double.valueOf(gisPoint.getFormattedX()) + " " + Double.valueOf(gisPoint.getFormattedY()) + ")\",4326)," + zonesrid + ")),st_y(st_transform(GeomFromText(\"POINT (" + Double.valueOf(gisPoint.getFormattedX()) + " " + Double.valueOf(gisPoint.getFormattedY()) + ")\",4326)," + zonesrid + "));";
            Log.d("DB", sql);
            Log.d("DB", "SQL  & lat = " + gisPoint.y + "   lon = " + gisPoint.x);
            Log.d("DB", "SQL = " + sql);
            Cursor c = db.rawQuery(sql, null);

            if (c.getCount() > 0) {
                c.moveToFirst();
                double xe = c.getDouble(0);
                double xn = c.getDouble(1);
                CoordinateConversion.UTM utm = new CoordinateConversion.UTM();
                utm.setEasting(xe);
                utm.setNorthing(xn);
                Log.d("DB", " SQL result = xe = " + xe + "  xn = " + xn);
                utmList.add(utm);
            }

            c.close();
        }
        helper.close();

        return utmList;
    }


    /**
     * Like getAllUtmPoints but also carries altitude: a usable altitude text is parsed and
     * appended as a third selected constant, so column 2 returns it unchanged; null, Z, NaN or
     * empty altitudes give 0.
     */
    public static List<CoordinateConversion.UTM2> getAllUtmPoints2(Context context, String dbname,
                                                                   List<GisPoint> gisPointList, String zone) {
        List<CoordinateConversion.UTM2> utmList = new ArrayList<>();
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();
        int zonesrid = getSridFromZone(zone);
        double z = 0;
        for (GisPoint gisPoint : gisPointList) {
            String sql;
            Log.d("gisalt", "getAllUtmPoints2: " + gisPoint.altitude);
            // The same altitude test appears three times in this loop; all three must agree, or
            // the reader asks for a third column that the query did not select.
            if (!gisPoint.getAltitude().equals("null") && !gisPoint.getAltitude().equals("Z") && !gisPoint.getAltitude().equals("NaN") && !gisPoint.getAltitude().isEmpty()) {

                sql = "select  st_x(st_transform(GeomFromText(\"POINT ("
                        + Double.valueOf(gisPoint.getFormattedX()) + " " + Double.valueOf(gisPoint.getFormattedY())
                        + ")\",4326)," + zonesrid
                        + ")),st_y(st_transform(GeomFromText(\"POINT ("
                        + Double.valueOf(gisPoint.getFormattedX()) + " " + Double.valueOf(gisPoint.getFormattedY())
                        + ")\",4326)," + zonesrid + ")),"
                        + ExtensionKt.parseDoubleLenient(gisPoint.altitude) + ";";

            } else {
                Log.d("query", "getAllUtmPoints2: query");

                sql = "select  st_x(st_transform(GeomFromText(\"POINT ("
                        + Double.valueOf(gisPoint.getFormattedX()) + " " + Double.valueOf(gisPoint.getFormattedY())
                        + ")\",4326)," + zonesrid
                        + ")),st_y(st_transform(GeomFromText(\"POINT ("
                        + Double.valueOf(gisPoint.getFormattedX()) + " " + Double.valueOf(gisPoint.getFormattedY())
                        + ")\",4326)," + zonesrid + "));";
            }
            Log.d("DB", sql);
            Log.d("DB", "SQL  & lat = " + gisPoint.y + "   lon = " + gisPoint.x);
            Log.d("DB", "SQL = " + sql);
            Cursor c = db.rawQuery(sql, null);

            if (c.getCount() > 0) {
                c.moveToFirst();
                double xe = c.getDouble(0);
                double xn = c.getDouble(1);

                if (!gisPoint.getAltitude().equals("null") && !gisPoint.getAltitude().equals("Z") && !gisPoint.getAltitude().equals("NaN") && !gisPoint.getAltitude().isEmpty()) {
                    z = c.getDouble(2);
                }
                CoordinateConversion.UTM2 utm = new CoordinateConversion.UTM2();
                utm.setEasting(xe);
                utm.setNorthing(xn);
                if (!gisPoint.getAltitude().equals("null") && !gisPoint.getAltitude().equals("Z") && !gisPoint.getAltitude().equals("NaN") && !gisPoint.getAltitude().isEmpty()) {
                    utm.setAltitude(z);
                } else {
                    utm.setAltitude(0);
                }
                Log.d("DB", " SQL result = xe = " + xe + "  xn = " + xn + "  z = " + z);
                utmList.add(utm);
            }

            c.close();
        }
        helper.close();

        return utmList;
    }


    /**
     * Same conversion for osmdroid GeoPoints, run on the caller's connection, which is left open.
     */
    public static List<CoordinateConversion.UTM> getAllUtmPoints3(List<GeoPoint> gisPointList,
                                                                 String zone, SQLiteDatabase db) {
        List<CoordinateConversion.UTM> utmList = new ArrayList<>();
        int zonesrid = getSridFromZone(zone);
        for (GeoPoint gisPoint : gisPointList) {
            String sql = "select  st_x(st_transform(GeomFromText(\"POINT (" + Double.valueOf(gisPoint.getLongitude()) + " " + Double.valueOf(gisPoint.getLatitude()) + ")\",4326)," + zonesrid + ")),st_y(st_transform(GeomFromText(\"POINT (" + Double.valueOf(gisPoint.getLongitude()) + " " + Double.valueOf(gisPoint.getLatitude()) + ")\",4326)," + zonesrid + "));";
            Cursor c = db.rawQuery(sql, null);

            if (c.getCount() > 0) {
                c.moveToFirst();
                double xe = c.getDouble(0);
                double xn = c.getDouble(1);
                CoordinateConversion.UTM utm = new CoordinateConversion.UTM();
                utm.setEasting(xe);
                utm.setNorthing(xn);
                Log.d("DB", " SQL result = xe = " + xe + "  xn = " + xn);
                utmList.add(utm);
            }

            c.close();
        }

        return utmList;
    }

    /**
     * Converts drawing coordinates to UTM; a Z of exactly 0 counts as no altitude and gives
     * altitude 0, any other Z is passed through as column 2.
     */
    public static List<CoordinateConversion.UTM2> getUtmFromDrawCoordinates(Context context,
                                                                            String dbname, List<Coordinate> gisPointList, String zone) {
        List<CoordinateConversion.UTM2> utmList = new ArrayList<>();
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();
        int zonesrid = getSridFromZone(zone);
        DecimalFormat format4Digit = new DecimalFormat("######0.0000", DecimalFormatSymbols.getInstance(Locale.US));
        for (Coordinate gisPoint : gisPointList) {
            // Formatting to fourteen decimals with Locale.US and parsing back rounds each value
            // before it is written into the WKT.
            double longitude = Double.parseDouble(String.format(Locale.US, "%.14f", gisPoint.getLongitude()));
            double latitude = Double.parseDouble(String.format(Locale.US, "%.14f", gisPoint.getLatitude()));
            String sql;
            if (gisPoint.getZ() != 0) {
                sql = "select  st_x(st_transform(GeomFromText(\"POINT ("
                        + longitude + " " + latitude
                        + ")\",4326)," + zonesrid
                        + ")),st_y(st_transform(GeomFromText(\"POINT ("
                        + longitude + " " + latitude
                        + ")\",4326)," + zonesrid + ")),"
                        + gisPoint.getZ() + ";";
            } else {
                sql = "select  st_x(st_transform(GeomFromText(\"POINT ("
                        + longitude + " " + latitude
                        + ")\",4326)," + zonesrid
                        + ")),st_y(st_transform(GeomFromText(\"POINT ("
                        + longitude + " " + latitude
                        + ")\",4326)," + zonesrid + "));";
            }
            Cursor c = db.rawQuery(sql, null);

            if (c.getCount() > 0) {
                c.moveToFirst();
                double xe = c.getDouble(0);
                double xn = c.getDouble(1);
                double z = 0;

                if (gisPoint.getZ() != 0)
                    z = c.getDouble(2);

                CoordinateConversion.UTM2 utm = new CoordinateConversion.UTM2();
                utm.setEasting(xe);
                utm.setNorthing(xn);
                if (gisPoint.getZ() != 0) {
                    utm.setAltitude(z);
                } else {
                    utm.setAltitude(0);
                }
                utmList.add(utm);
            }

            c.close();
        }
        helper.close();

        return utmList;
    }


    /**
     * Transforms one longitude and latitude pair (x, y) from 4326 to the zone SRID and returns its
     * easting and northing; with no result row the UTM keeps its default values.
     */
    public static CoordinateConversion.UTM getUtmPoint(Context context, String dbname, double x, double y, String zone) {
        CoordinateConversion.UTM utm = new CoordinateConversion.UTM();
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();
        int zonesrid = getSridFromZone(zone);
        String sql = "select  st_x(st_transform(GeomFromText(\"POINT (" + x + " " + y + ")\",4326)," + zonesrid + ")),st_y(st_transform(GeomFromText(\"POINT (" + x + " " + y + ")\",4326)," + zonesrid + "));";
        Cursor c = db.rawQuery(sql, null);

        if (c.moveToFirst()) {
            do {
                double xe = c.getDouble(0);
                double xn = c.getDouble(1);
                utm.setEasting(xe);
                utm.setNorthing(xn);
                Log.d("DB", " SQL result = xe = " + xe + "  xn = " + xn);

            } while (c.moveToNext());
            c.close();
        }

        helper.close();
        db.close();

        return utm;
    }

    /**
     * Lists files in the app database directory whose text after the last dot is db or sqlite:
     * survey.sqlite is kept, survey.db-journal is skipped, and a name whose only dot is its first
     * character is skipped too.
     */
    public static List<String> getAllDatabases(Context context) {
        List<String> databases = new ArrayList<>();

        String[] fileList = context.databaseList();
        Log.d("Files", "Path: " + Arrays.toString(fileList));

        for (String name : fileList) {
            int i = name.lastIndexOf('.');
            if (i > 0) {
                i++;
                String ext = name.substring(i);
                if (ext.equals("db") || ext.equals("sqlite")) {
                    databases.add(name);
                    Log.d("Files", "file: " + name);
                }
            }
        }

        return databases;
    }

    /**
     * Reads useGeoid, geoidPath and useAppGeoid from setting in that order; the last row read
     * wins, and an empty table gives (0, "", 0).
     */
    public static Triple<Integer,String,Integer> getGeoid(Context context, String dbname){
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT  \"useGeoid\", \"geoidPath\", \"useAppGeoid\" FROM \"setting\"", null);
        String geoidPath="";
        int useGeoid=0;
        int useAppGeoid=0;

        if (c.moveToFirst()) {
            do {
                useGeoid=(c.getInt(0));
                geoidPath=(c.getString(1));
                useAppGeoid=(c.getInt(2));
            } while (c.moveToNext());
        }
        db.close();
        Log.d("geoiduseeee", "getGeoid: "+useGeoid);
        Log.d("geoidpath", "getGeoid: path"+geoidPath);
        return new Triple<>(useGeoid, geoidPath, useAppGeoid);
    }



    /**
     * The name argument is compared with the code column. UTM values here come from
     * CoordinateConversion.latLon2UTM, latitude y first and then longitude x, not from SpatiaLite,
     * formatted to three decimals in the default locale.
     */
    public static List<GisPoint> getAllPointsByCode(Context context, String dbname, String name) {
        String sql = POINT_SELECT_QUERY + " WHERE code=?" +
                " ORDER BY id;";

        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();

        CoordinateConversion coordinateConversion = new CoordinateConversion();
        DecimalFormat format3Digit = new DecimalFormat("######0.000");

        List<GisPoint> resultGisPoint = cursorPoints(db, sql, new String[]{String.valueOf(name)});
        for(int i=0; i<resultGisPoint.size(); i++){
            CoordinateConversion.UTM utm = coordinateConversion.latLon2UTM(Double.parseDouble(resultGisPoint.get(i).y), Double.parseDouble(resultGisPoint.get(i).x));
            resultGisPoint.get(i).setNorthing(format3Digit.format(utm.getNorthing()));
            resultGisPoint.get(i).setEasting(format3Digit.format(utm.getEasting()));
        }
        db.close();

        return resultGisPoint;
    }

    /**
     * whereQuery is inserted verbatim before ORDER BY, so it must be empty or begin with WHERE:
     * WHERE code = 'T1' gives SELECT ... FROM Point WHERE code = 'T1' ORDER BY ID.
     */
    public static List<GisPoint> getTablePoints(Context context, String dbname,String whereQuery) {
        String sql = POINT_SELECT_QUERY + " " + whereQuery + " ORDER BY ID";

        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();

        List<GisPoint> resultGisPoint = cursorPoints(db, sql);

        db.close();

        return resultGisPoint;
    }
    /**
     * There is no ORDER BY, so rows come in whatever order SQLite returns them.
     */
    public static List<GisPoint> getAllPoints(Context context, String dbname) {
        String sql = POINT_SELECT_QUERY;

        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();

        List<GisPoint> resultGisPoint = cursorPoints(db, sql);

        db.close();

        return resultGisPoint;
    }


    /**
     * One entry per point, duplicates and null codes included, in query order.
     */
    public static List<String> getCodeList(Context context, String dbname) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();

        List<GisPoint> gisPointList = cursorPoints(db, POINT_SELECT_QUERY);
        db.close();

        List<String> resultCodeList = new ArrayList<>();
        for (int i = 0; i < gisPointList.size(); i++) {
            resultCodeList.add(gisPointList.get(i).getCode());
        }

        return resultCodeList;
    }


    private static List<GisPoint> cursorPoints(SQLiteDatabase db, String sql) {
        return cursorPoints(db, sql, null);
    }

    /**
     * Turns each row of a POINT_SELECT_QUERY-shaped result into a GisPoint, so any query passed
     * here must select those twenty columns in that order. Numeric texts are reformatted for
     * display and kept as stored when they do not parse.
     */
    private static List<GisPoint> cursorPoints(SQLiteDatabase db, String sql, String[] args) {
        Cursor c = db.rawQuery(sql, args);

        List<GisPoint> ret = new ArrayList<>();
        DecimalFormat format1Digit = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        DecimalFormat format4Digit = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.US));
        // format6Digit rounds to four decimals, so 0.012345 becomes 0.0123; format4Digit always
        // shows four, so 1200.5 becomes 1200.5000; format1Digit turns 1.26 into 1.3.
        DecimalFormat format6Digit = new DecimalFormat("######0.0000", DecimalFormatSymbols.getInstance(Locale.US));

        if (c.moveToFirst()) {
            do {
                String id = c.getString(0);
                String name = c.getString(1);
                String code = c.getString(2);
                double x = getDoubleSafely(c, 3);
                double y = getDoubleSafely(c,4);
                Log.e("TAGXYXYXYX", "cursorPoints: " + x + ", " + y);
                String altitude = c.getString(5);
                String antenna_heigth = c.getString(6);
                String hrms = c.getString(7);
                String vrms = c.getString(8);
                String hdop = c.getString(9);
                String pdop = c.getString(10);
                String age = c.getString(11);
                String satellites = c.getString(12);
                String date = c.getString(13);
                String stat = c.getString(14);
                String type = c.getString(15);
                String gps_alt = c.getString(16);
                String device_model = c.getString(17);
                String img_name = c.getString(18);
                String img_text = c.getString(19);


                GisPoint gisPoint = new GisPoint();

                // Integer.valueOf throws on a NULL id, so every row handed to this method needs an
                // id.
                gisPoint.setId(Integer.valueOf(id));
                gisPoint.setName(name);
                gisPoint.setCode(code);
                gisPoint.setAge(age);
                gisPoint.setX(x);
                gisPoint.setY(y);
                gisPoint.setDate(date);
                gisPoint.setSatellites(satellites);
                gisPoint.setStat(stat);
                gisPoint.setType(type);
                gisPoint.setGps_alt(gps_alt);
                gisPoint.setDevice_model(device_model);
                gisPoint.setImg_name(img_name);
                // a point never given an image text has NULL there; the detail screens read it as text
                gisPoint.setImg_text(img_text != null ? img_text : "");

                try {
                    hrms = format6Digit.format(Double.valueOf(hrms));
                } catch (Exception e) {
                }

                try {
                    vrms = format6Digit.format(Double.valueOf(vrms));
                } catch (Exception e) {
                }

                try {
                    hdop = format1Digit.format(Double.valueOf(hdop));
                } catch (Exception e) {
                }

                try {
                    pdop = format1Digit.format(Double.valueOf(pdop));
                } catch (Exception e) {
                }

                try {
                    antenna_heigth = format6Digit.format(Double.valueOf(antenna_heigth));
                } catch (Exception e) {
                }

                try {
                    altitude = format4Digit.format(Double.valueOf(altitude));
                } catch (Exception e) {
                }

                gisPoint.setHrms(hrms);
                gisPoint.setVrms(vrms);
                gisPoint.setHdop(hdop);
                gisPoint.setPdop(pdop);
                gisPoint.setAntenna_heigth(antenna_heigth);
                // The stored word null does not parse, stays unformatted, and is shown as 0.
                if (altitude.equals("null")) {
                    altitude = "0";
                }
                gisPoint.setAltitude(altitude);

                ret.add(gisPoint);

            } while (c.moveToNext());
        }
        return ret;
    }

    /**
     * Integer and float values are read directly; text is normalized by
     * ExtensionKt.normalizeNumberString and parsed, with failure giving 0.0; NULL and blob values
     * give 0.0, so a point without geometry reads as (0, 0).
     */
    private static double getDoubleSafely(Cursor c, int idx) {
        Log.e("TAGTYPEINDEX", "getDoubleSafely: " + c.getType(idx));
        int type = c.getType(idx);

        if (type == Cursor.FIELD_TYPE_INTEGER || type == Cursor.FIELD_TYPE_FLOAT) {
            return c.getDouble(idx);
        }

        if (type == Cursor.FIELD_TYPE_STRING) {
            String s = c.getString(idx);
            if (s == null) return 0.0;
            try {
                return Double.parseDouble(ExtensionKt.normalizeNumberString(s));
            } catch (Exception ignore) {
                return 0.0;
            }
        }

        return 0.0;
    }



    /**
     * Materializes tempQuery as the TEMP table temp_Point, reads it with the standard point query
     * and drops it. The query must produce every column POINT_SELECT_QUERY names, and no
     * temp_Point may already exist on this connection.
     */
    public static List<GisPoint> getAllTempPoints(Context context, String dbname, String tempQuery) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();

        db.execSQL("CREATE TEMP TABLE temp_Point AS " + tempQuery);

        // Point occurs only in the FROM clause of the constant, so this replaces just the table
        // name.
        String sql = POINT_SELECT_QUERY.replace("Point", "temp_Point");

        List<GisPoint> gisPointList = cursorPoints(db, sql);
        db.execSQL("DROP TABLE temp_Point");
        db.close();

        return gisPointList;
    }


    /**
     * Reads the utm text of setting row id 1, a zone such as UTM39N, or returns empty text when
     * that row is missing; getSridFromZone maps empty text to 0.
     */
    public static String getUtmProjectionZone(Context context, String dbname) {
        String zone = "";
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();
        Log.d("database", "getUtmProjectionZone: db" + db);
        Cursor c = db.rawQuery("SELECT \"utm\" FROM \"setting\" WHERE \"id\" = 1;", null);
        Log.d("cursor", "getUtmProjectionZone: c" + c.moveToFirst());
        if (c.moveToFirst()) {
            do {
                zone = (c.getString(0));
                Log.d("log_llmmbb", "getUtmProjectionZone: " + zone);
            } while (c.moveToNext());
            c.close();
        } else {
            Log.d("log_llmmbb", "there is no row in setting table!");
        }

        helper.close();
        db.close();

        return zone;
    }


    /**
     * Inverse of getUtmPoint: easting and northing text in the zone SRID become latitude and
     * longitude; the result is (0, 0) when no row comes back.
     */
    public static LatLng utmToPhiLambda(Context context, String dbname, String xe, String xn, String zone) {
        Log.i("log_zone1", "utmToPhiLambda: ");
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();
        int zonesrid = getSridFromZone(zone);
        Log.i("log_hhh", "zonesrid: " + zonesrid + "  zone: " + zone);
        String sql = "select  st_x(st_transform(GeomFromText(\"POINT (" + xe + " " + xn
                + ")\"," + zonesrid + "),4326)),st_y(st_transform(GeomFromText(\"POINT ("
                + xe + " " + xn + ")\"," + zonesrid + "),4326))";
        Log.d("DB", sql);
        Cursor c = db.rawQuery(sql, null);

        double lat = 0;
        double lon = 0;
        if (c.moveToFirst()) {
            do {
                lat = c.getDouble(1);
                lon = c.getDouble(0);

            } while (c.moveToNext());
            c.close();
        }

        helper.close();
        db.close();

        return new LatLng(lat, lon);
    }

    /**
     * Same conversion for a list on the default database, with the SRID passed in directly instead
     * of a zone text; a point with no result row is left out of the list.
     */
    public static List<GeoPoint> utmToPhiLambdaList(Context context,
                                                    List<Point> points, int zonesrid) {
        String dbName = getDefaultDatabase(context);
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbName);
        SQLiteDatabase db = helper.getReadableDatabase();
        List<GeoPoint> geoPoints = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            String xe = points.get(i).getE();
            String xn = points.get(i).getN();
            String sql = "select  st_x(st_transform(GeomFromText(\"POINT ("
                    + xe + " " + xn + ")\"," + zonesrid + "),4326))," +
                    "st_y(st_transform(GeomFromText(\"POINT ("
                    + xe + " " + xn + ")\"," + zonesrid + "),4326))";
            Log.d("DB", sql);
            Cursor c = db.rawQuery(sql, null);
            if (c.moveToFirst()) {
                do {
                    double lat = c.getDouble(1);
                    double lon = c.getDouble(0);
                    GeoPoint geoPoint = new GeoPoint(lat, lon);
                    geoPoints.add(geoPoint);
                } while (c.moveToNext());
                c.close();
            }
        }
        helper.close();
        db.close();
        return geoPoints;
    }

    /**
     * Sets enabled to 1 and stores the type, the twelve coordinate values and the two point types
     * in localization row id 1; the coordinates and point types are bound as text, so a null one
     * is stored as the word null.
     */
    public static void updateLocalizationParameters2(Context context,
                                                     String dbname, int type, String el1, String nl1, String zl1, String el2,
                                                     String nl2, String zl2, String eu1, String nu1, String zu1, String eu2, String nu2,
                                                     String zu2, String p1_type, String p2_type) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "UPDATE localization SET enabled=1, type=?, EL1=?, NL1=?, ZL1=?, EL2=?, NL2=?, ZL2=?, EU1=?, NU1=?, ZU1=?, EU2=?, NU2=?, ZU2=?, point1_type=?, point2_type=?  WHERE id=1;";
        Timber.v("executing " + sql);
        db.execSQL(sql, new Object[]{type, String.valueOf(el1), String.valueOf(nl1), String.valueOf(zl1),
                String.valueOf(el2), String.valueOf(nl2), String.valueOf(zl2), String.valueOf(eu1),
                String.valueOf(nu1), String.valueOf(zu1), String.valueOf(eu2), String.valueOf(nu2),
                String.valueOf(zu2), String.valueOf(p1_type), String.valueOf(p2_type)});
        helper.close();
    }

    /**
     * Collects ids whose stat is exactly 'DGPS ' with its trailing space; a stat of 'DGPS' without
     * it does not match.
     */
    public static List<String> getDGPSIdList(Context context, String dbname) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();
        List<String> IdList = new ArrayList<>();
        String query = "SELECT id from Point WHERE stat='DGPS ';";
        Log.d("query", "getDGPSIdList:q " + query);
        Cursor c = db.rawQuery(query, null);
        if (c.moveToFirst()) {
            do {
                IdList.add(String.valueOf(c.getInt(0)));
            } while (c.moveToNext());
        }
        c.close();
        helper.close();
        Log.d("size", "getDGPSIdList: " + IdList.size());

        return IdList;
    }

    /**
     * For every database getAllDatabases finds, sets stat to DGNSS on the rows getDGPSIdList
     * returns, one UPDATE per id.
     */
    public static void updateAllStats(Context context) {
        List<String> dbList = getAllDatabases(context);
        String q;
        for (int i = 0; i < dbList.size(); i++) {
            SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbList.get(i));
            SQLiteDatabase db = helper.getReadableDatabase();
            List<String> dgpsIdList = getDGPSIdList(context, dbList.get(i));
            for (int j = 0; j < dgpsIdList.size(); j++) {
                q = "UPDATE Point SET stat='DGNSS' WHERE id=" + dgpsIdList.get(j);
                db.execSQL(q);
            }
            helper.close();
        }
    }

    /**
     * Same stat rewrite for one named database.
     */
    public static void updateStat(Context context, String dbName) {
        Log.d("helper", "updateStat: " + dbName);
        String q;
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbName);
        SQLiteDatabase db = helper.getReadableDatabase();
        List<String> dgpsIdList = getDGPSIdList(context, dbName);
        for (int j = 0; j < dgpsIdList.size(); j++) {
            q = "UPDATE Point SET stat='DGNSS' WHERE id=" + dgpsIdList.get(j);
            db.execSQL(q);
        }
        helper.close();
    }

    /**
     * Clears only the enabled flag of row 1; the stored parameters remain in place.
     */
    public static void disableLocalization(Context context, String dbname) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "UPDATE localization SET enabled=0 WHERE id=1;";
        Timber.v("executing " + sql);
        db.execSQL(sql);
        helper.close();
    }

    /**
     * Reads localization row 1, the last row read winning; a missing row leaves every value 0 and
     * enabled false. NULL or empty columns become 0, while other non-numeric text makes
     * Double.valueOf throw NumberFormatException.
     */
    public static Localization getLocalizationParameters(Context context, String dbname) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();

        String sql = "select  enabled, type, EL1, NL1, ZL1, EL2, NL2, ZL2, EU1, NU1, ZU1, EU2, NU2, ZU2, point1_type, point2_type FROM localization WHERE id=1;";
        Log.d("DB", sql);
        Cursor c = db.rawQuery(sql, null);

        String el1 = "0", nl1 = "0", zl1 = "0", el2 = "0", nl2 = "0", zl2 = "0", eu1 = "0", nu1 = "0", zu1 = "0", eu2 = "0", nu2 = "0", zu2 = "0", p1_type = "0", p2_type = "0";
        int enabled = 0;
        if (c.moveToFirst()) {
            do {
                enabled = c.getInt(0);
                int type = c.getInt(1);

                el1 = c.getString(2);
                if (el1 == null || el1.isEmpty())
                    el1 = "0";

                nl1 = c.getString(3);
                if (nl1 == null || nl1.isEmpty())
                    nl1 = "0";

                zl1 = c.getString(4);
                if (zl1 == null || zl1.isEmpty())
                    zl1 = "0";

                el2 = c.getString(5);
                if (el2 == null || el2.isEmpty())
                    el2 = "0";

                nl2 = c.getString(6);
                if (nl2 == null || nl2.isEmpty())
                    nl2 = "0";

                zl2 = c.getString(7);
                if (zl2 == null || zl2.isEmpty())
                    zl2 = "0";

                eu1 = c.getString(8);
                if (eu1 == null || eu1.isEmpty())
                    eu1 = "0";

                nu1 = c.getString(9);
                if (nu1 == null || nu1.isEmpty())
                    nu1 = "0";

                zu1 = c.getString(10);
                if (zu1 == null || zu1.isEmpty())
                    zu1 = "0";

                eu2 = c.getString(11);
                if (eu2 == null || eu2.isEmpty())
                    eu2 = "0";

                nu2 = c.getString(12);
                if (nu2 == null || nu2.isEmpty())
                    nu2 = "0";

                zu2 = c.getString(13);
                if (zu2 == null || zu2.isEmpty())
                    zu2 = "0";

                p1_type = c.getString(14);
                if (p1_type == null || p1_type.isEmpty())
                    p1_type = "0";

                p2_type = c.getString(15);
                if (p2_type == null || p2_type.isEmpty())
                    p2_type = "0";

            } while (c.moveToNext());
            c.close();
        }

        helper.close();
        db.close();


        Localization localization = new Localization(Double.valueOf(el1),
                Double.valueOf(nl1),
                Double.valueOf(zl1),
                Double.valueOf(el2),
                Double.valueOf(nl2),
                Double.valueOf(zl2),
                Double.valueOf(eu1),
                Double.valueOf(nu1),
                Double.valueOf(zu1),
                Double.valueOf(eu2),
                Double.valueOf(nu2),
                Double.valueOf(zu2),
                p1_type,
                p2_type);

        // Only the value 1 counts as enabled; any other integer, including 2, gives false.
        localization.setEnabled(enabled == 1);
        Timber.v("enabled = " + enabled);
        return localization;
    }


    /**
     * The default database is the file name saved under the preference key dws; null when it was
     * never set.
     */
    public static String getDefaultDatabase(Context context) {
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return myPrefs.getString("dws", null);
    }


    /**
     * Writes a shapefile named after the database without its extension, so survey.sqlite gives
     * survey in the export directory. A non-empty sql is materialized as temp_Point and exported
     * in place of Point.
     */
    public static void exportSHP(Context context, String dbname, String storageType, String sql) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();

        // dbname must contain a dot; with none, lastIndexOf returns -1 and substring throws. The
        // same holds for every export below.
        String fileNameNoExt = dbname.substring(0, dbname.lastIndexOf('.'));
        String path = ExportUtils.getExportDirPath(context, fileNameNoExt, storageType);

        File shpFile = new File(path, fileNameNoExt);
        // An empty sql (the sync upload) exports the whole Point table.
        String sqlExp = "select ExportSHP('Point','geometry',?,'UTF-8','POINT');";
        if (!sql.isEmpty()) {
            db.execSQL("CREATE TEMP TABLE temp_Point AS " + sql);
            sqlExp = "select ExportSHP('temp_Point','geometry',?,'UTF-8','POINT');";
        }

        Cursor c = db.rawQuery(sqlExp, new String[]{shpFile.getPath()});
        if (c.moveToFirst()) {
            do {
                String _name = c.getString(0);

                Log.d("ddddd", "value = " + _name);

            } while (c.moveToNext());
        }

        // temp_Point is dropped only when it was created, matching the branch above.
        if (!sql.isEmpty()) db.execSQL("DROP TABLE temp_Point");

        db.close();
        helper.close();
    }

    /**
     * Tells whether tempQuery yields at least one row, by materializing it as temp_Point, counting
     * its rows and dropping it.
     */
    public static boolean checkTempQuery(Context context, String dbname, String tempQuery) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();

        db.execSQL("CREATE TEMP TABLE temp_Point AS " + tempQuery);

        Cursor c = db.rawQuery("SELECT count(*) FROM temp_Point", null);

        c.moveToFirst();

        int count = c.getInt(0);

        db.execSQL("DROP TABLE temp_Point");

        db.close();
        helper.close();

        return (count > 0);
    }

    /**
     * Returns ST_Is3D of the last row the cursor reaches, since each row overwrites is3D; an empty
     * Point table gives false.
     */
    public static boolean is3DGeom(Context context, String dbname) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "SELECT ST_Is3D(geometry) FROM Point";
        Cursor c = db.rawQuery(sql, null);
        int is3D = 0;
        if (c.moveToFirst()) {
            do {
                is3D = c.getInt(0);
            } while (c.moveToNext());
        }

        db.close();
        helper.close();
        return (is3D == 1);
    }


    /**
     * Exports the points selected by tempQuery to a timestamped DXF file in the zone SRID and
     * records its path for sharing; returns false when the query selects no rows.
     */
    public static boolean exportDXF(Context context, String dbname, String zone,
                                    double scale, String storageType, String tempQuery, boolean is3D) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();

        db.execSQL("CREATE TEMP TABLE temp_Point AS " + tempQuery);

        Cursor c = db.rawQuery("SELECT count(*) FROM temp_Point", null);
        c.moveToFirst();
        int count = c.getInt(0);
        if (count > 0) {
            // For 2D output each geometry is rebuilt as a point with Z set to 0, keeping its X, Y
            // and SRID.
            if (!is3D)
                db.execSQL("UPDATE temp_Point SET geometry = SetSRID(MakePoint(ST_X(geometry), ST_Y(geometry), 0), ST_SRID(geometry));");

            // The DXF layer value is derived from the scale: scale 500 gives 500 * 2 / 1000 = 1.0,
            // written into the query as 1.0.
            double scaleD = scale * 2 / 1000;
            int zonesrid = getSridFromZone(zone);

            // is3D is re-read here from the Point table through is3DGeom's own connection.
            is3D = is3DGeom(context, dbname);
            String r;

            // Stores the export query in sql_queries: layer from the scale, geometry transformed
            // to the zone SRID, and name, code and altitude given as the label, height and
            // rotation columns. rawQuery runs this UPDATE when moveToFirst steps the cursor.
            r = "UPDATE sql_queries SET sql='SELECT \"" + scaleD + "\" AS layer, ST_Transform( geometry , " + zonesrid + ") AS geometry, name AS label, code AS height, altitude AS rotation FROM temp_Point;'";
            c = db.rawQuery(r, null);
            if (c.moveToFirst()) {
                do {
                    String _name = c.getString(0);

                    Log.d("ddddd_dxf1", "value = " + _name);

                } while (c.moveToNext());
            }

            String fileNameNoExt = dbname.substring(0, dbname.lastIndexOf('.'));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
            Date date = new Date();
            // The file name is the database name without extension plus an underscore and the
            // current time as yyyyMMdd_HHmmss, so repeated exports do not share a name.
            String filename = fileNameNoExt + "_" + sdf.format(date);
            String path = ExportUtils.getExportDirPath(context, fileNameNoExt, storageType);

            // ExportDXF reads the stored query from sql_queries row 1 and writes filename into
            // path, keeping four decimals.
            r = "SELECT ExportDXF(?, ?, q.sql, 'layer', 'geometry', 'label' ,'height', 'rotation', NULL, 4) FROM sql_queries AS q WHERE q.id = 1;";
            c = db.rawQuery(r, new String[]{path, filename});
            if (c.moveToFirst()) {
                do {
                    String _name = c.getString(0);

                    Log.d("ddddd_dxf2", "value = " + _name);

                } while (c.moveToNext());
            }
            // The share path joins path and filename directly, then adds .dxf.
            ExportHelper.Companion.setURI_TO_SHARE(path + filename + ".dxf");

            db.execSQL("DROP TABLE temp_Point");
            helper.close();
            return true;
        }
        return false;
    }

    /**
     * Runs q on the default database, then exports the query stored in sql_queries row 1 as
     * fileName.dxf with three decimals; true when ExportDXF returns at least one row.
     */
    public static boolean exportDrawDXF(Context context, String fileName, String q) {
        String dbname = getDefaultDatabase(context);
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();

        Cursor c = db.rawQuery(q, null);
        if (c.moveToFirst()) {
            do {
                String _name = c.getString(0);

                Log.d("export_draw_dxf", "result = " + _name);
            } while (c.moveToNext());
        }
        String fileNameNoExt = dbname.substring(0, dbname.lastIndexOf('.'));
        String path = ExportUtils.getExportDirPath(context, fileNameNoExt, "EXTERNAL_STORAGE");
        String r = "SELECT ExportDXF(?, ?, q.sql, 'layer', 'geometry', 'label' ,'height', 'rotation', NULL, 3) FROM sql_queries AS q WHERE q.id = 1;";
        c = db.rawQuery(r, new String[]{path, String.valueOf(fileName)});
        boolean b = false;
        if (c.moveToFirst()) {
            do {
                String _name = c.getString(0);
                Log.d("ddddd_dxf2", "value = " + _name);
                b = true;
            } while (c.moveToNext());
        }

        ExportHelper.Companion.setURI_TO_SHARE(path + fileName + ".dxf");
        helper.close();
        return b;
    }

    /**
     * Imports a DXF into SpatiaLite tables prefixed draw_ under the project zone SRID; true only
     * when ImportDXF returns the text 1.
     */
    public static boolean importDXFForDraw(Context context, String dbname, String path) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();
        String zone = getUtmProjectionZone(context, dbname);
        int zonesrid = getSridFromZone(zone);
        String sql = "SELECT ImportDXF(?, "+zonesrid+", 1, '3D', 'MIXED', 'NONE' ,'draw_', NULL);";
        Log.d("ddddd_dxf1", sql);
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(path)});

        boolean b = false;
        if (c.moveToFirst()) {
            do {
                String _name = c.getString(0);
                Log.d("ddddd_dxf2", "value = " + _name);

                if (_name.equals("1"))
                    b = true;

            } while (c.moveToNext());
        }
        db.close();
        helper.close();

        return b;
    }

    /**
     * Copies the imported draw_ layers into draws under a new filename and the given time, reads
     * them back as DrawContainer objects, then drops the draw_ tables. Staging rows are matched by
     * fileNameNoExt and time but stored and read back under filename.
     */
    public static List<DrawContainer> getDxfCoordinates(Context context, String dbname,
                                                        String fileNameNoExt,String filename,
                                                        String time) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getReadableDatabase();

        List<DrawContainer> drawContainerList = new ArrayList<>();

        String query1 = "INSERT INTO draws (type, layer, filename, date, status, geometry)\n" +
                "SELECT 'Polygon' AS type, layer, ? AS filename, ? AS date, 'Imported' AS status, geometry\n" +
                "FROM draw_polyg_layer_3d WHERE filename = ? AND date = ?;";
        String query2 = "INSERT INTO draws (type, layer, filename, date, status, geometry)\n" +
                "SELECT 'LineString' AS type, layer, ? AS filename, ? AS date, 'Imported' AS status, geometry\n" +
                "FROM draw_line_layer_3d WHERE filename = ? AND date = ?;";
        String query3 = "INSERT INTO draws (type, layer, filename, date, status, geometry)\n" +
                "SELECT 'Point' AS type, layer, ? AS filename, ? AS date, 'Imported' AS status, geometry\n" +
                "FROM draw_point_layer_3d WHERE filename = ? AND date = ?;";
        // The argument order matches each query: the new filename and date for the selected
        // values, then fileNameNoExt and time for the WHERE clause.
        String[] queryArgs = new String[]{String.valueOf(filename), String.valueOf(time),
                String.valueOf(fileNameNoExt), String.valueOf(time)};

        // Lines, then points, then polygons; a failing insert, such as for a layer table the DXF
        // did not produce, is logged by insertToDraw and the other inserts still run.
        insertToDraw(db, query2, queryArgs);
        insertToDraw(db, query3, queryArgs);
        insertToDraw(db, query1, queryArgs);

        drawContainerList = getContainerObjectList(db, filename, time);

        try {
            db.execSQL("DROP TABLE IF EXISTS \"draw_polyg_layer_3d\"");
            db.execSQL("DROP TABLE IF EXISTS \"draw_line_layer_3d\"");
            db.execSQL("DROP TABLE IF EXISTS \"draw_point_layer_3d\"");
        } catch (SQLiteException e) {
            Log.e("log_catch_obj", e.getLocalizedMessage());
        }

        helper.close();

        db.close();
        helper.close();

        return drawContainerList;
    }

    private static void insertToDraw(SQLiteDatabase db, String query) {
        insertToDraw(db, query, null);
    }

    /**
     * Runs a statement through rawQuery, where stepping the cursor with moveToFirst executes an
     * INSERT; any SQLiteException is logged with the query and swallowed.
     */
    private static void insertToDraw(SQLiteDatabase db, String query, String[] args) {

        try {
            Cursor c = db.rawQuery(query, args);
            if (c.moveToFirst()) {
                do {
                    String _name = c.getString(0);
                    Log.d("log_iiima", "value = " + _name);
                } while (c.moveToNext());
            }

            c.close();
        } catch (SQLiteException e) {
            Log.e("log_catch_obj", "query: " + query + "  " + e.getLocalizedMessage());
        }

    }

    /**
     * Reads the draws rows of one filename and time, turning each geometry into 4326 GeoJSON and
     * then into coordinates through DxfTableReader. A row whose JSON or conversion fails still
     * adds a null entry, so the list has one entry per row.
     */
    private static List<DrawContainer> getContainerObjectList(SQLiteDatabase db,
                                                              String filename,
                                                              String time) {

        List<DrawContainer> all = new ArrayList<>();

        String query = "SELECT \"id\", \"layer\", \"type\", \"name\", \"code\", \"status\", " +
                "AsGeoJSON(ST_Transform(geometry, 4326)) as coordinate " +
                "FROM draws WHERE filename = ? AND date = ?;";

        DxfTableReader dxfTableReader = new DxfTableReader();

        try {
            Cursor c = db.rawQuery(query, new String[]{String.valueOf(filename), String.valueOf(time)});
            if (c.moveToFirst()) {
                do {
                    String coordinateString = c.getString(6);
                    JSONObject coordinateObject;
                    DrawContainer drawContainer = null;

                    try {
                        coordinateObject = new JSONObject(coordinateString);
                        String id = c.getString(0);
                        String layer = c.getString(1);
                        String type = c.getString(2);
                        String name = c.getString(3);

                        List<Coordinate> coordinates = dxfTableReader
                                .getCoordinateList(db, coordinateObject, name);

                        drawContainer = new DrawContainer(id, type, layer, filename, coordinates);
                    } catch (Throwable tx) {
                        Log.e("log_catch_obj", "Could not parse malformed JSON: \"" + coordinateString + "\"");
                    }

                    all.add(drawContainer);
                } while (c.moveToNext());
            }

            c.close();
        } catch (SQLiteException e) {
            Log.e("log_catch_obj", "query: " + query + "  " + e.getLocalizedMessage());
        }

        return all;
    }


    /**
     * Deletes one draws row from the default database; true only when exactly one row was removed.
     */
    public static boolean deleteContainer(Context context, int id) {
        String dbName = getDefaultDatabase(context);
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbName);
        SQLiteDatabase db = helper.getWritableDatabase();
        int deletedRows = db.delete("draws", "id = ?", new String[]{String.valueOf(id)});
        helper.close();

        return deletedRows == 1;
    }

    /**
     * id is a list joined by comma and space, such as 3, 7, 9, which becomes id IN (?, ?, ?) with
     * each part bound; any other separator leaves one unsplit value that matches no numeric id.
     */
    public static void deleteDxfLayer(Context context, String id){
        String dbName = getDefaultDatabase(context);
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbName);
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] deletedRows = id.split(", ");

        StringBuilder where = new StringBuilder("id IN (");
        for (int i = 0; i < deletedRows.length; i++) {
            where.append("?");
            if (i < deletedRows.length - 1) {
                where.append(", ");
            }
        }

        where.append(")");

        try {
            db.delete("draws", where.toString(), deletedRows);
        } catch (SQLiteException e) {
            Log.i("log_catch_delete_draws", e.getLocalizedMessage());
        }
        helper.close();
    }

    /**
     * Sets the layer of the draws rows listed in id, which is split the same way as in
     * deleteDxfLayer.
     */
    public static void editDxfLayer(Context context, String id, String name){
        String dbName = getDefaultDatabase(context);
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbName);
        SQLiteDatabase db = helper.getWritableDatabase();

        // New value for one column
        ContentValues values = new ContentValues();
        values.put("layer", name);

        // Which row(s) to update, based on the id
        String[] editRows = id.split(", ");

        StringBuilder where = new StringBuilder("id IN (");
        for (int i = 0; i < editRows.length; i++) {
            where.append("?");
            if (i < editRows.length - 1) {
                where.append(", ");
            }
        }
        where.append(")");

        try {
            db.update("draws", values, where.toString(), editRows);
        } catch (SQLiteException e) {
            Log.i("log_catch_edit_draws", e.getLocalizedMessage());
        }
        helper.close();
    }

    /**
     * Imports a shapefile into the staging table shp_points under the zone SRID, then copies its
     * points into Point when ImportSHP returns a non-null result. That copy step closes this
     * connection and helper.
     */
    public static boolean importSHP(Context context, String dbname,
                                    String zone, String path, String mode, String pointPrefix) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();

        int zonesrid = getSridFromZone(zone);
        boolean is3D = is3DGeom(context, dbname);
        String sql = "SELECT ImportSHP(?, 'shp_points' ,'UTF-8', " + zonesrid + ")";
        Log.d("ddddd_shp1", sql);

        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(path)});
        boolean b = false;

        if (c.moveToFirst()) {
            do {
                String _name = c.getString(0);
                Log.d("ddddd_shp2", "value = " + _name);

                if (c.getString(0) != null) {
                    b = importShpPointsToPointTable(context, dbname, db, helper, mode, pointPrefix);
                }

            } while (c.moveToNext());
        }

        return b;
    }

    /**
     * Copies every POINT row of shp_points into Point, naming them pointPrefix plus a running
     * count (P gives P1, P2, ...), then drops shp_points. Returns true when at least one point row
     * was read, whatever the mode.
     */
    private static boolean importShpPointsToPointTable(Context context, String dbname,
                                                       SQLiteDatabase db,
                                                       SpatiAtlasDatabase helper, String mode, String pointPrefix) {
        boolean b = false;

        context.getSharedPreferences("FILTER_SEARCH_CONFIG", Context.MODE_PRIVATE)
                .edit()
                .putString("WHERE_QUERY_" + dbname, "")
                .apply();
        int counter = 0;

        List<Point> pointList = new ArrayList<>();

        String zone = getUtmProjectionZone(context, dbname);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
        String formattedDate = sdf.format(date);
        try {
            String sql1 = "SELECT X(geometry) as X, Y(geometry) as Y FROM \"shp_points\" WHERE GeometryType(geometry) = 'POINT'";

            Cursor c1 = db.rawQuery(sql1, null);

            if (c1.moveToFirst()) {

                do {
                    counter++;
                    String name = pointPrefix + counter;
                    String stat = "SHP_Imported";
                    // Any mode other than UTM gets the _Local suffix, but only the modes UTM and
                    // LOCAL write anything.
                    if (!mode.equals("UTM"))
                        stat += "_Local";

                    double x = c1.getDouble(0);
                    double y = c1.getDouble(1);

                    // x and y from shp_points go to getUtmPoint as longitude and latitude; only
                    // LOCAL mode uses the result.
                    CoordinateConversion.UTM utm = getUtmPoint(context, dbname, x, y, zone);
                    if (mode.equals("UTM")) {
                        Double offset = 0.0;
                        String sql2 = "Insert into Point (name, geometry, altitude, date, stat, type) values(?, GeomFromText(? , 4326), ?, ?, ?, ?);";
                        // UTM mode stores x and y as read with Z 0 under SRID 4326; the stat
                        // variable goes into the type column and the text null into stat.
                        String wkt = "POINTZ(" + x + " " + y + " " + offset + ")";
                        db.execSQL(sql2, new Object[]{name, wkt, String.valueOf(offset), formattedDate, "null", stat});
                    } else if (mode.equals("LOCAL")) {

                        // LOCAL points are collected here and converted together after the loop.
                        Point point = new Point();
                        point.setName(name);
                        point.setDate(formattedDate);
                        point.setE(String.valueOf(utm.getEasting()));
                        point.setN(String.valueOf(utm.getNorthing()));
                        point.setAltitude(String.valueOf(0.0));
                        pointList.add(point);
                    }

                } while (c1.moveToNext());

            }

            if (mode.equals("LOCAL")) {
                addTrackLocalPoints(context, pointList);
            }

            db.execSQL("DROP TABLE IF EXISTS \"shp_points\"");

        } catch (SQLiteException e) {
            Log.i("log_error_shp", e.getLocalizedMessage());
        }

        db.close();
        helper.close();

        if (counter > 0)
            b = true;

        return b;
    }

    /**
     * Converts local points with the default database's localization parameters, each flag true
     * when its control point type is 3D, then stores the result in the default database through
     * AddPointsList2 with type SHP_Imported_Local.
     */
    private static void addTrackLocalPoints(Context context, List<Point> pointList) {
        List<Point> localPoints = new ArrayList<>();

        Localization localization =
                getLocalizationParameters(context.getApplicationContext(),
                        getDefaultDatabase(context.getApplicationContext()));
        boolean point1_type = localization.point1_type.equals("3D");
        boolean point2_type = localization.point2_type.equals("3D");
        List<Point> convertedPoints = localization.convertLocalToUTM_3D(pointList,
                point1_type, point2_type);
        Log.i("log_ppppeeee", "convertedListSize: " + convertedPoints.size() + "----list: " + pointList.size());
        AddPointsList2(context,
                getDefaultDatabase(context.getApplicationContext()),
                convertedPoints, "SHP_Imported_Local");
    }

    /**
     * Returns column 0 of the draws row with the greatest ID, taking it as the id, or 0 when draws
     * is empty.
     */
    public static int getLastDrawsTableId(Context context) {
        String dbname = getDefaultDatabase(context);
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();
        String query = "SELECT * FROM \"draws\" WHERE ID = (SELECT MAX(ID) FROM \"draws\");";
        int id = 0;
        Cursor c = db.rawQuery(query, null);
        if (c.moveToFirst()) {
            do {
                id = c.getInt(0);
                Log.d("log-dev", "id = " + id);

            } while (c.moveToNext());
        }

        return id;
    }

    /**
     * Executes sql exactly as given on the default database.
     */
    public static void addDxfLayer(Context context, String sql) {
        String dbname = getDefaultDatabase(context);
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL(sql);

        helper.close();
        db.close();
    }

    /**
     * Imports a DXF into tables prefixed dxf_ under the zone SRID; when ImportDXF returns 1 it
     * resets the saved filter and copies the point layer into Point, which closes this connection.
     */
    public static boolean importDXF(Context context, String level, String dbname,
                                    String zone, String path, String pointPrefix, String itemDxf) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();
        int zonesrid = getSridFromZone(zone);
        boolean is3D = is3DGeom(context, dbname);

        String sql = "SELECT ImportDXF(?, "+zonesrid+", 0, '3D', 'MIXED', 'NONE' ,'dxf_', NULL);";
        Log.d("ddddd_dxf1", sql);

        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(path)});

        boolean b = false;
        if (c.moveToFirst()) {
            do {
                String _name = c.getString(0);
                Log.d("ddddd_dxf2", "value = " + _name);

                if (_name.equals("1")) {
                    context.getSharedPreferences("FILTER_SEARCH_CONFIG", Context.MODE_PRIVATE)
                            .edit()
                            .putString("WHERE_QUERY_" + dbname, "")
                            .apply();
                    b = importPointsToPointTable(context, db, helper, pointPrefix, level);
                }
            } while (c.moveToNext());
        }

        return b;
    }

    /**
     * Reads dxf_point_layer_3d, names points pointPrefix plus a running count, stores them by
     * level, then drops the point and text staging tables. Returns true when at least one point
     * row was read, for any level.
     */
    private static boolean importPointsToPointTable(Context context, SQLiteDatabase db,
                                                    SpatiAtlasDatabase helper, String pointPrefix,
                                                    String level) {

        List<Point> pointList = new ArrayList<>();
        int counter = 0;

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
        String formattedDate = sdf.format(date);
        try {
            String sql1 = "SELECT \"feature_id\", \"filename\", \"layer\", X(geometry) as X, Y(geometry) as Y, Z(geometry) as Z FROM \"dxf_point_layer_3d\"";

            Cursor c1 = db.rawQuery(sql1, null);
            if (c1.moveToFirst()) {

                do {
                    counter++;
                    String name = pointPrefix + counter;
                    double x = c1.getDouble(3);
                    double y = c1.getDouble(4);
                    double z = 0;
                    try {

                        z = c1.getDouble(5);
                    } catch (NumberFormatException tt) {
                        Log.i("log_catch", "error: " + tt.getLocalizedMessage());
                    }

                    // UTM level: x and y are taken as easting and northing in the default
                    // database's zone, turned into latitude and longitude by utmToPhiLambda, and
                    // stored as POINTZ with type DXF IMPORTED and stat text null.
                    if (level.equals("UTM")) {
                        Log.i("log_inf_dxf", "dbname: " + getDefaultDatabase(context) + "--e " + x + "--n " + y +
                                "--zone " + getUtmProjectionZone(context, getDefaultDatabase(context)));

                        LatLng latLng =
                                utmToPhiLambda(context, getDefaultDatabase(context),
                                        String.valueOf(x), String.valueOf(y),
                                        getUtmProjectionZone(context, getDefaultDatabase(context)));

                        Log.i("log_latlng_dxf", "lat: " + latLng.latitude + "  lon: " + latLng.longitude + "  altitude: " + z);

                        String sql2 = "Insert into Point (name, geometry, altitude, date, stat, type) values(?, GeomFromText(? , 4326), ?, ?, ?, ?);";
                        String wkt = "POINTZ(" + latLng.longitude + " " + latLng.latitude + " " + z + ")";
                        db.execSQL(sql2, new Object[]{name, wkt, String.valueOf(z), formattedDate, "null", "DXF IMPORTED"});

                    } else if (level.equals("LOCAL")) {
                        // LOCAL level keeps x, y and z as local coordinates for addLocalPoints
                        // after the loop.
                        Point point = new Point();
                        point.setName(name);
                        point.setDate(formattedDate);
                        point.setE(String.valueOf(x));
                        point.setN(String.valueOf(y));
                        point.setAltitude(String.valueOf(z));
                        pointList.add(point);
                    }


                } while (c1.moveToNext());

            }

            if (level.equals("LOCAL"))
                addLocalPoints(context, pointList);

            db.execSQL("DROP TABLE IF EXISTS \"dxf_point_layer_3d\"");
            db.execSQL("DROP TABLE IF EXISTS \"dxf_text_layer_3d\"");

        } catch (SQLiteException e) {
            Log.i("log_error_dxf", e.getLocalizedMessage());
        }

        db.close();
        helper.close();

        boolean b = false;
        if (counter > 0)
            b = true;

        return b;
    }

    /**
     * Same steps as addTrackLocalPoints, but the points are stored with type DXF Imported Local.
     */
    private static void addLocalPoints(Context context, List<Point> pointList) {
        List<Point> localPoints = new ArrayList<>();

        Localization localization =
                getLocalizationParameters(context.getApplicationContext(),
                        getDefaultDatabase(context.getApplicationContext()));
        boolean point1_type = localization.point1_type.equals("3D");
        boolean point2_type = localization.point2_type.equals("3D");
        List<Point> convertedPoints = localization.convertLocalToUTM_3D(pointList,
                point1_type, point2_type);
        Log.i("log_ppppeeee", "convertedListSize: " + convertedPoints.size() + "----list: " + pointList.size());
        AddPointsList2(context.getApplicationContext(),
                getDefaultDatabase(context.getApplicationContext()),
                convertedPoints, "DXF Imported Local");
    }

    /**
     * Returns the draws rows of type Point as GisPoints named draw1, draw2 and so on, with their
     * stored X and Y untransformed and altitude 0.0.
     */
    public static List<GisPoint> getDrawTypePoints(Context context) {
        String dbname = getDefaultDatabase(context);
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();

        List<GisPoint> list = new ArrayList<>();

        int counter = 0;
        String sql1 = "SELECT X(geometry) as X, Y(geometry) as Y FROM \"draws\" WHERE type = 'Point'";

        Cursor c1 = db.rawQuery(sql1, null);

        if (c1.moveToFirst()) {

            do {
                counter++;
                Log.d("log_dev_111", "x = " + c1.getDouble(0));
                String name = "draw" + counter;
                double x = c1.getDouble(0);
                double y = c1.getDouble(1);

                GisPoint gisPoint = new GisPoint();
                gisPoint.setName(name);
                gisPoint.setX(x);
                gisPoint.setY(y);
                gisPoint.setAltitude("0.0");
                list.add(gisPoint);

            } while (c1.moveToNext());

        }

        c1.close();
        helper.close();
        db.close();
        Log.d("log_dev_111", "list size = " + list.size());
        return list;
    }

    /**
     * Materializes sql as temp_Point and writes it to a timestamped .kml with 8 decimals, name as
     * each placemark name and stat as its description.
     */
    public static void exportKML(Context context, String dbname, String storageType, String sql) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();

        String fileNameNoExt = dbname.substring(0, dbname.lastIndexOf('.'));
        String path = ExportUtils.getExportDirPath(context, fileNameNoExt, storageType);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        Date date = new Date();
        String filename = fileNameNoExt + "_" + sdf.format(date);

        File kmlFile = new File(path, filename + ".kml");

        // The share path is set before exporting, so it is set even when the export writes
        // nothing.
        ExportHelper.Companion.setURI_TO_SHARE(kmlFile.getPath());

        db.execSQL("CREATE TEMP TABLE temp_Point AS " + sql);

        String sqlExp = "select ExportKML('temp_Point','Geometry',?, 8, 'name', 'stat');";

        Cursor c = db.rawQuery(sqlExp, new String[]{kmlFile.getPath()});
        if (c.moveToFirst()) {
            do {
                String _name = c.getString(0);

                Log.d("ddddd", "value = " + _name);

            } while (c.moveToNext());
        }

        db.execSQL("DROP TABLE temp_Point");

        db.close();
        helper.close();
    }

    /**
     * Same steps for a DBF of temp_Point's attributes in UTF-8.
     */
    public static void exportDBF(Context context, String dbname, String storageType, String sql) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();

        String fileNameNoExt = dbname.substring(0, dbname.lastIndexOf('.'));
        String path = ExportUtils.getExportDirPath(context, fileNameNoExt, storageType);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        Date date = new Date();
        String filename = fileNameNoExt + "_" + sdf.format(date);

        File shpFile = new File(path, filename + ".dbf");

        ExportHelper.Companion.setURI_TO_SHARE(shpFile.getPath());

        db.execSQL("CREATE TEMP TABLE temp_Point AS " + sql);

        String sqlExp = "SELECT ExportDBF('temp_Point', ?, 'UTF-8');";

        Cursor c = db.rawQuery(sqlExp, new String[]{shpFile.getPath()});
        if (c.moveToFirst()) {
            do {
                String _name = c.getString(0);

                Log.d("ddddd", "value = " + _name);

            } while (c.moveToNext());
        }

        db.execSQL("DROP TABLE temp_Point");

        db.close();
        helper.close();
    }

    /**
     * Same steps for GeoJSON with 10 decimals; here the share path is set after the export.
     */
    public static void exportGeoJson(Context context, String dbname, String storageType, String sql) {
        SpatiAtlasDatabase helper = new SpatiAtlasDatabase(context, dbname);
        SQLiteDatabase db = helper.getWritableDatabase();

        String fileNameNoExt = dbname.substring(0, dbname.lastIndexOf('.'));
        String path = ExportUtils.getExportDirPath(context, fileNameNoExt, storageType);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        Date date = new Date();
        String filename = fileNameNoExt + "_" + sdf.format(date);

        File shpFile = new File(path, filename + ".json");

        db.execSQL("CREATE TEMP TABLE temp_Point AS " + sql);

        String sqlExp = "select ExportGeoJSON('temp_Point','Geometry', ?, 'MBR', 10);";

        Cursor c = db.rawQuery(sqlExp, new String[]{shpFile.getPath()});
        if (c.moveToFirst()) {
            do {
                String _name = c.getString(0);
                Log.d("ddddd", "value = " + _name);
            } while (c.moveToNext());
        }
        ExportHelper.Companion.setURI_TO_SHARE(shpFile.getPath());
        db.execSQL("DROP TABLE temp_Point");

        db.close();
        helper.close();
    }

    /**
     * Uses the application context from App.get; true only when useGeoid is 1.
     */
    public static boolean isGeoidUsed(String dbName){
        return getGeoid(App.get(), dbName).getFirst()==1;
    }
    /**
     * Converts one local point through the default database's localization and returns the first
     * converted point.
     */
    public static Point getLocalizationOnePoint(Context context, Point point) {
        List<Point> localPoints = new ArrayList<>();
        Localization localization =
                getLocalizationParameters(context.getApplicationContext(), getDefaultDatabase(context.getApplicationContext()));
        boolean point1_type = localization.point1_type.equals("3D");
        boolean point2_type = localization.point2_type.equals("3D");
        List<Point> pointList = new ArrayList<>();
        pointList.add(point);
        List<Point> convertedPoints = localization.convertLocalToUTM_3D(pointList,
                point1_type, point2_type);
        Log.i("log_ppppeeee", "convertedListSize: " + convertedPoints.size() + "----list: " + pointList.size());
        return convertedPoints.get(0);
    }

    /**
     * List form of getLocalizationOnePoint, returning whatever convertLocalToUTM_3D produces for
     * localPoints1.
     */
    public static List<Point> getLocalizationPointList(Context context, List<Point> localPoints1) {
        List<Point> localPoints = new ArrayList<>();
        Localization localization =
                getLocalizationParameters(context.getApplicationContext(), getDefaultDatabase(context.getApplicationContext()));
        boolean point1_type = localization.point1_type.equals("3D");
        boolean point2_type = localization.point2_type.equals("3D");
        List<Point> convertedPoints = localization.convertLocalToUTM_3D(localPoints1,
                point1_type, point2_type);
        Log.i("log_ppppeeee", "convertedListSize: " + convertedPoints.size() + "----list: " + localPoints1.size());
        return convertedPoints;
    }

    /**
     * Only six-character zones are understood: for UTM39N, characters 3 and 4 give 39 and the
     * trailing N gives 326 + 39 = 32639, while any other last letter gives 32739. Any other
     * length, including empty text, gives 0.
     */
    public static int getSridFromZone(String zone) {

        int sridValue = 0;
        if (zone.length() == 6) {
            String str = zone.substring(3, 5);

            if ((zone.substring(5)).equals("N")) {
                sridValue = Integer.parseInt("326" + str);
            } else {
                sridValue = Integer.parseInt("327" + str);
            }

        }
        return sridValue;

    }

    /**
     * Inverse for five-digit SRIDs: 32639 gives UTM + 39 + N = UTM39N; any prefix other than 326
     * gives S, so 32739 gives UTM39S.
     */
    public static String getZoneFromSrid(int srid) {

        String sridString = String.valueOf(srid);
        StringBuilder zone = new StringBuilder();
        zone.append("UTM");
        zone.append(sridString.substring(3));

        if ((sridString.substring(0, 3)).equals("326")) {
            zone.append("N");
        } else {
            zone.append("S");
        }

        return zone.toString();

    }

}
