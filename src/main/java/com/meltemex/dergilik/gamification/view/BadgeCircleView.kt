/*
 * Draws a progress ring with borders, an inner disc and a percent label. onMeasure asks for a 72dp
 * square plus padding. onDraw derives every radius and stroke width from the smaller padded side,
 * so the shared Paint objects get new stroke widths on each draw. The progress property and the
 * colour setters only change state and call invalidate.
 */
package com.meltemex.dergilik.gamification.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Badge ring: an outer ring whose finished part grows with [progress], around an inner disc with
 * its own border. The progress in percent is written in the lower part of the disc, leaving the
 * centre free for the badge icon laid over the view.
 */
class BadgeCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density

    private val ringPaint = strokePaint(Color.LTGRAY)
    private val ringBorderPaint = strokePaint(Color.GRAY)
    private val finishedPaint = strokePaint(Color.DKGRAY).apply { strokeCap = Paint.Cap.ROUND }
    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val innerBorderPaint = strokePaint(Color.GRAY)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
    }
    /**
     * Reused by every draw for the arc bounds, so onDraw creates no objects.
     */
    private val ringRect = RectF()

    /**
     * Finished share of the ring in percent, 0..100.
     */
    var progress: Float = 0f
        set(value) {
            // Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    private fun strokePaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.color = color
    }

    fun setTextColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    fun setRingPaintColor(color: Int) {
        ringPaint.color = color
        invalidate()
    }

    fun setRingBorderPaintColor(color: Int) {
        ringBorderPaint.color = color
        invalidate()
    }

    fun setInnerPaintColor(color: Int) {
        innerPaint.color = color
        invalidate()
    }

    fun setInnerBorderPaintColor(color: Int) {
        innerBorderPaint.color = color
        invalidate()
    }

    fun setFinishedPaintColor(color: Int) {
        finishedPaint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 this is 144 px; resolveSize keeps it under an AT_MOST limit and replaces it
        // with an EXACTLY size.
        val size = (72 * density).toInt()
        setMeasuredDimension(
            resolveSize(size + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(size + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = (width - paddingLeft - paddingRight).toFloat()
        val height = (height - paddingTop - paddingBottom).toFloat()
        val size = min(width, height)
        if (size <= 0f) return
        val cx = paddingLeft + width / 2f
        val cy = paddingTop + height / 2f

        val ringWidth = size * 0.1f
        // One dp, but never below one pixel, e.g. 1 px at density 0.75.
        val borderWidth = (density).coerceAtLeast(1f)
        // Radius to the middle of the ring stroke. With size 144, ringWidth 14.4 and border 2 this
        // gives 72 - 7.2 - 2 = 62.8.
        val ringRadius = size / 2f - ringWidth / 2f - borderWidth
        ringPaint.strokeWidth = ringWidth
        finishedPaint.strokeWidth = ringWidth
        ringBorderPaint.strokeWidth = borderWidth
        innerBorderPaint.strokeWidth = borderWidth

        // Outer ring with a thin border on its outside edge.
        canvas.drawCircle(cx, cy, ringRadius, ringPaint)
        // In that example the border is centred at 62.8 + 7.2 + 1 = 71, so its outer edge lands
        // exactly on size/2 = 72.
        canvas.drawCircle(cx, cy, ringRadius + ringWidth / 2f + borderWidth / 2f, ringBorderPaint)
        if (progress > 0f) {
            ringRect.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius)
            // The angle -90 starts at the top and the sweep runs clockwise, e.g. progress 25 gives
            // 90 degrees.
            canvas.drawArc(ringRect, -90f, 360f * progress / 100f, false, finishedPaint)
        }

        // Inner disc inside the ring, with its border.
        val innerRadius = ringRadius - ringWidth / 2f - borderWidth * 2f
        // The example gives 62.8 - 7.2 - 4 = 51.6. At very small sizes this reaches zero, and the
        // disc and label are then skipped.
        if (innerRadius > 0f) {
            canvas.drawCircle(cx, cy, innerRadius, innerPaint)
            canvas.drawCircle(cx, cy, innerRadius, innerBorderPaint)
            textPaint.textSize = innerRadius * 0.3f
            // toInt truncates, so 99.9 shows as %99. The baseline sits 0.75 of the inner radius
            // below the centre.
            canvas.drawText("%${progress.toInt()}", cx, cy + innerRadius * 0.75f, textPaint)
        }
    }
}
