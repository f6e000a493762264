/*
 * Builds and keeps the drawables behind a MaterialCardView: a shaped background, a plain
 * foreground, and, for clickable cards, a layer stack of ripple, plain foreground and a content
 * layer. One shape appearance model is pushed to every shape drawable through
 * applyShapeAppearance. Insets come from max card elevation plus corner size whenever compat
 * padding is on. updateForeground builds the layer stack lazily; setContentDrawable and
 * updateLayerInsets only affect the stack once it exists. setForegroundAlpha fades the content
 * layer in or out, by animation or at once.
 */
package cardview;

import C4.l_2;

import J4.d_2;
import J4.f_2;
import J4.h_2;
import J4.i_2;

import app.anim.AnimationUpdateListener;

import P.I_2;
import P.O_2;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

import prisatra.exercises.slim.face.yoga.R;

import java.util.WeakHashMap;

public final class CardHelper {
    /**
     * Fallback content drawable: a ColorDrawable up to API 28 and null from API 29, so the content
     * layer can be null on newer devices.
     */
    public static final ColorDrawable COMPAT_BACKGROUND;
    /**
     * About 0.7071; for a quarter circle of radius r, r times (1 minus this), about 0.2929 r, is
     * the gap between the 45-degree point and the bounding corner along each axis.
     */
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0d));
    public final f_2 backgroundShape;
    public final MaterialCardView cardView;
    public Drawable contentDrawable;
    public final f_2 defaultForeground;
    public Drawable foregroundDrawable;
    public final Rect foregroundBounds = new Rect();
    /**
     * When true, updateBackground leaves the card's background alone and only resets the
     * foreground.
     */
    public boolean backgroundOverwritten = false;
    /**
     * Current alpha of the content layer as a fraction from 0 to 1; setForegroundAlpha measures
     * the remaining fade from it.
     */
    public float foregroundAlpha = 0.0f;
    public final TimeInterpolator interpolator;
    public LayerDrawable layeredDrawable;
    public ValueAnimator foregroundAnimator;
    /**
     * Fade-in and fade-out lengths for the content layer, each read through l_2.c with 300 passed
     * as the last argument.
     */
    public final int showDuration;
    public final int hideDuration;
    public boolean customBackground;
    public RippleDrawable rippleDrawable;
    public f_2 rippleShapeDrawable;
    public i_2 shapeAppearanceModel;
    public int gravity;
    public int paddingTop;
    public int paddingStart;
    public int paddingEnd;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public ColorStateList backgroundTint;

    static {
        // Resolved once at class load from the running API level.
        ColorDrawable colorDrawable = null;
        if (Build.VERSION.SDK_INT <= 28) {
            colorDrawable = new ColorDrawable();
        }
        COMPAT_BACKGROUND = colorDrawable;
    }

    /**
     * The background shape is styled from attrs first; its model is then copied into a builder,
     * and if the style has index 3 that dimension becomes the size of all four corners. The built
     * model reaches every shape before the interpolator and durations are read.
     */
    public CardHelper(MaterialCardView materialCardView, AttributeSet attrs) {
        cardView = materialCardView;
        backgroundShape = new f_2(materialCardView.getContext(), attrs, 2130969424, 2132018210);
        backgroundShape.j(materialCardView.getContext());
        backgroundShape.o();
        i_2.a_2 shapeAppearanceModelBuilder = backgroundShape.a.a.e();
        TypedArray styleAttrs =
                cardView.getContext()
                        .obtainStyledAttributes(
                                attrs,
                                f4.a_2.f,
                                2130969424,
                                2132017449);
        if (styleAttrs.hasValue(3)) {
            float cornerRadius = styleAttrs.getDimension(3, 0f);
            shapeAppearanceModelBuilder.e = new J4.a_2(cornerRadius);
            shapeAppearanceModelBuilder.f = new J4.a_2(cornerRadius);
            shapeAppearanceModelBuilder.g = new J4.a_2(cornerRadius);
            shapeAppearanceModelBuilder.h = new J4.a_2(cornerRadius);
        }
        defaultForeground = new f_2();
        applyShapeAppearance(shapeAppearanceModelBuilder.a());
        interpolator =
                l_2.d(
                        cardView.getContext(),
                        2130969496,
                        g4.a_2.a);
        showDuration =
                l_2.c(
                        cardView.getContext(), 2130969486, 300);
        hideDuration =
                l_2.c(
                        cardView.getContext(), 2130969485, 300);
        // Recycled only after the last read; the TypedArray must not be used past this point.
        styleAttrs.recycle();
    }

    /**
     * Turns one corner's size into how far the shape's edge pulls in. An h_2 corner gives size
     * times 0.2929, so 16 gives about 4.69. A d_2 corner gives half the size, so 16 gives 8. Any
     * other corner gives 0.
     */
    public static float getCornerEdgeInset(final A2.b_2 corner, final float cornerSize) {
        if (corner instanceof h_2) {
            return (float) ((1 - COS_45_DEGREES) * cornerSize);
        } else if (corner instanceof d_2) {
            return cornerSize / 2f;
        }
        return 0f;
    }

    /**
     * Largest inset over the four corners, so padding covers the worst one. The first corner's
     * size comes from backgroundShape.h(); the other three come from the shape's per-corner values
     * evaluated with backgroundShape.g().
     */
    public final float getMaxCornerInset() {
        return Math.max(
                Math.max(
                        getCornerEdgeInset(
                                this.shapeAppearanceModel.a, this.backgroundShape.h()),
                        getCornerEdgeInset(
                                this.shapeAppearanceModel.b,
                                this.backgroundShape.a.a.f.a(this.backgroundShape.g()))),
                Math.max(
                        getCornerEdgeInset(
                                this.shapeAppearanceModel.c,
                                this.backgroundShape.a.a.g.a(this.backgroundShape.g())),
                        getCornerEdgeInset(
                                this.shapeAppearanceModel.d,
                                this.backgroundShape.a.a.h.a(this.backgroundShape.g()))));
    }

    /**
     * Built once and then reused, so rippleColor and the shape model are read only at first
     * creation. Later shape changes reach the ripple through rippleShapeDrawable in
     * applyShapeAppearance.
     */
    public final LayerDrawable createBackgroundLayers() {
        if (this.rippleDrawable == null) {
            int[] STATES = G4.a_2.a;
            this.rippleShapeDrawable = new f_2(this.shapeAppearanceModel);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.rippleShapeDrawable);
        }

        if (this.layeredDrawable == null) {
            Drawable[] layers = {
                    rippleDrawable, defaultForeground, contentDrawable
            };
            layeredDrawable = new LayerDrawable(layers);
            // Tagging index 2 with this id lets setContentDrawable replace the content layer later
            // without rebuilding the stack.
            layeredDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }

        return this.layeredDrawable;
    }

    /**
     * Sets the insets of the content layer (index 2) so it sits at a corner of a w by h card
     * chosen by gravity; does nothing before the layer stack exists.
     */
    public final void updateLayerInsets(int w, int h) {
        if (this.layeredDrawable != null) {
            MaterialCardView materialCardView = this.cardView;
            int paddingVertical = 0;
            int paddingHorizontal = 0;
            // Compat padding counts both sides of the wrapWithInsets amount. With max elevation 4
            // and no corner inset, vertical is ceil(4*1.5*2) = 12 and horizontal is ceil(4*2) = 8.
            if (materialCardView.getUseCompatPadding()) {
                paddingVertical = (int) Math.ceil((materialCardView.getMaxCardElevation() * 1.5F + (shouldAddCornerPadding() ? getMaxCornerInset() : 0.0F)) * 2F);
                paddingHorizontal = (int) Math.ceil((materialCardView.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxCornerInset() : 0.0F)) * 2F);
            }

            int leftPadding;
            // With END gravity the left inset takes the slack and the right inset is paddingStart.
            // For w=200, paddingStart 8, paddingEnd 24 and horizontal padding 8, the left inset is
            // 160, leaving a layer 32 pixels wide at the right.
            if ((gravity & Gravity.END) == Gravity.END) {
                leftPadding = w - this.paddingStart - this.paddingEnd - paddingHorizontal;
            } else {
                leftPadding = this.paddingStart;
            }

            int bottomPadding;
            // Vertical placement mirrors this: BOTTOM puts the slack in the top inset, otherwise
            // it goes in the bottom one.
            if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                bottomPadding = this.paddingStart;
            } else {
                bottomPadding = h - this.paddingStart - this.paddingEnd - paddingVertical;
            }

            int rightPadding;
            if ((this.gravity & Gravity.END) == Gravity.END) {
                rightPadding = this.paddingStart;
            } else {
                rightPadding = w - this.paddingStart - this.paddingEnd - paddingHorizontal;
            }

            int topPadding;
            if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                topPadding = h - this.paddingStart - this.paddingEnd - paddingVertical;
            } else {
                topPadding = this.paddingStart;
            }

            WeakHashMap<View, O_2> viewProperties = I_2.a;
            boolean isRightToLeft = cardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            // Swap left and right padding for right-to-left layouts
            int start = isRightToLeft ? rightPadding : leftPadding;
            int end = isRightToLeft ? leftPadding : rightPadding;
            this.layeredDrawable.setLayerInset(2, start, topPadding, end, bottomPadding);
        }
    }

    /**
     * Does nothing until a content drawable exists. Without animation the alpha jumps to 255 or 0
     * at once and the stored fraction follows.
     */
    public final void setForegroundAlpha(boolean selected, boolean maybeAnimate) {
        if (contentDrawable != null) {
            // Determine the target alpha.
            float toStrokeAlpha = selected ? 1f : 0f;
            // The distance still to travel sets the time. Selecting at alpha 0.25 with a 300 ms
            // fade gives 0.75 and 225 ms; deselecting at 0.25 gives 0.25 and 75 ms.
            final float toBackgroundAlpha =
                    selected ? 1f - foregroundAlpha : foregroundAlpha;

            if (maybeAnimate) {
                // Calculate duration.
                final float duration =
                        selected ? showDuration : hideDuration;
                final float actualDuration = duration * toBackgroundAlpha;

                // A running fade is cancelled first so only one animator drives the layer. The new
                // one starts from the stored fraction, which this path does not update itself.
                if (foregroundAnimator != null) {
                    foregroundAnimator.cancel();
                    foregroundAnimator = null;
                }

                foregroundAnimator = ValueAnimator.ofFloat(foregroundAlpha, toStrokeAlpha);
                foregroundAnimator.addUpdateListener(new AnimationUpdateListener(this, 4));
                foregroundAnimator.setInterpolator(interpolator);
                foregroundAnimator.setDuration((long) actualDuration);
                foregroundAnimator.start();
            } else {
                contentDrawable.setAlpha(selected ? 255 : 0);
                foregroundAlpha = toStrokeAlpha;
            }
        }
    }

    /**
     * mutate gives this drawable its own state, so the tint applied next does not reach other
     * users of the same drawable.
     */
    public final void setContentDrawable(Drawable drawable) {
        if (drawable != null) {
            contentDrawable = drawable.mutate();
            I.a_2.a_3.h(contentDrawable, strokeColor);
            // Matches the new drawable's alpha to the card's j flag without animating.
            setForegroundAlpha(cardView.j, false);
        } else {
            // With null input the content falls back to COMPAT_BACKGROUND, which is itself null
            // from API 29.
            contentDrawable = COMPAT_BACKGROUND;
        }
        // Before the stack exists only the field changes; createBackgroundLayers reads it when it
        // builds the stack.
        if (layeredDrawable != null) {
            layeredDrawable.setDrawableByLayerId(
                    R.id.mtrl_card_checked_layer_id,
                    contentDrawable);
        }
    }

    /**
     * Keeps one model across all shape drawables. The constructor calls this before any ripple
     * exists, so rippleShapeDrawable can still be null here.
     */
    public final void applyShapeAppearance(i_2 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;

        backgroundShape.setShapeAppearanceModel(shapeAppearanceModel);
        backgroundShape.w = !backgroundShape.k();
        if (defaultForeground != null) {
            defaultForeground.setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (rippleShapeDrawable != null) {
            rippleShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * True only when the card prevents corner overlap, uses compat padding and backgroundShape.k()
     * holds; the inset code adds getMaxCornerInset only then.
     */
    public final boolean shouldAddCornerPadding() {
        return cardView.getPreventCornerOverlap()
                && backgroundShape.k()
                && cardView.getUseCompatPadding();
    }

    /**
     * A clickable card returns true at once. Otherwise the code climbs parents while each view
     * duplicates its parent's state and returns the clickability of the view where the climb
     * stops. For example, a non-clickable card that duplicates a clickable parent's state returns
     * true.
     */
    public final boolean isCardClickable() {
        View currentView = cardView;
        while (currentView.isClickable()) {
            return true;
        }

        while (currentView.isDuplicateParentStateEnabled() && currentView.getParent() instanceof View) {
            currentView = (View) currentView.getParent();
        }
        return currentView.isClickable();
    }


    /**
     * Clickable cards get the ripple layer stack and others the plain foreground, and the card is
     * touched only when that choice changes. An existing InsetDrawable foreground keeps its insets
     * and only swaps its inner drawable; otherwise the new drawable is wrapped fresh.
     */
    public final void updateForeground() {
        Drawable fg;
        Drawable previousDrawable = foregroundDrawable;
        if (isCardClickable()) {
            fg = createBackgroundLayers();
            foregroundDrawable = fg;
        } else {
            fg = defaultForeground;
            foregroundDrawable = fg;
        }

        if (previousDrawable != fg) {
            MaterialCardView card = cardView;
            if (card.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) card.getForeground()).setDrawable(fg);
            } else {
                card.setForeground(wrapWithInsets(fg));
            }
        }
    }

    /**
     * Shifts all four sides of foregroundBounds by one amount, the corner inset minus the compat
     * corner padding. It stores the result in the card's c and passes card.e to CardView.g.F. For
     * example, corner inset 8 and card radius 16 give padding of about 4.69 and a shift of 3 after
     * truncation.
     */
    public final void updateContentPadding() {
        MaterialCardView card = cardView;
        boolean prevent = card.getPreventCornerOverlap();
        // The corner inset counts when overlap is prevented and k() is false, or whenever
        // shouldAddCornerPadding holds.
        float f = (prevent && !this.backgroundShape.k()) ? 1 : 0;
        float radius = f != 0 || shouldAddCornerPadding() ? getMaxCornerInset() : 0F;
        float padding = 0F;
        if (card.getPreventCornerOverlap() && card.getUseCompatPadding()) {
            padding = (float) ((1.0D - COS_45_DEGREES) * (double) card.getCardViewRadius());
        }
        final int paddingDiff = (int) (radius - padding);

        int foregroundLeft = foregroundBounds.left + paddingDiff;
        int foregroundTop = foregroundBounds.top + paddingDiff;
        int foregroundRight = foregroundBounds.right + paddingDiff;
        int foregroundBottom = foregroundBounds.bottom + paddingDiff;
        card.c.set(foregroundLeft, foregroundTop, foregroundRight, foregroundBottom);
        CardView.g.F(card.e);
    }

    /**
     * Gives the compat inset for one side. With max elevation 4 and no corner inset, each is
     * rounded up to 6 on top and bottom and 4 on left and right. Without compat padding all four
     * are 0.
     */
    public final CardInsetDrawable wrapWithInsets(Drawable drawable) {
        MaterialCardView card = cardView;
        int vertical = 0;
        int horizontal = 0;
        if (card.getUseCompatPadding()) {
            float p1 = (shouldAddCornerPadding() ? getMaxCornerInset() : 0F);
            float elevation = card.getMaxCardElevation();
            vertical = (int) Math.ceil(elevation * 1.5F + p1);
            horizontal = (int) Math.ceil(card.getMaxCardElevation() + p1);
        }
        return new CardInsetDrawable(drawable, horizontal, vertical, horizontal, vertical);
    }

    public final void updateBackground() {
        boolean overwritten = this.backgroundOverwritten;
        MaterialCardView card = cardView;
        if (!overwritten) {
            card.setBackgroundInternal(wrapWithInsets(backgroundShape));
        }
        // Unlike updateForeground, this always rewraps foregroundDrawable, even when it has not
        // changed.
        card.setForeground(wrapWithInsets(foregroundDrawable));
    }
}
