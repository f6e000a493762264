/*
 * Decides once, at construction, whether data collection is enabled by default for one named
 * preference set, and keeps the given Publisher alongside it. A value stored in device-protected
 * shared preferences wins. Otherwise the manifest meta-data entry of the same key is used. If
 * neither exists, or the package lookup fails, the flag stays true.
 */
package app.config;

import androidx.core.content.ContextCompat;
import com.google.firebase.events.Publisher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class DataCollectionConfig {
    public final Publisher registrar;
    public final boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String prefName, Publisher appComponent) {
        // Device-protected storage lets these preferences be read before the user first unlocks
        // the device.
        Context createDeviceProtectedStorageContext = ContextCompat.createDeviceProtectedStorageContext(context);
        SharedPreferences sharedPreferences = createDeviceProtectedStorageContext.getSharedPreferences(
                "com.google.firebase.common.prefs:" + prefName, 0
        );
        this.registrar = appComponent;
        boolean z = true;
        // A stored preference takes precedence over the manifest meta-data default.
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            z = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = createDeviceProtectedStorageContext.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA; without it metaData would not be
                    // filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(createDeviceProtectedStorageContext.getPackageName(), 128);
                    if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled"))) {
                        z = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        this.dataCollectionEnabled = z;
    }
}
