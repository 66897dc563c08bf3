/*
 * Plays one video in a NiceVideoPlayer with a TxVideoPlayerController. The title comes from the
 * "title" extra and the source from the "rawId" extra, both put in the Intent by start. initView
 * sets up and starts playback at once, onDestroy releases the player held by
 * NiceVideoPlayerManager, and the back key first leaves full screen. One banner ad sits under the
 * player.
 */
package key.lkasd.network.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import key.lkasd.network.R;
import key.lkasd.network.ad.AdActivity;

public class SimplePlayer extends AdActivity {

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    private void initPlayer() {
        // A missing extra comes back as null and is passed on unchanged to the top bar and player.
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        this.topBar.setTitle(title);
        this.topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SimplePlayer.this.onBackClick(view);
            }
        });
        // The player is set to Android's own MediaPlayer before its data source is given and
        // playback starts.
        this.videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // rawId is passed as the player's source string, with no request headers.
        this.videoPlayer.setUp(rawId, null);
        TxVideoPlayerController txVideoPlayerController = new TxVideoPlayerController(this);
        txVideoPlayerController.setTitle(title);
        this.videoPlayer.setController(txVideoPlayerController);
        this.videoPlayer.start();
        showBannerAd(this.bannerView);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Packs title and rawId into the Intent under the keys initPlayer reads.
     */
    public static void start(Context context, String title, String rawId) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", rawId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initView() {
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity's own teardown runs.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // When the player is full screen, back leaves full screen instead of leaving the screen.
        if (this.videoPlayer == null || !this.videoPlayer.isFullScreen()) {
            super.doOnBackPressed();
        } else {
            this.videoPlayer.exitFullScreen();
        }
    }
}
