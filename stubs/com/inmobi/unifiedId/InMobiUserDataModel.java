// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not serve: the user data handed to the unified-id service.
package com.inmobi.unifiedId;

public final class InMobiUserDataModel {
}
