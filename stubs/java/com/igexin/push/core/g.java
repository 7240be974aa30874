// Stand-in for the Getui SDK's runtime flags (obfuscated names kept as the SDK copy under src/main/java calls them).
package com.igexin.push.core;

public class g {
    public static boolean l;
}
