/*
 * Builds a large explore card with a cover, title, optional description, optional icon and
 * optional button. BigCardBottomModuleVo.init parses the module JSON into text binders and icon
 * and cover styles. It rejects setups without a usable cover, or, in bg-with-icon mode, setups
 * with neither a cover image nor a complete icon. initData stores the Vo, and onCreateView
 * inflates an LTR or RTL layout, logs the show events and binds each part, hiding views whose data
 * is absent or fails to bind.
 */
package com.google.gson.avo.module;

import app.content.CoverBinder;
import app.content.IconStyle;
import app.content.TextBinder;
import app.dispatch.AnalyticsLogger;

import config.BaseModuleVo;


import event.ClickEvent;
import event.EventListener;

import app.dispatch2.DebouncedClickListener;
import app.dispatch2.ExploreLogger;
import app.dispatch2.ExploreViewUtils;
import app.workout.WorkoutHelper;

import layout.StringFormatter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.language.MultiLanguageUtil;

import com.google.android.ui.view.CoverView;
import com.google.android.ui.view.IconView;

import org.json.JSONException;
import org.json.JSONObject;

public final class BigCardBottomModule extends ExploreModuleBase<BigCardBottomModule.BigCardBottomModuleVo> {
    public static final int TYPE = 10;
    /**
     * Set only by initData; onCreateView returns null while it is null.
     */
    private BigCardBottomModuleVo baseVo;

    public BigCardBottomModule(Activity context) {
        super(context);
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    @Override
    public void initData(BigCardBottomModuleVo data) {
        baseVo = data;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // All three are needed; otherwise no view is built and nothing is logged.
        if (parent == null || mActivity == null || baseVo == null) {
            return null;
        }
        ExploreLogger.logModuleShow(baseVo.moduleId);//卡片展示
        ExploreLogger.logContentShow(baseVo.moduleId, 0);//内容元素展示
        AnalyticsLogger.getInstance();
        // The RTL layout is chosen from the activity's current language.
        View itemView = StringFormatter.inflate(parent, MultiLanguageUtil.isRtlLanguage(mActivity)
                ? R.layout.explore_module_special_big_card_rtl : R.layout.explore_module_special_big_card, parent, false);
        CoverView coverView = (CoverView) itemView.findViewById(R.id.explore_module_desc_iv);
        TextView titleTextView = (TextView) itemView.findViewById(R.id.explore_module_title_tv);
        TextView desTextView = (TextView) itemView.findViewById(R.id.explore_module_des_tv);
        TextView btnText = (TextView) itemView.findViewById(R.id.explore_module_next_text_tv);
        IconView btnIcon = (IconView) itemView.findViewById(R.id.explore_module_next_icon_iv);
        IconView btnBgIcon = (IconView) itemView.findViewById(R.id.explore_module_big_card_btn_iv);
        // Applies the parsed card height and bottom margin to the cover area.
        ExploreViewUtils.applyCoverLayout(mActivity, coverView, baseVo.cardHeight, baseVo.marginBottom);
        ExploreViewUtils.applyLabelStyles(itemView, baseVo.modName, baseVo.modContent);
        //文字绑定到对应的view
        baseVo.title.bind(titleTextView);
        // The description is shown only when shortcontent exists and its bind returns true.
        if (baseVo.shortcontent != null && baseVo.shortcontent.bind(desTextView)) {
            desTextView.setVisibility(View.VISIBLE);
        } else {
            desTextView.setVisibility(View.GONE);
        }
        // bgwithicon mode prefers a cover image and otherwise builds the card from the icon's
        // image and gradient; normal mode binds cover and icon on their own.
        if (baseVo.isBgWithIcon) {
            // With a cover image, the icon is hidden and only the cover shows.
            if (baseVo.coverStyle != null && !TextUtils.isEmpty(baseVo.coverStyle.image)) {
                baseVo.coverStyle.bind(coverView);
                btnIcon.setVisibility(View.GONE);
            } else if (baseVo.coverStyle != null && !TextUtils.isEmpty(baseVo.iconStyle.image) && baseVo.iconStyle.gradient != null) {
                baseVo.coverStyle.bind(coverView);
                btnIcon.setShowShadow(baseVo.iconStyle.showShadow);
                btnIcon.setImage(baseVo.iconStyle.image);
                btnIcon.setMaxRadius(baseVo.iconStyle.maxRadius);
                // A fixed radius, converted from dp to px, applies only when maxRadius is off.
                if (!baseVo.iconStyle.maxRadius) {
                    btnIcon.setRadius(WorkoutHelper.dpToPx(mActivity, baseVo.iconStyle.radius));
                }
                btnIcon.setBackgroundColor(0xffffff);
                coverView.setGradient(baseVo.iconStyle.gradient);
                btnIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (baseVo.coverStyle != null) {
                baseVo.coverStyle.bind(coverView);
            }
            // The icon is shown only when iconStyle exists and bind returns true.
            if (baseVo.iconStyle != null && baseVo.iconStyle.bind(btnIcon, -1, -1)) {
                btnIcon.setVisibility(View.VISIBLE);
            } else {
                btnIcon.setVisibility(View.GONE);
            }
        }
        // The button text is considered only when the button background bound.
        if (baseVo.buttonBg != null && baseVo.buttonBg.bind(btnBgIcon, -1, -1)) {
            btnBgIcon.setVisibility(View.VISIBLE);
            if (baseVo.buttonText != null && baseVo.buttonText.bind(btnText)) {
                btnText.setVisibility(View.VISIBLE);
            } else {
                btnText.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE keeps the button's space in the layout, and btnText keeps the visibility
            // the layout gave it.
            btnBgIcon.setVisibility(View.INVISIBLE);
        }
        // The debounced listener makes the whole card clickable.
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (baseVo != null) {
                    // no click action is bound to this card
                }
            }
        });
        return itemView;
    }

    /**
     * Parsed card content; fields stay null when their JSON key is absent.
     */
    public static class BigCardBottomModuleVo extends BaseModuleVo {
        public TextBinder title;
        public ClickEvent event;
        public TextBinder modName;
        public TextBinder modContent;
        public TextBinder shortcontent;
        public CoverBinder coverStyle;
        public int moduleId = 0;
        public int cardHeight = -1;
        public IconStyle iconStyle;
        public IconStyle buttonBg;
        public TextBinder buttonText;
        public int marginBottom = 0;
        /**
         * Package-private and true only when bgwithicon is exactly 1.
         */
        boolean isBgWithIcon = false;

        public BigCardBottomModuleVo() {
        }

        @Override
        public int getModuleType() {
            return BigCardBottomModule.TYPE;
        }

        /**
         * Returns true only when the content passes the cover or icon checks and no clickevent key
         * exists; any JSONException returns false after printing.
         */
        @Override
        public boolean init(int moduleId, JSONObject jBase, EventListener event, Object data) {
            if (jBase == null) {
                return false;
            }
            this.moduleId = moduleId;
            try {
                marginBottom = ExploreViewUtils.getMarginBottom(jBase);
                if (jBase.has("style")) {
                    JSONObject JStyle = jBase.getJSONObject("style");
                    // optInt keeps the default -1 when cardheight can't be read as an int.
                    if (JStyle.has("cardheight")) {
                        cardHeight = JStyle.optInt("cardheight", cardHeight);
                    }
                }
                if (jBase.has("bgwithicon")) {
                    // A value of 0, any other number or a non-numeric value gives false, since
                    // optInt falls back to 0.
                    isBgWithIcon = jBase.optInt("bgwithicon", 0) == 1;
                }
                // A missing or non-object data value throws JSONException, so init returns false.
                JSONObject jData = jBase.getJSONObject("data");
                if (jData.has("name")) {
                    JSONObject jName = jData.getJSONObject("name");
                    this.title = new TextBinder(jName);
                }
                if (jData.has("modname")) {
                    JSONObject jModName = jData.getJSONObject("modname");
                    this.modName = new TextBinder(jModName);
                }
                if (jData.has("modcontent")) {
                    JSONObject jModContent = jData.getJSONObject("modcontent");
                    this.modContent = new TextBinder(jModContent);
                }
                if (jData.has("shortcontent")) {
                    JSONObject jShortContent = jData.getJSONObject("shortcontent");
                    this.shortcontent = new TextBinder(jShortContent);
                }
                if (jData.has("icon")) {
                    JSONObject jIcon = jData.getJSONObject("icon");
                    this.iconStyle = new IconStyle(jIcon);
                }
                if (jData.has("buttonbg")) {
                    JSONObject jButtonBg = jData.getJSONObject("buttonbg");
                    IconStyle iconStyle = new IconStyle(jButtonBg);
                    this.buttonBg = iconStyle;
                    // A button background counts only with an image or a gradient; without either,
                    // buttonBg is still stored but buttonText stays null even if given.
                    boolean isValid = !TextUtils.isEmpty(iconStyle.image) || iconStyle.gradient != null;
                    if (isValid) {
                        if (jData.has("buttontext")) {
                            JSONObject jButtonText = jData.getJSONObject("buttontext");
                            this.buttonText = jButtonText != null ? new TextBinder(jButtonText) : new TextBinder("");
                        }
                    }
                }
                if (jData.has("coverimage")) {
                    JSONObject jCover = jData.getJSONObject("coverimage");
                    // parseCoverStyle may give null, which the checks below reject.
                    this.coverStyle = new CoverBinder(jCover);
                }
                // Example: bgwithicon 1, a cover without an image and an icon with an image but no
                // gradient return false. Without bgwithicon, the cover must exist and report
                // isValid().
                if (isBgWithIcon) {
                    if (coverStyle == null || TextUtils.isEmpty(coverStyle.image)) {
                        if (iconStyle == null || TextUtils.isEmpty(iconStyle.image) || iconStyle.gradient == null) {
                            return false;
                        }
                    }
                } else {
                    if (coverStyle == null || !coverStyle.isValid()) {
                        return false;
                    }
                }
                // Without a clickevent key, parsing ends here with success.
                if (!jBase.has("clickevent")) {
                    return true;
                }
                // A clickevent value that is not a JSON object throws JSONException, and the catch
                // returns false.
                jBase.getJSONObject("clickevent");
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            // click events are not handled by this module
            throw new NullPointerException();
        }
    }
}
