package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.os.Looper;
import app.time.ActionInfo;
import com.google.gson.avo.ActionFrame;
import com.google.gson.avo.ActionFrames;
import com.google.gson.avo.ActionListVo;
import com.google.gson.avo.WorkoutVo;
import exercise.ExerciseVo;
import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import prisatra.exercises.slim.face.yoga.activity.ActionActivity;

/** Do a workout: a course's workout of two exercises through ready, do, rest, do and the result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowUpdatedInstall.class, WorkoutJobTest.ShadowSharedHiddenKey.class})
public class WorkoutJobTest {

    /**
     * The hidden setting names are all "" here, so the workout's time stamps (Long) and its coach-tip switch
     * (Boolean) meet under one key; a Boolean read of that key then finds the other type and reads as unset.
     */
    @Implements(className = "android.app.SharedPreferencesImpl", isInAndroidSdk = false)
    public static class ShadowSharedHiddenKey {
        @RealObject Object real;

        @Implementation
        protected boolean getBoolean(String key, boolean defValue) {
            try {
                return reflector(Prefs.class, real).getBoolean(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }

        @ForType(className = "android.app.SharedPreferencesImpl")
        interface Prefs {
            @Direct
            boolean getBoolean(String key, boolean defValue);
        }
    }

    /** The course puts the workout and its ActionInfo under one hidden (here empty) key; this hands out each in turn. */
    static class CourseIntent extends Intent {
        final Serializable[] extras;
        int next;

        CourseIntent(Serializable... extras) {
            super(org.robolectric.RuntimeEnvironment.getApplication(), ActionActivity.class);
            this.extras = extras;
            putExtra("", extras[0]);
        }

        @Override
        public Serializable getSerializableExtra(String name) {
            return extras[next++ % extras.length];
        }
    }

    static WorkoutVo twoExercises() throws Exception {
        File animation = File.createTempFile("action", ".json");
        Files.write(animation.toPath(), "{\"v\":\"5.5.7\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":[]}".getBytes());
        List<ActionListVo> list = new ArrayList<>();
        Map<Integer, ExerciseVo> exercises = new HashMap<>();
        Map<Integer, ActionFrames> frames = new HashMap<>();
        for (int id = 1; id <= 2; id++) {
            ActionListVo vo = new ActionListVo();
            vo.actionId = id;
            vo.time = 3;
            vo.unit = "s";
            vo.rest = 2;
            list.add(vo);
            ExerciseVo exercise = new ExerciseVo();
            exercise.id = id;
            exercise.name = "Exercise " + id;
            exercise.unit = "s";
            exercises.put(id, exercise);
            ActionFrames actionFrames = new ActionFrames(new ArrayList<ActionFrame>());
            actionFrames.setActionId(id);
            actionFrames.setManPath(animation.getPath());
            frames.put(id, actionFrames);
        }
        return new WorkoutVo(7L, list, frames, exercises);
    }

    /** Lets the workout run for the given seconds, one main-looper task at a time. */
    static void run(ActionActivity activity, int seconds) {
        org.robolectric.shadows.ShadowPausedLooper looper = (org.robolectric.shadows.ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = android.os.SystemClock.uptimeMillis() + seconds * 1000L;
        while (android.os.SystemClock.uptimeMillis() < end) {
            if (looper.isIdle()) {
                looper.idleFor(Duration.ofMillis(Math.min(50, end - android.os.SystemClock.uptimeMillis())));
            } else {
                looper.runOneTask();
            }
        }
    }

    static String debug(Object f) {
        if (f instanceof app.exercise2.ReadyFragment) {
            app.exercise2.ReadyFragment r = (app.exercise2.ReadyFragment) f;
            return "ready " + r.getReadyTime() + " status " + r.actionStatus + " done " + r.isCompleted();
        }
        if (f instanceof app.exercise2.BaseExerciseFragment) {
            app.exercise2.BaseExerciseFragment b = (app.exercise2.BaseExerciseFragment) f;
            return "t " + b.currActionTime + " status " + b.actionStatus + " sec " + b.secCounter;
        }
        return "";
    }

    @Test
    public void workoutRunsToTheResult() throws Exception {
        ActionInfo info = new ActionInfo();
        info.setWorkoutId(7L);
        ActivityController<ActionActivity> controller =
                Robolectric.buildActivity(ActionActivity.class, new CourseIntent(twoExercises(), info)).setup();
        ActionActivity activity = controller.get();
        for (int i = 0; i < 60 && !activity.isFinishing(); i++) {
            run(activity, 1);
            System.out.println("t" + i + " current: " + activity.getCurrentFrag() + " index " + activity.getWorkoutState().currentIndex
                + " frag " + debug(activity.getCurrentFrag()));
        }
        System.out.println("next: " + shadowOf(activity).getNextStartedActivity());
    }
}
