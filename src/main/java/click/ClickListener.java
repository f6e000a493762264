package click;

import android.app.Activity;
import android.view.View;

/** A click that kind routes: 18 closes the full-screen ad screen. */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 18) {
            ((Activity) target).finish();
        }
    }
}
