/*
 * Reacts to the article pager of an ArticleDetailActivity, reading and writing that activity's
 * fields rather than keeping state of its own. Scroll-state callbacks track whether a user drag is
 * under way, mark the pager idle and hide its controls at rest. On the first rest after a user
 * drag through more than one article, they launch a one-time intro screen and persist that it was
 * shown. Page selection moves the activity's current position and article, logs an analytics event
 * for the kind of page landed on, saves the article through the helper and picks a transition
 * style. It then refreshes, and reveals the content unless the article is locked. userDragging,
 * set by the scroll callback, is read during selection to tell user swipes from other page
 * changes.
 */
package com.google.android.insight.ui.detail;

import app.telemetry.MultiHandler;
import app.insight.InsightArticleHelper;
import app.model.ArticleItem;
import app.utils.Analytics;
import app.insight.util.ColorUtils;
import app.insight.util.InsightPrefs;

import android.content.Intent;

import com.zaldadex.insight.ui.detail.ArticleDetailActivity;
import handler.ArticleHandler;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Owner of all state this listener touches: articles, pages, currentPosition, currentArticle,
     * unfinishedSwipes, userDragging, pagerIdle and controlsView.
     */
    public final ArticleDetailActivity activity;

    public DetailPageChangeListener(ArticleDetailActivity articleDetailActivity) {
        this.activity = articleDetailActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
        ArticleDetailActivity articleDetailActivity = this.activity;
        boolean z = true;
        // State 1 is ViewPager's SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE; the flag stays
        // set through settling until idle, so onPageSelected can log that the change came from a
        // drag.
        if (state == 1) {
            articleDetailActivity.userDragging = true;
        } else if (state == 0) {
            // The intro is considered only when the pager comes to rest after a real user drag and
            // there is more than one article to swipe between.
            if (articleDetailActivity.userDragging && articleDetailActivity.articles.size() > 1) {
                // The cached flag is -1 until it has been read from the preferences
                InsightPrefs prefs = InsightPrefs.getInstance();
                boolean showIntro;
                if (prefs.showTopicIntro == -1) {
                    // A missing key defaults to true, so the intro is due until it has been shown
                    // once; caching 1 or 0 lets later idles skip the preference read.
                    showIntro = InsightPrefs.getPrefs(articleDetailActivity).getBoolean("show_topic_intro", true);
                    prefs.showTopicIntro = showIntro ? 1 : 0;
                } else {
                    showIntro = prefs.showTopicIntro == 1;
                }
                if (showIntro) {
                    // The topic intro is shown only once
                    InsightPrefs.getInstance().showTopicIntro = 0;
                    // Both the cached flag and the stored preference are cleared before launching,
                    // so the intro is not relaunched on a later idle or after this activity is
                    // recreated.
                    InsightPrefs.getPrefs(articleDetailActivity).edit().putBoolean("show_topic_intro", false).apply();
                    ArrayList<ArticleItem> articles = articleDetailActivity.articles;
                    int unused = DetailIntroActivity.INITIAL_VALUE;
                    Intent intent = new Intent(articleDetailActivity, DetailIntroActivity.class);
                    intent.putExtra("articles", articles);
                    intent.putExtra("type", 1);
                    articleDetailActivity.startActivity(intent);
                }
            }
            // Cleared on every idle, whether or not the intro ran, so a later programmatic
            // selection is logged as a non-drag.
            articleDetailActivity.userDragging = false;
        }
        // pagerIdle is true only for state 0; controls are set to GONE (8) at rest and VISIBLE (0)
        // while dragging or settling.
        if (state != 0) {
            z = false;
        }
        articleDetailActivity.pagerIdle = z;
        articleDetailActivity.coverView.setVisibility(z ? 8 : 0);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float pixels, int distance) {
    }

    /**
     * Both branches below run the same selection steps; they differ only in whether an early swipe
     * away is counted and whether the helper is null-checked before saving.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        ArticleHandler insightArticleHelper;
        ArticleDetailPagerAdapter.PageState selectedState;
        ArticleDetailActivity articleDetailActivity = this.activity;
        boolean z = true;
        if (articleDetailActivity.adManager != null) {
            articleDetailActivity.articles.get(position);
        }
        // Runs while currentPosition still points at the page being left.
        articleDetailActivity.logQuit(1);
        // State of the page being left, looked up by the old position; it may be null when no
        // state has been recorded.
        ArticleDetailPagerAdapter.PageState pageState = articleDetailActivity.pagerAdapter.pageStates.get(articleDetailActivity.currentIndex);
        // The first branch is taken when there is no helper or no state, or the old article was
        // left before its finish page while fewer than 2 such swipes have been counted. For
        // example, with unfinishedSwipes at 2 and a helper present, leaving mid-article takes the
        // else branch.
        if (articleDetailActivity.adManager == null || pageState == null || (articleDetailActivity.currentArticle.sections.size() != pageState.index && articleDetailActivity.unfinishedSwipes < 2)) {
            // The count grows only for a swipe away from an article not on its finish page (index
            // not equal to sections.size()); once it reaches 2 with a helper present, the else
            // branch is used and it stops growing.
            if (pageState != null && articleDetailActivity.currentArticle.sections.size() != pageState.index) {
                articleDetailActivity.unfinishedSwipes++;
            }
            articleDetailActivity.currentIndex = position;
            articleDetailActivity.currentArticle = articleDetailActivity.articles.get(articleDetailActivity.currentIndex);
            // The static map is keyed by the article's count, so the newly selected article always
            // restarts its stored page position at 0.
            ArticleDetailActivity.sReadPositions.put(articleDetailActivity.currentArticle.id, 0);
            ArticleDetailPagerAdapter.PageState pageState2 = articleDetailActivity.pagerAdapter.pageStates.get(articleDetailActivity.currentIndex);
            // With no recorded state, logging, saving and the transition update are all skipped,
            // but refreshPage still runs.
            if (pageState2 != null) {
                // Index 0 is the title page, an index equal to sections.size() is the finish page
                // one past the last section, and anything between is a content section.
                if (pageState2.index == 0) {
                    // The value is 1 when the article's index is not 1; when it is 1, it is 2 if
                    // the manager's delegate allows the article and 3 otherwise.
                    int unlockSituation = articleDetailActivity.currentArticle.index == 1
                            ? ((InsightArticleHelper) MultiHandler.getInstance().getTarget()).canShowArticle(articleDetailActivity, articleDetailActivity.currentArticle) ? 2 : 3
                            : 1;
                    // Builds "id_<count>_<source>_<unlockSituation>"; for example, count 7 with
                    // situation 3 gives "id_7_<source>_3".
                    StringBuilder m = new StringBuilder("id_");
                    m.append(articleDetailActivity.currentArticle.id);
                    m.append("_");
                    m.append(articleDetailActivity.source);
                    m.append("_");
                    m.append(unlockSituation);
                    Analytics.logEvent(articleDetailActivity, "insight_unlocksituation", m.toString());
                    Analytics.logEvent(articleDetailActivity, "insight_titlepage", "id_" + articleDetailActivity.currentArticle.id + "_" + articleDetailActivity.source);
                    StringBuilder m2 = new StringBuilder("id_");
                    m2.append(articleDetailActivity.currentArticle.id);
                    m2.append("_");
                    m2.append(articleDetailActivity.source);
                    m2.append("_");
                    // 2 marks a title page reached by a user drag and 1 any other selection.
                    m2.append(!articleDetailActivity.userDragging ? 1 : 2);
                    Analytics.logEvent(articleDetailActivity, "insight_titlepage_enter", m2.toString());
                } else if (pageState2.index == articleDetailActivity.currentArticle.sections.size()) {
                    Analytics.logEvent(articleDetailActivity, "insight_finishpage_enter", "id_" + articleDetailActivity.currentArticle.id + "_" + articleDetailActivity.source);
                } else {
                    StringBuilder m3 = new StringBuilder("id_");
                    m3.append(articleDetailActivity.currentArticle.id);
                    m3.append("_");
                    // The section's order is logged one higher, so order 0 is reported as 1.
                    m3.append(articleDetailActivity.currentArticle.sections.get(pageState2.index).endOffset + 1);
                    m3.append("_");
                    m3.append(articleDetailActivity.source);
                    Analytics.logEvent(articleDetailActivity, "insight_contentshow_enter", m3.toString());
                }
                ArticleHandler insightArticleHelper2 = articleDetailActivity.adManager;
                if (insightArticleHelper2 != null) {
                    insightArticleHelper2.saveLikedArticle(articleDetailActivity, articleDetailActivity.currentArticle, articleDetailActivity.source);
                }
                // Transition type is 1 on the finish page or a section whose color
                // ColorUtils.isDarkColor accepts, else 0; it must be set before
                // applyTransitionType reads it.
                articleDetailActivity.transitionType = pageState2.index == articleDetailActivity.currentArticle.sections.size() || ColorUtils.isDarkColor(articleDetailActivity.currentArticle.sections.get(pageState2.index).label) ? 1 : 0;
                articleDetailActivity.applyTransitionType();
            }
            articleDetailActivity.refreshPage();
            insightArticleHelper = articleDetailActivity.adManager;
            selectedState = pageState2;
        } else {
            // This branch repeats the steps above without counting the swipe; the branch condition
            // guarantees articleHelper and the old page state are non-null.
            articleDetailActivity.currentIndex = position;
            articleDetailActivity.currentArticle = articleDetailActivity.articles.get(articleDetailActivity.currentIndex);
            ArticleDetailActivity.sReadPositions.put(articleDetailActivity.currentArticle.id, 0);
            ArticleDetailPagerAdapter.PageState pageState3 = articleDetailActivity.pagerAdapter.pageStates.get(articleDetailActivity.currentIndex);
            if (pageState3 != null) {
                if (pageState3.index == 0) {
                    int unlockSituation = articleDetailActivity.currentArticle.index == 1
                            ? ((InsightArticleHelper) MultiHandler.getInstance().getTarget()).canShowArticle(articleDetailActivity, articleDetailActivity.currentArticle) ? 2 : 3
                            : 1;
                    StringBuilder m4 = new StringBuilder("id_");
                    m4.append(articleDetailActivity.currentArticle.id);
                    m4.append("_");
                    m4.append(articleDetailActivity.source);
                    m4.append("_");
                    m4.append(unlockSituation);
                    Analytics.logEvent(articleDetailActivity, "insight_unlocksituation", m4.toString());
                    Analytics.logEvent(articleDetailActivity, "insight_titlepage", "id_" + articleDetailActivity.currentArticle.id + "_" + articleDetailActivity.source);
                    StringBuilder m5 = new StringBuilder("id_");
                    m5.append(articleDetailActivity.currentArticle.id);
                    m5.append("_");
                    m5.append(articleDetailActivity.source);
                    m5.append("_");
                    m5.append(!articleDetailActivity.userDragging ? 1 : 2);
                    Analytics.logEvent(articleDetailActivity, "insight_titlepage_enter", m5.toString());
                } else if (pageState3.index == articleDetailActivity.currentArticle.sections.size()) {
                    Analytics.logEvent(articleDetailActivity, "insight_finishpage_enter", "id_" + articleDetailActivity.currentArticle.id + "_" + articleDetailActivity.source);
                } else {
                    StringBuilder m6 = new StringBuilder("id_");
                    m6.append(articleDetailActivity.currentArticle.id);
                    m6.append("_");
                    m6.append(articleDetailActivity.currentArticle.sections.get(pageState3.index).endOffset + 1);
                    m6.append("_");
                    m6.append(articleDetailActivity.source);
                    Analytics.logEvent(articleDetailActivity, "insight_contentshow_enter", m6.toString());
                }
                // No null check is needed because this branch is reached only with a non-null
                // articleHelper.
                articleDetailActivity.adManager.saveLikedArticle(articleDetailActivity, articleDetailActivity.currentArticle, articleDetailActivity.source);
                articleDetailActivity.transitionType = pageState3.index == articleDetailActivity.currentArticle.sections.size() || ColorUtils.isDarkColor(articleDetailActivity.currentArticle.sections.get(pageState3.index).label) ? 1 : 0;
                articleDetailActivity.applyTransitionType();
            }
            articleDetailActivity.refreshPage();
            insightArticleHelper = articleDetailActivity.adManager;
            selectedState = pageState3;
        }
        // Content stays hidden only for an article with index 1 that no helper allows, on any page
        // except its title page. For example, a locked article's section 2 page is not shown,
        // while its title page is.
        if ((insightArticleHelper == null || !insightArticleHelper.canShowArticle(articleDetailActivity, articleDetailActivity.currentArticle)) && articleDetailActivity.currentArticle.index == 1 && (selectedState == null || selectedState.index != 0)) {
            z = false;
        }
        if (z) {
            articleDetailActivity.showPageContent();
        }
    }
}
