/*
 * Builds one explore-feed card: ModuleVo.init parses its settings from a JSON object, and
 * onCreateView turns them into a view whose layout is chosen by text direction. The host calls
 * init on a ModuleVo, passes it to initData, and only then calls onCreateView, which returns null
 * while no data is set. init returns false when the JSON lacks the image material the chosen
 * background mode needs. The view and its click listener both read the shared baseVo field, and a
 * tap runs the parsed ClickEvent with the current activity.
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

public final class BigCardCenterModule extends ExploreModuleBase<BigCardCenterModule.ModuleVo> {

    /**
     * Type id 11 is returned by both the module and its ModuleVo, so the two always report the
     * same type.
     */
    public static final int TYPE = 11;
    /**
     * Set only by initData and null before that, which makes onCreateView return null.
     */
    private ModuleVo baseVo;

    public BigCardCenterModule(Activity activity) {
        super(activity);
    }

    @Override
    public void initData(ModuleVo data) {
        baseVo = data;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    @Override
    public View onCreateView(ViewGroup rootView) {
        // Without a parent, an activity and parsed data nothing can be inflated or bound, so no
        // view is produced.
        if (rootView == null || mActivity == null) return null;
        if (baseVo == null) return null;

        // Show events are logged every time a view is created, with content index 0.
        ExploreLogger.logModuleShow(baseVo.moduleId);
        ExploreLogger.logContentShow(baseVo.moduleId, 0);

        AppDataHelper.getInstance();
        // Right-to-left languages get a mirrored layout, and both layouts must contain every view
        // id looked up below.
        View convertView = StringFormatter.inflate(
                rootView,
                MultiLanguageUtil.isRtlLanguage(mActivity) ? R.layout.explore_module_big_card_center_rtl_view
                        : R.layout.explore_module_big_card_center_view,
                rootView,
                false);

        ///////////////////////////////////////////////////////////////////////////////////
        // setup view
        CoverView coverView = (CoverView) convertView.findViewById(R.id.fb_big_card_background);
        TextView titleTv = (TextView) convertView.findViewById(R.id.fb_big_card_center_title);
        TextView contentTv = (TextView) convertView.findViewById(R.id.fb_big_card_center_description);
        IconView iconView = (IconView) convertView.findViewById(R.id.fb_big_card_center_icon);

        // cardHeight is -1 unless style.cardheight was given, and marginBottom comes from
        // ExploreViewUtils.getMarginBottom during init.
        ExploreViewUtils.applyCoverLayout(mActivity, coverView,baseVo.cardHeight, baseVo.marginBottom);

        ExploreViewUtils.applyLabelStyles(convertView, baseVo.modName, baseVo.modContent);

        // The title binder is the one init built from the data.name key.
        baseVo.title.bind(titleTv);
        // The description is shown only when a shortcontent binder exists and its bind returns
        // true; otherwise GONE removes it from the layout.
        if (baseVo.shortcontent != null && baseVo.shortcontent.bind(contentTv)) {
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        // In background-with-icon mode a non-empty cover image wins and hides the icon; otherwise
        // the icon image is drawn and the icon style's gradient is set on the cover view. If
        // neither branch matches, the icon keeps the visibility it was inflated with.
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
                // A dp radius is converted to pixels and applied only when the icon is not set to
                // the maximum radius.
                if (!baseVo.iconStyle.maxRadius) {
                    iconView.setRadius(WorkoutHelper.dpToPx(mActivity, baseVo.iconStyle.radius));
                }
                iconView.setBackgroundColor(0xffffff);
                coverView.setGradient(baseVo.iconStyle.gradient);
                iconView.setVisibility(View.VISIBLE);
            }

        } else {
            // Plain mode binds the cover, which init requires to be present and valid, then shows
            // the icon only if its binder reports success.
            if (baseVo.coverStyle != null) {
                baseVo.coverStyle.bind(coverView);
            }

            if (baseVo.iconStyle != null && baseVo.iconStyle.bind(iconView, -1, -1)) {
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }

        // baseVo is read when the tap happens, and a card parsed without a clickevent key reacts
        // to taps by doing nothing.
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
     * Settings for one card, filled by init from a module JSON object.
     */
    public static class ModuleVo extends BaseModuleVo {

        public int moduleId;
        public TextBinder title;
        public TextBinder modName;
        public TextBinder modContent;
        public TextBinder shortcontent;
        public CoverBinder coverStyle;
        public ClickEvent event;
        public IconStyle iconStyle;
        /**
         * Stays -1 unless style.cardheight is present.
         */
        public int cardHeight = -1;
        public int marginBottom = 0;
        /**
         * Package-private; true only when bgwithicon is exactly 1.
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
                // Margin, style and mode come from the top-level object; the text, cover and icon
                // binders come from its nested data object.
                marginBottom = ExploreViewUtils.getMarginBottom(data);
                if (data.has("style")) {
                    JSONObject styleObj = data.getJSONObject("style");
                    if (styleObj.has("cardheight")) {
                        // optInt keeps the current -1 when the value is not numeric.
                        cardHeight = styleObj.optInt("cardheight", cardHeight);
                    }
                }

                if (data.has("bgwithicon")) {
                    // A value such as 2 or a missing number gives false, leaving plain mode.
                    isBgWithIcon = data.optInt("bgwithicon", 0) == 1;
                }

                // getJSONObject throws JSONException when data is absent or not an object, so init
                // returns false.
                JSONObject contentObj = data.getJSONObject("data");

                // Each key is optional, but a key that is present with a non-object value throws
                // and fails the whole init.
                if (contentObj.has("name")) {
                    JSONObject name = contentObj.getJSONObject("name");
                    title = new TextBinder(name);
                }
                if (contentObj.has("modname")) {
                    JSONObject modname = contentObj.getJSONObject("modname");
                    modName = new TextBinder(modname);
                }
                if (contentObj.has("modcontent")) {
                    JSONObject modcontent = contentObj.getJSONObject("modcontent");
                    modContent = new TextBinder(modcontent);
                }
                if (contentObj.has("shortcontent")) {
                    JSONObject shortcontent = contentObj.getJSONObject("shortcontent");
                    this.shortcontent = new TextBinder(shortcontent);
                }
                if (contentObj.has("coverimage")) {
                    coverStyle = new CoverBinder(contentObj.getJSONObject("coverimage"));
                }
                if (contentObj.has("icon")) {
                    JSONObject icon = contentObj.getJSONObject("icon");
                    this.iconStyle = new IconStyle(icon);
                }

                // Background-with-icon mode needs a non-empty cover image, or else an icon with a
                // non-empty image and a gradient; plain mode needs a cover whose isValid is true.
                // Example: bgwithicon 1, no coverimage, and an icon with an image but no gradient
                // returns false.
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

                // The click event is built only after validation passes, and listener is used only
                // when clickevent is present.
                if (data.has("clickevent")) {
                    JSONObject clickeventJson = data.getJSONObject("clickevent");
                    event = listener.onEvent(clickeventJson, ext);
                }
            } catch (JSONException e) {
                // A parse failure is printed and reported as false; fields assigned before the
                // failure keep their values.
                e.printStackTrace();
                return false;
            }

            return true;
        }
    }
}
