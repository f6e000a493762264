package prisatra.exercises.slim.face.yoga.database

import app.exercise.dao.ExerciseStep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ExerciseListConverter {
    fun parseExercises(json: String): List<ExerciseStep> {
        val listType = object : TypeToken<List<ExerciseStep>>() {
        }
            .type
        return Gson().fromJson<List<ExerciseStep>>(json, listType)
    }
}
