// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads 20+; the served 19.0.1 lacks it):
// the ad listener behind an ad loader.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzbk {
    void zze(int errorCode) throws RemoteException;
}
