/*
 * Holds the server base URL and the relative endpoint paths. Each path is appended to baseUrl,
 * which ends in a slash while the paths do not start with one.
 */
package key.lkasd.network.entity;

public class ApiConfig {
    public static final String baseUrl = "https://203.0.113.10/m/";

    public static  final String register = "api/doRegister";

    public static final String login = "api/dologin";

    //修改密码
    public static  final String modifyPw = "api/updatePsw";

    //删除账号
    public static  final String delAccount = "api/delAccount";


    //修改VIP 状态
    public static  final String modifyVip = "api/updateVip";

    //查询配置
    public static  final String queryConfigByKey = "api/queryConfigByKey";

    public static final  String queryVipPriceByKey = "api/queryVipPriceByKey";


}
