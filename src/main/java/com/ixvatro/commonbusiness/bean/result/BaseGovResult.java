/*
 * Wraps a government-content answer around a generic data payload and adapts it to the BaseResult
 * shape used by the shared list code. Code and message are copied, and the page counters of a
 * BaseGovListData payload are translated into a Page.
 */
package com.ixvatro.commonbusiness.bean.result;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;

/**
 * Answer of the government-content server: {"code":0,"msg":"","data":...}.
 * Only code 0 is success; -1 means the user subscribes to nothing (see GovResultUtils).
 */
public class BaseGovResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * This answer as a BaseResult for the shared list code: same code and message, and a page whose
     * next key is the number of the following page (current + 1) and whose more flag says whether
     * that page exists. Data that is not a paged list gives an empty page (no more data).
     */
    public BaseResult convert() {
        BaseResult result = new BaseResult();
        // The code is copied unchanged, so a -1 here becomes a negative, error code in the
        // BaseResult.
        result.setCode(code);
        result.setMsg(msg);
        // A Page is attached even for non-list data, so getPage() on the result is never null and
        // isMore is false.
        Page page = new Page();
        if (data instanceof BaseGovListData) {
            BaseGovListData<?> listData = (BaseGovListData<?>) data;
            // With current 1 and pages 3, next is "2" and more is true. With current 3, next is
            // "4" but more is false.
            page.setNext(String.valueOf(listData.getCurrent() + 1));
            page.setCount(listData.getTotal());
            page.setMore(listData.hasMore());
        }
        result.setPage(page);
        return result;
    }
}
