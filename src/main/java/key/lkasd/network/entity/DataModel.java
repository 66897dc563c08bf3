/*
 * Article record that LitePal can persist and that is Serializable. Each setter returns this, so
 * calls can be chained.
 */
package key.lkasd.network.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable {
    private Long id;

    private String title;
    private String content;
    /**
     * When filled by DatabaseHelper.queryArticles, these hold the src values of the first two
     * images in content and stay null when there are fewer.
     */
    private String img1;
    private String img2;


    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getTitle() {
        return title;
    }

    public DataModel setContent(String content) {
        this.content = content;
        return this;
    }

    public DataModel setId(Long id) {
        this.id = id;
        return this;
    }

    public DataModel setImg1(String img1) {
        this.img1 = img1;
        return this;
    }

    public DataModel setImg2(String img2) {
        this.img2 = img2;
        return this;
    }

    public DataModel setTitle(String title) {
        this.title = title;
        return this;
    }
}
