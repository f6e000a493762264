package prisatra.exercises.slim.face.yoga.database

import androidx.room.Room
import android.content.Context
import app.exercise.dao.RecordDao
import app.exercise.dao.StoredRecord
import app.workout.WorkoutUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

class ExerciseStreakRepository(context: Context) {
    val dao: RecordDao
    @JvmField
    var currentStreak: Long = 0
    @JvmField
    var longestStreak: Long = 0

    init {
        var db: MewDB? = MewDB.instance
        if (db == null) {
            synchronized(MewDB) {
                db = Room.databaseBuilder(context.applicationContext, MewDB::class.java, MewDB.databaseName)
                    .build()
                MewDB.instance = db
            }
        }
        this.dao = db!!.getMewDao()
    }

    fun hasEntryOn(time: Long): Boolean {
        val key: String = formatDate(time)
        return this.dao.findByKey(key) != null
    }

    fun groupByDate(start: Long, end: Long): HashMap<String?, ArrayList<StoredRecord?>?> {
        val grouped = HashMap<String?, ArrayList<StoredRecord?>?>()
        val records: List<StoredRecord?> = this.dao.queryRange(start, end)
        val order = ArrayList<String?>()
        for (record in records) {
            val date: String = formatDate(record!!.startTime!!)
            var group = grouped.get(date)
            if (group == null) {
                group = ArrayList<StoredRecord?>()
            }
            group.add(record)
            grouped.put(date, group)
            order.add(date)
        }
        return grouped
    }

    // Consecutive records a day apart extend the streak; records of the same day leave it as it is.
    fun computeStreak() {
        val records: List<StoredRecord?> = this.dao.getAll()
        if (records.isEmpty()) {
            currentStreak = 0
            this.longestStreak = currentStreak
            return
        }
        if (records.size == 1) {
            currentStreak = 1
            this.longestStreak = currentStreak
            return
        }
        var current: Long = 1
        var longest: Long = 1
        var i = 1
        val size = records.size
        var j = 0
        while (i < size) {
            val prev = formatDate(records.get(j)!!.startTime!!)
            val curr = formatDate(records.get(i)!!.startTime!!)
            val sdf: DateFormat =
                SimpleDateFormat(WorkoutUtils.decodeToUtf8("", ""))
            try {
                val prevDate = sdf.parse(prev)
                val currDate = sdf.parse(curr)
                if (Math.abs(currDate.time - prevDate.time) <= 24 * 60 * 60 * 1000) {
                    if (currDate.time != prevDate.time) {
                        current++
                    }
                } else {
                    current = 1
                }
            } catch (e: Exception) {
                e.printStackTrace()
                current = 1
            }
            if (longest < current) longest = current
            i++
            j++
        }
        currentStreak = current
        this.longestStreak = longest
    }

    /** Closes the records database; the next getInstance opens it again. */
    fun close() {
        MewDB.instance?.close()
        MewDB.instance = null
        instance = null
    }

    companion object {
        @Volatile
        var instance: ExerciseStreakRepository? = null

        fun getInstance(context: Context): ExerciseStreakRepository {
            return instance ?: run {
                synchronized(this) {
                    var repo = instance
                    if (repo == null) {
                        repo = ExerciseStreakRepository(context)
                        instance = repo
                    }
                    repo
                }
            }
        }

        fun formatDate(timestamp: Long): String {
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(timestamp)
            return "${cal.get(Calendar.YEAR)}-${cal.get(Calendar.MONTH)}-${cal.get(Calendar.DAY_OF_MONTH)}"
        }

        fun startOfDay(millis: Long): Long {
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(millis)
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return cal.getTimeInMillis()
        }
    }
}
