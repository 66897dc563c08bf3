/*
 * A record of nine string fields; extending LitePalSupport lets LitePal store and load it as a
 * database row.
 */
package key.lkasd.network.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String sysId;
    public String title;
    public String type;
    public String score;
    public String image;
    public String huamian;
    public String renqi;
    public String yunyingshang;
    public String biaoqian;
}
