/*
 * Draws exactly as AppCompatImageView does: the constructor builds a path, a paint and a DST_IN
 * transfer mode without keeping them, setRadus has an empty body, and onDraw only delegates to
 * super.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public final class MaskedImageView extends AppCompatImageView {
    public MaskedImageView(Context context) {
        super(context);
        new android.graphics.Path();
        new android.graphics.Paint();
        new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN);
    }

    public void setRadus(float f) {
    }

    @Override // androidx.appcompat.widget.AppCompatImageView, android.widget.ImageView, android.view.View
    public final void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
    }
}
