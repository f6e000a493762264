package app.event

/** Asks the workout screen to go on with the exercise. */
class ExerciseStartEvent : SwitchEvent()
