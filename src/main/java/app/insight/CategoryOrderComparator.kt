/*
 * Compares two ArticleItems by where each id sits in order, passing both indexOf results (-1 when
 * absent) to m_2.h.
 */
package app.insight

import app.model.ArticleItem
import androidx.emoji2.text.m_2

import java.util.Comparator

class CategoryOrderComparator<T>(val order: IntArray) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return m_2.h(
            order.indexOf((o1 as ArticleItem).id),
            order.indexOf((o2 as ArticleItem).id)
        )
    }
}
