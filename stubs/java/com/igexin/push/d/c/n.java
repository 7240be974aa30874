// Stand-in for the Getui SDK's push task record (obfuscated names kept as the SDK copy under src/main/java calls them).
package com.igexin.push.d.c;

public class n {
    public long a;
}
