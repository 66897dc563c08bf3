package key.lkasd.network.ad;

/**
 * 广告关闭事件，广告被关闭后，会触发事件
 */
public class AdCloseEvent {
}
