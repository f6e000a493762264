package progress

/** A workout's saved progress: one entry per day of the workout, keyed by the day. */
class WorkoutProgress(var type: Int) {
    var days: MutableMap<Int, DayProgress> = HashMap()
}

/** One day's progress: its percent done, when it was saved, and how many of its actions are done. */
class DayProgress(val state: Int, val time: Long = 0L, val done: Int = 0, val total: Int = 0)
