/*
 * Plain holder for a callback string and a data block with anchor, duration, headimg and live_id
 * strings plus two int values, exposed through getters and setters only. Unlike LiveGoodBean it
 * does not implement Parcelable, so it cannot be written into a Parcel as it stands.
 */
package com.belsadex.tkbd.moudle.network.bean;

public class LivingFinishBean {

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

        private String anchor;
        private String duration;
        private String headimg;
        private String live_id;
        /**
         * living and visitors are primitive ints, so an unset value reads as 0 while the four
         * String fields read as null; a caller cannot tell an unset count from a real zero.
         */
        private int living;
        private int visitors;

        public String getAnchor() {
            return anchor;
        }

        public void setAnchor(String anchor) {
            this.anchor = anchor;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public int getVisitors() {
            return visitors;
        }

        public void setVisitors(int visitors) {
            this.visitors = visitors;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public int getLiving() {
            return living;
        }

        public void setLiving(int living) {
            this.living = living;
        }
    }
}
