/*
 * Helpers that style explore views from JSON config: color and gradient conversion, a bottom
 * margin with a global fallback, RTL-aware title and subtitle setup, and cover sizing.
 * parseGradient yields the {orientation, start, end} array that createGradient turns into a
 * drawable.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.AnalyticsLogger;
import app.content.TextBinder;
import app.language.MultiLanguageUtil;
import app.util.AppDataHelper;
import app.workout.WorkoutHelper;

import com.google.android.ui.view.CoverView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExploreViewUtils {
    /**
     * Formats a color as lowercase #aarrggbb with two hex digits per channel, so opaque red
     * 0xFFFF0000 gives "#ffff0000".
     */
    public static String toHexColor(int i) {
        return "#" + String.format("%02x", Integer.valueOf(Color.alpha(i))) + String.format("%02x", Integer.valueOf(Color.red(i))) + String.format("%02x", Integer.valueOf(Color.green(i))) + String.format("%02x", Integer.valueOf(Color.blue(i)));
    }

    /** A gradient's JSON form, [orientation, "#start", "#end"], as {orientation, start, end}: toHexColor's inverse. */
    public static int[] parseGradient(String json) throws JSONException {
        // Color.parseColor reads the "#aarrggbb" form. A short array or a non-numeric orientation
        // throws JSONException, and an unknown color throws IllegalArgumentException.
        JSONArray array = new JSONArray(json);
        return new int[]{array.getInt(0), Color.parseColor(array.getString(1)), Color.parseColor(array.getString(2))};
    }

    /**
     * Returns the first non-negative value among style.marginbottom and the global AnalyticsLogger
     * margin, otherwise 0. A missing "style" object throws inside the try and falls through to the
     * global value; if that value is -1 the result is 0.
     */
    public static int getMarginBottom(JSONObject jSONObject) {
        int i = -1;
        try {
            i = jSONObject.getJSONObject("style").optInt("marginbottom", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (i < 0) {
            i = AnalyticsLogger.getInstance().marginBottom;
        }
        return i >= 0 ? i : 0;
    }

    /**
     * Each label is shown only when its binder is non-null and bind returns true; otherwise it is
     * hidden. A non-negative start margin, in dp, goes on the right in RTL layouts and on the left
     * otherwise. A null view is ignored.
     */
    public static void applyLabelStyles(View view, TextBinder titleType, TextBinder subtitleType) {
        if (view == null) {
            return;
        }
        TextView titleView = (TextView) view.findViewById(2131362284);
        TextView subtitleView = (TextView) view.findViewById(2131362283);
        if (titleView != null) {
            if (titleType != null && titleType.bind(titleView)) {
                if (view.getContext() != null && titleType.getMarginStart() >= 0) {
                    // The title keeps its existing params and only gains a margin, so its parent
                    // must give it LinearLayout params or this cast throws.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                    AppDataHelper.getInstance().getClass();
                    if (MultiLanguageUtil.isRtl(view.getContext())) {
                        layoutParams.rightMargin = WorkoutHelper.dpToPx(view.getContext(), titleType.getMarginStart());
                    } else {
                        layoutParams.leftMargin = WorkoutHelper.dpToPx(view.getContext(), titleType.getMarginStart());
                    }
                    titleView.setLayoutParams(layoutParams);
                }
                titleView.setVisibility(0);
            } else {
                titleView.setVisibility(8);
            }
        }
        if (subtitleView != null) {
            if (subtitleType != null && subtitleType.bind(subtitleView)) {
                if (view.getContext() != null && subtitleType.getMarginStart() >= 0) {
                    // The subtitle instead gets fresh wrap-content params, which replace any from
                    // its layout, plus a top margin taken from a dimension resource.
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                    AppDataHelper.getInstance().getClass();
                    if (MultiLanguageUtil.isRtl(view.getContext())) {
                        layoutParams2.rightMargin = WorkoutHelper.dpToPx(view.getContext(), subtitleType.getMarginStart());
                    } else {
                        layoutParams2.leftMargin = WorkoutHelper.dpToPx(view.getContext(), subtitleType.getMarginStart());
                    }
                    layoutParams2.topMargin = (int) view.getContext().getResources().getDimension(2131165975);
                    subtitleView.setLayoutParams(layoutParams2);
                }
                subtitleView.setVisibility(0);
            } else {
                subtitleView.setVisibility(8);
            }
        }
    }

    /**
     * Orientation 0 means top to bottom, and every other value means left to right. A null array,
     * or any length other than 3, returns null.
     */
    public static GradientDrawable createGradient(int[] iArr) {
        GradientDrawable.Orientation orientation;
        if (iArr != null && iArr.length == 3) {
            int i = iArr[0];
            if (i == 0) {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            } else if (i == 1) {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            } else {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            }
            return new GradientDrawable(orientation, new int[]{iArr[1], iArr[2]});
        }
        return null;
    }

    /**
     * Lays the cover out full width with the global horizontal margin, in dp, on both sides. A
     * positive i sets the minimum height in dp (120 gives dpToPx(120)), while 0 or less keeps the
     * dimension default. The bottom margin adds the caller's marginBottom in dp to a fixed
     * dimension.
     */
    public static void applyCoverLayout(Context context, CoverView cover, int i, int marginBottom) {
        int coverHeight = (int) context.getResources().getDimension(2131165964);
        int topMargin = (int) context.getResources().getDimension(2131165967);
        context.getResources().getDimension(2131165966);
        if (i > 0) {
            coverHeight = WorkoutHelper.dpToPx(context, i);
        }
        int sideMargin = WorkoutHelper.dpToPx(context, AnalyticsLogger.getInstance().marginHorizontal);
        int bottomMargin = (int) context.getResources().getDimension(2131165965);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.rightMargin = sideMargin;
        layoutParams.leftMargin = sideMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.bottomMargin = WorkoutHelper.dpToPx(context, marginBottom) + bottomMargin;
        cover.setMinimumHeight(coverHeight);
        cover.setLayoutParams(layoutParams);
    }
}
