package app.utils

import Ta.P_2
import Ta.t0_2
import android.content.Context
import kotlinx.coroutines.CoroutineScope

object AppContextHolder {
    /**
     * Process-wide scope; it is never cancelled here.
     */
    val scope: CoroutineScope = CoroutineScope(P_2.b + t0_2())

    /**
     * Must be assigned before first read, or reads throw.
     */
    lateinit var appContext: Context
}
