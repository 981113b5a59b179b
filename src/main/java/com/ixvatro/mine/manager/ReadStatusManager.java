/*
 * Records which articles have been read, per category, in a LitePal table of ReadStatusData rows.
 * Every operation runs synchronously on the calling thread. query tests whether a row exists for
 * an article and category, and the two delete methods clear one category or everything.
 */
package com.ixvatro.mine.manager;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.mine.bean.ReadStatusData;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 已读状态管理
 */
public class ReadStatusManager {

    /**
     * 保存，不判断重复
     */
    public static void save(String articleId, String type, String sysCode, String title, String paperName, String belongCategoryId) {

        ReadStatusData data = new ReadStatusData();
        data.setArticleId(articleId);
        data.setType(type);
        data.setSysCode(sysCode);
        data.setTitle(title);
        data.setPaperName(paperName);
        data.setBelongCategoryId(belongCategoryId);

        // Since query only tests whether any row matches, extra duplicate rows do not change its
        // answer.
        data.save();
    }

    /**
     * 查询是否已读
     */
    public static boolean query(String articleId, String belongCategoryId) {

        if (CheckUtils.isEmptyStr(articleId)) {
            return false;
        } else {

            // A null or empty category is looked up as "news". save applies no such default, so it
            // stores the category exactly as given.
            if (CheckUtils.isEmptyStr(belongCategoryId)) {
                belongCategoryId = "news";
            }
            List<ReadStatusData> dataList = DataSupport.where("articleId = ? and belongCategoryId = ?", articleId, belongCategoryId).find(ReadStatusData.class);
            if (CheckUtils.isNoEmptyList(dataList)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 删除指定分类的历史
     */
    public static void delete(String belongCategoryId) {

        // Removes every row of the given category, across all articles.
        DataSupport.deleteAll(ReadStatusData.class, "belongCategoryId = ?", belongCategoryId);
    }

    /**
     * 删除全部历史
     */
    public static void deleteAll() {

        DataSupport.deleteAll(ReadStatusData.class);
    }
}
