/*
 * Serializable pair of two strings, left and right, with setters for either side. Both may be
 * null, since the constructor stores them as given.
 */
package key.lkasd.network.entity;

import java.io.Serializable;

public final class DeviceInfo implements Serializable {

    private String left;
    private String right;


    public DeviceInfo(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public final String getLeft() {
        return left;
    }

    public final String getRight() {
        return right;
    }

    public final void setLeft(String left) {
        this.left = left;
    }

    public final void setRight(String right) {
        this.right = right;
    }
}
