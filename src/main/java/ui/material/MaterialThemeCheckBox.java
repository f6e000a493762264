/*
 * Gives a checkbox a button tint built from three theme colour attributes combined at fixed alpha
 * fractions for each enabled or checked state. The tint list is built once and cached.
 * setUseMaterialThemeColors applies the tint or clears it. onAttachedToWindow applies it again
 * when the flag is set but the button has no tint.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import common.AppUtils;

import androidx.core.widget.CompoundButtonCompat;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A {@link AppCompatCheckBox} that supports different colors for checked and unchecked
 * states.
 */
public final class MaterialThemeCheckBox extends AppCompatCheckBox {

	/**
	 * A negative attribute means the state must be absent, so row 1 matches enabled and unchecked;
	 * the row order must match the colour indices in getMaterialThemeColorsTintList.
	 */
	public static final int[][] STATE_COLORS = new int[][] {
		new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
		new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
		new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
		new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
	};

	public boolean useMaterialThemeColors;

	public ColorStateList materialTintList;

	public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ColorStateList getMaterialThemeColorsTintList() {
		// The list is cached on first use, so later theme changes are not picked up until
		// materialTintList is cleared.
		if (materialTintList == null) {
			int[] colors = new int[STATE_COLORS.length];
			// The three attribute ids are resolved against this view's theme.
			int disabledCheckedColor = AppUtils.resolveViewColor(this,
					2130968833);
			int disabledUncheckedColor = AppUtils.resolveViewColor(this,
					2130968852);
			int normalColor = AppUtils.resolveViewColor(this,
					2130968875);
			// Entries line up with STATE_COLORS: index 0 (enabled, checked) uses fraction 1.0,
			// index 1 (enabled, unchecked) 0.54, and indices 2 and 3 (disabled) 0.38.
			colors[0] = AppUtils.withAlpha(1.0f, normalColor, disabledCheckedColor);
			colors[1] = AppUtils.withAlpha(0.54f, normalColor,
					disabledUncheckedColor);
			colors[2] = AppUtils.withAlpha(0.38f, normalColor,
					disabledUncheckedColor);
			colors[3] = AppUtils.withAlpha(0.38f, normalColor,
					disabledUncheckedColor);
			materialTintList = new ColorStateList(STATE_COLORS, colors);
		}
		return materialTintList;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A tint already set on the button is kept; the theme tint is applied only when none is
		// present.
		if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
			setUseMaterialThemeColors(true);
		}
	}

	public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
		this.useMaterialThemeColors = useMaterialThemeColors;
		if (useMaterialThemeColors) {
			CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
		} else {
			// Passing null removes the button tint altogether.
			CompoundButtonCompat.setButtonTintList(this, null);
		}
	}
}
