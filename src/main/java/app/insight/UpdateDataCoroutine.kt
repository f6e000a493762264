/*
 * Rebuilds the insight lists and publishes them. It reads saved article ids from InsightPrefs,
 * loads each article, gives a fallback category to built-in ids that have none, groups articles by
 * category type, and picks discover and last-discover articles by the repository's key lists. Each
 * group is then ordered. The all, discover and last-discover results go into the repository
 * caches. On Dispatchers.Main the shared InsightViewVo is cleared and refilled, then posted to
 * statusLiveData. After that the callback runs and job is reset to null.
 */
package app.insight

import callback.UpdateCallback
import app.insight.InsightRepository as CacheHolder
import common.Helpers
import java.util.Collections
import java.util.StringTokenizer
import prisatra.exercises.slim.face.yoga.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.ArticleItem
import app.model.InsightCategory
import app.insight.util.InsightPrefs
import app.insight.util.InsightUtil

suspend fun MainActivity.updateData(
    cacheHolder: CacheHolder,
    callback: UpdateCallback,
) {
    val discoverInsights: MutableList<ArticleItem> = ArrayList()
    val lastDiscoverInsights: MutableList<ArticleItem> = ArrayList()
    val insightCategories = HashMap<Int, ArrayList<ArticleItem>>()
    val potentialInsights: MutableList<ArticleItem> = ArrayList()

    val matcher = "_"
    val savedInsightAlpha =
        InsightPrefs.getInstance().getSavedInsight(this)
    // Tokens are split on '#' and the id is the part before the first '_': "12_a#5_b" yields ids
    // 12 and 5.
    val tk1 =
        StringTokenizer(savedInsightAlpha, "#", false)
    while (tk1.hasMoreElements()) {

        val elem = tk1.nextElement().toString()

        val matchedElements =
            elem.split(matcher.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // A token made only of underscores splits into empty pieces that dropLastWhile removes, so
        // it is skipped here.
        if (matchedElements.isNotEmpty()) {
            val articleItem =
                InsightUtil.loadInsight(
                    this,
                    matchedElements[0].toInt()
                )
            // Ids whose article cannot be loaded are dropped silently.
            if (articleItem != null)
                potentialInsights.add(articleItem)
        }

    }

    val versionCode = InsightPrefs.getInstance().cacheVersion
    // -1 means unset; it is set once to 1 when the debug_mode preference is true, else 0, and only
    // 1 enables the sort below.
    if (versionCode == -1) {
        InsightPrefs.getInstance().cacheVersion =
            if (InsightPrefs.getPrefs(this).getBoolean("debug_mode", false)) 1 else 0
    }
    if (InsightPrefs
            .getInstance().cacheVersion == 1
    ) Collections.sort(potentialInsights, Helpers(6))
    // Keying by id keeps one article per id for categorizing, while potentialInsights keeps any
    // duplicates for selectItems below. HashMap iteration order is not defined.
    val insightMap: MutableMap<Int, ArticleItem> = HashMap()
    for (item in potentialInsights) {
        insightMap[item.id] = item
    }

    for (item in insightMap.values) {
        // The fallback covers ids 1–11 only; for example, id 9 becomes HOME_TIPS. Other
        // uncategorized ids join no category list, and HAIR_STYLE is never assigned here.
        if (item.categories.isEmpty()) {
            when (item.id) {
                1,
                2,
                3,
                4,
                5,
                6,
                10,
                -> item.categories.add(
                    InsightCategory().apply {
                        this.type = InsightType.ABOUT_EXERCISE.value
                    },
                )

                7,
                9,
                -> item.categories.add(
                    InsightCategory().apply {
                        this.type = InsightType.HOME_TIPS.value
                    },
                )

                8,
                -> item.categories.add(
                    InsightCategory().apply {
                        this.type = InsightType.NUTRITION.value
                    },
                )

                11,
                -> item.categories.add(
                    InsightCategory().apply {
                        this.type = InsightType.SKIN_CARE.value
                    },
                )
            }
        }
        // An article with several categories is added to each of their lists.
        val glist = item.categories
        for (d in glist) {
            var list = insightCategories[d.type]
            if (list == null) {
                list = ArrayList()
                insightCategories[d.type] = list
            }
            list.add(item)
        }
        val favorites = cacheHolder.discoverKeys
        if (favorites.contains(item.id.toString())) {
            discoverInsights.add(item)
        }
        val lastWorkouts = cacheHolder.extraKeys
        // With no extra keys, ids 1–11 form the default last-discover set.
        if (lastWorkouts.isEmpty()) {
            if (item.id in 1..11) lastDiscoverInsights.add(item)
        } else {
            if (lastWorkouts.contains(item.id.toString())) lastDiscoverInsights.add(item)
        }
    }

    // 按照分类进行排序
    for ((key, list) in insightCategories) {
        // Without a range, items whose priority is not 1 come first and priority-1 items last,
        // each keeping its order: priorities [1,0,1,2] become [0,2,1,1]. With a range, ids outside
        // it are dropped and the rest are ordered by CategoryOrderComparator.
        val subRange = cacheHolder.categoryMap[key]
        if (subRange == null) {
            val newList = ArrayList<ArticleItem>()
            if (list != null) {
                val first: MutableList<ArticleItem> = ArrayList()
                val second: MutableList<ArticleItem> = ArrayList()
                for (item in list) {
                    if (item.priority != 1) {
                        first.add(item)
                    } else {
                        second.add(item)
                    }
                }
                newList.addAll(first)
                newList.addAll(second)
            }
            // Replacing the value of a key already present is not a structural change to the
            // HashMap, so it is allowed while iterating its entries.
            insightCategories[key] = newList
        } else {
            val newList = ArrayList<ArticleItem>()
            if (!list.isNullOrEmpty()) {
                val first: MutableList<ArticleItem> = ArrayList()
                for (item in list) {
                    if (item.id in subRange) {
                        first.add(item)
                    }
                }
                var sorted: List<ArticleItem> = first
                try {
                    sorted = first.sortedWith(
                        CategoryOrderComparator(subRange),
                    )
                } catch (exception: Exception) {

                }
                newList.addAll(sorted)
            }
            insightCategories[key] = newList
        }
    }

    val allOrderItems = CacheHolder.selectItems(cacheHolder, potentialInsights, cacheHolder.typeKeys)

    cacheHolder.allCache.clear()
    cacheHolder.allCache.addAll(allOrderItems)

    val discoverOrderItems = CacheHolder.selectItems(cacheHolder, discoverInsights, cacheHolder.discoverKeys)
    cacheHolder.discoverCache.clear()
    cacheHolder.discoverCache.addAll(discoverOrderItems)

    val lastDiscoverOrderItems =
        CacheHolder.selectItems(
            cacheHolder,
            lastDiscoverInsights,
            cacheHolder.extraKeys
        )
    cacheHolder.lastDiscoverCache.clear()
    cacheHolder.lastDiscoverCache.addAll(lastDiscoverOrderItems)

    withContext(
        Dispatchers.Main,
    ) {
        // The repository's shared instance is mutated in place rather than replaced.
        val insightViewVo =
            cacheHolder.config
        insightViewVo.allInsightMap.clear()

        insightViewVo.hairStyleList.clear()
        insightViewVo.skinCareList.clear()
        insightViewVo.homeTipsList.clear()
        insightViewVo.nutritionList.clear()
        insightViewVo.aboutExerciseList.clear()

        insightViewVo.allList.clear()
        insightViewVo.discoverList.clear()
        insightViewVo.lastDiscoverList.clear()

        // Only articles placed in some category list appear in the map, so ids cut by a category
        // range or left uncategorized are absent.
        for ((key, value) in insightCategories) {
            for (item in value) {
                insightViewVo.allInsightMap[item.id] = item
            }
        }

        insightViewVo.allList.addAll(cacheHolder.allCache)
        insightViewVo.discoverList.addAll(cacheHolder.discoverCache)
        insightViewVo.lastDiscoverList.addAll(cacheHolder.lastDiscoverCache)

        insightViewVo.hairStyleList.addAll(
            CacheHolder.sortItems(
                cacheHolder,
                insightCategories[InsightType.HAIR_STYLE.value],
            ),
        )
        insightViewVo.skinCareList.addAll(
            CacheHolder.sortItems(
                cacheHolder,
                insightCategories[InsightType.SKIN_CARE.value],
            ),
        )
        insightViewVo.homeTipsList.addAll(
            CacheHolder.sortItems(
                cacheHolder,
                insightCategories[InsightType.HOME_TIPS.value],
            ),
        )
        insightViewVo.nutritionList.addAll(
            CacheHolder.sortItems(
                cacheHolder,
                insightCategories[InsightType.NUTRITION.value],
            ),
        )
        insightViewVo.aboutExerciseList.addAll(
            CacheHolder.sortItems(
                cacheHolder,
                insightCategories[InsightType.ABOUT_EXERCISE.value],
            ),
        )

        // Posted only after every list is refilled, so observers see a complete object; job is
        // cleared only after the callback returns.
        cacheHolder.statusLiveData.value = insightViewVo

        callback.invoke()

        cacheHolder.job = null
    }
}
