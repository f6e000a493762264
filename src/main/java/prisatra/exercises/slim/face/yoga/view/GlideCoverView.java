/*
 * Shows a card with two full-size children: an image view loaded from a URL through Glide, and a
 * plain view that carries a gradient background. The default init adds the image first, so the
 * gradient view draws over it, and subclasses can override init to change that order. The
 * constructor builds a flat, transparent card with zero radius. Every radius change goes through
 * setRadius, which passes the radius to the image view and rebuilds the gradient corners so all
 * layers keep one shape. setMaxRadius turns a card with a fixed size into a circle or pill.
 */
package prisatra.exercises.slim.face.yoga.view;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.dispatch2.ExploreViewUtils;
import app.ui.MaskedImageView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.datastore.preferences.protobuf.k0_2;

import com.bumptech.glide.RequestBuilder;

import java.util.Random;


public class GlideCoverView extends CardView {
    /**
     * Kept even when null, so setRadius can rebuild the gradient with the last colors passed in.
     */
    public int[] gradientColors;
    public MaskedImageView imageView;
    public View backgroundView;
    public boolean maxRadius = false;
    /**
     * Elevation used by setShowShadow; it is read once from resources, as whole pixels.
     */
    public final int shadowElevation;
    public GlideCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowElevation = (int) context.getResources().getDimension(2131165863);
        // This call runs before init, so imageView and gradientColors are still null here, which
        // is why setRadius checks for null.
        setRadius(0);
        this.setCardElevation(0);
        this.setCardBackgroundColor(Color.TRANSPARENT);
        this.init(context);
        setPreventCornerOverlap(false);
        setUseCompatPadding(false);
    }
    public final void initImageView(Context context)
    {
        imageView = new MaskedImageView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.addView(imageView);
    }
    public void init(Context context)
    {
        initImageView(context);
        backgroundView = new View(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        backgroundView.setLayoutParams(lp);
        this.addView(backgroundView);
    }
    /**
     * Does nothing for an empty URL. A positive defaultImgResId is used as the error image;
     * otherwise one of three built-in images is picked at random.
     */
    public final void loadImage(int defaultImgResId, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && imageView != null) {
            try {
                // Without a given placeholder, pick one of three at random.
                int index = new Random().nextInt(3);
                // Index 0 keeps this default, and indices 1 and 2 replace it.
                int imgResId = 2131099795;
                if (defaultImgResId <= 0) {
                    if (index == 1) {
                        imgResId = 2131099809;
                    } else if (index == 2) {
                        imgResId = 2131099792;
                    }
                } else {
                    imgResId = defaultImgResId;
                }
                // The builder returned by k0_2.J is cropped to the center and falls back to
                // imgResId when loading fails.
                RequestBuilder<Drawable> requestOptions = k0_2
                        .J(getContext(), imgUrl)
                        .centerCrop()
                        .error(imgResId);
                // A custom target lets every outcome, including clearing, write straight into
                // imageView.
                requestOptions.into(new CustomTarget<Drawable>() {
                    @Override
                    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                    @Override
                    public final void onLoadCleared(Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }
                    @Override
                    public final void onLoadFailed(Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Only applies the gradient when both the colors and backgroundView exist.
     */
    public void setGradient(int[] gradientColors) {
        this.gradientColors = gradientColors;
        if (gradientColors != null && backgroundView != null) {
            GradientDrawable drawable = ExploreViewUtils.createGradient(gradientColors);
            if (drawable != null) {
                float r = getRadius();
                // The eight values are x and y radii for the four corners, all set to the card's
                // current radius so the gradient matches the card's rounding.
                drawable.setCornerRadii(new float[] {r, r, r, r, r, r, r, r});
                backgroundView.setBackground(drawable);
            }
        }
    }
    public void setImage(String imageUrl) {
        loadImage(0, imageUrl);
    }
    /**
     * Reads the layout params' width and height, so it only acts on fixed sizes; MATCH_PARENT and
     * WRAP_CONTENT are negative and are skipped. For example, 100 by 60 gives a radius of 30.
     */
    public void setMaxRadius(boolean maxRadius) {
        this.maxRadius = maxRadius;
        if (!maxRadius) {
            return;
        }
        final int width = this.getLayoutParams().width;
        final int height = this.getLayoutParams().height;
        if (this.maxRadius && width > 0 && height > 0) {
            int radius = Math.min(width, height) / 2;
            this.setRadius(radius);
        }
    }
    @Override
    public void setRadius(float r) {
        // The old radius is captured before super changes it, so the gradient is rebuilt only on a
        // real change.
        float cr = getRadius();
        super.setRadius(r);
        if (imageView != null) {
            imageView.setRadus(r);
        }
        if (cr != r) {
            setGradient(gradientColors);
        }
    }
    public void setShowShadow(boolean showShadow) {
        if (showShadow) {
            this.setCardElevation(shadowElevation);
        } else {
            this.setCardElevation(0);
        }
    }
}
