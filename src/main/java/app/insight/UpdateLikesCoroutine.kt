/*
 * Loads the liked insights for InsightLikedActivity. Liked records from InsightPrefs are ordered
 * with TimeDescComparator, and each record with status 1 whose article loads is kept. The list
 * goes to the callback on Dispatchers.Main.
 */
package app.insight

import prisatra.exercises.slim.face.yoga.activity.InsightLikedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.ArticleItem
import app.listeners.ActivityUpdateFunction
import app.insight.util.InsightPrefs
import app.insight.util.InsightUtil

suspend fun InsightLikedActivity.updateLikesData(callback: ActivityUpdateFunction) {
    val array = ArrayList<ArticleItem>()
    val likedList = InsightPrefs.getInstance().loadLikedList(
        this,
    )
    val descComparator = TimeDescComparator()
    val sortedList = likedList.sortedWith(descComparator)
    for (like in sortedList) {
        if (like.status == 1) {
            val articleItem =
                InsightUtil.loadInsight(this, like.id)
            // Missing articles are dropped, so the list can be shorter than the status-1 records.
            if (articleItem != null) array.add(articleItem)
        }
    }
    withContext(
        Dispatchers.Main,
    ) {
        callback.invoke(array)
    }
}
