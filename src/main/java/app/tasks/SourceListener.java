package app.tasks;

/** Told of a media source's loads; the analytics listener is one. */
public interface SourceListener {
}
