/*
 * Dialog button listener bound to one WebView JsResult; each click passes that result, the dialog
 * and the clicked button index to Xb.c.
 */
package app.dispatch3;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Xb;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public DialogClickListener(JsResult jsResult) {
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Xb.c(this.result, dialogInterface, which);
    }
}
