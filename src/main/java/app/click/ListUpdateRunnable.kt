/*
 * Dispatches one deferred job per instance, so a single Runnable class can post many different
 * actions to a handler or executor. The mode picks the job and fixes which types the target and
 * value are cast to. Most branches forward to a static or instance method of the target; a few
 * carry their own UI or concurrency logic. Casts are unchecked, so a target or value of the wrong
 * type throws ClassCastException when the job runs, not when it is posted.
 */
package app.click

import G6.J_2
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.profileinstaller.ProfileInstallerInitializer

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.Ma_2
import com.inmobi.media.U3_2
import com.inmobi.media.Xe
import com.inmobi.media.c8_2
import com.inmobi.media.ec
import com.inmobi.media.f7_2
import com.inmobi.media.o6_2
import com.inmobi.media.ob_2
import com.inmobi.media.p8_2
import com.inmobi.media.ub_2
import com.inmobi.media.we
import com.inmobi.media.za_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import list.ListPresenter
import r5.`g$a`

import java.lang.ref.WeakReference
import java.util.Random

import org.json.JSONObject

/**
 * Runs one of several queued tasks, chosen by [secondaryInstance], on [targetInstance] and [valueArg].
 */
class ListUpdateRunnable(
    val secondaryInstance: Int,
    val targetInstance: Any?,
    val valueArg: Any?
) : Runnable {
    override fun run() {
        val value = valueArg
        val target = targetInstance
        when (secondaryInstance) {
            // Hides the progress bar (GONE), shows the ad view (VISIBLE) and replaces the
            // viewability tracker. The old one is stopped first so two trackers never watch the
            // same view.
            0 -> {
                val gVar = target as com.my.target.G_2
                val adView = gVar.g
                val context = adView.context
                val stat = gVar.a
                gVar.f = com.my.target.Z_2.a(stat, 1, null, context)
                gVar.d = WeakReference(adView)
                (value as ProgressBar).setVisibility(8)
                adView.setVisibility(0)
                val oldTracker = gVar.b
                oldTracker?.f()
                val tracker = com.my.target.k_2(stat.b, stat.a, true)
                gVar.b = tracker
                // The new tracker attaches to the view only when the target's flag is set;
                // otherwise it stays idle.
                if (gVar.i) {
                    tracker.d(adView)
                }
            }
            1 -> {
                val handler = target as I0.n_2
                val player = handler.b.`this$0`
                val event = J_2(value as n0.O_2, 24)
                player.l.e(25, event)
            }
            2 -> {
                val handler = target as I0.n_2
                val listener = handler.b
                val exception = value as Exception?
                listener.`this$0`.r.P(exception)
            }
            3 -> {
                val handler = target as I0.n_2
                handler.b.`this$0`.r.f(value as String?)
            }
            4 -> {
                val imageView = target as ImageView
                imageView.setImageBitmap(value as Bitmap?)
            }
            5 -> (target as Z5.f_2).a(value as Z5.c_2?)
            6 -> com.inmobi.media.E1_2.a(target as com.inmobi.media.E1_2?, value as InMobiAudio?)
            7 -> com.inmobi.media.J0_2.a(target as p8_2?, value as com.inmobi.media.S0_2?)
            8 -> Ma_2.a(target as Ma_2?, value as za_2?)
            9 -> com.inmobi.media.P0_2.b(target as com.inmobi.media.S0_2?, value as WeakReference<*>?)
            10 -> com.inmobi.media.S0_2.a(target as com.inmobi.media.S0_2?, value as JSONObject?)
            11 -> {
                val context = value as Context?
                U3_2.a(target as LinkedHashMap<*, *>?, context)
            }
            12 -> c8_2.a(target as c8_2?, value as Xe?)
            13 -> ec.b(target as ec?, value as String?)
            14 -> f7_2.a(target as f7_2?, value as Context?)
            15 -> com.inmobi.media.j1_2.a(target as Context?, value as com.inmobi.media.j1_2?)
            16 -> o6_2.x(target as o6_2?, value as AdMetaInfo?)
            17 -> ob_2.a(target as Ia.l_2?, value as ub_2?)
            18 -> we.a(target as we?, value as AdMetaInfo?)
            19 -> InMobiSdk.c(target as SdkInitializationListener?, value as String?)
            20 -> {
                val position = (target as q0.p_2).c()
                (value as H0.e_2).a(position)
            }
            // Runs the wrapped task and reports any exception to the owner. The exception is
            // rethrown, so the executor still sees the failure.
            21 -> {
                val runnable = target as Runnable
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (value as `g$a`).`this$0`.k(e)
                    throw e
                }
            }
            // The permit is released and the worker continues in finally, so a throwing task
            // cannot leak a permit or stall the queue.
            22 -> {
                val runnable = value as Runnable
                val worker = target as r5.k_2
                val permits = worker.b
                try {
                    runnable.run()
                } finally {
                    permits.release()
                    worker.a()
                }
            }
            // Replaces the presenter's items with a copy of the new list and hands the list itself
            // to the adapter. The periodic refresh is then rescheduled.
            23 -> {
                val presenter = target as ListPresenter
                presenter.items.clear()
                val items = presenter.items
                val list = value as ArrayList<Any?>
                items.addAll(list)
                presenter.loading = false
                presenter.adapter!!.items = list
                presenter.adapter!!.notifyDataSetChanged()
                val handler = presenter.handler
                val refreshTask = presenter.refreshTask
                // Removing the task before posting keeps only one refresh pending; a null handler
                // schedules none.
                handler?.removeCallbacks(refreshTask)
                presenter.handler?.postDelayed(refreshTask, presenter.refreshDelay)
            }
            24 -> {
                val handler = target as w0.h_2
                val listener = handler.b
                val config = value as w0.i_2.a_2?
                listener.`this$0`.r.n(config)
            }
            25 -> {
                val request = target as x0.g.a_2
                (value as x0.g).h(request.a, request.b)
            }
            else -> {
                // On API 28 and above an asynchronous main-thread handler is used; older versions
                // use a plain one.
                val handler = if (Build.VERSION.SDK_INT >= 28)
                    Handler.createAsync(Looper.getMainLooper())
                else
                    Handler(Looper.getMainLooper())
                // nextInt(1000) yields 0 to 999, so the job runs 5000 to 5999 ms later, spreading
                // start-up work across launches.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(I6.c_2(value as Context, 3), (nextInt + 5000).toLong())
            }
        }
    }
}
