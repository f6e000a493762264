/*
 * A dialog click listener that holds a WebView geolocation callback and its origin, and passes
 * them to Xb.b together with the dialog and the clicked button.
 */
package app.dispatch3;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Xb;

public final class GeoPermissionClickListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeoPermissionClickListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Xb.b(this.callback, this.origin, dialogInterface, which);
    }
}
