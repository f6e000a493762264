package app.event

/** One second of the workout's timer for one timed screen: [type] 0 is the ready countdown, 1 the exercise, 2 the rest. */
class TickEvent(@JvmField val type: Int, @JvmField val value: Int)
