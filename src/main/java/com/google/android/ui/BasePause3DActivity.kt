/*
 * Shows a pause screen on Base3DActivity. initViews binds the views and routes their clicks to
 * this activity's onClick. onClick finishes with a result code that tells the caller which choice
 * was made. Orientation changes resize the pause title and reapply the layout's constraints to the
 * root view.
 */
package com.google.android.ui

import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import exercise3d.Base3DActivity

open class BasePause3DActivity : Base3DActivity(), View.OnClickListener {

    final override fun getLayoutId(): Int {

        return R.layout.pause_page_activity
    }

    lateinit var restartTv: TextView
    lateinit var quitTv: TextView
    lateinit var resumeTv: TextView
    lateinit var pauseTv: TextView
    lateinit var feedBackTv: TextView
    lateinit var backIv: ImageView
    lateinit var rootLy: ConstraintLayout

    final override fun initViews() {

        // restartTv is bound to continue_tv, whose click returns 1000.
        restartTv = findViewById(R.id.continue_tv)
        quitTv = findViewById(R.id.quit_tv)
        resumeTv = findViewById(R.id.resume_tv)
        backIv = findViewById(R.id.back_iv)
        feedBackTv = findViewById(R.id.feedback_tv)
        rootLy = findViewById(R.id.root_ly)
        pauseTv = findViewById(R.id.pause_tv)
        restartTv.setOnClickListener(this)
        quitTv.setOnClickListener(this)
        resumeTv.setOnClickListener(this)
        backIv.setOnClickListener(this)
        feedBackTv.setOnClickListener(this)

    }

    /**
     * Result codes are 1000 for continue_tv, 1001 for quit_tv and 1002 for resume_tv. back_iv
     * finishes with no result set. feedback_tv is registered but matches no branch, so its click
     * does nothing. A null view is ignored.
     */
    override fun onClick(v: View?) {
        if (null != v) {
            val id = v.id
            if (id == R.id.continue_tv) {
                setResult(1000)
                finish()
            } else if (id == R.id.quit_tv) {
                setResult(1001)
                finish()
            } else if (id == R.id.resume_tv) {
                setResult(1002)
                finish()
            } else if (id == R.id.back_iv) {
                finish()
            }
        }
    }


    /**
     * Landscape uses a 40sp title and other orientations 30sp. The cloned layout constraints are
     * then reapplied to rootLy, which initViews must already have bound.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pauseTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40F)
        } else {
            pauseTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F)
        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(this, R.layout.pause_page_activity)
        constraintSet.applyTo(rootLy)
    }
}
