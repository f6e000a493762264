/*
 * Routes one callback result to one of four screen updates, chosen by the integer mType given at
 * construction. Type 0 hands a list to the liked-insights screen. Type 1 rebuilds the custom
 * course screen from a workout. Type 2 asks the custom plan fragment's view model to refresh. Any
 * other value fills in the workout detail progress text and bar. Each branch casts mActivity and
 * msg to the type it expects, so a mismatched pair throws ClassCastException, and invoke returns
 * Unit whenever it completes normally.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ItemAdapter
import app.bridge.ActivityLambda
import app.reminder.PlanProgressInfo
import app.settings.CustomPlanFragment
import app.settings.WorkoutDetailFragment
import common.AppUtils
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.InsightLikedActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity
import prisatra.exercises.slim.face.yoga.activity.custom.binder.CustomCourseHeaderBinder
import prisatra.exercises.slim.face.yoga.adapter.binder.ActionItemViewBinder
import kotlin.math.ceil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * mType must match the concrete class of mActivity, because each branch casts it without checking
 * first.
 */
class ActivityUpdateFunction(val mActivity: Any, val mType: Int) : (Any?) -> Any? {
    override fun invoke(msg: Any?): Any? {

        when (mType) {
            0 -> {
                // Only the ArrayList class is checked at runtime here, not the element type.
                val cache = msg as ArrayList<Any>
                (mActivity as InsightLikedActivity).updateItems(cache)
            }
            1 -> {
                mActivity as CustomCourseActivity
                // A null workout is accepted here and leads to finish() further down.
                val workoutVo = msg as WorkoutVo?
                mActivity.workout = workoutVo
                mActivity.nameView.text = mActivity.customPlan?.name
                mActivity.titleView.text = mActivity.customPlan?.name
                // Total workout length in seconds, or 0 when no workout is loaded.
                val calculateWorkoutSeconds =
                    if (mActivity.workout != null) AppUtils.calculateWorkoutSeconds(
                        mActivity,
                        mActivity.workout!!.dataList
                    ) else 0
                // Kept as a float so the ceiling below rounds any partial minute up: 150 seconds
                // gives 2.5, which displays as 3.
                val minutes =
                    if (calculateWorkoutSeconds > 0) (if (mActivity.workout != null) AppUtils.calculateWorkoutSeconds(
                        mActivity,
                        mActivity.workout!!.dataList
                    ) else 0) / 60f else 0f
                mActivity.durationView.text = ceil(minutes.toDouble()).toInt().toString()
                val planVo = mActivity.customPlan
                // Level 0 hides the list, while a null plan falls to the else branch and keeps it
                // visible.
                if (planVo != null && planVo.level == 0) {
                    mActivity.exerciseList.visibility = View.GONE
                } else {
                    mActivity.exerciseList.visibility = View.VISIBLE
                }

                // With a null customPlan the nullable Int becomes the text "null".
                mActivity.countView.text = mActivity.customPlan?.level.toString()
                // loadingHolder serves as a first-run flag. The adapter and both binders are built
                // once, and later calls only swap the new workout into the existing action binder.
                if (mActivity.loadingHolder == null) {
                    mActivity.loadingHolder = ItemAdapter()
                    val headerBinder = CustomCourseHeaderBinder()
                    mActivity.actionBinder = ActionItemViewBinder(
                        mActivity.workout,
                        if (mActivity.workout == null) null else mActivity.workout!!.exerciseVoMap,
                        ActivityLambda(mActivity, 5)
                    )
                    // Strings go to the header binder and ActionListVo entries to the action
                    // binder, which matches the items list built below.
                    mActivity.loadingHolder!!.register(String::class.java, headerBinder)
                    mActivity.loadingHolder!!.register(ActionListVo::class.java, mActivity.actionBinder!!)
                    mActivity.exerciseList.adapter = mActivity.loadingHolder
                    mActivity.exerciseList.layoutManager = LinearLayoutManager(mActivity)
                } else {
                    // Here workout may be null; the missing-workout check below then finishes the
                    // activity.
                    mActivity.actionBinder!!.workout = mActivity.workout
                    mActivity.actionBinder!!.actionInfoMap =
                        if (mActivity.workout == null) null else mActivity.workout!!.exerciseVoMap
                }

                val items = ArrayList<Any>()
                // A missing workout, or one whose action frames map is empty, closes the screen
                // instead of filling the list.
                if (mActivity.workout == null || mActivity.workout!!.actionFramesMap.isEmpty()) {
                    mActivity.finish()
                } else {
                    // placeholder item shown by the header binder
                    items.add("")
                    items.addAll(mActivity.workout!!.dataList)
                    mActivity.loadingHolder?.items = items
                }

                // When the screen is finishing, the adapter keeps its previous items, because only
                // the else branch replaces them.
                mActivity.loadingHolder?.notifyDataSetChanged()
            }
            2 -> {
                val plan = (mActivity as CustomPlanFragment).viewModel
                plan.refreshList()
            }
            else -> {
                mActivity as WorkoutDetailFragment
                val bean = msg as PlanProgressInfo?
                if (!mActivity.isAdded) {
                    return Unit
                } else {
                    // bean is forced non-null once the fragment is attached, so a null progress
                    // info throws here.
                    val dayBefore = bean!!.leftDay
                    val total = bean.totalDay
                    val completedDay = bean.compltetDay
                    // No days left shows the finished string. Otherwise the completed string is
                    // formatted with a fraction such as "3/7".
                    val text = if (dayBefore == 0) mActivity.getString(R.string.finished) else if (dayBefore > 1) {
                        mActivity.getString(R.string.completed, "$completedDay/$total")
                    } else {
                        mActivity.getString(R.string.completed, "$completedDay/$total")
                    }
                    mActivity.infoView.text = text
                    // Percent of days done, truncated: 3 of 7 is 42.85 and sets 42. A total of 0
                    // makes the float division NaN or infinite, which toInt turns into 0 or
                    // Int.MAX_VALUE.
                    mActivity.progressBar.progress = (completedDay.toFloat() / total * 100).toInt()
                }
            }
        }

        return Unit
    }
}
