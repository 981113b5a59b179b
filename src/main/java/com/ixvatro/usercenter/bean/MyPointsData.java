/*
 * Carries the points page: BaseResult's status and message, plus one item with the current points,
 * the rule text and today's tasks. All values, counts included, are text, so comparisons need
 * parsing first.
 */
package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

/**
 * 我的积分：当前积分、积分规则和每日任务
 */
public class MyPointsData extends BaseResult {
    /**
     * A single object, not a list like the paged beans.
     */
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        /**
         * 当前积分
         */
        private String score;
        /**
         * 积分规则说明
         */
        private String scoreDesc;
        /**
         * 每日任务
         */
        private List<DailyListBean> dailyList;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScoreDesc() {
            return scoreDesc;
        }

        public void setScoreDesc(String scoreDesc) {
            this.scoreDesc = scoreDesc;
        }

        /**
         * Null until set, so callers check before looping.
         */
        public List<DailyListBean> getDailyList() {
            return dailyList;
        }

        public void setDailyList(List<DailyListBean> dailyList) {
            this.dailyList = dailyList;
        }

        /**
         * One daily task. For example, number "2" and numberLimit "5" parse to 2 and 5, which
         * leaves three more completions for today.
         */
        public static class DailyListBean {
            /**
             * 任务名称
             */
            private String name;
            /**
             * 每次所得积分的文字
             */
            private String scoreStr;
            /**
             * 今日已完成次数
             */
            private String number;
            /**
             * 每日次数上限
             */
            private String numberLimit;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getScoreStr() {
                return scoreStr;
            }

            public void setScoreStr(String scoreStr) {
                this.scoreStr = scoreStr;
            }

            /**
             * Text, not an int: Integer.parseInt throws on null or non-digit text.
             */
            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            /**
             * Like number, this is text that must be parsed before comparing.
             */
            public String getNumberLimit() {
                return numberLimit;
            }

            public void setNumberLimit(String numberLimit) {
                this.numberLimit = numberLimit;
            }
        }
    }
}
