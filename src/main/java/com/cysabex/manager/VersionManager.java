/*
 * Lazily created singleton. It hands address, dataMap and ajaxType to the inherited getWebObj
 * together with a fresh JSON parser: VersionJsonParser to get a Version, or RecommendJsonParser to
 * get a Recommend. Exceptions from getWebObj or from the casts reach the caller unchanged.
 */
package com.cysabex.manager;

import com.cysabex.entry.Recommend;
import com.cysabex.entry.Version;
import com.cysabex.manager.parser.json.RecommendJsonParser;
import com.cysabex.manager.parser.json.VersionJsonParser;

import java.util.Map;

public class VersionManager extends BaseManager {
    private static VersionManager manager = null;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized VersionManager getInstance() {
        if (manager == null) {
            manager = new VersionManager();
        }
        return manager;
    }

    public Version getVersionByWeb(String address, Map<String, String> dataMap,
                                   String ajaxType) throws Exception {
        try {
            Version version = (Version) getWebObj(address, dataMap, ajaxType,
                    new VersionJsonParser());
            return version;
        } catch (Exception e) {
            throw e;
        }
    }

    public Recommend getRecommendByWeb(String address, Map<String, String> dataMap,
                                   String ajaxType) throws Exception {
        try {
            Recommend version = (Recommend) getWebObj(address, dataMap, ajaxType,
                    new RecommendJsonParser());
            return version;
        } catch (Exception e) {
            throw e;
        }
    }

}
