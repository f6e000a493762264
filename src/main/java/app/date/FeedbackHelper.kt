/*
 * Collects feedback and device details and sends them off the calling thread.
 * FeedbackDialogAction.sendFeedbackLog builds a device string, combines it with the payload fields
 * and the log cache name into a FeedbackRunnable, and queues that on BackgroundExecutor.
 * sendFeedback instead runs a FeedbackTask on a new thread. The device string covers the user id,
 * the system default speech engine and language, and the voice language and engine saved in
 * SettingsStore.
 */
package app.date

import android.app.Activity
import android.content.Context
import android.speech.tts.TextToSpeech
import app.log.LogManager
import app.speech2.SettingsStore
import app.speech2.TextToSpeechManager
import app.ui.listener.FeedbackRunnable
import app.utils.UserIdHolder
import app.workout.WorkoutUtils
import app.concurrent.BackgroundExecutor
import feedback.FeedbackPayload
import source.WorkoutSource
import app.dispatch4.FeedbackTask
import java.util.ArrayList

object FeedbackHelper {

    init {
        WorkoutUtils.decodeToUtf8("", "")
    }

    @JvmField
    val instance = FeedbackLog

    object FeedbackLog{

        class FeedbackDialogAction : WorkoutSource() {

            fun sendFeedbackLog(context: Context, payload: FeedbackPayload) {
                app.workout.WorkoutUtils.decodeToUtf8("", "")
                val cacheName = app.workout.WorkoutUtils.decodeToUtf8("", "")
                // The resource string and the device details are resolved on the calling thread,
                // before any work is queued.
                val titleRes = context.getString(2131951908)
                val deviceInfo = buildDeviceInfo(context)

                val logConfig = LogManager.config
                // A missing LogManager config gives an empty cache directory instead of a failure.
                val cacheDir = logConfig?.cacheName ?: ""

                // The items are copied into a new list, so later changes to the payload's list do
                // not reach the queued runnable.
                val runnable = FeedbackRunnable(
                    deviceInfo,
                    cacheDir,
                    payload.context,
                    ArrayList(payload.items),
                    payload.action,
                    titleRes,
                    payload.feedbackContent,
                    payload.extra,
                    cacheName,
                    payload.options
                )
                BackgroundExecutor.execute(runnable, 31)
            }
        }

        @JvmStatic
        fun sendFeedback(activity: Activity, feedbackContent: String) {
            // Each call starts its own raw thread, with no pooling.
            val feedbackRunnable = FeedbackTask(22, activity, feedbackContent)
            Thread(feedbackRunnable).start()
        }


        fun buildDeviceInfo(context: Context): String {
            // The text begins with ", UserId", so callers receive it with a leading separator.
            val info = StringBuffer()
            // Append Unique User ID
            info.append(
                ", UserId " + UserIdHolder.getValue()
            )

            // Gather TextToSpeech engine details
            val tempEngineInfo = TextToSpeech(context, null)
            // A single space is the placeholder when the engine cannot be queried.
            var engineLabel = " "
            var language = " "

            // Both Exception and Error are caught, so a failing engine query only leaves the
            // placeholder values.
            try {
                engineLabel = tempEngineInfo.defaultEngine
                language = tempEngineInfo.defaultLanguage.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (err: Error) {
                err.printStackTrace()
            }

            // The temporary engine exists only to read these defaults, and it is shut down on both
            // paths because neither catch block returns.
            tempEngineInfo.shutdown()

            // Append TTS Info
            info.append(
                "engine " + engineLabel + " / " + language
            ).append(app.workout.WorkoutUtils.decodeToUtf8("", ""))

            val ttsManager = TextToSpeechManager.instance
            val serviceConfig = SettingsStore.instance

            // The stored voice language and engine name are reported next to the label
            // TextToSpeechManager gives as saved.
            info.append("lang ${serviceConfig.voiceLanguage}")
            info.append(app.workout.WorkoutUtils.decodeToUtf8("", ""))
            info.append(
                "select ${serviceConfig.engineName} / ${TextToSpeechManager.getSavedEngineLabel()}"
            )
            info.append(app.workout.WorkoutUtils.decodeToUtf8("", ""))


            return info.toString()
        }
    }}
