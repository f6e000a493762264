/*
 * Base IOException for file errors, whose message is the file, then " -> " and the second file
 * when there is one, then ": " and the reason.
 */
package filesystem

import java.io.File
import java.io.IOException

open class FileSystemException(file: File, other: File?, reason: String) : IOException(buildReason(file, other, reason))
{
    companion object
    {
        /**
         * @return the message.
         */
        private fun buildReason(file: File, other: File?, reason: String): String
        {
            val sb = StringBuilder(file.toString())
            // Without a second file the message is just "file: reason", e.g. "a.txt: denied".
            if (other != null)
            {
                sb.append(" -> ").append(other)
            }
            return sb.append(": ").append(reason).toString()
        }
    }
}
