/*
 * Carries the Handler that SearchResultTask posts its UI updates to; set it before the task runs.
 */
package app.dispatch2;

import android.os.Handler;

public final class UiHandlerHolder {

    public Handler handler;
}
