/*
 * Forwards a click on a SubTipView to its OnSubTipClickListener as onClick(-1) and does nothing
 * when no listener is set; likeData must be non-null then, since getClass is called on it.
 */
package app.ui;

import android.view.View;

public final class SubTipClickListener implements View.OnClickListener {
    public final SubTipView subTipView;

    public SubTipClickListener(SubTipView subTipView) {
        this.subTipView = subTipView;
    }

    @Override
    public final void onClick(View view) {
        SubTipView subTipView = this.subTipView;
        SubTipView.OnSubTipClickListener onSubTipClickListener = subTipView.clickListener;
        if (onSubTipClickListener != null) {
            subTipView.likeData.getClass();
            onSubTipClickListener.onClick(-1);
        }
    }
}
