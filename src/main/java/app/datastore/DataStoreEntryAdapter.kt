package app.datastore

import android.content.Context
import app.utils.Analytics

/** Logs one analytics event of the ready countdown screen (CountdownFragment). */
object DataStoreEntryAdapter {
    fun record(context: Context) = Analytics.logEvent(context, "ready_screen_show", "")
}
