package app.flowinternal

/** A slot that a collector of flow [F] takes while it collects. */
abstract class AllocatableSlot<F> {
    /** Takes the slot for [value]; false when it is already taken. */
    abstract fun tryAllocate(value: F): Boolean
}
