package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.callback.ExerciseTimerDialog;
import app.exercise.dao.Exercise;
import app.exercise.dao.ExerciseStep;
import exercise.ExerciseItem;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity;
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity;
import prisatra.exercises.slim.face.yoga.activity.custom.CustomExerciseSheet;

/**
 * Custom plans: a plan is put together in the editor (exercises picked in the sheet, a time set, a name given),
 * and a plan opens in its course screen, whose edit button hands its exercises back to the editor. The plan
 * store (CustomDB) has its name and SQL hidden, so nothing is stored here; the tests stop where the save is
 * handed to the view model.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPlanJobTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until what a background load posts has arrived (at most 10 s). */
    private static void idleUntil(BooleanSupplier arrived) throws InterruptedException {
        for (int i = 0; i < 100 && !arrived.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    private static CustomEditPlanActivity newEditor() {
        return Robolectric.buildActivity(CustomEditPlanActivity.class, new Intent()).setup().get();
    }

    /** Opens the exercise sheet from the editor's add label and lays out its exercise rows. */
    private static CustomExerciseSheet openSheet(CustomEditPlanActivity editor) throws InterruptedException {
        editor.getActionView().performClick();
        idle();
        CustomExerciseSheet sheet = (CustomExerciseSheet)
                editor.getSupportFragmentManager().findFragmentByTag(CustomEditPlanActivity.TAG);
        idleUntil(() -> !sheet.getExerciseItems().isEmpty());
        RecyclerView rows = sheet.getDialog().findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return sheet;
    }

    /** Picks the sheet's first exercise and adds it to the editor's plan. */
    private static void addFirstExercise(CustomEditPlanActivity editor) throws InterruptedException {
        CustomExerciseSheet sheet = openSheet(editor);
        ((RecyclerView) sheet.getDialog().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        sheet.getDialog().findViewById(R.id.tv_exercise_count).performClick();
        idle();
    }

    @Test
    public void createPlanThenOpenAndEditIt() throws Exception {
        CustomEditPlanActivity editor = newEditor();
        CustomExerciseSheet sheet = openSheet(editor);
        assertTrue(sheet.getExerciseItems().size() >= 2);
        RecyclerView rows = sheet.getDialog().findViewById(R.id.recyclerView);
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        sheet.getDialog().findViewById(R.id.tv_exercise_count).performClick();
        idle();
        List<ExerciseItem> actions = editor.getSelectedActions();
        assertEquals(2, actions.size());
        assertEquals(sheet.getExerciseItems().get(0).actionId, actions.get(0).actionId);
        assertEquals(2, editor.getAdapter().getItemCount());

        // A row opens the time dialog; its increase step and OK give the action 65 s.
        editor.getRecyclerView().measure(0, 0);
        editor.getRecyclerView().layout(0, 0, 1080, 2000);
        editor.getRecyclerView().getChildAt(0).performClick();
        idle();
        ExerciseTimerDialog timer = (ExerciseTimerDialog) ShadowDialog.getLatestDialog();
        timer.findViewById(2131362522).performClick();
        timer.findViewById(2131363245).performClick();
        assertEquals(65, editor.getSelectedActions().get(0).time);
        assertEquals(60, editor.getSelectedActions().get(1).time);
        // A new time dialog on an exercise not counted in seconds keeps its count: a step down and up gives 60 again.
        ExerciseItem counted = editor.getSelectedActions().get(1);
        String seconds = counted.exerciseVo.unit;
        counted.exerciseVo.unit = "";
        ExerciseTimerDialog fresh = new ExerciseTimerDialog(editor);
        fresh.bind(counted, true, true);
        fresh.show();
        idle();
        fresh.findViewById(2131362516).performClick();
        fresh.findViewById(2131362522).performClick();
        assertEquals(60, counted.time);
        fresh.dismiss();
        counted.exerciseVo.unit = seconds;

        // Save asks for the name of a new plan; OK names it and hands the plan to the view model.
        editor.getEmptyView().performClick();
        idle();
        DialogFragment nameDialog = (DialogFragment)
                editor.getSupportFragmentManager().findFragmentByTag(CustomEditPlanActivity.TAG);
        AlertDialog alert = (AlertDialog) nameDialog.getDialog();
        findEdit(alert.getWindow().getDecorView()).setText("Morning");
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Morning", editor.getPlanName());
        assertEquals("Morning", editor.getNameView().getText().toString());

        // A plan of those two actions opens in its course screen, which lists them and their minutes.
        Exercise plan = new Exercise();
        plan.setId(7L);
        plan.setCreatedAt(7L);
        plan.setName("Morning");
        plan.setLevel(2);
        ArrayList<ExerciseStep> steps = new ArrayList<>();
        for (ExerciseItem action : actions) {
            ExerciseStep step = new ExerciseStep();
            step.setRepeats(action.actionId);
            step.setDurationSeconds(action.time);
            steps.add(step);
        }
        plan.setSteps(steps);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CustomCourseActivity.class)
                .putExtra(CustomCourseActivity.Companion.getEXTRA_PLAN(), plan);
        CustomCourseActivity course = Robolectric.buildActivity(CustomCourseActivity.class, open).setup().get();
        idleUntil(() -> course.getWorkout() != null);
        assertNotNull(course.getWorkout());
        assertEquals(2, course.getWorkout().getDataList().size());
        assertEquals("Morning", course.getNameView().getText().toString());
        assertEquals("2", course.getCountView().getText().toString());
        assertEquals("3", course.getDurationView().getText().toString());

        // Its edit button opens the editor on the plan and its actions, for a result.
        course.getActionButton().performClick();
        idleUntil(() -> shadowOf(course).peekNextStartedActivity() != null);
        Intent edit = shadowOf(course).getNextStartedActivity();
        assertEquals(CustomEditPlanActivity.class.getName(), edit.getComponent().getClassName());
        CustomEditPlanActivity again = Robolectric.buildActivity(CustomEditPlanActivity.class, edit).setup().get();
        assertTrue(again.isEditingExisting());
        assertEquals("Morning", again.getPlanName());
        assertEquals(2, again.getSelectedActions().size());
        assertEquals(65, again.getSelectedActions().get(0).time);
    }

    /** The sheet hands on nothing while no exercise is picked; a plan whose last action is removed hides its save. */
    @Test
    public void planWithoutExercisesIsNotSaved() throws Exception {
        CustomEditPlanActivity editor = newEditor();
        CustomExerciseSheet sheet = openSheet(editor);
        sheet.getDialog().findViewById(R.id.tv_exercise_count).performClick();
        idle();
        assertTrue(sheet.getDialog().isShowing());
        assertEquals(0, editor.getSelectedActions().size());

        RecyclerView rows = sheet.getDialog().findViewById(R.id.recyclerView);
        rows.getChildAt(0).performClick();
        sheet.getDialog().findViewById(R.id.tv_exercise_count).performClick();
        idle();
        assertFalse(sheet.isAdded());
        assertEquals(View.VISIBLE, editor.getEmptyView().getVisibility());

        editor.getRecyclerView().measure(0, 0);
        editor.getRecyclerView().layout(0, 0, 1080, 2000);
        editor.getRecyclerView().getChildAt(0).findViewById(R.id.minusButton).performClick();
        assertEquals(0, editor.getSelectedActions().size());
        assertEquals(View.GONE, editor.getEmptyView().getVisibility());
        // With nothing to lose, back closes the editor without asking.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    /** A row's step buttons move a timed exercise by 5 s and never below 10 s. */
    @Test
    public void rowStepsTimeWithinBounds() throws Exception {
        CustomEditPlanActivity editor = newEditor();
        addFirstExercise(editor);
        editor.getRecyclerView().measure(0, 0);
        editor.getRecyclerView().layout(0, 0, 1080, 2000);
        View row = editor.getRecyclerView().getChildAt(0);
        ExerciseItem action = editor.getSelectedActions().get(0);
        row.findViewById(R.id.deleteButton).performClick();
        assertEquals(65, action.time);
        for (int i = 0; i < 12; i++) row.findViewById(R.id.plusButton).performClick();
        assertEquals(10, action.time);
    }

    /** Back asks before a new plan's actions or an existing plan's changes are lost; an unchanged plan just closes. */
    @Test
    public void backAsksOnlyWhenChangesWouldBeLost() throws Exception {
        CustomEditPlanActivity fresh = newEditor();
        addFirstExercise(fresh);
        fresh.onBackPressed();
        assertFalse(fresh.isFinishing());
        assertTrue(((Dialog) fresh.getExitDialog().getValue()).isShowing());

        Exercise plan = new Exercise();
        plan.setId(9L);
        plan.setName("Evening");
        CustomEditPlanActivity.FACTORY.INSTANCE.start(new ArrayList<>(fresh.getSelectedActions()), plan, fresh);
        Intent edit = shadowOf(fresh).getNextStartedActivity();
        CustomEditPlanActivity unchanged = Robolectric.buildActivity(CustomEditPlanActivity.class, edit).setup().get();
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());

        CustomEditPlanActivity renamed = Robolectric.buildActivity(CustomEditPlanActivity.class, edit).setup().get();
        renamed.setPlanName("Night");
        renamed.onBackPressed();
        assertFalse(renamed.isFinishing());
        // Saving a stored plan updates it at once: no name is asked for.
        renamed.getEmptyView().performClick();
        idle();
        assertNull(renamed.getSupportFragmentManager().findFragmentByTag(CustomEditPlanActivity.TAG));
    }

    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
