/*
 * Holds one page of exchange records: BaseResult carries the status and message, and item holds
 * the records. Each record is a set of text fields with getters and setters and no logic.
 */
package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

/**
 * 兑换记录，一页记录
 */
public class ExchangeLogData extends BaseResult {
    /**
     * Records of this page in the order received; null until set.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * One exchange: which goods and when, the points spent, and the code with the address of its
     * QR image.
     */
    public static class ItemBean {
        private String goodsId;
        private String goodsName;
        /**
         * Kept as text; no format is enforced here.
         */
        private String exchangeTime;
        /**
         * 消耗积分
         */
        private String score;
        /**
         * 兑换码
         */
        private String exchangeCode;
        /**
         * 兑换码二维码的地址
         */
        private String exchangeUrl;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        /**
         * Returns the score text as sent; callers that add or compare scores must parse it first.
         */
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getExchangeCode() {
            return exchangeCode;
        }

        public void setExchangeCode(String exchangeCode) {
            this.exchangeCode = exchangeCode;
        }

        public String getExchangeUrl() {
            return exchangeUrl;
        }

        public void setExchangeUrl(String exchangeUrl) {
            this.exchangeUrl = exchangeUrl;
        }
    }
}
