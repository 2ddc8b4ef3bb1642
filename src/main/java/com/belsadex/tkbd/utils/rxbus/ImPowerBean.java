/*
 * Carries an authorisation event type, compared against the Config codes by receivers.
 */
package com.belsadex.tkbd.utils.rxbus;

/**
 * 授权事件：type 为 Config.ImpowerStatus（接口提示缺少授权）或 Config.ImpowerSuccess（授权成功）
 */
public class ImPowerBean {
    private int type;

    public ImPowerBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
