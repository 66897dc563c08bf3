package key.lkasd.network.entity;

public class Info {
    /**
     * Byte counts are int, so they top out at 2,147,483,647.
     */
    public int totalByte;//总流量
    public int hadfinishByte;//已完成的流量
    public double speed;//网速
}
