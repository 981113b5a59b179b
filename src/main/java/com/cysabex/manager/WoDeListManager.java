/*
 * Lazily created singleton that passes address, dataMap and ajaxType to the inherited getWebList
 * with a new WoDeListJsonParser and returns the result as a list of Question.
 */
package com.cysabex.manager;

import com.cysabex.entry.Question;
import com.cysabex.manager.parser.json.WoDeListJsonParser;

import java.util.List;
import java.util.Map;

public class WoDeListManager extends BaseManager {
    private static WoDeListManager manager = null;

    public static synchronized WoDeListManager getInstance() {
        if (manager == null) {
            manager = new WoDeListManager();
        }
        return manager;
    }

    public List<Question> getWoDeListByWeb(String address,
                                           Map<String, String> dataMap, String ajaxType) throws Exception {
        try {
            // Unchecked cast. Any exception from getWebList is rethrown to the caller unchanged.
            List<Question> questionList = (List<Question>) getWebList(address, dataMap, ajaxType,
                    new WoDeListJsonParser());
            return questionList;
        } catch (Exception e) {
            throw e;
        }
    }


}
