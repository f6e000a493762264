package callback;

import android.view.View;

/** Dismisses a view; true when it did. */
public interface OnDismissListener {
    boolean onDismiss(View view);
}
