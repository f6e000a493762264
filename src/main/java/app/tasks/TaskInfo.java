package app.tasks;

/** The reason of a media item transition, as the playback dispatchers receive it. */
public final class TaskInfo {
}
