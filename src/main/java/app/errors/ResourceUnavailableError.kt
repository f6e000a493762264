package app.errors

/** The server has no file at the download's url. */
class ResourceUnavailableError(message: String) : Exception(message)
