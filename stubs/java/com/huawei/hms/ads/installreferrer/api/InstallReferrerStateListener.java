// Stand-in for the Huawei Ads install-referrer API's listener (not served here, not the real library). Branch's
// Huawei referrer class implements it, so the JVM's verifier loads it when Branch reads the stores' install times;
// its InstallReferrerClient stays absent, so Branch's own check skips the Huawei store.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
