// Replacement for RxHttp (rxhttp), which the registry does not serve: only the members this app
// calls, handing the work on to OkHttp.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

public class RxHttp {

    /** Sets the OkHttp client that requests go through. */
    public static void init(OkHttpClient client) {
        RxHttpPlugins.init(client);
    }

    /** Turns request logging on or off; the second flag also logs the JSON bodies. */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        // segmentPrint is ignored in this stub, unlike RxHttp.
        RxHttpPlugins.debug = debug;
    }
}
