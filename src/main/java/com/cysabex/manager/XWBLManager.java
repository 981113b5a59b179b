/*
 * Lazily created singleton that submits address, dataMap and ajaxType through the inherited
 * getWebObj with an XWBLResultJsonParser and returns the parsed string map.
 */
package com.cysabex.manager;

import com.cysabex.manager.parser.json.XWBLResultJsonParser;

import java.util.Map;

public class XWBLManager extends BaseManager {
    private static XWBLManager manager = null;

    public static synchronized XWBLManager getInstance() {
        if (manager == null) {
            manager = new XWBLManager();
        }
        return manager;
    }

    public Map<String, String> submitXWBLMsg(String address,
                                             Map<String, String> dataMap, String ajaxType) throws Exception {
        // Callers get null both on failure and when getWebObj itself returns null, so they cannot
        // tell those two cases apart.
        Map<String, String> theMap = null;
        try {

            theMap = (Map<String, String>) getWebObj(address, dataMap, ajaxType,
                    new XWBLResultJsonParser());
            return theMap;
        } catch (Exception e) {
            // 提交失败时返回 null
        }
        return theMap;
    }


}
