/*
 * Describes an avatar chosen either by a string id or by a resource id, with a thumbnail string
 * and a flag that marks it as an emotion. getImgName turns this into a PNG file name.
 */
package key.lkasd.network.entity;

import java.io.Serializable;

public final class HeadImgEntity implements Serializable {
    private String imgid;
    private int resId;
    private String thumb = "";
    private boolean isEmotion;


    public HeadImgEntity() {
        imgid = "";
    }

    public final String getImgName() {
        String string;

        // A null or empty imgid falls back to the resource id. resId 42 gives "42.png" and imgid
        // "abc" gives "abc.png". With neither set, resId's default 0 gives "0.png".
        if (this.imgid == null || this.imgid.length() == 0) {
            string = String.format("%d.png", this.resId);

        } else {
            string = String.format("%s.png", this.imgid);

        }
        return string;
    }


    public final String getImgid() {
        return this.imgid;
    }

    public final int getResId() {
        return this.resId;
    }

    public final String getThumb() {
        return this.thumb;
    }

    public final boolean isEmotion() {
        return this.isEmotion;
    }


    public final void setEmotion(boolean isEmotion) {
        this.isEmotion = isEmotion;
    }


    public final void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public final void setResId(int resId) {
        this.resId = resId;
    }

    public final void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
