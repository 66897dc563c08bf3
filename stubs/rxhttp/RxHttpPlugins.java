// Replacement for RxHttp (rxhttp), which the registry does not serve: only the members this app
// calls, handing the work on to OkHttp.
package rxhttp;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    static OkHttpClient client = new OkHttpClient();
    public static boolean debug;
    static CacheMode cacheMode;
    static final Set<String> excludeCacheKeys = new HashSet<>();

    /** Requests go through this client; while debug is on, each one is logged. */
    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient.newBuilder().addInterceptor(RxHttpPlugins::log).build();
    }

    private static Response log(Interceptor.Chain chain) throws IOException {
        if (debug) {
            Log.d("RxHttp", chain.request().method() + " " + chain.request().url());
        }
        return chain.proceed(chain.request());
    }

    /** Gives the client a disk cache of the given size in the directory. */
    public static void setCache(File directory, long maxSize, CacheMode mode) {
        client = client.newBuilder().cache(new Cache(directory, maxSize)).build();
        // The mode is only stored, and OkHttp's cache follows HTTP headers rather than this mode.
        cacheMode = mode;
    }

    /** Query keys that do not make a cached answer differ, such as a time stamp. */
    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys.addAll(Arrays.asList(keys));
    }
}
