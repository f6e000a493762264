package app.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdManager
import app.ui.listener.ItemClickBase
import androidx.core.content.ContextCompat as ColorCompat
import app.date.StyledTypefaceSpan
import app.event.ExitConfirmEvent
import app.event.NextExerciseEvent
import app.feedback2.RestFragment
import app.font.FontLoader
import common.AppUtils
import workout.exercise.ActionHostActivity
import app.restextras.RestPageExtras
import app.restinit.RestPageInit
import app.speech.SpeakerHelper
import org.greenrobot.eventbus.EventBus
import app.utils.Analytics
import app.workout.WorkoutUtils
import app.workout.plan.PlanStepWithTips
import com.google.android.ui.widget.play.ActionPlayView
import java.util.Locale
import prisatra.exercises.slim.face.yoga.activity.ActionActivity

class ActionFragment : RestFragment() {
    @JvmField
    var exerciseContainer: View? = null
    @JvmField
    var actionPlayView: ActionPlayView? = null

    override fun skipRest() {
        // The host must be an ActionActivity
        (activity as ActionActivity?)!!
        super.skipRest()
    }

    override fun initViews() {
        super.initViews()
        exerciseContainer = findView(2131362894)
        actionPlayView = findView(2131362899) as ActionPlayView?
    }

    override fun getLayoutId(): Int =
        2131558596

    override fun getLayoutIdAlt(): Int =
        2131558595

    override fun initSession(bundle: Bundle?) {
        super.initSession(bundle)
        val generatedParams = exerciseContainer?.layoutParams as ConstraintLayout.LayoutParams
        generatedParams.topMargin = this.resources.getDimensionPixelOffset(2131165769)
        exerciseContainer?.layoutParams = generatedParams
        exerciseContainer?.setOnClickListener(object : ItemClickBase() {
            override fun handleClick(view: android.view.View) {
                this@ActionFragment.showExitDialog()
            }
        })
        context?.let { RestPageInit.init(it); RestPageExtras.init(it) }
        val planAction = session
        val progressCurrent = planAction.currentIndex + 1
        val progressTotal = planAction.actionList.size
        rest_tv_next.text = "$progressCurrent/$progressTotal"
        if (progressCurrent == progressTotal) {
            AdManager.showFlow(activity)
        }
        val actionInfoView = rest_tv_action_name
        val actionName = planAction.loadCurrentStats(false).title
        val actionTime = planAction.loadCurrentAction(false).time
        val hours = actionTime / 3600
        val builder = StringBuilder()
        val hourSuffix = WorkoutUtils.decodeToUtf8("", "")
        var timeRemaining = actionTime
        if (hours > 0) {
            builder.append(hours)
            builder.append(hourSuffix)
            timeRemaining = actionTime % 3600
        }
        val minutes = timeRemaining / 60
        val seconds = timeRemaining % 60
        val formatPattern = WorkoutUtils.decodeToUtf8("", "")
        val formatted = String.format(Locale.ENGLISH, formatPattern, minutes, seconds)
        val timeString = builder.append(formatted).toString()
        val labelText = "$actionName $timeString"
        val spannable = SpannableString(labelText)
        val nameLength = (planAction.loadCurrentStats(false).title + " ").length
        if (context != null) {
            val spanArgument = WorkoutUtils.decodeToUtf8("", "")
            val typeface = FontLoader.load(2131296266, context!!)
            spannable.setSpan(StyledTypefaceSpan(typeface, spanArgument), 0, nameLength, 0)
            spannable.setSpan(RelativeSizeSpan(0.94f), nameLength, labelText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val color = ColorCompat.getColor(context!!, 2131100771)
            spannable.setSpan(ForegroundColorSpan(color), nameLength, labelText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        actionInfoView.text = spannable
        actionPlayView?.setOnClickListener(object : ItemClickBase() {
            override fun handleClick(view: android.view.View) {
                EventBus.getDefault().post(NextExerciseEvent())
            }
        })
    }

    override fun showExitDialog() {
        setRestMode(true)
        val activity = activity
        if (isAdded && activity is ActionHostActivity) {
            activity.launchExitPage()
        }
        actionPlayView?.pausePlayback()
    }

    override val restSpeaker: SpeakerHelper
        get() = PlanStepWithTips(this.session, 0)

    override fun onActivityResult(requestCode: Int, requestCode2: Int, requestCode3: Intent?) {
        super.onActivityResult(requestCode, requestCode2, requestCode3)
        if (requestCode == 110 && requestCode2 == -1) {
            EventBus.getDefault().post(ExitConfirmEvent(false))
        }
    }

    override fun computeRestTime(): Int {
        return 30
    }

    override fun addRestTime() {
        if (timerRunning) return
        if (currTime + timerStep > 5999) return
        timerRunning = true
        setRestMode(true)

        val m1 = timerHandler2.obtainMessage()
        m1.obj = currTime + timerStep
        timerHandler2.sendMessage(m1)

        val session = this.session
        val workoutKey = session.loadCurrentStats(false).title
        val stepNumber = session.currentIndex + 1
        Analytics.logEventParams(
            context,
            WorkoutUtils.decodeToUtf8("", ""),
            arrayOf(WorkoutUtils.decodeToUtf8("", "")),
            arrayOf("${workoutKey}_$stepNumber")
        )
    }

    override fun onDestroy() {
        timerHandler2.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun updateTitleWithIcon() {

    }

    // Counts the timer up to the target value one tick per frame
    val timerHandler2: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val targetTicks = msg.obj as Int
            timerText?.text = AppUtils.formatMinutesSeconds(currTime)
            if (currTime != targetTicks) {
                currTime++
                val m2 = obtainMessage()
                m2.obj = targetTicks
                sendMessageDelayed(m2, (1000 / 60).toLong())
                return
            } else {
                totalTime += timerStep
                setRestMode(false)
                this@ActionFragment.timerRunning = false
            }
        }
    }

    override fun restoreActionStatus(savedInstanceState: Bundle) {
        super.restoreActionStatus(savedInstanceState)
        secCounter = savedInstanceState.getInt(WorkoutUtils.decodeToUtf8("", ""))
    }
}
