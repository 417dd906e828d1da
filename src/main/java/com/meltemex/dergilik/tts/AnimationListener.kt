package com.meltemex.dergilik.tts

import android.animation.Animator

/**
 * [Animator.AnimatorListener] whose callbacks do nothing unless overridden, so an implementer
 * only writes the ones it needs.
 */
interface AnimationListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
