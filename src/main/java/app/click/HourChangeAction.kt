/*
 * Routes callbacks from many unrelated listener interfaces into one object, using the integer mode
 * to decide what each callback does to the target it was built with. A single interface method can
 * therefore serve several modes, such as analytics registration versus rollout subscription, or
 * exercise-screen versus result-screen permission handling. Other methods ignore the mode and
 * always cast the target to one fixed type. The caller must pair the mode with a target of the
 * matching type, since every branch casts unchecked and a mismatch throws ClassCastException at
 * callback time.
 */
package app.click

import G6.Y0_2
import G6.Z1_2
import G6.f2_2
import G6.n2_2
import app.ads.AdManager
import app.ads.HighResultAd
import app.ads.NewUserResultAd
import app.ads.ResultInterstitialAd
import app.ads.SplashAdManager
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import consent.ConsentInfoService
import events.ExitConfirmEvent
import prisatra.exercises.slim.face.yoga.activity.ActionActivity
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity
import prisatra.exercises.slim.face.yoga.activity.SplashActivity
import prisatra.exercises.slim.face.yoga.view.NumberPickerView
import app.listeners.SplashNavigationRunnable
import app.reminder.dialog.ReminderDialog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Shared callback whose behaviour is chosen by [secondaryInstance]; [targetInstance] is the object it acts on.
 */
class HourChangeAction(
    val targetInstance: Any?,
    val secondaryInstance: Int
) : com.my.target.z_2.a_2,
    com.my.target.v_2.a_2,
    com.my.target.a_2.b_2,
    com.my.target.X_2.b_2,
    q5.d_2,
    g9.c_2.a_2,
    P.u_2,
    com.google.firebase.storage.q_2.a_2,
    NumberPickerView.OnValueChangeListener,
    s3.b_2.a_2,
    N5.a_2.a_3,
    q0.l_2.a_2,
    Continuation<Any?, Any?> {
    /**
     * Builds a mode-20 instance; the event time and timestamp are dropped, and only the target is
     * kept.
     */
    constructor(eventTime: v0.b_2.a_2?, targetInstance: Any?, timeMs: Long) : this(targetInstance, 20)

    override fun a(provider: N5.b_2) {
        // Mode 17 wires an analytics connector into crash reporting. Every other mode registers
        // the target as a rollouts subscriber with the provided component.
        when (secondaryInstance) {
            17 -> {
                val proxy = targetInstance as s5.a_2
                val logger = t5.e_2.a
                logger.b("AnalyticsConnector now available.")
                val connector = provider.get() as h5.a_2
                val eventLogger = A6.g(connector, 27)
                val listener = C2.d_2(12)
                // Registration is tried first under origin "clx" and then under "crash"; a null
                // handle means that origin was refused.
                var handle: A8.e_2? = connector.g("clx", listener)
                if (handle == null) {
                    // Level 3 is Log.DEBUG, so this message is only written when debug logging is
                    // enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d(
                            "FirebaseCrashlytics",
                            "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                            null
                        )
                    }
                    handle = connector.g("crash", listener)
                    if (handle != null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                            null
                        )
                    }
                }
                // Handlers and the blocking logger are installed only when one of the two
                // registrations succeeded; otherwise the proxy keeps its previous receiver.
                if (handle != null) {
                    logger.b("Registered Firebase Analytics listener.")
                    val receiver = tb.g(16, false)
                    val blockingLogger = Z1_2(eventLogger, TimeUnit.MILLISECONDS)
                    // Holding the proxy's monitor makes the replay of handlers collected so far
                    // and the swap to the new receiver and logger one step for other code that
                    // also locks the proxy.
                    synchronized(proxy) {
                        for (handler in proxy.c as ArrayList<v5.a_2>) {
                            receiver.a(handler)
                        }
                        listener.c = receiver
                        listener.b = blockingLogger
                        proxy.b = receiver
                        proxy.a = blockingLogger
                    }
                } else {
                    logger.d(
                        "Could not register Firebase Analytics listener; a listener is already registered.",
                        null
                    )
                }
            }
            else -> {
                (provider.get() as Y5.a_2).a(targetInstance as t5.c_2)
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }
    }

    /**
     * Only mode 1 reacts. It forwards visibility to the viewability tracker, but only while the
     * help view is still attached directly to the tracked root view.
     */
    override fun a(visible: Boolean) {
        when (secondaryInstance) {
            1 -> {
                val tracker = targetInstance as com.my.target.k_2
                val helpViewRef = tracker.i
                val helpView = if (helpViewRef == null) null else helpViewRef.get() as com.my.target.v_2?
                if (helpView == null) {
                    A8.d_2.f("ViewabilityTracker", "help view is null")
                    tracker.i = null
                } else {
                    val viewParent = helpView.parent
                    val rootViewRef = tracker.h
                    val rootView = if (rootViewRef == null) null else rootViewRef.get() as View?
                    if (viewParent != null && viewParent === rootView) {
                        A8.d_2.f("ViewabilityTracker", "onViewVisibilityChanged = $visible")
                        val viewabilityCheckTask = tracker.e
                        val timer = tracker.b
                        // Becoming visible runs the tracker's check and schedules the repeating
                        // check task when the tracker's flag allows. Becoming hidden cancels that
                        // task and reports false with a 0.0f value.
                        if (visible) {
                            tracker.c()
                            if (tracker.f) {
                                timer.a(viewabilityCheckTask)
                            }
                        } else {
                            timer.b(viewabilityCheckTask)
                            tracker.b(false, 0.0f, rootView)
                        }
                    } else {
                        A8.d_2.f(
                            "ViewabilityTracker",
                            "onStateChanged viewParent is null or not equals to rootView"
                        )
                        // A detached or re-parented help view stops listening and drops its
                        // reference, so tracking ends for this view.
                        helpView.setStateChangedListener(null)
                        tracker.i.clear()
                        tracker.i = null
                    }
                }
            }
            else -> {
                // The other listeners have nothing to do on a visibility change.
            }
        }
    }

    /**
     * Mode 0 delegates to the target. Otherwise this closes the expanded frame layout, restores
     * the default state and resumes the master engine's refresh if its state allows.
     */
    override fun b() {
        when (secondaryInstance) {
            0 -> (targetInstance as com.my.target.c_2).q()
            else -> {
                val engine = (targetInstance as com.my.target.k0_2.d_2).`this$0`
                val frameLayout = engine.n
                if (frameLayout != null && engine.i != null) {
                    // Teardown only happens while the layout is still attached, so a second close
                    // call skips straight to the listener step.
                    if (frameLayout.parent != null) {
                        (engine.n.parent as ViewGroup).removeView(engine.n)
                        engine.n.removeAllViews()
                        engine.n.setOnCloseListener(null)
                        engine.n = null
                        engine.b(engine.i)
                        engine.i("default")
                    }
                    val listener = engine.k
                    if (listener != null) {
                        val refresher = listener.a.l
                        if (refresher != null) {
                            val masterEngine = refresher.a
                            val state = masterEngine.c
                            // Clearing this flag lets the state check pass, so the master engine
                            // restarts only when nothing else blocks it.
                            state.f = false
                            if (state.a()) {
                                masterEngine.f()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives a yes or no result. On false, the three result interstitials are released before
     * leaving the screen or starting its intro animation.
     */
    override fun b(result: Boolean) {
        val target = targetInstance
        when (secondaryInstance) {
            8 -> {
                val htmlAudioExpandActivity = target as ActionActivity
                htmlAudioExpandActivity.restoredFlag = result
                if (!result) {
                    NewUserResultAd.getInstance().release(htmlAudioExpandActivity)
                    HighResultAd.getInstance().release(htmlAudioExpandActivity)
                    ResultInterstitialAd.getInstance().release(htmlAudioExpandActivity)
                    htmlAudioExpandActivity.onQuitExerciseEvent(ExitConfirmEvent())
                }
            }
            else -> {
                // Any mode other than 8 is assumed to be the exercise result screen; the
                // permission wait ends whatever the result.
                val exerciseResultActivity = target as ExerciseResultActivity
                exerciseResultActivity.animStarted = result
                exerciseResultActivity.waitingForPermission = false
                if (!result) {
                    NewUserResultAd.getInstance().release(exerciseResultActivity)
                    HighResultAd.getInstance().release(exerciseResultActivity)
                    ResultInterstitialAd.getInstance().release(exerciseResultActivity)
                    if (exerciseResultActivity.starView1 != null) {
                        exerciseResultActivity.startIntroAnimation()
                    }
                }
            }
        }
    }

    /**
     * The storage listener is passed through its registration helper first and only then told the
     * operation is complete.
     */
    override fun c(listener: Any?, snapshot: Any?) {
        val completionListener = listener as OnCompleteListener<Any?>
        val initCompletionListener = targetInstance as com.google.firebase.storage.o_2
        com.google.firebase.storage.p_2.c.a(initCompletionListener)
        completionListener.onComplete(initCompletionListener)
    }

    /**
     * Only the new value is used; it becomes the reminder's hour directly, with no range check.
     */
    override fun onValueChange(oldValue: Int, hour: Int) {
        val reminderDialog = targetInstance as ReminderDialog
        reminderDialog.reminder.hour = hour
    }

    /**
     * Decides whether the splash screen waits for an ad. Navigation is posted for one second
     * before the consent UI's last shown time elapses. A splash ad is loaded only when nothing is
     * cached.
     */
    fun onConsentResult(result: Any?) {
        val lastShownTime = ConsentInfoService.getInstance().lastShownTime
        val splashActivity = targetInstance as SplashActivity
        // For example, a lastShownTime of 3500 ms posts navigation after 2500 ms, and a value of
        // 1000 or less posts nothing.
        if (lastShownTime > 1000L) {
            splashActivity.handler.postDelayed(SplashNavigationRunnable(splashActivity, 1), lastShownTime - 1000)
        }
        val skipAds = SplashAdManager.shouldSkipAd(splashActivity)
        val callbacks = splashActivity.callbacks
        // An ad is loaded only if skipping is off and none of the four ad sources already holds an
        // ad. Otherwise the callbacks finish at once with true.
        if (!skipAds
            && !NewUserResultAd.getInstance().hasAd(splashActivity)
            && !HighResultAd.getInstance().hasAd(splashActivity)
            && !ResultInterstitialAd.getInstance().hasAd(splashActivity)
            && !AdManager.hasAd(splashActivity)
        ) {
            ConsentInfoService.getInstance()
            SplashAdManager.setListener(callbacks)
            SplashAdManager.load(splashActivity)
            // Returning here leaves completion to the callbacks registered as the ad manager's
            // listener.
            return
        }
        callbacks.onFinish(true)
    }

    /**
     * Handles the result of an ad request: a new section is shown; with none, a refresh is
     * rescheduled if auto-refresh is enabled.
     */
    override fun h(section: f2_2?, error: Y0_2?) {
        val newSection = section as n2_2?
        val engine = targetInstance as com.my.target.t0_2
        if (newSection != null) {
            engine.b(newSection)
        } else {
            A8.d_2.f(null, "StandardAdMasterEngine: No new ad")
            // With an interval of 30000, any pending refresh is removed and one is posted to run
            // after 30 s. Removing it first keeps at most one queued.
            if (engine.h && engine.i > 0) {
                val parent = engine.a
                val refreshTask = engine.d
                parent.removeCallbacks(refreshTask)
                parent.postDelayed(refreshTask, engine.i.toLong())
            }
        }
    }

    /**
     * Only mode 19 passes the target to the listener; other modes ignore the event.
     */
    override fun invoke(listener: Any?) {
        when (secondaryInstance) {
            19 -> (listener as n0.y_2).Y(targetInstance as n0.r_2)
            else -> {
                // Analytics listeners are not notified of this event.
            }
        }
    }

    /**
     * Returns whatever the target dialog's own factory method produces.
     */
    override fun j(): Any? {
        val workoutDetailDialog = targetInstance as r3.d_2
        return workoutDetailDialog.e()
    }

    /**
     * Builds the component from the container's context, the application object's identifier, a
     * provider set, a provider and the executor named by the qualified key held in the target.
     */
    override fun k(holder: q5.q_2): Any {
        return M5.e_2(
            holder.a(Context::class.java),
            holder.a(d5.e_2::class.java).d(),
            holder.c(q5.p_2.a(M5.f_2::class.java)),
            holder.d(U5.f_2::class.java),
            holder.f(targetInstance as q5.p_2<Executor>) as Executor
        )
    }

    /**
     * Applies the system insets as left, right and bottom margins to a fixed child view, or to the
     * given view if that child is absent. The top margin is untouched and the insets are returned
     * unconsumed.
     */
    override fun l(view: View, insets: P.T_2): P.T_2 {
        val f = insets.a.f(135)
        val activity = (targetInstance as R2.b_2) as R2.c_2
        var insetView = view
        val findViewById: View? = activity.findViewById<View>(2131362352)
        if (findViewById != null) {
            insetView = findViewById
        }
        val layoutParams = insetView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = f.a
        layoutParams.rightMargin = f.c
        layoutParams.bottomMargin = f.d
        insetView.layoutParams = layoutParams
        return insets
    }

    /**
     * Mode 21 only counts down a latch. Other modes copy the task's outcome into a completion
     * source, and a failed task with no exception leaves the source unset; null is always
     * returned.
     */
    override fun then(initTask: Task<Any?>): Any? {
        if (secondaryInstance != 21) {
            val successful = initTask.isSuccessful
            val source = targetInstance as TaskCompletionSource<Any?>
            if (successful) {
                source.setResult(initTask.result)
            } else if (initTask.exception != null) {
                source.setException(initTask.exception!!)
            }
        } else {
            val countDownLatch = targetInstance as CountDownLatch
            countDownLatch.countDown()
        }
        return null
    }
}
