// Stand-in for the Aliyun IoT dm SDK request model (Alink JSON request fields).
package com.aliyun.alink.dm.model;

public class RequestModel<T> {
    public String id;
    public String method;
    public String version;
    public T params;
}
