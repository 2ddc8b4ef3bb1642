package com.belsadex.tkbd.utils;

/**
 * 视频下载：与安装包下载同一流程（保存到 saveDir，文件名取 url 最后一段）
 */
public class DownMp4Util extends DownApkUtil {
}
