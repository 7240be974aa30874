// Stand-in for the Getui SDK's callback of a bound remote service (names kept as the SDK copy under src/main/java calls them).
package com.igexin.push.e;

interface d {
    int onASNLConnected(com.igexin.sdk.aidl.a service, String info, String key, long delay);

    void onASNLNetworkConnected();
}
