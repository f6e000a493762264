/*
 * Toggles the like state of a SubTipView on click. liked flips between 1 and 0, and the view's
 * listener, if set, gets onLiked(-1, 1) for a like or onLiked(-1, 2) for an unlike. The renderer
 * is marked selected only when liked ends at 1.
 */
package app.ui;

import widget.TipRenderer;

import android.view.View;

public final class LikeClickListener implements View.OnClickListener {
    public final SubTipView subTipView;

    public LikeClickListener(SubTipView subTipView) {
        this.subTipView = subTipView;
    }

    @Override
    public final void onClick(View view) {
        SubTipView subTipView = this.subTipView;
        // Any value other than 1 counts as not liked, so it becomes 1.
        if (subTipView.likeData.liked == 1) {
            subTipView.likeData.liked = 0;
            SubTipView.OnSubTipClickListener onSubTipClickListener = subTipView.clickListener;
            if (onSubTipClickListener != null) {
                onSubTipClickListener.onLiked(-1, 2);
            }
        } else {
            subTipView.likeData.liked = 1;
            SubTipView.OnSubTipClickListener onSubTipClickListener2 = subTipView.clickListener;
            if (onSubTipClickListener2 != null) {
                onSubTipClickListener2.onLiked(-1, 1);
            }
        }
        TipRenderer tipRenderer = subTipView.tipRenderer;
        int i = subTipView.likeData.liked;
        tipRenderer.getClass();
        tipRenderer.setSelected(i == 1);
    }
}
