package app.tasks;

/** A media item or its metadata, as the playback listeners receive it. */
public final class DelayedShowTask {
}
