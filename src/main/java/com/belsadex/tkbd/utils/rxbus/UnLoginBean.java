/*
 * Carries the login state through RxBus, along with a bind_pid value that defaults to 1.
 */
package com.belsadex.tkbd.utils.rxbus;

/**
 * 登录状态变化：logined 为 true 表示登录成功，false 表示未登录/已退出
 */
public class UnLoginBean {
    private boolean logined;
    //0 表示未绑定 pid，默认已绑定
    private int bind_pid = 1;

    public UnLoginBean(boolean logined) {
        this.logined = logined;
    }

    public boolean isLogined() {
        return logined;
    }

    public int getBind_pid() {
        return bind_pid;
    }

    /**
     * Must be set before posting, because receivers only see the event object.
     */
    public void setBind_pid(int bind_pid) {
        this.bind_pid = bind_pid;
    }
}
