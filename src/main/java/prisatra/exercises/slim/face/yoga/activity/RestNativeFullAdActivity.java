package prisatra.exercises.slim.face.yoga.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.datastore.preferences.protobuf.i1_2;

import lifecycle.ActivityUtils;
import strings.StringResolver;
import adshow.AdShowCallbacks.AdShowListener;
import checks.NullChecks;
import click.ClickListener;
import screen.CountdownTimer;
import app.listeners.SystemUiVisibilityListener;
import adtools.AdHelper;
import adtools.AdPolicy;
import adtools.AdUtils;
import adregistry.AdLoader;
import adregistry.AdRegistry;
import cache.CacheUtils;
import adcallbacks.AdCallbacks.AdListener;
import adcallbacks.AdLoadCallbacks.AdLoadListener;
import ads.AdController;

import java.util.AbstractCollection;
import java.util.HashMap;

import prisatra.exercises.slim.face.yoga.R;

public final class RestNativeFullAdActivity extends AppCompatActivity {

    public final ActivityUtils activityUtils;
    public TextView timerText;
    public ImageView closeButton;
    public LinearLayout adContainer;
    public static final int DEFAULT_STATE = 0;

    public RestNativeFullAdActivity() {
        ActivityUtils utils = ActivityUtils.create();
        NullChecks.checkNotNullExpressionValue(utils, StringResolver.resolve("", ""));
        activityUtils = utils;
        StringResolver.resolve("", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_ad_rest_full_native);
        } catch (Exception e) {
            String packageName = getPackageName();
            NullChecks.checkNotNullExpressionValue(packageName, StringResolver.resolve("", ""));
            i1_2.w0(packageName, e);
            StringResolver.resolve("", "");
            startActivity(new Intent(this, CrashCatchActivity.class));
            if (AdController.instance == null) {
                AdController.instance = new AdController();
            }
            AdController adController = AdController.instance;
            NullChecks.checkNotNull(adController);
            AdLoadListener adLoadListener = adController.loadListener;
            if (adLoadListener != null) {
                adLoadListener.onResult(false);
            }
            if (AdController.instance == null) {
                AdController.instance = new AdController();
            }
            AdController adController2 = AdController.instance;
            NullChecks.checkNotNull(adController2);
            AdShowListener adShowListener = adController2.showListener;
            if (adShowListener != null) {
                adShowListener.onResult(false);
            }
            finish();
            return;
        }
        // full-screen flag
        getWindow().getDecorView().setSystemUiVisibility(4);
        ActivityUtils.setup(this);
        AdHelper.init(this);
        View findViewById = findViewById(R.id.tv_timer);
        NullChecks.checkNotNullExpressionValue(findViewById, StringResolver.resolve("", ""));
        timerText = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.iv_close);
        NullChecks.checkNotNullExpressionValue(findViewById2, StringResolver.resolve("", ""));
        closeButton = (ImageView) findViewById2;
        View findViewById3 = findViewById(R.id.ll_ad);
        NullChecks.checkNotNullExpressionValue(findViewById3, StringResolver.resolve("", ""));
        adContainer = (LinearLayout) findViewById3;
        if (AdController.instance == null) {
            AdController.instance = new AdController();
        }
        AdController adController3 = AdController.instance;
        NullChecks.checkNotNull(adController3);
        if (adController3.isLoaded(this)) {
            if (AdController.instance == null) {
                AdController.instance = new AdController();
            }
            AdController adController4 = AdController.instance;
            NullChecks.checkNotNull(adController4);
            LinearLayout linearLayout = this.adContainer;
            if (linearLayout == null) {
                NullChecks.throwNpe(StringResolver.resolve("", ""));
                throw null;
            }
            boolean z = false;
            if (adController4.isLoaded(this)) {
                try {
                    if (adController4.pendingView != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        CacheUtils.prepare(getBaseContext());
                        adController4.adView = adController4.pendingView;
                        adController4.pendingView = null;
                        long currentTimeMillis2 = System.currentTimeMillis();
                        StringResolver.resolve("", "");
                        StringResolver.resolve("", "");
                    }
                    if (adController4.adView != null) {
                        if (!adController4.shown) {
                            long currentTimeMillis3 = System.currentTimeMillis();
                        }
                        adController4.shown = true;
                        linearLayout.removeAllViews();
                        View view = adController4.adView;
                        NullChecks.checkNotNull(view);
                        ViewParent parent = view.getParent();
                        if (parent != null) {
                            ((ViewGroup) parent).removeAllViews();
                        }
                        linearLayout.addView(adController4.adView);
                        linearLayout.setVisibility(0);
                        if (adController4.placement.length() > 0) {
                            HashMap<String, AdLoader<Object>> loaders = AdRegistry.loaders;
                            AdLoader<Object> adLoader = AdRegistry.get(adController4.placement);
                            adLoader.load(StringResolver.resolve("", ""));
                        }
                        AdListener adListener = adController4.listener;
                        if (adListener != null) {
                            adListener.onShown();
                        }
                        StringResolver.resolve("", "");
                        StringResolver.resolve("", "");
                        AdController.markShown(linearLayout);
                        z = true;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (AdController.instance == null) {
                AdController.instance = new AdController();
            }
            AdController adController5 = AdController.instance;
            NullChecks.checkNotNull(adController5);
            AdLoadListener adLoadListener2 = adController5.loadListener;
            if (adLoadListener2 != null) {
                adLoadListener2.onResult(z);
            }
            if (AdController.instance == null) {
                AdController.instance = new AdController();
            }
            AdController adController6 = AdController.instance;
            NullChecks.checkNotNull(adController6);
            AdShowListener adShowListener2 = adController6.showListener;
            if (adShowListener2 != null) {
                adShowListener2.onResult(z);
            }
        } else {
            if (AdController.instance == null) {
                AdController.instance = new AdController();
            }
            AdController adController7 = AdController.instance;
            NullChecks.checkNotNull(adController7);
            AdLoadListener adLoadListener3 = adController7.loadListener;
            if (adLoadListener3 != null) {
                adLoadListener3.onResult(false);
            }
            if (AdController.instance == null) {
                AdController.instance = new AdController();
            }
            AdController adController8 = AdController.instance;
            NullChecks.checkNotNull(adController8);
            AdShowListener adShowListener3 = adController8.showListener;
            if (adShowListener3 != null) {
                adShowListener3.onResult(false);
            }
            finish();
        }
        TextView textView = timerText;
        if (textView == null) {
            NullChecks.throwNpe(StringResolver.resolve("", ""));
            throw null;
        }
        textView.setVisibility(DEFAULT_STATE);
        ImageView imageView = closeButton;
        if (imageView == null) {
            NullChecks.throwNpe(StringResolver.resolve("", ""));
            throw null;
        }
        imageView.setVisibility(8);
        new CountdownTimer(this).start();
        ImageView imageView2 = closeButton;
        if (imageView2 == null) {
            NullChecks.throwNpe(StringResolver.resolve("", ""));
            throw null;
        }
        imageView2.setOnClickListener(new ClickListener(this, 18));
        if (AdPolicy.isEnabled(this)) {
            AdUtils.show(this);
        }
        View findViewById4 = getWindow().getDecorView();
        NullChecks.checkNotNullExpressionValue(findViewById4, StringResolver.resolve("", ""));
        findViewById4.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (AdPolicy.isEnabled(this) && z) {
            AdUtils.show(this);
        }
    }

    @Override
    public void onDestroy() {
        AbstractCollection activities = ActivityUtils.activities;
        if (activities != null) {
            activities.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        if (AdController.instance == null) {
            AdController.instance = new AdController();
        }
        AdController adController = AdController.instance;
        NullChecks.checkNotNull(adController);
        adController.onClose(this);
    }

    @Override
    public void onBackPressed() {
    }
}
