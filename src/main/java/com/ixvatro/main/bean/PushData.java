/*
 * Parcelable holder for a push message: string fields for system code, article id, title,
 * description and the code noted below, plus task, message and action ids. Parcel reading and
 * writing must list the fields in the same order, so a new field has to go in at the same position
 * in both the Parcel constructor and writeToParcel.
 */
package com.ixvatro.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PushData implements Parcelable {

    private String syscode = "";
    //文章id
    private String id = "";
    //推送消息的title
    private String title = "";
    //推送消息的desc
    private String desc = "";
    //PJ号
    private String pjCode = "";

    //------------------------规范gt数据-----------------------
    private int gtActionId = -1;
    //任务ID
    private String gtTaskId;
    //messageID
    private String gtMessageId;

    public PushData() {
    }

    /**
     * Reads in the order writeToParcel writes: five strings, gtTaskId, the int action id, then
     * gtMessageId; moving a line on either side shifts every later value into the wrong field.
     */
    protected PushData(Parcel in) {
        syscode = in.readString();
        id = in.readString();
        title = in.readString();
        desc = in.readString();
        pjCode = in.readString();
        gtTaskId = in.readString();
        gtActionId = in.readInt();
        gtMessageId = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<PushData> CREATOR = new Creator<PushData>() {
        @Override
        public PushData createFromParcel(Parcel in) {
            return new PushData(in);
        }

        @Override
        public PushData[] newArray(int size) {
            return new PushData[size];
        }
    };

    public String getSyscode() {
        return syscode;
    }

    public void setSyscode(String syscode) {
        this.syscode = syscode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPjCode() {
        return pjCode;
    }

    public void setPjCode(String pjCode) {
        this.pjCode = pjCode;
    }

    public String getGtTaskId() {
        return gtTaskId;
    }

    public void setGtTaskId(String gtTaskId) {
        this.gtTaskId = gtTaskId;
    }

    public int getGtActionId() {
        return gtActionId;
    }

    public void setGtActionId(int gtActionId) {
        this.gtActionId = gtActionId;
    }

    public String getGtMessageId() {
        return gtMessageId;
    }

    public void setGtMessageId(String gtMessageId) {
        this.gtMessageId = gtMessageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(syscode);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(pjCode);
        dest.writeString(gtTaskId);
        dest.writeInt(gtActionId);
        dest.writeString(gtMessageId);
    }

}
