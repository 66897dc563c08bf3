/*
 * Holds an emotion image's uid, its large-image URL and a format string, and derives a file name
 * from the uid plus an extension chosen from the format.
 */
package key.lkasd.network.entity;


public final class EmotionEntity {
    private String uid = "", big_url = "", format = "";

    public final String getBig_url() {
        return this.big_url;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getImgName() {
        String string;

        // Substring checks run gif, then jpg, then jpeg. A format of "image/gif" gives uid.gif,
        // and "jpeg" gives uid.jpg. A null format or any other value gives uid.png.
        if (this.format == null || !this.format.contains("gif")) {
            if (this.format == null || !this.format.contains("jpg")) {
                if (this.format == null || !this.format.contains("jpeg")) {
                    string = String.format("%s.png", this.uid);

                } else {
                    string = String.format("%s.jpg", this.uid);
                }
            } else {
                string = String.format("%s.jpg", this.uid);
            }
        } else {
            string = String.format("%s.gif", this.uid);
        }
        return string;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}
