package app.insight

import app.model.ArticleItem
import androidx.emoji2.text.m_2

import java.util.Comparator

import wa.g

class CategoryOrderComparator<T>(val order: IntArray) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return m_2.h(
            g.c((o1 as ArticleItem).count, order),
            g.c((o2 as ArticleItem).count, order)
        )
    }
}
