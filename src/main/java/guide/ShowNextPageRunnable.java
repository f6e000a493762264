package guide;

import app.insight.util.InsightPrefs;
import app.model.ArticleItem;
import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter;

/**
 * A tick of the article's auto-advance on the UI thread: going forward binds the next section (or
 * the finish page after the last one); otherwise the current section's bar shows the share of its time spent, in percent.
 */
public final class ShowNextPageRunnable implements Runnable {
    public final ArticleDetailPagerAdapter adapter;
    public final boolean goForward;
    public final ArticleDetailPagerAdapter.PageState pageState;
    public final int position;

    public ShowNextPageRunnable(ArticleDetailPagerAdapter adapter, boolean goForward, ArticleDetailPagerAdapter.PageState pageState, int position) {
        this.adapter = adapter;
        this.goForward = goForward;
        this.pageState = pageState;
        this.position = position;
    }

    @Override
    public final void run() {
        ArticleDetailPagerAdapter.PageState state = this.pageState;
        if (!this.goForward) {
            if (state.index < state.progressBars.length) {
                state.progressBars[state.index].setTargetProgress(this.adapter.activity.pageProgress[this.position] * 100.0F
                        / InsightPrefs.getInstance().getAutoSecondMillis(this.adapter.activity));
            }
            return;
        }
        ArticleItem article = this.adapter.articles.get(this.position);
        int next = state.index + 1;
        if (next == article.sections.size()) {
            this.adapter.bindFinishPage(this.position, state.container, article, next, state.leftArrow,
                    state.rightArrow, state.toggleButton, state.indicatorView, state.progressBars);
        } else {
            this.adapter.bindContentPage(this.position, state.container, article, next, state.leftArrow,
                    state.rightArrow, state.toggleButton, state.indicatorView, state.progressBars);
        }
    }
}
