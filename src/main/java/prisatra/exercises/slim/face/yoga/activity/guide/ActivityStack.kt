/*
 * Shares one ActivityStack, created on first access through a private holder object, whose
 * activities list starts with room for four entries.
 */
package prisatra.exercises.slim.face.yoga.activity.guide

import android.app.Activity

class ActivityStack {

    private object ActivityStackHolder {
        val instance = ActivityStack()
    }

    val activities = ArrayList<Activity>(4)

    companion object {
        val instance: ActivityStack
            get() = ActivityStackHolder.instance
    }

}
