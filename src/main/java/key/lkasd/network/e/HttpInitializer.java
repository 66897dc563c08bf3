package key.lkasd.network.e;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.f.b.b;
import l.f.i.p;

import okhttp3.OkHttpClient;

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
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .cookieJar(new l.f.e.a(cookieFile))    //Cookie持久化
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

        p.m(okHttpClientBuilder.build());


        p.p(true, true);

        //设置缓存目录和缓存大小
        l.e_2
                .h(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L,
                        b.REQUEST_NETWORK_FAILED_READ_CACHE);

        l.e_2.j("time");


    }

}
