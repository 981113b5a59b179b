/*
 * Wraps one page of gift goods on top of BaseResult. Each ItemBean carries a name, a picture
 * address, a price in points, an HTML description, the stock and a shelf flag.
 */
package com.ixvatro.usercenter.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

import java.util.List;

/**
 * 积分兑礼，一页商品；ItemBean 也是商品详情的内容
 */
public class IntegralForGiftsData extends BaseResult {
    /**
     * Null until set; goods keep the order received.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * Values are kept as sent: score is text and must be parsed before it is compared with a
     * user's points, while exchangeAmount is already an int.
     */
    public static class ItemBean {
        /**
         * 商品id
         */
        private String id;
        private String name;
        private String picUrl;
        /**
         * 兑换所需积分
         */
        private String score;
        /**
         * 商品描述，HTML
         */
        private String description;
        /**
         * 剩余数量
         */
        private int exchangeAmount;
        /**
         * "0" 表示商品已下架
         */
        private String delFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Stock left, so 0 means none remain.
         */
        public int getExchangeAmount() {
            return exchangeAmount;
        }

        public void setExchangeAmount(int exchangeAmount) {
            this.exchangeAmount = exchangeAmount;
        }

        /**
         * A String, so compare it with "0" through equals, not ==.
         */
        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }
    }
}
