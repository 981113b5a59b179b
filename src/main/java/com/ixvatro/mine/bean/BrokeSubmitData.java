/*
 * Mutable form of one news tip. The caller fills it field by field and passes it to the
 * presenter's submit. attachment is the only field the presenter sets itself, and only after the
 * picture upload succeeds.
 */
package com.ixvatro.mine.bean;

/**
 * 爆料提交内容
 */
public class BrokeSubmitData {
    private String name;
    private String contactInfo;
    private String title;
    private String content;
    /**
     * Set by the caller; nothing in this class checks that it is present.
     */
    private String userId;
    /** the uploaded pictures' urls, comma separated */
    private String attachment;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
