/*
 * Insets listener that passes its zf instance, the view and the incoming insets to zf.a, and
 * returns to the framework whatever insets that call produces.
 */
package app.dispatch3;

import android.view.View;
import android.view.WindowInsets;

import com.inmobi.media.zf;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final zf owner;

    public WindowInsetsListener(zf insetsHandler) {
        this.owner = insetsHandler;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return zf.a(this.owner, view, windowInsets);
    }
}
