package app.utils

import kotlinx.coroutines.Dispatchers
import Ta.t0_2
import android.content.Context
import kotlinx.coroutines.CoroutineScope

object AppContextHolder {
    /**
     * Process-wide scope; it is never cancelled here.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + t0_2())

    /**
     * Must be assigned before first read, or reads throw.
     */
    lateinit var appContext: Context
}
