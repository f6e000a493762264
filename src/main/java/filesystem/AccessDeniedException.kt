/*
 * A FileSystemException subtype that passes its file, optional other file and reason straight
 * through.
 */
package filesystem

import java.io.File

class AccessDeniedException(file: File, other: File?, reason: String)
    : FileSystemException(file, other, reason)
