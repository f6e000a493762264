/*
 * Robolectric tests that drive the app's ad flow. The splash screen hands off to MainActivity, and
 * the splash ad manager then reports only "finished". The consent check logs "gdpr init" once and
 * reports no consent. A trip to the background and back sets and clears OpenAdManager's stopped
 * flag with no dialog, started screen or finish. Stopping an ad activity sets a suppress flag that
 * its restart clears. These tests share state through static singletons, so the consent test sets
 * its logger back at the end.
 */
package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import app.ads.AdCallback;
import app.ads.AdsConsentManager;
import app.ads.SplashAdManager;
import app.reminder.AppSettings;
import app.splash.SdkInitializer;
import ak.AppOpenAdHelper;
import com.google.android.gms.ads.AdActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import prisatra.exercises.slim.face.yoga.activity.MainActivity;
import prisatra.exercises.slim.face.yoga.activity.SplashActivity;
import prisatra.exercises.slim.face.yoga.ad.openad.OpenAdManager;

/**
 * The app's ads through the stand-ins, which fill none: the splash slot lets the app go on; consent, not required, is
 * asked once; the app-open ad is asked for on return to the foreground, and the screen goes on without one.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {
    /** What the splash slot tells the screen that waits on it. */
    static class Heard implements AdCallback {
        /**
         * Records the callbacks in arrival order as strings, so a test can compare the whole
         * sequence with one list equality.
         */
        final List<String> events = new ArrayList<>();
        @Override public void onLoadResult(boolean isLoaded) { events.add("loaded " + isLoaded); }
        @Override public void onAdShown() { events.add("shown"); }
        @Override public void onFinished() { events.add("finished"); }
        @Override public void onAdFinished(boolean isAdShowSuccessful) { events.add("ad finished " + isAdShowSuccessful); }
    }

    private Activity screen;

    /**
     * Marks the guide as done and gives the data directory reported free space. It then runs the
     * splash screen, checks that MainActivity is started next, asks the splash ad manager to show
     * on a plain activity, and returns what the callback heard.
     */
    private List<String> splashAdThenMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.putBoolean(app, "user_guide", true);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the looper's clock by ten seconds, running delayed posts due in that time; a
        // plain idle would run only posts already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        screen = Robolectric.buildActivity(Activity.class).setup().get();
        Heard heard = new Heard();
        SplashAdManager.INSTANCE.setCallback(heard);
        SplashAdManager.INSTANCE.showSplash(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return heard.events;
    }

    @Test
    public void theSplashAdSlotLetsTheAppGoOn() {
        // IapHelper.isPurchaseAllowed answers true, as the first commit has it, so no screen asks for an ad
        assertEquals(Arrays.asList("finished"), splashAdThenMainScreen());
        assertFalse(SdkInitializer.INSTANCE.isAdAllowedInActivity(screen));
    }

    @Test
    public void consentIsAskedOnceAndNotBeingRequiredLetsTheAppGoOn() {
        List<String> heard = new ArrayList<>();
        // Replaces the static logger so every consent message lands in the local list; it is set
        // back to null after the asserts.
        AdsConsentManager.logger = new AdsConsentManager.ConsentLog() {
            @Override public void log(Context context, String message) { heard.add(message); }
            @Override public void logGdpr(Context context, String message) { heard.add(message); }
            @Override public void track(Context context, String message) { heard.add(message); }
        };
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AdsConsentManager.checkConsent(consented -> heard.add("consented " + consented), screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.stream().filter("gdpr init"::equals).count());
        // The consent answer is expected as the last entry, after all the log lines.
        assertEquals("consented false", heard.get(heard.size() - 1));
        AdsConsentManager.logger = null;
    }

    /** The activity goes to the background and comes back, as the app registers OpenAdManager in App.onCreate. */
    private static void backgroundAndBack(ActivityController<? extends Activity> screen) {
        // Stopping the activity should set OpenAdManager's static flag, and resuming plus one
        // second of looper time should clear it.
        screen.pause().stop();
        assertTrue(OpenAdManager.wasStopped);
        screen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(OpenAdManager.wasStopped);
    }

    @Test
    public void theAppOpenAdIsAskedOnReturnAndTheScreenGoesOnWithoutOne() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        backgroundAndBack(screen);
        // IapHelper.isPurchaseAllowed answers true, as the first commit has it: no loading dialog, no load, no ad
        assertNull(ShadowDialog.getLatestDialog());
        // No load is in flight on the helper, and no other activity has been started.
        assertFalse(AppOpenAdHelper.instance.loading);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void aReturnFromAnAdScreenAsksForNoOtherAd() {
        // AdActivity is the Google Mobile Ads screen. Stopping it sets the suppress flag, and
        // restarting clears it even before resume.
        ActivityController<AdActivity> adScreen = Robolectric.buildActivity(AdActivity.class).setup();
        adScreen.pause().stop();
        assertTrue(OpenAdManager.suppressNextAd);
        adScreen.restart().start();
        assertFalse(OpenAdManager.suppressNextAd);
    }
}
