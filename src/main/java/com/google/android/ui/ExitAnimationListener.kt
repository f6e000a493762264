package com.google.android.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

// Marks the exit animation as done and leaves the screen once it ends
class ExitAnimationListener(val activity: WelvaBexActivity) :
    AnimatorListenerAdapter() {
    /**
     * The status is set first so it is already in place when onBackPressed runs. Any exception is
     * only printed.
     */
    override fun onAnimationEnd(animator: Animator) {
        try {
            activity.stage = 3
            activity.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
