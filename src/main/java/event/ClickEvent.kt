package event

import android.app.Activity

/** What a click on an explore card does, from the activity that shows the card. */
interface ClickEvent {
    fun doClickEvent(activity: Activity)
}
