/*
 * Handles a forward tap on one section of an article page. Its final fields capture the page's
 * views and the adapter when the listener is built, so each tap acts on the section it was made
 * for. The tap resets that page's progress time, then has the adapter rebind the same container
 * either to the next section or, after the last section, to the finish page.
 */
package guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.ArticleItem;
import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter;
import widget.ProgressIndicator;

/**
 * A tap on an article page's forward side: the next section is shown in the same page, or the
 * finish page after the last section, and its time starts from zero.
 */
public final class ContentPageListener implements View.OnClickListener {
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

    public ContentPageListener(int sectionIndex, int pageIndex, ArticleItem article, View pageView, ViewGroup container,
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
        // The time is reset before the rebind, so the next section's bar starts at zero and no
        // time carries over from the section just left.
        this.adapter.activity.pageProgress[this.pageIndex] = 0.0f;
        int next = this.sectionIndex + 1;
        // With 3 sections and sectionIndex 2, next is 3, equal to the size, so the finish page is
        // bound; sectionIndex 1 gives next 2, which binds section 2.
        if (next >= this.article.sections.size()) {
            this.adapter.bindFinishPage(this.pageIndex, this.container, this.article, next,
                    this.leftArrow, this.rightArrow, this.helpButton, this.pageView, this.progressBars);
        } else {
            this.adapter.bindContentPage(this.pageIndex, this.container, this.article, next,
                    this.leftArrow, this.rightArrow, this.helpButton, this.pageView, this.progressBars);
        }
    }
}
