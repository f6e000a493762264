package app.settings

import app.action.Producer
import app.calendar.CalendarCard
import app.calendar.WorkoutListHolder

class LazyLayoutProvider(private val type : Int, private val fragment : ExerciseListFragment) : Producer {
    override fun invoke() : Any {
        return when(type) {
            0 -> CalendarCard(fragment.emptyStateView).apply {
                selectedTime = System.currentTimeMillis()
            }
            else -> WorkoutListHolder(fragment.footerView).apply {
                this.workouts = arrayListOf()
            }
        }
    }
}
