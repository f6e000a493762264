/*
 * Robolectric tests drive the debug screens through their lists and check what each tap stores or
 * starts. row() lays a RecyclerView out at 480 by 800 pixels so that the row at a given position
 * has a bound view holder, and switchAt() reads the switch out of a debug row. The tests cover
 * switches that are toggled and then read back by a second activity, the guide row, the ad units'
 * source dialog, the all-exercises list against the loaded catalog, and animation views that stay
 * attached through a pause and resume. Several tests set statics of AppUtils and
 * TouchEventHandler, and reset() puts them back after each one.
 */
package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.exercise.data.ExerciseCatalog;
import exercise.ExerciseVo;
import com.google.gson.avo.WorkoutVo;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import app.splash.SdkInitializer;
import androidx.recyclerview.widget.RecyclerView;
import app.date.TouchEventHandler;
import common.AppUtils;
import com.google.android.ui.widget.play.ActionPlayView;
import loader.WorkoutLoader;
import player.LottiePlayer;
import prisatra.exercises.slim.face.yoga.activity.ExerciseDetailActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import prisatra.exercises.slim.face.yoga.activity.AllExerciseActivity;
import prisatra.exercises.slim.face.yoga.activity.DebugActivity;
import prisatra.exercises.slim.face.yoga.activity.DebugAdsActivity;
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityExplanation;

/** The debug screens: their switches, the guide again, the ad units and every exercise. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensJobTest {
    /**
     * Static fields keep their values from one test to the next, so a cached workout, a tracker or
     * a permission state set here would otherwise reach the tests that run later.
     */
    @After
    public void reset() {
        AppUtils.cachedWorkout = null;
        AppUtils.tracker = null;
        TouchEventHandler.permissionState = 0;
    }

    /**
     * Scrolling alone binds nothing until the list is measured and laid out at a fixed size. If
     * the position is not bound, findViewHolderForAdapterPosition returns null and the .itemView
     * access throws.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The position is an adapter index, for example 0 and 11 in the toggle test, and each debug
     * row holds its switch under item_debug_list_switch.
     */
    static SwitchCompat switchAt(DebugActivity debug, int position) {
        return row(debug.recyclerView, position).findViewById(R.id.item_debug_list_switch);
    }

    @Test
    public void toggledSwitchesAreStoredAndReadBack() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // The other tests tap rows by position, so a change to the 37-row count shows up here
        // first.
        assertEquals(37, debug.recyclerView.getAdapter().getItemCount());
        switchAt(debug, 0).performClick();
        switchAt(debug, 11).performClick();
        assertTrue(TouchEventHandler.checkPermissionState(debug));

        // Zeroing the in-memory state makes the second activity get its result from what the
        // switches stored, not from a value the first activity left behind.
        TouchEventHandler.permissionState = 0;
        DebugActivity again = Robolectric.buildActivity(DebugActivity.class).setup().get();
        assertTrue(switchAt(again, 0).isChecked());
        assertTrue(switchAt(again, 11).isChecked());
        assertTrue(TouchEventHandler.checkPermissionState(again));
    }

    @Test
    public void guideRowShowsTheGuideAgain() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // Row 22 is the guide row. Its tap sets the flag that isFlagEnabled reads and starts
        // GuideActivityExplanation, which is read back as the application's next started activity.
        row(debug.recyclerView, 22).performClick();
        assertTrue(AppUtils.isFlagEnabled(debug));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuideActivityExplanation.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void adsScreenListsEachUnitAndARowOpensItsSources() {
        DebugAdsActivity ads = Robolectric.buildActivity(DebugAdsActivity.class).setup().get();
        // There are four ad units. Tapping the first one shows an AlertDialog whose list has one
        // entry for each string that getQuinaryStrings returns.
        assertEquals(4, ads.recyclerView.getAdapter().getItemCount());
        row(ads.recyclerView, 0).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SdkInitializer.INSTANCE.getQuinaryStrings().length, choice.getListView().getAdapter().getCount());
    }

    @Test
    public void allExercisesListEveryExerciseOfTheData() {
        // The debug row gathers every pack, most of them downloaded from the server; the bundled data stands in here.
        Map<Integer, ExerciseVo> exercises = ExerciseCatalog.loadExercises(RuntimeEnvironment.getApplication(), "workout/language");
        // The workout holds only the catalog's exercises, with an empty list and an empty map, and
        // it is cached before the activity is built so the list reads it during setup.
        AppUtils.cachedWorkout = new WorkoutVo(1L, new ArrayList<>(), new LinkedHashMap<>(), exercises);
        AllExerciseActivity all = Robolectric.buildActivity(AllExerciseActivity.class).setup().get();
        // A non-empty catalog keeps the next assertion from passing on zero equals zero.
        assertTrue(exercises.size() > 0);
        assertEquals(exercises.size(), all.recyclerView.getAdapter().getItemCount());
    }

    /** Once the debug screen has given them a player, its exercise list and an exercise's page keep the animation shown when they resume. */
    @Test
    public void debugExerciseListAndPageKeepTheirAnimations() {
        // The controller is discarded; only what the debug screen's setup leaves behind matters to
        // the screens that follow.
        Robolectric.buildActivity(DebugActivity.class).setup();
        // Workout 1403 at index 0, loaded through WorkoutLoader's singleton, becomes the cached
        // workout that the exercise list shows.
        AppUtils.cachedWorkout = WorkoutLoader.getInstance().getWorkout(RuntimeEnvironment.getApplication(), 1403L, 0);
        ActivityController<AllExerciseActivity> list = Robolectric.buildActivity(AllExerciseActivity.class).setup();
        // The row is taken before the pause and resume, so the check runs on the same view
        // instance after that lifecycle round.
        View row = row(list.get().recyclerView, 0);
        list.pause().resume();
        assertShowsAnimation(row.findViewById(R.id.action_play));
        row.performClick();
        // The row's tap starts the exercise page, and that intent is passed on unchanged so the
        // page opens on the tapped exercise.
        Intent page = shadowOf(list.get()).getNextStartedActivity();
        assertShowsAnimation(Robolectric.buildActivity(ExerciseDetailActivity.class, page).setup().get().actionPlayView);
    }

    /**
     * The animation counts as shown when its view's parent is the play view itself. A view that
     * was detached has a null parent and fails the equality.
     */
    private static void assertShowsAnimation(ActionPlayView play) {
        assertEquals(play, ((LottiePlayer) play.getPlayer()).getAnimationView().getParent());
    }
}
