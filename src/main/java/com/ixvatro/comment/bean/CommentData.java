/*
 * Holds one comment together with its article context, author details and like count, and travels
 * between Android components as a Parcelable. Setters fill it field by field; writeToParcel and
 * the Parcel constructor must stay in step, because the constructor reads values back purely by
 * position. A reply links to the comment it answers through parent, which is parcelled
 * recursively. The fields replies and image are not written, so both come back null after a round
 * trip. The username field and the separately declared userName field are distinct, but
 * setUserName fills both.
 */
package com.ixvatro.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommentData implements Parcelable {
    private String articleId;
    private String sysCode;
    private String categoryId;

    private String title;
    private String articleType;
    private String area;
    private String content;
    private String id;//评论id
    private ArrayList<String> imageUrls;//评论图片
    private int likes;//点赞数量
    private String openId;//评论所属openId
    private String date;//评论的日期和时间
    private String userIcon;//评论人的用户头像
    private String username;//评论人的用户名
    private int userSysType;//评论来源
    private String userOpenId;//评论人openid
    private String userType;//用户类型
    private String replyTo;//回复那个人
    private CommentData parent;//所回复的评论
    private String image;//第一张评论图片
    private ArrayList<CommentData> replies;

    public String getArea() {
        return area;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getLikes() {
        return likes;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return username;
    }

    public int getUserSysType() {
        return userSysType;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public String getUserType() {
        return userType;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public CommentData getParent() {
        return parent;
    }

    public String getDate() {
        return date;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getSysCode() {
        return sysCode;
    }

    public String getTitle() {
        return title;
    }

    public String getArticleType() {
        return articleType;
    }


    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     * setUserName writes both fields; setUsername only username, which getUserName returns.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserSysType(int userSysType) {
        this.userSysType = userSysType;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public void setParent(CommentData parent) {
        this.parent = parent;
    }

    public void setReplies(ArrayList<CommentData> replies) {
        this.replies = replies;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        this.username = userName;
    }

    /**
     * Declared after the setters but written last in the parcel; it shares setUserName with
     * username, while getUserName reads username, so this copy has no getter.
     */
    private String userName;//临时存储用于显示

    public CommentData() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract: each write here must match the read at the same position in
        // the Parcel constructor, e.g. likes is the tenth value both ways; reordering either side
        // shifts every later field.
        dest.writeString(this.articleId);
        dest.writeString(this.sysCode);
        dest.writeString(this.categoryId);
        dest.writeString(this.title);
        dest.writeString(this.articleType);
        dest.writeString(this.area);
        dest.writeString(this.content);
        dest.writeString(this.id);
        // writeStringList accepts a null list and the matching createStringArrayList returns null
        // for it, so an absent image list stays absent after unparcelling.
        dest.writeStringList(this.imageUrls);
        dest.writeInt(this.likes);
        dest.writeString(this.openId);
        dest.writeString(this.date);
        dest.writeString(this.userIcon);
        dest.writeString(this.username);
        dest.writeInt(this.userSysType);
        dest.writeString(this.userOpenId);
        dest.writeString(this.userType);
        dest.writeString(this.replyTo);
        // The parent comment is nested as a whole Parcelable, so a chain of replies is written
        // recursively with the same flags; a null parent is written as null and read back as null.
        dest.writeParcelable(this.parent, flags);
        dest.writeString(this.userName);
    }

    protected CommentData(Parcel in) {
        this.articleId = in.readString();
        this.sysCode = in.readString();
        this.categoryId = in.readString();
        this.title = in.readString();
        this.articleType = in.readString();
        this.area = in.readString();
        this.content = in.readString();
        this.id = in.readString();
        this.imageUrls = in.createStringArrayList();
        this.likes = in.readInt();
        this.openId = in.readString();
        this.date = in.readString();
        this.userIcon = in.readString();
        this.username = in.readString();
        this.userSysType = in.readInt();
        this.userOpenId = in.readString();
        this.userType = in.readString();
        this.replyTo = in.readString();
        // The class's own loader is passed so that the nested parent can be resolved to
        // CommentData while unparcelling.
        this.parent = in.readParcelable(CommentData.class.getClassLoader());
        this.userName = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android calls createFromParcel to rebuild an instance
     * and newArray to allocate typed arrays.
     */
    public static final Creator<CommentData> CREATOR = new Creator<CommentData>() {
        @Override
        public CommentData createFromParcel(Parcel source) {
            return new CommentData(source);
        }

        @Override
        public CommentData[] newArray(int size) {
            return new CommentData[size];
        }
    };
}
