package app.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.content.Context
import kotlinx.coroutines.CoroutineScope

object AppContextHolder {
    /**
     * Process-wide scope; it is never cancelled here.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Must be assigned before first read, or reads throw.
     */
    @get:JvmName("appContext")
    lateinit var appContext: Context

    /** The form most callers use; the getter's own name is moved aside for it. */
    @JvmStatic
    fun getAppContext(): Context = appContext
}
