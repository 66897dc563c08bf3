/*
 * LitePal-persisted record of one speed test: upload, download and current speed, delay, a packet
 * figure and a time, all kept as preformatted strings. Setters return this, so a record can be
 * built in one chained expression.
 */
package key.lkasd.network.entity;

import org.litepal.crud.LitePalSupport;

public class RecorModel extends LitePalSupport{
    private Long id;

    /**
     * Speeds are stored as text, so sorting or averaging them needs parsing first.
     */
    private String upSpeed;
    private String downSpeed;

    private String curSpeed;

    private String delayTime;
    private String packet;
    /**
     * time is a string too, so ordering by it compares text, not instants.
     */
    private String time;


    public String getCurSpeed() {
        return curSpeed;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public String getDownSpeed() {
        return downSpeed;
    }

    public Long getId() {
        return id;
    }

    public String getPacket() {
        return packet;
    }

    public String getTime() {
        return time;
    }

    public String getUpSpeed() {
        return upSpeed;
    }


    public RecorModel setCurSpeed(String curSpeed) {
        this.curSpeed = curSpeed;
        return this;
    }

    public RecorModel setDelayTime(String delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public RecorModel setDownSpeed(String downSpeed) {
        this.downSpeed = downSpeed;
        return this;
    }

    public RecorModel setId(Long id) {
        this.id = id;
        return this;
    }

    public RecorModel setPacket(String packet) {
        this.packet = packet;
        return this;
    }

    public RecorModel setTime(String time) {
        this.time = time;
        return this;
    }

    public RecorModel setUpSpeed(String upSpeed) {
        this.upSpeed = upSpeed;
        return this;
    }
}
