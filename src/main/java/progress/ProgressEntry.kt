package progress

/** How far one day of a plan got: the percent done, when, and the exercises done of all. */
class ProgressEntry(
    @JvmField var percent: Int,
    @JvmField var time: Long = 0L,
    @JvmField var done: Int = 0,
    @JvmField var total: Int = 0
)
