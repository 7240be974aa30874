/*
 * Holds an update package's url, md5, size and version as public fields.
 */
package com.aliyun.alink.dm.api;

public class OtaInfo {
    public String url;
    public String md5;
    public int size;
    public String version;

    @Override
    public String toString(){

        StringBuilder builder = new StringBuilder();
        // Size and version are left out of the text.
        builder.append("url:").append(url).append(" md5:").append(md5);

        return builder.toString();
    }

}
