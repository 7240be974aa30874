// Stand-in for the Getui SDK's connector state (obfuscated name kept as the first-commit copy calls it).
package com.igexin.push.core;

public enum d_2 {
    active
}
