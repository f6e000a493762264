/*
 * Watches the WebView that a CountdownTimer loads, logging load time and errors to analytics. A
 * main-frame error marks the host as failed and reports through its callback. Link navigation is
 * intercepted so the bundled page is never replaced.
 */
package app.download2;

import app.utils.Analytics;

import app.text.StringFormatter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/* 웹 비디오 페이지용 웹뷰클라이언트 */
public final class VideoWebViewClient extends WebViewClient {

    public final CountdownTimer host;
    public final long startTime;

    public VideoWebViewClient(CountdownTimer host, long startTime) {
        this.host = host;
        this.startTime = startTime;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Integer division gives whole seconds since loadVideo began, so 2500 ms is logged as
        // "2s".
        Analytics.logEvent(host.activity, "action_web_video", "pageFinished:" + ((System.currentTimeMillis() - startTime) / 1000) + "s");
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Analytics.logEvent(host.activity, "action_web_video", StringFormatter.builderOf(Build.VERSION.SDK_INT, "error:", "::").append(error.getErrorCode()).append("::").append(error.getDescription().toString()).toString());
        // Errors from subresources are only logged; only a failure of the page itself marks the
        // host as failed, which makes later loadVideo calls fail at once. The host callback must
        // still be set at this point.
        if (request.isForMainFrame()) {
            host.failed = true;
            host.callback.onError();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        /* 리다이렉션 시도를 포착*/
        if (host.leapVideo && host.activity != null) {
            Analytics.logEvent(host.activity, "exepreview_youtube_click", host.videoIndex + "->" + (host.source));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.chrome");
            Analytics.logEvent(host.activity, "action_web_video", "click_sub");
            try {
                host.activity.startActivity(intent);
            } catch (Exception i1) {
                try {
                    intent.setPackage(null);
                    host.activity.startActivity(intent);
                } catch (Exception i2) {
                }
            }
        }
        // Returning true always cancels navigation in the WebView. For a leap video the link opens
        // outside the app, trying Chrome first and then any handler; otherwise the click does
        // nothing.
        return true;
    }
}
