/*
 * Builds the workout state for an exercise player screen, either from a user plan kept in
 * device-protected preferences (negative workout id) or from a workout loaded through
 * ExerciseRepository. It also supplies the fragments, transition animation and rest setting the
 * base player uses. createState copies the id and day from the launching intent into fields that
 * ExerciseDataProvider, progress saving, exit logging and analytics read later; until then both
 * stay -1. Exit and pause screens report back through onActivityResult with request codes 100 and
 * 1000, and their results become EventBus posts or analytics events. Quitting or finishing clears
 * the "like_data" preferences, and the app locale is applied both on attach and on every
 * configuration change.
 */
package workout.exercise

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.animation.Animation
import app.animation.ActionTransition
import app.exercise.data.ExerciseCatalog
import app.exercise2.BaseExerciseFragment
import app.exercise2.BaseRestFragment
import app.exercise2.InfoFragment
import app.exercise2.PlayerContext
import app.exercise2.ReadyFragment
import app.event.ExitConfirmEvent
import app.event.TimerCommand
import app.feedback2.ActionFragment
import app.feedback2.FeedbackResultFragment
import app.feedback2.PreviewFragment
import app.feedback2.RestFragment
import app.language.MultiLanguageUtil
import app.log.LogMessageBuilder
import org.greenrobot.eventbus.EventBus
import app.utils.Analytics
import app.utils.AppContextHolder
import app.utils.moveToDeviceProtectedStorage
import app.workout.WorkoutHelper
import app.content.WorkoutSource
import app.workout3.WorkoutState
import com.google.android.ui.BaseExit3DActivity
import com.google.android.utils.EditedWorkoutPlanSp
import com.google.android.utils.ParameterizedTypeImpl
import com.google.android.utils.WorkoutProgressSp
import com.google.gson.Gson
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.MyTrainingPlan
import com.google.gson.avo.WorkoutVo
import com.google.gson.reflect.TypeToken
import progress.DayProgress
import progress.WorkoutProgress
import workout.ExerciseRepository
import kotlin.math.abs

open class ActionHostActivity : PlayerContext() {

    /**
     * Stays -1 until createState reads the intent extra; a negative value selects the custom-plan
     * branch, and only values above 100000 make onActionChanged save progress.
     */
    var workoutId = -1L
    /**
     * Day key used when reading day progress in getPercent and when saving progress; stays -1
     * until createState runs.
     */
    var workoutDay = -1

    override fun createState(): WorkoutState {
        // A missing extra defaults to -1, which sends the launch down the negative-id (custom
        // plan) branch.
        workoutId = intent.getLongExtra("workout_id", -1L)
        workoutDay = intent.getIntExtra("workout_day", -1)
        val repo = ExerciseRepository.getInstance()
        var workoutVo: WorkoutVo? = null
        // Negative id: the plan and its actions are read from device-protected preferences, and a
        // fresh exercise catalog and action frames are built for it.
        if (workoutId < 0) {
            val context = AppContextHolder.getAppContext()
            // settings is force-unwrapped, so createState throws if ExerciseRepository.settings is
            // null.
            val exerciseMap = ExerciseCatalog.getExercises(
                context,
                ExerciseRepository.settings!!.languageDir
            )
            val ctx = AppContextHolder.getAppContext()
            val s = ExerciseRepository.settings!!
            val enabledToStr = s.enabled
            val str = s.languageDir
            val label = s.actionUrl
            val urlData = s.actionPreviewUrl
            val re = ExerciseCatalog.getExercises(ctx, str)
            val actionFrames = WorkoutHelper.buildActionFrames(
                ctx,
                enabledToStr,
                label,
                urlData,
                re,
                needUnzipCompare = false,
                fromDownload = false
            )

            // All plans live in one JSON string keyed by plan id; a missing, empty or unparseable
            // string leaves an empty map, so the lookup below finds no plan.
            val myTrainingPlansFile =
                AppContextHolder.getAppContext().moveToDeviceProtectedStorage("my_training_plans")
            var map: HashMap<Long, MyTrainingPlan>? = null
            val inStream =
                myTrainingPlansFile.getSharedPreferences("my_training_plans", android.content.Context.MODE_PRIVATE)

            val gsaon = inStream.getString("my_training_plans_json", "")
            if (!gsaon.isNullOrEmpty()){
                try {
                    map = Gson().fromJson(gsaon, object : TypeToken<HashMap<Long, MyTrainingPlan>>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (map.isNullOrEmpty()) {
                map = HashMap()
            }
            // Looked up by the raw negative id, while the actions store key uses its absolute
            // value; for example, id -5 gives a key built from 5 with the "my_plan_actions_"
            // prefix.
            val plan = map.get(workoutId)
            var actions: List<ActionListVo?> = ArrayList()
            // An absent or deleted plan leaves actions as an empty list, so the workout is built
            // with no actions.
            if (plan != null && !plan.isDeleted) {
                val planActionKey =
                    LogMessageBuilder.buildKey(abs(workoutId), "my_plan_actions_")
                try {
                    val planActionsFile = AppContextHolder.getAppContext().moveToDeviceProtectedStorage(planActionKey)
                    val planActionsSp =
                        planActionsFile.getSharedPreferences(planActionKey, android.content.Context.MODE_PRIVATE)
                    val editString = planActionsSp.getString("plan_actions", "")
                    actions = Gson().fromJson(editString, object : TypeToken<List<ActionListVo>>() {}.type)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Null entries are dropped and the cleaned list is written back onto the plan,
                // then reread so actions and plan.actions hold the same list.
                plan.actions = actions.filterNotNull().toMutableList()
                actions = plan.actions ?: ArrayList()
            }

            workoutVo = WorkoutVo(workoutId, actions, actionFrames, exerciseMap)
        } else {
            // Non-negative id: edited actions saved for this id and day take precedence; only when
            // none are saved is the stock workout loaded synchronously.
            val mPlanSp = EditedWorkoutPlanSp(workoutId, workoutDay)
            val planActions = mPlanSp.getPlanActions()
            val mInfo: WorkoutVo? =
                if (planActions.isEmpty())  ExerciseRepository.loadWorkoutSync(
                    AppContextHolder.getAppContext(), workoutId,
                    workoutDay
                ) else ExerciseRepository.loadWorkoutItems(
                    AppContextHolder.getAppContext(),
                    workoutId,
                    planActions
                )
            if (mInfo != null) {
                var listVos: List<ActionListVo?> = mInfo.dataList
                // Round-trips the list through Gson so the WorkoutVo holds entries rebuilt from
                // JSON; if anything throws, the loaded dataList is kept as is.
                try {
                    val gson = Gson()
                    val jsonStr = gson.toJson(listVos)
                    val type = ParameterizedTypeImpl(ActionListVo::class.java)
                    val list: List<ActionListVo> =
                        gson.fromJson<List<ActionListVo>>(jsonStr, type)
                    listVos = list
                } catch (_: Throwable) {
                }
                val frames = mInfo.actionFramesMap
                val data = mInfo.exerciseVoMap
                workoutVo = WorkoutVo(mInfo.workoutId, listVos, frames, data)
            }
        }

        // workoutVo is still null when the repository returned null, and the !! then throws.
        val workoutSource = ExerciseDataProvider(workoutVo!!, this)
        return WorkoutState.createFrom(workoutSource)
    }

    /**
     * Adapts the built WorkoutVo to WorkoutSource; progress is read through the host's id and day
     * fields at call time.
     */
    class ExerciseDataProvider(
        private val vo: com.google.gson.avo.WorkoutVo,
        private val host: ActionHostActivity
    ) : WorkoutSource() {

        /**
         * A missing workout entry, an empty day map or a missing day all give DayProgress(0); a
         * stored state of 100 is reported as 0, so 100 returns 0 while 40 returns 40.
         */
        override fun getPercent(): Int {
            val workoutId = host.workoutId
            val targetDay = host.workoutDay
            val progressMap = WorkoutProgressSp.getProgressMap() as Map<Long, WorkoutProgress>
            var progressState: Int
            val workoutProgress = progressMap[workoutId]
            val dayProgress = if (workoutProgress == null || workoutProgress.days.isEmpty()) {
                DayProgress(0)
            } else {
                workoutProgress.days[targetDay] ?: DayProgress(0)
            }
            progressState = dayProgress.state
            if (progressState == 100) {
                progressState = 0
            }
            return progressState
        }

        override fun getWorkoutVo(): WorkoutVo {
            return vo
        }
    }

    /**
     * Each factory call returns a new fragment instance.
     */
    override fun createDoActionFragment(): BaseExerciseFragment {
        return ActionFragment()
    }

    override fun createRestFragment(): BaseRestFragment {
        return RestFragment()
    }

    override fun createInfoFragment(): InfoFragment {
        return PreviewFragment()
    }

    override fun createReadyFragment(): ReadyFragment {
        return FeedbackResultFragment()
    }

    /**
     * The parameter is "id->position->exerciseId" with a 1-based position, e.g. id 7 at index 2
     * with exercise 15 gives "7->3->15"; the null-safe call writes "null" when there are no
     * current stats. Request code 100 routes the exit screen's result to onActivityResult.
     */
    open fun launchExitPage() {
        val eventParam: String? =
            workoutId.toString() + "->" + (workoutState!!.currentIndex + 1) + "->" + workoutState!!.currentStats?.exerciseId
        val intent = Intent(this, BaseExit3DActivity::class.java)
        intent.putExtra("event_param", eventParam)
        startActivityForResult(intent, 100)
    }

    /**
     * A positive code sets result 101 before finishing; clearing likes and logging still run
     * because finish() only schedules teardown.
     */
    override fun onQuitExerciseEvent(event: ExitConfirmEvent) {
        if (event.code > 0) {
            setResult(101)
        }
        finish()
        clearLikeData()
        Analytics.logEventList(
            this, "auto_analytics", arrayOf(workoutId.toString()),
            arrayOf(workoutState!!.currentIndex)
        )
    }

    /**
     * Empty hook for subclasses; onWorkoutFinished calls it after clearing likes and before
     * finishing.
     */
    open fun cleanUp() {
    }

    override fun onWorkoutFinished() {
        clearLikeData()
        cleanUp()
        finish()
    }

    final override fun isRestEnabled(): Boolean {
        return true
    }

    /**
     * Closes any exit (100) or pause (1000) screen this activity started for a result.
     */
    public final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        finishActivity(100)
        finishActivity(1000)
    }

    /**
     * Every index gets the same transition; only the direction flag varies.
     */
    final override fun onCreateAnimation(
        index: Int,
        isPrev: Boolean
    ): Animation? {
        return ActionTransition(isPrev)
    }

    /**
     * When finished, done and total both equal the action count; otherwise the current index is
     * saved as done, e.g. index 4 of 10 actions saves 4 of 10.
     */
    override fun onActionChanged(finished: Boolean) {
        if (workoutId > 100000) {
            if (finished) {
                WorkoutProgressSp.saveProgress(
                    workoutDay, workoutId,
                    workoutState!!.actionList.size,
                    workoutState!!.actionList.size
                )
            } else {
                WorkoutProgressSp.saveProgress(
                    workoutDay, workoutId, workoutState!!.currentIndex,
                    workoutState!!.actionList.size
                )
            }
        }
    }

    public override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Exit screen: 301 posts ExitConfirmEvent(1, false), 300 posts a default
            // ExitConfirmEvent, and any other result is ignored.
            100 -> if ((resultCode == 300) || resultCode == 301) {
                if (resultCode == 301) {
                    EventBus.getDefault().post(ExitConfirmEvent(1, false))
                } else {
                    EventBus.getDefault().post(ExitConfirmEvent())
                }
            }

            // Pause screen: 1000 posts TimerCommand and logs choice 1, 1001 opens the exit page
            // and logs choice 2, and 1002 only logs choice 3; each payload is
            // "choice->id->position->exerciseId".
            1000 -> when (resultCode) {
                1000 -> {
                    EventBus.getDefault().post(TimerCommand())
                    val eventParam = workoutId.toString() + "->" + (workoutState!!.currentIndex + 1) +
                            "->" + workoutState!!.currentStats.exerciseId
                    Analytics.logEvent(
                        this, "exe_pause_click_choice",
                        "1->$eventParam"
                    )
                }

                1001 -> {
                    launchExitPage()
                    Analytics.logEvent(
                        this, "exe_pause_click_choice",
                        "2->" + workoutId.toString() + "->" + (workoutState!!.currentIndex + 1) + "->" +
                                workoutState!!.currentStats.exerciseId
                    )
                }

                1002 -> Analytics.logEvent(
                    this, "exe_pause_click_choice",
                    "3->" + workoutId.toString() + "->" + (workoutState!!.currentIndex + 1) + "->" +
                            workoutState!!.currentStats.exerciseId
                )
            }
        }
    }

    /**
     * Copies the new orientation and the MultiLanguageUtil locale into the current configuration
     * and pushes it into resources before super, so later resource lookups use the app locale.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        resources.configuration.orientation = newConfig.orientation
        val configuration = resources.configuration
        val configHolder = MultiLanguageUtil.getConfig()
        val currentLocale = MultiLanguageUtil.currentLocale
        configuration.locale = currentLocale
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
        super.onConfigurationChanged(newConfig)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val t = System.currentTimeMillis()
    }

    /**
     * Wraps the base context before super so resources use the app language from the start.
     */
    public override fun attachBaseContext(newBase: Context) {
        var newBase = newBase
        newBase = MultiLanguageUtil.attachBaseContext(newBase)
        super.attachBaseContext(newBase)
    }

    companion object {
        /**
         * Clears every entry of the "like_data" preferences in device-protected storage; apply()
         * writes asynchronously.
         */
        fun clearLikeData() {
            val deviceProtected =
                AppContextHolder.getAppContext().moveToDeviceProtectedStorage("like_data")
            deviceProtected.getSharedPreferences("like_data", 0).edit().clear().apply()
        }
    }
}
