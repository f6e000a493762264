/*
 * Runs one of three startup jobs chosen by action: 0 stores flag defaults, 1 configures
 * per-process logging, and any other value writes the app profile. For action 1, the process name
 * is read from /proc and a new ProcessLogState replaces LogManager.config. A log directory is then
 * derived under the device-protected files dir, and the newest log file is picked or created
 * before old files are pruned. Config fields are filled in order because each step reads earlier
 * ones: baseDir feeds logDir, logDir feeds currentFile, and availableSpace feeds deleteOldFiles.
 */
package app.click

import android.content.Context
import android.os.Process
import android.text.TextUtils
import app.log.Logger2 as DebugLog
import app.log.LogManager
import app.log.ProcessLogState
import app.text.StringFormatter
import app.utils.StringExtensions
import text.StringUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

class StartupTask(val context: Context, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> SdkFlags.get(context).put("sdk_flags", SdkFlagDefaults.value)
            1 -> {
                // Without an application context nothing runs, and LogManager.config keeps its
                // previous value.
                if (context.getApplicationContext() != null) {
                    var currentProcessName: String? = null
                    // The process name is the first line of /proc/<pid>/cmdline
                    try {
                        val pid = Process.myPid()
                        val `is` = BufferedReader(FileReader("/proc/$pid/cmdline"))
                        // cmdline ends in NUL bytes, and the predicate strips them because NUL is
                        // below ' '; an empty file gives a null line, and the resulting exception
                        // sets the name to null.
                        currentProcessName = `is`.readLine().trim { it <= ' ' }
                        `is`.close()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        currentProcessName = null
                    }
                    val processName = currentProcessName
                    val packageName = context.getPackageName()
                    DebugLog.log("current process$processName,package = $packageName")
                    LogManager.config = ProcessLogState()
                    var datetype = 2
                    // The main process gets 4 and every other process gets 2; this value becomes
                    // availableSpace and is later passed to deleteOldFiles.
                    if (processName == packageName) datetype = 4
                    if (processName != packageName) {
                        // The package name is replaced by an empty string, so a process
                        // "com.app:push" gives ":push/"; an unreadable name gives "err/", and the
                        // main process keeps the default.
                        LogManager.config?.processPath = if (processName != null) StringUtils.replace(processName, packageName, "") + "/" else "err/"
                    }
                    LogManager.config?.context = context.getApplicationContext()
                    // This local shadows the constructor's context.
                    var context: Context? = LogManager.config?.context
                    if (context != null && !context.isDeviceProtectedStorage()) {
                        context = context.createDeviceProtectedStorageContext()
                    }
                    // An empty result skips all file setup, leaving availableSpace and currentFile
                    // unset.
                    val appstorepath = if (context != null && context.filesDir != null) context.filesDir.absolutePath else ""
                    if (!TextUtils.isEmpty(appstorepath)) {
                        LogManager.config?.availableSpace = datetype
                        DebugLog.log("process:" + LogManager.config?.processPath + ",The available space for the log is " + LogManager.config?.availableSpace)
                        LogManager.config?.baseDir = StringFormatter.concat(appstorepath, "/log/")
                        // For example, files dir ".../files" gives baseDir ".../files/log/" and
                        // logDir ".../files/log/:push/".
                        LogManager.config?.logDir = StringFormatter.concat(LogManager.config?.baseDir, if (LogManager.config?.processPath == null) "" else LogManager.config?.processPath)
                        val path = LogManager.config?.logDir
                        var logdir: File? = null
                        if (!TextUtils.isEmpty(path)) {
                            logdir = File(path!!)
                            if (!logdir.exists()) {
                                logdir.mkdirs()
                            }

                            // listFiles returns null when the path is not a readable directory,
                            // which leads to the same branch as an empty directory.
                            val files = logdir.listFiles()
                            if (files != null && files.size > 0) {
                                // Pick the file with the highest index, skipping hidden files
                                var latestfile = files[0]
                                for (file in files) {
                                    if (!StringExtensions.startsWith(file.name, ".", false)) {
                                        val latestfileindex = LogManager.FileUtil.parseFileIndex(latestfile.name)
                                        val fileindex = LogManager.FileUtil.parseFileIndex(file.name)
                                        if (latestfileindex < fileindex) {
                                            latestfile = file
                                        }
                                    }
                                }
                                // From here logdir holds a file rather than the directory.
                                logdir = latestfile
                            } else {
                                logdir = LogManager.FileUtil.createLogFile(0)
                            }
                        }
                        // If logDir was empty this stores null.
                        LogManager.config?.currentFile = logdir
                        LogManager.FileUtil.deleteOldFiles(LogManager.config?.availableSpace)
                    }
                }
            }

            else -> {
                // Any action other than 0 or 1 reaches this branch.
                androidx.profileinstaller.ProfileInstaller.writeProfile(context)
            }
        }
    }
}
