/*
 * Lets the user drag a view to the left with a finger, fading it as it moves. On release, it
 * animates the view either out to three view-widths away or back to its start. Touch events go
 * from onTouch into the gesture detector, whose scroll callbacks move the view. Lifting or
 * cancelling calls settle, which starts the single shared animator; its update and end callbacks
 * move the view and report the outcome to the SwipeListener. Touches are ignored while that
 * animator runs or while disabled.
 */
package com.meltemex.dergilik.tts

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import unnamed.MathUtils
import kotlin.math.abs

class SwipeDismissTouchListener(
    private val targetView: View,
    private val listener: SwipeListener
) : GestureDetector.SimpleOnGestureListener(), View.OnTouchListener, ValueAnimator.AnimatorUpdateListener,
    AnimationListener {

    interface SwipeListener {
        fun onSettleToInitialPosition()
        fun onSettleToStop()

        fun onClicked()
    }

    private val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(targetView.context, this)
    private var animator = ValueAnimator()
    private var enabled = true

    private var swipeOffset = 0F

    init {
        animator.addUpdateListener(this)
        animator.addListener(this)
    }

    // Animates the view off-screen when swiped far enough, otherwise back to its start position.
    private fun settle() {
        val offset = abs(targetView.translationX).toInt().toFloat()

        // Dismisses past 1.5 widths. With width 100 and offset 200, it animates to 300 over
        // 200*(1-200/300)=66 ms; an offset of 60 returns to 0 over 200*(60/300)=40 ms.
        if (offset >= targetView.width * 1.5F) {
            animator.setFloatValues(abs(targetView.translationX), 3 * targetView.width.toFloat())
            animator.duration =
                MathUtils.atLeast(200 * (1 - offset / (3 * targetView.width.toFloat())), 0F).toLong()
            animator.start()
        } else {
            animator.setFloatValues(abs(targetView.translationX), 0f)
            animator.duration = MathUtils.atLeast(200 * (offset / (3 * targetView.width.toFloat())), 0F).toLong()
            animator.start()
        }
    }

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    /**
     * The outcome is read from the final translation: zero means the view returned to its start.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (targetView.translationX != 0f) {
            listener.onSettleToStop()
        } else {
            listener.onSettleToInitialPosition()
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // Animated values are positive distances, negated so the view stays left of its origin;
        // alpha reaches 0 at three widths.
        targetView.translationX = -(animation?.animatedValue as Float)
        targetView.alpha = MathUtils.clamp(
            1F - (animation.animatedValue as Float) / (3 * targetView.width.toFloat()),
            0F,
            1F
        )
    }

    /**
     * From [GestureDetector.OnGestureListener]
     */
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {

        // Once the view sits at the full dismiss distance, further scrolling no longer moves it.
        if (abs(targetView.translationX) >= 3 * targetView.width.toFloat()) {
            return false
        }

        swipeOffset = -distanceX

        // Keeps the view from passing right of its start: at translationX -10 with swipeOffset 30,
        // the offset becomes 10 and the view lands at 0.
        if (swipeOffset + targetView.translationX > 0) {
            swipeOffset = -1 * targetView.translationX
        }

        targetView.translationX += swipeOffset

        targetView.alpha = MathUtils.clamp(
            1F - abs(targetView.translationX / (3 * targetView.width.toFloat())),
            0F,
            1F
        )

        return true
    }

    /**
     * Returning true for the down event makes onTouch claim the gesture, so the view keeps
     * receiving the rest of its events.
     */
    override fun onDown(e: MotionEvent?): Boolean {
        return true
    }

    /**
     * From [GestureDetector.SimpleOnGestureListener]
     */
    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        listener.onClicked()
        return super.onSingleTapUp(e)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (animator.isRunning || !enabled) {
            return false
        }
        return when (event?.actionMasked) {
            // Up and cancel settle the view even when the event is for another view, and are still
            // passed to the detector so taps register.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                settle()
                gestureDetector.onTouchEvent(event)
            }
            else -> {
                if (targetView !== v) {
                    false
                } else {
                    gestureDetector.onTouchEvent(event)
                }
            }
        }
    }
}
