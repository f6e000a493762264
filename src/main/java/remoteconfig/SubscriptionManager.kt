package remoteconfig

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The remote config holder; settings are applied on its executor.
 */
class SubscriptionManager {
    val executor: Executor = Executors.newSingleThreadExecutor()

    companion object {
        private val holder by lazy { SubscriptionManager() }

        @JvmStatic
        fun getInstance(): SubscriptionManager = holder
    }
}
