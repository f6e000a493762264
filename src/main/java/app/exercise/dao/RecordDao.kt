/*
 * Stores StoredRecord entries, found and deleted by key or selected by a start and end time range.
 */
package app.exercise.dao

interface RecordDao {

    fun insert(record: StoredRecord): Long

    fun findByKey(key: String): StoredRecord?

    fun getAll(): ArrayList<StoredRecord>

    fun delete(key: String)

    fun clear()

    fun queryRange(start: Long, end: Long): ArrayList<StoredRecord>
}
