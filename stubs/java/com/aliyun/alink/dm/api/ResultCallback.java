// Stand-in for the Aliyun IoT dm SDK result callback type named by IOta.
package com.aliyun.alink.dm.api;

public interface ResultCallback<T> {
}
