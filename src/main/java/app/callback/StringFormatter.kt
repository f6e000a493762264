package app.callback

import android.util.Log
import com.google.android.gms.ads.AdInspectorError

/** Kind 7: the debug screen's ad-inspector close listener; an error that closed it is logged. */
class StringFormatter(val kind: Int) {
    fun onAdInspectorClosed(error: AdInspectorError?) {
        if (error != null) Log.w("AdInspector", error.message)
    }
}
