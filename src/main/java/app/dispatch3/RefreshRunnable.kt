package app.dispatch3

import app.calendar.WorkoutSection

/**
 * The course section's periodic refresh: its cards are bound again (each card's user count drifts
 * a little) and the next refresh is scheduled.
 */
class RefreshRunnable(private val section: WorkoutSection, private val kind: Int) : Runnable {
    override fun run() {
        section.adapter?.notifyDataSetChanged()
        section.scheduleRefresh(false)
    }
}
