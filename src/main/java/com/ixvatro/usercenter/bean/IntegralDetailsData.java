/*
 * Wraps one page of point-change records on top of BaseResult's status and message; each record
 * has a reason, a signed amount and a time.
 */
package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

/**
 * 积分明细，一页记录
 */
public class IntegralDetailsData extends BaseResult {
    /**
     * Null until set; records keep the order received.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        /**
         * 积分变动原因
         */
        private String reason;
        /**
         * 变动的积分，负数为扣除
         */
        private int changeScore;
        /**
         * 变动时间，毫秒
         */
        private long createAt;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        /**
         * Signed, for example 10 for a gain and -5 for a deduction; already an int, so no parsing
         * is needed.
         */
        public int getChangeScore() {
            return changeScore;
        }

        public void setChangeScore(int changeScore) {
            this.changeScore = changeScore;
        }

        /**
         * A long, because millisecond times overflow an int.
         */
        public long getCreateAt() {
            return createAt;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }
    }
}
