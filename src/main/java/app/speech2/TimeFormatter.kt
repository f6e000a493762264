/*
 * Static helpers for several jobs: clock-style time text, reading JSON and text from assets or
 * from versioned folders under the app files directory, deleting folder trees, unpacking and
 * building zip archives, and sending download and load errors to the event logger. The object
 * keeps no state, so methods can be called in any order. The config and strings readers choose
 * between an asset folder and a version folder built by getVersionDir on top of getExploreDataDir,
 * then read through readFileText. Most failures are printed and swallowed, so callers receive
 * null, false or an empty string instead of an exception.
 */
package app.speech2

import analytics.EventReporter
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.datastore.preferences.protobuf.k0_2
import androidx.fragment.app.FragmentActivity
import app.log.Logger2
import prisatra.exercises.slim.face.yoga.App
import prisatra.exercises.slim.face.yoga.R
import logging.Logger
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.Random
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.json.JSONException
import org.json.JSONObject

object TimeFormatter {

    /** A number of minutes as shown on a card: 1.5 stays 1.5, 2.0 shows 2. */
    fun formatNumber(value: Float): String = java.text.DecimalFormat("0.#").format(value)

    /**
     * Zero or negative input gives "00:00". Minutes are not rolled into hours, so 3725 seconds
     * gives 62 minutes and 5 seconds, "62:05".
     */
    fun formatDuration(seconds: Int): String {
        if (seconds <= 0) {
            return "00:00"
        }

        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return twoDigits(minutes) + ":" + twoDigits(remainingSeconds)
    }

    /**
     * Reads the whole named asset and parses it as one JSON object. A read or parse failure is
     * printed and null is returned. The finally block closes the stream whether parsing succeeded
     * or not.
     */
    fun readJsonAsset(app: App, s: String): JSONObject? {
        var `is`: InputStream? = null
        var result: JSONObject? = null
        try {
            `is` = app.assets.open(s)
            result = JSONObject(readStreamText(`is`))
        } catch (ex: IOException) {
            ex.printStackTrace()
        } catch (ex: JSONException) {
            ex.printStackTrace()
        } finally {
            try {
                `is`?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }

        }
        return result
    }

    /**
     * Reads 4096-byte chunks until read returns -1. The collected bytes are decoded once with the
     * default charset.
     */
    private fun readStreamText(`is`: InputStream): String {
        val sb = ByteArrayOutputStream()
        val b = ByteArray(4096)
        var n: Int
        while (`is`.read(b).also { n = it } != -1) {
            sb.write(b, 0, n)
        }
        return sb.toString()
    }

    /**
     * The context is not used; the message is only given a "gdpr " prefix before logging.
     */
    fun logGdpr(context: Context, message: String) {
        Logger2.logMessage("gdpr $message")
    }

    private fun getExploreDataDir(context: Context): String {
        return (context.filesDir?.toString() + File.separator +
                "explore_data" + File.separator +
                "ver")
    }

    /**
     * Appends the version number to the explore data folder, so version 3 gives
     * "<filesDir>/explore_data/ver/3".
     */
    fun getVersionDir(version: Int, context: Context): String {
        return (TimeFormatter.getExploreDataDir(context) + File.separator + version)
    }

    /**
     * A null or empty assetDir reads "config" from the version folder through readFileText, which
     * returns null if the file is absent. Otherwise "<assetDir>/config" is read from assets
     * through k0_2.t.
     */
    fun readConfigFile(context: Context, version: Int, assetDir: String?): String? {
        val filename = File.separator + "config"
        if (TextUtils.isEmpty(assetDir)) {
            val dir: String = TimeFormatter.getVersionDir(version, context)
            val s = TimeFormatter.readFileText(dir + filename, true)
            return s
        }

        val d = assetDir + filename
        return k0_2.t(context.assets, d)
    }

    /**
     * Uses the same choice as readConfigFile for the path "strings/<language>". For example,
     * version 2 with language "en" and no assetDir reads ".../ver/2/strings/en".
     */
    fun readStringsFile(version: Int, context: Context, assetDir: String?, language: String): String? {
        val filename = File.separator + "strings" + File.separator + language
        if (TextUtils.isEmpty(assetDir)) {
            val dir: String = TimeFormatter.getVersionDir(version, context)
            val s = TimeFormatter.readFileText(dir + filename, true)
            return s
        }

        val d = assetDir + filename
        return k0_2.t(context.assets, d)
    }

    /**
     * Returns null when the file does not exist. With useUtf8 the absolute path goes to k0_2.K.
     * Otherwise the text comes from readStreamText, and "" is returned if reading fails. Both
     * callers in this object pass true.
     */
    private fun readFileText(path: String, useUtf8: Boolean): String? {
        val `in` = File(path)
        if (`in`.exists()) {
            val filePath = `in`.absolutePath
            if (useUtf8) {
                return k0_2.K(filePath)
            } else {
                var result = ""
                var inputStream: FileInputStream? = null
                try {
                    inputStream = FileInputStream(filePath)
                    result = readStreamText(inputStream)
                    inputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        inputStream?.close()
                    } catch (ignored: IOException) {
                    }

                }
                return result
            }
        }
        return null
    }

    /**
     * The path must not be null because of the !! assertion. A trailing separator is added if
     * missing. The method returns false when the path is absent or is not a folder. It deletes
     * files and subfolders depth first and stops at the first failure.
     */
    internal fun deleteRecursively(filePath: String?): Boolean {
        var filePath = filePath
        if (!filePath!!.endsWith(File.separator)) {
            filePath = filePath + File.separator
        }
        val dirFile = File(filePath)
        if (!dirFile.exists() || !dirFile.isDirectory) {
            return false
        }
        var flag = true

        val files = dirFile.listFiles()
        // listFiles is asserted non-null here because the path was already confirmed to be an
        // existing directory.
        for (i in files!!.indices) {
            if (files[i].isFile) {
                flag = deleteFile(files[i].absolutePath)
                if (!flag) break
            } else if (files[i].isDirectory) {
                flag = TimeFormatter.deleteRecursively(files[i].absolutePath)
                if (!flag) break
            }
        }
        // Because && short-circuits, the folder itself is deleted only after every child was
        // removed, so a partial failure leaves it in place.
        return flag && dirFile.delete()
    }

    /**
     * Returns false for a missing path or for a directory, so deleteRecursively handles subfolders
     * itself.
     */
    private fun deleteFile(filePath: String): Boolean {
        val file = File(filePath)
        return file.exists() && file.isFile && file.delete()
    }

    /**
     * Extracts every entry into the archive's own parent folder and keeps the entries' relative
     * paths. Once the try block finishes, normally or by exception, the archive file itself is
     * deleted. The result is true only when no exception was thrown.
     */
    fun unzipFile(file: File): Boolean {
        var result = false
        try {
            if (file.exists() && file.name.endsWith(".zip")) {
                val outputDirPath = file.parentFile.canonicalPath
                val outputDir = File(outputDirPath)
                if (!outputDir.exists()) {
                    outputDir.mkdirs()
                }
                val zp = ZipFile(file)
                val entries = zp.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val entryName = entry.name
                    val `is` = zp.getInputStream(entry)
                    var outputFilePath = (outputDirPath + File.separator + entryName).replace("\\*".toRegex(), "/")
                    // The folder part is everything before the last '/'. It is created before
                    // writing and also used for the containment check below.
                    val ix = outputFilePath.lastIndexOf('/')
                    val outputDirName = outputFilePath.substring(0, ix)
                    // Entries that resolve outside the target directory abort the extraction
                    if (!File(outputDirName).canonicalPath.startsWith(outputDirPath)) {
                        return false
                    }
                    val outputDir1 = File(outputDirName)
                    if (!outputDir1.exists()) {
                        outputDir1.mkdirs()
                    }
                    // A target that already exists as a folder is skipped. Any other entry is
                    // copied 1024 bytes at a time until read returns 0 or less.
                    if (File(outputFilePath).isDirectory) {
                        continue
                    }
                    val fos = FileOutputStream(outputFilePath)
                    var k: Int
                    val buffer = ByteArray(1024)
                    while (`is`.read(buffer).also { k = it } > 0) {
                        fos.write(buffer, 0, k)
                    }
                    `is`.close()
                    fos.close()
                }
            }
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Writes the tree rooted at dirName into nzipFilename. Entry names start with the source
     * folder's own name, so zipping "/a/logs" gives "logs/", "logs/x.txt" and so on. Open and
     * write failures are ignored.
     */
    fun zipDirectory(dirName: String, nzipFilename: String) {
        val sourceFile = File(dirName)
        val zipFile = File(nzipFilename)
        var fileWriter: FileOutputStream? = null
        var bufferedOutputStream: BufferedOutputStream? = null
        var zipOutputStream: ZipOutputStream? = null
        try {
            if (!zipFile.exists()) {
                zipFile.createNewFile()
            }
            fileWriter = FileOutputStream(zipFile)
            bufferedOutputStream = BufferedOutputStream(fileWriter)
            zipOutputStream = ZipOutputStream(bufferedOutputStream)
            TimeFormatter.addToZip(sourceFile, sourceFile.name, zipOutputStream)
        } catch (e: FileNotFoundException) {
        } catch (e: IOException) {
        } finally {
            try {
                // The zip stream is closed first so it can write its final records and flush them
                // through the buffered stream before the file stream closes.
                zipOutputStream?.close()
                bufferedOutputStream?.close()
                fileWriter?.close()
            } catch (ignored: IOException) {
            }

        }

    }

    /**
     * Hidden files and folders are skipped along with everything inside them. A folder gets one
     * entry ending in "/" and then recurses with "name/child". A file is copied in 2048-byte
     * chunks.
     */
    @Throws(IOException::class)
    private fun addToZip(fileToZip: File, fileName: String, zipOutputStream: ZipOutputStream) {
        if (fileToZip.isHidden) {
        } else {
            if (fileToZip.isDirectory) {
                if (fileName.endsWith("/")) {
                    zipOutputStream.putNextEntry(ZipEntry(fileName))
                } else {
                    val sb = StringBuilder()
                    sb.append(fileName)
                    sb.append("/")
                    zipOutputStream.putNextEntry(ZipEntry(sb.toString()))
                }
                zipOutputStream.closeEntry()
                val children = fileToZip.listFiles()
                if (children != null) {
                    val count = children.size
                    for (index in 0 until count) {
                        val childFile = children[index]
                        val childPath = StringBuilder()
                        childPath.append(fileName)
                        childPath.append("/")
                        childPath.append(childFile!!.name)
                        TimeFormatter.addToZip(childFile, childPath.toString(), zipOutputStream)
                    }
                }
            } else {
                val inputStream = FileInputStream(fileToZip)
                val zipEntry = ZipEntry(fileName)
                zipOutputStream.putNextEntry(zipEntry)
                val buffer = ByteArray(2048)
                var readLen: Int
                while (inputStream.read(buffer).also { readLen = it } >= 0) {
                    zipOutputStream.write(buffer, 0, readLen)
                }
                inputStream.close()
            }
        }
    }

    /**
     * Input is in milliseconds. Hours appear only when nonzero and are not padded: 3725000 ms
     * gives 3725 seconds, which is 1 hour, 2 minutes and 5 seconds, shown as "1:02:05". 65000 ms
     * gives "01:05". Locale.ENGLISH keeps the digits ASCII.
     */
    fun formatTime(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val timeStr = StringBuilder()
        if (hours > 0) {
            timeStr.append(hours)
            timeStr.append(":")
        }
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        timeStr.append(String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds))
        return timeStr.toString()
    }

    /**
     * Input is in seconds. Below 60 it shows seconds only. Below an hour it shows minutes, plus
     * seconds when they are nonzero. Above that it shows hours and nonzero minutes, and drops
     * seconds, so 3725 gives "1 hour 2 <min>". The hour unit is the fixed text " hour"; the other
     * units come from string resources.
     */
    fun formatElapsed(activity: FragmentActivity, elapsed: Long): String {
        val duration = StringBuilder()
        if (elapsed < 60) {
            duration.append(elapsed)
            duration.append(" " + activity.getString(R.string.sec))
        } else if (elapsed < 60 * 60) {
            duration.append(elapsed / 60)
            duration.append(" " + activity.getString(R.string.min))
            val sec = elapsed % 60
            if (sec > 0) {
                duration.append(" ")
                duration.append(sec)
                duration.append(" " + activity.getString(R.string.sec))
            }
        } else {
            duration.append(elapsed / 3600)
            duration.append(" hour")
            val min = (elapsed % 3600) / 60
            if (min > 0) {
                duration.append(" ")
                duration.append(min)
                duration.append(" " + activity.getString(R.string.min))
            }
        }
        return duration.toString()
    }

    /** A length in minutes as the whole minutes shown, a started minute counted: 7.2 gives 8. */
    fun format(minutes: Float): Int = kotlin.math.ceil(minutes.toDouble()).toInt()

    /**
     * Pads only values 0 to 9, so 7 gives "07", while 123 and -4 are returned unchanged.
     */
    fun twoDigits(x: Int): String {
        return if (x in 0..9) {
            "0$x"
        } else x.toString()
    }

    /**
     * The detail has the form "<id>_<code>__<message>", so id 12, code 404 and message "x" give
     * "12_404__x". selectFirst picks the "_s" event over the "_m" one.
     */
    fun logAwsError(id: Long, code: Int, message: String, selectFirst: Boolean) {
        reportSplitEvent(
            "WorkoutDownload_aws_error", "WorkoutDownload_aws_error_s", "WorkoutDownload_aws_error_m",
            id.toString() + "_" + code + "__" + message, selectFirst
        )
    }

    /**
     * Always sent unsampled, with the same detail format as logAwsError.
     */
    fun logZipError(code: Int, id: Long, message: String) {
        reportEvent("WorkoutDownload_zip_error", id.toString() + "_" + code + "__" + message, false)
    }

    fun logLoadError(code: Int, id: Long, message: String) {
        reportEvent("WorkoutLoad_error", id.toString() + "_" + code + "__" + message, false)
    }

    // Sampled events are only sent for about 1% of calls, under a "_s100" suffixed name
    fun reportEvent(event: String, detail: String, sampled: Boolean) {
        if (EventReporter.getInstance().eventLogger != null) {
            if (sampled) {
                if (Random().nextDouble() < 0.01) {
                    EventReporter.getInstance().eventLogger?.logEvent(event + "_s100", detail)
                }
            } else {
                EventReporter.getInstance().eventLogger?.logEvent(event, detail)
            }
        }
    }

    // Sends the general event and then one of the two variant events
    fun reportSplitEvent(event: String, firstEvent: String, secondEvent: String, detail: String, selectFirst: Boolean) {
        if (EventReporter.getInstance().eventLogger != null) {
            EventReporter.getInstance().eventLogger?.logEvent(event, detail)
            if (selectFirst) {
                EventReporter.getInstance().eventLogger?.logEvent(firstEvent, detail)
            } else {
                EventReporter.getInstance().eventLogger?.logEvent(secondEvent, detail)
            }
        }
    }

    /**
     * Same format and split as logAwsError, under the storage error event names.
     */
    fun logStorageError(id: Long, code: Int, message: String, selectFirst: Boolean) {
        reportSplitEvent(
            "WorkoutDownload_storage_error", "WorkoutDownload_storage_error_s", "WorkoutDownload_storage_error_m",
            id.toString() + "_" + code + "__" + message, selectFirst
        )
    }

    /**
     * Logs at DEBUG under the tag "TTS1" with no throwable. A null message is logged as the text
     * "null".
     */
    fun logTts(message: String?) {
        val logger = Logger.tag("TTS1")
        val value: Any? = message
        val text = if (value == null) {
            "null"
        } else if (!value.javaClass.isArray) {
            value.toString()
        } else when (value) {
            is BooleanArray -> value.contentToString()
            is ByteArray -> value.contentToString()
            is CharArray -> value.contentToString()
            is ShortArray -> value.contentToString()
            is IntArray -> value.contentToString()
            is LongArray -> value.contentToString()
            is FloatArray -> value.contentToString()
            is DoubleArray -> value.contentToString()
            is Array<*> -> value.contentDeepToString()
            else -> "Couldn't find a correct type for the object"
        }
        logger.log(Log.DEBUG, null, text)
    }
}
