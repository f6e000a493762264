package extras

/** Handles a task's extras. */
interface ExtraHandler
