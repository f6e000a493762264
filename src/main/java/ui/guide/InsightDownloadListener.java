package ui.guide;

import app.model.ArticleItem;
import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter;

/**
 * Rebuilds an article page at the section its state shows (the finish page when the index is the
 * section count), with the views kept in that state; kind 0 is the refresh after a layout change.
 */
public final class InsightDownloadListener implements Runnable {
    public final ArticleDetailPagerAdapter adapter;
    public final ArticleDetailPagerAdapter.PageState pageState;
    public final int position;
    public final int kind;

    public InsightDownloadListener(ArticleDetailPagerAdapter adapter, ArticleDetailPagerAdapter.PageState pageState, int position, int kind) {
        this.adapter = adapter;
        this.pageState = pageState;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ArticleDetailPagerAdapter.PageState state = this.pageState;
        ArticleItem article = this.adapter.articles.get(this.position);
        if (state.index == article.sections.size()) {
            this.adapter.bindFinishPage(this.position, state.container, article, state.index, state.leftArrow,
                    state.rightArrow, state.toggleButton, state.indicatorView, state.progressBars);
        } else {
            this.adapter.bindContentPage(this.position, state.container, article, state.index, state.leftArrow,
                    state.rightArrow, state.toggleButton, state.indicatorView, state.progressBars);
        }
    }
}
