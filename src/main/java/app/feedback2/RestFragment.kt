/*
 * Runs the rest screen between exercises. Each TickEvent writes the remaining currTime to
 * finishTimer and stops the timer at zero. addRestTime animates currTime upward through a chain of
 * handler messages. The timerRunning flag links addRestTime, the handler and stopTimer: while it
 * is set, further taps are ignored and stop requests pass through without effect. On a
 * configuration change, view visibilities are saved, both layouts get fresh constraints and
 * colours, and the saved visibilities are restored. NextExerciseEvent and DislikeEvent from
 * EventBus switch rest mode on and off.
 */
package app.feedback2

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import dispatch.DispatchTask
import app.event.DislikeEvent
import app.event.NextExerciseEvent
import app.event.SwitchEvent
import app.event.TickEvent
import app.exercise2.BaseRestFragment
import dispatch.DispatchTask as ImmersiveTask
import app.speech.SpeakerHelper
import org.greenrobot.eventbus.Subscribe
import app.text.StringFormatter
import app.tips.IndexedSlotHandler
import app.tips.VisibilityState
import workout.exercise.ActionHostActivity
import app.ui.CenteredImageSpan
import app.util.AppDataHelper
import app.utils.Analytics
import app.utils.setDebouncedClickListener
import app.speech2.TimeFormatter
import androidx.core.content.ContextCompat as ColorCompat
import org.greenrobot.eventbus.ThreadMode

open class RestFragment : BaseRestFragment() {

    var finishTimer: TextView? = null
    var adLayout: View? = null

    @JvmField
    var progressBar: ProgressBar? = null
    var continueButtonLayout: View?  = null
    var restLayout: View? = null
    var guideline: Guideline? = null
    /**
     * Set from the tap in addRestTime until the handler reaches its target. Reset in initSession
     * so a new session never starts blocked.
     */
    var timerRunning = false
    lateinit var ad_place_holder: View
    lateinit var tv_next: TextView
    lateinit var rest_tv_next: TextView
    lateinit var rest_tv_action_name: TextView
    lateinit var rest_tv_action_count: TextView
    lateinit var rest_ly_bottom: androidx.constraintlayout.widget.ConstraintLayout
    /**
     * Holds view visibilities, not constraints. saveVisibility and applyVisibility bracket the
     * ConstraintSet swap in onConfigurationChanged.
     */
    val constraintSet = VisibilityState() // 视图显隐工具

    /**
     * While the add-time animation runs, stop requests do nothing, so a zero check cannot cut the
     * animation short.
     */
    final override fun stopTimer() {
        if (!timerRunning) {
            super.stopTimer()
        }
    }

    override fun onSkipClicked() {
        stopTimer()
        // The label joins the fragment title, the current index and the id of the action before
        // it. At index 3 it reads title->3->id of action 2.
        Analytics.logEvent(activity, "exe_rest_click_skip", AppDataHelper.getFragmentTitle(this) + "->" + session.currentIndex + "->" + session.actionList[session.currentIndex - 1]?.actionId.toString() + "")
    }

    override fun restoreActionStatus(savedInstanceState: Bundle) {
        // Falls back to statusReady when the bundle has no saved status.
        actionStatus = savedInstanceState.getInt("state_action_status",
                statusReady)
    }

    /**
     * This layout supplies the constraints for containerLayout in onConfigurationChanged.
     * getLayoutId supplies them for rootLayout.
     */
    open fun getLayoutIdAlt(): Int {
        return R.layout.rest_fragment_top
    }

    /**
     * android p 及以上
     */
    fun applyImmersiveMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val window = activity?.window
            // Posting defers the task until the decor view's queue handles it. On API levels below
            // P nothing is posted.
            window?.decorView?.let { it.post(ImmersiveTask(4, it, this)) }
        }
    }

    /**
     * 设置顶部图标
     */
    open fun updateTitleWithIcon() {
        if (!isAdded) return
        val context = activity ?: return
        val density = context.resources.displayMetrics.density
        // Converts 17 density units to pixels, rounded. At density 3 this is 51 px, used as both
        // width and height of the icon.
        val textSize = (17 * density + 0.5f).toInt()//设置的字体大小
        var drawable = resources.getDrawable(R.drawable.rest_icon)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            drawable = resources.getDrawable(R.drawable.rest_icon_landscape)
        }
        drawable.setBounds(0, 0, textSize, textSize)
        val imageSpan = CenteredImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)

        val baseRestText = StringFormatter.format(session.loadCurrentStats(false).title, "  ")
        val length = baseRestText.length
        val spannableString = SpannableString(baseRestText)
        // The image span covers only the last character, so the icon replaces it. For formatted
        // text of length 10 the span is 9..10.
        spannableString.setSpan(imageSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        titleText.text = spannableString
    }

    override fun initViews() {
        super.initViews()
        // Nullable casts leave these fields null when a view is absent. The non-null casts below
        // throw instead.
        finishTimer = findView(R.id.finish_timer) as TextView?
        adLayout = findView(R.id.ly_ad)
        progressBar = findView(R.id.progress_bar) as ProgressBar?
        continueButtonLayout = findView(R.id.item_recommend_layout)
        restLayout = findView(R.id.rest_ly)
        guideline = findView(R.id.guideline) as Guideline?
        ad_place_holder = findView(R.id.item_recommend_layout)
        tv_next = findView(R.id.tv_next) as TextView
        rest_tv_next = findView(R.id.rest_tv_next) as TextView
        rest_tv_action_name = findView(R.id.rest_tv_action_name) as TextView
        rest_tv_action_count = findView(R.id.rest_tv_action_count) as TextView
        rest_ly_bottom = findView(R.id.rest_ly_bottom) as androidx.constraintlayout.widget.ConstraintLayout
    }

    override fun getLayoutId(): Int {
        return R.layout.rest_fragment
    }

    override fun initSession(bundle: Bundle?) {
        super.initSession(bundle)
        timerRunning = false
        if (isAdded) {
            adLayout?.let { it.post(DispatchTask(6, this, it)) }
        }
        updateTitleWithIcon()
        if (finishTimer != null) {
            finishTimer?.text = TimeFormatter.formatDuration(currTime)
        }
        // A session that starts with no rest time left stops at once.
        if (currTime == 0) {
            stopTimer()
        }
        containerLayout.setOnClickListener(null)

        restLayout?.setDebouncedClickListener { }

        applyImmersiveMode()

    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isAdded) return
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The play view is hidden before visibilities are saved, so it stays invisible after
            // the restore below.
            playView.visibility = View.INVISIBLE
        }
        // Saved before the swap because ConstraintSet.applyTo also sets visibility. The states are
        // restored after the colours are set.
        constraintSet.saveVisibility(rootLayout)
        // Both branches run the same steps. containerLayout takes the constraints of
        // getLayoutIdAlt() and rootLayout those of getLayoutId().
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ad_place_holder.visibility = View.GONE
            val oldCs = ConstraintSet()
            oldCs.clone(activity, getLayoutIdAlt())
            // Throws ClassCastException if containerLayout is not a ConstraintLayout.
            oldCs.applyTo(containerLayout as androidx.constraintlayout.widget.ConstraintLayout)
            val newCs = ConstraintSet()
            newCs.clone(activity, getLayoutId())
            newCs.applyTo(rootLayout)
        } else {
            ad_place_holder.visibility = View.GONE
            val oldCs = ConstraintSet()
            oldCs.clone(activity, getLayoutIdAlt())
            oldCs.applyTo(containerLayout as androidx.constraintlayout.widget.ConstraintLayout)
            val newCs = ConstraintSet()
            newCs.clone(activity, getLayoutId())
            newCs.applyTo(rootLayout)
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The landscape palette. The else branch applies the portrait colours and progress
            // drawable.
            tv_next.setTextColor(resources.getColor(R.color.rest_color))
            rest_tv_next.setTextColor(resources.getColor(R.color.rest_color))
            rest_tv_action_name.setTextColor(resources.getColor(R.color.rest_color))
            rest_tv_action_count.setTextColor(resources.getColor(R.color.rest_color))
            rest_ly_bottom.setBackgroundColor(resources.getColor(R.color.white))
            if (progressBar != null) {
                // The isAdded check at the top of the method keeps activity non-null for this
                // call.
                progressBar?.progressDrawable = ColorCompat.getDrawable(activity!!, R.drawable.rest_mode_progress_drawable)
            }
        } else {
            tv_next.setTextColor(resources.getColor(R.color.white_text))
            rest_tv_next.setTextColor(resources.getColor(R.color.action_color))
            rest_tv_action_name.setTextColor(resources.getColor(R.color.highlighted_text_material_dark))
            rest_tv_action_count.setTextColor(resources.getColor(R.color.white_invert))
            rest_ly_bottom.setBackgroundColor(resources.getColor(R.color.rest_color))
            if (progressBar != null) {
                progressBar?.progressDrawable = ColorCompat.getDrawable(activity!!, R.drawable.progress_drawable)
            }
        }
        // Redone because the icon drawable depends on orientation.
        updateTitleWithIcon()
        constraintSet.applyVisibility(rootLayout)
        applyImmersiveMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: SwitchEvent) {
        // Runs on the main thread. A NextExerciseEvent turns rest mode on and returns, a
        // DislikeEvent turns it off, and other events are ignored.
        if (event is NextExerciseEvent) {
            setRestMode(true)
            return
        }
        if (event is DislikeEvent) {
            setRestMode(false)
        }
    }

    final override fun onTimerEvent(event: TickEvent) {
        super.onTimerEvent(event)
        // Refreshed on every tick. The stop at zero is skipped while the add-time animation runs.
        if (finishTimer != null) {
            finishTimer?.text = TimeFormatter.formatDuration(currTime)
        }
        if (currTime == 0) {
            stopTimer()
        }
    }

    final override fun onLayoutReady(containerLy: ViewGroup) {}
    override fun showExitDialog() {
        val activity = activity
        if (isAdded && activity is ActionHostActivity) {
            (activity as ActionHostActivity).launchExitPage()
        }
    }

    final fun getSubtitle(): String? {
        return ""
    }

    final fun getIconRes(): Int {
        return R.drawable.rest_tab_icon
    }

    /**
     * The getter builds a new IndexedSlotHandler on every read.
     */
    override val restSpeaker: SpeakerHelper get() = IndexedSlotHandler(session, 0)

    /**
     * Seconds added per tap, and also the amount added to totalTime when the animation finishes.
     */
    val timerStep = 20
    /**
     * Counts currTime up one second per message, about every 16 ms, until it equals the
     * target carried in msg.obj. Adding 20 seconds at 45 takes 20 steps, about 320 ms, ending at
     * 65.
     */
    val timerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val towards = msg.obj as Int
            if (finishTimer != null) {
                finishTimer?.text = TimeFormatter.formatDuration(currTime)
            }
            // Relies on the target being above currTime when the chain starts; both are Ints
            // and only currTime++ changes here, so a lower target would never be met.
            if (currTime != towards) {
                currTime++
                val nextMsg = obtainMessage()
                nextMsg.obj = towards
                sendMessageDelayed(nextMsg, 16L)
            } else {
                // totalTime grows by the same step the count-up added to currTime. Rest mode and
                // the flag are cleared only here, when the target is met.
                totalTime += timerStep
                setRestMode(false)
                timerRunning = false
            }
        }
    }

    override fun addRestTime() {
        // Taps during a running animation are ignored, so one target is chased at a time.
        if (timerRunning) return
        timerRunning = true
        setRestMode(true)
        val msg = timerHandler.obtainMessage()
        // The target is fixed at tap time. From currTime 10 it is 30, reached in 20 messages.
        msg.obj = (currTime + timerStep)
        // The first message is handled with no delay. It shows the current value before the first
        // increment.
        timerHandler.sendMessage(msg)
        if (isAdded) {
            Analytics.logEvent(activity, "exe_rest_click_add", AppDataHelper.getFragmentTitle(this) + "->" + session.currentIndex + "->" + session.actionList[session.currentIndex - 1]?.actionId.toString() + "")
        }
    }
}
