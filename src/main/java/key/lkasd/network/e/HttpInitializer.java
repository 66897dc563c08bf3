/*
 * Configures the RxHttp client once at startup. It persists cookies to a file in the external
 * cache directory, sets 10-second timeouts, turns on debug logging, and keeps a response cache of
 * 100000 bytes in the same directory. With REQUEST_NETWORK_FAILED_READ_CACHE, the cache is read
 * only when the network request fails. init must run before requests rely on these settings.
 */
package key.lkasd.network.e;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;


import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpInitializer {
    /**
     * 链接超时时长
     */
    private static final int CONNECT_TIMEOUT = 10;
    /**
     * 读取超时时长
     */
    private static final int READ_TIMEOUT = 10;
    /**
     * 写入超时时长
     */
    private static final int WRITE_TIMEOUT = 10;


    private static OkHttpClient okHttpClient = new OkHttpClient.Builder().build();


    public static void init(Application application) {
        //Cookie持久化
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
        // The timeout constants are in seconds, so connecting, reading and writing each give up
        // after 10 s.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieFile))    //Cookie持久化
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

        RxHttp.init(okHttpClientBuilder.build());


        RxHttp.setDebug(true, true);

        //设置缓存目录和缓存大小
        RxHttpPlugins
                .setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        // The time parameter is left out of cache keys, so requests that differ only in time share
        // one cached entry.
        RxHttpPlugins.setExcludeCacheKeys("time");


    }

}
