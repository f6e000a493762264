package androidx.appcompat.widget.alpha.utils

import android.content.Context
import androidx.core.content.FileProvider

/** The feedback screen's file provider; its files live in the application's folders. */
class FbFileProvider : FileProvider() {
    companion object {
        @JvmStatic
        fun resolveContext(context: Context): Context = context.applicationContext ?: context
    }
}
