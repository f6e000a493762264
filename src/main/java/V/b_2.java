package V;

import androidx.core.widget.AutoSizeableTextView;

/** androidx's auto-sizing text view type under the name the rating dialog imports. */
public interface b_2 extends AutoSizeableTextView {
}
