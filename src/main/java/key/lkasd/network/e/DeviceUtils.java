/*
 * Static readers of build properties from android.os.Build, and of the current display metrics and
 * brightness setting, each returned as a plain value.
 */
package key.lkasd.network.e;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceUtils {

    /**
     * 手机系统版本
     */
    public static String getOsRelease() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取设备名
     */
    public static String getDevice() {
        return Build.DEVICE;
    }

    /**
     * 获取手机名称
     */
    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * 获取系统SDK
     */
    public static int getSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 屏幕信息 1-分辨率 2-密度  3-亮度
     */
    public static String getScreenInfo(Context act, int type) {
        int brightness = 0;//屏幕亮度
        try {
            // Brightness stays 0 when the setting is missing. The system setting ranges from 0 to
            // 255.
            brightness = Settings.System.getInt(act.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Metrics come from the default display and follow the current orientation, so width and
        // height swap when the screen rotates.
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;//屏幕分辨率宽
        int screenHeight = dm.heightPixels;//屏幕分辨率高
        int dpi = dm.densityDpi;//屏幕密度

        if (type==1){
            // Height comes first: a portrait screen 1080 wide and 2340 high gives "2340x1080".
            return screenHeight+"x"+screenWidth;
        }

        if (type==2){
            return String.valueOf(dpi);
        }

        // Any type other than 1 or 2, not only 3, returns the brightness.
        return String.valueOf(brightness);
    }
}
