package app.dispatch4

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowInsets
import app.calendar.WorkoutSectionHolder
import app.click.HttpClient
import app.click.RootDetector
import app.click.UrlBuilder
import app.date.FeedbackHelper.FeedbackLog.FeedbackDialogAction
import callbacks.ClickAction
import com.inmobi.media.D9_2
import com.inmobi.media.E6_2
import com.inmobi.media.F0_2
import com.inmobi.media.Ia_2
import com.inmobi.media.P0_2
import com.inmobi.media.Q8_2
import com.inmobi.media.S0_2
import com.inmobi.media.T8_2
import com.inmobi.media.U3_2
import com.inmobi.media.Yd
import com.inmobi.media.c9
import com.inmobi.media.f2_2
import com.inmobi.media.l9_2
import com.inmobi.media.m6
import com.inmobi.media.nb_2
import com.inmobi.media.ob_2
import com.inmobi.media.se
import com.inmobi.media.t1_2
import com.inmobi.media.v6_2
import com.inmobi.media.we
import com.inmobi.media.xc
import com.inmobi.media.yc
import com.inmobi.media.z6_2
import com.my.target.k0_2
import dispatch.DispatchTask
import dispatch.ErrorLogger
import errors.ErrorDispatcher
import feedback.FeedbackPayload
import fonts.TypefaceCallback
import media.RendererEventDispatcher
import options.FeedbackOptions
import player.DecodeCounters
import queue.QueueEntry
import queue.QueueProcessor
import sink.SinkEventDispatcher
import sink.SinkEvents
import sink.SinkRenderer
import util.DeviceInfo
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference

class FeedbackTask(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as TypefaceCallback).onTypefaceLoaded(payload as Typeface)
            1 -> {
                val url = UrlBuilder.build(target as String, true)
                if (url != null) {
                    HttpClient().send(payload as Context, url, null, null)
                }
            }
            2 -> {
                val controller = target as k0_2.c_2
                val content = payload as String?
                if (!TextUtils.isEmpty(content)) {
                    controller.a.k(content)
                } else {
                    controller.a.g("expand", "Failed to handling mraid")
                    controller.d.dismiss()
                }
            }
            3 -> {
                // Root check: build tags, su binaries, "which su" output and Magisk mount points.
                val detector = target as RootDetector
                val hashMap = payload as HashMap<String, String>
                var rooted = false
                val tags = Build.TAGS
                if (tags != null && tags.contains("test-keys")) {
                    rooted = true
                }
                if (!rooted) {
                    val suPaths = arrayOf("/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su")
                    for (path in suPaths) {
                        if (File(path).exists()) {
                            rooted = true
                            break
                        }
                    }
                }
                if (!rooted) {
                    val runtime = Runtime.getRuntime()
                    val commands = arrayOf("/system/xbin/which su", "/system/bin/which su", "which su")
                    for (command in commands) {
                        var process: Process? = null
                        var reader: BufferedReader? = null
                        try {
                            process = runtime.exec(command)
                            reader = BufferedReader(InputStreamReader(process.inputStream))
                            val output = StringBuilder()
                            while (true) {
                                val line = reader.readLine() ?: break
                                output.append(line)
                            }
                            process.destroy()
                            if (!TextUtils.isEmpty(output.toString())) {
                                rooted = true
                            }
                        } catch (e: Throwable) {
                        }
                        try {
                            reader?.close()
                        } catch (e: Throwable) {
                        }
                        try {
                            process?.destroy()
                        } catch (e: Throwable) {
                        }
                        if (rooted) break
                    }
                }
                if (!rooted) {
                    val mountsPath = ErrorLogger.concat(android.os.Process.myPid(), "/proc/", "/mounts")
                    var reader: BufferedReader? = null
                    try {
                        reader = BufferedReader(InputStreamReader(FileInputStream(mountsPath)))
                        val magiskPaths = arrayOf("/sbin/.magisk/", "/sbin/.core/mirror", "/sbin/.core/img", "/sbin/.core/db-0/magisk.db")
                        while (true) {
                            val line = reader.readLine() ?: break
                            for (path in magiskPaths) {
                                if (line.contains(path)) {
                                    rooted = true
                                    break
                                }
                            }
                        }
                    } catch (e: Throwable) {
                    }
                    try {
                        reader?.close()
                    } catch (e: Throwable) {
                    }
                }
                synchronized(detector) {
                    hashMap.put("rooted", if (rooted) "1" else "0")
                }
            }
            4 -> {
                val dispatcher = target as RendererEventDispatcher
                val counters = payload as DecodeCounters
                synchronized(counters) {}
                val listener = dispatcher.listener
                val sdkLevel = DeviceInfo.sdkLevel
                listener.core.eventCollector.reportCounters(counters)
            }
            5 -> (target as QueueProcessor).process(payload as QueueEntry)
            6 -> D9_2.a(target as Q8_2, payload as T8_2)
            7 -> E6_2.a(target as E6_2, payload as f2_2)
            8 -> Ia_2.a(target as Ia_2, payload as String)
            9 -> P0_2.a(target as S0_2, payload as WeakReference<ViewGroup>)
            10 -> S0_2.a(target as S0_2, payload as Yd)
            11 -> U3_2.b(target as WindowInsets, payload as Context)
            12 -> l9_2.a(target as l9_2, payload as Uri)
            13 -> m6.a(target as m6, payload as F0_2)
            14 -> ob_2.a(target as ClickAction, payload as nb_2)
            15 -> se.a(target as se, payload)
            16 -> t1_2.b(target as com.inmobi.media.k_2, payload as String)
            17 -> v6_2.b(target as v6_2, payload as String)
            18 -> we.a(target as we, payload as Yd)
            19 -> we.a(target as we, payload as ByteArray)
            20 -> xc.a(target as xc, payload as yc)
            21 -> z6_2.a(target as z6_2, payload as c9)
            22 -> {
                val activity = target as Activity
                val feedbackContent = payload as String
                try {
                    val feedbackDialogAction = FeedbackDialogAction()
                    val options = FeedbackOptions(1)
                    val feedbackPayload = FeedbackPayload()
                    feedbackPayload.items = ArrayList()
                    feedbackPayload.context = activity
                    feedbackPayload.action = feedbackDialogAction
                    feedbackPayload.feedbackContent = feedbackContent
                    feedbackPayload.extra = ""
                    feedbackPayload.options = options
                    feedbackDialogAction.sendFeedbackLog(activity, feedbackPayload)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            23 -> {
                val holder = target as WorkoutSectionHolder
                holder.items.clear()
                val list = payload as ArrayList<Nothing>
                holder.items.addAll(list)
                holder.isLoading = false
                holder.adapter!!.items = list
                holder.adapter!!.notifyDataSetChanged()
            }
            24 -> {
                val dispatcher = target as SinkEventDispatcher
                val sdkLevel = DeviceInfo.sdkLevel
                val listener = dispatcher.listener
                listener.core.eventCollector.reportError(payload as Exception)
            }
            25 -> {
                val info = payload as SinkEvents.Info
                val dispatcher = (target as SinkRenderer.Callback).renderer.eventDispatcher
                val handler: Handler? = dispatcher.handler
                if (handler != null) {
                    handler.post(DispatchTask(27, dispatcher, info))
                }
            }
            else -> {
                val errorEvent = target as ErrorDispatcher.ErrorEvent
                (payload as ErrorDispatcher).dispatch(errorEvent.code, errorEvent.data)
            }
        }
    }
}
