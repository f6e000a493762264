/*
 * Compares two ArticleItems by the position of each id, as text, in keys; indexOf gives -1 for
 * unlisted ids, and m_2.h compares both positions.
 */
package app.insight

import app.model.ArticleItem
import androidx.emoji2.text.m_2

import java.util.Comparator
import java.util.concurrent.CopyOnWriteArrayList

class StringOrderComparator<T>(val keys: CopyOnWriteArrayList<String>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return m_2.h(
            keys.indexOf((o1 as ArticleItem).id.toString()),
            keys.indexOf((o2 as ArticleItem).id.toString())
        )
    }
}
