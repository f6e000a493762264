package dispatch

import action.ClickAction
import android.app.ApplicationExitInfo
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.datastore.preferences.protobuf.k0_2
import androidx.fragment.app.FragmentActivity
import app.calendar.LabelAdapter
import app.calendar.WorkoutListHolder
import app.click.ClickOpener
import app.click.MetricsSender
import app.click.StatsHolder
import app.click.UrlResolver
import app.dispatch.LogHelper
import app.feedback2.ActionFragment
import app.feedback2.RestFragment
import app.language.MultiLanguageUtil
import app.reminder.dialog.ExerciseListDialog
import app.speech2.DeviceState
import app.speech2.SettingsStore
import app.speech2.TimeFormatter
import appcheck.AppCheckManager
import appcheck.StoredToken
import appcheck.TokenStorage
import audio.AudioEventDispatcher
import audio.OutputSink
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.D1_2
import com.inmobi.media.E1_2
import com.inmobi.media.H7_2
import com.inmobi.media.Ib
import com.inmobi.media.R1_2
import com.inmobi.media.S0_2
import com.inmobi.media.V8_2
import com.inmobi.media.c1_2
import com.inmobi.media.d2
import com.inmobi.media.ec
import com.inmobi.media.q8_2
import com.inmobi.media.s_2
import com.inmobi.media.ub_2
import com.inmobi.media.v6_2
import com.inmobi.media.we
import com.inmobi.media.z5_2
import compat.TaskQueue
import components.DeferredProvider
import drm.SessionManager
import extractor.SeekIndex
import inject.ValueProvider
import java.nio.charset.StandardCharsets
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.SplashActivity
import media.MediaFormat
import org.json.JSONArray
import org.json.JSONObject
import player.RendererCounters
import player.SourceList
import playlist.PlaylistTracker
import util.DeviceInfo
import video.VideoEventDispatcher

/**
 * Runnable that carries out one of several deferred actions; [number] selects the action and the
 * two other values are its arguments.
 */
class DispatchTask(val number: Int, val classOrTarget: Any?, val `object`: Any?) :
    Runnable {
    /**
     * Fixed to action 3, so run() treats the holder and formatter as a stats reset; paramContext
     * is not kept.
     */
    constructor(paramHolder: StatsHolder, paramTimeFormatter: TimeFormatter, paramContext: Context): this(3, paramHolder, paramTimeFormatter)

    /**
     * Every branch casts classOrTarget and `object` to the types its number expects; a mismatched
     * pair throws ClassCastException here, not at construction.
     */
    override fun run() {
        when (number) {
            1 -> {
                classOrTarget as com.my.target.K
                val _buffer = JSONObject()
                // A failure while filling the JSON is swallowed, so whatever was added before it
                // is still sent.
                try {
                    for ((key, value) in classOrTarget.a)
                        _buffer.put(key as String, value)

                    val events = JSONArray()
                    _buffer.put("events", events)
                    for ((key, value) in classOrTarget.b) {
                        val event = JSONObject()
                        event.put("type", key)
                        event.put("value", value)
                        events.put(event)
                    }
                } catch (e: Throwable) {
                }

                val data = _buffer.toString()
                LogHelper.log(null, "MetricMessage: Send metrics message - \n $data")
                // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
                val encode = Base64.encodeToString(data.toByteArray(StandardCharsets.UTF_8), 0)
                MetricsSender(2).send(`object` as Context, "https://ad.mail.ru/sdk/ms/", encode, null)
            }
            2 -> {
                classOrTarget as UrlResolver
                val request = classOrTarget.request
                // The request is consumed once: the handler is removed from the active set and the
                // request cleared whether or not the URL resolved.
                if (request != null) {
                    val resolvedUrl = `object` as String?
                    val handler = request.handler
                    // An empty or null resolved URL is reported as error 7004 instead of opening
                    // anything.
                    if (!TextUtils.isEmpty(resolvedUrl)) {
                        ClickOpener.open(handler, request.params, resolvedUrl)
                    } else {
                        handler.errorReporter.report(2, 1, "resolvedUrl is empty, url=" + request.url, 7004)
                    }
                    ClickOpener.activeHandlers.remove(handler)
                    classOrTarget.request = null
                }
            }
            4 -> {
                classOrTarget as VideoEventDispatcher
                DeviceInfo.SDK_LEVEL
                classOrTarget.listener.outer.analyticsCollector.onRendererDisabled(`object` as RendererCounters)
            }
            3 -> {
                classOrTarget as StatsHolder
                `object` as TimeFormatter
                // The snapshot duration is the time spent inside this block, so it is close to
                // zero for an empty map.
                val elapsed = SystemClock.uptimeMillis()
                synchronized(classOrTarget) {
                    classOrTarget.stats = StatsHolder.Snapshot(HashMap(), SystemClock.uptimeMillis() - elapsed)
                }
            }
            25 -> {
                classOrTarget as WorkoutListHolder
                // The list is replaced in place, then the same new list is given to the adapter
                // before refreshing it.
                classOrTarget.workouts.clear()
                classOrTarget.workouts.addAll(`object` as ArrayList<Any?>)
                classOrTarget.loaded = false
                // Throws if no adapter has been attached yet.
                classOrTarget.adapter!!.items = `object`
                classOrTarget.adapter!!.notifyDataSetChanged()
            }
            28 -> {
                classOrTarget as SessionManager.SessionReference
                // A session is acquired only while the outer manager is prepared and this
                // reference has not been released; otherwise the call is dropped.
                if (classOrTarget.outer.prepareCount != 0 && !classOrTarget.released) {
                    classOrTarget.session =
                        classOrTarget.outer.acquireSession(
                            classOrTarget.outer.playbackLooper!!,
                            classOrTarget.eventDispatcher,
                            `object` as MediaFormat,
                            false
                        )
                    classOrTarget.outer.references.add(classOrTarget)
                }
            }
            27 -> {
                classOrTarget as AudioEventDispatcher
                DeviceInfo.SDK_LEVEL
                classOrTarget.listener.outer.analyticsCollector.onAudioTrackChanged(`object` as OutputSink.TrackConfig)
            }
            0 -> {
                classOrTarget as ProgressivePeriod
                val seekIndex = `object` as SeekIndex
                // With stream headers present the index from the extractor is replaced by an
                // unseekable one of unknown duration (the -9223372036854775807L sentinel).
                classOrTarget.seekIndex = if (classOrTarget.streamHeaders == null) {
                    seekIndex
                } else {
                    SeekIndex.Unseekable(-9223372036854775807L)
                }
                // When the index reports no duration but one is already known, the index is
                // wrapped so the known duration is kept.
                if (seekIndex.getDurationUs() == -9223372036854775807L && classOrTarget.durationUs != -9223372036854775807L) {
                    classOrTarget.seekIndex = ReminderTimeComparator(classOrTarget, classOrTarget.seekIndex)
                }
                classOrTarget.durationUs = classOrTarget.seekIndex.getDurationUs()
                // Live only when the length is unknown and the extractor gave no duration;
                // dataType then becomes 7 instead of 1.
                classOrTarget.live = !classOrTarget.lengthKnown && seekIndex.getDurationUs() == -9223372036854775807L
                classOrTarget.dataType = if (classOrTarget.live) 7 else 1
                classOrTarget.listener.onSourceInfoRefreshed(classOrTarget.durationUs, seekIndex.isSeekable(), classOrTarget.live)
                // Preparation is finished at most once; a later refresh only reports the new
                // source info.
                if (!classOrTarget.prepared)
                    classOrTarget.maybeFinishPrepare()
            }
            9 -> {
                classOrTarget as AppCheckManager
                val tag = TokenStorage.logger.tag
                val sp = classOrTarget.tokenStorage.preferences
                val string = sp.get().getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val data1 = sp.get().getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                var token: StoredToken? = null
                // A token is read only when both the type and the token value are stored; a type
                // that is not a known enum name clears both keys.
                if (string != null) {
                    if (data1 != null) {
                        try {
                            when (TokenStorage.TokenType.valueOf(string).ordinal) {
                                0 -> token = StoredToken.deserialize(data1)
                                1 -> token = StoredToken.fromRawToken(data1)
                                else -> Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null)
                            }
                        } catch (e: IllegalArgumentException) {
                            Log.e(tag, "Failed to parse TokenType of stored token  with type [$string] with exception: ${e.message}", null)
                            sp.get()
                                .edit()
                                .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                                .remove("com.google.firebase.appcheck.TOKEN_TYPE")
                                .apply()
                        }
                    }
                }

                // The cached token is left unchanged when nothing could be read, and the task
                // completes with null either way.
                token?.let { classOrTarget.cachedToken = it }
                (`object` as TaskCompletionSource<Any?>).setResult(null)
            }
            8 -> {
                // The finally block keeps the serial queue moving even when the wrapped task
                // throws, so one failing task never stalls the tasks queued after it.
                classOrTarget as TaskQueue.SerialExecutor
                `object` as Runnable
                try {
                    `object`.run()
                } finally {
                    classOrTarget.scheduleNext()
                }
            }
            10 -> {
                classOrTarget as E1_2
                E1_2.a(classOrTarget, `object` as AdMetaInfo)
            }
            11 -> {
                classOrTarget as d2
                H7_2.a(classOrTarget, `object` as H7_2)
            }
            12 -> {
                classOrTarget as R1_2
                R1_2.y(classOrTarget, `object` as AdMetaInfo)
            }
            13 -> {
                classOrTarget as S0_2
                S0_2.c(classOrTarget, `object` as ec)
            }
            14 -> {
                classOrTarget as V8_2
                V8_2.x(classOrTarget, `object` as AdMetaInfo)
            }
            15 -> {
                classOrTarget as c1_2
                c1_2.a(classOrTarget, `object` as ApplicationExitInfo)
            }
            16 -> {
                q8_2.a(classOrTarget, `object` as q8_2)
            }
            17 -> {
                s_2.d(classOrTarget as z5_2, `object` as Ib)
            }
            18 -> {
                ub_2.a(classOrTarget as ClickAction, `object` as ub_2)
            }
            19 -> {
                classOrTarget as v6_2
                v6_2.a(classOrTarget, `object` as String)
            }
            21 -> {
                classOrTarget as we
                we.a(classOrTarget, `object` as Map<*, *>)
            }
            20 -> {
                classOrTarget as we
                we.a(classOrTarget, `object` as D1_2)
            }
            22 -> {
                JobInfoSchedulerService.a
                (classOrTarget as JobInfoSchedulerService).jobFinished(`object` as JobParameters, false)
            }
            23 -> {
                val optional = classOrTarget as DeferredProvider<Any?>
                val provider = `object` as ValueProvider<Any?>
                // A provider may be installed once; a second call fails before the pending handler
                // is touched.
                if (optional.delegate !== DeferredProvider.EMPTY)
                    throw IllegalStateException("provide() can be called only once.")
                // The handler is swapped out and the delegate set under one lock, so a concurrent
                // registration sees either the old handler or the new delegate, never neither.
                val handler = synchronized(optional) {
                    val pending = optional.handler
                    optional.handler = null
                    optional.delegate = provider
                    return@synchronized pending
                }
                // The handler is invoked outside the lock so its callback cannot deadlock against
                // another thread waiting on the same provider.
                handler.handle(provider)
            }
            24 -> {
                classOrTarget as LabelAdapter.LabelViewHolder
                val lineCount = classOrTarget.labelView?.lineCount
                if (lineCount != null) {
                    val adapter = `object` as LabelAdapter
                    // Labels longer than three lines show the arrow icon and are expanded to full
                    // height; shorter ones hide the icon unless the adapter is already expanded.
                    if (lineCount > 3) {
                        classOrTarget.iconView.visibility = View.VISIBLE
                        adapter.expanded = false
                        classOrTarget.labelView!!.maxLines = Int.MAX_VALUE
                        classOrTarget.iconView.setImageResource(R.drawable.redesign_ic_info_arrow_down)
                    } else {
                        if (!adapter.expanded)
                            classOrTarget.iconView.visibility = View.INVISIBLE
                    }
                }
            }
            5 -> {
                classOrTarget as View
                // Guidelines are moved only when the window reports a display cutout; without one
                // they stay where the layout put them.
                val safeInsets = classOrTarget.rootWindowInsets?.displayCutout
                if (safeInsets != null) {
                    `object` as ActionFragment
                    `object`.leftGuide?.setGuidelineBegin(safeInsets.safeInsetLeft)
                    `object`.rightGuide?.setGuidelineEnd(safeInsets.safeInsetRight)
                    `object`.topGuide?.setGuidelineBegin(safeInsets.safeInsetTop)
                    `object`.bottomGuide?.setGuidelineEnd(safeInsets.safeInsetBottom)
                }
            }
            26 -> {
                classOrTarget as SourceList.EventForwarder
                val pair = `object` as Pair<*, *>
                // The pair carries the window index first and the period id second.
                classOrTarget.outer.eventListener.onDrmEvent(pair.first as Int, pair.second as PeriodSource.PeriodId)
            }
            6 -> {
                classOrTarget as RestFragment
                if (classOrTarget.isAdded) {
                    // Returns quietly if the fragment has lost its context after being added.
                    val context = classOrTarget.context ?: return
                    // The fragment's own orientation picks the slide axis, while the context's
                    // orientation picks which screen dimension is the start offset.
                    val orientation = classOrTarget.resources.configuration.orientation
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        `object` as View
                        // Starting one screen width (portrait) or height off-screen, the view
                        // slides back to its laid-out x over 600 ms.
                        `object`.x = (if (context.resources.configuration.orientation ==
                            Configuration.ORIENTATION_PORTRAIT
                        )
                            context.resources.displayMetrics.widthPixels
                        else context.resources.displayMetrics.heightPixels).toFloat()
                        `object`.visibility = View.VISIBLE
                        `object`.animate().translationX(0f).setDuration(600).start()
                    } else {
                        `object` as View
                        val translationY: Float =
                            (if (context.resources.configuration.orientation ==
                                Configuration.ORIENTATION_PORTRAIT
                            )
                                context.resources.displayMetrics.heightPixels
                            else context.resources.displayMetrics.widthPixels).toFloat()

                        // The progress bar, if present, starts at the same offset so both slide in
                        // together.
                        `object`.y = translationY
                        `object`.visibility = View.VISIBLE
                        `object`.animate().translationY(0f).setDuration(600).start()
                        classOrTarget.progressBar?.let { progress ->
                            progress.y = translationY
                            progress.visibility = View.VISIBLE
                            progress.animate().translationY(0f).setDuration(600).start()
                        }
                    }
                }
            }
            7 -> {
                classOrTarget as FragmentActivity
                DeviceState.release(classOrTarget.baseContext)
                classOrTarget.baseContext
                // All stored TTS choices are reset so the engine and voice are picked again on the
                // next start.
                val settings = SettingsStore
                settings.putBoolean(settings.getPreferences(), "has_show_no_voice_data_dialog", false)
                settings.setTtsReady(false)
                settings.setTtsEngine("")
                settings.putBoolean(settings.getPreferences(), "has_show_tts_not_available_dialog", false)
                settings.setTtsVoice("")
                settings.setTtsLocale("")
                settings.putString(settings.getPreferences(), "voice_language", "")
                (`object` as ExerciseListDialog).dismiss()
                k0_2.s()
                k0_2.a()
                // The saved app locale is reapplied to the application configuration before the
                // splash screen is restarted.
                val locale = MultiLanguageUtil.getInstance(classOrTarget).locale
                val configuration = classOrTarget.application.resources.configuration
                configuration.setLocale(locale)
                classOrTarget.application.onConfigurationChanged(configuration)
                classOrTarget.startActivity(Intent(classOrTarget, SplashActivity::class.java))
            }
            else -> {
                classOrTarget as PlaylistTracker.PlaylistBundle
                // The pending flag is cleared before loading so a load triggered from loadPlaylist
                // is not treated as still pending.
                classOrTarget.loadPending = false
                classOrTarget.loadPlaylist(`object` as Uri)
            }
        }
    }
}
