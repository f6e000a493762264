package app.dialog;

import android.content.Context;

/** The rate prompt's device check, on the rating dialog's own (app.rating.DeviceChecks). */
public final class DeviceChecks {

    public static boolean isInvalid(Context context) {
        return app.rating.DeviceChecks.isInvalid(context);
    }
}
