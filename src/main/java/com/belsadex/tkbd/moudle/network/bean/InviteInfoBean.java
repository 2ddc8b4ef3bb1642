/*
 * Holds only a response's status code and message, with no accessors.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 邀请信息
 */
public class InviteInfoBean {

    private int code;
    private String msg;
}
