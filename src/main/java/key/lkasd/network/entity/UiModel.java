/*
 * Holds one list row made of a type code, an image resource id and three strings: jine, title and
 * miaoshu. Each has a getter and a setter. getui builds four fixed rows, for the US dollar, euro,
 * Hong Kong dollar and Macau pataca. Each row has type 2, jine "0.0" and a miaoshu text that gives
 * a fixed rate against one CNY.
 */
package key.lkasd.network.entity;

import java.util.ArrayList;
import java.util.List;

import key.lkasd.network.R;

public class UiModel {

    public int type;
    public Integer img;
    public String jine;
    public String title;
    public String miaoshu;

    public UiModel(int type, Integer img, String jine, String title, String miaoshu) {
        this.type = type;
        this.img = img;
        this.jine = jine;
        this.title = title;
        this.miaoshu = miaoshu;

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getImg() {
        return img;
    }

    public void setImg(Integer img) {
        this.img = img;
    }

    public String getJine() {
        return jine;
    }

    public void setJine(String jine) {
        this.jine = jine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    /**
     * A new list of new rows is built on each call, so one caller's changes never reach another
     * caller.
     */
    public static List<UiModel> getui() {
        List<UiModel> list = new ArrayList<>();
        list.add(new UiModel(2, R.mipmap.meiguo_icon, "0.0", "美元", "1CNY = 0.1568 USD 汇率 = 0.1568"));
        list.add(new UiModel(2, R.mipmap.ouyuan_icon, "0.0", "欧元", "1CNY = 0.1385 EUR 汇率 = 0.1385"));
        list.add(new UiModel(2, R.mipmap.xianggan_icon, "0.0", "港币", "1CNY = 1.2211 HKD 汇率 = 1.2211"));
        list.add(new UiModel(2, R.mipmap.aomen_icon, "0.0", "澳门币", "1CNY = 1.257 MOP 汇率 = 1.257"));
        return list;
    }

    /**
     * Returns the same type field as getType.
     */
    public int getItemType() {
        return type;
    }
}
