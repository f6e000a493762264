/*
 * Shows a web page in a WebView that stays hidden behind a progress bar until loading finishes,
 * with a back button that closes the screen. The primary URL comes from the "extra_url" extra. The
 * view switches once to the "extra_url2" URL when the primary is empty or any load error arrives.
 * The loadFailed and fallbackLoaded flags are shared by onCreate, the WebViewClient and the
 * WebChromeClient to decide when to reveal the page. The WebView follows the activity's pause,
 * resume and destroy.
 */
package com.google.android.ui;

import logging.Logger;

import androidx.core.view.WindowInsetsCompat;

import app.edgetoedge.EdgeToEdgeUtilsKt;

import base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class DetailWebActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "DetailWebActivity";

    public String url;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Set only when an error's failing URL contains the primary URL; after that, only pages whose
     * URL contains fallbackUrl reveal the WebView.
     */
    public boolean loadFailed;
    /**
     * Ensures the fallback URL is loaded at most once.
     */
    public boolean fallbackLoaded;
    public static final int NO_VALUE = 0;
    public String fallbackUrl;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back image is the only view wired to this listener.
        if (id == R.id.iv_back) {
            finish();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_report);
        EdgeToEdgeUtilsKt.setSystemBarsAppearance(this, WindowInsetsCompat.Type.systemBars(), true);
        progressBar = findViewById(R.id.web_report_webview_progressbar);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        webView = findViewById(R.id.activity_web_webview);
        // Stays hidden until loading reaches 100 % or a page finishes, so partial or failed pages
        // are not shown.
        webView.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new DetailWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.logInt(newProgress, "onProgressChanged: ", TAG);
                if (newProgress == 100) {
                    // A finished primary page that has already failed stays hidden; only the
                    // fallback's completion reveals the view.
                    if (loadFailed && !view.getUrl().contains(fallbackUrl)) return;
                    progressBar.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);

        Intent intent = getIntent();
        url = intent.getStringExtra("extra_url");
        fallbackUrl = intent.getStringExtra("extra_url2");
        // An empty or missing primary URL goes straight to the fallback, and setting the flag
        // keeps a later error from loading it again.
        if (TextUtils.isEmpty(url)) {
            if (!fallbackLoaded) {
                fallbackLoaded = true;
                webView.loadUrl(fallbackUrl);
            }
        } else {
            webView.loadUrl(url);
        }
    }

    public final class DetailWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links load inside this same WebView.
            view.loadUrl(url);
            return true;

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(TAG, "onReceivedError: ");
            // Any error switches to the fallback once, but loadFailed is set only when the failing
            // URL belongs to the primary page.
            if (failingUrl != null && url != null && failingUrl.contains(url)) {
                loadFailed = true;
            }
            if (!fallbackLoaded) {
                fallbackLoaded = true;
                webView.loadUrl(fallbackUrl);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(TAG, "onPageFinished: " + loadFailed + ", " + url);
            // Uses the same reveal rule as onProgressChanged, whichever callback arrives first.
            if (!loadFailed || url.contains(fallbackUrl)) {
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
            super.onPageFinished(view, url);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // Children are removed and cache and history cleared before destroy; nulling the field
            // makes the pause and resume checks skip it.
            if (webView != null) {
                webView.removeAllViews();
                webView.setTag(null);
                webView.clearCache(true);
                webView.clearHistory();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
