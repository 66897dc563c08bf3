// Replacement for RxHttp (rxhttp), which the registry does not serve: only the members this app
// calls, handing the work on to OkHttp.
package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    static OkHttpClient client = new OkHttpClient();
    public static boolean debug;
    static CacheMode cacheMode;
    static final Set<String> excludeCacheKeys = new HashSet<>();

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Gives the client a disk cache of the given size in the directory. */
    public static void setCache(File directory, long maxSize, CacheMode mode) {
        client = client.newBuilder().cache(new Cache(directory, maxSize)).build();
        cacheMode = mode;
    }

    /** Query keys that do not make a cached answer differ, such as a time stamp. */
    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys.addAll(Arrays.asList(keys));
    }
}
