/*
 * For classic view Animations, sets the view INVISIBLE when the animation ends and passes start
 * and end to the optional ScaleCallback, as FabAnimationUtils.scaleOut does; the view is hidden
 * before the end hook runs.
 */
package com.solmevio.hctracker.powermenu

import android.view.View
import android.view.animation.Animation

internal class FabScaleOutListener(
    private val callback: FabAnimationUtils.ScaleCallback?,
    private val fab: View
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        callback?.onAnimationStart()
    }

    override fun onAnimationEnd(animation: Animation) {
        fab.visibility = View.INVISIBLE
        callback?.onAnimationEnd()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
