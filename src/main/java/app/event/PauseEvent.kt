package app.event

/** Posted when the workout is paused; the host shows its pause page. */
class PauseEvent : SwitchEvent()
