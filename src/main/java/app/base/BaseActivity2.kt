package app.base

import android.os.Bundle
import base.BaseActivity
import prisatra.exercises.slim.face.yoga.activity.guide.ActivityStack

/**
 * Base of the guide pages: each page stays on the ActivityStack while it lives, so that the end of
 * the guide can close them all, and may ask for its own system UI visibility flags.
 */
open class BaseActivity2 : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityStack.instance.activities.add(this)
        super.onCreate(savedInstanceState)
        val flags = getUiVisibilityFlags()
        if (flags != -1) window.decorView.systemUiVisibility = flags
    }

    override fun onDestroy() {
        ActivityStack.instance.activities.remove(this)
        super.onDestroy()
    }

    /** The flags for the decor view's system UI visibility; -1 leaves them as they are. */
    open fun getUiVisibilityFlags(): Int = -1

    /** Closes this page as part of closing the whole guide. */
    fun closeAll() {
        finish()
    }
}
