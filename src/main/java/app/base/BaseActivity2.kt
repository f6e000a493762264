package app.base

import android.os.Bundle
import base.BaseActivity
import prisatra.exercises.slim.face.yoga.activity.guide.ActivityStack

/**
 * Base of the guide pages: each page stays on the ActivityStack while it lives, so that the end of
 * the guide can close them all.
 */
open class BaseActivity2 : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityStack.instance.activities.add(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        ActivityStack.instance.activities.remove(this)
        super.onDestroy()
    }

    /** Closes this page as part of closing the whole guide. */
    fun closeAll() {
        finish()
    }
}
