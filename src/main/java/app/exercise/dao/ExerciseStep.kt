package app.exercise.dao

import codec.StringCodec
import java.io.Serializable

class ExerciseStep : Serializable {
    var repeats: Int = 0

    var durationSeconds: Long = 20 // 20 giây

    val label: String = StringCodec.decode("", "")
}
