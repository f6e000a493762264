/*
 * Calls ec.a with a target, a byte array and a WatermarkData on each global layout pass while it
 * is registered. Each pass gets the same captured references.
 */
package app.dispatch3;

import android.view.ViewTreeObserver;

import com.inmobi.ads.WatermarkData;
import com.inmobi.media.ec;

public final class WatermarkLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final byte[] data;
    public final ec target;
    public final WatermarkData watermark;

    public WatermarkLayoutListener(ec target, byte[] data, WatermarkData watermark) {
        this.target = target;
        this.data = data;
        this.watermark = watermark;
    }

    @Override
    public final void onGlobalLayout() {
        ec.a(this.target, this.data, this.watermark);
    }
}
