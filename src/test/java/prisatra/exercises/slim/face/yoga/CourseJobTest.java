package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.billing2.BillingManager;
import codec.StringCodec;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.ui.widget.play.ActionPlayView;
import com.google.gson.avo.module.WorkoutData;
import com.google.gson.avo.module.WorkoutListData;
import exercise.ExerciseTip;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.LottiePlayer;
import prisatra.exercises.slim.face.yoga.activity.ActionActivity;
import prisatra.exercises.slim.face.yoga.activity.CourseActivity;
import prisatra.exercises.slim.face.yoga.activity.ExerciseDetailActivity;

/**
 * Browsing a course and its exercises. CourseActivity.Launcher puts the course and two ints under one hidden
 * (here empty) extra name, so the last int overwrites the course: the tests open the screen with the course alone.
 * They browse as a paid user (set by test code): unpaid, the course waits for its unlock ad, which never fills here.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobTest {
    private static final int START_BUTTON = 2131362036;

    @Test
    public void browseCourseOpenExercisesAndStart() {
        BillingManager.INSTANCE.addPurchase(StringCodec.decode("", ""));
        CourseActivity course = openCourse(1403L, 0, "Day 1");
        assertEquals(List.of("Cheek lift", "Jaw release", "Neck stretch"), exerciseRows(course));

        rowsOf(course).getChildAt(1).performClick();
        idle();
        assertEquals("Cheek lift", ((TextView) course.findViewById(R.id.action_title)).getText().toString());
        ActionPlayView play = course.findViewById(R.id.play_view);
        assertNotNull(((LottiePlayer) play.getPlayer()).getAnimationView().getComposition());

        // the exercise page of the workout that the detail left behind, stepping on to the next exercise
        ExerciseDetailActivity detail = Robolectric.buildActivity(ExerciseDetailActivity.class,
                new Intent(course, ExerciseDetailActivity.class).putExtra("", 2)).setup().get();
        assertEquals("Jaw release", detail.exercise.name);
        assertEquals("Breathe slowly through your nose.", ((ExerciseTip) detail.getAdapter().getItems().get(1)).text);
        detail.nextButton.performClick();
        assertEquals("Neck stretch", detail.exercise.name);
        assertEquals(3, detail.actionFrames.getActionId());
        assertEquals(View.GONE, detail.nextButton.getVisibility());
        // back to the first exercise, where previous stays on it
        detail.previousButton.performClick();
        detail.previousButton.performClick();
        detail.previousButton.performClick();
        assertEquals("Cheek lift", detail.exercise.name);

        course.findViewById(START_BUTTON).performClick();
        Intent started = shadowOf(course).getNextStartedActivity();
        assertEquals(ActionActivity.class.getName(), started.getComponent().getClassName());
        // the plan's second day lists its own exercises, in its order
        assertEquals(List.of("Jaw release", "Cheek lift", "Neck stretch"), exerciseRows(openCourse(1403L, 1, "Day 2")));
    }

    @Test
    public void unpaidCourseWaitsForItsUnlockAd() {
        assertEquals(3, openCourse(1403L, 0, "Day 1").getProgressController().getState());
    }

    @Test
    public void unknownCourseWaitsForItsDownload() {
        BillingManager.INSTANCE.addPurchase(StringCodec.decode("", ""));
        CourseActivity course = openCourse(9999L, 0, "Nine");
        assertFalse(course.isFinishing());
        assertTrue(exerciseRows(course).isEmpty());
        assertEquals(1, course.getProgressController().getState());
        assertTrue(course.getDownloadFailed());
    }

    @Test
    public void courseWithoutDataNameOrDayCloses() {
        BillingManager.INSTANCE.addPurchase(StringCodec.decode("", ""));
        Intent none = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class);
        assertTrue(Robolectric.buildActivity(CourseActivity.class, none).setup().get().isFinishing());
        assertTrue(openCourse(1403L, 0, "").isFinishing());
        assertTrue(openCourse(1403L, 2, "Day 3").isFinishing()); // the plan has two days: the loader's error closes it
    }

    private static CourseActivity openCourse(long id, int day, String name) {
        WorkoutData data = new WorkoutData();
        data.setId(id);
        data.setDay(day);
        data.setName(name);
        WorkoutListData list = new WorkoutListData();
        list.workoutDataList.add(data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("", list);
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        idle();
        return course;
    }

    /** The names of the exercise rows, the list laid out at a size that shows them all. */
    private static List<String> exerciseRows(CourseActivity course) {
        RecyclerView rows = rowsOf(course);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static RecyclerView rowsOf(CourseActivity course) {
        return course.findViewById(R.id.workout_list_view);
    }

    /** Lets the loaders' worker threads finish and the main looper run what they post. */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
