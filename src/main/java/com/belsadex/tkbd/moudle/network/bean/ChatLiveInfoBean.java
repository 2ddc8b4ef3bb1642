/*
 * Holds a message made of a callback string and a DataBean with visitors and online counts, a
 * live_id and a nested LivingGoodsBean holding a gid and a buy_count string. Members only store
 * and return values; unset ints read 0 and unset objects read null, so living_goods must be
 * null-checked before its fields are read.
 */
package com.belsadex.tkbd.moudle.network.bean;

public class ChatLiveInfoBean {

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

        private int visitors;
        private int online;
        private int live_id;
        private LivingGoodsBean living_goods;

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getVisitors() {
            return visitors;
        }

        public void setVisitors(int visitors) {
            this.visitors = visitors;
        }

        public int getLive_id() {
            return live_id;
        }

        public void setLive_id(int live_id) {
            this.live_id = live_id;
        }

        public LivingGoodsBean getLiving_goods() {
            return living_goods;
        }

        public void setLiving_goods(LivingGoodsBean living_goods) {
            this.living_goods = living_goods;
        }

        public static class LivingGoodsBean {

            private long gid;
            /**
             * Kept as a string, so a count must be parsed before any arithmetic.
             */
            private String buy_count;

            public long getGid() {
                return gid;
            }

            /**
             * The parameter is an int widened into the long field, so values set here stay within
             * int range even though getGid returns a long.
             */
            public void setGid(int gid) {
                this.gid = gid;
            }

            public String getBuy_count() {
                return buy_count;
            }

            public void setBuy_count(String buy_count) {
                this.buy_count = buy_count;
            }
        }
    }
}
