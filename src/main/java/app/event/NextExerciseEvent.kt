package app.event

/** Posted when the workout moves on to the next exercise; hosts switch their page on it. */
class NextExerciseEvent @JvmOverloads constructor(@JvmField val isWatching: Boolean = false) : SwitchEvent()
