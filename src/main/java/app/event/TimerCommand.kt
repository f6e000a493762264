package app.event

/** Moves the exercise screen: [command] 1 to the next exercise, 2 back to the previous one, else the same one again. */
class TimerCommand @JvmOverloads constructor(@JvmField val command: Int = 0) : SwitchEvent()
