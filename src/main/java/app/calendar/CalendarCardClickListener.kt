package app.calendar

import android.view.View
import app.concurrent.BackgroundExecutor
import app.listeners.ActionDispatcher

/**
 * The calendar card's clicks: kind 0, the card's call to start training; kind 1, the day arrow,
 * which records the selected day (ActionDispatcher's calendar kind) until that day has its record.
 */
class CalendarCardClickListener(val card: CalendarCard, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> card.startTraining()
            1 -> if (!card.dataLoaded) BackgroundExecutor.execute(ActionDispatcher(card, 15), 31)
        }
    }
}
