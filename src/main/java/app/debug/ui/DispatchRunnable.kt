/*
 * Holds four untyped arguments and a kind code, and run() casts them according to kind. Kind 0
 * looks up a name in the database and posts the result back to the UI thread. Kinds 1 and 2 hand
 * their arguments to ad library routines. Kind 3 loads a Lottie animation only if its view still
 * expects it, and kind 4 slides an ad container in while an overlay fades in. Any kind outside 0
 * to 4 does nothing.
 */
package app.debug.ui

import android.app.Activity
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import ui.promo.FadeOutRemoveListener as SlideInListener
import app.date.LottieProgressListener
import app.callback2.ResultCallback
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.avo.ActionFrames
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.Cc
import com.inmobi.media.Se
import com.inmobi.media.Te
import com.inmobi.media.ec
import com.inmobi.media.kc
import com.inmobi.media.lc
import com.inmobi.media.tf
import com.inmobi.media.z5_2
import dispatch.UiRunnable
import prisatra.exercises.slim.face.yoga.database.CustomDaoHolder
import app.history.HistorySessionItem as Workout
import java.io.File

// Each kind runs a different deferred task with the four stored arguments
class DispatchRunnable(val first: Any?, val second: Any, val third: Any, val fourth: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val workoutListAdapter = first as WorkoutListAdapter
                val companion = CustomDaoHolder.Companion
                val context = workoutListAdapter.context
                // The query runs on whichever thread calls run(); the result reaches the UI only
                // when the adapter's context is an Activity, and otherwise it is dropped.
                val daoList = companion.getInstance(context).dao.getNameById((second as Workout).id)
                if (context is Activity) {
                    context.runOnUiThread(UiRunnable(workoutListAdapter, third as ResultCallback, daoList, fourth as ResultCallback, 1))
                }
            }
            1 -> Se.b(first as com.inmobi.media.h_2, second as AdConfig, third as Te, fourth as z5_2)
            2 -> kc.b(first as tf, second as Cc, third as lc, fourth as ec)
            3 -> {
                val filePath = first as String? ?: return
                val actionFrames = third as ActionFrames
                // Example: a current path "anim/" that ends in the separator, with action id 12,
                // gives "anim/12"; a path without a trailing separator is used unchanged.
                val actionPath = if (actionFrames.getCurrentPath()!!.takeLast(1) == File.separator) {
                    actionFrames.getCurrentPath() + actionFrames.getActionId()
                } else {
                    actionFrames.getCurrentPath()!!
                }
                // second is the path the view was set up for; if it differs from the computed
                // path, run returns early and no animation is loaded.
                val holderPath = second as String?
                if (holderPath != actionPath) return
                val videoView = fourth as LottieAnimationView
                // first is passed as the JSON text and holderPath as the cache key for the
                // composition.
                videoView.setAnimationFromJson(filePath, holderPath)
                videoView.addLottieOnCompositionLoadedListener(LottieProgressListener(videoView, filePath))
            }
            4 -> {
                val adContainer = first as View
                // Setting y to minus the height places the container's top one full height above
                // the parent's top. Animating translationY to 0 then slides it back to its
                // laid-out position over 200 ms, while the overlay fades in over the same time.
                adContainer.y = -adContainer.height.toFloat()
                adContainer.alpha = 1.0f
                adContainer.visibility = View.VISIBLE
                val overlayView = second as View
                overlayView.alpha = 0.0f
                overlayView.visibility = View.VISIBLE
                overlayView.animate().alpha(1.0f).setDuration(200L).start()
                adContainer.animate().translationY(0.0f).setDuration(200L).setListener(SlideInListener(
                    adContainer,
                    overlayView,
                    third as ViewGroup,
                    fourth as View,
                )).start()
            }
        }
    }
}
