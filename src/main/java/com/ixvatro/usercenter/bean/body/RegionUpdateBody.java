/*
 * Request payload pairing a region id with its name, both set at construction.
 */
package com.ixvatro.usercenter.bean.body;

public class RegionUpdateBody {
    String id;
    String name;

    public RegionUpdateBody(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
