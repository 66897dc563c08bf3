/*
 * Eases a shared static value toward each new target, moving one fifth of the gap per step, but at
 * least 0.1.
 */
package key.lkasd.network.e;

public class SmoothScroller {
    public static float smoothedValue=40;
    private static float currentValue=40;
    private static  float minStep=0.5F,velocity;

    public static void step(float newPoint) {
        if (newPoint > currentValue) {
            velocity = newPoint - currentValue > minStep ? newPoint - currentValue : minStep;
        } else {
            velocity = newPoint - currentValue < -minStep ? newPoint - currentValue : -minStep;
        }
        // From 40 toward 50, one step moves 2 and gives 42. From 40 toward 40.05, the gap is under
        // 0.1, so the value snaps to 40.05.
        currentValue = Math.abs(newPoint - currentValue) < minStep * 0.2F ? newPoint : currentValue+ velocity*0.2F;
        smoothedValue=currentValue;
    }
}
