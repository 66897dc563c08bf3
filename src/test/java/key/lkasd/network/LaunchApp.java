package key.lkasd.network;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import key.lkasd.network.activty.StartActivity;

/**
 * Starts the app as Android would, inside Robolectric: the launcher activity of the manifest,
 * the consent dialog answered as a first-run user, then the launcher. It prints what each screen
 * shows and saves screenshots under target/screens/. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {

    @Test
    public void start() throws IOException {
        // -Ddownload_url=... and -Drate_url=... point the app's address settings elsewhere,
        // such as at the local test server (README).
        for (String key : new String[]{"download_url", "rate_url"}) {
            // Only properties that are set are written. commit() writes synchronously, so the
            // values are stored before the first screen reads them.
            if (System.getProperty(key) != null) {
                App.getContext().getSharedPreferences("settings", 0).edit().putString(key, System.getProperty(key)).commit();
            }
        }
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // On a first run, StartActivity shows the consent dialog before going on.
        Dialog consent = ShadowDialog.getLatestDialog();
        show("StartActivity, consent dialog", consent.getWindow().getDecorView(), "consent");
        TestViews.tap(consent, "同意");

        // The next screen's class is taken from the started intent instead of being fixed here.
        Intent next = shadowOf(start).getNextStartedActivity();
        Activity launcher = Robolectric.buildActivity(classOf(next), next).setup().get();
        ShadowLooper.idleMainLooper();
        show(launcher.getClass().getSimpleName(), launcher.getWindow().getDecorView(), "launcher");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Unchecked cast: a started component that is not an Activity would fail later, when
            // it is built.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(String what, View view, String name) throws IOException {
        System.out.println("== " + what + ": " + String.join(" | ", TestViews.texts(view)));
        // Needs a laid-out view, since createBitmap throws on a zero width or height. With the
        // class's w411dp-h891dp-xxhdpi qualifiers (3 px per dp), the decor view is about 1233 by
        // 2673 px.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }
}
