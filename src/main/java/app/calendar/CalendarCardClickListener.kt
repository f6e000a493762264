package app.calendar

import android.view.View

/** The calendar card's clicks: kind 0, the card's call to start training. */
class CalendarCardClickListener(val card: CalendarCard, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> card.startTraining()
        }
    }
}
