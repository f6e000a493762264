package collect

import com.google.common.collect.ImmutableMap

/** The one empty immutable map, shared by all who need no entries. */
class EmptyFrozenMap private constructor() {
    companion object {
        @JvmField
        val INSTANCE: ImmutableMap<Any, Any> = ImmutableMap.of()
    }
}
