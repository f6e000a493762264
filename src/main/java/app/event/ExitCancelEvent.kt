package app.event

/** The exit dialog was closed: the workout goes on. */
class ExitCancelEvent
