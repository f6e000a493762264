// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not serve.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
