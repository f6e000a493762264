package app.response;

/** A download's failure as BindViewsTask is told of it; the exception beside it says what failed. */
public final class ErrorInfo {
}
