package prisatra.exercises.slim.face.yoga;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Test environment (robolectric.properties): the app runs as an install that has been updated since it was first
 * installed. The settings' hidden names are all empty here, so on a first install App.onCreate would store the
 * version code under the same name that it reads back as a flag a few lines later; an updated install stores none.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowUpdatedInstall extends ShadowApplicationPackageManager {
    @Implementation
    @Override
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        info.lastUpdateTime = info.firstInstallTime + 1;
        return info;
    }
}
