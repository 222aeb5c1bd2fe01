/*
 * Builds plain-text point exports from a project database and writes them to a timestamped .txt
 * file. The caller's menu item id picks the columns and the separator: ids ending in _2 join
 * fields with commas, and the others use spaces. exportTxt writes the points' projected
 * coordinates as loaded, while exportTxtWithNewEastNorth first passes them through ExportHelper
 * with an optional selected point and labels the coordinates CSF_Modified. Both fill coordinate
 * strings on each point, build a header and rows, and hand the text to finalExport, which stores
 * the file path in ExportHelper.URI_TO_SHARE. The full variants compute geoid heights before
 * setEastingAndNorthing and scale factors after it.
 */
package com.solmevio.hctracker.activities.ui.export

import android.content.Context
import com.solmevio.hctracker.App
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.ui.project.GeoidUtils
import com.solmevio.hctracker.gnssutils.Localization
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.provider.SpatiAtlasDatabase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Txt Exporter to Txt format
 */

class TxtExporter {

    /**
     * Holds only functions, so every export call builds its own formats, point lists and geoid
     * grid. The only state shared across calls lives in ExportHelper: URI_TO_SHARE, K1 and K2.
     */
    companion object {

        /**
         * Exports the temp points selected by tempQuery after ExportHelper recomputes their east
         * and north from the UTM list, a selected point and isPointSelected. pointId names that
         * point, isPointSelected is forwarded unchanged, and pathType only picks the output folder
         * in finalExport. The itemId must be the decimal text of an export menu id. Any other
         * number falls through the when and produces a file holding just the empty string.
         */
        fun exportTxtWithNewEastNorth(
            context: Context, dbName: String, itemId: String,
            pathType: String?, pointId: Int,
            isPointSelected: Boolean, tempQuery: String?
        ) {
            // The helper and its writable database stay open for the whole export and are closed
            // only after finalExport has written the file.
            val spatiAtlasDatabase = SpatiAtlasDatabase(context, dbName)
            val database = spatiAtlasDatabase.writableDatabase
            // Strips the last extension to name the file, so "site.v2.db" gives "site.v2". With a
            // dbName that has no dot, lastIndexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException before anything is written.
            val fName = dbName.substring(0, dbName.lastIndexOf('.'))
            var gisPoints: List<GisPoint>
            // The zone is read once and later forced with !!, so a project without a stored zone
            // throws NullPointerException in any branch that reaches ExportHelper or
            // calcScaleFactor.
            val utmProjectionZone = DbHelper.getUtmProjectionZone(context, dbName)
            val gissonBasePath = context.filesDir.path
            // Fixed path of a grid file under the app's private files directory. The full branches
            // load it only when the stored geoid flag equals 1; otherwise they load the path
            // stored with the project.
            val geoidFilePath = (gissonBasePath
                    + File.separator + "Geoid" + File.separator + "irg2018.GGF")
            // Starts empty, is replaced by a header and then grows row by row. If no branch
            // matches, it is written exactly as it is.
            var exportTxt: String? = ""
            // Uses the same pattern as setEastingAndNorthing, so the 2D branches below and the Z
            // branches print coordinates with identical precision.
            val decimalFormat1 = DecimalFormat("######0.000", DecimalFormatSymbols(Locale.US))
            // The second value of this triple is handed to loadGridFile as a path, and the third
            // is a flag that the full branches compare with 1.
            val geoid = DbHelper.getGeoid(context, dbName)
            // Localization counts as on only if the stored parameters say so. Otherwise
            // localizationParameters stays null. Every header and row test below checks both the
            // enabled flag and non-null, so local columns appear only when parameters were loaded.
            val localizationParams = DbHelper.getLocalizationParameters(context, dbName)
            val localizationEnabled: Boolean = localizationParams.enabled
            var localizationParameters: Localization? = null
            if (localizationEnabled) {
                localizationParameters = DbHelper.getLocalizationParameters(context, dbName)
            }
            // Decides whether the full branches compute geoid and orthometric heights or write the
            // literal text "null" in both columns.
            val isGeoidUsed = DbHelper.isGeoidUsed(dbName)
            // A fresh GeoidUtils is created on each call. Only the full branches load a grid into
            // it, and only when the geoid is in use.
            val geoidUtils = GeoidUtils()
            var gisPointWithData: List<GisPoint>
            // toInt throws NumberFormatException when itemId is not an integer string. The parsed
            // value is matched against resource ids, and each case below builds both the header
            // and the body into exportTxt.
            when (itemId.toInt()) {
                // Space-separated name, east and north. Easting and northing come from
                // getAllUtmPoints rather than getAllUtmPoints2, and only the 2D localization
                // transform is applied here.
                R.id.action_export_txt_P_E_N -> {
                    // Loads the points matching tempQuery. Their order sets the row order and must
                    // match the index order of the UTM list loaded next.
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    // Only an alias: gisPoint1 and gisPoints are the same list, so changes made
                    // through one are visible through the other.
                    val gisPoint1 = gisPoints
                    // One UTM result per point, read by index i in parallel with gisPoint1. A
                    // shorter list throws IndexOutOfBoundsException, and a null list throws at !!
                    // as soon as there is at least one point.
                    val gisPoints_NEZ =
                        DbHelper.getAllUtmPoints(context, dbName, gisPoint1, utmProjectionZone)
                    // Rewrites the points in place before ExportHelper sees them. When
                    // localization is off, EL and NL keep whatever the points were loaded with.
                    for (i in gisPoint1.indices) {
                        // Writes the projected values back as text with three decimals; for
                        // example, a northing of 4123456.78951 becomes "4123456.790". ExportHelper
                        // and the row builder later read these strings.
                        gisPoint1[i].northing = decimalFormat1.format(gisPoints_NEZ!![i].northing)
                        gisPoint1[i].easting = decimalFormat1.format(gisPoints_NEZ[i].easting)
                        // Local coordinates come from the unformatted UTM values, so rounding
                        // happens once, after the transform, not before it.
                        if (localizationEnabled && localizationParameters != null) {
                            val loc =
                                localizationParameters.computeUtmToLocal(gisPoints_NEZ[i].easting,gisPoints_NEZ[i].northing)
                            gisPoint1[i].EL = decimalFormat1.format(loc.e)
                            gisPoint1[i].NL = decimalFormat1.format(loc.n)
                        }
                    }
                    // First point whose id equals pointId, or null when none matches. It is passed
                    // on whether or not isPointSelected is true.
                    val gisPoint2 = gisPoint1.firstOrNull { it.id == pointId }
                    // The list returned here, not gisPoint1, is what gets written. This 2D branch
                    // uses getGisPointWithNewEastNorth, while the Z and full branches use
                    // getGisPointWithNewEastNorth1 with the getAllUtmPoints2 list.
                    gisPointWithData = ExportHelper.getGisPointWithNewEastNorth(
                        gisPoint1,
                        gisPoints_NEZ,
                        gisPoint2,
                        isPointSelected,
                        utmProjectionZone!!
                    )

                    // The header and each row test the same condition, so the header's column
                    // count always matches the rows: three columns, or five when local EL and NL
                    // are included.
                    exportTxt = if (localizationEnabled && localizationParameters != null)
                        "P CSF_Modified_E CSF_Modified_N EL NL\n" else "P CSF_Modified_E CSF_Modified_N\n"

                    // Each row is appended to one growing String. Fields are written without
                    // quoting or escaping, and every line ends with a bare \n.
                    for (i in gisPointWithData.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPointWithData[i].name + " " + gisPointWithData[i].getFormattedEasting() + " " + gisPointWithData[i].getFormattedNorthing() + " " + gisPointWithData[i].EL + " " + gisPointWithData[i].NL + "\n"
                        else
                            gisPointWithData[i].name + " " + gisPointWithData[i].getFormattedEasting() + " " + gisPointWithData[i].getFormattedNorthing() + ("\n")
                    }
                }
                // Same as the space-separated 2D branch, with commas instead of spaces in both the
                // header and the rows.
                R.id.action_export_txt_P_E_N_2 -> {
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    val gisPoint1 = gisPoints
                    val gisPoints_NEZ =
                        DbHelper.getAllUtmPoints(context, dbName, gisPoint1, utmProjectionZone)
                    for (i in gisPoint1.indices) {
                        gisPoint1[i].northing = decimalFormat1.format(gisPoints_NEZ!![i].northing)
                        gisPoint1[i].easting = decimalFormat1.format(gisPoints_NEZ[i].easting)
                        if (localizationEnabled && localizationParameters != null) {
                            val loc =
                                localizationParameters.computeUtmToLocal(gisPoints_NEZ[i].easting,gisPoints_NEZ[i].northing)
                            gisPoint1[i].EL = decimalFormat1.format(loc.e)
                            gisPoint1[i].NL = decimalFormat1.format(loc.n)
                        }
                    }
                    val gisPoint2 = gisPoint1.firstOrNull { it.id == pointId }
                    gisPointWithData = ExportHelper.getGisPointWithNewEastNorth(
                        gisPoint1,
                        gisPoints_NEZ,
                        gisPoint2,
                        isPointSelected,
                        utmProjectionZone!!
                    )

                    exportTxt = if (localizationEnabled && localizationParameters != null)
                        "P,CSF_Modified_E,CSF_Modified_N,EL,NL\n" else "P,CSF_Modified_E,CSF_Modified_N\n"

                    for (i in gisPointWithData.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPointWithData[i].name + "," + gisPointWithData[i].getFormattedEasting() + "," + gisPointWithData[i].getFormattedNorthing() + "," + gisPointWithData[i].EL + "," + gisPointWithData[i].NL + "\n"
                        else
                            gisPointWithData[i].name + "," + gisPointWithData[i].getFormattedEasting() + "," + gisPointWithData[i].getFormattedNorthing() + ("\n")
                    }
                }
                // Adds the height column Z. setEastingAndNorthing fills easting, northing,
                // altitude and any local values here, so no inline loop is needed.
                R.id.action_export_txt_P_E_N_Z -> {
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    val gisPoint1 = gisPoints
                    // This list goes only to ExportHelper. setEastingAndNorthing loads its own
                    // copy with the same call, so both must return points in gisPoint1's order.
                    val gisPoints_NEZ =
                        DbHelper.getAllUtmPoints2(context, dbName, gisPoint1, utmProjectionZone)
                    // Must run before the helper call, so ExportHelper receives the formatted
                    // easting, northing and altitude strings instead of the values as loaded.
                    setEastingAndNorthing(context, dbName, gisPoint1)
                    val gisPoint2 = gisPoint1.firstOrNull { it.id == pointId }
                    // Receives the rewritten points together with the UTM list, the selected point
                    // or null, the selection flag and the zone.
                    gisPointWithData = ExportHelper.getGisPointWithNewEastNorth1(
                        gisPoint1,
                        gisPoints_NEZ,
                        gisPoint2,
                        isPointSelected,
                        utmProjectionZone!!
                    )

                    // Header columns are the point, the two adjusted coordinates and Z, followed
                    // by EL, NL and ZL when localization is active.
                    exportTxt = if (localizationEnabled && localizationParameters != null)
                        "P CSF_Modified_E CSF_Modified_N Z EL NL ZL\n" else "P CSF_Modified_E CSF_Modified_N Z\n"

                    for (i in gisPointWithData.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPointWithData[i].name + " " + gisPointWithData[i].getFormattedEasting() + " " + gisPointWithData[i].getFormattedNorthing() + " " + gisPointWithData[i].getFormattedAltitude() + " " + gisPointWithData[i].EL + " " + gisPointWithData[i].NL + " " + gisPointWithData[i].ZL + "\n"
                        else
                            gisPointWithData[i].name + " " + gisPointWithData[i].getFormattedEasting() + " " + gisPointWithData[i].getFormattedNorthing() + " " + gisPointWithData[i].getFormattedAltitude() + ("\n")
                    }
                }
                // Comma-separated form of the Z branch above.
                R.id.action_export_txt_P_E_N_Z_2 -> {
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    val gisPoint1 = gisPoints
                    val gisPoints_NEZ =
                        DbHelper.getAllUtmPoints2(context, dbName, gisPoint1, utmProjectionZone)
                    setEastingAndNorthing(context, dbName, gisPoint1)
                    val gisPoint2 = gisPoint1.firstOrNull { it.id == pointId }
                    gisPointWithData = ExportHelper.getGisPointWithNewEastNorth1(
                        gisPoint1,
                        gisPoints_NEZ,
                        gisPoint2,
                        isPointSelected,
                        utmProjectionZone!!
                    )

                    exportTxt = if (localizationEnabled && localizationParameters != null)
                        "P,CSF_Modified_E,CSF_Modified_N,Z,EL,NL,ZL\n" else "P,CSF_Modified_E,CSF_Modified_N,Z\n"

                    for (i in gisPointWithData.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPointWithData[i].name + "," + gisPointWithData[i].getFormattedEasting() + "," + gisPointWithData[i].getFormattedNorthing() + "," + gisPointWithData[i].getFormattedAltitude() + "," + gisPointWithData[i].EL + "," + gisPointWithData[i].NL + "," + gisPointWithData[i].ZL + "\n"
                        else
                            gisPointWithData[i].name + "," + gisPointWithData[i].getFormattedEasting() + "," + gisPointWithData[i].getFormattedNorthing() + "," + gisPointWithData[i].getFormattedAltitude() + ("\n")
                    }
                }
                // Adds the point code after Z. The code is printed as stored, with no formatting.
                R.id.action_export_txt_P_E_N_Z_D -> {
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    val gisPoint1 = gisPoints
                    val gisPoints_NEZ =
                        DbHelper.getAllUtmPoints2(context, dbName, gisPoint1, utmProjectionZone)
                    setEastingAndNorthing(context, dbName, gisPoint1)
                    val gisPoint2 = gisPoint1.firstOrNull { it.id == pointId }
                    gisPointWithData = ExportHelper.getGisPointWithNewEastNorth1(
                        gisPoint1,
                        gisPoints_NEZ,
                        gisPoint2,
                        isPointSelected,
                        utmProjectionZone!!
                    )

                    exportTxt = if (localizationEnabled && localizationParameters != null)
                        "P CSF_Modified_E CSF_Modified_N Z C EL NL ZL\n" else "P CSF_Modified_E CSF_Modified_N Z C\n"

                    // Example row without localization: P1 512345.678 4123456.790 101.250 TREE,
                    // where the last field is the stored code text.
                    for (i in gisPointWithData.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPointWithData[i].name + " " + gisPointWithData[i].getFormattedEasting() + " " + gisPointWithData[i].getFormattedNorthing() + " " + gisPointWithData[i].getFormattedAltitude() + " " + gisPointWithData[i].code + " " + gisPointWithData[i].EL + " " + gisPointWithData[i].NL + " " + gisPointWithData[i].ZL + "\n"
                        else
                            gisPointWithData[i].name + " " + gisPointWithData[i].getFormattedEasting() + " " + gisPointWithData[i].getFormattedNorthing() + " " + gisPointWithData[i].getFormattedAltitude() + " " + gisPointWithData[i].code + "\n"
                    }
                }
                // Comma-separated form of the code branch above.
                R.id.action_export_txt_P_E_N_Z_D_2 -> {
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    val gisPoint1 = gisPoints
                    val gisPoints_NEZ =
                        DbHelper.getAllUtmPoints2(context, dbName, gisPoint1, utmProjectionZone)
                    setEastingAndNorthing(context, dbName, gisPoint1)
                    val gisPoint2 = gisPoint1.firstOrNull { it.id == pointId }
                    gisPointWithData = ExportHelper.getGisPointWithNewEastNorth1(
                        gisPoint1,
                        gisPoints_NEZ,
                        gisPoint2,
                        isPointSelected,
                        utmProjectionZone!!
                    )

                    exportTxt = if (localizationEnabled && localizationParameters != null)
                        "P,CSF_Modified_E,CSF_Modified_N,Z,C,EL,NL,ZL\n" else "P,CSF_Modified_E,CSF_Modified_N,Z,C\n"

                    for (i in gisPointWithData.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPointWithData[i].name + "," + gisPointWithData[i].getFormattedEasting() + "," + gisPointWithData[i].getFormattedNorthing() + "," + gisPointWithData[i].getFormattedAltitude() + "," + gisPointWithData[i].code + "," + gisPointWithData[i].EL + "," + gisPointWithData[i].NL + "," + gisPointWithData[i].ZL + "\n"
                        else
                            gisPointWithData[i].name + "," + gisPointWithData[i].getFormattedEasting() + "," + gisPointWithData[i].getFormattedNorthing() + "," + gisPointWithData[i].getFormattedAltitude() + "," + gisPointWithData[i].code + "\n"
                    }
                }
                // Full attribute export with geoid and orthometric heights, three scale factors
                // and the stored GNSS quality fields, separated by spaces.
                R.id.action_export_txt_full -> {
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    val gisPoint1 = gisPoints
                    val gisPoints_1 =
                        DbHelper.getAllUtmPoints2(context, dbName, gisPoint1, utmProjectionZone)
                    // Geoid heights are computed from the points as loaded, before
                    // setEastingAndNorthing replaces altitude with the UTM list's altitude. Moving
                    // this block after that call would subtract the geoid from a different height.
                    if (isGeoidUsed) {
                        // A null or non-1 flag loads the grid whose path is stored with the
                        // project, read again here through App.get(). Only a flag of exactly 1
                        // loads the fixed file under filesDir.
                        if (geoid.third == null || geoid.third != 1) {
                            geoidUtils.loadGridFile(
                                DbHelper.getGeoid(
                                    App.get(),
                                    dbName
                                ).second
                            )
                        } else {
                            geoidUtils.loadGridFile(geoidFilePath)
                        }
                        // Loops over every loaded point, and each point gets a geoid height even
                        // when its altitude is missing.
                        for (i in gisPoint1.indices) {
                            // Looks up the geoid height at the point, passing y and then x as
                            // Float. y is the value later printed under LAT, and x the value under
                            // LNG.
                            val geoid_h = geoidUtils.geoidh(
                                gisPoint1[i].y.toFloat(),
                                gisPoint1[i].x.toFloat()
                            )
                            // Stays the text "null" unless the stored altitude holds a number. A
                            // stored "null" or an empty string both leave it unchanged.
                            var ortho_h = "null"
                            if (gisPoint1[i].altitude != "null") {
                                if (gisPoint1[i].altitude.isNotEmpty()) {
                                    // Orthometric height is ellipsoid altitude minus geoid height,
                                    // so an altitude of "120.5" with a geoid height of 30.25 gives
                                    // 90.25. Any non-numeric altitude other than "null" or empty
                                    // makes toFloat throw NumberFormatException.
                                    ortho_h =
                                        (gisPoint1[i].altitude.toFloat() - geoid_h).toString()
                                }
                            }
                            // In this method both heights are stored as unrounded Float text. The
                            // rows print them through the getFormatted getters.
                            gisPoint1[i].setGeoid_height(geoid_h.toString())
                            gisPoint1[i].setOrthometric_height(ortho_h)
                        }
                    } else {
                        // Without a geoid, both height columns receive the literal text "null",
                        // and no grid is loaded.
                        for (i in gisPoint1.indices) {
                            gisPoint1[i].setOrthometric_height("null")
                            gisPoint1[i].setGeoid_height("null")
                        }
                    }

                    // Runs after the geoid block for the reason given there, and before the helper
                    // call, so ExportHelper receives formatted coordinate strings.
                    setEastingAndNorthing(context, dbName, gisPoint1)
                    val gisPoint2 = gisPoint1.firstOrNull { it.id == pointId }
                    // gisPoints_1 is the getAllUtmPoints2 list. The returned list supplies both
                    // the scale-factor inputs and the printed rows.
                    gisPointWithData = ExportHelper.getGisPointWithNewEastNorth1(
                        gisPoint1,
                        gisPoints_1,
                        gisPoint2,
                        isPointSelected,
                        utmProjectionZone!!
                    )
                    // Scale factors come from the adjusted points' altitude, easting and northing
                    // strings, so this loop must follow the helper call. k3 takes the value
                    // calcScaleFactor returns.
                    for (i in gisPointWithData.indices) {
                        gisPointWithData[i].k3 =
                            ExportHelper.calcScaleFactor(
                                gisPointWithData[i].altitude,
                                gisPointWithData[i].easting,
                                gisPointWithData[i].northing,
                                utmProjectionZone!!
                            )
                        // K1 and K2 are shared fields on ExportHelper, read right after
                        // calcScaleFactor for this point. Each row therefore receives the values
                        // they hold immediately after its own call.
                        gisPointWithData[i].k1 = ExportHelper.K1.toString()
                        gisPointWithData[i].k2 = ExportHelper.K2.toString()
                    }

                    // Twenty-three columns, or twenty-six with EL, NL and ZL. LAT and LNG are
                    // filled from getFormattedY and getFormattedX, and Rod_Height from
                    // antenna_heigth.
                    exportTxt =
                        if (localizationEnabled && localizationParameters != null) "name code CSF_Modified_E CSF_Modified_N LAT LNG Ellipsoid_Height Projection_Scale_Factor Elevation_Scale_Factor Combine_Scale_Factor Geoid_Height Orthometric_Height Rod_Height hrms vrms pdop hdop age Satellite_Number date stat type Device_Model EL NL ZL\n" else "name code CSF_Modified_E CSF_Modified_N LAT LNG Ellipsoid_Height Projection_Scale_Factor Elevation_Scale_Factor Combine_Scale_Factor Geoid_Height Orthometric_Height Rod_Height hrms vrms pdop hdop age Satellite_Number date stat type Device_Model\n"

                    // The field order in both row forms must track the header exactly. The quality
                    // fields from hrms to device_model are printed as stored, without formatting.
                    for (i in gisPointWithData.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPointWithData[i].name + " " + gisPointWithData[i].code + " " + gisPointWithData[i].getFormattedEasting() + " " + gisPointWithData[i].getFormattedNorthing() + " " + gisPointWithData[i].getFormattedY() + " " + gisPointWithData[i].getFormattedX() + " " + gisPointWithData[i].getFormattedAltitude() + " " + gisPointWithData[i].getFormattedK1() + " " + gisPointWithData[i].getFormattedK2() + " " + gisPointWithData[i].getFormattedK3() + " " + gisPointWithData[i].getFormattedGeoid_height() + " " + gisPointWithData[i].getFormattedOrthometric_height() + " " + gisPointWithData[i].antenna_heigth + " " + gisPointWithData[i].hrms + " " + gisPointWithData[i].vrms + " " + gisPointWithData[i].pdop + " " + gisPointWithData[i].hdop + " " + gisPointWithData[i].age + " " + gisPointWithData[i].satellites + " " + gisPointWithData[i].date + " " + gisPointWithData[i].stat + " " + gisPointWithData[i].type + " " + gisPointWithData[i].device_model + " " + gisPointWithData[i].EL + " " + gisPointWithData[i].NL + " " + gisPointWithData[i].ZL + "\n"
                        else
                            gisPointWithData[i].name + " " + gisPointWithData[i].code + " " + gisPointWithData[i].getFormattedEasting() + " " + gisPointWithData[i].getFormattedNorthing() + " " + gisPointWithData[i].getFormattedY() + " " + gisPointWithData[i].getFormattedX() + " " + gisPointWithData[i].getFormattedAltitude() + " " + gisPointWithData[i].getFormattedK1() + " " + gisPointWithData[i].getFormattedK2() + " " + gisPointWithData[i].getFormattedK3() + " " + gisPointWithData[i].getFormattedGeoid_height() + " " + gisPointWithData[i].getFormattedOrthometric_height() + " " + gisPointWithData[i].antenna_heigth + " " + gisPointWithData[i].hrms + " " + gisPointWithData[i].vrms + " " + gisPointWithData[i].pdop + " " + gisPointWithData[i].hdop + " " + gisPointWithData[i].age + " " + gisPointWithData[i].satellites + " " + gisPointWithData[i].date + " " + gisPointWithData[i].stat + " " + gisPointWithData[i].type + " " + gisPointWithData[i].device_model + "\n"
                    }
                }
                // Comma-separated form of the full branch, with the same geoid, helper and
                // scale-factor steps in the same order.
                R.id.action_export_txt_full_2 -> {
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    val gisPoint1 = gisPoints
                    val gisPoints_1 =
                        DbHelper.getAllUtmPoints2(context, dbName, gisPoint1, utmProjectionZone)
                    if (isGeoidUsed) {
                        if (geoid.third == null || geoid.third != 1) {
                            geoidUtils.loadGridFile(
                                DbHelper.getGeoid(
                                    App.get(),
                                    dbName
                                ).second
                            )
                        } else {
                            geoidUtils.loadGridFile(geoidFilePath)
                        }
                        for (i in gisPoint1.indices) {
                            val geoid_h = geoidUtils.geoidh(
                                gisPoint1[i].y.toFloat(),
                                gisPoint1[i].x.toFloat()
                            )
                            var ortho_h = "null"
                            if (gisPoint1[i].altitude != "null") {
                                if (gisPoint1[i].altitude.isNotEmpty()) {
                                    ortho_h =
                                        (gisPoint1[i].altitude.toFloat() - geoid_h).toString()
                                }
                            }
                            gisPoint1[i].setGeoid_height(geoid_h.toString())
                            gisPoint1[i].setOrthometric_height(ortho_h)
                        }
                    } else {
                        for (i in gisPoint1.indices) {
                            gisPoint1[i].setOrthometric_height("null")
                            gisPoint1[i].setGeoid_height("null")
                        }
                    }

                    setEastingAndNorthing(context, dbName, gisPoint1)
                    val gisPoint2 = gisPoint1.firstOrNull { it.id == pointId }
                    gisPointWithData = ExportHelper.getGisPointWithNewEastNorth1(
                        gisPoint1,
                        gisPoints_1,
                        gisPoint2,
                        isPointSelected,
                        utmProjectionZone!!
                    )
                    // Same order rule as in the space-separated form: scale factors are computed
                    // only after the helper call.
                    for (i in gisPointWithData.indices) {
                        gisPointWithData[i].k3 =
                            ExportHelper.calcScaleFactor(
                                gisPointWithData[i].altitude,
                                gisPointWithData[i].easting,
                                gisPointWithData[i].northing,
                                utmProjectionZone!!
                            )
                        gisPointWithData[i].k1 = ExportHelper.K1.toString()
                        gisPointWithData[i].k2 = ExportHelper.K2.toString()
                    }

                    exportTxt =
                        if (localizationEnabled && localizationParameters != null) "name,code,CSF_Modified_E,CSF_Modified_N,LAT,LNG,Ellipsoid_Height,Projection_Scale_Factor,Elevation_Scale_Factor,Combine_Scale_Factor,Geoid_Height,Orthometric_Height,Rod_Height,hrms,vrms,pdop,hdop,age,Satellite_Number,date,stat,type,Device_Model,EL,NL,ZL\n" else "name,code,CSF_Modified_E,CSF_Modified_N,LAT,LNG,Ellipsoid_Height,Projection_Scale_Factor,Elevation_Scale_Factor,Combine_Scale_Factor,Geoid_Height,Orthometric_Height,Rod_Height,hrms,vrms,pdop,hdop,age,Satellite_Number,date,stat,type,Device_Model\n"

                    for (i in gisPointWithData.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPointWithData[i].name + "," + gisPointWithData[i].code + "," + gisPointWithData[i].getFormattedEasting() + "," + gisPointWithData[i].getFormattedNorthing() + "," + gisPointWithData[i].getFormattedY() + "," + gisPointWithData[i].getFormattedX() + "," + gisPointWithData[i].getFormattedAltitude() + "," + gisPointWithData[i].getFormattedK1() + "," + gisPointWithData[i].getFormattedK2() + "," + gisPointWithData[i].getFormattedK3() + "," + gisPointWithData[i].getFormattedGeoid_height() + "," + gisPointWithData[i].getFormattedOrthometric_height() + "," + gisPointWithData[i].antenna_heigth + "," + gisPointWithData[i].hrms + "," + gisPointWithData[i].vrms + "," + gisPointWithData[i].pdop + "," + gisPointWithData[i].hdop + "," + gisPointWithData[i].age + "," + gisPointWithData[i].satellites + "," + gisPointWithData[i].date + "," + gisPointWithData[i].stat + "," + gisPointWithData[i].type + "," + gisPointWithData[i].device_model + "," + gisPointWithData[i].EL + "," + gisPointWithData[i].NL + "," + gisPointWithData[i].ZL + "\n"
                        else
                            gisPointWithData[i].name + "," + gisPointWithData[i].code + "," + gisPointWithData[i].getFormattedEasting() + "," + gisPointWithData[i].getFormattedNorthing() + "," + gisPointWithData[i].getFormattedY() + "," + gisPointWithData[i].getFormattedX() + "," + gisPointWithData[i].getFormattedAltitude() + "," + gisPointWithData[i].getFormattedK1() + "," + gisPointWithData[i].getFormattedK2() + "," + gisPointWithData[i].getFormattedK3() + "," + gisPointWithData[i].getFormattedGeoid_height() + "," + gisPointWithData[i].getFormattedOrthometric_height() + "," + gisPointWithData[i].antenna_heigth + "," + gisPointWithData[i].hrms + "," + gisPointWithData[i].vrms + "," + gisPointWithData[i].pdop + "," + gisPointWithData[i].hdop + "," + gisPointWithData[i].age + "," + gisPointWithData[i].satellites + "," + gisPointWithData[i].date + "," + gisPointWithData[i].stat + "," + gisPointWithData[i].type + "," + gisPointWithData[i].device_model + "\n"
                    }
                }
            }
            // Writes whatever the branch built. An unmatched id writes an empty file and still
            // records its path for sharing.
            finalExport(context, fName, pathType, exportTxt)
            database.close()
            spatiAtlasDatabase.close()
        }

        /**
         * Exports the temp points selected by tempQuery with their own projected coordinates and
         * no ExportHelper east/north adjustment, so the headers use plain E and N. Branches,
         * separators, localization handling and file writing follow exportTxtWithNewEastNorth. The
         * full branches differ in rounding geoid heights to three decimals before using them.
         */
        fun exportTxt(context: Context, dbName: String, itemId: String, pathType: String?,tempQuery:String?) {
            val spatiAtlasDatabase = SpatiAtlasDatabase(context, dbName)
            val database = spatiAtlasDatabase.writableDatabase
            // Same naming as the other export: "site.db" becomes "site", and a name without a dot
            // throws before any query runs.
            val fName = dbName.substring(0, dbName.lastIndexOf('.'))
            var gisPoints: MutableList<GisPoint>
            val utmProjectionZone = DbHelper.getUtmProjectionZone(context, dbName)
            val gissonBasePath = context.filesDir.path
            val geoidFilePath = (gissonBasePath
                    + File.separator + "Geoid" + File.separator + "irg2018.GGF")
            var exportTxt: String? = ""
            // Same pattern as in setEastingAndNorthing. Here it also rounds the geoid and
            // orthometric heights in the full branches.
            val decimalFormat = DecimalFormat("######0.000", DecimalFormatSymbols(Locale.US))
            val geoid = DbHelper.getGeoid(context, dbName)
            val localizationParams = DbHelper.getLocalizationParameters(context, dbName)
            val localizationEnabled: Boolean = localizationParams.enabled
            var localizationParameters: Localization? = null
            if (localizationEnabled) {
                localizationParameters = DbHelper.getLocalizationParameters(context, dbName)
            }
            // When false, the full branches fill both height columns with "null" and load no grid.
            val isGeoidUsed = DbHelper.isGeoidUsed(dbName)
            val geoidUtils = GeoidUtils()
            // Each id selects one column layout, and an id that is not listed leaves exportTxt
            // empty.
            when (itemId.toInt()) {
                // 2D export from getAllUtmPoints. Easting and northing are replaced by
                // three-decimal text, and EL and NL are added only when localization parameters
                // were loaded.
                R.id.action_export_txt_P_E_N -> {
                    // Row order follows this query result, and nothing below reorders it.
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    val gisPoints_EN =
                        DbHelper.getAllUtmPoints(context, dbName, gisPoints, utmProjectionZone)
                    for (i in gisPoints.indices) {
                        // getAllUtmPoints must return one entry per point in the same order. The
                        // !! here throws if it returned null while points exist.
                        gisPoints[i].setNorthing(decimalFormat.format(gisPoints_EN!![i].northing))
                        gisPoints[i].setEasting(decimalFormat.format(gisPoints_EN[i].easting))
                        if (localizationEnabled && localizationParameters != null) {
                            val loc =
                                    localizationParameters.computeUtmToLocal(gisPoints_EN[i].easting,gisPoints_EN[i].northing)
                            gisPoints[i].EL = decimalFormat.format(loc.getE())
                            gisPoints[i].NL = decimalFormat.format(loc.getN())
                        }
                    }

                    // Same header rule as in the other export: five columns with EL and NL, three
                    // without, using the same test as the rows.
                    exportTxt = if (localizationEnabled && localizationParameters != null)
                        "P E N EL NL\n"
                    else
                        "P E N\n"

                    for (i in gisPoints.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            (gisPoints[i].name + " " + gisPoints[i].getFormattedEasting() + " " + gisPoints[i].getFormattedNorthing() + " " + gisPoints[i].EL + " " + gisPoints[i].NL + "\n")
                        else
                            (gisPoints[i].name + " " + gisPoints[i].getFormattedEasting() + " " + gisPoints[i].getFormattedNorthing() + ("\n"))
                    }
                }
                // Comma-separated form of the 2D branch above.
                R.id.action_export_txt_P_E_N_2 -> {
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    val gisPoints_EN =
                        DbHelper.getAllUtmPoints(context, dbName, gisPoints, utmProjectionZone)
                    for (i in gisPoints.indices) {
                        gisPoints[i].setNorthing(decimalFormat.format(gisPoints_EN!![i].northing))
                        gisPoints[i].setEasting(decimalFormat.format(gisPoints_EN[i].easting))
                        if (localizationEnabled && localizationParameters != null) {
                            val loc =
                                    localizationParameters.computeUtmToLocal(gisPoints_EN[i].easting,gisPoints_EN[i].northing)
                            gisPoints[i].EL = decimalFormat.format(loc.getE())
                            gisPoints[i].NL = decimalFormat.format(loc.getN())
                        }
                    }
                    exportTxt = if (localizationEnabled && localizationParameters != null)
                        "P,E,N,EL,NL\n" else "P,E,N\n"

                    for (i in gisPoints.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPoints[i].name + "," + gisPoints[i].getFormattedEasting() + "," + gisPoints[i].getFormattedNorthing() + "," + gisPoints[i].EL + "," + gisPoints[i].NL + "\n"
                        else
                            gisPoints[i].name + "," + gisPoints[i].getFormattedEasting() + "," + gisPoints[i].getFormattedNorthing() + ("\n")
                    }
                }
                // Height export. setEastingAndNorthing replaces easting, northing and altitude
                // with values from getAllUtmPoints2 and sets the local values, so Z is printed
                // from that list rather than from the altitude as loaded.
                R.id.action_export_txt_P_E_N_Z -> {
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    setEastingAndNorthing(context, dbName, gisPoints)

                    // Example row without localization: P1 512345.678 4123456.790 101.250.
                    exportTxt = if (localizationEnabled && localizationParameters != null)
                        "P E N Z EL NL ZL\n" else "P E N Z\n"
                    for (i in gisPoints.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPoints[i].name + " " + gisPoints[i].getFormattedEasting() + " " + gisPoints[i].getFormattedNorthing() + " " + gisPoints[i].getFormattedAltitude() + " " + gisPoints[i].EL + " " + gisPoints[i].NL + " " + gisPoints[i].ZL + "\n"
                        else
                            gisPoints[i].name + " " + gisPoints[i].getFormattedEasting() + " " + gisPoints[i].getFormattedNorthing() + " " + gisPoints[i].getFormattedAltitude() + ("\n")
                    }
                }
                // Comma-separated form of the height branch above.
                R.id.action_export_txt_P_E_N_Z_2 -> {
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    setEastingAndNorthing(context, dbName, gisPoints)

                    exportTxt = if (localizationEnabled && localizationParameters != null)
                        "P,E,N,Z,EL,NL,ZL\n" else "P,E,N,Z\n"
                    for (i in gisPoints.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPoints[i].name + "," + gisPoints[i].getFormattedEasting() + "," + gisPoints[i].getFormattedNorthing() + "," + gisPoints[i].getFormattedAltitude() + "," + gisPoints[i].EL + "," + gisPoints[i].NL + "," + gisPoints[i].ZL + "\n"
                        else
                            gisPoints[i].name + "," + gisPoints[i].getFormattedEasting() + "," + gisPoints[i].getFormattedNorthing() + "," + gisPoints[i].getFormattedAltitude() + ("\n")
                    }
                }
                // Adds the stored point code after Z.
                R.id.action_export_txt_P_E_N_Z_D -> {
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    setEastingAndNorthing(context, dbName, gisPoints)

                    exportTxt = if (localizationEnabled && localizationParameters != null)
                        "P E N Z C EL NL ZL\n" else "P E N Z C\n"
                    for (i in gisPoints.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPoints[i].name + " " + gisPoints[i].getFormattedEasting() + " " + gisPoints[i].getFormattedNorthing() + " " + gisPoints[i].getFormattedAltitude() + " " + gisPoints[i].code + " " + gisPoints[i].EL + " " + gisPoints[i].NL + " " + gisPoints[i].ZL + "\n"
                        else
                            gisPoints[i].name + " " + gisPoints[i].getFormattedEasting() + " " + gisPoints[i].getFormattedNorthing() + " " + gisPoints[i].getFormattedAltitude() + " " + gisPoints[i].code + "\n"
                    }
                }
                // Comma-separated form of the code branch above.
                R.id.action_export_txt_P_E_N_Z_D_2 -> {
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    setEastingAndNorthing(context, dbName, gisPoints)

                    exportTxt = if (localizationEnabled && localizationParameters != null)
                        "P,E,N,Z,C,EL,NL,ZL\n" else "P,E,N,Z,C\n"
                    for (i in gisPoints.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPoints[i].name + "," + gisPoints[i].getFormattedEasting() + "," + gisPoints[i].getFormattedNorthing() + "," + gisPoints[i].getFormattedAltitude() + "," + gisPoints[i].code + "," + gisPoints[i].EL + "," + gisPoints[i].NL + "," + gisPoints[i].ZL + "\n"
                        else
                            gisPoints[i].name + "," + gisPoints[i].getFormattedEasting() + "," + gisPoints[i].getFormattedNorthing() + "," + gisPoints[i].getFormattedAltitude() + "," + gisPoints[i].code + "\n"
                    }
                }
                // Full attribute export. This form rounds the geoid height before subtracting it,
                // whereas exportTxtWithNewEastNorth keeps unrounded Float values.
                R.id.action_export_txt_full -> {
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    // Same grid choice as before: a stored flag of 1 loads the fixed file, and
                    // anything else loads the project's stored path.
                    if (isGeoidUsed) {
                        if (geoid.third == null || geoid.third != 1) {
                            geoidUtils.loadGridFile(
                                DbHelper.getGeoid(
                                    App.get(),
                                    dbName
                                ).second
                            )
                        } else {
                            geoidUtils.loadGridFile(geoidFilePath)
                        }
                        for (i in gisPoints.indices) {
                            val geoid_h = geoidUtils.geoidh(
                                gisPoints[i].y.toFloat(),
                                gisPoints[i].x.toFloat()
                            )
                            // Rounds the geoid height to three decimals and back to Float, so the
                            // printed geoid and orthometric heights agree. For example, 30.21749
                            // becomes "30.217" and then 30.217.
                            val geoid_hf = decimalFormat.format(geoid_h).toFloat()
                            // Stays "null" for a stored "null" or an empty altitude.
                            var ortho_hf = "null"
                            if (gisPoints[i].altitude != "null") {
                                if (gisPoints[i].altitude.isNotEmpty()) {
                                    // Example: an altitude of "120.5" minus 30.217 formats to
                                    // "90.283". A non-numeric altitude makes toFloat throw
                                    // NumberFormatException.
                                    ortho_hf = decimalFormat.format(
                                        gisPoints[i].altitude.toFloat() - geoid_hf
                                    )
                                }
                            }
                            // Stored through Float.toString, so 30.217 is kept as "30.217" and a
                            // whole value as, for example, "31.0".
                            gisPoints[i].setGeoid_height(geoid_hf.toString())
                            gisPoints[i].setOrthometric_height(ortho_hf)
                        }
                    } else {
                        for (i in gisPoints.indices) {
                            gisPoints[i].setOrthometric_height("null")
                            gisPoints[i].setGeoid_height("null")
                        }
                    }

                    // Must follow the geoid block, because it overwrites altitude, and precede the
                    // scale factors, which read the overwritten strings.
                    setEastingAndNorthing(context, dbName, gisPoints)
                    // k3 comes from calcScaleFactor on the point's current strings. K1 and K2 are
                    // read from ExportHelper right after each call.
                    for (i in gisPoints.indices) {
                        gisPoints[i].k3 =
                            ExportHelper.calcScaleFactor(
                                gisPoints[i].altitude,
                                gisPoints[i].easting,
                                gisPoints[i].northing,
                                utmProjectionZone!!
                            )
                        gisPoints[i].k1 = ExportHelper.K1.toString()
                        gisPoints[i].k2 = ExportHelper.K2.toString()
                    }

                    // Same twenty-three or twenty-six columns as the adjusted export, with plain E
                    // and N in place of the CSF_Modified labels.
                    exportTxt =
                        if (localizationEnabled && localizationParameters != null) "name code E N LAT LNG Ellipsoid_Height Projection_Scale_Factor Elevation_Scale_Factor Combine_Scale_Factor Geoid_Height Orthometric_Height Rod_Height hrms vrms pdop hdop age Satellite_Number date stat type Device_Model EL NL ZL\n" else "name code E N LAT LNG Ellipsoid_Height Projection_Scale_Factor Elevation_Scale_Factor Combine_Scale_Factor Geoid_Height Orthometric_Height Rod_Height hrms vrms pdop hdop age Satellite_Number date stat type Device_Model\n"
                    // Rows print k1, k2 and k3 through their getFormatted getters, matching the
                    // order of the three scale-factor header names.
                    for (i in gisPoints.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPoints[i].name + " " + gisPoints[i].code + " " + gisPoints[i].getFormattedEasting() + " " + gisPoints[i].getFormattedNorthing() + " " + gisPoints[i].getFormattedY() + " " + gisPoints[i].getFormattedX() + " " + gisPoints[i].getFormattedAltitude() + " " + gisPoints[i].getFormattedK1() + " " + gisPoints[i].getFormattedK2() + " " + gisPoints[i].getFormattedK3() + " " + gisPoints[i].getFormattedGeoid_height() + " " + gisPoints[i].getFormattedOrthometric_height() + " " + gisPoints[i].antenna_heigth + " " + gisPoints[i].hrms + " " + gisPoints[i].vrms + " " + gisPoints[i].pdop + " " + gisPoints[i].hdop + " " + gisPoints[i].age + " " + gisPoints[i].satellites + " " + gisPoints[i].date + " " + gisPoints[i].stat + " " + gisPoints[i].type + " " + gisPoints[i].device_model + " " + gisPoints[i].EL + " " + gisPoints[i].NL + " " + gisPoints[i].ZL + "\n"
                        else
                            gisPoints[i].name + " " + gisPoints[i].code + " " + gisPoints[i].getFormattedEasting() + " " + gisPoints[i].getFormattedNorthing() + " " + gisPoints[i].getFormattedY() + " " + gisPoints[i].getFormattedX() + " " + gisPoints[i].getFormattedAltitude() + " " + gisPoints[i].getFormattedK1() + " " + gisPoints[i].getFormattedK2() + " " + gisPoints[i].getFormattedK3() + " " + gisPoints[i].getFormattedGeoid_height() + " " + gisPoints[i].getFormattedOrthometric_height() + " " + gisPoints[i].antenna_heigth + " " + gisPoints[i].hrms + " " + gisPoints[i].vrms + " " + gisPoints[i].pdop + " " + gisPoints[i].hdop + " " + gisPoints[i].age + " " + gisPoints[i].satellites + " " + gisPoints[i].date + " " + gisPoints[i].stat + " " + gisPoints[i].type + " " + gisPoints[i].device_model + "\n"
                    }
                }
                // Comma-separated form of the full branch above, with the same rounding and step
                // order.
                R.id.action_export_txt_full_2 -> {
                    gisPoints = DbHelper.getAllTempPoints(context, dbName, tempQuery)
                    if (isGeoidUsed) {
                        if (geoid.third == null || geoid.third != 1) {
                            geoidUtils.loadGridFile(
                                DbHelper.getGeoid(
                                    App.get(),
                                    dbName
                                ).second
                            )
                        } else {
                            geoidUtils.loadGridFile(geoidFilePath)
                        }
                        for (i in gisPoints.indices) {
                            val geoid_h = geoidUtils.geoidh(
                                gisPoints[i].y.toFloat(),
                                gisPoints[i].x.toFloat()
                            )
                            val geoid_hf = decimalFormat.format(geoid_h).toFloat()
                            var ortho_hf = "null"
                            if (gisPoints[i].altitude != "null") {
                                if (gisPoints[i].altitude.isNotEmpty()) {
                                    ortho_hf = decimalFormat.format(
                                        gisPoints[i].altitude.toFloat() - geoid_hf
                                    )
                                }
                            }
                            gisPoints[i].setGeoid_height(geoid_hf.toString())
                            gisPoints[i].setOrthometric_height(ortho_hf)
                        }
                    } else {
                        for (i in gisPoints.indices) {
                            gisPoints[i].setOrthometric_height("null")
                            gisPoints[i].setGeoid_height("null")
                        }
                    }

                    setEastingAndNorthing(context, dbName, gisPoints)
                    for (i in gisPoints.indices) {
                        gisPoints[i].k3 =
                            ExportHelper.calcScaleFactor(
                                gisPoints[i].altitude,
                                gisPoints[i].easting,
                                gisPoints[i].northing,
                                utmProjectionZone!!
                            )
                        gisPoints[i].k1 = ExportHelper.K1.toString()
                        gisPoints[i].k2 = ExportHelper.K2.toString()
                    }

                    exportTxt =
                        if (localizationEnabled && localizationParameters != null) "name,code,E,N,LAT,LNG,Ellipsoid_Height,Projection_Scale_Factor,Elevation_Scale_Factor,Combine_Scale_Factor,Geoid_Height,Orthometric_Height,Rod_Height,hrms,vrms,pdop,hdop,age,Satellite_Number,date,stat,type,Device_Model,EL,NL,ZL\n" else "name,code,E,N,LAT,LNG,Ellipsoid_Height,Projection_Scale_Factor,Elevation_Scale_Factor,Combine_Scale_Factor,Geoid_Height,Orthometric_Height,Rod_Height,hrms,vrms,pdop,hdop,age,Satellite_Number,date,stat,type,Device_Model\n"
                    for (i in gisPoints.indices) {
                        exportTxt += if (localizationEnabled && localizationParameters != null)
                            gisPoints[i].name + "," + gisPoints[i].code + "," + gisPoints[i].getFormattedEasting() + "," + gisPoints[i].getFormattedNorthing() + "," + gisPoints[i].getFormattedY() + "," + gisPoints[i].getFormattedX() + "," + gisPoints[i].getFormattedAltitude() + "," + gisPoints[i].getFormattedK1() + "," + gisPoints[i].getFormattedK2() + "," + gisPoints[i].getFormattedK3() + "," + gisPoints[i].getFormattedGeoid_height() + "," + gisPoints[i].getFormattedOrthometric_height() + "," + gisPoints[i].antenna_heigth + "," + gisPoints[i].hrms + "," + gisPoints[i].vrms + "," + gisPoints[i].pdop + "," + gisPoints[i].hdop + "," + gisPoints[i].age + "," + gisPoints[i].satellites + "," + gisPoints[i].date + "," + gisPoints[i].stat + "," + gisPoints[i].type + "," + gisPoints[i].device_model + "," + gisPoints[i].EL + "," + gisPoints[i].NL + "," + gisPoints[i].ZL + "\n"
                        else
                            gisPoints[i].name + "," + gisPoints[i].code + "," + gisPoints[i].getFormattedEasting() + "," + gisPoints[i].getFormattedNorthing() + "," + gisPoints[i].getFormattedY() + "," + gisPoints[i].getFormattedX() + "," + gisPoints[i].getFormattedAltitude() + "," + gisPoints[i].getFormattedK1() + "," + gisPoints[i].getFormattedK2() + "," + gisPoints[i].getFormattedK3() + "," + gisPoints[i].getFormattedGeoid_height() + "," + gisPoints[i].getFormattedOrthometric_height() + "," + gisPoints[i].antenna_heigth + "," + gisPoints[i].hrms + "," + gisPoints[i].vrms + "," + gisPoints[i].pdop + "," + gisPoints[i].hdop + "," + gisPoints[i].age + "," + gisPoints[i].satellites + "," + gisPoints[i].date + "," + gisPoints[i].stat + "," + gisPoints[i].type + "," + gisPoints[i].device_model + "\n"
                    }
                }
            }
            // Hands over the text. finalExport also publishes the file path in
            // ExportHelper.URI_TO_SHARE.
            finalExport(context, fName, pathType, exportTxt)
            database.close()
            spatiAtlasDatabase.close()
        }


        /**
         * @param fName      is name of export file
         * @param pathType   export location type
         * @param exportTxt is the text content to write
         */
        private fun finalExport(context: Context, fName: String, pathType: String?, exportTxt: String?) {
            // The folder comes from ExportUtils, based on the file's base name and pathType.
            val folder = ExportUtils.getExportDirPath(context, fName, pathType)
            // The fixed US locale keeps the digits in the timestamp ASCII whatever the device
            // locale is.
            val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
            val date = Date()
            // The name is the database base name, an underscore, a local-time stamp in
            // yyyyMMdd_HHmmss form and ".txt". Two exports in the same second get the same name,
            // and the later one overwrites the earlier, because FileOutputStream truncates an
            // existing file.
            val txtFile = File(folder, "$fName" + "_" + dateFormat.format(date) + "." + "txt")
            try {
                val fOut = FileOutputStream(txtFile)
                // OutputStreamWriter without a charset uses the platform default encoding. Closing
                // the writer flushes it and also closes fOut.
                val myOutWriter = OutputStreamWriter(fOut)
                myOutWriter.append(exportTxt)
                myOutWriter.close()
                fOut.flush()
                fOut.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Set after the try block, so the path is stored whether or not the write succeeded.
            // It holds a plain file path, not a content URI.
            ExportHelper.URI_TO_SHARE = txtFile.path
        }

        // Fills formatted UTM easting/northing/altitude and, when enabled, the localized EL/NL/ZL values
        private fun setEastingAndNorthing(
            context: Context,
            dbName: String?,
            gisPoints: List<GisPoint>
        ) {
            // "######0.000" keeps at least one integer digit and exactly three decimals: 0.5 gives
            // "0.500" and 1234.56789 gives "1234.568". It always uses a dot as the decimal
            // separator.
            val decimalFormat = DecimalFormat("######0.000", DecimalFormatSymbols(Locale.US))
            // Reads the localization settings, zone and UTM points itself, so callers pass only
            // the points. All of them come from the same dbName the caller used.
            val localizationParams = DbHelper.getLocalizationParameters(context, dbName)
            val localizationEnabled: Boolean = localizationParams.enabled
            val utmProjectionZone = DbHelper.getUtmProjectionZone(context, dbName)
            // One entry per point, read by index in parallel with gisPoints. Each entry's easting,
            // northing and altitude become that point's text values.
            val gisPoints_EN =
                DbHelper.getAllUtmPoints2(context, dbName, gisPoints, utmProjectionZone)
            // Second read of the parameters. This object performs the transforms, while
            // localizationParams only supplies the enabled flag.
            val localizationParameters: Localization? = DbHelper.getLocalizationParameters(context, dbName)
            // With an empty list the loop does not run, so the UTM list is never dereferenced.
            for (i in gisPoints.indices) {
                // Example: a northing of 4123456.78951 becomes "4123456.790", and an altitude of
                // 101.25 becomes "101.250".
                gisPoints[i].northing = decimalFormat.format(gisPoints_EN!![i].northing)
                gisPoints[i].easting = decimalFormat.format(gisPoints_EN[i].easting)
                // Altitude is overwritten here, which is why the full branches compute geoid
                // heights before calling this method.
                gisPoints[i].altitude = decimalFormat.format(gisPoints_EN[i].altitude)
                if (localizationEnabled && localizationParameters != null) {
                    // If both control point types equal "0", the 2D transform runs and sets only
                    // EL and NL. Any other pair, such as "0" and "3D", uses the 3D transform with
                    // the flags false and true.
                    if (localizationParameters.point1_type.equals("0") && localizationParameters.point2_type.equals("0")) {
                        val loc =
                                localizationParameters.computeUtmToLocal(gisPoints_EN[i].easting,gisPoints_EN[i].northing)
                        // The 2D path passes only easting and northing, so altitude has no effect
                        // on EL and NL here.
                        gisPoints[i].EL = decimalFormat.format(loc.getE())
                        gisPoints[i].NL = decimalFormat.format(loc.getN())
                    } else {
                        // The 3D transform also takes the unrounded altitude. Each flag is true
                        // only when its type is exactly "3D".
                        val loc = localizationParameters.computeUtmToLocal_3D(
                            gisPoints_EN[i].easting,
                            gisPoints_EN[i].northing,
                            gisPoints_EN[i].altitude,
                            localizationParameters.point1_type == "3D",
                            localizationParameters.point2_type == "3D"
                        )
                        gisPoints[i].EL = decimalFormat.format(loc.getE())
                        gisPoints[i].NL = decimalFormat.format(loc.getN())
                        // ZL is set only on this path. EL, NL and ZL use the same three-decimal
                        // format as the coordinates.
                        gisPoints[i].ZL = decimalFormat.format(loc.getZ())
                    }
                }
            }
        }
    }
}
