/*
 * Mutable holder of an image resource id, a name and an address.
 */
package key.lkasd.network.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CountryInfo {
    private int imgResId;

    private String name, addr;

    public CountryInfo(int imgResId, String name, String addr) {
        this.imgResId = imgResId;
        this.name = name;
        this.addr = addr;
    }

    public final String getAddr() {
        return addr;
    }

    public final int getImgResId() {
        return imgResId;
    }

    public final String getName() {
        return name;
    }

    public final void setAddr(String addr) {
        this.addr = addr;
    }

    public final void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Default-argument form: the mask bit of value 2 replaces name with an empty string and the
     * bit of value 4 replaces addr. Mask 6 yields empty strings for both, whatever was passed, and
     * imgResId is always taken as given.
     */
    public /* synthetic */ CountryInfo(int imgResId, String name, String addr, int mask, DefaultConstructorMarker marker) {
        this(imgResId, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : addr);
    }
}
