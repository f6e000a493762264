/*
 * Holds what the insight screen reads: articles by id, one list per category type, and the all,
 * discover and last-discover lists. updateData clears and refills the repository's shared instance
 * in place.
 */
package app.insight

import app.model.ArticleItem

data class InsightViewVo(

    val allInsightMap: HashMap<Int, ArticleItem> = HashMap(),

    val hairStyleList: ArrayList<ArticleItem> = arrayListOf(),
    val skinCareList: ArrayList<ArticleItem> = arrayListOf(),
    val homeTipsList: ArrayList<ArticleItem> = arrayListOf(),
    val nutritionList: ArrayList<ArticleItem> = arrayListOf(),
    val aboutExerciseList: ArrayList<ArticleItem> = arrayListOf(),

    val allList: ArrayList<ArticleItem> = arrayListOf(),
    val discoverList: ArrayList<ArticleItem> = arrayListOf(),
    val lastDiscoverList: ArrayList<ArticleItem> = arrayListOf(),
) {

}
