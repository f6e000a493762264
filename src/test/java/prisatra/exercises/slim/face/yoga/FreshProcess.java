package prisatra.exercises.slim.face.yoga;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import prisatra.exercises.slim.face.yoga.ad.openad.OpenAdManager;
import resource.ResourceManager;

/**
 * Test environment (META-INF/services): each test runs as a fresh process would. Robolectric keeps the app's
 * statics from one test to the next, and App.onCreate refuses to set up the resource manager a second time.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ResourceManager.INSTANCE.setConfig(null);
        OpenAdManager.startedCount = 0;
        OpenAdManager.wasStopped = false;
    }
}
