/*
 * Loads the plan actions saved for one user and one edited training, and returns them as a list.
 * The constructor names the store from both ids, which e() returns, and binds planActionsJson to
 * the "plan_actions" entry. getPlanActions reads that JSON string through the delegate and parses
 * it with Gson. An empty string or a parse failure gives an empty list.
 */
package com.cylalor.workouthelper.utils;

import af.c_2;

import cf.e_2;

import com.google.gson.Gson;
import com.google.gson.avo.ActionListVo;

import java.util.ArrayList;
import java.util.List;

import ki.i_2;
import ki.l_2;
import ki.w_2;

import pi.f_2;

/**
 * Stores the user's custom plan action data
 */
public final class EditedWorkoutPlanSp extends c_2 {
    public static final f_2<Object>[] delegatedProperties;

    /**
     * 用户自定义plan，动作缓存sp
     */
    public final String spName;

    /**
     * Plan actions, stored as a JSON string
     */
    public final e_2 planActionsJson;

    /**
     * Retrieves the plan actions
     *
     * @return Mutable List of plan actions
     */
    public final List<ActionListVo> getPlanActions() {
        f_2<Object> property = delegatedProperties[0];
        String json = (String) planActionsJson.c(this, property);
        // An empty string skips Gson and returns a new list that the caller can change.
        if (json.length() == 0) return new ArrayList<>();
        try {
            // The TypeToken subclass keeps List<ActionListVo> at runtime, which a plain Class
            // cannot express.
            Object parsedList = new Gson().fromJson(json, new EditedWorkoutPlanSp$getPlanActions$1().getType());
            i_2.e(parsedList, "Gson().fromJson(planActi…ActionListVo>>() {}.type)");
            return (List<ActionListVo>) parsedList;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public EditedWorkoutPlanSp(long userId, int editedTrainingId) {
        super(0);
        // For example, userId 7 and editedTrainingId 3 give "custom_workout_plan_7_3", so each
        // pair gets its own store.
        this.spName = "custom_workout_plan_" + userId + "_" + editedTrainingId;
        planActionsJson = k(this, "", "plan_actions", false, 12);
    }

    @Override
    public final String e() {
        return spName;
    }

    static {
        // getPlanActions reads index 0 of this array, so the array must hold the planActionsJson
        // reference.
        f_2[] refs = new f_2[1];
        l_2 planActionsRef = new l_2(EditedWorkoutPlanSp.class, "planActionsJson", "getPlanActionsJson()Ljava/lang/String;");
        w_2.a.getClass();
        refs[0] = planActionsRef;
        delegatedProperties = refs;
    }
}
