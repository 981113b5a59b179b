package com.ixvatro.ask.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * Answer of AskApiService.getFuzzyQuery; no caller reads a member of it.
 */
public class AskFuzzyQueryResult extends BaseResult {
}
