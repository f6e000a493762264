/*
 * Only a successful task is logged, and the success check must come first because Task.getResult
 * throws for a failed task.
 */
package app.listeners

import app.log.Logger2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Firebase Analytics的app instance id取到后写入日志
 */
class GaIdCompleteListener : OnCompleteListener<String?> {
    override fun onComplete(task: Task<String?>) {
        if (task.isSuccessful) Logger2.log("gaId: " + task.result)
    }
}
