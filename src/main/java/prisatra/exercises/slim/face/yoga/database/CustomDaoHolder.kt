package prisatra.exercises.slim.face.yoga.database

import androidx.room.Room
import android.content.Context
import app.exercise.dao.ExerciseDao

class CustomDaoHolder(context: Context) {
    val dao: ExerciseDao

    init {
        var db: CustomDB? = CustomDB.instance
        if (db == null) {
            synchronized(CustomDB) {
                db = Room.databaseBuilder(context.applicationContext, CustomDB::class.java, CustomDB.databaseName)
                    .build()
                CustomDB.instance = db
            }
        }
        this.dao = db!!.getCustomDao()
    }

    companion object {
        @Volatile
        var instance: CustomDaoHolder? = null

        fun getInstance(context: Context): CustomDaoHolder {
            return instance ?: run {
                synchronized(this) {
                    var holder = instance
                    if (holder == null) {
                        holder = CustomDaoHolder(context)
                        instance = holder
                    }
                    holder
                }
            }
        }
    }
}
