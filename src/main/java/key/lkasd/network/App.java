package key.lkasd.network;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.litepal.LitePal;

import key.lkasd.network.ad.RecommendConfig;
import key.lkasd.network.e.HttpInitializer;

/**
 * The application: sets up the database, the ad SDK and the HTTP client at start, and gives the
 * rest of the app its context.
 */
public class App extends Application {

    /**
     * Set once in onCreate, before any other start-up step. It is null until the application has
     * been created.
     */
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so code run by the initializers below can already reach the application
        // through getContext.
        context = this;
        LitePal.initialize(this);
        RecommendConfig.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String message) {
                // Without the SDK no ad loads; every screen still works.
                android.util.Log.w("App", "ad SDK init failed: " + code + " " + message);
            }
        });
        HttpInitializer.init(this);
    }

    /** Puts the text on the clipboard and tells the user. */
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text));
        Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }
}
