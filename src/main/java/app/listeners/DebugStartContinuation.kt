/*
 * Gathers the actions the debug screen does not already hold from a list of workouts into one
 * combined WorkoutVo, then caches it in AppUtils and opens the all-exercise screen. Actions are
 * deduplicated by id. Frames and exercise data are kept only for collected ids, and the first
 * match wins.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.util.Log
import common.AppUtils
import exercise.ExerciseVo
import app.workout.WorkoutUtils
import com.google.gson.avo.ActionFrames
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo
import prisatra.exercises.slim.face.yoga.activity.AllExerciseActivity
import prisatra.exercises.slim.face.yoga.activity.DebugActivity
import kotlinx.coroutines.CoroutineScope

internal class DebugStartContinuation(
    private val list: ArrayList<WorkoutVo>,
    private val activity: DebugActivity,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dataList = ArrayList<ActionListVo>()
        val actionFramesMap = LinkedHashMap<Int, ActionFrames>()
        val exerciseVoMap = LinkedHashMap<Int, ExerciseVo>()

        val idSet = hashSetOf<Int>()
        for (workoutVo in list) {
            Log.e(
                WorkoutUtils.decodeToUtf8("HmNx", "KbIfZnXD"),
                "查找" + workoutVo.workoutId
            )
            // frames and exercises are only collected for workouts that have a data list
            workoutVo.dataList?.apply {
                for (actionListVo in this) {
                    // Each id is taken once, from the first workout listing it, and ids in the
                    // activity's idSet are left out. For example, workouts [1,2] and [2,3] with
                    // activity ids {3} collect actions 1 and 2.
                    if (idSet.contains(actionListVo.actionId)) {
                        continue
                    }
                    if (!activity.idSet.contains(actionListVo.actionId)) {
                        idSet.add(actionListVo.actionId)
                        if (!dataList.contains(actionListVo)) {
                            dataList.add(actionListVo)
                        }
                    }
                }
                workoutVo.actionFramesMap.values.apply {
                    for (actionFrames in this) {
                        // The id set is cumulative, so frames for an id collected from an earlier
                        // workout may come from a later one if none were found before.
                        if (actionFramesMap.containsKey(actionFrames.actionId)) {
                            continue
                        }
                        if (!idSet.contains(actionFrames.actionId)) {
                            continue
                        }
                        actionFramesMap[actionFrames.actionId] = actionFrames
                    }
                }
                workoutVo.exerciseVoMap.values.apply {
                    for (exerciseVo in this) {
                        if (exerciseVoMap.containsKey(exerciseVo.id)) {
                            continue
                        }
                        if (!idSet.contains(exerciseVo.id)) {
                            continue
                        }
                        exerciseVoMap[exerciseVo.id] = exerciseVo
                    }
                }
            }
        }
        // The combined workout has id 1, and its maps keep insertion order because they are
        // LinkedHashMaps.
        val workoutVo = WorkoutVo(1L, dataList, actionFramesMap, exerciseVoMap)
        val sb = StringBuilder()
        idSet.forEach {
            sb.append(it)
            sb.append(WorkoutUtils.decodeToUtf8("QiA=", "Ewn2IBWq"))
        }
        Log.e(
            WorkoutUtils.decodeToUtf8("W2Nx", "7E3mZGe9"),
            "all Ids: $sb"
        )
        // The cached workout is set and the progress dialog dismissed before the new screen is
        // started.
        AppUtils.cachedWorkout = workoutVo
        val intent = Intent(
            context, AllExerciseActivity::class.java
        )
        activity.progressDialog?.dismiss()
        context.startActivity(intent)
    }

}
