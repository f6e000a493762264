/*
 * Defers one of three calls, chosen by taskType, using two stored objects and a boolean whose
 * meaning depends on the case.
 */
package app.dispatch3;

import android.os.Bundle;

import com.inmobi.media.Cc;
import com.inmobi.media.j2_2;
import com.inmobi.media.kc;
import com.inmobi.media.lc;
import com.inmobi.media.x2_2;
import com.inmobi.media.z5_2;

public final class ScrollEventRunnable implements Runnable {
    /**
     * Case 0 reads mWebView as lc and url as Cc. Case 1 reads mWebView as a String and url as
     * z5_2. Any other value reads mWebView as j2_2 and url as a Bundle. Fields that do not match
     * taskType make run throw ClassCastException.
     */
    public final int taskType;
    public final Object mWebView;
    public final boolean mIsScrollingPositive;
    public final Object url;

    public ScrollEventRunnable(int taskType, Object webView, Object url, boolean isScrollingPositive) {
        this.taskType = taskType;
        this.mWebView = webView;
        this.mIsScrollingPositive = isScrollingPositive;
        this.url = url;
    }

    /**
     * Typed constructor that fixes taskType at 0, so its argument types match case 0 at compile
     * time.
     */
    public ScrollEventRunnable(lc webView, Cc payload, boolean isScrollingPositive) {
        this.taskType = 0;
        this.mWebView = webView;
        this.url = payload;
        this.mIsScrollingPositive = isScrollingPositive;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                Cc payload = (Cc) this.url;
                boolean positive = this.mIsScrollingPositive;
                kc.a((lc) this.mWebView, payload, positive);
                return;
            }
            case 1: {
                boolean positive = this.mIsScrollingPositive;
                z5_2 webView = (z5_2) this.url;
                x2_2.c((String) this.mWebView, positive, webView);
                return;
            }
            default:
                ((j2_2) this.mWebView).onVerticalScrollEvent(this.mIsScrollingPositive, (Bundle) this.url);
                return;
        }
    }
}
