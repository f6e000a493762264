package app.common

import java.io.File

/** Base of the resource download manager; names the partial files that downloads write. */
open class WorkoutSource(val kind: Int) {
    companion object {
        /** The file that the main server's download of [file] writes. */
        @JvmStatic
        fun tempFile(file: File): File = File(file.parentFile, file.name + ".temp")

        /** The file that the backup server's download of [file] writes. */
        @JvmStatic
        fun backupTempFile(file: File): File = File(file.parentFile, file.name + ".backup.temp")
    }
}
