package app.common

import java.io.File

/** The resource downloads' files. */
object FileUtils {
    /** The file that the main download of [file] has written (WorkoutSource.tempFile). */
    @JvmStatic
    fun resolve(file: File): File = WorkoutSource.tempFile(file)
}
