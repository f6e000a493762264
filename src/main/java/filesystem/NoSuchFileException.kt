/*
 * A FileSystemException subtype that passes its file, optional other file and reason straight
 * through.
 */
package filesystem

import java.io.File

class NoSuchFileException(file: File, other: File?, reason: String)
    : FileSystemException(file, other, reason)
