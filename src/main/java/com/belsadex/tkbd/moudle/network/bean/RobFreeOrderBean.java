/*
 * Wraps the live-room free-order result. Callers reach is_free and jump through getData, which
 * returns null when no data object was set.
 */
package com.belsadex.tkbd.moudle.network.bean;

// 直播间抢免单的结果
public class RobFreeOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        // "1" 可以抢单，跳到 jump
        private String is_free;
        private String jump;

        public String getIs_free() {
            return is_free;
        }

        public String getJump() {
            return jump;
        }
    }
}
