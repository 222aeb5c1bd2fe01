/*
 * Draws a compass-style level: a white disc with a crosshair, N/E/S/W labels turned by the phone's
 * compass heading, and a dart-shaped marker with a small target circle offset from the centre by a
 * device position. Accelerometer and magnetometer events feed a shared azimuth that only the label
 * placement reads. Callers push the offset through setPOS or setPOSForDeviceCamera, which test it
 * against the outer radius and report the result to an InRangeListener. onDraw recomputes centre
 * and radii from the padded view size on every pass and ends by invalidating itself, so frames
 * keep coming. Sensors are registered in the attribute constructor and on attach, and released on
 * detach.
 */
package com.solmevio.hctracker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.solmevio.hctracker.R;

import java.util.Objects;

public class BubbleView extends View implements SensorEventListener {
    /**
     * Base sizes refer to a 330-pixel reference image and are rescaled in the constructor by the
     * real bubble bitmap size; with a 660-pixel image, 17 becomes 34.
     */
    public float bubbleHalfWidth = 17;
    public float bubbleHalfHeight = 17;
    public float markerWidth = 20;
    public float markerHeight = 20;
    /**
     * Multiplies the smoothed position before it is rounded into the alignment coordinates in
     * onDraw.
     */
    public float scale = 1f;
    /**
     * When set, onDraw forces the rounded X coordinate to 0 so only Y affects alignment.
     */
    public boolean lockX;
    /**
     * Flipped on and off by the alignment checks in onDraw, which depend on its previous value.
     */
    public boolean inAlignment;
    boolean[] quadrantFlags = {false, false, false, false};
    boolean[] secondaryFlags = {false, false, false, false};
    Canvas bitmapCanvas;
    Matrix arrowMatrix;
    private SensorManager sensorManager;
    /**
     * Both readings stay null until their sensor first reports, and no heading is computed before
     * both exist.
     */
    private float[] gravity; // Accelerometer data
    private float[] geomagnetic; // Magnetometer data
    /**
     * Kept in the range 0 to under 360 by the conversion in onSensorChanged.
     */
    private float azimuth = 0f; // Compass heading in degrees
    /**
     * Offset of the target from the view centre in pixels, drawn unsmoothed.
     */
    private float deviceX = 0f;
    private float deviceY = 0f;
    private float centerX = 0f;
    private float centerY = 0f;
    private float viewWidth = 0f;
    private float viewHeight = 0f;
    /**
     * Overwritten from the usable width on every onDraw, so values passed to the setters last only
     * until the next frame.
     */
    private float outerRadius = 0f;
    private float middleRadius = 0f;
    private float innerRadius = 0f;
    /**
     * Degrees by which the dart and target circle are rotated about the target point.
     */
    private float angle = 0f;
    /**
     * Marker and stake points only feed the distance computed in onDraw.
     */
    private int markerXLoc = 0;
    private int markerYLoc = 0;
    private int stakeXLoc = 0;
    private int stakeYLoc = 0;

    InRangeListener listener = null;

    private int usableWidth;
    private PointF pf;
    private Bitmap normalBubble;
    private Bitmap blueBubble;
    private Bitmap hvBubble;
    private Bitmap arrowBitmap;
    private Bitmap rotatedArrow;
    private Bitmap bubbleBitmap, centerBitmap;
    private Paint largeCircleBorderPaint, largeCircleFillPaint, smallCirclePaint, diameterPaint, markerPaint;
    /**
     * Zero means "not yet set": onDraw copies the device position into a smoothed coordinate
     * whenever it is exactly 0.
     */
    private float smoothedX, smoothedY;
    private boolean inRange = false;
    /**
     * ARGB_8888 writable copy of the arrow image, wrapped by bitmapCanvas in onDraw.
     */
    Bitmap mutableBitmap;

    public BubbleView(Context context) {
        super(context);
    }

    /**
     * Registers the sensors, builds paints, decodes the bitmaps and scales the size fields; onDraw
     * reads these bitmaps.
     */
    public BubbleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupSensors(context);

        arrowMatrix = new Matrix();
        smoothedX = 0;
        smoothedY = 0;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        // RGB_565 has no alpha channel and uses two bytes per pixel; dithering softens its reduced
        // colour depth.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        Matrix matrix = new Matrix();
        // Uses the angle as it is at construction (0), so later setAngle calls do not change
        // rotatedArrow.
        matrix.postRotate(angle);

        setupPaint();
        normalBubble = BitmapFactory.decodeResource(getResources(), R.drawable.bg_bubble_normal, options);
        blueBubble = BitmapFactory.decodeResource(getResources(), R.drawable.bg_bubble_blue, options);
        hvBubble = BitmapFactory.decodeResource(getResources(), R.drawable.bg_bubble_hv, options);
        centerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gcenter, options);
        bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stake_arrow2_test, options);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stake_arrow2_test, options);

        // Scale factors relative to the 330-pixel reference; 165-pixel bitmaps give 0.5, halving
        // the marker and bubble sizes.
        float scaleX = blueBubble.getWidth() / 330.0F;
        float scaleY = blueBubble.getHeight() / 330.0F;

        markerWidth = markerWidth * scaleX;
        markerHeight = markerHeight * scaleY;
        bubbleHalfWidth = bubbleHalfWidth * scaleX;
        bubbleHalfHeight = bubbleHalfHeight * scaleY;

        float unusedFloatZ = 0;

        //arrow image orientation
        rotatedArrow = Bitmap.createBitmap(arrowBitmap, 0, 0, arrowBitmap.getWidth(),
                arrowBitmap.getHeight(), matrix, false);

        // Create a mutable bitmap from the original
        mutableBitmap = bubbleBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Registers for both sensors only when the device has both, since the heading needs the pair.
     */
    private void setupSensors(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

            if (accelerometer != null && magnetometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
                sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Keeps a copy of the values so the stored reading is independent of the event object.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }

        if (gravity != null && geomagnetic != null) {
            float[] R = new float[9];
            float[] I = new float[9];
            // getRotationMatrix returns false when no rotation can be derived from the two
            // vectors; the old azimuth is then kept and no redraw is requested.
            if (SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(R, orientation);
                // getOrientation gives azimuth in radians between -π and π; after conversion, -90°
                // becomes (360+90)%360 = 90 and 90° becomes 270, so the heading is mirrored into
                // 0–360.
                azimuth = (float) Math.toDegrees(orientation[0]);
                azimuth = (360 - azimuth) % 360;
                invalidate();
            }
        }

    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Clears any registration first, because the constructor already registered once, then
     * registers again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            setupSensors(getContext());
        }
    }

    /**
     * Unregisters before detaching so no sensor events arrive for a view off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns the radius from the last onDraw, or 0 before the first draw.
     */
    public float getR1() {
        return outerRadius;
    }

    public void setR1(float r1) {
        this.outerRadius = r1;
    }

    public float getR2() {
        return middleRadius;
    }

    public void setR2(float r2) {
        this.middleRadius = r2;
    }

    public float getR3() {
        return innerRadius;
    }

    public void setR3(float r3) {
        this.innerRadius = r3;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * Same as setAngle but also requests a redraw.
     */
    public void setAngleForDeviceCamera(float angle) {
        this.angle = angle;
        invalidate();
    }

    public int getUsableWidth() {
        return usableWidth;
    }

    public void setUsableWidth(int usableWidth) {
        this.usableWidth = usableWidth;
    }

    /**
     * Range test uses a square of half-side outerRadius, not the circle: with radius 300, (250,
     * 250) counts as in range though it lies 354 pixels from the centre. Before the first draw the
     * radius is 0, so only (0, 0) passes. The listener is called on every call, even if the status
     * did not change, and the redraw comes from onDraw's own invalidate.
     */
    public void setPOS(float x, float y) {
        Log.d("bubview", "setPOS: x" + x);
        Log.d("bubview", "setPOS: y" + y);
        Log.d("r1R1", "setPOS: " + outerRadius);
        Log.d("r1x", "setPOS: xx" + ((outerRadius * x) / 2));

        if (StrictMath.abs(x) <= outerRadius && StrictMath.abs(y) <= outerRadius) {
            inRange = true;
        } else {
            inRange = false;
        }
        if (listener != null) {
            listener.fallInRange(inRange);
        }
        this.deviceX = x;
        this.deviceY = y;
        Log.e("TAGF99F100", "setPOSForDevicePoint: f99 " + deviceX + ", f100" + deviceY);
    }

    /**
     * Same range test and listener call as setPOS, followed by an explicit redraw.
     */
    public void setPOSForDeviceCamera(float x, float y) {
        Log.d("bubview", "setPOS: camera x" + x);
        Log.d("bubview", "setPOS:camera y" + y);
        Log.d("r1R1", "setPOS: " + outerRadius);
        Log.d("r1x", "setPOS: xx" + ((outerRadius * x) / 2));
        Log.e("TAGF99F100", "setPOSForDeviceCamera: f99 1");

        if (StrictMath.abs(x) <= outerRadius && StrictMath.abs(y) <= outerRadius) {
            Log.e("TAGF99F100", "setPOSForDeviceCamera: f99 2");
            inRange = true;
        } else {
            Log.e("TAGF99F100", "setPOSForDeviceCamera: f99 3");
            inRange = false;
        }
        if (listener != null) {
            Log.e("TAGF99F100", "setPOSForDeviceCamera: f99 4");
            listener.fallInRange(inRange);
        } else {
            Log.e("TAGF99F100", "setPOSForDeviceCamera: f99 6");
        }
        Log.e("TAGF99F100", "setPOSForDeviceCamera: f99 5");
        this.deviceX = x;
        this.deviceY = y;
        Log.e("TAGF99F100", "setPOSForDeviceCamera: f99 " + deviceX + ", f100" + deviceY);
        invalidate();
    }

    public void setLocation(Point pt) {
        markerXLoc = pt.x;
        markerYLoc = pt.y;
    }

    public void setStakePosition(Point pt) {
        stakeXLoc = pt.x;
        stakeYLoc = pt.y;
    }

    /**
     * Holds one listener; a later call replaces it.
     */
    public void setInRangeListner(InRangeListener inRangeListner) {
        this.listener = inRangeListner;
    }

    /**
     * Border, small-circle and diameter paints share a 5-pixel black stroke; the marker paint
     * fills.
     */
    private void setupPaint() {
        largeCircleBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        largeCircleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        diameterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        largeCircleBorderPaint.setStyle(Paint.Style.STROKE);
        largeCircleBorderPaint.setColor(Color.BLACK);
        largeCircleBorderPaint.setStrokeWidth(5);

        largeCircleFillPaint.setStyle(Paint.Style.FILL);
        largeCircleFillPaint.setColor(Color.WHITE);

        smallCirclePaint.setStyle(Paint.Style.STROKE);
        smallCirclePaint.setColor(Color.BLACK);
        smallCirclePaint.setStrokeWidth(5);

        diameterPaint.setStyle(Paint.Style.STROKE);
        diameterPaint.setColor(Color.BLACK);
        diameterPaint.setStrokeWidth(5);

        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(Color.parseColor("#1DBED1")); //target shape and circle colour
        markerPaint.setStrokeWidth(5);

    }

    /**
     * Adds the heading to the label's bearing and places the text 80 pixels beyond the outer
     * circle. Screen Y grows downward, so cosine is subtracted: with azimuth 0 and bearing 90, sin
     * is 1 and cos is 0, putting "E" at (centerX + outerRadius + 80, centerY). Centre alignment is
     * horizontal only; posY is the text baseline.
     */
    private void drawRotatedText(Canvas canvas, String text, float bearing) {
        // Calculate position slightly outside the outer radius
        float radians = (float) Math.toRadians(azimuth + bearing);
        float posX = centerX + (float) Math.sin(radians) * (outerRadius + 80);
        float posY = centerY - (float) Math.cos(radians) * (outerRadius + 80);

        // Draw the text
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (Objects.equals(text, "N")) {
            paint.setColor(Color.RED);
        } else
            paint.setColor(Color.BLACK);
        paint.setTextSize(70);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, posX, posY, paint);
    }

    /**
     * Recomputes layout, updates smoothing and alignment, then draws disc, rotated marker,
     * crosshair and labels.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float deviceX = this.deviceX;
        final float deviceY = this.deviceY;
        final float canvasWidth = canvas.getWidth();
        final float canvasHeight = canvas.getHeight();
        float shadeWidth = blueBubble.getWidth();
        final float shadeHeight = hvBubble.getWidth();
        final float shadeHeight2 = hvBubble.getHeight();
        final float markerHeight = bubbleBitmap.getHeight();

        bitmapCanvas = new Canvas(mutableBitmap);
        int width = getWidth();
        int height = getHeight();

        int paddingL = getPaddingLeft();
        int paddingR = getPaddingRight();
        int paddingT = getPaddingTop();
        int paddingB = getPaddingBottom();

        // Padding is removed from both dimensions so the disc centres in the padded area.
        int usableWidth = width - (paddingL + paddingR);
        int usableHeight = height - (paddingT + paddingB);

        int cx = paddingL + (usableWidth / 2);
        int cy = paddingT + (usableHeight / 2);
        setUsableWidth(usableWidth);

        float cxF = cx;
        float cyF = cy;
        pf = new PointF(cxF, cyF);

        this.centerX = pf.x;
        this.centerY = pf.y;
        this.viewHeight = height;
        this.viewWidth = width;

        // Integer division happens before the cast: a usable width of 1000 gives radii 333, 76 and
        // 16.
        outerRadius = (float) (usableWidth / 3);
        middleRadius = (float) (usableWidth / 13);
        innerRadius = (float) (usableWidth / 60);

        setR1(outerRadius);
        setR2(middleRadius);
        Log.d("r1", "onDraw: r1" + outerRadius);
        Log.d("r2", "onDraw: r2" + middleRadius);
        Log.d("usablewidth", "onDraw: " + usableWidth);
        Log.d("usableheight", "onDraw: " + usableHeight);

        float bubbleTop = getResources().getDimension(R.dimen.disk_margin_top);

        // Move the smoothed position a sixth of the way towards the device position
        if (smoothedX == 0) smoothedX = deviceX;
        if (smoothedY == 0) smoothedY = deviceY;
        // Each axis moves a sixth of the remaining gap, skipping gaps under 0.01; with device 60
        // and smoothed 30, X becomes 35. The saved copies keep the step based on the pre-update
        // value.
        float tempSmoothedX = smoothedX;
        float tempSmoothedY = smoothedY;
        if (deviceX - smoothedX >= 0.01)
            smoothedX += (deviceX - tempSmoothedX) / 6;
        if (deviceX - smoothedX <= -0.01)
            smoothedX += (deviceX - tempSmoothedX) / 6;
        if (deviceY - smoothedY >= 0.01)
            smoothedY += (deviceY - tempSmoothedY) / 6;
        if (deviceY - smoothedY <= -0.01)
            smoothedY += (deviceY - tempSmoothedY) / 6;

        float scaledX = smoothedX * scale;
        float scaledY = scale * smoothedY;

        int halfRotatedWidth = rotatedArrow.getWidth() / 2;
        int halfRotatedHeight = rotatedArrow.getHeight() / 2;

        float radialDistanceSquared = smoothedX * smoothedX + smoothedY * smoothedY;

        double angle = 0;
        double cosValue = 0;
        double sinValue = 0;
        // The direction is only computed once the smoothed point is more than 6.8 pixels from the
        // centre (46.24 = 6.8²). Adding π for negative X extends atan's half-plane result to the
        // full circle.
        if (radialDistanceSquared > 46.24f) {
            angle = Math.atan(smoothedY / smoothedX);
            if (smoothedX < 0)
                angle += Math.PI;
            sinValue = Math.sin(angle);
            cosValue = Math.cos(angle);
        }
        // Straight-line pixel distance between the stake and marker points.
        double distance = StrictMath.sqrt(StrictMath.pow(stakeXLoc - markerXLoc, 2) + StrictMath.pow(stakeYLoc - markerYLoc, 2));
        int bitmapLeft = (canvas.getWidth() - blueBubble.getWidth()) / 2;
        int bitmapTop = (canvas.getHeight() - blueBubble.getWidth()) / 2;

        float finalX;
        float finalY;

        // Draw the large circle background based on the inRange status
        if (inRange) {
            // 1. Outer large white circle with a black border
            canvas.drawCircle(cxF, cyF, outerRadius, largeCircleFillPaint);
            canvas.drawCircle(cxF, cyF, outerRadius, largeCircleBorderPaint);
        } else {
            // 1. Outer large white circle with a black border
            canvas.drawCircle(cxF, cyF, outerRadius, largeCircleFillPaint);
            canvas.drawCircle(cxF, cyF, outerRadius, largeCircleBorderPaint);
        }

        // bezel X,Y
        if (!lockX)
            finalX = (Math.round(scaledX * 5) * 2) / 10f;
        else
            finalX = 0;
        // Rounds to the nearest 0.2: 1.37 × 5 = 6.85 rounds to 7, and 7 × 2 / 10 gives 1.4.
        finalY = (Math.round(scaledY * 5) * 2) / 10f;
        // Enters alignment when the point lies on one axis beyond ±45, e.g. (0, 50).
        if (!inAlignment) {
            if ((finalX == 0 && finalY == 0) || (finalX == 0 && (finalY > 45 || finalY < -45)) || (finalY == 0 && (finalX > 45 || finalX < -45)))
                inAlignment = true;
        }
        // Leaves alignment for a nonzero point inside the ±45 box or a point beyond 45 that is off
        // the other axis; (0, 50) stays aligned, while (10, 50) clears it.
        if (inAlignment) {
            if ((finalX == 0 && finalY == 0) || (finalY < 45 && finalY > -45 && finalX < 45 && finalX > -45) || (finalX != 0 && (finalY > 45 || finalY < -45)) || (finalY != 0 && (finalX > 45 || finalX < -45)))
                inAlignment = false;
        }
        Log.d("anglee", "onDraw1: " + this.angle);
        Log.d("f99x", "onDraw: x" + deviceX);
        Log.d("f100y", "onDraw: y" + deviceY);

        // Draw the arrow marker rotated by angle
        bubbleBitmap = Bitmap.createBitmap(arrowBitmap, 0, 0, arrowBitmap.getWidth(),
                arrowBitmap.getHeight(), arrowMatrix, false);

        // Rotation is about the target point, and restore undoes it so the crosshair and labels
        // stay upright.
        canvas.save();
        canvas.rotate(this.angle, deviceX + cxF, deviceY + cyF);
        Path path = new Path();
        // Dart outline: tip one arrow width above the point, wings half a width to each side and
        // 20 pixels below, notch at the point itself.
        path.moveTo(this.deviceX + cxF, this.deviceY + cyF - arrowBitmap.getWidth());
        path.lineTo(this.deviceX + cxF - arrowBitmap.getWidth() / 2, this.deviceY + cyF + 20);

        path.lineTo(this.deviceX + cxF, this.deviceY + cyF);
        path.lineTo(this.deviceX + cxF + arrowBitmap.getWidth() / 2, this.deviceY + cyF + 20);
        path.lineTo(this.deviceX + cxF, this.deviceY + cyF - arrowBitmap.getWidth());

        canvas.drawPath(path, markerPaint);

        // 4. Smaller circle (target) at the device position
        canvas.drawCircle(deviceX + cxF, deviceY + cyF, innerRadius, smallCirclePaint);
        // 5. Point at the center of the small circle
        canvas.drawCircle(deviceX + cxF, deviceY + cyF, 1, smallCirclePaint);

        canvas.restore();

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(70);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Horizontal line for E and W
        canvas.drawLine(cxF - outerRadius, cyF, cxF + outerRadius, cyF, diameterPaint);
        // Vertical line for N and S
        canvas.drawLine(cxF, cyF - outerRadius, cxF, cyF + outerRadius, diameterPaint);
        // 7. Draw the compass labels (N, E, S, W) around the outer circle
        drawRotatedText(canvas, "N", 0);
        // Labels turn with the heading while the crosshair lines stay fixed.
        drawRotatedText(canvas, "E", 90);  // Right
        drawRotatedText(canvas, "S", 180); // Bottom
        drawRotatedText(canvas, "W", 270); // Left


        // Schedules another frame at once, so onDraw runs repeatedly and picks up position changes
        // from setPOS.
        invalidate();
    }

    /**
     * Receives the square range result each time a position is set.
     */
    public interface InRangeListener {
        void fallInRange(boolean inRangeStatus);
    }
}
