/*
 * Shows a header and a container that other code fills with self-promotion content. This module
 * only decides whether the two are visible. checkShowSelfSpread shows both once the container has
 * children; otherwise it hides them and sends handler message 1 to check again one second later.
 * That repeats every second until content appears. onCreateView, onStart and onUpdateView start
 * the checks, onStop and onRecycledView cancel the pending one, and onDistory drops all pending
 * messages.
 */
package com.google.gson.avo.module;

import app.dispatch2.ExploreLogger;
import app.dispatch2.ExploreViewUtils;

import layout.StringFormatter;

import app.dispatch.AnalyticsLogger;
import app.content.TextBinder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.language.MultiLanguageUtil;

import app.util.AppDataHelper;

import app.workout.WorkoutHelper;

import info.SelfSpreadInfo;

import config.BaseModuleVo;

import event.EventListener;

import org.json.JSONObject;

public final class SelfSpreadModule extends ExploreModuleBase<SelfSpreadModule.SelfSpreadModuleVo> {
    /**
     * Matches the literal 1 used as the message code in handleMessage, removeMessages and
     * sendEmptyMessageDelayed.
     */
    private static final int HANDLER_UPDATEADS = 1;
    public static final int TYPE = 5;
    private SelfSpreadModuleVo baseVo;
    private RelativeLayout explore_selfspread_rl;
    private TextView head;
    /**
     * Created with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that builds the module.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Message 1 runs the visibility check again; any other code is ignored.
            switch (message.what) {
                case 1:
                    SelfSpreadModule.this.checkShowSelfSpread();
                    return;
                default:
                    return;
            }
        }
    };

    public SelfSpreadModule(Activity activity) {
        super(activity);
    }

    @Override
    public int getModuleType() {
        return 5;
    }

    @Override
    public void initData(SelfSpreadModuleVo selfSpreadModuleVo) {
        this.baseVo = selfSpreadModuleVo;
    }

    @Override
    public View onCreateView(ViewGroup viewGroup) {
        // Returns null when no data or activity is available; the caller has to handle a missing
        // view.
        if (this.baseVo == null || this.mActivity == null) {
            return null;
        }
        ExploreLogger.logModuleShow(this.baseVo.moduleId);
        // The module counts as a single piece of content, logged at index 0.
        ExploreLogger.logContentShow(this.baseVo.moduleId, 0);
        AppDataHelper.getInstance();
        LinearLayout linearLayout = (LinearLayout) StringFormatter.inflate(viewGroup, MultiLanguageUtil.isRtlLanguage(this.mActivity) ? 2131558549 : 2131558548, viewGroup, false);
        this.head = (TextView) linearLayout.findViewById(2131362296);
        this.explore_selfspread_rl = (RelativeLayout) linearLayout.findViewById(2131362295);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        int i = AnalyticsLogger.getInstance().marginHorizontal;
        AppDataHelper.getInstance();
        // As in the other explore modules, only the leading edge gets the shared horizontal
        // margin, chosen by text direction.
        if (MultiLanguageUtil.isRtlLanguage(this.mActivity)) {
            layoutParams.rightMargin = WorkoutHelper.dpToPx(this.mActivity, i);
        } else {
            layoutParams.leftMargin = WorkoutHelper.dpToPx(this.mActivity, i);
        }
        layoutParams.bottomMargin = WorkoutHelper.dpToPx(this.mActivity, this.baseVo.marginBottom);
        this.explore_selfspread_rl.setLayoutParams(layoutParams);
        // Falls back to a string resource for the title when the binder is null or its text is
        // empty. The fallback is written back into baseVo, so later views reuse it.
        if (this.baseVo.moduleName == null) {
            this.baseVo.moduleName = new TextBinder(this.mActivity.getString(2131951774));
        }
        if (TextUtils.isEmpty(this.baseVo.moduleName.text)) {
            this.baseVo.moduleName.text = this.mActivity.getString(2131951774);
        }
        this.head.setText(this.baseVo.moduleName.text);
        this.baseVo.getClass();
        // Runs the first check straight away; if the container is still empty this hides it and
        // starts the one-second polling.
        checkShowSelfSpread();
        return linearLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        checkShowSelfSpread();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops polling while the screen is not visible; onStart runs the check again.
        if (this.mHandler != null) {
            this.mHandler.removeMessages(1);
        }
    }

    @Override
    public void onDistory() {
        super.onDistory();
        if (this.mHandler != null) {
            // A null token removes every pending callback and message on this handler, not only
            // the re-check.
            this.mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRecycledView() {
        super.onRecycledView();
        if (this.mHandler != null) {
            this.mHandler.removeMessages(1);
        }
    }

    @Override
    public void onUpdateView() {
        super.onUpdateView();
        checkShowSelfSpread();
    }

    private void checkShowSelfSpread() {
        // Removes any pending re-check first, so at most one is queued; three calls in a row still
        // leave a single message due one second after the last.
        if (this.mHandler != null) {
            this.mHandler.removeMessages(1);
        }
        if (this.head == null || this.explore_selfspread_rl == null) {
            return;
        }
        // Any child in the container counts as content.
        if (this.explore_selfspread_rl.getChildCount() > 0) {
            this.head.setVisibility(0);
            this.explore_selfspread_rl.setVisibility(0);
            return;
        }
        this.head.setVisibility(8);
        this.explore_selfspread_rl.setVisibility(8);
        // Check again shortly until the container has content.
        if (this.mHandler != null) {
            this.mHandler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    /**
     * moduleName is never set by init, so onCreateView always supplies the title. marginBottom is
     * in dp and is converted with dpToPx.
     */
    public static class SelfSpreadModuleVo extends BaseModuleVo<SelfSpreadInfo> {
        private int marginBottom;
        public int moduleId;
        private TextBinder moduleName;
        private SelfSpreadInfo.SelfSpreadConfigListener selfSpreadNativeConfigListener;

        public SelfSpreadModuleVo() {
            this.marginBottom = 0;
        }

        @Override
        public boolean init(int screen, JSONObject moduleObj, EventListener binder, SelfSpreadInfo extra) {
            // Rejects the module when no SelfSpreadInfo is given; otherwise it takes the screen
            // argument as the module id and the margin from the JSON.
            if (extra == null) {
                return false;
            }
            this.moduleId = screen;
            this.marginBottom = ExploreViewUtils.getMarginBottom(moduleObj);
            return true;
        }

        @Override
        public int getModuleType() {
            return 5;
        }
    }
}
