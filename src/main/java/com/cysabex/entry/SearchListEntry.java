/*
 * Has no fields, so Gson builds every search entry empty, whatever the JSON item holds.
 */
package com.cysabex.entry;

import java.io.Serializable;

/**
 * One search result. The search screen that would read its fields is not in the tree.
 */
public class SearchListEntry implements Serializable {

    private static final long serialVersionUID = 1L;
}
