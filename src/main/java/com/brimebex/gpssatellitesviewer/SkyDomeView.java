/*
 * Draws a rotatable sky dome for a satellite viewer. The caller supplies a 4x4 rotation matrix
 * through setMatrix and satellites through one of the setter overloads. Each onDraw then projects
 * an azimuth/elevation grid, cardinal letters, a zenith or nadir marker and one labelled disc per
 * satellite onto the canvas. Grid points, letters and satellites all go through computeRotation,
 * then through a flat or perspective mapping scaled by pixelsPerUnit (density times zoom) around
 * the view centre. Nothing is drawn until a matrix is set, and the centre and legend only get real
 * values once onLayout runs. The projection helpers, label path and paints are shared scratch
 * state, and drawing also writes the public yaw, roll and pitch fields.
 */
package com.brimebex.gpssatellitesviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.solmevio.hctracker.R;
import com.brimebex.gpssatellitesviewer.various.SatelliteInfo2;
import com.brimebex.gpssatellitesviewer.various.SatelliteUtils;
import com.brimebex.gpssatellitesviewer.various.SatInfo;
import com.brimebex.gpssatellitesviewer.various.SatType;

import java.util.ArrayList;

import no.nordicsemi.android.nrftoolbox.parser.GnssSVA;

import org.da_cha.android.bluegnss.GnssSatellite;

/**
 * A custom view that displays satellites on a half globe.
 * You must call setSatelites method to update the satellite positions.
 */
public class SkyDomeView extends View {
    /**
     * Read from a dimension resource in initPaints. For a non-horizontal segment, drawGrid treats
     * it as the squared half-length of a minor tick, since tx² + ty² works out to tickLength
     * there; a value of 9 gives ticks reaching 3 px either side of the line.
     */
    private float tickLength = 300.0f;

    /**
     * Not read by the drawing code here; SkyPath.update overwrites all three from the current
     * matrix on every drawSky.
     */
    public float yaw, roll, pitch;  //in degrees
    /**
     * Screen pixels per projection unit, kept equal to density * zoom by initPaints, zoomIn,
     * zoomOut and setZoom. With density 2 and the default zoom 600, a projected coordinate of 1
     * lands 1200 px from the centre.
     */
    private float pixelsPerUnit = 0.0f;
    /**
     * When true, a projected coordinate r is mapped to r / sqrt(1 - r²) instead of r, which pushes
     * points near the rim of the unit disc outwards.
     */
    private boolean perspective = false;
    private boolean showRuler = true;
    private float zenithRadius = 10.0f;
    /**
     * Base disc radius for satellites and legend samples; the SNR halo is drawn beyond it.
     */
    private float satCircleRadius = 10.0f;
    /**
     * Indexed by SatType.getSatType(), so every type value derived from a PRN must be a valid
     * index into this array.
     */
    private final int[] satTypeColors = {0, 0xFF0097A7, 0xFFE51C23, 0xFF4F9F0F, 0xFF616161, 0xFF303F9F};
    /**
     * Halo growth per 50 units of SNR: drawLabel and drawPathLabel add snrScale * snr / 50 to the
     * disc radius.
     */
    private float snrScale = 10.0f;
    private float satTextSize = 10.0f;
    private float rulerTextSize = 12.0f;
    private float titleTextSize = 18.0f;
    private Context context;
    /**
     * The satellites drawn on every frame, replaced or refilled by the setSatelittes overloads.
     */
    private ArrayList<SatInfo> satellites = new ArrayList();
    /**
     * Set to 600 in both constructors before initPaints, which derives pixelsPerUnit from it.
     */
    private float zoom;

    /**
     * The major width is used for the horizon, the 90-degree meridians and the ticks. The minor
     * width is the default grid width those steps go back to.
     */
    int majorStrokeWidth = 3, minorStrokeWidth = 1;
    private final Paint gridPaint, tickPaint, cardinalPaint, satPaint, rulerPaint;
    /**
     * Rebuilt by buildLegend on each layout change and returned by getLegend; null until the first
     * layout.
     */
    private Bitmap legendBitmap;
    private Canvas legendCanvas;

    private float density, scaledDensity;

    /**
     * Read as a 4x4 row-major array, of which only entries 0-2, 4-6 and 8-10 are used. While it is
     * null, onDraw draws nothing.
     */
    private float[] matrix;
    /**
     * The size defaults to 100x100 until onLayout reports the real one; centerX and centerY stay 0
     * until updateCenter runs.
     */
    private int viewWidth, viewHeight, centerX, centerY;
    private Rect bounds = new Rect();


    /**
     * Both constructors set the same defaults. The paints must exist before initPaints, which
     * configures them and derives pixelsPerUnit from zoom.
     */
    public SkyDomeView(Context context) {
        super(context);
        this.context = context;
        viewWidth = 100;
        viewHeight = 100;
        zoom = 600.0f;
        gridPaint = new Paint();
        tickPaint = new Paint();
        cardinalPaint = new Paint();
        satPaint = new Paint();
        rulerPaint = new Paint();
        initPaints();
    }

    /**
     * Inflation constructor; the attribute set is only passed on to View.
     */
    public SkyDomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        viewWidth = 100;
        viewHeight = 100;
        zoom = 600.0f;
        gridPaint = new Paint();
        tickPaint = new Paint();
        cardinalPaint = new Paint();
        satPaint = new Paint();
        rulerPaint = new Paint();
        initPaints();
    }

    /**
     * Draws an upright marker at (x, y): a translucent halo, the solid disc, then a white inner
     * disc at 80% radius when bUsedInSolution is false, leaving a coloured ring. The caller sets
     * the type colour on paint first. paint is satPaint at every call, so the alpha and colour
     * changes below act on it.
     */
    private void drawLabel(Canvas canvas, float x, float y, String string, boolean bUsedInSolution, float snr, Paint paint) {
        //halo
        satPaint.setAlpha(64);
        // With snr 50 the halo extends exactly snrScale beyond the disc; with snr 0 it coincides
        // with the disc.
        canvas.drawCircle(x, y, satCircleRadius + snrScale * snr / 50, paint);
        // Restores full opacity while keeping the colour chosen by the caller.
        satPaint.setAlpha(0xff);
        //circle
        canvas.drawCircle(x, y, satCircleRadius, paint);
        //inner circle
        if (!bUsedInSolution) {
            // Replaces the type colour, which is why the text colour is set again afterwards in
            // both cases.
            satPaint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, satCircleRadius * .8f, satPaint);
        }
        //text
        satPaint.setColor(bUsedInSolution ? Color.WHITE : Color.BLACK);
        satPaint.setTypeface(bUsedInSolution ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Subtracting half of descent + ascent (ascent is negative) centres the glyphs vertically
        // on y. For example, ascent -10 and descent 3 move the baseline 3.5 px below y.
        canvas.drawText(string, x, y - (satPaint.descent() + satPaint.ascent()) / 2, satPaint);
    }

    /**
     * Same marker as drawLabel, but the text follows a line through (x, y) parallel to the horizon
     * direction held in path, so the label tilts with the dome instead of staying upright.
     */
    private void drawPathLabel(Canvas canvas, SkyPath path, float x, float y, String string, boolean bUsedInSolution, float snr, Paint paint) {
        //halo
        satPaint.setAlpha(64);
        canvas.drawCircle(x, y, satCircleRadius + snrScale * snr / 50, paint);
        satPaint.setAlpha(0xff);
        //circle
        canvas.drawCircle(x, y, satCircleRadius, paint);
        //inner circle
        if (!bUsedInSolution) {
            satPaint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, satCircleRadius * .8f, satPaint);
        }
        //text
        satPaint.setColor(bUsedInSolution ? Color.WHITE : Color.BLACK);
        satPaint.setTypeface(bUsedInSolution ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        labelPath.reset();
        // The line runs pixelsPerUnit * (dirX, dirY) either side of the point, so the
        // centre-aligned text is centred on the marker.
        labelPath.moveTo(x - path.dirX * pixelsPerUnit, y - path.dirY * pixelsPerUnit);
        labelPath.lineTo(x + path.dirX * pixelsPerUnit, y + path.dirY * pixelsPerUnit);
        // The vertical offset centres the glyphs across the path, as drawLabel does across the
        // baseline.
        canvas.drawTextOnPath(string, labelPath, 0, -(satPaint.descent() + satPaint.ascent()) / 2, satPaint);
    }

    /**
     * Same as drawSatInfo but for SatelliteInfo2, with getUsedInFix choosing between the filled
     * and the ringed style.
     */
    private void drawSatellite(Canvas canvas, SatelliteInfo2 sv, SkyPath horizon, float[] matrix) {
        float x, y;
        satPaint.setColor(satTypeColors[SatelliteUtils.getSatType(sv.getPrn()).getSatType()]);
        // Azimuth is negated here and negated back inside computeRotation; elevation becomes the
        // pitch step.
        float[] rotation = computeRotation(matrix, sv.getElevation(), 0, (-sv.getAzimuth()));

        //draw the satellite only when it is on the visible side of the dome
        if (rotation[6] <= 0) {
            if (perspective) {
                // The == 1 check avoids a division by zero and places such a point on the centre
                // line.
                x = centerX + (rotation[4] == 1 ? 0 : (float) (rotation[4] / Math.sqrt(1 - rotation[4] * rotation[4]))) * pixelsPerUnit;
                y = centerY - (rotation[5] == 1 ? 0 : (float) (rotation[5] / Math.sqrt(1 - rotation[5] * rotation[5]))) * pixelsPerUnit;
            } else {
                x = centerX + rotation[4] * pixelsPerUnit;
                y = centerY - rotation[5] * pixelsPerUnit;
            }
            drawPathLabel(canvas, horizon, x, y, sv.getPrn() + "", sv.getUsedInFix(), sv.getSnr(), satPaint);
        }
    }

    /**
     * Projects one satellite and draws it with drawPathLabel; getHasAlmanac() picks the filled
     * (true) or ringed (false) style.
     */
    private void drawSatInfo(Canvas canvas, SatInfo sv, SkyPath horizon, float[] matrix) {
        float x, y;
        satPaint.setColor(satTypeColors[SatelliteUtils.getSatType(sv.getPrn()).getSatType()]);
        // With an identity matrix this yields rotation[4] = cos(el)·sin(az), rotation[5] =
        // cos(el)·cos(az) and rotation[6] = sin(el).
        float[] rotation = computeRotation(matrix, sv.getElevation(), 0, (-sv.getAzimuth()));

        //draw the satellite only when it is on the visible side of the dome
        if (rotation[6] <= 0) {
            if (perspective) {
                x = centerX + (rotation[4] == 1 ? 0 : (float) (rotation[4] / Math.sqrt(1 - rotation[4] * rotation[4]))) * pixelsPerUnit;
                y = centerY - (rotation[5] == 1 ? 0 : (float) (rotation[5] / Math.sqrt(1 - rotation[5] * rotation[5]))) * pixelsPerUnit;
            } else {
                // For example, with an identity matrix, azimuth 90 and elevation 0 give
                // rotation[4] = 1 and rotation[5] ≈ 0, so the disc lands pixelsPerUnit to the
                // right of centre.
                x = centerX + rotation[4] * pixelsPerUnit;
                y = centerY - rotation[5] * pixelsPerUnit;
            }
            drawPathLabel(canvas, horizon, x, y, sv.getPrn() + "", sv.getHasAlmanac(), sv.getSnr(), satPaint);
        }
    }


    /**
     * horizonPath is updated first because the cardinal, grid, zenith, nadir and satellite labels
     * all align their text to its direction. Satellites are drawn last so they sit above the grid.
     */
    private void drawSky(Canvas canvas, float[] matrix) {
        if (matrix != null) {
            horizonPath.update(centerX, centerY, matrix, zoom);
            drawCardinals(canvas, matrix);
            drawGrid(canvas, matrix);
            drawZenith(canvas, matrix);
            drawNadir(canvas, matrix);
            if (satellites != null)
                for (SatInfo sv : satellites)
                    drawSatInfo(canvas, sv, horizonPath, matrix);
        }
    }

    /**
     * Holds the horizon line for the current matrix: its screen origin and the direction (dirX,
     * dirY) that rotated labels follow. Other code reads only dirX and dirY.
     */
    private class SkyPath extends Path {
        public final Path path = new Path();
        public float originX = 0, originY = 0;
        public float dirX = 0, dirY = 0;

        private SkyPath(float centerX, float centerY, float[] matrix, float radius) {
            update(centerX, centerY, matrix, radius);
        }

        public void update(float centerX, float centerY, float[] matrix, float radius) {
            originX = centerX;
            if (perspective) {
                // Applies to matrix[10] the same r / sqrt(1 - r²) mapping that point projection
                // uses.
                float z = (float) (matrix[10] / Math.sqrt(1 - matrix[10] * matrix[10]));
                originY = centerY - z * pixelsPerUnit;
            } else {
                originY = centerY - pixelsPerUnit * matrix[10];
            }
            // The direction is (matrix[9], matrix[8]); roll below is this same vector's angle from
            // the screen x axis, in degrees.
            dirX = matrix[9];
            dirY = matrix[8];
            path.reset();
            path.moveTo(originX - dirX * pixelsPerUnit, originY - dirY * pixelsPerUnit);
            path.lineTo(originX + dirX * pixelsPerUnit, originY + dirY * pixelsPerUnit);

            // Side effect on the view's public fields. pitch is acos(matrix[10]) - 90, so
            // matrix[10] = 0 gives 0 and matrix[10] = -1 gives 90.
            yaw = (float) Math.toDegrees(Math.atan2(matrix[1] - matrix[4], matrix[0] + matrix[5]));
            roll = (float) Math.toDegrees(Math.atan2(matrix[8], matrix[9]));
            pitch = (float) (Math.toDegrees(Math.acos(matrix[10]))-90);
        }
    }

    /**
     * Field initialisers run before the constructor body, so this first update sees a zero centre,
     * zoom and pixelsPerUnit. drawSky calls update again before every use.
     */
    private final SkyPath horizonPath = new SkyPath(centerX, centerY, new float[]{
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0}, zoom);

    /**
     * Screen position, turned matrix and visibility of one azimuth/elevation pair; project
     * overwrites all four each time.
     */
    private class ProjectedPoint {
        float x = 0, y = 0;
        float[] rotation = new float[16];
        boolean visible = true;

        ProjectedPoint(float[] matrix, float azimuth, float elevation) {
            project(matrix, azimuth, elevation);
        }

        /**
         * The rotation array is shared, not copied. project replaces it with a new array from
         * computeRotation, so the two points never write into the same one.
         */
        public void copyFrom(ProjectedPoint other) {
            x = other.x;
            y = other.y;
            rotation = other.rotation;
            visible = other.visible;
        }

        public void project(float[] matrix, float azimuth, float elevation) {
            rotation = computeRotation(matrix, elevation, 0, (-azimuth));
            if (perspective) {
                x = centerX + (rotation[4] == 1 ? 0 : ((float) (rotation[4] / Math.sqrt(1 - rotation[4] * rotation[4])))) * pixelsPerUnit;
                y = centerY - (rotation[5] == 1 ? 0 : (float) (rotation[5] / Math.sqrt(1 - rotation[5] * rotation[5]))) * pixelsPerUnit;
            } else {
                x = centerX + rotation[4] * pixelsPerUnit;
                y = centerY - rotation[5] * pixelsPerUnit;
            }
            // Visible only when in front (rotation[6] < 0) and strictly inside the view; drawGrid
            // draws a segment when either end passes.
            visible = rotation[6] < 0 &&
                    x > 0 &&
                    y > 0 &&
                    x < viewWidth &&
                    y < viewHeight;
        }
    }

    /**
     * Scratch points reused by drawCardinals and drawGrid; each use calls project before reading
     * them.
     */
    private final ProjectedPoint cardinalPoint = new ProjectedPoint(new float[]{
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0}, 0, 0);
    /**
     * Scratch path, reset before each rotated label is laid out on it.
     */
    private final Path labelPath = new Path();
    private final ProjectedPoint previousPoint = new ProjectedPoint(new float[]{
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0}, 0, 0);
    private final ProjectedPoint currentPoint = new ProjectedPoint(new float[]{
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0}, 0, 0);


    /**
     * Copies the upper-left 3x3 of old into an android.graphics.Matrix. It then post-multiplies by
     * rotations about z (yaw), y (roll) and x (pitch), skipping any that are zero, and returns the
     * product padded to 4x4 row-major. Angles are in degrees and each is negated before use.
     * postConcat computes m * M, so each step mixes rows of the accumulated matrix; old itself is
     * not modified.
     */
    private float[] computeRotation(float[] old, double pitch, double roll, double yaw) {
        Matrix rotation = new Matrix();
        rotation.reset();
        rotation.setValues(new float[]{
                old[0], old[1], old[2],
                old[4], old[5], old[6],
                old[8], old[9], old[10]});
        if (yaw != 0) {
            Matrix m = new Matrix();
            // Callers pass -azimuth, so after this line yaw equals the azimuth again, and row 1
            // becomes sin(az)·row0 + cos(az)·row1 of old.
            yaw = -yaw;
            float xx = (float) Math.sin(Math.toRadians(yaw)), xy = (float) Math.cos(Math.toRadians(yaw));
            m.setValues(new float[]{
                    xy, -xx, 0f,
                    xx, xy, 0f,
                    0f, 0f, 1f});
            rotation.postConcat(m);
        }
        if (roll != 0) {
            Matrix m = new Matrix();
            roll = -roll;
            float zx = (float) Math.sin(Math.toRadians(roll)), zy = (float) Math.cos(Math.toRadians(roll));
            m.setValues(new float[]{
                    zy, 0f, zx,
                    0f, 1f, 0f,
                    -zx, 0f, zy});
            rotation.postConcat(m);
        }
        if (pitch != 0) {
            Matrix m = new Matrix();
            // For elevation e, row 1 of the result becomes cos e · row1 + sin e · row2 of the
            // yawed matrix.
            pitch = -pitch;
            float yx = (float) Math.sin(Math.toRadians(pitch)), yy = (float) Math.cos(Math.toRadians(pitch));
            m.setValues(new float[]{
                    1f, 0f, 0f,
                    0f, yy, -yx,
                    0f, yx, yy});
            rotation.postConcat(m);
        }
        float[] result = new float[9];
        rotation.getValues(result);
        // Indices 4, 5 and 6 of the result are row 1, which the projection code reads as screen x,
        // screen y and the front/back sign.
        return new float[]{
                result[0], result[1], result[2], 0f,
                result[3], result[4], result[5], 0f,
                result[6], result[7], result[8], 0f,
                0f, 0f, 0f, 1f};
    }

    private float declination = 0;

    /**
     * Draws N, E, S and W on the horizon, each only when its point faces the viewer. For azimuth a
     * at elevation 0 the depth is sin a · matrix[2] + cos a · matrix[6], so N needs matrix[6] < 0,
     * S matrix[6] > 0, E (a = 90) matrix[2] < 0 and W (a = -90) matrix[2] > 0. Each letter is
     * centred on its point along a horizon-parallel line, two text sizes off it.
     */
    private void drawCardinals(Canvas canvas, float[] matrix) {
        // All four letters are skipped when |matrix[10]| is 0.8 or more.
        if (Math.abs(matrix[10]) < 0.8f) {//if not vertically locked
            if (matrix[6] < 0) {
                cardinalPoint.project(matrix, 0, 0);
                labelPath.reset();
                labelPath.moveTo(cardinalPoint.x - horizonPath.dirX * pixelsPerUnit, cardinalPoint.y - horizonPath.dirY * pixelsPerUnit);
                labelPath.lineTo(cardinalPoint.x + horizonPath.dirX * pixelsPerUnit, cardinalPoint.y + horizonPath.dirY * pixelsPerUnit);
                // North gets the same accent colour as the 0-degree meridian; the paint is set
                // back to black for the other letters.
                cardinalPaint.setColor(0xFF8F0000);
                canvas.drawTextOnPath("N", labelPath, 0, cardinalPaint.getTextSize() * 2, cardinalPaint);
                cardinalPaint.setColor(Color.BLACK);
            }
            if (matrix[2] > 0) {
                cardinalPoint.project(matrix, -90, 0);
                labelPath.reset();
                labelPath.moveTo(cardinalPoint.x - horizonPath.dirX * pixelsPerUnit, cardinalPoint.y - horizonPath.dirY * pixelsPerUnit);
                labelPath.lineTo(cardinalPoint.x + horizonPath.dirX * pixelsPerUnit, cardinalPoint.y + horizonPath.dirY * pixelsPerUnit);
                canvas.drawTextOnPath("W", labelPath, 0, cardinalPaint.getTextSize() * 2, cardinalPaint);
            }
            if (matrix[2] < 0) {
                cardinalPoint.project(matrix, 90, 0);
                labelPath.reset();
                labelPath.moveTo(cardinalPoint.x - horizonPath.dirX * pixelsPerUnit, cardinalPoint.y - horizonPath.dirY * pixelsPerUnit);
                labelPath.lineTo(cardinalPoint.x + horizonPath.dirX * pixelsPerUnit, cardinalPoint.y + horizonPath.dirY * pixelsPerUnit);
                canvas.drawTextOnPath("E", labelPath, 0, cardinalPaint.getTextSize() * 2, cardinalPaint);
            }
            if (matrix[6] > 0) {
                cardinalPoint.project(matrix, 180, 0);
                labelPath.reset();
                labelPath.moveTo(cardinalPoint.x - horizonPath.dirX * pixelsPerUnit, cardinalPoint.y - horizonPath.dirY * pixelsPerUnit);
                labelPath.lineTo(cardinalPoint.x + horizonPath.dirX * pixelsPerUnit, cardinalPoint.y + horizonPath.dirY * pixelsPerUnit);
                canvas.drawTextOnPath("S", labelPath, 0, cardinalPaint.getTextSize() * 2, cardinalPaint);
            }
        }
    }

    /**
     * The first pass draws meridians every 10 degrees of azimuth, as segments from elevation j-10
     * to j. The second draws parallels every 10 degrees from 0 to 80, as segments from azimuth
     * i-10 to i. A segment is drawn when either end is visible, so lines can cross the view edge.
     * With showRuler on, the cardinal meridians and the horizon get a thick stroke, ticks and
     * degree labels.
     */
    private void drawGrid(Canvas canvas, float[] matrix) {
        for (int i = 0; i < 360; i += 10) {
            currentPoint.project(matrix, i, 0);
            for (int j = 10; j <= 90; j += 10) {
                // The previous end becomes this segment's start, so each elevation is projected
                // once per meridian.
                previousPoint.copyFrom(currentPoint);
                currentPoint.project(matrix, i, j);
                if (currentPoint.visible || previousPoint.visible) {
                    if (i % 90 == 0 && showRuler) {
                        if (i == 0) {
                            gridPaint.setColor(0xFF8F0000);
                            tickPaint.setColor(0xFF8F0000);
                        } else {
                            gridPaint.setColor(Color.BLACK);
                        }
                        // (tx, ty) is perpendicular to the segment: with slope = dx/dy, tx =
                        // ty/slope, and ty is chosen so that tx² + ty² = tickLength. A horizontal
                        // segment (dy = 0) gets a vertical tick of height tickLength instead.
                        float dx = currentPoint.x - previousPoint.x, dy = currentPoint.y - previousPoint.y;
                        float tx, ty;
                        if (dy != 0) {
                            double slope = dx / dy;
                            ty = (float) Math.sqrt(tickLength / (1 + 1 / (slope * slope)));
                            tx = (float) (ty / slope);
                        } else {
                            ty = tickLength;
                            tx = 0;
                        }
                        gridPaint.setStrokeWidth(majorStrokeWidth);
                        canvas.drawLine(currentPoint.x, currentPoint.y, previousPoint.x, previousPoint.y, gridPaint);
                        // Ten ticks per 10-degree segment, one per degree, with k = 0 and k = 5
                        // drawn twice as long. After the first segment, the k = 10 point is the
                        // previous segment's k = 0 tick.
                        for (int k = 0; k < 10; k++) {
                            float x = (float) (currentPoint.x + k * (previousPoint.x - currentPoint.x) / 10.0);
                            float y = (float) (currentPoint.y + k * (previousPoint.y - currentPoint.y) / 10.0);
                            float aid = (k == 0 || k == 5) ? 2 : 1;
                            canvas.drawLine(x - aid * tx, y + aid * ty, x + aid * tx, y - aid * ty, tickPaint);
                        }
                        gridPaint.setStrokeWidth(minorStrokeWidth);
                        // Only the 0-degree meridian changed the tick colour, so only it restores
                        // both colours.
                        if (i == 0) {
                            gridPaint.setColor(0xFF2C2F34);
                            tickPaint.setColor(Color.BLACK);
                        }
                    } else {
                        canvas.drawLine(currentPoint.x, currentPoint.y, previousPoint.x, previousPoint.y, gridPaint);
                    }
                }
            }
        }
        // Text offsets for drawTextOnPath. degreex puts azimuth numbers about one text size below
        // the horizon, centred as in drawLabel. degreey shifts elevation numbers one text size
        // along their path, and degreez centres them across it.
        float degreex = rulerPaint.getTextSize() - (rulerPaint.descent() + rulerPaint.ascent()) / 2;
        float degreey = rulerPaint.getTextSize() + 0;
        float degreez = -(rulerPaint.descent() + rulerPaint.ascent()) / 2;
        for (int j = 0; j < 90; j += 10) {
            currentPoint.project(matrix, 0, j);
            // i runs to 360 so that the closing segment from 350 to 360 is drawn and labelled.
            for (int i = 10; i <= 360; i += 10) {
                previousPoint.copyFrom(currentPoint);
                currentPoint.project(matrix, i, j);
                if (currentPoint.visible || previousPoint.visible) {
                    if (j == 0) {
                        gridPaint.setStrokeWidth(majorStrokeWidth);
                        gridPaint.setColor(Color.BLACK);
                        if (showRuler) {
                            cardinalPoint.project(matrix, i, j);
                            labelPath.reset();
                            labelPath.moveTo(cardinalPoint.x - horizonPath.dirX * pixelsPerUnit, cardinalPoint.y - horizonPath.dirY * pixelsPerUnit);
                            labelPath.lineTo(cardinalPoint.x + horizonPath.dirX * pixelsPerUnit, cardinalPoint.y + horizonPath.dirY * pixelsPerUnit);
                            if (i == 360) {
                                rulerPaint.setColor(0xFF8F0000);
                                canvas.drawTextOnPath("0", labelPath, 0, degreex, rulerPaint);
                                rulerPaint.setColor(Color.BLACK);
                            } else {
                                // Each horizon segment labels its end azimuth, so the labels read
                                // 10, 20, ... 350, with 360 shown as 0.
                                canvas.drawTextOnPath(i + "", labelPath, 0, degreex, rulerPaint);
                            }
                            float dx = currentPoint.x - previousPoint.x, dy = currentPoint.y - previousPoint.y;
                            float tx, ty;
                            if (dy != 0) {
                                double slope = dx / dy;
                                ty = (float) Math.sqrt(tickLength / (1 + 1 / (slope * slope)));
                                tx = (float) (ty / slope);
                            } else {
                                ty = tickLength;
                                tx = 0;
                            }
                            for (int k = 0; k < 10; k++) {
                                double x = currentPoint.x + k * (previousPoint.x - currentPoint.x) / 10.0;
                                double y = currentPoint.y + k * (previousPoint.y - currentPoint.y) / 10.0;
                                float aid = (k == 0 || k == 5) ? 2 : 1;
                                canvas.drawLine((float) x - aid * tx, (float) y + aid * ty, (float) x + aid * tx, (float) y - aid * ty, tickPaint);
                            }
                        }
                        canvas.drawLine(currentPoint.x, currentPoint.y, previousPoint.x, previousPoint.y, gridPaint);
                        gridPaint.setColor(0xFF2C2F34);
                        gridPaint.setStrokeWidth(minorStrokeWidth);
                    } else {
                        // Above the horizon, elevation numbers appear only on the four cardinal
                        // meridians.
                        if (showRuler && (i == 360 || i == 90 || i == 180 || i == 270)) {
                            cardinalPoint.project(matrix, i, j);
                            labelPath.reset();
                            labelPath.moveTo(cardinalPoint.x - horizonPath.dirX * pixelsPerUnit, cardinalPoint.y - horizonPath.dirY * pixelsPerUnit);
                            labelPath.lineTo(cardinalPoint.x + horizonPath.dirX * pixelsPerUnit, cardinalPoint.y + horizonPath.dirY * pixelsPerUnit);
                            if (i == 360) {
                                rulerPaint.setColor(0xFF8F0000);
                                canvas.drawTextOnPath(j + "", labelPath, degreey, degreez, rulerPaint);
                                rulerPaint.setColor(Color.BLACK);
                            } else {
                                canvas.drawTextOnPath(j + "", labelPath, degreey, degreez, rulerPaint);
                            }
                        }
                        canvas.drawLine(currentPoint.x, currentPoint.y, previousPoint.x, previousPoint.y, gridPaint);
                    }
                }
            }
        }
    }

    /**
     * Marks the zenith when matrix[10] < 0, at (matrix[8], -matrix[9]) units from the centre.
     * drawNadir uses the point mirrored through the centre when matrix[10] > 0, so at most one of
     * the two is drawn.
     */
    private void drawZenith(Canvas canvas, float[] matrix) {
        if (matrix[10] < 0) {
            float x = centerX + matrix[8] * pixelsPerUnit, y = centerY - matrix[9] * pixelsPerUnit;
            // Fill style is used only for the dot. Style and colour go back to the grid values
            // afterwards, because drawGrid strokes with this paint on later frames.
            gridPaint.setStyle(Style.FILL_AND_STROKE);
            gridPaint.setColor(0xFF8F0000);
            canvas.drawCircle(x, y, zenithRadius, gridPaint);
            gridPaint.setStyle(Style.STROKE);
            gridPaint.setColor(0xFF2C2F34);
            rulerPaint.setColor(0xFF8F0000);
            labelPath.reset();
            // The path spans pixelsPerUnit² either side of the marker, so the centred text still
            // sits on it.
            labelPath.moveTo(x - horizonPath.dirX * pixelsPerUnit * pixelsPerUnit, y - horizonPath.dirY * pixelsPerUnit * pixelsPerUnit);
            labelPath.lineTo(x + horizonPath.dirX * pixelsPerUnit * pixelsPerUnit, y + horizonPath.dirY * pixelsPerUnit * pixelsPerUnit);

            // The negative offset puts the word on the opposite side of the path from the
            // positively offset cardinal and azimuth labels, one text size away.
            canvas.drawTextOnPath("Zenith", labelPath, 0, -rulerPaint.getTextSize() - (rulerPaint.descent() + rulerPaint.ascent()) / 2, rulerPaint);
            rulerPaint.setColor(Color.BLACK);
        }
    }

    private void updateCenter() {
        // Integer halves, so a width of 101 puts the centre at 50.
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        bounds.set(0, 0, viewWidth, viewHeight);
    }

    /**
     * Counterpart of drawZenith for matrix[10] > 0: the point is mirrored through the centre and
     * labelled with the ruler paint.
     */
    private void drawNadir(Canvas canvas, float[] matrix) {
        if (matrix[10] > 0) {
            float x = centerX - matrix[8] * pixelsPerUnit, y = centerY + matrix[9] * pixelsPerUnit;
            gridPaint.setStyle(Style.FILL_AND_STROKE);
            canvas.drawCircle(x, y, zenithRadius, gridPaint);
            gridPaint.setStyle(Style.STROKE);
            labelPath.reset();
            labelPath.moveTo(x - horizonPath.dirX * pixelsPerUnit * pixelsPerUnit, y - horizonPath.dirY * pixelsPerUnit * pixelsPerUnit);
            labelPath.lineTo(x + horizonPath.dirX * pixelsPerUnit * pixelsPerUnit, y + horizonPath.dirY * pixelsPerUnit * pixelsPerUnit);
            canvas.drawTextOnPath("Nadir", labelPath, 0, -rulerPaint.getTextSize() - (rulerPaint.descent() + rulerPaint.ascent()) / 2, rulerPaint);
        }
    }

    /**
     * Renders a key into a new bitmap: one row per SatType whose value differs from GNSS's, with a
     * ringed sample, a filled sample and the type name in that type's colour. Sizes use u =
     * satCircleRadius + snrScale * 20 / 50, the halo radius at SNR 20. It needs the paints from
     * initPaints, and onLayout calls it on each size change.
     */
    public void buildLegend() {
        float max = 0;
        satPaint.setTextAlign(Align.LEFT);
        int cnt = 0;
        for (SatType type : SatType.values()) {
            if (type.equals(SatType.GNSS)) {
                continue;
            }
            cnt++;
            if (type.getSatType() != SatType.GNSS.getSatType()) {
                max = Math.max(max, satPaint.measureText(type.name()));
            }
        }
        // drawLabel centres its text on x, which relies on centre alignment.
        satPaint.setTextAlign(Align.CENTER);
        // The filled sample reaches 6u and the name starts at 7u, so a width of 8u plus the
        // longest name leaves a margin of u on the right.
        int w = (int) Math.ceil((max + (satCircleRadius + snrScale * 20.0f / 50) * 8));
        // For example, with 3 rows h = 10u, and the row centres fall at 2u, 5u and 8u.
        int h = (int) ((cnt * 3 + 1) * (satCircleRadius + snrScale * 20.0f / 50));
        legendBitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
        legendCanvas = new Canvas(legendBitmap);
        int row = 0;
        for (SatType type : SatType.values()) {
            if (type.getSatType() == SatType.GNSS.getSatType()) {
                continue;
            }
            row++;
            satPaint.setColor(satTypeColors[type.getSatType()]);
            // Both sample markers use the text XX and a fixed SNR of 20, matching u.
            drawLabel(legendCanvas, 2 * (satCircleRadius + snrScale * 20.0f / 50), (row * 3 - 1) * (satCircleRadius + snrScale * 20.0f / 50), "XX", false, 20.0f, satPaint);

            satPaint.setColor(satTypeColors[type.getSatType()]);
            drawLabel(legendCanvas, 5 * (satCircleRadius + snrScale * 20.0f / 50), (row * 3 - 1) * (satCircleRadius + snrScale * 20.0f / 50), "XX", true, 20.0f, satPaint);

            satPaint.setColor(satTypeColors[type.getSatType()]);
            // Left alignment makes the name start at 7u; centre alignment is restored after each
            // row.
            satPaint.setTextAlign(Align.LEFT);
            legendCanvas.drawText(type.name(), (satCircleRadius + snrScale * 20.0f / 50) * 7, (row * 3 - 1) * (satCircleRadius + snrScale * 20.0f / 50) - (satPaint.descent() + satPaint.ascent()) / 2, satPaint);

            satPaint.setTextAlign(Align.CENTER);
        }
    }

    public float zoomIn() {
        // No upper limit; the new zoom is returned.
        zoom += 50.0f;
        pixelsPerUnit = density * zoom;
        invalidate();
        return zoom;
    }

    public float zoomOut() {
        // Steps down only while zoom is at least 50, so this method never takes zoom below 0; from
        // 30 it stays at 30.
        if (zoom >= 50.0f) {
            zoom -= 50.0f;
            pixelsPerUnit = density * zoom;
            invalidate();
        }
        return zoom;
    }

    public Bitmap getLegend() {
        return legendBitmap;
    }

    public float getZoom() {
        return zoom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing until setMatrix has supplied a non-null matrix.
        drawSky(canvas, matrix);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size, centre and legend are recomputed only when the bounds changed.
        if (changed) {
            viewWidth = right - left;
            viewHeight = bottom - top;
            updateCenter();
            buildLegend();
        }
    }

    /**
     * Sets the magnetic declination.
     */
    public void setDeclination(float declination) {
        this.declination = declination;
        invalidate();
    }

    /**
     * Sets the current rotation matrix the sky dome is drawn from.
     *
     * @param matrix the rotation matrix to set
     */
    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
        invalidate();
    }

    public void setPerspective(boolean perspective) {
        this.perspective = perspective;
        invalidate();
    }

    /**
     * Refills the view's list with a new SatInfo built from each element; null leaves the list
     * empty. An ArrayList argument picks the more specific ArrayList overload below instead.
     */
    public void setSatelittes(Iterable<SatInfo> satellites) {
        this.satellites.clear();
        if (satellites != null) {
            for (SatInfo sv : satellites) {
                this.satellites.add(new SatInfo(sv));
            }
        }
        invalidate();
    }
    /**
     * Same pattern for GnssSatellite input, through the SatInfo constructor that takes one.
     */
    public void setSatelittes2(Iterable<GnssSatellite> satellites2) {
        this.satellites.clear();
        if (satellites2 != null) {
            for (GnssSatellite sva : satellites2) {
                this.satellites.add(new SatInfo(sva));
            }
        }
        invalidate();
    }
    public void setSatelittes(ArrayList<SatInfo> satellites) {
        // The view keeps its own copy of the list, so later calls to the other setters leave the
        // caller's list alone. A null argument leaves the dome empty.
        this.satellites = satellites == null ? new ArrayList<SatInfo>() : new ArrayList<SatInfo>(satellites);
        invalidate();
    }

    /**
     * Same pattern for GnssSVA input, through the matching SatInfo constructor.
     */
    public void setSatelittes3(Iterable<GnssSVA> satellites3) {
        this.satellites.clear();
        if (satellites3 != null) {
            for (GnssSVA sva : satellites3) {
                this.satellites.add(new SatInfo(sva));
            }
        }
        invalidate();
    }

    public void setShowRuler(boolean showRuler) {
        this.showRuler = showRuler;
        invalidate();
    }

    public void setZoom(float zoom) {
        // No range check here, unlike zoomOut; pixelsPerUnit follows at once.
        this.zoom = zoom;
        this.pixelsPerUnit = density * zoom;
        invalidate();
    }

    // ############ Private Methods ############

    private void initPaints() {
        // Runs from the constructors after zoom is set, so pixelsPerUnit starts at density * 600.
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.pixelsPerUnit = density * this.zoom;
        //scale
        snrScale = getResources().getDimensionPixelSize(R.dimen.sv_scaleSnr);
        rulerTextSize = (float) getResources().getDimensionPixelSize(R.dimen.sv_rulerTextSize);

        // Cardinal letters use 1.5 times the ruler text size; satellite text and disc radius are
        // also scaled by 1.5 from their resources.
        titleTextSize = rulerTextSize * 1.5f;
        satTextSize = (float) getResources().getDimensionPixelSize(R.dimen.sv_satTextSize) * 1.5f;
        satCircleRadius = (float) getResources().getDimensionPixelSize(R.dimen.sv_satCircleRadius) * 1.5f;
        zenithRadius = getResources().getDimensionPixelSize(R.dimen.sv_zenithRadius);
        tickLength = getResources().getDimensionPixelSize(R.dimen.sv_tickSize);
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
        // Grid defaults; drawGrid, drawZenith and drawNadir change colour, width or style for
        // single elements, and several steps return to these values afterwards.
        gridPaint.setStyle(Style.STROKE);
        gridPaint.setStrokeWidth(minorStrokeWidth);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(0xFF2C2F34);

        tickPaint.setStyle(Style.STROKE);
        tickPaint.setStrokeWidth(majorStrokeWidth);
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(Color.BLACK);
        cardinalPaint.setStyle(Style.FILL);
        cardinalPaint.setAntiAlias(true);
        cardinalPaint.setTypeface(Typeface.DEFAULT_BOLD);
        cardinalPaint.setTextSize(titleTextSize);
        cardinalPaint.setTextAlign(Align.CENTER);
        cardinalPaint.setColor(Color.BLACK);
        satPaint.setStyle(Style.FILL);
        satPaint.setAntiAlias(true);
        satPaint.setTypeface(Typeface.DEFAULT_BOLD);
        satPaint.setTextSize(satTextSize);
        satPaint.setTextAlign(Align.CENTER);
        rulerPaint.setStyle(Style.FILL);
        rulerPaint.setAntiAlias(true);
        rulerPaint.setTypeface(Typeface.DEFAULT);
        rulerPaint.setTextSize(rulerTextSize);
        rulerPaint.setTextAlign(Align.CENTER);
        rulerPaint.setColor(Color.BLACK);
    }
}
