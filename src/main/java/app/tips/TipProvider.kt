package app.tips

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.speech.CountdownSpeakerHelper
import app.utils.AppContextHolder
import app.workout3.WorkoutState
import exercise.ExerciseTip
import java.util.Random

class TipProvider(val data: WorkoutState) : CountdownSpeakerHelper(data) {

    override fun transformText(flag: Boolean, text: String): String {
        AppContextHolder.getAppContext()
        var t = text ?: ""
        val ex = data.currentExercise
        if (ex != null) {
            val tips = ex.tips
            val dedup = ArrayList<ExerciseTip>()
            val seen = HashMap<String, Int>()
            var i = 0
            for (tip in tips) {
                if (tip != null && tip.id < 10) {
                    seen[tip.text] = i
                    dedup.add(tip)
                    i++
                }
            }
            if (dedup.isNotEmpty()) {
                val pick = dedup[Random().nextInt(dedup.size)]
                t = pick.text
            }
        }
        return t
    }

    override fun speakCount(context: Context) {}
    override fun playOtherSound(activity: FragmentActivity, index: Int) {}
    }
