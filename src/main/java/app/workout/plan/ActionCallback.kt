/*
 * Reacts to the end of each spoken utterance for a step: it spots the last utterance of an
 * exercise announcement, clears the owner's speaking flag, may queue the current hint, and offers
 * an interstitial once the hint itself has been spoken. The constructor type picks the branch: 0
 * treats the owner as a ModeSpeakerHelper and any other value as a PlanStep, so a mismatched owner
 * fails at the cast. PlanStep.startCountdown creates it with type 1 after setting speaking to
 * true.
 */
package app.workout.plan

import app.countdown.CountdownDialogs
import listener.SpeechCallback
import androidx.fragment.app.FragmentActivity
import app.speech.ModeSpeakerHelper
import app.speech.SpeakerHelper

class ActionCallback(
    private val owner: SpeakerHelper,
    private val context: FragmentActivity,
    private val restart: Boolean,
    private val type: Int
) : SpeechCallback {

    /**
     * Receives the text whose speech just finished; a null text returns at once, so speaking keeps
     * whatever value it had.
     */
    override fun onMessage(text: String?) {
        when (type) {
            0 -> modeMessage(text)
            else -> planMessage(text)
        }
    }

    // 语音播放完毕回调 自动播报提示
    private fun planMessage(text: String?) {
        if (text == null) return
        val owner = this.owner as PlanStep
        val st = owner.settings
        // When the current stats are not enabled the announcement ends on the title. When they are
        // enabled it ends on the each-side phrase instead, because startCountdown speaks that
        // phrase after the title.
        val v1 =
            !st.loadCurrentStats().enabled && text.equals(
                st.loadCurrentStats().title,
                ignoreCase = true
            )
        val v2 =
            st.loadCurrentStats().enabled && text.equals(
                context.getString(R.string.each_side),
                ignoreCase = true
            )
        if (v1 || v2) {
            owner.speaking = false
            // With restart false the method returns here, so the later checks and the interstitial
            // offer are skipped for this text.
            if (!restart) return
            val itemsList = st.tipItems
            if (itemsList != null && itemsList.size > 0) {
                // Speaks the hint 1000 ms later, and only when tip items exist; restart is true
                // when the action's countdown lasted at least 15 seconds.
                owner.speakDelayed(context, st.currentHint, false, false, 1000)
            }
        }
        val v3 =
            !st.loadCurrentStats().enabled && text.equals(
                st.loadCurrentStats().title,
                ignoreCase = true
            )
        val v4 =
            st.loadCurrentStats().enabled && text.equals(
                context.getString(R.string.each_side),
                ignoreCase = true
            )
        if (v3 || v4) {
            owner.speaking = false
        }

        // Once the hint itself finishes, the flag is cleared and an interstitial appears only if
        // canShowAd allows it.
        if (text.equals(st.currentHint, ignoreCase = true)) {
            owner.speaking = false
            if (CountdownDialogs.workoutHelper.canShowAd(context, " ", false)) {
                CountdownDialogs.workoutHelper.showInterstitial(
                    context, " ", false, null, false
                )
            }
        }
    }

    private fun modeMessage(text: String?) {
        if (text == null) return
        val owner = this.owner as ModeSpeakerHelper
        val st = owner.settings
        val v1 =
            !st.loadCurrentStats().enabled && text.equals(
                st.loadCurrentStats().title,
                ignoreCase = true
            )
        val v2 =
            st.loadCurrentStats().enabled && text.equals(
                context.getString(R.string.speaking),
                ignoreCase = true
            )
        // Same flow as planMessage, except that the enabled case waits for the speaking string and
        // the queued hint passes true as the third argument.
        if (v1 || v2) {
            owner.speaking = false
            if (!restart) return
            val items = st.tipItems
            if (items != null && items.size > 0) {
                owner.speakDelayed(context, st.currentHint, true, false, 1000)
            }
        }
        val v3 =
            !st.loadCurrentStats().enabled && text.equals(
                st.loadCurrentStats().title,
                ignoreCase = true
            )
        val v4 =
            st.loadCurrentStats().enabled && text.equals(
                context.getString(R.string.speaking),
                ignoreCase = true
            )
        if (v3 || v4) {
            owner.speaking = false
        }

        if (text.equals(st.currentHint, ignoreCase = true)) {
            owner.speaking = false
            if (CountdownDialogs.workoutHelper.canShowAd(context, " ", false)) {
                CountdownDialogs.workoutHelper.showInterstitial(
                    context, " ", false, null, false
                )
            }
        }
    }
}
