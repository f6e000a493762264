package app.event

/** Asks the workout host to move one action forward or back. */
class MoveActionEvent(@JvmField val isNext: Boolean) : SwitchEvent()
