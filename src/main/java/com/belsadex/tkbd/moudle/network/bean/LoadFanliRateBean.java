/*
 * Carries only a response status code and message, without accessors.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 返利比例
 */
public class LoadFanliRateBean {

    private int code;
    private String msg;
}
