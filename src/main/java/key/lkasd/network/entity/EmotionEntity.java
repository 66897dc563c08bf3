package key.lkasd.network.entity;


import java.util.Arrays;

public final class EmotionEntity {
    private String uid = "", big_url = "", format = "";

    public final String getBig_url() {
        return this.big_url;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getImgName() {
        String str2 = this.format;
        String string;

        if (str2 == null || !str2.contains("gif")) {
            String str3 = this.format;

            if (str3 == null || !str3.contains("jpg")) {
                String str4 = this.format;

                if (str4 == null || !str4.contains("jpeg")) {
                    string = String.format("%s.png", Arrays.copyOf(new Object[]{this.uid}, 1));

                } else {
                    string = String.format("%s.jpg", Arrays.copyOf(new Object[]{this.uid}, 1));
                }
            } else {
                string = String.format("%s.jpg", Arrays.copyOf(new Object[]{this.uid}, 1));
            }
        } else {
            string = String.format("%s.gif", Arrays.copyOf(new Object[]{this.uid}, 1));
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
