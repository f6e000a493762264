package material.button;

import J4.f_2;
import J4.i_2;
import J4.m_2;

import P.I_2;
import P.O_2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

public final class ButtonBackground {
    public RippleDrawable rippleDrawable;
    public ColorStateList tint, strokeColor;
    public int elevation;
    public int cornerRadius;
    public PorterDuff.Mode tintMode;
    public int insetLeft, insetTop;
    public int insetRight, insetBottom;
    public i_2 shapeAppearanceModel;
    public int strokeWidth;
    public boolean useThemeColor = false;
    public boolean initialized = false;
    public boolean pendingUpdate = false;
    public boolean checkable;
    public f_2 mask;
    public ColorStateList rippleColor;
    public boolean enabled = true;

    public final MaterialButton button;

    public ButtonBackground(MaterialButton materialButton, i_2 shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public final m_2 getRippleShape() {
        RippleDrawable rippleDrawable;
        if (((rippleDrawable = this.rippleDrawable) != null)
                && (rippleDrawable.getNumberOfLayers() > 1)) {
        } else return null;

        return rippleDrawable.getNumberOfLayers() > 2
                ? (m_2) rippleDrawable.getDrawable(2)
                : (m_2) rippleDrawable.getDrawable(1);
    }

    public final f_2 getShapeDrawable(boolean forBackgroundBounds) {
        RippleDrawable rippleDrawable;
        if (((rippleDrawable = this.rippleDrawable) != null)
                && (rippleDrawable.getNumberOfLayers() > 0)) {
        } else return null;

        return (f_2)
                ((LayerDrawable) ((InsetDrawable) (this.rippleDrawable).getDrawable(0)).getDrawable())
                        .getDrawable(forBackgroundBounds ? 0 : 1);
    }

    public final void setShapeAppearance(i_2 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getRippleShape() != null) {
            getRippleShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updatePadding(int top, int bottom) {
        View view = this.button;
        WeakHashMap<View, O_2> viewPropertyMap = I_2.a;
        int currentPaddingStart = view.getPaddingStart();
        int currentPaddingTop = view.getPaddingTop();
        int currentPaddingEnd = view.getPaddingEnd();
        int currentPaddingBottom = view.getPaddingBottom();
        int lastInsetTop = this.insetTop;
        int lastInsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.initialized) {
            this.rebuildBackground();
        }
        view.setPaddingRelative(
                currentPaddingStart,
                top + currentPaddingTop - lastInsetTop,
                currentPaddingEnd,
                bottom + currentPaddingBottom - lastInsetBottom);
    }

    public final void rebuildBackground() {
        f_2 backgroundDrawable = new f_2(this.shapeAppearanceModel);
        backgroundDrawable.j(this.button.getContext());
        I.a_2.a_3.h(backgroundDrawable, this.tint);
        PorterDuff.Mode tintMode = this.tintMode;
        if (tintMode != null) {
            I.a_2.a_3.i(backgroundDrawable, tintMode);
        }
        backgroundDrawable.a.j = this.cornerRadius;
        backgroundDrawable.invalidateSelf();
        ColorStateList strokeColor = this.strokeColor;
        f_2.b_2 drawableState = backgroundDrawable.a;
        if (drawableState.d != strokeColor) {
            drawableState.d = strokeColor;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }
        f_2 strokeDrawable = new f_2(this.shapeAppearanceModel);
        strokeDrawable.setTint(0);
        float cornerRadius = this.cornerRadius;
        int strokeColor2 = this.useThemeColor
                ? Z3.a_2.t(this.button, 2130968875)
                : 0;
        strokeDrawable.a.j = cornerRadius;
        strokeDrawable.invalidateSelf();
        ColorStateList strokeColor2List = ColorStateList.valueOf(strokeColor2);
        drawableState = strokeDrawable.a;
        if (drawableState.d != strokeColor2List) {
            drawableState.d = strokeColor2List;
            strokeDrawable.onStateChange(strokeDrawable.getState());
        }
        f_2 maskDrawable = new f_2(this.shapeAppearanceModel);
        I.a_2.a_3.g(maskDrawable, -1);
        this.mask = maskDrawable;
        ColorStateList rippleColor = G4.a_2.c(this.rippleColor);
        Drawable[] layers = new Drawable[]{strokeDrawable, backgroundDrawable};
        LayerDrawable rippleLayerDrawable = new LayerDrawable(layers);
        InsetDrawable insetDrawable =
                new InsetDrawable(
                        rippleLayerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        this.button.setInternalBackground(
                this.rippleDrawable = new RippleDrawable(rippleColor, insetDrawable,
                        this.mask));

        f_2 shapeDrawable = this.getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.l(this.elevation);
            shapeDrawable.setState(this.button.getDrawableState());
        }
    }

    public final void updateStrokeColors() {
        f_2 bgDrawable;
        f_2 multiDrawable;
        int strokeColor2;
        bgDrawable = this.getShapeDrawable(false);
        multiDrawable = this.getShapeDrawable(true);
        if (bgDrawable != null) {
            float cornerRadius = this.cornerRadius;
            ColorStateList strokeColor = this.strokeColor;
            bgDrawable.a.j = cornerRadius;
            bgDrawable.invalidateSelf();
            f_2.b_2 drawableState = bgDrawable.a;
            if (drawableState.d != strokeColor) {
                drawableState.d = strokeColor;
                bgDrawable.onStateChange(bgDrawable.getState());
            }
            if (multiDrawable != null) {
                cornerRadius = this.cornerRadius;
                strokeColor2 = this.useThemeColor
                        ? Z3.a_2.t(this.button, 2130968875)
                        : 0;
                multiDrawable.a.j = cornerRadius;
                multiDrawable.invalidateSelf();
                ColorStateList strokeColor2List = ColorStateList.valueOf(strokeColor2);
                drawableState = multiDrawable.a;
                if (drawableState.d != strokeColor2List) {
                    drawableState.d = strokeColor2List;
                    multiDrawable.onStateChange(multiDrawable.getState());
                }
            }
        }
    }
}
