package M9

import app.content.WorkoutSource
import com.google.gson.avo.WorkoutVo

/** A workout handed over whole, for a WorkoutState that starts at its first action. */
class WorkoutStateSource(private val vo: WorkoutVo) : WorkoutSource() {
    override fun getPercent(): Int = 0

    override fun getWorkoutVo(): WorkoutVo = vo
}
