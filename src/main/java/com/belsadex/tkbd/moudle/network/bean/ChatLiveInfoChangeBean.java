/*
 * Holds a callback string and a DataBean with a gid and a live_id, both plain ints defaulting to
 * 0; gid is an int here, while ChatLiveInfoBean stores its gid as a long.
 */
package com.belsadex.tkbd.moudle.network.bean;

public class ChatLiveInfoChangeBean {

    private String callback;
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

        private int gid;
        private int live_id;

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public int getLive_id() {
            return live_id;
        }

        public void setLive_id(int live_id) {
            this.live_id = live_id;
        }
    }
}
