/*
 * Holds one news item that Gson builds from JSON and that Android components pass to one another
 * as a Parcelable. Almost every field is flattened into a Parcel by writeToParcel in a fixed
 * order, and the Parcel constructor reads them back in exactly that order. Lists of nested
 * NewsData, such as head, fastList and cardArticleList, go back through CREATOR, so nested items
 * are rebuilt the same way. Equality and hashing look only at id, so collections treat two items
 * with the same id as one.
 */
package com.ixvatro.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.ask.bean.AskProgressData;
import com.ixvatro.commonbusiness.bean.CategoryInfo;
import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.news.bean.gov.GovMedia;
import com.ixvatro.news.bean.service.ServiceItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Instances are mutable and unsynchronized. Getters hand back the stored lists themselves, not
 * copies, so a caller's change to a returned list shows up in this object and in any later parcel.
 */
public class NewsData implements Parcelable {

    private String id, articleId, authors, categoryId, categoryName,
            date, listTitle, type, tags, belongCategoryId, doc_original_flag, doc_editor;
    private String doc_author, sysCode, viewType, title, description, beginTime, endTime;
    private String link, liveTime, liveStatus, liveType, liveImage, liveVideo, pjCode, slug;
    private String imageUrl, source, filmAvatar, copyfrom, hallImageStr;
    /**
     * These lists start empty, so a freshly built object returns an empty list rather than null.
     * The Parcel constructor replaces them with whatever was written, and that comes back as null
     * if null was written.
     */
    private List<String> images = new ArrayList<>(), realImages = new ArrayList<>();
    private List<Media> medias = new ArrayList<>();
    private List<String> liveGuests = new ArrayList<>();
    private String shareUrl, mediaTime, bigImageUrl;
    /**
     * There is no initializer here, so head and fastList stay null until JSON, a setter or a
     * parcel supplies them. getHead and getFastList can therefore return null.
     */
    private ArrayList<NewsData> head, fastList;
    private int comments, hits, blockcount, position;
    private boolean isHtml;
    private CategoryInfo categoryInfo;
    /**
     * The defaults of true for isTailor and imgMode and 1 for helpStatus come from initializers.
     * These run in both constructors, but the Parcel constructor then overwrites all three with
     * the written values.
     */
    private boolean isTailor = true;
    private ArrayList<BannerUrl> bannerUrl = new ArrayList<>();
    private ArrayList<Media> adImages = new ArrayList<>();
    private int linkType;
    private int likes;
    private ArrayList<GovMedia> mediaList = new ArrayList<>();
    private ArrayList<GovInfo> officeList = new ArrayList<>();
    /**
     * askNewsData, leaderData and subjectArticleList are the only fields writeToParcel leaves out.
     * A copy rebuilt through CREATOR has all three null, whatever the source held.
     */
    private AskNewsData askNewsData;
    private ArrayList<AskNewsData> askList;
    private ArrayList<AskProgressData> askProgressData;
    private ArrayList<NewsData> cardArticleList = new ArrayList<>();
    private ArrayList<FloatingData> dangJian;
    private GovInfo orgInfo;
    /**
     * isOpen, isPraise, isCollect and hotCurrentPos are public, so callers change them directly
     * with no setter. All four are still carried through the parcel, near the end of the written
     * order.
     */
    public boolean isOpen;
    public boolean isPraise;//是否点赞
    private int helpFlag;
    public int hotCurrentPos;//当前选中的热点标签
    /**
     * Gson fills this from the JSON key request_id, not requestId.
     */
    @SerializedName("request_id")
    private String requestId;
    public boolean isCollect;//是否收藏
    private LeaderData leaderData;
    private ArrayList<ServiceItem> serviceHead;
    private ArrayList<ServiceItem> serviceData;
    private ArrayList<NewsData> subjectArticleList;
    private String helpState; // 办理状态
    private boolean isOnlyWifi;//是否wifi 数据

    private boolean imgMode = true;

    private int helpStatus = 1;


    /**
     * Gson's reflective adapter calls a no-argument constructor when one exists. JSON-built items
     * therefore also start with the empty lists and the true/1 defaults from the field
     * initializers.
     */
    public NewsData() {
    }


    /**
     * Reads must follow writeToParcel's order one for one. If a field is added, removed or moved
     * in one method and not in the other, every later read takes bytes meant for a different field
     * and the whole object is corrupted.
     */
    protected NewsData(Parcel in) {
        id = in.readString();
        articleId = in.readString();
        authors = in.readString();
        categoryId = in.readString();
        comments = in.readInt();
        date = in.readString();
        listTitle = in.readString();
        type = in.readString();
        viewType = in.readString();
        tags = in.readString();
        sysCode = in.readString();
        slug = in.readString();
        // createStringArrayList and createTypedArrayList return null when the writer was given a
        // null list. The initialized empty lists can therefore become null at this point.
        images = in.createStringArrayList();
        realImages = in.createStringArrayList();
        medias = in.createTypedArrayList(Media.CREATOR);
        shareUrl = in.readString();
        mediaTime = in.readString();
        title = in.readString();
        description = in.readString();
        // Booleans travel as a single byte written as 1 or 0, and any nonzero byte reads back as
        // true.
        isTailor = in.readByte() != 0;
        // readList fills an existing list, so a fresh one has to be made first. If null was
        // written, the stored count is -1 and readList adds nothing, so the field ends up an empty
        // list, not null.
        bannerUrl = new ArrayList<>();
        in.readList(this.bannerUrl, BannerUrl.class.getClassLoader());
        adImages = in.createTypedArrayList(Media.CREATOR);
        linkType = in.readInt();
        beginTime = in.readString();
        endTime = in.readString();
        link = in.readString();
        likes = in.readInt();
        liveGuests = in.createStringArrayList();
        liveStatus = in.readString();
        liveTime = in.readString();
        copyfrom = in.readString();
        source = in.readString();
        liveVideo = in.readString();
        liveImage = in.readString();
        liveType = in.readString();
        pjCode = in.readString();
        categoryName = in.readString();
        hits = in.readInt();
        // head, fastList and cardArticleList recurse into this same CREATOR, so each nested item
        // is rebuilt with all of its own fields, including any lists it nests in turn.
        head = in.createTypedArrayList(CREATOR);
        fastList = in.createTypedArrayList(CREATOR);
        // readParcelable reads the class name that writeParcelable stored and loads it with this
        // class loader. It returns null when null was written.
        categoryInfo = in.readParcelable(CategoryInfo.class.getClassLoader());
        blockcount = in.readInt();
        position = in.readInt();
        isHtml = in.readByte() != 0;
        isOnlyWifi = in.readByte() != 0;
        imgMode = in.readByte() != 0;
        askList = in.createTypedArrayList(AskNewsData.CREATOR);
        // Same pattern as bannerUrl: a null list that was written comes back here as an empty
        // list.
        askProgressData = new ArrayList<>();
        in.readList(this.askProgressData, AskProgressData.class.getClassLoader());
        requestId = in.readString();
        mediaList = in.createTypedArrayList(GovMedia.CREATOR);
        officeList = in.createTypedArrayList(GovInfo.CREATOR);
        cardArticleList = in.createTypedArrayList(CREATOR);
        imageUrl = in.readString();
        bigImageUrl = in.readString();
        filmAvatar = in.readString();
        doc_original_flag = in.readString();
        doc_author = in.readString();
        doc_editor = in.readString();
        orgInfo = in.readParcelable(GovInfo.class.getClassLoader());
        dangJian = new ArrayList<>();
        in.readList(this.dangJian, FloatingData.class.getClassLoader());
        helpStatus = in.readInt();
        helpState = in.readString();
        helpFlag = in.readInt();
        hallImageStr = in.readString();
        isPraise = in.readByte() != 0;
        isOpen = in.readByte() != 0;
        isCollect = in.readByte() != 0;
        hotCurrentPos = in.readInt();
        belongCategoryId = in.readString();
        // serviceHead and serviceData are the last values in the parcel, so any new field must be
        // read after them, in the same place it is written.
        serviceHead = in.createTypedArrayList(ServiceItem.CREATOR);
        serviceData = in.createTypedArrayList(ServiceItem.CREATOR);
    }

    /**
     * Android uses this to rebuild NewsData from a Parcel, and the typed list reads above use it
     * for nested items. newArray only allocates the array, so every slot starts null.
     */
    public static final Creator<NewsData> CREATOR = new Creator<NewsData>() {
        @Override
        public NewsData createFromParcel(Parcel in) {
            return new NewsData(in);
        }

        @Override
        public NewsData[] newArray(int size) {
            return new NewsData[size];
        }
    };

    public LeaderData getLeaderData() {
        return leaderData;
    }

    public void setLeaderData(LeaderData leaderData) {
        this.leaderData = leaderData;
    }

    /**
     * A null passed here stays null in this object, but a parcel round trip turns it into an empty
     * list because it is read back with readList.
     */
    public void setAskProgressData(ArrayList<AskProgressData> askProgressData) {
        this.askProgressData = askProgressData;
    }

    public ArrayList<AskProgressData> getAskProgressData() {
        return askProgressData;
    }

    public void setAskNewsData(AskNewsData askNewsData) {
        this.askNewsData = askNewsData;
    }

    public AskNewsData getAskNewsData() {
        return askNewsData;
    }

    public void setAskList(ArrayList<AskNewsData> askList) {
        this.askList = askList;
    }

    public ArrayList<AskNewsData> getAskList() {
        return askList;
    }


    /**
     * There is no setter and the field is not parceled, so after a trip through a Parcel this
     * returns null.
     */
    public ArrayList<NewsData> getSubjectArticleList() {
        return subjectArticleList;
    }

    public boolean isHtml() {
        return isHtml;
    }


    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }


    public void setHtml(boolean html) {
        isHtml = html;
    }

    public void setServiceHead(ArrayList<ServiceItem> serviceHead) {
        this.serviceHead = serviceHead;
    }

    public void setServiceData(ArrayList<ServiceItem> serviceData) {
        this.serviceData = serviceData;
    }

    public ArrayList<ServiceItem> getServiceData() {
        return serviceData;
    }

    public ArrayList<ServiceItem> getServiceHead() {
        return serviceHead;
    }

    /**
     * As with askProgressData, a null set here becomes an empty list after a parcel round trip.
     */
    public void setDangJian(ArrayList<FloatingData> dangJian) {
        this.dangJian = dangJian;
    }

    public ArrayList<FloatingData> getDangJian() {
        return dangJian;
    }

    public void setBelongCategoryId(String belongCategoryId) {
        this.belongCategoryId = belongCategoryId;
    }

    public String getBelongCategoryId() {
        return belongCategoryId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    /**
     * Returns the stored list itself. It is empty for a new object, but can be null after
     * setImages(null) or after unparceling a list that was written as null.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getRealImages() {
        return realImages;
    }

    public void setRealImages(List<String> realImages) {
        this.realImages = realImages;
    }

    public List<Media> getMedias() {
        return medias;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are seen by this object.
     */
    public void setMedias(List<Media> medias) {
        this.medias = medias;

    }


    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMediaTime() {
        return mediaTime;
    }

    public void setMediaTime(String mediaTime) {
        this.mediaTime = mediaTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isTailor() {
        return isTailor;
    }

    public void setTailor(boolean tailor) {
        isTailor = tailor;
    }

    public ArrayList<BannerUrl> getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(ArrayList<BannerUrl> bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public ArrayList<Media> getAdImages() {
        return adImages;
    }

    public void setAdImages(ArrayList<Media> adImages) {
        this.adImages = adImages;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public List<String> getLiveGuests() {
        return liveGuests;
    }

    public void setLiveGuests(List<String> liveGuests) {
        this.liveGuests = liveGuests;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }


    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLiveVideo() {
        return liveVideo;
    }

    public void setLiveVideo(String liveVideo) {
        this.liveVideo = liveVideo;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getPjCode() {
        return pjCode;
    }

    public void setPjCode(String pjCode) {
        this.pjCode = pjCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public ArrayList<NewsData> getHead() {
        return head;
    }

    public void setHead(ArrayList<NewsData> head) {
        this.head = head;
    }

    public int getBlockcount() {
        return blockcount;
    }

    public void setBlockcount(int blockcount) {
        this.blockcount = blockcount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isOnlyWifi() {
        return isOnlyWifi;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        isOnlyWifi = onlyWifi;
    }

    public boolean isImgMode() {
        return imgMode;
    }

    public void setImgMode(boolean imgMode) {
        this.imgMode = imgMode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public ArrayList<GovMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(ArrayList<GovMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public void setOfficeList(ArrayList<GovInfo> officeList) {
        this.officeList = officeList;
    }

    public ArrayList<GovInfo> getOfficeList() {
        return officeList;
    }

    /**
     * There is no setter, so this is 1 unless JSON or a parcel supplied another value.
     */
    public int getHelpStatus() {
        return helpStatus;
    }

    public String getHelpState() {
        return helpState;
    }

    /**
     * No method here changes id once the object is filled. Because equals and hashCode depend on
     * it, an item's hash stays stable while it is held in a HashSet or a HashMap key.
     */
    public String getId() {
        return id;
    }

    public void setHallImageStr(String hallImageStr) {
        this.hallImageStr = hallImageStr;
    }

    public String getHallImageStr() {
        return hallImageStr;
    }

    /**
     * There is no setter, so this is 0 unless JSON or a parcel supplied another value.
     */
    public int getHelpFlag() {
        return helpFlag;
    }

    public String getFilmAvatar() {
        return filmAvatar;
    }

    public void setFilmAvatar(String filmAvatar) {
        this.filmAvatar = filmAvatar;
    }

    public String getDoc_original_flag() {
        return doc_original_flag;
    }

    public void setDoc_original_flag(String doc_original_flag) {
        this.doc_original_flag = doc_original_flag;
    }

    public String getDoc_author() {
        return doc_author;
    }

    public void setDoc_author(String doc_author) {
        this.doc_author = doc_author;
    }

    public String getDoc_editor() {
        return doc_editor;
    }

    public void setDoc_editor(String doc_editor) {
        this.doc_editor = doc_editor;
    }

    public ArrayList<NewsData> getCardArticleList() {
        return cardArticleList;
    }

    public void setCardArticleList(ArrayList<NewsData> cardArticleList) {
        this.cardArticleList = cardArticleList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public ArrayList<NewsData> getFastList() {
        return fastList;
    }

    public void setFastList(ArrayList<NewsData> fastList) {
        this.fastList = fastList;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public GovInfo getOrgInfo() {
        return orgInfo;
    }

    public void setOrgInfo(GovInfo orgInfo) {
        this.orgInfo = orgInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(articleId);
        dest.writeString(authors);
        dest.writeString(categoryId);
        dest.writeInt(comments);
        dest.writeString(date);
        dest.writeString(listTitle);
        dest.writeString(type);
        dest.writeString(viewType);
        dest.writeString(tags);
        dest.writeString(sysCode);
        dest.writeString(slug);
        dest.writeStringList(images);
        dest.writeStringList(realImages);
        dest.writeTypedList(medias);
        dest.writeString(shareUrl);
        dest.writeString(mediaTime);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (isTailor ? 1 : 0));
        // writeList records each element's type before its contents, so the reader needs only a
        // class loader. writeTypedList stores no type, so the reader must pass the matching
        // CREATOR.
        dest.writeList(bannerUrl);
        dest.writeTypedList(adImages);
        dest.writeInt(linkType);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(link);
        dest.writeInt(likes);
        dest.writeStringList(liveGuests);
        dest.writeString(liveStatus);
        dest.writeString(liveTime);
        dest.writeString(copyfrom);
        dest.writeString(source);
        dest.writeString(liveVideo);
        dest.writeString(liveImage);
        dest.writeString(liveType);
        dest.writeString(pjCode);
        dest.writeString(categoryName);
        dest.writeInt(hits);
        dest.writeTypedList(head);
        dest.writeTypedList(fastList);
        // writeParcelable stores the class name before the contents, and a null categoryInfo is
        // written as a null name that reads back as null.
        dest.writeParcelable(categoryInfo, flags);
        dest.writeInt(blockcount);
        dest.writeInt(position);
        dest.writeByte((byte) (isHtml ? 1 : 0));
        dest.writeByte((byte) (isOnlyWifi ? 1 : 0));
        dest.writeByte((byte) (imgMode ? 1 : 0));
        dest.writeTypedList(askList);
        dest.writeList(askProgressData);
        dest.writeString(requestId);
        dest.writeTypedList(mediaList);
        dest.writeTypedList(officeList);
        dest.writeTypedList(cardArticleList);
        dest.writeString(imageUrl);
        dest.writeString(bigImageUrl);
        dest.writeString(filmAvatar);
        dest.writeString(doc_original_flag);
        dest.writeString(doc_author);
        dest.writeString(doc_editor);
        dest.writeParcelable(orgInfo, flags);
        dest.writeList(dangJian);
        dest.writeInt(helpStatus);
        dest.writeString(helpState);
        dest.writeInt(helpFlag);
        dest.writeString(hallImageStr);
        dest.writeByte((byte) (isPraise ? 1 : 0));
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeInt(hotCurrentPos);
        dest.writeString(belongCategoryId);
        dest.writeTypedList(serviceHead);
        dest.writeTypedList(serviceData);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        //第一步 检查 地址是否相等
        if (this == o) {
            return true;
        }
        //第二步 检查 是否相同的对象的类型。
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        //第三步 强制类型转换 并且检查 关键字段

        if (id == null) {
            return false;
        }
        NewsData data = (NewsData) o;
        return id.equals(data.id);

    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
