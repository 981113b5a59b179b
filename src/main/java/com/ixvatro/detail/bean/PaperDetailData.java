/*
 * Model for one paper article: Gson fills it from JSON, and Android's Parcelable support lets it
 * be passed between components. writeToParcel and the Parcel constructor move the same eight
 * string fields in the same order, and CREATOR connects that constructor to Android. newsTimestamp
 * is left out of the parcel. The getters return stored values, except getShortTitle, which turns
 * stored HTML into plain text.
 */
package com.ixvatro.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PaperDetailData implements Parcelable {
    /**
     * Android calls this to rebuild instances and typed arrays from a parcel; newArray only
     * allocates, so its slots start as null.
     */
    public static final Parcelable.Creator<PaperDetailData> CREATOR = new Parcelable.Creator<PaperDetailData>() {
        public PaperDetailData createFromParcel(Parcel in) {
            return new PaperDetailData(in);
        }

        public PaperDetailData[] newArray(int size) {
            return new PaperDetailData[size];
        }
    };
    /**
     * The JSON key id lands here, while the other fields use their own names as keys.
     */
    @SerializedName("id")
    private String articleId;
    private String categoryId;//分类id
    private String cover;         //文章缩略图
    private String description;    //文章描述
    private String sysCode;
    private String title;         //文章标题
    private String shortTitle;        //文章短标题
    private String shareUrl;      //文章分享Url
    //外加字段
    private long newsTimestamp;//文章时间戳

    public PaperDetailData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; moving or adding a field on
     * one side only would shift every later value into the wrong field.
     */
    protected PaperDetailData(Parcel in) {
        this.articleId = in.readString();
        this.categoryId = in.readString();
        this.cover = in.readString();
        this.description = in.readString();
        this.sysCode = in.readString();
        this.title = in.readString();
        this.shortTitle = in.readString();
        this.shareUrl = in.readString();
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null or empty gives an empty string; otherwise the markup is parsed and entities decoded, so
     * <b>A</b>&amp;B comes back as A&B.
     */
    public String getShortTitle() {
        if (TextUtils.isEmpty(shortTitle)) {
            return "";
        } else {
            return Html.fromHtml(shortTitle).toString();
        }
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * This field is not parcelled, so an object rebuilt from a parcel reports 0 here.
     */
    public long getNewsTimestamp() {
        return newsTimestamp;
    }

    /**
     * 0 means none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleId);
        dest.writeString(this.categoryId);
        dest.writeString(this.cover);
        dest.writeString(this.description);
        dest.writeString(this.sysCode);
        dest.writeString(this.title);
        dest.writeString(this.shortTitle);
        dest.writeString(this.shareUrl);
    }
}
