/*
 * Adds horizontal space after the first items of a horizontal RecyclerView and paints the theme's
 * list divider into that space. The constructor reads the divider drawable from the activity theme
 * once. getItemOffsets reserves the drawable's intrinsic width on the trailing side, which is the
 * left in RTL and the right otherwise. onDraw paints the drawable over the padded height at each
 * qualifying child's trailing edge. Both callbacks do nothing useful when the theme supplies no
 * divider.
 */
package decoration;

import base.BaseActivity;
import app.language.MultiLanguageUtil;
import app.workout.WorkoutUtils;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the list divider after each of the first items of a horizontal RecyclerView.
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
  static {
    WorkoutUtils.decodeToUtf8("AWkjaQllFUlHZW0=", "WsdWa5hh");
  }

  /**
   * Holds a single attribute, so the drawable sits at index 0 of the resulting TypedArray.
   */
  public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

  public final Rect bounds = new Rect();
  public Drawable divider;
  /**
   * Number of leading adapter positions that receive a divider offset.
   */
  public final int spanCount;


  public DividerItemDecoration(BaseActivity baseActivity, int count) {
    this.spanCount = count;

    TypedArray typedArray = baseActivity.obtainStyledAttributes(ATTRS);
    divider = typedArray.getDrawable(0);
    if (divider == null) {
      // With no divider, offsets are zeroed and onDraw returns early, so the list renders without
      // separators.
      Log.w(WorkoutUtils.decodeToUtf8("MmkkaRRlGEkdZW0=", "Fer4IfCA"), WorkoutUtils.decodeToUtf8("BWE7ZB9vDmQJYUR0GS8DaRZ0LmkMaQxlQyACYRcgBW8xICZlGSAObhN0WGVLdAdlCGVKdQllDCBXbwcgEGgCc2VEPHYEZAJyenRVbS9lDG8XYR5pFW5GIGFsEGEXZUtzIHR1dAVhEyBSdERyAmIadAAgC2wWIAthXWxVcwF0L3IkdzRiAWVPKQ==", "1udkgdm5"));
    }
    // The drawable has already been fetched, so the array is returned to the pool right away.
    typedArray.recycle();
  }

  @Override
  public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
    int position = recyclerView.getChildAdapterPosition(view);

    // Example with spanCount 3: positions 0, 1 and 2 get an offset, and positions from 3 on return
    // without touching the rect. A view reporting NO_POSITION (-1) also falls below the limit.
    if(position >= this.spanCount){
      return;
    }
    if (divider == null) {
      rect.set(0, 0, 0, 0);
      return;
    }

    // In RTL the trailing edge is the left one, so the gap moves there to match where onDraw
    // paints.
    if (MultiLanguageUtil.isRtlLanguage(view.getContext())) {
      /** Fit for Rtl language */
      rect.set(divider.getIntrinsicWidth(), 0, 0, 0);
    }else {
      rect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }
  }

  @Override
  public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
    if (recyclerView.getLayoutManager() == null || divider == null) {
      return;
    }
    final int span = this.spanCount;
    // Paired with the restore at the end so the padding clip does not leak into later drawing on
    // this canvas.
    canvas.save();

    final int dividerTop;
    final int dividerBottom;
    // When the list clips to padding, the divider spans only the padded height and the canvas is
    // clipped to the padded box; otherwise it spans the full height.
    if (recyclerView.getClipToPadding()) {
      dividerTop = recyclerView.getPaddingTop();
      dividerBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
      canvas.clipRect(recyclerView.getPaddingLeft(), dividerTop, recyclerView.getWidth() - recyclerView.getPaddingRight(), dividerBottom);
    } else {
      dividerTop = 0;
      dividerBottom = recyclerView.getHeight();
    }

    // Draws the divider at the trailing edge of each child before the last of the span.
    for (int i = 0; i < recyclerView.getChildCount(); i++) {
      View child = recyclerView.getChildAt(i);
      // This skips position span-1 as well, so with span 3 only positions 0 and 1 are painted.
      if (recyclerView.getChildAdapterPosition(child) >= span - 1) {
        continue;
      }
      // These bounds include the item decorations and margins, so their trailing edge is the outer
      // end of the offset reserved in getItemOffsets.
      recyclerView.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);

      final int dividerRight;
      final int dividerLeft;
      if (MultiLanguageUtil.isRtlLanguage(recyclerView.getContext())) {
        // Adding the translation keeps the divider attached to the child while it is animated
        // sideways.
        dividerLeft = bounds.left + Math.round(child.getTranslationX());
        dividerRight = dividerLeft + divider.getIntrinsicWidth();
      } else {
        dividerRight = bounds.right + Math.round(child.getTranslationX());
        dividerLeft = dividerRight - divider.getIntrinsicWidth();
      }

      divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
      divider.draw(canvas);
    }

    canvas.restore();
  }
}
