package key.lkasd.network.e;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Locale;

/**
 * The Wi-Fi connection's facts, from the system's Wi-Fi service and the network interfaces.
 */
public class NetworkUtils {
    /**
     * The interface name is fixed. Where no interface has this name, the MAC and mask methods
     * return an empty string.
     */
    private static final String WIFI_INTERFACE = "wlan0";

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only when the active network is connected and is Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The network's name, without the quotes the system puts round it. */
    public static String getWifiName(Context context) {
        String ssid = wifiInfo(context).getSSID();
        // The length check keeps a lone quote, which both starts and ends with a quote, from
        // reaching substring(1, 0).
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** The device's IPv4 address on the Wi-Fi network, as a.b.c.d. */
    public static String getIpAddress(Context context) {
        // For example, 0x0101A8C0 gives 192.168.1.1.
        return intToIp(wifiInfo(context).getIpAddress());
    }

    /** The Wi-Fi interface's hardware address, as aa:bb:cc:dd:ee:ff; empty when unknown. */
    public static String getMacAddress() {
        try {
            NetworkInterface wifi = NetworkInterface.getByName(WIFI_INTERFACE);
            byte[] mac = wifi == null ? null : wifi.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            for (byte b : mac) {
                // %02x prints a negative byte as its unsigned two digits, so 0xFE shows as "fe".
                text.append(text.length() == 0 ? "" : ":").append(String.format(Locale.US, "%02x", b));
            }
            return text.toString();
        } catch (SocketException e) {
            return "";
        }
    }

    /** The subnet mask of the Wi-Fi interface's IPv4 address, as a.b.c.d; empty when unknown. */
    public static String getSubnetMask() {
        try {
            NetworkInterface wifi = NetworkInterface.getByName(WIFI_INTERFACE);
            if (wifi != null) {
                // The first IPv4 address decides the mask; IPv6 addresses are passed over.
                for (InterfaceAddress address : wifi.getInterfaceAddresses()) {
                    if (address.getAddress() instanceof Inet4Address) {
                        return prefixToMask(address.getNetworkPrefixLength());
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The system keeps the address with its first byte lowest. */
    static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }

    /** 24 gives 255.255.255.0. */
    static String prefixToMask(int prefixLength) {
        // Zero is handled apart because Java shifts an int by the count mod 32, so a shift of 32
        // would leave all ones. For 24, the mask is 0xFFFFFF00.
        int mask = prefixLength == 0 ? 0 : 0xFFFFFFFF << (32 - prefixLength);
        return ((mask >>> 24) & 0xFF) + "." + ((mask >> 16) & 0xFF) + "." + ((mask >> 8) & 0xFF) + "." + (mask & 0xFF);
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.getConnectionInfo();
    }
}
