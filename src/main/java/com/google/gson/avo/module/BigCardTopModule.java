/*
 * Builds one explore-feed card of type 1: BigCardTopModuleVo.init parses the settings from JSON,
 * and onCreateView inflates a left-to-right or right-to-left layout and binds those settings to
 * it. The host must call init, then initData, then onCreateView; before initData the view method
 * returns null. init accepts the card only when the JSON carries the cover or icon material its
 * background mode needs. Rendering and the click handler share the baseVo field, and a tap runs
 * the parsed ClickEvent with the activity.
 */
package com.google.gson.avo.module;

import app.content.CoverBinder;
import app.content.IconStyle;
import app.content.TextBinder;

import app.dispatch2.DebouncedClickListener;
import app.dispatch2.ExploreLogger;
import app.dispatch2.ExploreViewUtils;

import layout.StringFormatter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.language.MultiLanguageUtil;

import app.util.AppDataHelper;

import app.workout.WorkoutHelper;

import config.BaseModuleVo;

import com.google.android.ui.view.CoverView;
import com.google.android.ui.view.IconView;

import org.json.JSONException;
import org.json.JSONObject;

import event.ClickEvent;
import event.EventListener;

public final class BigCardTopModule extends ExploreModuleBase<BigCardTopModule.BigCardTopModuleVo> {

    /**
     * Type id 1 is shared by the module and its value object so both report the same type.
     */
    public static final int TYPE = 1;
    /**
     * Assigned by initData; stays null until then.
     */
    private BigCardTopModuleVo baseVo;

    public BigCardTopModule(Activity activity) {
        super(activity);
    }

    @Override
    public void initData(BigCardTopModuleVo data) {
        baseVo = data;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    @Override
    public View onCreateView(ViewGroup rootView) {
        // No parent, activity or data means nothing to inflate or bind, so null is returned.
        if (rootView == null || mActivity == null) return null;
        if (baseVo == null) return null;

        // Module and content show events are logged on each view creation, with content index 0.
        ExploreLogger.logModuleShow(baseVo.moduleId);
        ExploreLogger.logContentShow(baseVo.moduleId, 0);

        AppDataHelper.getInstance();
        // The mirrored layout is used for right-to-left languages; both layouts must hold the same
        // view ids read below.
        View convertView = StringFormatter.inflate(
                rootView,
                MultiLanguageUtil.isRtlLanguage(mActivity) ? R.layout.explore_module_big_card_top_rtl_view
                        : R.layout.explore_module_big_card_top_view,
                rootView,
                false);

        ///////////////////////////////////////////////////////////////////////////////////
        // setup view
        CoverView coverView = (CoverView) convertView.findViewById(R.id.fb_big_card_background);
        TextView titleTv = (TextView) convertView.findViewById(R.id.fb_big_card_center_title);
        TextView contentTv = (TextView) convertView.findViewById(R.id.fb_big_card_center_description);
        IconView iconView = (IconView) convertView.findViewById(R.id.fb_big_card_center_icon);

        // A cardHeight of -1 means style.cardheight was not present in the JSON.
        ExploreViewUtils.applyCoverLayout(mActivity, coverView,baseVo.cardHeight, baseVo.marginBottom);

        ExploreViewUtils.applyLabelStyles(convertView, baseVo.modName, baseVo.modContent);

        // The title binder is built by init from the data.name key.
        baseVo.title.bind(titleTv);
        // The description appears only when shortcontent exists and its bind succeeds, and is
        // otherwise removed from the layout.
        if (baseVo.shortcontent != null && baseVo.shortcontent.bind(contentTv)) {
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        // With bgwithicon set, a non-empty cover image is shown alone; failing that, the icon
        // image is drawn and the icon gradient is applied to the cover view. When neither holds,
        // the icon's inflated visibility is left as is.
        if (baseVo.isBgWithIcon) {
            if ((baseVo.coverStyle != null && !TextUtils.isEmpty(baseVo.coverStyle.image))) {
                baseVo.coverStyle.bind(coverView);
                iconView.setVisibility(View.GONE);
            } else if ((baseVo.coverStyle != null && !TextUtils.isEmpty(baseVo.iconStyle.image))
                    && baseVo.iconStyle.gradient != null) {
                baseVo.coverStyle.bind(coverView);
                iconView.setShowShadow(baseVo.iconStyle.showShadow);
                iconView.setImage(baseVo.iconStyle.image);
                iconView.setMaxRadius(baseVo.iconStyle.maxRadius);
                // The radius is converted from dp and set only when the icon does not use the
                // maximum radius.
                if (!baseVo.iconStyle.maxRadius) {
                    iconView.setRadius(WorkoutHelper.dpToPx(mActivity, baseVo.iconStyle.radius));
                }
                iconView.setBackgroundColor(0xffffff);
                coverView.setGradient(baseVo.iconStyle.gradient);
                iconView.setVisibility(View.VISIBLE);
            }

        } else {
            // Plain mode binds the cover, which init has required to be present and valid, and
            // shows the icon only when its bind returns true.
            if (baseVo.coverStyle != null) {
                baseVo.coverStyle.bind(coverView);
            }

            if (baseVo.iconStyle != null && baseVo.iconStyle.bind(iconView, -1, -1)) {
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }

        // The handler reads baseVo at tap time; with no parsed click event a tap does nothing.
        convertView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (baseVo != null) {
                    if (baseVo.event != null) baseVo.event.doClickEvent(mActivity);
                }
            }
        });

        return convertView;
    }

    /**
     * Parsed settings for one card, filled by init from the module JSON.
     */
    public static class BigCardTopModuleVo extends BaseModuleVo {

        public int moduleId;
        public TextBinder title;
        public TextBinder modName;
        public TextBinder modContent;
        public TextBinder shortcontent;
        public CoverBinder coverStyle;
        public ClickEvent event;
        public IconStyle iconStyle;
        /**
         * Remains -1 unless style.cardheight is present.
         */
        public int cardHeight = -1;
        public int marginBottom = 0;
        /**
         * Package-private; set true only by a bgwithicon value of exactly 1.
         */
        boolean isBgWithIcon = false;

        @Override
        public int getModuleType() {
            return TYPE;
        }

        @Override
        public boolean init(int moduleId, JSONObject data, EventListener listener, Object ext) {
            if (data == null) return false;

            this.moduleId = moduleId;

            try {
                // Margin, style and mode are read from the top level, and all binders from the
                // nested data object.
                marginBottom = ExploreViewUtils.getMarginBottom(data);
                if (data.has("style")) {
                    JSONObject styleObj = data.getJSONObject("style");
                    if (styleObj.has("cardheight")) {
                        // If cardheight is not numeric, optInt keeps -1.
                        cardHeight = styleObj.optInt("cardheight", cardHeight);
                    }
                }

                if (data.has("bgwithicon")) {
                    // For example 0 or 2 both give false and select plain mode.
                    isBgWithIcon = data.optInt("bgwithicon", 0) == 1;
                }

                // A missing or non-object data key throws JSONException, and init then returns
                // false.
                JSONObject contentObj = data.getJSONObject("data");

                // Keys are optional, but a present key holding a non-object value throws and fails
                // init.
                if (contentObj.has("modname")) {
                    JSONObject modname = contentObj.getJSONObject("modname");
                    modName = new TextBinder(modname);
                }
                if (contentObj.has("modcontent")) {
                    JSONObject modcontent = contentObj.getJSONObject("modcontent");
                    modContent = new TextBinder(modcontent);
                }
                if (contentObj.has("name")) {
                    JSONObject name = contentObj.getJSONObject("name");
                    title = new TextBinder(name);
                }
                if (contentObj.has("shortcontent")) {
                    JSONObject shortcontent = contentObj.getJSONObject("shortcontent");
                    this.shortcontent = new TextBinder(shortcontent);
                }
                if (contentObj.has("icon")) {
                    JSONObject icon = contentObj.getJSONObject("icon");
                    this.iconStyle = new IconStyle(icon);
                }
                if (contentObj.has("coverimage")) {
                    coverStyle = new CoverBinder(contentObj.getJSONObject("coverimage"));
                }

                // Background-with-icon mode needs a non-empty cover image or an icon with both a
                // non-empty image and a gradient; plain mode needs a valid cover. Example:
                // bgwithicon 0 with no coverimage returns false.
                if (isBgWithIcon) {
                    if (coverStyle == null || TextUtils.isEmpty(coverStyle.image)) {
                        if (iconStyle == null || TextUtils.isEmpty(iconStyle.image) || iconStyle.gradient == null) {
                            return false;
                        }
                    }
                } else {
                    if (coverStyle == null) return false;
                    if (!coverStyle.isValid()) return false;
                }

                // Reached only after validation, so a rejected card never asks the listener to
                // build an event.
                if (data.has("clickevent")) {
                    JSONObject clickeventJson = data.getJSONObject("clickevent");
                    event = listener.onEvent(clickeventJson, ext);
                }
            } catch (JSONException e) {
                // The failure is printed and init returns false, leaving any fields already
                // assigned in place.
                e.printStackTrace();
                return false;
            }

            return true;
        }
    }
}
