package com.solmevio.hctracker.activities.ui.offsetpoint

import android.content.Context
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CoordinateConversion
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**************************
This public class contains different methods used to compute different offsets of an offset point to one existing points. Methods are more or less self explained
 *********************************/
class OffsetUtil(context: Context?) {
    private lateinit var utmPoint1 : CoordinateConversion.UTM
    private lateinit var utmPoint2 : CoordinateConversion.UTM
    private lateinit var utmPoint3 : CoordinateConversion.UTM
    private var deltaX1X2 = 0.0 //Easting delta from point 1 to point 2
    private var deltaY1Y2 = 0.0 //Northing delta from point 1 to point 2
    private var deltaX1X3 = 0.0  //Easting delta from point 1 to point 3
    private var deltaY1Y3 = 0.0 //Northing delta from point 1 to point 3
    private var gridAzimuth12 = 0.0 //Grid azimuth from point 1 to point 2
    private var gridAzimuth13 =0.0
    private var distance13 = 0.0
    private var alpha = 0.0 //Angle between the two gridAzimuth gridAzimuth12 and gridAzimuth13
    /**
     * Set by computeOffset and read later by computeDeltaH, so it holds the last computed value.
     */
    private var line = 0.0  //Offset line length
    private var offset = 0.0 //Offset perpendicular line length
    private var bearing12=0.0
    private var bearing13=0.0

    private lateinit var utmPoint1_2 : CoordinateConversion.UTM
    private lateinit var utmPoint2_2: CoordinateConversion.UTM
    private lateinit var utmPoint3_2: CoordinateConversion.UTM
    private var deltaX2X1 = 0.0 //Delta of x or easting coordinates between existing points
    private var deltaY2Y1 = 0.0 //Delta of y or northing coordinates between existing points
    private var deltaZ2Z1 = 0.0 //Delta of z or height coordinates between existing points

    private var dist = 0.0 //Slope distance between two points
    /**
     * Set by distCalc and used by computeDeltaH as the baseline length.
     */
    private var hDist = 0.0
    private var vDist = 0.0
    private var distance = ""
    private var verticalDist = ""
    private var horizontalDist = ""



    private lateinit var utmPoint1_3: CoordinateConversion.UTM
    private lateinit var utmPoint2_3: CoordinateConversion.UTM
    private lateinit var utmPoint3_3: CoordinateConversion.UTM
    private var deltaHeight : Double = 0.0 //Adjusted height from offset point in function of interpolated height

    private var interpolatedZ : Double = 0.0 //height of interpolated point = intersection of the baseline orthogonal to offset line
    /**
     * Always four decimals, e.g. 5 becomes "5.0000". The decimal separator follows the default
     * locale.
     */
    private val df = DecimalFormat("0.0000")
    private var context: Context? = context




    //Compute Line and offset lengths according to existing points east, north, Zone
    //Usable only with existing points
    fun computeOffset(point1: GisPoint?, point2: GisPoint?, point3: GisPoint?) : Pair<Double, Double>{

        // All three points go to UTM in the default database's projection zone, so the deltas
        // below are in the same grid units.
        utmPoint1 =
                    DbHelper.getUtmPoint(context, DbHelper.getDefaultDatabase(context), point1!!.x.toDouble(), point1.y.toDouble(), DbHelper.getUtmProjectionZone(context, DbHelper.getDefaultDatabase(context)))
        utmPoint2 =
                    DbHelper.getUtmPoint(context, DbHelper.getDefaultDatabase(context), point2!!.x.toDouble(), point2.y.toDouble(), DbHelper.getUtmProjectionZone(context, DbHelper.getDefaultDatabase(context)))
        utmPoint3 =
                    DbHelper.getUtmPoint(context, DbHelper.getDefaultDatabase(context), point3!!.x.toDouble(), point3.y.toDouble(), DbHelper.getUtmProjectionZone(context, DbHelper.getDefaultDatabase(context)))



            deltaX1X2 = utmPoint2.easting - utmPoint1.easting
            deltaY1Y2 = utmPoint2.northing - utmPoint1.northing
            deltaX1X3 = utmPoint3.easting - utmPoint1.easting
            deltaY1Y3 = utmPoint3.northing - utmPoint1.northing

            // Gives a clockwise azimuth from grid north in [0, 2π). For dE=-1, dN=-1 the bearing
            // is π/4 and the azimuth 5π/4. With dN=0 and dE>0, dE/dN is +Infinity and the azimuth
            // is π/2.
            bearing12 = abs(atan(deltaX1X2 / deltaY1Y2))
            if (deltaX1X2 >= 0 && deltaY1Y2 >= 0) {
                gridAzimuth12 = bearing12
            } else if (deltaX1X2 >= 0 && deltaY1Y2 < 0) {
                gridAzimuth12 = Math.PI - bearing12
            } else if (deltaX1X2 < 0 && deltaY1Y2 < 0) {
                gridAzimuth12 = Math.PI + bearing12
            } else if (deltaX1X2 < 0 && deltaY1Y2 >= 0) {
                gridAzimuth12 = 2 * Math.PI - bearing12
            }

            distance13 = sqrt(deltaX1X3.pow(2) + deltaY1Y3.pow(2))
            bearing13 = abs(atan(deltaX1X3 / deltaY1Y3))
            if (deltaX1X3 >= 0 && deltaY1Y3 >= 0) {
                gridAzimuth13 = bearing13
            } else if (deltaX1X3 >= 0 && deltaY1Y3 < 0) {
                gridAzimuth13 = Math.PI - bearing13
            } else if (deltaX1X3 < 0 && deltaY1Y3 < 0) {
                gridAzimuth13 = Math.PI + bearing13
            } else if (deltaX1X3 < 0 && deltaY1Y3 >= 0) {
                gridAzimuth13 = (2 * Math.PI) - bearing13

            }


            // Alpha may be negative or above π. cos and sin are periodic, so no normalising is
            // needed.
            alpha = gridAzimuth13 - gridAzimuth12

            // Example: p1=(0,0), p2=(0,10), p3=(3,4) gives distance13=5 and alpha=atan(3/4). Line
            // is then 4 along the baseline, and the offset is 3. The offset is positive when point
            // 3 lies right of the direction from 1 to 2.
            line = distance13 * cos(alpha)
            offset = distance13 * sin(alpha)

        return Pair(line,offset)

    }

    //Compute Line and offset lengths according to existing points east, north
    //Usable only witjh existing points
    fun computeOffset(point1: Point?, point2: Point?, point3: Point?) : Pair<Double, Double>{
        // E and n are used as grid coordinates with no conversion. A null point, or a null e or n,
        // throws.
        deltaX1X2 = point2?.e!!.toDouble() - point1?.e!!.toDouble()
        deltaY1Y2 = point2.n!!.toDouble() - point1.n!!.toDouble()
        deltaX1X3 = point3?.e!!.toDouble() - point1.e!!.toDouble()
        deltaY1Y3 = point3.n!!.toDouble() - point1.n!!.toDouble()

        bearing12 = abs(atan(deltaX1X2 / deltaY1Y2))
        if (deltaX1X2 >= 0 && deltaY1Y2 >= 0) {
            gridAzimuth12 = bearing12
        } else if (deltaX1X2 >= 0 && deltaY1Y2 < 0) {
            gridAzimuth12 = Math.PI - bearing12
        } else if (deltaX1X2 < 0 && deltaY1Y2 < 0) {
            gridAzimuth12 = Math.PI + bearing12
        } else if (deltaX1X2 < 0 && deltaY1Y2 >= 0) {
            gridAzimuth12 = 2 * Math.PI - bearing12
        }

        distance13 = sqrt(deltaX1X3.pow(2) + deltaY1Y3.pow(2))
        bearing13 = abs(atan(deltaX1X3 / deltaY1Y3))
        if (deltaX1X3 >= 0 && deltaY1Y3 >= 0) {
            gridAzimuth13 = bearing13
        } else if (deltaX1X3 >= 0 && deltaY1Y3 < 0) {
            gridAzimuth13 = Math.PI - bearing13
        } else if (deltaX1X3 < 0 && deltaY1Y3 < 0) {
            gridAzimuth13 = Math.PI + bearing13
        } else if (deltaX1X3 < 0 && deltaY1Y3 >= 0) {
            gridAzimuth13 = (2 * Math.PI) - bearing13

        }


        alpha = gridAzimuth13 - gridAzimuth12

        line = distance13 * cos(alpha)
        offset = distance13 * sin(alpha)

        return Pair(line,offset)

    }

    //Compute delta Height of the elevated point in comparison with its orthogonal projection (interpolatedZ) on the line
    fun computeDeltaH(point1: GisPoint?, point2: GisPoint?, point3: GisPoint?): Double {

        // Needs line from computeOffset and hDist from distCalc on the same baseline first. Both
        // are read from fields.
        utmPoint1_3 =
                    DbHelper.getUtmPoint(context, DbHelper.getDefaultDatabase(context), point1!!.x.toDouble(), point1.y.toDouble(), DbHelper.getUtmProjectionZone(context, DbHelper.getDefaultDatabase(context)))
        utmPoint2_3 =
                    DbHelper.getUtmPoint(context, DbHelper.getDefaultDatabase(context), point2!!.x.toDouble(), point2.y.toDouble(), DbHelper.getUtmProjectionZone(context, DbHelper.getDefaultDatabase(context)))
        utmPoint3_3 =
                    DbHelper.getUtmPoint(context, DbHelper.getDefaultDatabase(context), point3!!.x.toDouble(), point3.y.toDouble(), DbHelper.getUtmProjectionZone(context, DbHelper.getDefaultDatabase(context)))


            if (point3.altitude.toDoubleOrNull() != null && point1.altitude.toDoubleOrNull() == null && point2.altitude.toDoubleOrNull() != null) {
                deltaHeight = point3.altitude.toDouble() - point2.altitude.toDouble()
            } else if (point3.altitude.toDoubleOrNull() != null && point1.altitude.toDoubleOrNull() != null && point2.altitude.toDoubleOrNull() == null) {
                deltaHeight = point3.altitude.toDouble() - point1.altitude.toDouble()
            } else if (point3.altitude.toDoubleOrNull() != null && point1.altitude.toDoubleOrNull() != null && point2.altitude.toDoubleOrNull() != null) {
                val deltaZ2Z1 = point2.altitude.toDouble() - point1.altitude.toDouble()
                // Linear interpolation along the baseline. Example: z1=100, z2=110, hDist=10,
                // line=4 gives 104.
                interpolatedZ = point1.altitude.toDouble() + line / hDist * deltaZ2Z1
                deltaHeight = point3.altitude.toDouble() - interpolatedZ
            }
        // If neither base altitude parses, or point 3's does not, no branch runs and the value from
        // the previous call is returned (0.0 at first).
        return deltaHeight
    }

    //Compute Line and vertical offset lengths according to existing points altitude
    //Usable only with existing points
    fun distCalc(point1: Point?, point2: Point?) : Triple<String?,String?,String?>{
        deltaX2X1 = point2?.e!!.toDouble() - point1?.e!!.toDouble()
        deltaY2Y1 = point2.n!!.toDouble() - point1.n!!.toDouble()

            // A missing altitude yields the literal string "null" for slope and vertical distance.
            // The horizontal distance is still computed.
            if (point1.altitude.toDoubleOrNull() == null || point2.altitude.toDoubleOrNull() == null) {
                distance ="null"
                hDist = sqrt(deltaX2X1.pow(2) + deltaY2Y1.pow(2))
                horizontalDist = df.format(hDist)
                verticalDist = "null"
            } else if (point1.altitude.toDoubleOrNull() == null && point2.altitude.toDoubleOrNull() == null) {
                distance ="null"
                hDist = sqrt(deltaX2X1.pow(2) + deltaY2Y1.pow(2))
                horizontalDist = df.format(hDist)
                verticalDist = "null"
            }  else if (point1.altitude.toDoubleOrNull() != null || point2.altitude.toDoubleOrNull() != null) {
                deltaZ2Z1 = point2.altitude.toDouble() - point1.altitude.toDouble()
                // Example: (0,0,0) to (3,4,12) gives slope 13.0000, horizontal 5.0000 and vertical
                // 12.0000. The vertical value is signed, z2 minus z1.
                dist = sqrt(deltaX2X1.pow(2) + deltaY2Y1.pow(2) + deltaZ2Z1.pow(2))
                distance = df.format(dist)
                hDist = sqrt(deltaX2X1.pow(2) + deltaY2Y1.pow(2))
                horizontalDist = df.format(hDist)
                vDist = deltaZ2Z1
                verticalDist = df.format(vDist)
            }
        return Triple(distance,horizontalDist, verticalDist)
    }

    /**
     * Callers get the same four-decimal formatter used for these results.
     */
    fun getDf() :DecimalFormat = df

}
