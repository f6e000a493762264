package app.sync.semaphore

import common.AdPlacement

object NoOwnerHolder {
    @JvmField
    val NO_OWNER = AdPlacement("NO_OWNER", 2)
}
