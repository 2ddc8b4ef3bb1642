/*
 * Carries a Vph home list event type, one of the three constants, posted through RxBus.
 */
package com.belsadex.tkbd.utils.rxbus;

/**
 * Vph首页下拉刷新 / 加载更多 / 加载完成 事件
 */
public class VphRefreshOrLoadMore {
    public static final int refreshType = 1;
    public static final int loadMoreType = 2;
    //列表加载完成，停止刷新动画
    public static final int finishType = 3;

    /**
     * Holds one of refreshType, loadMoreType or finishType and cannot change after construction.
     */
    private int type;

    public VphRefreshOrLoadMore(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
