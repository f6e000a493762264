package app.errors

/** The failure a download reports when it was cancelled. */
class CancelException : Exception()
