package snackbar;

import callback.OnDismissListener;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * A dismiss listener to handle case when the view should be dismissed.
 *
 * <p>Updates the right or leftmost edge, then hides the view.
 */
public final class SwipeDismissListener implements OnDismissListener {
  public final SwipeDismissBehavior behavior;

  public SwipeDismissListener(SwipeDismissBehavior swipeDismissBehavior) {
    behavior = swipeDismissBehavior;
  }

  @Override
  public boolean onDismiss(View view) {
    if (behavior.w(view)) {
      view.offsetLeftAndRight(
          (behavior.e == 0 && view.getLayoutDirection() == 1) || (behavior.e == 1 && view.getLayoutDirection() != 1)
              ? -view.getWidth()
              : view.getWidth());
      view.setAlpha(0.0f);
      if (behavior.b != null) {
        behavior.b.a(view);
      }
      return true;
    }
    return false;
  }
}
