package app.report

import app.report.listener.ReportListener

/**上传结果封装*/
class ReportUploadResult(
    val success: Boolean = false,
    val fbUrl: String = "",
    val listener: ReportListener? = null,
    val error: Exception? = null,
    val message: String? = "",
    val fileName: String = ""
)
{
    /** The backup download's form: [source] names the server that gave the file, [fileTag] the file. */
    constructor(
        success: Boolean,
        fbUrl: String?,
        listener: ReportListener? = null,
        source: String? = "",
        error: Exception? = null,
        fileTag: String?
    ) : this(success, fbUrl ?: "", listener, error, source, fileTag ?: "")

    /** The main download's form (MsDownloadListener): [path] names the server, [recordName] the file. */
    constructor(
        url: String,
        mTask: ReportListener?,
        throwable: Exception? = null,
        path: String? = "",
        recordName: String,
        isDownloaded: Boolean
    ) : this(isDownloaded, url, mTask, throwable, path, recordName)
}
