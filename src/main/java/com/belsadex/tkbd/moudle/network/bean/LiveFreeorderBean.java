/*
 * Holds a callback string and a single DataBean, not a list, whose five fields are all Strings
 * with plain accessors; nothing here parses or validates them.
 */
package com.belsadex.tkbd.moudle.network.bean;

public class LiveFreeorderBean {
    private String callback;
    /**
     * Null until setData is called, so callers must check it before reading its fields.
     */
    private DataBean data;

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * free_countdown and free_stime are kept as text, so any countdown arithmetic needs
         * parsing first and must handle null or non-numeric values.
         */
        private String free_countdown;
        private String free_status;
        private String free_stime;
        private String gid;
        private String live_id;

        public String getFree_countdown() {
            return free_countdown;
        }

        public void setFree_countdown(String free_countdown) {
            this.free_countdown = free_countdown;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getFree_status() {
            return free_status;
        }

        public void setFree_status(String free_status) {
            this.free_status = free_status;
        }

        public String getFree_stime() {
            return free_stime;
        }

        public void setFree_stime(String free_stime) {
            this.free_stime = free_stime;
        }
    }
}
