package app.downloader.state

/** What a download learns when it has connected: the length of the file it receives (-1 when unknown). */
class ConnectionInfo(val contentLength: Long)
