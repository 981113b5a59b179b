/*
 * Holds an id and a display name, with Gson filling name from the JSON key "domainName", while the
 * two-argument constructor lets code build entries directly.
 */
package com.ixvatro.ask.bean;

import com.google.gson.annotations.SerializedName;

public class AskDomain {
    private String id;
    @SerializedName("domainName")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AskDomain(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
