/*
 * The empty subclass gives Gson the List<ActionListVo> type to parse into.
 */
package com.cylalor.workouthelper.utils;

import com.google.gson.avo.ActionListVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MyPlanActionsSp$getPlanActions$1 extends TypeToken<List<ActionListVo>> {
}
