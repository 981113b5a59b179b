/*
 * Carries one attachment of a question between screens as a Parcelable. The attachment field holds
 * the local path first and is overwritten with the server url after the upload. Name, type and
 * media id are set once the upload answers and travel only through the parcel.
 */
package com.ixvatro.ask.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture or video of a question: a local path before the upload, the server's file url after
 * it, with the uploaded file's name, type and media id.
 */
public class AttachmentInfo implements Parcelable {
    /**
     * This is the only value with a getter; the other three are written with setters and read back
     * only when unparcelling.
     */
    private String attachment;
    private String fileName;
    private String fileType;
    private String mediaId;

    public AttachmentInfo() {
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the read order of the Parcel constructor below; changing one without
        // the other shifts every string into the wrong field.
        dest.writeString(this.attachment);
        dest.writeString(this.fileName);
        dest.writeString(this.fileType);
        dest.writeString(this.mediaId);
    }

    /**
     * Rebuilds the four strings in the order writeToParcel wrote them; a null string comes back as
     * null.
     */
    protected AttachmentInfo(Parcel in) {
        this.attachment = in.readString();
        this.fileName = in.readString();
        this.fileType = in.readString();
        this.mediaId = in.readString();
    }

    /**
     * Parcelable requires this field by name so Android can recreate instances, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<AttachmentInfo> CREATOR = new Creator<AttachmentInfo>() {
        @Override
        public AttachmentInfo createFromParcel(Parcel source) {
            return new AttachmentInfo(source);
        }

        @Override
        public AttachmentInfo[] newArray(int size) {
            return new AttachmentInfo[size];
        }
    };
}
