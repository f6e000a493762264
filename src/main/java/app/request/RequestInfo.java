package app.request;

/** The request of a download that ended or was canceled, as BindViewsTask is told of it. */
public final class RequestInfo {
}
