/*
 * Mutable name and description pair for a hardware entry.
 */
package key.lkasd.network.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HardwareInfo {
    private String desc;
    private String name;


    public HardwareInfo(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * The mask bit of value 1 replaces name with an empty string, and the bit of value 2 replaces
     * desc.
     */
    public HardwareInfo(String name, String desc, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : desc);
    }

    public HardwareInfo() {
        // Mask 3 sets both bits, so this constructor yields empty strings, not nulls.
        this(null, null, 3, null);
    }
}
