// Stand-in for the Getui SDK's remote service interface (obfuscated names kept as the SDK copy under src/main/java calls them).
package com.igexin.sdk.aidl;

import android.os.IBinder;
import android.os.IInterface;

public class a implements IInterface {
    private final IBinder binder;

    private a(IBinder binder) {
        this.binder = binder;
    }

    /** 把绑定得到的 IBinder 包成服务接口 */
    public static a a(IBinder binder) {
        return binder == null ? null : new a(binder);
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
