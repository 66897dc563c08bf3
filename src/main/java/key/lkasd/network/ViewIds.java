/*
 * Holds view ids as int constants, each copied from the R.id entry of the same name, so that
 * screens can look them up through this one class. It keeps no state and cannot be instantiated.
 */
package key.lkasd.network;

/**
 * The view ids that screens look up by hand rather than through their bindings.
 */
public final class ViewIds {
    /**
     * Each field takes its R.id value when the class is initialised. Names that differ only
     * slightly, such as topbar and top_bar or tv_time1 and tv_time2, are separate ids.
     */
    public static final int ad_container = R.id.ad_container;
    public static final int ad_container2 = R.id.ad_container2;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int btnPickAudioOnly = R.id.btnPickAudioOnly;
    public static final int btnPickImageOnly = R.id.btnPickImageOnly;
    public static final int btnPickImageVideo = R.id.btnPickImageVideo;
    public static final int btnPickVideoOnly = R.id.btnPickVideoOnly;
    public static final int cameraContainer = R.id.cameraContainer;
    public static final int colorView = R.id.colorView;
    public static final int et_time = R.id.et_time;
    public static final int ivBack = R.id.ivBack;
    public static final int ivFreeze = R.id.ivFreeze;
    public static final int ivMagnifier2 = R.id.ivMagnifier2;
    public static final int ivRotateAnticlockwise = R.id.ivRotateAnticlockwise;
    public static final int ivRotateClockwise = R.id.ivRotateClockwise;
    public static final int ivZoomIn = R.id.ivZoomIn;
    public static final int ivZoomOut = R.id.ivZoomOut;
    public static final int top_bar = R.id.top_bar;
    public static final int topbar = R.id.topbar;
    public static final int tv_convert = R.id.tv_convert;
    public static final int tv_time = R.id.tv_time;
    public static final int tv_time1 = R.id.tv_time1;
    public static final int tv_time2 = R.id.tv_time2;

    /**
     * The constructor is private, so the class is used only through its static fields.
     */
    private ViewIds() {
    }
}
