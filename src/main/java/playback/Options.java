package playback;

/** The options of a load that a listener's task is told of. */
public final class Options {
}
