/*
 * Holds only a code and a message field.
 */
package com.belsadex.tkbd.moudle.network.bean;

/**
 * 上传头像凭证
 */
public class UpAvatarToken {

    private int code;
    private String msg;
}
