/*
 * Holds a topic's detail page as parsed from a response: header fields, media list and content
 * blocks. Most string fields start as empty strings, while viewType, shareImage, date,
 * categoryInfo, medias and blocks stay null unless the response fills them. Two getters derive
 * their results rather than returning a field: getCategoryName and getImage.
 */
package com.ixvatro.news.bean;

import com.ixvatro.commonbusiness.bean.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情
 */
public class TopicDetailData {

    private String viewType;
    private CategoryInfo categoryInfo;
    private String id ="";
    private String title ="";
    private String listTitle ="";
    private boolean showTitle;
    private String image ="";
    private String shareUrl ="";
    private String shareImage;
    private String description ="";
    private String date;
    /**
     * pageType and showTop both start at 1, so a response that omits them keeps that value.
     */
    private  int pageType=1;//判断头部
    private int showTop=1;//判断中间部分
    private  ArrayList<Media> medias;
    private String blockType ="";//判断是否是图集
    private List<TopicDetailBlockData> blocks =null;

    public String getShareImage() {
        return shareImage;
    }

    /**
     * Returns the fixed label "直播" whenever categoryInfo is null, so the result is never null from
     * that case.
     */
    public String getCategoryName(){
        if(categoryInfo!=null){
            return  categoryInfo.getName();
        }
        return "直播";
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public ArrayList<Media> getMedias() {
        return medias;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * With showTop 2 and at least one media, the first media's image replaces the image field;
     * showTop 1, or showTop 2 with a null or empty medias list, returns the image field as is.
     */
    public String getImage() {
        if(showTop==2){
            if(medias!=null&&medias.size()>0){
                return  medias.get(0).getImage();
            }
        }
        return image;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDescription() {
        return description;
    }

    public List<TopicDetailBlockData> getBlocks() {
        return blocks;
    }

    public String getDate() {
        return date;
    }
    public int getPageType() {
        return pageType;
    }

    public int getShowTop() {
        return showTop;
    }
    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }
}
