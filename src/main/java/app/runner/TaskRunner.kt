package app.runner

import action.ScheduledAction
import app.ads.SplashNewUserAds
import app.ads.SplashTestBAds
import adview.AdViewController
import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.l_2
import androidx.emoji2.text.m_2
import androidx.emoji2.text.MetadataRepo
import player.LottiePlayer
import app.click.MultiTaskRunnable
import click.ProgressStat
import app.click.RunnableScheduler
import click.StatSender
import app.click.ViewTimerState
import click.ViewabilityStat
import com.google.android.material.timepicker.c_2
import com.inmobi.media.D8_2
import com.inmobi.media.E6_2
import com.inmobi.media.K0_2
import com.inmobi.media.M1_2
import com.inmobi.media.S0_2
import com.my.target.common.MyTargetContentProvider
import com.my.target.k_2
import compat.SystemServices
import app.reminder.dialog.ActionPlayDialog
import app.reminder.dialog.ActionPlayFadeListener
import app.reminder.dialog.BannerDialog
import app.reminder.dialog.ReminderDialog
import app.reminder.dialog.UpdateFadeListener
import dispatch.DispatchState
import app.feedback2.ActionFragment
import app.feedback2.FeedbackResultFragment
import prisatra.exercises.slim.face.yoga.activity.ActionActivity
import prisatra.exercises.slim.face.yoga.activity.MewActivity
import prisatra.exercises.slim.face.yoga.iap.PayActivity
import prisatra.exercises.slim.face.yoga.iap.PayActivity3
import prisatra.exercises.slim.face.yoga.iap.PayActivityNew
import prisatra.exercises.slim.face.yoga.iap.RemoveAdActivity
import pool.IdleConnectionPool
import pool.PooledConnection
import sdk.AutoInitializer
import app.settings.CountdownFragment
import codec.StringCodec as EncodedStrings
import typeface.FontFiles
import typeface.TypefaceFactory
import util.IoUtils
import widget.StarsRatingView
import workout.WorkoutSource
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.ceil
import kotlin.math.floor

// Runs one of several posted tasks, chosen by taskId, against the given target.
class TaskRunner(@JvmField val target: Any, @JvmField val taskId: Int) : Runnable {

    // Loads the emoji font and hands the resulting metadata to the registered callback.
    private fun loadEmojiMetadata() {
        val loader = target as l_2.b_2
        synchronized(loader.d) {
            if (loader.h == null) {
                return
            }
        }
        try {
            val fontInfo = loader.c()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(loader.d) {}
            }
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val metadataRepo: MetadataRepo
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.a
                val fontInfos = arrayOf(fontInfo)
                val typeface = TypefaceFactory.impl.createFromFonts(context, fontInfos, 0)
                val buffer = FontFiles.mapFont(loader.a, fontInfo.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    metadataRepo = MetadataRepo.create(typeface, buffer)
                } catch (e: Throwable) {
                    Trace.endSection()
                    throw e
                }
                Trace.endSection()
            } catch (e: Throwable) {
                Trace.endSection()
                throw e
            }
            Trace.endSection()
            synchronized(loader.d) {
                loader.h?.b(metadataRepo)
            }
            loader.b()
        } catch (e: Throwable) {
            synchronized(loader.d) {
                loader.h?.a(e)
            }
            loader.b()
        }
    }

    override fun run() {
        when (taskId) {
            0 -> {
                val view = target as View
                val imm = SystemServices.getSystemService(view.context, InputMethodManager::class.java)
                imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                val state = target as DispatchState
                state.triggered = true
            }
            2 -> {
                val runnableScheduler = target as RunnableScheduler
                synchronized(runnableScheduler) {
                    val runnables = ArrayList(runnableScheduler.tasks.keys)
                    for (runnable in runnables) {
                        runnable.run()
                    }
                    if (runnableScheduler.tasks.keys.size > 0) {
                        RunnableScheduler.handler.postDelayed(
                            runnableScheduler.tickRunnable,
                            runnableScheduler.intervalMillis
                        )
                    }
                }
            }
            3 -> {
                val timerState = target as ViewTimerState
                val time = (SystemClock.elapsedRealtime() - timerState.startTime) / 1000f
                var context: Context? = null
                val visibility: Double
                val view = timerState.viewReference?.get() as View?
                if (view != null) {
                    visibility = k_2.a(view)
                    context = view.context
                } else {
                    visibility = 0.0
                }
                val progressStats = timerState.progressStats
                val viewabilityStats = timerState.viewabilityStats
                if (!(progressStats.items as ArrayList<ProgressStat>).isEmpty() ||
                    !(viewabilityStats.items as ArrayList<ViewabilityStat>).isEmpty()
                ) {
                    if (context != null) {
                        val completedTimers = ArrayList<Any>()
                        // Take due progress stats from the end of the list until one is not yet due.
                        while (true) {
                            val items = progressStats.items as ArrayList<ProgressStat>
                            if (items.isEmpty()) {
                                break
                            }
                            val last = items.size - 1
                            if (WorkoutSource.compare(items[last].time, time) == 1) {
                                break
                            }
                            val timerEntry = items.removeAt(last)
                            val completed = timerEntry.visibilityPercent
                            val hasReached = timerEntry.expectVisible
                            val isPassed = completed <= visibility
                            if ((isPassed && hasReached) || (!isPassed && !hasReached)) {
                                completedTimers.add(timerEntry)
                            }
                        }
                        val iterator = (viewabilityStats.items as ArrayList<ViewabilityStat>).iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            val threshold = entry.visibilityPercent
                            val lastUpdate = entry.startedAt
                            val isFirstTime = lastUpdate < 0f
                            if (visibility < threshold) {
                                entry.startedAt = -1f
                                continue
                            }
                            if (isFirstTime) {
                                entry.startedAt = time
                                continue
                            }
                            if (WorkoutSource.compare(time - lastUpdate, entry.duration) == -1) {
                                continue
                            }
                            if (entry.reportable) {
                                completedTimers.add(entry)
                            }
                            iterator.remove()
                        }
                        if (completedTimers.isNotEmpty()) {
                            StatSender.instance.send(completedTimers, null, progressStats.config, 1, context)
                        }
                        return
                    }
                    for (entry in viewabilityStats.items as ArrayList<ViewabilityStat>) {
                        entry.startedAt = -1f
                    }
                }
            }
            4 -> {
                val provider = target as MyTargetContentProvider
                try {
                    val ctx = provider.context!!
                    val packageManager = ctx.packageManager
                    val applicationInfo: ApplicationInfo =
                        packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
                    var initMode = applicationInfo.metaData["com.my.target.autoInitMode"] as Int?

                    if (initMode == null || initMode != 0) {
                        WorkoutSource.log("Start autoinitialization")
                        AutoInitializer.initialize(ctx)
                    }
                } catch (e: Throwable) {
                    WorkoutSource.log("Autoinitialization failed - ${e.message}")
                }
            }
            5 -> {
                val view = target as StarsRatingView
                if (view.starSize <= 0) return
                val fullStars = floor(view.rating).toInt()
                val emptyStars = ceil(5.0f - view.rating).toInt()
                val drawHalfStar = view.rating - fullStars >= 0.2f
                val config = Bitmap.Config.ARGB_8888
                try {
                    val starSize = view.starSize
                    view.bitmap = Bitmap.createBitmap(((starSize + view.starPadding) * 5.0f).toInt(), starSize, config)
                } catch (e: OutOfMemoryError) {
                    WorkoutSource.logError(null, "StarsRatingView: Unable to create rating bitmap because of OOME")
                    return
                }
                val canvas = Canvas(view.bitmap!!)
                var offset = 0
                val padding = view.starSize / 2
                val paint = StarsRatingView.paint
                paint.color = -552162
                canvas.drawPath(view.createStarsPath(padding, offset, fullStars), paint)
                offset += ((view.starSize + view.starPadding) * fullStars).toInt()
                paint.color = -3355444
                canvas.drawPath(view.createStarsPath(view.starSize / 2, offset, emptyStars), paint)
                if (drawHalfStar) {
                    val size = view.starSize
                    val rating = view.rating.toDouble()
                    val part = rating - floor(rating)
                    paint.color = -552162
                    val path = view.createStarsPath(size / 2, 0, 1)
                    val starWidth = size * part.toFloat()
                    val halfStarRect = Rect(offset, 0, (offset + starWidth).toInt(), size)
                    val halfBitmap = Bitmap.createBitmap(starWidth.toInt(), size, config)
                    val halfStarCanvas = Canvas(halfBitmap)
                    halfStarCanvas.drawPath(path, paint)
                    canvas.drawBitmap(halfBitmap, null, halfStarRect, paint)
                }
                view.invalidate()
                view.pendingDraw = false
            }
            6 -> {
                val activity = target as ActionActivity
                activity.cleanUpAndFinish(false)
            }
            7 -> {
                val activity = (target as AtomicReference<*>).get() as Activity?
                if (activity != null) {
                    if (SplashNewUserAds.getInstance().isAdReady(activity)) {
                        SplashNewUserAds.getInstance().showAd(activity)
                    } else if (SplashTestBAds.getInstance().isAdReady(activity)) {
                        SplashTestBAds.getInstance().showAd(activity)
                    } else {
                        EncodedStrings.decode("ZW46IB5wC2FAaBBmHmwDIARkIA==", "x5sM0dW9")
                    }
                }
            }
            8 -> {
                val activity = target as MewActivity
                activity.finish()
                activity.overridePendingTransition(2130772021, 2130772025)
            }
            9 -> {
                val task = target as ScheduledAction
                task.perform()
            }
            10 -> {
                val player = target as LottiePlayer
                val assets = player.context.assets
                val path = LottiePlayer.resolvePath(player.frames)
                if (assets != null) {
                    try {
                        player.currentPath = LottiePlayer.cache[path] as String?
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val currentPath = player.currentPath
                    if (currentPath.isNullOrEmpty()) {
                        Thread(MultiTaskRunnable(player, path, assets, 3)).start()
                    } else {
                        player.listener?.onLoaded(path, currentPath)
                    }
                }
            }
            11 -> {
                val adView1 = target as AdViewController
                adView1.refresh()
            }
            12 -> {
                val fragment = target as ActionFragment
                Objects.requireNonNull(fragment.callback)
            }
            13 -> {
                val fragment = target as FeedbackResultFragment
                fragment.updateState()
            }
            14 -> {
                loadEmojiMetadata()
            }
            15 -> {
                val timePickerClockPresenter = target as c_2
                timePickerClockPresenter.h()
            }
            16 -> {
                val actionPlayDialog = target as ActionPlayDialog
                val height = k0_2.B(actionPlayDialog.context).toFloat()
                actionPlayDialog.container.setY(height)
                actionPlayDialog.container.setVisibility(View.VISIBLE)
                actionPlayDialog.container.animate()
                    .translationY(0f)
                    .setDuration(300)
                    .setListener(ActionPlayFadeListener(actionPlayDialog))
                    .start()
            }
            17 -> {
                val reminderDialog = target as ReminderDialog
                try {
                    val view = reminderDialog.rootView
                    view.animate()
                        .translationY(k0_2.B(reminderDialog.context).toFloat())
                        .setListener(ReminderDialog.DismissAndNotifyListener(reminderDialog))
                        .setDuration(300)
                        .start()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            18 -> {
                val bannerDialog = target as BannerDialog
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
                countdownFragment.countdownTimer.start()
            }
            20 -> {
                val activity = target as PayActivity
                val nextPage: Int = activity.pager.currentItem + 1
                activity.pager.setCurrentItem(nextPage, true)
                activity.handler.postDelayed(activity.autoScrollTask, activity.delayMillis)
            }
            21 -> {
                val activity = target as PayActivity3
                activity.rippleView.stop()
            }
            22 -> {
                val activity = target as PayActivityNew
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.rippleView?.restartSequence()
                }
            }
            23 -> {
                val activity = target as RemoveAdActivity
                activity.rippleView.stop()
            }
            24 -> {
                val pool = target as IdleConnectionPool
                while (true) {
                    val now = System.nanoTime()
                    var evictedConnection: PooledConnection? = null
                    val longestSleepNs = synchronized(pool) {
                        var longestIdleConnection: PooledConnection? = null
                        var longestIdleDurationNs = Long.MIN_VALUE
                        var inUseConnectionCount = 0
                        var idleConnectionCount = 0

                        // Count in-use and idle connections and find the one idle the longest.
                        for (connection in pool.connections) {
                            // If the connection is in use, keep searching.
                            if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                                inUseConnectionCount++
                                continue
                            }

                            idleConnectionCount++

                            val idleDurationNs = now - connection.idleAtNanos
                            if (idleDurationNs > longestIdleDurationNs) {
                                longestIdleConnection = connection
                                longestIdleDurationNs = idleDurationNs
                            }
                        }

                        when {
                            longestIdleDurationNs >= pool.keepAliveDurationNs || idleConnectionCount > pool.maxIdleConnections -> {
                                // We've found a connection to evict. Remove it from the list, then close it below (outside
                                // of the synchronized block).
                                pool.connections.remove(longestIdleConnection)
                                evictedConnection = longestIdleConnection
                                0L
                            }
                            idleConnectionCount > 0 -> {
                                // A connection will be ready to evict soon.
                                pool.keepAliveDurationNs - longestIdleDurationNs
                            }
                            inUseConnectionCount > 0 -> {
                                // All connections are in use. It'll be at least the keep alive duration 'til we run again.
                                pool.keepAliveDurationNs
                            }
                            else -> {
                                // No connections, idle or in use.
                                pool.cleanupRunning = false
                                -1L
                            }
                        }
                    }

                    // Clean up the connection we've chosen to evict.
                    evictedConnection?.let { IoUtils.closeQuietly(it.socket) }

                    // If there's nothing else to do, we're done.
                    if (longestSleepNs == -1L) return

                    if (longestSleepNs > 0) {
                        // We'll need to run again when it's ready to evict.
                        val waitMillis = longestSleepNs / 1_000_000L
                        val waitNanos = longestSleepNs - waitMillis * 1_000_000L
                        synchronized(pool) {
                            try {
                                (pool as java.lang.Object).wait(waitMillis, waitNanos.toInt())
                            } catch (e: InterruptedException) {
                                // Will run again immediately.
                            }
                        }
                    }
                }
            }
            25 -> {
                val toolbar = target as androidx.appcompat.widget.Toolbar
                toolbar.collapseActionView()
            }
            26 -> {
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
