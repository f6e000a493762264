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

import com.zaldadex.insight.ui.view.MyViewPager;

import d7.CoverClickListener;
import d7.InitAdRunnable;

import g7.AdConfig;
import g7.Analytics;
import g7.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import prisatra.exercises.slim.face.yoga.R;

import w1.AppHolder;

import a7.AdManager;

import b7.Article;
import b7.ArticleIntro;

import base.BaseActivity;

import f7.PageTransformer;

public class ArticleDetailActivity extends BaseActivity {
    public boolean scrollLocked;
    public Timer autoTimer;
    public Article currentArticle;
    public ArrayList<Article> articles;
    public float[] pageProgress;
    public MyViewPager viewPager;
    public int startPageIndex;
    public String pageFrom = "";
    public boolean isResumed = false;
    public static final HashMap<Integer, Integer> sReadPositions = new HashMap<>();
    public ArticlePagerAdapter pagerAdapter;
    public int currentIndex;
    public static boolean sActive;
    public View coverView;
    public static long sOpenTime;
    public boolean shareStarted = false;
    public ProgressDialog loadingDialog;
    public boolean multiWindowMode = false;
    public int pendingExitCode;
    public AdManager adManager;
    public boolean adReady = false;
    public boolean adShowing = false;
    public boolean needsAdRefresh = false;
    public boolean firstAdLoad = true;
    public boolean clickLocked;
    public boolean adRequested;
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
        articles = (ArrayList<Article>) intent.getSerializableExtra("articles");
        for (int i = 0; i < articles.size(); i++) {
            Article article = articles.get(i);
            ArticleIntro intro = article.intro;

            if (intro != null && article.showIntro) {
                article.contents.add(0, intro);
            }
        }
        currentIndex = intent.getIntExtra("article_index", 0);
        currentArticle = articles.get(currentIndex);
        sReadPositions.put(currentArticle.id, 0);
        startPageIndex = intent.getIntExtra("page_index", 0);
        pageFrom = intent.getStringExtra("page_from");
        if (pageFrom == null) {
            pageFrom = "";
        }
        adManager = (AdManager) AppHolder.getInstance().adManager;
        if (adManager != null) {
            adReady = adManager.canShowAd(this, currentArticle);
        }
        isResumed = true;

        setContentView(R.layout.insight_activity_article_detail);
        initToolbar();
        setTitle("");
        viewPager = findViewById(R.id.vp_article);
        coverView = findViewById(R.id.v_cover);
        coverView.setOnClickListener(new CoverClickListener());
        coverView.setVisibility(View.GONE);
        pageProgress = new float[articles.size()];
        for (int i = 0; i < articles.size(); i++) {
            pageProgress[i] = 0;
        }
        pagerAdapter = new ArticlePagerAdapter(this, articles, startPageIndex, viewPager, pageFrom);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.y(new PageTransformer());
        viewPager.setCurrentItem(currentIndex);
        if (adManager != null) {
            Article article = articles.get(currentIndex);
            adManager.prepareFirst();
        }
        viewPager.b(new PageChangeListener(this));
        new Handler().postDelayed(new InitAdRunnable(this), 500L);
        if (savedInstanceState != null) {
            adShowing = (Boolean) savedInstanceState.get("ad_showing");
        }
    }

    @Override
    public void setPageName() {
        pageName = "ArticleDetailActivity";
    }

    public void startAutoScroll() {
        autoTimer = new Timer();
        pageProgress[viewPager.getCurrentItem()] = 0f;
        AutoScrollTask task = new AutoScrollTask();
        autoTimer.schedule(task, 0, 10);
    }

    public final class AutoScrollTask extends TimerTask {
        @Override
        public void run() {
            if (!isResumed || scrollLocked) {
                return;
            }

            if (pageProgress[viewPager.getCurrentItem()] < AdConfig.getInstance().getPageDuration(ArticleDetailActivity.this)) {
                pageProgress[viewPager.getCurrentItem()]++;
                if (pageProgress[viewPager.getCurrentItem()] == AdConfig.getInstance().getPageDuration(ArticleDetailActivity.this)) {
                    boolean hasAd = adManager != null && adManager.canShowAd(ArticleDetailActivity.this, currentArticle);

                    if (!hasAd && currentArticle.type == 1) {
                        stopAutoScroll();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showAd();
                            }
                        });
                    } else {
                        pageProgress[viewPager.getCurrentItem()] = 0;
                        if (!pagerAdapter.showNext(true)) {
                            stopAutoScroll();
                            // Last article: hold at full progress; otherwise move on to the next article
                            if (viewPager.getCurrentItem() == articles.size() - 1) {
                                pageProgress[viewPager.getCurrentItem()] = AdConfig.getInstance().getPageDuration(ArticleDetailActivity.this);
                                pagerAdapter.showNext(false);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewPager.w(viewPager.getCurrentItem() + 1);
                                    }
                                });
                            }
                        } else {
                            showFirstAd();
                        }
                    }
                } else {
                    pagerAdapter.showNext(false);
                }
            } else {
                stopAutoScroll();
            }
        }
    }

    public void stopAutoScroll() {
        if (autoTimer != null) {
            autoTimer.cancel();
        }
    }

    public void showAd() {
        if (adRequested) {
            return;
        }
        adRequested = true;
        handler.sendEmptyMessageDelayed(0, 500);
        AdManager adManager = (AdManager) AppHolder.getInstance().adManager;
        adManager.requestAd();
    }

    public void showFirstAd() {
        if (firstAdLoad && adManager != null) {
            firstAdLoad = false;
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
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pagerAdapter != null) {
                        pagerAdapter.prepare();
                        int currentPage = pagerAdapter.viewPager.getCurrentItem();
                        ArticlePagerAdapter.PageHolder holder = pagerAdapter.pages.get(currentPage);
                        if (holder != null) {
                            PageRefreshTask refreshTask = new PageRefreshTask(pagerAdapter, holder, currentPage);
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
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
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
                ArticlePagerAdapter.PageHolder currentHolder = pagerAdapter.pages.get(currentIndex);
                boolean isFirstPage = currentHolder != null && currentHolder.position == 0;
                if (canShowAd || currentArticle.type != 1 || isFirstPage) {
                    startAutoScroll();
                }
            }

            if (multiWindowMode) {
                return;
            }
            if (adReady || currentArticle.type == 0) {
                isResumed = true;
                return;
            }
            boolean canShowAd = adManager != null && adManager.canShowAd(this, currentArticle);
            if (adReady != canShowAd && currentArticle.type == 1) {
                adReady = canShowAd;
                Iterator pageIterator = pagerAdapter.pages.keySet().iterator();

                while (true) {
                    ArticlePagerAdapter.PageHolder holder;
                    do {
                        if (!pageIterator.hasNext()) {
                            isResumed = true;
                            startAutoScroll();
                            return;
                        }
                        int position = (Integer) pageIterator.next();
                        holder = pagerAdapter.pages.get(position);
                    } while (holder == null);

                    holder.overlay.setVisibility(View.GONE);
                }
            }

            if (pageProgress[viewPager.getCurrentItem()] < AdConfig.getInstance().getPageDuration(this)) {
                isResumed = true;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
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
            logQuit(1);
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishActivity(final int exitCode) {
        isResumed = false;
        if (adManager != null) {
            if (pagerAdapter.pages.get(currentIndex) != null) {
                adManager.releaseAd();
            }
            adManager.showAdThen(new AdManager.CloseCallback() {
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
        ArticlePagerAdapter.PageHolder holder = pagerAdapter.pages.get(currentIndex);
        if (holder != null) {
            Analytics.logEvent(this, "insight_quit_click", "id_" + currentArticle.id + "_" + (holder.position < currentArticle.contents.size() ? currentArticle.contents.get(holder.position).index + 1 : "finish") + "_" + type);
            if (holder.position == 0) {
                Analytics.logEvent(this, "insight_titlepage_quit", "id_" + currentArticle.id + "_" + pageFrom + (adManager != null && adManager.canShowAd(this, currentArticle) || currentArticle.type != 1 ? "_1" : "_2"));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sActive = false;
        long exploreTime = (System.currentTimeMillis() - sOpenTime) / 1000L;
        stopAutoScroll();
        if (adManager != null) {
            adManager.release();
        }
    }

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

                    if (msg.obj instanceof String) {
                        Analytics.logEvent(ArticleDetailActivity.this, pageName, "screenShot_finish_" + currentArticle.id);
                        try {
                            String sharePath = (String) msg.obj;
                            Log.e("share path", sharePath);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.setType("application/octet-stream");
                            ArrayList<Uri> imageUris = ShareUtils.getUris(ArticleDetailActivity.this, sharePath);
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            startActivity(shareIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Analytics.logError(ArticleDetailActivity.this, currentArticle.id + " parameter error");
                        Analytics.logEvent(ArticleDetailActivity.this, pageName, "screenShot_error4_" + currentArticle.id);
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
