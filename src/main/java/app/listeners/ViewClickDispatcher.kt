package app.listeners

import android.app.Activity
import android.view.View
import app.bridge.ActivityLambda
import app.language.MultiLanguageUtil
import app.reminder.dialog.ExerciseListDialog

/** Click listener of several screens, chosen by kind. */
class ViewClickDispatcher(private val kind: Int, private val target: Any?, private val extra: Any?) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // A plan of a pay page (PriceBinder): the page's callback selects it.
            4 -> (target as ActivityLambda).accept(extra)
            3 -> {
                // The language sheet's done button: keeps the chosen language and redraws the screen in it.
                val dialog = target as ExerciseListDialog
                val activity = extra as Activity
                dialog.dismiss()
                if (dialog.selectedId != -1 && dialog.selectedId != MultiLanguageUtil.getSelectedIndex()) {
                    MultiLanguageUtil.setSelLanguage(dialog.selectedId, activity)
                    activity.recreate()
                }
            }
        }
    }
}
