/*
 * Lists photos, short videos or long videos from the device so the user can pick files and delete
 * them. The intent's type extra chooses the list in setupByType: 1 loads images, 2 keeps videos
 * under 20 MiB and 3 keeps videos of 20 MiB or more, each with its own preview when the thumbnail
 * is tapped. Selection lives in the PhotoAdapter, and the select-all button and the adapter's
 * listener keep each other in step. Deletion runs on a worker thread after a confirm dialog,
 * posting each removal and the final state back to the UI thread.
 */
package key.lkasd.network.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.FileUtils;
import com.quexin.pickmedialib.MediaItem;
import com.quexin.pickmedialib.MediaLoader;

import java.util.ArrayList;
import java.util.List;

import key.lkasd.network.R;
import key.lkasd.network.ad.AdActivity;
import key.lkasd.network.adapter.PhotoAdapter;

public class PhotoOrVedioClearActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.qib_all_check)
    QMUIAlphaImageButton allCheck;
    @BindView(R.id.btn_clear)
    Button clearBtn;
    /**
     * Created in setupByType; all list, selection and clearing calls go through it.
     */
    private PhotoAdapter adapter;
    @BindView(R.id.empty_large_file)
    QMUIEmptyView emptyView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear;
    }

    @Override
    protected void initView() {
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        // -1 when the extra is absent. No case matches then, so no list loads, the title is not
        // set and the buttons stay disabled.
        int type = getIntent().getIntExtra("type", -1);
        setupByType(type);

        // Both buttons start disabled and are enabled by updateEmptyState once a loaded list has
        // items.
        allCheck.setEnabled(false);
        clearBtn.setEnabled(false);

        allCheck.setOnClickListener(this::onSelectAllClicked);
        clearBtn.setOnClickListener(this::onClearClicked);
        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onSelectAllClicked(View v) {
        // Flips the select-all state and pushes it to the adapter. The icon is tinted primary when
        // selected and grey when not.
        allCheck.setSelected(!allCheck.isSelected());
        adapter.setSelectAll(allCheck.isSelected());
        if (allCheck.isSelected()) {
            allCheck.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            allCheck.setColorFilter(Color.parseColor("#BFBFBF"));
        }
    }

    private void onClearClicked(View v) {
        // Opens the confirm dialog only when something is selected; otherwise it shows a failure
        // tip.
        if (adapter.getSelectedItems().size() > 0) {
            showClearConfirm();
        } else {
            showFailTip(topbar, "未选择文件！");
        }
    }

    private void onClearConfirmed(QMUIDialog dialog, int which) {
        dialog.dismiss();
        showProgress("正在清理...");
        // Deletion runs off the UI thread while the progress dialog is shown.
        new Thread(this::clearFiles).start();
    }

    private void showClearConfirm() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setMessage("确定清理选中文件吗？");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction("确定", this::onClearConfirmed);
        builder.show();
    }

    private void clearFiles() {
        // Each file is deleted here on the worker thread, while its removal from the list is
        // posted to the UI thread, where the adapter is changed.
        for (MediaItem item : adapter.getSelectedItems()) {
            FileUtils.deleteFile(item.getPath());
            runOnUiThread(() -> removeItem(item));
        }
        // The selection is emptied after the loop. The final UI update is then posted behind the
        // removals.
        adapter.getSelectedItems().clear();
        runOnUiThread(this::onClearFinished);
    }

    private void removeItem(MediaItem item) {
        adapter.remove(item);
    }

    private void onClearFinished() {
        dismissProgress();
        showSuccessTip(topbar, "清理完成");
        // Resets select-all to unselected and grey, then enables or disables the controls
        // according to what remains in the list.
        allCheck.setSelected(false);
        allCheck.setColorFilter(Color.parseColor("#BFBFBF"));
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (adapter.getItemCount() > 0) {
            emptyView.hide();
            allCheck.setEnabled(true);
            clearBtn.setEnabled(true);
        } else {
            emptyView.show(false, "暂无可清理的文件", null, null, null);
            allCheck.setEnabled(false);
            clearBtn.setEnabled(false);
        }
    }

    private void setupByType(int type) {
        adapter = new PhotoAdapter();
        // Only taps on the img child trigger the item-child listener set below.
        adapter.addChildClickViewIds(R.id.img);
        switch (type) {
            case 1:
                topbar.setTitle("照片清理");
                MediaLoader.loadImages(context, new MediaLoader.Callback() {
                    @Override
                    public void onLoaded(ArrayList<MediaItem> list) {
                        adapter.setList(list);
                        updateEmptyState();
                    }
                });
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        ImagePreview preview = ImagePreview.getInstance();
                        preview.setContext(context);
                        preview.setImage(adapter.getItem(position).getPath());
                        preview.setShowCloseButton(true);
                        preview.setShowDownButton(false);
                        preview.start();
                    }
                });
                break;
            case 2:
                topbar.setTitle("短视频清理");
                MediaLoader.loadVideos(context, new MediaLoader.Callback() {
                    @Override
                    public void onLoaded(ArrayList<MediaItem> list) {
                        List<MediaItem> data = new ArrayList<>();
                        for (MediaItem i : list) {
                            // 20 * 1024 * 1024 = 20,971,520 bytes. A video of 20,971,519 bytes
                            // lands in this list, and one of 20,971,520 bytes lands in the long
                            // list.
                            if (i.getSize() < 1024 * 1024 * 20) {
                                // Each kept item is copied into a new MediaItem with the same
                                // fields.
                                data.add(new MediaItem(i.getPath(), i.getName(), i.getId(), i.getDuration(), i.getMimeType(), i.getWidth(), i.getHeight(), i.getSize(),
                                        i.getDateAdded(), i.getDateModified()));
                            }
                        }

                        adapter.setList(data);
                        updateEmptyState();
                    }
                });
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        // Plays the tapped video with SimplePlayer, passing its name and path.
                        SimplePlayer.start(context, adapter.getItem(position).getName(), adapter.getItem(position).getPath());
                    }
                });
                break;
            case 3:
                topbar.setTitle("长视频清理");
                MediaLoader.loadVideos(context, new MediaLoader.Callback() {
                    @Override
                    public void onLoaded(ArrayList<MediaItem> list) {
                        List<MediaItem> data = new ArrayList<>();
                        for (MediaItem i : list) {
                            if (i.getSize() >= 1024 * 1024 * 20) {
                                data.add(new MediaItem(i.getPath(), i.getName(), i.getId(), i.getDuration(), i.getMimeType(), i.getWidth(), i.getHeight(), i.getSize(),
                                        i.getDateAdded(), i.getDateModified()));
                            }
                        }
                        adapter.setList(data);
                        updateEmptyState();
                    }
                });
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        SimplePlayer.start(context, adapter.getItem(position).getName(), adapter.getItem(position).getPath());
                    }
                });
                break;
        }

        // Mirrors the adapter's isAllSelected flag onto the select-all button and its tint.
        adapter.setSelectListener(new PhotoAdapter.ClearFileSelectListener() {
            @Override
            public void onSelectionChanged(boolean isAllSelected) {
                allCheck.setSelected(isAllSelected);
                if (allCheck.isSelected()) {
                    allCheck.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
                } else {
                    allCheck.setColorFilter(Color.parseColor("#BFBFBF"));
                }
            }
        });

        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    /**
     * Opens this screen with the list type, 1, 2 or 3, as the type extra.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PhotoOrVedioClearActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
