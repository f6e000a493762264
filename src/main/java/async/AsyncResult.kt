/*
 * The result callback of a background task whose result nobody waits for: it only logs it,
 * under the task's id.
 */
package async

import android.util.Log

class AsyncResult(private val id: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        Log.d("AsyncResult", "task $id done: $result")
    }
}
