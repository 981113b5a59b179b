/*
 * Paged government news response built on the generic government result. It also carries a
 * client-side flag, set through setContainsEmpty, that callers can read back with isContainsEmpty.
 */
package com.ixvatro.news.bean.gov;

import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.bean.result.BaseGovResult;
import com.ixvatro.news.bean.NewsData;

public class GovNewsListResult extends BaseGovResult<BaseGovListData<NewsData>> {
    /**
     * Stays false unless a caller calls setContainsEmpty; it is set from code, not read from the
     * server payload.
     */
    private boolean isContainsEmpty;

    public boolean isContainsEmpty() {
        return isContainsEmpty;
    }

    public void setContainsEmpty(boolean containsEmpty) {
        isContainsEmpty = containsEmpty;
    }
}
