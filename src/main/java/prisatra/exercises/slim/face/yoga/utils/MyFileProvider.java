/*
 * Serves files through the androidx FileProvider, but hands it a device-protected storage context
 * when it attaches. On Android that storage area stays readable before the user first unlocks the
 * device after boot.
 */
package prisatra.exercises.slim.face.yoga.utils;

import androidx.core.content.FileProvider;

import android.content.Context;
import android.content.pm.ProviderInfo;

public class MyFileProvider extends FileProvider {
    // Always attach with a device-protected storage context.
    @Override
    public final void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(!context.isDeviceProtectedStorage() ? context.createDeviceProtectedStorageContext() : context, info);
    }
}
