package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that file work (downloads, unzipping) runs on. */
object DispatcherHolder {
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
