/*
 * Drives a ViewPager in which each page is one article, and each article is shown one section at a
 * time inside that page's content container. After the last section there is a closing feedback
 * page. instantiateItem inflates the page frame and one progress bar per section plus one for the
 * closing page, then calls bindContentPage. bindContentPage records a PageState under the pager
 * position, updates the buttons and progress bars, and replaces the container's content with the
 * view built by createPageView. bindFinishPage does the same for the closing page. showNextPage
 * reads the stored PageState of the current item, so a page must be bound before it can be
 * advanced. The scale factors, pageStates and selectedAnswers are shared by all pages and keyed by
 * pager position.
 */
package com.google.android.insight.ui.detail;

import app.click.ClickDispatcher;
import app.click.ClickDispatcher3;
import app.click.ListUpdateRunnable;

import app.listeners.ClickHandler;

import app.callback.ArticleLongClickListener;
import app.callback.ContentTouchListener;
import app.callback.DelayedLongClickListener;

import app.model.ArticleCredit;
import app.model.ArticleItem;
import app.model.ArticleSection;
import app.model.InsightText;

import widget.DividerView;
import app.text.LocalizedSpan;
import app.text.LocalizedSpan.Border;
import widget.OutlineSpan;
import widget.ProgressIndicator;
import android.text.style.TypefaceSpan;

import app.insight.util.ColorUtils;
import app.insight.util.FeedbackUtils;
import app.insight.util.FontManager;
import app.insight.util.InsightPrefs;
import app.insight.util.InsightUtil;
import app.insight.util.ScreenUtils;

import app.ui2.ActionClickListener;
import app.ui2.CardClickListener;


import java.io.BufferedInputStream;

import app.telemetry.MultiHandler;

import app.insight.InsightArticleHelper;

import com.zaldadex.insight.ui.detail.ArticleDetailActivity;

import guide.ContentPageListener;
import guide.ContentPageListener2;
import guide.FinishPagePrimaryListener;
import guide.FinishPageSecondaryListener;
import guide.GuideClickListener;
import ui.guide.HideOnAnimationEndListener;
import ui.guide.PageNavClickListener;
import guide.ShowNextPageRunnable;
import guide.ShowNextPageRunnable;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public final class ArticleDetailPagerAdapter extends PagerAdapter {
    /**
     * Owning activity; it supplies resources, the rtl flag, the transition type and the per-page
     * progress array read by updateFeedbackButtons.
     */
    public final ArticleDetailActivity activity;
    /**
     * One entry per pager page; getCount returns its size and pager positions index straight into
     * it.
     */
    public final ArrayList<ArticleItem> articles;
    /**
     * Text and spacing multiplier set by computeScale from an integer resource divided by the
     * user's base-scale preference; createPageView multiplies every sp and dp size by it.
     */
    public float baseScale;
    /**
     * Display density used to turn dp-like section offsets into pixels.
     */
    public final float density;
    /**
     * Maps each pager position to the feedback choice on its closing page: -1 for none, 1 for the
     * button bound to FinishPagePrimaryListener, 0 for the other. The constructor seeds every
     * position with -1, so bindFinishPage's unboxing get calls find a key for every valid
     * position.
     */
    public final HashMap<Integer, Integer> selectedAnswers;
    public final int statusBarHeight;
    /**
     * Origin tag added to every logged event id and passed to the click listeners.
     */
    public final String sourceId;
    public final ViewPager pager;
    /**
     * Latest PageState per pager position; each bind call replaces the entry for its position, and
     * showNextPage reads the entry for the current item.
     */
    public final HashMap<Integer, PageState> pageStates = new HashMap<>();
    /**
     * Screen-height factor, 1.0 until computeScale runs in the constructor.
     */
    public float layoutScale = 1.0F;
    /**
     * Section index that the page current at instantiation opens on; other pages open at section
     * 0.
     */
    public final int initialIndex;

    public ArticleDetailPagerAdapter(
        ArticleDetailActivity activity, ArrayList<ArticleItem> articles, int initialIndex, ViewPager pager, String sourceId) {
        this.activity = activity;
        this.articles = articles;
        this.sourceId = sourceId;
        this.initialIndex = initialIndex;
        this.pager = pager;
        // Read before computeScale so that both density and activity are set when it runs.
        this.density = activity.getResources().getDisplayMetrics().density;
        this.statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        // computeScale reads only this.activity, which is assigned above, so this call must stay
        // after that assignment.
        this.computeScale();
        this.selectedAnswers = new HashMap<>();

        // Seeds -1 (no answer) for positions 0 to articles.size() - 1; for an empty list the map
        // stays empty.
        for (int x = 0; x < articles.size(); ++x) {
            this.selectedAnswers.put(x, -1);
        }
    }

    // Splits highlighted runs into single characters so each one gets its own start, middle or end span.
    public static void splitTextRuns(ArrayList<ArrayList<InsightText>> paragraphs, boolean rtl) {
        // Shallow copy of the outer list. If any step below throws, the outer list is restored
        // from it. The inner lists are the same objects, so runs already split inside them stay
        // split.
        ArrayList copy = new ArrayList<>(paragraphs);

        try {
            for (int pi = 0; pi < paragraphs.size(); ++pi) {
                ArrayList<InsightText> texts = paragraphs.get(pi);
                int size = texts.size();
                InsightText currentText;
                // A lone highlighted text run, the only run of the only paragraph, gets a copy
                // appended with value " ", no background and TYPE_BOTH border. Because size was
                // read before the append, the split loop below does not visit that extra run.
                if (paragraphs.size() == 1 && size == 1) {
                    currentText = texts.get(0);
                    if (!TextUtils.isEmpty(currentText.backgroundColor) && currentText.valueType == 0) {
                        InsightText backgroundText = currentText.copy();
                        backgroundText.backgroundColor = null;
                        backgroundText.value = " ";
                        backgroundText.border = Border.TYPE_BOTH;
                        texts.add(backgroundText);
                    }
                }

                // size and i both grow as copies are inserted after the current run, so the loop
                // walks over the inserted characters instead of splitting them again.
                for (int i = 0; i < size; ++i) {
                    currentText = texts.get(i);
                    // Only plain-text runs (valueType 0) with a background, not marked truncate
                    // and not right-to-left are split; images, outline runs and rtl text keep
                    // their whole value.
                    if (!TextUtils.isEmpty(currentText.backgroundColor)
                        && currentText.valueType == 0
                        && !currentText.truncate
                        && !rtl) {
                        String text = currentText.value;
                        int length = text.length();
                        // Example: "abc" becomes "a" with TYPE_START kept in the original object,
                        // then copies "b" with TYPE_NONE and "c" with TYPE_END inserted right
                        // after it. A one-character run is left as is, and its border stays
                        // whatever it was, possibly null.
                        if (length > 1) {
                            for (int k = 0; k < length; ++k) {
                                if (k == 0) {
                                    currentText.value = String.valueOf(text.charAt(k));
                                    currentText.border = Border.TYPE_START;
                                } else if (k == length - 1) {
                                    InsightText newText = currentText.copy();
                                    newText.value = String.valueOf(text.charAt(k));
                                    newText.border = Border.TYPE_END;
                                    ++size;
                                    texts.add(++i, newText);
                                } else {
                                    InsightText newText = currentText.copy();
                                    newText.value = String.valueOf(text.charAt(k));
                                    newText.border = Border.TYPE_NONE;
                                    ++size;
                                    texts.add(++i, newText);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            paragraphs.clear();
            paragraphs.addAll(copy);
        }

    }

    public static View createPageView(
        Activity activity,
        ViewGroup container,
        boolean rtl,
        ArticleItem article,
        int position,
        float density,
        float baseScale,
        float layoutScale,
        int statusBarHeight,
        View.OnClickListener nextListener,
        View.OnClickListener previousListener,
        String sourceId
    ) {
        // position is the section index within article, not the pager position. The whole method
        // returns root in every case, including when an exception is caught part way through, so
        // callers always get a view even if it is only partly filled.
        ArticleSection section = (ArticleSection) article.getSections().get(position);
        // Only the null checks of these references remain.
        Objects.requireNonNull(MultiHandler.getInstance());
        Objects.requireNonNull(section);
        // Narrow special case: on a 480-pixel-wide screen no taller than 800 pixels at density
        // 1.5, an untitled section with a top offset under 120 and a layout type outside 1 to 4
        // has its line height reset.
        if (ScreenUtils.getScreenWidth(activity) == 480
            && ScreenUtils.getScreenHeight(activity) <= 800
            && section.getTitle() == null
            && section.getTopOffset() < 120.0F
            && section.getLayoutType() != 1 && section.getLayoutType() != 2
            && section.getLayoutType() != 3 && section.getLayoutType() != 4
            && density == 1.5F) {
            section.resetLineHeight();
        }
        // Buckets the screen aspect ratio into 0 to 3. Example: a ratio of 0.7 is not above 0.8 or
        // 0.75 but is above 0.65, so densityType is 1. Higher buckets shrink the header image and
        // widen the frame in the switches below.
        int densityType;
        if (ScreenUtils.getAspectRatio(activity) > 0.8) {
            densityType = 3;
        } else if (ScreenUtils.getAspectRatio(activity) > 0.75) {
            densityType = 2;
        } else if (ScreenUtils.getAspectRatio(activity) > 0.65) {
            densityType = 1;
        } else {
            densityType = 0;
        }
        View root = View.inflate(activity, 2131558617, null);
        try {
            ImageView returnIcon = root.findViewById(2131362551);
            try {
                // The icon choice depends on whether the section background colour is dark. A bad
                // colour string is caught here so the rest of the page still builds.
                returnIcon.setImageResource(ColorUtils.isDarkColor(section.getBackgroundColor()) ? 2131231281 : 2131231280);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }

            TextView versionText = root.findViewById(2131363298);
            InsightPrefs prefs = InsightPrefs.getInstance();
            boolean debugMode;
            // prefs.debugMode is a cached tri-state: -1 means not read yet, 1 on, 0 off.
            if (prefs.debugMode == -1) {
                // Read once from the preferences and cache it.
                debugMode = InsightPrefs.getPrefs(activity).getBoolean("debug_mode", false);
                prefs.debugMode = debugMode ? 1 : 0;
            } else {
                debugMode = prefs.debugMode == 1;
            }
            // In debug mode the label shows the article id and section text, and the section
            // template is logged.
            if (debugMode) {
                versionText.setVisibility(View.VISIBLE);
                versionText.setText(article.getId() + "_" + section.text);
                Log.e("ArticleAdapter", section.text + "_tpl:" + section.alignment);
            } else {
                versionText.setVisibility(View.GONE);
            }

            // Files for this section are resolved under the directory returned for the section's
            // start offset value.
            String sectionDir = InsightUtil.getInsightDirForId(section.getStartOffset(), activity).getAbsolutePath();
            ImageView backgroundImage = root.findViewById(2131362500);
            if (!TextUtils.isEmpty(section.prefix)) {
                // Each asset name is tried under the images subfolder first and then directly in
                // the section directory.
                File bgFile = new File(sectionDir + "/images/" + section.prefix);
                if (!bgFile.exists()) {
                    bgFile = new File(sectionDir + "/" + section.prefix);
                }

                try {
                    // The bitmap is decoded only when the path is an existing file; decoding or IO
                    // failures are logged and the page keeps its default background.
                    if (!bgFile.isDirectory() && bgFile.exists()) {
                        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        backgroundImage.setImageBitmap(BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(bgFile))));
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }

            RelativeLayout container2 = root.findViewById(2131362933);
            View dividerView1 = root.findViewById(2131363388);
            View dividerView2 = root.findViewById(2131363390);
            // alignment selects between two templates: 0 builds a single text column under an
            // optional header image, and any other value builds the two-colour layout in the else
            // branch with body text, images and bottom text.
            if (section.alignment == 0) {
                // The view under that id gets full width (-1 is MATCH_PARENT) and status-bar
                // height.
                root.findViewById(2131363389).setLayoutParams(new RelativeLayout.LayoutParams(-1, statusBarHeight));
                View backgroundFrame = root.findViewById(2131362940);
                ViewGroup.LayoutParams frameParams = backgroundFrame.getLayoutParams();
                // Starts the background frame at twice the screen height; the caption cases and
                // the layout listeners below resize it later.
                frameParams.height = ScreenUtils.getScreenHeight(activity) * 2;
                backgroundFrame.setLayoutParams(frameParams);
                ImageView backElement = root.findViewById(2131362514);
                RelativeLayout.LayoutParams elementMargin = (RelativeLayout.LayoutParams) backElement.getLayoutParams();
                // Height of the header image in pixels, or 0 when there is none; the text margins
                // and the frame height below use it.
                int topGap = 0;
                if (!TextUtils.isEmpty(section.tooltip)) {
                    File file = new File(sectionDir + "/images/" + section.tooltip);
                    if (!file.exists()) {
                        file = new File(sectionDir + "/" + section.tooltip);
                    }

                    try {
                        if (!file.isDirectory() && file.exists()) {
                            Bitmap elementBitmap = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(file)));
                            // aspect is image height over width. A 1080 by 540 image gives 0.5.
                            float aspect = elementBitmap.getHeight() * 1.0F / elementBitmap.getWidth();
                            // Every header image spans the full screen width; only its height and
                            // anchoring depend on the layout type.
                            elementMargin.width = ScreenUtils.getScreenWidth(activity);
                            switch (section.getLayoutType()) {
                                case 1:
                                    // Type 1 sizes the image to the section's top offset less 4,
                                    // in scaled pixels. Example: offset 124, density 2, baseScale
                                    // 1 gives 240 pixels, anchored at the start.
                                    elementMargin.height = (int) ((section.getTopOffset() - 4.0F) * density * baseScale);
                                    backElement.setScaleType(ImageView.ScaleType.FIT_START);
                                    break;
                                case 2:
                                    // With a caption, the image shrinks for wider aspect buckets
                                    // and the frame is set to exactly one screen height. Example:
                                    // width 1080, aspect 0.75, densityType 1 gives a height of
                                    // 648.
                                    if (article.getCaption() != null) {
                                        if (densityType == 0) {
                                            elementMargin.height = (int) (elementMargin.width * aspect);
                                            backElement.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        } else if (densityType == 1) {
                                            elementMargin.height = (int) (elementMargin.width * aspect * 0.8F);
                                            backElement.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        } else if (densityType == 2) {
                                            elementMargin.height = (int) (elementMargin.width * aspect * 0.7F);
                                            backElement.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        } else {
                                            elementMargin.height = (int) (elementMargin.width * aspect * 0.5F);
                                            backElement.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        }

                                        frameParams.height = ScreenUtils.getScreenHeight(activity);
                                        backgroundFrame.setLayoutParams(frameParams);
                                    } else {
                                        elementMargin.height = (int) (elementMargin.width * aspect);
                                        backElement.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    }
                                    break;
                                case 3:
                                    elementMargin.height = (int) ((section.getTopOffset() - 4.0F) * density * baseScale);
                                    // Rule 11 is ALIGN_PARENT_RIGHT, so type 3 sits at the right
                                    // edge.
                                    elementMargin.addRule(11);
                                    backElement.setScaleType(ImageView.ScaleType.FIT_END);
                                    break;
                                case 5:
                                    // Types 5 and 7 take half the screen height for tall images
                                    // (aspect above 2) and 36 percent otherwise. Example: screen
                                    // height 2000 gives 1000 or 720. Rule 12 is
                                    // ALIGN_PARENT_BOTTOM.
                                    elementMargin.height = (int) (ScreenUtils.getScreenHeight(activity) * (aspect > 2.0F ? 0.5F : 0.36F));
                                    elementMargin.addRule(12);
                                    backElement.setScaleType(ImageView.ScaleType.FIT_START);
                                    break;
                                case 6:
                                    elementMargin.addRule(12);
                                    // Type 6 is bottom-anchored. With a caption, its heights match
                                    // type 2 except that bucket 3 uses 0.4 instead of 0.5.
                                    if (article.getCaption() != null) {
                                        if (densityType == 0) {
                                            elementMargin.height = (int) (elementMargin.width * aspect);
                                            backElement.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        } else if (densityType == 1) {
                                            elementMargin.height = (int) (elementMargin.width * aspect * 0.8F);
                                            backElement.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        } else if (densityType == 2) {
                                            elementMargin.height = (int) (elementMargin.width * aspect * 0.7F);
                                            backElement.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        } else {
                                            elementMargin.height = (int) (elementMargin.width * aspect * 0.4F);
                                            backElement.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        }

                                        frameParams.height = ScreenUtils.getScreenHeight(activity);
                                        backgroundFrame.setLayoutParams(frameParams);
                                    } else {
                                        elementMargin.height = (int) (elementMargin.width * aspect);
                                        backElement.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        // Without a caption, type 6 lengthens the frame past one
                                        // screen height by a share of the image height. Example:
                                        // width 1080, aspect 1, densityType 2 gives screen height
                                        // plus 324.
                                        if (densityType != 0) {
                                            if (densityType == 1) {
                                                frameParams.height = ScreenUtils.getScreenHeight(activity)
                                                    + (int) (ScreenUtils.getScreenWidth(activity) * aspect * 0.2F);
                                            } else if (densityType == 2) {
                                                frameParams.height = ScreenUtils.getScreenHeight(activity)
                                                    + (int) (ScreenUtils.getScreenWidth(activity) * aspect * 0.3F);
                                            } else {
                                                frameParams.height = ScreenUtils.getScreenHeight(activity)
                                                    + (int) (ScreenUtils.getScreenWidth(activity) * aspect * 0.6F);
                                            }

                                            backgroundFrame.setLayoutParams(frameParams);
                                        }
                                    }
                                    break;
                                case 7:
                                    elementMargin.height = (int) (ScreenUtils.getScreenHeight(activity) * (aspect > 2.0F ? 0.5F : 0.36F));
                                    elementMargin.addRule(11);
                                    elementMargin.addRule(12);
                                    backElement.setScaleType(ImageView.ScaleType.FIT_END);
                                    break;
                                default:
                                    // Any other layout type centres the image (rule 13 is
                                    // CENTER_IN_PARENT) at full width and its natural height.
                                    elementMargin.height = (int) (elementMargin.width * aspect);
                                    elementMargin.addRule(13);
                                    backElement.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }

                            // The image's final height becomes the gap that the text margins and
                            // frame height below must clear.
                            topGap = elementMargin.height;
                            backElement.setLayoutParams(elementMargin);
                            (new Handler()).postDelayed(new ListUpdateRunnable(4, backElement, elementBitmap), 5L);
                        }
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
                // Copied into a final local so the anonymous layout listeners can capture it.
                final int elementGap = topGap;

                View closeButton = root.findViewById(2131363385);
                closeButton.setOnLongClickListener(new ArticleLongClickListener(activity, 1));
                // The view held in closeButton gets nextListener and the one in nextButton gets
                // previousListener, each wrapped in a different listener class.
                closeButton.setOnClickListener(new ActionClickListener(activity, article, sourceId, nextListener));
                closeButton.setOnTouchListener(new ContentTouchListener(activity, 2));
                View nextButton = root.findViewById(2131363393);
                nextButton.setOnLongClickListener(new DelayedLongClickListener(activity, 1));
                nextButton.setOnClickListener(new app.feedback.ClickHandler(activity, article, sourceId, previousListener));
                nextButton.setOnTouchListener(new ContentTouchListener(activity, 2));
                // A malformed colour string throws here and is caught by the outer catch, which
                // returns root without text.
                int backgroundColor = Color.parseColor(section.getBackgroundColor());
                container2.setBackgroundColor(backgroundColor);
                dividerView1.setVisibility(View.VISIBLE);
                dividerView2.setVisibility(View.GONE);
                TextView heroContent = root.findViewById(2131363352);
                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) heroContent.getLayoutParams();
                int layoutMargin = activity.getResources().getDimensionPixelOffset(2131166106);
                View heroLabel = root.findViewById(2131362606);
                heroLabel.setVisibility(View.GONE);
                TextView contentLabel = root.findViewById(2131363259);
                contentLabel.setLineSpacing(0.0F, InsightPrefs.getInstance().getLineSpacing(activity));
                LinearLayout.LayoutParams contentLabelParams = (LinearLayout.LayoutParams) contentLabel.getLayoutParams();
                // In rtl the two margin dimensions swap sides.
                int leftMargin = activity.getResources().getDimensionPixelOffset(rtl ? 2131166161 : 2131166218);
                int rightMargin = activity.getResources().getDimensionPixelOffset(rtl ? 2131166218 : 2131166161);

                // Grow the background frame to fit the text once it has been measured.
                if (!(section.getLayoutType() == 2 && article.getCaption() != null)
                    && !(section.getLayoutType() == 6 && article.getCaption() != null)) {
                    // Only reached when neither type 2 nor type 6 has a caption; those two cases
                    // already fixed the frame at one screen height.
                    if (section.getLayoutType() == 5 || section.getLayoutType() == 7 || section.getLayoutType() == 6) {
                        // Types 5, 6 and 7 measure the title when section.style is set and the
                        // content text otherwise. The frame height becomes status bar plus text
                        // bottom plus 4 scaled dp plus the image gap, but never less than the
                        // container or the screen. The listener removes itself after its first
                        // call, so it runs once.
                        contentLabel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public final void onGlobalLayout() {
                                int minHeight = Math.max(container2.getMeasuredHeight(), ScreenUtils.getScreenHeight(activity));
                                int topMargin;
                                int measuredHeight;
                                if (section.style != null) {
                                    topMargin = titleParams.topMargin;
                                    measuredHeight = heroContent.getMeasuredHeight();
                                } else {
                                    topMargin = contentLabelParams.topMargin;
                                    measuredHeight = contentLabel.getMeasuredHeight();
                                }
                                int textBottom = measuredHeight + topMargin;
                                frameParams.height = Math.max(
                                    statusBarHeight + textBottom + (int) (density * 4.0F * baseScale) + elementGap, minHeight);
                                backgroundFrame.setLayoutParams(frameParams);
                                contentLabel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    } else {
                        contentLabel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public final void onGlobalLayout() {
                                // Other layouts ignore the image gap and add 20 scaled dp.
                                // Example: status bar 72, text bottom 1500, density 3, baseScale 1
                                // gives 1632, or the screen height if that is taller. This
                                // listener also runs once.
                                int minHeight = Math.max(container2.getMeasuredHeight(), ScreenUtils.getScreenHeight(activity));
                                int topMargin = contentLabelParams.topMargin;
                                int textBottom = contentLabel.getMeasuredHeight() + topMargin;
                                frameParams.height = Math.max(
                                    statusBarHeight + textBottom + (int) (density * 20.0F * baseScale), minHeight);
                                backgroundFrame.setLayoutParams(frameParams);
                                contentLabel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                }

                if (section.getTitle() != null) {
                    heroContent.setVisibility(View.VISIBLE);
                    // Gravity 3 is LEFT, 5 RIGHT and 17 CENTER. Alignment 1 means the end side,
                    // and rtl mirrors the two sides.
                    switch (section.getTitle().getAlignment()) {
                        case 1:
                            heroContent.setGravity(rtl ? 3 : 5);
                            break;
                        case 2:
                            heroContent.setGravity(17);
                            break;
                        default:
                            heroContent.setGravity(rtl ? 5 : 3);
                    }

                    InsightText title = section.getTitle();
                    heroContent.setText(title.value);
                    heroContent.setTextColor(Color.parseColor(section.getTitle().getTextColor()));
                    // Unit 2 is sp, so the title size is scaled by both factors on top of the
                    // system font scale.
                    heroContent.setTextSize(2, section.getTitle().getTextSize() * baseScale * layoutScale);
                    heroContent.setTypeface(FontManager.getInstance().getTypeface(section.getTitle()));
                    int layoutType = section.getLayoutType();
                    // Type 4 turns the title into a centred block filling the screen below the
                    // status bar, with no top margin.
                    if (layoutType == 4) {
                        heroContent.setGravity(17);
                        titleParams.width = -1;
                        titleParams.height = ScreenUtils.getScreenHeight(activity) - statusBarHeight;
                        titleParams.setMargins(layoutMargin, 0, layoutMargin, 0);
                    } else if (section.getLayoutType() == 2) {
                        // Type 2 scales its top offset by 1.0, 0.8, 0.7 or 0.5 for buckets 0 to 3,
                        // but the result never sits above the image bottom less the status bar.
                        float ratio = densityType != 0 ? densityType == 1 ? 0.8F : densityType == 2 ? 0.7F : 0.5F : 1.0F;
                        titleParams.setMargins(layoutMargin,
                            Math.max((int) (section.getTopOffset() * density * baseScale * layoutScale * ratio), elementGap - statusBarHeight),
                            layoutMargin, 0);
                    } else if (section.getLayoutType() != 1 && section.getLayoutType() != 3) {
                        // Other types besides 1 and 3 keep the title at least 73 scaled dp from
                        // the top.
                        titleParams.setMargins(layoutMargin,
                            Math.max((int) (section.getTopOffset() * density * baseScale * layoutScale), (int) (73.0F * density * baseScale)),
                            layoutMargin, 0);
                    } else {
                        // Types 1 and 3 skip layoutScale and only make sure the title clears the
                        // header image.
                        titleParams.setMargins(layoutMargin,
                            Math.max((int) (section.getTopOffset() * density * baseScale), elementGap - statusBarHeight),
                            layoutMargin, 0);
                    }

                    // The caption badge shows only on the article's first section.
                    if (article.getCaption() != null && position == 0) {
                        heroLabel.setVisibility(View.VISIBLE);
                        TextView creditLabel = root.findViewById(2131363350);
                        creditLabel.setTypeface(FontManager.getInstance().getLabelTypeface());
                        GradientDrawable creditBg = new GradientDrawable();
                        // White (-1) rounded background with a 16 dp radius, scaled by baseScale.
                        creditBg.setCornerRadius(16.0F * density * baseScale);
                        creditBg.setColor(-1);
                        heroLabel.setBackground(creditBg);
                        creditLabel.setText(Html.fromHtml(article.getCaption()));
                        creditLabel.setTextColor(Color.parseColor("#6E6E6E"));
                    }

                    // With a title, the content text sits 32 scaled dp below it.
                    contentLabelParams.setMargins(leftMargin, (int) (32.0F * density * baseScale * layoutScale), rightMargin, 0);
                } else {
                    heroContent.setVisibility(View.GONE);
                    // Without a title, the content takes over the top margin that the title would
                    // have had, using the same per-type rules. Type 2 here uses no density-bucket
                    // ratio.
                    if (section.getLayoutType() == 2) {
                        contentLabelParams.setMargins(leftMargin,
                            Math.max((int) (section.getTopOffset() * density * baseScale * layoutScale), elementGap - statusBarHeight),
                            rightMargin, 0);
                    } else if (section.getLayoutType() != 1 && section.getLayoutType() != 3) {
                        contentLabelParams.setMargins(leftMargin,
                            Math.max((int) (section.getTopOffset() * density * baseScale * layoutScale), (int) (73.0F * density * baseScale)),
                            rightMargin, 0);
                    } else {
                        contentLabelParams.setMargins(leftMargin,
                            Math.max((int) (section.getTopOffset() * density * baseScale), elementGap - statusBarHeight),
                            rightMargin, 0);
                    }
                }

                heroContent.setLayoutParams(titleParams);
                contentLabel.setLayoutParams(contentLabelParams);
                int listSize;
                // A null paragraph list counts as empty; an empty section hides the text and
                // returns with the layout already set.
                if (section.getParagraphs() != null) {
                    listSize = section.getParagraphs().size();
                } else {
                    listSize = 0;
                }
                if (listSize <= 0) {
                    contentLabel.setVisibility(View.GONE);
                    return root;
                }

                // Runs the character split before building spans, so highlighted runs arrive one
                // character per run with start, middle or end borders.
                splitTextRuns(section.getParagraphs(), rtl);
                contentLabel.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                boolean gravitySet = false;
                // offsetCursor always equals the builder length before the current run is
                // appended; spans cover offsetCursor up to maxIndex.
                int offsetCursor = 0;

                for (int outerIdx = 0; outerIdx < listSize; ++outerIdx) {
                    ArrayList<InsightText> line = section.getParagraphs().get(outerIdx);

                    for (int innerIdx = 0; innerIdx < line.size(); ++innerIdx) {
                        InsightText part = line.get(innerIdx);
                        String textValue = part.value;
                        // Example: cursor 10 and value "word" give maxIndex 14. Image runs give
                        // maxIndex equal to the cursor.
                        int maxIndex = offsetCursor + (part.valueType != 2 ? textValue.length() : 0);
                        // Type 2 runs are images; this template skips them and leaves the cursor
                        // where it is, since nothing is appended.
                        if (part.valueType != 2) {
                            // The text gravity comes from the first non-image run only.
                            if (!gravitySet) {
                                switch (part.getAlignment()) {
                                    case 1:
                                        contentLabel.setGravity(rtl ? 3 : 5);
                                        break;
                                    case 2:
                                        contentLabel.setGravity(17);
                                        break;
                                    default:
                                        contentLabel.setGravity(rtl ? 5 : 3);
                                }

                                gravitySet = true;
                            }

                            if (!TextUtils.isEmpty(part.getBackgroundColor())) {
                                if (part.valueType == 0) {
                                    builder.append(textValue);
                                    // API level 28 gets a plain BackgroundColorSpan; all other
                                    // levels use LocalizedSpan with padding and the run's border.
                                    if (Build.VERSION.SDK_INT == 28) {
                                        int bgColor = Color.parseColor(part.getBackgroundColor());
                                        builder.setSpan(new BackgroundColorSpan(bgColor), offsetCursor, maxIndex, 33);
                                    } else {
                                        Locale currentLocale = activity.getResources().getConfiguration().locale;
                                        int bgColor = Color.parseColor(part.getBackgroundColor());
                                        int foregroundColor = Color.parseColor(part.getTextColor());
                                        int padding = (int) (density * baseScale * layoutScale * 4.0F);
                                        // A run that was not split still has a null border; it is
                                        // set to TYPE_BOTH on the run itself, so later rebinds see
                                        // it already set.
                                        if (part.border == null) {
                                            part.border = Border.TYPE_BOTH;
                                        }
                                        LocalizedSpan localizedSpan = new LocalizedSpan(
                                            currentLocale, bgColor, foregroundColor, padding, part.border);
                                        builder.setSpan(localizedSpan, offsetCursor, maxIndex, 33);
                                    }

                                    int textColor = Color.parseColor(part.getTextColor());
                                    builder.setSpan(new ForegroundColorSpan(textColor), offsetCursor, maxIndex, 33);
                                } else {
                                    // Runs with a background and a valueType other than 0 start on
                                    // a new line; both ends move past the newline so the outline
                                    // span covers only the text.
                                    ++offsetCursor;
                                    ++maxIndex;
                                    builder.append("\n");
                                    builder.append(textValue);
                                    int bgColor = Color.parseColor(part.getBackgroundColor());
                                    int foregroundColor = Color.parseColor(part.getTextColor());
                                    // spToPx applies the system scale, then AbsoluteSizeSpan takes
                                    // the value as pixels (false means not dip).
                                    int textSize = ScreenUtils.spToPx(activity, part.getTextSize() * baseScale * layoutScale);
                                    Typeface outlineTypeface = FontManager.getInstance().getOutlineTypeface();
                                    builder.setSpan(new OutlineSpan(bgColor, foregroundColor, textSize, outlineTypeface),
                                        offsetCursor, maxIndex, 33);
                                }
                            } else {
                                builder.append(textValue);
                                int finalColor = Color.parseColor(part.getTextColor());
                                builder.setSpan(new ForegroundColorSpan(finalColor), offsetCursor, maxIndex, 33);
                            }

                            Typeface fontType = FontManager.getInstance().getTypeface(part);
                            // Flag 33 is SPAN_INCLUSIVE_EXCLUSIVE.
                            builder.setSpan(new TypefaceSpan(fontType), offsetCursor, maxIndex, 33);
                            int adjustedSize = ScreenUtils.spToPx(activity, part.getTextSize() * baseScale * layoutScale);
                            builder.setSpan(new AbsoluteSizeSpan(adjustedSize, false), offsetCursor, maxIndex, 33);
                        }

                        // Paragraphs are separated by a blank line after the last run of each
                        // paragraph except the last. Example: [["Hi"],["Yo"]] gives "Hi" at 0 to
                        // 2, "\n\n" at 2 to 4 and "Yo" at 4 to 6.
                        if (innerIdx == line.size() - 1 && outerIdx != listSize - 1) {
                            maxIndex += 2;
                            builder.append("\n\n");
                        }
                        // Moving the cursor to maxIndex keeps it equal to the builder length for
                        // the next run.
                        offsetCursor = maxIndex;
                    }
                }

                contentLabel.setText(builder);
                return root;
            } else {
                View galleryStrip = root.findViewById(2131363391);
                // In this template the status-bar strip takes the section background colour, while
                // the main container uses section.suffix.
                galleryStrip.setLayoutParams(new RelativeLayout.LayoutParams(-1, statusBarHeight));
                galleryStrip.setBackgroundColor(Color.parseColor(section.getBackgroundColor()));
                ((LinearLayout) root.findViewById(2131362601)).setMinimumHeight(ScreenUtils.getScreenHeight(activity));
                View primaryButton = root.findViewById(2131363386);
                primaryButton.setOnLongClickListener(new ArticleLongClickListener(activity, 1));
                primaryButton.setOnClickListener(new ClickHandler(activity, article, sourceId, nextListener));
                primaryButton.setOnTouchListener(new ContentTouchListener(activity, 2));
                View secondaryButton = root.findViewById(2131363394);
                secondaryButton.setOnLongClickListener(new ArticleLongClickListener(activity, 1));
                secondaryButton.setOnClickListener(new CardClickListener(activity, article, sourceId, previousListener));
                secondaryButton.setOnTouchListener(new ContentTouchListener(activity, 2));
                container2.setBackgroundColor(Color.parseColor(section.suffix));
                dividerView1.setVisibility(View.GONE);
                dividerView2.setVisibility(View.VISIBLE);
                View softDivider = root.findViewById(2131362600);
                softDivider.setBackgroundColor(Color.parseColor(section.getBackgroundColor()));
                TextView bodyText = root.findViewById(2131363316);
                bodyText.setLineSpacing(0.0F, InsightPrefs.getInstance().getLineSpacing(activity));
                LinearLayout.LayoutParams topLabelMargin = (LinearLayout.LayoutParams) bodyText.getLayoutParams();
                // Body text sits at the scaled top offset but at least 73 scaled dp down.
                topLabelMargin.setMargins(0,
                    Math.max((int) (section.getTopOffset() * density * baseScale * layoutScale), (int) (73.0F * density * baseScale)),
                    0, 0);
                bodyText.setLayoutParams(topLabelMargin);
                ImageView leftVisual = root.findViewById(2131362527);
                LinearLayout.LayoutParams leftVisualParams = (LinearLayout.LayoutParams) leftVisual.getLayoutParams();
                ImageView centerVisual = root.findViewById(2131362526);
                RelativeLayout.LayoutParams centerVisualParams = (RelativeLayout.LayoutParams) centerVisual.getLayoutParams();
                TextView bottomContent = root.findViewById(2131363317);
                bottomContent.setLineSpacing(0.0F, InsightPrefs.getInstance().getLineSpacing(activity));
                ImageView rightVisual = root.findViewById(2131362528);
                LinearLayout.LayoutParams rightVisualParams = (LinearLayout.LayoutParams) rightVisual.getLayoutParams();
                View imageStrip = root.findViewById(2131363396);
                RelativeLayout.LayoutParams stripParams = (RelativeLayout.LayoutParams) imageStrip.getLayoutParams();
                View dividerLeft = root.findViewById(2131363397);
                LinearLayout dividerContainer = root.findViewById(2131363383);
                ViewGroup.LayoutParams rawDividerParams = dividerContainer.getLayoutParams();
                RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) rawDividerParams;
                // Divider height is 32 units of a 375-unit-wide screen. Example: width 1080 gives
                // 92 pixels.
                dividerParams.height = (int) (ScreenUtils.getScreenWidth(activity) / 375.0F * 32.0F);
                dividerContainer.setLayoutParams(dividerParams);
                dividerContainer.removeAllViews();
                // alignment 1 uses a taller strip, hides dividerLeft, and passes the divider the
                // two colours in one order with style 1. Other alignments use a 16-unit strip (46
                // pixels at width 1080), show dividerLeft, and swap the colours with style 2.
                if (section.alignment == 1) {
                    stripParams.height = (int) (ScreenUtils.getScreenWidth(activity) / 375.0F * 32.0F);
                    imageStrip.setLayoutParams(stripParams);
                    dividerLeft.setVisibility(View.GONE);
                    int dividerColor1 = Color.parseColor(section.getBackgroundColor());
                    int dividerColor2 = Color.parseColor(section.suffix);
                    dividerContainer.addView(new DividerView(activity, dividerColor1, dividerColor2, 1));
                } else {
                    stripParams.height = (int) (ScreenUtils.getScreenWidth(activity) / 375.0F * 16.0F);
                    imageStrip.setLayoutParams(stripParams);
                    dividerLeft.setVisibility(View.VISIBLE);
                    int dividerColor1 = Color.parseColor(section.suffix);
                    int dividerColor2 = Color.parseColor(section.getBackgroundColor());
                    dividerContainer.addView(new DividerView(activity, dividerColor1, dividerColor2, 2));
                }

                int splitSize;
                if (section.getParagraphs() != null) {
                    splitSize = section.getParagraphs().size();
                } else {
                    splitSize = 0;
                }
                // Without paragraphs both text areas are cleared and the divider is hidden.
                if (splitSize <= 0) {
                    bodyText.setText("");
                    bottomContent.setText("");
                    dividerContainer.setVisibility(View.GONE);
                    return root;
                }

                splitTextRuns(section.getParagraphs(), rtl);
                SpannableStringBuilder bodyBuilder = new SpannableStringBuilder();
                SpannableStringBuilder bottomBuilder = new SpannableStringBuilder();
                boolean bodyGravitySet = false;
                int topCursor = 0;
                boolean bottomGravitySet = false;
                // Two independent cursors track the body and bottom builders.
                int bottomCursor = 0;
                // Text before the first image goes to the body, everything after it to the bottom text.
                boolean imageShown = false;

                for (int outerIdx = 0; outerIdx < splitSize; ++outerIdx) {
                    ArrayList<InsightText> line = section.getParagraphs().get(outerIdx);

                    for (int innerIdx = 0; innerIdx < line.size(); ++innerIdx) {
                        InsightText part = line.get(innerIdx);
                        String textValue = part.value;
                        // maxCursor is the body end if this run goes to the body; bottomEnd is the
                        // bottom end, left at 0 until an image has been placed.
                        int textLength = textValue.length();
                        int maxCursor = topCursor + textLength;
                        int bottomEnd;
                        if (imageShown) {
                            bottomEnd = bottomCursor + textLength;
                        } else {
                            bottomEnd = 0;
                        }

                        // Image runs name a file resolved like the other assets. The stream is
                        // opened outside any inner try, so a missing file goes to the outer catch,
                        // which returns root with neither text set.
                        if (part.valueType == 2) {
                            File imageFile = new File(sectionDir + "/images/" + textValue);
                            if (!imageFile.exists()) {
                                imageFile = new File(sectionDir + "/" + textValue);
                            }

                            Resources resources = activity.getResources();
                            BitmapDrawable drawable = new BitmapDrawable(resources, new BufferedInputStream(new FileInputStream(imageFile)));
                            // The image width is the screen width less a margin dimension, times
                            // 0.55, 0.5, 0.45 or 0.4 for buckets 0 to 3, times layoutScale. The
                            // height keeps the drawable's proportions. Example: width 400 for a
                            // 200 by 100 drawable gives height 200.
                            float widthScale = densityType == 1 ? 0.5F : densityType == 2 ? 0.45F : densityType == 3 ? 0.4F : 0.55F;
                            int limitedWidth = (int) ((ScreenUtils.getScreenWidth(activity)
                                - activity.getResources().getDimensionPixelSize(2131166452)) * widthScale * layoutScale);
                            int limitedHeight = (int) (limitedWidth * 1.0F / drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight());
                            if (!imageShown) {
                                // Removes one character of the trailing blank line so the body
                                // ends with a single newline before the image. topCursor is not
                                // used again once the image is shown.
                                if (bodyBuilder.toString().endsWith("\n\n")) {
                                    bodyBuilder.delete(topCursor - 1, topCursor);
                                }

                                centerVisualParams.width = limitedWidth;
                                centerVisualParams.height = limitedHeight;
                                leftVisualParams.width = limitedWidth;
                                leftVisualParams.height = limitedHeight;
                                leftVisual.setLayoutParams(leftVisualParams);
                                // Alignment picks the parent rule: 9 is ALIGN_PARENT_LEFT, 11
                                // ALIGN_PARENT_RIGHT and 14 CENTER_HORIZONTAL, with sides mirrored
                                // in rtl.
                                switch (part.getAlignment()) {
                                    case 1:
                                        centerVisualParams.addRule(rtl ? 9 : 11);
                                        break;
                                    case 2:
                                        centerVisualParams.addRule(14);
                                        break;
                                    default:
                                        centerVisualParams.addRule(rtl ? 11 : 9);
                                }

                                centerVisual.setLayoutParams(centerVisualParams);
                                centerVisual.setImageDrawable(drawable);
                                // From here on text goes to the bottom builder. On this run
                                // bottomEnd is still 0, so the end step below adds no separator
                                // and sets bottomCursor to 0.
                                imageShown = true;
                            } else {
                                // Later images all go to rightVisual, each replacing the one
                                // before. The bottom text loses one trailing newline and its
                                // cursor moves back to match.
                                if (bottomBuilder.toString().endsWith("\n\n")) {
                                    bottomBuilder.delete(bottomCursor - 1, bottomCursor);
                                    --bottomCursor;
                                }
                                // An image adds no characters to the bottom text, so the end stays
                                // at the cursor.
                                bottomEnd = bottomCursor;

                                rightVisualParams.width = limitedWidth;
                                rightVisualParams.height = limitedHeight;
                                switch (part.getAlignment()) {
                                    case 1:
                                        rightVisualParams.gravity = rtl ? 3 : 5;
                                        break;
                                    case 2:
                                        rightVisualParams.gravity = 17;
                                        break;
                                    default:
                                        rightVisualParams.gravity = rtl ? 5 : 3;
                                }

                                rightVisual.setLayoutParams(rightVisualParams);
                                rightVisual.setImageDrawable(drawable);
                            }
                        } else if (!imageShown) {
                            if (!bodyGravitySet) {
                                switch (part.getAlignment()) {
                                    case 1:
                                        bodyText.setGravity(rtl ? 3 : 5);
                                        break;
                                    case 2:
                                        bodyText.setGravity(17);
                                        break;
                                    default:
                                        bodyText.setGravity(rtl ? 5 : 3);
                                }

                                bodyGravitySet = true;
                            }

                            if (!TextUtils.isEmpty(part.getBackgroundColor())) {
                                if (part.valueType == 0) {
                                    bodyBuilder.append(textValue);
                                    if (Build.VERSION.SDK_INT == 28) {
                                        int bgColor = Color.parseColor(part.getBackgroundColor());
                                        bodyBuilder.setSpan(new BackgroundColorSpan(bgColor), topCursor, maxCursor, 33);
                                    } else {
                                        Locale locale = activity.getResources().getConfiguration().locale;
                                        int bgColor = Color.parseColor(part.getBackgroundColor());
                                        int fgColor = Color.parseColor(part.getTextColor());
                                        int padding = (int) (density * baseScale * layoutScale * 4.0F);
                                        if (part.border == null) {
                                            part.border = Border.TYPE_BOTH;
                                        }

                                        LocalizedSpan bgSpan = new LocalizedSpan(locale, bgColor, fgColor, padding, part.border);
                                        bodyBuilder.setSpan(bgSpan, topCursor, maxCursor, 33);
                                    }

                                    int textColor = Color.parseColor(part.getTextColor());
                                    bodyBuilder.setSpan(new ForegroundColorSpan(textColor), topCursor, maxCursor, 33);
                                } else {
                                    ++topCursor;
                                    ++maxCursor;
                                    bodyBuilder.append("\n");
                                    bodyBuilder.append(textValue);
                                    int bgColor = Color.parseColor(part.getBackgroundColor());
                                    int fgColor = Color.parseColor(part.getTextColor());
                                    int textSize = ScreenUtils.spToPx(activity, part.getTextSize() * baseScale * layoutScale);
                                    Typeface outlineTypeface = FontManager.getInstance().getOutlineTypeface();
                                    OutlineSpan outlineSpan = new OutlineSpan(bgColor, fgColor, textSize, outlineTypeface);
                                    bodyBuilder.setSpan(outlineSpan, topCursor, maxCursor, 33);
                                }
                            } else {
                                bodyBuilder.append(textValue);
                                int textColor = Color.parseColor(part.getTextColor());
                                bodyBuilder.setSpan(new ForegroundColorSpan(textColor), topCursor, maxCursor, 33);
                            }

                            Typeface bodyFont = FontManager.getInstance().getTypeface(part);
                            bodyBuilder.setSpan(new TypefaceSpan(bodyFont), topCursor, maxCursor, 33);
                            int textSize = ScreenUtils.spToPx(activity, part.getTextSize() * baseScale * layoutScale);
                            bodyBuilder.setSpan(new AbsoluteSizeSpan(textSize, false), topCursor, maxCursor, 33);
                        } else {
                            // Text after the first image uses the same rules, written to the
                            // bottom builder with its own gravity, set once.
                            if (!bottomGravitySet) {
                                switch (part.getAlignment()) {
                                    case 1:
                                        bottomContent.setGravity(rtl ? 3 : 5);
                                        break;
                                    case 2:
                                        bottomContent.setGravity(17);
                                        break;
                                    default:
                                        bottomContent.setGravity(rtl ? 5 : 3);
                                }

                                bottomGravitySet = true;
                            }

                            if (!TextUtils.isEmpty(part.getBackgroundColor())) {
                                if (part.valueType == 0) {
                                    bottomBuilder.append(textValue);
                                    if (Build.VERSION.SDK_INT == 28) {
                                        int bgColor = Color.parseColor(part.getBackgroundColor());
                                        bottomBuilder.setSpan(new BackgroundColorSpan(bgColor), bottomCursor, bottomEnd, 33);
                                    } else {
                                        Locale locale = activity.getResources().getConfiguration().locale;
                                        int bgColor = Color.parseColor(part.getBackgroundColor());
                                        int fgColor = Color.parseColor(part.getTextColor());
                                        int padding = (int) (density * baseScale * layoutScale * 4.0F);
                                        if (part.border == null) {
                                            part.border = Border.TYPE_BOTH;
                                        }

                                        LocalizedSpan bgSpan = new LocalizedSpan(locale, bgColor, fgColor, padding, part.border);
                                        bottomBuilder.setSpan(bgSpan, bottomCursor, bottomEnd, 33);
                                    }

                                    int textColor = Color.parseColor(part.getTextColor());
                                    bottomBuilder.setSpan(new ForegroundColorSpan(textColor), bottomCursor, bottomEnd, 33);
                                } else {
                                    ++bottomCursor;
                                    ++bottomEnd;
                                    bottomBuilder.append("\n");
                                    bottomBuilder.append(textValue);
                                    int bgColor = Color.parseColor(part.getBackgroundColor());
                                    int fgColor = Color.parseColor(part.getTextColor());
                                    int textSize = ScreenUtils.spToPx(activity, part.getTextSize() * baseScale * layoutScale);
                                    Typeface backgroundTypeface = FontManager.getInstance().getOutlineTypeface();
                                    OutlineSpan outlineSpan = new OutlineSpan(bgColor, fgColor, textSize, backgroundTypeface);
                                    bottomBuilder.setSpan(outlineSpan, bottomCursor, bottomEnd, 33);
                                }
                            } else {
                                bottomBuilder.append(textValue);
                                int textColor = Color.parseColor(part.getTextColor());
                                bottomBuilder.setSpan(new ForegroundColorSpan(textColor), bottomCursor, bottomEnd, 33);
                            }

                            Typeface bottomFont = FontManager.getInstance().getTypeface(part);
                            bottomBuilder.setSpan(new TypefaceSpan(bottomFont), bottomCursor, bottomEnd, 33);
                            int textSize = ScreenUtils.spToPx(activity, part.getTextSize() * baseScale * layoutScale);
                            bottomBuilder.setSpan(new AbsoluteSizeSpan(textSize, false), bottomCursor, bottomEnd, 33);
                        }

                        // The blank-line separator goes to whichever builder is active.
                        if (!imageShown) {
                            if (innerIdx == line.size() - 1 && outerIdx != splitSize - 1) {
                                maxCursor += 2;
                                bodyBuilder.append("\n\n");
                            }
                            topCursor = maxCursor;
                        } else {
                            // The bottomEnd check skips the separator for the run that first
                            // switched to the bottom builder.
                            if (bottomEnd != 0 && (innerIdx == line.size() - 1 && outerIdx != splitSize - 1)) {
                                bottomEnd += 2;
                                bottomBuilder.append("\n\n");
                            }
                            bottomCursor = bottomEnd;
                        }
                    }
                }

                bodyText.setText(bodyBuilder);
                bottomContent.setText(bottomBuilder);
                // When nothing followed the first image, the soft divider becomes transparent (0)
                // and the divider row is hidden.
                if (TextUtils.isEmpty(bottomBuilder)) {
                    softDivider.setBackgroundColor(0);
                    dividerContainer.setVisibility(View.GONE);
                    return root;
                }

                dividerContainer.setVisibility(View.VISIBLE);
                return root;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return root;
    }

    public final void computeScale() {
        ArticleDetailActivity activity = this.activity;
        // Example: a resource value of 16 with a base-scale preference of 16 gives baseScale 1.
        float targetSp = activity.getResources().getInteger(2131427340) / InsightPrefs.getInstance().getBaseScale(activity);
        this.baseScale = targetSp;
        // Screen height in dp, rounded to the nearest whole number by adding 0.5 before the int
        // cast.
        float currentDp = (int) (ScreenUtils.getScreenHeight(activity)
            / activity.getResources().getDisplayMetrics().density + 0.5F);
        // Short screens scale down in proportion to 750 dp, but not below 0.85. Example: 640 dp
        // gives about 0.853 and 600 dp gives 0.85. A 480-pixel-wide screen no taller than 800
        // pixels keeps 1.0.
        if (currentDp < 750.0F) {
            this.layoutScale = Math.max(currentDp / 750.0F, 0.85F);
            if (activity.getResources().getDisplayMetrics().widthPixels == 480
                && ScreenUtils.getScreenHeight(activity) <= 800) {
                this.layoutScale = 1.0F;
            }
        } else {
            // Tall screens scale up in proportion to 750 dp, up to 1.5. Example: 900 dp gives 1.2
            // and 1200 dp gives 1.5.
            this.layoutScale = Math.min(currentDp / 750.0F, 1.5F);
        }

    }

    public final void updateFeedbackButtons(
        ArticleItem article,
        int position,
        int currentIndex,
        boolean isDarkTheme,
        ImageView prevButton,
        ImageView nextButton,
        ProgressIndicator[] progressBars) {
        // Only the null check of the handler remains.
        Objects.requireNonNull(MultiHandler.getInstance());
        ArticleDetailActivity activity = this.activity;
        // The icon set follows the page's dark or light flag, and the icon for nextButton also
        // reflects whether the article is liked. Each theme attaches a different listener class to
        // nextButton.
        if (isDarkTheme) {
            prevButton.setImageResource(2131231293);
            nextButton.setImageResource(InsightPrefs.getInstance().isLiked(article.id, activity) ? 2131231297 : 2131231295);
            nextButton.setOnClickListener(new CardClickListener(this, article, nextButton, 2));
        } else {
            prevButton.setImageResource(2131231294);
            nextButton.setImageResource(InsightPrefs.getInstance().isLiked(article.id, activity) ? 2131231298 : 2131231296);
            nextButton.setOnClickListener(new ClickHandler(this, article, nextButton, 3));
        }

        ViewPager pager = this.pager;
        // Only the page the pager is showing pushes its theme to the activity; off-screen pages
        // being bound leave it untouched.
        if (pager.getCurrentItem() == position) {
            activity.transitionType = isDarkTheme ? 1 : 0;
            activity.applyTransitionType();
        }

        // currentIndex is the section being shown. Earlier bars are full, later bars are empty,
        // and the current bar shows elapsed time. Example: 3000 of 6000 auto-advance milliseconds
        // gives 50. Bars are white (-1) on dark pages.
        for (int i = 0; i < progressBars.length; ++i) {
            progressBars[i].setColor(isDarkTheme ? -1 : activity.getResources().getColor(
                2131099950, null));
            if (i < currentIndex) {
                progressBars[i].setTargetProgress(100.0F);
            } else if (i > currentIndex) {
                progressBars[i].setTargetProgress(0.0F);
            } else {
                progressBars[i].setTargetProgress(
                    activity.pageProgress[pager.getCurrentItem()] * 100.0F / InsightPrefs.getInstance().getAutoSecondMillis(activity));
            }
        }

    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes only the view; the pageStates entry for the position stays until that position
        // is bound again and replaced.
        container.removeView((View) object);
    }

    public final boolean showNextPage(boolean goForward) {
        // Works on the current pager item, which is also the index into articles.
        int currentPage = this.pager.getCurrentItem();
        PageState pageState = this.pageStates.get(currentPage);
        if (pageState == null) {
            return false;
        } else if (goForward && pageState.index == this.articles.get(currentPage).sections.size()) {
            return false;
        } else {
            // The page change is posted to the UI thread with the stored state, and true means a
            // change was queued.
            this.activity.runOnUiThread(new ShowNextPageRunnable(this, goForward, pageState, currentPage));
            return true;
        }
    }

    public final void bindContentPage(
        int pageIndex,
        ViewGroup pageContainer,
        ArticleItem article,
        int sectionIndex,
        ImageView leftArrow,
        ImageView rightArrow,
        ImageView helpButton,
        View pageView,
        ProgressIndicator[] progressBars
    ) {
        int currentPageIndex = this.pager.getCurrentItem();
        ArticleDetailActivity activity = this.activity;
        // Events and the liked save happen only for the page the pager is showing, so neighbouring
        // pages bound in advance do not log them.
        if (currentPageIndex == pageIndex) {
            if (sectionIndex == 0) {
                int contentState;
                // For articles whose index is 1, the unlock state is 2 when the helper allows the
                // article and 3 otherwise; all other articles report 1.
                if (article.index == 1) {
                    contentState = ((InsightArticleHelper) MultiHandler.getInstance().getTarget()).canShowArticle(activity, article) ? 2 : 3;
                } else {
                    contentState = 1;
                }

                FeedbackUtils.logInsightEvent(
                    activity,
                    "insight_unlocksituation",
                    "id_" + article.id + "_" + this.sourceId + "_" + contentState
                );
                FeedbackUtils.logInsightEvent(activity, "insight_titlepage", "id_" + article.id + "_" + this.sourceId);
                FeedbackUtils.logInsightEvent(activity, "insight_titlepage_enter", "id_" + article.id + "_" + this.sourceId + "_3");
            } else {
                FeedbackUtils.logInsightEvent(
                    activity,
                    "insight_contentshow_enter",
                    "id_" + article.id + "_" + (article.sections.get(sectionIndex).endOffset + 1) + "_" + this.sourceId
                );
            }

            InsightArticleHelper helper = (InsightArticleHelper) MultiHandler.getInstance().getTarget();
            if (helper != null) {
                helper.saveLikedArticle(activity, article, this.sourceId);
            }
        }

        // Replaces any earlier state for this position, so showNextPage and the listeners work
        // from the latest bind.
        PageState state = new PageState();
        state.container = pageContainer;
        state.index = sectionIndex;
        state.leftArrow = leftArrow;
        state.rightArrow = rightArrow;
        state.toggleButton = helpButton;
        state.progressBars = progressBars;
        state.indicatorView = pageView;
        this.pageStates.put(pageIndex, state);
        // 0 is VISIBLE and 8 is GONE.
        helpButton.setVisibility(InsightPrefs.getInstance().shouldShowIntro(activity) ? 0 : 8);
        // Dark or light is chosen from the section's label colour string.
        boolean isDark = ColorUtils.isDarkColor(article.sections.get(sectionIndex).label);
        this.updateFeedbackButtons(article, pageIndex, sectionIndex,
            isDark, leftArrow, rightArrow, progressBars);
        // Each section bind clears the container before adding the new section view, so only one
        // section view is shown at a time.
        pageContainer.removeAllViews();
        boolean rtl = activity.isRtl;
        float baseScale = this.baseScale;
        float layoutScale = this.layoutScale;
        // Both listeners capture this section's index and page views and are handed to
        // createPageView for its two navigation buttons.
        ContentPageListener nextPage = new ContentPageListener(
            sectionIndex, pageIndex, article, pageView, pageContainer,
            leftArrow, rightArrow, helpButton, this, progressBars
        );
        ContentPageListener2 previousPage = new ContentPageListener2(
            sectionIndex, pageIndex, article, pageView, pageContainer,
            leftArrow, rightArrow, helpButton, this, progressBars
        );
        View contentView = createPageView(
            activity,
            pageContainer,
            rtl,
            article,
            sectionIndex,
            this.density,
            baseScale,
            layoutScale,
            this.statusBarHeight,
            nextPage,
            previousPage,
            this.sourceId
        );
        pageContainer.addView(contentView);
    }

    public final void bindFinishPage(
        int pageIndex,
        ViewGroup pageContainer,
        ArticleItem article,
        int sectionIndex,
        ImageView leftArrow,
        ImageView rightArrow,
        ImageView helpButton,
        View pageView,
        ProgressIndicator[] progressBars
    ) {
        int pageIndexCheck = this.pager.getCurrentItem();
        ArticleDetailActivity activity = this.activity;
        // As with content pages, events and the liked save run only when this is the visible page.
        if (pageIndexCheck == pageIndex) {
            FeedbackUtils.logInsightEvent(activity, "insight_finishpage_enter", "id_" + article.id + "_" + this.sourceId);
            InsightArticleHelper helper = (InsightArticleHelper) MultiHandler.getInstance().getTarget();
            if (helper != null) {
                helper.saveLikedArticle(activity, article, this.sourceId);
            }
        }

        PageState pageStateContainer = new PageState();
        pageStateContainer.container = pageContainer;
        // The index is set to the section count so showNextPage sees that there is nothing further
        // ahead.
        pageStateContainer.index = article.sections.size();
        pageStateContainer.leftArrow = leftArrow;
        pageStateContainer.rightArrow = rightArrow;
        pageStateContainer.toggleButton = helpButton;
        pageStateContainer.progressBars = progressBars;
        pageStateContainer.indicatorView = pageView;
        this.pageStates.put(pageIndex, pageStateContainer);
        helpButton.setVisibility(InsightPrefs.getInstance().shouldShowIntro(activity) ? 0 : 8);

        InsightPrefs prefs = InsightPrefs.getInstance();
        String finalColor;
        // The background colour comes from the cached feedback colour, then the stored preference,
        // then the last section's label. If none parses, the colour resource loaded just below
        // stays.
        if (TextUtils.isEmpty(prefs.feedbackColor)) {
            finalColor = InsightPrefs.getPrefs(activity).getString("feedback_color", "");
        } else {
            finalColor = prefs.feedbackColor;
        }
        int backgroundColor = activity.getResources().getColor(2131099970, null);

        try {
            if (TextUtils.isEmpty(finalColor)) {
                ArrayList<ArticleSection> sections = article.sections;
                finalColor = sections.get(sections.size() - 1).label;
            }

            backgroundColor = Color.parseColor(finalColor);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        float r = (float) Color.red(backgroundColor);
        float g = (float) Color.green(backgroundColor);
        float b = (float) Color.blue(backgroundColor);
        // Perceived brightness with weights 0.299, 0.587 and 0.114. Example: #808080 gives 128,
        // which is dark; white gives 255, which is light.
        boolean isDark = b * 0.114F + (g * 0.587F + r * 0.299F) <= 192.0F;
        // Passing the section count as the current index fills every section bar and makes the
        // final, extra bar the current one.
        this.updateFeedbackButtons(article, pageIndex, article.sections.size(), isDark, leftArrow, rightArrow, progressBars);
        pageContainer.removeAllViews();
        PageNavClickListener navClickListener = new PageNavClickListener(
            this, pageIndex, pageContainer, article, leftArrow, rightArrow, helpButton, pageView, progressBars);
        // Kind 2 sets the listener used for settingsButton; instantiateItem builds kinds 0 and 1
        // for its own icons.
        GuideClickListener introClickListener = new GuideClickListener(this, 2);
        View addedPageView = View.inflate(activity, 2131558619, null);

        try {
            View statusBar = addedPageView.findViewById(2131362941);
            if (statusBar != null) {
                statusBar.setPadding(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);
            }

            View closeButton = addedPageView.findViewById(2131363384);
            closeButton.setOnLongClickListener(new ArticleLongClickListener(activity, 2));
            closeButton.setOnClickListener(new ClickDispatcher(navClickListener, 17));
            closeButton.setOnTouchListener(new ContentTouchListener(activity, 2));
            View settingsButton = addedPageView.findViewById(2131363392);
            settingsButton.setOnLongClickListener(new DelayedLongClickListener(activity, 2));
            settingsButton.setOnClickListener(introClickListener);
            settingsButton.setOnTouchListener(new ContentTouchListener(activity, 2));
            ImageView finalGoodButton = addedPageView.findViewById(2131362498);
            ImageView finalBadButton = addedPageView.findViewById(2131362510);
            LottieAnimationView animationView = addedPageView.findViewById(2131362512);
            // The animation starts hidden and the attached listener runs when it ends.
            animationView.setVisibility(View.INVISIBLE);
            animationView.addAnimatorListener(new HideOnAnimationEndListener(animationView));
            TextView optionText1 = addedPageView.findViewById(2131363253);
            optionText1.setTypeface(FontManager.getInstance().getRegularTypeface());
            TextView optionText2 = addedPageView.findViewById(2131363289);
            optionText2.setTypeface(FontManager.getInstance().getRegularTypeface());
            ImageView finishButton = addedPageView.findViewById(2131362509);
            LinearLayout headerLayout = addedPageView.findViewById(2131362605);
            headerLayout.setVisibility(View.GONE);
            TextView headerText = addedPageView.findViewById(2131363331);
            headerText.setTypeface(FontManager.getInstance().getLabelTypeface());
            TextView headerSubtext = addedPageView.findViewById(2131363246);
            headerSubtext.setTypeface(FontManager.getInstance().getLabelTypeface());
            headerSubtext.setVisibility(View.GONE);
            TextView headerTitle = addedPageView.findViewById(2131363352);
            headerTitle.setTypeface(FontManager.getInstance().getLabelTypeface());
            headerTitle.setVisibility(View.GONE);

            Resources resources = activity.getResources();
            int textColor = resources.getColor(isDark ? 2131099966 : 2131099965);
            optionText1.setTextColor(textColor);
            optionText2.setTextColor(textColor);
            finishButton.setColorFilter(textColor);
            headerText.setTextColor(textColor);
            headerSubtext.setTextColor(textColor);
            headerTitle.setTextColor(textColor);

            // Scans the sections' credits. Each non-empty footer replaces the shown title, and the
            // first non-empty header fills the subtext and ends the scan, so footers after that
            // section are not read.
            for (int i = 0; i < article.sections.size(); ++i) {
                ArticleCredit credit = article.sections.get(i).caption;
                if (!TextUtils.isEmpty(credit.footer)) {
                    headerLayout.setVisibility(View.VISIBLE);
                    headerTitle.setVisibility(View.VISIBLE);
                    headerTitle.setText(credit.footer);
                }

                if (!TextUtils.isEmpty(credit.header)) {
                    headerLayout.setVisibility(View.VISIBLE);
                    headerSubtext.setVisibility(View.VISIBLE);
                    headerSubtext.setText(credit.header);
                    break;
                }
            }

            addedPageView.setBackgroundColor(backgroundColor);
            HashMap<Integer, Integer> answers = this.selectedAnswers;
            // The text resource depends on whether an answer is recorded, and the two buttons show
            // the selected background for 1 and 0 respectively. Both listeners get the same views
            // so either can update the pair.
            optionText1.setText(activity.getString(answers.get(pageIndex) != -1 ? 2131951897 : 2131951880));
            finalGoodButton.setBackgroundResource(answers.get(pageIndex) == 1 ? 2131231291 : 2131231290);
            finalBadButton.setBackgroundResource(answers.get(pageIndex) == 0 ? 2131231291 : 2131231290);
            finalGoodButton.setOnClickListener(new FinishPagePrimaryListener(pageIndex, article,
                finalGoodButton, finalBadButton, optionText1, animationView, this, activity));
            finalBadButton.setOnClickListener(new FinishPageSecondaryListener(pageIndex, article,
                finalGoodButton, finalBadButton, optionText1, animationView, this, activity));
            // The text is wrapped in <u> tags so Html.fromHtml shows it underlined.
            optionText2.setText(
                Html.fromHtml("<u>" + activity.getString(2131951877) + "</u>"));
            View exitButton = addedPageView.findViewById(2131362596);
            exitButton.setOnClickListener(new ActionClickListener(this, activity, article, 2));
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        // Added even if the setup above failed part way, so the page always has a closing view.
        pageContainer.addView(addedPageView);
    }

    @Override
    public final int getCount() {
        return this.articles.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ArticleItem article = this.articles.get(position);
        ArticleDetailActivity activity = this.activity;
        // Inflated without a parent; the view is added to the container at the end and returned as
        // the key that isViewFromObject compares.
        View mainPageView = View.inflate(activity, 2131558616, null);

        try {
            RelativeLayout topBar = mainPageView.findViewById(2131362954);
            topBar.setPadding(0, this.statusBarHeight, 0, 0);
            ImageView leftArrow = mainPageView.findViewById(2131362504);
            leftArrow.setOnClickListener(new ClickDispatcher(this, 16));
            ImageView rightArrow = mainPageView.findViewById(2131362533);
            InsightArticleHelper helper = (InsightArticleHelper) MultiHandler.getInstance().getTarget();
            int likeIconVisibility;
            // With no helper the right icon is hidden (0 selects the default case); with one it is
            // shown (2) and no listener is set here.
            if (helper == null) {
                likeIconVisibility = 0;
            } else {
                likeIconVisibility = 2;
            }

            switch (likeIconVisibility) {
                case 1:
                    rightArrow.setVisibility(View.VISIBLE);
                    rightArrow.setOnClickListener(new GuideClickListener(this, 0));
                    break;
                case 2:
                    rightArrow.setVisibility(View.VISIBLE);
                    break;
                default:
                    rightArrow.setVisibility(View.GONE);
            }

            ImageView helpIcon = mainPageView.findViewById(2131362544);
            mainPageView.findViewById(2131362543).setOnClickListener(new ClickDispatcher3(this, 13));
            View helpView = mainPageView.findViewById(2131363387);
            // helpView shows only for articles whose index is 1 when there is no helper or the
            // helper does not allow the article.
            helpView.setVisibility((helper == null || !helper.canShowArticle(activity, article))
                && article.index == 1 ? 0 : 8);
            helpView.setOnClickListener(new GuideClickListener(this, 1));
            // One bar per section plus one for the closing page.
            int itemCount = article.sections.size() + 1;
            ProgressIndicator[] progressBars = new ProgressIndicator[itemCount];
            LinearLayout progressLayout = mainPageView.findViewById(2131362597);
            progressLayout.removeAllViews();
            // Recomputes baseScale with the same formula as computeScale, without writing the
            // field.
            float baseScale = activity.getResources().getInteger(2131427340)
                / InsightPrefs.getInstance().getBaseScale(activity);
            // The bars share the screen width less 32 scaled dp. Example: 1080 pixels, 96 pixels
            // of margin at density 3 and baseScale 1, with 4 sections, gives 5 bars of 196 pixels
            // each.
            int progressWidth = (activity.getResources().getDisplayMetrics().widthPixels
                - ScreenUtils.dpToPx(activity, baseScale * 32.0F)) / itemCount;
            ViewGroup.LayoutParams progressParams = new ViewGroup.LayoutParams(progressWidth, -2);

            for (int index = 0; index < itemCount; ++index) {
                View progressItem = View.inflate(activity, 2131558618, null);
                progressItem.setLayoutParams(progressParams);
                // Each item's container is emptied and given a fresh indicator, which is stored by
                // index for later updates.
                LinearLayout indicatorContainer = progressItem.findViewById(2131362602);
                ProgressIndicator indicator = new ProgressIndicator(activity);
                indicatorContainer.removeAllViews();
                indicatorContainer.addView(indicator);
                progressBars[index] = indicator;
                progressLayout.addView(progressItem);
            }

            LinearLayout contentContainer = mainPageView.findViewById(2131362599);
            // Only the current page opens at `initialIndex`; other pages open at their first section.
            this.bindContentPage(position, contentContainer, article,
                position == this.pager.getCurrentItem() ? this.initialIndex : 0,
                leftArrow, rightArrow, helpIcon, helpView, progressBars);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        // Reached even after a caught failure, so the pager still gets a page view for this
        // position.
        container.addView(mainPageView);
        return mainPageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity check, since instantiateItem returns the page view itself as the key.
        return view == object;
    }

    /**
     * Per-position record of the views that navigation and progress code need after binding. index
     * is the section shown, or the section count on the closing page.
     */
    public final class PageState {
        public ViewGroup container;
        public int index;
        public ImageView leftArrow;
        public ImageView rightArrow;
        public ImageView toggleButton;
        public ProgressIndicator[] progressBars;
        public View indicatorView;
    }
}
