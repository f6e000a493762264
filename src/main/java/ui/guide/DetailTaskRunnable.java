/*
 * Deferred task bound to an ArticleDetailActivity that branches on an action code: 0 refreshes the
 * current detail page, and any other value calls the activity's performDeferredAction.
 */
package ui.guide;

import com.zaldadex.insight.ui.detail.ArticleDetailActivity;
import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter;

public final class DetailTaskRunnable implements Runnable {
    public final int action;
    public final ArticleDetailActivity activity;

    public DetailTaskRunnable(ArticleDetailActivity articleDetailActivity, int i) {
        this.action = i;
        this.activity = articleDetailActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Recomputes the adapter's scale before reading the current page, then hands that
                // page's state and index to an InsightDownloadListener run on the UI thread; a
                // missing adapter, or no state for the current index, ends the task silently.
                ArticleDetailPagerAdapter pagerAdapter = this.activity.pagerAdapter;
                if (pagerAdapter != null) {
                    pagerAdapter.computeScale();
                    int currentItem = pagerAdapter.pager.getCurrentItem();
                    ArticleDetailPagerAdapter.PageState pageState = pagerAdapter.pageStates.get(currentItem);
                    if (pageState != null) {
                        pagerAdapter.activity.runOnUiThread(new InsightDownloadListener(pagerAdapter, pageState, currentItem, 0));
                        return;
                    }
                    return;
                }
                return;
            default:
                this.activity.performDeferredAction();
                return;
        }
    }
}
