/*
 * Wraps a PlayerBase in a FrameLayout and forwards the frame, resume, pause and stop calls to it;
 * each call does nothing while no player is set. Setting player also calls attachView with this
 * view. The watermark flag comes from the layout attributes at construction, defaults to true, and
 * can be changed later.
 */
package com.google.android.ui.widget.play

import player.PlayerBase
import prisatra.exercises.slim.face.yoga.R

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.gson.avo.ActionFrames

class ActionPlayView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    private var mPlayer: PlayerBase? = null
    private var isWaterMarkEnable = true

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ActionPlayView)
        // Index 0 of the ActionPlayView styleable holds the watermark flag; when the attribute is
        // absent it defaults to true.
        isWaterMarkEnable = array.getBoolean(0, true)
        array.recycle()
    }

    // Interface for Player
    var player: PlayerBase?
        get() = mPlayer
        set(playerBase) {
            mPlayer = playerBase
            // A null player is stored but not attached, which leaves the forwarding calls doing
            // nothing.
            playerBase?.attachView(this)
        }

    fun playFrames(frames: ActionFrames?) {
        mPlayer?.setFrames(frames)
    }

    fun startPlayback() {
        mPlayer?.resume()
    }

    fun pausePlayback() {
        mPlayer?.pause()
    }

    fun stopPlayback() {
        mPlayer?.stop()
    }

    val duration: Long
        get() = 0

    val currentPosition: Int
        get() = 0

    fun setPlaySpeed(speed: Float) {
    }

    fun setPlayGender(left: Boolean) {
    }

    fun getShow2DWatermark(): Boolean {
        return isWaterMarkEnable
    }

    fun setShow2DWatermark(show: Boolean) {
        isWaterMarkEnable = show
    }
}
