/*
 * Renders each section of an article onto its own PDF page, drawing the background shapes, the
 * section image, the title, the text and image blocks, a full-page overlay and a footer.
 * renderPage drives everything: per section it starts a page, measures the blocks to place the
 * coloured oval, draws through the helpers, then finishes the page. The static pageWidth,
 * pageHeight and baseDir are set inside renderPage and read by drawSection and the placement code,
 * so they always describe the page and section currently being drawn. A PageState passed between
 * calls carries the document, current page, canvas, page counter and the vertical cursor.
 */
package app.insight.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;

import app.insight.R;
import androidx.core.content.ContextCompat;
import app.model.ArticleItem;
import app.model.ArticleSection;
import app.model.InsightText;
import app.text.LocalizedSpan;
import widget.OutlineSpan;
import android.text.style.TypefaceSpan;
import java.io.BufferedInputStream;

/**
 * Stateless apart from the three static fields below, so two renders running at once would
 * overwrite each other's page size and image directory.
 */
public final class PdfPageRenderer {

    /**
     * Page size in PDF points, recomputed from the media size at the start of every page and used
     * by all placement arithmetic.
     */
    public static int pageWidth;
    public static int pageHeight;
    /**
     * Directory of the current section's files; image paths are built as baseDir + "/images/" +
     * name.
     */
    public static String baseDir;

    /**
     * Mutable drawing state shared by renderPage, computeYOffset and drawSection for the duration
     * of a render.
     */
    public static final class PageState {
        public final PrintedPdfDocument document;

        public PdfDocument.Page page;
        public Canvas canvas;
        /**
         * -1 means no page started yet; renderPage turns it into 1 for the first page and
         * increments it afterwards.
         */
        public int pageNumber = -1;
        /**
         * Vertical drawing position in points on the current page; text drawing advances it and
         * computeYOffset overwrites it.
         */
        public int cursorY = 0;

        /**
         * Page content area with 38 points trimmed from each side; its width is the wrap width for
         * all text layouts.
         */
        public final Rect contentRect = new Rect();

        public PageState(final PrintedPdfDocument document) {
            this.document = document;
        }
    }

    public static void renderPage(
            Context context,
            ArticleItem articleItem,
            PrintAttributes printAttributes,
            boolean isRTL,
            PageState state) {

        for (ArticleSection section : articleItem.sections) {
            // Each section produces exactly one page, so page numbers run 1, 2, 3 ... across
            // sections.
            state.pageNumber = (state.pageNumber == -1) ? 1 : state.pageNumber + 1;
            PrintAttributes.MediaSize mediaSize = printAttributes.getMediaSize();
            int nextPageY;
            if (mediaSize != null) {
                // Media size is in thousandths of an inch and PDF pages use 72 points per inch; an
                // A4 width of 8268 mils gives 8268 * 72 / 1000 = 595 points after integer
                // division.
                pageWidth = (mediaSize.getWidthMils() * 72 / 1000);
                pageHeight = (mediaSize.getHeightMils() * 72 / 1000);
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(
                        pageWidth,
                        pageHeight,
                        state.pageNumber).create();
                state.page = state.document.startPage(pageInfo);
                Rect r = state.page.getInfo().getContentRect();
                // Insets the page's content rect horizontally by 38 points on each side, leaving
                // top and bottom unchanged.
                state.contentRect.set(
                        r.left + 38,
                        r.top,
                        r.right - 38,
                        r.bottom
                );
                state.canvas = state.page.getCanvas();
                state.cursorY = 0;
            }
            if (section.layoutType != 0) {
                // Measures how far down the blocks reach, starting from the same 76-point top used
                // later for non-zero layouts; the result positions the decorative oval and is
                // passed to drawSection as the cursor base after an image.
                nextPageY = 76;
                for (ArrayList<InsightText> text : section.blocks) {
                    if (text.get(0).type == 0) {
                        SpannableStringBuilder spannable = buildSpannedText(context, text, isRTL);
                        StaticLayout layout = createLayout(spannable, text.get(0), state.contentRect.width());
                        // Adds the same 20-point gap that drawSection leaves after each text
                        // block.
                        nextPageY += 20;
                        nextPageY += layout.getHeight();
                    } else {
                        File tempFile = new File(baseDir + "/" + "images" + "/" + text.get(0).text);
                        if (!tempFile.isDirectory() && tempFile.exists()) {
                            try {
                                Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(tempFile)));
                                // Half the decoded height, matching drawSection, which draws block
                                // images scaled to half size.
                                nextPageY += (int) (bitmap.getHeight() * 0.5f);
                                if (section.layoutType == 2) {
                                    nextPageY += 76;
                                }
                                // Measurement stops at the first image that decodes, so blocks
                                // after it do not add to nextPageY.
                                break;
                            } catch (Exception | Error e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                nextPageY = 76;
            }

            Paint paint = new Paint();
            // Layout 1 fills the page with the background colour and draws an accent oval whose
            // top edge sits at nextPageY; layout 2 swaps the colours and draws the oval from above
            // the page down to nextPageY.
            if (section.layoutType == 1) {
                paint.setColor(Color.parseColor(section.backgroundColor));
                state.canvas.drawRect(0, 0, pageWidth, pageHeight, paint);
                paint.setColor(Color.parseColor(section.accentColor));
                // The oval is twice the page width and extends past the bottom, so only its upper
                // curve shows, arching across the page below the blocks.
                RectF oval = new RectF(-pageWidth * 0.5F, nextPageY, pageWidth * 1.5F, pageHeight * 1.5F);
                state.canvas.drawOval(oval, paint);
            } else if (section.layoutType == 2) {
                paint.setColor(Color.parseColor(section.accentColor));
                state.canvas.drawRect(0, 0, pageWidth, pageHeight, paint);
                paint.setColor(Color.parseColor(section.backgroundColor));
                RectF oval = new RectF(-pageWidth * 0.5F, -pageHeight * 0.5F, pageWidth * 1.5F, nextPageY);
                state.canvas.drawOval(oval, paint);
            } else {
                paint.setColor(Color.parseColor(section.backgroundColor));
                state.canvas.drawRect(0, 0, pageWidth, pageHeight, paint);
            }
            // The section's directory must be set before the image lookup here and before
            // drawSection resolves block images.
            baseDir = InsightUtil.getInsightDirForId(section.id, context).getAbsolutePath();
            File tempFile;
            // An empty image name falls back to fallbackImage inside the images folder.
            if (TextUtils.isEmpty(section.image)) {
                tempFile = new File(baseDir + "/" + "images" + "/" + section.fallbackImage);
            } else {
                tempFile = new File(baseDir + "/" + "images" + "/" + section.image);
            }
            // If the file is not in the images folder, retries section.image directly under
            // baseDir.
            if (!tempFile.exists()) {
                tempFile = new File(baseDir + "/" + section.image);
            }
            int bitmapHeightDraw = 0;
            if (!tempFile.isDirectory() && tempFile.exists()) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(tempFile)));
                    if (bitmap != null) {
                        Rect rect = null;
                        // Each case both chooses the destination rect and records how much
                        // vertical space the image takes, which computeYOffset uses to place text
                        // beside it.
                        switch (section.imagePosition) {
                            case 1:
                                bitmapHeightDraw = bitmap.getHeight();
                                rect = new Rect(0,
                                        0,
                                        bitmap.getWidth(),
                                        bitmapHeightDraw);
                                break;
                            case 2:
                                // Scales the image to the page width keeping its aspect ratio,
                                // e.g. a 1000x500 bitmap on a 595-point page gives 595 / 1000 *
                                // 500 = 297 points.
                                bitmapHeightDraw = (int) (pageWidth * 1.0F / bitmap.getWidth() * bitmap.getHeight());
                                rect = new Rect(0,
                                        0,
                                        pageWidth,
                                        bitmapHeightDraw);
                                break;
                            case 3:
                                bitmapHeightDraw = bitmap.getHeight();
                                rect = new Rect(pageWidth - bitmap.getWidth(),
                                        0,
                                        pageWidth,
                                        bitmapHeightDraw);
                                break;
                            // Unknown positions get a zero-height rect at mid-page and reserve no
                            // height.
                            default:
                                bitmapHeightDraw = 0;
                                rect = new Rect(0,
                                        pageHeight / 2,
                                        pageWidth,
                                        pageHeight / 2);
                                break;
                            // Full-page background: the image is cropped to the paper ratio first
                            // so stretching it to the whole page does not distort it.
                            case 0:
                                bitmapHeightDraw = pageHeight;
                                bitmap = cropToPaperRatio(bitmap);
                                rect = new Rect(0,
                                        0,
                                        pageWidth,
                                        pageHeight);
                                break;
                            case 5:
                                bitmapHeightDraw = bitmap.getHeight();
                                rect = new Rect(0,
                                        pageHeight - bitmapHeightDraw,
                                        bitmap.getWidth(),
                                        pageHeight);
                                break;
                            case 6:
                                bitmapHeightDraw = (int) (pageWidth * 1.0F / bitmap.getWidth() * bitmap.getHeight());
                                rect = new Rect(0,
                                        pageHeight - bitmapHeightDraw,
                                        pageWidth,
                                        pageHeight);
                                break;
                            case 7:
                                bitmapHeightDraw = bitmap.getHeight();
                                rect = new Rect(pageWidth - bitmap.getWidth(),
                                        pageHeight - bitmapHeightDraw,
                                        pageWidth,
                                        pageHeight);
                                break;
                        }
                        state.canvas.drawBitmap(bitmap, null, rect, null);
                        // This height is only a running total; computeYOffset sets cursorY
                        // absolutely before the title and blocks are drawn.
                        state.cursorY += bitmapHeightDraw;
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }

            if (section.title != null) {
                InsightText insightText = section.title;
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(insightText.text);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(insightText.getTextColor())), 0, insightText.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(insightText.textSize), 0, insightText.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (insightText.font != null) {
                    Typeface customTypeface = FontManager.getInstance().getTypeface(insightText);
                    TypefaceSpan customTypefaceSpan = new TypefaceSpan(customTypeface);
                    spannableString.setSpan(customTypefaceSpan,
                            0,
                            insightText.text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Offsets of every line start in the title, used to insert right-to-left marks.
                ArrayList<TextLine> list = splitLines(String.valueOf(spannableString));

                // Walks the lines backwards so inserting a mark at a later offset never shifts the
                // offsets still to be used; for "ab\ncd" marks go in at 3 and then at 0.
                if (isRTL) {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        TextLine textLine = list.get(i);
                        spannableString.insert(textLine.startOffset, String.valueOf('\u200F'));
                    }
                }

                StaticLayout layout = createLayout(spannableString, insightText, state.contentRect.width());
                float titleHeight = layout.getHeight();

                // Positions the title vertically from its measured height and the reserved image
                // height.
                computeYOffset(context,
                        section,
                        state,
                        titleHeight,
                        bitmapHeightDraw);

                // ret is 0 because ret only affects the cursor after an image, not after text.
                drawSection(state,
                        spannableString,
                        insightText,
                        section,
                        0,
                        isRTL);
            }

            if (section.blocks != null) {
                // Layout 0 centres the whole block group, so all blocks are measured first; other
                // layouts start blocks at a fixed 76 points.
                if (section.layoutType == 0) {
                    float headerHeight = 0;
                    for (ArrayList<InsightText> text : section.blocks) {
                        SpannableStringBuilder spannable = buildSpannedText(context,
                                text,
                                isRTL);
                        StaticLayout layout = createLayout(spannable,
                                text.get(0),
                                state.contentRect.width());
                        headerHeight += layout.getHeight();
                        headerHeight += 20;
                        spannable.clear();
                    }
                    // Removes the trailing gap so the total counts only the 20-point spaces
                    // between blocks, e.g. blocks of 100 and 50 give 100 + 20 + 50 = 170.
                    headerHeight -= 20;
                    computeYOffset(context,
                            section,
                            state,
                            headerHeight,
                            bitmapHeightDraw);
                } else {
                    state.cursorY = 76;
                }

                // Blocks are laid out again here for drawing; the measuring pass above only
                // produced heights.
                for (ArrayList<InsightText> text : section.blocks) {
                    SpannableStringBuilder spannable = buildSpannedText(context, text, isRTL);
                    drawSection(state,
                            spannable,
                            text.get(0),
                            section,
                            nextPageY,
                            isRTL);
                    spannable.clear();
                }
            }

            // Picks the dark or light overlay artwork to match the section's background colour.
            boolean isDark = ColorUtils.isDarkColor(section.backgroundColor);

            Bitmap backgroundBitmap = BitmapFactory.decodeResource(context.getResources(),
                    isDark ? R.drawable.custom_background_dark : R.drawable.custom_background);

            backgroundBitmap = cropToPaperRatio(backgroundBitmap);

            // Drawn after the content, so the overlay covers the whole page on top of the text and
            // images.
            state.canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, pageWidth, pageHeight), null);
            TextPaint textPaint = new TextPaint();

            // Translucent black band across the bottom 80 points, where the footer is drawn.
            textPaint.setColor(Color.parseColor("#26000000"));
            state.canvas.drawRect(0, pageHeight - 80, pageWidth, pageHeight, textPaint);

            InsightPrefs prefs = InsightPrefs.getInstance();
            // -1 marks the preference as not yet read; the value from preferences is cached on the
            // shared InsightPrefs instance for later pages.
            if (prefs.reservedR == -1) {
                prefs.reservedR = InsightPrefs.getPrefs(context).getInt("app_icon_res_id", 0);
            }
            // Zero means no icon resource is stored, so a 60-point square in the app background
            // colour fills the icon slot instead.
            if (prefs.reservedR == 0) {
                textPaint.setColor(ContextCompat.getColor(context, R.color.insight_background_color));
                RectF rectF = new RectF(isRTL ? (pageWidth - 80) : 20,
                        pageHeight - 70,
                        isRTL ? (pageWidth - 20) : 80,
                        pageHeight - 10);
                state.canvas.drawRect(rectF, textPaint);
            } else {
                Bitmap appIcon = BitmapFactory.decodeResource(context.getResources(), prefs.reservedR);
                if (appIcon == null) {
                    // decodeResource returns null for resources that are not bitmaps, so the
                    // drawable is painted onto a bitmap of its intrinsic size instead.
                    Drawable drawable = ContextCompat.getDrawable(context, prefs.reservedR);
                    appIcon = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_4444);
                    Canvas canvas1 = new Canvas(appIcon);
                    drawable.setBounds(0, 0, canvas1.getWidth(), canvas1.getHeight());
                    drawable.draw(canvas1);
                }
                Rect rect = new Rect(isRTL ? (pageWidth - 80) : 20,
                        pageHeight - 70,
                        isRTL ? (pageWidth - 20) : 80,
                        pageHeight - 10);
                state.canvas.drawBitmap(appIcon, null, rect, null);
            }

            String footerTitle = context.getString(R.string.insight_footer_text);
            String footerCollection = context.getString(R.string.insight_header_text);
            String footerYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.small_insight_logo);
            // The logo uses the same 60x60 slot as the icon at bottom-left, or bottom-right in
            // RTL, and is drawn over it.
            Rect rect = new Rect(isRTL ? (pageWidth - 80) : 20,
                    pageHeight - 70,
                    isRTL ? (pageWidth - 20) : 80,
                    pageHeight - 10);
            state.canvas.drawBitmap(logoBitmap, null, rect, null);
            textPaint.setColor(ContextCompat.getColor(context, R.color.white));

            textPaint.setTextSize(10);
            FontManager fontManager = FontManager.getInstance();
            // The medium typeface is created once and stored on the FontManager singleton; if
            // creation throws, the default typeface is used.
            if ((Typeface) fontManager.mediumTypeface == null) {
                try {
                    fontManager.mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                } catch (Exception e) {
                    fontManager.mediumTypeface = Typeface.DEFAULT;
                }
            }
            textPaint.setTypeface((Typeface) fontManager.mediumTypeface);
            StaticLayout footerYearLayout = buildLayout(footerYear,
                    30,
                    textPaint,
                    isRTL);
            state.canvas.save();
            // The year sits in a 30-point-wide box at x 51, or 55 points in from the right edge in
            // RTL, one point below the top of the icon slot.
            state.canvas.translate(isRTL ? (pageWidth - 80 + 25) : 51, pageHeight - 69);
            footerYearLayout.draw(state.canvas);
            state.canvas.restore();

            textPaint.setTextSize(30);
            textPaint.setTypeface(FontManager.getInstance().getCondensedTypeface());
            StaticLayout footerTitleLayout = buildLayout(footerTitle,
                    pageWidth - 80 - 80,
                    textPaint,
                    isRTL);
            state.canvas.save();
            // The layout width is pageWidth - 160, so in RTL the origin is 60 and the text box
            // ends at pageWidth - 100; in LTR it starts at 100.
            state.canvas.translate(isRTL ? ((pageWidth - 80) - footerTitleLayout.getWidth() - 20) : 100, pageHeight - 68);
            footerTitleLayout.draw(state.canvas);
            state.canvas.restore();

            textPaint.setTextSize(21);
            StaticLayout footerCollectionLayout = buildLayout(footerCollection,
                    pageWidth,
                    textPaint,
                    isRTL);
            state.canvas.save();
            // This layout is a full page wide, so in RTL its origin is -100 and its right edge
            // again lands at pageWidth - 100; it sits 12 points below the footer title.
            state.canvas.translate(isRTL ? ((pageWidth - 80) - footerCollectionLayout.getWidth() - 20) : 100, (pageHeight - 80) + footerTitleLayout.getHeight() + 12);
            footerCollectionLayout.draw(state.canvas);
            state.canvas.restore();

            // Closing the page here lets the next section start a new one with startPage.
            if (state.page != null) {
                state.document.finishPage(state.page);
                state.page = null;
            }
        }
    }


    /**
     * Returns a centred crop of the bitmap with the width-to-height ratio 1/sqrt(2) of ISO
     * portrait paper, so it can be stretched to the page without distortion.
     */
    public static Bitmap cropToPaperRatio(Bitmap b) {
        double paper = 1.0 / Math.sqrt(2);
        double img = (float) b.getWidth() / b.getHeight();
        int w, h;
        // Wider than paper keeps the full height and trims the sides; otherwise keeps the full
        // width and trims top and bottom. A 1000x1000 image gives w = 707, h = 1000, x = 146, y =
        // 0.
        if (img > paper) {
            h = b.getHeight();
            w = (int) (h * paper);
        } else {
            w = b.getWidth();
            h = (int) (w / paper);
        }
        int x = (b.getWidth() - w) / 2;
        int y = (b.getHeight() - h) / 2;
        return Bitmap.createBitmap(b, x, y, w, h);
    }

    /**
     * Builds a layout with 1.2x line spacing and no extra padding; in RTL the text is pushed to
     * the opposite edge of the given width.
     */
    public static StaticLayout buildLayout(String text,
                                           int width,
                                           TextPaint textPaint,
                                           boolean isRTL) {
        return StaticLayout.Builder.obtain(text,
                        0,
                        text.length(),
                        textPaint,
                        width)
                .setLineSpacing(0, 1.2F)
                .setIncludePad(false)
                .setAlignment(isRTL ?
                        Layout.Alignment.ALIGN_OPPOSITE :
                        Layout.Alignment.ALIGN_NORMAL)
                .build();
    }

    /**
     * Returns the start offset of each line of the string, counting one character for every
     * newline.
     */
    public static ArrayList<TextLine> splitLines(String string) {
        ArrayList<TextLine> textLines = new ArrayList<>();
        // The -1 limit keeps trailing empty strings, so "ab\n" yields offsets 0 and 3 and a
        // trailing line still gets a mark.
        String[] splits = string.split("\n", -1);

        int cumulative = 0;
        for (String line : splits) {
            TextLine textLine = new TextLine();
            textLine.startOffset = cumulative;
            textLines.add(textLine);

            cumulative += line.length() + 1; // +1 for newline
        }

        return textLines;
    }

    /**
     * Wraps the styled text to the given width; the paint only carries the base size, since
     * colour, size and font come from the spans.
     */
    public static StaticLayout createLayout(SpannableStringBuilder text,
                                            InsightText insightText,
                                            int width) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(insightText.textSize);

        Layout.Alignment alignment;

        // Alignment 1 maps to the opposite edge, 2 to centre, and any other value to the normal
        // edge.
        switch (insightText.alignment) {
            case 1:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case 2:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            default:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
        }

        return StaticLayout.Builder.obtain(text,
                        0,
                        text.length(),
                        paint,
                        width)
                .setLineSpacing(0, 1.2F)
                .setIncludePad(false)
                .setAlignment(alignment)
                .build();
    }

    /**
     * Concatenates the runs of one block into a single styled string; each run's spans cover
     * exactly the characters it appended, from start to end.
     */
    public static SpannableStringBuilder buildSpannedText(Context context,
                                                          ArrayList<InsightText> insightTexts,
                                                          boolean isRTL) {
        SpannableStringBuilder textBuilder = new SpannableStringBuilder();

        int start = 0;
        for (InsightText insightText : insightTexts) {

            textBuilder.append(insightText.text);
            int end = textBuilder.length();

            if (!TextUtils.isEmpty(insightText.backgroundColor)) {
                // Style 0 draws a filled highlight; any other style draws an outline using the
                // run's size and typeface.
                if (insightText.highlightStyle == 0) {
                    // Only on Android P exactly is the plain background span used; every other
                    // version uses LocalizedSpan with a value of 4 and the highlight type.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        textBuilder.setSpan(new BackgroundColorSpan(Color.parseColor(insightText.backgroundColor)),
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // A missing highlight type is defaulted to both borders and written back
                        // onto the run itself.
                        if (insightText.highlightType == null) {
                            insightText.highlightType = LocalizedSpan.Border.TYPE_BOTH;
                        }
                        textBuilder.setSpan(new LocalizedSpan(context
                                        .getResources().getConfiguration().locale,
                                        Color.parseColor(insightText.backgroundColor),
                                        Color.parseColor(insightText.getTextColor()),
                                        4,
                                        insightText.highlightType),
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    textBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(insightText.getTextColor())),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    textBuilder.setSpan(new OutlineSpan(Color.parseColor(insightText.backgroundColor),
                                    Color.parseColor(insightText.getTextColor()),
                                    insightText.textSize,
                                    FontManager.getInstance().getTypeface(insightText)),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Colour and size are applied to every run, whether or not it has a highlight.
            textBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(insightText.getTextColor())),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textBuilder.setSpan(new AbsoluteSizeSpan(insightText.textSize),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (insightText.font != null) {
                Typeface customTypeface = FontManager.getInstance().getTypeface(insightText);
                TypefaceSpan customTypefaceSpan = new TypefaceSpan(customTypeface);
                textBuilder.setSpan(customTypefaceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = end;
        }

        ArrayList<TextLine> list = splitLines(String.valueOf(textBuilder));

        // Marks each line start with a right-to-left mark, going backwards so the earlier offsets
        // stay valid.
        if (isRTL) {
            for (int i = list.size() - 1; i >= 0; i--) {
                TextLine textLine = list.get(i);
                textBuilder.insert(textLine.startOffset, String.valueOf('\u200F'));
            }
        }

        return textBuilder;
    }

    /**
     * Holds where one line starts in the combined text, as computed by splitLines.
     */
    public static final class TextLine {
        public int startOffset; // position in the unified string
    }

    /**
     * Sets state.cursorY so content of the given height fits around the space the section image
     * reserves, choosing the rule by image position.
     */
    public static void computeYOffset(Context context,
                                      ArticleSection section,
                                      PageState state,
                                      float dataHeight,
                                      int bitmapHeightDraw) {
        switch (section.imagePosition) {
            case 0: {
                // scale the section's top margin by text size setting and screen size, then map it onto the page height
                float textScale = context.getResources().getInteger(2131427340) / InsightPrefs.getInstance().getTextSize(context);
                // Screen height in dp, rounded to the nearest whole dp.
                int screenHeightDp = (int) (ScreenUtils.getScreenHeight(context) / context.getResources().getDisplayMetrics().density + 0.5F);
                float density = context.getResources().getDisplayMetrics().density;
                float screenHeight = ScreenUtils.getScreenHeight(context);
                float heightDp = screenHeightDp;
                float screenFactor;
                // Below 750 dp the factor shrinks proportionally but not under 0.85; above it
                // grows, capped at 1.5. Screens 480 pixels wide and at most 800 high use 1.
                if (heightDp < 750.0F) {
                    screenFactor = Math.max(heightDp / 750.0F, 0.85F);
                    if (context.getResources().getDisplayMetrics().widthPixels == 480 && ScreenUtils.getScreenHeight(context) <= 800) {
                        screenFactor = 1.0F;
                    }
                } else {
                    screenFactor = Math.min(heightDp / 750.0F, 1.5F);
                }
                // Takes the larger of the scaled top margin and a 73 dp floor, in screen pixels,
                // and maps it to the page by the ratio to screen height. Density 2, scale 1,
                // factor 1, margin 100 gives 200 px; on a 1600 px screen and an 842-point page
                // that is 200 / 1600 * 842 = 105.
                state.cursorY = (int) (Math.max(section.topMargin * density * textScale * screenFactor, density * 73.0F * textScale) / screenHeight * pageHeight);
                break;
            }
            case 1:
            case 2:
            case 3:
                // Image at the top: if image and content overflow the area above the 80-point
                // footer, the content is bottom-aligned to it; otherwise it is centred between
                // image and footer. With 842, image 300 and content 200 this gives (842 + 300 -
                // 200 - 80) / 2 = 431.
                state.cursorY = bitmapHeightDraw + dataHeight > pageHeight - 80 ?
                        (int) (pageHeight - dataHeight - 80) :
                        (int) (((pageHeight + bitmapHeightDraw) - dataHeight - 80) / 2F);
                break;
            case 5:
            case 6:
            case 7:
                // Image at the bottom: content is centred in the space above the image, but never
                // starts above 38 points; 842, 300 and 200 give 171.
                state.cursorY = Math.max(38, (int) ((pageHeight - bitmapHeightDraw - dataHeight) / 2F));
                break;
            default:
                // Any other image position starts the content 20 points from the top.
                state.cursorY = 20;
                break;
        }
    }

    /**
     * Draws one block at the current cursor: text advances the cursor by its height plus 20, while
     * an image resets it to ret plus a fixed gap.
     */
    public static void drawSection(final PageState state,
                                   SpannableStringBuilder textBuilder,
                                   InsightText insightText,
                                   ArticleSection section,
                                   int ret,
                                   boolean isRTL) {
        if (insightText.type == 0) {
            Rect contentRect = state.contentRect;
            StaticLayout layout = createLayout(textBuilder, insightText, contentRect.width());
            state.canvas.save();
            // Text is offset by the content rect's left inset; the vertical position comes only
            // from cursorY.
            state.canvas.translate(contentRect.left, state.cursorY);
            layout.draw(state.canvas);
            state.canvas.restore();
            state.cursorY += layout.getHeight();
            state.cursorY += 20;
        } else {
            File tempFile = new File(baseDir + "/" + "images" + "/" + insightText.text);
            if (!tempFile.isDirectory() && tempFile.exists()) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(tempFile)));
                    // Images are drawn at half their pixel size, the same factor used when
                    // renderPage measures them.
                    bitmap = Bitmap.createScaledBitmap(bitmap,
                            bitmap.getWidth() / 2,
                            bitmap.getHeight() / 2,
                            true);
                    int alignment = insightText.alignment;

                    // In RTL left and right alignments swap, while centre stays centre.
                    if (isRTL) {
                        if (alignment == 0) {
                            alignment = 1;
                        } else if (alignment == 1) {
                            alignment = 0;
                        }
                    }
                    int pos;
                    // Horizontal placement uses the full page width, not the inset content rect;
                    // alignment 0 is flush left and every value other than 0 or 2 is flush right.
                    switch (alignment) {
                        case 0:
                            pos = 0;
                            break;
                        case 2:
                            pos = (pageWidth - bitmap.getWidth()) / 2;
                            break;
                        default:
                            pos = pageWidth - bitmap.getWidth();
                            break;
                    }

                    Rect rect = new Rect(pos,
                            state.cursorY,
                            pos + bitmap.getWidth(),
                            state.cursorY + bitmap.getHeight());
                    state.canvas.drawBitmap(bitmap, null, rect, null);
                    // The cursor after an image is based on ret rather than the image's height:
                    // ret + 96 for layout 1 and ret + 20 otherwise. A missing file or a decoding
                    // failure leaves the cursor where it was.
                    if (section.layoutType == 1) {
                        state.cursorY = ret + 96;
                    } else {
                        state.cursorY = ret + 20;
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
