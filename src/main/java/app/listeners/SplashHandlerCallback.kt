package app.listeners

import android.content.Intent
import android.os.Handler
import android.os.Message
import app.reminder.ExerciseProgressManager
import prisatra.exercises.slim.face.yoga.activity.MainActivity
import prisatra.exercises.slim.face.yoga.activity.SplashActivity
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityExplanation

/**
 * Handles the splash's loaded message: once the window may be left, a user who has not finished
 * the guide goes to its first page, any other user to the main screen, and the splash closes.
 */
class SplashHandlerCallback(val activity: SplashActivity) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != activity.loadedMessageWhat) return false
        // needsFocusWait is true once the window may be left: at once on most devices, with window
        // focus on the affected ones, where focus sends the message again.
        if (activity.isFinishing || !activity.needsFocusWait) return true
        val target = if (ExerciseProgressManager.getInstance().unlocked) {
            GuideActivityExplanation::class.java
        } else {
            MainActivity::class.java
        }
        activity.startActivity(Intent(activity, target))
        activity.finish()
        return true
    }
}
