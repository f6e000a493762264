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
