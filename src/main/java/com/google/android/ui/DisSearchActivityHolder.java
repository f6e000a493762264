/*
 * Holds a single DisSearchActivity reference in a final field.
 */
package com.google.android.ui;

public final class DisSearchActivityHolder {
	public final DisSearchActivity activity;

	public DisSearchActivityHolder(DisSearchActivity activity) {
		this.activity = activity;
	}
}
