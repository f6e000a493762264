package app.bridge

import android.content.Intent

import app.billing.error.BillingError

import app.ui2.ValueCallback

import app.exercise3.ThemedAlertBuilder

import app.reminder.dialog.ExerciseListDialog
import app.callback.ExerciseTimerDialog

import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.activity.custom.PlanListActivity
import prisatra.exercises.slim.face.yoga.iap.PayActivity
import prisatra.exercises.slim.face.yoga.iap.PayReviewActivity
import prisatra.exercises.slim.face.yoga.view.DiscountCardSettingView

import app.reminder.LanguageSelect

import callback.ItemCallback

import com.google.gson.avo.ActionListVo

import exercise.ExerciseItem
import model.PriceItem

import app.result.card.SimplePlanItem

import app.billing.PurchaseCallback

/**
 * Shared callback object: [kind] selects which behaviour a call takes, [target] is the object it acts on.
 */
class ActivityLambda : ItemCallback<Any?>, ValueCallback<Any?>, PurchaseCallback {

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onItemClick(position: Int, o: Any?) {
        when (kind) {
            5 -> {
                (o as ActionListVo).let { item ->
                    if (position < 0) return
                    (target as CustomCourseActivity).let { activity ->
                        if (activity.workout == null || activity.workout!!.actionFramesMap == null) return
                        if (activity.isDestroyed || activity.isFinishing) return

                        val exercise = activity.workout!!.exerciseVoMap[item.actionId]
                        val frames = activity.workout!!.actionFramesMap[item.actionId]

                        var exerciseItem = ExerciseItem().apply {
                            actionId = item.actionId
                            time = item.time
                            unit = item.unit
                            name = exercise?.name.toString()
                            actionFrames = frames
                            exerciseVo = exercise
                        }
                        (activity.lazyDelegate.value as ExerciseTimerDialog).bind(exerciseItem, false, true)
                        (activity.lazyDelegate.value as ExerciseTimerDialog).show()
                    }
                }
            }
            else -> {
                ((o as LanguageSelect).let { item ->
                    (target as ExerciseListDialog).let { dialog ->
                        dialog.selectedId = position
                        item.select = true
                        //去除之前的选项
                        if (dialog.stepIndex < dialog.items.size && dialog.stepIndex >= 0) {
                            val lastItem = dialog.items[dialog.stepIndex]
                            lastItem.select = false
                        }

                        if (dialog.stepIndex != position) {
                            dialog.adapter.value.notifyItemChanged(dialog.stepIndex)
                            dialog.adapter.value.notifyItemChanged(position)
                            dialog.stepIndex = position
                        }
                    }
                })
            }
        }
    }

    override fun onStart() {}

    override fun onDismiss() {}

    override fun onCancel() {}

    override fun onSuccess() {
        DiscountCardSettingView.refresh(target as DiscountCardSettingView)
    }

    override fun onError(error: BillingError) {
        (target as DiscountCardSettingView).context.let {
            try {
                val builder = ThemedAlertBuilder(it)
                builder.setMessage(2131951834)
                builder.setPositiveButton(2131952091, null)
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            6 -> {
                val item = value as ExerciseItem
                val activity = target as CustomEditPlanActivity
                val index = activity.selectedActions.indexOf(item)
                activity.selectedActions.remove(item)
                CustomEditPlanActivity.updateEmptyView(activity)
                activity.getAdapter().notifyItemRemoved(index)
            }
            7 -> {
                val item = value as SimplePlanItem

                item.isSelected = true
                val activity = target as PlanListActivity

                val index = activity.items.indexOf(item)
                activity.adapter.notifyItemChanged(index, 0)

                if (activity.selectedPosition < activity.items.size) {
                    activity.items[activity.selectedPosition].isSelected = false
                    activity.adapter.notifyItemChanged(activity.selectedPosition, 0)
                }

                activity.selectedPosition = index

                val intent: Intent =
                    Intent().putExtra(PlanListActivity.EXTRA_SELECTED_POSITION, index)
                activity.setResult(100, intent)
                activity.finish()
            }
            22 -> {
                val activity = target as PayActivity
                val item = value as PriceItem

                val index = activity.adapter.items.indexOf(item)
                if (index != activity.position && activity.position <= activity.adapter.items.size - 1) {
                    val lastItem = activity.adapter.items[activity.position] as PriceItem

                    item.selected = true

                    lastItem.selected = false

                    activity.adapter.notifyItemChanged(index, 0)
                    activity.adapter.notifyItemChanged(activity.position, 0)

                    activity.selectPosition(index)
                }
            }
            else -> {
                val item = value as PriceItem
                val activity = target as PayReviewActivity

                val index = activity.adapter.items.indexOf(item)

                if(index != activity.selectedIndex && activity.selectedIndex <= activity.adapter.items.size-1) {
                    val lastPlan = activity.adapter.items[activity.selectedIndex] as PriceItem

                    item.selected = true

                    lastPlan.selected = false

                    activity.adapter.notifyItemChanged(index, 0)
                    activity.adapter.notifyItemChanged(activity.selectedIndex, 0)

                    activity.selectPlan(index)
                }
            }
        }
    }

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?
}
