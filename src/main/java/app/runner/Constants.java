package app.runner;

public final class Constants {
    public static final int NONE = 0;
}
