package app.response;

/** The response of a download that ended, as BindViewsTask is told of it. */
public final class ResponseInfo {
}
