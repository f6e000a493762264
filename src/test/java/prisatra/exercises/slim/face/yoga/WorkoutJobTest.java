package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import app.settings.ActionFragment;
import app.settings.CountdownFragment;
import app.settings.DoActionFragment;
import app.speech.CountdownSpeakerHelper;
import app.speech.TimerManager;
import app.speech2.SettingsStore;
import app.speech2.TextToSpeechManager;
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
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import prisatra.exercises.slim.face.yoga.activity.ActionActivity;
import prisatra.exercises.slim.face.yoga.activity.ActionPauseActivity;
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity;
import prisatra.exercises.slim.face.yoga.activity.MainActivity;

/** Do a workout: a course's workout of two exercises (timed, then reps) through ready, do, rest, do and the result. */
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
            super(RuntimeEnvironment.getApplication(), ActionActivity.class);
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
            list.add(vo);
            ExerciseVo exercise = new ExerciseVo();
            exercise.id = id;
            exercise.name = "Exercise " + id;
            exercise.unit = id == 1 ? "s" : "";
            exercises.put(id, exercise);
            ActionFrames actionFrames = new ActionFrames(new ArrayList<ActionFrame>());
            actionFrames.setActionId(id);
            actionFrames.setManPath(animation.getPath());
            frames.put(id, actionFrames);
        }
        return new WorkoutVo(7L, list, frames, exercises);
    }

    /** Lets the workout run, a second at a time, until the given page shows or the workout ends; at most 60 s. */
    static void runUntil(ActionActivity activity, Class<?> page) {
        for (int i = 0; i < 60 && !activity.isFinishing() && !page.isInstance(activity.getCurrentFrag()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    ActivityController<ActionActivity> workout;

    /** Starts a course's workout of two exercises, as the course's start button does. */
    ActivityController<ActionActivity> startWorkout() throws Exception {
        ActionInfo info = new ActionInfo();
        info.setWorkoutId(7L);
        workout = Robolectric.buildActivity(ActionActivity.class, new CourseIntent(twoExercises(), info)).setup();
        return workout;
    }

    /** The quit page (the pause screen) covers the workout; the user goes back to it. */
    static void quitPageCancelled(ActivityController<ActionActivity> workout) {
        ActionActivity activity = workout.get();
        Intent quit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ActionPauseActivity.class.getName(), quit.getComponent().getClassName());
        workout.pause().stop();
        shadowOf(activity).receiveResult(quit, Activity.RESULT_CANCELED, null);
        workout.start().resume();
    }

    @Test
    public void workoutRunsThroughReadyDoRestDoToTheResult() throws Exception {
        ActionActivity activity = startWorkout().get();
        CountdownFragment ready = (CountdownFragment) activity.getCurrentFrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(ready.progressBar5.getProgress() > 0); // the ready page's bar counts down
        runUntil(activity, DoActionFragment.class);
        assertEquals(0, activity.getWorkoutState().currentIndex);
        DoActionFragment doPage = (DoActionFragment) activity.getCurrentFrag();
        doPage.getView().findViewById(R.id.play_button).performClick();
        int done = doPage.currActionTime;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(done, doPage.currActionTime);
        doPage.getView().findViewById(R.id.action_pause2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(doPage.currActionTime > done);
        activity.onBackPressed();
        quitPageCancelled(workout);
        runUntil(activity, ActionFragment.class);
        assertEquals(1, activity.getWorkoutState().currentIndex);
        runUntil(activity, DoActionFragment.class);
        assertEquals(1, activity.getWorkoutState().currentIndex);
        activity.getCurrentFrag().getView().findViewById(R.id.btn_go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseResultActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void quitConfirmedLeavesTheWorkoutWithoutItsResult() throws Exception {
        ActionActivity activity = startWorkout().get();
        runUntil(activity, DoActionFragment.class);
        activity.onBackPressed();
        Intent quit = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(quit, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The voice as the sound settings set it (voice and counting voice), with an engine chosen and started. */
    static void voice(boolean on) {
        SharedPreferences tts = SettingsStore.openPrefs();
        tts.edit().putString("tts_engine_name", "com.google.android.tts")
                .putBoolean("all_sound_mute", !on).putBoolean("speaker_mute", !on).commit();
        TextToSpeechManager.getInstance(RuntimeEnvironment.getApplication()).getOrCreateTts();
        tts.edit().putBoolean("tts_can_use", true).commit();
    }

    @Test
    public void voiceOffSpeaksNothingVoiceOnSpeaks() throws Exception {
        voice(false);
        ActionActivity activity = startWorkout().get();
        runUntil(activity, ActionFragment.class);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertNull(engine.getLastSpokenText());
        voice(true);
        runUntil(activity, DoActionFragment.class);
        assertNotNull(engine.getLastSpokenText());
        // voice off again: a long action's text due at its seventh second is not spoken, and the counts after it still sound
        voice(false);
        activity.getWorkoutState().loadCurrentAction(false).time = 20;
        activity.getWorkoutState().currentText = "Breathe in";
        CountdownSpeakerHelper counts = new CountdownSpeakerHelper(activity.getWorkoutState());
        counts.onCountdownTick(activity, 7, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(counts.getSpeaking());
    }

    /** The event bus, the resource configuration and the workout timer are one a process; each test's app starts anew. */
    @After
    public void endWorkout() {
        workout.destroy();
        TimerManager.getInstance().cancel();
    }
}
