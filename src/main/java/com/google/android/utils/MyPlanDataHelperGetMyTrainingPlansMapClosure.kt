/*
 * Gson type token that keeps the key and value types of Map<Long, MyTrainingPlan> at runtime.
 */
package com.google.android.utils

import com.google.gson.avo.MyTrainingPlan
import com.google.gson.reflect.TypeToken

class MyPlanDataHelperGetMyTrainingPlansMapClosure : TypeToken<Map<Long, MyTrainingPlan>>()
