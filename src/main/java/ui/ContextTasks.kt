package ui

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Runs a task that needs a context on the main thread, at once when already there. */
object ContextTasks {
    @JvmStatic
    fun runWith(context: Context, task: (Context) -> Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task(context)
        } else {
            Handler(Looper.getMainLooper()).post { task(context) }
        }
    }
}
