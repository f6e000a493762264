/*
 * Robolectric tests of where the launcher's splash screen sends the user and of the guide's chain
 * of pages. screenAfterSplash gives the device enough free space, starts SplashActivity, advances
 * the main looper's clock past the splash delay and returns the class of the next started screen.
 * The "user_guide" flag, written through AppSettings before the splash starts, switches that
 * target from the guide to MainActivity.
 */
package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import app.reminder.AppSettings;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import prisatra.exercises.slim.face.yoga.activity.MainActivity;
import prisatra.exercises.slim.face.yoga.activity.SplashActivity;
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityExplanation;

/** The start: the launcher's splash screen hands a new user to the guide, whose pages end at the main screen, and one who finished it to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A null next intent, when nothing was started, fails here with a NullPointerException.
     */
    private String screenAfterSplash() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advancing the clock by 10 s lets delayed posts from the splash screen run; a shorter
        // wait could find no started screen yet.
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
    public void guidePagesLeadToTheMainScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivityExplanation.class);
        List<String> pages = new ArrayList<>();
        // Follows each started intent until MainActivity; if a page starts nothing, the null
        // intent fails the loop.
        while (!intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
            Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            pages.add(page.getClass().getSimpleName());
            if (page instanceof GuideActivityExplanation) { // its pictures start in the middle, to turn both ways
                assertEquals(Integer.MAX_VALUE / 2, ((GuideActivityExplanation) page).pager.getCurrentItem());
            }
            // Pages without a next button are left through their skip text.
            View next = page.findViewById(R.id.button_next);
            (next != null ? next : page.findViewById(R.id.skip_text)).performClick();
            // Three seconds lets each page's delayed start of the next page run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Seven pages, in this order, must come before the main screen.
        assertEquals(Arrays.asList("GuideActivityExplanation", "GuideActivityMuscle", "GuideActivityTongue", "GuideActivityBreath",
                "GuideActivityExpert", "GuideActivityCompared", "GuideActivityGreat"), pages);
    }

    @Test
    public void lowStorageStopsAtTheWarning() {
        // A hundred blocks is below the splash screen's free-space threshold, so it stops at its
        // warning and starts no screen.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 100, 100);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
