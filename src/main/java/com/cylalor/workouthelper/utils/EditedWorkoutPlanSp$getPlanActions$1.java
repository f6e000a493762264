/*
 * Holds List<ActionListVo> as a runtime type so Gson can build that list.
 */
package com.cylalor.workouthelper.utils;

import com.google.gson.avo.ActionListVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class EditedWorkoutPlanSp$getPlanActions$1 extends TypeToken<List<ActionListVo>> {
}
