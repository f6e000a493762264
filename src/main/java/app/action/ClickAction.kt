package app.action

/** The description of a workout pack, shown as the first row of its course list. */
class ClickAction(@JvmField val text: String?)
