/*
 * Holds a single shared AdPlacement, NO_OWNER, built with the value 2.
 */
package app.sync.semaphore

import app.ads.AdPlacement

object NoOwnerHolder {
    @JvmField
    val NO_OWNER = AdPlacement("NO_OWNER", 2)
}
