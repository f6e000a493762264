package app.calendar

import android.view.View
import java.util.Calendar

/** Moves the home calendar card to the following month and loads its records. */
class NextButtonClickListener(private val holder: CalendarViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = holder.context ?: return
        val cal = Calendar.getInstance()
        cal.timeInMillis = holder.lastUpdated
        cal.add(Calendar.MONTH, 1)
        holder.lastUpdated = cal.timeInMillis
        holder.loadCalendar(context)
    }
}
