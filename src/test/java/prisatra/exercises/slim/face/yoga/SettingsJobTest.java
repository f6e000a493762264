/*
 * Robolectric tests that drive the settings tab of MainActivity and the screens it opens:
 * language, sound switches, reminder, ad consent, privacy, rating, feedback and the crash screen.
 * The helpers click through a view, then drain the main looper with idle() so posted work runs
 * before each assertion; chooseLanguage and rate also reach into the latest shown dialog. The
 * tests share process-wide singletons (BillingManager, GdprConsent, DeviceState,
 * MultiLanguageUtil, RatePromptManager) and shared preferences, so order inside settingsJob
 * matters: the language chosen there is the one the later steps run under. Work that ends off the
 * main thread is awaited by polling loops of up to 100 rounds of 20 ms.
 */
package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.net.Uri;
import androidx.appcompat.widget.alpha.activity.FeedbackActivity;
import java.io.File;
import java.nio.file.Files;
import org.robolectric.shadows.ShadowAlertDialog;
import prisatra.exercises.slim.face.yoga.activity.CrashCatchActivity;
import prisatra.exercises.slim.face.yoga.activity.RestNativeFullAdActivity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import androidx.recyclerview.widget.RecyclerView;
import app.date.RatePromptManager;
import app.billing2.BillingManager;
import codec.StringCodec;
import app.speech2.DeviceState;
import app.exercise3.BaseDialogFragment;
import app.language.MultiLanguageUtil;
import ltd.sd.common.core.activity.PolicyActivity;
import org.robolectric.RuntimeEnvironment;
import android.app.AlertDialog;
import ui.systembar.GdprConsent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import prisatra.exercises.slim.face.yoga.activity.MainActivity;
import prisatra.exercises.slim.face.yoga.activity.PrivacyActivity;
import prisatra.exercises.slim.face.yoga.activity.ReminderActivity;

/** The settings tab: language, voice, privacy and consent, rating. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    /**
     * Runs the tasks already posted to the main looper, so a dialog shown or a label changed by a
     * click is in place before the next lookup or assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the language sheet, picks the row at adapter position index, confirms with done, and
     * returns the setting row's label, which the tests expect to be written in the language just
     * chosen.
     */
    private static String chooseLanguage(ActivityController<MainActivity> main, int index) {
        main.get().findViewById(R.id.setting_language).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recycler);
        // RecyclerView creates view holders only in a layout pass; a 1080 px wide, up to 20000 px
        // tall layout lets every row get a holder, without which findViewHolderForAdapterPosition
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        // An index past the adapter's rows also yields null here and fails with a
        // NullPointerException.
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        sheet.findViewById(R.id.done).performClick();
        idle();
        return ((TextView) main.get().findViewById(R.id.setting_language)).getText().toString();
    }

    /**
     * star is a view id such as R.id.star_view5, not a star count; submit is clicked without
     * idling, so callers assert on what the click did synchronously or poll for it.
     */
    private static void rate(MainActivity main, int star) {
        main.findViewById(R.id.setting_rate).performClick();
        idle();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(star).performClick();
        rate.findViewById(R.id.submit_button).performClick();
    }

    /**
     * Runs before every test in this class, so each one starts with the purchase already recorded.
     */
    @Before
    public void paid() {
        // paid (set by test code): no ad or ad-consent run comes between the steps
        BillingManager.INSTANCE.addPurchase(StringCodec.decode("", ""));
    }

    /**
     * One test walks the tab in order; later asserts rely on earlier steps, e.g. the language
     * stays German after it is set.
     */
    @Test
    public void settingsJob() throws Exception {
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("NmU5ZQ50AmRsdFFi", 3)).setup();
        idle();
        // The languages that App offers: en, pt, es, de, fr, ...
        assertEquals("Langue", chooseLanguage(main, 4));
        // Position 3 gives German; the chosen code is stored as "de" in device-protected storage,
        // under the preference file and key read below, and a null default makes a missing value
        // fail.
        assertEquals("Sprache", chooseLanguage(main, 3));
        Context store = main.get().createDeviceProtectedStorageContext();
        assertEquals("de", store.getSharedPreferences("language_sp", 0).getString("languageSel", null));

        // The sound dialog is built directly; clicking its speaker switch twice checks that voice
        // turns off and then back on.
        BaseDialogFragment sound = new BaseDialogFragment(main.get());
        sound.show();
        View voice = sound.dialog.findViewById(R.id.sw_speaker);
        voice.performClick();
        assertTrue(DeviceState.isVoiceOff());
        voice.performClick();
        assertFalse(DeviceState.isVoiceOff());

        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // screen.
        main.get().findViewById(R.id.setting_reminder).performClick();
        assertEquals(ReminderActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        main.get().findViewById(R.id.setting_ad_consent).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The consent SDK of a region that asks for consent answers "obtained" (3); the stand-in answers "not required".
        GdprConsent.INSTANCE.setConsentStatus(3);
        // With consent status 3 the privacy row opens PrivacyActivity; with status 1, as in the
        // policy test below, it opens PolicyActivity instead.
        main.get().findViewById(R.id.setting_privacy).performClick();
        Intent privacyIntent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacyIntent.getComponent().getClassName());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, privacyIntent).setup().get();
        privacy.findViewById(R.id.privacy_activity_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The default -1000 tells a missing key apart; after confirming the dialog the stored
        // value must be 1.
        assertEquals(1, privacy.getSharedPreferences("alpha_gdpr_prefs", 0).getInt("k_ics", -1000));

        // After a rating, getShowCount reads back the stars given (5 here, 3 in the low-rating
        // test) and showIfEligible returns false, so the prompt is not offered again.
        rate(main.get(), R.id.star_view5);
        assertEquals(5, RatePromptManager.getShowCount(main.get()));
        assertFalse(RatePromptManager.showIfEligible(main.get(), null));
    }

    @Test
    public void feedbackIsRefusedWithoutAPhotoOrSixCharacters() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View refused = feedback.findViewById(R.id.tv_photo_tip);
        EditText text = feedback.findViewById(R.id.input_reason);
        assertEquals(View.VISIBLE, refused.getVisibility());
        // Nine characters but five once trimmed, so the tip stays visible; six characters hide it,
        // so the length counted is the trimmed one.
        text.setText("  abcde  ");
        assertEquals(View.VISIBLE, refused.getVisibility());
        text.setText("abcdef");
        assertEquals(View.GONE, refused.getVisibility());
        // Clearing the text shows the tip again, so hiding it later must come from the photo
        // alone.
        text.setText("");

        File photo = new File(feedback.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // The dialog's select button starts a picker; the picked result is fed back as the file's
        // Uri.
        FeedbackActivity.showFeedbackDialog(feedback, false, -1);
        ShadowDialog.getLatestDialog().findViewById(R.id.exception_reason_select_btn).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // photoUris fills after work outside the main looper; each round sleeps and drains the
        // looper, giving up after 100 rounds (about 2 s), when the size assertion then fails.
        for (int i = 0; i < 100 && feedback.photoUris.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(1, feedback.photoUris.size());
        assertEquals(View.GONE, refused.getVisibility());
    }

    @Test
    public void aScreenThatCannotLoadOpensTheCrashScreenWhichSendsAReportOrCloses() throws Exception {
        // A screen that can't load its resources: the rest ad screen under a theme that lacks the AppCompat attributes.
        Context app = RuntimeEnvironment.getApplication();
        // Replacing the activity's theme in the package manager makes the real create() fail to
        // build its views, which the crash handling turns into a start of CrashCatchActivity.
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, RestNativeFullAdActivity.class), 0);
        info.theme = android.R.style.Theme_Material;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        RestNativeFullAdActivity broken = Robolectric.buildActivity(RestNativeFullAdActivity.class).create().get();
        Intent crashIntent = shadowOf(broken).getNextStartedActivity();
        assertEquals(CrashCatchActivity.class.getName(), crashIntent.getComponent().getClassName());
        CrashCatchActivity crash = Robolectric.buildActivity(CrashCatchActivity.class, crashIntent).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent report = null;
        // The loop ends when both the chooser intent has been seen and the crash screen is
        // finishing, or after about 2 s.
        for (int i = 0; i < 100 && (report == null || !crash.isFinishing()); i++) {
            Thread.sleep(20);
            if (report == null) report = shadowOf(crash).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, report.getAction());
        assertTrue(crash.isFinishing());

        // Built without the crash intent, the crash screen still shows its offer; the negative
        // button only closes it.
        crash = Robolectric.buildActivity(CrashCatchActivity.class).setup().get();
        android.app.AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        offer.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(crash.isFinishing());
    }

    @Test
    public void aLanguageOutsideTheListIsRejected() {
        Context app = RuntimeEnvironment.getApplication();
        // Index 3 selects "de"; the next index equals the list size, one past the last entry, and
        // leaves the selection unchanged.
        MultiLanguageUtil.INSTANCE.setSelLanguage(3, app);
        MultiLanguageUtil.INSTANCE.setSelLanguage(MultiLanguageUtil.INSTANCE.getConfig().getLanguages().size(), app);
        assertEquals("de", MultiLanguageUtil.INSTANCE.getConfig().getSelectedLanguage());
    }

    @Test
    public void privacyOpensThePolicyPageWhereConsentIsNotRequiredAndALowRatingSendsAReport() throws Exception {
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("NmU5ZQ50AmRsdFFi", 3)).setup();
        idle();
        GdprConsent.INSTANCE.setConsentStatus(1);
        main.get().findViewById(R.id.setting_privacy).performClick();
        Intent policy = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        Robolectric.buildActivity(PolicyActivity.class, policy).setup();

        // Three stars lead to a report: a chooser intent, polled for up to about 2 s.
        rate(main.get(), R.id.star_view3);
        assertEquals(3, RatePromptManager.getShowCount(main.get()));
        Intent report = null;
        for (int i = 0; i < 100 && report == null; i++) {
            Thread.sleep(20);
            report = shadowOf(main.get()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, report.getAction());
        assertFalse(RatePromptManager.showIfEligible(main.get(), null));
    }

    /**
     * The coach switch is toggled before muting all; after unmuting it is still unchecked, while
     * voice is on again, so unmuting restores each switch as it was rather than turning everything
     * on.
     */
    @Test
    public void muteAllTurnsVoiceAndCoachOffAndRestoresThemAsTheyWere() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseDialogFragment sound = new BaseDialogFragment(main);
        sound.show();
        CompoundButton all = sound.dialog.findViewById(R.id.sw_sound);
        CompoundButton voice = sound.dialog.findViewById(R.id.sw_speaker);
        CompoundButton coach = sound.dialog.findViewById(R.id.sw_coach);
        coach.performClick();
        all.performClick();
        assertTrue(DeviceState.isSoundEnabled());
        assertTrue(DeviceState.isVoiceOff());
        assertFalse(voice.isChecked());
        all.performClick();
        assertFalse(DeviceState.isVoiceOff());
        assertTrue(voice.isChecked());
        assertFalse(coach.isChecked());
    }
}
