/*
 * Pairs one local government category with the group of articles returned for it, as one element
 * of the list in GovLocalResult.
 */
package com.ixvatro.news.bean.gov;

import com.ixvatro.news.bean.LocalCategory;
import com.ixvatro.news.bean.NewsGroup;

public class GovLocalData {
    private NewsGroup articleResult;
    private LocalCategory category;

    public NewsGroup getArticleResult() {
        return articleResult;
    }

    public LocalCategory getCategory() {
        return category;
    }
}
