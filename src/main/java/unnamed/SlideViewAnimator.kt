package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

/**
 * Slides one bottom-anchored view down out of its parent and back up. One instance serves one
 * view. The constructor takes the state the view starts in: 1 hidden, 2 shown. A call for the
 * state the view is already in only puts the view in place.
 */
class SlideViewAnimator(private var state: Int) {

    private var animator: ViewPropertyAnimator? = null

    fun show(view: View) {
        if (state == STATE_SHOWN) {
            if (animator == null) {
                view.translationY = 0f
                view.visibility = View.VISIBLE
            }
            return
        }
        state = STATE_SHOWN
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) {
            // A view that was gone starts below the parent, so it slides in.
            view.translationY = hiddenOffset(view)
            view.visibility = View.VISIBLE
        }
        animate(view, 0f, ENTER_DURATION_MS, DecelerateInterpolator())
    }

    fun hide(view: View) {
        if (state == STATE_HIDDEN) {
            if (animator == null) {
                placeHidden(view)
            }
            return
        }
        state = STATE_HIDDEN
        view.animate().cancel()
        animate(view, hiddenOffset(view), EXIT_DURATION_MS, AccelerateInterpolator())
    }

    private fun animate(view: View, translationY: Float, duration: Long, interpolator: TimeInterpolator) {
        val propertyAnimator = view.animate()
            .translationY(translationY)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .setListener(object : AnimatorListenerAdapter() {
                // Also called when the animation is cancelled.
                override fun onAnimationEnd(animation: Animator) {
                    animator = null
                }
            })
        animator = propertyAnimator
        propertyAnimator.start()
    }

    /**
     * Before the first layout pass the view has no size, so placing waits for it.
     */
    private fun placeHidden(view: View) {
        if (view.height == 0) {
            view.post { if (state == STATE_HIDDEN && animator == null) view.translationY = hiddenOffset(view) }
        } else {
            view.translationY = hiddenOffset(view)
        }
    }

    /**
     * Distance from the view's top to its parent's bottom; without a laid-out parent, its own
     * height plus bottom margin.
     */
    private fun hiddenOffset(view: View): Float {
        val parent = view.parent as? View
        if (parent != null && parent.height > 0) {
            return (parent.height - view.top).coerceAtLeast(view.height).toFloat()
        }
        val bottomMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        return (view.height + bottomMargin).toFloat()
    }

    companion object {
        private const val STATE_HIDDEN = 1
        private const val STATE_SHOWN = 2
        private const val ENTER_DURATION_MS = 175L
        private const val EXIT_DURATION_MS = 225L
    }
}
