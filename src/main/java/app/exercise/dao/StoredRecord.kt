/*
 * Serializable key and value entry with start and end times, a type and a tag, used by RecordDao.
 */
package app.exercise.dao

import java.io.Serializable

class StoredRecord : Serializable {
    var id: Long = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var key: String = ""
    var value: String = ""
    var type: String = ""
    var tag: String = ""
}
