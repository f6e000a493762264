/*
 * Shows the pause screen for one exercise of a workout and lets the user go back, go on, skip or
 * open details. initData reads the section, workout, step, exercise key and skip flag from the
 * launching Intent, which Launcher.start fills in. If any required value is missing it cancels and
 * finishes; otherwise it binds the views and wires the listeners. The companion's static helpers
 * finish the screen (with or without RESULT_OK) and log click events. onResume may show a one-time
 * "restored" dialog and a native ad, and onDestroy clears the ad singletons' listeners.
 */
package prisatra.exercises.slim.face.yoga.activity

import app.workout.WorkoutUtils
import M9.ActionPauseClickListener
import M9.ActionPauseStartListener
import M9.ActionPauseViewListener
import M9.ActivityClickListener
import app.listeners.MultiActionClickListener
import app.listeners.MultiClickListener
import M9.WorkoutStateSource
import security.SignatureChecker as ScrambledStrings
import app.splash.SdkInitializer
import app.workout3.WorkoutState
import ads.ActionAd
import ads.AdDispatcher
import ads.PauseTracker
import ads.ResumeTracker
import base.BaseActivity
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.k0_2
import app.reminder.WorkoutIds
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo
import app.reminder.dialog.AutoDismissDialog
import fa.ResultEvent
import q8.IntegrityCheck
import org.greenrobot.eventbus.EventBus
import java.util.Arrays

class ActionPauseActivity : BaseActivity() {


    /**
     * Read from the Intent in initData; when false the skip button is GONE instead of VISIBLE.
     */
    private var showSkipButton = false

    /**
     * Zero-based section position, logged as sectionIndex + 1 by logClick.
     */
    private var sectionIndex = START_INDEX

    var workout: WorkoutVo? = null

    /**
     * Key into workout.exerciseVoMap; -1 means the Intent carried no key, and initData then
     * finishes.
     */
    private var exerciseKey = -1

    /**
     * Zero-based step position; it is copied into WorkoutState.currentIndex and logged as
     * stepIndex + 1.
     */
    var stepIndex: Int = -1


    lateinit var nextButton: TextView

    lateinit var backButton: TextView

    lateinit var skipButton: TextView

    lateinit var detailsButton: TextView

    lateinit var helpLink: TextView

    lateinit var illustration: ImageView

    lateinit var rootLayout: LinearLayout

    /**
     * Set only when the activity is recreated from saved state; onResume uses it to show the
     * restored dialog once.
     */
    private var resumeDialogPending = false

    val mainHandler = Handler(Looper.getMainLooper())


    override fun getLayoutId(): Int {

        return R.layout.exercise_main

    }

    override fun usesToolbar(): Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        savedInstanceState?.let {

            // onSaveInstanceState always writes true under this key, so any recreated instance
            // finds the flag set.
            resumeDialogPending = it.getBoolean(WorkoutUtils.decodeToUtf8("", ""), false)
        }

        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        // Each ad singleton is created if absent and then has its listener cleared, so none keeps
        // a listener built around this destroyed activity.
        AdDispatcher.listener = null
        if (PauseTracker.instance == null) {
            PauseTracker.instance = PauseTracker(0)
        }
        PauseTracker.instance!!.listener = null
        if (ActionAd.instance == null) {
            ActionAd.instance = ActionAd(0)
        }
        ActionAd.instance!!.listener = null
        if (ResumeTracker.instance == null) {
            ResumeTracker.instance = ResumeTracker()
        }
        ResumeTracker.instance!!.listener = null
        super.onDestroy()
    }

    override fun initData() {

        IntegrityCheck.verify(this)
        // Compares part of the app signature with the expected value
        try {
            // Takes the 31 characters at positions 2653 to 2683; a shorter signature throws, and
            // the catch below treats that as a failure.
            val signature = ScrambledStrings.getSignature(this).substring(2653, 2684)
            val charset = Charsets.UTF_8
            val actual = signature.toByteArray(charset)
            val expected = "4db802c7d1e07cef53badd0317c5cbd".toByteArray(charset)
            // On an even millisecond only a random prefix is compared; otherwise all bytes must
            // match.
            if (System.currentTimeMillis() % 2 == 0L) {
                // With 31 bytes, end falls in 0..14, so between 1 and 15 leading bytes are
                // compared.
                val end = ScrambledStrings.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // A fully matching prefix leaves result at 134217728 (0x8000000), and the xor
                // gives 0; a mismatch leaves 16, the xor is non-zero, and fail() is called.
                if ((result xor 0x8000000) != 0) {
                    ScrambledStrings.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                ScrambledStrings.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ScrambledStrings.fail()
        }

        // Each early exit sets result code 0 (RESULT_CANCELED) and finishes before any view is
        // bound, so the lateinit views stay unset on these paths.
        if (intent == null) {

            setResult(0)

            finish()

            return
        }

        sectionIndex = intent.getIntExtra(WorkoutUtils.decodeToUtf8("", ""), START_INDEX)

        workout = intent.getSerializableExtra(WorkoutUtils.decodeToUtf8("", "")) as? WorkoutVo

        val jumpToLastItem = intent.getSerializableExtra(WorkoutUtils.decodeToUtf8("", "")) is ActionListVo
        if (workout == null) {

            setResult(0)

            finish()

            return
        }

        stepIndex = intent.getIntExtra(WorkoutUtils.decodeToUtf8("", ""), -1)

        exerciseKey = intent.getIntExtra(WorkoutUtils.decodeToUtf8("", ""), -1)

        showSkipButton = intent.getBooleanExtra(WorkoutUtils.decodeToUtf8("", ""), false)
        if (exerciseKey == -1) {

            setResult(0)

            finish()

            return
        }

        val exVo = workout?.exerciseVoMap?.get(exerciseKey)
        // The key must exist in the workout's exercise map, not just differ from -1.
        if (exVo == null) {

            setResult(0)

            finish()

            return
        }

        backButton = findViewById(R.id.button_back)

        nextButton = findViewById(R.id.button_next)

        skipButton = findViewById(R.id.action_skip)

        detailsButton = findViewById(R.id.action_details)

        helpLink = findViewById(R.id.action_help)

        illustration = findViewById(R.id.exercise_image)

        rootLayout = findViewById(R.id.exercise_header)

        workout?.let {
            // createFrom may return null, and then no step index is stored.
            val state = WorkoutState.createFrom(WorkoutStateSource(it))
            if (state != null) {
                state.currentIndex = stepIndex
            }
        }

        backButton.setOnClickListener(ActionPauseClickListener(this, 0))

        nextButton.setOnClickListener(MultiClickListener(this, 1))

        skipButton.setOnClickListener(MultiActionClickListener(this, 0))

        val detailsText = getString(R.string.action_details)

        detailsButton.text = k0_2.p(detailsText) + " >"

        detailsButton.setOnClickListener(ActivityClickListener(this, 0))

        helpLink.setOnClickListener(ActionPauseStartListener(this))

        if (showSkipButton) {

            skipButton.visibility = View.VISIBLE

        } else {

            skipButton.visibility = View.GONE
        }

        val paint = helpLink.paint

        // Assigning flags replaces every paint flag with underline alone, which is why
        // anti-aliasing is switched back on in the next step.
        paint.flags = Paint.UNDERLINE_TEXT_FLAG

        paint.isAntiAlias = true

        // The cast requires the image's parent to be a ConstraintLayout; the params are assigned
        // back so the new top margin takes effect.
        val layoutParams = illustration.layoutParams

        (layoutParams as ConstraintLayout.LayoutParams).topMargin = resources.getDimensionPixelOffset(R.dimen.dp114)

        illustration.layoutParams = layoutParams

        illustration.setOnClickListener(ActionPauseClickListener(this, 1))
    }

    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)

        // The value stored is true whenever state is saved, so the pending-dialog flag means "this
        // instance was recreated".
        outState.putBoolean(WorkoutUtils.decodeToUtf8("", ""), true)
    }

    override fun onResume() {

        super.onResume()

        if (resumeDialogPending) {

            // Cleared before the dialog is shown, so later resumes of the same instance do not
            // show it again.
            resumeDialogPending = false

            val text = getString(R.string.action_pause_restored)
            val dialog = AutoDismissDialog.Factory.create(this, text, false, object : AutoDismissDialog.DismissListener {
                override fun onDismiss() {
                }
            })
            dialog.show()
        }
        // The ad listener is set and the ad shown only when ads are allowed here; onDestroy clears
        // the listener.
        if (SdkInitializer.isAdAllowedInContext(this)) {
            AdDispatcher.setListener(ActionPauseViewListener(this))
            AdDispatcher.showNativeAd(this, rootLayout)
        }
    }


    companion object {
        const val START_INDEX = 0

        /**
         * Posts a ResultEvent on the default EventBus and then returns RESULT_OK to the caller of
         * startActivityForResult.
         */
        @JvmStatic
        fun finishWithResult(activity: ActionPauseActivity) {
            EventBus.getDefault().post(ResultEvent())

            activity.setResult(Activity.RESULT_OK)

            activity.finish()
        }

        @JvmStatic
        fun close(activity: ActionPauseActivity) {
            activity.finish()
        }

        /**
         * Builds one of three event values. With eventCode 3, exerciseKey 12, stepIndex 0 and
         * sectionIndex 1, an exercise-only workout logs "3_12", a dayless workout "3_tag_1_12",
         * and any other workout "3_tag_2_1_12".
         */
        @JvmStatic
        fun logClick(activity: ActionPauseActivity, eventCode: Int) {
            val workoutTag = activity.workout?.let { WorkoutIds.tagOf(it.workoutId) }
            val exerciseOnlyWorkout = activity.workout
            if (exerciseOnlyWorkout != null && WorkoutIds.isExerciseOnly(exerciseOnlyWorkout.workoutId)) {
                activity.logEvent(
                    WorkoutUtils.decodeToUtf8("", ""),
                    eventCode.toString() + "_" + activity.exerciseKey
                )
                return
            }
            val daylessWorkout = activity.workout
            if (daylessWorkout != null && WorkoutIds.isWithoutDay(daylessWorkout.workoutId)) {
                val value = eventCode.toString() + "_" + workoutTag + "_" + (activity.stepIndex + 1) + "_" + activity.exerciseKey
                activity.logEvent(WorkoutUtils.decodeToUtf8("", ""), value)
                return
            }
            val value = eventCode.toString() + "_" + workoutTag + "_" + (activity.sectionIndex + 1) + "_" + (activity.stepIndex + 1) + "_" + activity.exerciseKey
            activity.logEvent(WorkoutUtils.decodeToUtf8("", ""), value)
        }
    }


    object Launcher {

        @JvmStatic
        fun start(

            activity: ActionActivity,

            sectionIndex: Int,

            workout: WorkoutVo,

            stepIndex: Int,

            exerciseKey: Int,

            actionList: ActionListVo

        ) {

            // The extras must match the keys initData reads; the trailing boolean is always true,
            // so screens started here show the skip button.
            val intent = Intent(activity, ActionPauseActivity::class.java)

            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), sectionIndex)

            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), workout)

            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), stepIndex)

            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), exerciseKey)

            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), actionList)

            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), true)

            // Request code 110; finishWithResult answers RESULT_OK and the early exits in initData
            // answer 0.
            activity.startActivityForResult(intent, 110)
        }
    }
}
