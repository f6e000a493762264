package handlers;

import playback.Session;

/** Hears a change of a player setting; its source belongs to the session that holds the setting. */
public final class ValueChangeHandler {
    public final Source source;

    public ValueChangeHandler(Source source) {
        this.source = source;
    }

    public static final class Source {
        public final Session outer;

        public Source(Session outer) {
            this.outer = outer;
        }
    }
}
