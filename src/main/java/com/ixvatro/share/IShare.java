/*
 * Read-only description of shared content: ids, share type, title, text, link, image, video and
 * music sources, origin and recommendation request id, plus a map of extra parameters.
 */
package com.ixvatro.share;

import java.util.HashMap;

public interface IShare {


    public String getArticleId();

    /**
     * 分享类型
     */
    public String getShareType();

    /**
     * 文章标题
     */
    public String getTitle();

    /**
     * 文章文本
     */
    public String getText();

    /**
     * 分享跳转链接
     */
    public String getUrl();

    public String getImagePath();

    public String getImageUrl();

    public String getVideoUrl();

    public String getMusicUrl();

    public String getSysCode();

    public String getFrom();

    public String getRecReuestId();

    public HashMap<String, Object> getParams();

}
