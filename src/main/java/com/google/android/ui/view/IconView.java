/*
 * Variant of CoverView that adds the background view before the image, so the image draws above
 * the gradient instead of beneath it.
 */
package com.google.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class IconView extends CoverView {
	public IconView(Context context, AttributeSet attribute) {
		super(context, attribute);
	}

	@Override
	public final void initViews(Context context) {
		this.backgroundView = new View(context);
		this.backgroundView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		addView(this.backgroundView);
		initImageView(context);
	}

}
