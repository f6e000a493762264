package app.reminder

import android.content.Context
import app.result.card.FooterPlanItem
import app.result.card.HeaderPlanItem
import app.result.card.PlanItem
import app.result.card.SimplePlanItem
import com.google.gson.avo.module.WorkoutData
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.data.ExploreLockPref

/**
 * What a workout id stands for. The two day-by-day plans (1403, 1404) each have their plan item;
 * the packs of the home sections are single workouts of the explore pages; any other id is a
 * custom plan, keyed by its creation time, and shares the custom plan item.
 */
object ExploreUtils {
    private val planIds = listOf(1403L, 1404L)

    // The packs of the four home sections, in the order that the course screen lists them.
    @JvmField
    val firstIds = listOf(1297L, 1304L, 1308L)
    private val secondIds = listOf(1296L, 1294L, 1307L)
    @JvmField
    val thirdIds = listOf(1293L, 1301L, 1300L)
    private val fourthIds = listOf(2015L, 2016L, 2017L, 2018L)

    @JvmField
    val ids: List<Long> = planIds + firstIds + secondIds + thirdIds + fourthIds

    private val headerItem = HeaderPlanItem()
    private val footerItem = FooterPlanItem()
    private val customItem = SimplePlanItem()

    /** When each course was last completed, by workout id; read from ExploreLockPref on first use. */
    var lockedMap: MutableMap<Long, Long>? = null

    @JvmStatic
    fun getSecondIds() = secondIds

    @JvmStatic
    fun getFourthIds() = fourthIds

    @JvmStatic
    fun isPlanWorkout(id: Long) = id in planIds

    @JvmStatic
    fun isRegular(id: Long) = isPlanWorkout(id)

    @JvmStatic
    fun isFixedPlan(id: Long) = isPlanWorkout(id)

    @JvmStatic
    fun isKnownId(id: Long) = id in ids

    @JvmStatic
    fun isPackWorkout(id: Long) = isKnownId(id) && !isPlanWorkout(id)

    @JvmStatic
    fun isExploreId(id: Long) = isPackWorkout(id)

    /** A custom plan: its name and exercises are loaded from the custom plans' store. */
    @JvmStatic
    fun needsUnlock(id: Long) = !isKnownId(id)

    @JvmStatic
    fun getItem(id: Long): PlanItem = when (id) {
        1403L -> headerItem
        1404L -> footerItem
        else -> customItem
    }

    @JvmStatic
    fun getDescription(context: Context, workoutId: Long) = getItem(workoutId).getText(context, workoutId)

    @JvmStatic
    fun getWorkoutTitle(context: Context, workoutId: Long) = getItem(workoutId).getTitle(context)

    /** The name of a custom plan, when the custom plans' names have been handed over. */
    @JvmStatic
    fun getDisplayTitle(id: Long): String? = customItem.labels[id]

    @JvmStatic
    fun getName(planId: Long) = getItem(planId).key

    @JvmStatic
    fun getPlanName(workoutId: Long) = getName(workoutId)

    @JvmStatic
    fun getLabel(workoutId: Long) = getName(workoutId)

    @JvmStatic
    fun getWorkoutKey(workoutId: Long) = getName(workoutId)

    @JvmStatic
    fun getDayLabel(index: Int, context: Context): String = context.getString(R.string.co_d, (index + 1).toString())

    /** The icon of a workout in a list: a plan's own, else the pack's, else the shared one. */
    @JvmStatic
    fun getIconRes(id: Long, alternative: Boolean): Int = when {
        !isPackWorkout(id) -> getItem(id).iconRes
        id == 2017L -> 2131231114
        id == 2015L -> 2131231111
        id == 2018L -> 2131231130
        else -> 2131231182
    }

    @JvmStatic
    fun getLockedMap(context: Context): MutableMap<Long, Long> =
        lockedMap ?: ExploreLockPref.lockedMap.toMutableMap().also { lockedMap = it }

    @JvmStatic
    fun getUnlockTimes(context: Context): Map<Long, Long> = getLockedMap(context)

    /** Remembers the workout last opened from a course, with its day. */
    @JvmStatic
    fun saveRecentWorkout(context: Context, workoutData: WorkoutData?) {
        workoutData ?: return
        AppSettings.putLong(context, "recent_workout_id", workoutData.id)
        AppSettings.putLong(context, "recent_workout_day", workoutData.day.toLong())
    }
}
