package runner

import android.app.Activity
import app.ads.AdManager
import java.util.concurrent.atomic.AtomicReference

/**
 * A step that a screen posts for later: kind 2 shows the loaded rest ad on the activity held.
 */
class DeferredRunner(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> AdManager.showAd((target as AtomicReference<*>).get() as Activity?)
        }
    }
}
