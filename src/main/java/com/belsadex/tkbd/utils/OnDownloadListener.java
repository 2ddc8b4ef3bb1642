package com.belsadex.tkbd.utils;

import java.io.File;

/**
 * DownApkUtil / DownMp4Util 的下载回调（在主线程回调）
 */
public interface OnDownloadListener {
    void onDownloadSuccess(File file);

    //进度 0-100
    void onDownloading(int progress);

    void onDownloadFailed();

    //调用 setCancleApp(true) 后停止下载
    void onDownloadStop();
}
