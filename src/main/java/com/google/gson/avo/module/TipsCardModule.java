/*
 * Defines module type 2, whose data class carries a tips-related payload and whose view creation
 * returns no view. baseVo is private, so the static access$000 lets the two click listener classes
 * in this package read it.
 */
package com.google.gson.avo.module;

import model.LikeData;

import config.BaseModuleVo;

import info.TipsInfo;

import app.content.TextBinder;

import event.EventListener;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

public final class TipsCardModule extends ExploreModuleBase<TipsCardModule.TipsModuleVo> {
    public static final int TYPE = 2;
    private TipsModuleVo baseVo;

    public TipsCardModule(Activity activity) {
        super(activity);
    }

    /**
     * Returns the module's stored data, or null before initData has run.
     */
    public static TipsModuleVo access$000(TipsCardModule tipsCardModule) {
        return tipsCardModule.baseVo;
    }

    public static class TipsModuleVo extends BaseModuleVo<TipsInfo> {
        private LikeData mTipsInfo;
        private TextBinder moduleContent;
        public int marginBottom;
        public int moduleId;
        private TextBinder moduleName;
        private TextBinder moreLink;
        private TipsInfo.TipsActionListener tipsActionListener;

        public TipsModuleVo() {
            this.marginBottom = 0;
        }

        @Override
        public boolean init(int screen, JSONObject moduleObj, EventListener binder, TipsInfo extra) {
            return false;
        }

        @Override
        public int getModuleType() {
            return 2;
        }
    }

    @Override
    public int getModuleType() {
        return 2;
    }

    @Override
    public void initData(TipsModuleVo tipsModuleVo) {
        this.baseVo = tipsModuleVo;
    }

    /**
     * Returns null in every case, so callers must treat this module as producing no view.
     */
    @Override
    public View onCreateView(ViewGroup viewGroup) {
        if (this.baseVo != null) {
            this.baseVo.getClass();
        }
        return null;
    }
}
