/*
 * Changes SpeakerHelper's behaviour according to an integer mode. Mode 1 replaces the intro
 * sequence, the delayed speech and the text transformation. Mode 0 sends countdown steps to
 * speakCountdown and speaks a tip from showTip. Other modes fall back to the base intro, delayed
 * speech and transformText, and ignore countdown steps and showTip. In mode 1, delayed speech may
 * swap its text for a random tip of the current exercise whose audio file is already on disk.
 */
package app.speech

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.audio.TipItem
import app.countdown.CountdownDialogs
import exercise.ExerciseTip
import app.files.FileNames
import callback.DialogCallback
import app.locale.LocaleHolder
import app.speech2.DeviceState
import app.storage.ResourcePaths
import app.tts.SpeechCallback
import app.utils.AppContextHolder
import app.workout.plan.ActionCallback
import app.workout.plan.ShowDialogTask
import app.workout3.WorkoutState
import java.io.File
import java.util.Locale
import java.util.Random

open class ModeSpeakerHelper(settings: WorkoutState, val mode: Int) : SpeakerHelper(settings) {

    /**
     * Mode 1 checks DeviceState.isVoiceOff rather than CountdownDialogs.isMuted and does not use
     * getCurrentAction. It attaches an ActionCallback to the title and to the half-time phrase.
     */
    override fun startCountdown(activity: FragmentActivity, play: Boolean, getCurrentAction:Boolean) {
        when(mode) {
            1 -> {
                val settings = this.settings

                try {
                    if (!DeviceState.isVoiceOff()) {
                        var doneListener: SpeechCallback =
                            ActionCallback(this, activity, play, 0)
                        // Set before any phrase is queued; nothing in this method clears it,
                        // including when an exception is caught.
                        speaking = true
                        CountdownDialogs.speak(
                            activity,
                            activity.getString(R.string.ready_current),
                            false
                        )
                        CountdownDialogs.speak(
                            activity,
                            "" + settings.loadCurrentAction(false).time,
                            false
                        )
                        // The order is ready phrase, action time, start phrase in sport mode only,
                        // stats title, then half time and half-time phrase when stats are enabled.
                        if (settings.isSportMode) {
                            CountdownDialogs.speak(
                                activity,
                                activity.getString(R.string.start_speaking),
                                false
                            )
                        }
                        val text = settings.loadCurrentStats(false).title
                        CountdownDialogs.speakWithListener(activity, text, false, doneListener)
                        if (settings.loadCurrentStats(false).enabled) {
                            CountdownDialogs.speak(
                                activity,
                                "" + settings.loadCurrentAction(false).time / 2,
                                false
                            )
                            CountdownDialogs.speakWithListener(
                                activity,
                                activity.getString(R.string.half_time_text),
                                false,
                                doneListener
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else -> {
                super.startCountdown(activity, play, getCurrentAction)
            }
        }
    }

    /**
     * Arguments are matched by position, so the base signature's repeat and ended values arrive
     * here as ended and getCurrentAction and reach speakCountdown in those positions.
     */
    override fun onCountdownStep(activity: FragmentActivity, leftCount: Int, playSum: Int, play: Boolean, ended:Boolean, getCurrentAction:Boolean) {
        when(mode) {
            // Only mode 0 reacts to steps.
            0 -> {
                speakCountdown(
                    activity,
                    leftCount,
                    playSum,
                    play,
                    ended,
                    getCurrentAction
                )
            }
        }

    }

    override fun speakDelayed(context: Context, text: String, isReady:Boolean,repeat:Boolean, delay: Long) {
        when(mode) {
            1 -> {
                // Empty text posts nothing.
                if (TextUtils.isEmpty(text)) {
                    return
                }

                try {
                    // In mode 1 a ShowDialogTask is posted on the shared handler in place of the
                    // base speech lambda. A context that is not a FragmentActivity fails the cast;
                    // the exception is caught and printed, and nothing is posted.
                    handler.postDelayed(ShowDialogTask(this, isReady, text, context as FragmentActivity, repeat), delay)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                super.speakDelayed(context, text, isReady, repeat, delay)
            }
        }
    }

    override fun transformText(ready: Boolean, text: String): String {
        when(mode) {
            1 -> {
                // ready true returns the text unchanged; the base speakDelayed passes false, so
                // substitution happens there. A null current exercise also returns the original
                // text.
                return if(ready) text
                else {
                    val context = AppContextHolder.getAppContext()
                    val currentExercise = settings.getCurrentExercise()
                    if (currentExercise != null) {
                        val exerciseTips = currentExercise.tips
                        val orderedTips: MutableList<ExerciseTip> =
                            ArrayList<ExerciseTip>()
                        val sumMap = HashMap<String, Int>()
                        var i = 0
                        val counties: Iterator<*> = exerciseTips.iterator()
                        // collect the tips whose audio file is already on disk
                        while (counties.hasNext()) {
                            val tip: ExerciseTip? = counties.next() as ExerciseTip?
                            if (tip != null && tip.id < 10) {
                                val item = TipItem(0)
                                item.text = tip.text
                                item.enabled = true
                                // pathHelper copies item's fields but takes item's key as its
                                // text, and its own key gives the file name.
                                val pathHelper = TipItem(0)
                                pathHelper.text = item.getKey()
                                pathHelper.label = item.label
                                pathHelper.kind = item.kind
                                pathHelper.enabled = item.enabled
                                pathHelper.extra = item.extra

                                var path: File? = null
                                // A positive dataVersion puts the file in a "base_data_" subfolder
                                // of the base directory named after that version; otherwise the
                                // file lies directly in the base directory.
                                if (pathHelper.dataVersion > 0) {
                                    path =
                                        File(ResourcePaths.getBaseDir(context, pathHelper).toString() + File.separator + "base_data_" + pathHelper.dataVersion + File.separator + FileNames.toFileName(pathHelper.getKey()))
                                } else {
                                    path = File(ResourcePaths.getBaseDir(context, pathHelper).toString() + File.separator + FileNames.toFileName(pathHelper.getKey()))
                                }

                                // Missing or zero-length files are left out, but the tip is still
                                // counted in i.
                                if (path.exists() && path.length() != 0L) {
                                    orderedTips.add(tip)
                                }
                                sumMap.put(tip.text, i)
                                i++
                            }
                        }
                        if (orderedTips.size > 0) {
                            // A tip is drawn uniformly from those with audio, and its text
                            // replaces the given one.
                            val tip = orderedTips.get(Random().nextInt(orderedTips.size))
                            val locale: Locale = LocaleHolder.locale
                            tip.text
                        } else text
                    } else text
                }
            }
            else -> {
                return text
            }
        }

    }

    override fun showTip(context: Context) {
        when(mode) {
            // Only mode 0 speaks a tip; other modes do nothing.
            0 -> {
                try {
                    if (!DeviceState.isVoiceOff()) {
                        val tipText =
                            context.getString(R.string.click_speak_info)
                        speaking = true
                        val doneListener: SpeechCallback =
                            DialogCallback(5, tipText, this)
                        // When shouldSpeak declines, nothing is spoken and no callback will come,
                        // so speaking is cleared here.
                        if (CountdownDialogs.shouldSpeak(context, tipText, false)) {
                            CountdownDialogs.speakText(context, tipText, true, doneListener, false)
                        } else {
                            speaking = false
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
