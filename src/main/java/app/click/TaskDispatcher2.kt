package app.click

import android.content.Context
import android.util.Pair
import androidx.emoji2.text.EmojiCompatInitializer
import app.media.TrackFormat
import app.playback.FormatEvaluation
import app.playback.TaskHandler
import app.render.RenderEventDispatcher
import app.source.DispatchResult
import app.source.SourceEvents
import app.task.TaskExecutor
import app.task.TaskRunnable
import app.task.TaskScheduler
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.pf
import com.inmobi.media.v6_2
import com.inmobi.media.we
import java.util.concurrent.ThreadPoolExecutor
import player.LottiePlayer

/**
 * Shared runnable; [type] selects the task run with [target], [param] and [extra].
 */
class TaskDispatcher2(val target: Any?, val param: Any?, val extra: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val ad = target as com.my.target.X_2
                val banner = param as com.my.target.K
                val context = extra as Context
                ad.e(banner, context, CompositeCallback(ad, banner, context))
            }
            1 -> {
                val dispatcher = target as RenderEventDispatcher
                val player = dispatcher.callback.owner
                player.analyticsCollector.onFormatChanged(param as TrackFormat, extra as FormatEvaluation)
            }
            2 -> {
                val path = param as String
                val player = extra as LottiePlayer
                val json = target as String?
                if (json != null && path == LottiePlayer.resolvePath(player.source)) {
                    player.getAnimationView().setAnimationFromJson(json, path)
                    // Let the animation run regardless of the system animation setting
                    try {
                        val drawableField = player.getAnimationView().javaClass.getDeclaredField("lottieDrawable")
                        drawableField.isAccessible = true
                        val drawable = drawableField.get(player.getAnimationView())
                        try {
                            val field = drawable.javaClass.getDeclaredField("systemAnimationsEnabled")
                            field.isAccessible = true
                            field.set(drawable, true)
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        } catch (e: NoSuchFieldException) {
                            e.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    player.getAnimationView().playAnimation()
                }
            }
            3 -> {
                val loader = target as EmojiCompatInitializer.b_2
                val callback = param as androidx.emoji2.text.f_2.h_2
                val executor = extra as ThreadPoolExecutor
                try {
                    val config = androidx.emoji2.text.c_2.a(loader.a)
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = config.a as androidx.emoji2.text.l_2.b_2
                    synchronized(metadataLoader.d) {
                        metadataLoader.f = executor
                    }
                    config.a.a(androidx.emoji2.text.g(callback, executor))
                } catch (th: Throwable) {
                    callback.a(th)
                    executor.shutdown()
                }
            }
            4 -> {
                (target as com.google.firebase.storage.q_2).e.c(param, extra as com.google.firebase.storage.o_2.a_2)
            }
            5 -> {
                val cache = param as pf
                val context = extra as Context
                pf.a(target as AdConfig.WebAssetCacheConfig, cache, context)
            }
            6 -> {
                val first = param as String
                val second = extra as String
                v6_2.b(target as v6_2, first, second)
            }
            7 -> {
                val listener = param as we
                val status = extra as InMobiAdRequestStatus
                we.a(target as com.inmobi.media.S0_2, listener, status)
            }
            8 -> {
                val taskExecutor = target as TaskExecutor
                val holder: Any = extra as TaskScheduler.TaskHolder
                val runnable = param as Runnable
                taskExecutor.executor.execute(TaskRunnable(runnable, holder, 1))
            }
            9 -> {
                val listener = (target as TaskHandler.Holder2).owner.eventListener
                val pair = param as Pair<*, *>
                listener.onDispatch(pair.first as Int?, pair.second as SourceEvents.ConfigListener, extra as DispatchResult)
            }
            else -> {
                val listener = (target as TaskHandler.Holder2).owner.eventListener
                val pair = param as Pair<*, *>
                listener.onError(pair.first as Int?, pair.second as SourceEvents.ConfigListener, extra as Exception)
            }

        }
    }
}
