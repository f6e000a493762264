package guide;

import android.view.View;

import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter;

/**
 * Clicks on an article page's controls. Kind 1 is the lock over a locked article: it asks for the
 * ad that unlocks it. Any other kind moves on to the next article, or closes the screen after the
 * last one (the finish page's forward side).
 */
public final class GuideClickListener implements View.OnClickListener {
    public final ArticleDetailPagerAdapter adapter;
    public final int kind;

    public GuideClickListener(ArticleDetailPagerAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                this.adapter.activity.showAd();
                return;
            default:
                int next = this.adapter.pager.getCurrentItem() + 1;
                if (next < this.adapter.articles.size()) {
                    this.adapter.pager.setCurrentItem(next);
                } else {
                    this.adapter.activity.finishActivity(0);
                }
        }
    }
}
