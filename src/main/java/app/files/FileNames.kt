package app.files

import app.workout.WorkoutHelper

/** The file names of recorded texts: the MD5 of the text. */
object FileNames {
    @JvmStatic
    fun toFileName(key: String): String = WorkoutHelper.md5Hex(key)
}
