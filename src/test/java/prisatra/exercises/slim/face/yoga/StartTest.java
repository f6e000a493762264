package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import app.reminder.AppSettings;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import prisatra.exercises.slim.face.yoga.activity.MainActivity;
import prisatra.exercises.slim.face.yoga.activity.SplashActivity;
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityExplanation;

/** The start: the launcher's splash screen hands a new user to the guide and one who finished it to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private String screenAfterSplash() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void newUserGoesToTheGuide() {
        assertEquals(GuideActivityExplanation.class.getName(), screenAfterSplash());
    }

    @Test
    public void guideDoneGoesToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.putBoolean(app, "user_guide", true);
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void lowStorageStopsAtTheWarning() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 100, 100);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
