package app.listener;

import app.request.RequestInfo;
import app.response.ErrorInfo;
import app.response.ResponseInfo;

import java.util.List;
import java.util.Map;

/**
 * Told of the steps of a download that DownloadedFile.start(BindViewsTask) runs. ListenerRouter's
 * forwarder is one, and hands each step on to the listeners registered for the task.
 */
public interface BindViewsTask {
    void onHeaders(DownloadedFile task, Map<String, List<String>> headers);

    void onStart(DownloadedFile task);

    void onDataStart(DownloadedFile task, int segm, long seek);

    void onDataEnd(DownloadedFile task, int segm, long seek);

    void onRequestDone(DownloadedFile task, RequestInfo request, ResponseInfo response);

    void onResponseHeaders(DownloadedFile task, int responseCode, int contentLength, Map<String, List<String>> headers);

    void onProgressUpdate(DownloadedFile task, int increment, long total);

    void onCancel(DownloadedFile task, RequestInfo request);

    void onError(DownloadedFile task, ErrorInfo error, Exception ex);

    void onRetry(DownloadedFile task, int time, Map<String, List<String>> headers);

    void onRedirect(DownloadedFile task, int requestId, Map<String, List<String>> headers);
}
