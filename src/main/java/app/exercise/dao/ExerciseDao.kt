/*
 * Declares the inserts, lookups by ID, name or page, counts, marking and clearing for stored
 * Exercise rows.
 */
package app.exercise.dao

interface ExerciseDao {

    fun insertExercise(exercise: Exercise): Long

    fun updateName(id: Long, name: String): Int

    fun getNameById(id: Long): String?
    
    fun getById(id: Long): Exercise?
    
    fun getByName(name: String): ArrayList<Exercise>
    
    fun getByRange(limit: Int, offset: Int): ArrayList<Exercise>

    fun updateExercise(exercise: Exercise): Int

    fun getCountById(id: Long): Int

    fun count(): Int

    fun markById(id: Long): Int

    fun clearAll()
}
