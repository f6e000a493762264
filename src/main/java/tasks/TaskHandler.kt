package tasks

/** Handles tasks. */
interface TaskHandler
