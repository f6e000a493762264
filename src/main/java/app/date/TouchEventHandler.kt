package app.date

import android.content.Context
import android.util.Log
import android.view.MotionEvent
import app.reminder.PrefsStore
import app.workout.WorkoutUtils
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The debug mode switch (0 not read yet, 1 off, 2 on; the debug screen's switch stores it) and the
 * guards that touch events and background work go through.
 */
object TouchEventHandler {
    @JvmField
    var permissionState = 0

    @get:JvmName("lazyExecutor")
    private val executor: Executor by lazy { Executors.newSingleThreadExecutor() }

    fun getExecutor(): Executor = executor

    @JvmStatic
    fun checkPermissionState(context: Context): Boolean {
        if (permissionState == 0) {
            permissionState = if (PrefsStore.getBoolean2(context, WorkoutUtils.decodeToUtf8("IWU3dWc=", "PFJO5B07"))) 2 else 1
        }
        return permissionState == 2
    }

    @JvmStatic
    fun checkPermissions(context: Context): Boolean = checkPermissionState(context)

    @JvmStatic
    fun isEnabled(context: Context): Boolean = checkPermissionState(context)

    @JvmStatic
    fun isActive(context: Context): Boolean = checkPermissionState(context)

    @JvmStatic
    fun isTestDevice(context: Context): Boolean = checkPermissionState(context)

    /** False for an event whose pointer index is out of range, so that it is dropped instead of crashing. */
    @JvmStatic
    fun checkPointerIndex(tag: String, ev: MotionEvent): Boolean {
        return try {
            ev.getX(ev.actionIndex)
            true
        } catch (e: IllegalArgumentException) {
            Log.e(tag, "pointer index out of range", e)
            false
        }
    }
}
