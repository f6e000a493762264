package handler

import android.app.Activity
import app.model.ArticleItem

/**
 * What the insight screens ask of the app about an article: whether it may be opened now, and
 * how a like or dislike of it is kept.
 */
abstract class ArticleHandler {
    abstract fun canShowArticle(context: Activity?, item: ArticleItem?): Boolean

    abstract fun saveLikedArticle(context: Activity?, articleItem: ArticleItem?, likeType: String?)
}
