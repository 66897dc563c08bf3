/*
 * Shows internal storage totals and opens media or large-file cleanup screens, each behind an ad
 * and a storage permission request. initView reads storage stats on a worker thread and posts
 * formatted text back to the UI thread. A tap on one of four entries stores the view in
 * clickedView and shows an ad; onAdFinished then asks for MANAGE_EXTERNAL_STORAGE and, once
 * granted, opens the screen picked by the stored view's id.
 */
package key.lkasd.network.fragment;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import key.lkasd.network.R;
import key.lkasd.network.activty.LargeFileCleanupActivity;
import key.lkasd.network.activty.PhotoOrVedioClearActivity;
import key.lkasd.network.ad.AdFragment;
import key.lkasd.network.e.PermissionUtils;

/**
 * @desc:  清理
 */
public class Tab3Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tvLast)
    TextView tvLast;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    /**
     * Set by onClick and read later inside the permission callback; nothing here resets it.
     */
    private View clickedView;

    private void loadStorageInfo() {
        // The stats are read on a new thread and only the finished values are handed to the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // StorageStatsManager exists only from API 26; on older devices the thread does
                // nothing and the labels keep their layout text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 获取存储空间信息
                    StorageStatsManager storageStatsManager = (StorageStatsManager) activity.getSystemService(Context.STORAGE_STATS_SERVICE);
                    // If the stats query throws IOException, the trace is printed and the labels
                    // stay as they were.
                    try {
                        // 获取内置存储空间
                        long totalSpace = storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT);
                        long freeSpace = storageStatsManager.getFreeBytes(StorageManager.UUID_DEFAULT);
                        // Free share as a fraction: 32 GB free of 128 GB gives 0.25, shown as
                        // "25.0%". A zero total yields NaN or Infinity from the double division
                        // instead of an exception.
                        float factor = (float) (freeSpace * 1.0 / totalSpace);
                        // The activity kept at view creation is used, since requireActivity would
                        // throw here once the fragment has been detached.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // formatFileSize picks a readable unit for each byte count.
                                tvTotal.setText("总共空间：" + Formatter.formatFileSize(mContext, totalSpace));
                                tvLast.setText("剩余空间：" + Formatter.formatFileSize(mContext, freeSpace));
                                // String.format uses the default locale, so the decimal separator
                                // follows the device.
                                tvPercent.setText(String.format("%.1f", factor * 100) + "%");
                            }
                        });

                    } catch (IOException e) {
                        // 异常处理
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        topbar.setTitle("清理");
        loadStorageInfo();
    }

    @Override
    protected void onAdFinished() {
        // Posting defers the permission request until the ad callback has returned.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (clickedView != null) {
                    // Only onGranted is handled, so a refusal opens nothing.
                    PermissionUtils.requestPermissions(requireActivity(), new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // clickedView is read when the grant arrives, so it reflects the most
                            // recent tap at that moment.
                            switch (clickedView.getId()) {
                                case R.id.pic:
                                    // Passes 1, 2 and 3 for the pic, shortVideo and longVideo
                                    // entries respectively.
                                    PhotoOrVedioClearActivity.start(getContext(), 1);
                                    break;
                                case R.id.shortVideo:
                                    PhotoOrVedioClearActivity.start(getContext(), 2);
                                    break;
                                case R.id.longVideo:
                                    PhotoOrVedioClearActivity.start(getContext(), 3);
                                    break;
                                case R.id.file:
                                    startActivity(new Intent(getContext(), LargeFileCleanupActivity.class));
                                    break;
                            }
                        }
                    }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                }
            }
        });
    }

    /**
     * All four entries share this handler; the ad runs before any permission request.
     */
    @OnClick({R.id.file, R.id.pic, R.id.shortVideo, R.id.longVideo})
    public void onClick(View view) {
        clickedView = view;
        showAd();
    }
}
