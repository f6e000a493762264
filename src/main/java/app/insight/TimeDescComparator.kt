package app.insight

import java.util.Comparator
import app.model.InsightLike

/**
 * Orders likes by time, newest first, because the arguments are compared in reverse.
 */
class TimeDescComparator : Comparator<InsightLike> {
    override fun compare(
        lhs: InsightLike,
        rhs: InsightLike,
    ): Int = rhs.editTime.compareTo(lhs.editTime)
}
