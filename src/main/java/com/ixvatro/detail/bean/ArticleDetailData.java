/*
 * Article detail model passed between components as a Parcelable. Getters and setters are plain
 * field access, except getCategoryName and getImage, which derive display values with empty-string
 * fallbacks. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because a Parcel stores no field names. content, realImages, moreVideos, headImage,
 * shareImage, helpStatus, isTailor and isVoice have no setters, so in this code they change only
 * through unparcelling.
 */
package com.ixvatro.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvatro.commonbusiness.bean.CategoryInfo;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 稿件详情实体
 */
public class ArticleDetailData implements Parcelable {

    private String articleId;
    private String categoryId;
    private int comments;
    private int hits;
    private String id;
    private int likes;
    private String listTitle;
    private List<MediaData> medias;
    private String date;
    private String shareUrl;
    private String sysCode;
    private String subTitle;
    private String introTitle;
    private String title;
    private String type;
    private String viewType;
    private String link;
    /**
     * Starts as an empty string, but setSource and unparcelling both store whatever they are
     * given, so null can still reach getSource.
     */
    private String source = "";
    private String description;
    private String detailUrl;
    private String content;
    private CategoryInfo categoryInfo;
    /**
     * Cover source for getImage while isTailor is true; only its first entry is used.
     */
    private ArrayList<String> images;
    /**
     * Cover source for getImage while isTailor is false.
     */
    private ArrayList<String> realImages;
    private String tags;
    private String rec_requestid;
    private boolean likeOrNot;// 是否已点过赞
    private String authors = "";// 作者
    /**
     * Defaults to true, so a new instance takes its cover from images; only the Parcel constructor
     * changes it.
     */
    private boolean isTailor = true;
    private String officeId;
    private String officeType;
    private String shareImage;
    private int helpStatus;
    private String from;
    /**
     * Stays false unless a parcel restores true.
     */
    private boolean isVoice = false;
    private String headImage;

    public String getShareImage() {
        return shareImage;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getContent() {
        return content;
    }

    public ArticleDetailData() {

    }

    public String getArticleId() {
        return articleId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getComments() {
        return comments;
    }

    public int getHits() {
        return hits;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * 分类名称
     */
    public String getCategoryName() {
        // Falls back to an empty string, never null, when categoryInfo is null; otherwise it
        // returns CategoryInfo.getName.
        String categoryName = "";
        if (categoryInfo != null)
            categoryName = categoryInfo.getName();
        return categoryName;
    }

    public String getImage() {
        // The result stays empty whenever the chosen list fails CheckUtils.isNoEmptyList, and the
        // other list is never used as a fallback; for example, isTailor true with images empty and
        // realImages [a] gives an empty string, not a.
        String image = "";
        if (isTailor()) {
            if (CheckUtils.isNoEmptyList(images)) {
                image = images.get(0);
            }
        } else {
            if (CheckUtils.isNoEmptyList(realImages)) {
                image = realImages.get(0);
            }
        }

        return image;
    }

    public int getLikes() {
        return likes;
    }

    public String getListTitle() {
        return listTitle;
    }

    public String getIntroTitle() {
        return introTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<MediaData> getMedias() {
        return medias;
    }

    public String getDate() {
        return date;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSysCode() {
        return sysCode;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getViewType() {
        return viewType;
    }

    public String getLink() {
        return link;
    }

    public String getSource() {
        return source;
    }


    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public void setMedias(List<MediaData> medias) {
        this.medias = medias;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntroTitle(String introTitle) {
        this.introTitle = introTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public boolean isTailor() {
        return isTailor;
    }

    public ArrayList<String> getRealImages() {
        return realImages;
    }

    public String getTags() {
        return tags;
    }

    public boolean isLikeOrNot() {
        return likeOrNot;
    }

    public void setLikeOrNot(boolean likeOrNot) {
        this.likeOrNot = likeOrNot;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getRec_requestid() {
        return rec_requestid;
    }

    public void setRec_requestid(String rec_requestid) {
        this.rec_requestid = rec_requestid;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getOfficeType() {
        return officeType;
    }

    public void setOfficeType(String officeType) {
        this.officeType = officeType;
    }

    public List<MediaData> getMoreVideos() {
        return moreVideos;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Declared among the methods, but written to the parcel between isVoice and officeId and read
     * back at that same point.
     */
    private List<MediaData> moreVideos;

    public boolean isVoice() {
        return isVoice;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getId() {
        return id;
    }

    public int getHelpStatus() {
        return helpStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the only record of which value is which. ArticleDetailData(Parcel)
        // must read the same types in exactly this order, and a field added, removed or moved on
        // one side shifts every later read and corrupts the object.
        dest.writeString(this.articleId);
        dest.writeString(this.categoryId);
        dest.writeInt(this.comments);
        dest.writeInt(this.hits);
        dest.writeString(this.id);
        dest.writeInt(this.likes);
        dest.writeString(this.listTitle);
        // writeTypedList stores the size and then each MediaData through its own writeToParcel; a
        // null list is written as a marker, and createTypedArrayList gives null back.
        dest.writeTypedList(this.medias);
        dest.writeString(this.date);
        dest.writeString(this.shareUrl);
        dest.writeString(this.sysCode);
        dest.writeString(this.subTitle);
        dest.writeString(this.introTitle);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.viewType);
        dest.writeString(this.link);
        dest.writeString(this.source);
        dest.writeString(this.authors);
        dest.writeString(this.description);
        dest.writeString(this.detailUrl);
        dest.writeString(this.tags);
        dest.writeString(this.content);
        // Each boolean goes as a single byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isTailor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVoice ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.moreVideos);
        dest.writeString(this.officeId);
        dest.writeString(this.officeType);
        dest.writeByte(this.likeOrNot ? (byte) 1 : (byte) 0);
        // The nested CategoryInfo is written with its class name, so the reader must pass a class
        // loader that can find CategoryInfo.
        dest.writeParcelable(this.categoryInfo, flags);
        dest.writeString(this.rec_requestid);
        dest.writeInt(this.helpStatus);
        dest.writeString(this.headImage);
        dest.writeString(this.shareImage);
        // String lists; createStringArrayList returns a new ArrayList, or null if null was
        // written.
        dest.writeStringList(this.images);
        dest.writeStringList(this.realImages);
        dest.writeString(this.from);
    }

    /**
     * Field initializers run before this body, so defaults such as source and isTailor are
     * replaced by the parcelled values. Each read mirrors writeToParcel by position and type.
     */
    protected ArticleDetailData(Parcel in) {
        this.articleId = in.readString();
        this.categoryId = in.readString();
        this.comments = in.readInt();
        this.hits = in.readInt();
        this.id = in.readString();
        this.likes = in.readInt();
        this.listTitle = in.readString();
        this.medias = in.createTypedArrayList(MediaData.CREATOR);
        this.date = in.readString();
        this.shareUrl = in.readString();
        this.sysCode = in.readString();
        this.subTitle = in.readString();
        this.introTitle = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.viewType = in.readString();
        this.link = in.readString();
        this.source = in.readString();
        this.authors = in.readString();
        this.description = in.readString();
        this.detailUrl = in.readString();
        this.tags = in.readString();
        this.content = in.readString();
        this.isTailor = in.readByte() != 0;
        this.isVoice = in.readByte() != 0;
        this.moreVideos = in.createTypedArrayList(MediaData.CREATOR);
        this.officeId = in.readString();
        this.officeType = in.readString();
        this.likeOrNot = in.readByte() != 0;
        // Passes CategoryInfo's own class loader because the default loader used by Parcel may not
        // see app classes.
        this.categoryInfo = in.readParcelable(CategoryInfo.class.getClassLoader());
        this.rec_requestid = in.readString();
        this.helpStatus = in.readInt();
        this.headImage = in.readString();
        this.shareImage = in.readString();
        this.images = in.createStringArrayList();
        this.realImages = in.createStringArrayList();
        this.from = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances; newArray
     * supports unparcelling arrays of this type.
     */
    public static final Parcelable.Creator<ArticleDetailData> CREATOR = new Parcelable.Creator<ArticleDetailData>() {
        @Override
        public ArticleDetailData createFromParcel(Parcel source) {
            return new ArticleDetailData(source);
        }

        @Override
        public ArticleDetailData[] newArray(int size) {
            return new ArticleDetailData[size];
        }
    };
}
