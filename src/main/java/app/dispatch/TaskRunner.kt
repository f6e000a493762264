package app.dispatch

import app.reminder.dialog.AutoDismissDialog
import app.reminder.dialog.ShowAnimationListener

/** Runs one of the tasks that dialogs and fragments post, chosen by kind, against the given target. */
class TaskRunner(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            17 -> {
                // The hint slides down from above the screen; once shown it closes itself after a while.
                val dialog = target as AutoDismissDialog
                dialog.container.translationY = -dialog.container.height.toFloat()
                dialog.container.animate().translationY(0f).setDuration(300L)
                    .setListener(ShowAnimationListener(dialog)).start()
            }
        }
    }
}
