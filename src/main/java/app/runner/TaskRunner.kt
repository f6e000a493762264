/*
 * Runs one small action on the main thread, chosen by taskId, against an untyped target. Each
 * branch first casts target to the type that branch needs, so a target of the wrong type throws
 * ClassCastException before any work is done. The branches cover showing the keyboard, closing
 * screens, showing a loaded ad, loading an animation path, slide-in and slide-out animations,
 * advancing a pager, stopping ripple views and handing off to static helpers. Any id without its
 * own branch, such as 1 or 29, falls through to the last branch.
 */
package app.runner

import app.ads.SplashNewUserAds
import app.ads.SplashTestBAds
import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.datastore.preferences.protobuf.k0_2
import player.LottiePlayer
import app.click.MultiTaskRunnable
import com.inmobi.media.D8_2
import com.inmobi.media.E6_2
import com.inmobi.media.K0_2
import com.inmobi.media.M1_2
import com.inmobi.media.S0_2
import androidx.core.content.ContextCompat as SystemServices
import app.reminder.dialog.ActionPlayDialog
import app.reminder.dialog.ActionPlayFadeListener
import app.reminder.dialog.BannerDialog
import app.reminder.dialog.ReminderDialog
import app.reminder.dialog.DismissAndNotifyListener
import app.reminder.dialog.UpdateFadeListener
import app.feedback2.ActionFragment
import app.feedback2.FeedbackResultFragment
import prisatra.exercises.slim.face.yoga.activity.ActionActivity
import prisatra.exercises.slim.face.yoga.activity.MewActivity
import prisatra.exercises.slim.face.yoga.iap.PayActivity
import prisatra.exercises.slim.face.yoga.iap.PayActivity3
import prisatra.exercises.slim.face.yoga.iap.PayActivityNew
import prisatra.exercises.slim.face.yoga.iap.RemoveAdActivity
import app.settings.CountdownFragment
import codec.StringCodec as EncodedStrings
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

// Runs one of several posted tasks, chosen by taskId, against the given target.
class TaskRunner(@JvmField val target: Any, @JvmField val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                // The view passed as target is the one that receives keyboard focus; SHOW_IMPLICIT
                // marks the request as not made explicitly by the user.
                val view = target as View
                val imm = SystemServices.getSystemService(view.context, InputMethodManager::class.java)
                imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            6 -> {
                val activity = target as ActionActivity
                activity.cleanUpAndFinish(false)
            }
            7 -> {
                // The activity is read through an AtomicReference at run time, so a null value
                // makes this branch do nothing.
                val activity = (target as AtomicReference<*>).get() as Activity?
                if (activity != null) {
                    // Only one ad is shown: the new-user splash ad is checked first, and the other
                    // is tried only when the first is not ready.
                    if (SplashNewUserAds.getInstance().isReady(activity)) {
                        SplashNewUserAds.getInstance().showLoaded(activity)
                    } else if (SplashTestBAds.getInstance().isReady(activity)) {
                        SplashTestBAds.getInstance().showLoaded(activity)
                    } else {
                        EncodedStrings.decode("ZW46IB5wC2FAaBBmHmwDIARkIA==", "x5sM0dW9")
                    }
                }
            }
            8 -> {
                val activity = target as MewActivity
                activity.finish()
                // The transition is overridden right after finish() so that it replaces the
                // default close animation.
                activity.overridePendingTransition(2130772021, 2130772025)
            }
            10 -> {
                val player = target as LottiePlayer
                val assets = player.context.assets
                val path = LottiePlayer.resolvePath(player.frames)
                if (assets != null) {
                    try {
                        // If the cache lookup or the cast to String throws, the error is only
                        // printed and currentPath keeps its earlier value.
                        player.currentPath = LottiePlayer.cache[path] as String?
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val currentPath = player.currentPath
                    // An empty or null cached path sends the loading work to a new background
                    // thread; otherwise the listener is told at once, on this thread.
                    if (currentPath.isNullOrEmpty()) {
                        // Task 3 of MultiTaskRunnable receives the player, the resolved path and
                        // the asset manager.
                        Thread(MultiTaskRunnable(player, path, assets, 3)).start()
                    } else {
                        player.listener?.onLoaded(path, currentPath)
                    }
                }
            }
            12 -> {
                val fragment = target as ActionFragment
                Objects.requireNonNull(fragment)
            }
            13 -> {
                val fragment = target as FeedbackResultFragment
                fragment.updateProgressSize()
            }
            16 -> {
                val actionPlayDialog = target as ActionPlayDialog
                // The container is placed at this y value and then animated back to translationY 0
                // over 300 ms, so it slides in from that offset to its layout position.
                val height = k0_2.B(actionPlayDialog.context).toFloat()
                actionPlayDialog.container.setY(height)
                // The container is made visible only after it has been moved, so it does not show
                // at its final spot before the animation starts.
                actionPlayDialog.container.setVisibility(View.VISIBLE)
                actionPlayDialog.container.animate()
                    .translationY(0f)
                    .setDuration(300)
                    .setListener(ActionPlayFadeListener(actionPlayDialog))
                    .start()
            }
            17 -> {
                val reminderDialog = target as ReminderDialog
                // Any Throwable from reading rootView or starting the animation is printed and not
                // rethrown, so the dialog can stay open.
                try {
                    val view = reminderDialog.rootView
                    // This is the reverse of the slide-in branches: the view moves out to the
                    // offset, and the listener handles the end of the animation.
                    view.animate()
                        .translationY(k0_2.B(reminderDialog.context).toFloat())
                        .setListener(DismissAndNotifyListener(reminderDialog))
                        .setDuration(300)
                        .start()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            18 -> {
                val bannerDialog = target as BannerDialog
                // The offset here comes from the dialog's activity, not from a dialog context. If
                // container is null, every later call is skipped.
                val height = k0_2.B(bannerDialog.activity).toFloat()
                bannerDialog.container?.setY(height)
                bannerDialog.container?.setVisibility(View.VISIBLE)
                bannerDialog.container?.animate()
                    ?.translationY(0f)
                    ?.setDuration(300)
                    ?.setListener(UpdateFadeListener(bannerDialog))
                    ?.start()
            }
            19 -> {
                val countdownFragment = target as CountdownFragment
                app.speech.TimerManager.getInstance().start()
            }
            20 -> {
                val activity = target as PayActivity
                // The next page is always the current page plus one, for example 2 becomes 3, and
                // it is shown with a smooth scroll.
                val nextPage: Int = activity.pager.currentItem + 1
                activity.pager.setCurrentItem(nextPage, true)
                // The activity's autoScrollTask is posted again after delayMillis, which sets the
                // next automatic advance.
                activity.handler.postDelayed(activity.autoScrollTask, activity.delayMillis)
            }
            21 -> {
                val activity = target as PayActivity3
                activity.rippleView.stop()
            }
            22 -> {
                val activity = target as PayActivityNew
                // The ripple restarts only while the activity is neither finishing nor destroyed,
                // and only if rippleView is not null.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.rippleView?.restartSequence()
                }
            }
            23 -> {
                val activity = target as RemoveAdActivity
                activity.rippleView.stop()
            }
            25 -> {
                val toolbar = target as androidx.appcompat.widget.Toolbar
                // Collapses any expanded action view on the toolbar.
                toolbar.collapseActionView()
            }
            26 -> {
                // The WeakReference is passed on unchanged; resolving what it points to is left to
                // the helper.
                val callback = target as WeakReference<*>
                D8_2.b(callback)
            }
            27 -> {
                val resolver = target as E6_2
                E6_2.a(resolver)
            }
            28 -> {
                val resolver = target as S0_2
                K0_2.b(resolver)
            }
            else -> {
                val resolver = target as M1_2
                M1_2.d(resolver)
            }
        }
    }
}
