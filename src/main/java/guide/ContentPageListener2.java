/*
 * Handles a back tap on one section of an article page. It clears that page's progress time, then
 * has the adapter rebind the same container to the previous section. On the first section it turns
 * the pager to the article page before instead.
 */
package guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.ArticleItem;
import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter;
import widget.ProgressIndicator;

/**
 * A tap on an article page's back side: the section before is shown again from zero; on the first
 * section the pager goes back to the article before, if there is one.
 */
public final class ContentPageListener2 implements View.OnClickListener {
    public final int sectionIndex;
    public final int pageIndex;
    public final ArticleItem article;
    public final View pageView;
    public final ViewGroup container;
    public final ImageView leftArrow;
    public final ImageView rightArrow;
    public final ImageView helpButton;
    public final ArticleDetailPagerAdapter adapter;
    public final ProgressIndicator[] progressBars;

    public ContentPageListener2(int sectionIndex, int pageIndex, ArticleItem article, View pageView, ViewGroup container,
            ImageView leftArrow, ImageView rightArrow, ImageView helpButton, ArticleDetailPagerAdapter adapter,
            ProgressIndicator[] progressBars) {
        this.sectionIndex = sectionIndex;
        this.pageIndex = pageIndex;
        this.article = article;
        this.pageView = pageView;
        this.container = container;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.helpButton = helpButton;
        this.adapter = adapter;
        this.progressBars = progressBars;
    }

    @Override
    public final void onClick(View view) {
        // This reset runs on every tap, including a tap on the first section of the first page,
        // where nothing else happens.
        this.adapter.activity.pageProgress[this.pageIndex] = 0.0f;
        // For example, sectionIndex 2 rebinds section 1, and sectionIndex 0 on page 3 turns the
        // pager to page 2; at section 0 of page 0 the tap only resets the progress time.
        if (this.sectionIndex > 0) {
            this.adapter.bindContentPage(this.pageIndex, this.container, this.article, this.sectionIndex - 1,
                    this.leftArrow, this.rightArrow, this.helpButton, this.pageView, this.progressBars);
        } else if (this.pageIndex > 0) {
            this.adapter.pager.setCurrentItem(this.pageIndex - 1);
        }
    }
}
