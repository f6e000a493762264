/*
 * Shows a horizontal pager of articles in which each article steps through its sections on a
 * timer, and ties that stepping to ad loading and to a screenshot-share flow. onCreate builds the
 * article list, the pager adapter and the page listener, and posts a deferred task. AutoScrollTask
 * runs on a Timer thread every 10 ms and raises a per-article counter in pageProgress until it
 * reaches the configured limit. At that point it advances the page, moves to the next article or
 * requests an ad. isResumed and longPressed gate every tick. The two main-thread handlers clear
 * the click and ad locks and finish or fail a share.
 */
package com.zaldadex.insight.ui.detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.google.android.insight.ui.view.MyViewPager;

import ui.guide.ClickLogListener;
import ui.guide.DetailTaskRunnable;

import app.insight.util.InsightPrefs;
import app.utils.Analytics;
import app.insight.util.FileUriUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import prisatra.exercises.slim.face.yoga.R;

import app.telemetry.MultiHandler;

import handler.ArticleHandler;

import app.model.ArticleItem;
import app.model.ArticleSection;
import app.language.MultiLanguageUtil;
import androidx.core.view.WindowInsetsControllerCompat;
import ui.guide.InsightDownloadListener;
import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter;
import com.google.android.insight.ui.detail.DetailPageChangeListener;

import base.BaseActivity;

import f7.PageTransformer;

public class ArticleDetailActivity extends BaseActivity {
    public boolean longPressed;
    public Timer autoTimer;
    public ArticleItem currentArticle;
    public ArrayList<ArticleItem> articles;
    /**
     * One progress counter per article position, counted in 10 ms ticks by AutoScrollTask and set
     * back to zero whenever a page advances or a jump starts.
     */
    public float[] pageProgress;
    public MyViewPager viewPager;
    public int startPageIndex;
    public String source = "";
    public boolean isResumed = false;
    /**
     * Static, so it outlives this activity; keyed by article id, and onCreate records 0 for the
     * article that is opened.
     */
    public static final HashMap<Integer, Integer> sReadPositions = new HashMap<>();
    public ArticleDetailPagerAdapter pagerAdapter;
    public int currentIndex;
    public static boolean sActive;
    public View coverView;
    /**
     * Read in onDestroy, where the time elapsed since it is worked out in whole seconds.
     */
    public static long sOpenTime;
    public boolean shareStarted = false;
    public ProgressDialog loadingDialog;
    public boolean multiWindowMode = false;
    public int pendingExitCode;
    public ArticleHandler adManager;
    public boolean adReady = false;
    public boolean adShowing = false;
    /**
     * When set, the next onResume releases the ad manager and may restart the auto-advance.
     */
    public boolean needsAdRefresh = false;
    /**
     * Lets showFirstAd call loadFirst at most once per activity instance.
     */
    public boolean firstAdLoad = true;
    public boolean clickLocked;
    public boolean adRequested;
    /** A finger drags the pages (from the drag's start until the pager rests). */
    public boolean userDragging;
    /** The pager is at rest. */
    public boolean pagerIdle = true;
    /** Articles left before their finish page by a swipe. */
    public int unfinishedSwipes;
    /** Right-to-left text in the articles, from the app's language. */
    public boolean isRtl;
    /** Message 0 ends the half-second lock that a click (clickLocked) or an ad request (adRequested) sets. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                clickLocked = false;
                adRequested = false;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The intent must carry a serializable article list under "articles"; the loop below uses
        // it without a null check.
        articles = (ArrayList<ArticleItem>) intent.getSerializableExtra("articles");
        for (int i = 0; i < articles.size(); i++) {
            ArticleItem article = articles.get(i);
            ArticleSection intro = article.cover;

            // The cover is put in front as section 0 only when coverWithList is set, so later
            // section indices count it: sections [a, b] with cover c become [c, a, b]. This
            // changes the deserialized objects themselves.
            if (intro != null && article.coverWithList) {
                article.sections.add(0, intro);
            }
        }
        // Defaults to 0 and is used directly in articles.get, so it must be a valid position in
        // the list.
        currentIndex = intent.getIntExtra("article_index", 0);
        isRtl = MultiLanguageUtil.INSTANCE.isRtlLanguage(this);
        currentArticle = articles.get(currentIndex);
        sReadPositions.put(currentArticle.id, 0);
        startPageIndex = intent.getIntExtra("page_index", 0);
        // getStringExtra gives null when the extra is absent, so null becomes "" and the quit
        // event text never contains "null".
        source = intent.getStringExtra("page_from");
        if (source == null) {
            source = "";
        }
        // The ad manager comes from the MultiHandler singleton and may be null, so every ad call
        // below checks for null first.
        adManager = (ArticleHandler) MultiHandler.getInstance().getTarget();
        if (adManager != null) {
            adReady = adManager.canShowAd(this, currentArticle);
        }
        // Set before anything can start the timer, so the first ticks are not skipped.
        isResumed = true;

        setContentView(R.layout.insight_activity_article_detail);
        initToolbar();
        setTitle("");
        viewPager = findViewById(R.id.vp_article);
        coverView = findViewById(R.id.v_cover);
        coverView.setOnClickListener(new ClickLogListener(0));
        coverView.setVisibility(View.GONE);
        pageProgress = new float[articles.size()];
        for (int i = 0; i < articles.size(); i++) {
            pageProgress[i] = 0;
        }
        pagerAdapter = new ArticleDetailPagerAdapter(this, articles, startPageIndex, viewPager, source);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one built.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new PageTransformer());
        // The page is selected before the change listener is added, so this first jump does not
        // reach DetailPageChangeListener.
        viewPager.setCurrentItem(currentIndex);
        if (adManager != null) {
            ArticleItem article = articles.get(currentIndex);
            adManager.prepareFirst();
        }
        viewPager.addOnPageChangeListener(new DetailPageChangeListener(this));
        // Posts DetailTaskRunnable with code 1 on this thread's looper, half a second later.
        new Handler().postDelayed(new DetailTaskRunnable(this, 1), 500L);
        if (savedInstanceState != null) {
            // Restores the flag that onSaveInstanceState stored, so a recreated screen that was
            // showing an ad finishes in onResume.
            adShowing = (Boolean) savedInstanceState.get("ad_showing");
        }
    }

    @Override
    public void setPageName() {
        tag = "ArticleDetailActivity";
    }

    public void startAutoScroll() {
        // Cancelling first means at most one AutoScrollTask runs from this field's timer. The task
        // is then scheduled with a fixed delay of 10 ms, starting at once.
        stopAutoScroll();
        autoTimer = new Timer();
        pageProgress[viewPager.getCurrentItem()] = 0f;
        AutoScrollTask task = new AutoScrollTask();
        autoTimer.schedule(task, 0, 10);
    }

    public final class AutoScrollTask extends TimerTask {
        @Override
        public void run() {
            // While paused or held, a tick does nothing and keeps the current progress.
            if (!isResumed || longPressed) {
                return;
            }

            // With a limit L of 500, the counter goes from 0 to 500 over 500 ticks, about five
            // seconds. Only the tick that makes it exactly equal to L picks the action below.
            if (pageProgress[viewPager.getCurrentItem()] < InsightPrefs.getInstance().getAutoSecondMillis(ArticleDetailActivity.this)) {
                pageProgress[viewPager.getCurrentItem()]++;
                if (pageProgress[viewPager.getCurrentItem()] == InsightPrefs.getInstance().getAutoSecondMillis(ArticleDetailActivity.this)) {
                    boolean hasAd = adManager != null && adManager.canShowAd(ArticleDetailActivity.this, currentArticle);

                    // For an article whose index is 1 and for which no ad can be shown, the timer
                    // stops and showAd runs on the UI thread instead of advancing.
                    if (!hasAd && currentArticle.index == 1) {
                        stopAutoScroll();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showAd();
                            }
                        });
                    } else {
                        pageProgress[viewPager.getCurrentItem()] = 0;
                        // When showNextPage(true) returns false, the timer stops. Then either the
                        // last article holds, or the pager moves to the next article.
                        if (!pagerAdapter.showNextPage(true)) {
                            stopAutoScroll();
                            // Last article: hold at full progress; otherwise move on to the next article
                            if (viewPager.getCurrentItem() == articles.size() - 1) {
                                pageProgress[viewPager.getCurrentItem()] = InsightPrefs.getInstance().getAutoSecondMillis(ArticleDetailActivity.this);
                                pagerAdapter.showNextPage(false);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs on the UI thread because this task runs on the
                                        // Timer's own thread and the pager must be changed on the
                                        // main thread.
                                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                    }
                                });
                            }
                        } else {
                            // After a page has advanced, the first ad load is triggered, at most
                            // once.
                            showFirstAd();
                        }
                    }
                } else {
                    pagerAdapter.showNextPage(false);
                }
            } else {
                // The counter is at or above the limit, for example when the last article was held
                // at full by the branch above, so the timer stops.
                stopAutoScroll();
            }
        }
    }

    /** Held (true) or let go: the auto-advance waits while the pages are not running. */
    public void setBusy(boolean running) {
        isResumed = running;
    }

    /** Paused (true) or resumed: the auto-advance waits while paused, as during a long press. */
    public void setPaused(boolean paused) {
        longPressed = paused;
    }

    /** Before a tap moves to another section: its time starts from zero. */
    public void beforeJump() {
        pageProgress[viewPager.getCurrentItem()] = 0;
    }

    /** Half a second after the screen opens: the pages start to advance by themselves. */
    public void performDeferredAction() {
        startAutoScroll();
    }

    /** The shown page is built again at the section it shows. */
    public void refreshPage() {
        runOnUiThread(new DetailTaskRunnable(this, 0));
    }

    /** The shown article's content comes out from under its lock, and its pages start to advance. */
    public void showPageContent() {
        // pageStates is keyed by pager position; a position whose page has not been built gives
        // null, and the indicator is then left as it is.
        ArticleDetailPagerAdapter.PageState state = pagerAdapter.pageStates.get(currentIndex);
        if (state != null) {
            state.indicatorView.setVisibility(View.GONE);
        }
        stopAutoScroll();
        startAutoScroll();
    }

    /** Status-bar icons light on a dark page (transitionType 1), dark on a light one. */
    public void applyTransitionType() {
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(transitionType == 0);
    }

    public void stopAutoScroll() {
        // Timer.cancel has no further effect on a timer that is already cancelled, so repeated
        // calls are harmless; the field keeps the cancelled timer.
        if (autoTimer != null) {
            autoTimer.cancel();
        }
    }

    public void showAd() {
        // Works as a half-second debounce: a second call returns until message 0 on handler clears
        // adRequested.
        if (adRequested) {
            return;
        }
        adRequested = true;
        handler.sendEmptyMessageDelayed(0, 500);
        // Looks the manager up again from MultiHandler instead of using the field.
        ArticleHandler adManager = (ArticleHandler) MultiHandler.getInstance().getTarget();
        if (adManager != null) {
            adManager.requestAd();
        }
    }

    public void showFirstAd() {
        if (firstAdLoad && adManager != null) {
            firstAdLoad = false;
            // showFirstAd is called from the Timer thread, so the load is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adManager.loadFirst();
                }
            });
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);

        try {
            // Half a second after the window mode changes, the scale is computed again and the
            // current page is rebuilt through InsightDownloadListener with code 0.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pagerAdapter != null) {
                        pagerAdapter.computeScale();
                        int currentPage = pagerAdapter.pager.getCurrentItem();
                        ArticleDetailPagerAdapter.PageState holder = pagerAdapter.pageStates.get(currentPage);
                        if (holder != null) {
                            InsightDownloadListener refreshTask = new InsightDownloadListener(pagerAdapter, holder, currentPage, 0);
                            pagerAdapter.activity.runOnUiThread(refreshTask);
                        }
                    }
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the counters from moving without cancelling the timer.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adShowing means the screen comes back after an ad. The manager is released and the
        // screen closes.
        if (adShowing) {
            adShowing = false;
            if (adManager != null) {
                adManager.release();
            }
            finish();
        } else {
            if (needsAdRefresh) {
                needsAdRefresh = false;
                if (adManager != null) {
                    adManager.release();
                }
                boolean canShowAd = adManager != null && adManager.canShowAd(this, currentArticle);
                ArticleDetailPagerAdapter.PageState currentHolder = pagerAdapter.pageStates.get(currentIndex);
                boolean isFirstPage = currentHolder != null && currentHolder.index == 0;
                // The auto-advance restarts unless the article has index 1, no ad can be shown,
                // and the current page is past the title page. For example, with canShowAd false,
                // index 1 and holder.index 2, the timer is not restarted.
                if (canShowAd || currentArticle.index != 1 || isFirstPage) {
                    startAutoScroll();
                }
            }

            // In multi-window mode isResumed keeps the false value that onPause set.
            if (multiWindowMode) {
                return;
            }
            if (adReady || currentArticle.index == 0) {
                isResumed = true;
                return;
            }
            boolean canShowAd = adManager != null && adManager.canShowAd(this, currentArticle);
            // Only when ad availability has changed for an article with index 1: the new value is
            // recorded, and the indicator of every built page is hidden. The do-while skips
            // positions whose state is null. When the keys run out, the pages resume and the timer
            // starts again.
            if (adReady != canShowAd && currentArticle.index == 1) {
                adReady = canShowAd;
                Iterator pageIterator = pagerAdapter.pageStates.keySet().iterator();

                while (true) {
                    ArticleDetailPagerAdapter.PageState holder;
                    do {
                        if (!pageIterator.hasNext()) {
                            isResumed = true;
                            startAutoScroll();
                            return;
                        }
                        int position = (Integer) pageIterator.next();
                        holder = pagerAdapter.pageStates.get(position);
                    } while (holder == null);

                    holder.indicatorView.setVisibility(View.GONE);
                }
            }

            // Otherwise ticking resumes only if the current page has not reached the limit; a page
            // held at full stays paused.
            if (pageProgress[viewPager.getCurrentItem()] < InsightPrefs.getInstance().getAutoSecondMillis(this)) {
                isResumed = true;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate when the activity is recreated.
        outState.putBoolean("ad_showing", adShowing);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adManager != null) {
            adManager.onResult();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back press logs a quit of type 1 before the default handling.
            logQuit(1);
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishActivity(final int exitCode) {
        isResumed = false;
        if (adManager != null) {
            if (pagerAdapter.pageStates.get(currentIndex) != null) {
                adManager.releaseAd();
            }
            // With an ad manager, finishing waits for the ad's close callback. An exitCode of 0
            // uses the default slide-out; any other value is used as the exit animation resource.
            adManager.showAdThen(new ArticleHandler.CloseCallback() {
                @Override
                public void onClose() {
                    finish();
                    overridePendingTransition(0, exitCode == 0 ? R.anim.insight_right_out : exitCode);
                }
            });
        } else {
            finish();
            overridePendingTransition(0, exitCode == 0 ? R.anim.insight_right_out : exitCode);
        }
    }

    public void logQuit(int type) {
        ArticleDetailPagerAdapter.PageState holder = pagerAdapter.pageStates.get(currentIndex);
        if (holder != null) {
            // The middle part is the end offset plus one of the current section, or "finish" past
            // the last section. For example, id 7, section 1 with endOffset 4, and type 1 give
            // "id_7_5_1"; an index equal to the section count gives "id_7_finish_1".
            Analytics.logEvent(this, "insight_quit_click", "id_" + currentArticle.id + "_" + (holder.index < currentArticle.sections.size() ? currentArticle.sections.get(holder.index).endOffset + 1 : "finish") + "_" + type);
            if (holder.index == 0) {
                // Logged only on the title page, with the suffix "_1" when an ad can be shown or
                // the article's index is not 1, and "_2" otherwise.
                Analytics.logEvent(this, "insight_titlepage_quit", "id_" + currentArticle.id + "_" + source + (adManager != null && adManager.canShowAd(this, currentArticle) || currentArticle.index != 1 ? "_1" : "_2"));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sActive = false;
        long exploreTime = (System.currentTimeMillis() - sOpenTime) / 1000L;
        // The timer is cancelled here because it is not tied to the activity's lifecycle and would
        // keep ticking after destruction.
        stopAutoScroll();
        if (adManager != null) {
            adManager.release();
        }
    }

    /**
     * Message 1 ends a share: its obj is the output path, or any non-String value for a failure.
     * Message 2 reports a failure and lets the pages run again.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A non-String obj is treated as an error: it is logged, and message 2 is
                    // sent, which dismisses the dialog again and shows the failure toast.
                    if (msg.obj instanceof String) {
                        Analytics.logEvent(ArticleDetailActivity.this, tag, "screenShot_finish_" + currentArticle.id);
                        try {
                            String sharePath = (String) msg.obj;
                            Log.e("share path", sharePath);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.setType("application/octet-stream");
                            // The path is turned into a list of content Uris and sent as several
                            // streams with a generic binary type.
                            ArrayList<Uri> imageUris = FileUriUtils.collectFileUris(ArticleDetailActivity.this, sharePath);
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // setFlags replaces any flags already on the intent with the read
                                // grant alone.
                                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            startActivity(shareIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Analytics.logError(ArticleDetailActivity.this, currentArticle.id + " parameter error");
                        Analytics.logEvent(ArticleDetailActivity.this, tag, "screenShot_error4_" + currentArticle.id);
                        sendEmptyMessage(2);
                    }
                    break;
                case 2:
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.insight_share_failed), Toast.LENGTH_SHORT).show();
                    // After a failed share the auto-advance may resume.
                    isResumed = true;
                    break;
                default:
            }
        }
    };

    public enum PageChangeType {
        DEFAULT,
        CLICK,
        SCROLL,
        AUTO
    }
}
