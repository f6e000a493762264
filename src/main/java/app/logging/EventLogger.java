package app.logging;

/** The decoder details of a format change, as the analytics listener receives them. */
public final class EventLogger {
}
