package app.event

/** Tells the exercise list that its content changed and its header card should be redrawn. */
class UpdateEvent
