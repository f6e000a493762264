/*
 * A user's training plan, with its actions, exercise count, timestamps and a deleted flag; it also
 * supports Java serialization.
 */
package com.google.gson.avo

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class MyTrainingPlan(
    var id: Long = 0,
    var name: String = "",
    var exerciseCount: Int = 0,
    var createTime: Long = 0,
    var updateTime: Long = 0,
    var actions: MutableList<ActionListVo> = ArrayList(),
    var isDeleted: Boolean = false
) : Serializable
