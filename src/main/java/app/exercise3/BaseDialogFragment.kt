/*
 * Builds and runs a sound-settings dialog with three switches: mute-all sound, voice prompts and
 * coach tips. The constructor reads the current states from DeviceState and the "workout_sound_sp"
 * preferences. It sets the switches before attaching listeners and then builds the AlertDialog.
 * After that, onCheckedChanged saves each toggle and keeps the switches consistent. Turning
 * mute-all on saves and clears the other two, turning it off restores them, and turning either of
 * the others on clears mute-all. The shared suppressCheckEvents flag decides whether a mute-all
 * change saves or restores, and onClick only logs analytics for user taps.
 */
package app.exercise3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import app.speech2.DeviceState
import app.speech2.SettingsStore
import app.speech2.TextToSpeechManager
import app.speech2.TtsSupportChecker
import app.utils.AppContextHolder
import app.utils.Analytics
import app.utils.moveToDeviceProtectedStorage
import workout.ExerciseRepository

/**
 * Listens to its own three switches for both check changes and clicks; callers construct it and
 * call show(), and the built AlertDialog is exposed through the dialog field.
 */
class BaseDialogFragment(activity: FragmentActivity) : View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    interface OnDismissListener {
        fun onDismiss()
    }

    private val activity: FragmentActivity
    private val soundSwitch: SwitchCompat
    private val speakerSwitch: SwitchCompat
    private val coachSwitch: SwitchCompat
    @JvmField
    val dialog: AlertDialog
    @JvmField
    var dismissListener: OnDismissListener? = null
    /**
     * Stays true except while the voice or coach handler unchecks mute-all; while it is false, the
     * mute-all branch only records its preference and neither saves nor restores the other two
     * switches.
     */
    private var suppressCheckEvents: Boolean = true

    init {
        this.activity = activity

        val builder: AlertDialog.Builder = ThemedAlertBuilder(activity)
        val inflater = LayoutInflater.from(this.activity)
        val view: View = inflater.inflate(R.layout.dialog_exercise_sound_settings, null)
        soundSwitch = view.findViewById(R.id.sw_sound)
        speakerSwitch = view.findViewById(R.id.sw_speaker)
        coachSwitch = view.findViewById(R.id.sw_coach)
        val showWorkoutSettingsLayout: LinearLayout = view.findViewById(R.id.layout_workout_settings)
        val repository: ExerciseRepository = ExerciseRepository.getInstance()
        // Hides the workout settings row when collectLists returns no entries for this activity.
        if (ExerciseRepository.collectLists(this.activity).isEmpty()) {
            showWorkoutSettingsLayout.visibility = View.GONE
        }
        val soundEnabled: Boolean = DeviceState.isSoundEnabled()
        this.activity.getApplicationContext()
        // The voice switch is shown checked when DeviceState reports the speaker as not enabled.
        val speakerMuted: Boolean = !DeviceState.isSpeakerEnabled()
        val workoutPrefs = AppContextHolder.getAppContext().moveToDeviceProtectedStorage("workout_sound_sp")
            .getSharedPreferences("workout_sound_sp", Context.MODE_PRIVATE)
        // Coach tips count as on when the key has never been written.
        val coachEnabled: Boolean = workoutPrefs.getBoolean("enable_coach_tip", true)
        // These states are applied before the listeners below are attached, so these setChecked
        // calls neither reach onCheckedChanged nor save anything.
        soundSwitch.setChecked(soundEnabled)
        speakerSwitch.setChecked(speakerMuted)
        coachSwitch.setChecked(coachEnabled)
        // Click listeners only serve analytics; the state logic lives in the checked-change
        // listener, which also fires for programmatic setChecked calls.
        soundSwitch.setOnClickListener(this)
        speakerSwitch.setOnClickListener(this)
        coachSwitch.setOnClickListener(this)
        soundSwitch.setOnCheckedChangeListener(this)
        speakerSwitch.setOnCheckedChangeListener(this)
        coachSwitch.setOnCheckedChangeListener(this)
        builder.setView(view)
        builder.setPositiveButton(
            R.string.action_close_share,
            CancelDialogClickListener(this)
        )
        builder.setOnDismissListener(DismissListenerAdapter(this))
        this.dialog = builder.create()
    }

    fun show() {
        try {
            // Showing is skipped when the dialog is already visible, but the analytics event is
            // logged either way; any exception is printed and swallowed.
            if (!this.dialog.isShowing()) {
                this.dialog.show()
            }
            Analytics.logEvent(this.activity, "DialogSound", "show")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val id: Int = buttonView.getId()
        if (id == R.id.sw_sound) {
            // The mute-all state is written to the shared tts preferences on every change,
            // including changes caused by the voice and coach handlers.
            SettingsStore.putBoolean(SettingsStore.preferences, "all_sound_mute", isChecked)

            if (this.suppressCheckEvents) {
                // Example: with voice on and coach off, checking mute-all saves true and false,
                // then unchecks voice, whose handler stores speaker_mute as true. Coach is left
                // alone because setChecked(false) on an unchecked switch fires no callback.
                if (isChecked) {
                    val voiceChecked: Boolean = speakerSwitch.isChecked()
                    AppContextHolder.getAppContext().moveToDeviceProtectedStorage("workout_sound_sp")
                        .getSharedPreferences("workout_sound_sp", Context.MODE_PRIVATE)
                        .edit().putBoolean("voice_status_before_mute", voiceChecked).apply()

                    val coachChecked: Boolean = coachSwitch.isChecked()
                    AppContextHolder.getAppContext().moveToDeviceProtectedStorage("workout_sound_sp")
                        .getSharedPreferences("workout_sound_sp", Context.MODE_PRIVATE)
                        .edit().putBoolean("coach_status_before_mute", coachChecked).apply()

                    speakerSwitch.setChecked(false)
                    coachSwitch.setChecked(false)
                } else {
                    // Restores the saved states and treats both as checked if mute-all was never
                    // turned on. Re-checking voice re-enters its branch, whose setChecked(false)
                    // on the already unchecked mute-all switch fires no further callback.
                    val voiceMuted: Boolean =
                        AppContextHolder.getAppContext().moveToDeviceProtectedStorage("workout_sound_sp")
                            .getSharedPreferences("workout_sound_sp", Context.MODE_PRIVATE)
                            .getBoolean("voice_status_before_mute", true)
                    val coachMuted: Boolean =
                        AppContextHolder.getAppContext().moveToDeviceProtectedStorage("workout_sound_sp")
                            .getSharedPreferences("workout_sound_sp", Context.MODE_PRIVATE)
                            .getBoolean("coach_status_before_mute", true)
                    speakerSwitch.setChecked(voiceMuted)
                    coachSwitch.setChecked(coachMuted)
                }
            }
            // Re-arms the flag so that the next direct change to mute-all saves or restores again.
            this.suppressCheckEvents = true
        } else if (id == R.id.sw_speaker) {
            // Clearing the mute-all switch here must not restore the saved switch states
            if (isChecked) {
                // Unchecking mute-all calls back into the sw_sound branch synchronously, so the
                // flag must be false before the call and true again right after it.
                suppressCheckEvents = false
                soundSwitch.setChecked(false)
                suppressCheckEvents = true
            }
            val context: Context? = activity.getApplicationContext()
            val soundEnabled: Boolean = isChecked
            // When voice is turned on and TTS data is present, a single space is spoken through
            // TextToSpeechManager; speaker_mute is then stored as the inverse of the switch.
            if (soundEnabled && TtsSupportChecker.hasTtsData(context)) {
                TextToSpeechManager.getInstance(context).speak(context, " ", true, null)
            }
            SettingsStore.putBoolean(SettingsStore.preferences, "speaker_mute", !soundEnabled)
        } else if (id == R.id.sw_coach) {
            if (isChecked) {
                // This follows the same pattern as the voice branch: the cleared flag stops the
                // mute-all change from restoring saved states over the user's choice.
                this.suppressCheckEvents = false
                soundSwitch.setChecked(false)

                this.suppressCheckEvents = true
            }
            AppContextHolder.getAppContext().moveToDeviceProtectedStorage("workout_sound_sp")
                .getSharedPreferences("workout_sound_sp", Context.MODE_PRIVATE)
                .edit().putBoolean("enable_coach_tip", isChecked).apply()
        }
    }

    override fun onClick(v: View) {
        // On a user tap, CompoundButton toggles and runs onCheckedChanged before this click
        // callback, so only the analytics event is left to handle here.
        val switchView: SwitchCompat = v as SwitchCompat
        val id: Int = v.getId()
        val checked: Boolean = switchView.isChecked()
        if (id == R.id.sw_sound) {
            Analytics.logEvent(this.activity, "click", "DialogSound_sound")
        } else if (id == R.id.sw_coach) {
            Analytics.logEvent(this.activity, "click", "DialogSound_coach")
        } else if (id == R.id.sw_speaker) {
            Analytics.logEvent(this.activity, "click", "DialogSound_voice")
        }
    }
}
