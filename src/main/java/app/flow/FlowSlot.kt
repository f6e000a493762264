/*
 * Marks a slot as taken: tryAllocate succeeds only while the volatile state is still null, then
 * stores StateFree through the shared field updater.
 */
package app.flow

import app.flowinternal.AllocatableSlot
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class FlowSlot : AllocatableSlot<ReminderStore<*>>() {
    @Volatile
    private var _state: Any? = null

    override fun tryAllocate(value: ReminderStore<*>): Boolean {
        // The slot can only be taken while it holds no state yet.
        if (stateUpdater.get(this) != null) {
            return false
        }
        // Any later call now sees a non-null state and returns false.
        stateUpdater.set(this, StateFree)
        return true
    }

    companion object {
        private val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(FlowSlot::class.java, Any::class.java, "_state")
    }
}
