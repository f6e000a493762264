package androidx.appcompat.widget.alpha.utils

import android.content.Context
import androidx.core.content.FileProvider

/** The feedback screen's file provider; its files live in device-protected storage, which the manifest's MyFileProvider serves. */
class FbFileProvider : FileProvider() {
    companion object {
        @JvmStatic
        fun resolveContext(context: Context): Context =
            if (context.isDeviceProtectedStorage) context else context.createDeviceProtectedStorageContext()
    }
}
