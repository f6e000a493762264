package app.log

import android.content.Context
import java.io.File

/**
 * Where and how the current process writes its log files; set up at start by StartupTask.
 */
class ProcessLogState {
    var context: Context? = null
    // The process name's suffix plus "/", or null in the main process
    var processPath: String? = null
    // How many log files are kept
    var availableSpace: Int = 5
    var baseDir: String? = null
    var logDir: String? = null
    var currentFile: File? = null
    var sizeLimit: Int = 1024 * 1024
    var dataDir: String? = null
    var cacheName: String? = null
}
