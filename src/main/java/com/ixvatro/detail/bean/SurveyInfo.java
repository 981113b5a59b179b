/*
 * LitePal model holding four strings (article id, options, survey id, system code) that
 * DataSupport can persist locally. It is also Serializable, and clone copies all four values into
 * a new instance.
 */
package com.ixvatro.detail.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class SurveyInfo extends DataSupport implements Serializable {
    private String articleId;
    private String options;
    private String surveyId;
    private String sysCode;

    /**
     * Creates the copy through new and the setters rather than super.clone, so Cloneable is not
     * needed; callers must cast the Object result back to SurveyInfo.
     */
    @Override
    public Object clone() {
        SurveyInfo surveyInfo = null;
        try {
            surveyInfo = new SurveyInfo();
            surveyInfo.setArticleId(articleId);
            surveyInfo.setOptions(options);
            surveyInfo.setSurveyId(surveyId);
            surveyInfo.setSysCode(sysCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return surveyInfo;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

}
