/*
 * Connects the article handler to the insight screens. canShowArticle accepts any non-null
 * activity and item. openArticleDetail starts ArticleDetailActivity at the first article of a
 * list, guarded by the static sActive flag on that activity, so a launch is skipped while the flag
 * stays set. saveLikedArticle adds the article's id to the repository's excluded ids and persists
 * the whole collection as a JSON string in VersionSetting.
 */
package app.insight

import android.app.Activity
import android.content.Intent
import com.zaldadex.insight.ui.detail.ArticleDetailActivity
import detail.DetailHelper
import handler.ArticleHandler
import prisatra.exercises.slim.face.yoga.App
import launch.LaunchHelper
import app.model.ArticleItem
import org.json.JSONArray
import app.reminder.VersionSetting

class InsightArticleHelper(val app: App) : ArticleHandler() {

    /**
     * Returns false when either argument is null and true otherwise; nothing inside the item is
     * checked.
     */
    override fun canShowArticle(
        context: Activity?,
        item: ArticleItem?,
    ): kotlin.Boolean {
        if (context == null) {
            return false
        }
        if (item == null) {
            return false
        }
        return true
    }

    object ArticleDetailLauncher {
        /**
         * 显示文章内容
         *
         * @param articles 文章列表
         */
        fun openArticleDetail(
            context: Activity,
            articles: kotlin.collections.ArrayList<ArticleItem>,
            pageFrom: kotlin.String?,
        ) {
            // Both prepare calls run before the guard, so they happen even when the launch is
            // skipped.
            LaunchHelper.prepare(context)
            DetailHelper.prepare(context)

            // sActive blocks a second launch while one is in progress; an empty list never sets
            // it.
            if (articles.isEmpty() || ArticleDetailActivity.sActive) {
                return
            } else {
                ArticleDetailActivity.sActive = true
            }
            ArticleDetailActivity.sOpenTime = System.currentTimeMillis()
            ArticleDetailActivity.sActive
            val intent = Intent(context, ArticleDetailActivity::class.java)
            intent.putExtra("articles", articles)
            // The detail screen always opens at article 0, page 0; page_from may be null.
            intent.putExtra("article_index", 0)
            intent.putExtra("page_index", 0)
            intent.putExtra("page_from", pageFrom)
            context.startActivity(intent)

            // Only index 0 is visited, and the guard above ensures the list is non-empty, so
            // articles[0] exists. When coverWithList is true and cover is non-null, the cover is
            // inserted as that article's first section.
            for (i in 0..0) {
                val article = articles[i]
                val section = article.cover
                if (!article.coverWithList || section == null) {
                    continue
                }
                article.sections.add(0, section)
            }
        }
    }

    override fun saveLikedArticle(
        context: Activity?,
        articleItem: ArticleItem?,
        likeType: String?,
    ) {
        if (context == null) {
            return
        }
        if (articleItem == null) {
            return
        }
        // likeType is only checked for null; its value is not read after this.
        if (likeType == null) {
            return
        }
        val cacheHolder = InsightRepository.getInstance()
        cacheHolder.getExcludedIds().add(articleItem.id)
        val jsonArray = JSONArray()
        // Every excluded id is written, not just the new one; for ids 3 and 7 the stored string is
        // [3,7].
        for (id in cacheHolder.getExcludedIds()) {
            jsonArray.put(id.toInt())
        }
        val json = jsonArray.toString()
        VersionSetting.excludedInsightIds = json
    }
}
