package com.belsadex.tkbd.utils.rxbus;

/**
 * 用户同意首次启动协议
 */
public class ToAgreeFrist {
}
