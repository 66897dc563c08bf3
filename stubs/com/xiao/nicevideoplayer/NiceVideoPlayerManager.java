// Replacement for NiceVideoPlayer (com.xiao.nicevideoplayer), which the registry does not serve: only
// the members this app calls; the playing is handed on to Android's VideoView and MediaPlayer.
package com.xiao.nicevideoplayer;

/** Keeps the player that plays now, so that it can be released. */
public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
