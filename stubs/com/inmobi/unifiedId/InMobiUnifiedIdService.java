// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not serve: the unified-id service;
// with no server it fetches no id and keeps only the user data it is given.
package com.inmobi.unifiedId;

public final class InMobiUnifiedIdService {
    private static InMobiUserDataModel userData;

    /** Clears the user data. */
    public static void a() {
        userData = null;
    }

    public static void a(InMobiUserDataModel data) {
        userData = data;
    }
}
