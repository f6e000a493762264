/*
 * Plays one video inside a WebView that loads a bundled HTML page, passing the video id, start
 * offset, activity name and package as query parameters. The constructor settles the URL,
 * replacing it with a per-index override from stored JSON when one exists, which also switches on
 * the leap-video behaviour. loadVideo builds and attaches the WebView, registers the JavaScript
 * bridge and reports through WatchTimerListener. VideoWebViewClient shares this object's callback
 * and failed flag, so a main-frame error makes every later loadVideo report onError at once.
 * release must come last, because it drops the callback and destroys the view.
 */
package app.download2;

import app.utils.Analytics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import storage.LocalStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class CountdownTimer {

    public final Activity activity;
    public final String activityName;
    public final String packageName;

    public final String source;
    public final int videoIndex;
    
    /**
     * Null until loadVideo succeeds in creating it, and null again after release.
     */
    public WebView webView;

    public String url;

    /**
     * Also marks that the page was loaded with the bridge: release only calls stopVideo and
     * clearVideo when this is set, and pauseVideo2 does nothing while it is null.
     */
    public VideoJsBridge jsBridge;

    /**
     * Set by loadVideo and cleared by release; VideoWebViewClient calls it on a main-frame load
     * error.
     */
    public WatchTimerListener callback;

    /**
     * True only when the stored override replaced the URL; it adds selfvideo=1 to the page URL and
     * makes VideoWebViewClient open clicked links outside the app.
     */
    public boolean leapVideo = false;
    /**
     * Set by VideoWebViewClient on a main-frame error; once true, loadVideo skips building a view
     * and reports onError.
     */
    public boolean failed = false;

    public CountdownTimer(Activity activity, int videoIndex, String url, String source) {
        this.activity = activity;
        // Last segment of the activity's class name
        String localClassName = activity.getLocalClassName();
        String name = "";
        String[] parts;
        // Keeps the text after the last dot, for example "ui.PlayerActivity" becomes
        // "PlayerActivity"; an empty class name leaves the name empty.
        if (!TextUtils.isEmpty(localClassName) && (parts = localClassName.split("\\.")) != null && parts.length != 0) {
            name = parts[parts.length - 1];
        }
        this.activityName = name;
        this.packageName = activity.getPackageName();
        this.url = url;
        this.videoIndex = videoIndex;
        this.source = source;
        failed = false;
        // The stored value is a JSON object keyed by the video index as a string, so index 3 reads
        // key "3"; a missing key or malformed JSON resets it to empty and the URL passed in is
        // kept.
        String leapvideo = LocalStore.getString("leapvideo_config", "");
        if (!TextUtils.isEmpty(leapvideo)) {
            try {
                JSONObject obj = new JSONObject(leapvideo);
                if (obj.has(videoIndex + "")) {
                    leapvideo = obj.getString(videoIndex + "");
                } else {
                    leapvideo = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                leapvideo = "";
            }
        }
        if (!TextUtils.isEmpty(leapvideo)) {
            this.url = leapvideo;
            leapVideo = true;
        }
        Analytics.logEvent(activity, "exepreview_click_video", videoIndex + "->" + (source) + "->" + (leapVideo ? "leap" : "third"));
    }

    /**
     * Returns null for a null or blank URL, an empty string when nothing matches, and otherwise
     * the 11-character id that follows watch?v=, /embed/, /v/, /e/ or youtu.be/; for example
     * "youtu.be/abcdefghijk" gives "abcdefghijk". The pattern is compiled again on each call.
     */
    public static String extractVideoId(String url) {
        if (url == null || url.trim().length() <= 0) {
            return null;
        }
        Pattern compiledPattern = Pattern.compile(
                "(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})",
                Pattern.CASE_INSENSITIVE
        );

        Matcher matcher = compiledPattern.matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * The stop and clear scripts run while JavaScript is still enabled, before settings are
     * changed; destroy is guarded so a failure there still lets the field be cleared.
     */
    public final void release() {
        callback = null;
        if (webView != null) {
            if (jsBridge != null) {
                webView.loadUrl("javascript:stopVideo()");
                webView.loadUrl("javascript:clearVideo()");
                jsBridge = null;
            }
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView = null;
        }
    }

    /**
     * gotime is the start offset in seconds, taken from the first marker found in the order &t=,
     * #t=, &#t=. For example "&t=1m30s" gives 1*60+30 = 90, "#t=45s" gives 45 and "&t=20" gives
     * 20. Text in none of these forms, or a number that fails to parse, leaves the offset at 0.
     */
    public final String buildVideoUrl(String baseUrl) {
        String url = baseUrl + "?videoid=" + extractVideoId(this.url) + "&activityname=" + activityName + "&devicetype=1&gotime=";
        int minutes = 0;
        int seconds = 0;
        try {
            String[] timeExpresses = new String[]{"&t=", "#t=", "&#t="};
            for (int i = 0; i < 3; i++) {
                final String timeExpress = timeExpresses[i];
                final int lastIndex = this.url.lastIndexOf(timeExpress);
                if (lastIndex != -1) {
                    String timeStr = this.url.substring(lastIndex + timeExpress.length());
                    if (timeStr.contains("m") && timeStr.contains("s")) {
                        int parsedMinutes = Integer.parseInt(timeStr.substring(0, timeStr.indexOf("m")));
                        seconds = Integer.parseInt(timeStr.substring(timeStr.indexOf("m") + 1, timeStr.indexOf("s")));
                        minutes = parsedMinutes;
                    } else if (timeStr.indexOf("s") == (timeStr.length() - 1)) {
                        minutes = 0;
                        seconds = Integer.parseInt(timeStr.substring(0, timeStr.indexOf("s")));
                    } else if (TextUtils.isDigitsOnly(timeStr)) {
                        minutes = 0;
                        seconds = Integer.parseInt(timeStr);
                    }
                    // From here minutes holds the total offset in seconds, not minutes.
                    minutes = (minutes * 60) + seconds;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        url = url + minutes + "&pkg=" + packageName;
        if (leapVideo) {
            url += "&selfvideo=1";
        }
        return url;
    }

    /**
     * Returns without calling the callback when the activity or parent is null, and the callback
     * must not be null otherwise. onLoaded fires once the load is queued, not when the page
     * finishes, so a later main-frame error can still reach onError through VideoWebViewClient.
     */
    public final void loadVideo(ViewGroup parent, WatchTimerListener callback) {
        if (activity == null || parent == null) {
            return;
        }
        this.callback = callback;
        if (failed) {
            callback.onError();
        } else {
            final long startTime = System.currentTimeMillis();
            Analytics.logEvent(activity, "action_web_video", "web_init");
            try {
                webView = new WebView(activity);
                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                webView.setBackgroundColor(Color.parseColor("#000000"));

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                // The parent is emptied first so the new WebView is its only child and fills it.
                parent.removeAllViews();
                parent.addView(webView, params);

                webView.getSettings().setJavaScriptEnabled(true);
                jsBridge = new VideoJsBridge();
                // The page has to reach the bridge under the activity's short class name worked
                // out in the constructor.
                webView.addJavascriptInterface(jsBridge, activityName);

                webView.getSettings().setDefaultTextEncodingName("utf-8");
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                // On Android File.separator is "/", so this resolves to pauseVideo/webvideo.html
                // under the app assets, with the query built by buildVideoUrl.
                webView.loadUrl(buildVideoUrl("file:////android_asset" + File.separator + "pauseVideo" + File.separator + "webvideo.html"));
                // The start time passed here lets the client log how many seconds the page took to
                // finish loading.
                webView.setWebViewClient(new VideoWebViewClient(this, startTime));
                callback.onLoaded();
            } catch (Throwable e) {
                e.printStackTrace();
                callback.onError();
            }
        }
    }

    public final void pauseVideo2() {
        if (jsBridge != null) {
            jsBridge.pauseVideo(webView);
        }
    }

    /**
     * Tries the vnd.youtube scheme first, which a YouTube app can handle, then falls back to the
     * web watch URL; the id comes from the current URL, which may be the stored override.
     */
    public final void openInYoutube() {
        if (activity == null) {
            return;
        }
        final String videoId = extractVideoId(url);
        Intent intent;

        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
            activity.startActivity(intent);
            return;
        } catch (Exception e) {
        }

        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
            activity.startActivity(intent);
        } catch (Exception le) {
            le.printStackTrace();
        }
    }

    public interface WatchTimerListener {

        void onLoaded();

        void onError();
    }

    /**
     * Inner class, so it reads the outer webView and activity. Only the annotated methods can be
     * called from the page; pauseVideo is called from Java.
     */
    public final class VideoJsBridge {

        @JavascriptInterface
        public void analogPlayVideo() {
            if (webView != null) {
                // After 1200 ms a tap is synthesized at the centre of the view: a down event, then
                // an up event stamped 90 ms later. It is skipped while the view has no width or
                // height yet. webView is read again inside run because release may have cleared it
                // during the delay.
                webView.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            final WebView target = webView;
                            if (target != null) {
                                final float viewTouchRandomX = (float) (target.getWidth() / 2);
                                final float viewTouchRandomY = (float) (target.getHeight() / 2);
                                if (target != null && viewTouchRandomX > 0.0f && viewTouchRandomY > 0.0f) {
                                    long nowTime = SystemClock.uptimeMillis();

                                    MotionEvent event = MotionEvent.obtain(nowTime, nowTime, MotionEvent.ACTION_DOWN, viewTouchRandomX, viewTouchRandomY, 0);
                                    target.onTouchEvent(event);

                                    MotionEvent event2 = MotionEvent.obtain(nowTime, nowTime + 90, MotionEvent.ACTION_UP, viewTouchRandomX, viewTouchRandomY, 0);
                                    target.onTouchEvent(event2);

                                    // Events from MotionEvent.obtain come from a shared pool, so
                                    // both are returned once dispatched.
                                    event.recycle();
                                    event2.recycle();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1200L);
            }
        }

        public void pauseVideo(final WebView webView) {
            if (webView != null) {
                webView.loadUrl("javascript:pauseVideo()");
            }
        }

        @JavascriptInterface
        public void gareport(final String s, final String s2, final String s3, final String s4) {
            if (activity != null) {
                Analytics.sendEventWithParams(activity, "action_webvideo", new String[] { "t_category", "t_action", "t_label" }, new String[] { s2, s3, s4 });
            }
        }
    }

}
