/*
 * Declares an update interface: report the current version and progress with result callbacks,
 * subscribe for update details delivered as OtaInfo, and download a package to a local path with
 * progress sent to a listener.
 */
package com.aliyun.alink.dm.api;

public interface IOta {
    /**
     * Negative progress values mark failure, split by stage: general, download, check and flash.
     */
    int PROGRESS_FAIL = -1;
    int PROGRESS_DOWNLOAD_FAIL = -2;
    int PROGRESS_CHECK_FAIL = -3;
    int PROGRESS_FLASH_FAIL = -4;

    void reportVersion(String version, ResultCallback<String> callback);

    void reportProgress(int progress, String errorMsg, ResultCallback<String> callback);

    boolean subscribeOtaInfo(SubscribeListener listener);

    boolean unSubscribeOtaInfo(ResultCallback<String> callback);

    boolean startDownload(String localPath, OtaInfo info, OnDownloadListener listener);

    boolean stopDownload();

    interface OnDownloadListener{
        int PROGRESS_ERROR = -1;
        void onProgress(int progress, String errorMsg);
    }

    interface SubscribeListener{

        void onOtaData(OtaInfo info);

        void onSubscribeResult(int res, String message);
    }
}
