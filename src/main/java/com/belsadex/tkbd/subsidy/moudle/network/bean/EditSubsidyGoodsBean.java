/*
 * Only code and msg come back from an edit or delete, so success is judged from code alone.
 */
package com.belsadex.tkbd.subsidy.moudle.network.bean;

/**
 * 编辑/删除补贴商品结果
 */
public class EditSubsidyGoodsBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
