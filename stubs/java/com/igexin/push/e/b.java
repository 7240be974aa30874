// Stand-in for the Getui SDK's record of one bound remote service (obfuscated names kept as the SDK copy under src/main/java calls them).
package com.igexin.push.e;

class b {
    com.igexin.sdk.aidl.a a_1;
    String b_1;
    d c_1;
    String e_1;

    void a(com.igexin.sdk.aidl.a service) {
        a_1 = service;
    }

    com.igexin.sdk.aidl.a a() {
        return a_1;
    }

    String b() {
        return b_1;
    }

    d c() {
        return c_1;
    }

    String e() {
        return e_1;
    }
}
