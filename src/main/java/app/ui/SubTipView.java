/*
 * A row showing a tip title and a like state, which the two click listeners read and change
 * through its public fields. setData stores the LikeData, binds a TextBinder built from a null
 * string to the title and marks tipRenderer selected only when liked is 1, so tipRenderer must be
 * set before it runs.
 */
package app.ui;

import app.content.TextBinder;
import widget.TipRenderer;
import model.LikeData;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SubTipView extends RelativeLayout {
    public OnSubTipClickListener clickListener;
    public LikeData likeData;
    public TipRenderer tipRenderer;
    public ImageView iconView;
    public TextView titleView;

    public interface OnSubTipClickListener {
        void onClick(int i);

        void onLiked(int i, int i2);
    }

    public ImageView getIconView() {
        return this.iconView;
    }

    public void setData(LikeData likeData) {
        this.likeData = likeData;
        likeData.getClass();
        new TextBinder((String) null).bind(this.titleView);
        this.tipRenderer.getClass();
        this.tipRenderer.setSelected(likeData.liked == 1);
    }

    public void setOnSubTipClickListener(OnSubTipClickListener onSubTipClickListener) {
        this.clickListener = onSubTipClickListener;
    }

    public SubTipView(Context context) {
        super(context);
    }
}
