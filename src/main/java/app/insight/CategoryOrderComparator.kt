package app.insight

import app.model.ArticleItem

import java.util.Comparator

class CategoryOrderComparator<T>(val order: IntArray) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return order.indexOf((o1 as ArticleItem).id).compareTo(
            order.indexOf((o2 as ArticleItem).id)
        )
    }
}
