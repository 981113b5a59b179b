// Stand-in for the JMLink deep-link SDK (not served): records init and the registered response;
// no network. A link routed through it resolves to no parameters.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class JMLinkAPI {
    private static final JMLinkAPI INSTANCE = new JMLinkAPI();

    private Context context;
    private boolean debugMode;
    private JMLinkResponse response;

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /**
     * The flag is only stored and nothing here reads it, whereas the JMLink SDK uses debug mode to
     * turn on its logging.
     */
    public synchronized void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Records the response; with no server there is no deferred link to report. */
    public synchronized void register(JMLinkResponse response) {
        this.response = response;
    }

    /**
     * Answers the registered response with the link and an empty parameter map (nothing is
     * resolved without the server), so the app goes on as for a link without parameters.
     */
    public void routerV2(Uri uri) {
        JMLinkResponse target;
        synchronized (this) {
            target = response;
        }
        if (target != null) {
            target.response(new JMLinkResponseObj(new HashMap<String, String>(), uri));
        }
    }
}
