package request

import app.workout2.WorkoutLoader

/** A request for a workout, answered by its loader. */
class WorkoutRequest(@JvmField val loader: WorkoutLoader)
