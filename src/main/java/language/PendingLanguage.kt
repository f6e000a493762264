package language

/** A language index saved by an earlier version, still to be applied when none is selected. */
class PendingLanguage(val index: Int)
