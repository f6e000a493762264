/*
 * Splits spacing between neighboring grid columns so every gap is equal and the outer edges get
 * none, and adds topSpacing above every row after the first.
 */
package app.dispatch2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;

    public int spacing;

    public int topSpacing;

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        // A view without an adapter position, such as one being removed, gets zero offsets.
        if (position >= 0) {
            int i = this.spanCount;
            int column = position % i;
            int i2 = this.spacing;
            // With spanCount 3 and spacing 30, the columns get left/right offsets of 0/20, 10/10
            // and 20/0, so each inner gap is 30.
            rect.left = (column * i2) / i;
            rect.right = i2 - (((column + 1) * i2) / i);
            if (position >= i) {
                rect.top = this.topSpacing;
                return;
            }
            return;
        }
        rect.left = 0;
        rect.right = 0;
        rect.top = 0;
        rect.bottom = 0;
    }
}
