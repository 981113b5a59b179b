/*
 * Holds the content of one share request (type, text, links, media locations, article identifiers,
 * entry point and an open map of extra values) and exposes it through the IShare getters.
 * Instances are made with the nested Builder, which copies every builder field into the new object
 * in one step. Some fields can be changed afterwards through setters. The object can cross Android
 * process or component boundaries as a Parcelable: writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR connects that constructor to the framework.
 */
package com.ixvatro.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 自定义分享参数
 */
public class ShareParams implements com.ixvatro.share.IShare,Parcelable {
    /** 文本分享 */
    public static final String SHARE_TYPE_TEXT = "text";
    /** 图片分享 */
    public static final String SHARE_TYPE_IMAGE = "image";
    /** 网页分享 */
    public static final String SHARE_TYPE_WEB = "web";
    /** 音乐分享 */
    public static final String SHARE_TYPE_MUSCI = "music";
    /** 视频分享 */
    public static final String SHARE_TYPE_VIDEO = "video";

    private String imageUrl; //分享图预览图
    private String imagePath; //分享信息图本地存储地址
    private String musicUrl; //分享音乐地址
    private String videoUrl; //分享视频地址
    private String title; //分享title
    private String url;   // 分享信息链接
    private String shareType; //分享类型
    private String text; // 分享内容
    private String articleId; // 文章ID
    private String recRequestId; // 文章RequestId
    private String sysCode; // sysCode
    private String from; // 分享入口
    /**
     * Holds extra values for share types that the named fields do not cover; the whole map is
     * written to and read from a Parcel as one Serializable.
     */
    private HashMap<String, Object> params; //分享其他参数
    /**
     * Copies field references from the builder, so the params map here is the same instance the
     * builder held, and later edits to that map show up in this object.
     */
    public ShareParams(Builder builder) {
        imageUrl = builder.imageUrl;
        imagePath = builder.imagePath;
        musicUrl = builder.musicUrl;
        videoUrl = builder.videoUrl;
        title = builder.title;
        url = builder.url;
        shareType = builder.shareType;
        text = builder.text;
        articleId = builder.articleId;
        recRequestId = builder.recRequestId;
        sysCode = builder.sysCode;
        from = builder.from;
        params = builder.params;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getImagePath() {
        return imagePath;
    }

    @Override
    public String getMusicUrl() {
        return musicUrl;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getShareType() {
        return shareType;
    }

    @Override
    public String getFrom() {
        return from;
    }

    /**
     * Returns the stored map itself, so a caller that adds or removes entries changes this
     * ShareParams.
     */
    @Override
    public HashMap<String, Object> getParams() {
        return params;
    }

    /**
     * Setters exist for nine fields only; recRequestId, sysCode, from and params can be set only
     * through the Builder or by reading a Parcel.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    @Override
    public String getArticleId() {
        return articleId;
    }

    /**
     * Returns recRequestId, which only the Builder or a Parcel can fill.
     */
    @Override
    public String getRecReuestId() {
        return recRequestId;
    }

    @Override
    public String getSysCode() {
        return sysCode;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /**
     * Every field starts as null and build() does no checks, so any value left unset stays null
     * and shareType may be any string, not only the SHARE_TYPE constants.
     */
    public static final class Builder {
        // 设置图片地址
        private String imageUrl;
//        设置图片本地地址
        private String imagePath;
//        设置音乐地址 H5,音乐分享专用
        private String musicUrl;
//        设置视频地址 H5,视频分享专用
        private String videoUrl;
//        设置标题
        private String title;
//        设置文案
        private String text;
//        设置分享H5地址
        private String url;
        //        设置分享类型
        private String shareType;
        // 分享文章ID
        private String articleId;
        // 分享文章RequestId
        private String recRequestId;
        // 分享sysCode
        private String sysCode;
        // 入口
        private String from;

//        其他类型的扩展字段
        private HashMap<String, Object> params;

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder setSysCode(String sysCode) {
            this.sysCode = sysCode;
            return this;
        }

        public Builder setRecRequestId(String recRequestId) {
            this.recRequestId = recRequestId;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder setArticleId(String articleId) {
            this.articleId = articleId;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setShareType(String shareType) {
            this.shareType = shareType;
            return this;
        }

        /**
         * Keeps the caller's map reference instead of a copy.
         */
        public Builder setParams(HashMap<String, Object> params) {
            this.params = params;
            return this;
        }

        /**
         * Each call returns a new ShareParams, but all results built from one Builder share the
         * same params map.
         */
        public ShareParams build() {
            return new ShareParams(this);
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format: the Parcel constructor reads the same twelve strings and
     * then the map in exactly this sequence, so swapping title and text here alone would swap them
     * after unparcelling. Null strings round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.imagePath);
        dest.writeString(this.musicUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.url);
        dest.writeString(this.shareType);
        dest.writeString(this.articleId);
        dest.writeString(this.recRequestId);
        dest.writeString(this.sysCode);
        dest.writeString(this.from);
        // Serializes the HashMap with all its keys and values, so every value must be Serializable
        // for the write to succeed; a null map is read back as null.
        dest.writeSerializable(this.params);
    }

    /**
     * Used by CREATOR; it reads fields in the order writeToParcel wrote them and casts the
     * deserialized object back to HashMap without a type check.
     */
    protected ShareParams(Parcel in) {
        this.imageUrl = in.readString();
        this.imagePath = in.readString();
        this.musicUrl = in.readString();
        this.videoUrl = in.readString();
        this.title = in.readString();
        this.text = in.readString();
        this.url = in.readString();
        this.shareType = in.readString();
        this.articleId = in.readString();
        this.recRequestId = in.readString();
        this.sysCode = in.readString();
        this.from = in.readString();
        this.params = (HashMap<String, Object>) in.readSerializable();
    }

    /**
     * Parcelable requires this static CREATOR so the framework can rebuild instances and typed
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<ShareParams> CREATOR = new Parcelable.Creator<ShareParams>() {
        @Override
        public ShareParams createFromParcel(Parcel source) {
            return new ShareParams(source);
        }

        @Override
        public ShareParams[] newArray(int size) {
            return new ShareParams[size];
        }
    };
}
