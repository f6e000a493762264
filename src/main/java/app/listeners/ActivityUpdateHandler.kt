/*
 * Applies callback results to screens and stored settings by kind. Each ActivityUpdateHandler
 * holds a target and an integer kind, and on invoke casts both to that kind's types. Branches
 * reload the course page, start background work for history, rebuild the insight category list,
 * fill the custom exercise sheet, and return a picked exercise as an activity result. Others
 * refresh like icons, choose and save the discover list, toggle ad-related views, and record
 * per-plan click counts.
 */
package app.listeners

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.iap.ui.IapHelper
import app.insight.InsightType
import app.insight.InsightViewVo
import app.insight.InsightRepository
import model.LabelItem
import app.reminder.AppSettings
import app.settings.ExerciseListFragment
import app.settings.ExercisePlanFragment
import app.settings.WorkoutDetailFragment
import app.exercise.dao.Exercise
import app.utils.AppContextHolder
import app.workout.WorkoutUtils
import app.workout.plan.UserNum
import app.workout.plan.UserNumFormatter
import app.feedback2.ActionFragment
import exercise.ExerciseItem
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.CourseActivity
import prisatra.exercises.slim.face.yoga.activity.HistoryActivity
import prisatra.exercises.slim.face.yoga.activity.InsightAllActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomExerciseSheet
import kotlin.concurrent.thread

/**
 * Kinds 0 through 8 each have a branch. Every other kind takes the last one, where the target
 * itself must be an ArrayList of UserNum and the value is not read. Every branch returns Unit.
 */
internal class ActivityUpdateHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any =
        when (kind) {
            0 -> {
                val result = value as Boolean
                CourseActivity.DEFAULT_STATE
                // Gated by isPurchaseAllowed, with the download check and the progress refresh
                // ordered as in the action handler's kind 0.
                if (result && IapHelper.isPurchaseAllowed()) {
                    val ui = target as CourseActivity
                    if (!ui.downloadFailed) {
                        ui.loadWorkoutData()
                    }
                    ui.refreshProgressState()
                }
                Unit
            }
            1 -> {
                HistoryActivity.DEFAULT_POSITION
                // ActionDispatcher with kind 2 runs on a new thread, so this branch returns before
                // that work finishes.
                thread { ActionDispatcher(target as HistoryActivity, 2)() }
                Unit
            }
            2 -> {
                val vo = value as InsightViewVo
                InsightAllActivity.loggedInsightKeys
                val ui = target as InsightAllActivity
                // The list always starts with the hair-and-makeup label, followed by one entry per
                // non-empty category in a fixed order. For example, if only skin care and
                // nutrition have items, the result is label, SKIN_CARE, NUTRITION.
                val items0 = ArrayList<Any>()
                items0.add(LabelItem(ui.getString(R.string.hair_makeup)))
                if (vo.hairStyleList.isNotEmpty()) {
                    items0.add(InsightCatData(InsightType.HAIR_STYLE, vo.hairStyleList))
                }
                if (vo.skinCareList.isNotEmpty()) {
                    items0.add(InsightCatData(InsightType.SKIN_CARE, vo.skinCareList))
                }
                if (vo.homeTipsList.isNotEmpty()) {
                    items0.add(InsightCatData(InsightType.HOME_TIPS, vo.homeTipsList))
                }
                if (vo.nutritionList.isNotEmpty()) {
                    items0.add(InsightCatData(InsightType.NUTRITION, vo.nutritionList))
                }
                if (vo.aboutExerciseList.isNotEmpty()) {
                    items0.add(InsightCatData(InsightType.ABOUT_EXERCISE, vo.aboutExerciseList))
                }
                ui.adapter.items = items0
                ui.adapter.notifyDataSetChanged()
                Unit
            }
            3 -> {
                val list0 = value as List<*>
                CustomExerciseSheet.DEFAULT_TYPE
                // An empty list leaves the sheet's current items untouched. Otherwise they are
                // replaced, and the adapter receives the sheet's own list.
                if (list0.isNotEmpty()) {
                    val ui = target as CustomExerciseSheet
                    ui.exerciseItems.clear()
                    ui.exerciseItems.addAll(list0)
                    ui.getExerciseAdapter().setItems(ui.exerciseItems)
                    ui.getExerciseAdapter().notifyDataSetChanged()
                }
                Unit
            }
            4 -> {
                val exercise = value as Exercise
                val ui = target as CustomEditPlanActivity
                // Position 0 returns nothing. Any other position becomes the result code, with the
                // exercise in the EXTRA_SOURCE extra, and the activity then finishes.
                if (ui.position != 0) {
                    val intent = Intent()
                    intent.putExtra(CustomEditPlanActivity.EXTRA_SOURCE, exercise)
                    ui.setResult(ui.position, intent)
                    ui.finish()
                }
                Unit
            }
            5 -> {
                val textView = value as TextView
                val ui = target as ActionFragment
                ui.refreshActionState()
                Unit
            }
            6 -> {
                val vo = value as InsightViewVo
                val ui = target as ExerciseListFragment
                ui.exercises.clear()
                // The fresh discover list is used only when it is non-empty and has exactly as
                // many items as the repository has discover keys. Otherwise the last discover list
                // is shown and nothing is saved; for example, 3 keys and 2 items falls back.
                if (vo.discoverList.isEmpty() || vo.discoverList.size != InsightRepository.getInstance().discoverKeys.size) {
                    ui.exercises.addAll(vo.lastDiscoverList)
                } else {
                    // On a full list, the item ids are joined in list order and saved under this
                    // key before the list is shown.
                    val key = WorkoutUtils.decodeToUtf8("FmkdYzh2MnIXaQdzE2c_dG1jJm4raWc=", "McrnWWHt")
                    val value0 = vo.discoverList.size
                    val out0 = ArrayList<Int>(value0)
                    var index0 = 0
                    while (index0 < value0) {
                        out0.add(vo.discoverList[index0].id)
                        index0++
                    }
                    AppSettings.putString(
                        ui.k(),
                        key,
                        out0.joinToString(
                            separator = WorkoutUtils.decodeToUtf8("LA==", "8VD62z99")
                        )
                    )
                    ui.exercises.addAll(vo.discoverList)
                }
                ui.refreshList()
                Unit
            }
            7 -> {
                val result = value as Boolean
                WorkoutDetailFragment.Companion
                // The discount card is only ever hidden here, once ads are removed.
                if (IapHelper.hasRemoveAds()) {
                    (target as WorkoutDetailFragment).discountCard?.visibility = View.GONE
                }
                Unit
            }
            8 -> {
                val removed = value as Boolean
                ExercisePlanFragment.DEFAULT_TAB
                val ui = target as ExercisePlanFragment
                if (IapHelper.hasRemoveAds()) {
                    ui.pageBackground.visibility = View.GONE
                } else {
                    ui.pageBackground.visibility = View.VISIBLE
                }
                Unit
            }
            else -> {
                val destination = UserNumFormatter.userNums
                destination.clear()
                val items = target as ArrayList<UserNum>
                destination.addAll(items)
                // Each plan's stored count under last_user_click_num_ plus planId only grows.
                // Stored 5 with pv 8 becomes 8, stored 5 with pv 3 stays 5, and a null pv counts
                // as 0.
                items.forEach { plan ->
                    val lastValue = AppSettings.getLong(AppContextHolder.getAppContext(), "last_user_click_num_${plan.planId}")
                    val touchValue = plan.pv?.toLong() ?: 0L
                    if (lastValue < touchValue) {
                        AppSettings.putLong(AppContextHolder.getAppContext(), "last_user_click_num_${plan.planId}", touchValue)
                    }
                }
                Unit
            }
        }
}

// The members above under the names that this handler's kinds use.
private val InsightAllActivity.adapter get() = insightListAdapter
private fun CustomExerciseSheet.getExerciseAdapter() = exerciseAdapter
private fun ActionFragment.refreshActionState() = updateLikeIcons()
/**
 * k returns the activity or null and supplies the context used to save the discover ids.
 */
private fun androidx.fragment.app.Fragment.k() = activity
/**
 * The cast is unchecked, so the elements are taken to be ExerciseItem without a check.
 */
@Suppress("UNCHECKED_CAST")
private fun ArrayList<ExerciseItem>.addAll(list: List<*>) = addAll(list as List<ExerciseItem>)
