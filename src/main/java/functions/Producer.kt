package functions

/** A deferred computation that hands back its result when invoked. */
interface Producer : () -> Any?
