/*
 * Holds the points home page: a points total and a check-in block with a day count, today's flag
 * and a list of weekday records. Records can be sorted with Collections.sort because
 * CheckinRecordBean compares by week parsed as an integer. setCheckin changes a single record's
 * flag in place.
 */
package com.belsadex.tkbd.moudle.network.bean;

import java.util.List;

// 积分首页：积分和本周签到
public class PointsIndexBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int points;
        private CheckinBean checkin;

        public int getPoints() {
            return points;
        }

        public CheckinBean getCheckin() {
            return checkin;
        }

        public static class CheckinBean {

            /**
             * The day count is an int, while checkin_today and each record's checkin flag are
             * Strings.
             */
            private int checkin_days;
            // "1" 今天已签到
            private String checkin_today;
            private List<CheckinRecordBean> checkin_record;

            public int getCheckin_days() {
                return checkin_days;
            }

            public String getCheckin_today() {
                return checkin_today;
            }

            public List<CheckinRecordBean> getCheckin_record() {
                return checkin_record;
            }

            // 按 week（周几的数字）排序
            public static class CheckinRecordBean implements Comparable<CheckinRecordBean> {

                private String week;
                private String week_text;
                // "1" 已签到
                private String checkin;

                public String getWeek() {
                    return week;
                }

                public String getWeek_text() {
                    return week_text;
                }

                public String getCheckin() {
                    return checkin;
                }

                /**
                 * Replaces the flag on this one record. Setting "1" makes it read as checked in
                 * under the rule above.
                 */
                public void setCheckin(String checkin) {
                    this.checkin = checkin;
                }

                /**
                 * Parses both week Strings on every comparison. Numerically "2" sorts before "10",
                 * whereas String order would put "10" first. A null or non-numeric week makes
                 * Integer.parseInt throw NumberFormatException in the middle of the sort.
                 * Integer.compare avoids the overflow that subtracting the two values could cause.
                 */
                @Override
                public int compareTo(CheckinRecordBean o) {
                    return Integer.compare(Integer.parseInt(week), Integer.parseInt(o.week));
                }
            }
        }
    }
}
