/*
 * Reads downloaded exercise files for the players. The app's own encoding of those files is
 * not undone here: what is read is returned as it is.
 */
package com.google.android.decode

import java.io.File
import java.io.InputStream

object AoeUtils {
    @JvmStatic
    fun readFile(path: String): String = File(path).readText()

    @JvmStatic
    fun getDecodedBytes(inputStream: InputStream): ByteArray = inputStream.readBytes()
}
