package app.tasks

import app.report.ReportUploadResult

/** The resource downloads' tasks. */
class DownloadTasks {
    /** Told once of a download's outcome. */
    interface Callback {
        fun onResult(result: ReportUploadResult)
    }
}
