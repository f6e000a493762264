package common

import app.model.ArticleItem

/** Orders insight articles by ascending id (kind 6, the debug mode's order). */
class Helpers(kind: Int) : Comparator<ArticleItem> {
    override fun compare(lhs: ArticleItem, rhs: ArticleItem): Int = lhs.id.compareTo(rhs.id)
}
