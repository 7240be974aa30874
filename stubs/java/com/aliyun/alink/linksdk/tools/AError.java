// Stand-in for the Aliyun IoT linksdk tools error (code, domain, message and their sub-parts).
package com.aliyun.alink.linksdk.tools;

public class AError {
    private int code;
    private int subCode;
    private String domain;
    private String subDomain;
    private String msg;
    private String subMsg;
    private Object originResponseObject;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getSubDomain() {
        return subDomain;
    }

    public void setSubDomain(String subDomain) {
        this.subDomain = subDomain;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    public Object getOriginResponseObject() {
        return originResponseObject;
    }

    public void setOriginResponseObject(Object originResponseObject) {
        this.originResponseObject = originResponseObject;
    }
}
