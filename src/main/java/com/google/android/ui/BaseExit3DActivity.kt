/*
 * Shows an exit confirmation screen on Base3DActivity. initViews binds the views, logs the quit
 * exposure, and wires each control to an analytics event and, for some, a result for the caller.
 * The two main buttons finish with result code 300 or 301 through finishWithResult, and the close
 * control finishes with no result set. Both feedback controls only log. Every click event carries
 * formatEvent's string, which pairs a button index with the event_param extra captured at start.
 */
package com.google.android.ui

import app.utils.Analytics
import android.content.res.Configuration
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import exercise3d.Base3DActivity

open class BaseExit3DActivity : Base3DActivity() {

    final override fun getLayoutId(): Int {
        return R.layout.exit_page_activity
    }

    lateinit var rootLy: ConstraintLayout
    lateinit var feedBackTv: TextView
    lateinit var pauseTv: TextView
    lateinit var tipTv: TextView
    /**
     * Holds the event_param intent extra, or an empty string when it is absent; formatEvent reads
     * it.
     */
    private var eventParam: String = ""

    final override fun initViews() {
        val backIv = findViewById<ImageView>(R.id.back_iv)
        rootLy = findViewById(R.id.root_ly)
        pauseTv = findViewById(R.id.pause_tv)
        tipTv = findViewById(R.id.tip_tv)
        feedBackTv = findViewById<TextView>(R.id.feedback_tv)
        val extra = intent.getStringExtra("event_param")
        eventParam = extra ?: ""
        Analytics.trackEvent(this, "expose_quit", "")

        val continueTv = findViewById<View>(R.id.p_ok_tv)
        // p_ok_tv logs index 0 and returns result 300.
        continueTv.setOnClickListener {
            Analytics.trackEvent(this, "leftbutton_click", formatEvent(0))
            finishWithResult(false)
        }

        val leftTv = findViewById<View>(R.id.p_restart_tv)
        // p_restart_tv logs index 1 and returns result 301.
        leftTv.setOnClickListener {
            Analytics.trackEvent(this, "rightbutton_click", formatEvent(1))
            finishWithResult(true)
        }

        val closeTv = findViewById<View>(R.id.p_list_tv)
        // No setResult here, so the caller receives the default canceled result.
        closeTv.setOnClickListener {
            Analytics.trackEvent(this, "x_click", formatEvent(2))
            finish()
        }

        val quitTv = findViewById<View>(R.id.quit_tv)
        // This control and feedBackTv log the same event with index 3 and do nothing else.
        quitTv.setOnClickListener {
            Analytics.trackEvent(this, "feedback_click", formatEvent(3))
        }

        feedBackTv.paintFlags = feedBackTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        feedBackTv.setOnClickListener {
            Analytics.trackEvent(this, "feedback_click", formatEvent(3))
        }
    }

    /**
     * Maps true to 301 and false to 300 before finishing; these are the only result codes this
     * screen sets.
     */
    fun finishWithResult(b: Boolean) {
        setResult(if (b) 301 else 300)
        finish()
    }

    /**
     * With eventParam "plan" and i 2 this returns "2->plan"; with no extra it returns "2->".
     */
    fun formatEvent(i: Int): String {
        return "$i->$eventParam"
    }

    /**
     * Runs only when the activity handles configuration changes itself, and needs initViews to
     * have bound the views. After resizing and aligning the texts, it clones the constraints from
     * the layout, inflated for the new configuration. It then applies them to rootLy, so the
     * existing views move without recreating the activity.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pauseTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40F)
            pauseTv.gravity = Gravity.CENTER
            tipTv.gravity = Gravity.CENTER
        } else {
            pauseTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F)
            pauseTv.gravity = Gravity.LEFT
            tipTv.gravity = Gravity.LEFT

        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(this, R.layout.exit_page_activity)
        constraintSet.applyTo(rootLy)
    }

    companion object {

        const val defaultCode = 0
    }
}
