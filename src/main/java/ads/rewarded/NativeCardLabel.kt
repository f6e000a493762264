/*
 * Builds this card's mediation name as cardName joined by "@" to AdMediation's tag suffix.
 */
package ads.rewarded

import adapter.AdMediation
import adapter.NativeCardMediation

class NativeCardLabel : NativeCardMediation() {
    val cardName: String = "AdManagerNativeCard"

    override fun mediationName(): String {
        val ret_ = cardName + "@" + AdMediation.tagSuffix("")
        return ret_
    }
}
