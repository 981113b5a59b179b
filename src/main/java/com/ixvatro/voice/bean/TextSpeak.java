/*
 * Plain mutable holder with one getter and one setter per field and no checks; every field is null
 * until its setter is called.
 */
package com.ixvatro.voice.bean;

/**
 * The article being read aloud: VoiceProvider fills it from the router parameters, TextSpeakManager
 * speaks its content, and TextSpeakView shows its image and opens the article by id, type and
 * sysCode when tapped.
 */
public class TextSpeak {
    /**
     * articleId, sysCode and type are kept as the strings they were given; nothing here parses or
     * validates them.
     */
    private String articleId;
    private String sysCode;
    private String type;
    private String title;
    /**
     * Plain text to speak, already stripped of HTML by TextSpeakUtil.getSpeakText.
     */
    private String content;
    /**
     * Stored as given, with no format check.
     */
    private String image;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
