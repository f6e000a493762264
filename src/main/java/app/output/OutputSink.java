package app.output;

/** Where loaded media goes; its config describes one load, as the analytics listener receives it. */
public final class OutputSink {
    public static final class Config {
    }
}
