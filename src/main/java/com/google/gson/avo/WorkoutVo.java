/*
 * Bundles a workout's ordered action entries with lookup maps from action id to frame sets and to
 * ExerciseVo details. Lookups for intro, tips and video URL fall back to empty values when an id
 * is missing. The deprecated ActionVo map and the has-tips flag are computed on first call and
 * cached. clone keeps the id and both maps but swaps in a new entry list, so the copies share the
 * same map objects.
 */
package com.google.gson.avo;

import androidx.annotation.Keep;

import exercise.ExerciseTip;
import exercise.ExerciseVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class WorkoutVo implements Serializable {

    private long workoutId;
    private List<ActionListVo> dataList;
    private Map<Integer, ActionFrames> actionFramesMap;
    private HashMap<Integer, ActionVo> actionMap;
    /**
     * Cache for isHasTips: 0 means not computed yet, 1 means no exercise has tips, 2 means at
     * least one does.
     */
    private int isHasTips = 0;
    private Map<Integer, ExerciseVo> exerciseVoMap;

    public WorkoutVo(long workoutId, List<ActionListVo> dataList, Map<Integer, ActionFrames> actionFramesMap
            , Map<Integer, ExerciseVo> exerciseVoMap) {
        this.workoutId = workoutId;
        this.dataList = dataList;
        this.actionFramesMap = actionFramesMap;
        this.exerciseVoMap = exerciseVoMap;

    }

    /**
     * Copies the six shared fields one by one; a null input gives null, which getActionMap then
     * skips.
     */
    public static ActionVo exerciseVoToActionVo(ExerciseVo exerciseVo) {
        if (exerciseVo != null) {
            ActionVo actionVo = new ActionVo();
            actionVo.id = exerciseVo.id;
            actionVo.alternation = exerciseVo.alternation;
            actionVo.imgPath = exerciseVo.imgPath;
            actionVo.name = exerciseVo.name;
            actionVo.speed = exerciseVo.speed;
            actionVo.unit = exerciseVo.unit;
            return actionVo;
        }
        return null;
    }

    /**
     * Only dataList is replaced; the frame and exercise maps are the same instances, so a change
     * made through one WorkoutVo shows in the other.
     */
    public WorkoutVo clone(List<ActionListVo> dataList) {
        return new WorkoutVo(workoutId, dataList, actionFramesMap, exerciseVoMap);
    }

    public Map<Integer, ActionFrames> getActionFramesMap() {
        return actionFramesMap;
    }

    /**
     * Keeps the order and duplicates of dataList, one id per entry.
     */
    public List<Integer> getActionIdList() {
        List<Integer> actionIdList = new ArrayList<>();
        for (ActionListVo actionListVo : dataList) {
            actionIdList.add(actionListVo.actionId);
        }
        return actionIdList;
    }

    @Deprecated
    public HashMap<Integer, ActionVo> getActionMap() {
        // Built once from exerciseVoMap and then reused, so entries added to exerciseVoMap later
        // are not reflected.
        if (actionMap == null) {
            actionMap = new HashMap<>();
            for (Integer ele : exerciseVoMap.keySet()) {
                ActionVo actionVo = exerciseVoToActionVo(exerciseVoMap.get(ele));
                if (actionVo != null) {
                    actionMap.put(ele, actionVo);
                }
            }
        }
        return actionMap;
    }

    public List<ActionListVo> getDataList() {
        return dataList;
    }

    public Map<Integer, ExerciseVo> getExerciseVoMap(){
        return exerciseVoMap;
    }

    public String getIntroMap(int actionId) {
        try {
            // An unknown id makes get return null and the field access throw; the catch prints the
            // stack trace and returns an empty string. A present entry's intro is returned as it
            // is, even if null.
            return exerciseVoMap.get(actionId).intro;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public List<ExerciseTip> getTip(int actionId) {
        try {
            // Same fallback as getIntroMap, but it returns a new empty list; a present entry's
            // tips list is returned as stored.
            return exerciseVoMap.get(actionId).tips;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<ExerciseTip>();
        }
    }

    public String getVideoUrl(int actionId) {
        try {
            return exerciseVoMap.get(actionId).videoUrl;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public long getWorkoutId() {
        return workoutId;
    }

    public boolean isHasTips() {
        // Scans only while nothing is cached and stops at the first non-empty tips list. Example:
        // tips sizes 0 then 3 store 2 after the second entry. The cached answer stays even if
        // exerciseVoMap changes afterwards.
        if (isHasTips == 0) {
            for (Integer ele : exerciseVoMap.keySet()) {
                ArrayList<ExerciseTip> exerciseTips = exerciseVoMap.get(ele).tips;
                if (exerciseTips != null && exerciseTips.size() > 0) {
                    isHasTips = 2;
                    return true;
                }
            }
            isHasTips = 1;
            return false;
        } else {
            return isHasTips == 2;
        }
    }
}
