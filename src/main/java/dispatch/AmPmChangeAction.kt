package dispatch

import G6.Y0_2
import G6.f2_2
import G6.k1_2
import analytics.Tracker
import android.content.pm.PackageInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.utils.AppContextHolder
import bus.EventBus
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.my.target.X_2
import dialog.ReminderEditDialog
import dialog.SelectionCallback
import download.DownloadConfig
import download.DownloadManager
import events.ExitConfirmEvent as QuitExerciseEvent
import fileutil.FileUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import prisatra.exercises.slim.face.yoga.activity.ActionActivity
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity
import prisatra.exercises.slim.face.yoga.view.NumberPickerView
import loader.ValueLoader
import loading.LoadingHelper
import logging.LogManager
import n0.O_2
import notice.ActionNotifier
import notify.ResultDispatcher
import org.json.JSONArray
import org.json.JSONObject
import selection.SelectionManager
import timer.CountdownTimer
import transfer.DownloadResult
import verify.VerifyException
import app.feedback2.ActionFragment

/**
 * Shared callback object; [type] selects the behaviour of the methods that serve several callers.
 */
class AmPmChangeAction : com.my.target.a_2.b_2, ValueLoader.Callback, g9.c_2.a_2, X_2.b_2, K0.e_2.d_2, q5.d_2,
    CountdownTimer.OnTickListener, h3.e_2, X4.e_2, SelectionManager.OnChangeListener,
    NumberPickerView.OnValueChangeListener, q0.f_2, NestedScrollView.d_2, s3.b_2.a_2, u5.a_2, N5.a_2.a_3,
    q0.l_2.a_2, Continuation<Any?, Any?> {

    @JvmField
    val type: Int

    @JvmField
    val target: Any?

    @Suppress("UNUSED_PARAMETER")
    constructor(type: Int, owner: Any?, target: Any?) {
        this.type = type
        this.target = target
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    override fun a(provider: N5.b_2) {
        val proxy = target as t5.b_2
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as t5.a_2
        proxy.b.set(component)
    }

    override fun accept(value: Any?) {
        val target = target
        when (type) {
            13 -> {
                val error = value as Throwable
                val key = target as String
                DownloadManager.ErrorReporter.report(key, "", error.message)
                return
            }
            14 -> {
                val result = value as DownloadResult
                val file = target as File
                if (!(file.exists() && file.length() > 0L) && result.success) {
                    val cache = result.cache
                    if (cache != null) {
                        try {
                            val source = cache.getFile()!!
                            FileUtils.copy(source, file)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Tracker.event("dload_copy_exception", e.javaClass.simpleName + ": " + e.message, 1.0f)
                        }
                        return
                    }
                }
                if (!result.success) {
                    val error = result.error
                    if (error is VerifyException) {
                        val info = "audio[" + result.name + "], " + error.message
                        val url = result.url
                        Tracker.log("report_verify_error_" + info + ", url[" + url + ']')
                        Tracker.event("audio_md5_error", info + ", url[" + Ra.k_2.o0(29, url) + "]", 1.0f)
                        val verifyInfo = info + ", url[" + url + "]"

                        // Report the verification failure to the feedback endpoint.
                        val feedbackUrl = DownloadConfig.feedbackUrl
                        if (feedbackUrl.length == 0) {
                            throw RuntimeException("can not be null")
                        }
                        val jsonObj = JSONObject()
                        val pathList = JSONArray()
                        val pathItem = JSONObject()
                        pathItem.put("verifyInfo", verifyInfo)
                        pathList.put(0, pathItem)
                        jsonObj.put("pathlist", pathList)
                        try {
                            jsonObj.put("pkg", AppContextHolder.appContext.packageName)
                            val packageName = AppContextHolder.appContext.packageName
                            val packageInfo: PackageInfo? = try {
                                AppContextHolder.appContext.packageManager.getPackageInfo(packageName, 0)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            jsonObj.put("version", if (packageInfo != null) packageInfo.versionCode else -1)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val data = jsonObj.toString()
                        Tracker.log("post data: $data")

                        var connection: HttpURLConnection? = null
                        var outputStream: OutputStream? = null
                        var inputStream: InputStream? = null
                        var reader: BufferedReader? = null
                        try {
                            connection = URL(feedbackUrl).openConnection() as HttpURLConnection
                            connection.doOutput = true
                            connection.doInput = true
                            connection.connectTimeout = 20000
                            connection.readTimeout = 30000
                            connection.requestMethod = "POST"
                            connection.setRequestProperty("Content-Type", "application/json")
                            connection.setRequestProperty("Charset", "utf-8")
                            outputStream = connection.outputStream
                            outputStream.write(data.toByteArray(Charsets.UTF_8))
                            val responseCode = connection.responseCode
                            if (200 == responseCode) {
                                inputStream = connection.inputStream
                                reader = BufferedReader(InputStreamReader(inputStream))
                                val response = reader.readText()
                                if (JSONObject(response).optInt("code") == 200) {
                                    return
                                }
                            }
                            Tracker.log("feed back post error $responseCode")
                        } catch (e: Exception) {
                            try {
                                reader?.close()
                            } catch (closeError: IOException) {
                                closeError.printStackTrace()
                            }
                            e.printStackTrace()
                        } catch (e: Error) {
                            try {
                                reader?.close()
                            } catch (closeError: IOException) {
                                closeError.printStackTrace()
                            }
                            e.printStackTrace()
                        } finally {
                            try {
                                outputStream?.flush()
                                outputStream?.close()
                                inputStream?.close()
                                connection?.disconnect()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            try {
                                reader?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                return
            }
            else -> {
                val state = value as g1.b_2
                (target as Y4.v_2.a_2).c(state)
                return
            }
        }
    }

    override fun apply(value: Any?): Any? {
        when (type) {
            12 -> {
                val event = value as a6.w_2
                val encoded = a6.x_2.b.L(event)
                Log.d("EventGDTLogger", "Session Event: $encoded")
                return encoded.toByteArray(Charsets.UTF_8)
            }
            else -> {
                return value as d1.j_2
            }
        }
    }

    override fun b(result: Boolean) {
        val target = target
        when (type) {
            5 -> {
                val activity = target as ActionActivity
                activity.callbackResult = result
                if (!result) {
                    LoadingHelper.hide(activity)
                    activity.onQuitExerciseEvent(QuitExerciseEvent())
                }
                return
            }
            6 -> {
                val activity = target as ExerciseResultActivity
                activity.callbackResult = result
                activity.isWaiting = false
                if (!result) {
                    LoadingHelper.hide(activity)
                    if (activity.pendingResult != null) {
                        activity.showPendingResult()
                    }
                }
                return
            }
            else -> {
                val dispatcher = target as ResultDispatcher
                if (dispatcher.eventKey.length > 0) {
                    EventBus.get(dispatcher.eventKey).post(ResultDispatcher.EVENT_VALUE)
                }
                val listener = dispatcher.listener
                if (listener != null) {
                    listener.onResult(result)
                }
                dispatcher.lastResult = result
                dispatcher.reset()
                System.currentTimeMillis()
                return
            }
        }
    }

    override fun c(timeUs: Long): Long {
        val metadata = target as K0.t_2
        return q0.z_2.k(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun onValueChange(oldVal: Int, newVal: Int) {
        if (oldVal != newVal) {
            val dialog = target as ReminderEditDialog
            if (newVal == 0) {
                dialog.reminderItem.hour = dialog.hourPicker.value
            } else {
                dialog.reminderItem.hour = dialog.hourPicker.value + 12
            }
        }
    }

    @Throws(IOException::class)
    fun e(request: i3.b_2.a_2): i3.b_2.b_3 {
        val backend = target as i3.b_2
        val tag = o3.a_2.c("CctTransportBackend")
        val loggable = Log.isLoggable(tag, 4)
        val url = request.a
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g_3
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.c
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.a
                    val body = request.b
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.b as J5.d_2
                    val jsonWriter = J5.e_2(writer, config.a, config.b, config.c, config.d)
                    jsonWriter.h(body)
                    jsonWriter.j()
                    jsonWriter.b.flush()
                }
            }
        } catch (e: ConnectException) {
            o3.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return i3.b_2.b_3(500, null, 0L)
        } catch (e: UnknownHostException) {
            o3.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return i3.b_2.b_3(500, null, 0L)
        } catch (e: H5.b_2) {
            o3.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return i3.b_2.b_3(400, null, 0L)
        } catch (e: IOException) {
            o3.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return i3.b_2.b_3(400, null, 0L)
        }
        val responseCode = connection.responseCode
        val statusTag = o3.a_2.c("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        o3.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        o3.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return i3.b_2.b_3(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    val nextRequestMillis = j3.s_2.a(BufferedReader(InputStreamReader(it))).a
                    return i3.b_2.b_3(responseCode, null, nextRequestMillis)
                }
            }
        }
        val location = connection.getHeaderField("Location")
        return i3.b_2.b_3(responseCode, URL(location), 0L)
    }

    override fun onChange() {
        val callback = target as SelectionCallback
        SelectionManager.getInstance(callback.context).listener = null
        val name = SelectionManager.getSelectedName()
        val holder = callback.holder
        val fragment = holder.fragment
        if (fragment.isActive()) {
            fragment.selectionItem.setDesTextColor(ContextCompat.getColor(holder.context, 2131099785))
            fragment.selectionItem.setDesText(name)
        }
    }

    override fun g(bundle: Bundle) {
        (target as s5.a_2).a.g(bundle)
    }

    override fun h(message: f2_2, status: Y0_2) {
        (target as N6.c_2).a(message as k1_2, status)
    }

    override fun onTick(seconds: Int) {
        val fragment = target as ActionFragment
        if (fragment.isRunning) {
            fragment.elapsedTime = seconds - 1
            fragment.updateTime()
            if (seconds >= fragment.workoutData.getCurrentAction(false).time + 1) {
                fragment.finishAction()
                ActionNotifier.notifyFinished()
            }
        }
    }

    override fun invoke(listener: Any?) {
        when (type) {
            26 -> {
                (listener as n0.y_2).t((target as u0.y_2.b_2).`this$0`.J)
                return
            }
            else -> {
                val analyticsListener = listener as v0.b_2
                val format = target as O_2
                analyticsListener.b(format)
                return
            }
        }
    }

    override fun j(): Any? {
        when (type) {
            22 -> return (target as r3.c_2).m()
            else -> {
                val initializer = target as q3.i_2
                for (context: k3.r_2 in initializer.b.B()) {
                    initializer.c.b(context, 1)
                }
                return null
            }
        }
    }

    override fun k(container: q5.q_2): Any? {
        return RemoteConfigRegistrar.a(target as q5.p_2, container)
    }

    override fun onSuccess(value: String?) {
        LogManager.getInstance()
        val callback = target as ValueLoader.Callback
        if (TextUtils.isEmpty(value)) {
            ValueLoader.onEmptyValue(callback)
        } else {
            callback.onSuccess(value)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful()
        @Suppress("UNCHECKED_CAST")
        val source = target as TaskCompletionSource<Any?>
        if (successful) {
            source.trySetResult(task.getResult())
        } else if (task.getException() != null) {
            source.trySetException(task.getException()!!)
        }
        return null
    }

    override fun a(result: Boolean) {
        (target as CountDownLatch).countDown()
    }
}
