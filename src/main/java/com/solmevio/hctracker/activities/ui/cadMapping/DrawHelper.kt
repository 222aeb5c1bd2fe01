/*
 * Turns points tapped on the map into closed outlines (squares, rectangles, circles and arcs)
 * returned as lists of GeoPoint. Most builders project the lat/long taps into UTM in the zone that
 * DbHelper reports, work out the new corners or ring points in planar metres, and project those
 * back, so every offset and distance is in metres rather than degrees. Bearings are measured
 * clockwise from north, with sin giving the easting part and cos the northing part, and the same
 * quadrant rules are repeated in each function. No state is shared between calls; each function
 * looks up the database handle and zone itself. getCircleOrArcBasicInfo runs the other way, taking
 * stored projected ring points and returning the centre and radius they describe.
 */
package com.solmevio.hctracker.activities.ui.cadMapping

import android.content.Context
import android.util.Log
import com.solmevio.hctracker.GisPoint
import com.solmevio.hctracker.Point
import com.solmevio.hctracker.activities.ui.offsetpoint.OffsetUtil
import com.solmevio.hctracker.parseDoubleLenient2
import com.solmevio.hctracker.provider.DbHelper
import com.solmevio.hctracker.utils.CoordinateConversion
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import org.osmdroid.util.GeoPoint

/**
 * Every member sits in the companion object and keeps no fields, so callers use
 * DrawHelper.createX(...) and each call is independent of the ones before it.
 */
class DrawHelper {
    companion object {
        /**
         * The first two taps are taken as opposite corners of a square, and the two missing
         * corners are computed in UTM. drawPoints needs at least two entries, and any entries
         * after the second are ignored.
         */
        fun createSquareVerticesPoints(
            context: Context,
            drawPoints: ArrayList<GeoPoint>
        ): ArrayList<GeoPoint> {
            val dbConnectionList = DbHelper.getDefaultDatabase(context)

            val pointsVertex: ArrayList<GeoPoint> = ArrayList()

            // The same zone is used for the forward projection and for every back projection, so
            // the corners come back in the frame the taps were projected into.
            val utmZone = DbHelper.getUtmProjectionZone(context, dbConnectionList)
            val drawCoordinates = ArrayList<Coordinate>()
            val p1 = drawPoints[0]
            val p2 = drawPoints[1]

// Add first point
            drawCoordinates.add(Coordinate("", 0.0, 0.0, p1.latitude, p1.longitude, 0.0))

// Add second point
            drawCoordinates.add(Coordinate("", 0.0, 0.0, p2.latitude, p2.longitude, 0.0))

            // The results are read by index, so utmPoints[0] and utmPoints[1] are taken to match
            // drawCoordinates in order; only the latitude and longitude slots of each Coordinate
            // are filled.
            val utmPoints = DbHelper.getUtmFromDrawCoordinates(
                context,
                dbConnectionList,
                drawCoordinates,
                utmZone
            )

            val utm1 = utmPoints[0]
            val utm2 = utmPoints[1]

            // j1 is the easting change and j2 the northing change going from the first tap to the
            // second.
            val j1 = utm2.easting - utm1.easting // destination x2 - x1
            val j2 = utm2.northing - utm1.northing

            // atan(|dx|/|dy|) gives the angle off the north axis, from 0 to 90, and the branches
            // move it into the right quadrant, e.g. dx=-5, dy=-5 gives 45 and then 225. If either
            // difference is exactly zero, no quadrant branch matches and the bearing becomes 0.
            var o: Double = Math.atan(Math.abs(j1) / Math.abs(j2)) * 180 / Math.PI

            if (j1 > 0f && j2 > 0f) { //up right
                o = 0f + o
            } else if (j1 > 0f && j2 < 0f) { //bottom right
                o = 180f - o
            } else if (j1 < 0f && j2 < 0f) { //bottom left  90 + 90 = 180
                o += 180f
            } else if (j1 < 0f && j2 > 0f) { //up left
                o = 360f - o
            } else {
                o = 0.0
            }

            // In a square the sides meet the diagonal at 45 degrees, so the two other corners lie
            // 45 degrees to either side of the diagonal bearing, measured from the first tap.
            val angle1 = o - 45.0
            val angle2 = o + 45.0

            // Side length = diagonal × cos 45°. Example: taps at UTM (0,0) and (10,10) give o=45
            // and a side of 14.142×0.7071=10, so the corners land at (0,10) with angle 0 and
            // (10,0) with angle 90.
            val diagonal1 = Math.cos(Math.PI/180 * 45) * Math.sqrt(Math.pow(j1,2.0) + Math.pow(j2,2.0))
            val aX01 = utm1.easting + diagonal1 * sin(angle1 * Math.PI / 180)
            val aY01 = utm1.northing + diagonal1 * cos(angle1 * Math.PI / 180)

            val aX02 = utm1.easting + diagonal1 * sin(angle2 * Math.PI / 180)
            val aY02 = utm1.northing + diagonal1 * cos(angle2 * Math.PI / 180)

            // The two taps are returned as given, without projecting them back, so they stay exact
            // while the computed corners carry the projection round trip.
            val point1 = drawPoints[0]
            val point2 = drawPoints[1]
            val point3 = DbHelper.utmToPhiLambda(
                context,
                dbConnectionList,
                aX01.toString(),
                aY01.toString(),
                utmZone
            )
            val point4 = DbHelper.utmToPhiLambda(
                context,
                dbConnectionList,
                aX02.toString(),
                aY02.toString(),
                utmZone
            )

            // The order tap1, corner at o-45, tap2, corner at o+45 walks around the square, so the
            // list can be drawn as a ring without crossing itself.
            pointsVertex.add(GeoPoint(point1.latitude, point1.longitude,))
            pointsVertex.add(GeoPoint(point3.latitude, point3.longitude))
            pointsVertex.add(GeoPoint(point2.latitude, point2.longitude))
            pointsVertex.add(GeoPoint(point4.latitude, point4.longitude))

            return pointsVertex
        }

        /**
         * The first tap is the centre and the second tap is the midpoint of one side, so the
         * square has side 2×distance and is turned to face the second tap.
         */
        fun createSquareCenterPoints(
            context: Context,
            drawPoints: ArrayList<GeoPoint>
        ): ArrayList<GeoPoint> {
            val dbConnectionList = DbHelper.getDefaultDatabase(context)

            val pointsSquare: ArrayList<GeoPoint> = ArrayList()

            val utmZone = DbHelper.getUtmProjectionZone(context, dbConnectionList)
            val drawCoordinates = ArrayList<Coordinate>()
            val p1 = drawPoints[0]
            val p2 = drawPoints[1]

// Add first point
            drawCoordinates.add(Coordinate("", 0.0, 0.0, p1.latitude, p1.longitude, 0.0))

// Add second point
            drawCoordinates.add(Coordinate("", 0.0, 0.0, p2.latitude, p2.longitude, 0.0))

            val utmPoints = DbHelper.getUtmFromDrawCoordinates(
                context,
                dbConnectionList,
                drawCoordinates,
                utmZone
            )

            val utm1 = utmPoints[0]
            val utm2 = utmPoints[1]

            val j1 = utm2.easting - utm1.easting // destination x2 - x1
            val j2 = utm2.northing - utm1.northing

            var o: Double = Math.atan(Math.abs(j1) / Math.abs(j2)) * 180 / Math.PI

            if (j1 > 0f && j2 > 0f) { //up right
                o = 0f + o
            } else if (j1 > 0f && j2 < 0f) { //bottom right
                o = 180f - o
            } else if (j1 < 0f && j2 < 0f) { //bottom left  90 + 90 = 180
                o += 180f
            } else if (j1 < 0f && j2 > 0f) { //up left
                o = 360f - o
            } else {
                o = 0.0
            }

            // The corners sit on the diagonals, at 45, 135, 225 and 315 degrees from the
            // centre-to-side bearing; angles above 360 need no wrapping because they only go into
            // sin and cos.
            val diagonaP1 = o + 45
            val diagonaP2 = o + 135
            val diagonaP3 = o + 225
            val diagonaP4 = o + 315

            // Half-diagonal = distance / cos 45° = distance × √2. Example: centre (0,0) and side
            // midpoint (0,10) give o=0 and 14.142, putting the corners at (10,10), (10,-10),
            // (-10,-10) and (-10,10), with (0,10) in the middle of the top edge.
            val diagonal = Math.sqrt(Math.pow(j1,2.0) + Math.pow(j2,2.0)) / Math.cos(Math.PI/180 * 45)
            val aX01 = utm1.easting + diagonal * sin(diagonaP1 * Math.PI / 180)
            val aY01 = utm1.northing + diagonal * cos(diagonaP1 * Math.PI / 180)

            val aX02 = utm1.easting + diagonal * sin(diagonaP2 * Math.PI / 180)
            val aY02 = utm1.northing + diagonal * cos(diagonaP2 * Math.PI / 180)

            val aX03 = utm1.easting + diagonal * sin(diagonaP3 * Math.PI / 180)
            val aY03 = utm1.northing + diagonal * cos(diagonaP3 * Math.PI / 180)

            val aX04 = utm1.easting + diagonal * sin(diagonaP4 * Math.PI / 180)
            val aY04 = utm1.northing + diagonal * cos(diagonaP4 * Math.PI / 180)

            val point1 = DbHelper.utmToPhiLambda(
                context,
                dbConnectionList,
                aX01.toString(),
                aY01.toString(),
                utmZone
            )

            val point2 = DbHelper.utmToPhiLambda(
                context,
                dbConnectionList,
                aX02.toString(),
                aY02.toString(),
                utmZone
            )

            val point3 = DbHelper.utmToPhiLambda(
                context,
                dbConnectionList,
                aX03.toString(),
                aY03.toString(),
                utmZone
            )

            val point4 = DbHelper.utmToPhiLambda(
                context,
                dbConnectionList,
                aX04.toString(),
                aY04.toString(),
                utmZone
            )

            // The corners are added in rising bearing order, so the ring goes round clockwise
            // starting from the corner at o+45.
            pointsSquare.add(GeoPoint(point1.latitude, point1.longitude))
            pointsSquare.add(GeoPoint(point2.latitude, point2.longitude))

            pointsSquare.add(GeoPoint(point3.latitude, point3.longitude))
            pointsSquare.add(GeoPoint(point4.latitude, point4.longitude))

            return pointsSquare
        }

        /**
         * Builds an axis-aligned rectangle straight in degrees, with no projection or database
         * use; the last two points are the only input.
         */
        fun createRectPoints(drawPoints: ArrayList<GeoPoint>): ArrayList<GeoPoint> {

            // se acts as the centre and sw as one corner. A list with fewer than two points makes
            // these index lookups throw.
            val se = drawPoints[drawPoints.size - 2]
            val sw = drawPoints[drawPoints.size - 1]

            val listPoints = ArrayList<GeoPoint>()
            // The four terms reduce to (sw.lat, 2·se.lon−sw.lon), (sw.lat, sw.lon),
            // (2·se.lat−sw.lat, sw.lon) and (2·se.lat−sw.lat, 2·se.lon−sw.lon). Example: se
            // (10,20) and sw (11,22) give (11,18), (11,22), (9,22) and (9,18).
            listPoints.add(
                GeoPoint(
                    se.latitude + (sw.latitude - se.latitude), se.longitude - (sw.longitude - se.longitude)
                )
            )
            listPoints.add(
                GeoPoint(
                    se.latitude + (sw.latitude - se.latitude), se.longitude + (sw.longitude - se.longitude)
                )
            )
            listPoints.add(
                GeoPoint(
                    se.latitude - (sw.latitude - se.latitude), se.longitude + (sw.longitude - se.longitude)
                )
            )
            listPoints.add(
                GeoPoint(
                    se.latitude - (sw.latitude - se.latitude), se.longitude - (sw.longitude - se.longitude)
                )
            )
            return listPoints
        }

        /**
         * Needs three taps. The first is the centre, the second is the midpoint of one short side,
         * and the third sets the half width through its offset from the line joining the first
         * two.
         */
        fun createRectCenterPoints(
            context: Context,
            drawPoints: ArrayList<GeoPoint>
        ): ArrayList<GeoPoint> {
            val dbConnectionList = DbHelper.getDefaultDatabase(context)

            val pointsRect: ArrayList<GeoPoint> = ArrayList()


            val utmZone = DbHelper.getUtmProjectionZone(context, dbConnectionList)

            val drawCoordinates = ArrayList<Coordinate>()
            val p1 = drawPoints[0]
            val p2 = drawPoints[1]

            // Add first point to drawCoordinates
            drawCoordinates.add(Coordinate("", 0.0, 0.0, p1.latitude, p1.longitude, 0.0))
            // Add second point to drawCoordinates
            drawCoordinates.add(Coordinate("", 0.0, 0.0, p2.latitude, p2.longitude, 0.0))

            // Calculate UTM points from the draw coordinates
            val utmPoints = DbHelper.getUtmFromDrawCoordinates(
                context,
                dbConnectionList,
                drawCoordinates,
                utmZone
            )

            val utm1 = utmPoints[0]
            val utm2 = utmPoints[1]

            // The difference is reversed here (first minus second), so o is the bearing from the
            // second tap toward the first.
            val j1 = utm1.easting - utm2.easting // x1 - x2
            val j2 = utm1.northing - utm2.northing

            // There is no zero branch here: the last case covers up-left and also any zero
            // difference. For example dx=0 with dy>0 gives 360, which a_r then wraps to 0.
            var o: Double = Math.atan(Math.abs(j1) / Math.abs(j2)) * 180 / Math.PI

            if (j1 > 0f && j2 > 0f) { //up right
                o = 0f + o
            } else if (j1 > 0f && j2 < 0f) { //bottom right
                o = 180f - o
            } else if (j1 < 0f && j2 < 0f) { //bottom left  90 + 90 = 180
                o += 180f
            } else {
                o = 360f - o
            }

            // o is never above 360, so a single subtraction is enough to bring a_r into 0..<360.
            var a_r = o
            if (!(a_r < 360)) {
                a_r -= 360
            }

            // b_r points 90 degrees clockwise from the length direction, to one side of the centre
            // line; d_r below is the opposite side.
            var b_r = o + 90
            if (!(b_r < 360)) {
                b_r -= 360
            }

            // Direction opposite to b_r
            val c_r = b_r + 180
            val d_r = if (c_r < 360) c_r else c_r - 360

            // The length is twice the tap distance, so a rectangle that starts at the second tap
            // and runs this far has the first tap at its middle.
            val hyp = 2 * Math.sqrt(Math.pow(j1, 2.0) + Math.pow(j2, 2.0))

            // Create points for D
            val dGis = GisPoint()
            dGis.x = drawPoints[0].longitude.toString() // x-coordinate
            dGis.y = drawPoints[0].latitude.toString()  // y-coordinate

// Create points for C
            val cGis = GisPoint()
            cGis.x = drawPoints[1].longitude.toString() // x-coordinate
            cGis.y = drawPoints[1].latitude.toString()  // y-coordinate

// Create points for M
            val mGis = GisPoint()
            mGis.x = drawPoints[2].longitude.toString() // x-coordinate
            mGis.y = drawPoints[2].latitude.toString()  // y-coordinate
            // Only the size of the offset is used. It is the half width, so the sign of the third
            // tap's side has no effect on this shape.
            val refOffset = abs(computeOffset(context, dGis, cGis, mGis))
            val rightAngle = 2 * refOffset

            // E = tap2 + half width along b_r, F = E + length along a_r, G = F + full width along
            // d_r, D = tap2 + half width along d_r. Example: tap2 (0,0), tap1 (0,10), offset 3
            // give a_r=0, b_r=90, d_r=270 and corners (3,0), (3,20), (-3,20), (-3,0).
            val aX01 = utm2.easting + refOffset * sin(b_r * Math.PI / 180)
            val aY01 = utm2.northing + refOffset * cos(b_r * Math.PI / 180)

            val aX02 = aX01 + hyp * sin(a_r * Math.PI / 180)
            val aY02 = aY01 + hyp * cos(a_r * Math.PI / 180)

            val aX03 = aX02 + rightAngle * sin(d_r * Math.PI / 180)
            val aY03 = aY02 + rightAngle * cos(d_r * Math.PI / 180)

            val aX04 = utm2.easting + refOffset * sin(d_r * Math.PI / 180)
            val aY04 = utm2.northing + refOffset * cos(d_r * Math.PI / 180)

            // The E, F, G and D labels in this log line match the corner order traced above.
            Log.e("TAGUTMRECT", "E $aX01,$aY01  F $aX02,$aY02" +
                    "  G $aX03,$aY03 " +
                    " D $aX04,$aY04")

            val point1 = DbHelper.utmToPhiLambda(
                context,
                dbConnectionList,
                aX01.toString(),
                aY01.toString(),
                utmZone
            )

            val point2 = DbHelper.utmToPhiLambda(
                context,
                dbConnectionList,
                aX02.toString(),
                aY02.toString(),
                utmZone
            )

            val point3 = DbHelper.utmToPhiLambda(
                context,
                dbConnectionList,
                aX03.toString(),
                aY03.toString(),
                utmZone
            )

            val point4 = DbHelper.utmToPhiLambda(
                context,
                dbConnectionList,
                aX04.toString(),
                aY04.toString(),
                utmZone
            )

            // The corners are added as E, F, G, D, so the ring goes round the rectangle's edges.
            pointsRect.add(GeoPoint(point1.latitude, point1.longitude))
            pointsRect.add(GeoPoint(point2.latitude, point2.longitude))

            pointsRect.add(GeoPoint(point3.latitude, point3.longitude))
            pointsRect.add(GeoPoint(point4.latitude, point4.longitude))


            return pointsRect
        }

        /**
         * Builds a closed ring of points around drawPoints[0]. The radius is the explicit argument
         * if one is given, or otherwise the UTM distance to drawPoints[1].
         */
        fun createCircleUsingCenterRadius(
            context: Context,
            drawPoints: ArrayList<GeoPoint>,
            radius: Double? = null
        ): ArrayList<GeoPoint> {
            val dbConnectionList = DbHelper.getDefaultDatabase(context)
            val listPoints = ArrayList<Point>()
            val utmZone = DbHelper.getUtmProjectionZone(context, dbConnectionList)
            var targetRadius = 0.0
            // The distance is measured only when radius is null and there are exactly two taps. In
            // every other case radius is force-unwrapped, so a null radius with any other tap
            // count throws.
            if (radius == null && drawPoints.size == 2) {
                val utm = DbHelper.getUtmPoint(
                    context,
                    dbConnectionList,
                    drawPoints[0].longitude,
                    drawPoints[0].latitude,
                    utmZone
                )

                val utm2 = DbHelper.getUtmPoint(
                    context,
                    dbConnectionList,
                    drawPoints[1].longitude,
                    drawPoints[1].latitude,
                    utmZone
                )

                val n2 = utm2.northing - utm.northing
                val e2 = utm2.easting - utm.easting
                targetRadius = "%.3f".format(Locale.US, sqrt(e2.pow(2) + n2.pow(2))).toDouble()
            } else targetRadius = radius!!

            val centerX = drawPoints[0].longitude
            val centerY = drawPoints[0].latitude
            Log.i(
                "log_hjhj",
                "centerX: $centerX centerY: $centerY targetRadius: $targetRadius"
            )

            // The centre is projected on its own here, because in the explicit-radius case it was
            // never projected above.
            val centerUtm = DbHelper.getUtmPoint(
                context,
                dbConnectionList,
                centerX,
                centerY,
                utmZone
            )


            // Angles 0, 3, …, 360 give 121 points, and the point at 360 repeats the one at 0,
            // which closes the ring.
            for (i in 0..360 step 3) {
                val angleRad = Math.toRadians(i.toDouble())
                val x = centerUtm.easting + targetRadius * sin(angleRad)
                val y = centerUtm.northing + targetRadius * cos(angleRad)

                val pointObj = Point()
                pointObj.setE(x.toString())
                pointObj.setN(y.toString())

                // Store UTM point in list
                listPoints.add(pointObj)
            }

            // All ring points go back to lat/long in one batch call, using the SRID derived from
            // the zone, not the zone string used by the single-point calls.
            val listGeoPoint = DbHelper.utmToPhiLambdaList(
                context,
                listPoints, DbHelper.getSridFromZone(utmZone)
            )
            return listGeoPoint as ArrayList<GeoPoint>
        }

        /**
         * Fits the circle that passes through three taps and returns it as a 121-point ring. It
         * returns an empty list when no single circle fits.
         */
        fun createCircle3Points(
            context: Context,
            drawPoints: ArrayList<GeoPoint>
        ): ArrayList<GeoPoint> {
            val dbConnectionList = DbHelper.getDefaultDatabase(context)

            val utmZone = DbHelper.getUtmProjectionZone(context, dbConnectionList)

            val drawCoordinates = ArrayList<Coordinate>()
            val p1 = drawPoints[0]
            val p2 = drawPoints[1]
            val p3 = drawPoints[2]
            // uses P1 as A, F/P2 as B or Pm, I/P3 as C or Pe

            // Add first point to drawCoordinates
            drawCoordinates.add(Coordinate("", 0.0, 0.0, p1.latitude, p1.longitude, 0.0))
            // Add second point to drawCoordinates
            drawCoordinates.add(Coordinate("", 0.0, 0.0, p2.latitude, p2.longitude, 0.0))

            drawCoordinates.add(Coordinate("", 0.0, 0.0, p3.latitude, p3.longitude, 0.0))

            // Calculate UTM points from the draw coordinates
            val utmPoints = DbHelper.getUtmFromDrawCoordinates(
                context,
                dbConnectionList,
                drawCoordinates,
                utmZone
            )


            val utm1 = utmPoints[0]
            val utm2 = utmPoints[1]
            val utm3 = utmPoints[2]

            // A point equally far from A and B satisfies xDiff1·x + yDiff1·y = c1, and one equally
            // far from B and C satisfies xDiff2·x + yDiff2·y = c2; these are the perpendicular
            // bisectors, and they meet at the centre.
            val xDiff1 = 2 * (utm2.easting - utm1.easting)
            val yDiff1 = 2 * (utm2.northing - utm1.northing)
            val xDiff2 = 2 * (utm3.easting - utm2.easting)
            val yDiff2 = 2 * (utm3.northing - utm2.northing)
            val c1 =
                utm2.easting.pow(2) - utm1.easting.pow(2) + utm2.northing.pow(2) - utm1.northing.pow(
                    2
                )
            val c2 =
                utm3.easting.pow(2) - utm2.easting.pow(2) + utm3.northing.pow(2) - utm2.northing.pow(
                    2
                )
            // The determinant is zero when the three points are collinear or two of them coincide;
            // then the bisectors do not cross, and an empty list is returned.
            val denominator = (yDiff2 * xDiff1 - yDiff1 * xDiff2)

            if (denominator == 0.0) return arrayListOf<GeoPoint>()

            // Solves the pair of equations. Example: A (0,0), B (10,0), C (0,10) give xDiff1=20,
            // yDiff1=0, xDiff2=-20, yDiff2=20, c1=100, c2=0 and denominator 400, so ay=2000/400=5
            // and ax=100/20=5, with radius √50≈7.071.
            val ay = (c2 * xDiff1 - xDiff2 * c1) / denominator

            val ax = (c1 - yDiff1 * ay) / xDiff1

            // The centre is projected to lat/long and then back to UTM. The ring is drawn around
            // that round-tripped centre, while the radius below is measured from the unrounded ax,
            // ay.
            val centerPoint = DbHelper.utmToPhiLambda(
                context,
                dbConnectionList,
                ax.toString(),
                ay.toString(),
                utmZone
            )

            val centerX = centerPoint.longitude
            val centerY = centerPoint.latitude

            val centerUTM = DbHelper.getUtmPoint(
                context,
                dbConnectionList,
                centerX,
                centerY,
                utmZone
            )
            // The radius is the distance from the first tap to the solved centre; by construction
            // the other two taps lie at the same distance.
            val radius = sqrt((utm1.easting - ax).pow(2) + (utm1.northing - ay).pow(2))

            val listPoints = ArrayList<Point>()

            for (i in 0..360 step 3) {
                val angleRad = Math.toRadians(i.toDouble())
                // Ring coordinates are kept as 4-decimal strings, the text form that Point's
                // setters take.
                val x = "%.4f".format(Locale.US, centerUTM.easting + radius * sin(angleRad))
                val y = "%.4f".format(Locale.US, centerUTM.northing + radius * cos(angleRad))

                val pointObj = Point()
                pointObj.setE(x)
                pointObj.setN(y)

                // Store UTM point in list
                listPoints.add(pointObj)
            }

            val listGeoPoint = DbHelper.utmToPhiLambdaList(
                context,
                listPoints, DbHelper.getSridFromZone(utmZone)
            )
            return listGeoPoint as ArrayList<GeoPoint>

        }

        /**
         * The first two taps form one full side of the rectangle. The third tap's signed offset
         * from that side sets the width and picks the side on which the rectangle is built.
         */
        fun createRect3Points(
            context: Context,
            drawPoints: ArrayList<GeoPoint>
        ): ArrayList<GeoPoint> {
            val dbConnectionList = DbHelper.getDefaultDatabase(context)

            val pointsRect: ArrayList<GeoPoint> = ArrayList()


            val utmZone = DbHelper.getUtmProjectionZone(context, dbConnectionList)

            val drawCoordinates = ArrayList<Coordinate>()
            val p1 = drawPoints[0]
            val p2 = drawPoints[1]

            // Add first point to drawCoordinates
            drawCoordinates.add(Coordinate("", 0.0, 0.0, p1.latitude, p1.longitude, 0.0))
            // Add second point to drawCoordinates
            drawCoordinates.add(Coordinate("", 0.0, 0.0, p2.latitude, p2.longitude, 0.0))

            // Calculate UTM points from the draw coordinates
            val utmPoints = DbHelper.getUtmFromDrawCoordinates(
                context,
                dbConnectionList,
                drawCoordinates,
                utmZone
            )

            val utm1 = utmPoints[0]
            val utm2 = utmPoints[1]

            // This bearing from tap1 to tap2 follows the same quadrant rules as
            // createSquareVerticesPoints, including 0 when either difference is zero.
            val j1 = utm2.easting - utm1.easting // destination x2 - x1
            val j2 = utm2.northing - utm1.northing

            var o: Double = Math.atan(Math.abs(j1) / Math.abs(j2)) * 180 / Math.PI

            if (j1 > 0f && j2 > 0f) { //up right
                o = 0f + o
            } else if (j1 > 0f && j2 < 0f) { //bottom right
                o = 180f - o
            } else if (j1 < 0f && j2 < 0f) { //bottom left  90 + 90 = 180
                o += 180f
            } else if (j1 < 0f && j2 > 0f) { //up left
                o = 360f - o
            } else {
                o = 0.0
            }

            // Create points for D
            val dGis = GisPoint()
            dGis.x = drawPoints[0].longitude.toString() // x-coordinate
            dGis.y = drawPoints[0].latitude.toString()  // y-coordinate

// Create points for C
            val cGis = GisPoint()
            cGis.x = drawPoints[1].longitude.toString() // x-coordinate
            cGis.y = drawPoints[1].latitude.toString()  // y-coordinate

// Create points for M
            val mGis = GisPoint()
            mGis.x = drawPoints[2].longitude.toString() // x-coordinate
            mGis.y = drawPoints[2].latitude.toString()  // y-coordinate

            // The sign of the offset chooses the side, and its size gives the width; it is
            // replaced by its absolute value only after the side has been picked.
            var mOffset = computeOffset(context, dGis, cGis, mGis)

            // Perpendicular direction towards the side of the offset point
            val offsetAngle = if (mOffset < 0.0) {
                // offsetAngle can fall below 0 or above 360; this needs no wrapping because it
                // only goes into sin and cos.
                o - 90.0
            } else o + 90.0

            mOffset = abs(mOffset)

            // c1 is the tap1–tap2 distance, which is reused as the length of the opposite side.
            val c1 = sqrt(j1.pow(2) + j2.pow(2))
            // The third point is tap1 shifted sideways by the width, and the fourth is that point
            // carried forward by the side length along o, so it lies opposite tap2.
            val thirdPoint_X = utm1.easting + mOffset * sin(offsetAngle * Math.PI / 180)
            val thirdPoint_Y = utm1.northing + mOffset * cos(offsetAngle * Math.PI / 180)

            val fourthPoint_X = thirdPoint_X + c1 * sin(o * Math.PI / 180)
            val fourthPoint_Y = thirdPoint_Y + c1 * cos(o * Math.PI / 180)

            // Example: taps (0,0), (0,10) and a positive offset of 4 give o=0, offsetAngle=90,
            // third (4,0) and fourth (4,10), so the ring is (0,0), (0,10), (4,10), (4,0).
            val point1 = drawPoints[0]
            val point2 = drawPoints[1]
            val point3 = DbHelper.utmToPhiLambda(
                context,
                dbConnectionList,
                fourthPoint_X.toString(),
                fourthPoint_Y.toString(),
                utmZone
            )
            val point4 = DbHelper.utmToPhiLambda(
                context,
                dbConnectionList,
                thirdPoint_X.toString(),
                thirdPoint_Y.toString(),
                utmZone
            )

            pointsRect.add(GeoPoint(point1.latitude, point1.longitude))
            pointsRect.add(GeoPoint(point2.latitude, point2.longitude))

            pointsRect.add(GeoPoint(point3.latitude, point3.longitude))
            pointsRect.add(GeoPoint(point4.latitude, point4.longitude))


            return pointsRect
        }

        /**
         * Draws the arc of the circle through three taps. It runs from the first tap to the third
         * and passes the middle tap, in 3-degree steps; if no circle fits it returns an empty
         * list.
         */
        fun createArc(
            context: Context,
            drawPoints: ArrayList<GeoPoint>
        ): ArrayList<GeoPoint> {
            val dbConnectionList = DbHelper.getDefaultDatabase(context)

            val utmZone = DbHelper.getUtmProjectionZone(context, dbConnectionList)


            val drawCoordinates = ArrayList<Coordinate>()

            // Each coordinate is turned to text and read back through parseDoubleLenient2 before
            // it is projected.
            val latStart = drawPoints[0].latitude.toString().parseDoubleLenient2()
            val longStart = drawPoints[0].longitude.toString().parseDoubleLenient2()
            val latMid = drawPoints[1].latitude.toString().parseDoubleLenient2()
            val longMid = drawPoints[1].longitude.toString().parseDoubleLenient2()
            val latEnd = drawPoints[2].latitude.toString().parseDoubleLenient2()
            val longEnd = drawPoints[2].longitude.toString().parseDoubleLenient2()

            // uses P1 as A, F/P2 as B or Pm, I/P3 as C or Pe

            // Add first point to drawCoordinates
            drawCoordinates.add(Coordinate("", 0.0, 0.0, latStart, longStart, 0.0))
            // Add second point to drawCoordinates
            drawCoordinates.add(Coordinate("", 0.0, 0.0, latMid, longMid, 0.0))

            drawCoordinates.add(Coordinate("", 0.0, 0.0, latEnd, longEnd, 0.0))

            // Calculate UTM points from the draw coordinates
            val utmPoints = DbHelper.getUtmFromDrawCoordinates(
                context,
                dbConnectionList,
                drawCoordinates,
                utmZone
            )


            val utm1 = utmPoints[0]
            val utm2 = utmPoints[1]
            val utm3 = utmPoints[2]

            Log.e(
                "TAGUTMLISTY",
                "A: ${utm1.easting},${utm1.northing} B ${utm2.easting},${utm2.northing}"
            )

            // This is the same bisector system as createCircle3Points, with A = start, B = middle
            // and C = end.
            val xDiff1 = 2 * (utm2.easting - utm1.easting)
            val yDiff1 = 2 * (utm2.northing - utm1.northing)
            val xDiff2 = 2 * (utm3.easting - utm2.easting)
            val yDiff2 = 2 * (utm3.northing - utm2.northing)
            val c1 =
                utm2.easting.pow(2) - utm1.easting.pow(2) + utm2.northing.pow(2) - utm1.northing.pow(
                    2
                )
            val c2 =
                utm3.easting.pow(2) - utm2.easting.pow(2) + utm3.northing.pow(2) - utm2.northing.pow(
                    2
                )

            Log.e(
                "TAGDRAWHEPLER",
                "A1: $xDiff1 - B2 $yDiff2 - A2 $yDiff1 - B1 $xDiff2"
            )

            val denominator = (yDiff2 * xDiff1 - yDiff1 * xDiff2)

            // If the three taps are collinear or repeat a point, no arc is drawn and an empty list
            // is returned.
            if (denominator == 0.0) return arrayListOf<GeoPoint>()

            val ay = (c2 * xDiff1 - xDiff2 * c1) / denominator

            val ax = (c1 - yDiff1 * ay) / xDiff1

            val centerPoint = DbHelper.utmToPhiLambda(
                context,
                dbConnectionList,
                ax.toString(),
                ay.toString(),
                utmZone
            )

            val centerX = centerPoint.longitude
            val centerY = centerPoint.latitude

            // The radius is rounded to 3 decimals and then used for every arc point.
            val radius = "%.3f".format(Locale.US, sqrt((utm1.easting - ax).pow(2) + (utm1.northing - ay).pow(
                2
            ))).toDouble()

            Log.i(
                "log_arcc",
                "centerX: $ax centerY: $ay radius: $radius"
            )

            // e_dx and e_dy are reused to give the bearing, from the centre, of the start, then
            // the middle, then the end point.
            var e_dx = utm1.easting - ax
            var e_dy = utm1.northing - ay

            val iAngle =
                kotlin.math.atan(abs(e_dx) / abs(e_dy)) * 180 / Math.PI
            var comparingA: Double
            // Unlike the square builders, a zero difference here falls into the 360-minus case, so
            // a point due north of the centre gets bearing 360, not 0.
            if (e_dx > 0f && e_dy > 0f) { //up right
                comparingA = 0f + iAngle
            } else if (e_dx > 0f && e_dy < 0f) { //bottom right
                comparingA = 180f - iAngle
            } else if (e_dx < 0f && e_dy < 0f) { //bottom left  90 + 90 = 180
                comparingA = 180f + iAngle
            } else {
                comparingA = 360f - iAngle
            }


            e_dx = utm2.easting - ax
            e_dy = utm2.northing - ay

            val mAngle =
                kotlin.math.atan(abs(e_dx) / abs(e_dy)) * 180 / Math.PI
            var comparingB: Double

            if (e_dx > 0f && e_dy > 0f) { //up right
                comparingB = 0f + mAngle
            } else if (e_dx > 0f && e_dy < 0f) { //bottom right
                comparingB = 180f - mAngle
            } else if (e_dx < 0f && e_dy < 0f) { //bottom left  90 + 90 = 180
                comparingB = 180f + mAngle
            } else {
                comparingB = 360f - mAngle
            }


            e_dx = utm3.easting - ax
            e_dy = utm3.northing - ay

            val eAngle =
                kotlin.math.atan(abs(e_dx) / abs(e_dy)) * 180 / Math.PI
            var comparingC: Double

            if (e_dx > 0f && e_dy > 0f) { //up right
                comparingC = 0f + eAngle
            } else if (e_dx > 0f && e_dy < 0f) { //bottom right
                comparingC = 180f - eAngle
            } else if (e_dx < 0f && e_dy < 0f) { //bottom left  90 + 90 = 180
                comparingC = 180f + eAngle
            } else {
                comparingC = 360f - eAngle
            }

            Log.i(
                "log_arcc",
                "AOC: ${comparingC - comparingA}"
            )

            // Only the start and end bearings set the span; the middle bearing is used just to
            // choose which of the two arcs between them to draw.
            val minimum = min(comparingA, comparingC)
            val maximum = max(comparingA, comparingC)

            Log.i(
                "log_arcc",
                "GMinimum: ${minimum} GMaximum $maximum"
            )

            // The centre goes through a lat/long round trip, and the ring is generated around the
            // re-projected UTM point.
            val centerUTM2 = DbHelper.getUtmPoint(
                context,
                dbConnectionList,
                centerX,
                centerY,
                utmZone
            )
            // Draw through the middle point: either directly between the angles or wrapping past 360
            val listPoints =
                if (minimum <= comparingB && comparingB <= maximum) {
                    // When the middle bearing lies between the two end bearings, the arc is the
                    // direct sweep, e.g. start 30, middle 60 and end 90 draw 30..90.
                    calculatePoints(centerUTM2, radius, minimum, maximum)
                } else {
                    // Otherwise the arc crosses north. For example start 350, middle 5 and end 20
                    // give min 20 and max 350, so 350..360 is drawn followed by 0..20; the
                    // position at 360/0 then appears more than once in the joined list.
                    calculatePoints(centerUTM2, radius, maximum, 360.0) +
                            calculatePoints(centerUTM2, radius, 0.0, minimum)
                }

            val listGeoPoint = DbHelper.utmToPhiLambdaList(
                context,
                listPoints, DbHelper.getSridFromZone(utmZone)
            )
            return listGeoPoint as ArrayList<GeoPoint>
        }

        /**
         * Returns [GeoPoint] and Radius of Circle/Arc properties
         */

        fun getCircleOrArcBasicInfo(
            context: Context,
            dbName: String,
            zone: String,
            drawPoints: List<Coordinate>
        ): Pair<GeoPoint, Double> {
            // Three samples are taken, spread evenly through the stored ring; e.g. 9 points give
            // chunkSize 3 and indices 0, 3 and 6. With 1 or 2 points chunkSize is 0, so all three
            // samples are the same point, and an empty list makes the index lookup throw.
            val chunkSize = drawPoints.size / 3
            val bcoords: List<Coordinate> = (0 until 3).map { drawPoints[it * chunkSize] }


            val acoords = bcoords[0]
            val bcoords1 = bcoords[1]
            val ccoords = bcoords[2]
            Log.i("log_mmnnvv", "getCircleOrArcBasicInfo: ${bcoords1.east}")

            // The same bisector equations are used, but on the stored east/north values directly,
            // with no projection from lat/long.
            val xDiff1 = 2 * (bcoords1.east - acoords.east)
            val yDiff1 = 2 * (bcoords1.north - acoords.north)
            val xDiff2 = 2 * (ccoords.east - bcoords1.east)
            val yDiff2 = 2 * (ccoords.north - bcoords1.north)
            val c1 =
                bcoords1.east.pow(2) - acoords.east.pow(2) + bcoords1.north.pow(2) - acoords.north.pow(2)
            val c2 =
                ccoords.east.pow(2) - bcoords1.east.pow(2) + ccoords.north.pow(2) - bcoords1.north.pow(2)
            val denominator = (yDiff2 * xDiff1 - yDiff1 * xDiff2)

            // Collinear or repeated samples return a (0,0) centre with radius 0, which callers can
            // spot by the zero radius.
            if (denominator == 0.0) return Pair(GeoPoint(0.0, 0.0), 0.0)

            val ay = (c2 * xDiff1 - xDiff2 * c1) / denominator

            // ay is rounded to 3 decimals before ax is solved, so ax matches the rounded ay and
            // not the exact one.
            val ayText = "%.3f".format(Locale.US, ay)
            val ay2 = ayText.toDouble()
            val ax = (c1 - yDiff1 * ay2) / xDiff1
            Log.i("log_mmnnvv", "centerx: $ax centery: $ay" +
                    "c1: $c1" +
                    "c2: $c2")

            val axText = "%.3f".format(Locale.US, ax)
            val ax2 = axText.toDouble()
            // This conversion uses the database and zone passed in by the caller, not the default
            // ones the create functions look up, and it gets the rounded text directly.
            val centerPoint = DbHelper.utmToPhiLambda(
                context,
                dbName,
                axText,
                ayText,
                zone
            )

            // centerX holds latitude and centerY longitude, which matches the GeoPoint(latitude,
            // longitude) order used below.
            val centerX = "%.8f".format(Locale.US, centerPoint.latitude).toDouble()
            val centerY = "%.8f".format(Locale.US, centerPoint.longitude).toDouble()


            // The radius is measured from the first sample to the rounded centre and then rounded
            // to 3 decimals itself.
            val radius = sqrt((acoords.east - ax2).pow(2) + (acoords.north - ay2).pow(2))
            val radius2 = "%.3f".format(Locale.US, radius).toDouble()

            val targetCenter = GeoPoint(centerX, centerY)

            Log.i(
                "log_hjhj2",
                "centerX: ${targetCenter.longitude} centerY: ${targetCenter.latitude} radius: $radius2"
            )

            return Pair(targetCenter, radius2)
        }

        /**
         * Get offset values between center line and single point for DRAW MAPPING
         */
        private fun computeOffset(
            context: Context,
            mGis0: GisPoint,
            mGis1: GisPoint,
            point: GisPoint
        ): Double {
            // A new OffsetUtil is created on every call and only the second element of its result
            // is returned. createRect3Points uses that value's sign to choose a side, while
            // createRectCenterPoints uses only its size.
            val offset = OffsetUtil(context)
            val k = offset.computeOffset(mGis0, mGis1, point)
            return k.second
        }

        /**
         * Returns ring points from start to end degrees in 3-degree steps, always ending exactly
         * on end. Coordinates are kept as 3-decimal UTM text.
         */
        private fun calculatePoints(
            centerUtm: CoordinateConversion.UTM,
            radius: Double,
            start: Double,
            end: Double
        ): List<Point> {
            val points = mutableListOf<Point>()

            var angle = start
            // The loop stops at the last multiple-of-3 step from start that does not pass end; if
            // start is already above end, no point is added here.
            while (angle <= end) {
                val angleRad = Math.toRadians(angle)
                val x = "%.3f".format(Locale.US, centerUtm.easting + radius * sin(angleRad))
                val y = "%.3f".format(Locale.US, centerUtm.northing + radius * cos(angleRad))

                points.add(Point().apply {
                    setE(x.toString())
                    setN(y.toString())
                })
                angle += 3
            }

            // The loop exits only once angle has passed end, so this branch always runs. angle2
            // works out to end, so the exact end bearing is always appended. Example: start 10 and
            // end 20 give 10, 13, 16, 19 and then 20; start 0 and end 9 give 9 twice.
            if (angle > end) {
                val prevAngle = angle - 3
                val angle2 = prevAngle + (end - prevAngle)
                val angleRad2 = Math.toRadians(angle2)

                val x = "%.3f".format(Locale.US, centerUtm.easting + radius * sin(angleRad2))
                val y = "%.3f".format(Locale.US, centerUtm.northing + radius * cos(angleRad2))

                points.add(Point().apply {
                    setE(x.toString())
                    setN(y.toString())
                })
            }

            return points
        }

    }
}
