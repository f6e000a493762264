package app.event

/**
 * An event that asks the workout screen to switch its fragment; each kind is a subclass.
 */
open class SwitchEvent
