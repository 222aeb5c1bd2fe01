package com.solmevio.hctracker.activities.ui.bubble

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.RotateAnimation
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws a solid outer ring and a dashed inner ring, both centred in the content area inside the
 * padding, and the bubble last set by setXY.
 */
class Bubble(
    context: Context, attrs: AttributeSet
) : View(context, attrs) {

    private var anim: RotateAnimation? = null
    private var bubble: PointF? = null
    private var cx = 0f
    private var cy = 0f
    private var viewHeight = 0f
    private var index = 0
    private var count = 0
    private var maxX = 0f
    private var maxY = 0f
    private var minX = 0f
    private var minY = 0f
    private lateinit var center: PointF
    private var largeRadius = 0f
    private var smallRadius = 0f
    private var viewWidth = 0f
    private val pointOnCircleX = FloatArray(360)
    private val pointOnCircleY = FloatArray(360)
    private var pointOnCircle = Array(360) { PointF(0.0f, 0.0f) }
    private var circlePoints = Array(360) { PointF(0.0f, 0.0f) }
    private var lastPoint = PointF(0.0f, 0.0f)

    private val largeCirclePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
        setStrokeWidth(10f)
    }

    private val smallCirclePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        setStrokeWidth(8f)
        pathEffect = DashPathEffect(floatArrayOf(15.0f, 10.0f), 1f)
    }
    private val bubblePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.FILL_AND_STROKE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width
        val h = height
        val pl = paddingLeft
        val pr = paddingRight
        val pt = paddingTop
        val pb = paddingBottom
        val contentWidth = w - pl - pr
        val contentHeight = h - pt - pb
        val centerWidth = pl + contentWidth / 2
        val centerHeight = pt + contentHeight / 2
        center = PointF(centerWidth.toFloat(), centerHeight.toFloat())
        cx = centerWidth.toFloat()
        cy = centerHeight.toFloat()
        viewHeight = h.toFloat()
        viewWidth = w.toFloat()
        // Radii come from the centre coordinate on the shorter side, in integer math. With width
        // 1000, no padding and portrait, centerWidth is 500, largeRadius 300 and smallRadius 166.
        // A square view (h == w) takes the width branch.
        if (h >= w) {
            largeRadius = (centerWidth * 3 / 5).toFloat()
            smallRadius = (centerWidth / 3).toFloat()
        } else if (h < w) {
            largeRadius = (centerHeight * 3 / 5).toFloat()
            smallRadius = (centerHeight / 3).toFloat()
        }
        // setXY keeps the bubble only inside the outer ring's square.
        minX = cx - largeRadius; maxX = cx + largeRadius; minY = cy - largeRadius; maxY = cy + largeRadius
        canvas.drawCircle(centerWidth.toFloat(), centerHeight.toFloat(), largeRadius, largeCirclePaint)
        canvas.drawCircle(centerWidth.toFloat(), centerHeight.toFloat(), smallRadius, smallCirclePaint)
        bubble?.let { canvas.drawCircle(it.x, it.y, if (viewHeight > viewWidth) cx / 5 else cy / 5, bubblePaint) }
        // Entry i is read from the array built for angle i, so the arrays end up holding one
        // outer-ring point per degree.
        for (i in 0..359) {
            if (h < w) {
                circlePoints = getPosition(center, (centerHeight * 3 / 5).toFloat(), i.toFloat())
            } else {
                circlePoints = getPosition(center, (centerWidth * 3 / 5).toFloat(), i.toFloat())
            }
            pointOnCircleX[i] = circlePoints[i].x
            pointOnCircleY[i] = circlePoints[i].y
        }
    }

    /**
     * Keeps the bubble for the next onDraw (the caller invalidates) only when x lies in
     * minX..maxX and y in minY..maxY, else clears it. Before the first onDraw those bounds are
     * all 0. The bubble radius is one fifth of the centre coordinate on the shorter side.
     */
    fun setXY(x: Float, y: Float) {
        bubble = if (x <= maxX && minX <= x && y <= maxY && minY <= y) PointF(x, y) else null
    }

    // Fills every entry with the point at the given angle on the circle around center.
    private fun getPosition(center: PointF, radius: Float, angle: Float): Array<PointF> {
        for (i in 0..359) {
            // The angle is in degrees, measured from +x toward +y. Screen y points down, so it
            // turns clockwise: 90° at radius 300 gives (center.x, center.y + 300).
            lastPoint = PointF((center.x + radius * cos(Math.toRadians(angle.toDouble()))).toFloat(),
                    (center.y + radius * sin(Math.toRadians(angle.toDouble()))).toFloat())
            pointOnCircle[i] = lastPoint
        }
        return pointOnCircle
    }
}
