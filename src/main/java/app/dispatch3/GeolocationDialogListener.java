/*
 * Dialog button listener for a WebView geolocation prompt that holds an origin and a permission
 * callback and, on each click, passes them with the dialog and button index to Xb.a.
 */
package app.dispatch3;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Xb;

public final class GeolocationDialogListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * The constructor takes the origin first, while Xb.a receives the callback first.
     */
    public GeolocationDialogListener(String str, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Xb.a(this.callback, this.origin, dialogInterface, which);
    }
}
