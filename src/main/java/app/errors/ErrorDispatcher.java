package app.errors;

/** Told of playback errors; the analytics listener is one. */
public interface ErrorDispatcher {
}
