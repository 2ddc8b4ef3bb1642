package com.belsadex.tkbd.moudle.network.bean;

// 添加、取消收藏的结果
public class FavoriteBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
