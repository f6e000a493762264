package collect

import com.google.common.collect.ImmutableList

/** The one empty immutable list, shared by all who hold no items. */
class ConfigSnapshot private constructor() {
    companion object {
        @JvmField
        val EMPTY: ImmutableList<Any> = ImmutableList.of()
    }
}
