// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads 20+; the served 19.0.1 lacks it):
// the ad inspector's remote client; the stand-in has no inspector to open.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzdb {
    void zzm(Object listener) throws RemoteException;
}
