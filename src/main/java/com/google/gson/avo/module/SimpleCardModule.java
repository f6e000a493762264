/*
 * Parses and shows a single card with a required cover image, plus optional title text, icon and
 * section labels. SimpleCardModuleVo.init reads the module JSON and rejects it unless a valid
 * cover is present. initData then stores the parsed data for onCreateView. onCreateView sizes the
 * cover from cardHeight and marginBottom, binds the texts and cover, and shows or hides the title
 * and icon depending on whether they bound. The icon is resized to iconSize dp in a posted task.
 */
package com.google.gson.avo.module;

import app.dispatch2.DebouncedClickListener;
import app.dispatch2.ExploreLogger;
import app.dispatch2.ExploreViewUtils;

import layout.StringFormatter;

import app.content.CoverBinder;
import app.content.IconStyle;
import app.content.TextBinder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.language.MultiLanguageUtil;

import app.util.AppDataHelper;

import app.workout.WorkoutHelper;

import com.google.android.ui.view.CoverView;
import com.google.android.ui.view.IconView;

import config.BaseModuleVo;

import event.ClickEvent;
import event.EventListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class SimpleCardModule extends ExploreModuleBase<SimpleCardModule.SimpleCardModuleVo> {
    public static final int TYPE = 14;
    private SimpleCardModuleVo baseVo;

    public SimpleCardModule(Activity activity) {
        super(activity);
    }

    public static class SimpleCardModuleVo extends BaseModuleVo {
        public CoverBinder coverStyle;
        public ClickEvent event;
        public IconStyle iconStyle;
        public TextBinder modContent;
        public TextBinder modName;
        public int moduleId;
        public TextBinder name;
        /**
         * Defaults used when the JSON omits the value: card height 88, icon size 24 dp, bottom
         * margin 0.
         */
        public int cardHeight = 88;
        public int iconSize = 24;
        public int marginBottom = 0;

        @Override
        public int getModuleType() {
            return 14;
        }

        @Override
        public boolean init(int screen, JSONObject moduleObj, EventListener binder, Object extra) {
            // A null module object is rejected before any parsing.
            if (moduleObj == null) {
                return false;
            }
            this.moduleId = screen;
            try {
                this.marginBottom = ExploreViewUtils.getMarginBottom(moduleObj);
                // "style" is optional; a missing or non-integer "cardheight" keeps the default of
                // 88.
                if (moduleObj.has("style")) {
                    JSONObject styleObj = moduleObj.getJSONObject("style");
                    if (styleObj.has("cardheight")) {
                        this.cardHeight = styleObj.optInt("cardheight", this.cardHeight);
                    }
                }
                // getJSONObject throws when "data" is absent or not an object, and the catch below
                // then rejects the module, so "data" is required.
                JSONObject dataObj = moduleObj.getJSONObject("data");
                if (dataObj.has("modname")) {
                    this.modName = new TextBinder(dataObj.getJSONObject("modname"));
                }
                if (dataObj.has("modcontent")) {
                    this.modContent = new TextBinder(dataObj.getJSONObject("modcontent"));
                }
                if (dataObj.has("name")) {
                    this.name = new TextBinder(dataObj.getJSONObject("name"));
                }
                if (dataObj.has("icon")) {
                    JSONObject iconObj = dataObj.getJSONObject("icon");
                    this.iconStyle = new IconStyle(iconObj);
                    // The icon size is read from the same object as the icon style and falls back
                    // to 24.
                    this.iconSize = iconObj.optInt("size", this.iconSize);
                }
                if (dataObj.has("coverimage")) {
                    this.coverStyle = new CoverBinder(dataObj.getJSONObject("coverimage"));
                }
                // Without a valid cover the module is rejected, even if every other field was
                // parsed.
                if (this.coverStyle == null || !this.coverStyle.isValid()) {
                    return false;
                }
                // "clickevent" is optional; without it parsing ends successfully here and event
                // stays null.
                if (!moduleObj.has("clickevent")) {
                    return true;
                }
                // binder is called only when a click event exists, so it must be non-null in that
                // case; only JSONException is caught here.
                this.event = binder.onEvent(moduleObj.getJSONObject("clickevent"), extra);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }

    @Override
    public int getModuleType() {
        return 14;
    }

    @Override
    public void initData(SimpleCardModuleVo simpleCardModuleVo) {
        this.baseVo = simpleCardModuleVo;
    }

    @Override
    public View onCreateView(ViewGroup viewGroup) {
        if (viewGroup == null || this.mActivity == null || this.baseVo == null) {
            return null;
        }
        ExploreLogger.logModuleShow(this.baseVo.moduleId);
        ExploreLogger.logContentShow(this.baseVo.moduleId, 0);
        AppDataHelper.getInstance();
        View view = StringFormatter.inflate(viewGroup, MultiLanguageUtil.isRtlLanguage(this.mActivity) ? 2131558551 : 2131558550, viewGroup, false);
        CoverView coverView = (CoverView) view.findViewById(2131361998);
        final TextView textView = (TextView) view.findViewById(2131362309);
        final IconView iconView = (IconView) view.findViewById(2131362280);
        ExploreViewUtils.applyCoverLayout(this.mActivity, coverView, this.baseVo.cardHeight, this.baseVo.marginBottom);
        ExploreViewUtils.applyLabelStyles(view, this.baseVo.modName, this.baseVo.modContent);
        // The title is hidden when absent or when its binder reports that it did not bind.
        if (this.baseVo.name == null || !this.baseVo.name.bind(textView)) {
            textView.setVisibility(8);
        } else {
            textView.setVisibility(0);
        }
        // The icon shows only when the style binds. A shown icon gets a transparent background
        // (color 0).
        if (this.baseVo.iconStyle == null || !this.baseVo.iconStyle.bind(iconView, -1, -1)) {
            iconView.setVisibility(8);
        } else {
            iconView.setVisibility(0);
            iconView.setBackgroundColor(0);
            // The resize is posted so that it runs after the view is attached and has layout
            // params. With the default size, width and height both become the pixel value of 24
            // dp.
            iconView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs later, so the module's data is checked again at that time.
                        if (iconView == null || SimpleCardModule.this.baseVo == null) {
                            return;
                        }
                        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                        if (layoutParams == null) {
                            return;
                        }
                        layoutParams.width = layoutParams.height = WorkoutHelper.dpToPx(SimpleCardModule.this.mActivity, SimpleCardModule.this.baseVo.iconSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if (this.baseVo.coverStyle != null) {
            this.baseVo.coverStyle.bind(coverView);
        }
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (SimpleCardModule.this.baseVo != null) {
                    SimpleCardModule.this.baseVo.getClass();
                }
            }
        });
        return view;
    }
}
