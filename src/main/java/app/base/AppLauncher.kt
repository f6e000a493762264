package app.base

import android.content.Context
import android.content.Intent
import prisatra.exercises.slim.face.yoga.activity.MainActivity

/**
 * Takes a user who has been through the guide straight to the main screen.
 */
object AppLauncher {
    @JvmStatic
    fun launch(context: Context) {
        context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
