/*
 * Shows the exercise audio settings screen. initViews reads the TTS volume and state from
 * TextToSpeechManager and DeviceState, and the sound volume and switch from SoundSettings. It
 * shows these values and attaches listener objects from exercise3d, each given this activity. The
 * applyVoice and applySound methods dim and disable, or restore, a row's seek bar and icons. A
 * "voice.sound" string is saved after setup and logged next to its final value when the screen is
 * destroyed.
 */
package com.google.android.ui

import app.utils.Analytics
import android.content.res.Configuration
import android.util.TypedValue
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.speech2.DeviceState
import audio.SoundSettings
import app.speech2.TextToSpeechManager
import exercise3d.Base3DActivity
import exercise3d.RepeatCheckAction
import exercise3d.SoundSeekBarListener
import exercise3d.SoundSwitchListener
import exercise3d.VoiceSeekBarListener
import exercise3d.VoiceSwitchListener

open class BaseSetting3DActivity : Base3DActivity() {

    lateinit var lyRoot: ConstraintLayout
    lateinit var switchVoice: SwitchCompat
    lateinit var switchSound: SwitchCompat
    lateinit var switchCountingVoice: SwitchCompat
    lateinit var seekbarVoice: SeekBar
    lateinit var seekbarSound: SeekBar
    lateinit var tvBtn: TextView
    lateinit var tvTitle: TextView
    lateinit var ivMusic: ImageView
    lateinit var ivVoice1: ImageView
    lateinit var ivVoice2: ImageView
    lateinit var ivSound1: ImageView
    lateinit var ivSound2: ImageView
    /**
     * Snapshot of buildSettingState, taken at the end of initViews and compared with the state at
     * destroy.
     */
    private var settingState: String = ""
    final override fun getLayoutId(): Int {
        return R.layout.setting_page_activity
    }

    final override fun initViews() {
        Analytics.trackEvent(this, "exe_set_show", "")
        tvTitle = findViewById(R.id.title_title_tv)
        lyRoot = findViewById(R.id.root_ly)
        ivMusic = findViewById(R.id.music_iv)
        tvBtn = findViewById(R.id.done_tv)
        seekbarVoice = findViewById(R.id.seekbar_voice)
        switchVoice = findViewById(R.id.switchVoice)
        switchCountingVoice = findViewById(R.id.switchCountingVoice)
        seekbarSound = findViewById(R.id.seekbar_sound)
        switchSound = findViewById(R.id.switchSound)
        ivVoice1 = findViewById(R.id.voice1_iv)
        ivVoice2 = findViewById(R.id.voice2_iv)
        ivSound1 = findViewById(R.id.sound1_iv)
        ivSound2 = findViewById(R.id.sound2_iv)

        // The click is consumed but does nothing.
        ivMusic.setOnClickListener {
        }

        tvBtn.setOnClickListener { finish() }

        // Scales the stored volume by 100 and truncates it to the seek bar's progress; for
        // example, 0.755 gives 75.
        seekbarVoice.progress = (TextToSpeechManager.getTtsVolume() * 100).toInt()
        switchVoice.isChecked = !DeviceState.isTtsDisabled()
        //语音播报未开时，强制关闭并不可用
        if (DeviceState.isTtsDisabled()) {
            switchCountingVoice.isChecked = false
            switchCountingVoice.isEnabled = false
            switchCountingVoice.alpha = 0.5f
        } else {
            // The counting-voice switch starts unchecked in both branches; only its enabled state
            // and alpha depend on TTS.
            switchCountingVoice.isChecked = false
            switchCountingVoice.isEnabled = true
            switchCountingVoice.alpha = 1f
        }
        // Listeners are attached after the initial values are set, so those assignments trigger no
        // callbacks.
        seekbarVoice.setOnSeekBarChangeListener(VoiceSeekBarListener(this))
        switchVoice.setOnCheckedChangeListener(VoiceSwitchListener(this))
        switchCountingVoice.setOnCheckedChangeListener(RepeatCheckAction(this, 0))

        seekbarSound.progress = (SoundSettings.soundVolume * 100).toInt()
        switchSound.isChecked = !SoundSettings.soundDisabled
        seekbarSound.setOnSeekBarChangeListener(SoundSeekBarListener(this))
        switchSound.setOnCheckedChangeListener(SoundSwitchListener(this))

        // These run after the listeners are attached, so a progress change made here reaches the
        // seek bar listeners with fromUser false.
        if (DeviceState.isTtsDisabled()) applyVoiceDisabled() else applyVoiceEnabled()
        if (SoundSettings.soundDisabled) applySoundDisabled() else applySoundEnabled()
        // Taken after the views show the stored settings, so it records the starting state.
        settingState = buildSettingState()
    }

    /**
     * Shows 0 at half alpha without touching the stored volume; applyVoiceEnabled reads the volume
     * back from TextToSpeechManager.
     */
    fun applyVoiceDisabled() {
        ivVoice1.alpha = 0.5f
        ivVoice2.alpha = 0.5f
        seekbarVoice.alpha = 0.5f
        seekbarVoice.progress = 0
        seekbarVoice.isEnabled = false
    }

    fun applyVoiceEnabled() {
        ivVoice1.alpha = 1f
        ivVoice2.alpha = 1f
        seekbarVoice.alpha = 1f
        seekbarVoice.progress = (TextToSpeechManager.getTtsVolume() * 100).toInt()
        seekbarVoice.isEnabled = true
    }

    /**
     * Follows the voice pattern for sound; applySoundEnabled restores the progress from
     * SoundSettings.
     */
    fun applySoundDisabled() {
        ivSound1.alpha = 0.5f
        ivSound2.alpha = 0.5f
        seekbarSound.alpha = 0.5f
        seekbarSound.progress = 0
        seekbarSound.isEnabled = false
    }

    fun applySoundEnabled() {
        ivSound1.alpha = 1f
        ivSound2.alpha = 1f
        seekbarSound.alpha = 1f
        seekbarSound.progress = (SoundSettings.soundVolume * 100).toInt()
        seekbarSound.isEnabled = true
    }

    /**
     * Puts the voice digit first and the sound digit second, read from the switches; voice on and
     * sound off gives "1.0". The counting-voice switch is not included.
     */
    fun buildSettingState(): String {
        return "${if (switchVoice.isChecked) "1" else "0"}.${if (switchSound.isChecked) "1" else "0"}"
    }

    final override fun onDestroy() {
        // Logged as before->after, e.g. "1.1->1.0" when sound was switched off; it is sent before
        // super.onDestroy, while the switches are still bound.
        Analytics.trackEvent(this, "exe_set_click_done", "$settingState->${buildSettingState()}")
        super.onDestroy()
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape uses a 40sp title and other orientations 22sp. The layout's constraints are
        // then cloned for the new configuration and reapplied to lyRoot.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40F)
        } else {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22F)
        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(this, R.layout.setting_page_activity)
        constraintSet.applyTo(lyRoot)
    }

    companion object {
        const val defaultCode = 0
    }
}
