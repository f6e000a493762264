/*
 * The empty subclass gives Gson a Map<Long, MyTrainingPlan> type to parse into.
 */
package com.cylalor.workouthelper.utils;

import com.google.gson.avo.MyTrainingPlan;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MyPlanDataHelper$getMyTrainingPlansMap$1
        extends TypeToken<Map<Long, MyTrainingPlan>> {
}
