/*
 * Gson type token that keeps the generic type List<ActionListVo> at runtime.
 */
package com.google.android.utils

import com.google.gson.avo.ActionListVo
import com.google.gson.reflect.TypeToken

class MyPlanActionsSpGetPlanActionsClosure : TypeToken<List<ActionListVo>>()
