package app.text;

/**
 * The highlight of a run of insight text. A run that wraps is highlighted piece by piece, and the
 * border of each piece says which of its ends is drawn closed.
 */
public final class LocalizedSpan {

    public enum Border {
        TYPE_NONE,
        TYPE_START,
        TYPE_END,
        TYPE_BOTH
    }
}
