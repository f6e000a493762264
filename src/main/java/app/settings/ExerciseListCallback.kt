package app.settings

import app.exercise.dao.Exercise
import app.reminder.ExploreUtils
import java.util.HashMap

class ExerciseListCallback(val fragment: CustomPlanFragment, val mode: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val items = o as MutableList<Exercise>
                fragment.planItems = items
                fragment.updateListVisibility()
                val actionsToUpload = HashMap<Long, String>()
                for (item in fragment.planItems!!) {
                    actionsToUpload[item!!.createdAt] = item.name
                }
                val itemFirst = ExploreUtils.getItem(System.currentTimeMillis())
                itemFirst!!.setLabels(actionsToUpload)
            }

            else -> {
                var oldSize: Int = fragment.planItems!!.size - 1
                if (oldSize < 0) {
                    oldSize = 0
                }
                val items = o as MutableList<Exercise>
                fragment.planItems!!.addAll(items)

                if (oldSize == 0) {
                    fragment.adapter.notifyDataSetChanged()
                    return
                }
                fragment.adapter.notifyItemRangeChanged(oldSize, items.size)
            }
        }
    }
}
