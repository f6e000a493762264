package app.errors

import app.download.error.RetryableDownloadException

/** A downloaded file whose md5 differs from the server's; the file is deleted and the download tried once more. */
class VerifyFailException(message: String) : RetryableDownloadException(message)
