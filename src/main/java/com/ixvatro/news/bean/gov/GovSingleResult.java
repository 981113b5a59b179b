/*
 * Government result whose data is a plain list of GovInfo entries with no paging wrapper.
 */
package com.ixvatro.news.bean.gov;

import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonbusiness.bean.result.BaseGovResult;

import java.util.ArrayList;

public class GovSingleResult extends BaseGovResult<ArrayList<GovInfo>> {
}
