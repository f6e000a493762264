/*
 * Opens the ad inspector from a debug screen item. Under a lock on adsClient.e, the client object
 * f is created only if it is still null and is reused on later clicks. The StringFormatter is
 * stored in g before the open call is made. If that call throws RemoteException, a message is
 * logged and the same StringFormatter is sent an AdInspectorError with code 0, so it is called on
 * the failure path as well.
 */
package app.listeners

import android.os.RemoteException
import android.view.View
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.internal.client.zzbb
import com.google.android.gms.ads.internal.client.zzdb
import com.google.android.gms.ads.internal.client.zzey
import com.google.android.gms.ads.internal.util.client.zzo
import app.callback.StringFormatter
import app.debug.ui.DebugItemAdapter
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

class AdInspectorClickListener(
    private val activity: DebugActivity
) : DebugItemAdapter.DebugSwitchListener() {
    override fun onClick(v: View) {
        val stringFormatter = StringFormatter(7)
        val adsClient = zzey.d()
        // Holding the lock keeps the null check, the creation and the swap of g together, against
        // any other code that locks the same object.
        synchronized(adsClient.e) {
            if (adsClient.f == null) {
                adsClient.f = y3.m_2(zzbb.f.b, activity).d(activity, false) as zzdb
            }
            adsClient.g = stringFormatter
            try {
                adsClient.f!!.zzm(y3.q_2())
            } catch (e: RemoteException) {
                zzo.d("Unable to open the ad inspector.")
                stringFormatter.onAdInspectorClosed(AdInspectorError(0, "Ad inspector had an internal error.", "com.google.android.gms.ads", null))
            }
        }
    }
}
