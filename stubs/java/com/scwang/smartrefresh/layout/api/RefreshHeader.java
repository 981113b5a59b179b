package com.scwang.smartrefresh.layout.api;

/** A refresh header. */
public interface RefreshHeader extends RefreshInternal {
}
