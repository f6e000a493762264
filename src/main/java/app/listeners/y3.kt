// Stand-in for the ad SDK's internal ad-inspector client builder (an obfuscated SDK class that the debug row reaches):
// the stand-in SDK has no inspector, so the client it builds fails to open one and the row reports that.
package app.listeners

import android.content.Context
import android.os.RemoteException
import com.google.android.gms.ads.internal.client.zzdb

class y3 {
    class m_2(private val factory: Any, private val context: Context) {
        fun d(context: Context, remote: Boolean): zzdb = zzdb { throw RemoteException("no ad inspector") }
    }

    class q_2
}
