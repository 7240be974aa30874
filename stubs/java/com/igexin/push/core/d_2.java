// Stand-in for the Getui SDK's connector state (obfuscated name kept as the SDK copy under src/main/java calls it).
package com.igexin.push.core;

public enum d_2 {
    active
}
