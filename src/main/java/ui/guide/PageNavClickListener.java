/*
 * Click listener that captures a detail page's position, container, article, three icons, page
 * view and progress bars. On click it resets the stored progress for the pager's current item and
 * rebinds the captured page at the article's last section through
 * ArticleDetailPagerAdapter.bindContentPage.
 */
package ui.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.ArticleItem;
import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter;
import widget.ProgressIndicator;

public final class PageNavClickListener implements View.OnClickListener {
    public final ArticleDetailPagerAdapter detailAdapter;
    public final int position;
    public final ViewGroup container;
    public final ArticleItem article;
    public final ImageView iconPrimary;
    public final ImageView iconSecondary;
    public final ImageView iconTertiary;
    public final View pageView;
    /**
     * Passed through unchanged to bindContentPage along with the other captured views.
     */
    public final ProgressIndicator[] progressBars;

    public PageNavClickListener(ArticleDetailPagerAdapter detailAdapter, int position, ViewGroup container,
            ArticleItem articleItem, ImageView iconPrimary,
            ImageView iconSecondary, ImageView iconTertiary, View pageView,
            ProgressIndicator[] progressBars) {
        this.detailAdapter = detailAdapter;
        this.position = position;
        this.container = container;
        this.article = articleItem;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.iconTertiary = iconTertiary;
        this.pageView = pageView;
        this.progressBars = progressBars;
    }

    @Override
    public final void onClick(View view) {
        // The activity's pageProgress array must have an entry for the pager's current index.
        ArticleDetailPagerAdapter adapter = this.detailAdapter;
        // Zeroes the stored progress of the page the pager is showing, which is not necessarily
        // this.position, before the rebind.
        adapter.activity.pageProgress[adapter.pager.getCurrentItem()] = 0.0f;
        ArticleItem item = this.article;
        // Jump straight to the last content page of the article
        int lastContent = item.sections.size() - 1;
        adapter.bindContentPage(
                this.position, this.container, item, lastContent,
                this.iconPrimary, this.iconSecondary, this.iconTertiary,
                this.pageView, this.progressBars);
    }
}
