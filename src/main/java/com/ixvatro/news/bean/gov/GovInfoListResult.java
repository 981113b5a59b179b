/*
 * Gives the generic government result a concrete type whose data is a paged list of GovInfo
 * entries, so the response can be parsed into it.
 */
package com.ixvatro.news.bean.gov;

import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.bean.result.BaseGovResult;

public class GovInfoListResult extends BaseGovResult<BaseGovListData<GovInfo>> {
}
