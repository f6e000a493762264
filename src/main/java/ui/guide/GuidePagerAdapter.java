/*
 * ViewPager adapter that builds one guide page per ArticleItem in the list. instantiateItem
 * inflates the page layout, sets up the top bar and one progress bar per section plus one, then
 * calls bindPage at content position 0. bindPage records the page's views under its position in
 * pageViews, picks light or dark navigation icons from the background colour of the chosen
 * section, fills the progress bars and replaces the content with a view built by
 * ArticleDetailPagerAdapter.createPageView. refreshCurrentPage later looks up those stored views
 * to rebind the visible page at position 0 or 1. The sizing fields computed in the constructor are
 * shared by every bind.
 */
package ui.guide;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.insight.InsightArticleHelper;
import app.model.ArticleItem;
import app.insight.util.ColorUtils;
import app.insight.util.InsightPrefs;
import app.insight.util.ScreenUtils;
import app.listeners.ClickHandler;
import app.listeners.PlaceholderClickListener;
import app.telemetry.MultiHandler;
import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter;
import com.google.android.insight.ui.detail.DetailIntroActivity;
import pager.BasePagerAdapter;
import widget.ProgressIndicator;

import java.util.ArrayList;
import java.util.HashMap;

public final class GuidePagerAdapter extends BasePagerAdapter {
    public final DetailIntroActivity activity;
    public final ArrayList<ArticleItem> articles;
    /**
     * Display density, passed unchanged to createPageView on every bind.
     */
    public final float density;
    /**
     * Status bar height, used as the top padding of each page's top bar and passed to
     * createPageView.
     */
    public final int padding;
    /**
     * Ratio of a resource integer to InsightPrefs' base scale, computed once here; instantiateItem
     * recomputes the same ratio to size the indicator padding.
     */
    public final float scale;
    /**
     * Height-based scale factor; not final, but this class sets it only in the constructor.
     */
    public float widthScale;
    public final ViewPager viewPager;

    /**
     * Views of one bound page, kept so the page can be rebound without inflating it again.
     */
    public final class PageViews {
        public LinearLayout layout;
        public ImageView imageFirst;
        public ImageView imageSecond;
        public ProgressIndicator[] progressBars;
    }

    /**
     * Filled by bindPage and keyed by pager position; binding a position again overwrites its
     * entry.
     */
    public final HashMap<Integer, PageViews> pageViews = new HashMap<>();

    public GuidePagerAdapter(DetailIntroActivity activity, ArrayList<ArticleItem> articles, ViewPager viewPager) {
        this.activity = activity;
        this.articles = articles;
        this.viewPager = viewPager;

        Resources resources = activity.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        this.density = displayMetrics.density;

        this.scale = resources.getInteger(2131427340) / InsightPrefs.getInstance().getBaseScale(activity);
        this.padding = ScreenUtils.getStatusBarHeight(activity);

        int screenHeight = ScreenUtils.getScreenHeight(activity);
        // Adding 0.5 before the int cast rounds to the nearest dp: 1920 px at density 2.625 is
        // 731.43 dp, stored as 731.
        int heightDp = (int) (screenHeight / activity.getResources().getDisplayMetrics().density + 0.5f);

        // Scale against a 750dp reference, clamped to [0.85, 1.5]; 480x800 screens stay unscaled
        float defaultWidth = 750;
        // Example: 731 dp gives 731/750 ≈ 0.975, 600 dp gives 0.8, which is raised to 0.85, and
        // 1200 dp gives 1.6, which is capped at 1.5. The 480/800 check compares raw pixels, not
        // dp.
        if (heightDp < defaultWidth) {
            this.widthScale = Math.max(heightDp / defaultWidth, 0.85f);
            if (activity.getResources().getDisplayMetrics().widthPixels == 480 && ScreenUtils.getScreenHeight(activity) <= 800) {
                this.widthScale = 1.0f;
            }
        } else {
            this.widthScale = Math.min(heightDp / defaultWidth, 1.5f);
        }
    }

    /**
     * Does nothing if the current position was never bound. The flag selects content position 1
     * when true and 0 when false, so the article needs at least two sections for true.
     */
    public final void refreshCurrentPage(boolean showNavButtons) {
        int currentItem = this.viewPager.getCurrentItem();
        PageViews pageViews = this.pageViews.get(currentItem);
        if (pageViews == null) return;

        ArticleItem article = this.articles.get(currentItem);
        int lastContentPosition = showNavButtons ? 1 : 0;

        bindPage(currentItem, pageViews.layout, article, lastContentPosition,
                pageViews.imageFirst, pageViews.imageSecond, pageViews.progressBars);
    }

    public final void bindPage(
            int position,
            LinearLayout contentLayout,
            ArticleItem article,
            int lastContentPosition,
            ImageView navPrimary,
            ImageView navSecondary,
            ProgressIndicator[] indicators) {

        PageViews views = new PageViews();
        views.layout = contentLayout;
        views.imageFirst = navPrimary;
        views.imageSecond = navSecondary;
        views.progressBars = indicators;
        // Stored before any other step, so refreshCurrentPage can still find these views even if a
        // later step throws.
        this.pageViews.put(position, views);

        // Needs a section at lastContentPosition; that section's colour decides every icon and bar
        // colour below.
        boolean isDark = ColorUtils.isDarkColor(article.sections.get(lastContentPosition).getBackgroundColor());
        MultiHandler.getInstance().getClass();

        DetailIntroActivity activity = this.activity;

        // Dark and light backgrounds use different icon sets and two different ClickHandler
        // classes (app.listeners with code 4, app.feedback with code 3); in both cases the
        // secondary icon shows whether InsightPrefs reports the article as liked.
        if (isDark) {
            navPrimary.setImageResource(2131231293);
            boolean liked = InsightPrefs.getInstance().isLiked(article.id, activity);
            navSecondary.setImageResource(liked ? 2131231297 : 2131231295);
            navSecondary.setOnClickListener(new ClickHandler(this, article, navSecondary, 4));
        } else {
            navPrimary.setImageResource(2131231294);
            boolean liked = InsightPrefs.getInstance().isLiked(article.id, activity);
            navSecondary.setImageResource(liked ? 2131231298 : 2131231296);
            navSecondary.setOnClickListener(new app.feedback.ClickHandler(this, article, navSecondary, 3));
        }

        // Bars up to the current content page are filled, the rest are empty
        for (int index = 0; index < indicators.length; index++) {
            // -1 is opaque white as an ARGB int; light backgrounds take a colour resource instead.
            int color = isDark ? -1 : activity.getResources().getColor(2131099950, null);
            indicators[index].setColor(color);

            // With lastContentPosition 1 and four bars, bars 0 and 1 get 100 and bars 2 and 3 get
            // 0.
            if (index <= lastContentPosition) {
                indicators[index].setTargetProgress(100.0f);
            } else {
                indicators[index].setTargetProgress(0.0f);
            }
        }

        // Old content is cleared first, so each bind leaves exactly one page view in the layout.
        contentLayout.removeAllViews();
        boolean nightMode = activity.nightMode;
        float density = this.density;
        float scale = this.scale;
        float widthScale = this.widthScale;
        int padding = this.padding;
        // Two separate listener instances, both with code 2, are passed to createPageView.
        PlaceholderClickListener listener1 = new PlaceholderClickListener(2);
        PlaceholderClickListener listener2 = new PlaceholderClickListener(2);

        View pageView = ArticleDetailPagerAdapter.createPageView(
                activity, contentLayout, nightMode, article, lastContentPosition,
                density, scale, widthScale, padding, listener1, listener2, "guide");

        contentLayout.addView(pageView);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The object handed back by instantiateItem is the page view itself, so it can be removed
        // directly.
        View pageView = (View) object;
        container.removeView(pageView);
    }

    @Override
    public final int getCount() {
        return this.articles.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Any Exception or Error while building the page is printed and swallowed; the partly
        // built view is still added and returned, so the pager keeps a page at this position.
        ArticleItem article = this.articles.get(position);
        DetailIntroActivity activity = this.activity;

        View pageView = View.inflate(activity, 2131558616, null);

        try {
            RelativeLayout topBar = pageView.findViewById(2131362954);
            topBar.setPadding(0, this.padding, 0, 0);

            ImageView navPrimary = pageView.findViewById(2131362504);
            ImageView navSecondary = pageView.findViewById(2131362533);

            int mode;
            // The secondary navigation icon is shown only when MultiHandler has a target.
            if (MultiHandler.getInstance().getTarget() == null) {
                mode = 0;
            } else {
                mode = 2;
            }

            if (mode == 1 || mode == 2) {
                navSecondary.setVisibility(View.VISIBLE);
            } else {
                navSecondary.setVisibility(View.GONE);
            }

            View topShareBtn = pageView.findViewById(2131362543);
            topShareBtn.setVisibility(View.GONE);

            View appMismatchHint = pageView.findViewById(2131362544);
            appMismatchHint.setVisibility(View.GONE);

            // One indicator bar per content item plus one extra
            int itemCount = article.sections.size() + 1;
            ProgressIndicator[] indicators = new ProgressIndicator[itemCount];

            LinearLayout indicatorContainer = pageView.findViewById(2131362597);
            indicatorContainer.removeAllViews();

            float baseScale = this.activity.getResources().getInteger(2131427340) / InsightPrefs.getInstance().getBaseScale(this.activity);
            Context context = this.activity;
            int paddingPx = ScreenUtils.dpToPx(context, baseScale * 32.0f);
            DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
            // Integer division: 1080 px wide, 96 px padding and 4 bars give (1080 - 96) / 4 = 246
            // px each, and the remainder is dropped.
            int indicatorWidth = (displayMetrics.widthPixels - paddingPx) / itemCount;

            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; this one params object is shared by every
            // bar item.
            ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(indicatorWidth, -2);

            for (int index = 0; index < itemCount; index++) {
                View itemView = View.inflate(activity, 2131558618, null);
                itemView.setLayoutParams(containerParams);

                LinearLayout barContainer = itemView.findViewById(2131362602);

                // Each bar item's placeholder contents are replaced by a fresh ProgressIndicator,
                // which is also kept in the array handed to bindPage.
                ProgressIndicator indicator = new ProgressIndicator(activity);
                barContainer.removeAllViews();
                barContainer.addView(indicator);
                indicators[index] = indicator;

                indicatorContainer.addView(itemView);
            }

            LinearLayout contentView = pageView.findViewById(2131362599);
            // New pages always start at content position 0.
            this.bindPage(position, contentView, article, 0, navPrimary, navSecondary, indicators);

        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        container.addView(pageView);
        return pageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity check that matches the page view returned by instantiateItem.
        return view == object;
    }
}
