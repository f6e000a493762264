package app.exercise3;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A builder to build an AlertDialog with themed appearance.
 */
public final class ThemedAlertBuilder extends AlertDialog.Builder {
    public ThemedAlertBuilder(Context context) {
        super(context, 2132018439);
    }
}
