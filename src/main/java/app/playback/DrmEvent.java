package app.playback;

/** A DRM session's event, as the analytics listener receives it. */
public final class DrmEvent {
}
