/*
 * A key listener that binds an ec and an Xb and passes them with each key event to the static
 * Xb.a.
 */
package app.dispatch3;

import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.Xb;
import com.inmobi.media.ec;

public final class ViewKeyListener implements View.OnKeyListener {
    public final Xb keyHandler;
    public final ec sourceAd;

    public ViewKeyListener(ec sourceAd, Xb keyHandler) {
        this.sourceAd = sourceAd;
        this.keyHandler = keyHandler;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return Xb.a(this.sourceAd, this.keyHandler, view, keyCode, keyEvent);
    }
}
