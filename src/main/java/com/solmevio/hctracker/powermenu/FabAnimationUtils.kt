/*
 * Animates a view's scale and opacity together over 300 ms on a fast-out-slow-in curve, drawing it
 * on a hardware layer while the animation runs. scaleIn shows the view first and grows it to full
 * size; scaleOut shrinks and fades it to nothing, then hides it. scaleOut reports its start and
 * end through the optional ScaleCallback.
 */
package com.solmevio.hctracker.powermenu

import android.view.View
import android.view.animation.Interpolator

import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

object FabAnimationUtils {
    private const val DEFAULT_DURATION = 300L
    private val FAST_OUT_SLOW_IN_INTERPOLATOR: Interpolator = FastOutSlowInInterpolator()

    fun scaleIn(fab: View) {
        // The view must be visible before animating, because scaleOut leaves it INVISIBLE at scale
        // 0 and alpha 0. The animation begins from whatever values the view currently holds.
        fab.visibility = View.VISIBLE
        ViewCompat.animate(fab)
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(DEFAULT_DURATION)
            .setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR)
            .withLayer()
            .setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationEnd(view: View) {
                    // Sets the view visible again once it has reached full size.
                    view.visibility = View.VISIBLE
                }
                override fun onAnimationCancel(view: View) {}
                override fun onAnimationStart(view: View) {}
            })
            .start()
    }

    fun scaleOut(fab: View, callback: ScaleCallback? = null) {
        ViewCompat.animate(fab)
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR)
            .setDuration(DEFAULT_DURATION)
            .withLayer()
            .setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationStart(view: View) {
                    callback?.onAnimationStart()
                }
                override fun onAnimationEnd(view: View) {
                    // INVISIBLE keeps the view's place in the layout, unlike GONE. The view is
                    // hidden before the callback's end hook runs.
                    view.visibility = View.INVISIBLE
                    callback?.onAnimationEnd()
                }
                override fun onAnimationCancel(view: View) {}
            })
            .start()
    }

    /**
     * Lets callers run code when the scale-out begins and when it finishes.
     */
    interface ScaleCallback {
        fun onAnimationStart()
        fun onAnimationEnd()
    }
}
