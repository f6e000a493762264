/*
 * A tappable card row made of a cover image, a title and a subtitle. The constructor inflates a
 * right-to-left or left-to-right layout according to the context's language, gives the card the
 * theme's selectable background and caches the three child views. bind then fills them through
 * binders, and setIconSize resizes the cover.
 */
package app.ui;

import prisatra.exercises.slim.face.yoga.R;
import app.content.CoverBinder;
import app.content.TextBinder;
import app.language.MultiLanguageUtil;
import app.util.AppDataHelper;
import app.workout.WorkoutHelper;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.ui.view.CoverView;

public final class ActionCardLayout extends RelativeLayout {
    public final TextView subtitleView;
    public final CoverView coverView;
    public final TextView titleView;

    public ActionCardLayout(Context context) {
        super(context);
        int i;
        AppDataHelper.getInstance().getClass();
        if (MultiLanguageUtil.isRtlLanguage(context)) {
            i = R.layout.layout_action_card_rtl;
        } else {
            i = R.layout.layout_action_card_ltr;
        }
        LayoutInflater.from(context).inflate(i, this);
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's selectableItemBackground to a resource id, then reads that
        // attribute's drawable from it, so the card shows the standard touch feedback.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        int[] iArr = {android.R.attr.selectableItemBackground};
        setBackground(getContext().getTheme().obtainStyledAttributes(typedValue.resourceId, iArr).getDrawable(0));
        this.coverView = (CoverView) findViewById(R.id.coverView);
        this.titleView = (TextView) findViewById(R.id.title);
        this.subtitleView = (TextView) findViewById(R.id.subtitle);
    }

    /**
     * The title binder is called unconditionally and must not be null; a null subtitle or cover
     * binder leaves that view unchanged.
     */
    public final void bind(
            CoverBinder coverBinder,
            TextBinder textBinder,
            TextBinder textBinder2) {
        textBinder.bind(this.titleView);
        if (textBinder2 != null) {
            textBinder2.bind(this.subtitleView);
        }
        if (coverBinder != null) {
            coverBinder.bind(this.coverView);
        }
    }

    /**
     * Takes a size in dp and ignores zero or negative sizes. Width and height get the same
     * converted value, so the cover stays square. setLayoutParams is needed for the new size to be
     * laid out.
     */
    public void setIconSize(int i) {
        if (i > 0) {
            View coverView = this.coverView;
            if (coverView != null) {
                ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                layoutParams2.width = WorkoutHelper.dpToPx(getContext(), (float) i);
                layoutParams2.height = WorkoutHelper.dpToPx(getContext(), (float) i);
                this.coverView.setLayoutParams(layoutParams2);
            }
        }
    }
}
