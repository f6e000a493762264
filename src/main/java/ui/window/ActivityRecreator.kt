package ui.window

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The framework members that recreating an activity on API 26 and 27 needs (PostAction 0), found
 * by reflection; a member that is missing stays null.
 */
object ActivityRecreator {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    private val activityThread: Class<*>? = find { Class.forName("android.app.ActivityThread") }

    @JvmField
    val mainThreadField: Field = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }

    @JvmField
    val tokenField: Field = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }

    @JvmField
    val performStopMethod: Method? = find {
        activityThread!!.getDeclaredMethod("performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType, String::class.java)
    }

    @JvmField
    val performStopMethodLegacy: Method? = find {
        activityThread!!.getDeclaredMethod("performStopActivity", android.os.IBinder::class.java, Boolean::class.javaPrimitiveType)
    }

    @JvmField
    val requestRelaunchMethod: Method? = find {
        activityThread!!.getDeclaredMethod(
            "requestRelaunchActivity", android.os.IBinder::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, android.content.res.Configuration::class.java,
            android.content.res.Configuration::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType
        )
    }

    private fun <T> find(block: () -> T): T? = try {
        block().also { if (it is java.lang.reflect.AccessibleObject) it.isAccessible = true }
    } catch (t: Throwable) {
        null
    }

    /**
     * Watches the activity being recreated: once it is destroyed without having started again,
     * its stop is run on the main thread so the old instance saves its state.
     */
    class LifecycleCheckCallbacks(var activity: Activity?) : Application.ActivityLifecycleCallbacks {
        var token: Any? = null
        var started = false
        var destroyed = false
        var stopQueued = false

        override fun onActivityStarted(activity: Activity) {
            if (this.activity === activity) started = true
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (this.activity === activity) {
                this.activity = null
                destroyed = true
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (!destroyed || stopQueued || started) return
            val token = token ?: return
            if (tokenField.get(activity) !== token) return
            val mainThread = mainThreadField.get(activity) ?: return
            stopQueued = true
            this.token = null
            mainHandler.post {
                try {
                    if (performStopMethod != null) {
                        performStopMethod.invoke(mainThread, token, false, "AppCompat recreation")
                    } else {
                        performStopMethodLegacy?.invoke(mainThread, token, false)
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}

/** Hands the token of the activity being recreated to its callbacks. */
class RecordTokenRunnable(val callbacks: ActivityRecreator.LifecycleCheckCallbacks, val token: Any) : Runnable {
    override fun run() {
        callbacks.token = token
    }
}

/** Removes the recreation callbacks once the relaunch has been asked for. */
class UnregisterCallbacksRunnable(val application: Application, val callbacks: ActivityRecreator.LifecycleCheckCallbacks) : Runnable {
    override fun run() {
        application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
