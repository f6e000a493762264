/*
 * Stores Workout sessions, read by page or by time range and counted in total or since a time.
 */
package app.exercise.dao

interface SessionDao {

    fun getPage(page: Int, size: Int): ArrayList<Workout>

    fun getRange(start: Long, end: Long): ArrayList<Workout>

    fun insertSession(session: Workout): Long

    fun updateSession(session: Workout)

    fun countSince(since: Long): Int

    fun count(): Int
}
