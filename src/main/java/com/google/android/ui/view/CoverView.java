/*
 * Builds a card that stacks a full-size masked image and a full-size background view, whose
 * gradient is redrawn to match the card's corner radius. Construction starts with zero radius and
 * no elevation, then builds the children through the overridable initViews, so subclasses choose
 * their order. setRadius pushes the radius to the image and rebuilds the gradient when the value
 * changes. setMaxRadius turns fixed layout sizes into a circle or pill shape. setImage loads
 * through Glide, or through a separate loader for strings starting with encryption_.
 */
package com.google.android.ui.view;

import app.dispatch2.ExploreViewUtils;
import app.ui.MaskedImageView;

import com.bumptech.glide.RequestBuilder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.datastore.preferences.protobuf.k0_2;

import com.bumptech.glide.Glide;


public class CoverView extends CardView {
	public final int shadowElevation;
	public int[] gradientColors;
	public MaskedImageView imageView;
	public boolean maxRadiusEnabled;
	public View backgroundView;

	public CoverView(Context context, AttributeSet attribute) {
		super(context, attribute);
		this.shadowElevation = (int)context.getResources().getDimension(2131165979);
		setRadius(0f);
		setCardElevation(0f);
		setCardBackgroundColor(android.graphics.Color.TRANSPARENT);
		initViews(context);
		setPreventCornerOverlap(false);
		setUseCompatPadding(false);
	}

	public final void initImageView(Context context) {
		this.imageView = new MaskedImageView(context);
		this.imageView.setLayoutParams(
			new FrameLayout.LayoutParams(-1, -1));
		this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The image is added first, so the background view added after it draws on top.
		addView(this.imageView);
	}

	public void initViews(Context context) {
		initImageView(context);

		this.backgroundView = new View(context);
		this.backgroundView.setLayoutParams(
			new FrameLayout.LayoutParams(-1, -1));
		addView(this.backgroundView);
	}

	public void setGradient(int[] gradientColors) {
		this.gradientColors = gradientColors;
		if (this.gradientColors != null && this.backgroundView != null) {
			GradientDrawable drawable = ExploreViewUtils.createGradient(this.gradientColors);
			if (drawable != null) {
				float radius = getRadius();
				// Takes eight values, an x and a y radius for each of the four corners, all equal
				// here.
				drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
				this.backgroundView.setBackground(drawable);
			}
		}
	}

	public void setImage(String str) {
		if (!TextUtils.isEmpty(str) && this.imageView != null) {
			try {
				Context context = getContext();
				String key = "";
				// 11 is the length of "encryption_", so "encryption_abc" yields key "abc". Any
				// other string leaves the key empty and is loaded as given.
				if (TextUtils.isEmpty(str) || str.indexOf("encryption_") != 0) {
					key = "";
				} else {
					key = str.substring(11, str.length());
				}
				RequestBuilder<Drawable> request;
				if (TextUtils.isEmpty(key)) {
					request = Glide.with(context)
						.load(str);
				} else {
					// Images prefixed with "encryption_" go through a separate loader
					if (!TextUtils.isEmpty(key)) {
						boolean startsWithAssets = key.indexOf("file:///android_asset/") >= 0;
						if (!startsWithAssets && key.indexOf("file:///") >= 0) {
							key = key.substring(key.indexOf("file:///") + 8);
						}
					}
					request = k0_2.I(context, key);
				}
				request.centerCrop().into(this.imageView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setMaxRadius(boolean enabled) {
		this.maxRadiusEnabled = enabled;
		if (!enabled) {
			return;
		}

		// Only explicit positive layout sizes count, so MATCH_PARENT and WRAP_CONTENT leave the
		// radius alone. For example, 80 by 40 gives a radius of 20. The layout params must already
		// be set.
		int width = getLayoutParams().width;
		int height = getLayoutParams().height;
		if (this.maxRadiusEnabled && width > 0 && height > 0) {
			setRadius(Math.min(width, height) / 2);
		}
	}

	@Override
	public void setRadius(float radius) {
		float currentRadius = getRadius();
		super.setRadius(radius);
		// The constructor calls setRadius before initViews, so imageView can still be null here.
		if (this.imageView != null) {
			this.imageView.setRadus(radius);
		}
		// The gradient is rebuilt only when the radius actually changes, so its corners follow the
		// card.
		if (currentRadius != radius) {
			setGradient(this.gradientColors);
		}
	}

	public void setShowShadow(boolean show) {
		if (show) {
			// The elevation comes from a dimension resource truncated to whole pixels in the
			// constructor.
			setCardElevation((float)this.shadowElevation);
		} else {
			setCardElevation(0f);
		}
	}

}
