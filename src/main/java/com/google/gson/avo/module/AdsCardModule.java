/*
 * Shows an ad card in an explore list. AdsCardModuleVo is filled from the module JSON and an
 * AdsCardNative, initData copies its values into the module, and onCreateView inflates a container
 * with the bottom margin and optional gradient background. The container is visible only once it
 * has child views: checkShowAds hides it and polls again every second through a Handler message
 * until children appear. Start and update callbacks restart the check, while stop, recycle and
 * destroy drop pending polls.
 */
package com.google.gson.avo.module;


import app.dispatch2.ExploreLogger;
import app.dispatch2.ExploreViewUtils;
import app.workout.WorkoutHelper;

import config.BaseModuleVo;

import event.EventListener;

import ads.AdsCardNative;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdsCardModule extends ExploreModuleBase<AdsCardModule.AdsCardModuleVo> {
    private static final int HANDLER_UPDATEADS = 1;
    /**
     * Module type id returned by both the module and its Vo, which ties the two together.
     */
    public final static int TYPE = 4;
    private int moduleId;
    private int[] elementGradientValue; //元素的渐变
    private LinearLayout explore_ads_ll;
    private AdsCardNative adsCardNative;
    private int marginBottom = 0;
    /**
     * A Handler created without a Looper uses the creating thread's Looper; each HANDLER_UPDATEADS
     * message reruns checkShowAds, which may queue the next one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_UPDATEADS) {
                checkShowAds();
            }
        }
    };
    public AdsCardModule(Activity activity) {
        super(activity);
    }
    @Override
    public int getModuleType() {
        return TYPE;
    }

    /**
     * A null moduleVo leaves the previous or default values in place.
     */
    @Override
    public void initData(AdsCardModule.AdsCardModuleVo moduleVo) {
        if(moduleVo != null) {
            marginBottom = AdsCardModuleVo.getMarginBottom(moduleVo);
            adsCardNative = AdsCardModuleVo.getAdsCardNative(moduleVo);
            moduleId = AdsCardModuleVo.getModuleId(moduleVo);
            elementGradientValue = AdsCardModuleVo.getElementGradientValue(moduleVo);
        }
    }
    @Override
    public View onCreateView(ViewGroup parent) {
        // Without an activity no view is built and no show events are logged.
        if(null == mActivity) {
            return null;
        }
        ExploreLogger.logModuleShow(moduleId);//卡片展示
        ExploreLogger.logContentShow(moduleId, 0);//内容元素展示
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_module_ads_native, parent, false);
        explore_ads_ll = (LinearLayout) view.findViewById(R.id.explore_ads_ll);
        ((LinearLayout.LayoutParams) explore_ads_ll.getLayoutParams()).bottomMargin = WorkoutHelper.dpToPx(mActivity
                , marginBottom);
        // The background is set only when a gradient was parsed and createGradient returns
        // a drawable; all eight corner radii are zero, so the corners stay square.
        if(null != elementGradientValue) {
            View liveView = explore_ads_ll;
            GradientDrawable liveDrawable = ExploreViewUtils.createGradient(elementGradientValue);
            if(null != liveDrawable) {
                liveDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                liveView.setBackground(liveDrawable);
            }
        }
        // Sets the first visibility and starts polling if the container is still empty.
        checkShowAds();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        checkShowAds();
    }

    @Override
    public void onUpdateView() {
        super.onUpdateView();
        checkShowAds();
    }

    /**
     * Only the pending poll is removed; onStart or onUpdateView starts checking again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mHandler != null) {
            mHandler.removeMessages(HANDLER_UPDATEADS);
        }
    }
    @Override
    public void onRecycledView() {
        super.onRecycledView();
        if(mHandler != null) {
            mHandler.removeMessages(HANDLER_UPDATEADS);
        }
    }
    /**
     * A null token removes every pending message and callback of this handler, not just polls.
     */
    @Override
    public void onDistory() {
        super.onDistory();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * Removing any queued poll first keeps at most one pending message, so repeated lifecycle
     * calls don't stack timers. Before onCreateView sets the container, only that removal happens.
     * Example: with no children at 0 ms, polls run at 1000 ms, 2000 ms and so on until a child is
     * added, then the container turns visible and polling stops.
     */
    private void checkShowAds() {
        if (null != mHandler) {
            mHandler.removeMessages(HANDLER_UPDATEADS);
        }
        if (null != explore_ads_ll) {
            if (explore_ads_ll.getChildCount() > 0) {
                explore_ads_ll.setVisibility(View.VISIBLE);
            } else {
                explore_ads_ll.setVisibility(View.GONE);
                if (null != mHandler) {
                    mHandler.sendEmptyMessageDelayed(HANDLER_UPDATEADS, 1000);
                }
            }
        }
    }
    /**
     * Parsed settings handed to initData, which reads them through the static getters.
     */
    public static class AdsCardModuleVo extends BaseModuleVo<AdsCardNative> {

        private int[] elementGradientValue;
        private int marginBottom = 0;
        private int moduleId = 0;
        private AdsCardNative adsCardNative;

        public AdsCardModuleVo() {
        }

        @Override
        public int getModuleType() {
            return AdsCardModule.TYPE;
        }

        @Override
        public boolean init(int moduleId, JSONObject jBase, EventListener event, AdsCardNative data) {
            // A null ad object rejects the module before any field is set.
            if (data == null) {
                return false;
            }
            this.moduleId = moduleId;
            this.marginBottom = ExploreViewUtils.getMarginBottom(jBase);
            try {
                // A JSONException here is caught after printing, so only the gradient is lost;
                // moduleId, marginBottom and the ad object are still stored.
                if (jBase.has("style")) {
                    JSONObject jStyle = jBase.getJSONObject("style");
                    if (jStyle.has("bggradientcolor")) {
                        // Without bggradientcolor, elementGradientValue stays null and
                        // onCreateView sets no background.
                        elementGradientValue = ExploreViewUtils.parseGradient(jStyle.getString("bggradientcolor"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.adsCardNative = data;
            return true;
        }
        public static AdsCardNative getAdsCardNative(AdsCardModuleVo adsCardModuleVo) {
            return adsCardModuleVo.adsCardNative;
        }
        public static int getMarginBottom(AdsCardModuleVo adsCardModuleVo) {
            return adsCardModuleVo.marginBottom;
        }
        public static int getModuleId(AdsCardModuleVo adsCardModuleVo) {
            return adsCardModuleVo.moduleId;
        }
        public static int[] getElementGradientValue(AdsCardModuleVo adsCardModuleVo) {
            return adsCardModuleVo.elementGradientValue;
        }
    }
}
