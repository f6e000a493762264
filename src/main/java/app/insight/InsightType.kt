/*
 * Lists the seven article categories with their ids. Each entry maps to a title string, and five
 * of them also go by a readable alias in the companion.
 */
package app.insight

import prisatra.exercises.slim.face.yoga.R

/**
 * 文章分类，id与配置里的category_<id>对应
 * 3-7是首页展示的五个分类
 */
enum class InsightType(val id: Int) {
    FIRST(1),
    SECOND(2),
    THIRD(3),
    FOURTH(4),
    FIFTH(5),
    SIXTH(6),
    SEVENTH(7);

    /**
     * code and value both return id, so all three can be used interchangeably.
     */
    val code: Int get() = id
    val value: Int get() = id

    /** 分类卡片的标题 */
    val titleRes: Int
        get() = when (this) {
            // FIRST, SECOND and SEVENTH all fall through to the about-exercise title.
            THIRD -> R.string.insight_hair_style
            FOURTH -> R.string.insight_skin_care
            FIFTH -> R.string.insight_home_tips
            SIXTH -> R.string.insight_nutrition
            else -> R.string.insight_about_exercise
        }

    companion object {
        val HAIR_STYLE = THIRD
        val SKIN_CARE = FOURTH
        val HOME_TIPS = FIFTH
        val NUTRITION = SIXTH
        val ABOUT_EXERCISE = SEVENTH
    }
}
