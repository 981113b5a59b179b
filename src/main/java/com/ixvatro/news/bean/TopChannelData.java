/*
 * Describes one channel, parsed from JSON and also persisted through the LitePal DataSupport base.
 * Server order lives in sort, which compareTo reads, while mySort holds a separate user-set order.
 * Equality and hashing both key on channelId, which Gson fills from the JSON "id" key, so
 * collections match channels by id alone. Child channels are held both as the children list and as
 * the childrenJson string, and clone copies both.
 */
package com.ixvatro.news.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.litepal.crud.DataSupport;

/**
 * 频道信息
 */
public class TopChannelData extends DataSupport implements Serializable, Comparable<TopChannelData>, Cloneable {

    /**
     * Display-mode constants; no method in this class compares any field against them.
     */
    public static final String SHOW_TYPE_FIX = "FIX";//不能移动，不能编辑,固定位置，不是左上就是右下，左上角的菜单位置避免较多子菜单的业务需求
    public static final String SHOW_TYPE_CHILDREN = "CHILDREN";//子元素
    public static final String SHOW_TYPE_ALWAYS_TOP = "ALWAYS_TOP";//顶部,不能移动，不能编辑，只能始终在最顶部
    public static final String SHOW_TYPE_ONE_TOP = "ONE_TOP";//只能单独在最顶部一条线上显示,可以移动，但是只能在第一排显示
    public static final String SHOW_TYPE_NORMAL = "NORMAL";//正常显示
    /**
     * These two codes are the only values getGroupCode can return.
     */
    public static final String GROUP_CODE_LOACL = "city";//我的本地
    public static final String GROUP_CODE_CLASS = "class";//我的类别
    private String simpleName;//缩写
    /**
     * categoryId is a separate field from channelId; only channelId takes part in equals and
     * hashCode.
     */
    private String categoryId;//频道id
    private String name;//名字
    private String parentId;//父元素的频道id
    private int sort;
    /**
     * Filled from the JSON key "id"; this value alone decides equals and hashCode.
     */
    @SerializedName("id")
    private String channelId;//频道id
    private String position;//类别
    /**
     * A user-set order kept apart from sort; compareTo ignores it.
     */
    private int mySort;//自定义的排序
    private String pjCode;//产品的编码
    private String image;//图标（如果有的话）
    private String viewType;//显示样式
    private String redirectUrl;//跳转的路径
    private String tabType = "";// "1","普通类别"  "2","本地类别"
    /**
     * Only tabType "2" maps to "city"; every other value, including the default empty string, "1"
     * and null, maps to "class", since "2".equals never throws on null.
     */
    public String getGroupCode() {
        if ("2".equals(tabType)) {//本地类别
            return GROUP_CODE_LOACL;
        }
        return GROUP_CODE_CLASS;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getMySort() {
        return mySort;
    }

    public void setMySort(int mySort) {
        this.mySort = mySort;
    }

    /**
     * Orders ascending by sort only, so sort 2 comes before sort 5 because 2 - 5 = -3; two
     * channels with equal sort compare as 0 even when their channelIds differ and equals returns
     * false.
     */
    @Override
    public int compareTo(TopChannelData o) {
        return this.sort - o.sort;
    }

    /**
     * children is public, so it can be read or replaced without the getter; this class never
     * derives childrenJson from children or parses childrenJson into children.
     */
    public ArrayList<TopChannelData> children;
    private String childrenJson;

    public ArrayList<TopChannelData> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<TopChannelData> children) {
        this.children = children;
    }

    public void setChildrenJson(String children) {
        this.childrenJson=children;
    }
   public String getChildrenJson() {
       return childrenJson;
   }


    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setTabType(String tabType) {

        this.tabType = tabType;
    }

    public String getTabType() {
        return tabType;
    }

    private String slug;
    public String getSlug() {
        return slug;
    }

    /**
     * Builds the copy through setters rather than super.clone, copying every field declared here;
     * state held in the DataSupport base is not carried over. If anything throws, the trace is
     * printed and whatever was built so far, or null, is returned.
     */
    @Override
    public Object clone() {
        TopChannelData topChannelData = null;
        try {
            topChannelData = new TopChannelData();
            topChannelData.setTabType(tabType);
            topChannelData.setPosition(position);
            topChannelData.setSimpleName(simpleName);
            topChannelData.setCategoryId(categoryId);
            topChannelData.setName(name);
            topChannelData.setParentId(parentId);
            topChannelData.setSort(sort);
            topChannelData.setChannelId(channelId);
            topChannelData.setMySort(mySort);
            topChannelData.setPjCode(pjCode);
            topChannelData.setRedirectUrl(redirectUrl);
            topChannelData.setChildrenJson(childrenJson);
            topChannelData.setSlug(slug);
            topChannelData.setImage(image);
            topChannelData.setViewType(viewType);
            // The same list object goes to the copy, so adding or removing children through either
            // instance changes both.
            topChannelData.setChildren(children);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topChannelData;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Equality uses only channelId; a null channelId is equal only to the same instance.
        if (obj instanceof TopChannelData) {
            return channelId != null && channelId.equals(((TopChannelData) obj).channelId);
        }
        return false;//如果都不是，默认不相等
    }
    /**
     * Hash comes from channelId, as in equals. A null channelId falls back to the identity
     * hash.
     */
    @Override
    public int hashCode() {
        try {
            return channelId != null ? channelId.hashCode() : super.hashCode();
        }catch (Exception e){
            return super.hashCode();
        }
    }

    public String getPjCode() {
        return pjCode;
    }

    public void setPjCode(String pjCode) {
        this.pjCode = pjCode;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Lists most fields for logging; tabType, redirectUrl, slug, childrenJson and children are
     * left out.
     */
    @Override
    public String toString() {
        return "TopChannelData{" +
                "image=" + image +
                "'viewType=" + viewType + "\'" +
                ", simpleName='" + simpleName +"\'"+
                ", categoryId='" + categoryId +"\'"+
                ", name='" + name +"\'"+
                ", parentId='" + parentId + "\'"+
                ", sort=" + sort +
                ", channelId='" + channelId + '\'' +
                ", position='" + position + '\'' +
                ", mySort=" + mySort +
                ", pjCode='" + pjCode +"\'"+
                '}';
    }
}
