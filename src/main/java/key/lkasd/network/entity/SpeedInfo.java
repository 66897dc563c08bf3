/*
 * Serializable holder of an average and a current speed as doubles. Both read 0.0 until set, and
 * the class fixes no unit.
 */
package key.lkasd.network.entity;

import java.io.Serializable;

public final class SpeedInfo implements Serializable {
    private double aveSpeed;
    private double nowSpeed;


    public final double getAveSpeed() {
        return this.aveSpeed;
    }

    public final double getNowSpeed() {
        return this.nowSpeed;
    }

    public final void setAveSpeed(double aveSpeed) {
        this.aveSpeed = aveSpeed;
    }

    public final void setNowSpeed(double nowSpeed) {
        this.nowSpeed = nowSpeed;
    }
}
