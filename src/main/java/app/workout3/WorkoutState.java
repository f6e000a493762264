/*
 * Tracks one workout session: the action list, the current position in it, reps, calories and the
 * tip texts to show. createFrom builds it from a WorkoutSource, indexing tips and per-exercise
 * ActionStats by exercise id and placing currentIndex at the source's completion percent.
 * loadCurrentAction and loadCurrentStats cache the action at currentIndex and its stats, and a
 * forced load, as refreshProgress does, is needed after the index moves. addReps adds repetitions
 * and calories from the cached stats, and pickNextText fills the hint and display text for the
 * current action.
 */
package app.workout3;

import app.cache.PreferenceCache;
import app.content.WorkoutSource;
import exercise.ExerciseTip;
import exercise.ExerciseVo;

import android.text.TextUtils;

import com.google.gson.avo.ActionFrame;
import com.google.gson.avo.ActionFrames;
import com.google.gson.avo.ActionListVo;
import com.google.gson.avo.WorkoutVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class WorkoutState {
    /**
     * Text of a randomly drawn tip with id 10 or more; empty when none is drawn or the drawn tip
     * was already shown.
     */
    public String currentHint;
    public int repCount;
    /**
     * Texts of the current action's tips with id below 10; pickNextText rotates through them.
     */
    public ArrayList<String> displayNames;
    public ArrayList<ExerciseTip> tipItems;
    public ArrayList<ActionListVo> actionList;

    /**
     * Set by validateIndex when currentIndex is not 0 and cleared by refreshProgress; while it is
     * true, pickNextText draws no hint.
     */
    public boolean hasProgressed;
    public ActionListVo currentAction;
    public ActionStats currentStats;
    public int currentIndex;
    public HashMap<Integer, ActionStats> statsByAction;
    /**
     * Tips already used as a hint, keyed by tip id, so each is shown at most once per state.
     */
    public HashMap<Integer, ExerciseTip> usedItems;
    /**
     * Maps exercise id to its tip list; only exercises with a non-empty list are present.
     */
    public HashMap itemsByAction;
    public String currentText;
    public int percent;
    public WorkoutVo workout;
    public int totalCount;
    public int pendingCount;
    public double calories;
    public long elapsedTime;

    /**
     * Returns null when the source has no WorkoutVo. The tip loop reads exercise map values
     * without a null check, so those values must be non-null.
     */
    public static WorkoutState createFrom(WorkoutSource workoutSource) {
        WorkoutVo mWorkoutVo = workoutSource.getWorkoutVo();
        if (mWorkoutVo == null) {
            return null;
        }
        WorkoutState workoutState = new WorkoutState();
        workoutState.displayNames = new ArrayList<>();
        workoutState.tipItems = new ArrayList<>();
        workoutState.actionList = new ArrayList<>();
        workoutState.currentHint = "";
        workoutState.currentText = "";
        workoutState.itemsByAction = new HashMap<>();
        workoutState.usedItems = new HashMap<>();
        workoutState.statsByAction = new HashMap<>();
        new ArrayList<>();
        new HashMap<>();
        workoutState.hasProgressed = false;
        workoutState.elapsedTime = 0;

        workoutState.workout = mWorkoutVo;
        workoutState.percent = workoutSource.getPercent();
        Map<Integer, ExerciseVo> exerciseMap = workoutState.workout.getExerciseVoMap();
        HashMap hashMap = new HashMap();
        for (Integer intValue : exerciseMap.keySet()) {
            ExerciseVo exerciseVo = exerciseMap.get(intValue);
            if (!(exerciseVo.tips == null || exerciseVo.tips.size() <= 0)) {
                hashMap.put(intValue, exerciseVo.tips);
            }
        }
        workoutState.itemsByAction = hashMap;
        ArrayList dataList = (ArrayList) workoutState.workout.getDataList();
        workoutState.actionList = dataList;
        // A null data list becomes empty, so the size() calls in the index math and in
        // validateIndex cannot throw.
        if (dataList == null) {
            workoutState.actionList = new ArrayList<>();
        }
        HashMap<Integer, ActionStats> hashMap2 = new HashMap();
        Map<Integer, ExerciseVo> hashMap3 = new HashMap();
        WorkoutVo workoutVo = workoutState.workout;
        if (workoutVo != null) {
            hashMap3 = workoutVo.getExerciseVoMap();
        }
        if (hashMap3 != null) {
            for (Integer intValue2 : hashMap3.keySet()) {
                ActionStats actionStats = new ActionStats();
                ExerciseVo exerciseVo2 = hashMap3.get(intValue2);
                // A null ExerciseVo still gets an entry, holding default ActionStats.
                if (exerciseVo2 != null) {
                    actionStats.exerciseId = exerciseVo2.id;
                    actionStats.enabled = exerciseVo2.alternation;
                    actionStats.title = exerciseVo2.name;
                    actionStats.subtitle = exerciseVo2.description;
                    actionStats.mode = exerciseVo2.unit;
                    actionStats.caloriesPerUnit = exerciseVo2.calories;
                }
                hashMap2.put(intValue2, actionStats);
            }
        }
        workoutState.statsByAction = hashMap2;
        // Rounds size × percent / 100 to the nearest integer, with ties to even. With 10 actions,
        // 35% gives 3.5, which rounds to 4, and 25% gives 2.5, which rounds to 2. 100% gives 10,
        // which validateIndex clamps to 9.
        workoutState.currentIndex = (int) Math.rint(
                ((double) workoutState.actionList.size()) * workoutState.percent / 100.0d
        );
        // Clamps the index and fills the display text for the starting action.
        workoutState.validateIndex();
        return workoutState;
    }

    /**
     * totalCount and repCount always grow by i; calories grow only when stats are cached. The
     * added calories are i × caloriesPerUnit rounded to 3 decimals with ties to even, so 12 reps
     * at 0.35 add 4.2. If caloriesPerUnit is NaN or infinite, the BigDecimal constructor throws
     * and nothing is added.
     */
    public final void addReps(int i) {
        this.totalCount += i;
        this.repCount += i;
        ActionStats actionStats = this.currentStats;
        if (actionStats != null) {
            double d = this.calories;
            double d2 = 0;
            if (this.currentStats != null) {
                try {
                    d2 = new BigDecimal(((double) i) * this.currentStats.caloriesPerUnit).setScale(3, BigDecimal.ROUND_HALF_EVEN).doubleValue();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            this.calories = d + d2;
        }
    }

    /**
     * Re-reads the action and stats at the current index with forced loads, so call it after
     * currentIndex changes. It also clears hasProgressed, which lets pickNextText draw a hint
     * again.
     */
    public final void refreshProgress() {
        this.hasProgressed = false;
        loadCurrentAction(true);
        loadCurrentStats(true);
        if (this.workout == null) {
            new ArrayList();
        } else {
            int actionId = loadCurrentAction(false).actionId;
            ArrayList arrayList = new ArrayList();
            Map actionFramesMap = this.workout.getActionFramesMap();
            if (actionFramesMap != null) {
                ActionFrames actionFrames = (ActionFrames) actionFramesMap.get(actionId);
                if (actionFrames != null) {
                    List<ActionFrame> actionFrames2 = actionFrames.mActionFrames;
                    if (actionFrames2 != null) {
                        for (ActionFrame actionFrame : actionFrames2) {
                            if (actionFrame != null) {
                                arrayList.add(actionFrame.getUrl());
                            }
                        }
                    }
                }
            }
        }
        // For workout id 31, calories are recomputed from all reps at 0.28 each, replacing the
        // per-rep sum: 50 reps give 14.0.
        if (this.actionList != null && this.actionList.size() > 0 && this.workout.getWorkoutId() == 31) {
            this.calories = this.totalCount * 0.28d;
        }
    }

    /**
     * Returns the frames for an action id, or null when there is no workout, no frame map or no
     * entry.
     */
    public final ActionFrames getActionFrames(int i) {
        WorkoutVo workoutVo = this.workout;
        if (workoutVo == null) {
            return null;
        }
        Map<Integer, ActionFrames> actionFramesMap = workoutVo.getActionFramesMap();
        if (actionFramesMap != null) {
            return actionFramesMap.get(i);
        }
        return null;
    }

    /**
     * With z false the cached action is returned as it is; with z true it is re-read at
     * currentIndex. An out-of-range index keeps the previous action. When there is none, an empty
     * ActionListVo is cached and returned instead of null.
     */
    public final ActionListVo loadCurrentAction(boolean z) {
        try {
            if (this.currentAction == null || z) {
                if (!(this.actionList == null || this.currentIndex < 0 || this.currentIndex >= this.actionList.size())) {
                    this.currentAction = this.actionList.get(this.currentIndex);
                }
                if (this.currentAction == null) {
                    this.currentAction = new ActionListVo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.currentAction;
    }

    public final ActionListVo loadCurrentAction() {
        return loadCurrentAction(false);
    }

    public final ActionStats loadCurrentStats() {
        return loadCurrentStats(false);
    }

    /**
     * Stats are looked up by the current action's actionId, so the exercise-id keys of
     * statsByAction must match action ids. A missing entry leaves an empty ActionStats cached,
     * with caloriesPerUnit 0, until a forced load.
     */
    public final ActionStats loadCurrentStats(boolean z) {
        if (!(this.statsByAction == null || loadCurrentAction(false) == null)) {
            if (this.currentStats == null || z) {
                this.currentStats = this.statsByAction.get(loadCurrentAction(false).actionId);
            }
        }
        if (this.currentStats == null) {
            this.currentStats = new ActionStats();
        }
        return this.currentStats;
    }

    /**
     * Reads the currentAction field without loading it. It returns null until an action has been
     * loaded, and also when the workout, the map or the entry is missing.
     */
    public final ExerciseVo getCurrentExercise() {
        ExerciseVo exerciseVo = null;
        WorkoutVo workoutVo = this.workout;
        if (workoutVo != null) {
            Map exerciseVoMap = workoutVo.getExerciseVoMap();
            if (!(exerciseVoMap == null || exerciseVoMap.size() <= 0 || this.currentAction == null)) {
                exerciseVo = (ExerciseVo) exerciseVoMap.get(this.currentAction.actionId);
            }
        }
        return exerciseVo;
    }

    /**
     * Needs a non-null workout; returns an empty string when the action's exercise is not in the
     * map.
     */
    public final String getActionName() {
        String str = "";
        int i = loadCurrentAction(false).actionId;
        Map exerciseVoMap = workout.getExerciseVoMap();
        if (exerciseVoMap != null) {
            ExerciseVo exerciseVo = (ExerciseVo) exerciseVoMap.get(i);
            if (exerciseVo != null) {
                str = exerciseVo.name;
            }
        }
        return str;
    }

    public final boolean isSportMode() {
        // True only when the current stats' unit equals "s"; default stats have an empty unit and
        // give false.
        return TextUtils.equals("s", loadCurrentStats(false).mode);
    }

    /**
     * Clamps currentIndex down to the last position; an empty action list makes it -1, and a
     * negative index is left as it is. hasProgressed then records whether the start is past
     * position 0.
     */
    public final void validateIndex() {
        if (this.currentIndex > this.actionList.size() - 1) {
            this.currentIndex = this.actionList.size() - 1;
        }
        this.hasProgressed = this.currentIndex != 0;
        pickNextText();
    }

    /**
     * Splits the current action's tips by id: ids 10 and above become hint candidates in tipItems,
     * lower ids become display texts. Both lists are cleared first, so nothing from an earlier
     * action remains.
     */
    public final void pickNextText() {
        boolean z;
        ArrayList<ExerciseTip> arrayList = this.tipItems;
        ArrayList<String> arrayList2 = this.displayNames;
        try {
            arrayList2.clear();
            arrayList.clear();
            ActionListVo loadCurrentAction = loadCurrentAction(false);
            if (!(this.itemsByAction == null || this.itemsByAction.size() == 0)) {
                List list = (List) this.itemsByAction.get(loadCurrentAction.actionId);
                if (list != null) {
                    for (ExerciseTip exerciseTip : (List<ExerciseTip>) list) {
                        if (exerciseTip.id >= 10) {
                            z = true;
                        } else {
                            z = false;
                        }
                        if (z) {
                            arrayList.add(exerciseTip);
                        } else {
                            arrayList2.add(exerciseTip.text);
                        }
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        this.currentHint = "";
        this.currentText = "";
        if (!(arrayList == null || this.usedItems == null || arrayList2 == null)) {
            // A hint needs a non-zero index with hasProgressed false. When called from
            // validateIndex this never holds, because that method has just set hasProgressed to
            // currentIndex != 0.
            if (!(this.currentIndex == 0 || this.hasProgressed || arrayList.size() <= 0)) {
                ExerciseTip exerciseTip2 = arrayList.get(new Random().nextInt(arrayList.size()));
                // A drawn tip already in usedItems gives no hint this time rather than a redraw:
                // with 3 candidates and 1 used, the hint stays empty about a third of the time.
                if (exerciseTip2 != null && this.usedItems.get(exerciseTip2.id) == null) {
                    this.currentHint = exerciseTip2.text;
                    this.usedItems.put(exerciseTip2.id, exerciseTip2);
                }
            }
            if (arrayList2.size() > 0) {
                String str = "";
                try {
                    // Step to the next text for this position, or start at a random one.
                    if (PreferenceCache.getInstance().indexMap.containsKey(this.currentIndex)) {
                        // Wraps to the start: with 3 texts and a stored 2, the next index is 3,
                        // which becomes 0.
                        int intValue = ((Integer) PreferenceCache.getInstance().indexMap.get(this.currentIndex)).intValue() + 1;
                        if (intValue >= arrayList2.size()) {
                            intValue = 0;
                        }
                        // The index map lives in the PreferenceCache singleton and is keyed only
                        // by position, so any workout at the same position shares the counter.
                        PreferenceCache.getInstance().indexMap.put(this.currentIndex, intValue);
                        str = arrayList2.get(intValue).trim();
                    } else {
                        int intValue = new Random().nextInt(arrayList2.size());
                        PreferenceCache.getInstance().indexMap.put(this.currentIndex, intValue);
                        str = arrayList2.get(intValue).trim();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // If the lookup throws, the text stays empty.
                this.currentText = str;
            }
        }
    }
}
