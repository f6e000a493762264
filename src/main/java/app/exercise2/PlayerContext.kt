/*
 * Hosts a workout player activity that owns the WorkoutState and swaps the exercise fragments
 * (ready, action or challenge, rest, info) in response to EventBus events. On a fresh start
 * initState builds the fragments. After recreation it finds the existing ones by tab-name tag and
 * restores the counters saved by onSaveInstanceState. onSwitchFragEvent decides, for each event
 * type, the next fragment, advances currentIndex through moveToAction when needed, and tracks
 * currentFrag and lastFragment for back presses and the info overlay. Subclasses supply the state
 * and the action-change and finish hooks. The bus registration made in onCreate is undone in
 * onDestroy.
 */
package app.exercise2

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.animation.Animation
import androidx.fragment.app.FragmentTransaction
import androidx.appcompat.app.AppCompatActivity as ActivityRef
import app.countdown.CountdownDialogs
import app.event.ActionDoneEvent
import app.event.ChallengeQuitEvent
import app.event.DislikeEvent
import app.event.ExerciseStartEvent
import app.event.ExitCancelEvent
import app.event.ExitConfirmEvent
import app.event.InfoEvent
import app.event.MoveActionEvent
import app.event.NextExerciseEvent
import app.event.PauseEvent
import app.event.SkipRestEvent
import app.event.SwitchEvent
import app.event.TimerCommand
import app.language.MultiLanguageUtil
import app.speech.FragmentSwitcher
import app.speech.TimerManager
import app.utils.AppContextHolder
import app.utils.moveToDeviceProtectedStorage
import app.workout3.WorkoutState
import com.google.gson.avo.ActionFrames
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import player.ImagePlayer
import player.PlayerBase

abstract class PlayerContext : ActivityRef() {
    /**
     * Counts actions left behind; moveToAction, isLastAction and a challenge quit with action 1
     * each add one. It is saved under state_count.
     */
    var roundCount: Int = 0
    /**
     * Back presses go to this fragment. Its tab name is saved as the tag that is looked up again
     * after recreation.
     */
    var currentFrag: BaseExerciseFragment? = null
    /**
     * The fragment underneath the info overlay; DislikeEvent shows it again.
     */
    var lastFragment: BaseExerciseFragment? = null
    var restFragment: BaseExerciseFragment? = null
    var readyFragment: BaseExerciseFragment? = null
    var doActionFrag: BaseExerciseFragment? = null
    var infoFragment: BaseExerciseFragment? = null
    var workoutState: WorkoutState? = null
    var isChallenge = false

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(context))
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        volumeControlStream = 3
        // The check avoids registering the same activity twice, for example if onCreate runs again
        // on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        try {
            (getSystemService("notification") as NotificationManager).cancelAll()
        } catch (th: Exception) {
            th.printStackTrace()
        }

        setContentView(R.layout.activity_player_host)
        // Marked active here and inactive in finish.
        TimerManager.getInstance().isActive = true
        initState(bundle)

    }

    open fun initState(bundle: Bundle?) {
        isChallenge = if (intent != null) intent.getBooleanExtra("is_challenge", false) else false
        val state = createState()
        workoutState = state
        // With no state, no fragment is created or added, and the fragment fields stay null.
        if (state == null) {
            return
        }
        if (bundle != null) {
            roundCount = bundle.getInt("state_count")
            val exerciseTime = bundle.getInt("state_exercise_time")
            // Restored exercise time is re-credited through addReps. The saved rest time is added
            // to both pendingCount and repCount, matching how skipRest credits rest.
            state.addReps(exerciseTime)
            val restTime = bundle.getInt("state_rest_time")
            state.pendingCount += restTime
            state.repCount += restTime

            val totalCalories = bundle.getDouble(STATE_TOTAL_CALORIES)
            state.calories = totalCalories

            val index = bundle.getInt(STATE_CURR_ACTION_INDEX)
            state.currentIndex = index
            // The restored index is validated before progress is recomputed from it.
            state.validateIndex()
            state.refreshProgress()

            val sessionTag = bundle.getString(STATE_CURRENT_FRAGMENT_TAG)
            val lastSessionTag = bundle.getString(STATE_LAST_FRAGMENT_TAG)

            // The FragmentManager recreates the fragments itself, so they are found again by the
            // getTabName values saved as tags rather than built anew.
            currentFrag =
                supportFragmentManager.findFragmentByTag(sessionTag) as BaseExerciseFragment?
            if (!TextUtils.isEmpty(lastSessionTag)) {
                lastFragment =
                    supportFragmentManager.findFragmentByTag(lastSessionTag) as BaseExerciseFragment?
            }

            val doActionTag = if (isChallenge) FRAGMENT_DO_ACTION_CHALLENGE else FRAGMENT_DO_ACTION
            doActionFrag =
                supportFragmentManager.findFragmentByTag(doActionTag) as BaseExerciseFragment?
            val restTag = FRAGMENT_REST
            restFragment =
                supportFragmentManager.findFragmentByTag(restTag) as BaseExerciseFragment?
            val readyTag = FRAGMENT_READY
            readyFragment =
                supportFragmentManager.findFragmentByTag(readyTag) as BaseExerciseFragment?
            val pauseTag = FRAGMENT_PAUSE
            val pauseFragment = supportFragmentManager.findFragmentByTag(pauseTag) as BaseExerciseFragment?
            val infoTag = FRAGMENT_INFO
            // If no info fragment was saved, a new one is made, so infoFragment is never null
            // after a restore.
            infoFragment =
                supportFragmentManager.findFragmentByTag(infoTag) as BaseExerciseFragment?
                    ?: createInfoFragment()
        } else {
            // All fragments are built, but only currentFrag is added. The workout opens on the
            // ready screen, or directly on the action screen in challenge mode.
            doActionFrag = createDefaultFragment()
            restFragment = createRestFragment()
            readyFragment = createReadyFragment()
            val pauseFragment = PauseFragment()
            infoFragment = createInfoFragment()
            currentFrag = readyFragment
            if (isChallenge) {
                currentFrag = doActionFrag
            }
            FragmentSwitcher.addFragment(
                this.getSupportFragmentManager(),
                currentFrag!!,
                currentFrag!!.getTabName()
            )
            // Resets the add-rest-time counter for each new workout; BaseRestFragment uses it to
            // decide when to show its tip toast.
            this.moveToDeviceProtectedStorage("WorkoutPreference")
                .getSharedPreferences("WorkoutPreference", 0).edit()
                .putInt("cache_add_rest_time_count", 0)
                .apply()
        }

    }

    abstract fun createState(): WorkoutState?

    open fun isCoachTipEnabled(): Boolean {
        // Coach tips are on unless the preference has been set to false.
        return AppContextHolder.getAppContext().moveToDeviceProtectedStorage("workout_sound_sp")
            .getSharedPreferences("workout_sound_sp", 0).getBoolean("enable_coach_tip", true)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putInt(STATE_COUNT, roundCount)
        val tag = currentFrag
        if (tag != null) {
            bundle.putString(STATE_CURRENT_FRAGMENT_TAG, tag.getTabName())
        }
        val lastSessionTag = lastFragment
        if (lastSessionTag != null) {
            bundle.putString(STATE_LAST_FRAGMENT_TAG, lastSessionTag.getTabName())
        }
        // Progress values are saved only when the state, its action list, current action and stats
        // all exist; otherwise only the count and the tags are kept.
        if (hasValidState()) {
            val state = workoutState!!
            bundle.putInt(STATE_CURR_ACTION_INDEX, state.currentIndex)
            bundle.putInt(STATE_EXERCISE_TIME, state.totalCount)
            bundle.putInt(STATE_REST_TIME, state.pendingCount)
            bundle.putDouble(STATE_TOTAL_CALORIES, state.calories)
        }

    }

    final override fun onBackPressed() {
        val fragment = currentFrag
        // The current fragment decides what back does (the rest screen shows an exit dialog); the
        // activity finishes directly only when no fragment is current.
        if (fragment != null) {
            fragment.postNextEvent()
        } else {
            finish()
        }
    }

    final override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // This menu item is treated like back; the superclass result is still returned.
        if (menuItem.itemId == 16908332) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        // The window flag is set only while the activity is resumed and is cleared again in
        // onPause.
        getWindow().addFlags(128)
    }

    override fun onPause() {
        super.onPause()
        getWindow().clearFlags(128)
    }

    final override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun finish() {
        super.finish()
        // Stops the shared timer and clears countdown dialogs, so nothing keeps ticking after the
        // player closes.
        val timerManager = TimerManager.getInstance()
        timerManager.cancel()
        timerManager.isActive = false
        CountdownDialogs.reset(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSwitchFragEvent(event: SwitchEvent) {
        // The next action fragment replaces the current one with direction 0.
        if (event is ActionDoneEvent) {
            doActionFrag = createDefaultFragment()
            FragmentSwitcher.switchFragment(
                this.getSupportFragmentManager(),
                currentFrag,
                doActionFrag,
                0
            )
            currentFrag = doActionFrag
            workoutState!!.loadCurrentStats(false).title
        } else if (event is InfoEvent) {
            val bundle = Bundle()
            bundle.putInt("info_watch_status", 0)
            infoFragment!!.setArguments(bundle)
            FragmentSwitcher.addFragment(
                this.getSupportFragmentManager(),
                infoFragment,
                infoFragment!!.getTabName()
            )
            lastFragment = currentFrag
            if (!isRestEnabled()) {
                FragmentSwitcher.hideFragment(this.getSupportFragmentManager(), lastFragment)
            }
            currentFrag = infoFragment
        } else if (event is MoveActionEvent) {
            // For a backward move the short-circuit skips isLastAction, so moving back never ends
            // the workout. Moving forward from the last action ends it instead of moving.
            val isNext = if (event.isNext) 1 else 0
            if (isNext == 0 || !isLastAction()) {
                moveToAction(isNext != 0)
                restFragment = createRestFragment()
                FragmentSwitcher.switchFragment(
                    this.getSupportFragmentManager(),
                    currentFrag,
                    restFragment,
                    isNext xor 1
                )
                currentFrag = restFragment
            }
        } else if (event is SkipRestEvent) {
            // Posted by BaseRestFragment.skipRest; rest ends and a new action fragment is shown.
            doActionFrag = createDefaultFragment()
            FragmentSwitcher.switchFragment(
                this.getSupportFragmentManager(),
                currentFrag,
                doActionFrag,
                0
            )
            currentFrag = doActionFrag
            workoutState!!.loadCurrentStats(false).title
        } else if (event is ExerciseStartEvent) {
            doActionFrag = createDefaultFragment()
            FragmentSwitcher.switchFragment(
                this.getSupportFragmentManager(),
                currentFrag,
                doActionFrag,
                0
            )
            currentFrag = doActionFrag
            workoutState!!.loadCurrentStats(false).title
        } else if (event is PauseEvent) {
            if (!isLastAction()) {
                // Advances, crediting the action fragment, then switches to a new one and again to a ready
                // fragment stored in restFragment. Nothing happens on the last action, where
                // isLastAction has already finished the workout.
                moveToAction(true)
                doActionFrag = createDefaultFragment()
                FragmentSwitcher.switchFragment(
                    this.getSupportFragmentManager(),
                    currentFrag,
                    doActionFrag,
                    0
                )
                restFragment = createReadyFragment()
                FragmentSwitcher.switchFragment(
                    this.getSupportFragmentManager(),
                    doActionFrag,
                    restFragment,
                    0
                )
                currentFrag = restFragment
            }
        } else if (event is TimerCommand && currentFrag is DoActionFragment) {
            val command = event.command
            var direction = 1
            // Command 1 moves to the next action with direction 0. Command 2 moves back with
            // direction 1. Any other value rebuilds the same action with direction 0.
            if (command == 1) {
                if (isLastAction()) {
                    return
                }
                moveToAction(true)
                direction = 0
            } else if (command == 2) {
                moveToAction(false)
            } else {
                direction = 0
            }
            val doActionFragment = createDoActionFragment()
            FragmentSwitcher.switchFragment(
                this.getSupportFragmentManager(),
                currentFrag,
                doActionFragment,
                direction
            )
            doActionFrag = doActionFragment
            currentFrag = doActionFragment
            workoutState!!.loadCurrentStats(false).title
        } else if (event is NextExerciseEvent) {
            // A new info fragment each time; watch status is 1 when watching and 0 otherwise.
            infoFragment = createInfoFragment()
            if (event.isWatching) {
                val infoBundle = Bundle()
                infoBundle.putInt("info_watch_status", 1)
                infoFragment!!.setArguments(infoBundle)
            } else {
                val infoBundle = Bundle()
                infoBundle.putInt("info_watch_status", 0)
                infoFragment!!.setArguments(infoBundle)
            }

            FragmentSwitcher.addFragment(
                this.getSupportFragmentManager(),
                infoFragment!!,
                infoFragment!!.getTabName()
            )
            lastFragment = currentFrag
            if (!isRestEnabled()) {
                FragmentSwitcher.hideFragment(this.getSupportFragmentManager(), lastFragment)
            }
            currentFrag = infoFragment
        } else if (event is DislikeEvent) {
            val infoFragment = infoFragment
            try {
                supportFragmentManager.beginTransaction()
                    .remove(infoFragment!!)
                    .commitAllowingStateLoss()
            } catch (th: Exception) {
                th.printStackTrace()
            }

            val lastFragment = lastFragment
            try {
                supportFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_UNSET)
                    .show(lastFragment!!)
                    .commitAllowingStateLoss()
            } catch (th2: Exception) {
                th2.printStackTrace()
            }

            currentFrag = lastFragment
        }
    }

    /**
     * When false, fragments covered by the info screen are hidden; subclasses can keep them
     * visible.
     */
    open fun isRestEnabled(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onContinueExerciseEvent(exit: ExitCancelEvent) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onQuitExerciseEvent(exit: ExitConfirmEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onQuitChallengeEvent(challenge: ChallengeQuitEvent) {
        val action = challenge.action
        // Action 1 credits the current action time and ends the workout through onWorkoutFinished.
        // Action 2 credits the time and closes. Any other value closes without crediting.
        if (action == 1) {
            workoutState!!.addReps(doActionFrag!!.currActionTime)
            roundCount++
            onWorkoutFinished()
        } else if (action == 2) {
            workoutState!!.addReps(doActionFrag!!.currActionTime)
            finish()
        } else {
            finish()
        }
    }

    /**
     * 运动结束
     */
    open fun onWorkoutFinished() {
    }

    open fun onCreateAnimation(nextAnim: Int, useCurrent: Boolean): Animation? {
        return null
    }

    fun hasValidState(): Boolean {
        val workoutState = workoutState

        // Valid only when the state, its action list, current action and current stats are all
        // non-null.
        return !((workoutState == null ||
                workoutState!!.actionList == null ||
                workoutState!!.loadCurrentAction(false) == null) ||
                workoutState!!.loadCurrentStats(false) == null)
    }

    /**
     * 移动到其他组
     */
    fun moveToAction(isNext: Boolean) {
        // Does nothing without valid state or with an empty action list.
        if (!hasValidState()) {
            return
        }
        val workoutState = workoutState
        if (workoutState!!.actionList.size == 0) {
            return
        }
        // Credits the leaving action's time and resets elapsed time before the index moves, so the
        // credit goes to the action being left.
        workoutState!!.addReps(doActionFrag!!.currActionTime)
        workoutState!!.elapsedTime = 0L
        roundCount++
        if (isNext) {
            workoutState!!.currentIndex++
        } else {
            // Moving back is clamped at 0: from index 0 it goes to -1 and back to 0. Moving
            // forward is not bounded here; callers check isLastAction first.
            workoutState!!.currentIndex--
            if (workoutState!!.currentIndex < 0) {
                workoutState!!.currentIndex = 0
            }
        }
        onActionChanged(false)
        workoutState!!.refreshProgress()
        workoutState!!.pickNextText()
    }

    abstract fun onActionChanged(z: Boolean)

    /**
     * 判断是不是最后一组
     */
    fun isLastAction(): Boolean {
        // Not a pure check: on the last action it credits the time, counts the round, calls
        // onActionChanged(true) and onWorkoutFinished before returning true.
        if (workoutState!!.currentIndex == workoutState!!.actionList.size - 1) {
            workoutState!!.addReps(doActionFrag!!.currActionTime)
            roundCount++
            onActionChanged(true)
            onWorkoutFinished()
            return true
        }
        return false

    }

    fun createDefaultFragment(): BaseExerciseFragment {
        // Challenge mode uses ChallengeFragment; otherwise the overridable createDoActionFragment
        // decides.
        var doActionFragment: BaseExerciseFragment = if (isChallenge) {
            ChallengeFragment()
        } else {
            createDoActionFragment()
        }

        return doActionFragment
    }

    open fun createDoActionFragment(): BaseExerciseFragment {
        var fragment: BaseExerciseFragment
        fragment = DoActionFragment()
        return fragment
    }

    open fun createRestFragment(): BaseRestFragment {
        var fragment: BaseRestFragment = BaseRestFragment()
        return fragment
    }

    open fun createReadyFragment(): ReadyFragment {
        var fragment: ReadyFragment = ReadyFragment()

        return fragment
    }

    open fun createInfoFragment(): InfoFragment {
        var fragment: InfoFragment = InfoFragment()
        return fragment
    }

    open fun createPlayer(frames: ActionFrames): PlayerBase {
        var player: PlayerBase
        player = ImagePlayer(this)
        return player
    }

    /**
     * The fragment tag values must equal each fragment's getTabName, because initState looks up
     * restored fragments by these strings.
     */
    companion object {
        private val STATE_COUNT = "state_count"
        private val STATE_CURR_ACTION_INDEX = "state_curr_action_index"
        private val STATE_EXERCISE_TIME = "state_exercise_time"
        private val STATE_REST_TIME = "state_rest_time"
        private val STATE_TOTAL_CALORIES = "state_total_calories"

        private val STATE_CURRENT_FRAGMENT_TAG = "state_current_fragment_tag"
        private val STATE_LAST_FRAGMENT_TAG = "state_last_fragment_tag"

        private val FRAGMENT_PAUSE = "Pause"
        private val FRAGMENT_DO_ACTION = "DoAction"
        private val FRAGMENT_DO_ACTION_CHALLENGE = "Challenge"
        private val FRAGMENT_READY = "Ready"
        private val FRAGMENT_INFO = "Info"
        private val FRAGMENT_REST = "Rest"
    }
}
