/*
 * Holds one shared set of insight article caches plus the key and id orders used to rank them.
 * initApplication points MultiHandler at an InsightArticleHelper, copies the locale and fixed
 * preference values onto InsightPrefs and into storage, and registers two fonts. It then returns
 * while an IO coroutine fills typeKeys, categoryMap, extraKeys and discoverKeys from stored config
 * strings; until that finishes, those collections keep earlier contents, empty on a new instance.
 * selectItems ranks items by such a key list, and getExcludedIds parses its id set once from
 * VersionSetting.
 */
package app.insight

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job as s0_2

import androidx.lifecycle.MutableLiveData
import android.text.TextUtils

import app.insight.util.FontManager
import app.insight.util.InsightPrefs
import app.language.MultiLanguageUtil
import app.log.Logger2
import app.model.ArticleItem
import app.telemetry.MultiHandler
import app.reminder.AppSettings
import app.reminder.VersionSetting
import app.date.RegionUtils
import app.date.TouchEventHandler
import app.utils.AppContextHolder
import app.workout.WorkoutUtils

import app.font.FontLoader
import crash.CrashReporter
import storage.LocalStore

import java.util.Locale
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import prisatra.exercises.slim.face.yoga.App
import prisatra.exercises.slim.face.yoga.R

import org.json.JSONArray
import org.json.JSONObject

class InsightRepository {

    companion object {
        @Volatile
        private var instance: InsightRepository? = null

        fun getInstance(): InsightRepository {
            return instance ?: synchronized(this) {
                instance ?: InsightRepository().also { instance = it }
            }
        }

        // Keeps the input order if sorting fails.
        fun selectItems(
            repository: InsightRepository,
            list: List<ArticleItem>,
            keyOrder: CopyOnWriteArrayList<String>
        ): List<ArticleItem> {
            var result: List<ArticleItem> = list
            try {
                // Returns a new list ranked by the index of each id as text in keyOrder; with
                // keyOrder ["7","3"], id 3 maps to 1, id 7 to 0 and any unlisted id to -1, and
                // m_2.h compares those indices.
                result = list.sortedWith(StringOrderComparator<ArticleItem>(keyOrder))
            } catch (e: Exception) {
            }

            return result
        }

        /**
         * Copies items into a new list in their existing order, so callers can change it without
         * touching the input; null gives an empty list.
         */
        fun sortItems(repository: InsightRepository, list: ArrayList<ArticleItem>?): ArrayList<ArticleItem> {

            val result = ArrayList<ArticleItem>()

            if (list != null) {
                for (item in list) {
                    result.add(item)
                }
            }

            return result
        }

    }

    private var excludedIds: HashSet<Int>? = null

    // Lazily parses the stored JSON array of ids.
    fun getExcludedIds(): HashSet<Int> {
        if (excludedIds == null) {
            // Assigned before parsing so a missing or malformed string still caches an empty set
            // and is not parsed again on the next call.
            excludedIds = HashSet<Int>()
            val excludedArray: JSONArray = try {
                val excludedStr = VersionSetting.excludedInsightIds
                JSONArray(excludedStr)
            } catch (e: Exception) {
                JSONArray()
            }

            val length = excludedArray.length()
            for (i in 0..<length) {
                // Entries that are not whole numbers become -1 and duplicates collapse, e.g. [3,
                // "5", "x", 3] gives {3, 5, -1}.
                val id = excludedArray.optInt(i, -1)
                excludedIds?.add(id)
            }
        }

        return excludedIds!!
    }

    val statusLiveData = MutableLiveData<InsightViewVo>()
    val config = InsightViewVo()
    /**
     * Written by the IO coroutine in initApplication while other threads may read; copy-on-write
     * iteration works on a snapshot, so readers get no concurrent-modification errors.
     */
    val allCache = CopyOnWriteArrayList<ArticleItem>()
    val discoverCache = CopyOnWriteArrayList<ArticleItem>()
    val lastDiscoverCache = CopyOnWriteArrayList<ArticleItem>()
    val typeKeys = CopyOnWriteArrayList<String>()
    val insightItems = CopyOnWriteArrayList<InsightNewVo>()
    val categoryMap = java.util.concurrent.ConcurrentHashMap<Int, IntArray>()
    val extraKeys = CopyOnWriteArrayList<String>()
    val discoverKeys = CopyOnWriteArrayList<String>()

    var job: s0_2? = null


    // Reads the id order of one category from its "category_<type>" array.
    fun parseCategory(json: JSONObject, type: Int) {
        val rawArray = json.opt("category_$type")
        val optJSONArray = if (rawArray is JSONArray) rawArray else null

        // A missing key and a value that is not an array both return here, leaving any earlier
        // entry for this type in categoryMap unchanged.
        if (optJSONArray == null) {
            return
        }

        val intArray = IntArray(optJSONArray.length())

        val length = optJSONArray.length()
        for (i in 0..<length) {
            // optInt without a fallback gives 0 for entries that are not numbers, so [4, "a", 9]
            // becomes [4, 0, 9].
            intArray[i] = optJSONArray.optInt(i)
        }

        categoryMap[type] = intArray
    }


    /**
     * Preference and font steps run on the calling thread, but config parsing is launched on
     * Dispatchers.IO and this method returns without waiting, so the key lists may still be empty
     * right after it returns.
     */
    fun initApplication(app: App) {
        MultiHandler.getInstance().target = InsightArticleHelper(app)

        val prefs2 = InsightPrefs.getInstance()
        val detectedLocale: Locale? = MultiLanguageUtil.currentLocale
        // With no current locale, language and country are left as they were, both on prefs2 and
        // in storage.
        if (detectedLocale != null) {
            prefs2.language = detectedLocale.getLanguage().lowercase(Locale.getDefault())
            InsightPrefs.getPrefs(app).edit().putString("language",prefs2.language).apply()

            prefs2.country = detectedLocale.getCountry().uppercase(Locale.getDefault())
            InsightPrefs.getPrefs(app).edit().putString("country",prefs2.country).apply()

        }

        // Each block sets one InsightPrefs field and stores that field's value under its own key,
        // so memory and storage start out matching.
        run {
            val prefs = InsightPrefs.getInstance()
            prefs.feedbackEmail = "support@mail.example"
            InsightPrefs.getPrefs(app).edit().putString("email_feedback",prefs.feedbackEmail).apply()

        }

        run {
            val prefs = InsightPrefs.getInstance()
            prefs.autoSecond = (16)
            InsightPrefs.getPrefs(app).edit().putInt("auto_second",prefs.autoSecond).apply()
        }
        run {
            val prefs = InsightPrefs.getInstance()
            prefs.debugMode = (0)
            // debugMode is an int on prefs but stored as a boolean, where any nonzero value is
            // true, so 0 is stored as false.
            InsightPrefs.getPrefs(app).edit().putBoolean("debug_mode",prefs.debugMode != 0).apply()
        }
        run {
            val prefs = InsightPrefs.getInstance()
            prefs.versionCode = "33"
            InsightPrefs.getPrefs(app).edit().putString("version_code",prefs.versionCode).apply()
        }

        run {
            val prefs = InsightPrefs.getInstance()
            prefs.feedbackColor = "#F4F5F5"
            InsightPrefs.getPrefs(app).edit().putString("feedback_color",prefs.feedbackColor).apply()
        }

        run {
            val prefs = InsightPrefs.getInstance()
            // showNaviBar is 1 when m_2.s() returns false and 0 otherwise, then stored as a
            // boolean the same way.
            prefs.showNaviBar = (if (!androidx.emoji2.text.m_2.s()) 1 else 0)
            InsightPrefs.getPrefs(app).edit().putBoolean("show_navi_bar",prefs.showNaviBar != 0).apply()
        }

        run {
            val prefs = InsightPrefs.getInstance()
            prefs.baseScale = 375.0f
            InsightPrefs.getPrefs(app).edit().putFloat("base_scale",prefs.baseScale).apply()
        }
        try {
            // Loads only while the map is empty so repeat calls skip it; if the second load throws
            // after the first succeeded, the map is non-empty and later calls skip both.
            if (FontManager.getInstance().getOtherTypefaceMap().size <= 0) {
                val map = FontManager.getInstance().getOtherTypefaceMap()
                map.put("Merriweatcher Sans_Bold", FontLoader.loadFont(R.font.font_merriweatcher_sans_semibold, app))
                val map2 = FontManager.getInstance().getOtherTypefaceMap()
                map2.put("Merriweatcher Sans_Regular", FontLoader.loadFont(R.font.font_merriweatcher_sans_variablefont_opsz_wdth_wght, app))
            }
        } catch (e: Exception) {
            try {
                // A failure here is logged with both messages instead of thrown, so
                // initApplication still goes on to launch the config coroutine.
                CrashReporter.getInstance().recordException(e)
            } catch (e2: Exception) {
                Logger2.logWithTag(
                    "InsightRepository initApplication ${e.message}, ${e2.message}",
                    WorkoutUtils.decodeToUtf8(
                        "",
                        ""
                    )
                )
            }
        }

        // Loads the ordering configs in a coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            val local = AppContextHolder.getAppContext()
            // A non-empty in-memory config wins; otherwise it is read from LocalStore under the
            // alternate key when checkPermissionState is true, else the default key, with a
            // fallback if still empty, and kept in RegionUtils. The category and extra configs
            // repeat these steps.
            if (TextUtils.isEmpty(RegionUtils.typeConfig)) {
                val configKey = if (TouchEventHandler.checkPermissionState(local)) RegionUtils.typeConfigKeyAlt else RegionUtils.typeConfigKey
                RegionUtils.typeConfig = LocalStore.getString(configKey, WorkoutUtils.decodeToUtf8("", ""))
                if (TextUtils.isEmpty(RegionUtils.typeConfig)) {
                    RegionUtils.typeConfig = WorkoutUtils.decodeToUtf8("", "")
                }
            }
            val raw = RegionUtils.typeConfig

            try {
                // Strips braces, double quotes and whitespace, then splits on commas, so {"12",
                // "7"} becomes ["12", "7"]; a null config throws at !! and is caught, leaving
                // typeKeys unchanged.
                val keys = raw!!.replace("[{}\\s\"]".toRegex(), "").split(",").toList()
                typeKeys.apply {
                    try {
                        clear()
                        addAll(keys)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val local2 = AppContextHolder.getAppContext()
            if (TextUtils.isEmpty(RegionUtils.categoryConfig)) {
                val configKey = if (TouchEventHandler.checkPermissionState(local2)) RegionUtils.categoryConfigKeyAlt
                else RegionUtils.categoryConfigKey

                RegionUtils.categoryConfig = LocalStore.getString(
                    configKey, WorkoutUtils.decodeToUtf8(
                        "",
                        ""
                    )
                )

                if (TextUtils.isEmpty(RegionUtils.categoryConfig)) {
                    RegionUtils.categoryConfig = WorkoutUtils.decodeToUtf8(
                        "",
                        ""
                    )
                }
            }
            val rawConfig = RegionUtils.categoryConfig

            try {
                // A parse failure skips all five categories and leaves categoryMap as it was; each
                // type id missing from the JSON keeps its old entry.
                val json = JSONObject(rawConfig)
                with(this) {
                    parseCategory(json, InsightType.THIRD.id)
                    parseCategory(json, InsightType.FOURTH.id)
                    parseCategory(json, InsightType.FIFTH.id)
                    parseCategory(json, InsightType.SIXTH.id)
                    parseCategory(json, InsightType.SEVENTH.id)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            run {
                val local3 = AppContextHolder.getAppContext()
                if (TextUtils.isEmpty(RegionUtils.extraConfig)) {
                    val configKey = if (TouchEventHandler.checkPermissionState(local3)) RegionUtils.extraConfigKeyAlt else RegionUtils.extraConfigKey
                    RegionUtils.extraConfig = LocalStore.getString(configKey, WorkoutUtils.decodeToUtf8("", ""))
                    if (TextUtils.isEmpty(RegionUtils.extraConfig)) {
                        RegionUtils.extraConfig = WorkoutUtils.decodeToUtf8("", "")
                    }
                }
                val raw2 = RegionUtils.extraConfig

                try {
                    val keys2 = raw2!!.replace("[{}\\s\"]".toRegex(), "").split(",").toList()
                    extraKeys.apply {
                        try {
                            clear()
                            addAll(keys2)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            run {
                // Unlike the two lists above, this setting is only split on commas with no
                // stripping, so "5, 8" gives ["5", " 8"]; an empty setting leaves discoverKeys
                // unchanged.
                val raw3 = AppSettings.getString(AppContextHolder.getAppContext(), "discover_insight_config", "")
                if (!TextUtils.isEmpty(raw3)) {
                    val keys3 =
                        raw3!!.split(",").toList()
                    discoverKeys.clear()
                    discoverKeys.addAll(keys3)
                }
            }
        }
    }
}
