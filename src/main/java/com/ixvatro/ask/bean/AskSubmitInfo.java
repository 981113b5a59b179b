/*
 * Collects the fields of one submission, from ids and text to contact details, an optional
 * AskRealInfo and attached files, and implements Parcelable so the form can move between Android
 * components. domainId, typeId and fid start at -1 and devicetype starts at 2 until setters change
 * them. writeToParcel and the Parcel constructor process fifteen values in one shared order, with
 * the nested AskRealInfo and the attachment list parceled through their own CREATOR fields.
 */
package com.ixvatro.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AskSubmitInfo implements Parcelable {
    private int devicetype = 2;
    private int domainId = -1;
    private int typeId = -1;
    private String content;
    private int fid = -1;
    private String mobile;
    private String nickName;
    private String subject;
    private String userId;
    /**
     * Written with writeParcelable, which allows null, and readParcelable returns null for it on
     * the way back.
     */
    private AskRealInfo info;
    /**
     * Exposed as getAttachmentInfo and setAttachmentInfo. It is parceled with writeTypedList, and
     * createTypedArrayList keeps a null list null rather than turning it into an empty one.
     */
    private ArrayList<AttachmentInfo> imageList;
    private Integer subDomainId = null;
    /**
     * The only String field with a non-null initial value; unparceling replaces it with whatever
     * was written, which is null if a setter stored null.
     */
    private String cityStr = "";
    //留言类型
    private String typeStr;
    private String domainStr;
    //政府名称
    private String govermentStr;

    public AskSubmitInfo() {
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public int getDomainId() {
        return domainId;
    }

    public void setDomainId(int domainId) {
        this.domainId = domainId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public AskRealInfo getInfo() {
        return info;
    }

    public void setInfo(AskRealInfo info) {
        this.info = info;
    }

    /**
     * Returns the imageList reference itself, so a caller who edits the returned list changes this
     * object.
     */
    public ArrayList<AttachmentInfo> getAttachmentInfo() {
        return imageList;
    }

    public void setAttachmentInfo(ArrayList<AttachmentInfo> imageList) {
        this.imageList = imageList;
    }

    public String getCityStr() {
        return cityStr;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getDomainStr() {
        return domainStr;
    }

    public void setDomainStr(String domainStr) {
        this.domainStr = domainStr;
    }

    public String getGovermentStr() {
        return govermentStr;
    }

    public void setGovermentStr(String govermentStr) {
        this.govermentStr = govermentStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fifteen values in a fixed order that the Parcel constructor mirrors, so any new field
     * needs a write and a read at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.devicetype);
        dest.writeInt(this.domainId);
        dest.writeInt(this.typeId);
        dest.writeString(this.content);
        dest.writeInt(this.fid);
        dest.writeString(this.mobile);
        dest.writeString(this.nickName);
        dest.writeString(this.subject);
        dest.writeString(this.userId);
        // Passes flags on to the nested AskRealInfo, whose own writeToParcel adds its two strings
        // here.
        dest.writeParcelable(this.info, flags);
        dest.writeTypedList(this.imageList);
        dest.writeString(this.cityStr);
        dest.writeString(this.typeStr);
        dest.writeString(this.domainStr);
        dest.writeString(this.govermentStr);
    }

    /**
     * Reads in writeToParcel order. readParcelable needs AskRealInfo's class loader to find its
     * CREATOR, and createTypedArrayList uses AttachmentInfo.CREATOR to rebuild each attachment.
     */
    protected AskSubmitInfo(Parcel in) {
        this.devicetype = in.readInt();
        this.domainId = in.readInt();
        this.typeId = in.readInt();
        this.content = in.readString();
        this.fid = in.readInt();
        this.mobile = in.readString();
        this.nickName = in.readString();
        this.subject = in.readString();
        this.userId = in.readString();
        this.info = in.readParcelable(AskRealInfo.class.getClassLoader());
        this.imageList = in.createTypedArrayList(AttachmentInfo.CREATOR);
        this.cityStr = in.readString();
        this.typeStr = in.readString();
        this.domainStr = in.readString();
        this.govermentStr = in.readString();
    }

    /**
     * Android uses this field to rebuild AskSubmitInfo from a Parcel and to allocate typed arrays.
     */
    public static final Creator<AskSubmitInfo> CREATOR = new Creator<AskSubmitInfo>() {
        @Override
        public AskSubmitInfo createFromParcel(Parcel source) {
            return new AskSubmitInfo(source);
        }

        @Override
        public AskSubmitInfo[] newArray(int size) {
            return new AskSubmitInfo[size];
        }
    };
}
