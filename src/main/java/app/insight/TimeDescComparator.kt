/*
 * Compares two InsightLike entries by editTime, passing rhs's value to m_2.h before lhs's.
 */
package app.insight

import androidx.emoji2.text.m_2
import java.util.Comparator
import app.model.InsightLike

class TimeDescComparator : Comparator<InsightLike> {
    override fun compare(
        lhs: InsightLike,
        rhs: InsightLike,
    ): Int = m_2.h(rhs.editTime, lhs.editTime)
}
