/*
 * Title and description rows for an info screen, plus static builders that fill fixed-order lists
 * of them from DeviceUtils and NetworkUtils. getDevice needs no context. getNetwork and getScreen
 * read live state through the given context on each call. getNetInfo uses a numeric type to choose
 * which network value to read.
 */
package key.lkasd.network.entity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import key.lkasd.network.e.DeviceUtils;
import key.lkasd.network.e.NetworkUtils;

public class HomeModel {
    private String title;
    private String des;

    public HomeModel(String title, String des) {
        this.title = title;
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public String getTitle() {
        return title;
    }

    public HomeModel setDes(String des) {
        this.des = des;
        return this;
    }

    public HomeModel setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Four rows in fixed order. The SDK level is made into text by concatenation, so 34 becomes
     * "34".
     */
    public static List<HomeModel> getDevice() {
        List<HomeModel> list = new ArrayList<>();

        list.add(new HomeModel("设备", DeviceUtils.getDevice()));
        list.add(new HomeModel("手机名", DeviceUtils.getProduct()));
        list.add(new HomeModel("系统SDK", DeviceUtils.getSdkInt() + ""));
        list.add(new HomeModel("SDK版本", DeviceUtils.getOsRelease()));

        return list;
    }

    /**
     * The four rows map to getNetInfo types 1 to 4, and each one checks the Wi-Fi connection
     * again.
     */
    public static List<HomeModel> getNetwork(Context context) {
        List<HomeModel> list = new ArrayList<>();

        list.add(new HomeModel("连接wifi", getNetInfo(context, 1)));
        list.add(new HomeModel("Ip地址", getNetInfo(context, 2)));
        list.add(new HomeModel("Mac地址", getNetInfo(context, 3)));
        list.add(new HomeModel("子网掩码", getNetInfo(context, 4)));

        return list;
    }


    public static List<HomeModel> getScreen(Context context) {
        List<HomeModel> list = new ArrayList<>();

        // Types 1, 2 and 3 select resolution, density and brightness in DeviceUtils.getScreenInfo.
        list.add(new HomeModel("屏幕分辨率", DeviceUtils.getScreenInfo(context,1)));
        list.add(new HomeModel("屏幕密度", DeviceUtils.getScreenInfo(context,2)));
        list.add(new HomeModel("屏幕亮度", DeviceUtils.getScreenInfo(context,3)));

        return list;
    }


    /**
     * Without Wi-Fi, type 1 returns a fixed not-connected text and every other type returns a
     * fixed placeholder. With Wi-Fi, any type outside 1 to 3 falls through to the subnet mask.
     */
    private static String getNetInfo(Context context, int type) {
        String ret = "";
        if (NetworkUtils.isWifiConnected(context)) {
            if (type == 1) {
                ret = NetworkUtils.getWifiName(context);
            } else if (type == 2) {
                ret = NetworkUtils.getIpAddress(context);
            } else if (type == 3) {
                ret = NetworkUtils.getMacAddress();
            } else {
                ret = NetworkUtils.getSubnetMask();
            }
        } else {
            if (type == 1) {
                ret = "未连接Wifi";
            } else {
                ret = "无法获取信息";
            }

        }

        return ret;
    }
}
