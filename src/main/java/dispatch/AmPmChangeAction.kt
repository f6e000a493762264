package dispatch

import bus.EventBus
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import app.event.ExitConfirmEvent as QuitExerciseEvent
import prisatra.exercises.slim.face.yoga.activity.ActionActivity
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity
import prisatra.exercises.slim.face.yoga.view.NumberPickerView
import loading.LoadingHelper
import notify.ResultDispatcher
import app.reminder.dialog.ReminderDialog
import listener.AdListeners.AdEventListener

/**
 * Shared callback object; [type] selects the behaviour of the methods that serve several callers.
 */
class AmPmChangeAction : AdEventListener, NumberPickerView.OnValueChangeListener, Continuation<Any?, Any?> {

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

    override fun b(result: Boolean) {
        val target = target
        when (type) {
            5 -> {
                val activity = target as ActionActivity
                activity.restoredFlag = result
                if (!result) {
                    LoadingHelper.hide(activity)
                    activity.onQuitExerciseEvent(QuitExerciseEvent())
                }
                return
            }
            6 -> {
                val activity = target as ExerciseResultActivity
                activity.animStarted = result
                activity.waitingForPermission = false
                if (!result) {
                    LoadingHelper.hide(activity)
                    if (activity.starView1 != null) {
                        activity.startIntroAnimation()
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

    override fun onValueChange(oldVal: Int, newVal: Int) {
        if (oldVal != newVal) {
            val dialog = target as ReminderDialog
            if (newVal == 0) {
                dialog.reminder.hour = dialog.hourPicker.value
            } else {
                dialog.reminder.hour = dialog.hourPicker.value + 12
            }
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
}
