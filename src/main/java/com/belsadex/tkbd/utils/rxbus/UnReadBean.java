/*
 * Carries an unread message count posted through RxBus.
 */
package com.belsadex.tkbd.utils.rxbus;

/**
 * 未读消息数（接口返回的 unread 字段）
 */
public class UnReadBean {
    private int unRead;

    public UnReadBean(int unRead) {
        this.unRead = unRead;
    }

    public int getUnRead() {
        return unRead;
    }
}
