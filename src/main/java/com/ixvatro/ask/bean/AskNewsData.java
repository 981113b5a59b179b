/*
 * Models one ask entry with its author, subject, content, reply organisation and reply text,
 * states, links, display flags and counters, and implements Parcelable so entries can travel
 * between Android components. Two getters choose between alternative fields: getSubject prefers
 * listTitle over subject, and getId prefers threadsId over id. writeToParcel and the Parcel
 * constructor handle the same twenty-four values in the same order. The class has a no-arg
 * constructor, so Gson keeps the "threads" defaults of type and sysCode when the JSON lacks those
 * keys.
 */
package com.ixvatro.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AskNewsData implements Parcelable {

    /**
     * Public and left out of both writeToParcel and the Parcel constructor, so a copy rebuilt from
     * a Parcel holds 0 here.
     */
    public int hotIndex;

    private String asDateline;

    public String getAsDateline() {
        return asDateline;
    }

    public int getThreadState() {
        return threadState;
    }

    //昵称
    private String nickName;
    //标题
    private String subject;
    /**
     * Alternative title; whenever it is non-empty, getSubject returns it instead of subject.
     */
    private String listTitle;
    //内容
    private String content;
    //答复机构
    private String asOrgName;
    //答复内容
    private String asContent;
    //处理状态
    private int handleState;
    //id
    private String id;
    //问题线id
    private String threadsId;
    //问题类型
    private String type = "threads";
    //系统编码
    private String sysCode = "threads";
    //留言转载地址
    private String shareUrl;
    //留言时间
    @SerializedName("createTime")
    private String questionTime;
    //图片地址
    private String imageUrl;
    private String image;
    //跳转用
    private String redirectType;
    private String redirectUrl;
    //查看状态
    private int threadState;

    /**
     * isOnlyWifi starts false and imgMode starts true; both cross the Parcel as single bytes.
     */
    private boolean isOnlyWifi = false;
    private boolean imgMode = true;

    /**
     * Four counters, all parceled as ints after the two flags, in the order lastThreadsTotal,
     * lastAsTotal, threadsTotal, asTotal.
     */
    private int lastThreadsTotal;
    private int lastAsTotal;
    private int asTotal;
    private int threadsTotal;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a null or empty listTitle falls back to
     * subject. For example, listTitle "" with subject "Road" returns "Road", while listTitle
     * "Notice" returns "Notice" whatever subject holds.
     */
    public String getSubject() {
        if(!TextUtils.isEmpty(listTitle)){
            return listTitle;
        }
        return subject;
    }

    /**
     * Only writes subject, so while listTitle is non-empty getSubject keeps returning listTitle
     * and the value set here stays hidden.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAsOrgName() {
        return asOrgName;
    }

    public void setAsOrgName(String asOrgName) {
        this.asOrgName = asOrgName;
    }

    public String getAsContent() {
        return asContent;
    }

    public void setAsContent(String asContent) {
        this.asContent = asContent;
    }

    public int getHandleState() {
        return handleState;
    }

    public void setHandleState(int handleState) {
        this.handleState = handleState;
    }

    /**
     * Returns threadsId whenever it is non-empty and otherwise falls back to id, which may itself
     * be null.
     */
    public String getId() {
        if(!TextUtils.isEmpty(threadsId)){
            return threadsId;
        }
        return id;
    }

    /**
     * Only writes id, so a non-empty threadsId still takes priority in getId.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns "threads" unless a setter, deserialization or the Parcel constructor has replaced
     * the initial value.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Holds the JSON value of "createTime", through the SerializedName mapping on questionTime.
     */
    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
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

    public int getLastThreadsTotal() {
        return lastThreadsTotal;
    }

    public void setLastThreadsTotal(int lastThreadsTotal) {
        this.lastThreadsTotal = lastThreadsTotal;
    }

    public int getLastAsTotal() {
        return lastAsTotal;
    }

    public void setLastAsTotal(int lastAsTotal) {
        this.lastAsTotal = lastAsTotal;
    }

    public int getThreadsTotal() {
        return threadsTotal;
    }

    public void setThreadsTotal(int threadsTotal) {
        this.threadsTotal = threadsTotal;
    }

    public int getAsTotal() {
        return asTotal;
    }

    public void setAsTotal(int asTotal) {
        this.asTotal = asTotal;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty-four values in a fixed order that the Parcel constructor must read back
     * exactly; strings may be null. Adding a field means inserting its write here and its read
     * there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.subject);
        dest.writeString(this.content);
        dest.writeString(this.asOrgName);
        dest.writeString(this.asContent);
        dest.writeInt(this.handleState);
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.sysCode);
        dest.writeString(this.shareUrl);
        dest.writeString(this.questionTime);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.threadState);
        dest.writeString(this.threadsId);
        dest.writeString(this.listTitle);
        dest.writeString(this.image);
        dest.writeString(this.redirectType);
        dest.writeString(this.redirectUrl);
        // true is written as 1 and false as 0; the constructor turns any nonzero byte back into
        // true.
        dest.writeByte(this.isOnlyWifi ? (byte) 1 : (byte) 0);
        dest.writeByte(this.imgMode ? (byte) 1 : (byte) 0);
        dest.writeInt(this.lastThreadsTotal);
        dest.writeInt(this.lastAsTotal);
        dest.writeInt(this.threadsTotal);
        dest.writeInt(this.asTotal);
    }

    public AskNewsData() {
    }

    /**
     * Reads the values in the order writeToParcel wrote them, and any mismatch would shift every
     * later value into the wrong field. Values read here replace the initializers, so type and
     * sysCode take whatever was written, including null.
     */
    protected AskNewsData(Parcel in) {
        this.nickName = in.readString();
        this.subject = in.readString();
        this.content = in.readString();
        this.asOrgName = in.readString();
        this.asContent = in.readString();
        this.handleState = in.readInt();
        this.id = in.readString();
        this.type = in.readString();
        this.sysCode = in.readString();
        this.shareUrl = in.readString();
        this.questionTime = in.readString();
        this.imageUrl = in.readString();
        this.threadState = in.readInt();
        this.threadsId = in.readString();
        this.listTitle = in.readString();
        this.image = in.readString();
        this.redirectType = in.readString();
        this.redirectUrl = in.readString();
        this.isOnlyWifi = in.readByte() != 0;
        this.imgMode = in.readByte() != 0;
        this.lastThreadsTotal = in.readInt();
        this.lastAsTotal = in.readInt();
        this.threadsTotal = in.readInt();
        this.asTotal = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Creator<AskNewsData> CREATOR = new Creator<AskNewsData>() {
        @Override
        public AskNewsData createFromParcel(Parcel source) {
            return new AskNewsData(source);
        }

        @Override
        public AskNewsData[] newArray(int size) {
            return new AskNewsData[size];
        }
    };
}
