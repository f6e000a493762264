package app.dispatch

import com.google.firebase.abt.AbtException as AbTestingException
import actions.IndexedRunnable
import analytics.AnalyticsCallback
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.my.target.T_2
import com.my.target.s0_2
import components.ComponentContainer
import components.ComponentFactory
import core.OnApplyInsetsListener
import core.WindowInsetsCompat
import decoder.DecoderStats
import dispatch.LoadData
import dispatch.LoadEvent
import java.io.IOException
import prisatra.exercises.slim.face.yoga.view.NumberPickerView
import media.Format
import media.MediaDetails
import media.PlaybackParams
import media.PlayerListener
import org.json.JSONException
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigException
import runnables.DispatchRunnable
import screens.BaseScreen
import screens.TimeSettingScreen
import threading.MainThread
import util.ListenerSet
import util.Logger
import video.FrameReleaseHelper

class MinuteChangeAction(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : CodecUtil.ScoreProvider<Any?>, com.my.target.a_2.b_2, Continuation<Any?, Any?>,
    com.google.firebase.storage.q_2.a_2<Any?, Any?>, OnApplyInsetsListener, NumberPickerView.OnPickListener,
    ComponentFactory<Any?>, ListenerSet.Event<Any?> {

    constructor(
        positionInfo: AnalyticsCallback.PositionInfo,
        dbRepresentation: LoadEvent,
        loadData: LoadData,
        error: IOException,
        z: Boolean
    ) : this(loadData, 16)

    constructor(
        positionInfo: AnalyticsCallback.PositionInfo,
        target: Any?,
        kind: Int
    ) : this(target, kind)

    // ComponentFactory
    override fun provideSource(registry: ComponentContainer): Any? {
        return target
    }

    // com.my.target.a_2.b_2
    override fun a(z: Boolean) {
        when (kind) {
            1 -> {
                val ad = target as com.my.target.a_2
                if (ad.b != null) {
                    MainThread.post(IndexedRunnable(ad, 2))
                }
            }
            else -> {
                val view = target as s0_2
                if (z) {
                    view.g.a.javaClass
                } else {
                    view.javaClass
                }
            }
        }
    }

    // OnApplyInsetsListener
    override fun applyWindowInsets(view: View, rawInsets: WindowInsetsCompat): WindowInsetsCompat {
        val d2 = rawInsets.impl.getInsets(135)
        val d = (target as BaseScreen).findContentView() ?: view

        d.setPadding(d.paddingLeft, d.paddingTop, d.paddingRight, d2.bottom)

        val layoutParams = d.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = d2.left
        layoutParams.rightMargin = d2.right
        d.layoutParams = layoutParams
        return rawInsets
    }

    // Continuation
    override fun then(task: Task<Any?>): Any? {
        val z = true
        val config = target as RemoteConfig
        if (!task.isSuccessful) {
            return false
        }
        val cache = config.activatedConfigs
        synchronized(cache) {
            cache.cachedTask = Tasks.forResult(null)
        }
        val storage = cache.storage
        synchronized(storage) {
            storage.context.deleteFile(storage.fileName)
        }
        val container = task.result as com.google.firebase.remoteconfig.internal.b_2?
        if (container == null) {
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            return z
        }
        val experiments = container.d
        val internalFirebaseABTesting = config.abTesting
        if (internalFirebaseABTesting != null) {
            try {
                internalFirebaseABTesting.replaceAllExperiments(RemoteConfig.toExperimentInfoMaps(experiments))
            } catch (jSONException: JSONException) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not parse ABT experiments from the JSON response.",
                    jSONException
                )
            } catch (abtException: AbTestingException) {
                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", abtException)
            }
        }
        val publisher = config.rolloutsPublisher
        try {
            val state = publisher.stateFactory.getState(container)
            val subscribers = publisher.subscribers.iterator()
            while (subscribers.hasNext()) {
                publisher.executor.execute(DispatchRunnable(5, subscribers.next(), state))
            }
        } catch (exception: RemoteConfigException) {
            Log.w(
                "FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                exception
            )
        }
        return z
    }

    // com.google.firebase.storage.q_2.a_2
    override fun c(
        canceled: Any?,
        taskSnapshot: Any?) {
        val listener = canceled as OnCanceledListener
        taskSnapshot as com.google.firebase.storage.o_2.a_2
        val storageTask = target as com.google.firebase.storage.o_2
        com.google.firebase.storage.p_2.c.a(storageTask)
        listener.onCanceled()
    }

    // NumberPickerView.OnPickListener
    override fun onMinuteChanged(oldValue: Int, minute: Int) {
        (target as TimeSettingScreen).selectedTime.minute = minute
    }

    // CodecUtil.ScoreProvider
    override fun getScore(key: Any?): Int {
        val q = key as CodecInfo
        val format = target as Format

        val name = format.sampleMimeType
        if (q.mimeType.equals(name) || q.mimeType.equals(CodecUtil.getAlternativeMimeType(format))) {
            if (q.isProfileAndLevelSupported(format, false)) {
                return 1
            }
        }
        return 0
    }

    fun onItemSelected(view: View, i: Int) {
        val targetView = target as com.my.target.u_2
        if (view.isEnabled) {
            val listener: T_2.a_2? = targetView.s
            if (listener != null) {
                (listener as com.my.target.A_2.b_2).a(i)
            }
        }
    }

    fun TargetWriteChunks(display: Display?) {
        val helper = target as FrameReleaseHelper
        if (display != null) {
            helper.refreshIntervalNs = (1E09 / display.refreshRate).toLong()
            helper.vsyncOffsetNs = helper.refreshIntervalNs * 80L / 100L
            return
        }
        Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
        // -9223372036854775807L marks an unset time
        helper.refreshIntervalNs = -9223372036854775807L
        helper.vsyncOffsetNs = -9223372036854775807L
    }

    // ListenerSet.Event
    override fun invoke(p1: Any?) {
        when (kind) {
            12 -> (p1 as PlayerListener).onMetadataChanged(target as MediaDetails)
            13 -> (p1 as PlayerListener).onCues(target as List<*>)
            14 -> (p1 as AnalyticsCallback).onPlaybackParamsChanged(target as PlaybackParams)
            15 -> (p1 as AnalyticsCallback).onDecoderStats(target as DecoderStats)
            else -> (p1 as AnalyticsCallback).onLoadData(target as LoadData)
        }
    }
}
