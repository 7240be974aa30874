// Stand-in for com.suqi.commonutils's PublicHttpManager.
package com.suqi.commonutils.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Multipart uploads to {anxin.server}api/{method name}; answers through ApiCallback on the main thread.
 */
public class PublicHttpManager {
    private static final PublicHttpManager INSTANCE = new PublicHttpManager();

    private PublicHttpManager() {
    }

    /** The context is not needed: the base URL is read from a system property at each call. */
    public static PublicHttpManager getInstance(Context context) {
        return INSTANCE;
    }

    /** 首页背景图：fileName 不为空时上传 path 处的文件，为空时 path 是内置图片编号 */
    public void uploadGallery(String fileName, String path, String token, String picType, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("uploadGallery", true, callback, "token", token, "pic_type", picType,
                fileName != null ? "file" : "pic", fileName != null ? new HttpRequests.FilePart(fileName, new File(path), null) : path);
    }

    public void uploadHeadImage(ByteArrayOutputStream image, String fileName, String token, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("uploadHeadImage", true, callback, "token", token, "file", new HttpRequests.FilePart(fileName, null, image.toByteArray()));
    }

    public void feedback(File file, String token, String content, ApiCallback<ApiException, String> callback) {
        HttpRequests.call("feedback", true, callback, "token", token, "content", content, "file", new HttpRequests.FilePart(file.getName(), file, null));
    }
}
