// Stand-in for the User Messaging Platform SDK's internal holder (consent_sdk.zza), which the registry doesn't serve:
// one consent information per process.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static zza instance;
    private final zzj information = new zzj();

    public static synchronized zza zza(Context context) {
        if (instance == null) {
            instance = new zza();
        }
        return instance;
    }

    public zzj zzb() {
        return information;
    }
}
