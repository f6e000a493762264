package handler

import android.app.Activity
import app.model.ArticleItem

/**
 * What the insight screens ask of the app about an article: whether it may be opened now, and
 * how a like or dislike of it is kept. The article screen also asks it for the ad that unlocks a
 * locked article; the app shows no such ad (a plain ad stand-in): nothing is loaded or shown, and
 * a screen that waits for the ad to close goes on at once.
 */
abstract class ArticleHandler {
    abstract fun canShowArticle(context: Activity?, item: ArticleItem?): Boolean

    abstract fun saveLikedArticle(context: Activity?, articleItem: ArticleItem?, likeType: String?)

    /** The article screen's name for canShowArticle: whether the article is open to read. */
    fun canShowAd(context: Activity?, item: ArticleItem?): Boolean = canShowArticle(context, item)

    fun interface CloseCallback {
        fun onClose()
    }

    open fun prepareFirst() {}

    open fun loadFirst() {}

    open fun requestAd() {}

    open fun onResult() {}

    open fun releaseAd() {}

    open fun release() {}

    /** Runs the callback once the ad is closed; with no ad shown, at once. */
    open fun showAdThen(callback: CloseCallback) = callback.onClose()
}
