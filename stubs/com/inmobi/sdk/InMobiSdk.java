// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not serve: it starts
// at once and with no ad server, so every later ad load answers no-fill.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class InMobiSdk {
    private static volatile boolean initialized;

    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        initialized = accountId != null && !accountId.trim().isEmpty();
        String error = initialized ? null : "Account id cannot be empty";
        new Handler(Looper.getMainLooper()).post(() -> c(listener, error));
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }

    /** Ends the SDK's session. */
    public static void b() {
        initialized = false;
    }

    /** Tells listener how the start went: errorMessage null for success. */
    public static void c(SdkInitializationListener listener, String errorMessage) {
        if (listener != null) {
            listener.onInitializationComplete(errorMessage == null ? null : new Error(errorMessage));
        }
    }
}
