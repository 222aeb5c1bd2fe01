/*
 * For classic view Animations, makes the view visible when the animation ends and ignores start
 * and repeat, like FabAnimationUtils.scaleIn.
 */
package com.solmevio.hctracker.powermenu

import android.view.View
import android.view.animation.Animation

internal class FabScaleInListener(private val fab: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        fab.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
