// Stand-in for LitePal written for this project (not the original library): the query built by
// DataSupport.where(...) / DataSupport.order(...).
package org.litepal.crud;

import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ClusterQuery {
    private final String[] conditions; // [0] = where clause, rest = its '?' arguments; may be null
    private final String order;        // ORDER BY text, or null

    ClusterQuery(String[] conditions, String order) {
        this.conditions = conditions;
        this.order = order;
    }

    /** All matching rows (never null). */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, order, null);
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataSupport.query(modelClass, conditions, order, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public AsyncExecutor<FindMultiCallback> findAsync(final Class<?> modelClass) {
        return new AsyncExecutor<FindMultiCallback>(new Callable<Object>() {
            @Override
            public Object call() {
                return find(modelClass);
            }
        }, new ArrayList<Object>());
    }

    public AsyncExecutor<FindCallback> findFirstAsync(final Class<?> modelClass) {
        return new AsyncExecutor<FindCallback>(new Callable<Object>() {
            @Override
            public Object call() {
                return findFirst(modelClass);
            }
        }, null);
    }
}
