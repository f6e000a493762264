package app.calendar

import android.view.View
import app.utils.Analytics
import app.workout.WorkoutUtils
import java.util.Calendar
import ui.promo.ProgressRowHolder

class ClickHandler(
    val origin: Any, val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {

        when (kind) {
            0 -> {
                val holder = origin as CalendarViewHolder
                Analytics.logEvent(
                    holder.context,
                    WorkoutUtils.decodeToUtf8("", ""),
                    WorkoutUtils.decodeToUtf8("", "")
                )
                // Step back one month
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = holder.lastUpdated
                calendar.add(2, -1)

                holder.lastUpdated = calendar.timeInMillis

                holder.loadCalendar(holder.context)
            }
            else -> {
                val holder = origin as ProgressRowHolder
                holder.listener?.start()
            }
        }
    }
}
