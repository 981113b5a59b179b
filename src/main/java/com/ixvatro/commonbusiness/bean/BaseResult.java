/*
 * Holds the status, message, optional paging block and optional nested status that every
 * content-server answer shares. Subclasses supply the payload. isMore is the one derived value: it
 * is taken from the paging block, so an unpaged answer never reports more data.
 */
package com.ixvatro.commonbusiness.bean;

/**
 * Common part of every answer of the content server, e.g.
 * {"code":0,"msg":"","page":{"next":"2","count":40,"more":true},"item":{...}}.
 * A code of zero or more means success, a negative code an error (-2: the access token expired).
 * The payload itself ("item", "items" or "data") is declared by each subclass, so no field of that
 * name may be added here.
 */
public class BaseResult {
    /**
     * Status code: 0 or positive is success, negative is an error.
     */
    private int code;
    /**
     * Message from the server, shown to the user on errors.
     */
    private String msg;
    /**
     * Paging of a list answer; null when the answer is not paged.
     */
    private Page page;
    /**
     * Nested status some answers carry instead of, or besides, the top-level code.
     */
    private BaseResult result;

    /**
     * All fields keep their defaults here: code 0 (success), and a null message, page and nested
     * result.
     */
    public BaseResult() {
    }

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

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * getCode reports only the top-level code; a status carried in this nested result has to be
     * read from it separately.
     */
    public BaseResult getResult() {
        return result;
    }

    public void setResult(BaseResult result) {
        this.result = result;
    }

    /**
     * Whether the server reports a further page; read from the page, so a result without a page
     * (or with an empty one) has no more data.
     */
    public boolean isMore() {
        return page != null && page.isMore();
    }
}
