/*
 * Computes survey geometry on projected coordinates: polygon area and perimeter, point-to-point
 * distances, whole-circle bearings, points that divide a line, the angle between two rays, and a
 * point set out by bearing and distance. GisPoint inputs are turned into UTM eastings and
 * northings through DbHelper for a given project and zone. Point inputs already carry easting and
 * northing as strings, which are parsed. Reduced values divide by a scale factor, which is
 * averaged from ExportHelper.calcScaleFactor for polygons or read from the SFm preference for two
 * points. computeArea stores the converted polygon in utmPointList, which computePerimeter and
 * calcSFm then read, so computeArea must be called first on the same instance.
 */
package com.solmevio.hctracker.activities.ui.cogo

import android.content.Context
import android.util.Log
import com.solmevio.hctracker.App
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.activities.ui.export.ExportHelper
import com.solmevio.hctracker.parseDoubleLenient2
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CoordinateConversion
import com.solmevio.hctracker.utils.CoordinateConversion.UTM
import java.text.DecimalFormat
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Many methods write their intermediate values into the mutable fields below, so each call
 * replaces what the previous call left there. The context is only used for DbHelper lookups.
 */
class CogoUtils(private var context: Context) {

    private lateinit var utmPoint: CoordinateConversion.UTM
    private lateinit var utmPoint1: CoordinateConversion.UTM
    private lateinit var utmPoint1Length: CoordinateConversion.UTM
    private lateinit var utmPoint1Number: CoordinateConversion.UTM
    private lateinit var utmPoint2: CoordinateConversion.UTM
    private lateinit var utmPoint2Length: CoordinateConversion.UTM
    private lateinit var utmPoint2Number: CoordinateConversion.UTM
    private lateinit var resultPoint: CoordinateConversion.UTM
    private lateinit var resultPointNumber: CoordinateConversion.UTM

    /**
     * Result list of divideByLength. Each call assigns a fresh list, so lists returned earlier are
     * not cleared by later calls.
     */
    private var pointList = mutableListOf<UTM>()

    /**
     * Polygon vertices converted to UTM by computeArea, read by position alongside the GisPoint
     * list in computePerimeter and calcSFm.
     */
    private var utmPointList = mutableListOf<UTM>()

    /**
     * Rounds to four decimals before values are parsed back, so computeArea and computeAngle work
     * on rounded coordinates; for example, 500000.123456 becomes 500000.1235.
     */
    val df = DecimalFormat("0.0000")

    private var deltaX = 0.0
    private var deltaY = 0.0
    private var deltaX12 = 0.0
    private var deltaX12Number = 0.0
    private var deltaX12Length = 0.0
    private var deltaY12 = 0.0
    private var deltaY12Number = 0.0
    private var deltaY12Length = 0.0
    private var distance = 0.0
    private var length = 0.0
    private var lengthLength  = 0.0
    private var lengthNumber  = 0.0
    private var area = 0.0
    private var azimuth = 0.0
    private var perimeter = 0.0
    private var firstAndLastPointDist = 0.0

    private var baseAngle = 0.0
    private var baseAngleLength = 0.0
    private var baseAngleNumber = 0.0
    private var azimuthRadians = 0.0
    private var azimuthRadiansLength = 0.0
    private var azimuthRadiansNumber = 0.0

    private var index = 0
    private var segmentIndex = 0

    private var Lpart = 0.0
    private var Lseg = 0.0

    private var message = ""

    fun computeArea(gisPointList: List<GisPoint>, project: String, zone: String): Pair<Double, Double> {
        // Fills the shared UTM list that calcSFm, at the end of this method, and later
        // computePerimeter index in step with gisPointList. The area itself comes from the
        // GisPoint easting and northing strings, not from this list.
        utmPointList = DbHelper.getAllUtmPoints(context, project, gisPointList, zone)
        // The shoelace sum is accumulated in the field area, which starts from zero on each call. Each coordinate is
        // first rounded to four decimals, half-even by DecimalFormat's default. Example: the
        // square (0,0), (10,0), (10,10), (0,10) sums to 200, which gives an area of 100.
        area = 0.0
        // Pairs each point with the next one. A list of one point skips the loop, and an empty
        // list makes the closing term below throw IndexOutOfBoundsException.
        for (index in 0..gisPointList.size - 2) {
            val x1 = (df.format(gisPointList[index].easting.parseDoubleLenient2())).parseDoubleLenient2()
            val x2 = (df.format((gisPointList[index + 1].easting).parseDoubleLenient2())).parseDoubleLenient2()
            val y1 = (df.format(gisPointList[index].northing.parseDoubleLenient2())).parseDoubleLenient2()
            val y2 = (df.format((gisPointList[index + 1].northing).parseDoubleLenient2())).parseDoubleLenient2()
            Log.i("log_nhjhg", "cogoUtils: $area")
            area += x1 * y2 - x2 * y1
        }
        // Closing term between the last and the first point; the shoelace sum field itself is left unchanged
        val closedArea = abs(area + ((df.format((gisPointList[gisPointList.size - 1].easting).parseDoubleLenient2())).parseDoubleLenient2() * (df.format(gisPointList[0].northing.parseDoubleLenient2())).parseDoubleLenient2() -
                (df.format(gisPointList[0].easting.parseDoubleLenient2())).parseDoubleLenient2() * (df.format((gisPointList[gisPointList.size - 1].northing).parseDoubleLenient2())).parseDoubleLenient2())) / 2
        // The grid area is divided by the square of the average scale factor, since area scales
        // with length squared. With an average of 1.0004, an area of 100 becomes about 99.92.
        val reducedArea = (1 / calcSFm(gisPointList, zone)).pow(2) * closedArea
        return Pair(closedArea, reducedArea)
    }

    /**
     * Returns the grid perimeter and that perimeter divided by the average scale factor. For the
     * 10 by 10 square this is 30 from the three consecutive segments plus 10 for the closing side,
     * 40 in all, or about 39.98 reduced with a factor of 1.0004.
     */
    fun computePerimeter(gisPointList: List<GisPoint>, project: String, zone: String): Pair<Double, Double> {
        // The closing side is measured by converting the first and last GisPoint again through
        // DbHelper. An empty list throws NoSuchElementException here.
        firstAndLastPointDist = computeDistance(gisPointList.first(), gisPointList.last(), project, zone)
        // With two points the closing distance is the whole line, and the reduced value is
        // returned as 0.0 rather than computed.
        if (gisPointList.size == 2) {
            return Pair(firstAndLastPointDist, 0.0)
        }
        // utmPointList is filled only by computeArea, so computeArea must run first on this
        // instance with the same points. The segment sums accumulate in the length field, which
        // this method resets on each call.
        length = 0.0
        // Walks the UTM list from computeArea, not gisPointList. Each coordinate is turned back
        // into a string for computeDistance2, which parses it again.
        for (index in 0 until utmPointList.size - 1) {
            distance = computeDistance2(
                Point(
                    "",
                    "${utmPointList[index].easting}",
                    "${utmPointList[index].northing}"
                ),
                Point(
                    "",
                    "${utmPointList[index + 1].easting}",
                    "${utmPointList[index + 1].northing}"
                )
            )
            length += distance
        }
        val totalLength = length + firstAndLastPointDist
        // Length scales linearly, so the reduced perimeter divides by the factor once, unlike the
        // squared division in computeArea.
        val reducedLength = (1 / calcSFm(gisPointList, zone)) * totalLength
        return Pair(totalLength, reducedLength)
    }

    /**
     * Averages the point scale factor over every polygon vertex. Altitude comes from the GisPoint,
     * and easting and northing come from utmPointList at the same index, so utmPointList must hold
     * at least as many entries as gisPoints.
     */
    private fun calcSFm(gisPoints: List<GisPoint>, zone: String): Double {
        val scaleFactorList = mutableListOf<Double>()
        for (index in gisPoints.indices) {
            val heightList = gisPoints[index].altitude
            val easting = ExportHelper.df.format(utmPointList[index].easting)
            val northing = ExportHelper.df.format(utmPointList[index].northing)
            // The double-bang throws a NullPointerException when no scale factor comes back for a
            // point; otherwise the returned text is parsed to a number.
            val sf = ExportHelper.calcScaleFactor(heightList, easting, northing, zone)!!
            scaleFactorList.add(sf.parseDoubleLenient2())
        }
        // For an empty list, average() gives NaN, which then carries into every reduced value.
        return scaleFactorList.average()
    }

    /**
     * Planar distance after converting the x and y of both GisPoints through DbHelper into the
     * zone's UTM grid. A null point throws at the double-bang, and the converted points stay in
     * utmPoint1 and utmPoint2.
     */
    fun computeDistance(
        point1: GisPoint?,
        point2: GisPoint?,
        project: String,
        zone: String
    ): Double {

        utmPoint1 = DbHelper.getUtmPoint(
            context,
            project,
            point1!!.x.parseDoubleLenient2(),
            point1.y.parseDoubleLenient2(),
            zone
        )

        utmPoint2 = DbHelper.getUtmPoint(
            context,
            project,
            point2!!.x.parseDoubleLenient2(),
            point2.y.parseDoubleLenient2(),
            zone
        )
        // Example: eastings 100 and 103 with northings 200 and 204 give deltas 3 and 4 and a
        // distance of 5.
        deltaX12 = utmPoint2.easting - utmPoint1.easting
        deltaY12 = utmPoint2.northing - utmPoint1.northing
        distance = sqrt(deltaX12.pow(2) + deltaY12.pow(2))
        return distance
    }

    /**
     * Same Pythagorean distance as computeDistance, but on Point strings that already hold easting
     * and northing, with no database lookup.
     */
    fun computeDistance2(point1: Point, point2: Point): Double {
        val deltaE = point2.e.parseDoubleLenient2() - point1.e.parseDoubleLenient2()
        val deltaN = point2.n.parseDoubleLenient2() - point1.n.parseDoubleLenient2()
        distance = sqrt(deltaE.pow(2) + deltaN.pow(2))
        return distance
    }

    /**
     * Returns six values in a fixed order: slope distance, horizontal distance, absolute height
     * difference, then reduced slope distance, reduced horizontal distance and the height
     * difference again. With deltas 3, 4 and 12 the first three are 13, 5 and 12; with a factor of
     * 2 the reduced values are about 12.26, 2.5 and 12.
     */
    fun computeCogoDistance(point1: Point,point2:Point,zone:String):MutableList<Double> {
        val cogoDistanceList = mutableListOf<Double>()
        val eastingDiff = point2.e.parseDoubleLenient2() - point1.e.parseDoubleLenient2()
        val northingDiff = point2.n.parseDoubleLenient2() - point1.n.parseDoubleLenient2()
        val altitudeDiff = point2.altitude.parseDoubleLenient2() - point1.altitude.parseDoubleLenient2()

        val utmPList = mutableListOf<UTM>()
        val gisPList = mutableListOf<GisPoint>()

        val prefs = App.getPrefs()

        utmPList.add(UTM(point1.e.parseDoubleLenient2(),point1.n.parseDoubleLenient2(),null,null))
        utmPList.add(UTM(point2.e.parseDoubleLenient2(),point2.n.parseDoubleLenient2(),null,null))

        gisPList.add(GisPoint(point1.altitude))
        gisPList.add(GisPoint(point2.altitude))

        val horizontalRuleAverage = abs(altitudeDiff)
        val spacialCoordinate =
            sqrt(eastingDiff.pow(2) + northingDiff.pow(2) + altitudeDiff.pow(2))
        val horizontal = sqrt(eastingDiff.pow(2) + northingDiff.pow(2))
        ExportHelper.getGisPointWithNewEastNorth(gisPList, utmPList, null,false,zone)

        // Point-to-point reductions use the stored SFm preference rather than factors computed
        // from these two points. If the key is absent, the default string is parsed instead.
        val scaleFactorPointToPoint = prefs.getString("SFm", "3")!!

        // Only the horizontal component is divided by the factor. The height difference enters
        // unscaled, so the reduced slope distance is never shorter than the height difference.
        val spacialReduced =sqrt((1/ scaleFactorPointToPoint.parseDoubleLenient2()).pow(2) * (eastingDiff.pow(2) + northingDiff.pow(2)) + altitudeDiff.pow(2))
        val horizontalReduced = (1/scaleFactorPointToPoint.parseDoubleLenient2()) * sqrt(eastingDiff.pow(2) + northingDiff.pow(2))
        val horizontalRuleAverageReduced = abs(altitudeDiff)


        cogoDistanceList.add(spacialCoordinate)
        cogoDistanceList.add(horizontal)
        cogoDistanceList.add(horizontalRuleAverage)
        cogoDistanceList.add(spacialReduced)
        cogoDistanceList.add(horizontalReduced)
        cogoDistanceList.add(horizontalRuleAverageReduced)

        return cogoDistanceList

    }

    /**
     * Distance from a stored GisPoint to a target easting and northing, with the project and zone
     * taken from the default database rather than passed in.
     */
    fun computeDistanceForStake(point1: GisPoint?, easting: Double, northing: Double): Double {
        val activeDatabaseName = DbHelper.getDefaultDatabase(context)
        utmPoint1 = DbHelper.getUtmPoint(
            context,
            activeDatabaseName,
            point1!!.x.parseDoubleLenient2(),
            point1.y.parseDoubleLenient2(),
            DbHelper.getUtmProjectionZone(context, DbHelper.getDefaultDatabase(context))
        )
        deltaX12 = easting - utmPoint1.easting

        deltaY12 = northing - utmPoint1.northing

        distance = sqrt(deltaX12.pow(2) + deltaY12.pow(2))
        return distance
    }

    /**
     * Whole-circle bearing from point1 to point2, in degrees in [0, 360), clockwise from north.
     * atan of east over north gives the angle to the north axis, and the signs of the deltas pick
     * the quadrant: deltas 10 and -10 give 45 degrees, which the second branch turns into 135.
     */
    fun computeAzimuth(point1: Point, point2: Point): Double {
        Log.i("log_mmnnvvcc", "computeAzimuth: " + point1.e)

        deltaX = point2.e.parseDoubleLenient2() - point1.e.parseDoubleLenient2()
        deltaY = point2.n.parseDoubleLenient2() - point1.n.parseDoubleLenient2()

        // A zero northing delta makes the ratio infinite, so atan gives 90 degrees; the branches
        // then give 90 for eastward and 270 for westward. Identical points give 0/0, so the
        // bearing is NaN.
        baseAngle = abs(atan(deltaX / deltaY))
        if (deltaX >= 0 && deltaY >= 0) azimuthRadians = baseAngle
        else if (deltaX >= 0 && deltaY < 0) azimuthRadians = PI - baseAngle
        else if (deltaX < 0 && deltaY < 0) azimuthRadians = PI + baseAngle
        else if (deltaX < 0 && deltaY >= 0) azimuthRadians = 2 * PI - baseAngle

        azimuth = azimuthRadians * 180 / PI

        return azimuth
    }

    /**
     * Same bearing rule, but the deltas are point1 minus the target, so the result is the bearing
     * from the target towards the stored point. A point at (100, 100) and a target at (90, 90)
     * give 45 degrees.
     */
    fun computeAzimuthForStake(point1: GisPoint?, easting: Double, northing: Double): Double {
        val activeDatabaseName = DbHelper.getDefaultDatabase(context)

        utmPoint1 = DbHelper.getUtmPoint(
            context,
            activeDatabaseName,
            point1!!.x.parseDoubleLenient2(),
            point1.y.parseDoubleLenient2(),
            DbHelper.getUtmProjectionZone(context, DbHelper.getDefaultDatabase(context))
        )

        deltaX = utmPoint1.easting - easting
        deltaY = utmPoint1.northing - northing

        baseAngle = abs(atan(deltaX / deltaY))
        if (deltaX >= 0 && deltaY >= 0) azimuthRadians = baseAngle
        else if (deltaX >= 0 && deltaY < 0) azimuthRadians = PI - baseAngle
        else if (deltaX < 0 && deltaY < 0) azimuthRadians = PI + baseAngle
        else if (deltaX < 0 && deltaY >= 0) azimuthRadians = 2 * PI - baseAngle

        azimuth = azimuthRadians * 180 / PI
        return azimuth
    }

    /**
     * Places points every fixLength along the line from point1, stopping strictly before the
     * line's length, so neither end point is included. A length of 10 with fixLength 3 yields
     * points at 3, 6 and 9; fixLength 5 yields only the point at 5.
     */
    fun divideByLength(point1: Point, point2: Point, fixLength: Double): Pair<MutableList<UTM>, String> {
        deltaX12Length = point2.e.parseDoubleLenient2() - point1.e.parseDoubleLenient2()
        deltaY12Length = point2.n.parseDoubleLenient2() - point1.n.parseDoubleLenient2()
        lengthLength = sqrt(deltaX12Length.pow(2) + deltaY12Length.pow(2))
        baseAngleLength = abs(atan(deltaX12Length / deltaY12Length))
        if (deltaX12Length >= 0 && deltaY12Length >= 0) azimuthRadiansLength = baseAngleLength
        else if (deltaX12Length >= 0 && deltaY12Length < 0) azimuthRadiansLength =
            PI - baseAngleLength
        else if (deltaX12Length < 0 && deltaY12Length < 0) azimuthRadiansLength =
            PI + baseAngleLength
        else if (deltaX12Length < 0 && deltaY12Length >= 0) azimuthRadiansLength =
            2 * PI - baseAngleLength
        // The result list and message are reset so that nothing from an earlier call carries over.
        pointList = mutableListOf()
        message = ""
        segmentIndex = 1
        Lpart = fixLength
        // A fixLength of zero or less, or one not shorter than the line, returns an empty list
        // with the message instead. Two equal points have length 0, so every fixLength takes that
        // path.
        if (fixLength > 0 && fixLength < lengthLength) {
            // Each distance is the step count times fixLength rather than a running sum, so
            // rounding error does not build up along long lines.
            while (Lpart < lengthLength) {
                resultPoint = CoordinateConversion.UTM()
                resultPoint.easting = point1.e.parseDoubleLenient2() + Lpart * sin(azimuthRadiansLength)
                resultPoint.northing = point1.n.parseDoubleLenient2() + Lpart * cos(azimuthRadiansLength)
                pointList.add(resultPoint)
                segmentIndex++
                Lpart = segmentIndex * fixLength
            }
        } else if (fixLength >= lengthLength || fixLength <= 0) {
            message = "Value does not acceptable"

        }
        return Pair(pointList, message)
    }

    /**
     * Splits the line into numOfSeg equal parts and returns the numOfSeg - 1 interior points in a
     * new list. A length of 12 with 4 segments gives points at 3, 6 and 9 from point1.
     */
    fun divideByNumber(point1: Point, point2: Point, numOfSeg: Int): MutableList<UTM> {
        val resultNumberList = mutableListOf<UTM>()
        deltaX12Number = point2.e.parseDoubleLenient2() - point1.e.parseDoubleLenient2()
        deltaY12Number = point2.n.parseDoubleLenient2() - point1.n.parseDoubleLenient2()
        lengthNumber = sqrt(deltaX12Number.pow(2) + deltaY12Number.pow(2))
        baseAngleNumber = abs(atan(deltaX12Number / deltaY12Number))
        if (deltaX12Number >= 0 && deltaY12Number >= 0) azimuthRadiansNumber = baseAngleNumber
        else if (deltaX12Number >= 0 && deltaY12Number < 0) azimuthRadiansNumber =
            PI - baseAngleNumber
        else if (deltaX12Number < 0 && deltaY12Number < 0) azimuthRadiansNumber =
            PI + baseAngleNumber
        else if (deltaX12Number < 0 && deltaY12Number >= 0) azimuthRadiansNumber =
            2 * PI - baseAngleNumber
        Lseg = lengthNumber / numOfSeg

        // For numOfSeg of 1 or less the range is empty, so the list comes back empty. A zero count
        // divides by zero above, but the loop never uses the result.
        for (i in 1..(numOfSeg - 1)) {
            resultPointNumber = CoordinateConversion.UTM()
            resultPointNumber.easting =
                point1.e.parseDoubleLenient2() + Lseg * i * sin(azimuthRadiansNumber)
            resultPointNumber.northing =
                point1.n.parseDoubleLenient2() + Lseg * i * cos(azimuthRadiansNumber)
            resultNumberList.add(resultPointNumber)
        }
        return resultNumberList
    }

    /**
     * Clockwise angle at pointO from ray OA to ray OB, and its complement to 360. Coordinates and
     * deltas are rounded to four decimals before the bearings are taken. Example: with O at the
     * origin, A at (0, 10) and B at (10, 0), GOA is 0, GOB is 90, the angle is 90 and the
     * complement is 270.
     */
    fun computeAngle(pointO: Point, pointA: Point, pointB: Point): Pair<Double, Double> {
        val deltaEOA = (df.format(pointA.e.parseDoubleLenient2())).parseDoubleLenient2()- (df.format(pointO.e.parseDoubleLenient2())).parseDoubleLenient2()
        val deltaEOALength = df.format(deltaEOA).parseDoubleLenient2()
        val deltaNOA = (df.format(pointA.n.parseDoubleLenient2())).parseDoubleLenient2()- (df.format(pointO.n.parseDoubleLenient2())).parseDoubleLenient2()
        val deltaNOALength = df.format(deltaNOA).parseDoubleLenient2()

        Log.i("log_kkkA", "deltaEOA: $deltaEOALength")
        Log.i("log_kkkA", "abs(deltaEOA) / abs(deltaNOA): ${abs(deltaEOALength) / abs(deltaNOALength)}")
        var GOA = Math.toDegrees(atan(abs(deltaEOALength) / abs(deltaNOALength)))
        // A zero delta satisfies several conditions, and the first matching branch decides. A zero
        // northing with positive easting stays 90, and with negative easting it becomes 270.
        if (deltaEOALength >= 0 && deltaNOALength >= 0) GOA = GOA
        else if (deltaEOALength >= 0 && deltaNOALength <= 0) GOA = 180 - GOA
        else if (deltaEOALength <= 0 && deltaNOALength <= 0) GOA = 180 + GOA
        else if (deltaEOALength <= 0 && deltaNOALength >= 0) GOA = 360 - GOA
        Log.i("log_kkk", "GOA: $GOA")
        val deltaEOBN = (df.format(pointB.e.parseDoubleLenient2())).parseDoubleLenient2()- (df.format(pointO.e.parseDoubleLenient2())).parseDoubleLenient2()
        val deltaEOB = df.format(deltaEOBN).parseDoubleLenient2()
        val deltaNOBN = (df.format(pointB.n.parseDoubleLenient2())).parseDoubleLenient2()- (df.format(pointO.n.parseDoubleLenient2())).parseDoubleLenient2()
        val deltaNOB = df.format(deltaNOBN).parseDoubleLenient2()

        var GOB = Math.toDegrees(atan(abs(deltaEOB) / abs(deltaNOB)))

        Log.i("log_kkkB", "deltaEOB: $deltaEOB")
        Log.i("log_kkkB", "deltaNOB: $deltaNOB")
        Log.i("log_kkkB", "abs(deltaEOB): ${abs(deltaEOB)}")
        Log.i("log_kkkB", "abs(deltaEOB) / abs(deltaNOB): ${abs(deltaEOB) / abs(deltaNOB)}")

        if (deltaEOB >= 0 && deltaNOB >= 0) GOB = GOB
        else if (deltaEOB >= 0 && deltaNOB <= 0) GOB = 180 - GOB
        else if (deltaEOB <= 0 && deltaNOB <= 0) GOB = 180 + GOB
        else if (deltaEOB <= 0 && deltaNOB >= 0) GOB = 360 - GOB
        Log.i("log_kkk", "GOB: $GOB")
        // Adding 360 to a negative difference keeps the angle in [0, 360). Rays in the same
        // direction give 0 and a complement of 360.
        var angle = GOB - GOA
        if (angle < 0) angle += 360
        var complement = 360 - angle
        return Pair(angle, complement)
    }

    /**
     * Sets out a point at distance l and bearing angleValue degrees, clockwise from north, from
     * point1. A bearing of 90 with l of 10 moves 10 east and leaves the northing unchanged up to
     * floating-point rounding. The coordinates are returned as plain Double strings.
     */
    fun computeP3LAngle(point1: Point, l: Double, angleValue: Double): Point {
        val point= Point()
        val east = point1.e.parseDoubleLenient2() + (sin(Math.toRadians(angleValue)) * l)
        val north = point1.n.parseDoubleLenient2() + (l * cos(Math.toRadians(angleValue)))
        point.e = "$east"
        point.n = "$north"
        return point
    }

}
